/*
 * Drives the PAM-array probe results of the analysis GUI. It fills three shared table models from
 * the database modules: probe rows in the inherited itsTableModel, sets in itsSetInfoModel and a
 * set's sequences in itsSequenceInfoModel. It also opens the dialogs for searches, alternate
 * probes, secondary structure and multiplex checks, and writes the user's choices back. Most
 * actions branch on whether the set-analysis tab is selected, and single-sequence mode passes set
 * number -1. Probe-table rows are Vectors whose fixed positions, named by the *_INDEX constants,
 * are written by setDataVectorForSequence and setDataVectorForSet and read back by the copy,
 * structure and dialog methods.
 */
package com.braderen.al.manager;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternateProbeDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternateSetDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternatemRNAProbeDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayExportDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPrimerSecStructDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArraySearchDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraySecStructDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraymRNAExportDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraymRNASearchDlg;
import com.braderen.oligoproject.pamarray.manager.PamArraySearchManager;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Extends AbstractManager, which supplies itsTableModel; every use here casts that field to
 * PDefaultTableModel, so init must assign that subtype before any load or clear call.
 */
public class PamArrayManager extends AbstractManager implements IOligoManager {

	/**
	 * Kept as the base TopFrame type, yet most methods cast it to ALTopFrame to reach the
	 * PAM-array panels, so the frame given to the constructor must be an ALTopFrame or those calls
	 * throw ClassCastException.
	 */
	TopFrame itsTopFrame;
	PamArrayProbePanel itsProbePanel;
	PamArrayPanel itsPamArrayPanel;

	private List itsProbeList;

	/**
	 * Rows for the probe table, rebuilt from scratch by setDataVectorForSequence or
	 * setDataVectorForSet and handed to itsTableModel by load; when load finds nothing selected,
	 * the vector from the previous build is handed over again.
	 */
	private Vector itsDataVector;
	/**
	 * Result-table headers, recreated by setColumnNames on every getResultsInfoColNames call; the
	 * eleven headers cover row positions 0 to 10, and row entries from position 11 on have no
	 * header here.
	 */
	private Vector itsColNamesVec;
	/**
	 * Search-status table of the frame, captured by search, mRNASearch and the multiplex methods,
	 * or injected through setSeqInfoTable.
	 */
	protected JTable itsSeqTable;
	/**
	 * One row per probe set; column 4 receives the group number chosen in the alternate-set
	 * dialog, and column 6 is parsed as an int where 0 means a DNA set and any other value an mRNA
	 * set.
	 */
	protected PDefaultTableModel itsSetInfoModel;
	/**
	 * Sequences of the selected set; column 1 holds each sequence's rating text, written by
	 * setDataVectorForSet and read as the search status during set exports and multiplex checks.
	 */
	protected PDefaultTableModel itsSequenceInfoModel;

	/**
	 * Positions inside a probe-table row: 10 blast status, 11 row identifier ("AccnNo",
	 * "Mutation", "Probe" or "Primer"), 12 mutation number, 13 pair number, 14 set number, 15
	 * sequence number, 16 probe number, 18 master set number. Position 17, the strand type, has no
	 * constant, and position 18 exists only in rows built for sets.
	 */
	public static int BLAST_STATUS_INDEX = 10;
	public static int IDENTIFIER_INDEX = 11;
	public static int MUTATIONNO_INDEX = 12;
	public static int PAIRNO_INDEX = 13;
	public static int SETNO_INDEX = 14;
	public static int SEQNO_INDEX = 15;
	public static int PROBENO_INDEX = 16;
	public static int MSETNO_INDEX = 18;
	/**
	 * Whether the current set or search is mRNA based. search clears it and mRNASearch sets it,
	 * while showAlternetResultsForSet and setDataVectorForSet overwrite it from column 6 of the
	 * set table. The set branch of showAlternetResults passes whatever value was left last to its
	 * dialog.
	 */
	private boolean ismRNASearch = false;

	/** The left most seq info panel */
	protected AssayPanel itsAssayPanel;

	/**
	 * Keys - mutation site, value - export records of the probes for that mutation
	 */
	Map itsSeqMutationMap;

	/**
	 * Set only by isSimpleSearch; getOligoImageData returns an empty list while it is false, so
	 * isSimpleSearch must have run first.
	 */
	boolean isSimplePamArrayProbeSearch = false;

	/**
	 * init runs right after super so the three table models exist as soon as the manager is
	 * constructed.
	 */
	public PamArrayManager(TopFrame aTopFrm) {
		super(aTopFrm);
		itsTopFrame = aTopFrm;
		init();
	}

	/**
	 * Creates the three models with no rows; only their headers come from the getters, and later
	 * loads replace the row data through setModel.
	 */
	public void init() {
		itsTableModel = new PDefaultTableModel(new Vector(),
				getResultsInfoColNames());
		itsSetInfoModel = new PDefaultTableModel(new Vector(),
				getSetInfoColNames());
		itsSequenceInfoModel = new PDefaultTableModel(new Vector(),
				getSeqInfoColNames());

	}

	/**
	 * Routes the alternate-results command. Outside the set tab, column 1 of the selected
	 * search-status row decides: text containing "DNA" opens the DNA probe dialog and anything
	 * else the mRNA probe-and-primer dialog. Inside the set tab the set dialog opens. The selected
	 * row is read directly, so a selection is expected.
	 */
	public void showAllResults() {

		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");

		if (tabIndex != itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
			if (((String) itsTopFrame.getSearchStatusTable().getValueAt(
					itsTopFrame.getSearchStatusTable().getSelectedRow(), 1))
					.indexOf("DNA") != -1)
				showAlternetResults();
			else
				showAlternetProbePrimerResults();
		} else {
			showAlternetResultsForSet();
		}
	}

	/**
	 * Shows alternate probes and lets the user choose another pair. In single-sequence mode it
	 * builds an empty 11-column model, reads the mutation number of the selected pam-array row and
	 * opens the dialog. When the dialog returns 0 it stores the chosen group and refreshes the
	 * probe search status. The set branch does the same for the first selected set's master
	 * number.
	 */
	public void showAlternetResults() {

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				PamArrayBundle.getValue("VIEW_ALT_PAMARRAY"));
		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");

