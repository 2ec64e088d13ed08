/*
 * Supplies English message text for methylation TaqMan as a list resource bundle, with static
 * helpers that look strings up by key.
 */
package com.braderen.common.methyltaqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MethylTaqManBundle extends ListResourceBundle {
	
	/**
	 * Loaded once when the class initializes, by this class's own name and for the default locale.
	 * getValue throws MissingResourceException for any key not listed below.
	 */
	private static  ResourceBundle
	bundle = ResourceBundle.getBundle("com.braderen.common.methyltaqman.MethylTaqManBundle");

	/**
	 * SEQ_LEN_SMALL1 ends with "(" and TQ_SEQ_LEN_SMALL2 begins with "bp)", so a caller puts the
	 * length between them: 40 gives "...too short (40bp). ...".
	 */
	static final Object[][] itsGenralContents = {
		{"METHYLTAQMAN", 						"MethyLight TaqMan\u00AE" },
		{"SEQ_LEN_SMALL1", 					"Sequence length is too short ("},
		{"TQ_SEQ_LEN_SMALL2", 					"bp). Minimum sequence length must exceed one plus 3 times of minimum TaqMan\u00AE length."},
		{"SMALL_BP_RANGE_SELECTED", 			"Product length range must exceed one plus 3 times of minimum TaqMan\u00AE length."},
		{"TAQMAN_ADD_ERR_SMLSEQ", 			"TaqMan\u00AE could not be added. Sequence length is too short ("},
		{"SMALL_MANUUAL_TAQMAN_AMPLICON", 	"Amplicon is too short to add TaqMan\u00AE."},
		{"TAQMAN_NOT_FOUND_IN_AMPL", 			"The specified TaqMan\u00AE sequence could not be found in the selected amplicon."},
		{"TAQMAN_NOT_FOUND", 					"The probe is not homologous to the sequence."}
	};
	

	public static ResourceBundle getRBInstance()
	{
		return bundle;
	}
	
	public static String getValue(String key)
	{
		return bundle.getString(key);
	}
	
	public Object[][] getContents(){return itsGenralContents;}

}
