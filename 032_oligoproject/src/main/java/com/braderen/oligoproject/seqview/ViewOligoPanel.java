/*
 * Shows a DNA sequence in a SeqViewPanel, with a scroll pane on the right that holds a hidden text
 * area with one row per sequence line. Moving that scroll pane's viewport makes the sequence panel
 * scroll to match. The load methods push bases, primer image data and CpG data into the sequence
 * panel, then call updateView. updateView sets the block size and moves the viewport to the line
 * of interest. Toggle methods flip between 10-base and 3-base blocks and between single and double
 * strand, and return the state held before the flip.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ViewOligoPanel extends JPanel{


protected SeqViewPanel itsSeqPanel, itsTempRef;
protected SeqViewMethylightPanel itsSeqViewMethylightPanel;
protected TopFrame itsTopFrame;
private boolean isSingle = true;
protected boolean is3Group = false;
protected JScrollPane itsScBar; 
protected JViewport itsViewPort;
/**
 * Never shown, and drawn white on white. Its row count gives the scroll pane a range that matches
 * the number of sequence lines.
 */
protected JTextArea itsTempArea;
private boolean itsSeqTabSelected = false;
private List itsCpGDataList = new ArrayList();
private int itsLineNo = 0;
int itsFromPos = -1;
private EditSequenceAndManualSearchDlg itsEditSequenceAndManualSearchDlg;
/**
 * A value of -1 means no sequence is selected, so no avoided-region data is loaded.
 */
int itsSelectedSeqNo = - 1;


public  ViewOligoPanel (){
    //initialize the components
    initializeComponents();
    //add the layout manager

    setPanelLayout();

    // Resizing hides the scroll bar while there are no bases, then scrolls the view again for the
    // new size.
    addComponentListener (new ComponentAdapter () {public void componentResized (ComponentEvent e)
    {
        if (itsSeqPanel.getBases ().length () == 0)
        	itsScBar.setVisible (false);
       	else
       		itsScBar.setVisible (true);
        updateView();
     	}
   });
}

/**
 * The dialog passed here is what setStartingPosition calls, so only panels built by this
 * constructor can use that method.
 */
public  ViewOligoPanel (EditSequenceAndManualSearchDlg lForSetPos){
	itsEditSequenceAndManualSearchDlg = lForSetPos;
    //initialize the components
    initializeComponents();
    //add the layout manager

    setPanelLayout();

    addComponentListener (new ComponentAdapter () {public void componentResized (ComponentEvent e)
    {
        if (itsSeqPanel.getBases ().length () == 0)
        	itsScBar.setVisible (false);
       	else
       		itsScBar.setVisible (true);
        updateView();
     	}
   });
}

public  ViewOligoPanel (TopFrame topFrame)
{
	itsTopFrame = topFrame;
    //initialize the components
    initializeComponents();
    //add the layout manager
    setPanelLayout();

    addComponentListener (new ComponentAdapter () {public void componentResized (ComponentEvent e)
    {
        if (itsSeqPanel.getBases ().length () == 0)
        	itsScBar.setVisible (false);
       	else
       		itsScBar.setVisible (true);
        updateView();
     	}
   });
}

public void load(String bases, List imageDataList)
{
	itsSeqPanel.setBases(bases);
  itsSeqPanel.setImageDataList(imageDataList);

  // The scroll bar is shown only when the sequence needs more than one page.
  itsScBar.setVisible (itsSeqPanel.isMoreThanOnePage());

	updateView();
	// Region lists are fetched only for a sequence that is not blank.
	if(bases.trim().length()>  0)
  	loadAvoidedRegionListForSeq();
}

public void loadCpG(List cpGDataList){
	if(itsSeqPanel instanceof SeqViewMethylightPanel  ){
		itsSeqPanel.setCpGDataList(cpGDataList);	
	}
  	updateView();
}

public void loadCpGResults(String bases,List cpGDataList,List imageDataList,boolean isNoPrimer){
	if(itsSeqPanel instanceof SeqViewMethylightPanel  ){
		itsSeqPanel.setBases(bases);
		itsSeqPanel.setCpGDataList(cpGDataList);	
		// Primer images are kept only when there is no primer; otherwise an empty list clears any
		// earlier images.
		if(isNoPrimer)
			itsSeqPanel.setImageDataList(imageDataList);
		else{
			List emptyImageDataList = new  ArrayList();
			itsSeqPanel.setImageDataList(emptyImageDataList);
		}
	}
	updateView();
}

