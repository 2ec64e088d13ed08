/*
 * Copies the mutant base (column 1) and position (column 2) of the selected row of the dialog's
 * SNP table into its mutant bases and position fields.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MutationSelectionListener
       implements ListSelectionListener {
 final MutationAddDlg dialog;

 private MutationSelectionListener(MutationAddDlg dlg) {
	    dialog = dlg;
 }
 @Override
 public void valueChanged(ListSelectionEvent inEvent) {
   int theSelectedRow = dialog.itsSnpTbl.getSelectedRow();
   // Empty and multiple selections return at once and leave both fields unchanged.
   if (dialog.itsSnpTbl.getSelectedRowCount() != 1) {
     return;
   }
   String theMutantBase = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 1);
   String theSnpLoc = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 2);
   dialog.itsPositionTxtFld.setText(theSnpLoc);
   dialog.itsMutantBasesTxtFld.setText(theMutantBase);

 }
}
