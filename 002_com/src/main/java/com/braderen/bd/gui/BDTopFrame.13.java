package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionOptPrimerManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;

public class BDTopFrame extends TopFrame
{
    // mode menu items
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;
    protected JComboBox itsDesignOptCmbBox;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoPanel itsTempRef;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

	// manager variables
    protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
    protected TaqManOptPrimerManager itsTaqManOptPrimerManager;   
    protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
    protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
    protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
    protected FRETOptPrimerManager itsFRETOptPrimerManager;

    public MuxStatusPanel itsMuxPanel;
    MethyLightResultsPanel itsMethyLightResultsPanel;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    JSplitPane aTopSplitPane;

    /*
    	This method sets the current application mode to targetMode.
     */
    public void switchToMode( int targetMode )
    {
        // reset the seqinfo for copy sense and copy antisense
        itsSelectedSeqInfoFor = 100;
        
        itsCopySense.putValue( "Name",MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER") );
        itsCopyAntisense.putValue( "Name",MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER") );

        // Set the busy cursor
        setCursor( new Cursor(Cursor.WAIT_CURSOR) );
        
        this.itsApp.switchRCond(targetMode);

        // set the itsSeqViewPanel depending on mode.
        this.itsSeqViewPanel=this.itsAllSeqViewPanel;
        String toolTipText = null;
        ImageIcon image = null;
        // every mode except SYBR Green (5) and MethyLight (8) uses the shared panels
		if( targetMode != 5 && 
		  targetMode != 8)
		{
        	// Removing a panel that is not currently a child does nothing, so both alternate
        	// panels can be removed without tracking which one was showing.
        	itsTempSearchPanel.remove( itsSYBRSearchStatusPanel );
			itsTempSearchPanel.remove( itsMethyLightSearchStatusPanel );	
			itsTempSearchPanel.add( itsAllSearchStatusPanel );
			itsTempSearchPanel.repaint();
			
			itsTempSeqViewPanel.remove( itsSYBRSeqViewPanel );
			itsTempSeqViewPanel.remove( itsMethyLightSeqViewPanel );
			itsTempSeqViewPanel.add( itsAllSeqViewPanel );
			itsTempSeqViewPanel.repaint();
			
			// set the manager and the search status panel
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );
			// These column indices are static and shared by every table reader, so they must match
			// the panel just put in place. SYBR Green and MethyLight overwrite them with their own
			// layouts in their switch cases.
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
			GUIConstants.DEFINITION_COLUMN_INDEX = 6;
			GUIConstants.SEQNO_COLUMN_INDEX = 7;
			GUIConstants.LENGTH_COLUMN_INDEX = 8;
			GUIConstants.SOURCE_COLUMN_INDEX = 9;          
        }
        
        // set the manager and SearchStatusPanel depending on the target mode.
        switch( targetMode )
        {
        case 0: // Beacon
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);        
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            
            //set the manager
            itsPrimerManager = itsBeaconOptPrimerManager;
            
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (0);
           
            this.itsApp.setAppMode ( 0);
            PApplication.itsSeqModule.setAppMode( 0 );
            itsSearchStatusPanel.setAppMode( 0 );
            itsBeaconModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("BEACON_MODE"));
            FontMetrics metrics = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont());
            // The combo box width is measured from a fixed sample string plus 55 pixels of
            // padding, so the box does not resize to fit whichever mode name is selected. This is
            // done only when switching to Beacon.
            int cmbBoxWidth = metrics.stringWidth("TaqMan       Design");
            itsDesignOptCmbBox.setPreferredSize(new Dimension(cmbBoxWidth+55,20)); 
        
