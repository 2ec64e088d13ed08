/*
 * Keeps the application's interface text, plus a few file names and numeric settings stored as
 * strings, in one key/value table served through Java's ResourceBundle mechanism. When the class
 * is initialized, ResourceBundle.getBundle is called with this class's own fully qualified name.
 * That creates a bundle whose lookups read the table through getContents, and keeps it in a static
 * field. Other code reaches the text either through getRBInstance, which returns that shared
 * bundle, or through getValue, which looks up one key in it. Static fields are initialized in
 * textual order, so the shared bundle exists before the table array is assigned. No lookup should
 * therefore run while the class is still being initialized.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * A ListResourceBundle subclass whose whole payload is the key/value array returned by
 * getContents. ResourceBundle.getBundle finds it by the class name
 * com.braderen.oligoproject.MenuBundle and creates an instance with the public no-argument
 * constructor that Java supplies implicitly. No constructor is declared here, and removing that
 * implicit one would break the lookup. Values are fetched by exact, case-sensitive key. For
 * example, "ESTIMATED TIME" contains a space, and callers must pass it exactly that way to reach
 * "Elapsed Time: ".
 */
public class MenuBundle extends ListResourceBundle {
  public static void main(String[] args) {
  }

  /**
   * Set once, while the class is being initialized, using Locale.getDefault() as it stands at that
   * moment. Changing the default locale later does not change which bundle this field holds.
   * getBundle looks for a class or properties file named after the base name with locale suffixes,
   * and falls back to the base name, which is this class. If getBundle threw here, the exception
   * would surface as ExceptionInInitializerError, and later uses of the class would fail with
   * NoClassDefFoundError. This field is assigned before itsGenralContents, because static
   * initializers run top to bottom.
   */
  private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.MenuBundle");

  /**
   * Returns the same ResourceBundle object on every call, namely the one stored during class
   * initialization. Callers that need more than single string lookups can use it directly:
   * iterating getKeys, calling getObject, or passing it to a component that takes a bundle. Any
   * such access goes through the same key table as getValue. Callers therefore see identical texts
   * whichever entry point they use.
   */
  public static ResourceBundle getRBInstance() {
    return itsResourceBundle;
  }

  /**
   * Looks up aKey in the shared bundle and returns its text exactly as stored, including leading
   * or trailing blanks. For example, "RIGHT_UPDATE" yields " Update" with a leading space, while
   * "LEFT_UPDATE" yields "Update". Per ResourceBundle.getString, a null key throws
   * NullPointerException and an unknown key throws MissingResourceException. A value that is not a
   * String would throw ClassCastException, but every value in the table is a String. Numeric
   * entries come back as text: "MIN_RANGE" gives "10", which a caller must parse itself.
   */
  public static String getValue(String aKey) {
    // getString delegates to getObject. That method asks this bundle first and then walks any
    // parent chain that getBundle set up, before giving up with MissingResourceException. The
    // lookup itself reads the table from getContents. Because this runs only after class
    // initialization has finished, itsGenralContents is assigned by then. Empty values are allowed
    // and are returned as they are: "INSTANT_HELP" yields an empty string, not an exception.
    return itsResourceBundle.getString(aKey);
  }

