package com.braderen.msa.control;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.ConsensusView;
import com.braderen.msa.gui.MSAColorOptionsDlg;
import com.braderen.msa.gui.SeqPaintInfo;
import com.braderen.msa.gui.SequencesView;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/**
 * This class implements the 
 * mouse events 
 * 
 */
public class MSASeqMouseListener extends MouseInputAdapter
{

	/**
	 * referance of the consensus view
	 */
	private ConsensusView itsConsensusView = null;

	/**
	 * referace of the sequence view
	 */
	private SequencesView itsSeqView = null;

	/**
	 * actual x position of the mouse im prseesed event
	 */
	private int itsActualMousePressPosition;

	/**
	 * flag to if the x coordinate inside the view area
	 */
	private boolean isInViewArea;

	/**
	 * flag to indicate word is selected or not
	 */
	private boolean itsWordSelection = false;

	/**
	 * popup menu
	 */
	private JPopupMenu itsPopupMenu;

	/**
	 * model which hold the information
	 */
	private SeqDocument itsModel;
	
	/**
	 * Parent of the MSA window.
	 */
	private JDialog itsParent;
	     
	/** 
	 * boolean to indicate where from (Ref or subject) to copy the sequence
	 */
	boolean itsCopySeqFromSetA;
	
	/** 
	 * "Copy" submenu menuitem
	 */
	JMenuItem itsCopySubMenu;
	
	/** 
	 * "Sequence" submenuitem
	 */
	JMenuItem itsSeqMenuItem;
	
	/**
	 * "Probe" submenuitem 
	 */
	JMenuItem itsProbeMenuItem;
	
	/** 
	 * "Anti-sense Primer" submenuitem 
	 */
	JMenuItem itsAntiSenseMenuItem;
	
	/** 
	 * "Sense Primer" submenuitem 
	 */
	JMenuItem itsSenseMenuItem;
	
	/** 
	 * "Amplicon" submenuitem 
	 */
	JMenuItem itsAmpliconMenuItem;

	private String itsSequenceName;	
	
	private SeqActionListener itsActionListener;

	private ConFontActionListener itsFontActionListener;
	

	/**
	 * Creates a listener that only provides the sequence view action listener
	 */
	public MSASeqMouseListener()
	{
		super();
		itsActionListener = new SeqActionListener();		
	}

	public ActionListener getActionListener()
	{
		return itsActionListener;
	}
	
	/**
	 * Constructor for the MSASeqMouseListener Class
	 * @param parent
	 * @param seqView
	 * @param consensusView
	 * @param model
	 * @param popupMenu
	 */
	public MSASeqMouseListener(final JDialog parent, final SequencesView seqView, final ConsensusView consensusView, final SeqDocument model, final JPopupMenu popupMenu)
	{
		itsParent = parent;
		itsModel = model;
		itsConsensusView = consensusView;
		itsSeqView = seqView;
		isInViewArea = false;
		itsPopupMenu = popupMenu;
		itsActionListener = new SeqActionListener();
		itsFontActionListener = new ConFontActionListener();
	}

	/**
	 * Mouse Moved Event
	 */	
	@Override
	public void mouseMoved(final MouseEvent pEvent)
	{
		// View type 3 sends mouse handling to the sequence view; every other type moves the
		// consensus view.
		if (itsSeqView.getModel().getViewType() == 3)
		{
			doMoveActionOnSequencesView(pEvent);
		}
		else
		{
			doActionOnConsensusView(pEvent);
		}
	}

	/**
	 * Mouse Pressed Event
	 */
	@Override
	public void mousePressed(final MouseEvent pEvent)
	{
		if (pEvent.isPopupTrigger())
		{
			showPopup(pEvent);
		}
		else
		{
			if (itsSeqView.getModel().getViewType() == 3)
			{
				doPressActionOnSequencesView(pEvent);
			}
			else
			{
				doActionOnConsensusView(pEvent);
			}
		}
	}
	
	/**
	 * Mouse Dragged Event
	 */	
	@Override
	public void mouseDragged(final MouseEvent pEvent)
	{
		if (itsSeqView.getModel().getViewType() == 3)
		{
			doDragActionOnSequencesView(pEvent);
		}
	}
	
	/**
	 * Mouse Released Event
	 */	
	@Override
	public void mouseReleased(final MouseEvent pEvent)
	{
		if (pEvent.isPopupTrigger())
		{
			showPopup(pEvent);
		}
		else
		{
			if (itsSeqView.getModel().getViewType() == 3)
			{
				doReleaseActionOnSequencesView(pEvent);
			}
		}
	}

	/**
	 * Mouse Clicked Event
	 */	
	@Override
	public void mouseClicked(final MouseEvent pEvent)
	{
		if (pEvent.isPopupTrigger())
		{
			showPopup(pEvent);
		}
		else
		{
			if (itsSeqView.getModel().getViewType() == 3)
			{
				doClickActionOnSequencesView(pEvent);
			}
		}
	}


	public void showPopup(final MouseEvent pEvent)
	{
		// The menu is rebuilt on every popup so that the check states and the enabled copy items
		// match the current model and the row under the pointer.
		createPopupMenu();
		setCopyAction(pEvent);
		itsPopupMenu.show(pEvent.getComponent(), pEvent.getX(), pEvent.getY());

	}

