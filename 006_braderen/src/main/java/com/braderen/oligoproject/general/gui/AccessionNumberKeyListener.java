/*
 * Filters keys typed into the duplicate dialog's accession number field and keeps its OK button
 * enabled only while the field holds non-blank text. keyTyped consumes rejected characters before
 * the field gets them, and keyPressed and keyReleased both recompute the button state.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class AccessionNumberKeyListener implements KeyListener{
	final DuplicateSeqNameDlg itsDuplicateSeqNameDlg;
	AccessionNumberKeyListener(DuplicateSeqNameDlg duplicateSeqNameDlg){
		itsDuplicateSeqNameDlg = duplicateSeqNameDlg;
	}

	public void keyTyped(KeyEvent e) {			
		// Rejects anything but digits, ASCII letters, underscore and backspace, and rejects every
		// non-backspace key once the text exceeds 24 characters, so the field stops at 25.
		if ( (e.getKeyChar()<'0' || e.getKeyChar()>'9') &&(!(  e.getKeyChar()=='\b'
		|| (e.getKeyChar()>='A' && e.getKeyChar()<='Z') || (e.getKeyChar()>='a' && e.getKeyChar()<='z') || e.getKeyChar()== '_'))
		|| (itsDuplicateSeqNameDlg.itsDuplicateAccNo.getText().length()>24 && e.getKeyChar()!='\b') ) {
			e.consume();
		}
	}

	public void keyPressed(KeyEvent e) {	
		// On press the field still holds the text from before the keystroke, so the state is
		// computed again on release.
		if(itsDuplicateSeqNameDlg.itsDuplicateAccNo.getText().trim().length()>0)
	       	{
	       		itsDuplicateSeqNameDlg.itsOkBtn.setEnabled(true);
	       	}else{
	       		itsDuplicateSeqNameDlg.itsOkBtn.setEnabled(false);
	       	}
	}
	   
	public void keyReleased(KeyEvent e) {
		if(itsDuplicateSeqNameDlg.itsDuplicateAccNo.getText().trim().length()>0)
	       	{
	       		itsDuplicateSeqNameDlg.itsOkBtn.setEnabled(true);
	       	}else{
	       		itsDuplicateSeqNameDlg.itsOkBtn.setEnabled(false);
	       	}
	}       	 
}
