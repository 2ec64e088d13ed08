package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Title: 			ADFileBundle <br>
 * Description: 	Resource bundle. Contains the entries for data file names, file extensions and help indexes for PrimerPlex.<br>
 */
public class ADFileBundle extends ListResourceBundle
{
    /** Instance of the resource bundle. */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.ad.ADFileBundle");

    /** File name and help index resource contents. */
    static final Object[][] itsGenralContents = 
    {
    	//Each sub-array contains {<hash key>, <replaced string value for hash key>}
        {"ACTIVATION_INFO_FILE", "PrimerPlex.dat"},

        {/** Name of data file which stores the application specific information(like Recents,sizes).*/ "HISTORY_FILE", "PPProperties.dat"},

        {/** File extension of the primerplex project files*/ "PROJ_EXT", "ppp"},

        {/** Default directory in which primerplex will create the project files*/ "DEFAULT_PROJ_DIR", "PPProjects"},

        //JNLP related parameters begin here
        {"JWS_FOLDER", "Java Web Start"},

        {"JWS_RESOURCES_FOLDER", "resources"},

        //JNLP related parameters end here
        
        {/** Image used for the Launch Tour button*/ "LAUNCH_TOUR_IMAGE", "images/Play_tour.gif"},

        {/** Help set file of the application*/ "AD_HELPFILE", "Primerplexhelp.hs"},

        //Help index string related to application

        { "INTERNET_SET_HELP_INDEX", "Internet_Settings"},

        //Help index regarding the BLAST tab's option
        {"BLAST_Search_Parameters", "BLAST_Search_Parameters"},

        {"BLAST_ADV_HELP_INDEX", "Advanced_Options"},

        {"BLAST_LOCAL_HELP_FILE", "Troubleshooting.htm#Specify_valid_Server_name_IP_address_"},
        
        {"BLAST_LOCAL_GENOME_HELP_FILE", "BLAST_Search_Parameters.htm#Local_BLAST"},

        {"BLAST_CHOMOLOGY_HELP_INDEX", "View_Cross_Homology"},

        {"ADDSNP_HELP_INDEX", "Add_SNP"},

        //Help index regarding the primer search tab's option

        {"PRIMER_HELP_INDEX", "Primer_Search_Parameters"},

        {"PRIMER_ADV_HELP_INDEX", "Advanced_Search_Parameters_"},

        {"PRIMER_PAIR_ADV_HELP_INDEX", "Advanced_Primer_Pair_Parameters"},

        //Help index strings for the primer results

        {"PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"},
        
        {"PRIMER_ALTERNATE_HELP_INDEX_INTR", ""},

        {"PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"},

        {"MULTIPLEX_HELP_INDEX", "Multiplex_Results"},

        {"PRIMER_EXPORT_HELP_INDEX", "Export_Results"},

        //Help index regarding probe search tab's
        { "PROBE_HELP_INDEX", "Probe_Search_Parameters"},
        
        {"PROBE_ADV_HELP_INDEX", "Probe_Advanced_Search_Parameters"},
        
        {"PROBE_ALTERNATE_HELP_INDEX", "Probe_Search_Results"},
        
        {"PROBE_ALTERNATE_HELP_INDEX_INTR", "Select_alternate_probe_for_Export"},

        {"PROBE_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},

        {"PROBE_EXPORT_HELP_INDEX","Export_Results"},
        
        {"GENOME_PRIMER_DISTINCT_HELP_INDEX", "Distinct_Amplicon_type"},
        
        {"GENOME_PRIMER_OVERLAP_HELP_INDEX", "overlapping_Amplicon_type_"},
        
        {"GENOME_PRIMER_REDESIGN_HELP_INDEX", "Tiling_primer_Redesign"},
        
        {"TILING_PRIMER_HELP_INDEX", "Tiling_primer_search_parame"},
        
        {"TILING_PRIMER_ADV_HELP_INDEX", "Tiling_Advanced_Search_Parameters"},
        
        {"GENOME_PROBE_BYLENGTH_HELP_INDEX", "Design_Whole_genome_Probe_D"},
        
        {"GENOME_PROBE_BYPOSITION_HELP_INDEX", "Whole_genome_Probe_Design_-"},
        
        {"GENOME_PROBE_BYANNOTATION_HELP_INDEX", "Whole_genome_Probe_Design_-1"},
        
        {"GENOME_PROBE_REDESIGN_HELP_INDEX", "Whole_genome_Probe_Redesign"},
        
        { "GENOME_PROBE_HELP_INDEX", "Whole_genome_probe_search_p"},
        
        { "GENOME_PROBE_ADV_HELP_INDEX", "Whole_Genome_Advanced_Search_Parameters"},
        
        {"RESEQ_PROBE_PARAM_HELP_INDEX", "Resequencing_probe_search_p"},
        
        {"RESEQ_PROBE_ADV_PARAM_HELP_INDEX", "Resequencing_Advanced_Search_Parameters_"},

        {"XML_BLAST_RESULT_TAG","Export_BLAST_Results_in_XML"},

        {"XML_PROJECT_BLAST_RESULT_TAG","Export_Special_BLAST_Result"},
        
        {"PROJECT_BLAST_HELP", "Special_BLAST_search_parame"},
        
        {"PROJECT_BLAST_ADV_HELP","ProjectBLAST_Advanced_Options"},
        
        {"CROSS_HYBRID_HELP","View_Cross_Hybridization"},
        
        {"TILING_PROBE_HELP_INDEX", "Tiling_Probe_Search_Parameters"},
        
        {"TILING_PROBE_ADV_HELP_INDEX", "_Tiling_Probe_Search_Parameters"},
    };

    /**
     * API to get the singleton instance of of resource bundle.
     *
     * @return - Singleton instance of resource bundle with the specified messages
     */
    public static ResourceBundle getRBInstance () 
    {
        // The same bundle object is returned on every call; it is loaded once when the class is
        // initialised, by the static field that names this class itself. ResourceBundle.getBundle
        // may also pick a locale-specific subclass (for example ADFileBundle_de) if one is on the
        // class path, so callers get that variant rather than these default entries.
        return itsResourceBundle;
    }//getRBInstance.

    /**
     * API that returns the value corresponding to the specified key.
     *
     * @param iKey - A hash key for which the value needs to be returned.
     * @return - String value.
     */
    public static String getValue (String iKey) 
    {
        // Throws MissingResourceException when the key is not among the entries, and
        // NullPointerException for a null key; callers must pass one of the exact keys listed
        // above, which are case-sensitive. Where a key appears more than once, ListResourceBundle
        // keeps the later pair, so the lookup returns that value. PRIMER_ALTERNATE_HELP_INDEX_INTR
        // holds an empty value, and its lookup returns that empty value rather than failing.
        return itsResourceBundle.getString(iKey);
    }//getValue.

    /**
     * Implemented this API as part of the ListResourceBundle overridden API.
     *
     * @return - Object array contains the values for the hash keys
     */
    public Object[][] getContents()
	{
		// The shared static array itself is returned, not a copy, and ListResourceBundle reads it
		// once to build its lookup table. Each row must be a two-element pair with a String key
		// first. A malformed row makes that loading step fail, so the first getValue call would
		// break rather than one lookup.
		return itsGenralContents;
	}//getContents.

}//Class ends.
