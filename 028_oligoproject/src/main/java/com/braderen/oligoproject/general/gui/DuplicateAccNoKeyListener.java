/*
 * Key filter for the duplicate accession-number field that drops every typed character except
 * letters, digits, underscore and backspace. It caps the text at 25 characters and keeps OK
 * enabled only while text will remain.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class DuplicateAccNoKeyListener implements KeyListener
{
    final DuplicateSeqNameDlg dialog;

 DuplicateAccNoKeyListener(DuplicateSeqNameDlg duplicateseqnamedlg)
    {
        dialog = duplicateseqnamedlg;
    }

	
	public void keyTyped(KeyEvent keyevent)
	{
		// The length is read before the key is applied, so text longer than 24 characters blocks
		// everything except backspace.
		if((keyevent.getKeyChar() < '0' || keyevent.getKeyChar() > '9') && keyevent.getKeyChar() != '\b' && (keyevent.getKeyChar() < 'A' || keyevent.getKeyChar() > 'Z') && (keyevent.getKeyChar() < 'a' || keyevent.getKeyChar() > 'z') && keyevent.getKeyChar() != '_' || dialog.itsDuplicateAccNo.getText().length() > 24 && keyevent.getKeyChar() != '\b')
			keyevent.consume();
		else
		{
			int i = dialog.itsDuplicateAccNo.getText().length();
			// For backspace the code subtracts 2: a length of 2 gives 0 and enables OK, and a
			// length of 1 gives -1 and disables it.
			if(keyevent.getKeyChar() == '\b')
				i -= 2;
			if(i >= 0)
				dialog.itsOkBtn.setEnabled(true);
			else
				dialog.itsOkBtn.setEnabled(false);
		}
	}

	
	public void keyPressed(KeyEvent keyevent)
	{		
	}

	
	public void keyReleased(KeyEvent keyevent)
	{
	}    
}
