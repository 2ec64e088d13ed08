package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.hrm.manager.HRMPrimerManager;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.manager.RSMutationManager;
import java.util.List;
import javax.swing.Action;

public class BDTopFrame extends TopFrame {
	TopFrame itsTopframe = this;

	protected TaqManManager itsTaqManManager;

	protected BeaconManager itsBeaconManager;

	protected FRETManager itsFRETManager;

	protected SYBRGreenManager itsSYBRGreenManager;

	protected HRMPrimerManager itsHRMPrimerManager;

	RSMutationManager itsRSMutationManager;

	protected AlphaProbeManager itsAlphaProbeManager;

	protected ScorpionManager itsScorpionManager;

	protected CpGIslandManager       itsCpGIslandManager;
	protected CpGIslandPanel         itsCpGIslandPanel;
	protected AssayPanel             itsBeaconAssayPnl;
	protected AssayPanel             itsTaqManAssayPnl;
	protected AssayPanel             itsFRETAssayPnl;
	protected AssayPanel             itsAlphaAssayPnl;
	protected AssayPanel             itsMethyLightAssayPnl;
	protected AssayPanel             itsScorpionAssayPnl;
	private SYBRGreenPrimerPanel    itsSYBRPanel;
	private HRMPrimerPanel          itsHRMPrimerPanel;
	protected HRMMutationPanel       itsHRMMutationPanel;
	protected BlastPanel             itsBlastPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

	protected Action itsOpenRptAction; // opens the output report file

	protected Action itsCopyHRMAmpliconAction_EditMenu;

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

	protected Action itsPPairBlastAction;

	protected Action itsAmpliconBlastAction;

	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;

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

	protected Action itsTempSecStructSearchAction;

	protected Action itsTempSecStructDetailsAction; 

	private Action itsSaveAsPrjAction;

	private Action itsBaseGroupAction;

	private Action itsSaveSeqAction;

	protected Action itsAddMutationAction;

	protected Action itsDeleteMutationAction;

	protected Action itsBeaconJunctionSearchAction;

	protected Action itsTaqManJunctionSearchAction;

	protected Action itsSYBRJunctionSearchAction;

