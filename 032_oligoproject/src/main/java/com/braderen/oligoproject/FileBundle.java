/*
 * Maps fixed keys to the names of the data, proxy and output folders, the parameter .dat files,
 * export and report extensions, project folder names and help topic strings, and serves them as a
 * ListResourceBundle. The static methods getValue and getRBInstance both use one bundle. That
 * bundle is obtained once, when the class is initialized, by asking ResourceBundle.getBundle for
 * this class's own name. Lookups on it read the key-value pairs returned by getContents, so
 * callers need only a key string and never an instance.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle class for File names and
 * folder names
 */
public class FileBundle extends ListResourceBundle {


    /**
     * Loaded once with the default locale in effect at class initialization, so a later
     * Locale.setDefault does not change it. getBundle resolves the base name to this class, builds
     * an instance through the public no-argument constructor and falls back to it when no
     * locale-specific class of the same base name is found. Because this runs in the static
     * initializer, a load failure surfaces as an ExceptionInInitializerError on first use of the
     * class rather than at each lookup.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle(
            "com.braderen.oligoproject.FileBundle");

    //returns the instance of the resource bundle
    public static ResourceBundle getRBInstance() {
        // Returns the cached bundle, so every caller shares one object and one locale choice. It
        // suits code that wants ResourceBundle methods such as getKeys or containsKey rather than
        // a single string.
        return itsResourceBundle;
    }

    //returns the value corresponding to the key in the
    //resource bundle
    public static String getValue(String key) {
        // Looks the key up in the cached bundle and casts the result to String. An unknown key
        // throws MissingResourceException and a null key throws NullPointerException, so callers
        // should pass only keys listed in the table below. Numeric entries come back as text, for
        // example MAX_PORT_NO gives "65535", and the caller must parse them.
        return itsResourceBundle.getString(key);
    }

    //two dimensional object array holding the keys and
    //the names of the files, folders and help indexes
    //they map to
    static final Object[][] itsGenralContents = {
        {
            "DATA_FILES_FOLDER", "Data"
        },
        {
            "PROXY_FILES_FOLDER", "ProxySequence"
        },
        {
            "OUT_FILES_FOLDER", "Output"
        },
        {
            "PROBE_PARAM", "probep.dat"
        },
        {
            "GENOME_PROBE_PARAM", "genprobep.dat"
        },
        {
            "PROBE_EXPORT_PARAM", "probeex.dat"
        },
        {
            "PROBE_HELP_INDEX", "Probe_Search_Parameters"
        },
        {
            "SEARCH_PARAM_FILE", "Params.dat"
        },
        {
            "SYBR_PRIMER_PARAM", "sybrprimerp.dat"
        },
        {
            "PRIMER_PARAM", "primerp.dat"
        },
        {
            "GENOME_PRIMER_PARAM", "genprimerp.dat"
        },
        {
            "BEACON_PARAM", "beaconp.dat"
        },
        {
            "TAQMAN_SEARCH_PARAM", "taqmanp.dat"
        },
        {
            "TAQMAN_EXPORT_PARAM", "taqmanEx.dat"
        },
        {
            "METHYL_TAQMAN_EXPORT_PARAM", "methyltaqmanEx.dat"
        },
        {
            "SCORPION_EXPORT_PARAM", "scorpionEx.dat"
        },
        {
            "TAQMAN_MUX_EXPORT_PARAM", "taqmanMuxEx.dat"
        },
        {
            "CPGISLAND_SEARCH_PARAM", "cpgislandp.dat"
        },
        {
            "BEACON_EXPORT_PARAM", "beaconex.dat"
        },
        {
            "PRIMER_EXPORT_PARAM", "primerex.dat"
        },
        {
            "OUTPUT_FILE", "output.htm"
        },
        {
            "ADV_BLAST_PARAM", "advBlast.dat"
        },
        {
            "CODON_PARAM", "codon.dat"
        },
        {
            "INTERNET_SETT_FILE", "ISetting.dat"
        },
        {
            "FRET_EXPORT_PARAM", "FRETEx.dat"
        },
        {
            "EVAL_BQ_FILE", "EValBcon.dat"
        },
        {
            "MISC_FILE", "Misc.dat"
        },
        {
            "XML_EXTENSION", "xml"
        },
        {
            "OUTPUT_EXTENSION", "xls"
        },
        {
            "DEFAULT_OUTPUT_FILE", "Output.xls"
        },
        {
            "DEFAULT_CSV_OUTPUT_FILE", "Output.csv"
        },
        {
            "EXPORT_RESULT_EXTENSION", ".xls"
        },
        {
            "EXPORT_OTHER_RESULT_EXTENSION", ".csv"
        },
        {
            "REPORT_RESULT_EXTENSION", ".prr"
        },
        {
            "DEFAULT_PROJECT", "DefaultProject"
        },
        {
            "DEMO_PROJECT", "DemoProject"
        },
        {
            "MAX_PORT_NO", "65535"
        },
        {
            "EXPORT_FRET_HELPFILE", ""
        },
        {
            "CONN_PARAM", "conn.dat"
        },
        {
            "OPEN_FROM_DBSNP", "Open_Sequence_from__dbSNP"
        },
        {
            "DEFAULT_REPORT_FILE", "Report.prr"
        },
        {
            "BEACON_PRINT_PARAM", "BeaconPrintParam.dat"
        },
        {
            "TAQMAN_PRINT_PARAM", "TaqManPrintParam.dat"
        },
        {
            "SCORPION_PRINT_PARAM", "ScorpionPrintParam.dat"
        },
        {
            "SYBER_PRIMER_PRINT_PARAM", "PrimerPrintParam.dat"
        },
        {
            "FRET_PRINT_PARAM", "FRETPrintParam.dat"
        },
        {
            "TAQMAN_MUX_PRINT_PARAM", "TaqManMuxPrintParam.dat"
        },
        {
            "METHYL_TAQMAN_PRINT_PARAM", "MethylTaqManPrintParam.dat"
        },
        {
            "GENOME_PRIMER_DISTINCT_HELP_INDEX", "Distinct_Amplicon_Type"
        },
        {
            "GENOME_PRIMER_OVERLAP_HELP_INDEX", "Overlapping__Amplicon_Type"
        },
        {
            "GENOME_PROBE_STANDARD_HELP_INDEX", "Tiling_Probe_Design_By_Leng"
        },
        {
            "GENOME_PROBE_CUTOMIZED_HELP_INDEX", "Tiling_Probe_Design___By_Po"
        },
        {
            "ADVANCE_PRINT_PARAM", "PrjNamAdvParam.dat"
        },
        {
            "PRINT_PREVIEW_HELP_INDEX", "Print_Preview"
        },
        {
            "REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"
        },
        {
            "HTML_REPORT_RESULT_EXTENSION", ".html"
        },
        {
            "NASBA_PRIMER_HELP_INDEX", "Primer_Search_Parameters_Fo"
        },
        {
            "ADVANCE_NASBA_PRIMER_HELP_INDEX", "advance"
        },
        {
            "PRIMER_ADD_HELP_INDEX", "Add_Primers"
        },
        {
            "NASBA_PRIMER_ADD_HELP_INDEX", "Evaluate_NASBA_Primers"
        },
        {
            "BEACON_HELP_INDEX", "Beacon_Search_Parameters"
        },
        {
            "NASBA_BEACON_HELP_INDEX", "Design_Beacons_For_NASBA"
        },
        {
            "BEACON_ADD_HELP_INDEX", "Add_Beacon"
        },
        {
            "NASBA_BEACON_ADD_HELP_INDEX", "Evaluate_Beacons_For_NASBA"
        },
        {
            "BEACON_PRIMER_MULTIPLEX_HELP_INDEX", "Multiplex_Primers"
        },
        {
            "NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX", "Multiplex_NASBA_Primers"
        },
        {
            "TAQMAN_HELP_INDEX", "TaqMan_R__Search_Parameters"
        },
        {
            "TAQMAN_ADV_HELP_INDEX", "AdvanceDe"
        },
        {
            "LNA_TAQMAN_HELP_INDEX", "LNA_Substituted_TaqMan(R)_S"
        },
        {
            "LNA_TAQMAN_ADV_HELP_INDEX", "_Advanced_Option__lna"
        },
        {
            "EVAL_TAQMAN_PARAMETERS_HELP", "Predesigned_TaqMan_Probe_Assay.htm"
        },
        {
            "LNA_EVAL_TAQMAN_PARAMETERS_HELP", "Predesigned_LNA_Substituted_TaqMan_Probe_Assay.htm"
        },
        {
            "TAQMAN_ALTERNATE_HELP_INDEX", "_TaqMan_R__Probe_Search_Res"
        },
        {
            "LNA_TAQMAN_ALTERNATE_HELP_INDEX", "LNA_Substituted_TaqMan(R)_S.htm#_Advanced_Option__lna"
        },
        {
            "DEFAULT_PROJ_DIR", "PRProjects"
        },
        {
            "MUX_TAQMAN_HELP_INDEX", "Multiplex_Search_Parameters_For_Taqman_Assay"
        },
        {
            "MUX_LNATAQMAN_HELP_INDEX", "Multiplex_Search_Parameters_For_LNA_Substituted_Taqman_R__Assay"
        },
        {
            "MUX_TAQMAN_ADV_HELP_INDEX", "Multiplex_Standard_Advanced_Design_Parameters"
        },
        {
            "MUX_LNATAQMAN_ADV_HELP_INDEX", "Multiplex_LNA_Advanced_Design_Parameters"
        },
        {
            "METHYL_TAQMAN_SEARCH_PARAM", "methylTQ.dat"
        },
        {
            "MISCSCORPION", "miscScorpion.dat"
        },
        {
            "SEQUENCEVIEW_AVOIDREGIONS_PARAM", "seqviewp.dat"
        },
        {
            "EXPORT_HTML_EXT_SHORT", ".htm"
        },
        {
            "EXPORT_HTML_EXT_FULL", ".html"
        },
        {
            "APP_PREF_FILE", "AppPref.dat"
        },
        {
            "TAQMAN_EXPORT_SEQVIEW_HELP_INDEX", "TaqMan_R__Result_Export.htm#ExSeqView"
        },
        {
            "BEACON_EXPORT_SEQVIEW_HELP_INDEX", "Beacon_Result_Export.htm#ExSeqView"
        },
        {
            "FRET_EXPORT_SEQVIEW_HELP_INDEX", "FRET_Probes_Result_Export.htm#ExSeqView"
        },
        {
            "SCORPION_EXPORT_SEQVIEW_HELP_INDEX", "Scorpions__Primer_Result_Export.htm#ExSeqView"
        },
        {
            "PRODUCT_INFO_FILE", "appdefs.xml"
        },
        {
            "PP_EVAL_PARAM", "evalprimerp.dat"
        },
        {
            "USE_XML_PARSER_FILE", "usexmlparser"
        },
        {
            "BLAST_URL_FILE", "BlastURL.txt"
        },};

    /**
     * ListResourceBundle calls this when it needs its lookup table and copies each pair into a
     * map. Every entry therefore needs a non-null String key and a non-null value, and a key
     * written twice would leave only the later pair visible.
     */
    @Override
    public Object[][] getContents() {

        // Returns the static array itself, not a copy. Values are single folder or file names,
        // extensions or help references with no path separators. Extensions are not uniform:
        // XML_EXTENSION and OUTPUT_EXTENSION have no leading dot ("xml", "xls"), while
        // EXPORT_RESULT_EXTENSION and REPORT_RESULT_EXTENSION include one (".xls", ".prr"). Help
        // values come as bare topic names such as Print_Preview, or as page names ending in .htm,
        // some followed by an #anchor.
        return itsGenralContents;
    }
}
// End of FileBundle
