/*
 * Holds the scorpion and beacon messages and service settings as key/value pairs in a
 * ListResourceBundle. A static lookup built from this class's own base name lets callers fetch any
 * entry through getValue or share the bundle through getRBInstance.
 */
package com.braderen.common.scorpion;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle for Scorpion related messages.
 */
public class ScorpionBundle extends ListResourceBundle {

    /**
     * Loaded once when the class is initialised; ResourceBundle finds this class by its full name
     * and reads its pairs through getContents.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.scorpion.ScorpionBundle");

    /**
     * Each row is a key and its text. Some texts are fragments that callers finish:
     * ScorpionDesigner appends the sequence length and ")." to BCN_ADD_ERR_SMLSEQ, and
     * BEACON_ERROR_CROSSDIMER ends at ">" ready for a value. BEACON_DG_LIM holds a number as text.
     */
    static final Object[][] itsGenralContents =
    {
        { "BEACON", "probe" },
        { "INSUFF_SENSE_DIFF", "Invalid SNP position, "
                                + "insufficient difference between sense primer and probe." },
        { "SNP_IN_SENSE_PRIMER", "No probe found: Sense primer overlaps selected SNP." },
        { "SNP_OUT_OF_AMPLICON", "No probe found: Selected SNP is outside the amplicon." },
        { "INSUFF_ANTI_DIFF", "Invalid SNP position, "
                               + "insufficient difference between anti-sense primer and probe." },
        { "SNP_IN_ANTI_PRIMER",  "No probe found: Anti-sense primer overlaps selected SNP." },
        { "SMALL_BEACON_AMPLICON", "Amplicon is too short to design probe." },
        { "PROBES_NOT_FOUND", "No qualifying probes found for this sequence." },
        { "CORNER_HAIRPIN_BOND_MSG", "No suitable probe found: "
                        + "Rejected due to complementary bases at the end." },
        { "USER_OFFLINE", "Connection with the server could not be established, " +
        	"check the network connection." },
        { "IO_EXCEPTION", "Error in downloading, request could not be processed by " +
            "the server, try again later."
        },
        { "BEACON_ERROR_CROSSDIMER", "No suitable probe found: Failed in multiplexing (Cross Dimer \u0394G >" },
        { "BEACON_DG_LIM", "-6.0" },
        { "KCAL_LBL", "-kcal/mol" },
        { "QUIKFOLD_RESULT_URL",
            "http://frontend.bioinfo.rpi.edu/applications/mfold/" + "results/mfoldq/" },
        { "QUIKFOLD_RESULT_EXT", ".out.html" },
        { "QUIKFOLD_CGI_URL", "http://frontend.bioinfo.rpi.edu/" + "applications/mfold/"
                + "cgi-bin/quikfold-3.1.cgi?UNITS=mM&NA=Fold+DNA" },
        { "NASBA_QUIKFOLD_CGI_URL",
                "http://frontend.bioinfo.rpi.edu/applications/mfold/"
                + "cgi-bin/quikfold-3.1.cgi?PERCENT=100&UNITS=mM&NA=Fold+DNA" },        
        { "QUIKFOLD_PAGE_URL",
            "http://www.bioinfo.rpi.edu/applications/mfold/" + "old/rna/form3.cgi" },
        { "BCN_ADD_ERR_SMLSEQ", "Beacon could not be added. Sequence length is too short (" },
        { "SMALL_MANUAL_SCORPION_AMPLICON",
                "Amplicon is too short to add scorpion." },
        { "SCORPION_NOT_FOUND_IN_AMPL",
                "The specified probe sequence could not be found in the selected amplicon." },
        { "SCORPION_NOT_FOUND",
        		"Selected probe is not complimentary to the template." },
       { "PROBE_FAIL_IN_TM", "The probe does not meet Beacon Tm criteria." },
       { "PROBE_FAIL_STRUCTURE",
                "The probe does not fold into a proper Beacon hairpin." },                             

    };

    /**
     * ResourceBundle.getBundle needs a public no-argument constructor to create the bundle.
     */
    public ScorpionBundle() {
    }

    public static ResourceBundle getRBInstance() {
        return bundle;
    }

    /**
     * getString throws MissingResourceException for a key that is not listed.
     */
    public static String getValue(String key) {
        return bundle.getString(key);
    }

    /**
     * An override of the abstract method. Returns the contents of this
     * bundle.
     */
    public Object[][] getContents() {
        // Returns the shared array itself, so changes made by a caller would be seen by every
        // later lookup.
        return itsGenralContents;
    }
}
