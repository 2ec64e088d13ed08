/*
 * Supplies the English display strings for the Scorpions primer search and evaluation dialogs as a
 * list resource bundle. A static field loads the bundle by this class's own fully qualified name,
 * so that lookups for the default locale end at this class's contents table. The two static
 * accessors hand callers either that shared bundle or a single string from it.
 */
package com.braderen.oligoproject.scorpion;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ScorpionBundle extends ListResourceBundle {
	
	/**
	 * Loaded once when the class initialises. getBundle builds its own instance of this class
	 * through the public no-argument constructor, so the name string must match this package and
	 * class exactly.
	 */
	private static ResourceBundle bundle 
	=ResourceBundle.getBundle("com.braderen.oligoproject.scorpion.ScorpionBundle");
	public static ResourceBundle getResources()
	{
		return bundle;
	}
	/**
	 * Reads the string for key from the shared bundle; an unknown key raises
	 * MissingResourceException instead of returning null.
	 */
	public static String getValue(String key)
	{
		return bundle.getString(key);
	}
	
	/**
	 * ListResourceBundle calls this to build its key lookup, so every instance shares the one
	 * static table.
	 */
	@Override
	public Object[][] getContents(){
        return contents;
    }
    
    static final Object[][] contents =
    {
    	{"SCORPION_DLG_TITLE","Scorpions\u00ae Primer Search"},
    	{"PRIMER_LEN_RANGE_LBL","Length:"},
    	{"AMP_LEN_LBL","Amplicon Length:"},
    	{"OUTPUT_ANTISENSE_PROBE","Design Anti-sense Probe"},
    	{"PRIMER_TARGET_TM_LBL","Tm:"},
    	{"PRIMER_TARGET_TA_LBL","Ta:"},
    	{"SEARCH_RANGE_LBL","Search Range:"},
   		{"SEARCH_LOCATION","Search Location:"},
    	{"PRIMER_PARAMETER_TITLE","Primer parameters"},
    	{"PROBE_PARAMETER_TITLE","Probe parameters"},
    	{"SEARCH_LOC","Search Location"},
        {"SEARCH_RANGE","Search Range"},
    	{"PROBE_LENGTH_RANGE_LBL","Probe Length:"},
    	{"PROBE_TARGET_TM_LBL","Probe Tm:"},
    	{"BEACON_TARGET_TM_LBL","Beacon Tm:"},
		{"EMAIL_LBL","E-mail Address:"},
		{"STEM_SEQUENCE_LBL","Stem Sequences:"},
		{"NO_OF_SCORPIONS","Alternate Scorpions\u00ae per sequence:"},
		{"OUTPUT_SENSE","Design Sense Probe"},
		{"OUTPUT_ANTISENSE","Design Anti-sense Probe"},
        {"EVAL_SCORPION_TITLE","Predesigned Scorpions\u00ae Primers"},
		{"EVALUATE_BDR_TITLE","Evaluate"},
		{"EVAL_PRIMER_LBL","Primer Pair"},
		{"EVAL_PROBE_LBL","Probe Sequence"},
		{"EVAL_BOTH_LBL","Both"},
    	{"ADD_TAQ_BASES2","bases for the Probe."},
    	{"STANDARD_PRIMER_LBL","Standard Primer Sequence:"},
    	{"SCORPION_PRIMER_LBL","Scorpions\u00ae Primer Sequence:"},
		{"SCORPION_SEQ_LBL","Probe Sequence:"},
		{"EVALUATE_LBL","Predesigned:"},
		{"STEM_LEN_LBL","Stem Length:"},
		{"STEM6_LBL","6"},
		{"STEM7_LBL","7"},
		{"STEM8_LBL","8"},
		{"EVAL_SCORPION_PRIMER_FILE","EvalScorpPrmP.dat"},
		{"CROSS_DIMER_LBL_3End","Cross Dimer Maximum \u0394G (3' End):"},
		{"CROSS_DIMER_LBL_Internal","Cross Dimer Maximum \u0394G (Internal):"},
		{"HAIRPIN_INT__LBL","Hairpin Maximum  \u0394G (Internal):"},
		{"HAIRPIN_3End__LBL","Hairpin Maximum  \u0394G (3' End):"},
		{"SELF_DIMER_LBL_3End","Self Dimer Maximum  \u0394G (3' End):"},
		{"SELF_DIMER_LBL_INTERNAL","Self Dimer Maximum  \u0394G (Internal):"},
		{"MULTIPLEX_MAX_DG_INTERNAL","Multiplex Maximum  \u0394G:"},
		{"AVOID_GBASE","Avoid G base at fluorophore end"},
		{"ADV_PRIMER_PARAM_BORDER","Advanced primer parameters"},
		{"ADV_PRIMERPAIR_PARAM_BORDER","Advanced primer pair parameters"},
		{"MUX_DG_CHKBOX","Multiplex DG"},
		{"MUX_BONDS_CHKBOX","Multiplex Bonds"},
		{"MUX_DG","Multiplex DG"},
		{"MUX_BONDS","Multiplex Bonds"},
		{"ADV_PROBE_PARAM_BORDER","Advanced probe parameters"},
		{"FILLER","       "},
		{"DISTANCE_BTN_SCORP_PRIMER_PROBE","Distance between Scorpions\u00ae primer and probe:"},
		{"EXP_SCOR_PROBE_BORDER_TITLE","Scorpions\u00ae"},
		{"VIEW_SCORPION_DLG_TITLE","View Scorpions\u00ae"},
		{"DG_CHKBX_LBL","Determine \u0394G and Tm for Probe Target Hybrid"},
		{"DG_RANGE_LBL","\u0394G for Probe Target Hybrid:"},
		{"DG_TO_LBL","To:"},
	   	{"DG_KCAL_LBL","-kcal/mol"},
    };
}
