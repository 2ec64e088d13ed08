/*
 * Runs the HRM primer actions on the sequences selected in the top frame: search and manual
 * evaluation, choosing another pair, copying amplicons, exporting results and the sequence view,
 * and building reports. Most actions read each sequence's primer status from PRIMER_COLUMN_INDEX
 * of the search status table. Sequences with SEARCH_STATUS[0] are left out of exports and reports,
 * and those with SEARCH_STATUS[3] are treated as errors. Search and evaluation start the analysis
 * and then show a SearchProgressDialog on the same model. Exports run on a worker thread that
 * calls setDone on its ProgressBarModel. setPrintPref sets itsAssayPrintParam, itsParamToInclude
 * and isBlastParamToInclude, which prepareAppReportRoot and fetchDataForXML read later.
 */
package com.braderen.bd.hrm.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.data.HRMAssayPrintParam;
import com.braderen.oligoproject.hrm.database.HRMPrimerModule;
import com.braderen.oligoproject.hrm.gui.HRMExportDlg;
import com.braderen.oligoproject.hrm.gui.HRMPrimerEvaluateDlg;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.hrm.gui.HRMPrimerSearchDlg;
import com.braderen.oligoproject.hrm.manager.HRMPrimerSearchAnaMng;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Primer manager of the HRM (high resolution melting) mode: runs the HRM primer search and the
 * evaluation of primers the user types in (HRMPrimerSearchAnaMng, analysis types 1 and 7),
 * copies the wild and mutant amplicons of the best pair and exports the results. The primer
 * table itself is loaded and cleared by PrimerManager from the HRM primer module, with the
 * reaction conditions stored under type 14.
 */
public class HRMPrimerManager extends PrimerManager {

	/** Report kind of the HRM primer report in the print preferences dialog. */
	private static final int HRM_REPORT = 69;
	/** The HRM search stores its primer parameters under 11 and its BLAST usage under 25. */
	private static final int HRM_PARAM_TYPE = 11;
	/**
	 * Used both when setPrintPref checks whether BLAST parameters exist and when
	 * prepareAppReportRoot builds the assay report.
	 */
	private static final int HRM_BLAST_USAGE = 25;
	/**
	 * Keys into ReportInfo. fetchDataForXML fills the reaction condition keys and the oligo column
	 * keys; TM_TA holds a Boolean that is set again for each chunk of 100 sequences.
	 */
	final String RC_HEADERS = "RC_HEADERS";
	final String RC_VALUES = "RC_VALUES";
	final String RC_UNITS = "RC_UNITS";
	final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
	final String S_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL";
	final String A_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL";
	final String TM_TA = "TM_TA";

	public HRMPrimerManager(TopFrame aTopFrame) {
		// The value 14 goes to PrimerManager, and search and addManualPrimer pass it again to
		// updateReactionCondition.
		super(aTopFrame, DBModuleFactory.getHRMPrimerModule(), 14);
	}

	/**
	 * The no-argument request does nothing here; reports are produced through setPrintPref, which
	 * calls generateReport with a title and an action.
	 */
	public void generateReport() {
	}

