/*
 * Supplies English label and message strings for the primer screens as a list-based resource
 * bundle. The static bundle is loaded once, by this class's own name, and getValue reads keys from
 * it.
 */
package com.braderen.oligoproject.primer;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class PrimerBundle extends ListResourceBundle {

	/**
	 * Loading by this class's fully qualified name makes ResourceBundle resolve the contents array
	 * below, or a locale-specific subclass if one exists.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.primer.PrimerBundle");
	
	static final Object[][] contents = { { "MULTIPLEX_DG_LIM_LBL",
			"Multiplexing Maximum \u0394G:" },
			{ "BEACON_OPT_PRIMER_REPLACE_MSG", "The selected Primer pair and the Beacon does not associate.\n" +
			 "Replacing the Primer pair will result in the loss of Beacon.\n" +
			 "Do you want to continue?" },
			 { "AMPLICON_RADIOBTN", "Amplicon Length:" },
			 { "SEARCH_LOCATION", "Search Location:" }
			};
	
	public static ResourceBundle getBundle() {
		return bundle;
	}
	
	public static String getValue(String key) {
		// ResourceBundle.getString throws MissingResourceException for a key that is not in the
		// bundle.
		return bundle.getString(key);
	}
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}
	public static void main(String[] args) {
		System.out.println(getValue("MULTIPLEX_DG_LIM_LBL"));
	}
}
