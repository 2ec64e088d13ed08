/*
 * Lays out a printable, multi-page report of oligo groups and, during the same pass, builds an
 * HTML copy of that report in a string buffer. The report-type constructor wraps the app report in
 * a ReportRowBuilder and takes its group rows. buildPages then measures text with the frame's
 * Graphics and the shared static PageFormat, and places header and footer labels, an optional
 * oligo position map and one table per group. Each time the running y passes the usable height it
 * closes a PrintPage into pageData. The pages go to the preview dialog, the printer and
 * updatePageNumbers, and saveReport writes either the HTML buffer or the shared report root as
 * XML. Layout state such as cellBounds, cursor, rowHeight and the span indices carries over from
 * one helper call to the next, so the calls within a group must run in their existing order.
 */
package com.braderen.oligoproject.print.preview;

import com.braderen.app.report.ReportRoot;
import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.HtmlFileFilter;
import com.braderen.common.general.utility.ReportFileFilter;
import com.braderen.common.print.data.LabelData;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.common.print.data.TextStyle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.OligoGroup;
import com.braderen.oligoproject.print.data.PrintData;
import com.braderen.oligoproject.print.data.PrintPage;
import com.braderen.oligoproject.print.gui.AlignedTextBox;
import com.braderen.oligoproject.print.gui.AnnotatedLabel;
import com.braderen.oligoproject.print.gui.BorderBox;
import com.braderen.oligoproject.print.gui.ColorBar;
import com.braderen.oligoproject.print.gui.PFPrintableComponent;
import com.braderen.oligoproject.print.gui.PrintPreviewDlg;
import com.braderen.oligoproject.print.gui.RoundedLabel;
import com.braderen.oligoproject.print.gui.SequenceRow;
import com.braderen.oligoproject.print.gui.ShadowedLabel;
import com.braderen.oligoproject.print.gui.TextLabel;
import com.braderen.oligoproject.print.report.ReportRowBuilder;
import com.braderen.oligoproject.print.report.ReportSource;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

public class ReportPrintManager {

  /**
   * Read once when the class loads. Only the AWT FileDialog save branch of chooseFile appends it
   * to a chosen name that lacks it.
   */
  private static String reportExtension = FileBundle.getValue("REPORT_RESULT_EXTENSION");
  /**
   * Column grid of the current group's first row. Oligo k's name cell sits at slot 2k and its
   * value cell at 2k+1, shifted down by one oligo in F2 groups. fitCellToText walks this list by x
   * to lay continuation rows under the same columns. The list is never cleared, so each group
   * overwrites only the slots it reaches.
   */
  List cellBounds = new ArrayList();
  /**
   * OligoGroup rows taken from the report source. buildPages divides 70 by its size, so an empty
   * list ends in an ArithmeticException before any group is laid out.
   */
  List reportGroups = new ArrayList();
  protected PrintData pageData;
  /**
   * Components of the page being filled. It is replaced by a fresh list, reseeded with the
   * repeated header items, every time a page is cut.
   */
  public List pageItems = new ArrayList();
  /**
   * Used here only for font metrics while measuring text. It is refreshed from
   * topFrame.getGraphics() by the report constructor, setTopFrame, preparePages and loadReport.
   */
  public Graphics graphics = null;
  /**
   * Height of the row being laid out. measureNoteRow rewrites it once per group, and
   * layoutTextRect passes it through to every cell rectangle. It is static, so it is shared by
   * every manager instance.
   */
  static int rowHeight = 0;
  final int cellGap = 5;
  final int rowGap = 10;
  final int innerPadding = 6;
  final int columnGap = 10;
  final int textGap = 10;
  final int sectionGap = 5;
  final int headerGap = 10;
  final int footerGap = 15;
  final int labelGap = 5;
  final int titleGap = 20;
  final int zeroOffset = 0;
  final int blockGap = 5;
  final int indentWidth = 12;
  public final int projectNameInset = 15;
  public final int pageNoInset = 70;
  public final int sideMargin = 5;
  public final int bottomMargin = 10;
  static final int modeNone = 0;
  static final int modeOpen = 1;
  static final int modeSave = 2;
  /**
   * Cleared at the start of each group and not read anywhere else in this class.
   */
  public boolean newPageNeeded = false;
  final int spanOne = 1;
  final int spanTwo = 2;
  /**
   * typeNames, sequenceValues, startPositions and endPositions are parallel lists with one entry
   * per oligo on the position map. They are filled in map order and handed to appendTypeRow.
   */
  private List typeNames = new ArrayList();
  private List sequenceValues = new ArrayList();
  private List startPositions = new ArrayList();
  private List endPositions = new ArrayList();
  /**
   * Only ever appended to. Each buildPages call on the same instance adds another full HTML body
   * to whatever is already here.
   */
  private StringBuffer htmlBuffer = new StringBuffer();
  /**
   * Set when a map row has to wrap onto a second line. appendTypeRow then writes the fourth oligo
   * on rows of its own. It is static, so it is reset at the start of each build.
   */
  private static boolean truncated = false;
  int currentPass = 0;
  boolean hasNotes = false;
  /**
   * Right edge of the text laid out most recently. layoutTextRect replaces it on every call, and
   * the group loop resets its x to 5 whenever a row restarts.
   */
  Point cursor;
  /**
   * Rebuilt for each group as x 5, width pageWidth - 10 and height pageHeight. First-row cells are
   * placed only when this rectangle fully contains them.
   */
  Rectangle contentArea = null;
  int contentHeight = 0;
  int contentWidth = 0;
  /**
   * Shared by all instances. The report constructor creates it once, in landscape, and loadReport
   * and updatePageFormat replace or reorient it later.
   */
  static PageFormat pageFormat = null;
  Graphics spareGraphics;
  /**
   * Y where the body starts on every page. buildPages sets it to 10 plus the page-number text
   * height, then adds the title tab height on top.
   */
  int contentTop = 10;
  final int leftGap = 5;
  final int rightGap = 5;
  /**
   * prevIndex, startIndex, spanCount and endIndex convert fitCellToText's column indices into HTML
   * COLSPAN values for continuation rows. startFlag makes fitCellToText write startIndex and
   * endIndex on alternate calls.
   */
  int prevIndex = 0;
  int startIndex = 0;
  int spanCount = 0;
  int endIndex = 0;
  private boolean startFlag = false;
  int cellPadding = 5;
  int rightInset = 6;
  int pageNoRightInset = 7;
  static ReportSource reportSource;
  static ReportPrintManager instance;
  protected String filePath;
  /**
   * Weights for progress updates. buildPages scales its increments by index 1, and loadReport sets
   * the pair to 0 and 1. The array is static, so that change also holds for later builds.
   */
  public static float[] progressSplit = {0.6f, 0.4f};
  static PrintPreviewDlg previewDialog;
  ReportRootType.AppReportType appReport;
  /**
   * One LabelData per page-number label, in page order. updatePageNumbers appends "n of total" to
   * each one after the build.
   */
  List pageNoComponents = new ArrayList();
  int pageCount = 0;
  protected TopFrame topFrame;
  boolean ready;
  /**
   * Holds one list of COLSPAN values per HTML row. It parallels the row lists gathered in
   * groupItems, and appendTable reads both lists by the same index.
   */
  List cellSpans = new ArrayList();
  List rowSpans = new ArrayList();
  int pendingSpan = 0;
  PrintWriter writer;
  FileOutputStream outputStream;

  public ReportPrintManager() {
  }

  /**
   * Only stores the source, the frame and an empty path. pageData, graphics and the page format
   * are left as they are, so a caller must set them before building pages.
   */
  public ReportPrintManager(ReportSource erc, TopFrame topFrame) {

    reportSource = erc;
    filePath = "";
    this.topFrame = topFrame;

  }

  public ReportPrintManager(ReportRootType.AppReportType appReportType, TopFrame topFrame) {

    // Because pageFormat is static, the landscape default is created only by the first instance.
    // Later instances reuse whatever format is current.
    if (pageFormat == null) {
      pageFormat = new PageFormat();
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    }
    this.appReport = appReportType;
    this.topFrame = topFrame;
    // Component.getGraphics returns null when the frame is not displayable, and every text
    // measurement in buildPages goes through this object.
    this.graphics = topFrame.getGraphics();
    pageData = new PrintData();
    loadReportData();

  }

  public void loadReportData() {

    // Replaces the shared static source, so other instances that still hold the old one see the
    // new rows. The empty list created on the next line is discarded at once by getAllRows.
    reportSource = new ReportRowBuilder(appReport);
    reportGroups = new ArrayList();
    reportGroups = reportSource.getAllRows();

  }

  private Rectangle findCellAtX(int xOffset) {
    // Returns the first cell whose x equals xOffset exactly, or null when none matches or the list
    // is empty. For cell x values 5, 60 and 140, a lookup of 60 returns the second cell and a
    // lookup of 61 returns null.
    Rectangle result = null;
    boolean noResult = false;
    for (int i = 0; i < cellBounds.size(); i++) {
      result = (Rectangle) cellBounds.get(i);
      if (xOffset == result.x) {
        break;
      }
      if (i == cellBounds.size() - 1) {
        noResult = true;
      }
    }
    if (noResult) {
      result = null;
    }

    return result;
  }

