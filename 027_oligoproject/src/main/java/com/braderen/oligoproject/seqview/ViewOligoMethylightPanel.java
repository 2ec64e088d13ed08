package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * This Class<code>ViewOligoMethylightPanel</code> is to handle the 
 * View Methylation features. This is to display the sequence, CpG Island and the
 * Primer/Probes.
 */
public class ViewOligoMethylightPanel extends ViewOligoPanel
{
    
	JTabbedPane itsSeqTabbedPane;
	
	/**
	 * To create Tab for Methylated DNA and UnMethylated DNA and Untreated DNA.
	 */
    JTabbedPane itsMethylatedTab, itsUnMethylatedTab, itsUnTreatedTab;
    
    private JPanel itsMethylatedTabPanel, itsUnMethylatedTabPanel, itsUnTreatedTabPanel;
    
    JPanel itsOriginalTabPanel;
    
    private JPanel itsSensePanel, itsAntiSensePanel, itsUMSensePanel, itsUMAntiSensePanel, itsUTSensePanel, itsUTAntiSensePanel;
    
    /**
     * Holds boolean value whether CpG Island Search is Performed or Not.
     */
    boolean isCpGIslandSearchPerformed;
    
    /* 
     * Boolean value used for the Original Sequence, which is required in case of Add Primer/Probe Search
     * during different CpG ISland and there Different Oligo Search, 
     * Currently Made false as Not used.
     */
    boolean isToShowOrigSequence = false;
    
    /**
     * Holds the Selected Sequence No.
     */
    int itsSelSeqNo = -1; 

    /**
     * To hold the Cpg Island Data List for the selected Sequence.
     */
    List itsCpGList = new ArrayList();
    
    /**
     * Used to hold the List of Image List for the selected CpG Island 
     * and there Different View - Sense-AntiSense & Methylated-UnMethylated-UnTreated
     */
    List itsImageList = new ArrayList();
    
    /**
     * Holds the Oligo Type String for Selected Sequence.
     */
    String itsOligoType = "";
    
    /**
     * Variable to hold the reference of TopFrame.
     */
    protected TopFrame itsTopFrame;

	/**
	 * This constructor instantiates the class ViewOligoMethylightPanel with reference of {@link TopFrame}
	 * 
	 * @param topFrame TopFrame
	 */
    public ViewOligoMethylightPanel(TopFrame topFrame)
    {
        // super() runs ViewOligoPanel's constructor, which already calls the overridden
        // initializeComponents() and setPanelLayout() of this class. It does so before this
        // class's field initializers run and while itsTopFrame is still null. The field
        // initializers then reset itsCpGList, itsImageList, itsOligoType, itsSelSeqNo and
        // isToShowOrigSequence.
        super();
        // This second build replaces every component created during super(), so the fields end up
        // pointing at this final set of tabs and panels.
        initializeComponents();
        setPanelLayout();
        
        // itsTopFrame is assigned only after both builds, so neither build may use it. This field
        // hides the superclass field of the same name, which stays null on this path.
        itsTopFrame = topFrame;
    }//end of constructor
    
