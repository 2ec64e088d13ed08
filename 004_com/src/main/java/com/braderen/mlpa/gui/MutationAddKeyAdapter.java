/*
 * Key listener for mutation-add text fields that keeps two commas from being typed in a row.
 */
package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class MutationAddKeyAdapter extends KeyAdapter {
	final MLPAMutationAddDlg dialog;
	public MutationAddKeyAdapter(MLPAMutationAddDlg mlpamutationadddlg) {
		dialog = mlpamutationadddlg;
	}

	public void keyPressed(KeyEvent keyeventobj) {
		// on the comma key, drop a trailing comma already in the field
		if(keyeventobj.getKeyCode() == 44)
		{
			String s = ((JTextField)keyeventobj.getSource()).getText();
			// Empty text has no last character, so nothing is changed.
			if(s.length() > 0)
			{
				// keyPressed runs before the character is inserted, so the text seen here excludes
				// the comma being typed. For "12," the field first becomes "12" and then "12,"
				// once the new comma lands.
				char c = s.charAt(s.length() - 1);
				if(c == ',')
					((JTextField)keyeventobj.getSource()).setText(s.substring(0, s.lastIndexOf(',')));
			}
		}
	}
}
