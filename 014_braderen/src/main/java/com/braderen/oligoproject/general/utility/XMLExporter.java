/*
 * Builds a JAXB report object tree for oligo search results, using one or two JDBC result sets and
 * the column, name and unit lists that a ReportInfo holds under fixed keys. createAppReportRoot
 * drives the work: it moves the first cursor to its first row, creates the ObjectFactory and the
 * AppReport root, fills the sections in a fixed order, and then validates the tree.
 * getDBValuesList reads one row's values as strings. It can divert the sequence-bases column into
 * itsSeqBases and record that column's position in itsIndexToRemove, which callers then use to
 * drop the matching name and unit entries. The second cursor is shared: createAndAddSeqObj may
 * advance it for FRET probes and flag that through isNextRSProcessed, and createAndAddProbeObj
 * continues from that position. The file-writer constructor, addContent and close serve the
 * AbstractExporter path.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.ReportRootType.AppReportType;
import com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType;
import com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType;
import com.braderen.app.report.ReportRootType.AppReportType.FooterType;
import com.braderen.app.report.ReportRootType.AppReportType.HeaderType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType;
import com.braderen.app.report.ReportRootType.AppReportType.ProbesType;
import com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType;
import com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType;
import com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType;
import com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType;
import com.braderen.app.report.ObjectFactory;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.data.OligoModel;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.manager.PrintManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Validator;

/**
 * Export the result in XML format.
 *
 */

public class XMLExporter extends AbstractExporter {

	public static final String COL_SEPERATOR = "\t";

   private ExportOutputInfo itsExportOutputInfo;
   /**
    * Opened only by the file-based constructor; close flushes and closes it, so the
    * ReportInfo-based instance must not reach close.
    */
   private PrintWriter itsWriter;
   private ObjectFactory objFactory;
   private AppReport						itsAppReport;
   private ReportInfo                       itsReportInfo;
   /**
    * Cursor positioned on the current result row by createAppReportRoot; every section reads its
    * values from this row.
    */
   private ResultSet itsRS;
   /**
    * Optional second cursor over the following probe rows; it may be null, and createAndAddSeqObj
    * and createAndAddProbeObj both move it forward, so its position is shared between them.
    */
   private ResultSet itsNextRS;
   
   /**
    * Position, within the column list last passed to getDBValuesList, of the column whose value
    * went to itsSeqBases instead of the returned list; -1 when none. Each getDBValuesList call
    * resets it, so a caller must test it right after the call whose columns it refers to.
    */
   private int itsIndexToRemove = -1;
   
   final String NOT_AVAILABLE = "na";
   final String SNP = "SNP";
   final String RC_HEADERS = "RC_HEADERS";
   final String RC_VALUES = "RC_VALUES";
   final String RC_UNITS = "RC_UNITS";
   final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
   final String S_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL";
   final String A_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL";
   
   /**
    * Key looked up in itsReportInfo to find the column that holds a probe's sequence bases.
    */
   String itsProbeDbColName = "PROBE_DB_COL";
   
   /**
    * Probe kind set by createAppReportRoot; "Beacon" and "FRET" select special handling, and null
    * makes createAndAddProbeObj add nothing.
    */
   String itsProbeTitle = null;
   
   /**
    * Value of the diverted sequence-bases column from the latest getDBValuesList call that found
    * one; used to build titles such as "Forward Primer - <bases>".
    */
   String itsSeqBases;
   
   /**
    * Set once createAndAddSeqObj has advanced itsNextRS to the row of a different FRET probe, so
    * createAndAddProbeObj uses that row without scanning again.
    */
   boolean isNextRSProcessed = false;
   
   /**
    * Values, column names and bases of the next FRET probe, captured by createAndAddSeqObj when
    * SNP is used, so createAndAddProbeObj can add that probe even though the cursor has already
    * moved past its row.
    */
   private List itsProbe3ColumnNameList;
	private List itsProbe3ValuesList;
	private String itsProbe3SeqBases;
	

   /**
    * Constructor.
    *
    * @param aExportOutputInfo
    */
   public XMLExporter (ExportOutputInfo aExportOutputInfo, boolean aHasWellID) throws IOException {
	   // File-based exporter: any existing export file is deleted and a new writer is opened over
	   // it; an IOException from opening the file reaches the caller.
	   itsExportOutputInfo = aExportOutputInfo;
	   hasWellID = aHasWellID;

      //Check whether the file already exisits, if so, delete it.
      File aFile = new File(itsExportOutputInfo.getExportFile());
      // Deleting first means the new FileWriter always starts from an empty file instead of
      // appending to or mixing with an earlier export.
      if (aFile.exists())
         aFile.delete();

      FileWriter aFileWriter = new FileWriter(aFile);
      itsWriter = new PrintWriter(aFileWriter);
   }


   /**
    * Report-building constructor: no writer is opened here, so this instance is used through
    * createAppReportRoot and getAppReport rather than through addContent or close.
    */
   public XMLExporter(ReportInfo itsReportInfo, boolean aHasWellID, ProgressBarModel aPrgBarModel) {
		this.itsReportInfo = itsReportInfo;
		hasWellID = aHasWellID;
		itsPrgBarModel = aPrgBarModel;
	}


	public void addExportHeader(List aColumnNames) {}

   /**
    * The result set is not read here; the call only flushes and closes the writer, and an
    * IOException is printed and not rethrown.
    */
   public void addContent(ResultSet aRS) {
      try {
         close();
      }
      catch (IOException aIOExp) {
         aIOExp.printStackTrace();
      }
   }

   public void addSearchMessage(ResultSet aRS) {}
   public void addSearchMessage(List aSearchMsg) {}

   public void close() throws IOException {
      itsWriter.flush();
      itsWriter.close();
   }

   public String getErrorMsg() {
      return "";
   }

   /**
    * Returns the bundle text stored under the title key that the call passes.
    */
   public String getErrorTitle() {
      return MSGBundle.getValue("EXCEL_ERROR_TITLE");
   }
   
