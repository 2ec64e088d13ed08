/*
 * When exactly one row of itsSnpTbl is selected, copies its column 1 and column 2 strings into the
 * dialog's mutant-base and location text fields. Any other selection count leaves the fields
 * untouched.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SnpSelectionListener implements ListSelectionListener
{
	final SNPExonAddDlg dialog;
	SnpSelectionListener(SNPExonAddDlg dialog)
	{
		this.dialog=dialog;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		int row=dialog.itsSnpTbl.getSelectedRow();//selected row
		
		int cnt= dialog.itsSnpTbl.getSelectedRowCount();
		
		if(cnt!=1)
		{
			return;
		}
		         
		// Both cells must hold Strings, or the casts throw.
		String mutantBase=(String)dialog.itsSnpTbl.getValueAt(row,1); //field from table
		
		String location=(String)dialog.itsSnpTbl.getValueAt(row,2);//location field
		
		dialog.itsSnpLocTxtFld.setText(location);
		
		dialog.itsMutantBaseTxtFld.setText(mutantBase); 
		
	}
}
