package com.braderen.toolkit300.utility;

/**
 * Thrown by the toolkit's numeric fields and documents when a minimum, maximum or default value
 * would leave the range inconsistent.
 */
public class TKBadRangeException extends BadRangeException {

	public TKBadRangeException() {
		super();
	}

	public TKBadRangeException(String theMessage) {
		super(theMessage);
	}
}