   /**
    * Fills the Sequence section: the accession, definition and length columns of the current row,
    * the oligos from groups of four entries, an extra FRET oligo from the next cursor, and an SNP
    * feature when the ReportInfo holds one. Values are read from itsRS, not from aRS. Any
    * exception stops the building, but the possibly partial sequence object is still set on the
    * report below.
    */
   public void createAndAddSeqObj(List aColNameList, ResultSet aRS){
	   
	   AppReportType.SequenceType	sequence = null;
	   try {
		   sequence = objFactory.createReportRootTypeAppReportTypeSequenceType();
		   
		   String colVal;

		   for (int i = 0; i < aColNameList.size(); i++) {
			      // Entries look like "NSEQUENCE.ACCNNO"; only the part after the first dot is the
			      // result-set column name, while the full entry is compared below.
			      String colName = ((String)aColNameList.get(i)).substring(((String)aColNameList.get(i)).indexOf(".")+1);
			      Object aObj = itsRS.getObject(colName);
			      	      
			      if (aObj != null)
			    	  colVal = SequenceUtil.formatValue(aObj);
			      else
			    	  colVal = "";
			      
			      if(((String)aColNameList.get(i)).equals("NSEQUENCE.ACCNNO")) {
			    	  sequence.setAccessionNo(colVal);
			      }
			      else if(((String)aColNameList.get(i)).equals("NSEQUENCE.DEFINITION")){
			    	  // A definition longer than 75 characters is cut to its first 65 characters
			    	  // plus "...", so an 80-character text becomes 68 characters.
			    	  if (colVal.length() > 75)
			    		  colVal = colVal.substring(0, 65)+"...";
				      sequence.setDefinition(colVal);
			      }
			      else if(((String)aColNameList.get(i)).equals("NSEQUENCE.SEQLENGTH")){
			    	  sequence.setLength(colVal);
			      }
			}
		   
		   // The report-level length is read again from the SEQLENGTH column, independently of
		   // whether the column list contained NSEQUENCE.SEQLENGTH; it stays "" when the value is
		   // null.
		   String aColNamestr = "SEQLENGTH";
		   String seqLStr = "";
		      Object aObj = itsRS.getObject(aColNamestr);

		      if (aObj != null)
		    	  seqLStr = SequenceUtil.formatValue(aObj);
		      
		      itsAppReport.setSeqLength(seqLStr);
		      
		   AppReportType.SequenceType.OligosType oligoTypeList = objFactory.createReportRootTypeAppReportTypeSequenceTypeOligosType();
		   List oligolist = oligoTypeList.getOligo();
		   
		   // The list is read in groups of four entries: the sequence column, the start column,
		   // the length column, and a literal label used as the oligo type. The label is taken
		   // from the list itself, not read from the row.
		   List dbColNameList1 = itsReportInfo.getParamsList(OLIGO_DB_COL_NAMES);
		   
		   List oligoObjList = new ArrayList();
		   String probeTypeStr = null;
		   // Integer division drops a trailing incomplete group; a list of 10 entries yields 2
		   // oligos.
		   for (int i = 0; i < dbColNameList1.size()/4; i++) {
			   OligoModel oligoSeq = new OligoModel();
			      String colValStr = SequenceUtil.formatValue(itsRS.getObject((String)dbColNameList1.get((4*i))));
			      
			      // implemented for beacon properties.
			      if(itsProbeTitle != null && itsProbeTitle.equals("Beacon")) {
			    	  // For beacons the stored sequence is trimmed equally on both sides to the
			    	  // length column's value: a 30-base sequence with length 20 gives lc 5 and uc
			    	  // 25, so substring(5, 25) keeps 20 bases.
			    	  int oligoLength = colValStr.length();
			    	  int lc = (oligoLength - ((Integer)itsRS.getObject((String)dbColNameList1.get(4*i+2))).intValue()) / 2;
			    	  int uc = oligoLength - lc;
			    	  colValStr = colValStr.substring(lc, uc);
			      }
			      oligoSeq.setString(colValStr);
			      oligoSeq.setOligoStartPos((Integer)itsRS.getObject((String)dbColNameList1.get(4*i+1)));
			      // End position is start plus the length column, for example 100 + 20 = 120; the
			      // output length below is end minus start, so it equals the length column even
			      // when the sequence string is longer.
			      oligoSeq.setOligoEndPos(((Integer)itsRS.getObject((String)dbColNameList1.get(4*i+2))).intValue() + ((Integer)itsRS.getObject((String)dbColNameList1.get(4*i+1))).intValue());
			      oligoSeq.setOligoType((String)dbColNameList1.get(4*i+3));
			      // Remembers the last group labelled as a sense or antisense probe type, so the
			      // extra FRET oligo below can reuse that label.
			      if(((String)dbColNameList1.get(4*i+3)).equals("SENSE_PROBETYPE") || ((String)dbColNameList1.get(4*i+3)).equals("ANTISENSE_PROBETYPE")) {
			    	  probeTypeStr = (String)dbColNameList1.get(4*i+3);
			      }
			      
			      oligoObjList.add(oligoSeq);
				}
		   
		   
		   // For FRET probes the partner probe comes from itsNextRS: rows are skipped until one
		   // has a different PROBENO from the current row.
		   if(itsProbeTitle != null && itsProbeTitle.equals("FRET") && itsNextRS != null) {
			   String rowValStr = null;
			   
			   String nextRSStr = null;
			   
			   boolean flag = false;
			   
			   Object aObj1 = itsRS.getObject("PROBENO");
			   if (aObj1 != null)
				   rowValStr = SequenceUtil.formatValue(aObj1);
			   
			   while(itsNextRS.next()) {
				   aObj1 = itsNextRS.getObject("PROBENO");
				   if (aObj1 != null)
					   nextRSStr = SequenceUtil.formatValue(aObj1);
				   
				   // Stops at the first row whose PROBENO differs; when no row differs, the loop
				   // ends past the last row and flag stays false.
				   if(!rowValStr.equals(nextRSStr)) {
					   flag = true;
					   
					   	// With SNP data, the values of this differing row are captured now,
					   	// together with the bases that getDBValuesList put in itsSeqBases. The
					   	// cursor then moves one row further, so the oligo built below comes from
					   	// the row after it.
					   	if(itsReportInfo.isSNPUsed()){
							itsProbe3ColumnNameList = itsReportInfo.getParamsList(new Integer(4));
							itsProbe3ValuesList = getDBValuesList(itsNextRS, itsProbe3ColumnNameList, itsProbeDbColName);
							itsProbe3SeqBases = itsSeqBases;
							itsNextRS.next();
						}
			    	   break;
				   }
			   }
			   // Builds the extra oligo from the row where the cursor now stands and marks the
			   // cursor as already advanced for createAndAddProbeObj.
			   if(flag == true) {
				   aObj1 = itsNextRS.getObject("PROBENO");
				   if (aObj1 != null)
					   rowValStr = SequenceUtil.formatValue(aObj1);
				   OligoModel oligoModel = new OligoModel();
				   oligoModel.setString(SequenceUtil.formatValue(itsNextRS.getObject("SEQBASE")));
				   oligoModel.setOligoStartPos((Integer)itsNextRS.getObject("STARTPOS"));
				   oligoModel.setOligoEndPos(((Integer)itsNextRS.getObject("STARTPOS")).intValue() + ((Integer)itsNextRS.getObject("LENGTH")).intValue());
				   oligoModel.setOligoType(probeTypeStr);
				   oligoObjList.add(oligoModel);
				   isNextRSProcessed = true;
			   }
			   
		   }
		   
		   // Oligos are emitted in OligoModel's natural order, not in the order of the column
		   // groups.
		   Collections.sort(oligoObjList);
		   
		   for (int i = 0; i < oligoObjList.size(); i++) {
			   AppReportType.SequenceType.OligosType.OligoType	oligo = objFactory.createReportRootTypeAppReportTypeSequenceTypeOligosTypeOligoType();
			   oligo.setSequence(((OligoModel)oligoObjList.get(i)).getString());
			   oligo.setStartPosition(((OligoModel)oligoObjList.get(i)).getOligoStartPos()+"");
			   // Length is rebuilt from the stored end and start positions, for example 120 - 100
			   // = 20.
			   oligo.setLength((((OligoModel)oligoObjList.get(i)).getOligoEndPos() - ((OligoModel)oligoObjList.get(i)).getOligoStartPos())+"");
			   oligo.setName(((OligoModel)oligoObjList.get(i)).getOligoType());
			   oligolist.add(oligo);
		   }
		   
		   sequence.setOligos(oligoTypeList);
		   
		   // The feature section is added only when the ReportInfo holds an Snp object under
		   // "SNP"; its start position is the SNP location.
		   Snp snpObj = (Snp)itsReportInfo.getObj(SNP);
		   
		   if ( snpObj != null ) {
			   AppReportType.SequenceType.FeaturesType	featureTypeList = objFactory.createReportRootTypeAppReportTypeSequenceTypeFeaturesType();
			   List	featureList = featureTypeList.getFeature();
			   AppReportType.SequenceType.FeaturesType.FeatureType	feature = objFactory.createReportRootTypeAppReportTypeSequenceTypeFeaturesTypeFeatureType();
		    	feature.setEndPosition("321");
		    	feature.setName("SNP");
		    	feature.setQualifier("SNP");
		    	feature.setStartPosition(Integer.toString(snpObj.getSNPLocation()));
		    	featureList.add(feature);
		    	sequence.setFeatures(featureTypeList);
		   }
	   } catch (Exception e) {
		e.printStackTrace();
	}
	   // Outside the try, so the report gets the sequence object even after a failure partway, or
	   // null if the factory call itself failed.
	   itsAppReport.setSequence(sequence);
   }
   
