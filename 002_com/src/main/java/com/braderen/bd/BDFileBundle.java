/*
 * Maps fixed string keys to data file names, folder names, a project file extension and help topic
 * names, some of which carry a page name with ".htm" or a "#" anchor. The entries sit in one
 * static table that the ListResourceBundle base class reads through getContents. The static
 * accessors look keys up in a shared bundle that is loaded by this class's own base name. Callers
 * can use getValue(key) for a single string or getRBInstance() for the whole bundle.
 */
package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class BDFileBundle extends ListResourceBundle {

  /**
   * Runs while this class is still being initialised, before the table below is assigned. Lookups
   * still work because the base class calls getContents only when the first key is requested, not
   * when the bundle is created. The bundle found by this base name may be this class or a
   * locale-specific variant that shares the name.
   */
  private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.bd.BDFileBundle");
  /**
   * Each row is a key followed by its value. The base class puts the rows into a map in order, so
   * a key that is listed twice keeps its later value. PRIMER_ADD_HELP_INDEX appears twice here,
   * and changing only its first row would have no effect. A null key or value makes the base class
   * throw NullPointerException on the first lookup. Several keys share one value, for example
   * View_Secondary_Structures. Worked example: the key PROJ_EXT yields "bdp".
   */
  static final Object[][] itsGenralContents = {
      {"ACTIVATION_INFO_FILE","BeaconDesigner.dat" },
      {"HISTORY_FILE","BDProperties.dat" },
      {"DEFAULT_PROJ_DIR","BDProjects" },
      {"PROJ_EXT","bdp" },

      {"PRIMER_ADD_HELP_INDEX","Add_Primers" },
      {"BD_HELPFILE","Beacon_Designer_Help.hs" },
      {"INTERNET_SET_HELP_INDEX","Internet_Setting" },

      {"PRIMER_HELP_INDEX","Primer_Search_Parameters" },
      {"PRIMER_ADV_HELP_INDEX","Advanced" },
      {"PRIMER_PAIR_ADV_HELP_INDEX","Primer_Search_Parameters" },
      {"BEACON_HELP_INDEX","Beacon_Search_Parameters"},
      {"BEACON_ADV_HELP_INDEX","Advance"},
      {"BEACON_ADD_HELP_INDEX","Add_Beacon"},
      {"BEACON_MULTIPLEX_HELP_INDEX","Multiplex_Beacons"},
      {"NASBA_BEACON_MULTIPLEX_HELP_INDEX","Multiplex_Beacons_For_NASBA"},
      {"BEACON_EXPORT_HELP_INDEX","Beacon_Result_Export"},
      {"BEACON_ALTERNATE_HELP_INDEX","Beacon_Search_Results"},
      {"NASBA_BEACON_ALTERNATE_HELP_INDEX","NASBA_Beacon_Search_Results"},
      {"NASBA_BEACON_ALTERNATE_HELP_INTERNAL_INDEX","Select_alternate_beacons_nasba"},
      {"BEACON_ALTERNATE_HELP_INTERBAL_INDEX","Alternatebeacons"},
      {"BEACON_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
      {"BEACON_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
      {"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INDEX","NASBA_Primers_Search_Result"},
      {"BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
      {"NASBA_BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Select_alternate_primer_nasba"},
      {"BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},

      {"TAQMAN_HELP_INDEX","TaqMan_R__Search_Parameters"},
      {"TAQMAN_ADV_HELP_INDEX","AdvanceDe"},
      {"TAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_TaqMan_R_"},
      {"TAQMAN_EXPORT_HELP_INDEX","TaqMan_R__Result_Export"},
      {"TAQMAN_ALTERNATE_HELP_INDEX","_TaqMan_R__Probe_Search_Res"},
      {"TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
      {"TAQMAN_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
      {"TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
      {"TAQMAN_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
      {"TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
      {"TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
      {"TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results"},
      {"LNA_TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results_For_LNA_Substituted_Taqman_Assay"},
      {"MUX_TAQMAN_EXPORT_HELP_INDEX","Multiplex_Set_Result_Export"},
      {"FRET_ADV_PROBE_HELP_INDEX","FRET_Probes_Search_Paramete.htm#Advanced_Search_Parameters"},

      {"FRET_EXPORT_HELP_INDEX","FRET_Probes_Result_Export"},
      {"FRET_ALTERNATE_HELP_INDEX","FRET_Probe_Search_Results"},
      {"FRET_ALTERNATE_HELP_INTERNAL_INDEX","alternate"},
      {"FRET_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
      {"FRET_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
      {"FRET_PRIMER_ALTERNATE_HELP_INDEX","Primer_Search_Results"},
      {"FRET_PROBE_ALTERNATE_HELP_INDEX","FRET_Probe_Search_Results"},
      {"FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
      {"FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
      {"FRET_HELP_INDEX","FRET_Probes_Search_Paramete"},
      {"FRET_ADV_PRIMER_HELP_INDEX","FRET_Probes_Search_Paramete.htm#Advanced_Primer_Parameters"},

      {"EVAL_FRET_HELP_INDEX","Evaluate_FRET_Probes"},
      {"EVAL_FRET_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
      {"EVAL_FRET_PROBE_SEARCH_PARAMETERS_HELP","AdvanceDe"},

      {"BLAST_Search_Parameters","BLAST_Search_Parameters"},
      {"BLAST_ADV_HELP_INDEX","Advanced"},
      {"BLAST_CHOMOLOGY_HELP_INDEX","View_Cross_Homology"},
      {"BLAST_LOCAL_GENOME_HELP_FILE","BLAST_Search_Parameters.htm#Local_BLAST"},
      {"BLAST_LOCAL_HELP_FILE","Troubleshooting.htm#Specify_valid_Server_name_IP_address_"},
      {"VIEW_TEMPLATE_STRUCTURES_HELP","View_Template_Structures"},
      {"EVAL_TAQMAN_PARAMETERS_HELP","Evaluate_TaqMan(R)"},
      {"EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
      {"EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP","AdvanceDe"},
      {"BLAST_EDIT_SERVER_HELP_INDEX",""},
      {"JWS_FOLDER","Java Web Start"},
      {"JWS_RESOURCES_FOLDER","resources"},
      {"SYBRGREEN_PRIMER_HELP_INDEX","SYBR_Green_Primer_Search_Pa"},
      {"SYBRGREEN_PRIMER_PAIR_ADV_HELP_INDEX","SYBR_Green_Primer_Design_Parameters"},
      {"SYBRGREEN_PRIMER_ALTERNATE_HELP_INDEX","SYBR_Green_Primer_Search_Results"},
      {"SYBRGREEN_PRIMER_ADV_HELP_INDEX","Advanced"},
      {"EVAL_SYBRGREEN_PRIMER_HELP_INDEX","Evaluate_SYBR_Green_Primers"},
      {"SYBR_EXPORT_RESULTS","SYBR_Green_primers_Result_E"},
      {"CPGISLANDSEARCH_HELP_INDEX","CpG_Island_Search_Parameters.htm"},
      {"CPGISLANDADD_HELP_INDEX","Add_CpG_Islands.htm"},
      {"METHYLTAQMAN_HELP_INDEX","MethyLight_TaqMan_R__Search_Parameters.htm"},
      {"METHYLTAQMAN_HELP_INDEX_FOR_POSITION","MethyLight_TaqMan_R__Search_Parameters.htm#Positional"},
      {"METHYLTAQMAN_HELP_INDEX_FOR_CPG","MethyLight_TaqMan_R__Search_Parameters.htm#CpG"},
      {"METHYLTAQMAN_ADV_HELP_INDEX","MethyLight_Taqman_Advanced_1"},
      {"EVAL_METHYLTAQMAN_PARAMETERS_HELP","Evaluate_MethyLight_TaqMan"},
      {"METHYLTAQMAN_EXPORT_HELP_INDEX","MethyLight_TaqMan_Result_Export"},
      {"METHYLTAQMAN_MULTIPLEX_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
      {"METHYLTAQMAN_ALTERNATE_HELP_INDEX","MethyLight_TaqMan_Probe_Search_Results"},
      {"PRINT_PREVIEW_HELP_INDEX","Print_Preview"},
      {"REPORT_PREFERENCES_HELP_INDEX","Generate_Report"},
            {"FRET_MULTIPLEX_HELP_INDEX","Multiplex_FRET_Probes"},
            {"BEACON_PRIMER_MULTIPLEX_HELP_INDEX","Multiplex_Primers"},
            {"NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX",
            "Multiplex_NASBA_Primers"},
            {"PRIMER_ADD_HELP_INDEX","Add_Primers"},
            {"SYBRPRIMER_ADD_HELP_INDEX","Predesigned_SYBR_Green_Primers.htm"},
            {"NASBA_PRIMER_ADD_HELP_INDEX","Evaluate_NASBA_Primers"},
      {"LNA_TAQMAN_ALTERNATE_HELP_INDEX","LNA_Substituted_TaqMan_Prob"},
      {"LNA_TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Select_Alternate_TaqMan_R__probe_lna"},
      {"SCORPION_HELP_INDEX","Scorpions__Primer_Search_Parameters"},
      {"SCORPION_PRIMER_ADV_INDEX","Scorpion_Primer_Advanced_Parameters"},
      {"SCORPION_PROBE_ADV_INDEX","Scorpion_Probe_Advanced_Parameters"},
      {"SCORPION_EXPORT_HELP_INDEX","Scorpions__Primer_Result_Export"},
      {"SCORPION_MULTIPLEX_HELP_INDEX","Multiplex_Scorpions__Primer_"},
      {"EVAL_SCORPION_PARAMETERS_HELP","Evaluate_Predesigned_Scorpions__Primer_Assay"},
      {"SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_qPCR_assay"},
      {"SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},
      {"ALLELE_SCORPION_ALTERNATE_HELP_INDEX","Scorpions__Primer_results_for_allele_discrimination_assay"},
      {"ALLELE_SCORPION_ALTERNATE_HELP_INTERNAL_INDEX","All_Scorpions"},

      {"METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX","Multiplex_MethyLight_Primers.htm"},
     {"METHYLTAQMAN_MULTIPLEX_METHYLIGHT_PRIMER_HELP_INDEX","Multiplex_MethyLight_TaqMan.htm"},
     {"METHYLTAQMAN_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprobe"},
      {"METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX","Alternateprimer"},
      {"REPORT_PREFERENCES_ADVANCE_HELP_INDEX","Generate_Report.htm#Advanced"}

  };
  /**
   * getBundle creates class-based bundles by reflection, so this class needs a public no-argument
   * constructor.
   */
  public BDFileBundle() {
  }
  /**
   * Returns the bundle created during class initialisation, the same object on every call.
   */
  public static ResourceBundle getRBInstance()
  {
    return itsResourceBundle;
  }
  /**
   * Delegates to getString, which throws MissingResourceException for an unknown key and
   * ClassCastException if a value is not a String. For example, getValue("DEFAULT_PROJ_DIR")
   * returns "BDProjects".
   */
  public static String getValue(String key)
  {
    return itsResourceBundle.getString(key);
  }
  /**
   * Returns the shared static table itself on every call; the base class reads it once, on first
   * lookup, to build its key map.
   */
  public Object[][] getContents() {

    return itsGenralContents;
  }
}
