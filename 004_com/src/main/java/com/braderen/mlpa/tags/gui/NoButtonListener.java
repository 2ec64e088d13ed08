/*
 * Hides the given log view when an action with the command "No" arrives; any other command is
 * ignored and the dialog is left as it is.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoButtonListener implements ActionListener {
	final MLPAAddFlexTagDlg dialog;
	private final ViewLog log;

	NoButtonListener(MLPAAddFlexTagDlg dialog, ViewLog log) {
		this.dialog = dialog;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("No")) {
			log.setVisible(false);
		}
	}
}
