package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.event.MouseInputAdapter;

/**
 * this handler handles the mouse - left, right clicks, mouse drag etc
 */
class SequenceEditorMouseHandler extends MouseInputAdapter {

    final SequenceEditor i_actionAccess;

    SequenceEditorMouseHandler(
            SequenceEditor editor) {
        i_actionAccess = editor;
    }

    /**
     * Called when a mouse button is pressed and then dragged. mouse
     * drag enables the user to select some text in the sequence editor
     */
    @Override
    public void mouseDragged(MouseEvent e) {

        // getModifiers must equal META_MASK exactly, so a drag with meta plus another modifier
        // still extends the selection.
        if (e.getModifiers() == KeyEvent.META_MASK) {
            return;
        }

        // get the model coords i.e. the position of the letter in the sequence
        float x = e.getX() - i_actionAccess.itsOrigin.x;
        float y = e.getY() - i_actionAccess.itsOrigin.y;

        // This is required so that the selection doesn't go onto the line
        // number panel.
        if ((x + i_actionAccess.itsOrigin.x) < ((i_actionAccess.itsLineNoArray.length + 1)
                * SequenceEditor.itsCharWidth)) {
            // A point left of the line number column is moved to the column's right edge, so the
            // selection never reaches the numbers.
            x = (i_actionAccess.itsOrigin.x) + ((i_actionAccess.itsLineNoArray.length - 1)
                    * SequenceEditor.itsCharWidth);
        }
        // Clamping to maxY keeps a drag below the last line mapped to the last line instead of
        // past the end.
        if (y > i_actionAccess.maxY) {
            y = i_actionAccess.maxY;
        }

        /**
         * the second mark follows the mouse while dragging
         */
        i_actionAccess.itsIMSecond = i_actionAccess.viewToModel(x, y);
        // here the user is selecting parts of the sequence
        // so set highlighting to true
        i_actionAccess.setHighLighted(true);
        int tempIndx1 = i_actionAccess.itsIMFirst.lineNumber;
        int tempIndx2 = i_actionAccess.itsIMSecond.lineNumber;
        int y_value = i_actionAccess.itsLinesToDraw
                + i_actionAccess.itsLinesToSkip;
        JViewport jviewport = (JViewport) i_actionAccess.getParent();
        Point pt = jviewport.getViewPosition();
        // scroll the view when the drag leaves the visible lines
        if (tempIndx2 > (y_value - 1)) {
            jviewport.setViewPosition(new Point((int) pt.getX(),
                    (int) (pt.getY() + SequenceEditor.itsCharHeight)));
        }
        // Dragging above the first visible line jumps the view to one line before the skipped
        // lines and resets the horizontal scroll to 0.
        if (tempIndx2 < i_actionAccess.itsLinesToSkip) {
            jviewport.setViewPosition(new Point(0,
                    (i_actionAccess.itsLinesToSkip - 1)
                            * (int) SequenceEditor.itsCharHeight));
        }
    }

    /**
     * this is called when the mouse is pressed without any modifier . this
     * enables you to select regions in the sequence
     */
    @Override
    public void mousePressed(MouseEvent e) {

        // The popup trigger is checked on both press and release because platforms differ on which
        // event carries it; the press still goes on to move the marks.
        if (e.isPopupTrigger()) {
            showPopupMenu(e);
        }
        try {
            // Presses right of maxX, with meta alone or with control down leave the selection
            // untouched.
            if (e.getX() >= i_actionAccess.maxX
                    || e.getModifiers() == KeyEvent.META_MASK
                    || e.isControlDown()) {
                return;
            }

            float x = e.getX() - i_actionAccess.itsOrigin.x;
            float y = e.getY() - i_actionAccess.itsOrigin.y;
            // The 16 pixel slack lets a press slightly above the visible area keep its y; anything
            // higher is clamped to the top of the visible rect less the part line.
            if (((int) (y + 16.0F)) < ((int) (i_actionAccess.itsVisibleRect.getY()
                    - i_actionAccess.itsPartLine))) {
                y = (float) (i_actionAccess.itsVisibleRect.getY()
                        - i_actionAccess.itsPartLine);
            }
            if ((x + i_actionAccess.itsOrigin.x) < ((i_actionAccess.itsLineNoArray.length + 1)
                    * SequenceEditor.itsCharWidth)) {
                x = (i_actionAccess.itsOrigin.x) + ((i_actionAccess.itsLineNoArray.length - 1)
                        * SequenceEditor.itsCharWidth);
            }

            SequenceEditor.IndicesOfMhit pos = i_actionAccess.viewToModel(x, y);
            // pressing on either end of an existing selection keeps it
            if (i_actionAccess.itsIMFirst.baseIndex != i_actionAccess.itsIMSecond.baseIndex) {
                // Pressing on either end of a non-empty selection keeps it, so a drag can go on
                // from that end.
                if ((i_actionAccess.itsIMSecond.baseIndex == pos.baseIndex) || (i_actionAccess.itsIMFirst.baseIndex == pos.baseIndex)) {
                    return;
                }
            }

            /**
             * keep the left mark position
             */
            i_actionAccess.itsIMFirst = i_actionAccess.viewToModel(x, y);
            /**
             * set the second mark = first markposition so that pressed and
             * released gives same positions
             */
            i_actionAccess.itsIMSecond = (SequenceEditor.IndicesOfMhit) i_actionAccess.itsIMFirst.clone();

            // clear the selected region
            i_actionAccess.deselectText();
            // grab the focus
            i_actionAccess.grabFocus();
        } catch (Exception exception) {
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopupMenu(e);
        }

        // this condition checks for short clicks
        if (i_actionAccess.itsIMFirst.baseIndex == i_actionAccess.itsIMSecond.baseIndex) {
            i_actionAccess.deselectText();
        } else if (!i_actionAccess.isDoubleHighlighted()) {
            i_actionAccess.selectText();
        }
    }

