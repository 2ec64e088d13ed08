package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExportFileFilter extends FileFilter {

	private boolean useXls = true;
	/**
	 * Returns true if 'file's name's extension equals to input extension
	 * @param f input file
	 * @return returns true if file follows the filter condition
	 */
    public boolean accept(File f) {
        
    		if( useXls ){
			if (f.isDirectory())
				return true;
        	// Accepts only the OUTPUT_EXTENSION key, while the description shows
        	// OUTPUT_EXTENSION_XLS.
        	if (getExtension(f).equals(GeneralBundle.getValue("OUTPUT_EXTENSION") ))
				return true;
			else
				return false;
		}
    		else{
				if (f.isDirectory())
					return true;
				if (getExtension(f).equals(GeneralBundle.getValue("OUTPUT_EXTENSION_CSV") ))
					return true;
				else
					return false;
    		}
    }

	/**
	 * Gets extention of the file name
	 * @param f File f
	 * @return File name's extension without a "."
	 */
    public String getExtension(File f) {
    	
        String extension  = "";
		String s = f.getName();
		// Uses the first dot, so "a.tar.gz" gives "tar.gz"; a name that starts with a dot gives an
		// empty extension.
		int index = s.indexOf(".");
		if( index > 0 )
			extension = s.substring(index + 1);
		return extension;
    }
	/**
	 * Returns the string description of filter
	 * @return string description of filter
	 */
	public String getDescription() {
		
		String description = "";
		
		if( useXls ){
			description = GeneralBundle.getValue("EXPORT_FILE_FILTER") +" (*." + GeneralBundle.getValue("OUTPUT_EXTENSION_XLS") + ")";
		}
		else{
			description = GeneralBundle.getValue("EXPORT_FILE_FILTER") +" (*." + GeneralBundle.getValue("OUTPUT_EXTENSION_CSV") + ")";
		}
		return description;
	}

	public void setUseXls( boolean flag ){
		this.useXls = flag;
	}
	public boolean getUseXls(){
		return useXls;
	}
}
