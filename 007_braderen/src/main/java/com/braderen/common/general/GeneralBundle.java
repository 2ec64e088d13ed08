/*
 * Supplies the application's shared strings (file extensions, file-filter labels, user messages,
 * line-drawing characters and an HTML hint) as a list resource bundle keyed by constant names. The
 * class loads itself through ResourceBundle.getBundle once and keeps that bundle in a static
 * field, so getRBInstance and getValue both read the lookup that getContents feeds. Every value is
 * a String, so a numeric entry such as the length limit must be parsed by the caller.
 */
package com.braderen.common.general;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *  Common resources
 */
public class GeneralBundle extends ListResourceBundle {

  /**
   * The base name must match this class's fully qualified name; if the class is moved or renamed
   * and this string is not updated, getBundle throws MissingResourceException while the class
   * initializes.
   */
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle("com.braderen.common.general.GeneralBundle");

  /**
   * Every call returns the same bundle instance that was loaded once during class initialization.
   */
  public static ResourceBundle getRBInstance() {
    return resourceBundle;
  }

  /**
   * Delegates to getString, which throws MissingResourceException for a key that is absent from
   * the table below.
   */
  public static String getValue(String key) {
    return resourceBundle.getString(key);
  }

  /**
   * Each row is a key/value pair, and keys must be unique. Extensions appear both with and without
   * a leading dot (REPORT_EXTENSION "bdr" against REPORT_RESULT_EXTENSION ".bdr"), so pick the
   * form that fits how the caller joins it to a file name. The *1 corner and bond entries are
   * Unicode escapes, and the *2 entries are their plain ASCII counterparts. TOO_MANY_DATA_HINT is
   * HTML markup, so it only displays as intended in a component that renders HTML.
   */
  static final Object[][] itsGenralContents = {
     {"MAX_LENGTH_RANGE", "50000"},
     {"OUTPUT_EXTENSION_XLS", "xls"},
     {"OUTPUT_EXTENSION_CSV", "csv"},
     {"EXPORT_FILE_FILTER", "Tab Delimited Text Files"},
     {"XML_EXTENSION", "xml"},
     {"PROPERTIES_FILE_EXTENSION", "alpp"},
     {"REPORT_FILE_FILTER", "Beacon Designer Report"},
     {"REPORT_RESULT_EXTENSION", ".bdr"},
     {"OUTPUT_EXTENSION", "xls"},
     {"DEFAULT_OUTPUT_FILE", "Output.xls"},
     {"DEFAULT_CSV_OUTPUT_FILE", "Output.csv"},
     {"EXPORT_RESULT_EXTENSION", ".xls"},
     {"EXPORT_OTHER_RESULT_EXTENSION", ".csv"},
     {"INVALID_FILE_EXCEPTION", "Request cannot be proccessed due to changes in the server."},
     {"UP_CORNER1", "\u250c"},
     {"DOWN_CORNER1", "\u2514"},
     {"MID_BOND1", "\u2502"},
     {"UP_CORNER2", "/"},
     {"DOWN_CORNER2", "\\"},
     {"MID_BOND2", "|"},
     {"HUMAN_GENOME_BLAST", "Human Genome BLAST"},
     {"MICROBIAL_BLAST", "Microbial Genome BLAST"},
     {"EUKARYOTE_BLAST", "Eukaryotic Genome BLAST"},
     {"LOCAL_BLAST", "Local Database BLAST"},
     {"REPORT_EXTENSION", "bdr"},
     {"HTML_REPORT_EXTENSION", "html"},
     {"HTML_REPORT_RESULT_EXTENSION", ".html"},
     {"HTML_REPORT_FILE_FILTER", "Beacon Designer Report"},
     {"SPREADSHEET_PROGRAM_EXCEL", "Microsoft Excel"},
     {"SPREADSHEET_PROGRAM_OTHER", "Others"},
     {"RANGE_OUT_OF_BOUND_MSG","Unable to design probes. Stop position of fragment exceeds sequence length."},
     {"RANGE_LESS_THAN_MIN_MSG","Unable to design probes. Fragment length must be > 100 bp."},
     {"RANGE_FILE_INAVLID_FORMAT","Invalid file format. Please view help for details on valid formats. "},
     {"INVALID_ANNOTATION_FORMAT_MSG","Unable to analyze the annotations. Please view \n\"Whole genome probe search : By annotation\" section in help."},
     {"NO_FRAGMENT_FOUND_MSG","No fragments formed due to repeat regions."},
     {"ANNOTATION_NOT_FOUND_MSG","No gene or exon annotation(s) found in the selected sequence."},
     {"GENE_NOT_FOUND_MSG","No gene annotation(s) found in the selected sequence."},
     {"EXON_NOT_FOUND_MSG","No exon annotation(s) found in the selected sequence."},
     {"RESOURCE_NOT_FOUND_MSG","Required  resource not found"},
     {"MAX_FRAGEMENT_LEN","Maximum amplicon length exceeds sequence length."},
		 {"MUTATION_ERROR_MSG1"," not compliant with"},
     {"MUTATION_ERROR_MSG2"," the selected variation class."},
     {"MUTATION_ERROR_MSG3","\n Ignore invalid input and continue?"},
     {"MUTATION_ERROR_MSG4","\n There is no valid mutation."},
     {"NO_VALID_MUTATION_ERROR_MSG"," Not a valid input."},
     {"WILD_MUTANT_SAME_MSG5","Mutant base cannot be the same as Wild base."},
     {"NOT_VALID_MUTANT_MSG6","These mutations are not valid input."},
     {"MIXED_SINGLE_MUTANT_MSG","specified does not comply with the Variation Class selected.\nHint: Please specify combination (single or multiple) of mutant bases separated by \"/\"."},
     {"HELP_LINK_CLICK_FOR_SUGGESTION", "For more information, click the Help button."},
		{"EXCEL_ERROR_TITLE","Excel Spreadsheet Not Found"},
		{"EXCEL_NOT_FOUND","could not find Excel installed, please set the spreadsheet program to 'other'."},
		{"OUT_FILES_FOLDER", "Output"},
		{"TOO_MANY_DATA_HINT", "<br> .........</br>" + "<b><br><FONT COLOR= '#bf004d'>Search results"
        		+ " are too large to display completely.</FONT></b>"
        		+ "<br><FONT COLOR= 'green'><U>Hint</U>:</FONT>"
        		+ "Use <b>\"View>Cross Homology\"</b> "
        		+ "menu to view the summary of the homologies identified in BLAST results."},
  };

  /**
   * ListResourceBundle builds its key lookup from the array returned here; the same static array
   * is returned on every call.
   */
  @Override
  public Object[][] getContents() {
    return itsGenralContents;
  }
   /**
     method for testing only
     */
  public static void main (String[] args){

    // Both lines read the same key through the same cached bundle, so the run prints "50000"
    // twice.
    System.out.println(GeneralBundle.getRBInstance().getString("MAX_LENGTH_RANGE"));
    System.out.println(GeneralBundle.getRBInstance().getString("MAX_LENGTH_RANGE"));

}

}
