/*
 * Reacts to a selection change by looking at the mutant panel's radio button group. It marks the
 * unselect button selected when at least one radio is enabled, and clears it otherwise.
 */
package com.braderen.oligoproject.snp.gui;

import java.util.Enumeration;

import javax.swing.JRadioButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MutantSelectionListener implements ListSelectionListener
{
  final PPlexMutantPanel mutantPanel;
  
  private MutantSelectionListener(PPlexMutantPanel panel)
  {
    mutantPanel = panel;
  }
  

  public void valueChanged(ListSelectionEvent e)
  {
    Enumeration enumeration = mutantPanel.itsButtonGrp.getElements();
    boolean anyAvailableRadio = false;
    while (enumeration.hasMoreElements())
    {
      JRadioButton rButton = (JRadioButton)enumeration.nextElement();
      if (rButton.isEnabled())
      {
        anyAvailableRadio = true;
        // One enabled radio is enough to decide, so the scan stops at the first enabled one.
        break;
      }
    }
    if (anyAvailableRadio) {
      mutantPanel.itsUnselectBtn.setSelected(true);
    }
    else
    {
      mutantPanel.itsUnselectBtn.setSelected(false);
    }
  }
}
