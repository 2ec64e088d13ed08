package com.braderen.oligoproject.probe.gui;

import com.braderen.common.combination.ExonCombination;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * Draws each exon, junction and combination as stacked rows of sequence text, with probe boxes
 * above and position rulers below, scrolled by base and by pixel through its two scroll bars.
 */
class MyExonPanel extends JPanel
{
    protected Action itsCopyExonProbeAction;
    protected Action itsCopyExonInfoAction;

	// scroll bars
	JScrollBar itsHBar, itsVBar;
	/**
	 * Scroll offsets: itsXCoordinate is a base index into each sequence, and itsYCoordinate is a
	 * pixel offset subtracted from every absolute row position before drawing.
	 */
	int itsXCoordinate, itsYCoordinate;
	// filled in during the initialization
	double itsPanelWidth, itsPanelHeight;
	// to know whether it is a junction oligo or not
	boolean isJunctionOligo = false;
	// to draw junction probes
	Color[] OLIGO_COLOR_ARR = new Color[] {Color.blue, Color.red, Color.black};

	/**
	 * Must be set through setExonCombinationList before the first paint, because initialize walks
	 * it without a null check.
	 */
	List itsCombinationList;
	List itsSelectedCombinationList;
	
	// used to store the overall length required to draw an exon
	int itsMax_X_Pos = -1;
	int itsMax_Y_Pos = -1;
	// current X & Y positions
	final int STARTPOS_X = 10;
	final int STARTPOS_Y = 20;
	final int EXON_SEQ_POS_GAP = 10;
	final int EXON_EXON_INFO_GAP = 35;
	final int EXON_TITLE_GAP = 15;
	/**
	 * Pixel width kept for the exon or pair name in front of each sequence; sequence text starts
	 * after it.
	 */
	final int MAX_ID_LEN = 110;
	// this is the current X & Y position of the string that is going to be drawn
	int itsXPos = STARTPOS_X;
	int itsYPos = STARTPOS_Y;
	int itsVerticalOffset = -1;
	int itsVerticalOffsetUL = -1;
	int FONT_SIZE = 12;
	int TITLE_SIZE = 13;
	int EXON_POS_FONT_SIZE = 10;
	// ///////////////// //
	// Visual controller //
	// ///////////////// //
	// Title Font
	Font itsTitleFont = new Font("monospaced", Font.BOLD, TITLE_SIZE);
	// sequence font
	Font itsExonFont = new Font("monospaced", Font.PLAIN, FONT_SIZE);
	Font itsExonPosFont = new Font("monospaced", Font.PLAIN, EXON_POS_FONT_SIZE);
	// probe id or position
	Font itsIDFont = new Font("monospaced", Font.BOLD, FONT_SIZE);
	// colors
	Color SENSE_PROBE_COLOR = Color.blue;
	Color ANTISENSE_PROBE_COLOR = Color.magenta;
	// line
	Color EXON_LINE_COLOR = Color.lightGray;
	// title
	Color ID_COLOR = new Color(0,0,128); // navy blue
	// junction point
	Color JUNCTION_COLOR = Color.black;

	// exon 2 and 3 base-colors
	Color FIRST_COLOR = Color.blue;
	Color SECOND_COLOR = Color.magenta;

	
    
	// check box options
	String EXONS_OPTION = "Exons";
	String JUNCTION_OPTION = "Junctions";
	String COMBINATION_OPTION = "Combinations";
	String ALL_OPTION = "All";
	// options to know what to show
	boolean isShowExons = true;
	boolean isShowJunctions = true;
	boolean isShowCombinations = true;
	// menues to show and hide the diagrams for junctions and combinations
	PRadioButtonMenuItem itsExonMenuItem = new PRadioButtonMenuItem(EXONS_OPTION, true);
	PRadioButtonMenuItem itsJunctionMenuItem = new PRadioButtonMenuItem(JUNCTION_OPTION, true);
	PRadioButtonMenuItem itsCombinationMenuItem = new PRadioButtonMenuItem(COMBINATION_OPTION, true);
	ExonPanelItemListener aOptionListener = new ExonPanelItemListener(this);

	private javax.swing.JPopupMenu itsPopupMenu;
    
