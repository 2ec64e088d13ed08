/*
 * A Swing focus manager that, on each key press, decides whether the next focus-lost validation of
 * IntegerField, FloatField, StringField and URLTextField is skipped. It does this by clearing or
 * setting their shared static VALIDATE_ON_FOCUSLOST flags, then passes the event on to
 * DefaultFocusManager.
 */
package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.DefaultFocusManager;

public class TKFldFocusManager extends DefaultFocusManager {

	private char[] itsIgnoreChars;
	private int[] itsIgnoreKeyEvents;

	public TKFldFocusManager() {
		int[] aInt = new int[0];
		char[] aChar = new char[0];
		itsIgnoreChars = aChar;
		itsIgnoreKeyEvents = aInt;
	}

	public TKFldFocusManager(char[] theIgnoreChars, int[] theIgnoreKeyEvents) {
		itsIgnoreChars = theIgnoreChars;
		itsIgnoreKeyEvents = theIgnoreKeyEvents;
	}

	public void setIgnoreChars(char[] theIgnoreChars) {
		itsIgnoreChars = theIgnoreChars;
	}

	public void setIgnoreKeyEvents(int[] theIgnoreKeyEvents) {
		itsIgnoreKeyEvents = theIgnoreKeyEvents;
	}

	public void processKeyEvent(Component theFocusedComponent, KeyEvent theKEvent) {
		
		if (theKEvent.getID() == KeyEvent.KEY_PRESSED) {

			if (theKEvent.isAltDown()) {
				// With Alt held, the key code is compared to each ignore char; for example, 'H'
				// matches VK_H. A match clears all four flags and returns after the super call,
				// while each earlier non-match sets them true.
				for (int i = 0; i < itsIgnoreChars.length; i++) {
					if (theKEvent.getKeyCode() == itsIgnoreChars[i]) {
						IntegerField.VALIDATE_ON_FOCUSLOST = false;
						FloatField.VALIDATE_ON_FOCUSLOST = false;
						StringField.VALIDATE_ON_FOCUSLOST = false;
						URLTextField.VALIDATE_ON_FOCUSLOST = false;
						super.processKeyEvent(theFocusedComponent, theKEvent);
						return;
					} else {
						IntegerField.VALIDATE_ON_FOCUSLOST = true;
						FloatField.VALIDATE_ON_FOCUSLOST = true;
						StringField.VALIDATE_ON_FOCUSLOST = true;
						URLTextField.VALIDATE_ON_FOCUSLOST = true;
					}
				}
			} else {
				// Without Alt the key code is compared to the ignore key events. The flags end
				// false if any entry matches and true otherwise, and with an empty array they are
				// left unchanged.
				for (int i = 0; i < itsIgnoreKeyEvents.length; i++) {
					if (itsIgnoreKeyEvents[i] == theKEvent.getKeyCode()) {
						IntegerField.VALIDATE_ON_FOCUSLOST = false;
						FloatField.VALIDATE_ON_FOCUSLOST = false;
						StringField.VALIDATE_ON_FOCUSLOST = false;
						URLTextField.VALIDATE_ON_FOCUSLOST = false;
						break;
					} else {
						IntegerField.VALIDATE_ON_FOCUSLOST = true;
						FloatField.VALIDATE_ON_FOCUSLOST = true;
						StringField.VALIDATE_ON_FOCUSLOST = true;
						URLTextField.VALIDATE_ON_FOCUSLOST = true;
					}
				}
			}
		}
		super.processKeyEvent(theFocusedComponent, theKEvent);
	}
}
