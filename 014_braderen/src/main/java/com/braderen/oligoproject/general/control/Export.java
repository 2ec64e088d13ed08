/*
 * Wraps one AbstractExporter, chosen from the export settings, and forwards rows to it for a
 * single export run. The constructor picks the exporter, sets the progress message and, by
 * default, writes the header. Callers then feed result sets or lists through the add and export
 * methods and finish with exportComplete, which closes the exporter and may open the written file.
 * Several methods cast the exporter to XlsExporter or TextFileExporter, so they only suit the
 * exporter that initExporter chose.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.q;
import com.braderen.neat.XlsExporter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.TextFileExporter;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JOptionPane;

public class Export {

	protected Component itsParent;

	protected AbstractExporter itsExporter;

	protected ExportOutputInfo itsExportOutputInfo;

	protected List itsHeaderList;

	protected ProgressBarModel itsPrgBarModel;
	
	/**
	 * Shared by every instance and changed only when app mode 107 picks a spreadsheet exporter;
	 * outside that mode it keeps its last value.
	 */
	public static boolean isXlsExporterSelected = true;

	public Export(Component aParent, ExportOutputInfo aExportOutputInfo, List aHeaderList,
			ProgressBarModel aPrgBarModel) throws IOException {

		this(aParent, aExportOutputInfo, aHeaderList, aPrgBarModel, true);
	}

	/**
	 * Pass callAddHeader false to write the header later through addExportHeader, for example with
	 * a different list.
	 */
	public Export(Component aParent, ExportOutputInfo aExportOutputInfo, List aHeaderList,
			ProgressBarModel aPrgBarModel, boolean callAddHeader) throws IOException {

		itsParent 			= aParent;
		itsExportOutputInfo = aExportOutputInfo;
		itsHeaderList 		= aHeaderList;
		itsPrgBarModel 		= aPrgBarModel;

		initExporter();
		
		itsPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));

		if(callAddHeader)
			addExportHeader(itsHeaderList);
	}


	public void addExportHeader(List Headerlst ){

		itsExporter.addExportHeader(Headerlst);

	}


	/**
	 * Export format 0 writes a single file; any other value writes one file per table. Of the
	 * spreadsheet names, only Excel in app mode 107 chooses XlsExporter, every other spreadsheet
	 * case chooses TextFileExporter, and any other program name chooses XMLExporter. The parent
	 * must be a TopFrame whenever a spreadsheet program is named, because of the cast below.
	 */
	protected void initExporter() throws IOException {

		boolean SEPARATE_FILE_PER_TABLE = false;

		if(itsExportOutputInfo.getExportFormat() != 0)
			SEPARATE_FILE_PER_TABLE = true;


		if (itsExportOutputInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))
				|| itsExportOutputInfo.getExportProgramName().equals(
						GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER"))){

			if(((TopFrame) itsParent).getApp().getAppMode() == 107){ 

				if(itsExportOutputInfo.getExportProgramName().equals( GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))){
					itsExporter = new XlsExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE, itsPrgBarModel);
					isXlsExporterSelected = true;
				}
				else{
					itsExporter = new TextFileExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE, itsPrgBarModel);
					isXlsExporterSelected = false;
				}

			}else{
				itsExporter = new TextFileExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE, itsPrgBarModel);
			}
		}else {
			itsExporter = new XMLExporter(itsExportOutputInfo, SEPARATE_FILE_PER_TABLE);
		}

		itsExporter.setWPlateInfoGenerator(new q(itsExportOutputInfo
				.getWellPlateInfo()));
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

	public void exportSortedResults(List aSortedList){

		itsExporter.exportSortedResults(aSortedList);
	}
	public void addContentToMap(ResultSet aResultSet){

		itsExporter.addContentToMap(aResultSet);
	}
	public void addSpliceContentToMap(ResultSet aResultSet){

		itsExporter.addSpliceContentToMap(aResultSet);
	}
	public void addSearchMsgToMap(ResultSet aResultSet){

		itsExporter.addSearchMsgToMap(aResultSet);
	}

	/**
	 * Add content to Map; the property index goes with each row (as the pp export passes the
	 * feature number).
	 */
	public void addContentToMap(ResultSet aResultSet, int currentPropIndex){

		itsExporter.addContentToMap(aResultSet, currentPropIndex);
	}

	/**
	 * Add returned search message to Map, with the property index as above.
	 */
	public void addSearchMsgToMap(ResultSet aResultSet, int currentPropIndex){

		itsExporter.addSearchMsgToMap(aResultSet, currentPropIndex);
	}

	public void exportProps(ResultSet aResultSet){

		itsExporter.addContent(aResultSet);
	}
	public void exportSearchMessage(ResultSet aResultSet){

		itsExporter.addSearchMessage(aResultSet);
	}
	/**
	 * Catches any exception, including the ClassCastException raised when the exporter isn't an
	 * XlsExporter, and only prints it.
	 */
	public void exportSearchMessageXls(ResultSet aResultSet){

		try{
			((XlsExporter)itsExporter).addSearchMessage(aResultSet);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void exportSearchMessage(List aBlastResultsList){

		itsExporter.addSearchMessage(aBlastResultsList);
	}
	public void exportSearchMessageXls(List aBlastResultsList){

		itsExporter.addSearchMessage(aBlastResultsList);
	}
	/**
	 * Closes the exporter before any launch so the file is complete on disk.
	 */
	public void exportComplete() throws IOException {
		
		itsExporter.close();

		if(itsExportOutputInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {

			LaunchApp appLauncher = new LaunchApp();	

			// When no application is associated with the file, the progress bar is finished before
			// the modal error dialog, so it does not keep running while the dialog waits.
			if(appLauncher.launchApplication(itsExportOutputInfo.getExportFile()).endsWith(LaunchApp.ERROR_IN_ASSOCIATION)) {
				itsPrgBarModel.setDone();

				JOptionPane.showMessageDialog(itsParent, itsExporter.getErrorMsg(),
						itsExporter.getErrorTitle(), JOptionPane.ERROR_MESSAGE);

			}
		}
		else{

			// Lowercasing with the English locale keeps the Linux check independent of the default
			// locale; on other systems nothing is launched.
			String operatingSystem = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);

			if(operatingSystem.startsWith("linux")){

				try {
					// Pass the file as its own argument so paths with spaces stay intact
					Runtime.getRuntime().exec(new String[] {"oocalc", String.valueOf(itsExportOutputInfo.getExportFile())});
				} catch (Exception e) {

					e.printStackTrace();

				}       	  
			}

		}

		// Runs on every path, so on the association error setDone is called twice.
		itsPrgBarModel.setDone();
	}

	public void exportProps(ResultSet aPropsResultSet, ResultSet aHairpinResultSet){
		itsExporter.addContent(aPropsResultSet, aHairpinResultSet);
	}
	
	/**
	 * Only valid when initExporter chose TextFileExporter.
	 */
	public void exportSearchResults(List aBlastResultsList){

		((TextFileExporter) itsExporter).exportSearchResults(aBlastResultsList);

	}

	/**
	 * Requires an XlsExporter; an IOException from writing the rows is printed and the call
	 * returns normally.
	 */
	public void exportSearchResults(List aBlastResultsList, int aStartRow, int aStopRow){

	try {

		((XlsExporter)itsExporter).exportSearchResults(aBlastResultsList, aStartRow, aStopRow);

	} catch (IOException e) {

		e.printStackTrace();
	}

	}
	
    /**
     * Same XlsExporter requirement and IOException handling as the ranged exportSearchResults.
     */
    public void writeDataXls(){
		
    	try {
    		((XlsExporter)itsExporter).writeData();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	
	public void exportLAMPProps(ResultSet aStemNLoopResultSet, List aStemNLoopRenamedColumnNameList, Map aExportProps) {
		itsExporter.addLAMPContent(aStemNLoopResultSet,aStemNLoopRenamedColumnNameList,aExportProps);
	}
}
