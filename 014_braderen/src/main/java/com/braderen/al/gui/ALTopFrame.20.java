package com.braderen.al.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;
import javax.swing.Action;

public class ALTopFrame extends TopFrame {
	protected Action itsTaxaEvalAction;

	protected Action itsTaxaDetectionAction;

	protected Action itsSpeciesDetectionAction;

	protected Action itsCrossSpeciesDetectionAction;

	protected Action itsSpeciesEvalAction;

	@Override
	@SuppressWarnings("unchecked")
	public void setPathogenSearchAction(boolean bAction) {
		List oFinalIndex = getSelectedSeqInfo();

		SelectedSeqInfo oActionSeqInfo = null;

		if (oFinalIndex.size() == 0) {
			itsTaxaDetectionAction.setEnabled(false);

			itsSpeciesDetectionAction.setEnabled(false);

			itsCrossSpeciesDetectionAction.setEnabled(false);

			itsMultiplexTaqAction.setEnabled(false);

			itsMultiplexBeaconAction.setEnabled(false);

			itsConsensusViewAction.setEnabled(false);

			itsAlternateMinSetAction.setEnabled(false);

			itsSpeciesEvalAction.setEnabled(false);

			itsTaxaEvalAction.setEnabled(false);
			adjustOtherAction(false);
			return;
		} else {
			itsTaxaDetectionAction.setEnabled(bAction);
			itsSpeciesDetectionAction.setEnabled(bAction);
			itsCrossSpeciesDetectionAction.setEnabled(bAction);
			itsConsensusViewAction.setEnabled(bAction);
			itsSpeciesEvalAction.setEnabled(bAction);
			itsTaxaEvalAction.setEnabled(bAction);

			if (bAction == true) {
				if (oFinalIndex.isEmpty()) {
					return;
				}

				oActionSeqInfo = (SelectedSeqInfo) oFinalIndex.get(0);
				int oActionSeqNo = oActionSeqInfo.getSeqNo();

				int nAnalysisType = 0;

				if (getApp().getAppMode() == 1
						|| getApp().getAppMode() == 0
						|| getApp().getAppMode() == 2
						|| getApp().getAppMode() == 5) {
					if (getApp().getAppMode() == 1) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										1);
					} else {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										2);

					}

					if (getApp().getAppMode() == 0) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										0);
					}
					if (getApp().getAppMode() == 5) {
						nAnalysisType = MSADBModuleFactory
								.getALNResultDetailsModule().getAnalysisType(
										oActionSeqNo,
										3);
					}

					switch (nAnalysisType) {
					case 2:
					case 6:
						itsAlternateMinSetAction.setEnabled(false);
						String sStatus = "";

						sStatus = itsAlignedSeqPanel.getTable()
								.getModel().getValueAt(
										oActionSeqInfo.getTableIndex(),
										1).toString();

						if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
								|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
							itsAlternateMinSetAction.setEnabled(false);

						} else {
							itsAlternateMinSetAction.setEnabled(bAction);

						}

						break;

					default:
						break;

					}

				} // end if main if
			}// end if

			adjustOtherAction(!bAction);
			setProbeSecStructAction();
			adjustALNActionMultipeSel();

		}// end else

	}

	// Updates the probe and primer actions for the row selected in the
	// aligned sequences tab.
	private void setProbeSecStructAction() {

		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			return;
		}
		int nRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
		if (nRow < 0) {

			return;
		}
		String sStatus = "";
		String sStatusPrimer = "";
		itsCopyTaqManAction.setEnabled(false);
		itsCopyBeacon.setEnabled(false);
		itsCopyAntisense.setEnabled(false);
		itsCopySense.setEnabled(false);

		// 0- Beacon, 1-TaqMan

		int nType = getApp().getAppMode();

		// Subsequence Table
		sStatus = (String) itsAlignedSubSeqPanel.getTable().getValueAt(nRow,
				1);

		if (nType == 5) {
			sStatusPrimer = (String) itsAlignedSubSeqPanel.getTable()
					.getValueAt(nRow, 1);
		} else {

			sStatusPrimer = (String) itsAlignedSubSeqPanel.getTable()
					.getValueAt(nRow, 2);
		}

		if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
			if (nType == 0) {
				itsAltBeaconAction.setEnabled(false);
				itsBeaconSecStructAction.setEnabled(false);
			}

			if (nType == 1) {
				itsAltTaqManAction.setEnabled(false);
				itsTaqManSecStructAction.setEnabled(false);
			}

		} else {
			// Select probe and Sec Struct
			if (nType == 0) {
				itsAltBeaconAction.setEnabled(true);
				itsBeaconSecStructAction.setEnabled(true);
			}

			if (nType == 1) {
				itsAltTaqManAction.setEnabled(true);
				itsTaqManSecStructAction.setEnabled(true);
			}
		}

		if (!sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[3])
				&& !sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[0])
				&& !sStatusPrimer.equals(IAppParameters.SEARCH_STATUS[5])
				&& !sStatusPrimer.equals("")) {
			itsPrimerSecStructAction.setEnabled(true);

			if (getApp().getAppMode() == 0
					|| getApp().getAppMode() == 2) {
				itsAltPrimerAction.setEnabled(false);
			} else {

				itsAltPrimerAction.setEnabled(true);

			}

		} else {
			itsPrimerSecStructAction.setEnabled(false);
			itsAltPrimerAction.setEnabled(false);
		}

		// Select probe and Sec Struct
		if (sStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[0])
				|| sStatus.equals(IAppParameters.SEARCH_STATUS[5])
				|| sStatus.equals("")) {
			itsAllProbesAction.setEnabled(false);
			itsProbeStructAction.setEnabled(false);
		} else {
			itsAllProbesAction.setEnabled(true);
			itsProbeStructAction.setEnabled(true);
		}
	}

	private void adjustOtherAction(boolean arg) {
		String sPrimerStatus = "";

		String sTaqManStatus = "";

		if (arg == false) {
			itsTaqManPrintAction.setEnabled(arg);

			itsTaqManPrintPreviewAction.setEnabled(arg);

			itsTaqManSearchAction.setEnabled(arg);
			itsTaqManMGBAction.setEnabled(arg);

			itsBeaconSearchAction.setEnabled(arg);
			itsManualTaqManAction.setEnabled(arg);
			itsManualTaqManMGBAction.setEnabled(arg);

			itsBeaconPrintAction.setEnabled(arg);

			itsBeaconPrintPreviewAction.setEnabled(arg);

			itsPrimerSearchAction.setEnabled(arg);

			itsAddManualBeaconAction.setEnabled(arg);

			itsAddManualPrimerAction.setEnabled(arg);

			itsTempSecStructSearchAction.setEnabled(arg);
			itsTempSecStructLoadAction.setEnabled(arg);

			if (getApp().getAppMode() == 2) {
				itsTempSecStructSearchAction.setEnabled(false);
				itsTempSecStructLoadAction.setEnabled(false);
			}

			itsFRETProbeBlastAction.setEnabled(arg);

			itsAddSNPAction.setEnabled(arg);
			itsAddExonAction.setEnabled(arg);
			itsBaseGroupAction.setEnabled(arg);

			itsStrandAction.setEnabled(arg);

			// For MLPA
			itsMLPAExportAction.setEnabled(arg);
			itsMLPAMultiplexProbeAction.setEnabled(arg);
			itsMLPAProbeSearchAction.setEnabled(arg);

			// For PamArray
			itsPamArrayAddMutationAction.setEnabled(arg);
			itsPamArrayDeleteMutationAction.setEnabled(arg);
			itsPamArrayExportAction.setEnabled(arg);
			itsPamArrayMultiplexProbeAction.setEnabled(arg);
			itsPamArrayMultiplexPrimerAction.setEnabled(arg);
			itsPamArrayProbeSearchAction.setEnabled(arg);
			itsPamArraymRNAProbeSearchAction.setEnabled(arg);

			// For NEAT

			itsNEATProbeSearchAction.setEnabled(arg);
			itsNEATMultiplexProbeAction.setEnabled(arg);
			itsNEATAddMutationAction.setEnabled(arg);

		} else {

			// MultiplexTaqMan specific operations based on the session
			switch (getApp().getAppMode()) {
			case 1:

				setAllTaqManAction(arg);

				break;
			case 0:

				setAllBeaconAction(arg);

				break;

			default:

				break;
			}

			disablePrimerBlastAction();

			sPrimerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(
					itsSearchStatusTbl.getSelectedRow(),
					GUIConstants.PRIMER_COLUMN_INDEX);
			sTaqManStatus = (String) itsSearchStatusTbl.getModel().getValueAt(
					itsSearchStatusTbl.getSelectedRow(),
					GUIConstants.TAQMAN_COLUMN_INDEX);

			List oFinalSeqInfo = getSelectedSeqInfo();

			if (sPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])
					|| sPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3])
					|| (oFinalSeqInfo.size() <= 0)) {
				itsAmpliconBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			} else {
				itsAmpliconBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);
			}
			if (sTaqManStatus.equals(IAppParameters.SEARCH_STATUS[0])
					|| sTaqManStatus.equals(IAppParameters.SEARCH_STATUS[3])
					|| (oFinalSeqInfo.size() <= 0)) {
				itsTaqManProbeBlastAction.setEnabled(false);
				itsFRETProbeBlastAction.setEnabled(!arg);
				itsBeaconProbeBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			} else {
				itsTaqManProbeBlastAction.setEnabled(true);
				itsFRETProbeBlastAction.setEnabled(arg);
				itsBeaconProbeBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);

			}

		}
		if (getApp().getAppMode() == 99) {
			itsAmpliconBlastAction.setEnabled(false);
		}

	}

	@SuppressWarnings("unchecked")
	private void adjustALNActionMultipeSel() {
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")
				&& getSelectedSeqInfoNew().size() > 1) {
			itsTaxaDetectionAction.setEnabled(false);

			itsSpeciesDetectionAction.setEnabled(false);

			itsCrossSpeciesDetectionAction.setEnabled(false);

			itsMultiplexTaqAction.setEnabled(false);

			itsMultiplexBeaconAction.setEnabled(false);

			itsConsensusViewAction.setEnabled(false);

			itsAlternateMinSetAction.setEnabled(false);

			itsSpeciesEvalAction.setEnabled(false);

			itsTaxaEvalAction.setEnabled(false);

			itsAltBeaconAction.setEnabled(false);

			itsAltTaqManAction.setEnabled(false);

			itsAltPrimerAction.setEnabled(false);

			itsBeaconExportAction.setEnabled(false);

			itsTaqManExportAction.setEnabled(false);

			itsTaqManMuxExportAction.setEnabled(false);
		} else {
			itsBeaconExportAction.setEnabled(true);

			itsTaqManExportAction.setEnabled(true);

			itsTaqManMuxExportAction.setEnabled(true);

			itsProbeExportAction.setEnabled(true);
		}
	}

	private Action itsStrandAction;

	private Action itsBaseGroupAction;

	protected Action itsBeaconPrintAction;

	protected Action itsTaqManPrintAction;

	protected Action itsBeaconPrintPreviewAction;

	protected Action itsTaqManPrintPreviewAction;

	protected Action itsAddManualPrimerAction;

	protected Action itsPPairBlastAction;

	protected Action itsAmpliconBlastAction;

	protected Action itsProbeBlastAction;

	protected Action itsBeaconProbeBlastAction;

	protected Action itsTaqManProbeBlastAction;

	protected Action itsFRETProbeBlastAction;

	protected Action itsBeaconSearchAction;

	protected Action itsAddManualBeaconAction;

	protected Action itsCopyBeacon;

	protected Action itsAltBeaconAction;

	protected Action itsBeaconSecStructAction;

	protected Action itsBeaconExportAction;

	protected Action itsMultiplexBeaconAction;

	protected Action itsTaqManSearchAction;

	protected Action itsCopyTaqManAction;

	protected Action itsAltTaqManAction;

	protected Action itsTaqManSecStructAction;

	protected Action itsTaqManExportAction;

	protected Action itsMultiplexTaqAction;

	protected Action itsManualTaqManAction;

	protected Action itsTaqManMGBAction;

	protected Action itsManualTaqManMGBAction;

	private javax.swing.Action itsProbeExportAction;

	protected javax.swing.Action itsMLPAExportAction;

	protected javax.swing.Action itsMLPAProbeSearchAction;

	protected javax.swing.Action itsMLPAMultiplexProbeAction;

	protected Action itsNEATMultiplexProbeAction;

	protected javax.swing.Action itsPamArrayExportAction;

	protected javax.swing.Action itsPamArrayAddMutationAction;

	protected javax.swing.Action itsPamArrayDeleteMutationAction;

	protected javax.swing.Action itsPamArrayProbeSearchAction;

	protected Action itsPamArraymRNAProbeSearchAction;

	protected javax.swing.Action itsPamArrayMultiplexProbeAction;

	protected javax.swing.Action itsPamArrayMultiplexPrimerAction;

	protected Action itsNEATProbeSearchAction;

	protected Action itsNEATAddMutationAction;

	protected javax.swing.Action itsTaqManMuxExportAction;

	private javax.swing.Action itsAllProbesAction;

	private javax.swing.Action itsProbeStructAction;

}
