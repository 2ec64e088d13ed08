package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.analysis.CpGAnalysis;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.data.RepeatMaskInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.activation.Application;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * It is a generic class for the SeqView in the panel/tab class.
 * It mainly consists of painting primers, probes, bases and copy action
 */

public class SeqViewPanel extends JEditorPane implements SeqView, MouseListener, MouseMotionListener {
	
	/**
	 * Translucent fill at 25% opacity, so the selection rectangles tint the bases without hiding
	 * them.
	 */
	private AlphaComposite itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .25f);
	/**
	 * Captured at the start of paintComponent and put back by selectArea after the rectangles are
	 * filled, so later drawing is opaque again.
	 */
	protected Composite itsPrevAlphaComposite;//Prev AlphaComposite

	// /Constants
	public static final int TOP_OFFSET = 37;

	/**
	 * No. of lines per page in a single stranded view.
	 */
	public int itsLinesPerPage = 15;

	/**
	 * Bases per block for the 3-base layout; init pairs it with BLOCKSPERLINE_FOR3GP, giving 3 ×
	 * 15 = 45 bases per line.
	 */
	public static final int BASESPERBLOCK_3 = 3;

	/**
	 * Bases per block for the 10-base layout; init pairs it with BLOCKSPERLINE_FOR10GP, giving 10
	 * × 5 = 50 bases per line.
	 */
	public static final int BASESPERBLOCK_10 = 10;
	
	public static final int BLOCKSPERLINE_FOR3GP = 15;
	public static final int BLOCKSPERLINE_FOR10GP = 5;
	
	public int PRIMER_THICKNESS = 2;

	public static final int PROBE_THICKNESS = 1;

	public static final int BONDS_HEIGHT = 6;

	/**
	 * Vertical offset in pixels: viewToModel subtracts it from a click's y before dividing by the
	 * line height, and modelToViewSeqIndex adds it back when computing the anchor y.
	 */
	public static final int MIN_OFFSET = 20;

	/**
	 * Pixels of viewport scroll per sequence line in scrollBases; for example a viewport y of 260
	 * gives ceil(260 / 25) = 11 as the first visible line.
	 */
	private final int LINE_SCROLL_VAL = 25;
	
	/**
	 * Left x of the base text; the line position numbers sit in the gap between START_X_POS and
	 * this margin, which is wider when OS_NAME is 1.
	 */
	public static final int COUNT_BASES_DIST = (Application.OS_NAME == 1) ? 70 : 60;
	
	/**
	 * X of the position numbers; resize and setBasesPerBlock also subtract four times this (20 px)
	 * from the available width.
	 */
	protected final int START_X_POS = 5;

	/**
	 * Extra pixels added to font ascent, descent and leading in getCharHeight to space the lines
	 * apart.
	 */
	public static final int DIST_BET_LINES = 5;//Distance between two lines

	/**
	 * No. of bases per block in a single stranded view.
	 */
	public int itsBasesPerBlock = BASESPERBLOCK_10;

	/**
	 * No. of blocks per line in a single stranded view.
	 */
	public int itsBlocksPerLine = 5;

	/* /DNA information */
	public int itsBasesPerLine;

	/**
	 * Bases in one page, lines per page times bases per line; it sets how far itsEndBase lies
	 * beyond itsStartBase.
	 */
	public int itsBasesPerPage;

	/**
	 * Zero-based index of the first base painted; the scroll methods set it to a multiple of
	 * itsBasesPerLine so painting starts at a line boundary.
	 */
	public int itsStartBase = 0;

	/**
	 * Exclusive upper bound of the painted window; drawBases stops at the smaller of this and the
	 * sequence length.
	 */
	public int itsEndBase;

	/**
	 * Line height in pixels from getCharHeight, refreshed on every paint by setProperties.
	 */
	public int itsCharHeight;

	/**
	 * Width of 'A' in the monospaced font; every base and every block gap is assumed to take this
	 * width.
	 */
	public int itsCharWidth;

	private FontMetrics itsFontMetrics;

	/**
	 * Set by selectAll and cleared on each mouse press; paintComponent fills the selection
	 * rectangles only while it is true.
	 */
	public boolean isHighlighted = false;

	public boolean isDoubleStranded = false;

	/**
	 * Right edge of a full line: margin plus all bases plus one gap character between each pair of
	 * blocks, e.g. 60 + 50×7 + 4×7 = 438 with 7 px characters.
	 */
	public int itsMaxXPos;

	/**
	 * Viewport passed in by the constructor; selectAllBases hands it to scrollBases to recompute
	 * the highlight for the visible part.
	 */
	protected JViewport itsViewport;

	// /Selection highlighting
	private Rectangle itsFirstRec;

	/**
	 * With itsFirstRec and itsLastRec, the selection shape: the partial first line, the full lines
	 * in between and the partial last line; zero-size rectangles mean no visible selection.
	 */
	private Rectangle itsMidRec;

	private Rectangle itsLastRec;

	/**
	 * Pixel where the last press happened, used to find the drag anchor base.
	 */
	private int itsIniX = 0;

	private int itsIniY = 0;

	@SuppressWarnings("unused")
	private int itsFinalX = 0;

	@SuppressWarnings("unused")
	private int itsFinalY = 0;

	/**
	 * Owner panel: it receives the line count and layout validation, the click-mode start
	 * position, and gives access to the top frame that holds the region toggle state.
	 */
	protected ViewOligoPanel itsParent;

	// Click mode of the edit sequence and manual search dialog's view (setClickFlag): a click hands
	// the base clicked to the dialog through ViewOligoPanel.setStartingPosition.
	private boolean itsClickFlag = false;

	// Repeat masks of the MLPA view (ViewOligoPanel.load with a mask list), drawn in bold.
	private List itsRepeatMaskList = new ArrayList();

	/**
	 * Base indexes under the press and the release; scrollBases uses them to rebuild the highlight
	 * whenever the view scrolls.
	 */
	private int itsDragStartBase = 0; // /Position of anchor
	
	private int itsDragEndBase = 0; // /Position of dragged pointer

	private boolean isFullPage = false;

	/**
	 * Base indexes at press and release after snapping the pointer to the character grid.
	 */
	private int itsCopyStartBase = 0;

	private int itsCopyEndBase = 0;

	/**
	 * mouseReleased and mousePressed store the preceding end and start copy indexes here before
	 * overwriting them, and copy() builds its range from these stored values.
	 */
	private int itsCopyEndPrvValue =0;
	
	private int itsCopyStarPrvValue =0;
	
	private boolean isForward = true;
	
	/**
	 * When true, scrollBases swaps the drag start and end and clears it; mousePressed also clears
	 * it.
	 */
	private boolean isStartBaseBelow = false;

	/**
	 * CpG island data, sorted in place by setCpGDataList.
	 */
	protected List itsCpGDataList = new ArrayList();

	// // BLAST Exon junction
	protected List itsBlastRegionStartList = new ArrayList();

	/**
	 * Paired start and end lists per region kind, with name lists for regions and junctions; the
	 * setters in this class leave them untouched, so they stay empty unless filled elsewhere.
	 */
	protected List itsBlastRegionEndList = new ArrayList();

	protected List itsTemplateRegionStartList = new ArrayList();

	protected List itsTemplateRegionEndList = new ArrayList();
	
	protected List itsExonsStartJuctionList = new ArrayList();

	protected List itsExonsEndJuctionList = new ArrayList();
	
	protected List itsExonStartRegionList = new ArrayList();

	protected List itsExonEndRegionList = new ArrayList();
	
	protected List itsRegionNameList = new ArrayList();
	
	protected List itsJuctionNameList = new ArrayList();

	/**
	 * Per-panel flags saying whether region data exists; drawBases paints nothing when homology or
	 * template data is both available and visible, or when CpG data is available.
	 */
	public boolean isHomologyRegionAvailable = false;
	
	public boolean isTemplateRegionAvailable = false;
	
	public boolean isCpGRegionAvailable = false;
	
	public boolean isExonJunctionAvailable = false;
	
	public boolean isExonRegionAvailable = false;
	
	/**
	 * Static, so one toggle changes every panel; getSeqViewParamStatus loads these from the saved
	 * parameters and the popup actions flip them.
	 */
	public static boolean isHomologyRegionVisible = false;
	
	public static boolean isTemplateRegionVisible = false;
	
	public static boolean isExonJunctionVisible = false;
	
	public static boolean isExonRegionVisible = false;
	
	/**
	 * Static as well: setIsToShowProbeMenu on any panel decides whether the next menu built by any
	 * panel gets the Copy Probe item.
	 */
	static boolean isToShowProbeMenu = true;

	/*------------------------------------------------------*/
	protected String itsBases = ""; // /This will be input sequence

	/**
	 * SeqSegment objects painted by SeqFeaturePainter; the copy actions find primers and probes
	 * here by their getIndex value and strand.
	 */
	List itsImageDataList = new ArrayList();// /List of OligoBases used for painting

	private Object[] itsOligoImageArray;

	/**
	 * Text returned by the getToolTipText override, which Swing's tooltip manager queries for this
	 * component.
	 */
	private String itsToolTipText;

	/**
	 * Always this panel; handed to the painter as its view.
	 */
	private SeqView itsISeqView;

	/**
	 * Rebuilt on each paint by drawOligo; it is null until the first paint, so mouseMoved ignores
	 * motion before then.
	 */
	private SeqFeaturePainter itsViewHandler;

	/**
	 * Enabled and disabled by drawBases depending on whether a sequence is loaded.
	 */
	protected Action itsSelectAllAction;

	protected Action itsCopyAction;

	protected Action itsCopyBases;

	protected Action itsCopyProbe;

	protected Action itsCopySensePrimer;

	protected Action itsCopyAntiSensePrimer;

	protected Action itsCopyAmplicon;

	protected Action itsCopySenseStrand;

	protected Action itsCopyAntiSenseStrand;

	/**
	 * Each toggle action flips its static visibility flag, swaps its menu item's icon, reports the
	 * new state to the top frame and repaints the parent.
	 */
	protected Action itsViewCrossHomologyReg;

	protected Action itsViewSecStructReg;
	
	protected Action itsViewExonJunction;
	
	protected Action itsViewExonRegion;
	
	/**
	 * Kept so the toggle actions and updatePopUpMenu can swap the checked and unchecked icons.
	 */
	JMenuItem itsViewHomologyMenuItem;

	JMenuItem itsViewSecStructMenuItem;
	
	JMenuItem itsViewExonJunctionMenuItem;
	
	JMenuItem itsViewExonRegionMenuItem;
	

	/**
	 * Replaced by a new menu on every initPopUp call, which showPopUpMenu triggers through
	 * updatePopUpMenu before each display.
	 */
	private JPopupMenu itsPopupMenu;

	private boolean isPopPupVisible = false;

	@SuppressWarnings("unused")
	private boolean isBasesSelected = false;

	/**
	 * Set by selectAllBases; the next copy() takes the whole sequence and clears it, and
	 * drawSelectedArea pins the start x to the margin while it is set.
	 */
	private boolean isSelectAll = false;
	
	private boolean isMouseDragged=false;

	private CpGAnalysis itsCpGAnalysis;

	/**
	 * Loads the images/ icons from the classpath for the actions and menu items.
	 */
	protected ClassLoader itsImageLoader;

	/**
	 * Order matters: itsParent and itsBasesPerBlock must be set before init, because init reads
	 * the block size and calls the parent in getSeqViewParamStatus, and init must run before
	 * initPopUp, which adds the actions init creates.
	 */
	public SeqViewPanel(ViewOligoPanel aParent,int aBasesPerBlock,JViewport aViewport ){
		itsParent = aParent;
		itsBases = "";
		itsBasesPerBlock = aBasesPerBlock;
		itsViewport=aViewport;
		itsImageLoader = this.getClass().getClassLoader();
		// Nothing is typed into the pane; the text comes from paintComponent, not from the
		// document.
		setEditable( false );
		init();
		// Registers with the shared tooltip manager so the getToolTipText override is consulted on
		// hover.
		ToolTipManager.sharedInstance().registerComponent( this );
		initPopUp();
	}

	protected void init() {
		itsCpGAnalysis = new CpGAnalysis();
		this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		itsISeqView = this;
		setOpaque( true );
		// Picks the blocks per line from the block size; any size other than 3 uses 5 blocks per
		// line.
		switch( itsBasesPerBlock ) {
		case BASESPERBLOCK_3:
			itsBlocksPerLine = BLOCKSPERLINE_FOR3GP;
			break;
		case BASESPERBLOCK_10:
			itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;
			break;
		default:
			itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;
			break;
		}
		// Correct lines per page if Double Stranded Display
		if( isDoubleStranded ) {
			itsLinesPerPage = itsLinesPerPage / 2;
		}
		// With defaults this is 15 × 10 × 5 = 750 bases per page, so the first window covers bases
		// 0 to 749.
		itsBasesPerPage = itsLinesPerPage * itsBasesPerBlock * itsBlocksPerLine; // /
		itsEndBase = itsStartBase + itsBasesPerPage;
		itsBasesPerLine = itsBasesPerBlock * itsBlocksPerLine;
		itsFirstRec = new Rectangle();
		itsMidRec = new Rectangle();
		itsLastRec = new Rectangle();
		String aVer=System.getProperty("java.version");
		int fontSize = 12;
		if(Application.OS_NAME == 1){
			fontSize = 15;
		}
		// A monospaced font lets one character width position every base; itsCharHeight is
		// computed from these metrics, so it must come after.
		itsFontMetrics = this.getFontMetrics( new Font( "monospaced", Font.PLAIN, fontSize ) );
		itsCharWidth = itsFontMetrics.charWidth( 'A' );
		itsCharHeight = getCharHeight();
		itsSelectAllAction = new AbstractAction( "Select All" ) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				selectAllBases();
			}
			
		};
		itsCopyAction = new AbstractAction( "Copy" ) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				copy();
			}
			
		};
		// Close.gif serves as the unchecked marker on every menu entry; Checked.gif marks a
		// visible region in the toggles below.
		itsCopyBases = new AbstractAction( "Copy Sequence", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				SequenceUtil.copyToClipboard(itsBases);
			}
			
		};
		itsCopyAntiSenseStrand = new AbstractAction( "Copy Anti-Sense Strand", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				SequenceUtil.copyToClipboard(SequenceUtil.reverseComplement(itsBases));
			}
			
		};
		itsCopySenseStrand = new AbstractAction( "Copy Sense Strand", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				SequenceUtil.copyToClipboard(itsBases);
			}
			
		};
		itsCopyProbe = new AbstractAction( "Copy Probe", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				// Checks the strand of the segment at position 2, or at position 3 when the list
				// holds exactly four segments, so the list needs at least three entries; the bases
				// are the semicolon-joined probes from getBasesFor(1, true), reverse-complemented
				// when that segment is anti-sense.
				SeqSegment aProbeData=(SeqSegment)itsImageDataList.get(2);
				if(itsImageDataList.size()==4){
					aProbeData=(SeqSegment)itsImageDataList.get(3);
				}
				String aProbeBases=getBasesFor(1,true);
				if( !aProbeData.isSense() ) {
					aProbeBases=SequenceUtil.reverseComplement(aProbeBases);
				}
				SequenceUtil.copyToClipboard(aProbeBases);
			}
			
		};
		itsCopySensePrimer = new AbstractAction( "Copy Sense Primer", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )){
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				SequenceUtil.copyToClipboard(getBasesFor(0,true));
			}
			
		};
		itsCopyAntiSensePrimer = new AbstractAction( "Copy Anti-sense Primer", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				// getBasesFor(0, false) returns the anti-sense primer as it reads on the displayed
				// strand; reverse-complementing it gives the primer's own sequence.
				SequenceUtil.copyToClipboard(SequenceUtil.reverseComplement(getBasesFor(0,false)));
			}
			
		};
		itsCopyAmplicon = new AbstractAction( "Copy Amplicon", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
			public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
				// Type 7 is the stretch from the sense primer's start to the anti-sense primer's
				// start, read from itsBases.
				SequenceUtil.copyToClipboard(getBasesFor(7,false));
			}
			
		};
		
		// Loads the saved visibility flags first, so the toggle actions below start with the
		// matching icon.
		getSeqViewParamStatus();
		String aSrc = (isHomologyRegionVisible)?"images/Checked.gif":"images/Close.gif";
		itsViewCrossHomologyReg = new AbstractAction("Show Homologous Regions", new ImageIcon(itsImageLoader.getResource(aSrc))) {

			
			public void actionPerformed(final java.awt.event.ActionEvent actionEvent) {
				
				// Flip the shared flag and the icon together so the menu always shows the current
				// state.
				if(isHomologyRegionVisible){
					itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					isHomologyRegionVisible=false;
				}else{
					itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					isHomologyRegionVisible=true;
				}
				itsParent.getTopFrame().setHomologyState(isHomologyRegionVisible);
				itsParent.getTopFrame().updateSeqViewPopUpMenu();
				itsParent.repaint();
			}

		};
		String aSecreg = (isTemplateRegionVisible)?"images/Checked.gif":"images/Close.gif";
		itsViewSecStructReg = new AbstractAction("Show Secondary Structure Regions", new ImageIcon(itsImageLoader.getResource(aSecreg))) {

			public void actionPerformed(final java.awt.event.ActionEvent actionEvent) {
				if(isTemplateRegionVisible){
					itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					isTemplateRegionVisible=false;
				}else{
					itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					isTemplateRegionVisible=true;
				}
				itsParent.getTopFrame().setTemplateState(isTemplateRegionVisible);
				itsParent.getTopFrame().updateSeqViewPopUpMenu();
				itsParent.repaint();
			}

		};
		
		String aExonJunction = (isExonJunctionVisible)?"images/Checked.gif":"images/Close.gif";
		itsViewExonJunction = new AbstractAction(MenuBundle.getValue("SHOW_EXON_JUNCTION"), new ImageIcon(itsImageLoader.getResource(aExonJunction))) {
			
			public void actionPerformed(final java.awt.event.ActionEvent actionEvent) {
				if(isExonJunctionVisible){
					itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					isExonJunctionVisible=false;
				}else{
					itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					isExonJunctionVisible=true;
				}
				itsParent.getTopFrame().setExonJunctionState(isExonJunctionVisible);
				itsParent.getTopFrame().updateSeqViewPopUpMenu();
				itsParent.repaint();
			}
			
		};
		
		String aExonRegion = (isExonRegionVisible)?"images/Checked.gif":"images/Close.gif";
		itsViewExonRegion = new AbstractAction(MenuBundle.getValue("SHOW_EXON_REGION"), new ImageIcon(itsImageLoader.getResource(aExonRegion))) {
			
			public void actionPerformed(final java.awt.event.ActionEvent actionEvent) {
				if(isExonRegionVisible){
					itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					isExonRegionVisible=false;
				}else{
					itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					isExonRegionVisible=true;
				}
				itsParent.getTopFrame().setExonRegionState(isExonRegionVisible);
				itsParent.getTopFrame().updateSeqViewPopUpMenu();
				itsParent.repaint();
			}
			
		};
		
		// Mouse motion feeds tooltips; presses and releases drive selection, popups and click
		// mode.
		addMouseMotionListener( this );
		addMouseListener( this );
	}

	
	/**
	 * Lines the scroll extent needs: whole lines of bases (integer division) plus padding that
	 * depends on platform and strand count. For example, when OS_NAME is not 1 and 1000 bases sit
	 * 50 per line there are 20 lines: single-stranded gives 21, double-stranded 2 × ceil(21/2) + 3
	 * + 1 = 26.
	 */
	public int getLinesCount() {
		int aLinesCount = 0;
		
		// setBasesPerBlock can leave zero blocks per line on a narrow parent; this guard avoids
		// dividing by zero and leaves the count at 0.
		if( this.itsBlocksPerLine > 0 ) {
			aLinesCount = itsBases.length() / ( itsBasesPerBlock * itsBlocksPerLine );
		}
		double aExtraLine = 0;
		String aVer=System.getProperty("java.version");
		if(Application.OS_NAME == 1){	
			if( isDoubleStranded ) {
				if(itsBases.length()<2000){
					aExtraLine = 5;
					// Example with OS_NAME 1, double-stranded, under 2000 bases and 20 full lines:
					// 3 × ceil(21/2) + 5 = 3 × 11 + 5 = 38.
					aLinesCount = (int)(3*(Math.ceil((double)(aLinesCount+1)/2d)) + aExtraLine);
				}else{
					aLinesCount=(int)((2.3)*Math.ceil((double)(aLinesCount+1)/2d));
				}
				
			} else {
				// Example with 20 full lines single-stranded: 2.1 × 11 = 23.1, truncated to 23.
				aLinesCount=(int)((2.1)*Math.ceil((double)(aLinesCount+1)/2d));
			}
			return (int)aLinesCount;
		}
		if( isDoubleStranded ) {
			aLinesCount = (2 * (int) Math.ceil( (double) ( aLinesCount +1) / 2.0) ) + 3;
			aLinesCount = aLinesCount + 1;
		} else {
			aLinesCount = aLinesCount + 1;
		}
		return aLinesCount;
	}

	
	/**
	 * Only raises the flag; the rectangles painted are whatever drawSelectedArea last computed.
	 */
	public void selectAll() {
		isHighlighted = true;
	}

	/**
	 * Paint order: the font and metrics come first because every later step measures with them,
	 * then the base text layers, the translucent selection, and the features last so they sit on
	 * top.
	 */
	public void paintComponent( Graphics aGraphics ) {
		super.paintComponent(aGraphics);
		// Saved before any change so selectArea can restore it after filling with the translucent
		// composite.
		itsPrevAlphaComposite=((Graphics2D)aGraphics).getComposite();
		setProperties( aGraphics );
		drawBlastBases(aGraphics);
		drawTemplateBases(aGraphics);
		drawBases( aGraphics );
		drawExonJunction(aGraphics);
		drawExonRegionBases(aGraphics);
		if( isHighlighted ) {
			selectArea( aGraphics );
		}
		drawOligo( aGraphics );
	}
	
	/**
	 * These hooks each call drawBases in this class; they exist so layers can be drawn differently
	 * by overriding them.
	 */
	public void drawTemplateBases(Graphics aGraphics){
		drawBases(aGraphics);
	}
	public void drawBlastBases(Graphics aGraphics){
		drawBases(aGraphics);
	}
	
	public void drawCpGBases(Graphics aGraphics){
		drawBases(aGraphics);
	}
	
	public void drawExonJunction(Graphics aGraphics){
		drawBases(aGraphics);
	}
	
	public void drawExonRegionBases(Graphics aGraphics){
		drawBases(aGraphics);
	}
	/**
	 * Draws one row per line from itsStartBase: the one-based position at START_X_POS and the
	 * gapped bases at the margin, plus a complement row 5 px less than a line lower when
	 * double-stranded. Example with 50 bases per line: rows start at bases 0, 50, 100 and are
	 * labelled 1, 51, 101.
	 */
	public void drawBases( Graphics aGraphics ) {
		// When a region overlay is showing, or CpG data is present, nothing is drawn here.
		if(	(this.isHomologyRegionAvailable && this.isHomologyRegionVisible) 
			|| (this.isTemplateRegionAvailable && this.isTemplateRegionVisible) 
			|| this.isCpGRegionAvailable
		)
		{
			return;
		}
		int aYPos = TOP_OFFSET;
		
		// Without a sequence there is nothing to select or copy, so both actions are turned off.
		if( itsBases.length() == 0 ) {
			itsCopyAction.setEnabled( false );
			itsSelectAllAction.setEnabled( false );
			return;
		}
		itsSelectAllAction.setEnabled( true );
		// Bounded by both the page window and the sequence length, so a short last page stops at
		// the final base.
		for( int aBase = itsStartBase; aBase < Math.min( itsEndBase, itsBases.length() ); aBase += itsBasesPerLine ) {
			aGraphics.drawString( ( aBase + 1 ) + "", START_X_POS, aYPos);
			int aStopIdx =  (int)Math.min( ( (double) aBase + itsBasesPerLine ), itsBases.length() );
			// Repeat masks change the font within a line, so the masked path draws the line itself
			// and returns the next row's y.
			if( !itsRepeatMaskList.isEmpty() ) {
				aYPos = drawRepeatMaskedLine( aGraphics, aBase, aYPos );
				continue;
			}
			aGraphics.drawString( makeGappedString( itsBases.substring( aBase, aStopIdx ) ).toString(), COUNT_BASES_DIST , aYPos);
			// / Place a break after 60bp and after each block of 10bp
			if( isDoubleStranded ) {
				aStopIdx =  (int)Math.min( ( (double) aBase + itsBasesPerLine ), itsBases.length() );
				// complement swaps only bases, so the block spaces survive and the lower row lines
				// up under the upper one.
				aGraphics.drawString( complement( makeGappedString( itsBases.substring( aBase, aStopIdx ) ).toString() ), COUNT_BASES_DIST, aYPos + getCharHeight() - 5 );
				aYPos = aYPos + getCharHeight();
			}
			aYPos = aYPos + getCharHeight();
		}
	}

	// Draws the line of bases from aBase with the repeat masks in bold: the mask starts and ends
	// inside the line split it into segments, each drawn in its own font and measured with it.
	// Returns the y of the next line.
	private int drawRepeatMaskedLine( Graphics aGraphics, int aBase, int aYPos ) {
		// The line end is not clamped to the sequence length, but the drawn text is; mask starts
		// are turned zero-based and mask ends used as exclusive bounds.
		int aLineEnd = aBase + itsBasesPerLine;
		int aStopIdx = (int)Math.min( aLineEnd, itsBases.length() );
		Font aPlainFont = aGraphics.getFont();
		Font aBoldFont = aPlainFont.deriveFont( Font.BOLD );
		String aLine = makeGappedString( itsBases.substring( aBase, aStopIdx ) ).toString();
		List aMaskList = new ArrayList();
		List aIndexList = new ArrayList();
		// The line's own start and end are the outer boundaries; each mask start or end strictly
		// inside the line adds a split point.
		aIndexList.add( new Integer( aBase ) );
		aIndexList.add( new Integer( aLineEnd ) );
		for( int aMask = 0; aMask < itsRepeatMaskList.size(); aMask++ ) {
			RepeatMaskInfo aMaskInfo = (RepeatMaskInfo) itsRepeatMaskList.get( aMask );
			int aMaskStart = aMaskInfo.getStartPos() - 1;
			int aMaskEnd = aMaskInfo.getEndPos();
			if( aBase < aMaskStart && aMaskStart < aLineEnd ) {
				aMaskList.add( aMaskInfo );
				aIndexList.add( new Integer( aMaskStart ) );
			}
			if( aBase < aMaskEnd && aMaskEnd < aLineEnd ) {
				aMaskList.add( aMaskInfo );
				aIndexList.add( new Integer( aMaskEnd ) );
			}
		}
		if( aMaskList.size() != 0 ) {
			Collections.sort( aIndexList );
			int aOffset = COUNT_BASES_DIST;
			int aEndPos = 0;
			int aStartPos = 0;
			for( int aIdx = 0; aIdx < aIndexList.size() - 1; aIdx++ ) {
				int aSegStart = ( (Integer) aIndexList.get( aIdx ) ).intValue();
				int aSegEnd = ( (Integer) aIndexList.get( aIdx + 1 ) ).intValue();
				// Converts the segment's base count into an index in the gapped text, so block
				// spaces inside a segment are carried with it.
				aEndPos = getPosWithGap( aEndPos, aSegEnd - aSegStart, aLine );
				String aSegment = aLine.substring( aStartPos, Math.min( aEndPos, aLine.length() ) );
				Font aFont = isRepeatMaskPresent( aSegStart, aSegEnd ) ? aBoldFont : aPlainFont;
				aGraphics.setFont( aFont );
				aGraphics.drawString( aSegment, aOffset, aYPos );
				if( isDoubleStranded ) {
					aGraphics.drawString( complement( aSegment ), aOffset, aYPos + getCharHeight() - 5 );
				}
				// The next segment starts where this one ended, measured in the font it was drawn
				// in, since bold text can be wider.
				aOffset = aOffset + aGraphics.getFontMetrics( aFont ).stringWidth( aSegment );
				aStartPos = aEndPos;
			}
		} else {
			// No boundary falls inside the line: the whole line is bold only if it begins at a
			// mask start, ends at a mask end, or lies strictly inside a mask.
			aGraphics.setFont( isRepeatMaskPresent( aBase, aStopIdx ) ? aBoldFont : aPlainFont );
			aGraphics.drawString( aLine, COUNT_BASES_DIST, aYPos );
			if( isDoubleStranded ) {
				aGraphics.drawString( complement( aLine ), COUNT_BASES_DIST, aYPos + getCharHeight() - 5 );
			}
		}
		// Back to the plain font so the numbers and features drawn afterwards are not bold.
		aGraphics.setFont( aPlainFont );
		if( isDoubleStranded ) {
			aYPos = aYPos + getCharHeight();
		}
		return aYPos + getCharHeight();
	}

	// A segment is masked when it begins at a mask start, ends at a mask end, or lies strictly
	// inside a mask.
	public boolean isRepeatMaskPresent( int aSegStart, int aSegEnd ) {
		for( int aMask = 0; aMask < itsRepeatMaskList.size(); aMask++ ) {
			RepeatMaskInfo aMaskInfo = (RepeatMaskInfo) itsRepeatMaskList.get( aMask );
			int aMaskStart = aMaskInfo.getStartPos() - 1;
			int aMaskEnd = aMaskInfo.getEndPos();
			if( ( aSegStart == aMaskStart ) || ( aMaskEnd == aSegEnd ) ) {
				return true;
			} else if( ( aMaskStart < aSegStart && aSegStart < aMaskEnd ) && ( aMaskStart < aSegEnd && aSegEnd < aMaskEnd ) ) {
				return true;
			}
		}
		return false;
	}

	// The index in the gapped line reached from aStart after aDiff bases, block gaps not counted.
	private int getPosWithGap( int aStart, int aDiff, String aGapped ) {
		int aPos = aStart;
		StringBuffer aRead = new StringBuffer();
		for( int aIdx = aStart, aCount = 0; aCount < aDiff + 16
				&& ( aRead.toString().replace( " ", "" ).length() != aDiff && aGapped.length() > aIdx ); aIdx++, aCount++ ) {
			aRead.append( aGapped.charAt( aIdx ) );
			aPos++;
		}
		return aPos;
	}

	/**
	 * Stores the caller's list; an empty list, the default, keeps drawBases on the plain path.
	 */
	public void setRepeatMaskList( List aRepeatMaskList ) {
		itsRepeatMaskList = aRepeatMaskList;
	}

	/**
	 * Fills all three rectangles with the translucent composite; empty rectangles fill nothing.
	 */
	private void selectArea( Graphics aGraphics ) {
		Graphics2D aGraphics2D  = (Graphics2D) aGraphics;
		aGraphics2D.setComposite( itsAlphaComposite );
		aGraphics2D.fill( itsFirstRec );
		aGraphics2D.fill( itsMidRec );
		aGraphics2D.fill( itsLastRec );
		aGraphics2D.setComposite( itsPrevAlphaComposite );
	}

	/**
	 * Builds a fresh painter from the current segment list on every paint and keeps it for
	 * mouseMoved's tooltip lookups.
	 */
	public void drawOligo( Graphics aGraphics ) {
		itsViewHandler = new SeqFeaturePainter( itsISeqView, itsImageDataList );
		itsViewHandler.paint( aGraphics );
	}

	public void scrollBases( JViewport aViewpoint ) {
		// Turns the viewport's pixel y into the first visible line, then resets the page window so
		// painting starts at that line.
		int aVpStartLine = (int) Math.ceil( aViewpoint.getViewPosition().getY() / LINE_SCROLL_VAL );
		itsStartBase = itsBasesPerLine * aVpStartLine;
		itsEndBase = itsStartBase + itsBasesPerPage;
		if( itsStartBase < 0 ) {
			itsStartBase = 0;
		}
		// /When selection is done from bottom to top and scroll bar is moved
		if (isStartBaseBelow) {
			int aStartBase = itsDragEndBase;
			itsDragEndBase = itsDragStartBase;
			itsDragStartBase = aStartBase;
			isStartBaseBelow=false;
		}
		
		// Five cases follow, by where the selection ends lie relative to the visible lines;
		// passing the same margin point as both corners yields a zero-width rectangle, so
		// off-screen selections show no highlight.
		int aStartLine = modelToViewSeqIndex( itsDragEndBase ).getLineIndex();
		if( aStartLine < aVpStartLine ) {
//			Selection lies above the top of the view
			this.drawSelectedArea( getGraphics(), COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST );
		} else if( ( aStartLine = modelToViewSeqIndex( itsDragStartBase ).getLineIndex() ) < aVpStartLine ) {
			// Bottom y of the page, used as the end corner when the selection runs past the last
			// visible line.
			int aEndY = itsCharHeight * ( (int) ( itsLinesPerPage ) - 1 ) + TOP_OFFSET ;
			if( this.isDoubleStranded ) {
				aEndY = itsCharHeight * ( 2 * itsLinesPerPage - 1 ) + TOP_OFFSET + MIN_OFFSET;
			}
			// / If end base is below the last line of the view, the selection
			// / runs from the start of x to the max of x.
			if( modelToViewSeqIndex( itsDragEndBase ).getLineIndex() > (aVpStartLine + itsLinesPerPage) -1 ) {
//				End base below the bottom of the view
				drawSelectedArea( getGraphics(), COUNT_BASES_DIST, (int)modelToViewSeqIndex( itsDragStartBase ).getClickAnchor(),	itsMaxXPos, aEndY );
				
			} else {
//				End base within the view
				drawSelectedArea( getGraphics(), COUNT_BASES_DIST,	(int)modelToViewSeqIndex( itsDragStartBase ).getClickAnchor(), (int)modelToViewSeqIndex( itsDragEndBase ).getClickX(), (int)modelToViewSeqIndex( itsDragEndBase ).getClickAnchor() );
			}
		} else if( ( aStartLine = modelToViewSeqIndex( itsDragStartBase ).getLineIndex() ) > aVpStartLine+ itsLinesPerPage-1 ) {
//			Selection lies below the bottom of the view
			int aBottom =  423;
			
			drawSelectedArea( getGraphics(), COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST, COUNT_BASES_DIST );
		} else if( (aStartLine = modelToViewSeqIndex( itsDragEndBase ).getLineIndex() ) > aVpStartLine+ itsLinesPerPage-1 ) {
			// / End base is below the last line of the view, so the selection
			// / runs from the start base to the max of x.
			int aBottom = 423;
			// Start visible, end below the view: highlight from the start base to the right edge
			// down to a fixed bottom y.
			drawSelectedArea( getGraphics(), (int)modelToViewSeqIndex( itsDragStartBase ).getClickX(),
							  (int)modelToViewSeqIndex( itsDragStartBase ).getClickAnchor(),
							  itsMaxXPos,aBottom );
		} else {
//			Start and end bases lie within the view Port
			drawSelectedArea( getGraphics(), (int)modelToViewSeqIndex( itsDragStartBase ).getClickX(),
							  (int)modelToViewSeqIndex( itsDragStartBase ).getClickAnchor(),
							  (int)modelToViewSeqIndex( itsDragEndBase ).getClickX(),
							   (int)modelToViewSeqIndex( itsDragEndBase ).getClickAnchor() );
		}
		repaint();
	}

	/**
	 * Moves the window so the line holding the first segment's start is the first line painted.
	 * Example with 50 bases per line: start position 121 is base 120, ceil(120 / 50) = 3, so
	 * itsStartBase becomes 100. An empty list keeps the window at base 0.
	 */
	public void scrollBaseToVisibleOligo( JViewport aViewpoint ) {
		int aLineToScroll = 1;
		int aBase = 0;
		Iterator aOligoList = itsImageDataList.iterator();
		while( aOligoList.hasNext() ) {
			SeqSegment aSeqSegment = (SeqSegment) aOligoList.next();
			aBase = aSeqSegment.getStartPosition() - 1; 
			break;
		}
		int aLine = 0;
		if( aBase < itsBasesPerLine ) {
			aLine = 1;
		} else {
			aLine = (int) Math.ceil( ( (double) aBase / (double) itsBasesPerLine ) );
		}
		if( aLine == 0 ) {
			aLine = 1;
		}
		aLineToScroll = aLine;
		itsStartBase = itsBasesPerLine * ( aLineToScroll - 1 );
		itsEndBase = itsStartBase + itsBasesPerPage;
		repaint();
	}

	/**
	 * Recomputed on each paint so metrics and the right edge follow the current layout fields
	 * after a resize or block change.
	 */
	protected void setProperties( Graphics aGraphics ) {
		String aVer=System.getProperty("java.version");
		int fontSize = 12;
		if(Application.OS_NAME == 1){
			fontSize = 15;
		}	
		Font aFont = new Font( "monospaced", Font.PLAIN, fontSize );
		aGraphics.setFont( aFont );
		itsFontMetrics = aGraphics.getFontMetrics( aFont);
		itsCharWidth = itsFontMetrics.charWidth( 'A' );
		itsCharHeight = getCharHeight();
		// Margin plus all bases plus one gap per block boundary; with 50 bases in 5 blocks and 7
		// px characters, 60 + 350 + 28 = 438.
		itsMaxXPos = COUNT_BASES_DIST + ( itsBasesPerLine * itsCharWidth ) + ( ( itsBlocksPerLine - 1 ) * itsCharWidth );
		setBackground( Color.white );
	}

	/**
	 * Full line height: font ascent, descent and leading plus DIST_BET_LINES pixels of spacing.
	 */
	public int getCharHeight() {
		return ( itsFontMetrics.getAscent() + itsFontMetrics.getDescent() + itsFontMetrics.getLeading() + DIST_BET_LINES );
	}

	public void mouseDragged( MouseEvent anEvent ) {
	}
	

	/**
	 * Hover tooltips come from the painter built on the last paint; before that there is nothing
	 * to look up.
	 */
	public void mouseMoved( MouseEvent e ) {
		if( itsViewHandler == null ) {
			return;
		}
		itsViewHandler.updateToolTip( e.getX(), e.getY() );
	}

	public void mouseClicked( MouseEvent e ) {
	}

	public void mouseEntered( MouseEvent aEvent ) {
	}

	public void mouseExited( MouseEvent aEvent ) {
		
	}

	//		On pressing the mouse Initial x,y co-ordinates are obtained
	public void mousePressed( MouseEvent e ) {
		// Presses that map to a base index below 0 or above the sequence length are ignored
		// entirely.
		if( !isMouseWithinBounds( e ) ) {
			return;
		}
		// Popup triggers differ by platform, arriving on press on some and on release on others,
		// so both handlers check.
		if( e.isPopupTrigger() ) {
			
			showPopUpMenu( e );
		}
		isHighlighted = false;
		itsIniX = e.getX();
		itsIniY = e.getY();
		// The raw pointer gives the drag anchor; scrollBases later redraws the highlight from it.
		itsDragStartBase = viewToModel( itsIniX, itsIniY ).getActualIndex();
		isStartBaseBelow=false;
		/*
		 * / This is used for getting the base below till where the selection is
		 * made i.e. the last selected base from top to bottom
		 */
		int aInitX = ( itsIniX / itsCharWidth ) * itsCharWidth;
		// Both coordinates are rounded down to a multiple of the character width before mapping to
		// a base, so the copy start follows the character grid.
		int aInitY = ( itsIniY / itsCharWidth ) * itsCharWidth;
		// Keeps the previous copy start before overwriting it; copy() reads the kept value.
		itsCopyStarPrvValue = itsCopyStartBase;
		itsCopyStartBase = viewToModel( aInitX, aInitY ).getActualIndex();
		// On OS 2 the click mode jump happens on press, elsewhere on release; the position is
		// one-based.
		if( !e.isPopupTrigger() && PApplication.itsOS == 2 && itsClickFlag ) {
			itsParent.setStartingPosition( viewToModel( itsIniX, itsIniY ).getActualIndex() + 1 );
		}
	}

	public void mouseReleased( MouseEvent aEvent ) {
		if( aEvent.isPopupTrigger() ) {
			this.showPopUpMenu( aEvent );
		}
		// The release point is the drag's end anchor; the same grid rounding as on press gives the
		// copy end.
		itsDragEndBase = viewToModel( aEvent.getX(), aEvent.getY() ).getActualIndex();
		int aInitX = ( aEvent.getX() / itsCharWidth ) * itsCharWidth;
		int aInitY = ( aEvent.getY() / itsCharWidth ) * itsCharWidth;
		itsCopyEndPrvValue=itsCopyEndBase;
		itsCopyEndBase = viewToModel( aInitX, aInitY ).getActualIndex();
		if( !aEvent.isPopupTrigger() && PApplication.itsOS != 2 && itsClickFlag ) {
			itsParent.setStartingPosition( viewToModel( aEvent.getX(), aEvent.getY() ).getActualIndex() + 1 );
		}
	}

	/**
	 * Maps a zero-based base index to its on-screen position. Indexes below 0 are clamped to 0 and
	 * those past the length become length + 1.
	 */
	public SeqPosition modelToViewSeqIndex( int aIndex ) {
		int aNumBases = itsBases.length();
		if( aIndex < 0 ) {
			aIndex = 0;
		}
		if( aIndex > aNumBases ) {
			aIndex = aNumBases + 1;
		}
		SeqPosition aPos = new SeqPosition();
		aPos.setActualIndex( aIndex );
		// Line, block within that line, and offset within that block, all from integer division
		// and remainder.
		aPos.setLineIndex( aIndex / itsBasesPerLine );
		aPos.setBlockIndex( ( aIndex / itsBasesPerBlock ) - ( aPos.getLineIndex() * itsBlocksPerLine ) );
		aPos.setMarkerWidth( itsBasesPerBlock );
		aPos.setMarkerHeight( itsCharWidth );
		aPos.setMarkerOffset( itsBasesPerLine );
		aPos.setInsertIndex( aIndex % itsBasesPerBlock );
		// One gap character per preceding block is added. Example: index 23 with 10-base blocks, 5
		// per line, 7 px characters: block 2, offset 3, x = (2 + 3 + 20) × 7 + 60 = 235.
		aPos.setClickX( ( float ) ( ( aPos.getBlockIndex() + aPos.getInsertIndex() + ( aPos.getBlockIndex() * itsBasesPerBlock ) ) * itsCharWidth  + COUNT_BASES_DIST  ) );
		int aViewLine = 0;
		// Counts visible lines from itsStartBase to find which row the index is on; indexes
		// outside the window get -1.
		if( aIndex >= itsStartBase && aIndex <= itsEndBase ) {
			for( int aBase = itsStartBase; aBase < itsEndBase; aBase += itsBasesPerLine ) {
				if( aIndex >= aBase && aIndex <= aBase + itsBasesPerLine - 1 ) {
					break;
				}
				aViewLine++;
			}
		} else {
			aViewLine = -1;
		}
		aPos.setViewLineNum( aViewLine );
		aPos.setClickY( ( float ) ( ( aViewLine + 1 ) * itsCharHeight ) );
		int aLine = 0;
		// The anchor y doubles the row step when double-stranded; single-stranded rows off the
		// window get no MIN_OFFSET.
		if( this.isDoubleStranded ) {
			if( aViewLine > 0 ) {
				aLine = ( aViewLine * 2 * itsCharHeight ) + MIN_OFFSET;
			} else {
				aLine = ( aViewLine * 2 * itsCharHeight ) + MIN_OFFSET;
			}
		} else {
			if( aViewLine < 0 ) {
				aLine = ( aViewLine * itsCharHeight );
			} else{
				aLine = ( aViewLine * itsCharHeight ) + MIN_OFFSET;
			}
		}
		aPos.setClickAnchor( (float)aLine );
		return aPos;
	}

	
	/**
	 * Maps a pixel point to a base. Points above MIN_OFFSET get view line -1; otherwise the line
	 * comes from y less MIN_OFFSET over the line height (twice it when double-stranded). Example
	 * with 20 px lines: y = 65 gives 45 / 20 = 2.
	 */
	public SeqPosition viewToModel( float aXPos, float aYPos ) {
		SeqPosition aPos = new SeqPosition();
		int aViewLine = 0;
		int aBaseNum = 0;
		int aBlockStartX = COUNT_BASES_DIST;
		int aBaseInLine = 0;
		int aOffSet = 0;
		int aBaseInBlock = 0;
		
		int aYCor = (int) aYPos - MIN_OFFSET;
		if( aYPos >= MIN_OFFSET ) {
			aViewLine = (int) ( aYPos / itsCharHeight );
			if( aYCor % itsCharHeight > 0 ) {
				aViewLine = aYCor / itsCharHeight;
			}
			if( aViewLine < 0 ) {
				aViewLine = 0;
			}
			if( isDoubleStranded ) {
				aViewLine = aYCor / ( 2 * itsCharHeight );
			}
		} else {
			aViewLine = -1;
		}
		
		int aBlockStartX2 = COUNT_BASES_DIST + 1;
		// Walks the blocks left to right; each is bases × width wide and followed by a
		// one-character gap. A point in a gap maps to the first base of the next block, and one
		// past the last block to the first base of the next line.
		for( int aBlockCnt = 0; aBlockCnt < itsBlocksPerLine; aBlockCnt++ ) {
			if( aBlockCnt > 0 ) {
				aBlockStartX = aBlockStartX + ( itsBasesPerBlock * itsCharWidth ) + itsCharWidth;
			}
			int aBlockEndX = aBlockStartX + ( itsBasesPerBlock * itsCharWidth );
			if( aXPos >= aBlockStartX && aXPos <= aBlockEndX ) {
				// Example with 7 px characters: x = 235 passes blocks at 60 and 137, lands in the
				// block starting at 214, and gives base (235 − 214) / 7 = 3 in it, 23 in the line.
				aBaseInBlock = (int) ( aXPos - aBlockStartX ) / itsCharWidth;
				break;
			}
			if( aXPos < aBlockStartX ) {
				aOffSet = 0;
				aBaseInBlock = 0;
				break;
			}
			aOffSet++;
			aBaseInLine += itsBasesPerBlock;
			
		}
		// Lines are counted from the top of the page window, so the same pixel maps to a different
		// base after scrolling.
		aBaseNum = this.itsStartBase + ( aViewLine * itsBasesPerLine ) + aBaseInLine + aBaseInBlock ;
		int aViewLineNum = 0;
		if( aBaseNum >= itsStartBase && aBaseNum <= itsEndBase ) {
			for( int aBase = itsStartBase; aBase < itsEndBase; aBase = aBase + itsBasesPerLine ) {
				// A base up to two positions past a line's end is still counted in that line.
				if( aBaseNum >= aBase && aBaseNum <= aBase + itsBasesPerLine + 2 - 1 ) {
					break;
				}
				aViewLineNum++;
			}
		} else {
			aViewLineNum = -1;
		}
		aPos.setBlockIndex( aOffSet );
		aPos.setLineIndex( aViewLine );
		aPos.setViewLineNum( aViewLineNum );
		aPos.setInsertIndex( aBaseInBlock );
		aPos.setActualIndex( aBaseNum );
		aPos.setClickX( aXPos );
		aPos.setClickY( aYPos );
		return aPos;
	}

	/**
	 * Builds the range from the stored earlier press and release indexes, shifted by one; for
	 * stored values 10 and 25 it copies itsBases.substring(11, 26).
	 */
	public void copy() {
		
		int aStartIndx = Math.min( itsCopyEndPrvValue, itsCopyStarPrvValue ) + 1;
		int aEndIndx = Math.min(Math.max( itsCopyEndPrvValue, itsCopyStarPrvValue ) + 1,itsBases.length());
			
		if ( aStartIndx < 0){
			aStartIndx = 0;
		}
		if ( aEndIndx > itsBases.length()){
			aEndIndx = itsBases.length();
		}
		String aString = new String( itsBases.substring( aStartIndx, aEndIndx  ));
		// After Select All the whole sequence is copied instead and the flag is cleared, so only
		// one copy uses it.
		if( isSelectAll == true ) {
			aString = itsBases.substring( 0, itsBases.length() );
			isSelectAll = false;
		}
		Clipboard aClip = getToolkit().getSystemClipboard();
		StringSelection aSStrans = new StringSelection( aString );
		// The StringSelection is both the contents and the clipboard owner.
		aClip.setContents( aSStrans, aSStrans );
	}

	/**
	 * Anchors the drag at base 1 and the sequence end, draws a highlight from the margin to the
	 * right edge, then lets scrollBases recompute it for the current viewport.
	 */
	public void selectAllBases( ) {
		isSelectAll = true;
		int aInitX = COUNT_BASES_DIST + 1;
		int aInitY = (int)modelToViewSeqIndex( 1 ).getClickY();
		int aFinalX = itsMaxXPos;
		// The end y is built from the line count times bases per line.
		int aFinalY = aInitY	+ (itsLinesPerPage +1) * (itsBasesPerLine);
		itsDragStartBase = 1;
		itsDragEndBase = itsBases.length();
		int aAlignedInitX = ( COUNT_BASES_DIST / itsCharWidth ) * itsCharWidth;
		drawSelectedArea( getGraphics(), aInitX, aInitY, aFinalX, aFinalY );
		scrollBases(itsViewport);
	}

	/**
	 * Appends a space after every block, including the last; e.g. 13 bases with 10-base blocks
	 * give the 10 bases, a space, 3 bases and a space. Empty input gives an empty buffer.
	 */
	public StringBuffer makeGappedString( String aString ) {
		int aLength = aString.length();
		int aStart = 0;
		int aBlkCount = 0;
		StringBuffer aTempBuff = new StringBuffer();
		while( aStart < aLength ) {
			aTempBuff.append( aString.substring( aStart, Math.min( aStart + itsBasesPerBlock, aLength ) ) );
			aTempBuff.append( " " );
			aStart += itsBasesPerBlock;
			aBlkCount++;
		}
		return aTempBuff;
	}

	/**
	 * Counts the blocks that start at or before the marker, which is the number of gap spaces that
	 * precede it, and inserts '#' just before the marker's base. Example with 10-base blocks and
	 * marker 15: 2 blocks qualify, '#' goes in at 15 + 2 − 1 = 16, in front of base 15. A marker
	 * of 0 inserts nothing.
	 */
	public StringBuffer makeGappedString( String aString, int aMarkerPos ) {
		int aLength = aString.length();
		int aStart = 0;
		int aBlkCount = 0;
		int aProbeMarkerOf=0;
		StringBuffer aTempBuff = new StringBuffer();
		while( aStart < aLength ) {
			aTempBuff.append( aString.substring( aStart, Math.min(aStart + itsBasesPerBlock, aLength ) ) );
			aTempBuff.append( " " );
			if(aStart<=aMarkerPos){
				aProbeMarkerOf++;
			}
			aStart += itsBasesPerBlock;
			aBlkCount++;
		}
		if(aMarkerPos!=0){
			aTempBuff = aTempBuff.insert( aMarkerPos+aProbeMarkerOf-1, '#' );
		}
		
		return aTempBuff;
	}

	/**
	 * Same placement with two markers, '#' for markrPos and '*' for aTripleC; both offsets are
	 * computed on the gapped text before either insert, and '#' goes in first.
	 */
	public StringBuffer makeGappedString( String aString, int markrPos, int aTripleC ) {
		int aLength = aString.length();
		int aStart = 0;
		int aBlkCount = 0;
		int aPrimerMarkerOf=0;
		int aProbeMarkerOf=0;
		StringBuffer aTempBuff = new StringBuffer();
		
		while( aStart < aLength ) {
			aTempBuff.append( aString.substring( aStart, Math.min( aStart + itsBasesPerBlock, aLength ) ) );
			aTempBuff.append( " " );
			if(aStart<=markrPos){
				aPrimerMarkerOf++;
			}
			if(aStart<=aTripleC){
				aProbeMarkerOf++;
			}
			aStart += itsBasesPerBlock;
			aBlkCount++;
		}
		if(markrPos!=0){
			aTempBuff = aTempBuff.insert( markrPos+aPrimerMarkerOf-1, '#' );
		}
		if(aTripleC!=0){
			aTempBuff = aTempBuff.insert( aTripleC+aProbeMarkerOf-1, "*" );
		}
		
		return aTempBuff;
	}

	/**
	 * Swaps uppercase A/T and C/G in place without reversing; spaces, lowercase letters and other
	 * symbols stay as they are.
	 */
	public String complement( String aString ) {
		StringBuffer aDNAStrand = new StringBuffer( aString );
		for( int aIndex = 0; aIndex < aDNAStrand.length(); aIndex++ ) {
			switch( aDNAStrand.charAt( aIndex ) ) {
			case 'A': {
				aDNAStrand.setCharAt( aIndex, 'T' );
				break;
			}
			case 'T': {
				aDNAStrand.setCharAt( aIndex, 'A' );
				break;
			}
			case 'C': {
				aDNAStrand.setCharAt( aIndex, 'G' );
				break;
			}
			case 'G': {
				aDNAStrand.setCharAt( aIndex, 'C' );
				break;
			}
			}
		}
		return aDNAStrand.toString();
	}

	/**
	 * The line budget depends on the strand count, so the layout is rebuilt through
	 * setBasesPerBlock.
	 */
	public void setDoubleStranded( boolean aDoubleStranded ) {
		isDoubleStranded = aDoubleStranded;
		setBasesPerBlock( itsBasesPerBlock );
	}

	public boolean isDoubleStranded() {
		return isDoubleStranded;
	}

	/**
	 * Rebuilds the three selection rectangles from two pixel corners. It returns without changing
	 * them when a corner is off the text's x range or maps outside the sequence, so the old
	 * highlight stays.
	 */
	public void drawSelectedArea( Graphics aGraphics, int aStartX, int aStartY, int aEndX, int aEndY ) {
		int aStartBase = viewToModel( aStartX, aStartY ).getActualIndex();
		int aEndBase = viewToModel( aEndX, aEndY ).getActualIndex();
		if( aStartX > itsMaxXPos || aEndX > itsMaxXPos || aStartX < COUNT_BASES_DIST  ||
			aEndX < COUNT_BASES_DIST || aStartBase < 0 || aEndBase > itsBases.length() ) {
			return;
		}
		// Both x values are rounded down to a character boundary so edges fall between bases.
		aStartX = (int) ( aStartX / itsCharWidth ) * itsCharWidth;
		if( this.isSelectAll == true ) {
			aStartX = COUNT_BASES_DIST ;
		}

		aEndX = (int) ( aEndX / itsCharWidth ) * itsCharWidth;
		
		SeqPosition aStartSelectPos = viewToModel( aStartX, aStartY );
		// Rectangle tops come from getActualY, which places them at the top of the row for that
		// line.
		int aAnchorY = this.getActualY(aStartX, aStartY);
		SeqPosition aEndSelectPos = viewToModel( aEndX, aEndY );
		int aStartLine = aStartSelectPos.getLineIndex();
		int aEndLine = aEndSelectPos.getLineIndex();
		int aExtra = 3;
		int aExtra1 = 0;
		// Each row rectangle is the line height plus 1; double-stranded rows are twice that to
		// cover both strands.
		int aLineH = itsCharHeight - 2 + aExtra ;
		int aRecH = aLineH;
		if( isDoubleStranded ) {
			aRecH = 2 * aRecH ;
		}
//		Start and End within the same line
		if( aStartLine == aEndLine ) {
			// Single-line selection: one rectangle between the two x values in whichever order
			// they came; the other two are emptied.
			if( aEndX >= aStartX ) {
				itsFirstRec = new Rectangle( aStartX, aAnchorY, Math.abs( aEndX -aStartX ), aRecH );
			} else {
				itsFirstRec = new Rectangle( aEndX, aAnchorY, Math.abs( aEndX -aStartX ), aRecH );
			}
			itsMidRec = new Rectangle( 0, 0, 0, 0 );
			itsLastRec = new Rectangle( 0, 0, 0, 0 );
			repaint();
		} else {
			// Forward selection spans from the start x to the right edge; backward selection spans
			// from the margin to the start x.
			if( aEndLine > aStartLine ) {
				itsFirstRec = new Rectangle( aStartX, aAnchorY, itsMaxXPos- aStartX, aRecH ); // / draws the first rectangle
			} else {
				itsFirstRec = new Rectangle( COUNT_BASES_DIST, aAnchorY, Math.abs( COUNT_BASES_DIST - aStartX ), aRecH );
			}
			int aMidRecH = 0 ;
			int aLineDiff = Math.abs( aEndLine - aStartLine ) -1 ;
			if( aLineDiff >= 1 ) {
				if( isDoubleStranded ) {
					aMidRecH = 2 * itsCharHeight * aLineDiff ;
				} else {
					aMidRecH =  itsCharHeight * aLineDiff ;
				}
			 } 
			 if( aEndLine > aStartLine ) {
				 itsMidRec = new Rectangle( COUNT_BASES_DIST , aAnchorY + aRecH, itsMaxXPos - COUNT_BASES_DIST, aMidRecH ); // / draws the second rectangle (mid block) The mid rec will cover partly the selected area of final line and also partly of the initial line if you do a backward selection.
			 } else {
				 if( this.isDoubleStranded ) {
					 // / draw a backward selection
					 itsMidRec = new Rectangle( COUNT_BASES_DIST , getActualY(aEndX, aEndY) - 2 + aRecH, itsMaxXPos - COUNT_BASES_DIST, aMidRecH );
				 } else {
					 itsMidRec = new Rectangle( COUNT_BASES_DIST , getActualY(aEndX, aEndY) - 1 + aRecH , itsMaxXPos - COUNT_BASES_DIST, aMidRecH );
				 }
			 }						
			 // The last rectangle covers the margin to the end x for a forward selection, or the
			 // end x to the right edge for a backward one.
			 if( aEndLine > aStartLine ) {
				 if( this.isDoubleStranded ) {
					 itsLastRec = new Rectangle( COUNT_BASES_DIST , getActualY(COUNT_BASES_DIST, aEndY) + 2, aEndX - COUNT_BASES_DIST, aRecH );
				 } else {
					 itsLastRec = new Rectangle( COUNT_BASES_DIST , getActualY(COUNT_BASES_DIST, aEndY) + 1 , aEndX - COUNT_BASES_DIST, aRecH );
				 }
			 }  else {
				 if( this.isDoubleStranded ) {
					 itsLastRec = new Rectangle( aEndX, getActualY(COUNT_BASES_DIST, aEndY) - 2, itsMaxXPos- aEndX, aRecH );
				 } else {
					 itsLastRec = new Rectangle( aEndX, getActualY(COUNT_BASES_DIST, aEndY) - 1 , itsMaxXPos- aEndX, aRecH );
				 }
			 }
			 repaint();
		}
	}
	
	/**
	 * If the component is below the minimum, the parent is resized to it. Blocks per line come
	 * from the width minus 20 px, each block taking bases plus one gap; e.g. width 520 with 7 px
	 * characters and 10-base blocks gives (500 − 60) / 77 = 5.
	 */
	public void resize( ComponentEvent e ) {
		Rectangle aBounds = e.getComponent().getBounds();
		Dimension aDim = getMinSize();
		if( aBounds.width < aDim.width || aBounds.height < aDim.height ) {
			itsParent.setSize( aDim.width, aDim.height );
		}
		int aWidth = ( (int) aBounds.getWidth() ) - ( START_X_POS * 4 );
		int aBpLen = ( itsBasesPerBlock * itsCharWidth ) + itsCharWidth;
		int aBlocksPerLine = ( aWidth - COUNT_BASES_DIST ) / aBpLen;
		// When not even one block fits, the previous line layout is kept.
		if( aBlocksPerLine != 0 ) {
			itsBlocksPerLine = aBlocksPerLine;
			itsBasesPerLine = aBlocksPerLine * itsBasesPerBlock;
			itsMaxXPos = ( itsBasesPerLine * itsCharWidth ) + COUNT_BASES_DIST + ( ( itsBlocksPerLine - 1 ) * itsCharWidth );
		}
		// Lines per page follow the height below TOP_OFFSET, halved for double strands; the window
		// end moves with it.
		itsLinesPerPage = ( (int) (aBounds.height ) - TOP_OFFSET)/ itsCharHeight;
		if( isDoubleStranded ) {
			itsLinesPerPage = itsLinesPerPage / 2;
		}
		itsBasesPerPage = itsLinesPerPage * itsBasesPerBlock * itsBlocksPerLine; // /
		itsEndBase = itsStartBase + itsBasesPerPage;
	}

	/**
	 * Room for 58 characters beside the margin and 15 lines plus 37 + 30 px of vertical space.
	 */
	public Dimension getMinSize() {
		int aWidth = 58 * itsCharWidth + COUNT_BASES_DIST ;
		int aHeight = itsCharHeight * 15 + TOP_OFFSET + 30;
		return new Dimension( aWidth, aHeight );
	}

	/**
	 * Lays out from the parent's bounds rather than this component's, and allows zero blocks per
	 * line, which getLinesCount guards against.
	 */
	public void setBasesPerBlock( int aBasesPerBlock ) {
		this.itsBasesPerBlock = aBasesPerBlock;
		Rectangle aBounds = itsParent.getBounds();
		int aWidth = ( (int) aBounds.getWidth() ) - ( START_X_POS * 4 );
		int aBpLen = ( itsBasesPerBlock * itsCharWidth ) + itsCharWidth;
		itsBlocksPerLine = (aWidth - COUNT_BASES_DIST ) / aBpLen;
		// getLinesCount reads itsBasesPerBlock and itsBlocksPerLine directly, both already updated
		// here, so it can run before itsBasesPerLine is recomputed.
		itsParent.setLinesCount( getLinesCount() );
		itsParent.validate();
		itsBasesPerLine = itsBlocksPerLine * itsBasesPerBlock;
		itsMaxXPos = ( itsBasesPerLine * itsCharWidth ) + COUNT_BASES_DIST + ( ( itsBlocksPerLine - 1 ) * itsCharWidth );
		itsLinesPerPage = ( (int) (aBounds.height ) -TOP_OFFSET)  / itsCharHeight;
		// Two extra lines beyond what fits, which resize does not add.
		itsLinesPerPage = itsLinesPerPage + 2;
		if( isDoubleStranded ) {
			itsLinesPerPage = itsLinesPerPage / 2;
		}
		itsBasesPerPage = itsLinesPerPage * itsBasesPerLine;
		itsEndBase = itsStartBase + itsBasesPerPage;
		repaint();
	}

	
	/**
	 * Top y of the row holding the point's line: line × height + 23 single-stranded, or line × 2 ×
	 * height + 20 double-stranded.
	 */
	public int getActualY( int aXPos, int aYPos ) {
		int aStartInLine = 0;
		int aLine = viewToModel( aXPos, aYPos ).getLineIndex();
		if( this.isDoubleStranded ) {
			aStartInLine = (aLine * itsCharHeight * 2) + (MIN_OFFSET  + 2 - 2);
		} else {
			aStartInLine = (aLine * itsCharHeight) + (MIN_OFFSET  + 2 + 1 );
		}
		return aStartInLine;
	}

	public void setBases( String aString ) {
		itsBases = aString;
		// New sequence clears the CpG flag so drawBases paints the bases again.
		this.isCpGRegionAvailable = false;
	}

	/**
	 * Disables the four segment-based copy actions, then enables them by segment index: 0 enables
	 * primer and amplicon copies, 1 to 4 and 6 enable probe copy, other indexes enable nothing.
	 */
	public void setImageDataList( List aOligoList ) {
		itsImageDataList = aOligoList;
		itsCopyProbe.setEnabled( false );
		itsCopySensePrimer.setEnabled( false );
		itsCopyAntiSensePrimer.setEnabled( false );
		itsCopyAmplicon.setEnabled( false );
		for( int aIndex = 0; aIndex < itsImageDataList.size(); aIndex++ ) {
			SeqSegment aOligoData = (SeqSegment) itsImageDataList.get( aIndex );
			switch( aOligoData.getIndex() ) {
			case 0:
				itsCopySensePrimer.setEnabled( true );
				itsCopyAntiSensePrimer.setEnabled( true );
				itsCopyAmplicon.setEnabled( true );
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
				itsCopyProbe.setEnabled( true );
				break;
			}
		}
		if(itsImageDataList!=null && itsImageDataList.size()>=2){
			
			String aSenseName="";
			String aAntiName="";
			boolean mIsUpdateCopyPrimers=false;
			// If segment 0 carries a variant tooltip (SNP, MNP, DIP or mixed), the primer names
			// come from segments 1 and 2, which needs a third entry; otherwise they come from
			// segments 0 and 1. A name source carrying an exon/intron junction label leaves the
			// action names unchanged.
			if( 	(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("TOOLTIP_SNP"))	|| 
					(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("TOOLTIP_MNP")) || 
					(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("TOOLTIP_DIP")) ||
					(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("TOOLTIP_MIXED"))){
				if(!(((SeqSegment)itsImageDataList.get(1)).getToolTipText()).equals(MenuBundle.getValue("EXON_EXON")) &&
						!(((SeqSegment)itsImageDataList.get(1)).getToolTipText()).equals(MenuBundle.getValue("EXON_INTRON")) &&
							!(((SeqSegment)itsImageDataList.get(1)).getToolTipText()).equals(MenuBundle.getValue("INTRON_EXON"))){
					aSenseName=((SeqSegment)itsImageDataList.get(1)).getToolTipText();
					aAntiName=((SeqSegment)itsImageDataList.get(2)).getToolTipText();
					mIsUpdateCopyPrimers=true;
				}
			}else if(!(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("EXON_EXON")) &&
					!(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("EXON_INTRON")) &&
						!(((SeqSegment)itsImageDataList.get(0)).getToolTipText()).equals(MenuBundle.getValue("INTRON_EXON"))){
				aSenseName=((SeqSegment)itsImageDataList.get(0)).getToolTipText();
				aAntiName=((SeqSegment)itsImageDataList.get(1)).getToolTipText();
				mIsUpdateCopyPrimers=true;
			}
			if(mIsUpdateCopyPrimers){
				// The primer copy actions are renamed after the segments' tooltip texts, so the
				// popup shows those names.
				itsCopySensePrimer.putValue(Action.NAME,"Copy "+aSenseName);
				itsCopyAntiSensePrimer.putValue(Action.NAME,"Copy "+aAntiName);
			}
		}
	}

	//Sets the state of the panel
	public void setSenseAntiSense(boolean isSense){
		// Exactly one strand copy is enabled at a time, matching the strand shown.
		itsCopySenseStrand.setEnabled(isSense);
		itsCopyAntiSenseStrand.setEnabled(!isSense);
	}
	public List getImageDataList() {
		return itsImageDataList;
	}

	public String getBases() {
		return itsBases;
	}

	public void setToolTipString( String aToolTipString ) {
		itsToolTipText = aToolTipString;
	}

	public int getLinesPerPage() {
		return itsLinesPerPage;
	}

	public int getMaxXPos() {
		return itsMaxXPos;
	}

	public int getCharWidth() {
		return itsCharWidth;
	}

	public void setToolTipTextForView( String aToolTipText ) {
		itsToolTipText = aToolTipText;
		setToolTipText( aToolTipText );
	}

	/**
	 * Swing's tooltip manager asks this method, so hovering shows the stored text.
	 */
	public String getToolTipText() {
		return itsToolTipText;
	}

	
	public int getBasesLength() {
		return itsBases.length();
	}

	/**
	 * Accepts indexes from 0 through the sequence length inclusive.
	 */
	private boolean isMouseWithinBounds( MouseEvent e ) {
		SeqPosition aPos = this.viewToModel( e.getX(), e.getY() );
		int aBaseIdx = aPos.getActualIndex();
		if( aBaseIdx > itsBases.length() ) {
			return false;
		}
		if( aBaseIdx < 0 ) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a new popup from the current actions; a panel of the methylight type swaps the plain
	 * sequence copy at position 0 for sense and anti-sense strand copies.
	 */
	private void initPopUp() {
		itsPopupMenu = new JPopupMenu();
		itsViewHomologyMenuItem = new JMenuItem();
		itsViewHomologyMenuItem.setAction( itsViewCrossHomologyReg);
		itsViewHomologyMenuItem.setText("Show Homologous Regions");
			
		itsViewSecStructMenuItem = new JMenuItem();
		itsViewSecStructMenuItem.setAction(itsViewSecStructReg );
		itsViewSecStructMenuItem.setText("Show Secondary Structure Regions");
		itsViewExonJunctionMenuItem = new JMenuItem();
		itsViewExonJunctionMenuItem.setAction( itsViewExonJunction );
		itsViewExonJunctionMenuItem.setText(MenuBundle.getValue("SHOW_EXON_JUNCTION"));
		itsViewExonRegionMenuItem = new JMenuItem();
		itsViewExonRegionMenuItem.setAction( itsViewExonRegion);
		itsViewExonRegionMenuItem.setText(MenuBundle.getValue("SHOW_EXON_REGION"));
		itsPopupMenu.add( itsCopyBases );
		
		if(this instanceof SeqViewMethylightPanel){
			itsPopupMenu.remove(0);
			itsPopupMenu.add( itsCopySenseStrand );
			itsPopupMenu.add( itsCopyAntiSenseStrand );
		}
		
		// The probe entry depends on the shared static flag at the time the menu is built.
		if(isToShowProbeMenu){
			itsPopupMenu.add( itsCopyProbe );
		}
		itsPopupMenu.add( itsCopySensePrimer );
		itsPopupMenu.add( itsCopyAntiSensePrimer );
		itsPopupMenu.add( itsCopyAmplicon );
		
		// Region toggles appear only on the avoid-regions panel and only outside click mode;
		// itsClickFlag is false at construction, so click mode takes effect when showPopUpMenu
		// rebuilds the menu.
		if(this instanceof SeqViewAvoidRegionsPanel && !itsClickFlag){
			itsPopupMenu.addSeparator();
			itsPopupMenu.add( itsViewHomologyMenuItem );
			itsPopupMenu.add( itsViewSecStructMenuItem );
			itsPopupMenu.add( itsViewExonJunctionMenuItem );
			itsPopupMenu.add( itsViewExonRegionMenuItem );
		}
		
		// Sets this panel as invoker so the menu is tied to it.
		itsPopupMenu.setInvoker( this );
	}

	/**
	 * Rebuilds the menu so icons follow the shared flags, then places it at the event point
	 * converted to the root component's coordinates; with no sequence it stays hidden.
	 */
	private void showPopUpMenu( MouseEvent aEvent ) {
		updatePopUpMenu();
		itsPopupMenu.getComponent();
		isPopPupVisible = true;
		MouseEvent aNewEvent = SwingUtilities.convertMouseEvent( this, aEvent, SwingUtilities.getRoot( this  ) );
		if( itsBases.length() == 0 ) {
			itsPopupMenu.setVisible( false );
		} else {
			itsPopupMenu.setVisible( true );
		}
		itsPopupMenu.setLocation( aNewEvent.getX(), aNewEvent.getY() );
		isPopPupVisible = false;
	}

	public int scrollBaseToVisibleOligo() {
		int aLineToScroll = 1;
		int aBase = 0;
		Iterator aOligoList = itsImageDataList.iterator();
		while( aOligoList.hasNext() ) {
			SeqSegment aSeqSegment = (SeqSegment) aOligoList.next();
			if( aSeqSegment.getIndex() != 5 && aSeqSegment.getIndex() != 8 ) {
				aBase = aSeqSegment.getStartPosition() - 1; 
				break;
			}
		}
		int aLine = 0;
		if( aBase < itsBasesPerLine ) {
			aLine = 1;
		} else {
			aLine = (int) Math.ceil( ( (double) aBase / (double) itsBasesPerLine ) );
		}
		aLineToScroll = aLine;
		return aLineToScroll;
	}

	/**
	 * Empties all three rectangles and resets both drag anchors to base 0.
	 */
	public void removeSelection() {
		itsFirstRec = new Rectangle( 0, 0, 0, 0 );
		itsMidRec = new Rectangle( 0, 0, 0, 0 );
		itsLastRec = new Rectangle( 0, 0, 0, 0 );
		itsDragEndBase = 0;
		itsDragStartBase = 0;
		repaint();
	}

	/**
	 * With the sequence tab selected, each call lowers itsBasesPerPage by one line, and the
	 * reduction lasts until the layout is recomputed. The test then asks whether the sequence
	 * exceeds a page less one line, e.g. 750 − 50 = 700 bases.
	 */
	public boolean isMoreThanOnePage() {
		if( itsParent.isSeqTabSelected() ) {
			itsBasesPerPage = itsBasesPerPage - itsBasesPerLine;
		}
		if( itsBases.length() > ( itsBasesPerPage - itsBasesPerLine ) ) {
			return true;
		} else {
			return false;
		}
	}

	public int getBasesPerLine() {
		return itsBasesPerLine;
	}

	public int getBlocksPerLine() {
		return itsBlocksPerLine;
	}

	/**
	 * Collections.sort orders the caller's list in place, so its elements must be mutually
	 * comparable; the same list object is then stored.
	 */
	public void setCpGDataList( List aIslandInfo ) {
		Collections.sort( aIslandInfo );
		itsCpGDataList = aIslandInfo;
	}

	private List getCpGDataList() {
		return itsCpGDataList;
	}

	/**
	 * Same line arithmetic as scrollBaseToVisibleOligo for a given base, but a sequence shorter
	 * than one page always starts at base 0.
	 */
	public int scrollBaseToVisibleIsland( int aFromBase ) {
		int aLineToScroll = 1;
		int aBase = aFromBase;
		int aLine = 0;
		if( aBase < itsBasesPerLine ) {
			aLine = 1;
		} else {
			aLine = (int) Math.ceil( ( (double) aBase / (double) itsBasesPerLine ) );
		}
		if( aLine == 0 ) {
			aLine = 1;
		}
		aLineToScroll = aLine;
		itsStartBase = itsBasesPerLine * ( aLineToScroll - 1 );
		if( itsBases.length() < itsBasesPerPage ) {
			itsStartBase = 0;
		}
		itsEndBase = itsStartBase + itsBasesPerPage;
		return aLineToScroll;
	}

	/**
	 * Type 0 returns one primer, type 1 every probe joined with ';', type 7 the amplicon. Sense
	 * segments read from their one-based start forward; anti-sense segments have their start at
	 * the right end, so start 200 with length 20 reads substring(180, 200).
	 */
	final String getBasesFor( int aType, boolean aIsSense ) {
		String aBasesFor = ""; // /Returns String containing actual bases
		
		// type 7 is the amplicon between the sense and anti-sense primers
		if( aType == 7 ) {
			// Needs both a sense and an anti-sense primer segment; the amplicon runs from the
			// sense start through the anti-sense start, e.g. 101 and 300 give 200 bases.
			SeqSegment aForSegmentData = getPrimerImageData( aType, true );
			SeqSegment aRevSegmentData = getPrimerImageData( aType, false );
			return itsBases.substring( aForSegmentData.getStartPosition() - 1, aRevSegmentData.getStartPosition() );
		} else {
			for( int index = 0; index < itsImageDataList.size(); index++ ) {
				int oIIndex = -1;
				SeqSegment aOligoData = ( SeqSegment ) itsImageDataList.get( index );
				// Maps segment indexes onto the two kinds: 0 is a primer, 1 to 4 and 6 are probes,
				// and the rest match neither type.
				switch( aOligoData.getIndex() ) {
					case 0:
						oIIndex = 0;
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
						oIIndex = 1;
						break;
				}
				// With aIsSense false only anti-sense primers match; with it true, the first
				// primer segment of either strand ends the search.
				if( oIIndex == aType && oIIndex == 0 ) {
					if( aOligoData.isSense() && aIsSense ) {
						aBasesFor = itsBases.substring( aOligoData.getStartPosition() - 1, aOligoData.getStartPosition() + aOligoData.getLength() -1 );
						break;
					} else if( !aOligoData.isSense() ) {
						aBasesFor = itsBases.substring( aOligoData.getStartPosition() - aOligoData.getLength(), aOligoData.getStartPosition()  );
						break;
					}
				} else if( oIIndex == aType && oIIndex == 1 ) {
					if( aOligoData.isSense() ) {
						aBasesFor = aBasesFor + itsBases.substring( aOligoData.getStartPosition() - 1, aOligoData.getStartPosition() + aOligoData.getLength() -1 ) + ";";
					} else {
						aBasesFor = aBasesFor + itsBases.substring( aOligoData.getStartPosition() - aOligoData.getLength(), aOligoData.getStartPosition()   ) + ";";
					}
				}
			}
			// Drops the trailing separator after the last probe.
			if( aBasesFor.lastIndexOf( ";" ) > -1 ) {
				aBasesFor = aBasesFor.substring( 0, aBasesFor.lastIndexOf( ";" ) );
			}
			return aBasesFor;
		}
	}

	/**
	 * Returns the first primer segment (index 0) on the requested strand, or null when there is
	 * none; aType is not consulted.
	 */
	private SeqSegment getPrimerImageData( int aType, boolean aIsSense ) {
		for( int index = 0; index < itsImageDataList.size(); index++ ) {
			SeqSegment aOligoData = ( SeqSegment ) itsImageDataList.get( index );
			if( aOligoData.getIndex()	== 0 ) {
				if( aIsSense == aOligoData.isSense() ) {
					return aOligoData;
				}
			}
		}
		return null;
	}
	
	/**
	 * These four setters do nothing in this class, so the region lists stay as they are.
	 */
	public void setBlastRegionToFromList(List aRegionList){
		
	}
	
	public void setTemplateRegionToFromList(List aTemplateList){
		
	}
	
	public void setExonsForJuctionList( List aExonsStartJuctionList){
		
	}
	
	public void setExonRegionToFromList( List aExonStartRegionList){
		
	}


	/**
	 * Writes the shared static flag, so every panel sees the change on its next paint.
	 */
	public void setHomologyRegVisible(boolean isHomologyVisible) {
		this.isHomologyRegionVisible = isHomologyVisible;
	}

	public boolean isHomologyRegAvailable() {
		return this.isHomologyRegionAvailable;
	}

	public void setTemplateRegVisible(boolean isTemplateVisible) {
		this.isTemplateRegionVisible = isTemplateVisible;
	}
	
	public boolean isTemplateRegAvailabe(){
		return this.isTemplateRegionAvailable;
	}
	
	public void setExonJunctionVisible(boolean isExonjuctionVisible){
		this.isExonJunctionVisible = isExonjuctionVisible;
	}
	
	public void setExonRegionVisible(boolean isExonRegonVisible){
		this.isExonRegionVisible = isExonRegonVisible;
	}
	
	public boolean isExonJunctionAvailable(){
		return this.isExonJunctionAvailable;
	}
	
	public void setExonRegionAvailable(boolean isExonRegAvailable){
		this.isExonRegionAvailable = isExonRegAvailable;
	}
	
	public boolean isExonRegionAvailable(){
		return this.isExonRegionAvailable;
	}

	/**
	 * Reads the SeqViewParams file and loads the data into param object.
	 * @return the stored parameters, or defaults if they cannot be read
	 */
	private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam(){
		SeqViewAvoidRegionParam param=null;
		try{

			ObjectInputStream objectInStrem=new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+"SeqViewParams"));
			param=(SeqViewAvoidRegionParam)objectInStrem.readObject();
			objectInStrem.close();

		}catch(Exception e){

		}
		if(param==null){
			param=new SeqViewAvoidRegionParam();
		}
		return param;
	}
	
	//gets Status of the sequence panel
	public void getSeqViewParamStatus(){
		SeqViewAvoidRegionParam seqViewParam=readSeqViewAvoidRegionParam();
		this.isHomologyRegionVisible=seqViewParam.isHomologyVisible();
		this.isTemplateRegionVisible=seqViewParam.isTemplateVisible();
		this.isExonJunctionVisible=seqViewParam.isExonJunctionVisible();
		this.isExonRegionVisible=seqViewParam.isExonRegionVisible();
		itsParent.setHomologyState(isHomologyRegionVisible);
		itsParent.setTemplateState(isTemplateRegionVisible);
		itsParent.setExonJunctionState(isExonJunctionVisible);
		itsParent.setExonRegionState(isExonRegionVisible);
		
	}
	
	//updates pop up menu 
	public void updatePopUpMenu(){
		initPopUp();
		
		if( this.isHomologyRegionVisible ){
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Checked.gif" ) ));
		}else{
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Close.gif" ) ));
		}
		if( this.isTemplateRegionVisible ){
			itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Checked.gif" ) ));
		}else{
			itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Close.gif" ) ));
		}
		
		if( this.isExonJunctionVisible ){
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Checked.gif" ) ));
		}else{
			itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Close.gif" ) ));
		}
		
		if( this.isExonRegionVisible ){
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Checked.gif" ) ));
		}else{
			itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource( "images/Close.gif" ) ));
		}
		itsParent.repaint();	
	}
	
	//sets the reference of copy amplicon from manual design tab; builds a local action if none is given.
	public void setCopyAmpliconActionRef(Action topActionCopyAmplicon) {
		if(topActionCopyAmplicon!=null){
			itsCopyAmplicon = topActionCopyAmplicon;	
		}else{
			itsCopyAmplicon = new AbstractAction( "Copy Amplicon", new ImageIcon(itsImageLoader.getResource( "images/Close.gif") )) {
				public void actionPerformed( final java.awt.event.ActionEvent actionEvent ) {
					SequenceUtil.copyToClipboard(getBasesFor(7,false));
				}
				
			};
		}
	}
	
	// In click mode the popup leaves out the region toggles (initPopUp).
	public void setClickFlag(boolean clickFlag){
		this.itsClickFlag = clickFlag;
	}

	public boolean getClickFlag(){
		return itsClickFlag;
	}

	/**
	 * Writes the static flag, so it applies to menus built by any panel afterwards.
	 */
	public void setIsToShowProbeMenu(boolean isToBeVisible){
		this.isToShowProbeMenu = isToBeVisible;
	}
	
	
	public boolean isToShowProbeMenu(){
		return this.isToShowProbeMenu;
	}

	
	
	
	
	
	/**
	 * Same drawing as drawBases but without the region and repeat-mask checks, so the plain bases
	 * are always drawn when a sequence exists.
	 */
	public void drawMutationBases(Graphics aGraphics){
		int aYPos = TOP_OFFSET;
		if( itsBases.length() == 0 ) {
			itsCopyAction.setEnabled( false );
			itsSelectAllAction.setEnabled( false );
			return;
		}
		itsSelectAllAction.setEnabled( true );
		for( int aBase = itsStartBase; aBase < Math.min( itsEndBase, itsBases.length() ); aBase += itsBasesPerLine ) {
			aGraphics.drawString( ( aBase + 1 ) + "", START_X_POS, aYPos);
			int aStopIdx =  (int)Math.min( ( (double) aBase + itsBasesPerLine ), itsBases.length() );
			aGraphics.drawString( makeGappedString( itsBases.substring( aBase, aStopIdx ) ).toString(), COUNT_BASES_DIST , aYPos);
			// / Place a break after 60bp and after each block of 10bp
			if( isDoubleStranded ) {
				aStopIdx =  (int)Math.min( ( (double) aBase + itsBasesPerLine ), itsBases.length() );
				aGraphics.drawString( complement( makeGappedString( itsBases.substring( aBase, aStopIdx ) ).toString() ), COUNT_BASES_DIST, aYPos + getCharHeight() - 5 );
				aYPos = aYPos + getCharHeight();
			}
			aYPos = aYPos + getCharHeight();
		}
	}



}
