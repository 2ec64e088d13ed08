/*
 * Supplies the program's user-facing English text as a key-to-string table served through Java's
 * resource bundle machinery. The class is both the bundle and its own loader. Initializing the
 * class calls ResourceBundle.getBundle with this class's own name, which resolves to this class
 * when no locale-specific variant exists and creates an instance of it. That instance is kept in
 * one static field shared by every caller. Callers read text through getValue, or take the whole
 * bundle from getRBInstance, and the bundle draws its pairs from getContents, which returns the
 * single static table at the bottom.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; the superclass turns the
 * returned pairs into key lookups and key enumeration. getBundle creates the instance reflectively
 * through a public no-argument constructor, here the implicit default one. Adding only
 * constructors that take parameters would therefore make the static field's initialization fail,
 * and the class would become unusable.
 */
public class MSGBundle extends ListResourceBundle {

    /**
     * Loaded once, when the class is first initialized, using the default locale at that moment;
     * later changes to the default locale do not reload it. If no bundle can be found, getBundle
     * throws MissingResourceException, which surfaces as an ExceptionInInitializerError on first
     * use of the class. Static initializers run in textual order, so this runs before
     * itsGenralContents below is assigned. getContents would return null if anything called it
     * during this step.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.MSGBundle");

    /**
     * Hands out the shared bundle itself, for callers that need the wider ResourceBundle API
     * rather than one string at a time. Examples are enumerating keys with getKeys or testing
     * containsKey before reading a value, which avoids the exception getValue raises for an
     * unknown key.
     */
    public static ResourceBundle getRBInstance() {
        // Every caller receives the same instance, so there is no per-call loading cost. The field
        // is private and is assigned only by its initializer, so the instance is never replaced
        // after class initialization.
        return itsResourceBundle;
    }

    /**
     * Looks a message up by key in the shared bundle. A key that is not present throws
     * MissingResourceException, and a null key throws NullPointerException, so callers must pass
     * keys that exist in the table below. Example: getValue("READY") returns "Ready". Entries such
     * as STEM_5 or MAX_SUPPORTED_RANGE hold digits as text, so a caller that needs a number must
     * parse the returned string itself.
     */
    public static String getValue(String aKey) {
        // getString casts the stored object to String. Each value in itsGenralContents is a String
        // literal or a concatenation of literals, so that cast succeeds for values taken from this
        // table.
        return itsResourceBundle.getString(aKey);
    }

    /**
     * Called by the ListResourceBundle superclass to build its key lookup. Each row must be a
     * two-element array with a String key first and its value second; any other row shape breaks
     * the lookup. The method returns the shared static array itself, not a copy, so every instance
     * of this class reads the same rows.
     */
    public Object[][] getContents() {
        // Because the field is static, creating more instances of this class does not create more
        // tables; the superclass of each instance reads this one array.
        return itsGenralContents;
    }