   /**
    * Fills the Probes section. The first probe comes from the current row, and further probes come
    * from later rows of itsNextRS after the first change of probe. Probe search parameters are
    * added when their column list is present. The three list parameters are not used; values come
    * from the ReportInfo and the cursors.
    */
   public void createAndAddProbeObj(List aColNameList, List aColValList, List aColUnitList){
	   List dbColNameList1, dbValuesList,propertyNameList1,propertyNameList2,updatedPropNameList, updatedValuesList, dbColNameList2;
	   
	   // Without a probe title no Probes section is built at all.
	   if(itsProbeTitle == null) return;
	   
	   List dbValuesList3 = new ArrayList();
	   
	   // Key 4 holds the probe columns, and keys 8 and 9 the matching display names and units.
	   dbColNameList1 = itsReportInfo.getParamsList(new Integer(4));
	   dbValuesList = getDBValuesList(itsRS, dbColNameList1, itsProbeDbColName);
	   propertyNameList1 = itsReportInfo.getParamsList(new Integer(8));
	   propertyNameList2 = itsReportInfo.getParamsList(new Integer(9));
	   
	   // updatedPropNameList refers to the same list as propertyNameList1, so the removal below
	   // also changes it.
	   updatedPropNameList = propertyNameList1;
	   updatedValuesList = dbValuesList;
	   
	   // Replaces numeric type codes in the values with text labels and may drop the first value;
	   // see updateProbeTypeString.
	   updateProbeTypeString(dbColNameList1, dbValuesList);
	   AppReportType.ProbesType			probesType;
	   List	probeList;
	   // When the bases column was diverted, the names and units drop the entry one position
	   // before that column's index, so they stay aligned with the shortened value list.
	   if(itsIndexToRemove != -1) {
		   propertyNameList1.remove(itsIndexToRemove - 1);
		   propertyNameList2.remove(itsIndexToRemove - 1);
	   }
	   try {
		   probesType = objFactory.createReportRootTypeAppReportTypeProbesType();
		   
		   boolean flag = false;
		   probeList = probesType.getProbe();
		   
		   // flag records that the Probes section has content; the section is attached only if
		   // this block or the search parameters set it.
		   if(updatedPropNameList.size() > 0) {
			   flag = true;
			   ProbeType	probe = objFactory.createProbeType();
			   List propertyList = probe.getProperty();
			   // A diverted bases column means the title carries the probe's bases, for example
			   // "FRET - <bases>".
			   if(itsIndexToRemove != -1) {
				   probe.setTitle(itsProbeTitle + " - " + itsSeqBases);
			   } else {
				   probe.setTitle(itsProbeTitle);
			   }
			   fillPropertyType(propertyList, updatedPropNameList, updatedValuesList,null, propertyNameList2);
			   probeList.add(probe);
			   
			   boolean isMore = false;
			   // Decides whether itsNextRS holds more probes; with no second cursor only the first
			   // probe is added.
			   if (itsNextRS != null) {
		         // When createAndAddSeqObj already moved the cursor to the next FRET probe, that
		         // row is used directly; otherwise rows are skipped while their key matches the
		         // current row.
		         if (!isNextRSProcessed) {
		            String colVal1 = null;
		            String colVal2 = null;
		            
			    	  // FRET probes are grouped by PROBENO, and all other kinds by TYPE; the first
			    	  // row whose key differs starts the next probe.
			    	  if(itsProbeTitle.equals("FRET")){
		            Object	aObj1 = itsRS.getObject("PROBENO"); 
		            if (aObj1 != null)
		               colVal1 = SequenceUtil.formatValue(aObj1);
		            
			            while (itsNextRS.next()) {
					aObj1 = itsNextRS.getObject("PROBENO");
			
					if (aObj1 != null)
						  colVal2 = SequenceUtil.formatValue(aObj1);
					
					if (colVal1.equals(colVal2))
						continue;
					else {
						isMore = true;
						break;
					}
			    	}
			 }else {
				 Object	aObj3 = itsRS.getObject("TYPE"); 
		            if (aObj3 != null)
		               colVal1 = SequenceUtil.formatValue(aObj3);
		            
			            while (itsNextRS.next()) {
					aObj3 = itsNextRS.getObject("TYPE");
			
					if (aObj3 != null)
						  colVal2 = SequenceUtil.formatValue(aObj3);
					
					if (colVal1.equals(colVal2))
						continue;
					else {
						isMore = true;
						break;
					}
			    	}
			 }
		         }
		         else
		        	 isMore = true;
			   }
			   // isMore means the cursor stands on the first row of a different probe.
			   if ( isMore ) {
				   // Adds the FRET partner captured by createAndAddSeqObj first and records its
				   // values, so an identical row met in the loop below is not added twice.
				   if(itsProbeTitle.equals("FRET") && itsReportInfo.isSNPUsed()){
					   updateProbeTypeString(itsProbe3ColumnNameList, itsProbe3ValuesList);
					   dbValuesList3.add(itsProbe3ValuesList);
					   
					   ProbeType	probe1 = objFactory.createProbeType();
					   List propertyList1 = probe1.getProperty();
					   if(itsIndexToRemove != -1) {
						   probe1.setTitle(itsProbeTitle + " - " + itsProbe3SeqBases);
					   } else {
						   probe1.setTitle(itsProbeTitle);
					   }
					   fillPropertyType(propertyList1, updatedPropNameList, itsProbe3ValuesList,null, propertyNameList2);
					   
					   probeList.add(probe1);
				   }
				   // A do-while, because the current cursor row is already the first new probe and
				   // must be handled before next() moves on; every later row is also read.
				   do {
					   dbColNameList2 = itsReportInfo.getParamsList(new Integer(4));
					   List dbValuesList2 = getDBValuesList(itsNextRS, dbColNameList2, itsProbeDbColName);
					   updateProbeTypeString(dbColNameList2, dbValuesList2);
					   dbValuesList = dbValuesList2;
					   
					   // Rows with values equal element by element to an already added probe are
					   // skipped, so repeated rows give one probe each.
					   if(!dbValuesList3.contains(dbValuesList2)) {
						 dbValuesList3.add(dbValuesList2);
						 ProbeType	probe1 = objFactory.createProbeType();
						 List propertyList1 = probe1.getProperty();
						 // itsIndexToRemove and itsSeqBases now refer to the row just read from
						 // itsNextRS, so the title uses that row's bases.
						 if(itsIndexToRemove != -1) {
								probe1.setTitle(itsProbeTitle + " - " + itsSeqBases);
							}else {
								probe1.setTitle(itsProbeTitle);
							}
						 fillPropertyType(propertyList1, updatedPropNameList, dbValuesList,null, propertyNameList2);
						 
						 probeList.add(probe1);
					   }
					   
				   } while (itsNextRS.next());

				   dbValuesList3.add(updatedValuesList);
			   }
		   }
		   
	    	// Key 19 holds the probe search-parameter columns, and keys 20 and 21 their names and
	    	// units.
	    	List	searchParamList = itsReportInfo.getParamsList(new Integer(19));
	    	if ( searchParamList != null && searchParamList.size() > 0 ){ 
	    		flag = true;
	    		
	    		dbValuesList = getDBValuesList(itsRS, searchParamList, null);
		    	propertyNameList1 = itsReportInfo.getParamsList(new Integer(20));
		    	propertyNameList2 = itsReportInfo.getParamsList(new Integer(21));
		    	 if(itsIndexToRemove != -1) {
					   propertyNameList1.remove(itsIndexToRemove);
					   propertyNameList2.remove(itsIndexToRemove);
				   }
		    	
		    	AppReportType.ProbesType.SearchParametersType	searchParamterType = objFactory.createReportRootTypeAppReportTypeProbesTypeSearchParametersType();
		    	
		    	AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType	probeSearchParam = objFactory.createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
		    	probeSearchParam.setTitle("Probe Search Parameters");
		    	fillParameterType(probeSearchParam.getParameter(), propertyNameList1, dbValuesList, null, propertyNameList2);
		    	searchParamterType.setProbeSearchParams(probeSearchParam);
		    	
		    	probesType.setSearchParameters(searchParamterType);
		    }
	    	// The Probes section is set on the report only when it holds a probe or search
	    	// parameters.
	    	if ( flag ) 
	    		itsAppReport.setProbes(probesType);
	   } catch (Exception e) {
			e.printStackTrace();
		}
	   
   }
   