	// is it a spanning primer
	boolean isSpanning = false;

	
	public MyExonPanel()
	{
		super();
		// initialising the scroll bars
		itsHBar = new JScrollBar(JScrollBar.HORIZONTAL);
		itsVBar = new JScrollBar(JScrollBar.VERTICAL);
		// adding the adjustment listener to both the horizontal &
		// vertical bar
		ExonPanelScrollListener ops = new ExonPanelScrollListener(this);
		itsHBar.addAdjustmentListener(ops);
		itsVBar.addAdjustmentListener(ops);
		// this is used for popup menu
		addMouseListener(new ExonPanelMouseListener(this));
	}
    
	
	/**
	 * Rebuilds the filtered row list and sizes both scroll bars. It runs on every paint, so
	 * toggling a View option takes effect on the next repaint.
	 */
	public void initialize(Graphics g)
	{
		// initialise the current selection
		itsSelectedCombinationList = new ArrayList();
		// Counts rows of extra spacing: one for each single exon or junction, and one for each
		// pair inside a combination. A combination with 3 pairs adds 3.
		int totalExonExonCombination = 0;
		// select combinations to be shown
		for(int index = 0; index < itsCombinationList.size(); index++)
		{
			ExonCombination aCom = (ExonCombination)itsCombinationList.get(index);
			// add exon only if exons need to be showed (type 2 = single exon)
			if(isShowExons && aCom.getType() == 2)
			{
				itsSelectedCombinationList.add(aCom);
				// update exon spacing as well
				totalExonExonCombination++;
			}
			
			// add exon-exon junctions if exon-exon junctions need to be showed (types 0 and 1)
			if( isShowJunctions && ( aCom.getType() == 0 || aCom.getType() == 1))
			{
				itsSelectedCombinationList.add(aCom);
				// update exon spacing as well
				totalExonExonCombination++;
			}
			
			// add combinations if combinations need to be showed (type 3)
			if( isShowCombinations && aCom.getType() == 3)
			{
				itsSelectedCombinationList.add(aCom);
				// update exon spacing as well
				totalExonExonCombination = totalExonExonCombination + aCom.getPairCount();
			}
		}
		
		int panelMaxHeight = -1;
		// On this platform the vertical extent is padded by one character height per counted row,
		// so the scroll range matches the taller text. Example: 10 rows at height 15 add 150 px.
		if( Application.OS_NAME == 1)
			// this is because if the text is not shrunk according to the
			// stylesheet then we need to scroll for equal space
            panelMaxHeight = getMaxHeight(g)
                    + totalExonExonCombination * getCharHeight(g);
		else
			panelMaxHeight = getMaxHeight(g);
		
		int panelMaxLength = getMaxLength(g);
		Dimension stylePaneSize = getSize();
	
		// adjsting the required height and width accodring to spacing between lines and characters
		itsPanelWidth = stylePaneSize.getWidth() - MAX_ID_LEN - EXON_TITLE_GAP;
		itsPanelHeight = stylePaneSize.getHeight();
         
		// Block increments are the number of panel-sized pages needed, rounded up. A 2030 px
		// length over 575 px gives 4.
		int hBlockScroll = (int)Math.ceil(panelMaxLength/itsPanelWidth);
		int vBlockScroll = (int)Math.ceil(panelMaxHeight/itsPanelHeight);
		
		
		// setting the values of the horizontal bar scroll
		itsHBar.setMinimum(0);
		// The horizontal bar is measured in bases, not pixels, because itsXCoordinate is used
		// directly as a substring start.
		int max = getMaxBaseLength();
		itsHBar.setMaximum(max);
		// Visible amount is the number of whole characters that fit, minus 5. At 575 px and 7 px
		// per character this gives 82 - 5 = 77 bases.
		itsHBar.setVisibleAmount((int)(itsPanelWidth/getCharWidth(g))-5);
		itsHBar.setBlockIncrement(hBlockScroll);
		
		
		// setting the values of the vertical bar scroll
		itsVBar.setMinimum(0);
		if( Application.OS_NAME == 1)
			itsVBar.setMaximum(getMaxHeight(g) + totalExonExonCombination * getCharHeight(g));
		else
			itsVBar.setMaximum(getMaxHeight(g));
		// The vertical bar is in pixels, matching itsVerticalOffset.
		itsVBar.setVisibleAmount((int)itsPanelHeight-EXON_TITLE_GAP);
		itsVBar.setBlockIncrement(vBlockScroll);		
	}

    
	public void setExonCombinationList(List combinationList)
	{
		itsCombinationList = combinationList;
		this.repaint();
	}
    
