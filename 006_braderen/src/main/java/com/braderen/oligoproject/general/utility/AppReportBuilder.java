/*
 * Builds a JAXB-bound AppReport object tree from one row of a primary JDBC result set and an
 * optional probe result set. Column-name lists, display headers and units come from a ReportInfo.
 * generateReport moves the primary cursor to its first row, then calls the section builders in a
 * fixed order and validates the finished tree. The builders share the factory, the report, both
 * cursors and assayType, as well as matchIndex and indexValue. extractColumnValues sets those last
 * two as a side effect, and later lines use them to drop a column from header lists and to title
 * entries. buildSequenceSection may move the probe cursor and keep a paired FRET probe for
 * buildProbes. Most builders catch and print their exceptions, so one failing section is left out
 * or partly filled while the rest still build.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.AppReportType;
import com.braderen.app.report.ObjectFactory;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.DataExporter;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.data.CellData;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.PrintFooter;
import com.braderen.oligoproject.print.data.PrintHeader;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.manager.PrintManager;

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
 * Serves as a DataExporter, but most of the row-streaming callbacks do nothing. The file
 * constructor only opens a writer. The ReportInfo constructor supplies what generateReport and the
 * build methods read.
 */
public class AppReportBuilder extends DataExporter {
    /**
     * The one row every builder reads. Only generateReport calls next() on it, so every section
     * describes the first row.
     */
    private ResultSet primaryResultSet;
    /**
     * May be null, which skips every probe-cursor step. buildSequenceSection and buildProbes both
     * move it forward, so its position depends on which of them ran first.
     */
    private ResultSet probeResultSet;
    /**
     * Looked up both by string keys and by Integer keys. Each key yields a column-name list, a
     * display-header list, a unit list or a single value.
     */
    private ReportInfo dataSet;
    /**
     * Created only in generateReport. Every build and fill method calls it, so they need
     * generateReport to have run first.
     */
    private ObjectFactory factory;
    /**
     * Opened only by the file constructor. The ReportInfo constructor leaves it null.
     */
    private PrintWriter writer;
    private ExportOutputInfo exportInfo;
    private AppReport report;
    /**
     * -1 means no column was set aside. Each extractColumnValues call resets it, so any removal by
     * index reflects the most recent extraction.
     */
    private int matchIndex = -1;
    /**
     * These strings match the literal keys used in later lookups. PROBE_COL_KEY is the one passed
     * by field to extractColumnValues.
     */
    final String NOT_AVAILABLE = "na";
    final String SNP_KEY = "SNP";
    final String RC_HEADERS_KEY = "RC_HEADERS";
    final String RC_VALUES_KEY = "RC_VALUES";
    final String RC_UNITS_KEY = "RC_UNITS";
    final String OLIGOS_COL_NAMES_KEY = "OLIGOS_DB_COL_NAMES";
    final String SENSE_PRIMER_COL_KEY = "SENSE_PRIMER_DB_COL";
    final String ANTISENSE_PRIMER_COL_KEY = "ANTISENSE_PRIMER_DB_COL";
    String PROBE_COL_KEY = "PROBE_DB_COL";
    /**
     * Set by generateReport. "Beacon" trims oligo sequences, "FRET" turns on probe-number
     * comparisons, and null makes buildProbes return at once.
     */
    String assayType = null;
    /**
     * Holds the value of the column that extractColumnValues set aside at matchIndex. Titles
     * append it, for example "Forward Primer - " plus this value.
     */
    String indexValue;
    /**
     * Set to true by buildSequenceSection once it has moved the probe cursor to a different probe.
     * Nothing here sets it back to false.
     */
    boolean probeChanged = false;
    /**
     * These three hold the paired FRET probe row as it was when buildSequenceSection passed it.
     * buildProbes turns them into an extra probe entry.
     */
    private List fretColumnNames;
    private List fretProbeValues;
    private String savedIndexValue;
    public static final String TAB = "\t";

    /**
     * Does nothing. Counts are not part of the report.
     */
    @Override
    public void writeCounts(List countList) {
    }

    /**
     * Does nothing. Headers come from the ReportInfo lists instead.
     */
    @Override
    public void writeColumnHeaders(List columnList) {
    }

    /**
     * Used for file export. Any existing file at the export path is deleted before a new
     * FileWriter opens it.
     */
    public AppReportBuilder(ExportOutputInfo parms, boolean dataLoadedFromDisk) {
        try {
            this.exportInfo = parms;
            this.dataLoadedFromDisk = dataLoadedFromDisk;
            File localFile = new File(this.exportInfo.getExportFile());
            if (localFile.exists()) {
                localFile.delete();
            }
            this.writer = new PrintWriter(new FileWriter(localFile));
        } catch (Throwable th) {
            // rethrow raises the original throwable unchanged, checked or not. Writing it as a
            // throw statement tells the compiler the constructor ends here.
            throw rethrow(th);
        }
    }

    /**
     * Used for report building. It sets the data set and progress model that generateReport reads,
     * and opens no writer.
     */
    public AppReportBuilder(ReportInfo info, boolean dataLoadedFromDisk, SearchProgressModel progressInfo) {
        this.dataSet = info;
        this.dataLoadedFromDisk = dataLoadedFromDisk;
        this.progressCounter = progressInfo;
    }

    /**
     * Ignores the result set. It only flushes and closes the writer.
     */
    @Override
    public void writeResultSet(ResultSet rs2) {
        close();
    }

    @Override
    public void writeRecords(ResultSet rs2) {
    }

