package com.braderen.common.general.exception;

/**
 * This custom exception is used for invalid sequence's tags in edit or
 * creation area. It shall be thrown once a tag doesn't respect the
 * naming rules.
 */
public class IllegalTagNameException extends Exception {
    /**
     * Constructor
     */
    public IllegalTagNameException() {
	// Leaves the message null, so callers reading getMessage() must handle a missing text.
	super();
    }

    /**
     * Constructor
     * @param msg the Exception's message
     */
    public IllegalTagNameException(String msg) {
	super(msg);
    }

}