  final static Object[][] itsGenralContents =
      {
      {
      "DATA_FILES_FOLDER", "Data"}
      , {
      "ADV_BLAST_PARAM", "AdvBlast.dat"}, {"MIN_RANGE","10"},{"MAX_RANGE","99"}, {"DIALOG_BLAST_TITLE_SEQUENCE","BLAST Search Sequence"}
      , {
      "DIALOG_BLAST_TITLE_OTHERS", "BLAST Search"}
      , {
      "CHOMOLOGY_DLG_TITLE", "Cross Homology"}
      , {
      "CHYBRIDIZATION_DLG_TITLE", "Cross Hybridization "}
      , {
      "LEFT_UPDATE", "Update"}
      , {
      "RIGHT_UPDATE", " Update"}
      , {
      "MANUAL_PRIMER_DLG_TITLE", "Evaluate Primers"}
      , {
      "MANUAL_PRIMER_SEARCH", "Evaluate Primers..."}
      , {
      "FOLDING_TEMPERATURE", "Folding Temperature :"}
      , {
      "DROSOPHILLA_BLAST", "Drosophila Genome BLAST"}
      , {
      "HUMAN_GENOME_BLAST", "Human Genome BLAST"}
      , {
      "ADV_SEARCH_TITLE", "Advanced Search Parameters"}
      , {
      "DIALOG_BUTTON_SEARCH", "Search"}
      , {
      "DIALOG_BUTTON_CANCEL", "Cancel"}
      , {
      "DIALOG_BUTTON_DEFAULT", "Default"}
      , {
      "ADVANCE_BTN", "Advanced..."}
      , {
      "BLASTSRCH_B_TITLE", "Search type"}
      , {
      "PROGRAM_LBL", "Program:"}
      , {
      "DATABASE_LABEL", "Database:"}
      , {
      "DATABASE_OPTION_BORDER_TITLE", "Search options"}
      , {
      "CROSS_HYBRID_BORDER_TITLE", "Cross hybridization option"}
      , {
      "DIALOG_BUTTON_OK", "OK"}
      , {
      "REPLACE_BTN", "Replace"}
      , {
      "DIALOG_BUTTON_HELP", "Help"}
      , {
      "CLEARALL_BTN", "Clear All"}
      , {
      "UPDATE_BTN", "Update"}
      , {
      "SELECTFILE_BTN", "Browse..."}
      , {
      "ALLPRIMERS_BTN", "Alternate Primers..."}
      , {
      "INVALID_NUMBER", "Invalid Number"}
      , {
      "ALT_BEACON_BTN", "Alternate Beacons..."}
      , {
      "ALT_TAQMAN_BTN", "Alternate TaqMan\u00ae..."}
      , {
      "VIEW_SEC_STRUCT_BTN", "All Structures"}
      , {
      "BLAST_DETAIL_BUTTON", "BLAST Details"}
      , {
      "NEW_PRJ_FILE_CH_LBL", "Create"}
      , {
      "VIEW_ALL_BTN", "All"}
      , {
      "EXPORT_DLG_BTN", "Export"}
      , {
      "FILTER_CHKBOX", "Low Complexity"}
      , {
      "HUMANREPEATS_CHKBOX", "Species-specific repeats for"}
      , {
      "NCBI_GI_CHKBOX", "NCBI-GI"}
      , {
      "EXPECT_LBL", "Expect:"}
      , {
      "ADV_OPTIONS_TITLE", "Advanced Options:"}
      , {
      "REFERENCE_COLUMN", "Reference"}
      , {
      "DESCRIPTION_COLUMN", "Description"}
      , {
      "EVALUE_COLUMN", "E-Value"}
      , {
      "THRESHOLD_COLUMN", "Threshold-Value"}
      , {
      "FROM_TO_COLUMN", "From - To"}
      , {
      "PROBE", "Probe"}
      , {
      "MIN_OVERLAPPING_DIST", "Minimum Distance Between Probes:"}
      , {
      "EDIT_SELECTALL", "Select All"}

      , {
      "EDIT_DELETE", "Delete Sequences"}
      , {
      "ACCESSIONNUMBER_LABEL", "Accession Number:"}
      , {
      "SENSE_PRIMER_LBL", "Sense Primer:"}
      , {
      "ANTISENSE_PRIMER_LBL", "Anti-sense Primer:"}
      , {
      "5END_LBL", "5'"}
      , {
      "3END_LABEL", "3'"}
      , {
      "CROSS_HOMOLOGY_BTN", "Cross Homology..."}
      , {
      "POPUP_PROBE_COPY", "Copy Probe"}
      , {
      "USE_SYBR_PRIMERS", "Use Primers designed in SYBR Green Mode         "}
      , {
      "C_DEGREE_LBL", "\u00baC"}
      , {
      "BP_LBL", "bp"}
      , {
      "KCAL_LBL", "-kcal/mol"}
      , {
      "KCAL_LBL1", "kcal/mol"}
      , {
      "MAX_AMBIGUOUSBASES_LBL", "Maximum Ambiguous Bases in Amplicon:"}
      , {
      "MAX_PRIMERMISMATCH_LBL", "Maximum Primer Pair Tm Mismatch:"}
      , {
      "CDIMER_3END_LBL", "Cross Dimer Maximum \u0394G (3' End):"}
      , {
      "CDIMER_INTERNAL_LBL", "Cross Dimer Maximum \u0394G (Internal):"}
      , {
      "MAX_HAIRPIN_LBL", "Hairpin Maximum  \u0394G (3' End):"}
      , {
      "INTERNAL_HAIRPIN_LBL", "Hairpin Maximum  \u0394G (Internal):"}
      , {
      "3END_LBL", "3' End Maximum  \u0394G:"}
      , {
      "SELF_DIMER_LBL", "Self Dimer Maximum  \u0394G (3' End):"}
      , {
      "INT_SELF_DIMER_LBL", "Self Dimer Maximum  \u0394G (Internal):"}
      , {
      "RUNREPEAT_LBL", "Run/Repeat (dinucleotide) Maximum Length:"}
      , {
      "MIN_GCCLAMP_LBL", "G/C clamp - Target Consecutive G/Cs at 3'  End:"}
      , {
      "VIEW_SEC_STRUCT_BTN", "All Structures"}
      , {
      "STATUS_LBL", "Status:"}
      , {
      "POPUP_COPY_SENSE_PRIMER", "Copy Sense Primer"}
      , {
      "POPUP_COPY_ANTISENSE_PRIMER",
      "Copy Anti-sense Primer"}
      , {
      "SENSE", "Sense"}
      , {
      "ANTISENSE", "Anti-sense"}
      , {
      "PRODUCT", "Product"}
      , {
      "RATING", "Rating"}
      , {
      "BASES", "Sequence"}
      , {
      "POSITION","Position"}
     
      ,{"RELATIVE","Relative Position"}
      , {
      "LENGTH", "Length"}
      , {
      "TM", "Tm"}
      , {"DISTANCE_B/W_PROBES","Distance Between the probes"}
      , {
      "GCPERCENTAGE", "GC %"}
      , {
      "HAIRPINDG", "Hairpin \u0394G"}
      , {
      "DIMERDG", "Self Dimer \u0394G"}
      , {
      "RUNLENGTH", "Run Length"}
      , {
      "GCCLAMP", "GC Clamp"}
      , {
      "TAOPT", "TaOpt"}
      , {
      "CROSSDIMERDG", "Cross Dimer \u0394G"}
      ,

      {
      "SEQ_DEF_CHKBOX", "Definition"}
      , {
      "SEQ_LEN_CHKBOX", "Length"}
      , {
      "CDSINFO_CHKBOX", "CDS Range"}
      ,

      {
      "STATUS_CHKBOX", "Quality"}
      , {"RATING_CHKBOX","Rating"}
      , {
      "POS_CHKBOX","Position"}
      , {
      "LEN_CHKBOX", "Length"}
      , {
      "TM_CHKBOX", "Tm"}
      , {
      "GC_PER_CHKBOX", "GC%"}
      , {
      "GC_CLAMP_CHKBOX", "GC Clamp"}
      ,

      {
      "3END_MAX_CHKBOX", "3' End Maximum \u0394G"}
      , {
      "HAIRPIN_CHKBOX", "Internal Hairpin \u0394G"}
      ,
      {
      "HAIRPIN_BOND_CHKBOX", "Internal Hairpin Bonds"}
      , {
      "SELFDIMER_CHKBOX", "Internal Self Dimer \u0394G"}
      ,
      {
      "MAX_SELFDIMER_CHKBOX", "Internal Self Dimer Bonds"}
      ,

      {
      "3ENDDIMERDG_CHKBOX",
      "3' Self Dimer \u0394G"}
      , {
      "3ENDDIMERBOND_CHKBOX",
      "3' Self Dimer Bonds"}
      , {
      "3ENDHPDG_CHKBOX", "3' Hairpin \u0394G"}
      , {
      "3ENDHPBOND_CHKBOX", "3' Hairpin Bonds"}
      ,

      {
      "RUNREPEAT_CHKBOX",
      "Run/Repeat Length"}
      ,
      {
      "PROD_RATING_CHKBOX", "Rating"}
      , {
      "PROD_LEN_CHKBOX", "Length"}
      , {
      "PRODUCTTM_CHKBOX", "Tm"}
      , {
      "PRODUCT_TA_CHKBOX", "TaOpt"}
      ,
      {
      "PRIMERCROSSDIMESR_DG_CHKBOX",
      "3' Cross Dimer \u0394G"}
      , {
      "AMBIGUOUSBASES_CHKBOX",
      "Number of Ambiguous Bases"}
      , {
      "CROSSDIMER_BONDS_CHKBOX",
      "3' Cross Dimer Bonds"}

      ,
      {
      "HAIRPIN_DG_CHKBOX", "Hairpin \u0394G"}
      , {
      "HAIRPIN_BOND_DG_CHKBOX",
      "Hairpin Bonds"}
      , {
      "SELFDIMER_DG_CHKBOX",
      "Self Dimer \u0394G"}
      , {
      "SELFDIMER_BOND_CHKBOX",
      "Self Dimer Bonds"}
      ,
      {
      "PRIMER_CROSSDIMER_DG_CHKBOX",
      "Cross Dimer \u0394G"}
      , {
      "CROSSDIMERS_BONDS_CHKBOX",
      "Cross Dimer Bonds"}
      , {
      "AMPLICON_CHKBOX",
      "Amplicon Sequence"}
      ,
      {
      "INT_PRIMERCROSSDIMESR_DG_CHKBOX",
      "Internal Cross Dimer \u0394G"}
      ,
      {
      "INT_CROSSDIMER_BONDS_CHKBOX",
      "Internal Cross Dimer Bonds"}
      ,
      {
      "PROBE_HAIRPIN_CHKBOX", "Hairpin \u0394G"}
      ,
      {
      "PROBE_HAIRPIN_BOND_CHKBOX", "Hairpin Bonds"}
      ,
      {
      "PROBE_SELFDIMER_CHKBOX", "Self Dimer \u0394G"}
      ,
      {
      "PROBE_MAX_SELFDIMER_CHKBOX", "Self Dimer Bonds"}

      ,
      {
      "PRIMER_BORDER_TITLE", "Primers"}
      , {
      "PRODUCT_BORDER_TITLE", "Product"}
      , {"MUTATION_TYPE_LBL","Mutation Type / Variation Class"}
      ,{"MUTATION_SELECTION_LBL","    \u2713"}
      ,{"MUX_RESULT_TITLE","Multiplexing Results"}
      , {"ACCESSION_LBL","Accession Number"}
      , {"DEFINITION_LBL","Definition"}
      , {"PRIMER_SEQ_LBL","Most Stable Cross Dimer"}
      , {"MAX_DG_LBL","Cross Dimer \u0394G"}
      , {"TARGET_TM_LBL", "Tm:"}

      , {"AVOID_CHOMOLOGY_CHKBOX","Avoid Cross Homology"}
      , {"PERFORM_BLAST_CHKBOX","BLAST to ensure specificity"}
      , {"EXPRESSION_LBL","Expression Probe Location:"}
      , {"SNP_PROBE_LBL","SNP Probe Location:"}
      , {"CENTRE_SNP_RBTN","SNP at the Center of Probe"}
      , {"UPSTREAM_SNP_RBTN","3' End One Base Upstream of SNP Location"}
      , {"PROBELOC_BORDER_TITLE","Probe Location"}
      , {"OUTPUTSENSE_PROBELBL","Design Sense Probe"}
      , {"OUTPUTANTISENSE_PROBELBL","Design Anti-sense Probe"}
      , {"OUTPUTSENSE_ASPELBL","Design Sense ASPE"}
      , {"OUTPUTANTISENSE_ASPELBL","Design Anti-sense ASPE"}
      , {"PROBE_BESTDESIGN_OPT","Design Single Probe"}, {"PROBE_MULT_DESIGN_OPT","Design Multiple Probes:"}
      , {"PROBE_OUTPUT_BORDER","Output options"}
      , {"MULTIPLEX_TAQMAN","Multiplex"}, {"NO_OF_PROBES","Alternate Probes :"}

      , {"MAX_BP_LBL","Maximum Bases From End:"}

      , {"3END_COMBOBOX_ITEM","at 3' End"}
      , {"5END_COMBOBOX_ITEM","at 5' End"}
      , {"ANYWHERE_COMBOBOX_ITEM","Anywhere"}
      , {"3END_BIAS_COMBOBOX_ITEM","3' End Bias"}
      , {"5END_BIAS_COMBOBOX_ITEM","5' End Bias"}
      , {"ANYWHERE_BIAS_COMBOBOX_ITEM","Anywhere"}
      , {"TAQMAN_DESIGN_PARAM","TaqMan\u00ae design parameters"}
      , {"LENGTH_RANGE_LBL","Length:"}, {"TO_LBL","to:"}, {"TO_LBL1","to:"}, {"BP_LBL","bp"}
      , {"C_RANGE_LBL"," +/-"}, {"C_DEGREE_LBL" ,"\u00baC"}, {"PROBE_LENGTH_LBL","Probe Length:"}
      , {"REGION_IDENTITIES","Select region with identities <="},{"PERCENTAGE_LBL","%"}, {"INT_HAIRPIN_LBL",
      "Hairpin Maximum  \u0394G:"}, {"INTERNAL_SELF_DIMER_LBL","Self Dimer Maximum  \u0394G:"}
      , {"ALTTAQMAN_BORDER_TITLE","Alternate TaqMan\u00ae"}, {"ALTPRIMER_BORDER_TITLE","Alternate primers"}
      , {"OUTPUT_SENSE_TQ","Design Sense TaqMan\u00ae"}, {"OUTPUT_ANTISENSE_TQ","Design Anti-sense TaqMan\u00ae"}
      , {"GC_CHK_BOX","TaqMan\u00ae must not have more G than C bases"}
      , {
      "ADV_PROBE_BORDER", "Advanced TaqMan\u00ae design parameters"}
      , {
      "SEQUENCE", "Sequence"}
      , {
      "DBSNP_DLG_TITLE", "Open Sequences From dbSNP"}
      , {
      "ADDSEQ_DLG_TITLE", "New Sequence"}
      , {
      "DEF_TEXT", "Nucleotide sequence."}
      , {
      "SEQ_DEF_LBL", "Sequence Definition:"}
      , {
      "CUT_TOOLTIP", "Cut"}
      , {
      "COPY_TOOLTIP", "Copy"}
      , {
      "PASTE_TOOLTIP", "Paste"}
      , {
      "UNDO_TOOLTIP", "Undo"}
      , {
      "REDO_TOOLTIP", "Redo"}
      , {
      "MUTANT_LIST_FOR_SEC_STRUCT", "Mutant List for Wild:"}
      , {
      "SELECT_SNP_BTN", "Select SNP"}
      , {
      "UNSELECT_SNP_BTN", "Unselect SNP"}
      , {
      "MUTANT_BASE_LBL", "Mutation Base:"}
      , {
      "SNP_POSITION_LBL", "SNP Position:"}
      , {
      "MUTANT_POSITION_LBL", "Mutation Position:"}
      , {
      "MUTANT_TYPE_LBL", "Mutation Type:"}
      , {
      "ADDSNP_DLG_TITLE", "Add SNPs"}
      , {
      "DIALOG_BUTTON_ADD", "Add SNP"}

      , {
      "SELECT_MUTATION_LABLE", "Select mutation for Analysis"}
      , {
      "INDEX_MUTATION_LBL", "Index of Mutation"}
      ,
      {
      "MUTATION_BASES_LBL", "Mutation Bases"}
      , {
      "ADDMUTANT_DLG_TITLE", "Add Mutation"}

      , {"MUTATION_POSITION_LBL","Mutation Position"}
      , {"MUTATION_ADD_BUTTON_LBL","Add Mutation"}
      ,
      {
      "SNP_POS_COLUMN", " Position"}
      , {
      "SNP_BASE_COLUMN", "Bases Involved"}
      , {
      "MUTANT_BASE_COLUMN", "Bases Involved"}
      , {
      "MUTANT_POS_COLUMN", " Position"}
      , {
      "POPUP_COPY_BEACON_SEQ", "Copy Beacon Sequence"}
      , {
      "POPUP_TAQMAN_COPY", "Copy TaqMan\u00ae Sequence"}
      , {
      "BEACON_STRUCTURE_LBL", "Structure:"}
      , {
      "BEACON_TM", "Beacon Tm"}

      , {
      "BEACON_COMP_SEQ","Complementry Sequence"}

      , {
      "PROBE_TM", "Probe Tm"}
      , {
      "BEACON_CROSS_DIMER", "Cross Dimer - Multiplex \u0394G"}
      , {
      "ADV_BCN_BORDER_TITLE", "Advanced design parameters"}
      , {
      "ALT_BEACON_LBL",
      "Alternate Beacons Per Sequence:"}
      , {
      "DESIGN_SENSE_BEACONRBTN",
      "Design Sense Beacon"}
      , {
      "DESIGN_ANTI_BEACONRBTN",
      "Design Anti-sense Beacon"}
      , {
      "BEACON_BORDER_TITLE",
      "Design parameters"}
      , {
      "PROBE_LEN_LABEL", "Probe Length:"}
      , {
      "BEACON_STEMSEQ_LBL",
      "Beacon Stem Sequence:"}
      , {
      "HAIRPIN_DG_LBL", "Hairpin Maximum \u0394G:"}
      , {
      "SELF_DIMER_LBL1", "Self Dimer Maximum \u0394G:"}
      ,
      {
      "RUNSANDREPEAT_LBL", "Run/Repeat (dinucleotide) Maximum Length:"}
      , {
      "CROSS_DIMER_LBL", "Cross Dimer Maximum \u0394G:"}
      , {
      "PLUS_MINUS", "+/-"}
      , {
      "TAOPT_LBL", "TaOpt  +"}
      , {
      "EMAIL_ADD_LBL", "E-mail Address:"}
      , {
      "TARGET_PRB_TM_LBL", "Target Probe Tm:"}
      , {
      "TARGET_BEACON_TM_LBL", "Target Beacon Tm:"}
      , {
      "ALTERNATE_HAIRPIN_LBL", "Alternate Hairpin \u0394G"}
      , {
      "PROBETM_COL_NAME", "Probe Tm"}
      , {
      "BEACON_RUNREPEAT_LEN", "Beacon Run/Repeat Length"}
      , {
      "TARGET_TA_RADIOBTN", "Ta:"}
      , {
      "TARGET_TM_RADIOBTN", "Tm:"}
      , {
      "BEACONTM_LBL", "Beacon Tm  -"}
      , {
      "BEACON_SEQ_LBL", "Beacon Sequence:"}
      , {
      "STEM_LEN_LBL", "Stem Length:"}
      , {
      "OUTPUT_FILE", "Output options"}
      , {
      "SPREADSHEET_PRG", "Spreadsheet Program:"}
      , {
      "VIEW_LOG", "Message Log"}
      , {
      "PRIMER_SEARCH_TOOLTIP", "Primer Search Status"}
      , {
      "PROBE_SEARCH_TOOLTIP", "Probe Search Status"}
      , {
      "BLAST_SEARCH_TOOLTIP", "BLAST Search Sequence Status"}
      , {
      "BEACON_SEARCH_TOOLTIP", "Beacon Search Status"}
      , {
      "TAQMAN_SEARCH_TOOLTIP", "TaqMan\u00ae Search Status"}
      , {
      "SEQ_LEN_TBL_COL", "Length"}
      , {
      "DESIGN_PARAM", "Design parameters"}
      ,
      {
      "PRIMERTM_LBL", "Primer Tm"}
      , {
      "MULTIPLEXING_LBL",
      "Multiplexing Maximum \u0394G:"}
      , {"MULTIPLEXING_LBL","Maximum \u0394G for Multiplex Reactions:"}
      , {"NO_OF_TAQMANS","Alternate TaqMan\u00ae Per Sequence:"}
      , {"SEQ_RANGE_BORDER_TITLE","Sequence length range"}
      , {"FROM_COL","From"}
      , {"TO_COL","To"}, {"OUTPUT_BORDER_TITLE","Output options"}
      , {"PRIMER_TARGET_TM_LBL","Primer Target Tm:"}
      , {"TAQMAN_TARGET_TM_LBL","TaqMan\u00ae Target Tm:"}
      , {
      "VIEW_SEC_STRUCT_DLG", "All Structures"}
      , {
      "DIMER_TAB", "Self Dimer"}
      , {
      "CROSS_DIMER_TAB", "Cross Dimer"}
      , {
      "REPEATS_TAB", "Repeats"}
      , {
      "RUNS_TAB", "Runs"}
      , {
      "HAIRPIN_TAB", "Hairpin"}
      , {
      "CROSS_DIMER_COLUMN", "Cross Dimer"}
      , {
      "SENSESELF_DIMER_TBLHEADER", "Sense Self Dimer"}
      , {
      "ANTISENSESELF_DIMER_TBLHEADER", "Anti-sense Self Dimer"}
      , {
      "DG_UNIT", "\u0394G (kcal/mol)"}
      , {
      "NOT_FOUND_LBL", "Not Found."}
      , {
      "THREE_END_DIMER", "(3' Dimer)"}
      , {
      "SENSEHAIRPIN_COLUMN", "Sense Hairpin"}
      , {
      "ANTI_SENSEHAIRPIN_COLUMN", "Anti-sense Hairpin"}
      , {
      "SENSE_RUN_TABLE_COL", "Sense Runs"}
      , {
      "ANTISENSE_RUN_TABLE_COL", "Anti-sense Runs"}
      , {
      "SENSE_REPEAT_TABLE_COL", "Sense Repeats"}
      , {
      "ANTISENSE_REPEAT_TABLE_COL", "Anti-sense Repeats"}
      , {
      "NUMBER_OFBASES_COLUMN", "# of Bases"}
      , {
      "NUMBER_OFPAIRS_COLUMN", "# of Pairs"}
      , {
      "LOCATION_COLUMN", "Location"}
      , {
      "STOP_BTN", "Stop"}
      , {
      "AMPLICON_RADIOBTN", "Specify Amplicon Length Location"}
      , {
      "TILING_AMPLICON_RADIOBTN", "Specify Amplicon Length Location         "}
      , {
      "PRIMERNO_LBL", "Alternate Results:"}
      , {
      "PPAIR_BORDER_TITLE", "Primer pair parameters"}
      , {
      "ANYWHERE_RBTN", "Search Location:"}
      , {
      "SEQ_RANGE", "Search Range:"}
      , {
      "PRIMER_PARAM_BORDER_TITLE", "Primer parameters"}
      , {
      "NUCLEICACID_LBL", "Nucleic Acid Concentration:"}
      , {
      "MONOVALENTION_LBL", "Monovalent Ion Concentration:"}
      , {
      "FREEMG_LBL", "Free Mg++ Ion Concentration:"}
      , {
      "NAEQUI_LBL", "Total Na[+] Equivalent:"}
      , {
      "FREEENERGYTEMP_LBL",
      "Temperature for Free Energy Calculation:"}
      , {
      "INCLUDETMACBUFFER_LBL",
      "Include TMAC Buffer"}
      , {
      "REACTIONCONDITION_BORDER", "Tm Calculation"}
      , {
      "BEACON_FREEENERGYTEMP_LBL",
      "Temperature for Beacon Free Energy Calculation:"}

      , {
      "OR_LBL", "OR"}
      , {
      "NANOMOLES_LBL", "nM"}
      , {
      "MMOLES_LBL", "mM"}
      , {
      "EXP_PROBE_BORDER_TITLE", "TaqMan\u00ae"}
      , {
      "PRIMER__PAIR_BORDER_TITLE", "Primer Pair"}
      , {
      "EXPORT_RESULT_BORDER_TITLE", "Beacon"}
      , {
      "SELECT_TAG_ADDITION", "Select TAG addition"}
      , {
      "AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL",
      "Automatic TAG Selection"}
      , {
      "MANUAL_TAG_SELECTION_BTN_LABEL",
      "Manual TAG Selection"}
      , {
      "RESET_ALL_TAG_RADIO_BTN_LABEL",
      " Reset "}
      , {
      "SEC_STRUCT_LAUNCH_CHK_BOX_LABEL",
      "Launch secondary structure view after tag addition"}
      , {
      "DEFAULT_PARAM_DLG_LABEL",
      "Threshold secondary structure dG values"}
      , {
      "PROGRESS_BAR_DLG_LABEL",
      "Automatic TAG Selection"}
      , {
      "SET_PARAMETERS_BTN_LABEL",
      "Tagging Parameters..."}
      , {
      "ERROR_MSG_REPEAT_BTN_LABEL",
      "Do not show the message again."}
      , {
      "SNP_COL_NAME_LABEL",
      " Mutation "}
      , {
      "BEAD_COL_NAME_LABEL",
      "TAG"}
      , {
      "BEAD_TAG_NAME_LABEL",
      "TAG:"}
      , {
      "TAG_SEQ_COL_NAME_LABEL",
      "TAG Sequence (5' - 3')"}
      , {
      "TAG_COL_NAME_CAPTUREPROBE_LABEL",
      "TAG with Capture Probe "}
      , {
      "TAG_COL_NAME_ASPE_LABEL",
      "TAG with ASPE "}
      , {
      "STATUS_COL_NAME_LABEL",
      "Status"}
      , {
      "EXPORT_TAGID", "TAG Id"}
      , {
      "EXPORT_TAGSEQ", "TAG Sequence"}

      , {
      "BLAST_RESULT", "Waiting for BLAST results..."}
      , {
      "LOADING_TEMPLATE_RESULT", "Waiting for Template Structure results..."}
      , {
      "MESSAGE_LBL", "Loading..."}
      , {
      "CLOSE_CONFIRM_ONCOMPLETION", "Close Dialog on Completion"}

      , {
      "SEQ_NO", "Sequences Searched:"}
      , {
      "GENOME_SEQ_NO", "Fragments Searched:"}
      , {
      "SUBSEQUENCE_SEQ_NO", "Subsequence(s) Searched:"}
      , {
      "ACCESSIONNUMBER_LABEL", "Accession Number:"}
      , {
      "TIME_ESTIMATED", "Estimated Time Remaining:"}
      , {
      "SEQ_WITHNOPRIMER", "Sequences with no primers found:"}
      , {
      "SEQ_WITHNOALPHAPROBE", "Sequences with no alpha probes found:"}
      , {
      "SEQ_WITHNOBEACON", "Sequences with no beacon found:"}
      , {
      "SEQ_WITHNOTAQMAN", "Sequences with no taqMan\u00ae found:"}
      , {
      "UPDATE_PRJ_TITLE", "Updating..."}
      ,

      {
      "HELP_CONTENTS_ITEM", "Contents"}
      , {
      "NEW_MENU", "New"}
      , {
      "OPEN_MENU", "Open"}
      , {
      "FILE_LOADSEQUENCES_MENU", "Sequences"}
      , {
      "FILE_LOADSEQUENCE", "Open Sequences From File"}
      , {
      "DBSNP_TOOLTIP", "Open Sequences From dbSNP"}
      , {
      "SEQ_VIEW_TAB", "Sequence Information"}
      , {
      "SEARCH_STATUS_TAB", "Search Status"}
      , {
      "RESEQ_PROBE_SEARCH_STATUS_TAB", "Resequencing Probe Search Status"}
      ,

      {
      "FILE_NEWPROJECT", "Project..."}
      , {
      "FILE_OPENPROJECT", "Project..."}
      , {
      "ADD_TX_SEQ", "Sequence..."}
      , {
      "FILE_LOADSEQUENCE_GENBANK", "From Entrez..."}

      , {
      "FILE_LOADSEQUENCE_LOCALDISK", "From File..."}
      , {
      "FILE_LOADSEQUENCE_DBSNP", "From dbSNP..."}

      , {
      "FILE_CLOSEPROJECT", "Close Project"}
      , {
      "FILE_EXIT", "Exit"}

      , {
      "PRIMER_TAB", "Primer Properties"}
      , {
      "BLAST_TAB", "BLAST Information"}
      , {
      "SNP_TAB", "SNP Information"}
      , {
      "CONFIRM_DELETE_TITLE_SINGLE", "Confirm Sequence Delete"}
      , {
      "CONFIRM_DELETE_TITLE_MULTIPLE", "Confirm Sequences Delete"}
      , {
      "CONFIRM_DELETE_BASE_TITLE", "Confirm Base Position(s) Delete"}
      , {
      "CONFIRM_DELETE_PROBE_TITLE", "Confirm Probe Position(s) Delete"}

      , {
      "DEL_SEQ_TITLE", "Deleting..."}
      , {
      "BORDER_TITLE", "Accession/GI numbers"}
      , {
      "FILE_CH_TOOLTIP",
      "Create New Project"}
      , {
      "NEW_PROJECT_TITLE",
      "New Project"}
      , {
      "OPEN_PROJECT_TITLE",
      "Open Project"}
      , {
      "OPEN_FILE_TITLE",
      "Open File"}
      , {
      "SCORE_COLUMN",
      "Score (bits)"}
      , {
      "DBSNP_BORDER_TITLE", "ss/rs IDs"}
      , {
      "DELETE_SNP",
      "Delete SNP"}
      , {
      "EXPORT_PROBE_RESULT",
      "Export Probe Results"}
      , {
      "EXPORT_PROBE_TITLE",
      "Exporting Probe Results..."}
      ,
      {
      "FILE_MENU", "File"}
      , {
      "EDIT_MENU", "Edit"}
      , {
      "VIEW_MENU", "View"}
      , {
      "ANALYZE_MENU", "Analyze"}
      , {
      "TOOL_MENU", "Tools"}
      , {
      "ONLINE_MENU", "Online"}
      , {
      "OPTIONS_MENU", "Options"}
      , {
      "HELP_MENU", "Help"}
      , {
      "HELP_CONTENTS_ITEM", "Contents"}
      , {
      "EDIT_COPY_SENSE_PRIMER", "Sense Primer"}
      , {
      "EDIT_COPY_ANTISENSE_PRIMER", "Anti-sense Primer"}
      , {
      "ALLSTRUCT_PROBE", "Probe"}
      , {
      "VIEW_SEQUENCE", "Sequence Details"}
      , {
      "VIEW_BLASTRESULT", "BLAST Details"}
      , {
      "SEQ_BLAST_DETAIL", "Complete Sequence"}
      , {
      "PRIMER_BLAST_DETAIL", "Primer Pair"}
      , {
      "AMPLICON_BLAST_DETAIL", "Amplicon"}
      , {
      "PROBE_BLAST_DETAIL", "Probe(s)"}
      , {
      "BLASTSTATUS", "BLAST Status"}
      , {
      "ALT_RESULT_MENU", "Alternate"}
      , {
      "ALL_STRUCT_MENU", "All Structures"}
      , {
      "ALLSTRUCT_PRIMER", "Primer"}
      , {
      "VIEW_BEACON_STRUCT", "Beacon"}
      , {
      "VIEW_TAQMAN_STRUCT", "TaqMan\u00ae"}
      , {
      "ALT_PRIMERS_MENUITEM", "Primers..."}
      , {
      "ALT_BEACON_MENUITEM", "Beacons..."}
      , {
      "ALT_TAQMAN_MENUITEM", "TaqMan\u00ae..."}
      , {
      "VIEW_STATUSBAR", "Status Bar"}
      , {
      "VIEW_TOOLBAR", "Toolbar"}
      , {
      "ADD_SNP_MENUITEM", "Add..."}
      , {
      "DELETE_SNP_MENUITEM", "Delete"}
      , {
      "ADD_MUTATION_MENUITEM", "Specify..."}
      , {
      "DELETE_MUTATION_MENUITEM", "Delete"}
      , {
      "PRIMER_SEARCH", "Primer Search..."}
      , {
      "RELAUNCH_PRIMER_SEARCH", "Relaunch Primer Search..."}
      , {
      "OPTION_MULTIPLEXING_MENUITEM", "Multiplex Primers"}
      ,
      {
      "OPTION_ASPE_SEARCH_MENUITEM", "ASPE Search..."}
      , {
      "RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM",
      "Relaunch ASPE Search..."}

      , {
      "OPTION_ASPE_EVAL_MENUITEM",
      "Evaluate ASPE..."}
      , {
      "BLAST_ADVANCEBLAST", "BLAST Search Sequence..."}
      , {
      "OPTION_REACTIONCONDITION_MENUITEM", "Reaction Conditions..."}
      , {
      "ONLINE_BATCHENTREZ", "Entrez Home"}
      , {
      "ONLINE_INTERNETSETTING", "Internet Settings..."}
      , {
      "SNP_MENU", "Mutation"}
      , {
      "SEQ_WITHNOPROBE", "Sequence(s) with no probe found:"}

      , {
      "HAIRPIN_TM", "Beacon Tm"}
      , {
      "SELF_DIMERDG", "Self Dimer Maximum \u0394G"}

      , {
      "EXPORT_PRIMER_TITLE", "Exporting Primer Results..."}
      , {
      "FILTER_LBL", "Filter"}
      , {
      "BLASTSRCH_B_TITLE", "Search type"}
      , {
      "ADV_OPTION_BORDER_TITLE", "Advanced options"}
      , {
      "OUTPUT_OPTION_BORDER_TITLE", "Format options"}
      , {
      "EVALTHRSHLD_OPTION_BORDER_TITLE", "Cross homology threshold"}
      , {
      "DATABASE_LABEL", "Database:"}
      , {
      "FILTER_CHKBOX", "Low Complexity"}
      , {
      "HUMANREPEATS_CHKBOX", "Species-specific repeats for"}
      , {
      "NCBI_GI_CHKBOX", "NCBI-GI"}
      , {
      "PROGRAM_LBL", "Program:"}
      , {
      "EXPECT_LBL", "Expect:"}
      , {
      "ALIGNMENT_LBL", "Alignment:"}
      , {
      "DESCRIPTION_LBL", "Description:"}
      , {
      "MAXSEQ_LBL", "Maximum Target Sequences:"}
      , {
      "SCORE_LBL", "Match/Mismatch Scores:"}
      , {
      "GAPCOST_LBL", "Gap Costs:"}
      , {
      "AMPLICON_LBL", "Amplicon Length:"}
      , {
      "RAT_BLAST", "Rat Genome BLAST"}
      , {
      "MOUSE_BLAST", "Mouse Genome BLAST"}
      , {
      "ARABIDOPSIS_BLAST", "Arabidopsis Genome BLAST"}
      , {
      "FUGU_BLAST", "Fugu Genome BLAST"}
      , {
      "EUKARYOTE_BLAST", "Eukaryotic Genome BLAST"}

      , {
      "MICROBIAL_BLAST", "Microbial Genome BLAST"}
      , {
      "DEFAULT_FILTER_CHKBOX", "Default"}
      , {
      "GENOME_BORDER_TITLE", "Genome"}
      , {
      "ARCHAEL_GENOME", "Archaeal Genome:"}
      , {
      "BACTERIAL_GENOME", "Bacterial Genome:"}
      , {
      "GENOME_BTN", "Set Genome..."}
      , {
      "GENOME_DLG_TITLE", "Set Genome"}
      , {
      "EUK_GENOME_BDRTITLE", "Eukaryotic genomes"}
      , {
      "MICR_GENOME_BDRTITLE", "Microbial genomes"}
      , {
      "SELECT_GENOME_BTN", "OK"}
      , {
      "DEFAULT_FILTER_CHKBOX", "Default"}
      , {
      "CUTOFF_LBL", "Cutoff Value:"}
      , {
      "CH_BORDER_TITLE", "Description:"}
      , {
      "HR_BORDER_TITLE", "Alignments:"}
      , {
      "L_HUMAN_GENOME_RBTN", "Human"}
      , {
      "L_MICROBE_GENOME_RBTN", "Microbial"}
      , {
      "L_OTHER_GENOME_RBTN", "Other"}
      , {
      "SELECT_FOR_BTN", "Select For>>"}
      , {
      "UNSELECT_BTN", "<<Unselect"}
      , {
      "DATABASE_BORDER", "Database"}
      , {
      "HUMAN_GP_BORDER", "Human genome"}
      , {
      "MICROBE_GP_BORDER", "Microbial genome"}
      , {
      "OTHER_GP_BORDER", "Other genome"}
      , {
      "GENOME_BORDER", "Genomes"}
      , {
      "MANUAL_TAQMAN", "Evaluate TaqMan\u00ae..."}
      , {
      "TAQMANTM_LBL", "TaqMan\u00ae Tm  -"}
      , {
      "TAQMAN_SEQ_LBL", "TaqMan\u00ae Sequence:"}
      , {
      "MUX_TYPE_COL", "Type"}
      , {
      "MUX_PRIMER", "Primer"}
      , {
      "FORMAT", "Format"}
      , {
      "SIMPLE", "Simple"}
      , {
      "VALUE", "96 Well Plate"}
      , {
      "NEW_VALUE", "384 Well Plate"}
      , {
      "OUTPUT_FORMAT", "Output Format:"}
      , {
      "SEQ_WITH_NO", "Sequence(s) with no"}
      , {
      "FRAGMENT_WITH_NO", "Fragment(s) with no "}
      , {
      "SEQUENCE_WITH_NO", "Sequence(s) with no"}
      , {
      "SEQ_FOUND", " Found"}
      , {
      "SUBSEQUENCE_WITH_NO", "Subsequence(s) with no "}
      , {
      "SEQ_WITH_NO", "Sequence(s) with no"}
      , {
      "FOUND", "Found:"}
      , {
      "MULTIPLEX_ON_SEQS", "Multiplexing on Sequences:"}
      , {
      "SEARCH_COMP_TITLE", "Search Completed"}
      , {
      "SEARCH_CANCELED_TITLE", "Search Canceled"}
      , {
      "SEQ_PROCESSED", "Sequences Processed: "}
      , {
      "SEQ_PROCESSED_SINGLE", "Sequence Processed: "}
      , {
      "GENOME_SEQ_PROCESSED", "Fragment(s) Processed: "}
      , {
      "SUBSEQUENCE_SEQ_PROCESSED", "Subsequence(s) Processed: "}
      , {
      "ESTIMATED TIME", "Elapsed Time: "}
      , {
      "PLATE_ID_COL", "Plate_Id"}
      , {
      "ROW_COL", "Row"}
      , {
      "COLUMN_COL", "Col"}
      , {
      "PROXY_PORT", "Port:"}
      , {
      "PROXY_ADDRESS", "Address:"}
      , {
      "PROXY_USERNAME", "User Name:"}
      , {
      "PROXY_PASSWORD", "Password:"}
      , {
      "DIALOG_CKBX_USE_PROXY", "Use a Proxy Server"}
      , {
      "SELECTED_OPTIONS", "Options > >"}
      , {
      "UNSELECTED_OPTIONS", "< < Options"}
      , {
      "PROXY_LOGINIFO_PERSIST",
      "Save User Name and Password"}
      , {
      "EXPORT_SEQ_DEF", "Sequence Definition"}
      , {
      "EXPORT_MUTANT_BASE", "Mutant Base"}
      , {
      "EXPORT_MUTANT_POSITION", "Mutant Position"}
      , {
      "EXPORT_SEQ_LEN", "Sequence Length"}
      , {
      "CDS_INFO_COL_HEADER", "CDS Range"}
      , {
      "EXPORT_STATUS", "Quality"}
      , {"EXPORT_PAIR_STATUS","Pair Quality"}
      , {"EXPORT_PAIR_RATING","Pair Rating"}
      , {
      "EXPORT_PROD_LENGTH", "Product Length"}
      , {
      "EXPORT_PROD_TM", "Product Tm"}
      , {
      "EXPORT_PROD_TA", "Product TaOpt"}
      , {
      "EXPORT_CROSS_DIMER_DG", "Cross-Dimer dG"}
      , {
      "EXPORT_CROSS_DIMER_BOND", "Cross-Dimer Bond"}
      , {
      "EXPORT_AMBI_BASE", "Ambiguous Bases"}
      , {
      "EXPORT_SENSE_SEQ", "Sense Primer"}
      , {
      "EXPORT_ANTI_SENSE_SEQ", "Anti-sense Primer"}
      , {
      "EXPORT_PROBE_SEQ", "Probe Sequence"}
      , {
      "EXPORT_RATING", "Rating"}
      , {
      "EXPORT_POS", "Position"}
      , {
      "EXPORT_LENGTH", "Length"}
      , {
      "EXPORT_TM", "Tm"}
      , {
      "EXPORT_GC_PER", "GC%"}
      , {
      "EXPORT_GC_CLAMP", "GC Clamp"}
      , {
      "EXPORT_MAX_3END_DG", "3'End dG"}
      , {
      "EXPORT_RUN_LEN", "Run/Repeat Length"}
      , {
      "EXPORT_HP_DG_INT", "Hairpin dG(Internal)"}
      , {
      "EXPORT_HP_BOND_INT", "Hairpin Bond(Internal)"}
      , {
      "EXPORT_HP_DG_3END", "Hairpin dG(3'End)"}
      , {
      "EXPORT_HP_BOND_3END", "Hairpin Bond(3'End)"}
      , {
      "EXPORT_DIMER_DG_INT", "Self Dimer dG(Internal)"}
      , {
      "EXPORT_DIMER_BOND_INT", "Self Dimer Bond(Internal)"}
      , {
      "EXPORT_DIMER_DG_3END", "Self Dimer dG(3'End)"}
      , {
      "EXPORT_DIMER_BOND_3END", "Self Dimer Bond(3'End)"}
      , {
      "EXPORT_PROBE_HP_DG", "Hairpin dG"}
      , {
      "EXPORT_PROBE_HP_BOND", "Hairpin Bond"}
      , {
      "EXPORT_PROBE_DIMER_DG", "Self Dimer dG"}
      , {
      "EXPORT_PROBE_DIMER_BOND", "Self Dimer Bond"}
      , {
      "EXPORT_ACCESSION_NO", "Accession Number"}
      , {
      "EXPORT_BEACON_HP_DG", "Alternate-Hairpin dG"}
      , {
      "EXPORT_PROBE_TM", "Probe Tm"}
      , {
      "EXPORT_BEACON_SEQ", "Beacon Sequence"}
      , {
      "EXPORT_BEACON_DIMER_DG", "Dimer dG"}
      , {
      "EXPORT_BEACON_TM", "Beacon Tm"}
      , {
      "EXPORT_CROSS_MULTIPLEX_DIMER_DG", "Cross-Dimer MultiplexdG"}
      , {
      "EXPORT_TAQMAN_SEQ", "TaqMan\u00ae Sequence"}
      , {
      "EXPORT_BEACON_COMP_SEQ", "Complementary Sequence"}
      , {"EXPORT_CROSS_DIMER_3END_DG", "Cross-Dimer dG(3'End)"},
      {"EXPORT_CROSS_DIMER_3END_BOND", "Cross-Dimer Bond(3'End)"}
      , {"EXPORT_CROSS_DIMER_INTR_DG", "Cross-Dimer dG(Internal)"},
      {"EXPORT_CROSS_DIMER_INTR_BOND", "Cross-Dimer Bond(Internal)"}
      , {"EXPORT_AMPLICON_BASES","Amplicon Sequence"}

      ,
      {"SEQ_WITH_NO", "Sequences with no"}
      ,       {"FOUND", "Found:"}
      ,       {"MULTIPLEX_ON_SEQS", "Multiplexing on Sequences:"}

      ,       {"SEARCH_CANCELED_TITLE", "Search Canceled"}

      ,       {"ESTIMATED TIME", "Elapsed Time: "}
      , {
      "ALPHSCREEN_PROBE_TITLE", "Alternate AlphaScreen probes"}
      ,
      {
      "LOCAL_BLAST", "Local Database BLAST"}
      , {
      "HOST_LBL", "Server Name/IP Address:"}
      , {
      "HOST_TITLE", "Server Name/IP Address"}

      , {
      "SERVER_NAME_LBL", "Enter server name/IP address:"}
      , {
      "EDIT_LOCAL_ADD_BTN", "Edit..."}

      , {
      "DB_LOCATION", "Database Location:"}
      , {
      "BROWSE_DB_LOCATION_BTN", "Browse..."}
      , {
      "COMPLETE_SEQ_BLAST", "Complete Sequence..."}
      , {
      "AMPLICON_BLAST", "Amplicon..."}
      , {
      "PPAIR_BLAST", "Primer pair..."}
      , {
      "PROBE_BLAST", "Probe(s)..."}
      , {
      "BLAST_FOR_TITLE", "BLAST search for"}
      , {
      "AVOID_CHOMOLOGY_CHKBOX_LBL", "Avoid Cross Homology"}
      , {
      "AVOID_TEMPLATE_CHKBOX_LBL", "Avoid Template Structure"}
      , {
      "MULTIPLEXING_CHKBOX_LBL", "Multiplex"}
      , {
      "RANGE_PARAM_LBL", "Range parameters"}
      , {
      "RANGE_PARAM_TAB_TITLE","Search Parameters"}
      , {
      "PRIMER_PARAM_TAB_TITLE", "Primer Parameters"}

      , {
      "DELETE_SNP_LBL", "Are you sure you want to delete SNPs?"}
      , {
      "DELETE_MUTATION_LBL", "Are you sure you want to delete Mutations?"}

      , {"DELETE_SELECTED_MUTATION_LBL","Delete selected Mutations"}
      , {
      "DELETE_SELECTED_SNP_LBL", "Delete selected SNP"}
      , {"DELETE_SELECTED_MUTATION_LBL","Delete selected Mutations"}
      , {
      "DELETE_SNP_TITLE", "Confirm SNPs Delete"}
      , {
      "DELETE_MUTATION_TITLE", "Confirm Mutations Delete"}
      , {
      "DEF_BEACON_START_POS", "1"}
      , {
      "LAUNCH_RES_CHKBOX_VAL", "Launch result page after search"}
      , {
      "DELETE_ALL_SNP", "Delete all SNPs on the sequence"}
      , {
      "DELETE_SELECTED_SNP", "Delete only selected SNP on the sequence"}
      , {
      "DELETE_ALL_MUTATIONS", "Delete all Mutations on the sequence"}
      , {
      "DELETE_SELECTED_MUTATIONS", "Delete only selected Mutations on the sequence"}
      , {
      "HTML_FILES", "HTML Files"}
      , {
      "GB_FILES", "GenBank Files"}
      , {
      "TXT_FILES", "Text Files"}

      , {
      "SEQ_WITH", "Sequences with"}
      , {
      "GENOME_SEQ_WITH", "Fragments with"}
      , {
      "SUBSEQUENCE_SEQ_WITH", "Subsequences with"}
      , {
      "SEQ_BLAST_ROW_HEADER", "Complete Sequence"}
      , {
      "PRIMERPAIR_BLAST_ROW_HEADER", "Primer pair"}
      ,

      {
      "AMPLICON_BLAST_ROW_HEADER", "Amplicon"}
      , {
      "PROBE_BLAST_ROW_HEADER", "Probe"}
      , {
      "TOOLTIP_SENSE_PRIMER", "Sense Primer"}
      , {
      "TOOLTIP_ANTISENSE_PRIMER", "Anti-sense Primer"}

      , {
      "TOOLTIP_TAQMAN", "TaqMan\u00ae"}
      , {
      "TOOLTIP_BEACON", "Beacon"}
      , {
      "TOOLTIP_PROBE1", "Probe1"}
      , {
      "TOOLTIP_PROBE2", "Probe2"}
      , {
      "TOOLTIP_SNP", "SNP"}
      , {
      "TOOLTIP_MNP", "MNP"}
      , {
      "TOOLTIP_DIP", "DIP"}
      , {
      "TOOLTIP_MIXED", "Mixed"}
      , {
      "BLAST_SEARCH_OPTION_BORDER_TITLE", "Search options"}
      , {
      "DIALOG_AMPLICON_PPAIR_BLAST_TITLE", "BLAST Search Amplicon and Primer pair"}
      , {
      "BLAST_GENOME_LBL", "Genome:"}
      , {
      "BLAST_SEARCH_SUBMENU_LBL", "BLAST Search"}
      , {
      "PROBE_BLAST_SEARCH", "Probe..."}
      , {
      "OTHER_BLAST_SEARCH", "Amplicon / Primer pair..."}

      ,{"ADV_PRIMERPAIR_PARAM_BORDER","Advanced primer pair parameters"}
      ,{"ADV_PRIMER_PARAM_BORDER","Advanced primer parameters"}
      , {"ADV_TAQ_PARAM","Advanced TaqMan\u00ae parameters"}

      , {"DB_GENOME_ASSOCIATE","No Genome Group Selected"}
      , {"DUPLICATE_DB_ASSOCIATION", "Duplicate Database Association"}
      ,  {"PRIMER_SEC_STRUCT_TITLE","Primer Secondary Structures"}
      , {"BEACON_SEC_STRUCT_TITLE","Beacon Secondary Structures"}
      , {"MULTIPLEX_PRIMER_TITLE","Multiplex Primers"}
      ,{"MULTIPLEX_TAQMAN_TITLE", "Multiplex TaqMan\u00ae"}
      , {"MULTIPLEX_FRET_TITLE","Multiplex FRET"}
      , {"MULTIPLEX_BEACON_TITLE", "Multiplex Beacons"}
      , {"EXPORT_TO_FILE","Export to File:"}
      , {"EXPORT_TO_FOLDER","Export to Folder:"}
      , {"USE_SEQ_BLAST_PARAM_CHKBOX_LBL", "Use Sequence BLAST Search parameters"}
      , {"PLANTS_GENOME","Plants:"}
      , {"OTHER_GENOME","Other Eukaryotes:"}
      , {"VERTEBRATES_GENOME","Vertebrates:"}
      , {"YEASTS_GENOME","Fungi:"}
      , {"SEQUENCE_INDEX_TOOLTIP","Sequence Number"}
      , {"SEQUENCE_INDEX_HEADER","#"}
      , {"OUTER_PRIMERS","Outer Primers"}
      , {"INNER_PRIMERS","Inner Primers"}
      , {"STANDARD_BLAST", "nr Database BLAST"}
      , {"DESKTOP_BLAST", "Desktop BLAST"}

      , {"LIMIT_ENTREZ_QUERY", "Limit by Entrez Query:"}

      , {"OR_LBL", "OR"}
      , {"ACCESSION_NUM_RBTN_LBL", "Accession Number:"}
      , {"SEQ_DEFINITION_RBTN_LBL", "Sequence Definition:"}

      , {"MATCH_CASE_CHK_BOX", "Match Case"}

      , {"SERIAL_NUM_COLUMN", "#"}
      , {"ACCESSION_NUM_COLUMN", "Accession Number"}
      , {"SEQ_DEFINITION_COLUMN", "Definition"}
      , {"FIND_MENU_ITEM", "Find..."}
      , {"FIND_BTN", "Find"}
      , {"FIND_DLG_TITLE", "Search Sequence"}
      , {"ACC_NUM_COL_TOOLTIP", "Accesion Number"}
      , {"SEQ_DEF_COL_TOOLTIP", "Sequence Definition"}
      , {"SER_NUM_COL_TOOLTIP", "Sequence Number"}
      , {"SEARCH_CRITERIA_BORDER_TITLE", "Search Criteria"}
      , {"SEARCH_RESULT_BORDER_TITLE", "Search Results"}
      , {"AMPLICON_BLAST_LBL", "Amplicon"}
      , {"PPAIR_BLAST_LBL", "Primer Pair"}
      , {"PROBE_BLAST_LBL", "Probe"}
      , {"SEQUENCE_INFORMATION", "Sequence Information"}
      , {"CLOSE", "Close"}
      , {"DEFAULT_SIZE", "Default size"}
      , {"SAVE", "Save"}
      , {"PAGE_SETUP", "Page Setup"}
      , {"ZOOMIN", "ZoomIn"}
      , {"ZOOMOUT", "ZoomOut"}
      , {"PRINT", "Print"}
      , {"FIRST_PAGE", "First Page"}
      , {"LAST_PAGE", "Last Page"}
      , {"PREVIOUS_PAGE", "Previous Page"}
      , {"NEXT_PAGE", "Next Page"}
      , {"HELP", "Help"}


      , {"CLOSE_TOOLTIP", "Close"}
      , {"SAVE_TOOLTIP", "Save"}
      , {"PAGE_SETUP_TOOLTIP", "Page Setup"}
      , {"ZOOMIN_TOOLTIP", "ZoomIn"}
      , {"ZOOMOUT_TOOLTIP", "ZoomOut"}
      , {"PRINT_TOOLTIP", "Print"}
      , {"FIRST_PAGE_TOOLTIP", "First Page"}
      , {"LAST_PAGE_TOOLTIP", "Last Page"}
      , {"PREVIOUS_PAGE_TOOLTIP", "Previous Page"}
      , {"NEXT_PAGE_TOOLTIP", "Next Page"}
      , {"HELP_TOOLTIP", "Help"}

      , {"COMP_RESEQ_RADIOBTN","Complete Resequencing"}
      , {"RGN_To_RESEQ_LBL","Region to be Resequenced: "}
      , {"AVOID_CROSS_HYBRID_CHBOX", "Avoid Cross Hybridization"}
      , {"AVOID_RPT_RGN_CHBOX", "Avoid Repetitive Regions"}
      , {"MAX_AMBIGUOUSBASES_TOLERABLE", "Maximum Ambiguous Bases in Probe:"}
      , {"THRESHOLD_LBL", "Cross hybridization threshhold:"}
      , {"SEARCH_BASE_POS", "Search By Base Position"}
      , {"BASE_POSITION", "Base Position:  "}
      , {"PERFORM_RESEQ_ANALYSIS", "Searching for probes .."}
      , {"RESEQ_PROBE", "Base(s) Resequenced:"}
      , {"RESEQ_PROBE_ERR", "base(s) with no probes found"}
      , {"RESEQ_PROBE_FOUND", "Base(s) with probes found: "}
      , {"BASE_PROCESSED", "Base(s) Processed: "}
      , {"RESEQ_PROBE_SEARCH", "Resequencing Probe Search"}
      , {"RESEQ_BORDER_TITLE", "Resequencing Array Design for Sequence:"}
      , {"SEQ_CHK_ON_ARRAY", "Check sequences to spot on this array:" }
      , {"EVAL_LBL", "Select Sequences with E-Value"}
      , {"SPOT_TABLE_HEADER", "Select region to spot:"}
      ,{"IDENTITIES_LBL", "Select Region(s) with Identities"}
      , {"IDENTITIES_COLUMN", "Identities"}

      ,{"BLAST_XML_RESULT", "BLAST XML Results"}

      ,{"PROJECT_BLAST_TITLE", "Project BLAST Search"}
      ,{"SELECT_EVAL_LBL", "Select Sequences with E-Value >"}
      , {"DUPLICATE_DLG_TITLE", "Save Sequence As"}
      , {"DUPLICATE_SEQ_LBL", "Sequence Name: "}


      , {"PERFORM_TIL_PRB_ANALYSIS","Searching for tiling probes .."}
      , {"TILING_PROBE", "Probe(s)"}
      , {"TILING_PROBE_ERR", "Subsequence(s) with no probes found"}
      , {"TILING_PROBE_FOUND", "Base(s) with probes found: "}

      , {"SEARCH_PROBE_POS", "Search Probe Position"}
      , {"PROBE_POSITION", "Probe Position:  "}

      , {"CONFIRM_DELETE_PRB_TITLE", "Confirm Probe Position(s) Delete"}
      , {"DELETING_PROBES", "Deleting Probe position(s)..."}


      , {"TILING_PROBE_REJECTED", "Probe(s) rejected: No probe(s) satisfying the design criteria."}
      , {"TILING_BASE_IN_AVOID_REGION", " No probe(s) found :  Probes designed were found to lie in the repetitive region."}
      , {"ERR_TILING_BASE_AMBIGOUS", "No probe(s) found: Probes to be tiled falls in ambiguous region."}
      ,{"WORD_SIZE_TITLE", "Word Size:"}
      , {"MULTIPLEXED_TAB", "Multiplexed Assays"}
      , {"MULTIPLEX_CHKBOX_LBL", "Multiplex"}
      , {"MULTIPLEX_SET_NAME_LBL", "Set Name:"}
      , {"STANDARD_PCR_TYPE", "Standard PCR"}
      , {"XMAP_TYPE", "xMAP"}
      , {"AMPLICON_SIZE_DIFFERENCE", "Amplicon size difference:"}
      , {"MIN_LBL","Min"}
      , {"MAX_LBL","Max"}
      , {"RESULTANT_MUX_SET_BORDER_TITLE", "Resultant multiplex set"}
      , {"MAX_BASES_FROM_SNP_LBL", "Exclude Primer Binding Up and Downstream of SNP:"}
      ,{"DIALOG_BUTTON_REACTION", "Reaction Conditions..."}
      , {"ASPE_BLAST_LBL", "ASPE"}
      , {"ASPE_BLAST_ROW_HEADER", "ASPE"}
      , {"AMP_PRIMER_BLAST_LBL", "Amplified Primer"}
      , {"CP_AMP_BLAST_LBL", "Capture Probe Amplicon"}
      , {"CAPTUREPROBE_BLAST_ROW_HEADER", "Capture Probe"}
      , {"AMP_PRIMER_BLAST_ROW_HEADER", "Primer Pair(Capture Probe)"}
      , {"CP_AMP_BLAST_ROW_HEADER", "Amplicon(Capture Probe)"}
      , {"DESIGN_OPT_LBL", "Design options"}

      ,{"SNP_FLANKING_PRIMER_CHK", "Design Mutation Flanking Primers"}
      ,{"MUTATION_FLANKING_PRIMER_CHK", "Design Mutation Flanking Primers"}
      , {"EXPORT_OLIGOTYPE", "Oligo Type"}
      , {"EXPORT_SENSETYPE", "Sense Type"}
      , {"MUX_SEARCH_STATUS_BAR_MSG", "Multiplexed Sets"}
      , {"EVAL_MUX_SET", "Design Multiplex Set"}
      , {"EVAL_RESET_DLG_BTN", "Reset"}
      , {"EVAL_ANALYSIS_TAB_TITLE", "Analysis Results"}
      , {"EVAL_MUX_TAB_TITLE", "Multiplexed Evaluation Results"}
      , {"SNP_INFORMATION", "Mutation Information"}
      , {"SENSE_PRIMER", "Sense Primer"}
      , {"ANTISENSE_PRIMER", "Antisense Primer"}
      , {"ANALYSIS_STATUS", "Analysis Status"}
      , {"MUX_EVAL_STATUS", "Multiplexed Evaluation Status"}
      , {"EVAL_PRIMER_PARAMETER", "Primer Parameters..."}
      , {"ANALYZE", "Analyze"}
      , {"MUX_EVAL_RESULT", "View Multiplexing"}
      , {"CAPTURE_PROBE_WILD", "Capture Probe (Wild Type)"}
      , {"CAPTURE_PROBE", "Capture Probe"}
      , {"SELECT_FOR_ANALYSIS", "Select analyzed oligos for multiplexing"}
      , {"EVAL_PROBE_PARAMETER", "Probe Parameters..."}
      , {"ASPE_WILD","Wild ASPE Primer"}
      , {"EVAL_ASPE_PARAMETER","ASPE Parameters..."}
      , {"FLEX_SEC_STRUCT_COL_NAME", "Sec. Struct. Status"}
      , {"EVAL_HELP_STRING", "Please enter bases"}
      , {"DESIGN_WHEN_EVAL_FAILED", "Design internally for which evaluation fails"}
      , {"OVERLAPPING_BASES", "Bases"}
      , {"REMOVE_FROM_FINAL_SET","Remove From Final Set"}
      , {"OVERLAPPING_DETAILS_MUX_SETS", "Overlapping details for multiplexed sets"}
      , {"SNP_MUT", "SNP"}
      , {"MNP_MUT", "MNP"}
      , {"DIP_MUT", "DIP"}
      , {"MIX_MUT", "Mixed"}
      , {"MUT_TYPE_LBL", "Mutation Type / Variation Class:"}
      , {"SUB_TYPE_LBL", "Subtype:"}
      , {"POS_LBL", "Position:"}
      , {"WILD_BASE_LBL", "Wild Bases:"}
      , {"ADD_MUT_SITE", "Specify mutation "}
      , {"INSTANT_HELP", ""}
      , {"DIALOG_BUTTON_ADD_MUTATION", " Add  "}
      , {"ACC_NO", "Accession Number:"}
      , {"MUT_BASE_LBL", "Mutant Bases:"}
      , {"TO_LBL", "To:"}
      , {"BP_LBL", "bp"}
      , {"FROM_LBL", "From:"}
      , {"OVERLAPPING_CHECK", "Search Overlapping Regions"}
      , {"UNSELECT_MUTANT", "Unselect Mutation"}
      , {"DIALOG_BUTTON_SELECT", "Select"}
      , {"DIALOG_BUTTON_CANCEL", "Cancel"}
      , {"OVERLAPPING_SEPARATOR_STRING", " ~O~ "}
      , {"OVERLAPPING_RESULT_MUTATION", "Mutation "}
      ,{"OVERLAPPING_OLIGO_DETAILS", "Overlapping Oligo Details"}
      ,{"OVERLAPPING_BASES_COUNT", "Count"}
      , {"FROM_TO_COLUMN_OVERLAPPING", "Overlapping Region"}
      , {"FROM_TO_COLUMN_OVERLAPPING_1", "(From-To)"}
      , {"TAG_ADDITION_OPTION", "TAG addition option"}
      , {"SELECT_TAG", " Select TAG "}
      , {"X_TAG", "xTAG "}
      , {"MAGPLEX_TAG", "MagPlex TAG   -   Instrument:"}
      , {"BORDER_TAG_TYPE", "TAG Type"}
      , {"COMPLETE_GENOMES", "Complete genomes"}
      , {"DRAFT_GENOMES", "Draft genomes"}
      , {"FETCH_TOOLTIP", "Fetch genomes matching with entered name or id."}
      , {"ORGANISM_NAME_ID", "Enter Genome Name/Id"}
      , {"ORGANISM", "Genomes"}
      , {"SELECT_GENOME_TITLE", "Select Microbial Genome"}
      , {"ORGANISM_LBL", "Organism"}
      , {"COMPLETE_PLASMIDS_LBL", "Complete plasmids"}
      , {"REPRESENTATIVE_GENOMES_ONLY_LBL", "Representative genomes only"}
      , {"ALL_GENOMES_LBL", "All genomes"}
      , {"REPRESENTATIVE_GENOMES", "Representative Genomes"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_LBL", "Complete Genomes"}
      , {"ALL_GENOMES_DRAFT_GENOMES_LBL", "Draft Genomes"}
      , {"ALL_GENOMES_COMPLETE_PLASMIDS_LBL", "Complete Plasmids"}
      , {"ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL", "Draft Genomes, Complete Plasmids"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_LBL", "Complete Genomes, Complete Plasmids"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_LBL", "Complete Genomes, Draft Genomes"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_LBL", "Complete Genomes, Draft Genomes, Complete Plasmids"}
      , {"ALL_GENOMES_COMPLETE_BACTERIOPHAGES_LBL", "Complete Bacteriophages"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_BACTERIOPHAGES_LBL", "Complete Genomes, Complete Bacteriophages"}
      , {"ALL_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL", "Draft Genomes, Complete Bacteriophages"}
      , {"ALL_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL", "Complete Plasmids, Complete Bacteriophages"}
      , {"ALL_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL", "Draft Genomes, Complete Plasmids, Complete Bacteriophages"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL", "Complete Genomes, Complete Plasmids, Complete Bacteriophages"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_BACTERIOPHAGES_LBL", "Complete Genomes, Draft Genomes, Complete Bacteriophages"}
      , {"ALL_GENOMES_COMPLETE_GENOMES_DRAFT_GENOMES_COMPLETE_PLASMIDS_COMPLETE_BACTERIOPHAGES_LBL", "Complete Genomes, Draft Genomes, Complete Plasmids, Complete Bacteriophages"}

  } ;

  /**
   * This is the single override that ListResourceBundle requires. The superclass calls it when it
   * builds its lookup map on first use, rather than at construction, so the bundle created during
   * class initialization can exist before the array is assigned. Each row must hold a String key
   * at index 0 and a non-null value at index 1. Adding an entry means appending a row to
   * itsGenralContents. If the key already exists, the new row overrides any earlier row with the
   * same key.
   */
  @Override
  public Object[][] getContents() {
    // Returns the static array itself rather than a fresh copy. Every MenuBundle instance that
    // ResourceBundle builds therefore reads the same rows. Changes made to that array before a
    // bundle first loads its lookup map would show up in that bundle's results.
    return itsGenralContents;
  }

}
