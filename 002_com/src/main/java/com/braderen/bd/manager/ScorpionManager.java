/*
 * Manages scorpion assay results for the sequences selected in the top frame. The scorpion column
 * of the search status table decides each path: SEARCH_STATUS[0] counts as not searched and
 * SEARCH_STATUS[3] as a failed search, and every other status counts as searched. Result rows come
 * from the ScorpionModule that DBModuleFactory supplies. load fills the shared itsTableModel,
 * which init builds empty in the constructor. The search, evaluation, multiplex, report and export
 * paths open dialogs around that data. itsAssayPanel must be set through setAssayPanel before
 * load, clearResults or the structure viewers run, because each of them reads it. Both export
 * paths write on their own thread while a modal progress dialog waits for the ProgressBarModel to
 * be marked done.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.scorpion.data.ScorpionAssayPrintParam;
import com.braderen.oligoproject.scorpion.data.ScorpionPrintParameters;
import com.braderen.oligoproject.scorpion.gui.ScorpionSearchDlg;
import com.braderen.oligoproject.scorpion.manager.ScorpionSearchAnaMng;
import com.braderen.oligoproject.scorpion.gui.EvaluateScorpionDlg;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.sybrgreen.data.SYBRGreenImport;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.scorpion.database.ScorpionModule;
import com.braderen.oligoproject.scorpion.gui.ViewScorpionDlg;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manager for the scorpion results of the selected sequences: loads the best scorpion of each
 * strand with its probe row (ScorpionModule), copies the scorpion and its beacon sequences, shows
 * all the structures of a scorpion and exports the results.
 */
public class ScorpionManager extends AbstractManager implements IOligoManager {

	/** Reaction condition type the scorpion results are stored under (ScorpionModule deletes 13). */
	private static final int SCORPION_RCOND_TYPE = 13;

	/** Model columns of a scorpion row (ScorpionModule.getDataVector): primer pair number. */
	private static final int PAIR_NO_COL = 14;

	/** Model column of a probe row holding its beacon number. */
	private static final int BEACON_NO_COL = 13;

	/**
	 * Keys under which fetchDataForXML stores the reaction condition headers, values and units in
	 * the ReportInfo; each key is the same text as its constant name.
	 */
	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES  = "RC_VALUES";
	final String RC_UNITS   = "RC_UNITS";

	/**
	 * Null until setAssayPanel is called, so load, clearResults, showSecStructure and
	 * viewScorpionStruct fail if they run first.
	 */
	protected AssayPanel itsAssayPanel;

	/**
	 * The constructor, load, search and manaulScorpionSearch each re-read this from the top frame,
	 * so those methods use the table the frame currently returns.
	 */
	protected JTable itsSeqTable;

	/**
	 * super must run first because init replaces the inherited itsTableModel; the panel is left
	 * unset here.
	 */
	public ScorpionManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Builds the header of the scorpion table in the order of the columns
	 * ScorpionModule.getDataVector returns (oligo, rating, bases, position, length, Tm, beacon
	 * Tm, hairpin dG, dimer dG, run length, BLAST and the view-all link).
	 */
	private void init() {
		// viewScorpionStruct and showSecStructure read model columns 13 and 14, which lie past
		// these twelve headings. Row vectors from ScorpionModule.getDataVector therefore carry
		// more entries than there are headings.
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("PROBE_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BEACON_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		a_headings.add( new HeaderUnitModel());
		// Starts with no rows; load replaces its data each time a sequence is shown.
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Clears the scorpion results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		// An empty status string clears any search error or warning left over from the previous
		// sequence.
		itsAssayPanel.setStatus("");
	}

	/**
	 * Loads the best scorpions of the selected sequence and shows its scorpion search message.
	 */
	public void load() {
		// Only the first selected sequence is used; List.get(0) throws when nothing is selected.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		Vector a_vec = new Vector();
		// For a failed search (status [3]) no rows are fetched, so the empty vector clears the
		// table below.
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			a_vec = aScorpionModule.getDataVector(aSeqInfo.getSeqNo());
		// The stored error is read for every status, so a failed search still shows its reason.
		String aMessage = aScorpionModule.getSearchError("ScorpionError", aSeqInfo.getSeqNo());
		// When the search did not fail and no error is stored, the inherited updateWarningMessage
		// builds the message from the scorpion primer module instead.
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && (aMessage == null || aMessage.trim().length() == 0))
			aMessage = updateWarningMessage(DBModuleFactory.getScorpionPrimerModuleInstance(), aSeqInfo.getSeqNo());
		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		// A null message becomes an empty status rather than the text "null".
		itsAssayPanel.setStatus(aMessage == null ? "" : aMessage);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		// Preselects row 0, the probe row of the first pair, so showSecStructure has a target
		// without a user click.
		if(aProbeTable.getRowCount() > 0)
			aProbeTable.addRowSelectionInterval(0, 0);
	}