public void loadBases(String bases)
{
	itsSeqPanel.setBases(bases);
  itsScBar.setVisible (itsSeqPanel.isMoreThanOnePage());

	updateView();
	
	// For empty bases the image list is cleared after the view update, so no primer images stay on
	// a blank panel.
	if(bases.length() == 0){
		List l = new ArrayList();
		itsSeqPanel.setImageDataList(l);
	}
}

public void loadAvoidedRegionListForSeq()
{
	int lSeqNo = itsSelectedSeqNo;

	if(lSeqNo == -1  )
		return;
	List lTempHomologyRegionList  = new  ArrayList();
	List lTemplateStructRegionList  = new  ArrayList();
	
	// Both lists are set only after both database reads succeed, so if either read fails, the
	// panel keeps its old regions.
	if(itsSeqPanel instanceof SeqViewAvoidRegionsPanel){
		try
		{
	 		lTempHomologyRegionList = DBModuleFactory.getBlastModuleInstance().getHomologyRangeList(lSeqNo);
	 		lTemplateStructRegionList = DBModuleFactory.getTemplateStructModule().getTemplateRangeList(lSeqNo);
			itsSeqPanel.setBlastRegionToFromList(lTempHomologyRegionList);
	  		itsSeqPanel.setTemplateRegionToFromList(lTemplateStructRegionList);
   		}

		catch (Exception e )
		{
   			e.printStackTrace();
		}
	}
}

public void setSelectedSeqNo( int pSelectedSeqNo){
	itsSelectedSeqNo = pSelectedSeqNo;
}
                            
/**
 * Moves the viewport so that the line above the visible oligo is at the top, without scrolling
 * past the last full page.
 */
protected void updateView()
{
  int i;
	if (! is3Group)
  	itsSeqPanel.setBasesPerBlock (10);
  else
    itsSeqPanel.setBasesPerBlock (3);
  i =   itsSeqPanel.scrollBaseToVisibleOligo();

    if ((i-1) + itsSeqPanel.getLinesPerPage() > itsTempArea.getRows())
      i = Math.max (itsTempArea.getRows() -  itsSeqPanel.getLinesPerPage () , 0);
    else
      i = Math.max (i-1, 0);

    Point lCurPt = itsViewPort.getViewPosition ();
  	Point lRevisedPt = new Point ();

    // For a Methylight panel with nothing to scroll to, the view is placed on the CpG island at
    // itsFromPos instead.
    if (i == 0 && itsSeqPanel instanceof SeqViewMethylightPanel){
    	updateCpGView(itsFromPos);
    
    }
   else if(!getSeqViewPanel().getClickFlag()){
		// scroll the viewport to the computed line (25 pixels per line)
		lRevisedPt = new Point (lCurPt.x,i * 25);
    itsViewPort.setViewPosition ( lRevisedPt );
   }
   itsSeqPanel.removeSelection();
}
 
