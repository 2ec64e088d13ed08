/*
 * Lays out a report from a PrintDataSource as paginated printable elements and, in the same pass,
 * as an HTML copy, which it can then print, preview or save. paginate drives the work: it draws
 * the header and footer, flows the oligo sequence boxes across lines, places each report row's
 * header and sequence cells in a column grid that wrapped lines reuse, and starts a new PrintPage
 * whenever the vertical cursor would pass the page bottom. The PageFormat, the data source, the
 * row height and the truncation flag are static, so all instances share them; font metrics come
 * from the Graphics of the top frame. A Graphics and a PageFormat must exist before paginate runs,
 * and paginate must finish before print, getDocument or writeHtmlFile have anything to use. Saving
 * writes JAXB XML when the chosen path ends with the report extension and the HTML buffer
 * otherwise, while opening unmarshals an XML report and paginates it on a background thread.
 */
package com.braderen.oligoproject.print.manager;

import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.HtmlReportFileFilter;
import com.braderen.common.general.utility.ReportFileFilter;
import com.braderen.common.print.data.OligoPosition;
import com.braderen.common.print.data.TextElement;
import com.braderen.common.print.data.TextStyle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.data.PrintPage;
import com.braderen.oligoproject.print.data.PrintData;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.PrintRow;
import com.braderen.oligoproject.print.gui.RoundedLabel;
import com.braderen.oligoproject.print.gui.AnnotatedLabel;
import com.braderen.oligoproject.print.gui.PFPrintableComponent;
import com.braderen.oligoproject.print.gui.ColorBar;
import com.braderen.oligoproject.print.gui.TextLabel;
import com.braderen.oligoproject.print.gui.PrintPreviewDlg;
import com.braderen.oligoproject.print.gui.SequenceRow;
import com.braderen.oligoproject.print.gui.BorderBox;
import com.braderen.oligoproject.print.gui.AlignedTextBox;
import com.braderen.oligoproject.print.gui.ShadowedLabel;
import com.braderen.oligoproject.print.source.PrintDataSource;
import com.braderen.oligoproject.print.source.ReportRowBuilder;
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
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * Holds the finished output (pages and htmlBuffer) as well as the cursors that paginate moves
 * during layout. paginate does not clear currentY, pageElements, cellRects, htmlBuffer or the
 * oligo lists when it starts. updatePageFormat therefore lays the report out again on a new
 * instance, which begins from the field initialisers.
 */
public class PrintManager
{

    /**
     * Read from the FileBundle once, when the class loads. setReportResExt replaces it with a
     * dotted form. saveReport uses it to choose XML or HTML output, and the file dialogs append it
     * to paths that lack it.
     */
    private static String reportExtension = FileBundle.getValue("REPORT_RESULT_EXTENSION");
    /**
     * Column grid of the first line of the current report row, stored as pairs: the header
     * rectangle at index 2k and the sequence rectangle at 2k+1. Wrapped lines look columns up here
     * by x, and entries are replaced by index rather than cleared between rows.
     */
    List cellRects = new ArrayList();
    //// Table related definitions
    List reportRows = new ArrayList();

    /**
     * Result of paginate, replaced by a new PrintData on each call. print and getDocument read it,
     * so both need a finished paginate first.
     */
    protected PrintData pages;

    /**
     * Elements of the page being filled. On a page break the list is wrapped in a PrintPage and a
     * fresh list takes its place, seeded with the shared border, header and footer elements.
     */
    public List pageElements = new ArrayList();

    /**
     * Used only for font metrics during layout. It must be non-null before paginate; the
     * constructors and setParentFrame take it from the top frame.
     */
    public Graphics graphics = null;

    /**
     * Static height of one cell line. updateRowHeight recomputes it for each report row, and
     * measureCell and layoutCell read it through getRowHeight.
     */
    static int rowHeight = 0;

    /**
     * Added on both sides of measured text in measureCell, so a cell is 10 pixels wider than its
     * text.
     */
    final int cellPadX = 5;

    final int cellPadY = 10;

    /**
     * Added to header text height for row and label heights, and kept as the gap between the
     * project and accession labels and the right edge.
     */
    final int headerPad = 6;

    /**
     * Extra width given to each category label, on top of the 25 pixels paginate already adds.
     */
    final int columnPad = 10;

    final int sectionPad = 10;

    /**
     * Vertical space left below a category label before its first cell line.
     */
    final int lineGap = 5;

    /**
     * Vertical spacing unit below each report row and around comment lines; the comment section
     * adds it twice per step, 20 pixels.
     */
    final int blockGap = 10;

    /**
     * Distance from the bottom of the title box to the first line of sequence boxes.
     */
    final int stepGap = 15;

    final int smallGap = 5;

    /**
     * Space kept free at the bottom of the imageable area: the page body ends at imageable height
     * minus 20.
     */
    final int footerOffset = 20;

    final int gapQ = 5;

    final int bulletIndent = 12;

    /**
     * Horizontal gap that nextCellPoint adds before a sequence box and again for small boxes.
     */
    public final int sequenceGap = 15;

    public final int progressTotal = 70;

    public final int minGap = 5;

    public final int bottomGap = 10;

    static final int DIALOG_DEFAULT = 0;

    /**
     * Dialog type for showReportFileDialog; it selects the load dialog and a loop that asks again
     * until the chosen file exists.
     */
    static final int DIALOG_OPEN = 1;

    /**
     * Dialog type for showReportFileDialog; it selects the save dialog, the appending of an
     * extension and the overwrite check in validateReportFile.
     */
    static final int DIALOG_SAVE = 2;
    public boolean rowBreak = false;

    final int colLeft = 1;

    final int colRight = 2;

    /**
     * senseNames, cellTexts, startPositions and endPositions are parallel lists with one entry per
     * oligo at the same index, filled by paginate and read by appendSequenceTableHtml.
     */
    private List senseNames = new ArrayList();

    private List cellTexts = new ArrayList();

    private List startPositions = new ArrayList();

    private List endPositions = new ArrayList();

    /**
     * HTML copy of the report, appended to during paginate and written to disk by writeHtmlFile.
     */
    private StringBuffer htmlBuffer= new StringBuffer();
    /**
     * Static flag set when a sequence box has to move to a new line. appendSequenceTableHtml then
     * writes the oligo at index 3 in rows of its own.
     */
    private static boolean truncated;
    int currentRow = 0;

    /**
     * Set by updateRowHeight when any dG value of the current row is not "na". It makes header
     * boxes two lines tall and adds the dG line to the HTML.
     */
    boolean hasSecondary = false;

    /**
     * Right edge of the most recently measured cell: measureCell sets it to (x + width, y), so the
     * next measureCell call starts where the previous cell ended.
     */
    Point currentPoint;

    /**
     * Page body area for the current report row. A first-line cell is drawn only if this rectangle
     * contains the cell's sequence rectangle.
     */
    Rectangle clipRect = null;

    /**
     * Height from the body top to the page bottom. The comment section also uses it as the
     * vertical limit for starting a new page.
     */
    int pageBodyHeight = 0;

    int pageWidth = 0;

    static PageFormat pageFormat = null;

    Graphics printGraphics;

    /**
     * Vertical cursor for the page header. It starts at 10, grows by the page-number height and
     * the title box height, and then marks the top of the body on every page.
     */
    int currentY = 10;

    final int headerLeft = 5;

    final int headerRight = 5;

    /**
     * prevStart, segStart, segWidth and segEnd track grid column indices for wrapped lines.
     * Together they give the HTML COLSPAN values worked out in paginate.
     */
    int prevStart = 0;

    int segStart = 0;

    int segWidth = 0;

    int segEnd = 0;

    /**
     * Toggled by each layoutCell call. The header call records segStart and the following sequence
     * call records segEnd, so the calls must come in header then sequence pairs.
     */
    private boolean inSegment = false;

    /**
     * Subtracted from the page width for the body border and for last cells stretched to the right
     * edge.
     */
    int rightMargin = 5;

    int rightPad = 6;

    /**
     * Gap between the right end of the page-number label and the imageable width.
     */
    int pageNoPad = 7;

    /**
     * Static, so a data source set by one instance (constructor, setDataSource or openReport) is
     * what every instance lays out.
     */
    static PrintDataSource dataSource;

    static PrintManager instance;

    /**
     * Chosen report path. showReportFileDialog sets it, and an empty string means no file was
     * chosen.
     */
    protected String filePath;

    /**
     * Index 1 scales the progress steps in paginate. openReport sets the pair to 0 and 1, and
     * because the array is static the change stays for later runs.
     */
    public static float[] itsProgressFactor = { 0.6f, 0.4f };

    static PrintPreviewDlg previewDlg;

    AppReport report;

    protected TopFrame topFrame;

    boolean dirty;

    /**
     * One entry per HTML table line of the current report row, each a list of Integer COLSPAN
     * values parallel to the matching cell list in rbreaks.
     */
    List spanRows = new ArrayList();

    List colSpans = new ArrayList();

    int pendingSpan = 0;

    PrintWriter htmlWriter;

    FileOutputStream htmlStream;

    /**
     * Leaves the frame, graphics and page format unset; callers fill them through setDataSource,
     * setGraphics and setParentFrame, as updatePageFormat does.
     */
    public PrintManager() {
    }

    /**
     * Sets the shared data source but neither a Graphics nor a PageFormat; both are needed before
     * paginate.
     */
    public PrintManager(PrintDataSource dataSource, TopFrame topFrame) {
        PrintManager.dataSource = dataSource;
        this.filePath = "";
        this.topFrame = topFrame;
    }

    /**
     * Creates a landscape PageFormat only when no instance has set one yet, because the field is
     * static. It wraps the report in a ReportRowBuilder and takes the Graphics from the frame,
     * which Swing returns as null while the frame is not displayable.
     */
    public PrintManager(AppReport report, TopFrame topFrame) {
        if (pageFormat == null) {
            pageFormat = new PageFormat();
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        }
        this.report = report;
        dataSource = new ReportRowBuilder(report);
        this.topFrame = topFrame;
        this.graphics = this.topFrame.getGraphics();

    }

    /**
     * Prepends the dot, so passing "xml" stores ".xml". Before the first call the value is
     * whatever the bundle holds.
     */
    public static void setReportResExt(String reportExtension) {
        PrintManager.reportExtension = "." + reportExtension;
    }

    public static String getReportResExt() {
        return reportExtension;
    }

