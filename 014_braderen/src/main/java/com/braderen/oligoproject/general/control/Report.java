/*
 * Builds a report file through an AbstractExporter, much like Export but always writing
 * spreadsheet output as text. The first two constructors take export settings and a header list.
 * The third builds an XMLExporter straight from a ReportInfo and leaves the export settings and
 * header unset. Callers add content through exportProps and exportSearchMessage and end with one
 * of the exportComplete methods, which close the exporter.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.q;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.utility.TextFileExporter;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JOptionPane;

public class Report {
	protected Component itsParent;

	protected AbstractExporter itsExporter;

	protected ExportOutputInfo itsExportOutputInfo;

	protected List itsHeaderList;

	protected ProgressBarModel itsPrgBarModel;

	public Report(Component aParent, ExportOutputInfo aExportOutputInfo, List aHeaderList,
			ProgressBarModel aPrgBarModel) throws IOException {

		this(aParent, aExportOutputInfo, aHeaderList, aPrgBarModel, true);
	}

	/**
	 * With callAddHeader false the header is not written here and can be added later through
	 * addExportHeader.
	 */
	public Report(Component aParent, ExportOutputInfo aExportOutputInfo, List aHeaderList,
			ProgressBarModel aPrgBarModel, boolean callAddHeader) throws IOException {

		itsParent = aParent;
		itsExportOutputInfo = aExportOutputInfo;
		itsHeaderList = aHeaderList;
		itsPrgBarModel = aPrgBarModel;

		initExporter();

		if(callAddHeader)
			addExportHeader(itsHeaderList);
	}
	
	public Report(Component aParent, ReportInfo aReportInfo, ProgressBarModel aPrgBarModel) throws IOException {

		itsParent = aParent;
		itsPrgBarModel = aPrgBarModel;

		initExporter(aReportInfo);
	}

	public void addExportHeader(List Headerlst ){

		itsExporter.addExportHeader(Headerlst);

	}


	/**
	 * Export format 0 gives a single file and any other value one file per table; both spreadsheet
	 * names map to TextFileExporter, and anything else maps to XMLExporter.
	 */
	protected void initExporter() throws IOException {

		boolean SEPARATE_FILE_PER_TABLE = false;

		if(itsExportOutputInfo.getExportFormat() != 0)
			SEPARATE_FILE_PER_TABLE = true;


		if (itsExportOutputInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))
				|| itsExportOutputInfo.getExportProgramName().equals(
						GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER"))){
				itsExporter = new TextFileExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE, itsPrgBarModel);

		}else{
			itsExporter = new XMLExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE);
		}

		itsExporter.setWPlateInfoGenerator(new q(itsExportOutputInfo.getWellPlateInfo()));
	}
	
	/**
	 * Separate files per table are off, and no well-plate generator is set on this path.
	 */
	protected void initExporter(ReportInfo aReportInfo) throws IOException {

		
			itsExporter = new XMLExporter(aReportInfo, false, itsPrgBarModel);

	}

	public ExportOutputInfo getExportOutputInfo(){
		return itsExportOutputInfo;
	}

	public AbstractExporter getExporter(){
		return itsExporter;
	}


	public List getHeaderStr(){
		return itsHeaderList;
	}


	public void exportProps(ResultSet aResultSet){

		itsExporter.addContent(aResultSet);
	}
	public void exportSearchMessage(ResultSet aResultSet){

		itsExporter.addSearchMessage(aResultSet);
	}

	public void exportSearchMessage(List aBlastResultsList){
		
		itsExporter.addSearchMessage(aBlastResultsList);
	}
	/**
	 * Reads itsExportOutputInfo, which only the first two constructors set. For Excel it opens the
	 * file and, if no application is associated, ends the progress bar before showing the error
	 * dialog.
	 */
	public void exportComplete() throws IOException {
		itsExporter.close();

		if(itsExportOutputInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {

			LaunchApp appLauncher = new LaunchApp();	

			if(appLauncher.launchApplication(itsExportOutputInfo.getExportFile()).endsWith(LaunchApp.ERROR_IN_ASSOCIATION)) {
				itsPrgBarModel.setDone();

				JOptionPane.showMessageDialog(itsParent, itsExporter.getErrorMsg(),
						itsExporter.getErrorTitle(), JOptionPane.ERROR_MESSAGE);

			}
		}
		
		itsPrgBarModel.setDone();
	}

	/**
	 * Closes the exporter and finishes the progress bar without launching anything or reading the
	 * export settings, so it also fits reports built from a ReportInfo.
	 */
	public void exportComplete(boolean reportBar) throws IOException {
		
		itsExporter.close();		
		itsPrgBarModel.setDone();
	}

}
