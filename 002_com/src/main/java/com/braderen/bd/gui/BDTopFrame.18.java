package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

public class BDTopFrame extends TopFrame {
    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsDeleteSetAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected MuxTaqManManager itsMuxTaqManManager;

    private SYBRGreenPrimerPanel itsSYBRPanel;

    protected ViewOligoPanel itsViewOligoPanel;

    public MuxSubStatusPanel itsMuxResultPanel;

    public MuxBlastPanel itsMuxBlastPanel;

    public MuxOligoPanel itsMuxOligoPanel;
    private boolean itsMuxTabSelectedStatus = false;
    JSplitPane aTopSplitPane;

    protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel theObjAssayPrimersPanel)
    {
        // Rebinds the first two popup entries of an assay primer panel to the shared copy-sense
        // and copy-antisense actions, with fixed labels, no icon and Ctrl+Shift shortcuts.
        JPopupMenu aPopupMenu = theObjAssayPrimersPanel.getPopupenu();
        
        // setAction copies text, icon and accelerator from the action, so those are overwritten
        // after it. Assumes the popup's first two elements are menu items.
        JMenuItem aPtr = (JMenuItem) aPopupMenu.getSubElements()[0];
        aPtr.setAction(itsCopySense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.SHIFT_MASK));
        
        aPtr = (JMenuItem) aPopupMenu.getSubElements()[1];
        aPtr.setAction(itsCopyAntisense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK | Event.SHIFT_MASK));
    }
    
    protected void updateSYBRPrimerPanelsPopupMenu()
    {
        // Same rebinding as updatePrimerPanelsPopupMenu, applied to the SYBR panel's popup. The
        // two methods must change together so both panels keep the same shortcuts.
        JPopupMenu aPopupMenu = itsSYBRPanel.getPopupenu();
        
        JMenuItem aPtr = (JMenuItem) aPopupMenu.getSubElements()[0];
        aPtr.setAction(itsCopySense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.SHIFT_MASK));
        
        aPtr = (JMenuItem) aPopupMenu.getSubElements()[1];
        aPtr.setAction(itsCopyAntisense);
        aPtr.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        aPtr.setIcon(null);
        aPtr.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK | Event.SHIFT_MASK));
    }
    
    protected void setLayout()
    {
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        topPanel.add(itsAccnNumLabel);
        
        JPanel bottomSplitPanceLeftPanel = new JPanel();
        bottomSplitPanceLeftPanel.setLayout(new BoxLayout(bottomSplitPanceLeftPanel, BoxLayout.Y_AXIS));
        bottomSplitPanceLeftPanel.add(itsTabbedPane);
        
        Dimension prefSize = itsViewOligoPanel.getPreferredSize();
        // Sized six times its preferred width so it starts wide. A zero minimum size lets the
        // divider collapse it completely.
        itsViewOligoPanel.setSize(6*prefSize.width, prefSize.height);
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itsSeqInfoTabPane, itsViewOligoPanel);
        aTopSplitPane.setDividerSize(8);

        int aLoc = d.a(0.5d, false);
        aTopSplitPane.setDividerLocation(aLoc);
        aTopSplitPane.setOneTouchExpandable(true);
        aTopSplitPane.setBorder(null);
        // 60% of any extra width goes to the sequence-info pane and 40% to the oligo view.
        aTopSplitPane.setResizeWeight(0.6);
        // Revalidate on resize so the oligo view lays out its children again at the new size.
        itsViewOligoPanel.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent theEvent) {
                itsViewOligoPanel.revalidate();
            }
        });
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane, bottomSplitPanceLeftPanel);
        itsSplitPane.setDividerSize(8);
        
        itsSplitPanePosition = d.a(0.3d, true);
        itsSplitPane.setDividerLocation(itsSplitPanePosition);
        
        itsSplitPane.setOneTouchExpandable(true);
        // The main split stays hidden when the frame is built and is not shown here.
        itsSplitPane.setVisible(false);
        // Weight 1 gives all extra height to the upper split. The lower tab pane keeps its size
        // when the window grows.
        itsSplitPane.setResizeWeight(1);
        getContentPane().add(itsSplitPane, BorderLayout.CENTER);

        getContentPane().add(itsToolBar, BorderLayout.NORTH);
        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
    }
    
    /**
     * Sets the given tooltip string as the button's text and clears its icon, so the button shows
     * text only.
     */
    private void setButtonProperties(JButton theBtn, String theTooltip,int theMnemonic, Dimension theDimension)
    {
    	theBtn.setText(theTooltip);
    	theBtn.setMnemonic(theMnemonic);
    	theBtn.setIcon(null);
    }
    
    private void updateMenuBar()
    {
        // A fresh menu bar replaces any existing one. Menus are added below in left-to-right
        // order.
        itsMenuBar = new JMenuBar();
        setJMenuBar(itsMenuBar);

        itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
        PMenu itsEditMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
        PMenu itsViewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
        PMenu itsAnalyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
        PMenu itsToolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
        PMenu itsOnlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
        HelpMenu itsHelpMenu = createHelpMenu();

        itsFileMenu.setMnemonic(KeyEvent.VK_F);
        itsEditMenu.setMnemonic(KeyEvent.VK_E);
        itsViewMenu.setMnemonic(KeyEvent.VK_V);
        itsAnalyzeMenu.setMnemonic(KeyEvent.VK_A);
        itsToolsMenu.setMnemonic(KeyEvent.VK_T);
        itsOnlineMenu.setMnemonic(KeyEvent.VK_O);

        // The File menu is built through the inherited itsFileMenu field, so it takes no argument.
        createFileMenu();
        createEditMenu(itsEditMenu);
        createViewMenu(itsViewMenu);

        createAnalyzeMenu(itsAnalyzeMenu);
        
        createToolsMenu(itsToolsMenu);
        
        createOnlineMenu(itsOnlineMenu);

        createHelp(itsHelpMenu);

        itsMenuBar.add(itsFileMenu);
        itsMenuBar.add(itsEditMenu);
        itsMenuBar.add(itsViewMenu);
        itsMenuBar.add(itsAnalyzeMenu);
        itsMenuBar.add(itsToolsMenu);
        itsMenuBar.add(itsOnlineMenu);
        itsMenuBar.add(itsHelpMenu);

        // The mode menu is added after Help, so it sits to the right of Help on the bar.
        createModeMenu();
    }


    public void showAboutBox()
    {
        // Wait cursor is shown while the about box is built and restored afterwards. The box's
        // constructor is expected to show it itself.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        AboutBox aTempAbout = new AboutBox(this, BDMenuBundle.getValue("ABOUT_LBL")+PApplication.APP_NAME);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    protected void sequenceTabChanged(ChangeEvent theEvent)
    {
        JTabbedPane aSelectedTab = (JTabbedPane)theEvent.getSource();

        if (aSelectedTab.getSelectedIndex() == 0)
        {
            itsSelectedSeqInfoFor = 100;

            itsStatusBar.setSearchStatusBarLbl("");
            
            // Leaving for tab 0: copy the scroll position from whichever search panel is showing
            // into whichever sequence-view panel is showing, so both stay aligned.
            if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsMethyLightSearchStatusPanel.getScrollValue());
            }
            else
            {
                if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
                    itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
                    itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
                else
                    itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel.getScrollValue());
            }
            
        	// Leaving the multiplex tab: put the oligo view back in place of the set-result panel
        	// and re-enable the actions the mux tab disabled. The flag makes this run only once
        	// per visit.
        	if (itsMuxTabSelectedStatus==true) {
                itsMuxTabSelectedStatus=false;
	        	aTopSplitPane.remove(itsMuxResultPanel);
	        	// Index 1 is the right-hand side of the horizontal split pane. The removal comes
	        	// first so that slot is free.
	        	aTopSplitPane.add(itsViewOligoPanel, 1);
	        	int aLoc = d.a(0.5d, false);
	        	aTopSplitPane.setDividerLocation(aLoc);
	            
	        	disableForMuxActions(true);
	        	
	        	updateTab(itsApp.getAppMode());
	        	
	        	// setRowSelectionInterval throws on an empty table, hence the row-count check
	        	// before selecting the first row.
	        	if (itsSearchStatusPanel.getTable().getRowCount()>0)
	        		itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
        	}
        	
        	// Toolbar and menus are rebound only in app mode 1. In other modes they keep their
        	// current actions.
        	if(itsApp.getAppMode() == 1)
        	{    		
        		updateToolBarForMux();
        		updateMenuForMux();
        	}
        }

        else if (aSelectedTab.getSelectedIndex() == 1)
        {
            itsSelectedSeqInfoFor = 100;

            itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));

            // Tab 1 does the reverse: the visible sequence-view panel's scroll position is copied
            // into the visible search-status panel.
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel.getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(itsMethyLightSeqViewPanel))
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsMethyLightSeqViewPanel.getScrollValue());
            }
            else
            {
                if (itsTempSearchPanel.getComponent(0).equals(itsSYBRSearchStatusPanel))
                    itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                else if (itsTempSearchPanel.getComponent(0).equals(itsMethyLightSearchStatusPanel))
                    itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
                else
                    itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel.getScrollValue());
            }
            
        	if (itsMuxTabSelectedStatus==true) {
                itsMuxTabSelectedStatus=false;
	        	aTopSplitPane.remove(itsMuxResultPanel);
	        	aTopSplitPane.add(itsViewOligoPanel, 1);
	        	int aLoc = d.a(0.5d, false);
	        	aTopSplitPane.setDividerLocation(aLoc);
	        	
	        	disableForMuxActions(true);
	        	
	        	updateTab(itsApp.getAppMode());
	        	
	        	if (itsSearchStatusPanel.getTable().getRowCount()>0)
	        		itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
        	}
        	
        	if(itsApp.getAppMode() == 1)
        	{    		
        		updateToolBarForMux();
        		updateMenuForMux();
        	}
        }
        else if (aSelectedTab.getSelectedIndex() == 2) {
        	itsSelectedSeqInfoFor = 101;
            //viewoligopanel to set-result panel
            aTopSplitPane.remove(itsViewOligoPanel);
            aTopSplitPane.add(itsMuxResultPanel, 1);
            // Updating values in mux table
            itsMuxTaqManManager.loadGroupResults();
            int aLoc = d.a(0.5d, false);
            aTopSplitPane.setDividerLocation(aLoc);
            itsMuxTabSelectedStatus=true;
            
            // The lower tabbed pane is cleared and holds only the set and BLAST tabs while this
            // tab is selected. Leaving the tab restores it through updateTab.
            itsTabbedPane.removeAll();
            //Adding tabs into tabbedpane for corressponding set
            ImageIcon itsExportButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
            // The set tab goes first, so it is index 0 of the rebuilt pane.
            itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"),itsExportButtonIcon,itsMuxOligoPanel);
            
            ImageIcon aBlastButtonIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),aBlastButtonIcon,itsMuxBlastPanel);
            
            disableForMuxActions(false);
            if(itsApp.getAppMode() == 1)
            {    		
            	updateToolBarForMux();
        		updateMenuForMux();
        		// Popups for the set and oligo panels are built only in app mode 1, the same
        		// condition that guards the toolbar and menu rebinding.
        		createMuxSetPopup();
        		createMuxOligoPanelPopup();
            }
        }
    }
    
    public void updateMenuForMux()
    {

    	MenuElement [] aMainMenu = itsMenuBar.getSubElements();
    	for(int i=0; i<aMainMenu.length; i++)
    	{
    		// Every top-level element of the menu bar is assumed to be a JMenu. A non-menu
    		// component added there would fail this cast.
    		JMenu aMenu = (JMenu)aMainMenu[i];
    		if(aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
    		{
    			Component[] aMenuItems = aMenu.getMenuComponents();
    			for(int j=0; j < aMenuItems.length;j++)
    			{
    				if(aMenuItems[j] instanceof PMenuItem)
    				{
    					PMenuItem aPtr = (PMenuItem)aMenuItems[j];
    					// Items are found by visible text. Whatever action is set here must keep
    					// "Export" in its name, or the item is not matched on the next call.
    					if(aPtr.getText().indexOf("Export")!=-1)
    					{
    						// Tab 2 of the sequence-info pane is the multiplex set tab. All three
    						// mux toggles in this class test that same index.
    						if(itsSeqInfoTabPane.getSelectedIndex() ==2)
    						{
    							aPtr.setAction(itsTaqManMuxExportAction);
    	    					setMenuItemProps(aPtr, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK | Event.ALT_MASK));
    						}
    						else
    						{
    							aPtr.setAction(itsTaqManExportAction);
    	    					setMenuItemProps(aPtr, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK | Event.ALT_MASK));
    						}
    							
    					}
    					// Matched by the localized report-preferences label. Both actions bound
    					// here must keep that label in their names.
    					if((aPtr.getText().indexOf(BDMenuBundle.getValue("REPORT_PREFERENCES"))!=-1))
	    					{

	    						if(itsSeqInfoTabPane.getSelectedIndex() ==2) {
	    							aPtr.setAction(itsMUXSetPrintPreferenceAction);
	    							setMenuItemProps(aPtr, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,Event.CTRL_MASK | Event.ALT_MASK));
	    						}
	    						else {
	    							aPtr.setAction(itsTaqManPrintPreferencesAction);
	    	    					setMenuItemProps(aPtr, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,Event.CTRL_MASK | Event.ALT_MASK));
	    						}
				    	}
    				}
    			}
    		}
    		
    		if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU")))
    		{

            	PMenu itsCurrentEditMenu = (PMenu) aMainMenu[i];
            	// Edit and View are emptied and rebuilt instead of patched, so their contents
            	// follow the current tab state.
            	itsCurrentEditMenu.removeAll();
            	// recreating the menu
            	createEditMenu(itsCurrentEditMenu);
    		}

    		if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU")))
    		{

            	PMenu itsCurrentViewMenu = (PMenu) aMainMenu[i];
            	itsCurrentViewMenu.removeAll();
            	// recreating the menu
            	createViewMenu(itsCurrentViewMenu);
    		}
    	}
    }
    
    public void updateToolBarForMux()
    {
    	Component[] aToolBarComps = itsToolBar.getComponents();
    	
    	for(int i=0;i<aToolBarComps.length;i++)
    	{
    		if(aToolBarComps[i] instanceof JButton)
    		{
    			JButton myBtn = (JButton)aToolBarComps[i];
    	        // Buttons are found by action command, not caption, so each branch must leave the
    	        // command unchanged.
    	        String myBtnCaption = myBtn.getActionCommand();
    	    
    	        // A null action command is skipped, since only named toolbar buttons are rebound.
    	        if( myBtnCaption!=null && myBtnCaption.equals("Export"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		// setAction replaces the button's action command with the action's own.
    	        		// The command is reset right after so this loop can find the button again
    	        		// on the next tab change.
    	        		myBtn.setAction(itsTaqManMuxExportAction); 
    		        	myBtn.setActionCommand("Export");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsTaqManExportAction); 
    		        	myBtn.setActionCommand("Export");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
    	        	}
    	        }
    	        if( myBtnCaption!=null && myBtnCaption.equals("Delete"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		myBtn.setAction(itsDeleteSetAction); 
    		        	myBtn.setActionCommand("Delete");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsDeleteSequenceAction); 
    		        	myBtn.setActionCommand("Delete");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
    	        	}
    	        }
    	        if( myBtnCaption!=null && myBtnCaption.equals("TAQMANGENERATEREPORT"))
    	        {
    	        	if(itsSeqInfoTabPane.getSelectedIndex()==2)
    	        	{
    	        		myBtn.setAction(itsMUXSetPrintPreferenceAction); 
    		        	myBtn.setActionCommand("TAQMANGENERATEREPORT");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    	        	}
    	        	else
    	        	{
    	        		myBtn.setAction(itsTaqManPrintPreferencesAction); 
    		        	myBtn.setActionCommand("TAQMANGENERATEREPORT");
    		        	setToolbarBtnProp(myBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
    	        	}
    	        }
    	        
    		}
    		
	   	 }
    	
    }
    
}
