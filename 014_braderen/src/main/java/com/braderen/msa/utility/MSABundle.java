/*
 * Loads three resource bundles once, when the class initialises, and shares them as static fields:
 * messages, labels, and limits with file names.
 */
package com.braderen.msa.utility;

import java.util.ResourceBundle;

public class MSABundle {
    public static ResourceBundle MSG = ResourceBundle.getBundle("com.braderen.msa.MSA_Msg_Bundle");
    public static ResourceBundle LABEL = ResourceBundle.getBundle("com.braderen.msa.MSA_Label_Bundle");    
    public static ResourceBundle LIMITS_FILES = ResourceBundle.getBundle("com.braderen.msa.MSA_Limits_And_Files_Bundle");    
}
