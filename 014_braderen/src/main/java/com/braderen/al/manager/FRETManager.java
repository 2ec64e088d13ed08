/*
 * Adds a search of FRET probes with their primers on the exon junctions of one sequence to the
 * inherited FRET manager. The first selected sequence supplies the length and the exon locations
 * for the junction dialog. The whole selection is then passed to FretProbeAnalysisManager, which
 * reports into the search status table model through a progress dialog. Results are refreshed
 * whether or not the search ran.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.fret.gui.JunctionFRETSearchDlg;
import com.braderen.oligoproject.fret.manager.FretProbeAnalysisManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.Cursor;
import java.util.List;

/**
 * The FRET manager of the al program: the FRET manager with the search of FRET probes and their
 * primers on the exon junctions of a sequence.
 */
public class FRETManager extends com.braderen.bd.manager.FRETManager {

	public FRETManager(TopFrame aTopFrame) {
		super(aTopFrame);
	}

	/**
	 * Searches FRET probes with primers on the exon junctions the user selects in the junction
	 * search dialog, for the first selected sequence.
	 */
	public void searchPrimersOnJunction() {
		// The wait cursor covers building the dialog only and is reset before the dialog is shown.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// Only the first selected entry feeds the dialog's length, SNP flag and exon ranges.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) aSelectedSeqInfo.get(0);
		List aExonsRangeList = DBModuleFactory.getSeqFeatureModule().getExonsLocationList(aSeqInfo.getSeqNo());
		// The range covers the whole sequence, 1-based: a 1200-base sequence gives 1 to 1200.
		int[] aSeqLenFrom = { 1 };
		int[] aSeqLenTo = { aSeqInfo.getSeqLength() };
		JunctionFRETSearchDlg aSearchDlg = new JunctionFRETSearchDlg(itsTopFrame, aSeqInfo.getSeqLength(),
				SequenceUtil.isSnpSelected(aSeqInfo), aSeqLenFrom, aSeqLenTo, ALFileBundle.getValue("FRET_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("FRET_PRIMER_JUNCTION_SEARCH") + ".htm", ALFileBundle.getValue("FRET_ADV_PRIMER_HELP_INDEX"),
				ALFileBundle.getValue("FRET_ADV_PROBE_HELP_INDEX"), aExonsRangeList);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// A return of 0 starts the search; any other value skips it.
		if (aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			// This runs before the conditions are read on the next line, so the search gets what
			// it sets.
			updateReactionCondition(8);
			ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel("FRET");
			// All selected sequences are analysed, not just the first one used by the dialog.
			FretProbeAnalysisManager aAnalysisManager = new FretProbeAnalysisManager(aSelectedSeqInfo,
					aSearchProgressModel, aReactionCondition, itsTopFrame.getSearchStatusTable().getModel(),
					(FRETSearchParameters) aSearchDlg.getParameters());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aAnalysisManager.analyze();
			aSearchProgressDialog.showDlg();
		}
		// This runs after a cancel too, so the result view always reflects the current selection.
		itsTopFrame.showResultsPerSeq();
	}
}
