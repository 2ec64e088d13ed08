package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.SYBRGreenManager;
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
import java.util.List;
import javax.swing.Action;
import javax.swing.JComboBox;

/**
 * An extended GUI to include specific application requirement or features.
 */
public class PRTopFrame extends TopFrame {

	private Action itsBaseGroupAction;
	protected Action itsOpenRptAction;
	
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsMethyLightPrintAction;
	protected Action itsScorpionPrintAction;
	
	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsMethyLightPrintPreferencesAction;
	protected Action itsScorpionPrintPreferencesAction;

	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsMethyLightPrintPreviewAction;
	protected Action itsScorpionPrintPreviewAction;

	protected Action itsViewSeqPaneAction;
	protected Action itsViewHomologyAction;
	protected Action itsViewTemplateAction;

	protected Action itsExportAction;
	
	protected Action itsCrossHomologyAction;
	protected Action itsSenseStrandCrossHomologyAction;
	protected Action itsAntiStrandCrossHomologyAction;
	
	protected Action itsMethylSenseCHomologyAction;
	protected Action itsMethylAntiSenseCHomologyAction;
	
	protected Action itsUnmethylAntiSenseCHomologyAction;
	protected Action itsUntreatedSenseCHomologyAction;
	protected Action itsUntreatedAntiSenseCHomologyAction;

	protected Action itsAddManualPrimerAction;
	
	// Blast Tab
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;
	
	// Blast Detail
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer; 
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailBeaconProbe;
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsBlastDetailFRETProbe;
	protected Action itsBlastDetailSenseStrand;
	protected Action itsBlastDetailAntiStrand;
	protected Action itsBlastDetailMethylSense;
	protected Action itsBlastDetailMethylAntiSense;
	protected Action itsBlastDetailUnmethylSense;
	protected Action itsBlastDetailUnmethylAntiSense;
	protected Action itsBlastDetailUntreatedSense;
	protected Action itsBlastDetailUntreatedAntiSense;
	protected Action itsBlastDetailMethyLightProbe;
	protected Action itsBlastDetailScorpionProbe;			
	
	// Assay Tab
	protected Action itsNASBAPrimerSearchAction;
	protected Action itsPrimerSearchActionFromMenuBar;	
	protected Action itsManualNASBAAction;
	protected Action itsManualPrimerActionFromMenuBar;	
	protected Action itsMultiplexBeaconAction;
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;		
	protected Action itsBeaconModeAction;
	protected Action itsTaqManModeAction;
	protected Action itsAlphaScreenModeAction;
	protected Action itsFRETModeAction;
	protected Action itsSYBRGreenModeAction;	
	protected Action itsTempSecStructSearchAction;
	protected Action itsTempSecStructDetailsAction;
	private Action itsSaveAsPrjAction;
	private Action itsSaveSeqAction;			
	
	protected PRadioButtonMenuItem itsMethyLightModeRItem;
	protected PRadioButtonMenuItem itsScorpionModeRItem;

	protected JComboBox itsDesignOptCmbBox;

	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected AlphaProbeManager itsAlphaProbeManager;	
	
