/*
 * Supplies the beacon module's message texts and settings as a list resource bundle. getContents
 * hands back a fixed key/value table, and the static helpers look keys up through one bundle that
 * is loaded under this class's own name when the class initialises. The folding fetcher reads
 * server addresses and fixed query parameters from it, and the other entries hold user messages
 * and a limit value. Some messages are fragments that callers complete, such as texts ending in an
 * open parenthesis or a comparison sign.
 */
package com.braderen.common.beacon;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>Title: BeaconBundle</p>
 * <p>Description: This class contains the string resources for the beacon module.</p>
 */

public class BeaconBundle extends ListResourceBundle
{
    /**
     * Loaded during static initialisation by asking ResourceBundle for this class's own base name,
     * so the lookup resolves to this class (or a locale-specific variant of it) and reads its
     * entries through getContents. A failure here surfaces as an error while the class loads.
     */
    private static ResourceBundle bundle =
        ResourceBundle.getBundle( "com.braderen.common.beacon.BeaconBundle" );

    /**
     * Each row is a String key followed by its String value. The cross dimer and short sequence
     * messages stop mid-sentence, so the caller has to append the number and closing text itself.
     */
    static final Object[][] itsGenralContents = {
        {
            "BEACON", "beacon"}
        ,
        {
            "INSUFF_SENSE_DIFF",
            "Invalid SNP position, insufficient difference between sense primer and beacon."
        }
        ,
        {"SNP_IN_SENSE_PRIMER",
        "No beacon found: Sense primer overlaps selected SNP."}
        ,

        {"SNP_OUT_OF_AMPLICON",
        "No beacon found: Selected SNP is outside the amplicon."}
        ,
        {"INSUFF_ANTI_DIFF",
        "Invalid SNP position, insufficient difference between anti-sense primer and beacon."}
        ,

        {"SNP_IN_ANTI_PRIMER",
        "No beacon found: Anti-sense primer overlaps selected SNP."}
        ,
        {"SMALL_BEACON_AMPLICON", "Amplicon is too short to design beacon."},

        {"PROBES_NOT_FOUND", "No qualifying beacons found for this sequence."}
        ,

        {"CORNER_HAIRPIN_BOND_MSG",
        "No suitable beacon found: Rejected due to complementary bases at the end."}
        ,
        {"USER_OFFLINE",
        "Connection with the server could not be established, check the network connection."}
        ,
        {"IO_EXCEPTION",
        "Error in downloading, request could not be processed by the server, try again later."}
        , {"BEACON_ERROR_CROSSDIMER",
        "No suitable beacon found: Failed in multiplexing (Cross Dimer \u0394G >"},

        {"BEACON_DG_LIM", "-6.0"}
        ,

        {"KCAL_LBL", "-kcal/mol"}
        ,
{"QUIKFOLD_RESULT_URL","http://www.bioinfo.rpi.edu/applications/mfold/old/mfoldq/"},
 {"QUIKFOLD_RESULT_EXT", ".out.html"},
 {"QUIKFOLD_CGI_URL", "http://www.bioinfo.rpi.edu/applications/mfold/old/cgi-bin/nph-quikfold-3.1.cgi?T=55&NA_CONC=100&MG_CONC=3.0&UNITS=mM&NA=Fold+DNA"},
 {"QUIKFOLD_CGI_URL_NEW","fold/servlet/com.braderen.tempstruct.services.TemplateStructServlet?T=55&NA_CONC=100&MG_CONC=3.0&UNITS=mM&NA=Fold+DNA"},
{"BCN_ADD_ERR_SMLSEQ",
      "Beacon could not be added. Sequence length is too short ("},
      {"SMALL_MANUUAL_BEACON_AMPLICON",
       "Amplicon is too short to add beacon."},
       {"BEACON_NOT_FOUND_IN_AMPL",
       "The specified beacon sequence could not be found in the selected amplicon."},
        {"BEACON_NOT_FOUND",
        "The specified beacon sequence could not be found in the selected sequence."},
		{"BEACON_NOT_COMPATIABLE_IN_AMPL", "The beacon and primers are not compatible with each other.\nDisplay beacon properties?"},
		{"BEACON_NOT_COMPATIBLE_STATUS_MSG", "The beacon and primers are not compatible with each other."},
		{"NASBA_QUIKFOLD_CGI_URL_POST_METHOD", "http://frontend.bioinfo.rpi.edu/applications/" +
                                                                                                     "mfold/cgi-bin/quikfold-3.1.cgi"},
		{"NASBA_QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS", "PERCENT=100&UNITS=mM&NA=Fold+DNA"},
		{"QUIKFOLD_CGI_URL_POST_METHOD", "http://frontend.bioinfo.rpi.edu/applications/mfold/cgi-bin/quikfold-3.1.cgi"},
		{"QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS", "UNITS=mM&NA=Fold+DNA"},
		{"QUIKFOLD_PAGE_URL","http://www.bioinfo.rpi.edu/applications/mfold/old/rna/form3.cgi"},
		{"SMALL_AMPLICON", " Minimum probe length exceeds amplicon length."},
		{"SMALL_SEQ","Sequence length is too short to design NEAT probes."},
		{"T7RNAPOLYMERASE", "AATTCTAATACGACTCACTATAGGG"},
    };
    /**
     * Returns the shared bundle built at class initialisation, for callers that need the full
     * ResourceBundle API rather than single lookups.
     */
    public static ResourceBundle getRBInstance()
    {
        return bundle;
    }

    /**
     * Gives no default: ResourceBundle.getString throws MissingResourceException for an unknown
     * key and NullPointerException for a null one.
     */
    public static String getValue( String aKey )
    {
        return bundle.getString( aKey );
    }

    /**
     * Called by ListResourceBundle to build its lookup table; it returns the static array itself
     * rather than a copy.
     */
    public Object[][] getContents()
    {
        return itsGenralContents;
    }
}