    /** This will not show the probe count at this time*/
    public void paint( Graphics g)
    {
		// Layout positions are absolute canvas coordinates and are rebuilt from the top on every
		// paint, so they must be reset before any drawing.
		itsXPos = 10; // default x position
		itsYPos = 20; // default y position
		// initialise the diagram
		initialize(g);
		super.paint(g);
		g.setFont(itsExonFont);
		
		showExons(g);
	    
        // The pref size must be set after drawing the entire
        // string because only at this time we will know the
        // extended size
        setPreferredSize(new Dimension(itsMax_X_Pos, itsMax_Y_Pos));
        revalidate();
    }
	
    
    private void showExons(Graphics g)
    {
		// itsXPos etc is set in paint
        
		// THIS Y OFFSET IS ADDED SINCE WE ARE SHOWING
		// PART OF THE ENTIRE CANVAS FROM y=0 to h=0+h(visible area)
		// position where to start the next object
		itsVerticalOffset = itsYCoordinate;
		// position where to stop the next object
		itsVerticalOffsetUL = (int)(itsVerticalOffset + itsPanelHeight);
		
		Color stripColor =  new Color(255,221,204);
		Color whiteColor = Color.white;
		Color selectedColor, currentColor;
		int printNumber = 0;
		
		Color instanceColor = g.getColor();
		
		// showing exon combinations
		int visibleWidth = (int)(EXON_TITLE_GAP+ MAX_ID_LEN + itsPanelWidth);
		for(int i = 0; i < itsSelectedCombinationList.size(); i++)
		{
			// Striping - background
			selectedColor = g.getColor();
			// Background colour alternates per combination, not per pair, so every pair row of one
			// combination shares one stripe colour.
			if( (printNumber % 2) == 0)
				g.setColor(stripColor);
			else
				g.setColor(whiteColor);
			currentColor = g.getColor();
			++printNumber;
			g.setColor(selectedColor);
			// Striping - background _ end
			
			ExonCombination anExCom = (ExonCombination)itsSelectedCombinationList.get(i);
			String comName = anExCom.getName();
			if( comName == null)
				comName = "Combination-Str";
			String delim = new String("-");
			// The name is split on "-". Pair n is labelled with tokens n and n+1, so a name must
			// have at least pairCount + 1 tokens. For "E1-E2-E3", pair 0 is E1-E2 and pair 1 is
			// E2-E3.
			StringTokenizer stk = new StringTokenizer(comName, delim);
			
			List comNames = new ArrayList(stk.countTokens());
			while(stk.hasMoreTokens())
				comNames.add(stk.nextToken());
			
			
			String sequence = "";
			String joinedSequence = "";
			
			List oligos = new ArrayList();
			
			// the sequence of the probe that is supposed to be shown
			// first check if we have only one exon or whether we have combination
			if( anExCom.getPairCount() > 0)
			{
				// Junction rows colour oligos from OLIGO_COLOR_ARR and use the stacked box heights
				// in drawOligo.
				isSpanning = false;
				isJunctionOligo = true;
				// draw the combination string
				g.setColor(ID_COLOR);
				String combinationStr = "";
				// draw the junction - the default value of combinationStr is junction
				// if it is a combination then call it as combination
				if( anExCom.getType() == 3)
					combinationStr = "Combination: " + anExCom.getName();
				else
					combinationStr = "Junction: "+anExCom.getName();
				// just to avoid nullpointer exception
				if( combinationStr == null)
					combinationStr = "";

				g.setFont(itsTitleFont);
				instanceColor = g.getColor();
				g.setColor(currentColor);
				// Striping
				if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
					g.fillRect(0, itsYPos-itsVerticalOffset-STARTPOS_Y, visibleWidth, (int)(1.9*getCharHeight(g)));
				g.setColor(instanceColor);
				// Striping - end
				if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
					g.drawString(combinationStr, itsXPos + 200, itsYPos - itsVerticalOffset);
				g.setFont(itsExonFont);
				// gap next to combination
				itsYPos = itsYPos + EXON_TITLE_GAP;

				for(int comIndex = 0; comIndex < anExCom.getPairCount();comIndex++)
				{
					// Striping
					instanceColor = g.getColor();
					g.setColor(currentColor);
					if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
						g.fillRect(0, itsYPos-itsVerticalOffset - TITLE_SIZE, visibleWidth, (int)(3.8*getCharHeight(g)));
					g.setColor(instanceColor);
					
					// draw set the color to - exon-exon junction point
					g.setColor(JUNCTION_COLOR);
					List exons = anExCom.getExonPair(comIndex);
					
					Exon exon1 = (Exon)exons.get(0);
					Exon exon2 = (Exon)exons.get(1);
					
					g.setFont(itsIDFont);

					String subCombinationStr = (comNames.get(comIndex).toString())+
											   "-"+(comNames.get(comIndex+1).toString());
					if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
						g.drawString(subCombinationStr, itsXPos, itsYPos - itsVerticalOffset);
					// Adds the name column. From the reset value of 10 this gives 10 + 10 + 110 =
					// 130 px.
					itsXPos += itsXPos + MAX_ID_LEN;

					oligos = anExCom.getProbes();
					joinedSequence = exon1.getSeq() + exon2.getSeq();
					int ex1Len = exon1.getSeq().length();
					int ex2Len = exon2.getSeq().length();
					int joinedLen = joinedSequence.length();
					
					// Number of bases that fit in the sequence area; the visible window is
					// [itsXCoordinate, itsXCoordinate + that count).
					int panelSeqDisLen = (int)(itsPanelWidth/getCharWidth(g));
					int itsStartBase = itsXCoordinate;
					int itsEndBase = itsXCoordinate+panelSeqDisLen;
					
					// Three cases follow: the window lies wholly in exon1, the window crosses the
					// exon1/exon2 boundary, or the window starts inside exon2. Past the joined
					// length only the row spacing is kept.
					if( itsStartBase < ex1Len && itsEndBase < ex1Len)
					{
						sequence = exon1.getSeq().substring(itsStartBase, itsEndBase);
						// draw the region based on areas
						g.setColor(FIRST_COLOR);
						g.setFont(itsExonFont);
						drawSeq(g, sequence);
						// draw the oligos
						if( oligos != null && !oligos.isEmpty())
						{
							drawOligo(g, oligos, joinedSequence, sequence);
						}
						// add the exon details
						itsYPos += (EXON_SEQ_POS_GAP);
						drawExonPosInfo(g, exon1, sequence);
						// to support junctions
						g.setColor(FIRST_COLOR);
						g.setFont(itsExonFont);
					}
					else if( itsStartBase < ex1Len && itsEndBase >= ex1Len)
					{
						// draw the region based on areas
						g.setColor(FIRST_COLOR);
						g.setFont(itsExonFont);
						
						// Only exon1's tail is shown here; exon2 fills the rest of the window.
						sequence = exon1.getSeq().substring(itsStartBase);
						drawSeq(g, sequence);
						
						// The start terms cancel, so this is the window width minus the exon1
						// tail. Example: exon1 50 bases, start 40, window 85 gives a 10-base tail
						// and 75 from exon2, capped at exon2's length.
						int nextPanelSeqLen = itsStartBase + panelSeqDisLen - itsStartBase - sequence.length();						
						int nextEnd = Math.min(nextPanelSeqLen, ex2Len);
						// next panel sequence is
						String nextPanelSeq = exon2.getSeq().substring(0, nextEnd);
						
						// draw the oligos
						// the shown part of both exons
						String shownSequence = sequence+nextPanelSeq;
						if( oligos != null && !oligos.isEmpty())
						{
							drawOligo(g, oligos, joinedSequence, shownSequence);
						}
						
						// add the exon details
						itsYPos += (EXON_SEQ_POS_GAP);
						// first exon details
						drawExonPosInfo(g, exon1, sequence);
						// Steps back up so exon2's text shares the baseline of exon1's text, after
						// exon1's ruler was drawn one gap lower.
						itsYPos -= (EXON_SEQ_POS_GAP);
						// second exon
						g.setColor(SECOND_COLOR);
						g.setFont(itsExonFont);
						// Moves right past the drawn exon1 tail so exon2 continues directly after
						// it.
						itsXPos += (getCharWidth(g))*sequence.length();
						drawSeq(g, nextPanelSeq);
						itsYPos += EXON_SEQ_POS_GAP;
						drawExonPosInfo(g, exon2, nextPanelSeq);
					}
					else if( itsStartBase < joinedLen)
					{
						// draw the region based on areas
						g.setColor(SECOND_COLOR);
						g.setFont(itsExonFont);

						// Here the window start is at or past exon1's end. The text comes from the
						// joined string, so its indices match itsXCoordinate, and it is coloured
						// as the second exon.
						if( itsStartBase < joinedLen && itsEndBase < joinedLen)
							sequence = joinedSequence.substring(itsStartBase, itsEndBase);
						else if( itsStartBase < joinedLen && itsEndBase >= joinedLen)
							sequence = joinedSequence.substring(itsStartBase);
						else
							sequence = "";
						
						drawSeq(g, sequence);
						// draw the oligos
						if( oligos != null && !oligos.isEmpty())
						{
							drawOligo(g, oligos, joinedSequence, sequence);
						}
						// for exon-exon junction motif
						itsYPos += (EXON_SEQ_POS_GAP);
						drawExonPosInfo(g, exon2, sequence);
					}
					else
					{
						itsYPos += EXON_SEQ_POS_GAP;
					}
					
					// reset the Xpos for other iterations
					itsXPos = STARTPOS_X;
					// this is to separate exons
					itsYPos += EXON_EXON_INFO_GAP;
				}
			}
			else
			{
				// Single-exon rows draw every found oligo at the base height, with no alternating
				// offset.
				isSpanning = true;
				
				// Striping
				instanceColor = g.getColor();
				g.setColor(currentColor);
				if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
					g.fillRect(0, itsYPos-itsVerticalOffset-STARTPOS_Y, visibleWidth, 
						(int)(3.9*getCharHeight(g)));
				g.setColor(instanceColor);
				// Striping - end
				
				// draw the exon - id
				isJunctionOligo = false;
				List exons = anExCom.getExons();
				Exon exon = (Exon)exons.get(0);
				String name = comNames.get(0).toString();
				oligos = anExCom.getProbes();
				sequence = exon.getSeq();
				g.setColor(Color.black);
				g.setFont(itsIDFont);
				if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
					g.drawString(name, itsXPos, itsYPos - itsVerticalOffset);
				
				int seqLen = sequence.length();
				
				int panelSeqLen = (int)(itsPanelWidth/getCharWidth(g));
				int itsStartBase = itsXCoordinate;
				int itsEndBase = itsXCoordinate+panelSeqLen;
				// move past the name of the exon
				itsXPos += itsXPos + MAX_ID_LEN;
				
				//draw the region based on regions
				g.setColor(FIRST_COLOR);
				g.setFont(itsExonFont);

				// the part of the sequence that is shown
				String shownSequence = "";
				// When the window start is past the end of the exon, shownSequence stays empty. No
				// text is drawn and drawExonPosInfo draws no end mark.
				if( itsStartBase < seqLen && itsEndBase < seqLen)
				{
					shownSequence = sequence.substring(itsStartBase, itsEndBase);
					drawSeq(g, shownSequence);
				}
				else if( itsStartBase < seqLen && itsEndBase >= seqLen)
				{
					shownSequence = sequence.substring(itsStartBase);
					drawSeq(g, shownSequence);
				}
				
				// draw the oligos
				if( oligos != null && !oligos.isEmpty())
				{
					// Oligos are located in the whole exon sequence and then placed relative to
					// the shown part.
					drawOligo(g, oligos, sequence, shownSequence);
				}
				
				// draw the exon position details
				itsYPos += (EXON_SEQ_POS_GAP);				
				drawExonPosInfo(g, exon, shownSequence);
				// reset X position for other iterations
				itsXPos = STARTPOS_X;
				// gap between different exon combinations
				itsYPos = itsYPos + EXON_EXON_INFO_GAP;
				
			}
		}// exon combination list closes
    }
	