   /**
    * Copies author, title, project name and accession number from the header prepared by the
    * ProjectPrintInfo that the ReportInfo holds under key 46; any failure is printed and leaves
    * the header unset.
    */
   public void createAndAddHeaderObj() {
	   try {
		   AppReportType.HeaderType	header = objFactory.createReportRootTypeAppReportTypeHeaderType();
		   
		   ProjectPrintInfo projPrintObj = (ProjectPrintInfo)itsReportInfo.getObj(new Integer(46));
		   PrintReportHeader	reportHeaderObj = projPrintObj.prepareReportHeader();
		   header.setAuthor(reportHeaderObj.getAuthor());
		   header.setReportTitle(reportHeaderObj.getReportTitle());
		   header.setProjectName(reportHeaderObj.getProjectName());
		   header.setSeqAccNo(reportHeaderObj.getSeqAccNo());
		   
		   itsAppReport.setHeader(header);
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Footer fields come from the same ProjectPrintInfo; the footer's company tag takes the app tag
    * of the prepared footer.
    */
   public void createAndAddFooterObj() {
	   try {
		   AppReportType.FooterType	footer = objFactory.createReportRootTypeAppReportTypeFooterType();
		   ProjectPrintInfo projPrintObj = (ProjectPrintInfo)itsReportInfo.getObj(new Integer(46));
		   PrintReportFooter	reportFooterObj = projPrintObj.prepareReportFooter();
		   footer.setCompanyTag(reportFooterObj.getAppTag());
		   footer.setDate(reportFooterObj.getDate());
		   itsAppReport.setFooter(footer);
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   public void createAndAddReportCommentsObj() {
	   try {
		   ProjectPrintInfo projPrintObj = (ProjectPrintInfo)itsReportInfo.getObj(new Integer(46));
		   String comments = projPrintObj.getComments();
		   itsAppReport.setReportComments(comments);
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * The page format is always the fixed text "LandScape".
    */
   public void createAndAddPageFormatObj() {
	   try {
		   itsAppReport.setPageFormat("LandScape");
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Builds the reaction-conditions block from parallel lists supplied by the caller; names,
    * values and units are matched by position.
    */
   public void createAndAddSearchParamObj(List aColNameList, List aColValList, List aColUnitList){
	   try {
		   AppReportType.SearchParametersType	searchParamObj = objFactory.createReportRootTypeAppReportTypeSearchParametersType();
		   AppReportType.SearchParametersType.ReactionConditionsType	reactionCondObj = objFactory.createReportRootTypeAppReportTypeSearchParametersTypeReactionConditionsType();
		   reactionCondObj.setTitle("Reaction Conditions");
		   fillParameterType(reactionCondObj.getParameter(), aColNameList, aColValList, null, aColUnitList);
		   
		   searchParamObj.setReactionConditions(reactionCondObj);
		   itsAppReport.setSearchParameters(searchParamObj);
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Fills the primer-pair section: amplicon properties, a sense and an antisense primer, and five
    * groups of search parameters, each from its own column, name and unit keys. The parameter
    * groups are attached only when the advanced-product columns (key 34) are present. On success
    * one PrimerPairs entry is appended, so each call adds another entry.
    */
   public void createAndAddPrimerPairObj(List aColNameList, List aColValList, List aColUnitList){
		try {
			boolean flag = false;
			boolean createPrimerPairTypeObj = false;
			
			AppReportType.PrimerPairsType			pprimerPairType = objFactory.createReportRootTypeAppReportTypePrimerPairsType();
			AppReportType.PrimerPairsType.PrimerPairType	primerPair = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairType();
			
			primerPair.setDescription("PrimerPairDescription");
			
			
			// Amplicon columns are under key 12, with names and units under keys 15 and 18.
			List amp_DB_ColNames = itsReportInfo.getParamsList(new Integer(12));
			if ( amp_DB_ColNames != null && amp_DB_ColNames.size() > 0) {
				createPrimerPairTypeObj = true;
				List dbValues = getDBValuesList(itsRS, amp_DB_ColNames, null);
				List propNames = itsReportInfo.getParamsList(new Integer(15));
				List propUnits = itsReportInfo.getParamsList(new Integer(18));
				
				AppReportType.PrimerPairsType.PrimerPairType.AmpliconType	ampliconObj = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType();
				
				ampliconObj.setTitle("Amplicon");
				List amplProperties = ampliconObj.getProperty();
				
				if(itsIndexToRemove != -1) {
					propNames.remove(itsIndexToRemove);
					propUnits.remove(itsIndexToRemove);
				}
				
				fillPropertyType(amplProperties, propNames, dbValues, null, propUnits);
		
				primerPair.setAmplicon(ampliconObj);
			}
			
			// Sense primer columns are under key 10, with names and units under keys 14 and 17;
			// the antisense primer uses keys 11, 13 and 16.
			List millbs_DB_ColNames = itsReportInfo.getParamsList(new Integer(10));
			
			if (millbs_DB_ColNames != null && millbs_DB_ColNames.size() > 0) {
				createPrimerPairTypeObj = true;
				List	primerList = primerPair.getPrimer();
				PrimerType	primer = objFactory.createPrimerType();
				List	properties = primer.getProperty();
				// Passing S_PRIMER_DB_COL lets the primer's bases column be diverted into
				// itsSeqBases for the title below.
				List dbValuesList =  getDBValuesList(itsRS, millbs_DB_ColNames, S_PRIMER_DB_COL);
				List	properyNames = itsReportInfo.getParamsList(new Integer(14));
				List	units = itsReportInfo.getParamsList(new Integer(17));
				if(itsIndexToRemove != -1) {
					properyNames.remove(itsIndexToRemove);
					units.remove(itsIndexToRemove);
					primer.setTitle("Forward Primer" + " - " + itsSeqBases);
				}
				// With no sense names, the primer pair is not attached at all, even when an
				// amplicon was built above.
				if(properyNames.size() < 1)
					createPrimerPairTypeObj = false;
				else{
					fillPropertyType(properties, properyNames, dbValuesList, null, units);
					
					primerList.add(primer);
					
					//Anti Sense
					primer = objFactory.createPrimerType();
					properties = primer.getProperty();
					// This call resets itsIndexToRemove for the antisense columns, so the check
					// below refers to them and not to the sense columns.
					List dbValuesList2 = getDBValuesList(itsRS, itsReportInfo.getParamsList(new Integer(11)), A_PRIMER_DB_COL);
					properyNames = itsReportInfo.getParamsList(new Integer(13));
					units = itsReportInfo.getParamsList(new Integer(16));
					if(itsIndexToRemove != -1) {
						properyNames.remove(itsIndexToRemove);
						units.remove(itsIndexToRemove);
						primer.setTitle("Reverse Primer" + " - " + itsSeqBases);
					}
					fillPropertyType(properties, properyNames, dbValuesList2, null, units);
					
					primerList.add(primer);
				}
			}
			
			// Each parameter group below is built in the same way, but is set on
			// primerSearchParams only when its column list exists and yields values.
			AppReportType.PrimerPairsType.PrimerSearchParamsType primerSearchParams = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();
			
			AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptionsObj = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType();
		
			searchOptionsObj.setTitle("Search Options");
			List	parameterList = searchOptionsObj.getParameter();
			// Search options use keys 22 to 24; the search-location code is turned into text
			// before the lists are used.
			List searchOpt_DB_ColNames = itsReportInfo.getParamsList(new Integer(22));
			if (searchOpt_DB_ColNames != null && searchOpt_DB_ColNames.size() > 0) {
				List searchOpt_Values = getDBValuesList(itsRS, searchOpt_DB_ColNames, null);
				List searchOpt_Names = itsReportInfo.getParamsList(new Integer(23));
				List searchOpt_Units = itsReportInfo.getParamsList(new Integer(24));
				
				// May remove the search-location entry from all four lists, keeping them aligned
				// for fillParameterType.
				updatePSearchOptions(searchOpt_DB_ColNames, searchOpt_Values, searchOpt_Names, searchOpt_Units);
				
				if(itsIndexToRemove != -1) {
					searchOpt_Names.remove(itsIndexToRemove);
					searchOpt_Units.remove(itsIndexToRemove);
				}
				fillParameterType(parameterList, searchOpt_Names, searchOpt_Values, null, searchOpt_Units);
				primerSearchParams.setSearchOptions(searchOptionsObj);
			}
			
			AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerParamObj = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType();
			
			primerParamObj.setTitle("Primer Search Parameters");
			parameterList = primerParamObj.getParameter();
			List primerParams_DB_ColNames = itsReportInfo.getParamsList(new Integer(25));
			if (primerParams_DB_ColNames != null && primerParams_DB_ColNames.size() > 0) {
				List primerParams_Values = getDBValuesList(itsRS, primerParams_DB_ColNames, null);
				List primerParams_Names = itsReportInfo.getParamsList(new Integer(26));
				List primerParams_Units = itsReportInfo.getParamsList(new Integer(27));
				if(itsIndexToRemove != -1) {
					primerParams_Names.remove(itsIndexToRemove);
					primerParams_Units.remove(itsIndexToRemove);
				}
				if(primerParams_Values.size() > 0){
					fillParameterType(parameterList, primerParams_Names, primerParams_Values, null, primerParams_Units);
					primerSearchParams.setPrimerParams(primerParamObj);
				}
			}
			
			AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType	advPrimerParams = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType();
			advPrimerParams.setTitle("Advance Primer Parameters");
			parameterList = advPrimerParams.getParameter();
			List advPrimerParams_DB_ColNames = itsReportInfo.getParamsList(new Integer(28));
			if (advPrimerParams_DB_ColNames != null && advPrimerParams_DB_ColNames.size() > 0) {
				List advPrimerParams_Values = getDBValuesList(itsRS, advPrimerParams_DB_ColNames, null);
				List advPrimerParams_Names = itsReportInfo.getParamsList(new Integer(29));
				List advPrimerParams_Units = itsReportInfo.getParamsList(new Integer(30));
				if(itsIndexToRemove != -1) {
					advPrimerParams_Names.remove(itsIndexToRemove);
					advPrimerParams_Units.remove(itsIndexToRemove);
				}
				
				if(advPrimerParams_Values.size() > 0){
					fillParameterType(parameterList, advPrimerParams_Names, advPrimerParams_Values, null, advPrimerParams_Units);
					primerSearchParams.setAdvPrimerParams(advPrimerParams);
				}
			}
			
			AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType	productParams = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType();
			
			productParams.setTitle("Product Parameters");
			parameterList = productParams.getParameter();
			List productParams_DB_ColNames = itsReportInfo.getParamsList(new Integer(31));
			if (productParams_DB_ColNames != null && productParams_DB_ColNames.size() > 0) {
				List productParams_Values = getDBValuesList(itsRS, productParams_DB_ColNames, null);
				List productParams_Names = itsReportInfo.getParamsList(new Integer(32));
				List productParams_Units = itsReportInfo.getParamsList(new Integer(33));
				if(itsIndexToRemove != -1) {
					productParams_Names.remove(itsIndexToRemove);
					productParams_Units.remove(itsIndexToRemove);
				}
				
				if(productParams_Values.size() > 0){
					fillParameterType(parameterList, productParams_Names, productParams_Values, null, productParams_Units);
					primerSearchParams.setProductParams(productParams);
				}
			}
			
			AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType	advProductParams = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType();
			advProductParams.setTitle("Advance Product Parameters");
			parameterList = advProductParams.getParameter();
			List advProductParams_DB_ColNames = itsReportInfo.getParamsList(new Integer(34));
			if (advProductParams_DB_ColNames != null && advProductParams_DB_ColNames.size() > 0) {
				List advProductParams_Values = getDBValuesList(itsRS, advProductParams_DB_ColNames, null);
				List advProductParams_Names = itsReportInfo.getParamsList(new Integer(35));
				List advProductParams_Units = itsReportInfo.getParamsList(new Integer(36));
				if(itsIndexToRemove != -1) {
					advProductParams_Names.remove(itsIndexToRemove);
					advProductParams_Units.remove(itsIndexToRemove);
				}
				
				if(advProductParams_Values.size() > 0){
					fillParameterType(parameterList, advProductParams_Names, advProductParams_Values, null, advProductParams_Units);
					primerSearchParams.setAdvProductParams(advProductParams);
				}
			}
			
			// The PrimerPair is attached only when the amplicon or the primers marked it for
			// creation and the sense names were not empty.
			if(createPrimerPairTypeObj) {
				flag = true;
				pprimerPairType.setPrimerPair(primerPair);
			
			}
			// All collected search parameters hang on this one check of the advanced-product
			// columns, whatever the other groups produced.
			if ( advProductParams_DB_ColNames != null && advProductParams_DB_ColNames.size() > 0) {
				flag = true;
				pprimerPairType.setPrimerSearchParams(primerSearchParams);
			}
			if ( flag ) {
				itsAppReport.getPrimerPairs().add(pprimerPairType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
   
   /**
    * Entry point: stores the probe title and both cursors, and builds the whole report only when
    * the first cursor has a row and the progress model is not interrupted. The order matters: the
    * factory and root must exist before any section method, and createAndAddSeqObj must run before
    * createAndAddProbeObj because it may advance itsNextRS and capture FRET partner data.
    */
   public void createAppReportRoot(ResultSet aRS1,ResultSet aRS2, String aProbeTitle) {
	   itsProbeTitle = aProbeTitle;
	   try{
		   itsRS = aRS1;
		   itsNextRS = aRS2;
		   
		   // next() moves itsRS onto its first row, which every section then reads; an empty
		   // result set leaves the report null.
		   if(itsRS.next() && !itsPrgBarModel.isIntrupted()){
			   objFactory = new ObjectFactory();
			   itsAppReport = objFactory.createAppReport();
			   
			   createAndAddPageFormatObj();
			   createAndAddHeaderObj();
			   									
			   // Each step adds the same amount, 20 times the first progress factor truncated to
			   // an int; a factor of 0.5 gives 10 per update.
			   int progressFactor = new Float(20*PrintManager.itsProgressFactor[0]).intValue();
			   itsPrgBarModel.updateCurrentValue(progressFactor);
			   
			   createAndAddSeqObj(itsReportInfo.getParamsList(new Integer(2)), itsRS);
			   itsPrgBarModel.updateCurrentValue(progressFactor);
			   
			   createAndAddSearchParamObj(itsReportInfo.getParamsList(RC_HEADERS),itsReportInfo.getParamsList(RC_VALUES),itsReportInfo.getParamsList(RC_UNITS));
			   itsPrgBarModel.updateCurrentValue(progressFactor);
			   
			   
			   // Takes no lists; it gathers its columns from the ReportInfo itself.
			   createAndAddProbeObj(null,null,null);
			   
			   itsPrgBarModel.updateCurrentValue(progressFactor);
			   createAndAddPrimerPairObj(null, null, null);
			   
			   itsPrgBarModel.updateCurrentValue(progressFactor);
			   
			   createAndAddBlastSearchParamObj();
			   createAndAddReportCommentsObj();
			   createAndAddFooterObj();
			   
			   // Validation runs last, after every section has been set on the root.
			   createXMLPrintFile();
		   }
	   } catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Reads each listed column from aRs as a formatted string, with "" for SQL NULL. When aColName
    * names a key whose column is in the list, that column's value goes to itsSeqBases and is left
    * out of the result, so the result is one shorter than the column list. For example, columns A,
    * BASES, C give [a, c] with itsIndexToRemove 1. A failure is printed and returns the values
    * read so far.
    */
   public List getDBValuesList(ResultSet aRs,List aDBColNameList1, String aColName) {
	   String colValStr = "";
	   // Reset before every read, so a call without a bases key always leaves -1 here.
	   itsIndexToRemove = -1;
	   List aDBValuesList = new ArrayList();
	   
	   try {
		   Object aObj = new Object();
		   if ( aColName != null)
			   itsIndexToRemove = findIndexToRemove(aColName, aDBColNameList1);
		   
		   // The result always holds strings, never the raw column objects.
		   for (int i = 0; i < aDBColNameList1.size(); i++) {
			      String columnName = (String) aDBColNameList1.get(i);
			      
			      // A table prefix such as "T." is stripped, because getObject takes the bare
			      // column name.
			      if ( columnName.indexOf(".") != -1)
			    	  columnName = columnName.substring(columnName.indexOf(".")+1);
			      aObj = aRs.getObject(columnName);
			      	      
			      if (aObj != null)
			    	  colValStr = SequenceUtil.formatValue(aObj);
			      else
			    	  colValStr = "";
			      
			      // The diverted value is kept only in itsSeqBases; an earlier diverted value is
			      // overwritten.
			      if( itsIndexToRemove != -1 && itsIndexToRemove == i){
			    	  itsSeqBases = colValStr;
			      }else
			    	  aDBValuesList.add(colValStr);
			   }
		   
	} catch (Exception e) {
		e.printStackTrace();
	}
	   
	   return aDBValuesList;
   }
   
   /**
    * Returns the index of the first column whose name, with any table prefix removed, equals the
    * column name stored in itsReportInfo under seqBasesCol; returns -1 when no name is stored or
    * none matches.
    */
   public int findIndexToRemove(String seqBasesCol, List aDBColNameList) {
	   String seqBasesName;
	   
	   	int itsIndexToReturn = -1;
	   	
		seqBasesName  = (String)itsReportInfo.getObj(seqBasesCol);
		
		if(seqBasesName != null) {
			for(int i=0; i< aDBColNameList.size(); i++){
				String colName = (String) aDBColNameList.get(i);
				
				if ( colName.indexOf(".") != -1)
			    	  colName = colName.substring(colName.indexOf(".")+1);
				
				if(colName.equals(seqBasesName)) {
					itsIndexToReturn = i;
					break;
				}
			}
		} else return itsIndexToReturn;
		return itsIndexToReturn;
   }
   

   public AppReport getAppReport() {
	   return itsAppReport;
   }
   
      
      
   public void setAppReport(AppReport newAppReport) {
	   itsAppReport = newAppReport;
   }
   
   /**
    * Builds a JAXB context for the report package and validates the assembled itsAppReport with
    * it; any exception, including a validation failure, is printed and not passed on, and nothing
    * is written here.
    */
   public void createXMLPrintFile(){
	      try {
	  		JAXBContext jc = JAXBContext.newInstance("com.braderen.app.report");
			Validator validator = jc.createValidator();
			validator.validate(itsAppReport);
		} catch (Exception e) {
			e.printStackTrace();
		}
	  			
   }
   
   /**
    * Adds one PropertyType per name, taking the unit and value at the same index; the value and
    * unit lists must be at least as long as the names. If they are shorter, the out-of-range error
    * is printed and the properties added so far stay in aList.
    */
   public void fillPropertyType(List aList, List aPropNameList, List aPropValuesList,List aPropCSValues, List aPropUnitsList){
	   String propName;
	   try {
		   for (int i = 0; i < aPropNameList.size(); i++) {
			   PropertyType	prop = objFactory.createPropertyType();
			   propName = (String)aPropNameList.get(i);
			   prop.setName(propName);
			   prop.setUnit((String)aPropUnitsList.get(i));
			   prop.setValue((String)aPropValuesList.get(i));
			   
			   aList.add(prop);
		   }
	} catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   
   /**
    * Same as fillPropertyType but builds ParameterType entries, and turns Float or Integer values
    * into text; any other value is cast to String.
    */
   public void fillParameterType(List aList, List aPropNameList, List aPropValuesList,List aPropCSValues, List aPropUnitsList){
	   String propName;
	   try {
		   for (int i = 0; i < aPropNameList.size(); i++) {
			   ParameterType	prop = objFactory.createParameterType();
			   propName = (String)aPropNameList.get(i);
			   prop.setName(propName);
			   prop.setUnit((String)aPropUnitsList.get(i));
			   
			   // getDBValuesList only yields strings, so these number branches matter only for
			   // lists supplied by callers, such as the reaction-condition values.
			   if(aPropValuesList.get(i) instanceof Float) {
				   prop.setValue(Float.toString(((Float)aPropValuesList.get(i)).floatValue()));
			   } else if(aPropValuesList.get(i) instanceof Integer) {
				   prop.setValue(Integer.toString(((Integer)aPropValuesList.get(i)).intValue()));
			   } else
				   prop.setValue((String)aPropValuesList.get(i));
			   
			   aList.add(prop);
		   }
	} catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Adds the BLAST parameters for the complete sequence from key 47 columns, with names and units
    * under keys 48 and 49; without key 47 the method returns and the report gets no BLAST section.
    */
   public void createAndAddBlastSearchParamObj(){
	   List aPropNameList, aPropValuesList;
	   
	   try {
		   AppReportType.BlastSearchParametersType			blaseSearchParamObj = objFactory.createReportRootTypeAppReportTypeBlastSearchParametersType();
		   AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType	completeSeqBlastObj = objFactory.createReportRootTypeAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType();
		   
		   completeSeqBlastObj.setTitle("Blast Search Parameters for Complete Sequence");
		   
		   if( itsReportInfo.getParamsList(new Integer(47)) == null) return;
		   
		   aPropValuesList = getDBValuesList(itsRS,itsReportInfo.getParamsList(new Integer(47)), null);
		   aPropNameList = itsReportInfo.getParamsList(new Integer(48));
		   List aPropUnitList = itsReportInfo.getParamsList(new Integer(49));
		   
		   fillParameterType(completeSeqBlastObj.getParameter(), aPropNameList, aPropValuesList, null, aPropUnitList);
		  
		   blaseSearchParamObj.setCompleteSeqBlastParam(completeSeqBlastObj);
		   itsAppReport.setBlastSearchParameters(blaseSearchParamObj);
	} catch (Exception e) {
		e.printStackTrace();
	}
   }
   
   /**
    * Rewrites numeric type codes in aValueList as text labels, in place. The mode depends on the
    * last type column met in aColList: TYPE gives strand labels at each TYPE position, and
    * SENSETYPE combines the probe-type code with the sense flag. If the last type column met is
    * not TYPE, which includes the case of none at all, the first value is removed. A non-numeric
    * code makes parseInt throw to the caller.
    */
   public void updateProbeTypeString(List aColList, List aValueList){
	   final String DB_COL = "TYPE";
	   final String SENSE_DB_COL = "SENSETYPE";
	   final int SENSE_COEFF = 0;
	   
	   int aColValue=0;
	   int aSenseValue = 1;
	   String aRetValue="";
	   String aPrevColName="";
	   List aSenseTypeIndexList = new ArrayList();
	   int pos = 0;
	   
	   // Positions are recorded as strings and parsed back in the second loop.
	   for(int i=0; i < aColList.size(); i++){
		   String colName = (String)aColList.get(i);
		   colName = colName.substring(colName.indexOf(".")+1);

		   // Only these five type columns take part; aPrevColName ends as the last of them in list
		   // order, which selects the mode below.
		   if ( colName.equals(DB_COL) || colName.equals(SENSE_DB_COL) || colName.equals("SENSE_PROBETYPE") || colName.equals("ANTISENSE_PROBETYPE") || colName.equals("PROBETYPE")){
			    if(colName.equals(SENSE_DB_COL)){
			    	aSenseValue = Integer.parseInt(aValueList.get(i).toString());
			    	aSenseTypeIndexList.add(Integer.toString(i));
			    }
			    if (colName.equals("SENSE_PROBETYPE") || colName.equals("ANTISENSE_PROBETYPE") || colName.equals("PROBETYPE")){
			    	aColValue = Integer.parseInt((aValueList.get(i).toString()));
			    }
			    if (colName.equals(DB_COL)){
			    	aSenseTypeIndexList.add(Integer.toString(i));
			    }
			    aPrevColName = colName;
		   }
		}
	   // The first value is removed whenever the last type column is not TYPE; the SENSETYPE
	   // branch shifts its positions by one to match.
	   if(!aPrevColName.equals(DB_COL)){
	   		aValueList.remove(0);
	   }
	   
	   for(int i=0; i < aSenseTypeIndexList.size(); i++){
		   	pos = Integer.parseInt(aSenseTypeIndexList.get(i).toString());
			aRetValue = "";
			
		    // If the last type column was a PROBETYPE variant, neither branch runs, and each
		    // recorded position receives an empty string.
		    if ( aPrevColName.equals(DB_COL) ){
			   	aColValue = Integer.parseInt(aValueList.get(i).toString());
			   	aRetValue = SequenceUtil.strandName(aColValue);
			   	
			   	
			   	// These fixed labels override the text from SequenceUtil.strandName for codes 2 to 5. Any other code
			   	// keeps the SequenceUtil.strandName text.
			   	if(aColValue == 3){
					aRetValue = "Sense-Mutant";
				}else if(aColValue == 2){
					aRetValue = "Sense-Wild";
				}else if(aColValue == 5){
					aRetValue = "AntiSense-Mutant";
				}else if(aColValue == 4){
					aRetValue = "AntiSense-Wild";
				}
				
		    }else if(aPrevColName.equals(SENSE_DB_COL)){
		    		// One step back, because removing the first value moved every later value left
		    		// by one.
		    		pos = pos - 1;
					// Codes 1 and 2 give plain strand text from the sense flag, where 0 means
					// "Sense". For example, PROBETYPE 2 with SENSETYPE 1 gives "AntiSense".
					if(aColValue == 1 || aColValue == 2){
						if(aSenseValue == SENSE_COEFF )
							aRetValue = "Sense";
						else 
							aRetValue = "AntiSense";
						
					} else {
						// Codes 3 to 5 name the probe role, and the strand is put in front: code 4
						// with sense 0 gives "Sense-Mutant Sensor". Any other code gives just
						// "Sense-" or "AntiSense-".
						switch (aColValue) {
							case 3:
								aRetValue = "Wild Sensor";
								break;
							case 4:
								aRetValue = "Mutant Sensor";
								break;
							case 5:
								aRetValue = "Anchor";
								break;
							
						} 
						if(aSenseValue == SENSE_COEFF )
							aRetValue = "Sense-"+aRetValue;
						else 
							aRetValue = "AntiSense-"+aRetValue;
					}
		    }
		    
		    aValueList.set(pos,aRetValue);
	   }
   }
   
   /**
    * Replaces the first PRIMER_SEARCHLOCATION value with text: 0 gives "3' End Bias", 1 gives "5'
    * End Bias" and 2 gives "Anywhere". Any other code removes that entry from all four lists, so
    * names, units and values stay aligned. A non-numeric value, including the "" that
    * getDBValuesList gives for NULL, makes parseInt throw to createAndAddPrimerPairObj's catch.
    */
   public void updatePSearchOptions(List aColList, List aValueList, List aPropNameList, List aPropUnits){
	   final String DB_COL = "PRIMER_SEARCHLOCATION";
	   
	   String aRetValue = null;
	   int aColValue;
	   
	   for(int i=0; i< aColList.size(); i++) {
		   String colName = (String) aColList.get(i);
		   colName = colName.substring(colName.indexOf(".") + 1);
		   
		   if(colName.equals(DB_COL)) {
			   aColValue = Integer.parseInt(aValueList.get(i).toString());
			   
			   switch (aColValue) {
			   	case 0:
				   aRetValue = "3' End Bias";
				   break;
			   	case 1:
			   		aRetValue = "5' End Bias";
			   		break;
			   	case 2:
			   		aRetValue = "Anywhere";
			   		break;
			}
			   if(aRetValue != null)
				   aValueList.set(i,aRetValue);
			   else {
					// Removing the same index from every list keeps the remaining columns, values,
					// names and units lined up by position.
					aColList.remove(i);
					aValueList.remove(i);
					aPropNameList.remove(i);
					aPropUnits.remove(i);
				}  
			   // Only the first matching column is handled; leaving here also avoids going on with
			   // the loop after items were removed from aColList.
			   break;
		   }
	   }
   }
   
}
