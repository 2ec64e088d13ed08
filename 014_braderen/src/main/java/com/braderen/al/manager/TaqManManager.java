package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.gui.TaqManSearchDlg;
import com.braderen.oligoproject.taqman.manager.TaqManSearchManager;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The TaqMan manager of the al program: the TaqMan manager with the TaqMan designs on the aligned
 * sequences of an alignment (pathogen detection: taxa, species and cross species searches and
 * evaluations, minimal TaqMan sets, their structures, BLAST and multiplexing).
 */
public class TaqManManager extends com.braderen.bd.manager.TaqManManager {

	/** Reaction condition types of TaqMan primers (PrimerManager form). */
	private static final int PRIMER_RCOND_TYPE = 11;

	private ALNOligoManager itsALNManager;

	public TaqManManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsALNManager = new ALNOligoManager(aTopFrame, ALNOligoManager.TAQMAN_OLIGO);
	}

	public void setOligoPanel(CombinedOligoTablePanel aOligoPanel) {
		itsALNManager.setOligoPanel(aOligoPanel);
	}

	/**
	 * Searches TaqMans with their primers on the set A sequences of the selected alignment and
	 * keeps the taxa (0), species (1) or cross species (2) result on the alignment.
	 */
	public void pathogenSearch(int aSearchType) {
		List aSeqInfos = itsALNManager.getSearchSeqInfoList();
		if (aSeqInfos.isEmpty())
			return;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int[] aSeqFrom = itsALNManager.getNoRangeBounds(aSeqInfos);
		int[] aSeqTo = itsALNManager.getNoRangeBounds(aSeqInfos);
		TaqManSearchDlg aTaqManSearchDlg = new TaqManSearchDlg(itsTopFrame, SequenceUtil.snpSelectionState(aSeqInfos),
				(IOligoImport) null, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), aSeqInfos, aSeqFrom,
				aSeqTo, ALFileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm", ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 0,
				new TaqManParamsFactory(), new boolean[aSeqInfos.size()], false, new TaqManParamsFactory());
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aTaqManSearchDlg.showDlg() != 0)
			return;
		String[] aStatusKeys = { "STATUSBAR_TAXA_TAQMAN", "STATUSBAR_SPECIES_TAQMAN", "STATUSBAR_CROSSSPECIES_TAQMAN" };
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(aStatusKeys[aSearchType]));
		TaqManSearchParameters aParameters = (TaqManSearchParameters) aTaqManSearchDlg.getParameters();
		updateReactionCondition(aParameters.getTaqManParameters().getTaqManParamType());
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
		TaqManSearchManager aSearchManager = new TaqManSearchManager(aSeqInfos, aSearchProgressModel,
				itsTopFrame.getApp().getReactionConditions(), itsALNManager.getStatusTableModel(aSeqInfos), 4, aParameters);
		// the TaqMans and their primers are kept only where the verifier of the search type lets them
		aSearchManager.setOligoVerifier(itsALNManager.createSearchVerifier(aSearchType, false));
		aSearchProgressModel.setSearchType(aTaqManSearchDlg.getSearchType());
		SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
		aSearchManager.analyze();
		aSearchProgressDialog.showDlg();
		itsALNManager.finishPathogenSearch(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Evaluates the TaqMan designs of the selected alignment as taxa (0) or species (1) ones. */
	public void pathogenEvaluate(int aSearchType) {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(
				aSearchType == ALNOligoManager.SPECIES_SEARCH ? "STATUSBAR_SPECIES_EVALUATION_TAQMAN" : "STATUSBAR_TAXA_EVALUATION_TAQMAN"));
		itsALNManager.pathogenEvaluate(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** @return whether the TaqMan primers of the aligned sequence fall in a cross homology */
	public boolean checkHomology(int aSeqNo) {
		return itsALNManager.checkHomology(aSeqNo);
	}

	public void showAlternateMinSet() {
		if (itsALNManager.showAlternateMinSet())
			itsTopFrame.showResultsPerSeq();
	}

	/** @return the TaqMan rows of the combined oligo table of the alignment */
	public List getTableOligos(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getTableOligos(aSeqNo, aAnalysisType);
	}

	/** @return the TaqMans and primers drawn on the aligned sequences of the alignment */
	public Map getOligoMap(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoMap(aSeqNo, aAnalysisType);
	}

	/**
	 * @return the TaqMans of the aligned sequence in the checked minimal set of the alignment,
	 *         each with its primer pair number first in its primer index set
	 */
	public Vector getOligoForBlast(int aSeqNo, int aMasterSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoForBlast(aSeqNo, aMasterSeqNo, aAnalysisType);
	}

	/** Shows the structure of the TaqMan selected in the combined oligo table. */
	public void showALNSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || !(aRow.getOligo() instanceof TaqMan))
			return;
		TaqMan aTaqMan = (TaqMan) aRow.getOligo();
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		int aSeqNo = getAlignedSeqNo(aRow);
		int aProbeSearchType = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSeqNo);
		ReactionConditions aReactionCondition = getReactionConditions(aSeqNo, aProbeSearchType != 11 ? 11 : 3);
		// index 0 is the sense TaqMan, index 1 the anti-sense one; -1 leaves it out
		int[] aRowNos = { -1, -1 };
		String aSense = "";
		String aAntiSense = "";
		if (aTaqMan.getType() == 0) {
			aSense = aTaqMan.getBases();
			aRowNos[0] = 0;
		} else {
			aAntiSense = aTaqMan.getBases();
			aRowNos[1] = 1;
		}
		SecStructure aSecStructure = new SecStructure(aReactionCondition, aRow.getSeqID(), aSense, aAntiSense, aProbeSearchType);
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 3,
				ALFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE")).showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Shows the structures of the TaqMan primer pair selected in the combined oligo table. */
	public void showALNPrimerSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || aRow.getPrimerPair() == null)
			return;
		SecStructure aSecStructure = new SecStructure(getReactionConditions(getAlignedSeqNo(aRow), PRIMER_RCOND_TYPE),
				aRow.getSeqID(), aRow.getPrimerPair().getSensePrimer().getBases(),
				aRow.getPrimerPair().getAntiSensePrimer().getBases());
		int[] aRowNos = { 0, 1 };
		new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 1,
				ALFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
	}

	/** Multiplexes the TaqMans and primers designed on the selected alignment. */
	public void multiplexTaqManPathogen() {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsALNManager.multiplexPathogen(4, ALMenuBundle.getValue("MUX_TAQMAN"),
				ALFileBundle.getValue("TAQMAN_MULTIPLEX_HELP_INDEX") + ".htm", MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"));
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	private int getAlignedSeqNo(OligoTableObject aRow) {
		AlignedSeqInfo aInfo = itsALNManager.getAlignedSeq(itsALNManager.getMasterSeqNo(), aRow.getSeqID());
		return aInfo == null ? -1 : aInfo.getSeqNo();
	}

	/** The reaction conditions the aligned sequence was designed with. */
	private ReactionConditions getReactionConditions(int aSeqNo, int aType) {
		ReactionConditions aReactionCondition = null;
		if (aSeqNo >= 0)
			aReactionCondition = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(aSeqNo, aType);
		return aReactionCondition != null ? aReactionCondition : itsTopFrame.getApp().getReactionConditions();
	}
}