    /**
     * Linear search for the grid rectangle whose x equals rectBegin exactly. A match at the last
     * index is returned, because the break comes before the flag is set. An empty grid or no match
     * gives null.
     */
    private Rectangle findCellRect(int rectBegin) {
        Rectangle cellRect = null;
        boolean ivalidRect = false;
        for (int i = 0; i < this.cellRects.size(); i++) {
            cellRect = (Rectangle) this.cellRects.get(i);
            if (rectBegin == (cellRect.x))
                break;
            if (i == this.cellRects.size() - 1)
                ivalidRect = true;
        }
        if (ivalidRect)
            cellRect = null;
        return cellRect;
    }

    /**
     * Finds the grid column that starts at x3 and measures label3 in the current font plus 10
     * pixels. It then widens a copy of the column over the following columns until the text fits.
     * Example: columns 60, 80 and 70 wide, text 120 wide: 130 is more than 60, and 60 + 80 = 140
     * fits, so the result spans two columns. The grid itself is not changed. The result is null
     * when no column starts at x3 or the columns run out.
     */
    private Rectangle layoutCell(int x3, String label3, int y3) {
        boolean hasSpace = false;
        Graphics2D g2 = (Graphics2D) this.graphics;
        Rectangle bounds3 = null;
        Rectangle rect = findCellRect(x3);
        if (rect == null)
            return rect;

        Rectangle tmpRect = new Rectangle(rect);
        Rectangle2D temp3 = g2.getFontMetrics().getStringBounds(label3, g2);
        bounds3 = temp3.getBounds();
        bounds3.setSize(bounds3.width + 10, bounds3.height);
        // indexOf compares by Rectangle.equals, so the copy finds the column's own index. With
        // several equal rectangles it finds the first.
        int segEndPos = this.cellRects.indexOf(tmpRect);

        // widen the cell over the following columns until the text fits
        while (!hasSpace) {
            if (bounds3.width > tmpRect.width) {
                segEndPos += 1;
                if (segEndPos < this.cellRects.size()) {
                    Rectangle segRect = (Rectangle) this.cellRects
                            .get(segEndPos);
                    tmpRect.setSize(tmpRect.width + segRect.width, tmpRect.height);
                } else {
                    tmpRect = null;
                    return tmpRect;
                }
            } else {
                hasSpace = true;
                break;
            }
        }
        // Only x and width come from the grid; y is the caller's line and the height is the
        // current row height.
        tmpRect.y = y3;
        tmpRect.height = PrintManager.rowHeight;

        // The first call of a pair stores the last column the header covers, and the second stores
        // the last column the sequence covers. paginate turns these into COLSPAN values.
        if (!inSegment) {
            segStart = segEndPos;
            inSegment = true;
        }
        else {
            segEnd = segEndPos;
            inSegment = false;
        }

        return tmpRect;
    }

