package com.braderen.oligoproject.taqman;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TaqManBundle extends ListResourceBundle {

    /**
     * Loaded once, during class initialisation. getBundle instantiates this class by name and
     * reads getContents, so the public no-argument constructor must remain.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.taqman.TaqManBundle");

    /**
     * Each row is a key and its value. Lookups by key are exact and case-sensitive, and several
     * keys share the text "Length:" while staying separate entries.
     */
    static final Object[][] contents = {
            {"PRIMER_OUT_OF_LENGTH_RANGE_DIFF", "The Primer length range difference should be less than"},
            {"TAQMAN_OUT_OF_LENGTH_RANGE_DIFF", "The TaqMan\u00AE length range difference should be less than"},
            {"TAQMAN_LENGTH_RANGE_LBL", "Length:"},
            {"PRIMER_LENGTH_RANGE_LBL", "Length:"},
            {"LENGTH_RANGE_LBL", "Length:"},
            { "EVAL_TAQ_TITLE", "Predesigned TaqMan\u00AE Probe Assay"},
            {"OPT_PRIMER_CHKBOX","Design Optimum Primers"},
            {"SEQ_LBL", "Sequence"},
            {"LEN_LOC_LBL", "Length and Location"},
            {"SPRIMER_LENGTH","Sense Primer Length:"},
            {"SPRIMER_LOC","Sense Primer Location:"},
            {"ASPRIMER_LENGTH","Anti-sense Primer Length:"},
            {"ASPRIMER_LOC","Anti-sense Primer Location:"},
            { "TAQMAN_LENGTH","TaqMan\u00AE Length:"},
            { "TAQMAN_LOC","TaqMan\u00AE Location:"},
            { "TAQMAN_SEQ_LBL","Probe Sequence:"},
            {"ADD_TAQ_BASES2","bases for the TaqMan\u00AE."},
            {"INPUT_BDR_TITLE", "Input type"},
            {"PREDESIGNED_BDR_TITLE", "Evaluate"},
            {"PRIMER_SRCH_PARAM_BDR_TITLE", "Primer search parameters"},
            {"TAQMAN_SRCH_PARAM_BDR_TITLE", "Standard/LNA\u2122 TaqMan\u00AE probe search parameters"},
            { "LNA_TAQMAN_SRCH_PARAM_BDR_TITLE", "LNA\u2122 TaqMan\u00AE probe search parameters"},
            {"EVAL_TAQ_PRIMER_FILE", "EvalTqPrmP.dat"},
            {"TAQMAN_SEC_STRUCT_TITLE", "TaqMan\u00AE Secondary Structures"},
            {"TAQMAN_TM_ADDITIONAL_VAL_LBL", "Primer Tm + "},
            {"PRIMER_TM_REDUCTIONAL_VAL_LBL", "TaqMan\u00AE Probe Tm - "},
            {"EVALUATE_LBL", "Predesigned:"},
            {"INPUT_TYPE_LBL", "Input Type:"},
            {"TARGET_TM_LBL", "Tm:"},
            {"NO_OF_TAQMANS", "Alternate TaqMan\u00AE Probes:"},
            {"EVAL_PRIMER_LBL", "Primer Pair"},
            {"EVAL_TAQMAN_LBL", "Probe Sequence"},
            {"EVAL_BOTH_LBL","Both"},
            {"EVAL_SENSE_PRIMER_LBL","Sense Primer"},
            {"EVAL_ANTISENSE_PRIMER_LBL","Anti-sense Primer"},
            { "TAQMAN_PRIMER_SEARCH_BDR_LBL","Advanced TaqMan\u00AE probe parameters"},
            {"MAX_PRIMER_PROBE_DIST_LBL","Maximum Bases between Primer and TaqMan\u00AE Probe:"},
            {"LNA_BASE_NUM_LBL","No. of LNA\u2122 bases:"},
            {"LNA_FREQUENCY_LBL","LNA\u2122 base every"},
             {"LNA_PHASE_LBL","LNA\u2122 free region on each end:"},
            {"LNA_BASE_LBL","bases"},
            {"TAQMAN_OUTPUT_OPTION","Output option"},
            {"MUX_SETNAME_LBL","Name:"},
            {"TAQMAN_JUNCTION_LENGTH_RANGE_LBL","TaqMan\u00AE Length:"},
            { "TAQMAN_JUNCTION_PRIMER_LENGTH_RANGE_LBL", "Primer Length:"},
    };

    public TaqManBundle() {
    }

    public static ResourceBundle getTaqManBundle() {
        return bundle;
    }

    /**
     * ResourceBundle.getString throws MissingResourceException for an unknown key and
     * NullPointerException for a null key, so callers must use keys present in contents.
     */
    public static String getValue(String key) {
        return bundle.getString(key);
    }

    public static void main(String[] args) {

    }

    /**
     * ListResourceBundle calls this when the bundle is first loaded and builds its lookup table
     * from the returned rows.
     */
    public Object[][] getContents() {
        return contents;
    }
}
