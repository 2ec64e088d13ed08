package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** This class implements an ActionListener for the Search Dialog. Main functionality provided
	* is to disable/enable the Set Name field based on the checkbox being checked by user or not.
	*/
class SearchDlgActionListener implements ActionListener
{
	final PamArraySearchDlg dlg;

	SearchDlgActionListener(PamArraySearchDlg parent)
	{
		dlg = parent;
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Set Name is toggled only when more than one search status row is selected; with one or
		// none, the checkbox is disabled instead.
		if(((TopFrame) dlg.getParentFrame()).getSearchStatusTable().getSelectedRowCount() > 1)
		{
			if(dlg.itsUniqueLigationSiteChkBox.isSelected())
			{
				dlg.itsSetNameTxtFld.setEnabled(true);
				dlg.itsSetNameTxtFld.grabFocus();
				dlg.itsSetNameTxtFld.setBackground(Color.white);
			}
			else
			{
				// Text is cleared before disabling so a stale set name is not kept while the box
				// is unchecked.
				dlg.itsSetNameTxtFld.setText("");
				dlg.itsMinHybridSeqProbeLenTxtFld.grabFocus();
				dlg.itsSetNameTxtFld.setEnabled(false);
				dlg.itsSetNameTxtFld.setBackground(dlg.getBackground());
			}
		}
		else
		{
			dlg.itsUniqueLigationSiteChkBox.setEnabled(false);
		}
	}

} // End of CLASS SearchDlgActionListener
