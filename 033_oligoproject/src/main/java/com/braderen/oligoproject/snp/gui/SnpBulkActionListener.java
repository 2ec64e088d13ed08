/*
 * Handles the bulk buttons of the SNP panel, matching the action command against the localized
 * select-all and clear-all labels.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnpBulkActionListener implements ActionListener
{
  final PPlexSnpPanel snpPanel;
  
  public SnpBulkActionListener(PPlexSnpPanel panel)
  {
    snpPanel = panel;
  }
  

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
      {
        snpPanel.selectAllSnp();
      }
      else if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
        snpPanel.clearAllSnp();
      }
    }
    catch (Exception localException) {}
  }
}
