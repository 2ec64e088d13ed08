package com.braderen.oligoproject.general.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.WellPlateInfoWrapper;
import com.braderen.oligoproject.general.data.ExtendedExportData;
import com.braderen.oligoproject.general.utility.OligoReportWriter;
import com.braderen.oligoproject.general.utility.ReportExporter;
import com.braderen.oligoproject.general.utility.TabDelimitedExporter;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Wraps one ExportWriter and drives it; the writer's kind is fixed at construction by which
 * constructor is used, and every load, append and write call is passed straight to it.
 */
public class ExportWorker 
{
	protected Component owner;
	protected AbstractExporter exportWriter;
	protected ExportOutputInfo exportInfo;
	protected List dataList;
	protected SearchProgressModel progress;
	
	/**
	 * Constructor.  Creates the ExportWriter for the instance and
	 * loads the given data into it.
	 * @param g The owning Component
	 * @param exportInfo The export settings
	 * @param l The data to export
	 * @param progress The progress indicator to display
	 */

	public ExportWorker(Component g, ExportOutputInfo exportInfo, List l, SearchProgressModel progress) 
	{
		// Same as the five-argument constructor with load set to true, so the list is handed to
		// the writer at once.
		this(g, exportInfo, l, progress, true);
	}
	
	/**
	 * Constructor.  Creates the ExportWriter for the instance.
	 * @param g The owning Component
	 * @param exportInfo The export settings
	 * @param l The data to export
	 * @param progress The progress indicator to display
	 * @param load Whether the data is loaded into the writer right away
	 */

	public ExportWorker(Component g, ExportOutputInfo exportInfo, List l, SearchProgressModel progress, boolean load) 
	{
		owner = g;
		this.exportInfo = exportInfo;
		dataList = l;
		this.progress = progress;
		// initWriter reads exportInfo and progress, so both fields must be set before this call;
		// loading the records afterwards needs the writer it creates.
		initWriter();
		
		if (load)
			loadRecords(dataList);
	}
	
	/**
	 * Constructor.  Creates the ExportWriter for the given data.
	 * @param g The owning Component
	 * @param exportInfo The data to export
	 * @param progress The progress indicator to display
	 */

	public ExportWorker(Component g, ExtendedExportData exportInfo, SearchProgressModel progress) 
	{
		// This form and the next leave exportInfo and dataList null, so runExport cannot be used
		// on them (it reads exportInfo); call finishWriting instead.
		owner = g;
		this.progress = progress;
		
		initFromSource(exportInfo);
	}
	
	/**
	 * Constructor.  Creates the alternative ExportWriter for the given data.
	 * @param g The owning Component
	 * @param exportInfo The data to export
	 * @param progress The progress indicator to display
	 */

	public ExportWorker(Component g, ExtendedExportData exportInfo, SearchProgressModel progress, int DUMMY) 
	{
		owner = g;
		this.progress = progress;
		
		// The int argument only selects this overload and is otherwise unused; it picks a
		// ReportExporter instead of an OligoReportWriter.
		initFromSourceIndexed(exportInfo, DUMMY);
	}
	
	public void loadRecords(List l)
	{
		exportWriter.loadRecords(l);
	}
	
	/**
	 * Initializes the ExportWriter.
	 */
	
	protected void initWriter()
	{
		boolean shouldFormat = false;
		
		// Any export format other than 0 turns formatting on.
		if (exportInfo.getExportFormat() != 0)
			shouldFormat = true;
		
		// Only the two spreadsheet program names get the tab-delimited writer, which is also the
		// only one here given the progress indicator; every other name gets the report writer.
		if (exportInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")) ||
			exportInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER")))
		{
			exportWriter = new TabDelimitedExporter(exportInfo, 
					shouldFormat, progress);
		}
		else
			exportWriter = new OligoReportWriter(exportInfo, shouldFormat);

		// Applied to whichever writer was chosen above, so both kinds carry the well-plate info.
		exportWriter.setWellPlateInfo(new WellPlateInfoWrapper(exportInfo.getWellPlateInfo()));
	}
	
	protected void initFromSource(ExtendedExportData info)
	{
		exportWriter = new OligoReportWriter(info, false, progress);
	}
	
	protected void initFromSourceIndexed(ExtendedExportData info, int DUMMY)
	{
		exportWriter = new ReportExporter(info, false, progress);
	}
	
	/**
	 * Gets the ExportOutputInfo for this ExportWorker.
	 * @return the instance's ExportOutputInfo.
	 */
	
	public ExportOutputInfo getExportInfo()
	{
		return exportInfo;
	}
	
	/**
	 * Gets the ExportWriter for this ExportWorker.
	 * @return the instance's ExportWriter.
	 */
	
	public AbstractExporter getExportWriter()
	{
		return exportWriter;
	}
	
	/**
	 * Gets the data for this ExportWorker.
	 * @return The instance's data.
	 */
	
	public List getDataList()
	{
		return dataList;
	}
	
	/**
	 * Loads data from the given ResultSet.
	 * @param rs The ResultSet to load.
	 */
	
	public void loadResultSet(ResultSet rs)
	{
		exportWriter.loadResultSet(rs);
	}
	
	/**
	 * Appends data from the given ResultSet.
	 * @param rs The ResultSet to append.
	 */
	
	public void appendResultSet(ResultSet rs)
	{
		exportWriter.appendResultSet(rs);
	}
	
	/**
	 * Appends the given List to the data set.
	 * @param l The List to append.
	 */
	
	public void appendRecords(List l)
	{
		exportWriter.appendRecords(l);
	}
	
	/**
	 * Performs the export.
	 *
	 */
	
	public void runExport()
	{
		exportWriter.writeExport();
		 
		// Only the Excel choice opens the written file; the "other" spreadsheet choice is written
		// but not opened.
		if (exportInfo.getExportProgramName().equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")))
		{
			String response = new LaunchApp().
				launchApplication(exportInfo.getExportFile());
				
			// On an association error the progress is closed before the modal dialog so it does
			// not stay on screen behind it; setDone is then called a second time below.
			if (response.endsWith(LaunchApp.ERROR_IN_ASSOCIATION))
			{
				progress.setDone();
				
				JOptionPane.showMessageDialog(owner, exportWriter.getErrorMessage(), 
						exportWriter.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		
		progress.setDone();
	}
	
	/**
	 * Performs the export without opening the exported file.
	 */
	
	public void finishWriting(boolean DUMMY)
	{
		exportWriter.writeExport();
		progress.setDone();
	}
}
