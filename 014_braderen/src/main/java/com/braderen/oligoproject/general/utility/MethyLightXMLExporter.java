/*
 * Builds one app-report entry of a JAXB report tree from one or more database result sets and
 * appends it to a report root kept statically in AbstractManager. createAppReportRoot drives the
 * flow. It reads the first row of the first result set and adds page format, header, multiplex
 * set, sequence with sorted oligos, reaction conditions, probes and primer pairs. It then repeats
 * probes and primer pairs for each further result set, and ends with blast parameters, comments
 * and footer. Column names, headings and units come from ReportInfo lists keyed by integers or
 * strings. getDBValuesList reads the values, and through the shared fields itsIndexToRemove and
 * itsSeqBases it can pull one column out to serve as a title, which later calls use to trim the
 * matching heading and unit lists.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.ObjectFactory;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.data.OligoModel;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.manager.PrintManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Validator;

/**
 * Exporter whose stream-style callbacks are empty or only close the writer; the report content is
 * built through createAppReportRoot and its helper methods instead.
 */
public class MethyLightXMLExporter extends AbstractExporter {
    
    public static final String COL_SEPERATOR = "\t";
  	private PrintWriter itsWriter;
    private ExportOutputInfo itsExportOutputInfo;

	private ObjectFactory objFactory;
	private ReportInfo itsReportInfo;
	private ReportRootType.AppReportType itsAppReport;
	/**
	 * itsRS is the first result set of the current build and is also read by the sequence,
	 * multiplex and blast sections, which therefore always describe the first result set's current
	 * row.
	 */
	private ResultSet itsRS, itsNextRS;
	// index of the column whose value is used in titles instead of as a property; -1 if none.
	private int itsIndexToRemove = -1;
	
	/**
	 * The string constants below are keys into ReportInfo, used either to fetch parameter lists
	 * or, through findIndexToRemove, to name the column that is pulled out as a title.
	 */
	final String NOT_AVAILABLE = "na";
	final String SNP = "SNP";
	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES = "RC_VALUES";
	final String RC_UNITS = "RC_UNITS";
	/**
	 * The list under this key holds oligo entries in groups of four: sequence column, start
	 * column, length column and a literal type label.
	 */
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
	/**
	 * Passed as dbCountColName to getDBValuesList so the sense or antisense sequence column is
	 * removed from the values and kept in itsSeqBases.
	 */
	final String S_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL";
	String M_PRIMER_DB_COL = "MUTANT_PRIMER_DB_COL";
	String itsProbeDbColName = "PROBE_DB_COL";
	/**
	 * Set by createAppReportRoot; createAndAddProbeObj calls equals on it, so it must be non-null
	 * before probes are built, and the value "Beacon" switches on oligo trimming.
	 */
	String itsProbeTitle = null;
	/**
	 * Holds the value of the column last pulled out by getDBValuesList. It is not cleared when a
	 * later call pulls nothing, so titles can carry the previous value.
	 */
	String itsSeqBases ;
	boolean isNextRSProcessed = false;
	private List itsProbe3ColumnNameList, itsProbe3ValuesList;
	private String itsProbe3SeqBases;
	
	/**
	 * The progress model must be non-null, because createAppReportRoot queries it for interruption
	 * and updates it after each section.
	 */
	public MethyLightXMLExporter(ReportInfo aReportInfo, boolean hasWellIDCol, ProgressBarModel aPrgBarModel) {
		itsReportInfo = aReportInfo;
		hasWellID = hasWellIDCol;
		itsPrgBarModel = aPrgBarModel;
	}
	
	@Override
    public void addExportHeader(List headerTexts) {
		
	}

	@Override
	public void addContent(ResultSet aRS) {
		try {
			close();
        } catch (IOException e) {
	            e.printStackTrace();
	    }

	}

	@Override
    public void addSearchMessage(ResultSet aRS) {

	}

	@Override
	public void addSearchMessage(List columnNameList) {

	}

	@Override
	public void close() throws IOException {
		itsWriter.flush();
		itsWriter.close();
	}
	
	@Override
	public String getErrorMsg() {
		return "";
	}

