/*
 * Writes an HTML report for one selected sequence to the file path that the Report object
 * supplies. The constructor loads the primer pair and reaction conditions for the first selected
 * sequence number. generateReport then writes the header, the body and the footer through one
 * OutputStreamWriter field, which createBody and its helpers share. createBody first calls
 * initialize to load the checked beacons (mode 0) or TaqMan probes (mode 1) into fields. It then
 * writes a graphical amplicon view, followed by parameter and property sections chosen by the
 * report flags and by the status cells of the selected row in the search-status table. The
 * graphical view lays the sequences out on text lines MAX_CHARS_PERLINE columns wide, and each
 * drawSeq call continues from the column where the previous call stopped.
 */
package com.braderen.al.gui;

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
 * Report table markup comes from the HTMLReport helpers initializeTable, createCell, addRow and
 * closeTable, concatenated into strings and written section by section.
 */
public class ALHTMLReport extends HTMLReport
{
  /**
   * Only read by getAlphaProbeParamStr. When true, that method writes one Alternate Probes row;
   * otherwise it writes two allele tail rows.
   */
  private boolean isAlternatProbe = false;
  /**
   * Copied from the Report in the constructor. When false, createBody skips the reaction
   * conditions section.
   */
  private boolean isReactionCondShown = true;
  /**
   * Copied from the Report in the constructor. When true, each primer, TaqMan or beacon properties
   * section is preceded by its search parameter table.
   */
  private boolean isSearchParamShown = false;
  /**
   * Set to true by initialize when more than one checked beacon is returned for the sequence.
   */
  private boolean isSNPBeacon = false;
  /**
   * Loaded in the constructor for itsSeqNo. May be null, which getPrimerGSeqHTML tolerates but
   * getPrimerPropStr does not.
   */
  private PrimerPair itsPrimerPair;
  /**
   * initialize fills either the wild/mutant pair from the first two list entries or the single
   * itsBeacon, never both, and the graphical view draws whichever are non-null.
   */
  private Beacon itsWildBeacon;
  private Beacon itsMutantBeacon;
  private Beacon itsBeacon;
  /**
   * Filled by initialize the same way as the beacon fields: either the wild/mutant pair or the
   * single itsTaqman.
   */
  private TaqMan itsWildTaqman;
  private TaqMan itsMutantTaqman;
  private TaqMan itsTaqman;
  private PrimerParameters itsPrimerParameters;
  private ReactionConditions itsRCond;
  private BeaconParameters itsBeaconParams;
  private int itsSeqNo;
  /**
   * Width in characters of one text line of the graphical view. Column counts are taken modulo
   * this value to find the position on the current line.
   */
  public static final int MAX_CHARS_PERLINE = 124;
  /**
   * Number of &nbsp; columns placed before each wrapped line of the graphical view.
   */
  public static final int LEFT_MARGIN = 4;
  /**
   * Number of underscore columns drawn before each sequence as a connector, counted in each
   * sequence's width.
   */
  public static final int LINE_LENGTH = 8;
  public static final int MAX_POSITION_WIDTH = 4;
  /**
   * Running column total across all drawSeq calls. It starts at LEFT_MARGIN because the first line
   * begins with the margin written by getGraphicalHeaderNTable. Its remainder modulo
   * MAX_CHARS_PERLINE is the column on the current line.
   */
  private int itsPrvLength = 4; // LEFT_MARGIN
  /**
   * drawSeq stores the width left on the line before the latest sequence; getGraphicalHeaderNTable
   * then replaces it with the padding width for the last line.
   */
  private int itsRightGap = 0;
  private String itsPrvStr = "";
  /**
   * Application mode. 0 selects the beacon sections, 1 selects the TaqMan sections, and any other
   * value falls to the alpha branch of the graphical view.
   */
  private int itsMode;
  /**
   * Opened in generateReport. createBody writes to it, so createBody can run only after
   * generateReport has opened it.
   */
  private OutputStreamWriter itsOutStreamWriter;
  private String itsSenseColor;
  private String itsAntiSenseColor;
  /**
   * Set by drawSeq to the column total just before a wrap, and used to pad the final line to match
   * that width.
   */
  private int itsFirstLineLength = 0;

  /**
   * Reads the flags and mode, then loads the data for the first selected sequence.
   * getSelectedSeqInfo() must hold at least one entry, or get(0) fails.
   */
  public ALHTMLReport(TopFrame parent, Report report)
  {
    super(parent, report);
    isReactionCondShown = itsReport.isRConditions();
    isSearchParamShown = itsReport.isSearchParams();
    itsMode = itsTopFrame.getApp().getAppMode();
    itsSenseColor = "blue";
    itsAntiSenseColor = "Red";
    itsSeqNo = ((SelectedSeqInfo) parent.getSelectedSeqInfo().get(0)).getSeqNo();
    itsPrimerParameters = new PrimerParameters();
    itsPrimerPair = DBModuleFactory.getAlphaPrimerModule().getPrimerPair(itsSeqNo);
    // Reaction conditions are requested for this sequence with a second argument of 1. A null
    // result is replaced on the next line by a ReactionConditions built for the current
    // application mode.
    itsRCond = (ReactionConditions)(DBModuleFactory.getRCondModuleInstance().getParam(itsSeqNo, 1));
    if (itsRCond == null)
      itsRCond = new ReactionConditions(itsTopFrame.getApp().getAppMode());
    // A default-constructed BeaconParameters object. getBeaconSearchParamStr reads its values from
    // this object, not from the database.
    itsBeaconParams = new BeaconParameters();
  }

