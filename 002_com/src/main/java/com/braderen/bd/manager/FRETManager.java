/*
 * Manages the FRET probe results (donor and acceptor probes plus a primer pair) for the sequences
 * selected in the main frame. It loads results into the shared table model, runs the search
 * dialog, and shows secondary structures and alternate probe groups. It also exports results and
 * sequence views on worker threads, checks probes against each other and against primers for cross
 * hybridisation, and builds print and XML reports. Most actions read the FRET column of the
 * frame's search status table first: SEARCH_STATUS[3] and SEARCH_STATUS[0] rows are handled apart
 * from searched rows. The probe panel and the report code depend on state set earlier:
 * itsAssayPanel from setAssayPanel, and the print parameters from setPrintPref or
 * prepareAppReportRoot.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETAssayPrintParam;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.database.FRETProbeModule;
import com.braderen.oligoproject.fret.gui.AlternateFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.EvaluatFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.FRETExportDlg;
import com.braderen.oligoproject.fret.gui.FRETProbeSearchDlg;
import com.braderen.oligoproject.fret.gui.FRETSecStructDlg;
import com.braderen.oligoproject.fret.manager.FretProbeAnalysisManager;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.database.PrimerParameterModule;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Manager for the FRET probe pairs (donor and acceptor) of the selected sequences: loads and shows
 * the best pair, runs the FRET search (FretProbeAnalysisManager), copies the probe sequences and
 * exports the results. Like the other assay managers it reads the first entry of
 * itsTopFrame.getSelectedSeqInfo() without checking it, so a sequence must be selected.
 */
public class FRETManager extends AbstractManager implements IOligoManager {

	/** Reaction condition type of the FRET search. */
	private static final int FRET_RCOND_TYPE = 8;

	/**
	 * Keys under which fetchDataForXML and prepareAppReportRoot store values in the ReportInfo;
	 * the string value, not the field name, is the key actually put, so OLIGO_DB_COL_NAMES stores
	 * under "OLIGOS_DB_COL_NAMES".
	 */
	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES  = "RC_VALUES";
	final String RC_UNITS   = "RC_UNITS";
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
	final String S_PRIMER_DB_COL    = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL    = "ANTISENSE_PRIMER_DB_COL";
	final String PROBE_DB_COL       = "PROBE_DB_COL";
	final String TM_TA = "TM_TA";

	/**
	 * Must be set through setAssayPanel before load, clearResults, showSecStructure or
	 * showAlternetResults run, since each of them dereferences it without a null check.
	 */
	protected AssayPanel itsAssayPanel;

	/**
	 * The search status table; the frame hands in the one in use with setSeqInfoTable.
	 */
	protected JTable itsSeqTable;

	/**
	 * Starts with the frame's own status table, which setSeqInfoTable may later replace, and then
	 * builds the empty column header through init.
	 */
	public FRETManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	/**
	 * Replaces the panel whose probe table, primer table and status line the load and display
	 * methods write to.
	 */
	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Every read of itsSeqTable after this call (load and search) uses the new table, while the
	 * export, view and report methods still read the frame's getSearchStatusTable directly.
	 */
	public void setSeqInfoTable(JTable aSeqInfoTable) {
		itsSeqTable = aSeqInfoTable;
	}

	/**
	 * Builds the header of the FRET table in the order of the columns
	 * FRETProbeModule.getDataVector returns: probe label (donor/acceptor), rating, bases,
	 * position, length, Tm, GC %, hairpin dG, dimer dG and run length.
	 */
	private void init() {
		// The first heading has no title; it is the column that holds the donor or acceptor label,
		// which showSecStructure reads at column 0 as the tab label.
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		// The table starts with no rows; load replaces them through setModel, and
		// showAlternetResults copies these headings for its own probe table.
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	/**
	 * Empty body: calling it changes no FRET data.
	 */
	public void delete() {
	}

	/**
	 * Empty body: calling it changes no FRET data.
	 */
	public void deleteAll() {
	}

	/**
	 * Empty body; reports are produced through print, printPreview and the overloaded
	 * generateReport that setPrintPref calls.
	 */
	public void generateReport() {
	}

	/**
	 * Clears the FRET results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		// An empty string clears the status line, the same value load uses when no message exists.
		itsAssayPanel.setStatus("");
	}

	/**
	 * Loads the best FRET probe pair of the selected sequence and shows its search message.
	 */
	public void load() {
		// get(0) assumes a sequence is selected; an empty selection throws before anything is
		// loaded.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		FRETProbeModule aFRETModule = DBModuleFactory.getFRETProbeModuleInstance();
		Vector a_vec = new Vector();
		// The status is read at the sequence's own row (getTableIndex) in the FRET column; for
		// SEARCH_STATUS[3] the rows stay empty and only the stored error is shown.
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			a_vec = aFRETModule.getDataVector(aSeqInfo.getSeqNo());
		// The stored search error is preferred; when the status is not SEARCH_STATUS[3] and the
		// error is null or blank, for example "  ", the warning from the FRET primer module is
		// shown instead.
		String aMessage = aFRETModule.getSearchError(aSeqInfo.getSeqNo());
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && (aMessage == null || aMessage.trim().length() == 0))
			aMessage = updateWarningMessage(DBModuleFactory.getFRETPrimerModule(), aSeqInfo.getSeqNo());
		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		// The header renderer is set up again after the rows are replaced so the panel's header
		// matches the reloaded model.
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		itsAssayPanel.setStatus(aMessage == null ? "" : aMessage);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		// Selecting row 0 only when rows exist avoids an exception on an empty table.
		if(aProbeTable.getRowCount() > 0)
			aProbeTable.addRowSelectionInterval(0, 0);
	}

