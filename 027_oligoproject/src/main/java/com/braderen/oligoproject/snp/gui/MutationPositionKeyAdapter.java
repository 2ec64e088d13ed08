/*
 * Key handler for the mutation position field: it keeps commas in that field and the wild bases
 * field in step, caps the field at 8 characters, and passes each key release to the dialog.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class MutationPositionKeyAdapter extends KeyAdapter {
	final MutationAddDlg dialog;

	public MutationPositionKeyAdapter(MutationAddDlg dlg) {
		dialog = dlg;
	}

	@Override
	public void keyReleased(KeyEvent k) {
		dialog.setBasesTxtFldValue(k);
	}

	@Override
	public void keyPressed(KeyEvent k) {
		// Pressing comma when the text already ends in one strips that comma before the new one is
		// typed, so "12," stays "12,". Otherwise, for any type but MNP, a comma is also appended
		// to the wild bases.
		if (k.getKeyCode() == KeyEvent.VK_COMMA) {
			String ch = dialog.itsPositionTxtFld.getText();
			if (ch.length() > 0 && ch.charAt(ch.length() - 1) == ',')
				dialog.itsPositionTxtFld.setText(ch.substring(0, ch.lastIndexOf(',')));
			else
				if (!dialog.itsMutationType.equals("MNP"))
					dialog.itsWildBasesTxtFld.setText(dialog.itsWildBasesTxtFld.getText() + ",");
		}
		JTextField field = (JTextField) k.getSource();
		String txtVal = field.getText();

		// keyPressed runs before the typed character is inserted, so a field can briefly hold 9
		// characters before the next press trims it.
		if (txtVal.length() > 8)
			field.setText(txtVal.substring(0, 8));

	}
}
