/*
 * Supplies the program's user-facing English text as a list-based resource bundle: a static table
 * of key/value string pairs, one shared bundle object and two static accessors. When the class
 * loads, the static initializer asks ResourceBundle.getBundle for a bundle named after this same
 * class. The platform then creates an instance of this class and the field keeps that object as
 * the shared bundle. Callers read text through getValue, which looks up a single key, or through
 * getRBInstance, which returns the bundle itself. On the first lookup, ListResourceBundle calls
 * getContents and copies the table into its own map, and that map answers every later lookup.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *  This class initializes Globalisation Related elements Of Oligo Design Tool
 */
public class MSGBundle extends ListResourceBundle {
	/**
	 * Shared bundle, built once while the class initializes, using the default locale of that
	 * moment. Nothing in this class reassigns the field, so a later change to the default locale
	 * does not affect it. getBundle first tries locale-specific candidates such as an MSGBundle_fr
	 * class or properties file, if one exists, then falls back to this base class, which it
	 * creates through the implicit public no-argument constructor. That instance is created before
	 * itsGenralContents below is assigned. This works because ListResourceBundle reads getContents
	 * only at the first key lookup, so no lookup may run from static code placed above the table.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle
			.getBundle("com.braderen.oligoproject.MSGBundle");// NONSTI18N

	/**
	 * Each row must be exactly {String key, String value}: ListResourceBundle casts column 0 to
	 * String and throws NullPointerException on a null key or value. Rows are loaded in order into
	 * a map, so a key listed twice resolves to its last row. For example, "AND" appears first as
	 * "and" and later as "and ", so getValue("AND") returns "and " with a trailing space. Leading
	 * and trailing spaces, "\n" breaks and the one "<br>" are part of the values. Numeric values
	 * such as "20" or "50000" come back as strings. The array is final only as a reference, and
	 * code in this package reading it directly sees both copies of repeated keys.
	 */
	static final Object[][] itsGenralContents = { { "PROBE_DLG_TITLE", "Probe Search" },// NONSTI18N
			{ "GENOME_PROBE_DLG_TITLE", "Whole Genome Probe Search" },// NONSTI18N
			{ "FRAGMENT_GENOME_PROBE_DLG_TITLE", "Whole Genome Probe Redesign" },// NONSTI18N
			{ "RESEQUENCING_PROBE_DLG_TITLE", "Resequencing Probe Search" },// NONSTI18N
			{ "TILING_PRIMER_DLG_TITLE", "Tiling Primer Search" },// NONSTI18N
			{ "TILING_PROB_DLG_TITLE", "Tiling Probe Search" },// NONSTI18N
			{ "FRAGMENT_TILING_DLG_TITLE", "Tiling Primer Redesign" },// NONSTI18N
			{ "OUT_OF_RANGE_DIFF_PROBE", "The probe length range difference should be less than" },// NONSTI18N
			{ "OUT_OF_RANGE_DIFF", "The primer length range difference should be less than" },// NONSTI18N
			{ "OUT_OF_RANGE_DIFF_ASPE", "The ASPE primer length range difference should be less than" },// NONSTI18N
			{ "AMPLEN_SMALL_DOUBEL_PRIMERLEN", "Minimum amplicon length must exceed twice of minimum primer length." },// NONSTI18N
			{ "ADV_SEARCH_TITLE", "Advanced Search Parameters" },// NONSTI18N
			{ "INVALID_SEQ_MSG", "Please enter valid sequence bases." },// NONSTI18N
			{ "EMPTY_SEQ", "Invalid Sequence" },// NONSTI18N
			{ "EMPTY_FIELD_NUMBER", "Please enter a valid Mutant position." },// NONSTI18N
			{ "INVALIDNUMBER", "Invalid Mutant position" },// NONSTI18N
			{ "VALID_RANGE", "Please enter SNP position between" },// NONSTI18N
			{ "VALID_RANGE1", "Please enter " },// NONSTI18N
			{ "MUTATION_POSITION_EXCEEDS_SEQ_LIMIT", "position cannot exceed the sequence length"},// NONSTI18N		
			{ "VALID_RANGE2", "position between " },// NONSTI18N
			{ "AND", "and" },// NONSTI18N
			{ "OUT_OF_RANGE_TITLE", "Value Out of Range" },// NONSTI18N
			{ "VALID_BASE_POS", "Please enter a valid Mutant base and a Mutant position." },// NONSTI18N
			{ "INVALID_BASE_POSITION", "Invalid Mutant Base" },// NONSTI18N
			{ "EMPTY_FIELD_CHARACTER", "Please enter a valid mutant base." },// NONSTI18N
			{ "INVALID_MUTATION_TYPE", "These mutation are not valid Input:" },// NONSTI18N
			{ "MUTATION_SELECTION_ERROR", "Mutation Selection Change" },// NONSTI18N
			{ "INVALID_MUTATION_RANGE", "Invalid range for mutant position" },// NONSTI18N
			{ "INVALID_MUTATION_LENGTH", "Wild/Mutant bases can not be greater then 30 bases." },// NONSTI18N
			{ "INVALID_WILD_SINGLE_BASE", "Wild can not be of single bases" },// NONSTI18N
			{ "INVALID_FORMATE_FOR_MUTATION", "Invalid format" },// NONSTI18N
			{ "MUTATION_RANGE_DIFF_GREATER_THEN_ZERO",
					"The mutation position range difference should be greater than 0." },// NONSTI18N
			{ "INVALIDCHARACTER", "Invalid Base" },// NONSTI18N
			{ "DUPLICACY_IN_WILD_MUTANT", "Mutant base cannot be the same as Wild base." },// NONSTI18N
			{ "REPLACE_ERROR_MSG",
					"The follwing SNPs have results associated with them \n" + "On replacing them, their "
							+ "corresponding results will be lost." },// NONSTI18N
			{ "REPLACE_QUESTION", "Do you want to proceed ?" },// NONSTI18N
			{ "EXISTINGCHARACTER", "Existing Base" },// NONSTI18N
			{ "DELETE_MUTATIONS_WITH_MUX_RESULT_1", "Following mutations are associated with Multiplex Set results:" },// NONSTI18N
			{ "DELETE_MUTATIONS_WITH_MUX_RESULT_2", "To delete mutations, please delete the multiplexed sets first." },// NONSTI18N
			{ "DELETE_MUTATIONS_WITH_ASSAY_RESULT_1",
					"Oligos for the following sequences have been designed using these mutations:" },// NONSTI18N
			{ "DELETE_MUTATIONS_WITH_ASSAY_RESULT_2", "The results will be lost." },// NONSTI18N
			{ "DELETE_MUTATIONS_WITH_ASSAY_RESULT_3", "Continue?" },// NONSTI18N
			{ "SNP_ALREADY_SELECTED_MESSAGE_1",
					"SNP information is already available. Selecting mutations will unselect the SNPs.\n"
							+ "Continue?" },// NONSTI18N
			{ "MUTANT_ALREADY_SELECTED_MESSAGE_1",
					"Mutation information is already available. Selecting SNPs will unselect the "
							+ "mutations.\n" + "Continue?" },// NONSTI18N
			{ "ASPE_REMUX_OTHER_MUTATION_ERROR_MSG",
					"For ASPE design, mutation type should be SNP. Following sequences have "
							+ "mutations other than SNPs:\n" },// NONSTI18N
			{ "OVERLAPPING_SET_INFO_MSG", "No sets are selected. Either select a set or click Cancel." },// NONSTI18N
			{ "OVERLAPPING_NOT_POSSIBLE_MSG",
					"This set does not contain multiple SNPs for any sequence. Overlapping not applicable." },// NONSTI18N
			{ "OVERLAPPING_SET_DELETE_MSG", "Sets that are unselected will be permanently deleted.\n" + "Continue?" },// NONSTI18N
			{ "OTHER_MUTATION_MSG", "Mutation type other than SNP is selected for the following sequences:" },// NONSTI18N
			{ "MULTIPLE_MUTANTS_SNP_MSG", "Following sequences have multiple mutants for SNP at same position." },// NONSTI18N
			{ "BEACON_DLG_TITLE", "Beacon Search" },// NONSTI18N
			{ "MAIL_ADD", "Please enter valid E-mail address." },// NONSTI18N
			{ "INVALID_MAILADD", "Invalid E-mail Address" },// NONSTI18N
			{ "INVALID_FIELD_BASES1", "Please enter" },// NONSTI18N
			{ "INVALID_FIELD_BASES2", "bases." },// NONSTI18N
			{ "INVALID_STEM", "Invalid Stem" },// NONSTI18N
			{ "NOT_REVERSE_COMPLEMENT", "Please enter reverse complementary stems." },// NONSTI18N
			{ "MANUAL_BEACON_DLG_TITLE", "Evaluate Beacon" },// NONSTI18N
			{ "MIN_BASES1", "Please enter at least" },// NONSTI18N
			{ "SENSE_MIN_BASES2", "bases for the Sense primer." },// NONSTI18N
			{ "ANTISENSE_MIN_BASES2", "bases for the Anti-sense primer." },// NONSTI18N
			{ "INVALID_WILD_MUTANT_TAG_ADDITION",
					"Both the wild and mutant oligos for the following sequences are not tagged:" },// NONSTI18N
			{ "NO MORE TAG FOR ADDITION", " No more TAG available to add oligo." },// NONSTI18N
			{ "TAG_ADDITON_FOR_PIRME_NOT_AVILABLE", "Tagging is enabled for ASPE primers only." },// NONSTI18N
			{ "OLIGO_EXCEEDS_TAGS_LIMIT_MSG",
					"Number of oligos present exceeds the total MagPlex TAGs available for the selected instrument." },// NONSTI18N
			{ "OLIGO_EXCEEDS_TAGS_LIMIT_MSG_xTAG", "Number of oligos present exceeds the total xTAGs available." },// NONSTI18N
			{ "TAG_NOT_FOUND_FOR_DELETION", "TAG not present in any oligo." },// NONSTI18N
			{ "INVALID_TAG_ADDITION_FOR_SET", "All sequences must be tagged in a set." },// NONSTI18N
			{ "MIN_BEACON_BASES2", "bases for the beacon sequence."},// NONSTI18N
			{ "MIN_BEACON_RANGE", "20" },// NONSTI18N
			{ "STEM_5", "5" },// NONSTI18N
			{ "STEM_6", "6" },// NONSTI18N
			{ "STEM_7", "7" },// NONSTI18N
			{ "READY", "Ready" },// NONSTI18N
			{ "CONFIRM_FILE_REPLACE", "Confirm File Replace" },// NONSTI18N
			{ "REPLACE_EXIST_FILE", "already exists. \nDo you want to replace it?" },// NONSTI18N
			{ "EX_FILENAME_BLANK", "Please enter valid path/file name." },// NONSTI18N
			{ "EX_FILENAME_INVALID", "Please enter valid path/file name." },// NONSTI18N
			{ "EX_INVALID_PATH_FILE_TITLE", "Invalid Path/File Name" },// NONSTI18N
			{ "RESEND_CONFIRM", "Would you like to resend the query?" },// NONSTI18N
			{ "TAQMAN_PROBE_DLG_TITLE", "TaqMan\u00AE Search" },// NONSTI18N
			{ "SMALL_TQ_PROD_LEN",
					"Minimum amplicon length must exceed one plus thrice of minimum TaqMan\u00AE length." },// NONSTI18N
			{ "OUT_OF_LENGTH_RANGE_DIFF", "The length range difference should be less than" },// NONSTI18N
			{ "OUT_OF_PROD_RANGE_DIFF", "The amplicon length range should be less than" },// NONSTI18N
			{ "INVALID_RANGE", "Invalid Range" },// NONSTI18N
			{ "INVALID_LENGTH", "Invalid Length" },// NONSTI18N
			{ "AMPLICON_LBL", "Specify Amplicon Length:" },// NONSTI18N
			{ "TAQMAN_MAX_LENGTH_RANGE", "50000" },// NONSTI18N
			{ "MAX_SUPPORTED_RANGE", "10000" },// NONSTI18N
			{ "SEQ_LENGTH_RANGE_DIFF", "Maximum sequence length range supported is" },// NONSTI18N
			{ "UPDATING_RESULT", "Updating..." },// NONSTI18N
			{ "TAQMAN_MUX_FAIL", "No suitable TaqMan\u00AE found: Rejected in multiplexing." },// NONSTI18N
			{ "TQ_PRI_NOT_ASSO", "No suitable TaqMan\u00AE found: Failed in designing optimum primer pair." },// NONSTI18N
			{ "EVAL_TQ_PRI_NOT_ASSO",
					"No suitable TaqMan\u00AE found: Failed in designing optimum TaqMan\u00AE for specified primer pair" },// NONSTI18N
			{ "PRIMER_PARAM_DLG_TITLE", "Primer Search" },// NONSTI18N
			{ "EVAL_PRIMER_PARAM_DLG_TITLE", "Primer Parameters" },// NONSTI18N
			{ "SMALL_PROD_LEN",
					"Minimum amplicon length must exceed the twice of minimum primer length." },// NONSTI18N
			{ "REACTIONCONDITION_DLG_TITLE", "Reaction Conditions" },// NONSTI18N
			{ "EXPORT_BEACON", "Beacon_Result_Export" },// NONSTI18N
			{ "TAQMAN_EXPORT", "TaqMan_R__Result_Export" },// NONSTI18N
			{ "EXPORT_PRIMER_TITLE", "Export Primer Results" },// NONSTI18N
			{ "EXPORT_PROBE_TITLE", "Export Probe Results" },// NONSTI18N
			{ "EXPORT_BEACON_TITLE", "Export Beacon Results" },// NONSTI18N
			{ "EXPORT_TAQMAN_TITLE", "Export TaqMan\u00AE Results" },// NONSTI18N

			{ "USER_OFFLINE", "Connection with the server could not be " + "established, check the network connection." },// NONSTI18N
			{ "SEARCH_PROGRESS", "Search Progress..." },// NONSTI18N
			{ "TOOLTIP_HELP_CONTENTS", "Help Contents" },// NONSTI18N
			{ "DEACTIVATED_IN_DEMO", "This function is not available in Demo mode." },// NONSTI18N
			{ "DELETE_SNP", "Delete SNP" },// NONSTI18N
			{ "STATUSBAR_DELETE_SNP", "Delete SNPs on the selected sequence" },// NONSTI18N
			{ "STATUSBAR_DELETE_MUTATION", "Delete mutations on the selected sequence" },// NONSTI18N

			{ "ADDSNP_DLG_TITLE", "Add SNPs" },// NONSTI18N
			{ "ADD_BEAD_FLEX_TO_PROBE",  "Add TAGs to the selected sequences"},// NONSTI18N
			{ "TOOLTIP_ADD_TAG",  "Add TAGs to ASPE" },// NONSTI18N

			{ "INCREASE_SEC_STRUCT_RANGE", 
				"Tagging failed on a few sequences."
						+ "<br>Hint: Try relaxing the dG values."},// NONSTI18N
			{ "SPECIFY_MUTATION_DLG_TITLE", "Specify Mutation" },// NONSTI18N
			{ "MUTATION_HAVE_RESULTS", "Following snps have results associated with them.\n"},// NONSTI18N
			{ "STATUSBAR_LOAD_DBSNP",  "Opens sequences from dbSNP" },// NONSTI18N
			{ "STATUSBAR_ADD_TEXT_SEQ",  "Adds a new sequence" },// NONSTI18N
			{ "STATUSBAR_ADD_SNP",  "Add mutations on the selected sequence" },// NONSTI18N
			{ "STATUSBAR_ADD_MUTATION", "Add Mutations on the selected sequence" },// NONSTI18N

			{ "TOOLTIP_HELP_CONTENTS", "Help Contents" },// NONSTI18N

			{ "SEARCH_QLTY_STATUSBAR", "Poor: 0-50 Good: 50-75 Best: 75-100" },// NONSTI18N

			{ "STATUSBAR_NEWPROJECT", "Creates a new project" },// NONSTI18N
			{ "STATUSBAR_OPENPROJECT", "Opens a project" },// NONSTI18N
			{ "STATUSBAR_OPEN_FILE_LOCALDISK", "Open sequences from file" },// NONSTI18N
			{ "STATUSBAR_OPEN_FILE_ENTREZ", "Open sequences from Entrez" },// NONSTI18N
			{ "STATUSBAR_DELETE_SEQ", "Delete selected sequences" },// NONSTI18N
			{ "STATUSBAR_DELETE_SEQ_BASES", "Delete selected sequences or base positions" },// NONSTI18N
			{ "STATUSBAR_DELETE_SEQ_PROBES", "Delete selected sequences or probe positions" },// NONSTI18N
			{ "STATUSBAR_PRIMER", "Searches optimal primers for selected sequences" },// NONSTI18N
			{ "STATUSBAR_PRIMER_SET", "Searches for optimal primers on selected multiplexed set" },// NONSTI18N
			{ "STATUSBAR_PRIMER_SEARCH", "Searching primers..." },// NONSTI18N
			{ "STATUSBAR_MULTIPLEX", "Multiplex primers" },// NONSTI18N
			{ "STATUSBAR_BLAST", "Performs BLAST search on the selected sequences" },// NONSTI18N
			{ "STATUSBAR_HELP", "Displays help topics" },// NONSTI18N
			{ "MULTIPLEX_TITLE", "Multiplexing" },// NONSTI18N
			{ "READY", "Ready" },// NONSTI18N
			{ "STATUSBAR_BEACON", "Designs molecular beacons for selected sequences" },// NONSTI18N
			{ "STATUSBAR_BEACON_EXPORT", "Exports Beacon results of the selected sequences" },// NONSTI18N
			{ "STATUSBAR_TAQMAN_EXPORT",
					"Exports TaqMan\u00AE results of the selected sequences" },// NONSTI18N
			{ "STATUSBAR_SYBR_EXPORT", "Exports SYBR Green results of the selected sequences" },// NONSTI18N
			{ "MODE_STATUSBAR", "Select to design Beacon or TaqMan\u00AE" },// NONSTI18N
			{ "STATUSBAR_TAQMAN", "Searches for TaqMan\u00AE on selected sequences" },// NONSTI18N
			{ "STATUSBAR_ADD_PRIMER", "Evaluates primer pairs for selected sequences" },// NONSTI18N
			{ "STATUSBAR_ADD_BEACON", "Evaluates beacon on the selected sequence" },// NONSTI18N
			{ "STATUSBAR_MUX_BEACON", "Multiplex Beacons-Primers" },// NONSTI18N
			{ "STATUSBAR_MUX_TAQMAN", "Multiplex TaqMan\u00AE-Primers" },// NONSTI18N

			{ "TOOLTIP_FILE_NEWPROJECT", "New Project" },// NONSTI18N
			{ "TOOLTIP_FILE_OPENPROJECT", "Open Project" },// NONSTI18N
			{ "TOOLTIP_FILE_LOADSEQUENCE_GENBANK", "Open Sequences From Entrez" },// NONSTI18N
			{ "TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK", "Open Sequences From File" },// NONSTI18N
			{ "TOOLTIP_EDIT_DELETE", "Delete Sequences" },// NONSTI18N
			{ "TOOLTIP_EDIT_DELETE_SEQ_BASE", "Delete Sequences/Base Positions" },// NONSTI18N
			{ "TOOLTIP_EDIT_DELETE_SEQ_PROBE", "Delete Sequences/Probe Positions" },// NONSTI18N
			{ "TOOLTIP_PRIMER_SEARCH", "Primer Search" },// NONSTI18N
			{ "TOOLTIP_BLAST_SEARCH", "BLAST Search Sequence" },// NONSTI18N
			{ "TOOLTIP_MULTIPLEX", "Multiplex Primers" },// NONSTI18N
			{ "TOOLTIP_BEACON_SEARCH", "Beacon Search" },// NONSTI18N
			{ "TOOLTIP_ADD_TEXT_SEQ", "New Sequence" },// NONSTI18N
			{ "TOOLTIP_BEACON_EXPORT", "Export Beacon Results" },// NONSTI18N
			{ "TOOLTIP_TAQMAN_SEARCH", "TaqMan\u00AE Search" },// NONSTI18N
			{ "TOOLTIP_TAQMAN_EXPORT", "Export TaqMan\u00AE Results" },// NONSTI18N
			{ "MODE_TOOLTIP", "Mode" },// NONSTI18N
			{ "TOOLTIP_MULTIPLEX_BEACON", "Multiplex Beacons-Primers" },// NONSTI18N
			{ "TOOLTIP_MULTIPLEX_TAQMAN", "Multiplex TaqMan\u00AE - Primers" },// NONSTI18N
			{ "TOOLTIP_ADD_PRIMER", "Evaluate Primers" },// NONSTI18N
			{ "TOOLTIP_ADD_PROBE", "Evaluate Capture Probes" },// NONSTI18N
			{ "TOOLTIP_ADD_BEACON", "Evaluate Beacon" },// NONSTI18N
			{ "TOOLTIP_DELETE_SNP", "Delete SNPs" },// NONSTI18N
			{ "TOOLTIP_DELETE_MUTATION", "Delete Mutations" },// NONSTI18N
			{ "EMPTY_DATA_FOR_TAG_MSG", "None of the sequences have oligo design results." },// NONSTI18N

			{ "ADD_FLEX_TAG_ERROR_TITLE", "TAG Addition Error " },// NONSTI18N
			{ "ADD_FLEX_TAG_DLG_TITLE", "Add TAG Sequences " },// NONSTI18N
			{ "INVALID_TAG_DATA1", "Following sequences do not have oligo design results:" },// NONSTI18N
			{ "TAG_RESULTS_LOST_MSG", " The existing TAG selection will be lost" },// NONSTI18N
			{ "TAG_ALREADY_SELECTED_MSG", "Selected TAG is already used for another sequence." },// NONSTI18N
			{ "DO_YOU_STILL_ADD_IT", "Do you still want to add it?" },// NONSTI18N
			{ "REANALYSE_FOR_RESULT_MSG", "All the added TAGs will be re-analyzed according to "
					+ "the new parameters. " },// NONSTI18N
			{ "REANALYSE_FOR_RESULT_MSG_MANUAL", "All the added TAGs will be re-analyzed according"
					+ " to the new parameters." },// NONSTI18N
			{ "OK_WITHOUT_TAG_ADDITION_MSG", "No TAG added." },// NONSTI18N
			{ "PROJECT_NOT_VALID1", "cannot read this project."},// NONSTI18N
			{ "PROJECT_NOT_VALID3", "Some of the supporting files are missing." },// NONSTI18N
			{ "DUPLICATE_PROJECT", "A project with the name you specified already exists. "+
				"Specify a different project name." },// NONSTI18N
			{ "UPDATION_WARNING", "In projects made in versions earlier than 3.10 it would not"+
				" be \npossible to include parameters of search that is performed \nbefore "+
				"updation of the project. " },// NONSTI18N	
				
			{ "DELETE_CONFIRM_SINGLE", "Are you sure you want to delete the selected sequence?" },// NONSTI18N			
			{ "DELETE_CONFIRM_MULTIPLE", "Are you sure you want to delete the selected sequences?" },// NONSTI18N
			{ "DELETE_CONFIRM_BASE_POSITION", "Are you sure you want to delete the selected base position(s)?" },// NONSTI18N
			{ "DELETING_SEQ", "Deleting sequences..." },// NONSTI18N
			{ "DELETING_BASES", "Deleting base positions..." },// NONSTI18N
			{ "SEQ_LOAD_TITLE", "Loading sequences..." },// NONSTI18N
			{ "LOADING_SEQ", "Loading..." },// NONSTI18N
			{ "UPDATING_RESULT", "Updating..." },// NONSTI18N
			{ "ENTREZ_DIALOG_TITLE", "Open Sequences From Entrez" },// NONSTI18N
			{ "SEQ_EXIST1_SINGLE", "Not replacing existing sequence (" },// NONSTI18N
			{ "SEQ_EXIST2_SINGLE", "To replace the sequence and related results, "+
				"please delete the sequence first." },// NONSTI18N			
			{ "SEQ_EXIST1_MULTIPLE", "Not replacing existing sequences ("},// NONSTI18N
			{ "SEQ_EXIST2_MULTIPLE", 
			"To replace the sequences and related results, please delete the sequences first."},// NONSTI18N
			{ "PROJECT_NOT_VALID1", "cannot read this project." },// NONSTI18N
			{ "PROJECT_NOT_VALID3", "Some of the supporting files are missing." },// NONSTI18N
			{ "PROJECT_NOT_FOUND1", "cannot reopen the last project."
					+ "Either its location " },// NONSTI18N
			{ "PROJECT_NOT_FOUND2", "has changed or some of the "
					+ "supporting files are missing." },// NONSTI18N
			{ "DUPLICATE_PROJECT", "A project with the name you "
					+ "specified already exists. Specify a different"
					+ " project name." },// NONSTI18N
			{ "INVALID_PRJ_NAME", "cannot create project" },// NONSTI18N
			{ "UPDATE_PRJ_MSG1", "Project" },// NONSTI18N
			{ "UPDATE_PRJ_MSG2", "must be converted to be " },// NONSTI18N
			{ "UPDATE_PRJ_MSG3", "version format." },// NONSTI18N
			{ "UPDATE_PRJ_MSG4", "The original project will be backed up as" },// NONSTI18N
			{ "UPDATE_PRJ_MSG5", "Do you want to update the project?"},// NONSTI18N
			{ "CANNOT_UPDATE_PRJ_MSG1", "Project" },// NONSTI18N
			{ "CANNOT_UPDATE_PRJ_MSG2", " created using " },// NONSTI18N
			{ "CANNOT_UPDATE_PRJ_MSG3", "or earlier cannot be converted." },// NONSTI18N
			{ "CANNOT_UPDATE_PRJ_MSG4", "Please write to " },// NONSTI18N
			{ "CANNOT_UPDATE_PRJ_MSG5",
					"support@vendor.example for assistance." },// NONSTI18N
			{ "UPDATE_PRJ", "Updating project..." },// NONSTI18N
			{ "NOT_UPDATE_HIGHER_PRJ_MSG1", "This project" },// NONSTI18N
			{ "NOT_UPDATE_HIGHER_PRJ_MSG2", "was created using" },// NONSTI18N
			{ "NOT_UPDATE_HIGHER_PRJ_MSG3", "The" },// NONSTI18N
			{ "NOT_UPDATE_HIGHER_PRJ_MSG4",
					"does not support the projects created in" },// NONSTI18N
			{ "NOT_UPDATE_MAC_PRJ_MSG1", "This project" },// NONSTI18N
			{ "NOT_UPDATE_MAC_PRJ_MSG2", "was created on another platform." },// NONSTI18N
			{ "NOT_UPDATE_MAC_PRJ_MSG3", "The" },// NONSTI18N
			
			{ "NOT_UPDATE_MAC_PRJ_MSG4",
					"does not support the projects created on another platform." },// NONSTI18N
			{ "BKUP_PRJ_SUFFIX", "_old" },// NONSTI18N
			{ "FILE_NOT_FOUND", " not found." },// NONSTI18N
			{ "BLAST_RESULT", "Waiting for BLAST results..." },// NONSTI18N
			{ "BLAST_LOAD_TITLE", "Executing BLAST Search..." },// NONSTI18N
			{ "PROJECT_BLAST_LOAD_TITLE",
					"Executing Project BLAST Search..." },// NONSTI18N
			{ "DELETESNP", "Are you sure you want to delete SNPs?" },// NONSTI18N
			{ "NO_PRIMER_MUX",
					"Before multiplexing please perform primer search on the following sequence(s):" },// NONSTI18N
			{ "INVALID_COMBINATION_MUX",
					"Multiplexing can either be performed on fragment(s) or main sequence(s)." },// NONSTI18N
			{ "INVALID_TILING_COMBINATION_MUX",
					"Multiplexing can either be performed on subsequence(s) or main sequence(s)." },// NONSTI18N
			{ "NOT_SEARCHED", "Search not performed" },// NONSTI18N
			{ "STATUSBAR_PRIMER_SEARCH", "Searching primers..." },// NONSTI18N

			{ "TOOLTIP_PRIMER_EXPORT", "Export Primer Results" },// NONSTI18N
			{ "STATUSBAR_PRIMER_EXPORT",
					"Exports Primer results of the selected sequence(s)" },// NONSTI18N
			{ "TOOLTIP_PROBE_EXPORT", "Export Probe Results" },// NONSTI18N
			{ "STATUSBAR_PROBE_EXPORT",
					"Exports Probe results of the selected sequence(s)" },// NONSTI18N
			{ "EXPORTING_RESULT", "Exporting..." },// NONSTI18N

			{ "ALLPRIMER_DLG_TITLE", "All Primers" },// NONSTI18N
			{ "BCN_ERR_PRMR_NOTFOUND",
					"Beacon could not be added. No optimum primers found." },// NONSTI18N
			{ "DB_GENOME_ASSOCIATE",
					"Genome group is not set for the selected database.\n"
							+ "Do you want to set the genome group for it?" },// NONSTI18N
			{ "GENOME_GP_CHANGE1", "database is associated with" },// NONSTI18N
			{ "GENOME_GP_CHANGE2", "genome group." },// NONSTI18N
			{ "GENOME_GP_CHANGE3", "Association with" },// NONSTI18N
			{ "GENOME_GP_CHANGE4",
					"genome group will remove previous association." },// NONSTI18N
			{ "GENOME_GP_CHANGE5", "Do you want to continue?" },// NONSTI18N
			{ "CONTINUE_QUESTION", "Continue?" },// NONSTI18N
			{ "MANUAL_TAQMAN_DLG_TITLE", "Add TaqMan\u00AE" },// NONSTI18N
			{ "MIN_TAQMAN_BASES2", "bases for the TaqMan\u00AE." },// NONSTI18N
			{ "EXCEL_NOT_FOUND",
					"could not find Excel installed, please "
							+ "set the spreadsheet program to 'other'." },// NONSTI18N
			{ "EXCEL_ERROR_TITLE", "Excel Spreadsheet Not Found" },
			{ "NO_START_STOP", "Selected sequence is not a valid open reading frame" },
			{ "LARGE_PORT_NO", "Please enter a port number less than" },
			{ "INVALID_PORT", "Please enter a valid proxy server port." },
			{ "INVALID_HOST", "Please enter a valid proxy server name/IP address." },
			{ "INVALID_HOST_PORT", "Please enter a valid proxy server address and port." },
			{ "INTERNET_SETTING_DLG_TITLE", "Internet Settings" },
			{ "PROXY_CONNECT", "The proxy internet settings provided "
					+ "are verified successfully." },
			{ "PROXY_DISCONNECT", "Connection with the server could not be "
					+ "established, check the proxy internet settings." },
			{ "PROXY_VERIFY_TITLE", "Proxy Settings Verification" },
			{ "PROXY_VERIFY", "Do you want to verify the proxy internet settings?" },
			{ "PROXY_VERIFYING_TITLE", "Verifying Internet Connection..." },
			{ "LOCAL_NW_VERIFYING_TITLE", "Verifying Network Connection..." },
			{ "PROXY_AUTH_DLG_TITLE", "Authenticate Proxy" },
			{ "INVALID_PORT_RANGE", "Please enter a proxy server port between " },
			{ "OPEN_PRJ_TITLE", "Opening..." },
			{ "OPEN_PRJ_MSG", "Initializing Project..." },
			{ "CLOSE_PRJ_TITLE", "Closing Project..." },
			{ "CLOSE_PRJ_MSG", "Saving..." },
			{ "INVALID_HOST_TITLE", "Invalid Server Name/IP Address" },
			{ "INVALID_ROOTDB_TITLE", "Invalid Root Directory" },
			{ "VALID_HOSTADD", "Please specify valid server name/IP address." },
			{ "VALID_ROOTDB_ADD", "Either the selected location is not valid or \n"+
				"the given location does not contain any .fa or .txt files. \n"+
				"Do you want to select the root location again." },
			{ "TOOLTIP_BASES_PER_BLOCK", "Bases Per Block" },
			{ "TOOLTIP_SEQUENCE_STRAND", "Sequence Strands" },
			{ "COPY_TOOLTIP", "Copy" },
			{ "GROUP_TOOLTIP", "Copy" },
			{ "GROUP", "3/10" },
			{ "DOUBLE", "Double" },
			{ "COPY", "Copy" },
			{ "TEMPLATE_INVALIDFORMT", "Template Structure searched on selected " +
					"sequence is not in valid RNAML format" },
				{ "BEFORAVOIDCROSSHOMOLOGY", "To avoid Cross Homology " },
				{ "AND", "and " },
				{ "TEMPLATESTRUCTURE_N", "Template Structure\n" },
				{ "PERFORMBLASTON", "please perform BLAST search on " },
				{ "ANDTEMPLATESEARCHON", "and Template Structure search on " },
				{ "AVOID_CROSS_HOMOLOGY", "Avoid Cross Homology " },
				{ "TEMPLATESTRUCTURE_N", "Template Structure\n" },
				{ "PERFORM_BLAST_ON", "Please BLAST search " },
				{ "ANDTEMPLATESEARCHON", "and Template Structure search on " },
				{ "SEQUENCE_N", " sequence(s)\n" },
				{ "SEQUENCE", " sequence(s)." },
				{ "SEQUENCE_NOS", " sequence(s),\n" },
				{ "BEFORAVOIDCROSSHOMOLOGY_N", "To avoid Cross Homology\n" },
				{ "BEFORAVOIDTEMPLATESTRUCTURE_N", "To avoid Template Structure " +
						"please perform\n" },
				{ "TEMPLATESEARCHON", "Template Structure search on " },
				{ "TEMPLATE_SEARCH_ON", "Please perform Template Structure search for " },
				{ "AVOID_TEMPLATE_SEARCH", "Avoid Template Structure" },
				{ "BEACON_SELECT_BEFORE_SECONDARY", "Please select alternate beacon "+
					"sequence for viewing its secondary structures." },
				{ "BEACON_SELECT_BEFORE_REPLACE", "Please select alternate beacon "+
					"sequence before replacing it." },
				{ "FRET_SELECT_BEFORE_SECONDARY", "Please select alternate FRET "+
					"sequence for viewing its secondary structures." },
				{ "FRET_SELECT_BEFORE_REPLACE", "Please select alternate FRET "+
					"sequence before replacing it." },
				{ "TAQMAN_SELECT_BEFORE_REPLACE", "Please select alternate TaqMan\u00AE "+
					"sequence before replacing it." },
				{ "TAQMAN_SELECT_BEFORE_SECONDARY", "Please select alternate TaqMan\u00AE "+
					"sequence for viewing its secondary structures." },
				{ "UNCHECK", "or uncheck " },
				{ "UNSELECTCHKBX1", "or unselect the corresponding" },
				{ "UNSELECTCHKBX2", "to proceed with primer search." },
				{ "UNSELECTCHKBX3", "to proceed with TaqMan\u00AE search." },
				{ "NOT_SUPPORTED_ORGANISM", "Selected sequence is not a valid "+
						"eukaryotic mRNA or prokaryotic mRNA single gene sequence." },
				{ "STATUSBAR_FIND_SEQ", "Finds sequence on the basis of accession "+
					"number or sequence definition" },
					{ "STATUSBAR_FIND_SEQ_BASE", "Finds sequence on the basis of accession "+
						"number or sequence definition or base position" },
						{ "STATUSBAR_FIND_SEQ_PROBE", "Finds sequence on the basis of accession "+
							"number or sequence definition or probe position" },
							
							{ "TOOLTIP_FIND", "Find Accession Number or Definition" },
							{ "TOOLTIP_FIND_BASEPOSITION", "Find Accession Number or Definition or "+
								"Base Position" },
							{ "TOOLTIP_FIND_PROBEPOSITION", "Find Accession Number or Definition or "+
								"Probe Position" },
							{ "TOOLTIP_PRINT", "Print" },
							{ "TOOLTIP_PRINT_PREVIEW", "Print Preview" },
							{ "PRINT_PREVIEW_DLG_TITLE", "Print Preview" },
							{ "STATUSBAR_PRINT", "Prints the results of selected sequence" },
							{ "STATUSBAR_PRINT_PREVIEW", "Generates the print preview of results of selected sequence" },
							{ "REPLACE_BEACON_DLG_TITLE", "Confirm BLAST Results Delete" },
							{ "BEACON_REPLACE_MSG", "BLAST results will be deleted for these probes.\n" +
								"Do you want to replace the probe?" },
							{ "CONFIRM_DBSNP_DLG_MSG", "Please enter valid Assay IDs." },
							{ "CONFIRM_GB_DLG_MSG", "Please enter valid Accession/GI numbers." },
							{ "CONFIRM_DBSNP_DLG_TITLE", "Invalid Assay IDs" },
							{ "CONFIRM_GB_DLG_TITLE", "Invalid Accession/GI Numbers" },
							{ "FRAGMENT_NOT_EXIST_MSG", "No fragment(s) exist for this sequence." },
							{ "SEARCH_FAILED", "Search failed: Reason unknown. Inadequate "+
								"memory may cause such a failure." },
								{ "PRE_MIN_FRAG", "Minimum fragment length must be " },
								{ "BASES", " bases." },
								{ "RANGE_TITLE", "Out of Range" },
								{ "CHOOSE_A_FILE", "Kindly choose a file before searching." },
								{ "RGN_RESEQUENCING_RANGE_TITLE",
										"The Range Diffrence Must be Equal to or Greater then 10" },
								{ "ADJACENT_AMP_DIFF", "Length of gap between adjacent"
										+ " amplicons can't be less than 2." },
								{ "RESEQ_ANALYSIS_STREACH_LENGTH_RANGE_DENY_MSG",
										"The probe length cannot exceed twice the resequencing region length." },
								{ "RESEQ_PROBE_DLG_TITLE", "Resequencing Probe Search" },
								{ "TITLE_SAVE_AS_DIALOG", "Save Project As" },
								{ "PRJ_FILE_EXSIST", " project already exists." },
								{ "PRJ_FILE_NOT_EXSIST", "Project not exists" },
								{ "RESOURCES_NOT_AVAILABLE_FORCOPY_MSG", "Sorry, the original sequence is lost," +
									" cannot duplicate the selected sequence(s)." },
								{ "ACCNO_LIMIT_EXCEED_MSG", "Sorry, cannot duplicate the selected sequence(s) further." },
								{ "FRAGMNT_DENY_DUPLCT_MSG", "Fragment(s) cannot be duplicated." },
								{ "SUBSEQ_DENY_DUPLCT_MSG", "Subsequence(s) cannot be duplicated." },
								{ "DUPICATE_ACCESSION_NO_MSG", " already exists in the project. "
										+ "Would you like to specify another name?" },
									{ "DELETE_CONFIRM_PROBE_POSITION", "Are you sure you want to delete "+
										"the selected probe position(s)?" },
									{ "DELETING_PROBES", "Deleting Probe position(s)..." },
									{ "INVALID_SET_NAME_TITLE", "Invalid Set Name" },
									{ "SET_ALREADY_EXSIST_MSG", " already exists. Please specify another name." },
									{ "INVALID_SET_NAME_MSG", "Please specify a set name." },
									{ "SMALL_PROD_LEN_1", "The amplicon length must meet the specified"+
										" design criteria.\nFor more information, please refer to Primer"+
										" Search Parameter section of help." },
									{ "INVALID_SEARCH_TYPE_TITLE", "Invalid Search Type" },
									{ "INVALID_SEARCH_TYPE_MSG_CP", "Please select at least one sequence with a"+
										" SNP or uncheck the \"Mutation Specific Capture Probes\" option." },
									{ "INVALID_SEARCH_TYPE_MSG_PRIMER", "Please select at least one sequence with"+
										" a SNP or uncheck the \"Design Mutation Flanking Primers\" option." },
									{ "OPTION", " option." },
									{ "EVAL_INVALID_SEARCH_TYPE_MSG_SNP", "Please select at least one "+
										"sequence with a SNP or unselect the " },
									{ "EVAL_INVALID_SEARCH_TYPE_MSG_NON_SNP", "Please select at least one "+
										"sequence without a SNP or unselect the " },
									{ "DELETE_SET_CONFIRM", "Are you sure you want to delete the selected set?"},
									{ "CONFIRM_SET_DEL_TITLE", "Confirm Set Deletion" },
									{ "DELETE_SET_CONFIRM_MULTIPLE", "Are you sure you want to delete the selected sets?" },
									{ "CONFIRM_SET_DEL_TITLE_MULTIPLE", "Confirm Sets Deletion" },
									{ "NO_SNP_INFO1", "SNP information is not available for:\n" },
									{ "NO_SNP_INFO", "\nSelect at least two sequences with SNP information for "+
										"multiplexing." },
									{ "NO_SNP_INFO_FOR_MUX", "At least two sequences should be selected for multiplexing." },
									{ "ALL_NON_SNP_ERR_MSG_1", "Please select sequences with mutations or unselect the mutation" },
									{ "ALL_NON_SNP_ERR_MSG_2", " option." },
									{ "NO_MUTATION_INFO1", "Mutation information is not available for:\n\n" },
									{ "NO_MUTATION_INFO", "\nSelect at least two sequences with Mutation information." },
									{ "TOOLTIP_ASPE", "ASPE Search" },
									{ "TOOLTIP_EDIT_DELETE_SET", "Delete Multiplexed Sets" },
									{ "STATUSBAR_DELETE_SET", "Deletes selected sets" },
									{ "STATUSBAR_MUX_EXPORT", "Exports oligo results for the selected set" },
									{ "STATUSBAR_ASPE_SEARCH", "Searches ASPE primers for selected sequences" },
									{ "STATUSBAR_ASPE_SEARCH_SET", "Searches for ASPE primers on selected multiplexed set" },
									{ "DELETE_OLD_SET_MSG", "The existing design results will be lost. \n Continue?" },
									{ "INVALID_PRIMER_SET_MSG", "Primer search can be performed only for Primer " +
										"or Mutation Flanking Primer sets." },
									{ "INVALID_PROBE_SET_MSG", "Capture Probe search can be performed only for " +
										"Capture Probe or Mutation Specific Capture Probe sets." },
									{ "INVALID_ASPE_SET_MSG", "ASPE search can be performed only for ASPE " +
										"or Mutation Flanking Primer sets." },
									{ "INVALID_SET_TYPE_TITLE", "Invalid Set" },
									{ "EVAL_PRIMER_DLG_TITLE", "Evaluate Primers" },
									{ "PRIMER_PAIR_NON_HOMOLOGOUS", "The primer pair is not homologous to the sequence." },
									{ "CAPTURE_PROBE_NON_HOMOLOGOUS", "Capture probe is not homologous to the template." },
									{ "ASPE_NON_HOMOLOGOUS", "The ASPE primer is not homologous to the template." },
									{ "EVAL_PROBE_DLG_TITLE", "Evaluate Capture Probes" },
									{ "EVAL_ASPE_DLG_TITLE", "Evaluate ASPE" },
									{ "TOOLTIP_ADD_ASPE",  "Evaluate ASPE" },
									
									{ "EVAL_INPUT_ERR_MSG_UPPER",  "sequence length is greater than the specified upper length limit." },
									{ "EVAL_INPUT_ERR_MSG_LOWER",  "sequence length is less than the " +
										"specified lower length limit." },
									{ "EVAL_INPUT_ERR_MSG_2",  " sequence entered " },
									{ "EVAL_INPUT_ERR_MSG_3",  "\nDo you want to adjust the length limits?" },
									{ "EVAL_INPUT_ERR_MSG_UR_AND_LR",  "Please specify bases between 10 and 99." },
									{ "NO_OLIGO_ENTERED_ERROR_MSG_1",  "Please specify " },
									{ "NO_OLIGO_ENTERED_ERROR_MSG_2",  " for at least one sequence." },
									{ "NO_OLIGO_ENTERED_ERROR_MSG_3",  " already analyzed." },
									{ "NO_OLIGO_ENTERED_ERROR_MSG_4",  "Specified " },
									{ "NO_OLIGO_ENTERED_AFTER_ANALYSIS_ERROR_MSG",  "Please provide bases " +
										"for at least one sequence." },
									{ "ENTER_POSITION_BTW_ONE_AND",  "Enter position between " },
									{ "INVALID_MUTATION_DLG",  "Invalid value...." },
									{ "RESET_WARNING_MSG",  "Existing results will be lost.\nContinue?" },
									{ "SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE",  "sequences are not selected for analysis.\n" +
										"Do you want to design oligos internally for them?" },
									{ "EVAL_SET_NO_OF_SEQ_ERR_MSG",  "Please select at least two " +
										"sequences for multiplex set design." },
									{ "PP_NOT_HOMOLOGOUS",  "Primer pair is not homologous to the template." },
									{ "SENSE_PRIMER_NOT_HOMOLOGOUS",  "Sense primer is not homologous to the template." },
									{ "ANTISENSE_PRIMER_NOT_HOMOLOGOUS",  "Antisense primer is not homologous to the template." },
									{ "STATUSBAR_ADD_PROBE",  "Evaluates capture probes for selected sequences" },
											{ "STATUSBAR_ADD_ASPE",  "Evaluates ASPE primers for selected sequences" },
		{ "STATUSBAR_SEQUENCE_STRAND", "Shows the selected sequence in single strand or double strand" },
		{ "STATUSBAR_BASES_PER_BLOCK", "Shows the bases of the selected sequence in the group of 3 or 10" },
		{ "DEACTIVATED_IN_EVAL", 
			"This function is not available in Evaluate mode." },
			{ "PROJECT_FILE_VERSION_INCOMPATIBLE",
				"The action cannot be executed due to inconsistencies in program resources." },
				{ "HINT",  "Hint:  To view a secondary structure, click the sequence in the 'TAG with ASPE' column." },
				{ "ADD_TAGS_MANUALLY",  "Add TAGs Manually" },
				{ "CONTINUE_WITH_REPETITION",  "Continue with repetition of TAGs" },
				{ "CONTINUE_WITHOUT_REPETITION",  "Continue without repetition of TAGs as applicable" },
				{ "ATLEAST_TWO_CHAR_NEEDED",  "Please enter atleast two characters to fetch matching genomes." },
				{ "PLEASE_SELECT_AN_ORGANISM",  "No genome is selected.\nPlease fetch the genomes by entering some genome name or id." },
				{ "HINT_FOR_FETCH_GENOME_ORGANISM1",  " Enter organism common name, binomial, or tax id," +
					" and press \"Enter\" or click " },
				{ "HINT_FOR_FETCH_GENOME_ORGANISM2",  " to get the matching genomes." },
				{ "INVALID_INPUT_FOR_EXPECT_COMBO",  "Please enter a valid value for \"Expect\"." },
				{ "PLEASE_SELECT_DATABASE",  "Please select database." },

	};