	private void disableBeaconMultiplexAction() {
		// Multiplexing is enabled only when the selected row count lies in the configured range,
		// for example between 2 and 4 if MIN_MUX_SEQ is 2 and MAX_TAQMANMUX_SEQ is 4; TaqMan mode
		// uses its own upper limit.
		if (itsApp.getAppMode() == 1) { // TaqMan mode
			// The bundle values are parsed on every call; a missing or non-numeric value throws
			// NumberFormatException.
			if (itsSearchStatusTbl.getSelectedRowCount() <= Integer
			    .parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ"))
			    && itsSearchStatusTbl.getSelectedRowCount() >= Integer
			    .parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		} else {
			// All modes other than TaqMan share MAX_MUX_SEQ as the upper limit.
			if (itsSearchStatusTbl.getSelectedRowCount() <= Integer
			    .parseInt(BDMSGBundle.getValue("MAX_MUX_SEQ"))
			    && itsSearchStatusTbl.getSelectedRowCount() >= Integer
			    .parseInt(BDMSGBundle.getValue("MIN_MUX_SEQ")))
				itsMultiplexingAction.setEnabled(true);
			else
				itsMultiplexingAction.setEnabled(false);
		}
	}

	/**
	 * Enables or disables the primer search, BLAST and template structure actions according to the
	 * app mode and how many rows are selected.
	 */
	private void disablePrimerBlastAction() {
		int selSeqCount = itsSearchStatusTbl.getSelectedRowCount();
		int maxTempSeqNo = Integer.parseInt(BDMSGBundle
		                                    .getValue("MAX_TEMPLATE_SEQ"));
		int iAppMode = itsApp.getAppMode();
		// no primer search in TaqMan, Alpha and FRET modes
		if (iAppMode != 1 && iAppMode != 3 && iAppMode != 4) {
			// Beacon limit applies to every primer-search mode except SYBR Green (mode 5), which
			// has its own limit.
			int maxSeqNo = Integer.parseInt(BDMSGBundle
			                                .getValue("MAX_BEACON_SEQ"));
			if (iAppMode == 5)
				maxSeqNo = Integer.parseInt(BDMSGBundle
				                            .getValue("MAX_SYBR_SEQ"));
			// Exceeding the limit disables all three primer search entry points together so the
			// toolbar, context and menu bar stay consistent.
			if (selSeqCount > maxSeqNo) {
				itsPrimerSearchAction.setEnabled(false);
				itsNASBAPrimerSearchAction.setEnabled(false);
				itsPrimerSearchActionFromMenuBar.setEnabled(false);
			} else {
				itsPrimerSearchAction.setEnabled(true);
				itsNASBAPrimerSearchAction.setEnabled(true);
				itsPrimerSearchActionFromMenuBar.setEnabled(true);
			}
		} else {
			itsPrimerSearchAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		}
		// The template limit is checked separately from the primer limit, so BLAST actions can
		// stay enabled while primer search is disabled.
		if (selSeqCount > maxTempSeqNo) {
			itsTempSecStructSearchAction.setEnabled(false);
		} else {
			itsAdvanceBlastAction.setEnabled(true);
			itsPPairBlastAction.setEnabled(true);
			itsAmpliconBlastAction.setEnabled(true);
			int selRow;
			String value;
			// Only the first selected row is read; with no selection getSelectedRow returns -1,
			// which the model lookup may reject.
			selRow = itsSearchStatusTbl.getSelectedRow();
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.BEACON_COLUMN_INDEX);
			itsBeaconProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.TAQMAN_COLUMN_INDEX);
			itsTaqManProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.FRET_COLUMN_INDEX);
			itsFRETProbeBlastAction.setEnabled(true);
			value = (String) itsSearchStatusTbl.getModel().getValueAt(
			            selRow, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			itsMethyLightProbeBlastAction.setEnabled(true);
			itsTempSecStructSearchAction.setEnabled(true);
		}
	}

	/**
	 * Resets the frame to its no-selection state: every mode-specific, BLAST, homology, primer,
	 * SNP and mutation action is disabled and the MethyLight view is cleared.
	 */
	private void disableCommonActions() {
		// Disable menu items
		this.setAllBeaconAction(false);
		this.setAllTaqManAction(false);
		this.setAllAlphaProbeAction(false);
		this.setAllFRETAction(false);
		this.setAllSYBRGreenAction(false);
		this.setAllHRMAction(false);
		this.setAllMethyLightAction(false);
		this.setAllScorpionAction(false);
		this.itsSaveAsPrjAction.setEnabled(false);
		this.itsSaveSeqAction.setEnabled(false);
		this.itsDeleteSequenceAction.setEnabled(false);
		this.itsFindAction.setEnabled(false);

		/* disable TaqMan multiplex actions */
		this.itsTaqManMuxProbeCopyAction.setEnabled(false);
		this.itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		this.itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		this.itsTaqManMuxCopyAllAction.setEnabled(false);
		this.itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		this.itsTaqManMuxProbeAllStructAction.setEnabled(false);

		this.itsBlastDetailSequence.setEnabled(false);
		this.itsBlastDetailAmplicon.setEnabled(false);
		this.itsBlastDetailPrimer.setEnabled(false);
		this.itsBlastDetailSenseStrand.setEnabled(false);
		this.itsBlastDetailAntiStrand.setEnabled(false);
		this.itsBlastDetailMethylSense.setEnabled(false);
		this.itsBlastDetailMethylAntiSense.setEnabled(false);
		this.itsBlastDetailUnmethylSense.setEnabled(false);
		this.itsBlastDetailUnmethylAntiSense.setEnabled(false);
		this.itsBlastDetailUntreatedSense.setEnabled(false);
		this.itsBlastDetailUntreatedAntiSense.setEnabled(false);

		this.itsBlastDetailBeaconProbe.setEnabled(false);
		this.itsBlastDetailTaqManProbe.setEnabled(false);
		this.itsBlastDetailFRETProbe.setEnabled(false);
		this.itsBlastDetailMethyLightProbe.setEnabled(false);
		this.itsBlastDetailScorpionProbe.setEnabled(false);

		this.itsViewSeqAction.setEnabled(false);
		this.itsExportAction.setEnabled(false);
		this.itsOpenRptAction.setEnabled(false);
		this.itsBaseGroupAction.setEnabled(false);
		this.itsStrandAction.setEnabled(false);
		this.itsAdvanceBlastAction.setEnabled(false);
		this.itsConvertedStrandBlastAction.setEnabled(false);
		this.itsPPairBlastAction.setEnabled(false);
		this.itsAmpliconBlastAction.setEnabled(false);
		this.itsBeaconProbeBlastAction.setEnabled(false);
		this.itsTaqManProbeBlastAction.setEnabled(false);
		this.itsFRETProbeBlastAction.setEnabled(false);
		this.itsMethyLightProbeBlastAction.setEnabled(false);
		this.itsScorpionBlastAction.setEnabled(false);
		this.itsBlastResultAction.setEnabled(false);

		this.itsCrossHomologyAction.setEnabled(false);
		this.itsSenseStrandCrossHomologyAction.setEnabled(false);
		this.itsAntiStrandCrossHomologyAction.setEnabled(false);
		this.itsMethylSenseCHomologyAction.setEnabled(false);
		this.itsMethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUnmethylAntiSenseCHomologyAction.setEnabled(false);
		this.itsUntreatedSenseCHomologyAction.setEnabled(false);
		this.itsUntreatedAntiSenseCHomologyAction.setEnabled(false);
		this.itsTempSecStructSearchAction.setEnabled(false);
		this.itsTempSecStructDetailsAction.setEnabled(false);
		// Goes through the overridden method so the Edit menu HRM amplicon copy action is disabled
		// too.
		this.setPrimerCopyAction(false);
		this.itsAddManualPrimerAction.setEnabled(false);
		this.itsPrimerSearchAction.setEnabled(false);
		this.itsManualNASBAAction.setEnabled(false);
		this.itsManualPrimerActionFromMenuBar.setEnabled(false);
		this.itsNASBAPrimerSearchAction.setEnabled(false);
		this.itsPrimerSearchActionFromMenuBar.setEnabled(false);
        /** View>Output Report menu item */
		this.itsOpenRptAction.setEnabled(false);
		this.itsMultiplexingAction.setEnabled(false);
		this.itsMultiplexBeaconAction.setEnabled(false);
		this.itsAddSNPAction.setEnabled(false);
                this.itsAddExonAction.setEnabled(false);
		this.itsDeleteSNPAction.setEnabled(false);
		this.itsAddMutationAction.setEnabled(false);
		this.itsDeleteMutationAction.setEnabled(false);
		this.disableOverlookSnpAction();
        // Zero is passed as the printing state, which turns off the printing actions here.
        this.setPrintingActions(0);

		// Both sequence tabs of the MethyLight view are re-enabled and its selected sequence is
		// reset to -1, meaning none.
		this.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
		this.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
		this.itsViewOligoMethylightPanel.setSelSeqNo(-1);
		this.itsBeaconJunctionSearchAction.setEnabled(false);
		this.itsTaqManJunctionSearchAction.setEnabled(false);
		this.itsSYBRJunctionSearchAction.setEnabled(false);
	}

	// also toggles copying HRM amplicons from the Edit menu
	@Override
	protected void setPrimerCopyAction(boolean p_bStatus) {
		super.setPrimerCopyAction(p_bStatus);
		itsCopyHRMAmpliconAction_EditMenu.setEnabled(p_bStatus);
	}

	private void loadSelectedTabResults() {
		List list = this.getSelectedSeqInfo();
		// Assumes at least one sequence is selected; an empty or null selection fails here, before
		// the later null and empty checks in the SYBR and HRM branches are reached.
		SelectedSeqInfo selSeq = (SelectedSeqInfo) list.get(0);
		int iSelPane = itsTabbedPane.getSelectedIndex();
		// The tab index picks which result panel gets the selected sequence's accession number and
		// which manager reloads; tabs without a case load nothing.
		switch (iSelPane) {
			case 0:
				// Modes 5 and 11 have their own primer managers loaded below, so the shared primer
				// manager is only loaded in the other modes.
				if (itsApp.getAppMode() != 5 && itsApp.getAppMode() != 11)
					itsPrimerManager.load();
				switch (itsApp.getAppMode()) {
					case 1:
						itsTaqManAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsTaqManManager.load();
						break;
					case 0:
						itsBeaconAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsBeaconManager.load();
						break;
					case 4:
						itsFRETAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsFRETManager.load();
						break;
					case 3:
						itsAlphaAssayPnl.setAccessionNumber(selSeq.getAccNo());
						itsAlphaProbeManager.load();
						break;
					case 5:
						// The sense-mutant flag defaults to false when no sequence number can be
						// read, so the panel is always set before it loads.
						int seqNo = -1;
						boolean blnSenseMutant = false;
						if (this.getSelectedSeqInfo() != null) {
							if (!this.getSelectedSeqInfo().isEmpty())
								seqNo = ((SelectedSeqInfo) this.getSelectedSeqInfo().get(0)).getSeqNo();
							if (seqNo != -1)
								blnSenseMutant = itsSYBRGreenManager.isSenseMutant(seqNo);
						}
						itsSYBRPanel.setSenseMutant(blnSenseMutant);

						itsSYBRPanel.setAccessionNumber(selSeq.getAccNo());
						itsSYBRGreenManager.load();
						break;
					case 11:
						seqNo = -1;
						if (this.getSelectedSeqInfo() != null && !this.getSelectedSeqInfo().isEmpty()) {
                            seqNo = ((SelectedSeqInfo) this.getSelectedSeqInfo().get(0)).getSeqNo();
						}
						itsHRMPrimerPanel.setAccessionNumber(selSeq.getAccNo());
						itsHRMPrimerManager.load();
						break;
					case 8:  /*for methylight assay*/
						itsMethyLightAssayPnl.setAccessionNumber(selSeq.getAccNo());
						updateMethylAssayPanelRef();
						String value;
						// Reads the MethyLight column of the selected row as a String; a
						// non-String cell value would fail the cast, and a null cell would fail
						// the equals call.
						value = (String) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
						// With no MethyLight result for this sequence, the alternate primer and
						// probe buttons are turned off; they are not turned back on here when a
						// value is present.
						if (value.equals("")) { // empty MethyLight column
							itsMethyLightAssayPnl.getAltPrimerBtn().setEnabled(false);
							itsMethyLightAssayPnl.getAltProbeBtn().setEnabled(false);
						}
						break;
				}
				// the Scorpion panel is refreshed for this tab as well
				itsScorpionAssayPnl.setAccessionNumber(selSeq.getAccNo());
				itsScorpionManager.load();
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				break;

			case 1: // Blast Result Panel
				itsBlastPanel.setAccessionNumber(selSeq.getAccNo());
				itsBlastManager.load();
				break;
			case 2: // SNP/RS Number Or CpG Island
				// Tab 2 holds different content per mode: CpG islands in mode 8, HRM mutations in
				// mode 11, and SNP features otherwise.
				if (itsTopframe.getApp().getAppMode() == 8) {
					itsCpGIslandPanel.setAccessionNumber(selSeq.getAccNo());
					itsCpGIslandManager.load();
				} else if (itsTopframe.getApp().getAppMode() == 11) {
					itsHRMMutationPanel.setAccessionNumber(selSeq.getAccNo());
					itsRSMutationManager.load();
				} else {
					itsSnpPanel.setAccessionNumber(selSeq.getAccNo());
					itsFeatureManager.load();
				}
				break;

			case 3: // Feature Selection Panel
				itsFeaturePanel.setAccessionNumber(selSeq.getAccNo());
				itsFeatureManager.loadFeature();

				// The junction status shown on the feature panel depends on the current
				// application mode.
				String str = itsFeatureManager
				             .getPrimerJunctionStatus(itsApp.getAppMode());
				itsFeaturePanel.setStatusLabelTxt(str);
				break;
			case 10: // ScorpionPrimerPanel
				itsScorpionAssayPnl.setAccessionNumber(selSeq.getAccNo());
				itsScorpionManager.load();
				itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
				break;

		}
	}
}
