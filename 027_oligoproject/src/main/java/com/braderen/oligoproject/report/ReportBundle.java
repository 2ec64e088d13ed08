package com.braderen.oligoproject.report;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
*
* Resource bundle for report package.  
*  
*/


public class ReportBundle extends ListResourceBundle
{
			
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.report.ReportBundle");
    
    /**
     * Key and value pairs for ListResourceBundle; keys must stay unique and match those passed to
     * getValue.
     */
    static final Object itsContents[][] = {
    				
		/******************************************************************************************
	     * 
	     * Static Text
	     *
	     ******************************************************************************************/
		{"DEFAULT_REPORT_FILE", "report"},		
		{"REPORT_DLG_TITLE", "Generate Report"},
		{"REPORT_PARAM_CHKBOX", "Search Parameters"},
		{"REPORT_RCOND_CHKBOX", "Reaction Conditions"},
		{"REPORT_AUTHOR", "Please enter at least two characters for author name."},
		{"REPORT_FILE_BORDERTITLE", "Report file"},
		{"REPORT_AUTHOR_NAME", "Author Name:"},
		{"REPORTFILE", "report.dat"},
		{"REPORT_EXTENSION1", "htm"},
		{"REPORT_EXTENSION2", "html"},
		{"REPORT_EXTN_DESCP", "HTML Files"}

	};
    /**
     * Returns the bundle.
     *
     * @return  The bundle
     */
    public static ResourceBundle getReportBundle()
	{
		return bundle;
	}
    /**
     * Returns the value for the key.
     *
     * @param   key     The key 
     * @return  The value
     */
    public static String getValue(String key)
	{
		// Throws MissingResourceException when the key is absent from the looked-up bundle.
		return bundle.getString(key);
	}
    
    
    /**
     * Gets the contents of the bundle
     * @return	contains the bundle.
     */
    @Override
    public Object[][] getContents()
    {
        return itsContents;
    }
    
    
    
}