		if (tabIndex != itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {

			List aSelectedObjList = itsTopFrame.getSelectedSeqInfo();

			if (!aSelectedObjList.isEmpty()) {

				itsTopFrame
						.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
				Vector aColNamesVec = new Vector();

				Vector aDataVector = new Vector();
				aColNamesVec.add(new HeaderUnitModel(" # "));
				aColNamesVec.add(new HeaderUnitModel("Type"));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
				aColNamesVec.add(new HeaderUnitModel(MenuBundle
						.getValue("BASES")));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("POSITION"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle.getValue("TM"),
						MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("GCPERCENTAGE"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("HAIRPINDG"),
						MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("DIMERDG"),
						MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				aColNamesVec.add(new ColumnHeader(MenuBundle
						.getValue("RUNLENGTH"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif",
						"ArrowDown.gif", ""));

				// The model starts with no rows; the dialog gets it together with this manager,
				// the help indexes and the mutation number.
				PDefaultTableModel aAltProbesTableModel = new PDefaultTableModel(
						aDataVector, aColNamesVec);

				int itsLastEstimatedIndex = 11;
				SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelectedObjList
						.get(0);
				int itsSeqNo = aSelSeqInfo.getSeqNo();
				// The selection is read from the pam-array panel, whose rows carry the mutation
				// number at MUTATIONNO_INDEX.
				int itsSelectedRow = ((ALTopFrame) itsTopFrame)
						.getPamArrayPanel().getTable().getSelectedRow();
				Vector pamArrayVec = ((PDefaultTableModel) ((ALTopFrame) itsTopFrame)
						.getPamArrayPanel().getTable().getModel())
						.getDataVector();
				// With no selection the first row is used, so the table must hold at least one
				// row; both mutation header rows and probe rows carry the mutation number.
				if (itsSelectedRow == -1)
					itsSelectedRow = 0;
				// Mutation number 0 marks a pair not tied to a mutation, and a positive number
				// names one, as written by setDataVectorForSequence.
				Integer mutno = (Integer) ((Vector) pamArrayVec
						.get(itsSelectedRow)).get(MUTATIONNO_INDEX);
				/** For dialog title*/
				String dialogTitle;
				// Example: mutno 0 gives the generic bundle title, while mutno 3 whose site is
				// named M1 gives "All Probes for M1 Mutation".
				if (mutno.intValue() == 0)
					dialogTitle = PamArrayBundle
							.getValue("ALT_PAMARRAY_DLG_TITLE");
				else {
					String mutName = DBModuleFactory.getMLPAMutationModule()
							.getMutationSite(itsSeqNo, mutno.intValue());
					dialogTitle = new StringBuilder("All Probes for ")
							.append(mutName).append(" Mutation").toString();
				}

				PamArrayAlternateProbeDlg aAltPamArrayProbesDlg = new PamArrayAlternateProbeDlg(
						itsTopFrame, dialogTitle, aAltProbesTableModel,
						this, FileBundle
								.getValue("PAMARRAY_ALTERNATE_HELP_INDEX"),
						FileBundle
								.getValue("PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX"),
						true, itsLastEstimatedIndex, 2, mutno.intValue());

				int ret = aAltPamArrayProbesDlg.showDialog();

				// Only a dialog result of 0 applies the choice; any other result leaves the
				// database and the tables untouched.
				if (ret == 0) {

					int groupNum = aAltPamArrayProbesDlg
							.getNewPamArrayProbeGroupNum();
					// Set number -1 addresses the single-sequence results, as elsewhere in this
					// class.
					DBModuleFactory.getPamArrayModule()
							.updateSelectedPamArrayProbe(itsSeqNo, -1,
									mutno.intValue(), groupNum);
					JTable aSearchStatTab = itsTopFrame.getSearchStatusTable();
					TableModel aModel = aSearchStatTab.getModel();
					String aSearchStat = SequenceUtil
							.searchStatusFor(aAltPamArrayProbesDlg
									.getRatingLvl());
					// The dialog's rating level becomes a status word through
					// SequenceUtil.searchStatusFor. The cell is compared with that bare word while
					// the value stored carries a "-DNA" suffix, so a cell already holding the
					// suffixed text never equals the bare word and is written again.
					if (!((String) aModel.getValueAt(aSelSeqInfo
							.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX))
							.equals(aSearchStat)) {
						// The suffix records the search kind; showAllResults and exportResult
						// later look for "DNA" in this text to choose between the DNA and mRNA
						// paths.
						String aAbsSearchStat = aSearchStat + "-DNA";
						PApplication.itsSeqModule.updateSearchStatus(itsSeqNo,
								"PAMARRAYPROBESEARCHSTATUS", aAbsSearchStat);
						aModel.setValueAt(aAbsSearchStat, aSelSeqInfo
								.getTableIndex(),
								GUIConstants.PROBE_COLUMN_INDEX);
					}
					// Redraws the per-sequence results so the newly chosen probes appear.
					itsTopFrame.showResultsPerSeq();
				}
			}
		} else { // For Set
			// Set branch. It mirrors showAlternetResultsForSet but passes the ismRNASearch value
			// left by the last caller instead of re-reading column 6, and it does not move
			// primers.
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Two models are built: a two-column list of candidate sets and a ten-column probe
			// table, both handed to the dialog with no rows.
			Vector aColNamesVec = new Vector();
			aColNamesVec.add(new String("#"));
			aColNamesVec.add(new String("Rating"));

			Vector aColNamesVecNew = new Vector();
			aColNamesVecNew.add(new HeaderUnitModel("Type"));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("RATING")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("BASES")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("POSITION")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
					MenuBundle.getValue("C_DEGREE_LBL")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("GCPERCENTAGE")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
			aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
					.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));

			Vector aSetDataVector = new Vector();
			Vector aDataVector = new Vector();
			PDefaultTableModel aProbesTableSetModel = new PDefaultTableModel(
					aSetDataVector, aColNamesVec);
			PDefaultTableModel aProbesTableModel = new PDefaultTableModel(
					aDataVector, aColNamesVecNew);

			// Only the first selected set is used.
			SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame)
					.getSelectedPamArraySetInfo().get(0);

			int masterSetNo = aSelSetInfo.getMasterSetNo();

			PamArrayAlternateSetDlg aAltPamArrayProbesDlg = new PamArrayAlternateSetDlg(
					itsTopFrame, PamArrayBundle
							.getValue("ALT_PAMARRAY_SET_DLG_TITLE"),
					aProbesTableSetModel, aProbesTableModel, this, FileBundle
							.getValue("PAMARRAY_ALTERNATE_HELP_INDEX"),
					FileBundle
							.getValue("PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX"),
					true, ismRNASearch);

			// A result of 0 applies the chosen set; anything else only resets cursor and status
			// bar below.
			int ret = aAltPamArrayProbesDlg.showDialog();

			if (ret == 0) {

				int groupNum = aAltPamArrayProbesDlg.getNewSetNum();
				// Records the chosen group as the selection for this master set before the tables
				// are reloaded from the database.
				DBModuleFactory.getPamArrayModule().updateSelectedSet(masterSetNo,
						groupNum);

				// The selected sub-sequence row is saved because loadSequenceInfoResults and load
				// both move the selections back to row 0.
				int aSelRow = ((ALTopFrame) itsTopFrame)
						.getPamArrayGroupSubSeqPanel().getTable()
						.getSelectedRow();

				// Column 4 of the set row shows the new group number without reloading the whole
				// set table.
				itsSetInfoModel.setValueAt(new Integer(groupNum), aSelSetInfo
						.getTableIndex(), 4);
				// Reload order matters: first the sequence list for the new group, then load,
				// which reads the selected set and rebuilds the probe rows.
				loadSequenceInfoResults(groupNum);

				load();

				((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel()
						.getTable().getSelectionModel().setSelectionInterval(
								aSelRow, aSelRow);
			}

		}
		// Status bar and cursor are reset on every path, including a cancelled dialog or an empty
		// selection.
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Set counterpart of showAlternetResults. It opens the alternate-set dialog for the first
	 * selected set. On result 0 it moves the master set to the chosen group and, for mRNA sets,
	 * moves the RT primers as well. It then reloads the sequences and probe rows while keeping the
	 * selected sequence row.
	 */
	public void showAlternetResultsForSet() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				PamArrayBundle.getValue("VIEW_ALT_PAMARRAY"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Vector aColNamesVec = new Vector();
		aColNamesVec.add(new String("#"));
		aColNamesVec.add(new String("Rating"));

		Vector aColNamesVecNew = new Vector();
		aColNamesVecNew.add(new HeaderUnitModel("Type"));
		aColNamesVecNew
				.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		aColNamesVecNew.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aColNamesVecNew
				.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		aColNamesVecNew.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL")));
		aColNamesVecNew.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
				.getValue("GCPERCENTAGE")));
		aColNamesVecNew.add(new HeaderUnitModel(MenuBundle
				.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		aColNamesVecNew.add(new HeaderUnitModel(
				MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		aColNamesVecNew.add(new HeaderUnitModel(
				MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));

		Vector aSetDataVector = new Vector();
		Vector aDataVector = new Vector();
		PDefaultTableModel aProbesTableSetModel = new PDefaultTableModel(
				aSetDataVector, aColNamesVec);
		PDefaultTableModel aProbesTableModel = new PDefaultTableModel(
				aDataVector, aColNamesVecNew);

		SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame)
				.getSelectedPamArraySetInfo().get(0);

		int masterSetNo = aSelSetInfo.getMasterSetNo();

		// Column 6 flags the set kind (0 DNA, anything else mRNA), and the shared ismRNASearch
		// flag is updated so the dialog and later calls see it.
		int isRNASearch = Integer.parseInt(itsSetInfoModel.getValueAt(
				aSelSetInfo.getTableIndex(), 6).toString());

		if (isRNASearch == 0)
			ismRNASearch = false;
		else
			ismRNASearch = true;

		PamArrayAlternateSetDlg aAltPamArrayProbesDlg = new PamArrayAlternateSetDlg(
				itsTopFrame, PamArrayBundle.getValue("ALT_PAMARRAY_SET_DLG_TITLE"),
				aProbesTableSetModel, aProbesTableModel, this, FileBundle.getValue("PAMARRAY_SET_ALTERNATE_HELP_INDEX"), FileBundle.getValue("PAMARRAY_SET_ALTERNATE_HELP_INTERNAL_INDEX"), true, ismRNASearch);

		int ret = aAltPamArrayProbesDlg.showDialog();

		if (ret == 0) {

			//get the set No
			int setId = aSelSetInfo.getSetNo();
			// New group chosen in the dialog; setId above still holds the set number from before
			// the change.
			int groupNum = aAltPamArrayProbesDlg.getNewSetNum();

			DBModuleFactory.getPamArrayModule().updateSelectedSet(masterSetNo,
					groupNum);

			// For mRNA sets each sequence of the set also has its primer selection switched, keyed
			// by the old set number and the new group.
			if (ismRNASearch) {
				List pamArraySetSeqNoList = itsTopFrame.getPamArraySetSeqInfo();

				for (int i = 0; i < pamArraySetSeqNoList.size(); i++) {
					int seqno = ((SelectedSeqInfo) pamArraySetSeqNoList.get(i)).getSeqNo();
					DBModuleFactory.getPamArrayPrimerModule().updatePrimerforSelectedSet(seqno,
							setId, groupNum);
				}
			}

			// Row remembered before reloading, since the reload selects row 0.
			int aSelRow = ((ALTopFrame) itsTopFrame)
					.getPamArrayGroupSubSeqPanel().getTable()
					.getSelectedRow();

			itsSetInfoModel.setValueAt(new Integer(groupNum), aSelSetInfo
					.getTableIndex(), 4);
			loadSequenceInfoResults(groupNum);

			load();

			// After the reload row 0 is already selected, and the standard Swing selection model
			// reports nothing when the same interval is set again. Stepping through row 1 first
			// makes the selection really change so its listeners run. Any other row differs from 0
			// and needs a single call.
			if (aSelRow == 0) {
				((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(aSelRow+1,aSelRow+1);
				((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(aSelRow, aSelRow);
			} else {
				((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(aSelRow, aSelRow);
			}
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Replaces the sequence list with the sequences of the given set, tells the sub-sequence panel
	 * which set it shows, then selects the first sequence; the set number is passed before the
	 * selection changes.
	 */
	public void loadSequenceInfoResults(int aSetNo)
	{

		Vector aSetSeqResultsVec1;

		aSetSeqResultsVec1 = DBModuleFactory.getPamArrayModule()
				.getPamArraySetSeqDataVector(aSetNo);
		itsSequenceInfoModel.setModel(aSetSeqResultsVec1);
		((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel()
				.setSelectedSetNo(aSetNo);
		((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel().getTable()
				.getSelectionModel().setSelectionInterval(0, 0);

	}

	/**
	 * Empties the sequence list and the probe rows; fireTableDataChanged is called explicitly on
	 * the sequence model.
	 */
	public void clearSequenceInfoModel() {
		itsSequenceInfoModel.setModel(new Vector());
		itsSequenceInfoModel.fireTableDataChanged();
		 ((PDefaultTableModel) itsTableModel).setModel(new Vector());
	}

	/**
	 * Clears only the probe rows, leaving the set and sequence lists in place.
	 */
	public void clearSeqSetModel() {
		((PDefaultTableModel) itsTableModel).setModel(new Vector());
	}

	/**
	 * Opens the probe secondary-structure dialog for the selected row of the pam-array probe
	 * panel, skipping header rows to reach a probe row. An accession row followed by a mutation or
	 * primer row moves two rows down, an accession row alone one row, and a mutation or primer row
	 * one row. Example: rows AccnNo, Mutation, Probe, Probe with row 0 selected give row 2.
	 */
	public void showSecStructure() {
		TableModel model = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable().getModel();
		int currRow = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable().getSelectedRow();

		// No selection falls back to row 0.
		if (currRow == -1)
			currRow = 0;
		// Checking whether selected row is Accession/Mutation/Primer
		Object code = model.getValueAt(currRow, IDENTIFIER_INDEX);

		if (code.equals("AccnNo")) {
			code = model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
			// Primer rows are recognised by "Primer" in the visible label of column 0, while
			// accession and mutation rows are recognised by the identifier at IDENTIFIER_INDEX.
			if (code.equals("Mutation")
					|| ((String) model.getValueAt(currRow + 1, 0))
							.indexOf("Primer") != -1) {
				currRow += 2;
			} else
				currRow++;
		} else if (code.equals("Mutation")
				|| ((String) model.getValueAt(currRow, 0)).indexOf("Primer") != -1) {
			currRow++;
		}
		try {

			SelectedSeqInfo seqInfo;
			int pairNo;
			int setNo;
			int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
			String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");

			// In the set tab the row itself carries the sequence, pair and set numbers, and the
			// accession is looked up to build a SelectedSeqInfo.
			if (tabIndex == itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
				int seqNo = ((Integer) model.getValueAt(currRow, SEQNO_INDEX))
						.intValue();
				String aAccnNo = DBModuleFactory.getPamArrayModule().getAccNo(
						seqNo);
				seqInfo = new SelectedSeqInfo(new Integer(seqNo), aAccnNo, 0);

				pairNo = ((Integer) model.getValueAt(currRow, PAIRNO_INDEX))
						.intValue();
				setNo = ((Integer) model.getValueAt(currRow, SETNO_INDEX))
						.intValue();

			} else {
				// Outside the set tab the sequence is the first selected one, and set -1 selects
				// the single-sequence results.
				seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo()
						.get(0);
				pairNo = ((Integer) model.getValueAt(currRow, PAIRNO_INDEX))
						.intValue();

				setNo = -1;
			}
			// The probe pair is fetched by sequence, set and pair number and then shown through
			// extractProbeInfo.
			PamArrayProbePair pair = DBModuleFactory
					.getPamArrayModule().getPamArrayProbePair(
							seqInfo.getSeqNo(), setNo, pairNo);
			extractProbeInfo(pair, seqInfo);
		} catch (Exception ex) {
			// Any failure, including a cast error on an unexpected cell, is printed and no dialog
			// is shown.
			ex.printStackTrace();
		}
	}

	/**
	 * Copies each probe's bases, sense type (getType) and probe type (getProbeType) into parallel
	 * arrays indexed like the pair's probe list, then opens the structure dialog. Cursor and
	 * status bar are reset after secondaryStruct returns.
	 */
	private void extractProbeInfo(PamArrayProbePair aProbePair,
			SelectedSeqInfo seqInfo) throws SQLException
	{
		List probePairList = aProbePair.getProbesList();

		String[] probesBases = new String[probePairList.size()];
		int[] probesSenseTypes = new int[probesBases.length];
		int[] probesTypes = new int[probesBases.length];

		for (int i = 0; i < probePairList.size(); i++) {
			PamArrayProbe aProbe = (PamArrayProbe) probePairList.get(i);
			probesBases[i] = aProbe.getBases();
			probesSenseTypes[i] = aProbe.getType();
			probesTypes[i] = aProbe.getProbeType();
		}

		secondaryStruct(seqInfo, probesBases, probesSenseTypes, probesTypes);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

	}

	/**
	 * Structure dialog for a row of an alternate-probe or alternate-set dialog model. Outside the
	 * set tab the pair number is read from the alternate-probe column and set -1 is used. In the
	 * set tab, rows labelled "RT Primer" go to showPrimerSecStructure, and other rows supply
	 * sequence, pair and set numbers from the alternate-set columns.
	 */
	public void showSecStructure(int row, TableModel model) {

		try {
			int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
			String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");
			SelectedSeqInfo seqInfo;
			PamArrayProbePair pair;
			int pairNo;
			if (tabIndex != itsTopFrame.getSeqInfoTabPane()
					.indexOfTab(tabName)) {
				seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo()
						.get(0);
				pairNo = ((Integer) model.getValueAt(row,
						PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX))
						.intValue();

				pair = DBModuleFactory.getPamArrayModule()
						.getPamArrayProbePair(seqInfo.getSeqNo(), -1, pairNo);

				extractProbeInfo(pair, seqInfo);
			}
			else {
				// A label test on column 0 separates RT primer rows from probe rows.
				if(((String) model.getValueAt(row, 0)).indexOf("RT Primer") != -1) {
					showPrimerSecStructure(row, model);
				}
				else {
					int seqNo = ((Integer) model.getValueAt(row,
							PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
					String aAccnNo = DBModuleFactory.getPamArrayModule().getAccNo(
							seqNo);
					seqInfo = new SelectedSeqInfo(new Integer(seqNo), aAccnNo, 0);
					pairNo = ((Integer) model.getValueAt(row,
							PamArrayAlternateSetDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX))
							.intValue();
					int setNo = ((Integer) model.getValueAt(row, PamArrayAlternateSetDlg.PAMARRAY_SET_NUM_INDEX))
							.intValue();
					pair = DBModuleFactory
							.getPamArrayModule().getPamArrayProbePair(
							seqInfo.getSeqNo(), setNo, pairNo);
					extractProbeInfo(pair, seqInfo);
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sorts the probes into two slots by probe type: type 1 fills mergedProbe1 and type 2 fills
	 * mergedProbe2. Within a slot, sense type 0 goes to index 0 and any other sense to index 1.
	 * strandType[0] takes the type-1 probe's sense and the last element the type-2 probe's.
	 * Example: probe type 1 sense 0 "ACGT" and probe type 2 sense 1 "TTGA" give mergedProbe1
	 * {"ACGT",""}, mergedProbe2 {"","TTGA"} and strandType {0,1}.
	 */
	private void secondaryStruct(SelectedSeqInfo aSeqInfo,
			String[] aProbesBases, int[] aProbesSenseTypes, int[] aProbesTypes) {

		int[] strandType = new int[aProbesTypes.length];
		// Each slot holds {sense-0 bases, other-sense bases} and starts as empty strings, which
		// unfilled positions keep; probes of any other type are ignored.
		String[] mergedProbe1 = new String[] { "", "" };
		String[] mergedProbe2 = new String[] { "", "" };

		// strand type: 0 forward, 1 reverse
		for (int i = 0; i < aProbesTypes.length; i++) {
			switch (aProbesTypes[i]) {
			case 1:
				if (aProbesSenseTypes[i] == 0) {

					mergedProbe1[0] = aProbesBases[i];
					strandType[0] = 0;
				} else {

					mergedProbe1[1] = aProbesBases[i];
					strandType[0] = 1;
				}
				break;

			case 2:
				if (aProbesSenseTypes[i] == 0) {
					mergedProbe2[0] = aProbesBases[i];
					strandType[strandType.length - 1] = 0;
				} else {
					mergedProbe2[1] = aProbesBases[i];
					strandType[strandType.length - 1] = 1;
				}
				break;
			}
		}

		// Reaction conditions come from the application and are shared by both structures.
		ReactionConditions rCond = itsTopFrame.getApp()
				.getReactionConditions();

		// One SecStructure per probe slot, each built from its two sense entries.
		SecStructure ss1 = new SecStructure(rCond, aSeqInfo.getAccNo(),
				mergedProbe1[0], mergedProbe1[1]);
		SecStructure ss2 = new SecStructure(rCond, aSeqInfo.getAccNo(),
				mergedProbe2[0], mergedProbe2[1]);
		String[] localizedprobelabels = new String[2];
		localizedprobelabels[0] = PamArrayBundle.getValue("PROBE1");
		localizedprobelabels[1] = PamArrayBundle.getValue("PROBE2");
		// The dialog receives both structures, the strand array, the count 2 and the localized
		// probe labels; the help index gets ".htm" appended.
		ViewSecStructDlg aPamArraySecStructDlg = new PamArraySecStructDlg(
				itsTopFrame, ss1, ss2, strandType, 2, localizedprobelabels,
				FileBundle.getValue("PAMARRAY_SEC_STRUCTURE_HELP_INDEX") +
                                    ".htm",PamArrayBundle.getValue(
                "PAMARRAY_SEC_STRUCT_TITLE"));
		aPamArraySecStructDlg.showDlg();

	}

	public void generateReport() {
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	/**
	 * Deletes every selected set after one confirmation. For each master set number it removes the
	 * set and its primer blast results, reloads the set table and tells the frame not to act on
	 * the next tab change. The per-sequence view is refreshed once at the end, and declining the
	 * confirmation changes nothing.
	 */
	public void deleteSelectedSets() {

			List selectedSets =((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo();
			int ans=JOptionPane.showConfirmDialog(itsTopFrame,
					MSGBundle.getValue("DELETE_SET_CONFIRM"),
					MenuBundle.getValue("CONFIRM_SET_DEL"),JOptionPane.YES_NO_OPTION);
		if(ans==JOptionPane.YES_OPTION)
		{
			for (int i = 0; i < selectedSets.size(); i++) {
				int masterNo = ((SelectedPamArraySetInfo) selectedSets.get(i)).getMasterSetNo();
					DBModuleFactory.getPamArrayModule().deleteSet(masterNo);
					DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResultsForSets(masterNo,102);
					// The set table is reloaded after each deletion; when no sets remain,
					// loadPamArraySetInfoResults clears all three models.
					loadPamArraySetInfoResults();
					((ALTopFrame)itsTopFrame).setActionOnPamArrayTabChange(false);
			}
		itsTopFrame.showResultsPerSeq();
	   }
	}

	/**
	 * Exports DNA probe results. The sequence list is the set's sequences in the set tab and the
	 * selected sequences otherwise. After the export dialog returns 0, fetchDataAndExport runs on
	 * a new thread while the progress dialog is shown on the calling thread.
	 */
	public void export() {

			itsTopFrame.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
		boolean isExportSet=true;
		List aSelSeqList;

		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");
		if (tabIndex == itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
			isExportSet=true;
			aSelSeqList = itsTopFrame.getPamArraySetSeqInfo();
		}else{
			isExportSet=false;
			aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		}

		final PamArrayExportDlg aPamArrayExportDlg=new PamArrayExportDlg(itsTopFrame,
				FileBundle.getValue("PAMARRAY_EXPORT_HELP_INDEX"));

		// Only a result of 0 starts the export.
		int aExportOutPut=aPamArrayExportDlg.showDlg();

		if(aExportOutPut==0){

		// Progress runs from 0 to the number of sequences; the worker calls setDone on success and
		// on failure, so the progress model always reaches its done state.
		final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,
				aSelSeqList.size());
		ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
				aPrgBarModel, PamArrayBundle
						.getValue(
						"EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE"),
				true);

		// The anonymous Thread may capture only final or effectively final locals; isExportSet is
		// reassigned above, so both values are copied into finals.
		final List aSelSeqList1 = aSelSeqList;
		final boolean isExportSet1=isExportSet;
		new Thread() {
			public void run() {
				try
				{
				   // Export settings are read from the dialog inside the worker, after showDlg has
				   // returned.
				   ExportInfo exportInfo     = aPamArrayExportDlg.getExportInfo();
				   fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList1,isExportSet1);

				}catch(Exception e)
				{
					// On failure the progress model is marked done, the message is shown and the
					// worker returns before the final setDone below.
					aPrgBarModel.setDone();
					JOptionPane.showMessageDialog(itsTopFrame,e.getLocalizedMessage(),PApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
					aPrgBarModel.setDone();
					e.printStackTrace();
					return;
				}

				aPrgBarModel.setDone();
			}
		}.start();

		// Shown after the worker has started, on the calling thread.
		aProgressDlg.showDlg();
		}

	}


	/**
	 * Builds the column lists for the export queries and sorts the sequences by search status.
	 * Output is then written in three passes: probe records for valid sequences, one error message
	 * per failed sequence and one combined message for sequences never searched. exportComplete
	 * ends the output.
	 */
	protected void fetchDataAndExport(ExportInfo exportInfo, ProgressBarModel prgBarModel,
			List selSeqList, boolean isSet) throws Exception
	{

		boolean exportBestOligo=exportInfo.getExportOutputInfo().isExportBestOligo();
		int setNo=-1;

		Export exportObj = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo
				.getHeaderList(), prgBarModel);
		// Sequence columns come first in every query list, followed by the probe columns.
		List seqParamsList=exportInfo.getParamsList(new Integer(PamArrayExportDlg.SEQ_PARAM));
		List probeParamsList=exportInfo.getParamsList(new Integer(PamArrayExportDlg.PAMARRAY_PARAM));
		// Three helper columns are appended last. The record builders read STARTPOS, LENGTH and
		// SENSETYPE by name and stop their column loop three short of the end, so while the query
		// keeps this order these columns are not written as output columns.
		probeParamsList.add("PAMARRAYPROBES.SENSETYPE");
		probeParamsList.add("PAMARRAYPROBES.STARTPOS");
		probeParamsList.add("PAMARRAYPROBES.LENGTH");
		List allProbeColumns = new ArrayList();
		allProbeColumns.addAll(seqParamsList);
		allProbeColumns.addAll(probeParamsList);
		List errSeqParamsList = new ArrayList();
		errSeqParamsList.addAll(seqParamsList);
		// Error rows use the sequence columns plus an extra " Error " entry, and not-searched rows
		// the sequence columns plus a quoted label built from NOT_SEARCHED.
		errSeqParamsList.add(" Error ");
		List notPerColumns = new ArrayList();
		notPerColumns.addAll(seqParamsList);
		notPerColumns.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		List validSeqList = new ArrayList();
		List errSeqList = new ArrayList();
		List notPeformedList = new ArrayList();
		List aSelSeqNoList=new ArrayList();

		for (Iterator iter = selSeqList.iterator(); iter.hasNext();) {
			SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) iter.next();

			String aStatusText;
			if(isSet){
				// In set mode the set number comes from the first selected set and the status from
				// column 1 of the sequence list; otherwise set -1 and the probe column of the
				// search-status table are used.
				setNo=((SelectedPamArraySetInfo) itsTopFrame
							.getSelectedPamArraySetInfo().get(0)).getSetNo();
				aStatusText = (String) itsSequenceInfoModel.getValueAt(seqInfoObj
						.getTableIndex(), 1); // column no 1
			}else{
				setNo=-1;
				aStatusText = (String) itsTopFrame.getSearchStatusTable().getModel()
					.getValueAt(seqInfoObj.getTableIndex(),
						GUIConstants.PROBE_COLUMN_INDEX);
			}

			// Status SEARCH_STATUS[3] sends the sequence to the error list, SEARCH_STATUS[0] to
			// the not-searched list, and any other status to the valid list.
			if (aStatusText.equals(IAppParameters.SEARCH_STATUS[3])){
				errSeqList.add(seqInfoObj.getSeqNoObj());
			}else if (aStatusText.equals(IAppParameters.SEARCH_STATUS[0])) {
				notPeformedList.add(seqInfoObj.getSeqNoObj());
			}else{
				validSeqList.add(seqInfoObj.getSeqNoObj());
			}

			aSelSeqNoList.add(seqInfoObj.getSeqNoObj());
		}

		if (validSeqList.size() > 0) {
			for (int i=0; i<validSeqList.size(); i++) {

			    // A fresh map per sequence, so the mutation groups of one sequence are never
			    // exported together with another's.
			    itsSeqMutationMap = new HashMap();

			    //using two different queries for best oligo and all oligo
			    int seqNo=((Integer) validSeqList.get(i)).intValue();

			    // Each element of probeNoList is itself a List of probe numbers feeding one export
			    // query; the best-oligo option selects checked probes, otherwise all probes.
			    List probeNoList=null;

			    if(exportBestOligo){
			    	probeNoList=DBModuleFactory.getPamArrayModule().getCheckedProbeNoList(seqNo, setNo);
			    }else{
			    	probeNoList=DBModuleFactory.getPamArrayModule().getAllProbeNoList(seqNo, setNo);
			    }
			    //For Mutation specific oligo's
			    if(isMutationSpecificProbes(seqNo, setNo)){
			    	// Sequences for which getProbePairCount reports pairs take the mutation path.
			    	// allProbeColumns is shared across sequences, so the mutation-site column is
			    	// added at most once here and removed again on the non-mutation path.
			    	if(!allProbeColumns.contains("EXONMUTATIONINFO.MUTATIONSITE"))
			    		allProbeColumns.add("EXONMUTATIONINFO.MUTATIONSITE");

			    	ResultSet aProbeRs=null;

			    	if(exportBestOligo){
			    		for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    			List aProbeNoList = (List) iter.next();

			    			aProbeRs=DBModuleFactory.getPamArrayModule().getExportBestMutationProbesRS(allProbeColumns,seqNo,setNo,aProbeNoList);
		    				// Each result set is grouped by mutation site into itsSeqMutationMap
		    				// instead of being exported directly.
		    				addMutationContentToMap(aProbeRs);
			    		}
			    	}else{
			    		for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    			List aProbeNoList = (List) iter.next();

			    			aProbeRs=DBModuleFactory.getPamArrayModule().getExportAltMutationProbesRS(allProbeColumns,seqNo,setNo,aProbeNoList);
		    				addMutationContentToMap(aProbeRs);
			    		}
			    	}
			    	// Groups are exported in HashMap iteration order, which is not defined and
			    	// need not follow mutation order.
			    	Iterator aKeyIter = itsSeqMutationMap.keySet().iterator();
					//	The value of all the key
					ArrayList aValue = new ArrayList();

					while (aKeyIter.hasNext()){
						String aKey = (String) aKeyIter.next();
						aValue = (ArrayList)itsSeqMutationMap.get(aKey);
						exportObj.exportSearchResults(aValue);
					}
			    	// Skips the non-mutation path for this sequence.
			    	continue;
			    }else{
			    	// Removes the column a previous mutation-specific sequence may have added.
			    	allProbeColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");
			    	ResultSet aProbeRs=null;

			    	if(exportBestOligo){
			    		for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    			List aProbeNoList = (List) iter.next();

			    			// Each probe group becomes one block from createProbesListToExport:
			    			// its two probe records, an amplicon record and an empty separator
			    			// record.
			    			aProbeRs=DBModuleFactory.getPamArrayModule().getExportBestProbesRS(allProbeColumns,seqNo,setNo,aProbeNoList);
			    			List aProbeList=createProbesListToExport(aProbeRs,seqNo);
			    			exportObj.exportSearchResults(aProbeList);

			    		}
			    	}else{
			    		for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    			List aProbeNoList = (List) iter.next();

			    			aProbeRs=DBModuleFactory.getPamArrayModule().getExportAltProbesRS(allProbeColumns,seqNo,setNo,aProbeNoList);
			    			List aProbeList=createProbesListToExport(aProbeRs,seqNo);
			    			exportObj.exportSearchResults(aProbeList);
			    		}
			    	}
			    }

				}
		}

		if (errSeqList.size() > 0) {

				// One error query per sequence, each given a one-element list.
				for (int i = 0; i < errSeqList.size(); i++) {
					List errProbeList= new ArrayList();
					errProbeList.add(errSeqList.get(i));
					ResultSet errRS=DBModuleFactory.getPamArrayModule().getExportErrorRS(errSeqParamsList, errProbeList,setNo);
					exportObj.exportSearchMessage(errRS);
				}

		}

		if (notPeformedList.size() > 0) {
			// All not-searched sequences share one query.
			ResultSet notPerRS=DBModuleFactory.getPamArrayModule().getExportNotPerfRS(notPerColumns, notPeformedList);
			exportObj.exportSearchMessage(notPerRS);
		}
		exportObj.exportComplete();

	}

	/**
	 * Turns a result set holding one probe pair into export records. The first row fills the
	 * probe-1 record and keeps its sequence parts; the second fills the probe-2 record, and any
	 * later row gives an empty record. PROBETYPE becomes the localized probe name with its exon
	 * span, UNIVERSALPRIMER loses its markup through filterSequence, and SENSETYPE is dropped. An
	 * amplicon record and an empty record follow. On an exception the records built so far are
	 * returned.
	 */
	public List createProbesListToExport(ResultSet aProbeRS,int aSeqNo){
		List records = new ArrayList();
		try{
			List aSingleRecord;

			int probeLen1=0;
			int probeLen2=0;
			String probeSeq1="";
			String probeSeq2="";

			int lastExonEnd = -1;

			String universalSeq1="";
			String universalSeq2="";
			String nucleotide1="";
			String nucleotide2="";
			String stufferSeq1="";
			String stufferSeq2="";

			int iterator = 0;

			int col=0;
			int colNo=0;
			int starColNo=0;

			// Column names are read from the metadata so each value can be matched by name.
			ResultSetMetaData aMetaData=aProbeRS.getMetaData();

			int colCount=aMetaData.getColumnCount();

			// data from resultset
			while (aProbeRS.next()) {
				aSingleRecord = new ArrayList();
				iterator++;

				// Stops three columns short of the end, leaving out the helper columns appended by
				// fetchDataAndExport.
				for (col = 1; col <= colCount-3 ; col++) {

					String aColName =aMetaData.getColumnName(col);

					// Probe-1 branch: values are kept in the *1 variables for the amplicon, and
					// column positions are recorded for the amplicon record.
					if(iterator==1){

						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							// The exon span comes from the probe's own coordinates. For sense type
							// 0, STARTPOS is the first base, so 100 with length 20 spans 100..119.
							// For any other sense, STARTPOS is the last base, so the span is
							// 81..100.
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							// Each exon containing the start position names startExon and each
							// containing the end names endExon; a later matching exon overwrites
							// an earlier one.
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							// localizedEnd ends as the last exon's end, so no label is added only
							// when the exon list is empty or the last exon ends at -1. A position
							// inside no exon leaves that name empty, giving for example " (-E3)",
							// or " ()" when both ends miss.
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							// Probe type 1 is named PROBE1 and any other value PROBE2, each
							// followed by the exon span.
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
						    // starColNo keeps the 1-based column of PROBETYPE; the amplicon record
						    // places "Amplicon" at that position minus one.
						    starColNo=col;
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq1=aProbeRS.getString(aColName);
							aSingleRecord.add(probeSeq1);
							// colNo keeps the SEQBASE column of probe 1, where the amplicon text
							// is placed.
							colNo=col;
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen1=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen1));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq1=aProbeRS.getString(aColName);
							universalSeq1=filterSequence(universalSeq1);
							aSingleRecord.add(universalSeq1);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							stufferSeq1=aProbeRS.getString(aColName);
							aSingleRecord.add(stufferSeq1);
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide1=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide1);
							continue;
			 			}
						// SENSETYPE serves the span calculation only and is never written.
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						// All other columns pass through unchanged.
						aSingleRecord.add(aProbeRS.getObject(col));
					}else if(iterator==2){

						// Probe-2 branch with the same handling, values kept in the *2 variables;
						// colNo is not updated here.
						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							starColNo=col;
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq2=aProbeRS.getString(aColName);
							// Probe-2 bases are written with a "P - " prefix, while the raw bases
							// go to the amplicon.
							aSingleRecord.add("P - "+probeSeq2);
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen2=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen2));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq2=aProbeRS.getString(aColName);
							universalSeq2=filterSequence(universalSeq2);
							aSingleRecord.add(universalSeq2);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							stufferSeq2=aProbeRS.getString(aColName);
							aSingleRecord.add(stufferSeq2);
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide2=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide2);
							continue;
			 			}
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						aSingleRecord.add(aProbeRS.getObject(col));
					}

				}
				// Every result row adds a record, even a third or later one that stays empty.
				records.add(aSingleRecord);
			}

			// add the amplicon to the export list
			aSingleRecord = new ArrayList();
			// Twelve blank cells followed by two inserts. Example: PROBETYPE in result column 3
			// and SEQBASE in column 5 give a 14-cell record with "Amplicon" at index 2 and the
			// amplicon at index 4, matching the probe records when no earlier column was dropped.
			// With no PROBETYPE column seen, starColNo stays 0 and the insert at -1 throws, which
			// ends in the catch below.
			for (int i = 0; i < 12; i++) {
				aSingleRecord.add("");
			}

			// The amplicon text is universal1 + nucleotide1 + stuffer1 + probe1 + probe2 +
			// nucleotide2 + universal2, using the markup-free universal sequences.
			String amplicon=universalSeq1+nucleotide1+stufferSeq1+probeSeq1+probeSeq2+nucleotide2+universalSeq2;
			int ampliconLen=probeLen1+universalSeq1.length()+1+probeLen2+universalSeq2.length()+1;

			aSingleRecord.add(starColNo-1,"Amplicon");
			aSingleRecord.add(colNo-1,amplicon);
			records.add(aSingleRecord);
			records.add(new ArrayList());
			return records;
		}catch(Exception ex){
			ex.printStackTrace();
			return records;
		}
	}



	/**
	 * Builds the probe-table rows of one sequence for the given set from its checked probe pairs.
	 * A pair with a positive mutation number first gets a header row: label, ten blanks,
	 * "Mutation", the mutation, pair, set and sequence numbers and two zeros. Each probe then gets
	 * an 18-element row: name, rating, coloured bases, position, length, Tm, GC%, hairpin dG,
	 * dimer dG, run length, blast status, "Probe", mutation, pair, set, sequence and probe numbers
	 * and strand type.
	 */
	private void setDataVectorForSequence(int aSeqNo,int aSetNo)
	{

		// A new vector each time, so the table keeps showing the old one until load hands this one
		// over.
		itsDataVector = new Vector();

		List aProbePairList = DBModuleFactory.getPamArrayModule()
				.getCheckedPamArrayProbePairList(aSeqNo, aSetNo);
		for (int i = 0;i < aProbePairList.size(); i++) {
			PamArrayProbePair aProbePair = (PamArrayProbePair) aProbePairList.get(i);
			List aProbeList = aProbePair.getProbesList();
			int aMutationNo = aProbePair.getMutationNo();

			// Mutation number 0 means no header row, and the pair's probes follow directly.
			if(aMutationNo > 0)
			  {
				Vector aPamArrayProbeVec = new Vector();
				// The header label reads "site (exon)", with the exon found from the site name.
				String mutationStr = DBModuleFactory.getMLPAMutationModule().getMutationSite(aSeqNo, aMutationNo);
				String mutationExonName = DBModuleFactory.getMLPAMutationModule().getExonName(aSeqNo,mutationStr);
				aPamArrayProbeVec.add(new StringBuilder(mutationStr).append(" (").append(mutationExonName).append(")").toString());
				for(int j=0; j<10; j++)
					aPamArrayProbeVec.add("");
				aPamArrayProbeVec.add("Mutation");
				aPamArrayProbeVec.add(new Integer(aProbePair.getMutationNo()));   //Index Position = 12
				aPamArrayProbeVec.add(new Integer(aProbePair.getPairNo()));
				aPamArrayProbeVec.add(new Integer(aSetNo));
				aPamArrayProbeVec.add(new Integer(aSeqNo));
				aPamArrayProbeVec.add(new Integer(0));
				aPamArrayProbeVec.add(new Integer(0));// Index Position = 17
				itsDataVector.add(aPamArrayProbeVec);
			  }
			for (int j = 0; j < aProbeList.size(); j++) {
				Vector aPamArrayProbeVec = new Vector();
				PamArrayProbe aProbe = (PamArrayProbe) aProbeList.get(j);
				int aProbeType = aProbe.getProbeType();
				/** For exon information*/
				List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
				String startExon = new String("");
				String endExon = new String("");
				String exon = "";
				// Same exon-span lookup as in createProbesListToExport, run once per probe; the
				// position column below still shows the stored start, not the normalized span.
				int startProbePos = aProbe.getstartPos();
				int endProbePos = -1;
				if(aProbe.getType() == 0){
					endProbePos = startProbePos+aProbe.getLength() - 1;
				}else{
					endProbePos = startProbePos;
					startProbePos = aProbe.getstartPos() - aProbe.getLength() + 1;
				}
				int lastExonEnd = -1;
				int localizedStart = -1;
				int localizedEnd = lastExonEnd;
				for(int i1 = 0; i1 < exonList.size(); i1++){
					Exon aExonObj = (Exon)exonList.get(i1);
					localizedStart = aExonObj.getStartPos();
					localizedEnd   = aExonObj.getEndPos();

					if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
						startExon = aExonObj.getExonName();
					if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
						endExon = aExonObj.getExonName();

				}
				if(localizedEnd != -1)
				{
					if(startExon.equals(endExon))
						exon = new StringBuilder(" (").append(startExon).append(")").toString();
					else
						exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
				}
				/** For exon information*/
				if(aProbeType == 1)
				{
					String aProbeName = PamArrayBundle.getValue("PROBE1");
					aProbeName = new StringBuilder(aProbeName).append(exon).toString();
					aPamArrayProbeVec.add(aProbeName);
				}
				else
				{
					String aProbeName = PamArrayBundle.getValue("PROBE2");
					aProbeName = new StringBuilder(aProbeName).append(exon).toString();
					aPamArrayProbeVec.add(aProbeName);
				}

				// Rating and the numeric columns are stored as formatted text.
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatFloat(aProbe.getRating()))
						.toString());

				String probeSeq = "";
				String defaultColor = "";

				// Any strand type other than 0 gets the second colour.
				if (aProbe.getType() == 0)
					defaultColor = "#3333FF"; // This color is for forward
												// strand.
				else
					defaultColor = "#993300";

				//Probe seq is colored as per the universal seq and rest seq
				if(aProbeType==1)
				{
					// the universal seq already opens the HTML; its closing tag is cut off
					probeSeq = aProbe.getUniversalSeq().substring(0,aProbe.getUniversalSeq().length()-7);
					// Probe type 1 reads universal, nucleotide, stuffer, then bases; other types
					// read bases, nucleotide, then universal. The 7 characters cut from the
					// universal sequence above equal the length of "</HTML>", which is appended
					// again at the end.
					probeSeq = probeSeq
							+ "<font color = #00CC99>" + aProbe.getNucleotide()
							+ "</font>"
							+ "<font color ="+ PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR")+">" + aProbe.getStufferSeq()
							+ "</font>"
							+ "<font color = " + defaultColor+ ">" + aProbe.getBases()
							+ "</font></HTML>";
				}
				else{
					probeSeq = "<HTML>" + "<font color = " + defaultColor + ">"
								+ aProbe.getBases() + "</font>" + "<font color = #00CC99>"
								+ aProbe.getNucleotide() + "</font>"+
								"<font color = #FF33FF>"
								+ aProbe.getUniversalSeq() + "</font></HTML>";
			}

				aPamArrayProbeVec.add(probeSeq);
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatInt(aProbe.getstartPos()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatInt(aProbe.getLength()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatFloat(aProbe.getProbeTm()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatFloat(aProbe.getGCPer()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatFloat(aProbe.getHPDgIntr()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatFloat(aProbe.getDimerDgIntr()))
						.toString());
				aPamArrayProbeVec.add(new StringBuilder()
						.append(SequenceUtil.formatInt(aProbe.getRunLength()))
						.toString());
				// The blast cell shows an underlined "Complete" when a result exists and stays
				// empty otherwise; this call passes false where the set builder passes true.
				boolean status = DBModuleFactory.getPamArrayModule().isBlastResultAvailable(aSeqNo,aProbe.getProbeNo(),false);

				if(status)
				{
					aPamArrayProbeVec.add("<HTML><U>Complete</U></HTML>");
				}
				else
				{
					aPamArrayProbeVec.add("");
				}

				// This identifier is what the header-skipping code in the copy and structure
				// methods matches.
				aPamArrayProbeVec.add("Probe");// Index Position = 11.
				aPamArrayProbeVec.add(new Integer(aProbePair.getMutationNo()));
				aPamArrayProbeVec.add(new Integer(aProbePair.getPairNo()));// Pair
																// No
				aPamArrayProbeVec.add(new Integer(aSetNo));// set No
				aPamArrayProbeVec.add(new Integer(aSeqNo));
				aPamArrayProbeVec.add(new Integer(aProbe.getProbeNo()));
				aPamArrayProbeVec.add(new Integer(aProbe.getType()));

				itsDataVector.add(aPamArrayProbeVec);

			}// inner for ends here
		}
	}

	/**
	 * Builds the probe-table rows of a whole set, grouped by sequence. A sequence with checked
	 * pairs gets an "AccnNo" row, then per pair an optional mutation row, an RT primer row for
	 * mRNA sets and the probe rows, each ending with the master set number at MSETNO_INDEX. That
	 * sequence's column-1 status in the sequence list becomes the pair rating. A sequence without
	 * checked pairs gets status SEARCH_STATUS[3] and no rows.
	 */
	public void setDataVectorForSet(int aSetNo, int aMSetNo)
	{

		itsDataVector = new Vector();
		List aPamArraySetSeqInfo = ((ALTopFrame) itsTopFrame).getPamArraySetSeqInfo();

		for (int i = 0; i < aPamArraySetSeqInfo.size(); i++) {

			SelectedSeqInfo aSelectedPamArraySeqInfo = (SelectedSeqInfo) aPamArraySetSeqInfo
					.get(i);
			int aSeqNo = aSelectedPamArraySeqInfo.getSeqNo();
			String aAccession = aSelectedPamArraySeqInfo.getAccNo();
			List aProbePairList = DBModuleFactory.getPamArrayModule()
					.getCheckedPamArrayProbePairList(aSeqNo, aSetNo);
			// aPrimerRS is created once per sequence and read forward only, so its rows are
			// consumed during the first pair's pass through the primer loop.
			ResultSet aPrimerRS = DBModuleFactory.getPamArrayPrimerModule()
					.getCheckedPrimerRS(aSeqNo, aSetNo);

			if (aProbePairList.size() > 0) {
				Vector aPamArrayProbeVec = new Vector();
				// Accession header row of 19 elements: accession, ten blanks, "AccnNo", zeros for
				// mutation and pair, set and sequence numbers, two zeros and the master set
				// number.
				aPamArrayProbeVec.add(aAccession);
				for (int k = 0; k < 10; k++)
						aPamArrayProbeVec.add("");
				aPamArrayProbeVec.add("AccnNo"); // this is due to Identification variable on which all
													// the triggering depends
				aPamArrayProbeVec.add(new Integer(0));
				aPamArrayProbeVec.add(new Integer(0));
				aPamArrayProbeVec.add(new Integer(aSetNo));
				aPamArrayProbeVec.add(new Integer(aSeqNo));
				aPamArrayProbeVec.add(new Integer(0));
				aPamArrayProbeVec.add(new Integer(0));
				aPamArrayProbeVec.add(new Integer(aMSetNo));
				itsDataVector.add(aPamArrayProbeVec);


				for (int pairIdx = 0; pairIdx < aProbePairList.size(); pairIdx++) {
					PamArrayProbePair aProbePair = (PamArrayProbePair) aProbePairList
							.get(pairIdx);
					List aProbeList = aProbePair.getProbesList();
					int aMutationNo = aProbePair.getMutationNo();

					// Mutation row as in setDataVectorForSequence, with the master set number
					// appended.
					if(aMutationNo > 0)
					{
						Vector aPamArrayProbeVecMut = new Vector();
						String mutationStr = DBModuleFactory.getMLPAMutationModule().getMutationSite(aSeqNo, aMutationNo);
						String mutationExonName = DBModuleFactory.getMLPAMutationModule().getExonName(aSeqNo,mutationStr);
						aPamArrayProbeVecMut.add(new StringBuilder(mutationStr).append(" (").append(mutationExonName).append(")").toString());
						for(int j=0; j<10; j++)
							aPamArrayProbeVecMut.add("");
						aPamArrayProbeVecMut.add("Mutation");
						aPamArrayProbeVecMut.add(new Integer(aProbePair.getMutationNo()));   //Index Position = 12
						aPamArrayProbeVecMut.add(new Integer(aProbePair.getPairNo()));
						aPamArrayProbeVecMut.add(new Integer(aSetNo));
						aPamArrayProbeVecMut.add(new Integer(aSeqNo));
						aPamArrayProbeVecMut.add(new Integer(0));
						aPamArrayProbeVecMut.add(new Integer(0));// Index Position = 17
						aPamArrayProbeVecMut.add(new Integer(aMSetNo));
						itsDataVector.add(aPamArrayProbeVecMut);
					}

					float hpTm = 0;
					float dimerTm = 0;
					float probeRating=0;

					// The set kind is re-read from column 6 for every pair, keeping ismRNASearch
					// in step with the set being built.
					List aSelectedSets = ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo();
					SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) aSelectedSets.get(0);
					int isRNASearch = Integer.parseInt(itsSetInfoModel.getValueAt(
							aSelSetInfo.getTableIndex(), 6).toString());
					if(isRNASearch == 0)
							ismRNASearch = false;
					else
							ismRNASearch = true;

					// mRNA sets insert one primer row before the probes. After its display cells
					// it holds "", "Primer", -1 for mutation and pair, the set and sequence
					// numbers, the first probe's number and strand type, and the master set
					// number.
					if(ismRNASearch){
					PamArrayProbe aFProbe=(PamArrayProbe) aProbeList.get(0);
						Vector primerVec = new Vector();
						try{
						while(aPrimerRS.next()){

							// SEARCHTYPE decides both the span direction and the label.
							int searchType = aPrimerRS.getInt("SEARCHTYPE");
							// exon information for the primer
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int endPrimerPos;
							int startPrimerPos;

							// Search type 0 stores POS as the primer start; any other type stores
							// POS as its end, so POS 200 with length 18 spans 183..200.
							if(searchType == 0){
								startPrimerPos = aPrimerRS.getInt("POS");
								endPrimerPos = startPrimerPos + aPrimerRS.getInt("LENGTH") - 1;
							}
							else{
								endPrimerPos = aPrimerRS.getInt("POS");
								startPrimerPos = endPrimerPos - aPrimerRS.getInt("LENGTH") + 1;
							}
							int lastExonEnd = -1;
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i1 = 0; i1 < exonList.size(); i1++){
								Exon aExonObj = (Exon)exonList.get(i1);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startPrimerPos>=localizedStart && startPrimerPos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endPrimerPos>=localizedStart && endPrimerPos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							// The label is the sense or antisense RT primer name plus the exon
							// span.
							if(searchType == 0){
								primerVec.add(new StringBuilder(PamArrayBundle.getValue("SENSE_RTPRIMER")).append(exon).toString());
							}else{
								primerVec.add(new StringBuilder( PamArrayBundle.getValue("ANTISENSE_RTPRIMER")).append(exon).toString());
							}
							primerVec
									.add(SequenceUtil.formatValue(aPrimerRS.getObject("RATING")));
							// Sense primers are coloured blue and others brown.
							if(searchType == 0)
								primerVec.add("<HTML><FONT COLOR = BLUE>" + SequenceUtil.formatValue(aPrimerRS.getObject("SEQBASE"))
										+ "</FONT></HTML>");
							else
								primerVec.add("<HTML><FONT COLOR = #993300>" + SequenceUtil.formatValue(aPrimerRS.getObject("SEQBASE"))
										+ "</FONT></HTML>");
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("POS")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("LENGTH")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("TM")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("GCPER")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("HPDG3END")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("DIMERDG3END")));
							primerVec.add(SequenceUtil.formatValue(aPrimerRS.getObject("RUNLENGTH")));

						}//while

						// Blank blast cell, then the identity fields at the same positions as
						// probe rows.
						primerVec.add("");
						primerVec.add("Primer");// Index Position = 11.
						primerVec.add(new Integer(-1));
						primerVec.add(new Integer(-1));// Pair No
						primerVec.add(new Integer(aSetNo));// set No
						primerVec.add(new Integer(aSeqNo));
						primerVec.add(new Integer(aFProbe.getProbeNo()));
						primerVec.add(new Integer(aFProbe.getType()));
						primerVec.add(new Integer(aMSetNo));
						itsDataVector.add(primerVec);
						}catch (Exception e) {
									e.printStackTrace();
								}
					}


					for (int j = 0; j < aProbeList.size(); j++) {
						// Probe rows as in setDataVectorForSequence, plus the master set number at
						// position 18.
						Vector aPamArrayProbeVec2 = new Vector();
						PamArrayProbe aProbe = (PamArrayProbe) aProbeList.get(j);
						int aProbeType = aProbe.getProbeType();
						/** For exon information*/
						List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
						String startExon = new String("");
						String endExon = new String("");
						String exon = "";
						int startProbePos = aProbe.getstartPos();
						int endProbePos = -1;
						if(aProbe.getType() == 0){
							endProbePos = startProbePos+aProbe.getLength() - 1;
						}else{
							endProbePos = startProbePos;
							startProbePos = aProbe.getstartPos() - aProbe.getLength() + 1;
						}
						int lastExonEnd = -1;
						int localizedStart = -1;
						int localizedEnd = lastExonEnd;
						for(int i1 = 0; i1 < exonList.size(); i1++){
							Exon aExonObj = (Exon)exonList.get(i1);
							localizedStart = aExonObj.getStartPos();
							localizedEnd   = aExonObj.getEndPos();

							if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
								startExon = aExonObj.getExonName();
							if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
								endExon = aExonObj.getExonName();

						}
						if(localizedEnd != -1)
						{
							if(startExon.equals(endExon))
								exon = new StringBuilder(" (").append(startExon).append(")").toString();
							else
								exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
						}
						/** For exon information*/
						if(aProbeType == 1)
						{
							String aProbeName = PamArrayBundle.getValue("PROBE1");
							aProbeName = new StringBuilder(aProbeName).append(exon).toString();
							aPamArrayProbeVec2.add(aProbeName);
						}
						else
						{
							String aProbeName = PamArrayBundle.getValue("PROBE2");
							aProbeName = new StringBuilder(aProbeName).append(exon).toString();
							aPamArrayProbeVec2.add(aProbeName);
						}

						aPamArrayProbeVec2.add(
								new StringBuilder()
								.append(SequenceUtil.formatFloat(aProbe.getRating()))
								.toString());
						String probeSeq = "";
						String defaultColor = "";

						if (aProbe.getType() == 0)
							defaultColor = "#3333FF"; // This color is for forward
														// strand.
						else
							defaultColor = "#993300";

						// Colouring is the same as for single-sequence rows.
						if(aProbeType==1)
						{
							// the universal seq already opens the HTML; its closing tag is cut off
							probeSeq = aProbe.getUniversalSeq().substring(0,aProbe.getUniversalSeq().length()-7);
							probeSeq = probeSeq
									+ "<font color = #00CC99>" + aProbe.getNucleotide()
									+ "</font>"
									+ "<font color ="+ PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR")+">" + aProbe.getStufferSeq()
									+ "</font>"
									+ "<font color = " + defaultColor+ ">" + aProbe.getBases()
									+ "</font></HTML>";
						}
						else{
							probeSeq = "<HTML>" + "<font color = " + defaultColor + ">"
										+ aProbe.getBases() + "</font>" + "<font color = #00CC99>"
										+ aProbe.getNucleotide() + "</font>"+
										"<font color = #FF33FF>"
										+ aProbe.getUniversalSeq() + "</font></HTML>";

						}

						aPamArrayProbeVec2.add(probeSeq);
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatInt(aProbe.getstartPos()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatInt(aProbe.getLength()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatFloat(aProbe.getProbeTm()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatFloat(aProbe.getGCPer()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatFloat(aProbe.getHPDgIntr()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatFloat(aProbe.getDimerDgIntr()))
								.toString());
						aPamArrayProbeVec2.add(new StringBuilder()
								.append(SequenceUtil.formatInt(aProbe.getRunLength()))
								.toString());

						// Blast lookup with true here, where the single-sequence builder passes
						// false.
						boolean status = DBModuleFactory.getPamArrayModule().isBlastResultAvailable(aSeqNo,aProbe.getProbeNo(),true);
						if(status)
						{
							aPamArrayProbeVec2.add("<HTML><U>Complete</U></HTML>");
						}
						else
						{
							aPamArrayProbeVec2.add("");
						}
						aPamArrayProbeVec2.add("Probe");// Index Position = 11.
						aPamArrayProbeVec2.add(new Integer(aProbePair.getMutationNo()));
						aPamArrayProbeVec2.add(new Integer(aProbePair.getPairNo()));// Pair
																		// No
						aPamArrayProbeVec2.add(new Integer(aSetNo));// set No
						aPamArrayProbeVec2.add(new Integer(aSeqNo));
						aPamArrayProbeVec2.add(new Integer(aProbe.getProbeNo()));
						aPamArrayProbeVec2.add(new Integer(aProbe.getType()));
						aPamArrayProbeVec2.add(new Integer(aMSetNo));
						itsDataVector.add(aPamArrayProbeVec2);
					}

					// Each pair overwrites the sequence's status, so the last pair's rating is the
					// one shown.
					String ratingNoFlag = SequenceUtil.searchStatusFor(aProbePair
							.getRating());
					itsSequenceInfoModel.setValueAt(ratingNoFlag,
							aSelectedPamArraySeqInfo.getTableIndex(), 1);

				}

			} else {

				// No checked pairs: the sequence is marked SEARCH_STATUS[3] and adds no rows.
				itsSequenceInfoModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
						aSelectedPamArraySeqInfo.getTableIndex(), 1);
			}

		}

	}

	/**
	 * Rebuilds the probe table for the current view. In the set tab the source is the first
	 * selected set, with its set and master numbers. Otherwise it is the first selected sequence
	 * with set -1, plus that sequence's error text. The model is then replaced and row 0 of the
	 * visible table is selected.
	 */
	public void load()
	{

		int selRow = 0;
		int seqNo = -1;
		int aSetNo = -1;
		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");

		if (tabIndex == itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
			List aSetInfoList = ((ALTopFrame) itsTopFrame)
					.getSelectedPamArraySetInfo();

			if (aSetInfoList.size() > 0) {

				// Only the first selected set is loaded.
				setDataVectorForSet(((SelectedPamArraySetInfo) aSetInfoList
						.get(0)).getSetNo(),((SelectedPamArraySetInfo) aSetInfoList
								.get(0)).getMasterSetNo());
			}

			} else {

			List aSelSeqList = itsTopFrame.getSelectedSeqInfo();

			if (aSelSeqList.size() > 0) {
				seqNo = ((SelectedSeqInfo) aSelSeqList.get(0)).getSeqNo();
				setDataVectorForSequence(seqNo,aSetNo);
				// Error text is shown only for single sequences.
				loadPamArrayErrors(seqNo,-1);
			}

			}
		((PDefaultTableModel) itsTableModel).setModel(itsDataVector);

		if (tabIndex == itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName))
			((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable()
				.getSelectionModel().setSelectionInterval(0, 0);
		else
			((ALTopFrame) itsTopFrame).getPamArrayPanel().getTable()
					.getSelectionModel().setSelectionInterval(0, 0);

	}


/**
 * Shows the stored probe-search error unless the errors are mutation specific. In the set tab it
 * goes to the probe panel, otherwise to the assay panel; mutation-specific errors clear the assay
 * panel status. itsAssayPanel is set only by setAssayPanel, which must have run before.
 */
public void loadPamArrayErrors(int seqNo,int setNo){
	if(!isMutationSpecificErrors(seqNo,setNo)){
		String error = DBModuleFactory.getPamArrayModule().getPamArrayProbeError(seqNo,setNo);
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
			((ALTopFrame) itsTopFrame).getPamArrayProbePanel().setError(error);
		}else{
			itsAssayPanel.setStatus(error);
		}
	}else{
		itsAssayPanel.setStatus("");
	}

}

	public boolean isMutationSpecificErrors(int seqNo,int setNo){
		return DBModuleFactory.getPamArrayModule().isMutationSpecificError(seqNo,setNo);
	}

	/**
	 * Loads all sets. A non-empty result replaces the set model and selects its first row; an
	 * empty one clears the set, sequence and probe models.
	 */
	public void loadPamArraySetInfoResults()
	{

		Vector aSetResultsVec = DBModuleFactory.getPamArrayModule()
				.getPamArraySetDataVector();
		if (aSetResultsVec.size() > 0) {

			itsSetInfoModel.setModel(aSetResultsVec);
			itsSetInfoModel.fireTableDataChanged();

			((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval(
					 0, 0);

		} else
			clearResults();
	}



	/**
	 * Removes every row from all three models.
	 */
	public void clearResults()
	{

		itsSetInfoModel.deleteAllRows();
		itsSequenceInfoModel.deleteAllRows();
		((PDefaultTableModel) itsTableModel).deleteAllRows();
	}

	/**
	 * Clears the sequence and probe rows but keeps the set list.
	 */
	public void clearPamArraySetResults()
	{

		itsSequenceInfoModel.deleteAllRows();
		((PDefaultTableModel) itsTableModel).deleteAllRows();
	}


	public Vector getResultsInfoColNames()
	{

		setColumnNames();
		return itsColNamesVec;
	}

	/**
	 * Eleven headers for row positions 0 to 10: blank name column, rating, bases, position,
	 * length, Tm, GC%, hairpin dG, dimer dG, run length and blast status.
	 */
	private void setColumnNames()
	{

		itsColNamesVec = new Vector();
		itsColNamesVec.add(new HeaderUnitModel("   "));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("RATING")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("BASES")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("POSITION")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("GCPERCENTAGE")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("RUNLENGTH"), MenuBundle
				.getValue("BP_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("BLASTSTATUS")));
			}

	/**
	 * Three set-table headers, the second blank.
	 */
	public Vector getSetInfoColNames()
	{

		Vector setInfoColNames = new Vector();

		setInfoColNames.add("#");
		setInfoColNames.add("");
		setInfoColNames.add("Sequences");

		return setInfoColNames;
	}

	/**
	 * Four sequence-table headers, three of them blank.
	 */
	public Vector getSeqInfoColNames() {
		Vector seqInfoColNames = new Vector();

		seqInfoColNames.add("#");
		seqInfoColNames.add("");
		seqInfoColNames.add("");
		seqInfoColNames.add("");

		return seqInfoColNames;
	}

	public PDefaultTableModel getSequenceInfoModel()
	{
		return itsSequenceInfoModel;
	}

	/**
	 * Replaces the table used by later calls; search, mRNASearch and the multiplex methods
	 * reassign it themselves.
	 */
	public void setSeqInfoTable(JTable currentTable){
		itsSeqTable = currentTable;
	}


	public PDefaultTableModel getSetInfoModel()
	{
		return itsSetInfoModel;
	}


	/**
	 * Decides whether a simple probe search has results to draw. It returns false only when there
	 * are no simple-search pairs and the error text is empty, and true otherwise; the answer is
	 * also stored for getOligoImageData.
	 */
	public boolean isSimpleSearch(int seqNo,int setNo){

		int probeCount = DBModuleFactory.getPamArrayModule().getProbePairCountForSimpleSearch(seqNo,setNo);
		String error = DBModuleFactory.getPamArrayModule().getPamArrayProbeError(seqNo,setNo);

		if(probeCount == 0 && error.length() == 0){
			isSimplePamArrayProbeSearch = false;
			return false;
		}else{
			isSimplePamArrayProbeSearch = true;
			return true;
		}
	}

	/**
	 * True when getProbePairCount reports any pair; fetchDataAndExport uses it to pick the
	 * mutation-grouped export.
	 */
	public boolean isMutationSpecificProbes(int seqNo,int setNo){
		int probeCount = DBModuleFactory.getPamArrayModule().getProbePairCount(seqNo,setNo);
		if(probeCount == 0)
			return false;
		else
			return true;
	}

	/**
	 * True when the sequence has any mutation; isMutationPresent below counts only checked
	 * mutations.
	 */
	public boolean isAnyMutationPresent(int seqNo) {
		List mutationNoList =
			DBModuleFactory.getMLPAMutationModule().getMutationNoList(seqNo);
		if (mutationNoList.size() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Runs a DNA probe search on the selected sequences. Sequences lacking template or blast
	 * values are passed to the dialog. When the dialog returns 0, a mutation search first checks
	 * that every sequence has a checked mutation. The search runs in PamArraySearchManager with
	 * mode 0 behind a progress dialog. The view then switches to the set tab's last row when
	 * unique ligation sites were requested, otherwise to sequence tab 1 and the probe results.
	 */
	public void search()
	{
		// Marks the run as DNA for later set dialogs.
		ismRNASearch = false;
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List selSeqList = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();

		SequenceUtil.snpSelectionState(selSeqList);
		int[] selectedSearchRows = itsSeqTable.getSelectedRows();
		boolean isNotPerformdBlastAndTemplSel = true;
		boolean isPerformdBlastTemplAndPrimer = true;
		List currentSelSeqList = itsTopFrame.getSelectedSeqInfo();
		for (int i = 0; i < selectedSearchRows.length; i++) {
			String aCurStatus = (String) itsSeqTable.getValueAt(selectedSearchRows[i],
					GUIConstants.BLAST_COLUMN_INDEX);
			// Pairs the i-th selected table row with the i-th selected sequence, relying on both
			// lists having the same order.
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) currentSelSeqList.get(i);
			// A blast status of SEARCH_STATUS[3] or [0] ends the scan.
			if (aCurStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
				isNotPerformdBlastAndTemplSel = false;
				break;
			}
			if (!aSeqInfo.getSnpStatus().equals("Selected")) {
				isPerformdBlastTemplAndPrimer = false;
			}
		}

		String errorMsg = "";

		// Sequences whose template or blast cells are empty are passed to the search dialog.
		List aTemplList = TableRanges.getEmptyIds(itsSeqTable
				.getModel(), selSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX);
		List blastList = TableRanges
				.getEmptyIds(itsSeqTable.getModel(), selSeqList,
						GUIConstants.BLAST_COLUMN_INDEX);

		TableRanges.getRangeBounds(itsSeqTable
				.getModel(), selSeqList,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		TableRanges.getRangeBounds(itsSeqTable
				.getModel(), selSeqList,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 1);


		PamArraySearchDlg itsPamArraySearchDlg = new PamArraySearchDlg(
				itsTopFrame,
				aTemplList,
				blastList,
				FileBundle.getValue("PAMARRAY_PROBE_SEARCH_HELP_INDEX"),FileBundle.getValue("PAMARRAY_PROBE_SEARCH_HELP_INTERNAL_INDEX"));

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int retVal = itsPamArraySearchDlg.showDlg();

		if (retVal == 0) {

			int searchType = itsPamArraySearchDlg
					.getPamArrayProbeSearchParameters().getPamArraySearchType();
			// search type 1 is the mutation search
			if (searchType == 1) {
				//	 checking whether selected sequences have mutations or not
				boolean isMutPresentForAll = true;
				// Collects text like "A1, B2, "; below, the last comma is deleted and a period
				// appended, giving "A1, B2 .".
				StringBuffer aMutErrorBfr = new StringBuffer();
				Iterator selSeqListIter = currentSelSeqList.iterator();
				while(selSeqListIter.hasNext()) {
					  SelectedSeqInfo seqInfo = (SelectedSeqInfo)selSeqListIter.next();
					  if(!isMutationPresent(seqInfo.getSeqNo())) {
						isMutPresentForAll	= false;
						aMutErrorBfr.append(seqInfo.getAccNo() + ", ");
					  }
				}
				if (!isMutPresentForAll) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					aMutErrorBfr.deleteCharAt(aMutErrorBfr.toString().
									  lastIndexOf(","));
					aMutErrorBfr.append(".");
					errorMsg = PamArrayBundle.getValue("NO_MUTATION_ON_SEQ") + "\n";
					errorMsg += aMutErrorBfr.toString();
					// The message is logged and the log viewer shown, and the search does not
					// start.
					PApplication.itsMessageDoc.insertNormalMsg(errorMsg);
					ViewLog itsViewLog = new ViewLog(itsTopFrame);
					if (aMutErrorBfr.length() > 0) {
						itsViewLog.setOkCancelBtnTxt(PamArrayBundle.getValue(
							"PAMARRAY_CLOSE_BTN_STRING"),
							  PamArrayBundle.getValue("PAMARRAY_CANCEL_BTN_STRING"));
						itsViewLog.setMessageOptions("");
						itsViewLog.showLog(false);
					}
					return;
				}
			}
			ReactionConditions rCond = itsTopFrame.getApp()
					.getReactionConditions();

			SearchProgressModel searchProgModel = new SearchProgressModel(PamArrayBundle
					.getValue("SEARCH_PROGRESS_MODEL"));
			// Mode 0 here; mRNASearch passes 1 along with the extra primer parameters.
			PamArraySearchManager itsManager = new PamArraySearchManager(
					selSeqList,
					searchProgModel,
					rCond,
					itsSeqTable.getModel(),
					itsPamArraySearchDlg.getPamArrayProbeParameters(),
					itsPamArraySearchDlg.getPamArrayProbeSearchParameters(),
					0);
			searchProgModel.setSearchType(itsPamArraySearchDlg.getSearchType());
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(
					itsTopFrame, searchProgModel);

			// Start the search.
			itsManager.analyze();
			// analyze is started first, then the progress dialog is shown; both use
			// searchProgModel.
			searchProgDlg.showDlg();

			// With unique ligation sites the results appear as a new set: the set tab opens and
			// its last row is selected and scrolled into view.
			if (itsPamArraySearchDlg.getPamArrayProbeParameters().isUniqueLigationSite()) {
				itsTopFrame.setSelectedSeqTab(GUIConstants.PAMARRAY_PROBE_SET_TAB);
				((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel()
						.getTable().getSelectionModel().setSelectionInterval(
								itsSetInfoModel.getRowCount() - 1, itsSetInfoModel
										.getRowCount() - 1);
				Rectangle rect = ((ALTopFrame) itsTopFrame)
						.getPamArrayGroupSeqPanel().getTable().getCellRect(
								((ALTopFrame) itsTopFrame)
										.getPamArrayGroupSeqPanel().getTable()
										.getSelectedRow(), 1, false);
				((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel()
						.getTable().scrollRectToVisible(rect);
			} else {
			// Otherwise the sequence tab at index 1 and the probe results are shown.
			itsTopFrame.setSelectedSeqTab(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
			itsTopFrame.showResultsPerSeq();
		}
	}
	}

	/**
	 * mRNA counterpart of search. Every selected sequence must have exon locations, or an
	 * information message lists the accessions and nothing runs. The rest mirrors search with
	 * PamArraymRNASearchDlg, primer parameters and search mode 1, without a mutation check.
	 */
	public void mRNASearch(){
		// Set before any check, so it stays true even when the method returns early.
		ismRNASearch = true;
		List selSeq = itsTopFrame.getSelectedSeqInfo();
		List selSeqList = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SequenceUtil.snpSelectionState(selSeqList);

		int[] selectedRows = itsSeqTable.getSelectedRows();

		boolean exonsLocationAvailable = true;
		StringBuffer aMutErrorBfr = new StringBuffer();

		for(int i=0; i<selectedRows.length; i++)
		{
			// Selected rows and selected sequences are matched by position.
			SelectedSeqInfo seqInfoObj = (SelectedSeqInfo)selSeq.get(i);
			if(DBModuleFactory.getSeqFeatureModule().getExonsLocationList(seqInfoObj.getSeqNo()).isEmpty()){
				aMutErrorBfr.append(seqInfoObj.getAccNo() + ", ");
				exonsLocationAvailable = false;
			}
		}

		if (!exonsLocationAvailable) {
			// Same trailing-comma trimming as in search.
			aMutErrorBfr.deleteCharAt(aMutErrorBfr.toString().
							  lastIndexOf(","));
			aMutErrorBfr.append(".");
			String errorMsg = PamArrayBundle.getValue("NO_EXONEXON_BOUNDARY") + "\n";
			errorMsg += aMutErrorBfr.toString();

			JOptionPane.showMessageDialog(itsTopFrame,errorMsg,
					PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean isNotPerformdBlastAndTemplSel = true;
		boolean isPerformdBlastTemplAndPrimer = true;
		for (int i = 0; i < selectedRows.length; i++) {
			String aCurStatus = (String) itsSeqTable.getValueAt(selectedRows[i],
					GUIConstants.BLAST_COLUMN_INDEX);
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) selSeq.get(i);
			if (aCurStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
				isNotPerformdBlastAndTemplSel = false;
				break;
			}
			if (!aSeqInfo.getSnpStatus().equals("Selected")) {
				isPerformdBlastTemplAndPrimer = false;
			}
		}

		List aTemplList = TableRanges.getEmptyIds(itsSeqTable
				.getModel(), selSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX);
		List blastList = TableRanges
				.getEmptyIds(itsSeqTable.getModel(), selSeqList,
						GUIConstants.BLAST_COLUMN_INDEX);

		TableRanges.getRangeBounds(itsSeqTable
				.getModel(), selSeqList,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		TableRanges.getRangeBounds(itsSeqTable
				.getModel(), selSeqList,
				GUIConstants.TEMPLATE_COLUMN_INDEX, 1);


		PamArraymRNASearchDlg itsPamArraymRNASearchDlg = new PamArraymRNASearchDlg(
				itsTopFrame,
				aTemplList,
				blastList,
				FileBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH_HELP_INDEX"),
				FileBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH_HELP_INTERNAL_INDEX"));

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int retVal = itsPamArraymRNASearchDlg.showDlg();

		if (retVal == 0) {

			ReactionConditions rCond = itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel searchProgModel = new SearchProgressModel(PamArrayBundle.getValue("SEARCH_PROGRESS_MODEL"));

			PamArraySearchManager itsManager = new PamArraySearchManager(selSeqList, searchProgModel, rCond, itsSeqTable.getModel(), itsPamArraymRNASearchDlg.getPamArrayProbeParameters(), itsPamArraymRNASearchDlg.getPamArraymRNAPrimerParameters(), itsPamArraymRNASearchDlg.getPamArrayProbeSearchParameters(), 1);
			searchProgModel.setSearchType(itsPamArraymRNASearchDlg.getSearchType());
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(itsTopFrame, searchProgModel);

			// Start the search.
			itsManager.analyze();
			searchProgDlg.showDlg();

			if (itsPamArraymRNASearchDlg.getPamArrayProbeParameters().isUniqueLigationSite()) {
				itsTopFrame.setSelectedSeqTab(GUIConstants.PAMARRAY_PROBE_SET_TAB);
				((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval(
								itsSetInfoModel.getRowCount() - 1, itsSetInfoModel.getRowCount() - 1);
				Rectangle rect = ((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel().getTable().getCellRect(
								((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel().getTable().getSelectedRow(), 1, false);
				((ALTopFrame) itsTopFrame).getPamArrayGroupSeqPanel().getTable().scrollRectToVisible(rect);
			} else {
				itsTopFrame.setSelectedSeqTab(1);
				itsTopFrame.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
				itsTopFrame.showResultsPerSeq();
			}
		}
	}

	/**
	 * Builds drawing data for the probes of the first selected sequence after a simple search.
	 * Nothing is added when isSimplePamArrayProbeSearch is false, the selection is empty or the
	 * status is SEARCH_STATUS[3] or [0]. Each checked pair adds two ImageData entries, labelled
	 * PROBE1 and PROBE2, with a fourth argument of 1. Exceptions are printed and the list built so
	 * far is returned.
	 */
	public List getOligoImageData()
	 {
		List probeImageList = new ArrayList();
		try {

			if (isSimplePamArrayProbeSearch) {

				List aSelectedSeqList = itsTopFrame.getSelectedSeqInfo();
				if(!aSelectedSeqList.isEmpty()){
					SelectedSeqInfo seqNo = (SelectedSeqInfo) aSelectedSeqList.get(0);
					String seqStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqNo.getTableIndex(),
										 GUIConstants.PROBE_COLUMN_INDEX);

					if( seqStatus.equals(IAppParameters.SEARCH_STATUS[3]) || seqStatus.equals(IAppParameters.SEARCH_STATUS[0])){
					//error or not performed
					} else {

						// Checked pairs of the single-sequence results, set -1.
						List probePairList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(seqNo.getSeqNo(),-1);

						ResultSet primerRs = DBModuleFactory.getPamArrayPrimerModule()
								.getCheckedPrimerRS(seqNo.getSeqNo(), -1);

						// Each primer row builds an ImageData with the sense label for search type
						// 0 and the antisense label otherwise.
						while (primerRs.next()) {

							int startPos = primerRs.getInt("POS");
							int primerlen = primerRs.getInt("LENGTH");
							int stranded = primerRs.getInt("SEARCHTYPE");
							boolean primerstrand = true;
							ImageData ImageDataObj = null;
							String localize = null;

							if (stranded == 0) {
								primerstrand = true;
								localize = PamArrayBundle.getValue("SENSE_RTPRIMER");

								ImageDataObj = new ImageData(startPos,
										primerlen, primerstrand,
										0,
										localize);
							} else {
								primerstrand = false;
								localize = PamArrayBundle.getValue("ANTISENSE_RTPRIMER");

								ImageDataObj = new ImageData(startPos,
										primerlen, primerstrand,
										0,
										localize);
							}

						}

				for (int i = 0; i < probePairList.size(); i++) {
					int length;
					ImageData aImageDt;
					boolean strand = false;
					PamArrayProbePair pair = (PamArrayProbePair) probePairList.get(i);
					List probeList = pair.getProbesList();
					// Each pair is expected to list its probes at positions 0 and 1.
					PamArrayProbe probe = (PamArrayProbe) probeList.get(0);

					int stranded = probe.getType();

					// Types 0 and 2 count as forward and any other as reverse.
					if (stranded == 0 || stranded == 2) {
						strand = true;
					} else {
						strand = false;
					}
					length = 1;

					// The first probe is drawn at its stored start and length.
					aImageDt = new ImageData(probe.getstartPos(), probe
							.getLength(), strand, length, PamArrayBundle
							.getValue("PROBE1"));

					probeImageList.add(aImageDt);

					PamArrayProbe secondProbe = (PamArrayProbe) probeList.get(1);
					// the second probe is drawn on the first probe's strand
					stranded = probe.getType();
					if (stranded == 0 || stranded == 2) {
						strand = true;
					} else {
						strand = false;
					}

					aImageDt = new ImageData(secondProbe.getstartPos(), secondProbe
							.getLength(), strand, length, PamArrayBundle
							.getValue("PROBE2"));

					probeImageList.add(aImageDt);
				}
			}
				}

				}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return probeImageList;
	}

	/**
	 * Strips HTML-style tags. For every '>' followed by a character other than '<', the text up to
	 * the next '<' is appended after two spaces, and the result is trimmed. Example: "<HTML><font
	 * color = #3333FF>ACGT</font></HTML>" gives "ACGT", and two coloured runs ACG and TTT give
	 * "ACG  TTT". A string with no '>' gives "", and text after the last tag with no '<' following
	 * is dropped.
	 */
	public String filterSequence(String sequence) {
		String tempSeq = "";
		int index = 0;
		// Advances one character at a time while a '>' remains at or after index.
		while (sequence.indexOf('>', index) != -1) {
			if (sequence.charAt(index) == '>') {
				if(index+1!=sequence.length() && sequence.charAt(index+1)!='<' && sequence.indexOf('<',index)!=-1){
					// text between '>' and the next '<'
					tempSeq += "  " + sequence.substring((index + 1), sequence.indexOf('<',(index - 1)));
				}
			}
			index++;
		}
		return tempSeq.trim();
	}

	/**
	 * Copies one probe of the selected pair from the pam-array panel: colNo 1 picks the first
	 * probe and any other value the second. Labels containing "Left" or "Right" locate the row
	 * directly; otherwise header rows are skipped. Example for the second probe: rows AccnNo,
	 * Mutation, Probe, Probe with row 0 selected give row 3, and a selected Mutation row gives its
	 * row + 2.
	 */
	public void copyProbeSeq(int colNo) {
		int rowNo = 0;
		JTable oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayPanel().getTable();
		TableModel model = oligoTable.getModel();
		int currRow = oligoTable.getSelectedRow();

		if (currRow == -1)
			currRow = 0;
		// Checking whether selected row is Accession/Mutation/SelectedTemplate
		String identifier = (String) model.getValueAt(currRow, 0);
		if (colNo == 1) {
			// A "Left" label means the selected row is the first probe; a "Right" label means the
			// first probe is the row above.
			if (identifier.indexOf("Left") != -1) {
				rowNo = currRow;
			} else if (identifier.indexOf("Right") != -1) {
				rowNo = currRow - 1;
			} else {
				String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
				if (code.equals("AccnNo")) {
					code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
					if (code.equals("Mutation")) {
						rowNo = currRow + 2;
					} else
						rowNo = currRow + 1;
				} else if (code.equals("Mutation")) {
					rowNo = currRow + 1;
				} else {
					rowNo = currRow;
				}
			}
		} else {
			// For the second probe the roles swap: "Right" is the row itself and "Left" the row
			// below.
			if (identifier.indexOf("Right") != -1) {
				rowNo = currRow;
			} else if (identifier.indexOf("Left") != -1) {
				rowNo = currRow + 1;
			} else {
				String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
				if (code.equals("AccnNo")) {
					code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
					if (code.equals("Mutation")) {
						rowNo = currRow + 3;
					} else
						rowNo = currRow + 2;
				} else if (code.equals("Mutation")) {
					rowNo = currRow + 2;
				} else {
					rowNo = currRow;
				}
			}
		}
		// Column 2 holds the coloured HTML bases written by the row builders, so the markup is
		// stripped before copying.
		String sequence = filterSequence((String) model.getValueAt(rowNo,2));
		SequenceUtil.copyToClipboard(sequence);
	}

	/**
	 * Copies the whole pam-array table as text. Accession and mutation labels each get a line with
	 * a blank line before, and each probe's bases get one line; rows with other identifiers add
	 * nothing.
	 */
	public void copyAllProbes() {
		String sequence = "";
		String displayRow = "";
		JTable oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayPanel().getTable();
		TableModel model = oligoTable.getModel();

		int rowCount = model.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String identifier = (String) model.getValueAt(i, IDENTIFIER_INDEX);
			String tempSeq = "";
			if (identifier.equals("AccnNo")) { // for accession no
				displayRow = (String) model.getValueAt(i, 0);
				tempSeq = "\n" + displayRow + "\n";
			} else if (identifier.equals("Mutation")) { // for mutation
				displayRow = (String) model.getValueAt(i, 0);
				tempSeq = "\n" + displayRow + "\n";
			} else if (identifier.equals("Probe")) { // for probe
				String probecol = (String) model.getValueAt(i, 2);
				tempSeq = filterSequence(probecol) + "\n";
			}
			sequence += tempSeq;
		}
		SequenceUtil.copyToClipboard(sequence);
	}

	/**
	 * Copies both probes of a pair, one per line. The first row comes from a Left or Right label
	 * or by skipping accession and mutation rows; a row matching none of these leaves both indexes
	 * at 0.
	 */
	public void copyAmplicon() {
		int line1 = 0;
		int line2 = 0;
		JTable oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayPanel().getTable();
		TableModel model = oligoTable.getModel();
		int currRow = oligoTable.getSelectedRow();
		if (currRow == -1)
			currRow = 0;
		String identifier = (String) model.getValueAt(currRow, 0);

		if (identifier.indexOf("Left") != -1) {
			line1 = currRow;
			line2 = line1 + 1;
		} else if (identifier.indexOf("Right") != -1) {
			line1 = currRow - 1;
			line2 = line1 + 1;
		} else {
			String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
			if (code.equals("AccnNo")) {
				code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
				if (code.equals("Mutation")) {
					line1 = currRow + 2;
					line2 = line1 + 1;
				} else {
					line1 = currRow + 1;
					line2 = line1 + 1;
				}
			} else if (code.equals("Mutation")) {
				line1 = currRow + 1;
				line2 = line1 + 1;
			}
		}

		String seq1 = (String) model.getValueAt(line1,2);
		String seq2 = (String) model.getValueAt(line2, 2);

		seq1 = filterSequence(seq1);
		seq2 = filterSequence(seq2);

		String amplicon = seq1 + "\n" + seq2;
		SequenceUtil.copyToClipboard(amplicon);
	}

	/**
	 * Copies the RT primer of the probe-panel selection. A primer label selects its own row, a
	 * "Left" label the row above, a "Right" label two rows above, an accession row the next row,
	 * and anything else the current row.
	 */
	public void copyRTPrimer() {
		int rowNo = 0;
		JTable oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel()
				.getTable();
		TableModel model = oligoTable.getModel();
		int currRow = oligoTable.getSelectedRow();

		if (currRow == -1)
			currRow = 0;
		// Checking whether selected row is Accession/Primer/Probe
		String identifier = (String) model.getValueAt(currRow, 0);
		if (identifier.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER")) != -1
				|| identifier.indexOf(PamArrayBundle.getValue(
								"ANTISENSE_RTPRIMER")) != -1) {
			rowNo = currRow;
		} else if (identifier.indexOf("Left") != -1) {
			rowNo = currRow - 1;
		} else if (identifier.indexOf("Right") != -1) {
			rowNo = currRow - 2;
		} else {
			String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
			if (code.equals("AccnNo")) {
				code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
				rowNo = currRow + 1;
			} else {
				rowNo = currRow;
			}
		}

		String sequence = (String) model.getValueAt(rowNo,2);
		sequence = filterSequence(sequence);
		SequenceUtil.copyToClipboard(sequence);
	}

	/**
	 * Set version of copyProbeSeq on the probe panel. DNA sets (column 6 equal to 0) use the same
	 * row arithmetic. mRNA sets have a primer row after the accession row, so from an accession
	 * row the first probe is two rows down and the second three, and from a primer row one and two
	 * rows down.
	 */
	public void copyProbeSeqForSet(int colNo) {
		int rowNo = 0;
		TableModel model;
		JTable oligoTable;
		int currRow;

		SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo().get(0);

			if (Integer.parseInt(itsSetInfoModel.getValueAt(aSelSetInfo.getTableIndex(), 6).toString()) == 0) {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				currRow = oligoTable.getSelectedRow();

				if (currRow == -1)
					currRow = 0;
				// Checking whether selected row is Accession/Mutation/SelectedTemplate
				String identifier = (String) model.getValueAt(currRow, 0);
				if (colNo == 1) {
					if (identifier.indexOf("Left") != -1) {
						rowNo = currRow;
					} else if (identifier.indexOf("Right") != -1) {
						rowNo = currRow - 1;
					} else {
						String code = (String) model.getValueAt(currRow,IDENTIFIER_INDEX);
						if (code.equals("AccnNo")) {
							code = (String) model.getValueAt(currRow + 1,IDENTIFIER_INDEX);
							if (code.equals("Mutation")) {
								rowNo = currRow + 2;
							} else
								rowNo = currRow + 1;
						} else if (code.equals("Mutation")) {
							rowNo = currRow + 1;
						} else {
							rowNo = currRow;
						}
					}
				} else {
					if (identifier.indexOf("Right") != -1) {
						rowNo = currRow;
					} else if (identifier.indexOf("Left") != -1) {
						rowNo = currRow + 1;
					} else {
						String code = (String) model.getValueAt(currRow,IDENTIFIER_INDEX);
						if (code.equals("AccnNo")) {
							code = (String) model.getValueAt(currRow + 1,IDENTIFIER_INDEX);
							if (code.equals("Mutation")) {
								rowNo = currRow + 3;
							} else
								rowNo = currRow + 2;
						} else if (code.equals("Mutation")) {
							rowNo = currRow + 2;
						} else {
							rowNo = currRow;
						}
					}
				}
			} else {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				currRow = oligoTable.getSelectedRow();

				if (currRow == -1)
					currRow = 0;
				// Checking whether selected row is Accession/Primer/Probe
				String identifier = (String) model.getValueAt(currRow, 0);
				if (colNo == 1) {
					if (identifier.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER")) != -1
							|| identifier.indexOf(PamArrayBundle.getValue(
											"ANTISENSE_RTPRIMER")) != -1) {
						rowNo = currRow + 1;
					} else if (identifier.indexOf("Left") != -1) {
						rowNo = currRow;
					} else if (identifier.indexOf("Right") != -1) {
						rowNo = currRow - 1;
					} else {
						String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
						if (code.equals("AccnNo")) {
							code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
							rowNo = currRow + 2;
						} else {
							rowNo = currRow;
						}
					}
				} else {
					if (identifier.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER")) != -1
							|| identifier.indexOf(PamArrayBundle.getValue(
											"ANTISENSE_RTPRIMER")) != -1) {
						rowNo = currRow + 2;
					} else if (identifier.indexOf("Right") != -1) {
						rowNo = currRow;
					} else if (identifier.indexOf("Left") != -1) {
						rowNo = currRow + 1;
					} else {
						String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
						if (code.equals("AccnNo")) {
							code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
							rowNo = currRow + 3;
						} else {
							rowNo = currRow;
						}
				}
			}
		}
		String sequence = filterSequence((String) model.getValueAt(rowNo,2));
		SequenceUtil.copyToClipboard(sequence);
	}

	/**
	 * Set version of copyAllProbes on the probe panel; DNA and mRNA sets produce the same text,
	 * and primer rows add nothing.
	 */
	public void copyAllProbesForSet() {
		String sequence = "";
		String displayRow = "";
		TableModel model;
		JTable oligoTable;
		int rowCount;

		SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo().get(0);

			if (Integer.parseInt(itsSetInfoModel.getValueAt(aSelSetInfo.getTableIndex(), 6).toString()) == 0) {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				rowCount = model.getRowCount();

				for (int i = 0; i < rowCount; i++) {
					String identifier = (String) model.getValueAt(i,
							IDENTIFIER_INDEX);
					String tempSeq = "";
					if (identifier.equals("AccnNo")) { // for accession no
						displayRow = (String) model.getValueAt(i,0);
						tempSeq = "\n" + displayRow + "\n";
					} else if (identifier.equals("Mutation")) { // for
																// mutation
						displayRow = (String) model.getValueAt(i,0);
						tempSeq = "\n" + displayRow+ "\n";
					} else if (identifier.equals("Probe")) { // for probe
						String probecol = (String) model.getValueAt(i, 2);
						tempSeq = filterSequence(probecol)+ "\n";
					}
					sequence += tempSeq;
				}
			} else {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				rowCount = model.getRowCount();

				for (int i = 0; i < rowCount; i++) {
					String identifier = (String) model.getValueAt(i,IDENTIFIER_INDEX);
					String tempSeq = "";
					if (identifier.equals("AccnNo")) { // for accession no
						displayRow = (String) model.getValueAt(i, 0);
						tempSeq = "\n" + displayRow + "\n";
					} else if (identifier.equals("Mutation")) { // for mutation
						displayRow = (String) model.getValueAt(i, 0);
						tempSeq = "\n" + displayRow + "\n";
					} else if (identifier.equals("Probe")) { // for probe
						String probecol = (String) model.getValueAt(i, 2);
						tempSeq = filterSequence(probecol)+ "\n";
					}
					sequence += tempSeq;
				}
			}
		SequenceUtil.copyToClipboard(sequence);
	}

	/**
	 * Set version of copyAmplicon. In mRNA sets a primer row leads to the two rows below it, and
	 * an accession row to rows +2 and +3, skipping the primer row; rows matching no rule leave
	 * both indexes at 0.
	 */
	public void copyAmpliconForSet() {
		int line1 = 0;
		int line2 = 0;
		TableModel model;
		JTable oligoTable;
		int currRow;

		SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo().get(0);

			if (Integer.parseInt(itsSetInfoModel.getValueAt(aSelSetInfo.getTableIndex(), 6).toString()) == 0) {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				currRow = oligoTable.getSelectedRow();
				if (currRow == -1)
					currRow = 0;
				String identifier = (String) model.getValueAt(currRow, 0);

				if (identifier.indexOf("Left") != -1) {
					line1 = currRow;
					line2 = line1 + 1;
				} else if (identifier.indexOf("Right") != -1) {
					line1 = currRow - 1;
					line2 = line1 + 1;
				} else {
					String code = (String) model.getValueAt(currRow, IDENTIFIER_INDEX);
					if (code.equals("AccnNo")) {
						code = (String) model.getValueAt(currRow + 1, IDENTIFIER_INDEX);
						if (code.equals("Mutation")) {
							line1 = currRow + 2;
							line2 = line1 + 1;
						} else {
							line1 = currRow + 1;
							line2 = line1 + 1;
						}
					} else if (code.equals("Mutation")) {
						line1 = currRow + 1;
						line2 = line1 + 1;
					}
				}
			} else {
				oligoTable = ((ALTopFrame) itsTopFrame).getPamArrayProbePanel().getTable();
				model = oligoTable.getModel();
				currRow = oligoTable.getSelectedRow();
				if (currRow == -1)
					currRow = 0;
				String identifier = (String) model.getValueAt(currRow, 0);

				if (identifier.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER")) != -1
						|| identifier.indexOf(PamArrayBundle.getValue("ANTISENSE_RTPRIMER")) != -1) {
					line1 = currRow + 1;
					line2 = line1 + 1;
				} else if (identifier.indexOf("Left") != -1) {
					line1 = currRow;
					line2 = line1 + 1;
				} else if (identifier.indexOf("Right") != -1) {
					line1 = currRow - 1;
					line2 = line1 + 1;
				} else {
					String code = (String) model.getValueAt(currRow,IDENTIFIER_INDEX);
					if (code.equals("AccnNo")) {
						line1 = currRow + 2;
						line2 = line1 + 1;
					}
				}
			}

					String seq1 = (String) model.getValueAt(line1, 2);
					String seq2 = (String) model.getValueAt(line2, 2);

					seq1 = filterSequence(seq1);
					seq2 = filterSequence(seq2);

					String amplicon = seq1 + "\n" + seq2;
					SequenceUtil.copyToClipboard(amplicon);
	}

	public List getPamArrayProbesList(int aSeqNo,int aSetNo) {
		return DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(aSeqNo, aSetNo);
	}

	/**
	 * Returns "" when the bases query throws SQLException.
	 */
	public String getSeqBases(int seqNo)
	{
		String seqBases = "";
		try {
			seqBases = PApplication.itsSeqModule.getBases(seqNo);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return seqBases;
	}

	/**
	 * True when the sequence has at least one checked mutation; search requires this of every
	 * sequence in a mutation search.
	 */
	public boolean isMutationPresent(int seqNo)
	{

		List mutList = DBModuleFactory.getMLPAMutationModule()
				.getCheckedMutationNoList(seqNo);
		if (mutList.size() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Checks every pair of probes from the chosen sequences for dimers and lists those with
	 * negative dG. Pairs come from the set's sequences in the set tab and from the selected
	 * sequences otherwise. The set path stops only when every sequence lacks usable results; the
	 * single path stops if any selected sequence is unsearched or failed. Pair k puts its probes
	 * at indexes 2k and 2k+1, so probe index i belongs to pair i/2.
	 */
	public void multiplexProbe()
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		String  resourceFileName = FileBundle.getValue("PAMARRAY_MULTIPLEX_HELP_INDEX") + ".htm";

		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(
				itsTopFrame, 1, resourceFileName, PamArrayBundle
						.getValue("MULTIPLEX_PAMARRAY_TITLE"));
		int aProbeNumber = -1;
		List probePairsList = new ArrayList();
		ReactionConditions rCond = itsTopFrame.getApp().getReactionConditions();

		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			List seqList = itsTopFrame.getPamArraySetSeqInfo();
			int itsGroupNum = ((SelectedPamArraySetInfo) itsTopFrame
					.getSelectedPamArraySetInfo().get(0)).getSetNo();

			Iterator iter = seqList.iterator();
			TableModel model = ((ALTopFrame) itsTopFrame)
					.getPamArrayGroupSubSeqPanel().getTable().getModel();
			List noMutationseqList = new ArrayList();
			StringBuffer strBfr = new StringBuffer();
			while (iter.hasNext()) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				List pamArrayProbePairObjsList =
					DBModuleFactory.getPamArrayModule()
							.getCheckedPamArrayProbePairList(
									seqInfo.getSeqNo(), itsGroupNum);
				String aStatus = (String) model.getValueAt(seqInfo.getTableIndex(), 1);
				// Status SEARCH_STATUS[3] in column 1 of the sub-sequence table marks the sequence
				// as unusable.
				if (pamArrayProbePairObjsList == null
						|| aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					noMutationseqList.add(seqInfo);
					strBfr.append(seqInfo.getAccNo() + ", ");
				}
				for (int i = 0; i < pamArrayProbePairObjsList.size(); i++) {
					probePairsList.add((PamArrayProbePair) pamArrayProbePairObjsList.get(i));
				}
			}

			// Stops only when all sequences were unusable, listing their accessions as in "A1, B2
			// .".
			if (noMutationseqList.size() == seqList.size()) {
				strBfr.deleteCharAt(strBfr.toString().lastIndexOf(","));
				strBfr.append(".");
				JOptionPane.showMessageDialog(
						itsTopFrame,
						PamArrayBundle.getValue("NO_PROBE_MUX") + "\n" +
								strBfr, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} else {
			List seqList = itsTopFrame.getSelectedSeqInfo();
			int itsGroupNum = -1;
			Iterator iter = seqList.iterator();
			boolean noMutationForAll = true;
			StringBuffer strBfr = new StringBuffer();
			TableModel model = itsSeqTable.getModel();
			while (iter.hasNext()) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				List pamArrayProbePairObjsList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(
								seqInfo.getSeqNo(), itsGroupNum);
				String aStatus = (String) model.getValueAt(seqInfo.getTableIndex(),
						GUIConstants.PROBE_COLUMN_INDEX);
				// Here a not-searched or failed status on any single sequence stops the check.
				if (pamArrayProbePairObjsList == null
						|| aStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					noMutationForAll = false;
					strBfr.append(seqInfo.getAccNo() + ", ");
				}
				for (int i = 0; i < pamArrayProbePairObjsList.size(); i++) {
					probePairsList.add((PamArrayProbePair) pamArrayProbePairObjsList.get(i));
				}
			}
			if (noMutationForAll == false) {
				strBfr.deleteCharAt(strBfr.toString().lastIndexOf(","));
				strBfr.append(".");
				JOptionPane.showMessageDialog(
						itsTopFrame,
						PamArrayBundle.getValue("NO_PROBE_MUX") + "\n" +
								strBfr, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// One label per pair: the accession, plus "  (site)" for mutation pairs.
		String[] accNums = new String[probePairsList.size()];
		// Two slots per pair, with probe types kept alongside for the PROBE1/PROBE2 labels.
		String[] probeBasesArr = new String[2 * probePairsList.size()];
		int[] probesTypesArr = new int[probeBasesArr.length];
		int probeIndex = 0;
		// A failure on one pair is printed and leaves its array cells unset.
		for (int i = 0; i < probePairsList.size(); i++) {
			try {
			PamArrayProbePair probePairObj = (PamArrayProbePair) probePairsList.get(i);
			String accNo = DBModuleFactory.getPamArrayModule().getAccNo(probePairObj.getSeqNo());

			String mutInfo = "";
			if(probePairObj.getMutationNo() > 0)
			{
				String mutationStr = DBModuleFactory.getMLPAMutationModule().getMutationSite(probePairObj.getSeqNo(), probePairObj.getMutationNo());
				mutInfo = new StringBuilder("  (").append(mutationStr).append(")").toString();
			}
			accNums[i] = new StringBuilder("").append(accNo).append(mutInfo).toString();
			List probesList = probePairObj.getProbesList();

			probeBasesArr[probeIndex] = ((PamArrayProbe) probesList.get(0))
					.getBases();
			probesTypesArr[probeIndex] = ((PamArrayProbe) probesList.get(0))
					.getProbeType();
			probeIndex++;
			probeBasesArr[probeIndex] = ((PamArrayProbe) probesList.get(1))
					.getBases();
			probesTypesArr[probeIndex] = ((PamArrayProbe) probesList.get(1))
					.getProbeType();
			probeIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ThermoCalculator probesMultiplex = new ThermoCalculator(rCond);
		// Compares each probe with every later one, including its partner in the same pair.
		// Example: two pairs give four probes and the six comparisons (0,1), (0,2), (0,3), (1,2),
		// (1,3), (2,3).
		for (int i = 0; i <= probeBasesArr.length; i++) {
			for (int j = i + 1; j < probeBasesArr.length; j++) {
				String[] bases = new String[] { probeBasesArr[i],probeBasesArr[j] };
				float dimer_dG = 0;
				try {
					dimer_dG = probesMultiplex.scanAlignment(0, 1, bases, 0, bases[0].length(), 0, bases[1].length(), true);
					} catch (Exception e) {
						e.printStackTrace();
				    }
				boolean isForw1 = false, isForw2 = false;
				// Even indexes are the first probe of a pair and are reported as forward.
				if (i % 2 == 0)
					isForw1 = true;
				if (j % 2 == 0) isForw2 = true;

				// Only negative dimer dG values are listed; a failed scan leaves 0 and adds no
				// row.
				if (dimer_dG < 0)
				{
					// Row labels come from accNums[i/2] and accNums[j/2]; probe type 1 is named
					// PROBE1 and any other PROBE2.
					multiplexResultDlg.addRow(accNums[i / 2],
							accNums[j / 2],
						probesTypesArr[i] == 1 ? PamArrayBundle.getValue("PROBE1") : PamArrayBundle.getValue("PROBE2"),
							 probesTypesArr[j] == 1 ? PamArrayBundle.getValue("PROBE1") : PamArrayBundle.getValue("PROBE2"),
							 probeBasesArr[i], probeBasesArr[j],isForw1,isForw2,dimer_dG, probesMultiplex.getBestMatch());
				}
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multiplexResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Dimer check between RT primers and probes. Sequences with a usable rating add their primer
	 * sequence and search type, and every listed sequence adds its checked probe pairs. The set
	 * path accepts "Best", "Good" and "Poor"; the single path accepts the same words with "-mRNA".
	 * Each primer is compared with the next primer only, then with every probe, and negative dG
	 * values are listed.
	 */
	public void multiplexPamArrayPrimerProbe()
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		String  resourceFileName = FileBundle.getValue("PAMARRAY_MULTIPLEX_PROBEPRIMERHELP_INDEX") + ".htm";
		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(itsTopFrame,1,resourceFileName,
                                                                                                              PamArrayBundle.getValue("MULTIPLEX_PAMARRAYPRIMER_TITLE"));
		List seqList ;
		Iterator iter ;
		TableModel model ;
		ArrayList accnos  = new ArrayList();
		ArrayList primerAccns  = new ArrayList();
		ArrayList primerSeqs  = new ArrayList();
		ArrayList searchType  = new ArrayList();
		ArrayList rating  = new ArrayList();
		// Passed to getPrimerSeq for every sequence.
		boolean forward = true;
		List probePairsList = new ArrayList();
		ReactionConditions rCond = itsTopFrame.getApp().getReactionConditions();


		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			seqList = itsTopFrame.getPamArraySetSeqInfo();
			int itsGroupNum = ((SelectedPamArraySetInfo) itsTopFrame.getSelectedPamArraySetInfo().get(0)).getSetNo();

			iter = seqList.iterator();
			model = ((ALTopFrame) itsTopFrame).getPamArrayGroupSubSeqPanel().getTable().getModel();
			List noMutationseqList = new ArrayList();
			StringBuffer strBfr = new StringBuffer();
			while (iter.hasNext()) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				List pamArrayProbePairObjsList =
					DBModuleFactory.getPamArrayModule()
							.getCheckedPamArrayProbePairList(
									seqInfo.getSeqNo(), itsGroupNum);
				String aStatus = (String) model.getValueAt(seqInfo.getTableIndex(),
						1);
				// Failed sequences are collected for the message, while rated ones also add their
				// primer.
				if (pamArrayProbePairObjsList == null
						|| aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					noMutationseqList.add(seqInfo);
					strBfr.append(seqInfo.getAccNo() + ", ");
				} else if (aStatus.equals("Best") || aStatus.equals("Good")
						|| aStatus.equals("Poor")) {
					int seqNo = seqInfo.getSeqNo();
					String primerSeq = DBModuleFactory.getPamArrayPrimerModule().getPrimerSeq(seqNo, forward);
					int type = DBModuleFactory.getPamArrayPrimerModule().getSearchType(seqNo, itsGroupNum);
					primerSeqs.add(primerSeq);
					searchType.add(new Integer(type));
					primerAccns.add(seqInfo.getAccNo());
					accnos.add(seqInfo.getAccNo());
					rating.add(aStatus);
				}
				for (int i = 0; i < pamArrayProbePairObjsList.size(); i++) {
					probePairsList.add((PamArrayProbePair) pamArrayProbePairObjsList.get(i));
				}

			}

			if (noMutationseqList.size() == seqList.size()) {
				strBfr.deleteCharAt(strBfr.toString().lastIndexOf(","));
				strBfr.append(".");
				JOptionPane.showMessageDialog(
						itsTopFrame,
						PamArrayBundle.getValue("NO_PROBE_MUX") + "\n" +
								strBfr, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} else  {

			seqList = itsTopFrame.getSelectedSeqInfo();
			int itsGroupNum = -1;
			iter = seqList.iterator();
			boolean noMutationForAll = true;
			StringBuffer strBfr = new StringBuffer();
			model = itsSeqTable.getModel();
			while (iter.hasNext()) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				List pamArrayProbePairObjsList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(
								seqInfo.getSeqNo(), itsGroupNum);
				String aStatus = (String) model.getValueAt(seqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
				if (pamArrayProbePairObjsList == null
						|| aStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					noMutationForAll = false;
					strBfr.append(seqInfo.getAccNo() + ", ");
				} else if (aStatus.equals("Best-mRNA") || aStatus.equals("Good-mRNA")
						|| aStatus.equals("Poor-mRNA")) {
					int seqNo = seqInfo.getSeqNo();
					String primerSeq = DBModuleFactory.getPamArrayPrimerModule().getPrimerSeq(seqNo, forward);
					int type = DBModuleFactory.getPamArrayPrimerModule().getSearchType(seqNo, itsGroupNum);
					primerSeqs.add(primerSeq);
					searchType.add(new Integer(type));
					primerAccns.add(seqInfo.getAccNo());
				 }
					if (aStatus.equals("Best-mRNA")
							|| aStatus.equals("Good-mRNA")
							|| aStatus.equals("Poor-mRNA")
							|| aStatus.equals("Best-DNA")
							|| aStatus.equals("Good-DNA")
							|| aStatus.equals("Poor-DNA")) {
							accnos.add(seqInfo.getAccNo());
							rating.add(aStatus);
						}
				for (int i = 0; i < pamArrayProbePairObjsList.size(); i++) {
							probePairsList.add((PamArrayProbePair) pamArrayProbePairObjsList.get(i));
				}
			}
					if (noMutationForAll == false) {
							strBfr.deleteCharAt(strBfr.toString().
											lastIndexOf(","));
							strBfr.append(".");
							JOptionPane.showMessageDialog(itsTopFrame, PamArrayBundle.getValue("NO_PROBE_MUX") + "\n" +
											strBfr, PApplication.APP_TITLE,
											JOptionPane.INFORMATION_MESSAGE);
							return;
						}
				}

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String[] probeAccNums = new String[primerSeqs.size()];
		String[] primerAccNums = new String[primerSeqs.size()];
		String[] accNums = new String[probePairsList.size()];

		String[] probeBasesArr = new String[2 * probePairsList.size()];
		// One strand flag per primer, true for search type 0; it is sized by the sequence count,
		// which is at least the number of primers.
		boolean[] primertype = new boolean[seqList.size()];
		int[] probesTypesArr = new int[probeBasesArr.length];
		int probeIndex = 0;

		// probeAccNums holds the RT primer sequences
		for (int i = 0; i < primerSeqs.size(); i++) {
			primerAccNums[i] =(String) primerAccns.get(i);
			probeAccNums[i] = (String)primerSeqs.get(i);
			if (searchType.get(i).equals(new Integer(0))) {
				primertype[i] = true;
			} else
				primertype[i] = false;
		}

		for (int i = 0; i < probePairsList.size(); i++) {
			try {

			PamArrayProbePair probePairObj = (PamArrayProbePair) probePairsList.get(i);
			String accNo = DBModuleFactory.getPamArrayModule().getAccNo(probePairObj.getSeqNo());

			String mutInfo = "";
			if(probePairObj.getMutationNo() > 0)
			{
				String mutationStr = DBModuleFactory.getMLPAMutationModule().getMutationSite(probePairObj.getSeqNo(), probePairObj.getMutationNo());
				mutInfo = new StringBuilder("  (").append(mutationStr).append(")").toString();
			}
			accNums[i] = new StringBuilder("").append(accNo).append(mutInfo).toString();
			List probesList = probePairObj.getProbesList();

			probeBasesArr[probeIndex] = ((PamArrayProbe) probesList.get(0)).getBases();

			probesTypesArr[probeIndex] = ((PamArrayProbe) probesList.get(0)).getProbeType();

			probeIndex++;
			probeBasesArr[probeIndex] = ((PamArrayProbe) probesList.get(1)).getBases();

			probesTypesArr[probeIndex] = ((PamArrayProbe) probesList.get(1)).getProbeType();

			probeIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ThermoCalculator primerProbesMultiplex = new ThermoCalculator(rCond);
		// consecutive RT primers against each other
		for (int i = 0; i < probeAccNums.length - 1; i++) {
			// Consecutive primers only: with primers P0, P1, P2 the checks are P0-P1 and P1-P2,
			// not P0-P2.
			float dimer_dG = 0;
			try {
				// Primer checks use scoreAlignment, while multiplexProbe uses scanAlignment for
				// probe pairs.
				dimer_dG = primerProbesMultiplex.scoreAlignment(probeAccNums[i], probeAccNums[i + 1]);
				} catch(Exception e) {
						e.printStackTrace();
				}
			String primer = "RT Primer";
			if (dimer_dG < 0) {
				multiplexResultDlg.addRow(primerAccNums[i],
								primerAccNums[i + 1],primer,primer,probeAccNums[i],probeAccNums[i + 1],
								primertype[i], primertype[i + 1],dimer_dG, primerProbesMultiplex.getBestMatch());
			}
		}
		// RT primers against every probe
		for (int i = 0; i < probeAccNums.length; i++) {
			for (int j = 0; j < probeBasesArr.length; j++) {
				String primer = "RT Primer";
				float dimer_dG = 0;
				try {
					dimer_dG = primerProbesMultiplex.scoreAlignment(probeAccNums[i], probeBasesArr[j]);
				} catch(Exception e) {
					e.printStackTrace();
				}
				boolean isForw2 = false;
				// Probe direction follows the index parity, as in multiplexProbe.
				if (j % 2 == 0) {
					isForw2 = true;
				}
				if (dimer_dG < 0) {
					multiplexResultDlg.addRow(primerAccNums[i],
							accNums[j / 2],
							primer,probesTypesArr[j] == 1 ? PamArrayBundle
									.getValue("PROBE1") : PamArrayBundle
									.getValue("PROBE2")
									,probeAccNums[i],probeBasesArr[j], primertype[i],isForw2,dimer_dG, primerProbesMultiplex.getBestMatch());
				}
			}

		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multiplexResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Groups a result set of probe rows by MUTATIONSITE into itsSeqMutationMap, and the first row
	 * of a new site starts its list with a header record "site (exon )". Column 1 is read as the
	 * sequence number and skipped. The loop stops before colCount-3, leaving out the three helper
	 * columns and the mutation site after them. Rows are counted across the whole result set, so
	 * only the first two fill records, and the amplicon and empty records go to the last site
	 * read.
	 */
	public void addMutationContentToMap(ResultSet aProbeRS){
		try{
			List aFirstProbeRecord = new ArrayList();
			List aSingleRecord;

			int probeLen1=0;
			int probeLen2=0;
			String probeSeq1="";
			String probeSeq2="";

			String universalSeq1="";
			String universalSeq2="";
			String nucleotide1="";
			String nucleotide2="";
			String stufferSeq1="";
			String stufferSeq2="";

			int iterator = 0;

			int col=0;
			int colNo=0;
			int starColNo=0;

			String mutationStr = "";

			ResultSetMetaData aMetaData=aProbeRS.getMetaData();

			int colCount=aMetaData.getColumnCount();

			// data from resultset
			while (aProbeRS.next()) {
				aSingleRecord = new ArrayList();
				mutationStr = aProbeRS.getString("MUTATIONSITE");
				// Column 1 is taken as the sequence number, so the query's first column must hold
				// it.
				int seqNo = aProbeRS.getInt(1);
				// The existing list for this site, or null the first time the site appears.
				aFirstProbeRecord = (ArrayList) itsSeqMutationMap.get(mutationStr);
				if(aFirstProbeRecord == null){
					aFirstProbeRecord = new ArrayList();
					List aOneProbeRcrd = new ArrayList();
					String mutationExonName = DBModuleFactory.getMLPAMutationModule().getExonName(seqNo,mutationStr);
					aOneProbeRcrd.add(mutationStr+" (" + mutationExonName+" )");
					aFirstProbeRecord.add(aOneProbeRcrd);
				}
				iterator++;

				int lastExonEnd = -1;

				// Starting at column 2 shifts record positions down by one, which is why starColNo
				// and colNo are stored as col-1 below.
				for (col = 2; col < colCount-3 ; col++) {

					String aColName =aMetaData.getColumnName(col);

					if(iterator==1){

						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
						    // Stored as col-1 to undo the skipped first column, and the amplicon
						    // record subtracts one more. Example: PROBETYPE in result column 4
						    // lands at record index 2, and "Amplicon" is inserted at index 2.
						    starColNo=col-1;
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq1=aProbeRS.getString(aColName);
							aSingleRecord.add(probeSeq1);
							colNo=col-1;
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen1=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen1));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq1=aProbeRS.getString(aColName);
							universalSeq1=filterSequence(universalSeq1);
							aSingleRecord.add(universalSeq1);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							stufferSeq1=aProbeRS.getString(aColName);
							aSingleRecord.add(stufferSeq1);
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide1=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide1);
							continue;
			 			}
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						aSingleRecord.add(aProbeRS.getObject(col));
					}else if(iterator==2){

						// Second row: probe 2, handled like the first but without updating
						// starColNo.
						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq2=aProbeRS.getString(aColName);
							// Probe-2 bases carry the "P - " prefix, as in the non-mutation
							// export.
							aSingleRecord.add("P - "+probeSeq2);
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen2=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen2));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq2=aProbeRS.getString(aColName);
							universalSeq2=filterSequence(universalSeq2);
							aSingleRecord.add(universalSeq2);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							stufferSeq2=aProbeRS.getString(aColName);
							aSingleRecord.add(stufferSeq2);
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide2=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide2);
							continue;
			 			}
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						aSingleRecord.add(aProbeRS.getObject(col));
					}

				}
				aFirstProbeRecord.add(aSingleRecord);
				// The list is put back after every row so a newly created list is registered under
				// its site.
				itsSeqMutationMap.put(mutationStr,aFirstProbeRecord);
			}

			// add the amplicon to the export list
			aSingleRecord = new ArrayList();
			for (int i = 0; i < 12; i++) {
				aSingleRecord.add("");
			}

			String amplicon=universalSeq1+nucleotide1+stufferSeq1+probeSeq1+probeSeq2+nucleotide2+universalSeq2;
			int ampliconLen=probeLen1+universalSeq1.length()+1+probeLen2+universalSeq2.length()+1;

			aSingleRecord.add(starColNo-1,"Amplicon");
			aSingleRecord.add(colNo-1,amplicon);
			aFirstProbeRecord.add(aSingleRecord);
			aFirstProbeRecord.add(new ArrayList());
			// The amplicon belongs to the site of the last row read.
			itsSeqMutationMap.put(mutationStr,aFirstProbeRecord);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public List getMutationListForSeq(int aSeqNo) {
		List MutationObjList =
			DBModuleFactory.getMLPAMutationModule().getMutationObjList(aSeqNo);
		return MutationObjList;
	}

	/**
	 * Maps each mutation number of the sequence to its probe list for the given set.
	 */
	public Map getMutationsWiseProbeListMap(int aSeqNo, int aSetNo) {
		List mutationListForSeq = getMutationListForSeq(aSeqNo);
		Map mutProbeListMap = new HashMap();
		for (int i = 0; i < mutationListForSeq.size(); i++) {
			Mutation aMutObj = (Mutation)mutationListForSeq.get(i);
			int aMutNo = aMutObj.getMutationNo();
			List aProbeList = DBModuleFactory.getPamArrayModule()
					.getPamArrayProbeListForMutation(aSeqNo, aMutNo, aSetNo);
			// Keys are Integer mutation numbers.
			Integer aKey  =new Integer(aMutNo);
			mutProbeListMap.put(aKey, aProbeList);
		}
		return mutProbeListMap;
	}

	/**
	 * mRNA counterpart of the single-sequence branch of showAlternetResults. It reads the mutation
	 * number from the probe panel and gives the dialog an extra 11-column primer model. On result
	 * 0 it stores both the chosen probe group and the chosen primer, using a "-mRNA" status
	 * suffix.
	 */
	public void showAlternetProbePrimerResults()
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				PamArrayBundle.getValue("VIEW_ALT_PAMARRAY"));

		List aSelectedObjList = itsTopFrame.getSelectedSeqInfo();

		if (!aSelectedObjList.isEmpty()) {

			itsTopFrame
					.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
			Vector aColNamesVec = new Vector();

			Vector aDataVector = new Vector();
			aColNamesVec.add(new HeaderUnitModel(" # "));
			aColNamesVec.add(new HeaderUnitModel("Type"));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
			aColNamesVec.add(new HeaderUnitModel(MenuBundle
					.getValue("BASES")));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("POSITION"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle.getValue("TM"),
					MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("GCPERCENTAGE"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("DIMERDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			aColNamesVec.add(new ColumnHeader(MenuBundle
					.getValue("RUNLENGTH"), MenuBundle
					.getValue("BP_LBL"), "ArrowUp.gif",
					"ArrowDown.gif", ""));

			PDefaultTableModel aAltProbesTableModel = new PDefaultTableModel(
					aDataVector, aColNamesVec);

			int itsLastEstimatedIndex = 11;
			SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aSelectedObjList
					.get(0);
			int itsSeqNo = aSelSeqInfo.getSeqNo();
			int itsSelectedRow = ((ALTopFrame) itsTopFrame)
					.getPamArrayProbePanel().getTable().getSelectedRow();
			Vector pamArrayVec = ((PDefaultTableModel) ((ALTopFrame) itsTopFrame)
					.getPamArrayProbePanel().getTable().getModel())
					.getDataVector();
			// Row 0 is used when nothing is selected, so the probe panel must hold a row.
			if (itsSelectedRow == -1)
				itsSelectedRow = 0;
			Integer mutno = (Integer) ((Vector) pamArrayVec
					.get(itsSelectedRow)).get(MUTATIONNO_INDEX);
			/** For dialog title*/
			String dialogTitle;
			// Title rule as in showAlternetResults.
			if (mutno.intValue() == 0)
				dialogTitle = PamArrayBundle
						.getValue("ALT_PAMARRAY_DLG_TITLE");
			else {
				String mutName = DBModuleFactory.getMLPAMutationModule()
						.getMutationSite(itsSeqNo, mutno.intValue());
				dialogTitle = new StringBuilder("All Probes for ")
						.append(mutName).append(" Mutation").toString();
			}

			// RT primer alternates
			Vector primerTableVec = new Vector();
			// Primer columns; the dialog receives this model with no rows.
			primerTableVec.add(new HeaderUnitModel(" #"));
			primerTableVec.add(new ColumnHeader(MenuBundle
					.getValue("RATING"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("DIMERDG")	,MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH")	,MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
			primerTableVec.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));

			PDefaultTableModel primerTableModel = new PDefaultTableModel(new Vector(),primerTableVec);

			PamArrayAlternatemRNAProbeDlg aAltPamArrayProbesDlg = new PamArrayAlternatemRNAProbeDlg(
					itsTopFrame, dialogTitle, aAltProbesTableModel, primerTableModel,
					this, FileBundle
							.getValue("PAMARRAY_MRNA_ALTERNATE_HELP_INDEX"),
					FileBundle
							.getValue("PAMARRAY_MRNA_ALTERNATE_HELP_INTERNAL_INDEX"),
					true, itsLastEstimatedIndex, 2, mutno.intValue());

			int ret = aAltPamArrayProbesDlg.showDialog();

			if (ret == 0) {

				int groupNum = aAltPamArrayProbesDlg
						.getNewPamArrayProbeGroupNum();
				DBModuleFactory.getPamArrayModule()
						.updateSelectedPamArrayProbe(itsSeqNo, -1,
								mutno.intValue(), groupNum);
				// The primer selection is stored for the same sequence, set -1 and mutation
				// number.
				DBModuleFactory.getPamArrayPrimerModule().updateSelectedPamArrayPrimer(itsSeqNo, -1,
						mutno.intValue(),aAltPamArrayProbesDlg.getNewPrimerNum());

				JTable aSearchStatTab = itsTopFrame.getSearchStatusTable();
				TableModel aModel = aSearchStatTab.getModel();
				String aSearchStat = SequenceUtil
						.searchStatusFor(aAltPamArrayProbesDlg
								.getRatingLvl());
				// As in the DNA dialog, the bare status is compared while the suffixed text is
				// stored.
				if (!((String) aModel.getValueAt(aSelSeqInfo
						.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX))
						.equals(aSearchStat)) {
					String aAbsSearchStat = aSearchStat + "-mRNA";
					PApplication.itsSeqModule.updateSearchStatus(itsSeqNo,
							"PAMARRAYPROBESEARCHSTATUS", aAbsSearchStat);
					aModel.setValueAt(aAbsSearchStat, aSelSeqInfo
							.getTableIndex(),
							GUIConstants.PROBE_COLUMN_INDEX);
				}
				itsTopFrame.showResultsPerSeq();

			}
		}

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * mRNA version of export, with the same sequence choice, worker thread and progress handling,
	 * but using PamArraymRNAExportDlg and fetchDataAndExportProbePrimer.
	 */
	public void exportmRNAProbePrimer(){
			itsTopFrame.setSelectedResultTab(GUIConstants.PAMARRAY_PROBE_TAB);
		boolean isExportSet=true;
		List aSelSeqList;
		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");
		if (tabIndex == itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
			isExportSet=true;
			aSelSeqList = itsTopFrame.getPamArraySetSeqInfo();
		}else{
			isExportSet=false;
			aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		}

		final PamArraymRNAExportDlg aPamArraymRNAExpDlg=new PamArraymRNAExportDlg(itsTopFrame, FileBundle.getValue("PAMARRAY_MRNA_EXPORT_HELP_INDEX"));

		int aExportOutPut=aPamArraymRNAExpDlg.showDlg();

		if(aExportOutPut==0){

		// Progress again counts sequences.
		final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,
				aSelSeqList.size());
		ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
				aPrgBarModel, PamArrayBundle
						.getValue(
						"EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE"),
				true);

		final List aSelSeqList1 = aSelSeqList;
		final boolean isExportSet1=isExportSet;
		new Thread() {
			public void run() {
				try
				{
				   // Settings are read from the mRNA dialog inside the worker.
				   ExportInfo exportInfo     = aPamArraymRNAExpDlg.getExportInfo();
				   fetchDataAndExportProbePrimer(exportInfo, aPrgBarModel, aSelSeqList1,isExportSet1);

				}catch(Exception e)
				{
					aPrgBarModel.setDone();
					JOptionPane.showMessageDialog(itsTopFrame,e.getLocalizedMessage(),PApplication.APP_TITLE,JOptionPane.ERROR_MESSAGE);
					aPrgBarModel.setDone();
					e.printStackTrace();
					return;
				}

				aPrgBarModel.setDone();
			}
		}.start();

		aProgressDlg.showDlg();
		}

	}


	/**
	 * Like fetchDataAndExport but without mutation grouping, and each probe group is exported
	 * together with one primer. Probe-number lists and primer numbers are walked in step, the n-th
	 * probe group with the n-th primer number. The primer list must therefore be at least as long
	 * as the probe list, or iter1.next() throws NoSuchElementException.
	 */
	protected void fetchDataAndExportProbePrimer(ExportInfo exportInfo, ProgressBarModel prgBarModel,
			List selSeqList, boolean isSet) throws Exception
	{

		boolean exportBestOligo=exportInfo.getExportOutputInfo().isExportBestOligo();
		int setNo=-1;

		Export exportObj = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo
				.getHeaderList(), prgBarModel);
		List seqParamsList=exportInfo.getParamsList(new Integer(PamArrayExportDlg.SEQ_PARAM));
		List probeParamsList=exportInfo.getParamsList(new Integer(PamArrayExportDlg.PAMARRAY_PARAM));
		probeParamsList.add("PAMARRAYPROBES.SENSETYPE");
		probeParamsList.add("PAMARRAYPROBES.STARTPOS");
		probeParamsList.add("PAMARRAYPROBES.LENGTH");

		// Primer columns chosen in the mRNA dialog, queried separately from the probe columns.
		List primerParamsList=exportInfo.getParamsList(new Integer(PamArraymRNAExportDlg.PRIMER_PARAM));

		List allProbeColumns = new ArrayList();
		allProbeColumns.addAll(seqParamsList);
		allProbeColumns.addAll(probeParamsList);
		List primerAllColumns = new ArrayList();
		primerAllColumns.addAll(primerParamsList);
		List errSeqParamsList = new ArrayList();
		errSeqParamsList.addAll(seqParamsList);
		errSeqParamsList.add(" Error ");
		List notPerColumns = new ArrayList();
		notPerColumns.addAll(seqParamsList);
		notPerColumns.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
		List validSeqList = new ArrayList();
		List errSeqList = new ArrayList();
		List notPeformedList = new ArrayList();
		List aSelSeqNoList=new ArrayList();

		// Status sorting is the same as in fetchDataAndExport.
		for (Iterator iter = selSeqList.iterator(); iter.hasNext();) {
			SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) iter.next();

			String aStatusText;
			if(isSet){
				setNo=((SelectedPamArraySetInfo) itsTopFrame
							.getSelectedPamArraySetInfo().get(0)).getSetNo();
				aStatusText = (String) itsSequenceInfoModel.getValueAt(seqInfoObj
						.getTableIndex(), 1); // column no 1
			}else{
				setNo=-1;
				aStatusText = (String) itsTopFrame.getSearchStatusTable().getModel()
					.getValueAt(seqInfoObj.getTableIndex(),
						GUIConstants.PROBE_COLUMN_INDEX);
			}

			if (aStatusText.equals(IAppParameters.SEARCH_STATUS[3])){
				errSeqList.add(seqInfoObj.getSeqNoObj());
			}else if (aStatusText.equals(IAppParameters.SEARCH_STATUS[0])) {
				notPeformedList.add(seqInfoObj.getSeqNoObj());
			}else{
				validSeqList.add(seqInfoObj.getSeqNoObj());
			}

			aSelSeqNoList.add(seqInfoObj.getSeqNoObj());
		}

		if (validSeqList.size() > 0) {
			for (int i=0; i<validSeqList.size(); i++) {

			    //using two different queries for best oligo and all oligo
			    int seqNo=((Integer) validSeqList.get(i)).intValue();

			    List probeNoList=null;
			    List primerNopairList=null;

			    // Best-oligo mode pairs checked probes with checked primers; otherwise all probes
			    // are paired with all primers.
			    if(exportBestOligo){
			    	probeNoList=DBModuleFactory.getPamArrayModule().getCheckedProbeNoList(seqNo, setNo);
			    	primerNopairList=DBModuleFactory.getPamArrayPrimerModule().getCheckedPrimerNoList(seqNo, setNo);
			    	Iterator iter1=primerNopairList.iterator();
			    	for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    		List pRS=(List) iter.next();
			    		ResultSet aProbeRS=DBModuleFactory.getPamArrayModule().getExportBestProbesRS(allProbeColumns,seqNo,setNo,pRS);
			    		// The primer number is passed to the query as text via toString.
			    		ResultSet aPrimerRS=DBModuleFactory.getPamArrayPrimerModule().getExportBestPrimerRS(primerAllColumns,seqNo,setNo,
			    					iter1.next().toString());

			    		List aProbeList=createProbesPrimerListToExport(aProbeRS,aPrimerRS,seqNo);
			    		exportObj.exportSearchResults(aProbeList);

			    	}
			    }else{
			    	probeNoList=DBModuleFactory.getPamArrayModule().getAllProbeNoList(seqNo, setNo);
			    	primerNopairList=DBModuleFactory.getPamArrayPrimerModule().getPamArrayPrimerNoList(seqNo, setNo);
			    	Iterator iter1=primerNopairList.iterator();
			    	for (Iterator iter = probeNoList.iterator(); iter.hasNext();) {
			    		List pRS=(List) iter.next();
			    		ResultSet aProbeRS=DBModuleFactory.getPamArrayModule().getExportAltProbesRS(allProbeColumns,seqNo,setNo,pRS);
			    		ResultSet aPrimerRS=DBModuleFactory.getPamArrayPrimerModule().getExportAllPrimerRS(primerAllColumns,seqNo,setNo,
			    					iter1.next().toString());

			    		List aProbeList=createProbesPrimerListToExport(aProbeRS,aPrimerRS,seqNo);
			    		exportObj.exportSearchResults(aProbeList);

			    	}
			    }

			}
		}

		// Error and not-searched output work as in fetchDataAndExport.
		if (errSeqList.size() > 0) {

				for (int i = 0; i < errSeqList.size(); i++) {
					List errProbeList= new ArrayList();
					errProbeList.add(errSeqList.get(i));
					ResultSet errRS=DBModuleFactory.getPamArrayModule().getExportErrorRS(errSeqParamsList, errProbeList,setNo);
					exportObj.exportSearchMessage(errRS);
				}

		}

		if (notPeformedList.size() > 0) {
			ResultSet notPerRS=DBModuleFactory.getPamArrayModule().getExportNotPerfRS(notPerColumns, notPeformedList);
			exportObj.exportSearchMessage(notPerRS);
		}
		exportObj.exportComplete();

	}

	/**
	 * Variant of createProbesListToExport that also writes primer columns. When the first row
	 * reaches STUFFERSEQUENCE, createPrimerListtoExport appends the first primer row's columns
	 * right after the stuffer cell. The second row's stuffer is written but not kept, so the
	 * amplicon uses only the first row's stuffer, held in stufferSeq2.
	 */
	public List createProbesPrimerListToExport(ResultSet aProbeRS,ResultSet aPrimerRS,int aSeqNo){

		List records = new ArrayList();
		try{
			List aSingleRecord;

			int probeLen1=0;
			int probeLen2=0;
			String probeSeq1="";
			String probeSeq2="";

			int lastExonEnd = -1;

			String universalSeq1="";
			String universalSeq2="";
			String nucleotide1="";
			String nucleotide2="";
			String stufferSeq2="";

			int iterator = 0;

			int col=0;
			int colNo=0;
			int starColNo=0;

			ResultSetMetaData aMetaData=aProbeRS.getMetaData();

			int colCount=aMetaData.getColumnCount();

			// data from resultset
			while (aProbeRS.next()) {
				aSingleRecord = new ArrayList();
				iterator++;

				// Stops three columns short, leaving out the helper columns appended by
				// fetchDataAndExportProbePrimer.
				for (col = 1; col <= colCount-3 ; col++) {

					String aColName =aMetaData.getColumnName(col);

					if(iterator==1){

						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
						    starColNo=col;
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq1=aProbeRS.getString(aColName);
							aSingleRecord.add(probeSeq1);
							colNo=col;
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen1=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen1));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq1=aProbeRS.getString(aColName);
							universalSeq1=filterSequence(universalSeq1);
							aSingleRecord.add(universalSeq1);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							stufferSeq2=aProbeRS.getString(aColName);
							// Primer cells are appended to this same record, so later probe-1
							// columns come after them.
							aSingleRecord.add(stufferSeq2);

							/**Appending the primer information here*/
							aSingleRecord=createPrimerListtoExport(aPrimerRS,aSingleRecord,aSeqNo);
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide1=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide1);
							continue;
			 			}
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						aSingleRecord.add(aProbeRS.getObject(col));
					}else if(iterator==2){

						// Second row: probe 2, with its stuffer written directly and not stored.
						if(aColName.equals("PROBETYPE")){
							/** For exon information for export*/
							List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
							String startExon = new String("");
							String endExon = new String("");
							String exon = "";
							int startProbePos = aProbeRS.getInt("STARTPOS");
							int lenthProbe = aProbeRS.getInt("LENGTH");
							int senseType = aProbeRS.getInt("SENSETYPE");
							int endProbePos = -1;
							if(senseType == 0){
								endProbePos = startProbePos+lenthProbe - 1;
							}else{
								endProbePos = startProbePos;
								startProbePos = startProbePos - lenthProbe + 1;
							}
							int localizedStart = -1;
							int localizedEnd = lastExonEnd;
							for(int i = 0; i < exonList.size(); i++){
								Exon aExonObj = (Exon)exonList.get(i);
								localizedStart = aExonObj.getStartPos();
								localizedEnd   = aExonObj.getEndPos();

								if(startProbePos>=localizedStart && startProbePos<=localizedEnd)
									startExon = aExonObj.getExonName();
								if(endProbePos>=localizedStart && endProbePos<=localizedEnd)
									endExon = aExonObj.getExonName();

							}
							if(localizedEnd != -1)
							{
								if(startExon.equals(endExon))
									exon = new StringBuilder(" (").append(startExon).append(")").toString();
								else
									exon = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString();
							}
							if(aProbeRS.getInt(aColName)==1)
							{
								String aProbeName = PamArrayBundle.getValue("PROBE1");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							else
							{
								String aProbeName = PamArrayBundle.getValue("PROBE2");
								aProbeName = new StringBuilder(aProbeName).append(exon).toString();
								aSingleRecord.add(aProbeName);
							}
							starColNo=col;
							continue;
						}

						if (aColName.equals("SEQBASE")) {
							probeSeq2=aProbeRS.getString(aColName);
							aSingleRecord.add("P - "+probeSeq2);
							continue;
			 			}
						if (aColName.equals("LENGTH")) {
							probeLen2=aProbeRS.getInt(aColName);
							aSingleRecord.add(new Integer(probeLen2));
							continue;
			 			}
						if (aColName.equals("UNIVERSALPRIMER")) {
							universalSeq2=aProbeRS.getString(aColName);
							universalSeq2=filterSequence(universalSeq2);
							aSingleRecord.add(universalSeq2);
							continue;
			 			}
						if (aColName.equals("STUFFERSEQUENCE")) {
							// Not stored, so it never reaches the amplicon.
							aSingleRecord.add(aProbeRS.getString(aColName));
							continue;
			 			}
						if (aColName.equals("NUCLEOTIDE")) {
							nucleotide2=aProbeRS.getString(aColName);
							aSingleRecord.add(nucleotide2);
							continue;
			 			}
						if(aColName.equals("SENSETYPE")){
							continue;
						}
						aSingleRecord.add(aProbeRS.getObject(col));
					}

				}
				records.add(aSingleRecord);
			}

			// add the amplicon to the export list
			aSingleRecord = new ArrayList();
			for (int i = 0; i < 12; i++) {
				aSingleRecord.add("");
			}

			// Amplicon as in createProbesListToExport, using the first row's stuffer.
			String amplicon=universalSeq1+nucleotide1+stufferSeq2+probeSeq1+probeSeq2+nucleotide2+universalSeq2;
			int ampliconLen=probeLen1+universalSeq1.length()+1+probeLen2+universalSeq2.length()+1;

			aSingleRecord.add(starColNo-1,"Amplicon");
			aSingleRecord.add(colNo-1,amplicon);
			records.add(aSingleRecord);
			records.add(new ArrayList());
			return records;
		}catch(Exception ex){
			ex.printStackTrace();
			return records;
		}
	}


	/**
	 * Appends the columns of the first primer row to the given record, which is changed in place
	 * and returned. SEQBASE is added as text, LENGTH and GCCLAMP as Integer, and others as read.
	 * Later rows are read but add nothing, and on an exception the record is returned as far as
	 * filled.
	 */
	public List createPrimerListtoExport(ResultSet aPrimerRS,List aSingleRecord,int aSeqNo){

		List aPrimerRecords=aSingleRecord;
		try{

			int iterator = 0;

			String primerSeq="";
			int primerLen=0;

			int col=0;

			ResultSetMetaData aPrimerMetaData=aPrimerRS.getMetaData();

			int paramscolCount=aPrimerMetaData.getColumnCount();


			while (aPrimerRS.next()) {

				iterator++;

				for (col = 1; col <= paramscolCount; col++) {
					String astrColName=aPrimerMetaData.getColumnName(col);
						if(iterator==1){
							if (astrColName.equals("SEQBASE")) {
								primerSeq=aPrimerRS.getString(astrColName);
								aPrimerRecords.add(primerSeq);

								continue;
				 			}

							if (astrColName.equals("LENGTH")) {

								primerLen=aPrimerRS.getInt(astrColName);
								aPrimerRecords.add(new Integer(primerLen));
								continue;
				 			}
							if (astrColName.equals("GCCLAMP")) {

								primerLen=aPrimerRS.getInt(astrColName);
								aPrimerRecords.add(new Integer(primerLen));
								continue;
				 			}
							aPrimerRecords.add(aPrimerRS.getObject(col));
						}
				}
			}
			return aPrimerRecords;
		}catch(Exception ex){
			ex.printStackTrace();
		}return aPrimerRecords;
	}




	/**
	 * Must be called before load or loadPamArrayErrors runs in single-sequence mode, since they
	 * write to this panel.
	 */
	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Chooses the export kind. Outside the set tab it scans column 1 of the selected sequences'
	 * search-status rows, ignoring SEARCH_STATUS[3] and [0]; text with "DNA" counts as DNA and
	 * other ratings as mRNA. Only DNA, or no rated sequence, runs export; only mRNA runs
	 * exportmRNAProbePrimer; both shows EXPORT_NOT_POSSIBLE. In the set tab, column 6 of the set
	 * decides.
	 */
	public void exportResult() {
		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");
		if (tabIndex != itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {
			List aSelSeqNoList;
			aSelSeqNoList = itsTopFrame.getSelectedSeqInfo();

			int selsRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
			SelectedSeqInfo seqInfo;
			int noOfSeq = aSelSeqNoList.size();

			String status;

			boolean mRNAExport=false;
			boolean dnaExport=false;

			for (int i = 0; i < noOfSeq; i++) {
				seqInfo = (SelectedSeqInfo) aSelSeqNoList
						.get(i);
				status = (String) itsTopFrame.getSearchStatusTable()
						.getValueAt(seqInfo.getTableIndex(), 1);

				if (status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0])) {
					// do nothing
				} else {
					if (status.indexOf("DNA") != -1)
						dnaExport = true;
					else
						mRNAExport = true;
				}
			}// for

			// The four branches cover every combination of the two flags.
			if(dnaExport && !mRNAExport){
				export();
			}else if(!dnaExport && mRNAExport){
				exportmRNAProbePrimer();
			}else if(!dnaExport && !mRNAExport){ // neither found: default export
				export();
			}else if(dnaExport && mRNAExport){ // both found: export not possible
					JOptionPane.showMessageDialog(itsTopFrame,
							PamArrayBundle
									.getValue("EXPORT_NOT_POSSIBLE"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				}

		}else{
			SelectedPamArraySetInfo aSelSetInfo = (SelectedPamArraySetInfo) ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo().get(0);

				if (Integer.parseInt(itsSetInfoModel.getValueAt(aSelSetInfo.getTableIndex(), 6).toString()) == 0) {
					export();
				}else{
					exportmRNAProbePrimer();
				}
		}
	}

	/**
	 * Outside the set tab it copies the sense or antisense RT primer of the first selected
	 * sequence with set -1; in the set tab it does nothing.
	 */
	public void copyPrimerSeq(boolean isSenseRTSelected){
		List selectedSets = ((ALTopFrame) itsTopFrame).getSelectedPamArraySetInfo();
		int tabIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();
		String tabName = MenuBundle.getValue("SEQ_GROUP_ANA_TAB");

			int seqno;
			if (tabIndex != itsTopFrame.getSeqInfoTabPane().indexOfTab(tabName)) {

				List selectedSeq = itsTopFrame.getSelectedSeqInfo();
				seqno = ((SelectedSeqInfo) selectedSeq.get(0)).getSeqNo();
				String primerSeq = DBModuleFactory.getPamArrayPrimerModule().getPrimerSequence(-1, seqno,isSenseRTSelected);
				SequenceUtil.copyToClipboard(primerSeq);
			}
	}

	/**
	 * Primer structure for a row of the alternate-set model: the sequence number comes from its
	 * column and the bases from column 2 with markup stripped. A label containing "Anti-sense"
	 * gives strand 0 and any other label 1; the second strand entry is always 1.
	 */
	public void showPrimerSecStructure(int row, TableModel model) {
		try {
		int seqNo = ((Integer) model.getValueAt(row,PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
		String aAccnNo = DBModuleFactory.getPamArrayModule().getAccNo(seqNo);
		SelectedSeqInfo seqInfo = new SelectedSeqInfo(new Integer(seqNo),
				aAccnNo, 0);
		String primerType = (String)model.getValueAt(row, 0);

		// strand type: 0 forward, 1 reverse
		int[] strandType = new int[2];
		strandType[1] = 1;
		String primerSeq = (String)model.getValueAt(row, 2);
		if (primerType.indexOf("Anti-sense") != -1) {
			strandType[0] = 0;
		} else {
			strandType[0] = 1;
		}

		secondaryStruct(seqInfo, filterSequence(primerSeq),strandType);
	} catch (Exception ex) {
		ex.printStackTrace();
	}

}

	/**
	 * When no reaction conditions are stored for the sequence, new ReactionConditions(3) is used
	 * instead. Example: strandType[0] of 0 gives strandsToBeDrawn {1,1}, and 1 gives {0,1}.
	 */
	protected void secondaryStruct(SelectedSeqInfo aSeqInfo, String primerSeq,int[] strandType) {
		ReactionConditions reactionCondition;
        reactionCondition = (ReactionConditions) DBModuleFactory.
                getRCondModuleInstance()
                .getParam(aSeqInfo.getSeqNo(),
                          13);
         if (reactionCondition == null) {
             reactionCondition = new ReactionConditions(3);
         }

		// A single structure built from the filtered primer and its strand array.
		SecStructure ss = new SecStructure(reactionCondition,
				aSeqInfo.getAccNo(), primerSeq,strandType);
		// strands drawn are the opposite of the primer strand
		int[] strandsToBeDrawn = new int[2];
		strandsToBeDrawn[1] = 1;
		if (strandType[0] == 0) {
			strandsToBeDrawn[0] = 1;
		} else {
			strandsToBeDrawn[0] = 0;
		}
		ViewSecStructDlg aviewSecStructDlg;
			aviewSecStructDlg = new PamArrayPrimerSecStructDlg(
					itsTopFrame,
					ss,
					strandsToBeDrawn,
					2,
					new StringBuilder(FileBundle.getValue(
					"PAMARRAY_SEC_STRUCTURE_HELP_INDEX"))
														.append(".htm").
														toString(),
					PamArrayBundle.getValue("PAMARRAY_RT_PRIMER_SEC_STRUCT_TITLE")
														);
		aviewSecStructDlg.showDlg();
}


}
