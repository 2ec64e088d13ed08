/*
 * Action listener bound to a SnpPanel. Its handler compares the event's command with the localized
 * select and unselect button labels.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnpSelectActionListener implements ActionListener
{
  final SnpPanel snpPanel;
  
  private SnpSelectActionListener(SnpPanel panel)
  {
    snpPanel = panel;
  }
  

  public void actionPerformed(ActionEvent e)
  {
    if (!e.getActionCommand().equals(MenuBundle.getValue("SELECT_SNP_BTN")))
    {
      e.getActionCommand().equals(MenuBundle.getValue("UNSELECT_SNP_BTN"));
    }
  }
}
