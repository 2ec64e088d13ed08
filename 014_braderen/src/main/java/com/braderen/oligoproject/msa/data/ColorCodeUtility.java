/*
 * Keeps one shared MSAColorCode in memory and persists it to a serialized file in the data folder.
 * getColorCode loads the file on first use, writeMSAColorCode replaces the cached object and saves
 * it, and setColorCode only replaces the cached object without touching the file.
 */
package com.braderen.oligoproject.msa.data;

import com.braderen.oligoproject.FileBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ColorCodeUtility {
    private static String itsColorFile = System.getProperty("user.dir")+System.getProperty("file.separator")+
                                FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+
                                MSAGUIParam.COLORCODE_FILE;
    /**
     * Cached color code; null until the first get, write or set.
     */
    private static MSAColorCode itsMSAColorCode;

    /**
     * Never returns null: a missing, unreadable or mismatched file yields a new MSAColorCode
     * holding the default colors.
     */
    public static MSAColorCode readMSAColorCode() {
        MSAColorCode myColorCode = null;
        try {
            File colorFile = new File(itsColorFile);
            FileInputStream fis = new FileInputStream(colorFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            myColorCode = (MSAColorCode)ois.readObject();
        }catch(Exception e) {
            myColorCode = new MSAColorCode();
            return myColorCode;
        }
        return myColorCode;
    }

    public static void writeMSAColorCode(MSAColorCode msaColor) {
        // The cache is replaced before writing, so a failed write still changes the colors in use
        // for the rest of the session.
        itsMSAColorCode = msaColor;
        try {
            File colorFile = new File(itsColorFile);
            FileOutputStream fos = new FileOutputStream(colorFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(itsMSAColorCode);
            oos.flush();
            oos.close();
        }catch(Exception e) {
            // Write failures are printed and not rethrown, so callers get no signal that the file
            // was not saved.
            e.printStackTrace();
        }
    }

    public static MSAColorCode getColorCode() {
        // The file is read only while the cache is empty; later calls return the same object.
        if(itsMSAColorCode == null) itsMSAColorCode = readMSAColorCode();
        return itsMSAColorCode;
    }

    public static void setColorCode(MSAColorCode colorCode) {
        itsMSAColorCode = colorCode;
    }
}
