package com.braderen.toolkit300.utility;

/**
 * Thrown when the range of a field cannot be set, such as a minimum above the maximum.
 */
public class BadRangeException extends Exception {

	public BadRangeException() {
		super();
	}

	public BadRangeException(String theMessage) {
		super(theMessage);
	}
}
