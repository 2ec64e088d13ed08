/*
 * On a "Yes" action, clears the dialog's wild and mutant combination, hides the log and saves the
 * flex tag database. A successful save sets itsOption to 0 and disposes the dialog; a failed save
 * leaves the dialog open and shows an information message.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class YesButtonListener implements ActionListener {
	final MLPAAddFlexTagDlg dialog;
	private final ViewLog log;

	YesButtonListener(MLPAAddFlexTagDlg dialog, ViewLog log) {
		this.dialog = dialog;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Yes")) {
			dialog.clearWildMutantCombination();

			log.setVisible(false);

			boolean saveSuccess = dialog.saveFlexTagDB();
			if (saveSuccess) {

				dialog.itsOption = 0;

				dialog.dispose();
			}

			else {
				JOptionPane.showMessageDialog(dialog, "<html>"
						+ MLPAMSGBundle.getValue("MLPA_LUMINEX_OK_WITHOUT_TAG_ADDITION_MSG")
						+ "</html>", AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}

		}
	}
}
