/*
 * Supplies the English status-bar and error message text by key. The class plays two roles:
 * ResourceBundle reads its key/value table through getContents, and callers fetch text through the
 * static getValue or getRBInstance, which both use the one bundle obtained while the class
 * initializes.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class PPMSGBundle extends ListResourceBundle
{
    /**
     * Resolved once for the default locale during class initialization; getBundle creates an
     * instance of this same class, whose text comes from the array below.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.pp.PPMSGBundle");

    static final Object[][] itsGenralContents = {
	    /*-- 0 --*/ {"DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG", "The probe length range should be less than "},
	    /*-- 1 --*/ {"STATUSBAR_CAPTURE_PROBE_SEARCH_MSG", "Searching for capture probes..."},
	    /*-- 2 --*/ {"WRONG_SET_SELECT", "Please select SNP flanking primer set."},
	    /*-- 3 --*/ {"STATUSBAR_ASPE_SEARCH", "Searching for ASPE primers..."},
	    /*-- 4 --*/ {"EXPORT_SET_TITLE", "Export Multiplex Set"},
	    /*-- 5 --*/ {"MSG_FOR_CONT_SEARCH", "Continue?"},
	    /*-- 6 --*/ {"ALT_CP_REPLACE_ERR_MSG", "Please select alternate capture probe before replacing it."},
	    /*-- 7 --*/ {"ALT_SET_REPLACE_ERR_MSG", "Please select alternate set before replacing it."},
	    /*-- 8 --*/ {"MSG_ON_CHANGE_APP_COLOR", "Selected color will be effective on application re-launch"},};

    /** Returns the ResourceBundle object instance which is created */
    public static ResourceBundle getRBInstance()
    {
	return itsResourceBundle;
    }

    public static String getValue(String aKey)
    {
	// A key with no entry throws MissingResourceException instead of returning null.
	return itsResourceBundle.getString(aKey);
    }

    public Object[][] getContents()
    {
	return itsGenralContents;
    }
}
