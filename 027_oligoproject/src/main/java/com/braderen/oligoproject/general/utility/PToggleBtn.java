package com.braderen.oligoproject.general.utility;

import javax.swing.JToggleButton;

/**
 * Tool bar button with three states for a selection over many rows: 0 all selected, 1 none
 * selected, 2 some selected. A press leads from "all" to "none" and from "none" or "some" to
 * "all"; the caller reads getNextState() to know what to apply and then calls updateState().
 */
public class PToggleBtn extends JToggleButton {
	public static final int ALL_STATE = 0;
	public static final int NONE_STATE = 1;
	public static final int SOME_STATE = 2;

	private int itsState = NONE_STATE;

	public PToggleBtn() {
		super();
	}

	public PToggleBtn(String theText) {
		super(theText);
	}

	public int getState() {
		return itsState;
	}

	public void setState(int theState) {
		itsState = theState;
		setSelected(itsState == ALL_STATE);
	}

	public int getNextState() {
		return (itsState == ALL_STATE) ? NONE_STATE : ALL_STATE;
	}

	/**
	 * Moves the button to the state that getNextState() reported.
	 */
	public void updateState() {
		setState(getNextState());
	}
}
