/*
 * Draws one sequence as monospaced text with probe spans in coloured bold and variant spans
 * shaded, and offers a popup menu that copies probe bases or the sequence to the clipboard. It has
 * two layouts. In the first, each run of consecutive variants sharing a group id becomes one row:
 * showSeq applies that group's variants to a copy of the sequence, shades them with drawMutation,
 * then draws the row with the group's probes through drawProbes. In the second, showSingleSeq and
 * drawProbesForSingleSeq wrap the plain sequence over several lines with the probes of
 * itsPamArrayProbePairList. paint runs initialize once to size the scroll bars, then picks a
 * layout from the search type, the variant list and the selected tab. The drawing methods share
 * the itsXCoordinate/itsYCoordinate cursor and the itsStartPos/itsEndPos window, so each call
 * continues from where the previous one stopped.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Adjustable;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

class PamArrayProbeViewPanel extends JPanel{
	/**
	 * Holds PamArrayProbePair items, read through casts. They are drawn in single-sequence mode
	 * and copied by the popup outside mutation-specific search.
	 */
	List itsPamArrayProbePairList;
	/**
	 * Holds MlpaVariant items. Only neighbouring items with equal group ids are merged into one
	 * row. A later item with a repeated group id starts a new row.
	 */
	List itsMutationList;
	private String itsSeqAccNo;
	private int itsSeqNo;
	/**
	 * The scroll bar values are pixel offsets. paint and showSingleSeq divide the vertical value
	 * by a row height to find the first row or line. showSeq divides the horizontal value by the
	 * character width to find the first visible column.
	 */
	JScrollBar itsHBar;
	JScrollBar itsVBar;
	/**
	 * Set by initialize. The width already has LEFT_SPACE_FOR_SINGLE_SEQ taken off, and the layout
	 * code subtracts its margins from this reduced value again.
	 */
	private double itsPanelWidth;
	private double itsPanelHeight;
	/**
	 * Sequence indices of the window being drawn, [start, end). Each drawing method overwrites
	 * them, and the row and line index labels are printed from them.
	 */
	private int itsStartPos;
	private int itsEndPos;
	/**
	 * Largest sequence length seen so far. showSeq raises it when inserted bases make a row
	 * longer, and initialize uses it to size the horizontal bar.
	 */
	private int itsMaxSeqLength;
	private int itsNoOfSeq;
	
	/**
	 * Pixel layout constants. Mutation rows start text at x=140, with the title at
	 * TITLE_LENGTH-130, that is x=10. Single-sequence lines start at x=50 with the line number at
	 * x=0.
	 */
	final int START_PRINT_COD_X = 140;
	final int START_PRINT_COD_Y = 30;
	final int GAP_BTW_SEQ = 30;
	final int GAP_BTW_SINGLE_SEQ = 5;
	final int TITLE_LENGTH = 140;
	final int LEFT_SPACE_FOR_SINGLE_SEQ = 50;
	final int RIGHT_SPACE_FOR_SINGLE_SEQ = 0;
	final int Y_COR_SPACE_FOR_PRINT_INDEX = 12;
	final int SEQ_ACC_N0_X_COR = 20;
	final int SEQ_ACC_NO_Y_COR = 20;
	final int Y_COOR_DIFF_RECT = 12;
	/**
	 * Base y of the mutation rows. Row n is drawn at itsNextSeqPos + (n+1)*GAP_BTW_SEQ, so the
	 * first row sits at y=55 and the second at y=85. It is also part of the vertical unit
	 * increment.
	 */
	int itsNextSeqPos = 25;
	
	/**
	 * Set by showSeq for every row from the first variant's type string, and it selects which
	 * branch edits and shades the row.
	 */
	int itsMutationType ;
	final int INS_BASES = 1;
	final int DEL_BASES = 2;
	final int SUB_BASES = 3;
	final int DUP_BASES = 4;
	
	final  Color SEQ_COLOR = Color.black;
	final  Color MUTATION_COLOR = Color.lightGray;
	final  Color SEQ_TITLE_COLOR = Color.black;
	final  Color SEQ_INDEX_COLOR = Color.blue;
	

	/**
	 * SRC_OVER at 0.75 alpha, installed in paint, so the shaded boxes and text drawn later blend
	 * with what lies beneath.
	 */
	AlphaComposite itsAlphaComposite;


	Color itsCurrentProbeColor ;
	
	
	/**
	 * Picked by k%2 for type 0 probes. Probes of other types use ANTI_SENSE_PROBE_COLORS indexed
	 * by the partner probe's position in the pair.
	 */
	Color[] SENSE_PROBE_COLORS ={new Color(128,0,128) , Color.blue };
	Color[] ANTI_SENSE_PROBE_COLORS ={Color.red , Color.magenta};
	
	static int PROBE_COLOUR_INDEX = 0;
	int SEQ_FONT_SIZE = 12;
	int TITLE_FONT_SIZE = 12;
	int SEQ_NAME_HEADER_FONT = 14;
	
	/**
	 * paint and initialize handle MUTATION_SPEICIFIC_SEARCH on its own. Every other value goes
	 * through the default branch, where the tab and the variant list decide the layout.
	 */
	final int SIMPLE_SEARCH = 1;
	final int MUTATION_SPEICIFIC_SEARCH = 2;
	final int SEARCH_NOT_PERFORMED = 3;
	
	
	
	
	/**
	 * All fonts are monospaced, so every character has the same advance. The column arithmetic,
	 * which multiplies a character count by getCharWidth, depends on that.
	 */
	Font itsSeqFont = new Font("monospaced", Font.PLAIN, SEQ_FONT_SIZE);
	Font itsTitleFont = new Font("monospaced", Font.BOLD, TITLE_FONT_SIZE);
	Font itsSeqHeaderFont = new Font("monospaced", Font.BOLD, SEQ_NAME_HEADER_FONT);
	Font itsProbeFont = new Font("monospaced", Font.BOLD, SEQ_FONT_SIZE);
	/**
	 * Shared text cursor. drawMutation and the probe drawers move it right as they draw, and
	 * callers reset it at the start of each row or line.
	 */
	int itsXCoordinate = START_PRINT_COD_X;
	int itsYCoordinate = START_PRINT_COD_Y;
	String itsSeq;
	Map itsMutationsWiseProbeListMap ;
	int itsSearchType;
	/**
	 * Stays false until initialize has sized the scroll bars. setBarValue clears it so the next
	 * paint measures again.
	 */
	private boolean isSet = false;
	/**
	 * Last popup click position. The y value is turned into a variant index for enabling and
	 * running the copy action.
	 */
	private int itsXCoordinateForCopyProbes;
	int itsYCoordinateForCopyProbes;
	/**
	 * Divisor, together with GAP_BTW_SEQ, when a click y is mapped to a row in the popup code.
	 */
	int itsCharHeight;
	private TopFrame itsTopFrame;
	private JPopupMenu itsPopupMenu;
	/**
	 * One Action shared by the three probe menu items. The item's action command decides which
	 * probe it copies.
	 */
	private Action itsCopyProbeAction;
	  

	  	
	
	/**
	 * Stores the frame and the lists and sets up the scroll bars and mouse handling. The sequence
	 * starts as an empty string, so paint and showPopup can run before setSeqInfo.
	 */
	public PamArrayProbeViewPanel(TopFrame aTopFrame , String aSeqAccNo, List aPamArrayProbePairList , List aMutationList){
		
		itsPamArrayProbePairList=aPamArrayProbePairList;
		super.setSize(300, 300);
		
		itsTopFrame= aTopFrame;
		itsMutationList = aMutationList;
		
		itsHBar = new JScrollBar(Adjustable.HORIZONTAL);
		itsVBar = new JScrollBar(Adjustable.VERTICAL);
		// 0.75 alpha means a shaded box drawn over text leaves about a quarter of that text
		// showing.
		itsAlphaComposite =  AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.75f);
		ProbeViewScrollListener psl= new ProbeViewScrollListener(this);
        itsHBar.addAdjustmentListener(psl);
        itsVBar.addAdjustmentListener(psl);
        
		super.setBorder(BorderFactory.createEtchedBorder());
		super.setPreferredSize(new Dimension(300,300));
		super.setBackground(Color.white);
		super.setLayout(new GridLayout(1,0));
		itsSeq="";
		
		// Mouse events go to ProbeViewPopupListener, which is given this panel.
		this.addMouseListener(new ProbeViewPopupListener(this));
	}
	
	public void setMutationList(List aMutationList){
		itsMutationList = aMutationList;
	}
	
	/**
	 * Resets both bars to the origin and clears isSet, so the next paint re-runs initialize for
	 * the current data and panel size.
	 */
	public void setBarValue(){
		itsHBar.setValue(0);
		itsVBar.setValue(0);
		isSet = false;
	}
	
	public void setPamArrayProbePairList(List aPamArrayProbePairList){
		itsPamArrayProbePairList = aPamArrayProbePairList;
	}
	
	/**
	 * Sets the accession number passed to showSeq, the sequence number and the sequence that every
	 * layout draws.
	 */
	public void setSeqInfo(String aSeqAccNo , int aSeqNo , String aSeq){
		itsSeqAccNo=aSeqAccNo;
		itsSeqNo=aSeqNo;
		itsSeq=aSeq;	
	}
	

	public void setSearchType(int aSearchType){
		itsSearchType=aSearchType;
	}
	
	public void setMutationsWiseProbeListMap(Map aMutationsWiseProbeListMap){
		itsMutationsWiseProbeListMap = aMutationsWiseProbeListMap;
	}
	
	/**
	 * Runs initialize before super.paint, so the bar ranges exist before any offset is read. The
	 * alpha composite then applies to every string and box drawn afterwards.
	 */
	@Override
	public void paint(Graphics g){
		Graphics2D g2d = (Graphics2D) g;
		if(!isSet)
		initialize(g2d);
		
		super.paint(g2d);
		
	    g.setFont(itsSeqFont);
	    g2d.setComposite(itsAlphaComposite);
	    
	    int top=0;
	    int bottom=0;
	    int seqNumber = 0;
	   
	    
	    
	    // Both variant-row branches below run the same loop. The default branch also draws rows
	    // when variants exist and the group-analysis tab is not selected, or when that tab is
	    // selected and no search was performed.
	    switch(itsSearchType){
			case MUTATION_SPEICIFIC_SEARCH : 
				// First drawn variant index = vertical value / (char height + 30). With a 15 px
				// height and a value of 90 this is 90/45 = 2, so drawing starts at list item 2.
				int aMutationIndex = itsVBar.getValue()/(getCharHeight(g)+GAP_BTW_SEQ);
				int aMutationIterator = 0;
				List aMutationListToCompare = new ArrayList();
				// i jumps over a whole group each pass, while aMutationIterator counts drawn rows
				// to place them vertically.
				for(int i=aMutationIndex ; i < itsMutationList.size() ; aMutationIterator++){
					
					g.setColor(SEQ_COLOR);
					
					
					MlpaVariant aMlpaVariant = (MlpaVariant)itsMutationList.get(i);
					aMutationListToCompare.add(aMlpaVariant);
					// collect the following variants of the same group
					int aStart= i+1;
					// With group ids [7,7,9] and i=0, items 0 and 1 are gathered and i becomes 2.
					// The next pass takes item 2 alone, and since 3 is not below the size, i++
					// ends the loop.
					if(aStart < itsMutationList.size()){
						try{
							for(int j=aStart ; j < itsMutationList.size() ;){
								if(((MlpaVariant)itsMutationList.get(j)).getGroupId() == aMlpaVariant.getGroupId()){
									aMutationListToCompare.add(itsMutationList.get(j));
									j++;
									aStart = j;
								}
								else break;
							}
						}catch(Exception e){ e.printStackTrace();}
						i = aStart;
					}else i++;
					
					
					// The map is keyed by Integer group id and must hold a list for every group
					// drawn. A group with an empty list is drawn as a row with no probes.
					List aProbeListPerMutation =  (ArrayList)itsMutationsWiseProbeListMap.get(new Integer(aMlpaVariant.getGroupId()));
					if(aProbeListPerMutation.size() > 0)
					showSeq(g , itsNextSeqPos + (aMutationIterator+1)*GAP_BTW_SEQ , aProbeListPerMutation, itsSeqAccNo , aMutationListToCompare);
					else showSeq(g , itsNextSeqPos + (aMutationIterator+1)*GAP_BTW_SEQ , new ArrayList(), itsSeqAccNo , aMutationListToCompare);
					
					aMutationListToCompare = new ArrayList();
					}
				break;
			default :
				// Same row-drawing loop as the mutation-specific branch, keyed on the same group
				// ids and probe map.
				if((itsMutationList.size() > 0 &&  
					itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
					|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
							&& itsSearchType == SEARCH_NOT_PERFORMED && itsMutationList.size() > 0)){
					
					 aMutationIndex = itsVBar.getValue()/(getCharHeight(g)+GAP_BTW_SEQ);
					 aMutationIterator = 0;
					 aMutationListToCompare = new ArrayList();
					for(int i=aMutationIndex ; i < itsMutationList.size() ; aMutationIterator++){
						
						g.setColor(SEQ_COLOR);
						
						
						MlpaVariant aMlpaVariant = (MlpaVariant)itsMutationList.get(i);
						aMutationListToCompare.add(aMlpaVariant);
						// collect the following variants of the same group
						int aStart= i+1;
						if(aStart < itsMutationList.size()){
							try{
								for(int j=aStart ; j < itsMutationList.size() ;){
									if(((MlpaVariant)itsMutationList.get(j)).getGroupId() == aMlpaVariant.getGroupId()){
										aMutationListToCompare.add(itsMutationList.get(j));
										j++;
										aStart = j;
									}
									else break;
								}
							}catch(Exception e){ e.printStackTrace();}
							i = aStart;
						}else i++;
						
						
						List aProbeListPerMutation =  (ArrayList)itsMutationsWiseProbeListMap.get(new Integer(aMlpaVariant.getGroupId()));
						if(aProbeListPerMutation.size() > 0)
						showSeq(g , itsNextSeqPos + (aMutationIterator+1)*GAP_BTW_SEQ , aProbeListPerMutation, itsSeqAccNo , aMutationListToCompare);
						else showSeq(g , itsNextSeqPos + (aMutationIterator+1)*GAP_BTW_SEQ , new ArrayList(), itsSeqAccNo , aMutationListToCompare);
						
						aMutationListToCompare = new ArrayList();
						}
				}
				else{
			
					// No variant rows apply here, so the plain sequence is wrapped into lines with
					// the panel's own probe list.
					g.setColor(SEQ_COLOR);
			
					if(itsPamArrayProbePairList.size()>0)
						showSingleSeq(g , itsPamArrayProbePairList);
					else
						showSingleSeq(g , new ArrayList());
				
				}
				break;
		}
		revalidate();
	}
	
	
	
	/**
	 * Resets the cursor and works out the visible window. Line count and width come from the panel
	 * size, and the first line comes from the vertical bar.
	 */
	public void showSingleSeq(Graphics g,List aProbeList){
		itsYCoordinate=START_PRINT_COD_Y;
		itsXCoordinate=START_PRINT_COD_X;
		
	
		// In this layout the vertical value is measured in character heights, matching the
		// page*charHeight maximum set by initialize.
		int aLineNo = itsVBar.getValue()/getCharHeight(g);
		

		// Characters per line. With itsPanelWidth 600 and a 7 px width this is (600-50)/7 = 78.
		int x=(int)(itsPanelWidth-LEFT_SPACE_FOR_SINGLE_SEQ-RIGHT_SPACE_FOR_SINGLE_SEQ)/getCharWidth(g);
		
		int y=LEFT_SPACE_FOR_SINGLE_SEQ+(x*getCharWidth(g));
		
		// Number of lines that fit, each taking char height plus GAP_BTW_SINGLE_SEQ pixels.
		int z=(int)(itsPanelHeight/(getCharHeight(g)+GAP_BTW_SINGLE_SEQ));
		
		int p=aLineNo * x,q=p+x;
		
		p=Math.max(p,0);
		q=Math.min(q,itsSeq.length());

	    itsStartPos = p;
	    itsEndPos = q;
	    
	    // y is reused as the step between lines, capped at the sequence length for short
	    // sequences.
	    y=Math.min(x,itsSeq.length());
	    drawProbesForSingleSeq(g, itsSeq,aProbeList,p,q,z,y);

	}
	
	
	/**
	 * Draws up to aZ lines, starting from the window [p, q) and moving it forward aY characters
	 * per line. Probes are placed from their 1-based start and length. p only moves forward, and
	 * substring(p, start) needs start >= p, so the probes must arrive in left-to-right order.
	 */
	public void drawProbesForSingleSeq(Graphics g,String aSeq,List aList,int p,int q,int aZ,int aY){
		int StartPrintPos=0,EndPrintPos=0;
		// Each pass is one line. The cursor x returns to the left margin while y is moved down at
		// the end of the pass.
		for(int i = 0; i < aZ; i++){
			itsXCoordinate=LEFT_SPACE_FOR_SINGLE_SEQ;
			g.setColor(SEQ_COLOR);
			for(int j = 0 ;j < aList.size(); j++){
				 List aProbeList = ((PamArrayProbePair)aList.get(j)).getProbesList();
				
				 for(int k = 0 ;k < aProbeList.size(); k++){
					// For type 0 the span is [start-1, start-1+length). For other types the
					// partner probe is used (item 1 when k is 0, else item 0): its start is the
					// span end and its length reaches back to the span start.
					if(((PamArrayProbe)aProbeList.get(k)).getType() == 0){
						StartPrintPos= ((PamArrayProbe)aProbeList.get(k)).getstartPos()-1;// change the position to java recognizable indices
						EndPrintPos= StartPrintPos + ((PamArrayProbe)aProbeList.get(k)).getLength();
						
						
						itsCurrentProbeColor=SENSE_PROBE_COLORS[k%2];
					} else{
						// x picks the partner probe, so k=0 reads item 1 and any later k reads
						// item 0.
						int x=0;
						if(k==0)
							x=1;
						EndPrintPos=((PamArrayProbe)aProbeList.get(x)).getstartPos();
						StartPrintPos = EndPrintPos - ((PamArrayProbe)aProbeList.get(x)).getLength();
						itsCurrentProbeColor=ANTI_SENSE_PROBE_COLORS[x%2];
					}	
					// Probe starts inside the window: plain text up to the probe start is drawn
					// first, then the probe in colour, either whole or cut at q.
					if(StartPrintPos >= p && StartPrintPos <= q){
						
						if(EndPrintPos >= p && EndPrintPos <= q ){
							g.drawString(aSeq.substring(p,StartPrintPos),itsXCoordinate,itsYCoordinate);
							
							g.setColor(itsCurrentProbeColor);
							g.setFont(itsProbeFont);
							
							itsXCoordinate= itsXCoordinate + aSeq.substring(p,StartPrintPos).length() * getCharWidth(g);
							int y= StartPrintPos;
							g.drawString(aSeq.substring(StartPrintPos,EndPrintPos),itsXCoordinate,itsYCoordinate);
							itsXCoordinate= itsXCoordinate + aSeq.substring(StartPrintPos,EndPrintPos).length() * getCharWidth(g);

							p=EndPrintPos;
						}
						else{
							g.setColor(SEQ_COLOR);
							g.drawString(aSeq.substring(p,StartPrintPos),itsXCoordinate,itsYCoordinate);
							itsXCoordinate=itsXCoordinate + aSeq.substring(p,StartPrintPos).length() * getCharWidth(g);
							
							int y= StartPrintPos ;
							 
							g.setColor(itsCurrentProbeColor);
							
							g.setFont(itsProbeFont);
							g.drawString(aSeq.substring(StartPrintPos,q),itsXCoordinate,itsYCoordinate);
							itsXCoordinate=itsXCoordinate +  aSeq.substring(StartPrintPos,q).length() * getCharWidth(g);
							p=q;
						}
					}
					else if((p >= StartPrintPos && p <= EndPrintPos) && (q <= EndPrintPos && p < q)){
						// The window lies within the probe, so the whole window from p to q is
						// drawn in probe colour.
						g.setColor(itsCurrentProbeColor);
						
						g.setFont(itsProbeFont);
						g.drawString(aSeq.substring(p,q), itsXCoordinate,itsYCoordinate);
						itsXCoordinate=itsXCoordinate + aSeq.substring(p,q).length() * getCharWidth(g);
						
						p=q;
					}
					else if((EndPrintPos >= p && EndPrintPos <= q)){
						
				
						// Only the probe's tail reaches into the window, so text from p to the
						// probe end is drawn coloured.
						g.setColor(itsCurrentProbeColor);
						
						g.setFont(itsProbeFont);
						g.drawString(aSeq.substring(p,EndPrintPos), itsXCoordinate,itsYCoordinate);
						itsXCoordinate=itsXCoordinate +  aSeq.substring(p,EndPrintPos).length() * getCharWidth(g);
						p=EndPrintPos;
					}
					
				}
				
			}
			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);
			// Finishes a line that is not past the sequence end. It prints the 1-based start index
			// at x=0, draws the uncoloured rest of the line, moves down one line and advances the
			// window by aY. With aY 78 and length 200 the lines are [0,78), [78,156), then
			// [156,200).
			if(p<=q && q< aSeq.length()){
				g.setColor(SEQ_TITLE_COLOR);
				g.drawString(""+(itsStartPos+1),0,itsYCoordinate);
				
				g.setColor(SEQ_COLOR);
				
				// When the last probe end lies in the rest of the line, the cursor and p jump to
				// that end before the plain tail is drawn.
				if(EndPrintPos >= p && EndPrintPos <= q){
					itsXCoordinate=itsXCoordinate + aSeq.substring(p,EndPrintPos).length() * getCharWidth(g);
					p=EndPrintPos;
				}
				if(p<q)
				g.drawString(aSeq.substring(p,q),itsXCoordinate,itsYCoordinate);
				
				itsYCoordinate=itsYCoordinate+getCharHeight(g)+GAP_BTW_SINGLE_SEQ;
				
				
				// The next line starts where this one ended. q is clamped so the last line stops
				// at the sequence end.
				p=q;
				q=p+aY;
				itsStartPos = p;
			    itsEndPos = q;
				
				q=Math.min(aSeq.length(),q);	
			}
			
			
		}
		//last Part Of String
		if(p<q){
			// Draws a tail that is still left after the loop used its aZ lines, with its index
			// label at x=0.
			g.setColor(SEQ_TITLE_COLOR);
			g.drawString(""+(itsStartPos+1),0,itsYCoordinate );
			
			g.setColor(SEQ_COLOR);
			if(EndPrintPos >= p && EndPrintPos <= q){
				itsXCoordinate=itsXCoordinate + aSeq.substring(itsStartPos,EndPrintPos).length() * getCharWidth(g);
				p=EndPrintPos;
			}
			
			g.drawString(aSeq.substring(p,q),itsXCoordinate,itsYCoordinate);
		}
			
	}
	
	/**
	 * Draws one variant row at aYCoordinate. It applies every variant in aMutationList to a copy
	 * of the sequence, prints a title and the window's index labels, shades the variant spans, and
	 * finally redraws the row text with the group's probes. The first variant's type decides the
	 * branch for the whole group.
	 */
	public void showSeq(Graphics g,int aYCoordinate,List aList,String accNo, List aMutationList){
		itsYCoordinate=aYCoordinate;
		itsXCoordinate=START_PRINT_COD_X;
		int charHeight = getCharHeight(g);
		int aMutationIndex = itsVBar.getValue()/(charHeight+GAP_BTW_SEQ);
		
		// "DEL", "INS" and ">" are matched ignoring case. Any other type string is drawn as a
		// duplication.
		String aMutType = ((MlpaVariant)aMutationList.get(0)).getType();
		String aMutationName=""; 
		
		if(aMutType.equalsIgnoreCase("DEL")){
			itsMutationType = DEL_BASES;
			aMutationName="DEL ";
		} else if(aMutType.equalsIgnoreCase("INS")){
			itsMutationType = INS_BASES;
			aMutationName="INS ";
		} else if(aMutType.equalsIgnoreCase(">")){
			itsMutationType = SUB_BASES;
			aMutationName="SUB ";
		} else {
			itsMutationType = DUP_BASES;
			aMutationName="DUP ";
		}
			
		
	
		// Characters per row after the 140 px label area. For example (640-140)/7 = 71.
		int x=(int)(itsPanelWidth-START_PRINT_COD_X)/getCharWidth(g); // number of seq printed per line
		
		int aHBarValue = itsHBar.getValue();
		int aVisibleEndX = aHBarValue+x*getCharWidth(g);
		
		// The horizontal value is in pixels, so a value of 70 with a 7 px width starts the window
		// at column 10 and q at 10 plus the row width.
		int p = aHBarValue/getCharWidth(g);
		int q = p + x;
		
		switch(itsMutationType){
		
		case INS_BASES  :
		case DUP_BASES  :	
			// Insertions and duplications lengthen the working copy, and later positions in the
			// group are shifted by the bases already inserted.
			StringBuffer m=new StringBuffer(itsSeq);
			String aSeqStr = "";
	    	// The title shows one position, or first start..last end when the group spans a range,
	    	// for example "INS  12..15".
	    	int aTitleStartPos = ((MlpaVariant)aMutationList.get(0)).getStartPos();
	    	int aTitleEndPos   = ((MlpaVariant)aMutationList.get(aMutationList.size()-1)).getEndPos();
	    	if(aTitleStartPos == aTitleEndPos)
	    		aSeqStr= aMutationName + " "+aTitleStartPos ;
	    	else 
	    		aSeqStr= aMutationName + " " +aTitleStartPos + ".."+ aTitleEndPos;
	    	
	    	g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(aSeqStr,TITLE_LENGTH-130,itsYCoordinate);
			g.setFont(itsSeqFont);
	    	g.setColor(SEQ_COLOR);
			// Running total of bases inserted so far in this group, so each later insertion lands
			// at its original coordinate in the longer buffer.
			int aPrevMutationLength = 0;
			for( int i = 0; i < aMutationList.size() ; i++){
			  MlpaVariant aMlpaVariant = (MlpaVariant)aMutationList.get(i);
			  int mutationStartPos = aMlpaVariant.getStartPos()-1;
			  int mutationEndPos   = aMlpaVariant.getEndPos();
			  
			  
			  String aMutationStr = aMlpaVariant.getNewBases();
			  int x1 = aMlpaVariant.getStartPos()-1;
			  int y1 = aMlpaVariant.getEndPos();
			  
			  // For a duplication the copy is inserted after the variant's end position, shifted
			  // by the lengths of the earlier variants in the group.
			  if(itsMutationType != INS_BASES){
				  // duplicated bases go in right after the end position, shifted by the earlier duplications
				  int anInsertPos = aMlpaVariant.getEndPos();
				  mutationEndPos = anInsertPos+aMutationStr.length();
				  int aPrevMlpaVariantLength = 0;
				  for(int k = 0 ; k < i ; k++)
					aPrevMlpaVariantLength = aPrevMlpaVariantLength + ((MlpaVariant)aMutationList.get(k)).getNewBases().length();
					
				  mutationStartPos = anInsertPos + aPrevMlpaVariantLength;
				  int aShiftedEndPos = mutationEndPos + aPrevMlpaVariantLength;
					   
			  }
			  else{
				  // Insertion span: for insertions "AC" at 10 and "G" at 20, the first goes to
				  // [9,11) and the second to [21,22), since the first added 2 bases.
				  mutationEndPos = aMlpaVariant.getStartPos()-1+aMutationStr.length();
				  mutationStartPos =  aMlpaVariant.getStartPos()-1 + aPrevMutationLength;
				  mutationEndPos = mutationEndPos + aPrevMutationLength;
				  aPrevMutationLength = aPrevMutationLength + aMutationStr.length();
				  
			  }
			  
			  // StringBuffer.insert requires 0 <= position <= current length.
			  m=m.insert(mutationStartPos,aMutationStr);
				
			  // A longer edited row widens the scrollable range to (length + 140) * char width
			  // pixels.
			  if(m.length()>getMaximumSeqLength()){
				  setMaximumSeqLengh(m.length());
				
				  int labelWidth = 140;
				  g.setFont(itsSeqFont);
				  itsHBar.setMaximum((getMaximumSeqLength()+labelWidth)*getCharWidth(g));
			  }
			  
			  // Clamps the window to the edited length. If the start lies beyond the end, the
			  // method returns before shading and probe drawing for this row.
			  p=Math.max(p,0);
			  q=Math.min(q,m.length());
			  x=Math.min(x,m.length());
			 
			  itsStartPos = p ;
			  itsEndPos = q ;
			  
			  if(p > m.length())
			    {
				  p = m.length() - x;
				  q = m.length() -1;
				  return;
				
			    }	
			    else if(q > m.length() )
			      {
			    	p = m.length() - x;
			    	q = m.length() - 1;
			    	
			      }	
			  g.setFont(itsSeqFont);
			  g.setColor(SEQ_INDEX_COLOR);
			  // The start label goes under the row's left edge, and only for the group's first
			  // variant.
			  if(itsStartPos < m.length()-1 && i==0)
				  g.drawString(String.valueOf(itsStartPos+1) , itsXCoordinate,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
							
			  
			  // When the window runs past the sequence end, the end label is placed right after
			  // the last character on the baseline. Otherwise it goes under the row's right edge.
			  if((p+x) > m.length()){
				  g.setColor(SEQ_INDEX_COLOR);
				  g.drawString(String.valueOf(itsEndPos),(itsEndPos - itsStartPos)* getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate);
			  }
			  else{
				 g.setColor(SEQ_INDEX_COLOR);
				 g.drawString(String.valueOf(itsEndPos),x*getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
			  }	
			 // Duplication shading covers the inserted copy. With start 5, end 7 and new bases
			 // "CGA", the copy is inserted at 7 and the shaded span is x1 = 4+3 = 7 to y1 = 10.
			 if(itsMutationType == this.DUP_BASES){
				 x1=aMlpaVariant.getStartPos()-1;// change the position to java recognizable indices
				 y1=mutationEndPos;
				 for(int k=0 ; k < i ;k++){
					 MlpaVariant aPrevMlpaVariant = (MlpaVariant)aMutationList.get(k);
					 x1 = x1+ aPrevMlpaVariant.getNewBases().length();
					 y1 = y1+ aPrevMlpaVariant.getNewBases().length();
				 }	
				 x1 = x1+ aMlpaVariant.getNewBases().length();
			   }
			   else{
				 x1=mutationStartPos;// change the position to java recognizable indices
				 y1=mutationEndPos;
			  }
			  
			  
			  // Shading is drawn first, so the later drawProbes call writes the row text on top of
			  // the boxes.
			  drawMutation(g,m.toString(),x1,y1,p,q);
	    	  }  
	  	
		// The cursor goes back to the row start because drawMutation moved it. drawProbes then
		// draws the whole window from the left.
		itsXCoordinate=START_PRINT_COD_X;
		g.setColor(SEQ_COLOR);
		drawProbes(g, m.toString(), aList, p, q );
		break;
		
			
			
		case SUB_BASES :
			// Each substitution overwrites as many characters as its new bases have, starting at
			// the 0-based start.
			StringBuffer m1=new StringBuffer(itsSeq);
			String aSeqStr1 = "";
			
			int aTitleStartPos1 = ((MlpaVariant)aMutationList.get(0)).getStartPos();
	    	int aTitleEndPos1   = ((MlpaVariant)aMutationList.get(aMutationList.size()-1)).getEndPos();
	    	if(aTitleStartPos1 == aTitleEndPos1)
	    		aSeqStr1= aMutationName + " "+aTitleStartPos1 ;
	    	else 
	    		aSeqStr1= aMutationName + " " +aTitleStartPos1 + ".."+ aTitleEndPos1;
	    	
	    	g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(aSeqStr1,TITLE_LENGTH-130,itsYCoordinate);
			g.setFont(itsSeqFont);
	    	g.setColor(SEQ_COLOR);
			
		    
			for( int i = 0; i < aMutationList.size() ; i++){
			  MlpaVariant aMlpaVariant = (MlpaVariant)aMutationList.get(i);
			  
			  int mutationStartPos = aMlpaVariant.getStartPos()-1;// change the position to java recognizable indices
			  int mutationEndPos   = aMlpaVariant.getEndPos();
			  String anOrgCons = aMlpaVariant.getOldBases();
			  String aMutationStr = aMlpaVariant.getNewBases();
			  int mutationStartPos1 = aMlpaVariant.getStartPos()-1;
			  
			  // The buffer length stays the same when the replaced range lies inside it, so later
			  // positions need no shift.
			  m1=m1.replace(mutationStartPos1,mutationStartPos1+aMutationStr.length(),aMutationStr);
			  
			  p=Math.max(p,0);
			  q=Math.min(q,m1.length());
			  x=Math.min(x,m1.length());
			  
			  itsStartPos = p ;
			  itsEndPos = q ;
			  
			  if(p > m1.length())
			    {
				  p = m1.length() - x;
				  q = m1.length() -1;
				  return;
				
			    }	
			    else if(q > m1.length() )
			      {
			    	p = m1.length() - x;
			    	q = m1.length() - 1;
			    	
			      }	
			  // Unlike the insert branch, the start label is drawn whenever the window start is
			  // below the length.
			  if(itsStartPos < m1.length() && i==0){
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsStartPos+1),itsXCoordinate,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
			  }
			  if((p+x) > m1.length()){
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos),(itsEndPos - itsStartPos)* getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate);
					
			  }
			  else{
				 g.setColor(SEQ_INDEX_COLOR);
				 g.drawString(String.valueOf(itsEndPos),x*getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
					  
				}	
			  
			  // This overload also writes the original bases just above the shaded box.
			  drawMutation(g,m1.toString(),mutationStartPos,mutationEndPos,p,q,anOrgCons);
			  }
			itsXCoordinate=START_PRINT_COD_X;
			g.setColor(SEQ_COLOR);
			drawProbes(g, m1.toString(), aList, p, q );
			break;
	
		
		case DEL_BASES :
			// Deletions leave the sequence as it is. The span from the 0-based start across the
			// old bases is shaded instead of removed.
			StringBuffer m2=new StringBuffer(itsSeq);
			String aSeqStr2 = "";
	    	int aTitleStartPos2 = ((MlpaVariant)aMutationList.get(0)).getStartPos();
	    	int aTitleEndPos2   = ((MlpaVariant)aMutationList.get(aMutationList.size()-1)).getEndPos();
	    	if(aTitleStartPos2 == aTitleEndPos2)
	    		aSeqStr2= aMutationName + " "+aTitleStartPos2 ;
	    	else 
	    		aSeqStr2= aMutationName + " " +aTitleStartPos2 + ".."+ aTitleEndPos2;
	    	
	    	g.setColor(SEQ_TITLE_COLOR);
			g.setFont(itsTitleFont);
			g.drawString(aSeqStr2,TITLE_LENGTH-130,itsYCoordinate);
			
			g.setFont(itsSeqFont);
	    	g.setColor(SEQ_COLOR);	
		
			 	
			for( int i = 0; i < aMutationList.size() ; i++){
			  MlpaVariant aMlpaVariant = (MlpaVariant)aMutationList.get(i);
			
			  int mutationStartPos = aMlpaVariant.getStartPos()-1;// change the position to java recognizable indices
			  int mutationEndPos   = aMlpaVariant.getEndPos();
			  
			  String anOrgCons = aMlpaVariant.getOldBases();
			  
			  int mutationStartPos2 = aMlpaVariant.getStartPos()-1;
			  // For example, start 20 with old bases "TTA" gives the span [19, 22).
			  int mutationEndPos2   = mutationStartPos2 + anOrgCons.length();
			  
			  p=Math.max(p,0);
			  q=Math.min(q,m2.length());
			  x=Math.min(x,m2.length());
			  
			  itsStartPos = p;
			  itsEndPos = q ;
			  
			  if(p > m2.length())
			    {
				  p = m2.length() - x;
				  q = m2.length() -1;
				  return;
				
			    }	
			    else if(q > m2.length() )
			      {
			    	p = m2.length() - x;
			    	q = m2.length() - 1;
			    	
			      }	
			  if(itsStartPos < m2.length() && i==0){
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsStartPos+1),START_PRINT_COD_X,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
			  }
			  if((p+x) > m2.length()){
					g.setColor(SEQ_INDEX_COLOR);
					g.drawString(String.valueOf(itsEndPos),(itsEndPos - itsStartPos)* getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate);
			  }
			  else{
				 g.setColor(SEQ_INDEX_COLOR);
				 g.drawString(String.valueOf(itsEndPos),x*getCharWidth(g)+START_PRINT_COD_X,itsYCoordinate+Y_COR_SPACE_FOR_PRINT_INDEX);
			}	
			  
			  // Same shading overload as insertions and duplications, applied to the unchanged
			  // sequence.
			  drawMutation(g,m2.toString(),mutationStartPos2,mutationEndPos2,p,q);
	    	  
			}
			itsXCoordinate=START_PRINT_COD_X;
			g.setColor(SEQ_COLOR);
			drawProbes(g, m2.toString(), aList, p, q );
			break;
		}
	}
	
	/**
	 * Draws one row window [startPos, endPos) of aSeq from the current cursor. Bold coloured text
	 * marks probe spans and plain text fills between and after them. startPos moves forward past
	 * each probe handled, so probes must come in ascending order. Spans use the same type 0 and
	 * partner-probe rules as drawProbesForSingleSeq.
	 */
	public void drawProbes(Graphics g,String aSeq, List aProbeList,int startPos,int endPos ){
		
		int StartPrintPos=0,EndPrintPos=0;
		 
		for(int j = 0 ;j < aProbeList.size(); j++){
			 List aList = ((PamArrayProbePair)aProbeList.get(j)).getProbesList();
			
			 for(int k = 0 ;k < aList.size(); k++){
				// Type 0 span: [start-1, start-1+length), coloured by the probe's index within its
				// pair.
				if(((PamArrayProbe)aList.get(k)).getType() == 0){
					StartPrintPos= ((PamArrayProbe)aList.get(k)).getstartPos()-1;// change the position to java recognizable indices
					EndPrintPos= StartPrintPos + ((PamArrayProbe)aList.get(k)).getLength();
					
					
					itsCurrentProbeColor=SENSE_PROBE_COLORS[k%2];
				} else{
					// Other types take their span from the partner probe, ending at its start and
					// reaching back by its length.
					int x=0;
					if(k==0)
						x=1;
					EndPrintPos=((PamArrayProbe)aList.get(x)).getstartPos();
					StartPrintPos = EndPrintPos - ((PamArrayProbe)aList.get(x)).getLength();
					itsCurrentProbeColor=ANTI_SENSE_PROBE_COLORS[x%2];
				}	
				// Probe starts in the window: plain text up to it, then the probe drawn whole or
				// cut at endPos.
				if(StartPrintPos >= startPos && StartPrintPos <= endPos){
					
					if(EndPrintPos >= startPos && EndPrintPos <= endPos ){
						g.drawString(aSeq.substring(startPos,StartPrintPos),itsXCoordinate,itsYCoordinate);
						
						g.setColor(itsCurrentProbeColor);
						g.setFont(itsProbeFont);
						
						itsXCoordinate= itsXCoordinate + aSeq.substring(startPos,StartPrintPos).length() * getCharWidth(g);
						int y= StartPrintPos;
						g.drawString(aSeq.substring(StartPrintPos,EndPrintPos),itsXCoordinate,itsYCoordinate);
						itsXCoordinate= itsXCoordinate + aSeq.substring(StartPrintPos,EndPrintPos).length() * getCharWidth(g);

						startPos=EndPrintPos;
					}
					else{
						g.setColor(SEQ_COLOR);
						g.drawString(aSeq.substring(startPos,StartPrintPos),itsXCoordinate,itsYCoordinate);
						itsXCoordinate= itsXCoordinate + aSeq.substring(startPos,StartPrintPos).length() * getCharWidth(g);
						
						int y= StartPrintPos ;
						 
						g.setColor(itsCurrentProbeColor);
						
						g.setFont(itsProbeFont);
						g.drawString(aSeq.substring(StartPrintPos,endPos),itsXCoordinate,itsYCoordinate);
						itsXCoordinate= itsXCoordinate +  aSeq.substring(StartPrintPos,endPos).length() * getCharWidth(g);
						startPos=endPos;
					}
				}
				else if((startPos >= StartPrintPos && startPos <= EndPrintPos) && (endPos <= EndPrintPos )){
				    // Only drawn when the window still has characters, because an earlier probe
				    // may already have moved startPos to endPos.
				    if(startPos < endPos ){
						
						g.setColor(itsCurrentProbeColor);
						
						g.setFont(itsProbeFont);
						g.drawString(aSeq.substring(startPos,endPos), itsXCoordinate,itsYCoordinate);
						itsXCoordinate= itsXCoordinate + aSeq.substring(startPos,endPos).length() * getCharWidth(g);
						
						startPos=endPos;
				    }
				}
				else if((EndPrintPos >= startPos && EndPrintPos <= endPos)){
					
			
					// Probe tail inside the window: drawn coloured up to its end, and drawing
					// continues from there.
					g.setColor(itsCurrentProbeColor);
					
					g.setFont(itsProbeFont);
					g.drawString(aSeq.substring(startPos,EndPrintPos), itsXCoordinate,itsYCoordinate);
					itsXCoordinate=itsXCoordinate +  aSeq.substring(startPos,EndPrintPos).length() * getCharWidth(g);
					startPos=EndPrintPos;
					g.setColor(SEQ_COLOR);
				}
				// Resets colour and font after every probe, so the text between probes is plain.
				g.setColor(SEQ_COLOR);
				g.setFont(itsSeqFont);
			}
		}
		// Any text left after the last probe is drawn plain.
		if(startPos < endPos){
			g.setColor(SEQ_COLOR);
			g.setFont(itsSeqFont);
			g.drawString(aSeq.substring(startPos,endPos), itsXCoordinate,itsYCoordinate);
			itsXCoordinate= itsXCoordinate + aSeq.substring(startPos,endPos).length() * getCharWidth(g);
		}
	}

	/**
	 * Shades the part of [mutationStartPos, mutationEndPos) that overlaps the window [startPos,
	 * endPos). It writes the span's text and fills a light gray box one character height tall over
	 * it. Four overlap cases are handled: inside, cut on the right, cut on the left, and covering
	 * the whole window.
	 */
	public void drawMutation(Graphics g,String aSeq, int mutationStartPos ,int mutationEndPos,int startPos , int endPos){
		if((mutationStartPos >= startPos) && (mutationStartPos <= endPos)){
			if(mutationEndPos <= endPos){
				// The box x is the column offset. With window start 100, span [105,108) and a 7 px
				// width, x = 140+35 = 175 and the box is 21 px wide.
				itsXCoordinate=START_PRINT_COD_X + (mutationStartPos-((int)startPos))*getCharWidth(g);
				g.setColor(MUTATION_COLOR);
				
				String aTemp = aSeq.substring(mutationStartPos,mutationEndPos);
				g.drawString(aTemp,itsXCoordinate,itsYCoordinate);
				g.setColor(MUTATION_COLOR);
				// The box top is 12 px above the baseline, so it covers the drawn characters.
				g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
			}
			else{
				itsXCoordinate=START_PRINT_COD_X + (mutationStartPos-((int)startPos))*getCharWidth(g);
				g.setColor(MUTATION_COLOR);
				
				String aTemp = aSeq.substring(mutationStartPos,endPos);
				g.drawString(aTemp,itsXCoordinate,itsYCoordinate);
				g.setColor(MUTATION_COLOR);
				g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
			}	
		}
		else if((mutationEndPos >= startPos) && (mutationEndPos <= endPos)){
			// Span starts left of the window, so shading begins at the row's left edge.
			itsXCoordinate=START_PRINT_COD_X;
			g.setColor(MUTATION_COLOR);
			
			String aTemp = aSeq.substring(startPos,mutationEndPos);
			g.drawString(aTemp,itsXCoordinate,itsYCoordinate);
			g.setColor(MUTATION_COLOR);
			g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
			
		}
    else if((startPos >=mutationStartPos && mutationEndPos >= startPos) && (mutationEndPos > endPos)){
		// Span covers the whole window, so the entire visible row is shaded.
		itsXCoordinate=START_PRINT_COD_X;
		g.setColor(MUTATION_COLOR);
		
		String aTemp = aSeq.substring(startPos,endPos);
		g.drawString(aTemp,itsXCoordinate,itsYCoordinate);
		
		g.setColor(MUTATION_COLOR);
		g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
	} 
	}
	
	/**
	 * Same four overlap cases as the other overload. It also writes anOrgCons in black one box
	 * height above the new text, so the old bases appear above the replacement.
	 */
	public void drawMutation(Graphics g,String aSeq, int mutationStartPos ,int mutationEndPos,int startPos , int endPos,String anOrgCons){
	  	
		if((mutationStartPos >= startPos) && (mutationStartPos <= endPos)){
			if(mutationEndPos <= endPos){
				itsXCoordinate=START_PRINT_COD_X + (mutationStartPos-((int)startPos))*getCharWidth(g);
				
				String aTemp = aSeq.substring(mutationStartPos,mutationEndPos);
				g.drawString(aSeq.substring(mutationStartPos,mutationEndPos),itsXCoordinate,itsYCoordinate);
			
				g.setColor(SEQ_COLOR);
				// Takes as many trailing old bases as the visible width. For example, old "ACG"
				// over [50,53) seen from window start 51 keeps "CG".
				g.drawString(anOrgCons.substring(anOrgCons.length()-(mutationEndPos-mutationStartPos)),itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT);
				g.setColor(MUTATION_COLOR);
				
				g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
			}
			
			else{
				itsXCoordinate=START_PRINT_COD_X + (mutationStartPos-((int)startPos))*getCharWidth(g);
				String aTemp = aSeq.substring(mutationStartPos,endPos);
				
				g.drawString(aSeq.substring(mutationStartPos,endPos),itsXCoordinate,itsYCoordinate);
			
				g.setColor(SEQ_COLOR);
				
				g.drawString(anOrgCons.substring(anOrgCons.length()-(endPos-mutationStartPos)),itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT);
				g.setColor(MUTATION_COLOR);
				
				g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));

			}	
		}
		else if((mutationEndPos >= startPos) && (mutationEndPos <= endPos)){
			itsXCoordinate=START_PRINT_COD_X;
			String aTemp = aSeq.substring(startPos,mutationEndPos);
			g.drawString(aSeq.substring(startPos,mutationEndPos),itsXCoordinate,itsYCoordinate);
			
			g.setColor(SEQ_COLOR);
			
			// With the span cut on the left, the hidden leading old bases are dropped by taking
			// the suffix.
			g.drawString(anOrgCons.substring(anOrgCons.length()-(mutationEndPos-startPos)),itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT);
			g.setColor(MUTATION_COLOR);
			
			g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));
			
		}
    else if((startPos >=mutationStartPos && mutationEndPos >= startPos) && (mutationEndPos > endPos)){
    	itsXCoordinate=START_PRINT_COD_X;
		String aTemp = aSeq.substring(startPos,endPos);
		g.drawString(aSeq.substring(startPos,endPos),itsXCoordinate,itsYCoordinate);
			
		g.setColor(SEQ_COLOR);
		// For a span covering the whole window, the last window-width old bases are written.
		g.drawString(anOrgCons.substring(anOrgCons.length()-(endPos-startPos)),itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT);
		g.setColor(MUTATION_COLOR);
		
		g.fillRect(itsXCoordinate,itsYCoordinate-Y_COOR_DIFF_RECT,aTemp.length()*getCharWidth(g),getCharHeight(g));


	
	} 
	}

	
	/**
	 * Measures the panel and sets the scroll bar ranges for the active layout. It must run before
	 * any drawing that reads bar values or panel width, and it sets isSet so paint calls it only
	 * once until setBarValue.
	 */
	public void initialize(Graphics g){
		Dimension d = getSize();
		// Stored width has the 50 px left margin removed, and later margin subtractions apply on
		// top of this.
		itsPanelWidth = d.getWidth()-LEFT_SPACE_FOR_SINGLE_SEQ;
		itsPanelHeight = d.getHeight();
		
		// Uses the largest length recorded so far.
		itsMaxSeqLength = getMaximumSeqLength();
			
		g.setFont(itsSeqFont);
		int charsInPanel = 0;
		// Mutation rows apply here for mutation-specific search and for the same tab and
		// variant-list cases paint uses.
		if((itsMutationList.size() > 0 &&  
				itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
				|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
						&& itsSearchType == SEARCH_NOT_PERFORMED && itsMutationList.size() > 0)
				|| itsSearchType == MUTATION_SPEICIFIC_SEARCH){
				// Columns left after the 140 px title area and 21 more pixels.
				charsInPanel =(int) ((itsPanelWidth-TITLE_LENGTH-21)/getCharWidth(g));
			
		}
		else{
			charsInPanel =(int) ((itsPanelWidth-LEFT_SPACE_FOR_SINGLE_SEQ)/getCharWidth(g));
		}
			
		

		// Whole lines needed. For example 1000/78 = 12 by integer division, and charsInPanel must
		// be above zero.
		int page =   (int) (itsMaxSeqLength / charsInPanel ) ;
		
		
	switch(itsSearchType){
			
			case MUTATION_SPEICIFIC_SEARCH :
				g.setFont(itsTitleFont);
				int labelWidth = 140;
				g.setFont(itsSeqFont);
				// Horizontal range in pixels: (max length + 140 label columns) * char width.
				itsHBar.setMaximum((itsMaxSeqLength + labelWidth ) * getCharWidth(g));
				// Vertical range is four rows fewer than the variant count, each row being char
				// height + 30. With 10 variants and a 15 px height this is 6*45 = 270.
				itsVBar.setMaximum((itsMutationList.size()-4)*(getCharHeight(g)+GAP_BTW_SEQ));
				break;
			default :
				if((itsMutationList.size() > 0  &&
						itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
						|| (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
								&& itsSearchType == SEARCH_NOT_PERFORMED && itsMutationList.size() > 0)){
						g.setFont(itsTitleFont);
						labelWidth = 140;
						g.setFont(itsSeqFont);
						itsHBar.setMaximum((itsMaxSeqLength + labelWidth  ) * getCharWidth(g));
						itsVBar.setMaximum((itsMutationList.size()-4)*(getCharHeight(g)+GAP_BTW_SEQ));
				}
				else{
					// Single-sequence mode wraps lines, so the horizontal range is just the panel
					// width and the vertical range is pages of char height.
					itsHBar.setMaximum((int) itsPanelWidth);
					itsVBar.setMaximum(page*getCharHeight(g));
				}
				break;
		}
	
		itsHBar.setMinimum(0);
		itsHBar.setVisibleAmount((int)(itsPanelWidth/getCharWidth(g)));
		itsHBar.setBlockIncrement((int)itsPanelWidth-140-getCharWidth(g));
		itsHBar.setUnitIncrement(getCharWidth(g));
	
		itsVBar.setMinimum(0);
		itsVBar.setVisibleAmount((int)(itsPanelHeight/getCharHeight(g))-30);
		itsVBar.setBlockIncrement((int)itsPanelHeight-200);
		// Unit step = char height + 5 + 25. setCopyEnabledForMutation and the copy action divide
		// the vertical value by this step to get a row offset.
		itsVBar.setUnitIncrement(getCharHeight(g)+GAP_BTW_SINGLE_SEQ+itsNextSeqPos);
		isSet = true;
    }
	
	/**
	 * Advance of "C" in the font currently set on g, truncated to int. Callers set itsSeqFont
	 * first; the monospaced faces make any character give the same width.
	 */
	public int getCharWidth(Graphics g)
	{
		// Identity transform, no antialiasing and no fractional metrics, so the advance matches
		// plain integer text layout.
		TextLayout layout = new TextLayout("C", (Font)g.getFont(), new FontRenderContext(null, false, false)) ;
		return (int) layout.getAdvance();
	}

	/**
	 * Always measures itsSeqFont and restores the caller's font afterwards, so the result does not
	 * depend on what was set before.
	 */
	public int getCharHeight(Graphics g)
	{
		Font currentFont = g.getFont();
		g.setFont(itsSeqFont);
		TextLayout layout = new TextLayout("A", (Font)g.getFont(), new FontRenderContext(null, false, false)) ;
		int height = (int) (layout.getAscent() + layout.getDescent());
		g.setFont(currentFont);
		
		return height;
	}
	
	/**
	 * Called by showSeq when an edited row grows longer than any earlier one.
	 */
	public void setMaximumSeqLengh(int aMaxSeqLength){
		itsMaxSeqLength = aMaxSeqLength ;
	}
	
	public int getMaximumSeqLength(){
		return itsMaxSeqLength;
	}
	
	public AlphaComposite getAlphaComposite(){
		return itsAlphaComposite;
	}
	
	/**
	 * Shows the copy popup at the click point. On the group-analysis tab it needs a selected
	 * PamArray set and a non-empty sequence; elsewhere it needs selected sequence info. In any
	 * other case nothing happens.
	 */
	public void showPopup(MouseEvent aMouseEvent){
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() ==  itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			if(itsTopFrame.getSelectedPamArraySetInfo().size() == 0 || itsSeq.length() == 0)
				return;
		}else if(itsTopFrame.getSelectedSeqInfo().size() == 0)
			return;
			// The click position is stored before enabling, since the mutation-row lookup reads
			// its y value.
			setCordinateForCopyProbesInMutation(aMouseEvent);
			// The menu is built once and reused. Only the shared action's enabled state is updated
			// on later clicks.
			if(itsPopupMenu == null)
				createPopupMenu();
			
			if(itsSearchType == MUTATION_SPEICIFIC_SEARCH)
				setCopyEnabledForMutation();
			else{
				if(itsPamArrayProbePairList.size() >=1)
					itsCopyProbeAction.setEnabled(true);
				else itsCopyProbeAction.setEnabled(false);
			}
			itsPopupMenu.show(aMouseEvent.getComponent(),aMouseEvent.getX() , aMouseEvent.getY());
		
	}
	
	
	/**
	 * Enables copying only when the variant under the click has a non-empty probe list in the
	 * group map. A click outside the list disables it.
	 */
	public void setCopyEnabledForMutation(){
		int aMutationIndex = itsVBar.getValue()/(itsVBar.getUnitIncrement());
		// Index = bar value / unit step + (click y - 30) / (30 + itsCharHeight). With bar value 0,
		// y 100 and height 15 this is 70/45 = 1.
		int aMutationNumber = ((itsYCoordinateForCopyProbes-START_PRINT_COD_Y)/(GAP_BTW_SEQ+itsCharHeight))+aMutationIndex;
		if(aMutationNumber >= 0 && aMutationNumber < itsMutationList.size()){
			MlpaVariant aMlpaVariant  = (MlpaVariant)itsMutationList.get(aMutationNumber);
			List aProbeList =  (List)itsMutationsWiseProbeListMap.get(new Integer(aMlpaVariant.getGroupId()));
			if(aProbeList.size() < 1)
				itsCopyProbeAction.setEnabled(false);
			else itsCopyProbeAction.setEnabled(true);
		}
		else itsCopyProbeAction.setEnabled(false);
	}
	
	/**
	 * Builds the popup: a Copy Probes submenu with three items sharing one action, plus an item
	 * that copies the whole sequence.
	 */
	public void createPopupMenu(){
		 itsCopyProbeAction = new AbstractAction(MenuBundle.getValue("COPY__PROBES"), new ImageIcon(""))
          {
		
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				StringBuffer  sb = new StringBuffer("");
				
				// In mutation-specific search the probes come from the first pair in the clicked
				// variant's group list. Otherwise they come from the first pair of the panel's own
				// list.
				if(itsSearchType == MUTATION_SPEICIFIC_SEARCH){
					int aMutationIndex = itsVBar.getValue()/(itsVBar.getUnitIncrement());
					int aMutationNumber = ((itsYCoordinateForCopyProbes-START_PRINT_COD_Y)/(GAP_BTW_SEQ+itsCharHeight))+aMutationIndex;
					List aPamArrayProbePairList;
					
					if(aMutationNumber >= 0 && aMutationNumber < itsMutationList.size()){
						MlpaVariant aMlpaVariant  = (MlpaVariant)itsMutationList.get(aMutationNumber);
						aPamArrayProbePairList =  (List)itsMutationsWiseProbeListMap.get(new Integer(aMlpaVariant.getGroupId()));
						
						if(aPamArrayProbePairList.size() > 0){
							// Probe 1 and probe 2 are items 0 and 1 of the pair's probe list. The
							// all-probes option needs both, and writes them on two labelled lines.
							if(ae.getActionCommand().equals("COPY_PROBE_1")){
								PamArrayProbe aPamArrayProbe = (PamArrayProbe)((PamArrayProbePair)aPamArrayProbePairList.get(0)).getProbesList().get(0);
								int aProbeStartPos= aPamArrayProbe.getstartPos()-1;
								int aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
									sb = sb.append(aPamArrayProbe.getBases());
							}
							else if(ae.getActionCommand().equals("COPY_PROBE_2")){
								PamArrayProbe aPamArrayProbe = (PamArrayProbe)((PamArrayProbePair)aPamArrayProbePairList.get(0)).getProbesList().get(1);
								int aProbeStartPos= aPamArrayProbe.getstartPos()-1;
								int aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
									sb = sb.append( aPamArrayProbe.getBases());
								
							}	
							else if(ae.getActionCommand().equals("COPY_ALL_PROBE")){
								List aProbeList = ((PamArrayProbePair)aPamArrayProbePairList.get(0)).getProbesList();
								
								PamArrayProbe aPamArrayProbe = (PamArrayProbe)aProbeList.get(0);
								
								sb = sb.append("Probe 1:"+(aPamArrayProbe.getBases()));
								
								aPamArrayProbe = (PamArrayProbe)aProbeList.get(1);
								
								sb = sb.append("\nProbe 2:"+(aPamArrayProbe.getBases()));
									
							}	
						}	
					}	
					
				}
				else{
					
					
					// Reads itsPamArrayProbePairList.get(0), which needs at least one pair.
					// showPopup disables the action when the list is empty.
					if(ae.getActionCommand().equals("COPY_PROBE_1")){
						
						PamArrayProbe aPamArrayProbe = (PamArrayProbe)((PamArrayProbePair)itsPamArrayProbePairList.get(0)).getProbesList().get(0);
						int aProbeStartPos= aPamArrayProbe.getstartPos()-1;
						int aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
						
							sb = sb.append(aPamArrayProbe.getBases());
					}
					else if(ae.getActionCommand().equals("COPY_PROBE_2")){
						
						PamArrayProbe aPamArrayProbe = (PamArrayProbe)((PamArrayProbePair)itsPamArrayProbePairList.get(0)).getProbesList().get(1);
						int aProbeStartPos= aPamArrayProbe.getstartPos()-1;
						int aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
						
							sb = sb.append(aPamArrayProbe.getBases());
					}
					else if(ae.getActionCommand().equals("COPY_ALL_PROBE")){
						List aProbeList = ((PamArrayProbePair)itsPamArrayProbePairList.get(0)).getProbesList();
						PamArrayProbe aPamArrayProbe = (PamArrayProbe)aProbeList.get(0);
						
						int aProbeStartPos= aPamArrayProbe.getstartPos()-1;
						int aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
						
						sb = sb.append("Probe 1:"+(aPamArrayProbe.getBases()));
						aPamArrayProbe = (PamArrayProbe)aProbeList.get(1);
						
						aProbeStartPos= aPamArrayProbe.getstartPos()-1;
						aProbeEndPos= aProbeStartPos + aPamArrayProbe.getLength();
						
						sb = sb.append("\nProbe 2:"+(aPamArrayProbe.getBases()));
							
					}
					
				}

				// The buffer is copied even when no branch matched, which puts an empty string on
				// the clipboard.
				SequenceUtil.copyToClipboard(sb.toString());
			
				
		
			}
          };
          
          itsPopupMenu = new JPopupMenu();
          JMenu  aProbePopupMenu = new JMenu("Copy Probes");
          // Copies itsSeq as stored, not the variant-edited row text.
          JMenuItem  aSequenceCopyMenu = new JMenuItem(new AbstractAction(MenuBundle.getValue("COPY_SEQ"))
	           {
		
	        	@Override
	        	public void actionPerformed(ActionEvent ae)
				{	
						SequenceUtil.copyToClipboard(itsSeq) ;  
				}
	           });
	      
	     
	          
          PMenuItem  aProbeScheme1 = new PMenuItem();
          PMenuItem  aProbeScheme2 = new PMenuItem();
          PMenuItem  aAllProbeCopyMenu = new PMenuItem();
          
          // Swing buttons take text and action command from their Action on setAction, so setText
          // and setActionCommand must come after it to keep the item label and the command the
          // action checks.
          aProbeScheme1.setAction(itsCopyProbeAction);
         
          aProbeScheme1.setText(PamArrayBundle.getValue("PROBE1"));
		  aProbeScheme1.setActionCommand("COPY_PROBE_1");
		  
		  aProbeScheme2.setAction(itsCopyProbeAction);
		 
		 
		  aProbeScheme2.setText(PamArrayBundle.getValue("PROBE2"));
		  aProbeScheme2.setActionCommand("COPY_PROBE_2");
		  
		  aAllProbeCopyMenu.setAction(itsCopyProbeAction);
		 
		 aAllProbeCopyMenu.setText("All Probes");
		
		  aAllProbeCopyMenu.setActionCommand("COPY_ALL_PROBE");
		  
		  aProbePopupMenu.add(aProbeScheme1);
		  aProbePopupMenu.add(aProbeScheme2);
		  aProbePopupMenu.add(aAllProbeCopyMenu);
		  itsPopupMenu.add(aProbePopupMenu); 
		  itsPopupMenu.add(aSequenceCopyMenu);
		  
		  // These enabled states reflect the probe list at build time only. Later showPopup calls
		  // change the shared action instead.
		  if(itsPamArrayProbePairList.size() < 1){
			  aProbeScheme1.setEnabled(false); 
			  aProbeScheme2.setEnabled(false); 
			  aAllProbeCopyMenu.setEnabled(false);
		  
		  }
		  else{
			  
			  aProbeScheme1.setEnabled(true); 
			  aProbeScheme2.setEnabled(true); 
			  aAllProbeCopyMenu.setEnabled(true);
		  }
		 
	}
	
	/**
	 * Stored at popup time and read later by setCopyEnabledForMutation and the copy action.
	 */
	public void setCordinateForCopyProbesInMutation(MouseEvent aMouseEvent){
		itsXCoordinateForCopyProbes = aMouseEvent.getX();
		itsYCoordinateForCopyProbes = aMouseEvent.getY();
	}
	

}
