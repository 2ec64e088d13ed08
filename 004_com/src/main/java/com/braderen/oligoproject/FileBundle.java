/*
 * Maps fixed string keys to the names the application uses for data folders, parameter and export
 * files, default output names, file extensions and help-topic anchors, all held as rows of one
 * static table. The class is both the table and its own loader. The static bundle field asks
 * ResourceBundle for a bundle under this class's fully qualified name, which creates an instance
 * of this class and reads the table through getContents. Callers then use getValue for a single
 * string or getLoadedBundle for the whole bundle, and both read the same shared instance.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply getContents. Key lookup, key
 * enumeration and the exception for a missing key come from the base class, which uses the rows
 * this class returns.
 */
public class FileBundle extends ListResourceBundle {

    /**
     * Built once during class initialization for the default locale. getBundle resolves the base
     * name to this very class and creates a fresh instance of it, unless a locale-specific bundle
     * of that name is present, so the array below is normally the data behind every lookup. If the
     * lookup fails, the MissingResourceException escapes the static initializer and surfaces as
     * ExceptionInInitializerError on first use of the class; any later use of the class then fails
     * with NoClassDefFoundError.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

    /**
     * Hands out the shared bundle itself, so callers can enumerate its keys or call getString and
     * getObject directly. This is the same object getValue reads, not a copy.
     */
    public static ResourceBundle getLoadedBundle() {
        // The field is assigned only in its initializer within this class, so this returns the one
        // instance built when the class was initialized.
        return FileBundle.bundle;
    }

    /**
     * Looks up one key in the shared bundle and returns its value as a String. An absent key makes
     * getString throw MissingResourceException, and a null key throws NullPointerException, so
     * callers must pass the exact key text. That includes the keys that contain a dot, such as
     * SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE. Every value in the table is a String literal, so
     * the String cast inside getString succeeds for these rows. Numeric entries such as
     * MAX_PORT_NO come back as text, so "65535" has to be parsed before it can be compared with a
     * port number.
     */
    public static String getValue(String key) {
        // The string comes back exactly as stored, so callers must add any joining characters
        // themselves. OUTPUT_EXTENSION is xls with no dot, while EXPORT_RESULT_EXTENSION is .xls
        // with one. "Output" plus "." plus the first gives Output.xls, and so does "Output" plus
        // the second; mixing the two forms yields a doubled or missing dot. Folder values such as
        // DATA_FILES_FOLDER and DEFAULT_PROJ_DIR are bare names, not paths.
        return bundle.getString(key);
    }