  /**
   * The order header, body, footer fixes the document structure. Any exception from opening the
   * file or writing to it is caught and printed, and the method returns normally.
   */
  public void generateReport()
  {
    try {
      // OutputStreamWriter without a charset argument encodes with the platform default charset.
      // FileOutputStream replaces any existing file at the path.
      itsOutStreamWriter = new OutputStreamWriter(new FileOutputStream(itsReport.getReportPath()));
      itsOutStreamWriter.write(createHeader());
      createBody();
      itsOutStreamWriter.write(createFooter());
      // Flushes the buffered writer before closing so that the footer text reaches the file.
      itsOutStreamWriter.flush();
      itsOutStreamWriter.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

   /**
    * initialize must run first, because the graphical view draws the probe fields that initialize
    * fills.
    */
   public void createBody() throws IOException
   {
     initialize();
     itsOutStreamWriter.write(getGraphicalViewHTMLStr());
     if(isReactionCondShown)
       itsOutStreamWriter.write(getRConditionsStr());
     // Requires a selected row in the search-status table. Each section reads its status cell from
     // that row.
     JTable table = itsTopFrame.getSearchStatusTable();
     String statusStr = (String)table.getModel().getValueAt(table.getSelectedRow(),GUIConstants.PRIMER_COLUMN_INDEX);
     // The primer sections are written unless the primer status equals SEARCH_STATUS[0] or
     // SEARCH_STATUS[3]. The same two statuses gate the TaqMan and beacon sections below.
     if (!statusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !statusStr.equals(IAppParameters.SEARCH_STATUS[3])){
       if (isSearchParamShown)
       {
         itsOutStreamWriter.write(getPrimerSearchParamStr());
         itsOutStreamWriter.write(getPrimerPropStr());
       } else {
       itsOutStreamWriter.write(getPrimerPropStr());
       }
     }

     // Mode 1 adds the TaqMan sections, gated by the TaqMan column of the same row.
     if (itsMode == 1){
       statusStr = (String)table.getModel().getValueAt(table.getSelectedRow(), GUIConstants.TAQMAN_COLUMN_INDEX);
       if (!statusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !statusStr.equals(IAppParameters.SEARCH_STATUS[3]))
       {
         if (isSearchParamShown){
            itsOutStreamWriter.write(getTaqmanParamStr());
            itsOutStreamWriter.write(getTaqmanPropStr());
         }
         else
           itsOutStreamWriter.write(getTaqmanPropStr());
       }
     }

     // Mode 0 adds the beacon sections, gated by the beacon column. Other modes get only the
     // primer sections.
     if (itsMode == 0){
       statusStr = (String)table.getModel().getValueAt(table.getSelectedRow(), GUIConstants.BEACON_COLUMN_INDEX);
     if (!statusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !statusStr.equals(IAppParameters.SEARCH_STATUS[3]))
       {
        if (isSearchParamShown){
          itsOutStreamWriter.write(getBeaconSearchParamStr());
          itsOutStreamWriter.write(getBeaconPropStr());
        }
        else
          itsOutStreamWriter.write(getBeaconPropStr());
       }
     }
   }

   /**
    * Mode 0 queries beacons only when the beacon status allows it, while mode 1 queries TaqMan
    * probes without a status check. In both cases, two or more checked entries fill the
    * wild/mutant pair from entries 0 and 1, and exactly one fills the single field. An empty list
    * makes get(0) throw IndexOutOfBoundsException, which reaches the catch in generateReport.
    */
   public void initialize(){
     String statusStr = "";
     JTable table = itsTopFrame.getSearchStatusTable();
     switch (itsMode) {
        case 0: {
            statusStr = (String)table.getModel().getValueAt(table.getSelectedRow(),GUIConstants.BEACON_COLUMN_INDEX);
            if (!statusStr.equals(IAppParameters.SEARCH_STATUS[0]) && !statusStr.equals(IAppParameters.SEARCH_STATUS[3]))
              {
                List beaconList = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(itsSeqNo);
                if (beaconList.size() > 1) {
                  isSNPBeacon = true;
                  itsWildBeacon = (Beacon) beaconList.get(0);
                  itsMutantBeacon = (Beacon) beaconList.get(1);
                }
                else
                  itsBeacon = (Beacon) beaconList.get(0);
              }
            break;
          }

        case 1 : {
            // Unlike the beacon case, this runs for every report in mode 1, whatever the TaqMan
            // status cell holds.
            List taqmanList = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(itsSeqNo);
            if (taqmanList.size() > 1) {
              itsWildTaqman = (TaqMan) taqmanList.get(0);
              itsMutantTaqman = (TaqMan) taqmanList.get(1);
            }
            else
              itsTaqman = (TaqMan) taqmanList.get(0);
              break;
          }
     }
   }

   /**
    * Builds a grey title table followed by a five-row table of label, from value, separator and to
    * value. The values are fixed literals in this method, not read from any parameter object.
    */
   private String getTaqmanParamStr(){
     String beaconSearchParam = "";
     String probeLengthFrom = "35";
     String probeLengthTo = "55";
     String primerTmFrom = "33";
     String primerTmTo = "35";
     String taqmanTmFrom = "22";
     String taqmanTmTo = "55";
     String ampliconLengthFrom = "22";
     String ampliconLengthTo = "92";
     String seqLengthFrom = "1";
     String seqLengthTo = "394";

     beaconSearchParam = beaconSearchParam + initializeTable(2,1,0,30)+
     "<TR>"+createCell("Taqman Search Parameters","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable();
     beaconSearchParam = beaconSearchParam + initializeTable(2,1,0,50)+
     "<TR>"+createCell("Length Range From","#E5E5E5",true,100,1,1)+
     createCell(probeLengthFrom,"#FFFFFF",false,100,1,1)+
     createCell("To","#FFFFFF",true,100,1,1)+
     createCell(probeLengthTo,"#FFFFFF",false,100,1,1)+"</TR>"+
     "<TR>"+createCell("Primer Target Tm","#E5E5E5",true,100,1,1)+
     createCell(primerTmFrom,"#FFFFFF",false,100,1,1)+
     createCell("+/-","#FFFFFF",true,100,1,1)+
     createCell(primerTmTo,"#FFFFFF",false,100,1,1)+"</TR>"+
     "<TR>"+createCell("Taqman Target Tm","#E5E5E5",true,100,1,1)+
     createCell(taqmanTmFrom,"#FFFFFF",false,100,1,1)+
     createCell("To","#FFFFFF",true,100,1,1)+
     createCell(taqmanTmTo,"#FFFFFF",false,100,1,1)+"</TR>"+
     "<TR>"+createCell("Amplicon Length","#E5E5E5",true,100,1,1)+
     createCell(ampliconLengthFrom,"#FFFFFF",false,100,1,1)+
     createCell("To","#FFFFFF",true,100,1,1)+
     createCell(ampliconLengthTo,"#FFFFFF",false,100,1,1)+"</TR>"+
     "<TR>"+createCell("Sequence Length Range","#E5E5E5",true,100,1,1)+
     createCell(seqLengthFrom,"#FFFFFF",false,100,1,1)+
     createCell("To","#FFFFFF",true,100,1,1)+
     createCell(seqLengthTo,"#FFFFFF",false,100,1,1)+"</TR>"+
                closeTable();
     return beaconSearchParam;
   }
   /**
    * Uses &nbsp; so browsers keep the spaces instead of collapsing them. i of 0 or less gives an
    * empty string.
    */
   public String getMargine(int i)
   {
     String str = "";
     for (int j = 0; j<i ; j++){
       str = str+"&nbsp;";
     }
  return str;
   }

   /**
    * Returns i underscores, which getLineBasesPosHtml draws in black as the connector before a
    * sequence. An i of 0 or less gives an empty string, which is how a negative padding width in
    * getGraphicalHeaderNTable draws nothing.
    */
   public String getStartLine(int i)
   {
     String str = "";
     for (int j = 0; j<i ; j++){
       str = str+"_";
     }
  return str;
   }

   /**
    * Eight underscores, the same count as LINE_LENGTH.
    */
   public String getStartLine()
   {
     return "________";
   }

  /**
   * Draws the sense primer and then the antisense primer, each ending at start position plus
   * length. The order matters because each drawSeq call advances the shared column total. A null
   * primer pair yields an empty string and leaves the column total unchanged.
   */
  private String getPrimerGSeqHTML(){
    int startPos = 0;
    String seqHTMLStr ="";
    if (itsPrimerPair != null){
      int endPos =itsPrimerPair.getSensePrimer().getstartPos() + itsPrimerPair.getSensePrimer().getLength();
      seqHTMLStr = seqHTMLStr +
      drawSeq(itsPrimerPair.getSensePrimer().getBases(),itsPrimerPair.getSensePrimer().getstartPos(),
               endPos, itsSenseColor);

      endPos =itsPrimerPair.getAntiSensePrimer().getstartPos() + itsPrimerPair.getAntiSensePrimer().getLength();
      seqHTMLStr = seqHTMLStr +
      drawSeq(itsPrimerPair.getAntiSensePrimer().getBases(),itsPrimerPair.getAntiSensePrimer().getstartPos(),
               endPos, itsAntiSenseColor);
    }
  return seqHTMLStr;
  }
  /**
   * Draws the single TaqMan, then the wild one, then the mutant one, all in the sense color. After
   * initialize, only the single field or only the pair is set.
   */
  private String getTaqManGHTML(){
    int startPos = 0;
    String seqHTMLStr ="";
    if (itsTaqman != null){
      int endPos =itsTaqman.getstartPos() + itsTaqman.getLength();
      seqHTMLStr = seqHTMLStr +
      drawSeq(itsTaqman.getBases(),itsTaqman.getstartPos(),endPos, itsSenseColor);
    }
   if (itsWildTaqman != null){
     int endPos =itsWildTaqman.getstartPos() + itsWildTaqman.getLength();
     seqHTMLStr = seqHTMLStr +
     drawSeq(itsWildTaqman.getBases(),itsWildTaqman.getstartPos(),endPos, itsSenseColor);
   }
   if (itsMutantTaqman != null){
     int endPos =itsMutantTaqman.getstartPos() + itsMutantTaqman.getLength();
     seqHTMLStr = seqHTMLStr +
     drawSeq(itsMutantTaqman.getBases(),itsMutantTaqman.getstartPos(),endPos, itsSenseColor);
   }
  return seqHTMLStr;
  }
  /**
   * The single beacon is drawn from getBases, while the wild and mutant beacons are drawn from
   * getBeaconSeq. The end label still uses start plus getLength, and the column advance uses the
   * drawn string's length.
   */
  private String getBeaconGHTML(){
    int startPos = 0;
    String seqHTMLStr ="";
    if (itsBeacon != null){
      int endPos =itsBeacon.getstartPos() + itsBeacon.getLength();
      seqHTMLStr = seqHTMLStr +
      drawSeq(itsBeacon.getBases(),itsBeacon.getstartPos(),endPos, itsSenseColor);
    }
   if (itsWildBeacon != null){
     int endPos =itsWildBeacon.getstartPos() + itsWildBeacon.getLength();
     seqHTMLStr = seqHTMLStr +
     drawSeq(itsWildBeacon.getBeaconSeq(),itsWildBeacon.getstartPos(),endPos, itsSenseColor);
   }
   if (itsMutantBeacon != null){
     int endPos =itsMutantBeacon.getstartPos() + itsMutantBeacon.getLength();
     seqHTMLStr = seqHTMLStr +
     drawSeq(itsMutantBeacon.getBeaconSeq(),itsMutantBeacon.getstartPos(),endPos, itsSenseColor);
   }
  return seqHTMLStr;
  }
  /**
   * Contributes nothing to the view, so other modes show the primers only.
   */
  private String getAlphaGHTML(){
   return "";
  }

  /**
   * The headerStr argument is not used; the value is rebuilt and returned. The whole graphic is
   * placed in a single table cell, preceded by the left margin.
   */
  private String getGraphicalHeaderNTable(String headerStr, String gHTMLStr)
  {
    // Padding for the last line so that it matches the width of the line before the latest wrap.
    // Example: a wrap at total 120 followed by a final total of 150 gives 150 % 124 = 26 and a gap
    // of 120 - 26 = 94, which draws 90 underscores after the margin is subtracted. Without any
    // wrap, itsFirstLineLength is 0 and the gap is negative, so no padding is drawn.
    itsRightGap = itsFirstLineLength - (itsPrvLength % MAX_CHARS_PERLINE);
    String cellStr = getMargine(LEFT_MARGIN)+gHTMLStr+getLineBasesPosHtml(0,itsRightGap-LEFT_MARGIN,0,0,"","blue");
        headerStr = "<br>" + initializeTable(2,1,0,30)+
        "<TR>"+createCell("Amplicon Detail View ","#C0C0C0",true,50,1,0)+"</TR>"+
        closeTable() +  initializeTable(2,1,0,100)+
        "<TR>"+createCell(cellStr,"#E5E5E5",true,100,1,1)+"</TR>"+
                closeTable();
    return headerStr;
  }

  /**
   * Primers are drawn before the mode's probes, so the probes continue from the column where the
   * primers ended.
   */
  private String getGraphicalViewHTMLStr()
  {
   String gSeqHTMLStr = getPrimerGSeqHTML();
   switch (itsMode) {
     case 0:
     gSeqHTMLStr = gSeqHTMLStr + getBeaconGHTML();
     break;
     case 1:
     gSeqHTMLStr = gSeqHTMLStr + getTaqManGHTML();
     break;
     default:
     gSeqHTMLStr = gSeqHTMLStr + getAlphaGHTML();
     break;
   }
   return  getGraphicalHeaderNTable("Amplicon Details", gSeqHTMLStr);
  }

  /**
   * Lays out one sequence as connector, start label, bases and end label, and wraps to a new
   * paragraph line when the sequence does not fit. Its width is LINE_LENGTH plus the digit counts
   * of start and end plus the base count. Example: total 4, start 12, end 31, 19 bases gives 4 + 8
   * + 2 + 2 + 19 = 35, which fits in 124 columns, so the sequence is drawn inline and the total
   * becomes 35.
   */
  public String drawSeq(String baseStr,int start,int end, String bColer)
  {
     String lineSeqHTMLStr = "";
     int l = 0;
     int t = 0;
     if (itsPrvLength < MAX_CHARS_PERLINE){
       int temp = itsPrvLength;
     }
     // Column already used on the current line; remWidth on the next line is the width still free
     // on it.
     int temp =itsPrvLength % MAX_CHARS_PERLINE;
     int remWidth = MAX_CHARS_PERLINE - (itsPrvLength % MAX_CHARS_PERLINE);
     int sToGap =0;
     String str = "";
         // the sequence does not fit into the rest of the current line, so it is wrapped onto a new one
         if ((temp+getNoOfDigits(start)+getNoOfDigits(end)+baseStr.length()+LINE_LENGTH) > MAX_CHARS_PERLINE )
         {
           // Records the total before the wrap for the padding computed later in
           // getGraphicalHeaderNTable.
           itsFirstLineLength = itsPrvLength;
           // When the free width is no more than the connector length, the connector is split.
           // remWidth underscores end the current line, and the remaining LINE_LENGTH - remWidth
           // underscores start the new line after the margin, followed by the labelled bases.
           if (remWidth <= LINE_LENGTH)
           {
              lineSeqHTMLStr = getLineBasesPosHtml(0,remWidth,0,0,"",bColer)+"</p>";
              lineSeqHTMLStr = lineSeqHTMLStr +"<p>" +getLineBasesPosHtml(LEFT_MARGIN,LINE_LENGTH-remWidth,start, end,baseStr,bColer);
           }
           else
           {
              // When the free width covers the connector but not the start label as well, the
              // current line is filled with LINE_LENGTH + digits(start) underscores. The whole
              // labelled sequence then moves to the new line with no connector.
              if (remWidth <= (LINE_LENGTH+getNoOfDigits(start)) && (remWidth > LINE_LENGTH))
              {
                lineSeqHTMLStr = getLineBasesPosHtml(0,LINE_LENGTH+getNoOfDigits(start),0,0,"",bColer)+"</p>";
                lineSeqHTMLStr = lineSeqHTMLStr +"<p>" +getLineBasesPosHtml(LEFT_MARGIN,0,start, end,baseStr,bColer);
              }
              else
              {
                // Otherwise the bases are split so that the connector, start label and head fill
                // the current line. Example: total 100, start 150, end 170, 20 bases gives
                // remWidth 24; 24 - (8 + 3) = 13 bases stay on this line and 7 move to the next
                // one with the end label.
                int svStart = start;
                str = baseStr.substring(0,(remWidth-(LINE_LENGTH+getNoOfDigits(svStart))));
                String restStr = baseStr.substring((remWidth-(LINE_LENGTH+getNoOfDigits(svStart))),baseStr.length());
                // End 0 and start 0 suppress the labels in getLineBasesPosHtml, so the start label
                // appears only on the head and the end label only on the tail.
                lineSeqHTMLStr = getLineBasesPosHtml(0,LINE_LENGTH,svStart,0,str,bColer);
                lineSeqHTMLStr = lineSeqHTMLStr +"<p>" +
                getLineBasesPosHtml(LEFT_MARGIN,0,0, end,restStr,bColer);
              }
           }
         } else{
              lineSeqHTMLStr = getLineBasesPosHtml(0,LINE_LENGTH,start,end,baseStr,bColer);
              l = 0;
          }
        // The total advances by the sequence's full width in every branch, so the next call
        // measures from the end of this sequence.
        itsPrvLength = itsPrvLength + (baseStr.length()+LINE_LENGTH+getNoOfDigits(start)+getNoOfDigits(end));
        itsRightGap = remWidth;
        return lineSeqHTMLStr;
  }

/**
 * Courier New is monospaced, so each character is one column, which is what the column counting in
 * drawSeq relies on. The connector and labels are drawn in black and the bases in bColer.
 * Positions are shown as subscripts, and a position of 0 or less gets no label.
 */
private String getLineBasesPosHtml(int leftMargin,int remWidth, int start, int end,String baseStr, String bColer){
String spaceStrStart = "";
String spaceStrEnd = "";

if (start > 0) spaceStrStart = "<sub>"+start+"</sub>";
if (end > 0)spaceStrEnd = "<sub>"+end+"</sub>";
return getMargine(leftMargin)+"<font color="+"'#000000'"+" size="+"'1'"+" face="+"'Courier New'"+">"+getStartLine(remWidth)+spaceStrStart+"</font>"+"<font color="+bColer+" size="+"'1'"+" face="+"'Courier New'"+">"+baseStr+"</font>"+"<font color="+"'#000000'"+" size="+"'1'"+" face="+"'Courier New'"+">"+spaceStrEnd+"</font>";
}

  /**
   * Title table plus a four-row table of condition name and value. The values are fixed literals
   * in this method.
   */
  private String getRConditionsStr()
  {
    String rcondStr = "<br>" + initializeTable(2,1,0,30)+
    "<TR>"+createCell("Reaction Conditions","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable() +  initializeTable(2,1,0,50)+
    "<TR>"+createCell("Nucleic Acid Concentration","#E5E5E5",true,100,1,1)+
    createCell("0.25","#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Monovalent Ion Concentration","#E5E5E5",true,100,1,1)+
    createCell("50.0","#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Free Mg++ Ion Concentration","#E5E5E5",true,100,1,1)+
    createCell("3.0","#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Total Na[+] Equivalent ","#E5E5E5",true,100,1,1)+
    createCell("0.269","#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+ closeTable();
   return rcondStr;
  }
   /**
    * Values come from the default itsBeaconParams. The stem row shows the three stem sequences
    * side by side. A further titled block is nested inside an extra row before the outer table
    * closes.
    */
   private String getBeaconSearchParamStr(){
    String beaconSearchParam = "";
    String probeLengthFrom = String.valueOf(itsBeaconParams.getMaxLength());
    String probeLengthTo = String.valueOf(itsBeaconParams.getMinLength());
    String probeTaOpt = String.valueOf(itsBeaconParams.getIdealProbeTm());
    String probeMinTmVar = String.valueOf(itsBeaconParams.getProbeTmTolerance());
    String beaconTaOpt = String.valueOf(itsBeaconParams.getIdealBeaconTm());
    String beaconTaTolerance = String.valueOf(itsBeaconParams.getBeaconTmTolerance());
    String stemNBeaconStr5 = itsBeaconParams.getStemSeq5();
    String stemNBeaconStr6 = itsBeaconParams.getStemSeq6();
    String stemNBeaconStr7 = itsBeaconParams.getStemSeq7();


  beaconSearchParam =  initializeTable(2,1,0,30)+
    "<TR>"+createCell("Beacon Search Parameter","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable() +  initializeTable(2,1,0,50)+
    "<TR>"+createCell("Probe Length From","#E5E5E5",true,100,1,1)+
    createCell(probeLengthFrom,"#FFFFFF",false,100,1,1) +
    createCell("To","#FFFFFF",true,100,1,1)+
    createCell(probeLengthTo,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Probe Tm TaOpt +","#E5E5E5",true,100,1,1)+
    createCell(probeMinTmVar,"#FFFFFF",false,100,1,1) +
    createCell("+/-","#FFFFFF",true,100,1,1)+
    createCell(probeMinTmVar,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Beacon Tm TaOpt + ","#E5E5E5",true,100,1,1)+
    createCell(beaconTaOpt,"#FFFFFF",false,100,1,1) +
    createCell("To","#FFFFFF",true,100,1,1)+
    createCell(beaconTaTolerance,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Beacon Stem Sequence","#E5E5E5",true,100,1,1)+
    createCell(stemNBeaconStr5,"#FFFFFF",false,100,1,1) +
    createCell(stemNBeaconStr6,"#FFFFFF",true,100,1,1)+
    createCell(stemNBeaconStr7,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+ initializeTable(2,1,0,50)+
    "<TR>"+createCell("Email address ","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable() +  initializeTable(2,1,0,50)+
    "<TR>"+createCell("user@mail.example","#FFFFFF",false,50,1,0)+
    "</TR>"+
    closeTable() + "</TR>"+ closeTable();
    return beaconSearchParam;
  }
   /**
    * Values come from itsPrimerParameters, a default instance created in the constructor, not from
    * stored search settings. The table has four rows of label, value, separator and value.
    */
   private String getPrimerSearchParamStr()
  {
    String ratingStr = "";
    String name = String.valueOf(itsPrimerParameters.getIdealTa());
    String targetTm = String.valueOf(itsPrimerParameters.getIdealTa());
    String Ta = String.valueOf(itsPrimerParameters.getTaTolrence());
    String lengthRangeFrom =  String.valueOf(itsPrimerParameters.getMinLength());
    String lengthRangeTo = String.valueOf(itsPrimerParameters.getMaxLength());
    String ampliconLengthFrom = String.valueOf(itsPrimerParameters.getMinProductLen());
    String ampliconLengthTo = String.valueOf(itsPrimerParameters.getMaxProductLen());

  ratingStr = "<br><br>" + initializeTable(2,1,0,30) +
    "<TR>"+createCell("Primer Search Parameter","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable() +  initializeTable(2,1,0,50)+
    "<TR>"+createCell("Target Tm","#E5E5E5",true,100,1,1)+
    createCell(targetTm+7,"#FFFFFF",false,100,1,1) +
    createCell("+/-","#FFFFFF",true,100,1,1) +
    createCell(Ta,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Target Ta","#E5E5E5",true,100,1,1)+
     createCell(targetTm,"#FFFFFF",false,100,1,1) +
     createCell("+/-","#FFFFFF",true,100,1,1) +
     createCell(Ta,"#FFFFFF",false,100,1,1) + "</TR>"+
     "<TR>"+createCell("Length Range from","#E5E5E5",true,100,1,1)+
     createCell(lengthRangeFrom,"#FFFFFF",false,100,1,1) +
     createCell("+/-","#FFFFFF",true,100,1,1) +
     createCell(lengthRangeTo,"#FFFFFF",false,100,1,1) + "</TR>"+
     "<TR>"+createCell("Amplicon Length","#E5E5E5",true,100,1,1)+
     createCell(ampliconLengthFrom,"#FFFFFF",false,100,1,1) +
     createCell("To","#FFFFFF",true,100,1,1) +
     createCell(ampliconLengthTo,"#FFFFFF",false,100,1,1) + "</TR>"+ closeTable();
    return ratingStr;
  }

  /**
   * Fixed literal values. isAlternatProbe decides whether the block after the distance row is one
   * Alternate Probes row or two allele tail rows, and the common tail row always comes last.
   */
  private String getAlphaProbeParamStr()
  {
    String alphaProbeParamStr = "";
    String donorProbeTmFrom = "22";
    String donorProbeTmTo = "55";
    String donorProbeTmMinVar = "35";
    String donorProbeTmMaxVar = "55";
    String acceptorProbeTmMinVar = "35";
    String acceptorProbeTmMaxVar = "55";
    String probeDistanceFrom = "1";
    String probeDistanceTo = "394";
    String alternateProbe = "22";
    String alternateProbeTo = "92";
    String allel1TailStr = "1";
    String allel1Repeat =  "1";
    String allel2TailStr = "1";
    String allel2Repeat =  "1";
    String commanTailStr = "1";
    String commanRepeat =  "1";
    String AlternateProbeRow = "";
    if (isAlternatProbe)
     AlternateProbeRow =  "<TR>"+createCell("Alternate Probes","#E5E5E5",true,100,1,1)+
     createCell(alternateProbe,"#FFFFFF",false,100,3,1)+ "</TR>";
    else
    {
     AlternateProbeRow = "<TR>"+ createCell("Allel 1 Tail ","#E5E5E5",true,100,1,1)+
                 createCell(allel1TailStr,"#FFFFFF",false,100,1,1)+
                 createCell("Repeat","#FFFFFF",true,100,1,1)+
                 createCell(allel1Repeat,"#FFFFFF",false,100,1,1)+"</TR>"+
                "<TR>"+ createCell("Allel 2 Tail ","#E5E5E5",true,100,1,1)+
                 createCell(allel2TailStr,"#FFFFFF",false,100,1,1)+
                 createCell("Repeat","#FFFFFF",true,100,1,1)+
                 createCell(allel2Repeat,"#FFFFFF",false,100,1,1)+"</TR>";
    }
  alphaProbeParamStr = "<br><br>" + initializeTable(2,1,0,30)+
    "<TR>"+createCell("Alpha Probe Search Parameters","#C0C0C0",true,50,1,0)+"</TR>"+
                closeTable() +  initializeTable(2,1,0,50)+
    "<TR>"+createCell("Length Range","#E5E5E5",true,100,1,1)+
    createCell(donorProbeTmFrom,"#FFFFFF",false,100,1,1) +
    createCell("To","#FFFFFF",true,100,1,1)+
    createCell(donorProbeTmTo,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Donor Probe Tm","#E5E5E5",true,100,1,1)+
    createCell(donorProbeTmMinVar,"#FFFFFF",false,100,1,1) +
    createCell("+/-","#FFFFFF",true,100,1,1) +
    createCell(donorProbeTmMaxVar,"#FFFFFF",false,100,1,1) + "</TR>"+
    "<TR>"+createCell("Acceptor Probe Tm","#E5E5E5",true,100,1,1)+
     createCell(acceptorProbeTmMinVar,"#FFFFFF",false,100,1,1) +
     createCell("+/-","#FFFFFF",true,100,1,1) +
     createCell(acceptorProbeTmMaxVar,"#FFFFFF",false,100,1,1) + "</TR>"+
     "<TR>"+createCell("Distance Between Probes","#E5E5E5",true,100,1,1)+
     createCell(probeDistanceFrom,"#FFFFFF",false,100,1,1) +
     createCell("To","#FFFFFF",true,100,1,1) +
     createCell(probeDistanceTo,"#FFFFFF",false,100,1,1) + "</TR>"+
     AlternateProbeRow+
    "<TR>"+ createCell("Comman Tail ","#E5E5E5",true,100,1,1)+
     createCell(commanTailStr,"#FFFFFF",false,100,1,1)+
     createCell("Repeat","#FFFFFF",true,100,1,1)+
     createCell(commanRepeat,"#FFFFFF",false,100,1,1)+"</TR>"+
                closeTable();
    return alphaProbeParamStr;
  }
  /**
   * itsPrimerPair must be non-null here, because both primers are dereferenced without a check. An
   * outer one-cell table holds nested tables: the sense bases with a nine-column property table,
   * the antisense bases with the same table, then a five-column product table.
   */
  private String getPrimerPropStr()
  {
     String primerProp = "<br>" + initializeTable(2,1,0,30)+
     "<TR>"+createCell("Primer Properties ","#C0C0C0",true,50,1,0)+"</TR>"+closeTable()+
     initializeTable(2,2,0,80)+
     "<td>"+
     initializeTable(2,1,0,40)+
     "<TR>" +createCell("Sense Primer","#E5E5E5",true,100,1,1)+
     createCell(itsPrimerPair.getSensePrimer().getBases(),"#FFFFFF",false,100,1,1) + "</TR>" +
     closeTable() +
     initializeTable(2,2,0,100);
     // Nine headers, matching the nine cells of each primer row, so every header gets a value.
     // &nbsp keeps multi-word headers on one line.
     String headStr[] = {"Rating ","Position","Length","Tm","GC%","Hairpin&nbspdG","SelfDimer&nbspdG","Run&nbspLength","GC&nbspClamp"};

     String sPrimerArray[] = new String[9];
     sPrimerArray[0] = "1 ";
     sPrimerArray[1] = "3";
     sPrimerArray[2] = "3";
     sPrimerArray[3] = "33";
     sPrimerArray[4] = "40";
     sPrimerArray[5] = "33";
     sPrimerArray[6] = "12";
     sPrimerArray[7] = "12";
     sPrimerArray[8] = "234";

     String aSenseArray[] = new String[9];
     aSenseArray[0] = "1 ";
     aSenseArray[1] = "3";
     aSenseArray[2] = "3";
     aSenseArray[3] = "33";
     aSenseArray[4] = "40";
     aSenseArray[5] = "33";
     aSenseArray[6] = "12";
     aSenseArray[7] = "12";
     aSenseArray[8] = "234";
     primerProp = primerProp+addRow(headStr,"#E5E5E5",true,50,2) +
     addRow(sPrimerArray,"#FFFFFF",false,100,2) +
     closeTable() + "<br>"+
     initializeTable(2,1,0,40)+
     "<TR>" +createCell("Anti&nbspSense&nbspPrimer","#E5E5E5",true,100,1,1)+
     createCell(itsPrimerPair.getAntiSensePrimer().getBases(),"#FFFFFF",false,100,1,1)+ "</TR>" +
     closeTable() +
     initializeTable(2,2,0,100)+
     addRow(headStr,"#E5E5E5",true,50,2) +
     addRow(aSenseArray,"#FFFFFF",false,100,2) +
     closeTable()+"<br>" +
      initializeTable(2,1,0,20)+
      "<TR>" +createCell("Product","#E5E5E5",true,100,1,1)+ "</TR>" +
      closeTable() +
     initializeTable(2,2,0,50);
     // Five product headers, matching the five cells of ampliconHB.
     String headStr1[] = {"Rating ","Length","Tm","Ta opt","Cross&nbspDimer&nbspdG"};
     String ampliconHB[] = new String[5];
     ampliconHB[0] = "22 ";
     ampliconHB[1] = "33";
     ampliconHB[2] = "44";
     ampliconHB[3] = "Ta&nbspopt";
     ampliconHB[4] = "Cross Dimer dG";
     primerProp = primerProp +
     addRow(headStr1,"#E5E5E5",true,50,2) +
     addRow(ampliconHB,"#FFFFFF",false,100,2) +
     closeTable()+"<p></p>"+
     "</td>"+closeTable()+ "<p></p>";
     return primerProp;
  }

    /**
     * isSense and isSNP are local constants set to true and false, so the output is the sense
     * beacon table followed by the structure block. The wild/mutant tables are built only when
     * isSNP is true.
     */
    private String getBeaconPropStr()
    {
     String primerProp = "<br>" + initializeTable(2,1,0,30)+
     "<TR>"+createCell("Beacon Properties ","#C0C0C0",true,50,1,0)+"</TR>"+closeTable()+
     initializeTable(2,2,0,80)+
     "<td>";
     String headStr1[] = {"Rating ","Position","Length","Probe&nbspTm","Beacon&nbspTm","Alternat&bspHairpin&nbspdG","CrossDimer&nbspdG"};
     String beacon[] = new String[6];
     beacon[0] = "1 ";
     beacon[1] = "3";
     beacon[2] = "3";
     beacon[3] = "33";
     beacon[4] = "40";
     beacon[5] = "33";

     String wildBeacon[] = new String[6];
     wildBeacon[0] = "1 ";
     wildBeacon[1] = "3";
     wildBeacon[2] = "3";
     wildBeacon[3] = "33";
     wildBeacon[4] = "40";
     wildBeacon[5] = "33";

     String mutantBeacon[] = new String[6];
     mutantBeacon[0] = "1 ";
     mutantBeacon[1] = "3";
     mutantBeacon[2] = "3";
     mutantBeacon[3] = "33";
     mutantBeacon[4] = "40";
     mutantBeacon[5] = "33";

    String ST = "";
    String beaconStr = "";
    String beaconAlternat = "";
    boolean isSense = true;
    if (isSense)
     {
      beaconStr = "ATGGCGT";
      beaconAlternat = "Sense Beacon";
    }
    else
    {
      beaconStr = "TGCGTGGT";
      beaconAlternat = "AntiSense Beacon";
    }

   boolean isSNP = false;
   if (isSNP)
    {
      String wildBeaconStr = "";
      wildBeaconStr = initializeTable(2,1,0,40)+
      "<TR>" +createCell("Wild Beacon","#E5E5E5",true,100,1,1)+
      createCell("ATTGCGTGG","#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(wildBeacon,"#FFFFFF",false,100,2) +
      closeTable() + "<br>" +  initializeTable(2,1,0,40)+
      "<TR>" +createCell("Mutant Beacon","#E5E5E5",true,100,1,1)+
      createCell("ATTGCGTGG","#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(mutantBeacon,"#FFFFFF",false,100,2) +
      closeTable();
      ST = wildBeaconStr;
    }
   else
    {
      beaconStr = initializeTable(2,1,0,40)+
      "<TR>" +createCell(beaconAlternat,"#E5E5E5",true,100,1,1)+
      createCell(beaconStr,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(beacon,"#FFFFFF",true,100,2) +
      closeTable();
      ST = beaconStr;
    }

   // A fixed structure drawing kept in Courier New, with <br> tags and runs of spaces, placed in a
   // white cell under a Structure title.
   String structureStr = "<p align='left'><font size='2'                                face='Courier New'>| CTGCCTGCCC<br>                                "+
   "CGCGATC \\<br>                                GCGCTAG T<br>                                "+
   "^ CCTCGACTCT<br>                                30 20</font></p>";

   primerProp = primerProp + ST+ "<br>"+
   initializeTable(2,1,0,30)+
   "<TR>" +createCell("Structure","#E5E5E5",true,50,1,0)+
   "</TR>" + closeTable() + initializeTable(2,1,0,80)+
    "<TR>"+createCell(structureStr,"white",true,50,1,0)+
    "</TR>"+closeTable() + "</td>" +closeTable();
    return primerProp;
    }

  /**
   * isSNP is fixed to true here, so the output is the wild and mutant TaqMan tables, each with
   * eight headers matching eight cells. The single-probe branch would use the antisense label and
   * literal.
   */
  private String getTaqmanPropStr()
    {
     String primerProp = "<br>" + initializeTable(2,1,0,30)+
     "<TR>"+createCell("Taqman Properties ","#C0C0C0",true,50,1,0)+"</TR>"+closeTable()+
     initializeTable(2,2,0,80)+
     "<td>";
     String headStr1[] = {"Rating ","Position","Length","Tm","GC%","Hairpin&nbspdG","SelfDimer&nbspdG","Run&nbspLength"};
     String sense[] = new String[8];
     sense[0] = "1 ";
     sense[1] = "3";
     sense[2] = "3";
     sense[3] = "33";
     sense[4] = "40";
     sense[5] = "33";
     sense[6] = "4";
     sense[7] = "9";

     String wildTaqman[] = new String[8];
     wildTaqman[0] = "1 ";
     wildTaqman[1] = "3";
     wildTaqman[2] = "3";
     wildTaqman[3] = "33";
     wildTaqman[4] = "40";
     wildTaqman[5] = "33";
     wildTaqman[6] = "4";
     wildTaqman[7] = "9";

     String mutantTaqman[] = new String[8];
     mutantTaqman[0] = "1 ";
     mutantTaqman[1] = "3";
     mutantTaqman[2] = "3";
     mutantTaqman[3] = "33";
     mutantTaqman[4] = "40";
     mutantTaqman[5] = "33";
     mutantTaqman[6] = "4";
     mutantTaqman[7] = "9";

    String ST = "";
    String taqmanStr = "";
    String taqmanAlternat = "";
    boolean isSense = false;
    if (isSense)
     {
      taqmanStr = "ATGGCGT";
      taqmanAlternat = "Sense Beacon";
    }
    else
    {
      taqmanStr = "TGCGTGGT";
      taqmanAlternat = "AntiSense Beacon";
    }

   boolean isSNP = true;
   if (isSNP)
    {
      String wildTaqmanStr = "";
      wildTaqmanStr = initializeTable(2,1,0,40)+
      "<TR>" +createCell("Wild Taqman","#E5E5E5",true,100,1,1)+
      createCell("ATTGCGTGG","#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,100)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(wildTaqman,"#FFFFFF",false,100,2) +
      closeTable() + "<br>" +  initializeTable(2,1,0,40)+
      "<TR>" +createCell("Mutant Taqman","#E5E5E5",true,100,1,1)+
      createCell("ATTGCGTGG","#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,100)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(mutantTaqman,"#FFFFFF",false,100,2) +
      closeTable();
      ST = wildTaqmanStr;
    }
   else
    {
      taqmanStr = initializeTable(2,1,0,40)+
      "<TR>" +createCell(taqmanAlternat,"#E5E5E5",true,100,1,1)+
      createCell(taqmanStr,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,100)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(sense,"#FFFFFF",false,100,2) +
      closeTable();
      ST = taqmanStr;
    }
    primerProp = primerProp + ST+ "</td>" + closeTable();
    return primerProp;
    }
/**
 * isDonorNA is fixed to false, so the output holds the donor one and donor two tables, each with
 * tail and repeat count rows. The acceptor table is appended in every case. All sequences and
 * counts are literals.
 */
private String getAlphaPropStr()
    {
     String primerProp = "<br>" + initializeTable(2,1,0,30)+
     "<TR>"+createCell("Alpha Probe Properties ","#C0C0C0",true,50,1,0)+"</TR>"+closeTable()+
     initializeTable(2,2,0,80)+
     "<td>";
     String headStr1[] = {"Rating ","Position","Length","Tm","GC%","Hairpin&nbspdG","SelfDimer&nbspdG","Run&nbspLength"};

     String acceptor[] = new String[8];
     acceptor[0] = "1 ";
     acceptor[1] = "3";
     acceptor[2] = "3";
     acceptor[3] = "33";
     acceptor[4] = "40";
     acceptor[5] = "33";
     acceptor[6] = "4";
     acceptor[7] = "9";

     String donorOne[] = new String[8];
     donorOne[0] = "1 ";
     donorOne[1] = "3";
     donorOne[2] = "3";
     donorOne[3] = "33";
     donorOne[4] = "40";
     donorOne[5] = "33";
     donorOne[6] = "4";
     donorOne[7] = "9";

     String donorTwo[] = new String[8];
     donorTwo[0] = "1 ";
     donorTwo[1] = "3";
     donorTwo[2] = "3";
     donorTwo[3] = "33";
     donorTwo[4] = "40";
     donorTwo[5] = "33";
     donorTwo[6] = "4";
     donorTwo[7] = "9";

     String naDonor[] = new String[8];
     naDonor[0] = "1 ";
     naDonor[1] = "3";
     naDonor[2] = "3";
     naDonor[3] = "33";
     naDonor[4] = "40";
     naDonor[5] = "33";
     naDonor[6] = "4";
     naDonor[7] = "9";
    String donorOneTail =  "TAGACTAGC";
    String donorTwoTail =  "TACGTCGA";
    String naDonorTail =  "ATGCGTCG";
    String acceptorTail =  "ATGGCCG";
    String donorOneStr = "TAGACTAGC";
    String donorTwoStr = "TACGTCGA";
    String naDonorStr = "ATGCGTCG";
    String acceptorStr = "ATGGCCG";
    String donorOneRepeatCount =  "4";
    String donorTwoRepeatCount =  "7";
    String naDonorRepeatCount =  "9";
    String acceptorRepeatCount =  "8";
    boolean isDonorNA = false;
    String donorProbe = "";
    String donorProbeAlternat = "";

    String ST = "";

   if (isDonorNA){
       donorProbe = initializeTable(2,1,0,40)+
       "<TR>" +createCell("Na Donor","#E5E5E5",true,100,1,1)+
       createCell(naDonorStr,"#FFFFFF",false,100,1,1) + "</TR>" +
       closeTable() +
       initializeTable(2,1,0,50)+
       "<TR>" +createCell("Tail ","#E5E5E5",true,100,1,1)+
       createCell(naDonorTail,"#FFFFFF",false,100,1,1) +
       createCell("Repeat&nbspCount","#E5E5E5",true,100,1,1)+
       createCell(naDonorRepeatCount,"#FFFFFF",false,100,1,1) +
       "</TR>" +
       closeTable() +
       initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(naDonor,"#FFFFFF",false,100,2) +
      closeTable();
      ST = donorProbe;
    }
   else
    {
      donorProbe = initializeTable(2,1,0,40)+
      "<TR>" +createCell("Donor one","#E5E5E5",true,100,1,1)+
      createCell(donorOneStr,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,1,0,60)+
      "<TR>" +createCell("Tail ","#E5E5E5",true,100,1,1)+
      createCell(donorOneTail,"#FFFFFF",false,100,1,1) +
      createCell("Repeat&nbspCount","#E5E5E5",true,100,1,1)+
      createCell(donorOneRepeatCount,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(donorOne,"#FFFFFF",false,100,2) +
      closeTable();
      donorProbeAlternat = initializeTable(2,1,0,40)+
      "<TR>" +createCell("Donor Two","#E5E5E5",true,100,1,1)+
      createCell(donorTwoStr,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,1,0,60)+
      "<TR>" +createCell("Tail ","#E5E5E5",true,100,1,1)+
      createCell(donorTwoTail,"#FFFFFF",false,100,1,1) +
      createCell("Repeat&nbspCount","#E5E5E5",true,100,1,1)+
      createCell(donorTwoRepeatCount,"#FFFFFF",false,100,1,1) + "</TR>" +
      closeTable() +
      initializeTable(2,2,0,80)+
      addRow(headStr1,"#E5E5E5",true,50,2) +
      addRow(donorTwo,"#FFFFFF",false,100,2) +
      closeTable();
      ST = donorProbe+donorProbeAlternat;
    }

    String aProbe = initializeTable(2,1,0,40)+
    "<TR>" +createCell("Acceptor ","#E5E5E5",true,100,1,1)+
    createCell(acceptorStr,"#FFFFFF",false,100,1,1) + "</TR>" +
    closeTable() +
    initializeTable(2,1,0,40)+
    "<TR>" +createCell("Tail ","#E5E5E5",true,100,1,1)+
    createCell(acceptorTail,"#FFFFFF",false,100,1,1) +
    createCell("Repeat&nbspCount","#E5E5E5",true,100,1,1)+
    createCell(acceptorRepeatCount,"#FFFFFF",false,100,1,1) + "</TR>" +
    closeTable() +
    initializeTable(2,2,0,80)+
    addRow(headStr1,"#E5E5E5",true,50,2) +
    addRow(acceptor,"#FFFFFF",false,100,2) +
    closeTable();

    primerProp = primerProp + ST+ aProbe +"</td>"+closeTable();
    return primerProp;
    }


 /**
  * Width in characters of a position label, used by drawSeq to measure sequences. 7 gives 1, 42
  * gives 2, 150 gives 3 and 1200 gives 4. The default of 2 also covers 0, negative values and
  * anything above 99999, so those are measured as two columns.
  */
 private int getNoOfDigits(int positionNo){
  int i = 2;
  if (positionNo > 0 && positionNo <= 9 )
    i = 1;
  else if (positionNo > 99 && positionNo <= 999 )
    i = 3;
  else if (positionNo > 999 && positionNo <= 9999 )
    i = 4;
  else if (positionNo > 9999 && positionNo <= 99999 )
    i = 5;
 return i;
}

}
