package com.braderen.toolkit300.utility;

/**
 * Thrown when a value given to a range-checked field or document lies outside its minimum and
 * maximum, or holds characters the field does not allow.
 */
public class TKOutOfRangeException extends Exception {

	public TKOutOfRangeException() {
		super();
	}

	public TKOutOfRangeException(String theMessage) {
		super(theMessage);
	}
}
