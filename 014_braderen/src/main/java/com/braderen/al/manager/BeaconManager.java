package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.gui.BeaconSearchDlg;
import com.braderen.oligoproject.beacon.manager.BeaconAnalysisMng;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.BeaconOptPrimerSearchAnaMng;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The beacon manager of the al program: the beacon manager with the beacon designs on the
 * aligned sequences of an alignment (pathogen detection: taxa, species and cross species
 * searches and evaluations, minimal beacon sets, their structures and multiplexing).
 */
public class BeaconManager extends com.braderen.bd.manager.BeaconManager {

	/** Reaction condition types of the beacon search and of its primers. */
	private static final int BEACON_RCOND_TYPE = 2;
	private static final int PRIMER_RCOND_TYPE = 1;

	private ALNOligoManager itsALNManager;

	public BeaconManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsALNManager = new ALNOligoManager(aTopFrame, ALNOligoManager.BEACON_OLIGO);
	}

	public void setOligoPanel(CombinedOligoTablePanel aOligoPanel) {
		itsALNManager.setOligoPanel(aOligoPanel);
	}

	/**
	 * Searches beacons on the set A sequences of the selected alignment, each with the beacon
	 * primer pair designed on it, and keeps the taxa (0), species (1) or cross species (2)
	 * result on the alignment.
	 */
	public void pathogenSearch(int aSearchType) {
		List aSeqInfos = itsALNManager.getSearchSeqInfoList();
		if (aSeqInfos.isEmpty())
			return;
		// the beacons are designed between the beacon primers of their sequence: sequences
		// without them get their primers first
		List aNoPrimerSeqs = new ArrayList();
		for (Iterator it = aSeqInfos.iterator(); it.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) it.next();
			if (itsALNManager.getPrimerPair(aSeqInfo.getSeqNo()) == null)
				aNoPrimerSeqs.add(aSeqInfo);
		}
		if (!aNoPrimerSeqs.isEmpty() && !searchPrimers(aNoPrimerSeqs, aSeqInfos))
			return;
		List aSearchSeqs = new ArrayList();
		List aPairs = new ArrayList();
		for (Iterator it = aSeqInfos.iterator(); it.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) it.next();
			PrimerPair aPair = itsALNManager.getPrimerPair(aSeqInfo.getSeqNo());
			if (aPair != null) {
				aSearchSeqs.add(aSeqInfo);
				aPairs.add(aPair);
			}
		}
		if (aSearchSeqs.isEmpty()) {
			MessageDialog.showDlg(com.braderen.al.ALMSGBundle.getValue("NO_PATHOGEN_ANA"));
			return;
		}
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		BeaconSearchDlg aBeaconSearchDlg = new BeaconSearchDlg(itsTopFrame, 0,
				ALFileBundle.getValue("BEACON_HELP_INDEX") + ".htm", ALFileBundle.getValue("BEACON_ADV_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aBeaconSearchDlg.showDlg() != 0)
			return;
		String[] aStatusKeys = { "STATUSBAR_TAXA_BEACON", "STATUSBAR_SPECIES_BEACON", "STATUSBAR_CROSSSPECIES_BEACON" };
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(aStatusKeys[aSearchType]));
		BeaconParameters aParameters = (BeaconParameters) aBeaconSearchDlg.getParameters();
		aParameters.setPrimerPairs((PrimerPair[]) aPairs.toArray(new PrimerPair[aPairs.size()]));
		updateReactionCondition(BEACON_RCOND_TYPE);
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
		BeaconAnalysisMng aAnalysisMng = new BeaconAnalysisMng(aSearchSeqs, aSearchProgressModel,
				itsTopFrame.getApp().getReactionConditions(), itsALNManager.getStatusTableModel(aSeqInfos), 3, aParameters);
		// the beacons are kept only where the verifier of the search type lets them
		aAnalysisMng.setOligoVerifier(itsALNManager.createSearchVerifier(aSearchType, false));
		SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
		aAnalysisMng.analyze();
		aSearchProgressDialog.showDlg();
		itsALNManager.finishPathogenSearch(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Searches the beacon primers (BeaconOptPrimerSearchAnaMng, as the beacon primer search of
	 * the al program) on aligned sequences.
	 * @return false when the user cancels the search dialog
	 */
	private boolean searchPrimers(List aSeqInfos, List aAllSeqInfos) {
		int[] aNoRange = itsALNManager.getNoRangeBounds(aSeqInfos);
		BeaconOptPrimerSearchDlg aSearchDlg = new BeaconOptPrimerSearchDlg(itsTopFrame, SequenceUtil.snpSelectionState(aSeqInfos),
				new ArrayList(), new ArrayList(), aNoRange, aNoRange, ALFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX_2"), ALFileBundle.getValue("PRIMER_HELP_INDEX") + ".htm");
		if (aSearchDlg.showDlg() != 0)
			return false;
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
		SearchProgressModel aPrgBarModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
		BeaconOptPrimerSearchAnaMng aPrimerManager = new BeaconOptPrimerSearchAnaMng(aSeqInfos, aPrgBarModel,
				itsTopFrame.getApp().getReactionConditions(), itsALNManager.getStatusTableModel(aAllSeqInfos), 5,
				(PrimerParameters) aSearchDlg.getParameters(), aSearchDlg.getRangeStartPosList(), aSearchDlg.getRangeEndPosList());
		SearchProgressDialog aPrgBarDlg = new SearchProgressDialog(itsTopFrame, aPrgBarModel);
		aPrimerManager.analyze();
		aPrgBarDlg.showDlg();
		return true;
	}

	/** Evaluates the beacon designs of the selected alignment as taxa (0) or species (1) ones. */
	public void pathogenEvaluate(int aSearchType) {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(
				aSearchType == ALNOligoManager.SPECIES_SEARCH ? "STATUSBAR_SPECIES_EVALUATION_BEACON" : "STATUSBAR_TAXA_EVALUATION_BEACON"));
		itsALNManager.pathogenEvaluate(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** @return whether the beacon primers of the aligned sequence fall in a cross homology */
	public boolean checkHomology(int aSeqNo) {
		return itsALNManager.checkHomology(aSeqNo);
	}

	public void showAlternateMinSet() {
		if (itsALNManager.showAlternateMinSet())
			itsTopFrame.showResultsPerSeq();
	}

	/** @return the beacon rows of the combined oligo table of the alignment */
	public List getTableOligos(int aSeqNo) {
		return itsALNManager.getTableOligos(aSeqNo, itsALNManager.getAnalysisType(aSeqNo));
	}

	/** @return the beacons and primers drawn on the aligned sequences of the alignment */
	public Map getOligoMap(int aSeqNo) {
		return itsALNManager.getOligoMap(aSeqNo, itsALNManager.getAnalysisType(aSeqNo));
	}

	/** Shows the structure of the beacon selected in the combined oligo table. */
	public void showALNSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || !(aRow.getOligo() instanceof Beacon))
			return;
		Beacon aBeacon = (Beacon) aRow.getOligo();
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		ReactionConditions aReactionCondition = getReactionConditions(aRow, BEACON_RCOND_TYPE);
		int aType = aBeacon.getType() == 0 ? 0 : 1;
		SecStructure aSecStructure = aType == 0
				? new SecStructure(aReactionCondition, aRow.getSeqID(), aBeacon, null)
				: new SecStructure(aReactionCondition, aRow.getSeqID(), null, aBeacon);
		int[] aRowNos = { -1, -1 };
		aRowNos[aType] = aType;
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 2,
				ALFileBundle.getValue("BEACON_SEC_STRUCTURE_HELP_INDEX") + ".htm", MenuBundle.getValue("VIEW_SEC_STRUCT_DLG")).showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Shows the structures of the beacon primer pair selected in the combined oligo table. */
	public void showALNPrimerSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || aRow.getPrimerPair() == null)
			return;
		SecStructure aSecStructure = new SecStructure(getReactionConditions(aRow, PRIMER_RCOND_TYPE), aRow.getSeqID(),
				aRow.getPrimerPair().getSensePrimer().getBases(), aRow.getPrimerPair().getAntiSensePrimer().getBases());
		int[] aRowNos = { 0, 1 };
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 1,
				ALFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
	}

	/** Multiplexes the beacons and primers designed on the selected alignment. */
	public void multiplexBeaconPathogen() {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		updateReactionCondition(BEACON_RCOND_TYPE);
		itsALNManager.multiplexPathogen(2, BDMenuBundle.getValue("MUX_BEACON"),
				ALFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm", MenuBundle.getValue("MULTIPLEX_BEACON_TITLE"));
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** The reaction conditions the aligned sequence of the row was designed with. */
	private ReactionConditions getReactionConditions(OligoTableObject aRow, int aType) {
		AlignedSeqInfo aInfo = itsALNManager.getAlignedSeq(itsALNManager.getMasterSeqNo(), aRow.getSeqID());
		ReactionConditions aReactionCondition = null;
		if (aInfo != null)
			aReactionCondition = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(aInfo.getSeqNo(), aType);
		return aReactionCondition != null ? aReactionCondition : itsTopFrame.getApp().getReactionConditions();
	}
}
