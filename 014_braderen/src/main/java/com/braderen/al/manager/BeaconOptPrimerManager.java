/*
 * Drives primer design for the sequences selected in the top frame through Swing dialogs: a primer
 * search over chosen ranges, a search across exon junctions, entry of a manual primer pair,
 * choosing an alternate pair, export, and loading stored results into the primer table. Each
 * search collects parameters from a dialog, builds a BeaconOptPrimerSearchAnaMng with a shared
 * progress model, runs it and then refreshes the per-sequence results. Choosing an alternate pair
 * writes the choice and the changed search status through the database modules, and copies each
 * status into the search-status table so both stay in step. Export runs on its own thread and
 * sorts sequences by their primer status before writing them. The inherited fields itsTopFrame,
 * itsSeqTable, itsPrimerModule and itsTableModel are shared by all methods; search,
 * addManualPrimer and load reassign itsSeqTable from the frame.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.gui.ExportDlg;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerAlternateDlg;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.JunctionBeaconPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.ManualPrimerDlg;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;
import com.braderen.oligoproject.primer.manager.BeaconOptPrimerSearchAnaMng;
import com.braderen.oligoproject.sybrgreen.data.SYBRGreenImport;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/** Primer manager for BOP mode. */

public class BeaconOptPrimerManager extends AssayPrimerManager 
{	
	/** Creates a <code> BeaconOptPrimerManager </code> object. */
	public BeaconOptPrimerManager(TopFrame pTopFrame) 
	{
		super(pTopFrame, DBModuleFactory.getBeaconPrimerModule(), 1);
		// Both help file names are built by appending ".htm" to the value looked up for the key.
		setMultiplexingHlpFileName(ALFileBundle.getValue("BEACON_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
		setSecStructHlpFileName(ALFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");
	}

	/** Shows alternative primer results.
	 *  @see BeaconOptPrimerAlternateDlg
	 */
	public void showAlternetResults()
	{
		// The wait cursor set here is put back to the default both on the early return below and
		// at the end of the method.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		// With nothing selected the method returns without opening a dialog; otherwise only the
		// first selected sequence is used.
		if (aSelectedSeqInfoList.isEmpty() == true) {
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelectedSeqInfoList.get(0);
		int aSelSeqNo = aSelSeqInfo.getSeqNo();
		// The current pair number is read before the update below, so that case 3 can still find
		// the beacons tied to the old pair.
		int aPrimerPairNo = itsPrimerModule.getPrimerPairNum(aSelSeqNo);
		ResultSet aRS = itsPrimerModule.getAlternateRS(aSelSeqNo);
		Vector aHeader = getColNameVector();
		Vector aPrimerData = new Vector();
		PDefaultTableModel aTableModel = new PDefaultTableModel(aPrimerData, aHeader);
		// Rows come from getRowVector and are appended to the vector the table model was built on.
		Vector aRowVect = getRowVector(aRS);
		for (int i = 0; i < aRowVect.size(); i++) {
			aPrimerData.add(aRowVect.get(i));
		}

		BeaconOptPrimerAlternateDlg aAlternateDlg = new BeaconOptPrimerAlternateDlg(itsTopFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), aTableModel, this, ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"), ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0, aSelSeqInfo);
		// The return value of getTable is not used.
		aAlternateDlg.getTable();
		// The block below runs only when showDialog returns 0.
		if (aAlternateDlg.showDialog() == 0) {
			TableModel aSeqInfoTabModel = itsTopFrame.getSearchStatusTable().getModel();
			int aSelected = aAlternateDlg.getSelectedRow();
			// Column 10 of the alternate table holds the primer pair number.
			int aSelectedSeqNo = ((Integer) aTableModel.getValueAt(aSelected, 10)).intValue();
			float aRatingLvl = aAlternateDlg.getRatingLvl();
			// Passes the sequence number, the previously selected pair number and the newly chosen
			// one.
			DBModuleFactory.getBeaconPrimerModule().updateSelectedPrimerPair(aSelSeqNo, aPrimerPairNo, aSelectedSeqNo);
			// getReplaceFor decides what happens to the beacons. Case 1 groups the checked beacons
			// with the new pair. Case 2 unselects all beacons and resets the beacon status to
			// SEARCH_STATUS[0]. Case 3 moves the check marks from the old pair's beacons to the
			// new pair's beacons and recomputes the status from the beacon rating. Any other value
			// leaves the beacons untouched.
			switch (aAlternateDlg.getReplaceFor()) {
				case 1 :
					List<Integer> aCheckedBconNoList = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(aSelSeqNo);
					DBModuleFactory.getBeaconModuleInstance().addBconGroup(aSelSeqNo, aSelectedSeqNo, aCheckedBconNoList);
					break;
				case 2 :
					DBModuleFactory.getBeaconModuleInstance().setAllBConUnselected(aSelSeqNo);
					// The same status string is written to the database and to the beacon column
					// of the status table, so the two do not drift apart.
					PApplication.itsSeqModule.updateSearchStatus(aSelSeqNo, "BEACONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
					aSeqInfoTabModel.setValueAt(IAppParameters.SEARCH_STATUS[0], aSelSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
					break;
				case 3 :
					List<Integer> aOldAssoBconNoList = DBModuleFactory.getBeaconModuleInstance().getAssoBeaconNo(aSelSeqNo, aPrimerPairNo);
					DBModuleFactory.getBeaconModuleInstance().setBconChceck(aSelSeqNo, aOldAssoBconNoList, false);
					List<Integer> aAssoBconNoList = DBModuleFactory.getBeaconModuleInstance().getAssoBeaconNo(aSelSeqNo, aSelectedSeqNo);
					DBModuleFactory.getBeaconModuleInstance().setBconChceck(aSelSeqNo, aAssoBconNoList, true);
					// The new beacon status is derived from the rating of the beacon returned for
					// this sequence, after the checks have been moved.
					String aRatingMaxLvl = SequenceUtil.searchStatusFor(DBModuleFactory.getBeaconModuleInstance().getBeacon(aSelSeqNo).getBeaconRating());
					PApplication.itsSeqModule.updateSearchStatus(aSelSeqNo, "BEACONSEARCHSTATUS", aRatingMaxLvl);
					aSeqInfoTabModel.setValueAt(aRatingMaxLvl, aSelSeqInfo.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
					break;
			}
			// The primer status comes from the rating level the dialog reports, and is written
			// only when it differs from the text already in the primer column.
			String aRatingLvlStr = SequenceUtil.searchStatusFor(aRatingLvl);
			String aDbRatingLvlStr = (String) aSeqInfoTabModel.getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			if (aDbRatingLvlStr.equals(aRatingLvlStr) == false) {
				PApplication.itsSeqModule.updateSearchStatus(aSelSeqNo, "PRIMERSEARCHSTATUS", aRatingLvlStr);
				aSeqInfoTabModel.setValueAt(aRatingLvlStr, aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			}
			// Called only after a confirmed dialog, so the results view is rebuilt only when
			// something was changed.
			itsTopFrame.showResultsPerSeq();
		} // if the dlg is confirmed by clicking on the OK button.

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	} // showAlternetResults().

	/** Starts the search for primers on exon junctions and shows the advanced search dialog. The search dialog allows user to enter specific parameters for the search. Based on user entry search process continues in the background by creating a <code> BeaconOptPrimerSearchAnaMng </code> object to control the search.
	 *  @see JunctionBeaconPrimerSearchDlg
	 */
	@Override
	public void searchPrimersOnJunction()
	{
		// Uses only the first selected sequence; an empty selection makes get(0) throw
		// IndexOutOfBoundsException.
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqInfoList.get(0);
		// The exon ranges of that sequence are given to the dialog, so the user can pick the
		// junctions to search.
		List aExonsRangeList = DBModuleFactory.getSeqFeatureModule().getExonsLocationList(aSelSeqInfo.getSeqNo());
		JunctionBeaconPrimerSearchDlg aSearchDlg = new JunctionBeaconPrimerSearchDlg(itsTopFrame, aExonsRangeList, ALFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm", ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX_2"), ALFileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", ALFileBundle.getValue("BEACON_PRIMER_JUNCTION_SEARCH") + ".htm");
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aPrgBarModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			// Unlike search, this passes a search tag string instead of lists of range start and
			// end positions.
			BeaconOptPrimerSearchAnaMng aPrimerManager = new BeaconOptPrimerSearchAnaMng(aSelSeqInfoList, aPrgBarModel, aReactionConditions, itsSeqTable.getModel(), 5, (PrimerParameters) aSearchDlg.getParameters(), "JUNCTION_PRIMER_SEARCH");
			SearchProgressDialog aPrgBarDlg = new SearchProgressDialog(itsTopFrame, aPrgBarModel);
			// The same progress model is given to the analyser and to the progress dialog, so the
			// dialog follows the analysis.
			aPrimerManager.analyze();
			aPrgBarDlg.showDlg();
		}
		// Runs whether the dialog was confirmed or cancelled, and the status bar returns to ready
		// in both cases.
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Starts the primers search by getting the parameters from user.
	 * @see BeaconOptPrimerSearchDlg
	 */
	public void search()
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// The SNP selection state of the whole selection is handed to the dialog together with the
		// range bounds below.
		int aSelSeqType = SequenceUtil.snpSelectionState(aSelSeqInfoList);
		int[] aTempSeqArr = TableRanges.getRangeBounds(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		int[] aBlastSeqArr = TableRanges.getRangeBounds(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
		TableRanges.allFilled(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX);
		TableRanges.allFilled(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.BLAST_COLUMN_INDEX);
		List<Integer> aNotPerformedSeqList;
		// Ids of the selected sequences whose template column is empty; the next line collects
		// those with an empty BLAST column, and the dialog receives both lists.
		aNotPerformedSeqList = TableRanges.getEmptyIds(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.TEMPLATE_COLUMN_INDEX);
		List<Integer> aBlastNotPerformedSeqList = TableRanges.getEmptyIds(itsSeqTable.getModel(), aSelSeqInfoList, GUIConstants.BLAST_COLUMN_INDEX);

		BeaconOptPrimerSearchDlg aSearchDlg = new BeaconOptPrimerSearchDlg(itsTopFrame, aSelSeqType, aNotPerformedSeqList, aBlastNotPerformedSeqList, aTempSeqArr, aBlastSeqArr, ALFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm", ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX_2"), ALFileBundle.getValue("PRIMER_HELP_INDEX") + ".htm");
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (aSearchDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aPrgBarModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			// search(int) hands its primer search type (14 NASBA, 16 standard) on with the parameters
			if (itsPrimerSearchType != 0)
				((PrimerParameters) aSearchDlg.getParameters()).setPrimerSearchType(itsPrimerSearchType);
			// The start and end positions the user picked in the dialog bound the search for each
			// sequence.
			BeaconOptPrimerSearchAnaMng aPrimerManager = new BeaconOptPrimerSearchAnaMng(aSelSeqInfoList, aPrgBarModel, aReactionConditions, itsSeqTable.getModel(), 5, (PrimerParameters) aSearchDlg.getParameters(), aSearchDlg.getRangeStartPosList(), aSearchDlg.getRangeEndPosList());
			SearchProgressDialog aPrgBarDlg = new SearchProgressDialog(itsTopFrame, aPrgBarModel);
			// analyze is started before the progress dialog is shown; the shared model links the
			// two.
			aPrimerManager.analyze();
			aPrgBarDlg.showDlg();
		}
		itsTopFrame.showResultsPerSeq();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Adds a primer pair entered by the user and analyzes it for the selected sequence.
	 * @see ManualPrimerDlg
	 */
	public void addManualPrimer()
	{
		// Delegates with search type 17, the plain manual primer pair.
		addManualPrimer(17);
	}

	/** Adds a primer pair entered by the user, of the given primer search type, and analyzes it
	 *  for the selected sequence: 17 a manual primer pair, 18 a manual NASBA primer pair (the
	 *  dialog lets the user switch between the two).
	 * @see ManualPrimerDlg
	 */
	public void addManualPrimer(int aPrimerSearchType)
	{
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelSeqInfoList.get(0);
		// Whether feature 6 is used on the sequence is passed, with the sequence number, to the
		// SYBRGreenImport object that the dialog receives.
		boolean aIsSYBRGreen = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSelSeqInfo.getSeqNo(), 6, -1);
		SYBRGreenImport aSybrGreendObj = new SYBRGreenImport(aSelSeqInfo.getSeqNo(), aIsSYBRGreen);
		ManualPrimerDlg aManualDlg = new ManualPrimerDlg(itsTopFrame, aSelSeqInfo.getAccNo(), ALFileBundle.getValue("PRIMER_ADD_HELP_INDEX") + ".htm", aSybrGreendObj, SequenceUtil.isSnpSelected(aSelSeqInfo), aPrimerSearchType);
		if (aManualDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// The analysis gets the two primers in this order: sense first, antisense second.
			String[] aMPrimers = { aManualDlg.getSensePrimer(), aManualDlg.getAntiSensePrimer() };
			ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
			// The stored search parameters form the base for the manual pair, so settings saved
			// from earlier searches carry over.
			BeaconPrimerParams aBeaconParams = readSearchParam();
			ManualPrimerParams aManualParan = new ManualPrimerParams(aBeaconParams, aMPrimers);
			// These two avoidance flags are always set to true, whatever the stored parameters
			// hold.
			aManualParan.setAvoidCHomology(true);
			aManualParan.setAvoidTemplateStruct(true);
			// The type is read back from the dialog because the user may switch between the manual
			// and manual NASBA types there.
			aManualParan.setPrimerSearchType(aManualDlg.getPrimerSearchType());
			SearchProgressModel aPrgBarModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
			BeaconOptPrimerSearchAnaMng aPrimerManager = new BeaconOptPrimerSearchAnaMng(aSelSeqInfoList, aPrgBarModel, aReactionConditions, itsSeqTable.getModel(), 7, aManualParan);
			// A manual pair is added through addManuaPrimer instead of analyze, and no progress
			// dialog is shown.
			aPrimerManager.addManuaPrimer();
			// Results are refreshed only when the analysis found one.
			if (aPrimerManager.isResultFound() == true) {
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Reads the search parameters from the file <code> FileBundle.getValue("PRIMER_PARAM") </code>
	 *  @return <code> BeaconPrimerParams </code> which contains the primer search parameters.
	 */
	public BeaconPrimerParams readSearchParam()
	{
		BeaconPrimerParams aParams = null;
		try {
			// The path is the working directory, then DATA_FILES_FOLDER, then PRIMER_PARAM, joined
			// with the platform file separator.
			ObjectInputStream aInStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")));
			aParams = (BeaconPrimerParams) aInStream.readObject();
			aInStream.close();
		}
		catch (Exception aEx) {
			aParams = new BeaconPrimerParams();
		}
		return aParams;
	} // readSearchParam().

	public void generateReport() {
	}

	@Override
	public void export() 
	{
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		// The selection is read before the dialog opens, and is declared final so the export
		// thread below can use it.
		final ExportDlg aPrimerExportDlg = new ExportDlg(itsTopFrame, 0);
		final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if (aPrimerExportDlg.showDlg() == 0) {
			// The progress range runs from 0 to the number of selected sequences.
			final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
			// The export runs on a separate thread, so the progress dialog shown after start can
			// run while the data is written.
			new Thread() {
				public void run() {
					try {
						ExportInfo aExportInfo = aPrimerExportDlg.getExportInfo();
						fetchDataAndExport(aExportInfo, aPrgBarModel, aSelSeqList);
					}
					catch (Exception aEx) {
						aPrgBarModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, aEx.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
						aPrgBarModel.setDone();
						aEx.printStackTrace();
						return;
					}
					aPrgBarModel.setDone();
				}
			}.start();
			aProgressDlg.showDlg();
		}
	}

	protected void fetchDataAndExport(ExportInfo pExportInfo, ProgressBarModel pPrgBarModel, List pSelSeqList) throws Exception
	{
		Export aExporter = new Export(itsTopFrame, pExportInfo.getExportOutputInfo(), pExportInfo.getHeaderList(), pPrgBarModel);
		// Normal export rows carry the sequence columns followed by the primer columns.
		List aSeqParamList = pExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List aPrimerParamList = pExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
		List aExportTemp = new ArrayList();
		aExportTemp.addAll(aSeqParamList);
		aExportTemp.addAll(aPrimerParamList);
		// Error rows carry the sequence columns plus a literal " Error " column.
		List aCustErrorList = new ArrayList();
		aCustErrorList.addAll(aSeqParamList);
		aCustErrorList.add(" Error ");

		// Rows for sequences not yet searched carry the sequence columns plus a quoted "Primer"
		// and not-searched label column.
		List aCustNonPerformedList = new ArrayList();
		aCustNonPerformedList.addAll(aSeqParamList);
		aCustNonPerformedList.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List aSeqNoList = new ArrayList();
		List aErrorSeqList = new ArrayList();
		List aNotPerformedList = new ArrayList();
		// Sorts each selected sequence by its primer status: SEARCH_STATUS[3] goes to the error
		// list, SEARCH_STATUS[0] to the not-performed list, and any other status to the normal
		// export list.
		for (Iterator aIterator = pSelSeqList.iterator(); aIterator.hasNext(); ) {
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aIterator.next();
			TableModel aTableModel = itsTopFrame.getSearchStatusTable().getModel();
			String aSearchStatus = (String) aTableModel.getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
			if (aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]) == true) {
				aErrorSeqList.add(aSelSeqInfo.getSeqNoObj());
			}
			else if (aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]) == true) {
				aNotPerformedList.add(aSelSeqInfo.getSeqNoObj());
			}
			else {
				aSeqNoList.add(aSelSeqInfo.getSeqNoObj());
			}
		}

		if (aSeqNoList.size() > 0) {
			int aEnd = 0;
			// Export in chunks of 100 sequences.
			for (int aStart = 0; aStart < aSeqNoList.size() && pPrgBarModel.isIntrupted() == false; aStart += 100) {
				aEnd = Math.min(aStart + 100, aSeqNoList.size());
				List aSubList = new ArrayList();
				// The sublist is copied into a new list before it is passed to the database query.
				aSubList.addAll(aSeqNoList.subList(aStart, aEnd));
				aExporter.exportProps(DBModuleFactory.getBeaconPrimerModule().getExportRS(aExportTemp, aSubList));
			}
		}
		// Error and not-searched rows are written even if the chunk loop was interrupted.
		if (aErrorSeqList.size() > 0) {
			aExporter.exportSearchMessage(DBModuleFactory.getBeaconPrimerModule().getExportErrorRS(aCustErrorList, aErrorSeqList));
		}
		if (aNotPerformedList.size() > 0) {
			aExporter.exportSearchMessage(DBModuleFactory.getBeaconPrimerModule().getExportNotPerfRS(aCustNonPerformedList, aNotPerformedList));
		}
		// exportComplete is called last, after every group has been written.
		aExporter.exportComplete();
	}

	@Override
	public Vector getColNameVector() 
	{
		// Ten headers, in the same order as the first ten cells of each row built by getRowVector.
		Vector aNamesVector = new Vector();
		((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		aNamesVector.add(new HeaderUnitModel("  # "));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aNamesVector.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		return aNamesVector;
	}

	@Override
	protected Vector getRowVector(ResultSet aRS) 
	{
		Vector aPrimerData = new Vector();
		// Row numbers start at 1 and go up by one per result row, so the third row shows " 3 ".
		int aRowNum = 1;
		Object aSeqType = null;
		int aSelSeqNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		try {
			while (aRS.next()) {
				StructureOligoData aSensePrimerRatingData = new StructureOligoData();
				// Each cell is a three-level value: the sense primer on the upper level, the
				// antisense primer in the middle, and the pair or product value below, or blanks
				// where no pair value exists.
				aSensePrimerRatingData.setUpperVal(SequenceUtil.formatDouble(aRS.getDouble("SENSERATING")), true);
				aSensePrimerRatingData.setMidVal(SequenceUtil.formatDouble(aRS.getDouble("ANTIRATING")), false);
				aSensePrimerRatingData.setLowerVal(SequenceUtil.formatDouble(aRS.getDouble("PAIRRATING")));
				// Every cell in a row gets the same CHECKED flag, so the whole row displays one
				// selection state.
				aSensePrimerRatingData.setChecked(aRS.getInt("CHECKED"));

				StructureOligoData aBasesData = new StructureOligoData();
				aBasesData.setUpperVal(aRS.getString("SENSESEQBASE"), true);
				aBasesData.setChecked(aRS.getInt("CHECKED"));
				// The bases and the number cells also get the comp flag set.
				aBasesData.setCompFlag(true);
				aBasesData.setMidVal(aRS.getString("ANTISEQBASE"), false);
				aBasesData.setLowerVal("  ");
				
				StructureOligoData aPositionsData = new StructureOligoData();
				aPositionsData.setUpperVal(Integer.toString(aRS.getInt("SENSEPOS")), true);
				int aAntiPos = aRS.getInt("ANTIPOS");
				aPositionsData.setMidVal(Integer.toString(aAntiPos), false);
				aPositionsData.setLowerVal("  ");
				aPositionsData.setChecked(aRS.getInt("CHECKED"));
				
				StructureOligoData aLengthData = new StructureOligoData();
				aLengthData.setUpperVal(Integer.toString(aRS.getInt("SENSELENGTH")), true);
				aLengthData.setMidVal(Integer.toString(aRS.getInt("ANTILENGTH")), false);
				aLengthData.setLowerVal(Integer.toString(aRS.getInt("PRODLENGTH")));
				aLengthData.setChecked(aRS.getInt("CHECKED"));
				
				StructureOligoData aTmData = new StructureOligoData();
				aTmData.setUpperVal(SequenceUtil.formatFloat(aRS.getFloat("SENSETM")), true);
				aTmData.setMidVal(SequenceUtil.formatFloat(aRS.getFloat("ANTITM")), false);
				aTmData.setLowerVal(SequenceUtil.formatFloat(aRS.getFloat("PRODTM")));
				aTmData.setChecked(aRS.getInt("CHECKED"));
				
				StructureOligoData aGcPerData = new StructureOligoData();
				aGcPerData.setUpperVal(SequenceUtil.formatFloat(aRS.getFloat("SENSEGCPER")), true);
				aGcPerData.setMidVal(SequenceUtil.formatFloat(aRS.getFloat("ANTISENSEGCPER")), false);
				aGcPerData.setLowerVal("  ");
				aGcPerData.setChecked(aRS.getInt("CHECKED"));

				StructureOligoData aHairpinData = new StructureOligoData();
				// Each hairpin level shows the smaller of the INTR and 3END values; for -1.2 and
				// -3.5 it shows -3.5.
				aHairpinData.setUpperVal(SequenceUtil.formatFloat(Math.min(aRS.getFloat("SENSEHPDGINTR"), aRS.getFloat("SENSEHPDG3END"))), true);
				aHairpinData.setMidVal(SequenceUtil.formatFloat(Math.min(aRS.getFloat("ANTIHPDGINTR"), aRS.getFloat("ANTIHPDG3END"))), false);
				aHairpinData.setLowerVal(" ");
				aHairpinData.setChecked(aRS.getInt("CHECKED"));
				
				StructureOligoData aDimerData = new StructureOligoData();
				aDimerData.setUpperVal(SequenceUtil.formatFloat(Math.min(aRS.getFloat("SENSEDIMERDGINTR"), aRS.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
				aDimerData.setMidVal(SequenceUtil.formatFloat(Math.min(aRS.getFloat("ANTIDIMERDGINTR"), aRS.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
				aDimerData.setLowerVal(" ");
				aDimerData.setChecked(aRS.getInt("CHECKED"));

				StructureOligoData aCrossDimerData = new StructureOligoData();
				aCrossDimerData.setUpperVal(" ");
				aCrossDimerData.setMidVal(" ");
				// The cross-dimer value belongs to the pair, so only the lower level is filled.
				aCrossDimerData.setLowerVal(SequenceUtil.formatFloat(Math.min(aRS.getFloat("CROSSDIMERDGINTR"), aRS.getFloat("CROSSDIMERDG3END"))));
				aCrossDimerData.setChecked(aRS.getInt("CHECKED"));

				StructureOligoData aNumberData = new StructureOligoData();
				aNumberData.setUpperVal(" ");
				aNumberData.setMidVal(" " + aRowNum++ + " ");
				aNumberData.setLowerVal(" ");
				aNumberData.setChecked(aRS.getInt("CHECKED"));
				aNumberData.setCompFlag(true);

				// The pair number is added as the last, unlabelled cell; showAlternetResults reads
				// it to know which pair was picked.
				Integer aPrimerPairNo = (Integer) aRS.getObject("PRIMERPAIRNO");

				Vector aTableRow = new Vector();
				aTableRow.add(aNumberData);
				aTableRow.add(aSensePrimerRatingData);
				aTableRow.add(aBasesData);
				aTableRow.add(aPositionsData);
				if (aSeqType != null) {
					aTableRow.add(aSeqType);
				}
				aTableRow.add(aLengthData);
				aTableRow.add(aTmData);
				aTableRow.add(aGcPerData);
				aTableRow.add(aHairpinData);
				aTableRow.add(aDimerData);
				aTableRow.add(aCrossDimerData);
				aTableRow.add(aPrimerPairNo);
				aPrimerData.add(aTableRow);
			}
			
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return aPrimerData;
	}

	@Override
	public void load() 
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		// When an aligned sequence is selected, a SelectedSeqInfo is built from the aligned
		// selection's sequence number in place of the first selected sequence.
		if (itsTopFrame.isAligedSeqSelected() == true) {
			int aSelected = itsTopFrame.getAlignedSeqInfoPanel().getTable().getSelectedRow();
			if (aSelected < 0) {
				aSelected = 0;
			}
			Integer aSelectedSeqNo = new Integer(itsTopFrame.getALNSelectedSeqNo());
			aSelSeqInfo = new SelectedSeqInfo(aSelectedSeqNo, aSelectedSeqNo + "", 0, 0, 0, "", new CDSInfo());
		}
		String aSeqSearchStatus = (String) itsSeqTable.getModel().getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
		// Replaces the primer table content with the stored data vector for the chosen sequence.
		Vector aDataSet = itsPrimerModule.getDataVector(aSelSeqInfo.getSeqNo());
		((PDefaultTableModel) itsTableModel).setModel(aDataSet);
	}
}
