package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FileFilter used to show a specific set of file types.
 * In this case it is report files.<br><br>
 * 
 * This class extends  the FileFilter filter
 * class.<br><br>
 *
 *
 *@see    FileFilter
 */
public class ReportFileFilter extends FileFilter {


	/**
	 * Check to see if the file type is allowed or not.
	 * @param f file to be checked.
	 */
	public boolean accept(File f) {
    
		// Directories are always accepted so the chooser can still navigate into them.
		if(f.isDirectory()) {      
			return true;    
		}   
    
		String extension = getExtension(f);
    
		// Exact, case sensitive match with the bundle value.
		if(extension.equals( GeneralBundle.getValue("REPORT_EXTENSION") )) {
			
			return true;
			
		} else {
		
			return false;
		
		}

	}

	/**
	 * Get the file extension information.
	 * @param f file to be considered.
	 */
	public String getExtension(File f) {

		String ext = "";
		String s = f.getName();    
		// The extension starts after the first dot, so a name with several dots yields everything
		// after the first; no dot or a leading dot yields an empty extension.
		int i = s.indexOf(".");

		if(i > 0) {
			ext = s.substring(i+1);    
		}
 
		return ext;
  
	}
    

	/**
	 * Get file type description.
	 */
	public String getDescription() {

		String desc = "";

		desc = GeneralBundle.getValue("REPORT_FILE_FILTER") + 
			" (*." +
            GeneralBundle.getValue("REPORT_EXTENSION") +")";
    
		return desc;  
  
	}
  
}
