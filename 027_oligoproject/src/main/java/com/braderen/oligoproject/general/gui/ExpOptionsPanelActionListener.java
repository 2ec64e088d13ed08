/*
 * Maps the action command of the export option radio buttons to a number, which becomes the export
 * oligo type on the panel's export output info. Commands are compared with labels looked up in
 * MenuBundle, so the mapping holds only while those labels are distinct. A command that matches no
 * label leaves the type unchanged.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpOptionsPanelActionListener
  implements ActionListener
{

  final ExpOptionsPanel expOptionsPanel;

  ExpOptionsPanelActionListener(ExpOptionsPanel expOptionsPanel)
  {
    this.expOptionsPanel = expOptionsPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The BEST-style button labels and PPAIR_BEST_ASSAY_RBTN give type 1. The checks are chained
    // with ||, so the first match ends the test.
    if(e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_HRMBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_SCORPIONBEST_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEST_ASSAY_RBTN")))
      expOptionsPanel.itsExportOutputInfo.setExportOligoType(1);
    // The ALLPRIMERS-style labels, ALLSYBR, HRMALL, ALLSCORPION and BEST_ASSAY_ALL_OLIGOS give
    // type 2.
    if(e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONALLPRIMERS_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANALLPRIMERS_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETALLPRIMERS_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_HRMALL_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLSCORPION_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEST_ASSAY_ALL_OLIGOS_RBTN")))
      expOptionsPanel.itsExportOutputInfo.setExportOligoType(2);
    // The ALLBEACON, ALLTAQMAN, ALLFRET and ALL_ASSAYS labels give type 3.
    if(e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLFRET_RBTN")) || e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALL_ASSAYS_RBTN")))
      expOptionsPanel.itsExportOutputInfo.setExportOligoType(3);
    // BEST_SET_RBTN gives 1 and ALL_SET_RBTN gives 2. Every if runs in turn, so if two keys shared
    // a label, the last matching if would decide the type.
    if(e.getActionCommand().equals(MenuBundle.getValue("BEST_SET_RBTN")))
      expOptionsPanel.itsExportOutputInfo.setExportOligoType(1);
    if(e.getActionCommand().equals(MenuBundle.getValue("ALL_SET_RBTN")))
      expOptionsPanel.itsExportOutputInfo.setExportOligoType(2);
  }

}
