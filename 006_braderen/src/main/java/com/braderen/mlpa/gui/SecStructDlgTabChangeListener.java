package com.braderen.mlpa.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener on the tabbed pane of MLPASecStructDlg.
 * if the first tab is selected=>itsOligoTypeArr=itsDonorOligoTypeArr
 * else=>itsOligoTypeArr=itsAcceptorOligoTypeArr
 */
class SecStructDlgTabChangeListener
        implements ChangeListener
{
    /**
     * Points the dialog's active oligo type array at the donor or acceptor array according to the
     * selected tab.
     */
    final MLPASecStructDlg dialog;

    SecStructDlgTabChangeListener( MLPASecStructDlg secStructDlg )
    {
        dialog = secStructDlg;
    }

	/**
	 * event filtered on a tab change it sets itsOligoTypeArr=itsDonorOligoTypeArr
	 * only when the first tab is selected
	 * otherwise it sets itsOligoTypeArr=itsAcceptorOligoTypeArr
	 * @param changeEvent the event to be processed 
	 */
	public void stateChanged(ChangeEvent changeEvent) 
	{
		// Index 0 is the donor tab; every other index, including -1 when nothing is selected,
		// picks the acceptor array.
		int selectedTabAt=dialog.itsTabbedPane.getSelectedIndex();
    if(selectedTabAt==0)
    {
      dialog.itsOligoTypeArr=dialog.itsDonorOligoTypeArr;
    }
    else
    {
      dialog.itsOligoTypeArr=dialog.itsAcceptorOligoTypeArr;
    }
	}
}
