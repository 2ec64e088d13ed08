/*
 * A file chooser filter that shows directories and files whose extension exactly matches the one
 * given, and labels itself with the project type and that extension.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ProjectFileFilter extends FileFilter 
{
	 private String extension = "";
	 private String description = "";
	 public ProjectFileFilter(String theProjectType, String theExtension)
	 {
		 this.description = theProjectType;
		 this.extension = theExtension;
	 }

	 public boolean accept(File f)
	 {
        // Directories are accepted so the chooser can still browse into them.
        if(f.isDirectory())
        {
	          return true;
        }
        
        String ext = getExtension(f);
        // The match is case-sensitive, so "A.PRJ" fails a filter for "prj".
        if(ext.equals(extension))
        {
	        return true;
        }
        return false;
	 }
	 
	 public String getExtension(File f)
	 {
		 String ext = "";
	     String s = f.getName();
	     int i = s.lastIndexOf(".");
	     // A dot at index 0 (".cfg") or at the end ("name.") gives an empty extension, while
	     // "a.b.txt" gives "txt".
	     if (i > 0 &&  i < s.length() - 1) 
	     {
	    	 ext = s.substring(i+1);
	    	 return ext;
	     }
	     return ext;
	 }
	 
	 public String getDescription()
	 {
	      // With type "Oligo" and extension "opj" this reads "Oligo Projects (*.opj)".
	      return description + " Projects (*." + extension + ")";
	 }
}
