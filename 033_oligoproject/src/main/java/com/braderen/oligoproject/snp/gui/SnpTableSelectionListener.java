/*
 * Fills the add dialog's location and mutant base fields from the selected row of its SNP table.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpTableSelectionListener implements ListSelectionListener
{
  final SNPAddDlg addDialog;
  
  private SnpTableSelectionListener(SNPAddDlg dialog)
  {
    addDialog = dialog;
  }
  

  public void valueChanged(ListSelectionEvent e)
  {
    int row = addDialog.itsSnpTbl.getSelectedRow();
    
    // Does nothing unless exactly one row is selected. Column 1 (mutant base) and column 2
    // (position) must both hold Strings, or the casts fail.
    if (addDialog.itsSnpTbl.getSelectedRowCount() != 1)
      return;
    String mutantBase = (String)addDialog.itsSnpTbl.getValueAt(row, 1);
    String position = (String)addDialog.itsSnpTbl.getValueAt(row, 2);
    
    addDialog.itsSnpLocTxtFld.setText(position);
    addDialog.itsMutantBaseTxtFld.setText(mutantBase);
  }
}
