/*
 * Supplies a one-entry resource bundle naming the RNAML parser class, and loads itself by its own
 * name so that lookup reads that entry.
 */
package com.braderen.common;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ParserBundle extends ListResourceBundle {
	
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.ParserBundle");
	
	public static ResourceBundle getBundle(){
		
		return bundle;
	}
	
	public static String lookup(String key){
		
		// Unknown keys make getString throw MissingResourceException.
		return bundle.getString(key);
	}	

	static final Object[][] contents = {
		{ "RNAML_PARSER", "com.braderen.common.tempstruct.control.RNAMLFileParser" }
	};
    
	@Override
	public Object[][] getContents(){
	
		return contents;
	}	    
}
