/*
 * Keeps the dialog's delete-exon button in step with the exon table's selection. Outside app mode
 * 102, the button is enabled unless the first selected row's column 0 text names an intron; in
 * mode 102 it is left unchanged.
 */
package com.braderen.oligoproject.sequence.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExonTableSelectionListener implements ListSelectionListener
{
	final AddExonCombinationDlg dialog;

	ExonTableSelectionListener(AddExonCombinationDlg dialog)
	{
		this.dialog=dialog;
	}

	public void valueChanged(ListSelectionEvent e) 
	{
		if((dialog.itsExonTbl.getSelectedRowCount())>0)
		{
			if(dialog.itsParentFrame.getApp().getAppMode() != 102)
			{
				int row = dialog.itsExonTbl.getSelectedRows()[0];
				String s = (String)dialog.itsExonTbl.getValueAt(row, 0);
				// The match ignores case, so a label such as "Intron 2" gives position 0 and
				// disables the button.
				int pos = s.toLowerCase().indexOf("intron");
				if(pos > -1)
				{
					//introns cannot be deleted
					dialog.itsDeleteExonfrmTableBtn.setEnabled(false);
				}
				else
				{
					dialog.itsDeleteExonfrmTableBtn.setEnabled(true);
				}
			}
		}
	}
}
