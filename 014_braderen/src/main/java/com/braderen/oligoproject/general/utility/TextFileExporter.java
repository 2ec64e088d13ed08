/*
 * Writes query results to a tab-separated text file. Every cell is followed by a tab, so each line
 * ends with a trailing tab. Rows are written either straight from a ResultSet or list, or first
 * grouped into two sorted maps by addContentToMap, addSpliceContentToMap and addSearchMsgToMap and
 * then written by exportSortedResults in an order the caller supplies. When hasWellID is set, each
 * row starts with three well-location cells. Most writing loops stop when the inherited progress
 * bar model reports an interruption, and they advance it as they go. The writer is opened in the
 * constructor and must be released with close().
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.WellID;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents text exporter.
 */

public class TextFileExporter extends AbstractExporter{
	/*to form tab delimeted file */
    public static final String COL_SEPERATOR = "\t" ;
    /**
     * A running index that starts at 1 and is passed to itsWPInfoGenerator.a for rows whose well
     * prefix is built from a WellID. It is shared by both addContent methods, exportSearchResults
     * and addLAMPContent, so numbering carries on across calls on the same exporter. Prefixes
     * built from the no-argument a() calls never advance it.
     */
    private int itsWPlatePrimerCount = 1;
    
    /* new line separator*/
    public static final String LINE_SEPARATOR = "\n" ;
    
    /* PrintWriter to write to text file */
    private PrintWriter itsWriter ;
    /* carries information regarding exporting file */
    private ExportOutputInfo itsExportOutputInfo ;
    
    /**
     * Data rows grouped by the Integer read from column 1. Each value is a list of rows, and each
     * row is a list of cell values. Keys are kept sorted, but exportSortedResults reads them in
     * the order of its own argument list. Putting a key a second time replaces the earlier group.
     */
    private Map itsSeqDataMap = new TreeMap();
    /**
     * Error rows from addSearchMsgToMap, in the same layout as itsSeqDataMap. exportSortedResults
     * writes them after the data rows of the same key.
     */
    private Map itsSeqErrorMap = new TreeMap();

    /**
     * Class constructor.
     * 
     * @param anExportObjInfo
     *            exporting information model
     * @param hasWellID 
     *            whether plate well ids are written before each row
     * @param aPrgBarModel
     *            progress bar model updated while exporting
     * @throws IOException 
     *            if the export file cannot be opened for writing
     */
    public TextFileExporter(ExportOutputInfo anExportObjInfo, boolean hasWellID,ProgressBarModel aPrgBarModel) throws IOException {
        itsExportOutputInfo = anExportObjInfo ;
        this.hasWellID = hasWellID;
        this.itsPrgBarModel = aPrgBarModel;
		// Any existing file at the export path is deleted first, so the export always starts from
		// an empty file. If FileWriter cannot open the path, the IOException leaves the
		// constructor, so no exporter exists without an open writer.
		File aFile = new File(itsExportOutputInfo.getExportFile()) ;		
		if(aFile.exists()){
			aFile.delete();
		}		
		FileWriter aWriter = new FileWriter(aFile) ;
		// PrintWriter reports write failures through checkError rather than by throwing, and none
		// of the methods below call it.
		itsWriter = new PrintWriter(aWriter) ;
    }
    
    /**
     * Writes one header line, each entry followed by a tab. Each element is cast to String, so any
     * other type throws ClassCastException, which is not caught here.
     */
    public void addExportHeader(List aList){
        String aStr= ""; 
        for(Iterator iter = aList.iterator();iter.hasNext();){
            aStr = (String)iter.next();
            itsWriter.print(aStr+COL_SEPERATOR);
        }
        itsWriter.println();
    }        
    
