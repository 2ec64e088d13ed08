/*
 * Supplies UI strings as key/value pairs and keeps one shared bundle, loaded by this class's base
 * name, in a static field. getValue reads from that shared bundle.
 */
package com.braderen.oligoproject.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Localization resources.
 */
public class ProbeBundle extends ListResourceBundle
{

    /**
     * Loaded once at class initialisation for the default locale.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle
            ("com.braderen.oligoproject.probe.ProbeBundle");


    static final Object[][] CONTENTS =
    {
  {"SEARCH_PARAMETERS", "Search parameters"},
  {"ADV_PROBE_BORDER", "Advanced probe design parameters"},
  {"PROBE_TYPE_LBL", "Probe Type:"},

     };

    public static ResourceBundle getSharedBundle()
    {
        return bundle;
    }


    public static String getValue(String key)
    {
        // ResourceBundle.getString throws MissingResourceException for an unknown key.
        String value = bundle.getString(key);
        return value;
    }

    @Override
    public Object[][] getContents()
    {
        return CONTENTS;
    }

    public static void main(String[] args)
    {

    }
}
