/*
 * A Swing file-chooser filter that shows directories and any file whose extension equals the
 * bundle's HTML_REPORT_EXTENSION value. Its description text sits in a static field that is shared
 * by every instance.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HtmlReportFileFilter extends FileFilter {

	private static String htmlFilterDescription = GeneralBundle
			.getValue("HTML_REPORT_FILE_FILTER");

	public HtmlReportFileFilter() {
	}

	@Override
	public boolean accept(File f) {
		// Directories pass so the user can navigate through them.
		if (f.isDirectory()) {
			return true;
		}

		String extension = getExtension(f);
		if (extension.equals(GeneralBundle.getValue("HTML_REPORT_EXTENSION"))) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getExtension(File f) {
		String ext = null;
		String filename = f.getName();
		// The extension is everything after the first dot, so a.b.html yields b.html and is
		// rejected. A name that starts with a dot yields an empty string.
		int i = filename.indexOf(".");

		if (i > 0) {
			ext = filename.substring(i + 1);
		}
		if (ext == null) {
			ext = "";
		}

		return ext;
	}

	/**
	 * Overrides the getDescription of the FileFilter class
	 */
	@Override
	public String getDescription() {
		String extensionString = "";
		return htmlFilterDescription + " (*."
				+ GeneralBundle.getValue("HTML_REPORT_EXTENSION") + ")";
	}

	/**
	 * @param filterDescription the htmlFilterDescription to set
	 */
	public static void setHtmlFilterDescription(String filterDescription) {
		HtmlReportFileFilter.htmlFilterDescription = filterDescription;
	}
}
