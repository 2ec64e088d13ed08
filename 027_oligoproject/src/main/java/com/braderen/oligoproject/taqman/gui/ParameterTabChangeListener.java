/*
 * Forwards each change event it receives to ParameterTabChanged on the owning
 * TaqManAddEditUserDefinedParamDlg, passing the event through unchanged, so all tab-change
 * handling lives in that dialog.
 */
package com.braderen.oligoproject.taqman.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ParameterTabChangeListener implements ChangeListener {
	final TaqManAddEditUserDefinedParamDlg paramDlg;
	ParameterTabChangeListener(TaqManAddEditUserDefinedParamDlg paramDlg) {
		this.paramDlg = paramDlg;
	}
	public void stateChanged(ChangeEvent e) {
		paramDlg.ParameterTabChanged(e);
	}
}
