/*
 * Holds the resequencing module's English interface messages as a list resource bundle and offers
 * static lookups into them. A static initializer loads the bundle once, using this class's own
 * fully qualified name. The shared bundle field is therefore set before getBundle or getValue is
 * first called. Callers such as the probe analysis fetch their messages from it by key.
 */
package com.braderen.oligoproject.resequencing;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ResequencingBundle extends ListResourceBundle {
    private static ResourceBundle bundle;   
    static {
       bundle = ResourceBundle.getBundle("com.braderen.oligoproject.resequencing.ResequencingBundle");
    }
    
    static final Object[][] contents =
    {
    
        {"RESEQUENCING_SRCH_RGN", "Resequencing search region"},
        {"DESIGN_PROBE_LENGTH", "Design probes of length (in bp)"},
        {"SEARCH_PARAMETER", "Search parameters "},
        {"ERR_RESEQ_BASE_AMBIGOUS", "Probes are not designed for base(s) within repetitive regions."},
        {"ERR_SENSE_PROBE", " sense probe(s) and "},
        {"NO_PROBE_FOUND", "No probes found"},
        {"ERR_ANTISENSE_PROBE", " anti-sense probe(s) rejected"},
        {"RESEQ_BASE_IN_AVOID_REGION","Base to be resequenced falls in homology region."},
        {"RESEQ_BASE_AT", "Resequenced base at position "},
        {"SMALL_SEQ","Sequence length is shorter than minimum probe length."},
        {"STATUSBAR_PROBE_SEARCH","Searching for probes..."},
        {"EXPORTING_PROBE","Exporting probe results..."},
        {"READY","Ready"}
    };
    public ResequencingBundle() {
      super();
    }
    
    public static ResourceBundle getBundle() { return bundle; }
    
    /**
     * Looks up a message by key in the shared bundle; a key absent from the contents table makes
     * ResourceBundle throw MissingResourceException.
     */
    public static String getValue(String key){
        return bundle.getString(key);
    }
    @Override
    public Object[][] getContents() { return contents;}
}