    /**
     * Writes each row of the result set as a line of the text file.
     * 
     * @param aResultSet
     *            database result set
     */
    public void addContent(ResultSet aResultSet){
        // Any SQL or runtime failure is printed and swallowed. Lines written before the failure
        // stay in the file and the caller is not told.
        try {
            ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;            
           
            int aColCnt = aRsMetaData.getColumnCount() ;
            Object aObj ;
            String aData = "";
            String anAmplicon = null;
            // next() is evaluated before the interruption test, so an interruption stops the loop
            // after one more row has been read from the cursor but not written.
            while (aResultSet.next() && !itsPrgBarModel.isIntrupted()) {
                anAmplicon = null;
                if(hasWellID){                  
                    // Post-increment means the first prefixed row uses index 1, the next uses 2,
                    // and so on. The prefix is the plate, row and column cells of the WellID.
                    WellID aWellId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    aData = aWellId.getPlateId()+COL_SEPERATOR + aWellId.getRowNo() + COL_SEPERATOR + aWellId.getColNo() +COL_SEPERATOR;
                    itsWriter.print(aData);
                }
                aObj = new Object();
                // JDBC columns are 1-based, so the loop runs from 1 to the column count inclusive.
                for (int col = 1 ; col <= aColCnt ; col++) {
                    aObj = aResultSet.getObject(col) ;
                    // The null test comes before the name test. A null AMPLICON therefore gives an
                    // empty cell in its own position, while a non-null one is held back and moved
                    // to the end of the line.
                    if (aObj != null) {
                        if(!aRsMetaData.getColumnName(col).equalsIgnoreCase("AMPLICON")){
                            aData=SequenceUtil.formatValue(aObj);
                            itsWriter.print(aData + COL_SEPERATOR);
                        }else{
                            anAmplicon = aObj.toString();
                        }
                    } else {
                        aData = "";
                        itsWriter.print(aData + COL_SEPERATOR);
                    }                    
                }
                // Example: columns NAME, AMPLICON, TM with values p1, ACGT, 60 write p1, then the
                // formatted TM, then ACGT, each followed by a tab.
                if(anAmplicon!=null){
                    itsWriter.print(anAmplicon+COL_SEPERATOR);
                }
                itsWriter.println();
                // The progress bar advances by one step per written row.
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {e.printStackTrace(); }
    }
    
    /**
     * Same row loop as addContent, but every column, AMPLICON included, stays in result-set order.
     * The well prefix is three values from itsWPInfoGenerator.a() and leaves itsWPlatePrimerCount
     * unchanged.
     */
    public void addSearchMessage(ResultSet aResultSet){
        try {
            ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;
            int aColCnt = aRsMetaData.getColumnCount() ;
            
            Object aObj ;
            String aData = "";
            
            while (aResultSet.next() && !itsPrgBarModel.isIntrupted()) {
                if(hasWellID){                  
                	aData = itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR;
                	itsWriter.print(aData);
                }
                aObj = new Object();
                for (int col = 1 ; col <= aColCnt ; col++) {
                    aObj = aResultSet.getObject(col) ;
                    if (aObj!=null) {
                            aData=SequenceUtil.formatValue(aObj);
                    } else {
                        aData = "";
                    }
                    itsWriter.print(aData + COL_SEPERATOR);
                }
                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {e.printStackTrace(); }
    }

    /**
     * Each element of aStrList must be a List holding the cells of one line. There is no try block
     * here, so a null cell makes toString throw NullPointerException to the caller, and a non-List
     * element throws ClassCastException.
     */
    public void addSearchMessage(List aStrList) {

        String aStr = "";
        Iterator iter = aStrList.iterator();
        while (iter.hasNext() && !itsPrgBarModel.isIntrupted()) {
            if(hasWellID){                  
            	aStr = itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR;
            	itsWriter.print(aStr);
            }
            List aList = (List) iter.next() ;
            for(Iterator iterColData = aList.iterator();iterColData.hasNext();){

                aStr = iterColData.next().toString();
                
                itsWriter.print(aStr+COL_SEPERATOR);
            }
            itsWriter.println();
            itsPrgBarModel.updateCurrentValue(1);
          }        
    }

    /**
     * Flushing before closing makes sure buffered text reaches the file. Writes made through this
     * exporter after close are lost.
     */
    public void close() throws IOException {
        itsWriter.flush();
        itsWriter.close() ;
        
    }

    public String getErrorMsg() {
       return PApplication.APP_NAME +" "+MSGBundle.getValue("EXCEL_NOT_FOUND");
    }

    public String getErrorTitle() {
        return MSGBundle.getValue("EXCEL_ERROR_TITLE") ;
    }

	/**
	 * Must run after the map-filling methods. For each key, in list order, it writes that key's
	 * data group and then its error group. Keys with no group write nothing but still advance the
	 * progress bar, which moves one step per key rather than per row. Lookups use TreeMap ordering
	 * against the Integer keys stored by the map-filling methods, so the list elements should be
	 * Integers.
	 */
	public void exportSortedResults(List aSeqLis) {        
		try {			
			List aList = null;
			for(int i=0;i<aSeqLis.size() && !itsPrgBarModel.isIntrupted();i++){
				aList = (List)itsSeqDataMap.get(aSeqLis.get(i));
				if(aList!=null)
					exportSearchResults(aList);
				aList = (List)itsSeqErrorMap.get(aSeqLis.get(i));
				if(aList!=null)
					exportErrResults(aList);
				/* set Progress bar value */
	            itsPrgBarModel.updateCurrentValue(1);
			}  
		}catch (Exception anEx){anEx.printStackTrace();}
	}
	
	/**
	 * Writes one line per inner list, with a WellID prefix that advances itsWPlatePrimerCount. It
	 * neither checks for interruption nor updates progress; when it is called from
	 * exportSortedResults, that method handles both once per key.
	 */
	public void exportSearchResults(List aList) {
		
		String aData = "";
		 for(int i=0;i<aList.size();i++){
			 if(hasWellID){                  
                 WellID aWellId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                 aData = aWellId.getPlateId()+COL_SEPERATOR + aWellId.getRowNo() + COL_SEPERATOR + aWellId.getColNo() +COL_SEPERATOR;
                 itsWriter.print(aData);
             }
			 List aValLi = (List)aList.get(i);
			//Loop for getting columns				 			
            Object aObj = new Object();
            for (int col = 0 ; col < aValLi.size() ; col++) {
                aObj = aValLi.get(col) ;
                if (aObj!=null) {
                        aData=SequenceUtil.formatValue(aObj);
                } else {
                    aData = "";
                }
                itsWriter.print(aData + COL_SEPERATOR);
            }
			itsWriter.println();
		 }        
		
	}
	
	/**
	 * Same line writing as exportSearchResults, but the well prefix is three values from
	 * itsWPInfoGenerator.a() and the shared counter is left alone.
	 */
	private void exportErrResults(List aList) {
		
		String aData = "";
		 for(int i=0;i<aList.size();i++){
			 if(hasWellID){                  
             	aData = itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR + itsWPInfoGenerator.a() + COL_SEPERATOR;
             	itsWriter.print(aData);
             }
			 List aValLi = (List)aList.get(i);
			//Loop for getting columns				 			
            Object aObj = new Object();
            for (int col = 0 ; col < aValLi.size() ; col++) {
                aObj = aValLi.get(col) ;
                if (aObj!=null) {
                        aData=SequenceUtil.formatValue(aObj);
                } else {
                    aData = "";
                }
                itsWriter.print(aData + COL_SEPERATOR);
            }
			itsWriter.println();
		 }        
		
	}
	
	/**
	 * Groups consecutive rows that share the same column-1 value, so the result set must be
	 * ordered by column 1. Otherwise a key that reappears later replaces its earlier group. Column
	 * 1 itself is not stored. Example: rows (5,a), (5,b), (7,c) give 5 → [[a],[b]] and 7 → [[c]].
	 */
	public void addContentToMap(ResultSet aResultSet) {        
		try {			
			ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;
			int aColCnt = aRsMetaData.getColumnCount() ;
			Object aObj ;			
			Integer avKey = null;			
			List aValList = new ArrayList();
			
			while (aResultSet.next()) {
				List aList = new ArrayList();
				aObj = aResultSet.getObject(1) ;
				 // The first row seeds the key, so the comparison below matches and no empty group
				 // is stored for it.
				 if(avKey==null){
					 Integer aSeqId = new Integer(aResultSet.getInt(1));
					 avKey = aSeqId;
				 }	
				// A group change is detected by equals between getObject(1) and the Integer key,
				// so this relies on the driver returning Integer objects for column 1.
				if(!aObj.equals(avKey)){
					// The finished group is stored before a fresh list is started. The current row
					// then becomes the first row of the new key's group.
					itsSeqDataMap.put(avKey,aValList);
					Integer aSeqId = new Integer(aResultSet.getInt(1));
					
					avKey = aSeqId;
					
					aValList = new ArrayList();
				}				
				Object anAmplicon = null;
				for (int col = 2 ; col <= aColCnt ; col++) {
					if(!aRsMetaData.getColumnName(col).equalsIgnoreCase("AMPLICON")){
						//ColData
						Object aColObj = aResultSet.getObject(col) ;
						aList.add(aColObj);						
				    } else {
				       anAmplicon = aResultSet.getObject(col);
				    }
				}
				// A null AMPLICON value is left out entirely, so rows with and without one differ
				// in length by one cell. A non-null value is appended as the last cell.
				if(anAmplicon!=null){
					aList.add(anAmplicon);
				}
				aValList.add(aList);
			}
			
			// The last group is stored after the loop, because no later key change triggers its
			// put.
			itsSeqDataMap.put(avKey,aValList);  
		}catch (Exception anEx){anEx.printStackTrace();}
	}
	
	/**
     * Parse the query result.
     * 
     * @param aResultSet
     *            database result set
     */
    public void addSpliceContentToMap(ResultSet aResultSet){
        // Uses the same column-1 grouping as addContentToMap. In addition, each time JUNCTIONSTR
        // changes it inserts a one-cell heading row holding the junction string before the row
        // itself.
        try {
            ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;
            int aColCnt = aRsMetaData.getColumnCount() ;
            Object aObj ;
            Integer avKey = null;           
            List aValList = new ArrayList();
            
            String aJuncName = "";
            String aJuncStr = "";
            while(aResultSet.next()){
            	List aList = new ArrayList();
            	aObj = aResultSet.getObject(1) ;
            	// JUNCTIONSTR is read by name. If it lies in columns 2 onward, it also appears as
            	// an ordinary cell of the row.
            	aJuncStr = aResultSet.getString("JUNCTIONSTR");
				if(avKey==null){
					 Integer aSeqId = new Integer(aResultSet.getInt(1));
					 avKey = aSeqId;
				 }	
				// The key switch happens before the junction check, so a heading triggered by this
				// row lands in the new key's group.
				if(!aObj.equals(avKey)){
					itsSeqDataMap.put(avKey,aValList);
					Integer aSeqId = new Integer(aResultSet.getInt(1));					
					avKey = aSeqId;					
					aValList = new ArrayList();
				}
				// aJuncName starts empty and is not reset when the key changes. Example: rows
				// (1,J1), (1,J1), (1,J2) give group 1 as [J1], row1, row2, [J2], row3.
				if(!aJuncName.equals(aJuncStr)){
					List aJunStr = new ArrayList() ;
					aJuncName = aJuncStr;
					aJunStr.add(aJuncName);
					aValList.add(aJunStr);
				}
				Object anAmplicon = null;
				for (int col = 2 ; col <= aColCnt ; col++) {
					if(!aRsMetaData.getColumnName(col).equalsIgnoreCase("AMPLICON")){
						//ColData
						Object aColObj = aResultSet.getObject(col) ;
						aList.add(aColObj);						
				    } else {
				       anAmplicon = aResultSet.getObject(col);
				    }					
				}
				// code for exporting the amplicon
				if(anAmplicon!=null){
					aList.add(anAmplicon);
				}
				aValList.add(aList);
                  
               }
            itsSeqDataMap.put(avKey,aValList);  
        } catch (Exception e) {e.printStackTrace(); }
    }
    
    /**
     * Uses the same column-1 grouping, but fills itsSeqErrorMap and keeps every column from 2
     * onward in order, with no amplicon handling. Null cells stay as nulls, which exportErrResults
     * writes as empty cells.
     */
    public void addSearchMsgToMap(ResultSet aResultSet){
        try {
            ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;
            int aColCnt = aRsMetaData.getColumnCount() ;
            
            Object aObj ;
            
            Integer avKey = null;
            
            List aValList = new ArrayList();
            
            while (aResultSet.next() ) {
            	List aList = new ArrayList();
            	
            	aObj = aResultSet.getObject(1) ;           	
            	if(avKey==null){
					 Integer aSeqId = new Integer(aResultSet.getInt(1));
					 avKey = aSeqId;
				}	
				
				if(!aObj.equals(avKey)){
					itsSeqErrorMap.put(avKey,aValList);					
				
					Integer aSeqId = new Integer(aResultSet.getInt(1));
					avKey = aSeqId;
					
					aValList = new ArrayList();
				}
				
				for (int col = 2 ; col <= aColCnt ; col++) {
					Object aColObj = aResultSet.getObject(col) ;
					aList.add(aColObj);
			    }
				aValList.add(aList);
                
            }
            itsSeqErrorMap.put(avKey,aValList);
          
        } catch (Exception e) {e.printStackTrace(); }
    }
    
    /**
     * Writes each row of the first result set followed by the matching row
     * of the second result set to the text file.
     * 
     * @param aResultSet
     *            database result set
     * @param aAmpResultSet
     *            result set read in step with the first one
     */
    public void addContent(ResultSet aResultSet,ResultSet aAmpResultSet){
        // Reads both result sets in step and stops as soon as either has no more rows. Because the
        // first next() runs first, the first set can lose a row when the second set has already
        // ended.
        try {
            ResultSetMetaData aRsMetaData = aResultSet.getMetaData() ;
            int aColCnt = aRsMetaData.getColumnCount() ;
            Object aObj ;
            String aData = "";
            String anAmplicon = null;
            // Each pair writes two lines and advances the progress bar twice. Only the first line
            // gets a well prefix.
            while (aResultSet.next() && aAmpResultSet.next() && !itsPrgBarModel.isIntrupted()) {
            	anAmplicon = null;
                if(hasWellID){                  
                    WellID aWellId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    aData = aWellId.getPlateId()+COL_SEPERATOR + aWellId.getRowNo() + COL_SEPERATOR + aWellId.getColNo() +COL_SEPERATOR;
                    itsWriter.print(aData);
                }
                aObj = new Object();
                for (int col = 1 ; col <= aColCnt ; col++) {
                    aObj = aResultSet.getObject(col) ;
                    if (aObj != null) {
                        if(!aRsMetaData.getColumnName(col).equalsIgnoreCase("AMPLICON")){
                            aData=SequenceUtil.formatValue(aObj);
                            itsWriter.print(aData + COL_SEPERATOR);
                        }else{
                            anAmplicon = aObj.toString();
                        }
                    } else {
                        aData = "";
                        itsWriter.print(aData + COL_SEPERATOR);
                    }                    
                }
                if(anAmplicon!=null){
                    itsWriter.print(anAmplicon+COL_SEPERATOR);
                }
                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
                
                aObj = new Object();
                // The second row is read using the first set's column count and column names, so
                // it must have at least as many columns in the same layout.
                for (int col = 1 ; col <= aColCnt ; col++) {
                    aObj = aAmpResultSet.getObject(col) ;
                    if (aObj != null) {
                        if(!aRsMetaData.getColumnName(col).equalsIgnoreCase("AMPLICON")){
                            aData=SequenceUtil.formatValue(aObj);
                            itsWriter.print(aData + COL_SEPERATOR);
                        }else{
                            anAmplicon = aObj.toString();
                        }
                    } else {
                        aData = "";
                        itsWriter.print(aData + COL_SEPERATOR);
                    }                    
                }
                if(anAmplicon!=null){
                    itsWriter.print(anAmplicon+COL_SEPERATOR);
                }
                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {e.printStackTrace(); }
    }
    
    /**
     * Writes LAMP primer rows to the text file; FIP and BIP rows are built
     * from the collected primer sequences when the B1C row is reached.
     * @param aResultSet
     *            database result set
     * @param aColumnList
     *            exported column names
     * @param aColumnMap
     *            maps column keys to column names
     */
	public void addLAMPContent(ResultSet aResultSet, List aColumnList, Map aColumnMap) {

		try {
			// aColumnMap turns logical keys into the actual column and header names; these lookups
			// are used to recognise headers in aColumnList.
			String aLengthName 			= (String)aColumnMap.get("LENGTH");
			String aTmName 				= (String)aColumnMap.get("TM");
			String aRatingName 			= (String)aColumnMap.get("RATING");
			String aPosName 			= (String)aColumnMap.get("POS");
			String aGCPerName 			= (String)aColumnMap.get("GCPER");
			String aGCClampName 		= (String)aColumnMap.get("GCCLAMP");
			String aRunLengthName 		= (String)aColumnMap.get("RUNLENGTH");
			String aDG3EndName 			= (String)aColumnMap.get("DG3END");
			String aDimerDGIntrName 	= (String)aColumnMap.get("DIMERDGINTR");
			String aDimerBondIntrName	= (String)aColumnMap.get("DIMERBONDINTR");
			String aHPDGIntrName 		= (String)aColumnMap.get("HPDGINTR");
			String aHPBondIntrName 		= (String)aColumnMap.get("HPBONDINTR");
			String aDimerDG3EndName 	= (String)aColumnMap.get("DIMERDG3END");
			String aDimerBond3EndName	= (String)aColumnMap.get("DIMERBOND3END");
			String aHPDG3EndName 		= (String)aColumnMap.get("HPDG3END");
			String aHPBond3EndName 		= (String)aColumnMap.get("HPBOND3END");
			String aAmbiguousBasesName 	= (String)aColumnMap.get("AMBIGUOUSBASES");
			String aTaOptName 			= (String)aColumnMap.get("TAOPT");
			String aPrimerConcentrationName	= (String)aColumnMap.get("PRIMERCONCENTRATION");
			
			/* check have amplicon in list */
			boolean sAmpliconFlag 			= aColumnList.contains(aColumnMap.get("AMPLICON"));				
			// Amplicons are cached under a "seqNo,setNo" key, so the LAMP primer module is queried
			// only once per pair. The cache exists only when the export list contains the amplicon
			// column.
			Map aSeqAmpliconMap = null;
			String aOligoNames = null;
			if(sAmpliconFlag){				
				aSeqAmpliconMap = new HashMap();
				// Builds a quoted, comma-separated pair from the F2 and B2 labels, for example
				// 'x','y' for labels x and y.
				aOligoNames = "'"+MenuBundle.getValue("F2_LABEL")+"','"+MenuBundle.getValue("B2_LABEL")+"'";
			}
			// Counts rows from 1. Only the first row of the whole result set gets the
			// sequence-level accession, definition and length values.
			int sCounter = 1;
	    	// These buffers hold the formatted rows of F2, F1C, the two loop primers and B2, plus
	    	// the bases of F2, F1C and B2, until the B1C row arrives. They are only overwritten,
	    	// never cleared.
	    	String aF2Row = "";
	    	String aF1CRow = "";
	    	String aLoopFRow = "";
			String aLoopBRow = "";			
			String aB2Row = "";
			String aF2Seq = "";			
			String aF1CSeq = "";			
			String aB2Seq = "";
			
			while (aResultSet.next() && !itsPrgBarModel.isIntrupted()) {
				// Appending "" turns the mapped value into a String for the column lookup. A
				// missing key becomes the text "null".
				String aOligoName = aResultSet.getString(aColumnMap.get("OLIGONAME") + "");
				String aBases = aResultSet.getString(aColumnMap.get("SEQBASE") + "");				
				
				String avAmpKey = "";
				Object aSeqNo = "";
				Object aSetNo = "";
				// The amplicon is fetched only for rows whose oligo name is exactly "Product".
				// Example: sequence 12, set 3 gives the cache key "12,3".
				if(sAmpliconFlag && "Product".equals(aOligoName)){
					 aSeqNo = (Object)aResultSet.getObject(aColumnMap.get("SEQNO") + ""); 	
					 
					 aSetNo = (Object)aResultSet.getObject(aColumnMap.get("SETNO") + ""); 			
					 
					 avAmpKey = aSeqNo+","+aSetNo;
					 if(!aSeqAmpliconMap.containsKey(avAmpKey)){
					 	String aSeqBases = aResultSet.getString("BASES") ;
					 	aSeqAmpliconMap.put(avAmpKey,DBModuleFactory.getLAMPPrimerModule().getAmpliconBySequenceNo(aSeqNo,aSetNo,aOligoNames,aSeqBases));
				 	}
				}
				
				// The prefix is printed straight away for every row, including rows that are only
				// buffered and printed later.
				if(hasWellID){                  
                 WellID aWellId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                 String aWellData = aWellId.getPlateId()+COL_SEPERATOR + aWellId.getRowNo() + COL_SEPERATOR + aWellId.getColNo() +COL_SEPERATOR;
                 itsWriter.print(aWellData);
             	}
             	
				/* create StringBuffer to append all data for particular row  */
				StringBuffer aData = new StringBuffer();
				// Each export header yields one cell, in list order. A null header yields no cell
				// at all.
				for (int i = 0; i < aColumnList.size(); i++) {
					String aHeader = (String)aColumnList.get(i);
					Object aObj = null;
					String aColumnName = "";
					if(aHeader!=null){
						// Only Product rows get a value for the amplicon header, taken from the
						// cache. Other rows get an empty cell.
						if(aHeader.equalsIgnoreCase("AMPLICON")){							
							aColumnName = aHeader;
							if("Product".equals(aOligoName)){
								aObj = (Object)aSeqAmpliconMap.get(avAmpKey); 
							}
						}else{							
							// A header has three variants. The Pair/Prod form reads the measure
							// only on Product rows, the plain header reads it only on primer rows,
							// and the Both form reads it on every row. Length, TM and GC percent
							// below follow the same scheme.
							if("PairRating".equals(aHeader) || "BothRating".equals(aHeader) || aHeader.equals(aRatingName)){
								if("PairRating".equals(aHeader)){
									if("Product".equals(aOligoName)){
										aColumnName = (String)aColumnMap.get("RATING");
									}else{
										aColumnName = "";
									}
								}else{
									if(aRatingName.equals(aHeader)){
										if("Product".equals(aOligoName)){
											aColumnName = "";
										}else{
											aColumnName = (String)aColumnMap.get("RATING");
										}
									}else{
										aColumnName = (String)aColumnMap.get("RATING");
									}
								}
							}else if("BothLength".equals(aHeader) || "ProdLength".equals(aHeader) || aHeader.equals(aLengthName)){								
								if("ProdLength".equals(aHeader)){
									if("Product".equals(aOligoName)){
										aColumnName = (String)aColumnMap.get("LENGTH");
									}else{
										aColumnName = "";
									}
								}else{
									if(aLengthName.equals(aHeader)){
										if("Product".equals(aOligoName)){
											aColumnName = "";
										}else{
											aColumnName = (String)aColumnMap.get("LENGTH");
										}
									}else{
										aColumnName = (String)aColumnMap.get("LENGTH");
									}
								}
							}else if("BothTM".equals(aHeader) || "ProdTM".equals(aHeader) || aHeader.equals(aTmName)){
								if("ProdTM".equals(aHeader)){
									if("Product".equals(aOligoName)){
										aColumnName = (String)aColumnMap.get("TM");
									}else{
										aColumnName = "";
									}
								}else{
									if(aHeader.equals(aTmName)){
										if("Product".equals(aOligoName)){
											aColumnName = "";
										}else{
											aColumnName = (String)aColumnMap.get("TM");
										}
									}else{
										aColumnName = (String)aColumnMap.get("TM");
									}
								}
							}else if("BothGCPer".equals(aHeader) || "ProdGCPer".equals(aHeader) || aHeader.equals(aGCPerName)){
								if("ProdGCPer".equals(aHeader)){
									if("Product".equals(aOligoName)){
										aColumnName = (String)aColumnMap.get("GCPER");
									}else{
										aColumnName = "";
									}
								}else{
									if(aHeader.equals(aGCPerName)){
										if("Product".equals(aOligoName)){
											aColumnName = "";
										}else{
											aColumnName = (String)aColumnMap.get("GCPER");
										}
									}else{
										aColumnName = (String)aColumnMap.get("GCPER");
									}
								}
							}else if("Product".equals(aOligoName) && (
										aHeader.equals(aPosName) 			|| 
										aHeader.equals(aGCClampName)		|| 
										aHeader.equals(aRunLengthName)		|| 
										aHeader.equals(aDG3EndName)			|| 
										aHeader.equals(aDimerDGIntrName) 	|| 
										aHeader.equals(aDimerBondIntrName)	|| 
										aHeader.equals(aHPDGIntrName)		|| 
										aHeader.equals(aHPBondIntrName)		|| 
										aHeader.equals(aDimerDG3EndName)	|| 
										aHeader.equals(aDimerBond3EndName)	|| 
										aHeader.equals(aHPDG3EndName)		||
										aHeader.equals(aHPBond3EndName)		||
										aHeader.equals(aPrimerConcentrationName) )){

								// Product rows blank out measures that only apply to single
								// primers, such as position, clamp, run length, dimer and hairpin
								// values, and primer concentration.
								aColumnName = "";
								
							}else if(!"Product".equals(aOligoName)
									&& (aHeader.equals(aAmbiguousBasesName) || aHeader.equals(aTaOptName)) ){

								// Primer rows blank out the ambiguous-bases and optimal Ta
								// columns, which only Product rows carry.
								aColumnName = "";
								
							}else{
								// Any other header is used directly as the column name to read.
								aColumnName = aHeader;
							}					
							 
							/* for accession No. ,defination ,seqlength only first time data add */
							if( (aColumnName.equals("NSEQUENCE.ACCNNO") || aColumnName.equals("NSEQUENCE.DEFINITION") || aColumnName.equals("NSEQUENCE.SEQLENGTH")) && sCounter == 1){
								// On the first row, the qualified NSEQUENCE names are replaced by
								// the unqualified names passed to getObject. On later rows these
								// columns are blanked, so the values appear only once in the
								// export.
								if(aColumnName.equals("NSEQUENCE.ACCNNO")){
									aColumnName = "ACCNNO";
								}
								if(aColumnName.equals("NSEQUENCE.DEFINITION")){
									aColumnName = "DEFINITION";
								}
								if(aColumnName.equals("NSEQUENCE.SEQLENGTH")){
									aColumnName = "SEQLENGTH";
								}								
								
							}else if((aColumnName.equals("NSEQUENCE.ACCNNO") || aColumnName.equals("NSEQUENCE.DEFINITION") || aColumnName.equals("NSEQUENCE.SEQLENGTH")) && sCounter > 1){
								aColumnName = "";
							}
							
							// The sequence bases are always read through the unqualified BASES
							// name.
							if(aColumnName.equals("NSEQUENCE.BASES")){
								aColumnName = "BASES";    
							}	
							// An empty column name gives an empty cell without querying the result
							// set.
							if(!aColumnName.equals("")){
								aObj = (Object)aResultSet.getObject(aColumnName) ;
							}
						}							
						
						// Values are formatted by SequenceUtil, except an AMPLICON column, which
						// is written as its plain text.
						if (aObj != null) {                    	
				            if(!aColumnName.equalsIgnoreCase("AMPLICON")){
				                aColumnName=SequenceUtil.formatValue(aObj);
				            }else{
				            	aColumnName = aObj.toString();
				            }				                    
				                    
				        } else {
				        	aColumnName = "";				                   
				        }
						aData.append(aColumnName+COL_SEPERATOR);
					}					 	
				}				
				
				// F3, B3 and Product rows are written at once. A row whose name matches none of
				// the labels below is dropped, although its well prefix has already been printed.
				if(MenuBundle.getValue("F3_LABEL").equals(aOligoName) || MenuBundle.getValue("B3_LABEL").equals(aOligoName) || "Product".equals(aOligoName)){
					itsWriter.print(aData.toString());
					itsWriter.println();
		     	}else if(MenuBundle.getValue("F2_LABEL").equals(aOligoName)){
		     		// The F2, F1C and B2 rows keep both their row text and their bases, because
		     		// their bases are needed to build FIP and BIP. The loop rows keep only their
		     		// text.
		     		aF2Seq = aBases;
		     		aF2Row = aData.toString();
		     		
		     	}else if(MenuBundle.getValue("F1C_LABEL").equals(aOligoName)){
		     		aF1CSeq = aBases;
		     		aF1CRow = aData.toString();
		     	}else if(MenuBundle.getValue("LOOPF_LABEL").equals(aOligoName)){ /* loop f row */
		     		aLoopFRow = aData.toString();			     		
		     	}else if(MenuBundle.getValue("LOOPB_LABEL").equals(aOligoName)){ /* loop b row */
		     		aLoopBRow = aData.toString();			     		
		     		
		     	}else if(MenuBundle.getValue("B2_LABEL").equals(aOligoName)){
		     		aB2Seq = aBases;
		     		aB2Row = aData.toString();
		     	}else if(MenuBundle.getValue("B1C_LABEL").equals(aOligoName)){
		     		// BIP from B1C + B2 and FIP from F1C + F2 sequences
		     		String aValues = getExtraPrimers(aBases+aB2Seq,aColumnList,aColumnMap,MenuBundle.getValue("BIP_LABEL"));		     		
		     		String aValues1 = getExtraPrimers(aF1CSeq+aF2Seq,aColumnList,aColumnMap,MenuBundle.getValue("FIP_LABEL"));
		     		
		     		// The B1C row releases the whole set in the order FIP, BIP, LoopF, LoopB, F2,
		     		// F1C, B2, B1C, so the other rows of a set must come before its B1C row.
		     		// Example: B1C bases AC and B2 bases GT give BIP bases ACGT with length 4.
		     		// These lines end with a literal \n, while println uses the platform line
		     		// separator.
		     		itsWriter.print(aValues1+"\n"+aValues+"\n"+aLoopFRow+"\n"+aLoopBRow+"\n"+aF2Row+"\n"+aF1CRow+"\n"+aB2Row+"\n"+aData.toString()+"\n");
		     	}
				
				sCounter++;
				// An extra blank line after each Product row separates one primer set from the
				// next.
				if("Product".equals(aOligoName)){
					itsWriter.println();
		     	}
				
				itsPrgBarModel.updateCurrentValue(1);
			}
			
			// A final blank line ends the LAMP block, even when no rows were read.
			itsWriter.println();
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Builds the tab-separated cells of a FIP or BIP line that has no row of its own in the
	 * database. Only the name, bases, length and primer concentration cells are filled; every
	 * other header gets an empty cell, and no well prefix is written.
	 */
	public String getExtraPrimers(String aBases,List aColumnList, Map aColumnMap, String aType){
		StringBuffer aData = new StringBuffer();
		String sOligoName = aColumnMap.get("OLIGONAME") + "";
		String sSeqBase = aColumnMap.get("SEQBASE") + "";
		String sLength = aColumnMap.get("LENGTH") + "";
		String sPrimConc = (String)aColumnMap.get("PRIMERCONCENTRATION");
		
		for (int i = 0; i < aColumnList.size(); i++) {
			String aHeader = (String)aColumnList.get(i);
			String aColumnName = "";
			
			// Every header in the list gets a cell, a null header included, since
			// equalsIgnoreCase(null) is false. Example: headers name, bases and length with aBases
			// ACGTTTG and type label FIP give FIP, ACGTTTG, 7.
			if(sOligoName.equalsIgnoreCase(aHeader)){
				aColumnName = aType;				
			}else if(sSeqBase.equalsIgnoreCase(aHeader)){
				aColumnName = aBases;			
			}else if(sLength.equalsIgnoreCase(aHeader) || "BothLength".equals(aHeader)){
				aColumnName = aBases.length()+"";			
			}else if(sPrimConc.equalsIgnoreCase(aHeader)){
				aColumnName = SequenceUtils.primerConcentration(aBases)+"";			
			}				
			aData.append(aColumnName+COL_SEPERATOR);
		}
		
		return aData.toString();
	}
}
