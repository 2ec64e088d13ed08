package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.AlphaOptPrimerManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionOptPrimerManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.utility.c;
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
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;

/**
 * The Primer Design application frame.
 */
public class PRTopFrame extends TopFrame
{
	/**
	 * Mode menu radio items; switchToMode selects the one that matches the active mode.
	 */
	protected PRadioButtonMenuItem itsBeaconModeRItem;
	protected PRadioButtonMenuItem itsTaqManModeRItem;
	protected PRadioButtonMenuItem itsAlphaModeRItem;
	protected PRadioButtonMenuItem itsFRETModeRItem;
	protected PRadioButtonMenuItem itsSYBRGreenRItem;
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;

	/**
	 * Options combo box; its selected item is set to the mode's BDMenuBundle label on every
	 * switch.
	 */
	protected JComboBox itsDesignOptCmbBox;
	
	protected SYBRGreenManager itsSYBRGreenManager;	
	
	protected ViewOligoPanel itsViewOligoPanel;	
	/**
	 * Panel that updateViewOligoPanelRef restores as itsViewOligoPanel for every mode except
	 * MethyLight (8).
	 */
	protected ViewOligoPanel itsTempRef;
	
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

	protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
	protected AlphaOptPrimerManager itsAlphaOptPrimerManager;
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected ScorpionOptPrimerManager itsScorpionOptPrimerManager;
	protected FRETOptPrimerManager itsFRETOptPrimerManager;
	
	public MuxStatusPanel itsMuxPanel;
    
    /**
     * These three are only used by updateViewOligoPanelRef and MethyLight mode (8).
     */
    MethyLightResultsPanel itsMethyLightResultsPanel;   
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    JSplitPane          aTopSplitPane;
    
	/**
     * set the mode when the modes are switched from the Mode menu, toolbar
     * button, right-click popup menu, Options combo box. Loads the correct
     * seqManager for the current mode, highlights the correct Mode button,
     * and updates the status bar.
     *
     * @param i the requested mode; it is ignored and SYBR Green mode (5)
     *          is always used
     */
    public void switchToMode(int i)
    {
        // Always switches to SYBR Green mode, whatever mode was requested
        i = 5;
        // Set before any panel or manager is swapped, so the seq-info selection starts from this
        // value in the new mode.
        itsSelectedSeqInfoFor = 100;

        itsCopySense.putValue(Action.NAME,
                MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));

