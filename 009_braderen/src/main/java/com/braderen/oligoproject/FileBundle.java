/*
 * Supplies fixed string settings (file names, folder names, file extensions and help-topic keys)
 * through the standard resource bundle mechanism. The class is both the bundle and its loader. A
 * static field asks ResourceBundle.getBundle for the bundle whose base name is this class's own
 * qualified name, so the library creates an instance of this class. The static getters then answer
 * every lookup from that one shared instance. Lookups resolve against the two-column table
 * returned by getContents, so adding a setting means adding one key/value row there.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extending ListResourceBundle leaves getContents as the only member a subclass must supply; key
 * lookup, key enumeration and parent fallback come from the library class.
 */
public class FileBundle extends ListResourceBundle {
    /**
     * Built once, during class initialization, and shared by all callers; getBundle searches for
     * the default locale and falls back to this base class when no locale-specific variant is
     * found.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

    /**
     * Returns the shared bundle itself, for callers that need the ResourceBundle API, such as
     * enumerating keys with getKeys, rather than a single string.
     */
    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**
     * getString throws MissingResourceException when the key is not in the table and
     * NullPointerException for a null key, so callers must pass one of the keys listed below; for
     * example, getValue("DATA_FILES_FOLDER") returns "Data".
     */
    public static String getValue(String key) {
        return itsResourceBundle.getString(key);
    }

