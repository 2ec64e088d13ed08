/*
 * A Swing file-chooser filter that accepts directories and files whose extension equals
 * reportExtension. Its description shows reportFilterDescription and reportResultExtension. All
 * three values start from GeneralBundle and sit in static fields, so the static setters change
 * every instance at once.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ReportFileFilter extends FileFilter {
	
	private static String reportResultExtension = GeneralBundle.getValue("REPORT_RESULT_EXTENSION");
	private static String reportExtension = GeneralBundle
			.getValue("REPORT_EXTENSION");
	
	private static String reportFilterDescription = GeneralBundle
			.getValue("REPORT_FILE_FILTER");

	public ReportFileFilter() {
	}
	
	public static void setReportExtension(String aReportExtension) {
		reportExtension = aReportExtension;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		String extension = getExtension(f);
		// Acceptance uses reportExtension, while getDescription shows reportResultExtension; each
		// has its own setter.
		if (extension.equals(reportExtension)) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getExtension(File f) {
		String ext = null;
		String filename = f.getName();
		// The extension is taken after the first dot, so a.b.rpt yields b.rpt.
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
		return reportFilterDescription + " (*" + reportResultExtension + ")";
	}

	/**
	 * @param reportResultExtension the reportResultExtension to set, without the leading dot
	 */
	public static void setReportResultExtension(String reportResultExtension) {
		// A dot is prepended, so passing xml makes the description end with (*.xml). The value
		// read from the bundle is used exactly as it is.
		ReportFileFilter.reportResultExtension = "." + reportResultExtension;
	}

	/**
	 * @param reportFilterDescription the reportFilterDescription to set
	 */
	public static void setReportFilterDescription(String reportFilterDescription) {
		ReportFileFilter.reportFilterDescription = reportFilterDescription;
	}
}