  // Widens the cell starting at x over the following cells until the text fits,
  // and records the start/end column index of the widened cell alternately.
  private Rectangle fitCellToText(int x, String text, int yOffset) {

    // Works on a copy of the matched cell, so the entries in cellBounds keep their size. The text
    // width gets 10 pixels of padding. Cells are then added one by one until the text fits. For
    // cells 50, 40 and 60 wide and text 70 wide: 80 exceeds 50, 50 + 40 = 90 fits, and the result
    // ends at index 1. When it runs out of cells, it returns null without toggling startFlag.
    boolean done = false;
    Graphics2D g2d = (Graphics2D) this.graphics;
    Rectangle cellRect = findCellAtX(x);
    if (cellRect == null) {
      return cellRect;
    }
    Rectangle result = new Rectangle(cellRect);
    Rectangle textRect = g2d.getFontMetrics().getStringBounds(text, g2d).getBounds();
    textRect.setSize(textRect.width + 10, textRect.height);

    // Rectangle.equals compares bounds, so this finds the first grid entry with the same bounds as
    // the matched cell.
    int currentIndex = cellBounds.indexOf(result);
    while (!done) {
      if (textRect.width > result.width) {
        currentIndex++;
        if (currentIndex < cellBounds.size()) {

          Rectangle resultAtIndex = (Rectangle) cellBounds.get(currentIndex);
          result.setSize(result.width + resultAtIndex.width, result.height);
        } else {
          return null;
        }

      } else {
        done = true;
      }
    }
    // The result is moved to the row being laid out and given the current row height, whatever the
    // grid cell's own y was.
    result.y = yOffset;
    result.height = getRowHeight();
    // Odd calls record where a name cell ends and even calls record where a value cell ends.
    // buildPages turns these two indices into the spans of that pair.
    if (!startFlag) {
      startIndex = currentIndex;
      startFlag = true;
    } else {
      endIndex = currentIndex;
      startFlag = false;
    }
    return result;
  }

  public boolean buildPages(SearchProgressModel pinfo) {
    // Static, so the flag is cleared here to keep a wrap from an earlier build from changing this
    // build's HTML.
    truncated = false;
    List actionList = new ArrayList();


    // initialize cell span box and row span vector
    cellSpans = new ArrayList();
    // Reset at the start of each build so that HTML spans from an earlier build cannot pair with
    // this build's rows.
    rowSpans = new ArrayList();

    //build header for html file
    this.beginHtml();

    //initialise styles
    Font currentFont = null, plainFont = null;
    Font titleFont = new Font("dialog", Font.BOLD, 12);
    Font plainSmallFont = new Font("dialog", Font.PLAIN, 12);
    Font boldSmallFont = new Font("dialog", Font.BOLD, 10);
    Font tinyFont = new Font("dialog", Font.PLAIN, 8);
    Font grouptFont = new Font("dialog", Font.BOLD, 12);
    currentFont = titleFont;
    plainFont = plainSmallFont;
    Color labelColor = Color.lightGray;
    Color labelForeground = Color.black;
    Color titleColor = Color.black;
    Color titleForeground = Color.white;
    Color rulerForeground = Color.black;
    Color tagColor = new Color(202, 202, 255);
    Color tagForeground = Color.black;
    Color typeForeground = Color.blue;
    Color typeColor = new Color(202, 202, 255);
    Color footerColor = Color.black;
    Color cellColor = Color.black;
    Color commentsColor = Color.black;

    // updatePageFormat passes null. A local model gives the interrupt checks and progress updates
    // a target anyway.
    if (pinfo == null) {
      pinfo = new SearchProgressModel(0, 100);
    }

    PrintReportHeader headerInfo = reportSource.getHeaderInfo();
    PrintReportFooter footerInfo = reportSource.getFooterInfo();
    int pageHeight = 0;
    int pageWidth = 0;
    // Each interrupt check returns false and leaves pageData holding only the pages closed so far.
    if (pinfo.isIntrupted()) {
      return false;
    }
    this.pageItems = new ArrayList();

    Graphics2D g2d = (Graphics2D) graphics;
    String producedForText = "Produced for : " + headerInfo.getProducedFor();
    // Opens the HTML document's first table with the "Produced for" line. The date cell is left
    // out because it is null here.
    appendTitleRow(producedForText, null);
    LabelData producedForData = new LabelData(plainFont, cellColor, cellColor, producedForText);
    TextLabel producedForLabel = new TextLabel(producedForData, new Point(0, 10));

    String pageNoText = "Page No. ";
    LabelData pageNoData = new LabelData(plainFont, cellColor, cellColor, pageNoText);
    // Registers the first page's number label. Its text stays "Page No. " until updatePageNumbers
    // appends the number and total.
    if (!this.pageNoComponents.contains(pageNoData)) {
      this.pageNoComponents.add(pageNoData);
    }
    int currentPage = pageCount + 1;
    // The width is measured on the full "Page No. N of  " text, so the right-aligned label leaves
    // room for the suffix that is appended later.
    String pageNoTotalText = pageNoText + currentPage + " of  ";
    Rectangle2D rpageNoText = graphics.getFontMetrics(pageNoData.getFont()).getStringBounds(pageNoTotalText, graphics);
    TextLabel pageNoLabel = new TextLabel(pageNoData, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText.getWidth() - pageNoRightInset, 10));
    // Body content starts directly below the page-number line.
    contentTop = 10 + (int) rpageNoText.getHeight();
    String titleText = " " + headerInfo.getTitle() + " ";
    String tabDateText = titleText;

    LabelData titleData = new LabelData(titleFont, cellColor, typeColor, titleText);
    Rectangle2D rTitleText = graphics.getFontMetrics(titleData.getFont()).getStringBounds(titleText, graphics);
    if (pinfo.isIntrupted()) {
      return false;
    }
    // Title tab: the title text's width, with 10 pixels added to its height.
    Rectangle tabRect = new Rectangle(0, contentTop, (int) rTitleText.getWidth(), (int) rTitleText.getHeight() + 10);
    RoundedLabel titleLabel = new RoundedLabel(titleData, tabRect);

    String projectNameText = "Project Name: " + headerInfo.getProjectName() + " ";
    LabelData projectNameData = new LabelData(boldSmallFont, labelForeground, labelForeground, projectNameText);
    Rectangle2D rProjectName = graphics.getFontMetrics(projectNameData.getFont()).getStringBounds(projectNameText, graphics);
    // Right-aligned 6 pixels from the edge, vertically centred against the top of the title tab.
    TextLabel projectNameLabel = new TextLabel(projectNameData, new Point((int) pageFormat.getImageableWidth() - (int) rProjectName.getWidth() - rightInset, contentTop + (int) rProjectName.getHeight() / 2));

    String accessionText = "Accession No/Name : " + headerInfo.getAccession();
    LabelData accessionData = new LabelData(boldSmallFont, labelForeground, labelForeground, accessionText);
    // The accession width is measured on a fixed sample text, not on accessionText.
    Rectangle2D rAccession = graphics.getFontMetrics(accessionData.getFont()).getStringBounds("Accession No/Name : L22214 ", graphics);
    TextLabel accessionLabel = null;
    Rectangle rowRect = null;
    appendHeaderCells(tabDateText, projectNameText, accessionText);
    // The two right-column lines share one left edge, taken from the wider of the project line and
    // the measured accession width.
    if ((int) rProjectName.getWidth() > (int) rAccession.getWidth()) {

      accessionLabel = new TextLabel(accessionData, new Point((int) pageFormat.getImageableWidth() - (int) rProjectName.getWidth() - rightInset, contentTop + (int) rProjectName.getHeight() + 5));

    } else {

      accessionLabel = new TextLabel(accessionData, new Point((int) pageFormat.getImageableWidth() - (int) rAccession.getWidth() - rightInset, contentTop + (int) rProjectName.getHeight() + 5));

    }
    // Body content starts below the title tab. The usable height keeps 20 pixels above the bottom
    // for the footer line.
    this.contentTop += tabRect.height;
    pageWidth = (int) pageFormat.getImageableWidth();
    pageHeight = (int) pageFormat.getImageableHeight() - 20;

    this.contentHeight = pageHeight - this.contentTop;
    this.contentWidth = pageWidth;

    if (pinfo.isIntrupted()) {
      return false;
    }
    // The coloured background spans the whole content area. It goes first into every page's item
    // list, including the pages started later.
    rowRect = new Rectangle(0, this.contentTop, contentWidth - cellPadding, contentHeight);
    TextStyle headerStyle = new TextStyle(plainFont, titleForeground, tagColor);
    ColorBar headerBar = new ColorBar(headerStyle, rowRect);
    pageItems.add(headerBar);
    String footerText = footerInfo.getText() + "  ";
    LabelData footerData = new LabelData(plainFont, footerColor, footerColor, footerText);
    // Footer text and date share a baseline 5 pixels above the bottom of the imageable area.
    TextLabel footerLabel = new TextLabel(footerData, new Point(0, (int) pageFormat.getImageableHeight() - 5));
    String dateText;

