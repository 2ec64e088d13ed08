package com.braderen.common.general;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class GeneralBundle extends ListResourceBundle {
	
	/**
	 * Loaded once when the class is initialised; every lookup goes through this shared instance.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    "com.braderen.common.general.GeneralBundle");
							
	/**
	 * Keys missing from this table, such as EXCEL_NOT_FOUND, make getString throw
	 * MissingResourceException unless another bundle supplies them.
	 */
	static final Object[][] itsGenralContents = {
		
	    /** Maximum length of the sequence - 50000 nucleotides long */
		{"MAX_LENGTH_RANGE", "50000"},
		
		//Possible extension for the exported file
		{"OUTPUT_EXTENSION_XLS", "xls"},
		{"OUTPUT_EXTENSION_CSV", "csv"},
		
		//Filter for Tab Delimited Text files
		{"EXPORT_FILE_FILTER", "Tab Delimited Text Files"},
		
		//default extension for exported file
		{"OUTPUT_EXTENSION", "xls"},
		
		//Default export file names
		{"DEFAULT_OUTPUT_FILE", "Output.xls"},		
		{"DEFAULT_CSV_OUTPUT_FILE", "Output.csv"},
		
		//Extension for exported result
		{"EXPORT_RESULT_EXTENSION", ".xls"},
		{"EXPORT_OTHER_RESULT_EXTENSION", ".csv"},
		
		//Upper corner and lower corner for UP and DN strands
		{"UP_CORNER1", "\u250C"},
		{"DOWN_CORNER1", "\u2514"},
		{"MID_BOND1", "\u2502"},		
		{"UP_CORNER2", "/"},
		{"DOWN_CORNER2", "\\"},
		{"MID_BOND2", "|"},
		
		//Spread sheet programs
		{"SPREADSHEET_PROGRAM_EXCEL", "Microsoft Excel"},
		{"SPREADSHEET_PROGRAM_OTHER", "Others"},
		
	};
	
	public GeneralBundle(){
		super();
	}
	
	public static ResourceBundle getRBInstance() {	
		return bundle;
	}	

	/**
	 * Throws MissingResourceException for an unknown key and NullPointerException for a null key.
	 */
	public static String getValue(String aKey) {
		return getRBInstance().getString(aKey);
	}	

	// Implementation of abstract method
	public Object[][] getContents() {
		return itsGenralContents;
	}
	
	public static void main(String[] args) {
		System.out.println(getRBInstance().getString("MAX_LENGTH_RANGE"));
		System.out.println(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
	}
}
