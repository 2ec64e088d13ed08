/*
 * Supplies the English labels of the al top frame's menus, tool bar, tabs, tooltips and dialog
 * titles as a key-to-text table that Java's resource bundle lookup serves. A single shared bundle
 * is loaded when the class is first initialised. Callers either use that bundle directly or ask
 * for one text by key through the static helper. The bundle answers lookups from the table this
 * class returns as its contents.
 */
package com.braderen.al;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is the repository for the menu, tool bar and tab labels of the
 * al top frame (ALTopFrame).
 */
public class ALMenuBundle extends ListResourceBundle {

	/**
	 * Loaded once during class initialisation, through the standard lookup for the default locale
	 * under this class's own name, so the lookup finds this class (or a locale-specific variant of
	 * it, if one exists) and creates an instance of it. This field is declared before the table
	 * below, yet that causes no problem, because ListResourceBundle reads getContents only on its
	 * first key lookup, after initialisation has finished. If no bundle can be found, getBundle
	 * throws MissingResourceException, and class initialisation fails.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle
			.getBundle("com.braderen.al.ALMenuBundle");

	static final Object[][] itsGenralContents = {
        {"ABOUT_LBL", "About "},
        {"ACCNO_NAME_LBL", "#"},
        {"ACC_NO_TOOLTIP", "Accession Number/Name"},
        {"ALLPRIMERS_BTN", "All Primers..."},
        {"ALL_PAMARRAYSETS_BTN", "All PamArray Sets..."},
        {"ALL_PROBES_BTN", "All Probes..."},
        {"ALPHASCREEN_MODE", "AlphaScreen Probe Design"},
        {"ALPHASCREEN_SEARCH_TOOLTIP", "AlphaScreen Probe Search Status"},
        {"ALT_FRET_BTN", "All FRET..."},
        {"ALT_FRET_MENUITEM", "FRET..."},
        {"ALT_MLPA_RESULT_MENUITEM", "MLPA\u00AE Probes..."},
        {"ALT_NEAT_RESULT_MENUITEM", "NEAT Probes..."},
        {"ALT_PAMARRAY_RESULT_MENUITEM", "PamArray Probes..."},
        {"ALT_PROBE_MENUITEM", "Capture Probes..."},
        {"ASSAYS_MENU", "Assays"},
        {"BASES_PER_BLOCK", "Bases Per Block"},
        {"BEACON_EXPORT_SEQ_POPUP_LB", "Export Beacon Results..."},
        {"BEACON_MODE", "Beacon Design"},
        {"BEACON_TAB", "Beacon Properties"},
        {"BLAST_OLIGO_DLG_TITLE", "BLAST Search"},
        {"DATABASE_LBL", "Database"},
        {"EDIT_COPY", "Copy"},
        {"EXPORT_FRET_SEQ_POPUP_LB", "Export FRET Results..."},
        {"EXPORT_LAMP", "Export LAMP Primer Results..."},
        {"EXPORT_MLPA", "Export MLPA\u00AE Probe Results..."},
        {"EXPORT_PAMARRAY", "Export PamArray Probe Results..."},
        {"EXPORT_PRIMER_TITLE", "Export Primer Results"},
        {"EXPORT_TAQMAN_MUX_TITLE", "Exporting Multiplex Set Results..."},
        {"EXPORT_TAQMAN_SEQ_POPUP_LB", "Export TaqMan\u00AE Results..."},
        {"FRET_MODE", "FRET Design"},
        {"FRET_SEARCH_TOOLTIP", "FRET Probe Search Status"},
        {"FRET_TAB", "FRET Properties"},
        {"GENOME_LBL", "Genome"},
        {"MLPA_MODE", "MLPA\u00AE Probe Design"},
        {"MLPA_PROBE_TAB", "MLPA\u00AE Probe Properties"},
        {"MLPA_SNP_TAB", "SNP Information"},
        {"MULTIPLEX_SET_TAB", "Multiplex Properties"},
        {"MUTATION_MENU", "Mutation"},
        {"MUT_TAB", "Mutation Information"},
        {"MUX_TAQMAN", "TaqMan\u00AE"},
        {"NEAT_MODE", "NEAT Probe Design"},
        {"PAGE_SETUP", "Page Setup..."},
        {"PAMARRAY_MODE", "PamArray Probe Design"},
        {"PAMARRAY_PROBE_TAB", "PamArray Probe Properties"},
        {"POPUP_ALPHASCREEN_PROBE_COPY", "Copy AlphaScreen Probe Sequence"},
        {"POPUP_FRET_COPY", "Copy FRET Probes"},
        {"PRIMER_SEARCHPROGRESS_LBL", "Primer"},
        {"PRIMER_TAB", "Primer Properties"},
        {"PRINT", "Print..."},
        {"PRINT_PREVIEW", "Print Preview..."},
        {"PRINT_TITLE", "Preparing Report Contents..."},
        {"PROBE_MODE", "Capture Probe Design"},
        {"PROBE_PAIR_BLAST", "Probe Pair"},
        {"PROBE_SEARCH_TOOLTIP", "Probe Search Status"},
        {"PROBE_TAB", "Capture Probe Properties"},
        {"REPORT_PREFERENCES", "Generate Report..."},
        {"RP_MENUITEM", "Report..."},
        {"SEARCHSTATUS_LBL", "Search Status"},
        {"SEQUENCE_STRAND", "Sequence Strands"},
        {"SNP_SEARCH_TOOLTIP", "SNP Status"},
        {"STANDARD_MODE", "Capture Probe Design"},
        {"SYBRGREEN_MODE", "SYBR\u00AE Green Design"},
        {"SYBRGREEN_TAB", "Primer Properties"},
        {"TAQMAN_MODE", "TaqMan\u00AE Design"},
        {"TAQMAN_SEARCH", "TaqMan\u00AE Search"},
        {"TAQMAN_SEARCHPROGRESS_LBL", "TaqMan\u00AE"},
        {"TAQMAN_TAB", "TaqMan\u00AE Properties"},
        {"TEMPLATE_SEARCH_TOOLTIP", "Template Structure Search Status"},
        {"TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT", "Load Template Batch Results"},
        {"TOOLTIP_OVERLOOK", "Select/Unselect SNP"},
        {"TOOLTIP_TEMPLATE_SEARCH", "Template Structure Search"},
        {"VIEW_ALPHASCREEN_PROBE_STRUCT", "AlphaScreen Probe"},
        {"VIEW_FRET_STRUCT", "FRET Probes"},
        {"VIEW_MLPA_STRUCT", "MLPA\u00AE Probe"},
        {"VIEW_NEAT_SEC_STRUCT", "NEAT Probe"},
        {"VIEW_PAMARRAY_STRUCT", "PamArray Probe"},
        {"VIEW_SEC_STRUCT_BTN", "All Structures"},
        {"VIEW_SEQ_PANE", "Sequence View"},
        {"VIEW_STANDARD_STRUCT", "Capture Probe"},
        {"EXPORT_MUX_TAQMAN_MENU", "Export Multiplex Set Results..."},
        {"TEMPLATE_SEARCH_LOADBATCH", "Template Batch Results"},
		// rows moved in from the other copies of the bundle
		{"ALPHASCREEN_PROBE_SEARCH", "AlphaScreen Probe Search..."},
		{"ALT_ALPHASCREEN_PROBE_MENUITEM", "AlphaScreen Probes..."},
		{"BEACON_EXPORT", "Export Beacon Results..."},
		{"BEACON_SEARCH_MENUITEM", "Beacon Search..."},
		{"COPY_ALPHASCREEN_PROBE", "AlphaScreen Probe Sequence"},
		{"COPY_FRET", "FRET Probes"},
		{"COPY_TAQMAN", "TaqMan\u00AE Sequence"},
		{"CROSS_HOMOLOGY_ACTION_LBL", "Cross Homology..."},
		{"EDIT_COPY_BEACON_SEQ", "Beacon Sequence"},
		{"EVALUATE_FRET", "Evaluate FRET..."},
		{"EXPORT_ALPHASCREEN_PROBE", "AlphaScreen Probe Results..."},
		{"EXPORT_FRET", "Export FRET Results..."},
		{"EXPORT_MUX_TAQMAN", "Export Multiplex Set Results..."},
		{"EXPORT_PRIMER", "Primer Results..."},
		{"EXPORT_PROBE" , "Formatted Bases"},
		{"EXPORT_TAQMAN", "Export TaqMan\u00AE Results..."},
		{"FRET_MUX_MENUITEM", "Multiplex FRET"},
		{"FRET_SEARCH", "FRET Search..."},
		{"MANUAL_BEACON", "Evaluate Beacon..."},
		{"MANUAL_PRIMER", "Predesigned Primers..."},
		{"OPEN_REPORT_TITLE", "Opening Report..."},
		{"OPTION_TAQ_MUXSET_MENUITEM", "Multiplex Search"},
		{"OPTION_TAQ_MUX_MENUITEM", "Multiplex TaqMan\u00AE"},
		{"OPTION__BEACON_MULTIPLEXING_MENUITEM", "Multiplex Beacons"},
		{"PRINT_PREVIEW_TITLE", "Generating Print Preview..."},
		{"STANDARD_TAQMAN_SEARCH", "Standard..."},
		{"TEMPLATE_SEARCH", "Template Structure Search..."},
		{"TEMPLATE_SEARCH_DETAILS", "Template Structure Details"},
		// texts no copy of the bundle holds
		{"ARRAY_BINDING_MENU", "Array Binding Sequence"},
		{"LABEL_BINDING_MENU", "Label Binding Sequence"},
		{"MGB_TAQMAN_SEARCH", "MGB TaqMan\u00AE Search..."},
		{"PROBE_SEARCH_MENUITEM", "Probe Search..."},
		{"SPLICE_V_PROBE_SEARCH_MENUITEM", "Splice Variant Probe Search..."},
		{"TEMPLATE_BATCH_RESULT", "Template Batch Results"},
	};

	/**
	 * Hands out the shared bundle built at class initialisation, so every caller reads from the
	 * same instance and does not look it up again.
	 */
	public static ResourceBundle getRBInstance() {
		return itsResourceBundle;
	}

    /**
     * Looks the key up in the shared bundle. An unknown key gives MissingResourceException, not
     * null, so a misspelt key fails at the point where it is used.
     */
    public static String getValue(String key) {
        return itsResourceBundle.getString(key);
    }

	/**
	 * Returns the shared table itself, not a copy, so anything written into this array would
	 * change the texts the bundle serves.
	 */
	public Object[][] getContents() {
		return itsGenralContents;
	}

}