    /**
     * shows the popup menu at the mouse position, moved so that it stays
     * inside the visible area
     */
    public void showPopupMenu(MouseEvent e) {

        int xPos = e.getX();
        int yPos = e.getY();

        Dimension preferredSize = i_actionAccess.itsPopupMenu.getPreferredSize();
        if ((xPos + preferredSize.getWidth() > i_actionAccess.maxX)) {
            xPos = xPos - (int) preferredSize.getWidth();
        }
        if ((yPos + preferredSize.getHeight() > (i_actionAccess.itsVisibleRect.getY() + i_actionAccess.itsVisibleRect.getHeight() + SequenceEditor.itsCharHeight))) {
            yPos = yPos - (int) preferredSize.getHeight();
        }

        i_actionAccess.itsPopupMenu.show(e.getComponent(), xPos, yPos);
    }

    /**
     * this method is called when there is a mouse movement without any buttons
     * and shows the position under the mouse (or the selected range) as a tool tip
     */
    @Override
    public void mouseMoved(MouseEvent e) {

        // An empty document clears the tool tip, but the method goes on and sets it again below.
        if (i_actionAccess.itsSeqDoc.getLength() == 0) {
            i_actionAccess.setToolTipText(null);
        }

        float x = e.getX() - i_actionAccess.itsOrigin.x;
        float y = e.getY() - i_actionAccess.itsOrigin.y;
        if ((x + i_actionAccess.itsOrigin.x) < ((i_actionAccess.itsLineNoArray.length + 1)
                * SequenceEditor.itsCharWidth)) {
            x = (i_actionAccess.itsOrigin.x) + ((i_actionAccess.itsLineNoArray.length - 1)
                    * SequenceEditor.itsCharWidth);
        }
        if (y > i_actionAccess.maxY) {
            y = i_actionAccess.maxY;
        }

        // get the position corresponding to the x and y location on the screen
        SequenceEditor.IndicesOfMhit pos = i_actionAccess.viewToModel(x + SequenceEditor.itsCharWidth / 2.0F, y);
        // Positions past the last base keep whatever tool tip was set before.
        if (pos.baseIndex > i_actionAccess.maxSeqIndex) {
            return;
        }

        String tooltip1 = new StringBuilder().append(MenuBundle.getValue("BP_LBL")).append(" ").toString();
        String tooltip2 = new StringBuilder().append(MenuBundle.getValue("Base_Pair_To")).append(" ").toString();
        String tooltip3 = new StringBuilder().append(MenuBundle.getValue("Base_Pair_Total")).append(" ").toString();
        int firstIndx = i_actionAccess.itsIMFirst.baseIndex;
        int secondIndx = i_actionAccess.itsIMSecond.baseIndex;
        String str;
        if (i_actionAccess.getHighLighted()) {
            if (i_actionAccess.isDoubleHighlighted) {
                // A double highlight wraps past the end: with first 90, second 10 and maxSeqIndex
                // 99 the length is 99 - 80 + 1 = 20.
                int actualIndxLength = i_actionAccess.maxSeqIndex - (i_actionAccess.itsIMFirst.baseIndex - i_actionAccess.itsIMSecond.baseIndex) + 1;
                // Inside a wrapped selection the range from first through second - 1 is shown;
                // elsewhere only the pointed base.
                if (firstIndx > secondIndx && (pos.baseIndex > firstIndx || pos.baseIndex < secondIndx)) {
                    str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(firstIndx)).append(tooltip2).append(i_actionAccess.getFivePrnofromAbsVal(secondIndx - 1)).append(tooltip3).append(actualIndxLength).append(tooltip1).toString();
                } else {
                    str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(pos.baseIndex)).append(tooltip1).toString();
                }
            } else {
                // The second mark is exclusive, so first 5 and second 9 show bases 5 to 8 and a
                // total of 4.
                if (firstIndx <= secondIndx && (pos.baseIndex >= firstIndx && pos.baseIndex < secondIndx)) {
                    str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(firstIndx)).append(tooltip2).append(i_actionAccess.getFivePrnofromAbsVal(secondIndx - 1)).append(tooltip3).append(secondIndx - firstIndx).append(tooltip1).toString();
                } else if (firstIndx >= secondIndx && (pos.baseIndex < firstIndx && pos.baseIndex >= secondIndx)) {
                    // A backward selection swaps the ends: first 9 and second 5 show 8 to 5 and a
                    // total of 4.
                    str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(firstIndx - 1)).append(tooltip2).append(i_actionAccess.getFivePrnofromAbsVal(secondIndx)).append(tooltip3).append(firstIndx - secondIndx).append(tooltip1).toString();
                } else {
                    str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(pos.baseIndex)).append(tooltip1).toString();
                }
            }
        } else {
            str = new StringBuilder().append(i_actionAccess.getFivePrnofromAbsVal(pos.baseIndex)).append(tooltip1).toString();
        }

        i_actionAccess.setToolTipText(str);
    }
}
