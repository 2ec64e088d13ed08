package com.braderen.oligoproject.seqview;

import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

/**
 * This class <code>ViewOligoPanel</code> is used to display the nucleotide sequence.
 * This is used for ExonRegionView, to contain the View Sense-AntiSense Details and 
 * the TemplateSuggestion View.
 */
public class ViewOligoPanel extends JPanel
{

	protected SeqViewPanel itsSeqPanel;
    
    protected SeqViewPanel itsTempRef;
    
    protected SeqViewMethylightPanel itsSeqViewMethylightPanel;
    
    /**
     * Holds the Top Level Frame for this class.
     */
    protected TopFrame itsTopFrame;
    
    private boolean isSingle = true;
    
    /**
     * Used to check the 3 group states selection.
     * false = default for single group states selection.
     */
    protected boolean is3Group = false;
    
	//declare the scroll bar pane which is added to the right of the SeqPanel.
	protected JScrollPane itsScBar;
	
	//declare the view port pane, which helps to scoll the lines through the scrollbar.
	protected JViewport itsViewPort;
	
	//declare the dummy text area, used to set/control the scrollbar.
	protected JTextArea itsTempArea;
	
	private boolean itsSeqTabSelected = false;
	
	private List itsCpGDataList = new ArrayList();
	
	private int itsLineNo = 0;
	
    int itsFromPos = -1; //used to set the select from pos so as to highlight the
							   //search region.

    private EditSequenceAndManualSearchDlg itsEditSequenceAndManualSearchDlg;

    int itsSelectedSeqNo = -1; //used to hold the seq no selected, which is used to view the
    							 //avoid regions(homology and Template region)
    
	/**
	 * Constructor. No args.
	 */
	public ViewOligoPanel()
	{
		// Both constructors call initializeComponents and setPanelLayout, which subclasses
		// override. Overrides therefore run before the subclass's own fields are initialised.
		super();
		initializeComponents();
		setPanelLayout();
		
		// The two constructors attach different resize listener classes.
		addComponentListener( new OligoPanelResizeListener(this));
	}//end of constructor

	/**
	 * Constructor for the panel of the edit sequence and manual search dialog, which is told of
	 * each position clicked (setStartingPosition).
	 */
	public ViewOligoPanel(EditSequenceAndManualSearchDlg lForSetPos)
	{
		super();
		itsEditSequenceAndManualSearchDlg = lForSetPos;
		initializeComponents();
		setPanelLayout();
		
		addComponentListener( new OligoPanelResizeListener(this));
	}//end of constructor

	/**
	 * Constructor takes TopFrame reference.
	 */
	public ViewOligoPanel(TopFrame topFrame)
	{
		super();
		
		// itsTopFrame is set before the components are built here, unlike in the subclass
		// constructor.
		itsTopFrame = topFrame;
		initializeComponents();
		setPanelLayout();
		
		
		addComponentListener( new OligoPanelResizeHandler(this));
	}//end of constructor
	
    
 	/**
	 * This method is to load the data to panel.
	 * @param  String The original sequence.
	 * @param  List   Seq Image data list.
	 */
	 public void load(String origSequence, List seqImageDataList)
	 {
	 	itsSeqPanel.setBases(origSequence);
		itsSeqPanel.setImageDataList(seqImageDataList);
		itsSeqPanel.setRepeatMaskList(new ArrayList());
		
    	// The scroll bar is shown only when the sequence needs more than one page.
    	itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
   
    	updateView();
    	
    	// Avoided regions are loaded only for a non-blank sequence.
    	if (origSequence.trim().length() > 0)
    	{
    	  //Load Avoided Region list for a sequence.
    	  loadAvoidedRegionListForSeq();
    	}
	 }//end of method load(String origSeq, List imageList);

	/**
	 * Loads the data with the repeat masks to show in bold (the MLPA view); the two-argument
	 * load clears them.
	 */
	 public void load(String origSequence, List seqImageDataList, List repeatMaskList)
	 {
		load(origSequence, seqImageDataList);
		itsSeqPanel.setRepeatMaskList(repeatMaskList);
		itsSeqPanel.repaint();
	 }
	 