    /**
     * Each row pairs a key with its value, the two-element shape ListResourceBundle requires.
     * Values are folder names, .dat parameter and export files, default output names, extensions
     * and help topics, and a few carry an in-page anchor after #, as in
     * TaqMan_R__Result_Export.htm#ExSeqView. ENTREZ_OPEN_HELP_INDEX appears twice with the same
     * value, so whichever row the lookup keeps gives the same answer. Distinct keys can also name
     * one file: PP_MUX_EXPORT_PARAM and MUX_EXPORT_PARAM both give muxex.dat, and
     * EVAL_PRIMER_PARAM and PP_EVAL_PARAM both give evalprimerp.dat. Editing only one key of such
     * a pair makes the two keys point at different files.
     */
    static final Object[][] fileEntries = {
        {"DATA_FILES_FOLDER", "data"},
        {"PROXY_FILES_FOLDER", "ProxySequence"},
        {"OUT_FILES_FOLDER", "Output"},
        {"PROBE_PARAM", "probep.dat"},
        {"SPLICE_PROBE_PARAM", "spliceprobep.dat"},
        {"GENOME_PROBE_PARAM", "genprobep.dat"},
        {"PROBE_EXPORT_PARAM", "probeex.dat"},
        {"PROBE_PRIMER_EXPORT_PARAM", "probeprimerparamex.dat"},
        {"PROBE_HELP_INDEX", "Probe_Search_Parameters"},
        {"SEARCH_PARAM_FILE", "Params.dat"},
        {"SYBR_PRIMER_PARAM", "sybrprimerp.dat"},
        {"PRIMER_PARAM", "primerp.dat"},
        {"STANDARD_PRIMER_PARAM", "StandardPrimerParam.dat"},
        {"JUNCTION_PRIMER_PARAM", "junctionprimerp.dat"},
        {"SYBR_JUNCTION_SEARCH_PARAM", "junctionsybrp.dat"},
        {"GENOME_PRIMER_PARAM", "genprimerp.dat"},
        {"BEACON_PARAM", "beaconp.dat"},
        {"TAQMAN_SEARCH_PARAM", "taqmanp.dat"},
        {"TAQMAN_MUX_SEARCH_PARAM", "taqmanmuxp.dat"},
        {"TAQMAN_JUNCTION_SEARCH_PARAM", "junctiontaqmanp.dat"},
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
        {"MISCSCORPION", "miscScorpion.dat"},
        {"SEQUENCEVIEW_AVOIDREGIONS_PARAM","seqviewp.dat"},
        {"TAQMAN_EXPORT_SEQVIEW_HELP_INDEX","TaqMan_R__Result_Export.htm#ExSeqView"},
        {"BEACON_EXPORT_SEQVIEW_HELP_INDEX","Beacon_Result_Export.htm#ExSeqView"},
        {"FRET_EXPORT_SEQVIEW_HELP_INDEX","FRET_Probes_Result_Export.htm#ExSeqView"},
        {"SCORPION_EXPORT_SEQVIEW_HELP_INDEX","Scorpions__Primer_Result_Export.htm#ExSeqView"},
        {"SYBR_EXPORT_SEQVIEW_HELP_INDEX","SYBR_Green_primers_Result_E.htm#ExSeqView"},
        {"HRM_EXPORT_SEQVIEW_HELP_INDEX","HRMA_Primer_Result_export.htm#ExSeqView"},
        {"XML_EXTENSION", "xml"},
        {"OUTPUT_EXTENSION", "xls"},
        {"DEFAULT_OUTPUT_FILE", "Output.xls"},
        {"DEFAULT_CSV_OUTPUT_FILE", "Output.csv"},
        {"DEFAULT_RESULT_FILE", "Result.csv"},
        {"EXPORT_RESULT_EXTENSION", ".xls"},
        {"EXPORT_OTHER_RESULT_EXTENSION", ".csv"},
        {"REPORT_RESULT_EXTENSION", ".bdr"},
        {"DEFAULT_PROJECT", "DefaultProject"},
        {"DEMO_PROJECT", "DemoProject"},
        {"MAX_PORT_NO", "65535"},
        {"EXPORT_FRET_HELPFILE", ""},
        {"CONN_PARAM", "conn.dat"},
        {"OPEN_FROM_DBSNP", "Open_Sequence_from__dbSNP"},
        {"REACTIONCONDITIONS_HELP_INDEX", "Reaction_condition"},
        {"ADDSNP_HELP_INDEX", "Add_SNP"},
        {"ADDSNP_EXON_HELP_INDEX", "Add_Exons"},
        {"MUTATION_ADD_HELP_INDEX", "Pamarray_Add_mutation"},
        {"ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"},
        {"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text__Sequence"},
        {"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP", "Open_Sequence_from__dbSNP"},
        {"ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"},
        {"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ_1", "Add_Text_Sequence"},
        {"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP_1", "Open_Sequence_from_dbSNP"},
        {"SEARCH_SEQ_HELP_INDEX", "Search_Sequence"},
        {"DEFAULT_REPORT_FILE", "Report"},
        {"BEACON_PRINT_PARAM", "BeaconPrintParam.dat"},
        {"TAQMAN_PRINT_PARAM", "TaqManPrintParam.dat"},
        {"SYBER_PRIMER_PRINT_PARAM", "SybrPrimerPrintParam.dat"},
        {"FRET_PRINT_PARAM", "FRETPrintParam.dat"},
        {"SCORPION_PRINT_PARAM","ScorpionPrintParam.dat"},
        {"METHYL_TAQMAN_PRINT_PARAM","MethylTaqManPrintParam.dat"},
        {"METHYL_TAQMAN_SEARCH_PARAM","methylTQ.dat"},
        {"HRM_PRINT_PARAM", "HRMPrintParam.dat"},
        {"GENOME_PRIMER_DISTINCT_HELP_INDEX", "Distinct_Amplicon_Type"},
        {"GENOME_PRIMER_OVERLAP_HELP_INDEX", "Overlapping__Amplicon_Type"},
        {"GENOME_PROBE_STANDARD_HELP_INDEX", "Tiling_Probe_Design_By_Leng"},
        {"GENOME_PROBE_CUTOMIZED_HELP_INDEX", "Tiling_Probe_Design___By_Po"},
        {"ADVANCE_PRINT_PARAM", "PrjNamAdvParam.dat"},
        {"PRINT_PREVIEW_HELP_INDEX", "Print_Preview"},
        {"REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"},
        {"HTML_REPORT_RESULT_EXTENSION", ".html"},
        {"TAQMAN_MUX_EXPORT_PARAM", "taqmanMuxEx.dat"},
        {"MLPA_PROBE_SEARCH_PARAM", "MLPASearchParam.dat"},
        {"MLPA_EXPORT_PARAM", "mlpaexport.dat"},
        {"MLPA_EXPORT_HELP_INDEX", "MLPA_R__Probe_Results"},
        {"MLPA_ALTERNATE_HELP_INDEX", "MLPA_R__Probe_Search_Results"},
        {"MLPA_ALTERNATE_HELP_INTERNAL_INDEX", "All_Set"},
        {"MLPA_MULTIPLEX_HELP_INDEX", "Multiplex_MLPA_R__Probes"},
        {"MLPA_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structure"},
        {"MLPA_PROBE_SEARCH_HELP_INDEX", "MLPA_R__Probe_Search_Parameters"},
        {"MLPA_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advanced_Parameters"},
        {"PAMARRAY_PROBE_SEARCH_PARAM", "pamarrayp.dat"},
        {"PAMARRAY_PROBE_SEARCH_HELP_INDEX", "Pamarray_DNA_probe_search_parameter"},
        {"PAMARRAY_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advanced"},
        {"PAMARRAY_MRNA_PROBE_SEARCH_HELP_INDEX", "Pamarray_mRNA_probe_search_parameter"},
        {"PAMARRAY_MRNA_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advance"},
        {"PAMARRAY_MULTIPLEX_HELP_INDEX", "Multiplex_pamarray_probe"},
        {"PAMARRAY_MULTIPLEX_PROBEPRIMERHELP_INDEX", "Multiplex_primer_probe"},
        {"PAMARRAY_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structure"},
        {"PAMARRAY_ALTERNATE_HELP_INDEX", "Pamarray_DNA_probe_search_results"},
        {"PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX", "Secondary"},
        {"PAMARRAY_MRNA_ALTERNATE_HELP_INDEX", "Pamarray_mRNA_probe_search_results"},
        {"PAMARRAY_MRNA_ALTERNATE_HELP_INTERNAL_INDEX", "Select"},
        {"PAMARRAY_SET_ALTERNATE_HELP_INDEX", "Pamarray_DNA_probe_search_results"},
        {"PAMARRAY_SET_ALTERNATE_HELP_INTERNAL_INDEX", "Set"},
        {"PAMARRAY_MRNA_SET_ALTERNATE_HELP_INDEX", "Pamarray_mRNA_probe_search_results"},
        {"MUX_TAQMAN_STD_HELP_INDEX", "Multiplex_Search_Parameters_For_Taqman_Assay"},
        {"MUX_TAQMAN_MGB_HELP_INDEX", "Multiplex_Search_Parameters_For_TaqMan_R__MGB_Assay"},
        {"MUX_TAQMAN_STD_ADV_HELP_INDEX", "Multiplex_Advanced_Design_Parameters"},
        {"MUX_TAQMAN_MGB_ADV_HELP_INDEX", "Multiplex_Advanced_Primer_Parameters_MGB"},
        {"TAQMAN_MUX_PRINT_PARAM", "TaqManMuxPrintParam.dat"},
        {"ADD_MUT_HELP_FILE", "Pamarray_Add_mutation.htm"},
        {"ADD_MUT_HELP_INDEX", "Point_Mutation"},
        {"DEL_DUP_MUT_HELP_INDEX", "Del_Dup"},
        {"INSERT_MUT_HELP_INDEX", "Insertion"},
        {"DUP_MUT_HELP_INDEX", "Duplication"},
        {"TAQMAN_STD_ADV_HELP_INDEX", "TaqMan_Advanced_Search_Parameters"},
        {"TAQMAN_MGB_ADV_HELP_INDEX", "TaqManMGB_Advanced_Search_Parameters"},
        {"TAQMAN_STD_PRIMER_ADV_HELP_INDEX", "TaqMan_Advance_Primer_Parameters"},
        {"TAQMAN_MGB_PRIMER_ADV_HELP_INDEX", "TaqManMGB_Advance_Primer_Parameters"},
        {"PAMARRAY_EXPORT_PARAM", "pamarraydnaex.dat"},
        {"PAMARRAY_EXPORT_HELP_INDEX", "Pamarray_DNA_probes_results"},
        {"PAMARRAY_MRNA_EXPORT_HELP_INDEX", "Pamarray_mRNA_probes_results"},
        {"PAMARRAY_mRNA_EXPORT_PARAM", "pamarraymrnaex.dat"},
        {"NEAT_SEARCH_PARAM", "neatparam.dat"},
        {"NEAT_EXPORT_PARAM", "neatexport.dat"},
        {"LABEL_BINDING_FILE", "LabelBindingFile.dat"},
        {"ARRAY_BINDING_FILE", "ArrayBindingFile.dat"},
        {"NEAT_PROBE_SEARCH_HELP_INDEX", "NEAT_probe_design"},
        {"NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX", "Advanced"},
        {"PRIMER_SITE_SELECTION_HELP_INDEX", "Primer"},
        {"LABEL_SITE_SELECTION_HELP_INDEX", "Label"},
        {"ARRAY_SITE_SELECTION_HELP_INDEX", "Array"},
        {"NEAT_MULTIPLEXING_HELP_INDEX", "Multiplex_NEAT_probes"},
        {"ADD_ARRAY_BINDING_HELP_INDEX", "Add_array_binding_sequences"},
        {"VIEW_ARRAY_BINDING_HELP_INDEX", "View"},
        {"ADD_LABEL_BINDING_HELP_INDEX", "Label_Binding_sequences"},
        {"VIEW_LABEL_BINDING_HELP_INDEX", "View"},
        {"NEAT_ALL_STRUCTURES_HELP_INDEX", "View_Secondary_Structure"},
        {"NEAT_ALL_RESULTS_HELP_INDEX", "NEAT_Probe_search_results"},
        {"NEAT_ALL_PROBES_HELP_INDEX", "Probes"},
        {"NEAT_ALL_SETS_HELP_INDEX", "Sets"},
        {"EXPORT_NEAT_RESULTS_HELP_INDEX", "Export_NEAT_results"},
        {"ADD_SNP_HELP_FILE", "Add_Mutation"},
        {"APP_PREF_FILE", "AppPref.dat"},
        {"APP_PREF_HELP_INDEX","Application_Preferences.htm"},
        {"DEFAULT_PROJ_DIR", "ALProjects"},
        {"CP_HELP_FILE", "Capture_Probe_Search_Parameters_"},
        {"CP_ADV_HELP_FILE", "Advance_Capture_Probe_Parameters"},
        {"MSA_CP_ADV_HELP_FILE", "Advance"},
        {"MSA_PP_ADV_HELP_FILE", "Advanced"},
        {"ASPE_HELP_INDEX", "Allele_Specific_Primer_Extension_Assay_Parameters"},
        {"CP_EXPORT_HELP_INDEX", "Export_Capture_Probe_Results"},
        {"CP_ALL_RESULTS_HELP_INDEX", "Capture_Probe_Search_Results"},
        {"CP_MUX_SET_ALL_RESULTS_HELP_INDEX", "Multiplex_Capture_Probe_Search_Results"},
        {"CP_ALN_MUX_SET_ALL_RESULTS_HELP_INDEX", "Species_Specific_Multiplex_Capture_Probe_Search_Results"},
        {"ASPE_MUX_SET_ALL_RESULTS_HELP_INDEX", "ASPE_Search_result"},
        {"PRIMER_MUX_SET_ALL_RESULTS_HELP_INDEX", "Multiplex_Primer_Search_Results1"},
        {"AMP_ADV_HELP_FILE", "Advanced"},
        {"PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures_for_PrimerPlex"},
        {"ALL_STRUCT_HELP_INDEX", "View_Secondary_Structures_for_PrimerPlex"},
        {"MUX_SEC_STRUCT_BOOKMARK", "Multiplex_experiment"},
        {"MULTIPLEX_HELP_FILE", "Multiplex_Results.htm"},
        {"CAPTURE_PROBE_EXPORT_PARAM", "captureprobeex.dat"},
        {"PP_MUX_EXPORT_PARAM", "muxex.dat"},
        {"MUX_SET_EXPORT_HELP_FILE", "Export_Multiplexed_Set_Results"},
        {"MULTIPLEX_HELP_INDEX", "Multiplex_Results"},
        {"PRIMER_HELP_INDEX", "Primer_Search_parameters_for_PrimerPlex"},
        {"PRIMER_PAIR_ADV_HELP_INDEX", "Advanced_PrimerPair_Parameters"},
        {"PRIMER_ADV_HELP_INDEX", "Advanced_Parameters"},
        {"PPLEX_PRIMER_PARAM", "pplexprimer.dat"},
        {"PLEX_PRIMER_EXPORT_PARAM", "pplexprimerex.dat"},
        {"PRIMER_EXPORT_HELP_INDEX", "Export_Primer_Search_Results"},
        {"PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results_for_PrimerPlex"},
        {"PRIMER_ALTERNATE_HELP_INDEX_INTR", ""},
        {"SELECT_ANALYSED_OLIGO_HELP_LINK", "Select_Analyzed_Oligos_for_Multiplexing"},
        {"EVAL_ASPE_HELP_FILE", "Evaluate_ASPE_Primers"},
        {"EVAL_CP_HELP_FILE", "Evaluate_Capture_Probes"},
        {"MSA_EVAL_CP_HELP_FILE", "_Load_Predesigned_Species_Specific_Capture_Probe"},
        {"EVAL_PRIMER_HELP_FILE", "Evaluate_Primers1"},
        {"EVAL_PRIMER_INTERNAL_LINK_HELP_FILE", "EP"},
        {"EVAL_CP_INTERNAL_LINK_HELP_FILE", "EC"},
        {"OVER_CP_INTERNAL_HELP_LINK", "CO"},
        {"OVER_ASPE_INTERNAL_HELP_LINK", "ASO"},
        {"OVER_PRIMER_INTERNAL_HELP_LINK", "PO"},
        {"ADD_MUTANT_HELP_INDEX", "Specify_Mutation1"},
        {"MUTANT_TYPE_HELP_INDEX", "Mutation"},
        {"SNP_MUTANT_TYPE_HELP_INDEX", "SNP"},
        {"MNP_MUTANT_TYPE_HELP_INDEX", "MNP"},
        {"DIP_MUTANT_TYPE_HELP_INDEX", "DIP"},
        {"MIXED_MUTANT_TYPE_HELP_INDEX", "MIX"},
        {"FLEX_TAG_HELP_FILE", "Add_Stuffer_TAGs"},
        {"FLEX_TAG_ADV_VALUE_HELP_INDEX", "TP"},
        {"FLEX_TAG_SEC_STRUCT_DLG_HELP_INDEX", "SS"},
        {"EVAL_PRIMER_PARAM", "evalprimerp.dat"},
        {"OS_DESCRIPTION_FILE", "descos.dat"},
        {"USE_XML_PARSER_FILE", "usexmlparser"},
        {"BLAST_URL_FILE", "BlastURL.txt"},
        {"TAG_DATA_FILE", "tagsdata.dat"},
        {"VIEW_TAG_HELP_FILE", "View_Stuffer_TAGs"},
        {"IMPORT_TAG_HELP_FILE", "Import_Stuffer_TAGs"},
        // keys the 027 screens read (rows of the 027 copy of this bundle)
        {"BEACON_HELP_INDEX","Beacon_Search_Parameters"},
        {"CPGISLAND_SEARCH_PARAM","cpgislandp.dat"},
        {"EVAL_TAQMAN_PARAMETERS_HELP","Predesigned_TaqMan_Probe_Assay.htm"},
        {"EXPORT_HTML_EXT_FULL",".html"},
        {"EXPORT_HTML_EXT_SHORT",".htm"},
        {"LNA_EVAL_TAQMAN_PARAMETERS_HELP","Predesigned_LNA_Substituted_TaqMan_Probe_Assay.htm"},
        {"LNA_TAQMAN_ADV_HELP_INDEX","_Advanced_Option__lna"},
        {"LNA_TAQMAN_HELP_INDEX","LNA_Substituted_TaqMan(R)_S"},
        {"MUX_LNATAQMAN_ADV_HELP_INDEX","Multiplex_LNA_Advanced_Design_Parameters"},
        {"MUX_LNATAQMAN_HELP_INDEX","Multiplex_Search_Parameters_For_LNA_Substituted_Taqman_R__Assay"},
        {"MUX_TAQMAN_ADV_HELP_INDEX","Multiplex_Standard_Advanced_Design_Parameters"},
        {"MUX_TAQMAN_HELP_INDEX","Multiplex_Search_Parameters_For_Taqman_Assay"},
        {"NASBA_BEACON_HELP_INDEX","Design_Beacons_For_NASBA"},
        {"NASBA_PRIMER_ADD_HELP_INDEX","Evaluate_NASBA_Primers"},
        {"NASBA_PRIMER_HELP_INDEX","Primer_Search_Parameters_Fo"},
        {"PRIMER_ADD_HELP_INDEX","Add_Primers"},
        {"SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE","SYBRGreenUserDefParamSets.dat"},
        {"TAQMAN_ADV_HELP_INDEX","AdvanceDe"},
        {"TAQMAN_HELP_INDEX","TaqMan_R__Search_Parameters"},
        {"TAQ_MAN_MULTIPLEX_USER_DEF_PARAM_SETS.DAT_FILE","TaqmanMultiplexUserDefParamSets.dat"},
        {"TAQ_MAN_USER_DEF_PARAM_SETS.DAT_FILE","TaqmanUserDefParamSets.dat"},
        {"ZIP_EXTENSION",".zip"},
        {"SYBRPRIMER_EVAL_HELP_INDEX", "Evaluate_SYBR_Green_Primers"},
		{"BLAST_VIEWER_FILE", "BlastViewer.xsl"},
		{ "LAMP_PRIMER_ENTREZ_INTERNAL_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text_Sequence"},
		{ "LAMP_PRIMER_ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"},
		{"MAGPLEX_xTAG_FILE","magtag.dat"},
		{"METHYL_TAQMAN_EXPORT_PARAM","methyltaqmanEx.dat"},
		{"MUX_EXPORT_PARAM", "muxex.dat"},
		{"PERSISTING_ASPES_FILE_NAME","EvaluatedASPE.dat"},
		{"PERSISTING_PRIMERS_FILE_NAME","EvaluatedPrimer.dat"},
		{"PERSISTING_PROBES_FILE_NAME","EvaluatedProbe.dat"},
		{
            "PP_EVAL_PARAM", "evalprimerp.dat"
        },
		{"SCORPION_EXPORT_PARAM","scorpionEx.dat"},
		{"VIEWER_FLDR", "Viewer"},
		{"ALL_PRIMERS_HELP_INDEX", "Alternateprimer"},
		{"PRIMER_RESULT", "Primer_Search_Results"},
		{"LAMP_PRIMER_PARAM", "lampprimerp.dat"},
    };

    /**
     * The base class calls this to build its key lookup, so this override is the only source of
     * rows. Nothing else in the class adds, removes or replaces entries, and a key missing here is
     * missing from every lookup made through getValue or getLoadedBundle.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy. Every instance of this class,
        // including the one getBundle creates, therefore reports the same rows.
        return fileEntries;
    }
}
