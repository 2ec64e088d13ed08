package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.MuxTaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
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

public class PRTopFrame extends TopFrame
{
	private Action itsBaseGroupAction;

	protected Action itsMUXSetPrintPreferenceAction;

//	 View Sequence of primer pair
	protected PMenuItem itsViewSeqMenuItem;
		
//	 View Homology of primer pair
	protected PMenuItem itsViewHomologyMenuItem;
	
	//Template Sequence view 
	protected PMenuItem itsViewTemplateMenuItem;
	
	protected Action itsOverLookSnpAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsLNATaqManSearchAction;
	protected Action itsTaqManSearchActionFromMenuBar;
	protected Action itsManualTaqManActionFromMenuBar;
	protected Action itsManualLNATaqManAction;

	protected Action itsMuxTaqManSearchActionFromMenuBar;
	protected Action itsMuxLNATaqManSearchAction;

	protected Action itsMuxTaqManSearchAction;
	protected Action itsTaqManSearchAction;
	

	protected Action itsAltTaqManAction;

	protected Action itsTaqManExportAction;

	protected Action itsMultiplexTaqAction;
	
	protected Action itsManualTaqManAction;	
		
	
	//alternates in multiplexing
	protected Action itsAltTaqManMuxSetAction;
	protected Action itsTaqManMuxExportAction;

	protected Action itsTaqManMuxProbeCopyAction;

	protected Action itsTaqManMuxSenPrimerCopyAction;

	protected Action itsTaqManMuxAntiPrimerCopyAction;

	protected Action itsTaqManMuxCopyAllAction;

	protected Action itsDeleteSetAction;


	protected Action itsTaqManMuxPrimerAllStructAction;

	protected Action itsTaqManMuxProbeAllStructAction;

	//temp sec struct
	protected Action itsTempSecStructSearchAction;

	private Action itsSaveSeqAction;
	
	protected Action itsTaqManExportSeqViewAction;

	protected Action itsTaqManMuxExportSeqViewAction;

	protected MuxTaqManManager itsMuxTaqManManager;
	public MuxBlastPanel itsMuxBlastPanel;
	public MuxStatusPanel itsMuxPanel;


	protected JTable itsMuxStatusTbl;


