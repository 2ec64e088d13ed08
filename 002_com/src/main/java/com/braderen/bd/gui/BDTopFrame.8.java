package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import javax.swing.Action;
import javax.swing.JComboBox;

public class BDTopFrame extends TopFrame {

	// GUI components
	private Action	itsBaseGroupAction;

	protected Action	itsOpenRptAction,
					itsMethyLightPrintAction,
					itsMethyLightPrintPreferencesAction,
					itsMethyLightPrintPreviewAction,					
					itsViewSeqPaneAction,
					itsViewHomologyAction,
					itsViewTemplateAction,
					itsExportAction;
	
	protected Action	itsCrossHomologyAction,
				itsSenseStrandCrossHomologyAction,
				itsAntiStrandCrossHomologyAction,
				itsMethylSenseCHomologyAction,
				itsMethylAntiSenseCHomologyAction,
				itsUnmethylAntiSenseCHomologyAction,
				itsUntreatedSenseCHomologyAction,
				itsUntreatedAntiSenseCHomologyAction,
				itsAddManualPrimerAction,

				itsPPairBlastAction,
				
				itsAmpliconBlastAction,				
				itsBeaconProbeBlastAction,
				itsTaqManProbeBlastAction,
				itsFRETProbeBlastAction,
				itsMethyLightProbeBlastAction,
				itsConvertedStrandBlastAction,
				itsScorpionBlastAction,
				
				itsBlastDetailSequence,
				itsBlastDetailPrimer,
				itsBlastDetailAmplicon,
				itsBlastDetailBeaconProbe,
				itsBlastDetailTaqManProbe,
				itsBlastDetailFRETProbe,
				itsBlastDetailSenseStrand,
				itsBlastDetailAntiStrand,
				itsBlastDetailMethylSense,
				itsBlastDetailMethylAntiSense,
				itsBlastDetailUnmethylSense,
				itsBlastDetailUnmethylAntiSense,
				itsBlastDetailUntreatedSense,
				itsBlastDetailUntreatedAntiSense,				
				itsBlastDetailMethyLightProbe,
				itsBlastDetailScorpionProbe,
				
				itsNASBAPrimerSearchAction,
				itsPrimerSearchActionFromMenuBar,
				itsManualNASBAAction,
				itsManualPrimerActionFromMenuBar,

				itsMultiplexBeaconAction,
				
				itsTaqManMuxProbeCopyAction,
				itsTaqManMuxSenPrimerCopyAction,
				itsTaqManMuxAntiPrimerCopyAction,
				itsTaqManMuxCopyAllAction,
				itsTaqManMuxPrimerAllStructAction,
				itsTaqManMuxProbeAllStructAction,
				
				itsBeaconModeAction,
				itsTaqManModeAction,
				itsAlphaScreenModeAction,
				itsFRETModeAction,
				itsSYBRGreenModeAction,
				itsTempSecStructSearchAction,
				itsTempSecStructDetailsAction;
				
	private Action	itsSaveAsPrjAction,
					itsSaveSeqAction;
	
	// Tool bar components	
	protected PRadioButtonMenuItem	itsMethyLightModeRItem,
							itsScorpionModeRItem;
	
	protected JComboBox 				itsDesignOptCmbBox;
	

	// Managers
	protected TaqManManager 	itsTaqManManager;
	protected BeaconManager    	itsBeaconManager;
	protected FRETManager		itsFRETManager;
	protected SYBRGreenManager 	itsSYBRGreenManager;
	protected AlphaProbeManager	itsAlphaProbeManager;
	protected ScorpionManager 	itsScorpionManager;
	protected CpGIslandManager itsCpGIslandManager;

	private SYBRGreenPrimerPanel itsSYBRPanel;
	
	// Panels
	protected BlastPanel itsBlastPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	
	protected CpGIslandPanel itsCpGIslandPanel;

	protected AssayPanel itsBeaconAssayPnl, itsTaqManAssayPnl, itsFRETAssayPnl, itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;

	TopFrame itsTopframe = this;
	
	/**
	 * This method is used to enable/disable printing, print preview
	 * and print preferences actions for MethyLight mode.
	 * @param flag
	 */
	public void setMethyLightPrintAction(boolean flag) {
		itsMethyLightPrintAction.setEnabled(flag);
		itsMethyLightPrintPreviewAction.setEnabled(flag);
		itsMethyLightPrintPreferencesAction.setEnabled(flag);
	}

	/**
	 * Enable/disable actions based on the project availabilty
	 */
	private  void setProjectAction(){
		itsDesignOptCmbBox.setEnabled(Database.IS_OPEN_PROJECT);
		itsBeaconModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsTaqManModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsFRETModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsAlphaScreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSYBRGreenModeAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsMethyLightModeRItem.setEnabled(Database.IS_OPEN_PROJECT);	
		itsScorpionModeRItem.setEnabled(Database.IS_OPEN_PROJECT);		
		itsLoadGBSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsLoadLocalSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsSaveSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewSeqPaneAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewHomologyAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsViewTemplateAction.setEnabled(Database.IS_OPEN_PROJECT);
		itsReactionConditionAction.setEnabled(Database.IS_OPEN_PROJECT);	

	}
	