	/**
	 * Copies the best scorpion sequences of the first selected sequence.
	 */
	public void copyScorpionSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		// With no selection nothing is copied and no message is shown; only the first selected
		// sequence counts.
		if(!a_list.isEmpty())
			SequenceUtil.copyToClipboard(DBModuleFactory.getScorpBeaconModuleInstance().
				getScorpionSeq(((SelectedSeqInfo)a_list.get(0)).getSeqNo()));
	}

	/**
	 * Copies the beacon (probe) sequences of the best scorpions of the first selected sequence.
	 */
	public void copyScorpBeaconSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		// Like copyScorpionSeq, this returns silently on an empty selection and uses only the
		// first sequence.
		if(!a_list.isEmpty())
			SequenceUtil.copyToClipboard(DBModuleFactory.getScorpBeaconModuleInstance().
				getBeaconSeq(((SelectedSeqInfo)a_list.get(0)).getSeqNo()));
	}

	/**
	 * Shows all the structures stored for the given scorpion of the selected sequence.
	 */
	public void viewAllScorpStruct(int aScorpionNo) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// The structure text from the module goes to the dialog unchanged; this needs at least one
		// selected sequence.
		String aStructure = DBModuleFactory.getScorpBeaconModuleInstance().getAllScorpStruct(aSeqInfo.getSeqNo(), aScorpionNo);
		new ViewScorpionDlg(itsTopFrame, aStructure).showDlg();
	}

	/**
	 * Opens the scorpion search dialog and designs the scorpions of the selected sequences with
	 * the parameters chosen there (ScorpionSearchAnaMng, analysis type 0).
	 */
	public void search() {
		// The wait cursor covers only building the dialog. It is reset before the modal showDlg,
		// so the user gets a normal cursor inside the dialog.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		ScorpionSearchDlg aScorpionSearchDlg = new ScorpionSearchDlg(itsTopFrame,
				SequenceUtil.snpSelectionState(aSelectedSeqInfo),
				BDFileBundle.getValue("SCORPION_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("SCORPION_PRIMER_ADV_INDEX"),
				BDFileBundle.getValue("SCORPION_PROBE_ADV_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Only a return of 0 starts the search; any other value skips straight to
		// showResultsPerSeq.
		if(aScorpionSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
			ScorpionSearchParams aParams = (ScorpionSearchParams)aScorpionSearchDlg.getParameters();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("SCORPION_SEARCHPROGRESS_LBL"));
			// Every selected sequence is passed, together with the application's reaction
			// conditions and the status table model, under analysis type 0.
			ScorpionSearchAnaMng aScorpionSearchAnaMng = new ScorpionSearchAnaMng(aSelectedSeqInfo,
					aSearchProgressModel, itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(),
					0, aParams);
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			// Switches the sequence information tab pane to index 1 while the search runs.
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// analyze() starts the search thread; the modal progress dialog stays up until it ends.
			aScorpionSearchAnaMng.analyze();
			aSearchProgressDialog.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
		// Runs whether the dialog was confirmed or cancelled, so the result view always refreshes.
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * To start the Predesigned Scorpions evaluation of the first selected sequence
	 */
	public void manaulScorpionSearch() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
		// Asks the feature module whether feature kind 6 is used on this sequence; the flag only
		// goes to SYBRGreenImport.
		boolean aTemplateUsed = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSeqInfo.getSeqNo(), 6, -1);
		IOligoImport aSelectedImportedOligoList = new SYBRGreenImport(aSeqInfo.getSeqNo(), aTemplateUsed);
		// allFilled checks the template and BLAST status columns over the selected rows; the two
		// flags only go to the evaluation dialog.
		boolean aTemplateSearchDone = TableRanges.allFilled(itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
		boolean aBlastSearchDone = TableRanges.allFilled(itsSeqTable.getModel(), aSelectedSeqInfo, GUIConstants.BLAST_COLUMN_INDEX);
		EvaluateScorpionDlg aEvalScorpionDlg = new EvaluateScorpionDlg(itsTopFrame, aSelectedImportedOligoList,
				BDFileBundle.getValue("EVAL_SCORPION_PARAMETERS_HELP") + ".htm",
				BDFileBundle.getValue("SCORPION_PRIMER_ADV_INDEX"), BDFileBundle.getValue("SCORPION_PROBE_ADV_INDEX"),
				BDFileBundle.getValue("SCORPION_HELP_INDEX") + ".htm", aTemplateSearchDone, aBlastSearchDone);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(aEvalScorpionDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_SEARCH"));
			EvaluateScorpionSearchParams aParams = aEvalScorpionDlg.getParameters();
			// Only the first selected sequence is evaluated, even when more are selected.
			List aSeqList = new ArrayList();
			aSeqList.add(aSeqInfo);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("SCORPION_SEARCHPROGRESS_LBL"));
			// Analysis type 1 with EvaluateScorpionSearchParams, unlike type 0 with
			// ScorpionSearchParams in search.
			ScorpionSearchAnaMng aScorpionSearchAnaMng = new ScorpionSearchAnaMng(aSeqList,
					aSearchProgressModel, itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(),
					1, aParams);
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			// Same order as in search: the analysis starts before the modal progress dialog blocks
			// this thread.
			aScorpionSearchAnaMng.analyze();
			aSearchProgressDialog.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Opens all the scorpions of the selected sequence; the scorpion the user picks becomes the
	 * checked scorpion, with its probe, and the scorpion status of the sequence follows its rating.
	 */
	public void showAlternetResults() {
		// The wait cursor is set before the selection check, and the last line resets it on both
		// paths.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(!aSeqList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqList.get(0);
			int aSeqNo = aSeqInfo.getSeqNo();
			ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
			Vector aRows = new Vector();
			try {
				// Each row of this result set becomes one dialog row, numbered from 1.
				ResultSet aRs = aScorpionModule.getAlternateRS(aSeqNo);
				int aCount = 1;
				while(aRs.next()) {
					Vector aRow = new Vector();
					// aCount++ yields the current count and then advances it, so the rows read "
					// 1.", " 2." and so on.
					aRow.add(" " + aCount++ + ".");
					aRow.add(SequenceUtil.formatValue(aRs.getObject("SCORPIONRATING")));
					aRow.add(aRs.getString("SCORPIONSEQ"));
					aRow.add(SequenceUtil.formatValue(aRs.getObject("SCORPIONLENGTH")));
					aRow.add(SequenceUtil.formatValue(aRs.getObject("SCORPIONTM")));
					aRow.add(SequenceUtil.formatValue(aRs.getObject("HPDGINTR")));
					aRow.add(SequenceUtil.formatValue(aRs.getObject("DIMERDGINTR")));
					aRow.add(SequenceUtil.formatValue(aRs.getObject("RUNLENGTH")));
					// The beacon and scorpion numbers go last, in that order. The OK branch reads
					// them by position from the end, size() - 2 and size() - 1, so they must stay
					// the last two entries.
					aRow.add(new Integer(aRs.getInt("BEACONNO")));
					aRow.add(new Integer(aRs.getInt("SCORPIONNO")));
					aRows.add(aRow);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			// Eight headings cover the first eight row entries; the two trailing numbers have no
			// heading.
			Vector aCols = new Vector();
			aCols.add(new HeaderUnitModel());
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("PROBE_TM"),MenuBundle.getValue("C_DEGREE_LBL")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
			aCols.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(), aCols);
			aTableModel.setModel(aRows);
			AlternateOligoDlg aAlternateDlg = new AlternateOligoDlg(itsTopFrame,
					BDMSGBundle.getValue("ALLSCORPION_DLG_TITLE"), aTableModel, this,
					BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INDEX"),
					BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INTERNAL_INDEX"), true, 1);
			if(aAlternateDlg.showDialog() == JOptionPane.OK_OPTION) {
				// getSelectedRow is used directly as an index into the model's data vector.
				Vector aRow = (Vector)aTableModel.getDataVector().get(aAlternateDlg.getSelectedRow());
				int aScorpionNo = ((Integer)aRow.get(aRow.size() - 1)).intValue();
				int aBeaconNo = ((Integer)aRow.get(aRow.size() - 2)).intValue();
				// Each single-element array makes the chosen scorpion and its beacon the selected
				// ones for this sequence.
				aScorpionModule.updateSelectedScorpion(aSeqNo, new int[] {aScorpionNo});
				aScorpionModule.updateSelectedBeacon(aSeqNo, new int[] {aBeaconNo});
				TableModel aSummaryTableModel = itsTopFrame.getSearchStatusTable().getModel();
				// The rating cell is plain text (the rating follows the row number); the dialog's getRatingLvl reads structure cells.
				String aNewStatus = SequenceUtil.searchStatusFor(SequenceUtil.parseFloatOrZero((String)aRow.get(1)));
				// The database and the status cell are written only when the status actually
				// changes.
				if(!((String)aSummaryTableModel.getValueAt(aSeqInfo.getTableIndex(),
						GUIConstants.SCORPION_COLUMN_INDEX)).equals(aNewStatus)) {
					PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "SCORPIONSEARCHSTATUS", aNewStatus);
					aSummaryTableModel.setValueAt(aNewStatus, aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
				}
				// Refreshes the per-sequence view only after a confirmed choice; cancelling leaves
				// it as it was.
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Shows the secondary structure of the scorpion probe selected in the scorpion table (the
	 * first one when none is selected).
	 */
	public void showSecStructure() {
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		// No selection (-1) falls back to row 0. An empty table shows nothing.
		int aRow = aProbeTable.getSelectedRow();
		if(aRow < 0)
			aRow = 0;
		if(aProbeTable.getRowCount() > 0)
			showSecStructure(aRow, aProbeTable.getModel());
	}

	/**
	 * Shows the secondary structure of the scorpion probe (beacon part) of the given row: a probe
	 * row holds its beacon number, a scorpion row follows its probe row.
	 */
	public void showSecStructure(int aRowNum, TableModel aStructModel) {
		// Only the first selected sequence is used, so this needs a non-empty selection.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("SCORPION_SEC_STRUCT_TITLE"));
		// Rows come in pairs: a probe row at an even index, then its scorpion row. An odd row
		// steps back one, so rows 2 and 3 both read from row 2.
		int aProbeRow = (aRowNum % 2 == 0) ? aRowNum : aRowNum - 1;
		// The beacon number is the trimmed text of model column 13. Text that is not an integer
		// throws NumberFormatException.
		int aBeaconNo = Integer.parseInt(aStructModel.getValueAt(aProbeRow, BEACON_NO_COL).toString().trim());
		Beacon aBeacon = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(aSeqInfo.getSeqNo(), aBeaconNo);
		// A missing or zero-length beacon shows no dialog, but the status bar is still reset
		// below.
		if(aBeacon != null && aBeacon.getLength() > 0) {
			// Prefers the reaction conditions saved for this sequence under the scorpion type. It
			// falls back to the application's current ones when none were saved.
			ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
				getRCondModuleInstance().getParam(aSeqInfo.getSeqNo(), SCORPION_RCOND_TYPE);
			if(aReactionCondition == null)
				aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			// Beacon type 0 stays 0 and any other type becomes 1, which picks the SecStructure
			// constructor slot and the row marker below.
			int aType = aBeacon.getType() == 0 ? 0 : 1;
			SecStructure aSecStructure = (aType == 0)
				? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aBeacon, null)
				: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), null, aBeacon);
			// Only the slot for the beacon's type is set. Type 0 gives {0, -1} and type 1 gives
			// {-1, 1}.
			int[] aRowNos = {-1, -1};
			aRowNos[aType] = aType;
			new ViewSecStructDlg(itsTopFrame, aSecStructure, aRowNos, 2,
				BDFileBundle.getValue("SCORPION_HELP_INDEX") + ".htm",
				MenuBundle.getValue("SCORPION_SEC_STRUCT_TITLE")).showDlg();
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Copies the probe-target hybrid sequences of the best scorpions of the first selected
	 * sequence.
	 */
	public void copyScorpionPTHSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		// Like the other copy methods, this does nothing on an empty selection and uses only the
		// first sequence.
		if(!a_list.isEmpty())
			SequenceUtil.copyToClipboard(DBModuleFactory.getScorpBeaconModuleInstance().
				getPathBestBases(((SelectedSeqInfo)a_list.get(0)).getSeqNo()));
	}

	/**
	 * Shows all the structures stored for the given probe-target hybrid path of the selected
	 * sequence.
	 */
	public void viewAllScorpPTHStruct(int aPathNo) {
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// aPathNo comes from the caller; the stored text goes to the dialog unchanged.
		String aStructure = DBModuleFactory.getScorpBeaconModuleInstance().getScorpPathAllStructure(aSeqInfo.getSeqNo(), aPathNo);
		new ViewScorpionDlg(itsTopFrame, aStructure).showDlg();
	}

	/**
	 * Shows the structure of the scorpion selected in the scorpion table: the scorpion row holds
	 * its primer pair number and the probe row above it the beacon number.
	 */
	public void viewScorpionStruct() {
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		JTable aTable = itsAssayPanel.getProbePanel().getTable();
		int aRow = aTable.getSelectedRow();
		// Row 0 and no selection (-1) both return, because the beacon number is read from the row
		// above the selected one.
		if(aRow < 1)
			return;
		TableModel aModel = aTable.getModel();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		// For selected row 1: the beacon number comes from row 0, column 13, and the pair number
		// from row 1, column 14. Non-numeric text throws NumberFormatException.
		int aBeaconNo = Integer.parseInt(aModel.getValueAt(aRow - 1, BEACON_NO_COL).toString().trim());
		int aPairNo = Integer.parseInt(aModel.getValueAt(aRow, PAIR_NO_COL).toString().trim());
		String aStructure = "";
		try {
			// Only the first matching row is read. With no match or a database error, the dialog
			// opens with an empty structure.
			ResultSet aRs = DBModuleFactory.getScorpBeaconModuleInstance().getScorpionRS(aSeqInfo.getSeqNo(), aBeaconNo, aPairNo);
			if(aRs.next())
				aStructure = aRs.getString("STRUCTURE");
		} catch(Exception e) {
			e.printStackTrace();
		}
		new ViewScorpionDlg(itsTopFrame, aStructure).showDlg();
	}

	/**
	 * Checks the best scorpions and the reverse scorpion primers of the selected sequences for
	 * cross hybridisation, as BeaconManager.multiplexBeacon does for beacons: each scorpion against
	 * the next one and against every reverse primer; pairs with a negative binding energy are
	 * listed in the multiplex result dialog.
	 */
	public void multiplexScorpion() {
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		TableModel aTableModel = itsTopFrame.getSearchStatusTable().getModel();
		StringBuffer aAccNoForMuxErr = new StringBuffer();
		// Starts true and turns false as soon as any selected sequence has no scorpion. One such
		// sequence stops the whole check.
		boolean aIsScorpionFound = true;
		List aAccNos = new ArrayList();
		List aScorpionBases = new ArrayList();
		List aPrimerAccNos = new ArrayList();
		List aPrimerBases = new ArrayList();
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		for(Iterator aItr = aSelectedSeqInfo.iterator(); aItr.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aItr.next();
			String aStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			String aSeqs = "";
			// Statuses [0] and [3] skip the database call, so aSeqs stays empty and the sequence
			// goes to the missing list.
			if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSeqs = aScorpionModule.getScorpionSeq(aSeqInfo.getSeqNo());
			if(aSeqs.trim().length() == 0) {
				aIsScorpionFound = false;
				// Builds text such as "A1, B2, "; the trailing separator is trimmed after the
				// loop.
				aAccNoForMuxErr.append(aSeqInfo.getAccNo() + ", ");
				continue;
			}
			// The module returns the scorpions as comma-separated text. aAccNos and aScorpionBases
			// grow together, so index i names the accession of scorpion i.
			String[] aSeqArr = aSeqs.split(",");
			for(int i = 0; i < aSeqArr.length; i++) {
				aAccNos.add(aSeqInfo.getAccNo());
				aScorpionBases.add(aSeqArr[i].trim());
			}
			// Only the antisense (reverse) primer of the pair is checked. aPrimerAccNos and
			// aPrimerBases stay parallel, and a sequence with no pair adds nothing to either.
			PrimerPair aPrimerPair = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				aPrimerAccNos.add(aSeqInfo.getAccNo());
				aPrimerBases.add(aPrimerPair.getAntiSensePrimer().getBases());
			}
		}
		if(!aIsScorpionFound) {
			// Removes the last comma. "A1, B2, " becomes "A1, B2 " and then "A1, B2 ." after the
			// period is appended.
			aAccNoForMuxErr.deleteCharAt(aAccNoForMuxErr.toString().lastIndexOf(","));
			aAccNoForMuxErr.append(".");
			// The message key depends on the selection size, not on how many sequences lacked
			// scorpions.
			JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(aSelectedSeqInfo.size() == 1 ? "NO_SCORPION_MUX_SINGLE_SEQ" : "NO_SCORPION_MUX_MULTIPLE_SEQ")
					+ "\n" + aAccNoForMuxErr, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		MultiplexResultDlg aMultiResultDlg = new MultiplexResultDlg(itsTopFrame, 2,
				BDFileBundle.getValue("SCORPION_MULTIPLEX_HELP_INDEX") + ".htm", BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"));
		// The calculator uses the application's reaction conditions and their temperature, not the
		// conditions saved per sequence.
		ThermoCalculator aHybrisationAnalyser = new ThermoCalculator(aReactionCondition);
		aHybrisationAnalyser.setTemperature(aReactionCondition.getTemperature());
		boolean isResultFound = false;
		// Only neighbours in list order are compared. Three scorpions give the pairs (0,1) and
		// (1,2) but not (0,2); a pair may span two sequences.
		for(int i = 0; i < aScorpionBases.size() - 1; i++) {
			float aDg = aHybrisationAnalyser.minScore((String)aScorpionBases.get(i), (String)aScorpionBases.get(i + 1));
			if(aDg < 0) {
				// getBestMatch is read right after the minScore call that gave aDg. The two true
				// flags mark both oligos as scorpions.
				aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aAccNos.get(i + 1),
					BDMenuBundle.getValue("MUX_SCORPION"), BDMenuBundle.getValue("MUX_SCORPION"),
					(String)aScorpionBases.get(i), (String)aScorpionBases.get(i + 1),
					true, true, aDg, aHybrisationAnalyser.getBestMatch());
				isResultFound = true;
			}
		}
		// Every scorpion is scored against every reverse primer, including its own sequence's.
		// Three scorpions and two primers give six minScore calls.
		for(int i = 0; i < aScorpionBases.size(); i++) {
			for(int j = 0; j < aPrimerBases.size(); j++) {
				float aDg = aHybrisationAnalyser.minScore((String)aScorpionBases.get(i), (String)aPrimerBases.get(j));
				if(aDg < 0) {
					aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aPrimerAccNos.get(j),
						BDMenuBundle.getValue("MUX_SCORPION"), MenuBundle.getValue("MUX_PRIMER"),
						(String)aScorpionBases.get(i), (String)aPrimerBases.get(j),
						true, false, aDg, aHybrisationAnalyser.getBestMatch());
					isResultFound = true;
				}
			}
		}
		// The cursor is restored before either message or dialog appears.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// With no negative dG at all, only the information message appears and no result dialog
		// opens.
		if(!isResultFound) {
			JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(aSelectedSeqInfo.size() == 1 ? "NO_TAQMAN_MUX_RESULT_SINGLE_SEQ" : "NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		aMultiResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Prints the scorpion report of the selected sequences, with the print parameters last stored.
	 */
	public void print(String aTitle) {
		// Passes a fresh ScorpionAssayPrintParam with the parameter file key, so the inherited
		// printAssayReport can read the stored parameters; "Scorpion" tags the report.
		printAssayReport(aTitle, PRINT_ACTION, GUIConstants.SCORPION_TAB,
			FileBundle.getValue("SCORPION_PRINT_PARAM"), new ScorpionAssayPrintParam(), "Scorpion");
	}

	/**
	 * Shows the scorpion report of the selected sequences on screen.
	 */
	public void printPreview(String aTitle) {
		// Identical to print except for PRINT_PREV_ACTION.
		printAssayReport(aTitle, PRINT_PREV_ACTION, GUIConstants.SCORPION_TAB,
			FileBundle.getValue("SCORPION_PRINT_PARAM"), new ScorpionAssayPrintParam(), "Scorpion");
	}

	/**
	 * Opens the print preferences of the scorpion report (report kind 68); status 0 shows a
	 * preview and status 2 prints, both with the chosen preferences.
	 */
	public void setPrintPref() {
		// Reset before the stored parameters are read; the dialog's choice overwrites it only on
		// status 0 or 2.
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		readAssayPrintParam(aSelSeq, FileBundle.getValue("SCORPION_PRINT_PARAM"),
			new ScorpionAssayPrintParam(), "Scorpion");
		// Whether BLAST parameters were used, checked with kind 1, is taken from the first
		// selected sequence only.
		int aSeqNo = ((SelectedSeqInfo)aSelSeq.get(0)).getSeqNo();
		boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(aSeqNo, 1);
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame, 68, itsAssayPrintParam,
			true, isBlastParamUsed, BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aStatus = aPrefDlg.showDlg();
		// Any other status leaves the dialog's choices unapplied.
		if(aStatus == 0 || aStatus == 2) {
			// These three fields are what fetchDataForXML later reads to choose which parameter
			// groups go into the report.
			itsAssayPrintParam = (OligoAssayPrintParam)aPrefDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			if(aStatus == 0)
				generateReport(BDMenuBundle.getValue("PRINT_TITLE"), PRINT_PREF_ACTION);
			else
				print(BDMenuBundle.getValue("PRINT_TITLE"));
		}
	}

	/**
	 * Builds the application report of the selected sequences from the scorpion print parameters.
	 */
	public boolean prepareAppReportRoot(List aSelSeqList, String aTitle, ProgressBarModel aPrgBarModel) {
		// Only the first selected sequence's number is passed on; the column maps below do not
		// depend on it.
		int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		// Each part of the print parameters gets the column names of its own module. The probe
		// uses beacon map 0, and the scorpion uses beacon map 1 plus the scorpion parameter map.
		itsAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(PApplication.itsSeqModule.getColNamesMap(0));
		// The casts require the probe and scorpion parameters to be BeaconPrintParameters and
		// ScorpionPrintParameters; any other type throws ClassCastException.
		BeaconPrintParameters aBeaconPrintParam = (BeaconPrintParameters)itsAssayPrintParam.getProbeParameters();
		aBeaconPrintParam.setColNamesHashMap(DBModuleFactory.getScorpBeaconModuleInstance().getColNamesMap(0));
		ScorpionPrintParameters aScorpionPrintParam = (ScorpionPrintParameters)itsAssayPrintParam.getScorpionParameters();
		aScorpionPrintParam.setColNamesHashMap(DBModuleFactory.getScorpBeaconModuleInstance().getColNamesMap(1));
		aScorpionPrintParam.setParamColNamesHashMap(DBModuleFactory.getScorpionParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setColNamesHashMap(DBModuleFactory.getScorpionPrimerModuleInstance().getColNamesMap(0));

		return prepareAssayAppReport(aSeqNo, 1, aPrgBarModel, aSelSeqList);
	}

	/**
	 * Builds the XML report of the scorpion results of the given sequences: reaction conditions,
	 * the sequence, primer, beacon and scorpion columns (and the scorpion search parameters when
	 * they are included), then the print rows (ScorpionModule.getPrintRS) of the first sequence
	 * and of the group, a hundred sequences at a time.
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		// Only the first sequence's saved scorpion reaction conditions are used. Without them, the
		// three RC keys are not put at all.
		ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
			getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(), SCORPION_RCOND_TYPE);
		if(aReactionCondition != null) {
			aReportInfo.put(RC_HEADERS, aReactionCondition.getRCHeaders());
			aReportInfo.put(RC_VALUES, aReactionCondition.getRCValues());
			aReportInfo.put(RC_UNITS, aReactionCondition.getRCUnits());
		}
		List aExportParamList = new ArrayList();
		// Group 47 is added only when BLAST parameters are included; groups 2, 3, 4 and 69 are
		// always added.
		if(isBlastParamToInclude)
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(47)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(2)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(3)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(4)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(69)));
		// Group 19 is added unless itsParamToInclude equals 39.
		if(itsParamToInclude != 39)
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(19)));
		Report aRpt = new Report(itsTopFrame, aReportInfo, aPrgBarModel);

		List aSearchedSeqList = new ArrayList();
		// Sequences with status [0] or [3] are left out, so only searched sequences reach
		// getPrintRS.
		for(Iterator aSeqIter = aSelSeqList.iterator(); aSeqIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqIter.next();
			String aSeqStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			if(!aSeqStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aSeqStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSearchedSeqList.add(aSeqInfo.getSeqNoObj());
		}
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		// Batches of 100: 250 searched sequences give the slices [0,100), [100,200) and [200,250).
		// The loop also stops early once the progress model reports an interruption.
		int aMaxSeq = 100;
		for(int i = 0; i < aSearchedSeqList.size() && !aPrgBarModel.isIntrupted(); i += aMaxSeq) {
			// Copies the subList view into its own list before handing it to the module.
			List aSubSearchedSeqList = new ArrayList(aSearchedSeqList.subList(i,
				Math.min(i + aMaxSeq, aSearchedSeqList.size())));
			// Each batch's first sequence is also queried on its own for aFirstRS.
			List aFirstSeq = new ArrayList();
			aFirstSeq.add(aSubSearchedSeqList.get(0));
			ResultSet aGroupRS = null;
			// A one-sequence batch leaves aGroupRS null and relies only on aFirstRS. With no
			// searched sequences, no root is added and the report is returned without one.
			if(aSubSearchedSeqList.size() > 1)
				aGroupRS = aScorpionModule.getPrintRS(aExportParamList, aSubSearchedSeqList, isBlastParamToInclude, itsParamToInclude);
			ResultSet aFirstRS = aScorpionModule.getPrintRS(aExportParamList, aFirstSeq, isBlastParamToInclude, itsParamToInclude);
			((XMLExporter)(Object)aRpt.getExporter()).createAppReportRoot(aFirstRS, aGroupRS, "Scorpion");
		}
		return aRpt;
	}

	/**
	 * Exports the scorpion results of the selected sequences on a worker thread (ExportThread)
	 * while a progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.SCORPION_TAB);
		// Export dialog kind 7 selects the scorpion export layout.
		ExportDlg aScorpionExportDlg = new ExportDlg(itsTopFrame, 7);
		aScorpionExportDlg.setHelpFileName(BDFileBundle.getValue("SCORPION_EXPORT_HELP_INDEX"));
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aScorpionExportDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SCORPION_EXPORT"));
			// The progress range runs from 0 to the number of selected sequences.
			ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SCORPION_TITLE"), true);
			// The thread starts before the modal dialog opens. It closes the dialog by marking the
			// model done on both success and failure.
			new ExportThread(this, aScorpionExportDlg, aPrgBarModel, aSelSeqList).start();
			aProgressDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Writes the export: searched sequences with their scorpion and primer columns, sequences whose
	 * search failed with their error, and sequences not searched with a fixed note.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		// The sequence columns start all three column lists, so every exported row begins with the
		// same sequence fields.
		List aSeqList = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aColList = new ArrayList();
		aColList.addAll(aSeqList);
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.SCORPION_PARAM)));
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM)));
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		// The literal " Error " column sits after the sequence columns for sequences whose search
		// failed.
		aColListForErrMsg.add(" Error ");
		List aColListForNotSearch = new ArrayList();
		aColListForNotSearch.addAll(aSeqList);
		// The not-searched note is a quoted literal column built from the localized "NOT_SEARCHED"
		// text.
		aColListForNotSearch.add(" 'Scorpions " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aSearchedList = new ArrayList();
		List aErrList = new ArrayList();
		List aNotPerfList = new ArrayList();
		// Each sequence goes to exactly one list: status [3] to errors, [0] to not performed, and
		// anything else to searched.
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrList.add(aSeqInfo.getSeqNoObj());
			else if(aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aNotPerfList.add(aSeqInfo.getSeqNoObj());
			else
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		// An empty group is skipped, so its query never runs.
		if(aSearchedList.size() > 0)
			aExportMng.exportProps(aScorpionModule.getExportRS(aColList, aSearchedList));
		if(aErrList.size() > 0)
			aExportMng.exportSearchMessage(aScorpionModule.getExportErrorRS(aColListForErrMsg, aErrList));
		if(aNotPerfList.size() > 0)
			aExportMng.exportSearchMessage(aScorpionModule.getExportNotPerfRS(aColListForNotSearch, aNotPerfList));
		// Always called, even when every list was empty.
		aExportMng.exportComplete();
	}

	/**
	 * Runs the Scorpion export on a worker thread so the progress bar stays responsive during the
	 * export.
	 */
	static class ExportThread extends Thread {
	    /**
	     * All four fields are set once in the constructor and read only by run.
	     */
	    private final ExportDlg aScorpionExportDlg;
	    private final ProgressBarModel aPrgBarModel;
	    private final List aSelSeqList;
	    private final ScorpionManager manager;

	    ExportThread(ScorpionManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
	        this.manager = manager;
	        aScorpionExportDlg = dlg;
	        aPrgBarModel = model;
	        aSelSeqList = list;
	    }

	    public void run() {
	        try {
	            // getExportInfo is read on this worker thread, after the modal export dialog has
	            // already closed.
	            ExportInfo exportInfo = aScorpionExportDlg.getExportInfo();
	            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
	        } catch (Exception e1) {
	            // Progress is ended before the modal error dialog blocks this worker thread.
	            aPrgBarModel.setDone();
	            // Show notification to user
	            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	            aPrgBarModel.setDone();
	            e1.printStackTrace();
	            // The early return leaves the last setDone to successful runs.
	            return;
	        }
	        // Reached only when the export finished without an exception.
	        aPrgBarModel.setDone();
	    }
	}

	/**
	 * The SNP, the scorpion primer pair and the checked scorpion probe (its beacon part) of the
	 * selected sequence for the sequence view, as BeaconManager gives its beacons.
	 */
	public List getOligoImageData() {
		// Returns an empty list when nothing is selected. After an exception it returns whatever
		// was added before the failure.
		List nList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			// The SNP marker has length 1 and marker kind 5 at the SNP location.
			if(SequenceUtil.isSnpSelected(aSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				nList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
			// A failed or unsearched scorpion search shows only the SNP marker, if there is one.
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return nList;
			PrimerPair aPrimerPair = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				Primer aSense = aPrimerPair.getSensePrimer();
				Primer aAntiSense = aPrimerPair.getAntiSensePrimer();
				// The sense primer is drawn forward (true) and the antisense primer reverse
				// (false), both with marker kind 0.
				nList.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				nList.add(new ImageData(aAntiSense.getstartPos(), aAntiSense.getLength(), false, 0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			}
			// The single-argument getBeacon returns the checked probe. Its direction comes from
			// getType() == 0, and it is drawn with marker kind 3.
			Beacon aProbe = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(aSeqInfo.getSeqNo());
			if(aProbe != null && aProbe.getLength() > 0)
				nList.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
						MenuBundle.getValue("TOOLTIP_BEACON")));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return nList;
	}

	/**
	 * Exports the sequence view of the selected sequences, with their scorpion primer pair and
	 * checked scorpion probe when the export asks for oligos.
	 */
	public void exportSeqView(final SeqViewExportParam aSeqViewExportParam) {
		try {
			// The first selected sequence's base count sets the progress maximum, even though the
			// export covers every selected sequence.
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			String seq = (String)PApplication.itsSeqModule.getBases(selSeqInfo.getSeqNo());
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, seq.length());
			aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			// aSeqViewExportParam and aPrgBarModel are final so this anonymous thread can read
			// them.
			Thread aThread = new Thread() {
				public void run() {
					try {
						fetchDataAndExportSeqView(aSeqViewExportParam, aPrgBarModel);
					} catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, aExp.getLocalizedMessage(),
								PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			};
			// The thread starts before the modal progress dialog blocks, and setDone in the thread
			// ends that dialog.
			aThread.start();
			aProgressDlg.showDlg();
		}
		catch(Exception ae) {
			ae.printStackTrace();
		}
	}

	/**
	 * Collects the oligos of each selected sequence for SeqViewExporter. Without
	 * isExportWithOligos, oligModel stays empty and the view is exported with no oligos.
	 */
	protected void fetchDataAndExportSeqView(SeqViewExportParam aSeqViewExportParam, ProgressBarModel aPrgBarModel) {
		// Holds one list per selected sequence, in selection order, when oligos are exported.
		List oligModel = new ArrayList();
		for(Iterator aIter = itsTopFrame.getSelectedSeqInfo().iterator(); aIter.hasNext();) {
			int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
			if(aSeqViewExportParam.isExportWithOligos()) {
				List primList = new ArrayList();
				Beacon aProbe = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(aSeqNo);
				if(aProbe != null && aProbe.getLength() > 0)
					primList.add(new OligoExportData(aProbe, aProbe.getType(), MenuBundle.getValue("TOOLTIP_BEACON")));
				PrimerPair aPrimerPair = DBModuleFactory.getScorpionPrimerModuleInstance().getPrimerPair(aSeqNo);
				if(aPrimerPair != null) {
					primList.add(new OligoExportData(aPrimerPair.getSensePrimer(), 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
					primList.add(new OligoExportData(aPrimerPair.getAntiSensePrimer(), 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				}
				// Sorts each sequence's oligos by OligoExportData's natural order before export.
				Collections.sort(primList);
				oligModel.add(primList);
			}
		}
		// Runs on the caller's thread, the worker thread from exportSeqView, which marks progress
		// done after it returns.
		new SeqViewExporter(aSeqViewExportParam, aPrgBarModel, oligModel).exportSeqView();
	}
}
