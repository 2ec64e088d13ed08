package com.braderen.common.general.exception;

/**
 * This custom exception's management depends on the throwing component.
 * If it is thrown from the Verification fragments table, the component
 * should highlight the whole line that contains the "invalid" portion
 * as well as showing the error type provided in the Exception.
 * If the it is thrown from the text area, an error dialog should be
 * displayed.
 */
public class SequenceNotVerifiedException extends Exception {
    /**
     * Both fields stay empty with the no-argument constructor, unlike getMessage(), which then
     * returns null.
     */
    protected String itsExceptionMsg = "";
    /**
     * The key is stored as given and may be null if the caller passes null.
     */
    protected String itsExceptionKey = "";

    /**
     * Constructor
     */
    public SequenceNotVerifiedException() {
	super();
    }

    /**
     * Constructor
     * @param msg the exception's message
     * @param key The exception's corresponding key
     */
    public SequenceNotVerifiedException(String msg, String key) {
	super(msg);
	itsExceptionMsg = msg;
	itsExceptionKey = key;
    }

    /**
     * Gets the exception's message
     * @return String
     */
    public String toString() {
	return itsExceptionMsg;
    }

    /**
     * Gets the exception's message
     * @return String
     */
    public String getExceptionMsg(){
	return itsExceptionMsg;
    }

    /**
     * Gets the exception's key
     * @return String
     */
    public String getExceptionKey(){
	return itsExceptionKey;
    }
}