	public void createPopupMenu()
	{
		itsPopupMenu = new JPopupMenu();
	
		String copyMenuItem = MSABundle.LABEL.getString("COPY_MENUITEM");
		itsCopySubMenu = new JMenu(copyMenuItem);
	
		itsPopupMenu.add(itsCopySubMenu);
		
		JMenu fontMenu = createFontMenu();
		itsPopupMenu.add(fontMenu);
		
		/*
		 * adding color options
		 */
		final String option1 = MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM");
		final JMenuItem colorOpt = new JMenuItem(option1);
		colorOpt.setActionCommand(option1);
		colorOpt.addActionListener(itsActionListener);
		itsPopupMenu.add(colorOpt);

		/*
		 * adding show oligo option
		 */
		final String option2 = MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM");
		final JCheckBoxMenuItem showOligo = new JCheckBoxMenuItem(option2, SequencesView.SHOW_OLIGO);
		showOligo.setActionCommand(option2);
		showOligo.addActionListener(itsActionListener);
		itsPopupMenu.add(showOligo);

		CopyActionListener copyListener = new CopyActionListener();

		itsAmpliconMenuItem = new JMenuItem(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"));
		itsAmpliconMenuItem.addActionListener(copyListener);
		
		itsSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"));
		itsSenseMenuItem.addActionListener(copyListener);
		itsAntiSenseMenuItem = new JMenuItem(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"));
		itsAntiSenseMenuItem.addActionListener(copyListener);
		itsProbeMenuItem = new JMenuItem(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"));
		itsProbeMenuItem.addActionListener(copyListener);
		itsSeqMenuItem = new JMenuItem(
				MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"));
		itsSeqMenuItem.addActionListener(copyListener);
		itsCopySubMenu.add(itsSeqMenuItem);
		itsCopySubMenu.add(itsProbeMenuItem);
		itsCopySubMenu.add(itsSenseMenuItem);
		itsCopySubMenu.add(itsAntiSenseMenuItem);
		itsCopySubMenu.add(itsAmpliconMenuItem);
	}
	
	/**
	 * creates the font menu for the popup menu
	 * @return
	 */
	private JMenu createFontMenu()
	{
		JCheckBoxMenuItem menuItem;

		String option = MSABundle.LABEL.getString("FONT_MENUITEM");
		JMenu fontMenu = new JMenu(option);

		for(int i=0; i<MSAGUIParam.FONT_OPTIONS.length; i++)
		{
			menuItem = new JCheckBoxMenuItem(MSAGUIParam.FONT_OPTIONS[i]+"", getIfSelected(MSAGUIParam.FONT_OPTIONS[i]));		
			menuItem.addActionListener(itsFontActionListener);
			fontMenu.add(menuItem);

		}

		return fontMenu;
	}

	/**
	 * returns if the given font size is 
	 * the saved value or not
	 */
	private boolean getIfSelected(int pFontSize)
	{

		if( (itsSeqView.getModel().getFontSize() ) == pFontSize)
			return true;

		return false;
	}


	/**
	 * do the word selection in the forward direction
	 * @param pEvent
	 */
	public void dragLeftWordSelection(final MouseEvent pEvent)
	{
		String sequence = ((AlignedSeqInfo) itsSeqView.getModel().getCombinedAlignedSeqInfoList().get(itsSeqView.getSequenceIndex())).getSeqBases();
		int gapTempInt = itsSeqView.getSelectionBaseFromIndex();
	
		changeInModelViewOnWordDragging(pEvent,sequence,true,gapTempInt);

	}

	/**
	 * do the word selection in the reverse direction
	 * @param pEvent
	 */
	public void dragRightWordSelection(final MouseEvent pEvent)
	{
		String sequence = ((AlignedSeqInfo) itsSeqView.getModel().getCombinedAlignedSeqInfoList().get(
				itsSeqView.getSequenceIndex())).getSeqBases();
		// The gap index is counted from the end of the string: in the reversed sequence the
		// selection starts at length - from - width. Example: length 20, from 5, width 3 gives 12,
		// so the selection occupies reversed positions 12 to 14.
		int gapTempInt = sequence.length() - itsSeqView.getSelectionBaseFromIndex() - itsSeqView.getSelectionBaseWidth();
		String reverseStr = sequence;
		reverseStr = (new StringBuffer(reverseStr)).reverse().toString();
		changeInModelViewOnWordDragging(pEvent, reverseStr, false, gapTempInt);
	}

	/**
	 * used to do changes in the change is Model 
	 * when the selection is word selection while dragging 
	 * @param pEvent
	 * @param pSequence
	 * @param pFlag
	 * @param pGapTempInt
	 */
	public void changeInModelViewOnWordDragging(final MouseEvent pEvent,
			final String pSequence, final boolean pFlag,
			final int pGapTempInt)
	{
		// pGapTempInt is the selection start in pSequence, so tempStr is everything before the
		// selection. The word is only shifted when the character directly before it is a '-'; with
		// no gap there the model is left unchanged.
		String tempStr = pSequence.substring(0, pGapTempInt);
		StringBuffer tempBuffer = new StringBuffer(tempStr);
		if(( (tempStr.lastIndexOf('-')) != -1) && (tempStr.lastIndexOf('-') == pGapTempInt - 1))
		{
			// The gap just before the word is removed and re-appended after it, so the word moves
			// one column toward the gap and the total length stays the same. Example: "AB-CDE"
			// with the word "CD" at index 3 and width 2 becomes "ABCD-E".
			tempBuffer.deleteCharAt(pGapTempInt - 1);
			tempBuffer.append(pSequence.substring(pGapTempInt, pGapTempInt + itsSeqView.getSelectionBaseWidth()));
			tempBuffer.append('-');
			tempBuffer.append(pSequence.substring(pGapTempInt + itsSeqView.getSelectionBaseWidth()));
			if(pFlag)
			{
				((AlignedSeqInfo) itsSeqView.getModel().getCombinedAlignedSeqInfoList().get(
						itsSeqView.getSequenceIndex())).setSeqBases(tempBuffer.toString());
				itsSeqView.setSelectionBaseFromIndex(itsSeqView
						.getSelectionBaseFromIndex() - 1);
				itsSeqView.setCursorX((int)( itsSeqView.getCursorX() - itsSeqView.getModel().getCharWidth()) );
			}
			else
			{
				// In the reverse direction the shifted string is reversed again before storing, so
				// the model always holds the forward sequence. The word then moves one column
				// right, which is why the start index and cursor increase.
				String reverseStr = tempBuffer.reverse().toString();
				((AlignedSeqInfo) itsSeqView.getModel().getCombinedAlignedSeqInfoList().get(
						itsSeqView.getSequenceIndex())).setSeqBases(reverseStr);
				itsSeqView.setSelectionBaseFromIndex(itsSeqView
						.getSelectionBaseFromIndex() + 1);
				itsSeqView.setCursorX((int)(itsSeqView.getCursorX() + itsSeqView.getModel().getCharWidth()));
			}
			itsSeqView.setPreviousXPosition(pEvent.getX());
			itsSeqView.setEditted(true);
		}
	}

	/**
	 * Do the actions which are repeated on mouse moved
	 * and mouse pressed on the Consensus view.
	 * @param pEvent
	 */
	private void doActionOnConsensusView(final MouseEvent pEvent)
	{
		// The action only applies strictly between the id column area and the end of the visible
		// columns; outside that range only a repaint is done.
		if(pEvent.getX() > (MSAGUIParam.MAX_SEQ_ID_LEN * itsSeqView.getModel().getCharWidth() )
				&&
				( pEvent.getX() < ( (MSAGUIParam.MAX_SEQ_ID_LEN * itsSeqView.getModel().getCharWidth()) +
						(itsSeqView.getToIndex() - itsSeqView.getFromIndex()) * itsSeqView.getModel().getCharWidth() )))
		{
			float positionFloat = pEvent.getX() - (MSAGUIParam.MAX_SEQ_ID_LEN * itsSeqView.getModel().getCharWidth());
			float yPosition = pEvent.getY();
			// The horizontal consensus position is only moved when x falls exactly on a character
			// boundary. Between boundaries only the vertical position and the marker line are
			// updated.
			if(pEvent.getX() % itsSeqView.getModel().getCharWidth() == 0)
			{
				// The -1 converts the one-based column count past the id area to the index of the
				// column just left of the boundary, offset by the first visible sequence column.
				itsConsensusView.setFromIndex((int)(positionFloat / itsSeqView.getModel().getCharWidth())  + itsSeqView.getFromIndex() - 1);
				setConTopIndex(yPosition);
				itsConsensusView.getHorizontalScrollBar().setValue(itsConsensusView.getFromIndex());
				itsConsensusView.getHorizontalScrollBar().revalidate();
				itsConsensusView.getVScrollBar().setValue(itsConsensusView.getTopIndex());
				itsConsensusView.getVScrollBar().revalidate();
				itsConsensusView.repaint();
				itsConsensusView.revalidate();
				itsSeqView.setMousePosition(pEvent.getX());
				itsSeqView.setLineDraw(true);
				itsSeqView.repaint();
			}
			else
			{
				setConTopIndex(yPosition);
				itsConsensusView.getVScrollBar().setValue(itsConsensusView.getTopIndex());
				itsConsensusView.getVScrollBar().revalidate();
				itsConsensusView.repaint();
				itsConsensusView.revalidate();
				itsSeqView.setMousePosition(pEvent.getX());
				itsSeqView.setLineDraw(true);
				itsSeqView.repaint();
			}
		}
		else
		{
			itsSeqView.repaint();
		}

	}

	/**
	 * used to set the topindex of the consensus 
	 * view accoring to the position of the 
	 * sequence view clicked ot dragged
	 * @param pYPosition
	 */
	private void setConTopIndex(final float pYPosition)
	{
		float tempConVScroll = itsConsensusView.getVScrollBar().getMaximum();
		float tempSeqVScroll = itsSeqView.getVScrollBar().getMaximum();

		// sequence top position
		int seqLevel = (int) pYPosition + itsSeqView.getTopIndex() - 17 - 15;

		// current movement to be done in the consensus view
		int conTotalMove =Math.round( ((tempConVScroll/tempSeqVScroll)) *seqLevel ) ;

		// The extra offset grows slowly with the move distance and is never below 10. Example:
		// conTotalMove 1000 gives 1000 / (50 + 5) = 18, so the top index becomes 1018.
		int tempDiff = (conTotalMove/(50+(conTotalMove/200)));

		if(tempDiff < 10) tempDiff = 10;
		
		int toIndex = (conTotalMove + tempDiff);
		
		// The top index is only changed when the view would still fit inside the scroll range;
		// otherwise the previous top index is kept.
		if((toIndex + (int) itsConsensusView.getSize().getHeight()) < itsConsensusView.getVScrollBar().getMaximum())
		{
			itsConsensusView.setTopIndex(toIndex); 
		}

	}

	/**
	 * mouseover events on the sequence view
	 * @param pEvent
	 */
	private void doMoveActionOnSequencesView(final MouseEvent pEvent)
	{
		itsSeqView.evaluateIndex(itsSeqView.adjustValue(pEvent.getX()));
		if( itsWordSelection
				&&
				( pEvent.getX() >= (itsSeqView.getCursorX() - (itsSeqView.getSelectionBaseWidth() * (int)itsSeqView.getModel().getCharWidth())))
				&&
				( pEvent.getX() <= itsSeqView.getCursorX())
				&&
				( pEvent.getY() >= itsSeqView.getY1Position())
				&&
				( pEvent.getY() <= itsSeqView.getY2Position())
		)
		{
			itsSeqView.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		else
		{
			itsSeqView.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * mousepressed event on the sequnces view
	 * @param pEvent
	 */
	private void doPressActionOnSequencesView(final MouseEvent pEvent)
	{
		if(!pEvent.isPopupTrigger())
		{
			// The press counts as inside the view area only within the visible columns
			// horizontally, and vertically from two text rows above the first baseline down to the
			// last sequence's baseline. Later drag, release and click handling depends on this
			// flag.
			if( (pEvent.getX() >= (MSAGUIParam.MAX_SEQ_ID_LEN * (int)itsSeqView.getModel().getCharWidth()) )
					&&
					(		pEvent.getX() <= ((MSAGUIParam.MAX_SEQ_ID_LEN + itsSeqView.getToIndex() - itsSeqView.getFromIndex()) * (int)itsSeqView.getModel().getCharWidth() )) 
					&&
					(pEvent.getY() >= ( (8 + (int)itsSeqView.getModel().getTextLayout().getAscent()) -(2*(int)itsSeqView.getModel().getCharHeight()) ))
					&&(pEvent.getY() <= ((8 + (int)itsSeqView.getModel().getTextLayout().getAscent()) + 
							( (itsSeqView.getModel().getCombinedAlignedSeqInfoList().size() - 1) * (int)itsSeqView.getModel().getCharHeight())) )) 			
			{
				isInViewArea = true;
			}
			else
			{
				isInViewArea = false;
			}		
			if(isInViewArea)
			{
				if( pEvent.isShiftDown() )
				{
					if(itsSeqView.isSelectionExist())
					{
						// A shift-press extends the selection from whichever end the cursor
						// currently sits on. When the cursor is at the start, a new start inside
						// the selection shrinks it from the left, a start equal to the end clears
						// it, and a point beyond the end flips the selection to run from the old
						// end.
						if( itsSeqView.evaluateIndex(itsSeqView.getCursorX()) ==  itsSeqView.getSelectionBaseFromIndex())
						{
							itsSeqView.setCursorX(itsSeqView.adjustValue(pEvent.getX()));
							int ix1 = itsSeqView.evaluateIndex(itsSeqView.getCursorX());
							if( ix1 < ( itsSeqView.getSelectionBaseFromIndex() + itsSeqView.getSelectionBaseWidth()))
							{
								if(ix1 != itsSeqView.getSelectionBaseFromIndex())
								{
									int tmpProbeEndPoint = itsSeqView.getSelectionBaseFromIndex();
									itsSeqView.setSelectionBaseFromIndex(ix1);
									// The old start is kept so the width can be adjusted by how
									// far the start moved, which keeps the right end fixed.
									itsSeqView.setSelectionBaseWidth(itsSeqView.getSelectionBaseWidth() + tmpProbeEndPoint - itsSeqView.getSelectionBaseFromIndex());
								}
							}
							else if( ix1 == ( itsSeqView.getSelectionBaseFromIndex() + itsSeqView.getSelectionBaseWidth()))
							{
								// A from index of -1 with width 0 means there is no selection.
								itsSeqView.setSelectionBaseFromIndex(-1);
								itsSeqView.setSelectionBaseWidth(0);
							}
							else
							{
								itsSeqView.setSelectionBaseFromIndex(itsSeqView.getSelectionBaseFromIndex() + itsSeqView.getSelectionBaseWidth());
								itsSeqView.setSelectionBaseWidth(ix1 - itsSeqView.getSelectionBaseFromIndex());
							}
						}
						else if(itsSeqView.evaluateIndex(itsSeqView.getCursorX()) ==  ( itsSeqView.getSelectionBaseFromIndex() + itsSeqView.getSelectionBaseWidth()))
						{

							itsSeqView.setCursorX(itsSeqView.adjustValue(pEvent.getX()));
							int ix1 = itsSeqView.evaluateIndex(itsSeqView.getCursorX());

							if( ix1 > itsSeqView.getSelectionBaseFromIndex())
							{
								itsSeqView.setSelectionBaseWidth(ix1 - itsSeqView.getSelectionBaseFromIndex());
							}
							else if( ix1 == itsSeqView.getSelectionBaseFromIndex())
							{
								itsSeqView.setSelectionBaseFromIndex(-1);
								itsSeqView.setSelectionBaseWidth(0);
							}
							else
							{
								int tmpProbeEndPoint = itsSeqView.getSelectionBaseFromIndex();
								itsSeqView.setSelectionBaseFromIndex(ix1);
								itsSeqView.setSelectionBaseWidth(tmpProbeEndPoint - itsSeqView.getSelectionBaseFromIndex());
							}
						}
					}
					else // selection does not exist
					{
						// The old cursor index has to be read before the cursor moves so the
						// selection can span both points in either order.
						int ix1 = itsSeqView.evaluateIndex(itsSeqView.getCursorX());
						itsSeqView.setCursorX(itsSeqView.adjustValue(pEvent.getX()));
						int checkIx = itsSeqView.evaluateIndex(itsSeqView.getCursorX()) ;
						if(ix1 < checkIx )
						{
							itsSeqView.setSelectionBaseFromIndex(ix1);
							itsSeqView.setSelectionBaseWidth(checkIx - ix1);

						}
						else
						{
							itsSeqView.setSelectionBaseFromIndex(checkIx);
							itsSeqView.setSelectionBaseWidth(ix1 - checkIx);
						}

					}
				}
				else
				{
					if( itsWordSelection
							&&
							( pEvent.getX() >= (itsSeqView.getCursorX() - (itsSeqView.getSelectionBaseWidth() * (int)itsSeqView.getModel().getCharWidth())))
							&&
							( pEvent.getX() <= itsSeqView.getCursorX())
							&&
							( pEvent.getY() >= itsSeqView.getY1Position())
							&&
							( pEvent.getY() <= itsSeqView.getY2Position())
					)
					{
						// pressing inside the word selection keeps it
					}
					else // normal Case
					{
						itsActualMousePressPosition = pEvent.getX(); 
						// The cursor is placed one character width past the snapped press
						// position, so it sits on the right edge of the pressed column.
						itsSeqView.setCursorX(itsSeqView.adjustValue(itsActualMousePressPosition) + (int)itsSeqView.getModel().getCharWidth());
						itsSeqView.checkCursorXBounds();		
						itsSeqView.setCursorY(pEvent.getY());
						itsSeqView.adjustCursorY();
						itsSeqView.setPreviousXPosition( itsSeqView.getCursorX() );
						// The row is the cursor y minus the first baseline offset, divided by the
						// row height.
						itsSeqView.setSequenceIndex( (itsSeqView.getCursorY() - (8 +  (int)itsSeqView.getModel().getTextLayout().getAscent() - (int)itsSeqView.getModel().getTextLayout().getDescent()))/(int)itsSeqView.getModel().getCharHeight());
						// The column skips the id area plus one column, which undoes the extra
						// character width added to cursorX above, then adds the first visible
						// column. The new selection is a single base.
						int position = ((itsSeqView.getCursorX() - ( (MSAGUIParam.MAX_SEQ_ID_LEN + 1) * (int)itsSeqView.getModel().getCharWidth() ))/

								(int)itsSeqView.getModel().getCharWidth() + itsSeqView.getFromIndex());
						itsSeqView.setSelectionBaseFromIndex(position);
						itsSeqView.setSelectionBaseWidth(1);
					}
				}
			}
		}
		itsSeqView.repaint();
	}


	/**
	 * mousedragged event on the sequnces view
	 * @param pEvent
	 */
	private void doDragActionOnSequencesView(final MouseEvent pEvent)
	{
		if(isInViewArea)
		{
			if( ! itsWordSelection )
			{
				int cursorX1 = itsSeqView.adjustValue(pEvent.getX());
				cursorX1 = itsSeqView.checkViewArea(cursorX1);
				int ix1 = itsSeqView.evaluateIndex(cursorX1);
				itsSeqView.setCursorX(cursorX1);
				if(itsSeqView.getSelectionBaseFromIndex() < ix1)
				{
					itsSeqView.setSelectionBaseWidth(ix1 - itsSeqView.getSelectionBaseFromIndex());
				}
				else
				{
					// When dragging left of the start, the start moves to the new index and the
					// width grows by the distance moved, so the right end stays fixed.
					itsSeqView.setSelectionBaseWidth( (itsSeqView.getSelectionBaseFromIndex() - ix1) + itsSeqView.getSelectionBaseWidth());
					itsSeqView.setSelectionBaseFromIndex(ix1);				
				}
				itsSeqView.repaint();
			}
			//word Selection is True
			else 
			{
				// In word selection a drag left of the last recorded x shifts the word left; any
				// other position shifts it right.
				if( pEvent.getX() < itsSeqView.getPreviousXPosition())
				{
					dragLeftWordSelection(pEvent);
				}
				else
				{
					dragRightWordSelection(pEvent);
				}
			}
		}			
	}	


	/**
	 * mousereleased event on the sequnces view
	 * @param pEvent
	 */
	private void doReleaseActionOnSequencesView(final MouseEvent pEvent)
	{
		if(isInViewArea)
		{
			boolean insideSelectionRegion = false;
			if( (pEvent.getX() >= (itsSeqView.getCursorX() - (itsSeqView.getSelectionBaseWidth() * 
					(int)itsSeqView.getModel().getCharWidth())))
					&&
					( pEvent.getX() <= itsSeqView.getCursorX())
					&&
					( pEvent.getY() >= itsSeqView.getY1Position())
					&&
					( pEvent.getY() <= itsSeqView.getY2Position()))
			{
				insideSelectionRegion = true;
			}

			// Releasing outside a word selection leaves everything, including the word selection
			// flag, unchanged.
			if( itsWordSelection && !insideSelectionRegion )
			{
				return;
			}
			else //  not wordselection
			{
				// A release at the press x is a plain click and does not change the selection.
				if(itsActualMousePressPosition != pEvent.getX())
				{
					int cursorX1 = itsSeqView.adjustValue(pEvent.getX());
					cursorX1 =  itsSeqView.checkViewArea(cursorX1);
					int ix1 = itsSeqView.evaluateIndex(cursorX1);


					itsSeqView.setCursorX(cursorX1);

					if( itsWordSelection && insideSelectionRegion )
					{
						itsSeqView.setSelectionBaseWidth(0);
					}
					else
					{
						if(itsSeqView.getSelectionBaseFromIndex() < ix1)
						{
							itsSeqView.setSelectionBaseWidth(ix1 - itsSeqView.getSelectionBaseFromIndex());
						}
						else
						{
							itsSeqView.setSelectionBaseWidth( (itsSeqView.getSelectionBaseFromIndex() - ix1) + itsSeqView.getSelectionBaseWidth());
							itsSeqView.setSelectionBaseFromIndex(ix1);				
						}
					}

				}
				itsWordSelection = false;
			}
		}


		// Focus is requested only when the row index refers to an existing sequence.
		if( itsSeqView.getSequenceIndex() < itsSeqView.getModel().getCombinedAlignedSeqInfoList().size())
		{
			itsSeqView.requestFocus();
				}
		
	}
	
	/**
	 * mouseclicked event on the sequnces view
	 * @param pEvent
	 */
	private void doClickActionOnSequencesView(final MouseEvent pEvent)
	{
	
		if( isInViewArea )
		{
	
			// A double-click selects the run of bases between the nearest '-' before the selection
			// start and the nearest '-' after it, as pixel positions that are then turned into a
			// start index and width.
			if( pEvent.getClickCount() == 2 )
			{
				String tempAlignedStr = ((AlignedSeqInfo) itsSeqView.getModel().getCombinedAlignedSeqInfoList().get(itsSeqView.getSequenceIndex())).getSeqBases();
				String gapStr = tempAlignedStr.substring(0, itsSeqView.getSelectionBaseFromIndex());
	
				int firstGapAfterAminoAcidBaseIndex = (int)(  (MSAGUIParam.MAX_SEQ_ID_LEN - itsSeqView.getFromIndex() ) * itsSeqView.getModel().getCharWidth());
				int lastGapBeforeAminoAcidBaseIndex = (int)(itsSeqView.getCursorX() -1+ ( (tempAlignedStr.length() - itsSeqView.getSelectionBaseFromIndex())  * itsSeqView.getModel().getCharWidth()));
				if( gapStr.lastIndexOf('-') != -1)
				{
					firstGapAfterAminoAcidBaseIndex = (int)( ( MSAGUIParam.MAX_SEQ_ID_LEN * itsSeqView.getModel().getCharWidth()) + (gapStr.lastIndexOf('-') - itsSeqView.getFromIndex() + 1) * itsSeqView.getModel().getCharWidth());
	
				}
	
				String tempStr = tempAlignedStr.substring(itsSeqView.getSelectionBaseFromIndex() + 1);
				if(tempStr.indexOf('-') != -1)
				{
					lastGapBeforeAminoAcidBaseIndex = (int)(itsSeqView.getCursorX()  + (tempStr.indexOf('-') * itsSeqView.getModel().getCharWidth()));
				}
	
				itsSeqView.setSelectionBaseFromIndex(itsSeqView.evaluateIndex(firstGapAfterAminoAcidBaseIndex));
				itsSeqView.setCursorX(lastGapBeforeAminoAcidBaseIndex);
				// The width is the pixel span between the two gap positions divided by the
				// character width.
				itsSeqView.setSelectionBaseWidth( (lastGapBeforeAminoAcidBaseIndex - firstGapAfterAminoAcidBaseIndex) / (int)itsSeqView.getModel().getCharWidth());
				itsSeqView.setCursor(new Cursor(Cursor.HAND_CURSOR));
				itsWordSelection = true;
				itsSeqView.repaint();
			}
			else
			{
				itsSeqView.setCursorDraw(true);
			}
		}
	}
	
	/**
	 * Looks up the selected sequence (Subject or Reference) by its name and
	 * places the name and the sequence on the clip board
	 * 
	 */
	private void copySequence() 
	{
		
		AlignedSeqInfo seqInfo = null;

		// The name is looked up in the list of the set chosen by the last popup. When no name
		// matches, the last element of the list is used, and nothing is copied only when the list
		// is empty.
		if (itsCopySeqFromSetA) 
		{
			// getting the sequence from the set of references
			
			for (int i = 0; i < itsModel.getSetAAlignedSeqList().size(); i++) 
			{
				seqInfo = (AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(i);
				if (seqInfo.getSeqName().equals(itsSequenceName)) 
				{
					break;
				}
			}
		} 
		else 
		{
			// getting the sequence from the set of subject sequences
			
			for (int i = 0; i < itsModel.getSetBAlignedSeqList().size(); i++) 
			{
				seqInfo = (AlignedSeqInfo) itsModel.getSetBAlignedSeqList().get(i);
				if (seqInfo.getSeqName().equals(itsSequenceName)) 
				{
					break;
				}
			}
		}
		
		if (seqInfo != null) 
		{
			String data = itsSequenceName + ":" + "\n"
					+ seqInfo.getSeqBases().toString();
			SequenceUtil.copyToClipboard(data);
		}
	}//end of copySequence()

	/**
	 * Create the sequence string then get the primer details from oligoInfo 
	 * place all the data in the clip board
	 * 
	 * @param oligoType 0 sense primer, 1 anti-sense primer, 2 probe, 3 amplicon
	 */
	private void copyResult(final int oligoType) 
	{
		
		GUIOligo oligo;
		int oligoLength;
		int oligoPosition;
		int primerCount = 1;
		StringBuffer finalData = new StringBuffer();
		int start = 0;
		int end = 0;
		AlignedSeqInfo aSeqInfo = null;
		// getting the sequence from the set of references with sequence name
		for (int i = 0; i < itsModel.getSetAAlignedSeqList().size(); i++) 
		{

			aSeqInfo = (AlignedSeqInfo) itsModel.getSetAAlignedSeqList().get(i);
			if (aSeqInfo.getSeqName().equals(itsSequenceName)) 
			{
				break;
			}
		}
		//end of getting the sequence from the set of references with sequence name

		String alignedSequence = aSeqInfo.getSeqBases().toString();
		// getting the primers list from itsmodels oligoInfoMap with the sequence name

		List<GUIOligo> list = (List<GUIOligo>) itsModel.getOligoInfoMap().get(itsSequenceName);
		// end of getting the primers list from itsmodels oligoInfoMap with the sequence name
		
		for (int i = 0; i < list.size(); i++) 
		{

			oligo = list.get(i); // loading oligo object from the list
			oligoPosition = oligo.getPosition();
			oligoLength = oligo.getLength();
			String tempSeq;

			switch (oligoType) 
			{
			case 0:
				if (oligo.getOligoType() == 0) 
				{
					if (oligo.getPrimerType()) 
					{
						// Sense primer
						tempSeq = alignedSequence.substring(oligoPosition,
								oligoPosition + oligoLength).toString(); // copying sense sequence
						finalData = finalData.append("Sense Primer"
								+ (primerCount) + ": " + tempSeq + "\n");
						primerCount++;
					}
				}
				break;

			case 1:
				if (oligo.getOligoType() == 0) 
				{
					if (!oligo.getPrimerType()) 
					{
						// Anti-Sense primer
						tempSeq = alignedSequence.substring(oligoPosition,
								oligoPosition + oligoLength).toString(); // copying anti-sense sequence
						finalData = finalData.append("Anti-sense Primer"
								+ (primerCount) + ": " + tempSeq + "\n");
						primerCount++;
					}
				}
				break;

			case 2:
				if (oligo.getOligoType() == 1) 
				{
					// Probe
					tempSeq = alignedSequence.substring(oligoPosition,
							oligoPosition + oligoLength).toString(); // copying probe sequence
					finalData = finalData.append("Probe" + (primerCount)
							+ ": " + tempSeq + "\n");
					primerCount++;
				}
				break;

			// An amplicon runs from the position of the last sense primer seen up to the inclusive
			// end of the following anti-sense primer, so the order of oligos in the list decides
			// the pairing. If no sense primer came before, start is 0.
			case 3:
				if (oligo.getOligoType() == 0) 
				{
					if (oligo.getPrimerType()) 
					{
						start = oligoPosition;
					} 
					else 
					{
						// Anti-Sense primer
						end = oligoPosition + oligoLength - 1; // minusing 1 
						// end is inclusive, so end + 1 is passed as the exclusive bound of
						// substring.
						tempSeq = alignedSequence.substring(start,
								end + 1).toString(); // copying amplicon sequence
						finalData = finalData.append("Amplicon"
								+ (primerCount) + ": " + tempSeq + "\n");
						primerCount++;
					}
				}
				break;
			}

		}
		SequenceUtil.copyToClipboard(finalData.toString()); // placing data to clipboard
	}
	
	/**
	 * Finds the sequence under the mouse and enables the copy menu items
	 * according to the oligos present on it
	 */
	private void setCopyAction(final MouseEvent pEvent) 
	{
		boolean isPrimer = false;
		boolean isAmplicon = false;
		boolean isProbe = false;

		// The first sequence whose painted row contains the mouse y decides the copy target and
		// which copy items are enabled.
		Iterator<String> valueitr = itsSeqView.itsSeqInfoMap.keySet().iterator();
		while (valueitr.hasNext()) 
		{
			
			String seqName = valueitr.next();
			SeqPaintInfo pInfo = (SeqPaintInfo) itsSeqView.itsSeqInfoMap.get(seqName);
			
			if (pEvent.getY() < pInfo.itsYStart
					|| pEvent.getY() > pInfo.itsYEnd) 
			{
				// Rows that do not contain the pointer disable the Sequence item; a matching row
				// enables it again.
				itsSeqMenuItem.setEnabled(false);
				continue;
			} 
			else 
			{
				List<GUIOligo> tempList = (List<GUIOligo>) itsModel.getOligoInfoMap().get(seqName);
				if (tempList == null || tempList.isEmpty()) // if no oligo in the list
				{
					isPrimer = false;
					itsSeqMenuItem.setEnabled(true);
				}
				else 
				{
					isPrimer = true;
					itsSeqMenuItem.setEnabled(true);
					for(int i = 0; i < tempList.size(); i++)
					{
						GUIOligo oligo = tempList.get(i);
						if (oligo.getOligoType() == 0) 
						{
							isAmplicon = true;
						}
						if (oligo.getOligoType() == 1) 
						{
							isProbe = true;
						}
					}
				}
				// Sequences in the negative set are copied from set B and all others from set A.
				if (pInfo.itsIsNegativeSet) 
				{
					itsCopySeqFromSetA = false;
				} 
				else 
				{
					itsCopySeqFromSetA = true;
				}
				itsSequenceName = seqName;
				break;
			}
		}// end of while
		
		// Without oligos, only the Sequence item can stay enabled. Sense, anti-sense and amplicon
		// are all enabled by the presence of an oligo of type 0.
		if (isPrimer) 
		{

			if (isProbe) 
			{
				itsProbeMenuItem.setEnabled(true);
			} 
			else 
			{
				itsProbeMenuItem.setEnabled(false);
			}
			if (isAmplicon) 
			{
				itsAntiSenseMenuItem.setEnabled(true);
				itsSenseMenuItem.setEnabled(true);
				itsAmpliconMenuItem.setEnabled(true);
			} 
			else 
			{
				itsAntiSenseMenuItem.setEnabled(false);
				itsSenseMenuItem.setEnabled(false);
				itsAmpliconMenuItem.setEnabled(false);
			}

			itsSeqMenuItem.setEnabled(true);
		} 
		else 
		{
			itsProbeMenuItem.setEnabled(false);
			itsAntiSenseMenuItem.setEnabled(false);
			itsSenseMenuItem.setEnabled(false);
			itsAmpliconMenuItem.setEnabled(false);
		}
	}
	
	/**
	 * The class implements ActionListener.
	 * Takes the action of the popup menu of sequence view 
	 * 
	 */
	class SeqActionListener implements ActionListener
	{

		/**
		 * if "Change Colour Options" is selected a colour options dialog is shown 
		 * and on "OK" the chosen colour code is applied to the sequence view;
		 * if "Show Oligo" is toggled the oligo display is switched
		 * 
		 * @param pEvent
		 */
		public void actionPerformed(final ActionEvent pEvent)
		{

			// checking is event is happened with color options menuitem
			final String option1 = MSABundle.LABEL.getString("COLOR_OPTION_MENUITEM");
			boolean option1State = pEvent.getActionCommand().equals(option1);
		
			// if color options is selected
			if( option1State )
			{		  	
				// displaying a dialog to select other options
				MSAColorOptionsDlg colorDialog = new MSAColorOptionsDlg(itsParent,
						1,itsModel.getAppMode()) ;

				final int result = colorDialog.showDlg();

				// when user click ok button
				if( 0 == result)
				{		  		
					// applying the selected colour code
					itsSeqView.getModel().setColorCode(colorDialog.getColorCode());
					// repaints
					itsSeqView.repaint();
					
				}					
			}
			else // checking is event is happened with show-oligo menuitem 
			{
				
				final String option2 = MSABundle.LABEL.getString("SHOW_OLIGO_MENUITEM");
				final boolean option2State = pEvent.getActionCommand().equals(option2);

				if( option2State )
				{
					// SHOW_OLIGO is static, so the toggle applies to every sequence view and is
					// read as the initial check state the next time the menu is built.
					SequencesView.SHOW_OLIGO = ((JCheckBoxMenuItem) pEvent.getSource()).getState();
					itsSeqView.repaint();
				}
			}
		}
	}
	
	class CopyActionListener implements ActionListener
	{

		public void actionPerformed(final ActionEvent pEvent) 
		{
			// for AMPLICON Type
			
			if (pEvent.getActionCommand().equals(MSABundle.LABEL.getString("AMPLICON_SUBMENUITEM"))) 
			{
				copyResult(3);
			}
			
			// for ANTI-SENSE Type
			
			if (pEvent.getActionCommand().equals(MSABundle.LABEL.getString("ANTISENSE_PRIMER_SUBMENUITEM"))) 
			{
				copyResult(1);
			}
			
			// for SENSE Type
			
			if (pEvent.getActionCommand().equals(MSABundle.LABEL.getString("SENSE_PRIMER_SUBMENUITEM"))) 
			{
				copyResult(0);
			} 
			
			// for PROBE Type
			
			if (pEvent.getActionCommand().equals(MSABundle.LABEL.getString("PROBE_SUBMENUITEM"))) 
			{
				copyResult(2);
			} 
			
			// for SEQUENCE Type
			
			if (pEvent.getActionCommand().equals(MSABundle.LABEL.getString("SEQUENCE_SUBMENUITEM"))) 
			{
				copySequence();
			}
			
		}
	}
	class ConFontActionListener implements ActionListener
	{
		/**
		 * sets the chosen font size on the sequence view model
		 * @param pActionEvent
		 */
		public void actionPerformed(ActionEvent pActionEvent)
		{
			try
			{
				// Font menu items are created with the font size as their label and no explicit
				// action command, so the action command is the label text; a label that does not
				// parse as an integer is ignored by the catch below.
				int fontSize = Integer.parseInt(pActionEvent.getActionCommand());				
				itsSeqView.getModel().setFontSize(fontSize);
				itsSeqView.repaint();
			}
			catch(NumberFormatException e)
			{
				// not a font size, ignored
			}
		}	
	}



}
