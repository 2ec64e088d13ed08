/*
 * Supplies the English menu texts, button captions, dialog titles, table column headers and form
 * labels of the MLPA module as a ListResourceBundle backed by the static table below. It has the
 * same shape as the module's message bundle. During static initialization, the class resolves an
 * instance of itself through ResourceBundle.getBundle and keeps it in a static field. It exposes
 * the static getValue and getCachedBundle, so user-interface code can fetch a label by key without
 * looking up the bundle. ListResourceBundle calls getContents only when the first key is
 * requested, by which time static initialization has assigned menuItems.
 */
package com.braderen.mlpa;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class contains the key value pairs for menu items and GUI labels.
 */
public class MLPAMenuBundle extends ListResourceBundle {

    /**
     * Resolved once, while the class initializes, using the default locale of that moment; the
     * instance stays fixed afterwards, so switching the default locale later does not change any
     * label returned here. The string must match this class's fully qualified name, because
     * getBundle locates the bundle by it. A failed lookup throws MissingResourceException out of
     * static initialization, after which the class cannot be used at all.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.mlpa.MLPAMenuBundle");

    /**
     * Each row is a {key, value} pair, and keys are matched exactly and case-sensitively.
     * SNP_SPECIFIC_MLPA_PROBE appears twice with different text; ListResourceBundle keeps the
     * later row, so getValue returns "SNP Specific Design", never "SNP Specific Probe". Distinct
     * keys may share text (PROBE1 and EDIT_COPY_HYBRID_SEQ_1 are both "Left Probe Oligo"), so
     * editing one leaves the other as it is. Spaces are kept: MLPA_SELECT_TAG returns " Select
     * Stuffer/TAG " padded on both sides. "MLPA" + (char) 174 + " Search..." is a compile-time
     * constant yielding MLPA followed by U+00AE and " Search...".
     */
    static final Object[][] menuItems = {
            {
                "EXPORT_BEST_OLIGO",
                "Best"
            },
            {
                "EXPORT_ALL_OLIGO",
                "All"
            },
            {
                "ALL_PROBES_BTN",
                "All MLPA" + (char) 174 + " Oligos..." // registered sign (U+00AE)
            },
            {
                "ALLPRIMERS_BTN",
                "All Primers..."
            },
            {
                "VIEW_SEC_STRUCT_BTN",
                "All Structures"
            },
            {
                "PROBE_SECSTRUCT_TITLE",
                "Probe Secondary Structure"
            },
            {
                "MLPA_SEARCH",
                "MLPA" + (char) 174 + " Search..." // registered sign (U+00AE)
            },
            {
                "MUTATION_DLG_TITLE",
                "Specify Mutation"
            },
            {
                "ADD_MUT_SITE",
                "Specify mutation site"
            },
            {
                "DIALOG_BUTTON_ADD_MUTATION",
                "Specify Mutation"
            },
            {
                "ADD_TO_SELECTED_PROBE",
                "Add to selected probe"
            },
            {
                "ADD_TO_NEXT_PROBE",
                "Add to new probe"
            },
            {
                "DELETE_MUTATION_FROM_TABLE",
                "Delete Mutation"
            },
            {
                "EXON_INFO_LBL",
                "Exon Information:"
            },
            {
                "MUT_SITE_LBL",
                "Mutation Site"
            },
            {
                "MLPA_PROBE_TAB",
                "MLPA" + (char) 174 + " Probe Properties" // registered sign (U+00AE)
            },
            {
                "MUT_TAB",
                "Mutation Information"
            },
            {
                "EDIT_COPY_HYBRID_SEQ_1",
                "Left Probe Oligo"
            },
            {
                "EDIT_COPY_HYBRID_SEQ_2",
                "Right Probe Oligo"
            },
            {
                "COPY_MLPA_PROBE",
                "Ligation Product"
            },
            {
                "VIEW_MLPA_STRUCT",
                "MLPA" + (char) 174 + " Probe" // registered sign (U+00AE)
            },
            {
                "ALT_MLPA_PROBE_MENUITEM",
                "MLPA" + (char) 174 + " Probes..." // registered sign (U+00AE)
            },
            {
                "PROBE_PAIR_BLAST",
                "Probe Pair"
            },
            {
                "MUTATION_MENU",
                "Mutation"
            },
            {
                "VIEW_ALT_MLPA",
                "Alternate MLPA" + (char) 174 + " Probes" // registered sign (U+00AE)
            },
            {
                "ALT_MLPA_MENUITEM",
                "MLPA" + (char) 174 + " Probes..." // registered sign (U+00AE)
            },
            {
                "MLPA_SEC_STRUCT_TITLE",
                "MLPA" + (char) 174 + " Oligos Secondary Structures" // registered sign (U+00AE)
            },
            {
                "PROBE1",
                "Left Probe Oligo"
            },
            {
                "PROBE2",
                "Right Probe Oligo"
            },
            {
                "WILD_PROBE1",
                "Wild Left Probe Oligo"
            },
            {
                "WILD_PROBE2",
                "Wild Right Probe Oligo"
            },
            {
                "MUTANT_PROBE1",
                "Mutant Left Probe Oligo"
            },
            {
                "MUTANT_PROBE2",
                "Mutant Right Probe Oligo"
            },
            {
                "HYBRID_SEQ_1",
                "Left Hybridization Sequence"
            },
            {
                "HYBRID_SEQ_2",
                "Right Hybridization Sequence"
            },
            {
                "WILD_HYBRID_SEQ_1",
                "Wild Left Hybridization Sequence"
            },
            {
                "WILD_HYBRID_SEQ_2",
                "Wild Right Hybridization Sequence"
            },
            {
                "MUTANT_HYBRID_SEQ_1",
                "Mutant Left Hybridization Sequence"
            },
            {
                "MUTANT_HYBRID_SEQ_2",
                "Mutant Right Hybridization Sequence"
            },
            {
                "MLPA_SET_NAME_LBL",
                "Set Name:"
            },
            {
                "MLPASET_TITLE_BORDER",
                "All sets"
            },
            {
                "MULTIPLEX_MLPA_TITLE",
                "Multiplex MLPA" + (char) 174 + " Oligos" // registered sign (U+00AE)
            },
            {
                "TEMPLATE_SEARCH_TOOLTIP",
                "Template Structure Search Status"
            },
            {
                "ACC_NO_TOOLTIP",
                "Accession Number"
            },
            {
                "NAME_OF_MUX_SET",
                "Name of Multiplex Set"
            },
            {
                "MLPA_SEQUENCE_VIEW_TAB",
                "Sequence View"
            },
            {
                "MUT_TYPE_LBL",
                "Mutation Type:"
            },
            {
                "SUB_TYPE_LBL",
                "Subtype:"
            },
            {
                "POS_LBL",
                "Position:"
            },
            {
                "BASE_LBL",
                "Base:"
            },
            {
                "EXON_RANGE_LBL",
                "Exon Range:"
            },
            {
                "TO_LBL",
                "To:"
            },
            {
                "MUT_BASE_LBL",
                "Mutant Bases:"
            },
            {
                "POINT_MUT",
                "Substitution"
            },
            {
                "DEL_MUT",
                "Deletion"
            },
            {
                "DUP_MUT",
                "Duplication"
            },
            {
                "INS_MUT",
                "Insertion"
            },
            {
                "ALL_SETS_BTN",
                "All Sets..."
            },
            {
                "MLPA_PROBE_SEARCH",
                "MLPA" + (char) 174 + " Oligo Search..." // registered sign (U+00AE)
            },
            {
                "MLPA_MULTIPLEX_PROBES",
                "Multiplex MLPA" + (char) 174 + " Oligos" // registered sign (U+00AE)
            },
            {
                "ADD_MUTATION",
                "Specify..."
            },
            {
                "ADD_MUT",
                "Specify Mutation"
            },
            {
                "INSTANT_HELP",
                "Instant Help"
            },
            {
                "FROM_LBL",
                "From:"
            },
            {
                "BP_LBL",
                "bp"
            },
            {
                "DUP_POS_LBL",
                "Duplication Positions:"
            },
            {
                "DUP_BASE_LBL",
                "Duplication Bases:"
            },
            {
                "MLPA_STANDARD",
                "Copy Number Probe"
            },
            {
                "SNP_SPECIFIC_MLPA_PROBE",
                "SNP Specific Probe"
            },
            {
                "MLPAPANEL_TYPE",
                "MLPA" + (char) 174 + " probe type" // registered sign (U+00AE)
            },
            {
                "SEARCH_PARAMETERS",
                "Search parameters"
            },
            {
                "MLPA_SEARCH_DLG_TITLE",
                "MLPA" + (char) 174 + " Oligo Search " // registered sign (U+00AE)
            },
            {
                "MLPA_CLOSE_BTN_STRING",
                "Close"
            },
            {
                "MLPA_CANCEL_BTN_STRING",
                "Cancel"
            },
            {
                "UNIQUE_LIGATION_SITE",
                "Unique Ligation Site"
            },
            {
                "ADV_DESIGN_PARAMS_BORDER_TITLE",
                "Advanced design parameters"
            },
            {
                "EXPORT_MLPA_PROBES_PROGRESS_BAR_TITLE",
                "Export MLPA" + (char) 174 + " Probes" // registered sign (U+00AE)
            },
            {
                "SEARCH_PROGRESS_MODEL",
                "MLPA" + (char) 174 + " Oligo" // registered sign (U+00AE)
            },
            {
                "CONFIRM_MUT_DEL_DLG_TITLE",
                "Confirm Mutation Deletion"
            },
            {
                "ERROR_RESULT_DLG_TITLE",
                "Error Results"
            },
            {
                "PROBE_PANEL_TITLE",
                "Probes"
            },
            {
                "PRODUCT_PANEL_TITLE",
                "Product"
            },
            {
                "EXPORT_TO_FILE",
                "Export to File"
            },
            {
                "ERROR_RESULT_BTN_LBL",
                "Error Result..."
            },
            {
                "SEQ_VIEW_PANEL_NAME",
                "Sequence View"
            },
            {
                "EXPORT_MLPA_OLIGO_TITLE",
                "Export MLPA" + (char) 174 + " Results" // registered sign (U+00AE)
            },
            {
                "NOTE_FOR_ADD_MUTATION",
                "Note: Multiple mutations can be added to a new or selected probe."
            },
            {
                "SPECIFY_SNP",
                "Specify SNP"
            },
            {
                "POSITION_OF_BASES",
                "Positions:"
            },
            {
                "ORIGINAL_BASES",
                "Original Bases:"
            },
            {
                "SNP_BASES",
                "SNP Bases:"
            },
            {
                "SPECIFY_SNP_TITLE",
                "Specify SNP"
            },
            {
                "SNP_SPECIFIC_MLPA_PROBE",
                "SNP Specific Design"
            },
            {
                "MLPA_ADD_SNP_OK_BTN",
                "OK"
            },
            {
                "MLPA_GC_ALLOW_AT_5_HELP",
                "MLPA GC allow at 5 end of LHS help"
            },
            {
                "MLPA_HAIR_PIN_HELP",
                "MLPA hairpin help"
            },
            {
                "MLPA_MAX_GC_RUN_HELP",
                "MLPA max of GG run help"
            },
            {
                "MLPA_LHS_START_WITH_HELP",
                "MLPA LHS start with help"
            },
            {
                "RHS_PROBE",
                "Right Hybridization Sequence"
            },
            {
                "LHS_PROBE",
                "Left Hybridization Sequence"
            },
            {
                "OUT_OF_RANGE_TITLE",
                "Value Out Of Range"
            },
            {
                "MLPA_SNP_POS_HELP",
                "MLPA SNP Position Help"
            },
            {
                "SEQ_FORMAT_OPTION_LBL",
                "Sequence in:"
            },
            {
                "UPPER_CASE_LBL",
                "Upper Case"
            },
            {
                "LOWER_CASE_LBL",
                "Lower Case"
            },
            {
                "UCSC_FILE_LOADSEQUENCE_TITLE",
                "Open UCSC Sequence"
            },
            {
                "SELECT_FILE",
                "Select file"
            },
            {
                "FILE_NAME_LBL",
                "File name:"
            },
            {
                "AVOID_REPEATS_CHKBOX_LBL",
                "Avoid Repeats"
            },
            {
                "BLAST_SEARCH_ON_PROBES",
                "To check specificity of designed probes, please perform verification BLAST (Select Analyze > BLAST Search > Probe pair)"
            },
            {
                "IMPORT_MLPA_STUFFERS_TAGS",
                "Import Stuffer/TAGs..."
            },
            {
                "IMPORT_FILES",
                "Import File"
            },
            {
                "IMPORT_MLPA_STUFFERS_TAGS_DLG_TITLE",
                "Import Stuffer/TAGs"
            },
            {
                "BROWSE_BTN",
                "Browse..."
            },
            {
                "IMPORT_MLPA_XLS_FILE_PROGRESSBAR_TITLE",
                "Importing TAG/Stuffer sequences"
            },
            {
                "DEFAULT_BUTTON",
                "Default"
            },
            {
                "STUFFER_TAG_TYPE",
                "Stuffer/TAG Type"
            },
            {
                "LUMINEX_TAG_BTN",
                "Luminex"
            },
            {
                "CUSTOM_TAG_BTN",
                "Custom"
            },
            {
                "STUFFER_TAGS_MENU",
                "Stuffer/TAGs"
            },
            {
                "FILE_PATH_LABEL",
                "File Path:"
            },
            {
                "SELECT_ANY_BTN",
                "Select Any"
            },
            {
                "DELETING_SELECTED_ROWS_PROGRESSBAR_TITLE",
                "Deleting data"
            },
            {
                "SELECTING_DATA_FOR_ANALYSIS_PROGRESSBAR_TITLE",
                "Saving Selections"
            },
            {
                "MLPA_TAG_ADDITION_OPTION",
                "Stuffer/TAG addition option"
            },
            {
                "MLPA_SELECT_TAG",
                " Select Stuffer/TAG "
            },
            {
                "MLPA_CUSTOM_TAG",
                "Custom "
            },
            {
                "MLPA_LUMINEX_TAG",
                "Luminex  -  Instrument:"
            },
            {
                "MLPA_BORDER_TAG_TYPE",
                "Stuffer/TAG Type"
            },
            {
                "MLPA_AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL",
                "Automatic Selection"
            },
            {
                "MLPA_MANUAL_TAG_SELECTION_BTN_LABEL",
                "Manual Selection"
            },
            {
                "MLPA_BEAD_COL_NAME_LABEL",
                "Stuffer/TAG"
            },
            {
                "MLPA_TAG_SEQ_COL_NAME_LABEL",
                "Stuffer/TAG Sequence (5' - 3')"
            },
            {
                "MLPA_TAG_COL_NAME_LHS_LABEL",
                "Stuffer/TAG with Left Hybridization Sequence "
            },
            {
                "MLPA_SEC_STRUCT_STUFFER_LAUNCH_CHK_BOX_LABEL",
                "Launch secondary structure view after stuffer/TAG addition"
            },
            {
                "MLPA_SELECT_TAG_ADDITION",
                "Select Stuffer/TAG addition"
            },
            {
                "MLPA_BEAD_TAG_NAME_LABEL",
                "Stuffer/TAG:"
            },
            {
                "MLPA_SEC_STRUCT_DLG_TITLE",
                "Secondary Structure"
            },
            {
                "MLPA_ADD_TAG_MENUITEM",
                "Add Stuffer/TAGs..."
            },
            {
                "ANTI_TAG_SEQUENCE_COLUMN",
                "5'->3' Anti-Tag sequence on bead"
            },
            {
                "SELECT_FOR_ANALYSIS",
                "Select for analysis"
            },
            {
                "VIEW_DELETE_TAG_SEQUENCE_DLG_TITLE",
                "View/Delete Stuffer/TAG Sequence"
            },
            {
                "STUFFER_SEQUENCE_LBL",
                "Stuffer/TAG sequences"
            },
            {
                "DELETE_TAG_INFO",
                "Delete Stuffer/TAG"
            },
            {
                "CONSIDER_COMPLEMENTARY_LBL",
                "Consider Complementary"
            }
    };

    /**
     * Gives callers the bundle resolved during class initialization, for code that takes a
     * ResourceBundle rather than a single key. The instance is never reloaded, so the locale
     * chosen at that moment stays in effect for the life of the class.
     */
    public static ResourceBundle getCachedBundle() {
        // Returning the stored field skips getBundle's own cache search on each call; the object
        // is the same one built during initialization.
        return bundle;
    }

    /**
     * Fetches one label from the cached bundle; for example, getValue("MUT_TYPE_LBL") returns
     * "Mutation Type:". A key not in the table throws MissingResourceException and a null key
     * throws NullPointerException. Neither is caught, so a misspelt key fails at the call that
     * builds the label instead of producing blank text.
     */
    public static String getValue(String key) {
        // getString casts the found value to String; every value in menuItems is a String, so the
        // cast holds for each key listed.
        return bundle.getString(key);
    }

    /**
     * ListResourceBundle invokes this method, not module code. The returned array is the one
     * static table, so every instance of the class, including the one getBundle creates, shares
     * the same rows.
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle reads this array once per instance and copies the pairs into its own
        // map, rejecting any null key or value with NullPointerException. Rows changed in the
        // array after that first read are not seen by that instance.
        return menuItems;
    }

}
