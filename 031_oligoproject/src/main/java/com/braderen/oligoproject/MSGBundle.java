/*
 * Supplies the application's English user-interface text as a ListResourceBundle keyed by constant
 * names: dialog titles, status bar and tooltip strings, and validation and confirmation messages.
 * While the class is being initialized, the static field asks ResourceBundle.getBundle for this
 * same class name under the default locale. The first use of either static accessor therefore
 * resolves the bundle, and every later lookup goes through that one stored instance. When this
 * class is the bundle chosen, the library fetches its key/value table through getContents, which
 * hands back the shared static array. Some values are sentence fragments, such as "Please enter at
 * least" and "bases for the Sense primer.", that read as whole sentences only when joined with
 * other text. Others are numbers kept as text, such as "50000".
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>MSGBundle class defines the ResourceBundle for locale
 * specific strings.</p>
 */
public class MSGBundle extends ListResourceBundle {

	/**itsResourceBundle variable refers information of locale specific
	 * strings*/
	private static ResourceBundle itsResourceBundle = 
		ResourceBundle.getBundle("com.braderen.oligoproject.MSGBundle");
	
	/** itsGenralContents field holds the key/message pairs of this bundle.
	 * Where a key appears more than once, the later entry wins.
	 */
	static final Object[][] itsGenralContents = {                 
		{"PROBE_DLG_TITLE", "Probe Search"},
		{"OUT_OF_RANGE_DIFF_PROBE", "The probe length range difference should be less than"},
		{"OUT_OF_RANGE_DIFF", "The primer length range difference should be less than"},	
		{"AMPLEN_SMALL_DOUBEL_PRIMERLEN", "Minimum amplicon length must exceed"+
				" twice of minimum primer length."},		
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
		{"BEACON_DLG_TITLE","Beacon Search"},		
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
		{"READY","Ready"},
		{"CONFIRM_FILE_REPLACE", "Confirm File Replace"},
		{"REPLACE_EXIST_FILE", "already exists. \nDo you want to replace it?"},		
		{"EX_FILENAME_BLANK", "Please enter valid path/file name."},
		{"EX_FILENAME_INVALID", "Please enter valid path/file name."},		
		{"EX_INVALID_PATH_FILE_TITLE", "Invalid Path/File Name"},
		{"RESEND_CONFIRM", "Would you like to resend the query(s)?"},	
		{"TAQMAN_PROBE_DLG_TITLE", "TaqMan\u00ae Search"},		
		{"SMALL_TQ_PROD_LEN", "Minimum amplicon length must exceed"+
				" one plus thrice of minimum TaqMan\u00ae length."},	
		{"OUT_OF_LENGTH_RANGE_DIFF", "The length range difference should be less than"},
		{"OUT_OF_PROD_RANGE_DIFF", "The amplicon length range should be less than"},
		{"INVALID_RANGE", "Invalid Range"},
		{"INVALID_LENGTH", "Invalid Length"},
		{"AMPLICON_LBL", "Specify Amplicon Length:"},
		{"TAQMAN_MAX_LENGTH_RANGE","50000"},
		{"MAX_SUPPORTED_RANGE","10000"},
		{"SEQ_LENGTH_RANGE_DIFF","Maximum sequence length range supported is"},
		{"UPDATING_RESULT","Updating..."},
		{"TAQMAN_MUX_FAIL","No suitable TaqMan\u00ae found: Rejected in multiplexing."},		
		{"TQ_PRI_NOT_ASSO", "No suitable TaqMan\u00ae found: Failed in " +
				"designing optimum primer pair."},
		{"EVAL_TQ_PRI_NOT_ASSO","No suitable TaqMan\u00ae found: Failed in designing"+
				" optimum TaqMan\u00ae for specified primer pair"},			
		{"PRIMER_PARAM_DLG_TITLE","Primer Search"},
		
		{"SMALL_PROD_LEN", "Minimum amplicon length must exceed" +
				" the twice of minimum primer length."},
		{"REACTIONCONDITION_DLG_TITLE", "Reaction Conditions"},
		{"EXPORT_BEACON", "Beacon_Result_Export"},
		{"TAQMAN_EXPORT","TaqMan_R__Result_Export"},
		{"EXPORT_PRIMER_TITLE", "Export Primer Results"},
		{"EXPORT_PROBE_TITLE", "Export Probe Results"},
		{"EXPORT_BEACON_TITLE", "Export Beacon Results"},
		{"EXPORT_TAQMAN_TITLE","Export TaqMan\u00ae Results"},
		{"USER_OFFLINE","Connection with the server could not be established, " +
				"check the network connection."},
		{"SEARCH_PROGRESS", "Search Progress..."},		
		{"TOOLTIP_HELP_CONTENTS", "Help Contents"},
		{"DEACTIVATED_IN_DEMO", "This function is not available in Demo mode."},				
		{"DELETE_SNP", "Delete SNP"},
		{"STATUSBAR_DELETE_SNP", "Delete SNP(s) on the selected sequence"},
		{"ADDSNP_DLG_TITLE", "Add SNP(s)"},
		{"STATUSBAR_LOAD_DBSNP", "Opens sequence(s) from dbSNP"},
		{"STATUSBAR_ADD_TEXT_SEQ", "Adds a new sequence"},
		{"STATUSBAR_ADD_SNP", "Adds SNP(s) on the selected sequence"},
		{"TOOLTIP_HELP_CONTENTS", "Help Contents"},
		{"SEARCH_QLTY_STATUSBAR", "Poor: 0-50 Good: 50-75 Best: 75-100"},
		{"STATUSBAR_NEWPROJECT", "Creates a new project"},
		{"STATUSBAR_OPENPROJECT","Opens a project"},
		{"STATUSBAR_OPEN_FILE_LOCALDISK", "Opens sequence(s) from file"},      
		{"STATUSBAR_OPEN_FILE_ENTREZ","Opens sequence(s) from Entrez"},		
		{"STATUSBAR_DELETE_SEQ", "Deletes selected sequence(s)"},
		{"STATUSBAR_PRIMER", "Searches for optimal primers on selected sequence(s)"},
		{"STATUSBAR_PRIMER_SEARCH","Searching primers..."},
		{"STATUSBAR_MULTIPLEX", "Multiplex primers"},
		{"STATUSBAR_BLAST", "Performs BLAST search on the selected sequence(s)"},					
		{"STATUSBAR_HELP", "Displays help topics"},		
		{"MULTIPLEX_TITLE", "Multiplexing"},
		{"READY","Ready"},
		{"STATUSBAR_BEACON","Designs molecular beacons for selected sequence(s)"},
		{"STATUSBAR_BEACON_EXPORT","Exports beacon results of the selected sequence(s)"},		
		{"STATUSBAR_TAQMAN_EXPORT","Exports TaqMan\u00ae results of the selected sequence(s)"},		
		{"MODE_STATUSBAR", "Select to design Beacon or TaqMan\u00ae"},
		{"STATUSBAR_TAQMAN","Searches for TaqMan\u00ae on selected sequence(s)"},
		{"STATUSBAR_ADD_PRIMER", "Evaluates primers on the selected sequence"},	
		{"STATUSBAR_ADD_BEACON", "Evaluates beacon on the selected sequence"},
		{"STATUSBAR_MUX_BEACON", "Multiplex Beacons-Primers"},
		{"STATUSBAR_MUX_TAQMAN", "Multiplex TaqMan\u00ae-Primers"},				
		{"TOOLTIP_FILE_NEWPROJECT", "New Project"},
		{"TOOLTIP_FILE_OPENPROJECT", "Open Project"},
		{"TOOLTIP_FILE_LOADSEQUENCE_GENBANK", "Open Sequence From Entrez"},
		{"TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK", "Open Sequence From File"},
		{"TOOLTIP_EDIT_DELETE", "Delete Sequence"},		
		{"TOOLTIP_PRIMER_SEARCH", "Primer Search"},		
		{"TOOLTIP_BLAST_SEARCH", "BLAST Search Sequence"},		
		{"TOOLTIP_MULTIPLEX","Multiplex Primers"},		
		{"TOOLTIP_BEACON_SEARCH", "Beacon Search"},
		{"TOOLTIP_ADD_TEXT_SEQ", "New Sequence"},
		{"TOOLTIP_BEACON_EXPORT", "Export Beacon Results"},
		{"TOOLTIP_TAQMAN_SEARCH","TaqMan\u00ae Search"},
		{"TOOLTIP_TAQMAN_EXPORT","Export TaqMan\u00ae Results"},
		{"MODE_TOOLTIP","Mode"},		
		{"TOOLTIP_MULTIPLEX_BEACON","Multiplex Beacons-Primers"},
		{"TOOLTIP_MULTIPLEX_TAQMAN","Multiplex TaqMan\u00ae - Primers"},
		{"TOOLTIP_ADD_PRIMER", "Evaluate Primers"},
		{"TOOLTIP_ADD_BEACON", "Evaluate Beacon"},
		{"TOOLTIP_DELETE_SNP", "Delete SNP(s)"},		
		{"PROJECT_NOT_VALID1", "cannot read this project."},		
		{"PROJECT_NOT_VALID3", "Some of the supporting files are missing."},
		{"DUPLICATE_PROJECT", "A project with the name you specified already exists."+
				" Specify a different project name."},
		{"DELETE_CONFIRM", "Are you sure you want to delete the selected sequence(s)?"},
		{"DELETING_SEQ","Deleting sequence(s)..."},
		{"SEQ_LOAD_TITLE", "Loading sequence(s)..."},
		{"LOADING_SEQ", "Loading..."},
		{"UPDATING_RESULT","Updating..."},
		{"ENTREZ_DIALOG_TITLE", "Open Sequence From Entrez"},		
		{"SEQ_EXIST1", "Not replacing existing sequence(s) ("},
		{"SEQ_EXIST2", "To replace the sequence(s) and related results, please delete"+
				" the sequence(s) first."},		
		{"PROJECT_NOT_VALID1", "cannot read this project."},		
		{"PROJECT_NOT_VALID3", "Some of the supporting files are missing."},
		{"DUPLICATE_PROJECT", "A project with the name you specified already exists."+
				" Specify a different project name."},
		{"INVALID_PRJ_NAME", "cannot create project"},
		{"UPDATE_PRJ_MSG1", "This project"},
		{"UPDATE_PRJ_MSG2", "was created by an earlier version of the"},
		{"UPDATE_PRJ_MSG3", "and needs to be converted to the"},
		{"UPDATE_PRJ_MSG4", "project format. The original project "+
				"will be backed up as"},
		{"UPDATE_PRJ_MSG5", "Do you want to update the project?"},
		{"CANNOT_UPDATE_PRJ_MSG1", "This project"},
		{"CANNOT_UPDATE_PRJ_MSG2", "was created using version earlier than"},
		{"CANNOT_UPDATE_PRJ_MSG3", ". The"},
		{"CANNOT_UPDATE_PRJ_MSG4", "does not support"},
		{"CANNOT_UPDATE_PRJ_MSG5", "the projects created in versions earlier than"},
		{"UPDATE_PRJ", "Updating project..."},
		{"NOT_UPDATE_HIGHER_PRJ_MSG1", "This project"},
		{"NOT_UPDATE_HIGHER_PRJ_MSG2", "was created using"},
		{"NOT_UPDATE_HIGHER_PRJ_MSG3", "The"},
		{"NOT_UPDATE_HIGHER_PRJ_MSG4", "does not support the projects created in"},
		{"NOT_UPDATE_MAC_PRJ_MSG1", "This project"},
		{"NOT_UPDATE_MAC_PRJ_MSG2", "was created on another platform."},
		{"NOT_UPDATE_MAC_PRJ_MSG3", "The"},
		{"NOT_UPDATE_MAC_PRJ_MSG4", "does not support the projects created on another"+
				" platform."},
		{"BKUP_PRJ_SUFFIX", "_old"},
		{"FILE_NOT_FOUND", "File not found."},
		{"BLAST_RESULT", "Waiting for BLAST results..."},
		{"BLAST_LOAD_TITLE", "Executing BLAST Search..."},
		{"DELETESNP", "Are you sure you want to delete SNP(s)?"},
		{"NO_PRIMER_MUX", "Before multiplexing please perform primer search on"+
				" the following sequence(s):"},
		{"NOT_SEARCHED", "Search not performed"},
		{"STATUSBAR_PRIMER_SEARCH","Searching primers..."},
		{"TOOLTIP_PRIMER_EXPORT","Export Primer Results"},
		{"STATUSBAR_PRIMER_EXPORT","Exports Primer results of the selected sequence(s)"},
		{"TOOLTIP_PROBE_EXPORT","Export Probe Results"},
		{"STATUSBAR_PROBE_EXPORT","Exports Probe results of the selected sequence(s)"},
		{"EXPORTING_RESULT", "Exporting..."},
		{"ALTPRIMER_DLG_TITLE", "Alternate Primers"},		
		{"BCN_ERR_PRMR_NOTFOUND", "Beacon could not be added. No optimum"+
				" primers found."},		
		{"DB_GENOME_ASSOCIATE", "Genome group is not set for the selected"+
				" database.\nDo you want to set the genome group for it?"},
		{"GENOME_GP_CHANGE1", "database is associated with"},
		{"GENOME_GP_CHANGE2", "genome group."},
		{"GENOME_GP_CHANGE3", "Association with"},
		{"GENOME_GP_CHANGE4", "genome group will remove previous association."},
		{"GENOME_GP_CHANGE5", "Do you want to continue?"},
		{"MANUAL_TAQMAN_DLG_TITLE","Add TaqMan\u00ae"},		
		{"MIN_TAQMAN_BASES2", "bases for the TaqMan\u00ae."},		
		{"EXCEL_NOT_FOUND","could not find Excel installed, please "+
				"set the spreadsheet program to 'other'."},	
		{"EXCEL_ERROR_TITLE","Excel Spreadsheet Not Found"},	
		{"NO_START_STOP","Selected sequence is not a valid open reading frame"},		
		{"LARGE_PORT_NO", "Please enter a port number less than"},
		{"INVALID_PORT", "Please enter a valid proxy server port."},
		{"INVALID_HOST", "Please enter a valid proxy server name/IP address."},
		{"INVALID_HOST_PORT","Please enter a valid proxy server address and port."},		
		{"INTERNET_SETTING_DLG_TITLE","Internet Settings"},
		{"PROXY_CONNECT", "The proxy internet settings provided are verified successfully."},
		{"PROXY_DISCONNECT", "Connection with the server could not be established, check "+
				"the proxy internet settings."},
		{"PROXY_VERIFY_TITLE","Proxy Settings Verification"},
		{"PROXY_VERIFY", "Do you want to verify the proxy internet settings?"},
		{"PROXY_VERIFYING_TITLE", "Verifying Internet Connection..."},
		{"LOCAL_NW_VERIFYING_TITLE", "Verifying Network Connection..."},
		{"PROXY_AUTH_DLG_TITLE", "Authenticate Proxy"},
		{"INVALID_PORT_RANGE", "Please enter a proxy server port between "},
		{"OPEN_PRJ_TITLE", "Opening..."},
		{"OPEN_PRJ_MSG","Initializing Project..."},
		{"CLOSE_PRJ_TITLE","Closing Project..."},
		{"CLOSE_PRJ_MSG", "Saving..."},		
		{"INVALID_HOST_TITLE","Invalid Server Name/IP Address"},
		{"VALID_HOSTADD", "Please specify valid server name/IP address."},
		{"TOOLTIP_BASES_PER_BLOCK", "Bases Per Block"},
		{"TOOLTIP_SEQUENCE_STRAND", "Sequence Strands"},
		{"COPY_TOOLTIP", "Copy"},
		{"GROUP_TOOLTIP", "Copy"},
		{"GROUP", "3/10"},
		{"DOUBLE", "Double"},
		{"COPY", "Copy"},
		{"TEMPLATE_INVALIDFORMT","Template Structure searched on selected sequence is"+
				" not in valid RNAML format"},
		{"BEFORAVOIDCROSSHOMOLOGY", "To avoid Cross Homology "},
		{"AND", "and "},
		{"TEMPLATESTRUCTURE_N", "Template Structure\n"},
		{"PERFORMBLASTON", "please perform BLAST search on "},
		{"ANDTEMPLATESEARCHON", "and Template Structure search on "},
		{"SEQUENCE_N", " sequence(s)\n"},
		{"SEQUENCE", " sequence(s),"},
		{"BEFORAVOIDCROSSHOMOLOGY_N", "To avoid Cross Homology\n"},
		{"BEFORAVOIDTEMPLATESTRUCTURE_N","To avoid Template Structure please perform\n"},
		{"TEMPLATESEARCHON", "Template Structure search on "},
		{"BEACON_SELECT_BEFORE_SECONDARY", "Please select alternate beacon sequence "+
				"for viewing its secondary structures."},
		{"BEACON_SELECT_BEFORE_REPLACE", "Please select alternate beacon sequence "+
				"before replacing it."},
		{"TAQMAN_SELECT_BEFORE_REPLACE", "Please select alternate TaqMan\u00ae sequence"+
				" before replacing it."},
		{"TAQMAN_SELECT_BEFORE_SECONDARY", "Please select alternate TaqMan\u00ae sequence"+
				" for viewing its secondary structures."},
		{"UNSELECTCHKBX1", "or unselect the corresponding"},
		{"UNSELECTCHKBX2", "to proceed with primer search."},
		{"UNSELECTCHKBX3", "to proceed with TaqMan\u00ae search."},
		{"NOT_SUPPORTED_ORGANISM", "Selected sequence is not a valid eukaryotic mRNA or "+
				"prokaryotic mRNA single gene sequence."},
		{"STATUSBAR_FIND_SEQ", "Find sequence on the basis of "+
				"accession number or sequence definition"}, 
		{"TOOLTIP_FIND", "Find Accession Number/Definition"} 
	};
	

