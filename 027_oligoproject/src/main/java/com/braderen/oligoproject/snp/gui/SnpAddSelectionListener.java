/*
 * Fills the add-SNP dialog's location and mutant base fields from columns 2 and 1 of the one
 * selected table row.
 */
package com.braderen.oligoproject.snp.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpAddSelectionListener
       implements ListSelectionListener {
 final SNPAddDlg dialog;

 SnpAddSelectionListener(SNPAddDlg dlg) {
	    dialog = dlg;
   }
 @Override
 public void valueChanged(ListSelectionEvent inEvent) {
   int theSelectedRow = dialog.itsSnpTbl.getSelectedRow();
   // With no rows, or more than one, selected, the handler returns and the fields keep their
   // previous text.
   if (dialog.itsSnpTbl.getSelectedRowCount() != 1) {
     return;
   }
   String theMutantBase = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 1);
   String theSnpLoc = (String) dialog.itsSnpTbl.getValueAt(theSelectedRow, 2);
   dialog.itsSnpLocTxtFld.setText(theSnpLoc);
   dialog.itsMutantBaseTxtFld.setText(theMutantBase);

 }
}