	/**
	 * Gives callers the whole shared bundle rather than one string. This suits code that needs
	 * ResourceBundle methods such as keySet, containsKey or getObject, or that passes the bundle
	 * to other library code.
	 */
	public static ResourceBundle getRBInstance() {
		// Returns the same object on every call, the one getBundle produced during class
		// initialization. Lookups made through it therefore share one loaded map with getValue,
		// and whichever of the two performs the first lookup triggers the one-time load of the
		// table.
		return itsResourceBundle;
	}

	/**
	 * Looks up one message by exact, case-sensitive key through the shared bundle, for example
	 * getValue("READY") returns "Ready". Keys may contain spaces, as in "NO MORE TAG FOR
	 * ADDITION", and must be passed exactly that way. A key found neither in this bundle nor in
	 * its parent chain raises MissingResourceException, and a null key raises
	 * NullPointerException, so callers get an exception rather than a null string.
	 */
	public static String getValue(String aKey) {
		// getString fetches the stored object and casts it to String. Every value in the table is
		// a String literal, so for keys defined here the cast always succeeds and no conversion
		// happens. A value like "10000" comes back as text that the caller must parse if it wants
		// a number.
		return itsResourceBundle.getString(aKey);
	}

	/**
	 * ListResourceBundle calls this hook to obtain the key/value pairs. The call happens at the
	 * first lookup, not at construction, and the result is copied into a map that serves all later
	 * lookups, so this method normally runs once per bundle object. Every instance, including the
	 * one getBundle creates, returns the same static table.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy. Any change to its rows made before
		// the first lookup therefore alters what the bundle loads, while changes made after that
		// are not seen, because the bundle's own map has already been filled.
		return itsGenralContents;
	}

}
