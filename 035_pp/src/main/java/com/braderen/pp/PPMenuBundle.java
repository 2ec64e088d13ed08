/*
 * Holds the English labels, dialog titles, column headers, tooltips and menu texts of the user
 * interface, looked up by key. Like the message bundle beside it, the class plays two roles:
 * ResourceBundle reads its key/value table through getContents, and callers fetch text through the
 * static getValue or getRBInstance. Both static methods use the single bundle obtained once during
 * class initialization. Screens therefore depend only on key strings, so renaming a key here
 * without changing its callers makes their lookups fail at run time rather than at compile time.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * As a ListResourceBundle, the table is turned into a lookup map the first time a key is asked
 * for, not when an instance is constructed. Every key and value in it must be non-null, or that
 * first lookup throws NullPointerException.
 */
public class PPMenuBundle extends ListResourceBundle
{
    /**
     * This is initialized before the contents array in textual order, yet lookups still see the
     * array, because ListResourceBundle reads getContents lazily, after class initialization has
     * finished. If getBundle cannot find the bundle, the failure surfaces as an error initializing
     * the class on the first use of either static method.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.pp.PPMenuBundle");

    static final Object[][] itsGenralContents = {
	    /*-- 0 --*/ {"DIR_HYBRID_ASSAY_DLG_TITLE","Direct Hybridization Assay (Capture Probe) Search"},
	    /*-- 1 --*/ {"MULTIPLEX_CHKBOX_LBL", "Multiplex"},
	    /*-- 2 --*/ {"PRIMER_TO_AMP_TEMPLATE_LBL", "Primers to Amplify Template"},
	    /*-- 3 --*/ {"MULTIPLEX_SET_NAME_LBL", "Set Name:"},
	    /*-- 4 --*/ {"RESULTANT_MUX_SET_BORDER_TITLE", "Resultant multiplex set"},
	    /*-- 5 --*/ {"TARGET_TM_LBL", "Tm:"},
	    /*-- 6 --*/ {"MAX_DISTANCE_FROM_CENTER", "Maximum distance from center"}, 
	    /*-- 7 --*/ {"CP_BORDER_TITLE", "Capture probe parameters"},
	    /*-- 8 --*/ {"PRIMER_PARAM_BORDER_TITLE", "Primer parameters"},
	    /*-- 9 --*/ {"ALT_RESULTS_LBL", "Alternate Results:"},
	    /*-- 10 --*/ {"OUTPUT_OPT_LBL", "Output options"},
	    /*-- 11 --*/ {"ADV_CP_PARAM_DLG_TITLE", "Advanced Capture Probe Parameters"},
	    /*-- 12 --*/ {"ADV_PRIMER_PAIR_PARAM_BORDER_LBL", "Advanced primer pair parameters"},
	    /*-- 13 --*/ {"MULTIPLEX_MAX_TM_DIFF", "Multiplexing Maximum Tm Difference:"},
	    /*-- 14 --*/ {"ADV_DESIGN_PARAM_BORDER_TITLE", "Advance design parameters"},
	    /*-- 15 --*/ {"ASPE_DLG_TITLE", "Allele Specific Primer Extension Assay Search"},
	    /*-- 16 --*/ {"MULTIPLEX_FILE_PARAM", "Resultant multiplex set"},
	    /*-- 17 --*/ {"SEARCH_PARAM_BORDER_TITLE", "Search parameters"},
	    /*-- 18 --*/ {"REACTION_CONDITION", "Reaction Condition"},
	    /*-- 19 --*/ {"ALT_SET_LBL", "Alternate Sets..."},
	    /*-- 20 --*/ {"MULTIPLEXED_SET_NAME_LBL", "Multiplexed Set Name:"},
	    /*-- 21 --*/ {"STATUS", "Status:"},
	    /*-- 22 --*/ {"VIEW_MULIPLEX_PRIMERS_RES", "Multiplex Primers"},
	    /*-- 23 --*/ {"VIEW_MULIPLEX_PROBES_RES", "Multiplex Probes"},
	    /*-- 24 --*/ {"VIEW_MULIPLEX_ASPE_RES", "Multiplex ASPE"},
	    /*-- 25 --*/ {"VIEW_MULIPLEX_ALL_RES", "Multiplex All"},
	    /*-- 26 --*/ {"ASPE_ALL_STRUCT", "ASPE All Structure"},
	    /*-- 27 --*/ {"MULIPLEX_DLG_TILTE","Multiplex Results"},
	    /*-- 28 --*/ {"WILD", "Wild"},
	    /*-- 29 --*/ {"MUTANT", "Mutant"},
	    /*-- 30 --*/ {"CAPTURE_PROBE_TYPE", "Capture Probe"},
	    /*-- 31 --*/ {"SENSE_CAPTURE_PROBE_TYPE", "Sense Capture Probe"},
	    /*-- 32 --*/ {"SENSE_WILD_PROBE_TYPE", "Sense Wild Capture Probe"},
	    /*-- 33 --*/ {"SENSE_MUTANT_PROBE_TYPE", "Sense Mutant Capture Probe"},
	    /*-- 34 --*/ {"ANTISENSE_CAPTURE_PROBE_TYPE", "Anti-sense Capture Probe"},
	    /*-- 35 --*/ {"ANTISENSE_WILD_PROBE_TYPE", "Anti-sense Wild Capture Probe"},
	    /*-- 36 --*/ {"ANTISENSE_MUTANT_PROBE_TYPE", "Anti-sense Mutant Capture Probe"},
	    /*-- 37 --*/ {"PRODUCT_ROW", "Product"},
	    /*-- 38 --*/ {"SENSE_PRIMER_ROW", "Sense Primer"},
	    /*-- 39 --*/ {"ANTISENSE_PRIMER_ROW", "Anti-sense Primer"},
	    /*-- 40 --*/ {"SENSE_WILD", "Sense Wild"},
	    /*-- 41 --*/ {"ANTISENSE_WILD", "Anti-sense Wild"},
	    /*-- 42 --*/ {"SENSE_MUTANT", "Sense Mutant"},
	    /*-- 43 --*/ {"ANTISENSE_MUTANT", "Anti-sense Mutant"},
	    /*-- 44 --*/ {"SENSE_SIMPLE", "Sense ASPE"},
	    /*-- 45 --*/ {"ANTISENSE_SIMPLE", "Anti-sense ASPE"},
	    /*-- 46 --*/ {"ASPE", "ASPE"},
	    /*-- 47 --*/ {"SET_DELETE", "Delete Sets"},
	    /*-- 48 --*/ {"NON_SNP_PROBELBL", "Non-Snp Probes"},
	    /*-- 49 --*/ {"SNP_PROBELBL", "Snp Probes"},
	    /*-- 50 --*/ {"ALLELE_SPECIFIC_PROBE_CHK", "Allele Specific Capture Probes"},
	    /*-- 51 --*/ {"EXP_CAPTURE_PROBE_BORDER_TITLE", "Capture Probe"},
	    /*-- 52 --*/ {"PRIMER__PAIR_BORDER_TITLE","Primer Pair"},
	    /*-- 53 --*/ {"ALT_RESULT_MENU","Alternate Results"},
	    /*-- 54 --*/ {"PROBE_TAB", "Capture Probe Properties"},
	    /*-- 55 --*/ {"TOOLTIP_CP_SEARCH_STATUS", "Capture probe search status"},
	    /*-- 56 --*/ {"TOOLTIP_PRIMER_SEARCH_STATUS", "Primer search status"},
	    /*-- 57 --*/ {"TOOLTIP_ASPE_SEARCH_STATUS", "ASPE search status"},
	    /*-- 58 --*/ {"TOOLTIP_BLAST_SEARCH_STATUS", "BLAST search status"},
	    /*-- 59 --*/ {"RATING_COL_NAME", "Rating"},
	    /*-- 60 --*/ {"CROSS_DIMER_COL_NAME", "Cross Dimer \u0394G (kcal/mol)"},
	    /*-- 61 --*/ {"SEQ_COUNT_COL_NAME", "Sequences"},
	    /*-- 62 --*/ {"ALT_MUX_SET_TITLE", "All Multiplexed Sets"},
	    /*-- 63 --*/ {"SET_NAME_COL_NAME", "Set Name"},
	    /*-- 64 --*/ {"MUX_ASSAY_TYPE_COL_NAME", "Multiplexed Assay Type"},
	    /*-- 65 --*/ {"RATING_COLUMN", "Rating"},
	    /*-- 66 --*/ {"NO_OF_SEQ_COL_NAME", "Sequences"},
	    /*-- 67 --*/ {"IMAGE_OLIGO_ASPE_TOOLTIP", "ASPE Primer"},
	    /*-- 68 --*/ {"IMAGE_OLIGO_CP_TOOLTIP", "Capture Probe"},
	    /*-- 69 --*/ {"IMAGE_OLIGO_AMP_SP_TOOLTIP", "Sense Primer (Capture Probe)"},
	    /*-- 70 --*/ {"IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP", "Anti-sense Primer (Capture Probe)"},
	    /*-- 71 --*/ {"ASPE_SEC_STRUCT_DLG_TITLE", "ASPE Primer Secondary Structure"},
	    /*-- 72 --*/ {"PRIMER_SEC_STRUCT_DLG_TITLE", "Primer Secondary Structure"},
	    /*-- 73 --*/ {"CP_SEC_STRUCT_DLG_TITLE", "Capture Probe Secondary Structure"},
	    /*-- 74 --*/ {"EXPORT_MUX_SET_DLG_TITLE", "Export Multiplexed Set"},
	    /*-- 75 --*/ {"EXPORT_CP_DLG_TITLE", "Export Capture Probe"},
	    /*-- 76 --*/ {"HTML_EXP_HEADER_TYPE", "Type"},
	    /*-- 77 --*/ {"HTML_EXP_HEADER_RATING", "Rating"},
	    /*-- 78 --*/ {"HTML_EXP_HEADER_SEQ", "Sequence"},
	    /*-- 79 --*/ {"HTML_EXP_HEADER_POS", "Position"},
	    /*-- 80 --*/ {"HTML_EXP_HEADER_LEN", "Length"},
	    /*-- 81 --*/ {"HTML_EXP_HEADER_TM", "Tm"},
	    /*-- 82 --*/ {"HTML_EXP_HEADER_GC", "GC%"},
	    /*-- 83 --*/ {"HTML_EXP_HEADER_SELF_DIMER", "Self Dimer"},
	    /*-- 84 --*/ {"HTML_EXP_HEADER_HAIRPIN", "Hairpin"},
	    /*-- 85 --*/ {"HTML_EXP_HEADER_RUN_REPEAT", "Run/ Repeat"},
	    /*-- 86 --*/ {"HTML_EXP_HEADER_GC_CLAMP", "GC Clamp"},
	    /*-- 87 --*/ {"HTML_EXP_HEADER_TAOPT", "TaOpt"},
	    /*-- 88 --*/ {"HTML_EXP_HEADER_CROSS_DIMER", "Cross Dimer"},
	    /*-- 89 --*/ {"ALT_CP_DLG_TITLE", "All Capture Probes"},
	    /*-- 90 --*/ {"SEARCH_PROG_OLIGO_NAME_CP", "Capture Probe"},
	    /*-- 91 --*/ {"SEARCH_PROG_OLIGO_NAME_ASEP", "ASPE primer"},
	    /*-- 92 --*/ {"SEARCH_PROG_OLIGO_NAME_PRIMER", "Primer"},
	    /*-- 93 --*/ {"SENSE_OLIGO_TYPE", "Sense Primer"},
	    /*-- 94 --*/ {"ANTISENSE_OLIGO_TYPE", "AntiSense Primer"},
	    /*-- 95 --*/ {"PRIMER_SEC_STRUCT_DLG_TITLE", "Primer Secondary Structure"},
	    /*-- 96 --*/ {"PROBE_SEC_STRUCT_DLG_TITLE", "Probe Secondary Structure"},
	    /*-- 97 --*/ {"ALT_CP_BORDER_TITLE", "All capture probes"},
	    /*-- 98 --*/ {"ALT_DLG_OK_BTN_ACTION_CMD", "Replace"},
            /*-- 99 --*/ {"ALT_DLG_SEC_STRUCT_ACTION_CMD", "Secondary_Struct"},
	    /*-- 100 --*/ {"PRIMER_ALL_STRUCT_BTN", "Primer All Structure"},
	    /*-- 101 --*/ {"PROBE_ALL_STRUCT_BTN", "Probe All Structure"},
	    /*-- 102 --*/ {"MUX_SET_NAME_LBL", "Multiplexed Set Name:"},
	    /*-- 103 --*/ {"MUX_SET_DLG_BORDER_TITLE", "Multiplexed sets"},
	    /*-- 104 --*/ {"ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE", "Sequence results"},
	    /*-- 105 --*/ {"ASPE_ADV_PROBE_PARAM_BORDER_TITLE", "Advance ASPE design parameters"},
	    /*-- 106 --*/ {"MUX_SET_NAME_TOOLTIP", "Multiplex Set Name"},
	    /*-- 107 --*/ {"MUX_ASSAY_TYPE_TOOLTIP", "Multiplexed Assay Type"},
	    /*-- 108 --*/ {"MUX_RATING_TOOLTIP", "Rating"},
	    /*-- 109 --*/ {"ALT_MUX_SET_BTN_LBL", "All Multiplexed Sets..."},
            /*-- 110 --*/ {"APP_COL_MENUITEM_LBL", "Application Color"},
	    /*-- 111 --*/ {"ALT_PRIMER_BTN_LBL", "All Primers..."},
	    /*-- 112 --*/ {"ALT_PROBE_BTN_LBL", "All Capture Probes..."},
	    /*-- 113 --*/ {"MUX_RESULT_TAB_TITLE", "Multiplexing Results"},
	    /*-- 114 --*/ {"SEQ_VIEW_TAB_TITLE", "Sequence View"},
	    /*-- 115 --*/ {"POPUP_MENU_COPY_PROBE_SEQ", "Copy Probe Sequence"},
	    /*-- 116 --*/ {"COPY_SENSE_PRIMER", "Copy Sense Primer"},
	    /*-- 117 --*/ {"COPY_ANTI_SENSE_PRIMER", "Copy Anti Sense Primer"},
	    /*-- 118 --*/ {"COPY_ALL_BASES", "Copy All Bases"},
	    /*-- 119 --*/ {"COPY_ALL", "Copy All"},
	    /*-- 120 --*/ {"EXPORT_TO_FILE", "Export to CSV File"},
	    /*-- 121 --*/ {"EXPORT_TO_HTML_FILE", "Export to HTML File"},
	    /*-- 122 --*/ {"EXP_ASPE_TAB_NAME", "ASPE"},
	    /*-- 123 --*/ {"APP_PREF_MENU_ITEM_TITLE", "Application Preferences"},
	    /*-- 124 --*/ {"PPLEX_MSG", "PrimerPlex"},
	    /*-- 125 --*/ {"LOADING_RESULTS","Loading Results..."},
    };

    /** Returns the ResourceBundle instance which is created */
    public static ResourceBundle getRBInstance()
    {
	// Returns the same bundle on every call, so callers may keep it and use getString, getKeys or
	// containsKey on it directly.
	return itsResourceBundle;
    }

    /**
     * Shortcut for fetching one label without holding the bundle.
     */
    public static String getValue(String aKey)
    {
	// Every value in this table is a String, so getString never fails a cast for a key listed
	// here. An unknown key throws MissingResourceException, and a null key throws
	// NullPointerException.
	return itsResourceBundle.getString(aKey);
    }

    /**
     * Called by ResourceBundle rather than by screens, once per bundle instance when it builds its
     * lookup map.
     */
    public Object[][] getContents()
    {
	// The shared static array itself is returned, not a copy. After the first lookup the bundle
	// answers from its own map, so altering rows later does not change what that instance returns.
	return itsGenralContents;
    }
}
