package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FileFilter used to show a specific set of file types.
 * In this case it is HTML files.<br><br>
 * 
 * This class extends  the FileFilter filter
 * class.<br><br>
 *
 *
 *@see    FileFilter
 */
public class HtmlReportFileFilter extends FileFilter {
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
    
		// The comparison is case sensitive, so an upper case extension is not accepted.
		if(extension.equals( GeneralBundle.getValue(
            							"HTML_REPORT_EXTENSION") )) {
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
		// The extension starts after the first dot, so "a.tar.html" gives "tar.html" and is
		// rejected; a leading dot or no dot yields an empty extension.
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

		desc = GeneralBundle.getValue("HTML_REPORT_FILE_FILTER") + 
				" (*." +
	GeneralBundle.getValue("HTML_REPORT_EXTENSION") +")";
    
		return desc;  
  
	}
  
}