    /**
     * Lays out every page of the report into PrintData and builds the HTML copy in htmlBuffer
     * as it goes. Returns false as soon as the counter reports an interruption, leaving the pages
     * partly built. A null counter gets a private 0..100 counter.
     */
    public boolean paginate(ProgressBarModel counter) {
        // Reset because the flag is static and appendSequenceTableHtml reads it during this pass.
        truncated=false;
        List row1Sequences= new ArrayList();
        List rowDgs =  new ArrayList();
        // The HTML span lists start empty on each call, unlike htmlBuffer, which keeps what
        // earlier calls appended.
        spanRows = new ArrayList();
        colSpans=new ArrayList();
        appendHtmlStart();

        final Font fontHeaders = new Font("dialog", Font.BOLD, 12);

        final Font fontFooter = new Font("dialog", Font.PLAIN, 12);

        final Font fontHTitle = new Font("dialog", Font.BOLD, 10);

        final Font fontSequence = new Font("dialog", Font.PLAIN, 8);

        final Font fontTitle = new Font("dialog", Font.BOLD, 12);

        final Color fillFooter = Color.lightGray;

        final Color textFooter = Color.black;

        final Color fillTitle = Color.black;

        final Color textTitle = Color.white;

        final Color fillHTitle = Color.black;

        final Color fillSequence = new Color(0xCA, 0xCA, 0xFF);

        final Color textSequence = Color.black;

        Color textCHeader = Color.blue;

        final Color fillCHeader = new Color(0xCA, 0xCA, 0xFF);

        final Color textDate = Color.black;

        final Color textNoFit1 = Color.black;

        // Without a counter, progress updates and interruption checks go to a private 0 to 100
        // model that nothing else watches.
        if (counter == null)
            counter = new SearchProgressModel(0, 100);

        // Header and footer data are read once, and the labels built from them are shared by every
        // page.
        PrintReportHeader header = dataSource.getHeaderInfo();
        PrintReportFooter footer = dataSource.getFooterInfo();
        int x = 0;
        int y = 0;

        // Interruption is checked between phases. Returning false leaves pages and pageElements
        // partly built.
        if (counter.isIntrupted()) return false;

        this.pages = new PrintData();
        int pageCounter = 0;
        Graphics2D g2 = (Graphics2D) this.graphics;
        this.reportRows = dataSource.getAllRows();
        String labelProducedFor = "Produced for : "+header.getAuthor();
        // The "Produced for" line is written first, so it appears at the top of the HTML, while on
        // paper it is drawn in the header.
        appendFooterHtml(labelProducedFor, null);

        TextElement te1 = new TextElement(fontFooter, textDate, textDate,
                labelProducedFor);
        TextLabel pe1 = new TextLabel(te1,
                                                      new Point(x, y + 10));
        // Collects the page-number element of each page so the total can be appended once the last
        // page is known.
        List pageNumbers = new ArrayList();
        TextElement pageNumber = new TextElement(fontFooter, textDate,
                textDate, "Page No. "+(pageCounter + 1)+" of ");
        if (!pageNumbers.contains(pageNumber))
            pageNumbers.add(pageNumber);
        // Measured with an extra trailing space and right-aligned: an imageable width of 720 and a
        // label 80 wide put it at x = 720 - 80 - 7 = 633.
        Rectangle2D bounds1 = graphics.getFontMetrics(pageNumber.getFont())
                .getStringBounds("Page No. " +(pageCounter + 1)+" of  ", graphics);
        TextLabel pe2 = new TextLabel(pageNumber,
                new Point((int) pageFormat.getImageableWidth() -
                          (int) bounds1.getWidth() -
                          this.pageNoPad, y + 10));
        // Moves the header cursor below the page-number line so the title box does not overlap it.
        this.currentY += (int) bounds1.getHeight();
        String temp1 = " " + header.getReportTitle() + " ";
        final String tempDate = temp1;
        TextElement te2 = new TextElement(fontHeaders,
                                          textDate,
                                          fillCHeader,
                                          temp1);
        Rectangle2D bounds2 = graphics.getFontMetrics(te2.getFont())
                .getStringBounds(temp1, graphics);
        if (counter.isIntrupted())
            return false;
        // Title box: as wide as the padded title text and 10 pixels taller than it.
        Rectangle rectHdr1 = new Rectangle(x, this.currentY,
                                           (int) bounds2.getWidth(),
                                           (int) bounds2.getHeight() + 10);

        RoundedLabel htb = new RoundedLabel(te2, rectHdr1);
        final String temp2 = "Project Name : " + header.getProjectName();
        final String strProjectName = temp2;

        TextElement te3 = new TextElement(fontHTitle,
                                          textDate,
                                          textDate,
                                          temp2);
        Rectangle2D bounds3 = graphics.getFontMetrics(te3.getFont())
                .getStringBounds(temp2, graphics);

        // Project name, right-aligned headerPad from the edge and set halfway down the title box.
        TextLabel pe3 = new TextLabel(te3,

                new Point((int) pageFormat.getImageableWidth() -
                          (int) bounds3.getWidth() -
                          this.headerPad, this.currentY +
                          (int) bounds3.getHeight() / 2));
        String temp3 = "Accession No.: "+header.getSeqAccNo();
        final String strAccessionNo = temp3;
        TextElement te4 = new TextElement(fontHTitle,
                                          textDate,
                                          textDate,
                                          temp3);
        // The accession width is measured from a fixed sample string, not from the real text. The
        // wider of the two labels decides the x, so the accession line lines up with the project
        // line whenever the project text is wider.
        Rectangle2D bounds4 = graphics.getFontMetrics(te4.getFont())
                .getStringBounds("Accession # : L22214 ", graphics);
        TextLabel pe4 = null;
        appendHeaderHtml(tempDate, strProjectName, strAccessionNo);

        if ((int) bounds3.getWidth() > (int) bounds4.getWidth()) {
            pe4 = new TextLabel(te4,

                                        new Point(

                    (int) pageFormat.getImageableWidth() -
                    (int) bounds3.getWidth() -
                    this.headerPad, this.currentY +
                    (int) bounds3.getHeight() + 5));
        }
        else {
            pe4 = new TextLabel(te4,

                                        new Point(

                    (int) pageFormat.getImageableWidth() -
                    (int) bounds4.getWidth() -
                    this.headerPad, this.currentY +
                    (int) bounds3.getHeight() + 5));
        }
        // After the title box the cursor marks the top of the body, which is the restart point on
        // each new page.
        this.currentY += rectHdr1.height;

        // Example: an imageable height of 540 gives pageBot 520; with currentY at 50 the body is
        // 470 high.
        int pageR = (int) pageFormat.getImageableWidth();
        int pageBot = (int) pageFormat.getImageableHeight() - footerOffset;

        this.pageBodyHeight = pageBot - currentY;

        this.pageWidth = pageR;
        if (counter.isIntrupted())
            return false;

        // Background bar over the body. The same object is added to every page's element list.
        Rectangle pageRect = new Rectangle(0,
                                           this.currentY,
                                           this.pageWidth - rightMargin,
                                           this.pageBodyHeight);
        TextStyle pageStyle = new TextStyle(fontFooter, Color.white,
                                            fillCHeader);
        ColorBar pageBorder = new ColorBar(pageStyle, pageRect);
        pageElements.add(pageBorder);
        String temp0 = footer.getAppTag()+"  ";
        TextElement te11 = new TextElement(fontFooter, textDate,
                                           textDate, temp0);
        // App tag at the bottom left, 5 pixels above the end of the imageable area; the date goes
        // on the same baseline at the right.
        TextLabel pe11 = new TextLabel(te11,
                new Point(0, (int) pageFormat.getImageableHeight() - 5));
        String temp10 = "";
        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Calendar.MONTH counts from 0, so 1 is added; the first month prints as 1, in
        // month/day/year order.
        String strDate = c.get(Calendar.MONTH) + 1 + "/" + c.get(
                Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR);
        temp10 = strDate;
        TextElement te12 = new TextElement(fontFooter, textDate, textDate,
                                           strDate);
        Rectangle2D bounds5 = graphics.getFontMetrics(te12.getFont())
                .getStringBounds(strDate, graphics);
        TextLabel pe12 = new TextLabel(te12,
                new Point(this.pageWidth - (int) bounds5.getWidth() - 4,
                          (int) pageFormat.getImageableHeight() - 5));

        // These seven elements, plus pageBorder, are added again to every new page after a break.
        pageElements.add(pe1);
        pageElements.add(pe2);
        pageElements.add(htb);
        pageElements.add(pe3);
        pageElements.add(pe4);
        pageElements.add(pe11);
        pageElements.add(pe12);
        TextLabel pe6 = null;
        Rectangle rectTable = null;
        // Only x, y and width of this rectangle are used; the border's height is worked out after
        // the sequence boxes are placed.
        rectTable = new Rectangle((headerLeft - 1),
                                  this.currentY + this.smallGap,
                                  pageR - headerLeft -
                                  this.headerRight, rectTable != null ? 0 : 0);
        // Cursor for the sequence boxes, starting stepGap below the title box.
        Point pt10 = new Point(headerLeft, this.currentY + stepGap);
        Point charPoint = new Point();
        TextLabel pe20 = null;
        TextElement te20 = null;
        Rectangle2D bounds20 = null;
        TextStyle charHdrStyle = new TextStyle(new Font("dialog", Font.PLAIN, 8), Color.black, Color.black);
        BorderBox tableBorder = null;
        // Sequence length; a box whose end equals it is the final one, and it is drawn without the
        // small-box flag.
        int m = dataSource.getSequenceLength();
        String dummy= "ATGCAGTACTGATGCAATGCAGTACTGATGCAATGCAGTACTGATGCAATGCAGTACTGATGCA";
        String dummy1= "ATGCAGTACTGATGCAACTGATGCA";
        String dummy2= "ATGCAGTACTGATGCAATGCAGTACTGATGCAACTGATGCA";
        String dummy3= "ATGCAGTACTGATGCAACTGATGCAATGCAGTACTGATGCAACTGATGCA";
        int[] dummyEnds={202,224,262,295};
        int[] dummyBegins={218,249,288,320};

        // secondChar adds the leading gap before a box once one has been placed. smallBox stays
        // true until a box reaches the sequence end. colBreak marks a box drawn as the end of a
        // line.
        boolean secondChar = false;
        boolean smallBox = true;
        boolean colBreak = false;
        Point lastPoint = null;

        // Width available to sequence boxes: the page width minus the left indent and right
        // padding.
        int boxWidth= this.pageWidth - headerLeft - rightPad;
        Iterator it = dataSource.getOligoRows().iterator();
        OligoPosition cdata[] = new OligoPosition[dataSource.getOligoRows().size()];

        if (counter.isIntrupted()) return false;
        int count = 0;
        // Copies each oligo's name, sequence and positions into the parallel lists and wraps it
        // with a colour picked by name: red, blue or green. A name outside the four known types
        // keeps the colour of the previous oligo, or blue for the first.
        while (it.hasNext()) {
            OligoPosition cElement = (OligoPosition) it.next();
            this.senseNames.add(cElement.getName());
            this.cellTexts.add(cElement.getSequence());
            this.startPositions.add(new Integer(cElement.getStart()));
            this.endPositions.add(new Integer(cElement.getEnd()));
            if (cElement.getName().equals("ANTISENSETYPE"))
                textCHeader = Color.red;
            else if (cElement.getName().equals("SENSETYPE"))
                textCHeader = Color.blue;
            else if (cElement.getName().equals("SENSE_PROBETYPE") ||
                     cElement.getName().equals("ANTISENSE_PROBETYPE"))
                textCHeader = Color.green;
            cdata[count] = new OligoPosition(fontSequence, textCHeader, textCHeader,cElement);
            count ++;
        }
        Color sCol = Color.black;
        Color aCol = Color.blue;
        // Integer division. With 3 cells each step is 5, scaled by itsProgressFactor[1] (0.4 by
        // default) to 2. With more than 15 cells the step is 0. At least one cell is required
        // here.
        final int pinc= 15 / cdata.length;
        int ii;
        // Places one box per oligo. nptRef, from nextCellPoint, is where the cursor would be after
        // this box, and an x equal to headerLeft means the box did not fit on the current line.
        for (ii = 0; ii < cdata.length; ii++) {
            if (counter.isIntrupted()) return false;
            counter.updateCurrentValue(new Float(pinc * PrintManager.itsProgressFactor[1]).intValue());

            // When the first oligo starts past 0, a "1" label is drawn at the start of the line
            // and the first box gets the leading gap.
            if(ii==0 && cdata[ii].getStart()!=0){
                TextElement teSequence = new TextElement(fontSequence, sCol, sCol, "1");
                TextLabel pe3b = new TextLabel(teSequence,
                        pt10);
                pageElements.add(pe3b);
                secondChar=true;
            }
            // After a wrap the previous box was placed at the line start and the cursor was left
            // there, so the cursor first moves past that box's width.
            if (ii> 0 && pt10.x == headerLeft) {
                pt10 = nextCellPoint(cdata[ii-1].getSequence(),cdata[ii-1].getFont(),
                                     secondChar,smallBox,g2, pt10);

            }
            Point nptRef = nextCellPoint(cdata[ii].getSequence(),cdata[ii].getFont(),
                                         secondChar,smallBox,g2, pt10);
            // the box does not fit on this line: redraw the previous box as line end
            if (nptRef.x == headerLeft) {
                // Replaces the last element, the previous box, with a copy marked as a line end at
                // the same position. The current box then starts the next line.
                truncated = true;
                pageElements.remove(pageElements.size()-1);
                colBreak = true;
                // A previous box starting at position 0 is redrawn without the leading gap.
                if(cdata[ii-1].getStart()==0){
                    secondChar=false;
                }
                SequenceRow sb0 = new
                    SequenceRow(cdata[ii-1], lastPoint, secondChar,smallBox,
                                    colBreak,boxWidth);
                pageElements.add(sb0);
                secondChar = true;
                colBreak = false;
                pt10 = nptRef;
            }
            if (cdata[ii].getEnd() == m) {
                smallBox = false;
            }
            // Remembers where this box was drawn so it can be redrawn as a line end if the next
            // box wraps.
            lastPoint= new Point(pt10);
            SequenceRow sb = new SequenceRow(cdata[ii], pt10,
                secondChar,smallBox,colBreak,boxWidth);
            pageElements.add(sb);
            secondChar= true;
            pt10 = nptRef;
        }
        appendSequenceTableHtml(cellTexts,senseNames,startPositions,endPositions);
        // When the last oligo stops short of the sequence end, its box is redrawn as a line end
        // and the sequence length is printed near the right edge. For a number 15 pixels wide the
        // label starts at boxWidth - 22, because 15 * 3 / 2 rounds down to 22.
        if(cdata[cdata.length-1].getEnd()!=m){
            int mcen=0;
            pageElements.remove(pageElements.size()-1);
            SequenceRow sb3 = new
                SequenceRow(cdata[cdata.length-1], lastPoint, secondChar, smallBox,
                                true,boxWidth);
            pageElements.add(sb3);


            Rectangle2D bounds10 = graphics.getFontMetrics(cdata[cdata.length - 1].getFont())
                    .getStringBounds(String.valueOf(m),graphics);
            TextElement tekb = new TextElement(fontSequence, sCol, sCol, m + "");
            TextLabel pekb = new TextLabel(tekb,
                new Point(mcen+boxWidth-((int)bounds10.getWidth())*3/2,lastPoint.y));
            pageElements.add(pekb);

        }
        // The table border reaches from its top down to one and a half text heights below the last
        // line of boxes.
        Rectangle2D bounds13 = graphics.getFontMetrics(cdata[cdata.length-1].getFont()).getStringBounds(cdata[cdata.length-1].getSequence(), graphics);
        int hgt = (int) (bounds13.getHeight() * 3.0 / 2.0);
        tableBorder = new BorderBox(new Rectangle(rectTable.x, rectTable.y,  rectTable.width - rightMargin,(pt10.y + hgt) -  rectTable.y));
        pageElements.add(tableBorder);

        ////// Manage Pagebreaks
        int break1=0;

        // Vertical cursor for the report rows, starting 20 pixels below the sequence area.
        int ryp= pt10.y+20;
        // Integer division: with 4 rows each step is 17, and with more than 70 rows it is 0. At
        // least one report row is required here.
        int pinc1= 70 / this.reportRows.size();
        TextStyle tsSenHeaders = new TextStyle(fontTitle,
                                               textSequence,
                                               fillSequence);
        TextStyle tsRowBoxes = new TextStyle(fontHTitle,
                                             fillTitle,
                                             fillFooter);
        TextStyle tsBoxRows = new TextStyle(fontHTitle,
                                            fillHTitle,
                                            textTitle);

        // Each report row draws a category label, then a first line of cells measured freely, then
        // any remaining cells on further lines aligned to the first line's columns.
        for (int i = 0; i < this.reportRows.size(); i++) {
            this.rowBreak=false;
            // HTML lines of this row; each entry is a list of cell strings whose COLSPAN values
            // sit at the same position in spanRows.
            List rbreaks= new ArrayList();
            spanRows= new ArrayList();
            counter.updateCurrentValue(new Float(pinc1 * PrintManager.itsProgressFactor[1]).intValue());
            Rectangle rLast = null;
            PrintRow pr = (PrintRow) reportRows.get(i);
            String categoryName = pr.getCategoryName();
            String[] headers = pr.getHeaders();
            String[] oligoBlockSequences = pr.getSequences();
            String[] oligoBlockdG = pr.getDeltaGs();
            String[] dglosses =pr.getDgLosses();
            String categoryType = pr.getCategoryType();
            // The row-box font is set first, because updateRowHeight measures with whatever font
            // g2 holds.
            g2.setFont(tsRowBoxes.getFont());
            updateRowHeight(categoryName, g2,oligoBlockdG);
            appendRowHeaderHtml(categoryName);
            // Starts a new page when the category label plus one cell line would pass the page
            // bottom. No page is added once the counter reports an interruption.
            if ((ryp + rowHeight) >
                pageBot && !counter.isIntrupted()) {
                // Page numbers count from 1: the finished page takes ++pageCounter and the new
                // label shows pageCounter + 1.
                PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
                this.pages.addPage(page);
                this.pageElements = new ArrayList();
                pageElements.add(pageBorder);
                TextElement pageNumbers2 = new TextElement(fontFooter,
                        fillTitle, fillTitle, "Page No. "+(pageCounter + 1)+" of ");
                if (!pageNumbers.contains(pageNumbers2))
                    pageNumbers.add(pageNumbers2);
                Rectangle2D bounds6 = graphics.getFontMetrics(
                        pageNumbers2.getFont())
                        .getStringBounds("Page No. "+(pageCounter + 1)+" of  ",
                                         graphics);
                TextLabel pe13 = new TextLabel(pageNumbers2,
                        new Point((int) pageFormat.getImageableWidth() -
                                  (int) bounds6.getWidth() - pageNoPad,
                                  y + 10));
                pageElements.add(pe1);
                pageElements.add(pe13);
                pageElements.add(htb);
                pageElements.add(pe3);
                pageElements.add(pe4);
                pageElements.add(pe11);
                pageElements.add(pe12);
                ryp = this.currentY;
            }
            this.currentPoint = new Point();
            // Spans from y = 0 down to pageBot, so the containment test below catches cells that
            // cross the right edge or the page bottom.
            this.clipRect = new Rectangle(headerLeft, y, pageR -
                                          headerLeft - headerRight,
                                          pageBot);

            // Category label: measured width plus 25 plus columnPad, so text 90 wide gives 100 +
            // 25 + 10 = 135. Its height is the text height in the title font, set by measureCell,
            // plus headerPad.
            Rectangle r = measureCell(categoryName,
                                      tsSenHeaders.getFont(),
                                      g2, headerLeft, ryp);
            r.setSize((int) r.getWidth() + 25, (int) r.getHeight());
            r.height = ((int) g2.getFontMetrics().getStringBounds(categoryName,
                    g2).getHeight()) + headerPad;
            r.width = r.width + columnPad;
            ShadowedLabel rb = new ShadowedLabel(categoryName, r, tsSenHeaders);
            pageElements.add(rb);
            ryp = r.y +
                  r.height;
            ryp += lineGap;

            this.currentPoint.x = headerLeft;
            this.currentPoint.y = ryp;
            setCurrentRow(1); //// New row
            boolean complete= false;
            int cellCount=0;
            Rectangle rSenses = null;
            // For an "F2" row the first header and sequence pair get a line of their own, with the
            // sequence cell stretched to the right edge. For example, a sequence cell ending at
            // 265 on a 720-wide page grows by 720 - 265 - 5 = 450. rLast is kept so the next
            // header box is at least as wide.
            if(categoryType.equals("F2")){
                rSenses = measureCell(headers[cellCount],
                                      tsRowBoxes.getFont(),
                                      g2,
                                      this.currentPoint.x, this.currentPoint.y);
                AlignedTextBox rbox = new AlignedTextBox(headers[cellCount], rSenses,tsRowBoxes);
                pageElements.add(rbox);
                rLast= new Rectangle(rSenses);
                Rectangle rLastDG = measureCell(oligoBlockSequences[cellCount],
                        tsBoxRows.getFont(),
                        g2,
                        this.currentPoint.x, this.currentPoint.y);
                rLastDG.setSize(rLastDG.width + (pageR- (rLastDG.x+rLastDG.width)-headerLeft),rLastDG.height);
                AnnotatedLabel ocb = new AnnotatedLabel(oligoBlockSequences[cellCount],dglosses[cellCount],rLastDG,  tsBoxRows);
                pageElements.add(ocb);
                cellCount++;
                this.currentPoint = new Point(headerLeft, this.currentPoint.y + getRowHeight());
            }
            int consumed= cellCount;
            List thisSequence = new ArrayList();
            colSpans =new ArrayList();
            // Places cells left to right on one line until one does not fit, then either stretches
            // the line and stops or breaks the page and retries the same cell.
            while(!complete && cellCount < headers.length) {
                // cc is the cell's slot in the column grid. For "F2" rows cell 0 is not in the
                // grid, so the pair index is cc - 1 there.
                int cc= cellCount;
                rSenses = measureCell(headers[cellCount],
                                      tsRowBoxes.getFont(),
                                      g2, this.currentPoint.x,
                                      this.currentPoint.y);
                // Only for "F2" rows: the first grid header is widened to the lone header above
                // it, and the cursor moves so the sequence cell follows the widened box.
                if(cellCount==1 &&(rSenses!=null)&& rLast != null && rSenses.width<rLast.width){
                    rSenses.width= rLast.width;
                    currentPoint.x = rSenses.x + rSenses.width;
                }

                StringBuffer sbDglossSenseRows = new StringBuffer();
                String temp= oligoBlockSequences[cellCount];
                // A dG-loss value other than "na" adds a second line. The width is measured on the
                // sequence plus "(Inter)" when the sequence is longer than the loss text, and on
                // the loss plus " (3'End)" otherwise. The HTML cell shows sequence and loss on two
                // lines either way.
                if(!dglosses[cellCount].equals("na")){
                    if(oligoBlockSequences[cellCount].length() > dglosses[cellCount].length()){
                        temp = oligoBlockSequences[cellCount]+"(Inter)";
                        sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount]));
                        sbDglossSenseRows.append("<BR>");
                        sbDglossSenseRows.append(escapeHtml(dglosses[cellCount]+"(3'End)"));

                    }
                    else{
                        temp= dglosses[cellCount]+" (3'End)";
                        sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount]));
                        sbDglossSenseRows.append("<BR>");
                        sbDglossSenseRows.append(escapeHtml(temp));
                    }

                }
                else {
                    sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount]));
                }
                Rectangle rLastDG = measureCell(temp,
                        tsBoxRows.getFont(),
                        g2, this.currentPoint.x,
                        this.currentPoint.y);
                // Only the sequence rectangle is tested, since the header was measured just to its
                // left on the same line.
                if(clipRect.contains(rLastDG)){
                    StringBuffer sbTemp = new StringBuffer();
                    if(this.hasSecondary){
                        AlignedTextBox rbox = new AlignedTextBox(headers[cellCount],oligoBlockdG[cellCount], rSenses,tsRowBoxes);
                        pageElements.add(rbox);
                        sbTemp.append(escapeHtml(headers[cellCount]));
                        // The HTML copy shows "dG" for any value containing the Greek delta-G
                        // text. The array is changed in place after the printed box was built, so
                        // only later readers see the replacement.
                        if (oligoBlockdG[cellCount].indexOf("\u0394G") != -1)
                            oligoBlockdG[cellCount] = "dG";
                        if(oligoBlockdG[cellCount] != "na" ){
                            sbTemp.append("<BR>");
                            sbTemp.append(escapeHtml(oligoBlockdG[cellCount]));
                        }
                    }
                    else {
                        AlignedTextBox rbox = new AlignedTextBox(headers[cellCount], rSenses,
                                                           tsRowBoxes);
                        pageElements.add(rbox);
                        sbTemp.append(escapeHtml(headers[cellCount]));
                    }
                    AnnotatedLabel ocb = new AnnotatedLabel(oligoBlockSequences[cellCount],
                            dglosses[cellCount],rLastDG, tsBoxRows);
                    pageElements.add(ocb);
                    // Each cell contributes two HTML entries, header and sequence, each with
                    // COLSPAN 1 on the first line.
                    thisSequence.add(sbTemp.toString());
                    thisSequence.add(sbDglossSenseRows.toString());
                    colSpans.add(new Integer(1));
                    colSpans.add(new Integer(1));

                    // Replaces the grid pair at index 2k, where k is cc or cc - 1 for "F2", with
                    // this line's header and sequence rectangles; cc = 2 in a plain row writes
                    // indices 4 and 5.
                    if(this.cellRects.size()>2*(categoryType.equals("F2")? cc-1:cc)){
                        cellRects.remove(2*(categoryType.equals("F2")? cc-1:cc));
                        cellRects.remove(2*(categoryType.equals("F2")? cc-1:cc));
                    }
                    cellRects.add(2*(categoryType.equals("F2")? cc-1:cc),rSenses);
                    cellRects.add(2*(categoryType.equals("F2")? cc-1:cc)+1,rLastDG);
                    ryp = currentPoint.y;

                }
                else{
                    // The cell ran past the right edge. The previous sequence rectangle at 2k - 1
                    // is stretched to the right edge and the line ends. cellCount is set back by
                    // one so the increment below leaves it on the cell that did not fit, ready for
                    // the wrapped lines.
                    if(this.clipRect.width < (rLastDG.x+rLastDG.width)){
                        // line is full: stretch the last cell to the right edge
                        Rectangle rMB= (Rectangle) cellRects.remove(2*(categoryType.equals("F2")? cc-1:cc)-1);
                        rMB.setSize(rMB.width+(pageR-rightMargin- (rMB.x+rMB.width)-headerLeft),rMB.height);
                        cellRects.add(2*(categoryType.equals("F2")? cc-1:cc)-1,rMB);
                        complete= true;
                        cc--;
                        cellCount=cc;
                        ryp += PrintManager.rowHeight;
                    }

                    else if(this.clipRect.height < rLastDG.y+rLastDG.height) {
                        cc--;
                        cellCount = cc;
                        PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
                        this.pages.addPage(page);
                        this.pageElements = new ArrayList();
                        pageElements.add(pageBorder);
                        TextElement pageNumbers2 = new TextElement(fontFooter,fillTitle, fillTitle, "Page No. "+(pageCounter + 1)+" of ");
                        if (!pageNumbers.contains(pageNumbers2))
                            pageNumbers.add(pageNumbers2);
                        Rectangle2D bounds6 = graphics.getFontMetrics(pageNumbers2.getFont())
                                .getStringBounds("Page No. "+(pageCounter + 1)+" of  ",
                                                 graphics);
                        TextLabel pe13 = new TextLabel(
                                pageNumbers2,
                                new Point((int) pageFormat.getImageableWidth() -
                                          (int) bounds6.getWidth() -
                                          pageNoPad, y + 10));
                        pageElements.add(pe1);
                        pageElements.add(pe13);
                        pageElements.add(htb);
                        pageElements.add(pe3);
                        pageElements.add(pe4);
                        pageElements.add(pe11);
                        pageElements.add(pe12);
                        this.currentPoint.x = headerLeft;
                        this.currentPoint.y = this.currentY;
                    }
                }
                cellCount ++;
            }
            // The first line's cell strings and spans become the first HTML line of this row.
            rbreaks.add(thisSequence);
            this.spanRows.add(colSpans);
            if(!(cellCount==headers.length)){
                // remaining cells are laid out in the column grid of the first line
                int wgMin=headerLeft;
                // wgMin is the x where the next header must start, which begins at the first
                // column. hgtS keeps this row's line height for the line advances.
                int wMin=ryp;
                int hgtS= rowHeight;
                int cellCount2 = cellCount;
                thisSequence= new ArrayList();
                colSpans = new ArrayList();
                while(cellCount2< headers.length){
                    // A null result means no column starts at wgMin or the header needs more
                    // columns than remain. The line is closed, the cursor moves down one line, and
                    // the decrement makes the next pass retry this cell.
                    Rectangle rSenses1 = layoutCell(wgMin, headers[cellCount2], ryp);
                    if(rSenses1==null){
                        wgMin=headerLeft;
                        ryp+=hgtS;
                        cellCount2--;
                        rbreaks.add(thisSequence);
                        thisSequence = new ArrayList();
                        spanRows.add(colSpans);
                        colSpans = new ArrayList();
                    }
                    else {
                        // The sequence cell starts where its header ends, in the next grid column.
                        int wgMax=rSenses1.x + rSenses1.width;
                        String temp= oligoBlockSequences[cellCount2];
                        StringBuffer sbDglossSenseRows = new StringBuffer();
                        if(!dglosses[cellCount2].equals("na")){
                            if(oligoBlockSequences[cellCount2].length() > dglosses[cellCount2].length()){
                                temp = oligoBlockSequences[cellCount2]+"(Inter)";
                                sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount2]));
                                sbDglossSenseRows.append("<BR>");
                                sbDglossSenseRows.append(escapeHtml(dglosses[cellCount2]+"(3'End)"));

                            }
                            else{
                                temp= dglosses[cellCount2]+" (3'End)";
                                sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount2]));
                                sbDglossSenseRows.append("<BR>");
                                sbDglossSenseRows.append(escapeHtml(temp));
                            }

                        }

                        else {
                            sbDglossSenseRows.append(escapeHtml(oligoBlockSequences[cellCount2]));
                        }
                        Rectangle rLastDG = layoutCell(wgMax, temp,ryp);
                        if(rLastDG != null) {
                            // Fits above the page bottom, so both boxes are drawn and the cursor
                            // moves to the end of the sequence cell.
                            if(pageBot > (rLastDG.y + rLastDG.height) ){
                                StringBuffer sbTemp = new StringBuffer();
                                if(this.hasSecondary){
                                    AlignedTextBox rbox = new AlignedTextBox(headers[cellCount2],oligoBlockdG[cellCount2],rSenses1,tsRowBoxes);
                                    pageElements.add(rbox);
                                    sbTemp.append(escapeHtml(headers[cellCount2]));
                                    if (oligoBlockdG[cellCount2].indexOf("\u0394G") != -1)
                                        oligoBlockdG[cellCount2] = "dG";

                                    if(oligoBlockdG[cellCount2] != "na" ){
                                        sbTemp.append("<BR>");
                                        sbTemp.append(escapeHtml(oligoBlockdG[cellCount2]));
                                    }

                                }
                                else {
                                    AlignedTextBox rbox = new AlignedTextBox(headers[cellCount2],rSenses1,tsRowBoxes);
                                    pageElements.add(rbox);
                                    sbTemp.append(escapeHtml(headers[cellCount2]));
                                }
                                AnnotatedLabel ocb = new AnnotatedLabel(oligoBlockSequences[cellCount2],dglosses[cellCount2],rLastDG,tsBoxRows);
                                pageElements.add(ocb);
                                thisSequence.add(sbTemp.toString());
                                thisSequence.add(sbDglossSenseRows.toString());
                                // Header span = segStart - prevStart - segWidth + 1, sequence span
                                // = segEnd - segStart. Example: header in column 0 and sequence
                                // over columns 1 and 2 give spans 1 and 2. The step below then
                                // sets prevStart 1 and segWidth 2, so a header in column 3 gets 3
                                // - 1 - 2 + 1 = 1.
                                colSpans.add(new Integer(segStart-prevStart-segWidth+1));
                                colSpans.add(new Integer(segEnd-segStart));
                                pendingSpan=0;
                                wgMin = rLastDG.x + rLastDG.width;

                            }
                            else {
                                // Page break inside the wrapped lines: the cursor goes to the body
                                // top and the same cell is retried on the new page, while the
                                // current HTML line stays open.
                                wgMin=headerLeft;
                                ryp=currentY;
                                cellCount2--;
                                PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
                                this.pages.addPage(page);
                                this.pageElements = new ArrayList();
                                this.pageElements.add(pageBorder);
                                TextElement pageNumbers2 = new TextElement(fontFooter, fillTitle, fillTitle, "Page No. "+(pageCounter + 1)+" of ");
                                if (!pageNumbers.contains(pageNumbers2))
                                    pageNumbers.add(pageNumbers2);
                                Rectangle2D bounds6 = graphics.getFontMetrics(pageNumbers2.getFont())
                                        .getStringBounds("Page No. "+(pageCounter + 1)+" of  ", graphics);
                                TextLabel pe13 = new TextLabel(pageNumbers2,
                                        new Point((int) pageFormat.getImageableWidth() - (int) bounds6.getWidth() - pageNoPad,
                                                  y + 10));
                                this.pageElements.add(pe1);
                                this.pageElements.add(pe13);
                                this.pageElements.add(htb);
                                this.pageElements.add(pe3);
                                this.pageElements.add(pe4);
                                this.pageElements.add(pe11);
                                this.pageElements.add(pe12);
                            }
                        }
                        else {

                            // The sequence did not fit in the remaining columns, so the line is
                            // closed and the cell is retried from the first column one line lower.
                            wgMin=headerLeft;
                            ryp+=hgtS;
                            cellCount2--;
                            rbreaks.add(thisSequence);
                            thisSequence = new ArrayList();
                            spanRows.add(colSpans);
                            colSpans = new ArrayList();
                        }
                    }

                    cellCount2 ++;
                    // Carries this pair's end forward: the next header's first column is prevStart
                    // + segWidth, the column after the last sequence column.
                    prevStart= segStart+1;
                    segWidth=segEnd-segStart;
                    segStart=0;
                }

                // Segment tracking starts from zero for the next row, and the last open HTML line
                // is stored.
                prevStart =0;
                segWidth =0;
                segStart =0;
                segEnd =0;
                rbreaks.add(thisSequence);
                spanRows.add(colSpans);
                ryp=ryp+hgtS;

            }
            else {
                // Every cell fitted on the first line. The last sequence rectangle, at 2 * pairs -
                // 1 (index 7 for four pairs), is stretched to the right edge.
                int spanValue=0;
                if(categoryType.equals("F2"))
                    spanValue=cellCount-1;
                else
                    spanValue=cellCount;
                Rectangle rMB= (Rectangle) cellRects.remove(2*spanValue-1);
                rMB.setSize(rMB.width+(pageR-rightMargin- (rMB.x+rMB.width)-headerLeft),rMB.height);
                cellRects.add(2*spanValue-1,rMB);
                // The next row starts below the header box of the first line.
                ryp=rSenses.height+rSenses.y;
            }
            ryp+=this.blockGap;
            appendTableHtml(rbreaks,true);

        }
        htmlBuffer.append("</TR>");
        if (counter.isIntrupted())
            return false;
        // Report comments follow the rows. A page break is taken first when the cursor is already
        // past pageBodyHeight.
        if(dataSource.getReportComments()!=null){
            if(ryp>this.pageBodyHeight){
                PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
                this.pages.addPage(page);
                this.pageElements = new ArrayList();
                this.pageElements.add(pageBorder);
                TextElement pageNumbers2 = new TextElement(fontFooter, fillTitle, fillTitle, "Page No. "+(pageCounter + 1)+" of ");
                if (!pageNumbers.contains(pageNumbers2))
                    pageNumbers.add(pageNumbers2);
                Rectangle2D bounds6 = graphics.getFontMetrics(pageNumbers2.getFont())
                        .getStringBounds("Page No. "+(pageCounter + 1)+" of  ", graphics);
                TextLabel pe13 = new TextLabel(pageNumbers2,
                        new Point((int) pageFormat.getImageableWidth() - (int) bounds6.getWidth() - pageNoPad,
                                  y + 10));
                this.pageElements.add(pe1);
                this.pageElements.add(pe13);
                this.pageElements.add(htb);
                this.pageElements.add(pe3);
                this.pageElements.add(pe4);
                this.pageElements.add(pe11);
                this.pageElements.add(pe12);
                ryp=this.currentY;
                ryp+=this.blockGap;
                ryp+=this.blockGap;
            }
            else{
                ryp+=this.blockGap;
                ryp+=this.blockGap;
            }
            TextElement teCmt1 = new TextElement(fontFooter, textNoFit1,
                                                 fillTitle, "Report Comments: ");
            TextLabel pel1= new TextLabel(teCmt1, new Point(headerLeft, ryp));
            pageElements.add(pel1);
            ryp+=this.blockGap;
            ryp+=this.blockGap;
            String reportComments= dataSource.getReportComments();
            // The comment text is split into lines that fit the page width, and the same lines go
            // into the HTML.
            List textArray = wrapText( graphics,reportComments, teCmt1.getFont());
            appendCommentsHtml(textArray);

            // Each comment line moves the cursor 20 pixels before drawing and 20 after, 40 in all.
            // A null line is skipped but still uses its space.
            for(int i = 0;i < textArray.size();i++){
                if(ryp>this.pageBodyHeight){
                    PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
                    this.pages.addPage(page);
                    this.pageElements = new ArrayList();
                    this.pageElements.add(pageBorder);
                    TextElement pageNumbers2 = new TextElement(fontFooter, fillTitle, fillTitle, "Page No. "+(pageCounter + 1)+" of ");
                    if (!pageNumbers.contains(pageNumbers2))
                        pageNumbers.add(pageNumbers2);
                    Rectangle2D bounds6 = graphics.getFontMetrics(pageNumbers2.getFont())
                            .getStringBounds("Page No. "+(pageCounter + 1)+" of  ", graphics);
                    TextLabel pe13 = new TextLabel(pageNumbers2,
                            new Point((int) pageFormat.getImageableWidth() - (int) bounds6.getWidth() - pageNoPad,
                                      y + 10));
                    this.pageElements.add(pe1);
                    this.pageElements.add(pe13);
                    this.pageElements.add(htb);
                    this.pageElements.add(pe3);
                    this.pageElements.add(pe4);
                    this.pageElements.add(pe11);
                    this.pageElements.add(pe12);
                    ryp=this.currentY;
                    ryp+=this.blockGap;
                    ryp+=this.blockGap;
                }
                ryp+=this.blockGap;
                ryp+=this.blockGap;
                if( textArray.get(i) !=null) {
                    TextElement teCmt2 = new TextElement(fontFooter, textFooter,
                                                         fillTitle, textArray.get(i).toString());
                    TextLabel pel2= new TextLabel(teCmt2, new Point(headerLeft, ryp));
                    pageElements.add(pel2);
                }
                ryp+=this.blockGap;
                ryp+=this.blockGap;
            }
            if (counter.isIntrupted())
                return false;
            // 5 scaled by itsProgressFactor[1]; with the default 0.4 this is 2.
            counter.updateCurrentValue(new Float(PrintManager.itsProgressFactor[1] * 5).intValue());
        }//end if report comments
        appendFooterHtml(temp0,strDate);
        // The page still being filled becomes the last page if it holds any elements.
        if (pageElements.size() > 0) {
            PrintPage page = new PrintPage(this.pageElements, ++pageCounter);
            this.pages.addPage(page);
        }
        for (int g = 0; g < this.pages.getPageCount(); g++) {
            PrintPage p = this.pages.getPage(g);
        }


        if (counter.isIntrupted())
            return false;
        // Example: a maximum of 100, a current value of 40 and a factor of 0.4 pass (100 - 40 - 1)
        // * 0.4 = 23.6, truncated to 23.
        counter.updateCurrentValue(new Float( (counter.getMaxValue() -
                                               counter.getCurrentValue() - 1) *
                                              PrintManager.itsProgressFactor[1]).intValue());

        // page numbers get their total once all pages are known
        int countPages = pageNumbers.size();
        // The total is the number of collected labels, so with three of them "Page No. 2 of "
        // becomes "Page No. 2 of 3".
        for (int pno = 0; pno < countPages; pno++) {
            TextElement pageNoBox = (TextElement) pageNumbers.get(pno);
            pageNoBox.setText(pageNoBox.getText()+countPages);
        }
        return true;
    }

    private void setCurrentRow(int current) {
        this.currentRow = current;
    }

    /**
     * Sets g2's font as a side effect, so later measurements on g2 use it. The width is the text
     * width plus 2 * cellPadX and the height is the current row height, not the text height. Text
     * 80 wide at x = 5 gives a rectangle 90 wide, and currentPoint moves to x = 95.
     */
    private Rectangle measureCell(String text, Font f, Graphics2D g2, int
                                  x, int y) {
        g2.setFont(f);
        Rectangle2D bnds = g2.getFontMetrics().getStringBounds(text, g2);
        Graphics2D g3 = g2;
        int x1 = x;
        int y1 = y;
        int w = (int) bnds.getWidth() + cellPadX * 2;
        int h = PrintManager.getRowHeight();
        this.currentPoint = new Point(w + x1, y1);
        return (new Rectangle(x1, y1, w, h));
    }



    /**
     * The base height is the header text height in g2's current font plus headerPad. It is 12 more
     * when any dG value is not "na", which also sets hasSecondary. Text 13 high gives 19, or 31
     * with dG values. With an empty array hasSecondary keeps its previous value.
     */
    private void updateRowHeight(String headerText, Graphics2D g2, String[] bloxGGs ) {
        int senseHeight=0;
        PrintManager.rowHeight =
                ((int) g2.getFontMetrics().getStringBounds(headerText, g2). getHeight()) +
                this.headerPad;
        for(int i=0;i<bloxGGs.length;i++){
            if(!bloxGGs[i].equals("na") ){
                senseHeight=12;
                hasSecondary=true;
                break;
            }
            else hasSecondary=false;
        }
        PrintManager.rowHeight =rowHeight+senseHeight;
    }
    /**
     * Static because the row height is shared with every instance; it is valid only after
     * updateRowHeight has run for the current row.
     */
    public static int getRowHeight() {
        return PrintManager.rowHeight;
    }

    public PageFormat getPageFormat() {
        return PrintManager.pageFormat;
    }

    /**
     * Changes the page format for every instance, including one already shown in a preview.
     */
    public static void setPageFormat(PageFormat pf) {
        PrintManager.pageFormat = pf;
    }

    /**
     * Null until paginate has run on this instance.
     */
    public PrintData getDocument() {
        return this.pages;
    }

    /**
     * The space needed is the text width, plus sequenceGap when addGap is set and again when
     * smaBox is set. If it passes pageWidth, the result is the next line at headerLeft, two text
     * heights lower; otherwise it is the same line shifted right. Example: a width of 720, x = 600
     * and text 100 wide with both flags need 130, and 730 > 720, so the result wraps.
     */
    public Point nextCellPoint(String s , Font f, boolean addGap, boolean smaBox, Graphics2D g2, Point pt) {
        Rectangle2D bounds5 = null;
        g2.setFont(f);
        bounds5 = g2.getFontMetrics().getStringBounds(s,g2);
        int spaceRequired =0;
        if(addGap)
            spaceRequired = sequenceGap+((int)bounds5.getWidth());
        else
            spaceRequired = (int)bounds5.getWidth();
        if(smaBox)
            spaceRequired +=sequenceGap;

        if ((pageWidth) < pt.x + spaceRequired)
            pt = new Point(headerLeft,
                           pt.y +
                           2 * (int) bounds5.getHeight());
        else
            pt = new Point(pt.x + spaceRequired, pt.y);
        return pt;
    }

    /**
     * Stand-alone frame with a single button that runs ShowDialogAction.
     */
    public static void main(String args[]) {
        JFrame jf = new JFrame("DrawRectangle");
        jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        jf.setSize(800, 600);
        List rowData = new ArrayList();

        JButton bt1 = new JButton("Show PageDialog");
        bt1.addActionListener(new ShowDialogAction());
        jf.getContentPane().add(bt1);
        jf.pack();
        jf.setVisible(true);

    }

    public void setGraphics(Graphics g) {
        this.graphics = g;
    }

    /**
     * Opens the preview for this manager; the help index name gets ".htm" appended here but not in
     * openReport.
     */
    public void printPreview() {
        PrintManager.previewDlg = new PrintPreviewDlg(this,
            FileBundle.getValue("PRINT_PREVIEW_HELP_INDEX") +
            ".htm");
    }

    /**
     * showReportFileDialog leaves filePath empty when nothing was chosen. A path ending with the
     * report extension is saved as XML from the data source, and any other path gets the HTML
     * buffer.
     */
    public void saveReport() {
        this.showReportFileDialog(DIALOG_SAVE);
        if (this.filePath.length() == 0)
            return;
        // endsWith on the dotted extension set by setReportResExt.
        if (filePath.endsWith(PrintManager.reportExtension)) {
            // The orientation is stored as a decimal string, and openReport reads it back with
            // Integer.parseInt.
            report.setPageFormat(pageFormat.getOrientation() + "");
            saveXmlReport();
        }
        else
            writeHtmlFile();
    }

    /**
     * Asks for a file, unmarshals it with JAXB validation and replaces the shared data source and
     * page orientation. It then starts a PrintTaskThread with a fresh counter, shows the progress
     * dialog and opens the preview.
     */
    public void openReport(String dialogTitle) throws JAXBException {

        try {
            this.showReportFileDialog(DIALOG_OPEN);
            if (this.filePath.length() == 0)
                return;
            // Gives the whole progress range to pagination. The array is static, so later runs
            // keep these values.
            PrintManager.itsProgressFactor[0] = 0;
            PrintManager.itsProgressFactor[1] = 1;
            JAXBContext jc = JAXBContext.newInstance(
                "com.braderen.app.report");
            Unmarshaller u = jc.createUnmarshaller();
            u.setValidating(true);
            AppReport loadedReport = (AppReport) u.unmarshal(new File(this.filePath));
            dataSource = new ReportRowBuilder(loadedReport);
            this.graphics = this.topFrame.getGraphics();
            if (pageFormat == null) {
                pageFormat = new PageFormat();
                pageFormat.setOrientation(Integer.parseInt(loadedReport.
                    getPageFormat()));
            }
            else {
                pageFormat.setOrientation(Integer.parseInt(loadedReport.
                    getPageFormat()));
            }
            // The counter is shared between the worker thread and the progress dialog.
            final SearchProgressModel counter = new SearchProgressModel(0, 100);
            ProgressDlg pdlg = new ProgressDlg(this.topFrame, counter,
                                               dialogTitle, true);
            Thread thr = new PrintTaskThread(this, counter);
            thr.start();
            pdlg.showDlg();
            PrintManager.previewDlg = new PrintPreviewDlg(this,
                FileBundle.getValue("PRINT_PREVIEW_HELP_INDEX"));
        }
        catch (Throwable ex) {
            // JAXB errors are passed on to the caller
            throw PrintManager.<RuntimeException>sneakyThrow(ex);
        }
    }

    /**
     * The cast to T is erased, so the throwable is thrown as is while the compiler sees an
     * unchecked exception; the return type lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Uses the Swing PFileChooser when the preference is 0 and an AWT FileDialog otherwise. Both
     * start at user.dir, the output folder and the default report name. On approval filePath is
     * set, opening insists on an existing file, and saving adds an extension and asks before
     * replacing a file. Cancelling leaves filePath empty.
     */
    private void showReportFileDialog(int dialogType) {
        int type1 = this.topFrame.getApp().getAppPreferences().getFileChoserType();
        this.topFrame.getApp().getAppPreferences();
        PFileChooser fc1 = null;
        FileDialog fd = null;
        String path = null;
        if (type1 == 0) // Swing file chooser
        {
            path = System.getProperty("user.dir") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("OUT_FILES_FOLDER") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("DEFAULT_REPORT_FILE") +
                   PrintManager.reportExtension;
            fc1 = this.createFileChooser(path);
            fc1.setHomeButtonToolTip(PApplication.APP_NAME);
            fc1.setHomeButtonText(PApplication.APP_NAME);
        }

        else // AWT file dialog
        {
            path = System.getProperty("user.dir") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("OUT_FILES_FOLDER") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("DEFAULT_REPORT_FILE") +
                   PrintManager.reportExtension;
            String fileName = "";
            File fd1 = new File(path + fileName);
            // Creates the output folder first so the dialog can start inside it.
            if (!fd1.getParentFile().exists())
                fd1.getParentFile().mkdirs();
            if (dialogType == PrintManager.DIALOG_OPEN) {
                fd = new FileDialog(this.topFrame, "Open Report",
                                    FileDialog.LOAD);
                fd.setDirectory(path);
                fd.setFile(fileName);
                // An AWT FileDialog is modal, so show() returns only after the user closes it.
                fd.show();
                path = fd.getDirectory();
                fileName = fd.getFile();
            }
            else {
                fd = new FileDialog(this.topFrame, "Save Report",
                                    FileDialog.SAVE);
                fd.setDirectory(path);
                fd.setFile(fileName);
                fd.show();
                path = fd.getDirectory();
                fileName = fd.getFile();
            }
        }
        if (type1 == 0) {
            File selFile = null;
            String newPath = "";
            ReportFileFilter rf = new ReportFileFilter();
            HtmlReportFileFilter rff = new HtmlReportFileFilter();
            // The chooser's default file sits in the output folder, which is created here if
            // needed.
            File ff = new File(path);
            File dr = ff.getParentFile();

            if (!dr.exists())
                dr.mkdirs();

            int ret = -1;
            // Only the report filters remain, so the chosen filter tells the save branch which
            // extension to add.
            fc1.removeChoosableFileFilter(fc1.getAcceptAllFileFilter());
            if (dialogType == DIALOG_OPEN) {
                fc1.addChoosableFileFilter(rf);
                fc1.setDialogTitle("Open Report");
                ret = fc1.showOpenDialog(this.topFrame);
            }
            else {
                fc1.setDialogTitle("Save Report");
                fc1.addChoosableFileFilter(rff);

                fc1.addChoosableFileFilter(rf);
                ret = fc1.showSaveDialog(this.topFrame);
            }
            if (ret == PFileChooser.APPROVE_OPTION) {
                topFrame.repaint();
                selFile = fc1.getSelectedFile();
                newPath = selFile.getAbsoluteFile().toString();
                this.filePath = newPath;
                if (dialogType == DIALOG_OPEN) {
                    // Asks again until an existing file is picked; cancelling clears filePath and
                    // leaves the loop.
                    while (!selFile.exists()) {
                        JOptionPane.
                            showMessageDialog(fc1,
                                              newPath +
                                              this.reportExtension + " " +
                                              MSGBundle.getValue("FILE_NOT_FOUND"));
                        if (fc1.showOpenDialog(this.topFrame) == PFileChooser.CANCEL_OPTION) {
                            this.filePath = "";
                            break;
                        }
                        selFile = fc1.getSelectedFile();
                    }
                    newPath = selFile.getAbsoluteFile().toString();
                }

                if (dialogType == DIALOG_SAVE) {
                    // HTML filter: the bundle's HTML extension is appended when the path lacks it,
                    // then ".html" only if the result still lacks that text.
                    if (fc1.getFileFilter().equals(rff)) {
                        if (newPath.indexOf(FileBundle.getValue(
                            "HTML_REPORT_RESULT_EXTENSION")) == -1)
                            newPath += FileBundle.getValue(
                                "HTML_REPORT_RESULT_EXTENSION");
                        if ( (fc1.getFileFilter() instanceof HtmlReportFileFilter) && (newPath.indexOf(".html")) == -1)
                            newPath += ".html";
                    }
                    if (fc1.getFileFilter().equals(rf)) {
                        if (newPath.indexOf(this.reportExtension) == -1)
                            newPath += this.reportExtension;
                        if ( (fc1.getFileFilter() instanceof ReportFileFilter) && (newPath.indexOf(this.reportExtension)) == -1)
                            newPath += this.reportExtension;
                    }
                    this.filePath = newPath;
                    // validateReportFile confirms an overwrite and recreates the file empty before
                    // anything is written.
                    if (this.validateReportFile()) return;
                }
            }
            else {
                this.filePath = "";
            }
        }
        else
        {
            File selFile = null;
            String newPath = "";

            // FileDialog.getFile() is null when the dialog was cancelled.
            if (fd.getFile() != null) {
                selFile = new File(fd.getDirectory() + fd.getFile());
                newPath = selFile.getAbsoluteFile().toString();
                this.filePath = newPath;

                if (dialogType == DIALOG_OPEN) {
                    while (!selFile.exists()) {
                        JOptionPane.
                            showMessageDialog(fd,
                                              newPath +
                                              this.reportExtension + " " +
                                              MSGBundle.getValue("FILE_NOT_FOUND"));
                        fd.show();
                        if (fd.getFile() == null) {
                            this.filePath = "";
                            break;
                        }
                        selFile = new File(fd.getDirectory() + fd.getFile());
                    }
                    newPath = selFile.getAbsoluteFile().toString();
                }

                // The AWT branch offers no HTML choice, so a saved path gets the report extension
                // and saveReport takes the XML path.
                if (dialogType == DIALOG_SAVE) {
                    if (newPath.indexOf(this.reportExtension) == -1)
                        newPath += this.reportExtension;
                    this.filePath = newPath;
                    if (this.validateReportFile()) return;
                }

            }
            else {
                this.filePath = "";
            }
        }

    }

    public PFileChooser createFileChooser(String path) {
        File fd = new File(path);
        PFileChooser pfc = new PFileChooser(fd);
        pfc.setHomeButtonIcon("images/Beaconfolder.gif");
        this.topFrame.getApp();
        pfc.setHomeButtonToolTip(PApplication.APP_NAME);
        return pfc;
    }

    public TopFrame getTopFrame() {
        return this.topFrame;
    }

    /**
     * Also refreshes the Graphics used for font metrics, so call it before paginate when the frame
     * changes.
     */
    public void setParentFrame(TopFrame tf1) {
        this.topFrame = tf1;
        this.graphics = this.topFrame.getGraphics();
    }

    /**
     * Builds a Book with one PFPrintableComponent per laid-out page, all sharing the current page
     * format, and prints only when the print dialog is confirmed. Exceptions are printed, not
     * passed on.
     */
    public void print(boolean justPrepare) {
        try {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            Book book = new Book();

            for (int p = 0; p < this.pages.getPageCount(); p++) {
                PFPrintableComponent pfpc = new PFPrintableComponent(this.pages.
                    getPage(p), pageFormat);
                book.append(pfpc, pageFormat);
            }
            printJob.setPageable(book);
            if (printJob.printDialog()) printJob.print();
        }
        catch (Exception PrintException) {
            PrintException.printStackTrace();
        }
    }

    /**
     * Writes the static field, so the new source applies to every instance.
     */
    public void setDataSource(PrintDataSource dataSource1) {
        dataSource = dataSource1;

    }

    /**
     * Scans the text one character at a time, adding characters while the current line measures
     * under pageWidth - 24, 696 for a width of 720. A newline ends the line and is dropped. When
     * the limit is reached the line is emitted and the same character is tried again on a new
     * line. Empty text gives a list with one empty string.
     */
    public List wrapText(Graphics graphics, String pieceOfText, Font font) {
        String text = pieceOfText;
        Rectangle2D textBounds = graphics.getFontMetrics(font).getStringBounds(
                text, graphics);
        double len = textBounds.getWidth();
        double parts = 0;
        if (len > pageWidth)
            parts = len / pageWidth;
        String[] textLines = new String[(int) parts + 1];
        int i = 0;
        List lines= new ArrayList();
        StringBuffer temp = new StringBuffer();
        try {

            for (i = 0; i < text.length(); i++) {
                textBounds = graphics.getFontMetrics(font).getStringBounds(
                        temp.toString(), graphics);
                // The width is measured before the character is appended, so a line can end up one
                // character past the limit.
                if (textBounds.getWidth() < pageWidth - 24) {
                    if (text.charAt(i) == '\n') {
                        lines.add(temp.toString());
                        temp = new StringBuffer();
                    }
                    else
                        temp.append(text.charAt(i));
                }
                else {
                    lines.add(temp.toString());
                    temp = new StringBuffer();
                    i--;
                }
            }
            lines.add(temp.toString());
        }
        catch (Exception textException) {
            textException.printStackTrace();
        }

        return lines;
    }

    /**
     * A blank path shows a message and returns false. For an existing file the user must confirm;
     * OK_OPTION and YES_OPTION are both 0, so only Yes continues. The file is then deleted and
     * created empty, and a failure shows a message and returns false.
     */
    public boolean validateReportFile() {
        boolean valid = true;
        String fs = filePath.trim();
        if (fs.trim().equals("")) {
            JOptionPane.showMessageDialog(topFrame,
                                          MSGBundle
                                          .getValue("EX_FILENAME_BLANK"),
                                          MSGBundle
                                          .getValue("EX_INVALID_PATH_FILE_TITLE"),
                                          JOptionPane.OK_OPTION);
            return false;
        }
        try {
            File f = new File(fs);
            if (f.exists()) {
                int ans=JOptionPane.showConfirmDialog(topFrame,
                                              fs +
                                              " "+MSGBundle.getValue("REPLACE_EXIST_FILE"),
                                              MSGBundle
                                              .getValue("CONFIRM_FILE_REPLACE"),
                                              JOptionPane.YES_NO_OPTION);
                if(ans!=JOptionPane.OK_OPTION)
                    return false;
            }
            f.delete();
            f.createNewFile();
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(topFrame,
                                          MSGBundle.getValue("EX_FILENAME_INVALID"),
                                          MSGBundle.
                                          getValue("EX_INVALID_PATH_FILE_TITLE"),
                                          JOptionPane.OK_OPTION);
            valid = false;
        }
        return valid;
    }

    public PrintDataSource getDataSource() {
        return this.dataSource;
    }

    /**
     * Runs a PrintRunThread at priority 3 with a fresh counter while the progress dialog is shown.
     * The result is true unless the counter reports an interruption after the dialog returns.
     */
    public boolean generatePages() {
        final SearchProgressModel counter = new SearchProgressModel(0, 100);
        this.graphics = this.topFrame.getGraphics();
        ProgressDlg pdlg = new ProgressDlg(this.topFrame, counter,
                                           "Preparing Pages ..............", true);
        Thread thr = new PrintRunThread(this, counter);
        thr.setPriority(3);
        thr.start();
        pdlg.showDlg();
        if (counter.isIntrupted())
            return false;
        else
            return true;

    }

    /**
     * Validates the report and marshals it to filePath as formatted XML. The data source must be a
     * ReportRowBuilder because of the cast, and any exception is printed rather than passed on.
     */
    public void saveXmlReport() {
        try {
            JAXBContext jc = JAXBContext.newInstance(
                "com.braderen.app.report");
            Marshaller m = jc.createMarshaller();
            m.setProperty(m.JAXB_FORMATTED_OUTPUT, new Boolean(true));
            Validator v = jc.createValidator();

            AppReport report2 =
                ( (ReportRowBuilder) dataSource).getReport();

            v.validate(report2);
            m.marshal(report2, new FileOutputStream(this.filePath));
        }
        catch (Exception s) {
            s.printStackTrace();
        }
    }

    public void setReport(AppReport report1) {
        this.report = report1;
    }

    /**
     * Only a different format triggers new work. A new manager, starting from the field
     * initialisers, gets this one's data source, Graphics, frame and report, paginates with a
     * private counter and is handed to the preview dialog.
     */
    public void updatePageFormat(PageFormat format,
                                 PrintPreviewDlg previewDlg2) {
        if (!PrintManager.pageFormat.equals(format)) {
            PrintManager.pageFormat = format;
            PrintManager pm = new PrintManager();
            pm.setDataSource(dataSource);
            pm.setGraphics(graphics);
            this.setPageFormat(this.getPageFormat());
            pm.setParentFrame(topFrame);
            pm.setReport(this.report);
            pm.paginate(null);
            this.previewDlg = previewDlg2;
            previewDlg.setPrintManager(pm);
        }
    }

    /**
     * Opens an outer bordered table and an inner borderless one. The title spans two rows, and
     * project and accession share a right-aligned cell. A new table row is left open for the
     * sections that follow.
     */
    private void appendHeaderHtml(String title, String project, String accession){
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
        htmlBuffer.append("<TR VALIGN=TOP>");
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=0 CELLPADDING=1 CELLSPACING=1 >");
        htmlBuffer.append("<TR VALIGN=TOP>");
        htmlBuffer.append("<TD ROWSPAN=2 <FONT SIZE=4 STYLE=\"font-size: 12pt\"><FONT FACE=Arial><B>"+escapeHtml(title)+"</B></TD>");
        htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=RIGHT><FONT FACE=Arial>"+escapeHtml(project)+"<BR><FONT FACE=Arial>"+escapeHtml(accession)+"</FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        htmlBuffer.append("<TR VALIGN=TOP>");
    }

    /**
     * Adds a one-cell table holding the category name on a light blue background, leaving a row
     * open for the row's cells.
     */
    private void appendRowHeaderHtml(String categoryName){
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
        htmlBuffer.append("<TR VALIGN=TOP>");
        htmlBuffer.append("<TD BGCOLOR=\"#ccccff\"<FONT SIZE=4 STYLE=\"font-size: 10pt\"><FONT FACE=Arial><B>"+escapeHtml(categoryName)+"</B></FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        htmlBuffer.append("<TR VALIGN=TOP>");
    }

    /**
     * Each wrapped comment line is escaped and followed by a line break inside a single cell.
     */
    private void appendCommentsHtml(List comments){
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1 >");
        htmlBuffer.append("<TR VALIGN=TOP>");
        StringBuffer sbComments =new StringBuffer();
        sbComments.append("Report Comments:");
        sbComments.append("<BR><BR>");
        for(int i=0; i < comments.size();i++){
            sbComments.append(escapeHtml(comments.get(i).toString()));
            sbComments.append("<BR>");
        }
        htmlBuffer.append("<TD <FONT SIZE=4 STYLE=\"font-size: 8pt\"><FONT FACE=Arial>"+sbComments+"</FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        htmlBuffer.append("<TR VALIGN=TOP>");
    }

    /**
     * First row: each oligo's start and end numbers with white filler text between them. Second
     * row: the sequences, coloured by type. For start 12, end 345 and a 20-character sequence, the
     * filler is the first 20 - 5 + 1 = 16 characters of the sequence, so the number row is about
     * as wide as the sequence row.
     */
    private void appendSequenceTableHtml(List sequences, List types, List starts, List ends) {
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=0 CELLSPACING=0 >");
        htmlBuffer.append("<TR VALIGN=TOP>");
        for(int i=0;i<types.size();i++){
            // white filler between the start and end numbers, as wide as the sequence
            int numLength= starts.get(i).toString().length()+ends.get(i).toString().length();
            int len= sequences.get(i).toString().length();
            String filler= escapeHtml(sequences.get(i).toString().substring(0,len-numLength+1));
            if(truncated && i==3)
                break;
            htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER>---</FONT></FONT></TD>");
            if(types.get(i) =="SENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(i).toString()+"<FONT COLOR=white><FONT FACE=Arial>"+filler+"<FONT COLOR=blue><FONT FACE=Arial>"+ends.get(i).toString()+"</FONT></FONT></TD>");
            else if(types.get(i) =="ANTISENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(i).toString()+"<FONT COLOR=white>"+filler+"<FONT COLOR=red><FONT FACE=Arial>"+ends.get(i).toString()+"</FONT></FONT></TD>");
            else if(types.get(i) =="SENSE_PROBETYPE"||types.get(i) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT FACE=Arial SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(i).toString()+"<FONT COLOR=white><FONT FACE=Arial>"+filler+"<FONT COLOR=green><FONT FACE=Arial>"+ends.get(i).toString()+"</FONT></FONT></TD>");
        }

        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        htmlBuffer.append("<TR VALIGN=TOP>");
        // When truncated is set, the loop stops at index 3 and that oligo is written in the two
        // rows below.
        for(int i=0;(i<types.size())&&(!truncated || i!=3);i++){
            if(types.get(i) =="SENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            if(types.get(i) =="ANTISENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            else if(types.get(i) =="SENSE_PROBETYPE" || types.get(i) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            if(types.get(i) =="SENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(i).toString())+"</FONT></FONT></TD>");
            else if(types.get(i) =="ANTISENSETYPE")
                htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(i).toString())+"</FONT></FONT></TD>");
            else if(types.get(i) =="SENSE_PROBETYPE" || types.get(i) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(i).toString())+"</FONT></FONT></TD>");
        }
        htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        if(truncated){
            // the fourth sequence wrapped onto its own line
            int numLength=starts.get(3).toString().length()+ends.get(3).toString().length();
            int len =sequences.get(3).toString().length();
            String filler= escapeHtml(sequences.get(3).toString().substring(0,len-numLength+1));
            htmlBuffer.append("<TR VALIGN=TOP>");
            htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            if(types.get(3) =="SENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(3).toString()+"<FONT COLOR=white><FONT FACE=Arial>"+filler+"<FONT COLOR=blue><FONT FACE=Arial>"+ends.get(3).toString()+"</FONT></FONT></TD>");
            else if(types.get(3) =="ANTISENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(3).toString()+"<FONT COLOR=white><FONT FACE=Arial>"+filler+"<FONT COLOR=red><FONT FACE=Arial>"+ends.get(3).toString()+"</FONT></FONT></TD>");
            else if(types.get(3) =="SENSE_PROBETYPE"||types.get(3) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>"+starts.get(3).toString()+"<FONT COLOR=white><FONT FACE=Arial>"+filler+"<FONT COLOR=green><FONT FACE=Arial>"+ends.get(3).toString()+"</FONT></FONT></TD>");
            htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=white><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            htmlBuffer.append("</TR>");
            htmlBuffer.append("<TR VALIGN=TOP>");
            if(types.get(3) =="SENSETYPE"){
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            }
            if(types.get(3) =="ANTISENSETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
            else if(types.get(3) =="SENSE_PROBETYPE"||types.get(3) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");

            if(types.get(3) =="SENSETYPE"){
                htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=blue><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(3).toString())+"</FONT></FONT></TD>");
            }
            else if(types.get(3) =="ANTISENSETYPE")
                htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 8pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(3).toString())+"</FONT></FONT></TD>");
            else if(types.get(3) =="SENSE_PROBETYPE"||types.get(3) =="ANTISENSE_PROBETYPE")
                htmlBuffer.append("<TD style=border:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=green><P ALIGN=CENTER><FONT FACE=Arial>"+escapeHtml(sequences.get(3).toString())+"</FONT></FONT></TD>");
            htmlBuffer.append("<TD STYLE=BORDER:none <FONT SIZE=3 STYLE=\"font-size: 7pt\"><FONT COLOR=red><P ALIGN=CENTER><FONT FACE=Arial>---</FONT></FONT></TD>");
        }

    }

    /**
     * The right cell is written only when text is given; the first call, for the "Produced for"
     * line, passes null.
     */
    private void appendFooterHtml(String leftFooter, String rightFooter){
        htmlBuffer.append("<TABLE WIDTH=100% BORDER=0 CELLPADDING=1 CELLSPACING=1>");
        htmlBuffer.append("<TR VALIGN=TOP>");
        htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=LEFT><FONT FACE=Arial>"+escapeHtml(leftFooter)+"</FONT></FONT></TD>");
        if(rightFooter!=null)
            htmlBuffer.append("<TD <FONT SIZE=3 STYLE=\"font-size: 8pt\"><P ALIGN=RIGHT><FONT FACE=Arial>"+escapeHtml(rightFooter)+"</FONT></FONT></TD>");
        htmlBuffer.append("</TR>");
        htmlBuffer.append("<TR VALIGN=TOP>");


    }

    /**
     * In batch mode each rbreaks entry becomes one table row. Even positions, the headers, get a
     * grey background and odd positions, the sequences, white. COLSPAN is read from spanRows at
     * the same row and position, so both lists must match in count and size.
     */
    private void appendTableHtml(List rbreaks, boolean batch){
        if(batch){
            int maxspans=0;
            for(int i=0;i<rbreaks.size();i++){
                List thisRow = (List)rbreaks.get(i);
                if (maxspans<thisRow.size())
                    maxspans=thisRow.size();
            }

            htmlBuffer.append("<TABLE WIDTH=100% BORDER=1 CELLPADDING=1 CELLSPACING=1>");
            for(int i=0;i<rbreaks.size();i++){
                List thisRow = (List)rbreaks.get(i);
                List rowSpans = (List)spanRows.get(i);
                htmlBuffer.append("<TR VALIGN=CENTRE>");
                int k1= thisRow.size();
                for(int ii=0;ii < k1 ;ii++){
                    int k2=((Integer)rowSpans.get(ii)).intValue();
                    String temp = (String)thisRow.get(ii);
                    String bgc= "";
                    if(ii%2 ==0)
                        bgc= "BGCOLOR= \"#c0c0c0\"";
                    else
                        bgc= "BGCOLOR= \"#ffffff\"";
                    htmlBuffer.append("<TD VALIGN=CENTER ALIGN=CENTER COLSPAN="+k2+" "+bgc+ "<FONT SIZE=3 STYLE=\"font-size: 8pt\"><FONT FACE=Arial>"+temp+"</TD>");
                }
                htmlBuffer.append("</TR>");
            }
            htmlBuffer.append("</TABLE>");
        }
        else
            htmlBuffer.append("<P>"+(String)rbreaks.get(0)+"</P>");
    }
    /**
     * Replaces &, <, >, double and single quotes with entities, so "a<b" becomes "a&lt;b".
     * String.valueOf turns null into the text "null".
     */
    private static String escapeHtml(String text) {
        String value = String.valueOf(text);
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Called at the start of paginate. The buffer is not cleared, so a second call on the same
     * instance appends another document.
     */
    private void appendHtmlStart(){

        htmlBuffer.append("<HTML>");
        htmlBuffer.append("<BODY>");

    }

    /**
     * Writes the whole HTML buffer to filePath in the platform's default charset; any failure
     * prints a message rather than being passed on.
     */
    public void writeHtmlFile(){
        try{
            FileOutputStream stream = new  FileOutputStream (filePath);
            stream.write(htmlBuffer.toString().getBytes());
            stream.close();
        }
        catch (Exception e){
            System.out.println("Source/Destination File Not Found");
        }
    }
}
