/*
 * Holds message texts for dialogs and the status bar as a ListResourceBundle keyed by constant
 * names; the static helpers read a shared bundle that ResourceBundle.getBundle loads once, when
 * the class is initialized.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class PPMSGBundle
	extends ListResourceBundle {
	static private ResourceBundle itsResourceBundle =
		ResourceBundle.getBundle(
			"com.braderen.pp.PPMSGBundle");

	static final Object[][] itsGenralContents = {
		{
			"DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG",
			"The probe length range should be less than "
		},
		{ "STATUSBAR_CAPTURE_PROBE_SEARCH_MSG", "Searching for capture probes..." },		
		{ "WRONG_SET_SELECT", "Please select Mutation Flanking Primer set." },		
		{ "STATUSBAR_ASPE_SEARCH", "Searching for ASPE primers..." },
		{ "EXPORT_SET_TITLE", "Export Multiplex Set" },
		{ "MSG_FOR_CONT_SEARCH", "Continue?"},
		{ "ALT_CP_REPLACE_ERR_MSG", "Please select alternate capture probe before replacing it."},
		{ "ALT_SET_REPLACE_ERR_MSG", "Please select alternate set before replacing it."},
		{ "MSG_ON_CHANGE_APP_COLOR", "Selected color will be effective on application re-launch"},
		
	};

	public static ResourceBundle getRBInstance() {
		return itsResourceBundle;
	}

	public static String getValue(String pKey) {

		// getString throws MissingResourceException for a key that is absent from the bundle.
		return itsResourceBundle.getString(pKey);

	}

	public Object[][] getContents() {

		// ListResourceBundle builds its lookup map from the table returned here.
		return itsGenralContents;
	}

}
