/*
 * Holds the English display text for menus, buttons, tabs, tooltips, dialog titles and status
 * labels as key/value pairs, and offers static lookups of them. The class is itself a
 * ListResourceBundle whose getContents hands back the in-class array. The static getValue and
 * getRBInstance go through a bundle that ResourceBundle.getBundle loads once, during class
 * initialisation, under this class's own fully qualified name. Callers only need a key: getValue
 * returns the string, and getRBInstance gives the bundle for code that wants the ResourceBundle
 * API directly.
 */
package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * For each candidate name, getBundle tries a class before a properties file, and the static
 * field's base name matches this class. So when no more specific locale variant exists, the static
 * bundle is an instance of ADMenuBundle itself and getValue reads the array below. Several keys
 * occur twice (SNP_TAB, PROBE_TAB, EDIT_LOCAL_ADD_BTN, EXPORT_PROJECT_BLAST_XML) with identical
 * values, so whichever entry the lookup keeps, the text is the same. Values come back exactly as
 * written, so padding such as in "All " or "About " reaches the caller.
 */
public class ADMenuBundle extends ListResourceBundle {

	/* ResourceBundle object to load the propeties file within
	 * in which all the properties are written */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.ad.ADMenuBundle");

	/* The oligodesigner specified contents object which used to initialise the
	 * parent class of ADMenuBundle */
	final Object[][] itsGenralContents = { {"HUMAN_GENOME_BLAST" , "Human Genome BLAST"},
			{"DROSOPHILLA_BLAST" , "Drosophila Genome BLAST"},
			{"EDIT_LOCAL_ADD_BTN" , "Edit..."},
			{"DIALOG_BUTTON_SEARCH" , "Search"},
			{"ADVANCE_BTN" , "Advanced..."},
			{"DIALOG_BUTTON_OK " , "OK"},
			{"DIALOG_BUTTON_CANCEL" , "Cancel"},
			{"DIALOG_BUTTON_HELP" , "Help"},
			{"DIALOG_BUTTON_DEFAULT" , "Default"},
			{"LOCAL_BLAST" , "Local Database BLAST"},
			{"HOST_LBL", "Server Name/IP Address:"},
			{"HOST_TITLE", "Server Name/IP Address"},
			{"SERVER_NAME_LBL", "Enter server name/IP address:"},
			{"PRIMER_TAB", "Primer Properties"},
			{"RESEQUENCING_TAB", "Resequencing Results"},
			{"SAVE_PRJ_AS_ACTION", "Save Project As..."},
			{"SAVE_SEQ_AS_ACTION", "Save Sequence As..."},
			{"BLAST_TAB", "BLAST Information"},
			{"SNP_TAB", "SNP Information"},
			{"PROBE_TAB", "Probe Properties"},
			{"SNP_TAB", "SNP Information"},
			{"ADD_SNP_MENUITEM", "Add..."},
			{"DELETE_SNP_MENUITEM", "Delete"},
			{"OPTION_OUTPUT_MENUITEM", "Export"},
			{"EXPORT_PRIMER", "Primer Results..."},
			{"ONLINE_REPEATMASKER", "Repeat Masker Home"},
			{"POPUP_COPY_SENSE_PRIMER", "Copy Sense Primer"},
	   		{"POPUP_COPY_ANTISENSE_PRIMER", "Copy Anti-sense Primer"},
	   		{"POPUP_ADD_SNP", "Add SNP..."},
	   		{"EDIT_COPY", "Copy"},
	   		{"COPY_PROBE", "Probe Sequence"},
			{"ALT_RESULT_MENU", "All "},
			{"ALL_PRIMERS_MENUITEM", "Primers..."},
			{"ALL_PROBE_MENUITEM", "Probes..."},
			{"ALL_STRUCT_MENU", "All Structures"},
			{"ALLSTRUCT_PRIMER", "Primer"},
			{"ALLSTRUCT_PROBE", "Probe"},
			{"VIEW_SEC_STRUCT_BTN", "All Structures"},
			{"ALL_PROBES_BTN", "All Probes...   "},
			{"VIEW_BLASTRESULT", "BLAST Details"},
			{"CROSS_HOMOLOGY_BTN", "Cross Homology"},
			{"PROBE_SEARCH","Capture Probe Search..."},
			{"BLAST_ADVANCEBLAST","Sequence..."},
			{"PROJECT_BLAST","Project BLAST Search..."},
			{"PPAIRBLAST_SEARCH","Primer Pair..."},
			{"AMPLICON_BLAST","Amplicon..."},
			{"PROBE_BLAST","Capture Probe..."},
			{"ASPE_BLAST","ASPE Primer..."},
			{"AMP_PRIMER_BLAST","Primer Pair (Capture Probe)..."},
			{"CP_AMP_BLAST","Amplicon (Capture Probe)..."},
			{"BLAST_SEARCH_SUBMENU_LBL","BLAST Search"},
			{"EXPORT_PROBE","Probe Results..."},
			{"SNP_MENU","SNP"},
			{"BLAST_DETAIL_BUTTON","BLAST Details"},
			{"EDIT_LOCAL_ADD_BTN" , "Edit..."},
			{"PROBE_TAB", "Probe Properties"},
			{"EDIT_COPY_SENSE_PRIMER" , "Sense Primer"},
			{"EDIT_COPY_ANTISENSE_PRIMER" , "Anti-sense Primer"},
			{"ALLPRIMERS_BTN" , "All Primers...   "},
			{"POPUP_PROBE_COPY" , "Copy Probe Sequence"},
			{"BLAST_OLIGO_DLG_TITLE" , "BLAST Search"},
			{"EXPORT_PRIMER_TITLE" , "Exporting Primer Results..."},
			{"EXPORT_PROBE_TITLE" , "Exporting Probe Results..."},
			{"EXPORT_XML_BLAST_TITLE" , "Exporting BLAST Results in XML..."},
			{"ABOUT_LBL","About "},
			{"TOOLTIP_OVERLOOK","Select/Unselect SNP"},
			{"DEFAULT_MODE", ""},
			{"SNP_SEARCH_TOOLTIP", "SNP Status"},
			{"PROJECT_BLAST_TOOLTIP", "Project BLAST Search Status"},
			{"PROJECT_BLAST_TOOLBAR_TOOLTIP", "Project BLAST Search"},
			{"BASE_POSITION_TOOLTIP","Base Position"},

			{"RESEQUENCING_PROBE_SEARCH_TOOLTIP" , " Resequencing Probe Search Status"},
			{"RESEQUENCING_PROBE_SEARCH_TOOLBAR_TOOLTIP" , " Resequencing Probe Search"},
			{"RESEQ_PROBE_SEARCH_STATUS_TAB"," Resequencing Results"},
			{"RESEQUENCING_PROBE_SEARCH","Resequencing Probe Search"},
			{"VIEW_CROSS_HYBRIDIZATION","Cross Hybridization"},
			{"BLAST_ALLAGAINST_ALL","Project BLAST Search"},

			{"ACC_NO_TOOLTIP" , "Accession Number"},
			{"TILING_PRIMER_SEARCH" , "Tiling Primer Search..."},
			{"TILING_FRAGMENT_SEARCH" , "Tiling Primer Redesign..."},
			{"BASE_POSITION_LBL" , "Base Position:"},
			{"CENTER_BASE_LBL", "Resequenced Base: "},
			{"BASE_POSITION_HEADER_LBL" , "Base Position"},
			{"GENOME_PROBE_SEARCH" , "Whole Genome Probe Search..."},
			{"GENOME_FRAGMENT_SEARCH" , "Whole Genome Probe Redesign..."},

			{"LOAD_MASKED_SEQUENCE" , "Load Masked Sequence(s)..."},
			{"FILE_LOADTILINGSEQUENCE_MENU" , "Sequence"},
			{"FILE_LOADGENOMESEQUENCE_MENU" , "Sequence"},
			{"FILE_LOADMASKEDSEQUENCE_MENU" , "Masked Sequence(s)"},
			{"FILE_LOADMASKEDSEQUENCE" , "Open Masked Sequence(s) From File"},
			{"STANDARD_MODE" , "Standard Array Design"},
			{"TILING_MODE" , "Tiling Array Design"},
			{"WHOLE_GENOME_MODE" , "Whole Genome Array Design"},
			{"RESEQUENCING_MODE" , "Resequencing Array Design"},

			{"COMP_RESEQ_RADIOBTN" , "Complete Resequencing"},
			{"RGN_To_RESEQ_RADIOBTN" , "Region to be Resequenced"},
			{"COPY_SEQUENCE" , "Duplicate Sequence(s)"},
			{"BLAST_SEARCH_TOOLTIP" , "Sequence BLAST Search Status"},
			{"PPBLAST_SEARCH_TOOLTIP" , "Primer pair BLAST Search Status"},
			{"AMPBLAST_SEARCH_TOOLTIP" , "Amplicon BLAST Search Status"},
			{"PROBEBLAST_SEARCH_TOOLTIP" , "Probe BLAST Search Status"},

			{"PROBE_SECSTRUCT_TITLE" , "Probe Secondary Structure"},

			{"EXPOER_OPT_PROBE" , "Export probe"},
			{"EXPOER_OPT_PRIMER_PAIR" , "Export primer pair"},
			{"EXPOER_BEST_OLIGO" , "Best"},
			{"EXPOER_ALL_OLIGO" , "All"},

			{"FILE_NEWPROJECT" , "New Project..."},
			{"SEQ_BLAST_DETAIL" , "Sequence Blast details"},
			{"PRIMER_BLAST_DETAIL" , "Primer Pair"},
			{"AMPLICON_BLAST_DETAIL" , "Amplicon"},
			{"PROBE_BLAST_DETAIL" , "Probe"},
			{"MODE_SHIFT" , "Mode"},
			{"THRESHOLD_LBL" , "Set cross hybridization threshhold:"},
			{"RESEQ_PROBE_SEARCH" , "Resequencing Probe Search..."},
			{"CROSS_HYBRID" , "Cross Hybridization"},

			{"EXPORT_BLAST_XML" , "BLAST Results in XML..."},
			{"EXPORT_PROJECT_BLAST_XML" , "Project BLAST Results in XML..."},
			{"EXPORT_BLASTXML_RESULT" , "BLAST Results in XML"},
			{"EXPORT_SEQ_BLAST_XML" , "Sequence..."},
			{"EXPORT_PPAIR_BLAST_XML" , "Primer Pair..."},
			{"EXPORT_AMPLICON_BLAST_XML" , "Amplicon..."},
			{"EXPORT_PROBE_BLAST_XML" , "Probe..."},
			{"EXPORT_PROJECT_BLAST_XML" , "Project BLAST Results in XML..."},
			{"PROJECT_BLAST_DETAIL" , "Project BLAST Details"},
			{"TILING_PROB_SEARCH" , "Tiling Probe Results"},
			{"TILING PROBE SEARCH STATUS" , "Tiling Probe Search Status"},
			{"PROBE_BLAST_SEARCH_STATUS" , "Probe Blast Search Status "},
			{"PROBE_POSITION" , "Accession Number"},
			{"ERR_TILING_BASE_AMBIGOUS" , "No probe(s) found : Probes are not designed for ambiguous bases."},
			{"NO_PROBE_FOUND" , "No probes found"},
			{"ERR_SENSE_PROBE" , " No sense probes found "},
			{"ERR_ANTISENSE_PROBE" , " No anti-sense probes found "},
			{"TILING_PROBE_SEARCH" , "Tiling Probe Search..."},
			{"PROBE_POSITION_LBL" , "Accession Number:"},

			{"EXPORT_MUX_SET" , "Multiplexed Sets..."},
			{"BASES_PER_BLOCK","Bases Per Block"},
			{"SEQUENCE_STRAND","Sequence Strands"}

	};