	protected CpGIslandManager itsCpGIslandManager;
	
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;

	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;	

	
	/**
	 * Each of these setters changes print, print preview and print preferences together, so the
	 * three actions for an assay type always share one enabled state.
	 */
	public void setBeaconPrintAction(boolean itsActionValue) {		
	  this.itsBeaconPrintAction.setEnabled(itsActionValue);
	  this.itsBeaconPrintPreviewAction.setEnabled(itsActionValue);
	  this.itsBeaconPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setScorpionPrintAction(boolean itsActionValue) {		
		  this.itsScorpionPrintAction.setEnabled(itsActionValue);
		  this.itsScorpionPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsScorpionPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setTaqManPrintAction(boolean itsActionValue) {		
		  this.itsTaqManPrintAction.setEnabled(itsActionValue);
		  this.itsTaqManPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsTaqManPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setFretPrintAction(boolean itsActionValue) {		
		this.itsFretPrintAction.setEnabled(itsActionValue);
		this.itsFretPrintPreviewAction.setEnabled(itsActionValue);
		this.itsFretPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setSYBRGreenPrintAction(boolean itsActionValue) {		
		  this.itsSYBRGreenPrintAction.setEnabled(itsActionValue);
		  this.itsSYBRGreenPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsSYBRGreenPrintPreferencesAction.setEnabled(itsActionValue);
	}	
	public void setMethyLightPrintAction(boolean itsActionValue) {		
		  this.itsMethyLightPrintAction.setEnabled(itsActionValue);
		  this.itsMethyLightPrintPreviewAction.setEnabled(itsActionValue);
		  this.itsMethyLightPrintPreferencesAction.setEnabled(itsActionValue);
	}	

	
	/**
	 * Every project-dependent control follows the single Database.IS_OPEN_PROJECT flag, so this
	 * has to be called again whenever that flag changes.
	 */
	private void setProjectAction(){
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
	
	private void disableBeaconMultiplexAction(){

		// TaqMan mode uses its own multiplex sequence limit
		if(itsApp.getAppMode() == 1){
			// The range check is inclusive at both ends. For example, with MIN_MUX_SEQ = 2 and
			// MAX_TAQMANMUX_SEQ = 4, selections of 2, 3 or 4 rows enable multiplexing. A bundle
			// value that is missing or not numeric throws NumberFormatException.
			if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ")))&&
					(itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(true);
			}
			else{
				itsMultiplexingAction.setEnabled(false);
			
			}
		}
		else{
			if ((itsSearchStatusTbl.getSelectedRowCount() <= Integer.parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ")))&&
					(itsSearchStatusTbl.getSelectedRowCount() >= Integer.parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))) {
				itsMultiplexingAction.setEnabled(true);
			}
			else{
				itsMultiplexingAction.setEnabled(false);
			
			}
		}
	}
	
	/*
	 * Primer Tab Action
	 */
	private void disablePrimerBlastAction(){
		int rowsSelected = itsSearchStatusTbl.getSelectedRowCount();

		int TemplateSeqLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_TEMPLATE_SEQ"));
		int appMode=itsApp.getAppMode();

		// TaqMan, AlphaScreen and FRET modes have no primer search
		if ((appMode == 1)||(appMode == 3)||(appMode == 4)) {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		else{

			int SequenceLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
			// Mode 5 uses the SYBR sequence limit; every other primer-capable mode uses the beacon
			// limit. A selection equal to the limit is still allowed.
			if(appMode == 5)
				SequenceLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
			
			if (rowsSelected > SequenceLimit){
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			}
			else{
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		
		}
		// Above the template limit only the secondary-structure search is turned off; the BLAST
		// actions keep their previous state. A count equal to the limit falls into the enabling
		// branch.
		if (rowsSelected > TemplateSeqLimit){
			itsTempSecStructSearchAction.setEnabled(false);
		}
		else{
			itsAdvanceBlastAction.setEnabled(true);			
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			// With no row selected, getSelectedRow returns -1 and the getValueAt calls below would
			// fail, so this branch relies on at least one row being selected. The probe column
			// values read here do not affect which actions are enabled.
			int selectedRow = itsSearchStatusTbl.getSelectedRow();
			String hasBeaconProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			String hasTaqManProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			String hasFRETProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			String hasMethyLightProbes = (String)itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}		
	
	/*
	 *	Disable Items on an initial state 
	 */
	private void disableCommonActions(){
		// Puts every action back to its initial disabled state, then re-enables both sequence view
		// tabs and clears the selected sequence number with -1.
		setAllBeaconAction(false);		
		setAllTaqManAction(false);
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);
		setAllMethyLightAction(false);
		setAllScorpionAction(false);
		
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
		
		//blast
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
		// The same action is disabled twice here, and the unmethylated sense cross-homology action
		// is left in whatever state it had.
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

		setPrintingActions(0);
		// Tabs 0 and 1 must already exist on the sequence tab pane, otherwise setEnabledAt throws
		// IndexOutOfBoundsException.
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
		itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);

		itsViewOligoMethylightPanel.setSelSeqNo(-1);
	}	
	

	/**
	 * Load the data of the active tab panel.
	 */
	private void loadSelectedTabResults() {
		// Throws if nothing is selected: element 0 is read without a size check, so callers must
		// run this only while at least one sequence row is selected.
		List itsSelectedRow = getSelectedSeqInfo();
		SelectedSeqInfo anInfo = (SelectedSeqInfo) itsSelectedRow.get(0);
		
		// Tab index 0 loads assay results for the current mode, index 1 loads BLAST results and
		// returns, index 2 falls through to the CpG or SNP load below, and any other index loads
		// nothing.
		switch (itsTabbedPane.getSelectedIndex()) { 
			case 0 :
				// In mode 5 the general primer manager is not loaded; that mode loads its own SYBR
				// Green manager further down.
				if(itsApp.getAppMode()!=5){
					itsPrimerManager.load();
				}

				
				switch (itsApp.getAppMode()) {
					case 0 :
						itsBeaconAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsBeaconManager.load();
						break;

					case 1 :
						itsTaqManAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsTaqManManager.load();
						break;

					case 4 :
						itsFRETAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsFRETManager.load();
						break;
						
					// selectedRow is computed but not used after this point, and senseMutant is
					// always false here, so the panel is always set to the non-mutant state.
					case 5 :
						int selectedRow=-1;
						boolean senseMutant=false;
						if(getSelectedSeqInfo()!=null&&!(getSelectedSeqInfo()).isEmpty())
							selectedRow=((SelectedSeqInfo)(getSelectedSeqInfo()).get(0)).getSeqNo();
						itsSYBRPanel.setSenseMutant(senseMutant);
						
						itsSYBRPanel.setAccessionNumber(anInfo.getAccNo());
						itsSYBRGreenManager.load();
						break;
						
					case 8 :
						itsMethyLightAssayPnl.setAccessionNumber(anInfo.getAccNo());
						
						updateMethylAssayPanelRef();
						// Reads the row from the view's selected index straight into the model, so
						// this stays correct only while the table is not sorted or filtered. A
						// null cell would throw on equals.
						String hasMethyLightProbes = (String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);						
						// An empty probe column turns off the alternative primer and probe
						// buttons. Nothing here turns them back on for a row that has probes.
						if(hasMethyLightProbes.equals(""))
						{
							itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
							itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
						}
						break;
						
					case 3 :
						itsAlphaAssayPnl.setAccessionNumber(anInfo.getAccNo());
						itsAlphaProbeManager.load();
						break;						
						
					default :
						break;
				}
				break;
				
			// Returns instead of breaking, so the BLAST tab never reaches the CpG island or SNP
			// load below.
			case 1 :
				itsBlastPanel.setAccessionNumber(anInfo.getAccNo());
				itsBlastManager.load();
				return;
				
			case 2 :
				break;

			default :
				return;
		}
		// CpG island results in mode 8, SNP feature results otherwise
		if(itsTopframe.getApp().getAppMode()==8){
			itsCpGIslandPanel.setAccessionNumber(anInfo.getAccNo());
			itsCpGIslandManager.load();
		}else{
			itsSnpPanel.setAccessionNumber(anInfo.getAccNo());
			itsFeatureManager.load();
		}
	}
	
}
