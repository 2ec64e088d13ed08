/*
 * Holds the primer, sequence and advanced print settings of an assay report, and saves the
 * advanced settings per project. setProjectPrintInfo builds a key from the project name and an id.
 * It loads the whole key-to-settings map from a serialized file in the data folder and picks the
 * saved entry or a fresh default. setAdvPrintParameters later puts new settings under that key and
 * rewrites the file. The map, key and project info are transient, so after deserialization
 * setProjectPrintInfo must run again before any setAdvPrintParameters call.
 */
package com.braderen.oligoproject.print.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class OligoAssayPrintParam implements PrintParameterSet,
		java.io.Serializable {

	static final long serialVersionUID = 6240493803854325287L;

	protected PrimerPrintParameters itsPrimerPrintParam;

	protected SequencePrintParameters itsSeqPrintParam;

	protected AdvPrintParameters itsAdvPrintParam;

	/**
	 * Key-to-settings map shared by the load in setProjectPrintInfo and the save in
	 * setAdvPrintParameters; it stays null until setProjectPrintInfo runs.
	 */
	protected transient HashMap itsPrjNameAdvPrintParamMap;

	protected transient String itsKey;

	protected transient ProjectPrintInfo itsProjectPrintInfo;

	private boolean isBlastParamToInclude = false;

	private int itsSearchParamToInclude = 39;
	
	
	
	/**
	 * Placeholder used for every default cell that prepareBlastSearchParams builds.
	 */
	final String NOT_AVAILABLE = "na";

	public abstract ReportInfo getReportInfo(int a_blastExcelFileIndex, boolean a_isBlastSearch);

	public abstract int getAssayName();

	public abstract Object getProbeParameters();

	public PrimerPrintParameters getPrimerParameters() {

		return itsPrimerPrintParam;
	}

	public SequencePrintParameters getSeqPrintParameters() {
		return itsSeqPrintParam;
	}

	public AdvPrintParameters getAdvancePrintParam() {
		return itsAdvPrintParam;
	}

	public void setProjectPrintInfo(
			ProjectPrintInfo a_projectInfo, String a_id){
		
		this.itsProjectPrintInfo = a_projectInfo;
		// The key joins the project name and the id directly, so project "P1" with id "A" gives
		// "P1A"; later saves store under this same key.
		itsKey = itsProjectPrintInfo.getProjectName() + a_id;
		

		// The file is read again on each call, so a missing or unreadable file simply gives an
		// empty map and default settings below.
		itsPrjNameAdvPrintParamMap = (HashMap) readPrjNameAdvPrintParamMap(FileBundle
						.getValue("ADVANCE_PRINT_PARAM"));

		if (itsPrjNameAdvPrintParamMap.containsKey(itsKey)) {
			
			itsAdvPrintParam = (AdvPrintParameters) 
					itsPrjNameAdvPrintParamMap.get(itsKey);
		} else {
			
			itsAdvPrintParam = new AdvPrintParameters();
		}

	}

	

	/**
	 * reads map file entries from hard disk.
	 * 
	 * @return map with data
	 */
	public Object readPrjNameAdvPrintParamMap(String a_fileName) {
		// Any failure to open or read the file leaves map null, and the check below turns that
		// into an empty HashMap, so callers never receive null.
		Object map = null;

		try {
			// The path is the working directory, then the folder named by DATA_FILES_FOLDER, then
			// the given file name, joined with the platform separator.
			ObjectInputStream ios = 
						new ObjectInputStream( new FileInputStream(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")						
					+ a_fileName ));
			
			map = ios.readObject();
			ios.close();
		} 
		catch (Exception ex) { }
		
		
		if(map == null) {
			map = new HashMap();
		}

		return map;
	}

	/**
	 * writes the given map to a file on disk.
	 */
	public void writePrjNameAdvPrintParamMap(Object a_map, String a_fileName) {

		try {
			// Uses the same path as readPrjNameAdvPrintParamMap, so the map written here is what
			// the next read returns; the file is replaced with the full map each time.
			ObjectOutputStream oos = 
				new ObjectOutputStream( new FileOutputStream(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ a_fileName ) );
			
			oos.writeObject(a_map);
			
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setAdvPrintParameters(AdvPrintParameters a_advPrintObj) {
		itsAdvPrintParam = a_advPrintObj;

		// Needs setProjectPrintInfo first, since until then the map is null and the key unset.
		itsPrjNameAdvPrintParamMap.put(itsKey, itsAdvPrintParam);

		writePrjNameAdvPrintParamMap(itsPrjNameAdvPrintParamMap, FileBundle
						.getValue("ADVANCE_PRINT_PARAM"));

	}

	

	/**
	 * prepares the report columns for BLAST search parameters: the column
	 * list, the display name list and the default value list.
	 * 
	 * @return HashMap
	 */
	public HashMap prepareBlastSearchParams() {

		// Only the TABLENAME entry is used; it prefixes each column, so a table named T gives
		// T.SEARCHTYPE.
		HashMap tableInfo = DataManager.getInstance().getTableInfo(
				1);
		String a_tableName = tableInfo.get("TABLENAME") + ".";

		HashMap columnMap = new HashMap();

		// 1 set....................................................col list
		List colList = new ArrayList();

		// The column, name and default lists are parallel: entry i of each describes the same
		// column, so all three keep nine entries in one order, stored under keys 47, 48 and 49.
		colList.add(a_tableName + "SEARCHTYPE");
		colList.add(a_tableName + "GENOMENAME");
		colList.add(a_tableName + "PROGRAM");
		colList.add(a_tableName + "DATABASE");
		colList.add(a_tableName + "EXPECT");
		colList.add(a_tableName + "ISFILTER");
		colList.add(a_tableName + "DESCRIPTION");
		colList.add(a_tableName + "ALIGNMENT");
		colList.add(a_tableName + "ISNCBIGI");

		// 1st entry....................................................col list
		columnMap.put(new Integer(47), colList);

		// 2nd set..................................................Name list
		List nameList = new ArrayList();

		String a_string = null;

		a_string = "Search Type";
		nameList.add(a_string);

		a_string = "Genome Name";
		nameList.add(a_string);

		a_string = "Program";
		nameList.add(a_string);

		a_string = "Database";
		nameList.add(a_string);

		a_string = "Expect";
		nameList.add(a_string);

		a_string = "Filter Checked";
		nameList.add(a_string);

		a_string = "Description";
		nameList.add(a_string);

		a_string = "Alignment";
		nameList.add(a_string);

		a_string = "NCBI GI Checked";
		nameList.add(a_string);

		
		// 2nd entry..................................................Name list
		columnMap.put(new Integer(48), nameList);

		// 3rd set..............................................Default list
		List defaultList = new ArrayList();

		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);
		defaultList.add(NOT_AVAILABLE);

		// 3rd entry..............................................Default list
		columnMap.put(new Integer(49), defaultList);

		return columnMap;
	}

	public void setSearchParamToInclude(int a_value) {
		itsSearchParamToInclude = a_value;
	}

	public int getSearchParamToInclude() {
		return itsSearchParamToInclude;
	}

	public void setIsBlastParamToInclude(boolean a_value) {
		isBlastParamToInclude = a_value;
	}

	public boolean getIsBlastParamToInclude() {
		return isBlastParamToInclude;

	}

}
