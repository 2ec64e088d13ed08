package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * This Class used to enable and disable the Text Field according to user
 * selection.
 * 
 * @see ItemListener
 * @see JRadioButton
 */
class TargetRadioButtonListener implements ItemListener {

	/**
	 * The dialog this listener belongs to.
	 */
	final SYBRAddEditUserDefinedParamDlg dialog;

	/**
	 * The constructor.
	 * 
	 * @param dlg
	 *            SYBRAddEditUserDefinedParamDlg
	 */
	TargetRadioButtonListener(final SYBRAddEditUserDefinedParamDlg dlg) {
		this.dialog = dlg;

	}

	/**
	 * This Method is used to enable and disable the Text Field according to
	 * user selection. TM Text field is enable only if it found TM radio button
	 * is selected.
	 * 
	 * @param e
	 *            ItemEvent
	 */
	public void itemStateChanged(final ItemEvent e) {
		// Only selections count; the deselect event fired by the other button in the group is
		// ignored.
		if (e.getStateChange() == ItemEvent.SELECTED
				&& e.getSource() instanceof JRadioButton) {
			final JRadioButton clickedRadioBtn = (JRadioButton) e.getSource();
			// Buttons are matched by their localized label text. A change to either bundle value
			// breaks the match, and the text field is then not toggled.
			if (clickedRadioBtn.getText().equals(
					MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {

				// ta is selected so disable the tm text field
				dialog.setPrimerTMTextFldEnabled(false);
			} else if (clickedRadioBtn.getText().equals(
					MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {

				// Only the TM target needs a primer TM value, so the field is enabled only here.
				dialog.setPrimerTMTextFldEnabled(true);
			}
		}

	}

}