	public MuxSubStatusPanel itsMuxResultPanel;
	public MuxOligoPanel itsMuxOligoPanel;
	protected BDBlastManager itsMuxBlastManager;



//for setting bd actions for mux
public void setMuxActions() {
	
	// SNP and alternate actions are always switched off here, whatever the selection, while a
	// multiplex set is in focus.
	itsFeatureManager.getOverLookSnpBtn().setBorderPainted(false);
	itsAddSNPAction.setEnabled(false);
	itsDeleteSNPAction.setEnabled(false);
	itsOverLookSnpAction.setEnabled(false);
	itsAltPrimerAction.setEnabled(false);
	itsAltTaqManAction.setEnabled(false);
	
	// Status column 1 is read from the selected row of itsMuxStatusTbl, so a row there must be
	// selected whenever the group list is non-empty.
	if(getMuxSelectedGroupInfo().size()>0) {
		// A set whose status equals SEARCH_STATUS[3] keeps delete, export and TaqMan search but
		// loses BLAST, alternates, multiplexing and print preference.
		if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1)).equals(IAppParameters.SEARCH_STATUS[3])) {
		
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
	 * Recomputes enabled states from the current sequence tab and selection, and value is applied
	 * to every per-sequence action. Tab indices follow the order set in createSeqViewLayout: 0
	 * sequence view, 1 search status, 2 multiplex.
	 */
	public void disableForMuxActions(boolean value){
		
		// On the multiplex tab the BLAST detail and cross homology actions are always disabled.
		if(itsSeqInfoTabPane.getSelectedIndex() == 2)
		{
             itsBlastDetailPrimer.setEnabled(false);
             itsBlastDetailAmplicon.setEnabled(false);
             itsBlastDetailTaqManProbe.setEnabled(false);
             itsBlastDetailSequence.setEnabled(false);
		     itsCrossHomologyAction.setEnabled(false);
		}
		boolean isRowExist =false;
		// The first two tabs need at least one selected row, and the multiplex tab only needs rows
		// to exist.
		if(itsSeqInfoTabPane.getSelectedIndex() == 0 || itsSeqInfoTabPane.getSelectedIndex() == 1) {
			isRowExist = (itsSeqViewPanel.getTable().getRowCount()>0)&&(itsSeqViewPanel.getTable().getSelectedRowCount()>0)?true:false;
		}
		else {
			 isRowExist = (itsSeqViewPanel.getTable().getRowCount()>0)?true:false;
		}

		if(isRowExist)
		{
			/*********** Set the menuItems' state when there are rows ******************/
			itsDeleteSequenceAction.setEnabled(value);
			itsStrandAction.setEnabled(value);
			itsBaseGroupAction.setEnabled(value);
			itsAddSNPAction.setEnabled(value);
			itsDeleteSNPAction.setEnabled(value);
			itsFeatureManager.getOverLookSnpBtn().setBorderPainted(value);
			itsOverLookSnpAction.setEnabled(value);
			itsTaqManSearchAction.setEnabled(value);
			itsTaqManSearchActionFromMenuBar.setEnabled(value);
			itsLNATaqManSearchAction.setEnabled(value);
			itsManualTaqManAction.setEnabled(value);
			itsManualTaqManActionFromMenuBar.setEnabled(value);
			itsManualLNATaqManAction.setEnabled(value);
			itsTempSecStructSearchAction.setEnabled(value);
			itsFindAction.setEnabled(value);
			itsViewSeqAction.setEnabled(value);

			itsViewSeqMenuItem.setEnabled(value);
			itsViewHomologyMenuItem.setEnabled(value);
			itsViewTemplateMenuItem.setEnabled(value);

			itsAdvanceBlastAction.setEnabled(value);
			itsTaqManExportAction.setEnabled(value);
			itsTaqManExportSeqViewAction.setEnabled(value);//from table view
			itsFeatureManager.getOverLookSnpBtn().setSelected(value);
			itsSelectAllAction.setEnabled(value);
			itsSaveSeqAction.setEnabled(value);
			itsAltPrimerAction.setEnabled(value);
			itsAltTaqManAction.setEnabled(value);
			// Set-level actions below depend on the multiplex group selection, not on the sequence
			// table.
			List selectedSequence = getMuxSelectedGroupInfo();

			if(selectedSequence.size()==0) {
				itsPPairBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsMUXSetPrintPreferenceAction.setEnabled(false);
			}
			// Set actions come on only on the multiplex tab with a group selected. Everywhere else
			// they are turned off in the else branch.
			if(itsSeqInfoTabPane.getSelectedIndex() == 2 && selectedSequence.size()>0){
				itsDeleteSetAction.setEnabled(true);
				itsTaqManMuxExportAction.setEnabled(true);
				itsTaqManMuxExportSeqViewAction.setEnabled(true);//seq view	
				itsMuxTaqManSearchAction.setEnabled(true);
				itsMuxTaqManSearchActionFromMenuBar.setEnabled(true);
				itsMuxLNATaqManSearchAction.setEnabled(true);
				
				// Same status rule as setMuxActions, and it also assumes a selected row in
				// itsMuxStatusTbl. The status match also turns off the copy and structure actions.
				if(((String)itsMuxStatusTbl.getModel().getValueAt(itsMuxStatusTbl.getSelectedRow(), 1))
						.equals(IAppParameters.SEARCH_STATUS[3]))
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
			else{
				itsDeleteSetAction.setEnabled(false);
				itsTaqManMuxExportAction.setEnabled(false);
				itsTaqManMuxExportSeqViewAction.setEnabled(false);
				itsAltTaqManMuxSetAction.setEnabled(false);
				itsMuxTaqManSearchAction.setEnabled(false);
				// Multiplexing is cleared first so that only a multi-row selection below can turn
				// it back on.
				itsMultiplexingAction.setEnabled(false);

				if(selectedSequence.size()==0 && itsSeqInfoTabPane.getSelectedIndex() == 2) {
					itsMultiplexingAction.setEnabled(false);
		    		itsMultiplexTaqAction.setEnabled(false);
		    		itsMuxTaqManSearchAction.setEnabled(false);
		    		itsMUXSetPrintPreferenceAction.setEnabled(false);
		    		itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
		    		itsMuxLNATaqManSearchAction.setEnabled(false);
				}
				else {

					itsMultiplexTaqAction.setEnabled(true);		
					// With more than one search-status row selected, multiplexing and mux search
					// are enabled. Manual TaqMan, advanced BLAST and temp structure search are
					// turned off, overriding the value set above.
					if(itsSearchStatusTbl.getSelectedRowCount() >1){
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


	//create sequence view layout

	protected void createSeqViewLayout()
	{
		// BorderLayout.add without a constraint places each panel in CENTER and replaces the
		// previous one, so the last panel added is the one laid out.
		itsTempSearchPanel = new JPanel();
		itsTempSearchPanel.setLayout(new BorderLayout());
		itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
		itsTempSearchPanel.add(itsMethyLightSearchStatusPanel);
		itsTempSearchPanel.add(itsAllSearchStatusPanel);

		
		itsTempSeqViewPanel = new JPanel();
		itsTempSeqViewPanel.setLayout(new BorderLayout());
		itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
		itsTempSeqViewPanel.add(itsAllSeqViewPanel);
		itsTempSeqViewPanel.add(itsMethyLightSeqViewPanel);

		// The order of these three tabs fixes the indices 0, 1 and 2 tested in
		// disableForMuxActions, so reordering them changes which actions are enabled.
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEQ_VIEW_TAB"), itsTempSeqViewPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsTempSearchPanel);
		itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
		itsTabbedPane.addChangeListener(new ResultTabChangeListener(this));	
		itsSeqInfoTabPane.addChangeListener(new SequenceTabChangeListener());	
		
		// One popup menu instance is shared by the sequence view and all three search status
		// panels.
		JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
		itsSYBRSearchStatusPanel.setPopupenu(popupenu);
		itsMethyLightSearchStatusPanel.setPopupenu(popupenu);
		itsAllSearchStatusPanel.setPopupenu(popupenu);
	}

	/**
	 * Forwards sequence tab switches to sequenceTabChanged.
	 */
	private class SequenceTabChangeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			sequenceTabChanged(e);
		}
	}

	/**
	 * Returns null if the URL or the HelpMenu cannot be built, so callers must handle a missing
	 * help menu.
	 */
	public HelpMenu createHelpMenu()
	{
		try{
			String icon = "images/play_tour.gif";
			String toolTip = "Online Tutorial...";
			URL url = new URL("http://www.tutorial-host.example/primerdesign/tourp/tourp.html");
			HelpMenu helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true, url, icon, true,toolTip);
			return helpMenu;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills the multiplex result, oligo and BLAST panels for the selected set, and clears them
	 * when no set is selected.
	 */
	public void loadSelectedSetResults(){
		List selectedSequence = getMuxSelectedGroupInfo();

		if(selectedSequence.size()>0) {
			// Set results are loaded before the panel names are set and before BLAST and detail
			// results are loaded.
			itsMuxTaqManManager.loadSetResults();
			// Only the first selected group supplies the set name, even when several are selected.
			itsMuxOligoPanel.setSetName(((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastPanel.setSetName(((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName());
			itsMuxBlastManager.loadResults();
			itsMuxTaqManManager.loadMuxSetDetailResults();
		}
		// With an empty selection all three tables are emptied and their names and status message
		// are reset to blank.
		if(selectedSequence.size()==0) {
			((PDefaultTableModel)itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel)itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel)itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
	}
	
	/**
	 * Requires a non-empty group selection whenever the result table has rows, because the first
	 * group is fetched unconditionally.
	 */
	public void loadSelectedSetDetailResults() {
		if(itsMuxResultPanel.getTable().getRowCount()>0) {
			itsMuxResultPanel.getTable().getSelectedRow();
			((com.braderen.common.multiplex.data.SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupStatusSearchType();
			// Error status is shown before the selected sequence row is updated.
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.updateSelectedSeqRow();
		}
	}
}
