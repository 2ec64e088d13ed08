/*
 * Supplies the English text for menus, tabs, dialog titles, tooltips and labels as a list resource
 * bundle looked up by constant string keys. When the class is first initialized, it asks
 * ResourceBundle.getBundle to load itself by its own fully qualified name and keeps the result in
 * a static field. Callers then reach the text through the two static accessors without building a
 * bundle themselves. The text lives in a static two-column table, which getContents hands to
 * ListResourceBundle to build its lookup map on first use.
 */
package com.braderen.bd;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * ResourceBundle.getBundle creates instances through the implicit public no-argument constructor.
 * Every instance returns the same static table, so they all resolve keys to the same text.
 */
public class BDMenuBundle extends ListResourceBundle {

	/**
	 * Static fields start in the order they are written, so this bundle is built while the
	 * contents table below is still null. This works only because ListResourceBundle calls
	 * getContents lazily, on the first lookup rather than during getBundle. A getString call added
	 * to this initializer would run before the table exists. The bundle is resolved once, for the
	 * default locale in effect at class initialization, and a later change of default locale does
	 * not replace it.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle
			.getBundle("com.braderen.bd.BDMenuBundle");

	static final Object[][] itsGenralContents = {
        {"BEACON_TAB", "Beacon Properties"},
        {"SYBRGREEN_TAB", "Primer Properties"},
        {"HRM_TAB", "Primer Properties"},
        {"TAQMAN_TAB", "TaqMan\u00AE Properties"},
        {"METHYLIGHT_TAB", "MethyLight TaqMan\u00AE Properties"},
        {"SCORPION_TAB", "Scorpions\u00AE Properties"},
        {"MULTIPLEX_SET_TAB", "Multiplex Properties"},
        {"BEACON_MODE", "Beacon Design"},
        {"TAQMAN_MODE", "TaqMan\u00AE Design"},
        {"METHYLIGHT_TAQMAN_MODE", "MethyLight TaqMan\u00AE Design"},
        {"SCORPION_MODE", "Scorpions\u00AE Design"},
        {"BEACON_MANUAL_PRIMER", "Evaluate Primers"},
        {"MANUAL_PRIMER", "Predesigned Primers..."},
        {"MANUAL_BEACON", "Evaluate Beacon..."},
        {"OPTION_OUTPUT_MENUITEM", "Export"},
        {"BEACON_EXPORT", "Export Beacon Results..."},
        {"EXPORT_TAQMAN", "Export TaqMan\u00AE Results..."},
        {"EXPORT_MUX_TAQMAN", "Export Multiplex Set Results..."},
        {"EXPORT_RESULTS", "Export"},
        {"OPTION__BEACON_MULTIPLEXING_MENUITEM", "Multiplex Beacons"},
        {"NASBA_PRIMER_SEARCH", "NASBA..."},
        {"STANDARD_PRIMER_SEARCH", "Standard..."},
        {"NASBA_PRIMER", "NASBA"},
        {"STANDARD_PRIMER", "Standard Primers"},
        {"BEACON_SEARCH_MENUITEM", "Beacon Search..."},
        {"TAQMAN_SEARCH", "TaqMan\u00AE Search"},
        {"METHYLIGHT_TAQMAN_SEARCH", "MethyLight TaqMan\u00AE Search"},
        {"STANDARD_TAQMAN_SEARCH", "Standard..."},
        {"LNA_TAQMAN_SEARCH", "LNA\u2122..."},
        {"OPTION_TAQ_MUX_MENUITEM", "Multiplex TaqMan\u00AE"},
        {"OPTION_TAQ_MUXSET_MENUITEM", "Multiplex Search"},
        {"OPTION_DELETE_MENUITEM", "Delete"},
        {"EDIT_COPY", "Copy"},
        {"COPY_TAQMAN", "TaqMan\u00AE Sequence"},
        {"EDIT_COPY_BEACON_SEQ", "Beacon Sequence"},
        {"EDIT_COPY_PROBE_SEQ", "Probe Sequence"},
        {"EDIT_COPY_PTH_SEQ", "Probe Target Hybrid Sequence"},
        {"EXPORT_BEACON_TITLE", "Exporting Beacon Results..."},
        {"EXPORT_TAQMAN_TITLE", "Exporting TaqMan\u00AE Results..."},
        {"EXPORT_METHYL_TAQMAN_TITLE", "Exporting MethyLight TaqMan\u00AE Results..."},
        {"EXPORT_TAQMAN_MUX_TITLE", "Exporting Multiplex Set Results..."},
        {"EXPORT_SCORPION_TITLE", "Exporting Scorpions\u00AE Results..."},
        {"EDIT_DELETE_SEQ", "Sequence"},
        {"EDIT_DELETE_SET", "Delete Set"},
        {"PRINT_PREVIEW_TITLE", "Generating Print Preview..."},
        {"OPEN_REPORT_TITLE", "Opening Report..."},
        {"PRINT_TITLE", "Preparing Report Contents..."},
        {"BLAST_OLIGO_DLG_TITLE", "BLAST Search"},
        {"MUX_BEACON", "Beacon"},
        {"MUX_TAQMAN", "TaqMan\u00AE"},
        {"MUX_SCORPION", "Scorpions\u00AE"},
        {"RP_PROBE_LEN", "Probe Length"},
        {"RP_FROM_LBL", "From"},
        {"RP_TO_LBL", "To"},
        {"RP_PRIMER_SRCH_PRM", "Primer Search Parameters"},
        {"RP_TARGET_TA", "Target Ta"},
        {"RP_TARGET_TM", "Target Tm"},
        {"RP_MENUITEM", "Report..."},
        {"ALPHASCREEN_MODE", "AlphaScreen Probe Design"},
        {"ALPHASCREEN_SEARCH_TOOLTIP", "AlphaScreen Probe Search Status"},
        {"ALPHASCREEN_PROBE_TAB", "AlphaScreen Probe Properties"},
        {"ALPHSCREEN_PROBE_TITLE", "Alternate AlphaScreen probes"},
        {"ALPHASCREEN_PROBE_SEARCH", "AlphaScreen Probe Search..."},
        {"COPY_ALPHASCREEN_PROBE", "AlphaScreen Probe Sequence"},
        {"ALT_ALPHASCREEN_PROBE_MENUITEM", "AlphaScreen Probes..."},
        {"EXPORT_ALPHASCREEN_PROBE", "AlphaScreen Probe Results..."},
        {"POPUP_ALPHASCREEN_PROBE_COPY", "Copy AlphaScreen Probe Sequence"},
        {"ALT_ALPHASCREEN_PROBE_BTN", "Alternate AlphaScreen Probes..."},
        {"VIEW_ALPHASCREEN_PROBE_STRUCT", "AlphaScreen Probe"},
        {"METHYLIGHT_SEARCH_TOOLTIP", "MethyLight TaqMan Probe Search Status"},
        {"METHYLIGHT_PROBE_TAB", "MethyLight TaqMan Probe Properties"},
        {"METHYLIGHT_PROBE_TITLE", "Alternate MethyLight TaqMan probes"},
        {"METHYLIGHT_PROBE_SEARCH", "MethyLight TaqMan\u00AE Search..."},
        {"COPY_METHYLIGHT_PROBE", "MethyLight TaqMan\u00AE Sequence"},
        {"ALT_METHYLIGHT_PROBE_MENUITEM", "MethyLight TaqMan Probes..."},
        {"EXPORT_METHYLIGHT_PROBE", "Export MethyLight TaqMan\u00AE Probe Results..."},
        {"POPUP_METHYLIGHT_PROBE_COPY", "Copy MethyLight TaqMan Probe Sequence"},
        {"ALT_METHYLIGHT_PROBE_BTN", "Alternate MethyLight TaqMan Probes..."},
        {"VIEW_METHYLIGHT_PROBE_STRUCT", "MethyLight TaqMan Probe"},
        {"CONVERTED_SENSE_STRAND", "Bi-sul Treated Sense Strand"},
        {"CONVERTED_ANTISENSE_STRAND", "Bi-sul Treated Anti-sense Strand"},
        {"CPGISLAND_SEARCH", "CpG Island Search..."},
        {"SCORPION_PRIMER_SEARCH", "Scorpions\u00AE Primer Search..."},
        {"EXPORT_SCORPION_PRIMER", "Export Scorpions\u00AE Results..."},
        {"COPY_SCORPION", "Scorpions\u00AE Sequence"},
        {"SCORPION_MUX_MENUITEM", "Multiplex Scorpions\u00AE"},
        {"ALT_SCORPION_MENUITEM", "Scorpions\u00AE Probes..."},
        {"PROBE_PARAM_BORDER", "Probe parameters"},
        {"REPEAT_LBL", "Repeat:"},
        {"SEQ_LBL", "Sequence"},
        {"TOOLTIP_TEMPLATE_SEARCH", "Template Structure Search"},
        {"TEMPLATE_SEARCH", "Template Structure Search..."},
        {"TEMPLATE_SEARCH_DETAILS", "Template Structure Details"},
        {"TEMPLATE_SEARCH_TOOLTIP", "Template Structure Search Status"},
        {"FRET_MODE", "FRET Design"},
        {"FRET_SEARCH", "FRET Search..."},
        {"EVALUATE_FRET", "Evaluate FRET..."},
        {"COPY_FRET", "FRET Probes"},
        {"ALT_FRET_MENUITEM", "FRET..."},
        {"EXPORT_FRET", "Export FRET Results..."},
        {"FRET_MUX_MENUITEM", "Multiplex FRET"},
        {"APPLICATION_PREFERENCE_MENUITEM", "Application Preference..."},
        {"METHYLIGHT_MUX_MENUITEM", "Multiplex MethyLight TaqMan\u00AE"},
        {"ALL_FRET_BTN", "All FRET Probes..."},
        {"VIEW_FRET_STRUCT", "FRET Probes"},
        {"FRET_TAB", "FRET Properties"},
        {"FRET_SEARCH_TOOLTIP", "FRET Probe Search Status"},
        {"SNP_SEARCH_TOOLTIP", "SNP Status"},
        {"SYBRGREEN_MODE", "SYBR\u00AE Green Design"},
        {"HRM_MODE", "HRMA Design"},
        {"EXPORT_SYBRGREEN", "Export SYBR\u00AE Green Primer Results..."},
        {"EXPORT_HRMPRIMER", "Export HRMA Primer Results..."},
        {"CROSS_HOMOLOGY_ACTION_LBL", "Cross Homology..."},
        {"METHYL_CROSS_HOMOLOGY_ACTION_LBL", "Cross Homology"},
        {"POPUP_FRET_COPY", "Copy FRET Probes"},
        {"EXP_FRET_TITLE", "Export FRET Results"},
        {"SEQ_VIEW_TAB", "Sequence View"},
        {"TOOLTIP_OVERLOOK", "Select/Unselect SNP"},
        {"BEACON_EXPORT_SEQ_POPUP_LB", "Export Beacon Results..."},
        {"EXPORT_TAQMAN_SEQ_POPUP_LB", "Export TaqMan\u00AE Results..."},
        {"EXPORT_SEQ_POPUP_LB", "Export Sequence..."},
        {"EXPORT_METHYLIGHT_SEQ_POPUP_LB", "Export MethyLight TaqMan\u00AE Results..."},
        {"EXPORT_SCORPION_SEQ_POPUP_LB", "Export Scorpions\u00AE Results..."},
        {"EXPORT_FRET_SEQ_POPUP_LB", "Export FRET Results..."},
        {"SYBR_EXPORT_SEQ_POPUP_LB", "Export SYBR\u00AE Green Results..."},
        {"HRM_EXPORT_SEQ_POPUP_LB", "Export HRMA Primer Results..."},
        {"PRIMER_SEARCHPROGRESS_LBL", "Primer"},
        {"FRET_SEARCHPROGRESS_LBL", "FRET Probe"},
        {"BEACON_SEARCHPROGRESS_LBL", "Beacon"},
        {"TAQMAN_SEARCHPROGRESS_LBL", "TaqMan\u00AE"},
        {"ALPHA_SEARCHPROGRESS_PROBE_LBL", "AlphaScreen Probe"},
        {"CPGISLAND_SEARCHPROGRESS_LBL", "CpG Island"},
        {"METHYL_TAQMAN_SEARCHPROGRESS_LBL", "MethyLight TaqMan\u00AE"},
        {"SCORPION_SEARCHPROGRESS_LBL", "Scorpions\u00AE"},
        {"ACC_NO_TOOLTIP", "Accession Number/Name"},
        {"VIEW_SEQ_PANE", "Sequence View"},
        {"VIEW_SEQ_HOMOLOGY", "Homologous Regions"},
        {"VIEW_SEQ_TEMPLATE", "Secondary Structure Regions"},
        {"BASES_PER_BLOCK", "Bases Per Block"},
        {"SEQUENCE_STRAND", "Sequence Strands"},
        {"CPGISLAND_MENU", "CpG Island"},
        {"ADD_CPGISLAND_MENUITEM", "Add..."},
        {"DELETE_CPGISLAND_MENUITEM", "Delete"},
        {"OTHER_BLAST_SEARCH", "BLAST Search Amplicon/Primer pair..."},
        {"ABOUT_LBL", "About "},
        {"PAGE_SETUP", "Page Setup..."},
        {"PRINT", "Print..."},
        {"PRINT_PREVIEW", "Print Preview..."},
        {"PRINT_PREFERENCES","       Print Preferences..."},
        {"REPORT_PREFERENCES", "Generate Report..."},
        {"SAVE_SEQ_AS_ACTION", "Save Sequence As..."},
        {"ACCNO_NAME_LBL", "#"},
        {"GENOME_LBL", "Genome"},
        {"DATABASE_LBL", "Database"},
        {"SEARCHSTATUS_LBL", "Search Status"},
        {"CONFIRM_CPGISLAND_ADD_TITLE", "Confirm CpG Island Addition"},
        {"CONFIRM_CPGISLAND_SEARCH_TITLE", "Confirm CpG Island Search"},
        {"CONFIRM_SEARCHCPGISLAND_DELETE_TITLE", "Confirm CpG Island Deletion"},
        {"CONFIRM_CPGISLAND_DELETE_TITLE", "Confirm CpG Island Delete"},
        {"CONVERTED_STRAND_BLAST", "MethyLight Strands..",},
        {"MUX_METHYLTAQMAN", "MethyLight TaqMan\u00AE"},
        {"METHYL_SENSE_STRAND", "Sense Strand"},
        {"METHYL_ANTISENSE_STRAND", "Anti-sense Strand"},
        {"UNMETHYL_SENSE_STRAND", "Sense Strand"},
        {"UNMETHYL_ANTISENSE_STRAND", "Anti-sense Strand"},
		{"UNTREATED_SENSE_STRAND", "Sense Strand"},
		{"UNTREATED_ANTISENSE_STRAND", "Anti-sense Strand"},
        {"METHYLATED_ACTION_LBL", "Methylated"},
        {"UNMETHYLATED_ACTION_LBL", "Unmethylated"},
        {"UNTREATED_ACTION_LBL", "Untreated"},
        {"EXPORT_SEQ_VIEW_TITLE", "Export Sequence View"},
        {"EXPORT_MUX_SEQ__LB", "Export Set Sequences"},
        {"MUTATION_SEARCH_TOOLTIP", "Mutation Status"},
        {"USER_DEFINED_PARAMETERS_MENU_ITEM", "User Defined Parameters"},
        {"ADD_USER_DEFINED_PARAM_MENU_ITEM", "Add..."},
        {"EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM", "Edit/Remove..."},
        {"FOR_TAQMAN_SEARCH_MENU_ITEM", "For TaqMan\u00AE Search"},
        {"FOR_MULTIPLEX_SEARCH_MENU_ITEM", "For Multiplex Search"},
		{"VIEW_EXON_JUNCTION", "Exon-Exon/Exon-Intron Junctions"},
		{"VIEW_EXON_REGION", "Exon Regions"}
	};

	/**
	 * Returns the bundle cached during class initialization, so every call gives the same instance
	 * and no further loading happens.
	 */
	public static ResourceBundle getRBInstance() {
		// The field is never reassigned after class initialization, so callers holding this
		// reference always see the same lookup map.
		return itsResourceBundle;
	}

    /**
     * Looks up the text for one key in the cached bundle. For example, getValue("TAQMAN_TAB")
     * finds the TAQMAN_TAB row and returns "TaqMan® Properties", and getValue("ACCNO_NAME_LBL")
     * returns "#". A key absent from the table makes ResourceBundle throw
     * MissingResourceException, and a null key throws NullPointerException. Neither is caught
     * here, so callers see them directly.
     */
    public static String getValue(String key) {
        // The first call through any path triggers ListResourceBundle to read getContents and fill
        // its map. Later calls read only that map.
        return itsResourceBundle.getString(key);
    }

	/**
	 * Meets the ListResourceBundle contract by returning the shared static table. Each call
	 * returns the same array object, so all instances draw on a single set of rows.
	 */
	public Object[][] getContents() {
		// A null key or value in any row makes the first lookup throw NullPointerException, so
		// every row in the table must keep both columns filled.
		return itsGenralContents;
	}

}