	/**
	 * Loads the checked HRM primer pair of the selected sequence into the HRM primer panel, as
	 * PrimerManager.load does for the SYBR Green panel.
	 */
	public void load() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Takes the first selected sequence, so at least one sequence must be selected or get(0)
		// throws.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String aError = itsPrimerModule.getSearchError(aSeqInfo.getSeqNo());
		Vector aDataVector = new Vector();
		// Reads the status at the table's selected row, not at the SelectedSeqInfo's table index.
		String aStatus = (String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.PRIMER_COLUMN_INDEX);
		// For SEARCH_STATUS[3] the table gets an empty vector and only the stored error is shown.
		// Otherwise the rows are loaded, and if no error is stored, updateWarningMessage supplies
		// the message.
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
			aDataVector = itsPrimerModule.getDataVector(aSeqInfo.getSeqNo());
			if(aError == null)
				aError = updateWarningMessage(itsPrimerModule, aSeqInfo.getSeqNo());
		}
		((PDefaultTableModel)itsTableModel).setModel(aDataVector);
		itsOligoPanel.setError(aError);
		((HRMPrimerPanel)itsOligoPanel).initTableHeaderRenderer();
	}


	/**
	 * The HRM reaction conditions of the application are used for the next search.
	 */
	public void updateReactionCondition(int aType) {
		// Ignores aType and always installs the "HRM_RCOND" entry of the application's condition
		// map as the current reaction conditions.
		itsTopFrame.getApp().setReactionConditions(
			(ReactionConditions)itsTopFrame.getApp().getRCondMap().get("HRM_RCOND"));
	}

	/**
	 * The longest selected mutation of the selected sequences; the search dialogs keep the
	 * product long enough to hold it.
	 */
	private int getMaxMutationLength(List aSelSeqList) {
		// Returns 0 when no selected sequence has a selected mutation; a mutation from 120 to 124
		// counts as 124 - 120 + 1 = 5 bases.
		int aMaxLen = 0;
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			Mutation aMutation = DBModuleFactory.getRSMutationModule().
				getSelectedMutationResult(((SelectedSeqInfo)aIter.next()).getSeqNo());
			if(aMutation != null)
				aMaxLen = Math.max(aMaxLen, aMutation.getEndPos() - aMutation.getStartPos() + 1);
		}
		return aMaxLen;
	}

	/**
	 * Opens the HRM primer search dialog for the selected sequences and runs the search with a
	 * progress dialog.
	 */
	public void search() {
		// The wait cursor covers only the building of the dialog; it is reset before showDlg so
		// the dialog opens with a normal cursor.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.HRM_TAB);
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Each sequence's range starts at the whole sequence: a 850-base sequence gives 1..850.
		// The ranges actually searched come back from the dialog through getRangeStartPosList and
		// getRangeEndPosList.
		int[] aSeqLenFrom = new int[aSelSeqList.size()];
		int[] aSeqLenTo = new int[aSelSeqList.size()];
		List aBlastNotPerformed = new ArrayList();
		List aTemplateNotPerformed = new ArrayList();
		int i = 0;
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext(); i++) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			aSeqLenFrom[i] = 1;
			aSeqLenTo[i] = aSeqInfo.getSeqLength();
			// Sequences whose BLAST or template status equals SEARCH_STATUS[0] are collected by
			// accession number and passed to the dialog.
			if(IAppParameters.SEARCH_STATUS[0].equals(itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX)))
				aBlastNotPerformed.add(aSeqInfo.getAccNo());
			if(IAppParameters.SEARCH_STATUS[0].equals(itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.TEMPLATE_COLUMN_INDEX)))
				aTemplateNotPerformed.add(aSeqInfo.getAccNo());
		}
		HRMPrimerSearchDlg aSearchDlg = new HRMPrimerSearchDlg(itsTopFrame,
				SequenceUtil.snpSelectionState(aSelSeqList), aBlastNotPerformed, aTemplateNotPerformed,
				aTemplateNotPerformed, aBlastNotPerformed, aSeqLenFrom, aSeqLenTo,
				BDFileBundle.getValue("HRM_PRIMER_HELP_INDEX") + ".htm", BDFileBundle.getValue("HRM_PRIMER_ADV_HELP_INDEX"),
				BDFileBundle.getValue("HRM_PRIMER_HELP_INDEX") + ".htm", getMaxMutationLength(aSelSeqList));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// showDlg returning 0 means the dialog was accepted; any other value skips the search.
		if(aSearchDlg.showDlg() == 0) {
			// The conditions must be installed before the analysis manager is built, because its
			// constructor is given getReactionConditions.
			updateReactionCondition(14);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			HRMPrimerSearchAnaMng aAnalysisMng = new HRMPrimerSearchAnaMng(aSelSeqList, aSearchProgressModel,
					itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(), 1,
					(PrimerParameters)aSearchDlg.getParameters(), aSearchDlg.getRangeStartPosList(), aSearchDlg.getRangeEndPosList());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// The analysis is started before the progress dialog is shown, and the dialog follows
			// aSearchProgressModel.
			aAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		// The results are refreshed whether the dialog was accepted or not.
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Evaluates the primers the user types in for the first selected sequence (analysis type 7).
	 */
	public void addManualPrimer() {
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aSelSeqList.isEmpty())
			return;
		itsTopFrame.setSelectedResultTab(GUIConstants.HRM_TAB);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Only the first selected sequence is evaluated; the rest of the selection is ignored.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		// Each flag is true when the column's status differs from SEARCH_STATUS[0].
		boolean isTemplateSearched = !IAppParameters.SEARCH_STATUS[0].equals(
			itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.TEMPLATE_COLUMN_INDEX));
		boolean isBlastSearched = !IAppParameters.SEARCH_STATUS[0].equals(
			itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX));
		HRMPrimerEvaluateDlg aEvaluateDlg = new HRMPrimerEvaluateDlg(itsTopFrame, aSeqInfo.getAccNo(),
				BDFileBundle.getValue("HRM_PRIMER_ADD_HELP_INDEX"), BDFileBundle.getValue("HRM_PRIMER_HELP_INDEX") + ".htm",
				BDFileBundle.getValue("HRM_PRIMER_ADV_HELP_INDEX"), isTemplateSearched, isBlastSearched,
				SequenceUtil.isSnpSelected(aSeqInfo), false, getMaxMutationLength(aSelSeqList));
		if(aEvaluateDlg.showDlg() == 0) {
			List aSeqList = new ArrayList();
			// A one-element list limits the analysis to this sequence.
			aSeqList.add(aSeqInfo);
			updateReactionCondition(14);
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			HRMPrimerSearchAnaMng aAnalysisMng = new HRMPrimerSearchAnaMng(aSeqList, aSearchProgressModel,
					itsTopFrame.getApp().getReactionConditions(), itsSeqTable.getModel(), 7,
					aEvaluateDlg.getPrimerParameters());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			aAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Copies the wild and the mutant amplicon of the best HRM primer pair of the first selected
	 * sequence.
	 */
	public void copyAmplicons() {
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aSelSeqList.isEmpty())
			return;
		// Uses the first selected sequence; nothing is copied when it has no stored pair.
		PrimerPair aPrimerPair = DBModuleFactory.getHRMPrimerModule().getPrimerPair(((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo());
		if(aPrimerPair == null)
			return;
		String aAmplicons = aPrimerPair.getWildAmplicon();
		// A mutant amplicon that is non-empty goes on its own line after the wild one, joined with
		// the platform line separator; with no mutant, only the wild amplicon is copied.
		if(aPrimerPair.getMutantAmplicon() != null && aPrimerPair.getMutantAmplicon().length() > 0)
			aAmplicons = aAmplicons + System.getProperty("line.separator") + aPrimerPair.getMutantAmplicon();
		SequenceUtil.copyToClipboard(aAmplicons);
	}

	/**
	 * Exports the HRM primer results of the selected sequences on a worker thread while a
	 * progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.HRM_TAB);
		// Declared final so the worker thread below can read it.
		final HRMExportDlg aExportDlg = new HRMExportDlg(itsTopFrame, BDFileBundle.getValue("HRM_EXPORT_RESULTS"));
		final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aExportDlg.showDlg() == 0) {
			// The progress range runs from 0 to the number of selected sequences.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_HRMPRIMER"), true);
			// The export runs on its own thread. setDone is called on both the success and the
			// failure path so the progress dialog can finish.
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
			aThread.start();
			aProgressDlg.showDlg();
		}
	}

	/**
	 * Writes the export: searched sequences with their primer columns and the sequences whose
	 * search failed with their error.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		HRMPrimerModule aHRMModule = DBModuleFactory.getHRMPrimerModule();
		// Result columns are the chosen sequence columns followed by the primer columns; the error
		// export uses the same sequence columns plus " Error ".
		List aSeqList = aExportInfo.getParamsList(new Integer(HRMExportDlg.SEQ_PARAM));
		List aColList = new ArrayList();
		aColList.addAll(aSeqList);
		aColList.addAll(aExportInfo.getParamsList(new Integer(HRMExportDlg.PRIMER_PARAM)));
		List aColListForErrMsg = new ArrayList();
		aColListForErrMsg.addAll(aSeqList);
		aColListForErrMsg.add(" Error ");
		List aSearchedList = new ArrayList();
		List aErrList = new ArrayList();
		// Sorts each sequence by primer status: SEARCH_STATUS[3] goes to the error list,
		// SEARCH_STATUS[0] is skipped and every other status goes to the searched list.
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aErrList.add(aSeqInfo.getSeqNoObj());
			else if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		// Each query runs only when its list is non-empty, but exportComplete below is always
		// called.
		if(aSearchedList.size() > 0)
			aExportMng.exportProps(aHRMModule.getExportRS(aColList, aSearchedList));
		if(aErrList.size() > 0)
			aExportMng.exportSearchMessage(aHRMModule.getExportErrorRS(aColListForErrMsg, aErrList));
		aExportMng.exportComplete();
	}

	/**
	 * The SNP and the best HRM primer pair of the selected sequence for the sequence view, as
	 * SYBRGreenManager gives its primers (HRM mode keeps the SYBR column layout).
	 */
	public List getOligoImageData() {
		// Returns an empty list when nothing is selected; any exception is printed and returns
		// what was gathered so far.
		List aList = new ArrayList();
		try {
			List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
			if(aSelSeqList.isEmpty())
				return aList;
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
			// The SNP marker is one base long, at the SNP location.
			if(SequenceUtil.isSnpSelected(aSelSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSelSeqInfo.getSeqNo());
				aList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aPrimerStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			// For SEARCH_STATUS[3] or [0], at most the SNP marker is returned.
			if(aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return aList;
			PrimerPair aPrimerPair = DBModuleFactory.getHRMPrimerModule().getPrimerPair(aSelSeqInfo.getSeqNo());
			Primer aSensePrimer = aPrimerPair.getSensePrimer();
			Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
			// The sense primer is drawn with flag true and the antisense primer with flag false,
			// each at its start position and length.
			aList.add(new ImageData(aSensePrimer.getstartPos(), aSensePrimer.getLength(), true, 0,
					MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
			aList.add(new ImageData(aAntiSensePrimer.getstartPos(), aAntiSensePrimer.getLength(), false, 0,
					MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			// For SEARCH_STATUS[5], the stored search error is shown in the oligo panel as well as
			// the primers.
			if(aPrimerStatus.equals(IAppParameters.SEARCH_STATUS[5]))
				itsOligoPanel.setError(DBModuleFactory.getHRMPrimerModule().getSearchError(aSelSeqInfo.getSeqNo()));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return aList;
	}

	/**
	 * Exports the sequence view of the selected sequences, with their HRM primer pair when the
	 * export asks for oligos.
	 */
	public void exportSeqView(final SeqViewExportParam aSeqViewExportParam) {
		try {
			// The progress range is the base count of the first selected sequence; 1200 bases
			// gives 0..1200.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,
					PApplication.itsSeqModule.getBases(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo()).length());
			aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
			// The export runs off the calling thread while the progress dialog is shown; setDone
			// closes the model on both paths.
			new Thread() {
				public void run() {
					try {
						fetchDataAndExportSeqView(aSeqViewExportParam, aPrgBarModel);
					}
					catch (Exception aExp) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, aExp.getLocalizedMessage(),
								PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aExp.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			}.start();
			aProgressDlg.showDlg();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With oligos, each selected sequence adds one sorted list of its sense and antisense primer,
	 * in selection order. Without oligos, aRootList stays empty.
	 */
	protected void fetchDataAndExportSeqView(SeqViewExportParam aSeqViewExportParam, ProgressBarModel aPrgBarModel) {
		List aRootList = new ArrayList();
		for(Iterator aIter = itsTopFrame.getSelectedSeqInfo().iterator(); aIter.hasNext();) {
			int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
			if(aSeqViewExportParam.isExportWithOligos()) {
				PrimerPair aPrimerPair = DBModuleFactory.getHRMPrimerModule().getPrimerPair(aSeqNo);
				List aFeatureList = new ArrayList();
				aFeatureList.add(new OligoExportData(aPrimerPair.getSensePrimer(), 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				aFeatureList.add(new OligoExportData(aPrimerPair.getAntiSensePrimer(), 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
				// Orders the two primers by OligoExportData's natural ordering.
				Collections.sort(aFeatureList);
				aRootList.add(aFeatureList);
			}
		}
		new SeqViewExporter(aSeqViewExportParam, aPrgBarModel, aRootList).exportSeqView();
	}

	/**
	 * Opens all HRM primer pairs of the selected sequence (each pair: its primer, product and
	 * mutant product rows, every row ending with the pair number and its checked flag); the pair
	 * the user picks becomes the checked pair and the primer status follows its rating, as
	 * SYBRGreenManager does for its primers.
	 */
	public void showAlternetResults() {
		// The cursor is reset at the end on every path, including an empty selection and a
		// cancelled dialog.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if(!aSelSeqInfoList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.HRM_TAB);
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(0);
			int aSeqNo = aSelSeqInfo.getSeqNo();
			HRMPrimerModule aPrimerModule = DBModuleFactory.getHRMPrimerModule();
			// Keeps the number of the currently checked pair so updateSelectedPrimerPair can move
			// the check from it to the new pair.
			int aUsedPrimerPairNo = aPrimerModule.getPrimerPairNum(aSeqNo);
			Vector aRows = aPrimerModule.getAllDataVector(aSeqNo);
			PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(), getColNameVector());
			aTableModel.setModel(aRows);
			AlternateOligoDlg aAlternateOligoDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
					aTableModel, this, BDFileBundle.getValue("HRM_PRIMER_ALT_RESULTS_HELP_INDEX"),
					BDFileBundle.getValue("HRM_PRIMER_ALT_ADV_RESULTS_HELP_INDEX"), aTableModel.getRowCount() > 1, 0);
			if(aAlternateOligoDlg.showDialog() == 0) {
				try {
					Vector aRow = (Vector)aTableModel.getDataVector().get(aAlternateOligoDlg.getSelectedRow());
					// The pair number sits second from last in the row; a row of 12 cells gives
					// index 10.
					int aPrimerPairNo = ((Integer)aRow.get(aRow.size() - 2)).intValue();
					TableModel aSearchStatusTableModel = itsTopFrame.getSearchStatusTable().getModel();
					// The status follows the chosen rating and is written to the database and the
					// table only when it differs from the current one.
					String aSearchStatus = SequenceUtil.searchStatusFor(aAlternateOligoDlg.getRatingLvl());
					if(!((String)aSearchStatusTableModel.getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX)).equals(aSearchStatus)) {
						PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "PRIMERSEARCHSTATUS", aSearchStatus);
						aSearchStatusTableModel.setValueAt(aSearchStatus, aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					}
					// The checked pair is switched even when the status was unchanged.
					aPrimerModule.updateSelectedPrimerPair(aSeqNo, aUsedPrimerPairNo, aPrimerPairNo);
				}
				catch(Exception e) {
					e.printStackTrace();
				}
				// Results are refreshed only after the dialog returns 0.
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Opens the print preferences of the HRM primer report; status 0 shows a preview and
	 * status 2 prints, both with the chosen preferences.
	 */
	public void setPrintPref() {
		// Reset before each opening; the dialog's choice replaces it only when accepted.
		isBlastParamToInclude = true;
		itsTopFrame.setSelectedResultTab(GUIConstants.HRM_TAB);
		List aSelSeq = itsTopFrame.getSelectedSeqInfo();
		// Fills itsAssayPrintParam from the HRM print parameter file for the selected sequences.
		readAssayPrintParam(aSelSeq, FileBundle.getValue("HRM_PRINT_PARAM"),
			new HRMAssayPrintParam(), "HRM");
		// The first selected sequence decides whether the dialog offers primer parameters and
		// BLAST parameters.
		int aSeqNo = ((SelectedSeqInfo)aSelSeq.get(0)).getSeqNo();
		boolean isPrimerUsed = DBModuleFactory.getPrimerParameterModule().
			isPrimerParametersExist(aSeqNo, HRM_PARAM_TYPE);
		boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().
			isBlastParametersUsed(aSeqNo, HRM_BLAST_USAGE);
		PrintPrefDlg aPrefDlg = new PrintPrefDlg(itsTopFrame, HRM_REPORT, itsAssayPrintParam,
			isPrimerUsed, isBlastParamUsed,
			BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		aPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		int aStatus = aPrefDlg.showDlg();
		// Any other status keeps the previous print settings and produces no report.
		if(aStatus == 0 || aStatus == 2) {
			itsAssayPrintParam = aPrefDlg.getOligoAssayPrintParam();
			itsParamToInclude = aPrefDlg.getParamToInclude();
			isBlastParamToInclude = aPrefDlg.isBlastParamToInclude();
			generateReport(BDMenuBundle.getValue("PRINT_TITLE"), aStatus == 0 ? PRINT_PREF_ACTION : PRINT_ACTION);
		}
		// Repaints the frame whatever the dialog returned.
		itsTopFrame.repaint();
	}

	/**
	 * Builds the application report of the selected sequences from the HRM print parameters.
	 */
	public boolean prepareAppReportRoot(List aSelSeqList, String aTitle, ProgressBarModel aPrgBarModel) {
		int aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
		// When the first sequence has no HRM primer parameters, itsParamToInclude is set to 39.
		// That skips the Tm check here and the parameter groups 22 to 34 in fetchDataForXML.
		if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(aSeqNo, HRM_PARAM_TYPE))
			itsParamToInclude = 39;
		ReportInfo aReportInfo = new ReportInfo();
		boolean isTmOptimized = false;
		if(itsParamToInclude != 39)
			isTmOptimized = DBModuleFactory.getPrimerParameterModule().
				isPrimerParamTmOptimized(aSeqNo, HRM_PARAM_TYPE);
		// This value reflects the first sequence only; fetchDataForXML replaces it for each chunk.
		aReportInfo.put(TM_TA, new Boolean(isTmOptimized));

		// Column name maps, taken with argument 0, from the sequence, HRM primer and primer
		// parameter modules so the report can label its columns.
		itsAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(PApplication.itsSeqModule.getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setColNamesHashMap(DBModuleFactory.getHRMPrimerModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(DBModuleFactory.getPrimerParameterModule().getColNamesMap(0));
		itsAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);

		// Builds the report from the first sequence's number with the HRM BLAST usage.
		return prepareAssayAppReport(aSeqNo, HRM_BLAST_USAGE, aPrgBarModel, aSelSeqList);
	}

	/**
	 * Builds the XML report of the HRM primer pairs of the given sequences, in the steps of the
	 * SYBR Green report: reaction conditions, the sense and antisense primer columns, the
	 * parameter columns, then the print rows of the sequences whose primers were searched, 100
	 * at a time.
	 */
	protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList) throws Exception {
		// Reaction conditions come from the first selected sequence, with itsRCondType, and head
		// the whole report.
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
		ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.
			getRCondModuleInstance().getParam(aSelSeqInfo.getSeqNo(), itsRCondType);
		aReportInfo.put(RC_HEADERS, aReactionCondition.getRCHeaders());
		aReportInfo.put(RC_VALUES, aReactionCondition.getRCValues());
		aReportInfo.put(RC_UNITS, aReactionCondition.getRCUnits());

		List aPrintParamList = new ArrayList();
		// BLAST columns (group 47) come first, and only when the print dialog chose to include
		// them.
		if(isBlastParamToInclude)
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(47)));

		List aOligosDBColNames = new ArrayList();
		aOligosDBColNames.add("SENSESEQBASE");
		aOligosDBColNames.add("SENSEPOS");
		aOligosDBColNames.add("SENSELENGTH");
		aOligosDBColNames.add("SENSETYPE");
		aOligosDBColNames.add("ANTISEQBASE");
		aOligosDBColNames.add("ANTIPOS");
		aOligosDBColNames.add("ANTILENGTH");
		aOligosDBColNames.add("ANTISENSETYPE");
		aReportInfo.put(OLIGO_DB_COL_NAMES, aOligosDBColNames);
		aReportInfo.put(S_PRIMER_DB_COL, "SENSESEQBASE");
		aReportInfo.put(A_PRIMER_DB_COL, "ANTISEQBASE");

		// Groups 2 and 3 are always added; groups 22, 25, 28, 31 and 34 only when
		// itsParamToInclude is not 39.
		aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(2)));
		aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(3)));
		if(itsParamToInclude != 39) {
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(22)));
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(25)));
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(28)));
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(31)));
			aPrintParamList.addAll(aReportInfo.getParamsList(new Integer(34)));
		}
		// The position columns are added only if missing, so none is listed twice; if group 2
		// already holds SENSEPOS, only the other four are added.
		String[] aPositionCols = { "SENSEPOS", "SENSELENGTH", "ANTIPOS", "ANTILENGTH", "SEQLENGTH" };
		for(int i = 0; i < aPositionCols.length; i++) {
			if(!aPrintParamList.contains(aPositionCols[i]))
				aPrintParamList.add(aPositionCols[i]);
		}
		Report aRpt = new Report(itsTopFrame, aReportInfo, aPrgBarModel);

		List aSearchedSeqList = new ArrayList();
		for(Iterator aSeqIter = aSelSeqList.iterator(); aSeqIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqIter.next();
			String aSeqStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			// Sequences with SEARCH_STATUS[0] or [3] have no primer rows to print and are left
			// out.
			if(!aSeqStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aSeqStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				aSearchedSeqList.add(aSeqInfo.getSeqNoObj());
		}
		HRMPrimerModule aPrimerModule = DBModuleFactory.getHRMPrimerModule();
		// Works through the sequences 100 at a time and stops early when the progress model is
		// interrupted; 250 sequences give chunks 0–99, 100–199 and 200–249. The subList is copied
		// into a new list before it is passed on.
		for(int i = 0; i < aSearchedSeqList.size() && !aPrgBarModel.isIntrupted(); i += 100) {
			List aSubList = new ArrayList(aSearchedSeqList.subList(i, Math.min(i + 100, aSearchedSeqList.size())));
			// TM_TA is set again for each chunk from that chunk's first sequence.
			if(itsParamToInclude != 39)
				aReportInfo.put(TM_TA, new Boolean(DBModuleFactory.getPrimerParameterModule().
					isPrimerParamTmOptimized(((Integer)aSubList.get(0)).intValue(), HRM_PARAM_TYPE)));
			ResultSet aPrimerResultSet = aPrimerModule.getPrintRS(aPrintParamList, aSubList, isBlastParamToInclude, itsParamToInclude);
			((XMLExporter)aRpt.getExporter()).createAppReportRoot(aPrimerResultSet, null, "HRM");
		}
		return aRpt;
	}
}