	 public void loadCpG(List cpgData)
	 {
	 	// CpG data is applied only to the methylation panel; for other panels this call only
	 	// refreshes the view.
	 	if (itsSeqPanel instanceof SeqViewMethylightPanel)
		{
		  itsSeqPanel.setCpGDataList(cpgData);
		}//end of if()
	 	updateView();
   
	 }//end of loadCpG()
	 
	 public void loadCpGResults(String origSequence, List cpgData, List seqImageDataList, boolean isImage)
	 {
	 	if (itsSeqPanel instanceof SeqViewMethylightPanel)
		{
	 		itsSeqPanel.setBases(origSequence);
		    itsSeqPanel.setCpGDataList(cpgData);
			if(isImage)
			{
				itsSeqPanel.setImageDataList(seqImageDataList);
			}
			else
			{
				// A fresh empty list clears any images from the previous strand.
				ArrayList seqImageList = new ArrayList();
				itsSeqPanel.setImageDataList(seqImageList);
			}
		}//end of if()
	 	updateView();
   
	 }//end of loadCpGResults()
	 
	 
	 public void loadBases(String origSequence)
	 {
		itsSeqPanel.setBases(origSequence);
		
    	itsScBar.setVisible(itsSeqPanel.isMoreThanOnePage());
   
    	updateView();
    	
		// Images are cleared only after updateView has run, and only for an empty sequence.
		if(origSequence.length() == 0)
		{
			itsSeqPanel.setImageDataList(new ArrayList());
		}
	 }//end of method loadBases(String origSeq);
	 
	 
	 /**
	  * This method is used to Load the Avoided Region list for the 
	  * current selected Sequence.
	  * 
	  */
	 public void loadAvoidedRegionListForSeq()
	 {
		//Getting the selected Sequence no.
		int selAvoidSeqId = itsSelectedSeqNo;
       
		// -1 means no sequence is selected, and it is the initial value.
		if (selAvoidSeqId == -1)
		  return;

		List blastAvoidedList = new ArrayList();
		List templateAvoidedList = new ArrayList();
		List exonJunctionList = new ArrayList();
		List exonRegionList = new ArrayList();
		if(itsSeqPanel instanceof SeqViewAvoidRegionsPanel)
		{
			try
			{
				blastAvoidedList = ManagerRegistry.getBlastSettings().getRegionBounds(selAvoidSeqId);
				templateAvoidedList = ManagerRegistry.getTempStructSettings().getBasePositions(selAvoidSeqId);
				exonJunctionList = ManagerRegistry.getSequenceSettings().getExonGroups(selAvoidSeqId);
				exonRegionList = ManagerRegistry.getSequenceSettings().getExonArrays(selAvoidSeqId);
				// All four lookups finish before any setter runs, so a failure leaves the panel's
				// earlier region lists unchanged.
				itsSeqPanel.setBlastRegionToFromList(blastAvoidedList);
				itsSeqPanel.setTemplateRegionToFromList(templateAvoidedList);
				itsSeqPanel.setExonsForJuctionList(exonJunctionList);
				itsSeqPanel.setExonRegionToFromList(exonRegionList);
			}//end of try
			catch(Exception ex)
			{
				ex.printStackTrace();
			}//end of catch
		}//end of if()
		
	 }//end of method loadAvoidedRegionListForSeq()
	 
	 
	/**
	 * This method is used to set the selected Sequence No.
	 * 
	 * @param int Holds the selected Sequence Number.
	 */
	public void setSelectedSeqNo(int seqNo)
	{
		itsSelectedSeqNo = seqNo;
	}//end of method setSelectedSeqNo(int);
    
	 
	 /**
	  * This is to update all the labels and the scroll.
	  */
	 protected void updateView()
	 {
	  // The block size must be set before computing the target line, because lines depend on bases
	  // per block.
	  if(is3Group == false)
	  {
	    itsSeqPanel.setBasesPerBlock(10);
	  }//end of if()
	  else
	  {
	    itsSeqPanel.setBasesPerBlock(3);
	  }//end of else
        
	  // The target line is 1-based; the scroll offset is 0-based.
	  int scrollBar = itsSeqPanel.scrollBaseToVisibleOligo();
	  //As the Scroll Bar starts with the '0' value, but the 1st line in the panel is '1', so subtract 1.
	  scrollBar = scrollBar - 1;
	      
	  //Getting the total lines, need to display in the view.
	  int totalSeqLines = scrollBar + itsSeqPanel.getLinesPerPage();
	  /*
	   * Handling if the Selected Oligo Length is less than the Whole Sequence toatl of visible Sequence lines, 
	   * then set the Scroll bar till the end.
	   */
	  int finalScrollBar = 0;
	  // This clamps to the last full page. For example, with 30 rows and 10 lines per page, target
	  // line 25 gives scrollBar 24, total 34 > 30, final 20, y = 500 px.
	  if (totalSeqLines > itsTempArea.getRows())
	  {
	    finalScrollBar = itsTempArea.getRows() - itsSeqPanel.getLinesPerPage();
	    finalScrollBar = Math.max(finalScrollBar, 0);
	  }//end of if()
	  else
	  {
	    finalScrollBar = scrollBar;
	    finalScrollBar = Math.max(finalScrollBar, 0);
	  }
	 
	  Point pt = itsViewPort.getViewPosition();
	  Point p1 = new Point();
	  
	  // When the oligo target is the top line, the methylation panel scrolls to itsFromPos
	  // instead.
	  if(finalScrollBar == 0 && itsSeqPanel instanceof SeqViewMethylightPanel)
	  {
	  	updateCpGView(itsFromPos);
	  }
	  // In click mode (edit sequence and manual search dialog) the view stays where the user clicked.
	  else if(!itsSeqPanel.getClickFlag())
	  {
		  //Scroll to the line, 25 pixels per line.
		  pt.setLocation(pt.x, finalScrollBar * 25);
	
		  itsViewPort.setViewPosition(pt);
	  }
	  // Any selection is cleared after every view update.
	  itsSeqPanel.removeSelection();
     }//end of method updateView()
     
