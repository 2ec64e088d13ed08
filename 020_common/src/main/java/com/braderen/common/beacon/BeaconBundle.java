/*
 * Serves a fixed table of user-facing messages and settings as a Java resource bundle. getContents
 * supplies key/value rows to ListResourceBundle, while the static field asks
 * ResourceBundle.getBundle to load the bundle by this class's own fully qualified name.
 * getRBInstance and getValue then hand out that one shared bundle, so callers look up text with
 * getValue(key) rather than creating the class themselves.
 */
package com.braderen.common.beacon;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class BeaconBundle extends ListResourceBundle {
    /**
     * getBundle runs once, during class initialization, with the default locale; it finds this
     * class by name and creates an instance through the implicit public no-argument constructor,
     * and a locale-specific class named like BeaconBundle_xx on the classpath would be chosen
     * before this one.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.beacon.BeaconBundle");

    /**
     * Every call returns the same bundle loaded at class initialization, so lookups through it and
     * through getValue always agree.
     */
    public static ResourceBundle getRBInstance() {
        return bundle;
    }
    // To get Value for particular key
    public static String getValue(String key) {
        // getString throws MissingResourceException for a key absent from the table and
        // NullPointerException for a null key; it would throw ClassCastException for a non-String
        // value, but every value in the table is a String.
        return bundle.getString(key);
    }
    /**
     * Each row is a {key, value} pair; ListResourceBundle rejects a null key or value when it
     * builds its lookup. Numbers such as the "-6.0" entry are stored as text, so callers must
     * parse them. Values like "... (Cross Dimer ΔG >" and "... too short (" end mid-phrase, so
     * they only read correctly with further text after them. The *_POST_METHOD entries hold the
     * same address as the matching CGI URL without its query, and the *_FIXED_PARAMS entries hold
     * that query separately.
     */
    static final Object[][] itsGenralContents = new Object[][]{
                                                              {"BEACON", "beacon"},
                                                              {"INSUFF_SENSE_DIFF", "Invalid SNP position, insufficient difference between sense primer and beacon."},
                                                              {"SNP_IN_SENSE_PRIMER", "No beacon found: Sense primer overlaps selected SNP."},
                                                              {"SNP_OUT_OF_AMPLICON", "No beacon found: Selected SNP is outside the amplicon."},
                                                              {"INSUFF_ANTI_DIFF", "Invalid SNP position, insufficient difference between anti-sense primer and beacon."},
                                                              {"SNP_IN_ANTI_PRIMER", "No beacon found: Anti-sense primer overlaps selected SNP."},
                                                              {"SMALL_BEACON_AMPLICON", "Amplicon is too short to design beacon."},
                                                              {"PROBES_NOT_FOUND", "No qualifying beacons found for this sequence."},
                                                              {"CORNER_HAIRPIN_BOND_MSG",
                                                              "No suitable beacon found: Rejected due to complementary bases at the end."},
                                                              {"USER_OFFLINE", "Connection with the server could not be established" +
                                                                              ", check the network connection."},
                                                              {"IO_EXCEPTION", "Error in downloading, request could not" +
                                                                              " be processed by the server, try again later."},
                                                              {"BEACON_ERROR_CROSSDIMER", "No suitable beacon found: Failed in multiplexing" +
                                                                                          " (Cross Dimer ΔG >"},
                                                              {"BEACON_DG_LIM", "-6.0"},
                                                              {"KCAL_LBL", "-kcal/mol"},
                                                              {"QUIKFOLD_RESULT_URL", "http://frontend.bioinfo.rpi.edu/applications/mfold/results/mfoldq/"},
                                                              {"QUIKFOLD_RESULT_EXT", ".out.html"},
                                                              {"QUIKFOLD_CGI_URL", "http://frontend.bioinfo.rpi.edu/applications/mfold/cgi-bin/quikfold-3.1.cgi?UNITS=mM&NA=Fold+DNA"},
                                                              {"QUIKFOLD_CGI_URL_POST_METHOD", "http://frontend.bioinfo.rpi.edu/applications/mfold/cgi-bin/quikfold-3.1.cgi"},
                                                              {"QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS", "UNITS=mM&NA=Fold+DNA"},
                                                              {"NASBA_QUIKFOLD_CGI_URL", "http://frontend.bioinfo.rpi.edu/applications/mfold/cgi-bin/quikfold-3.1.cgi?PERCENT=100&UNITS=mM&NA=Fold+DNA"},
                                                              {"NASBA_QUIKFOLD_CGI_URL_POST_METHOD", "http://frontend.bioinfo.rpi.edu/applications/" +
                                                                                                     "mfold/cgi-bin/quikfold-3.1.cgi"},
                                                              {"NASBA_QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS", "PERCENT=100&UNITS=mM&NA=Fold+DNA"},
                                                               {"QUIKFOLD_PAGE_URL", "http://www.bioinfo.rpi.edu/applications/mfold/old/rna/form3.cgi"},
                                                               {"BCN_ADD_ERR_SMLSEQ", "Beacon could not be added. Sequence length " +
                                                                                      "is too short ("},
                                                              {"SMALL_MANUUAL_BEACON_AMPLICON", "Amplicon is too short to add beacon."},
                                                              {"BEACON_NOT_FOUND_IN_AMPL", "The specified beacon sequence could not be found" +
                                                                                           " in the selected amplicon."},
                                                              {"BEACON_NOT_FOUND", "Specified Beacon sequence could not be found in the template."},

                                                              {"T7RNAPOLYMERASE", "AATTCTAATACGACTCACTATAGGG"},
                                                              {"EVAL_ONLY_SENSE_BEACON_NASBA", "While evaluating Beacons for NASBA, " +
                                                                                               "please add sense Beacons only."}
    };

    /**
     * ListResourceBundle reads this array to build its key lookup; it is returned directly, not
     * copied, and it is the same static array for every instance.
     */
    public Object[][] getContents() {
        return itsGenralContents;
    }
}
