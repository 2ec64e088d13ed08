package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.control.MSAKeyListener;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class SequencesView extends JPanel implements ActionListener		
{

	private final int RIGHT_ARROW = 0;
	private final int LEFT_ARROW = 1;

	private int itsFromIndex;
	private int itsToIndex;	

	private SeqDocument itsModel = null;
	public static boolean SHOW_OLIGO = true;

	private int itsRectNewPos = 0;
	private int itsRectNewWidth = 0;

	private JScrollBar itsHScrollBar;
	private JScrollBar itsVScrollBar;

	private RulerPanel itsRuler;

	private float itsCharHeight;
	private float itsHeadingCharHeight;
	private float itsCharWidth;
	private TextLayout itsTextLayout;	
	private AlphaComposite itsAlphaComposite;
	private int itsCounter=0;

	private boolean itsLineDraw = false;
	private float itsMousePos;
	public  boolean itsHighLighted = false;

	//y position of reference y1 = upper position, y2 = lower position
	private int itsY1Pos=-1, itsY2Pos=-1;

	private int itsPreviousX;
	
	private int itsSequenceIndex;
	private int itsSelectionBaseFromIndex;
	private int itsSelectionBaseWidth;
	
	private int itsNewSelectionBaseFromIndex=0;
	private int itsNewSelectionBaseWidth=0;

	private Shape itsCurrentCaret = null; 
	private Shape itsPrevCaret = null; 
	private boolean     itsCursorFlag = false;

	private CursorTimer itsCursorTimer = null;

	private int itsCursorX;
	private int itsCursorY;
	private int itsCursorBaseIndex;	

	private boolean isCursorDraw = true;
	private boolean isEditted=false;
	
	public static final int SET_A = 1;
	public static final int SET_B = 2;
	private int itsTopIndex, itsBottomIndex;
	private int itsTopAIndex, itsBottomAIndex; //index of sequences visible in subpanel
	private int itsTopBIndex, itsBottomBIndex; //index of sequences visible in subpanel
	
	private int itsPositiveSetPos, itsNegativeSetPos;
	private int itsSetBStartPos;

	public Map itsSeqInfoMap; //seqName, SeqPaintInfo(yStart, yEnd gives the bound of the seq)
	private SeqPaintInfo itsSeqInfo;	
	public void setTopIndex(int index)
	{
		itsTopIndex = index;
	}
	public void setBottomIndex(int index)
	{
		itsBottomIndex = index;
	}
	public int getTopIndex()
	{
		return itsTopIndex;
	}
	public int getBottomIndex()
	{
		return itsBottomIndex;
	}


	public SequencesView(SeqDocument model, JScrollBar hsb, JScrollBar vsb, RulerPanel ruler)
	{
		itsModel = model;
		itsHScrollBar = hsb;
		itsVScrollBar = vsb;
		itsRuler = ruler;
		init();
		setBackground(Color.white);
	}

	public SequencesView(SeqDocument model, JScrollBar hsb, JScrollBar vsb, RulerPanel ruler, JButton button)
	{
		itsModel = model;
		itsHScrollBar = hsb;
		itsVScrollBar = vsb;
		itsRuler = ruler;
		init();
		setBackground(Color.white);
	}	

	private void init()
	{
		itsCursorTimer = new CursorTimer(500, this);
		itsCursorTimer.start();
		
		setCursorX(MSAGUIParam.MAX_SEQ_ID_LEN * (int)getModel().getCharWidth());
		setCursorY(8 + (int) getModel().getTextLayout().getAscent()
        		- (int) getModel().getTextLayout().getDescent());
		adjustY();

		itsFromIndex = 0;
		itsToIndex = 100;		

		itsHeadingCharHeight = itsModel.getHeadingCharHeight();
		itsCharHeight = itsModel.getCharHeight();
		itsCharWidth = itsModel.getCharWidth();				
		itsTextLayout = itsModel.getTextLayout();
		itsAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f);
		addKeyListener(new MSAKeyListener());		
	}

	/**
	 * The info map is rebuilt each time the view paints, so it only lists rows drawn in the latest
	 * paint.
	 */
	public void paint(Graphics g) 
	{
		super.paint(g);
		itsSeqInfoMap = new HashMap();
		itsHeadingCharHeight = itsModel.getHeadingCharHeight();		
		itsCharHeight = itsModel.getCharHeight();		
		itsCharWidth = itsModel.getCharWidth();
		itsTextLayout = itsModel.getTextLayout();		
		switch (getModel().getViewType())
		{
		case 1:
			//If the number of seqs gets bigger, adjust preferred size
			setPreferredSize(new Dimension(getPreferredSize().width,
					17+(itsModel.getSetAAlignedSeqList().size()+itsModel.getSetBAlignedSeqList().size())*(int)itsCharHeight));
			revalidate();			
			paintAlignment(g);
			break;
		case 2:
			setPreferredSize(new Dimension(getPreferredSize().width,352));			
			revalidate();			
			// With no Set A rows the pathogen view paints nothing and skips the final revalidate.
			if (itsModel.getSetAAlignedSeqList().size() != 0)
				paintPathogenDetection(g);
			else
				return;
			break;
		case 3:
			//If the number of seqs gets bigger, adjust preferred size
			setPreferredSize(new Dimension(getPreferredSize().width,
					17+(itsModel.getSetAAlignedSeqList().size()+itsModel.getSetBAlignedSeqList().size())*(int)itsCharHeight));
			revalidate();									
			paintEditAlignment(g);
			break;
		} 
		revalidate();
	}

	private void paintPathogenDetection(Graphics g)
	{	
		itsPositiveSetPos = -1;
		itsNegativeSetPos = -1;

		setFromAndToIndex(); //Because of different aligned seq lengths, it gets it from seq A (ie. top panel)
		setTopAndBottomIndex();
		
		itsRuler.createRuler(itsFromIndex, itsToIndex);
		itsHScrollBar.setVisibleAmount(itsToIndex - itsFromIndex + MSAGUIParam.MAX_SEQ_ID_LEN);						
		itsVScrollBar.setVisibleAmount((int)getSize().getHeight());
		//Maximum of the vertical scrollbar covers both headings and all sequences plus the consensus seq
		int visibleAreaHeight =  68 +		
			(int)itsHeadingCharHeight*2
			+
			(itsModel.getSetAAlignedSeqList().size()+itsModel.getSetBAlignedSeqList().size() + 1) * (int)itsCharHeight;
		itsVScrollBar.setMaximum(visibleAreaHeight);		

		g.setColor(MSAGUIParam.TEXT_COLOR);
		g.setFont(itsModel.getHeadingFont());

		if (itsModel.getAnalysisType() != 0)
			if (itsPositiveSetPos > 0)
				g.drawChars("Bind".toCharArray(), 0, "Bind".length(),getX(), 
						(int)itsPositiveSetPos);		
		
		int setAStartPos = getY()+17+(int)itsModel.getHeadingCharHeight();
		
		g.setFont(itsModel.getTextFont());
		drawBases(g, itsModel.getSetAAlignedSeqList(), setAStartPos, SET_A);
		
		//Paint headings for two sets
		g.setColor(MSAGUIParam.TEXT_COLOR);
		g.setFont(itsModel.getHeadingFont());

		if (itsModel.getAnalysisType() != 0)
			if (itsModel.getSetBAlignedSeqList().size() > 0)
				g.drawChars("Avoid".toCharArray(), 0, "Avoid".length(),
						getX(),
						(int)itsNegativeSetPos); 

		g.setFont(itsModel.getTextFont());
		// Set B is drawn at itsSetBStartPos only when Set A was drawn to its end; that position is
		// set by the Set A call just above.
		if (itsBottomAIndex >= itsModel.getSetAAlignedSeqList().size() + 1)
			drawBases(g, itsModel.getSetBAlignedSeqList(), itsSetBStartPos, SET_B);
		else
			drawBases(g, itsModel.getSetBAlignedSeqList(),
					setAStartPos, SET_B);		

		Graphics2D g2 = (Graphics2D)g;
		drawDashedLine(g2);

		g2.setComposite(itsAlphaComposite);				

		//Draw consensus region only if Set A rows are visible
		if (itsBottomAIndex > 0)
				drawConsensusArea(g2);

		if (SHOW_OLIGO)
			drawOligo(g2);
	}

	private void paintAlignment(Graphics g)		
	{
		setFromAndToIndex();	
		itsRuler.createRuler(itsFromIndex, itsToIndex);
		itsHScrollBar.setVisibleAmount(itsToIndex - itsFromIndex + MSAGUIParam.MAX_SEQ_ID_LEN);		
		itsCounter=0;

		int yPos = getY() + 17;
		g.setFont(itsModel.getTextFont());

		Graphics2D g2 = (Graphics2D)g;		

		drawDashedLine(g2);

		g2.setComposite(itsAlphaComposite);
		
		drawConsensusArea(g2);
		
	}

	/**
	 * Shades each run of '*' in the Set A consensus across all visible Set A rows, clipped to the
	 * visible base window.
	 */
	private void drawConsensusArea(Graphics2D g2)
	{		
		String cSeq = itsModel.getSetAConsensusSeq().getSeqBases();		

		//iterate to find gap
		int index = 0;
		while (index < cSeq.length())
		{			
			// The index < length-1 guard stops the scan at the last character, so a trailing '*'
			// run is counted by the check below rather than by the loop.
			while (cSeq.charAt(index) != '*' 
					&& index < cSeq.length()-1)
				index++;			
			//gap found
			if (index < cSeq.length())
			{
				//check gap length
				int gapStartIndex = index;
				while (cSeq.charAt(index) == '*'  
						&& index < cSeq.length()-1)
					index++;

				int gapEndIndex = index;
				// When the run reaches the last character, that character is included, so the run
				// width stays right.
				if (gapEndIndex == cSeq.length() - 1 &&
						cSeq.charAt(cSeq.length()-1) == '*')
					gapEndIndex ++;
				
				if (isRectExist(gapStartIndex, gapEndIndex - gapStartIndex))
				{					
					g2.setColor(itsModel.getColorCode().getConsensusRegionColor());
					int rectHeight = (itsBottomAIndex - itsTopAIndex + 1) * (int) itsModel.getCharHeight();

					Rectangle rect = new Rectangle(getX()
							+ (MSAGUIParam.MAX_SEQ_ID_LEN + itsRectNewPos) * (int) itsCharWidth,
							getY()+17+(int)itsHeadingCharHeight-(int)(3*itsTextLayout.getAscent()/4),
							itsRectNewWidth * (int) itsModel.getCharWidth(), rectHeight);

					g2.fill(new Area(rect));										
				}	
				index++;
			}		
		}		
	}
	
	private void drawConsensusArea1(Graphics2D g2)
	{		
		String cSeq = itsModel.getSetAConsensusSeq().getSeqBases();		

		//iterate to find gap
		int index = 0;
		while (index < cSeq.length())
		{			
			while (cSeq.charAt(index) != '*' 
					&& index < cSeq.length()-1)
				index++;			
			//gap found
			if (index < cSeq.length())
			{
				//check gap length
				int gapStartIndex = index;
				while (cSeq.charAt(index) == '*'  
						&& index < cSeq.length()-1)
					index++;

				int gapEndIndex = index;
				if (gapEndIndex == cSeq.length() - 1 &&
						cSeq.charAt(cSeq.length()-1) == '*')
					gapEndIndex ++;
				
				if (isRectExist(gapStartIndex, gapEndIndex - gapStartIndex))
				{
					int[] xPoints = new int[7];
					int[] yPoints = new int[7];
					
					int rectHeight = (itsBottomAIndex - itsTopAIndex + 1) * (int) itsModel.getCharHeight();
					xPoints[0] = getX()
							+ (MSAGUIParam.MAX_SEQ_ID_LEN + itsRectNewPos) * (int) itsCharWidth;
					yPoints[0] = getY()+17+(int)itsHeadingCharHeight-(int)(3*itsTextLayout.getAscent()/4);
					
					xPoints[1] = xPoints[0] + itsRectNewWidth * (int) itsModel.getCharWidth() - 10;
					yPoints[1] = yPoints[0];
					
					xPoints[2] = xPoints[1]; 
					yPoints[2] = yPoints[1]-5;
					
					xPoints[3] = xPoints[1]+10;
					yPoints[3] = yPoints[1]-rectHeight/2;
					
					xPoints[4] = xPoints[1];
					yPoints[4] = yPoints[1]+rectHeight+5;
					
					xPoints[5] = xPoints[4];
					yPoints[5] = yPoints[1]+rectHeight;
					
					xPoints[6] = xPoints[0];
					yPoints[6] = yPoints[5];
					
					g2.setColor(itsModel.getColorCode().getConsensusRegionColor());
					g2.fillPolygon(xPoints, yPoints, 7);
				}	
				index++;
			}		
		}		
	}

	private void paintEditAlignment(Graphics g)		
	{
		setFromAndToIndex();

		itsRuler.createRuler(itsFromIndex, itsToIndex);
		itsHScrollBar.setVisibleAmount(itsToIndex - itsFromIndex + MSAGUIParam.MAX_SEQ_ID_LEN);
		itsCounter=0;

		int yPos = getY() + 17;
		g.setFont(itsModel.getTextFont());

		// Caret shape at the first character, moved to the cursor position by drawCaret.
		itsCurrentCaret = itsTextLayout.getCaretShape(itsTextLayout.hitTestChar(0f, 0f));

		Graphics2D g2 = (Graphics2D)g;

		if (isSelectionExist())
		{
			g2.setComposite(itsAlphaComposite);
			g.setColor(Color.gray);
			int xPos = getX() + MSAGUIParam.MAX_SEQ_ID_LEN * (int)itsCharWidth + itsNewSelectionBaseFromIndex * (int)itsCharWidth;			
			g2.fillRect(
					getX() + (MSAGUIParam.MAX_SEQ_ID_LEN + itsNewSelectionBaseFromIndex) * (int)itsCharWidth,
					itsY1Pos, itsNewSelectionBaseWidth * (int)itsCharWidth, itsY2Pos - itsY1Pos);
		}

		if (CursorTimer.itscaretCount)
		{
			if (isCursorExist())
			{
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
				g2.setColor(Color.black);
				drawCaret(itsCursorX, itsCursorY);
				g2.draw(itsPrevCaret);
			}
		}

	}

	public boolean getEditted()
	{
		return isEditted;
	}

	public void setEditted(boolean value)
	{
		isEditted = value;
	}


	public int getSequenceIndex()
	{
		return itsSequenceIndex;
	}

	public void setSequenceIndex(int index)
	{
		itsSequenceIndex = index;
	}

	public int getSelectionBaseFromIndex()
	{
		return itsSelectionBaseFromIndex;
	}

	public void setSelectionBaseFromIndex(int baseIndex)
	{
		itsSelectionBaseFromIndex = baseIndex;
	}

	public int getSelectionBaseWidth()
	{
		return itsSelectionBaseWidth;
	}

	public void setSelectionBaseWidth(int baseWidth)
	{
		itsSelectionBaseWidth = baseWidth;
	}

	public void evaluateCursorBaseIndex()
	{
		// Converts a pixel X into a base index: take away the name column, divide by the character
		// width, then add the scroll start.
		itsCursorBaseIndex = (getCursorX() - MSAGUIParam.MAX_SEQ_ID_LEN * (int) getModel().getCharWidth()) / (int) getModel().getCharWidth() + getFromIndex();				
	}

	public int getCursorBaseIndex()
	{
		return itsCursorBaseIndex;
	}

	public int getCursorX()
	{
		return itsCursorX;
	}

	public void setCursorX(int x)
	{
		itsCursorX = x;
		evaluateCursorBaseIndex();
	}

	public int getCursorY()
	{
		return itsCursorY;
	}

	public void setCursorY(int y)
	{
		itsCursorY = y;
	}

	public int getFromIndex()
	{
		return itsFromIndex;
	}

	public void setFromIndex(int i)
	{
		itsFromIndex = i;
	}

	public SeqDocument getModel()
	{
		return itsModel;
	}

	public int getToIndex()
	{
		return itsToIndex;
	}

	public void setToIndex(int i)
	{
		itsToIndex = i;
	}
	
	public AlphaComposite getAlphaComposite()
	{
		return itsAlphaComposite;
	}

	public void setLineDraw(boolean value)
	{
		itsLineDraw = value;
	}

	public void setHighlighted(boolean value)
	{
		itsHighLighted = value;
	}

	public void setMousePosition(float pos)
	{
		itsMousePos = pos;
	}

	public JScrollBar getHorizontalScrollBar()
	{
		return itsHScrollBar;
	}

	private void setFromAndToIndex()
	{
		// Visible base window: the panel width in characters minus the name column. Example: width
		// 800, char width 8, MAX_SEQ_ID_LEN 20 gives 100-20 = 80 bases, so itsToIndex =
		// itsFromIndex + 80.
		itsToIndex = itsFromIndex + (int) (getSize().width / itsCharWidth) - MSAGUIParam.MAX_SEQ_ID_LEN;
		//Max visible area

		if (itsToIndex <0)
		{
			itsToIndex =  itsFromIndex + (int) (getSize().width / itsCharWidth);
		}

		//If horizontal scrollbar position overflowed, adjust and reset
		//Only SeqA is used for this calculation
		if (itsToIndex > ((AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(0)).getSeqBases().length())
		{
			itsToIndex = ((AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(0)).getSeqBases().length();
			// Shift the window back so it still fills the panel, then clamp to 0 below when the
			// row is shorter than the view.
			itsFromIndex = itsToIndex - (int) (getSize().width / itsCharWidth) + MSAGUIParam.MAX_SEQ_ID_LEN;
		}
		if (itsFromIndex < 0)
			itsFromIndex= 0;				
	}

	/**
	 * Turns the vertical scroll offset into 1-based visible row ranges for Set A and Set B. A set
	 * with top and bottom index 0 is not drawn.
	 */
	public void setTopAndBottomIndex()
	{
		int tPos = 34 + (int)itsHeadingCharHeight;

		boolean isSetABegin;
		
		int totalDrawingAreaHeight = (int)getSize().getHeight() 
		-tPos
		;

		// itsTopIndex is a pixel offset (the vertical scroll value). Set A occupies (size + 1)
		// rows, the extra row being the consensus line drawn under Set A.
		if (itsTopIndex < (itsModel.getSetAAlignedSeqList().size()+1) * (int)itsCharHeight) // +1 for the consensus seq that gets drawn at the bottom
			isSetABegin = true;
		else
			isSetABegin = false;

		if (isSetABegin == true)
		{			
			// Ceiling division: a row only partly scrolled out counts as hidden. Example: top 25,
			// char height 12 gives 2, then 2*12 < 25 so the index becomes 3.
			itsTopAIndex = itsTopIndex / (int)itsCharHeight;			

			if (itsTopAIndex * (int)itsCharHeight < itsTopIndex)
				itsTopAIndex += 1;

			// Row indices are 1-based here; 0 is kept to mean "set not visible".
			if (itsTopAIndex < 1)
				itsTopAIndex = 1;

			// If the rest of Set A plus the consensus row fits, Set A is drawn to its end and the
			// leftover height goes to Set B after a 17-pixel gap and one heading.
			if ( (itsModel.getSetAAlignedSeqList().size()+1 - itsTopAIndex + 1) * (int)itsCharHeight < totalDrawingAreaHeight)
			{				
				//from SetA to Setb
				
				itsBottomAIndex = itsModel.getSetAAlignedSeqList().size()+1; //+1 for consensus seq that gets drawn at the bottom
				int remainArea =  totalDrawingAreaHeight
					- ( (itsModel.getSetAAlignedSeqList().size()+1-itsTopAIndex + 1)  * (int)itsCharHeight )
					- 17 // for the gap between two sequence sets
					- (int)itsHeadingCharHeight * 1; 
				
				itsTopBIndex = 1;
				itsBottomBIndex = (remainArea / (int)itsCharHeight);				
			}
			else 
			{
				//only from SetA	--> bottom pos of the area is bigger than the bottom pos of SetA
				itsBottomAIndex = itsTopAIndex + (totalDrawingAreaHeight) / (int)itsCharHeight -1;
				itsTopBIndex = 0;
				itsBottomBIndex = 0;
			}

		}
		else
		{
			itsTopAIndex = 0;
			itsBottomAIndex = 0;

			// Pixel offset into Set B after skipping all of Set A, the consensus row, the gap and
			// the heading; it is negative when the view top lies in that gap.
			int remainOffset =  itsTopIndex - (itsModel.getSetAAlignedSeqList().size()+1) * (int)itsCharHeight //+1 for the consensus seq that gets drawn at the bottom
			- 17       // for the gap between two sequence sets
			- (int)itsHeadingCharHeight * 1;

			int adjHeightForTopB = remainOffset / (int)itsCharHeight;
			if (adjHeightForTopB * (int)itsCharHeight < remainOffset)
				itsTopBIndex = adjHeightForTopB + 1;
			else if (adjHeightForTopB < 0)
				itsTopBIndex = 1;
			else
				itsTopBIndex = adjHeightForTopB;

			if (itsTopBIndex == 0)
				itsTopBIndex = 1; //top B index starts from one

			if ((itsModel.getSetBAlignedSeqList().size() - itsTopBIndex + 1) * (int)itsCharHeight 
					< totalDrawingAreaHeight)
			{				
				//only Setb -->  bottom pos of the area is bigger than the bottom pos of SetB
				itsBottomBIndex = itsModel.getSetBAlignedSeqList().size();
			}
			else
			{
				itsBottomBIndex = itsTopBIndex + totalDrawingAreaHeight / (int)itsCharHeight - 1;
			}			
		}

		// itsPositiveSetPos is set only when Set A rows are visible; otherwise it keeps the -1
		// given in paintPathogenDetection, so the "Bind" heading is skipped.
		if (itsTopAIndex != 0) //if above the position, SET ASEQS are drawn
			itsPositiveSetPos = getY()+17+
			(int)itsModel.getHeadingCharHeight()
			- 7
			- itsTopAIndex * (int)itsCharHeight;
	}

	public int getY1Position()
	{
		return itsY1Pos;
	}

	public void setY1Position(int ypos)
	{
		itsY1Pos = ypos;
	}

	public int getY2Position()
	{
		return itsY2Pos;
	}
	public void setY2Position(int ypos)
	{
		itsY2Pos = ypos;
	}	

	public int getPreviousXPosition()
	{
		return itsPreviousX;
	}

	public void setPreviousXPosition(int pos)
	{
		itsPreviousX = pos;
	}

	public boolean isCursorExist()
	{
		return isCursorDraw;		
	}

	public void setCursorDraw(boolean value)
	{
		isCursorDraw = value;
	}

	private void drawDashedLine(Graphics2D g2)
	{
		if (itsLineDraw)
		{			
			float[] dash1 = { 5f };
			g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER,
					10.0f, dash1, 1.0f));
			g2.setFont(itsModel.getHeadingFont());
			g2.setColor(Color.black);
			float y1=0, y2=0;

			//Change height of the dashed line based on viewtype
			switch (getModel().getViewType())
			{
			case 1:
				y1 = (8.5f);
				y2 = y1 + (itsModel.getSetAAlignedSeqList().size() + itsModel.getSetBAlignedSeqList().size()) * itsCharHeight;
				break;
			case 2:
				y1 = (25.5f);
				y2 = 68.0f
						+ itsHeadingCharHeight*2
						+ (itsModel.getSetAAlignedSeqList().size()+1 + itsModel.getSetBAlignedSeqList().size()) * itsCharHeight;

				break;
			}

			g2.draw(new Line2D.Float(itsMousePos, y1, itsMousePos, y2));
			// The dashed line is drawn only once per setLineDraw(true).
			itsLineDraw = false;
		}
	}

	private void drawBases(Graphics g, List alignedSeqInfoList, int yStartPos, int setType)
	{
		int iStartIndex=0;
		//iStartIndex to iEndIndex = the seqs that are needed to be drawn		
		int iEndIndex = alignedSeqInfoList.size();
		int line=2;
		
		//indicates if consensus seq should be drawn
		boolean isConsensusSeqDraw = false;
		// The consensus row is drawn only when Set A is shown down to its last row, that is when
		// the bottom index counts the extra consensus row.
		if (itsBottomAIndex == itsModel.getSetAAlignedSeqList().size() + 1
				&& setType == SET_A)
			isConsensusSeqDraw = true;
		
		if (setType == SET_A)
		{
			iStartIndex = itsTopAIndex -1;
			if (isConsensusSeqDraw == true)
				iEndIndex = itsBottomAIndex - 2; // 1 for the consensus seq and 1 for zero based
			else
				iEndIndex = itsBottomAIndex - 1;
		}
		else if (setType == SET_B)
		{
			iStartIndex = itsTopBIndex - 1; //zero base
			iEndIndex =itsBottomBIndex - 1;
		}

		int i, j, k;

		//If top & bottom index are not positive, don't draw seqs
		if (((setType == SET_A && itsTopAIndex > 0 && itsBottomAIndex > 0)
				|| (setType == SET_B && itsTopBIndex > 0 && itsBottomBIndex > 0)))
		{
			int yPos=0;
			// line starts at 2 so that (line-2) gives the row offset from yStartPos; the consensus
			// row uses (line-1), one row lower.
			for (i=iStartIndex; i<alignedSeqInfoList.size() && i <= iEndIndex; i++, line++)
			{
				itsSeqInfo  = new SeqPaintInfo();
				
				AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo)alignedSeqInfoList.get(i);
				String seqBases = alignedSeqInfo.getSeqBases();				
				String seqName = alignedSeqInfo.getSeqName();
				
				itsSeqInfo.itsSeqName = new String(seqName);
				// Long names are cut and end with "..  " so they keep the fixed name column width;
				// shorter names are padded with spaces up to MAX_SEQ_ID_LEN.
				if (seqName.length()>MSAGUIParam.MAX_SEQ_ID_LEN - 4)
					seqName = seqName.substring(0, MSAGUIParam.MAX_SEQ_ID_LEN - 4) + "..  ";
				
				for (k = seqName.length()+1 ; k<= MSAGUIParam.MAX_SEQ_ID_LEN; k ++)
					seqName = seqName + " ";

				// Needs itsToIndex no greater than the row length; setFromAndToIndex checks only
				// the first Set A row.
				String tempBaseString = seqBases.substring(itsFromIndex, itsToIndex);

				//Draw seq name
				for (j=0 ; j< seqName.length() ; j++)
				{
					g.setColor(Color.black);                        
					String tempChar = new String(seqName.charAt(j)+"");
					yPos = yStartPos + (int)itsCharHeight * (line-2);
					g.drawChars(tempChar.toCharArray(), 0, 1, (getX() + (int) itsCharWidth * (j)), (yPos));
				}			

				//Draw bases
				k=0;
				for (j=seqName.length() ; j< tempBaseString.length()+seqName.length() ; j++,k++)
				{
					g.setColor(findBaseColor(tempBaseString.charAt(k)));                                                
					String tempChar = new String(tempBaseString.charAt(k)+"");
					
					yPos = yStartPos + (int)itsCharHeight * (line-2);
					g.drawChars(tempChar.toCharArray(), 0, 1, (getX() + (int) itsCharWidth * (j )), (yPos));
				}

				itsSeqInfo.itsYStart =  yPos - 10;	
				
				if (isConsensusSeqDraw == true && i == iEndIndex)
				{
					//Draw consensus bases
					tempBaseString = itsModel.getSetAConsensusSeq().getSeqBases().substring(itsFromIndex, itsToIndex);
					
					String consensusSeqName = itsModel.getSetAConsensusSeq().getSeqName();
					seqName = consensusSeqName.substring(0, Math.min(MSAGUIParam.MAX_SEQ_ID_LEN, consensusSeqName.length()));

					for (k = seqName.length()+1 ; k<= MSAGUIParam.MAX_SEQ_ID_LEN; k ++)
						seqName = seqName + " ";

					String paintString = seqName + tempBaseString;
					for (j=0 ; j< paintString.length() ; j++)
					{						
						g.setColor(MSAGUIParam.TEXT_COLOR);            
						String tempChar = new String(paintString.charAt(j)+"");
						yPos = yStartPos + (int)itsCharHeight * (line-1);
						g.drawChars(tempChar.toCharArray(), 0, 1, (getX() + (int) itsCharWidth * (j)), (yPos));			
					}						                                            
				}
				
					// Set B starts below the last Set A row and the consensus row, with room for
					// the gap and the heading.
					if (setType == SET_A 
							&& itsBottomAIndex == itsModel.getSetAAlignedSeqList().size() + 1)
						itsSetBStartPos =  yPos + 34 + (int)itsHeadingCharHeight + (int)itsCharHeight;
					
					//if Set A is drawn to its end, draw negative Y pos at the bottom of 
					//Set A Area
					if (itsBottomAIndex == itsModel.getSetAAlignedSeqList().size() + 1
							&& setType == SET_A)
						itsNegativeSetPos = yPos + 17 + (int)itsHeadingCharHeight; 
					else if (setType == SET_B && itsTopBIndex == 1)
					{
						//draw negative Y pos at the top of Set b area
						itsNegativeSetPos = yStartPos -17 - (int)itsHeadingCharHeight; 						
						// Only the first visible row of Set B, when it is row 1, is marked as the
						// start of the negative set.
						itsSeqInfo.itsIsNegativeSet = true;
					}
					else
						itsNegativeSetPos = -1; 
				itsSeqInfo.itsYEnd = itsSeqInfo.itsYStart + 12;
				// The map is keyed by sequence name, so duplicate names keep only the last row
				// drawn.
				itsSeqInfoMap.put(itsSeqInfo.itsSeqName, itsSeqInfo);
			}		
		}
	}

	private void drawOligo(Graphics2D g)
	{
        Iterator iter = getModel().getOligoInfoMap().keySet().iterator();
        String seqID;
        int oligoPosition;
        int oligoLength;
        int seqIndex;

		while (iter.hasNext())
        {
            seqID = (String)iter.next();
			List compList = (ArrayList)getModel().getOligoInfoMap().get(seqID);

            //change to seqIndex with seqID
            seqIndex = getModel().getSeqIDIndex(seqID);                        

            for (int i = 0; i < compList.size(); i++)
            {
				GUIOligo oligo = ((GUIOligo)compList.get(i));

                oligoPosition = oligo.getPosition();
                oligoLength = oligo.getLength();
                // Oligos with position 0 and length 0 are taken as not placed and are skipped.
                if (oligoPosition == 0 && oligoLength == 0)
                    continue;

                // isRectExist also sets itsRectNewPos and itsRectNewWidth, which draw and draw1
                // read afterwards.
                if (!isRectExist(oligoPosition, oligoLength))
                    continue;
                

                g.setColor(checkColor(oligo.getOligoType(), oligo.checkForwardOligo(), oligo.getOligoStatus()));

                if (oligo.getOligoType() == 0)
                {
                    if (oligo.getPrimerType() == true) //Forward Primer
                    {                       
						draw1(g, seqIndex, RIGHT_ARROW);
                    }
                    else
                    {
						draw1(g, seqIndex, LEFT_ARROW);
                    }
                }
                else
                    draw(g, seqIndex);
            }
        }
	}


	/**
	 * Clips the span [pos, pos+width-1] to [itsFromIndex, itsToIndex] and stores the result in
	 * itsRectNewPos and itsRectNewWidth, both relative to the view. Example: from 10, to 50, pos
	 * 5, width 10 gives pos 0 and width 5. Both fields are -1 when this returns false.
	 */
	private boolean isRectExist(int pos, int width)
	{
		itsRectNewPos = -1;
		itsRectNewWidth = -1;		

		if ( (pos < itsFromIndex
				&& pos+width-1 < itsFromIndex)
				|| pos > itsToIndex)
			return false;

		if (pos < itsFromIndex)
		{
			itsRectNewPos = 0;
			if (pos+width-1 <= itsToIndex)
				itsRectNewWidth = width - (itsFromIndex - pos);
			else
				itsRectNewWidth = itsToIndex - itsFromIndex + 1;
		}
		else if (pos >= itsFromIndex)
		{
			itsRectNewPos = pos - itsFromIndex;
			if (pos+width-1 <= itsToIndex)							
				itsRectNewWidth = width;
			else
			{
				itsRectNewWidth = itsToIndex - pos + 1;                                 
			}
		}

		return true;
	}	

	/**
	 * Same clipping as isRectExist, applied to the selection; a start index of -1 means there is
	 * no selection.
	 */
	public boolean isSelectionExist()
	{
		itsNewSelectionBaseFromIndex = -1;
		itsNewSelectionBaseWidth = -1;

		if (itsSelectionBaseFromIndex == -1)
			return false;
		
		if ( (itsSelectionBaseFromIndex < itsFromIndex
				&& itsSelectionBaseFromIndex+itsSelectionBaseWidth-1 < itsFromIndex)
				|| itsSelectionBaseFromIndex > itsToIndex)
			return false;

		if (itsSelectionBaseFromIndex < itsFromIndex)
		{
			itsNewSelectionBaseFromIndex = 0;
			if (itsSelectionBaseFromIndex+itsSelectionBaseWidth-1 <= itsToIndex)
				itsNewSelectionBaseWidth = itsSelectionBaseWidth - (itsFromIndex - itsSelectionBaseFromIndex);
			else
				itsNewSelectionBaseWidth = itsToIndex - itsFromIndex + 1;
		}
		else if (itsSelectionBaseFromIndex >= itsFromIndex)
		{
			itsNewSelectionBaseFromIndex = itsSelectionBaseFromIndex - itsFromIndex;
			if (itsSelectionBaseFromIndex+itsSelectionBaseWidth-1 <= itsToIndex)							
				itsNewSelectionBaseWidth = itsSelectionBaseWidth;
			else
			{
				itsNewSelectionBaseWidth = itsToIndex - itsSelectionBaseFromIndex + 1;                                 
			}
		}

		return true;
	}

	private Color checkColor(int type, boolean isSense)
	{
		if  (type == 1) 
		{
			if (isSense)
				return itsModel.getColorCode().getSenseProbeColor();
			else
				return itsModel.getColorCode().getAntiSenseProbeColor();
		}
		else if (type == 0) 
		{
			if (isSense)
				return itsModel.getColorCode().getSensePrimerColor();
			else
				return itsModel.getColorCode().getAntiSensePrimerColor();            
		}
		else
			return Color.black;
	}
	
	/**
	 * Status 1 overrides the type colours with gray.
	 */
	private Color checkColor(int type, boolean isSense, int status)
	{		
		if (status == 1)
			return Color.gray;
		
		if  (type == 1) 
		{
			if (isSense)
				return itsModel.getColorCode().getSenseProbeColor();
			else
				return itsModel.getColorCode().getAntiSenseProbeColor();
		}
		else if (type == 0) 
		{
			if (isSense)
				return itsModel.getColorCode().getSensePrimerColor();
			else
				return itsModel.getColorCode().getAntiSensePrimerColor();            
		}
		else
			return Color.black;
	}
	
	private void draw1(Graphics2D g, int index, int type)
	{
		// index is the 0-based Set A row; this draws only when the row falls inside the visible
		// Set A range.
		if (index >= itsTopAIndex-1 && index <= itsBottomAIndex-1)
		{	
			int[] xPoints = new int[7];
			int[] yPoints = new int[7];
			int seqRow = index - (itsTopAIndex-1);			

			int rectHeight = (itsBottomAIndex - itsTopAIndex + 1) * (int) itsModel.getCharHeight();

			if (type == RIGHT_ARROW) //right arrow
			{
				xPoints[0] =  getX() + MSAGUIParam.MAX_SEQ_ID_LEN * (int) itsCharWidth
						+ (itsRectNewPos) * (int) itsCharWidth;
				yPoints[0] = getY() + 17 + (int)itsHeadingCharHeight - (int)(3*itsTextLayout.getAscent()/4)
						+ (seqRow)*(int)itsCharHeight; 

				// The arrow head takes the last character cell of the clipped span.
				xPoints[1] = xPoints[0] +  itsRectNewWidth * (int)itsCharWidth - (int)itsCharWidth;				
				yPoints[1] = yPoints[0];

				xPoints[2] = xPoints[1];
				yPoints[2] = yPoints[1]-((int)itsCharWidth-3);

				xPoints[3] = xPoints[1]+(int)itsCharWidth;
				yPoints[3] = yPoints[1]+(int)(itsTextLayout.getAscent()/2);

				xPoints[4] = xPoints[1];
				yPoints[4] = yPoints[1]+(int)itsTextLayout.getAscent()+((int)itsCharWidth-3);

				xPoints[5] = xPoints[4];
				yPoints[5] = yPoints[1]+(int)itsTextLayout.getAscent();

				xPoints[6] = xPoints[0];
				yPoints[6] = yPoints[5];
			}
			else //left arrow
			{			
				xPoints[0] =  getX() + MSAGUIParam.MAX_SEQ_ID_LEN * (int) itsCharWidth
						+ (itsRectNewPos ) * (int) itsCharWidth;
				yPoints[0] = getY() + 17 + (int)itsHeadingCharHeight - (int)(3*itsTextLayout.getAscent()/4)
						+ (seqRow) * (int)itsCharHeight
						+(int)(itsTextLayout.getAscent()/2); 

				xPoints[1] = xPoints[0] + (int)itsCharWidth;
				yPoints[1] = yPoints[0] - (int)(itsTextLayout.getAscent()/2) - ((int)itsCharWidth-3);

				xPoints[2] = xPoints[1];
				yPoints[2] =  yPoints[1]+((int)itsCharWidth -3);

				xPoints[3] = xPoints[0] + itsRectNewWidth * (int)itsCharWidth;
				yPoints[3] = yPoints[2];

				xPoints[4] = xPoints[3];
				yPoints[4] = yPoints[3]+ (int)itsTextLayout.getAscent();

				xPoints[5] = xPoints[2];
				yPoints[5] = yPoints[4];

				xPoints[6] = xPoints[5];
				yPoints[6] = yPoints[5]+((int)itsCharWidth -3);				
			}

			g.fillPolygon(xPoints, yPoints, 7);
		}
	}

	private void draw(Graphics2D g, int index)
	{
		if (index >= itsTopAIndex-1 && index <= itsBottomAIndex-1)
		{
			int seqRow = index - (itsTopAIndex-1);

			Rectangle rect = new Rectangle(		            
					getX() + MSAGUIParam.MAX_SEQ_ID_LEN * (int)itsCharWidth
					+  itsRectNewPos * (int) itsCharWidth, 
					getY() + 17 + (int)itsHeadingCharHeight - (int)(3*itsTextLayout.getAscent()/4)
					+ (seqRow)*(int)itsCharHeight, 
					itsRectNewWidth * (int) itsCharWidth,
					(int) itsTextLayout.getAscent());

			g.fill(new Area(rect));
		}
	}

	private Color findBaseColor(char base)
	{							
		switch (base)
		{
		case 'A':
			return itsModel.getColorCode().getBaseAColor();
		case 'C':
			return itsModel.getColorCode().getBaseCColor();
		case 'G':
			return itsModel.getColorCode().getBaseGColor();
		case 'T':
			return itsModel.getColorCode().getBaseTColor();
		case '-':
			return itsModel.getColorCode().getBaseSpaceColor();
		default:
			return MSAGUIParam.TEXT_COLOR;
		}                
	}

	/**
	 * Called by the 500 ms cursor timer; it flips the shared caret flag so the caret blinks on
	 * every other repaint.
	 */
	public void actionPerformed(ActionEvent e)
	{
		itsCursorFlag = true;
		if (CursorTimer.itscaretCount == true) 
		{
			CursorTimer.itscaretCount = false;
		} 
		else 
		{
			CursorTimer.itscaretCount = true;
		}
	}

	public void drawCaret(double x, double y)
	{    	
		itsPrevCaret = AffineTransform.getTranslateInstance(x, y).createTransformedShape(itsCurrentCaret);		
	}
	
	/**
	 * Adjust cursorY to fit an aligned sequence info	 
	 *
	 */
	public void adjustCursorY()
	{
		// Cursor Y holds a text baseline: 8 plus the ascent minus the descent, plus a whole number
		// of rows. This rounds it to the next row baseline.
		if (getCursorY() - 8 
        		- (int) getModel().getTextLayout().getAscent()
                + (int) getModel().getTextLayout().getDescent()
                < 0)
    	{
			setCursorY(8 + (int) getModel().getTextLayout().getAscent()
            		- (int) getModel().getTextLayout().getDescent());
    	}					
		else
		{
			setCursorY(
					((getCursorY()
							- 8 
							- (int) getModel().getTextLayout().getAscent()   				                        
							+ (int) getModel().getTextLayout().getDescent())
							/ (int) getModel().getCharHeight()
							+ 1)
							* (int) getModel().getCharHeight()
							+ 8
							+ (int) getModel().getTextLayout().getAscent()
							- (int) getModel().getTextLayout().getDescent());                                                
		}

		//Out of bound
		checkCursorYBounds();
	}
	
	public void checkCursorYBounds()
	{
		//Out of bound
		if (getCursorY() < 8
				+ (int) getModel().getTextLayout().getAscent()
				- (int) getModel().getTextLayout().getDescent())          
			setCursorY(8 + (int) getModel().getTextLayout().getAscent()
					- (int) getModel().getTextLayout().getDescent());

		// Keeps the cursor on or above the last row of the combined list.
		if (getCursorY() > 8 + (int) getModel().getTextLayout().getAscent()
				- (int) getModel().getTextLayout().getDescent()	+
				(getModel().getCombinedAlignedSeqInfoList().size()-1) * (int) getModel().getCharHeight())
			setCursorY(8 + (int) getModel().getTextLayout().getAscent()
					- (int) getModel().getTextLayout().getDescent()	+
					(getModel().getCombinedAlignedSeqInfoList().size()-1) * (int) getModel().getCharHeight());
		
		adjustY();
	}
	
	/**
	 * The selection band runs from the descent under the cursor baseline up by one character
	 * height.
	 */
	public void adjustY()
	{
		setY2Position(getCursorY() + (int) getModel().getTextLayout().getDescent());
        setY1Position(getY2Position() - (int) getModel().getCharHeight());                                	
	}
	
	public void checkCursorXBounds()
	{
		if (getCursorBaseIndex() < 0)
		{
			setCursorX(MSAGUIParam.MAX_SEQ_ID_LEN * (int) getModel().getCharWidth());
		}

		// Only the first combined row's length is used as the base count; this assumes every
		// aligned row shares one length.
		int seqSize = ((AlignedSeqInfo)getModel().getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length();
		if (getCursorBaseIndex() > seqSize)
		{				
			setCursorX((MSAGUIParam.MAX_SEQ_ID_LEN + 
					getToIndex() - getFromIndex()) * (int) getModel().getCharWidth());
		}						                            
		
	}
	
	public int checkViewArea(int x)
	{
		if (x < MSAGUIParam.MAX_SEQ_ID_LEN * (int) getModel().getCharWidth())
    	{
    		return MSAGUIParam.MAX_SEQ_ID_LEN * (int) getModel().getCharWidth();
    	}
    	else if (x > (MSAGUIParam.MAX_SEQ_ID_LEN + getToIndex() - getFromIndex()) 
    			* (int) getModel().getCharWidth())
    	{
    		return (MSAGUIParam.MAX_SEQ_ID_LEN + getToIndex() - getFromIndex()) * (int) getModel().getCharWidth();
    	}
		else
			return x;
	}
	
	public int evaluateIndex(int pos)
	{
		return (pos - MSAGUIParam.MAX_SEQ_ID_LEN * (int) getModel().getCharWidth()) 
				/ (int) getModel().getCharWidth() + getFromIndex();						
	}
	
	/**
	 * Rounds the value down to a whole character width so positions stay on cell edges.
	 */
	public int adjustValue(int value)
	{
		if (value % (int)getModel().getCharWidth() !=0)
		{
			return (int)(value - (value % getModel().getCharWidth()));
		}
		return value;
	}

	public JScrollBar getVScrollBar() {
		return itsVScrollBar;
	}
	
		public int getTopAIndex() {
		return itsTopAIndex;
	}
		public int getTopBIndex() {
			return itsTopBIndex;
		}
		public int getSetBStartPos(){
			return itsSetBStartPos;
		}
}
