package com.braderen.oligoproject.seqview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class displays the sequence(oligo) with or without feature lines. Class represents Panel.
 */
public class ViewOligoPanel extends JPanel {
    private SeqViewPanel itsSeqPanel;
    private boolean isSingle = true; //by default sequences are displayed single stranded
    private boolean is3Group = false; //by default bases are grouped in blocks of ten
    private JScrollPane itsScBar;
    private JViewport itsViewPort;
    private JTextArea itsTempArea; //to populate only row in scrollbar
//method for implementing default functionality of swings and initializing the components to the layouts 
    public ViewOligoPanel() {
        initializeComponents();
        setPanelLayout();
        addComponentListener(new ComponentAdapter() {
        	/* Method is called when panel size is decreased or increased */
            public void componentResized(ComponentEvent e) {
            	// With no bases the scroll bar is hidden; after load, visibility follows
            	// isMoreThanOnePage instead.
            	if (itsSeqPanel.getBases().length() == 0)
            		itsScBar.setVisible(false);
            	else
            		itsScBar.setVisible(true);
                updateView();
            }
        });
    }//end of constructor
//method is called when user load the sequence
    public void load(String bases, List featureData) {
        itsSeqPanel.setBases(bases);
        itsSeqPanel.setImageDataList(featureData);
        itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
        updateView();
    }//end of load
//method applies the current block size and scrolls the oligo into view
    private void updateView() {
    	if(!is3Group)
    		itsSeqPanel.setBasesPerBlock(10);
    	else
    		itsSeqPanel.setBasesPerBlock(3);
        // The oligo's first base is reported one-based, so one is subtracted to get a zero-based
        // line; the result is clamped so a full page still fits inside the rows of the hidden text
        // area and never goes below zero.
        int seqVTop = itsSeqPanel.scrollBaseToVisibleOligo() - 1; // Scroll to the first base of the oligo
        if(seqVTop + itsSeqPanel.getLinesPerPage() > itsTempArea.getRows())
        	seqVTop = Math.max(itsTempArea.getRows() - itsSeqPanel.getLinesPerPage(), 0);
        else
        	seqVTop = Math.max(seqVTop, 0);
        Point p = itsViewPort.getViewPosition();
        // Each scroll line is taken as 25 pixels tall, so line 4 puts the view at y = 100; the x
        // position is kept as it was.
        Point p1 = new Point(p.x, seqVTop * 25);
        itsViewPort.setViewPosition(p1);
        if (itsSeqPanel.getBases().trim().length() != 0)
            itsSeqPanel.scrollBases(itsViewPort);
        itsSeqPanel.removeSelection();
    } //end of updateView
//method to intitialize the components
    protected void initializeComponents() {
        // The hidden text area only gives the scroll bar a range: one row per sequence line, with
        // row height following the sequence font plus 3 pixels of spacing.
        itsTempArea = new JTextArea() {
            protected int getRowHeight() {
                return itsSeqPanel.getCharHeight() + 3;
            }
        };
        itsTempArea.setBorder(null);
        itsTempArea.setEditable(false);
        itsTempArea.setVisible(false);
        itsTempArea.setBackground(Color.white);
        // Foreground and background are both white, so any text in the area would not show.
        itsTempArea.setForeground(Color.white);
        itsScBar = new JScrollPane(itsTempArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        itsScBar.setBorder(null);
        itsTempArea.setColumns(2);
        // The preferred height is used as the width and the height is set to 2, so the pane is a
        // narrow strip and BorderLayout stretches it to the panel's height.
        itsScBar.setPreferredSize(new Dimension((int) itsScBar.getPreferredSize().getHeight(), 2));
        itsViewPort = itsScBar.getViewport();
        itsViewPort.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Any failure while syncing the sequence view to the scroll position is ignored so
                // scrolling does not throw on the event thread.
                try {
                    if (isVisible())
                    	itsSeqPanel.scrollBases(itsViewPort);
                } catch (Exception ex) {}
            }
        });
        // Created after the viewport because it is given the viewport; getRowHeight above reads
        // itsSeqPanel, which is null until this line runs.
        itsSeqPanel = new SeqViewPanel(this, 10, itsViewPort);
        itsTempArea.setRows(itsSeqPanel.getLinesCount());
    }// end of components intialization method
/* Toggles between blocks of three and ten bases, returns the previous state */
    public boolean updateState() {
        boolean temp = is3Group;
    	if(is3Group)
        	itsSeqPanel.setBasesPerBlock(10);
        else itsSeqPanel.setBasesPerBlock(3);
        is3Group = !is3Group;
        return temp;
    }
    public boolean updateStarand(){
    	boolean temp = isSingle;
    	// Passing the old single flag turns double stranded on when it was single, and off
    	// otherwise.
    	itsSeqPanel.setDoubleStranded(isSingle);
    	isSingle = !isSingle;
    	return temp;
    }
//method that formats the components into layout
    protected void setPanelLayout() {
        setLayout(new BorderLayout());
        itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        add(itsSeqPanel, BorderLayout.CENTER);
        add(itsScBar, BorderLayout.EAST);
    }// end of setPanelLayout method
    public void setLinesCount(int linesPerPage) {
        // The argument is not used; the row count always comes from the sequence panel.
        itsTempArea.setRows(Math.max(itsSeqPanel.getLinesCount(), 0));
    }
    public JTextArea getTextArea(){
    	return itsTempArea;
    }
	/**
	 * @return Returns the is3Group.
	 */
	public boolean is3Group() {
		return is3Group;
	}
	
	public boolean isSingleStrand(){
		return isSingle;
	}
}// end of ViewOligoPanel class
