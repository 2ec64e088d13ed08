/*
 * Holds the application's user-facing texts, plus a few numeric limits, as key/value rows and
 * serves them through the standard ResourceBundle lookup. A static field asks
 * ResourceBundle.getBundle for the bundle under this class's own fully qualified name. The lookup
 * machinery then creates an instance of this class, or of a locale variant with the same base
 * name, and calls getContents to build its key table. Callers reach that one shared bundle through
 * getRBInstance, or fetch a single text by key through getValue; both read the same static field.
 */
package com.braderen.al;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is the repository for all the
 * text messages that are displayed to the user.
 */
public class ALMSGBundle extends ListResourceBundle
{

	/**
	 * Loaded once, when the class is initialised, with the JVM's default locale. getBundle first
	 * looks for more specific candidates, such as a class or properties file named
	 * com.braderen.al.ALMSGBundle_fr for a French default locale. If none is on the classpath, it
	 * falls back to this class itself. The base name must stay equal to this class's fully
	 * qualified name; if it cannot be resolved, getBundle throws MissingResourceException and
	 * class initialisation fails.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.al.ALMSGBundle");

	static final Object[][] itsGenralContents =
	{
			{ "STATUSBAR_BEACON_SEARCH", "Designing beacons..." },
			{ "STATUSBAR_TAQMAN_SEARCH", "Searching TaqMan\u00AE..." },
			{ "STATUSBAR_PROBE_SEARCH", "Searching Probe..." },
			{ "MIN_MUX_SEQ", "2" },
			{ "MAX_MUX_SEQ", "5" },
			{ "MAX_PRIMER_BLAST_SEQ", "1" },
			{ "MAX_SEQUENCE_TEMPLATE_SEARCH", "50" },
			{ "MAX_TAQMAN_SEQ", "4" },
			{ "MAX_BEACON_SEQ", "5" },

			{ "NO_SIG_SIM_FOUND", "No significant similarity found." },
			{ "NO_SIG_ALG_FOUND", "No significant alignments found." },

			{ "NO_PRIMER_BEACON1", "Before searching beacons please perform primer search on the following sequences:" },
			{ "NO_PRIMER_BEACON2", "Before searching beacons please perform primer search on the following sequence:" },

			{ "NO_BEACON_MUX1", "Before multiplexing please design beacon on the following sequences:" },
			{ "NO_BEACON_MUX2", "Before multiplexing please design beacon on the following sequence:" },

			{ "ALTBEACON_DLG_TITLE", "All Beacons" },
			{ "ALTTAQMAN_DLG_TITLE", "All TaqMan\u00AE" },
			{ "NO_TAQMAN_MUX", "Before multiplexing please design TaqMan\u00AE on the following sequences:" },
			{ "NO_PATHOGEN_ANA", "Before multiplexing please perform related gene assay design on selected sequences." },
			{ "NO_BEACON_RESULTS", "No Beacon results exist for selected sequence:" },
			{ "NO_TAQMAN_RESULTS", "No Taqman results exist for selected sequence:" },

			{ "TOOLTIP_ADD_TAQMAN", "Evaluate TaqMan\u00AE" },
			{ "STATUSBAR_ADD_TAQMAN", "Evaluate TaqMan\u00AE on the selected sequence" },
			{ "TOOLTIP_ALPHASCREEN_PROBE_EXPORT", "Export AlphaScreen Probe Results" },
			{ "TOOLTIP_ALPHASCREEN_PROBE_SEARCH", "AlphaScreen Probe Search" },
			{ "STATUSBAR_ALPHASCREEN_PROBE_EXPORT", "Exports AlphaScreen Probe results of the selected sequence(s)" },
			{ "STATUSBAR_ALPHASCREEN_PROBE_SEARCH", "Searches for AlphaScreen Probe on the selected sequence(s)" },
			{ "ALT_ALPHASCREEN_PROBE_DLG_TITLE", "Alternate AlphaScreen Probes" },
			{ "EXCEL_NOT_FOUND", "could not find Excel installed, please set the spreadsheet program to 'other'." },
			{ "EXCEL_ERROR_TITLE", "Excel Spreadsheet Not Found" },
			{ "TOOLTIP_SYBRGREEN_EXPORT", "Export SYBRGreen Results" },
			{ "TOOLTIP_MLPA_EXPORT", "Export MLPA\u00AE Results" },
			{ "TOOLTIP_PAMARRAY_EXPORT", "Export PamArray Results" },
			{ "TOOLTIP_PAMARRAY_DNA_EXPORT", "Export PamArray DNA Probe results" },
			{ "TOOLTIP_PAMARRAY_RNA_EXPORT", "Export PamArray mRNA Probe results" },
			{ "TOOLTIP_MLPA_PROBE_SEARCH", "MLPA\u00AE Oligo Search" },
			{ "TOOLTIP_PAMARRAY_PROBE_SEARCH", "PamArray DNA Probe Search" },
			{ "TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH", "PamArray mRNA Probe Search" },
			{ "TOOLTIP_ADD_MUTATION", "Specify Mutations" },
			{ "TOOLTIP_DELETE_MUTATION", "Delete Mutations" },
			{ "STATUSBAR_MLPA_EXPORT", "Export MLPA\u00AE results for the selected sequences" },
			{ "STATUSBAR_PAMARRAY_EXPORT", "Export PamArray results for the selected sequences" },
			{ "STATUSBAR_PAMARRAY_DNA_EXPORT", "Export PamArray DNA probe results for the selected sequences" },
			{ "STATUSBAR_PAMARRAY_RNA_EXPORT", "Export PamArray mRNA probe results for the selected sequences" },
			{ "TOOLTIP_FRET_EXPORT", "Export FRET Results" },
			{ "TOOLTIP_FRET_SEARCH", "FRET Search" },
			{ "TOOLTIP_MULTIPLEX_FRET", "Multiplex FRET Probes - Primers" },
			{ "TOOLTIP_EVALUATE_FRET", "Evaluate FRET" },
			{ "STATUSBAR_FRET_EXPORT", "Exports FRET results of the selected sequences" },
			{ "STATUSBAR_FRET_SEARCH", "Searches for FRET on the selected sequence" },
			{ "STATUSBAR_MUX_FRET", "Multiplex FRET Probes - Primers" },
			{ "STATUSBAR_EVALUATE_FRET", "Evaluate FRET on the selected sequence" },
			{ "MAX_FRET_SEARCH_SEQ", "1" },
			{ "ALT_FRET_DLG_TITLE", "All FRET" },

			{ "STATUSBAR_TEMPLATE_FRET", "Performs template structure search on the selected sequences" },
			{ "STATUSBAR_OVERLOOK_SNP", "Selects/Unselects SNP information on selected sequences" },
			{ "NO_FRET_MUX", "Before multiplexing please design FRET on the selected sequence " },
			{ "STATUSBAR_BASES_PER_BLOCK", "Shows the bases of the selected sequence in the group of 3 or 10" },
			{ "STATUSBAR_SEQUENCE_STRAND", "Shows the selected sequence in single strand or double strand" },

			{ "MODE_STATUSBAR", "Select to design Beacon or TaqMan\u00AE or FRET or SYBR\u00AE Green" },

			{ "AVOID_CHOMOLOGY_ERR_MSG1", "Before BLAST search on " },
			{ "AVOID_CHOMOLOGY_ERR_MSG2", " please perform " },
			{ "AVOID_CHOMOLOGY_ERR_MSG3", " search \nby Avoiding Cross Homology." },

			{ "STATUSBAR_BLAST", "Performs BLAST search on the selected sequences" },
			{ "STATUSBAR_PRIMER_PAIR_BLAST", "Performs BLAST search on the primer pair" },
			{ "STATUSBAR_AMPLICON_BLAST", "Performs BLAST search on the amplicon" },
			{ "STATUSBAR_PROBE_BLAST", "Performs BLAST search on the probes" },

			{ "BLAST_MESSAGE_PROBE", "probe BLAST search" },
			{ "BLAST_MESSAGE_PRIMER", "primer pair BLAST search" },
			{ "BLAST_MESSAGE_AMPLICON", "amplicon BLAST search" },

			{ "BLAST_MESSAGE_1", "Before" },
			{ "BLAST_MESSAGE_2", "please perform " },
			{ "BLAST_MESSAGE_3", "on all the selected sequences." },
			{ "BLAST_MESSAGE_PRIMERSEARCH", "primer search" },
			{ "BLAST_MESSAGE_BEACON_PROBE", "beacon probe BLAST search " },
			{ "BLAST_MESSAGE_TAQMAN_PROBE", "taqman probe BLAST search" },
			{ "BLAST_MESSAGE_FRET_PROBE", "FRET probe BLAST search" },
			{ "JAXB_ERR_MSG", "Cannot read file. May be modified incorrectly or corrupt." },
			{ "TOOLTIP_FRET_JUNCTION_SEARCH", "FRET Junction Search" },
			{ "NO_BEACON_RESULTS", "No Beacon results found for selected sequence." },
			{ "NO_TAQMAN_RESULTS", "No Taqman results found for selected sequence." },
			{ "ALTPROBE_DLG_TITLE", "All Probes" },
			{ "STATUSBAR_TEMPLATE_BATCH_RESULT", "Load template structure results" },
			{ "STATUSBAR_MUX_TAQMAN_SEARCH", "Searching Multiplex TaqMan\u00AE Sets..." },
			{ "ALTTAQMAN_MUXSET_DLG_TITLE", "All Multiplexed Sets" },

			{ "NO_TAQMAN_MUX1", "Before multiplexing please design TaqMan\u00AE on the following sequences:" },
			{ "NO_TAQMAN_MUX2", "Before multiplexing please design TaqMan\u00AE on the following sequence:" },
			{ "NO_TAQMAN_MUX_RESULT", "No multiplex results found on the sequences." },
			{ "NO_TAQMAN_MUX_LNA", "Multiplexing cannot be performed on dissimilar assays." },
			{ "NO_TAQMAN_MUX_LNA_TITLE", "Dissimilar Assays" },
			{ "DIFF_ASSAY", "Selected reference genes have dissimilar assays." },
			{ "NO_REFGENE_MUX", "The 'Search type' used for a reference gene and the \n'Search type' selected for this search must be identical." },
			{ "EMPTY_MUTATION_SITE", "Please enter the mutation position." },
			{ "INVALID_MUTATION_DLG", "Invalid Mutation" },
			{ "MAX_MLPA_SEARCH_SEQ", "40" },
			{ "MAX_PAMARRAY_SEARCH_SEQ", "40" },
			{ "NO_MUTATION_ON_SEQ", "Please specify mutations for the following sequences:" },
			{ "ALT_MLPA_DLG_TITLE", "All MLPA\u00AE Probes" },
			{ "BLAST_MESSAGE_MLPA_PROBE", "MLPA\u00AE probe BLAST search" },
			{ "BLAST_MESSAGE_PAMARRAY_PROBE", "PamArray probe BLAST search" },
			{ "NO_PROBE_MUX", "Please run an MLPA\u00AE Probe Search for the following sequences:" },
			{ "TOOLTIP_MULTIPLEX_MLPA_PROBE", "Display Cross Interactions" },
			{ "TOOLTIP_MULTIPLEX_PAMARRAY_PROBE", "Multiplex Probes" },
			{ "TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER", "Multiplex Primers-Probes" },
			{ "STATUSBAR_MUX_MLPA_PROBE", "Display cross interactions among MLPA\u00AE oligos" },
			{ "STATUSBAR_MUX_PAMARRAY_PROBE", "Display cross interactions among PamArray probes" },
			{ "STATUSBAR_MUX_PAMARRAY_PRIMER", "Display cross interactions among PamArray Primers-Probes" },
			{ "STATUSBAR_ADD_MUTATION", "Specify mutations on the selected sequences." },
			{ "STATUSBAR_DELETE_MUTATION", "Delete mutations from the selected sequence" },
			{ "STATUSBAR_MLPA_PROBE_SEARCH", "Search MLPA\u00AE oligos for selected sequences" },
			{ "STATUSBAR_PAMARRAY_DNA_PROBE_SEARCH", "Search PamArray DNA probes for selected sequences" },
			{ "STATUSBAR_PAMARRAY_RNA_PROBE_SEARCH", "Search PamArray mRNA probes for selected sequences" },
			{ "SEQ_TO_BE_DELETE_IN_SET_1", "Cannot delete " },
			{ "SEQ_TO_BE_DELETE_IN_SET_21", " sequences are included in Multiplexed Set.\nTo delete them, please delete the Multiplexed Set first." },
			{ "SEQ_TO_BE_DELETE_IN_SET_22", " sequences are included \nin Multiplexed Set. To delete them, please delete the Multiplexed Set first." },
			{ "SEQ_TO_BE_DELETE_IN_SET_23", " sequences are included in Multiplexed Set. To delete them, please delete the Multiplexed Set first." },
			{ "SEQ_TO_BE_DELETE_IN_SET_24", " sequence is included in Multiplexed Set. \nTo delete this, please delete the Multiplexed Set first." },
			{ "ERROR_DELETE_SEQ1", "Error Deleting Sequences" },
			{ "ERROR_DELETE_SEQ2", "Error Deleting Sequence" },
			{ "NO_EXON_INFO1", "Following sequences do not have any exon information \n\n" },
			{ "NO_EXON_INFO2", "Following sequence do not have any exon information \n\n" },
			{ "PRIMER_PAIR_EVAL_1", "Primers not homologous to the sequence." },
			{ "PRIMER_PAIR_EVAL_2", " primer pair evaluated. Rest are not homologous to the sequences." },
			{ "PRIMER_PAIR_EVAL_3", "\nDo you want to view their properties?" },
			{ "PRIMER_PAIR_EVAL_4", "The results will be lost. Continue?" },
			{ "EVAL_OLIGO_DLG_TITLE", "Evaluated Oligos" },
			{ "PRIMER_PAIR_EVAL_5", " primer pairs evaluated. Rest are not homologous to the sequences." },
			{ "PRIMER_PAIR_EVAL_6", "\nDisplay primer properties?" },
			{ "PRIMER_PAIR_EVAL_7", "\nDisplay their properties?" },
			{ "PRIMER_PAIR_PROBE_EVAL", "Primers and Probes not homologous to the sequence." },
			{ "PRIMER_PAIR_PROBE_EVAL_1", "Primers not homologous to the sequence." },
			{ "PRIMER_PROBE_EVAL_2", "Probes not homologous to the sequence." },
			{ "PROBE_EVAL_3", "\nDisplay probe properties?" },
			{ "PROBE_EVAL_1", " probe evaluated. Rest are not homologous to the sequences." },
			{ "PROBE_EVAL_2", " probes evaluated. Rest are not homologous to the sequences." },
			{ "EVAL_2", " primer pair and " },
			{ "EVAL_3", " primer pairs and " },
			{ "RESULT_NOT_EXISTS", "Results not exists. Please perform analysis." },
			{ "BLAST_MESSAGE_NEAT_PROBE", "NEAT probe BLAST search" },
			{ "MAX_NEAT_SEARCH_SEQ", "50" },
			{ "EVALUATE_PRIMERPAIR_MSG_1", "Primer pairs evaluated. No valid primer pair found.\nDo you want to view their properties?" },
			{ "EVALUATE_PRIMERPAIR_MSG_2", "Primer pairs evaluated, properties of valid primer pair will be\navailable under primer properties panel.\nDo you want to view the properties of rest of the primer pairs?" },
			{ "EVALUATE_PRIMERPAIR_MSG_3", "Primer pairs evaluated, properties of valid primer pair will be\navailable under TaqMan\u00AE properties panel.\nDo you want to view the properties of rest of the primer pairs?" },
			{ "EVALUATE_PROBE_MSG_1", "TaqMans\u00AE evaluated. No valid TaqMan\u00AE found.\nDo you want to view their properties?" },
			{ "EVALUATE_PROBE_MSG_2", "TaqMans\u00AE evaluated, properties of valid TaqMans\u00AE will be\navailable under TaqMan\u00AE properties panel.\nDo you want to view the properties of rest of the TaqMans\u00AE?" },
			{ "EVALUATE_OLIGO_MSG_1", "TaqMans\u00AE and primer pairs evaluated. No valid oligo found.\nDo you want to view their properties?" },
			{ "EVALUATE_OLIGO_MSG_2", "TaqMans\u00AE and primer pairs evaluated, properties of valid oligos will be\navailable under TaqMan\u00AE properties panel.\nDo you want to view the properties of rest of the oligos?" },
			{ "EVALUATE_PRIMERPAIR_MSG", "For the primer pairs found invalid, display their properties anyways?" },
			{ "EDIT_EVALUATE_PRIMERPAIR_MSG_1", "For the primer pairs found invalid, display their properties anyways?" },
			{ "EDIT_EVALUATE_PRIMERPAIR_MSG_2", "Primers not homologous to the sequence. Display their properties anyways?" },
			{ "EDIT_EVALUATE_PROBE_MSG_1", "For the probes found invalid, display their properties anyways?" },
			{ "EDIT_EVALUATE_PROBE_MSG_2", "Probes not homologous to the sequence. Display their properties anyways?" },
			{ "EDIT_EVALUATE_OLIGO_MSG_1", "For the primer-probe set found invalid, display primer and probe properties anyways?" },
			{ "EDIT_EVALUATE_OLIGO_MSG_2", "Primers and probes not homologous to the sequence. Display their properties anyways?" },
			{ "TOOLTIP_LAMP_EXPORT", "Export LAMP Primer Results" },
		// rows moved in from the other copies of the bundle
		{"BLAST_MESSAGE_PROBESEARCH","probe search"},
		{"NO_RESULTS_FOR_EXPORT", "No results to export found. Please run the analysis."},
		{"SEL_CRITERIA_FOR_EXPORT", "Export can either be performed on single master \nsequence or any number of subsequence(s)."},
	};

	/**
	 * Gives callers direct access to the whole bundle, for example to enumerate keys or use a
	 * different getter than getString. It returns the object loaded into the static field, so the
	 * result is the same instance on every call and reflects the locale chosen when the class was
	 * initialised. A later change to the default locale does not affect it.
	 */
	public static ResourceBundle getRBInstance()
	{
		// No lookup happens here; the bundle was resolved once during static initialisation.
		return itsResourceBundle;
	}

	/**
	 * Convenience lookup of one message by key, such as getValue("EXCEL_ERROR_TITLE"), which
	 * returns "Excel Spreadsheet Not Found" when this class is the bundle in use. If the locale
	 * variant chosen in the static field lacks a key, ResourceBundle searches its parent bundles
	 * before giving up.
	 */
	public static String getValue(String key)
	{
		// getString throws MissingResourceException when no bundle in the chain has the key, and
		// NullPointerException for a null key. Callers that build keys at runtime must either use
		// keys from the table above or handle these exceptions.
		return itsResourceBundle.getString(key);
	}


	/**
	 * Called by ListResourceBundle, not by application code. The base class reads the returned
	 * rows to build its key lookup, and ResourceBundle delegates getString and getKeys to that
	 * lookup.
	 */
	@Override
	public Object[][] getContents()
	{
	    // Returns the static table itself, so it is the same array object on every call.
	    return itsGenralContents;
	}
}
