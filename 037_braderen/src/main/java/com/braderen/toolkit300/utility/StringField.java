/*
 * A text field whose StringDocument enforces allowed characters, a maximum length and a case mode
 * while typing, while validateText checks the minimum length and reports a shortfall in an error
 * dialog. Focus-lost validation runs once validateOnFocusLost(true) registers the field as its own
 * focus listener. VALIDATE_ON_FOCUSLOST is static and shared by every StringField.
 * TKFldFocusManager and TKFldMouseListener clear it to skip one focus-lost check, and focusLost
 * and focusGained set it back to true.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

public class StringField extends PJTextField implements FocusListener {

	private StringDocument itsStringDocument;
	
	private String itsAllowedChars;
	private int itsMinimumCharacters;
	private int itsMaximumCharacters;
	private String itsPreviousValue = "";
	private String itsValue = "";
	private int itsCase;
	private String itsMessage = "";
	public static boolean VALIDATE_ON_FOCUSLOST = true;
	/**
	 * True only while validateText runs from focusLost, so a focus change caused by its error
	 * dialog does not start a second validation; it is false again afterwards in both outcomes.
	 */
	private boolean itsStatus = false;
	
	public StringField() {
		// Defaults: any character allowed, 0 to 1000 characters, and case mode 0, which keeps
		// letters as typed.
		this("", 0, 1000, 0);
	}

	public StringField(String theAllowedChars) {
		this(theAllowedChars, 0, 1000, 0);
	}

	public StringField(char[] theAllowedChars) {
		this(new String(theAllowedChars), 0, 1000, 0);
	}
	
	public StringField(String theAllowedChars, int theMinChar, int theMaxChar) {
		this(theAllowedChars, theMinChar, theMaxChar, 0);
	}

	public StringField(char[] theAllowedChars, int theMinChar, int theMaxChar) {
		this(new String(theAllowedChars), theMinChar, theMaxChar, 0);
	}

	public StringField(char[] theAllowedChars, int theMinChar, int theMaxChar,  int theCase) {
		this(new String(theAllowedChars), theMinChar, theMaxChar, theCase);

	}
	
	public StringField(String theAllowedChars, int theMinChar, int theMaxChar,  int theCase) {
		itsAllowedChars = theAllowedChars;
		itsMinimumCharacters = theMinChar;
		itsMaximumCharacters = theMaxChar;
		itsCase = theCase;

		itsStringDocument = new StringDocument(this);
		setDocument(itsStringDocument);
		getDocument().addUndoableEditListener(itsUndoableListener);
	}
	
	public boolean validateText() {
		if(getText().length() < itsMinimumCharacters){
			
			// The default message is built once and cached; for example, a minimum of 3 gives the
			// resource text followed by " 3 characters.". A later setMinimumCharacters does not
			// update it.
			if(itsMessage.length() < 1){
				itsMessage = IApplication.RES_MSG.getString("LESS_CHRS_CONSTRAINT") + " " + itsMinimumCharacters + " characters.";
			}	
			
			JOptionPane.showMessageDialog(this,itsMessage,IApplication.RES_MSG.getString("OUT_RANGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			requestFocus();
			return false;
		}
		
		itsPreviousValue = getText();
		itsValue = getText();
		return true;
	}
	
	public void validateOnFocusLost(boolean theValidateOnFocusLost) {
		
		// Sets the flag for all StringField instances but adds or removes the listener on this one
		// only.
		VALIDATE_ON_FOCUSLOST = theValidateOnFocusLost;
		
		if(VALIDATE_ON_FOCUSLOST) {
			addFocusListener(this);
		} else {
			removeFocusListener(this);
		}
	}
	
	public void focusLost(FocusEvent theFEvent) {
		
		/* Skip validation once when it has been suppressed */
		if (!VALIDATE_ON_FOCUSLOST) {
			VALIDATE_ON_FOCUSLOST = true;
		} else {

			if (!itsStatus) {
				itsStatus = true;
				itsStatus = validateText();
			}

			if (itsStatus) {
				itsStatus = false;
			}
		}
	}
	
	public void focusGained(FocusEvent theFEvent) {
		itsStatus = false;
		VALIDATE_ON_FOCUSLOST = true;
	}
	
	public void setAllowedChars(String theAllowedChars) {
		itsAllowedChars = theAllowedChars;
	}
	
	public String getAllowedChars() {
		return itsAllowedChars;
	}
	
	public void setMinimumCharacters(int theMinimumCharacters) {
		itsMinimumCharacters = theMinimumCharacters;
	}
	
	public int getMinimumCharacters() {
		return itsMinimumCharacters;
	}
	
	public void setMaximumCharacters(int theMaximumCharacters) {
		itsMaximumCharacters = theMaximumCharacters;
	}

	public int getMaximumCharacters() {
		return itsMaximumCharacters;
	}
	
	public void setCase(int theCase) {
		itsCase = theCase;
	}

	public int getCase() {
		return itsCase;
	}
	
	public void setMessage(String theMessage) {
		itsMessage = theMessage;
	}

	public String getMessage() {
		return itsMessage;
	}
	
	public void setValue(String theValue) throws TKOutOfRangeException {

		boolean aValid = true;

		// Checks only the allowed characters, not length or case; the first disallowed character
		// throws and leaves the text unchanged.
		for (int i = 0; i < theValue.length(); i++) {
			if (!itsStringDocument.isValidChar(theValue.charAt(i))) {
				aValid = false;
				break;
			}
		}

		if (aValid) {
			itsValue = theValue;
			itsPreviousValue = itsValue;
			setText(itsValue);
		} else {
			throw new TKOutOfRangeException("Invalid Value(Not in the allowed characters)");
		}
	}
	
	public void setShowCaps(boolean theCaps){
		itsStringDocument.setShowCaps(theCaps);
	}
}