    /**
     * Creates the tabbed panes, the shared text area and the sequence panels.
     */
    protected void initializeComponents()
    {
    	// Create the TabbedPane to hold for each Methylated-UnMethylated-UnTreated.
    	itsSeqTabbedPane = new JTabbedPane();
    	// Make the Methylated-UnMethylated-UnTreated Panel and set the layout.
    	itsMethylatedTabPanel = new JPanel(new BorderLayout());
    	itsMethylatedTabPanel.setOpaque(true);
    	itsUnMethylatedTabPanel = new JPanel(new BorderLayout());
    	itsUnMethylatedTabPanel.setOpaque(true);
    	itsUnTreatedTabPanel = new JPanel(new BorderLayout());
    	itsUnTreatedTabPanel.setOpaque(true);
    	
    	itsOriginalTabPanel = new JPanel(new BorderLayout());
    	itsOriginalTabPanel.setBackground(Color.white);
    	itsOriginalTabPanel.setOpaque(true);
    	
    /*
     * This text area is common for all the View and Control the scrollbar, all the View 
     * will use the same scroll-bar (This is used to support single scroll-bar for each Tabbed pane View).
     */
    itsTempArea = new JTextArea()
                          {
                            // Each row of the hidden text area is one drawn sequence line plus 3
                            // pixels. Together with setRows(getLinesCount()), this makes the
                            // scroll range track the number of sequence lines.
                            protected int getRowHeight()
                            {
                              return itsSeqPanel.getCharHeight() + 3;
                            }
                          };

    itsTempArea.setBorder(null);
    itsTempArea.setEditable(false);
    itsTempArea.setVisible(false);
    itsTempArea.setBackground(Color.white);
    // The foreground matches the white background, so any text in the helper area stays invisible.
    // The area exists only to size the scroll bar.
    itsTempArea.setForeground(Color.white);
    
    itsScBar = new JScrollPane(itsTempArea,
                             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    itsScBar.setBorder(null);
    itsTempArea.setColumns(2);
    // The width is taken from the preferred height and the height is 2. As the EAST component of a
    // BorderLayout, only the width matters; the layout stretches the height.
    itsScBar.setPreferredSize(
                            new Dimension((int)itsScBar.getPreferredSize().
                                                        getHeight(), 2));


      // Get a handle to the viewport.  This allows the SeqView panel to
      // be scrolled.
      //////////////////////////////////////////////////////////////////////

      itsViewPort = itsScBar.getViewport();
      // Viewport moves are forwarded to this panel so the sequence panel follows the shared scroll
      // bar.
      itsViewPort.addChangeListener(new ScrollSyncListener(this));
      
      /* To initialize the SeqPanel with default 10 bases Per block -In - Methylation Primer/Probe Design,
       * Dont have the three bases per Group, as CpG Island is distinctly Shown in 10's of bases.
       * Initially to support this, made this Original Panel with 10 bases Per block, this will be changed.
       */
      itsSeqViewMethylightPanel = new SeqViewMethylightPanel(this, 10, itsViewPort);
      // Both sequence panels share the same viewport. setSelectedTab later swaps itsSeqPanel from
      // this plain panel to itsSeqViewMethylightPanel.
      itsTempRef = new SeqViewPanel(this, 10, itsViewPort);

      //Set the Default ItsSeqPanel as the plain SeqViewPanel.
      itsSeqPanel = itsTempRef;

      // The row count is read from the plain panel at this point. After a panel swap it has to be
      // refreshed through setLinesCount.
      itsTempArea.setRows(itsSeqPanel.getLinesCount());
    }//end of method initializeComponents()
    
    /**
     * Lays out the Methylated, UnMethylated and UnTreated tabs.
     */
    protected void setPanelLayout()
    {  
    this.setLayout(new BorderLayout());

    // Create a border for the sequence.
    ///////////////////////////////////////

    itsSeqPanel.setBorder(BorderFactory.createLoweredBevelBorder());    
    
    // Make the Sense-AntiSense panel and set the layout,  this will be used seperately
    // for the Methylated and UnMethylated View.
    // this will add the SeqViewMethylightPanel as Payout/Design Primer/Probe pattern.
    ////////////////////
    
    itsSensePanel = new JPanel(new BorderLayout());
    itsSensePanel.setBackground(Color.white);
    itsSensePanel.setOpaque(true);
    
    itsAntiSensePanel = new JPanel(new BorderLayout());
    itsAntiSensePanel.setBackground(Color.white);
    itsAntiSensePanel.setOpaque(true);
    
    itsUMSensePanel = new JPanel(new BorderLayout());
    itsUMSensePanel.setBackground(Color.white);
    itsUMSensePanel.setOpaque(true);
    
    itsUMAntiSensePanel = new JPanel(new BorderLayout());
    itsUMAntiSensePanel.setBackground(Color.white);
    itsUMAntiSensePanel.setOpaque(true);
    
    itsUTSensePanel = new JPanel(new BorderLayout());
    itsUTSensePanel.setBackground(Color.white);
    itsUTSensePanel.setOpaque(true);
    
    itsUTAntiSensePanel = new JPanel(new BorderLayout());
    itsUTAntiSensePanel.setBackground(Color.white);
    itsUTAntiSensePanel.setOpaque(true);
    
    // Create the Tabbed Pane to hold the Sense-AntiSense Tab.
    /////////////////////////////////////////////
    itsMethylatedTab = new JTabbedPane();
    itsUnMethylatedTab = new JTabbedPane();
    itsUnTreatedTab = new JTabbedPane();
    
    // add the Methylated Tab & UnMethylated Tab to the Methylated-UnMethylated Panel.
    itsMethylatedTabPanel.add(itsMethylatedTab);
    itsUnMethylatedTabPanel.add(itsUnMethylatedTab);
    // The UnTreated tab starts with the plain original panel. setUntreatedTabPanel and
    // setOriginalTabPanel switch between the two contents.
    itsUnTreatedTabPanel.add(itsOriginalTabPanel);
    
    // Add the Sense to the Methylated Tab.
    itsMethylatedTab.addTab(MenuBundle.getValue("SENSE_STRAND"), itsSensePanel);
    // Add the Anti-Sense to the Methylated Tab.
    itsMethylatedTab.addTab(MenuBundle.getValue("ANTI_SENSE_STRAND"), itsAntiSensePanel);
    
    //Set the Default Selection to Sense Methylated Tab.
    int initialIndex = 0;
    // The same index 0 is reused below for the root tab pane, so both start on their first tab.
    itsMethylatedTab.setSelectedIndex(initialIndex);
    //set senseAntiSenseFlag to true in case of sense, same will be false in case for Anti Sense.
    itsSeqViewMethylightPanel.setSenseAntiSense(true);
    
    //Add the change listener to the Methylated Tab, to handle when changing tab.
    itsMethylatedTab.addChangeListener(new MethylatedTabListener(this));
    
    //Add the Sense to the UnMethylated Tab.
    itsUnMethylatedTab.addTab(MenuBundle.getValue("SENSE_STRAND"), itsUMSensePanel);
    // Add the Anti-Sense to the UnMethylated Tab.
    itsUnMethylatedTab.addTab(MenuBundle.getValue("ANTI_SENSE_STRAND"), itsUMAntiSensePanel);
    //set senseAntiSenseFlag to true in case of sense, same will be false in case for Anti Sense.
    itsSeqViewMethylightPanel.setSenseAntiSense(true);
    //Add the change listener to the UnMethylated Tab, to handle when changing tab.
    itsUnMethylatedTab.addChangeListener(new UnMethylatedTabListener(this));
    
    //Add the Sense to the Untreated Tab.
    itsUnTreatedTab.addTab(MenuBundle.getValue("SENSE_STRAND"), itsUTSensePanel);
    // Add the Anti-Sense to the UnTreated Tab.
    itsUnTreatedTab.addTab(MenuBundle.getValue("ANTI_SENSE_STRAND"), itsUTAntiSensePanel);
    //Add the change listener to the UnTreated Tab, to handle when changing tab.
    itsUnTreatedTab.addChangeListener(new UnTreatedTabListener(this));
    
    //Add the Methylated-UnMethylated-UnTreated Tab to the Root Tabbed Pane.
    itsSeqTabbedPane.addTab(MenuBundle.getValue("METHYLATED_TAB"), itsMethylatedTabPanel);
    itsSeqTabbedPane.addTab(MenuBundle.getValue("UNMETHYLATED_TAB"), itsUnMethylatedTabPanel);
    itsSeqTabbedPane.addTab(MenuBundle.getValue("UNTREATED_TAB"), itsUnTreatedTabPanel);
    
    // Set the Tab Selection to the First Tab - Methylated Tab.
    itsSeqTabbedPane.setSelectedIndex(initialIndex);
	
	//Add the change listener to the Methylated-UnMethylated-UnTreated Tab, to handle when changing tab.
	itsSeqTabbedPane.addChangeListener(new SeqTabChangeListener(this));
	
	//Add the Methylated-UnMethylated-UnTreated Tab Panel to the View-Oligo Panel.
	this.add(itsSeqTabbedPane);
    }//end of method setPanelLayout()
    
    
   /**
	 * This method is to scroll to the view position.
	 * 
	 * @param  int The view position.
	 */
    public void updateCpGView(int newFromPos)
    {
  	// The block size must be set before scrollBaseToVisibleIsland, because the line a base falls
  	// on depends on bases per block. 10 is the default; 3 is used in 3-group mode.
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
      // This clamps the view so it never scrolls past the last full page. For example, with 12
      // rows, 10 lines per page and the island on line 5: scrollBar 4, total 14 > 12, final 2, y =
      // 50 px.
      finalScrollBar = itsTempArea.getRows() - itsSeqPanel.getLinesPerPage();
      // Sequences shorter than one page would give a negative value here; it is clamped to the
      // top.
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
	
    // Any selection is cleared after every scroll.
    itsSeqPanel.removeSelection();
        
  }//end of method updateCpGView(int)  

    /**
     * This method is used to show the selected strand in the Methylation Panel.
     * '2' and '3' are the Sense and Anti-Sense of the Methylated Tab, '22' and '33' of the
     * UnMethylated Tab, '222' and '333' of the UnTreated Tab.
     * 
     * @param int Selected strand code to get the correct Sequence for the Sense And Anti-Sense.
     */
 public void setSelectedTab(int selectedTabStrandpos)
    {
       //Set the SeqPanel as the selected Sense-AntiSense.
       int selectedSeqNo = getSelSeqNo();
       // These are read before the panel swap. getImageList pads an empty list to six entries, so
       // the index lookups below stay in range for non-Sense searches.
       List selectedCpGList = getCpGList();
       List selectedImageList = getImageList();

       //Will Hold the get Sequence from the selected Sense-AntiSense.
       String selectedSeq = "";

       // If the lookup fails, selectedSeq stays "" and the view is loaded with an empty sequence.
       try
       {
         // Getting Sequence, according to the Given ID - the selected Sense or Anti-Sense Sequence.
           selectedSeq =  ManagerRegistry.getCpgIslandSettings().getConvertedBases(selectedSeqNo, selectedTabStrandpos);
       }
       catch( Exception e )
       {
         e.printStackTrace();
       }

       //Setting the ItsSeqPanel as the SeqViewMethylation Panel.
       itsSeqPanel = itsSeqViewMethylightPanel;
       
     //Add the itsSeqPanel and the ItsScBar to the Sense-AntiSense Panel.
     if(selectedTabStrandpos == 2)
     {
       // A Swing component has only one parent, so adding the shared panel and scroll bar here
       // moves them out of whichever strand panel held them before. An unknown code moves nothing.
       itsSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     else if(selectedTabStrandpos == 3)
     {
       itsAntiSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsAntiSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     else if(selectedTabStrandpos == 22)
     {
       itsUMSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsUMSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     else if(selectedTabStrandpos == 33)
     {
       itsUMAntiSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsUMAntiSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     else if(selectedTabStrandpos == 222)
     {
       itsUTSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsUTSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     else if(selectedTabStrandpos == 333)
     {
       itsUTAntiSensePanel.add(itsSeqPanel, BorderLayout.CENTER);
       itsUTAntiSensePanel.add(itsScBar, BorderLayout.EAST);
     }
     
     //Show both strands.
     updateMethylStrand(true);
    
     // This maps strand codes 2, 3, 22, 33, 222, 333 to image list indexes 0 to 5 in that order.
     Map seqImageMap = new HashMap(6);
     
     // getting the From Position for the selected Sense and Anti-Sense Position.
     ArrayList seqImages;
     int tempFromPosition = 0;
     SeqSegment pageCpG;
     //Selected Strand, will hold '2' if Sense and '3' for Anti-Sense.
     //Selected Strand, will hold '22' if Methylated and '33' for UnMethylated.
     //Selected Strand, will hold '222' if UnTreated Methylated and '333' for UnTreated UnMethylated.
    int[] selectedStrandCodes = {2,3,22,33,222,333};
     
    // For Sense or AntiSense searches, itsImageList must hold at least six lists in strand-code
    // order, or get(index) throws.
    if(itsOligoType.equals(MenuBundle.getValue("SENSE")) || itsOligoType.equals(MenuBundle.getValue("ANTISENSE")))
    {
      for(int index=0; index<6; index++)
      {
        //Map each strand code to its image list.
        seqImageMap.put(new Integer(selectedStrandCodes[index]), selectedImageList.get(index));
      }
    }
    else
    {
      // For any other oligo type, every strand shows no images even if some were stored.
      for(int index=0; index<6; index++)
      {
        //Map each strand code to an empty list.
        seqImageMap.put(new Integer(selectedStrandCodes[index]), new ArrayList());      
      }
    }

     //Get the Image List for the Selected Sense or Anti-Sense.
     seqImages = (ArrayList)seqImageMap.get(new Integer(selectedTabStrandpos));

     boolean isSelectedITabExist = false;
     // seqImages is null for a code outside the six, which would throw here.
     if(seqImages.size() != 0)
     {
       isSelectedITabExist = true;
       int indexForITab = 0;
       for(int index=0; index<6; index++)
       {
         if(selectedStrandCodes[index] == selectedTabStrandpos)
           indexForITab = index;
       }
       
       // This finds the position of the code in selectedStrandCodes, which is the same slot used
       // to build the map.
       List tempSelectedImageList = (List)selectedImageList.get(indexForITab);
       
       //Take the start position of the first image of the selected strand.
       pageCpG = (SeqSegment)tempSelectedImageList.get(0);
       // This is the start of the first image, used below as the scroll target. It assumes the
       // first entry is a SeqSegment.
       tempFromPosition = pageCpG.getStartPosition();
       // The image list is passed only when it is non-empty. Otherwise loadCpGResults clears the
       // images.
       loadCpGResults(selectedSeq, selectedCpGList, seqImages, true);
     }
     else
     {
       isSelectedITabExist = false;
       loadCpGResults(selectedSeq, selectedCpGList, seqImages, false);
     }

     List cpgIslandData = getCpGList();
     
     //For the Sense and Anti-Sense searches, scroll to the selected oligo.
     if(itsOligoType.equals(MenuBundle.getValue("SENSE")) || itsOligoType.equals(MenuBundle.getValue("ANTISENSE")))
     {
       if(isSelectedITabExist == true)
       {
         //if the selected Tab is a existing Sense or Anti-Sense then update the highlight Area.
         this.updateCpGView(tempFromPosition);
       }
       else if (itsFromPos > -1)
       {
         //Otherwise scroll to the selected start position, if any.
         this.updateCpGView(itsFromPos);
       }//end of else if()
     }//end of if()
     else
     {
       //for the Methylation views CpG Island Search.
       if(itsOligoType == "")
       {
         //If the CpG Island search is invoked from the CpG Search from the Main frame, then highlight the 1st search.
         if(itsFromPos >= -1)
           this.updateCpGView(itsFromPos);
         else //otherwise highlight the 1st CpG Island.
           this.updateCpGView(((CpGIsland)cpgIslandData.get(0)).getStartPosition());
       }//end of if()
     }//end of else
     
     //To load the AvoidedRegionList For Current Sense and Anti-Sense.
     this.loadAvoidedRegionListForSeq(selectedTabStrandpos);

     itsSeqPanel.repaint();
    }//end of method setSelectedTab(int)
    
    
 /**
   * This method is used to set is CpG Island Search is Performed.
   * 
   * @param boolean true if CpG Island Search is Performed.
   */
  public void setIsCpGIslandSearchPerformed(boolean isSerachPerformed)
  {
    // This only records the flag; nothing in this class reads it.
    isCpGIslandSearchPerformed = isSerachPerformed;
  }//end of method setIsCpGIslandSearchPerformed(boolean)
  
  
  /**
   * This method is used to set the Original Sequence Panel, if CpG Island is not Designed any primer.
   * 
   */
  public void setOriginalTabPanel()
  {
	//In the UnTreated Tabbed Panel, remove all the components.
	itsUnTreatedTabPanel.removeAll();
	  
	//Add the Original Panel to the UnTreated Panel.
	itsUnTreatedTabPanel.add(itsOriginalTabPanel);
  }//end of method setOriginalTabPanel()
  
  
  /**
   * This method is used to set the UnTreated Tabbed Panel,
   * if CpG Island is Designed. 
   * 
   */
  public void setUntreatedTabPanel()
  {
	//In the UnTreated Tabbed Panel, remove all the components.
	itsUnTreatedTabPanel.removeAll();
	  
	//Add the UnTreated Tab to the UnTreated Panel.
	itsUnTreatedTabPanel.add(itsUnTreatedTab);
  }//end of method setUntreatedTabPanel()
  
  
  /**
   * This method is used to get the root Methylated-UnMethylated-UnTreated Tab 
   * Reference.
   * 
   * @return JTabbedPane for the Methylated-UnMethylated-UnTreated Tab
   */
  public JTabbedPane getSeqTabPane()
  {
    return itsSeqTabbedPane;
  }//end of method getSeqTabPane()
  

  /**
   * This method is used to get the Methylation MethylatedTabPane
   * Reference.
   * 
   * @return JTabbedPane for Methylation Methylated Tab
   */
  public JTabbedPane getMethylatedTabPane()
  {
    return itsMethylatedTab;
  }//end of method getMethylatedTabPane()
  
  
  /**
   * This method is used to get the Methylation UnMethylatedTabPane
   * Reference.
   * 
   * @return JTabbedPane for Methylation UnMethylated Tab
   */
  public JTabbedPane getUnMethylatedTabPane()
  {
    return itsUnMethylatedTab;
  }//end of method getUnMethylatedTabPane()
    
  
  /**
   * This method used to set the selected Sequence No.
   * 
   * @param int Holds the selected Sequence No.
   */
  public void setSelSeqNo(int selSeqNo)
  {
	  itsSelSeqNo = selSeqNo;
  }//end of method setSelSeqNo(int)
  
 
 /**
  * This method used to get the selected Sequence No.
  * 
  * @return int returns the selected Sequence No.
  */
 public int getSelSeqNo()
 {
	 return itsSelSeqNo;
 }//end of method getSelSeqNo()
 
 
 /**
  * This method used to set the Cpg Island data list
  * for the selected Sequence.
  * 
  * @param List Holds the CpGList for the selected Sequence.
  */
  public void setCpGList(List cpgList)
  {
    itsCpGList = cpgList;
  }//end of method setCpGList(List)
  
 
 /**
  * This method used to get the CpG Island data List
  * for the selected Sequence No.
  * 
  * @return List returns the CpG Island list for the selected
  * Sense and Anti-Sense Sequence.
  */
 public List getCpGList()
 {
	 return itsCpGList;
 }//end of method getCpGList()
 
 
 /**
  * This method is used to set the Image List and the OligoType requested for.
  * <code>i.e. Sense and Anti-Sense or Methylation Sense and Anti-Sense(Methylated-UnMethylated)</code>
  * 
  * @param List 	Holds the Image List for the selected CpG Island.
  */
 public void setImageList(List imageList, String oligoType)
 {
   // The list and the oligo type are set together because setSelectedTab uses the type to decide
   // whether the list is read at all.
   itsImageList = imageList;
   itsOligoType = oligoType;
 }//end of method setImageList(List, String)
 
 
 /**
  * This method is used to get the Image List for Search performed.
  * 
  * @return List	Containing the Image Lists for each Sense-AntiSense Methylated
  * or UnMethylated.
  */
 public List getImageList()
 {

   /**
    * This is performed especially for the multiple primer/probe search for methylation.
    */
   if(itsImageList.size() == 0)
   {
     //To fill each List for each Methylation Sense-AntiSense.
     for(int index=0; index<6; index++)
     {
       itsImageList.add(new ArrayList());
     }//end of for()
   }//end of if()
   
   return itsImageList;
 }//end of method getImageList()
 
  /**
   * Method Name Use : this method is to set the ItsFromPos which used in the 
   * 					 setSelectedTab(int selectedSeqStrand).
   */
  public void setSelIslandStartPos(int startPos)
  {
	  // itsFromPos is inherited. It is also the fallback scroll target in updateView and
	  // updateState.
	  itsFromPos = startPos;
  }//end of method setSelIslandStartPos(int startPos)
  
  
  /**
   * this method is to get the ItsFromPos Value.
   */
  public int getSelIslandStartPos()
  {
	  return itsFromPos;
  }//end of method getSelIslandStartPos()
  
  
  /**
   * This method is used to Load the Avoided Region List for the Selected Sense-AntiSense.
   * 
   * @param int Holds the Selected Strand to get the Correct Sequence.
   */
  public void loadAvoidedRegionListForSeq(int strandCode)
  {
	int selAvoidSeqId = getSelSeqNo();
	List blastAvoidedList = new ArrayList();
    List templateAvoidedList = new ArrayList();

    // Regions are loaded only when the current panel is a SeqViewAvoidRegionsPanel. Other panels
    // keep their earlier region lists.
    if(itsSeqPanel instanceof SeqViewAvoidRegionsPanel)
	{
      try
      {
    	blastAvoidedList = ManagerRegistry.getBlastSettings().getRegionBoundsForMode(selAvoidSeqId, strandCode);
    	templateAvoidedList = ManagerRegistry.getTempStructSettings().getBasePositionsOnStrand(selAvoidSeqId, strandCode);
        
        // If the template lookup throws, the blast list is not applied either, because both
        // setters run after both lookups.
        itsSeqPanel.setBlastRegionToFromList(blastAvoidedList);
        itsSeqPanel.setTemplateRegionToFromList(templateAvoidedList);
      }//end of try
      catch(Exception ex)
      {
    	  ex.printStackTrace();
      }//end of catch
    }//end of if()
    
  }//end of method loadAvoidedRegionListForSeq(int)
  
  /**
   * This method is used to get the ToplLevel Frame TopFrame.
   */
  public TopFrame getTopFrame()
  {
    return itsTopFrame;
  }//end of method getTopFrame()
  
  
  /**
   * This method is used to Show the Original Sequence, rather than the CpG Island View.
   * 
   * @param boolean - true to Show the Original Sequence.
   */
  public void setToShowOrigSequence(boolean isToShow)
  {
    isToShowOrigSequence = isToShow;
  }//end of method setToShowOrigSequence(boolean)
  
  /**
   * this method is to clear the methylation view and reset the tab selection of the Methylation View
   */
  public void clearResults()
  {
  	
  	isCpGIslandSearchPerformed = false;
  	isToShowOrigSequence = false;
		// Going through index 0 first makes sure SeqTabChangeListener sees a change ending on the
		// UnTreated tab (2), since a selection change is only fired when the index differs.
		itsSeqTabbedPane.setSelectedIndex(0);
		itsSeqTabbedPane.setSelectedIndex(2);
  }//emd of method clearResults();
  
}//end of class ViewOligoMethylightPanel