            toolTipText = BDMenuBundle.getValue("BEACON_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Beacon.gif") );
            
            break;
        case 1: // TaqMan
        	// TaqMan adds the multiplex tab, and every other listed mode except AlphaScreen
        	// removes it. Removing a component that is not in the tab pane does nothing, so
        	// switching between modes in any order is tolerated.
        	itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsTaqManOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (1);
            
            this.itsApp.setAppMode ( 1);
            PApplication.itsSeqModule.setAppMode( 1 );
            itsSearchStatusPanel.setAppMode( 1 );
            itsTaqManModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("TAQMAN_MODE"));
            toolTipText = BDMenuBundle.getValue("TAQMAN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Taqman.gif") );

            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        // AlphaScreen does not call updateViewOligoPanelRef, so the split pane keeps whatever view
        // panel the previous mode left in place.
        case 3: // AlphaScreen
            //set the manager
            itsPrimerManager = itsAlphaOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (3);
            
            this.itsApp.setAppMode ( 3);
            PApplication.itsSeqModule.setAppMode( 3 );
            itsSearchStatusPanel.setAppMode( 3 );
            itsAlphaModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("ALPHASCREEN_MODE"));
            toolTipText = BDMenuBundle.getValue("ALPHASCREEN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Alpha.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 4: // FRET
        	   	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsFRETOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (4);
            
            this.itsApp.setAppMode ( 4);
            PApplication.itsSeqModule.setAppMode( 4 );
            itsSearchStatusPanel.setAppMode( 4 );
            itsFRETModeRItem.setSelected(true);            
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("FRET_MODE"));
            toolTipText = BDMenuBundle.getValue("FRET_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Fret.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 5: // SYBR Green
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the manager
            itsPrimerManager = itsSYBRGreenManager;
            // SYBR Green swaps in its own sequence manager, status panel and table before the
            // table's model mode is set and before the feature manager is pointed at the table. In
            // this mode the shared-panel block above is skipped, so nothing else does the swap.
            itsSeqManager = itsSYBRSeqManager;
            itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			//set the search status table's app mode
			( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
			(targetMode); 
            itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );
            itsTempSearchPanel.remove( itsAllSearchStatusPanel );
            itsTempSearchPanel.remove( itsMethyLightSearchStatusPanel );
            itsTempSearchPanel.add( itsSYBRSearchStatusPanel );
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove( itsAllSeqViewPanel );
            itsTempSeqViewPanel.remove( itsMethyLightSeqViewPanel );
            itsTempSeqViewPanel.add( itsSYBRSeqViewPanel );
            itsTempSeqViewPanel.repaint();
            
			// The SYBR Green table has its own column layout. Blast moves from 3 to 2, SNP status
			// from 4 to 3 and template from 5 to 4, while definition through source keep the
			// shared values 6 to 9.
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			GUIConstants.DEFINITION_COLUMN_INDEX = 6;
			GUIConstants.SEQNO_COLUMN_INDEX = 7;
			GUIConstants.LENGTH_COLUMN_INDEX = 8;
			GUIConstants.SOURCE_COLUMN_INDEX = 9;          
            
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (5);
            
            this.itsApp.setAppMode ( 5);
            PApplication.itsSeqModule.setAppMode( 5 );
            itsSearchStatusPanel.setAppMode( 5 );
            itsSYBRGreenRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SYBRGREEN_MODE"));
            toolTipText = BDMenuBundle.getValue("SYBRGREEN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/SYBRGreenPrimer.gif") );
        	
            break;
        case 8: // MethyLight
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	// The MethyLight table is one column shorter after blast and template. Definition
        	// through source are shifted down by one (5 to 8), and SNP status keeps the value last
        	// set by whichever mode ran before.
        	GUIConstants.DEFINITION_COLUMN_INDEX = 5;
			GUIConstants.SEQNO_COLUMN_INDEX = 6;
			GUIConstants.LENGTH_COLUMN_INDEX = 7;
			GUIConstants.SOURCE_COLUMN_INDEX = 8;
			
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
        	
        	this.updateViewOligoPanelRef(targetMode);
            // The view panel is switched here as well as the manager and table, because the header
            // update after the switch reads the table of itsSeqViewPanel. Every other mode uses
            // the shared view panel set before the switch.
            itsSeqManager = itsMethyLightSeqManager;
            itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
			itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
			itsSeqViewPanel = itsMethyLightSeqViewPanel;
            itsFeatureManager.setSeqInfoTable( itsSearchStatusTbl );   
            itsTempSearchPanel.remove( itsAllSearchStatusPanel );
            itsTempSearchPanel.remove( itsSYBRSearchStatusPanel );
            itsTempSearchPanel.add( itsMethyLightSearchStatusPanel );
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove( itsAllSeqViewPanel );
            itsTempSeqViewPanel.remove( itsSYBRSeqViewPanel );
            itsTempSeqViewPanel.add( itsMethyLightSeqViewPanel );
            itsTempSeqViewPanel.repaint();
            
			//set the search status table's app mode
			( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
			(targetMode);
			//set the manager
            itsPrimerManager = itsMethyLightOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (8);
            
            this.itsApp.setAppMode ( 8);
            PApplication.itsSeqModule.setAppMode( 8 );
            itsSearchStatusPanel.setAppMode( 8 );
            itsMethyLightModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"));
            toolTipText = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/MethylTaqman.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        case 10: // Scorpion
        	
        	//MethyLight mux
        	itsSeqInfoTabPane.remove(itsMuxPanel);
        	
        	this.updateViewOligoPanelRef(targetMode);
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            //set the manager
            itsPrimerManager = itsScorpionOptPrimerManager;
            //set the app mode in seq info.
            itsProjectManager.getProjectInfo().setMode
            (10);
            
            this.itsApp.setAppMode ( 10);
            PApplication.itsSeqModule.setAppMode( 10 );
            itsSearchStatusPanel.setAppMode( 10 );
            itsScorpionModeRItem.setSelected(true);
            itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.getValue("SCORPION_MODE"));
            toolTipText = BDMenuBundle.getValue("SCORPION_MODE");
            image = new ImageIcon( itsImageLoader.getResource("images/Scorpion.gif") );
        	
            //set the search status table's app mode
        	( (BDSearchStatusModel) itsSearchStatusTbl.getModel() ).setMode
                (targetMode);
            break;
        // An unlisted mode still gets the shared panels and column indices from the block above
        // and the calls after this switch. The primer manager, radio item and status-bar icon are
        // not changed, and the icon is set with a null image and tooltip.
        default:
            break;
        }
        getStatusBar().setModeImage( image,toolTipText );
        // set the table header properties depending on the mode
        if(this.itsApp.getAppMode() == 5)
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
        }
        else if(this.itsApp.getAppMode() == 8)
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
        	
        	((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
        else
        {
        	((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
        	((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
        	((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
       
        // set the menu bar.
        this.updateMenuBar();
        
        updateModeToolbarAndPopup( targetMode );
        
        //load the seq in the new manager.
        itsSeqManager.load();
        // By default select the first row in the search status table.
        this.setSelectedRows( new int[] {0} );
        // depending on the mode, show the tab in the tabbed pane.
        updateTab(targetMode);

        //set the  actions.
        this.setAction();
        //set the results pane.
        this.showResultsPerSeq();
        // update the status bar.
        if(itsSeqInfoTabPane.getSelectedIndex() == 1)
        	itsStatusBar.setSearchStatusBarLbl( MSGBundle.getValue("SEARCH_QLTY_STATUSBAR") );

        this.setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
        // Whatever tab was open before, the switch always ends with the Beacon tab selected.
        itsTabbedPane.getModel().setSelectedIndex( GUIConstants.BEACON_TAB );
        // Strand actions are turned back on only when the search table has rows. This leaves them
        // disabled for an empty project.
        if(!itsStrandAction.isEnabled() && this.getSearchStatusTable().getRowCount()>0)
        {
        	itsStrandAction.setEnabled(true);
        }
        
        if(targetMode == 8)
        {
        	// In MethyLight mode the strand action is turned off again while the first sequence
        	// tab is selected, which overrides the enabling just above. The order of these two
        	// checks therefore matters.
        	if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
        	{
        		itsStrandAction.setEnabled(false);
        	}
        		
        	
        	itsMethyLightAssayTabbedPanel.addActionToTab();	
        }   
    }

    /*
	    This method updates the reference to itsViewOligoPanel with
	    the new panels depending on the app mode
     */
	public void updateViewOligoPanelRef( int AppMode )
    {
	    if(AppMode == 8)
	    	itsViewOligoPanel = itsViewOligoMethylightPanel;
	    else
	        itsViewOligoPanel = itsTempRef;
	    
	    // The minimum size is set to zero so the split pane can move its divider freely and is not
	    // held back by the panel's preferred size.
	    itsViewOligoPanel.getPreferredSize();
	    itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
	    if(AppMode == 8)
	    {
	    	// Only MethyLight puts a different component on the right side. itsViewOligoPanel
	    	// still points at the MethyLight oligo panel, and that panel is what the sequence
	    	// manager receives below.
	    	aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
	    	itsSplitPane.setDividerLocation(d.a(0.23, true));
	    }
	    else
	    {
	    	aTopSplitPane.setRightComponent(itsViewOligoPanel);
	    	itsSplitPane.setDividerLocation(d.a(0.3, true));
	    }
	    aTopSplitPane.setDividerLocation(d.a(0.5, false));
	    // The shared sequence manager is always handed the panel chosen here, so it stays in step
	    // with the current mode even when another manager is active.
	    itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }  
}
