package com.braderen.oligoproject.pamarray.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This class implements a ChangeListener for the Secondary Structure Selection Dialog. This
	* listens for a change in the tab being displayed and assigns the correct values of
	* oligo sequence type to the member array variable itsOligoTypeArr.
	*/
class SecStructTabChangeListener implements ChangeListener
{
	final PamArraySecStructDlg dlg;

	SecStructTabChangeListener(PamArraySecStructDlg parent)
	{
		dlg = parent;
	}

	public void stateChanged(ChangeEvent ce)
	{

		// Tab 0 holds the donor types and any other tab holds the acceptor types; the array is
		// shared by reference, not copied.
		if (dlg.itsTabbedPane.getSelectedIndex()==0)
		{
			dlg.itsOligoTypeArr = dlg.itsDonorOligoTypeArr;
		}
		else
		{
			dlg.itsOligoTypeArr = dlg.itsAcceptorOligoTypeArr;
		}
	}
}
