/*
 * Supplies the English display strings and data-file names for the MethylTaqMan design screens as
 * a list-based resource bundle keyed by constant names. A static reference is filled by asking
 * ResourceBundle for this class's own fully qualified name, so the bundle found is an instance of
 * this class, and its key-value pairs come from the entries table through getContents. Callers
 * reach the strings through the static getValue or getBundle methods, never by constructing the
 * class. Several keys share one text (for example three length labels all read "Length:"), while
 * the unicode escape in the values renders the registered-trademark sign.
 */
package com.braderen.oligoproject.methyltaqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * 
 * This class holds the strings for the MethylTaq design package.
 * 
 *
 */
public class MethylTaqManBundle extends ListResourceBundle {

   /** Variable to hold a reference to the resource bundle object. */
   private static ResourceBundle bundle =
         ResourceBundle.getBundle("com.braderen.oligoproject.methyltaqman.MethylTaqManBundle");

   /** This two-dimensional array contains the String contents for this class. */
   static final Object[][] entries = { { "PRIMER_OUT_OF_LENGTH_RANGE_DIFF",
         "The Primer length range difference should be less than" },
         { "METHYLTQ_OUT_OF_LENGTH_RANGE_DIFF",
               "The MethyLight TaqMan\u00AE length range difference should be less than" },
         { "TAQMAN_LENGTH_RANGE_LBL", "Length:" }, { "PRIMER_LENGTH_RANGE_LBL", "Length:" },
         { "LENGTH_RANGE_LBL", "Length:" }, { "EVAL_TAQ_TITLE", "Evaluate MethyLight TaqMan\u00AE Probe" },
         { "OPT_PRIMER_CHKBOX", "Design Optimum Primers" }, { "SEQ_LBL", "Sequence" },
         { "LEN_LOC_LBL", "Length and Location" }, { "SPRIMER_LENGTH", "Sense Primer Length:" },
         { "SPRIMER_LOC", "Sense Primer Location:" }, { "ASPRIMER_LENGTH", "Anti-sense Primer Length:" },
         { "ASPRIMER_LOC", "Anti-sense Primer Location:" }, { "TAQMAN_LENGTH", "TaqMan\u00AE Length:" },
         { "TAQMAN_LOC", "TaqMan\u00AE Location:" }, { "TAQMAN_SEQ_LBL", "Probe Sequence:" },
         { "ADD_TAQ_BASES2", "bases for the TaqMan\u00AE." }, { "INPUT_BDR_TITLE", "Input type" },
         { "PREDESIGNED_BDR_TITLE", "Evaluate" }, { "PRIMER_SRCH_PARAM_BDR_TITLE", "Primer search parameters" },
         { "ALTMETHYLTAQMAN_DLG_TITLE", "All MethyLight TaqMan\u00AE Probes" },
         { "TAQMAN_SRCH_PARAM_BDR_TITLE", "MethyLight TaqMan\u00AE probe search parameters" },
         { "EVAL_METHYL_TAQ_PRIMER_FILE", "EvalMethylTqPrmP.dat" }, { "EVAL_TAQ_PRIMER_FILE", "EvalTqPrmP.dat" },
         { "TAQMAN_SEC_STRUCT_TITLE", "TaqMan\u00AE Secondary Structures" },
         { "TAQMAN_TM_ADDITIONAL_VAL_LBL", "Primer Tm + " },
         { "PRIMER_TM_REDUCTIONAL_VAL_LBL", "TaqMan\u00AE Probe Tm - " }, { "EVALUATE_LBL", "Evaluate:" },
         { "INPUT_TYPE_LBL", "Input Type:" }, { "TARGET_TM_LBL", "Tm:" },
         { "NO_OF_TAQMANS", "Alternate TaqMan\u00AE Probes:" }, { "EVAL_PRIMER_LBL", "Primer Pair" },
         { "EVAL_TAQMAN_LBL", "Probe Sequence" }, { "EVAL_BOTH_LBL", "Both" },
         { "TAQMAN_PRIMER_SEARCH_BDR_LBL", "Advanced TaqMan\u00AE probe parameters" },
         { "MAX_PRIMER_PROBE_DIST_LBL", "Maximum Bases between Primer and TaqMan\u00AE Probe:" },
         { "TAQMAN_OUTPUT_OPTION", "Output option" }, { "MUX_SETNAME_LBL", "Name:" },
         { "SENSE_STRAND_TYPE", "Sense" }, { "ANTI_SENSE_STRAND_TYPE", "Anti-sense" },
         { "SENSE_CPG_LBL", "Minimum No. of CpGs in Sense Primer:" },
         { "ANTISENSE_CPG_LBL", "Minimum No. of CpGs in Anti-sense Primer: " }, { "SEARCH_RANGE_LBL", "Search Range:" },
         { "SEARCH_RANGE_LBL_SENSE", "Sense:" }, { "SEARCH_RANGE_LBL_ANTISENSE", "Anti-sense:" },
         { "PROBE_CPG_LBL", "Minimum No. of CpGs in TaqMan\u00AE Probe:" },
         { "METHYL_TAQMAN_PROBE_DLG_TITLE", "MethyLight TaqMan\u00AE Probe Search" },
         { "METHYLTAQMAN_SEC_STRUCT_TITLE", "MethyLight TaqMan\u00AE Secondary Structures" },
         { "MULTIPLEX_METHYLTAQMAN_TITLE", "Multiplex MethyLight TaqMan\u00AE-Primers" },
         { "NO_OF_METHYLTAQMANS", "Alternate TaqMan\u00AE Probes:" },
         { "METHYLIGHT_NO_OF_TAQMANS", "Alternate MethyLight TaqMan\u00AE Assay:" },
         { "NO_OF_CPG_PROBE_LBL", "No. of CpGs in Probe:" },
         { "NO_OF_CPG_SENSE_PRIMER_LBL", "No. of CpGs in Sense Primer:" },
         { "NO_OF_CPG_ANTISENSE_PRIMER_LBL", "No. of CpGs in Anti-Sense Primer:" },
         { "BOTH_STRAND_TYPE", "Both" }, { "M_TAQ_BASES", "bases for the methylated probe sequence." },
         { "UM_TAQ_BASES", "bases for the unmethylated probe sequence." },
         { "UT_TAQ_BASES", "bases for the untreated probe sequence." },
         { "ADD_TAQ_BASES2_METHYLIGHT", "bases for the Probe" }, };


   /**
    * Returns the ResourceBundle object.
    * 
    * @return bundle : ResourceBundle object.
    */
   public static ResourceBundle getBundle() {
      // Hands back the one bundle loaded when the class was initialised, so every caller shares
      // the same instance and its lookup table rather than each getting a fresh copy.
      return bundle;
   }


   /**
    * This function returns the String for the given key.
    * 
    * @param key : used to get the specific property.
    * @return bundle.getString(key) : String for the corresponding key.
    */
   public static String getValue(final String key) {
      // Delegates to ResourceBundle.getString on the shared bundle; a key not in the entries table
      // throws MissingResourceException instead of returning null, so a caller must use one of the
      // exact key names, such as "TAQMAN_LOC", which yields "TaqMan® Location:".
      return bundle.getString(key);
   }


   /**
    * This function returns the two-dimensional array entries.
    * 
    * @return entries : a two dimensional array objects which has all the string
    *         values
    */
   @Override
   public Object[][] getContents() {
      // ListResourceBundle builds its key lookup from the pairs returned here, each inner array
      // holding a String key followed by its String value. The static array itself is returned, so
      // every instance of the bundle sees the same pairs.
      return entries;
   }
}
