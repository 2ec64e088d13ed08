/*
 * Builds one JAXB app-report entry for an oligo project from database result sets and from
 * column-name, label and unit lists that an ExtendedExportData source holds under numeric or
 * string keys, and adds that entry to the report root kept by AbstractManager. generateReport is
 * the entry point: it keeps the first result set in a field, moves it to its first row, creates
 * the ObjectFactory and the appReport, and then calls the section builders in a fixed order. Each
 * builder reads values with readColumnValues and appends name, value and unit triples through
 * addProperties or addParameters. readColumnValues also sets the shared keyIndex and sampleTag,
 * which callers then use to drop the matching name and unit entries and to tag section titles. The
 * row-writing hooks inherited from ExporterBase do nothing, and end only flushes and closes the
 * writer.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.ObjectFactory;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.ExporterBase;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.ExtendedExportData;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.preview.ReportPrintManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Validator;

/**
 * This is a subclass of the {@linkplain ExporterBase} base class. This class builds the JAXB report objects
 * (sequence, probes, primer pairs, search parameters, header and footer) for the oligo report.
 */
public class ReportExporter extends ExporterBase {
	public static final String DELIMITER = "\t";
	private ExportOutputInfo exportInfo;
	private PrintWriter writer;
	private ObjectFactory factory;
	private ReportRootType.AppReportType appReport;
	private ExtendedExportData dataSource;
	private ResultSet resultSet;
	private ResultSet extraResultSet;
	/**
	 * Position of the key column in the last list passed to readColumnValues, or -1 when there was
	 * none. Every call to readColumnValues resets it, so a caller must use it before its next
	 * read.
	 */
	private int keyIndex = -1;
	final String NA_VALUE = "na";
	final String SNP_TAG = "SNP";
	final String RC_HEADERS_KEY = "RC_HEADERS";
	final String RC_VALUES_KEY = "RC_VALUES";
	final String RC_UNITS_KEY = "RC_UNITS";
	/**
	 * The same string is used as a literal key in buildSequenceSection to fetch the oligo column
	 * list.
	 */
	final String OLIGOS_COL_NAMES_KEY = "OLIGOS_DB_COL_NAMES";
	/**
	 * This key and the three below are passed to readColumnValues, and findColumnIndex resolves
	 * each one through dataSource.getRaw to a column name.
	 */
	final String SENSE_PRIMER_COL_KEY = "SENSE_PRIMER_DB_COL";
	final String ANTISENSE_PRIMER_COL_KEY = "ANTISENSE_PRIMER_DB_COL";
	String MUTANT_PRIMER_COL_KEY = "MUTANT_PRIMER_DB_COL";
	String PROBE_COL_KEY = "PROBE_DB_COL";
	/**
	 * Set at the start of generateReport. addProbesSection calls equals on it directly, so it must
	 * be non-null before that method runs.
	 */
	String printMode = null;
	/**
	 * Value of the key column from the most recent readColumnValues call that found one. It is not
	 * cleared between calls, so titles can carry a value from an earlier read.
	 */
	String sampleTag;
	boolean initialized = false;
	@SuppressWarnings("unchecked")
	private List pendingColumns;
	@SuppressWarnings("unchecked")
	private List pendingValues;
	private String lastValue;

	/**
	 * Constructor for objects of Type {@code ReportExporter}.
	 * 
	 * @param source
	 * @param fullReport
	 * @param progress
	 */
	public ReportExporter(ExtendedExportData source, boolean fullReport, SearchProgressModel progress) {
		// fullReport and progress are fields inherited from ExporterBase. progress must be
		// non-null, because generateReport queries it for interruption and reports progress
		// through it.
		this.dataSource = source;
		this.fullReport = fullReport;
		this.progress = progress;
	}


	/**
	 * Overridden from {@code ExporterBase}; nothing to do at the beginning.
	 */
	@Override
	public void begin(@SuppressWarnings("unchecked")
	List columnList) {
	}


	/**
	 * Overridden from {@code ExporterBase}; closes the writer.
	 */
	@Override
	public void end(ResultSet resultSet) {
		closeWriter();
	}


	/**
	 * Overridden from {@code ExporterBase}; rows are not written individually.
	 */
	@Override
	public void writeRow(ResultSet resultSet) {
	}


