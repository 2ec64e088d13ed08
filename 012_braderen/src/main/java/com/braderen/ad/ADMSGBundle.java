package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Title: 			ADMSGBundle <br>
 * Description: 	Resource bundle. Contains the general as well as application specific messages.<br>
 */
public class ADMSGBundle extends ListResourceBundle
{
    /** Instance of the resource bundle. */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.ad.ADMSGBundle");

    /** Resource contents. */
    static final Object[][] itsGenralContents = 
    {
     {/** Title of the message shown if the user enters an improper host address on the "Preferences" dialog
     	* of the Blast tab */
     "INVALID_HOST_TITLE","Invalid Server Name/IP Address"},
     { /** Default message to be shown if the user enter improper host address on, "Preferences" dialog
     	 * of the Blast tab */
     "VALID_HOSTADD","Please specify a valid server name or IP address."},
     //Naming convention tool tip
         //{TOOLTIP_<functionality for which the tool tip is defined>, Tool tip text}
         //{STATUSBAR_<functionality for which the status bar text is defined>, status bar text}
     {/** Tool tip for Probe search option*/ "TOOLTIP_PROBE_SEARCH", "Capture Probe Search"},
     {/** Tool tip for primer pair designment Export option*/"TOOLTIP_PRIMER_EXPORT", "Export Primer Results"},
     {/** Tool tip for BLAST cross homology option*/"TOOLTIP_CROSS_HOMOLOGY", "View Cross Homology"},
     {"TOOLTIP_CROSS_HYBRIDIZATION", "View Cross Hybridization"},
     {/** Status bar text regarding Export option on result's frame(export icon on primer tab).*/
     "STATUSBAR_PRIMER_EXPORT","Exports primer results for the selected sequences"},
     {/** Tool tip for probe Export option*/"TOOLTIP_PROBE_EXPORT", "Export Probe Results"},
     {/** Status bar text regarding Export option on result frame.*/
     "STATUSBAR_PROBE_EXPORT","Exports capture probe results for the selected sequences"},
     {"STATUSBAR__RESEQ_PROBE_EXPORT","Exports probe results for the selected sequences or base positions"},
     {/** Status bar message for Probe search.*/ "STATUSBAR_PROBE", "Searches for optimal capture probes for selected sequences"},
     {/** Status bar message for Probe Set.*/ "STATUSBAR_PROBE_SET", "Searches for optimal capture probes for selected multiplexed set"},
     {"MIN_MUX_SEQ", "2"},
     {"MAX_MUX_SEQ", "10"},
     {"BLAST_RESULT", "Waiting for BLAST to complete..."},
     {"BLAST_LOAD_TITLE", "Executing BLAST Search..."},

     {"READY", "Ready"},
     {"ALLPROBE_DLG_TITLE", "All Probes"},

     {/** Default message to be shown at the time of doing primer search */
     "STATUSBAR_PRIMER_SEARCH", "Searching for primers..."},

     {/* Status Bar Message of Tiling Primer Search*/"STATUSBAR_TILING_PRIMER_SEARCH_MSG","Searching for tiling primers..."},

     {/*STATUSBAR message of the SNP information button */"STATUSBAR_OVERLOOK_SNP", "Selects/Unselects SNP information for selected sequences"},

     {/* STATUSBAR message of the Blast button */
     "STATUSBAR_BLAST", "Performs BLAST search for selected sequences"},

     {/* STATUSBAR message of the Project Blast button */
     "STATUSBAR_ALL_BLAST", "Performs project BLAST search on selected sequences"},

     {/* STATUSBAR message of the Cross Homology button */
     "STATUSBAR_CROSSHOMOLOGY", "Show cross homologies of the target with database sequences"},

     {/** ADD SNP */"TOOLTIP_ADDSNP", "Add a SNP"},

     {/** Help string mentioned on the status bar of the Add SNP button */
     "STATUSBAR_ADDSNP", "Adds a SNP to the selected sequences"},

     {/** Help string mentioned on the status bar of the Delete SNP button */
     "STATUSBAR_DELETE_SNP", "Delete SNPs from the selected sequences"},

     {"BLAST_MESSAGE_3","first."},
     {"BLAST_MESSAGE_1", "Please run a"},//command message in case of Blast sel. multiple sequences
     {"BLAST_MESSAGE_2", "for the selected sequences"},
     {"BLAST_MESSAGE_2_SINGLE", "on the selected sequence"},
     {"BLAST_MESSAGE_4",", Please perform "},//command message in case of Blast performs again and again
     {"BLAST_MESSAGE_5"," on these sequence(s)."},
     {"BLAST_MESSAGE_5_SINGLE"," on these sequences."},
     {"BLAST_MESSAGE_6","on the selected base(s)."},

     {"BLAST_MESSAGE_PROBE","probe BLAST search."},
     {"BLAST_MESSAGE_PRIMER","primer pair BLAST search."},
     {"BLAST_MESSAGE_AMPLICON","amplicon BLAST search."},
     {"BLAST_MESSAGE_PROBESEARCH","probe search"},
     {"BLAST_MESSAGE_PRIMERSEARCH","primer search"},
     {/** Default message to be shown at the time of doing probe search. */
     "STATUSBAR_PROBE_SEARCH", "Searching for probes..."},

     {/** Whole genome probe search message */"STATUSBAR_GENOME_PROBE_SEARCH_MSG","Searching for whole genome probes..."},
     {"TOOLTIP_TILING_PRIMER_SEARCH", "Tiling Primer Search"},
     {"STATUSBAR_TILING_PRIMER_SEARCH", "Searches for tiling primers on selected sequence..."},
     {"TOOLTIP_GENOME_PROBE_SEARCH", "Whole Genome Probe Search"},
     {"STATUSBAR_GENOME_PROBE_SEARCH", "Searches for whole genome probes on selected sequence..."},
     {/** Denial error message on selection of tiling fragment for tiling primer search */"PRIMER_FRAGMENT_SEARCH_DENY_MSG", "Tiling primer search cannot be performed on subsequence(s)."},
     {"PROBE_FRAGMENT_SEARCH_DENY_MSG", "Whole genome probe search cannot be performed on fragment(s)."},
     {/* Status bar msg for resequencing probe search */"STATUSBAR_RESEQUENCING_PROBE_SEARCH", "Searches probes for the bases to be resequenced"},
     {/* Project BLAST  button */"STATUSBAR_PROJECT_BLAST_SEARCH", "Performs project BLAST search on selected sequences"},
     {/* Cross Hybridisation button */"STATUSBAR_VIEW_CROSS_HYBRIDIZATION", "Show cross hybridization of the target with database sequences"},

	{/** Redesign */
	   "TOOLTIP_TILING_FRAGMENT_SEARCH", "Tiling Primer Redesign"},
     {/** Redesign */
       "STATUSBAR_TILING_FRAGMENT_SEARCH", "Redesigning tiling primers for subsequence(s)"},
	{
       "TOOLTIP_GENOME_FRAGMENT_SEARCH", "Whole Genome Probe Redesign"},
     {/** Redesign */
       "STATUSBAR_GENOME_FRAGMENT_SEARCH", "Redesigning whole genome probes for fragment(s)"},

	 {
	   "RESOURCES_NOT_FOUND", "Required resources are not avaliable"},

	 {
        "TOOLTIP_FILE_LOADMASKEDSEQUENCE", "Open Masked Sequence(s) From File"},

     {
       "STATUSBAR_FILE_LOADMASKEDSEQUENCE", "Open masked sequence(s) from file"},

     {/** Denial message for sequences shorter than 200 bases in tiling analysis */
      "TILING_SEQ_LENGTH_SEARCH_DENY_MSG", "Minimum sequence length supported for tiling analysis is 200 bases."},

     {
      "WHOLE_GENOME_SEQ_LENGTH_SEARCH_DENY_MSG",  "Minimum sequence length supported for whole genome analysis is 200 bases."},

      {
       "RESEQUENCING_SEQ_LENGTH_SEARCH_DENY_MSG", "Minimum template length is 10 bases."},
       {"RESOURCES_NOT_AVAILABLE_MSG","Sorry, the sequence is lost, please load it again."},
	{/**  General Messages for TP redesign */"TILING_PRIMER_REDESIGN_DENY_MSG","Tiling primer redesign can be performed only on subsequence(s)."},

       {"TILING_REDESIGN_DENY_MSG","Tiling primer redesign can  be performed only on \nsubsequence(s) with status \"Not Found\". "},

       {"WHOLE_GENOME_PROBE_REDESIGN_DENY_MSG", "Whole genome probe redesign can be performed only on fragment(s)."},

     {/** General Messages for whole genome probe redesign */ "WHOLE_GENOME_REDESIGN_DENY_MSG", "Whole genome probe redesign can only be performed on \n fragment(s) with either \"Not Found\" or no probe search status. "},
     {"SELECETED_FRAG_INFO_MSG", "Selected fragments should be from the same sequence."},

     {/** Error msg to ask the user to activate the sequence which need to be searched*/"DISABLED_SEQ","Searched sequence is disabled."},
     {/** Error msg to ask the user to select only a single master sequence for the Export*/"SEL_CRITERIA_FOR_EXPORT","Export can either be performed on single master \nsequence or any number of subsequence(s)."},

     {/** Error msg to ask the user to select the single row for resequencing for Export*/"SELECT_CRITERIA_FOR_RESEQ_EXPORT","Please select a single resesquencing template for export."},
     {/** Error msg - no results for export.*/"NO_RESULTS_FOR_EXPORT","No results to export found. Please run the analysis."},

     { /** Tool tip Project blast is all against all option*/"TOOLTIP_ALLAGAINSTALL_BLAST_SEARCH","Project BLAST search"},

     { /** Denial of project BLAST search when fewer than two sequences are selected */
     "PROJECT_BLAST_BOUNDATION","Please select more than one sequence for project BLAST search."},

     { /** Status bar text corresponding to pBLAST search  */"STATUSBAR_PROJECT_BLAST","Waiting for project BLAST search results..."},

     {/** Message when resequencing probe results are unavailable for a base position */"RESEQ_PROBE_BLAST_BOUNDATION","Probe design results are unavailable for this base position."},

     {/** Denial error message on selection of tiling fragment for tiling probe search */"TILING_PROBE_FRAGMENT_SEARCH_DENY_MSG", "Tiling probe search cannot be performed on subsequence(s)."},
      {
	   "STATUSBAR_TILING_PROBE_EXPORT", "Exports probe results for the selected sequence(s) or probe position(s)"},

      {"TOOLTIP_TILING_PROBE_SEARCH","Tiling Probe Search"},

      {/** Status bar text for tiling probe search*/ "STATUSBAR_TILING_PROBE_SEARCH", "Searches for tiling probes on selected sequence..."},

     {/** Error msg to ask the user to select only a singel template for the Export*/"SEL_CRITERIA_FOR_TILINGPROBE_EXPORT","Export can be performed on single template."},
     {"TILING_PROBE_BLAST_BOUNDATION","Probe design rAesults are unavailable for sequence."},
     {"BLAST_MESSAGE_ASPE","ASPE BLAST search."},
     {"BLAST_MESSAGE_ASPESEARCH","ASPE search"},
     {"BLAST_MESSAGE_AMP_PRIMER","amplified primer BLAST search."},
     {"BLAST_MESSAGE_CP_AMP","capture probe amplicon BLAST search."},
     {"BLAST_MESSAGE_AMPPRIMERSEARCH","probe search"},
     {/** Multiplex Set Support*/"SEQ_TO_BE_DELETE_IN_SET_1"," sequence is included in Multiplexed Set. \nTo delete this, please delete the Multiplexed Set first."},

    {"SEQ_TO_BE_DELETE_IN_SET_2"," sequences are included in Multiplexed Set.\nTo delete them, please delete the Multiplexed Set first."},
    {"SEQ_TO_BE_DELETE_IN_SET_3"," sequences are included \nin Multiplexed Set. To delete them, please delete the Multiplexed Set first."},
    {"SEQ_TO_BE_DELETE_IN_SET_4"," \nsequences are included in Multiplexed Set. To delete them, please delete the Multiplexed Set first."},
    {"ERROR_DELETE_SEQ1","Error Deleting Sequences"},
    {"ERROR_DELETE_SEQ2","Error Deleting Sequence"},
    {"TOOLTIP_MUX_EXPORT","Export Multiplexed Sets"},
    
    };

