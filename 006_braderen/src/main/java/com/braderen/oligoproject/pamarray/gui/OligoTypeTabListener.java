package com.braderen.oligoproject.pamarray.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class changes the oligo type array while user clicks on tabs.
 *
 */
class OligoTypeTabListener implements ChangeListener {
    final PamAraySecStructDlg dialog;

    OligoTypeTabListener(PamAraySecStructDlg dlg){dialog = dlg;}

	@Override
	public void stateChanged(ChangeEvent e)
	{
	   	// Tab 0 holds the donor oligo types and any other tab the acceptor types, so the active
	   	// array follows the selected tab.
	   	if(dialog.itsTabbedPane.getSelectedIndex() == 0)
			dialog.itsOligoTypeArr = dialog.itsDonorOligoTypeArr;
		else
			dialog.itsOligoTypeArr = dialog.itsAcceptorOligoTypeArr;
	}    
}