	/**
	 * Returns the ResourceBundle object which is used to read the properties
	 * file.
	 * @return ResourceBundleObject
	 */
	public static ResourceBundle getRBInstance() {
		// Every call returns the same object, built once during class initialisation, so repeated
		// calls cost only a field read and share one bundle.
		return itsResourceBundle;
	}

	/**
	 * Returns value of requested property in properties file.
	 * @param aStr The key whose value has to be returned.
	 * @return String
	 */
	public static String getValue(String aStr) {
		// Delegates to ResourceBundle.getString on the shared bundle. An unknown key throws
		// MissingResourceException rather than returning null, and a null key throws
		// NullPointerException. Keys must match exactly, including case and spaces; for example
		// getValue("SNP_MENU") yields "SNP". Every value in the table is a String, so the String
		// cast inside getString succeeds for all of them.
		return itsResourceBundle.getString(aStr);
	}

	/**
	 * Overrides the method from ListResourceBundle. This functin returns the Array
	 * of objects containing resources as key-value pairs.
	 * @return A 2D array of objects as per ListResouceBundle specification.
	 */
	public Object[][] getContents() {
		// The field itself is returned, not a copy. ListResourceBundle reads it when it first
		// needs a key and then keeps its own lookup table. Each instance has its own array because
		// the field is initialised per instance. Every row holds a String key at index 0 and a
		// String value at index 1.
		return itsGenralContents;
	}
}