    Date date = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // Calendar.MONTH counts from 0, so 1 is added. The result reads month/day/year, for example
    // 3/7/2024 for the seventh of March.
    dateText = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR);
    LabelData dateData = new LabelData(plainFont, footerColor, footerColor, dateText);

    Rectangle2D rdateText = graphics.getFontMetrics(dateData.getFont()).getStringBounds(dateText, graphics);
    TextLabel dateLabel = new TextLabel(dateData, new Point(contentWidth - (int) rdateText.getWidth() - 4, (int) pageFormat.getImageableHeight() - 5));

    pageItems.add(producedForLabel);
    pageItems.add(pageNoLabel);
    pageItems.add(titleLabel);
    pageItems.add(projectNameLabel);
    pageItems.add(accessionLabel);
    pageItems.add(footerLabel);
    pageItems.add(dateLabel);
    RoundedLabel itemLabel = null;
    TextLabel commentsLabel = null;
    // Left edge and width of the map border. Its height is set later, once the last map row is
    // known.
    Rectangle itemRect = new Rectangle(4, this.contentTop + 5, pageWidth - 5 - 5, 0);
    String itemName = null, itemDesc = null, itemMatchValue = null;
    // The first map row starts 15 pixels below the body top.
    Point ptItem = new Point(5, this.contentTop + 15);
    Point rlinePoint = new Point();
    TextStyle groupStyle = null;
    TextStyle typeStyle = new TextStyle(new Font("dialog", Font.PLAIN, 8), Color.black, Color.black);
    int sequenceLength = reportSource.getSequenceLengthAsInt();

    topFrame.getApp().getAppMode();
    int mapGap = 0;
    // The oligo position map is left out in app mode 8
    if (topFrame.getApp().getAppMode() != 8) {
      String[] seqsList = {"ATGCAGTACTGATGCAATGCAGTACTGATGCAATGCAGTACTGATGCAATGCAGTACTGATGCA", "ATGCAGTACTGATGCAACTGATGCA", "ATGCAGTACTGATGCAATGCAGTACTGATGCAACTGATGCA", "ATGCAGTACTGATGCAACTGATGCAATGCAGTACTGATGCAACTGATGCA"};
      int[] starts = {202, 224, 262, 295};
      int[] ends = {218, 249, 288, 320};
      boolean startTab = false, endTab = true, showSequence = false;
      Point distLabelStart = null;
      int maxLength = pageWidth - 5 - rightInset;
      List p = reportSource.oligoRows();
      Iterator iter = p.iterator();
      // Sized from a second oligoRows call, which must return as many rows as the list being
      // iterated.
      OligoPosition[] oligoPositions = new OligoPosition[reportSource.oligoRows().size()];
      if (pinfo.isIntrupted()) {
        return false;
      }
      int count = 0;
      typeNames = new ArrayList();
      sequenceValues = new ArrayList();
      startPositions = new ArrayList();
      endPositions = new ArrayList();
      while (iter.hasNext()) {
        OligoPosition position = (OligoPosition) iter.next();

        typeNames.add(position.getName());
        sequenceValues.add(position.getSequence());
        startPositions.add(new Integer(position.getStart()));
        endPositions.add(new Integer(position.getEnd()));
        // Names outside the listed types keep the colour set for the previous oligo.
        if (position.getName().equals("ANTISENSETYPE")) {
          typeForeground = Color.red;
        } else if (position.getName().equals("SENSETYPE")) {
          typeForeground = Color.blue;
        } else if (position.getName().equals("SENSE_PROBETYPE") || position.getName().equals("ANTISENSE_PROBETYPE")) {
          typeForeground = Color.green;
        }
        oligoPositions[count] = new OligoPosition(tinyFont, typeForeground, typeForeground, position);
        count++;
      }
      Color nrForeground = Color.black;
      Color seqForeground = Color.blue;
      // Integer division: 4 positions give 3 per step, which scales to 1 with the 0.4 weight, and
      // more than 15 positions give 0. An empty position list throws ArithmeticException here.
      int pinc = 15 / oligoPositions.length;
      for (int j = 0; j < oligoPositions.length; j++) {
        if (pinfo.isIntrupted()) {
          return false;
        }
        pinfo.updateCurrentValue(new Float(pinc * progressSplit[1]).intValue());
        // When the first oligo does not start at position 0, a "1" marker is placed at the start
        // of the map and every row gets a leading tab.
        if (j == 0 && oligoPositions[j].getStart() != 0) {
          String opString = "1";
          LabelData opData = new LabelData(tinyFont, nrForeground, nrForeground, opString);
          TextLabel opLabel = new TextLabel(opData, ptItem);
          pageItems.add(opLabel);
          startTab = true;
        }
        // After a wrap, the point is at x 5. It is moved past the previous oligo's width again, so
        // the new row begins after the restated truncated row.
        if (j > 0 && ptItem.x == 5) {
          ptItem = advancePoint(oligoPositions[j - 1].getSequence(), oligoPositions[j - 1].getFont(), startTab, endTab, g2d, ptItem);
        }
        // advancePoint returns x 5 when the oligo does not fit on the current line, and that value
        // is how the wrap is detected.
        Point newRightPoint = advancePoint(oligoPositions[j].getSequence(), oligoPositions[j].getFont(), startTab, endTab, g2d, ptItem);
        if (newRightPoint.x == 5) {
          truncated = true;
          // On a wrap, the previous oligo's row, which was the last item added, is replaced by a
          // truncated version at its recorded start point.
          pageItems.remove(pageItems.size() - 1);

          boolean trunc = true;
          if (oligoPositions[j - 1].getStart() == 0) {
            startTab = false;
          }
          SequenceRow sequenceRowT = new SequenceRow(oligoPositions[j - 1], distLabelStart, startTab, endTab, trunc, maxLength);
          pageItems.add(sequenceRowT);
          startTab = true;

          showSequence = false;
          ptItem = newRightPoint;

        }
        // The oligo that ends at the sequence length loses its end tab. Later oligos keep that
        // setting.
        if (oligoPositions[j].getEnd() == sequenceLength) {
          endTab = false;
        }

        // Keeps this row's position so it can be rebuilt truncated if the next oligo wraps.
        distLabelStart = new Point(ptItem);
        SequenceRow sequenceRow = new SequenceRow(oligoPositions[j], ptItem, startTab, endTab, showSequence, maxLength);
        pageItems.add(sequenceRow);
        startTab = true;
        ptItem = newRightPoint;
      }

      this.appendTypeRow(sequenceValues, typeNames, startPositions, endPositions);
      // When the last oligo stops short of the sequence end, its row is rebuilt truncated. A
      // sequence-length marker is then placed at the right, offset by one and a half times the
      // marker's width from maxLength.
      if (oligoPositions[oligoPositions.length - 1].getEnd() != sequenceLength) {
        pageItems.remove(pageItems.size() - 1);
        SequenceRow sequenceRowT = new SequenceRow(oligoPositions[oligoPositions.length - 1], distLabelStart, startTab, endTab, true, maxLength);

        pageItems.add(sequenceRowT);


        int baseCount = 0;
        Rectangle2D rmarkerText = g2d.getFontMetrics(oligoPositions[oligoPositions.length - 1].getFont()).getStringBounds(String.valueOf(sequenceLength), g2d);
        LabelData opData = new LabelData(tinyFont, nrForeground, nrForeground, String.valueOf(sequenceLength));
        TextLabel opLabel = new TextLabel(opData, new Point(maxLength - (int) rmarkerText.getWidth() * 3 / 2, distLabelStart.y));
        pageItems.add(opLabel);
      }
      Rectangle2D rTabTwoText = graphics.getFontMetrics(oligoPositions[oligoPositions.length - 1].getFont()).getStringBounds(oligoPositions[oligoPositions.length - 1].getSequence(), graphics);
      // The map border runs from itemRect's top down to the last row plus one and a half text
      // heights.
      Rectangle rootRect = new Rectangle(itemRect.x, itemRect.y, itemRect.width - cellPadding, ptItem.y + (int) (rTabTwoText.getHeight() * 3.0 / 2.0) - itemRect.y);
      BorderBox rootBox = new BorderBox(rootRect);
      pageItems.add(rootBox);
      // Leaves 20 pixels between the map and the first group. In app mode 8 the gap stays 0 and
      // groups start at ptItem.
      mapGap = 20;
    }

    int currentY = ptItem.y + mapGap;
    TextStyle oligogStyle = new TextStyle(grouptFont, rulerForeground, tagColor);
    TextStyle groupLabelStyle = new TextStyle(boldSmallFont, titleColor, labelColor);
    TextStyle groupFillerStyle = new TextStyle(boldSmallFont, cellColor, Color.white);
    int currentOffset = 70;
    // Spreads 70 progress units across the groups. With integer division, 7 groups give 10 each,
    // which scales to 4 with the 0.4 weight.
    int itemGap = currentOffset / reportGroups.size();
    for (int i = 0; i < reportGroups.size(); i++) {
      newPageNeeded = false;
      List groupItems = new ArrayList();
      cellSpans = new ArrayList();
      pinfo.updateCurrentValue(new Float(itemGap * progressSplit[1]).intValue());
      itemRect = null;
      OligoGroup group = (OligoGroup) reportGroups.get(i);
      String fpgName = group.getName();
      String[] oligoNames = group.getOligoNames();
      String[] iValues = group.getInterValues();
      String[] dgtags = group.getDGValues();
      String[] endValues = group.getEndValues();
      String rowType = group.getType();
      g2d.setFont(groupLabelStyle.getFont());
      // Must run before the page check below, because it sets the rowHeight used there and the
      // hasNotes flag used for every cell of this group.
      measureNoteRow(fpgName, g2d, dgtags);
      this.appendGroupHeader(fpgName);

      // Starts a new page when even the group title row would pass the usable height. The shared
      // header items are re-added, and a new page-number label is created and registered.
      if ((currentY + rowHeight) > pageHeight && !pinfo.isIntrupted()) {
        PrintPage page = new PrintPage(pageItems, ++pageCount);
        pageData.addPage(page);
        pageItems = new ArrayList();
        pageItems.add(headerBar);
        String pageNoText1 = "Page No. ";
        LabelData pageNoData1 = new LabelData(plainFont, titleColor, titleColor, pageNoText1);
        if (!this.pageNoComponents.contains(pageNoData1)) {
          this.pageNoComponents.add(pageNoData1);
        }
        currentPage = pageCount + 1;
        String pageNoTotalText1 = pageNoText1 + currentPage + " of  ";
        Rectangle2D rpageNoText1 = graphics.getFontMetrics(pageNoData1.getFont()).getStringBounds(pageNoTotalText1, graphics);
        TextLabel pageNoLabel1 = new TextLabel(pageNoData1, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText1.getWidth() - pageNoRightInset, 10));
        pageItems.add(producedForLabel);
        pageItems.add(pageNoLabel1);
        pageItems.add(titleLabel);
        pageItems.add(projectNameLabel);
        pageItems.add(accessionLabel);
        pageItems.add(footerLabel);
        pageItems.add(dateLabel);
        currentY = this.contentTop;
      }

      cursor = new Point();
      this.contentArea = new Rectangle(leftGap, 0, pageWidth - 10, pageHeight);
      // layoutTextRect also sets g2d's font to the group title font, so the height measured two
      // lines below uses that font. The tab ends up as the text width plus 45, and the text height
      // plus 6.
      Rectangle groupTitleRect = layoutTextRect(fpgName, oligogStyle.getFont(), g2d, leftGap, currentY);
      groupTitleRect.setSize((int) groupTitleRect.getWidth() + 25, (int) groupTitleRect.getHeight());
      groupTitleRect.height = (int) g2d.getFontMetrics().getStringBounds(fpgName, g2d).getHeight() + 6;
      groupTitleRect.width = groupTitleRect.width + 10;
      ShadowedLabel itemTitle = new ShadowedLabel(fpgName, groupTitleRect, oligogStyle);
      pageItems.add(itemTitle);
      // Oligo rows start 5 pixels below the group title.
      int rowY = currentY + groupTitleRect.height;
      rowY += 5;
      cursor.x = 5;
      cursor.y = rowY;
      setCurrentPass(1);
      boolean rowComplete = false;
      int index = 0;
      Rectangle firstLabelRect = null;
      // An F2 group puts its first oligo on a row of its own, with the value cell stretched to 5
      // pixels from the right edge. The loop below then starts from the second oligo.
      if (rowType.equals("F2")) {
        //Start of forward group type 2
        itemName = oligoNames[index];
        itemDesc = iValues[index];
        itemMatchValue = endValues[index];
        itemRect = layoutTextRect(itemName, groupLabelStyle.getFont(), g2d, cursor.x, cursor.y);
        AlignedTextBox tabFTwo = new AlignedTextBox(itemName, itemRect, groupLabelStyle);
        pageItems.add(tabFTwo);
        firstLabelRect = new Rectangle(itemRect);

        Rectangle temRect = layoutTextRect(itemDesc, groupFillerStyle.getFont(), g2d, cursor.x, cursor.y);
        // Extends the value cell from its own right edge to pageWidth - 5. At x 60 and width 80 on
        // a 700-pixel page, the width becomes 635.
        temRect.setSize(temRect.width + (pageWidth - (temRect.x + temRect.width) - 5), temRect.height);
        AnnotatedLabel cellFTwoFront = new AnnotatedLabel(itemDesc, itemMatchValue, temRect, groupFillerStyle);
        pageItems.add(cellFTwoFront);
        index++;
        cursor = new Point(5, cursor.y + getRowHeight());
        //End of Forward Type Two
      }
      int firstCellIndex = index;
      List groupCells = new ArrayList();
      rowSpans = new ArrayList();

      // First row of a group: name and value pairs run left to right until a value cell overflows
      // the width, the oligos run out, or the page bottom forces a cut.
      while (!rowComplete && index < oligoNames.length) {
        int lastIndex = index;

        itemName = oligoNames[index];

        // layoutTextRect leaves cursor at this name cell's right edge, so the value cell measured
        // below starts where the name ends.
        itemRect = layoutTextRect(itemName, groupLabelStyle.getFont(), g2d, cursor.x, cursor.y);

        // Only F2 groups set firstLabelRect. Their second name cell is widened to the first one's
        // width so the two name columns line up.
        if (index == 1 && firstLabelRect != null && itemRect.width < firstLabelRect.width) {
          itemRect.width = firstLabelRect.width;
          cursor.x = itemRect.x + itemRect.width;
        }
        StringBuffer htmlCellTwo = new StringBuffer();
        itemDesc = iValues[index];
        itemMatchValue = iValues[index];
        // With an end value present, the label shows the longer of the two strings, tagged Inter
        // or 3'End, and the HTML cell lists both. For an inter value "-10.4" and an end value
        // "-3.1", the label reads "-10.4(Inter)". When the lengths are equal, the end value is
        // shown.
        if (!endValues[index].equals("na")) {
          if (iValues[index].length() > endValues[index].length()) {
            itemMatchValue = iValues[index] + "(Inter)";
            htmlCellTwo.append(iValues[index]);
            htmlCellTwo.append("<BR>");
            htmlCellTwo.append(endValues[index] + "(3'End)");

          } else {
            itemMatchValue = endValues[index] + " (3'End)";
            htmlCellTwo.append(iValues[index]);
            htmlCellTwo.append("<BR>");
            htmlCellTwo.append(itemMatchValue);

          }
        } else {
          htmlCellTwo.append(iValues[index]);

        }

        Rectangle cellRect = layoutTextRect(itemMatchValue, groupFillerStyle.getFont(), g2d, cursor.x, cursor.y);

        // The cell is placed only when it lies fully inside the per-group content area, both
        // horizontally and vertically.
        if (this.contentArea.contains(cellRect)) {
          StringBuffer htmlCellOne = new StringBuffer();
          if (hasNotes) {

            AlignedTextBox tabF = new AlignedTextBox(itemName, dgtags[index], itemRect, groupLabelStyle);

            pageItems.add(tabF);
            htmlCellOne.append(itemName);
            // Writes back into the group's own array, so the HTML and any later reads of this
            // entry see "dG".
            if (dgtags[index].indexOf("\u0394G") != -1) {
              dgtags[index] = "dG";
            }
            if (dgtags[index] != "na") {
              htmlCellOne.append("<BR>");
              htmlCellOne.append(dgtags[index]);

            }

          } else {
            AlignedTextBox tabF = new AlignedTextBox(itemName, itemRect, groupLabelStyle);
            pageItems.add(tabF);
            htmlCellOne.append(itemName);

          }

          AnnotatedLabel cellFront = new AnnotatedLabel(itemDesc, endValues[index], cellRect, groupFillerStyle);
          pageItems.add(cellFront);
          groupCells.add(htmlCellOne.toString());
          groupCells.add(htmlCellTwo.toString());
          // Cells of the first row define the grid, so each one spans a single column.
          rowSpans.add(new Integer(spanOne));
          rowSpans.add(new Integer(spanOne));

          // F2 groups shift the grid by one oligo, so the first pair in the grid belongs to the
          // second oligo.
          if (rowType.equals("F2")) {
            lastIndex = index - 1;
          }
          // Replaces the pair stored in these two slots by an earlier group, or appends a new pair
          // if the grid is shorter.
          if (cellBounds.size() > lastIndex * 2) {
            cellBounds.remove(lastIndex * 2);
            cellBounds.remove(lastIndex * 2);
          }

          cellBounds.add(lastIndex * 2, itemRect);
          cellBounds.add(((lastIndex * 2) + 1), cellRect);
          rowY = cursor.y;
        } else {

          // A value cell past the right edge ends the row. The previous value cell in the grid is
          // stretched to pageWidth - cellPadding - 5. Then index is stepped back so that this
          // oligo starts the continuation rows, and rowY moves down one row. At x 500, width 100
          // and pageWidth 700, the width becomes 190.
          if (contentArea.width < cellRect.x + cellRect.width) {
            if (rowType.equals("F2")) {
              lastIndex = index - 1;
            }
            // Stretch the last cell of the row to the right edge
            Rectangle replaceRect = (Rectangle) cellBounds.remove((2 * lastIndex) - 1);
            replaceRect.setSize(replaceRect.width + (pageWidth - cellPadding - (replaceRect.x + replaceRect.width) - 5), replaceRect.height);
            cellBounds.add(((2 * lastIndex) - 1), replaceRect);

            rowComplete = true;
            index--;
            rowY += rowHeight;
          } else {
            // A cell below the page bottom closes the page. index is stepped back, so the same
            // oligo is laid out again at the top of the new page.
            if (contentArea.height < cellRect.y + cellRect.height) {

              index--;


              PrintPage page = new PrintPage(pageItems, ++pageCount);
              pageData.addPage(page);
              pageItems = new ArrayList();
              pageItems.add(headerBar);
              String pageNoText1 = "Page No. ";
              LabelData pageNoData1 = new LabelData(plainFont, titleColor, titleColor, pageNoText1);
              if (!this.pageNoComponents.contains(pageNoData1)) {
                this.pageNoComponents.add(pageNoData1);
              }
              currentPage = pageCount + 1;
              String pageNoTotalText1 = pageNoText1 + currentPage + " of  ";
              Rectangle2D rpageNoText1 = graphics.getFontMetrics(pageNoData1.getFont()).getStringBounds(pageNoTotalText1, graphics);
              TextLabel pageNoLabel1 = new TextLabel(pageNoData1, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText1.getWidth() - pageNoRightInset, 10));
              pageItems.add(producedForLabel);
              pageItems.add(pageNoLabel1);
              pageItems.add(titleLabel);
              pageItems.add(projectNameLabel);
              pageItems.add(accessionLabel);
              pageItems.add(footerLabel);
              pageItems.add(dateLabel);

              cursor.x = 5;
              cursor.y = this.contentTop;
            }
          }

        }

        index++;
      }
      // The first row's HTML cells and spans go in at matching indices.
      groupItems.add(groupCells);
      cellSpans.add(rowSpans);

      // Oligos left over after the first row are packed into continuation rows. Each cell snaps to
      // the first-row grid through fitCellToText.
      if (index < oligoNames.length) {
        // Remaining oligos are laid out under the column grid of the first row
        int xOffset = 5;
        // Continuation rows keep the height in effect when the first row ended, even though
        // layoutTextRect may still change rowHeight.
        int rowHeightTmp = this.rowHeight;

        List cellList = new ArrayList();
        rowSpans = new ArrayList();
        while (index < oligoNames.length) {
          // fit the name cell at the x offset
          Rectangle result = fitCellToText(xOffset, oligoNames[index], rowY);
          // A null result means either that no grid column starts at xOffset or that the name
          // needs more columns than remain. The oligo then moves to a new row.
          if (result != null) {
            int cellOffset = result.x + result.width;
            itemName = oligoNames[index];
            itemDesc = iValues[index];
            itemMatchValue = iValues[index];
            StringBuffer htmlcellTwoHack = new StringBuffer();
            if (!endValues[index].equals("na")) {
              if (iValues[index].length() > endValues[index].length()) {
                itemMatchValue = iValues[index] + "(Inter)";
                htmlcellTwoHack.append(iValues[index]);
                htmlcellTwoHack.append("<BR>");
                htmlcellTwoHack.append(endValues[index] + "(3'End)");

              } else {
                itemMatchValue = endValues[index] + " (3'End)";
                htmlcellTwoHack.append(iValues[index]);
                htmlcellTwoHack.append("<BR>");
                htmlcellTwoHack.append(itemMatchValue);

              }
            } else {
              htmlcellTwoHack.append(iValues[index]);

            }
            // The value cell starts at the grid column right after the name cell's last column.
            Rectangle tempRect = fitCellToText(cellOffset, itemMatchValue, rowY);
            if (tempRect != null) {
              if (pageHeight > tempRect.y + tempRect.height) {
                StringBuffer htmlCellFour = new StringBuffer();
                AnnotatedLabel itemContinuous = null;
                if (hasNotes) {
                  AlignedTextBox tabF = new AlignedTextBox(itemName, dgtags[index], result, groupLabelStyle);
                  pageItems.add(tabF);
                  htmlCellFour.append(itemName);
                  if (dgtags[index].indexOf("\u0394G") != -1) {
                    dgtags[index] = "dG";
                  }
                  if (dgtags[index] != "na") {
                    htmlCellFour.append("<BR>");
                    htmlCellFour.append(dgtags[index]);

                  }

                } else {
                  AlignedTextBox tabF = new AlignedTextBox(itemName, result, groupLabelStyle);
                  pageItems.add(tabF);
                  htmlCellFour.append(itemName);

                }
                itemContinuous = new AnnotatedLabel(itemDesc, endValues[index], tempRect, groupFillerStyle);
                pageItems.add(itemContinuous);
                cellList.add(htmlCellFour.toString());
                cellList.add(htmlcellTwoHack.toString());
                // Traced for a first pair with prevIndex 0 and spanCount 0: the name ends in
                // column 0, giving a span of 0 - 0 - 0 + 1 = 1, and the value ends in column 2,
                // giving a span of 2 - 0 = 2. The updates below then set prevIndex to 1 and
                // spanCount to 2, so a next name ending in column 3 spans 3 - 1 - 2 + 1 = 1.
                rowSpans.add(new Integer(startIndex - prevIndex - spanCount + 1));
                rowSpans.add(new Integer(endIndex - startIndex));

                pendingSpan = 0;
                xOffset = tempRect.x + tempRect.width;
              } else {
                // The pair would pass the bottom, so a page is cut. The oligo is retried at x 5 on
                // the new page's body top.
                xOffset = 5;
                rowY = this.contentTop;
                index--;

                PrintPage page = new PrintPage(pageItems, ++pageCount);
                pageData.addPage(page);
                pageItems = new ArrayList();
                pageItems.add(headerBar);
                String pageNoText1 = "Page No. ";
                LabelData pageNoData1 = new LabelData(plainFont, titleColor, titleColor, pageNoText1);
                if (!this.pageNoComponents.contains(pageNoData1)) {
                  this.pageNoComponents.add(pageNoData1);
                }
                currentPage = pageCount + 1;
                String pageNoTotalText1 = pageNoText1 + currentPage + " of  ";
                Rectangle2D rpageNoText1 = graphics.getFontMetrics(pageNoData1.getFont()).getStringBounds(pageNoTotalText1, graphics);
                TextLabel pageNoLabel1 = new TextLabel(pageNoData1, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText1.getWidth() - pageNoRightInset, 10));

                pageItems.add(producedForLabel);
                pageItems.add(pageNoLabel1);
                pageItems.add(titleLabel);
                pageItems.add(projectNameLabel);
                pageItems.add(accessionLabel);
                pageItems.add(footerLabel);
                pageItems.add(dateLabel);

              }

            } else {
              // The value did not fit the remaining columns. The current HTML row and its spans
              // are closed and the same oligo is retried on the next row.
              xOffset = 5;
              rowY += rowHeightTmp;
              index--;
              //Build new Row
              groupItems.add(cellList);
              cellList = new ArrayList();
              // Build new Span list
              cellSpans.add(rowSpans);
              rowSpans = new ArrayList();

            }

          } else {
            xOffset = 5;
            rowY += rowHeightTmp;
            index--;
            //Build new Row
            groupItems.add(cellList);
            cellList = new ArrayList();
            // Build new Span list
            cellSpans.add(rowSpans);
            rowSpans = new ArrayList();


          }

          index++;

          // Carries the span bookkeeping over to the next pair: prevIndex moves one past the last
          // name column, and spanCount holds the last value's width in columns.
          prevIndex = startIndex + 1;
          spanCount = endIndex - startIndex;
          startIndex = 0;
        }
        // Cleared after the group, so the next group's spans start counting from column 0.
        prevIndex = 0;
        spanCount = 0;
        startIndex = 0;
        endIndex = 0;
        groupItems.add(cellList);
        //Vector containing cell span information
        cellSpans.add(rowSpans);
        // The next group starts one row below the last continuation row.
        currentY = rowY + rowHeightTmp;
      } else {
        // All the oligos fit in the first row, so the last value cell is stretched to the right
        // edge. For a non-F2 group of 3 oligos, index is 3 and slot 5 is that value cell.
        int tempIndex = 0;

        if (rowType.equals("F2")) {
          tempIndex = index - 1;
        } else {
          tempIndex = index;
        }
        Rectangle replaceRect = (Rectangle) cellBounds.remove((2 * tempIndex) - 1);
        replaceRect.setSize(replaceRect.width + (pageWidth - cellPadding - (replaceRect.x + replaceRect.width) - 5), replaceRect.height);
        cellBounds.add(((2 * tempIndex) - 1), replaceRect);
        // With no continuation rows, the next group starts below the last name cell.
        currentY = itemRect.height + itemRect.y;

      }


      // Leaves 10 pixels between groups. Each group's HTML rows are written as their own table.
      currentY += 10;
      this.appendTable(groupItems, true);

    }
    htmlBuffer.append("</TR>");

    if (pinfo.isIntrupted()) {
      return false;
    }
    // The comment block is added only when the source returns non-null comments.
    if (reportSource.getComments() != null) {

      // This test uses contentHeight, not the pageHeight used for groups, so the comments cut
      // pages at a smaller height.
      if (currentY > this.contentHeight) {
        PrintPage page = new PrintPage(pageItems, ++pageCount);
        pageData.addPage(page);
        pageItems = new ArrayList();
        pageItems.add(headerBar);
        String pageNoText1 = "Page No. ";
        LabelData pageNoData1 = new LabelData(plainFont, titleColor, titleColor, pageNoText1);
        if (!this.pageNoComponents.contains(pageNoData1)) {
          this.pageNoComponents.add(pageNoData1);
        }
        currentPage = pageCount + 1;
        String pageNoTotalText1 = pageNoText1 + currentPage + " of  ";
        Rectangle2D rpageNoText1 = graphics.getFontMetrics(pageNoData1.getFont()).getStringBounds(pageNoTotalText1, graphics);
        TextLabel pageNoLabel1 = new TextLabel(pageNoData1, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText1.getWidth() - pageNoRightInset, 10));
        pageItems.add(producedForLabel);
        pageItems.add(pageNoLabel1);
        pageItems.add(titleLabel);
        pageItems.add(projectNameLabel);
        pageItems.add(accessionLabel);
        pageItems.add(footerLabel);
        pageItems.add(dateLabel);

        currentY = this.contentTop;
        currentY += headerGap;
        currentY += rowGap;
      } else {
        currentY += headerGap;
        currentY += rowGap;
      }
      commentsLabel = null;
      String commentsText = "Report Comments: ";
      LabelData commentsIntro = new LabelData(plainFont, commentsColor, titleColor, commentsText);


      TextLabel IntroLabel = new TextLabel(commentsIntro, new Point(5, currentY));

      pageItems.add(IntroLabel);
      // Each wrapped line gets 20 pixels added before it and 20 after, so lines sit 40 pixels
      // apart and the first one sits 40 pixels below the intro.
      currentY += headerGap;
      currentY += rowGap;

      String reportComments = reportSource.getComments();
      // contentWidth was already set above, and wrapText measures its lines against it.
      List commentsAL = wrapText(graphics, reportComments, commentsIntro.getFont());

      this.appendComments(commentsAL);
      for (int i = 0; i < commentsAL.size(); i++) {
        if (currentY > this.contentHeight) {
          PrintPage page2 = new PrintPage(pageItems, ++pageCount);
          pageData.addPage(page2);
          pageItems = new ArrayList();
          pageItems.add(headerBar);

          String pageNoText1 = "Page No. ";
          LabelData pageNoData1 = new LabelData(plainFont, titleColor, titleColor, pageNoText1);
          if (!this.pageNoComponents.contains(pageNoData1)) {
            this.pageNoComponents.add(pageNoData1);
          }
          currentPage = pageCount + 1;
          String pageNoTotalText1 = pageNoText1 + currentPage + " of  ";
          Rectangle2D rpageNoText1 = graphics.getFontMetrics(pageNoData1.getFont()).getStringBounds(pageNoTotalText1, graphics);
          TextLabel pageNoLabel1 = new TextLabel(pageNoData1, new Point((int) pageFormat.getImageableWidth() - (int) rpageNoText1.getWidth() - pageNoRightInset, 10));
          pageItems.add(producedForLabel);
          pageItems.add(pageNoLabel1);

          pageItems.add(titleLabel);
          pageItems.add(projectNameLabel);
          pageItems.add(accessionLabel);
          pageItems.add(footerLabel);
          pageItems.add(dateLabel);


          currentY = this.contentTop;

          currentY += headerGap;
          currentY += rowGap;
        }
        currentY += headerGap;
        currentY += rowGap;

        if (commentsAL.get(i) != null) {
          LabelData commentsData = new LabelData(plainFont, labelForeground, titleColor, commentsAL.get(i).toString());
          commentsLabel = null;

          commentsLabel = new TextLabel(commentsData, new Point(5, currentY));
          pageItems.add(commentsLabel);
        }

        currentY += headerGap;
        currentY += rowGap;
      }

      if (pinfo.isIntrupted()) {
        return false;
      }
      // Adds 5 progress units scaled by the 0.4 weight, which is 2 after truncation.
      pinfo.updateCurrentValue(new Float(5.0f * progressSplit[1]).intValue());
    }
    // Writes the footer text and date as the HTML document's last row.
    this.appendTitleRow(footerText, dateText);

    // Every cut reseeds pageItems with the header items, so this test always holds and the last
    // page is always added.
    if (pageItems.size() > 0) {
      PrintPage page = new PrintPage(pageItems, ++pageCount);
      pageData.addPage(page);
    }
    for (int i = 0; i < pageData.pageCount(); i++) {
      PrintPage page = pageData.getPage(i);
    }

    if (pinfo.isIntrupted()) {
      return false;
    }
    // Passes the remaining distance to the maximum, minus one, scaled by the weight. With a
    // maximum of 100 and a current value of 60, that is 15.
    pinfo.updateCurrentValue(new Float((pinfo.getMaxValue() - pinfo.getCurrentValue() - 1) * progressSplit[1]).intValue());
    return true;
  }

  public void updatePageNumbers() {

    // Pairs the i-th registered label with the i-th page. For page 2 of 5 the text becomes "Page
    // No. 2 of 5". Each call appends again to the existing text.
    int pageTotal = pageData.pageCount();
    for (int i = 0; i < pageTotal; i++) {
      LabelData tempData = (LabelData) pageNoComponents.get(i);
      String temp = tempData.getText();
      temp += pageData.getPage(i).getNumber() + " of " + pageTotal;
      tempData.setText(temp);
    }
  }

  private void setCurrentPass(int newPass) {
    currentPass = newPass;
  }

  private Rectangle layoutTextRect(String text, Font testFont, Graphics2D g2, int x, int y) {
    // Width is the text width plus 10, and height is the current rowHeight. The method also sets
    // g2's font and moves cursor to the right edge. Text 42 pixels wide at x 5 gives the rectangle
    // (5, y, 52, rowHeight) and cursor (57, y).
    Rectangle result = null;

    g2.setFont(testFont);

    Rectangle2D textBounds = g2.getFontMetrics().getStringBounds(text, g2);
    Rectangle textRect = new Rectangle(x, y, (int) textBounds.getWidth() + 10, getRowHeight());
    g2 = g2;
    x = x;
    y = y;
    rowHeight = textRect.height;
    result = new Rectangle(x, y, textRect.width, rowHeight);
    cursor = new Point(textRect.width + x, y);
    return result;
  }

  //Sets the flag hasNotes to true or false depending on whether or not any entries have a corresponding Note,
  //and sets the row height accordingly.
  private void measureNoteRow(String text, Graphics2D g2, String[] noteValues) {
    // Height is the group name's text height plus 6, plus indentWidth when any note differs from
    // "na". A 13-pixel text gives 19, or 31 with notes. An empty array leaves hasNotes as it was
    // and adds no extra height.
    int textHeight = (int) g2.getFontMetrics().getStringBounds(text, g2).getHeight() + 6;
    int spare = 0;

    for (int i = 0; i < noteValues.length; i++) {
      if (noteValues[i].equals("na")) {
        hasNotes = false;
      } else {
        hasNotes = true;
        spare = this.indentWidth;
        break;
      }
    }
    rowHeight = textHeight + spare;
  }

  /**
   * Static, so fitCellToText and layoutTextRect read the same shared row height that
   * measureNoteRow writes.
   */
  public static int getRowHeight() {
    return rowHeight;
  }

  public PageFormat getPageFormat() {

    return pageFormat;

  }

  /**
   * Replaces the format shared by every instance, including managers already built.
   */
  public static void setPageFormat2(PageFormat _pageFormat) {

    pageFormat = _pageFormat;

  }

  public PrintData getPageData() {

    return pageData;

  }

  /**
   * Advances by the text width plus 15 for each tab that is set. When that would pass
   * contentWidth, it returns x 5 and y plus twice the text height. With contentWidth 700, x 600,
   * an 80-pixel text and both tabs, the total of 110 wraps. Callers detect the wrap by x being 5.
   */
  public Point advancePoint(String text, Font testFont, boolean startTab, boolean endTab, Graphics2D g2, Point p) {
    Rectangle result = null;
    g2.setFont(testFont);
    Rectangle2D textBounds = g2.getFontMetrics().getStringBounds(text, g2);
    int textHeight = 0;
    textHeight = (int) textBounds.getHeight();
    int textWidth = 0;
    if (startTab) {
      textWidth = 15 + (int) textBounds.getWidth();
    } else {
      textWidth = (int) textBounds.getWidth();
    }
    if (endTab) {
      textWidth += 15;
    }

    if (contentWidth < p.x + textWidth) {
      p = new Point(5, p.y + (2 * textHeight));
    } else {
      p = new Point(p.x + textWidth, p.y);
    }

    return p;
  }

  public static void main(String args[]) {
    // Opens a frame whose only button, when pressed, runs PreviewActionListener.
    JFrame frame = new JFrame("DrawRectangle");
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setSize(800, 600);
    List p = new ArrayList();
    JButton button = new JButton("Show PageDialog");
    button.addActionListener(new PreviewActionListener());
    frame.getContentPane().add(button);
    frame.pack();
    frame.setVisible(true);
  }

  public void setGraphics(Graphics g) {
    this.graphics = g;
  }

  public void showPreview() {
    // Builds the preview dialog around this manager. The help index gets a ".htm" suffix here but
    // not in loadReport.
    previewDialog = new PrintPreviewDlg(this, false, FileBundle.getValue("PRINT_PREVIEW_HELP_INDEX") + ".htm");
  }

  public void saveReport() {
    chooseFile(modeSave);
    // An empty path means the chooser was cancelled, and nothing is written. A path with the
    // report extension saves the shared report root as XML. Any other path writes the HTML buffer.
    if (filePath.length() != 0) {
      if (filePath.endsWith(FileBundle.getValue("REPORT_RESULT_EXTENSION"))) {
        for (int i = 0; i < AbstractManager.getReportRoot().getAppReport().size(); i++) {
          ReportRootType.AppReportType report = (ReportRootType.AppReportType) AbstractManager.getReportRoot().getAppReport().get(i);
          // Stores the current orientation as text on every app report in the shared root.
          // loadReport later parses it back with Integer.parseInt.
          report.setPageFormat(pageFormat.getOrientation() + "");
        }

        exportXml();
        return;
      }
      writeHtmlFile();
    }
  }

  public void loadReport(String title) {
    try {
      chooseFile(modeOpen);

      if (filePath.length() != 0) {
        // Gives the whole progress range to the build. Since the array is static, the split stays
        // this way afterwards.
        progressSplit[0] = 0.0f;
        progressSplit[1] = 1.0f;
        JAXBContext jc = JAXBContext.newInstance("com.braderen.app.report");
        Unmarshaller m = jc.createUnmarshaller();
        // Unmarshals with validation on. Only the first app report in the file supplies the page
        // orientation.
        m.setValidating(true);
        ReportRoot reportRoot = (ReportRoot) m.unmarshal(new File(filePath));
        ReportRootType.AppReportType appReport = (ReportRootType.AppReportType) reportRoot.getAppReport().get(0);
        this.graphics = topFrame.getGraphics();


        if (pageFormat == null) {
          pageFormat = new PageFormat();
          // A stored orientation that is not an integer throws NumberFormatException, which
          // sneakyThrow passes on unchanged.
          pageFormat.setOrientation(Integer.parseInt(appReport.getPageFormat()));
        } else {
          pageFormat.setOrientation(Integer.parseInt(appReport.getPageFormat()));
        }

        SearchProgressModel abi = new SearchProgressModel(0, 100);
        ProgressDlg progress = new ProgressDlg(topFrame, abi, title, true);
        // The loader thread runs with the same progress model that the progress dialog shows, and
        // it is started before the dialog is shown.
        ReportLoaderThread managerThread = new ReportLoaderThread(this, reportRoot, abi);
        managerThread.start();
        progress.showDlg();

        previewDialog = new PrintPreviewDlg(this, true, FileBundle.getValue("PRINT_PREVIEW_HELP_INDEX"));

      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred at the call site, and the cast is unchecked, so it is erased. The original
    // throwable, checked or not, leaves here as it is, and the caller's throw statement is never
    // reached.
    throw (T) thrown;
  }

  private void chooseFile(int mode) {
    // Preference 0 selects the Swing chooser. Any other value selects the AWT FileDialog. In both
    // branches a cancel sets filePath to "".
    int curType = topFrame.getApp().getAppPreferences().getFileChoserType();
    if (curType == 0) {

      String path, currentText = "";
      File testFile;
      int option;
      String userDir = System.getProperty("user.dir");
      // Default location is the working directory plus the configured output folder and default
      // report file. Its parent folder is created if it is missing.
      path = userDir + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_REPORT_FILE");

      PFileChooser fc = createFileChooser(path);
      fc.setSelectedFile(new File(path));
      testFile = new File(path);
      if (!testFile.getParentFile().exists()) {
        testFile.getParentFile().mkdirs();
      }

      option = 0;
      // Only the report filter, and in save mode the HTML filter, can be selected, since the
      // accept-all filter is removed.
      fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
      ReportFileFilter reFilter = new ReportFileFilter();
      HtmlFileFilter htmlFilter = new HtmlFileFilter();
      if (mode == this.modeOpen) {
        fc.addChoosableFileFilter(reFilter);
        fc.setDialogTitle("Open Report");
        option = fc.showOpenDialog(topFrame);
      } else {

        fc.setDialogTitle("Save Report");

        fc.addChoosableFileFilter(htmlFilter);
        fc.addChoosableFileFilter(reFilter);


        option = fc.showSaveDialog(topFrame);
      }


      if (option == fc.APPROVE_OPTION) {
        topFrame.repaint();
        File chosenFile;
        chosenFile = fc.getSelectedFile();


        String name = chosenFile.getAbsoluteFile().toString();
        filePath = name;
        if (mode == this.modeOpen) {


          // In open mode the user is prompted again until the chosen file exists. Cancel clears
          // filePath.
          while (!chosenFile.exists()) {
            JOptionPane.showMessageDialog(fc, name + " " + MSGBundle.getValue("FILE_NOT_FOUND"));
            option = fc.showOpenDialog(topFrame);
            if (option == fc.CANCEL_OPTION) {
              filePath = "";
              break;
            }
            chosenFile = fc.getSelectedFile();


          }

          name = chosenFile.getAbsoluteFile().toString();

        }


        if (mode == this.modeSave) {
          // Appends the configured HTML extension, and then ".html" if it is still absent,
          // according to the filter selected when saving.
          if (fc.getFileFilter().equals(htmlFilter)) {

            if (name.indexOf(FileBundle.getValue("HTML_REPORT_RESULT_EXTENSION")) == -1) {
              name = name + FileBundle.getValue("HTML_REPORT_RESULT_EXTENSION");
            }
            if (fc.getFileFilter() instanceof HtmlFileFilter && name.indexOf(".html") == -1) {
              name = name + ".html";
            }
          }
          // Appends the configured report extension, and then ".bdr" if it is still absent, for
          // the report filter.
          if (fc.getFileFilter().equals(reFilter)) {

            if (name.indexOf(FileBundle.getValue("REPORT_RESULT_EXTENSION")) == -1) {
              name = name + FileBundle.getValue("REPORT_RESULT_EXTENSION");
            }
            if (fc.getFileFilter() instanceof ReportFileFilter && name.indexOf(".bdr") == -1) {
              name = name + ".bdr";
            }
          }
          this.filePath = name;
          // confirmFilePath asks before replacing an existing file, and it also empties the
          // target.
          if (!confirmFilePath()) {
            return;
          }

        }

      } else {
        filePath = "";
      }
    } else {
      String path;
      String userDir = System.getProperty("user.dir");
      path = userDir + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_REPORT_FILE");

      File rFile = new File(path + "");
      if (!rFile.getParentFile().exists()) {
        rFile.getParentFile().mkdirs();
      }

      FileDialog chosenFile = null;
      String chosenFilePath, chosenDir;
      String name = FileBundle.getValue("DEFAULT_REPORT_FILE");

      // The AWT dialog has no filters, so in save mode the report extension is always appended
      // when it is missing.
      if (mode == ReportPrintManager.modeOpen) {
        chosenFile = new FileDialog(topFrame, "Open Report", FileDialog.LOAD);
        chosenFile.setDirectory(path);
        chosenFile.setFile(name);
        chosenFile.show();
        chosenDir = chosenFile.getDirectory();
        chosenFilePath = chosenFile.getFile();
      } else {
        chosenFile = new FileDialog(topFrame, "Save Report", FileDialog.SAVE);
        chosenFile.setDirectory(path);
        chosenFile.setFile(name);
        chosenFile.show();
        chosenDir = chosenFile.getDirectory();
        chosenFilePath = chosenFile.getFile();
      }

      if (chosenFilePath != null) {
        // FileDialog returns the directory and the file name separately, and they are joined by
        // concatenation.
        File selFile = new File(chosenDir + chosenFilePath);
        name = selFile.getAbsoluteFile().toString();
        filePath = name;
        if (mode == ReportPrintManager.modeOpen) {
          while (!selFile.exists()) {
            JOptionPane.showMessageDialog(chosenFile, name + " " + MSGBundle.getValue("FILE_NOT_FOUND"));
            selFile = new File(chosenDir + chosenFilePath);
          }
          name = selFile.getAbsoluteFile().toString();
        }

        if (mode == this.modeSave) {
          if (name.indexOf(reportExtension) == -1) {
            name = name + reportExtension;
          }
          filePath = name;

          if (!confirmFilePath()) {
            return;
          }

        }
      } else {
        filePath = "";
      }
    }
  }

  public PFileChooser createFileChooser(String path) {
    File initialDirectory = new File(path);
    // The chooser starts at the default report path, with the application name as the home
    // button's tooltip.
    PFileChooser fc = new PFileChooser(initialDirectory);
    fc.setHomeButtonIcon("images/Beaconfolder.gif");
    fc.setHomeButtonToolTip(AbstractOligoApplication.APP_NAME);

    return fc;

  }

  public TopFrame getTopFrame() {
    return this.topFrame;
  }

  public void setTopFrame(TopFrame topFrame) {
    this.topFrame = topFrame;
    // Refreshes graphics from the new frame, so later measurements use its font metrics.
    graphics = this.topFrame.getGraphics();
  }

  public void print(boolean usePrinterMethod) {
    try {

      PrinterJob printJob = PrinterJob.getPrinterJob();
      // Builds one Book page per built page, each with the shared format. Printing only starts if
      // the user accepts the print dialog, and any failure is printed, not rethrown.
      Book pageBook = new Book();
      for (int i = 0; i < pageData.pageCount(); i++) {
        PFPrintableComponent pfPrint = new PFPrintableComponent(pageData.getPage(i), pageFormat);
        pageBook.append(pfPrint, pageFormat);
      }
      printJob.setPageable(pageBook);

      if (printJob.printDialog()) {
        printJob.print();


      }
    } catch (Exception pje) {
      pje.printStackTrace();
    }
  }

  public void setReportSource(ReportSource erx) {
    reportSource = erx;
  }

  public void setAppReport(ReportRootType.AppReportType appReport) {
    this.appReport = appReport;
  }

  public ReportRootType.AppReportType getAppReport3() {
    return this.appReport;
  }

  public List wrapText(Graphics g2, String text, Font font) {
    String str = text;
    double m = 0;
    // Text is split character by character. Before each character is added, the current line is
    // measured against contentWidth - 24, which is 676 for a 700-pixel width. A newline forces a
    // break. Empty text yields one empty line.
    double strln = (g2.getFontMetrics(font).getStringBounds(str, g2)).getWidth();
    if (strln > contentWidth) {
      m = strln / contentWidth;
    }
    String[] strArr = new String[(int) m + 1];

    List retVal = new ArrayList();
    int fromIndex = 0;
    StringBuffer sb = new StringBuffer();
    double sbWidth;
    try {
      for (int i = fromIndex; i < str.length(); i++) {
        sbWidth = g2.getFontMetrics(font).getStringBounds(sb.toString(), g2).getWidth();
        // The width is checked before the character is appended, so a finished line can run one
        // character past the limit.
        if (sbWidth < (contentWidth - 24)) {
          if (str.charAt(i) == '\n') {
            retVal.add(sb.toString());
            sb = new StringBuffer();
          } else {
            sb.append(str.charAt(i));
          }
        } else {
          retVal.add(sb.toString());
          sb = new StringBuffer();
          // the current character goes to the new line
          i--;
        }
      }
      // Adds the final partial line. Because of this, a text ending in a newline yields a trailing
      // empty line.
      retVal.add(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retVal;
  }

  public boolean confirmFilePath() {
    boolean confirmed = true;
    String path = this.filePath.trim();

    // A blank path shows an error and refuses at once, without touching the file system.
    if (path.trim().equals("")) {
      JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("EX_FILENAME_BLANK"), MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"), JOptionPane.ERROR_MESSAGE);

      return false;
    }

    try {
      File f = new File(path);

      if (f.exists()) {

        String message1 = path + " " + MSGBundle.getValue("REPLACE_EXIST_FILE");
        String title = MSGBundle.getValue("CONFIRM_FILE_REPLACE");
        int choice = JOptionPane.showConfirmDialog(topFrame, message1, title, JOptionPane.YES_NO_OPTION);
        // 0 is JOptionPane.YES_OPTION. Any other choice keeps the existing file.
        if (choice != 0) {
          return false;
        }
      }

      // Runs for new paths as well, leaving an empty file in place. Creating it fails for an
      // invalid path, which shows the invalid-name message and returns false.
      f.delete();
      f.createNewFile();

    } catch (Exception e) {
      JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("EX_FILENAME_INVALID"), MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"), JOptionPane.ERROR_MESSAGE);
      confirmed = false;
    }

    return confirmed;
  }

  public ReportSource getReportSource() {
    return reportSource;
  }

  public boolean preparePages() {

    SearchProgressModel abi = new SearchProgressModel(0, 100);
    this.graphics = topFrame.getGraphics();
    // Builds on a background thread while the progress dialog shows. Returns false when the user
    // interrupted the build through the model.
    ProgressDlg progress = new ProgressDlg(topFrame, abi, "Preparing Pages ..............", true);
    Thread thread = new PreparePagesThread(this, abi);
    thread.setPriority(Thread.MIN_PRIORITY + 2);
    thread.start();

    progress.showDlg();
    if (abi.isIntrupted()) {
      return false;
    }
    return true;
  }

  public void exportXml() {

    try {

      JAXBContext jc = JAXBContext.newInstance("com.braderen.app.report");
      Marshaller m = jc.createMarshaller();

      // Validates the shared report root first, then writes it as indented XML to filePath.
      // Failures are printed, not rethrown.
      m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
      Validator val = jc.createValidator();
      ReportRoot rt = AbstractManager.getReportRoot();
      val.validate(rt);
      m.marshal(rt,
              new FileOutputStream(filePath));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void assignAppReport(ReportRootType.AppReportType report) {

    this.appReport = report;
  }

  public void updatePageFormat(PageFormat _pageFormat, PrintPreviewDlg dialog) {

    // Rebuilds only when the format changed. The new format is assigned to the shared static field
    // first, so the fresh manager lays out with it.
    if (!pageFormat.equals(_pageFormat)) {
      pageFormat = _pageFormat;

      // The fresh manager shares the source, group list and app report, gets an empty pageData,
      // and is built with no progress model. The dialog is then switched over to it.
      ReportPrintManager manager = new ReportPrintManager();
      manager.setReportSource(reportSource);
      manager.setGraphics(this.graphics);
      setPageFormat2(this.getPageFormat());
      manager.setTopFrame(this.topFrame);
      manager.reportGroups = this.reportGroups;
      manager.pageData = new PrintData();
      manager.assignAppReport(this.appReport);
      manager.buildPages(null);
      previewDialog = dialog;

      previewDialog.setPrintManager(manager);

    }
  }

  //Methods for writing Html Code

  private void appendHeaderCells(String text1, String text2, String text3) {

    // Nests a borderless table inside a bordered one. The title cell spans two rows and the
    // project and accession lines sit right-aligned beside it. A row is left open for the content
    // that follows.
    htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
    htmlBuffer.append("<TR VALIGN=TOP>");

    htmlBuffer.append("<TABLE WIDTH=100% BORDER=0 CELLPADDING=1 CELLSPACING=1 >");
    htmlBuffer.append("<TR VALIGN=TOP>");

    htmlBuffer.append("<TD ROWSPAN=2 <FONT SIZE=4 STYLE=\"font-size: 12pt\"><FONT FACE=Arial><B>" + text1 + "</B></TD>");

    htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=RIGHT><FONT FACE=Arial>" + text2 + "<BR><FONT FACE=Arial>" + text3 + "</FONT></FONT></TD>");
    htmlBuffer.append("</TR>");

    htmlBuffer.append("<TR VALIGN=TOP>");

  }

  private void appendGroupHeader(String text) {
    // One shaded full-width cell holds the group name, and the next row is left open.
    htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
    htmlBuffer.append("<TR VALIGN=TOP>");
    htmlBuffer.append("<TD BGCOLOR=\"#ccccff\"<FONT SIZE=4 STYLE=\"font-size: 10pt\"><FONT FACE=Arial><B>" + text + "</B></FONT></FONT></TD>");
    htmlBuffer.append("</TR>");

    htmlBuffer.append("<TR VALIGN=TOP>");

  }

  private void appendComments(List commentsList) {

    htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
    htmlBuffer.append("<TR VALIGN=TOP>");

    // All wrapped lines go into one cell, separated by line breaks, under a "Report Comments:"
    // heading.
    StringBuffer sb = new StringBuffer();
    sb.append("Report Comments:");
    sb.append("<BR><BR>");
    for (int i = 0; i < commentsList.size(); i++) {
      sb.append(commentsList.get(i).toString());
      sb.append("<BR>");

    }

    htmlBuffer.append("<TD <FONT SIZE=4 STYLE=\"font-size: 8pt\"><FONT FACE=Arial>" + sb + "</FONT></FONT></TD>");
    htmlBuffer.append("</TR>");

    htmlBuffer.append("<TR VALIGN=TOP>");

  }

  private void appendTypeRow(List sequences, List types, List starts, List ends) {

    String middleText = null;
    // First row: each oligo gets a blank spacer cell and then a cell that shows its start, a white
    // filler and its end.
    htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=0 CELLSPACING=0 >");
    htmlBuffer.append("<TR VALIGN=TOP>");

    int lengthOfString = 0;
    int total = 0;
    for (int j = 0; j < types.size(); j++) {
      // The filler keeps sequence length minus the digits of start and end, plus one, characters
      // of the sequence. A 17-base oligo from 202 to 218 keeps 17 - 6 + 1 = 12. A sequence shorter
      // than the digit count minus one makes substring throw.
      total = (starts.get(j).toString().length()) + (ends.get(j).toString().length());

      lengthOfString = sequences.get(j).toString().length();
      middleText = sequences.get(j).toString().substring(0, lengthOfString - total + 1);

      // When the map wrapped, the fourth and later oligos are left out of these rows.
      if (truncated && j == 3) {
        break;
      }
      htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER>---</FONT></FONT></TD>");

      if (types.get(j) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(j).toString() + "<FONT COLOR=white><FONT FACE=Arial>" + middleText + "<FONT COLOR=blue><FONT FACE=Arial>" + ends.get(j).toString() + "</FONT></FONT></TD>");
      } else if (types.get(j) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(j).toString() + "<FONT COLOR=white>" + middleText + "<FONT COLOR=red><FONT FACE=Arial>" + ends.get(j).toString() + "</FONT></FONT></TD>");
      } else {
        if (types.get(j) == "SENSE_PROBETYPE" || types.get(j) == "ANTISENSE_PROBETYPE") {
          htmlBuffer.append("<TD STYLE=BORDER:none <FONT FACE=Arial SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(j).toString() + "<FONT COLOR=white><FONT FACE=Arial>" + middleText + "<FONT COLOR=green><FONT FACE=Arial>" + ends.get(j).toString() + "</FONT></FONT></TD>");
        }

      }

    }

    htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

    htmlBuffer.append("</TR>");

    htmlBuffer.append("<TR VALIGN=TOP>");

    // Second row: a dash cell coloured by type, followed by the sequence itself.
    for (int j = 0; j < types.size(); j++) {
      if (truncated && j == 3) {
        break;
      }
      if (types.get(j) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
      }
      if (types.get(j) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
      } else if (types.get(j) == "SENSE_PROBETYPE" || types.get(j) == "ANTISENSE_PROBETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

      }

      if (types.get(j) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(j).toString() + "</FONT></FONT></TD>");
      } else if (types.get(j) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(j).toString() + "</FONT></FONT></TD>");
      } else if (types.get(j) == "SENSE_PROBETYPE" || types.get(j) == "ANTISENSE_PROBETYPE") {
        htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(j).toString() + "</FONT></FONT></TD>");

      }


    }

    htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

    htmlBuffer.append("</TR>");

    // After a wrap, the fourth oligo alone gets the same two rows again. This requires at least
    // four entries in each list.
    if (truncated) {
      total = (starts.get(3).toString().length()) + (ends.get(3).toString().length());
      lengthOfString = sequences.get(3).toString().length();
      middleText = sequences.get(3).toString().substring(0, lengthOfString - total + 1);

      htmlBuffer.append("<TR VALIGN=TOP>");
      htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

      if (types.get(3) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(3).toString() + "<FONT COLOR=white><FONT FACE=Arial>" + middleText + "<FONT COLOR=blue><FONT FACE=Arial>" + ends.get(3).toString() + "</FONT></FONT></TD>");
      } else if (types.get(3) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(3).toString() + "<FONT COLOR=white><FONT FACE=Arial>" + middleText + "<FONT COLOR=red><FONT FACE=Arial>" + ends.get(3).toString() + "</FONT></FONT></TD>");
      } else {
        if (types.get(3) == "SENSE_PROBETYPE" || types.get(3) == "ANTISENSE_PROBETYPE") {
          htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>" + starts.get(3).toString() + "<FONT COLOR=white><FONT FACE=Arial>" + middleText + "<FONT COLOR=green><FONT FACE=Arial>" + ends.get(3).toString() + "</FONT></FONT></TD>");
        }

      }

      htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

      htmlBuffer.append("</TR>");

      htmlBuffer.append("<TR VALIGN=TOP>");

      if (types.get(3) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
      }
      if (types.get(3) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
      } else if (types.get(3) == "SENSE_PROBETYPE" || types.get(3) == "ANTISENSE_PROBETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

      }

      if (types.get(3) == "SENSETYPE") {
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(3).toString() + "</FONT></FONT></TD>");
      } else if (types.get(3) == "ANTISENSETYPE") {
        htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 8pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(3).toString() + "</FONT></FONT></TD>");
      } else if (types.get(3) == "SENSE_PROBETYPE" || types.get(3) == "ANTISENSE_PROBETYPE") {
        htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>" + sequences.get(3).toString() + "</FONT></FONT></TD>");

      }



      htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

    }
  }

  private void appendTitleRow(String projectName, String date) {

    // Two cells in a borderless table: text on the left and, when a date is given, the date on the
    // right.
    htmlBuffer.append("<TABLE WIDTH=100% BORDER=0 CELLPADDING=1 CELLSPACING=1>");
    htmlBuffer.append("<TR VALIGN=TOP>");


    htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=LEFT><FONT FACE=Arial>" + projectName + "</FONT></FONT></TD>");
    if (date != null) {
      htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=RIGHT><FONT FACE=Arial>" + date + "</FONT></FONT></TD>");
    }
    htmlBuffer.append("</TR>");
    htmlBuffer.append("<TR VALIGN=TOP>");

  }

  private void appendTable(List groupList, boolean first) {

    if (first) {
      int largestNumber = 0;
      List temp = null;
      for (int i = 0; i < groupList.size(); i++) {
        temp = (List) groupList.get(i);

        if (largestNumber < temp.size()) {
          largestNumber = temp.size();
        }

      }

      String cellColor = "";
      htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1>");

      // Writes row i with the span list at index i of cellSpans, so both lists must stay parallel.
      // Cells at even positions hold names and are grey, and cells at odd positions hold values
      // and are white.
      for (int i = 0; i < groupList.size(); i++) {
        List rowList = (List) groupList.get(i);
        List spanList = (List) cellSpans.get(i);

        htmlBuffer.append("<TR VALIGN=CENTRE>");

        int rowSize = rowList.size();
        int cellSpan = 0;
        for (int x = 0; x < rowSize; x++) {
          cellSpan = ((Integer) spanList.get(x)).intValue();
          String cellValue = (String) rowList.get(x);
          if (x % 2 == 0) {
            cellColor = "BGCOLOR= \"#c0c0c0\"";
          } else {
            cellColor = "BGCOLOR= \"#ffffff\"";
          }

          htmlBuffer.append("<TD VALIGN=CENTER ALIGN=CENTER COLSPAN=" + cellSpan + " " + cellColor + "<FONT SIZE=" + 3 + " STYLE=\"" + "font-size: 8pt" + "\"" + "><FONT FACE=Arial>" + cellValue + "</TD>");

        }


        htmlBuffer.append("</TR>");

      }

      htmlBuffer.append("</TABLE>");

    } else {

      // With first false, only the first element of the list is written, as a paragraph.
      htmlBuffer.append("<P>" + (String) groupList.get(0) + "</P>");

    }

  }

  private void beginHtml() {

    // Opens the document. No matching closing tags are written.
    htmlBuffer.append("<HTML>");
    htmlBuffer.append("<BODY>");

  }

  public void writeHtmlFile() {

    try {
      // Writes the buffer with the platform default charset. Any failure prints a message instead
      // of being reported to the user.
      FileOutputStream fileWriter = new FileOutputStream(this.filePath);
      fileWriter.write(this.htmlBuffer.toString().getBytes());
      fileWriter.close();
    } catch (Exception e) {
      System.out.println("Source/Destination File Not Found");

    }
  }
}
