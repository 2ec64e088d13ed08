/*
 * Turns off focus-lost validation in the four field classes while the mouse is over the listened
 * component, so clicking it does not validate the field being left, and turns it back on when the
 * mouse exits.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class TKFldMouseListener extends MouseAdapter {

	public void mouseExited(MouseEvent theMEvent) {
		IntegerField.VALIDATE_ON_FOCUSLOST = true;
		FloatField.VALIDATE_ON_FOCUSLOST = true;
		StringField.VALIDATE_ON_FOCUSLOST = true;
		URLTextField.VALIDATE_ON_FOCUSLOST = true;
	}

	public void mouseEntered(MouseEvent theMEvent) {
		IntegerField.VALIDATE_ON_FOCUSLOST = false;
		FloatField.VALIDATE_ON_FOCUSLOST = false;
		StringField.VALIDATE_ON_FOCUSLOST = false;
		URLTextField.VALIDATE_ON_FOCUSLOST = false;
	}
}