	@Override
	public String getErrorTitle() {
		// The title text comes from the message bundle, while getErrorMsg always returns an empty
		// string.
		return MSGBundle.getValue("EXCEL_ERROR_TITLE");
	}
	// it is used to generate object for sequence.
	public void createAndAddSeqObj(List columnNames, ResultSet rs){ 		
		ReportRootType.AppReportType.SequenceType seqObj = null;
		try
		{
			// seqObj stays null if the factory call fails, and the null is still set on the report
			// after the catch.
			seqObj = objFactory.createReportRootTypeAppReportTypeSequenceType();
			// get all Sequence table info from Calling class and assign to Seq. obj.
		    for (int i = 0; i < columnNames.size(); i++) {
		    	String columnName = (String)columnNames.get(i);
		    	int seperatorIndex = columnName.indexOf(".");
				// A name without a dot gives indexOf -1, so substring(0) keeps the whole name.
				columnName = columnName.substring(seperatorIndex+1);
		    	Object columnObject = itsRS.getObject(columnName);		    	
		    	String columnValue ="";
		    	if (columnObject != null) {
		    		columnValue = SequenceUtil.formatValue(columnObject);
		    	}
		    	if (((String)columnNames.get(i)).equals("NSEQUENCE.ACCNNO")){
		    		
		    			seqObj.setAccessionNo(columnValue);
		    		
		    	}
		    	else if (((String)columnNames.get(i)).equals("NSEQUENCE.DEFINITION")){
		    		String definition;
		    		// Definitions longer than 45 characters are cut to their first 40 plus "...":
		    		// a 50-character text becomes 43 characters. Texts of 41 to 45 characters are
		    		// kept whole.
		    		if(columnValue.length()>45)
		    			definition = (columnValue.substring(0, 40))+ "...";
		    		else 
		    			definition = columnValue;
		    		seqObj.setDefinition(definition);
		    	}
		    	else if (((String)columnNames.get(i)).equals("NSEQUENCE.SEQLENGTH")){
		    		
		    			seqObj.setLength(columnValue);
		    		
		    	}		    	
		     }		    
		    // The sequence length is read again by its plain column name and stored at report
		    // level as well as on the sequence.
		    String columnName = "SEQLENGTH";
			String columnValue ="";
			
			Object columnObject = itsRS.getObject(columnName);		    	
			if (columnObject != null) {
				columnValue = SequenceUtil.formatValue(columnObject);
			}		
			itsAppReport.setSeqLength(columnValue);			 
		    
		    ReportRootType.AppReportType.SequenceType.OligosType oligoType = objFactory.createReportRootTypeAppReportTypeSequenceTypeOligosType();
		    List oligo = oligoType.getOligo();
		    List oligoList = itsReportInfo.getParamsList(OLIGO_DB_COL_NAMES);
		    List tempOligoList = new ArrayList();
		    Object obj = null;
		    // each oligo takes four entries: sequence, start, length and type.
		    for(int i =0; i< oligoList.size()/4; i++){		    	
		    		OligoModel oligoPrintInfo = new OligoModel();
			    	columnValue = SequenceUtil.formatValue(itsRS.getObject((String)oligoList.get(4*i)));
			    	// For Beacon probes the stored sequence is cut equally at both ends down to
			    	// the length column. For example, 30 bases with length 20 drop 5 from each end
			    	// and keep 20. With 31 bases and length 20 the integer division still drops 5,
			    	// keeping 21.
			    	if (itsProbeTitle  != null && itsProbeTitle.equals("Beacon") ) {
			    		  int oligoLength = columnValue.length();
			    		  int choppingLength= (int)((oligoLength - (Integer)itsRS.getObject((String)oligoList.get(4*i+2))) / 2);
			    		  columnValue = columnValue.substring(choppingLength, oligoLength - choppingLength);
					} 
			    	oligoPrintInfo.setString(columnValue);
			    	oligoPrintInfo.setOligoStartPos((Integer)itsRS.getObject((String)oligoList.get(4*i+1)));
			    	// The end position is start plus length, for example start 100 and length 20
			    	// give end 120. Length is recovered from these two later.
			    	oligoPrintInfo.setOligoEndPos((Integer)itsRS.getObject((String)oligoList.get(4*i+2)) + (Integer)itsRS.getObject((String)oligoList.get(4*i+1)) );
			    	oligoPrintInfo.setOligoType((String)oligoList.get(4*i+3));
			    		if (((String)oligoList.get(4*i+3)).equals("SENSE_PROBETYPE") || ((String)oligoList.get(4*i+3)).equals("ANTISENSE_PROBETYPE")) {
			    		String probeName = 	(String)oligoList.get(4*i+3);
					}
			    	tempOligoList.add(oligoPrintInfo);				    	
		    }
		    // The oligos are ordered by OligoModel's natural ordering before being turned into
		    // report elements.
		    Collections.sort(tempOligoList);
		    for (int j = 0; j< tempOligoList.size(); j++) {
		    	ReportRootType.AppReportType.SequenceType.OligosType.OligoType oligoT = objFactory.createReportRootTypeAppReportTypeSequenceTypeOligosTypeOligoType();
		    	oligoT.setSequence(((OligoModel)tempOligoList.get(j)).getString());
		    	oligoT.setStartPosition(((OligoModel)tempOligoList.get(j)).getOligoStartPos()+"");
		    	// Length is written back as end minus start, which undoes the addition made when
		    	// the model was filled.
		    	oligoT.setLength(((((OligoModel)tempOligoList.get(j)).getOligoEndPos()- ((OligoModel)tempOligoList.get(j)).getOligoStartPos()))+"");
		    	oligoT.setName(((OligoModel)tempOligoList.get(j)).getOligoType());
		    	oligo.add(oligoT);
            }
		    seqObj.setOligos(oligoType);
		 }catch(Exception e){
			 e.printStackTrace();
		 }		 
		 itsAppReport.setSequence(seqObj);		
	}
	// generate objects for Probes of one result set.
	public void createAndAddProbeObj(List dbValueList, List valuesList, List valuesObjList, ResultSet aRS, ReportRootType.AppReportType.ProbesType pt, String type, boolean isProbeSearchReq, boolean isNewProbe) {
			
		List colValues = new ArrayList();		
		List dbColList;
		// check User selection for Product
		if (itsProbeTitle.equals(MenuBundle.getValue("PRINT_TAG_TITLE"))) {
			dbColList = itsReportInfo.getParamsList(new Integer(66));
		} else {
			dbColList = itsReportInfo.getParamsList(new Integer(4));
		}
		// colValues lacks the pulled probe column, so it is one entry shorter than dbColList
		// whenever a column was found.
		colValues = getDBValuesList(aRS, dbColList, itsProbeDbColName);
		
		// Lists 8 and 9 give the probe property headings and units, matched to colValues by
		// position.
		List template = itsReportInfo.getParamsList(new Integer(8));
		List units = itsReportInfo.getParamsList(new Integer(9));
		
		// Rewrites numeric probe type codes in colValues into readable names, in place, before
		// they are turned into properties.
		updateProbeTypeString(dbColList, colValues);
		if((itsIndexToRemove !=-1) && isNewProbe)
		{
			template.remove(itsIndexToRemove);
			units.remove(itsIndexToRemove);
			// we should not remove indexes from dbColList and colValues.
			// these are still needed in this method.
		}		 
		try{									
			boolean isProbeReq=false;
			List probeList = pt.getProbe();
			if(template.size() >0)
			{
				isProbeReq=true;
				ProbeType probe = objFactory.createProbeType();
				List property = probe.getProperty(); 
				if(itsIndexToRemove !=-1)
				{
					// add in senqence
					probe.setTitle("TaqMan Probes \u00ae: " + type + " - " + itsSeqBases);
				}
				else
				{
					probe.setTitle("TaqMan Probes \u00ae: " + type);
				}						
				
				// Properties pair headings, units and values by index, so after the trim above the
				// three lists must line up.
				fillPropertyType(property, template, colValues, null, units);
				probeList.add(probe);
			}
			// Probe search parameters come from lists 19 (columns), 20 (headings) and 21 (units),
			// and go into a single search-parameters element on pt.
			if(isProbeSearchReq)
					{
						List searchParamsCol = itsReportInfo.getParamsList(new Integer(19));
						if((searchParamsCol != null) &&(searchParamsCol.size() >0))
						{
							isProbeReq=true;
							List searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
							List searchParamsColName = itsReportInfo.getParamsList(new Integer(20));
							List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(21));
							if(itsIndexToRemove !=-1)
							{
								searchParamsColName.remove(itsIndexToRemove);
								searchParamsColUnit.remove(itsIndexToRemove);
							}
							ReportRootType.AppReportType.ProbesType.SearchParametersType ppSearchParamsType = objFactory.createReportRootTypeAppReportTypeProbesTypeSearchParametersType();
							ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType epProbeSearchParams = objFactory.createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
							//@ToDo read from messages.properties
							epProbeSearchParams.setTitle("Probe Search Parameters");
							
							fillParameterType(epProbeSearchParams.getParameter(),searchParamsColName,searchParamsColValues,null,searchParamsColUnit);
							ppSearchParamsType.setProbeSearchParams(epProbeSearchParams);							
							pt.setSearchParameters(ppSearchParamsType);
						}				
					}
			
			// pt is attached to the report only when this call added a probe or search parameters;
			// a later call can attach the same object again.
			if(isProbeReq)itsAppReport.setProbes(pt);
		} catch(Exception e){
			e.printStackTrace();
		}
	} 
	// generate header info for the report.
	public void createAndAddHeaderObj() {		
		try{				
			ReportRootType.AppReportType.HeaderType ht = objFactory.createReportRootTypeAppReportTypeHeaderType();
			PrintReportHeader pHeader=((ProjectPrintInfo)itsReportInfo.getObj(new Integer(46))).prepareReportHeader();
			ht.setAuthor(pHeader.getAuthor());
			ht.setReportTitle(pHeader.getReportTitle());
			ht.setProjectName(pHeader.getProjectName());
			ht.setSeqAccNo(pHeader.getSeqAccNo());
			itsAppReport.setHeader(ht);
		}catch(Exception e){
			 e.printStackTrace();
		 }
	}
	// generate footer info for the report.
	public void createAndAddFooterObj() {
		try{
			ReportRootType.AppReportType.FooterType ft = objFactory.createReportRootTypeAppReportTypeFooterType();
			PrintReportFooter pFooter= ((ProjectPrintInfo)itsReportInfo.getObj(new Integer(46))).prepareReportFooter();
			ft.setCompanyTag(pFooter.getAppTag());
			ft.setDate(pFooter.getDate());
			itsAppReport.setFooter(ft);
		}catch(Exception e){
			 e.printStackTrace();
		 }
	}
	// get report comment and update in appReport.
	public void createAndAddReportCommentsObj(){		
		try{
			ProjectPrintInfo ppInfo = 	(ProjectPrintInfo)itsReportInfo.getObj(new Integer(46));
			itsAppReport.setReportComments(ppInfo.getComments());
		}catch(Exception e){
			 e.printStackTrace();
		 }
	}
	// update pageFormat for appReport.
	public void createAndAddPageFormatObj(){
		try{
			String sPageFormat = "LandScape";
			itsAppReport.setPageFormat(sPageFormat);
		}catch(Exception e){
			 e.printStackTrace();
		 }
	}
	// generate Reaction Conditions.
	public void createAndAddSearchParamObj(List dbValueList, List valuesList, List units) {
		try{
			ReportRootType.AppReportType.SearchParametersType spType = objFactory.createReportRootTypeAppReportTypeSearchParametersType();
			
			ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType rcType = objFactory.createReportRootTypeAppReportTypeSearchParametersTypeReactionConditionsType();
			//@ToDo read from messages.properties
			rcType.setTitle("Reaction Conditions");
			fillParameterType(rcType.getParameter(),dbValueList,valuesList,null,units);
			spType.setReactionConditions(rcType);
			itsAppReport.setSearchParameters(spType);
		}catch(Exception e){
			 e.printStackTrace();
		 }
	}
	
	// builds the primer pair and primer search parameter tags for one result set.
	public void createAndAddPrimerPairObj(List dbValueList, List valuesList, List valuesObjList, ResultSet aRS, ReportRootType.AppReportType.PrimerPairsType ppType, String type, boolean isSearchReq, boolean isNewPrimer){	
		
		try
		{															
			// ppt collects amplicon and primers for this result set, and epSearchParamsType
			// collects the optional search parameter groups.
			ReportRootType.AppReportType.PrimerPairsType.PrimerPairType ppt = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairType();
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType epSearchParamsType = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();
		boolean isPrimerReq = false;		
		// for description tag
		//@ToDo read from properties
		ppt.setDescription("PrimerPairDescription");
		// generate amplicon tag obj
		List ampliconParamsCol = itsReportInfo.getParamsList(new Integer(12));
		if((ampliconParamsCol != null) && (ampliconParamsCol.size()>0))			
		{
			isPrimerReq = true;
			List ampliconParamsColValues = getDBValuesList(aRS, ampliconParamsCol,null);
			List ampliconParamsColName = itsReportInfo.getParamsList(new Integer(15));
			List ampliconParamsColUnit = itsReportInfo.getParamsList(new Integer(18));
				ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType amplicon = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType();
				//@ToDo read from properties file.
				amplicon.setTitle("Amplicon");
				List amplicProperty = amplicon.getProperty();
				if(itsIndexToRemove !=-1){
					ampliconParamsColName.remove(itsIndexToRemove);
					ampliconParamsColUnit.remove(itsIndexToRemove);
				}
				fillPropertyType(amplicProperty, ampliconParamsColName, ampliconParamsColValues,null,ampliconParamsColUnit);
				
				ppt.setAmplicon(amplicon);				
		}			
		// generate sense(forward) primer
		// tag PRIMER
		List senseParamsCol = itsReportInfo.getParamsList(new Integer(10));
		if((senseParamsCol != null) && (senseParamsCol.size()>0))			
		{
			isPrimerReq = true;
			List primerList = ppt.getPrimer();
			PrimerType primer = objFactory.createPrimerType();
			List senseProperty = primer.getProperty();
			List senseParamsColValues = getDBValuesList(aRS, senseParamsCol,S_PRIMER_DB_COL);
			List senseParamsColName = itsReportInfo.getParamsList(new Integer(14));
			List senseParamsColUnit = itsReportInfo.getParamsList(new Integer(17));
			if((itsIndexToRemove !=-1) && isNewPrimer)
			{
				senseParamsColName.remove(itsIndexToRemove);
				senseParamsColUnit.remove(itsIndexToRemove);
			}			
			primer.setTitle("Forward Primer: " + type + " - " + itsSeqBases);
			// An empty forward heading list clears isPrimerReq even when an amplicon was added
			// above, and the reverse primer is then skipped as well.
			if(senseParamsColName.size()<1)
			{
				isPrimerReq = false;
			}
			else{
				fillPropertyType(senseProperty, senseParamsColName, senseParamsColValues,null,senseParamsColUnit);
				primerList.add(primer);		
				//@ToDo read header values from properties file				
				primer = objFactory.createPrimerType();
				senseProperty = primer.getProperty();
				senseParamsColValues = getDBValuesList(aRS, itsReportInfo.getParamsList(new Integer(11)),A_PRIMER_DB_COL);
				senseParamsColName = itsReportInfo.getParamsList(new Integer(13));
				senseParamsColUnit = itsReportInfo.getParamsList(new Integer(16));
				if((itsIndexToRemove !=-1) && isNewPrimer)
				{
					senseParamsColName.remove(itsIndexToRemove);
					senseParamsColUnit.remove(itsIndexToRemove);
				}			
				primer.setTitle("Reverse Primer: " + type + " - " + itsSeqBases);
				fillPropertyType(senseProperty, senseParamsColName, senseParamsColValues,null,senseParamsColUnit);
				primerList.add(primer);
			}
		}		
		
		 // tag TAG SearchOptions
		objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();
		ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptionsType =objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType();
		searchOptionsType.setTitle("Search Options");
		List searchParamsList = searchOptionsType.getParameter();
		List searchParamsColValues = null;
		// ToDo It's condition should be checked. condition should be corrected
		List searchParamsCol = itsReportInfo.getParamsList(new Integer(22));
		if((searchParamsCol != null) &&(searchParamsCol.size() >0))
		{
			searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
			List searchParamsColName = itsReportInfo.getParamsList(new Integer(23));
			List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(24));
			updatePSearchOptions(searchParamsCol, searchParamsColValues, searchParamsColName, searchParamsColUnit);
			if(itsIndexToRemove !=-1)
			{
				searchParamsColName.remove(itsIndexToRemove);
				searchParamsColUnit.remove(itsIndexToRemove);
			}
			fillParameterType(searchParamsList,searchParamsColName,searchParamsColValues,null,searchParamsColUnit);								
			epSearchParamsType.setSearchOptions(searchOptionsType);							
		}
		// generate Primer Search Parameter Tag.
		ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerParamsType = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType();
		primerParamsType.setTitle("Primer Search Parameters");
		List primerParamsList = primerParamsType.getParameter();
		// ToDo It's condition should be checked. condition should be corrected
		searchParamsCol = itsReportInfo.getParamsList(new Integer(25));
		if((searchParamsCol != null) &&(searchParamsCol.size() >0))
		{
			searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
			List searchParamsColName = itsReportInfo.getParamsList(new Integer(26));
			List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(27));
			if(itsIndexToRemove !=-1)
			{
				searchParamsColName.remove(itsIndexToRemove);
				searchParamsColUnit.remove(itsIndexToRemove);
			}
			if(searchParamsColValues.size() >0)
			{
				fillParameterType(primerParamsList,searchParamsColName,searchParamsColValues,null,searchParamsColUnit);								
				epSearchParamsType.setPrimerParams(primerParamsType);									
			}
		}
		
		// adv Primer Parameters
		ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType advPSearchParamsType = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType();
		advPSearchParamsType.setTitle("Advance Primer Parameters");
		List advPrimerParamsList = advPSearchParamsType.getParameter();
		// ToDo It's condition should be checked. condition should be corrected
		searchParamsCol = itsReportInfo.getParamsList(new Integer(28));
		if((searchParamsCol != null) &&(searchParamsCol.size() >0))
		{
			searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
			List searchParamsColName = itsReportInfo.getParamsList(new Integer(29));
			List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(30));
			if(itsIndexToRemove !=-1)
			{
				searchParamsColName.remove(itsIndexToRemove);
				searchParamsColUnit.remove(itsIndexToRemove);
			}
			if(searchParamsColValues.size() >0)
			{
				fillParameterType(advPrimerParamsList,searchParamsColName,searchParamsColValues,null,searchParamsColUnit);								
				epSearchParamsType.setAdvPrimerParams(advPSearchParamsType);									
			}
		}
		
		// product Parameter
		ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType productParamsType = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType();
		productParamsType.setTitle("Product Parameters");
		List productParamsList = productParamsType.getParameter();
		// ToDo It's condition should be checked. condition should be corrected
		searchParamsCol = itsReportInfo.getParamsList(new Integer(31));
		if((searchParamsCol != null) &&(searchParamsCol.size() >0))
		{
			searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
			List searchParamsColName = itsReportInfo.getParamsList(new Integer(32));
			List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(33));
			if(itsIndexToRemove !=-1)
			{
				searchParamsColName.remove(itsIndexToRemove);
				searchParamsColUnit.remove(itsIndexToRemove);
			}
			if(searchParamsColValues.size() >0)
			{
				fillParameterType(productParamsList,searchParamsColName,searchParamsColValues,null,searchParamsColUnit);								
				epSearchParamsType.setProductParams(productParamsType);									
			}
		}
		// generate tag for Advance Product Parameters
		ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType advProductPSearchParamsType = objFactory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType();
		advProductPSearchParamsType.setTitle("Advance Product Parameters");
		List advProductPrimerParamsList = advProductPSearchParamsType.getParameter();
		// ToDo It's condition should be checked. condition should be corrected
		searchParamsCol = itsReportInfo.getParamsList(new Integer(34));
		if((searchParamsCol != null) &&(searchParamsCol.size() >0))
		{
			searchParamsColValues = getDBValuesList(aRS, searchParamsCol,null);
			List searchParamsColName = itsReportInfo.getParamsList(new Integer(35));
			List searchParamsColUnit = itsReportInfo.getParamsList(new Integer(36));
			if(itsIndexToRemove !=-1)
			{
				searchParamsColName.remove(itsIndexToRemove);
				searchParamsColUnit.remove(itsIndexToRemove);
			}
			if(searchParamsColValues.size() >0)
			{
				fillParameterType(advProductPrimerParamsList,searchParamsColName,searchParamsColValues,null,searchParamsColUnit);								
				epSearchParamsType.setAdvProductParams(advProductPSearchParamsType);									
			}
		}
		
		if (isPrimerReq){
			isPrimerReq = true;
			ppType.setPrimerPair(ppt);
		}
		
		// searchParamsCol here still refers to list 34, so the search parameter block is attached
		// only when that list is non-empty and the caller asked for search parameters.
		if((searchParamsCol != null) &&(searchParamsCol.size() >0) && isSearchReq)
		{
			isPrimerReq = true;
			ppType.setPrimerSearchParams(epSearchParamsType);
		}
		
		// add the primer pairs tag only if something was set on it.
		if(isPrimerReq){
			// Each result set passes its own PrimerPairsType, so every call that adds something
			// appends a separate entry to the report's primer pair list.
			itsAppReport.getPrimerPairs().add(ppType);	
			}		
		}catch(Exception e){
			 e.printStackTrace();			
		 }		
	}
	// creates the app report and fills it from the given result sets.
	public void createAppReportRoot(List rsList, ResultSet aNextRS, String aProbeTitle) {
		itsProbeTitle = aProbeTitle;
		String seqBases = "";
		boolean isProbeReq = false;
		boolean isSearchReq = false;
		try {
			
			rsList.iterator();
					
			itsRS = (ResultSet)rsList.get(0);
			itsNextRS = aNextRS;
			
			// Nothing is built, and no app report is added, when the first result set is empty or
			// the progress model reports an interruption.
			if(itsRS.next() && !itsPrgBarModel.isIntrupted()){
				objFactory = new ObjectFactory();
				// The report root is created once and kept in AbstractManager, so each call
				// appends a further app report to the same root.
				if(AbstractManager.getReportRoot() == null)	AbstractManager.setReportRoot(objFactory.createReportRoot());
				itsAppReport = objFactory.createReportRootTypeAppReportType();
				AbstractManager.getReportRoot().getAppReport().add(itsAppReport);					
				// progress increment per step.
				int valToBeUpdate=new Float(20*PrintManager.itsProgressFactor[0]).intValue();
				createAndAddPageFormatObj();
				createAndAddHeaderObj();
				itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				// get Mux Set Obj.
				List printMsg = itsReportInfo.getParamsList(new Integer(61));
				// Multiplex headings come from list 61 and units from list 63; the values are read
				// from list 64 inside createAndAddMuxSetObj.
				createAndAddMuxSetObj(printMsg,null,itsReportInfo.getParamsList(new Integer(63)));
				// get Sequence Obj. 
				createAndAddSeqObj(itsReportInfo.getParamsList(new Integer(2)),itsRS);
				itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				// get Reaction Condition
				createAndAddSearchParamObj(itsReportInfo.getParamsList(RC_HEADERS), itsReportInfo.getParamsList(RC_VALUES), itsReportInfo.getParamsList(RC_UNITS));
				itsPrgBarModel.updateCurrentValue(valToBeUpdate);

				// get probe info Objects
				
				ReportRootType.AppReportType.ProbesType pt = objFactory.createReportRootTypeAppReportTypeProbesType();
				ReportRootType.AppReportType.PrimerPairsType pType = objFactory.createReportRootTypeAppReportTypePrimerPairsType();
				// The SEQTYPE code of the row selects the bases label used in probe and primer
				// titles.
				int type = itsRS.getInt("SEQTYPE");
				seqBases = getTypeTitle(type);
				// With a single result set, both probe and primer search parameters are included.
				// With several, the first set omits them, and for each later set both flags end up
				// true because i stays within size minus 1.
				if(rsList.size() == 1) {
					isProbeReq = true;
					isSearchReq = true;
					createAndAddProbeObj(null,null,null,itsRS,pt,seqBases, isProbeReq, true);					
				} else {
					createAndAddProbeObj(null,null,null,itsRS,pt,seqBases,isProbeReq, true);
				}
				itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				createAndAddPrimerPairObj(null,null,null,itsRS,pType,seqBases, isSearchReq, true);
				itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				for(int i=1; i< rsList.size(); i++) {
					if(i <= rsList.size()-1)
					{
						isProbeReq = true;
						isSearchReq = true;
					} else {
						isProbeReq = false;
				        isSearchReq = false;						
					}
					ResultSet nextRS = (ResultSet)rsList.get(i);
					// An empty later result set, or an interruption, skips that set only; the loop
					// goes on with the next one.
					if(!nextRS.next() ||  itsPrgBarModel.isIntrupted()) {
						continue;
					}
					type = nextRS.getInt("SEQTYPE");
					seqBases = getTypeTitle(type);
					ReportRootType.AppReportType.PrimerPairsType ppType = objFactory.createReportRootTypeAppReportTypePrimerPairsType();
					createAndAddProbeObj(null,null,null,nextRS,pt,seqBases, isProbeReq,false);		
					itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				    createAndAddPrimerPairObj(null,null,null,nextRS,ppType,seqBases, isSearchReq,false);		
				    itsPrgBarModel.updateCurrentValue(valToBeUpdate);
				}					
				// Blast parameters, comments and footer are added once per report, after all
				// result sets, and the blast values are read from the first result set.
				createAndAddBlastSearchParamObj();
				createAndAddReportCommentsObj();
				createAndAddFooterObj();			
			}			
		}catch(Exception e){
			 e.printStackTrace();			
		 }
	}
	// get specified columns values.
	public List getDBValuesList(ResultSet rs, List dbColList, String dbCountColName){
		itsIndexToRemove = -1;// initialized to remove it from previous entry.
		ResultSet rsData = rs;
		List colList = new ArrayList();
				
		try{
			
			Object obj = null;
			if(dbCountColName != null)itsIndexToRemove = findIndexToRemove(dbCountColName, dbColList);
			for(int i=0; i< dbColList.size(); i++){
				obj = null;
				String colName = (String)dbColList.get(i);
				// Qualified names lose their table prefix and then anything up to a space. For
				// example, "T.COLUMN ALIAS" is read as "ALIAS", while a name without a dot is used
				// as is.
				if(colName.indexOf(".") != -1){
					colName = colName.substring(colName.indexOf(".")+1);
					if (colName.indexOf(" ") != -1) {
						colName = colName.substring(colName.indexOf(" ")+1);
					}
				}
				obj = rsData.getObject(colName);
				String value ="";
				
				if (obj != null) {
				    	value = SequenceUtil.formatValue(obj);
				}
				if(itsIndexToRemove == -1 || itsIndexToRemove != i) {
					colList.add(value);
				} else {
					// copy the seq bases which is used as a title of probe and remove it.
					itsSeqBases = value;
					
				}
			}
		}catch(Exception e){
			// An exception stops the loop, and the values read so far are returned.
			e.printStackTrace();	
		}
		return colList;
	}
	// find index to remove the element from list.
	public int findIndexToRemove(String findIndexForTag,List dbColumnList){
		 int indexToRemove=-1;
		 String modCol = (String)itsReportInfo.getObj(findIndexForTag);
		 if(modCol != null){
			 String colNamesTempArray;
			 for (int i = 0; i < dbColumnList.size(); i++) {
				 colNamesTempArray = (String)dbColumnList.get(i);
				 if(colNamesTempArray.indexOf(".") != -1){
					// keep only column name. ignore table name.
					 colNamesTempArray = colNamesTempArray.substring(colNamesTempArray.indexOf(".") + 1);
				 }
				 if(colNamesTempArray.equals(modCol)){
					indexToRemove = i;
					break;
				}
			 }
		 }
		 return indexToRemove;
	}
	public ReportRootType.AppReportType getAppReport() {
		return itsAppReport;
	}
	public void setAppReport(ReportRootType.AppReportType appReport) {
		this.itsAppReport = appReport;
	}	

	/**
	 * Builds a JAXB context for the report package and validates the current app report. Nothing
	 * is written out, and validation or context errors are only printed.
	 */
	public void createXMLPrintFile() {
		try {
		      JAXBContext jc = JAXBContext.newInstance( "com.braderen.app.report" );		      

		      Validator v = jc.createValidator();
		      v.validate(itsAppReport);
		  } catch( Exception e ) {
		      e.printStackTrace();
		  }	
	}
	// method do the addition of property type tag for a given tag.
	public void fillPropertyType(List propertyList, List colHeadingList, List colValuesList,List colDataTypeList,List colUnitList){
		try{
			for (int i = 0; i < colHeadingList.size(); i++) {
				 PropertyType property = objFactory.createPropertyType();
				 property.setName((String)colHeadingList.get(i));				
				 property.setUnit((String)colUnitList.get(i));
				 property.setValue((String)colValuesList.get(i));
				 propertyList.add(property);
				}
		}catch(Exception e){
			e.printStackTrace();	
		}
	}
	// method do the addition of Parameter type tag for a given tag.
	public void fillParameterType(List parameterList, List colHeadingList, List colValuesList,List colDataTypeList,List colUnitList){
		try{
			for (int i = 0; i < colHeadingList.size(); i++) {
				 ParameterType paramter = objFactory.createParameterType();
				 paramter.setName((String)colHeadingList.get(i));
				 // unit is for get Unit for specified parameter.
				 paramter.setUnit((String)colUnitList.get(i));
				 if((colValuesList.get(i)instanceof Float))	{
					 paramter.setValue(Float.toString(((Float)colValuesList.get(i)).floatValue()));
				 }
				 else if((colValuesList.get(i)instanceof Integer))	{					 
					 paramter.setValue(Integer.toString(((Integer)colValuesList.get(i)).intValue()));
				 }
				 else {
					 paramter.setValue((String)colValuesList.get(i));
				 }
				 
				 parameterList.add(paramter);
				}
		}catch(Exception e){
			e.printStackTrace();	
		}
	}
	
	// get BlastSearch Paramters and add to appObj
	public void createAndAddBlastSearchParamObj() {
		try{			
			ReportRootType.AppReportType.BlastSearchParametersType bspType = objFactory.createReportRootTypeAppReportTypeBlastSearchParametersType();				
			ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType csBlastParamType = objFactory.createReportRootTypeAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType();
			//@ToDo read from messages.properties
			csBlastParamType.setTitle("Blast Search Parameters for Complete Sequence");			
			List dbValueList = itsReportInfo.getParamsList(new Integer(47));
			if (dbValueList == null)  return;
			
			dbValueList = getDBValuesList(itsRS, itsReportInfo.getParamsList(new Integer(47)),null);
			List dbValueColList = itsReportInfo.getParamsList(new Integer(48));
			List dbValueUnitList = itsReportInfo.getParamsList(new Integer(49));
			fillParameterType(csBlastParamType.getParameter(),dbValueColList,dbValueList,null,dbValueUnitList);
			bspType.setCompleteSeqBlastParam(csBlastParamType);
			itsAppReport.setBlastSearchParameters(bspType);
		} catch(Exception e){
			e.printStackTrace();
    	} 
	}
	
	// replaces the numeric probe type values with readable names.
	public void updateProbeTypeString(List dbColumns, List dbValues) {
		int count = 0;
		int numRowsToRemove = 0;
		String typeVal="";
		String checkPoint ="";
		List senseAntiSenseList = new ArrayList();
		int headerCount =0;
		int senseType = 1;
		int probeTypeInt = 0;
		
		for(int i=0; i< dbColumns.size(); i++){
			 String colType = (String)dbColumns.get(i);
			 String colName = colType.substring(colType.indexOf(".")+1);
			 if (colName.equals("TYPE") || colName.equals("SENSETYPE") || colName.equals("SENSE_PROBETYPE") || colName.equals("ANTISENSE_PROBETYPE") || colName.equals("PROBETYPE")){
				 if (colName.equals("SENSETYPE")) {
					 senseType = Integer.parseInt(dbValues.get(i).toString());
					 senseAntiSenseList.add(Integer.toString(i));
				 }
				 if(colName.equals("SENSE_PROBETYPE") || colName.equals("ANTISENSE_PROBETYPE") || colName.equals("PROBETYPE")) {
					 probeTypeInt = Integer.parseInt(dbValues.get(i).toString());
				 }
				 if (colName.equals("TYPE")) {
					 senseAntiSenseList.add(Integer.toString(i));
				 } 				 
				 checkPoint=colName;
			 }
		 }
		 // Whenever the last type column seen is not TYPE, including when none was seen, the first
		 // value is dropped. This shifts every later value down by one.
		 if (!checkPoint.equals("TYPE")) dbValues.remove(0);
		 
		 for (int j = 0; j < senseAntiSenseList.size(); j++) {
			 int index = Integer.parseInt(senseAntiSenseList.get(j).toString());
			 String probeT="";
			 // With TYPE columns, the j-th recorded position is filled from the value at j, not at
			 // the recorded position. Codes 2 to 5 get fixed names, such as 3 giving
			 // "Sense-Mutant", and other codes go through SequenceUtil.strandName.
			 if (checkPoint.equals("TYPE")) {
				 probeTypeInt = Integer.parseInt(dbValues.get(j).toString());
				 probeT = SequenceUtil.strandName(probeTypeInt);
				 					 
				 if 	(probeTypeInt == 3) {
					 probeT = "Sense-Mutant";					 
				 } else if (probeTypeInt == 2) {
					 probeT = "Sense-Wild";
				 } else if (probeTypeInt == 5) {
					 probeT = "AntiSense-Mutant";
				 }else if (probeTypeInt == 4) {
					 probeT = "AntiSense-Wild";
				 }
			 } else if (checkPoint.equals("SENSETYPE") ) {
				 index--; // for sensor type Sense and AntiSense are there only in property.	
				 switch (probeTypeInt) {
					case 1:
						
					case 2:
						if (senseType == 0) probeT = "Sense";
						else probeT= "AntiSense";
						break;
					case 3:
						probeT= "Wild Sensor";					
						break;
					case 4:
						probeT= "Mutant Sensor";
						break;					
					case 5:
						probeT= "Anchor";
						break;

					default:
						break;
				 }
				 if (probeTypeInt != 1 && probeTypeInt != 2) {
					 if (senseType == 0) probeT = "Sense-" + probeT;
					 else {
						 probeT = "AntiSense-" + probeT;
					 }
				 }
			}
			 dbValues.set(index,probeT);
		 }	 
	}
	
	// replaces the primer search location value with its text, or removes the entry if unknown.
	public void updatePSearchOptions(List valTaken, List index, List colNames,List units) {
		int count =0;
		int i = 0;
		String primerSearchMsg = "";
		while(i < valTaken.size()) {
			String colType = (String)valTaken.get(i);
			String colName = colType.substring(colType.indexOf(".")+1);
			primerSearchMsg = null;
			if(colName.equals("PRIMER_SEARCHLOCATION")) {
			switch (Integer.parseInt(index.get(i).toString())) {
			case 0:
				primerSearchMsg =  "3' End Bias";
				break;
			case 1:
				primerSearchMsg = "5' End Bias";
				break;
			case 2:
				primerSearchMsg = "Anywhere";
				break;
			default:
				break;
			}
			if(primerSearchMsg != null) { 
				index.set(i,primerSearchMsg);
			} else {				
				valTaken.remove(i);
				index.remove(i);
				colNames.remove(i);
				units.remove(i);
			}
			break;
			}
			i++;
		}
		
	}
	/**
	 * Does nothing when the headings or the list passed as valuesList are null. valuesList is used
	 * as the unit list, and the values are read from list 64 on the first result set.
	 */
	public void createAndAddMuxSetObj(List muxMsgs, List valueIndex, List valuesList) {
		if((muxMsgs == null) || (valuesList == null)) {
			return;
		}
		try {
			ReportRootType.AppReportType.MultiplexSetType muxSetObj = objFactory.createReportRootTypeAppReportTypeMultiplexSetType();
			//@ToDo ReadValues from properties
			muxSetObj.setTitle("Multiplex Set Information");
			List muxMsgsValues = getDBValuesList(itsRS, itsReportInfo.getParamsList(new Integer(64)),null);
			fillPropertyType(muxSetObj.getProperty(), muxMsgs, muxMsgsValues,null,valuesList);
			itsAppReport.setMultiplexSet(muxSetObj);
		} catch(Exception e){
			 e.printStackTrace();
		 }
	}
	
	/**
	 * Maps SEQTYPE codes 2, 22 and 222 to the methylated, unmethylated and untreated sense labels,
	 * and 3, 33 and 333 to the matching anti labels. Any other code gives an empty string.
	 */
	public String getTypeTitle(int type) {
		String seqBases= "";
		
		switch (type) {
			case 222:
				seqBases = MenuBundle.getValue("UNTREATED_SENSE");
				break;
			case 22:
				seqBases = MenuBundle.getValue("UNMETHYLATED_SENSE");
				break;
			case 2:
				seqBases = MenuBundle.getValue("METHYLATED_SENSE");
				break;
			case 333:
				seqBases = MenuBundle.getValue("UNTREATED_ANTI");
				break;
			case 33:
				seqBases = MenuBundle.getValue("UNMETHYLATED_ANTI");
				break;
			case 3:
				seqBases = MenuBundle.getValue("METHYLATED_ANTI");
				break;
		}
		
		return seqBases;
	}
}
