package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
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
import java.net.URL;
import java.util.List;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BDTopFrame extends TopFrame {

	private Action itsBaseGroupAction;
	
	protected Action itsMUXSetPrintPreferenceAction;
	
	protected PMenuItem itsViewSeqMenuItem;
	protected PMenuItem itsViewHomologyMenuItem;
	protected PMenuItem itsViewTemplateMenuItem;
	
	
	// SNP, homology and blast actions
	protected Action itsOverLookSnpAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsTaqManProbeBlastAction;
	
	
	// Action corresponds to Blast detail action
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailTaqManProbe;
	
	
	// For TaqMan Probe
	protected Action itsLNATaqManSearchAction;
	protected Action itsTaqManSearchActionFromMenuBar;
	protected Action itsManualTaqManActionFromMenuBar;
	protected Action itsManualLNATaqManAction;
	
	
	
	// Action for Multiplex 
	protected Action itsMuxTaqManSearchActionFromMenuBar;
	protected Action itsMuxLNATaqManSearchAction;
	protected Action itsMuxTaqManSearchAction;
	// TaqMan Probe
	protected Action itsTaqManSearchAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManExportAction;
	
	// Multiplex
	protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
	protected Action itsAltTaqManMuxSetAction;
	protected Action itsTaqManMuxExportAction;
	
		
	//TaqMan Copy
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	
	
	protected Action itsDeleteSetAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;
	
	protected Action itsTempSecStructSearchAction;
	
	// Action Save Seq
	private Action itsSaveSeqAction;
		
	// Multiplex TaqMan manager
	protected MuxTaqManManager itsMuxTaqManManager;
	
	
	// Multiplex panels
	public MuxBlastPanel itsMuxBlastPanel;
	public MuxStatusPanel itsMuxPanel;
	protected JTable itsMuxStatusTbl;
	public MuxSubStatusPanel itsMuxResultPanel;
	public MuxOligoPanel itsMuxOligoPanel;
	
	protected BDBlastManager itsMuxBlastManager;
	
	
	
	
	/**
	 * Forwards tab changes on the sequence info pane to sequenceTabChanged.
	 */
	private class SequenceTabChangeListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			sequenceTabChanged(e);
		}
	}
	
	

	/**
	 * Sets the enabled state of the multiplex-set actions from the current group selection. SNP
	 * editing and the primer and TaqMan alternates are always switched off here, whatever the
	 * selection.
	 */
	public void setMuxActions()
	{
		itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsOverLookSnpAction.setEnabled(false);
		
		itsAltPrimerAction.setEnabled(false);
		itsAltTaqManAction.setEnabled(false);
		// An empty selected-group list turns every set-level action off; only a non-empty list
		// leads on to the status check below.
		if(getMuxSelectedGroupInfo().size()>0)
		{	
			// Column 1 of the selected multiplex status row holds the search status text; when it
			// equals SEARCH_STATUS[3] the set is kept in a restricted state with blasts,
			// alternates, multiplexing and print preferences off, while delete, export and the
			// TaqMan searches stay on. getSelectedRow() returns -1 when no row is selected, so
			// this relies on a row being selected whenever a group is selected.
			if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3]))
			{
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				itsOverLookSnpAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			else
			{
				itsPPairBlastAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsAltTaqManMuxSetAction.setEnabled(true);
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMultiplexingAction.setEnabled(true);
				itsMultiplexTaqAction.setEnabled(true);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				itsOverLookSnpAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(true);
			}
		}
		else
		{
			itsPPairBlastAction.setEnabled(false);
			itsAmpliconBlastAction.setEnabled(false);
			itsTaqManProbeBlastAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);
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
	 * Applies the given enabled flag to the single-sequence actions, then settles the multiplex
	 * actions from the selected tab and group selection. Tab index 2 is the multiplex tab, added
	 * third in createSeqViewLayout.
	 */
	public void disableForMuxActions(boolean enabled){
		// On the multiplex tab the blast detail and cross homology actions are always off, even if
		// the enabled flag is true.
		if(itsSeqInfoTabPane.getSelectedIndex()==2)
		{
			itsBlastDetailPrimer.setEnabled(false);
			itsBlastDetailAmplicon.setEnabled(false);
			itsBlastDetailTaqManProbe.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
		}
		
		boolean isValid = false;
		// On the sequence view and search status tabs, the actions need at least one selected
		// sequence row; on the multiplex tab it is enough that the sequence table has any rows.
		if(itsSeqInfoTabPane.getSelectedIndex()==0 || itsSeqInfoTabPane.getSelectedIndex()==1){
			if((itsSeqViewPanel.getTable().getRowCount()>0) && (itsSeqViewPanel.getTable().getSelectedRowCount()>0))
			   isValid = true;
		}else{
			if(itsSeqViewPanel.getTable().getRowCount()>0)
				isValid = true;
		}
		
		
		// Setting the Over Look SNP button's selected state to the flag means disabling the
		// actions also deselects it.
		if(isValid){
			itsDeleteSequenceAction.setEnabled(enabled);
			itsStrandAction.setEnabled(enabled);
			itsBaseGroupAction.setEnabled(enabled);
			itsAddSNPAction.setEnabled(enabled);
			itsDeleteSNPAction.setEnabled(enabled);
			itsFeatureManager.getOverLookSnpBtn().setBorderPainted(enabled);
			itsOverLookSnpAction.setEnabled(enabled);
			
			itsTaqManSearchAction.setEnabled(enabled);
			itsTaqManSearchActionFromMenuBar.setEnabled(enabled);
			itsLNATaqManSearchAction.setEnabled(enabled);
			itsManualTaqManAction.setEnabled(enabled);
			itsManualTaqManActionFromMenuBar.setEnabled(enabled);
			itsManualLNATaqManAction.setEnabled(enabled);
			itsTempSecStructSearchAction.setEnabled(enabled);
			
			
			itsFindAction.setEnabled(enabled);
			itsViewSeqAction.setEnabled(enabled);
			itsViewSeqMenuItem.setEnabled(enabled);
			itsViewHomologyMenuItem.setEnabled(enabled);
			itsViewTemplateMenuItem.setEnabled(enabled);
			itsAdvanceBlastAction.setEnabled(enabled);
			itsTaqManExportAction.setEnabled(enabled);
			itsFeatureManager.getOverLookSnpBtn().setSelected(enabled);
			
			itsSelectAllAction.setEnabled(enabled);
			
			itsSaveSeqAction.setEnabled(enabled);
			itsAltPrimerAction.setEnabled(enabled);
			itsAltTaqManAction.setEnabled(enabled);
			
			List itssmgi = getMuxSelectedGroupInfo();
			if(itssmgi.size() == 0)
			{	
				
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			// Set-level actions follow the selected set only on the multiplex tab; on the other
			// tabs the set actions are cleared below even if a group is still selected.
			if(itsSeqInfoTabPane.getSelectedIndex()==2 && itssmgi.size() > 0 )
			{	
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				
				// Same status check as in setMuxActions: a set whose status equals
				// SEARCH_STATUS[3] also loses its copy and structure actions. The else branch
				// re-enables the copy actions but leaves the structure actions untouched.
				if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3]))
				{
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
				else
				{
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
			else
			{
				itsDeleteSetAction.setEnabled(false);
				itsTaqManMuxExportAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(false);
				itsMultiplexingAction.setEnabled(false);
				
				// Outside the multiplex tab, multiplexing across sequences needs more than one
				// selected search status row. That case also turns off manual TaqMan, advanced
				// blast and template structure search, overriding the flag applied above.
				if(itssmgi.size() == 0 && itsSeqInfoTabPane.getSelectedIndex()==2)
				{
					itsMultiplexingAction.setEnabled(false);
					itsMultiplexTaqAction.setEnabled(false);
					itsMuxTaqManSearchAction.setEnabled(false);
					itsMUXSetPrintPreferenceAction.setEnabled(false);
					itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
					itsMuxLNATaqManSearchAction.setEnabled(false);
				}
				else
				{
					// Multiplex TaqMan stays enabled here even with a single selected row, while
					// the plain multiplexing action needs two or more.
					itsMultiplexTaqAction.setEnabled(true);
					if(itsSearchStatusTbl.getSelectedRowCount()>1)
					{
						itsMultiplexingAction.setEnabled(true);
						itsMuxTaqManSearchAction.setEnabled(true);
						itsManualTaqManAction.setEnabled(false);
						itsAdvanceBlastAction.setEnabled(false);
						itsTempSecStructSearchAction.setEnabled(false);
					}
				}
			}
			
		}else{
				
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
	 * Builds the three sequence info tabs in a fixed order: sequence view (0), search status (1)
	 * and multiplex (2). disableForMuxActions depends on these indexes, so changing the insertion
	 * order changes which tab each branch treats as which.
	 */
	protected void createSeqViewLayout() {
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		// BorderLayout with no constraint places every panel in CENTER, so only the last panel
		// added is laid out; the order of these adds decides which view shows at first.
		itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
		itsTempSearchPanel.add(itsAllSearchStatusPanel);
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"),itsTempSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"),itsTempSearchPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"),itsMuxPanel);
		
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());
		itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());
		
		// Share the sequence view popup menu with the search status panels
		JPopupMenu jp = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(jp);
		itsMethyLightSearchStatusPanel.setPopupenu(jp);
		itsAllSearchStatusPanel.setPopupenu(jp);
	}
	

	
	// *****************************************************************//
	//  	Create the help menu to be displayed in Top Frame.
	// *****************************************************************//
	public HelpMenu createHelpMenu() {
		HelpMenu helpMenu = null;
		// Any failure, including a malformed URL or a HelpMenu constructor error, is only printed,
		// and the method then returns null. Callers must allow for a null help menu.
		try {
			URL website = null;			
			String menuTitle = MenuBundle.getValue("HELP_MENU");
			String imagePath = "images/play_tour.gif";
			String resourceLabel = "Online Tutorial...";
			// OS_NAME 1 selects the Mac tutorial page
			if(Application.OS_NAME==1){
				website = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_mac.html");
			}else{
				website = new URL("http://www.vendor.example/molecular_beacons/tourbd/tourbd_win.html");
			}
			helpMenu  = new HelpMenu(this, menuTitle, true, website, imagePath, true, resourceLabel);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return helpMenu;
	}
	
	
	
	/**
	 * Refreshes the multiplex result, oligo and blast panels from the first selected group. With
	 * no selection it clears the panel tables and names instead of leaving stale results.
	 */
	public void loadSelectedSetResults()
	{
		List itssmgi = getMuxSelectedGroupInfo();
		if(itssmgi.size() > 0)
		{ 
			// The set results are loaded before the set names are applied and before the blast and
			// detail results are loaded; the managers may read panel state that this order sets
			// up.
			itsMuxTaqManManager.loadSetResults();
			itsMuxOligoPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastPanel.setSetName(((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastManager.loadResults();
			itsMuxTaqManManager.loadMuxSetDetailResults();
		}
		
		if(itssmgi.size() == 0)
		{
			((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
		
	}
	
	/**
	 * Runs only when the result table has rows. The selected-row and search-type calls below
	 * discard their results, and get(0) throws if the selected-group list is empty.
	 */
	public void loadSelectedSetDetailResults()
	{
		if(itsMuxResultPanel.getTable().getRowCount() > 0){ 
			itsMuxResultPanel.getTable().getSelectedRow();
			((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.updateSelectedSeqRow();
		}
	}

}
