/*
 * Updates the SNP panel's buttons whenever its table selection changes.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpSelectionListener implements ListSelectionListener
{
  final SnpPanel snpPanel;
  
  SnpSelectionListener(SnpPanel panel)
  {
    snpPanel = panel;
  }
  

  public void valueChanged(ListSelectionEvent e)
  {
    // With a row selected, select is enabled, and unselect only if a position is shown. With no
    // selection, both buttons are disabled.
    if (!((ListSelectionModel)e.getSource()).isSelectionEmpty())
    {
      snpPanel.itsSelectBtn.setEnabled(true);
      if (snpPanel.itsSnpPositionTxtField.getText().length() > 0) {
        snpPanel.itsUnselectBtn.setEnabled(true);
      } else {
        snpPanel.itsUnselectBtn.setEnabled(false);
      }
    }
    else {
      snpPanel.itsSelectBtn.setEnabled(false);
      snpPanel.itsUnselectBtn.setEnabled(false);
    }
  }
}