    @Override
    public void close() {
        // Needs the writer from the file constructor. With the ReportInfo constructor the field is
        // null and this call throws.
        this.writer.flush();
        this.writer.close();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getErrorTitle() {
        // The error title is looked up in the message bundle under a fixed key.
        return MSGBundle.getValue("EXCEL_ERROR_TITLE");
    }

    /**
     * Fills the sequence block from the current primary row: accession number, definition and
     * length. It adds one oligo for each group of four oligo columns, plus an extra FRET probe if
     * there is one, then sorts the oligos by position. An SNP feature is added when the data set
     * holds an Snp. The rs parameter is not read; every value comes from primaryResultSet.
     */
    public void buildSequenceSection(List orderedColumnsList, ResultSet rs) {
        AppReportType.SequenceType sequenceType = null;
        try {
            sequenceType = this.factory.createAppReportTypeSequenceType();
            String columnName = "";
            for (int i = 0; i < orderedColumnsList.size(); i++) {
                // Drops everything up to the first dot, so "NSEQUENCE.ACCNNO" reads the ACCNNO
                // column. With no dot, indexOf returns -1 and the whole name is kept. The branches
                // below still compare the full qualified names.
                columnName = ((String) orderedColumnsList.get(i)).substring(((String) orderedColumnsList.get(i)).indexOf(".") + 1);
                Object valObj = this.primaryResultSet.getObject(columnName);
                String strVal = valObj != null ? SequenceUtil.formatValue(valObj) : "";
                if (orderedColumnsList.get(i).equals("NSEQUENCE.ACCNNO")) {
                    sequenceType.setAccessionNo(strVal);
                } else if (orderedColumnsList.get(i).equals("NSEQUENCE.DEFINITION")) {
                    // Definitions longer than 75 characters are cut to their first 65 plus "...".
                    // An 80-character definition becomes 68 characters, while one of 70 characters
                    // is kept whole.
                    if (strVal.length() > 75) {
                        strVal = strVal.substring(0, 65) + "...";
                    }
                    sequenceType.setDefinition(strVal);
                } else if (orderedColumnsList.get(i).equals("NSEQUENCE.SEQLENGTH")) {
                    sequenceType.setLength(strVal);
                }
            }
            String seqLengthColName = "SEQLENGTH";
            String sequenceLengthValue = "";
            // Reads SEQLENGTH again, apart from the loop, for the report-level sequence length.
            // This value is set even when the ordered column list does not contain that column.
            Object valObj2 = this.primaryResultSet.getObject(seqLengthColName);
            if (valObj2 != null) {
                sequenceLengthValue = SequenceUtil.formatValue(valObj2);
            }
            this.report.setSeqLength(sequenceLengthValue);
            AppReportType.SequenceType.OligosType OligosType = this.factory.createAppReportTypeSequenceTypeOligosType();
            List oligosList = OligosType.getOligo();
            // Entries come in groups of four: a sequence column, a start column, a length column,
            // and the name given to the oligo.
            List oligoColNames = this.dataSet.getList("OLIGOS_DB_COL_NAMES");
            List cellDataList = new ArrayList();
            CellData cellData2 = null;
            String probeTypeColumn = null;
            // Integer division drops any incomplete trailing group. With 10 entries, two oligos
            // are built, from indexes 0–3 and 4–7.
            for (int j = 0; j < oligoColNames.size() / 4; j++) {
                CellData cellData = new CellData();
                String seqValue = SequenceUtil.formatValue(this.primaryResultSet.getObject((String) oligoColNames.get(4 * j)));
                // For Beacon assays the sequence is trimmed evenly from both ends toward the
                // stored length. A 30-base sequence with length 20 gives diff 5, and substring(5,
                // 25) keeps the middle 20. With 31 bases the odd remainder stays, so 21 are kept.
                if (this.assayType != null && this.assayType.equals("Beacon")) {
                    int primerLength = seqValue.length();
                    int beaconPrimerLength = ((Integer) this.primaryResultSet.getObject((String) oligoColNames.get((4 * j) + 2))).intValue();
                    int diffLength = (primerLength - beaconPrimerLength) / 2;
                    seqValue = seqValue.substring(diffLength, primerLength - diffLength);
                }
                cellData.setSequence(seqValue);
                // End is start plus length, an exclusive end. Start 100 and length 20 give end
                // 120, and the writing loop turns that back into length 120 − 100 = 20.
                cellData.setStart(((Integer) this.primaryResultSet.getObject((String) oligoColNames.get((4 * j) + 1))).intValue());
                cellData.setEnd(((Integer) this.primaryResultSet.getObject((String) oligoColNames.get((4 * j) + 2))).intValue() + ((Integer) (this.primaryResultSet.getObject((String) oligoColNames.get((4 * j) + 1)))).intValue());
                cellData.setName((String) oligoColNames.get((4 * j) + 3));
                // Remembers the name of the last probe-type group. The extra FRET probe built
                // below reuses it as its name.
                if (((String) oligoColNames.get((4 * j) + 3)).equals("SENSE_PROBETYPE") || ((String) oligoColNames.get((4 * j) + 3)).equals("ANTISENSE_PROBETYPE")) {
                    probeTypeColumn = (String) oligoColNames.get((4 * j) + 3);
                }
                cellDataList.add(cellData);
            }
            // For FRET, the probe cursor is moved past every row whose PROBENO equals the primary
            // row's. The first row with a different number counts as an extra probe. If no such
            // row exists, the loop ends at the end of the cursor and nothing is added.
            if (this.assayType != null && this.assayType.equals("FRET") && this.probeResultSet != null) {
                boolean multipleProbesFlag = false;
                String prevProbeNo = null;
                String nextProbeNo = null;
                Object objObj = this.primaryResultSet.getObject("PROBENO");
                if (objObj != null) {
                    prevProbeNo = SequenceUtil.formatValue(objObj);
                }
                while (true) {
                    if (!this.probeResultSet.next()) {
                        break;
                    }
                    Object probeNoObj = this.probeResultSet.getObject("PROBENO");
                    if (probeNoObj != null) {
                        nextProbeNo = SequenceUtil.formatValue(probeNoObj);
                    }
                    if (!prevProbeNo.equals(nextProbeNo)) {
                        // With a paired probe, the first differing row is kept as fretProbeValues
                        // before the cursor moves one more row. The oligo built below then comes
                        // from the row after it. The extraction also resets matchIndex and may
                        // change indexValue, so that value is copied to savedIndexValue.
                        if (this.dataSet.hasPairedProbe()) {
                            this.fretColumnNames = this.dataSet.getList(new Integer(4));
                            this.fretProbeValues = extractColumnValues(this.probeResultSet, this.fretColumnNames, this.PROBE_COL_KEY);
                            this.savedIndexValue = this.indexValue;
                            this.probeResultSet.next();
                        }
                        multipleProbesFlag = true;
                        // Tells buildProbes that the cursor already sits on a new probe, so it
                        // must not scan again.
                        this.probeChanged = true;
                        break;
                    }
                }
                if (multipleProbesFlag) {
                    Object objObj2 = this.probeResultSet.getObject("PROBENO");
                    String probenoStr = "<>";
                    if (objObj2 != null) {
                        probenoStr = SequenceUtil.formatValue(objObj2);
                    }
                    cellData2 = new CellData();
                    // The extra probe's sequence, start and end come from the probe row, with end
                    // = STARTPOS + LENGTH, as for the primary oligos.
                    String baseSeq = SequenceUtil.formatValue(this.probeResultSet.getObject("SEQBASE"));
                    cellData2.setSequence(baseSeq);
                    cellData2.setStart(((Integer) this.probeResultSet.getObject("STARTPOS")).intValue());
                    cellData2.setEnd(((Integer) this.probeResultSet.getObject("STARTPOS")).intValue() + ((Integer) this.probeResultSet.getObject("LENGTH")).intValue());
                    cellData2.setName(probeTypeColumn);
                    cellDataList.add(cellData2);
                }
            }
            // Sorts by CellData's own ordering, before the oligos are added to the JAXB list.
            Collections.sort(cellDataList);
            for (int i2 = 0; i2 < cellDataList.size(); i2++) {
                AppReportType.SequenceType.OligosType.OligoType oligoType = this.factory.createAppReportTypeSequenceTypeOligosTypeOligoType();
                oligoType.setSequence(((CellData) cellDataList.get(i2)).getSequence());
                // Start and length are written as strings. Length is worked out again as end minus
                // start.
                oligoType.setStartPosition(new StringBuilder(String.valueOf(((CellData) cellDataList.get(i2)).getStart())).toString());
                oligoType.setLength(new StringBuilder(String.valueOf(((CellData) cellDataList.get(i2)).getEnd() - ((CellData) cellDataList.get(i2)).getStart())).toString());
                oligoType.setName(((CellData) cellDataList.get(i2)).getName());
                oligosList.add(oligoType);
            }
            sequenceType.setOligos(OligosType);
            // The SNP position comes from the Snp object. The feature's name and qualifier are
            // both the literal "SNP".
            Snp snpLocation = (Snp) this.dataSet.getValue("SNP");
            if (snpLocation != null) {
                AppReportType.SequenceType.FeaturesType FeaturesType = this.factory.createAppReportTypeSequenceTypeFeaturesType();
                List featureList = FeaturesType.getFeature();
                AppReportType.SequenceType.FeaturesType.FeatureType feature = this.factory.createAppReportTypeSequenceTypeFeaturesTypeFeatureType();
                feature.setEndPosition("321");
                feature.setName("SNP");
                feature.setQualifier("SNP");
                feature.setStartPosition(Integer.toString(snpLocation.getSNPLocation()));
                featureList.add(feature);
                sequenceType.setFeatures(FeaturesType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch. A sequence block that failed partway is still attached, and if the
        // factory call itself failed, null is attached.
        this.report.setSequence(sequenceType);
    }

    /**
     * All three parameters are ignored. Columns, headers and units come from the data set. The
     * first probe is built from the primary row. Further probes come from the probe cursor, plus
     * the paired FRET probe when there is one. An optional probe search-parameter block follows,
     * and the section is attached only if something was added.
     */
    public void buildProbes(List probeColumnsList, List probeDataList, List probeUnitsList) {
        if (this.assayType == null) {
            return;
        }
        boolean isReportSectionPresent = false;
        List probeDataCollection = new ArrayList();
        List probeColumnsList2 = this.dataSet.getList(new Integer(4));
        // Extracting with PROBE_COL_KEY sets matchIndex and indexValue for the trimming and titles
        // that follow. formatProbeTypes does not change them.
        List probeDataList2 = extractColumnValues(this.primaryResultSet, probeColumnsList2, this.PROBE_COL_KEY);
        List probeColumnDisplayList = this.dataSet.getList(new Integer(8));
        List probeUnitsList2 = this.dataSet.getList(new Integer(9));
        // Replaces numeric probe-type codes in the data with labels. It may also remove the first
        // data entry.
        formatProbeTypes(probeColumnsList2, probeDataList2);
        if (this.matchIndex != -1) {
            // Trims at matchIndex − 1, one place earlier than the primer and parameter sections
            // do. This keeps these header and unit lists lined up with the data from
            // formatProbeTypes.
            probeColumnDisplayList.remove(this.matchIndex - 1);
            probeUnitsList2.remove(this.matchIndex - 1);
        }
        List displayColumns = probeColumnDisplayList;
        List primerDataList = probeDataList2;
        List primerUnitsList = probeUnitsList2;
        try {
            AppReportType.ProbesType probesType = this.factory.createAppReportTypeProbesType();
            List probeList = probesType.getProbe();
            if (displayColumns.size() > 0) {
                isReportSectionPresent = true;
                ProbeType probeType = this.factory.createProbeType();
                List propertyList = probeType.getProperty();
                if (this.matchIndex != -1) {
                    probeType.setTitle(this.assayType + " - " + this.indexValue);
                } else {
                    probeType.setTitle(this.assayType);
                }
                // Pairs header j, value j and unit j. The data and unit lists must be at least as
                // long as the display headers.
                fillProperties(propertyList, displayColumns, primerDataList, null, primerUnitsList);
                probeList.add(probeType);
                boolean rsApprovedFlag = false;
                // Decides whether the probe cursor holds more probes. If buildSequenceSection
                // already found one, the answer is yes. Otherwise the cursor is scanned for the
                // first row whose PROBENO (for FRET) or TYPE (for other assays) differs from the
                // primary row's.
                if (this.probeResultSet != null) {
                    if (this.probeChanged) {
                        rsApprovedFlag = true;
                    } else {
                        String prevProbeNo = null;
                        String nextProbeNo = null;
                        if (this.assayType.equals("FRET")) {
                            Object objObj = this.primaryResultSet.getObject("PROBENO");
                            if (objObj != null) {
                                prevProbeNo = SequenceUtil.formatValue(objObj);
                            }
                            while (true) {
                                if (!this.probeResultSet.next()) {
                                    break;
                                }
                                Object probeNoObj = this.probeResultSet.getObject("PROBENO");
                                if (probeNoObj != null) {
                                    nextProbeNo = SequenceUtil.formatValue(probeNoObj);
                                }
                                if (!prevProbeNo.equals(nextProbeNo)) {
                                    rsApprovedFlag = true;
                                    break;
                                }
                            }
                        } else {
                            Object objObj2 = this.primaryResultSet.getObject("TYPE");
                            if (objObj2 != null) {
                                prevProbeNo = SequenceUtil.formatValue(objObj2);
                            }
                            while (true) {
                                if (!this.probeResultSet.next()) {
                                    break;
                                }
                                Object typeObj = this.probeResultSet.getObject("TYPE");
                                if (typeObj != null) {
                                    nextProbeNo = SequenceUtil.formatValue(typeObj);
                                }
                                if (!prevProbeNo.equals(nextProbeNo)) {
                                    rsApprovedFlag = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (rsApprovedFlag) {
                    // The paired FRET values are labelled only now, and they come first among the
                    // extra probes. They are also recorded in probeDataCollection so a later row
                    // with the same values is not added twice.
                    if (this.assayType.equals("FRET") && this.dataSet.hasPairedProbe()) {
                        formatProbeTypes(this.fretColumnNames, this.fretProbeValues);
                        probeDataCollection.add(this.fretProbeValues);
                        ProbeType probeType2 = this.factory.createProbeType();
                        List propertyList2 = probeType2.getProperty();
                        if (this.matchIndex != -1) {
                            probeType2.setTitle(this.assayType + " - " + this.savedIndexValue);
                        } else {
                            probeType2.setTitle(this.assayType);
                        }
                        fillProperties(propertyList2, displayColumns, this.fretProbeValues, null, primerUnitsList);
                        probeList.add(probeType2);
                    }
                    // A do-while loop, because the cursor already sits on the first differing row
                    // and that row must be processed before next() is called.
                    do {
                        List probeColNames = this.dataSet.getList(new Integer(4));
                        // Each call resets matchIndex and may update indexValue, so each title
                        // below carries that row's own set-aside value.
                        List data = extractColumnValues(this.probeResultSet, probeColNames, this.PROBE_COL_KEY);
                        formatProbeTypes(probeColNames, data);
                        List tempData = data;
                        // List.equals compares element by element. Two cursor rows with identical
                        // formatted values produce a single probe entry.
                        if (!probeDataCollection.contains(data)) {
                            probeDataCollection.add(data);
                            ProbeType probe = this.factory.createProbeType();
                            List probePropertyList = probe.getProperty();
                            if (this.matchIndex != -1) {
                                probe.setTitle(this.assayType + " - " + this.indexValue);
                            } else {
                                probe.setTitle(this.assayType);
                            }
                            fillProperties(probePropertyList, displayColumns, tempData, null, primerUnitsList);
                            probeList.add(probe);
                        }
                    } while (this.probeResultSet.next());
                    probeDataCollection.add(primerDataList);
                }
            }
            // The probe search parameters are independent of the probe list. A non-empty column
            // list alone makes the section appear.
            List<String> searchParamsColNames = this.dataSet.getList(new Integer(19));
            if (searchParamsColNames != null && searchParamsColNames.size() > 0) {
                isReportSectionPresent = true;
                List<Object> searchParamsData = extractColumnValues(this.primaryResultSet, searchParamsColNames, null);
                List searchHeadersList = this.dataSet.getList(new Integer(20));
                List searchUnitsList = this.dataSet.getList(new Integer(21));
                if (this.matchIndex != -1) {
                    searchHeadersList.remove(this.matchIndex);
                    searchUnitsList.remove(this.matchIndex);
                }
                AppReportType.ProbesType.SearchParametersType SearchParametersType = this.factory.createAppReportTypeProbesTypeSearchParametersType();
                AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType ProbeSearchParamsType = this.factory.createAppReportTypeProbesTypeSearchParametersTypeProbeSearchParamsType();
                ProbeSearchParamsType.setTitle("Probe Search Parameters");
                List parameterList = ProbeSearchParamsType.getParameter();
                fillParameters(parameterList, searchHeadersList, searchParamsData, null, searchUnitsList);
                SearchParametersType.setProbeSearchParams(ProbeSearchParamsType);
                probesType.setSearchParameters(SearchParametersType);
            }
            // When neither the probe list nor the search parameters added anything, the report
            // gets no probes element.
            if (isReportSectionPresent) {
                this.report.setProbes(probesType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies author, title, project name and accession number from the print header stored in the
     * data set. A missing print info throws, the exception is printed, and the report is left
     * without a header.
     */
    public void buildHeader() {
        try {
            AppReportType.HeaderType headerType = this.factory.createAppReportTypeHeaderType();
            ProjectPrintInfo printInfo = (ProjectPrintInfo) this.dataSet.getValue(new Integer(46));
            PrintHeader header = printInfo.getHeader();
            headerType.setAuthor(header.getAuthor());
            headerType.setReportTitle(header.getReportTitle());
            headerType.setProjectName(header.getProjectName());
            headerType.setSeqAccNo(header.getSeqAccNo());
            this.report.setHeader(headerType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the company tag and date from the print footer. A failure leaves the report without a
     * footer.
     */
    public void buildFooter() {
        try {
            AppReportType.FooterType FooterType = this.factory.createAppReportTypeFooterType();
            ProjectPrintInfo printInfo = (ProjectPrintInfo) this.dataSet.getValue(new Integer(46));
            PrintFooter footer = printInfo.getFooter();
            FooterType.setCompanyTag(footer.getCompanyTag());
            FooterType.setDate(footer.getDate());
            this.report.setFooter(FooterType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the comments from the same print info.
     */
    public void buildReportComments() {
        try {
            ProjectPrintInfo printInfo = (ProjectPrintInfo) this.dataSet.getValue(new Integer(46));
            this.report.setReportComments(printInfo.getComments());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sets the same page format string.
     */
    public void setLandscapeFormat() {
        try {
            this.report.setPageFormat("LandScape");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists come from the RC_ keys read in generateReport. Each value may be a Float, an
     * Integer or a String, as fillParameters handles.
     */
    public void buildReactionConditions(List rcHeadersList, List reactionDataList, List rcUnitsList) {
        try {
            AppReportType.SearchParametersType SearchParametersType = this.factory.createAppReportTypeSearchParametersType();
            AppReportType.SearchParametersType.ReactionConditionsType ReactionConditionsType = this.factory.createAppReportTypeSearchParametersTypeReactionConditionsType();
            ReactionConditionsType.setTitle("Reaction Conditions");
            List reactionConditionsList = ReactionConditionsType.getParameter();
            fillParameters(reactionConditionsList, rcHeadersList, reactionDataList, null, rcUnitsList);
            SearchParametersType.setReactionConditions(ReactionConditionsType);
            this.report.setSearchParameters(SearchParametersType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three parameters are ignored. The amplicon, sense primer and antisense primer go into
     * one primer pair. Five optional parameter blocks go into the primer search parameters. Both
     * pieces join one entry added to the report's primer-pairs list.
     */
    public void buildPrimerPairs(List primerPairColumns, List primerPairData, List primerPairUnits) {
        try {
            boolean isReportSectionExisting = false;
            boolean isAdvProdParamsPresent = false;
            AppReportType.PrimerPairsType PrimerPairsType = this.factory.createAppReportTypePrimerPairsType();
            AppReportType.PrimerPairsType.PrimerPairType PrimerPairType = this.factory.createAppReportTypePrimerPairsTypePrimerPairType();
            AppReportType.PrimerPairsType.PrimerSearchParamsType PrimerSearchParamsType = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsType();
            // The description is a fixed string, whatever the data.
            PrimerPairType.setDescription("PrimerPairDescription");
            List ampliconParamsColNames = this.dataSet.getList(new Integer(12));
            if (ampliconParamsColNames != null && ampliconParamsColNames.size() > 0) {
                isReportSectionExisting = true;
                List ampliconData = extractColumnValues(this.primaryResultSet, ampliconParamsColNames, null);
                List ampliconColNames = this.dataSet.getList(new Integer(15));
                List ampliconUnits = this.dataSet.getList(new Integer(18));
                AppReportType.PrimerPairsType.PrimerPairType.AmpliconType AmpliconType = this.factory.createAppReportTypePrimerPairsTypePrimerPairTypeAmpliconType();
                AmpliconType.setTitle("Amplicon");
                List ampliconPropertyList = AmpliconType.getProperty();
                if (this.matchIndex != -1) {
                    ampliconColNames.remove(this.matchIndex);
                    ampliconUnits.remove(this.matchIndex);
                }
                fillProperties(ampliconPropertyList, ampliconColNames, ampliconData, null, ampliconUnits);
                PrimerPairType.setAmplicon(AmpliconType);
            }
            List<String> senseParamsColNames = this.dataSet.getList(new Integer(10));
            if (senseParamsColNames != null && senseParamsColNames.size() > 0) {
                isReportSectionExisting = true;
                List primerPairList = PrimerPairType.getPrimer();
                PrimerType primerType = this.factory.createPrimerType();
                List primerPropertyList = primerType.getProperty();
                // Extracting with the sense key sets matchIndex and indexValue. The removals and
                // the title just below depend on them.
                List sensePrimerData = extractColumnValues(this.primaryResultSet, senseParamsColNames, "SENSE_PRIMER_DB_COL");
                List sensePrimerColNames = this.dataSet.getList(new Integer(14));
                List sensePrimerUnits = this.dataSet.getList(new Integer(17));
                if (this.matchIndex != -1) {
                    sensePrimerColNames.remove(this.matchIndex);
                    sensePrimerUnits.remove(this.matchIndex);
                    primerType.setTitle("Forward Primer - " + this.indexValue);
                }
                // When no sense headers remain, the flag is cleared even if the amplicon block set
                // it, so no primer pair is attached in that case.
                if (sensePrimerColNames.size() < 1) {
                    isReportSectionExisting = false;
                } else {
                    fillProperties(primerPropertyList, sensePrimerColNames, sensePrimerData, null, sensePrimerUnits);
                    primerPairList.add(primerType);
                    PrimerType primerType2 = this.factory.createPrimerType();
                    List primerPropertyList2 = primerType2.getProperty();
                    List<String> antiSenseParamsColNames = this.dataSet.getList(new Integer(11));
                    // Extracting with the antisense key computes matchIndex again, for this column
                    // list only.
                    List antiSensePrimerData = extractColumnValues(this.primaryResultSet, antiSenseParamsColNames, "ANTISENSE_PRIMER_DB_COL");
                    List antiSensePrimerColNames = this.dataSet.getList(new Integer(13));
                    List antiSensePrimerUnits = this.dataSet.getList(new Integer(16));
                    if (this.matchIndex != -1) {
                        antiSensePrimerColNames.remove(this.matchIndex);
                        antiSensePrimerUnits.remove(this.matchIndex);
                        primerType2.setTitle("Reverse Primer - " + this.indexValue);
                    }
                    fillProperties(primerPropertyList2, antiSensePrimerColNames, antiSensePrimerData, null, antiSensePrimerUnits);
                    primerPairList.add(primerType2);
                }
            }
            AppReportType.PrimerPairsType.PrimerSearchParamsType PrimerSearchParamsType2 = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsType();
            AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType SearchOptionsType = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsTypeSearchOptionsType();
            SearchOptionsType.setTitle("Search Options");
            List parameterList = SearchOptionsType.getParameter();
            List searchOptionsCols = this.dataSet.getList(new Integer(22));
            if (searchOptionsCols != null && searchOptionsCols.size() > 0) {
                List searchOptionsData = extractColumnValues(this.primaryResultSet, searchOptionsCols, null);
                List searchOptionColNames = this.dataSet.getList(new Integer(23));
                List searchOptionUnits = this.dataSet.getList(new Integer(24));
                // Runs before the matchIndex trim. It swaps the search-location code for a label,
                // or removes that column from all four lists.
                formatSearchLocation(searchOptionsCols, searchOptionsData, searchOptionColNames, searchOptionUnits);
                if (this.matchIndex != -1) {
                    searchOptionColNames.remove(this.matchIndex);
                    searchOptionUnits.remove(this.matchIndex);
                }
                fillParameters(parameterList, searchOptionColNames, searchOptionsData, null, searchOptionUnits);
                PrimerSearchParamsType2.setSearchOptions(SearchOptionsType);
            }
            AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType PrimerParamsType = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsTypePrimerParamsType();
            PrimerParamsType.setTitle("Primer Search Parameters");
            List primerParamsList = PrimerParamsType.getParameter();
            List primerParamsCols = this.dataSet.getList(new Integer(25));
            if (primerParamsCols != null && primerParamsCols.size() > 0) {
                List primerParamsData = extractColumnValues(this.primaryResultSet, primerParamsCols, null);
                List primerParamsColNames = this.dataSet.getList(new Integer(26));
                List primerParamsUnits = this.dataSet.getList(new Integer(27));
                if (this.matchIndex != -1) {
                    primerParamsColNames.remove(this.matchIndex);
                    primerParamsUnits.remove(this.matchIndex);
                }
                // A block is attached only if extraction returned at least one value.
                if (primerParamsData.size() > 0) {
                    fillParameters(primerParamsList, primerParamsColNames, primerParamsData, null, primerParamsUnits);
                    PrimerSearchParamsType2.setPrimerParams(PrimerParamsType);
                }
            }
            AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType AdvPrimerParamsType = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvPrimerParamsType();
            AdvPrimerParamsType.setTitle("Advance Primer Parameters");
            List advPrimerParams = AdvPrimerParamsType.getParameter();
            List advPrimerParamsCols = this.dataSet.getList(new Integer(28));
            if (advPrimerParamsCols != null && advPrimerParamsCols.size() > 0) {
                List advPrimerParamsData = extractColumnValues(this.primaryResultSet, advPrimerParamsCols, null);
                List advPrimerParamsColNames = this.dataSet.getList(new Integer(29));
                List advPrimerParamsUnits = this.dataSet.getList(new Integer(30));
                if (this.matchIndex != -1) {
                    advPrimerParamsColNames.remove(this.matchIndex);
                    advPrimerParamsUnits.remove(this.matchIndex);
                }
                if (advPrimerParamsData.size() > 0) {
                    fillParameters(advPrimerParams, advPrimerParamsColNames, advPrimerParamsData, null, advPrimerParamsUnits);
                    PrimerSearchParamsType2.setAdvPrimerParams(AdvPrimerParamsType);
                }
            }
            AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType ProductParamsList = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsTypeProductParamsType();
            ProductParamsList.setTitle("Product Parameters");
            List productParams = ProductParamsList.getParameter();
            List productParamsCols = this.dataSet.getList(new Integer(31));
            if (productParamsCols != null && productParamsCols.size() > 0) {
                List productParamsData = extractColumnValues(this.primaryResultSet, productParamsCols, null);
                List productParamsColNames = this.dataSet.getList(new Integer(32));
                List productParamsUnits = this.dataSet.getList(new Integer(33));
                if (this.matchIndex != -1) {
                    productParamsColNames.remove(this.matchIndex);
                    productParamsUnits.remove(this.matchIndex);
                }
                if (productParamsData.size() > 0) {
                    fillParameters(productParams, productParamsColNames, productParamsData, null, productParamsUnits);
                    PrimerSearchParamsType2.setProductParams(ProductParamsList);
                }
            }
            AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType AdvProductParamsList = this.factory.createAppReportTypePrimerPairsTypePrimerSearchParamsTypeAdvProductParamsType();
            AdvProductParamsList.setTitle("Advance Product Parameters");
            List advProductParams = AdvProductParamsList.getParameter();
            List advProductParamsCols = this.dataSet.getList(new Integer(34));
            if (advProductParamsCols != null && advProductParamsCols.size() > 0) {
                List advProductParamsData = extractColumnValues(this.primaryResultSet, advProductParamsCols, null);
                List advProductParamsColNames = this.dataSet.getList(new Integer(35));
                List advProductParamsUnits = this.dataSet.getList(new Integer(36));
                if (this.matchIndex != -1) {
                    advProductParamsColNames.remove(this.matchIndex);
                    advProductParamsUnits.remove(this.matchIndex);
                }
                if (advProductParamsData.size() > 0) {
                    fillParameters(advProductParams, advProductParamsColNames, advProductParamsData, null, advProductParamsUnits);
                    PrimerSearchParamsType2.setAdvProductParams(AdvProductParamsList);
                }
            }
            // The second flag is set when either the primer pair or the search parameters are
            // attached. It decides whether this entry joins the report.
            if (isReportSectionExisting) {
                isAdvProdParamsPresent = true;
                PrimerPairsType.setPrimerPair(PrimerPairType);
            }
            // The search parameters are attached only when the advanced product column list is
            // non-empty. Otherwise the options, primer and product blocks filled above are left
            // out.
            if (advProductParamsCols != null && advProductParamsCols.size() > 0) {
                isAdvProdParamsPresent = true;
                PrimerPairsType.setPrimerSearchParams(PrimerSearchParamsType2);
            }
            if (isAdvProdParamsPresent) {
                this.report.getPrimerPairs().add(PrimerPairsType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point. It needs dataSet and progressCounter, which the ReportInfo constructor sets.
     * buildSequenceSection must run before buildProbes, because it may move the probe cursor and
     * set the FRET state that buildProbes reads.
     */
    public void generateReport(ResultSet primaryRs, ResultSet probeRs, String assayType) {
        this.assayType = assayType;
        try {
            this.primaryResultSet = primaryRs;
            this.probeResultSet = probeRs;
            // Only the first primary row is used. An empty result set or an interrupted progress
            // model builds nothing, so report stays as it was, which is null unless setReport was
            // called.
            if (this.primaryResultSet.next() && !this.progressCounter.isIntrupted()) {
                this.factory = new ObjectFactory();
                this.report = this.factory.createAppReport();
                setLandscapeFormat();
                buildHeader();
                // The step is 20 times the first progress factor, truncated. A factor of 0.5 gives
                // 10, and the same value is passed after each section.
                int progressIndex = new Float(20.0f * PrintManager.itsProgressFactor[0]).intValue();
                this.progressCounter.updateCurrentValue(progressIndex);
                buildSequenceSection(this.dataSet.getList(new Integer(2)), this.primaryResultSet);
                this.progressCounter.updateCurrentValue(progressIndex);
                buildReactionConditions(this.dataSet.getList("RC_HEADERS"), this.dataSet.getList("RC_VALUES"), this.dataSet.getList("RC_UNITS"));
                this.progressCounter.updateCurrentValue(progressIndex);
                // The nulls are unused placeholders, because both builders read their lists from
                // the data set.
                buildProbes(null, null, null);
                this.progressCounter.updateCurrentValue(progressIndex);
                buildPrimerPairs(null, null, null);
                this.progressCounter.updateCurrentValue(progressIndex);
                buildBlastSearchParameters();
                buildReportComments();
                buildFooter();
                // Validation runs last, on the finished tree.
                validateReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each listed column from the current row of rs and formats it, writing "" for SQL NULL.
     * With a parent key, the column named in the data set under that key is set aside. Its
     * position goes to matchIndex and its value to indexValue, and it is left out of the result.
     * For columns [P.A, P.B, P.C] with the key naming "B", the result is [a, c], matchIndex is 1
     * and indexValue is b.
     */
    public List extractColumnValues(ResultSet rs, List columnList, String parentTableName) {
        // Reset on every call. With a null key, matchIndex stays -1 afterwards.
        this.matchIndex = -1;
        List valuesList = new ArrayList();
        try {
            String columnName = "";
            String stringVal = null;
            Object valObj = null;
            if (parentTableName != null) {
                this.matchIndex = findColumnIndex(parentTableName, columnList);
            }
            for (int i = 0; i < columnList.size(); i++) {
                columnName = (String) columnList.get(i);
                if (columnName.indexOf(".") != -1) {
                    columnName = columnName.substring(columnName.indexOf(".") + 1);
                }
                valObj = rs.getObject(columnName);
                if (valObj != null) {
                    stringVal = SequenceUtil.formatValue(valObj);
                } else {
                    stringVal = "";
                }
                if (this.matchIndex == -1 || this.matchIndex != i) {
                    valuesList.add(stringVal);
                } else {
                    this.indexValue = stringVal;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valuesList;
    }

    /**
     * Looks up a column name stored in the data set under the given key. It returns the position
     * of the first list entry whose name after the dot matches. It returns -1 when the key has no
     * value or nothing matches.
     */
    public int findColumnIndex(String primaryColumnKey, List columnsList) {
        int index = -1;
        String def = (String) this.dataSet.getValue(primaryColumnKey);
        if (def != null) {
            int i = 0;
            while (true) {
                if (i >= columnsList.size()) {
                    break;
                }
                String defCol = (String) columnsList.get(i);
                if (defCol.indexOf(".") != -1) {
                    defCol = defCol.substring(defCol.indexOf(".") + 1);
                }
                if (defCol.equals(def)) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        return index;
    }

    public AppReport getReport() {
        return this.report;
    }

    public void setReport(AppReport report) {
        this.report = report;
    }

    /**
     * Validates the tree with a JAXB Validator built for the report package. Any problems are
     * printed, not thrown, and the report is kept as it is.
     */
    public void validateReport() {
        try {
            JAXBContext context = JAXBContext.newInstance("com.braderen.app.report");
            Validator validator = context.createValidator();
            validator.validate(this.report);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one property for each export name, using the unit and value at the same index. Values
     * must be Strings. If a list is shorter, the exception is printed and the properties already
     * added stay.
     */
    public void fillProperties(List propertyList, List exportNames, List valuesList, List secColList, List displayUnits) {
        try {
            for (int j = 0; j < exportNames.size(); j++) {
                PropertyType property = this.factory.createPropertyType();
                property.setName((String) exportNames.get(j));
                property.setUnit((String) displayUnits.get(j));
                property.setValue((String) valuesList.get(j));
                propertyList.add(property);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like fillProperties, but Float and Integer values are turned into text with their toString
     * methods. Any other value is cast to String.
     */
    public void fillParameters(List parameterList, List exportNames, List rcDataList, List secColList, List displayUnits) {
        try {
            for (int j = 0; j < exportNames.size(); j++) {
                ParameterType parameterType = this.factory.createParameterType();
                parameterType.setName((String) exportNames.get(j));
                parameterType.setUnit((String) displayUnits.get(j));
                if (rcDataList.get(j) instanceof Float) {
                    parameterType.setValue(Float.toString(((Float) rcDataList.get(j)).floatValue()));
                } else if (rcDataList.get(j) instanceof Integer) {
                    parameterType.setValue(Integer.toString(((Integer) rcDataList.get(j)).intValue()));
                } else {
                    parameterType.setValue((String) rcDataList.get(j));
                }
                parameterList.add(parameterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the BLAST parameter columns from the primary row, with headers and units from the two
     * following keys. When the column list is null, the method returns and the report gets no
     * BLAST block.
     */
    public void buildBlastSearchParameters() {
        try {
            AppReportType.BlastSearchParametersType BlastSearchParametersType = this.factory.createAppReportTypeBlastSearchParametersType();
            AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType CompleteSeqBlastParamType = this.factory.createAppReportTypeBlastSearchParametersTypeCompleteSeqBlastParamType();
            CompleteSeqBlastParamType.setTitle("Blast Search Parameters for Complete Sequence");
            if (this.dataSet.getList(new Integer(47)) == null) {
                return;
            }
            List blastSearchParamsColNames = this.dataSet.getList(new Integer(47));
            List blastSearchParamsData = extractColumnValues(this.primaryResultSet, blastSearchParamsColNames, null);
            List blastSearchParamsColNames2 = this.dataSet.getList(new Integer(48));
            List blastSearchParamsUnits = this.dataSet.getList(new Integer(49));
            fillParameters(CompleteSeqBlastParamType.getParameter(), blastSearchParamsColNames2, blastSearchParamsData, null, blastSearchParamsUnits);
            BlastSearchParametersType.setCompleteSeqBlastParam(CompleteSeqBlastParamType);
            this.report.setBlastSearchParameters(BlastSearchParametersType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces numeric type codes in data with labels, in place. Which branch runs depends on
     * prevCol, the last type-like column found in column order. Any code that is not a number,
     * such as the "" written for NULL, makes parseInt throw. No catch is made here.
     */
    public void formatProbeTypes(List columns, List data) {
        String type = "";
        String prevCol = "";
        List indexNeeded = new ArrayList();
        int index = 0;
        boolean isSense = false;
        int val = 0;
        for (int i = 0; i < columns.size(); i++) {
            String columnVal = (String) columns.get(i);
            String columnVal1 = columnVal.substring(columnVal.indexOf(".") + 1);
            if (columnVal1.equals("TYPE") || columnVal1.equals("SENSETYPE") || columnVal1.equals("SENSE_PROBETYPE") || columnVal1.equals("ANTISENSE_PROBETYPE") || columnVal1.equals("PROBETYPE")) {
                if (columnVal1.equals("SENSETYPE")) {
                    // Code 0 in SENSETYPE means sense, and any other number means antisense.
                    isSense = Integer.parseInt(data.get(i).toString()) == 0;
                    indexNeeded.add(Integer.toString(i));
                }
                if (columnVal1.equals("SENSE_PROBETYPE") || columnVal1.equals("ANTISENSE_PROBETYPE") || columnVal1.equals("PROBETYPE")) {
                    val = Integer.parseInt(data.get(i).toString());
                }
                if (columnVal1.equals("TYPE")) {
                    indexNeeded.add(Integer.toString(i));
                }
                prevCol = columnVal1;
            }
        }
        // Unless the last type column is TYPE, the first data entry is removed. This also happens
        // when no type column exists, and an empty list then throws.
        if (!prevCol.equals("TYPE")) {
            data.remove(0);
        }
        for (int k = 0; k < indexNeeded.size(); k++) {
            String formattedType = "";
            index = Integer.parseInt(indexNeeded.get(k).toString());
            if (prevCol.equals("TYPE")) {
                // This reads the k-th data entry and writes the label at the recorded column
                // position. Codes 2–5 become the four Sense/AntiSense Wild/Mutant labels, and
                // other codes use SequenceUtil.strandName.
                val = Integer.parseInt(data.get(k).toString());
                formattedType = SequenceUtil.strandName(val);
                if (val == 3) {
                    formattedType = "Sense-Mutant";
                } else if (val == 2) {
                    formattedType = "Sense-Wild";
                } else if (val == 5) {
                    formattedType = "AntiSense-Mutant";
                } else if (val == 4) {
                    formattedType = "AntiSense-Wild";
                }
            } else if (prevCol.equals("SENSETYPE")) {
                // Moves back one place to allow for the entry removed at index 0.
                index--;
                // val comes from the last probe-type column read in the first loop. For example,
                // SENSETYPE "0" with probe type 4 gives "Sense-Mutant Sensor". A code outside 1–5
                // gives only the prefix, such as "Sense-".
                if (val == 1 || val == 2) {
                    if (isSense) {
                        formattedType = "Sense";
                    } else {
                        formattedType = "AntiSense";
                    }
                } else {
                    switch (val) {
                        case 3:
                            formattedType = "Wild Sensor";
                            break;
                        case 4:
                            formattedType = "Mutant Sensor";
                            break;
                        case 5:
                            formattedType = "Anchor";
                            break;
                    }
                    if (isSense) {
                        formattedType = new StringBuilder("Sense-").append(formattedType).toString();
                    } else {
                        formattedType = new StringBuilder("AntiSense-").append(formattedType).toString();
                    }
                }
            }
            // If a probe-type column comes after SENSETYPE, prevCol matches neither branch and
            // each recorded position is set to "".
            data.set(index, formattedType);
        }
    }

    /**
     * The four lists must be parallel. Only the first column named PRIMER_SEARCHLOCATION after the
     * dot is handled. Codes 0, 1 and 2 become the three location labels. Any other code removes
     * that position from all four lists, so the row disappears from the output.
     */
    public void formatSearchLocation(List f_columnNames, List f_data, List f_headers, List f_uom) {
        String target = "PRIMER_SEARCHLOCATION";
        String columnVal = "";
        int searchLocIndex = 0;
        int val = 0;
        String formattedType = "";
        String labelResult = null;
        int i = 0;
        while (true) {
            if (i >= f_columnNames.size()) {
                break;
            } else if (!((String) f_columnNames.get(i)).substring(((String) f_columnNames.get(i)).indexOf(".") + 1).equals(target)) {
                i++;
            } else {
                searchLocIndex = i;
                val = Integer.parseInt(f_data.get(i).toString());
                switch (val) {
                    case 0:
                        labelResult = "3' End Bias";
                        break;
                    case 1:
                        labelResult = "5' End Bias";
                        break;
                    case 2:
                        labelResult = "Anywhere";
                        break;
                }
                if (labelResult != null) {
                    f_data.set(searchLocIndex, labelResult);
                } else {
                    f_columnNames.remove(searchLocIndex);
                    f_data.remove(searchLocIndex);
                    f_headers.remove(searchLocIndex);
                    f_uom.remove(searchLocIndex);
                }
                break;
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs. The throwable
        // leaves exactly as it was thrown.
        throw (T) thrown;
    }
}
