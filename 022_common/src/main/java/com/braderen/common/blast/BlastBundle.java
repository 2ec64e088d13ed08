/*
 * Supplies two fixed English messages for empty search results from a resource bundle that is
 * loaded once, under this class's own name, and read by key.
 */
package com.braderen.common.blast;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class BlastBundle extends ListResourceBundle {

    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.blast.BlastBundle");

    public static ResourceBundle getLoadedBundle() {
        return bundle;
    }

    public static String getValue(String key) {
        // Throws MissingResourceException for any key that is not in CONTENTS.
        return bundle.getString(key);
    }

    static final Object[][] CONTENTS = {
            {"NO_SIG_SIM_FOUND", "No significant similarity found."},
            {"NO_SIG_ALG_FOUND", "No significant alignments found."}
    };

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
