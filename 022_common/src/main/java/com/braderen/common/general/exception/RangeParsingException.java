/*
 * Carries a numeric error code instead of a message and turns that code into localized text on
 * demand through GeneralBundle; neither constructor passes text to the superclass, so callers read
 * getErrMessage rather than getMessage.
 */
package com.braderen.common.general.exception;

import com.braderen.common.general.GeneralBundle;

/**
 * This class handles the parsing errors encountered while loading input ranges from file
 */
public class RangeParsingException extends Exception {

    /******************* Error codes ******************/
    public static final int ECODE_DEFAULT = 0;
    public static final int ECODE_001 = 1; //RANGE_OUT_OF_BOUND_MSG
    public static final int ECODE_002 = 2;
    public static final int ECODE_003 = 3;
    public static final int ECODE_004 = 4;
    public static final int ECODE_005 = 5;
    public static final int ECODE_006 = 6;
    public static final int ECODE_007 = 7;
    public static final int ECODE_008 = 8;
    public static final int ECODE_009 = 9;
    public static final int ECODE_010 = 10; //EXON_NOT_FOUND_MSG

    /**
     * Stays ECODE_DEFAULT when the no-argument constructor is used, which yields the
     * invalid-format text.
     */
    private int itsErrorCode = ECODE_DEFAULT;

    /**
     * Constructor
     */
    public RangeParsingException() {
	super();
    }

    /**
     * Constructor
     * @param theErrorCode the error code
     */
    public RangeParsingException(int theErrorCode) {
	super();
	// Codes outside 0 to 10 are stored as given; they only matter when the message is built.
	itsErrorCode = theErrorCode;
    }

    /**
     * Gets the error message depending on the error code
     * @return String
     */
    public String getErrMessage() {
	String errMessage = "";
	// Each code maps to one bundle key; ECODE_DEFAULT and ECODE_003 share the same key, so both
	// give the same text.
	switch(itsErrorCode) {
	case ECODE_DEFAULT:
	    errMessage = GeneralBundle.getValue("RANGE_FILE_INAVLID_FORMAT");
	    break;
	case ECODE_001:
		errMessage = GeneralBundle.getValue("RANGE_OUT_OF_BOUND_MSG");
	        break;
	case ECODE_002:
	    	errMessage = GeneralBundle.getValue("RANGE_LESS_THAN_MIN_MSG");
	    	break;
	case ECODE_003:
	    	errMessage = GeneralBundle.getValue("RANGE_FILE_INAVLID_FORMAT");
	    	break;
	case ECODE_004:
	    	errMessage = GeneralBundle.getValue("ANNOTATION_NOT_FOUND_MSG");
	    	break;
	case ECODE_005:
	    	errMessage = GeneralBundle.getValue("RESOURCE_NOT_FOUND_MSG");
	    	break;
	case ECODE_006:
	    	errMessage = GeneralBundle.getValue("INVALID_ANNOTATION_FORMAT_MSG");
	    	break;
	case ECODE_007:
	 	errMessage = GeneralBundle.getValue("NO_FRAGMENT_FOUND_MSG");
	    	break;
	case ECODE_008:
	    	errMessage = GeneralBundle.getValue("MAX_FRAGEMENT_LEN");
	    	break;
	case ECODE_009:
	    	errMessage = GeneralBundle.getValue("GENE_NOT_FOUND_MSG");
	    	break;
	case ECODE_010:
	    	errMessage = GeneralBundle.getValue("EXON_NOT_FOUND_MSG");
	    	break;
	// An unknown code, such as 42, leaves the message as the empty string rather than throwing.
	default: break;
	}
	return errMessage;
    }
}