     /**
	  * Initialize the text area.
	  */
	  protected void initializeComponents()
	  {
	    itsTempArea = new JTextArea()
	                          {
	                            protected int getRowHeight()
	                            {
	                              // Each helper row is one sequence line plus 3 pixels, so the
	                              // scroll range tracks the number of sequence lines.
	                              return itsSeqPanel.getCharHeight() + 3;
	                            }
	                          };

	    itsTempArea.setBorder(null);
	    itsTempArea.setEditable(false);
	    itsTempArea.setVisible(false);
	    itsTempArea.setBackground(Color.white);
	    itsTempArea.setForeground(Color.white);
	    
	    itsScBar = new JScrollPane(itsTempArea,
	                             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	    itsScBar.setBorder(null);
	    itsTempArea.setColumns(2);
	    itsScBar.setPreferredSize(
	                            new Dimension((int)itsScBar.getPreferredSize().
	                                                        getHeight(), 2));


		// Get a handle to the viewport.  This allows the SeqView panel to
	    // be scrolled.
	    //////////////////////////////////////////////////////////////////////

	    itsViewPort = itsScBar.getViewport();
	    // The viewport listener keeps the sequence panel in step with the hidden scroll area.
	    itsViewPort.addChangeListener(new ViewportScrollListener(this));
		
		itsSeqPanel = new SeqViewAvoidRegionsPanel(this, 10, itsViewPort);

	    // The scroll range starts at the panel's initial line count. setLinesCount refreshes it
	    // later.
	    itsTempArea.setRows(itsSeqPanel.getLinesCount());
	  }//initializeComponents
    
    public boolean updateState()
    {
    	// This returns the state before the toggle. The block size set here is the one for the new
    	// state: 3-group mode gets 10 when leaving it, and 3 when entering it.
    	boolean state = is3Group;
    	if (is3Group)
    	{
    		itsSeqPanel.setBasesPerBlock(10);
    	}
    	else
    	{
    		itsSeqPanel.setBasesPerBlock(3);
    	}
    	
    	is3Group = !is3Group;
		// Only the methylation panel re-scrolls after a regroup, to itsFromPos.
		if (itsSeqPanel instanceof SeqViewMethylightPanel)
		{
			updateCpGView(itsFromPos);
		}
		
		return state;
    }
    
    /**
     * This method is used to set the is3Group state. This is called during resetting
     * all the Probes and other features. this is called to set the 3 group button state.
     *
     */
    public void setIs3Group(boolean is3Group)
    {
    	this.is3Group = is3Group;
    }//end of method setIs3Group(boolean)
    
    
    public boolean updateStarand()
    {
    boolean state = isSingle;
    
	// The old isSingle is passed, so moving from single turns double stranding on. The previous
	// state is returned.
	itsSeqPanel.setDoubleStranded(isSingle);
    isSingle = !isSingle;
    	return state;
    }
    
    public void updateMethylStrand(boolean isSingle)
    {
	itsSeqPanel.setDoubleStranded(isSingle);
    }
    
    public void updateSeqTab()
    {
    	// This reapplies the current strand state without toggling, for example after a tab
    	// change.
    	itsSeqPanel.setDoubleStranded(!isSingle);
    }
    
    /**
     * To create the panel layout.
     */
    protected void setPanelLayout()
    {
      this.setLayout(new BorderLayout());

      // Create a border for the sequence.
      ///////////////////////////////////////

	  itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());
      // Subclasses that override this method never place the panel here; they place it per strand
      // tab.
      this.add(itsSeqPanel, BorderLayout.CENTER);
      this.add(itsScBar, BorderLayout.EAST);
    }
	