	/**
	 * Implementation of static method returning the object of ResourceBundle
	 * @return returns the instance of ResourceBundle
	 */
	public static ResourceBundle getRBInstance(){
		// Returns the bundle resolved once during class initialization. The field is static and
		// assigned only in its initializer, so changing the default locale afterwards does not
		// change what callers of this method receive. getBundle does not return null, so a loaded
		// class always hands back a usable bundle here.
		return itsResourceBundle;
	}
	
	/**
	 * This method returns the value of the string passed as Key 
	 */
	public static String getValue(String key){
		// Looks the key up in the stored bundle through getString, which searches that bundle and
		// then any parent bundles. An absent key throws MissingResourceException rather than
		// returning null, and a null key throws NullPointerException. From this class's table,
		// "AND" yields "and " with a trailing space, not "and", because that entry comes later.
		// Numeric entries come back as text: "MAX_SUPPORTED_RANGE" gives the string "10000", not a
		// number.
		return itsResourceBundle.getString(key);	
	}
	/**
	 * This method returns the locale specific contents
	 * @return itsGenralContents all contents of the locale.
	 */
	public Object[][] getContents() {
		// Called by ListResourceBundle rather than by the static accessors, the first time a
		// lookup needs the table. The library copies the pairs into its own map and keeps it, so
		// edits to this array after that first lookup are not seen. The returned reference is the
		// static array itself, shared by every instance. Each inner array must hold the String key
		// first and its value second.
		return itsGenralContents;
	}	
}
