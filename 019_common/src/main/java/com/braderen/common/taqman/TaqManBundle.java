/*
 * Supplies the TaqMan user messages as a list-based resource bundle and gives static lookup by key
 * through a bundle loaded once by this class's own name.
 */
package com.braderen.common.taqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TaqManBundle extends ListResourceBundle {
	/**
	 * Loaded during class initialisation; getString on this bundle throws MissingResourceException
	 * for keys not found.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.taqman.TaqManBundle");

	/**
	 * SEQ_LEN_SMALL1 and TQ_SEQ_LEN_SMALL2 are fragments whose text leaves a length in base pairs
	 * to be placed between them.
	 */
	static final Object[][] contents = {
	{ "TAQMAN", "TaqMan\u00AE" },
	{ "NO_TQ_SENSE_PRI_SEARCHED", "Sense primer could not be searched for selected SNP." },
	{ "NO_TQ_ANTI_PRI_SEARCHED", "Anti-sense primer could not be searched for selected SNP." },
	{ "SEQ_LEN_SMALL1", "Sequence length is too short (" },
	{ "TQ_SEQ_LEN_SMALL2", "bp). Minimum sequence length must exceed 3 times of minimum TaqMan\u00AE length." },
	{ "SMALL_BP_RANGE_SELECTED", "Product length range must exceed 3 times of minimum TaqMan\u00AE length." },
	{ "NO_TAQMAN_SEARCHED", "TaqMan\u00AE could not be searched for selected SNP." },
	{ "TAQMAN_ADD_ERR_SMLSEQ", "TaqMan\u00AE could not be added. Sequence length is too short (" },
	{ "SMALL_MANUUAL_TAQMAN_AMPLICON", "Amplicon is too short to add TaqMan\u00AE." },
	{ "TAQMAN_NOT_FOUND_IN_AMPL", "The specified TaqMan\u00AE sequence could not be found in the selected amplicon." },
	{"TAQMAN_NOT_FOUND", "Specified TaqMan\u00AE sequence could not be found in the template."},
	};

	public static ResourceBundle getResourceBundle() {
		return bundle;
	}

	public static String getValue(String key) {
		return bundle.getString(key);
	}

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
