package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.ScrollableBar;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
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
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;

public class BDTopFrame extends TopFrame
{
   protected boolean isSeqPaneVisible = true;
   protected Action itsTaqManPrintPreferencesAction;
   protected Action itsMUXSetPrintPreferenceAction;
   
   private PMenuItem addDeleteMenu()
   {
      PMenuItem aMenuItem = null;
      
      // Tab 2 is the multiplex set tab, where Delete removes a set instead of a sequence; both
      // variants use mnemonic 68 and the Delete key with no modifiers.
      if(itsSeqInfoTabPane.getSelectedIndex() != 2)
      {
         aMenuItem = new PMenuItem(itsDeleteSequenceAction);
         setMenuItemProps(aMenuItem, 68,
               KeyStroke.getKeyStroke(127, 0));          
      }
      else
      {
           aMenuItem = new PMenuItem(itsDeleteSetAction);
           setMenuItemProps(aMenuItem, 68,
                 KeyStroke.getKeyStroke(127, 0));          
      }
      
      
      return aMenuItem;
   }

   /**
    * Only text and mnemonic are applied and the icon is cleared; dims is not used.
    */
   private void setButtonProperties(JButton button, String text, int mnemonic,
         Dimension dims)
   {
      button.setText(text);
      button.setMnemonic(mnemonic);
      button.setIcon(null);
   }
   /**
    * Builds a new menu bar each call and installs it before filling, so earlier menu references
    * held elsewhere become stale.
    */
   private void updateMenuBar()
   {
      itsMenuBar = new JMenuBar();
      setJMenuBar(itsMenuBar);
      // Menu's
      itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
      PMenu itsEditMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
      PMenu itsViewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
      PMenu itsAnalyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
      PMenu itsToolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
      PMenu itsExonjunctionMenu = new PMenu(
            MenuBundle.getValue("ONLINE_MENU"));
      HelpMenu helpMenu = createHelpMenu();
      // Setting Mnemonics
      itsFileMenu.setMnemonic(70);
      itsEditMenu.setMnemonic(69);
      itsViewMenu.setMnemonic(86);
      itsAnalyzeMenu.setMnemonic(65);
      itsToolsMenu.setMnemonic(84);
      itsExonjunctionMenu.setMnemonic(79);
      // filling each menu with its items
      createFileMenu();
      createEditMenu(itsEditMenu);
      createViewMenu(itsViewMenu);
      createAnalyzeMenu(itsAnalyzeMenu);
      createToolsMenu(itsToolsMenu);
      createOnlineMenu(itsExonjunctionMenu);
      createHelp(helpMenu);
      itsMenuBar.add(itsFileMenu);
      itsMenuBar.add(itsEditMenu);
      itsMenuBar.add(itsViewMenu);
      itsMenuBar.add(itsAnalyzeMenu);
      itsMenuBar.add(itsToolsMenu);
      itsMenuBar.add(itsExonjunctionMenu);
      itsMenuBar.add(helpMenu);
      // Mode menu is created after the other menus are added, so it lands after them in the bar.
      createModeMenu();
   }
   public void showAboutBox()
   {
      // Wait cursor covers construction of the about box; it is reset once the constructor
      // returns.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      new AboutBox(this,
            BDMenuBundle.getValue("ABOUT_LBL") + PApplication.APP_NAME);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }
   protected Action itsTaqManExportAction;
   protected Action itsTaqManMuxExportAction;
   protected Action itsDeleteSetAction;
   protected PMenuItem itsViewSeqMenuItem;
   protected Action itsTaqManExportSeqViewAction;
   protected Action itsTaqManMuxExportSeqViewAction;
   protected Action itsCopyHRMAmpliconAction_PopUpMenu;
   protected MuxTaqManManager itsMuxTaqManManager;
   private SYBRGreenPrimerPanel itsSYBRPanel;
   private HRMPrimerPanel itsHRMPrimerPanel;
   public MuxBlastPanel itsMuxBlastPanel;
   protected ViewOligoPanel itsViewOligoPanel;
   public MuxSubStatusPanel itsMuxResultPanel;
   private boolean itsMuxTabSelectedStatus = false;
   public MuxOligoPanel itsMuxOligoPanel;
   JSplitPane aTopSplitPane;

   protected void updatePrimerPanelsPopupMenu(AssayPrimerPanel pPanel)
   {
      // Assumes the panel's popup has at least two items in a fixed order: index 0 copy sense,
      // index 1 copy antisense.
      MenuElement[] aElements = pPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }
   
   protected void updateSYBRPrimerPanelsPopupMenu()
   {
      MenuElement[] aElements = itsSYBRPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }

   protected void updateHRMPrimerPanelsPopupMenu()
   {
      // HRM popup needs a third item at index 2 for copying the amplicon.
      MenuElement[] aElements = itsHRMPrimerPanel.getPopupenu().getSubElements();
      JMenuItem aMenuItem = (JMenuItem) aElements[0];
      aMenuItem.setAction(itsCopySense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[1];
      aMenuItem.setAction(itsCopyAntisense);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
      aMenuItem = (JMenuItem) aElements[2];
      aMenuItem.setAction(itsCopyHRMAmpliconAction_PopUpMenu);
      aMenuItem.setText(MenuBundle.getValue("POPUP_COPY_AMPLICON"));
      aMenuItem.setIcon(null);
      aMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
            java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
   }   
   
   protected void setLayout()
   {
      JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      // Accession Number Label
      northPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
      northPanel.add(itsAccnNumLabel);
      JPanel aBorderPanel1 = new JPanel();
      aBorderPanel1.setLayout(new BoxLayout(aBorderPanel1, BoxLayout.Y_AXIS));
      aBorderPanel1.add(itsTabbedPane);
      Dimension itsOligoPanelDim = itsViewOligoPanel.getPreferredSize();
      // Width is set to six times the preferred width so the oligo panel starts wide; a zero
      // minimum size lets the split pane collapse it fully.
      itsViewOligoPanel.setSize(6 * itsOligoPanelDim.width, itsOligoPanelDim.height);
      itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
      aTopSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
    		  itsSeqInfoTabPane, itsViewOligoPanel);
      aTopSplitPane.setDividerSize(8);
      // Divider starts at half of the width reported by c.a; resize weight 0.6 gives the left pane
      // 60 percent of later extra space.
      int aTopDividerLoc = c.a(0.5, false);
      aTopSplitPane.setDividerLocation(aTopDividerLoc);
      aTopSplitPane.setOneTouchExpandable(true);
      aTopSplitPane.setBorder(null);
      aTopSplitPane.setResizeWeight((double) 0.6);
      
      // keeps the sequence view menu item's check mark in step with the collapsed pane
      itsViewOligoPanel.addComponentListener(new ComponentAdapter()
      {
		  
		public void componentResized(ComponentEvent e) {
			// Width 0 or less means the one-touch arrow collapsed the pane, so the View menu item
			// loses its check mark and the visibility flag is cleared.
			if (itsViewOligoPanel.getSize().width <= 0){
				itsViewSeqMenuItem
						.setIcon(new ImageIcon(itsImageLoader
								.getResource("images/Close.gif")));
				BDTopFrame.this.isSeqPaneVisible = false;
			} else {
				itsViewSeqMenuItem
						.setIcon(new ImageIcon(itsImageLoader
								.getResource("images/Checked.gif")));
				BDTopFrame.this.isSeqPaneVisible = true;
			}
		}
		
      });
      
      
      itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, aTopSplitPane,aBorderPanel1);
      itsSplitPane.setDividerSize(8);
      // Vertical split starts at 0.3 of the height reported by c.a; resize weight 1.0 gives all
      // extra height to the top pane.
      itsSplitPanePosition = c.a(0.3,
            true);
      itsSplitPane.setDividerLocation(itsSplitPanePosition);
      itsSplitPane.setOneTouchExpandable(true);
      // Split pane starts hidden; the content area stays empty until something makes it visible.
      itsSplitPane.setVisible(false);
      itsSplitPane.setResizeWeight((double) 1.0);
      ScrollableBar aBar = new ScrollableBar(itsToolBar);
      getContentPane().add(itsSplitPane, BorderLayout.CENTER);
      getContentPane().add(aBar, BorderLayout.NORTH);
      getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
   }
   protected void sequenceTabChanged(ChangeEvent e)
   {
      JTabbedPane pTabbedPane = (JTabbedPane) e.getSource();
      if (pTabbedPane.getSelectedIndex() == 0)
      {
         // Tabs 0 and 1 both set 100 and tab 2 sets 101; the value tells other code which kind of
         // sequence info is selected.
         itsSelectedSeqInfoFor = 100;
         itsStatusBar.setSearchStatusBarLbl("");
         // Copies the scroll position from whichever search status panel is currently shown into
         // whichever sequence view panel is shown, so both stay aligned; nine combinations follow.
         // Tab 1 does the reverse copy.
         if (itsTempSearchPanel.getComponent(0).equals(
               itsSYBRSearchStatusPanel))
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel
                     .setScrollValue(itsSYBRSearchStatusPanel.getScrollValue());
            }
         }
         else if (itsTempSearchPanel.getComponent(0).equals(
               itsMethyLightSearchStatusPanel))
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel
                     .setScrollValue(itsMethyLightSearchStatusPanel
                           .getScrollValue());
            }
         }
         else
         {
            if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
            {
               itsSYBRSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
            else if (itsTempSeqViewPanel.getComponent(0).equals(
                  itsMethyLightSeqViewPanel))
            {
               itsMethyLightSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSeqViewPanel.setScrollValue(itsAllSearchStatusPanel
                     .getScrollValue());
            }
         }
         
         // Undoes the tab-2 layout only once per visit: the flag is cleared first, then the result
         // panel is swapped back for the oligo panel at index 1.
         if(itsMuxTabSelectedStatus)
         {
        	 itsMuxTabSelectedStatus = false;
        	 aTopSplitPane.remove(itsMuxResultPanel);
        	 aTopSplitPane.add(itsViewOligoPanel, 1);
        	 int aTopDividerLoc = c.a(0.5, false);
             aTopSplitPane.setDividerLocation(aTopDividerLoc);
             disableForMuxActions(true);
             this.updateTab(itsApp.getAppMode());
           
             // Reselects the first row only when the table has rows, since
             // setRowSelectionInterval(0, 0) on an empty table throws.
             if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	 itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
         
         }
         
         // Application mode 1 needs the multiplex-aware toolbar and menus refreshed on every tab
         // switch so actions follow the selected tab.
         if(itsApp.getAppMode() == 1)
         {
        	 updateToolBarForMux();
        	 updateMenuForMux();
         }
         
         
      }
      else if (pTabbedPane.getSelectedIndex() == 1)
      {
         itsSelectedSeqInfoFor = 100;
         itsStatusBar.setSearchStatusBarLbl(MSGBundle
               .getValue("SEARCH_QLTY_STATUSBAR"));
         // Reverse of tab 0: the visible sequence view panel's scroll position is pushed to the
         // visible search status panel.
         if (itsTempSeqViewPanel.getComponent(0).equals(itsSYBRSeqViewPanel))
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel.setScrollValue(itsSYBRSeqViewPanel
                     .getScrollValue());
            }
         }
         else if (itsTempSeqViewPanel.getComponent(0).equals(
               itsMethyLightSeqViewPanel))
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel
                     .setScrollValue(itsMethyLightSeqViewPanel
                           .getScrollValue());
            }
         }
         else
         {
            if (itsTempSearchPanel.getComponent(0).equals(
                  itsSYBRSearchStatusPanel))
            {
               itsSYBRSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
            else if (itsTempSearchPanel.getComponent(0).equals(
                  itsMethyLightSearchStatusPanel))
            {
               itsMethyLightSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
            else
            {
               itsAllSearchStatusPanel.setScrollValue(itsAllSeqViewPanel
                     .getScrollValue());
            }
         }
         
         if(itsMuxTabSelectedStatus)
         {
        	 itsMuxTabSelectedStatus = false;
        	 aTopSplitPane.remove(itsMuxResultPanel);
        	 aTopSplitPane.add(itsViewOligoPanel, 1);
        	 int aTopDividerLoc = c.a(0.5, false);
             aTopSplitPane.setDividerLocation(aTopDividerLoc);
             disableForMuxActions(true);
             this.updateTab(itsApp.getAppMode());
             
             if(itsSearchStatusPanel.getTable().getRowCount() > 0)
            	 itsSearchStatusPanel.getTable().setRowSelectionInterval(0, 0);
             
         }
         
         if(itsApp.getAppMode() == 1)
         {
        	 updateToolBarForMux();
        	 updateMenuForMux();
         }
      }
      else if (pTabbedPane.getSelectedIndex() == 2)
      {
    	  // MUX Tab Scenario
    	  itsSelectedSeqInfoFor = 101;
    	  // Entering tab 2 swaps the right side of the top split pane from the oligo view to the
    	  // multiplex result panel; index 1 keeps it as the right component.
    	  aTopSplitPane.remove(itsViewOligoPanel);
    	  aTopSplitPane.add(itsMuxResultPanel, 1);
    	  // Group results are loaded after the result panel is in place so it shows current data
    	  // when first displayed.
    	  itsMuxTaqManManager.loadGroupResults();
    	  int aTopDividerLoc = c.a(0.5, false);
          aTopSplitPane.setDividerLocation(aTopDividerLoc);
          // Set before the tab rebuild so that leaving this tab later restores the oligo panel and
          // the normal tabs.
          itsMuxTabSelectedStatus = true;
          // The lower tab pane is emptied and refilled with only the multiplex set and BLAST tabs;
          // updateTab restores the normal tabs when this tab is left.
          itsTabbedPane.removeAll();
          ImageIcon muxIcon = new ImageIcon(itsImageLoader
                  .getResource("images/Taqman_Standard_Set.gif"));
          itsTabbedPane.addTab(BDMenuBundle.getValue("MULTIPLEX_SET_TAB"),
        		  muxIcon, itsMuxOligoPanel);
          ImageIcon aIcon = new ImageIcon(itsImageLoader
                  .getResource("images/Blast.gif"));
          itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), aIcon,
        		  itsMuxBlastPanel);        
          // Exon add/remove stay disabled while a multiplex set is shown, independent of what
          // disableForMuxActions covers.
          disableForMuxActions(false);
          itsRemoveExonAction.setEnabled(false);
          itsAddExonAction.setEnabled(false);
          
          if(itsApp.getAppMode() == 1)
          {
         	 updateToolBarForMux();
         	 updateMenuForMux();
         	 createMuxSetPopup();
         	 createMuxOligoPanelPopup();
          }
          
      }
   }
   
   /**
    * Rebinds File menu items to multiplex or single-assay actions depending on whether tab 2 of
    * the sequence info pane is selected, then rebuilds Edit and View.
    */
   public void updateMenuForMux() {
	   MenuElement[] aElements = itsMenuBar.getSubElements();
	   for (int i = 0; i < aElements.length; i++) {
		   	
		   	// Every top-level element of the menu bar is cast to JMenu, so only JMenu instances
		   	// may ever be added to itsMenuBar or this loop throws ClassCastException.
		   	JMenu aMenu = (JMenu) aElements[i];	   
		   if (aMenu.getText().equals(MenuBundle.getValue("FILE_MENU")))
		   {				
				Component[] aMenuComponents = aMenu.getMenuComponents();
				for (int j = 0; j < aMenuComponents.length; j++) {
					if (aMenuComponents[j] instanceof PMenuItem
							) {
						PMenuItem aMenuItem = (PMenuItem) aMenuComponents[j];
						// Items are matched by their visible text, so the literal "Export" and the
						// EXPORT_PROJECT exclusion depend on the menu labels; renaming a label or
						// changing locale can stop an item from being rebound.
						if (aMenuItem.getText().indexOf("Export") != -1
								&& aMenuItem.getText().indexOf(MenuBundle.getValue("EXPORT_PROJECT")) == -1) {
							if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
								// Inside the Export branch j is at least 1 for any item after the
								// first, but an Export item at index 0 would make j-1 negative and
								// throw; the File menu layout must keep a non-Export item first.
								if (aMenuComponents[j-1] instanceof PMenuItem) {									
									 // Two adjacent Export items are told apart by position: the
									 // one directly after another Export item gets the
									 // sequence-view export action and its Ctrl+Shift+S binding,
									 // any other gets the plain export action.
									 if (((PMenuItem) aMenuComponents[j-1]).getText().indexOf("Export") != -1
										) {									
										 aMenuItem
												.setAction(itsTaqManMuxExportSeqViewAction);
										setMenuItemProps(aMenuItem, 83,
												KeyStroke.getKeyStroke(83, 3));
									}
								}   
								else {
									aMenuItem
											.setAction(itsTaqManMuxExportAction);
									setMenuItemProps(aMenuItem, 69, KeyStroke
											.getKeyStroke(69, 10));
								}
							}
							else{
								if (aMenuComponents[j-1] instanceof PMenuItem) {									
									 if (((PMenuItem) aMenuComponents[j-1]).getText().indexOf("Export") != -1
										) {									
										aMenuItem
												.setAction(itsTaqManExportSeqViewAction);
										setMenuItemProps(aMenuItem, 83,
												KeyStroke.getKeyStroke(83, 3));
									}
								}   
								else {
									aMenuItem
											.setAction(itsTaqManExportAction);
									setMenuItemProps(aMenuItem, 69, KeyStroke
											.getKeyStroke(69, 10));
								}								
							}
							
						}
						// Report preferences switch between the multiplex-set and TaqMan actions
						// on the same tab-index rule; both keep the same mnemonic and accelerator.
						if (aMenuItem.getText().indexOf(
								BDMenuBundle.getValue("REPORT_PREFERENCES")) != -1) {
							if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
								aMenuItem
										.setAction(itsMUXSetPrintPreferenceAction);
								setMenuItemProps(aMenuItem, 71, 
										KeyStroke.getKeyStroke(71, 10));
							} else {
								aMenuItem
										.setAction(itsTaqManPrintPreferencesAction);
								setMenuItemProps(aMenuItem, 71, 
										KeyStroke.getKeyStroke(71, 10));
							}
						}
					}
				}
			}
		   // Edit and View menus are rebuilt from scratch rather than patched, so their contents
		   // follow whatever createEditMenu and createViewMenu produce for the current tab.
		   if(aMenu.getText().equals(MenuBundle.getValue("EDIT_MENU"))){
				// Cast to PMenu relies on updateMenuBar having created the Edit menu as a PMenu.
				PMenu menu = (PMenu) aElements[i];
				menu.removeAll();
				createEditMenu(menu);
			}
		   if(aMenu.getText().equals(MenuBundle.getValue("VIEW_MENU"))){
			   PMenu menu = (PMenu) aElements[i];
			   menu.removeAll();
			   createViewMenu(menu);
		   }
	   }
   }
}
