package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.NumberParser;

import java.text.DecimalFormat;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document Listener related to the change in value of textField. When the
 * document is updated, the EquivNa field will also be reloaded.
 */
class EquivNaListener implements DocumentListener {
	final ReactionConditionDlg dialog;

	EquivNaListener(ReactionConditionDlg dialog) {
		this.dialog = dialog;
	}

	public void changedUpdate(DocumentEvent e) {
		updateEquivNa();
	}

	public void removeUpdate(DocumentEvent e) {
		updateEquivNa();
	}

	public void insertUpdate(DocumentEvent e) {
		updateEquivNa();
	}

	/**
	 * Recomputes equivalent Na from monovalent ion (mM) and free Mg (µM): 1000·(0.001·mono +
	 * 4·√(0.001·Mg)).
	 */
	private void updateEquivNa() {
		DecimalFormat decimalformat = new DecimalFormat();
		decimalformat.setMaximumFractionDigits(2); // rounds off to two decimal
		// places if required
		try {
			// Either empty field clears the result instead of treating it as zero.
			if (dialog.itsMonovalentIonTextFld.getText().equals("")
					|| dialog.itsFreeMgConcTextFld.getText().equals("")) {
				dialog.itsEquivNaTextFld.setText("");
				return;
			}

			float monovalentIonConcInmM = 0.0f;
			float mgConcinUM = 0.0f;
			// A parse failure leaves the values at 0, but validateText below then decides whether
			// a result is shown.
			try {
				monovalentIonConcInmM = NumberParser
						.parseFloat(dialog.itsMonovalentIonTextFld
								.getText());
				mgConcinUM = NumberParser
						.parseFloat(dialog.itsFreeMgConcTextFld.getText());
			} catch (Exception e) {
				// Note: NumberFormatException can be thrown
			}

			if (!dialog.itsMonovalentIonTextFld.validateText()
					|| !dialog.itsFreeMgConcTextFld.validateText()) {
				dialog.itsEquivNaTextFld.setText("");
			} else {
				// Example: mono 50, Mg 100 gives 1000·(0.05 + 4·√0.1) ≈ 1314.91, shown with at
				// most two decimals.
				String s = decimalformat
						.format(1000 * (((float) 0.001 * monovalentIonConcInmM) + 4 * ((float) Math
								.sqrt((double) ((mgConcinUM * (float) 0.001))))));
				dialog.itsEquivNaTextFld.setText(s);
			}
		} catch (Exception Ex) {
		}
	}
}
