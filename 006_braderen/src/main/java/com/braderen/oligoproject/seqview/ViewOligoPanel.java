/*
 * Swing panel that shows a SeqViewPanel in the center with a vertical scroll pane at the east
 * edge. The scroll pane holds a hidden, non-editable text area whose row count is kept at the
 * sequence panel's line count, so the scroll bar range tracks the number of sequence lines.
 * Viewport changes go to a ViewportChangeListener and size changes go to a ResizeListener. load
 * sets the sequence data, then updateView sets the block size and scrolls to the line chosen by
 * the sequence panel.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.general.utility.SequenceUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class ViewOligoPanel
extends JPanel
{
    SeqViewPanel itsSeqPanel;
    private boolean isSingle = true;
    private boolean is3Group = false;
    JScrollPane itsScBar;
    JViewport itsViewPort;
    private JTextArea itsTempArea;
    
    JPopupMenu itsCopyPopupMenu = new JPopupMenu();
    Action itsCopyPrimerAction;
    Action itsCopyProbeAction;
    Action itsCopySeqAction;

    public ViewOligoPanel() {
        // initializeComponents must run first, because setPanelLayout adds itsSeqPanel and
        // itsScBar, which that method creates.
        initializeComponents();
        setPanelLayout();
        addComponentListener(new ResizeListener(this));        
    }
    
    public void load(String bases, List imageDataList) {
        itsSeqPanel.setBases( bases );
        itsSeqPanel.setImageDataList(imageDataList);
        // The two-argument load replaces any previous repeat mask with an empty list.
        itsSeqPanel.setRepeatMaskList(new ArrayList());
        // The scroll bar appears only when the sequence needs more than one page.
        itsScBar.setVisible( itsSeqPanel.isMoreThanOnePage());
        updateView();
    }

    public void load(String bases, List imageDataList,List repeatMaskList) {
        itsSeqPanel.setBases(bases);
        itsSeqPanel.setImageDataList(imageDataList);
        itsSeqPanel.setRepeatMaskList(repeatMaskList);
        itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
        updateView();
    }

    final void updateView() {
        // Block size follows the grouping flag: 10 bases per block normally, 3 when is3Group is
        // set.
        if(!is3Group) {
            itsSeqPanel.setBasesPerBlock(10);
        }
        else {
          itsSeqPanel.setBasesPerBlock(3);
        }

        //这个表达式的意思就是取出那个line的序号（不考虑scroll）
        int lineIndex = itsSeqPanel.scrollBaseToVisibleOligo()-1;
        int max = 0;
        if(lineIndex+itsSeqPanel.getLinesPerPage()>itsTempArea.getRows()) {
          max = Math.max(itsTempArea.getRows()-itsSeqPanel.getLinesPerPage(),0);
        }
        else {
          max = Math.max(lineIndex,0);
        }
        Point viewPosition = itsViewPort.getViewPosition();
        // The line index is scaled by 25 to give the viewport's y position, and the x position is
        // kept.
        Point point = new Point(viewPosition.x, max*25);
        itsViewPort.setViewPosition(point);
        itsSeqPanel.removeSelection();
    }

    protected void initializeComponents() {     
      itsTempArea = new JTextArea() {
        protected void processMouseEvent(MouseEvent e) {
          //不需要进行选择位置这样的操作
        }
      };
      itsTempArea.setBorder(null);
      itsTempArea.setEditable(false);
      itsTempArea.setVisible(false);
      // White text on a white background keeps the area blank.
      itsTempArea.setBackground(Color.white);
      itsTempArea.setForeground(Color.white);
      itsScBar = new JScrollPane(itsTempArea,
                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      itsScBar.setBorder(null);
      itsTempArea.setColumns( 2 );
      // The preferred width is set to the current preferred height and the preferred height to 2;
      // in the east slot, BorderLayout stretches the component to the panel's height anyway.
      itsScBar.setPreferredSize( new Dimension( ( int )itsScBar.getPreferredSize().getHeight(), 2 ) );
      itsViewPort = itsScBar.getViewport();
      itsViewPort.addChangeListener(new ViewportChangeListener(this));
      itsSeqPanel = new SeqViewPanel(this,10, itsViewPort);
      // The row count must match the line count so that the scroll range matches the sequence.
      itsTempArea.setRows( itsSeqPanel.getLinesCount() );
    }

    public boolean  updateState() {
        // Toggles between 10 and 3 bases per block without calling updateView, and returns the
        // grouping flag as it was before the call.
        boolean temp = is3Group;
       if(is3Group)
         itsSeqPanel.setBasesPerBlock(10);
       else
         itsSeqPanel.setBasesPerBlock(3);

       is3Group = !is3Group;
       return temp;
    }

    public boolean updateStarand(){
    	// Passes the current single-strand flag as the double-stranded value, so each call
    	// switches between single and double strand; returns the flag as it was before the toggle.
    	boolean temp = isSingle;
        itsSeqPanel.setDoubleStranded(isSingle);
        isSingle = !isSingle;
        return temp;
    }


    protected void setPanelLayout() {
      setLayout(new BorderLayout());
      itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());
      add(itsSeqPanel, BorderLayout.CENTER);
      add(itsScBar, BorderLayout.EAST);
    }

    public void setLinesCount(int _linesCount) {      
      // The row count comes from the sequence panel's line count, clamped at zero.
      itsTempArea.setRows(Math.max( itsSeqPanel.getLinesCount(), 0));
    }

    public JTextArea getTextArea() {
        return itsTempArea;
    }

    public boolean is3Group() {
        return is3Group;
    }

    public boolean isSingleStrand() {
        return isSingle;
    }

    public SeqViewPanel getSeqViewPanel(){
        return itsSeqPanel;
    }
    
    public List getImageDataList() {
        return itsSeqPanel.getImageDataList();
    }
    
    public String getBases() {
        return itsSeqPanel.getBases();
    }
    
    private void initPopupMenu() {
        itsCopySeqAction = new AbstractAction("Copy Sequence") {
            public void actionPerformed(ActionEvent event) {
                SequenceUtil.showMessage("AAAAAAAAAAAAAAAAAAa");
            }
        };
        itsCopyPopupMenu.add(itsCopySeqAction);
    }
}