	/**
	 *This method is called to update linesCount and to repaint text area
	 */
	public void setLinesCount(int linesCount)
	{
		// The argument is ignored; the row count is read from the sequence panel and kept at zero
		// or above.
		itsTempArea.setRows(Math.max(itsSeqPanel.getLinesCount(), 0));
	}//end of method setLinesCount(int)
	
	/**
	 * this method is to get the ItsTextArea
	 */
	public JTextArea getTextArea()
	{
		return itsTempArea;
	}//end of method getTextArea()
	
	public boolean is3Group()
	{	
		return is3Group;
	}//end of method is3Group()
	
	// returns the single stranded state
	public boolean isSingleStrand()
	{
		return isSingle;
	}//end of method isSingleStrand
	
    /**
     * This method is to scroll to the view position of the given start position.
     */
    public void updateCpGView(int newFromPos)
    {
  	if(is3Group == false)
	{
	  itsSeqPanel.setBasesPerBlock(10);
	}//end of if()
	else
	{
	  itsSeqPanel.setBasesPerBlock(3);
	}//end of else
		
	int scrollBar = itsSeqPanel.scrollBaseToVisibleIsland(newFromPos);
	//As the Scroll Bar starts with the '0' value, but the 1st line in the panel is '1', so subtract 1.
    scrollBar = scrollBar - 1;
        
    //Getting the total lines, need to display in the view.
    int totalSeqLines = scrollBar + itsSeqPanel.getLinesPerPage();
        
    /*
     * Handling if the Selected Oligo Length is less than the Whole Sequence toatl of visible Sequence lines, 
     * then set the Scroll bar till the end.
     */
    int finalScrollBar = 0;
    if (totalSeqLines > itsTempArea.getRows())
    {
      finalScrollBar = itsTempArea.getRows() - itsSeqPanel.getLinesPerPage();
      finalScrollBar = Math.max(finalScrollBar, 0);
    }//end of if()
    else
    {
      finalScrollBar = scrollBar;
      finalScrollBar = Math.max(finalScrollBar, 0);
    }
     
    Point pt = itsViewPort.getViewPosition();
    //Scroll to the line, 25 pixels per line.
    pt.setLocation(pt.x, finalScrollBar * 25);
	
    itsViewPort.setViewPosition(pt);
	
    itsSeqPanel.removeSelection();
        
  }//end of method updateCpGView(int)
   
    /**
     * This method is called to set the seqTabSelected
     * @param boolean value
     */
    public void setSeqTabSelected(boolean selected)
    {
    	itsSeqTabSelected = selected;
    }//end of method setSeqTabSelected(boolean)
    