	/**
	 * Overridden from {@code ExporterBase}; rows are not written individually.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void writeRows(List aList) {
	}


	@Override
	public void closeWriter() {
		// Flushing before closing pushes any buffered report text out to the writer's target.
		writer.flush();
		writer.close();
	}


	@Override
	public String getFileExtension() {
		return "";
	}


	@Override
	public String getErrorTitle() {
		return MSGBundle.getValue("EXCEL_ERROR_TITLE");
	}
	
	/**
	 *
	 * <p>Description: Builds the sub section in the report that holds information about sequence
	 * information.
	 * </p>
	 *
	 * @param columnNames
	 * @param resultSet
	 */
	@SuppressWarnings("unchecked")
	public void buildSequenceSection(List columnNames, ResultSet resultSet) {
		// Declared outside the try, so whatever was built before an exception is still attached to
		// appReport after the catch. If the factory call itself fails, this is null.
		ReportRootType.AppReportType.SequenceType sequenceType = null;
		
		try {
			sequenceType = factory.createReportRootTypeAppReportTypeSequenceType();
			
			Object value = new Object();
			String colValue = "";
			for ( int j = 0; j < columnNames.size(); j++ ) {
				// Names arrive qualified as TABLE.COLUMN and the part up to the first dot is
				// stripped, so "NSEQUENCE.ACCNNO" is read as column "ACCNNO". Values come from the
				// resultSet field that generateReport sets.
				String colName = ( (String) columnNames.get( j ) ).substring( ( (String) columnNames.get( j ) ).indexOf( "." ) + 1 );
				value = this.resultSet.getObject( colName );

				if ( value != null )
					colValue = SequenceUtil.formatValue( value );
				else
					colValue = "";

				// Matching uses the full qualified name, not the stripped one.
				if ( ( (String) columnNames.get( j ) ).equals( "NSEQUENCE.ACCNNO" ) )
					sequenceType.setAccessionNo(colValue);
				else if ( ( (String) columnNames.get( j ) ).equals( "NSEQUENCE.DEFINITION" ) ) {
					// A definition longer than 45 characters is cut to its first 40 plus "...", so
					// a 50-character definition becomes 43 characters. Definitions of 41 to 45
					// characters are kept whole.
					if ( colValue.length() > 45 )
						colValue = colValue.substring( 0, 40 ) + "...";

					sequenceType.setDefinition(colValue);
				} else if ( ( (String) columnNames.get( j ) ).equals( "NSEQUENCE.SEQLENGTH" ) )
					sequenceType.setLength(colValue);
			}
			colValue = "";
			// SEQLENGTH is read again on its own to fill the report-level sequence length. It is
			// left empty when the column is null.
			String colName = "SEQLENGTH";
			value = this.resultSet.getObject( colName );

			if ( value != null )
				colValue = SequenceUtil.formatValue( value );
			appReport.setSeqLength(colValue);
			//-Oligos part
			ReportRootType.AppReportType.SequenceType.OligosType oligosType=factory.createReportRootTypeAppReportTypeSequenceTypeOligosType();
			List oligoTypeList=oligosType.getOligo();

			// The list is read in groups of four: the sequence column, the start column, the
			// length column and a label. Eight entries give two oligos, and entries past the last
			// full group are skipped by the integer division.
			List oligoColNames = (List) dataSource.getListByKey("OLIGOS_DB_COL_NAMES");
			List oligoColumns = new ArrayList();
			String colVal = "";
			OligoPosition oligoObj = null;
			for ( int j = 0; j < oligoColNames.size() / 4; j++ ) {
				oligoObj = new OligoPosition();
				colVal = SequenceUtil.formatValue( this.resultSet.getObject( (String) oligoColNames.get( 4 * j ) ) );

				// In Beacon mode, equal flanks are trimmed from both ends down to the probe
				// length. For example, sequence length 30 and probe length 20 give remLen 5 and
				// substring(5, 25), which is 20 characters. With length 31, remLen is still 5, and
				// 21 characters remain.
				if ( printMode != null && printMode.equals( "Beacon" ) ) {
					int seqLen = colVal.length();
					int probeLen = ( (Integer) this.resultSet.getObject( (String) oligoColNames.get( 4 * j + 2 ) ) ).intValue();
					int remLen = ( seqLen - probeLen ) / 2;
					colVal = colVal.substring( remLen, seqLen - remLen );
				}

				oligoObj.setSequence( colVal );
				// The start and length columns must hold Integer objects, or the casts throw and
				// the catch ends the section.
				oligoObj.setStart( ( (Integer) this.resultSet.getObject( (String) oligoColNames.get( 4 * j + 1 ) ) ).intValue() );
				// End is stored as start plus length, so start 100 and length 25 give end 125.
				oligoObj.setEnd( ( (Integer) this.resultSet.getObject( (String) oligoColNames.get( 4 * j + 2 ) ) ).intValue()
				+ ( (Integer) this.resultSet.getObject( (String) oligoColNames.get( 4 * j + 1 ) ) ).intValue() );
				oligoObj.setName( (String) oligoColNames.get( 4 * j + 3 ) );

				if ( ( (String) oligoColNames.get( 4 * j + 3 ) ).equals( "SENSE_PROBETYPE" ) || ( (String) oligoColNames.get( 4 * j + 3 ) ).equals( "ANTISENSE_PROBETYPE" ) ) {
					String type = (String) oligoColNames.get( 4 * j + 3 );
				}
				oligoColumns.add( oligoObj );
			}
			// Sorts the oligos by OligoPosition's own ordering before they are copied into the
			// report.
			Collections.sort( oligoColumns );

			OligoPosition oligoPos;
			ReportRootType.AppReportType.SequenceType.OligosType.OligoType oligoType;
			for ( int j = 0; j < oligoColumns.size(); j++ ) {
				oligoPos = (OligoPosition) oligoColumns.get( j );
				oligoType=factory.createReportRootTypeAppReportTypeSequenceTypeOligosTypeOligoType();
				oligoType.setSequence(oligoPos.getSequence());	
				oligoType.setStartPosition(oligoPos.getStart()+"");
				// Length is derived back as end minus start, for example 125 - 100 = 25. The
				// numbers are turned into strings by concatenating them with "".
				oligoType.setLength((oligoPos.getEnd() - oligoPos.getStart())+"");
				oligoType.setName(oligoPos.getName());
				//---- add oligo type to oligotypelist
				oligoTypeList.add(oligoType);
			}	
			sequenceType.setOligos(oligosType);					
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		appReport.setSequence(sequenceType);

	}

	/**
	 * <p>Description: Builds the section for the Probes.
	 * </p>
	 *
	 * @param probeCol
	 * @param keyNames
	 * @param keyUnits
	 * @param resultSet
	 * @param probesType
	 * @param methylationCols
	 * @param useExtraResultSet
	 * @param showModifiedProbe
	 */
	@SuppressWarnings("unchecked")
	public void addProbesSection(List probeCol, List keyNames, List keyUnits, ResultSet resultSet, ReportRootType.AppReportType.ProbesType probesType, String methylationCols, boolean useExtraResultSet, boolean showModifiedProbe) {
		// The list parameters are replaced by lists from the data source; generateReport passes
		// null for them.
		List colNameList = new ArrayList();
		List colValList = null;
		List keyUnitList = null;

		// Loading column names/values/Units
		List sequenceColNames;

		// The tag print mode reads probe columns from list 66, and every other mode uses list 4.
		// This check sits outside the try, so a null printMode throws out to the caller.
		if ( printMode.equals( MenuBundle.getValue( "PRINT_TAG_TITLE" ) ) )
			sequenceColNames = (List) dataSource.getListByKey(new Integer(66));
		else
			sequenceColNames = (List) dataSource.getListByKey(new Integer(4));

		// Reading with PROBE_COL_KEY sets keyIndex and sampleTag and leaves the key column's value
		// out of the returned list. That is why the name and unit lists are trimmed at keyIndex
		// below, which keeps all three aligned.
		List sequenceColVals = readColumnValues( resultSet, sequenceColNames, PROBE_COL_KEY );
		
		List keyNameList = (List) dataSource.getListByKey(new Integer(8));
		List keyValList = sequenceColVals;
		List keyUnitsList = (List) dataSource.getListByKey(new Integer(9));
		
		// Modify the probe names and columns based on probes type present
		translateProbeTypeLabels( sequenceColNames, sequenceColVals );

		// Hide key column from keyNames and keyUnits
		if ( keyIndex != -1 && showModifiedProbe) {
			keyNameList.remove( keyIndex );
			keyUnitsList.remove( keyIndex );
		}

		colNameList = keyNameList;
		colValList = keyValList;
		keyUnitList = keyUnitsList;
		try {
			//---------- check data is present or not
			boolean dataPresent=false;
			List probelist=probesType.getProbe();
			// A probe entry is added only when there are names. The title carries sampleTag only
			// when a key column was found, for example "...: label - S1" instead of "...: label".
			if ( colNameList.size() > 0 ) {
				dataPresent=true;
				ProbeType probeType=factory.createProbeType();
				List propList=probeType.getProperty();
				String title="";
				if ( keyIndex != -1 )
					title = "TaqMan Probes \u00ae: " + methylationCols + " - " + sampleTag;				
				else
					title = "TaqMan Probes \u00ae: " + methylationCols;
				probeType.setTitle(title);				
				// addProperties pairs the name, value and unit found at each index. Its loop
				// length comes from the name list.
				addProperties(propList,colNameList, colValList,null,keyUnitList);
				probelist.add(probeType);
			}

			colNameList = null;
			colValList = null;

			// Probe search parameters come from lists 19 (columns), 20 (names) and 21 (units), and
			// they are added only when the caller asks for them.
			if ( useExtraResultSet ) {
				//Adding Probe Search Parameters
				List probeSearchCol = (List) dataSource.getListByKey(new Integer(19));

				if ( probeSearchCol != null && probeSearchCol.size() > 0 ) {
					dataPresent=true;
					colValList = readColumnValues( resultSet, probeSearchCol, null );

					colNameList = (List) dataSource.getListByKey(new Integer(20));
					keyUnitList = (List) dataSource.getListByKey(new Integer(21));
					// Hide key column from keyNameList and keyUnitsList
					if ( keyIndex != -1 ) {
						colNameList.remove( keyIndex );
						keyUnitList.remove( keyIndex );
					}

					ReportRootType.AppReportType.ProbesType.SearchParametersType searchParameterType=factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersType();
					ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType probeSearchParamsType=factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
					probeSearchParamsType.setTitle("Probe Search Parameters");
					addParameters(probeSearchParamsType.getParameter(),colNameList, colValList, null, keyUnitList);
					searchParameterType.setProbeSearchParams(probeSearchParamsType);
					probesType.setSearchParameters(searchParameterType);
				}
			} 
			//------- if data for probe present add it to probestype
			if(dataPresent)
				appReport.setProbes(probesType);
			
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	
	public void setLandscapeFormat()
	{
		try
		{
			appReport.setPageFormat("LandScape");
		} catch(Exception ex)
		{
		 ex.printStackTrace();
		}
	}
	
	/**
	 *
	 * <p>
	 * Description: Adds the header information to the report.
	 * <p>
	 */
	public void addHeaderSection(  ) {
		try
		{
			ReportRootType.AppReportType.HeaderType headerType=factory.createReportRootTypeAppReportTypeHeaderType();
			// Raw entry 46 must be a ProjectPrintInfo. If it is missing or of another type, the
			// error is printed and no header is set. The footer and the comments use the same
			// entry.
			PrintReportHeader hInfo = ( (ProjectPrintInfo) dataSource.getRaw( 46 ) ).prepareReportHeader();
			headerType.setAuthor(hInfo.getAuthor());
			headerType.setReportTitle(hInfo.getReportTitle());
			headerType.setProjectName(hInfo.getProjectName());
			headerType.setSeqAccNo(hInfo.getSeqAccNo());
			appReport.setHeader(headerType);			
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}

	/**
	 *
	 * <p>
	 * Description: Adds the footer information (company tag and date) to the report.
	 * <p>
	 */
	public void addFooterSection(  ) {
		try
		{
			 ReportRootType.AppReportType.FooterType footerType=factory.createReportRootTypeAppReportTypeFooterType();
			 PrintReportFooter footerInfo = ( (ProjectPrintInfo) dataSource.getRaw( 46 ) ).prepareReportFooter();
			 footerType.setCompanyTag(footerInfo.getAppTag());
			 footerType.setDate(footerInfo.getDate());
			 appReport.setFooter(footerType);			
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void addReportComments() {
		try
		{			
			ProjectPrintInfo printInfo = (ProjectPrintInfo) dataSource.getRaw( 46 );
			appReport.setReportComments(printInfo.getComments());
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	public void addReactionConditions( @SuppressWarnings("unchecked")
	List headerList, @SuppressWarnings("unchecked")
	List valuesList, @SuppressWarnings("unchecked")
	List unitList ) {
		try {
			// Each call builds a new search-parameters element and replaces the one already on
			// appReport. Headers, values and units are paired by index.
			ReportRootType.AppReportType.SearchParametersType searchParamsType=factory.createReportRootTypeAppReportTypeSearchParametersType();
			ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType reactionCondType=factory.createReportRootTypeAppReportTypeSearchParametersTypeReactionConditionsType();
			reactionCondType.setTitle("Reaction Conditions");
			addParameters(reactionCondType.getParameter(),headerList, valuesList, null, unitList);
			searchParamsType.setReactionConditions(reactionCondType);
			appReport.setSearchParameters(searchParamsType);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * <p>
	 * Description: Adds the section for the PrimerPairs.
	 * <p>
	 *
	 * @param primerCol
	 * @param keyNames
	 * @param keyUnits
	 * @param resultSet
	 * @param primerPairsType
	 * @param methylationCols
	 * @param useExtraResultSet
	 * @param showModifiedPrimer
	 */
	@SuppressWarnings("unchecked")
	public void addPrimerPairSection( @SuppressWarnings("unused")
	List primerCol, @SuppressWarnings("unused")
	List keyNames, @SuppressWarnings("unused")
	List keyUnits, ResultSet resultSet, ReportRootType.AppReportType.PrimerPairsType primerPairsType, String methylationCols, boolean useExtraResultSet, boolean showModifiedPrimer) {
		// The first three list parameters are replaced by lists from the data source.
		List colNameList = null;
		List colValList = null;
		List keyUnitList = null;

		List sequenceColNames;
		
		try
		{
			boolean primerPairPresent=false;
			boolean searchParamPresent=false;
			// One PrimerPair element per call, holding the amplicon and the forward and reverse
			// primers.
			ReportRootType.AppReportType.PrimerPairsType.PrimerPairType primerPairType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairType();
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType primerSearchParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();
			
			primerPairType.setDescription("PrimerPairDescription");
			//------- Adding amplicon section
			sequenceColNames = (List) dataSource.getListByKey(new Integer(12));
	
			// Amplicon values come from list 12, with names from list 15 and units from list 18.
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				//Filling Primer values
				colValList = readColumnValues( resultSet, sequenceColNames, null );
				primerPairPresent=true;
				colNameList = (List) dataSource.getListByKey(new Integer(15));
				keyUnitList = (List) dataSource.getListByKey(new Integer(18));
				ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType ampliconType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType();
				ampliconType.setTitle("Amplicon");
				List ampliconPropList=ampliconType.getProperty();
				if(keyIndex!=-1)
				{
					colNameList.remove(keyIndex);
					keyUnitList.remove(keyIndex);
				}
				
				addProperties(ampliconPropList,colNameList, colValList, null, keyUnitList);
				primerPairType.setAmplicon(ampliconType);
			}		
			//----------Adding Forward Primer section
			
			sequenceColNames = (List) dataSource.getListByKey(new Integer(10));
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				primerPairPresent=true;
				List primerList = primerPairType.getPrimer();
				PrimerType primerType=factory.createPrimerType();
				List primerPropList=primerType.getProperty();
				
				// Reading with SENSE_PRIMER_COL_KEY sets keyIndex and sampleTag for the forward
				// primer. Its names come from list 14 and its units from list 17.
				colValList = readColumnValues( resultSet, sequenceColNames, SENSE_PRIMER_COL_KEY );
				colNameList = (List) dataSource.getListByKey(new Integer(14));
				keyUnitList = (List) dataSource.getListByKey(new Integer(17));

				// Hide key column from keyNameList and keyUnitsList
				if ( keyIndex != -1 && showModifiedPrimer) {
					colNameList.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}

				primerType.setTitle("Forward Primer: " + methylationCols + " - " + sampleTag);
				// With no forward-primer names, the flag is cleared even if the amplicon set it,
				// so this primer pair is not attached and the reverse primer is skipped.
				if ( colNameList.size() < 1 )
					primerPairPresent=false;
				else {
					addProperties(primerPropList,colNameList, colValList, null, keyUnitList);
					primerList.add(primerType);
					//-----------Adding Reverse Primer Section
									
					primerType=factory.createPrimerType();
					primerPropList	= primerType.getProperty();
					// The reverse primer reads list 11 with ANTISENSE_PRIMER_COL_KEY, which
					// recomputes keyIndex for that list. Its names come from list 13 and its units
					// from list 16.
					sequenceColNames = (List) dataSource.getListByKey(new Integer(11));			
					colValList = readColumnValues( resultSet, sequenceColNames, ANTISENSE_PRIMER_COL_KEY );
					colNameList = (List) dataSource.getListByKey(new Integer(13));
					keyUnitList = (List) dataSource.getListByKey(new Integer(16));

					// Hide key column from primerCol
					if ( keyIndex != -1 && showModifiedPrimer) {
						colNameList.remove( keyIndex );
						keyUnitList.remove( keyIndex );
					}
					primerType.setTitle("Reverse Primer: " + methylationCols + " - " + sampleTag);
					addProperties(primerPropList,colNameList, colValList, null, keyUnitList);
					primerList.add(primerType);
				}
			}
			//-------------- adding primer search parameters		
			primerSearchParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();
			//Adding Search Options
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptionsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType();			
			searchOptionsType.setTitle("Search Options");
			List optionsParamList=searchOptionsType.getParameter();
			
			// Search options use lists 22, 23 and 24. The location code is turned into a label
			// before the key entries are removed.
			sequenceColNames = (List) dataSource.getListByKey(new Integer(22));
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				List searchOptionValList = readColumnValues( resultSet, sequenceColNames, null );	
				
				List searchOptionNameCol = (List) dataSource.getListByKey(new Integer(23));
				keyUnitList = (List) dataSource.getListByKey(new Integer(24));
	
				translatePrimerSearchLocation( sequenceColNames, searchOptionValList, searchOptionNameCol, keyUnitList );
	
				if ( keyIndex != -1 ) {
					searchOptionNameCol.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}
				addParameters(optionsParamList,searchOptionNameCol,searchOptionValList,null,keyUnitList);
				primerSearchParamsType.setSearchOptions(searchOptionsType);
			}
			//----------Adding Primer Parameters			
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType();
			primerParamsType.setTitle("Primer Search Parameters");
			List primerParamList=primerParamsType.getParameter();
			sequenceColNames = (List) dataSource.getListByKey(new Integer(25));
			// Primer parameters use lists 25, 26 and 27. Each subsection here is attached only
			// when its value list is non-empty, and the advanced primer, product and advanced
			// product blocks follow the same pattern.
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				List primerParamValList = readColumnValues( resultSet, sequenceColNames, null );
	
				List primerParamNameCol = (List) dataSource.getListByKey(new Integer(26));
				keyUnitList = (List) dataSource.getListByKey(new Integer(27));
				if ( keyIndex != -1 ) {
					primerParamNameCol.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}
	
				if ( primerParamValList.size() > 0 ) {
					addParameters(primerParamList,primerParamNameCol,primerParamValList,null,keyUnitList);
					primerSearchParamsType.setPrimerParams(primerParamsType);
				}
			}
			//---------Adding Advance Primers Parameters			
			
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType advPrimerParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType();
			advPrimerParamsType.setTitle("Advance Primer Parameters");
			List advPrimerParamList=advPrimerParamsType.getParameter();
			// Advanced primer parameters use lists 28, 29 and 30.
			sequenceColNames = (List) dataSource.getListByKey(new Integer(28));
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				List advPrimerParamValList = readColumnValues( resultSet, sequenceColNames, null );
	
				List advPrimerParamNameCol = (List) dataSource.getListByKey(new Integer(29));
				keyUnitList = (List) dataSource.getListByKey(new Integer(30));
				if ( keyIndex != -1 ) {
					advPrimerParamNameCol.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}
				if ( advPrimerParamValList.size() > 0 ) {
					addParameters(advPrimerParamList,advPrimerParamNameCol,advPrimerParamValList,null,keyUnitList);
					primerSearchParamsType.setAdvPrimerParams(advPrimerParamsType);
				}
			}
			//------------------Adding Product Parameters
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType productParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType();
			productParamsType.setTitle("Product Parameters");
			List productParamList=productParamsType.getParameter();
			// Product parameters use lists 31, 32 and 33.
			sequenceColNames = (List) dataSource.getListByKey(new Integer(31));
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				List productParamValList = readColumnValues( resultSet, sequenceColNames, null );
	
				List productParamNameCol = (List) dataSource.getListByKey(new Integer(32));
				keyUnitList = (List) dataSource.getListByKey(new Integer(33));
				if ( keyIndex != -1 ) {
					productParamNameCol.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}
				if ( productParamValList.size() > 0 ) {	
					addParameters(productParamList,productParamNameCol,productParamValList,null,keyUnitList);
					primerSearchParamsType.setProductParams(productParamsType);
				}
			}
			//--------------------Adding Advance Product Parameters	
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType advProductParamsType=factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType();
			advProductParamsType.setTitle("Advance Product Parameters");
			List advProductParamList=advProductParamsType.getParameter();
			// Advanced product parameters use lists 34, 35 and 36. sequenceColNames keeps this
			// list for the check after these blocks.
			sequenceColNames = (List) dataSource.getListByKey(new Integer(34));
			
			if ( sequenceColNames != null && sequenceColNames.size() > 0 ) {
				List advProductParamValList = readColumnValues( resultSet, sequenceColNames, null );
	
				List advProductParamNameCol = (List) dataSource.getListByKey(new Integer(35));
				keyUnitList = (List) dataSource.getListByKey(new Integer(36));
				if ( keyIndex != -1 ) {
					advProductParamNameCol.remove( keyIndex );
					keyUnitList.remove( keyIndex );
				}
				if ( advProductParamValList.size() > 0 ) {
					addParameters(advProductParamList,advProductParamNameCol,advProductParamValList,null,keyUnitList);
					primerSearchParamsType.setAdvProductParams(advProductParamsType);
				}
			}	
			if(primerPairPresent)
			{
				searchParamPresent=true;
				primerPairsType.setPrimerPair(primerPairType);
			}
			// At this point sequenceColNames holds list 34, so the search parameters are attached
			// only when that list is non-empty and the caller asked for extra parameters.
			if(sequenceColNames!=null && sequenceColNames.size()>0 && useExtraResultSet)
			{
				searchParamPresent=true;
				primerPairsType.setPrimerSearchParams(primerSearchParamsType);
			}
			// Unlike probes, primer pairs are appended to a list. generateReport passes a fresh
			// PrimerPairsType for each result set, so each set with data adds one entry.
			if(searchParamPresent)
				(appReport.getPrimerPairs()).add(primerPairsType);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}


	}

	/**
	 * Builds the report for the given result sets and adds it to the report root. The first result set supplies the
	 * header, multiplex set, sequence, reaction condition and blast sections; every result set adds its probe and
	 * primer pair sections.
	 */
	public void generateReport( List report, ResultSet rawObject, String printMode ) {
		this.printMode = printMode;
		
		String methylationVals = "";
		boolean searchParams = false;
		boolean extraReqdParams = false;
		try {			
			report.iterator();

			//Initializing the resultSet and extra resultSet Variables
			resultSet = (ResultSet) report.get( 0 );
			extraResultSet = rawObject;

			// Moves to the first row. An empty set or an interrupted search returns before
			// anything is added to the shared root.
			if ( !resultSet.next() ||  progress.isIntrupted()  )
				return;	
			
			factory=new ObjectFactory();
			// The root is created on first use and then shared. Each call to this method adds
			// another appReport to it.
			if(AbstractManager.getReportRoot()==null)
				AbstractManager.setReportRoot(factory.createReportRoot());
			appReport=factory.createReportRootTypeAppReportType();
			AbstractManager.getReportRoot().getAppReport().add(appReport);
			// Adding the landScape format
			setLandscapeFormat();
			
			//Adding Header Section for the Report
			addHeaderSection();
			
			//Progress step added after each section
			int progressBarSequenceDivision = ( new Float( 20 * ReportPrintManager.progressSplit[ 0 ] ) ).intValue();
			progress.updateCurrentValue(progressBarSequenceDivision);

			//Building the multiplexset section
			addMultiplexSet( (List) dataSource.getListByKey(new Integer(61)), null, (List) dataSource.getListByKey(new Integer(63)));

			//Building the sequence section
			buildSequenceSection( (List) dataSource.getListByKey(new Integer(2)), resultSet );
			progress.updateCurrentValue(progressBarSequenceDivision);			

			// Updating Reaction Conditions header if present
			addReactionConditions( (List) dataSource.getListByKey(RC_HEADERS_KEY), (List) dataSource.getListByKey(RC_VALUES_KEY), (List) dataSource.getListByKey(RC_UNITS_KEY) );
			progress.updateCurrentValue(progressBarSequenceDivision);			

			//Building the probes section
			ReportRootType.AppReportType.ProbesType probesType=factory.createReportRootTypeAppReportTypeProbesType();
			ReportRootType.AppReportType.PrimerPairsType primerPairsType=factory.createReportRootTypeAppReportTypePrimerPairsType();

			//		Get Methylation status from SEQTYPE
			methylationVals = getMethylationLabel( resultSet.getInt( "SEQTYPE" ) );

			// Search parameters are added here only when there is a single result set
			if ( report.size() == 1 ) {
				searchParams = true;
				extraReqdParams = true;
			}
			// Only this first call passes true, so only the first set hides the key entry from the
			// probe names and units.
			addProbesSection( null, null, null, resultSet, probesType, methylationVals, searchParams, true );
			progress.updateCurrentValue(progressBarSequenceDivision);			

			//Building the primerpair section
			addPrimerPairSection( null, null, null, resultSet, primerPairsType, methylationVals, extraReqdParams, true );
			progress.updateCurrentValue(progressBarSequenceDivision);			

			//Loading other data source if present 
			int count = 1;
			boolean probeExtraReqdParams=false;
			boolean probeParam=false;						
			// Because count stays below report.size(), both flags are set true for every further
			// result set, so each of them adds probe and primer search parameters.
			for ( ; count < report.size() ; count++ ) {
				if(count<=report.size()-1)
				{
					probeExtraReqdParams=true;
					probeParam=true;					
				}
				else
				{			
					probeExtraReqdParams=false;
					probeParam=false;
				}
				//----Load the result set for carry out the operation
				ResultSet nextResultSet = (ResultSet) report.get( count );
				// Sets with no rows, or met after an interruption, are skipped. Their probes share
				// the single probesType, while each set gets its own primer pair container.
				if ( nextResultSet.next() && !progress.isIntrupted() ) {
					// get the information about the methylation part present in the data resultSet
					methylationVals = getMethylationLabel(nextResultSet.getInt("SEQTYPE"));

					ReportRootType.AppReportType.PrimerPairsType primerPairsType1=factory.createReportRootTypeAppReportTypePrimerPairsType();
					addProbesSection( null, null, null, nextResultSet, probesType, methylationVals, probeExtraReqdParams, false );
					progress.updateCurrentValue(progressBarSequenceDivision);			

					addPrimerPairSection( null, null, null, nextResultSet, primerPairsType1, methylationVals, probeParam, false );
					progress.updateCurrentValue(progressBarSequenceDivision);			
				}
			}
			//Building Blast Search Parameters
			addBlastSearchParameters();						
			//Building Report Comments				
			addReportComments();			
			//Adding the footer
			addFooterSection();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public List readColumnValues( ResultSet resultSet, List columnNames, String key ) {
		Object value;
		// keyIndex is reset on every call, but sampleTag keeps its old value when no key column is
		// found.
		keyIndex = -1;
		String newColName = "";
		List colValues = new ArrayList();
		try {
			value = new Object();
			String colValue = "";

			if ( key != null )
				keyIndex = findColumnIndex( key, columnNames );

			for ( int j = 0; j < columnNames.size(); j++ ) {
				newColName = (String) columnNames.get( j );
				// "T.COL" is read as "COL", and "T.EXPR ALIAS" is read as "ALIAS", the text after
				// the first space that follows the dot. A name without a dot is used as it is.
				if ( newColName.indexOf( "." ) != -1 ) {
					newColName = newColName.substring( newColName.indexOf( "." ) + 1 );

					if ( newColName.indexOf( " " ) != -1 )
						newColName = newColName.substring( newColName.indexOf( " " ) + 1 );
				}
				value = resultSet.getObject( newColName );

				if ( value != null )
					colValue = SequenceUtil.formatValue( value );
				else
					colValue = "";

				// The key column's value goes into sampleTag and not into the list, so the result
				// is one shorter than columnNames whenever a key is found.
				if ( keyIndex != -1 && keyIndex == j )
					sampleTag = colValue;
				else
					colValues.add( colValue );
			}
		} catch ( Exception e ) {
			// On an exception, the values gathered so far are returned.
			e.printStackTrace();
		}
		return colValues;
	}

	public int findColumnIndex( String toFind, List columnNames ) {
		int colIndex = -1;
		// The key string maps through the data source to a column name. Only the prefix up to the
		// dot is stripped before comparing, and the first match wins. If the key or the column is
		// missing, the result is -1.
		String keyName = (String) dataSource.getRaw( toFind );
		if ( keyName != null ) {
			for ( int i = 0; i < columnNames.size(); i++ ) {
				String colName = (String) columnNames.get( i );
				if ( colName.indexOf( "." ) != -1 )
					colName = colName.substring( colName.indexOf( "." ) + 1 );

				if ( colName.equals( keyName ) ) {
					colIndex = i;
					break;
				}
			}
		}
		return colIndex;
	}

	public ReportRootType.AppReportType getAppReport2() {
		return this.appReport;
	}

	/**
	 * Lets a caller point the section builders at another appReport. They also need the factory,
	 * which only generateReport creates.
	 */
	public void setAppReport(ReportRootType.AppReportType appReport2) {
		this.appReport = appReport2;
	}


	public void validateReport() {
	
		JAXBContext jc;
		Validator v;
		
		try {
			// Builds a JAXB context for the report package and validates the current appReport
			// against it. Failures are only printed.
			jc = JAXBContext.newInstance( "com.braderen.app.report" );
			v = jc.createValidator();
			v.validate(appReport);

		} catch ( Exception e1 ) {
			e1.printStackTrace();
		}
	}
	

	public void addProperties(List propList, List colNames, List colValues, List reqdCols, List colUnits) {
		try
		{
			PropertyType propType;
			// The loop length comes from colNames, so values and units must be at least as long. A
			// shorter list throws partway, and the entries already added are kept.
			for(int i=0;i<colNames.size();i++)
			{
				propType=factory.createPropertyType();
				propType.setName((String)colNames.get(i));
				propType.setUnit((String)colUnits.get(i));					
				propType.setValue((String)colValues.get(i));
				propList.add(propType);
			}
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void addParameters(List paramList, List colNames, List colValues, List reqdCols, List colUnits) {
		try
		{
			ParameterType paramType;
			for(int i=0;i<colNames.size();i++)
			{
				paramType=factory.createParameterType();
				paramType.setName((String)colNames.get(i));
				paramType.setUnit((String)colUnits.get(i));
				// Float and Integer values are written with toString, so 1.5f becomes "1.5". Any
				// other value must be a String, or the cast fails and the loop stops with the
				// entries added so far.
				if(colValues.get(i) instanceof Float)
					paramType.setValue(Float.toString(((Float)colValues.get(i)).floatValue()));
				else if(colValues.get(i) instanceof Integer)
					paramType.setValue(Integer.toString(((Integer)colValues.get(i)).intValue()));
				else
					paramType.setValue((String)colValues.get(i));									
				paramList.add(paramType);
			}			
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void addBlastSearchParameters() {
		try
		{
			ReportRootType.AppReportType.BlastSearchParametersType bstSearchParametersType=factory.createReportRootTypeAppReportTypeBlastSearchParametersType();
			ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType compBlastParamType=factory.createReportRootTypeAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType();
			compBlastParamType.setTitle("Blast Search Parameters for Complete Sequence");
			// The method returns without attaching anything when list 47 is absent. Names come
			// from list 48 and units from list 49.
			if (dataSource.getListByKey(new Integer(47))==null)
				return;
			List optionsParamValList= readColumnValues( resultSet, (List) dataSource.getListByKey(new Integer(47)), null );				
			List optionsParamNameCol = (List) dataSource.getListByKey(new Integer(48));
			List paramUnitCol = (List) dataSource.getListByKey(new Integer(49));
			addParameters(compBlastParamType.getParameter(),optionsParamNameCol,optionsParamValList,null,paramUnitCol);
			bstSearchParametersType.setCompleteSeqBlastParam(compBlastParamType);
			appReport.setBlastSearchParameters(bstSearchParametersType);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void translateProbeTypeLabels( List resultSetColumnNames, List dataValues ) {
		String resultSetColumnName = "";
		int senseIndex = 0;
		int typeIndex = 0;
		String probeDescription = "";
		String lastColName = "";
		List typeIndexes = new ArrayList();
		int entryCount = 0;

		boolean senseProbe = true;
		int senseTypeVal = 0;
		entryCount = 0;

		// Scans for the type columns. SENSETYPE records the strand and its index; SENSE_PROBETYPE,
		// ANTISENSE_PROBETYPE and PROBETYPE give the probe code, and the last one read wins; TYPE
		// records its index. lastColName ends as the last type column seen.
		for ( int j = 0; j < resultSetColumnNames.size(); j++ ) {
			resultSetColumnName = (String) resultSetColumnNames.get( j );
			resultSetColumnName = resultSetColumnName.substring( resultSetColumnName.indexOf( "." ) + 1 );				
			if ( resultSetColumnName.equals( "TYPE" ) || resultSetColumnName.equals( "SENSETYPE" ) || resultSetColumnName.equals( "SENSE_PROBETYPE" ) || resultSetColumnName.equals( "ANTISENSE_PROBETYPE" ) || resultSetColumnName.equals( "PROBETYPE" ) ) {
				if ( resultSetColumnName.equals( "SENSETYPE" ) ) {
					// A zero SENSETYPE value means sense. A non-numeric value throws
					// NumberFormatException out of this method.
					senseProbe = ( Integer.parseInt( dataValues.get( j ).toString() ) == 0 ) ? false : true;
					typeIndexes.add( Integer.toString( j ) );
				}

				if ( resultSetColumnName.equals( "SENSE_PROBETYPE" ) || resultSetColumnName.equals( "ANTISENSE_PROBETYPE" ) || resultSetColumnName.equals( "PROBETYPE" ) )
					senseTypeVal = Integer.parseInt( dataValues.get( j ).toString() );

				if ( resultSetColumnName.equals( "TYPE" ) )
					typeIndexes.add( Integer.toString( j ) );

				lastColName = resultSetColumnName;
			}
		}

		// Unless the last type column was TYPE, including when none was found, the first value is
		// dropped and every later value shifts one place left.
		if ( !lastColName.equals( "TYPE" ) )
			dataValues.remove( 0 );	

		for ( int k = 0; k < typeIndexes.size(); k++ ) {
			typeIndex = Integer.parseInt( typeIndexes.get( k ).toString() );
			probeDescription = "";
			if ( lastColName.equals( "TYPE" ) ) {
				// In TYPE mode, the code is read from the value at position k, and the general
				// label from SequenceUtil is used for codes outside 2 to 5.
				senseTypeVal = Integer.parseInt( dataValues.get( k ).toString() );
				probeDescription = SequenceUtil.strandName( senseTypeVal );

				// Codes 2 to 5 override the general label from SequenceUtil.
				if ( senseTypeVal == 3 )
					probeDescription = "Sense-Mutant";
				else if ( senseTypeVal == 2 )
					probeDescription = "Sense-Wild";
				else if ( senseTypeVal == 5 )
					probeDescription = "AntiSense-Mutant";
				else if ( senseTypeVal == 4 )
					probeDescription = "AntiSense-Wild";
			} else if ( lastColName.equals( "SENSETYPE" ) ) {
				// Moves back one place to match the value removed earlier.
				typeIndex = typeIndex - 1;

				// Codes 1 and 2 get a plain strand label. For example, SENSETYPE 0 gives "Sense",
				// and any non-zero value gives "AntiSense".
				if ( senseTypeVal == 1 || senseTypeVal == 2 ) {
					if ( senseProbe == false )
						probeDescription = "Sense";
					else
						probeDescription = "AntiSense";
				} else {
					switch ( senseTypeVal ) {
						case 3:
							probeDescription = "Wild Sensor";
							break;

						case 4:
							probeDescription = "Mutant Sensor";
							break;

						case 5:
							probeDescription = "Anchor";
							break;
					}

					// The strand is added in front, so SENSETYPE 0 with code 4 gives "Sense-Mutant
					// Sensor". Any other code leaves only the prefix, such as "Sense-".
					if ( senseProbe == false )
						probeDescription = "Sense-" + probeDescription;
					else
						probeDescription = "AntiSense-" + probeDescription;
				}
			}
			dataValues.set( typeIndex , probeDescription );
		}
	}

	public void translatePrimerSearchLocation( List searchOptionCol, List searchOptionVal, List searchOptionNames, List searchOptionReqd ) {
		String resultSetColumnName = "";
		int primerSearchLocation = 0;
		String primerSearchLabel = null;
		String primerSearchLabelIndex = "";
		String senseStatus = "";

		// Only the first PRIMER_SEARCHLOCATION column is handled, because the loop breaks after
		// it.
		for ( int i = 0; i < searchOptionCol.size(); i++ ) {
			resultSetColumnName = (String) searchOptionCol.get( i );
			resultSetColumnName = resultSetColumnName.substring( resultSetColumnName.indexOf( "." ) + 1 );

			if ( resultSetColumnName.equals( "PRIMER_SEARCHLOCATION" ) ) {
				primerSearchLocation = Integer.parseInt( searchOptionVal.get( i ).toString() );

				// Codes 0, 1 and 2 map to labels. For any other code, the entry is removed from
				// all four lists at the same index so that columns, values, names and units stay
				// aligned. A non-numeric value throws NumberFormatException out to the caller.
				switch ( primerSearchLocation ) {
					case 0 :
						primerSearchLabel = "3' End Bias";
						break;

					case 1 :
						primerSearchLabel = "5' End Bias";
						break;

					case 2 :
						primerSearchLabel = "Anywhere";
						break;
				}

				if(primerSearchLabel!=null)
					searchOptionVal.set(i, primerSearchLabel);					
				else
				{
					searchOptionCol.remove(i);
					searchOptionVal.remove(i);
					searchOptionNames.remove(i);
					searchOptionReqd.remove(i);
				}
				break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addMultiplexSet(List setNameCols,List setValCol,List setUnitCol)
	{
		// Returns without a section when the name or unit list is absent.
		if(setNameCols== null || setUnitCol == null) return;
		
		try
		{
			ReportRootType.AppReportType.MultiplexSetType multiplexSetType=factory.createReportRootTypeAppReportTypeMultiplexSetType();
			multiplexSetType.setTitle("Multiplex Set Information");			
			List idSet = (List) dataSource.getListByKey(new Integer(64));
			// The setValCol argument is replaced by values read from the first result set using
			// list 64.
			setValCol = readColumnValues( resultSet,idSet, null );			
			addProperties(multiplexSetType.getProperty(),setNameCols,setValCol,null,setUnitCol);
			appReport.setMultiplexSet(multiplexSetType);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}

	public String getMethylationLabel(int seqType) {
		String returnVal="";
		// SEQTYPE codes map to bundle labels; for example, 22 gives the UNMETHYLATED_SENSE text.
		// Any other code returns the empty string, so the titles then show an empty label.
		switch(seqType)
		{
			case 2:
				returnVal=MenuBundle.getValue("METHYLATED_SENSE");
				break;
			case 3:
				returnVal=MenuBundle.getValue("METHYLATED_ANTI");
				break;
			case 22:
				returnVal=MenuBundle.getValue("UNMETHYLATED_SENSE");
				break;
			case 33:
				returnVal=MenuBundle.getValue("UNMETHYLATED_ANTI");
				break;
			case 222:
				returnVal=MenuBundle.getValue("UNTREATED_SENSE");
				break;
			case 333:
				returnVal=MenuBundle.getValue("UNTREATED_ANTI");
				break;
		}
		return returnVal;
	}
}
