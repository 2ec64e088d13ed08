package com.braderen.oligoproject.general.utility;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files having one of the given extensions
 * (case is ignored).
 */
public class PCustomFileFilter extends FileFilter {

    private String[] itsExtensions;

    private String itsDescription;

    /**
     * @param anExtension  extension without the dot, e.g. "txt"
     * @param aDescription text shown in the chooser
     */
    public PCustomFileFilter(String anExtension, String aDescription) {
        this(new String[] { anExtension }, aDescription);
    }

    /**
     * @param anExtensions extensions without the dot, e.g. {"htm", "html"}
     * @param aDescription text shown in the chooser
     */
    public PCustomFileFilter(String[] anExtensions, String aDescription) {
        itsExtensions = anExtensions;
        itsDescription = aDescription;
    }

    public boolean accept(File aFile) {
        if (aFile.isDirectory())
            return true;
        String lName = aFile.getName().toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < itsExtensions.length; i++) {
            if (lName.endsWith("." + itsExtensions[i].toLowerCase(Locale.ENGLISH)))
                return true;
        }
        return false;
    }

    public String getDescription() {
        return itsDescription;
    }
}
