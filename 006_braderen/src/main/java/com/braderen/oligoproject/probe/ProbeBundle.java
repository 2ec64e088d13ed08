package com.braderen.oligoproject.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * 
 *  Bundle file contains all the probe's the GUI contents
 */


public class ProbeBundle extends ListResourceBundle {

    /**
     * Loaded once when the class initializes; getBundle resolves this same class by name, so both
     * lookups read the contents table below.
     */
    private static ResourceBundle bundle;
    
    static {
        bundle = ResourceBundle.getBundle("com.braderen.oligoproject.probe.ProbeBundle");
    }
	static final Object[][] contents = new Object[][] {
	// Probe search parameter GUI
	{"SEARCH_PARAMETERS","Search parameters"},
	 {"ADV_PROBE_BORDER","Advanced probe design parameters"},
	 {"PROBE_TYPE_LBL","Probe Type:"},
	 {"SEARCH_TYPE", "Probe Type"},
	 {"SEARCH_JUNCTION_TYPE","Junction probes"},
	 {"SEARCH_SPANNING_TYPE","Intraexon probes"},
	 {"PROBE_LENGHT_OPTION","Design probes of length (in bp)"}
	
	};

	/**
	 * Method returns the resource bundle
	 * @return	Resource bundle
	 */
	
	public static ResourceBundle getResourceBundle(){
		return bundle;
	}
	
	/**
	 * Method gets the value for a key
	 * @param key	string key
	 * @return		string value
	 */
	
	public static String getValue(String key){
		// Throws MissingResourceException for a key not in the table rather than returning null.
		return bundle.getString(key);
	}
	/**
	 * Called by ListResourceBundle to build the key/value map; each row is a {key, value} pair.
	 */
	public Object[][] getContents() {
		return contents;
	}

	public static void main(String args[]){
		
	}
}
