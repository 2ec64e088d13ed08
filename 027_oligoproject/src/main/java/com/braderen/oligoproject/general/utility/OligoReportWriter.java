package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.ObjectFactory;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.app.report.ReportRootType;
import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.DataExporter;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.ExtendedExportData;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.preview.ReportPrintManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Validator;

/**
 * The DataExporter header, row and column hooks are left empty, so the output of this class is the
 * report tree rather than rows in the file.
 */
public class OligoReportWriter extends DataExporter {

	/**tab character*/
	public static final String TAB = "\t";

	/**
	 * Opened by the file constructor; the data-source constructor leaves it at its default null.
	 */
	private PrintWriter writer;
	private ExportOutputInfo exportInfo;
	/**
	 * Report node made by the current createReport call; every add method writes its section into
	 * it, so those methods must run after createReport has set it.
	 */
	private ReportRootType.AppReportType report;
	/**
	 * Created afresh in each createReport call; every element the add methods build comes from it.
	 */
	private ObjectFactory factory;
	/**
	 * Index, within the last column list given to extractValues or extractScorpionValues, of the
	 * column matched by the key, or -1 when none matched. Callers read it right after that call to
	 * remove the same position from their parallel label and unit lists, so any later extraction
	 * overwrites it.
	 */
	private int selectedIndex = -1;

	final String NA_VALUE = "na";
	final String SNP_KEY = "SNP";
	
	final String RC_HEADERS_KEY = "RC_HEADERS";
	final String RC_VALUES_KEY = "RC_VALUES";
	final String RC_UNITS_KEY = "RC_UNITS";
	final String OLIGOS_COL_NAMES_KEY = "OLIGOS_DB_COL_NAMES";
	final String SENSE_PRIMER_COL_KEY = "SENSE_PRIMER_DB_COL";
	final String ANTISENSE_PRIMER_COL_KEY = "ANTISENSE_PRIMER_DB_COL";
	/**
	 * Not final: addPrimerPairs replaces it with a FORWARD_ or REVERSE_ prefixed key before it
	 * extracts the mutant primer values.
	 */
	String mutantPrimerColKey = "MUTANT_PRIMER_DB_COL";
	String probeColKey = "PROBE_DB_COL";
	
	//ExtendedExportData
	private ExtendedExportData dataSource;

	/**
	 * Set by addSequence when it finds a second FRET probe in secondaryResults; addProbes then
	 * skips its own search of that cursor and treats a further probe as present.
	 */
	boolean fretExhausted = false;

	/**
	 * Assay name passed to createReport; it picks beacon trimming, FRET handling, which probe
	 * method runs and the primer titles.
	 */
	String assayType = null;

	/**
	 * Cursors shared by all add methods. Several of them advance the secondary one, so the row
	 * each method sees depends on the order in which createReport calls them.
	 */
	private ResultSet primaryResults;
	private ResultSet secondaryResults;

	/**
	 * Value of the column that the last keyed extraction picked out; probe and primer titles
	 * append it.
	 */
	String selectedName;

	/**
	 * Probe columns, values and name saved by addSequence for the overlapping FRET probe when the
	 * data source flag is set; addProbes adds them as an extra probe entry.
	 */
	private List alternateColumns;
	private List alternateValues;
	private String alternateName;
	/**
	 * When set, the reverse primer gets one extra property from the tag Tm column, and both
	 * primers get the tag titles.
	 */
	private boolean withTag = false;
	/**
	 * Decides which of the two assay-specific titles each primer gets in addPrimerPairs.
	 */
	private boolean standardPrimer = false;


