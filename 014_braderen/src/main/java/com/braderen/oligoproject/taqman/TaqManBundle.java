/*
 * Supplies display texts for the TaqMan screens as a list resource bundle keyed by string. A
 * static field loads the bundle by this class's own name for the default locale when the class
 * initializes. The static getters read from that one instance, while getContents feeds the
 * key-value rows to ListResourceBundle.
 */
package com.braderen.oligoproject.taqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TaqManBundle extends ListResourceBundle{
	
	private static ResourceBundle itsResourceBundle = 
		ResourceBundle.getBundle("com.braderen.oligoproject.taqman.TaqManBundle");
	

	static final Object[][] itsGenralContents = {
				
				{"PRIMER_OUT_OF_LENGTH_RANGE_DIFF","The Primer length range difference should be less than"},
				{"TAQMAN_OUT_OF_LENGTH_RANGE_DIFF","The TaqMan\u00AE length range difference should be less than"},
		   	    
				{"TAQMAN_LENGTH_RANGE_LBL","TaqMan\u00AE Length:"},
				{"PRIMER_LENGTH_RANGE_LBL","Primer Length:"},
								
				{"LENGTH_RANGE_LBL","Length:"},							
				{"EVAL_TAQ_TITLE", "Predesigned TaqMan\u00AE"},
				{"OPT_PRIMER_CHKBOX", "Design Optimum Primers"},
				{"SEQ_LBL", "Sequence"},
				{"LEN_LOC_LBL", "Length and Location"},
				{"SPRIMER_LENGTH", "Sense Primer Length:"},
				{"SPRIMER_LOC", "Sense Primer Location:"},
				{"ASPRIMER_LENGTH", "Anti-sense Primer Length:"},
				{"ASPRIMER_LOC", "Anti-sense Primer Location:"},
				{"TAQMAN_LENGTH", "TaqMan\u00AE Length:"},
				{"TAQMAN_LOC", "TaqMan\u00AE Location:"},
				{"TAQMAN_SEQ_LBL","TaqMan\u00AE:"},
				{"ADD_TAQ_BASES2","bases for the TaqMan\u00AE."},
				{"INPUT_BDR_TITLE", "Input type"},
				{"PREDESIGNED_BDR_TITLE", "Evaluate"},
				{"PRIMER_SRCH_PARAM_BDR_TITLE","Primer search parameters"},   
				{"TAQMAN_SRCH_PARAM_BDR_TITLE","TaqMan\u00AE Probe search parameters"},
				{"EVAL_TAQ_PRIMER_FILE","EvalTqPrmP.dat"}, 
				{"TAQMAN_SEC_STRUCT_TITLE","TaqMan\u00AE Secondary Structures"},
				{"TAQMAN_TM_ADDITIONAL_VAL_LBL","Primer Tm + "},
				{"PRIMER_TM_REDUCTIONAL_VAL_LBL","TaqMan\u00AE Tm - "},
				{"EVALUATE_LBL","Evaluate:"},
				{"INPUT_TYPE_LBL","Input Type:"},
				{"TARGET_TM_LBL","Tm:"},
				{"NO_OF_TAQMANS","Alternate TaqMan\u00AE: Probe"},
				{"EVAL_PRIMER_LBL","Primer pair"},
				{"EVAL_TAQMAN_LBL","TaqMan\u00AE Probes"},	
				{"EVAL_BOTH_LBL","Both"},
				
				{"TAQMAN_PRIMER_SEARCH_BDR_LBL","Advanced TaqMan\u00AE parameters"},
				{"MAX_PRIMER_PROBE_DIST_LBL","Maximum Bases between Primer and TaqMan\u00AE:"},
				{"MUX_SETNAME_LBL","Name:"},


													   				   						   	    
				// keys the 027 screens read (rows of the 027 copy of this bundle)
				{"EVAL_ANTISENSE_PRIMER_LBL","Anti-sense Primer"},
				{"EVAL_SENSE_PRIMER_LBL","Sense Primer"},
				{"LNA_BASE_LBL","bases"},
				{"LNA_BASE_NUM_LBL","No. of LNA\u2122 bases:"},
				{"LNA_FREQUENCY_LBL","LNA\u2122 base every"},
				{"LNA_PHASE_LBL","LNA\u2122 free region on each end:"},
				{"TAQMAN_OUTPUT_OPTION","Output option"},
			    };
	/**
	 * Returns the shared instance loaded at class initialization, not a new lookup per call.
	 */
	public static ResourceBundle getRBInstance(){
	   return itsResourceBundle;
	}
	
	/**
	 * Throws MissingResourceException for a key absent from the bundle; every value here is a
	 * String, so getString does not fail on type.
	 */
	public static String getValue(String key){
	   return itsResourceBundle.getString(key);	
	}	
	
	/**
	 * Returns the array itself, not a copy.
	 */
	public Object[][] getContents(){
	   return itsGenralContents;
	}
	
	
	public static void main(String[] args){
	}	
}