	/**
	 * Opens the FRET search dialog for the selected sequences and runs the search with a progress
	 * dialog.
	 */
	public void search() {
		// The wait cursor covers building the search dialog and is reset before the modal dialog
		// is shown.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// Each selected sequence is offered its full range, from 1 to its length; aMinSeqLen is
		// the shortest, so lengths 300 and 250 give 250.
		int[] aSeqLenFrom = new int[aSelectedSeqInfo.size()];
		int[] aSeqLenTo = new int[aSelectedSeqInfo.size()];
		int aMinSeqLen = Integer.MAX_VALUE;
		List aNotPerTemplate = new ArrayList();
		List aNotPerBlast = new ArrayList();
		int i = 0;
		for(Iterator aIter = aSelectedSeqInfo.iterator(); aIter.hasNext(); i++) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			aSeqLenFrom[i] = 1;
			aSeqLenTo[i] = aSeqInfo.getSeqLength();
			aMinSeqLen = Math.min(aMinSeqLen, aSeqInfo.getSeqLength());
			// Sequences whose template or BLAST column reads SEARCH_STATUS[0] are passed to the
			// dialog by accession number, in two separate lists.
			if(IAppParameters.SEARCH_STATUS[0].equals(itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.TEMPLATE_COLUMN_INDEX)))
				aNotPerTemplate.add(aSeqInfo.getAccNo());
			if(IAppParameters.SEARCH_STATUS[0].equals(itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX)))
				aNotPerBlast.add(aSeqInfo.getAccNo());
		}
		FRETProbeSearchDlg aSearchDlg = new FRETProbeSearchDlg(itsTopFrame, aMinSeqLen,
				SequenceUtil.snpSelectionState(aSelectedSeqInfo) != 0, aNotPerTemplate, aNotPerBlast,
				aSeqLenFrom, aSeqLenTo, BDFileBundle.getValue("FRET_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("FRET_ADV_PRIMER_HELP_INDEX"), BDFileBundle.getValue("FRET_ADV_PROBE_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Only a return value of 0 starts the search; any other value skips straight to
		// showResultsPerSeq.
		if(aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			// The FRET conditions must be put into the application first, because the next line
			// reads them back as the conditions handed to the analysis.
			updateReactionCondition(8);
			ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));
			// The analysis manager and the progress dialog share aSearchProgressModel, which is
			// how the dialog follows the search.
			FretProbeAnalysisManager aAnalysisManager = new FretProbeAnalysisManager(aSelectedSeqInfo,
					aSearchProgressModel, aReactionCondition, itsSeqTable.getModel(),
					(FRETSearchParameters)aSearchDlg.getParameters());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			// Tab 1 of the sequence info pane is selected before the analysis starts.
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			aAnalysisManager.analyze();
			aSearchProgressDialog.showDlg();
		}
		// Runs whether or not the search ran, so the result view is refreshed after a cancel too.
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Puts the FRET reaction conditions of the application in use for the next search, as
	 * TaqManManager.updateReactionCondition does for its types.
	 */
	public void updateReactionCondition(int aType) {
		// The body does not read aType; every call stores the entry under "FRET_RCOND" of the
		// application's condition map as the conditions in use.
		itsTopFrame.getApp().setReactionConditions(
			(ReactionConditions)itsTopFrame.getApp().getRCondMap().get("FRET_RCOND"));
	}

	/**
	 * Copies the probe sequences of the best FRET pair of the first selected sequence.
	 */
	public void copyProbeSeq() {
		// An empty selection does nothing; otherwise only the first selected sequence's probe copy
		// text is put on the clipboard.
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getFRETProbeModuleInstance().getProbeCopySeq(aSeqInfo.getSeqNo()));
		}
	}

	/**
	 * Shows the secondary structures of the donor and the acceptor probe of the best FRET pair
	 * (rows 0 and 1 of the FRET table; the strand of the pair stands in the last model column).
	 */
	public void showSecStructure() {
		// The tab is switched even when the method then returns because fewer than two rows (donor
		// and acceptor) are loaded.
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		if(aProbeTable.getRowCount() < 2)
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		// The conditions are read per sequence from the stored reaction conditions, not from the
		// conditions currently held by the application.
		ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
			getRCondModuleInstance().getParam(aSeqInfo.getSeqNo(), 8);
		// Column 2 holds the bases, as in the heading order built by init; row 0 is the donor and
		// row 1 the acceptor.
		String aDonorSeq = aProbeTable.getModel().getValueAt(0, 2).toString();
		String aAcceptorSeq = aProbeTable.getModel().getValueAt(1, 2).toString();
		// The type is read from row 0 only and is used for both probes, so both structures always
		// go in the same slot.
		int aType = ((Integer)aProbeTable.getModel().getValueAt(0, 11)).intValue();
		// A sense pair (type 0) is drawn in the sense slot of each structure set, an anti-sense
		// pair in the anti-sense slot.
		SecStructure aDonorStructure = (aType == 0)
			? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aDonorSeq, "")
			: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), "", aDonorSeq);
		SecStructure aAcceptorStructure = (aType == 0)
			? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aAcceptorSeq, "")
			: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), "", aAcceptorSeq);
		String[] aTabLbl = { aProbeTable.getModel().getValueAt(0, 0).toString(),
			aProbeTable.getModel().getValueAt(1, 0).toString() };
		// The same type is passed twice, once per structure tab, and the two row labels name the
		// tabs.
		new FRETSecStructDlg(itsTopFrame, aDonorStructure, aAcceptorStructure, new int[] { aType, aType },
			8, aTabLbl, FRETMenuBundle.getValue("FRET_SEC_STRUCT_TITLE"),
			BDFileBundle.getValue("FRET_SEC_STRUCTURE_HELP_INDEX") + ".htm").showDlg();
		// Runs after the modal structure dialog returns.
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Exports the FRET results of the selected sequences on a worker thread while a progress
	 * dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		// Declared final so the worker thread below can read the dialog's export settings.
		final FRETExportDlg aExportDlg = new FRETExportDlg(itsTopFrame, BDFileBundle.getValue("FRET_EXPORT_HELP_INDEX"));
		// The selection is captured before the dialog, so the export covers the sequences selected
		// when the export started.
		final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aExportDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
			// One progress step per selected sequence, from 0 to the selection size.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXP_FRET_TITLE"), true);
			// The export runs off the calling thread; on an exception the model is marked done so
			// the progress dialog can end, and the error is then shown.
			Thread aThread = new Thread() {
				public void run() {
					try {
						fetchDataAndExport(aExportDlg.getExportInfo(), aPrgBarModel, aSelSeqList);
					} catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, aExp.getLocalizedMessage(),
								PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aPrgBarModel.setDone();
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			};
			// The thread is started before the progress dialog is shown; both sides work through
			// aPrgBarModel, which the thread marks done on success and on failure.
			aThread.start();
			aProgressDlg.showDlg();
			// Reset only after the progress dialog's showDlg returns.
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Writes the export: searched sequences with their FRET and primer columns, sequences whose
	 * search failed with their error, and sequences not searched with a fixed note.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		// The Export object gets the progress model, so rows written here advance the bar shown by
		// export.
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		FRETProbeModule aFRETModule = DBModuleFactory.getFRETProbeModuleInstance();
		// The sequence columns lead all three column lists, so every section of the output starts
		// with the same columns.
		List aSeqList = aExportInfo.getParamsList(new Integer(FRETExportDlg.SEQ_PARAM));
		List aColList = new ArrayList();
		aColList.addAll(aSeqList);
		aColList.addAll(aExportInfo.getParamsList(new Integer(FRETExportDlg.FRET_PARAM)));
		aColList.addAll(aExportInfo.getParamsList(new Integer(FRETExportDlg.PRIMER_PARAM)));
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		// Error rows get the sequence columns plus the " Error " column; not-searched rows get the
		// sequence columns plus a text in single quotes, which the module receives as a column
		// entry.
		aColListForErrMsg.add(" Error ");
		List aColListForNotSearch = new ArrayList();
		aColListForNotSearch.addAll(aSeqList);
		aColListForNotSearch.add(" 'FRET " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aSearchedList = new ArrayList();
		List aErrList = new ArrayList();
		List aNotPerfList = new ArrayList();
		// Each sequence goes to exactly one list: SEARCH_STATUS[3] to errors, SEARCH_STATUS[0] to
		// not searched, and any other status to searched.
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrList.add(aSeqInfo.getSeqNoObj());
			else if(aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aNotPerfList.add(aSeqInfo.getSeqNoObj());
			else
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		// A section is written only when its list is non-empty; exportComplete is called even when
		// all three lists are empty.
		if(aSearchedList.size() > 0)
			aExportMng.exportProps(aFRETModule.getExportRS(aColList, aSearchedList));
		if(aErrList.size() > 0)
			aExportMng.exportSearchMessage(aFRETModule.getExportErrorRS(aColListForErrMsg, aErrList));
		if(aNotPerfList.size() > 0)
			aExportMng.exportSearchMessage(aFRETModule.getExportNotPerfRS(aColListForNotSearch, aNotPerfList));
		aExportMng.exportComplete();
	}

	/**
	 * The two FRET probes of the checked probe group of a sequence (donor first), read from the
	 * FRET probe rows: position, length, bases and sense type.
	 */
	private List getCheckedFRETProbes(int aSeqNo) throws Exception {
		// Returns an empty list when the checked group has no probe numbers (null or empty);
		// callers treat that as no FRET result.
		List aProbes = new ArrayList();
		FRETProbeModule aFRETModule = DBModuleFactory.getFRETProbeModuleInstance();
		List aProbeNos = aFRETModule.getFRETProbeGroup(aSeqNo).getProbeNumsLis();
		if(aProbeNos == null || aProbeNos.isEmpty())
			return aProbes;
		// Column names are resolved through the module's name map (getColNamesMap(0)) instead of
		// being used literally.
		HashMap aColMap = aFRETModule.getColNamesMap(0);
		// The probe numbers of the checked group, formatted by SequenceUtil.formatValue, select
		// the rows; probes are added in the order the result set returns them.
		ResultSet aRs = aFRETModule.getCurrentFRETProbeRSet(aSeqNo, SequenceUtil.formatValue(aProbeNos));
		while(aRs.next()) {
			Probe aProbe = new Probe();
			aProbe.setStartPos(aRs.getInt(aFRETModule.getColumnName(aColMap, "STARTPOS")));
			aProbe.setLength(aRs.getInt(aFRETModule.getColumnName(aColMap, "LENGTH")));
			aProbe.setBases(aRs.getString(aFRETModule.getColumnName(aColMap, "SEQBASE")));
			aProbe.setType(aRs.getInt(aFRETModule.getColumnName(aColMap, "SENSETYPE")));
			aProbes.add(aProbe);
		}
		return aProbes;
	}

	/**
	 * The SNP, the FRET primer pair and the two FRET probes of the selected sequence for the
	 * sequence view, as BeaconManager gives its beacons.
	 */
	public List getOligoImageData() {
		// Items are added in a fixed order: the SNP (if selected), then the sense and antisense
		// primers, then the probes. Any exception is printed, and the items added before it are
		// still returned.
		List nList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			if(SequenceUtil.isSnpSelected(aSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				nList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
			// For SEARCH_STATUS[3] or SEARCH_STATUS[0] only the SNP item, if any, is returned.
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return nList;
			PrimerPair aPrimerPair = DBModuleFactory.getFRETPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				Primer aSense = aPrimerPair.getSensePrimer();
				Primer aAntiSense = aPrimerPair.getAntiSensePrimer();
				// The boolean is true for the sense primer and false for the antisense primer; for
				// probes it is true when the probe's type is 0.
				nList.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				nList.add(new ImageData(aAntiSense.getstartPos(), aAntiSense.getLength(), false, 0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			}
			List aProbes = getCheckedFRETProbes(aSeqInfo.getSeqNo());
			for(int i = 0; i < aProbes.size(); i++) {
				Probe aProbe = (Probe)aProbes.get(i);
				// The first probe gets the TOOLTIP_PROBE1 text, and every later one
				// TOOLTIP_PROBE2.
				nList.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
						MenuBundle.getValue(i == 0 ? "TOOLTIP_PROBE1" : "TOOLTIP_PROBE2")));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return nList;
	}

	/**
	 * Exports the sequence view of the selected sequences, with their FRET primer pair and FRET
	 * probes when the export asks for oligos.
	 */
	public void exportSeqView(final SeqViewExportParam aSeqViewExportParam) {
		try {
			// The progress range comes from the first selected sequence's bases only, for example
			// 0 to 1200 for a 1200-base sequence.
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			String seq = (String)PApplication.itsSeqModule.getBases(selSeqInfo.getSeqNo());
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, seq.length());
			aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			// Same pattern as export: the worker marks the model done on success and on failure,
			// and shows the error message on failure.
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
			aThread.start();
			aProgressDlg.showDlg();
		}
		catch(Exception ae) {
			ae.printStackTrace();
		}
	}

	protected void fetchDataAndExportSeqView(SeqViewExportParam aSeqViewExportParam, ProgressBarModel aPrgBarModel) throws Exception {
		// Holds one oligo list per selected sequence, in selection order; it stays empty when the
		// export does not ask for oligos.
		List oligModel = new ArrayList();
		for(Iterator aIter = itsTopFrame.getSelectedSeqInfo().iterator(); aIter.hasNext();) {
			int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
			if(aSeqViewExportParam.isExportWithOligos()) {
				List primList = new ArrayList();
				List aProbes = getCheckedFRETProbes(aSeqNo);
				for(int i = 0; i < aProbes.size(); i++) {
					Probe aProbe = (Probe)aProbes.get(i);
					// Probes keep their own type, while the primers below are given the fixed
					// values 1 and 2.
					primList.add(new OligoExportData(aProbe, aProbe.getType(),
							MenuBundle.getValue(i == 0 ? "TOOLTIP_PROBE1" : "TOOLTIP_PROBE2")));
				}
				PrimerPair aPrimerPair = DBModuleFactory.getFRETPrimerModule().getPrimerPair(aSeqNo);
				if(aPrimerPair != null) {
					primList.add(new OligoExportData(aPrimerPair.getSensePrimer(), 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
					primList.add(new OligoExportData(aPrimerPair.getAntiSensePrimer(), 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				}
				// Sorting uses OligoExportData's natural ordering, so probes and primers are not
				// left in insertion order.
				Collections.sort(primList);
				oligModel.add(primList);
			}
		}
		new SeqViewExporter(aSeqViewExportParam, aPrgBarModel, oligModel).exportSeqView();
	}

	/**
	 * Checks the FRET probes and FRET primers of the selected sequences for cross hybridisation,
	 * as BeaconManager.multiplexBeacon does for beacons: each probe against the next one and
	 * against every primer. Pairs with a negative binding energy are listed in the multiplex
	 * result dialog.
	 */
	public void multiplexFRET() {
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		TableModel aTableModel = itsTopFrame.getSearchStatusTable().getModel();
		// Collects the accession numbers of the sequences that have no usable probes, separated by
		// ", ", for the message shown when the check is aborted.
		StringBuffer aAccNoForMuxErr = new StringBuffer();
		boolean aIsFRETFound = true;
		List aAccNos = new ArrayList();
		// Parallel lists: index i in aAccNos, aProbeNames, aProbeBases and aProbeUp describes the
		// same probe, and the three aPrimer lists are aligned in the same way.
		List aProbeNames = new ArrayList();
		List aProbeBases = new ArrayList();
		List aProbeUp = new ArrayList();
		List aPrimerAccNos = new ArrayList();
		List aPrimerBases = new ArrayList();
		List aPrimerSense = new ArrayList();
		for(Iterator aItr = aSelectedSeqInfo.iterator(); aItr.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aItr.next();
			String aStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
			List aProbes = new ArrayList();
			PrimerPair aPrimerPair = null;
			try {
				// Probes and primers are read only for searched sequences; a SEARCH_STATUS[0] or
				// [3] sequence, or a failed read, leaves aProbes empty.
				if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					aProbes = getCheckedFRETProbes(aSeqInfo.getSeqNo());
					aPrimerPair = DBModuleFactory.getFRETPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			// A sequence without probes is skipped, primers included, and marks the whole check as
			// failed once the loop ends.
			if(aProbes.isEmpty()) {
				aIsFRETFound = false;
				aAccNoForMuxErr.append(aSeqInfo.getAccNo() + ", ");
				continue;
			}
			for(int i = 0; i < aProbes.size(); i++) {
				Probe aProbe = (Probe)aProbes.get(i);
				aAccNos.add(aSeqInfo.getAccNo());
				aProbeNames.add(MenuBundle.getValue(i == 0 ? "TOOLTIP_PROBE1" : "TOOLTIP_PROBE2"));
				aProbeBases.add(aProbe.getBases());
				aProbeUp.add(Boolean.valueOf(aProbe.getType() == 0));
			}
			// Each pair adds two primer entries, first the sense primer (TRUE) and then the
			// antisense primer (FALSE).
			if(aPrimerPair != null) {
				aPrimerAccNos.add(aSeqInfo.getAccNo());
				aPrimerBases.add(aPrimerPair.getSensePrimer().getBases());
				aPrimerSense.add(Boolean.TRUE);
				aPrimerAccNos.add(aSeqInfo.getAccNo());
				aPrimerBases.add(aPrimerPair.getAntiSensePrimer().getBases());
				aPrimerSense.add(Boolean.FALSE);
			}
		}
		// The last comma is removed and a period appended; "AB1, CD2, " becomes "AB1, CD2 ." and
		// is shown after the NO_FRET_MUX text.
		if(!aIsFRETFound) {
			aAccNoForMuxErr.deleteCharAt(aAccNoForMuxErr.toString().lastIndexOf(","));
			aAccNoForMuxErr.append(".");
			JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_FRET_MUX") + "\n" + aAccNoForMuxErr,
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_FRET"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The FRET conditions are stored first so that the calculator and its temperature below
		// use them.
		updateReactionCondition(8);
		ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		MultiplexResultDlg aMultiResultDlg = new MultiplexResultDlg(itsTopFrame, 2,
				BDFileBundle.getValue("FRET_MULTIPLEX_HELP_INDEX") + ".htm", MenuBundle.getValue("MULTIPLEX_FRET_TITLE"));
		ThermoCalculator aHybrisationAnalyser = new ThermoCalculator(aReactionCondition);
		aHybrisationAnalyser.setTemperature(aReactionCondition.getTemperature());
		boolean isResultFound = false;
		// Only neighbouring probes in list order are compared: two sequences give four probes and
		// the pairs 0-1, 1-2 and 2-3. An empty list gives a bound of -1, so the loop does not run.
		for(int i = 0; i < aProbeBases.size() - 1; i++) {
			float aDg = aHybrisationAnalyser.minScore((String)aProbeBases.get(i), (String)aProbeBases.get(i + 1));
			// getBestMatch is read right after minScore, so it belongs to the pair just scored;
			// only negative values are listed.
			if(aDg < 0) {
				aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aAccNos.get(i + 1),
					(String)aProbeNames.get(i), (String)aProbeNames.get(i + 1),
					(String)aProbeBases.get(i), (String)aProbeBases.get(i + 1),
					((Boolean)aProbeUp.get(i)).booleanValue(), ((Boolean)aProbeUp.get(i + 1)).booleanValue(),
					aDg, aHybrisationAnalyser.getBestMatch());
				isResultFound = true;
			}
		}
		// Every probe is checked against every primer, including its own sequence's primers; four
		// probes and four primers give 16 checks.
		for(int i = 0; i < aProbeBases.size(); i++) {
			for(int j = 0; j < aPrimerBases.size(); j++) {
				float aDg = aHybrisationAnalyser.minScore((String)aProbeBases.get(i), (String)aPrimerBases.get(j));
				if(aDg < 0) {
					aMultiResultDlg.addRow((String)aAccNos.get(i), (String)aPrimerAccNos.get(j),
						(String)aProbeNames.get(i), MenuBundle.getValue("MUX_PRIMER"),
						(String)aProbeBases.get(i), (String)aPrimerBases.get(j),
						((Boolean)aProbeUp.get(i)).booleanValue(), ((Boolean)aPrimerSense.get(j)).booleanValue(),
						aDg, aHybrisationAnalyser.getBestMatch());
					isResultFound = true;
				}
			}
		}
		// Reset before either the message or the result dialog is shown.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if(!isResultFound) {
			// The message key depends on whether exactly one sequence was selected.
			JOptionPane.showMessageDialog(itsTopFrame,
				BDMSGBundle.getValue(aSelectedSeqInfo.size() == 1 ? "NO_TAQMAN_MUX_RESULT_SINGLE_SEQ" : "NO_TAQMAN_MUX_RESULT_MULTIPLE_SEQ"),
				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		aMultiResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Opens the FRET evaluation dialog (probe, primer or assay evaluation options) on the FRET
	 * tab.
	 */
	public void evaluateFRET() {
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		// The dialog is shown modally; any result it produces is handled inside the dialog itself.
		EvaluatFRETProbeDlg aEvaluateDlg = new EvaluatFRETProbeDlg(itsTopFrame,
			BDFileBundle.getValue("EVAL_FRET_HELP_INDEX"));
		aEvaluateDlg.showDlg();
	}

	/**
	 * Opens the alternate FRET probe groups of the selected sequence with the primer pairs of
	 * each; a replaced group becomes the checked one with the chosen pair, and the FRET search
	 * status follows the rating of the new group.
	 */
	public void showAlternetResults() {
		// The wait cursor is reset at 606 before the dialog opens, and again at the end so the
		// empty-selection path also restores it.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSeqList = itsTopFrame.getSelectedSeqInfo();
		if(!aSeqList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqList.get(0);
			int aSeqNo = aSeqInfo.getSeqNo();
			// The probe model gets one extra blank heading in front of a copy of this table's
			// headings; the primer model reuses the primer panel's columns.
			Vector aCols = new Vector();
			aCols.add(new HeaderUnitModel());
			aCols.addAll(((PDefaultTableModel)itsTableModel).getColVector());
			PDefaultTableModel aProbeTableModel = new PDefaultTableModel(new Vector(), aCols);
			PDefaultTableModel aPrimerTableModel = new PDefaultTableModel(new Vector(),
				((PDefaultTableModel)itsAssayPanel.getPrimerPanel().getTable().getModel()).getColVector());
			AlternateFRETProbeDlg aAlternateDlg = new AlternateFRETProbeDlg(itsTopFrame,
				FRETMenuBundle.getValue("VIEW_ALT_FRET"), aProbeTableModel, aPrimerTableModel, this,
				BDFileBundle.getValue("FRET_ALTERNATE_HELP_INDEX"),
				BDFileBundle.getValue("FRET_ALTERNATE_HELP_INTERNAL_INDEX"), true, 1, 8,
				SequenceUtil.isSnpSelected(aSeqInfo));
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if(aAlternateDlg.showDialog() == JOptionPane.OK_OPTION) {
				// The chosen probe group and primer become the stored selection before the status
				// is recomputed from the dialog's rating level.
				DBModuleFactory.getFRETProbeModuleInstance().updateSelectedFRETProbe(aSeqNo,
					aAlternateDlg.getNewFRETProbeGroupNum(), aAlternateDlg.getNewPrimerNum());
				TableModel aSummaryTableModel = itsTopFrame.getSearchStatusTable().getModel();
				String aNewStatus = SequenceUtil.searchStatusFor(aAlternateDlg.getRatingLvl());
				// The status is written to the sequence store and to the table only when it
				// differs from the current FRET column value.
				if(!((String)aSummaryTableModel.getValueAt(aSeqInfo.getTableIndex(),
						GUIConstants.FRET_COLUMN_INDEX)).equals(aNewStatus)) {
					PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "FRETPROBESTATUS", aNewStatus);
					aSummaryTableModel.setValueAt(aNewStatus, aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
				}
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Prints the FRET report of the selected sequences, with the print parameters last stored.
	 */
	public void print(String aTitle) {
		// Delegates to the shared report code with the FRET print-parameter file key, a new
		// FRETAssayPrintParam and the label "FRET".
		printAssayReport(aTitle, PRINT_ACTION, GUIConstants.FRET_TAB,
			FileBundle.getValue("FRET_PRINT_PARAM"), new FRETAssayPrintParam(), "FRET");
	}

	/**
	 * Shows the FRET report of the selected sequences on screen.
	 */
	public void printPreview(String aTitle) {
		// Same arguments as print, except for the preview action.
		printAssayReport(aTitle, PRINT_PREV_ACTION, GUIConstants.FRET_TAB,
			FileBundle.getValue("FRET_PRINT_PARAM"), new FRETAssayPrintParam(), "FRET");
	}

	/**
	 * Opens the print preferences of the FRET report (report kind 44); status 0 shows a
	 * preview and status 2 prints, both with the chosen preferences.
	 */
	public void setPrintPref() {
		// The flag is set to true before the stored parameters are read; the dialog's choice
		// replaces it only on status 0 or 2.
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.FRET_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		readAssayPrintParam(aSelSeq, FileBundle.getValue("FRET_PRINT_PARAM"),
			new FRETAssayPrintParam(), "FRET");
		// Only the first selected sequence decides whether the primer and BLAST parameter options
		// are offered.
		int aSeqNo = ((SelectedSeqInfo)aSelSeq.get(0)).getSeqNo();
		boolean isPrimerUsed = DBModuleFactory.getPrimerParameterModule().
			isPrimerParametersExist(aSeqNo, PrimerParameterModule.FRET_TYPE);
		boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().
			isBlastParametersUsed(aSeqNo, 5);
		// The dialog is opened on itsAssayPrintParam after readAssayPrintParam has run above.
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame, 44, itsAssayPrintParam,
			isPrimerUsed, isBlastParamUsed,
			BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aStatus = aPrefDlg.showDlg();
		if(aStatus == 0 || aStatus == 2) {
			// The dialog's choices are stored before the report runs, so the preview or print uses
			// them; other statuses leave the stored fields unchanged.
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
	 * Builds the application report of the selected sequences from the FRET print parameters.
	 */
	public boolean prepareAppReportRoot(List aSelSeqList, String aTitle, ProgressBarModel aPrgBarModel) {
		// Only the first sequence is checked; without FRET primer parameters itsParamToInclude
		// becomes 39, which also leaves TM_TA false and drops parameter groups in fetchDataForXML.
		int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(aSeqNo, PrimerParameterModule.FRET_TYPE))
			itsParamToInclude = 39;
		ReportInfo aReportInfo = new ReportInfo();
		boolean isTmOptimized = false;
		if(itsParamToInclude != 39)
			isTmOptimized = DBModuleFactory.getPrimerParameterModule().
				isPrimerParamTmOptimized(aSeqNo, PrimerParameterModule.FRET_TYPE);
		aReportInfo.put(TM_TA, new Boolean(isTmOptimized));

		// Each print-parameter part gets the column name map of its own module, so the report can
		// resolve column names before prepareAssayAppReport runs.
		itsAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(PApplication.itsSeqModule.getColNamesMap(0));
		FRETPrintParameters aFRETPrintParam = (FRETPrintParameters)itsAssayPrintParam.getProbeParameters();
		aFRETPrintParam.setColNamesHashMap(DBModuleFactory.getFRETProbeModuleInstance().getColNamesMap(0));
		aFRETPrintParam.setParamColNamesHashMap(DBModuleFactory.getFRETParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setColNamesHashMap(DBModuleFactory.getFRETPrimerModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(DBModuleFactory.getPrimerParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);

		// Delegates to the shared report builder, which returns the boolean result of this method.
		return prepareAssayAppReport(aSeqNo, 5, aPrgBarModel, aSelSeqList);
	}

	/**
	 * Builds the XML report of the FRET results of the given sequences, in the same steps as
	 * the TaqMan report: reaction conditions, the oligo columns (sense primer, FRET probes, antisense
	 * primer), the parameter columns, then the print rows of the first sequence and of the group.
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		// The reaction conditions of the first selected sequence stand for the whole report.
		ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
			getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(), FRET_RCOND_TYPE);
		aReportInfo.put(RC_HEADERS, aReactionCondition.getRCHeaders());
		aReportInfo.put(RC_VALUES, aReactionCondition.getRCValues());
		aReportInfo.put(RC_UNITS, aReactionCondition.getRCUnits());

		List aExportParamList = new ArrayList();
		// BLAST parameters come first in the column list, and only when setPrintPref or its
		// default left the flag true.
		if(isBlastParamToInclude)
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(47)));

		// Column order is the sense primer's four columns, then the probe's four (when present),
		// then the antisense primer's four; a searched first sequence whose first probe has type 1
		// adds "ANTISENSE_PROBETYPE".
		List aOligosDBColNames = new ArrayList();
		aOligosDBColNames.add("SENSESEQBASE");
		aOligosDBColNames.add("SENSEPOS");
		aOligosDBColNames.add("SENSELENGTH");
		aOligosDBColNames.add("SENSETYPE");
		aReportInfo.put(S_PRIMER_DB_COL, "SENSESEQBASE");
		String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
			getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
		// The probe columns are added only when the first sequence has FRET results; the sense
		// type (0 sense) of the checked group's first probe decides the type label.
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
			aOligosDBColNames.add("SEQBASE");
			aOligosDBColNames.add("STARTPOS");
			aOligosDBColNames.add("LENGTH");
			List aProbes = DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(aSelSeqInfo.getSeqNo());
			// An empty checked list is treated as type 0, so the sense label is used.
			int aSenseType = aProbes.isEmpty() ? 0 : ((FRETProbe)aProbes.get(0)).getType();
			aOligosDBColNames.add(aSenseType == 0 ? "SENSE_PROBETYPE" : "ANTISENSE_PROBETYPE");
			aReportInfo.put(PROBE_DB_COL, "SEQBASE");
		}
		aOligosDBColNames.add("ANTISEQBASE");
		aOligosDBColNames.add("ANTIPOS");
		aOligosDBColNames.add("ANTILENGTH");
		aOligosDBColNames.add("ANTISENSETYPE");
		aReportInfo.put(A_PRIMER_DB_COL, "ANTISEQBASE");
		aReportInfo.put(OLIGO_DB_COL_NAMES, aOligosDBColNames);

		// Groups 2, 4 and 3 are always added; the six groups below only when itsParamToInclude is
		// not 39.
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(2)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(4)));
		aExportParamList.addAll(aReportInfo.getParamsList(new Integer(3)));
		if(itsParamToInclude != 39) {
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(19)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(22)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(25)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(28)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(31)));
			aExportParamList.addAll(aReportInfo.getParamsList(new Integer(34)));
		}
		// Position columns are appended only if absent, so a column already supplied by a group,
		// such as "STARTPOS", appears once.
		String[] aPositionCols = { "SENSEPOS", "SENSELENGTH", "STARTPOS", "LENGTH", "ANTIPOS",
			"ANTILENGTH", "PROBENO", "SEQLENGTH" };
		for(int i = 0; i < aPositionCols.length; i++) {
			if(!aExportParamList.contains(aPositionCols[i]))
				aExportParamList.add(aPositionCols[i]);
		}
		Report aRpt = new Report(itsTopFrame, aReportInfo, aPrgBarModel);

		// Only sequences with FRET results go into the report; SEARCH_STATUS[0] and [3] sequences
		// are left out.
		List aSearchedSeqList = new ArrayList();
		for(Iterator aSeqIter = aSelSeqList.iterator(); aSeqIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqIter.next();
			String aSeqStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.FRET_COLUMN_INDEX);
			if(!aSeqStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aSeqStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSearchedSeqList.add(aSeqInfo.getSeqNoObj());
		}
		FRETProbeModule aFRETModule = DBModuleFactory.getFRETProbeModuleInstance();
		// Sequences are handled in batches of 100: 250 searched sequences give batches of 100, 100
		// and 50, and the loop stops between batches once the progress model is interrupted.
		int aMaxSeq = 100;
		for(int i = 0; i < aSearchedSeqList.size() && !aPrgBarModel.isIntrupted(); i += aMaxSeq) {
			// The batch is copied into a new list so it no longer depends on the backing list's
			// subList view.
			List aSubSearchedSeqList = new ArrayList(aSearchedSeqList.subList(i,
				Math.min(i + aMaxSeq, aSearchedSeqList.size())));
			List aFirstSeq = new ArrayList();
			aFirstSeq.add(aSubSearchedSeqList.get(0));
			// The rows of the whole group are read only when it holds more than one sequence.
			ResultSet aGroupRS = null;
			// A one-sequence batch passes a null group result set, and the first sequence is
			// always read on its own.
			if(aSubSearchedSeqList.size() > 1)
				aGroupRS = aFRETModule.getPrintRS(aExportParamList, aSubSearchedSeqList, isBlastParamToInclude, itsParamToInclude);
			ResultSet aFirstRS = aFRETModule.getPrintRS(aExportParamList, aFirstSeq, isBlastParamToInclude, itsParamToInclude);
			((XMLExporter)(Object)aRpt.getExporter()).createAppReportRoot(aFirstRS, aGroupRS, "FRET");
		}
		// When no sequence was searched, no report root is created but the report is still
		// returned.
		return aRpt;
	}
}
