package com.braderen.oligoproject.general.gui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * On a tab change, saves the values of the tab left and fills in the values
 * of the tab selected.
 */
public class MuxTabChangeListener implements ChangeListener {
	final MuxReactionConditionDlg dialog;
	
	public MuxTabChangeListener(MuxReactionConditionDlg  dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Only two tabs are handled: values are saved from the tab left and filled into the tab
	 * selected; any other index is ignored.
	 */
	public void stateChanged(ChangeEvent e) {
		// On tab change, save and update the dialog variables. //
		JTabbedPane  sourceTabbedPane = (JTabbedPane ) e.getSource();
		if (sourceTabbedPane.getSelectedIndex() == 1) {
			dialog.isOtherTabSelected = true;
			// The save must come before the fill, or the values of the tab left would be
			// overwritten.
			dialog.saveOldValue(dialog.itsReactionConditionParam[0], 0);
			dialog.fillValues(dialog.itsReactionConditionParam[1], 1);
		} else if (sourceTabbedPane.getSelectedIndex() == 0) {
			dialog.isOtherTabSelected = false;
			dialog.saveOldValue(dialog.itsReactionConditionParam[1], 1);
			dialog.fillValues(dialog.itsReactionConditionParam[0], 0);
		}
	}
}
