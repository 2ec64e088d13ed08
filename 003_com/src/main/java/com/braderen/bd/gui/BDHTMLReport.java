/*
 * Builds an HTML report for the first selected sequence and writes it to the report's path.
 * generateReport writes the inherited header, then createBody, then the inherited footer, all
 * through one shared writer. createBody first calls initialize to load the checked probes for the
 * current app mode. It then emits a monospaced text drawing of primer and probe positions,
 * followed by tables of reaction conditions, search parameters and properties; each section is
 * gated by the report flags and by the search status in the selected row of the frame's status
 * table. drawSeq lays out the drawing, keeping a running character count in itsPrvLength across
 * calls and wrapping onto a new paragraph when a segment would pass MAX_CHARS_PERLINE.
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
 * State is filled by the constructor and initialize, then consumed while the body is written. The
 * layout fields itsPrvLength, itsRightGap and itsFirstLineLength are shared by drawSeq and
 * getGraphicalHeaderNTable, so the drawing has to be produced in one pass, in the order
 * getGraphicalViewHTMLStr fixes.
 */
public class BDHTMLReport extends HTMLReport {


    /**
     * Chooses, in getAlphaProbeParamStr, between a single alternate-probes row and the two allele
     * tail/repeat rows. Nothing in this class sets it, so the allele rows are the ones built.
     */
    private boolean isAlternatProbe          = false;
    private boolean isReactionCondShown      = true;
    private boolean isSearchParamShown       = false;
    /**
     * Set to true by initialize when more than one checked beacon comes back, at the same time as
     * the wild and mutant beacon fields are filled.
     */
    private boolean isSNPBeacon              = false;

    /**
     * Loaded from the database in the constructor for itsSeqNo. getPrimerGSeqHTML tolerates null,
     * but getPrimerPropStr reads it directly, so the primer properties section assumes a pair
     * exists.
     */
    private PrimerPair itsPrimerPair;
    /**
     * initialize fills the probe fields according to itsMode: either the single probe field or the
     * wild/mutant pair. The graphical methods draw each one that is non-null.
     */
    private Beacon itsWildBeacon;
    private Beacon itsMutantBeacon;
    private Beacon itsBeacon;
    private TaqMan itsWildTaqman;
    private TaqMan itsMutantTaqman;
    private TaqMan itsTaqman;

    /**
     * Constructed fresh in the constructor rather than loaded, so getPrimerSearchParamStr prints
     * whatever values a new PrimerParameters holds.
     */
    private PrimerParameters itsPrimerParameters;
    private ReactionConditions itsRCond;
    /**
     * Also constructed fresh in the constructor, so getBeaconSearchParamStr reports the values a
     * new BeaconParameters holds, not values tied to itsSeqNo.
     */
    private BeaconParameters itsBeaconParams;

    /**
     * Sequence number of the first entry in the frame's selected-sequence list. Every database
     * lookup in this class is keyed by it.
     */
    private int itsSeqNo;

    /**
     * Width, in characters, of one line of the monospaced drawing; drawSeq wraps when a segment
     * would pass it. getGraphicalHeaderNTable uses the same width as a literal 124, so both must
     * change together.
     */
    public static final int MAX_CHARS_PERLINE = 124;
    /**
     * Count of non-breaking spaces put before the drawing and before each wrapped line. It is also
     * the starting value of itsPrvLength, so the first segment is measured as if already indented
     * by four.
     */
    public static final int LEFT_MARGIN = 4;
    /**
     * Number of underscores drawn before each segment's start label, acting as the connecting rule
     * between segments. drawSeq counts it in every segment's width.
     */
    public static final int LINE_LENGTH = 8;
    public static final int MAX_POSITION_WIDTH = 4;

    private int itsPrvLength = LEFT_MARGIN; //offset of index of last character printed of last line from line start
    private int itsRightGap = 0;            //Gap Length from last character printed to end of line
    private String itsPrvStr = "";
    /**
     * Application mode, read once in the constructor. initialize, createBody and
     * getGraphicalViewHTMLStr all branch on it; modes other than 0 and 1 produce only the primer
     * drawing and the primer sections.
     */
    private int itsMode;

    /**
     * Opened and closed inside generateReport. createBody writes through it, so calling createBody
     * before generateReport has opened the writer fails on a null writer.
     */
    private OutputStreamWriter itsOutStreamWriter;

    /**
     * Colour names put, unquoted, into the font tag that wraps the bases. The sense primer uses
     * the first colour and the antisense primer the second, while every probe is drawn in the
     * sense colour.
     */
    private String itsSenseColor;
    private String itsAntiSenseColor;
    /**
     * Running length recorded by drawSeq just before the most recent wrap. It stays 0 when nothing
     * wrapped, which makes getGraphicalHeaderNTable compute a negative gap and draw no trailing
     * rule.
     */
    private int itsFirstLineLength = 0;

