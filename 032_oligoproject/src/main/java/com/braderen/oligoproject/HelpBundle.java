/*
 * Maps help keys to help topic names or help page references, some with an #anchor, and serves
 * them as a ListResourceBundle. The class loads one bundle for its own name when it is
 * initialized. getValue and getRBInstance read that cached bundle, and its lookups draw on the
 * array returned by getContents.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class HelpBundle
        extends ListResourceBundle {
    /**
     * Built once for the default locale. A load failure here stops class initialization, so the
     * first call to either static method would fail.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle(
            "com.braderen.oligoproject.HelpBundle");

    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    public static String getValue(String key) {
        // Throws MissingResourceException for a key not in the table below. Keys are resolved only
        // within this bundle, so REPORT_PREFERENCES_HELP_INDEX here is independent of the same key
        // in FileBundle, even though both map to Generate_Report.
        return itsResourceBundle.getString(key);
    }

    public static void main(String[] args) {}

    static final Object[][] itsGenralContents = {

                                                {
                                                "ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text__Sequence"
    }

    ,

    {
        "ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"
    }

    ,

    {
        "ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP",
        "Open_Sequence_from__dbSNP"
    }

    ,

    {
        "SEARCH_SEQ_HELP_INDEX", "Search_Sequence"
    }

    ,

    {
        "SYBR_EXPORT_SEQVIEW_HELP_INDEX", "Export_Primer_Result.htm"
    }

    ,

    {
        "REPORT_PREFERENCES_HELP_INDEX", "Generate_Report"
    }

    ,

    {
        "SYBRGREEN_PRIMER_HELP_INDEX", "Primer_Search_Parameters"
    }

    ,

    {
        "SYBRPRIMER_EVAL_HELP_INDEX", "Evaluate_predesigned_primer.htm"
    }

    ,

    {
        "BLAST_Search_Parameters", "BLAST_Search_Parameters"
    }

    ,

    {
        "BLAST_ADV_HELP_INDEX", "Advance_options"

    }

    ,

    {
        "BLAST_CHOMOLOGY_HELP_INDEX", "View_Cross_Homology"

    }

    ,

    {
        "BLAST_LOCAL_GENOME_HELP_FILE",
        "BLAST_Search_Parameters.htm#Local_BLAST"

    }

    ,

    {
        "BLAST_LOCAL_HELP_FILE", "Troubleshooting.htm#Specify_valid_Server_name_IP_address_"

    }

    ,

    {
        "ADDSNP_HELP_INDEX", "Select_Unselect_SNP"
    }

    ,

    {
        "VIEW_TEMPLATE_STRUCTURES_HELP",
        "Template_Structure_Search"
    }

    ,

    {
        "SYBR_EXPORT_RESULTS", "Export_Primer_Result"
    }

    ,

    {
        "BEACON_MULTIPLEX_HELP_INDEX", "Multiplex_Primers"
    }

    ,

    {
        "BEACON_PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"
    }

    ,

    {
        "BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structures"
    }

    ,

    {
        "APP_PREF_HELP_INDEX", "Application_Preferences.htm"

    }

    ,

    {
        "REACTIONCONDITIONS_HELP_INDEX", "Reaction_Conditions"
    }

    ,

    {
        "PRIMER_ADV_SEARCH_PARAMETERS", "Primer_Search_Parameters.htm#Advanced"
    }

    ,

    {
        "PRIMER_HELP_INDEX", "Primer_Search_Parameters"
    }

    ,

    {
        "PRIMER_PAIR_ADV_EVAL_HELP_INDEX", "Primer_Search_Parameters"

    }

    ,

    {
        "SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX", "Advanced"

    }

    ,

    {
        "PRIMER_PAIR_ADV_HELP_INDEX", "Primer_Search_Parameters"

    }

    ,

    {
        "SYBRGREEN_PRIMER_ADV_HELP_INDEX", "Advanced"

    }

    ,

    {
        "NO_TEMPLATE_EVALUTE_HELP", "Evaluate_predesigned_primer.htm#Evaluate_Predesigned_primers_without_Template"

    }

    ,

    };

    @Override
    public Object[][] getContents() {
        // Returns the static array directly. Several keys share a value, for example
        // PRIMER_HELP_INDEX and PRIMER_PAIR_ADV_HELP_INDEX both give Primer_Search_Parameters.
        // Each key must still be unique and non-null for the map that ListResourceBundle builds
        // from this array.
        return itsGenralContents;
    }

}
