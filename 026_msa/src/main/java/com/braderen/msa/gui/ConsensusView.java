/*
 * Paints a compact overview of two aligned sequence sets, A then B: each sequence gets a padded
 * name heading followed by one coloured 1-pixel bar per visible base. paint fixes the visible base
 * window from the panel width and the model's zoom. For view type 2, setTopAndBottomIndex turns
 * the vertical pixel offset into 1-based row ranges for each set, and drawBases draws those rows
 * and records each row's vertical extent in itsSeqInfoMap. drawOligo then overlays primer arrows
 * and probe boxes on visible set A rows. Label positions and clipped oligo extents pass between
 * these methods through fields, so their call order within one paint matters.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class ConsensusView extends JPanel {
	private SeqDocument itsModel = null;
	private JScrollBar itsHScrollBar, itsVScrollBar;
	private RulerPanel itsRuler;

	private final int RIGHT_ARROW = 0;
	private final int LEFT_ARROW = 1;

	/**
	 * itsTopIndex is read by setTopAndBottomIndex as a vertical pixel offset into the stacked
	 * rows, not as a row number; itsBottomIndex is only stored and returned.
	 */
	private int itsTopIndex, itsBottomIndex;
	/**
	 * Visible base window: drawBases takes substring(itsFromIndex, itsToIndex), so the end is
	 * exclusive there; paint recomputes itsToIndex on every call.
	 */
	private int itsFromIndex, itsToIndex;
	/**
	 * 1-based first and last visible rows of set A and set B; 0 in both means that set has no row
	 * on screen.
	 */
	private int itsTopAIndex, itsBottomAIndex, itsTopBIndex, itsBottomBIndex;
	/**
	 * Baselines for the "Bind" and "Avoid" labels, and the y at which set B starts under the last
	 * set A row; -1 means the position was not set in this paint.
	 */
	private int itsPositiveSetPos, itsNegativeSetPos, itsSetBStartPos;

	private float itsHeadingCharHeight, itsCharHeight, itsCharWidth;

	/**
	 * Static, so switching the oligo overlay off affects every ConsensusView.
	 */
	public static boolean SHOW_OLIGO = true;

	/**
	 * Clipped start column (relative to itsFromIndex) and clipped width, written by isOligoExist
	 * and read by draw and drawPrimer for the same oligo.
	 */
	private int itsOligoNewPos = 0, itsOligoNewWidth = 0;
	private int itsCounter = 0, itsCurrentSet;
	private boolean itsLineDraw = false;
	private float itsMousePos;
	/**
	 * Sequence name to painted y range; paint replaces it with a fresh map, and rows with the same
	 * name overwrite each other.
	 */
	public Map itsSeqInfoMap;
	private SeqPaintInfo itsSeqInfo;
	/**
	 * Pixel width of one heading character; MAX_SEQ_ID_LEN * GAP is the heading column reserved
	 * before the bases.
	 */
	public static final int GAP = 7;

	public void setTopIndex(int topIndex) {
		this.itsTopIndex = topIndex;
	}

	public void setBottomIndex(int bottomIndex) {
		this.itsBottomIndex = bottomIndex;
	}

	public int getTopIndex() {
		return itsTopIndex;
	}

	public int getBottomIndex() {
		return itsBottomIndex;
	}

	public ConsensusView() {
	}

	public ConsensusView(SeqDocument model, JScrollBar hBar, JScrollBar vBar,
			RulerPanel ruler) {
		itsModel = model;
		itsHScrollBar = hBar;
		itsVScrollBar = vBar;
		itsRuler = ruler;

		itsTopIndex = 0;
		itsBottomIndex = 13;
		// The metrics are copied from the model once, so later changes to them in the model are
		// not seen here.
		itsHeadingCharHeight = itsModel.getHeadingCharHeight();
		itsCharHeight = itsModel.getCharHeight();
		itsCharWidth = itsModel.getCharWidth();
		itsPositiveSetPos = 0;
		itsNegativeSetPos = 0;
		itsSetBStartPos = 0;

		init();
		setBackground(Color.white);
	}

	private void init() {
		itsFromIndex = 0;
		itsSeqInfoMap = new HashMap();
	}

	public JScrollBar getHorizontalScrollBar() {
		return itsHScrollBar;
	}

	public int getFromIndex() {
		return itsFromIndex;
	}

	public int getToIndex() {
		return itsToIndex;
	}

	public void setFromIndex(int fromIndex) {
		this.itsFromIndex = fromIndex;
	}

	public void setToIndex(int toIndex) {
		this.itsToIndex = toIndex;
	}

	public void setLineDraw(boolean set) {
		itsLineDraw = set;
	}

	public void setMousePosition(float mousePos) {
		itsMousePos = mousePos;
	}

	/**
	 * sets the values for top and bottom index of itsSetAAlignedSeqList and itsSetBAlignedSeqList
	 */
	public void setTopAndBottomIndex() {
		// 41 px of the panel height are held back above the rows, and every row is 15 px tall.
		int headingAndHRNAndGap = 41;
		int baseHeight = 15;
		int viewHeight = ((int) (this.getSize().getHeight())) - headingAndHRNAndGap;
		// The offset still lies inside set A's rows. Example: height 341 gives viewHeight 300.
		// With 10 set A rows and offset 0, the top row 0 is raised to 1 and all 150 px fit, so
		// bottomA is 10. The remaining 300-150-17-7 = 126 px allow set B rows 1 to 8.
		if (itsTopIndex < itsModel.getSetAAlignedSeqList().size()*baseHeight) {
			// Rounds up: offset 20 gives 20/15 = 1, then 15 < 20 raises it to row 2.
			itsTopAIndex = itsTopIndex/baseHeight;
			if (itsTopAIndex*baseHeight < itsTopIndex)
				itsTopAIndex++;
			if (itsTopAIndex < 1)
				itsTopAIndex = 1;

			if (((itsModel.getSetAAlignedSeqList().size()-itsTopAIndex+1)*baseHeight) < viewHeight) {
				itsBottomAIndex = itsModel.getSetAAlignedSeqList().size();
				// Space left under set A, less 17 px for the set B label and GAP, decides how many
				// set B rows follow.
				int space = (viewHeight-(itsModel.getSetAAlignedSeqList().size()-itsTopAIndex+1)*baseHeight - 17) - GAP;
				itsTopBIndex = 1;
				itsBottomBIndex = space/baseHeight;
			}
			else {
				// Set A fills the view, so set B gets no rows.
				itsBottomAIndex = itsTopAIndex + (viewHeight/baseHeight)-1;
				itsTopBIndex = 0;
				itsBottomBIndex = 0;
			}
		}
		else {
			itsTopAIndex = 0;
			itsBottomAIndex = 0;
			// Scrolled past set A: the offset beyond set A's rows, minus label and gap, picks the
			// first set B row by rounding up.
			int space = (itsTopIndex - itsModel.getSetAAlignedSeqList().size()*baseHeight) - 17 - GAP;
			int i = space/baseHeight;
			// Integer division truncates toward zero. A space of -10 gives i = 0 and a row of 0,
			// and -20 gives i = -1; the checks here turn both into row 1.
			if ((i*baseHeight) < space)
				itsTopBIndex = i+1;
			else if (i < 0)
				itsTopBIndex = 1;
			else
				itsTopBIndex = i;

			if (itsTopBIndex == 0)
				itsTopBIndex = 1;

			if (((itsModel.getSetBAlignedSeqList().size()-itsTopBIndex+1)*baseHeight) < viewHeight) {
				itsBottomBIndex = itsModel.getSetBAlignedSeqList().size();
			}
			else {
				itsBottomBIndex = itsTopBIndex + (viewHeight/baseHeight)-1;
			}
		}
		// The "Bind" baseline sits 17+GAP px below the panel top and moves up 15 px per row; for
		// top row 1 it is getY()+9.
		if (itsTopAIndex != 0)
			itsPositiveSetPos = this.getY() + 17+GAP - itsTopAIndex*baseHeight; 
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		itsSeqInfoMap = new HashMap();
		double zoom = (double)itsModel.getZoomFactor()/100d;
		// Visible columns are the panel width divided by zoom, less the heading column. Example:
		// width 800 at zoom factor 200 gives 400 columns before the heading width is subtracted.
		itsToIndex = itsFromIndex
			+ (int) ((this.getSize().getWidth() / (1 * zoom)))
			- (MSAGUIParam.MAX_SEQ_ID_LEN * GAP);

		// Clamps against the first set A sequence and slides the start back so the window keeps
		// its width. A panel wider than the sequence can drive itsFromIndex negative, which the
		// check below resets to 0.
		if (itsToIndex > ((AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(0)).getSeqBases()
				.length()) {
			itsToIndex = ((AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(0)).getSeqBases()
					.length();
			itsFromIndex = itsToIndex
					- (int) ((this.getSize().getWidth() / (1 * zoom)))
					+ (MSAGUIParam.MAX_SEQ_ID_LEN * GAP);
		}
		if (itsFromIndex < 0)
			itsFromIndex = 0;
		Graphics2D g2 = (Graphics2D) g;
		itsCounter = 0;
		// View type 1 only sets the height and draws the dashed line. View type 2 paints the
		// sequences, skipped when set A is empty. Other values draw only the background.
		switch (itsModel.getViewType()) {
		case 1:
			// 15 px per row of both sets, plus 17.
			this.setPreferredSize(new Dimension((int) this.getPreferredSize().width,
					(((itsModel.getSetAAlignedSeqList().size()+itsModel.getSetBAlignedSeqList().size()) * 15 ) +  17)));
			this.revalidate();
			paintAlignment(g2);
			break;
		case 2:
			this.setPreferredSize(new Dimension((int) this.getPreferredSize().width, 352));
			this.revalidate();
			if (itsModel.getSetAAlignedSeqList().size() != 0) {
				paintPathogenDetection(g2);
			}
			break;

		}
		this.revalidate();
	}

	private void paintPathogenDetection(Graphics g) {
		// Both labels start unset; setTopAndBottomIndex restores the positive position only when
		// set A rows are visible.
		itsPositiveSetPos = -1;
		itsNegativeSetPos = -1;
		setTopAndBottomIndex();

		// The scroll range is the sequence length plus the heading column, and the thumb covers
		// the visible window.
		itsHScrollBar.setVisibleAmount(itsToIndex - itsFromIndex
				+ MSAGUIParam.MAX_SEQ_ID_LEN * GAP);
		itsVScrollBar.setVisibleAmount((int) this.getSize().getHeight());

		int length;
		int y;
		length = ((AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(0)).getSeqBases().length();
		itsHScrollBar.setMaximum(length + MSAGUIParam.MAX_SEQ_ID_LEN * GAP);
		itsRuler.createRuler(itsFromIndex,itsToIndex);
		itsRuler.repaint();

		double zoom = (double)itsModel.getZoomFactor()/100d;

		//Page1      	
		g.setColor(MSAGUIParam.TEXT_COLOR);      
		g.setFont(new Font("monospaced", Font.BOLD, 12));
		((Graphics2D)g).scale(zoom,1);
		if (itsModel.getAnalysisType() != 0)
			if (itsPositiveSetPos > 0)      		
				g.drawChars("Bind".toCharArray(), 0, "Bind" .length(), this.getX(), itsPositiveSetPos);
		y  =  getY() + 17 + (int)itsHeadingCharHeight;      	
		g.setFont(new Font("monospaced", Font.PLAIN, 12));
		drawBases(g, itsModel.getSetAAlignedSeqList(), y, 1);       	
		//Page 1 ends	
		//	Page 2      	
		g.setColor(MSAGUIParam.TEXT_COLOR);
		g.setFont(new Font("monospaced", Font.BOLD, 12));

		// "Avoid" uses itsNegativeSetPos as left by the set A rows drawn above, so it must come
		// after that drawBases call.
		if (itsModel.getAnalysisType() != 0)      		
			if (itsModel.getSetBAlignedSeqList().size() > 0)
				g.drawChars("Avoid".toCharArray(), 0, "Avoid".length(),
						this.getX(), itsNegativeSetPos);
		g.setFont(new Font("monospaced", Font.PLAIN, 12));
		itsCounter = 0;
		// If set A's last row is on screen, set B continues under it at itsSetBStartPos. Otherwise
		// either set A has scrolled away and set B starts at the top baseline, or set A fills the
		// view and set B has no rows.
		if (itsBottomAIndex >= itsModel.getSetAAlignedSeqList().size())
			drawBases(g, itsModel.getSetBAlignedSeqList(), itsSetBStartPos , 2);
		else
			drawBases(g, itsModel.getSetBAlignedSeqList(), y, 2);
		//        	 Page 2 ends   	
		Graphics2D g2 = (Graphics2D)g;

		// Oligos are drawn after the bases so their outlines lie on top.
		if (SHOW_OLIGO)
			drawOligo(g2);
		drawDashedLine(g2);
	}
	private void paintAlignment(Graphics2D g2) {
		int y = getY() + 17 + GAP;

		drawDashedLine(g2);
	}
	private void drawDashedLine(Graphics2D g2) {
		g2.setFont(itsModel.getTextFont());
		// One-shot: the flag is cleared after drawing, so the line appears only in the paint that
		// follows setLineDraw(true).
		if (itsLineDraw) {
			float[] dash = {5f};
			Stroke drawingStroke = new BasicStroke(1f,BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER,
					10.0f, dash, 1f);
			g2.setStroke(drawingStroke);
			g2.setColor(MSAGUIParam.TEXT_COLOR);  
			float ypos1 = 0.0f;
			float ypos2 = 0.0f;
			// Vertical span per view type, reaching past all rows of both sets; other view types
			// leave both ends at 0.
			switch(itsModel.getViewType()) {
			case 1:
				ypos1 = 8.5f;
				ypos2 = 17+(itsModel.getSetAAlignedSeqList().size() + itsModel.getSetBAlignedSeqList().size()) * 15; 
				break;
			case 2:
				ypos1 = 25.5f;
				ypos2 = 68 + (itsModel.getSetAAlignedSeqList().size() + itsModel.getSetBAlignedSeqList().size()) * 15;
				break;
			}

			g2.draw(new Line2D.Float(itsMousePos/(float)(itsModel.getZoomFactor()/100d), ypos1, itsMousePos/(float)(itsModel.getZoomFactor()/100d), 
					ypos2));
			itsLineDraw = false;
		}  	
	}

	private void drawBases(Graphics g, List seqInfoList, int y, int set) {

		int tmpTop, tmpBottom;
		tmpTop = 0;
		// Sets other than 1 and 2 default to the whole list.
		tmpBottom = seqInfoList.size()-1;

		if (set == 1) {
			tmpTop = itsTopAIndex-1;
			tmpBottom = itsBottomAIndex-1;
		}
		else if (set == 2) {
			tmpTop = itsTopBIndex-1;
			tmpBottom = itsBottomBIndex-1;
		}

		// A set whose row indices are 0 draws nothing and records nothing in itsSeqInfoMap.
		if (((itsTopAIndex > 0 && itsBottomAIndex > 0) && set == 1) ||
				((itsTopBIndex > 0 && itsBottomBIndex > 0) && set == 2)) {      
			
			int yStartPos = 0;
			/* to determine the yStart and yEnd positions of each sequence,
             * stored in itsSeqInfoMap keyed by sequence name */
			int counter = 0;
			for(int i = tmpTop; i < seqInfoList.size() && i <= tmpBottom; i++) {
				itsSeqInfo = new SeqPaintInfo();

				AlignedSeqInfo seqInfo = (AlignedSeqInfo)seqInfoList.get(i);
				String tmpRef = seqInfo.getSeqBases();
				// Every listed sequence must be at least itsToIndex bases long, since the window
				// was clamped against the first set A sequence only.
				String tmpSeq = seqInfo.getSeqBases().substring(itsFromIndex, itsToIndex);
				String heading = seqInfo.getSeqName();
				itsSeqInfo.itsSeqName = new String(heading);

				// Longer names are cut to MAX_SEQ_ID_LEN - 4 chars plus "..  ", exactly
				// MAX_SEQ_ID_LEN long; shorter names are padded with spaces below.
				if(heading.length() > MSAGUIParam.MAX_SEQ_ID_LEN - 4)
					heading = heading.substring(0, MSAGUIParam.MAX_SEQ_ID_LEN - 4) + "..  ";

				//padding the spaces so that all heading are of same size
				for(int k = heading.length() + 1; k <= MSAGUIParam.MAX_SEQ_ID_LEN; k++)
					heading = heading + " ";


				double zoom = (double)itsModel.getZoomFactor()/100d;
				Graphics2D g2 = ((Graphics2D)g);
				for(int k = 0; k < heading.length(); k++) {
					g.setColor(MSAGUIParam.TEXT_COLOR);
					// Each character goes in its own GAP-wide cell, so headings line up whatever
					// the font.
					g.drawChars( new String(heading.charAt(k) + "").toCharArray(), 0, 1, getX() + k*(GAP), y + 15*counter);
				}

				for(int k = 0; k < tmpSeq.length(); k++) {
					// The absolute column k + itsFromIndex is used, since the consensus arrays
					// cover the whole alignment.
					g.setColor(findColor(tmpRef, k + itsFromIndex));
					for (int l = 1 ; l <= 1 ; l++) {
						yStartPos = y+15*counter-7;
						// One 1x3 px bar per base, starting one pixel right of the heading column
						// and 7 px above the row's baseline.
						g.fillRect(MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + k*1 + l, yStartPos,1,3);
					}
				}
				// The recorded extent runs 12 px down from 5 px above the bar.
				itsSeqInfo.itsYStart = yStartPos-5;
				if (set == 1)
					itsSetBStartPos = yStartPos + 34 + (int)itsHeadingCharHeight + 3;

				// The "Avoid" baseline follows the last set A row only when set A's end is on
				// screen. A set B row drawn with row 1 on top is flagged as negative-set.
				if (itsBottomAIndex == itsModel.getSetAAlignedSeqList().size() && set == 1)
					itsNegativeSetPos = yStartPos + 17 + (int)itsHeadingCharHeight;
				else if (set == 2 && itsTopBIndex == 1) {
					itsNegativeSetPos = (y-17-(int)itsHeadingCharHeight);
					itsSeqInfo.itsIsNegativeSet = true;
				}
				else 
					itsNegativeSetPos = -1;
				itsSeqInfo.itsYEnd = itsSeqInfo.itsYStart + 12;

				itsSeqInfoMap.put(itsSeqInfo.itsSeqName,itsSeqInfo);

				counter++;
			}
		}      
	}
	private Color findColor(String tmpRef, int indx) {
		// Consensus code per column: 0 is conserved; 1 is moderate, split by whether this
		// sequence's base equals the consensus base; anything else is unique.
		if(itsModel.getConsensusColorArray()[indx] == 0)      	
			return itsModel.getColorCode().getConservedColor();
		else if(itsModel.getConsensusColorArray()[indx] == 1) {
			if(itsModel.getConsensusBaseArray()[indx] == tmpRef.charAt(indx))
				return itsModel.getColorCode().getModerateMatchColor();
			else
				return itsModel.getColorCode().getModerateMisMatchColor();
		}
		else
			return itsModel.getColorCode().getUniqueColor();      
	}

	private void drawOligo(Graphics2D g2) {

		Set<String> keySet = itsModel.getOligoInfoMap().keySet();
		Iterator<String> iterator = keySet.iterator();
		List tmp;
		String seqID;
		int position = 0, length = 0;
		int oligoType;
		// Each key is a sequence ID whose oligo list is drawn on that sequence's row index.
		while(iterator.hasNext()) {
			seqID = (String)iterator.next();
			tmp = (ArrayList) itsModel.getOligoInfoMap().get(seqID);
			int index = itsModel.getSeqIDIndex(seqID);
			for (int j = 0; j < tmp.size(); j++) {
				GUIOligo o = ((GUIOligo)tmp.get(j));
				position = o.getPosition();
				length = o.getLength();
				// Position 0 together with length 0 marks an empty entry, which is skipped.
				if (!(position == 0 && length == 0))
				{
					// isOligoExist must run right before drawing, because it sets the clipped
					// position and width that the draw calls read.
					if (isOligoExist(position, length)) {
						g2.setColor(checkColor(o.getOligoType(),o.checkForwardOligo(),o.getOligoStatus()));
						oligoType = o.getOligoType();
						// Type 0 oligos become arrows, pointing right when getPrimerType is true;
						// other types become labelled boxes.
						if (oligoType == 0) {
							if (o.getPrimerType())
								drawPrimer((Graphics2D)g2, index,RIGHT_ARROW);
							else
								drawPrimer((Graphics2D)g2, index,LEFT_ARROW);
						}
						else {
							draw((Graphics2D)g2, index, o.getProbeID(),o);
						}
					}
				}
			}
		}
	}

	private boolean isOligoExist(int pos, int width) {
		itsOligoNewPos = -1;
		itsOligoNewWidth = -1;
		// Hidden when it ends before the window or starts after itsToIndex; here itsToIndex counts
		// as inclusive.
		if ( (pos < itsFromIndex && pos + width - 1 < itsFromIndex) ||
				pos > itsToIndex)
			return false;
		// Example with window 100 to 199: pos 90 and width 30 give new pos 0 and width 20. Pos 150
		// and width 80 give new pos 50 and width 50, cut at column 199.
		if (pos < itsFromIndex) {   
			itsOligoNewPos = 0;
			if (pos + width - 1 <= itsToIndex)
				itsOligoNewWidth = width - (itsFromIndex - pos); 
			else
				itsOligoNewWidth = itsToIndex - itsFromIndex + 1;
		}
		else if (pos >= itsFromIndex) {
			itsOligoNewPos = pos - itsFromIndex;
			if (pos + width - 1 <= itsToIndex)
				itsOligoNewWidth = width; 
			else
				itsOligoNewWidth = itsToIndex - pos + 1;
		}
		return true;
	}

	/**
	 * Type 1 takes the probe colours and type 0 the primer colours, chosen by strand; anything
	 * else is black.
	 */
	private Color checkColor(int oligoType, boolean fwDir) {
		Color tmpc;
		if (oligoType == 1) {
			if (fwDir)
				tmpc =  itsModel.getColorCode().getSenseProbeColor();
			else
				tmpc = itsModel.getColorCode().getAntiSenseProbeColor();
		}
		else if (oligoType == 0) {
			if (fwDir)
				tmpc =  itsModel.getColorCode().getSensePrimerColor();
			else
				tmpc =  itsModel.getColorCode().getAntiSensePrimerColor();
		}
		else
			tmpc = Color.black;
		return tmpc;
	}

	private Color checkColor(int oligoType, boolean fwDir, int status) {
		Color tmpc;
		// Status 1 overrides type and strand with gray.
		if (status == 1)
			return Color.gray;
		if (oligoType == 1) {
			if (fwDir)
				tmpc =  itsModel.getColorCode().getSenseProbeColor();
			else
				tmpc = itsModel.getColorCode().getAntiSenseProbeColor();
		}
		else if (oligoType == 0) {
			if (fwDir)
				tmpc =  itsModel.getColorCode().getSensePrimerColor();
			else
				tmpc =  itsModel.getColorCode().getAntiSensePrimerColor();
		}
		else
			tmpc = Color.black;
		return tmpc;
	}

	private void draw(Graphics2D g2, int index, String probeID, GUIOligo oligo) {
			// Only visible set A rows get overlays; the 0-based index becomes a row offset from
			// the top visible row.
			if (index >= itsTopAIndex-1 && index <= itsBottomAIndex-1) {
			int index1 = index-(itsTopAIndex-1);
			char c[] = probeID.toCharArray();
			if (c.length > 0) {
				Color tcolor = g2.getColor();
				// The white fill hides the bars under the box; the previous colour is restored for
				// the outline.
				g2.setColor(Color.white);
				g2.fillRect(MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + itsOligoNewPos*1 - 2, getY()+ index1*15+17 + (int)itsHeadingCharHeight-2 - GAP - 2,itsOligoNewWidth*1,9);
				g2.setColor(tcolor);
				Font myFont = new Font("Probe", Font.PLAIN, 10);
				Font tmpF = g2.getFont();
				g2.setFont(myFont);
				// The label appears only when fewer than 7 columns are clipped, centred on the
				// full length at about 6.5 px per character.
				if (itsOligoNewWidth > (oligo.getLength() - 7))
					g2.drawChars(c, 0, c.length, 
							MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + itsOligoNewPos*1 - 2 +
							((oligo.getLength()/2)  -  (int)(c.length*6.5F/2)) ,
							(int)(getY()+ index1*15+17 + (int)itsHeadingCharHeight-2 - GAP + GAP));
				g2.setFont(tmpF);
			}
			g2.drawRect(MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + itsOligoNewPos*1 - 2, getY()+ index1*15+17 + (int)itsHeadingCharHeight-2 - GAP - 2,itsOligoNewWidth*1,9);
		}
	}

	private void drawPrimer(Graphics2D g2, int index, int dir) {
		if (index >= itsTopAIndex-1 && index <= itsBottomAIndex-1) {
			index = index-(itsTopAIndex-1);
			// Seven points trace a body plus an arrowhead.
			int x[] = new int[7];
			int y[] = new int[7];

			if (dir == RIGHT_ARROW) {
				// Right arrow: a 9 px tall body ends 4 px short of the clipped end. The head
				// reaches 2 px above and below the body, with its tip 5 px further right at
				// mid-height.
				x[0] = MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + itsOligoNewPos*1 - 2;	//0
				y[0] = getY() + index*15 + 17 + (int)itsHeadingCharHeight-2 - GAP - 2;
				x[1] = x[0] + itsOligoNewWidth*1 - 4;	//1
				y[1] = y[0];
				x[2] = x[1];            		//2
				y[2] = y[1] - 2;
				x[3] = x[1]+5;  				// 3
				y[3] = y[1]+4;
				x[4] = x[1];        	//4
				y[4] = y[1]+9+3 - 1;
				x[5] = x[4];            		//5
				y[5] = y[1]+9;
				x[6] = x[0];            		//6
				y[6] = y[5];
			} else {
				// Left arrow: point 0 is the tip, 4 px below the right arrow's top edge, so both
				// bodies share one band. The head reaches 2 px above and below, and the body runs
				// from 4 px right of the tip to the clipped end.
				x[0] = MSAGUIParam.MAX_SEQ_ID_LEN*(GAP) + itsOligoNewPos*1 - 2;	//0
				y[0] = getY() + index*15 + 17 + (int)itsHeadingCharHeight-2 - GAP + 4 - 2;
				x[1] = x[0]+4;												//1
				y[1] = y[0]-4-2;
				x[2] = x[1];            			//2
				y[2] = y[1]+2;
				x[3] = x[0]+itsOligoNewWidth*1;				// 3
				y[3] = y[2];
				x[4] = x[3];        			//4
				y[4] = y[3]+9;
				x[5] = x[2];          			//5
				y[5] = y[4];
				x[6] = x[5];            			//6
				y[6] = y[4] + 3 - 1;
			}
			g2.drawPolygon(x,y,7);
		}
	}

	public SeqDocument getModel() {
		return itsModel;
	}

	public JScrollBar getVScrollBar() {
		return itsVScrollBar;
	}
}
