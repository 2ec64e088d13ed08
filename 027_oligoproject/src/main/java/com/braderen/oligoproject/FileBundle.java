/*
 * Supplies the application's file and folder names, file extensions, help-topic keys and a few
 * fixed settings as a ListResourceBundle. The class is both the bundle and its own loader: a
 * static field asks ResourceBundle.getBundle for this same base name, and the shared instance it
 * gets back is what the static getValue helper reads. Callers read entries through getValue or
 * getResourceBundle. The bundle machinery reaches the fileEntries table through getContents.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;

/**
 * The bundle machinery creates instances through the implicit public no-argument constructor, so
 * adding a constructor that takes arguments without keeping a no-argument one would break loading.
 */
public class FileBundle extends ListResourceBundle {

    /**
     * The bundle is resolved once, during class initialization, using the default locale. Because
     * the base name is this class's own fully qualified name, the lookup finds this class. Every
     * later getValue call shares this one cached instance.
     */
    private static java.util.ResourceBundle bundle =
        java.util.ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

    /**
     * Returns the shared instance, so callers can use other ResourceBundle methods on it, such as
     * listing keys or checking whether a key exists.
     */
    public static java.util.ResourceBundle getResourceBundle() {
        return bundle;
    }
    public static String getValue(String key){
        // getString throws MissingResourceException when the key is absent and
        // NullPointerException when the key is null. A typo in a key therefore fails at run time
        // rather than returning a default.
        String str = bundle.getString(key);
        return str;
        }

