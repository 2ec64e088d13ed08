package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.SYBRPrimerSearchAnaMng;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.primer.gui.LAMPPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.LAMPPrimerSearchAnaMng;
import com.braderen.oligoproject.seqview.ImageData;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * The SYBR Green manager of the al program: the SYBR Green primer manager with the LAMP primer
 * set search, copy, sequence view and structure of the LAMP designs.
 */
public class SYBRGreenManager extends com.braderen.bd.manager.SYBRGreenManager {

	/**
	 * True while a LAMP search runs again with relaxed parameters; the LAMP search dialog then
	 * relaxes the stored parameters and does not save them, and the progress dialog offers no
	 * further relaxed search.
	 */
	public static boolean isReSearch = false;

	private ALNOligoManager itsALNManager;

	public SYBRGreenManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsALNManager = new ALNOligoManager(aTopFrame, ALNOligoManager.SYBRGREEN_OLIGO);
	}

	public void setOligoPanel(CombinedOligoTablePanel aOligoPanel) {
		itsALNManager.setOligoPanel(aOligoPanel);
	}

	/**
	 * Searches SYBR Green primers on the set A sequences of the selected alignment and keeps the
	 * taxa (0), species (1) or cross species (2) result on the alignment.
	 */
	public void pathogenSearch(int aSearchType) {
		List aSeqInfos = itsALNManager.getSearchSeqInfoList();
		if (aSeqInfos.isEmpty()) {
			return;
		}
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int[] aSeqFrom = itsALNManager.getNoRangeBounds(aSeqInfos);
		int[] aSeqTo = itsALNManager.getNoRangeBounds(aSeqInfos);
		SYBRPrimerSearchDlg aPrimerDlg = new SYBRPrimerSearchDlg(itsTopFrame, SequenceUtil.snpSelectionState(aSeqInfos),
				new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), aSeqFrom, aSeqTo,
				ALFileBundle.getValue("SYBRGREEN_PRIMER_PAIR_ADV_HELP_INDEX") + ".htm", ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
				ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX") + ".htm");
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aPrimerDlg.showDlg() != 0) {
			return;
		}
		String[] aStatusKeys = { "STATUSBAR_TAXA_SYBR", "STATUSBAR_SPECIES_SYBR", "STATUSBAR_CROSSSPECIES_SYBR" };
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(aStatusKeys[aSearchType]));
		updateReactionCondition(6);
		SearchProgressModel aSearchProgressModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
		SYBRPrimerSearchAnaMng aPrimerSearchAnaMng = new SYBRPrimerSearchAnaMng(aSeqInfos, aSearchProgressModel,
				itsTopFrame.getApp().getReactionConditions(), itsALNManager.getStatusTableModel(aSeqInfos), 1,
				(PrimerParameters) aPrimerDlg.getParameters(), aPrimerDlg.getRangeStartPosList(), aPrimerDlg.getRangeEndPosList());
		// the primers are kept only where the (primer) verifier of the search type lets them
		aPrimerSearchAnaMng.setOligoVerifier(itsALNManager.createSearchVerifier(aSearchType, true));
		SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
		aPrimerSearchAnaMng.analyze();
		aSearchProgressDialog.showDlg();
		itsALNManager.finishPathogenSearch(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Evaluates the primer designs of the selected alignment as taxa (0) or species (1) ones. */
	public void pathogenEvaluate(int aSearchType) {
		itsTopFrame.getStatusBar().setStatusBarLbl(MSABundle.LABEL.getString(
				aSearchType == ALNOligoManager.SPECIES_SEARCH ? "STATUSBAR_SPECIES_EVALUATION_SYBR" : "STATUSBAR_TAXA_EVALUATION_SYBR"));
		itsALNManager.pathogenEvaluate(aSearchType);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** @return whether the primers of the aligned sequence fall in a cross homology */
	public boolean checkHomology(int aSeqNo) {
		return itsALNManager.checkHomology(aSeqNo);
	}

	public void showAlternateMinSet() {
		if (itsALNManager.showAlternateMinSet()) {
			itsTopFrame.showResultsPerSeq();
		}
	}

	/** @return the primer rows of the combined oligo table of the alignment */
	public List getTableOligos(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getTableOligos(aSeqNo, aAnalysisType);
	}

	/** @return the primers drawn on the aligned sequences of the alignment */
	public Map getOligoMap(int aSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoMap(aSeqNo, aAnalysisType);
	}

	/** @return the primer pairs of the aligned sequence in the checked minimal set of the alignment */
	public Vector getOligoForBlast(int aSeqNo, int aMasterSeqNo, int aAnalysisType) {
		return itsALNManager.getOligoForBlast(aSeqNo, aMasterSeqNo, aAnalysisType);
	}

	/** Shows the structures of the primer pair selected in the combined oligo table. */
	public void showALNPrimerSecStructure() {
		OligoTableObject aRow = itsALNManager.getSelectedTableObject();
		if (aRow == null || aRow.getPrimerPair() == null) {
			return;
		}
		AlignedSeqInfo aInfo = itsALNManager.getAlignedSeq(itsALNManager.getMasterSeqNo(), aRow.getSeqID());
		if (aInfo == null) {
			return;
		}
		SelectedSeqInfo aSeqInfo = new SelectedSeqInfo(new Integer(aInfo.getSeqNo()), aRow.getSeqID(), 0,
				aInfo.getSeqBases().length(), 0, "", new CDSInfo());
		secondaryStruct(aSeqInfo, aRow.getPrimerPair().getSensePrimer().getBases(),
				aRow.getPrimerPair().getAntiSensePrimer().getBases(), -1);
	}

	/**
	 * Searches LAMP primer sets on the selected sequences with the parameters the user enters in
	 * the LAMP search dialog.
	 * @param isRelaxed true to search again with the stored parameters relaxed
	 */
	public void searchLAMPPrimers(boolean isRelaxed) {
		isReSearch = isRelaxed;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		TableModel aSeqTableModel = itsTopFrame.getSearchStatusTable().getModel();
		List aBlastNotPerformedSeqList = TableRanges.getEmptyIds(aSeqTableModel, aSelSeqInfoList, GUIConstants.BLAST_COLUMN_INDEX);
		int[] aSeqFromArr = TableRanges.getRangeBounds(aSeqTableModel, aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		int[] aSeqToArr = TableRanges.getRangeBounds(aSeqTableModel, aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
		LAMPPrimerSearchDlg aSearchDlg = new LAMPPrimerSearchDlg(itsTopFrame, aBlastNotPerformedSeqList, aSeqFromArr, aSeqToArr,
				ALFileBundle.getValue("LAMP_PRIMER_ADV_HELP_INDEX") + ".htm", ALFileBundle.getValue("LAMP_PRIMER_SET_HELP_INDEX"),
				ALFileBundle.getValue("LAMP_PRIMER_HELP_INDEX") + ".htm");
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aPrgBarModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			LAMPPrimerSearchAnaMng aSearchMng = new LAMPPrimerSearchAnaMng(aSelSeqInfoList, aPrgBarModel, aReactionConditions,
					aSeqTableModel, (LAMPPrimerParams) aSearchDlg.getParameters(), aSearchDlg.getRangeStartPosList(), aSearchDlg.getRangeEndPosList());
			SearchProgressDialog aPrgBarDlg = new SearchProgressDialog(itsTopFrame, aPrgBarModel);
			aSearchMng.analyze();
			aPrgBarDlg.showDlg();
		}
		isReSearch = false;
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Copies the checked LAMP primers of the selected sequence, with the FIP and BIP lines, to the
	 * clipboard.
	 */
	public void copyLAMPPrimers() {
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (aSelSeqInfoList.isEmpty()) {
			return;
		}
		int aSeqNo = ((SelectedSeqInfo) aSelSeqInfoList.get(0)).getSeqNo();
		SequenceUtil.copyToClipboard(DBModuleFactory.getLAMPPrimerModule().getAllPrimers(aSeqNo));
	}

	/**
	 * Returns the <CODE>ImageData</CODE> of the checked LAMP primers of the selected sequence for
	 * the sequence view: the F primers (F3, F2, F1c, LoopF) on the sense side, the B primers on
	 * the antisense side.
	 */
	public List getLAMPOligoImageData() {
		List aList = new ArrayList();
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if (aSelSeqList.isEmpty()) {
			return aList;
		}
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqList.get(0);
		String aPrimerStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		if (aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
			return aList;
		}
		try {
			ResultSet aRs = DBModuleFactory.getLAMPPrimerModule().getPrimerPosAndLengthRS(aSelSeqInfo.getSeqNo());
			while (aRs.next()) {
				String aOligoName = aRs.getString("OLIGONAME");
				if (aOligoName.equals(MenuBundle.getValue("PRODUCT"))) {
					continue;
				}
				aList.add(new ImageData(aRs.getInt("POS"), aRs.getInt("LENGTH"), aOligoName.indexOf('F') > -1, ImageData.PRIMER, aOligoName));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return aList;
	}

	/**
	 * Shows the secondary structure of one LAMP oligo of the selected sequence.
	 * @param aOligoSeq bases of the oligo
	 * @param aOligoName name of the oligo (F3, F2, ...)
	 */
	public void showLAMPSecStructure(String aOligoSeq, String aOligoName) {
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if (aSelSeqList.isEmpty()) {
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		secondaryStruct((SelectedSeqInfo) aSelSeqList.get(0), aOligoSeq, "", 0);
	}
}