        itsCopyAntisense.putValue(Action.NAME,
                MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));

        // The wait cursor stays until the new sequence manager is loaded and the tabs are rebuilt,
        // then the default cursor returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        itsApp.switchRCond(i);            
        // Default sequence view; only MethyLight mode (8) replaces it below.
        itsSeqViewPanel = itsAllSeqViewPanel;
        
        String modeImageName = null;
        ImageIcon modeImageICON = null;
        if(i != 5 && i != 8)
        {
            
            itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
            itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
            itsTempSearchPanel.add(itsAllSearchStatusPanel);
            itsTempSearchPanel.repaint();
            
            itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
            itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
            itsTempSeqViewPanel.add(itsAllSeqViewPanel);
            itsTempSeqViewPanel.repaint();
            
            itsSeqManager = itsAllSeqManager;
            itsSearchStatusPanel = itsAllSearchStatusPanel;

            itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
            
            itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
            
            // Column positions in the shared "All" search table. The SYBR Green and MethyLight
            // tables have fewer columns, so their branches lower these indices. Code that reads
            // GUIConstants must only run after this switch.
            GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
            GUIConstants.BLAST_COLUMN_INDEX = 3;
            GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
            GUIConstants.DEFINITION_COLUMN_INDEX = 6;
            GUIConstants.SEQNO_COLUMN_INDEX = 7;
            GUIConstants.LENGTH_COLUMN_INDEX = 8;
            GUIConstants.SOURCE_COLUMN_INDEX = 9;
            
        }

        switch(i)
        {
            case 0 : // Beacon
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i); 
                ((BDSearchStatusModel)itsSearchStatusTbl.
                        getModel()).setMode(i);
                itsPrimerManager = itsBeaconOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(0);
                itsApp.setAppMode(0);
                PApplication.itsSeqModule.setAppMode(0);

                itsSearchStatusPanel.setAppMode(0);

                itsBeaconModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("BEACON_MODE"));

                // Sizes the box to fit the longest expected label plus 55 pixels of padding, at a
                // fixed height of 20.
                int w = itsDesignOptCmbBox.getFontMetrics(itsDesignOptCmbBox.getFont()).stringWidth("TaqMan       Design");
                itsDesignOptCmbBox.setPreferredSize(new Dimension(w+55,20));
                

                modeImageName = BDMenuBundle.getValue("BEACON_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Beacon.gif"));


                break;
            case 1 : // TaqMan
                // Only TaqMan mode adds the multiplex tab. Every other mode that touches the tab
                // pane removes it.
                itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);  
                updateViewOligoPanelRef(i);
                itsPrimerManager = itsTaqManOptPrimerManager;

                itsProjectManager.getProjectInfo().setMode(1);

                itsApp.setAppMode(1);

                PApplication.itsSeqModule.setAppMode(1);

                itsSearchStatusPanel.setAppMode(1);

                itsTaqManModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("TAQMAN_MODE"));

                modeImageName = BDMenuBundle.getValue("TAQMAN_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Taqman.gif"));
                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            // AlphaScreen leaves the multiplex tab and the view-oligo panel as they are. It only
            // swaps the primer manager and the mode state.
            case 3 : // AlphaScreen
                itsPrimerManager = itsAlphaOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(3);
                itsApp.setAppMode(3);

                PApplication.itsSeqModule.setAppMode(3);
                itsSearchStatusPanel.setAppMode(3);

                itsAlphaModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("ALPHASCREEN_MODE"));
                modeImageName = BDMenuBundle.getValue("ALPHASCREEN_MODE");

                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Alpha.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            case 4 : // FRET
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                itsPrimerManager = itsFRETOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(4);
                itsApp.setAppMode(4);

                PApplication.itsSeqModule.setAppMode(4);

                itsSearchStatusPanel.setAppMode(4);

                itsFRETModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("FRET_MODE"));

                modeImageName = BDMenuBundle.getValue("FRET_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Fret.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
        
             case 10 : // Scorpion
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                itsPrimerManager = itsScorpionOptPrimerManager;
                itsProjectManager.getProjectInfo().setMode(10);
                itsApp.setAppMode(10);

                PApplication.itsSeqModule.setAppMode(10);

                itsSearchStatusPanel.setAppMode(10);

                itsScorpionModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                        getValue("SCORPION_MODE"));

                modeImageName = BDMenuBundle.getValue("SCORPION_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/Scorpion.gif"));
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                break;
            case 5: // SYBR Green
                itsSeqInfoTabPane.remove(itsMuxPanel);
                updateViewOligoPanelRef(i);
                // The manager, panel and table must be swapped before the model cast and
                // setSeqInfoTable below. Otherwise they would act on the previous mode's table.
                itsPrimerManager = itsSYBRGreenManager; 
                itsSeqManager = itsSYBRSeqManager;
                itsSearchStatusPanel = itsSYBRSearchStatusPanel;
                itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);                
                itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
                
                // Removes both other search panels before adding this one, so only one search
                // panel is shown, whichever mode was active before.
                itsTempSearchPanel.remove(itsAllSearchStatusPanel);
                itsTempSearchPanel.remove(itsMethyLightSearchStatusPanel);
                itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
                itsTempSearchPanel.repaint();
                
                itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
                itsTempSeqViewPanel.remove(itsMethyLightSeqViewPanel);
                itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
                itsTempSeqViewPanel.repaint();
                
                // The SYBR Green table is one column short before TEMPLATE. For example, BLAST is
                // column 2 here and column 3 in the "All" table.
                GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
                GUIConstants.BLAST_COLUMN_INDEX = 2;
                GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
                GUIConstants.DEFINITION_COLUMN_INDEX = 6;
                GUIConstants.SEQNO_COLUMN_INDEX = 7;
                GUIConstants.LENGTH_COLUMN_INDEX = 8;
                GUIConstants.SOURCE_COLUMN_INDEX = 9;
                
                itsProjectManager.getProjectInfo().setMode(5);
                itsApp.setAppMode(5);

                PApplication.itsSeqModule.setAppMode(5);

                itsSearchStatusPanel.setAppMode(5);

                itsSYBRGreenRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                                                   getValue("SYBRGREEN_MODE"));

                modeImageName = BDMenuBundle.getValue("SYBRGREEN_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/PrimerPremierIcon18x18.gif"));
                
                break;
                
            case 8: // MethyLight TaqMan
                itsSeqInfoTabPane.remove(itsMuxPanel);
                // MethyLight column layout. SNPSTATUS_COLUMN_INDEX is not reassigned here, so it
                // keeps the value from the previous mode.
                GUIConstants.DEFINITION_COLUMN_INDEX = 5;
                GUIConstants.SEQNO_COLUMN_INDEX = 6;
                GUIConstants.LENGTH_COLUMN_INDEX = 7;
                GUIConstants.SOURCE_COLUMN_INDEX = 8;
                GUIConstants.BLAST_COLUMN_INDEX = 2;

                GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
                
                
                // Must run before itsSeqViewPanel is reassigned, so the MethyLight results panel
                // is placed in the split pane first.
                updateViewOligoPanelRef(i);
                itsSeqManager = itsMethyLightSeqManager;
                itsSearchStatusPanel = itsMethyLightSearchStatusPanel;
                itsSearchStatusTbl = itsMethyLightSearchStatusPanel.getTable();
                itsSeqViewPanel = itsMethyLightSeqViewPanel;
                
                itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
                
                itsTempSearchPanel.remove(itsAllSearchStatusPanel);
                itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
                itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
                itsTempSearchPanel.repaint();
                
                itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
                itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
                itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
                itsTempSeqViewPanel.repaint();
                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);                
                itsPrimerManager = itsMethyLightOptPrimerManager;
                
                itsProjectManager.getProjectInfo().setMode(8);
                itsApp.setAppMode(8);

                PApplication.itsSeqModule.setAppMode(8);

                itsSearchStatusPanel.setAppMode(8);

                itsMethyLightModeRItem.setSelected(true);
                itsDesignOptCmbBox.setSelectedItem(BDMenuBundle.
                                                   getValue("METHYLIGHT_TAQMAN_MODE"));
                modeImageName = BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE");
                modeImageICON = new ImageIcon(itsImageLoader.getResource(
                        "images/MethylTaqman.gif"));                
                ((BDSearchStatusModel)itsSearchStatusTbl.getModel()).setMode(i);
                
                break;
        }
        
        // Both values stay null if i matches no case, and they are passed as null to the status
        // bar.
        getStatusBar().setModeImage(modeImageICON, modeImageName);
        // Header layout 5 is used by SYBR Green and MethyLight, and 6 by all other modes. The SYBR
        // Green branch does not refresh the image tooltip.
        if(itsApp.getAppMode() == 5)
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
                    setHeaderProperties(5);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
                    setHeaderProperties(5);

        }
        else if(itsApp.getAppMode() == 8)
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
            setHeaderProperties(5);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
            setHeaderProperties(5);
            ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }
        else 
        {
            ((PDefaultTableModel)itsSearchStatusTbl.getModel()).
                    setHeaderProperties(6);
            ((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).
                    setHeaderProperties(6);
            ((BDSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
        }

        // Menu, toolbar and popup are refreshed after the app mode is set, so they reflect the new
        // mode.
        updateMenuBar();
        updateModeToolbarAndPopup(i);

        // Loads only after itsSeqManager has been swapped, so the data fills the tables of the new
        // mode.
        itsSeqManager.load();
        // A new int[1] is {0}, so the first row becomes selected.
        setSelectedRows(new int[1]);
        updateTab(i);
        setAction();
        showResultsPerSeq();

        // Index 1 of the seq-info tab pane is the tab that uses the search-quality status bar
        // text.
        if(itsSeqInfoTabPane.getSelectedIndex() == 1)
        {
            itsStatusBar.setSearchStatusBarLbl(MSGBundle.
                                               getValue("SEARCH_QLTY_STATUSBAR"));
        }
        
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // Every mode switch returns the main tabbed pane to the Beacon tab.
        itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);

        if(itsStrandAction.isEnabled() == false && 
           getSearchStatusTable().getRowCount() > 0)
        {
            // Re-enable the strand command when the search table has rows
            itsStrandAction.setEnabled(true);
        }
        if(i == 8)
        {   
            // In MethyLight, the strand command is disabled again while the first sequence tab is
            // selected. This overrides the re-enable above.
            if(itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
            {
                itsStrandAction.setEnabled(false);
            }
            itsMethyLightAssayTabbedPanel.addActionToTab();
            
        }

    }
     /**
      * Points itsViewOligoPanel at the MethyLight panel for mode 8, or at itsTempRef otherwise. It
      * then places the matching component in the top split pane and resets both dividers.
      * itsAllSeqManager is always handed the chosen panel, even in modes that use another sequence
      * manager.
      */
     public void updateViewOligoPanelRef(int mode)
    {
       
        if(mode == 8)
        {
            itsViewOligoPanel = itsViewOligoMethylightPanel;
            
        }
        else
        {
            itsViewOligoPanel = itsTempRef;
        }
        
        itsViewOligoPanel.getPreferredSize();
        // A zero minimum size lets the split pane divider move past the panel's preferred size.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        
         if(mode == 8)
        {
            // MethyLight shows its results panel on the right instead of the view-oligo panel, and
            // gives the outer split less room (0.23 against 0.30).
            aTopSplitPane.setRightComponent(itsMethyLightResultsPanel);
            itsSplitPane.setDividerLocation(c.a(0.23, true)); 
        }
        else
        {
            aTopSplitPane.setRightComponent(itsViewOligoPanel);
            itsSplitPane.setDividerLocation(c.a(0.30, true)); 
        }
        
        // The top split is always reset to half, whatever the mode.
        aTopSplitPane.setDividerLocation(c.a(0.50, false));
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);  
        
    }
}