    /**
     *  This is added to facilitate retreiving contents from the resource bundle
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy; the library reads it to build its
        // key map, so each row must stay in key, value order with a String key.
        return itsGenralContents;
    }

    /**
     * All values are Strings, so getValue never fails on a cast. Extension entries differ in form:
     * EXPORT_RESULT_EXTENSION is ".xls" with the dot, while OUTPUT_EXTENSION is "xls" without it.
     * So "Output" + getValue("EXPORT_RESULT_EXTENSION") gives "Output.xls", but OUTPUT_EXTENSION
     * needs the dot added first. MAX_PORT_NO is stored as the text "65535" and must be parsed
     * before numeric use. Several keys share a value, for example three map to
     * "Primer_Search_Parameters"; only keys need to be distinct.
     */
    static final Object[][] itsGenralContents =
    {
        {"DATA_FILES_FOLDER", "Data"},
        {"PROXY_FILES_FOLDER", "ProxySequence"},
        {"OUT_FILES_FOLDER", "Output"},
        {"PROBE_PARAM", "probep.dat"},
        {"GENOME_PROBE_PARAM", "genprobep.dat"},
        {"PROBE_EXPORT_PARAM", "probeex.dat"},
        {"PROBE_HELP_INDEX", "Probe_Search_Parameters"},
        {"SEARCH_PARAM_FILE", "Params.dat"},
        {"SYBR_PRIMER_PARAM", "sybrprimerp.dat"},
        {"PRIMER_PARAM", "primerp.dat"},
        {"EVAL_PRIMER_PARAM", "evalprimerp.dat"},
        {"EXPORT_XML_PARAM", "ExportXMLp.dat"},
        {"GENOME_PRIMER_PARAM", "genprimerp.dat"},
        {"BEACON_PARAM", "beaconp.dat"},
        {"TAQMAN_SEARCH_PARAM", "taqmanp.dat"},
        {"TAQMAN_EXPORT_PARAM", "taqmanEx.dat"},
        {"BEACON_EXPORT_PARAM", "beaconex.dat"},
        {"PRIMER_EXPORT_PARAM", "primerex.dat"},
        {"OUTPUT_FILE", "output.htm"},
        {"ADV_BLAST_PARAM", "advBlast.dat"},
        {"CODON_PARAM", "codon.dat"},
        {"INTERNET_SETT_FILE", "ISetting.dat"},
        {"FRET_EXPORT_PARAM", "FRETEx.dat"},
        {"EVAL_BQ_FILE", "EValBcon.dat"},
        {"MISC_FILE", "Misc.dat"},
        {"XML_EXTENSION","xml"},
        {"OUTPUT_EXTENSION","xls"},
        {"DEFAULT_OUTPUT_FILE", "Output.xls"},
        {"DEFAULT_CSV_OUTPUT_FILE","Output.csv"},
        {"EXPORT_RESULT_EXTENSION",".xls"},
        {"EXPORT_OTHER_RESULT_EXTENSION",".csv"},
        {"REPORT_RESULT_EXTENSION", ".bdr"}, 
        {"DEFAULT_PROJECT","DefaultProject"},
        {"DEMO_PROJECT","DemoProject"},
        {"MAX_PORT_NO","65535"},
        {"EXPORT_FRET_HELPFILE","" },
        {"CONN_PARAM","conn.dat"},
        {"OPEN_FROM_DBSNP","Open_Sequence_from__dbSNP"},
        {"REACTIONCONDITIONS_HELP_INDEX","Reaction_Conditions"},
        {"ADDSNP_HELP_INDEX","Add_SNP"},
        {"ADD_MUTANT_HELP_INDEX","Specify_Mutation"},
        {"MUTANT_TYPE_HELP_INDEX","Mutation"},
        {"SNP_MUTANT_TYPE_HELP_INDEX","SNP"},
        {"MNP_MUTANT_TYPE_HELP_INDEX","MNP"},
        {"DIP_MUTANT_TYPE_HELP_INDEX","DIP"},
        {"MIXED_MUTANT_TYPE_HELP_INDEX","MIX"},
        {"FLEX_TAG_HELP_FILE","Add_xTAG"},
        {"FLEX_TAG_ADV_VALUE_HELP_INDEX","TP"},
        {"FLEX_TAG_SEC_STRUCT_DLG_HELP_INDEX","SS"},
        {"ENTREZ_OPEN_HELP_INDEX","Open_Sequence_from_Entrez"},
        {"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ","Add_Text__Sequence"},
        {"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP","Open_Sequence_dbSNP"},
        {"NEW_SEQUENCE_TXT_HELP_INDEX","New_Sequence"},
        {"SEARCH_SEQ_HELP_INDEX","Search_Sequence"},
        {"DEFAULT_REPORT_FILE", "Report.bdr"},
        {"BEACON_PRINT_PARAM", "BeaconPrintParam.dat"},
        {"TAQMAN_PRINT_PARAM", "TaqManPrintParam.dat"},
        {"SYBER_PRIMER_PRINT_PARAM", "SybrPrimerPrintParam.dat"},
        {"FRET_PRINT_PARAM", "FRETPrintParam.dat"},
        {"GENOME_PRIMER_DISTINCT_HELP_INDEX", "Distinct_Amplicon_Type"},
        {"GENOME_PRIMER_OVERLAP_HELP_INDEX", "Overlapping__Amplicon_Type"},
        {"GENOME_PROBE_STANDARD_HELP_INDEX", "Tiling_Probe_Design_By_Leng"},
        {"GENOME_PROBE_CUTOMIZED_HELP_INDEX", "Tiling_Probe_Design___By_Po"},
        {"ADVANCE_PRINT_PARAM", "PrjNamAdvParam.dat"},
        {"PRINT_PREVIEW_HELP_INDEX", "Print_Preview"},
        {"REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"},
        {"HTML_REPORT_RESULT_EXTENSION", ".html"},
        {"VIEWER_FLDR", "Viewer"},
        {"BLAST_VIEWER_FILE", "BlastViewer.xsl"},
        {"MUX_EXPORT_PARAM", "muxex.dat"},
        {"APP_PREF_FILE", "AppPref.dat"},
        {"DEFAULT_PROJ_DIR", "PPProjects"},
        {"SELECT_ANALYSED_OLIGO_HELP_LINK","Select_Analyzed_Oligos_for_Multiplexing"},
        {"EVAL_ASPE_HELP_FILE","Evaluate_ASPE_Primers"},
        {"EVAL_CP_HELP_FILE","Evaluate_Capture_Probes"},
        {"EVAL_PRIMER_HELP_FILE","Evaluate_Primers"},
        {"EVAL_PRIMER_INTERNAL_LINK_HELP_FILE","EP"},
        {"EVAL_CP_INTERNAL_LINK_HELP_FILE","EC"},
        {"OVER_CP_INTERNAL_HELP_LINK","CO"},
        {"OVER_ASPE_INTERNAL_HELP_LINK","ASO"},
        {"OVER_PRIMER_INTERNAL_HELP_LINK","PO"},
        {"CP_HELP_FILE","Capture_Probe_Search_Parameters"},
        {"CP_ADV_HELP_FILE" ,"Advance_Capture_Probe_Parameters"},
        {"AMP_ADV_HELP_FILE", "Primer_Search_Parameters"},
        {"ASPE_HELP_INDEX", "Allele_Specific_Primer_Extension_Assay_Parameters"},
        {"CP_EXPORT_HELP_INDEX", "Export_Capture_Probe_Results"},
        {"PRIMER_EXPORT_HELP_INDEX", "Export_Primer_Search_Results"},
        {"CP_ALL_RESULTS_HELP_INDEX", "Capture_Probe_Search_Results"},
        {"CP_MUX_SET_ALL_RESULTS_HELP_INDEX", "Multiplex_Capture_Probe_Search_Results"},
        {"ASPE_MUX_SET_ALL_RESULTS_HELP_INDEX", "ASPE_Search_Results"},
        {"PRIMER_MUX_SET_ALL_RESULTS_HELP_INDEX", "Multiplex_Primer_Search_Results"},
        {"ALL_STRUCT_HELP_INDEX", "View_Secondary_Structures"},
        {"MUX_SET_EXPORT_HELP_FILE", "Export_Multiplexed_Set_Results"},
        {"MUX_SEC_STRUCT_BOOKMARK","Multiplex_experiment"},
        {"PRIMER_SEARCH_PARAM_HELP_FILE", "Primer_Search_Parameters"},
        {"PRIMER_SEARCH_ADV_PARAM_HELP_FILE", "Primer_Advanced_Parameters"},
        {"PRIMER_HELP_INDEX", "Primer_Search_Parameters"},
        {"PRIMER_ADV_HELP_INDEX", "Advanced_Parameters"},
        {"PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"},
        {"PRIMER_ALTERNATE_HELP_INDEX_INTR", ""},
        {"PRIMER_PAIR_ADV_HELP_INDEX", "Advanced_PrimerPair_Parameters"},
        {"PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"},
        {"MULTIPLEX_HELP_FILE","Multiplex_Results.htm"},
        {"PERSISTING_PROBES_FILE_NAME","EvaluatedProbe.dat"},
        {"PERSISTING_ASPES_FILE_NAME","EvaluatedASPE.dat"},
        {"PERSISTING_PRIMERS_FILE_NAME","EvaluatedPrimer.dat"},
        {"MAGPLEX_xTAG_FILE","magtag.dat"},
        {"USE_XML_PARSER_FILE","usexmlparser"},
        {"BLAST_URL_FILE","BlastURL.txt"}
    };


}
