/*
 * Mirrors the single selected row of the dialog's SNP table into its accession number, SNP
 * location and mutant base fields, and enables Add and OK. It also sets the dialog's current
 * accession number and sequence length. Any other selection clears those fields and disables both
 * buttons.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MultipleSnpSelectionListener
       implements ListSelectionListener {
 final MultipleSNPAddDlg dialog;

 MultipleSnpSelectionListener(MultipleSNPAddDlg dlg) {
	    dialog = dlg;
 }
 @Override
 public void valueChanged(ListSelectionEvent inEvent) {
   int theSelectedRow = dialog.itsSnpTbl.getSelectedRow();
   // Both zero rows and several rows take the else branch, so Add and OK are enabled only while
   // exactly one row is selected.
   if (dialog.itsSnpTbl.getSelectedRowCount() == 1) {
     dialog.itsAddBtn.setEnabled(true);
     dialog.itsOkBtn.setEnabled(true);
     dialog.itsAccnNo = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 0);
     // The length array is indexed by view row, so it must stay parallel to the table's row order.
     dialog.itsSeqLength = dialog.itsLengthArr[theSelectedRow];
     String theMutantBase = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 1);
     String theSnpLoc = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 2);
     dialog.itsAccnNoTxtFld.setText(dialog.itsAccnNo);
     dialog.itsSnpLocTxtFld.setText(theSnpLoc);
     dialog.itsMutantBaseTxtFld.setText(theMutantBase);
   } else {
     dialog.itsAddBtn.setEnabled(false);
     dialog.itsOkBtn.setEnabled(false);
     dialog.itsAccnNoTxtFld.setText("");
     dialog.itsSnpLocTxtFld.setText("");
     dialog.itsMutantBaseTxtFld.setText("");
   }
 }
}
