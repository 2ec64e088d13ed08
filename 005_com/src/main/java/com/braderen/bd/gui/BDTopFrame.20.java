package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.List;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BDTopFrame extends TopFrame {
	
	private Action itsBaseGroupAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsMUXSetPrintPreferenceAction;
	
	// ////////////////////////////////////////////////////////////////////
	// SeqViewPanel-SequenceList actions
	// ////////////////////////////////////////////////////////////////////
	protected PMenuItem itsViewSeqMenuItem;
	protected PMenuItem itsViewHomologyMenuItem;
	protected PMenuItem itsViewTemplateMenuItem;
	protected PMenuItem itsViewExonJunctionMenuItem;
	protected PMenuItem itsViewExonRegionMenuItem;

	// ////////////////////////////////////////////////////////////////////
	// Over look SNP actions
	// ////////////////////////////////////////////////////////////////////	
	protected Action itsOverLookSnpAction;
	// ////////////////////////////////////////////////////////////////////
	// Amplicon blast
	// ////////////////////////////////////////////////////////////////////	
	protected Action itsCrossHomologyAction;
	//Blast Set Action
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsTaqManProbeBlastAction;
    
    // ////////////////////////////////////////////////////////////////////
	// Amplicon blast details
	// ////////////////////////////////////////////////////////////////////	
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailTaqManProbe;
    
    // ////////////////////////////////////////////////////////////////////
    // TaqMan Search actions
    // ////////////////////////////////////////////////////////////////////
    protected Action itsLNATaqManSearchAction;
    protected Action itsTaqManSearchActionFromMenuBar;
    protected Action itsManualTaqManActionFromMenuBar;
    protected Action itsManualLNATaqManAction;
    protected Action itsMuxTaqManSearchActionFromMenuBar;
    protected Action itsMuxLNATaqManSearchAction;

    // ////////////////////////////////////////////////////////////////////
	// Multiplex TaqMan Actions
	// ////////////////////////////////////////////////////////////////////	
	protected Action itsMuxTaqManSearchAction;
	protected Action itsErrorTaqManMuxSetAction;
	protected Action itsTaqManSearchAction;
	
    protected Action itsAltTaqManAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    
    //// Multiplex TaqMan(tab) Actions
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction;
    protected Action itsDeleteSetAction;
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;
	
	/**Secondary Structure Search*/
    protected Action itsTempSecStructSearchAction;
	private Action itsSaveSeqAction;
	protected Action itsTaqManExportSeqViewAction;
	protected Action itsTaqManMuxExportSeqViewAction;
    /******************************************************************************
	 * 																			  *
	 * 			Object Declarations for Multiplex TaqMan						  *	
	 * 																			  *
	******************************************************************************/
    protected MuxTaqManManager itsMuxTaqManManager;
    
    public MuxBlastPanel itsMuxBlastPanel;
    
    public MuxStatusPanel itsMuxPanel;
    protected JTable itsMuxStatusTbl;
    
    public MuxSubStatusPanel itsMuxResultPanel;
    
    public MuxOligoPanel itsMuxOligoPanel;
    
    protected BDBlastManager itsMuxBlastManager;

    protected Action itsAltAssaysAction;
    protected Action itsTaqManJunctionSearchAction;
    
    /**
     * Reuses the shared toolbar buttons for the current tab. Each button is found by its action
     * command and gets either the multiplex action (tab 2) or the single sequence action. Buttons
     * that are not JButtons, or have no command, are left alone.
     */
    public void updateToolBarForMux() {
        Component[] menubar = itsToolBar.getComponents();
        for (int i=0; i < menubar.length; i++) {
            if (menubar[i] instanceof JButton) {
                JButton menuitem = (JButton)menubar[i];
                String str = menuitem.getActionCommand();
                
                if (str != null && str.equals("Export")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        // setAction replaces the button's action command with the action's own, so
                        // the command is set back right after. Without that, the next call could
                        // no longer find this button.
                        menuitem.setAction(itsTaqManMuxExportAction);
                        menuitem.setActionCommand("Export");
                        // The tooltip and status bar listener are applied again, since setAction
                        // replaces the button's properties with those of the new action.
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
                    }
                    else {
                        menuitem.setAction(itsTaqManExportAction);
                        menuitem.setActionCommand("Export");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                    }
                }               
                if (str != null && str.equals("ExportSeqView")) {
                	if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                		menuitem.setAction(itsTaqManMuxExportSeqViewAction);
                		menuitem.setActionCommand("ExportSeqView");
                		setToolbarBtnProp(menuitem, itsStatusBarListener, 
                				MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
                	}
                	else {
                		menuitem.setAction(itsTaqManExportSeqViewAction);
                		menuitem.setActionCommand("ExportSeqView");
                		setToolbarBtnProp(menuitem, itsStatusBarListener, 
                				MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
                	}
                }
                
                if (str != null && str.equals("Delete")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        menuitem.setAction(itsDeleteSetAction);
                        menuitem.setActionCommand("Delete");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_SET_DELETE"));
                    }
                    else {
                        menuitem.setAction(itsDeleteSequenceAction);
                        menuitem.setActionCommand("Delete");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                                MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
                    }
                }
                if (str != null && str.equals("TAQMANGENERATEREPORT")) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        menuitem.setAction(itsMUXSetPrintPreferenceAction);
                        menuitem.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                        		MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                    else {
                        menuitem.setAction(itsTaqManPrintPreferencesAction);
                        menuitem.setActionCommand("TAQMANGENERATEREPORT");
                        setToolbarBtnProp(menuitem, itsStatusBarListener, 
                        		MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
                    }
                }
            }
        }
    }
    
    /**
     * Sets action states for the multiplex view. The single sequence SNP, exon, alternate primer
     * and alternate assay actions are always turned off first; the rest depend on whether a group
     * is selected and on the selected set's status.
     */
    public void setMuxActions() {
        
    	itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
        itsAddSNPAction.setEnabled(false);
        itsAddExonAction.setEnabled(false);
        itsDeleteSNPAction.setEnabled(false);
        itsOverLookSnpAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);   
        itsAltTaqManAction.setEnabled(false);
        itsRemoveExonAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        
        // A selected group is assumed to come with a selected row in the status table, since that
        // row's column 1 is read without a check.
        if (getMuxSelectedGroupInfo().size() > 0) {
          String status = (String)itsMuxStatusTbl.getModel().getValueAt(
                    itsMuxStatusTbl.getSelectedRow(), 1);
            // A set whose status equals SEARCH_STATUS[3] allows delete, export and search only.
            // Blast, alternate sets, multiplexing and the set report stay off.
            if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(false);
                itsMultiplexTaqAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
            }
            else {
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsTaqManProbeBlastAction.setEnabled(true);
                itsAltTaqManMuxSetAction.setEnabled(true);
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMultiplexingAction.setEnabled(true);
                itsMultiplexTaqAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                itsOverLookSnpAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(true);
            }
        }
        else {
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsDeleteSetAction.setEnabled(false);
            itsTaqManMuxExportAction.setEnabled(false);
            itsTaqManMuxExportSeqViewAction.setEnabled(false);
            itsErrorTaqManMuxSetAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsOverLookSnpAction.setEnabled(false);
            itsMUXSetPrintPreferenceAction.setEnabled(false);
        }
    }
    
    /**
     * Turns the sequence level actions on or off through state, then sets the multiplex actions
     * again from the current tab and group selection. The multiplex branches below set their own
     * values and ignore state.
     */
    public void disableForMuxActions(boolean state) {
        
        // Index 2 is the multiplex tab, the third tab added in createSeqViewLayout, so the blast
        // detail and cross homology actions are switched off whenever that tab is showing,
        // whatever the value of state.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
            itsBlastDetailPrimer.setEnabled(false);
            itsBlastDetailAmplicon.setEnabled(false);
            itsBlastDetailTaqManProbe.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);          
            itsCrossHomologyAction.setEnabled(false);
        }
        
        int resultsec = 0;
        // Tabs 0 and 1 need both rows and a selected row in the sequence table before the actions
        // apply; any other tab needs only rows. resultsec is 1 when that test passes and 0
        // otherwise.
        if ((itsSeqInfoTabPane.getSelectedIndex() == 0) ||
                (itsSeqInfoTabPane.getSelectedIndex() == 1)) {
            if ((itsSeqViewPanel.getTable().getRowCount() > 0) &&
                    (itsSeqViewPanel.getTable().getSelectedRowCount() > 0))
                resultsec = 1;
        }
        else {  
            if (itsSeqViewPanel.getTable().getRowCount() > 0)
                resultsec = 1;
        }
        if (resultsec == 1) {
            itsDeleteSequenceAction.setEnabled(state);
            itsStrandAction.setEnabled(state);
            itsBaseGroupAction.setEnabled(state);
            itsAddSNPAction.setEnabled(state);
            itsDeleteSNPAction.setEnabled(state);
            itsFeatureManager.getOverLookSnpBtn().setBorderPainted(state);
            itsOverLookSnpAction.setEnabled(state);
            itsTaqManSearchAction.setEnabled(state);
            itsTaqManSearchActionFromMenuBar.setEnabled(state);
            itsLNATaqManSearchAction.setEnabled(state);
            itsManualTaqManAction.setEnabled(state);
            itsManualTaqManActionFromMenuBar.setEnabled(state);
            itsManualLNATaqManAction.setEnabled(state);
            itsTempSecStructSearchAction.setEnabled(state);
            itsFindAction.setEnabled(state);
            itsViewSeqAction.setEnabled(state);
            itsViewSeqMenuItem.setEnabled(state);
            itsViewHomologyMenuItem.setEnabled(state);
            itsViewTemplateMenuItem.setEnabled(state);
            itsViewExonJunctionMenuItem.setEnabled(state);
            itsViewExonRegionMenuItem.setEnabled(state);
            itsAdvanceBlastAction.setEnabled(state);
            itsTaqManExportAction.setEnabled(state);
            itsTaqManExportSeqViewAction.setEnabled(state);
            itsFeatureManager.getOverLookSnpBtn().setSelected(state);
            itsSelectAllAction.setEnabled(state);
            itsSaveSeqAction.setEnabled(state);
            itsAltPrimerAction.setEnabled(state);
            itsAltTaqManAction.setEnabled(state);
            itsAltAssaysAction.setEnabled(state);
            
            // Junction search follows state only when the feature manager reports a junction on
            // the sequence; otherwise it stays off.
            if(itsFeatureManager.isJunctionOnSeq())
                itsTaqManJunctionSearchAction.setEnabled(state);
            else
                itsTaqManJunctionSearchAction.setEnabled(false);
            
            // The selected group list is read once here and reused by every check below, so all of
            // them see the same selection.
            List groups = getMuxSelectedGroupInfo();
            if (groups.size() == 0) {
                itsPPairBlastAction.setEnabled(false);
                itsAmpliconBlastAction.setEnabled(false);
                itsTaqManProbeBlastAction.setEnabled(false);
                itsMUXSetPrintPreferenceAction.setEnabled(false);
                itsErrorTaqManMuxSetAction.setEnabled(false);
            }
            
            // Set level actions are turned on only when the multiplex tab is showing and at least
            // one group is selected; otherwise the else branch turns them off.
            if (itsSeqInfoTabPane.getSelectedIndex() == 2 && groups.size() > 0) {
                itsDeleteSetAction.setEnabled(true);
                itsTaqManMuxExportAction.setEnabled(true);
                itsTaqManMuxExportSeqViewAction.setEnabled(true);
                itsMuxTaqManSearchAction.setEnabled(true);
                itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
                itsMuxLNATaqManSearchAction.setEnabled(true);
                
                // The status is read from column 1 of the selected row of the multiplex status
                // table, and its value decides which set actions stay usable.
                String status = (String)itsMuxStatusTbl.getModel().getValueAt(
                        itsMuxStatusTbl.getSelectedRow(), 1);
                // A set whose status equals SEARCH_STATUS[3] keeps delete, export and search, but
                // loses alternate sets, multiplexing, reporting, blast, copy and structure
                // actions.
                if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsAltTaqManMuxSetAction.setEnabled(false);
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsTaqManProbeBlastAction.setEnabled(false);
                    itsTaqManMuxProbeCopyAction.setEnabled(false);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                    itsTaqManMuxCopyAllAction.setEnabled(false);      
                    itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                    itsTaqManMuxProbeAllStructAction.setEnabled(false);
                }
                else {
                    // The two structure actions are only ever turned off in this method, never
                    // back on; they keep whatever state they had before.
                    itsAltTaqManMuxSetAction.setEnabled(true);
                    itsMultiplexingAction.setEnabled(true);
                    itsMultiplexTaqAction.setEnabled(true);
                    itsMUXSetPrintPreferenceAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsTaqManMuxProbeCopyAction.setEnabled(true);
                    itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                    itsTaqManMuxCopyAllAction.setEnabled(true);
                }
            }
            else {
                itsDeleteSetAction.setEnabled(false);
                itsTaqManMuxExportAction.setEnabled(false);    
                itsTaqManMuxExportSeqViewAction.setEnabled(false);
                itsAltTaqManMuxSetAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
                itsMultiplexingAction.setEnabled(false);
                // This repeats the multiplexing action's disable from the line above. It also
                // turns off the remaining multiplex actions, but only when the multiplex tab shows
                // with no group selected.
                if ((groups.size() == 0) && 
                        (itsSeqInfoTabPane.getSelectedIndex() == 2)) {
                    itsMultiplexingAction.setEnabled(false);
                    itsMultiplexTaqAction.setEnabled(false);
                    itsMuxTaqManSearchAction.setEnabled(false);
                    itsMUXSetPrintPreferenceAction.setEnabled(false);
                    itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
                    itsMuxLNATaqManSearchAction.setEnabled(false);
                }
                else {
                    itsMultiplexTaqAction.setEnabled(true);
                    // Multiplexing works on more than one search status row. With two or more rows
                    // selected it is turned on, and the single sequence manual, blast and
                    // structure searches that state enabled above are turned off again.
                    if (itsSearchStatusTbl.getSelectedRowCount() > 1) {
                        itsMultiplexingAction.setEnabled(true);
                        itsMuxTaqManSearchAction.setEnabled(true);
                        itsManualTaqManAction.setEnabled(false);
                        itsAdvanceBlastAction.setEnabled(false);
                        itsTempSecStructSearchAction.setEnabled(false);
                    }
                }
            }
        }
        else {
            // With no usable rows, every multiplex and blast action is forced off regardless of
            // state.
            itsMultiplexingAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
            itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
            itsMuxLNATaqManSearchAction.setEnabled(false);
            itsPPairBlastAction.setEnabled(false);
            itsAmpliconBlastAction.setEnabled(false);
            itsTaqManProbeBlastAction.setEnabled(false);
            itsAltTaqManMuxSetAction.setEnabled(false);
        }
    }
    
    /**
     * The order of the three tabs added here fixes the indexes the rest of the class checks: 0
     * sequence view, 1 search status, 2 multiplex.
     */
    protected void createSeqViewLayout() {
        
        // Search status panels
        itsTempSearchPanel = new JPanel();
        // Each panel goes to BorderLayout's center, so only the last one added is laid out. Which
        // panel shows is left to code that swaps the panels.
        itsTempSearchPanel.setLayout(new BorderLayout());
        itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
        itsTempSearchPanel.add(itsHRMSearchStatusPanel);
        itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
        itsTempSearchPanel.add(itsAllSearchStatusPanel);
        // Sequence view panels
        itsTempSeqViewPanel = new JPanel();
        itsTempSeqViewPanel.setLayout(new BorderLayout());        
        itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
        itsTempSeqViewPanel.add(itsHRMSeqViewPanel);
        itsTempSeqViewPanel.add(itsAllSeqViewPanel);
        itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);      
        itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
        itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
       
        // Listeners are added after the tabs exist, so adding the tabs does not fire
        // sequenceTabChanged before the layout is complete.
        itsTabbedPane.addChangeListener(this.new ResultTabChangeListener());
        itsSeqInfoTabPane.addChangeListener(this.new SequenceTabChangeListener());
        // All search status panels share the sequence view panel's popup menu, so they offer the
        // same entries.
        JPopupMenu pop = itsSeqViewPanel.getPopupenu();
        itsSYBRSearchStatusPanel.setPopupenu(pop);
        itsHRMSearchStatusPanel.setPopupenu(pop);
        itsMethyLightSearchStatusPanel.setPopupenu(pop);
        itsAllSearchStatusPanel.setPopupenu(pop);
    }
    
    /**
     * Creates a HelpMenu with the online tutorial entry.
     */
    public HelpMenu createHelpMenu() {
        
        try {
            String helpImagePath = "images/play_tour.gif";
            String str = "Online Tutorial...";
            URL url;
            // 1 selects the Mac OS tutorial page
            if (Application.OS_NAME == 1) {
                url = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_mac.html");
            }
            else {
                url = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_win.html");
            }
            
                return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true, url, helpImagePath, true, str);
        }
        catch(Exception e) {
               e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Loads the results of the first selected group into the multiplex panels, or clears those
     * panels when no group is selected. Only the group at index 0 supplies the set name, even when
     * more are selected.
     */
    public void loadSelectedSetResults() {
        
        List groups = getMuxSelectedGroupInfo();
        if (groups.size() > 0) {
            // Set results load before the set names are given to the oligo and blast panels, and
            // the blast and detail results load afterwards. Keep this order when adding steps.
            itsMuxTaqManManager.loadSetResults();
            itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
            itsMuxBlastManager.loadResults();
            itsMuxTaqManManager.loadMuxSetDetailResults();
        }
        // With no selection, the result, oligo and blast tables are emptied and the names and
        // status message reset to empty strings, so nothing from an earlier set stays on screen.
        if (groups.size() == 0) {
        	((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
        	
        	((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
        	itsMuxOligoPanel.setStatusMsg("");
        	itsMuxOligoPanel.setSetName("");
        	
        	((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
        	itsMuxBlastPanel.setSetName("");
        }
    }
    
    /**
     * Passes sequence tab changes to sequenceTabChanged in the enclosing frame.
     */
    private class SequenceTabChangeListener implements ChangeListener {
        
        public void stateChanged(ChangeEvent event) {
            
            sequenceTabChanged(event);
        }
    }
    
}
