/*
 * Key handler for the range bases field: it caps the text at 8 characters and passes each key
 * release to the dialog.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class RangeBasesKeyAdapter extends KeyAdapter {
	final MutationAddDlg dialog;	

	public RangeBasesKeyAdapter(MutationAddDlg dlg) {
		dialog = dlg;
	}

	@Override
	public void keyReleased(KeyEvent k) {
		dialog.setRangeBasesTxtFldValue(k);
	}

	@Override
	public void keyPressed(KeyEvent k) {
		JTextField field = (JTextField)k.getSource();
		String txtVal = field.getText();
		// This runs before the pressed key's character is inserted, so text of 8 or more
		// characters is cut to 8.
		if (txtVal.length() >= 8)
			field.setText(txtVal.substring(0,8));
	}
}
