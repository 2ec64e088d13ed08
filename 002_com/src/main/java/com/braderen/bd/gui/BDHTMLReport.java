/*
 * Builds an HTML report for the first selected sequence and writes it to the report's file path.
 * The constructor loads the primer pair and reaction conditions for that sequence number.
 * generateReport writes the inherited header, then createBody, then the inherited footer.
 * createBody first calls initialize, which fills the TaqMan or beacon fields according to the app
 * mode. It then writes the amplicon graphic, optional reaction conditions, and primer, TaqMan or
 * beacon sections, based on status strings in the selected row of the search status table. drawSeq
 * lays out the graphic and carries column state across calls in itsPrvLength, itsFirstLineLength
 * and itsRightGap, so sequences must be drawn in order within one report.
 */
package com.braderen.bd.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.control.HTMLReport;
import com.braderen.oligoproject.report.data.Report;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.swing.JTable;

/**
 * <p>Title: BDHTMLReport</p>
 * <p>Description: Used to generate the HTML Report view. </p>
 */
public class BDHTMLReport extends HTMLReport {
    /**
     * Read only by getAlphaProbeParamStr, where it chooses between a single alternate-probes row
     * and the two allele tail rows; this class assigns it nowhere after initialization.
     */
    private boolean isAlternatProbe = false;
    /**
     * Copied from the report in the constructor; when false, createBody skips the reaction
     * conditions section.
     */
    private boolean isReactionCondShown = true;
    /**
     * Copied from the report; when true, each result section is preceded by its search parameter
     * table, otherwise only the properties table is written.
     */
    private boolean isSearchParamShown = false;
    /**
     * Set by initialize when the checked beacon list holds two or more entries, meaning the wild
     * and mutant beacon fields were filled instead of itsBeacon.
     */
    private boolean isSNPBeacon = false;
    /**
     * Loaded in the constructor for itsSeqNo and may be null. getPrimerGSeqHTML checks for null,
     * but getPrimerPropStr dereferences it directly.
     */
    private PrimerPair itsPrimerPair;
    /**
     * initialize fills either itsBeacon alone or the wild/mutant pair, so within one report only
     * one of these cases is non-null.
     */
    private Beacon itsWildBeacon, itsMutantBeacon, itsBeacon;
    /**
     * Same arrangement as the beacon fields: initialize sets either itsTaqman or the wild/mutant
     * pair, depending on how many checked TaqMan records exist.
     */
    private TaqMan itsWildTaqman, itsMutantTaqman, itsTaqman;
    /**
     * A default-constructed parameter set; getPrimerSearchParamStr reads its values for the primer
     * search parameter table.
     */
    private PrimerParameters itsPrimerParameters;
    /**
     * Reaction conditions for parameter id 1 of the sequence, or a mode-specific default object
     * when the lookup returns null.
     */
    private ReactionConditions itsRCond;
    private BeaconParameters itsBeaconParams;
    /**
     * Sequence number taken from the first entry of the frame's selected-sequence info; every
     * database lookup in this class is keyed on it.
     */
    private int itsSeqNo;
    /**
     * Width in characters of one line of the amplicon graphic. drawSeq takes the running length
     * modulo this value to find the current column and wraps when a segment would pass it.
     */
    public static final int MAX_CHARS_PERLINE = 124;
    /**
     * Count of non-breaking spaces put at the start of each wrapped line, and the starting value
     * of itsPrvLength.
     */
    public static final int LEFT_MARGIN = 4;
    /**
     * Count of underscores drawn before each sequence segment, as a leader line.
     */
    public static final int LINE_LENGTH = 8;
    public static final int MAX_POSITION_WIDTH = 4;
    /**
     * Running count of graphic characters emitted so far. drawSeq adds each segment's width, and
     * callers take it modulo MAX_CHARS_PERLINE to get the column. Starting at 4 accounts for the
     * left margin on the first line.
     */
    private int itsPrvLength = 4; // initially margine.
    /**
     * Space left on the current line. drawSeq records the gap it measured before drawing, and
     * getGraphicalHeaderNTable recomputes it to pad the last line.
     */
    private int itsRightGap = 0;
    private String itsPrvStr = "";
    /**
     * Application mode read in the constructor: 0 selects beacon handling and 1 selects TaqMan
     * handling; any other value produces only the primer parts of the graphic.
     */
    private int itsMode;
    /**
     * Opened in generateReport; createBody writes straight to it, so it must be called only while
     * this writer is open.
     */
    private OutputStreamWriter itsOutStreamWriter;
    private String itsSenseColor;
    private String itsAntiSenseColor;
    /**
     * Snapshot of itsPrvLength taken by drawSeq at the most recent wrap; getGraphicalHeaderNTable
     * uses it to size the padding after the last segment. It stays 0 if no wrap happened.
     */
    private int itsFirstLineLength=0;

