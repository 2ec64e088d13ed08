/*
 * Supplies the FRET module's interface strings as a list resource bundle: dialog and border
 * titles, field labels, checkbox captions, messages and a data file name, each keyed by an
 * identifier. A static bundle is loaded once, when the class initialises, by passing this class's
 * own name to ResourceBundle. getValue and getRBInstance both read through that static bundle, so
 * callers never build it themselves.
 */
package com.braderen.oligoproject.fret;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class FRETMenuBundle extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle picks a locale-specific variant of this class if one exists, and
     * otherwise uses this class, whose getContents supplies the pairs. If no bundle can be found
     * at all, the class fails to initialise.
     */
    private static ResourceBundle itsResourceBundle =
            ResourceBundle.getBundle("com.braderen.oligoproject.fret.FRETMenuBundle");

    /**
     * Each row holds a key and its value, and keys must be unique. Values are returned exactly as
     * written, including the spacing inside FILLER and the trailing spaces in the Tm labels.
     */
    static final Object[][] itsGenralContents =
    {
        {"CROSS_DIMER_LBL_3End", "Cross Dimer Maximum ΔG (3' End):"},
        {"CROSS_DIMER_LBL_Internal", "Cross Dimer Maximum ΔG (Internal):"},
        {"HAIRPIN_INT__LBL", "Hairpin Maximum  ΔG (Internal):"},
        {"HAIRPIN_3End__LBL", "Hairpin Maximum  ΔG (3' End):"},
        {"SELF_DIMER_LBL_3End", "Self Dimer Maximum  ΔG (3' End):"},
        {"SELF_DIMER_LBL_INTERNAL", "Self Dimer Maximum  ΔG (Internal):"},
        {"MULTIPLEX_MAX_DG_INTERNAL", "Multiplex Maximum  ΔG:"},
        {"AVOID_GBASE", "Avoid G base at fluorophore end"},
        {"FRET_PROBE_DLG_TITLE", "FRET Probe Search"},
        {"EVAL_FRET_PROBE_DLG_TITLE", "Evaluate FRET Probe"},
        {"PRIMER_LEN_RANGE_LBL", "Length:"},
        {"AMP_LEN_LBL", "Amplicon Length:"},
        {"PRIMER_TARGET_TM_LBL", "Tm:"},
        {"SEARCH_RANGE_LBL", "Search Range:"},
        {"SEARCH_LOCATION", "Search Location:"},
        {"PROBE_PARMETER_TITLE", "Probe parameters"},
        {"PRIMER_PARAMETER_TITLE", "Primer parameters"},
        {"ALT_FRET_PROBE_LBL", "Alternate FRET Probes:"},
        {"FRET_SEARCH_PARAM", "fretp.dat"},
        {"FILLER", "           "},
        {"OUTPUT_SENSE_FRET", "Design Sense FRET Probes"},
        {"OUTPUT_ANTISENSE_FRET", "Design Anti-sense FRET Probes"},
        {"PRIMER_TM_PLUS", "Primer Tm +"},
        {"SEARCH_LOC", "Search Location"},
        {"SEARCH_RANGE", "Search Range"},
        {"VIEW_ALT_PRIMERS", "Alternate Primers"},
        {"VIEW_ALT_FRET", "Alternate FRET"},
        {"EXP_FRET_TITLE", "Export FRET Results"},
        {"EXP_FRET_PROBE_BORDER_TITLE", "FRET Probe"},
        {"MUX_DG_CHKBOX", "Multiplex DG"},
        {"MUX_BONDS_CHKBOX", "Multiplex Bonds"},
        {"MUX_DG", "Multiplex DG"},
        {"MUX_BONDS", "Multiplex Bonds"},
        {"ADV_PRIMER_PARAM_BORDER", "Advanced primer parameters"},
        {"ADV_PRIMERPAIR_PARAM_BORDER", "Advanced primer pair parameters"},
        {"FRET_PROBE_TITLE", "All FRET probes"},
        {"SENSOR_PROBE", "Sensor Probe"},
        {"ANCHOR_PROBE", "Anchor Probe"},
        {"PROBE1", "Probe 1"},
        {"PROBE2", "Probe 2"},
        {"MUTANT_SENSOR", "Mutant Sensor"},
        {"WILD_SENSOR", "Wild Sensor"},
        {"ANCHOR", "Anchor"},
        {"ADV_PROBE_PARAM_BORDER", "Advanced probe parameters"},
        {"FRET_SEC_STRUCT_TITLE", "FRET Probes Secondary Structures"},
        {"NO_FRET_OPT_PRIMER_MSG", "No Suitable Primer-pair found."},
        {"ADD_FRET_BASES2", "bases for the FRET."},
        {"PRIMER_OUT_OF_LENGTH_RANGE_DIFF", "The Primer length range difference should be less than"},
        {"FRET_OUT_OF_LENGTH_RANGE_DIFF", "The FRET length range difference should be less than"},
        {"EVALUATE_LBL", "Evaluate:"},
        {"SPRIMER_LENGTH", "Sense Primer Length:"},
        {"ASPRIMER_LENGTH", "Anti-sense Primer Length:"},
        {"FRET_LENGTH", "FRET Probe Length:"},
        {"FRET_TM_ADDITIONAL_VAL_LBL", "Primer Tm + "},
        {"PRIMER_TM_REDUCTIONAL_VAL_LBL", "FRET Probe Tm -   "},
        {"SPRIMER_LOC", "Sense Primer Location:"},
        {"ASPRIMER_LOC", "Anti-sense Primer Location:"},
        {"PREDESIGNED_BDR_TITLE", "Evaluate"},
        {"PROBE_TM_DIFF_LBL", "Tm difference between the probes:"},
    };

    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**
     * getString throws MissingResourceException for an unknown key instead of returning null.
     */
    public static String getValue(String id) {
        return itsResourceBundle.getString(id);
    }

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
     * first needs its lookup table.
     */
    public Object[][] getContents() {
        return itsGenralContents;
    }
}
