/*
 * Draws a nucleotide sequence as numbered lines of fixed-width blocks in a read-only editor pane,
 * optionally with the complement strand under each line, and hands oligo drawing and mouse-over
 * handling to a ViewHandler rebuilt on every paint. Layout state (bases per block, blocks per
 * line, lines per page, the itsStartBase to itsEndBase window and character metrics) is shared by
 * painting, hit-testing and selection; resize and setBasesPerBlock recompute it from component
 * sizes, and the scroll methods move the window. Mouse presses and releases turn pixels into base
 * indices through viewToModel, while modelToViewSeqIndex maps indices back to coordinates for
 * redrawing selections. The constructor must run init before initPopUp, because the popup items
 * are wired to actions that init creates.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.analysis.a;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.general.utility.c;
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
import java.awt.event.ActionEvent;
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
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class SeqViewPanel extends JEditorPane implements
		MouseMotionListener, MouseListener, ISeqView{
	
    /**
     * Source-over at 25% opacity, so the selection fill tints the bases instead of hiding them.
     */
    private AlphaComposite itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f);
    /**
     * Captured at the start of each paint and restored by selectArea, so drawing after the
     * highlight is not faded.
     */
    protected Composite itsPrevAlphaComposite;
	
	public static final int TOP_OFFSET=37;
	/**
	 * Recomputed by resize and setBasesPerBlock from the component height, and halved when double
	 * stranded because each line then takes two text rows.
	 */
	public int itsLinesPerPage=15;
	public static final int BASESPERBLOCK_3=3;
	public static final int BASESPERBLOCK_10=10;
	/**
	 * Starting layout: 3 bases per block gives 15 blocks (45 bases) per line, and 10 bases per
	 * block gives 5 blocks (50 bases). Resize later replaces this with a count based on width.
	 */
	public static final int BLOCKSPERLINE_FOR3GP=15,BLOCKSPERLINE_FOR10GP=5;
	public int PRIMER_THICKNESS=2;
	public static final int PROBE_THICKNESS=1,BONDS_HEIGHT=6;
	
	private boolean itsClickFlag=false;
	protected String itsBasePos = "";
	 
	public static final int MIN_OFFSET = 20;
	private final int LINE_SCROLL_VAL = 25;
	/**
	 * x where the bases start, to the right of the line numbers. It is static, so the
	 * constructor's change for PApplication.itsOS == 2 applies to every instance.
	 */
	public static int COUNT_BASES_DIST = 60;
	protected final int START_X_POS = 5;
	/**
	 * Extra pixels added to every row height in getCharHeight. It is static and shared by all
	 * panels.
	 */
	public static int DIST_BET_LINES= 5;
	
	public int itsBasesPerBlock=10;
	public int itsBlocksPerLine=5;
	/**
	 * itsStartBase and itsEndBase bound the bases drawn. Each method that moves the window sets
	 * itsEndBase to itsStartBase + itsBasesPerPage.
	 */
	public int itsBasesPerLine,itsBasesPerPage,itsStartBase=0,itsEndBase,itsCharHeight,itsCharWidth;
	private FontMetrics itsFontMetrics;
	public boolean isHighlighted=false;
	public boolean isDoubleStranded=false;
	/**
	 * Right edge of a full text line: COUNT_BASES_DIST plus one character width per base plus one
	 * per gap between blocks. drawSelectedArea rejects x beyond it.
	 */
	public int itsMaxXPos;
	protected javax.swing.JViewport itsViewport;
	
	/**
	 * Highlight pieces built by drawSelectedArea: the partial first line, the full middle lines
	 * and the partial last line. selectArea fills all three.
	 */
	private Rectangle itsFirstRec, itsMidRec, itsLastRec;

	private int itsIniX = 0, itsIniY = 0, itsFinalX = 0, itsFinalY = 0;
	protected ViewOligoPanel itsParent;
	/**
	 * Base indices under the raw press and release points. scrollBases uses them to rebuild the
	 * highlight when the window moves.
	 */
	private int itsDragStartBase=0, itsDragEndBase=0;
	 
	private boolean isFullPage=false;
	 
	/**
	 * Indices at the press and release points after snapping to the character grid. The Prv fields
	 * keep the values from the previous press and release, and copy reads only those. Opening the
	 * popup is itself a press and release, so the Prv values still hold the drag that made the
	 * selection.
	 */
	private int itsCopyStartBase=0,itsCopyEndBase=0 ;
	private int itsCopyEndPrvValue=0,itsCopyStarPrvValue = 0;
	private boolean isForward=true;
	/**
	 * scrollBases swaps the two drag bases when this is true.
	 */
	private boolean isStartBaseBelow = false;
	 
	/**
	 * Region lists kept for use by other classes; this class only stores the CpG list, after
	 * sorting it.
	 */
	protected List itsCpGDataList = new ArrayList();
	protected List itsBlastRegionStartList = new ArrayList();
	protected List itsBlastRegionEndList = new ArrayList();
	 
	protected List itsTemplateRegionStartList = new ArrayList();
	protected List itsTemplateRegionEndList = new ArrayList();
	 
	/**
	 * When one of these is set, drawBases skips its plain text pass. Homology and template
	 * suppress it only when their static visible flag is also on.
	 */
	public boolean isHomologyRegionAvailable=false,isTemplateRegionAvailable=false,isCpGRegionAvailable=false;
	/**
	 * Static, so toggling visibility in one panel changes every panel. init seeds both flags from
	 * the saved parameter file.
	 */
	public static boolean isHomologyRegionVisible=false,isTemplateRegionVisible=false;
	protected String itsBases= ""; 
	/**
	 * Oligo descriptors passed to ViewHandler and read by the copy actions. Several methods read
	 * fixed indices 0 to 3, so element order matters.
	 */
	private List itsImageDataList= new ArrayList();
	private Object[] itsOligoImageArray;
	
	private String itsToolTipText;
	/**
	 * This panel, handed to each new ViewHandler as its ISeqView.
	 */
	private ISeqView itsISeqView;
	private ViewHandler itsViewHandler;
	
	
	protected Action itsSelectAllAction,itsCopyAction,itsCopyBases, itsCopyProbe, itsCopySensePrimer, itsCopyAntiSensePrimer,itsCopyAmplicon,itsCopySenseStrand,itsCopyAntiSenseStrand;
	protected Action itsViewCrossHomologyReg, itsViewSecStructReg;
	JMenuItem itsViewHomologyMenuItem, itsViewSecStructMenuItem;
	private JPopupMenu itsPopupMenu;
	private boolean isPopPupVisible= false;
	private boolean isBasesSelected= false;
	private boolean isSelectAll = false;
	private boolean isMouseDragged = false;
	private a itsCpGAnalysis;
	
	protected ClassLoader itsImageLoader;

	 
	/**
	 * The parent and viewport are stored before init because init's getSeqViewParamStatus calls
	 * back into itsParent. itsBasesPerBlock must be set before init, which derives blocks per line
	 * from it.
	 */
	public SeqViewPanel(ViewOligoPanel panel,int noOfBasesForBlock, javax.swing.JViewport viewPort){
		itsParent=panel;
		itsBases="";
		itsBasesPerBlock=noOfBasesForBlock;
		itsViewport=viewPort;
		itsImageLoader = this.getClass().getClassLoader();
		setEditable(false);
		init();
		// Registering with the shared tooltip manager lets Swing ask getToolTipText for the text
		// set through setToolTipTextForView.
		ToolTipManager.sharedInstance().registerComponent(this);
		initPopUp();
		// Both fields are static, so this also changes panels created earlier.
		if (PApplication.itsOS == 2){
			COUNT_BASES_DIST = 80;
			DIST_BET_LINES = 6;	
		}		 
	}	 
		
	protected void init() {		
		itsCpGAnalysis= new a();
		this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		itsISeqView=this;
		setOpaque(true);
		
		// Any block size other than 3 falls back to 5 blocks per line.
		switch(itsBasesPerBlock){
		case BASESPERBLOCK_3:itsBlocksPerLine=BLOCKSPERLINE_FOR3GP;
			break;
		case BASESPERBLOCK_10:itsBlocksPerLine=BLOCKSPERLINE_FOR10GP;
			break;
		default:itsBlocksPerLine=BLOCKSPERLINE_FOR10GP;
		}
		if(isDoubleStranded)
			itsLinesPerPage/=2;
		// Example: 15 lines × 10 bases × 5 blocks gives 750 bases per page, so the window starts
		// at bases 0 to 750.
		itsBasesPerPage=itsLinesPerPage*itsBasesPerBlock*itsBlocksPerLine;
		itsEndBase=itsStartBase+itsBasesPerPage;
		itsBasesPerLine=itsBasesPerBlock*itsBlocksPerLine;
		itsFirstRec = new Rectangle();
	 	itsMidRec = new Rectangle();
	 	itsLastRec = new Rectangle();
	 	
	 	String version = System.getProperty("java.version");
	 	int fontStyle=12;
	 	if (Application.OS_NAME == 1) {
	 		fontStyle=15;
	 	}
	 	// These metrics come from the component before any Graphics exists. setProperties replaces
	 	// them with the painting Graphics' metrics on each paint.
	 	itsFontMetrics = getFontMetrics(new Font ("monospaced",Font.PLAIN,fontStyle));
	 	itsCharWidth = itsFontMetrics.charWidth('A');
	 	// getCharHeight reads itsFontMetrics, so it has to come after the metrics are set.
	 	itsCharHeight=getCharHeight();
		
	 	 itsSelectAllAction =  new AbstractAction("Select All") {
            public void actionPerformed(ActionEvent e) {
            	
                selectAllBases();
            }
        };
        itsCopyAction =  new AbstractAction("Copy") {
            public void actionPerformed(ActionEvent e) {
            	
                copy();
            }
           };
        String ICON = "images/Close.gif";
        itsCopyBases = new AbstractAction("Copy Sequence", new ImageIcon(itsImageLoader.getResource(ICON))) {
            public void actionPerformed(ActionEvent e) {
            	// Passes the whole sequence, not just the selection, to c.new_.
            	c.new_(itsBases);
            } 
            
        };        
        itsCopyAntiSenseStrand = new AbstractAction("Copy Anti-Sense Strand", new ImageIcon(itsImageLoader.getResource(ICON))) {
			
			public void actionPerformed(ActionEvent e) {
				c.new_(itsBases);				
			}
		};
        itsCopySenseStrand = new AbstractAction("Copy Sense Strand", new ImageIcon(itsImageLoader.getResource(ICON))) {
			
			public void actionPerformed(ActionEvent e) {
				c.new_(itsBases);				
			}
		};
        itsCopyProbe = new AbstractAction("Copy Probe", new ImageIcon(itsImageLoader.getResource(ICON))) {
			
			public void actionPerformed(ActionEvent e) {
				
				// Uses the entry at index 2, or index 3 when the list has exactly four entries.
				// Its isSense decides whether c.try_ is applied to the joined probe bases, and the
				// list needs at least three entries.
				ImageData imageData=(ImageData)itsImageDataList.get(2);
				if (itsImageDataList.size() == 4) {
					imageData=(ImageData)itsImageDataList.get(3);
				}
				// Type 1 collects every probe-like oligo and joins them with semicolons.
				String bases =getBasesFor(1,true);
				if(!imageData.isSense()){
					bases=c.try_(bases);
				}
				c.new_(bases);
			}
		};
        itsCopySensePrimer = new AbstractAction("Copy Sense Primer",new ImageIcon(itsImageLoader.getResource(ICON))) {
			public void actionPerformed(ActionEvent e) {
				
				c.new_(getBasesFor(0,true));
			}
		};
        itsCopyAntiSensePrimer = new AbstractAction("Copy Anti-sense Primer",new ImageIcon(itsImageLoader.getResource(ICON))) {
			public void actionPerformed(ActionEvent e) {
				
				// Reads the anti-sense primer span from the sequence and passes it through c.try_
				// before c.new_.
				c.new_(c.try_(getBasesFor(0,false)));
			}
		};
		itsCopyAmplicon = new AbstractAction("Copy Amplicon",new ImageIcon(itsImageLoader.getResource(ICON))) {
			public void actionPerformed(ActionEvent e) {
				
				// getBasesFor treats 7 specially: it returns the span from the sense primer start
				// to the anti-sense primer start.
				c.new_((getBasesFor(7,false)));
			}
		};
		// The saved flags are loaded before the icons below are chosen, so the menu opens showing
		// the stored state.
		getSeqViewParamStatus();
		String homologyIcon=ICON;
		if(isHomologyRegionVisible){
			homologyIcon = "images/Checked.gif";
		}
		// Flips the static flag and swaps the checkmark icon. It then passes the new state to the
		// top frame, asks it to refresh the popup menus and repaints the parent.
		itsViewCrossHomologyReg = new AbstractAction("Show Homologous Regions",new ImageIcon(itsImageLoader.getResource(homologyIcon))) {
			 public void actionPerformed(ActionEvent e) {
				 if(isHomologyRegionVisible){
					 itsViewHomologyMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					 isHomologyRegionVisible=false;					 
				 }else{
					 itsViewHomologyMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					 isHomologyRegionVisible=true;
				 }
				 itsParent.getTopFrame().setHomologyState(isHomologyRegionVisible);
				 itsParent.getTopFrame().updateSeqViewPopUpMenu();
				 itsParent.repaint();
			 }
		};				
		ICON="images/Close.gif";
		String secStructIcon=ICON;
		if(isTemplateRegionVisible){
			secStructIcon = "images/Checked.gif";
		}
		itsViewSecStructReg = new AbstractAction("Show Secondary Structure Regions",new ImageIcon(itsImageLoader.getResource(secStructIcon))) {
			
			public void actionPerformed(ActionEvent e) {
				if(isTemplateRegionVisible){
					itsViewSecStructMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					isTemplateRegionVisible=false;					 
				}else{
					itsViewSecStructMenuItem.setIcon( new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					isTemplateRegionVisible=true;
				}
				itsParent.getTopFrame().setTemplateState(isTemplateRegionVisible);
				itsParent.getTopFrame().updateSeqViewPopUpMenu();
				itsParent.repaint();
			}		
		};
		
		// The panel listens to its own mouse events. Moves go to ViewHandler, and presses and
		// releases record selection points.
		this.addMouseMotionListener(this);
		this.addMouseListener(this);				 				
	}

	/**
	 * Counts full lines from the sequence length, keeping 0 when there are no blocks per line so
	 * there is no division by zero, then adds one. Example: 120 bases at 50 per line gives 2 + 1 =
	 * 3. Double-stranded mode returns ceil((count+1)/2)*2 + 4, so count 2 gives 2*2 + 4 = 8.
	 */
	public int getLinesCount() {
		int count = 0;
		if (itsBlocksPerLine > 0) {
			count= itsBases.length()
					/ (itsBasesPerBlock * itsBlocksPerLine);
		}
		String version = System.getProperty("java.version");
		
		if (Application.OS_NAME == 1 && version.startsWith("1.4")) {
			return (int) Math.ceil((count+1)/(double)2) * 3;
		} else if (isDoubleStranded) {
			return ((int) Math.ceil((count+1)/(double)2) * 2)+3+1;
		}
		return count+1;
	}

	/**
	 * Only raises the flag that makes paintComponent fill the current highlight rectangles; the
	 * rectangles are not changed.
	 */
	public void selectAll() {
		isHighlighted=true;
	}
	
	/**
	 * The order is background, then font and metrics (needed before any text is measured), then
	 * the base text passes, then the translucent highlight, then oligos on top.
	 */
	public void paintComponent(Graphics g) {		
		super.paintComponent(g);
		Graphics2D curr = (Graphics2D) g;
        itsPrevAlphaComposite = curr.getComposite();		
		setProperties(g);
		drawBlastBases(g);
		drawTemplateBases(g);		
		drawBases(g);
		
    	if(isHighlighted){    		
    		selectArea(g);
    	}
    	drawOligo(g);    	 	
	}
	
	/**
	 * In this class the region passes only redraw the plain text, so one paint calls drawBases up
	 * to three times at the same positions.
	 */
	public void drawTemplateBases(Graphics g) {
		drawBases(g);		
	}
	
	public void drawBlastBases(Graphics g) {
		drawBases(g);
	}
	 
	public void drawCpGBases(Graphics g) {
		drawBases(g);
	}
	 
	/**
	 * Draws nothing while a region overlay is flagged, leaving the text to that overlay's pass. An
	 * empty sequence also disables Copy and Select All.
	 */
	public void drawBases(Graphics g){

		if((this.isHomologyRegionAvailable && this.isHomologyRegionVisible))
			return;

		if((this.isTemplateRegionAvailable && this.isTemplateRegionVisible))
			return;		

		if(this.isCpGRegionAvailable)
			return;

		int x=START_X_POS;
		int y = TOP_OFFSET;		 
		if(itsBases.length()==0){
			itsCopyAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			return;
		}else{
			itsSelectAllAction.setEnabled(true);
		}
		// Steps one line at a time from itsStartBase to the lesser of itsEndBase and the length.
		// Each line prints its 1-based start number at x 5 and its gapped bases at
		// COUNT_BASES_DIST, so with 50 per line from 0 the labels are 1, 51, 101.
		for(int i=itsStartBase; i<Math.min(itsEndBase,itsBases.length());i+=itsBasesPerLine){
			String tempInt = i+1 +"";
			g.drawString(tempInt,x,y);			 
			g.drawString(makeGappedString(itsBases.substring(i, (int)Math.min(i+itsBasesPerLine,itsBases.length()))).toString(),COUNT_BASES_DIST,y);
			 
			if(this.isDoubleStranded){				 
				// The complement goes one row lower, pulled up by DIST_BET_LINES to sit close
				// under its line, and y advances an extra row for it.
				g.drawString(this.complement(makeGappedString(itsBases.substring(i, (int)Math.min(i+itsBasesPerLine,itsBases.length()))).toString()),COUNT_BASES_DIST,((y+getCharHeight())-DIST_BET_LINES));
				 
				 y += getCharHeight() ;
			}
			
			y+= getCharHeight(); 
		}
	}
	
	private void selectArea(Graphics g)
	{		
		Graphics2D curr = (Graphics2D) g;
		// Switches to the translucent composite only for these fills, then restores the saved one.
		curr.setComposite(itsAlphaComposite);
		curr.fill(itsFirstRec);
		curr.fill(itsMidRec);
		curr.fill(itsLastRec);
		curr.setComposite(itsPrevAlphaComposite);
	}


	public void drawOligo(Graphics g){
		// A fresh handler with the current list on every paint. Until the first paint it is null,
		// which mouseMoved checks for.
		itsViewHandler = new ViewHandler(itsISeqView,itsImageDataList);
		itsViewHandler.draw(g);
	}
	
	public void scrollBases(javax.swing.JViewport jViewPort){ 
		int lineNo=(int)Math.ceil(jViewPort.getViewPosition().getY()/LINE_SCROLL_VAL);
		itsStartBase=lineNo*itsBasesPerLine;
		itsEndBase=itsStartBase+itsBasesPerPage;
		if(itsStartBase < 0){
			itsStartBase=0;
		}
				
		// The next branches compare the drag lines with the visible lines lineNo to
		// lineNo+itsLinesPerPage-1. A selection entirely above or starting below the view gets a
		// zero-width rectangle, a start above runs from the top row, and an end below runs to the
		// bottom row.
		if(isStartBaseBelow){
			int temp= itsDragEndBase;
			itsDragEndBase = itsDragStartBase;
			itsDragStartBase = temp; 
			isStartBaseBelow = false;
		}
			
		if(modelToViewSeqIndex(itsDragEndBase).getLineNumber() < lineNo){
			drawSelectedArea(getGraphics(), COUNT_BASES_DIST,
					COUNT_BASES_DIST, COUNT_BASES_DIST,
					COUNT_BASES_DIST);
			
		}
		else if(modelToViewSeqIndex(itsDragStartBase).getLineNumber() < lineNo){
			// Baseline of the last visible row, using two rows per line plus MIN_OFFSET when
			// double stranded.
			int maxHeight = (int)(TOP_OFFSET + ((itsCharHeight) * (itsLinesPerPage-1)));
			if(isDoubleStranded)
				maxHeight = (int)(TOP_OFFSET + ((itsCharHeight) * (2*itsLinesPerPage-1)) + MIN_OFFSET);
			if(modelToViewSeqIndex(itsDragEndBase).getLineNumber() > (lineNo+itsLinesPerPage-1)){
				drawSelectedArea(getGraphics(), COUNT_BASES_DIST,
						(int)modelToViewSeqIndex(itsDragStartBase)
								.getOligoY(), itsMaxXPos, maxHeight);
			}
			else{
				drawSelectedArea(getGraphics(), COUNT_BASES_DIST,
						(int)modelToViewSeqIndex(itsDragStartBase).getOligoY() ,
						(int)modelToViewSeqIndex(itsDragEndBase).getX() ,
						(int)modelToViewSeqIndex(itsDragEndBase).getOligoY());
			}
			
			
		}
		else if(modelToViewSeqIndex(itsDragStartBase).getLineNumber() > (lineNo+itsLinesPerPage-1)){
			int bottomY = 423;
			drawSelectedArea(getGraphics(), COUNT_BASES_DIST,
					COUNT_BASES_DIST, COUNT_BASES_DIST,
					COUNT_BASES_DIST);
		}
		else if(modelToViewSeqIndex(itsDragEndBase).getLineNumber() > (lineNo+itsLinesPerPage-1)){
		
			drawSelectedArea(getGraphics(), (int)modelToViewSeqIndex(itsDragStartBase).getX(),
					(int)modelToViewSeqIndex(itsDragStartBase).getOligoY() ,itsMaxXPos,423);
			
			
		}
		else{
			drawSelectedArea(getGraphics(), (int)modelToViewSeqIndex(itsDragStartBase).getX(),
					(int)modelToViewSeqIndex(itsDragStartBase).getOligoY() ,
					(int)modelToViewSeqIndex(itsDragEndBase).getX() ,
					(int)modelToViewSeqIndex(itsDragEndBase).getOligoY());
		}
		
		repaint();
	}
	
	 public void scrollBaseToVisibleOligo(javax.swing.JViewport jViewPort){		 
			
		 /** the first oligo's start position decides the line shown at the top */
		 Iterator imageDataItr = itsImageDataList.iterator();
		 int startPos = 0;
		 while(imageDataItr.hasNext()){	 			
			ImageData imageData = (ImageData) imageDataItr.next();
			startPos = imageData.getStartPos()-1;
			break;
		 }		
		
		// startPos is 0-based and an empty list leaves it 0. Example: startPos 120 at 50 per line
		// gives ceil(2.4) = 3, so the window starts at base 100, on the line that holds base 120.
		int lineNo=0;
		if(startPos<itsBasesPerLine){
			lineNo=1;
		}else{
			lineNo = (int)Math.ceil((double)startPos/itsBasesPerLine);
		}
		if(lineNo == 0){
			lineNo=1;
		}
		itsStartBase=(lineNo-1)*itsBasesPerLine;
		itsEndBase=itsStartBase+itsBasesPerPage;
		repaint();	
	}
	 
	 protected void setProperties(Graphics g) {
		 String version = System.getProperty("java.version");
		 int fontStyle=12;
		 // Font size is 12, or 15 when Application.OS_NAME == 1, and must match the size init
		 // measured.
		 if (Application.OS_NAME == 1) {
			 fontStyle=15;
		 }
		 Font f = new Font ("monospaced",Font.PLAIN,fontStyle);
		 g.setFont(f);
		 itsFontMetrics = g.getFontMetrics(f);		 
		 itsCharWidth = itsFontMetrics.charWidth('A');
		 itsCharHeight=getCharHeight();
		 // Example with character width 7, 50 bases and 5 blocks: 60 + 350 + 28 = 438.
		 itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine*itsCharWidth) + ((itsBlocksPerLine-1) * itsCharWidth);	 
		 this.setBackground(Color.white);
	}

	public int getCharHeight(){		 
		 // Row pitch used for every line step. It needs itsFontMetrics set first.
		 return (itsFontMetrics.getAscent() + itsFontMetrics.getDescent() + itsFontMetrics.getLeading()  + DIST_BET_LINES);
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {

		if (itsViewHandler == null)
			return;
		// Forwards to the handler built by the latest paint.
		itsViewHandler.MouseMotionHandler(e.getX(), e.getY());
	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void  mousePressed(MouseEvent e) {
		// Presses outside the sequence (index below 0 or above the length) are ignored completely,
		// popup triggers included.
		if(!isMouseWithinBounds(e)){
			return;
		}
		if(e.isPopupTrigger() )
		{
			showPopUpMenu(e);
		}
		
		// Processing continues after a popup, so a right-click still clears the highlight and
		// records a new press point.
		isHighlighted = false;
		itsIniX = e.getX();
		itsIniY = e.getY();
		itsDragStartBase = viewToModel(itsIniX,itsIniY).getBaseIndex();
		isStartBaseBelow = false;
		
		// Both coordinates are snapped down to multiples of the character width before
		// hit-testing, so x 75 with width 7 becomes 70.
		int xVal = (itsIniX / itsCharWidth) * itsCharWidth;		 				 
		int yVal = (itsIniY / itsCharWidth) * itsCharWidth;		 				 
		itsCopyStarPrvValue = itsCopyStartBase;		 				 
		itsCopyStartBase = viewToModel(xVal, yVal).getBaseIndex();
		
		// When itsClickFlag is set the parent jumps to itsBasePos, which must parse as an integer
		// after trimming. This happens on press when PApplication.itsOS == 2 and on release
		// otherwise, so it fires once per click, and the event source's parent must be a
		// ViewOligoPanel.
		if((!e.isPopupTrigger()) && (PApplication.itsOS == 2)){
			if(itsClickFlag && itsBasePos != null){
				int basePosVar = Integer.parseInt(itsBasePos.trim());
				ViewOligoPanel vOligoPanel =(((ViewOligoPanel)((SeqViewPanel)e.getSource()).getParent()));
				vOligoPanel.setStartingPosition(basePosVar);
			}
		}
		
	}
	
	public void mouseReleased(MouseEvent e) {	
		
		if(e.isPopupTrigger() ){
			showPopUpMenu(e);
		}
		
		// Unlike the press, the release point is not bounds-checked.
		itsDragEndBase = viewToModel(e.getX(), e.getY()).getBaseIndex();
		int xVal = ((e.getX() / itsCharWidth) * itsCharWidth);
		int yVal = ((e.getY() / itsCharWidth) * itsCharWidth);
		itsCopyEndPrvValue  = itsCopyEndBase;
		itsCopyEndBase = viewToModel(xVal, yVal).getBaseIndex();

		if((!e.isPopupTrigger()) && (PApplication.itsOS != 2)){
			if(itsClickFlag && itsBasePos != null){
				int basePosVar = Integer.parseInt(itsBasePos.trim());
				ViewOligoPanel vOligoPanel =(((ViewOligoPanel)((SeqViewPanel)e.getSource()).getParent()));
				vOligoPanel.setStartingPosition(basePosVar);
			}
		}
		
	}

   

	public BaseIndices modelToViewSeqIndex(int pos){
		 
		 int start=0,length=itsBases.length();
		 // Indices below 0 become 0, and indices above the length become length + 1.
		 if(pos<start) pos=start;
		 if(pos>length) pos=length+1;
		 
		 BaseIndices newLineBI = new BaseIndices();
		 newLineBI.setBaseIndex(pos);		 
		 newLineBI.setLineNumber(pos / itsBasesPerLine);		 
		 newLineBI.setBlockNumber((pos / itsBasesPerBlock) - (newLineBI.getLineNumber() * itsBlocksPerLine)); // blocks restart from 0 on every new line
		 newLineBI.setBasesPerBlock(itsBasesPerBlock);
		 newLineBI.setCharWidth(itsCharWidth);
		 newLineBI.setBasesPerLine(itsBasesPerLine);		 
		 newLineBI.setInsertIndex(pos % itsBasesPerBlock);
		 
		 newLineBI.setX(COUNT_BASES_DIST + (newLineBI.getBlockNumber() +  newLineBI.getInsertIndex() ) * itsCharWidth + (newLineBI.getBlockNumber() * itsBasesPerBlock * itsCharWidth ));		 
		 
		 int lineNum =0;

		 /**  This is only if the position given falls within the visible start and end bases. */
		if ((pos < itsStartBase  || pos > itsEndBase)) {
			lineNum = -1;
		} else {
			int lineStart = itsStartBase;
			// Counts rows from itsStartBase until the row holding pos, so lineNum is the row
			// inside the window. With the window starting at 50, pos 73 is row 0.
			while (lineStart < (itsEndBase)) {
				if ((pos < lineStart || pos > (lineStart + itsBasesPerLine - 1))) {
					lineNum++;
				}
				else{
					break;
				}
				lineStart = lineStart + itsBasesPerLine;				
			}
		}
		 newLineBI.setViewLineNumber(lineNum); //this is to calculate the Y value
				
		 newLineBI.setY((lineNum+1) * itsCharHeight);
		 		 
		 
		 int irdifspad = 0;
		 int tempOligoY=0;
		 // Oligo y is the row times the row pitch plus MIN_OFFSET, with double pitch when double
		 // stranded. Off-window positions in single-stranded mode get row * pitch with no offset,
		 // which is negative.
		 if(isDoubleStranded){ //this is for dbl stranded printing
				tempOligoY= ((lineNum *  (2* itsCharHeight)) + irdifspad + MIN_OFFSET);
			}else{
				if (lineNum < 0) {
					tempOligoY = lineNum * itsCharHeight ;
				} else {
					tempOligoY = (lineNum * itsCharHeight) + MIN_OFFSET;
				}
			}
		 newLineBI.setOligoY(tempOligoY);
		 
		 return newLineBI; 
	 }

	 public BaseIndices viewToModel(float x, float y){
		 BaseIndices newLineBI = new BaseIndices();

		 // The row is found by taking MIN_OFFSET (20) off y and dividing by the row pitch, or by
		 // twice the pitch when double stranded. A y under 20 gives -1, above the first row.
		 int tempY =(int)y-20;
		 int iLine = (int)(y / itsCharHeight),iNI=-1,xPos = COUNT_BASES_DIST + 1;
		 if(y >= MIN_OFFSET){
			 if(tempY % itsCharHeight > 0){
				 iLine = tempY/itsCharHeight; 
			 }
			 if (iLine < 0) {
				iLine = 0;
			}
			if(isDoubleStranded){
				iLine = (tempY/(2*itsCharHeight));
			}
		 }
		 else{ //if less than 20 then -1
			 iLine=-1;
		}

		//starting of the blocks
		xPos =  COUNT_BASES_DIST;
		int iBN = 0,iBlpB =0,iIni =0;

		// Walks the blocks left to right. Each spans basesPerBlock characters plus a one-character
		// gap. Example with width 7 and 10 per block: x 100 is in block 0 (60 to 130), offset
		// (100-60)/7 = 5. An x in a gap maps to the first base of the next block, and x past the
		// last block maps to the start of the next line.
		for(int i =0;i < itsBlocksPerLine;i++){
			if(i>0){
				xPos = xPos + (itsBasesPerBlock * itsCharWidth) + itsCharWidth;
			}
			int tempX = xPos + (itsBasesPerBlock * itsCharWidth);
			if(x >= xPos && x <= tempX){
				iIni = (int)(x-xPos)/itsCharWidth;
				break;
			}else if(x<xPos){
				iBN = 0 ;					 
				iIni = 0;
				break;
			}else{
				iBN++;
				iBlpB += itsBasesPerBlock;
			}
		}
		 
		 /** this is the start base + (line no * bases per line) + the block values got above */		 		 
		 iNI = itsStartBase + (iLine * itsBasesPerLine) + iBlpB + iIni;

		 /** this logic is to make sure whether the XY positions falls within the view.*/
		 int lineNum = 0;

		 if((iNI < itsStartBase) || (iNI > itsEndBase)) {
			 /* If condition is true, then the start and end is out of view. */
			 lineNum = -1;
		 }
		 else {
			 int lineStart = itsStartBase;
			 while(lineStart < itsEndBase){

				 /** the + 1 is for the endbase is on the line with start */
				 if((iNI < lineStart) || (iNI > (lineStart+itsBasesPerLine+1))) {
					 lineNum++;
				 }else{
					 break;
				 }

				 lineStart = lineStart + itsBasesPerLine;
			 }
		 }

		 newLineBI.setBlockNumber(iBN);		 
		 newLineBI.setLineNumber(iLine);
		 newLineBI.setViewLineNumber(lineNum);
		 newLineBI.setInsertIndex(iIni);
		 newLineBI.setBaseIndex(iNI);
		 // Stores the raw pixel inputs, not snapped ones.
		 newLineBI.setX(x);
		 newLineBI.setY(y);

		 return newLineBI;
	 }

	 public void copy() {
		 // Uses the Prv indices in either order. Example: values 10 and 4 take substring(5, 11).
		 // Both ends are clamped to the sequence.
		 int fromBase = Math.min(itsCopyEndPrvValue, itsCopyStarPrvValue) + 1;
		 int toBase = Math.min(Math.max(itsCopyEndPrvValue, itsCopyStarPrvValue) + 1, itsBases.length());
		 if(fromBase < 0){
			 fromBase = 0;
		 }
		 if(toBase > itsBases.length()){
			 toBase = itsBases.length();
		 }
		 String selectedBases = new String(itsBases.substring(fromBase, toBase));
		 // Select All replaces the range with the whole sequence once and clears the flag.
		 if(isSelectAll){
			 selectedBases = itsBases.substring(0, itsBases.length());
			 isSelectAll = false;
		 }
		 Clipboard clipboard = getToolkit().getSystemClipboard();
		 StringSelection selection = new StringSelection(selectedBases);
		 // The selection object is both the contents and the clipboard owner.
		 clipboard.setContents(selection, selection);
	 }

	 /**
	  * Marks a select-all so copy takes the whole sequence and drawSelectedArea starts at the left
	  * text edge. It sets the drag bases to 1 through the length, then lets scrollBases rebuild
	  * the highlight against the current scroll position.
	  */
	 public void selectAllBases() {
		 isSelectAll = true;
		 int startX = COUNT_BASES_DIST + 1;
		 int startY = (int)modelToViewSeqIndex(1).getY();
		 int endX = itsMaxXPos;
		 int endY = startY + (itsLinesPerPage + 1) * itsBasesPerLine;
		 itsDragStartBase = 1;
		 itsDragEndBase = itsBases.length();
		 int snappedX = (COUNT_BASES_DIST / itsCharWidth) * itsCharWidth;
		 drawSelectedArea(getGraphics(), startX, startY, endX, endY);
		 scrollBases(itsViewport);
	 }

	//splits the bases into blocks separated by spaces
	 public StringBuffer makeGappedString(String b){
		 int i, iGap = 0;		 
		 int baseLen = b.length();
		 StringBuffer newString = new StringBuffer();
		 for(i=0;i<baseLen;i+=itsBasesPerBlock){
			 newString.append(b.substring(i,Math.min(i + itsBasesPerBlock,baseLen)));
			 newString.append(" ");
		 }		
		 return newString;
	 }	
	 
	 
	 /**
	  * Inserts '#' before base startCursorPos of the gapped text, at offset pos + (blocks starting
	  * at or before pos) - 1. Example with 10 per block: pos 12 counts blocks 0 and 10, so the
	  * insert is at 13, where base 12 sits after one space. Position 0 means no marker.
	  */
	 public StringBuffer makeGappedString(String b, int startCursorPos){
		 int i, iGap = 0;		 
		 int baseLen = b.length();
		 int cSCount = 0;		 
		 StringBuffer newString = new StringBuffer();
		 for(i=0;i<baseLen;i+=itsBasesPerBlock){
			 newString.append(b.substring(i,Math.min(i + itsBasesPerBlock,baseLen)));
			 newString.append(" ");			 
			 if(i <= startCursorPos){
				 cSCount++;
			 }
		 }
		 if(startCursorPos != 0){
			 newString = newString.insert(startCursorPos+cSCount-1,'#');
		 }
		 		 
		 return newString;
	 }
	 
	 
	 /**
	  * Same as the one-marker form, plus '*' for the second position. Both offsets are computed on
	  * the unmarked text, and '#' is inserted first.
	  */
	 public StringBuffer makeGappedString(String b, int startCursorPos,  int startEndPos){
		 int i, iGap = 0;		 
		 int baseLen = b.length();
		 int cSCount = 0, cEPCount = 0;		 
		 StringBuffer newString = new StringBuffer();
		 for(i=0;i<baseLen;i+=itsBasesPerBlock){
			 newString.append(b.substring(i,Math.min(i + itsBasesPerBlock,baseLen)));
			 newString.append(" ");			 
			 if(i <= startCursorPos){
				 cSCount++;
			 }
			 if(i <= startEndPos){
				 cEPCount++;
			 }
		 }
		 if(startCursorPos != 0){
			 newString = newString.insert(startCursorPos+cSCount-1,'#');
		 }
		 if(startEndPos != 0){
			 newString = newString.insert(startEndPos+cEPCount-1,'*');
		 }		 
		 return newString;
	 }
	 
	/**
	 * Swaps A with T and G with C. Any other character, including the spaces from
	 * makeGappedString, is kept, so "ACG T" becomes "TGC A" with its block layout intact.
	 */
	public String complement(String aStr) {
		StringBuffer ucoms = new StringBuffer(aStr);
		for (int i = 0; i < ucoms.length(); i++) {
			switch (ucoms.charAt(i)) {
			case 'A':
				ucoms.setCharAt(i, 'T');
				break;
			case 'G':
				ucoms.setCharAt(i, 'C');
				break;
			case 'C':
				ucoms.setCharAt(i, 'G');
				break;
			case 'T':
				ucoms.setCharAt(i, 'A');
				break;
			}
		}
		return ucoms.toString();
	} 
	 
	public void setDoubleStranded(boolean isDoubleStranded){
		this.isDoubleStranded=isDoubleStranded;
		// Re-running the block setup recomputes lines per page and the window for lines of one or
		// two rows.
		setBasesPerBlock(itsBasesPerBlock);
	}
		 
	public boolean isDoubleStranded() {
		return isDoubleStranded;
	}
	
	 public void drawSelectedArea(Graphics g, int startX,int startY, int endX,int endY){
		  	// Leaves the rectangles unchanged when either x lies outside the text columns or
		  	// either end maps to an index out of range.
		  	int fromBase = viewToModel(startX, startY).getBaseIndex();
			int toBase = viewToModel(endX, endY).getBaseIndex();
			
			if(startX > this.itsMaxXPos ||  endX > this.itsMaxXPos){
				return;
			}
			if(startX < COUNT_BASES_DIST ||  endX < COUNT_BASES_DIST){
				return;
			}
			if(fromBase < 0){
				return;
			}
			if(toBase > itsBases.length() ){
				return;
			}
			
			// Snaps both x values to the character grid. Select All pins the start to the left
			// text edge.
			startX = ((startX / itsCharWidth) * itsCharWidth); 
			if (isSelectAll) {
				startX = COUNT_BASES_DIST;
			}

			endX = ((endX / itsCharWidth) * itsCharWidth);

			int startActualY = 0;

			BaseIndices startNewLineBn = viewToModel(startX, startY);
			startActualY = (int)getActualY(startX, startY);

			BaseIndices endNewLineBn = viewToModel(endX, endY);

			int getBaseStartLine = startNewLineBn.getLineNumber();
			int getBaseEndLine = endNewLineBn.getLineNumber();
			
			
			// Highlight height is the row pitch minus half the line gap plus 3, doubled for
			// two-row lines.
			int height = itsCharHeight - (DIST_BET_LINES / 2) + 3;
		
			if (isDoubleStranded) {
				height *= 2;
			}

			// On one line a single rectangle spans the two x values in either order, and the other
			// two pieces are emptied.
			if (getBaseStartLine == getBaseEndLine) {
				int tempWidth = Math.abs(endX - startX) ;
				
				if(endX >= startX ){
					itsFirstRec = new Rectangle(startX, startActualY,tempWidth,height);
				}else{
					itsFirstRec = new Rectangle(endX, startActualY,tempWidth,height);
				}
				
            	itsMidRec = new Rectangle(0,0,0,0);
            	itsLastRec = new Rectangle(0,0,0,0);
            	repaint();
            } else {
            	// Across lines, a downward selection runs from the start x to the right edge, then
            	// through full middle lines, then from the left edge to the end x. An upward
            	// selection mirrors this.
            	if(getBaseEndLine > getBaseStartLine){
            		itsFirstRec = new Rectangle(startX, startActualY,itsMaxXPos-startX,height);	
            	}else{
            		int width = Math.abs(COUNT_BASES_DIST - startX) ;
            		itsFirstRec = new Rectangle(COUNT_BASES_DIST, startActualY,width,height);
            		
            	}
            	

				int multiplier = Math.abs(getBaseEndLine - getBaseStartLine) - 1;
				int midTotalheight = 0;
				if (multiplier >= 1) {
					if(isDoubleStranded){
						midTotalheight = (multiplier * (2 * itsCharHeight));
					}else{
						midTotalheight = multiplier * (itsCharHeight);
					}					
				}

				if(getBaseEndLine > getBaseStartLine){
					itsMidRec = new Rectangle(COUNT_BASES_DIST, startActualY
							+ height, itsMaxXPos - COUNT_BASES_DIST, midTotalheight);		
				}else{
					
					if(isDoubleStranded){
					itsMidRec = new Rectangle(COUNT_BASES_DIST, ((int) getActualY(endX, endY)) -2  + height, itsMaxXPos - COUNT_BASES_DIST, midTotalheight);
				
					}else{
					itsMidRec = new Rectangle(COUNT_BASES_DIST, ((int) getActualY(endX, endY)) -1  + height, itsMaxXPos - COUNT_BASES_DIST, midTotalheight);
					
					}
				}
					
				if(getBaseEndLine > getBaseStartLine){
					if(isDoubleStranded){
						itsLastRec = new Rectangle(COUNT_BASES_DIST, (int)getActualY(COUNT_BASES_DIST,endY)+2, endX
								- COUNT_BASES_DIST, height);
							}else{
								itsLastRec = new Rectangle(COUNT_BASES_DIST, (int)getActualY(COUNT_BASES_DIST,endY)+1, endX
								- COUNT_BASES_DIST, height);
								
							}
				}else{
					if(isDoubleStranded){
						itsLastRec = new Rectangle(endX, ((int)getActualY(COUNT_BASES_DIST,endY))-2, itsMaxXPos-endX, height);
					}else{
						itsLastRec = new Rectangle(endX, ((int)getActualY(COUNT_BASES_DIST,endY))-1, itsMaxXPos-endX, height);
					}
				}
            	repaint();
			}
		}
	 
	 	public void resize(ComponentEvent e){
			// If the new bounds are below the minimum the parent is resized to it, but this layout
			// still uses the bounds from the event.
			Rectangle newRec = e.getComponent().getBounds();
			Dimension minComSize = getMinSize();
			
			if(newRec.width < minComSize.width || newRec.height < minComSize.height){
				itsParent.setSize(minComSize.width, minComSize.height);            
	        }
			double width = newRec.getWidth()-(MIN_OFFSET);

			width -= COUNT_BASES_DIST;
			int lineLen = ((itsBasesPerBlock*itsCharWidth) + itsCharWidth);
			// Example: width 500 gives 500 - 20 - 60 = 420, and 420 / 77 (a 10-base block plus gap
			// at width 7) = 5 blocks. A result of 0 keeps the previous line layout.
			int newBlocksPerLine = (int)width/lineLen;
			if (newBlocksPerLine != 0) {
				itsBlocksPerLine = newBlocksPerLine;
				itsBasesPerLine = itsBlocksPerLine * itsBasesPerBlock;
				itsMaxXPos = COUNT_BASES_DIST + 
				  					(itsBasesPerLine*itsCharWidth) + 
				  					((itsBlocksPerLine-1) * itsCharWidth);
			}
			
			// Rows that fit below TOP_OFFSET, halved when each line needs two rows.
			itsLinesPerPage = (int)(newRec.getHeight() - TOP_OFFSET)/itsCharHeight;
			if(isDoubleStranded){
					itsLinesPerPage= (itsLinesPerPage/2);
			}
			itsBasesPerPage = itsLinesPerPage * itsBasesPerBlock	* itsBlocksPerLine;
			itsEndBase=itsStartBase+itsBasesPerPage;
			
		}
	 	
	 	/**
	 	 * Room for 58 characters beside the number column, and 15 rows plus TOP_OFFSET and 30
	 	 * pixels. Example: width 7 gives 466 pixels wide.
	 	 */
	 	public Dimension getMinSize(){
	 		Dimension minSize;
	 		int width = (58 * itsCharWidth) +
	 					COUNT_BASES_DIST;
	 		int height = TOP_OFFSET +
	 						(15 * itsCharHeight) +
	 						30;
	 		minSize = new Dimension(width, height);
	 		return minSize;
	 		
	 	}
	 	/**
	 	 * Works like resize but uses the parent's bounds, adds 2 lines per page and has no zero
	 	 * guard on blocks per line. setLinesCount is called after itsBlocksPerLine changes because
	 	 * getLinesCount reads it.
	 	 */
	 	public void setBasesPerBlock(int bpb) {
			itsBasesPerBlock = bpb;			
			Rectangle frameSize= itsParent.getBounds();
			double width = frameSize.getWidth()-(MIN_OFFSET);
			width -= COUNT_BASES_DIST;
			int lineLen = ((itsBasesPerBlock*itsCharWidth)+itsCharWidth);
			int newBlocksPerLine = (int)width/lineLen;
			itsBlocksPerLine = newBlocksPerLine;
			itsParent.setLinesCount(getLinesCount());
			itsParent.validate();
			itsBasesPerLine = itsBlocksPerLine * itsBasesPerBlock;
			itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine*itsCharWidth)+ ((itsBlocksPerLine-1) * itsCharWidth);
			itsLinesPerPage = (int)(frameSize.getHeight() - TOP_OFFSET)/itsCharHeight;
			itsLinesPerPage += 2;
			if(isDoubleStranded){
				itsLinesPerPage= (itsLinesPerPage/2);
			}
			itsBasesPerPage = itsLinesPerPage * itsBasesPerLine;
			itsEndBase=itsStartBase+itsBasesPerPage;	
			repaint();
		}
	 	
	/**
	 * Top of the highlight band for the row under the point. Example with pitch 20 and gap 5 in
	 * single-stranded mode: row 3 gives 60 + 20 + 2 + 1 = 83.
	 */
	public int getActualY(int startX, int startY) {
		float iLine =0;
		int lineNumber = viewToModel(startX, startY).getLineNumber();
		if(isDoubleStranded){
			iLine = (lineNumber*itsCharHeight*2);			
			iLine= iLine + MIN_OFFSET + (DIST_BET_LINES/2) - 2;
		}else{
			iLine = (lineNumber*itsCharHeight);								
			iLine= iLine + MIN_OFFSET + (DIST_BET_LINES/2) + 1;
		}
		
		return (int)iLine;
	}
	 	
	 	public void setBases(String bases){
			itsBases = bases;
			// Clearing the CpG flag lets drawBases show text again. The window and painting are
			// left alone.
			isCpGRegionAvailable=false;
			
		}
	 	
		public void setImageDataList(List imageDataList){
			itsImageDataList = imageDataList;
			
			// All four oligo copy actions start disabled and are enabled by the types present.
			// Type 0 enables the primer and amplicon copies, and types 1 to 4 and 6 enable the
			// probe copy.
			itsCopyProbe.setEnabled(false);
			itsCopySensePrimer.setEnabled(false);
			itsCopyAntiSensePrimer.setEnabled(false);
			itsCopyAmplicon.setEnabled(false);
			for(int i=0; i< itsImageDataList.size();i++){
				ImageData imageData= (ImageData) itsImageDataList.get(i);
				switch (imageData.getType()) {
				case 0:
					itsCopySensePrimer.setEnabled(true);
					itsCopyAntiSensePrimer.setEnabled(true);
					itsCopyAmplicon.setEnabled(true);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
					itsCopyProbe.setEnabled(true);
					break;
				default:
					break;
				}
			}
			
			if(itsImageDataList!=null && itsImageDataList.size()>=2){
				String primer1Name="";
				String primer2Name="";
				
				// The primer copy items are named from the first two tooltips. When entry 0
				// carries the SNP tooltip, entries 1 and 2 are used instead, which needs three
				// entries.
				if(((ImageData)itsImageDataList.get(0)).getToolTip().equals(MenuBundle.getValue("TOOLTIP_SNP"))){
					primer1Name=((ImageData)itsImageDataList.get(1)).getToolTip();
					primer2Name=((ImageData)itsImageDataList.get(2)).getToolTip();
				}else{
					primer1Name=((ImageData)itsImageDataList.get(0)).getToolTip();
					primer2Name=((ImageData)itsImageDataList.get(1)).getToolTip();
				}
				itsCopySensePrimer.putValue("Name", "Copy "+primer1Name);
				itsCopyAntiSensePrimer.putValue("Name", "Copy "+primer2Name);

			}
		}
		
		public void setSenseAntiSense(boolean bStrand){			
			// Exactly one of the two strand copies is enabled at a time.
			itsCopySenseStrand.setEnabled(bStrand);
			itsCopyAntiSenseStrand.setEnabled(!bStrand);
		}
		
		public List getImageDataList(){
			return itsImageDataList;
		}

		public String getBases(){
			return itsBases;
		}
		
		public void setToolTipString(String aString) {
			itsToolTipText = aString;
		}

		public int getLinesPerPage() {
			return itsLinesPerPage;
		}
		 
		public int getMaxXPos(){
			return itsMaxXPos;
		}
		
	 	public int getCharWidth(){
			return itsCharWidth;
		} 
		
	 	public void setToolTipTextForView(String toolTipText) {
	 		this.itsToolTipText=toolTipText;
	 		this.setToolTipText(itsToolTipText);
		}

		public String getToolTipText(){
			return itsToolTipText;
		}
		
		public int getBasesLength(){
			return itsBases.length();
		}
		
		private boolean isMouseWithinBounds(MouseEvent e){
			// Indices from 0 to the length inclusive count as inside.
			int baseIndex = viewToModel(e.getX(), e.getY()).getBaseIndex();
			if(baseIndex > itsBases.length()){
				return false;
			}
			if(baseIndex < 0){
				return false;
			}
			return true;
		}
		 
		private void initPopUp() {
			itsPopupMenu = new JPopupMenu();			 
			itsViewHomologyMenuItem = new JMenuItem();			
			itsViewHomologyMenuItem.setAction(itsViewCrossHomologyReg);
			itsViewHomologyMenuItem.setText("Show Homologous Regions");			
			itsViewSecStructMenuItem = new JMenuItem();
			itsViewSecStructMenuItem.setAction(itsViewSecStructReg);
			itsViewSecStructMenuItem.setText("Show Secondary Structure Regions");
			// Item order is Copy Sequence (replaced by the sense and anti-sense strand items for
			// SeqViewMethylightPanel), then the two primers and the amplicon.
			// SeqViewAvoidRegionsPanel then adds a separator and the two toggles at indices 4 to
			// 6, which updatePopupMenu removes by position.
			itsPopupMenu.add(itsCopyBases);	
			if(this instanceof SeqViewMethylightPanel){
				itsPopupMenu.remove(0);
				itsPopupMenu.add(itsCopySenseStrand);
				itsPopupMenu.add(itsCopyAntiSenseStrand);
			}
			itsPopupMenu.add(itsCopySensePrimer);
			itsPopupMenu.add(itsCopyAntiSensePrimer);
			itsPopupMenu.add(itsCopyAmplicon);	
			if(this instanceof SeqViewAvoidRegionsPanel){
				itsPopupMenu.addSeparator();
				itsPopupMenu.add(itsViewHomologyMenuItem);			
				itsPopupMenu.add(itsViewSecStructMenuItem);
			}			
			itsPopupMenu.setInvoker(this);	
		}

		private void showPopUpMenu(MouseEvent e){
			// Checkmarks are refreshed first because another panel may have changed the static
			// flags.
			updatePopUpMenu();
			itsPopupMenu.getComponent();
			isPopPupVisible = true;
			MouseEvent newMouseEvent=null;
			if(!itsClickFlag){
				// Converts the event to the root component's coordinates, or to the root's
				// parent's coordinates when itsClickFlag is set.
				newMouseEvent = SwingUtilities.convertMouseEvent(this, e, SwingUtilities.getRoot(this));
			}else{
				newMouseEvent = SwingUtilities.convertMouseEvent(this, e, (SwingUtilities
						.getRoot(this)).getParent());
				
			}
			// An empty sequence keeps the menu hidden.
			if(itsBases.length() == 0){
				itsPopupMenu.setVisible(false);
			}else{
				itsPopupMenu.setVisible(true);
			}
			itsPopupMenu.setLocation(newMouseEvent.getX(), newMouseEvent.getY());
	        isPopPupVisible = false;
		}
		
		/**
		 * Skips type 5 entries and uses the first other entry's start, returning its 1-based line
		 * without moving the window. Example: start 151 at 50 per line gives ceil(150/50) = 3.
		 */
		public int scrollBaseToVisibleOligo() {
			Iterator imageDataItr = itsImageDataList.iterator();
			int startPos = 0;
			while (imageDataItr.hasNext()) {
				ImageData imageData = (ImageData) imageDataItr.next();
				if(imageData.getType()==5) {
					continue;
				}
				startPos = imageData.getStartPos() - 1;
				break;
			}			
			int lineNo=0;
			if(startPos<itsBasesPerLine){
				lineNo=1;
			}else{
				lineNo = (int)Math.ceil((double)startPos/itsBasesPerLine);
			}
			return lineNo;		
		}

		/**
		 * Empties all three rectangles and resets the drag bases so the next paint shows no
		 * highlight.
		 */
		public void removeSelection() {
			itsFirstRec = new Rectangle(0,0,0,0);
		 	itsMidRec = new Rectangle(0,0,0,0);
		 	itsLastRec = new Rectangle(0,0,0,0);
		 	itsDragEndBase=0;
		 	itsDragStartBase=0;
		 	repaint();		 	
		}
		
		public boolean isMoreThanOnePage() {
			// The reduction is stored, so each call while the sequence tab is selected or
			// itsClickFlag is set lowers itsBasesPerPage by one more line, until resize or
			// setBasesPerBlock recomputes it. Example: 750 becomes 700, and the result is true for
			// more than 650 bases.
			if(itsParent.isSeqTabSelected() || itsClickFlag )
				itsBasesPerPage = itsBasesPerPage - itsBasesPerLine;
			if(itsBases.length() > (itsBasesPerPage - itsBasesPerLine)){
				return true;
			}else{
				return false;
			}
		}

		public int getBasesPerLine() {
			return itsBasesPerLine;
		}

		public int getBlocksPerLine() {
			return itsBlocksPerLine;
		}
		
		public void setCpGDataList(List cpgDataList){		
			// Sorts the caller's list in place and keeps that same list, so its elements must be
			// mutually comparable.
			Collections.sort(cpgDataList);
			itsCpGDataList = cpgDataList;		
		}
		
		private List getCpGDataList() {
			return itsCpGDataList;
		}
		 
		/**
		 * Example: position 260 at 50 per line gives ceil(5.2) = 6, so the window starts at 250. A
		 * sequence shorter than a page starts at 0.
		 */
		public int scrollBaseToVisibleIsland(int basePosition) {			
			int lineNo=0;
			if(basePosition<itsBasesPerLine){
				lineNo=1;
			}else{
				lineNo = (int)Math.ceil((double)basePosition/itsBasesPerLine);
			}
			if(lineNo == 0){
				lineNo=1;
			}
			itsStartBase=(lineNo-1)*itsBasesPerLine;
			if(itsBases.length() < itsBasesPerPage){
				itsStartBase=0;
			}
			itsEndBase=itsStartBase+itsBasesPerPage;
			return lineNo;
		}
		
		private String getBasesFor(int oligoType,boolean isSenseStrand) {
			String oligoBases = "";
			// The amplicon runs from the sense primer's start to the anti-sense primer's start.
			// Example: starts 101 and 300 take substring(100, 300), which is bases 101 to 300.
			if (oligoType == 7) {
				ImageData senseImageData = getPrimerImageData(oligoType,
						true);
				ImageData antiImageData = getPrimerImageData(oligoType,
						false);
				oligoBases = itsBases.substring(
						senseImageData.getStartPos() - 1, 
						antiImageData.getStartPos());
				return oligoBases;
			}
			for (int i = 0; i < itsImageDataList.size(); i++) {
				int type = -1;
				ImageData imageData = (ImageData) itsImageDataList.get(i);
				switch (imageData.getType()) {
				case 0:
					type = 0;
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
					type = 1;
					break;
				default:
					type = -1;
				}
				// For primers the first matching type-0 entry wins. A sense entry is taken only
				// when isSenseStrand is true, and an anti-sense entry is taken in either case. A
				// sense start counts from the left (start 101, length 20 gives indices 100 to
				// 119), while an anti-sense start marks its right end.
				if (type == oligoType && type == 0) {
					if (imageData.isSense() && isSenseStrand) {
						oligoBases = itsBases
								.substring(imageData.getStartPos() -1,
										imageData.getStartPos()
												+ imageData.getLength()-1);
						break;
					}else if (!imageData.isSense()) {
						oligoBases = itsBases.substring(
								imageData.getStartPos() - imageData.getLength(),
								imageData.getStartPos());
						break;
					}
				} else if (type == oligoType && type == 1) {
					if (imageData.isSense()) {
						oligoBases += itsBases
								.substring(imageData.getStartPos()-1,
										imageData.getStartPos()
												+ imageData.getLength()-1)
								+ ";";
					}else if (!imageData.isSense()) {
					oligoBases += itsBases.substring(imageData
							.getStartPos()
							- imageData.getLength(), imageData
							.getStartPos())
							+ ";";
					}
				}
			}
			if (oligoBases.lastIndexOf(";") > -1) {
				oligoBases = oligoBases.substring(0, oligoBases
						.lastIndexOf(";"));
			}
			return oligoBases;
		}
		
		/**
		 * Ignores oligoType and returns the first type-0 entry on the requested strand, or null.
		 */
		private ImageData getPrimerImageData(int oligoType,boolean isSenseStrand) {
			for (int i = 0; i < itsImageDataList.size(); i++) {
				ImageData imageData = (ImageData) itsImageDataList.get(i);
				if(imageData.getType()==0 && isSenseStrand==imageData.isSense()){
					return imageData;
				}
			}
			return null;
		}
		
		
		public void setBlastRegionToFromList(List itsBlastRegionStartList) {	
		}
		 	
		public void setTemplateRegionToFromList(List itsTemplateRegionStartList) {	
		}
	
		public void setHomologyRegVisible(boolean isAvailable) {
			// Static, so this changes every panel.
			this.isHomologyRegionVisible=isAvailable;			
		}	
		
		public boolean isHomologyRegAvailable() {		 	
			return isHomologyRegionAvailable;
		}	
		public void setTemplateRegVisible(boolean isAvailable) {
			this.isTemplateRegionVisible=isAvailable;
		
		}	 
		public boolean isTemplateRegAvailabe() {
			return isTemplateRegionAvailable;
		}
		
		/**
		 * Reads a serialized parameter object from the data folder under user.dir. Any failure,
		 * such as a missing file or an unexpected class, leaves defaults.
		 */
		private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam(){
			SeqViewAvoidRegionParam seqViewAvoidRegionParam=null;
			try {
				ObjectInputStream input = new ObjectInputStream(
						new FileInputStream(System
								.getProperty("user.dir")
								+ System.getProperty("file.separator")
								+ FileBundle.getValue("DATA_FILES_FOLDER")
								+ System.getProperty("file.separator") + "SeqViewParams"));
				seqViewAvoidRegionParam = (SeqViewAvoidRegionParam) input.readObject();				 
				input.close();
			} catch (Exception e) {			
			}
			if(seqViewAvoidRegionParam==null)
				seqViewAvoidRegionParam= new SeqViewAvoidRegionParam();
			return seqViewAvoidRegionParam;
		}
		
		/**
		 * Sets both static visibility flags from the file and passes them to the parent. init
		 * calls it before choosing menu icons.
		 */
		public void getSeqViewParamStatus() {
			SeqViewAvoidRegionParam seqViewAvoidRegionParam= readSeqViewAvoidRegionParam();
			isHomologyRegionVisible=seqViewAvoidRegionParam.isHomologyVisible();			
			isTemplateRegionVisible=seqViewAvoidRegionParam.isTemplateVisible();
			itsParent.setHomologyState(isHomologyRegionVisible);
			itsParent.setTemplateState(isTemplateRegionVisible);			
		}
		
		/**
		 * Syncs both checkmark icons to the current static flags.
		 */
		public void updatePopUpMenu(){
			if (isHomologyRegionVisible) {								
				itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader
						.getResource("images/Checked.gif")));				 
			}else{
				itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader
						.getResource("images/Close.gif")));				
			}
			if (isTemplateRegionVisible) {								
				itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader
						.getResource("images/Checked.gif")));
			}else{
				itsViewSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader
						.getResource("images/Close.gif")));				
			}
			itsParent.repaint();
			
		}
		public void setClickFlag(boolean clickFlag){
			// The menu is pruned before the flag is stored.
			updatePopupMenu(clickFlag);
			this.itsClickFlag=clickFlag;
		}
		public boolean getClickFlag(){
			return itsClickFlag;
		}
		public void setBasePosition(String basePos){
			this.itsBasePos=basePos;
		}
		
		public void updatePopupMenu(boolean clickFlag){
			if(clickFlag){
				// Removes positions 6, 5 and 4 from the highest down, so earlier removals do not
				// shift the later targets.
				itsPopupMenu.remove(6);  
				itsPopupMenu.remove(5);
				itsPopupMenu.remove(4);
			}
			// Checks entry 1 when the list has exactly two entries, otherwise entry 2. A start
			// below 1 disables the primer and amplicon copies.
			if(itsImageDataList.size() == 2){
				int startPos = ((ImageData)itsImageDataList.get(1)).getStartPos();
				if(startPos < 1){
					itsCopySensePrimer.setEnabled(false);
					itsCopyAntiSensePrimer.setEnabled(false);
					itsCopyAmplicon.setEnabled(false);
				}
			}else{
				int startPos = ((ImageData)itsImageDataList.get(2)).getStartPos();
				if(startPos < 1){
					itsCopySensePrimer.setEnabled(false);
					itsCopyAntiSensePrimer.setEnabled(false);
					itsCopyAmplicon.setEnabled(false);
				}
			}
		}
		
}