protected void initializeComponents ()
{
	// Each row is made as tall as one sequence character plus 3 pixels, so the scroll steps follow
	// the sequence lines. itsSeqPanel is assigned further down, before the rows are set.
	itsTempArea = new JTextArea ()
            {
                protected int getRowHeight ()
                {
                    return itsSeqPanel.getCharHeight() + 3 ;
                }
            };
    itsTempArea.setBorder (null);
    itsTempArea.setEditable (false);
    itsTempArea.setVisible (false);
	itsTempArea.setBackground (Color.white);
	itsTempArea.setForeground (Color.white);
	itsScBar = new JScrollPane ( itsTempArea, 
                                  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	itsScBar.setBorder (null);

    itsTempArea.setColumns(2);

	itsScBar.setPreferredSize (new Dimension (
					(int)itsScBar.getPreferredSize().getHeight(),
                    2));
    itsViewPort = itsScBar.getViewport();

    itsViewPort.addChangeListener( new ChangeListener ()
          {
              public void stateChanged (ChangeEvent e)
              {
                try
                {
                	// The sequence panel follows the viewport only while this panel is visible.
                	// Any exception thrown while scrolling is discarded.
                	if (isVisible())
                		itsSeqPanel.scrollBases (itsViewPort);
                }
                catch (Exception ex )
                {
                }
              }
          });

    /*
     * Panel that can also display the regions to avoid
     * 
     * */
    itsSeqPanel = new SeqViewAvoidRegionsPanel (this, 10, itsViewPort);
    // This must come after itsSeqPanel is created, because the row count is read from it.
    itsTempArea.setRows( itsSeqPanel.getLinesCount ());
}

public boolean updateState ()
{
	// Returns the old state. For example, when is3Group is false, the block size becomes 3, the
	// flag turns true, and false is returned.
	boolean lRet = is3Group;

    if (is3Group)
      itsSeqPanel.setBasesPerBlock (10);
	else
      itsSeqPanel.setBasesPerBlock (3);

    is3Group = ! is3Group;
    
    if (itsSeqPanel instanceof SeqViewMethylightPanel  ){
    	updateCpGView(itsFromPos);
    }
    return lRet;
}


public void setIs3Group(boolean is3Grp)
{
	is3Group = is3Grp;
}


public boolean updateStarand ()
{
	boolean lRet = isSingle;
	
	// While the view is single-stranded (isSingle true), this switches it to double-stranded
	// before the flag flips.
	itsSeqPanel.setDoubleStranded (isSingle);
	isSingle = ! isSingle;
    return lRet;
}

public void updateMethylStrand(boolean isDouble){
	itsSeqPanel.setDoubleStranded(isDouble);
}

public void updateSeqTab ()
{
	// Reapplies the current strand setting to the panel without changing the flag.
	itsSeqPanel.setDoubleStranded (! isSingle);
}

protected void setPanelLayout ()
{
	// Needs itsSeqPanel and itsScBar to exist, so every constructor calls initializeComponents
	// first.
	setLayout (new BorderLayout ());
    itsSeqPanel.setBorder (BorderFactory.createLoweredBevelBorder ());

    add (itsSeqPanel,     BorderLayout.CENTER );
    add (itsScBar, BorderLayout.EAST   );
}

public void setLinesCount (int count)
{
  // The row count is taken from the sequence panel's line count and is never below 0.
  itsTempArea.setRows(Math.max( itsSeqPanel.getLinesCount (), 0));
}

public JTextArea getTextArea ()
{
	return itsTempArea;
}

public boolean is3Group ()
{
   return is3Group;
}

public boolean isSingleStrand ()
{
	return isSingle;
}

public void updateCpGView(int pX) 
{
	    if (! is3Group)
	      itsSeqPanel.setBasesPerBlock(10);
	    else
	      itsSeqPanel.setBasesPerBlock(3);
       // Works like updateView but centres on the CpG island at pX. It always moves the viewport,
       // even when the panel reports a click.
       int i = itsSeqPanel.scrollBaseToVisibleIsland(pX);
       
	    if ((i-1) + itsSeqPanel.getLinesPerPage() > itsTempArea.getRows())
	       i = Math.max (itsTempArea.getRows() -  itsSeqPanel.getLinesPerPage (), 0);
	    else
	       i = Math.max (i-1, 0);
	    	

	    Point lCurPt = itsViewPort.getViewPosition ();
	    Point lRevisedPt = new Point (lCurPt.x, i * 25);
	    itsViewPort.setViewPosition ( lRevisedPt );
	  itsSeqPanel.removeSelection();
}

public void setSeqTabSelected(boolean isSeqTabSelected){
	itsSeqTabSelected = isSeqTabSelected;
}

public boolean isSeqTabSelected(){
	return itsSeqTabSelected;
}


//Changes for homology region
public void setHomologyState (boolean state)
{
	if(itsSeqPanel  instanceof SeqViewPanel )
		itsSeqPanel.setHomologyRegVisible( state);
}


//Changes for Template Structure region
public void setTemplateState (boolean state)
{
	if(itsSeqPanel  instanceof SeqViewPanel){
	
		itsSeqPanel.setTemplateRegVisible( state);
	}
}

public void updatePopUpMenu(){
	itsSeqPanel.updatePopUpMenu();
}

public TopFrame getTopFrame() {
	return itsTopFrame;
}

//get Image value which displays primer..
public List getImageDataList() {
	return itsSeqPanel.getImageDataList();
}

public boolean isOligoExist(){
	boolean lOligoExists = false;

	// True only when the list holds more than one entry.
	if(!itsSeqPanel.getImageDataList().isEmpty() && itsSeqPanel.getImageDataList().size() >1){
		lOligoExists = true;
	}

	return lOligoExists;
}
public SeqViewPanel getSeqViewPanel(){
	return itsSeqPanel;
}

public void setStartingPosition(int pStartingPosition){
	// The dialog is null unless the panel was built with the dialog constructor.
	itsEditSequenceAndManualSearchDlg.updatePrimersWhenClicked(pStartingPosition);
}
	

}