    /**
     * API to get the singleton instance of of resource bundle.
     *
     * @return - Singleton instance of resource bundle with the specified messages
     */
    public static ResourceBundle getRBInstance ()
    {
        // The same bundle object is returned on every call; it is loaded once when the class is
        // initialised, through ResourceBundle.getBundle with this class's own name. If a
        // locale-specific subclass such as ADMSGBundle_fr exists, the variant for the default
        // locale is the one held here. Display text should therefore be fetched through this
        // instance or getValue rather than by reading the array directly, so that locale variants
        // are respected.
        return itsResourceBundle;
    }//getRBInstance.

    /**
     * API that returns the value corresponding to the specified key.
     *
     * @param iKey - A hash key for which the value needs to be returned.
     * @return - String value.
     */
    public static String getValue (String iKey)
    {
        return itsResourceBundle.getString(iKey);
    }//getValue.

    /**
     * Implemented this API as part of the ListResourceBundle overridden API.
     *
     * @return - Object array contains the values for the hash keys
     */
    public Object[][] getContents()
	{
		// The shared static array is returned without copying, so nothing should modify it after
		// loading. Each row is a {key, value} pair; a row with fewer than two elements, or with a
		// non-String key, makes the first bundle lookup fail instead of just one message. The
		// comments written inside the array are ignored when the code is compiled and never become
		// part of any value. New messages are added as another pair in this array, and their key
		// must match exactly what callers pass to getValue.
		return itsGenralContents;
	}//getContents.

}//Class ends.
