/*
 * Subclasses JRadioButtonMenuItem unchanged, passing each constructor's arguments straight to the
 * superclass.
 */
package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/**
 * Radio button menu item of the toolkit's menus.
 */
public class PRadioButtonMenuItem extends JRadioButtonMenuItem {

	public PRadioButtonMenuItem() {
		super();
	}

	public PRadioButtonMenuItem(String theText) {
		super(theText);
	}

	/**
	 * theSelected sets whether the item starts checked.
	 */
	public PRadioButtonMenuItem(String theText, boolean theSelected) {
		super(theText, theSelected);
	}

	public PRadioButtonMenuItem(Action theAction) {
		super(theAction);
	}
}
