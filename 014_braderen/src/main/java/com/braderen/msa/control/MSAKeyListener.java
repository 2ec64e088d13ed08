package com.braderen.msa.control;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.MSAGUIParam;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Handles key presses on a SequencesView, the event source. It edits the aligned sequences in its
 * model and moves the cursor, selection and horizontal view to match. Only keyPressed does any
 * work.
 */
public class MSAKeyListener extends KeyAdapter
{
    
    /**
     * Base keys (A, T, G, C in either case, and '-') edit the model and return at once, so the
     * final scroll bar sync is skipped for them. Any other key falls through to the navigation and
     * delete handlers.
     */
    @Override	    
    public void keyPressed(KeyEvent e) 
    {	
        // The cast assumes this listener is only registered on SequencesView components. Any other
        // source throws ClassCastException.
        SequencesView itsSequencesView = (SequencesView) e.getSource();
        
        // With no selection, a base key inserts at the cursor. With a selection, it replaces the
        // selected range instead.
        if((itsSequencesView.getSelectionBaseWidth()==0))
        {
            String nucleotideBases = "AaTtGgCc-";                
            // Check if a nucleotide is pressed and if so, put it in cursor position
            for (int index = 0; index < nucleotideBases.length(); index++)
            {
                if (e.getKeyChar() == nucleotideBases.charAt(index))
                {                    
                    // insertInModel pads every other sequence with one '-', so all sequences keep
                    // the same length.
                    insertInModel(itsSequencesView, new String("" + e.getKeyChar()));
                    
                    // change view area if the cursor is out of view area                    
                    if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())<itsSequencesView.getFromIndex())
                    {
                        // setViewArea puts the cursor at the first visible column, so the
                        // following increment leaves it one base to the right of that column.
                        setViewArea(itsSequencesView);
                    }
                    // increment cursor by one when an insertion ends
                    itsSequencesView.setCursorX(itsSequencesView.getCursorX()+ (int)itsSequencesView.getModel().getCharWidth()); 
                    // increment maximum value of horizontal scroll bar by one
                    itsSequencesView.getHorizontalScrollBar().setMaximum(itsSequencesView.getHorizontalScrollBar().getMaximum() + 1);
                    
                    // refresh repaint
                    itsSequencesView.repaint();
                    // The return skips the shared scroll bar sync at the bottom of this method.
                    // setViewArea has already set the scroll bar value itself.
                    return;
                }
            }
        }
        else
        {
            // Same key set as the insert branch. Here, though, the whole selection collapses to a
            // single base.
            String nucleotideBases = "AaTtGgCc-";    
            for (int index = 0; index < nucleotideBases.length(); index++)
            {
                if (e.getKeyChar() == nucleotideBases.charAt(index))
                {                    
                    // replaceInModel pads the end with width-1 '-' characters, so the sequence
                    // length does not change.
                    replaceInModel(itsSequencesView, new String("" + e.getKeyChar()));                        
                    // move cursor back by the selection width minus one
                    itsSequencesView.setCursorX(itsSequencesView.getCursorX()-
                            (itsSequencesView.getSelectionBaseWidth()-1)*(int)itsSequencesView.getModel().getCharWidth()); 
                    
                    // refresh repaint
                    itsSequencesView.repaint();
                    // The selection fields are not cleared here, so they still hold the old range
                    // after the replacement.
                    return;
                }
            }
        }
        // Only navigation and delete keys reach this point. Any other key just resyncs the scroll
        // bar.
        if(e.getKeyCode() == KeyEvent.VK_RIGHT)
        {
            performActionRightKey(itsSequencesView, e);
        }
        else if(e.getKeyCode() == KeyEvent.VK_LEFT)
        {
            performActionLeftKey(itsSequencesView, e);
        }
        else if(e.getKeyCode() == KeyEvent.VK_UP)
        {
            performActionUpKey(itsSequencesView, e);
        }
        else if(e.getKeyCode() == KeyEvent.VK_DOWN)
        {
            performActionDownKey(itsSequencesView, e);
        }
        else if(e.getKeyCode() == KeyEvent.VK_HOME)
        {
            performActionHomeKey(itsSequencesView, e);
        }
        else if(e.getKeyCode() == KeyEvent.VK_END)
	{
            performActionEndKey(itsSequencesView, e);
	}
        else if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
	{
            performActionBackSpaceKey(itsSequencesView, e);
	}
        else if(e.getKeyCode() == KeyEvent.VK_DELETE)
        {
            performActionDeleteKey(itsSequencesView, e);
        }
	// Syncs the horizontal scroll bar to the view's first visible base after any navigation
	// change. This may fire the scroll bar's adjustment listeners.
	itsSequencesView.getHorizontalScrollBar().setValue(itsSequencesView.getFromIndex());
    }
	
    /**
     * Intentionally empty. Editing is driven only by keyPressed.
     */
    @Override
    public void keyReleased(KeyEvent e) 
    {	
	
    }
    
    /**
     * Intentionally empty, so a typed base is not processed a second time.
     */
    @Override
    public void keyTyped(KeyEvent e) 
    {	
	
    }
    
    /**
     * Moves to the end of the visible view, or with Ctrl, to the end of the first sequence. With
     * Shift it also grows or starts a selection. Sequence length is always taken from entry 0,
     * which assumes all sequences are the same length.
     */
    private void performActionEndKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // if Shift is pressed, the selection is extended towards the end
        if(e.isShiftDown())
        {
            // If a selection exists
            if(itsSequencesView.isSelectionExist())
            {
                // length of the sequence
                int sequenceLength = ((AlignedSeqInfo) itsSequencesView.getModel().
                        getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length();
                
                // If cursor is at the end of the sequence, do nothing
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == sequenceLength)
                    return;
                
                // if Ctrl is pressed			    
                if(e.isControlDown())
                {
                    // selection ends at the end of the document as the cursor 
                    // gets to the end of the document.
                    // if the index of cursor is the same as selection original base
                    //  index, Its direction is from left to the right. Otherwise
                    // it is the else of this statement
                    if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                    {
                        // selection from index is set to the end of the original selection
                        itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getSelectionBaseFromIndex()+
                                itsSequencesView.getSelectionBaseWidth());
                    }
                    
                    // width of selection ends at the last nucleotide of the
                    // sequence
                    itsSequencesView.setSelectionBaseWidth(sequenceLength - 
                            itsSequencesView.getSelectionBaseFromIndex());
                    
                    // assign ToIndex the total length of the sequence
                    itsSequencesView.setToIndex(((AlignedSeqInfo) itsSequencesView.getModel().
                            getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length());
                    
                    // fromIndex is re-evaluated as the difference between ToIndex
                    // and the number of visible base cells
                    itsSequencesView.setFromIndex(itsSequencesView.getToIndex() - 
                            (itsSequencesView.getWidth() / (int)itsSequencesView.getModel().getCharWidth()-
                             MSAGUIParam.MAX_SEQ_ID_LEN));
                }
                // if Ctrl is not pressed
                else 
                {			
                    // selection ends at the end of the view as the cursor 
                    // gets to the end of the view.
                    // if the index of cursor is the same as selection original base
                    // index, Its direction is from left to the right. Otherwise
                    // it is the else of this statement
                    if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                    {
                        // selection from index is set to the end of the original selection
                        itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getSelectionBaseFromIndex()+
                                itsSequencesView.getSelectionBaseWidth());
                    }
                    
                    // width of selection ends at the end of the view
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getToIndex() - itsSequencesView.getSelectionBaseFromIndex());
                }
            }
            else
            {
                // This anchors the new selection at the cursor and extends it to the right.
                itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()));
                
                // if Ctrl is pressed
                if(e.isControlDown())
                {
                    // Ctrl+Shift+End selects up to the end of the sequence and scrolls the view
                    // there.
                    itsSequencesView.setToIndex(((AlignedSeqInfo) itsSequencesView.getModel().
                            getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length());
                    
                    // selection starts at the cursor and
                    // ends at the end of sequence.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getToIndex() - itsSequencesView.getSelectionBaseFromIndex());
                    
                    // fromIndex is re-evaluated as the difference between ToIndex
                    // and the number of visible base cells
                    itsSequencesView.setFromIndex(itsSequencesView.getToIndex() - 
                            (itsSequencesView.getWidth() / (int)itsSequencesView.getModel().getCharWidth()-
                             MSAGUIParam.MAX_SEQ_ID_LEN));
                }
                // if Ctrl is not pressed
                else
                {
                    // selection starts at the cursor and
                    // ends at the end of view.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getToIndex() - 
                            itsSequencesView.getSelectionBaseFromIndex());
                }
            }
        }			
        // if Shift is not pressed
        else	
        {
            // base selection doesn't exist
            itsSequencesView.setSelectionBaseFromIndex(-1);
            // The selection is cleared before the view recomputes which bases are visible.
            itsSequencesView.setSelectionBaseWidth(0);
            
            // if Ctrl is pressed
            if(e.isControlDown())
            {
                // Plain Ctrl+End makes the last base the view's right edge.
                itsSequencesView.setToIndex(((AlignedSeqInfo) itsSequencesView.getModel().
                        getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length());
            }
            // The number of visible bases is the panel width in characters minus the ID column.
            // Example: width 800, char width 8, MAX_SEQ_ID_LEN 20 gives 80, so fromIndex = toIndex
            // - 80.
            itsSequencesView.setFromIndex(itsSequencesView.getToIndex() - 
                    (itsSequencesView.getWidth() / (int)itsSequencesView.getModel().getCharWidth()-
                     MSAGUIParam.MAX_SEQ_ID_LEN));
        }
        
        // The cursor pixel x counts the ID column plus the visible bases. This places the cursor
        // just after the last visible base.
        itsSequencesView.setCursorX((itsSequencesView.getToIndex() - itsSequencesView.getFromIndex() + 
                MSAGUIParam.MAX_SEQ_ID_LEN)*(int)itsSequencesView.getModel().getCharWidth());
        itsSequencesView.repaint();
    }
    
    
    /**
     * Moves to the start of the view, or with Ctrl, to base 0. With Shift it grows the selection
     * to the left, keeping its right end fixed.
     */
    private void performActionHomeKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // if Shift is pressed, the selection is extended towards the beginning
        if(e.isShiftDown())
        {
            // If a selection exists
            if(itsSequencesView.isSelectionExist())
            {
                // If cursor is at the beginning of the sequence, do nothing
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == 0)
                    return;
                
                // if Ctrl is pressed
                if(e.isControlDown())
                {
                    // selection ends at the beginning of the document as the cursor 
                    // gets to the beginning of the document.
                    // if the index of cursor is the same as selection original base
                    //  index, Its direction is from left to the right. Otherwise
                    // it is the else of this statement
                    if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                    {
                        // selection width is set to the sum of selection base from index
                        // and selection base width
                        itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseFromIndex()+
                                itsSequencesView.getSelectionBaseWidth());
                        // This must run after the width update, because the width is computed from
                        // the old from-index. Example: from 5, width 3 gives width 8 from 0.
                        itsSequencesView.setSelectionBaseFromIndex(0);
                    }
                    else if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex()+
                            itsSequencesView.getSelectionBaseWidth())
                    {
                        // selection width is set
                        itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseFromIndex());
                        // The cursor was at the right end of the selection, so the new selection
                        // covers 0 up to the old start.
                        itsSequencesView.setSelectionBaseFromIndex(0);
                    }
                    
                    // FromBaseIndex is set to 0
                    itsSequencesView.setFromIndex(0);
                }		
                // if Ctrl is not pressed
                else
                {	
                    // if the index of cursor is the same as selection original base
                    // index, Its direction is from left to the right. Otherwise
                    // it is the else of this statement
                    if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                    {
                        // selection width is extended from fromIndex to the
                        // end of the original selection
                        itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseFromIndex()-
                                itsSequencesView.getFromIndex()+itsSequencesView.getSelectionBaseWidth());
                        // Runs after the width calculation, which reads the old start.
                        itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getFromIndex());
                    }
                    else if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex()+
                            itsSequencesView.getSelectionBaseWidth())
                    {
                        // selection width is set to the difference betwee selection Base From Index
                        // and fromIndex 
                        itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseFromIndex()-
                                itsSequencesView.getFromIndex());
                        // The old right part is dropped and the selection now runs from the view
                        // start to the old anchor.
                        itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getFromIndex());
                    }
                }
            }
            else
            {
                // if Ctrl is pressed
                if(e.isControlDown())
                {
                    // The width equals the cursor index, so the selection covers bases 0 up to the
                    // cursor. It is set before the start because it does not depend on the start.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()));
                    // Selection from-index and view from-index are both set to 0.
                    itsSequencesView.setSelectionBaseFromIndex(0);
                    itsSequencesView.setFromIndex(0);
                }
                // if Ctrl is not pressed
                else
                {
                    // The selection runs from the first visible base to the cursor.
                    itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getFromIndex());
                    // Example: fromIndex 40, cursor at base 47 gives width 7.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())-
                            itsSequencesView.getFromIndex());
                }
            }
        }			
        // if Shift is not pressed
        else	
        {
            // base selection doesn't exist
            itsSequencesView.setSelectionBaseFromIndex(-1);
            // The -1 from-index together with width 0 marks that no selection exists.
            itsSequencesView.setSelectionBaseWidth(0);
            
            // if Ctrl is pressed
            if(e.isControlDown())
                itsSequencesView.setFromIndex(0);
        }
        
        // The cursor x sits just past the ID column, which is the first visible base.
        itsSequencesView.setCursorX(MSAGUIParam.MAX_SEQ_ID_LEN*(int)itsSequencesView.getModel().getCharWidth());
        itsSequencesView.repaint();
    }

    
    /**
     * Vertical movement always drops any base selection.
     */
    private void performActionDownKey(SequencesView itsSequencesView, KeyEvent e)
    {
        itsSequencesView.setSelectionBaseFromIndex(-1);
        itsSequencesView.setSelectionBaseWidth(0);
        // The cursor moves one row in pixels. checkCursorYBounds then clamps it to the view.
        itsSequencesView.setCursorY(itsSequencesView.getCursorY()+ (int)itsSequencesView.getModel().getCharHeight());
        // The row index is clamped separately, so it stays below the sequence count even if the
        // cursor is clamped.
        itsSequencesView.checkCursorYBounds();
        // The index stops at the last sequence, size-1.
        if(itsSequencesView.getSequenceIndex()<itsSequencesView.
                getModel().getCombinedAlignedSeqInfoList().size()-1)
            itsSequencesView.setSequenceIndex(itsSequencesView.getSequenceIndex()+1);
        // Only a repaint is needed; the horizontal state does not change.
        itsSequencesView.repaint();
    }
    
    /**
     * Mirror of the down key. The selection is dropped and the row index stops at 0.
     */
    private void performActionUpKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // Moving between rows keeps no selection.
        itsSequencesView.setSelectionBaseFromIndex(-1);
        itsSequencesView.setSelectionBaseWidth(0);
        // Moves up one row height in pixels before clamping.
        itsSequencesView.setCursorY(itsSequencesView.getCursorY()- (int)itsSequencesView.getModel().getCharHeight());
        // Clamping runs before the index update, but the index is checked on its own.
        itsSequencesView.checkCursorYBounds();
        // The index never goes below 0.
        if(itsSequencesView.getSequenceIndex()>0)
            itsSequencesView.setSequenceIndex(itsSequencesView.getSequenceIndex()-1);
        // Redraws the cursor at its new row.
        itsSequencesView.repaint();
    }


    /**
     * Moves the cursor one base left. Shift grows or shrinks the selection by one on the cursor's
     * side.
     */
    private void performActionLeftKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // if shift is pressed, base selection is continued
        if (e.isShiftDown())
        {
            // Without a selection, Shift+Left starts a one-base selection on the base to the left
            // of the cursor.
            if(itsSequencesView.isSelectionExist())
            {                    
                // doens't do anything if cursor ends at the beginning 
                // of sequence
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == 0)
                    return;
                
                // if the index of cursor is the same as selection original base
                // index, its direction is from left to the right. Otherwise
                // it is the else of this statement
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                {
                    // The cursor is at the left end, so the selection grows one base to the left.
                    itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getSelectionBaseFromIndex() - 1);
                    // The width grows together with the start shift, keeping the right end fixed.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseWidth() + 1);
                }
                // if the cursor is at the end of the selection,
                // the selection is shrinked.
                else if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex()+
                        itsSequencesView.getSelectionBaseWidth())
                {
                    // The cursor is at the right end, so the selection shrinks from the right.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseWidth() - 1);

                    // if selection width becomes zero, selection doesn't exist
                    if(itsSequencesView.getSelectionBaseWidth() == 0)
                    {
                        // base selection doesn't exist
                        itsSequencesView.setSelectionBaseFromIndex(-1);
                    }			
                }
            }
            else
            {
                // The selection starts one base left of the cursor. At index 0 this gives -1.
                itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())-1);
                // A width of 1 makes this a one-base selection.
                itsSequencesView.setSelectionBaseWidth(1);
            }
        }
        // if shift is not pressed, base selection shouldn't exist after 
        // moving left.
        else
        {
            // Plain Left always clears the selection.
            itsSequencesView.setSelectionBaseWidth(0);
            // The -1 from-index marks that there is no selection.
            itsSequencesView.setSelectionBaseFromIndex(-1);
        }
        
        // if the cursor is at the left edge of the view,
        // the view is scrolled left by one
        if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getFromIndex())
        {
            // This scroll bar change goes through its adjustment listeners, which shift the view
            // left.
            itsSequencesView.getHorizontalScrollBar().setValue(itsSequencesView.getHorizontalScrollBar().getValue() - 1);
        }

        // Move cursor to the left by the width a nucleotide base
        itsSequencesView.setCursorX(itsSequencesView.getCursorX() - 
                (int)itsSequencesView.getModel().getCharWidth());
        // The cursor is clamped after the move, so it cannot go past the view edge.
        itsSequencesView.checkCursorXBounds();
        // Redraws the cursor and the selection.
        itsSequencesView.repaint();
    }

    
    /**
     * Mirror of Left. At the end of the selection it grows to the right; at the start it shrinks
     * from the left.
     */
    private void performActionRightKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // if shift is pressed, base selection is continued
        if (e.isShiftDown())
        {
            // sequenceLength comes from the first sequence, which assumes all rows are the same
            // length.
            if(itsSequencesView.isSelectionExist())
            {
                // length of the first sequence
                int sequenceLength = ((AlignedSeqInfo) itsSequencesView.getModel().
                        getCombinedAlignedSeqInfoList().get(0)).getSeqBases().length();
                
                // doens't do anything if cursor ends at the end of sequence
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == sequenceLength)
                    return;
                
                // if the cursor is the same as selection end index,
                // selection is extended to right. Otherwise, selection is shrinked 
                // from left.
                if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex()+
                        itsSequencesView.getSelectionBaseWidth())
                {
                    // The selection grows to the right by one, keeping its start.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseWidth() + 1);
                }
                else if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getSelectionBaseFromIndex())
                {
                    // The cursor is at the start, so the selection loses its leftmost base.
                    itsSequencesView.setSelectionBaseWidth(itsSequencesView.getSelectionBaseWidth() - 1);

                    // if selection width becomes zero, selection doesn't exist
                    if(itsSequencesView.getSelectionBaseWidth() == 0)
                    {
                        // base selection doesn't exist
                        itsSequencesView.setSelectionBaseFromIndex(-1);
                    }
                    else
                    {
                        // The start moves right by one, keeping the right end fixed.
                        itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.getSelectionBaseFromIndex() + 1);
                    }			
                }
            }
            else
            {
                // A new selection starts at the cursor's base.
                itsSequencesView.setSelectionBaseFromIndex(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()));
                // The width of 1 covers the base under the cursor.
                itsSequencesView.setSelectionBaseWidth(1);
            }
        }
        // if shift is not pressed, base selection shouldn't exist after 
        // moving right.
        else
        {
            // Plain Right clears the selection.
            itsSequencesView.setSelectionBaseWidth(0);
            // The -1 from-index marks that there is no selection.
            itsSequencesView.setSelectionBaseFromIndex(-1);
        }

        // if the cursor is at the right edge of the view,
        // position of view is incremented by one
        if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) == itsSequencesView.getToIndex())
        {
            // At the right edge, bumping the scroll bar shifts the view right through its
            // listener.
            itsSequencesView.getHorizontalScrollBar().setValue(itsSequencesView.getHorizontalScrollBar().getValue() + 1);
        }

        // Move cursor right by the width of a nucleotide base
        itsSequencesView.setCursorX(itsSequencesView.getCursorX() + 
                (int)itsSequencesView.getModel().getCharWidth());
        // The cursor is clamped to the view after the move.
        itsSequencesView.checkCursorXBounds();
        // Redraws the cursor and the selection.
        itsSequencesView.repaint();
    }
    
    
    /**
     * Removes the base left of the cursor and pads the end with '-', keeping the length. It is
     * ignored when a selection exists or the cursor is at index 0.
     */
    private void performActionBackSpaceKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // doens't do anything if a selection exists or if the cursor
        // is at the beginning of sequence
        if(itsSequencesView.getSelectionBaseWidth() != 0 ||
                itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) <= 0)
            return;
        // delete one character to the left of the cursor 
        deleteFromModel(itsSequencesView, e.getKeyCode());

        // Move cursor to the left by the width a nucleotide base
        itsSequencesView.setCursorX(itsSequencesView.getCursorX() - 
                (int)itsSequencesView.getModel().getCharWidth());
        
        // refresh repaint
        itsSequencesView.repaint();
    }
    
    
    /**
     * Delete with a selection asks for confirmation. Without one, it removes the base under the
     * cursor unless the cursor is at the end.
     */
    private void performActionDeleteKey(SequencesView itsSequencesView, KeyEvent e)
    {
        // Stays 0 unless there is a selection, so a single-base delete leaves the cursor where it
        // is.
        int cursorWidthUpdate = 0;
        
        // if selection exists, delete it 
        if(itsSequencesView.getSelectionBaseWidth() != 0)
        {
            // The dialog has no parent component, so it is centred on the screen and blocks until
            // answered.
            if(JOptionPane.showConfirmDialog(null, "Are You Sure, You Want To Delete ?",
                    "Confirm Delete Dialog", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
                deleteFromModel(itsSequencesView, e.getKeyCode());
            // This is set even when the user answers No, so the cursor still moves left by the
            // selection width.
            cursorWidthUpdate = itsSequencesView.
                    getSelectionBaseWidth();
        }
        
        // doesn't delete anything if cursor is at the end of the
        // first sequence
        else if(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()) != 
                ((AlignedSeqInfo) itsSequencesView.getModel().getSetAAlignedSeqList().get(0)).
                getSeqBases().length())
        {
            // The width is forced to 0 so deleteFromModel takes its single-base path.
            itsSequencesView.setSelectionBaseWidth(0);
            // The key code is VK_DELETE here, so the base at the cursor is removed, not the one to
            // its left.
            deleteFromModel(itsSequencesView, e.getKeyCode());
        }
        // Move cursor to the left by the width of the deleted selection
        itsSequencesView.setCursorX(itsSequencesView.getCursorX() - 
                ((int)itsSequencesView.getModel().getCharWidth())*cursorWidthUpdate);
        
        // refresh repaint
        itsSequencesView.repaint();
    }
    
    /**
     * Edits only the current row. Every removed base is replaced by a '-' at the end, so the row
     * length never changes.
     */
    private void deleteFromModel(SequencesView itsSequencesView, int keyCode)
    {
        // The row is picked by sequenceIndex, not by the cursor's y position.
        String baseSequence = ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                get(itsSequencesView.getSequenceIndex())).getSeqBases();
        // A StringBuffer copy is used; the model is only updated by setSeqBases below.
        StringBuffer strBuf = new StringBuffer(baseSequence);
        
        // Backspace removes the range [cursor-1, cursor).
        if(keyCode == KeyEvent.VK_BACK_SPACE)
        {            
            // Delete the apporpriate nucleotide base from the current sequence
            // and append '-' at the end 
            strBuf.delete(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())-1, 
                    itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()));
            
            // append a '-' instead of deleted nucleotide base
            strBuf.append("-");
        }
        else
        {
            // The deleted range starts at the cursor, not at the selection's from-index.
            if(itsSequencesView.getSelectionBaseWidth() != 0)
            {
                // Delete the apporpriate nucleotide base from the current sequence
                // and append '-' at the end 
                strBuf.delete(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()), 
                        itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())+itsSequencesView.getSelectionBaseWidth());

                // append a '-' instead of deleted nucleotide base
                for(int index = 1; index<=itsSequencesView.getSelectionBaseWidth(); index++)
                {
                    // Pads with one '-' per deleted base. Example: width 3 adds "---".
                    strBuf.append("-");
                }
            }
            else
            {
                // Delete the apporpriate nucleotide base from the current sequence
                // and append '-' at the end 
                strBuf.delete(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()), 
                        itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())+1);

                // append a '-' instead of deleted nucleotide base
                strBuf.append("-");
            }
        }
        
        // Record modified sequence in the model's specific sequence element
        ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                get(itsSequencesView.getSequenceIndex())).setSeqBases(strBuf.toString());
        // Marks the document as changed.
        itsSequencesView.setEditted(true);
    }
    
    
    /**
     * Inserts one uppercase base at the cursor in the current row. Every other row gets a trailing
     * '-', so all rows grow by one together.
     */
    private void insertInModel(SequencesView itsSequencesView, String str)
    {
        // Get the current sequence's nucleotide bases
        String baseSequence = ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                get(itsSequencesView.getSequenceIndex())).getSeqBases();
        
        // create a strung buffer access the bases sequence string
        StringBuffer strBuf = new StringBuffer(baseSequence);
        
        // Insert the apporpriate nucleotide base in the current sequence
        strBuf.insert(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX()), str.toUpperCase());
        
        // write inserted base sequence into current sequence
        ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                        get(itsSequencesView.getSequenceIndex())).setSeqBases(strBuf.toString());

        // refresh all un-changed sequences by adding '-' to all of them
        for(int index = 0; index < itsSequencesView.getModel().getCombinedAlignedSeqInfoList().size(); index++)
        {
            // finding all un-changed sequences
            if(index != itsSequencesView.getSequenceIndex())
            {							
                // Each other row gets a '-' at the end, which keeps the columns aligned.
                StringBuffer temp = new StringBuffer(((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().get(index)).getSeqBases());

                // add '-' to end of any sequence
                temp.append('-');
                
                // writing newly added sequence to the model
                ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().get(index)).setSeqBases(temp.toString());					
            }			
        }
        
        // mark document as changed
        itsSequencesView.setEditted(true);
    }		
    
    
    /**
     * Replaces the selected range with one base and pads the end with width-1 '-' characters.
     * Example: width 4 replaced by "A" adds "---", keeping the length.
     */
    private void replaceInModel(SequencesView itsSequencesView, String str)
    {
        // Get the current sequence's nucleotide bases
        String baseSequence = ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                get(itsSequencesView.getSequenceIndex())).getSeqBases();
        
        // create a strung buffer access the bases sequence string
        StringBuffer strBuf = new StringBuffer(baseSequence);
        
        // Insert the apporpriate nucleotide base in the current sequence
        strBuf.replace(itsSequencesView.getSelectionBaseFromIndex(), itsSequencesView.getSelectionBaseFromIndex()+
                itsSequencesView.getSelectionBaseWidth(), str.toUpperCase());

        
        // adding -'s instead of removed bases depending on the size of selected group
        for(int index = 0; index < itsSequencesView.getSelectionBaseWidth()-1; index++)
        {
            // With a width of 1 this loop does not run.
            strBuf.append('-');
        }
        
        // write inserted base sequence into current sequence
        ((AlignedSeqInfo) itsSequencesView.getModel().getCombinedAlignedSeqInfoList().
                        get(itsSequencesView.getSequenceIndex())).setSeqBases(strBuf.toString());
                
        // mark document as changed
        itsSequencesView.setEditted(true);
    }		
    
    
    /**
     * Scrolls so the view starts one base left of the cursor, then puts the cursor at the first
     * visible column.
     */
    public void setViewArea(SequencesView itsSequencesView)
    {		
        // the view starts one base to the left of the cursor
        itsSequencesView.setFromIndex(itsSequencesView.evaluateIndex(itsSequencesView.getCursorX())-1);
            
        // fromIndex is saved before the cursor moves, because the scroll bar update below depends
        // on it.
        int x = itsSequencesView.getFromIndex();

        // Keeps the cursor visible after the jump.
        itsSequencesView.setCursorDraw(true);
        // The cursor x is placed just past the ID column.
        itsSequencesView.setCursorX(MSAGUIParam.MAX_SEQ_ID_LEN*
                (int)itsSequencesView.getModel().getCharWidth());
        // Setting the scroll bar value notifies its listeners, which may reset the view's
        // fromIndex.
        itsSequencesView.getHorizontalScrollBar().setValue(x);
    }

}