    /**
     * This method is used to get the itsSeqTabSelected
     * @return boolean value
     */
    public boolean isSeqTabSelected()
    {
    	return itsSeqTabSelected;
    }//end of method isSeqTabSelected()
    
    
    /**
     * This method is used to set the HomologyRegVisible state.
     *
     */
    public void setHomologyState(boolean state)
    {
    	if(itsSeqPanel instanceof SeqViewPanel)
    	{
			itsSeqPanel.setHomologyRegVisible(state);
    	}//end of if()
    	
    }//end of method setHomologyState(boolean)
    
	/**
	* This method is used to set the TemplateRegVisible state.
	*/
	public void setTemplateState(boolean state)
	{
		if(itsSeqPanel instanceof SeqViewPanel)
		{
			itsSeqPanel.setTemplateRegVisible(state);
		}//end of if()
		
	}//end of method setTemplateState
		
    /**
     * This method is used to set the ExonForJunctionVisible state.
     *
     */
    public void setExonJunctionState(boolean state)
    {
    	if(itsSeqPanel instanceof SeqViewPanel)
    	{
			itsSeqPanel.setExonJunctionVisible(state);
    	}//end of if()
    	
    }//end of method setExonJunctionState(boolean)
    
    /**
     * This method is used to set the Exon Region state.
     *
     */
    public void setExonRegionState(boolean state)
    {
    	if(itsSeqPanel instanceof SeqViewPanel)
    	{
			itsSeqPanel.setExonRegionVisible(state);
    	}//end of if()
    	
    }//end of method setExonRegionState(boolean)
    	
	/**
	* This method is used to update the PopUpMenu to show or not to show the Add 
	* primer probe menu item
	* @param boolean value
	*/
	public void updatePopUpMenu(boolean isProbeMenu)
	{
		/*
		 * deciding to show the select primer probe menu,
		 * in case of view/edit region to show primer search on selected region else
		 * to show sequence search on selected sequence
		 */
		itsSeqPanel.setIsToShowProbeMenu(isProbeMenu);
		// A null action removes any copy-amplicon action set by the two-argument overload.
		itsSeqPanel.setCopyAmpliconActionRef(null);
		itsSeqPanel.updatePopUpMenu();
	}//end of method updatePopUpMenu(boolean)
	
	/**
	* This method is used to update the PopUpMenu to show or not to show the Add 
	* primer probe menu item
	* @param boolean value
	*/
	public void updatePopUpMenu(boolean isProbeMenu, Action copyAmplicon)
	{
		/*
		 * deciding to show the select primer probe menu,
		 * in case of view/edit region to show primer search on selected region else
		 * to show sequence search on selected sequence
		 * 
		 * set the ItsCopyAmplicon action on the PopUp menu, this is used only for the Primer Probes
		 * which are copying the amplicon from the PopUp menu.
		 */
		itsSeqPanel.setIsToShowProbeMenu(isProbeMenu);
		itsSeqPanel.setCopyAmpliconActionRef(copyAmplicon);
		itsSeqPanel.updatePopUpMenu();
	}//end of method updatePopUpMenu(boolean, Action)	
	
    public TopFrame getTopFrame()
    {
        return itsTopFrame;
    }//end of method getTopFrame()
    
    public List getImageDataList()
    {
    	return itsSeqPanel.getImageDataList(); 
    }//end of method getImageDataList()
    
    /**
     * this method is to return the status of Oligo. if Oligo Exist or not
     * @return oligo Exist or not
     */
    public boolean isOligoExist()
    {
    	boolean isOligoSearchExist = false;
    	// This returns true only for more than one image entry; a list with a single entry counts
    	// as no oligo.
    	if(!itsSeqPanel.getImageDataList().isEmpty())
    	{
    		if(itsSeqPanel.getImageDataList().size() > 1)
    		{
    			isOligoSearchExist = true;
    		}//end of if()
    	}//end of if()
    	
    	return isOligoSearchExist;
    }//end of method isOligoExist()

	public SeqViewPanel getSeqViewPanel()
	{
		return itsSeqPanel;
	}

	public void setStartingPosition(int pStartingPosition)
	{
		// Needs the dialog passed to the matching constructor; other constructors leave it null.
		itsEditSequenceAndManualSearchDlg.updatePrimersWhenClicked(pStartingPosition);
	}
}
