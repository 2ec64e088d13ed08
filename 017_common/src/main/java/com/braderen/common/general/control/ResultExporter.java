/*
 * Writes result rows as tab-separated lines to a PrintWriter, reading them from a JDBC ResultSet
 * or from a list of row lists. The progress variants advance the shared progress model by one
 * after each row. The output file and spreadsheet choice from the constructor are used only by
 * launchExcel, which opens that file once it has been written.
 */
package com.braderen.common.general.control;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.LaunchApp;

import java.io.File;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ResultExporter{
	
	public static final String TAB_DELIMITER = "\t";
	
	/**
	 * This format follows the default locale and is used only by writeResultSet. In an English
	 * locale, 1234.5 prints as "1,234.5".
	 */
	private NumberFormat numberFormat = NumberFormat.getInstance();;	
	private File outputFile;
	private String spreadsheetProgram="";
	private JFrame parentFrame;
	private ProgressBarModel progressModel;
	
	//Main constructor
	public ResultExporter(JFrame aParentFrame, File aOutputFile, 
			String aExcel, ProgressBarModel aProgressModel){
		
		parentFrame = aParentFrame;
		outputFile = aOutputFile;
		spreadsheetProgram = aExcel;

		progressModel = aProgressModel;
	}
	
	/**
	 * Opens the output file in Excel when Excel is the selected spreadsheet program
	 */
	public void launchExcel() {
		// Any program name other than the bundle's Excel value returns without launching. The name
		// must not be null, or equals throws.
		if(!spreadsheetProgram.equals(
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
			return;
		}
		//now open the excel application.
		LaunchApp launchApp = new LaunchApp();
    	String ret = launchApp.launchApplication(outputFile.getPath());	    	
    	// Progress is marked done before the dialog, so the progress display ends before the error
    	// is shown.
    	if (ret.equals("ERROR_IN_ASSOCIATION")){	    		
    		DefaultProgressBarModel pbModel = (DefaultProgressBarModel)progressModel;
    		pbModel.setDone();
    		JOptionPane.showMessageDialog(parentFrame,    		
    				(Application.PROD_INFO_HASHMAP.get("appTitle") + " " + GeneralBundle.getValue("EXCEL_NOT_FOUND")),
    				GeneralBundle.getValue("EXCEL_ERROR_TITLE"),    			
    				JOptionPane.ERROR_MESSAGE);
    	}
	}
	
	/**
	 * JDBC columns are 1-based. Every value is followed by a tab, so each line ends in a tab and
	 * then a newline. Numbers go through numberFormat and everything else through toString. Any
	 * exception is printed and ends the export, and rows already written stay in the writer.
	 */
	public void writeResultSet(PrintWriter aPw, ResultSet rs) {
		try {
			ResultSetMetaData metaData = rs.getMetaData();
			int columns = metaData.getColumnCount();
			String formattedValue = "";
			while (rs.next()) {
				Object row = new Object();

				for (int colIndex = 1; colIndex <= columns; colIndex++) { 
					Object colObj = rs.getObject(colIndex);
					if (colObj instanceof Number) {
						formattedValue = numberFormat.format(colObj);
					} else {
						formattedValue = colObj.toString();
					}
					aPw.print(formattedValue + "\t");

				}
				aPw.println();
			}
		} catch (Exception se) {            
			se.printStackTrace();
		}
	}
	
	/**
	 * Prints every value with toString and no number formatting. The progress model goes up by one
	 * after each finished line.
	 */
	public void writeResultSetWithProgress(PrintWriter aPw, ResultSet rs) {
		try {
			ResultSetMetaData metaData = rs.getMetaData();
			int columns = metaData.getColumnCount();
			while (rs.next()) {
				for (int colIndex = 1; colIndex <= columns; colIndex++) {					
					Object colObj = rs.getObject(colIndex);	
					aPw.print(colObj.toString() + TAB_DELIMITER);
				}				
				aPw.println();
				DefaultProgressBarModel pbModel = (DefaultProgressBarModel)progressModel;
				pbModel.updateCurrentValue(1);
			}
		} catch (Exception se) {            
			se.printStackTrace();
		}
	}
	
	/**
	 * Each element of aList must itself be a List of cells. String concatenation prints a null
	 * cell as "null". A failure is printed and stops the loop after the rows already written.
	 */
	public void writeListRows(PrintWriter aPw,  List aList) {
		try{
			int rowCount = aList.size();
			for(int rowIndex=0; rowIndex<rowCount; rowIndex++){
				List row = (List)aList.get(rowIndex);								
				int colCount = row.size();
				for(int colIndex=0; colIndex<colCount; colIndex++){  
					aPw.print(row.get(colIndex) + TAB_DELIMITER);					            		                  
				}
				aPw.println();
				DefaultProgressBarModel pbModel = (DefaultProgressBarModel)progressModel;
				pbModel.updateCurrentValue(1);				 
			}
		}catch(Exception e){
			e.printStackTrace();
		} 
	}
	
}
