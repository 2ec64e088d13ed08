/*
 * Extends the running JVM's class path (and, when OS_NAME is 1, replaces its library path) through
 * system properties, then, outside that case, renames a Java Web Start config file in the user's
 * home. set() always runs setProperties before the conditional renameConfigFile; the two share no
 * instance state and read only system properties and resource strings.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;

import java.io.File;
import java.util.HashMap;

/**
 *      This class sets the class path and also renames
 *      the Java Web Start config file.
 */

public class IUpdaterProperties
{
    private String itsJarPath = "";
    private HashMap itsProdHashMap;

    // The config file is not renamed when OS_NAME is 1.
    public void set()
    {
        setProperties();
        if (Application.OS_NAME != 1)
            renameConfigFile();
    }

    private void setProperties()
    {
        // path.separator is the platform's list delimiter (";" on Windows, ":" elsewhere) and goes
        // between each pair of appended class-path entries.
        String aPathSep = System.getProperty("path.separator");
        if (Application.OS_NAME == 1)
        {
            String aFileSep = System.getProperty("file.separator");
            String aHomePath = System.getProperty("user.home");
            String aLibPath = System.getProperty("user.dir");

            // With class path "a.jar", separator ":" and user.dir "/app", this yields
            // "a.jar:/app:.", and java.library.path becomes "/app".
            String aClassPath = new StringBuffer().append(System.getProperty("java.class.path")).
                                                   append(aPathSep).
                                                   append(aLibPath).
                                                   append(aPathSep).
                                                   append(".").
                                                   toString();

            System.setProperty("java.library.path",aLibPath);
            System.setProperty("java.class.path",aClassPath);
        }
        else
        {
            // Only the current directory "." is appended here; java.library.path is left
            // unchanged.
            String aClassPath = new StringBuffer().append(System.getProperty("java.class.path")).
                                                    append(aPathSep).
                                                    append(".").
                                                    toString();
            System.setProperty("java.class.path",aClassPath);
        }
    }

    private void renameConfigFile()
    {
        String aUserHome = System.getProperty("user.home");
        String aFileSep = System.getProperty("file.separator");

        // Both paths sit in the .javaws folder under user.home, with file names taken from the
        // RES_FILES keys TEMP_CFG_FILE and JWS_CFG_FILE.
        String aCfgFilePath = new StringBuffer().append(aUserHome).
                                                append(aFileSep).
                                                append(".javaws").
                                                append(aFileSep).
                                                append(IApplication.RES_FILES.getString("TEMP_CFG_FILE")).
                                                toString();

        String aRenamedPath = new StringBuffer().append(aUserHome).
                                                append(aFileSep).
                                                append(".javaws").
                                                append(aFileSep).
                                                append(IApplication.RES_FILES.getString("JWS_CFG_FILE")).
                                                toString();

        File aCfgFile = new File(aCfgFilePath);
        // When the source file is absent nothing happens, so a later call after a successful
        // rename does nothing.
        if (aCfgFile.exists())
        {
            aCfgFile.renameTo(new File(aRenamedPath));
        }
    }
}