    /**
     * Each row is a key and value pair, and every value is a String, so getString never hits a
     * cast failure. Numbers are stored as text: MAX_PORT_NO gives "65535", and callers must parse
     * it. Extension entries differ in form. OUTPUT_EXTENSION and XML_EXTENSION have no leading
     * dot, while EXPORT_RESULT_EXTENSION, REPORT_RESULT_EXTENSION and ZIP_EXTENSION include it. So
     * "Output" plus EXPORT_RESULT_EXTENSION gives "Output.xls". DEFAULT_PROJ_DIR appears twice
     * with the same value, so the lookup yields "BDProjects" whichever row is kept. Dots inside
     * keys such as the .DAT_FILE entries are ordinary characters.
     */
    static final Object[][] fileEntries =
    {
      {"DATA_FILES_FOLDER","Data"},
      {"PROXY_FILES_FOLDER","ProxySequence"},
      {"OUT_FILES_FOLDER","Output"},
      {"PROBE_PARAM","probep.dat"},
      {"GENOME_PROBE_PARAM","genprobep.dat"},
      {"PROBE_EXPORT_PARAM","probeex.dat"},
      {"PROBE_HELP_INDEX","Probe_Search_Parameters"},
      {"SEARCH_PARAM_FILE","Params.dat"},
      {"SYBR_PRIMER_PARAM","sybrprimerp.dat"},
      {"PRIMER_PARAM","primerp.dat"},
      {"GENOME_PRIMER_PARAM","genprimerp.dat"},
      {"BEACON_PARAM","beaconp.dat"},
      {"TAQMAN_SEARCH_PARAM","taqmanp.dat"},
      {"TAQMAN_EXPORT_PARAM","taqmanEx.dat"},
      {"METHYL_TAQMAN_EXPORT_PARAM","methyltaqmanEx.dat"},
      {"SCORPION_EXPORT_PARAM","scorpionEx.dat"},
      {"TAQMAN_MUX_EXPORT_PARAM","taqmanMuxEx.dat"},
      {"CPGISLAND_SEARCH_PARAM","cpgislandp.dat"},
      {"BEACON_EXPORT_PARAM","beaconex.dat"},
      {"PRIMER_EXPORT_PARAM","primerex.dat"},
      {"OUTPUT_FILE","output.htm"},
      {"ADV_BLAST_PARAM","advBlast.dat"},
      {"CODON_PARAM","codon.dat"},
      {"INTERNET_SETT_FILE","ISetting.dat"},
      {"FRET_EXPORT_PARAM","FRETEx.dat"},
      {"EVAL_BQ_FILE","EValBcon.dat"},
      {"MISC_FILE","Misc.dat"},
      {"XML_EXTENSION","xml"},
      {"OUTPUT_EXTENSION","xls"},
      {"DEFAULT_OUTPUT_FILE","Output.xls"},
      {"DEFAULT_CSV_OUTPUT_FILE","Output.csv"},
      {"EXPORT_RESULT_EXTENSION",".xls"},
      {"EXPORT_OTHER_RESULT_EXTENSION",".csv"},
      {"REPORT_RESULT_EXTENSION",".bdr"},
      {"DEFAULT_PROJECT","DefaultProject"},
      {"DEMO_PROJECT","DemoProject"},
      {"MAX_PORT_NO","65535"},
      {"EXPORT_FRET_HELPFILE",""},
      {"CONN_PARAM","conn.dat"},
      {"OPEN_FROM_DBSNP","Open_Sequence_from__dbSNP"},
      {"REACTIONCONDITIONS_HELP_INDEX","Reaction_Conditions"},
      {"ADDSNP_HELP_INDEX","Add_SNP"},
      {"ENTREZ_OPEN_HELP_INDEX","Open_Sequence_from_Entrez"},
      {"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ","Add_Text__Sequence"},
      {"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP","Open_Sequence_from__dbSNP"},
      {"SEARCH_SEQ_HELP_INDEX","Search_Sequence"},
      {"DEFAULT_REPORT_FILE","Report.bdr"},
      {"BEACON_PRINT_PARAM","BeaconPrintParam.dat"},
      {"TAQMAN_PRINT_PARAM","TaqManPrintParam.dat"},
      {"SCORPION_PRINT_PARAM","ScorpionPrintParam.dat"},
      {"SYBER_PRIMER_PRINT_PARAM","SybrPrimerPrintParam.dat"},
      {"FRET_PRINT_PARAM","FRETPrintParam.dat"},
      {"TAQMAN_MUX_PRINT_PARAM","TaqManMuxPrintParam.dat"},
      {"METHYL_TAQMAN_PRINT_PARAM","MethylTaqManPrintParam.dat"},
      {"GENOME_PRIMER_DISTINCT_HELP_INDEX","Distinct_Amplicon_Type"},
      {"GENOME_PRIMER_OVERLAP_HELP_INDEX","Overlapping__Amplicon_Type"},
      {"GENOME_PROBE_STANDARD_HELP_INDEX","Tiling_Probe_Design_By_Leng"},
      {"GENOME_PROBE_CUTOMIZED_HELP_INDEX","Tiling_Probe_Design___By_Po"},
      {"ADVANCE_PRINT_PARAM","PrjNamAdvParam.dat"},
      {"PRINT_PREVIEW_HELP_INDEX","Print_Preview"},
      {"REPORT_PREFERENCES_HELP_INDEX","Generate_Report"},
      {"HTML_REPORT_RESULT_EXTENSION",".html"},
      {"PRIMER_HELP_INDEX","Primer_Search_Parameters"},
      {"NASBA_PRIMER_HELP_INDEX","Primer_Search_Parameters_Fo"},
      {"ADVANCE_NASBA_PRIMER_HELP_INDEX","advance"},
      {"PRIMER_ADD_HELP_INDEX","Add_Primers"},
      {"NASBA_PRIMER_ADD_HELP_INDEX","Evaluate_NASBA_Primers"},
      {"BEACON_HELP_INDEX","Beacon_Search_Parameters"},
      {"NASBA_BEACON_HELP_INDEX","Design_Beacons_For_NASBA"},
      {"BEACON_ADD_HELP_INDEX","Add_Beacon"},
      {"NASBA_BEACON_ADD_HELP_INDEX","Evaluate_Beacons_For_NASBA"},
      {"BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
      {"NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_NASBA_Primers"},
      {"TAQMAN_HELP_INDEX","TaqMan_R__Search_Parameters"},
      {"TAQMAN_ADV_HELP_INDEX","AdvanceDe"},
      {"LNA_TAQMAN_HELP_INDEX","LNA_Substituted_TaqMan(R)_S"},
      {"LNA_TAQMAN_ADV_HELP_INDEX","_Advanced_Option__lna"},
      {"EVAL_TAQMAN_PARAMETERS_HELP","Predesigned_TaqMan_Probe_Assay.htm"},
      {"LNA_EVAL_TAQMAN_PARAMETERS_HELP","Predesigned_LNA_Substituted_TaqMan_Probe_Assay.htm"},
      {"TAQMAN_ALTERNATE_HELP_INDEX","_TaqMan_R__Probe_Search_Res"},
      {"LNA_TAQMAN_ALTERNATE_HELP_INDEX","LNA_Substituted_TaqMan(R)_S.htm#_Advanced_Option__lna"},
      {"DEFAULT_PROJ_DIR","BDProjects"},
      {"MUX_TAQMAN_HELP_INDEX","Multiplex_Search_Parameters_For_Taqman_Assay"},
      {"MUX_LNATAQMAN_HELP_INDEX","Multiplex_Search_Parameters_For_LNA_Substituted_Taqman_R__Assay"},
      {"MUX_TAQMAN_ADV_HELP_INDEX","Multiplex_Standard_Advanced_Design_Parameters"},
      {"MUX_LNATAQMAN_ADV_HELP_INDEX","Multiplex_LNA_Advanced_Design_Parameters"},
      {"METHYL_TAQMAN_SEARCH_PARAM","methylTQ.dat"},
      {"MISCSCORPION", "miscScorpion.dat"},
      {"SEQUENCEVIEW_AVOIDREGIONS_PARAM","seqviewp.dat"},
      {"EXPORT_HTML_EXT_SHORT",".htm"},
      {"EXPORT_HTML_EXT_FULL",".html"},
      {"APP_PREF_FILE","AppPref.dat"},
      {"DEFAULT_PROJ_DIR","BDProjects"},
      {"APP_PREF_HELP_INDEX","Application_Preferences.htm"},
      {"TAQMAN_EXPORT_SEQVIEW_HELP_INDEX","TaqMan_R__Result_Export.htm#ExSeqView"},
      {"BEACON_EXPORT_SEQVIEW_HELP_INDEX","Beacon_Result_Export.htm#ExSeqView"},
      {"FRET_EXPORT_SEQVIEW_HELP_INDEX","FRET_Probes_Result_Export.htm#ExSeqView"},
      {"SCORPION_EXPORT_SEQVIEW_HELP_INDEX","Scorpions__Primer_Result_Export.htm#ExSeqView"},
      {"SYBR_EXPORT_SEQVIEW_HELP_INDEX","SYBR_Green_primers_Result_E.htm#ExSeqView"},
      {"HRM_EXPORT_SEQVIEW_HELP_INDEX","HRMA_Primer_Result_export.htm#ExSeqView"},
       {"ZIP_EXTENSION",".zip"},
      {"MUTANT_TYPE_HELP_INDEX","Mutation"},
      {"ADD_MUTANT_HELP_INDEX","Load_Mutation"},
      {"SNP_MUTANT_TYPE_HELP_INDEX","SNP"},
      {"MNP_MUTANT_TYPE_HELP_INDEX","MNP"},
      {"DIP_MUTANT_TYPE_HELP_INDEX","DIP"},
      {"MIXED_MUTANT_TYPE_HELP_INDEX","Mixed"},
      {"SYBR_GREEN_USER_DEF_PARAM_SETS.DAT_FILE","SYBRGreenUserDefParamSets.dat"},
      {"TAQ_MAN_USER_DEF_PARAM_SETS.DAT_FILE","TaqmanUserDefParamSets.dat"},
      {"TAQ_MAN_MULTIPLEX_USER_DEF_PARAM_SETS.DAT_FILE","TaqmanMultiplexUserDefParamSets.dat"},
      {"CNF_FILES_PATH","cfg.dat"},
      {"OS_DESCRIPTION_FILE","descos.dat"},
      {"USE_XML_PARSER_FILE","usexmlparser"},
      {"BLAST_URL_FILE","BlastURL.txt"}
    };

    /*
     * Get contents required for super class method
     *
     * @return Object[][]
     */
    public Object[][] getContents() {
      // Returns the live static array rather than a copy. ListResourceBundle reads it when it
      // builds its lookup table, so changes to the rows must be made in the table itself.
      return fileEntries;
    }

  }