    /**
     * Creates a new instance of BDHTMLReport
     */
    public BDHTMLReport(TopFrame topFrame, Report report) {
        // The parent constructor supplies itsReport and itsTopFrame, which the following lines
        // read, so this call must stay first.
        super(topFrame, report);

        // These flags decide whether createBody writes the reaction-conditions section, and
        // whether each search-parameter table is written before its properties table.
        isReactionCondShown = itsReport.isRConditions();
        isSearchParamShown = itsReport.isSearchParams();
        // Read once, so a later change of app mode does not change which sections this report
        // instance writes.
        itsMode = itsTopFrame.getApp().getAppMode();
        itsSenseColor = "blue";
        itsAntiSenseColor = "Red";
        // Only the first selected sequence is reported. get(0) assumes the frame's selection list
        // is non-empty, and the element is cast to SelectedSeqInfo.
        itsSeqNo = ((SelectedSeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        itsPrimerParameters = new PrimerParameters();
        // May return null when no pair is stored; the drawing then skips primers, but
        // getPrimerPropStr still needs a pair.
        itsPrimerPair = DBModuleFactory.getAlphaPrimerModule().getPrimerPair(itsSeqNo);
        // Reaction conditions are looked up with a second argument of 1. When the lookup yields
        // null, a new ReactionConditions for the current mode is used instead, so itsRCond is
        // non-null after construction.
        itsRCond = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(itsSeqNo, 1);
        if(itsRCond == null)
            itsRCond = new ReactionConditions(itsTopFrame.getApp().getAppMode());
        // Fresh parameter object read later by getBeaconSearchParamStr.
        itsBeaconParams = new BeaconParameters();

    }

    /**
     * Writes header, body and footer, in that order, to the report path using the platform default
     * charset. Any exception, including an IOException thrown from createBody, is caught here and
     * only its stack trace is printed, so callers get no failure signal.
     */
    public void generateReport(){
        try{
            // FileOutputStream creates the file or truncates an existing one, so a previous report
            // at the same path is replaced.
            itsOutStreamWriter = new OutputStreamWriter(new FileOutputStream(itsReport.getReportPath()));
            itsOutStreamWriter.write(createHeader());
            createBody();
            itsOutStreamWriter.write(createFooter());
            itsOutStreamWriter.flush();
            itsOutStreamWriter.close();
        } catch(Exception exception){exception.printStackTrace();}
    }

    /**
     * Emits sections in a fixed order: the drawing, the optional reaction conditions, the primer
     * tables, then the probe tables for the current mode. Each write goes straight to
     * itsOutStreamWriter, so an IOException part way leaves the earlier sections already written.
     */
    public void createBody() throws IOException{

        // initialize must run before the drawing because getGraphicalViewHTMLStr reads the probe
        // fields it sets.
        initialize();
        itsOutStreamWriter.write(getGraphicalViewHTMLStr());
        if(isReactionCondShown)
          itsOutStreamWriter.write(getRConditionsStr());
        // For the selected row, the frame's search status table holds one status string per search
        // kind. getSelectedRow returns -1 when nothing is selected, so a selected row is required
        // here.
        JTable statusTable = itsTopFrame.getSearchStatusTable();
        String primerStatus = (String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), GUIConstants.PRIMER_COLUMN_INDEX);
        // A section is written only when its status differs from both SEARCH_STATUS[0] and
        // SEARCH_STATUS[3]. When isSearchParamShown is set, the parameter table precedes the
        // properties table; otherwise only the properties table appears.
        if(!primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !primerStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
            if(isSearchParamShown){
                itsOutStreamWriter.write(getPrimerSearchParamStr());
                itsOutStreamWriter.write(getPrimerPropStr());
            } else {
                itsOutStreamWriter.write(getPrimerPropStr());
            }
        }
        // mode 1: TaqMan
        if(itsMode == 1){
            // Same status gate as for primers, applied to the TaqMan column.
            String taqmanStatus = (String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), GUIConstants.TAQMAN_COLUMN_INDEX);
            if(!taqmanStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !taqmanStatus.equals(IAppParameters.SEARCH_STATUS[3])){
                if(isSearchParamShown){
                    itsOutStreamWriter.write(getTaqmanParamStr());
                    itsOutStreamWriter.write(getTaqmanPropStr());
                } else {
                    itsOutStreamWriter.write(getTaqmanPropStr());
                }
            }
        }
        // mode 0: molecular beacon
        if(itsMode == 0){
            // Same gate on the beacon column. It matches the test in initialize, so the beacon
            // fields are loaded whenever this section is written.
            String beaconStatus = (String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), GUIConstants.BEACON_COLUMN_INDEX);
            if(!beaconStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !beaconStatus.equals(IAppParameters.SEARCH_STATUS[3])){
                if(isSearchParamShown){
                    itsOutStreamWriter.write(getBeaconSearchParamStr());
                    itsOutStreamWriter.write(getBeaconPropStr());
                } else {
                    itsOutStreamWriter.write(getBeaconPropStr());
                }
            }
        }



    }

    /**
     * Loads the checked probes for itsSeqNo into the probe fields according to itsMode. With two
     * or more checked probes, the first two become the wild and mutant probes and the rest are
     * ignored; with exactly one, it becomes the single probe. An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public void initialize(){
        List checkedBeaconList;
        List checkedTaqManList;
        String status = "";
        JTable statusTable = itsTopFrame.getSearchStatusTable();
        // Only modes 0 and 1 load anything; any other mode leaves every probe field null.
        switch(itsMode){

            case 0:
                status = (String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), GUIConstants.BEACON_COLUMN_INDEX);
                // Beacons are loaded only when the beacon search status passes the same test
                // createBody uses.
                if(!status.equals(IAppParameters.SEARCH_STATUS[0]) && !status.equals(IAppParameters.SEARCH_STATUS[3])){
                    checkedBeaconList = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(itsSeqNo);
                    // Example: a list of three beacons sets itsWildBeacon from index 0 and
                    // itsMutantBeacon from index 1, and ignores index 2.
                    if(checkedBeaconList.size() > 1){
                        isSNPBeacon = true;
                        itsWildBeacon = (Beacon)checkedBeaconList.get(0);
                        itsMutantBeacon = (Beacon)checkedBeaconList.get(1);
                    } else {
                        itsBeacon = (Beacon)checkedBeaconList.get(0);
                    }
                }
                break;

            case 1:
                // Unlike the beacon case, TaqMan probes are loaded in mode 1 without any status
                // check, so this list must hold at least one entry.
                checkedTaqManList = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(itsSeqNo);
                if(checkedTaqManList.size() > 1){
                    itsWildTaqman = (TaqMan)checkedTaqManList.get(0);
                    itsMutantTaqman = (TaqMan)checkedTaqManList.get(1);
                } else {
                    itsTaqman = (TaqMan)checkedTaqManList.get(0);
                }
                break;
        }
    }

    /**
     * Builds the TaqMan search-parameter section: a heading table, then a data table whose rows
     * pair a label, a low value, a connector word and a high value. Every value is a fixed literal
     * declared at the top of the method.
     */
    private String getTaqmanParamStr(){
        String taqmanLengthArr[] = new String[2];
        taqmanLengthArr[0] = "35";
        taqmanLengthArr[1] = "55";
        String primerTmArr[] = new String[2];
        primerTmArr[0] = "33";
        primerTmArr[1] = "35";
        String taqmanTmArr[] = new String[2];
        taqmanTmArr[0] = "22";
        taqmanTmArr[1] = "55";
        String ampliconLengthArr[] = new String[2];
        ampliconLengthArr[0] = "22";
        ampliconLengthArr[1] = "92";
        String seqLengthArr[] = new String[2];
        seqLengthArr[0] = "1";
        seqLengthArr[1] = "394";

        StringBuffer buffer = new StringBuffer();
        // Each section in this class opens with a one-cell heading table that is closed before its
        // data table opens, so heading and data render as separate tables.
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Taqman Search Parameters", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());



        buffer.append(initializeTable(2, 1, 0, 50));
        buffer.append("<TR>");
        buffer.append(createCell("Length Range From", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(taqmanLengthArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(taqmanLengthArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Primer Target Tm", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(primerTmArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(primerTmArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Taqman Target Tm", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(taqmanTmArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(taqmanTmArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(ampliconLengthArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(ampliconLengthArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Sequence Length Range", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(seqLengthArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(seqLengthArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");


        buffer.append(closeTable());

        return buffer.toString();
    }

    /**
     * Returns width non-breaking-space entities so the indent survives HTML whitespace collapsing.
     * A width of 0 or less gives an empty string.
     */
    public String getMargine(int width){
        String margineStr = "";
        for(int marginCount = 0; marginCount<width; marginCount++){
            margineStr = margineStr + "&nbsp;";
        }
        return margineStr;
    }
    /**
     * Returns length underscores. A length of zero or less gives an empty string, which
     * getGraphicalHeaderNTable relies on when its computed gap is negative.
     */
    public String getStartLine(int length){
        String startLineStr = "";
        for(int dashCount = 0; dashCount<length; dashCount++){
            startLineStr = startLineStr + "_";
        }
        return startLineStr;
    }
    /**
     * Fixed rule of eight underscores, the same width as LINE_LENGTH.
     */
    public String getStartLine(){

        return "________";
    }

    /**
     * Draws the sense primer, then the antisense primer, through drawSeq. The order matters
     * because each drawSeq call advances itsPrvLength, so the antisense segment is placed after
     * the sense one on the running line.
     */
    private String getPrimerGSeqHTML()
    {
        String primerGHtm = "";
        int seqStartIndex = 0;
        if(itsPrimerPair != null)
        {
            // The end label is start plus length. Example: a sense primer at 100 with length 20 is
            // labelled 100 and 120.
            seqStartIndex = itsPrimerPair.getSensePrimer().getstartPos() + itsPrimerPair.getSensePrimer().getLength();
            primerGHtm = primerGHtm + drawSeq(itsPrimerPair.getSensePrimer().getBases(), itsPrimerPair.getSensePrimer().getstartPos(),
                                                seqStartIndex, itsSenseColor);
            // Recomputed for the antisense primer from its own start and length before the second
            // drawSeq call.
            seqStartIndex = itsPrimerPair.getAntiSensePrimer().getstartPos() + itsPrimerPair.getAntiSensePrimer().getLength();
            primerGHtm = primerGHtm + drawSeq(itsPrimerPair.getAntiSensePrimer().getBases(), itsPrimerPair.getAntiSensePrimer().getstartPos(), seqStartIndex, itsAntiSenseColor);
        }
        return primerGHtm;

    }


    /**
     * Draws each non-null TaqMan field in the order single, wild, mutant, each in the sense colour
     * and after the primers, using getBases. initialize sets either the single probe or the
     * wild/mutant pair, so one or two segments are drawn.
     */
    private String getTaqManGHTML()
    {

        String taqManGeneHtml = "";
        int seqStartIndex = 0;

        if(itsTaqman != null){
            seqStartIndex = itsTaqman.getstartPos() + itsTaqman.getLength();
            taqManGeneHtml = taqManGeneHtml + drawSeq(itsTaqman.getBases(), itsTaqman.getstartPos(),
                                                seqStartIndex, itsSenseColor);
        }

        if(itsWildTaqman != null){
            seqStartIndex = itsWildTaqman.getstartPos() + itsWildTaqman.getLength();
            taqManGeneHtml = taqManGeneHtml + drawSeq(itsWildTaqman.getBases(), itsWildTaqman.getstartPos(),
                                seqStartIndex, itsSenseColor);
        }

        if(itsMutantTaqman != null){
            seqStartIndex = itsMutantTaqman.getstartPos() + itsMutantTaqman.getLength();
            taqManGeneHtml = taqManGeneHtml + drawSeq(itsMutantTaqman.getBases(), itsMutantTaqman.getstartPos(),
                                seqStartIndex, itsSenseColor);
        }

        return taqManGeneHtml;
    }

    /**
     * Same pattern as the TaqMan drawing. Here the wild and mutant beacons are drawn from
     * getBeaconSeq, while the single beacon uses getBases.
     */
    private String getBeaconGHTML()
    {
        String beaconGeneHtml = "";
        int seqStartIndex = 0;

        if(itsBeacon != null){
            seqStartIndex = itsBeacon.getstartPos() + itsBeacon.getLength();
            beaconGeneHtml = beaconGeneHtml + drawSeq(itsBeacon.getBases(), itsBeacon.getstartPos(),
                                                seqStartIndex, itsSenseColor);
        }

        if(itsWildBeacon != null){
            seqStartIndex = itsWildBeacon.getstartPos() + itsWildBeacon.getLength();
            beaconGeneHtml = beaconGeneHtml + drawSeq(itsWildBeacon.getBeaconSeq(), itsWildBeacon.getstartPos(),
                                seqStartIndex, itsSenseColor);
        }

        if(itsMutantBeacon != null){
            seqStartIndex = itsMutantBeacon.getstartPos() + itsMutantBeacon.getLength();
            beaconGeneHtml = beaconGeneHtml + drawSeq(itsMutantBeacon.getBeaconSeq(), itsMutantBeacon.getstartPos(),
                                seqStartIndex, itsSenseColor);
        }
        return beaconGeneHtml;


    }

    /**
     * Returns an empty drawing, so modes other than 0 and 1 show only the primers.
     */
    private String getAlphaGHTML()
    {
        String alphaGeneHtml = "";
        return alphaGeneHtml;
    }
    /**
     * Wraps the drawn segments in the Amplicon Detail View section: a heading table, then one
     * shaded cell holding the indent, the segments, and a trailing underscore rule that pads the
     * last line. It must run after every drawSeq call because it reads the final itsPrvLength and
     * itsFirstLineLength.
     */
    private String getGraphicalHeaderNTable(String title, String graphicalHtml)
    {
        // The gap is itsFirstLineLength minus the column reached on the current line, with 124
        // standing for MAX_CHARS_PERLINE. Example: a wrap recorded at 110 and a final length of
        // 144 gives 110 - 20 = 90, so 90 - LEFT_MARGIN = 86 underscores end the second line. With
        // no wrap, itsFirstLineLength is 0, the gap is negative, and no underscores are drawn.
        itsRightGap = itsFirstLineLength-(itsPrvLength % 124);
        // The trailing call passes 0 for both positions and an empty base string, so it yields
        // only the underscore rule, with no labels and no bases.
        String spaceStr = getMargine(LEFT_MARGIN)+graphicalHtml+getLineBasesPosHtml(0, itsRightGap-LEFT_MARGIN, 0, 0, "", "blue");
        StringBuffer buffer = new StringBuffer();
        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Amplicon Detail View ", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");
        buffer.append(closeTable());

        buffer.append(initializeTable(2, 1, 0, 100));
        buffer.append("<TR>");
        buffer.append(createCell(spaceStr, "#E5E5E5", true, 100, 1, 1));
        buffer.append("</TR>");
        buffer.append(closeTable());

        return buffer.toString();
    }

    /**
     * Produces the whole drawing for itsMode. Primers are drawn before probes so the probes
     * continue on the primers' running line, and the header table is built last so it sees the
     * final layout state.
     */
    private String getGraphicalViewHTMLStr(){
        // Computed before the switch so that primer layout always comes first, whatever the mode.
        String primerGSeqHTML = getPrimerGSeqHTML();
        String retStr = "";
        switch(itsMode){
             case 0:
                 retStr = (primerGSeqHTML+getBeaconGHTML());
                 break;
            case 1:
                retStr = (primerGSeqHTML+getTaqManGHTML());
                break;
            // Any mode other than 0 or 1 falls here and gets only the primers, since the alpha
            // drawing is empty.
            default:
                retStr = (primerGSeqHTML+getAlphaGHTML());
        }
        return getGraphicalHeaderNTable("Amplicon Details",retStr);
    }


    /**
     * Function to format graphical view of corresponding primer pair
     * @param basesStr String primer bases
     * @param startPos int position of first base of primer
     * @param endPos int Postion of last base of primer
     * @param colorNo Color For selectiong base color
     */
    public String drawSeq(String basesStr, int startPos, int endPos, String colorNo){
        // A segment is LINE_LENGTH underscores, the start position as a subscript, the bases, and
        // the end position as a subscript. Its width is counted as bases + LINE_LENGTH + digits of
        // start + digits of end, and itsPrvLength % MAX_CHARS_PERLINE gives the column where it
        // begins.
        String lineBaseHtmlString = "";
        int intialGap = 0;
        int numOfBasesAdded = 0;
        int dashCount = 0;
        if(itsPrvLength < MAX_CHARS_PERLINE)
        {
            dashCount = itsPrvLength;
        }
        // lineToken is the column already reached on the current line, and leftSpace is the number
        // of characters left before MAX_CHARS_PERLINE.
        int lineToken = itsPrvLength%MAX_CHARS_PERLINE;
        int leftSpace = MAX_CHARS_PERLINE-lineToken;
        // Wrap test. Example: with itsPrvLength 4, a 20-base primer labelled 100 and 120 needs 4 +
        // 20 + 8 + 3 + 3 = 38 columns, which fits, so the else branch draws it whole and
        // itsPrvLength becomes 38.
        if((itsPrvLength%MAX_CHARS_PERLINE+basesStr.length()+LINE_LENGTH+getNoOfDigits(startPos)+getNoOfDigits(endPos))>MAX_CHARS_PERLINE)
        {
            // Records the length reached before this wrap for getGraphicalHeaderNTable. A later
            // wrap overwrites it, so only the last wrap is kept; continuation lines start after
            // the LEFT_MARGIN indent.
            itsFirstLineLength = itsPrvLength;
            intialGap = LEFT_MARGIN;
            // Case 1: no more than LINE_LENGTH columns are left. Example: at column 120, leftSpace
            // is 4, so 4 underscores end this line, a new paragraph starts, and the remaining 8 -
            // 4 = 4 underscores follow the indent before the full segment.
            if(leftSpace <= LINE_LENGTH)
            {
                lineBaseHtmlString = lineBaseHtmlString + getLineBasesPosHtml(0, leftSpace, 0, 0, "", colorNo);
                lineBaseHtmlString = lineBaseHtmlString + "</p>"+"<p>"; //appending end paragraph tag end new tag
                lineBaseHtmlString = lineBaseHtmlString + getLineBasesPosHtml(intialGap, LINE_LENGTH-leftSpace, startPos, endPos, basesStr, colorNo);
            } else{
                // Case 2: the rule fits but the start label does not. Example: leftSpace 10 with a
                // three-digit start (limit 8 + 3 = 11) fills the line with 11 underscores, then
                // draws the whole segment on the next line after the indent with no further rule.
                if(leftSpace>LINE_LENGTH && leftSpace <= (LINE_LENGTH+getNoOfDigits(startPos)))
                {
                    lineBaseHtmlString = lineBaseHtmlString + getLineBasesPosHtml(0, LINE_LENGTH+getNoOfDigits(startPos), 0, 0, "", colorNo);
                    lineBaseHtmlString = lineBaseHtmlString + "</p>"+"<p>";
                    lineBaseHtmlString = lineBaseHtmlString+getLineBasesPosHtml(intialGap, 0, startPos, endPos, basesStr, colorNo);
                }
                else{
                    // split the bases over the end of this line and the start of the next
                    String baseStr1 = basesStr.substring(0,leftSpace-(LINE_LENGTH+getNoOfDigits(startPos)));
                    // Case 3: the rule and start label fit with room to spare, so the first
                    // leftSpace - (LINE_LENGTH + digits of start) bases finish this line. Example:
                    // at column 110, leftSpace is 14; with start 500 and 20 bases, 14 - 11 = 3
                    // bases stay here and 17 go to the next line.
                    String baseStr2 = basesStr.substring(leftSpace-(LINE_LENGTH+getNoOfDigits(startPos)),basesStr.length());
                    // The first part carries only the start label (end passed as 0) and the second
                    // part only the end label (start passed as 0), because getLineBasesPosHtml
                    // omits any label whose position is 0 or less.
                    lineBaseHtmlString = lineBaseHtmlString + getLineBasesPosHtml(0, LINE_LENGTH, startPos, 0, baseStr1, colorNo);
                    lineBaseHtmlString = lineBaseHtmlString + "<p>";
                    lineBaseHtmlString = lineBaseHtmlString + getLineBasesPosHtml(intialGap, 0, 0, endPos, baseStr2, colorNo);
                }
            }

        } else {
            // Fits on the current line: full rule, both labels and all bases, with no indent.
            lineBaseHtmlString = getLineBasesPosHtml(0, LINE_LENGTH, startPos, endPos, basesStr, colorNo);
        }

        // itsPrvLength grows by the segment's counted width in every branch and is never reduced
        // on a wrap. Later calls and getGraphicalHeaderNTable turn it back into a column with the
        // modulo.
        itsPrvLength = itsPrvLength+basesStr.length()+LINE_LENGTH+getNoOfDigits(startPos)+getNoOfDigits(endPos);
        // Keeps the space that was left before this segment. getGraphicalHeaderNTable recomputes
        // itsRightGap before reading it.
        itsRightGap = leftSpace;
        return lineBaseHtmlString;
    }

    /**
     * Builds one segment: the margin outside any font tag, then a black span with the underscore
     * rule and start label, a span in the given colour with the bases, and a black span with the
     * end label. A position of 0 or less omits its label, which is how callers draw rule-only
     * segments and split halves.
     */
    private String getLineBasesPosHtml(int leftSpaceLen, int dashCount, int startPos, int endPos, String basesStr, String colorNo)
    {
        String startPosStr = "";
        String endPosStr = "";
        if(startPos>0)
        {
            startPosStr = "<sub>".concat(Integer.toString(startPos))+"</sub>";
        }
        if(endPos>0)
        {
            endPosStr = "<sub>".concat(Integer.toString(endPos))+"</sub>";
        }
        String htmlStr = getMargine(leftSpaceLen)+"<font color="+"'#000000'"+" size="+"'1'"+" face="+"'Courier New'"+">"+getStartLine(dashCount)+startPosStr+"</font>";
        // colorNo is inserted without quotes, so it has to be a single-token colour value such as
        // the names set in the constructor.
        htmlStr = htmlStr+"<font color="+colorNo+" size="+"'1'"+" face="+"'Courier New'"+">"+basesStr+"</font>";
        htmlStr = htmlStr+"<font color="+"'#000000'"+" size="+"'1'"+" face="+"'Courier New'"+">"+endPosStr+"</font>";
        return htmlStr;

    }

    /**
     * Builds the Reaction Conditions section from fixed literal values written directly into the
     * cells, one label/value pair per row.
     */
    private String getRConditionsStr(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Reaction Conditions", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());



        buffer.append(initializeTable(2, 1, 0, 50));
        buffer.append("<TR>");
        buffer.append(createCell("Nucleic Acid Concentration", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell("0.25", "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR><TR>");

        buffer.append(createCell("Monovalent Ion Concentration", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell("50.0", "#FFFFFF", false, 100, 1, 1));

        buffer.append("</TR><TR>");
        buffer.append(createCell("Free Mg++ Ion Concentration", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell("3.0", "#FFFFFF", false, 100, 1, 1));

        buffer.append("</TR><TR>");
        buffer.append(createCell("Total Na[+] Equivalent ", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell("0.269", "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR><TR>");

        buffer.append(closeTable());
        return buffer.toString();
    }

    /**
     * Builds the beacon search-parameter section from itsBeaconParams: length range, ideal probe
     * Tm with tolerance, ideal beacon Tm with tolerance, and the three stem sequence values side
     * by side in one row. Numbers become strings by concatenation with an empty string.
     */
    private String getBeaconSearchParamStr(){
        String beaconLength[] = new String[2];
        beaconLength[0] = itsBeaconParams.getMinLength()+"";
        beaconLength[1] = itsBeaconParams.getMaxLength()+"";

        String probeTm[] = new String[2];
        probeTm[0] = itsBeaconParams.getIdealProbeTm()+"";
        probeTm[1] = itsBeaconParams.getProbeTmTolerance()+"";


        String beaconTm[] = new String[2];
        beaconTm[0] = itsBeaconParams.getIdealBeaconTm()+"";
        beaconTm[1] = itsBeaconParams.getBeaconTmTolerance()+"";
        String seq5 = itsBeaconParams.getStemSeq5();
        String seq6 = itsBeaconParams.getStemSeq6();
        String seq7 = itsBeaconParams.getStemSeq7();

        StringBuffer buffer = new StringBuffer();
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Beacon Search Parameter", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());



        buffer.append(initializeTable(2, 1, 0, 50));
        buffer.append("<TR>");
        buffer.append(createCell("Probe Length From", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(beaconLength[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(beaconLength[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Probe Tm TaOpt +", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(probeTm[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(probeTm[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Beacon Tm TaOpt + ", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(beaconTm[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(beaconTm[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Beacon Stem Sequence", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(seq5, "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell(seq6, "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(seq7, "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        // The row opened here holds a second heading table and its one-cell value table. The row
        // and then the outer table are closed after them.
        buffer.append("<TR>");

        buffer.append(initializeTable(2, 1, 0, 50));

        buffer.append("<TR>");
        buffer.append(createCell("Email address ", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());

        buffer.append(initializeTable(2, 1, 0, 50));
        buffer.append("<TR>");
        buffer.append(createCell("contact@lab.example", "#FFFFFF", false, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());


        buffer.append("</TR>");



        buffer.append(closeTable());
        return buffer.toString();
    }

    /**
     * Builds the primer search-parameter section from itsPrimerParameters: target Tm and Ta rows
     * sharing the Ta tolerance, then the primer length range and the amplicon length range.
     */
    private String getPrimerSearchParamStr(){
        String targetTm = itsPrimerParameters.getIdealTa()+"";
        String targetTa = itsPrimerParameters.getIdealTa()+"";
        String taTolerance = itsPrimerParameters.getTaTolrence()+"";
        String primerLenRange[] = new String[2];
        primerLenRange[0] = itsPrimerParameters.getMinLength()+"";
        primerLenRange[1] = itsPrimerParameters.getMaxLength()+"";
        String ampliconLenRange[] = new String[2];
        ampliconLenRange[0] = itsPrimerParameters.getMinProductLen()+"";
        ampliconLenRange[1] = itsPrimerParameters.getMaxProductLen()+"";
        StringBuffer buffer = new StringBuffer();
        buffer.append("<br>");
        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Primer Search Parameter", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());



        buffer.append(initializeTable(2, 1, 0, 50));

        buffer.append("<TR>");
        buffer.append(createCell("Target Tm", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(targetTa+7, "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(taTolerance, "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Target Ta", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(targetTa, "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(taTolerance, "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Length Range from", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(primerLenRange[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(primerLenRange[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Amplicon Length", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(ampliconLenRange[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(ampliconLenRange[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");



        buffer.append(closeTable());
        return buffer.toString();
    }

    /**
     * Builds an alpha-probe search-parameter section from fixed literal values: length range,
     * donor and acceptor Tm, distance between probes, then the rows chosen by isAlternatProbe and
     * a common tail/repeat row.
     */
    private String getAlphaProbeParamStr(){
        String taqmanLengthArr[] = new String[2];
        taqmanLengthArr[0] = "22";
        taqmanLengthArr[1] = "55";
        String donorTmArr[] = new String[2];
        donorTmArr[0] = "35";
        donorTmArr[1] = "55";
        String acceptorTmArr[] = new String[2];
        acceptorTmArr[0] = "35";
        acceptorTmArr[1] = "55";
        String ampliconLengthArr[] = new String[2];
        ampliconLengthArr[0] = "22";
        ampliconLengthArr[1] = "92";
        String seqLengthArr[] = new String[2];
        seqLengthArr[0] = "1";
        seqLengthArr[1] = "394";

        String allel1Tail = "1";
        String allel1Repeat = "1";
        String allel2Tail = "1";
        String allel2Repeat = "1";
        String altProbes = "22";
        String commonTail = "1";
        String commonRepeat = "1";


        StringBuffer buffer = new StringBuffer();
        buffer.append("<br>");
        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Alpha Probe Search Parameters", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());



        buffer.append(initializeTable(2, 1, 0, 50));

        buffer.append("<TR>");
        buffer.append(createCell("Length Range", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(taqmanLengthArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(taqmanLengthArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Donor Probe Tm", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(donorTmArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(donorTmArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Acceptor Probe Tm", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(acceptorTmArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("+/-", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(acceptorTmArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append("<TR>");
        buffer.append(createCell("Distance Between Probes", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(seqLengthArr[0], "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("To", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(seqLengthArr[1], "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        String tailRepeatCountHtml = "";
        // With isAlternatProbe set, a single row shows the alternate probe count; otherwise, two
        // rows give the tail and repeat for each allele.
        if(isAlternatProbe){
            tailRepeatCountHtml = "<TR>"+
                            createCell("Alternate Probes", "#E5E5E5", true, 100, 1, 1)+
                            createCell(altProbes, "#FFFFFF", false, 100, 3, 1)+
                        "</TR>";
        } else {
            tailRepeatCountHtml = "<TR>"+
                                createCell("Allel 1 Tail ", "#E5E5E5", true, 100, 1, 1)+
                                createCell(allel1Tail, "#FFFFFF", false, 100, 1, 1)+
                                createCell("Repeat", "#FFFFFF", true, 100, 1, 1)+
                                createCell(allel1Repeat, "#FFFFFF", false, 100, 1, 1)+
                                "</TR>"+
                                "<TR>"+
                                createCell("Allel 2 Tail ", "#E5E5E5", true, 100, 1, 1)+
                                createCell(allel2Tail, "#FFFFFF", false, 100, 1, 1)+
                                createCell("Repeat", "#FFFFFF", true, 100, 1, 1)+
                                createCell(allel2Repeat, "#FFFFFF", false, 100, 1, 1)+
                                "</TR>";
        }

        buffer.append(tailRepeatCountHtml);

        buffer.append("<TR>");
        buffer.append(createCell("Comman Tail ", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(commonTail, "#FFFFFF", false, 100, 1, 1));
        buffer.append(createCell("Repeat", "#FFFFFF", true, 100, 1, 1));
        buffer.append(createCell(commonRepeat, "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append(closeTable());
        return buffer.toString();
    }

    /**
     * Builds the primer properties section. An outer table holds one cell in which these are
     * stacked: the sense primer bases, a property header row and value row, the antisense primer
     * bases with its own rows, and a product header and value row. Bases come from itsPrimerPair,
     * so it must be non-null; the property values are fixed literals.
     */
    private String getPrimerPropStr(){


        StringBuffer buffer = new StringBuffer();
        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 30));

        buffer.append("<TR>");
        buffer.append(createCell("Primer Properties ", "#C0C0C0", true, 50, 1, 0));
        buffer.append("</TR>");

        buffer.append(closeTable());

        // The outer table's single cell, opened here, is closed at the end with "</td>" before the
        // outer table closes, so everything appended in between sits inside it.
        buffer.append(initializeTable(2, 2, 0, 80));

        buffer.append("<td>");
        buffer.append(initializeTable(2, 1, 0, 40));


        buffer.append("<TR>");
        buffer.append(createCell("Sense Primer", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(itsPrimerPair.getSensePrimer().getBases(), "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");


        buffer.append(closeTable());

        buffer.append(initializeTable(2, 2, 0, 100));

        // The sense and antisense value arrays each hold nine entries to line up, column by
        // column, with the nine headers in properties.
        String senseProArr[] = new String[9];
        senseProArr[0] = "1 ";
        senseProArr[1] = "3";
        senseProArr[2] = "3";
        senseProArr[3] = "33";
        senseProArr[4] = "40";
        senseProArr[5] = "33";
        senseProArr[6] = "12";
        senseProArr[7] = "12";
        senseProArr[8] = "234";

        String antiSenseProArr[] = new String[9];
        antiSenseProArr[0] = "1 ";
        antiSenseProArr[1] = "3";
        antiSenseProArr[2] = "3";
        antiSenseProArr[3] = "33";
        antiSenseProArr[4] = "40";
        antiSenseProArr[5] = "33";
        antiSenseProArr[6] = "12";
        antiSenseProArr[7] = "12";
        antiSenseProArr[8] = "234";

        String properties[] =new String[9];
        properties[0] = "Rating ";
        properties[1] = "Position";
        properties[2] = "Length";
        properties[3] = "Tm";
        properties[4] = "GC%";
        properties[5] = "Hairpin&nbspdG";
        properties[6] = "SelfDimer&nbspdG";
        properties[7] = "Run&nbspLength";
        // Multi-word headers join their words with &nbsp so the header cells stay on one line.
        properties[8] = "GC&nbspClamp";

        buffer.append(addRow(properties, "#E5E5E5", true, 50, 2));
        buffer.append(addRow(senseProArr, "#FFFFFF", false, 100, 2));

        buffer.append(closeTable());




        buffer.append("<br>");
        buffer.append(initializeTable(2, 1, 0, 40));


        buffer.append("<TR>");
        buffer.append(createCell("Anti&nbspSense&nbspPrimer", "#E5E5E5", true, 100, 1, 1));
        buffer.append(createCell(itsPrimerPair.getAntiSensePrimer().getBases(), "#FFFFFF", false, 100, 1, 1));
        buffer.append("</TR>");

        buffer.append(closeTable());

        buffer.append(initializeTable(2, 2, 0, 100));

        buffer.append(addRow(properties, "#E5E5E5", true, 50, 2));
        buffer.append(addRow(antiSenseProArr, "#FFFFFF", false, 100, 2));

        buffer.append(closeTable());


        buffer.append("<br>");

        buffer.append(initializeTable(2, 1, 0, 20));
        buffer.append("<TR>");
        buffer.append(createCell("Product", "#E5E5E5", true, 100, 1, 1));
        buffer.append("</TR>");
        buffer.append(closeTable());

        // Product rating, length, Tm, Ta opt and cross-dimer values go in a five-column
        // header/value pair, matching prodPro and prodArr.
        buffer.append(initializeTable(2, 2, 0, 50));

        String prodArr[] = new String[5];
        prodArr[0] = "22 ";
        prodArr[1] = "33";
        prodArr[2] = "44";
        prodArr[3] = "Ta&nbspopt";
        prodArr[4] = "Cross Dimer dG";


        String prodPro[] =new String[5];
        prodPro[0] = "Rating ";
        prodPro[1] = "Length";
        prodPro[2] = "Tm";
        prodPro[3] = "Ta opt";
        prodPro[4] = "Cross&nbspDimer&nbspdG";

        buffer.append(addRow(prodPro, "#E5E5E5", true, 50, 2));
        buffer.append(addRow(prodArr, "#FFFFFF", false, 100, 2));
        buffer.append(closeTable());
        buffer.append("<p></p>");
        buffer.append("</td>");

        buffer.append(closeTable());
        buffer.append("<p></p>");


        return buffer.toString();
    }

    /**
     * Builds the beacon properties section: a heading, then an outer one-cell table holding the
     * beacon sequence table, its property rows, and a Structure table with a fixed stem-loop
     * drawing. The sequences, values and flags are local literals, so this output does not depend
     * on the loaded beacon fields.
     */
    private String getBeaconPropStr(){

        boolean isAntiSenseBeacon = false;
        boolean isTwoBeacon = false;

        String beaconSense = "ATGGCGT";
        String beaconAntiSense = "TGCGTGGT";
        // Text drawing of a beacon structure, built with line breaks inside a Courier font so the
        // characters line up in columns.
        String beaconStructure = "<p align='left'><font size='2' "+
                               "                               face='Courier New'>| CTGCCTGCCC<br> "+
                               "                               CGCGATC \\<br> "+
                               "                               GCGCTAG T<br> "+
                               "                               ^ CCTCGACTCT<br> "+
                               "                               30 20</font></p>";
        String wildBeacon = "ATTGCGTGG";
        String mutantBeacon = "ATTGCGTGG";

        String beaconStr = "";
        String beaconPropStr = "";





        String beaconValues[] = new String[6];
        beaconValues[0] = "1 ";
        beaconValues[1] = "3";
        beaconValues[2] = "3";
        beaconValues[3] = "33";
        beaconValues[4] = "40";
        beaconValues[5] = "33";


        String beaconProperties[] =new String[7];
        beaconProperties[0] = "Rating ";
        beaconProperties[1] = "Position";
        beaconProperties[2] = "Length";
        beaconProperties[3] = "Probe&nbspTm";
        beaconProperties[4] = "Beacon&nbspTm";
        beaconProperties[5] = "Alternat&bspHairpin&nbspdG";
        beaconProperties[6] = "CrossDimer&nbspdG";

        String tableHeadStr = "";
        String tableBodyStr = "";
        String tableFootStr = "";

        // With isAntiSenseBeacon and isTwoBeacon both false as set above, the single Sense Beacon
        // table is the one built.
        if(isAntiSenseBeacon)
        {
            tableHeadStr = "AntiSense Beacon";
            tableBodyStr = beaconAntiSense;
        }else{
            tableHeadStr = "Sense Beacon";
            tableBodyStr = beaconSense;
        }

        String beaconPropTable = "";
        if(isTwoBeacon)
        {
            beaconPropTable = initializeTable(2, 1, 0, 40)+
                        "<TR>"+
                        createCell("Wild Beacon", "#E5E5E5", true, 100, 1, 1)+
                        createCell(wildBeacon, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 80)+

                        addRow(beaconProperties, "#E5E5E5", true, 50, 2)+
                        addRow(beaconValues, "#FFFFFF", false, 100, 2)+

                        closeTable()+


                        "<br>"+
                        initializeTable(2, 1, 0, 40)+

                        "<TR>"+
                        createCell("Mutant Beacon", "#E5E5E5", true, 100, 1, 1)+
                        createCell(mutantBeacon, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 80)+

                        addRow(beaconProperties, "#E5E5E5", true, 50, 2)+
                        addRow(beaconValues, "#FFFFFF", false, 100, 2)+


                        closeTable();

        }else{
            beaconPropTable = initializeTable(2, 1, 0, 40)+
                        "<TR>"+
                        createCell(tableHeadStr, "#E5E5E5", true, 100, 1, 1)+
                        createCell(tableBodyStr, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 80)+

                        addRow(beaconProperties, "#E5E5E5", true, 50, 2)+
                        addRow(beaconValues, "#FFFFFF", true, 100, 2)+

                        closeTable();


        }

        // The Structure part is its own heading table followed by a one-cell table holding the
        // fixed structure drawing; it is placed after the property tables.
        String beaconStructureHeader = initializeTable(2, 1, 0, 30)+

                            "<TR>"+
                            createCell("Structure", "#E5E5E5", true, 50, 1, 0)+
                            "</TR>"+

                            closeTable()+

                            initializeTable(2, 1, 0, 80)+

                            "<TR>"+
                            createCell(beaconStructure, "white", true, 50, 1, 0) +

                            "</TR>"+

                            closeTable();



        // The heading table closes before the outer table opens; the property tables and the
        // structure go into one cell of the outer table.
        return "<br>"+
                initializeTable(2, 1, 0, 30)+

                "<TR>"+
                createCell("Beacon Properties ", "#C0C0C0", true, 50, 1, 0)+
                "</TR>"+

                closeTable()+

                initializeTable(2, 2, 0, 80)+

                "<td>"+
                beaconPropTable+


                "<br>"+
                beaconStructureHeader+

                "</td>"+

                closeTable();
    }

    /**
     * Builds the TaqMan properties section from local literals. isTwoTaqman is true as set, so the
     * output holds the wild and mutant tables, each with eight property headers and eight values.
     * The single-probe branch would instead show the base string chosen by isAntiSense.
     */
    private String getTaqmanPropStr(){
        boolean isAntiSense = true;
        String senseBase = "ATGGCGT";
        String antiSenseBase = "TGCGTGGT";
        String wildTaqman = "ATTGCGTGG";
        String mutantTaqman = "ATTGCGTGG";
        boolean isTwoTaqman = true;
        String senseArr[] = new String[8];
        senseArr[0] = "1 ";
        senseArr[1] = "3";
        senseArr[2] = "3";
        senseArr[3] = "33";
        senseArr[4] = "40";
        senseArr[5] = "33";
        senseArr[6] = "4";
        senseArr[7] = "9";

        String wildTaqmanArr[] = new String[8];
        wildTaqmanArr[0] = "1 ";
        wildTaqmanArr[1] = "3";
        wildTaqmanArr[2] = "3";
        wildTaqmanArr[3] = "33";
        wildTaqmanArr[4] = "40";
        wildTaqmanArr[5] = "33";
        wildTaqmanArr[6] = "4";
        wildTaqmanArr[7] = "9";

        String mutantTaqmanArr[] = new String[8];
        mutantTaqmanArr[0] = "1 ";
        mutantTaqmanArr[1] = "3";
        mutantTaqmanArr[2] = "3";
        mutantTaqmanArr[3] = "33";
        mutantTaqmanArr[4] = "40";
        mutantTaqmanArr[5] = "33";
        mutantTaqmanArr[6] = "4";
        mutantTaqmanArr[7] = "9";


        // Eight headers, matching the eight entries of each value array row by row.
        String properties[] =new String[8];
        properties[0] = "Rating ";
        properties[1] = "Position";
        properties[2] = "Length";
        properties[3] = "Tm";
        properties[4] = "GC%";
        properties[5] = "Hairpin&nbspdG";
        properties[6] = "SelfDimer&nbspdG";
        properties[7] = "Run&nbspLength";

        String tableHeadStr = "";
        String tableBodyStr = "";
        if(isAntiSense)
        {
            tableHeadStr = "AntiSense Beacon";
            tableBodyStr = antiSenseBase;
        }else{
            tableHeadStr = "Sense Beacon";
            tableBodyStr = senseBase;
        }

        String taqmanPropHtml = "";

        // The wild and mutant tables are separated by a line break, and each is a sequence table
        // followed by its header and value rows.
        if(isTwoTaqman){
            taqmanPropHtml = initializeTable(2, 1, 0, 40)+

                        "<TR>"+
                        createCell("Wild Taqman", "#E5E5E5", true, 100, 1, 1)+
                        createCell(wildTaqman, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 100)+
                        addRow(properties, "#E5E5E5", true, 50, 2)+
                        addRow(wildTaqmanArr, "#FFFFFF", false, 100, 2)+
                        closeTable()+



                        "<br>"+
                        initializeTable(2, 1, 0, 40)+


                        "<TR>"+
                        createCell("Mutant Taqman", "#E5E5E5", true, 100, 1, 1)+
                        createCell(mutantTaqman, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 100)+
                        addRow(properties, "#E5E5E5", true, 50, 2)+
                        addRow(mutantTaqmanArr, "#FFFFFF", false, 100, 2)+

                        closeTable();
        } else{
            taqmanPropHtml = initializeTable(2, 1, 0, 40)+

                        "<TR>"+
                        createCell(tableHeadStr, "#E5E5E5", true, 100, 1, 1)+
                        createCell(tableBodyStr, "#FFFFFF", false, 100, 1, 1)+
                        "</TR>"+

                        closeTable()+

                        initializeTable(2, 2, 0, 100)+
                        addRow(properties, "#E5E5E5", true, 50, 2)+
                        addRow(senseArr, "#FFFFFF", false, 100, 2)+
                        closeTable();
        }

        // Same wrapper as the beacon section: a heading table, then an outer table whose single
        // cell holds the probe tables.
        return "<br>"+
            initializeTable(2, 1, 0, 30)+

            "<TR>"+
            createCell("Taqman Properties ", "#C0C0C0", true, 50, 1, 0)+
            "</TR>"+

            closeTable()+

            initializeTable(2, 2, 0, 80)+

            "<td>"+
            taqmanPropHtml+
            "</td>"+

            closeTable();
    }

    /**
     * Builds an alpha-probe properties section from local literals: donor tables, then an acceptor
     * table with tail and repeat count, all inside one outer cell.
     */
    private String getAlphaPropStr(){

        String acceptorBase = "ATGGCCG";
        String donorOneBase = "TAGACTAGC";
        String donorTwoBase = "TACGTCGA";
        String naDonor = "ATGCGTCG";

        String acceptorTail = "ATGGCCG";
        String donorOneTail = "TAGACTAGC";
        String donorTwoTail = "TACGTCGA";
        String naDonorTail = "ATGCGTCG";

        String acceptorArr[] = new String[8];
        acceptorArr[0] = "1 ";
        acceptorArr[1] = "3";
        acceptorArr[2] = "3";
        acceptorArr[3] = "33";
        acceptorArr[4] = "40";
        acceptorArr[5] = "33";
        acceptorArr[6] = "4";
        acceptorArr[7] = "9";

        String donorOneArr[] = new String[8];
        donorOneArr[0] = "1 ";
        donorOneArr[1] = "3";
        donorOneArr[2] = "3";
        donorOneArr[3] = "33";
        donorOneArr[4] = "40";
        donorOneArr[5] = "33";
        donorOneArr[6] = "4";
        donorOneArr[7] = "9";

        String donorTwoArr[] = new String[8];
        donorTwoArr[0] = "1 ";
        donorTwoArr[1] = "3";
        donorTwoArr[2] = "3";
        donorTwoArr[3] = "33";
        donorTwoArr[4] = "40";
        donorTwoArr[5] = "33";
        donorTwoArr[6] = "4";
        donorTwoArr[7] = "9";

        String naDonorArr[] = new String[8];
        naDonorArr[0] = "1 ";
        naDonorArr[1] = "3";
        naDonorArr[2] = "3";
        naDonorArr[3] = "33";
        naDonorArr[4] = "40";
        naDonorArr[5] = "33";
        naDonorArr[6] = "4";
        naDonorArr[7] = "9";

        String donorOneRepeat = "4";
        String donorTwoRepeat = "7";
        String naDonorRepeat = "9";
        String acceptorRepeat = "8";


        String properties[] =new String[8];
        properties[0] = "Rating ";
        properties[1] = "Position";
        properties[2] = "Length";
        properties[3] = "Tm";
        properties[4] = "GC%";
        properties[5] = "Hairpin&nbspdG";
        properties[6] = "SelfDimer&nbspdG";
        properties[7] = "Run&nbspLength";

        String donorTableHead = "";
        String donorHtml = "";
        // True as set, so donor one and donor two are shown, each with a sequence row, a
        // tail/repeat-count row and property rows, rather than the single Na donor.
        boolean isTwoDonor = true;
        if(isTwoDonor){
            donorHtml = initializeTable(2, 1, 0, 40)+
            "<TR>"+
            createCell("Donor one", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorOneBase, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+
            closeTable()+
            initializeTable(2, 1, 0, 60)+
            "<TR>"+
            createCell("Tail ", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorOneTail, "#FFFFFF", false, 100, 1, 1)+

            createCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorOneRepeat, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+

            initializeTable(2, 2, 0, 80)+

            addRow(properties, "#E5E5E5", true, 50, 2)+
            addRow(donorOneArr, "#FFFFFF", false, 100, 2)+

            closeTable()+

            "<br>"+
            initializeTable(2, 1, 0, 40)+

            "<TR>"+
            createCell("Donor Two", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorTwoBase, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+
            initializeTable(2, 1, 0, 60)+
            "<TR>"+

            createCell("Tail ", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorTwoTail, "#FFFFFF", false, 100, 1, 1)+

            createCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)+
            createCell(donorTwoRepeat, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+

            initializeTable(2, 2, 0, 80)+

            addRow(properties, "#E5E5E5", true, 50, 2)+
            addRow(donorTwoArr, "#FFFFFF", false, 100, 2)+

            closeTable();

        }else{
            donorHtml = initializeTable(2, 1, 0, 40)+
            "<TR>"+
            createCell("Na Donor", "#E5E5E5", true, 100, 1, 1)+
            createCell(naDonor, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+
            initializeTable(2, 1, 0, 50)+

            "<TR>"+
            createCell("Tail ", "#E5E5E5", true, 100, 1, 1)+
            createCell(naDonorTail, "#FFFFFF", false, 100, 1, 1)+
            createCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)+
            createCell(naDonorRepeat, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+

            initializeTable(2, 2, 0, 80)+

            addRow(properties, "#E5E5E5", true, 50, 2)+
            addRow(naDonorArr, "#FFFFFF", false, 100, 2)+

            closeTable();
        }

        // The acceptor tables are appended after whichever donor tables were chosen, inside the
        // same outer cell.
        return "<br>"+
            initializeTable(2, 1, 0, 30)+

            "<TR>"+
            createCell("Alpha Probe Properties ", "#C0C0C0", true, 50, 1, 0)+
            "</TR>"+
            closeTable()+

            initializeTable(2, 2, 0, 80)+

            "<td>"+
            donorHtml+
            initializeTable(2, 1, 0, 40)+

            "<TR>"+
            createCell("Acceptor ", "#E5E5E5", true, 100, 1, 1)+
            createCell(acceptorBase, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+
            closeTable()+
            initializeTable(2, 1, 0, 40)+

            "<TR>"+
            createCell("Tail ", "#E5E5E5", true, 100, 1, 1)+
            createCell(acceptorTail, "#FFFFFF", false, 100, 1, 1)+

            createCell("Repeat&nbspCount", "#E5E5E5", true, 100, 1, 1)+
            createCell(acceptorRepeat, "#FFFFFF", false, 100, 1, 1)+
            "</TR>"+

            closeTable()+

            initializeTable(2, 2, 0, 80)+
            addRow(properties, "#E5E5E5", true, 50, 2)+
            addRow(acceptorArr, "#FFFFFF", false, 100, 2)+

            closeTable()+

            "</td>"+

            closeTable();
    }
    /**
     * Width, in characters, that drawSeq counts for a position label: 1 for 1..9, 3 for 100..999,
     * 4 for 1000..9999, 5 for 10000..99999, and 2 for every other value, including 10..99, zero
     * and negatives. Example: 120 counts as 3 and 45 as 2. The wrap-split arithmetic in drawSeq
     * depends on these widths.
     */
    private int getNoOfDigits(int number)
    {
        if(number>0 && number <=9)
            return 1;
        else if(number>99 && number <= 999)
            return 3;
        else if(number>999 && number<=9999)
            return 4;
        else if(number>9999 && number<=99999)
            return 5;
        else
            return 2;
    }

}
