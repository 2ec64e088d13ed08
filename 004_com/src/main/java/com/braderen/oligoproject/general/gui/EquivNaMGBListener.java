package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.NumberParser;

import java.text.DecimalFormat;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document Listener related to the change in value of the MGB monovalent ion
 * and free Mg fields. When the document is updated, the MGB EquivNa field will
 * also be reloaded.
 */
class EquivNaMGBListener implements DocumentListener {
	final ReactionConditionDlg dialog;

	EquivNaMGBListener(ReactionConditionDlg dialog) {
		this.dialog = dialog;
	}

	public void changedUpdate(DocumentEvent e) {
		updateEquivNaMGB();
	}

	public void removeUpdate(DocumentEvent e) {
		updateEquivNaMGB();
	}

	public void insertUpdate(DocumentEvent e) {
		updateEquivNaMGB();
	}

	/**
	 * Same equivalent Na formula as EquivNaListener, applied to the MGB monovalent ion and free Mg
	 * fields.
	 */
	private void updateEquivNaMGB() {
		DecimalFormat decimalformat = new DecimalFormat();
		decimalformat.setMaximumFractionDigits(2); // rounds off to two decimal
		// places if required
		try {
			// Either empty MGB field clears the MGB result.
			if (dialog.itsMonovalentIonMGBTextFld.getText().equals("")
					|| dialog.itsFreeMgConcMGBTextFld.getText().equals("")) {
				dialog.itsEquivNaMGBTextFld.setText("");
				return;
			}

			float monovalentIonConcInmM = 0.0f;
			float mgConcinUM = 0.0f;
			// Unparsable input leaves zeros; validateText then governs whether anything is
			// displayed.
			try {
				monovalentIonConcInmM = NumberParser
						.parseFloat(dialog.itsMonovalentIonMGBTextFld
								.getText());
				mgConcinUM = NumberParser
						.parseFloat(dialog.itsFreeMgConcMGBTextFld.getText());
			} catch (Exception e) {
				// Note: NumberFormatException can be thrown
			}

			if (!dialog.itsMonovalentIonMGBTextFld.validateText()
					|| !dialog.itsFreeMgConcMGBTextFld.validateText()) {
				dialog.itsEquivNaMGBTextFld.setText("");
			} else {
				// Example: mono 100, Mg 0 gives 1000·0.1 = 100.
				String s = decimalformat
						.format(1000 * (((float) 0.001 * monovalentIonConcInmM) + 4 * ((float) Math
								.sqrt((double) ((mgConcinUM * (float) 0.001))))));
				dialog.itsEquivNaMGBTextFld.setText(s);
			}
		} catch (Exception Ex) {
		}
	}
}
