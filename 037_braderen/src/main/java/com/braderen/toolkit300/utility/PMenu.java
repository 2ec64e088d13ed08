package com.braderen.toolkit300.utility;

import javax.swing.JMenu;

/**
 * Menu of the toolkit's menu bars.
 */
public class PMenu extends JMenu {

	public PMenu() {
		super();
	}

	public PMenu(String theText) {
		super(theText);
	}
}
