/*
 * Subclasses JMenuItem unchanged; each constructor passes its arguments to the matching JMenuItem
 * constructor.
 */
package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Menu item of the toolkit's menus.
 */
public class PMenuItem extends JMenuItem {

	public PMenuItem() {
		super();
	}

	public PMenuItem(String theText) {
		super(theText);
	}

	/**
	 * The item takes its text, icon and enabled state from the action.
	 */
	public PMenuItem(Action theAction) {
		super(theAction);
	}

	public PMenuItem(String theText, Icon theIcon) {
		super(theText, theIcon);
	}

	public PMenuItem(String theText, int theMnemonic) {
		super(theText, theMnemonic);
	}
}