	/**
	 *
	 * @param exportInfo ExportOutputInfo - output file
	 */
	public OligoReportWriter(ExportOutputInfo exportInfo, boolean includeHeader) {
		// Any failure here, such as a path that cannot be opened, is rethrown unchecked through
		// sneakyThrow, so callers need not declare it.
		try {
			this.exportInfo = exportInfo;

			//header requested true/false
			this.includeHeader = includeHeader;

			File excelFile = new File(this.exportInfo.getExportFile());

			if (excelFile.exists()) {
				excelFile.delete();
			}

			// FileWriter is given no charset, so the file is written in the platform default
			// encoding.
			FileWriter writer = new FileWriter(excelFile);

			//set instance
			this.writer = new PrintWriter(writer);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}


	/**
	 * constructor
	 * @param dataSource
	 * @param includeHeader
	 */
	public OligoReportWriter(ExtendedExportData dataSource, boolean includeHeader, SearchProgressModel progressInfo) {
		// This constructor opens no output file; it only stores the data source, header flag and
		// progress model that createReport relies on.
		this.dataSource = dataSource;

		this.includeHeader = includeHeader;
		
		// createReport reads this for interruption checks and progress updates, so it has to be
		// non-null by then.
		this.progressInfo = progressInfo;
	}


	/** {@inheritDoc} */
	@Override
	public void writeHeader(List columns) {
	}

	/**{@inheritDoc}*/
	@Override
	public void export(ResultSet primaryResults) {
		//flushes and closes the writer
		close();
	}

	/**{@inheritDoc}*/
	@Override
	public void writeRows(ResultSet primaryResults) {
	}
	
	/** {@inheritDoc} */
	@Override
	public void writeColumns(List columns) {
	}


	/**{@inheritDoc}*/
	@Override
	public void close() {
		// Pushes buffered text to the file before the stream is released.
		writer.flush();
		writer.close();
	}

	/**{@inheritDoc}*/
	@Override
	public String getSuccessMessage() {
		// Empty, so callers have no success text to show after an export.
		return "";
	}

	/**{@inheritDoc}*/
	@Override
	public String getErrorTitle() {
		// Title text is looked up in the message bundle by key.
		return MSGBundle.getValue("EXCEL_ERROR_TITLE");
	}


	/**
	 * Adds the sequence report with its oligos and SNP feature.
	 */
	public void addSequence(List seqNames, ResultSet sequenceResults) {
		// Stays null if the factory call throws; it is still assigned to the report after the
		// exception is printed.
		ReportRootType.AppReportType.SequenceType seqType = null;

		try {

			seqType = factory.createReportRootTypeAppReportTypeSequenceType();
			Object sResult = new Object();

			String value = "";

			// Each name is table-qualified, and the part after the first dot is the result column,
			// e.g. NSEQUENCE.ACCNNO reads column ACCNNO. Values come from the primaryResults
			// cursor that createReport positioned.
			for (int i = 0; i < seqNames.size(); i++) {
				String colName = (String) seqNames.get(i);
				colName = colName.substring(colName.indexOf(".") + 1);

				value = "";
				sResult = primaryResults.getObject(colName);

				if (sResult != null) {
					//for sake of nullable values
					value = SequenceUtil.formatValue(sResult);
				}

				// The full qualified name decides which field receives the value; other names in
				// the list are read but not stored.
				if (((String) seqNames.get(i)).equals("NSEQUENCE.ACCNNO")) {
					seqType.setAccessionNo(value);
				} else if (((String) seqNames.get(i)).equals("NSEQUENCE.DEFINITION")) {
					// A definition longer than 45 characters becomes its first 40 plus an
					// ellipsis, e.g. 50 characters become 43; texts of 41 to 45 characters stay
					// whole.
					if(value.length() > 45){
						value = value.substring(0, 40) + "...";
					}
					seqType.setDefinition(value);
				} else if (((String) seqNames.get(i)).equals("NSEQUENCE.SEQLENGTH")) {
					seqType.setLength(value);
				}
			}

			//retrieve sequence length
			String columnName = "SEQLENGTH";
			value = "";
			// The length is read again by bare column name for the report-level field, whether or
			// not the loop above set it on the sequence node.
			sResult = primaryResults.getObject(columnName);

			if (sResult != null) {
				//for sake of nullable values
				value = SequenceUtil.formatValue(sResult);
			}
			report.setSeqLength(value);

			ReportRootType.AppReportType.SequenceType.OligosType oligosType = factory.createReportRootTypeAppReportTypeSequenceTypeOligosType();
			List oligos = oligosType.getOligo();
			// The list holds four entries per oligo: sequence column, start column, length column,
			// then a name that also becomes the oligo's label.
			List oligoNames = dataSource.getListByKey(OLIGOS_COL_NAMES_KEY);
			OligoPosition oligoPosition = null;
			List positions = new ArrayList();
			String currentType = null;

			// Integer division drops trailing entries that do not fill a group, e.g. 10 entries
			// give 2 oligos.
			for (int i = 0; i < oligoNames.size() / 4; i++) {
				oligoPosition = new OligoPosition();

				String seq = SequenceUtil.formatValue(primaryResults.getObject((String) oligoNames.get(i * 4)));

				// A beacon's stored sequence is longer than its reported length, so equal parts
				// are trimmed from both ends, e.g. 30 bases with length 24 lose 3 at each end. An
				// odd difference rounds down: 31 and 24 give a trim of 3 and keep 25 bases.
				if (assayType != null && assayType.equals("Beacon")) {
					String currentSeq = seq;
					int seqLen = currentSeq.length();
					int beaconLength = ((Integer) primaryResults.getObject((String) oligoNames.get((i * 4) + 2))).intValue();
					int beaconAdjust = (seqLen - beaconLength) / 2;

					currentSeq = currentSeq.substring(beaconAdjust, seqLen - beaconAdjust);
					seq = currentSeq;
				}

				oligoPosition.setSequence(seq);
				oligoPosition.setStart(((Integer) primaryResults.getObject((String) oligoNames.get((i * 4) + 1))).intValue());
				// End is start plus length, so it lies one past the last base; the loop below gets
				// the length back as end minus start.
				oligoPosition.setEnd(((Integer) primaryResults.getObject((String) oligoNames.get((i * 4) + 2))).intValue() +
						((Integer) primaryResults.getObject((String) oligoNames.get((i * 4) + 1))).intValue());
				oligoPosition.setName((String) oligoNames.get((i * 4) + 3));

				// Keeps the last sense or antisense probe-type name, so the FRET partner added
				// below gets the same label.
				if (((String) oligoNames.get((i * 4) + 3)).equals("SENSE_PROBETYPE") ||
						((String) oligoNames.get((i * 4) + 3)).equals("ANTISENSE_PROBETYPE")) {
					currentType = (String) oligoNames.get((i * 4) + 3);
				}

				positions.add(oligoPosition);
			}

			//This is for FRET Probe.
			if (assayType != null && assayType.equals("FRET") && secondaryResults != null) {
				String primaryProbeNoString = null;
				String secondaryProbeNoString = null;
				boolean secondExists = false;

				Object primaryProbeNo = primaryResults.getObject("PROBENO");

				if (primaryProbeNo != null) {
					primaryProbeNoString = SequenceUtil.formatValue(primaryProbeNo);
				}

				while (secondaryResults.next()) {
					Object secondaryProbeNo = secondaryResults.getObject("PROBENO");

					if (secondaryProbeNo != null) {
						secondaryProbeNoString = SequenceUtil.formatValue(secondaryProbeNo);
					}

					if (!primaryProbeNoString.equals(secondaryProbeNoString)) {
						// With the data source flag set, the differing row's probe values and
						// selected name are saved for addProbes, and the cursor then moves one row
						// further, so the position added below is read from that next row.
						if (dataSource.isFlag()) {
							alternateColumns = dataSource.getListByKey(new Integer(4));
							alternateValues = extractValues(secondaryResults, alternateColumns, probeColKey);
							alternateName = selectedName;
							secondaryResults.next();
						}

						secondExists = true;
						// Marks the secondary cursor as already searched for FRET, so addProbes
						// does not scan it again.
						fretExhausted = true;

						break;
					}
				}

				if (secondExists) {
					primaryProbeNo = secondaryResults.getObject("PROBENO");

					String primaryProbeString = "<>";

					if (primaryProbeNo != null) {
						primaryProbeString = SequenceUtil.formatValue(primaryProbeNo);
					}

					oligoPosition = new OligoPosition();
					// The partner's position is read by fixed column names from whichever row the
					// cursor is on.
					oligoPosition.setSequence(SequenceUtil.formatValue(secondaryResults.getObject("SEQBASE")));
					oligoPosition.setStart(((Integer) secondaryResults.getObject("STARTPOS")).intValue());
					oligoPosition.setEnd(((Integer) secondaryResults.getObject("STARTPOS")).intValue() +
							((Integer) secondaryResults.getObject("LENGTH")).intValue());
					oligoPosition.setName(currentType);

					positions.add(oligoPosition);
				}
			}

			// Sorted by OligoPosition's natural ordering, so the oligos, including any FRET
			// partner, appear in the report in that order.
			Collections.sort(positions);

			//add name
			ReportRootType.AppReportType.SequenceType.OligosType.OligoType tempOligoType;

			for (int i = 0; i < positions.size(); i++) {
				tempOligoType = factory.createReportRootTypeAppReportTypeSequenceTypeOligosTypeOligoType();
				tempOligoType.setSequence(((OligoPosition) positions.get(i)).getSequence());
				// Start and length are written as decimal strings.
				tempOligoType.setStartPosition(new StringBuilder().append(((OligoPosition) positions.get(i)).getStart()).toString());
				tempOligoType.setLength(new StringBuilder().append(((OligoPosition) positions.get(i)).getEnd() -
						((OligoPosition) positions.get(i)).getStart()).toString());
				tempOligoType.setName(((OligoPosition) positions.get(i)).getName());
				oligos.add(tempOligoType);
			}

			seqType.setOligos(oligosType);

			//add snp report
			Snp snp = (Snp) dataSource.getRaw(SNP_KEY);

			if (snp != null) {
				ReportRootType.AppReportType.SequenceType.FeaturesType feaType = factory.createReportRootTypeAppReportTypeSequenceTypeFeaturesType();
				List fList = feaType.getFeature();
				ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType feat = factory.createReportRootTypeAppReportTypeSequenceTypeFeaturesTypeFeatureType();

				//set value
				feat.setEndPosition("321");
				feat.setName("SNP");
				feat.setQualifier("SNP");
				feat.setStartPosition(Integer.toString(snp.getSNPLocation()));

				//lastly add feature to featureList
				fList.add(feat);
				seqType.setFeatures(feaType);
			}
		} catch (Exception e) {
			// After the trace is printed, the partly filled sequence node is still attached below.
			e.printStackTrace();
		}

		report.setSequence(seqType);
	}

	/**
	 * @param p_ColDesc
	 * @param p_ColVal
	 */
	public void addProbes(List p_ColDesc, List p_ColVal, List p_ColUnit) {
		// Returns before building anything when no assay is set or the assay equals the literal
		// compared here.
		if (assayType == null || assayType.equals("SYBRGREEN")) {
			return;
		}

		List probeValues = new ArrayList();
		List colDesc = null;

		// The assay whose display name matches the menu bundle title uses the column list under
		// key 66; every other assay uses the one under key 4.
		if (assayType.equals(MenuBundle.getValue("PRINT_TAG_TITLE"))) {
			colDesc = dataSource.getListByKey(new Integer(66));
		} else {
			colDesc = dataSource.getListByKey(new Integer(4));
		}

		// Passing probeColKey makes the extraction leave the keyed probe column out of colVal,
		// store it in selectedName, and set selectedIndex.
		List colVal = extractValues(primaryResults, colDesc, probeColKey);

		// Labels and units come from their own lists, and the label count decides how many
		// properties are written.
		List colUnit = dataSource.getListByKey(new Integer(8));
		List colFlag = dataSource.getListByKey(new Integer(9));

		// Replaces type codes in colVal with readable labels and, unless the last type column is
		// TYPE, removes the first value.
		labelProbeTypes(colDesc, colVal);

		// The position taken out of the values is also taken out of labels and units, so the three
		// lists stay aligned; e.g. if column 0 was selected, label 0 and unit 0 go too.
		if (selectedIndex != -1) {
			colUnit.remove(selectedIndex);
			colFlag.remove(selectedIndex);
		}

		// The parameters are rebound to the lists built above; the reassignment does not reach the
		// caller.
		p_ColDesc = colUnit;
		p_ColVal = colVal;
		p_ColUnit = colFlag;

		try {
			ReportRootType.AppReportType.ProbesType probeType = factory.createReportRootTypeAppReportTypeProbesType();
			boolean anything = false;
			List probeReports = probeType.getProbe();
			ProbeType probe = null;
			List props = null;

			// p_ColDesc is now the label list, so an empty label list skips every probe entry.
			if (p_ColDesc.size() > 0) {
				anything = true;
				//add first one
				probe = factory.createProbeType();
				props = probe.getProperty();

				if (selectedIndex != -1) {
					probe.setTitle(new StringBuilder().append(assayType).append(" - ")
							.append(selectedName).toString());
				} else {
					probe.setTitle(assayType);
				}

				// addProperties pairs label i with value i and unit i, so values must be at least
				// as long as labels.
				addProperties(props, colUnit, colVal, null, colFlag);
				probeReports.add(probe);

				//add others if available
				boolean added = false;

				// The labelled block lets the searches below jump straight to the add step with
				// break scope once they find a different probe row.
				if (secondaryResults != null) scope:
				{
					// When addSequence has already found the FRET partner, the cursor is not
					// scanned again and further probes are assumed.
					if (!fretExhausted) {
						String primaryID = null;
						String secondaryID = null;

						// FRET rows are told apart by probe number and all other assays by TYPE.
						if (assayType.equals("FRET")) {
							Object primaryProbeID = primaryResults.getObject("PROBENO");

							if (primaryProbeID != null) {
								primaryID = SequenceUtil.formatValue(primaryProbeID);
							}

							// Rows with the same identifier as the primary row are skipped; the
							// first differing row leaves the cursor on it for the do-while below.
							while (secondaryResults.next()) {
								Object temp = secondaryResults.getObject("PROBENO");

								if (temp != null) {
									secondaryID = SequenceUtil.formatValue(temp);
								}

								if (primaryID.equals(secondaryID)) {
									continue;
								} else {
									added = true;

									break scope;
								}
							}
						} else {
							Object primaryProbeType = primaryResults.getObject("TYPE");

							if (primaryProbeType != null) {
								primaryID = SequenceUtil.formatValue(primaryProbeType);
							}

							// Same search as above, but it compares the TYPE column.
							while (secondaryResults.next()) {
								Object temp = secondaryResults.getObject("TYPE");

								if (temp != null) {
									secondaryID = SequenceUtil.formatValue(temp);
								}

								if (primaryID.equals(secondaryID)) {
									continue;
								} else {
									added = true;

									break scope;
								}
							}
						}
					} else {
						added = true;
					}
				}

				// The do-while reads the current secondary row before it advances, so the row
				// found above is handled first and each later row follows until the cursor runs
				// out.
				if (added) {
					//first check if it is FRET overlap
					if (assayType.equals("FRET")) {
						// The overlapped FRET probe saved by addSequence is labelled and added
						// before the rest, titled with its own saved name.
						if (dataSource.isFlag()) {
							//add overlapped one first
							labelProbeTypes(alternateColumns, alternateValues);
							// Recorded so that an equal value list from the loop below is not
							// added a second time.
							probeValues.add(alternateValues);

							probe = factory.createProbeType();

							props = probe.getProperty();

							if (selectedIndex != -1) {
								probe.setTitle(new StringBuilder().append(assayType).append(" - ")
										.append(alternateName).toString());
							} else {
								probe.setTitle(assayType);
							}

							addProperties(props, colUnit, alternateValues, null, colFlag);
							probeReports.add(probe);
						}
					}

					List newColVal = null;

					do {
						// Each secondary row is extracted and labelled like the primary one. The
						// extraction also resets selectedIndex and selectedName, so titles use the
						// newest row's selected value.
						List primerColDesc = dataSource.getListByKey(new Integer(4));

						List primerColVal = extractValues(secondaryResults, primerColDesc, probeColKey);
						labelProbeTypes(primerColDesc, primerColVal);
						newColVal = primerColVal;

						// List.equals compares element by element, so a row whose labelled values
						// match one already added produces no new entry.
						if (probeValues.contains(primerColVal)) {
						} else {
							//add remaining one
							probeValues.add(primerColVal);

							probe = factory.createProbeType();
							props = probe.getProperty();

							if (selectedIndex != -1) {
								probe.setTitle(new StringBuilder().append(assayType).append(" - ")
										.append(selectedName).toString());
							} else {
								probe.setTitle(assayType);
							}

							addProperties(props, colUnit, newColVal, null, colFlag);
							probeReports.add(probe);
						}
					} while (secondaryResults.next());

					probeValues.add(colVal);
				}
			}

			// Probe search parameters: the columns listed under key 19 give this row's values, and
			// the lists under keys 20 and 21 give names and units.
			p_ColDesc = dataSource.getListByKey(new Integer(19));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				anything = true;

				// The key is null, so selectedIndex is reset to -1 and the removal below does not
				// run.
				p_ColDesc = extractValues(primaryResults, p_ColDesc, null);

				p_ColVal = dataSource.getListByKey(new Integer(20));
				p_ColUnit = dataSource.getListByKey(new Integer(21));

				if (selectedIndex != -1) {
					p_ColVal.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				ReportRootType.AppReportType.ProbesType.SearchParametersType searchParamType = factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersType();
				ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType paramsType = factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
				paramsType.setTitle("Probe Search Parameters");

				List paramsTypes = paramsType.getParameter();
				// The list under key 20 supplies names and the extracted row values supply values,
				// in the order addParameters expects.
				addParameters(paramsTypes, p_ColVal, p_ColDesc, null, p_ColUnit);

				searchParamType.setProbeSearchParams(paramsType);

				probeType.setSearchParameters(searchParamType);
			}

			// The probes section is attached only when at least one probe entry or the search
			// parameters were built.
			if (anything) {
				report.setProbes(probeType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param p_ColDesc
	 * @param p_ColVal
	 */
	public void addScorpionProbes(List p_ColDesc, List p_ColVal, List p_ColUnit) {
		// Follows the same shape as addProbes, but each probe also gets a second entry built from
		// its own column list.
		List probeValues = new ArrayList();

		List colUnit = dataSource.getListByKey(new Integer(8));
		List colFlag = dataSource.getListByKey(new Integer(9));

		List colDesc = dataSource.getListByKey(new Integer(4));

		List colVal = extractValues(primaryResults, colDesc, probeColKey);

		labelProbeTypes(colDesc, colVal);

		if (selectedIndex != -1) {
			colUnit.remove(selectedIndex);
			colFlag.remove(selectedIndex);
		}

		p_ColDesc = colUnit;
		p_ColVal = colVal;
		p_ColUnit = colFlag;

		try {
			// The primary row's numeric TYPE picks the title wording: 0 sense, 1 antisense,
			// anything else wild. A missing or non-numeric value throws, and the handler below
			// only prints it.
			int type = Integer.parseInt(primaryResults.getObject("TYPE").toString());

			ReportRootType.AppReportType.ProbesType probeType = factory.createReportRootTypeAppReportTypeProbesType();

			boolean anything = false;
			List probeReports = probeType.getProbe();
			ProbeType probe = null;
			List props = null;

			if (p_ColDesc.size() > 0) {
				anything = true;
				//add first one
				probe = factory.createProbeType();
				props = probe.getProperty();

				if (selectedIndex != -1) {
					if (type == 0) {
						probe.setTitle(new StringBuilder().append("Sense Probe - ")
								.append(selectedName).toString());
					} else if (type == 1) {
						probe.setTitle(new StringBuilder().append("Anti-sense Probe - ")
								.append(selectedName).toString());
					} else {
						probe.setTitle(new StringBuilder().append("Wild Probe - ")
								.append(selectedName).toString());
					}
				} else {
					probe.setTitle("Probe");
				}

				addProperties(props, colUnit, colVal, null, colFlag);
				probeReports.add(probe);

				//SCORPION Report
				List scorpionColumns = dataSource.getListByKey(new Integer(69));
				List scorpionValues = extractScorpionValues(primaryResults, scorpionColumns, probeColKey);
				List scorpionNames = dataSource.getListByKey(new Integer(72));
				List scorpionUnits = dataSource.getListByKey(new Integer(71));

				ProbeType scopionsRprtProbe = null;

				// The second entry is added only when its name list is non-empty; names are paired
				// with values and with units from key 71.
				if (scorpionNames.size() > 0) {
					scopionsRprtProbe = factory.createProbeType();

					List scopionsProbeProps = scopionsRprtProbe.getProperty();

					if (type == 0) {
						scopionsRprtProbe.setTitle(new StringBuilder().append("Sense ").append(assayType).append(" - ")
								.append(primaryResults.getObject("SCORPIONSEQ")).toString());
					} else if (type == 1) {
						scopionsRprtProbe.setTitle(new StringBuilder().append("Anti-Sense ").append(assayType).append(" - ")
								.append(primaryResults.getObject("SCORPIONSEQ")).toString());
					} else {
						scopionsRprtProbe.setTitle(new StringBuilder().append("Wild ").append(assayType).append(" - ")
								.append(primaryResults.getObject("SCORPIONSEQ")).toString());
					}

					addProperties(scopionsProbeProps, scorpionNames, scorpionValues, null, scorpionUnits);
					probeReports.add(scopionsRprtProbe);
				}

				//add others if available
				boolean added = false;
				ResultSet secResult = this.secondaryResults;

				if (this.secondaryResults != null) {
					while (this.secondaryResults.next()) {
						this.secondaryResults.next();

						List newColDesc = dataSource.getListByKey(new Integer(4));
						colVal = extractValues(this.secondaryResults, colDesc, probeColKey);
						labelProbeTypes(newColDesc, colVal);

						if (probeValues.contains(colVal)) {
						} else {
							//add remaining one
							probeValues.add(colVal);

							probe = factory.createProbeType();
							props = probe.getProperty();

							if (selectedIndex != -1) {
								if (type == 0) {
									probe.setTitle(new StringBuilder().append("Sense Probe - ")
											.append(selectedName).toString());
								} else if (type == 1) {
									probe.setTitle(new StringBuilder().append("Anti-sense Probe - ")
											.append(selectedName).toString());
								} else {
									probe.setTitle(new StringBuilder().append("Mutant Probe - ")
											.append(selectedName).toString());
								}
							} else {
								// With no keyed selection, the title has a single generic form,
								// whatever the TYPE code.
								probe.setTitle(new StringBuilder().append("Probe - ").append(selectedName).toString());
							}

							addProperties(props, colUnit, colVal, null, colFlag);
							probeReports.add(probe);
							probeValues.add(p_ColVal);

							scorpionColumns = dataSource.getListByKey(new Integer(69));
							scorpionValues = extractScorpionValues(
									this.secondaryResults, scorpionColumns, probeColKey);
							scorpionNames = dataSource.getListByKey(
									new Integer(72));

							// The second entry is created for every new row but added only when
							// its name list is non-empty.
							scopionsRprtProbe = factory.createProbeType();

							if (scorpionNames.size() > 0) {
								List scopionsProbeProps = scopionsRprtProbe.getProperty();

								if (type == 0) {
									scopionsRprtProbe.setTitle(new StringBuilder().append("Sense ").append(assayType).append(" - ")
											.append(this.secondaryResults.getObject("SCORPIONSEQ")).toString());
								} else if (type == 1) {
									scopionsRprtProbe.setTitle(new StringBuilder().append("Anti-Sense ").append(assayType).append(" - ")
											.append(this.secondaryResults.getObject("SCORPIONSEQ")).toString());
								} else {
									scopionsRprtProbe.setTitle(new StringBuilder().append("Mutant ").append(assayType).append(" - ")
											.append(this.secondaryResults.getObject("SCORPIONSEQ")).toString());
								}

								addProperties(scopionsProbeProps, scorpionNames, scorpionValues, null, scorpionUnits);
								probeReports.add(scopionsRprtProbe);
							}
						}
					}
				}
			}

			// Probe search parameters are built exactly as in addProbes, from the lists under keys
			// 19, 20 and 21.
			p_ColDesc = dataSource.getListByKey(new Integer(19));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				anything = true;

				p_ColDesc = extractValues(primaryResults, p_ColDesc, null);

				p_ColVal = dataSource.getListByKey(new Integer(20));
				p_ColUnit = dataSource.getListByKey(new Integer(21));

				if (selectedIndex != -1) {
					p_ColVal.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				ReportRootType.AppReportType.ProbesType.SearchParametersType searchParamType = factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersType();
				ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType paramsType = factory.createReportRootTypeAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
				paramsType.setTitle("Probe Search Parameters");

				List paramsTypes = paramsType.getParameter();
				addParameters(paramsTypes, p_ColVal, p_ColDesc, null, p_ColUnit);

				searchParamType.setProbeSearchParams(paramsType);

				probeType.setSearchParameters(searchParamType);
			}

			if (anything) {
				// Attached only when a probe entry or search parameters were built.
				report.setProbes(probeType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add header report
	 */
	public void addHeader() {
		try {
			//add header report
			ReportRootType.AppReportType.HeaderType header = factory.createReportRootTypeAppReportTypeHeaderType();
			// Header text comes from the ProjectPrintInfo stored raw under key 46. If that entry
			// is absent, the call on it throws and is printed, and the report gets no header.
			ProjectPrintInfo projectPrintInfo = (ProjectPrintInfo) dataSource.getRaw(new Integer(46));

			PrintReportHeader headerInfo = projectPrintInfo.prepareReportHeader();

			header.setAuthor(headerInfo.getAuthor());
			header.setReportTitle(headerInfo.getReportTitle());
			header.setProjectName(headerInfo.getProjectName());
			header.setSeqAccNo(headerInfo.getSeqAccNo());
			report.setHeader(header);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add footer report
	 */
	public void addFooter() {
		try {
			ReportRootType.AppReportType.FooterType footer = factory.createReportRootTypeAppReportTypeFooterType();
			ProjectPrintInfo projectPrintInfo = (ProjectPrintInfo) dataSource.getRaw(new Integer(46));

			PrintReportFooter footerInfo = projectPrintInfo.prepareReportFooter();

			// The footer's tag field takes the application tag from the prepared footer.
			footer.setCompanyTag(footerInfo.getAppTag());
			footer.setDate(footerInfo.getDate());
			report.setFooter(footer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the project comments from the same ProjectPrintInfo entry that the header and footer
	 * use.
	 */
	public void addComments() {
		try {
			ProjectPrintInfo projectPrintInfo = (ProjectPrintInfo) dataSource.getRaw(new Integer(46));
			report.setReportComments(projectPrintInfo.getComments());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void addPageFormat() {
		try {
			// Every report gets this fixed page format string.
			report.setPageFormat("LandScape");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param p_ColDesc
	 */
	public void addReactionConditions(List p_ColDesc, List p_ColVal, List p_ColUnit) {
		try {
			// Uses the caller's lists as given: labels, values and units that createReport reads
			// under the reaction-condition keys. It sets a new search parameters node and replaces
			// any set earlier on this report.
			ReportRootType.AppReportType.SearchParametersType searchParamType = factory.createReportRootTypeAppReportTypeSearchParametersType();
			ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType reactionConditionType = factory.createReportRootTypeAppReportTypeSearchParametersTypeReactionConditionsType();
			reactionConditionType.setTitle("Reaction Conditions");

			List paramsTypes = reactionConditionType.getParameter();
			addParameters(paramsTypes, p_ColDesc, p_ColVal, null, p_ColUnit);

			searchParamType.setReactionConditions(reactionConditionType);

			report.setSearchParameters(searchParamType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param p_ColDesc
	 */
	public void addPrimerPairs(List p_ColDesc, List p_ColVal, List p_ColUnit) {
		try {
			// Decides whether the primer pair is attached. Each filled section sets it, and it is
			// cleared when the forward primer has no labels.
			boolean anything = false;

			ReportRootType.AppReportType.PrimerPairsType primerPairsType = factory.createReportRootTypeAppReportTypePrimerPairsType();

			ReportRootType.AppReportType.PrimerPairsType.PrimerPairType primerPairType = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairType();
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType searchParamsType = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();

			primerPairType.setDescription("PrimerPairDescription");

			// The amplicon's columns come from key 12. Their values are paired with names from key
			// 15 and units from key 18, in addProperties' argument order of names, values, units.
			p_ColDesc = dataSource.getListByKey(new Integer(12));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				anything = true;

				// The key is null, so selectedIndex is -1 and the removal below is skipped.
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColUnit = dataSource.getListByKey(new Integer(15));
				p_ColDesc = dataSource.getListByKey(new Integer(18));

				ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType ampType = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType();
				ampType.setTitle("Amplicon");

				List paramsTypes = ampType.getProperty();

				if (selectedIndex != -1) {
					p_ColUnit.remove(selectedIndex);
					p_ColDesc.remove(selectedIndex);
				}

				addProperties(paramsTypes, p_ColUnit, p_ColVal, null, p_ColDesc);

				primerPairType.setAmplicon(ampType);
			}

			p_ColDesc = dataSource.getListByKey(new Integer(10));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				anything = true;

				List primerList = primerPairType.getPrimer();

				PrimerType primer = factory.createPrimerType();
				List props = primer.getProperty();

				// Extracting with the sense primer key leaves out the column that names the
				// primer. Its label and unit are removed next to keep the lists aligned, and the
				// primer is titled with that value.
				p_ColVal = extractValues(primaryResults, p_ColDesc, SENSE_PRIMER_COL_KEY);
				p_ColUnit = dataSource.getListByKey(new Integer(14));
				p_ColDesc = dataSource.getListByKey(new Integer(17));

				if (selectedIndex != -1) {
					p_ColUnit.remove(selectedIndex);
					p_ColDesc.remove(selectedIndex);

					// Later assignments win: the tag title replaces the forward title, and the
					// assay-specific title below replaces both.
					primer.setTitle(new StringBuilder().append("Forward Primer - ").append(selectedName).toString());

					if (withTag) {
						primer.setTitle(new StringBuilder().append("P2 - ").append(selectedName).toString());
					}


					if(assayType != null && assayType.equals("Scorpions\u00AE")){
						if(standardPrimer){
							primer.setTitle(new StringBuilder().append("Standard Primer - ").append(selectedName).toString());
						}else{
							primer.setTitle(new StringBuilder().append("Scorpions\u00AE Primer - ").append(selectedName).toString());
						}
					}
				}

				// With no forward labels neither primer is added and anything is cleared, though
				// the search parameters below can set it again.
				if (p_ColUnit.size() < 1) {
					anything = false;
				} else {
					addProperties(props, p_ColUnit, p_ColVal, null, p_ColDesc);

					primerList.add(primer);

					//mutant primer
					if ((assayType != null) && (secondaryResults != null) && 
							assayType.equals("SYBRGREEN")) {
						primerList = primerPairType.getPrimer();
						primer = factory.createPrimerType();
						props = primer.getProperty();
						List mutantDesc = dataSource.getListByKey(new Integer(51));

						//retrieve secondaryResults
						secondaryResults.next();

						//retrieve column key
						String nameKey = null;
						// A raw entry stored under FORWARD_ plus the key picks the forward
						// variant, and otherwise the reverse one is used; e.g. with that entry
						// present the key becomes FORWARD_MUTANT_PRIMER_DB_COL.
						nameKey = (String) dataSource.getRaw(new StringBuilder().append("FORWARD_").append(mutantPrimerColKey).toString());

						//get correct key from dataSource
						if (nameKey != null) {
							mutantPrimerColKey = new StringBuilder().append("FORWARD_").append(mutantPrimerColKey).toString();
						} else {
							mutantPrimerColKey = new StringBuilder().append("REVERSE_").append(mutantPrimerColKey).toString();
						}

						List mutantVals = extractValues(secondaryResults, mutantDesc, mutantPrimerColKey);
						List mutantUnit = dataSource.getListByKey(new Integer(52));
						List mutantDBCol = dataSource.getListByKey(new Integer(53));

						if (selectedIndex != -1) {
							mutantUnit.remove(selectedIndex);
							mutantDBCol.remove(selectedIndex);

							// The mutant primer's title follows the prefix chosen above.
							if (mutantPrimerColKey.indexOf("FORWARD_") != -1) {
								primer.setTitle(new StringBuilder().append("Mutant Forward Primer - ").append(selectedName).toString());
							} else {
								primer.setTitle(new StringBuilder().append("Mutant Reverse Primer - ").append(selectedName).toString());
							}
						}

						addProperties(props, mutantUnit, mutantVals, null, mutantDBCol);
						primerList.add(primer);
					}

					primer = factory.createPrimerType();
					props = primer.getProperty();

					//use anti-sense col key
					p_ColDesc = dataSource.getListByKey(new Integer(11));
					p_ColVal = extractValues(primaryResults, p_ColDesc, ANTISENSE_PRIMER_COL_KEY);
					p_ColUnit = dataSource.getListByKey(new Integer(13));
					p_ColDesc = dataSource.getListByKey(new Integer(16));

					// The tag appends one more label, unit and value at the end of each list; the
					// float is turned into text by StringBuilder, e.g. 61.5f gives 61.5.
					if (withTag) {
						//it is available only on Tag.
						p_ColUnit.add(PrintBundle.getValue("TM_WITH_TAG"));
						p_ColDesc.add(PrintBundle.getValue("C_DEGREE_LBL"));
						p_ColVal.add(new StringBuilder().append(primaryResults.getFloat("ANTITMWITHTAG")).toString());
					}

					// The removal runs after the tag entry is appended. The removed index lies
					// inside the original range, so with n columns the values end at n - 1 + 1 and
					// the labels at n + 1 - 1, still aligned.
					if (selectedIndex != -1) {
						p_ColDesc.remove(selectedIndex);
						p_ColUnit.remove(selectedIndex);

						primer.setTitle(new StringBuilder().append("Reverse Primer - ").append(selectedName).toString());

						if (withTag) {
							// The tag title joins the bundle text, the PURINESEQ column and the
							// selected name with no separators.
							String temp = BeaconBundle.getValue("T7RNAPOLYMERASE");
							String temp1 = primaryResults.getString("PURINESEQ");
							primer.setTitle(new StringBuilder().append("P1 - ").append(temp).append(temp1).append(selectedName).toString());
						}

						// For this assay the reverse primer gets the opposite title from the
						// forward one: standardPrimer gives it the assay title, and otherwise it
						// gets the standard title.
						if(assayType != null && assayType.equals("Scorpions\u00AE")){
							if(standardPrimer){
								primer.setTitle(new StringBuilder().append("Scorpions\u00AE Primer - ").append(selectedName).toString());
							}else{
								primer.setTitle(new StringBuilder().append("Standard Primer - ").append(selectedName).toString());
							}
						}
					}

					addProperties(props, p_ColUnit, p_ColVal, null, p_ColDesc);

					primerList.add(primer);
				}
			}

			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType tempSearchParams = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsType();

			//ADD SearchOptions
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptionsType = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType();
			searchOptionsType.setTitle("Search Options");

			List params = searchOptionsType.getParameter();

			// Search options: the columns under key 22 give the values, key 23 the names and key
			// 24 the units.
			p_ColDesc = dataSource.getListByKey(new Integer(22));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				List optionColumns = p_ColDesc;
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColDesc = dataSource.getListByKey(new Integer(23));
				p_ColUnit = dataSource.getListByKey(new Integer(24));

				//replace the search location code with its label
				normalizeSearchLocation(optionColumns, p_ColVal, p_ColDesc, p_ColUnit);

				if (selectedIndex != -1) {
					p_ColDesc.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				// The extraction used a null key, so selectedIndex is -1 and the removal above did
				// nothing.
				addParameters(params, p_ColDesc, p_ColVal, null, p_ColUnit);

				searchParamsType.setSearchOptions(searchOptionsType);
			}

			//Prmiteparameters
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerSearchParams = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType();
			primerSearchParams.setTitle("Primer Search Parameters");

			params = primerSearchParams.getParameter();

			p_ColDesc = dataSource.getListByKey(new Integer(25));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColDesc = dataSource.getListByKey(new Integer(26));
				p_ColUnit = dataSource.getListByKey(new Integer(27));

				if (selectedIndex != -1) {
					p_ColDesc.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				// Each parameter group is attached to the search parameters only when this row
				// produced at least one value.
				if (p_ColVal.size() > 0) {
					addParameters(params, p_ColDesc, p_ColVal, null, p_ColUnit);

					searchParamsType.setPrimerParams(primerSearchParams);
				}
			}

			//AdvPrimerParemetrs
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType advParams = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType();
			advParams.setTitle("Advance Primer Parameters");

			params = advParams.getParameter();

			// Advanced primer parameters use the lists under keys 28, 29 and 30 in the same way.
			p_ColDesc = dataSource.getListByKey(new Integer(28));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColDesc = dataSource.getListByKey(new Integer(29));
				p_ColUnit = dataSource.getListByKey(new Integer(30));

				if (selectedIndex != -1) {
					p_ColDesc.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				if (p_ColVal.size() > 0) {
					addParameters(params, p_ColDesc, p_ColVal, null, p_ColUnit);

					searchParamsType.setAdvPrimerParams(advParams);
				}
			}

			//ProductParemeters
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType prodParams = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType();
			prodParams.setTitle("Product Parameters");

			params = prodParams.getParameter();

			// Product parameters use the lists under keys 31, 32 and 33.
			p_ColDesc = dataSource.getListByKey(new Integer(31));

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColDesc = dataSource.getListByKey(new Integer(32));
				p_ColUnit = dataSource.getListByKey(new Integer(33));

				if (selectedIndex != -1) {
					p_ColDesc.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				if (p_ColVal.size() > 0) {
					addParameters(params, p_ColDesc, p_ColVal, null, p_ColUnit);

					searchParamsType.setProductParams(prodParams);
				}
			}

			//AdvProductParemeters
			ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType advProdParams = factory.createReportRootTypeAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType();
			advProdParams.setTitle("Advance Product Parameters");

			params = advProdParams.getParameter();

			p_ColDesc = dataSource.getListByKey(new Integer(34));
			// Kept so the decision below depends on this column list, whatever becomes of
			// p_ColDesc afterwards.
			List advProductColumns = p_ColDesc;

			if ((p_ColDesc != null) && (p_ColDesc.size() > 0)) {
				p_ColVal = extractValues(primaryResults, p_ColDesc, null);

				p_ColDesc = dataSource.getListByKey(new Integer(35));
				p_ColUnit = dataSource.getListByKey(new Integer(36));

				if (selectedIndex != -1) {
					p_ColDesc.remove(selectedIndex);
					p_ColUnit.remove(selectedIndex);
				}

				if (p_ColVal.size() > 0) {
					addParameters(params, p_ColDesc, p_ColVal, null, p_ColUnit);
					searchParamsType.setAdvProductParams(advProdParams);
				}
			}

			// The primer pair is attached when some section set anything. The search parameters
			// are attached only when the advanced product column list is non-empty, whichever
			// other groups were filled.
			if (anything) {
				anything = true;
				primerPairsType.setPrimerPair(primerPairType);
			}

			if ((advProductColumns != null) && (advProductColumns.size() > 0)) {
				anything = true;
				primerPairsType.setPrimerSearchParams(searchParamsType);
			}

			if (anything) {
				// Appends to the report's primer pair list, so each call adds one more entry.
				report.getPrimerPairs()
				.add(primerPairsType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the report for the current row of the primary results.
	 */
	public void createReport(ResultSet primaryResult, ResultSet secondaryResult, String assay) {
		// Set before the try so the add methods see it even when the cursor has no row.
		assayType = assay;

		try {
			this.primaryResults = primaryResult;
			this.secondaryResults = secondaryResult;

			// Advances the primary cursor once. With no row left it returns before making a
			// report, so each call handles one row and callers repeat the call for more.
			if (!primaryResults.next()) {
				return;
			} else {
				// An interrupted search returns before any report node is created or added.
				if (progressInfo.isIntrupted())
					return;

				// Every add method builds its elements with this factory, so none of them can run
				// before this point in a call.
				factory = new ObjectFactory();

				// The report root is shared through AbstractManager, so many writer calls add to
				// one root.
				if (AbstractManager.getReportRoot() == null) {
					AbstractManager.setReportRoot(factory.createReportRoot());
				}

				// The new node joins the root at once, so it stays in the tree even if a later
				// step fails and only prints its error.
				report = factory.createReportRootTypeAppReportType();
				AbstractManager.getReportRoot().getAppReport()
				.add(report);
			}

			addPageFormat();

			addHeader();  //write header

			// The progress value is the first progressSplit entry times 20, truncated, e.g. 0.5
			// gives 10; the same value is posted after each major step.
			Float percentage = new Float(ReportPrintManager.progressSplit[0] * 20);
			int value = percentage.intValue();
			progressInfo.updateCurrentValue(value);

			//multiplex
			List colNames = dataSource.getListByKey(new Integer(61));

			List colValues = null; //no needed here
			List colUnit = dataSource.getListByKey(new Integer(63));
			addMultiplexSet(colNames, colValues, colUnit);

			//oligos
			addSequence(dataSource.getListByKey(new Integer(2)), primaryResults);

			progressInfo.updateCurrentValue(value);

			//reaction conditions
			colNames = dataSource.getListByKey(RC_HEADERS_KEY);
			colValues = dataSource.getListByKey(RC_VALUES_KEY);
			colUnit = dataSource.getListByKey(RC_UNITS_KEY);
			addReactionConditions(colNames, colValues, colUnit);

			progressInfo.updateCurrentValue(value);

			//oligo information
			if ((assayType != null) && assayType.equals("Scorpions\u00AE")) {
				addScorpionProbes(null, null, null);
			} else {
				addProbes(null, null, null);
			}

			progressInfo.updateCurrentValue(value);

			//primer pairs and search parameters
			addPrimerPairs(null, null, null);

			progressInfo.updateCurrentValue(value);

			addBlastSearchParameters();
			addComments();
			addFooter();

			// Validation runs once the root holds as many reports as AbstractManager expects, that
			// is, when the last expected report has just been added.
			if (AbstractManager.getReportRoot().getAppReport().size() == AbstractManager.getReportCount()) {
				validateReport();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 *
	 * @param columns
	 * @param key
	 * @return
	 */
	public List extractValues(ResultSet result, List columns, String key) {
		// Each call resets selectedIndex, so it overwrites the previous call's selection;
		// selectedName keeps its old value when no column is selected this time.
		ResultSet primaryResult = result;

		//reset
		selectedIndex = -1;

		List valueList = new ArrayList();

		try {
			Object primaryResultValue = new Object();

			//get selected colName index
			if (key != null) {
				// With a key, the index comes from the column name stored raw under that key in
				// the data source.
				selectedIndex = findColumnIndexByKey(key, columns);
			}

			for (int i = 0; i < columns.size(); i++) {
				String colName = (String) columns.get(i);

				// Takes the text after the first dot and then after its first space, e.g. A.B C
				// reads column C and A.B reads column B; names without a dot are used whole.
				if (colName.indexOf(".") != -1) {
					colName = colName.substring(colName.indexOf(".") + 1);

					if (colName.indexOf(" ") != -1) {
						colName = colName.substring(colName.indexOf(" ") + 1);
					}
				}

				// A null column value is stored as an empty string.
				primaryResultValue = primaryResult.getObject(colName);

				String value = "";

				if ((primaryResultValue != null)) {
					value = SequenceUtil.formatValue(primaryResultValue);
				}

				// The selected column's value goes to selectedName and is left out of the list, so
				// a match makes the list one shorter than columns, e.g. 5 columns with index 2
				// selected give 4 values.
				if ((selectedIndex != -1) && (selectedIndex == i)) {
					//selected values
					selectedName = value;
				} else {
					valueList.add(value);
				}
			}
		} catch (Exception e) {
			// On a failure the values gathered so far are returned, so the list can be shorter
			// than the column list.
			e.printStackTrace();
		}


		return valueList;
	}


	/**
	 *
	 * @param columns
	 * @param key
	 * @return
	 */
	public List extractScorpionValues(ResultSet result, List columns, String key) {
		ResultSet primaryResult = result;

		//reset
		selectedIndex = -1;

		List valueList = new ArrayList();

		try {
			Object primaryResultValue = new Object();

			//get selected colName index
			if (key != null) {
				// The key only acts as a switch here: any non-null key selects the fixed sequence
				// column by name.
				selectedIndex = findColumnIndex("SCORPIONSEQ", columns);
			}

			for (int i = 0; i < columns.size(); i++) {
				String colName = (String) columns.get(i);

				if (colName.indexOf(".") != -1) {
					colName = colName.substring(colName.indexOf(".") + 1);

					if (colName.indexOf(" ") != -1) {
						colName = colName.substring(colName.indexOf(" ") + 1);
					}
				}

				primaryResultValue = primaryResult.getObject(colName);

				String value = "";

				if ((primaryResultValue != null)) {
					value = SequenceUtil.formatValue(primaryResultValue);
				}

				if ((selectedIndex != -1) && (selectedIndex == i)) {
					//selected values
					selectedName = value;
				} else {
					valueList.add(value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return valueList;
	}


	/**
	 *
	 * @param key
	 * @param columns
	 * @return
	 */
	public int findColumnIndexByKey(String key, List columns) {
		int value = -1;

		// The key names a raw data source entry holding the bare column name to look for; a
		// missing entry gives -1.
		String colName = (String) dataSource.getRaw(key);

		if (colName != null) {
			for (int i = 0; i < columns.size(); i++) {
				String dataBaseColName = (String) columns.get(i);

				// Only the table prefix is stripped, so an entry with a space-separated part
				// matches only a stored name that contains the same space.
				if (dataBaseColName.indexOf(".") != -1) {
					dataBaseColName = dataBaseColName.substring(dataBaseColName.indexOf(".") +
							1);
				}

				// The first match wins when a name appears more than once.
				if (dataBaseColName.equals(colName)) {
					return i;
				}
			}
		} else {
			//Not found.
			return value;
		}

		//Not found
		return value;
	}


	/**
	 *
	 * @param key
	 * @param columns
	 * @return
	 */
	public int findColumnIndex(String key, List columns) {
		int value = -1;

		// Matches exactly like findColumnIndexByKey, except that the key itself is the column
		// name.
		String colName = key;

		if (colName != null) {
			for (int i = 0; i < columns.size(); i++) {
				String dataBaseColName = (String) columns.get(i);

				if (dataBaseColName.indexOf(".") != -1) {
					dataBaseColName = dataBaseColName.substring(dataBaseColName.indexOf(".") +
							1);
				}

				if (dataBaseColName.equals(colName)) {
					return i;
				}
			}
		} else {
			//Not found.
			return value;
		}

		//Not found
		return value;
	}


	public ReportRootType.AppReportType getReport() {
		return report;
	}


	public void setReport(ReportRootType.AppReportType report) {
		this.report = report;
	}

	public void validateReport() {
		try {
			// Builds a JAXB context for the report package and validates the whole shared root,
			// not only this writer's report; problems are printed, not thrown.
			JAXBContext context = JAXBContext.newInstance("com.braderen.app.report");
			Validator validator = context.createValidator();
			validator.validate(AbstractManager.getReportRoot());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**Put properties into PropertyType*/
	public void addProperties(List items, List names, List values, List namedTos, List units) {
		PropertyType propertyType = null;

		try {
			// Loops over names, so units and values need at least as many entries; otherwise the
			// exception is printed and the properties added so far stay in the list.
			for (int i = 0; i < names.size(); i++) {
				propertyType = factory.createPropertyType();
				propertyType.setName((String) names.get(i));
				propertyType.setUnit((String) units.get(i));
				propertyType.setValue((String) values.get(i));
				items.add(propertyType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * @param items
	 * @param names
	 * @param values
	 */
	public void addParameters(List items, List names, List values, List namedTos, List units) {
		ParameterType parameterType = null;

		try {
			for (int i = 0; i < names.size(); i++) {
				parameterType = factory.createParameterType();
				parameterType.setName((String) names.get(i));
				parameterType.setUnit((String) units.get(i));

				//sometimes, value list can have int or float values into list. Converts to string.
				if (values.get(i) instanceof Float) {
					parameterType.setValue(Float.toString(((Float) values.get(i)).floatValue()));
				} else if (values.get(i) instanceof Integer) {
					parameterType.setValue(Integer.toString(((Integer) values.get(i)).intValue()));
				} else {
					parameterType.setValue((String) values.get(i));
				}

				items.add(parameterType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * add BLAST searh parameters into Report root.
	 */
	public void addBlastSearchParameters() {
		try {
			ReportRootType.AppReportType.BlastSearchParametersType blastType = factory.createReportRootTypeAppReportTypeBlastSearchParametersType();
			ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType completeSeqType = factory.createReportRootTypeAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType();

			completeSeqType.setTitle("Blast Search Parameters for Complete Sequence");

			List columns = dataSource.getListByKey(new Integer(47));

			// When the column list is missing, the report gets no BLAST parameters.
			if (columns == null)
				return;

			// A null key means no column is dropped, so the values line up with the titles from
			// key 48 and the units from key 49.
			List values = extractValues(primaryResults,
					columns, null);
			List titles = dataSource.getListByKey(new Integer(48));
			List units = dataSource.getListByKey(new Integer(49));

			addParameters(completeSeqType.getParameter(), titles, values, null, units);

			blastType.setCompleteSeqBlastParam(completeSeqType);
			report.setBlastSearchParameters(blastType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * All Probe Types are converted to more readable convention.
	 * 
	 * @param colNames
	 * @param values
	 */
	public void labelProbeTypes(List colNames, List values) {
		boolean hasSenseType = false;
		int senseLength = 0;
		int type = 3;
		boolean hasProbeType = false;
		int probetype = -1;
		String colName = "";
		List indexList = new ArrayList();


		//check sensetype and antisensetype and probetype into list
		for (int i = 0; i < colNames.size(); i++) {
			String dbColName = (String) colNames.get(i);

			String name = dbColName.substring(dbColName.indexOf(".") + 1);

			if (name.equals("TYPE") || name.equals("SENSETYPE") ||
					name.equals("SENSE_PROBETYPE") ||
					name.equals("ANTISENSE_PROBETYPE")
					|| name.equals("PROBETYPE")) {
				if (name.equals("SENSETYPE")) {
					hasSenseType = true;
					// The SENSETYPE value is read as a number: 0 is labelled sense below and any
					// other value antisense.
					senseLength = Integer.parseInt(values.get(i).toString());
					indexList.add(Integer.toString(i));
				}

				if (name.equals("SENSE_PROBETYPE") ||
						name.equals("ANTISENSE_PROBETYPE") ||
						name.equals("PROBETYPE")) {
					hasProbeType = true;
					probetype = Integer.parseInt(values.get(i).toString());
				}

				if (name.equals("TYPE")) {
					indexList.add(Integer.toString(i));
				}

				colName = name;
			}
		}

		// The indices recorded above still count positions from before this removal.
		if (!colName.equals("TYPE")) {
			//remove first one since it is duplicated.
			values.remove(0);
		}

		//find out label
		for (int i = 0; i < indexList.size(); i++) {
			int index = Integer.parseInt(indexList.get(i).toString());

			String column = "";

			// For TYPE, the code is read at the loop position i, and the label is written at the
			// recorded column index.
			if (colName.equals("TYPE")) {
				//use TYPE to find out label

				type = Integer.parseInt(values.get(i).toString());

				// strandName gives the default label, and codes 2 to 5 then replace it with sense
				// or antisense, wild or mutant labels.
				column = SequenceUtil.strandName(type);

				if (type == 3) {
					//sense mutant
					column = "Sense-Mutant";
				} else if (type == 2) {
					//sense wild
					column = "Sense-Wild";
				} else if (type == 5) {
					//anti-sense mutant
					column = "AntiSense-Mutant";
				} else if (type == 4) {
					//anti-sense wild
					column = "AntiSense-Wild";
				}
			} else if (colName.equals("SENSETYPE")) {
				//use SENSE-TYPE to find out label
				index = index - 1;

				// The recorded index was lowered by one to follow the removed first value, e.g.
				// SENSETYPE at column 3 is written at 2. Probe-type codes 1 and 2 give a plain
				// Sense or AntiSense; 3 to 5 give a sensor or anchor name with a strand prefix;
				// any other code leaves only the Sense- or AntiSense- prefix.
				if ((probetype == 1) || (probetype == 2)) {
					if (senseLength == 0) {
						//sense
						column = "Sense";
					} else {
						//antisense
						column = "AntiSense";
					}
				} else {
					switch (probetype) {
					case 3:

						//wild sensor
						column = "Wild Sensor";

						break;

					case 4:

						//mutant sensor
						column = "Mutant Sensor";

						break;

					case 5:

						//anchor
						column = "Anchor";

						break;
					}

					if (senseLength == 0) {
						//sense
						column = new StringBuilder().append("Sense-").append(column).toString();
					} else {
						//antisense
						column = new StringBuilder().append("AntiSense-").append(column).toString();
					}
				}
			}

			// The label overwrites the value in place, so the list length does not change.
			values.set(index, column);
		}
	}


	/**
	 * Replaces the primer search location code with its label, or removes the entry if the code has no label.
	 * @param colNames
	 * @param values
	 * @param units
	 */
	public void normalizeSearchLocation(List colNames, List values, List units, List desc) {
		boolean hasSense = false;
		int seqlength = 0;
		int type = 3;
		int flag = -1;
		int index = -1;
		String colName = "";
		String displayName = null;

		// Stops at the first PRIMER_SEARCHLOCATION column and parses its value as an int code; a
		// non-numeric value throws to the caller.
		for (int k = 0; k < colNames.size(); k++) {
			colName = (String) colNames.get(k);

			String name = colName.substring(colName.indexOf(".") + 1);

			if (name.equals("PRIMER_SEARCHLOCATION")) {
				index = k;
				flag = Integer.parseInt(values.get(k).toString());

				break;
			}
		}

		if (index != -1) {
			//find output column
			switch (flag) {
			case 0:
				displayName = "3' End Bias";

				break;

			case 1:
				displayName = "5' End Bias";

				break;

			case 2:
				displayName = "Anywhere";

				break;
			}

			if (displayName != null) {
				values.set(index, displayName);
			} else {
				//no displayName then remove values
				colNames.remove(index);
				values.remove(index);
				units.remove(index);
				desc.remove(index);
			}
		}
	}


	/**
	 * Must be called before createReport; only addPrimerPairs reads it.
	 */
	public void setWithTag(boolean withTag) {
		this.withTag = withTag;
	}

	
	/**
	 * Must be called before createReport; only addPrimerPairs reads it.
	 */
	public void setStandardPrimer(boolean standardPrimer) {
		this.standardPrimer = standardPrimer;
	}


	public void addMultiplexSet(List colNames, List tempList, List colUnit) {
		// The section is skipped when labels or units are missing.
		if ((colNames == null) || (colUnit == null)) {
			return;
		}

		try {
			ReportRootType.AppReportType.MultiplexSetType multiplexReport = factory.createReportRootTypeAppReportTypeMultiplexSetType();
			multiplexReport.setTitle("Multiplex Set Information");

			// Values come from this row using the column list under key 64 and are paired with the
			// given labels and units.
			List multiplexColDesc = dataSource.getListByKey(new Integer(64));

			List multiplexColVal = extractValues(primaryResults, multiplexColDesc, null);

			addProperties(multiplexReport.getProperty(), colNames, multiplexColVal, null, colUnit);

			report.setMultiplexSet(multiplexReport);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/** Rethrows the given throwable without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as it is without
		// being wrapped, and the declared RuntimeException return is never reached.
		throw (T) thrown;
	}

}