	/**
	 * Disables/Enables Beacon/TaqMan Multiplex actions based on
	 * the number of selected sequences
	 */
	private void disableBeaconMultiplexAction() {
		// Mode 1 (TaqMan) reads its upper limit from MAX_TAQMANMUX_SEQ; every other mode uses
		// MAX_MUX_SEQ. The lower limit MIN_MUX_SEQ is shared by all modes, so multiplexing stays
		// enabled only while the selected row count lies in [MIN, MAX] inclusive.
		if(itsApp.getAppMode() == 1) {
			// TaqMan Mode
			if(itsSearchStatusTbl.getSelectedRowCount() > (Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ"))) 
					|| itsSearchStatusTbl.getSelectedRowCount() < (Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(false);
			} else {
				itsMultiplexingAction.setEnabled(true);				
			}
		} else { // Other modes
			// Both bounds are re-read and parsed on each call; a missing or non-numeric bundle
			// value throws NumberFormatException here.
			if(itsSearchStatusTbl.getSelectedRowCount() > (Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ"))) 
					|| itsSearchStatusTbl.getSelectedRowCount() < (Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(false);
			} else {
				itsMultiplexingAction.setEnabled(true);				
			}			
		}
	}
	
	/**
	 * Enable/Disable Primer Search Actions based on the 
	 * application mode.
	 */
	private void disablePrimerBlastAction() {
		
		int row ;
		int numberOfRows = itsSearchStatusTbl.getSelectedRowCount();
		
		int appMode = itsApp.getAppMode();
		int maxBeaconOrAlphaOPSeq = (Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")));

		// Enable/Disable Primer Search (modes 1, 3 and 4: TaqMan, Alpha, FRET)
		if((appMode == 1) || (appMode == 3) || (appMode == 4)) {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			int maxAllowedSequences = (Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ")));
			if(appMode == 5)
				maxAllowedSequences = (Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ")));
			
			if(numberOfRows > maxAllowedSequences) {
					itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
				
			} else {
					itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		}
		
		// Above MAX_PRIMER_BLAST_SEQ selected rows, only the secondary-structure search is
		// disabled; the BLAST actions keep their previous state.
		if(numberOfRows > maxBeaconOrAlphaOPSeq){
			itsTempSecStructSearchAction.setEnabled(false);
		}else{
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			
			itsAmpliconBlastAction.setEnabled(true);	
			
			// getSelectedRow() returns -1 when nothing is selected, and getValueAt would then be
			// called with row -1. The column values read into BACol are never used, and each probe
			// BLAST action is enabled regardless of what the cell holds.
			row = itsSearchStatusTbl.getSelectedRow();
			String BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			
			BACol = 	(String)itsSearchStatusTbl.getModel().getValueAt(row,GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			
			itsTempSecStructSearchAction.setEnabled(true);

		}
		
	}
	
	/**
	 * This method is used to disable Menu/toolbar components 
	 * that are common across all assay modes
	 */
	private  void disableCommonActions() {

		
		setAllBeaconAction(false);
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);
		
		itsSaveAsPrjAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		
		itsTaqManMuxProbeCopyAction.setEnabled(false);
		itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);		
		itsTaqManMuxCopyAllAction.setEnabled(false);
		itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		itsTaqManMuxProbeAllStructAction.setEnabled(false);

		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false);
		itsBlastDetailSenseStrand.setEnabled(false);
		itsBlastDetailAntiStrand.setEnabled(false);
		itsBlastDetailMethylSense.setEnabled(false);
		itsBlastDetailMethylAntiSense.setEnabled(false);
		itsBlastDetailUnmethylSense.setEnabled(false);
		itsBlastDetailUnmethylAntiSense.setEnabled(false);
		itsBlastDetailUntreatedSense.setEnabled(false);
		itsBlastDetailUntreatedAntiSense.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsBlastDetailMethyLightProbe.setEnabled(false);
		itsBlastDetailScorpionProbe.setEnabled(false);
		
		itsViewSeqAction.setEnabled(false);
		itsExportAction.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		
		itsAdvanceBlastAction.setEnabled(false);
		itsConvertedStrandBlastAction.setEnabled(false);
		itsPPairBlastAction.setEnabled(false);
	
		itsAmpliconBlastAction.setEnabled(false);
		itsBeaconProbeBlastAction.setEnabled(false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsMethyLightProbeBlastAction.setEnabled(false);
		itsScorpionBlastAction.setEnabled(false);
		
		itsBlastResultAction.setEnabled(false);
		itsCrossHomologyAction.setEnabled(false);

		itsSenseStrandCrossHomologyAction.setEnabled(false);
		itsAntiStrandCrossHomologyAction.setEnabled(false);
		itsMethylSenseCHomologyAction.setEnabled(false);
		itsMethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		itsUntreatedSenseCHomologyAction.setEnabled(false);
		itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);

		setPrimerCopyAction(false);
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		itsManualNASBAAction.setEnabled(false);
		itsManualPrimerActionFromMenuBar.setEnabled(false);	
		itsNASBAPrimerSearchAction.setEnabled(false);
		itsPrimerSearchActionFromMenuBar.setEnabled(false);
		itsOpenRptAction.setEnabled(false);
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		disableOverlookSnpAction();
		// Printing mode 0 is passed to setPrintingActions.
		setPrintingActions(0);	
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1, true);
		itsViewOligoMethylightPanel.setSelSeqNo(-1);
	}
	
	/**
	 * Loads the results for whichever tab is selected, for the first entry of
	 * getSelectedSeqInfo(). That list must be non-null and non-empty: get(0) below runs before the
	 * null and empty checks inside case 0, so those checks never protect this line.
	 */
	private void loadSelectedTabResults() {

		SelectedSeqInfo user_feat_pair = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

		// Tab indexes 0, 1, 2 and 10 are handled; any other index loads nothing.
		switch(itsTabbedPane.getSelectedIndex()){
		
		case 0: {
			
			// setting isSenseMutant flag into SYBR Green Panel
			if (itsApp.getAppMode() == 5) {
				
				// The defaults (false, -1) stand when no sequence is selected, so the SYBR panel
				// is reset rather than left with the previous sequence's flag.
				boolean isSenseMutant = false;
				int seqNo = -1;
				
				if (getSelectedSeqInfo() != null) {					
					if (!getSelectedSeqInfo().isEmpty()) {
						seqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
					}					
					
					if (seqNo != -1) {
						isSenseMutant = itsSYBRGreenManager.isSenseMutant(seqNo);
					}
				}
				itsSYBRPanel.setSenseMutant(isSenseMutant);
			}				
			
			// In SYBR Green mode (5) the shared primer manager is skipped; the SYBR Green manager
			// loads its own primers in the inner switch.
			if (itsApp.getAppMode() != 5) {
				itsPrimerManager.load();	
			}
					
			// Modes without a case here (2, 6, 7, 9, ...) load no assay-specific results, but the
			// Scorpion results below are still loaded.
			switch(itsApp.getAppMode()){
		
				case 0: // Beacon
					itsBeaconAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsBeaconManager.load();
					break;
		
				case 1: // TaqMan
					itsTaqManAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsTaqManManager.load();
					break;
		
				case 3: // Alpha probe
					itsAlphaAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsAlphaProbeManager.load();
					break;
					
				case 4: // FRET
					itsFRETAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					itsFRETManager.load();
					break;
		
				case 5: // SYBR Green
					itsSYBRPanel.setAccessionNumber(user_feat_pair.getAccNo());
					itsSYBRGreenManager.load();
				
					break;
				
				case 8: // MethyLight
					itsMethyLightAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
					updateMethylAssayPanelRef();
					
					// Uses the table's selected row, which is not necessarily the sequence taken
					// from getSelectedSeqInfo(). The cast assumes the MethyLight column holds
					// Strings; a null cell would throw on equals.
					String cellValue = (String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
					// An empty MethyLight cell means no assay to page through, so the alternate
					// primer and probe buttons are disabled. They are not re-enabled here when the
					// cell is non-empty.
					if(cellValue.equals("")) {
					   itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
					   itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
					}
					break;
			} 
			// Runs after every mode's load on tab 0, so the Scorpion panel is always refreshed
			// alongside the assay of the current mode.
			itsScorpionAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
			itsScorpionManager.load();
			// View Scorpion starts disabled after each load, whatever the load found.
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			break;
		 }
		
		case 1: {			
			itsBlastPanel.setAccessionNumber(user_feat_pair.getAccNo());			
			itsBlastManager.load();
			break;
		}
		// Tab 2 is the CpG island tab only in MethyLight mode (8); in all other modes the same
		// index is the SNP tab.
		case 2:{
			if(itsTopframe.getApp().getAppMode()==8){
			
				itsCpGIslandPanel.setAccessionNumber(user_feat_pair.getAccNo());
				itsCpGIslandManager.load();
				break;
			}
			else{
			// SNP Tab selected, so load its result
			itsSnpPanel.setAccessionNumber(user_feat_pair.getAccNo());
			itsFeatureManager.load();			
			break;
			}
		}
		
		case 10: {
			itsScorpionAssayPnl.setAccessionNumber(user_feat_pair.getAccNo());
			itsScorpionManager.load();
			itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			break;
		} 
	}		
}
}
