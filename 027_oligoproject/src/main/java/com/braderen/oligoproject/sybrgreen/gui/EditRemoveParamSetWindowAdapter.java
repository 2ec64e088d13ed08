package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.oligoproject.general.utility.UserDefinedParamSetStore;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This Class is used as listener with Edit Remove Param Set Dialog. 
 * 
 * @see WindowAdapter
 */
class EditRemoveParamSetWindowAdapter extends WindowAdapter {
	/**
	 * The dialog this adapter belongs to.
	 */
	final SYBREditRemoveUserDefinedParamSetDialog dialog;

	/**
	 * The constructor.
	 * 
	 * @param dlg
	 *            SYBREditRemoveUserDefinedParamSetDialog
	 */
	EditRemoveParamSetWindowAdapter(
			final SYBREditRemoveUserDefinedParamSetDialog dlg) {
		this.dialog = dlg;
	}

	/**
	 * When Dialog is closed this method stores the user defined parameter sets.
	 * 
	 * @param e WindowEvent
	 */
	public void windowClosed(final WindowEvent e) {
		// Runs on windowClosed, after the dialog is disposed, so every edit or removal made in the
		// dialog is saved at once.
		UserDefinedParamSetStore.save(dialog.itsUserDefinedParamSetMap);
	}
}
