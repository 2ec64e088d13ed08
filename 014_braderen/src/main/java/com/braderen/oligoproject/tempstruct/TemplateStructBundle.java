/*
 * Supplies a fixed table of key/value strings for the template structure search: dialog labels and
 * messages, a parameter file name, and the paths and file extensions used to build server
 * requests. The class loads itself as a bundle by its own name, so the static accessors return
 * values from the table that getContents provides.
 */
package com.braderen.oligoproject.tempstruct;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Bundle for Template Structure
 */
 public class TemplateStructBundle extends ListResourceBundle {

    /**
     * Loaded once when the class initializes; ResourceBundle.getBundle resolves the name to this
     * ListResourceBundle subclass and reads its contents.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.tempstruct.TemplateStructBundle");
    /**
     * Each row is a key followed by its String value.
     */
    static final Object[][] itsGenralContents = {

	    {"TEMPLATE_STRUCT_SEARCH_DLG_TITLE","Template Structure Search"},
	    {"ACCESSION_NO_LBL","Accession No:"},
	    {"RANGE_LBL","Sequence Range:"},
	    {"EMAIL_ADDRS_LBL","E-mail Address:"},
	    {"TO_LBL","to:"},
	    {"FOLDING_TEMPERATURE_LBL","Folding Temperature:"},
	    {"PARAMS_PANEL_TITLE","Search parameters"},
	    {"INVALID_SEQ_RANGE_MSG","The sequence range difference should be in between "},
	    {"INVALID_SEQ_RANGE_TITLE","Invalid Sequence Range"},
	    {"TEMPLATE_STRUCT_PARAM_FILE","templateStructSearch.dat"},
	    {"TEMPLATE_STRUCT_RESULT","Waiting for Template Structure search results..."},
	    {"TEMPLATE_STRUCT_LOAD_TITLE","Executing Template Structure Search..."},
	    {"QUIKFOLD_SERVER_BASE_ADDRESS","fold/servlet/com.braderen.tempstruct.services.TemplateStructServlet"},
	    {"CGI_NAME","/cgi-bin/quikfold-3.1.cgi"},
	    {"QUERY_EXTENSION","/results/mfoldq/"},
	    {"RNAML_FILE_EXTENSION",".rnaml"},
	    {"TEXT_FILE_EXTENSION",".out.html"},
	    {"LAUNCH_RES_CHKBOX_VAL","Launch result page after search"}

    };

    /**
     * @return ResouceBundle instance
     */
    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**
     * @param aKey key specified in properties file
     * @return get the value for particular key
     */
    public static String getValue(String aKey) {
        // An unknown key makes getString throw MissingResourceException instead of returning null.
        return itsResourceBundle.getString(aKey);
    }

    /**
     * @return resource bundle contents
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy.
        return itsGenralContents;
    }
}
