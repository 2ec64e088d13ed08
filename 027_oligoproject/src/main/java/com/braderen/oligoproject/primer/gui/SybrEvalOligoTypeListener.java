package com.braderen.oligoproject.primer.gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * SYBR evaluate dialog box's oligo type combo box listener.
 * 
 */
class SybrEvalOligoTypeListener implements ActionListener, ItemListener {

	/**primer dialog reference.*/
	final SYBRPrimerEvaluateDlg dialog;

	/**
	 * constructor for initialization.
	 * @param dlg SYBRPrimerEvaluateDlg reference.
	 */
	SybrEvalOligoTypeListener(SYBRPrimerEvaluateDlg dlg) {
		dialog=dlg;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both the action event and the item event run the same handler, so one combo box change
		// can run it more than once; the handler only sets state from the current selection, so
		// repeating it gives the same result.
		handleOligoTypeChange(e);
	}

	/**
	 * This method updates the sense and antisense fields, once any item is selected.
	 * @param e ItemEvent
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		handleOligoTypeChange(e);
	};

	/**
	 * Enables the sense and/or antisense text field according to the selected oligo type.
	 * @param e the triggering event
	 */
	private void handleOligoTypeChange(AWTEvent e) {
		// Index 0 keeps only the sense field, 1 keeps only the antisense field and 2 keeps both;
		// any other index, such as -1 for no selection, changes nothing.
		switch (dialog.itsOligoTypeCmbBox.getSelectedIndex()) {
		case 0:
			// sense field only
			dialog.itsActualPrimerParams = dialog.itsEvalPrimerParams;
			// The field is cleared before it is disabled, so no old text from the hidden strand
			// stays behind and is read by updateValues.
			dialog.itsAntiSenseTxtFld.setText("");
			dialog.itsAntiSenseTxtFld.setEnabled(false);
			dialog.itsAntiSenseTxtFld.setBackground(dialog.getBackground());
			dialog.itsSenseTxtFld.setEnabled(true);
			dialog.itsSenseTxtFld.setBackground(Color.white);
			dialog.itsSenseTxtFld.requestFocus();
			// updateValues runs after the fields are enabled or cleared, so it sees the new field
			// state.
			dialog.updateValues();
			dialog.enableComponentsState(true);
			dialog.enableAvoidRegionsCheckBox(true);
			break;
		case 1:
			// antisense field only
			dialog.itsActualPrimerParams = dialog.itsEvalPrimerParams;
			// This is the same as case 0 with the strands swapped: the sense text is cleared and
			// disabled, and focus goes to antisense.
			dialog.itsSenseTxtFld.setText("");
			dialog.itsSenseTxtFld.setEnabled(false);
			dialog.itsSenseTxtFld.setBackground(dialog.getBackground());
			dialog.itsAntiSenseTxtFld.setEnabled(true);
			dialog.itsAntiSenseTxtFld.setBackground(Color.white);
			dialog.itsAntiSenseTxtFld.requestFocus();
			dialog.updateValues();
			dialog.enableComponentsState(true);
			dialog.enableAvoidRegionsCheckBox(true);
			break;
		case 2:
			// both fields
			dialog.itsActualPrimerParams = dialog.itsEvalPrimerParams;
			// Neither field is cleared here, so text typed under an earlier single-strand choice
			// is kept.
			dialog.itsSenseTxtFld.setEnabled(true);
			dialog.itsSenseTxtFld.setBackground(Color.white);
			dialog.itsAntiSenseTxtFld.setEnabled(true);
			dialog.itsAntiSenseTxtFld.setBackground(Color.white);
			dialog.itsSenseTxtFld.requestFocus();
			dialog.updateValues();
			dialog.enableComponentsState(true);
			dialog.enableAvoidRegionsCheckBox(true);
			break;
		default:
			break;
		}
	}

}
