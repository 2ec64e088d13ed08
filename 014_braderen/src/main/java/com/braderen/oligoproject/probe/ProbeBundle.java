package com.braderen.oligoproject.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Holds the probe screen labels as key/value pairs; keys not listed here are not found by this
 * bundle.
 */
public class ProbeBundle extends ListResourceBundle {
	//POPULATE LIST OF ALL NEEDED PROBE STUFF IN ONE FILE
	private static ResourceBundle itsResourceBundle = 
	ResourceBundle.getBundle("com.braderen.oligoproject.probe.ProbeBundle");
	static final Object[][] itsGenralContents = {
		
		/*DESIGNING PROBE TABS'  NAMES*/
		{"SEARCH_PARAMETERS", "Search parameters"},
		{"ADV_PROBE_BORDER", "Advanced probe design parameters"},
		/*PROBE-PRIMER ASSAY PANEL*/		
		{"PROBE_TYPE_LBL", "Probe Type:"},
		
		/*PROBE TYPES*/
		{"SEARCH_TYPE", "Probe Type"},
		{"SEARCH_JUNCTION_TYPE", "Junction probes"},
		{"SEARCH_SPANNING_TYPE", "Intraexon probes"},
		
	    /*PROBE LENGTH OPTION  NAME*/
	    {"PROBE_LENGHT_OPTION", "Design probes of length (in bp)"}
        };
	
	
	
	
	public static ResourceBundle getRBInstance(){
	return itsResourceBundle;	
	}
		
	public static String getValue(String theKey){
	// Throws MissingResourceException for a key not in the bundle.
	return itsResourceBundle.getString(theKey);	
	}
		
	public Object[][] getContents(){
	return itsGenralContents;	
	}
	public static void main(String args[]){
	}
}
