/*
 * Holds the English text for the FRET probe and primer dialogs as a key/value table, and exposes
 * it through a bundle loaded once when the class initializes. Callers look up text by key with
 * getValue, which reads from that shared bundle rather than from any instance they create. The
 * table also carries values that are not labels, such as a parameter file name and a run of spaces
 * used as padding.
 */
package com.braderen.oligoproject.fret;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class FRETMenuBundle extends ListResourceBundle {

	/**
	 * Loaded by this class's own base name for the default locale, so ResourceBundle resolves to
	 * this table unless a locale-specific variant of that name exists.
	 */
	private static ResourceBundle bundle = ResourceBundle
			.getBundle("com.braderen.oligoproject.fret.FRETMenuBundle");

	/**
	 * Each row is a key and value pair, and keys are matched exactly and case-sensitively, so
	 * HAIRPIN_INT__LBL must keep its double underscore.
	 */
	static final Object contents[][] = {
			//HAIRPIN			
			{"CROSS_DIMER_LBL_3End", "Cross Dimer Maximum \u0394G (3' End):"},
			{"CROSS_DIMER_LBL_Internal", "Cross Dimer Maximum \u0394G (Internal):"},
			{"HAIRPIN_INT__LBL", "Hairpin Maximum  \u0394G (Internal):"},
			{"HAIRPIN_3End__LBL", "Hairpin Maximum  \u0394G (3' End):"},
			{"SELF_DIMER_LBL_3End","Self Dimer Maximum  \u0394G (3' End):"},
			{"SELF_DIMER_LBL_INTERNAL","Self Dimer Maximum  \u0394G (Internal):"},
			{"MULTIPLEX_MAX_DG_INTERNAL","Multiplex Maximum  \u0394G:"},
			{"AVOID_GBASE","Avoid G base at fluorophore end"}, 
			// FRET display label
			{"FRET_PROBE_DLG_TITLE", "FRET Probe Search"},
			{"EVAL_FRET_PROBE_DLG_TITLE","Evaluate FRET Probe"},
			{"PRIMER_LEN_RANGE_LBL", "Length:"},
			{"AMP_LEN_LBL","Amplicon Length:"},
			{"PRIMER_TARGET_TM_LBL", "Tm:"},
			{"SEARCH_RANGE_LBL", "Search Range:"},
			{"SEARCH_LOCATION","Search Location:"},
			{"PROBE_PARMETER_TITLE", "Probe parameters"},
			{"PRIMER_PARAMETER_TITLE", "Primer parameters"},
			{"ALT_FRET_PROBE_LBL","Alternate FRET Probes:"},
			{"FRET_SEARCH_PARAM","fretp.dat"},
			{"FILLER","           "},
			{"OUTPUT_SENSE_FRET","Design Sense FRET Probes"},
			{"OUTPUT_ANTISENSE_FRET","Design Anti-sense FRET Probes"},
			{"PRIMER_TM_PLUS","Primer Tm +"},
			{"SEARCH_LOC","Search Location"},
			{"SEARCH_RANGE","Search Range"},
			{"VIEW_ALT_PRIMERS","Alternate Primers"},
			{"VIEW_ALT_FRET","Alternate FRET"},
			{"EXP_FRET_TITLE","Export FRET Results"},
			{"EXP_FRET_PROBE_BORDER_TITLE","FRET Probe"},
			{"MUX_DG_CHKBOX","Multiplex DG"},
			{"MUX_BONDS_CHKBOX","Multiplex Bonds"},
			{"MUX_DG","Multiplex DG"},
			{"MUX_BONDS","Multiplex Bonds"},
			{"ADV_PRIMER_PARAM_BORDER","Advanced primer parameters"},
			{"ADV_PRIMERPAIR_PARAM_BORDER","Advanced primer pair parameters"},
			{"FRET_PROBE_TITLE","All FRET probes"},
			{"SENSOR_PROBE","Sensor Probe"},
			{"ANCHOR_PROBE","Anchor Probe"},
			{"PROBE1","Probe 1"},
			{"PROBE2","Probe 2"},
			{"MUTANT_SENSOR","Mutant Sensor"},
			{"WILD_SENSOR","Wild Sensor"},
			{"ANCHOR","Anchor"},
			{"ADV_PROBE_PARAM_BORDER","Advanced probe parameters"},
			{"FRET_SEC_STRUCT_TITLE","FRET Probes Secondary Structures"},
			{"NO_FRET_OPT_PRIMER_MSG","No Suitable Primer-pair found."},
			{"ADD_FRET_BASES2","bases for the FRET."},
			{"PRIMER_OUT_OF_LENGTH_RANGE_DIFF", "The Primer length range difference should be less than"},
			{"FRET_OUT_OF_LENGTH_RANGE_DIFF", "The FRET length range difference should be less than"},	
			{"EVALUATE_LBL","Evaluate:"},
			{"SPRIMER_LENGTH","Sense Primer Length:"},
			{"ASPRIMER_LENGTH","Anti-sense Primer Length:"},
			{"FRET_LENGTH","FRET Probe Length:"},
			{"FRET_TM_ADDITIONAL_VAL_LBL", "Primer Tm + "},
			{"PRIMER_TM_REDUCTIONAL_VAL_LBL", "FRET Probe Tm -   "},
			{"SPRIMER_LOC","Sense Primer Location:"},
			{"ASPRIMER_LOC","Anti-sense Primer Location:"},
			{"PREDESIGNED_BDR_TITLE","Evaluate"},
			{"PROBE_TM_DIFF_LBL", "Tm difference between the probes:"},
			};
	
	public static ResourceBundle getBundle(){
		return bundle;
	}
	
	/**
	 * Throws MissingResourceException for a key that is not in the table rather than returning
	 * null.
	 */
	public static String getValue(String name){
		return bundle.getString(name);
	}
	
	/**
	 * Returns the static array itself, not a copy, and ListResourceBundle reads its pairs from
	 * here.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