    static final Object[][] itsGenralContents = {
        {"PROBE_DLG_TITLE", "Probe Search"},
        {"GENOME_PROBE_DLG_TITLE", "Whole Genome Probe Search"},
        {"FRAGMENT_GENOME_PROBE_DLG_TITLE", "Whole Genome Probe Redesign"},
        {"RESEQUENCING_PROBE_DLG_TITLE", "Resequencing Probe Search"},


        {"TILING_PRIMER_DLG_TITLE", "Tiling Primer Search"},
        {"TILING_PROB_DLG_TITLE", "Tiling Probe Search"},
        {"FRAGMENT_TILING_DLG_TITLE", "Tiling Primer Redesign"},
        {"OUT_OF_RANGE_DIFF_PROBE", "The probe length range difference should be less than"},
        {"OUT_OF_RANGE_DIFF", "The primer length range difference should be less than"},
        {"AMPLEN_SMALL_DOUBEL_PRIMERLEN", "Minimum amplicon length must exceed twice of minimum primer length."},

        {"ADV_SEARCH_TITLE", "Advanced Search Parameters"},
        {"INVALID_SEQ_MSG", "Please enter valid sequence bases."},
        {"EMPTY_SEQ", "Invalid Sequence"},
        {"EMPTY_FIELD_NUMBER", "Please enter a valid SNP position."},
        {"INVALIDNUMBER", "Invalid SNP position"},
        {"VALID_RANGE", "Please enter SNP position between"},
        {"AND", "and"},
        {"OUT_OF_RANGE_TITLE", "Value Out of Range"},
        {"VALID_BASE_POS", "Please enter a valid Mutant base and a SNP position."},
        {"INVALID_BASE_POSITION", "Invalid SNP Position and Mutant Base"},
        {"EMPTY_FIELD_CHARACTER", "Please enter a valid base."},
        {"INVALIDCHARACTER", "Invalid Base"},
        {"BEACON_DLG_TITLE", "Beacon Search"},
        {"MAIL_ADD", "Please enter valid E-mail address."},
        {"INVALID_MAILADD", "Invalid E-mail Address"},
        {"INVALID_FIELD_BASES1", "Please enter"},
        {"INVALID_FIELD_BASES2", "bases."},
        {"INVALID_STEM", "Invalid Stem"},
        {"NOT_REVERSE_COMPLEMENT", "Please enter reverse complementary stems."},
        {"MANUAL_BEACON_DLG_TITLE", "Evaluate Beacon"},
        {"MIN_BASES1", "Please enter at least"},
        {"SENSE_MIN_BASES2", "bases for the Sense primer."},
        {"ANTISENSE_MIN_BASES2", "bases for the Anti-sense primer."},
        {"MIN_BEACON_BASES2", "bases for the beacon sequence."},
        {"MIN_BEACON_RANGE", "20"},
        {"STEM_5", "5"},
        {"STEM_6", "6"},
        {"STEM_7", "7"},
        {"READY", "Ready"},
        {"CONFIRM_FILE_REPLACE", "Confirm File Replace"},
        {"REPLACE_EXIST_FILE", "already exists. \nDo you want to replace it?"},
        {"EX_FILENAME_BLANK", "Please enter valid path/file name."},
        {"EX_FILENAME_INVALID", "Please enter valid path/file name."},
        {"EX_INVALID_PATH_FILE_TITLE", "Invalid Path/File Name"},
        {"RESEND_CONFIRM", "Would you like to resend the query?"},

        {"TAQMAN_PROBE_DLG_TITLE", "TaqMan\u00AE Search"},
        {"SMALL_TQ_PROD_LEN", "Minimum amplicon length must exceed one plus thrice of minimum TaqMan\u00AE length."},
        {"OUT_OF_LENGTH_RANGE_DIFF", "The length range difference should be less than"},
        {"OUT_OF_PROD_RANGE_DIFF", "The amplicon length range should be less than"},
        {"INVALID_RANGE", "Invalid Range"},
        {"INVALID_LENGTH", "Invalid Length"},
        {"AMPLICON_LBL", "Specify Amplicon Length:"},
        {"TAQMAN_MAX_LENGTH_RANGE", "50000"},
        {"MAX_SUPPORTED_RANGE", "10000"},
        {"SEQ_LENGTH_RANGE_DIFF", "Maximum sequence length range supported is"},

        {"UPDATING_RESULT", "Updating..."},
        {"TAQMAN_MUX_FAIL", "No suitable TaqMan\u00AE found: Rejected in multiplexing."},
        {"TQ_PRI_NOT_ASSO", "No suitable TaqMan\u00AE found: Failed in designing optimum primer pair."},
        {"EVAL_TQ_PRI_NOT_ASSO", "No suitable TaqMan\u00AE found: Failed in designing optimum TaqMan\u00AE for specified primer pair"},

        {"PRIMER_PARAM_DLG_TITLE", "Primer Search"},
        {"SMALL_PROD_LEN", "Minimum amplicon length must exceed the twice of minimum primer length."},
        {"REACTIONCONDITION_DLG_TITLE", "Reaction Conditions"},

        {"EXPORT_BEACON", "Beacon_Result_Export"},
        {"TAQMAN_EXPORT", "TaqMan_R__Result_Export"},
        {"EXPORT_PRIMER_TITLE", "Export Primer Results"},
        {"EXPORT_PROBE_TITLE", "Export Probe Results"},
        {"EXPORT_BEACON_TITLE", "Export Beacon Results"},
        {"EXPORT_TAQMAN_TITLE", "Export TaqMan\u00AE Results"},
        {"USER_OFFLINE", "Connection with the server could not be established, check the network connection."},
        {"SEARCH_PROGRESS", "Search Progress..."},

////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Strings for Menu Items
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        {"TOOLTIP_HELP_CONTENTS", "Help Contents"},
        {"DEACTIVATED_IN_DEMO", "This function is not available in Demo mode."},
        {"DELETE_SNP", "Delete SNP"},
        {"STATUSBAR_DELETE_SNP", "Delete SNPs on the selected sequence"},
        {"ADDSNP_DLG_TITLE", "Add SNPs"},

////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Strings for StatusBar Text for related to Menu Items and Tool Tip Text for ToolBar Items
////////////////////////////////////////////////////////////////////////////////////////////////////////////////       
        {"STATUSBAR_LOAD_DBSNP", "Opens sequences from dbSNP"},
        {"STATUSBAR_ADD_TEXT_SEQ", "Adds a new sequence"},
        {"STATUSBAR_ADD_SNP", "Add SNPs on the selected sequence"},
        {"TOOLTIP_HELP_CONTENTS", "Help Contents"},
        {"SEARCH_QLTY_STATUSBAR", "Poor: 0-50 Good: 50-75 Best: 75-100"},
        {"STATUSBAR_NEWPROJECT", "Creates a new project"},
        {"STATUSBAR_OPENPROJECT", "Opens a project"},
        {"STATUSBAR_OPEN_FILE_LOCALDISK", "Open sequences from file"},
        {"STATUSBAR_OPEN_FILE_ENTREZ", "Open sequences from Entrez"},
        {"STATUSBAR_DELETE_SEQ", "Delete selected sequences"},
        {"STATUSBAR_DELETE_SEQ_BASES", "Delete selected sequences or base positions"},
        {"STATUSBAR_DELETE_SEQ_PROBES", "Delete selected sequences or probe positions"},
        {"STATUSBAR_PRIMER", "Searches for optimal primers on selected sequences"},
        {"STATUSBAR_PRIMER_SET", "Searches for optimal primers on selected multiplexed set"},
        {"STATUSBAR_PRIMER_SEARCH", "Searching primers..."},
        {"STATUSBAR_MULTIPLEX", "Multiplex primers"},
        {"STATUSBAR_BLAST", "Performs BLAST search on the selected sequences"},
        {"STATUSBAR_HELP", "Displays help topics"},
        {"MULTIPLEX_TITLE", "Multiplexing"},
        {"READY", "Ready"},
        {"STATUSBAR_BEACON", "Designs molecular beacons for selected sequences"},
        {"STATUSBAR_BEACON_EXPORT", "Exports Beacon results of the selected sequences"},
        {"STATUSBAR_TAQMAN_EXPORT", "Exports TaqMan\u00AE results of the selected sequences"},
        {"STATUSBAR_SYBR_EXPORT", "Exports SYBR Green results of the selected sequences"},
        {"MODE_STATUSBAR", "Select to design Beacon or TaqMan\u00AE"},
        {"STATUSBAR_TAQMAN", "Searches for TaqMan\u00AE on selected sequences"},
        {"STATUSBAR_ADD_PRIMER", "Evaluates primers on the selected sequence"},
        {"STATUSBAR_ADD_BEACON", "Evaluates beacon on the selected sequence"},
        {"STATUSBAR_MUX_BEACON", "Multiplex Beacons-Primers"},
        {"STATUSBAR_MUX_TAQMAN", "Multiplex TaqMan\u00AE-Primers"},
        
        {"TOOLTIP_FILE_NEWPROJECT", "New Project"},
        {"TOOLTIP_FILE_OPENPROJECT", "Open Project"},
        {"TOOLTIP_FILE_LOADSEQUENCE_GENBANK", "Open Sequences From Entrez"},
        {"TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK", "Open Sequences From File"},
        {"TOOLTIP_EDIT_DELETE", "Delete Sequences"},
        {"TOOLTIP_EDIT_DELETE_SEQ_BASE", "Delete Sequences/Base Positions"},
        {"TOOLTIP_EDIT_DELETE_SEQ_PROBE", "Delete Sequences/Probe Positions"},
        {"TOOLTIP_PRIMER_SEARCH", "Primer Search"},
        {"TOOLTIP_BLAST_SEARCH", "BLAST Search Sequence"},
        {"TOOLTIP_MULTIPLEX", "Multiplex Primers"},
        {"TOOLTIP_BEACON_SEARCH", "Beacon Search"},
        {"TOOLTIP_ADD_TEXT_SEQ", "New Sequence"},
        {"TOOLTIP_BEACON_EXPORT", "Export Beacon Results"},
        {"TOOLTIP_TAQMAN_SEARCH", "TaqMan\u00AE Search"},
        {"TOOLTIP_TAQMAN_EXPORT", "Export TaqMan\u00AE Results"},
        {"MODE_TOOLTIP", "Mode"},
        {"TOOLTIP_MULTIPLEX_BEACON", "Multiplex Beacons-Primers"},
        {"TOOLTIP_MULTIPLEX_TAQMAN", "Multiplex TaqMan\u00AE - Primers"},
        {"TOOLTIP_ADD_PRIMER", "Evaluate Primers"},
        {"TOOLTIP_ADD_BEACON", "Evaluate Beacon"},
        {"TOOLTIP_DELETE_SNP", "Delete SNPs"},
        
        {"PROJECT_NOT_VALID1", "cannot read this project."},
        {"PROJECT_NOT_VALID3", "Some of the supporting files are missing."},
        {"DUPLICATE_PROJECT", "A project with the name you specified already exists. Specify a different project name."},
        {"UPDATION_WARNING", "In projects made in versions earlier than 3.10 it would not be \n"
        + "possible to include parameters of search that is performed \n"
        + "before updation of the project. "},

        
        {"DELETE_CONFIRM_SINGLE", "Are you sure you want to delete the selected sequence?"},
        {"DELETE_CONFIRM_MULTIPLE", "Are you sure you want to delete the selected sequences?"},
        {"DELETE_CONFIRM_BASE_POSITION", "Are you sure you want to delete the selected base position(s)?"},
        {"DELETING_SEQ", "Deleting sequences..."},
        {"DELETING_BASES", "Deleting base positions..."},
        
        {"SEQ_LOAD_TITLE","Loading sequences..."},
        {"LOADING_SEQ", "Loading..."},
        {"UPDATING_RESULT", "Updating..."},
        {"ENTREZ_DIALOG_TITLE", "Open Sequences From Entrez"},

////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//Replace Sequence Message Strings
////////////////////////////////////////////////////////////////////////////////////////////////////////////////   
        
        {"SEQ_EXIST1_SINGLE","Not replacing existing sequence ("},
        {"SEQ_EXIST2_SINGLE","To replace the sequence and related results, please delete the sequence first."},
        {"SEQ_EXIST1_MULTIPLE","Not replacing existing sequences ("},
        {"SEQ_EXIST2_MULTIPLE","To replace the sequences and related results, please delete the sequences first."},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//Message Strings for the New/Save/Open Project
////////////////////////////////////////////////////////////////////////////////////////////////////////////////        
        {"PROJECT_NOT_VALID1", "cannot read this project."},
        {"PROJECT_NOT_VALID3", "Some of the supporting files are missing."},
        {"PROJECT_NOT_FOUND1", "cannot reopen the last project."
                + "Either its location "},
        {"PROJECT_NOT_FOUND2", "has changed or some of the supporting files are missing."},
        {"DUPLICATE_PROJECT", "A project with the name you specified already exists. "
                + "Specify a different project name."},
        {"INVALID_PRJ_NAME", "cannot create project"},
        
        //Messages for Version Updation
        {"UPDATE_PRJ_MSG1", "Project"},
        {"UPDATE_PRJ_MSG2", "must be converted to be "},
        {"UPDATE_PRJ_MSG3", "version format."},
        {"UPDATE_PRJ_MSG4", "The original project will be backed up as"},
        {"UPDATE_PRJ_MSG5", "Do you want to update the project?"},
        
        {"CANNOT_UPDATE_PRJ_MSG1", "Project"},
        {"CANNOT_UPDATE_PRJ_MSG2", " created using "},
        {"CANNOT_UPDATE_PRJ_MSG3", "or earlier cannot be converted."},
        {"CANNOT_UPDATE_PRJ_MSG4", "Please write to "},
        {"CANNOT_UPDATE_PRJ_MSG5", "support@vendor.example for assistance."},
        {"UPDATE_PRJ", "Updating project..."},
        
        {"NOT_UPDATE_HIGHER_PRJ_MSG1", "This project"},
        {"NOT_UPDATE_HIGHER_PRJ_MSG2", "was created using"},
        {"NOT_UPDATE_HIGHER_PRJ_MSG3", "The"},
        {"NOT_UPDATE_HIGHER_PRJ_MSG4", "does not support the projects created in"},
        
        {"NOT_UPDATE_MAC_PRJ_MSG1", "This project"},
        {"NOT_UPDATE_MAC_PRJ_MSG2", "was created on another platform."},
        {"NOT_UPDATE_MAC_PRJ_MSG3", "The"},
        {"NOT_UPDATE_MAC_PRJ_MSG4", "does not support the projects created on another platform."},
        
        {"BKUP_PRJ_SUFFIX", "_old"},
        {"FILE_NOT_FOUND", " not found."},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//  Strings for BLAST search
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        {"BLAST_RESULT", "Waiting for BLAST results..."},
        {"BLAST_LOAD_TITLE", "Executing BLAST Search..."},
        {"PROJECT_BLAST_LOAD_TITLE", "Executing Project BLAST Search..."},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Strings for SNP search
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        {"DELETESNP", "Are you sure you want to delete SNPs?"},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Strings for Multiplexing
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        {"NO_PRIMER_MUX", "Before multiplexing please perform primer search on the following sequence(s):"},
        
        {"INVALID_COMBINATION_MUX", "Multiplexing can either be performed on fragment(s) or main sequence(s)."},
        {"INVALID_TILING_COMBINATION_MUX", "Multiplexing can either be performed on subsequence(s) or main sequence(s)."},
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Primer Search 
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        {"NOT_SEARCHED", "Search not performed"},
        {"STATUSBAR_PRIMER_SEARCH", "Searching primers..."},
        {"TOOLTIP_PRIMER_EXPORT", "Export Primer Results"},
        {"STATUSBAR_PRIMER_EXPORT", "Exports Primer results of the selected sequence(s)"},
        {"TOOLTIP_PROBE_EXPORT", "Export Probe Results"},
        {"STATUSBAR_PROBE_EXPORT", "Exports Probe results of the selected sequence(s)"},
        {"EXPORTING_RESULT", "Exporting..."},
        
        {"ALLPRIMER_DLG_TITLE", "All Primers"},
        
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Error messages related to Beacon design
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        {"BCN_ERR_PRMR_NOTFOUND", "Beacon could not be added. No optimum primers found."},
        
        {"DB_GENOME_ASSOCIATE", "Genome group is not set for the selected database.\nDo you want to set the genome group for it?"},
        {"GENOME_GP_CHANGE1", "database is associated with"},
        {"GENOME_GP_CHANGE2", "genome group."},
        {"GENOME_GP_CHANGE3", "Association with"},
        {"GENOME_GP_CHANGE4", "genome group will remove previous association."},
        {"GENOME_GP_CHANGE5", "Do you want to continue?"},
        
        {"MANUAL_TAQMAN_DLG_TITLE", "Add TaqMan\u00AE"},
        {"MIN_TAQMAN_BASES2", "bases for the TaqMan\u00AE."},
        {"EXCEL_NOT_FOUND", "could not find Excel installed, please set the spreadsheet program to 'other'."},
        {"EXCEL_ERROR_TITLE", "Excel Spreadsheet Not Found"},
        
        {"NO_START_STOP", "Selected sequence is not a valid open reading frame"},
        {"LARGE_PORT_NO", "Please enter a port number less than"},
        {"INVALID_PORT", "Please enter a valid proxy server port."},
        {"INVALID_HOST", "Please enter a valid proxy server name/IP address."},
        {"INVALID_HOST_PORT", "Please enter a valid proxy server address and port."},
        {"INTERNET_SETTING_DLG_TITLE", "Internet Settings"},
        {"PROXY_CONNECT", "The proxy internet settings provided are verified successfully."},
        {"PROXY_DISCONNECT", "Connection with the server could not be established, check the proxy internet settings."},
        {"PROXY_VERIFY_TITLE", "Proxy Settings Verification"},
        {"PROXY_VERIFY", "Do you want to verify the proxy internet settings?"},
        {"PROXY_VERIFYING_TITLE", "Verifying Internet Connection..."},
        {"LOCAL_NW_VERIFYING_TITLE", "Verifying Network Connection..."},
        {"PROXY_AUTH_DLG_TITLE", "Authenticate Proxy"},
        {"INVALID_PORT_RANGE", "Please enter a proxy server port between "},
        
        {"OPEN_PRJ_TITLE", "Opening..."},
        {"OPEN_PRJ_MSG", "Initializing Project..."},
        {"CLOSE_PRJ_TITLE", "Closing Project..."},
        {"CLOSE_PRJ_MSG", "Saving..."},
        {"INVALID_HOST_TITLE", "Invalid Server Name/IP Address"},
        {"INVALID_ROOTDB_TITLE", "Invalid Root Directory"},
        {"VALID_HOSTADD", "Please specify valid server name/IP address."},
        {"VALID_ROOTDB_ADD", "Either the selected location is not valid or \n"
                + "the given location does not contain any .fa or .txt files. \n"
                + "Do you want to select the root location again."},
        
        
        {"TOOLTIP_BASES_PER_BLOCK", "Bases Per Block"},
        {"TOOLTIP_SEQUENCE_STRAND", "Sequence Strands"},
        {"COPY_TOOLTIP", "Copy"},
        {"GROUP_TOOLTIP", "Copy"},
        {"GROUP", "3/10"},
        {"DOUBLE", "Double"},
        {"COPY", "Copy"},
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//Beacon Search for invalid or not searched BLAST and template structure searches
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        {"TEMPLATE_INVALIDFORMT", "Template Structure searched on selected sequence is not in valid RNAML format"},
        {"BEFORAVOIDCROSSHOMOLOGY", "To avoid Cross Homology "},
        {"AND", "and "},
        {"TEMPLATESTRUCTURE_N", "Template Structure\n"},
        {"PERFORMBLASTON", "please perform BLAST search on "},
        {"ANDTEMPLATESEARCHON", "and Template Structure search on "},

////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// ASPE, BLAST and Template Structure Search Message Strings
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        {"AVOID_CROSS_HOMOLOGY", "Avoid Cross Homology "},
        {"TEMPLATESTRUCTURE_N", "Template Structure\n"},
        {"PERFORM_BLAST_ON", "Please BLAST search "},
        {"ANDTEMPLATESEARCHON", "and Template Structure search on "},
        
        {"SEQUENCE_N", " sequence(s)\n"},
        {"SEQUENCE", " sequence(s)."},
        {"SEQUENCE_NOS", " sequence(s),\n"},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Beacon Search for Template Structure Search Message String
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        {"BEFORAVOIDCROSSHOMOLOGY_N", "To avoid Cross Homology\n"},
        {"BEFORAVOIDTEMPLATESTRUCTURE_N", "To avoid Template Structure please perform\n"},
        {"TEMPLATESEARCHON", "Template Structure search on "},
        {"TEMPLATE_SEARCH_ON", "Please perform Template Structure search for "},
        {"AVOID_TEMPLATE_SEARCH", "Avoid Template Structure"},
        
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//Message Strings according to evaluation
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        {"BEACON_SELECT_BEFORE_SECONDARY", "Please select alternate beacon sequence for viewing its secondary structures."},
        {"BEACON_SELECT_BEFORE_REPLACE", "Please select alternate beacon sequence before replacing it."},
        {"FRET_SELECT_BEFORE_SECONDARY", "Please select alternate FRET sequence for viewing its secondary structures."},
        {"FRET_SELECT_BEFORE_REPLACE", "Please select alternate FRET sequence before replacing it." },
        {"TAQMAN_SELECT_BEFORE_REPLACE", "Please select alternate TaqMan\u00AE sequence before replacing it."},
        {"TAQMAN_SELECT_BEFORE_SECONDARY", "Please select alternate TaqMan\u00AE sequence for viewing its secondary structures."},
        {"UNCHECK", "or uncheck "},
        {"UNSELECTCHKBX1", "or unselect the corresponding"},
        {"UNSELECTCHKBX2", "to proceed with primer search."},
        {"UNSELECTCHKBX3", "to proceed with TaqMan\u00AE search."},
        {"NOT_SUPPORTED_ORGANISM", "Selected sequence is not a valid eukaryotic mRNA or prokaryotic mRNA single gene sequence."},
        
        {"STATUSBAR_FIND_SEQ", "Finds sequence on the basis of accession number or sequence definition"},
        {"STATUSBAR_FIND_SEQ_BASE", "Finds sequence on the basis of accession number or sequence definition or base position"},
        {"STATUSBAR_FIND_SEQ_PROBE", "Finds sequence on the basis of accession number or sequence definition or probe position"},
        {"TOOLTIP_FIND", "Find Accession Number or Definition"},
        {"TOOLTIP_FIND_BASEPOSITION", "Find Accession Number or Definition or Base Position"},
        {"TOOLTIP_FIND_PROBEPOSITION", "Find Accession Number or Definition or Probe Position"},
        {"TOOLTIP_PRINT", "Print"},
        {"TOOLTIP_PRINT_PREVIEW", "Print Preview"},
        {"PRINT_PREVIEW_DLG_TITLE", "Print Preview"},
        {"STATUSBAR_PRINT", "Prints the results of selected sequence"},
        {"STATUSBAR_PRINT_PREVIEW", "Generates the print preview of results of selected sequence"},
        
        {"REPLACE_BEACON_DLG_TITLE", "Confirm BLAST Results Delete"},
        {"BEACON_REPLACE_MSG", "BLAST results will be deleted for these probes.\nDo you want to replace the probe?"},
        
        {"CONFIRM_DBSNP_DLG_MSG", "Please enter valid Assay IDs."},
        {"CONFIRM_GB_DLG_MSG", "Please enter valid Accession/GI numbers."},
        {"CONFIRM_DBSNP_DLG_TITLE", "Invalid Assay IDs"},
        {"CONFIRM_GB_DLG_TITLE", "Invalid Accession/GI Numbers"},
        {"FRAGMENT_NOT_EXIST_MSG", "No fragment(s) exist for this sequence."},
        {"SEARCH_FAILED", "Search failed: Reason unknown. Inadequate memory may cause such a failure."},
        {"PRE_MIN_FRAG", "Minimum fragment length must be "},
        {"BASES", " bases."},
        {"RANGE_TITLE", "Out of Range"},
        {"CHOOSE_A_FILE", "Kindly choose a file before searching."},
        {"RGN_RESEQUENCING_RANGE_TITLE", "The Range Diffrence Must be Equal to or Greater then 10"},
        {"ADJACENT_AMP_DIFF", "Length of gap between adjacent amplicons can't be less than 2."},
        {"RESEQ_ANALYSIS_STREACH_LENGTH_RANGE_DENY_MSG", "The probe length cannot exceed twice the resequencing region length."},
        {"RESEQ_PROBE_DLG_TITLE", "Resequencing Probe Search"},
        {"TITLE_SAVE_AS_DIALOG", "Save Project As"},
        {"PRJ_FILE_EXSIST", " project already exists."},
        {"PRJ_FILE_NOT_EXSIST", "Project not exists"},
        {"RESOURCES_NOT_AVAILABLE_FORCOPY_MSG", "Sorry, the original sequence is lost, cannot duplicate the selected sequence(s)."},
        {"ACCNO_LIMIT_EXCEED_MSG", "Sorry, cannot duplicate the selected sequence(s) further."},
        {"FRAGMNT_DENY_DUPLCT_MSG", "Fragment(s) cannot be duplicated."},
        {"SUBSEQ_DENY_DUPLCT_MSG", "Subsequence(s) cannot be duplicated."},
        {"DUPICATE_ACCESSION_NO_MSG", " already exists in the project. Would you like to specify another name?"},
        
        {"DELETE_CONFIRM_PROBE_POSITION", "Are you sure you want to delete the selected probe position(s)?"},
        {"DELETING_PROBES", "Deleting Probe position(s)..."},
        
        {"INVALID_SET_NAME_TITLE", "Invalid Set Name"},
        {"SET_ALREADY_EXSIST_MSG", " already exists. Please specify another name."},
        {"INVALID_SET_NAME_MSG", "Please specify a set name."},
        
        {"SMALL_PROD_LEN_1", "The amplicon length must meet the specified design criteria.\n"
                + "For more information, please refer to Primer Search Parameter section of help."},
        {"INVALID_SEARCH_TYPE_TITLE", "Invalid Search Type"},
        {"INVALID_SEARCH_TYPE_MSG_CP", "Please select at least one sequence with a SNP or uncheck the \"Allele Specific Capture Probes\" option."},
        {"INVALID_SEARCH_TYPE_MSG_PRIMER", "Please select at least one sequence with a SNP or uncheck the \"Design SNP Flanking Primers\" option."},
        {"DELETE_SET_CONFIRM", "Are you sure you want to delete the selected set?"},
        {"CONFIRM_SET_DEL_TITLE", "Confirm Set Deletion"},
        {"DELETE_SET_CONFIRM_MULTIPLE", "Are you sure you want to delete the selected sets?"},
        {"CONFIRM_SET_DEL_TITLE_MULTIPLE", "Confirm Sets Deletion"},
        {"NO_SNP_INFO1", "SNP information is not available for:\n\n"},
        {"NO_SNP_INFO", "\nSelect at least two sequences with SNP information."},
        {"TOOLTIP_ASPE", "ASPE Search"},

        {"TOOLTIP_EDIT_DELETE_SET", "Delete Multiplexed Sets"},
        {"STATUSBAR_DELETE_SET", "Deletes selected sets"},
        {"STATUSBAR_MUX_EXPORT", "Exports oligo results for the selected set"},
        {"STATUSBAR_ASPE_SEARCH", "Searches for ASPE primers for selected sequences"},
        {"STATUSBAR_ASPE_SEARCH_SET", "Searches for ASPE primers on selected multiplexed set"},

        {"DELETE_OLD_SET_MSG","The existing design results will be lost. \n Continue?"},
        {"INVALID_PRIMER_SET_MSG","Primer search can be performed only for Primer or SNP Flanking Primer sets."},
        {"INVALID_PROBE_SET_MSG","Capture Probe search can be performed only for Capture Probe or Allele Specific Capture Probe sets."},
        {"INVALID_ASPE_SET_MSG","ASPE search can be performed only for ASPE or SNP Flanking Primer sets."},
        {"INVALID_SET_TYPE_TITLE","Invalid Set"},
    };
}
