/*
 * Holds the sequence, primer and advanced print parameters for one assay. It stores the advanced
 * ones per project-and-assay key in a serialized map file in the data files folder.
 * setProjectPrintInfo must run before setAdvPrintParameters: it builds the key, loads the map from
 * the file and picks the stored AdvPrintParameters or a new one. setAdvPrintParameters then
 * updates the map and rewrites the whole file. The map, key and project info are transient, so
 * they are not kept when this object is serialized and must be set again afterwards.
 */
package com.braderen.oligoproject.print.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class
		OligoAssayPrintParam
	implements
		IOligoAssayPrintParam, Serializable
{

	/**
	 * Unit string used for every BLAST column in prepareBlastSearchParams.
	 */
	final String NOT_AVAILABLE = "na";
	/**
	 * Fixed stream version id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 6240493803854325287L;

	protected	AdvPrintParameters	itsAdvPrintParam;
	protected   SequencePrintParameters itsSeqPrintParam;
	protected   PrimerPrintParameters itsPrimerPrintParam;
	
	
	/*
	 * The advance print parameters will be persistent, and unlike others not come
	 * from the DB, and Project specific
	 * So it needs to be read/written accordingly
	 * Here HashMap with <Project Name,AdvPrintParam> key->val pair is used
	 */
	protected transient HashMap	itsPrjNameAdvPrintParamMap;
	//The Key will generally be Project Name + Task Name for which the OligoAssayPrintParam is created
	protected transient	String itsKey;
	/**
	 * The setter stores any int unchecked; the interface groups NO_PARAM with
	 * INCLUDE_CORRESPONDING_PARAM and INCLUDE_ALL_PARAM.
	 */
	private int itsSearchParamToInclude = this.NO_PARAM;
	private boolean isBlastParamToInclude = false;
	
	protected transient ProjectPrintInfo itsProjectPrintInfo;
	
	
	public PrimerPrintParameters getPrimerParameters()
	{
		return itsPrimerPrintParam;
	}

	public SequencePrintParameters getSeqPrintParameters()
	{
		return itsSeqPrintParam;
	}

	public AdvPrintParameters getAdvancePrintParam()
	{
		return itsAdvPrintParam;
	}	
	
	/**
	 * Each subclass returns an int code here, not a string.
	 */
	public abstract int getAssayName();
	public abstract ReportInfo getReportInfo(
						int sequenceNo,
						boolean includeSeq
					)	;
	public abstract Object getProbeParameters();

	/**
	 * The scorpion print parameters of the assay; null for assays without scorpions (the
	 * scorpion assay overrides it).
	 */
	public Object getScorpionParameters() {
		return null;
	}
	
	
	public void	setProjectPrintInfo( 
									ProjectPrintInfo aProjectPrintInfo,
									String assayName
								)
	{
		itsProjectPrintInfo = aProjectPrintInfo;
 		// aProjectPrintInfo must be non-null. The key joins the two names with no separator, e.g.
 		// project "P1" and assay "Taq" give "P1Taq".
 		itsKey = itsProjectPrintInfo.getProjectName() + assayName;
 		// The file is re-read on every call, so the map holds the latest saved state. The reader
 		// never returns null, because an unreadable file gives an empty map; a file holding a
 		// non-HashMap object fails this cast.
 		itsPrjNameAdvPrintParamMap = (HashMap) readPrjNameAdvPrintParamMap( 
 																FileBundle.getValue("ADVANCE_PRINT_PARAM")
 															);
                                                        
 		// A key with no stored entry gets a default AdvPrintParameters, which reaches the file
 		// only when setAdvPrintParameters runs.
 		if( itsPrjNameAdvPrintParamMap.containsKey( itsKey ))
 			itsAdvPrintParam = (AdvPrintParameters)itsPrjNameAdvPrintParamMap.get( itsKey );
 		else
 			itsAdvPrintParam = new AdvPrintParameters();
	}

	/**
	 * Builds the path as user.dir, then DATA_FILES_FOLDER, then aFileName, joined by the file
	 * separator, and deserializes one object from it. Every exception, such as a missing file or
	 * an unknown class, is swallowed, so callers cannot tell a missing file from an empty map.
	 */
	public Object readPrjNameAdvPrintParamMap( String aFileName )
	{
		Object aReadObj = null;
		
		try
		{
			ObjectInputStream in = new ObjectInputStream( 
					 new FileInputStream( System.getProperty("user.dir")
														+ System.getProperty("file.separator")
														+ FileBundle.getValue("DATA_FILES_FOLDER")
														+ System.getProperty("file.separator")		
														+ aFileName )
												);
			
			aReadObj = in.readObject();
			in.close();
		}
		catch (Exception ex )
		{
			// A missing or unreadable file yields an empty map below
		}
		
		// Also covers a file whose stored object was null.
		if( aReadObj == null )
			aReadObj = new HashMap();
		
		return aReadObj;
	}

	/**
	 * Writes obj as the whole file at the same path the reader uses, replacing earlier content for
	 * all projects. I/O errors are only printed, so the caller is not told that the save failed.
	 */
	public void writePrjNameAdvPrintParamMap( Object obj, String aFileName )
	{
		try
		{
	   		ObjectOutputStream out = new ObjectOutputStream( 
	   											new FileOutputStream(
	   														System.getProperty("user.dir")
															+ System.getProperty("file.separator")
															+ FileBundle.getValue("DATA_FILES_FOLDER")
															+ System.getProperty("file.separator")
															+ aFileName
														)
	   										);
			
			out.writeObject( obj );
			out.close();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}  	
	}


	/**
	 * setProjectPrintInfo must run first, because the map and key are set only there; before that,
	 * the put below throws NullPointerException.
	 */
	public void setAdvPrintParameters( AdvPrintParameters advPrintParam )
	{
		itsAdvPrintParam = advPrintParam;
		itsPrjNameAdvPrintParamMap.put(itsKey, itsAdvPrintParam);
		writePrjNameAdvPrintParamMap( itsPrjNameAdvPrintParamMap,  FileBundle.getValue("ADVANCE_PRINT_PARAM") );
	}
	
	/**
	 * Returns three parallel lists of nine entries, keyed by Integer codes. The i-th column,
	 * header and unit describe one field; e.g. index 5 pairs column TABLENAME.ISFILTER with header
	 * "Filter Checked" and unit "na".
	 */
	public HashMap prepareBlastSearchParams(){
		/**
		 * 	This hash map will look like
		 * The key (Integer) will be BLAST_PARAM_DB_COLS, BLAST_PARAM_HEADERS
		 * and BLAST_PARAM_UNITS
		 * and the values are lists of the DB columns, their headers and units
		*/
		HashMap blastParamHashMap=DBModuleFactory.getBlastParameterModule().getColNamesMap(1);
		
		// String concatenation turns a missing TABLENAME entry into the prefix "null.".
		String tableName=blastParamHashMap.get("TABLENAME")+".";
		HashMap returnHashMap = new HashMap();
		List listOfCols=new ArrayList();
		listOfCols.add(tableName+"SEARCHTYPE");
		listOfCols.add(tableName+"GENOMENAME");
		listOfCols.add(tableName+"PROGRAM");
		listOfCols.add(tableName+"DATABASE");
		listOfCols.add(tableName+"EXPECT");
		listOfCols.add(tableName+"ISFILTER");
		listOfCols.add(tableName+"DESCRIPTION");
		listOfCols.add(tableName+"ALIGNMENT");
		listOfCols.add(tableName+"ISNCBIGI");
		// A new column needs a header and a unit at the same index, or the three lists fall out of
		// step.
		returnHashMap.put(new Integer(IOligoAssayPrintParam.BLAST_PARAM_DB_COLS),listOfCols);
		
		List listOfHeaders = new ArrayList();
		listOfHeaders.add("Search Type");
		listOfHeaders.add("Genome Name");
		listOfHeaders.add("Program");
		listOfHeaders.add("Database");
		listOfHeaders.add("Expect");
		listOfHeaders.add("Filter Checked");
		listOfHeaders.add("Description");
		listOfHeaders.add("Alignment");
		listOfHeaders.add("NCBI GI Checked");
		returnHashMap.put( new Integer(IOligoAssayPrintParam.BLAST_PARAM_HEADERS), listOfHeaders);
		
		List listOfUnits= new ArrayList();
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		listOfUnits.add(this.NOT_AVAILABLE);
		returnHashMap.put(new Integer(IOligoAssayPrintParam.BLAST_PARAM_UNITS),listOfUnits);
		return returnHashMap;
	}
	
	public void setSearchParamToInclude(int searchParamToInclude){
		this.itsSearchParamToInclude=searchParamToInclude;
	}
	
	public int getSearchParamToInclude(){
		return this.itsSearchParamToInclude;
	}
	
	public void setIsBlastParamToInclude(boolean blastParamToInclude){
		isBlastParamToInclude=blastParamToInclude;
	}
	
	public boolean getIsBlastParamToInclude(){
		return this.isBlastParamToInclude;
	}
}