	// finds the maximum length out of all the length available
	public int getMaxLength(Graphics g)
	{
		Font originalFont = g.getFont();
		g.setFont(itsExonFont);
		int max = 0;
		for(int index = 0; index < itsSelectedCombinationList.size(); index++)
		{
			ExonCombination anExCom = (ExonCombination)itsSelectedCombinationList.get(index);
			// get the number of exon-exon combinations						
			int inner_count = anExCom.getPairCount();
			// get different exons
			// here we have to take into account the maximum size of exon1 & exon2(as they are concatenated)
			// pair informtion
			for(int i = 0; i < inner_count; i++)
			{
				List anExonPair = anExCom.getExonPair(i);
				Exon e1 = (Exon)anExonPair.get(0);
				Exon e2 = (Exon)anExonPair.get(1);
				int length = e1.getSeq().length() + e2.getSeq().length();
				if(max < length)
					max = length;
			}
		}
		
		g.setFont(originalFont);
		
		// extra length to offset the additional gap
		return (max + 90) * getCharWidth(g);
	}
	
	// return max base length
	public int getMaxBaseLength()
	{
		int length = 0;
		for(int index = 0; index < itsSelectedCombinationList.size(); index++)
		{
			ExonCombination anExCom = (ExonCombination)itsSelectedCombinationList.get(index);
			// get the number of exon-exon combinations						
			int inner_count = anExCom.getPairCount();
			// get different exons
			// here we have to take into account the maximum size of exon1 & exon2(as they are concatenated)
			// pair informtion
			if(inner_count > 0)
			{
				for(int i = 0; i < inner_count; i++)
				{
					List anExonPair = anExCom.getExonPair(i);
					Exon e1 = (Exon)anExonPair.get(0);
					Exon e2 = (Exon)anExonPair.get(1);
					
					int spanLength = e1.getSeq().length() + e2.getSeq().length();
					
					if(length < spanLength)
						length = spanLength;
				}
			}
			else
			{
				// get the exon information
				List exons = anExCom.getExons();
				// only the first exon is used here
				Exon exon = (Exon)exons.get(0);
				int sngLen = exon.getSeq().length();
				if( length < sngLen)
					length = sngLen;
			}
		}
		return length;
	}
	
	
	// finds Max height taking into account the spacing, font size & the number
	// of combinations to be shown
	public int getMaxHeight(Graphics g)
	{
		Font originalFont = g.getFont();
		g.setFont(itsExonFont);
		int max = 0;
		
		for(int index = 0; index < itsSelectedCombinationList.size(); index++)
		{
			ExonCombination anExCom = (ExonCombination)itsSelectedCombinationList.get(index);
			
			// get the length of the pair map to get the height
			int exonPairMapSize = anExCom.getPairCount();
			int length = 0;
			
			if(exonPairMapSize == 0)
				// only 3 lines - name - sequence - position
				length = ((3)*(getCharHeight(g)));
			else
				// 3 lines for each junction pair and 1 for the combination string
				length = (1) * (getCharHeight(g)) + ((3)*exonPairMapSize*(getCharHeight(g)));
			max = max + length;
		}
		
		g.setFont(originalFont);
		return max;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~ //
	// UTILITY MANAGER MEEHTODS //
	// ~~~~~~~~~~~~~~~~~~~~~~~~ //
	
	public void drawSeq(Graphics g, String seq)
	{
		// this method is used to draw the sequence
		if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
			g.drawString(seq, itsXPos, itsYPos - itsVerticalOffset);
	}

	
	/**
	 * Draws a light ruler under the shown sequence with the exon's start and end centred in it, or
	 * a plain line when the label is wider than the sequence. Font and colour are restored
	 * afterwards.
	 */
	public void drawExonPosInfo(Graphics g, Exon exon, String seq)
	{
		// check whethere it is a exon or intron
		String info = "";
		// The text is "Exon" only when the exon name contains "exon" in any letter case; any other
		// name is shown as "Intron".
		if( exon.getExonName().toUpperCase().indexOf("EXON") > -1)
			info = "Exon";
		else
			info = "Intron";
		
		Font bf = g.getFont();
        Color bc = g.getColor();
		// Width is measured with the caller's font before switching to the smaller position font,
		// so the ruler matches the sequence width above it.
		int charW = getCharWidth(g);
		int seqLen = seq.length();
		int seqLenPixel = seqLen*charW;
		
		g.setFont(itsExonPosFont);
		
		String exonInfo =info+"("+exon.getStartPos()+","+exon.getEndPos()+")";
		int infoPixLen = exonInfo.length() * charW;
		
		// Centres the label. For 40 bases at 7 px (280 px) and the label "Exon(1,40)" (70 px), the
		// gap runs from x + 105 to x + 175.
		int leftEnd = itsXPos + (seqLenPixel - infoPixLen)/2;
		int rightStart = itsXPos + (seqLenPixel - infoPixLen)/2 + infoPixLen;
		int fullEndPos = itsXPos + seqLenPixel;
		
		if( infoPixLen < seqLenPixel)
		{
			// both lines drawn with the info in between
			if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
			{
				g.setColor(EXON_LINE_COLOR);
				int factorY = 3;
				g.drawLine(itsXPos, itsYPos-itsVerticalOffset, leftEnd, itsYPos-itsVerticalOffset);
				g.setFont(itsExonPosFont);
				g.setColor(Color.darkGray);
				// the info text sits slightly below the line
				g.drawString(exonInfo, leftEnd+7, itsYPos - itsVerticalOffset+factorY);
				g.setColor(EXON_LINE_COLOR);
				g.drawLine(rightStart, itsYPos-itsVerticalOffset, fullEndPos, itsYPos-itsVerticalOffset);
			}
		}
		else
		{
			// if the above case does not happen
			g.setColor(EXON_LINE_COLOR);
			int rel = 0;
			// draw the full line only
			if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
			{
				g.drawLine(itsXPos, itsYPos-itsVerticalOffset-rel, fullEndPos, itsYPos-itsVerticalOffset-rel);
			}
		}
		
		if( seqLenPixel > 0)
		{
			// The closing tick is drawn only when the sequence ends inside the visible width.
			if( fullEndPos < (itsPanelWidth + MAX_ID_LEN + STARTPOS_X))
			{
				g.setColor(EXON_LINE_COLOR);
				// draw a small vertical line to close the sequence
				if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
					g.drawLine(fullEndPos, itsYPos-itsVerticalOffset-5, fullEndPos, itsYPos-itsVerticalOffset+5);
			}
		}
		
		g.setColor(bc);
        g.setFont(bf);
	}
    
	public int getCharWidth(Graphics g)
	{
		// Advance of one "A" in the current font, truncated to int. This assumes a monospaced
		// font, as every font here is.
		return (int)(new TextLayout(("A"), g.getFont(), new FontRenderContext(null,false,false)).getAdvance());
	}
	
	/**
	 * Always measures with itsExonFont, whatever font is current, and restores the previous font.
	 */
	public int getCharHeight(Graphics g)
	{
		Font bf = g.getFont();
		
		g.setFont(itsExonFont);
		TextLayout l = new TextLayout("A", g.getFont(),new FontRenderContext(null,false,false));
		int prob_height = (int)(l.getAscent() + l.getDescent());
		g.setFont(bf);
		
		return prob_height;
	}
	
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //
    // DRAW DIFFERENT OLIGO'S BELOW   //
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //
    private void drawOligo(Graphics g, List oligos, String fullLengthStr, String joinedStr)
    {
        Font bf = g.getFont();
        Color bc = g.getColor();
        
        // we want to know wehther the probe is within the 
        // region provided to it - should not overlap
        int next = 0;
        for(int i = 0; i < oligos.size(); i++)
        {
            Oligo aOligo = (Oligo)oligos.get(i);
			String alBase = aOligo.getBases();
			int alBaseLen = alBase.length();
            
			// ******************** //
            int lastPos = joinedStr.length();
            // Offset of the shown window inside the full sequence. It uses the first match, so a
            // window whose text also appears earlier maps to that earlier place.
            int prevStart = fullLengthStr.indexOf(joinedStr);
			int prevEnd = prevStart + lastPos;
			
			// if it is sense then we need to the complete seq
			int pStart = fullLengthStr.indexOf(alBase);
			int pEnd = pStart + alBaseLen;
			int startIn = joinedStr.indexOf(alBase);
			
			// search for the anti-sense
			g.setFont(itsExonFont);
			// When the bases are not found as given, their reverse complement is searched and
			// drawn in the antisense colour. When neither is found, pStart stays -1 and the oligo
			// is skipped.
			if( pStart == -1)
			{
				// search for the the ANTISENSE oligo
				pStart = fullLengthStr.indexOf(SequenceUtil.reverseComplement(alBase));
				pEnd = pStart + alBaseLen;
				startIn = joinedStr.indexOf(SequenceUtil.reverseComplement(alBase));
				g.setColor(ANTISENSE_PROBE_COLOR);
				
			}
			else
			{
				// it is sense probe
				g.setColor(SENSE_PROBE_COLOR);
			}
			
			// junction oligos cycle through their own colours
			if( isJunctionOligo)
				g.setColor(OLIGO_COLOR_ARR[i%OLIGO_COLOR_ARR.length]);
	        //******************** //
        
        
			// only oligos found in the sequence are drawn
            if( pStart > -1)
            {
				int stat = -2; // initial status
				// The stacking level cycles 0, -1, 1, so neighbouring boxes do not share outlines.
				// Each level moves the top edge by 2 px and changes the height by 4 px.
				if( isSpanning)
					// SPANNING PRIMERS, multiples ALLOWED
					stat = 0;
				else
				{
					// successive oligos are drawn at alternating heights
					switch(next)
					{
						case 0:
							stat = 0;
							break;
						case 1:
							stat = -1;
							break;
						case 2:
							stat = 1;
							next = -1;
							break;
					}
					++next;
				}
					
                // MUST BE VERY CAREFUL BEFORE TOUCHING THIS CODE - TO KEEP THE BALANCE
                int FRONT_LIMIT = 120;
                int REAR_SPACE_GAP = 1;
				int BOX_HEIGHT = 15;
				int BOX_TOP = 12;
                int fixedBoxHeight = BOX_HEIGHT;
                // Boxes are drawn only when more than 6 bases of the window are shown.
                if( lastPos > 6)
                {
					int boxWidth = 0;
                    // exact containment
                    if( pStart >= prevStart && pEnd <= prevEnd)
                    {
                        int plusVal = 2;
                        // FRONT_LIMIT is the fixed pixel x where box placement starts. startIn + 1
                        // characters shift the box to the oligo's offset within the shown text.
                        int offsetEnd = FRONT_LIMIT + ((startIn+1)*getCharWidth(g))+plusVal;
                        int offsetPlusEnd = offsetEnd + (alBaseLen*getCharWidth(g)) + REAR_SPACE_GAP;
                        boxWidth = offsetPlusEnd - offsetEnd;
						if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
                            g.drawRect(offsetEnd, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat), boxWidth, fixedBoxHeight+(stat+stat+stat+stat));
                            
                    }
                    // starts before the shown region and reaches into it
                    else if( pStart < prevStart && pEnd > prevStart)
                    {
                        int start = FRONT_LIMIT + 2;
                        // Number of the oligo's bases that fall inside the window. For an oligo
                        // starting 5 bases before a 20-base oligo's window, this is 15.
                        int extraStart = alBaseLen - (prevStart - pStart);
                        // continue in the front
                        boxWidth = start + ((extraStart+1)*getCharWidth(g)) + REAR_SPACE_GAP;
                        if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
                        {
                            g.drawLine(start+7, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat), boxWidth, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat));
                            g.drawLine(start+7, itsYPos-itsVerticalOffset+3+(stat+stat), boxWidth, itsYPos-itsVerticalOffset+3+(stat+stat));
                            g.drawLine(boxWidth, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat), boxWidth, itsYPos-itsVerticalOffset+3+(stat+stat));
                        }
                    }
                    // continues beyond the end of the shown region
                    else if( pStart < prevEnd && pEnd > prevEnd)
                    {
                        // Offset of the oligo from the window start. The box spans from there to
                        // the window end, which is lastPos - extraEnd characters.
                        int extraEnd = pStart - prevStart;
                        int preExtendLength = lastPos - extraEnd;
                        int startFront = FRONT_LIMIT + ((extraEnd+1)*getCharWidth(g))+2;
                        int endFront = startFront + ((preExtendLength+1)*getCharWidth(g))+REAR_SPACE_GAP;
                        // draw the line first
                        if( itsYPos >= itsVerticalOffset && itsYPos < itsVerticalOffsetUL)
                        {
                            g.drawLine(startFront, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat), endFront, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat));
                            g.drawLine(startFront, itsYPos-itsVerticalOffset+3+(stat+stat), endFront, itsYPos-itsVerticalOffset+3+(stat+stat) );
                            // draw the starting line
                            g.drawLine(startFront, itsYPos-itsVerticalOffset-BOX_TOP-(stat+stat), startFront, itsYPos-itsVerticalOffset+3+(stat+stat));
                        }
                    }
                    
                }
            } // APPEARS WITHIN OR OVERLAPPING WITH THE REGION
        }
        g.setColor(bc);
        g.setFont(bf);
    }
    
	// handeling pop menu
    public void showPopup(java.awt.event.MouseEvent e)
	{
		// The menu is built once, on first use, and then reused.
		if( itsPopupMenu == null)
			createPopupMenu();
		itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
    
    public void createPopupMenu()
    {
            itsCopyExonProbeAction = 
				new AbstractAction( MenuBundle.getValue("COPY_EXON_PROBE"), new ImageIcon(""))
			{
				// The action command picks the type: "2" single exons, "0" junctions (types 0 and
				// 1), "3" combinations. Entries with no probes are skipped. The full list is used,
				// not only the shown rows.
				public void actionPerformed(ActionEvent e)
				{
					StringBuffer totalProbeStr = new StringBuffer("");

					// get all exon probes
					if( e.getActionCommand().equals("2"))
					{
						for(int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 2)
							{
								List exonProbes = anExCom.getProbes();
								if( exonProbes == null || exonProbes.isEmpty())
									continue;
								// print the name of that particular exon
								totalProbeStr.append("\n"+anExCom.getName()+": \n");
								for(int index = 0; index < exonProbes.size(); index++)
									totalProbeStr.append(((Probe)exonProbes.get(index)).getBases()+"\n");
							}
						}
					}

					// get all EXON-EXON probes
					if( e.getActionCommand().equals("0"))
					{
						for( int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 0 ||
								anExCom.getType() == 1)
							{
								List exonProbes = anExCom.getProbes();
								if( exonProbes == null || exonProbes.isEmpty())
									continue;
								// print the name of that particular exon
								totalProbeStr.append("\n"+anExCom.getName()+" Junction: \n");
								for(int index = 0; index < exonProbes.size(); index++)
									totalProbeStr.append(((Probe)exonProbes.get(index)).getBases()+"\n");
							}
						}
					}
					
					// get all combination probes
					if( e.getActionCommand().equals("3"))
					{
						for(int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 3)
							{
								List exonProbes = anExCom.getProbes();
								if( exonProbes == null || exonProbes.isEmpty())
									continue;
								// print the name of that particular exon
								totalProbeStr.append("\nCombination - "+anExCom.getName()+": \n");
								for(int index = 0; index < exonProbes.size(); index++)
									totalProbeStr.append(((Probe)exonProbes.get(index)).getBases()+"\n");
							}
						}
					}
					
					// Copy String to Clip Board
					SequenceUtil.copyToClipboard(totalProbeStr.toString());
				}		
			}; // REGION FOR COPY PROBE INFO CLOSES 
		itsCopyExonInfoAction = 
			new AbstractAction( MenuBundle.getValue("COPY_EXON_PROBE"), new ImageIcon(""))
			{
				public void actionPerformed(ActionEvent e)
				{
					StringBuffer totalExonStr = new StringBuffer("");
					
					if( e.getActionCommand().equals("2"))
					{
						// RETRIEVE ALL INDIVIDUAL EXON INFORMATION
						for(int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 2)
							{
								List exons = anExCom.getExons();
								Exon exon = (Exon)exons.get(0);
								totalExonStr.append("\n"+anExCom.getName()+":  "+exon.getSeq() + "\n");
							}
						}
					}
					
					// RETRIEVE ALL EXON-EXON JUNCTION INFORMATION
					if( e.getActionCommand().equals("0"))
					{					
						for(int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 0 ||
								anExCom.getType() == 1)
							{
								// For junctions, the first two exons of getExons are taken as the
								// pair.
								List exonPairs = anExCom.getExons();
								Exon e1 = (Exon)exonPairs.get(0);
								Exon e2 = (Exon)exonPairs.get(1);				
								totalExonStr.append("\n" + anExCom.getName() + " Junction :  "+
									e1.getSeq()+"-"+e2.getSeq()+ "\n");
							}
						}
					}
					
					// RETRIEVE ALL COMBINATION INFORMATION
					if( e.getActionCommand().equals("3"))
					{					
						for(int i = 0; i < itsCombinationList.size(); i++)
						{
							ExonCombination anExCom = (ExonCombination)itsCombinationList.get(i);
							if( anExCom.getType() == 3)
							{
								int pairCount = anExCom.getPairCount();
								totalExonStr.append("\nCombination : " + anExCom.getName() + "\n");
								for(int index = 0; index < pairCount; index++)
								{
									List pairExon = anExCom.getExonPair(index);
									Exon e1 = (Exon)pairExon.get(0);
									Exon e2 = (Exon)pairExon.get(1);
									totalExonStr.append(e1.getExonName()+"-"+e2.getExonName()+" Junction :  "+e1.getSeq() + "-" +
										e2.getSeq()+"\n");
								}
							}
						}
					}
					
					SequenceUtil.copyToClipboard(totalExonStr.toString());
				}
			};
		
		itsPopupMenu = new JPopupMenu();
		JMenu aViewMenu = new JMenu("View");
		JMenu aExonInfoMenu = new JMenu("Copy Exons");
		JMenu aProbeMenu = new JMenu("Copy Probes");
		// Copy Probe Information in all Menu
		PMenuItem itsCopyExonProbeExonMenuItem = new PMenuItem(itsCopyExonProbeAction);
		PMenuItem itsCopyExonProbeJunctionMenuItem = new PMenuItem(itsCopyExonProbeAction);
		PMenuItem itsCopyExonProbeCombinationMenuItem = new PMenuItem(itsCopyExonProbeAction);
		itsCopyExonProbeExonMenuItem.setText(EXONS_OPTION);
		itsCopyExonProbeExonMenuItem.setActionCommand("2");
		itsCopyExonProbeJunctionMenuItem.setText(JUNCTION_OPTION);
		itsCopyExonProbeJunctionMenuItem.setActionCommand("0");
		itsCopyExonProbeCombinationMenuItem.setText(COMBINATION_OPTION);
		itsCopyExonProbeCombinationMenuItem.setActionCommand("3");
		// Copy Exon Information menu
		PMenuItem itsExonInfoExonMenuItem = new PMenuItem(itsCopyExonInfoAction);
		PMenuItem itsExonInfoJunctionMenuItem = new PMenuItem(itsCopyExonInfoAction);
		PMenuItem itsExonInfoCombinationMenuItem = new PMenuItem(itsCopyExonInfoAction);
		itsExonInfoExonMenuItem.setText(EXONS_OPTION);
		itsExonInfoExonMenuItem.setActionCommand("2");
		itsExonInfoJunctionMenuItem.setText(JUNCTION_OPTION);
		itsExonInfoJunctionMenuItem.setActionCommand("0");
		itsExonInfoCombinationMenuItem.setText(COMBINATION_OPTION);
		itsExonInfoCombinationMenuItem.setActionCommand("3");
		
		// check menu items
		itsExonMenuItem.addItemListener(aOptionListener);
		itsJunctionMenuItem.addItemListener(aOptionListener);
		itsCombinationMenuItem.addItemListener(aOptionListener);
		
		// VIEW 
		aViewMenu.add(itsExonMenuItem);
		aViewMenu.add(itsJunctionMenuItem);
		aViewMenu.add(itsCombinationMenuItem);
		// COPY PROBE
		aProbeMenu.add(itsCopyExonProbeExonMenuItem);
		aProbeMenu.add(itsCopyExonProbeJunctionMenuItem);
		aProbeMenu.add(itsCopyExonProbeCombinationMenuItem);
		// COPY EXON
		aExonInfoMenu.add(itsExonInfoExonMenuItem);
		aExonInfoMenu.add(itsExonInfoJunctionMenuItem);
		aExonInfoMenu.add(itsExonInfoCombinationMenuItem);
		
		itsPopupMenu.add(aViewMenu);
		itsPopupMenu.add(aProbeMenu);
		itsPopupMenu.add(aExonInfoMenu);		
    }
}
