package com.braderen.oligoproject.general.utility;

import javax.swing.Icon;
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

	/** The icon of each state, indexed by state; null keeps the icon of the button's action. */
	private Icon[] itsImageArr;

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
		if (itsImageArr != null && itsState < itsImageArr.length)
			setIcon(itsImageArr[itsState]);
	}

	/**
	 * Sets the icons of the three states and shows the one of the current state.
	 */
	public void setImageArr(Icon[] theImageArr) {
		itsImageArr = theImageArr;
		setState(itsState);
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