    /**
     * The super call must run first because itsReport and itsTopFrame, which the following lines
     * read, come from the base class.
     */
    public BDHTMLReport(TopFrame frame, Report rep) {
        super(frame, rep);
        isReactionCondShown = itsReport.isRConditions();
        isSearchParamShown = itsReport.isSearchParams();
        itsMode = itsTopFrame.getApp().getAppMode();
        itsSenseColor = "blue";
        itsAntiSenseColor = "Red";
        // Assumes at least one selected sequence exists, since only entry 0 is read and cast to
        // SelectedSeqInfo.
        itsSeqNo = ( (SelectedSeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        itsPrimerParameters = new PrimerParameters();
        itsPrimerPair = DBModuleFactory.getAlphaPrimerModule().getPrimerPair(itsSeqNo);
        // Parameter id 1 is looked up for this sequence; the cast assumes the module returns a
        // ReactionConditions instance or null.
        itsRCond = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(
                            itsSeqNo, 1);
        // Falls back to a fresh object built for the current app mode, so later code can rely on
        // itsRCond being non-null.
        if (itsRCond == null)
         itsRCond = new ReactionConditions(itsTopFrame.getApp().getAppMode());
        itsBeaconParams = new BeaconParameters();
    }

    /**
     * Writes header, body and footer in that order into a new file at the report path. Any
     * exception, including I/O failures, is printed and swallowed, so the caller gets no signal
     * and the file may be left partly written.
     */
    public void generateReport() {
        try {
            itsOutStreamWriter = new OutputStreamWriter(new FileOutputStream(itsReport.
                    getReportPath()));
            itsOutStreamWriter.write(createHeader());
            createBody();
            itsOutStreamWriter.write(createFooter());
            // Flushing before close pushes any buffered characters from the OutputStreamWriter
            // into the file stream.
            itsOutStreamWriter.flush();
            itsOutStreamWriter.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * initialize must run before the graphic is built because getGraphicalViewHTMLStr reads the
     * TaqMan and beacon fields it fills. Each later section is gated on the status text in the
     * selected row of the search status table for that column.
     */
    public void createBody() throws IOException {
        initialize();

        itsOutStreamWriter.write(getGraphicalViewHTMLStr());      
        if (isReactionCondShown)
            itsOutStreamWriter.write(getRConditionsStr());
        // The status columns are read from whichever row is currently selected, so the report
        // reflects the table selection at generation time.
        JTable table = itsTopFrame.getSearchStatusTable();
        String primerStatus = (String) table.getModel().getValueAt(table.getSelectedRow(),
                GUIConstants.PRIMER_COLUMN_INDEX);

        if (primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
            primerStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
        } //Do nothing for Not Yet Searched and No Result Found status
        else {
           // Both branches write the properties table; the flag only decides whether the parameter
           // table comes before it.
           if (isSearchParamShown) {
               itsOutStreamWriter.write(getPrimerSearchParamStr());
               itsOutStreamWriter.write(getPrimerPropStr());
           }
           else
             itsOutStreamWriter.write(getPrimerPropStr());
       }
        //write taqman section (mode 1)
        if (itsMode == 1) {
            String taqmanStatus = (String) table.getModel().getValueAt(table.
                    getSelectedRow(),
                    GUIConstants.TAQMAN_COLUMN_INDEX);
            if (taqmanStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                taqmanStatus.equals(IAppParameters.SEARCH_STATUS[3])) {

            } //Do nothing for Not Yet Searched and No Result Found status
            else {
                if (isSearchParamShown) {
                    itsOutStreamWriter.write(getTaqmanParamStr());
                    itsOutStreamWriter.write(getTaqmanPropStr());
                }
                else
                    itsOutStreamWriter.write(getTaqmanPropStr());
            }
        }
        //write beacon section (mode 0)
        if (itsMode == 0) {
            String beaconStatus = (String) table.getModel().getValueAt(table.
                    getSelectedRow(),
                    GUIConstants.BEACON_COLUMN_INDEX);
            if (beaconStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                beaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {

            } //Do nothing for Not Yet Searched and No Result Found status
            else {
                if (isSearchParamShown) {
                    itsOutStreamWriter.write(getBeaconSearchParamStr());
                    itsOutStreamWriter.write(getBeaconPropStr());
                }
                else
                    itsOutStreamWriter.write(getBeaconPropStr());
            }
        }

    }

    /**
     * Fills the probe fields for the current mode. With two or more checked records, entries 0 and
     * 1 become wild and mutant, and any further entries are ignored. With one record, it goes in
     * the single field. Modes other than 0 and 1 load nothing.
     */
    public void initialize() {
        String primerStatus = "";
        JTable table = itsTopFrame.getSearchStatusTable();
        List list;
        switch (itsMode) {
            case 1: // TaqMan mode
                // In TaqMan mode the list is loaded without checking the search status, so an
                // empty list makes get(0) below throw.
                list = DBModuleFactory.getTaqManModuleInstance().
                       getCheckedTaqManList(itsSeqNo);
                if (list.size() > 1) { // Wild and Mutant
                    itsWildTaqman = (TaqMan) list.get(0);
                    itsMutantTaqman = (TaqMan) list.get(1);
                }
                else
                    itsTaqman = (TaqMan) list.get(0);
                break;
            case 0: // Beacon mode
                String beaconStatus = (String) table.getModel().getValueAt(table.
                        getSelectedRow(),
                        GUIConstants.BEACON_COLUMN_INDEX);
                // Beacon records are loaded only when the beacon column shows a
                // searched-with-result status; otherwise the beacon fields stay null and the
                // graphic draws no beacon.
                if (beaconStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
                    beaconStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    //Do nothing for Not Yet Searched and No Result Found status
                }
                else {
                    list = DBModuleFactory.getBeaconModuleInstance().
                            getCheckedBeaconList(itsSeqNo);
                    if (list.size() > 1) {
                        isSNPBeacon = true;
                        itsWildBeacon = (Beacon) list.get(0);
                        itsMutantBeacon = (Beacon) list.get(1);
                    }
                    else
                        itsBeacon = (Beacon) list.get(0);
                }
                break;
        }
    }

    /**
     * Builds a title table followed by a five-row, four-column grid of label, value, separator and
     * value. Every value shown comes from the fixed literals declared at the top of the method.
     */
    private String getTaqmanParamStr() {

        String maxTaqTm = "35", minTaqTm = "55";
        String minProductLen = "33", maxProductLen = "35";
        String tmTolerance = "22", ampliconLenTo = "55";
        String ampliconLenFrom = "22", ampliconLenTaTo = "92";
        String realtiveLenFrom = "1", realtiveLenTo = "394";

        // Each section uses the same pattern: a one-cell title table in grey, closed, then a
        // separate table for the data rows.
        String str = initializeTable(2, 1, 0, 30);
        str += "<TR>";
        str += createCell("Taqman Search Parameters", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0, 50);
        str += "<TR>";
        str += createCell("Length Range From", "#E5E5E5", true, 100, 1, 1);
        str += createCell(maxTaqTm, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(minTaqTm, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Primer Target Tm", "#E5E5E5", true, 100, 1, 1);
        str += createCell(minProductLen, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(maxProductLen, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Taqman Target Tm", "#E5E5E5", true, 100, 1, 1);
        str += createCell(tmTolerance, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(ampliconLenTo, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1);
        str += createCell(ampliconLenFrom, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(ampliconLenTaTo, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Sequence Length Range", "#E5E5E5", true, 100, 1, 1);
        str += createCell(realtiveLenFrom, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(realtiveLenTo, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        return str;
    }

    /**
     * Returns count copies of the HTML non-breaking space entity; for example, 4 gives four
     * entities. A count of zero or less gives an empty string.
     */
    public String getMargine(int count) {
        String margine = "";
        for (int j = 0; j < count; j++)
            margine += "&nbsp;";
        return margine;
    }

    /**
     * Returns count underscores, used as the leader line before a sequence; a count of zero or
     * less gives an empty string, which is how a negative padding width draws nothing.
     */
    public String getStartLine(int count) {
        String margine = "";
        for (int j = 0; j < count; j++)
            margine += "_";
        return margine;
    }

    /**
     * Fixed eight-underscore leader, the same width as LINE_LENGTH.
     */
    public String getStartLine() {
        return "________";
    }

    /**
     * Draws the sense primer and then the antisense primer through drawSeq, each with its end
     * label at start plus length. For example, start 120 and length 20 give a label of 140. Sense
     * goes first so the running column state places the antisense segment after it.
     */
    private String getPrimerGSeqHTML() {
        String str = "";
        int endPos = 0;
        if (itsPrimerPair != null) {
            endPos = (itsPrimerPair.getSensePrimer().getstartPos() + itsPrimerPair.getSensePrimer()
                    .getLength());
            str += drawSeq(itsPrimerPair.getSensePrimer().getBases(),
                    itsPrimerPair.getSensePrimer().getstartPos(), endPos,
                    itsSenseColor);

            endPos = (itsPrimerPair.getAntiSensePrimer().getstartPos() + itsPrimerPair.getAntiSensePrimer()
                    .getLength());
            str += drawSeq(itsPrimerPair.getAntiSensePrimer().getBases(),
                    itsPrimerPair.getAntiSensePrimer().getstartPos(), endPos,
                    itsAntiSenseColor);
        }
        return str;
    }

    /**
     * Draws whichever of the single, wild and mutant TaqMan records are non-null, in that order
     * and all in the sense colour. Each continues the running column state left by the primers.
     */
    private String getTaqManGHTML() {
        String str = "";
        int endPos = 0;
        if (itsTaqman != null) {
            endPos = (itsTaqman.getstartPos() +
                      itsTaqman.getLength());
            str += drawSeq(itsTaqman.getBases(),
                           itsTaqman.getstartPos(), endPos,
                           itsSenseColor);
        }
        if (itsWildTaqman != null) {
            endPos = (itsWildTaqman.getstartPos() +
                      itsWildTaqman.getLength());
            str += drawSeq(itsWildTaqman.getBases(),
                           itsWildTaqman.getstartPos(), endPos,
                           itsSenseColor);
        }
        if (itsMutantTaqman != null) {
            endPos = (itsMutantTaqman.getstartPos() +
                      itsMutantTaqman.getLength());
            str += drawSeq(itsMutantTaqman.getBases(),
                           itsMutantTaqman.getstartPos(), endPos,
                           itsSenseColor);
        }
        return str;
    }

    /**
     * Same pattern as the TaqMan graphic. The single beacon draws its bases, while the wild and
     * mutant beacons draw the sequence returned by getBeaconSeq.
     */
    private String getBeaconGHTML() {
        String str = "";
        int endPos = 0;
        if (itsBeacon != null) {
            endPos = (itsBeacon.getstartPos() +
                      itsBeacon.getLength());
            str += drawSeq(itsBeacon.getBases(),
                           itsBeacon.getstartPos(), endPos,
                           itsSenseColor);
        }
        if (itsWildBeacon != null) {
            endPos = (itsWildBeacon.getstartPos() +
                      itsWildBeacon.getLength());
            str += drawSeq(itsWildBeacon.getBeaconSeq(),
                           itsWildBeacon.getstartPos(), endPos,
                           itsSenseColor);
        }
        if (itsMutantBeacon != null) {
            endPos = (itsMutantBeacon.getstartPos() +
                      itsMutantBeacon.getLength());
            str += drawSeq(itsMutantBeacon.getBeaconSeq(),
                           itsMutantBeacon.getstartPos(), endPos,
                           itsSenseColor);
        }
        return str;
    }

    private String getAlphaGHTML() {
        return "";
    }

    /**
     * Pads the last graphic line and wraps the whole graphic in one cell under an "Amplicon Detail
     * View" title. The gap is the length at the last wrap minus the current column. For example,
     * with itsFirstLineLength 120 and itsPrvLength 160, the column is 36, the gap is 84 and 80
     * underscores follow. With no wrap, the gap is negative and nothing is added.
     */
    private String getGraphicalHeaderNTable(String heading,String str) {
        itsRightGap = itsFirstLineLength-(itsPrvLength % 124);
        str = getMargine(LEFT_MARGIN) + str +
              getLineBasesPosHtml(0, itsRightGap - LEFT_MARGIN, 0, 0, "", "blue");
        String temp = "<br>" + initializeTable(2, 1, 0,30);
        temp += "<TR>";
        temp += createCell("Amplicon Detail View ", "#C0C0C0", true, 50, 1, 0);
        temp += "</TR>";
        temp += closeTable();
        temp += initializeTable(2, 1, 0 ,100);
        temp += "<TR>";
        temp += createCell(str, "#E5E5E5", true, 100, 1, 1);
        temp += "</TR>";
        temp += closeTable();
        return temp;
    }

    /**
     * The primer segments always come first; the mode then adds beacon, TaqMan or alpha segments
     * to the same string before it is framed.
     */
    private String getGraphicalViewHTMLStr() {
        String str = getPrimerGSeqHTML();
        switch (itsMode) {
            case 0:
                str += getBeaconGHTML();
                break;
            case 1:
                str += getTaqManGHTML();
                break;
            default:
                str += getAlphaGHTML();
                break;
        }
        return getGraphicalHeaderNTable("Amplicon Details",str);
    }

    /**
     * Appends one segment of the form leader, start label, bases, end label to the graphic,
     * wrapping to a new paragraph when it would run past MAX_CHARS_PERLINE. It reads and advances
     * itsPrvLength, so the order of calls decides where each segment lands.
     */
    public String drawSeq(String bases, int startPos, int endPos,
                          String color) {
        String str = "";
        int size=0;
        int gapLength = 0;
        int prvLengthTemp = (itsPrvLength < MAX_CHARS_PERLINE) ? itsPrvLength :
                            ( (itsPrvLength) % (MAX_CHARS_PERLINE)); //for calculating empty space after drawing the line.
        // Column on the current line; for example, itsPrvLength 160 gives column 36 and a gap of
        // 88 to the line end.
        prvLengthTemp = (itsPrvLength) % (MAX_CHARS_PERLINE);
        gapLength = MAX_CHARS_PERLINE - prvLengthTemp;
        // The segment needs eight leader characters, its bases and the width of both labels. For
        // example, at column 80 with 30 bases, start 150 and end 180, it needs 80+8+30+3+3=124,
        // which fits exactly and is not wrapped.
        if ( (prvLengthTemp + LINE_LENGTH + bases.length() +
              getNoOfDigits(startPos) + getNoOfDigits(endPos)) > MAX_CHARS_PERLINE) {
            // Records the running length at the wrap, which getGraphicalHeaderNTable later uses to
            // size the final padding.
            itsFirstLineLength=itsPrvLength;
            size=LEFT_MARGIN;
            // With eight or fewer columns left, the leader is split: the gap is filled with
            // underscores, then the new line starts with the margin and the remaining 8 minus gap
            // underscores. For example, a gap of 3 puts 3 underscores on this line and 5 on the
            // next.
            if (gapLength <= LINE_LENGTH) {
                str += getLineBasesPosHtml(0, gapLength, 0, 0, "", color) +
                        "</p>"
                        + "<p>";
                str += getLineBasesPosHtml(LEFT_MARGIN,
                                           LINE_LENGTH -
                                           gapLength, startPos, endPos, bases, color);
            }
            else if (gapLength > LINE_LENGTH &&
                     gapLength <= LINE_LENGTH + getNoOfDigits(startPos)) {
                str += getLineBasesPosHtml(0,
                                           LINE_LENGTH +
                                           getNoOfDigits(startPos), 0, 0, "",
                                           color) + "</p>"
                        + "<p>";
                str += getLineBasesPosHtml(LEFT_MARGIN, 0, startPos, endPos,
                                           bases, color);
            }
            else {
                // The bases are split so the first part exactly fills the line after the leader
                // and start label. For example, a gap of 44 with a 3-digit start puts 33 bases
                // here, and the rest goes on the next line after the margin with only the end
                // label.
                String str1 = bases.substring(0, (gapLength - LINE_LENGTH) -
                                              getNoOfDigits(startPos));
                String str2 = bases.substring( (gapLength - LINE_LENGTH) -
                                              getNoOfDigits(startPos),
                                              bases.length());
                str += getLineBasesPosHtml(0, LINE_LENGTH, startPos, 0, str1,
                                           color)
                        + "<p>";
                str += getLineBasesPosHtml(LEFT_MARGIN, 0, 0, endPos, str2,
                                           color);
            }
        }
        else {
            // No wrap needed: the whole segment goes on the current line with both labels.
            size=0;
            str += getLineBasesPosHtml(0, LINE_LENGTH, startPos, endPos, bases,
                                       color);
        }
        // The running length grows by the segment's nominal width however it was split. For
        // example, 30 bases with 3-digit labels add 8+30+3+3=44.
        itsPrvLength += bases.length() + LINE_LENGTH + getNoOfDigits(startPos) +
                        getNoOfDigits(endPos);
        // Stores the gap measured before this segment was drawn, not the space left after it.
        itsRightGap=gapLength;
        return str;
    }

    /**
     * Builds one inline run: margin spaces, black underscores and start label, coloured bases,
     * then the black end label. Positions of zero or less omit their subscript, which is how
     * drawSeq leaves out labels by passing 0. Every run uses the same monospaced font so character
     * counts line up.
     */
    private String getLineBasesPosHtml(int leftGap, int lineLength,
                                       int startPos,
                                       int endPos,
                                       String bases, String baseColor) {

        String beforeStr = "";
        String afterStr = "";
        if (startPos > 0)
            beforeStr = "<sub>" + startPos + "</sub>";
        if (endPos > 0)
            afterStr = "<sub>" + endPos + "</sub>";

        String str = getMargine(leftGap) + "<font color=" + "'#000000'" +
                     " size=" +
                     "'1'" + " face=" + "'Courier New'" + ">" + getStartLine(lineLength) +
                     beforeStr +
                     "</font>" + "<font color=" + baseColor + " size=" +
                     "'1'" +
                     " face=" + "'Courier New'" + ">" +
                     bases + "</font>" + "<font color=" + "'#000000'" +
                     " size=" + "'1'" + " face=" + "'Courier New'" + ">" +
                     afterStr +
                     "</font>";
        return str;
    }

    /**
     * Builds a title table and a four-row label/value table for reaction conditions, using the
     * fixed literal values shown rather than fields of itsRCond.
     */
    private String getRConditionsStr() {
        String str = "<br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Reaction Conditions", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0  ,50);
        str += "<TR>";
        str += createCell("Nucleic Acid Concentration", "#E5E5E5", true,
                          100, 1, 1);
        str += createCell("0.25", "#FFFFFF", false,
                          100, 1, 1);
        str += "</TR><TR>";

        str += createCell("Monovalent Ion Concentration", "#E5E5E5", true,
                          100, 1, 1);
        str += createCell("50.0", "#FFFFFF", false, 100, 1, 1);
        str += "</TR><TR>";

        str += createCell("Free Mg++ Ion Concentration", "#E5E5E5", true,
                          100, 1, 1);
        str += createCell("3.0", "#FFFFFF", false, 100, 1,
                          1);
        str += "</TR><TR>";

        str += createCell("Total Na[+] Equivalent ", "#E5E5E5", true, 100, 1,
                          1);
        str += createCell("0.269", "#FFFFFF", false, 100, 1, 1);
        str += "</TR><TR>";
        str += closeTable();
        return str;
    }

    /**
     * Each numeric parameter is turned into text by appending an empty string, so the cells show
     * Java's default number formatting.
     */
    private String getBeaconSearchParamStr() {

        String maxProbeLen = itsBeaconParams.getMaxLength() + "";
        String minProbeLen = itsBeaconParams.getMinLength() + "";
        String probeTargetTa = itsBeaconParams.getIdealProbeTm() + "";
        String probeTaTolerance = itsBeaconParams.getProbeTmTolerance() + "";
        String beaconTargetTa = itsBeaconParams.getIdealBeaconTm() + "";
        String beaconTaTolerance = itsBeaconParams.getBeaconTmTolerance() + "";
        String totalStemSeq = itsBeaconParams.getStemSeq5();
        String fivePrimeStemSeq = itsBeaconParams.getStemSeq6();
        String threePrimeStemSeq = itsBeaconParams.getStemSeq7();

        String str = initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Beacon Search Parameter", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0,50);
        str += "<TR>";
        str += createCell("Probe Length From", "#E5E5E5", true, 100, 1, 1);
        str += createCell(maxProbeLen, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(minProbeLen, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Probe Tm TaOpt +", "#E5E5E5", true, 100, 1, 1);
        str += createCell(probeTargetTa, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(probeTaTolerance, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Beacon Tm TaOpt + ", "#E5E5E5", true, 100, 1, 1);
        str += createCell(beaconTargetTa, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(beaconTaTolerance, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        // The stem row has three value cells instead of a separator and value pair, so this row
        // fills all four columns with data.
        str += createCell("Beacon Stem Sequence", "#E5E5E5", true, 100, 1, 1);
        str += createCell(totalStemSeq, "#FFFFFF", false, 100, 1, 1);
        str += createCell(fivePrimeStemSeq, "#FFFFFF", true, 100, 1, 1);
        str += createCell(threePrimeStemSeq, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";

        // For Email
        str += "<TR>";
        str += initializeTable(2, 1, 0, 50);
        str += "<TR>";
        str += createCell("Email address ", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();
        str += initializeTable(2, 1, 0, 50);
        str += "<TR>";
        str += createCell("contact@lab.example", "#FFFFFF", false, 50, 1, 0);
        str += "</TR>";
        str += closeTable();
        str += "</TR>";
        //end for email
        str += closeTable();

        return str;
    }

    /**
     * Reads ideal Ta, tolerance, primer length range and product length range from the default
     * itsPrimerParameters and lays them out in the same label/value/separator/value grid as the
     * other parameter tables.
     */
    private String getPrimerSearchParamStr() {
        String str;

        String minTaqTm = itsPrimerParameters.getIdealTa() + "";
        String maxTaqTm = itsPrimerParameters.getIdealTa() + "";
        String tmTolerance = itsPrimerParameters.getTaTolrence() + "";
        String minProductLen = itsPrimerParameters.getMinLength() + "";
        String maxProductLen = itsPrimerParameters.getMaxLength() + "";
        String primerMinLength = itsPrimerParameters.getMinProductLen() + "";
        String primerMaxLength = itsPrimerParameters.getMaxProductLen() + "";


        // Two line breaks separate this section from the graphic or reaction conditions written
        // before it.
        str = "<br><br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Primer Search Parameter", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0,50);
        str += "<TR>";
        str += createCell("Target Tm", "#E5E5E5", true, 100, 1, 1);
        str += createCell(minTaqTm + 7, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(tmTolerance, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Target Ta", "#E5E5E5", true, 100, 1, 1);
        str += createCell(minTaqTm, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(tmTolerance, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Length Range from", "#E5E5E5", true, 100, 1, 1);
        str += createCell(minProductLen, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(maxProductLen, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1);
        str += createCell(primerMinLength, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(primerMaxLength, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";

        str += closeTable();

        return str;
    }

    /**
     * Same layout as the other parameter tables, using only fixed literal values. The
     * isAlternatProbe field picks which middle rows appear, and the common tail row is always
     * last.
     */
    private String getAlphaProbeParamStr() {

        String maxTaqTm = "22", minTaqTm = "55", length = "35";
        String taTolerance = "55";
        String realtiveLenFrom = "1", realtiveLenTo = "394";
        String r1length = "1", r2length = "1";
        String s1Length = "1", s2Length = "1";
        String commanTailLen = "1", commanRep = "1";
        String alternateProbes = "22";

        String str = "<br><br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Alpha Probe Search Parameters", "#C0C0C0", true, 50,
                          1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0,50);
        str += "<TR>";
        str += createCell("Length Range", "#E5E5E5", true, 100, 1, 1);
        str += createCell(maxTaqTm, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(minTaqTm, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Donor Probe Tm", "#E5E5E5", true, 100, 1, 1);
        str += createCell(length, "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell(taTolerance, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Acceptor Probe Tm", "#E5E5E5", true, 100, 1, 1);
        str += createCell("35", "#FFFFFF", false, 100, 1, 1);
        str += createCell("+/-", "#FFFFFF", true, 100, 1, 1);
        str += createCell("55", "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += "<TR>";

        str += createCell("Distance Between Probes", "#E5E5E5", true, 100, 1,
                          1);
        str += createCell(realtiveLenFrom, "#FFFFFF", false, 100, 1, 1);
        str += createCell("To", "#FFFFFF", true, 100, 1, 1);
        str += createCell(realtiveLenTo, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";

        // When the flag is set, a single alternate-probes row replaces the two allele tail rows.
        if (isAlternatProbe) {
            str += "<TR>";
            str += createCell("Alternate Probes", "#E5E5E5", true, 100, 1,
                              1);
            str += createCell(alternateProbes, "#FFFFFF", false, 100, 3, 1);
            str += "</TR>";
        }
        else {
            str += "<TR>";
            str += createCell("Allel 1 Tail ", "#E5E5E5", true, 100, 1, 1);
            str += createCell(r1length, "#FFFFFF", false, 100, 1, 1);
            str += createCell("Repeat", "#FFFFFF", true, 100, 1, 1);
            str += createCell(r2length, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += "<TR>";

            str += createCell("Allel 2 Tail ", "#E5E5E5", true, 100, 1, 1);
            str += createCell(s1Length, "#FFFFFF", false, 100, 1, 1);
            str += createCell("Repeat", "#FFFFFF", true, 100, 1, 1);
            str += createCell(s2Length, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
        }

        str += "<TR>";
        str += createCell("Comman Tail ", "#E5E5E5", true, 100, 1, 1);
        str += createCell(commanTailLen, "#FFFFFF", false, 100, 1, 1);
        str += createCell("Repeat", "#FFFFFF", true, 100, 1, 1);
        str += createCell(commanRep, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";

        str += closeTable();
        return str;
    }

    /**
     * Writes sense, antisense and product blocks inside one outer table cell. Only the two primer
     * sequences come from itsPrimerPair, which must be non-null here; the rating and property
     * values are fixed literal arrays. Each header array is matched with a value array of the same
     * length, and addRow turns each one into one row.
     */
    private String getPrimerPropStr() {

        String senseArr[] = {
                "Rating ", "Position", "Length", "Tm", "GC%", "Hairpin&nbspdG",
                "SelfDimer&nbspdG", "Run&nbspLength", "GC&nbspClamp"
        };
        String senseValueArr[] = {
                "1 ", "3", "3", "33", "40", "33", "12", "12", "234"
        };
        String antiSenseArr[] = {
                "Rating ", "Position", "Length", "Tm", "GC%", "Hairpin&nbspdG",
                "SelfDimer&nbspdG", "Run&nbspLength", "GC&nbspClamp"
        };
        String antiSenseValueArr[] = {
                "1 ", "3", "3", "33", "40", "33", "12", "12", "234"
        };
        String productArr[] = {
                "Rating ", "Length", "Tm", "Ta opt", "Cross&nbspDimer&nbspdG"
        };
        String productValueArr[] = {
                "22 ", "33", "44", "Ta&nbspopt", "Cross Dimer dG"
        };

        // Title table first, then an outer table whose single cell holds the nested primer and
        // product tables.
        String str = "<br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Primer Properties ", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,80);
        str += "<td>";

        str += initializeTable(2, 1, 0,40);
        str += "<TR>";
        str += createCell("Sense Primer", "#E5E5E5", true, 100, 1, 1);
        // Only this cell and the antisense one below read live data, the bases of each primer.
        str += createCell(itsPrimerPair.getSensePrimer().getBases(), "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,100);
        str += addRow(senseArr, "#E5E5E5", true, 50, 2);

        str += addRow(senseValueArr, "#FFFFFF", false, 100, 2);

        str += closeTable();

        str += "<br>";
        str += initializeTable(2, 1, 0,40);
        str += "<TR>";
        str += createCell("Anti&nbspSense&nbspPrimer", "#E5E5E5", true, 100, 1, 1);
        str += createCell(itsPrimerPair.getAntiSensePrimer().getBases(), "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,100);
        str += addRow(antiSenseArr, "#E5E5E5", true, 50, 2);

        str += addRow(antiSenseValueArr, "#FFFFFF", false, 100, 2);

        str += closeTable();

        str += "<br>";
        str += initializeTable(2, 1, 0,20);
        str += "<TR>";
        str += createCell("Product", "#E5E5E5", true, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,50);
        str += addRow(productArr, "#E5E5E5", true, 50, 2);
        str += addRow(productValueArr, "#FFFFFF", false, 100, 2);
        str += closeTable();

        str += "<p></p>";
        str += "</td>";
        str += closeTable();

        str += "<p></p>";

        return str;
    }

    /**
     * Picks between a single-beacon block and a wild/mutant pair using local flags. With snpsOn
     * false and isSense true as set here, only the sense-beacon branch runs. A fixed structure
     * diagram follows in its own table.
     */
    private String getBeaconPropStr() {

        String beaconArr[] = {
                "Rating ", "Position", "Length", "Probe&nbspTm", "Beacon&nbspTm",
                "Alternat&bspHairpin&nbspdG",
                "CrossDimer&nbspdG"
        };
        String beaconValueArr[] = {
                "1 ", "3", "3", "33", "40", "33"
        };
        String wildArr[] = {
                "1 ", "3", "3", "33", "40", "33"
        };
        String mutantArr[] = {
                "1 ", "3", "3", "33", "40", "33"
        };

        // Both names are assigned in the branch below before they are passed to createCell.
        String beaconSeq = null, beaconName = null;
        boolean isSense = true, snpsOn = false;
        String str = "<br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Beacon Properties ", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,80);
        str += "<td>";
        if (!snpsOn) {
            if (isSense) {
                beaconName = "Sense Beacon";
                beaconSeq = "ATGGCGT";
            }
            else {
                beaconName = "AntiSense Beacon";
                beaconSeq = "TGCGTGGT";
            }
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell(beaconName, "#E5E5E5", true, 100, 1, 1);
            str += createCell(beaconSeq, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,80);
            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(beaconValueArr, "#FFFFFF", true, 100, 2);

            str += closeTable();
        }
        else {
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Wild Beacon", "#E5E5E5", true, 100, 1, 1);
            str += createCell("ATTGCGTGG", "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,80);
            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(wildArr, "#FFFFFF", false, 100, 2);

            str += closeTable();

            //Mutant Section
            str += "<br>";
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Mutant Beacon", "#E5E5E5", true, 100, 1, 1);
            str += createCell("ATTGCGTGG", "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,80);
            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(mutantArr, "#FFFFFF", false, 100, 2);

            str += closeTable();

        }
        str += "<br>";
        str += initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Structure", "#E5E5E5", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0,80);
        str += "<TR>";
        // The structure diagram is one literal HTML fragment in monospaced font, with line breaks
        // embedded, placed in a single white cell.
        str += createCell("<p align='left'><font size='2'                                face='Courier New'>| CTGCCTGCCC<br>                                CGCGATC \\<br>                                GCGCTAG T<br>                                ^ CCTCGACTCT<br>                                30 20</font></p>", "white", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += "</td>";
        str += closeTable();

        return str;
    }

    /**
     * Same layout as the beacon properties. Here the local snpsOn is true, so the wild and mutant
     * TaqMan blocks with fixed sequences are written and the sense/antisense naming above is
     * skipped.
     */
    private String getTaqmanPropStr() {

        String beaconArr[] = {
                "Rating ", "Position", "Length", "Tm", "GC%", "Hairpin&nbspdG",
                "SelfDimer&nbspdG", "Run&nbspLength"
        };
        String beaconValueArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String wildArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String mutantArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String beaconSeq = null, beaconName = null;
        boolean isSense = false, snpsOn = true;

        if (!snpsOn) {
            if (isSense) {
                beaconName = "Sense Beacon";
                beaconSeq = "ATGGCGT";
            }
            else {
                beaconName = "AntiSense Beacon";
                beaconSeq = "TGCGTGGT";
            }
        }
        String str = "<br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Taqman Properties ", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,80);
        str += "<td>";
        if (!snpsOn) {

            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell(beaconName, "#E5E5E5", true, 100, 1, 1);
            str += createCell(beaconSeq, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,100);

            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(beaconValueArr, "#FFFFFF", false, 100, 2);

            str += closeTable();
        }
        else {
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Wild Taqman", "#E5E5E5", true, 100, 1, 1);
            str += createCell("ATTGCGTGG", "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,100);
            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(wildArr, "#FFFFFF", false, 100, 2);

            str += closeTable();

            //Mutant Section
            str += "<br>";
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Mutant Taqman", "#E5E5E5", true, 100, 1, 1);
            str += createCell("ATTGCGTGG", "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,100);
            str += addRow(beaconArr, "#E5E5E5", true, 50, 2);

            str += addRow(mutantArr, "#FFFFFF", false, 100, 2);

            str += closeTable();
        }

        str += "</td>";
        str += closeTable();

        return str;
    }

    /**
     * Builds donor blocks and then an acceptor block, each with a sequence, a tail with repeat
     * count, and a property table. With the local isNAPrimer false, the two-donor branch runs;
     * every value is a fixed literal.
     */
    private String getAlphaPropStr() {

        String senseArr[] = {
                "Rating ", "Position", "Length", "Tm", "GC%", "Hairpin&nbspdG",
                "SelfDimer&nbspdG", "Run&nbspLength"
        };
        String senseValueArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String wildArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String mutantArr[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String naValues[] = {
                "1 ", "3", "3", "33", "40", "33", "4", "9"
        };
        String Donoron_TailSense = "TAGACTAGC",
                Donoron_TailWild = "TACGTCGA";
        String Donorna_Tail = "ATGCGTCG", Acceptor_Tail = "ATGGCCG";
        String Donoron_seqSense = "TAGACTAGC", Donoron_seqWild = "TACGTCGA";
        String Donornaprimer_seq = "ATGCGTCG",
                Acceptorprimer_seq = "ATGGCCG";
        String Donoron_RepeatSense = "4", Donoron_RepeatWild = "7";
        String Donornaprimer_RepeatMutant = "9", Acceptorprimer_Repeat = "8";
        boolean isNAPrimer = false;
        String str = "<br>" + initializeTable(2, 1, 0,30);
        str += "<TR>";
        str += createCell("Alpha Probe Properties ", "#C0C0C0", true, 50, 1, 0);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,80);
        str += "<td>";
        if (!isNAPrimer) {
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Donor one", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donoron_seqSense, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 1, 0,60);
            str += "<TR>";
            str += createCell("Tail ", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donoron_TailSense, "#FFFFFF", false, 100, 1, 1);
            str += createCell("Repeat&nbspCount", "#E5E5E5", true, 100,
                              1, 1);
            str += createCell(Donoron_RepeatSense, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();
            str += initializeTable(2, 2, 0,80);

            str += addRow(senseArr, "#E5E5E5", true, 50, 2);

            str += addRow(wildArr, "#FFFFFF", false, 100, 2);
            str += closeTable();

            str += "<br>";
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Donor Two", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donoron_seqWild, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 1, 0,60);
            str += "<TR>";
            str += createCell("Tail ", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donoron_TailWild, "#FFFFFF", false, 100, 1, 1);
            str += createCell("Repeat&nbspCount", "#E5E5E5", true, 100,
                              1, 1);
            str += createCell(Donoron_RepeatWild, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();
            str += initializeTable(2, 2, 0,80);

            str += addRow(senseArr, "#E5E5E5", true, 50, 2);

            str += addRow(mutantArr, "#FFFFFF", false, 100, 2);
            str += closeTable();
        }
        else {

            //Na Primer
            str += initializeTable(2, 1, 0,40);
            str += "<TR>";
            str += createCell("Na Donor", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donornaprimer_seq, "#FFFFFF", false, 100, 1, 1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 1, 0,50);
            str += "<TR>";
            str += createCell("Tail ", "#E5E5E5", true, 100, 1, 1);
            str += createCell(Donorna_Tail, "#FFFFFF", false, 100, 1, 1);
            str += createCell("Repeat&nbspCount", "#E5E5E5", true, 100,
                              1, 1);
            str += createCell(Donornaprimer_RepeatMutant, "#FFFFFF", false,
                              100, 1,
                              1);
            str += "</TR>";
            str += closeTable();

            str += initializeTable(2, 2, 0,80);
            str += addRow(senseArr, "#E5E5E5", true, 50, 2);

            str += addRow(naValues, "#FFFFFF", false, 100, 2);

            str += closeTable();
        }

        // The acceptor block is written after either donor branch, so it appears in both layouts.
        str += initializeTable(2, 1, 0,40);
        str += "<TR>";
        str += createCell("Acceptor ", "#E5E5E5", true, 100, 1, 1);
        str += createCell(Acceptor_Tail, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 1, 0,40);
        str += "<TR>";
        str += createCell("Tail ", "#E5E5E5", true, 100, 1, 1);
        str += createCell(Acceptorprimer_seq, "#FFFFFF", false, 100, 1, 1);
        str += createCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1);
        str += createCell(Acceptorprimer_Repeat, "#FFFFFF", false, 100, 1, 1);
        str += "</TR>";
        str += closeTable();

        str += initializeTable(2, 2, 0,80);

        str += addRow(senseArr, "#E5E5E5", true, 50, 2);

        str += addRow(senseValueArr, "#FFFFFF", false, 100, 2);

        str += closeTable();

        str += "</td>";
        str += closeTable();

        return str;
    }

    /**
     * Width in characters of a position label, used by drawSeq to size segments. For example, 7
     * gives 1, 150 gives 3 and 4321 gives 4. Values from 10 to 99 fall through to the last branch
     * and get 2, as do zero, negatives and values of 100000 or more.
     */
    private int getNoOfDigits(int pos) {
        int noOfDigits;
        if (pos > 0 && pos < 10)
            noOfDigits = 1;
        else if (pos > 99 && pos < 1000)
            noOfDigits = 3;
        else if (pos > 999 && pos < 10000)
            noOfDigits = 4;
        else if (pos > 9999 && pos < 100000)
            noOfDigits = 5;
        else
            noOfDigits = 2;
        return noOfDigits;
    }
}
