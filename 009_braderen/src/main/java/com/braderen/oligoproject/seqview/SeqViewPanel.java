/*
 * Draws a nucleotide sequence in a read-only text pane. Bases are cut into fixed-size blocks with
 * one space between them, and the blocks are packed into numbered lines; an optional complement
 * strand can sit under each line. init, resize and setBasesPerBlock compute the layout fields
 * (bases per block, blocks per line, lines per page, start and end base). paintComponent,
 * modelToViewSeqIndex and viewToModel then read those fields to convert between base indices and
 * pixels. Mouse press and release record a drag range, and drawSelectedArea turns that range into
 * up to three translucent rectangles painted over the text. The ImageData list feeds the oligo
 * overlay drawn by a ViewHandler and also decides which clipboard actions in the popup menu are
 * enabled.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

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
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * The panel is also its own ISeqView and its own mouse listener, so the ViewHandler built on each
 * paint reads layout and bases back from this same object.
 */
public class SeqViewPanel extends JEditorPane implements MouseMotionListener, MouseListener, ISeqView{

    /**
     * 25% source-over blend used by selectArea, so the selected text still shows through the fill.
     */
    private AlphaComposite itsAlphaComposite = 
            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f);
    /**
     * Captured at the start of every paint so that selectArea can restore the normal blend before
     * the oligos are drawn.
     */
    private Composite itsPrevAlphaComposite;

    /**
     * Baseline y of the first text line; resize and getMinSize also subtract or add it when
     * converting between height and line counts.
     */
    public static final int TOP_OFFSET = 37;
    /**
     * Halved when double stranded, because each line then takes a sequence row plus a complement
     * row; resize and setBasesPerBlock overwrite it from the panel height.
     */
    public int itsLinesPerPage = 15; //Default
    /**
     * init starts with 15 blocks per line for 3-base blocks (45 bases) and 5 blocks per line for
     * 10-base blocks (50 bases); later width-based layout replaces these counts.
     */
    public static final int BASESPERBLOCK_3 = 3;
    public static final int BASESPERBLOCK_10 = 10;
    public static final int BLOCKSPERLINE_FOR3GP = 15;
    public static final int BLOCKSPERLINE_FOR10GP = 5;
    public int PRIMER_THICKNESS  = 2;
    public static final int PROBE_THICKNESS  = 1;
    public static final int BONDS_HEIGHT = 6;
    public static final int MIN_OFFSET = 20;

    private final int LINE_SCROLL_VAL = 25;
    /**
     * x where the first base column starts; the line number is drawn to its left at START_X_POS.
     * The value is 70 when Application.OS_NAME is 1 and 60 otherwise.
     */
    public static final int COUNT_BASES_DIST =Application.OS_NAME==1?70:60;       
    private final int START_X_POS = 5;
    /**
     * Static and rewritten by setProperties on every paint, so it is shared by all instances; it
     * is part of each row pitch through getCharHeight.
     */
    public static int DIST_BET_LINES = 5;    //O.S. Specific.

    /**
     * Block size, used both for the gap every N bases and for the index math in
     * modelToViewSeqIndex and viewToModel.
     */
    public int itsBasesPerBlock = 10; //Default
    public int itsBlocksPerLine = 5; //Default
    public int itsBasesPerLine;
    /**
     * Bases that fit on one visible page; itsEndBase is always set to itsStartBase plus this
     * value, and drawBases treats itsEndBase as exclusive.
     */
    public int itsBasesPerPage;
    /**
     * Zero-based index of the first base on the top visible line; the scroll methods move it in
     * steps of itsBasesPerLine.
     */
    public int itsStartBase = 0;
    public int itsEndBase;
    public int itsCharHeight;
    public int itsCharWidth;
    private FontMetrics itsFontMetrics;
    public boolean isHighlighted = false;
    public  boolean isDoubleStranded= false;
    /**
     * Right edge of a full line: the start column, plus one column per base, plus one gap column
     * between blocks. Example: 50 bases in 5 blocks, width 7, start 60 gives 60 + 350 + 28 = 438.
     */
    public int itsMaxXPos;
    private JViewport itsViewport;
    
    /**
     * A selection is held as a partial first row, a band of whole middle rows and a partial last
     * row; rectangles of size zero fill nothing.
     */
    private Rectangle itsFirstRec;
    private Rectangle itsMidRec;
    private Rectangle itsLastRec;

    private int itsIniX = 0, itsIniY=0, itsFinalX=0, itsFinalY=0;
    private ViewOligoPanel itsParent;
    /**
     * Base indices under the press and release points, taken from viewToModel; scrollBases uses
     * them to rebuild the rectangles for the new scroll position.
     */
    private int itsDragStartBase = 0;
    private int itsDragEndBase = 0;
    private boolean isFullPage = false;
    
    /**
     * Base indices taken from coordinates rounded down to the character grid at press and release
     * time.
     */
    private int itsCopyStartBase = 0;
    private int itsCopyEndBase =0;
    
    /**
     * copy reads this pair, which holds the copy indices as they were before the latest press and
     * release replaced them.
     */
    private int itsCopyEndPrvValue = 0;
    private int itsCopyStarPrvValue =0;
    
    private boolean isForward = true;
    private boolean isStartBaseBelow = false;
    
    private String itsBases = "";
    
    /**
     * Raw list of ImageData entries; it is swapped whole by setImageDataList, which also
     * re-evaluates which copy actions are enabled.
     */
    private List itsImageDataList = new ArrayList();
    private Object[] itsOligoImageArray;
    
    private String itsToolTipText;
    private ISeqView itsISeqView;
    
    private ViewHandler itsViewHandler;
    
    //* Sequence copy
    private Action itsCopyBases;
    private Action itsCopyProbe;
    private Action itsCopySensePrimer;
    private Action itsCopyAntiSensePrimer;
    private Action itsCopyAmplicon;
    private Action itsCopyASPE ; 
    private Action itsCopySenseAmpPrimer;
    private Action itsCopyAntiSenseAmpPrimer;
    private Action itsCopyAmpPrimerAmplicon;
    
    private JPopupMenu itsPopupMenu;
    private boolean isPopPupVisible = false;
    private boolean isBasesSelected = false;
    
    /**
     * Set by selectAllBases and cleared by copy, so a select-all affects only the next copy.
     */
    private boolean isSelectAll = false;
    private boolean isMouseDragged = false;

    /**
     * itsBasesPerBlock must be stored before init, because init's switch reads it. initPopUp must
     * run after init, because the menu wraps the Action objects that init creates.
     */
    public SeqViewPanel(ViewOligoPanel parent, int bases, JViewport viewport) {
        
        itsParent = parent;
        itsBases = "";
        itsBasesPerBlock = bases;
        itsViewport = viewport;
        
        setEditable(false);
        init();
        ToolTipManager.sharedInstance().registerComponent( this );
        initPopUp();
    }
    
    private void init(){
        
        setCursor(new Cursor(Cursor.TEXT_CURSOR));
        
        itsISeqView = this;
        setOpaque(true);
        
        // Any block size other than 3 or 10 falls back to 5 blocks per line.
        switch(itsBasesPerBlock){
            case BASESPERBLOCK_3:
                itsBlocksPerLine = BLOCKSPERLINE_FOR3GP;
                break;
            case BASESPERBLOCK_10:
                itsBlocksPerLine = BLOCKSPERLINE_FOR10GP;
                break;
            default:
                itsBlocksPerLine = 5;
        }
        // init runs only from the constructor, and isDoubleStranded is still false there, so the
        // halving has no effect at this point.
        if(isDoubleStranded) itsLinesPerPage/=2;
        // Example: 15 lines × 10 bases per block × 5 blocks gives 750 bases per page, so
        // itsEndBase starts at 750.
        itsBasesPerPage = itsLinesPerPage*itsBasesPerBlock*itsBlocksPerLine;
        itsEndBase = itsStartBase + itsBasesPerPage;
        itsBasesPerLine = itsBasesPerBlock*itsBlocksPerLine;

        itsFirstRec = new Rectangle();
        itsMidRec = new Rectangle();
        itsLastRec = new Rectangle();
        
        // These metrics assume 12-point monospaced text; setProperties replaces them at paint time
        // with the font size actually used.
        itsFontMetrics = this.getFontMetrics(new java.awt.Font("monospaced", Font.PLAIN, 12));
        itsCharWidth = itsFontMetrics.charWidth('A') ;
        
        // getCharHeight reads itsFontMetrics, so that field has to be set on the line above first.
        itsCharHeight = getCharHeight(); 
        
        /**
         * Create Actions to copy bases in different variations
         */
        itsCopyBases = new AbstractAction("Copy Sequence"){
            // Copies the whole sequence no matter what is selected; this action is never disabled.
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(itsBases);
            }
        };
        
        // Type 1 covers entries of types 1 to 4; getBasesFor joins all of them with ';'.
        itsCopyProbe = new AbstractAction("Copy Capture Probe"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(1,true));
            }
        };
        
        // Type 7 with sense true copies the first sense type-7 entry found.
        itsCopySenseAmpPrimer = new AbstractAction("Copy Sense Primer"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(7,true));
            }
        };
        
        itsCopyAntiSenseAmpPrimer = new AbstractAction("Copy Anti-sense Primer"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(7,false));
            }
        };
        
        // Type 9 slices the sequence from the sense type-7 start through the anti-sense type-7
        // start.
        itsCopyAmpPrimerAmplicon = new AbstractAction("Copy Amplicon"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(9,true));
            }
        };
        
        // Joins the bases of every type-8 entry, separated by ';'.
        itsCopyASPE = new AbstractAction("Copy ASPE"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(8,true));
            }
        };
        // Same sense and anti-sense lookup as the type-7 actions, applied to type-0 entries.
        itsCopySensePrimer = new AbstractAction("Copy Sense Primer"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(0,true));
            }
        };
        
        itsCopyAntiSensePrimer = new AbstractAction("Copy Anti-sense Primer"){
            public void actionPerformed(ActionEvent e){
                SequenceUtil.copyToClipboard(getBasesFor(0,false));
            }
        };
        
        itsCopyAmplicon = new AbstractAction("Copy Amplicon"){
            public void actionPerformed(ActionEvent e){
                // getBasesFor returns for type 6 before it reads the sense flag, so passing false
                // has no effect here.
                SequenceUtil.copyToClipboard(getBasesFor(6,false));//type 6 for Amplicon
            }
        };
        
        // Listeners are added last, after the layout fields and Actions they rely on exist.
        addMouseMotionListener(this);
        addMouseListener(this);
    }
    
    /**
     * Counts full lines by integer division and then adds one, so an exact multiple still gets an
     * extra line. Example: 100 bases at 50 per line gives 3. When double stranded, each pair of
     * sequence lines takes three rows (two plus a blank). Example: 2 full lines gives ceil(3 /
     * 2.0) = 2, so 6 rows.
     */
    public int getLinesCount(){
        int linescount=0;
        // Guards the division, because setBasesPerBlock can set itsBlocksPerLine to 0 on a narrow
        // panel.
        if(itsBlocksPerLine>0){
          linescount = itsBases.length()/(itsBasesPerBlock*itsBlocksPerLine);
        }
        
        if(isDoubleStranded){
            double db=(linescount+1)/2.0;
                
            int ct=(int)Math.ceil(db);
            linescount = 3*ct;// For double stranded, 3rd line for blank line
        }else{
            linescount++;
        }
        
        return linescount;
    }

    /**
     * Only turns on painting of the stored rectangles; it does not compute them.
     */
    public void selectAll(){
        isHighlighted = true;
    }
    
    /**
     * Paint order matters: text first, then the translucent selection over it, then the oligos on
     * top. The blend is captured before selectArea changes it.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        itsPrevAlphaComposite = ((Graphics2D)g).getComposite();
        
        setProperties(g);
        drawBases(g);
        if(isHighlighted){
            selectArea(g);
        }
   
        drawOligo(g);
    }
    /**
     * Each pass of the loop draws one visible line, from itsStartBase up to itsEndBase or the end
     * of the sequence. Every character, including the gap spaces, takes one itsCharWidth column at
     * COUNT_BASES_DIST + width × j.
     */
    public void drawBases(Graphics g){
        int yPos = TOP_OFFSET;// Top margin
        String strn, gappedStr;
        
        for(int i=itsStartBase; i < Math.min(itsEndBase, itsBases.length()); 
        								i+= itsBasesPerLine, yPos+= getCharHeight()) {
            // Line labels are 1-based. Example: the line starting at index 50 is labelled 51.
            strn =  Integer.toString(i + 1);
            
            g.drawString(strn,START_X_POS ,yPos);

            // The last line may be shorter than itsBasesPerLine.
            int endBase = (int)Math.min((double)i+ itsBasesPerLine, itsBases.length());
			gappedStr = makeGappedString(itsBases.substring(i, endBase)).toString();
        
            for(int j=0; j<gappedStr.length(); j++){
                // A, T, G, C and N take their colors from the app preferences; spaces and any
                // other character are drawn black.
                if(gappedStr.charAt(j) == 'A'){
                    g.setColor(PApplication.getAppPreferences().getNucleotide_A_Color());
            	}else if(gappedStr.charAt(j) == 'T'){
                    g.setColor(PApplication.getAppPreferences().getNucleotide_T_Color());
            	}
                else if(gappedStr.charAt(j) == 'G'){
                    g.setColor(PApplication.getAppPreferences().getNucleotide_G_Color());
            	}
                else if(gappedStr.charAt(j) == 'C'){
                    g.setColor(PApplication.getAppPreferences().getNucleotide_C_Color());
            	}
                else if(gappedStr.charAt(j) == 'N'){
                    g.setColor(PApplication.getAppPreferences().getNucleotide_N_Color());
            	}
                else
                    g.setColor(Color.black);
                
                g.drawString(gappedStr.substring(j, j + 1), COUNT_BASES_DIST + itsCharWidth * j , yPos);
            }
            // The complement row is drawn one row pitch lower minus DIST_BET_LINES, and yPos then
            // advances by a second pitch, so each double-stranded line uses two pitches.
            if(isDoubleStranded){
                String complementStr;
                int endBase1 = (int)Math.min((double)i + itsBasesPerLine , itsBases.length());
                gappedStr = makeGappedString( itsBases.substring(i, endBase1) ).toString();
                // Complimentary strand
                complementStr = complement( gappedStr );
            
                for(int j = 0; j < complementStr.length(); j++) {
                    if(complementStr.charAt(j) == 'A'){      
                        g.setColor(PApplication.getAppPreferences().getNucleotide_A_Color());
            	    } else if(complementStr.charAt(j) == 'T'){
                        g.setColor(PApplication.getAppPreferences().getNucleotide_T_Color());
            	    } else if(complementStr.charAt(j) == 'G'){
                        g.setColor(PApplication.getAppPreferences().getNucleotide_G_Color());
            	    } else if(complementStr.charAt(j) == 'C'){
                        g.setColor(PApplication.getAppPreferences().getNucleotide_C_Color());
            	    }else if(complementStr.charAt(j) == 'N'){
                        g.setColor(PApplication.getAppPreferences().getNucleotide_N_Color());
            	    }
                    else{
                        g.setColor(Color.black);
                    }
        	    
                    g.drawString(complementStr.substring(j , j + 1) , COUNT_BASES_DIST + itsCharWidth * j , 
                            yPos + getCharHeight()-DIST_BET_LINES);
                }
                yPos+=getCharHeight();
            }
        }
    }
    
    /**
     * The fill uses the Graphics' current color, which is whatever color drawBases set for its
     * last character.
     */
    private void selectArea(Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        g2.setComposite(itsAlphaComposite);
        
        g2.fill(itsFirstRec);
        g2.fill(itsMidRec);
        g2.fill(itsLastRec);
        
        g2.setComposite(itsPrevAlphaComposite);
    }
    
    public void drawOligo(Graphics g){
        // A new handler is built on every paint from the current list. mouseMoved forwards only to
        // this latest handler, so hovering does nothing before the first paint.
        itsViewHandler = new ViewHandler(itsISeqView, itsImageDataList); 
        itsViewHandler.draw(g);
    }

    
    public void scrollBases(JViewport viewport){
        // Current line of the scrollbar
        int scrollPos = (int)Math.ceil((viewport.getViewPosition()).getY()/LINE_SCROLL_VAL);
        itsStartBase = itsBasesPerLine*scrollPos; 
        itsEndBase = itsStartBase+itsBasesPerPage;
        if(itsStartBase < 0)
            itsStartBase = 0;

        // Puts the drag range back in top-to-bottom order when the flag marks it as reversed.
        if(isStartBaseBelow){
            int tmp = itsDragEndBase;
            itsDragEndBase = itsDragStartBase;
            itsDragStartBase = tmp;
            isStartBaseBelow = false;
        }
       
        // The selection ends above the top visible line. Passing the same point four times gives
        // one empty rectangle and clears the middle and last ones, so nothing shows.
        if(modelToViewSeqIndex(itsDragEndBase).getLineNumber()< scrollPos){
           drawSelectedArea(this.getGraphics(), COUNT_BASES_DIST,
                             COUNT_BASES_DIST,COUNT_BASES_DIST,COUNT_BASES_DIST);
        }else if(modelToViewSeqIndex(itsDragStartBase).getLineNumber()< scrollPos){
            // y of the bottom visible row, used as the end point when the selection runs past the
            // page. It allows for the doubled rows and an extra 20 pixels when double stranded.
            int bottomY = (itsCharHeight*(itsLinesPerPage -1)+ TOP_OFFSET);
            
            if(isDoubleStranded) 
                bottomY = (itsCharHeight*(2*itsLinesPerPage-1) + TOP_OFFSET + 20);
            
            if(modelToViewSeqIndex(itsDragEndBase).getLineNumber() > scrollPos+itsLinesPerPage-1){
            	   drawSelectedArea(this.getGraphics(),COUNT_BASES_DIST,(int)modelToViewSeqIndex(itsDragStartBase).getOligoY(),itsMaxXPos,bottomY );               
            }else{
         	   drawSelectedArea(this.getGraphics(),COUNT_BASES_DIST,(int)modelToViewSeqIndex(itsDragStartBase).getOligoY(),(int)modelToViewSeqIndex(itsDragEndBase).getX(),(int)modelToViewSeqIndex(itsDragEndBase).getOligoY());
            }
        }else if( modelToViewSeqIndex(itsDragStartBase).getLineNumber() > scrollPos+itsLinesPerPage-1){
            scrollPos = 423;
            drawSelectedArea(this.getGraphics(),COUNT_BASES_DIST,COUNT_BASES_DIST,COUNT_BASES_DIST,COUNT_BASES_DIST);
        }else if(modelToViewSeqIndex(itsDragEndBase).getLineNumber() > scrollPos+itsLinesPerPage-1){
            scrollPos = 423;
            drawSelectedArea(this.getGraphics(),(int)modelToViewSeqIndex(itsDragStartBase).getX(),(int)modelToViewSeqIndex(itsDragStartBase).getOligoY(),itsMaxXPos,scrollPos );
        }else{
            drawSelectedArea(this.getGraphics(),(int)modelToViewSeqIndex(itsDragStartBase).getX(),(int)modelToViewSeqIndex(itsDragStartBase).getOligoY(),(int)modelToViewSeqIndex(itsDragEndBase).getX(),(int)modelToViewSeqIndex(itsDragEndBase).getOligoY());
        }
        this.repaint(); 
    }

	/**
	 * Scrolls so the first list entry is near the top. The loop reads only the first entry.
	 * Example: start position 151 becomes index 150, ceil(150 / 50) = 3, and itsStartBase = 50 × 2
	 * = 100. An empty list or a start on the first line gives itsStartBase 0.
	 */
	public void scrollBaseToVisibleOligo(JViewport viewport){
        int startPos = 0;
        for(Iterator iter=itsImageDataList.iterator(); iter.hasNext();){
            ImageData imagedata =  (ImageData)iter.next();
            startPos = imagedata.getStartPos()- 1;
            break;
        }
        
        int seqviewPos = 0;
        if(startPos < itsBasesPerLine){
            seqviewPos = 1;
        }else if(itsBasesPerLine > 0){
            seqviewPos = (int)Math.ceil((double)startPos/itsBasesPerLine);
        }
        
        if(seqviewPos == 0)
            seqviewPos = 1;
        
        itsStartBase = itsBasesPerLine*(seqviewPos-1); 
        itsEndBase = itsStartBase+itsBasesPerPage;
        this.repaint();
    }
    
    /**
     * Runs on every paint. It picks the font size, resets the static row gap, and recomputes char
     * width, row height and itsMaxXPos, so the values set in the constructor are replaced on the
     * first paint.
     */
    private void setProperties(Graphics g){
        String javaVersion = System.getProperty( "java.version" );
        int size = 12;
        
        // The 15-point size applies only when Application.OS_NAME is 1 and the Java version string
        // starts with "1.4"; all other cases use 12.
        if(Application.OS_NAME==1){
        	if(javaVersion.startsWith( "1.4" )){
               size = 15;           
           }
       }
        
        if(Application.OS_NAME==1){
            DIST_BET_LINES = 6;
        }else{
            DIST_BET_LINES = 5;
        }
        
       Font font = new java.awt.Font("monospaced", Font.PLAIN, size);
       g.setFont(font);
       
       itsFontMetrics = g.getFontMetrics(font);
       itsCharWidth = itsFontMetrics.charWidth('A') ;
	   itsCharHeight = getCharHeight();

       itsMaxXPos = COUNT_BASES_DIST + (itsBasesPerLine*itsCharWidth)+(itsBlocksPerLine-1)*itsCharWidth;
       
       setBackground(Color.white);
    }
    
    /**
     * Row pitch is the font's ascent, descent and leading plus DIST_BET_LINES. It reads the most
     * recently stored metrics, so it changes after setProperties runs.
     */
    public int getCharHeight(){
       return (itsFontMetrics.getAscent()+ itsFontMetrics.getDescent() + itsFontMetrics.getLeading()+DIST_BET_LINES);
    }
        
    public void mouseDragged(MouseEvent evt){}
    
    /**
     * Hover handling belongs to the ViewHandler from the last paint and is skipped until one
     * exists.
     */
    public void mouseMoved(MouseEvent evt){
    	
    	if( itsViewHandler == null )  
	 	return ;
    	itsViewHandler.MouseMotionHandler(evt.getX(),evt.getY()); 
    }
    
    public void mouseClicked(MouseEvent evt){
    }
    
    public void mouseEntered(MouseEvent evt){
    }
    public void mouseExited(MouseEvent evt){
    }
    public void mousePressed(MouseEvent evt){
        // Presses whose base index falls outside 0 to length start no selection.
        if( !isMouseWithinBounds(evt)){
            return;
        }
        // A popup-trigger press opens the menu and still goes on to set a new selection start.
        if (evt.isPopupTrigger()) {
            showPopUpMenu(evt);
        }
        
        isHighlighted = true;
        
        itsIniX = evt.getX();
        itsIniY = evt.getY();
        
        itsDragStartBase = viewToModel(itsIniX, itsIniY).getBaseIndex();
        
        isStartBaseBelow = false;
        
        // Both coordinates are rounded down to a multiple of itsCharWidth, y included. Example: x
        // = 137 with width 7 becomes 133.
        int tmpiniX = itsIniX/itsCharWidth*itsCharWidth;
        int tmpiniY = itsIniY/itsCharWidth*itsCharWidth;
        
        // The old copy start is kept first, because copy reads the previous pair.
        itsCopyStarPrvValue = itsCopyStartBase;
        itsCopyStartBase = viewToModel(tmpiniX, tmpiniY).getBaseIndex();
    }
    
    /**
     * Unlike mousePressed, this has no bounds check, so the end base can fall outside 0 to length.
     */
    public void mouseReleased(MouseEvent evt){
        if (evt.isPopupTrigger()) {
            showPopUpMenu(evt);
        }
        
        itsDragEndBase = viewToModel(evt.getX(), evt.getY()).getBaseIndex();
        
        int tmpiniX = evt.getX()/itsCharWidth*itsCharWidth;
        int tmpiniY = evt.getY()/itsCharWidth*itsCharWidth;
       
        itsCopyEndPrvValue = itsCopyEndBase;
        itsCopyEndBase = viewToModel(tmpiniX, tmpiniY).getBaseIndex();
    }
    
    public BaseIndices modelToViewSeqIndex(int b){
        int basesLength = itsBases.length();
        if(b < 0) b = 0;
        if(b > basesLength) b = basesLength+1;
        BaseIndices indices = new BaseIndices();
        indices.setBaseIndex(b);
        
        if(itsBasesPerLine > 0)
            indices.setLineNumber(b/itsBasesPerLine);
        
        // The absolute block count minus the blocks of earlier lines gives the block inside the
        // line. Example: b = 57 gives 5 − 1 × 5 = block 0.
        indices.setBlockNumber((b/itsBasesPerBlock)-(indices.getLineNumber()*itsBlocksPerLine)); 
        indices.setBasesPerBlock(itsBasesPerBlock);
        indices.setCharWidth(itsCharWidth);
        indices.setBasesPerLine(itsBasesPerLine);
        indices.setInsertIndex(b%itsBasesPerBlock);
        indices.setX((itsCharWidth*(indices.getBlockNumber()+indices.getInsertIndex()+(indices.getBlockNumber()*itsBasesPerBlock)))+COUNT_BASES_DIST);
        
        int viewLineNumber = 0;
        
        // Counts lines from itsStartBase to find the visible row that holds b; bases off the page
        // give −1. b equal to itsEndBase finds no matching line, so the count ends at the number
        // of page lines.
        if(b >= itsStartBase && b <= itsEndBase ){
            for(int i = itsStartBase; i < itsEndBase; i += itsBasesPerLine, viewLineNumber++) // Here i means total bases for temporary usage only.
                if(b >= i && b <= (i+itsBasesPerLine - 1)) break;
        }else{
            viewLineNumber = -1;
        }
        indices.setViewLineNumber(viewLineNumber); //After Scroll. Line no. goes start from 0	   
        int offset = 0;
          
        indices.setY((viewLineNumber+1)*itsCharHeight);
       
        //20 is the offset from bottom
        int oligoYVal;
        if(isDoubleStranded){
            if(viewLineNumber > 0){
                oligoYVal = offset+20+(viewLineNumber*(2*itsCharHeight)); 
            }else{
                oligoYVal = offset+20+(viewLineNumber*(2*itsCharHeight));
            }
            
        }else{
            if(viewLineNumber < 0){
                oligoYVal = offset+viewLineNumber*(itsCharHeight);
            }else{
                oligoYVal = offset+20+viewLineNumber*(itsCharHeight); 
            }
        }
       
        indices.setOligoY( oligoYVal );
        
        return indices;
    }
    
    /**
     * Converts a pixel to a base. The line comes from y and is relative to the top visible line;
     * the column comes from walking the blocks from left to right. x and y are stored as given,
     * not snapped to the grid.
     */
    public BaseIndices viewToModel(float x, float y){
        BaseIndices indices = new BaseIndices();
        int lineScrollPos;
        lineScrollPos = (int)y - 20;
        
        int tempPos;
        // With pitch 20, y = 45 leaves remainder 5 after subtracting 20, so the line is 25 / 20 =
        // 1. For y = 40 the remainder is 0, so y / pitch = 2 is kept. Points above 20 pixels give
        // −1.
        int lineNumber = (int)(y/itsCharHeight);
        
        if(y >= 20){
            int tmp = lineScrollPos%itsCharHeight;
            if(tmp > 0){
               lineNumber = lineScrollPos/itsCharHeight;
             }
            if(lineNumber < 0) lineNumber = 0;
            // A double stranded line takes twice the height
            if(isDoubleStranded) {
                lineNumber = (int)(lineScrollPos)/(2*itsCharHeight);
            }
        }else{
          lineNumber = -1;
        }
        
        tempPos = COUNT_BASES_DIST+1;
        int prevBlockLineNo = COUNT_BASES_DIST;
        int blockNumber = 0;
        int SeqIndex = 0;
        int inBlockIndex = 0; //Index of the Block where b lies
        // Each block spans basesPerBlock × width pixels, and the next starts one gap column later.
        // Example with start 60, width 7 and 10 per block: x = 140 misses block 0 (60–130) and
        // lands in block 1 (137–207) at offset 0, giving base 10 of the line.
        for(int i = 0;i < itsBlocksPerLine; i++){
                if( i > 0)
                    prevBlockLineNo = prevBlockLineNo+(itsBasesPerBlock*itsCharWidth)+ itsCharWidth ;
                // The upper bound is inclusive, so x exactly at a block's end gives an offset
                // equal to basesPerBlock.
                if( x >= prevBlockLineNo && x <= (prevBlockLineNo+itsBasesPerBlock*itsCharWidth)){
                    inBlockIndex = (int)(x - prevBlockLineNo)/(itsCharWidth);
                    break;
                }else {
                    // x in a gap or the left margin stops the walk with offset 0. SeqIndex keeps
                    // the earlier blocks' total, so the first base of the next block is selected.
                    // blockNumber is reset to 0.
                    if( x < prevBlockLineNo){
                        blockNumber = 0;
                        inBlockIndex = 0;
                        break;
                    }else {
                        blockNumber++;
                        SeqIndex = SeqIndex+itsBasesPerBlock;
                    }
                }
          }
        
        // Past the last block, SeqIndex equals a whole line, so b becomes the first base of the
        // next line.
        int b=itsStartBase+(lineNumber*itsBasesPerLine)+SeqIndex+inBlockIndex;
        int viewLineNumber = 0;
       
        // This range check allows up to itsBasesPerLine + 1 bases past a line's start, which is
        // wider than the check in modelToViewSeqIndex.
        if(b >= itsStartBase && b <= itsEndBase ){
            for(int i = itsStartBase; i < itsEndBase; i += itsBasesPerLine, viewLineNumber++) // Here i means total bases for temporary usage only.
                if(b >= i && b <= (i+itsBasesPerLine+1)) break;
        }else{
            viewLineNumber = -1;
        }
        
        indices.setBlockNumber(blockNumber);
        indices.setLineNumber(lineNumber);
        indices.setViewLineNumber(viewLineNumber);
        indices.setInsertIndex(inBlockIndex);
        indices.setBaseIndex(b);
        indices.setX(x);
        indices.setY(y);
        
        return indices;
    }
    
    /**
     * Copies the bases between the previous pair of copy indices. Example: previous values 9 and
     * 24 with 100 bases gives substring(10, 25), 15 bases. A pending select-all replaces this with
     * the whole sequence.
     */
    public void copy(){  //SeqView Copy
        int startBase;
        int endBase;
		int maxBasesLen = itsBases.length();
        startBase = Math.min(itsCopyEndPrvValue, itsCopyStarPrvValue)+1;
        endBase = Math.min(Math.max(itsCopyEndPrvValue,itsCopyStarPrvValue)+1,maxBasesLen);
         
        if(startBase < 0)
            startBase = 0;
        if(endBase > itsBases.length())
            endBase = itsBases.length();

        String strCopyBases = new String(itsBases.substring(startBase , endBase)); 
         
        if(isSelectAll){
            strCopyBases = itsBases.substring(0,itsBases.length());
            isSelectAll = false;
        }
        
        java.awt.datatransfer.Clipboard clipboard  =  getToolkit().getSystemClipboard();
        java.awt.datatransfer.StringSelection contents = 
            new  java.awt.datatransfer.StringSelection(strCopyBases);
        // The StringSelection is also the clipboard owner.
        clipboard.setContents(contents,contents);
        
    }
    
    /**
     * Marks select-all and stores the drag range as 1 to length. scrollBases then rebuilds the
     * rectangles from that range for the current scroll position.
     */
    public void selectAllBases(){
    	isSelectAll = true;
    	int tmpiniX = COUNT_BASES_DIST + 1;
        int tmpiniY =(int) modelToViewSeqIndex(1).getY();
        int temp = itsMaxXPos;
        int ff = (itsLinesPerPage+1)*itsBasesPerLine;
        itsDragStartBase = 1 ;
        itsDragEndBase = itsBases.length();
        
        int alignedX = COUNT_BASES_DIST/itsCharWidth*itsCharWidth;
        
        drawSelectedArea(this.getGraphics(),tmpiniX,tmpiniY,temp,ff );
        scrollBases(itsViewport);
    }
    
    /**
     * Adds a space after every block, the last one included. Example with 10 per block: 12 bases
     * give "ACGTACGTAC GT ". An empty string gives an empty buffer.
     */
    public StringBuffer makeGappedString(String str){
        int len = str.length();
        int nWholeBlocks = 0;
        StringBuffer gappedStr = new StringBuffer();
        
        for(int i=0; i<len; i += itsBasesPerBlock){
            gappedStr.append(str.substring(i, Math.min(i + itsBasesPerBlock, len)));
            gappedStr.append(" ");
        }
        return gappedStr;
    }
    
    /**
     * Swaps A with T and C with G in place; the order is not reversed. N, spaces, lowercase and
     * other characters are left as they are.
     */
    public String complement(String s){
        StringBuffer buffer = new StringBuffer(s);
        for (int i=0; i < buffer.length(); i++) {
            switch (buffer.charAt(i)) {
		case 'A': buffer.setCharAt(i,'T'); break;
		case 'T': buffer.setCharAt(i,'A'); break;
		case 'C': buffer.setCharAt(i,'G'); break;
		case 'G': buffer.setCharAt(i,'C'); break;
            }
	}
	return buffer.toString();
    }
    
    public void setDoubleStranded(boolean isDouble){
    	this.isDoubleStranded = isDouble;
    	// The layout is rebuilt so lines per page and bases per page reflect the new strand mode.
    	setBasesPerBlock(itsBasesPerBlock);
    }
    public boolean isDoubleStranded(){
    	return this.isDoubleStranded;
    }
    /**
     * Turns two pixel points into the three selection rectangles. If either x is outside the base
     * columns or either base index is out of range, it returns early and the previous rectangles
     * stay.
     */
    public void drawSelectedArea(Graphics g ,int xStart, int yStart, int xEnd, int yEnd){
        int bStartPos = 0, bEndPos = 0, linefrom = 0, lineTo = 0;
        
        bStartPos = (viewToModel(xStart, yStart)).getBaseIndex();
        bEndPos = (viewToModel(xEnd, yEnd)).getBaseIndex();
        
        if( xStart > itsMaxXPos || xEnd > itsMaxXPos || xStart < COUNT_BASES_DIST || xEnd < COUNT_BASES_DIST || 
                		bStartPos < 0  || bEndPos > itsBases.length()){
            return;
        }
        
        // Both x values are snapped to the character grid. Select-all pins the start to the first
        // base column, and yStart becomes the row top from getActualY.
        xStart = (xStart/itsCharWidth)*itsCharWidth;
        if(isSelectAll)
        	xStart = COUNT_BASES_DIST;
        
        xEnd = (xEnd/itsCharWidth)*itsCharWidth;
        BaseIndices bStart = viewToModel(xStart,yStart);
        yStart = getActualY(xStart,yStart);
        BaseIndices bEnd = viewToModel(xEnd,yEnd);
        linefrom = bStart.getLineNumber();
        lineTo = bEnd.getLineNumber();
        
        int tmpChar =0;
        if(isDoubleStranded ){
        	tmpChar = 1;
        }
        // Example: pitch 20 with a gap of 5 gives 20 − 2 + 3 = 21 pixels, doubled to 42 when
        // double stranded.
        int charHeightWithoutBonds = itsCharHeight-DIST_BET_LINES/2+ 3;
        charHeightWithoutBonds *=(tmpChar+1);
        
        // If both points are on one line, a single rectangle covers them, starting from the
        // leftmost x.
        if(linefrom==lineTo){
            if(xEnd >= xStart){
                itsFirstRec = new Rectangle(xStart,yStart, Math.abs(xEnd -xStart),charHeightWithoutBonds );
            }else{
                itsFirstRec = new Rectangle(xEnd,yStart, Math.abs(xEnd -xStart),charHeightWithoutBonds );
            }
               
            itsMidRec = new Rectangle(0,0,0,0);
            itsLastRec = new Rectangle(0,0,0,0);
            
            this.repaint();       
        }
        else{
            // A forward drag fills from the start to the right edge. A backward drag fills from
            // the left edge to the start, because the start is then the lower line.
            if(lineTo > linefrom){
                itsFirstRec = new Rectangle(xStart,yStart, itsMaxXPos -xStart,charHeightWithoutBonds);
            }
            else{
                itsFirstRec = new Rectangle(COUNT_BASES_DIST,yStart, Math.abs(COUNT_BASES_DIST -xStart),charHeightWithoutBonds );
            }
                
            int diff = Math.abs(lineTo - linefrom)-1;

            int height = 0;
            if(diff < 1){
                height = 0;
            }else{
            	if(isDoubleStranded)
            		tmpChar = 2;
            	else
            		tmpChar = 1;
            		
            	height = tmpChar*itsCharHeight*diff;
            }
            
            // Going forward, the middle band sits under the first row; going backward, it sits
            // under the end point's row.
            if(lineTo > linefrom){
                itsMidRec = new Rectangle(COUNT_BASES_DIST,yStart +charHeightWithoutBonds ,
                        itsMaxXPos - COUNT_BASES_DIST,height);
            }else{
                if(isDoubleStranded)
                    itsMidRec = new Rectangle(COUNT_BASES_DIST,getActualY(xEnd,yEnd)- 2+ charHeightWithoutBonds,itsMaxXPos - COUNT_BASES_DIST,height);
                else
                    itsMidRec = new Rectangle(COUNT_BASES_DIST,getActualY(xEnd,yEnd)- 1+ charHeightWithoutBonds,itsMaxXPos - COUNT_BASES_DIST,height);
            }
            // The last row runs from the left edge to xEnd going forward and from xEnd to the
            // right edge going backward. The ±1 or ±2 y nudges depend on strand mode.
            if(lineTo > linefrom){
                if(isDoubleStranded)
                    itsLastRec = new Rectangle(COUNT_BASES_DIST,(getActualY(COUNT_BASES_DIST,yEnd))+2 ,xEnd-COUNT_BASES_DIST, charHeightWithoutBonds );
                else 
                    itsLastRec = new Rectangle(COUNT_BASES_DIST,(getActualY(COUNT_BASES_DIST,yEnd))+1 ,xEnd-COUNT_BASES_DIST, charHeightWithoutBonds );                 
            }else{
                if(isDoubleStranded)
                    itsLastRec = new Rectangle(xEnd,(getActualY(COUNT_BASES_DIST,yEnd))+ (0-2) ,itsMaxXPos-xEnd, charHeightWithoutBonds );
                else 
                    itsLastRec = new Rectangle(xEnd,(getActualY(COUNT_BASES_DIST,yEnd))+ (0-1) ,itsMaxXPos-xEnd, charHeightWithoutBonds ); 
            }
              
            this.repaint();
         }
    }
    
   /**
    * Grows the parent to the minimum size if needed, then refits blocks per line to the width. The
    * old bounds read at the start are used throughout. Example: width 500, start 60, 10 per block,
    * width 7 gives (480 − 60) / 77 = 5 blocks. A result of 0 keeps the previous line layout.
    */
   public void resize(ComponentEvent evt){
        Rectangle bounds = evt.getComponent().getBounds();
        Dimension size = getMinSize();
        
        if(bounds.width < size.width || bounds.height < size.height)
            itsParent.setSize(size.width, size.height);
        int widthLeft= (int)bounds.getWidth() - 20;
        int maxXPosBase = itsBasesPerBlock*itsCharWidth+itsCharWidth;
        int tmpblockPerLine = (widthLeft - COUNT_BASES_DIST ) / maxXPosBase;
        
        if(tmpblockPerLine != 0){
            itsBlocksPerLine = tmpblockPerLine;
            itsBasesPerLine = itsBlocksPerLine * itsBasesPerBlock;
            itsMaxXPos = COUNT_BASES_DIST+(itsBasesPerLine*itsCharWidth)+(itsBlocksPerLine-1)*itsCharWidth;
        }
        
        // Lines per page is the height below the top offset divided by the pitch, halved when
        // double stranded.
        itsLinesPerPage = (bounds.height - TOP_OFFSET)/itsCharHeight ;
        
        if(isDoubleStranded) itsLinesPerPage /=2;
        itsBasesPerPage = itsLinesPerPage * itsBasesPerBlock * itsBlocksPerLine;
        itsEndBase = itsStartBase + itsBasesPerPage;
    }
    
    /**
     * Minimum size fits 58 character columns after the start column and 15 rows. Example: width 7
     * gives 406 + 60 = 466 pixels wide.
     */
    public Dimension getMinSize(){
        int maxXPos = 58 * itsCharWidth + COUNT_BASES_DIST;
        int maxYpos = 15 * itsCharHeight + TOP_OFFSET + 30 ;
        
        Dimension size = new Dimension(maxXPos,maxYpos);
        
        return size;
    }
    
    /**
     * Rebuilds the layout from the parent's bounds. Unlike resize, it has no zero guard, so a
     * narrow parent can give 0 blocks per line.
     */
    public void setBasesPerBlock(int bases){
        int basesBlocks = 0;
        Rectangle bounds;
        
        itsBasesPerBlock = bases;
        
        bounds = itsParent.getBounds();
        
        int widthLeft = (int)bounds.getWidth() - 20;
        int tmpWidthLeft = itsBasesPerBlock*itsCharWidth+itsCharWidth;
        
        basesBlocks = (widthLeft-COUNT_BASES_DIST)/tmpWidthLeft;
        itsBlocksPerLine = basesBlocks;
        
        // getLinesCount multiplies block size by blocks itself, so it already sees the new values
        // even though itsBasesPerLine is updated below.
        itsParent.setLinesCount(getLinesCount());
	
        itsParent.validate();
        itsBasesPerLine = itsBlocksPerLine*itsBasesPerBlock;
        itsMaxXPos = COUNT_BASES_DIST+(itsBasesPerLine*itsCharWidth)+(itsBlocksPerLine-1)*itsCharWidth;
        
        itsLinesPerPage = (bounds.height - TOP_OFFSET)/itsCharHeight ;
        // Two lines beyond what the height fits are added before halving for double stranded.
        itsLinesPerPage += 2;
        if(isDoubleStranded) itsLinesPerPage /=2;
        itsBasesPerPage=itsLinesPerPage*itsBasesPerLine;
        itsEndBase = itsStartBase+itsBasesPerPage;
        
        this.repaint();
    }
    
    // Double stranded: double the height
    public int getActualY(int xStart, int yStart){
        BaseIndices bIndices; 
        int extraPixel = 0; 
        
        bIndices = viewToModel(xStart,yStart);
        yStart = bIndices.getLineNumber();

        if(isDoubleStranded)
            return (yStart*itsCharHeight*2)+ 20 + DIST_BET_LINES/2 - 2;
        else
            return (yStart*itsCharHeight)+ 20 + DIST_BET_LINES/2 + 1;
    }
    public void setBases(String str){
        // Only stores the text; it neither recomputes the line count nor repaints.
        itsBases = str;
    }
    
    /**
     * First disables every type-specific copy action, then enables them by the types present. Type
     * 0 enables the primer and amplicon trio, types 1–4 enable the probe action, 7 enables the
     * type-7 trio and 8 enables ASPE. Other types enable nothing.
     */
    public void setImageDataList(List imageDataList){
        this.itsImageDataList = imageDataList;
        itsCopyProbe.setEnabled(false);
        itsCopySenseAmpPrimer.setEnabled(false);
        itsCopyAntiSenseAmpPrimer.setEnabled(false);
        itsCopyAmpPrimerAmplicon.setEnabled(false);       
        itsCopyASPE.setEnabled(false);
        
        itsCopySensePrimer.setEnabled(false);
        itsCopyAntiSensePrimer.setEnabled(false);
        itsCopyAmplicon.setEnabled(false);
      
        for(int i=0;i<itsImageDataList.size();i++){
            ImageData tmp = (ImageData)itsImageDataList.get(i);
            switch (tmp.getType() ){
        	case 0:
                itsCopySensePrimer.setEnabled(true);
                itsCopyAntiSensePrimer.setEnabled(true);
                itsCopyAmplicon.setEnabled(true);
                break;
        	case 1:
        	case 2:
        	case 3:
        	case 4:
                itsCopyProbe.setEnabled(true);
                break;
        	case 7:
                itsCopySenseAmpPrimer.setEnabled(true);
                itsCopyAntiSenseAmpPrimer.setEnabled(true);
                itsCopyAmpPrimerAmplicon.setEnabled(true);
                break;
        	case 8:
                itsCopyASPE.setEnabled(true);
                break;
            }
        }
        
    }
    public List getImageDataList(){
        return itsImageDataList;
    }
    
    public String getBases(){
        return itsBases;
    }
    public void setToolTipString(String toolTipText){
    	this.itsToolTipText = toolTipText;
    }
    public int getLinesPerPage(){
        return itsLinesPerPage;
    }
    public int getMaxXPos(){
        return itsMaxXPos;
    }
    public int getCharWidth(){
        return itsCharWidth;
    }
    public void setToolTipTextForView(String ttipText){
    	this.itsToolTipText = ttipText;
    	setToolTipText(ttipText);
    }
    public String getToolTipText(){
    	return this.itsToolTipText;
    }	
    public int getBasesLength(){
    	return itsBases.length();
    } 
    
    /**
     * Accepts base indices from 0 through the sequence length inclusive.
     */
    private boolean isMouseWithinBounds(MouseEvent evt){
    	int baseIndex = (viewToModel(evt.getX(), evt.getY())).getBaseIndex();
        if(baseIndex > itsBases.length()){
           return false;
        }
        if(baseIndex < 0)
            return false;
        return true;
    }
    
    /**
     * The probe action and the three type-7 actions go into a "Capture Probe" submenu; the rest
     * sit at the top level. Disabled actions still appear in the menu.
     */
    private void initPopUp(){
        itsPopupMenu = new JPopupMenu();
        PMenu tmpMenuItem =  new PMenu("Capture Probe");
       
        tmpMenuItem.add(new PMenuItem(itsCopyProbe));
        tmpMenuItem.add(new PMenuItem(itsCopySenseAmpPrimer));
        tmpMenuItem.add(new PMenuItem(itsCopyAntiSenseAmpPrimer));
        tmpMenuItem.add(new PMenuItem(itsCopyAmpPrimerAmplicon));
        
        itsPopupMenu.add(itsCopyBases);
        itsPopupMenu.add(tmpMenuItem);
        itsPopupMenu.add(itsCopyASPE);
        itsPopupMenu.add(itsCopySensePrimer);
        itsPopupMenu.add(itsCopyAntiSensePrimer);
        itsPopupMenu.add(itsCopyAmplicon);
        
        itsPopupMenu.setInvoker(this);
    }
    
    private void showPopUpMenu(MouseEvent evt){
    	isPopPupVisible = true;
    	
    	// The event is converted to root coordinates, and the menu is placed at that point after
    	// being made visible.
    	MouseEvent ev2 = SwingUtilities.convertMouseEvent(this, evt, SwingUtilities.getRoot(this)) ;
        
        itsPopupMenu.setVisible(true);
        itsPopupMenu.setLocation(ev2.getX(),ev2.getY());
        
        isPopPupVisible = false;
    }
    
    /**
     * Same lookup as the overload above, but it skips type-5 entries and returns a 1-based line
     * position without moving the view. Example: start 151 at 50 per line gives 3. An empty list
     * gives 1.
     */
    public int scrollBaseToVisibleOligo(){
        int startPos = 0;
        for(Iterator iter=itsImageDataList.iterator(); iter.hasNext();){
            ImageData imagedata =  (ImageData)iter.next();
            if(imagedata.getType() != 5 ){
            	startPos = imagedata.getStartPos()- 1;
                break;
            }
        }
        
        int seqviewPos = 0;
        if(startPos < itsBasesPerLine){
            seqviewPos = 1;
        }else if(itsBasesPerLine > 0){
            seqviewPos = (int)Math.ceil((double)startPos/itsBasesPerLine);
        }
        
        return seqviewPos;
    }
    
    /**
     * Clears the rectangles and the drag range but leaves isHighlighted set.
     */
    public void removeSelection(){
    	itsFirstRec = new Rectangle(0,0,0,0);
        itsMidRec = new Rectangle(0,0,0,0);
        itsLastRec = new Rectangle(0,0,0,0);
        itsDragEndBase = 0;
        itsDragStartBase = 0;
        
        this.repaint();
    }
    
    public boolean isMoreThanOnePage(){
    	
    	// Compares against the bases that fit on one page, so an empty sequence is never more than
    	// one page.
    	if(itsBases.length() > itsBasesPerPage){
    		return true;
    	}
    	return false;
        
    }
    
    public int getBasesPerLine(){
        return 	itsBasesPerLine;
    }
    public int getBlocksPerLine(){
        return itsBlocksPerLine;
    }
    private String getBasesFor(int seqtype, boolean sense){
        String strBases = "";
        ImageData imageData;
        int type = -1;
        
        // Types 6 and 9 slice the sequence from the sense primer's 1-based start through the
        // anti-sense primer's start. Example: starts 11 and 120 give substring(10, 120), which is
        // bases 11 to 120. Both entries have to be present, since getPrimerImageData returns null
        // otherwise.
        if(seqtype == 6){//6-Amplicon
            ImageData tmpImageDataStart = getPrimerImageData(0,true);
            ImageData tmpImageDataEnd = getPrimerImageData(0,false);
            return itsBases.substring(tmpImageDataStart.getStartPos()-1,tmpImageDataEnd.getStartPos());
        }else if(seqtype == 9){//9-AmpPrimerAmplicon
            ImageData tmpImageDataStart = getPrimerImageData(7,true);
            ImageData tmpImageDataEnd = getPrimerImageData(7,false);
            return itsBases.substring(tmpImageDataStart.getStartPos()-1,tmpImageDataEnd.getStartPos());
        }
        
        for(int i=0;i<itsImageDataList.size();i++){
            type = -1;
            imageData = (ImageData)itsImageDataList.get(i);
            // Entry types are folded into the codes the actions use; types 1–4 all count as 1.
            switch (imageData.getType() ){
        	case 0:
                type = 0;
                break;
        	case 1:
        	case 2:
        	case 3:
        	case 4:
                type = 1;
                break;
        	case 7:
                type = 7;
                break;
        	case 8:
                type = 8;
                break;
            }
            
            // For types 0 and 7, a sense request takes the first sense entry. An anti-sense entry
            // met first ends the search whether or not sense was asked.
            if(type == seqtype && seqtype == 0){
               if(imageData.isSense() && sense){//Primer
                    strBases = imageData.getOligoBases();
                    break;
                }else if(!imageData.isSense()){
                    strBases = imageData.getOligoBases();
                    break;
                }
            }else if(type == seqtype && type == 1){   
                strBases = strBases + imageData.getOligoBases()+";";
            }else if(type == seqtype && type == 8){   
                strBases = strBases + imageData.getOligoBases()+";";
            }else if(type == 	seqtype && type == 7){   //Amppimer
                if(imageData.isSense() && sense){
                    strBases = imageData.getOligoBases();
                    break;
                }else if(!imageData.isSense()){
                    strBases = strBases + imageData.getOligoBases();
                    break;
                }
            }
        }
        
        // Drops the last ';' and anything after it. Example: "AAA;CCC;" becomes "AAA;CCC".
        if(strBases.lastIndexOf(";") > -1){
        	strBases = strBases.substring(0,strBases.lastIndexOf(";"));
        }
        
        return strBases;
    }
    // Finds the sense or anti-sense entry of the given primer type
    private ImageData getPrimerImageData(int imageType,boolean isStart){
        // isStart true picks a sense entry and false picks an anti-sense one. The first match in
        // list order wins, and types other than 0 and 7 always give null.
        if(imageType == 0){
            for(int i=0;i<itsImageDataList.size();i++){
                ImageData imageData = (ImageData)itsImageDataList.get(i);
                if(imageData.getType() == 0 && isStart == imageData.isSense())
                    return imageData;
            }
            return null;
        }else if(imageType == 7){
            for(int i=0;i<itsImageDataList.size();i++){
                ImageData imageData = (ImageData)itsImageDataList.get(i);
                if(imageData.getType() == 7 && isStart == imageData.isSense())
                    return imageData;
            }
            return null;
        }else{
            return null;
        }
    }
    
}
