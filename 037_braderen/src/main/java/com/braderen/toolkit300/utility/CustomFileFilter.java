package com.braderen.toolkit300.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Custom File Filter
 */
public class CustomFileFilter extends FileFilter 
{
	private String itsDesc;
	private String itsExtension;
	
	/**
	 * Constructor
	 */
	public CustomFileFilter()
	{
	}
	
	/**
	 * Constructor
	 * 
	 * @param theDesc Description
	 * @param theExtension Extension
	 */
	public  CustomFileFilter(String theDesc, String theExtension)
	{
			itsDesc = theDesc;
			itsExtension = theExtension;
	}
	
	/**
	 * Accepts directories and files with the filter's extension.
	 * 
	 * @param theFile File
	 * @return boolean True/False
	 */
	public boolean accept(File theFile)
	{
		// Directories are always accepted so the chooser can still browse into them.
		if(theFile.isDirectory())
			return true;
			
		String	aExtension = getExtension(theFile);
		
		// Comparison ignores case, so "DAT" matches an extension of "dat"; a file with no dot
		// yields "" and is rejected for any non-empty extension.
		if(aExtension.equalsIgnoreCase(itsExtension))
			return true;
		return false;
	}
	
	/**
	 * Gets the part of the file name after its first dot
	 * 
	 * @param theFile File
	 * @return String Extension
	 */
	private String	getExtension(File theFile)
	{
		String theFileName = theFile.getName();
		String aExtension = "";
		int aIndex;
		// Uses the first dot, so "a.tar.gz" yields "tar.gz" and a leading-dot name such as
		// ".profile" yields "".
		aIndex = theFileName.indexOf(".");
		if(aIndex > 0)
		{
			aExtension = theFileName.substring(aIndex+1);
		}
		return aExtension;
	}
	
	/**
	 * Gets the Description
	 * 
	 * @return String Description
	 */
	public String getDescription()
	{
		return itsDesc;
	}
	
	/**
	 * Sets the Description
	 * 
	 * @param theDesc Description
	 */
	public void setDescription(String theDesc)
	{
		itsDesc = theDesc;
	}
	
	/**
	 * Gets the Extension
	 * 
	 * @return String Extension
	 */
	public String getExtension()
	{
		return itsExtension;
	}
	
	/**
	 * Sets the Extension
	 * 
	 * @param theExtension Extension
	 */
	public void setExtension(String theExtension)
	{
		itsExtension = theExtension;
	}
}
