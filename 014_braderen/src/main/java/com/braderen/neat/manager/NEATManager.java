package com.braderen.neat.manager;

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
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.Mutation;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.gui.NEATAlternateProbeDlg;
import com.braderen.neat.gui.NEATAlternateSetDlg;
import com.braderen.neat.gui.NEATExportDlg;
import com.braderen.neat.gui.NEATMutantAlternateProbeDlg;
import com.braderen.neat.gui.NEATProbeSearchDlg;
import com.braderen.mlpa.gui.MLPASecStructDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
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
 * Manager for the NEAT results views. It owns three table models: the per-probe results model
 * inherited as itsTableModel, the set list and the per-sequence status of the selected set. It
 * also holds the state shared between the export helpers.
 */
public class NEATManager extends AbstractManager implements IOligoManager {

	/**
	 * Status rows for the sequences of the selected set. Column 1 holds the search status or
	 * rating text: setDataVectorForSet writes it, and multiplexProbe reads it to find failed
	 * sequences.
	 */
	private PDefaultTableModel itsSeqInfoModel;

	/**
	 * Rows listing the NEAT sets. They are replaced wholesale by loadNEATSetInfoResults, and
	 * showAlternetResults writes the newly chosen set number into column 4 of the selected row.
	 */
	private PDefaultTableModel itsSetInfoModel;

	/**
	 * Points at whichever status table the current action works on. search and multiplexProbe
	 * reassign it on every call, so its value between calls only reflects the last action.
	 */
	protected JTable itsSeqTable;

	protected TopFrame itsTopFrame;

	/**
	 * Rows for the probe results table, rebuilt from scratch by setDataVectorForSet or
	 * setDataVectorForSequence. Each row holds 19 cells: description at 0, probe values at 1 to 9,
	 * blast text at 10, then the hidden cells that the *_INDEX constants below address. Cell 17
	 * holds the sense type and has no constant.
	 */
	private Vector itsDataVector;

	/**
	 * Header list rebuilt by setColumnNames on every getResultsInfoColNames call. It has 11
	 * entries, covering only the visible cells 0 to 10 of each data row.
	 */
	private Vector itsColNamesVec;

	/**
	 * Positions of the hidden cells in every row of itsDataVector, in the order the row builders
	 * append them. Changing the append order in setDataVectorForSet or setDataVectorForSequence
	 * requires changing these, because showSecStructure, showAlternetResults, copyProbeSeq and
	 * copyAllProbes read rows by these numbers.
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
	 * Set only by isSimpleSearch. getOligoImageData returns an empty list unless this is true, so
	 * image data depends on isSimpleSearch having been called for the current sequence.
	 */
	boolean isSimpleNEATProbeSearch = false;

	/**
	 * Export rows grouped by the MUTATIONSITE string. fetchDataAndExport replaces it with a new
	 * map before each sequence, addMutationContentToMap fills it, and the caller then writes one
	 * block per key.
	 */
	Map itsSeqMutationMap;

	/**
	 * Binding values filled by calculateBindingPos for one sequence and master set, then read by
	 * both export row builders. A position of 1 puts the site on the first-probe (ligation) rows,
	 * and a position of 2 puts it on the second-probe rows.
	 */
	int itsLabelBindingPos;

	String itsLabelBindingSite;

	String itsLabelBindingID;

	int itsArrayBindingPos;

	String itsArrayBindingSite;

	String itsArrayBindingID;

	/**
	 * Primer bases from calculateBindingPos, replaced by a single space when empty, so string
	 * concatenation in the amplicon text never meets an empty segment.
	 */
	String itsForwardPrimer;

	String itsReversePrimer;

	/**
	 * Column hints passed to the spreadsheet exporter alongside each row list. Both start at -1
	 * and are overwritten by whichever row builder ran last, so the set header rows in
	 * fetchDataAndExport are written with the values left from the previous builder.
	 */
	int itsAmpliconPos = -1;

	int itsFormattedBasesPos = -1;

	/**
	 * The frame is stored before init so that every later action can reach the panels; init itself
	 * only builds empty models.
	 */
	public NEATManager(TopFrame topFrame) {
		super(topFrame);
		itsTopFrame = topFrame;
		init();
	}

	/**
	 * Creates all three models empty. itsTableModel comes from AbstractManager and gets the 11
	 * result headers, the set model gets three headers and the sequence model four.
	 */
	public void init() {
		itsTableModel = new PDefaultTableModel(new Vector(),
				getResultsInfoColNames());
		itsSetInfoModel = new PDefaultTableModel(new Vector(),
				getSetInfoColNames());
		itsSeqInfoModel = new PDefaultTableModel(new Vector(),
				getSeqInfoColNames());
	}

	/**
	 * Reads the bases of one sequence through the application's sequence module. On SQLException
	 * the stack trace is printed and an empty string is returned, so callers cannot tell a failure
	 * from an empty sequence.
	 */
	public String getSeqBases(int seqNo) {
		String seq = "";
		try {
			seq = PApplication.itsSeqModule.getBases(seqNo);
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
		return seq;
	}

	public PDefaultTableModel getSequenceInfoModel() {
		return itsSeqInfoModel;
	}

	public PDefaultTableModel getSetInfoModel() {
		return itsSetInfoModel;
	}

	/**
	 * Three headers; the column with the empty name is where set status or rating text is shown.
	 */
	public Vector getSetInfoColNames() {
		Vector colnames = new Vector();
		colnames.add("#");
		colnames.add("");
		colnames.add("Sequences");
		return colnames;
	}

	/**
	 * Four headers; column 1 receives the status or rating written by setDataVectorForSet, and the
	 * two other unnamed columns are addressed only by position.
	 */
	public Vector getSeqInfoColNames() {

		Vector colnames = new Vector();
		colnames.add("#");
		colnames.add("");
		colnames.add("");
		colnames.add("");
		return colnames;
	}

	/**
	 * Lets the owning panel replace the status table reference; search and multiplexProbe
	 * overwrite it again on their next call.
	 */
	public void setSeqInfoTable(JTable table) {
		itsSeqTable = table;
	}

	/**
	 * Opens the probe search dialog, checks mutation requirements, runs NEATProbeSearchAnaMng and
	 * then moves the view to the new results. The set-tab branch re-searches the selected master
	 * set in place. The other branch searches the selected single sequences with set and master
	 * set numbers of -1.
	 */
	public void search() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// The tab is compared by its title looked up from MenuBundle, so the check depends on that
		// bundle text matching the tab's title.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

			List seqInfo = itsTopFrame.getNEATSetSeqInfo();
			itsSeqTable = itsTopFrame.getNEATSetSeqStatusPanel().getTable();
			itsSeqTable.getSelectedRows();
			// Columns 3 and 2 of the set sequence table stand where the single-sequence branch
			// uses GUIConstants.TEMPLATE_COLUMN_INDEX and BLAST_COLUMN_INDEX.
			List notPerformedTemplates = TableRanges.getEmptyIds(
					itsSeqTable.getModel(), seqInfo, 3);
			List notPerformedBlast = TableRanges.getEmptyIds(
					itsSeqTable.getModel(), seqInfo, 2);

			// Only the first selected set is searched; get(0) assumes at least one set row is
			// selected.
			String setName = ((SelectedNEATSetInfo) itsTopFrame
					.getSelectedNEATSetInfo().get(0)).getMasterSetName();

			int msetno = ((SelectedNEATSetInfo) itsTopFrame
					.getSelectedNEATSetInfo().get(0)).getMasterSetNo();

			// In set mode the array ID map comes from the master set, the label and primer maps
			// are passed empty, and the assigned map built with false takes the slot that the
			// sequence branch fills with the not-selected array map.
			Map arrayIDMap = DBModuleFactory.getNEATProbeModule()
					.getArrayIDMap(msetno);

			Map assignedArrayIDMap = DBModuleFactory.getNEATProbeModule()
					.getAssignedArrayIDMap(true);
			Map assignedArrayIDMapWOT = DBModuleFactory.getNEATProbeModule()
					.getAssignedArrayIDMap(false);
			Map labelIDMap = new HashMap();
			Map labelIDMapWOT = new HashMap();
			Map leftPrimerMap = new HashMap();
			Map rightPrimerMap = new HashMap();
			NEATProbeSearchDlg searchDlg = new NEATProbeSearchDlg(itsTopFrame,
					notPerformedTemplates, notPerformedBlast, arrayIDMap,
					assignedArrayIDMap, assignedArrayIDMapWOT, labelIDMap,
					labelIDMapWOT, leftPrimerMap, rightPrimerMap, true, setName,
					FileBundle.getValue("NEAT_PROBE_SEARCH_HELP_INDEX"),
					FileBundle
							.getValue("NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX"));

			// The cursor goes back to default before the modal dialog opens, since showDlg blocks
			// until the user closes it.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			int status = searchDlg.showDlg();

			if (status == 0) {
				// a mutation search needs a mutation on every sequence
				if (searchDlg.getNEATSearchParameters().getSearchType() == 1) {
					// Every selected sequence is checked, not just the first, so the message can
					// name all accession numbers lacking a checked mutation.
					boolean isMutation = true;
					StringBuffer accesionNumber = new StringBuffer();
					for (Iterator iter = seqInfo.iterator(); iter.hasNext();) {
						SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iter
								.next();
						if (isMutationPresent(selectedSeqInfo.getSeqNo()) == false) {
							isMutation = false;
							accesionNumber.append(selectedSeqInfo.getAccNo()
									+ ", ");
						}
					}

					if (isMutation == false) {
						itsTopFrame.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
						// The loop appends ", " after each number, so removing the last comma and
						// adding a period turns "A1, B2, " into "A1, B2 .".
						accesionNumber.deleteCharAt(accesionNumber.toString()
								.lastIndexOf(","));
						accesionNumber.append(".");
						PApplication.itsMessageDoc.insertNormalMsg(MSGBundle
								.getValue("NO_MUTATION_ON_SEQ")
								+ "\n" + accesionNumber);
						// create log view
						ViewLog view = new ViewLog(itsTopFrame);
						// set heading
						view.setTitle(MSGBundle
								.getValue("SPECIFY_MUT_ON_SEQ_DLG_TITLE"));
						// On this path at least one number was appended, so the length is always
						// positive here.
						if (accesionNumber.length() > 0) {
							// set buttons
							view.setOkCancelBtnTxt(MLPAMenuBundle
									.getValue("MLPA_CLOSE_BTN_STRING"),
									MLPAMenuBundle
											.getValue("MLPA_CANCEL_BTN_STRING"));
							// set options
							view.setMessageOptions("");
							// show view
							view.showLog(false);
						}
						// Returning here leaves the earlier results of the set untouched, because
						// deletion only happens further down.
						return;
					}
				}

				// Old probes and blast results for this master set are deleted before the new
				// search runs, so the new results are stored under the same master set number.
				DBModuleFactory.getNEATProbeModule().deleteSet(msetno);
				DBModuleFactory.getBlastModuleInstance()
						.deletePrimerBlastResultsForSets(msetno, 107);

				ReactionConditions rc = itsTopFrame.getApp()
						.getReactionConditions();
				// set the progess dialog model with values
				SearchProgressModel model = new SearchProgressModel(
						MenuBundle.getValue("SEARCH_PROGRESS_MODEL"));

				// The true flag and msetno tell the search manager to store results as part of
				// this master set.
				NEATProbeSearchAnaMng searchMng = new NEATProbeSearchAnaMng(
						seqInfo, model, rc, itsSeqTable.getModel(), searchDlg
								.getNEATSearchParameters()
								.getNEATProbeParameter(), searchDlg
								.getNEATSearchParameters(), true, msetno);
				model.setSearchType(searchDlg.getSearchType());
				SearchProgressDialog progressDlg = new SearchProgressDialog(
						itsTopFrame, model);
				// analyze is started before the progress dialog is shown; the two are linked only
				// through the shared SearchProgressModel.
				searchMng.analyze();
				progressDlg.showDlg();

				// The selected set row is read before loadNEATSetInfoResults, which selects row 0.
				// It is then put back so the user stays on the set just re-searched.
				int selectedRow = itsTopFrame.getNEATSetStatusPanel()
						.getTable().getSelectedRow();
				loadNEATSetInfoResults();
				itsTopFrame.setSelectedSeqTab(GUIConstants.MLPA_PROBE_SET_TAB);
				itsTopFrame.getNEATSetStatusPanel().getTable()
						.getSelectionModel().setSelectionInterval(selectedRow,
								selectedRow);
				// Column 1 of the restored row is scrolled into view so the selection is visible
				// after the reload.
				Rectangle cell = itsTopFrame.getNEATSetStatusPanel()
						.getTable().getCellRect(selectedRow, 1, false);
				itsTopFrame.getNEATSetStatusPanel().getTable()
						.scrollRectToVisible(cell);
			} // end == OK
		} else {
			List seqInfo = itsTopFrame.getSelectedSeqInfo();
			itsSeqTable = itsTopFrame.getSearchStatusTable();
			itsSeqTable.getSelectedRows();
			// The sequence numbers drive all the map lookups below, each scoped with -1 as the set
			// or master set number.
			List seqNoList = new ArrayList();
			for (int i = 0; i < seqInfo.size(); i++) {
				seqNoList.add(new Integer(((SelectedSeqInfo) seqInfo.get(i))
						.getSeqNo()));
			}
			List notPerformedTemplates = TableRanges.getEmptyIds(
					itsSeqTable.getModel(), seqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
			List notPerformedBlast = TableRanges.getEmptyIds(
					itsSeqTable.getModel(), seqInfo, GUIConstants.BLAST_COLUMN_INDEX);
			Map arrayIDMap = DBModuleFactory.getNEATProbeModule().getArrayIDMap(
					-1, seqNoList);
			Map notSelectedArrayIDMap = DBModuleFactory.getNEATProbeModule()
					.getNotSelectedArrayIDMap(seqNoList, false);
			Map assignedArrayIDMap = DBModuleFactory.getNEATProbeModule()
					.getAssignedArrayIDMap(true);
			// Unlike the set branch, label and primer maps are filled from the database for the
			// selected sequences.
			Map labelIDMap = DBModuleFactory.getNEATProbeModule().getLabelIDMap(
					-1, seqNoList);
			Map notSelectedLabelIDMap = DBModuleFactory.getNEATProbeModule()
					.getNotSelectedLabelIDMap(seqNoList, false);
			Map leftPrimerMap = DBModuleFactory.getNEATProbeModule()
					.getLeftPrimerMap(-1, seqNoList);
			Map rightPrimerMap = DBModuleFactory.getNEATProbeModule()
					.getRightPrimerMap(-1, seqNoList);

			NEATProbeSearchDlg searchDlg = new NEATProbeSearchDlg(itsTopFrame,
					notPerformedTemplates, notPerformedBlast, arrayIDMap,
					assignedArrayIDMap, notSelectedArrayIDMap, labelIDMap,
					notSelectedLabelIDMap, leftPrimerMap, rightPrimerMap, false,
					"", FileBundle.getValue("NEAT_PROBE_SEARCH_HELP_INDEX"),
					FileBundle
							.getValue("NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX"));

			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			int status = searchDlg.showDlg();

			if (status == 0) {
				// a mutation search needs a mutation on every sequence
				if (searchDlg.getNEATSearchParameters().getSearchType() == 1) {
					boolean isMutation = true;
					StringBuffer accesionNumber = new StringBuffer();

					for (Iterator iter = seqInfo.iterator(); iter.hasNext();) {
						SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) iter
								.next();
						if (isMutationPresent(selectedSeqInfo.getSeqNo()) == false) {
							isMutation = false;
							accesionNumber.append(selectedSeqInfo.getAccNo()
									+ ", ");
						}
					}

					if (isMutation == false) {
						itsTopFrame.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
						accesionNumber.deleteCharAt(accesionNumber.toString()
								.lastIndexOf(","));
						accesionNumber.append(".");
						PApplication.itsMessageDoc.insertNormalMsg(MSGBundle
								.getValue("NO_MUTATION_ON_SEQ")
								+ "\n" + accesionNumber);
						// create log view
						ViewLog view = new ViewLog(itsTopFrame);
						// set heading
						view.setTitle(MSGBundle
								.getValue("SPECIFY_MUT_ON_SEQ_DLG_TITLE"));
						if (accesionNumber.length() > 0) {
							// set buttons
							view.setOkCancelBtnTxt(MLPAMenuBundle
									.getValue("MLPA_CLOSE_BTN_STRING"),
									MLPAMenuBundle
											.getValue("MLPA_CANCEL_BTN_STRING"));
							// set options
							view.setMessageOptions("");
							// show view
							view.showLog(false);
						}
						return;
					}
				}

				ReactionConditions rc = itsTopFrame.getApp()
						.getReactionConditions();
				// set the progess dialog model with values
				SearchProgressModel model = new SearchProgressModel(
						MenuBundle.getValue("SEARCH_PROGRESS_MODEL"));

				// False and -1 make the search manager store results per sequence rather than
				// under a master set.
				NEATProbeSearchAnaMng searchMng = new NEATProbeSearchAnaMng(
						seqInfo, model, rc, itsSeqTable.getModel(),
						searchDlg.getNEATSearchParameters()
								.getNEATProbeParameter(), searchDlg
								.getNEATSearchParameters(), false, -1);
				model.setSearchType(searchDlg.getSearchType());
				SearchProgressDialog progressDlg = new SearchProgressDialog(
						itsTopFrame, model);
				searchMng.analyze();
				progressDlg.showDlg();

				// With a unique ligation site the results are shown on the set tab, and the last
				// row of itsSetInfoModel is selected. Otherwise they are shown on the per-sequence
				// NEAT probe result tab.
				if (searchDlg.getNEATSearchParameters().getNEATProbeParameter()
						.isUniqueLigationSite()) {
					itsTopFrame
							.setSelectedSeqTab(GUIConstants.MLPA_PROBE_SET_TAB);
					itsTopFrame.getNEATSetStatusPanel().getTable()
							.getSelectionModel().setSelectionInterval(
									itsSetInfoModel.getRowCount() - 1,
									itsSetInfoModel.getRowCount() - 1);
					// The cell rectangle is taken from the table's current selection, which the
					// previous statement has just set.
					Rectangle cell = itsTopFrame.getNEATSetStatusPanel()
							.getTable().getCellRect(
									itsTopFrame.getNEATSetStatusPanel()
											.getTable().getSelectedRow(), 1,
									false);
					itsTopFrame.getNEATSetStatusPanel().getTable()
							.scrollRectToVisible(cell);
				} else {
					// Tab index 1 is a literal here, where the other branch uses a GUIConstants
					// value.
					itsTopFrame.setSelectedSeqTab(1);
					itsTopFrame
							.setSelectedResultTab(GUIConstants.NEAT_PROBE_TAB);
					itsTopFrame.showResultsPerSeq();
				}
			}// end == OK

		}
	}

	/**
	 * True when the sequence has at least one checked mutation. search uses this to require a
	 * mutation before a mutation-type search.
	 */
	public boolean isMutationPresent(int seqNo) {
		List mutList = DBModuleFactory.getMLPAMutationModule()
				.getCheckedMutationNoList(seqNo);
		if (mutList.size() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Refreshes the probe results table for the current selection. On the set tab it uses the
	 * first selected set. Otherwise it uses the first selected sequence and also shows that
	 * sequence's search error.
	 */
	public void load() {
		int seqNo = 1;
		int msetno = -1;
		int setNo = -1;
		// if the current selected tab is the set tab then load the set data
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

			// The new Vector is replaced straight away by the frame's list; only that list's size
			// and first element are used.
			List setSelVect = new Vector();
			setSelVect = itsTopFrame.getSelectedNEATSetInfo();
			// With nothing selected, itsDataVector keeps the rows of the previous load and those
			// are pushed into the model again.
			if (setSelVect.size() > 0) {
				setNo = ((SelectedNEATSetInfo) setSelVect.get(0)).getSetNo();
				msetno = ((SelectedNEATSetInfo) setSelVect.get(0))
						.getMasterSetNo();
				setDataVectorForSet(msetno, setNo);
			}
		} else {
			List selVect = itsTopFrame.getSelectedSeqInfo();
			if (selVect.size() > 0) {
				seqNo = ((SelectedSeqInfo) selVect.get(0)).getSeqNo();
				setDataVectorForSequence(seqNo, setNo, msetno);
				loadNEATErrors(seqNo, setNo, msetno);
			}
		}
		((PDefaultTableModel) itsTableModel).setModel(itsDataVector);
		// Row 0 is selected so a probe row is always active for the copy, alternate and structure
		// actions that fall back to row 0.
		itsTopFrame.getMLPAProbePanel().getTable().getSelectionModel()
				.setSelectionInterval(0, 0);
	}

	/**
	 * Returns the checked pairs from the probe module.
	 */
	public List getNEATProbesList(int seqNo, int setNo, int msetno) {
		return DBModuleFactory.getNEATProbeModule().getCheckedNEATProbePairList(
				seqNo, setNo, msetno);
	}

	/**
	 * Builds a map from Integer mutation number to the probes found for that mutation. Each
	 * element of the mutation list is itself a list whose first entry is the Mutation object.
	 */
	public Map getMutationsWiseProbeListMap(int seqNo, int setNo, int msetno) {
		List mutList = getMutationListForSeq(seqNo);
		Map mutProbeListMap = new HashMap();
		for (int i = 0; i < mutList.size(); i++) {
			Mutation mutaionObj = (Mutation) ((ArrayList) mutList.get(i))
					.get(0);
			List probeList = DBModuleFactory.getNEATProbeModule()
					.getNEATProbeListForMutation(seqNo,
							mutaionObj.getMutationNo(), setNo, msetno);
			mutProbeListMap.put(new Integer(mutaionObj.getMutationNo()),
					probeList);
		}
		return mutProbeListMap;
	}

	public List getMutationListForSeq(int seqNo) {
		return DBModuleFactory.getNEATProbeModule().getMutationObjList(seqNo);
	}

	/**
	 * True when the module counts at least one probe pair for the sequence, set and master set, so
	 * it treats any stored pair as mutation-specific.
	 */
	public boolean isMutationSpecificProbes(int seqNo, int setNo, int msetno) {

		if (DBModuleFactory.getNEATProbeModule().getProbePairCount(seqNo,
				setNo, msetno) == 0) {
			return false;
		} else
			return true;
	}

	/**
	 * True when simple-search probe pairs exist or an error text is stored; only a zero count with
	 * an empty error gives false. The result is also kept in isSimpleNEATProbeSearch for
	 * getOligoImageData.
	 */
	public boolean isSimpleSearch(int seqNo, int setNo, int msetno) {

		int probeCount = DBModuleFactory.getNEATProbeModule()
				.getProbePairCountForSimpleSearch(seqNo, setNo, msetno);
		String error = DBModuleFactory.getNEATProbeModule().getNEATProbeError(
				seqNo, setNo, msetno);

		if (probeCount == 0 && error.length() == 0) {
			isSimpleNEATProbeSearch = false;
			return false;
		} else {
			isSimpleNEATProbeSearch = true;
			return true;
		}
	}

	/**
	 * Unlike isMutationPresent, this counts every mutation of the sequence, checked or not.
	 */
	public boolean isAnyMutationPresent(int seqNo) {
		List mutList = DBModuleFactory.getMLPAMutationModule().getMutationNoList(
				seqNo);
		if (mutList.size() == 0)
			return false;
		else
			return true;
	}

	public boolean isMutationSpecificErrors(int seqNo, int setNo, int msetno) {
		return DBModuleFactory.getNEATProbeModule().isMutationSpecificError(
				seqNo, setNo, msetno);
	}

	/**
	 * Rebuilds itsDataVector for every sequence of the selected set and also writes each
	 * sequence's status into itsSeqInfoModel. For a sequence with checked pairs it adds a header
	 * row, then for each pair an optional mutation row and one row per probe.
	 */
	public void setDataVectorForSet(int msetno, int setNum) {
		itsDataVector = new Vector();
		List seqIdList = itsTopFrame.getNEATSetSeqInfo();
		for (int i = 0; i < seqIdList.size(); i++) {
			SelectedSeqInfo sseqInfo = (SelectedSeqInfo) seqIdList.get(i);
			int seqNum = sseqInfo.getSeqNo();
			String accno = sseqInfo.getAccNo();
			List probePairList = DBModuleFactory.getNEATProbeModule()
					.getCheckedNEATProbePairList(seqNum, setNum, msetno);

			// Sequences without checked pairs get no rows at all; their status cell is set to
			// SEARCH_STATUS[3] in the else branch below.
			if (probePairList.size() > 0) {
				// for the seq no there should be Accesion Number in the data
				// vector
				Vector m3Row = new Vector();
				// The header row keeps the accession number in cell 0, ten blanks for cells 1 to
				// 10, and the "AccnNo" marker at IDENTIFIER_INDEX, which showSecStructure and
				// copyProbeSeq use to skip it.
				m3Row.add(accno);
				// now create 10 empty columns
				for (int j = 0; j < 10; j++) {
					m3Row.add("");
				}
				m3Row.add("AccnNo"); // identifier
				m3Row.add(new Integer(0)); // mutation no
				m3Row.add(new Integer(0)); // pair no
				m3Row.add(new Integer(setNum)); // set no
				m3Row.add(new Integer(seqNum)); // seq no
				m3Row.add(new Integer(0)); // probe no
				m3Row.add(new Integer(0)); // type
				m3Row.add(new Integer(msetno)); // master set no
				itsDataVector.add(m3Row);

				for (int j = 0; j < probePairList.size(); j++) {
					NEATProbePair probePair = (NEATProbePair) probePairList
							.get(j);
					List probeList = probePair.getProbesList();
					int mutNum = probePair.getMutationNo();
					// A mutation-specific pair gets a heading row labelled "site (exon)" before
					// its probe rows. The probe rows keep the pair's mutation number in cell 12 so
					// alternate dialogs can find it.
					if (mutNum != -1) {// probe is mutation specific
						Vector data = new Vector();
						String mutationName = DBModuleFactory
								.getMLPAMutationModule().getMutationSite(seqNum,
										mutNum);
						String exonName = DBModuleFactory
								.getMLPAMutationModule()
								.getExonName(seqNum, mutNum);
						data
								.add(mutationName + " (" + exonName
										+ ")");

						for (int k = 0; k < 10; k++) {
							data.add(""); // such that no blast column icon is
							// displayed
						}
						data.add("Mutation"); // identifier
						data.add(new Integer(probePair.getMutationNo()));
						data.add(new Integer(probePair.getPairNo()));
						data.add(new Integer(setNum));
						data.add(new Integer(seqNum));
						data.add(new Integer(0));
						data.add(new Integer(0));
						data.add(new Integer(msetno)); // master set no
						itsDataVector.add(data);
					}

					float pairRating = 0;
					for (int k = 0; k < probeList.size(); k++) {
						Vector data = new Vector();
						NEATProbe neatProbe = (NEATProbe) probeList.get(k);
						int ptype = neatProbe.getProbeType();
						String exonName = "";
						// The exon list is fetched again for every probe, one database call per
						// probe row.
						List exonList = DBModuleFactory
								.getMLPAMutationModule().getExonListForSeq(seqNum);
						String startExonName = new String("");
						String endExonName = new String("");
						// Anti-sense probes are stored by their 3' end, so the span runs
						// backwards. For a position of 120 and length of 20, a sense probe covers
						// 120 to 139 and an anti-sense probe covers 101 to 120.
						int startPos = neatProbe.getstartPos();
						int endPos = -1;
						if (neatProbe.getType() == 0)// sense
							endPos = startPos + neatProbe.getLength() - 1;
						else {
							endPos = startPos;
							startPos = (neatProbe.getstartPos() - neatProbe
									.getLength()) + 1;
						}
						int exonStart = -1;
						int exonEnd = -1;
						// Every exon is tested and a later match overwrites an earlier one. Ends
						// that fall outside all exons leave an empty name, which can give text
						// like " (-E3)".
						for (int p = 0; p < exonList.size(); p++) {
							Exon e = (Exon) exonList.get(p);
							exonStart = e.getStartPos();
							exonEnd = e.getEndPos();
							if (startPos >= exonStart && startPos <= exonEnd)
								startExonName = e.getExonName();
							if (endPos >= exonStart && endPos <= exonEnd)
								endExonName = e.getExonName();
						}
						// exonEnd stays -1 only when the exon list is empty, so such sequences get
						// no exon suffix. Different start and end exons give a range like "
						// (E2-E3)".
						if (exonEnd != -1) {
							if (startExonName.equals(endExonName)) {
								exonName = " (" + startExonName + ")";
							} else {
								exonName = " (" + startExonName + "-"
										+ endExonName + ")";
							}
						}
						String probeBases = neatProbe.getFormattedBases();
						String probeType = (neatProbe.getType() == 0) ? "Sense "
								: "Anti-sense ";
						// Probe types 1 and 2 are plain first and second probes, 3 and 4 their
						// wild forms, and 5 and 6 their mutant forms; the label is prefixed with
						// "Sense " or "Anti-sense " from the sense type.
						if (ptype == 1) {
							data.add(probeType
									+ MenuBundle.getValue("PROBE1") + exonName);
						} else if (ptype == 3) {
							data
									.add(probeType
											+ "Wild "
											+ MenuBundle.getValue("PROBE1")
											+ exonName);
						} else if (ptype == 5) {
							data.add(probeType + "Mutant "
									+ MenuBundle.getValue("PROBE1") + exonName);
						} else if (ptype == 2) {
							data.add(probeType
									+ MenuBundle.getValue("PROBE2") + exonName);
						} else if (ptype == 4) {
							data
									.add(probeType
											+ "Wild "
											+ MenuBundle.getValue("PROBE2")
											+ exonName);
						} else if (ptype == 6) {
							data.add(probeType + "Mutant "
									+ MenuBundle.getValue("PROBE2") + exonName);
						}
						// Cells 1 to 9 follow setColumnNames: rating, formatted bases, position,
						// length, Tm, GC percent, hairpin and dimer energies and run length, all
						// turned into strings.
						data.add(SequenceUtil.formatFloat(neatProbe.getRating()) + "");
						data.add(probeBases);
						data.add(SequenceUtil.formatInt(neatProbe.getstartPos()) + "");
						data.add(SequenceUtil.formatInt(neatProbe.getLength()) + "");
						data.add(SequenceUtil.formatFloat(neatProbe.getProbeTm()) + "");
						data.add(SequenceUtil.formatFloat(neatProbe.getGCPer()) + "");
						data.add(SequenceUtil.formatFloat(neatProbe.getHPDgIntr()) + "");
						data.add(SequenceUtil.formatFloat(neatProbe.getDimerDgIntr()) + "");
						data.add(SequenceUtil.formatInt(neatProbe.getRunLength()) + "");
						// The true flag asks for blast results in set mode, where
						// setDataVectorForSequence passes false. The HTML text makes the cell look
						// like a link.
						if (DBModuleFactory.getNEATProbeModule()
								.isBlastResultAvailable(seqNum,
										neatProbe.getProbeNo(), true))
							data.add("<HTML><U>Complete</U></HTML>");
						else
							data.add("");
						data.add("Probe");// identifier
						data.add(new Integer(probePair.getMutationNo()));
						data.add(new Integer(probePair.getPairNo()));
						data.add(new Integer(setNum));
						data.add(new Integer(seqNum));
						data.add(new Integer(neatProbe.getProbeNo())); // probe
						// no
						data.add(new Integer(neatProbe.getType())); // type
						data.add(new Integer(msetno)); // master set no
						itsDataVector.add(data);
					}
					// The status cell is overwritten once per pair, so for a sequence with several
					// pairs the last pair's rating is what remains.
					String rating = SequenceUtil.searchStatusFor(probePair
							.getRating()); // take the rating from the file (to
					// handle unsaved probe)

					itsSeqInfoModel.setValueAt(rating, (sseqInfo
							.getTableIndex()), 1);
				}

			} // list size >0
			else {
				// The status cell of sequences without results is set to the status at index 3,
				// the same value export and multiplexing treat as an error.
				itsSeqInfoModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
						(sseqInfo.getTableIndex()), 1);
			}
		}

	}

	/**
	 * Empties all three models and the error text on the probe panel. loadNEATSetInfoResults also
	 * calls this when no sets remain.
	 */
	public void clearResults() {
		itsSetInfoModel.deleteAllRows();
		itsSeqInfoModel.deleteAllRows();
		((PDefaultTableModel) itsTableModel).deleteAllRows();
		itsTopFrame.getNEATProbePanel().setError("");
	}

	/**
	 * Left empty; set removal goes through deleteSelectedSets.
	 */
	public void delete() {
	}

	public void deleteAll() {
	}

	/**
	 * Asks for export options and then runs fetchDataAndExport on a new thread while the progress
	 * dialog is shown on the calling thread. The source list is the set's sequences on the set
	 * tab, otherwise the selected sequences.
	 */
	public void export() {

		itsTopFrame.setSelectedResultTab(GUIConstants.NEAT_PROBE_TAB);
		boolean isExportSig = false;
		List selectedSeqInfo;
		if ((itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
			isExportSig = true;
			selectedSeqInfo = itsTopFrame.getNEATSetSeqInfo();
		} else {
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		}

		final NEATExportDlg exportDlg = new NEATExportDlg(itsTopFrame,
				FileBundle.getValue("EXPORT_NEAT_RESULTS_HELP_INDEX"));

		int status = exportDlg.showDlg();

		if (status == 0) {

			final ProgressBarModel progressModel = new ProgressBarModel(0,
					selectedSeqInfo.size());
			final ProgressDlg progressDialog = new ProgressDlg(itsTopFrame,
					progressModel, MenuBundle
							.getValue("EXPORT_NEAT_PROBES_PROGRESS_BAR_TITLE"),
					false);
			// Copies into final locals because the anonymous Thread below can only read final
			// local variables.
			final List selectedSeq = selectedSeqInfo;
			final boolean isExportSet = isExportSig;

			new Thread() {
				public void run() {
					try {

						ExportInfo exportInfo = exportDlg.getExportInfo();

						fetchDataAndExport(exportInfo, progressModel,
								selectedSeq, isExportSet);

					} catch (Exception exp) {
						// Completion is signalled before the message box, so the progress model
						// reports it is done even when export fails.
						progressModel.setDone();
						JOptionPane.showMessageDialog(itsTopFrame, exp
								.getLocalizedMessage(), PApplication.APP_TITLE,
								JOptionPane.ERROR_MESSAGE);
						progressModel.setDone();
						exp.printStackTrace();
						return;
					}
					progressModel.setDone();
				}
			}.start();

			progressDialog.showDlg();
		}

	}

	/**
	 * Writes the chosen export in order: for each set (set mode) or once (sequence mode), first
	 * the probe rows of searched sequences, then one error block per failed sequence, then one
	 * block for unsearched sequences. Each sequence is sorted by its stored status, and
	 * export.exportComplete finishes the output at the end.
	 */
	protected void fetchDataAndExport(final ExportInfo exportInfo,
			final ProgressBarModel progressModel, final List selectedSeq,
			boolean isExportSet) throws Exception {

		// In set mode best-oligo limits export to the selected set; in sequence mode it switches
		// between the checked probes and every alternate probe.
		boolean bestOligo = exportInfo.getExportOutputInfo()
				.isExportBestOligo();

		Export export = new Export(itsTopFrame, exportInfo.getExportOutputInfo(),
				exportInfo.getHeaderList(), progressModel);

		// The probe queries get sequence and NEAT columns together. The error and not-searched
		// queries get the sequence columns plus one quoted label column each.
		List seqParam = exportInfo
				.getParamsList(new Integer(NEATExportDlg.SEQ_PARAM));
		List neatParam = exportInfo
				.getParamsList(new Integer(NEATExportDlg.NEAT_PARAM));
		List paramList = new ArrayList();
		paramList.addAll(seqParam);
		paramList.addAll(neatParam);

		List exportErrorModel = new ArrayList();
		exportErrorModel.addAll(seqParam);
		exportErrorModel.add(" Error ");

		List exportNotPerformedModel = new ArrayList();
		exportNotPerformedModel.addAll(seqParam);
		exportNotPerformedModel.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED")
				+ "'");

		// For Multiple Selection

		List seqNoPerformed = new ArrayList();
		List seqNoWithError = new ArrayList();
		List seqNoNotPerformed = new ArrayList();
		List allSeqNo = new ArrayList();

		int setNo = -1;
		int msetno = -1;

		if (isExportSet) {
			msetno = ((SelectedNEATSetInfo) itsTopFrame.getSelectedNEATSetInfo()
					.get(0)).getMasterSetNo();
			List setNoList = new ArrayList();
			// Otherwise every set stored under the master set is exported in turn.
			if (bestOligo) {
				setNoList.add(new Integer(((SelectedNEATSetInfo) itsTopFrame
						.getSelectedNEATSetInfo().get(0)).getSetNo()));
			} else {
				setNoList = DBModuleFactory.getNEATProbeModule().getAllSetNoList(
						msetno);
			}
			for (int s = 0; s < setNoList.size(); s++) {

				setNo = ((Integer) setNoList.get(s)).intValue();

				List seqNoWithErrorSingleSet = new ArrayList();
				List seqNoNotPerformedSingleSet = new ArrayList();
				List seqNoPerformedSingleSet = new ArrayList();
				List allSeqNoSingleSet = new ArrayList();

				Iterator seqIter = selectedSeq.iterator();
				List singleSetRows = new ArrayList();
				// Each set's section begins with four rows: two empty, one "Set No n" label and
				// one empty spacer.
				singleSetRows.add(new ArrayList()); // empty
				singleSetRows.add(new ArrayList()); // empty
				List setLabelList = new ArrayList();
				setLabelList.add("Set No " + setNo);
				singleSetRows.add(setLabelList); // Set No;
				singleSetRows.add(new ArrayList()); // empty;

				// This static flag picks the spreadsheet writer, which also takes the amplicon and
				// formatted-bases column hints.
				if (Export.isXlsExporterSelected) {
					export.exportSearchResults(singleSetRows, itsAmpliconPos,
							itsFormattedBasesPos);
				} else {
					export.exportSearchResults(singleSetRows);
				}

				while (seqIter.hasNext()) {
					SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqIter.next();
					int seqNo = seqInfo.getSeqNo();

					// In set mode the status comes from the database for each set. The sequence
					// branch reads it from the status table on screen instead.
					String status = DBModuleFactory.getNEATProbeModule()
							.getSearchStatus(seqNo, setNo, msetno);

					if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
						seqNoWithErrorSingleSet.add(seqInfo.getSeqNoObj());
					} else if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
						seqNoNotPerformedSingleSet.add(seqInfo.getSeqNoObj());
					} else {
						seqNoPerformedSingleSet.add(seqInfo.getSeqNoObj());
					}

					allSeqNoSingleSet.add(seqInfo.getSeqNoObj());

				}

				if (seqNoPerformedSingleSet.size() > 0) {

					for (int i = 0; i < seqNoPerformedSingleSet.size(); i++) {
						// A new map per sequence keeps mutation blocks of one sequence out of the
						// next.
						itsSeqMutationMap = new HashMap();
						int seqNo = ((Integer) seqNoPerformedSingleSet.get(i))
								.intValue();
						// Must run before the row builders below, which read the primer and
						// binding-site fields it sets.
						calculateBindingPos(seqNo, msetno);

						// get all probes for the setNo, msetNo and seqNo

						List allProbeNo = DBModuleFactory.getNEATProbeModule()
								.getAllProbeNoList(seqNo, setNo, msetno);

						// Each element is itself a list of probe numbers, passed whole to one
						// query.
						Iterator probeNoIter = allProbeNo.iterator();
						// for all alternet probes
						if (isMutationSpecificProbes(seqNo, setNo, msetno)) {

							// paramList is shared across sequences and sets, so the MUTATIONSITE
							// column is added only once for mutation-specific sequences and
							// removed again for plain ones. addMutationContentToMap reads that
							// column by name.
							if (!paramList
									.contains("EXONMUTATIONINFO.MUTATIONSITE")) {
								paramList
										.add("EXONMUTATIONINFO.MUTATIONSITE");
							}

							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportAltMutationProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								addMutationContentToMap(rs, seqNo);
							}

							// Keys come from a HashMap, so mutation blocks of a sequence are
							// written in no fixed order.
							Iterator mutationIter = itsSeqMutationMap.keySet()
									.iterator();
							List allRows = new ArrayList();

							while (mutationIter.hasNext()) {

								String mutation = (String) mutationIter.next();

								allRows = (ArrayList) itsSeqMutationMap
										.get(mutation);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(allRows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(allRows);
								}

							}

						} else {
							paramList
									.remove("EXONMUTATIONINFO.MUTATIONSITE");
							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportAltProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								// The plain-probe path writes each query's rows at once instead of
								// collecting them in itsSeqMutationMap.
								List rows = createProbesListToExport(rs, seqNo);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(rows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(rows);
								}

							}
						}
					}
				}

				if (seqNoWithErrorSingleSet.size() > 0) {
					// single set logic
					for (int j = 0; j < seqNoWithErrorSingleSet.size(); j++) {
						// Failed sequences are exported one query at a time, each with a
						// single-element list.
						List errorSeqNoList = new ArrayList();
						errorSeqNoList.add(seqNoWithErrorSingleSet.get(j));
						ResultSet rs = DBModuleFactory.getNEATProbeModule()
								.getExportErrorRS(exportErrorModel,
										errorSeqNoList, setNo, msetno);
						if (Export.isXlsExporterSelected) {
							export.exportSearchMessageXls(rs);
						} else {
							export.exportSearchMessage(rs);
						}
					}
				}

				// Not performed for set
				if (seqNoNotPerformedSingleSet.size() > 0) {
					ResultSet rs = DBModuleFactory.getNEATProbeModule()
							.getExportNotPerfRS(exportNotPerformedModel,
									seqNoNotPerformedSingleSet);
					if (Export.isXlsExporterSelected) {
						export.exportSearchMessageXls(rs);
					} else {
						export.exportSearchMessage(rs);
					}
				}
			}
		} else {

			// iterator over all seqNo to filter % performed, error & not
			// performed
			for (Iterator iter = selectedSeq.iterator(); iter.hasNext();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
				// Here the status is read from the probe column of the on-screen status table for
				// each selected row.
				String status = (String) itsTopFrame.getSearchStatusTable()
						.getModel().getValueAt(seqInfo.getTableIndex(),
								GUIConstants.PROBE_COLUMN_INDEX);

				if (status.equals(IAppParameters.SEARCH_STATUS[3])) {
					seqNoWithError.add(seqInfo.getSeqNoObj());
				} else if (status.equals(IAppParameters.SEARCH_STATUS[0])) {
					seqNoNotPerformed.add(seqInfo.getSeqNoObj());
				} else {
					seqNoPerformed.add(seqInfo.getSeqNoObj());
				}
				allSeqNo.add(seqInfo.getSeqNoObj());
			}

			if (seqNoPerformed.size() > 0) {
				// single set logic
				for (int i = 0; i < seqNoPerformed.size(); i++) {
					itsSeqMutationMap = new HashMap();
					int seqNo = ((Integer) seqNoPerformed.get(i)).intValue();
					calculateBindingPos(seqNo, msetno);

					// Best-oligo takes only the checked probe numbers; the else branch below takes
					// every alternate.
					if (bestOligo) {

						Iterator probeNoIter = DBModuleFactory.getNEATProbeModule()
								.getCheckedProbeNoList(seqNo, setNo, msetno)
								.iterator();

						if (isMutationSpecificProbes(seqNo, setNo, msetno)) {

							if (!paramList
									.contains("EXONMUTATIONINFO.MUTATIONSITE")) {
								paramList
										.add("EXONMUTATIONINFO.MUTATIONSITE");
							}

							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportBestMutationProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								addMutationContentToMap(rs, seqNo);
							}

							Iterator mutationIter = itsSeqMutationMap.keySet()
									.iterator();
							List allRows = new ArrayList();
							while (mutationIter.hasNext()) {

								String mutation = (String) mutationIter.next();
								allRows = (ArrayList) itsSeqMutationMap
										.get(mutation);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(allRows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(allRows);
								}
							}

						} else {

							paramList
									.remove("EXONMUTATIONINFO.MUTATIONSITE");

							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportBestProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								List rows = createProbesListToExport(rs, seqNo);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(rows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(rows);
								}
							}
						}

					} else {

						// for all alternet probes
						Iterator probeNoIter = DBModuleFactory.getNEATProbeModule()
								.getAllProbeNoList(seqNo, setNo, msetno)
								.iterator();

						if (isMutationSpecificProbes(seqNo, setNo, msetno)) {

							if (!paramList
									.contains("EXONMUTATIONINFO.MUTATIONSITE"))
								paramList
										.add("EXONMUTATIONINFO.MUTATIONSITE");

							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportAltMutationProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								addMutationContentToMap(rs, seqNo);
							}

							Iterator mutationIter = itsSeqMutationMap.keySet()
									.iterator();
							List allRows = new ArrayList();

							while (mutationIter.hasNext()) {

								String mutation = (String) mutationIter.next();

								allRows = (ArrayList) itsSeqMutationMap
										.get(mutation);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(allRows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(allRows);
								}

							}
						} else {
							paramList
									.remove("EXONMUTATIONINFO.MUTATIONSITE");
							while (probeNoIter.hasNext()) {
								List probePerMutationList = (List) probeNoIter
										.next();
								ResultSet rs = DBModuleFactory
										.getNEATProbeModule()
										.getExportAltProbesRS(paramList,
												seqNo, setNo, msetno,
												probePerMutationList);
								List rows = createProbesListToExport(rs, seqNo);

								if (Export.isXlsExporterSelected) {
									export.exportSearchResults(rows,
											itsAmpliconPos, itsFormattedBasesPos);
								} else {
									export.exportSearchResults(rows);
								}

							}
						}
					}
				}
			}

			// setNo and msetno are still -1 in sequence mode, so the error query is scoped to
			// single-sequence results.
			if (seqNoWithError.size() > 0) {
				// single set logic
				for (int i = 0; i < seqNoWithError.size(); i++) {
					List errorSeqNoList = new ArrayList();
					errorSeqNoList.add(seqNoWithError.get(i));
					ResultSet rs = DBModuleFactory.getNEATProbeModule()
							.getExportErrorRS(exportErrorModel, errorSeqNoList,
									setNo, msetno);

					if (Export.isXlsExporterSelected) {
						export.exportSearchMessageXls(rs);
					} else {
						export.exportSearchMessage(rs);
					}

				}
			}

			// Not performed for set
			if (seqNoNotPerformed.size() > 0) {

				ResultSet rs = DBModuleFactory.getNEATProbeModule()
						.getExportNotPerfRS(exportNotPerformedModel,
								seqNoNotPerformed);

				if (Export.isXlsExporterSelected) {
					export.exportSearchMessageXls(rs);
				} else {
					export.exportSearchMessage(rs);
				}

			}
		}

		// Spreadsheet output is written only after exportComplete; the other writer needs no extra
		// step.
		export.exportComplete();
		if (Export.isXlsExporterSelected) {
			export.writeDataXls();
		}

	}

	/**
	 * Loads the primers and the label and array binding sites stored for a sequence and master set
	 * into the shared fields. When several rows come back, the last one wins. When none come back,
	 * the fields keep the previous sequence's values. An SQLException is printed and the fields
	 * stay as they were.
	 */
	public void calculateBindingPos(int seqNo, int msetno) {

		try {
			ResultSet rs = DBModuleFactory.getNEATProbeModule().getBindingPos(
					seqNo, msetno);
			while (rs.next()) {

				itsLabelBindingPos = rs.getInt("LABELBINDINGSITEPOSITION");

				// When the label ID is not selected, both site and ID become a single space, which
				// the export cells show as blank.
				if (rs.getBoolean("LABELIDSELECTED")) {

					itsLabelBindingSite = rs.getString("LABELBINDINGSITE");
					if (itsLabelBindingSite.length() == 0) {
						itsLabelBindingSite = " ";
					}

					itsLabelBindingID = rs.getString("LABELBINDINGID");
					if (itsLabelBindingID.length() == 0) {
						itsLabelBindingID = " ";
					}

				} else {
					itsLabelBindingSite = " ";
					itsLabelBindingID = " ";
				}

				itsArrayBindingPos = rs.getInt("ARRAYBINDINGSITEPOSITION");

				// The array site follows the same rule as the label site: a space when not
				// selected or when the stored text is empty.
				if (rs.getBoolean("ARRAYIDSELECTED")) {
					itsArrayBindingSite = rs.getString("ARRAYBINDINGSITE");
					if (itsArrayBindingSite.length() == 0) {
						itsArrayBindingSite = " ";
					}

					itsArrayBindingID = rs.getString("ARRAYBINDINGID");
					if (itsArrayBindingID.length() == 0) {
						itsArrayBindingID = " ";
					}
				} else {
					itsArrayBindingSite = " ";
					itsArrayBindingID = " ";
				}

				itsForwardPrimer = rs.getString("LEFTPRIMER");
				if (itsForwardPrimer.length() == 0) {
					itsForwardPrimer = " ";
				}

				itsReversePrimer = rs.getString("RIGHTPRIMER");
				if (itsReversePrimer.length() == 0) {
					itsReversePrimer = " ";
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns one result set of wild and mutant probes into an eight-row export block, with amplicon
	 * lines built from the shared binding fields. The block is stored in itsSeqMutationMap under
	 * the MUTATIONSITE value. If that key already holds rows, the new block is appended after
	 * them.
	 */
	public void addMutationContentToMap(ResultSet rs, int seqNo) {

		try {

			// ampliconCounterPhosphi and count record the result columns of SEQBASE and PROBETYPE,
			// which decide where the amplicon line's label and sequence text go.
			int ampliconCounterPhosphi = 0;
			int count = 0;
			ResultSetMetaData meta = rs.getMetaData();

			int colCount = meta.getColumnCount();

			// rows: 0 mutation, 1-3 wild probes and amplicon, 4-6 mutant probes
			// and amplicon, 7 empty
			List allColumns = new ArrayList();
			// Starts as eight empty rows so each probe type can replace its fixed slot whatever
			// order the rows arrive in.
			for (int i = 0; i < 8; i++) {
				allColumns.add(new ArrayList()); // empty row
			}

			List allRows = new ArrayList();
			String mutation = "";

			String rowColName = "";
			int counter = 0;

			// formatted bases
			String sInxWildLig = "";
			String sInxWildPhos = "";

			String sInxMutLig = "";
			String sInxMutPhos = "";

			// sequence bases
			String sInxWildLig1 = "";
			String sInxWildPhos1 = "";

			String sInxMutLig1 = "";
			String sInxMutPhos1 = "";

			int type = 0;
			int senseType = 1;

			// The mutation value is read from every row, but the block is stored only once after
			// the loop, under the last value read.
			while (rs.next()) {

				List row = new ArrayList();
				mutation = rs.getString("MUTATIONSITE");
				// Column 1 is read as the sequence number for the exon lookup; the column loop
				// below starts at 2, so it is not copied into the row.
				int tempSeqNo = rs.getInt(1);
				allRows = (ArrayList) itsSeqMutationMap.get(mutation);
				if (allRows == null) {
					allRows = new ArrayList();

					String exonName = DBModuleFactory.getMLPAMutationModule()
							.getExonName(tempSeqNo, mutation);

					List newRow = new ArrayList();
					newRow.add(mutation + " (" + exonName + " )");
					// The heading row is only replaced when the mutation is not yet in the map, so
					// a repeated mutation keeps a placeholder heading row.
					allColumns.remove(0);// remove empty rows at begining
					allColumns.add(0, newRow);
				}

				type = rs.getInt("PROBETYPE");

				counter++;
				// Columns from 2 up to four before the end are copied, so the last three result
				// columns never reach the export row.
				for (int i = 2; i < colCount - 3; i++) {

					rowColName = meta.getColumnName(i);

					if (type == 3) {

						// The PROBETYPE cell is replaced by a "Wild" or "Mutant" probe label with
						// the exon span, computed the same way as in setDataVectorForSet: an
						// anti-sense probe is measured back from its stored position.
						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);

							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							row.add(("Wild " + MenuBundle
									.getValue("PROBE1"))
									+ exonName);
							count = i;
						} else if (rowColName
								.equals("SEQBASE")) {
							// The ligation side's bases get an "L" prefix; the spreadsheet form
							// wraps them as "L#bases#" so the writer can split on '#'.
							sInxWildLig1 = rs.getString(rowColName);

							if (Export.isXlsExporterSelected) {
								row.add("L#" + sInxWildLig1 + "#");
							} else {
								row.add("L" + sInxWildLig1);
							}
							ampliconCounterPhosphi = i;
							// The amplicon hint is one less than the SEQBASE column index.
							itsAmpliconPos = i - 1;
						} else if (rowColName
								.equals("FORMATTEDBASES")) {
							// Formatted bases are not copied as a cell; their tag-free text is
							// kept for the last cell of the row in the plain writer.
							sInxWildLig = filterSequence(rs.getString(rowColName));
						} else if (rowColName
								.equals("LENGTH")) {
							row.add(new Integer(rs.getInt(rowColName)));
						} else {
							row.add(rs.getObject(i));
						}

					} // ligation

					else if (type == 4) {

						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);
							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {// anti sense
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							row.add(("Wild " + MenuBundle
									.getValue("PROBE2"))
									+ exonName);

						} else if (rowColName
								.equals("SEQBASE")) {
							// Second-probe bases get an "S" suffix instead of the "L" prefix,
							// giving "bases#S#" in spreadsheet form.
							sInxWildPhos1 = rs.getString(rowColName);

							if (Export.isXlsExporterSelected) {
								row.add(sInxWildPhos1
										+ "#"
										+ "S"
										+ "#");
							} else {
								row.add(sInxWildPhos1 + "S");
							}

							ampliconCounterPhosphi = i;

						} else if (rowColName
								.equals("FORMATTEDBASES")) {
							sInxWildPhos = filterSequence(rs.getString(rowColName));
						} else {
							row.add(rs.getObject(i));
						}

					}

					else if (type == 5) {

						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);

							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							row
									.add(("Mutant " + MenuBundle
											.getValue("PROBE1"))
											+ exonName);

							// Only the first-probe branches record count, so the "Amplicon" label
							// is placed by the column of a type 3 or type 5 PROBETYPE.
							count = i;

						} else if (rowColName
								.equals("SEQBASE")) {
							sInxMutLig1 = rs.getString(rowColName);

							if (Export.isXlsExporterSelected) {
								row.add("L#" + sInxMutLig1 + "#");
							} else {
								row.add("L" + sInxMutLig1);
							}

							ampliconCounterPhosphi = i;
							itsAmpliconPos = i - 1;

						} else if (rowColName
								.equals("FORMATTEDBASES")) {
							sInxMutLig = filterSequence(rs.getString(rowColName));
						} else if (rowColName
								.equals("LENGTH")) {
							row.add(new Integer(rs.getInt(rowColName)));
						} else {
							row.add(rs.getObject(i));
						}

					} // Ligation for seq base

					else if (type == 6) {
						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);
							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {// anti sense
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							row
									.add(("Mutant " + MenuBundle
											.getValue("PROBE2"))
											+ exonName);

						} else if (rowColName
								.equals("SEQBASE")) {
							sInxMutPhos1 = rs.getString(rowColName);

							if (Export.isXlsExporterSelected) {
								row.add(sInxMutPhos1
										+ "#"
										+ "S"
										+ "#");
							} else {
								row.add(sInxMutPhos1 + "S");
							}

							ampliconCounterPhosphi = i;

						} else if (rowColName
								.equals("FORMATTEDBASES")) {
							sInxMutPhos = filterSequence(rs.getString(rowColName));

						} else {
							row.add(rs.getObject(i));
						}
					}
				}

				// First-probe rows (types 3 and 5) get the reverse primer, then label and array
				// site with ID when their position is 1, otherwise blanks. The last cell shows the
				// bases laid out from the probe toward the reverse primer.
				if (type == 3
						|| type == 5) {

					row.add(itsReversePrimer);

					if (itsLabelBindingPos == 1) {
						row.add(itsLabelBindingSite);
						row.add(itsLabelBindingID);
					} else {
						row.add("");
						row.add("");
					}

					if (itsArrayBindingPos == 1) {
						row.add(itsArrayBindingSite);
						row.add(itsArrayBindingID);
					} else {
						row.add("");
						row.add("");
					}

					String basesFormat = "";

					if (Export.isXlsExporterSelected) {

						if (type == 3) {
							// With array position 1 and site "AAA" but label position 2, this
							// gives "L#bases#AAA# #reverse#", where a space fills the unused label
							// segment.
							basesFormat = "L"
									+ "#"
									+ sInxWildLig1
									+ "#"
									+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
											: " ")
									+ "#"
									+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
											: " ")
									+ "#"
									+ itsReversePrimer
									+ "#";
						} else {
							basesFormat = "L"
									+ "#"
									+ sInxMutLig1
									+ "#"
									+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
											: " ")
									+ "#"
									+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
											: " ")
									+ "#"
									+ itsReversePrimer
									+ "#";
						}

					} else {

						if (type == 3) {
							basesFormat = sInxWildLig;
						} else {
							basesFormat = sInxMutLig;
						}
					}

					row.add(basesFormat);

					// Fixed slots put wild probes at rows 1 and 2 and mutant probes at rows 4 and
					// 5. A second row of the same type overwrites the first.
					if (type == 3) {
						allColumns.remove(1);
						allColumns.add(1, row);
					} else {
						allColumns.remove(4);
						allColumns.add(4, row);
					}

				} else if (type == 4
						|| type == 6) {

					// Second-probe rows mirror the first-probe rows: the forward primer, then
					// sites with position 2, and a bases cell running from the forward primer to
					// the "S" end.
					row.add(itsForwardPrimer);

					if (itsLabelBindingPos == 2) {
						row.add(itsLabelBindingSite);
						row.add(itsLabelBindingID);
					} else {
						row.add("");
						row.add("");
					}

					if (itsArrayBindingPos == 2) {
						row.add(itsArrayBindingSite);
						row.add(itsArrayBindingID);
					} else {
						row.add("");
						row.add("");
					}

					String basesFormat = "";
					if (Export.isXlsExporterSelected) {
						if (type == 4) {
							basesFormat = itsForwardPrimer
									+ "#"
									+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
											: " ")
									+ "#"
									+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
											: " ")
									+ "#"
									+ sInxWildPhos1
									+ "#"
									+ "S"
									+ "#";
						} else {
							basesFormat = itsForwardPrimer
									+ "#"
									+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
											: " ")
									+ "#"
									+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
											: " ")
									+ "#"
									+ sInxMutPhos1
									+ "#"
									+ "S"
									+ "#";

						}

					} else {
						if (type == 4) {
							basesFormat = sInxWildPhos;
						} else {
							basesFormat = sInxMutPhos;
						}
					}

					row.add(basesFormat);

					if (type == 4) {
						allColumns.remove(2);
						allColumns.add(2, row);
					} else {
						allColumns.remove(5);
						allColumns.add(5, row);
					}

				}
			}

			// The result set's column count is stored as the formatted-bases hint for the
			// spreadsheet writer.
			itsFormattedBasesPos = colCount;
			String seprator = "";
			String seprator1 = "";
			if (Export.isXlsExporterSelected) {
				// senseType holds the value from the last PROBETYPE column read. Sense pairs are
				// drawn 5' to 3': forward primer, position-2 sites, second probe, the "SL"
				// junction, first probe, position-1 sites, reverse primer.
				if (senseType == 0) {
					seprator = "5'" + "#"
							+ itsForwardPrimer
							+ "#"
							+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
									: " ")
							+ "#"
							+ sInxWildPhos1
							+ "#"
							+ "SL"
							+ "#"
							+ sInxWildLig1
							+ "#"
							+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ itsReversePrimer
							+ "#" + "3'"
							+ "#";
					seprator1 = "5'"
							+ "#"
							+ itsForwardPrimer
							+ "#"
							+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
									: " ")
							+ "#"
							+ sInxMutPhos1
							+ "#"
							+ "SL"
							+ "#"
							+ sInxMutLig1
							+ "#"
							+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ itsReversePrimer
							+ "#" + "3'"
							+ "#";

				} else {

					// Anti-sense pairs are drawn 3' to 5': every segment is reversed and the
					// segment order runs the other way, with the junction written "LS".
					seprator = "3'"
							+ "#"
							+ SequenceUtil.reverseString(itsReversePrimer)
							+ "#"
							+ ((itsLabelBindingPos == 1) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 1) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#"
							+ SequenceUtil.reverseString(sInxWildLig1)
							+ "#"
							+ "LS"
							+ "#"
							+ SequenceUtil.reverseString(sInxWildPhos1)
							+ "#"
							+ ((itsArrayBindingPos == 2) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 2) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ SequenceUtil.reverseString(itsForwardPrimer)
							+ "#" + "5'"
							+ "#";

					seprator1 = "3'"
							+ "#"
							+ SequenceUtil.reverseString(itsReversePrimer)
							+ "#"
							+ ((itsLabelBindingPos == 1) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 1) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#"
							+ SequenceUtil.reverseString(sInxMutLig1)
							+ "#"
							+ "LS"
							+ "#"
							+ SequenceUtil.reverseString(sInxMutPhos1)
							+ "#"
							+ ((itsArrayBindingPos == 2) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 2) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ SequenceUtil.reverseString(itsForwardPrimer)
							+ "#" + "5'"
							+ "#";
				}

			} else {
				// The plain form joins the same segments without separators and uses empty strings
				// for unused sites. With forward F, reverse R, second probe PP and first probe LL,
				// it gives "5'FPPSLLLR3'".
				if (senseType == 0) {
					seprator = "5'" + itsForwardPrimer
							+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
									: "")
							+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
									: "") + sInxWildPhos1 + "SL"
							+ sInxWildLig1
							+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
									: "")
							+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
									: "") + itsReversePrimer + "3'";

					seprator1 = "5'" + itsForwardPrimer
							+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
									: "")
							+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
									: "") + sInxMutPhos1 + "SL"
							+ sInxMutLig1
							+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
									: "")
							+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
									: "") + itsReversePrimer + "3'";

				} else {
					// With first probe "AC", second probe "GT", reverse R and forward F and no
					// sites, this gives "3'RCALSTGF5'".
					seprator = "3'"
							+ SequenceUtil.reverseString(itsReversePrimer)
							+ ((itsLabelBindingPos == 1) ? SequenceUtil
									.reverseString(itsLabelBindingSite) : "")
							+ ((itsArrayBindingPos == 1) ? SequenceUtil
									.reverseString(itsArrayBindingSite) : "")
							+ SequenceUtil.reverseString(sInxWildLig1)
							+ "LS"
							+ SequenceUtil.reverseString(sInxWildPhos1)
							+ ((itsArrayBindingPos == 2) ? SequenceUtil
									.reverseString(itsArrayBindingSite) : "")
							+ ((itsLabelBindingPos == 2) ? SequenceUtil
									.reverseString(itsLabelBindingSite) : "")
							+ SequenceUtil.reverseString(itsForwardPrimer) + "5'";

					seprator1 = "3'" + SequenceUtil.reverseString(itsReversePrimer)
							+ ((itsLabelBindingPos == 1) ? SequenceUtil
									.reverseString(itsLabelBindingSite) : "")
							+ ((itsArrayBindingPos == 1) ? SequenceUtil
									.reverseString(itsArrayBindingSite) : "")
							+ SequenceUtil.reverseString(sInxMutLig1)
							+ "LS"
							+ SequenceUtil.reverseString(sInxMutPhos1)
							+ ((itsArrayBindingPos == 2) ? SequenceUtil
									.reverseString(itsArrayBindingSite) : "")
							+ ((itsLabelBindingPos == 2) ? SequenceUtil
									.reverseString(itsLabelBindingSite) : "")
							+ SequenceUtil.reverseString(itsForwardPrimer) + "5'";

				}
			}

			List tempRow = new ArrayList();
			List tempRow1 = new ArrayList();

			// Each amplicon row starts with 12 blanks and then gets two inserts that shift the
			// rest right. The minus 2 maps a result column to a row cell, because the copy loop
			// starts at column 2.
			for (int i = 0; i < 12; i++) {
				tempRow.add("");
				tempRow1.add("");
			}

			tempRow.add(count - 2, "Amplicon");
			tempRow.add(ampliconCounterPhosphi - 2, seprator);

			allColumns.remove(3);
			allColumns.add(3, tempRow);

			tempRow1.add(count - 2, "Amplicon");
			tempRow1.add(ampliconCounterPhosphi - 2, seprator1);

			allColumns.remove(6);
			allColumns.add(6, tempRow1);

			// The whole block, including the empty eighth row, is appended to whatever rows the
			// map already held for this mutation.
			allRows.addAll(allColumns);
			itsSeqMutationMap.put(mutation, allRows);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text between tags, joining each run between a '>' and the following '<'. For
	 * "<HTML><B>AC</B>GT</HTML>" the result is "ACGT". Text containing no '>' gives an empty
	 * string, so callers pass the tagged bases from the tables.
	 */
	public String filterSequence(String s) {

		String temp = "";
		int startIndex = 0;

		// collect the text between each '>' and the following '<'
		while (true) {

			int inx = s.indexOf('>', startIndex);
			if (inx == -1)
				break;
			startIndex = inx + 1;

			if (s.charAt(inx) == '>') {
				// A '>' at the very end or directly followed by '<' has no text after it, so it is
				// skipped.
				if (inx + 1 == s.length() || s.charAt(inx + 1) == '<')
					continue;
				else {
					// A text run with no closing '<' after it is dropped.
					if (s.indexOf('<', inx) == -1) {
						continue;
					}
					int closeTagInx = s.indexOf('<', inx - 1);
					temp = temp + s.substring(inx + 1, closeTagInx);
				}
			}

		}
		return temp;
	}

	/**
	 * Builds export rows for one pair of plain probes: the first result row is treated as the
	 * first probe and the second as the second probe. Then one amplicon row and one empty row are
	 * added. A third or later result row adds an empty list, since neither branch matches it.
	 */
	public List createProbesListToExport(ResultSet rs, int seqNo) {

		List allRows = new ArrayList();
		try {
			int ampliconCounterPhosphi = 0;
			int count = 0;
			ResultSetMetaData meta = rs.getMetaData();
			int colCount = meta.getColumnCount();
			int counter = 0;

			// formatted bases
			String sInxWild = "";
			String sInxMut = "";
			// sequence bases
			String sInxWild1 = "";
			String sInxMut1 = "";

			int senseType = 1;

			while (rs.next()) {
				List row = new ArrayList();
				counter++;

				// This loop starts at column 1, unlike addMutationContentToMap, so the offsets
				// used for the amplicon row below are minus 1 instead of minus 2.
				for (int i = 1; i <= colCount - 3; i++) {
					String rowColName = meta.getColumnName(i);

					if (counter == 1) // ligation
					{

						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);

							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {// anti sense
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							// Plain pairs get the bare probe label with the exon span, without
							// "Wild" or "Mutant".
							row.add((MenuBundle
									.getValue("PROBE1"))
									+ exonName);
							count = i;
						} else if (rowColName
								.equals("SEQBASE")) {

							sInxWild1 = rs.getString(rowColName);
							
							if (Export.isXlsExporterSelected) {
								row.add("L" + "#"
										+ sInxWild1
										+ "#");
							} else {
								row.add("L" + sInxWild1);
							}
							
							ampliconCounterPhosphi = i;
							// Here the amplicon hint is the SEQBASE column index itself.
							itsAmpliconPos = i;

						} else if (rowColName
								.equals("FORMATTEDBASES")) {

							sInxWild = filterSequence(rs.getString(rowColName));
						} else if (rowColName
								.equals("LENGTH")) {
							row.add(new Integer(rs.getInt(rowColName)));
						} else {
							row.add(rs.getObject(i));
						}

					} // ligation

					else if (counter == 2) // Phosporothioate
					{
						if (rowColName.equals("PROBETYPE")) {

							List exonList = DBModuleFactory
									.getMLPAMutationModule().getExonListForSeq(
											seqNo);
							String startExonName = new String("");
							String endExonName = new String("");
							String exonName = "";

							int probeStartPos = rs.getInt("STARTPOS");
							int probeLength = rs.getInt("LENGTH");

							senseType = rs.getInt("SENSETYPE");
							int startPos = -1;
							int endPos = -1;
							if (senseType == 0) {// sense
								startPos = probeStartPos;
								endPos = probeStartPos + probeLength - 1;

							} else {// anti sense
								startPos = (probeStartPos - probeLength) + 1;
								endPos = probeStartPos;
							}
							int exonStart = -1;
							int exonEnd = -1;

							for (int p = 0; p < exonList.size(); p++) {
								Exon e = (Exon) exonList.get(p);
								exonStart = e.getStartPos();
								exonEnd = e.getEndPos();
								if (startPos >= exonStart
										&& startPos <= exonEnd) {
									startExonName = e.getExonName();
								}
								if (endPos >= exonStart && endPos <= exonEnd) {
									endExonName = e.getExonName();
								}
							}
							if (exonEnd != -1) {
								if (startExonName.equals(endExonName)) {
									exonName = " (" + startExonName + ")";
								} else {
									exonName = " (" + startExonName + "-"
											+ endExonName + ")";
								}
							}

							row.add((MenuBundle
									.getValue("PROBE2"))
									+ exonName);
							count = i;

						} else if (rowColName
								.equals("SEQBASE")) {

							sInxMut1 = rs.getString(rowColName);

							if (Export.isXlsExporterSelected) {
								row
										.add(sInxMut1
												+ "#"
												+ "S"
												+ "#");
							} else {
								row.add(sInxMut1 + "S");
							}

							ampliconCounterPhosphi = i;

						} else if (rowColName
								.equals("FORMATTEDBASES")) {

							sInxMut = filterSequence(rs.getString(rowColName));

						} else {
							row.add(rs.getObject(i));
						}

					}

				}

				// The first-probe row takes the reverse-primer side and position-1 sites, and the
				// second-probe row takes the forward-primer side and position-2 sites, like the
				// typed rows in addMutationContentToMap.
				if (counter == 1)
				{
					row.add(itsReversePrimer);

					if (itsLabelBindingPos == 1) {
						row.add(itsLabelBindingSite);
						row.add(itsLabelBindingID);
					} else {
						row.add("");
						row.add("");
					}

					if (itsArrayBindingPos == 1) {
						row.add(itsArrayBindingSite);
						row.add(itsArrayBindingID);
					} else {
						row.add("");
						row.add("");
					}

					String basesFormat = "";

					if (Export.isXlsExporterSelected) {

						basesFormat = "L"
								+ "#"
								+ sInxWild1
								+ "#"
								+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
										: " ")
								+ "#"
								+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
										: " ")
								+ "#"
								+ itsReversePrimer
								+ "#";

					} else {
						basesFormat = sInxWild;
					}

					row.add(basesFormat);

				} else if (counter == 2) {

					row.add(itsForwardPrimer);

					if (itsLabelBindingPos == 2) {
						row.add(itsLabelBindingSite);
						row.add(itsLabelBindingID);
					} else {
						row.add("");
						row.add("");
					}

					if (itsArrayBindingPos == 2) {
						row.add(itsArrayBindingSite);
						row.add(itsArrayBindingID);
					} else {
						row.add("");
						row.add("");
					}

					String basesFormat = "";
					if (Export.isXlsExporterSelected) {
						
						basesFormat = itsForwardPrimer
								+ "#"
								+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
										: " ")
								+ "#"
								+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
										: " ")
								+ "#"
								+ sInxMut1
								+ "#"
								+ "S"
								+ "#";

					} else {
						basesFormat = sInxMut;
					}

					row.add(basesFormat);

				}

				allRows.add(row);
			}

			// Amplicon rows

			itsFormattedBasesPos = (colCount - 3) + 5;
			String seprator = "";
			if (Export.isXlsExporterSelected) {
				if (senseType == 0) {
					// The same segment order as the mutation amplicon: the second probe's bases
					// sit on the forward-primer side and the first probe's bases on the
					// reverse-primer side, reversed for anti-sense.
					seprator = "5'" + "#"
							+ itsForwardPrimer
							+ "#"
							+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite
									: " ")
							+ "#" + sInxMut1
							+ "#" + "SL"
							+ "#" + sInxWild1
							+ "#"
							+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite
									: " ")
							+ "#"
							+ itsReversePrimer
							+ "#" + "3'"
							+ "#";
				} else {
					seprator = "3'" + "#"
							+ SequenceUtil.reverseString(itsReversePrimer)
							+ "#"
							+ ((itsLabelBindingPos == 1) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ ((itsArrayBindingPos == 1) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#" + SequenceUtil.reverseString(sInxWild1)
							+ "#" + "LS"
							+ "#" + SequenceUtil.reverseString(sInxMut1)
							+ "#"
							+ ((itsArrayBindingPos == 2) ? SequenceUtil.reverseString(itsArrayBindingSite)
									: " ")
							+ "#"
							+ ((itsLabelBindingPos == 2) ? SequenceUtil.reverseString(itsLabelBindingSite)
									: " ")
							+ "#"
							+ SequenceUtil.reverseString(itsForwardPrimer)
							+ "#" + "5'"
							+ "#";
				}
			} else if (senseType == 0) {
				seprator = "5'" + itsForwardPrimer
						+ ((itsLabelBindingPos == 2) ? itsLabelBindingSite : "")
						+ ((itsArrayBindingPos == 2) ? itsArrayBindingSite : "")
						+ sInxMut1 + "SL" + sInxWild1
						+ ((itsArrayBindingPos == 1) ? itsArrayBindingSite : "")
						+ ((itsLabelBindingPos == 1) ? itsLabelBindingSite : "")
						+ itsReversePrimer + "3'";
			} else {
				seprator = "3'" + SequenceUtil.reverseString(itsReversePrimer)
						+ ((itsLabelBindingPos == 1) ? SequenceUtil.reverseString(itsLabelBindingSite) : "")
						+ ((itsArrayBindingPos == 1) ? SequenceUtil.reverseString(itsArrayBindingSite) : "")
						+ SequenceUtil.reverseString(sInxWild1) + "LS" + SequenceUtil.reverseString(sInxMut1)
						+ ((itsArrayBindingPos == 2) ? SequenceUtil.reverseString(itsArrayBindingSite) : "")
						+ ((itsLabelBindingPos == 2) ? SequenceUtil.reverseString(itsLabelBindingSite) : "")
						+ SequenceUtil.reverseString(itsForwardPrimer) + "5'";
			}

			List tempRow = new ArrayList();

			for (int i = 0; i < 12; i++) {
				tempRow.add("");
			}

			// Inserts at count-1 and ampliconCounterPhosphi-1 into the 12 blanks. For example,
			// with PROBETYPE at column 2 and SEQBASE at column 4, the label goes to cell 1 and the
			// amplicon text to cell 3, after the first insert has shifted the row.
			tempRow.add(count - 1, "Amplicon");
			tempRow.add(ampliconCounterPhosphi - 1, seprator);

			allRows.add(tempRow);

			// empty row
			List emptyRow = new ArrayList();
			// The empty row separates one pair's block from the next in the output.
			allRows.add(emptyRow);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return allRows;
	}

	/**
	 * Left empty; NEAT results have no report of their own here.
	 */
	public void generateReport() {
	}

	/**
	 * Lets the user pick an alternate. On the set tab that is another set of the master set;
	 * otherwise it is another probe pair for the probe row selected on the NEAT probe panel. After
	 * a confirmed choice it stores the new selection and redraws the views.
	 */
	public void showAlternetResults() {

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_ALT_NEAT_PROBE"));

		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Both models start empty and get their rows from the dialog, which receives this
			// manager so it can call back into it, for example for secondary structures.
			Vector colNames = new Vector(); // column names
			colNames.add(new String("#")); // num
			colNames.add(new String("Rating"));

			Vector data = new Vector();
			data.add(new HeaderUnitModel("Type"));
			data.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
					MenuBundle.getValue("BP_LBL")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
					MenuBundle.getValue("C_DEGREE_LBL")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
					MenuBundle.getValue("KCAL_LBL1")));
			data.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),
					MenuBundle.getValue("BP_LBL")));
			Vector setDataVector = new Vector();
			Vector probeDataVector = new Vector();
			PDefaultTableModel setTableModel = new PDefaultTableModel(setDataVector,
					colNames);

			PDefaultTableModel probeTableModel = new PDefaultTableModel(
					probeDataVector, data);
			SelectedNEATSetInfo setInfo = (SelectedNEATSetInfo) itsTopFrame
					.getSelectedNEATSetInfo().get(0);
			int msetno = setInfo.getMasterSetNo();

			// Display the dialog to show results
			NEATAlternateSetDlg itsAltSetsDlg = new NEATAlternateSetDlg(
					itsTopFrame, MenuBundle.getValue("ALT_NEAT_SET_DLG_TITLE"),
					setTableModel, probeTableModel, this,

					FileBundle.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),
					FileBundle.getValue("NEAT_ALL_SETS_HELP_INDEX"), true);

			int status = itsAltSetsDlg.showDialog();

			// Status 0 means the choice was confirmed. The new set is stored as selected for the
			// master set, and its number goes into column 4 of the set row before load rebuilds
			// the probe rows.
			if (status == 0) {
				int setNum = itsAltSetsDlg.getNewSetNum();
				DBModuleFactory.getNEATProbeModule().updateSelectedSet(msetno,
						setNum);

				// The sequence row selected before load is restored afterwards.
				int selectedRow = itsTopFrame.getNEATSetSeqStatusPanel()
						.getTable().getSelectedRow();

				itsSetInfoModel.setValueAt(
						new Integer(setNum), setInfo.getTableIndex(), 4);
				load();
				itsTopFrame.getNEATSetSeqStatusPanel().getTable()
						.getSelectionModel().setSelectionInterval(selectedRow,
								selectedRow);

			} // if cancelled do nothing
		} else
		{

			List seqList = itsTopFrame.getSelectedSeqInfo();

			if (!seqList.isEmpty()) {
				itsTopFrame.setSelectedResultTab(GUIConstants.NEAT_PROBE_TAB);
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqList.get(0);
				int seqNo = seqInfo.getSeqNo();

				int row = itsTopFrame.getNEATProbePanel().getTable()
						.getSelectedRow();
				Vector probeData = ((PDefaultTableModel) itsTopFrame
						.getNEATProbePanel().getTable().getModel())
						.getDataVector();
				// With no probe row selected, the first row decides which mutation is used.
				if (row == -1)
					row = 0;

				int mutationIndex = ((Integer) ((Vector) probeData.get(row))
						.get(MUTATIONNO_INDEX)).intValue();
				String dialogTitle;
				// A mutation number of -1 marks non-mutation probes and gives the generic title;
				// otherwise the title names the mutation site.
				if (mutationIndex == -1)
					dialogTitle = MenuBundle.getValue("ALT_NEAT_DLG_TITLE");
				else {
					dialogTitle = "All Probes for "
							+ DBModuleFactory.getMLPAMutationModule()
									.getMutationSite(seqNo, mutationIndex)
							+ " Mutation";
				}

				// Cell 11 is IDENTIFIER_INDEX. When the table starts with a mutation heading row,
				// the mutant dialog is used, whose columns have no Type column.
				if (((String) ((Vector) probeData.get(0)).get(11))
						.equals("Mutation")) {
					Vector colsHeadersModel = new Vector();
					colsHeadersModel.add(new HeaderUnitModel(" # "));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("RATING"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new HeaderUnitModel(MenuBundle
							.getValue("BASES")));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("POSITION"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("LENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("TM"), MenuBundle
							.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("GCPERCENTAGE"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("HAIRPINDG"), MenuBundle
							.getValue("KCAL_LBL1"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("DIMERDG"), MenuBundle
							.getValue("KCAL_LBL1"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("RUNLENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					Vector madel = new Vector();
					PDefaultTableModel newTableModel = new PDefaultTableModel(
							madel, colsHeadersModel);
					
					NEATMutantAlternateProbeDlg neatAltProbeDlg = new NEATMutantAlternateProbeDlg(
							itsTopFrame, dialogTitle, newTableModel, FileBundle
									.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),
							FileBundle.getValue("NEAT_ALL_PROBES_HELP_INDEX"),
							true, this, mutationIndex);

					if (neatAltProbeDlg.showDlg() == 0) {
						int pairNo = neatAltProbeDlg.getNewSelectedProbePairNo();
						// The chosen pair becomes the selected pair for this sequence and
						// mutation, with -1 as the set number.
						DBModuleFactory.getNEATProbeModule().updateSelectedNEATProbe(
								seqNo, -1, mutationIndex, pairNo);

						itsTopFrame.showResultsPerSeq();
					}

				} else {

					Vector colsHeadersModel = new Vector();

					colsHeadersModel.add(new HeaderUnitModel(" # ")); // num
					colsHeadersModel.add(new HeaderUnitModel("Type"));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("RATING"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new HeaderUnitModel(MenuBundle
							.getValue("BASES")));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("POSITION"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("LENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("TM"), MenuBundle
							.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("GCPERCENTAGE"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("HAIRPINDG"), MenuBundle
							.getValue("KCAL_LBL1"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("DIMERDG"), MenuBundle
							.getValue("KCAL_LBL1"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
					colsHeadersModel.add(new ColumnHeader(MenuBundle
							.getValue("RUNLENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));

					Vector madel = new Vector();
					PDefaultTableModel newTableModel = new PDefaultTableModel(
							madel, colsHeadersModel);
					
					NEATAlternateProbeDlg neatAltProbeDlg = new NEATAlternateProbeDlg(
							itsTopFrame, dialogTitle, newTableModel, this,
							FileBundle.getValue("NEAT_ALL_RESULTS_HELP_INDEX"),
							FileBundle.getValue("NEAT_ALL_PROBES_HELP_INDEX"),
							true, 11, 2, mutationIndex);

					if (neatAltProbeDlg.showDlg() == 0) {
						int groupNo = neatAltProbeDlg.getNewNEATProbeGroupNum();
						// update selected in NEATProbeParameter table
						DBModuleFactory.getNEATProbeModule().updateSelectedNEATProbe(
								seqNo, -1, mutationIndex, groupNo);
						// update the rating in main table
						TableModel seqInfoTableModel = itsTopFrame
								.getSearchStatusTable().getModel();

						String probePairRating = SequenceUtil.searchStatusFor(neatAltProbeDlg
								.getRatingLvl());
						// The rating text is written to the database and the status table only
						// when it differs from what the status column shows now.
						String rating = (String) seqInfoTableModel.getValueAt(
								seqInfo.getTableIndex(),
								GUIConstants.PROBE_COLUMN_INDEX);
						if (!rating.equals(probePairRating)) {
							PApplication.itsSeqModule.updateSearchStatus(seqNo,
									"NEATPROBESEARCHSTATUS",
									probePairRating);
							seqInfoTableModel.setValueAt(probePairRating,
									seqInfo.getTableIndex(),
									GUIConstants.PROBE_COLUMN_INDEX);
						}
						itsTopFrame.showResultsPerSeq();
					}
				}
			}
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Shows secondary structures for the pair of the selected probe row on the NEAT probe panel. A
	 * selected header row is moved to the first probe row below it: two rows down when an "AccnNo"
	 * row is followed by a "Mutation" row, otherwise one.
	 */
	public void showSecStructure() {

		TableModel model = itsTopFrame.getNEATProbePanel().getTable().getModel();
		int row = itsTopFrame.getNEATProbePanel().getTable().getSelectedRow();
		if (row == -1)
			row = 0;

		if (model.getValueAt(row, IDENTIFIER_INDEX).equals("AccnNo")) {
			if (model.getValueAt(row + 1, IDENTIFIER_INDEX).equals("Mutation")) {
				row = row + 2;
			} else {
				row = row + 1;
			}
		} else if (model.getValueAt(row, IDENTIFIER_INDEX).equals("Mutation")) {
			row = row + 1;
		}

		try {
			SelectedSeqInfo selectedSeqInfo;
			int pairNo, setNo, msetno;
			if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
					.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

				// In set mode the sequence, pair, set and master set numbers all come from the
				// hidden cells of the row. The accession number is looked up again because the row
				// only carries the sequence number.
				int seqNo = ((Integer) model.getValueAt(row, SEQNO_INDEX))
						.intValue();
				String acc = DBModuleFactory.getNEATProbeModule().getAccNo(seqNo);
				selectedSeqInfo = new SelectedSeqInfo(new Integer(seqNo), acc, 0);

				pairNo = ((Integer) model.getValueAt(row, PAIRNO_INDEX))
						.intValue();
				setNo = ((Integer) model.getValueAt(row, SETNO_INDEX)).intValue();
				msetno = ((Integer) model.getValueAt(row, MSETNO_INDEX))
						.intValue();

			}
			else {
				// In sequence mode only the pair number comes from the row, and the sequence is
				// the first selected one.
				selectedSeqInfo = (SelectedSeqInfo) itsTopFrame
						.getSelectedSeqInfo().get(0);
				pairNo = ((Integer) model.getValueAt(row, PAIRNO_INDEX))
						.intValue();
				setNo = -1;
				msetno = -1;
			}

			NEATProbePair pair = DBModuleFactory.getNEATProbeModule()
					.getNEATProbePair(selectedSeqInfo.getSeqNo(), setNo, msetno,
							pairNo);

			extractProbeInfo(pair, selectedSeqInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Variant used by the alternate dialogs: the row belongs to the dialog's model, and its
	 * columns are addressed through the dialog classes' own index constants rather than this
	 * class's.
	 */
	public void showSecStructure(int row, TableModel model) {
		try {
			SelectedSeqInfo selectedSeqInfo;
			int pairNo, setNo, msetno;
			if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame
					.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

				selectedSeqInfo = (SelectedSeqInfo) itsTopFrame
						.getSelectedSeqInfo().get(0);
				pairNo = ((Integer) model
						.getValueAt(
								row,
								NEATAlternateProbeDlg.NEAT_PROBE_PAIR_NUM_INDEX))
						.intValue();
				setNo = -1;
				msetno = -1;

			} else {
				int seqno = ((Integer) model
						.getValueAt(
								row,
								NEATAlternateSetDlg.NEAT_SEQ_NUM_INDEX))
						.intValue();
				String acc = DBModuleFactory.getNEATProbeModule().getAccNo(seqno);
				selectedSeqInfo = new SelectedSeqInfo(new Integer(seqno), acc, 0);
				pairNo = ((Integer) model
						.getValueAt(
								row,
								NEATAlternateSetDlg.NEAT_PROBE_PAIR_NUM_INDEX))
						.intValue();
				setNo = ((Integer) model
						.getValueAt(
								row,
								NEATAlternateSetDlg.NEAT_SET_NUM_INDEX))
						.intValue();
				msetno = ((Integer) model
						.getValueAt(
								row,
								NEATAlternateSetDlg.NEAT_MSET_NUM_INDEX))
						.intValue();
			}
			NEATProbePair pair = DBModuleFactory.getNEATProbeModule()
					.getNEATProbePair(selectedSeqInfo.getSeqNo(), setNo, msetno,
							pairNo);

			extractProbeInfo(pair, selectedSeqInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies bases, sense type and probe type of each probe into parallel arrays, shows the
	 * structure dialog, then resets the cursor and status bar.
	 */
	private void extractProbeInfo(NEATProbePair pair,
			SelectedSeqInfo selectedSeqInfo) throws SQLException {

		List probeList = pair.getProbesList();
		String[] strandArr = new String[probeList.size()];
		int[] typeArr = new int[probeList.size()];
		int[] ptypeArr = new int[probeList.size()];
		for (int i = 0; i < probeList.size(); i++) {
			NEATProbe probe = (NEATProbe) probeList.get(i);
			strandArr[i] = probe.getBases();
			typeArr[i] = probe.getType();
			ptypeArr[i] = probe.getProbeType();
		}

		secondaryStruct(selectedSeqInfo, strandArr, typeArr, ptypeArr);
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Sorts the pair's bases by probe type (1 or 2) and strand into the two structure inputs, then
	 * opens one dialog with a tab per probe. Other probe types fall to the default case and leave
	 * their bases empty.
	 */
	private void secondaryStruct(SelectedSeqInfo seqInfo, String[] strandArr,
			int[] typeArr, int[] ptypeArr) {
		// index 0 holds the sense strand, index 1 the anti-sense strand
		String[] probe1Bases = { "", "" }, probe2Bases = { "", "" };
		// Probe 1 writes its strand into the first slot and probe 2 into the last slot, so a
		// two-probe pair gives types[0] and types[1].
		int[] types = new int[ptypeArr.length];

		for (int i = 0; i < ptypeArr.length; i++) {

			switch (ptypeArr[i]) {
			case 1:
				// types: 0 for sense, 1 for anti-sense
				if (typeArr[i] == 0) {
					types[0] = 0;
					probe1Bases[0] = strandArr[i];
				} else {
					types[0] = 1;
					probe1Bases[1] = strandArr[i];
				}

				break;

			case 2:
				if (typeArr[i] == 0) {
					probe2Bases[0] = strandArr[i];
					types[types.length - 1] = 0;
				} else {
					probe2Bases[1] = strandArr[i];
					types[types.length - 1] = 1;
				}
				break;
			default:
				break;
			}

		}

		ReactionConditions rc = itsTopFrame.getApp().getReactionConditions();
		SecStructure structProbe1 = new SecStructure(rc, seqInfo.getAccNo(),
				probe1Bases[0], probe1Bases[1]);
		SecStructure structProbe2 = new SecStructure(rc, seqInfo.getAccNo(),
				probe2Bases[0], probe2Bases[1]);
		String[] tabTitle = new String[2];
		tabTitle[0] = MenuBundle.getValue("PROBE1");
		tabTitle[1] = MenuBundle.getValue("PROBE2");
		// The literal 2 matches the two structures and the two tab titles passed with it.
		ViewSecStructDlg secStructDlg = new MLPASecStructDlg(itsTopFrame,
				structProbe1, structProbe2, types, 2, tabTitle, FileBundle
						.getValue("NEAT_ALL_STRUCTURES_HELP_INDEX")
						+ ".htm", MenuBundle
						.getValue("NEAT_PROBE_SEC_STRUCT_DLG_TITLE"));
		secStructDlg.showDlg();

	}

	/**
	 * Same row layout as setDataVectorForSet, without the accession header row, with status cells
	 * left alone, and with blast results looked up with false.
	 */
	private void setDataVectorForSequence(int seqNo, int setNo, int msetno) {

		itsDataVector = new Vector();

		List probePairList = DBModuleFactory.getNEATProbeModule()
				.getCheckedNEATProbePairList(seqNo, setNo, msetno);

		for (int i = 0; i < probePairList.size(); i++) {

			NEATProbePair probePair = (NEATProbePair) probePairList.get(i);
			List probeList = probePair.getProbesList();
			int mutNum = probePair.getMutationNo();
			if (mutNum != -1) {// probe is mutation specific
				Vector data = new Vector();
				String mutationName = DBModuleFactory.getMLPAMutationModule()
						.getMutationSite(seqNo, mutNum);

				String exonName = DBModuleFactory.getMLPAMutationModule()
						.getExonName(seqNo, mutNum);

				data.add(mutationName
						+ " (" + exonName + ")");

				for (int k = 0; k < 10; k++) {
					data.add(""); // such that no blast column icon is displayed
				}
				data.add("Mutation"); // identifier
				data.add(new Integer(probePair.getMutationNo()));
				data.add(new Integer(probePair.getPairNo()));
				data.add(new Integer(setNo));
				data.add(new Integer(seqNo));
				data.add(new Integer(0));
				data.add(new Integer(0));
				data.add(new Integer(msetno)); // master set no
				itsDataVector.add(data);
			}

			for (int j = 0; j < probeList.size(); j++) {
				Vector data = new Vector();
				NEATProbe neatProbe = (NEATProbe) probeList.get(j);

				int type = neatProbe.getProbeType();

				String exonName = "";

				// The exon list is fetched again for every probe, as in the set version.
				List exonList = DBModuleFactory.getMLPAMutationModule()
						.getExonListForSeq(seqNo);

				String startExonName = new String("");
				String endExonName = new String("");
				int startPos = neatProbe.getstartPos();
				int endPos = -1;
				if (neatProbe.getType() == 0)// sense
				{
					endPos = startPos + neatProbe.getLength() - 1;
				}
				else {
					endPos = startPos;
					startPos = (neatProbe.getstartPos() - neatProbe.getLength()) + 1;

				}
				int exonStart = -1;
				int exonEnd = -1;
				for (int p = 0; p < exonList.size(); p++) {
					Exon e = (Exon) exonList.get(p);
					exonStart = e.getStartPos();
					exonEnd = e.getEndPos();
					if (startPos >= exonStart && startPos <= exonEnd)
						startExonName = e.getExonName();
					if (endPos >= exonStart && endPos <= exonEnd)
						endExonName = e.getExonName();
				}
				if (exonEnd != -1) {
					if (startExonName.equals(endExonName)) {
						exonName = " (" + startExonName + ")";
					} else {
						exonName = " (" + startExonName + "-" + endExonName
								+ ")";
					}
				}

				String bases = neatProbe.getFormattedBases();
				String probeType = (neatProbe.getType() == 0) ? "Sense "
						: "Anti-sense ";
				if (type == 1) {
					data.add(probeType + MenuBundle.getValue("PROBE1")
							+ exonName);
				} else if (type == 3) {
					data.add(probeType + "Wild "
							+ MenuBundle.getValue("PROBE1") + exonName);
				} else if (type == 5) {
					data.add(probeType + "Mutant "
							+ MenuBundle.getValue("PROBE1") + exonName);
				} else if (type == 2) {
					data.add(probeType + MenuBundle.getValue("PROBE2")
							+ exonName);
				} else if (type == 4) {
					data.add(probeType + "Wild "
							+ MenuBundle.getValue("PROBE2") + exonName);
				} else if (type == 6) {
					data.add(probeType + "Mutant "
							+ MenuBundle.getValue("PROBE2") + exonName);
				}

				data.add(SequenceUtil.formatFloat(neatProbe.getRating()) + "");
				data.add(bases);
				data.add(SequenceUtil.formatInt(neatProbe.getstartPos()) + "");
				data.add(SequenceUtil.formatInt(neatProbe.getLength()) + "");
				data.add(SequenceUtil.formatFloat(neatProbe.getProbeTm()) + "");
				data.add(SequenceUtil.formatFloat(neatProbe.getGCPer()) + "");
				data.add(SequenceUtil.formatFloat(neatProbe.getHPDgIntr()) + "");
				data.add(SequenceUtil.formatFloat(neatProbe.getDimerDgIntr()) + "");
				data.add(SequenceUtil.formatInt(neatProbe.getRunLength()) + "");
				if (DBModuleFactory.getNEATProbeModule().isBlastResultAvailable(
						seqNo, neatProbe.getProbeNo(), false))
					data.add("<HTML><U>Complete</U></HTML>");
				else
					data.add("");
				data.add("Probe");
				data.add(new Integer(probePair.getMutationNo()));
				data.add(new Integer(probePair.getPairNo()));
				data.add(new Integer(setNo));
				data.add(new Integer(seqNo));
				data.add(new Integer(neatProbe.getProbeNo()));
				data.add(new Integer(neatProbe.getType()));
				data.add(new Integer(msetno)); // master set no
				itsDataVector.add(data);
			}
		}

	}

	/**
	 * Shows the stored search error on the probe panel, or clears it when the module reports
	 * mutation-specific errors for the sequence.
	 */
	public void loadNEATErrors(int seqNo, int setNo, int msetno) {
		String errorFinal = "";

		if (isMutationSpecificErrors(seqNo, setNo, msetno)) {
			errorFinal = "";
			itsTopFrame.getNEATProbePanel().setError(errorFinal);
		} else {
			String error = DBModuleFactory.getNEATProbeModule().getNEATProbeError(
					seqNo, setNo, msetno);
			errorFinal = error;

			itsTopFrame.getNEATProbePanel().setError(errorFinal);
		}
	}

	/**
	 * The header list is rebuilt on each call, so it follows the current MenuBundle texts.
	 */
	public Vector getResultsInfoColNames() {
		setColumnNames();
		return itsColNamesVec;
	}

	/**
	 * One header per visible row cell 0 to 10. The eight hidden cells after them have no header.
	 */
	private void setColumnNames() {
		itsColNamesVec = new Vector();
		itsColNamesVec.add(new HeaderUnitModel("   ")); // num
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("RATING")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("BASES")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("POSITION")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(
				MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("GCPERCENTAGE")));
		itsColNamesVec.add(new HeaderUnitModel(
				MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		itsColNamesVec.add(new HeaderUnitModel(
				MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("RUNLENGTH"), MenuBundle
				.getValue("BP_LBL")));
		itsColNamesVec.add(new HeaderUnitModel(MenuBundle
				.getValue("BLASTSTATUS")));
	}

	/**
	 * Reloads every set row from the database and selects the first. With no sets left, all models
	 * are cleared instead.
	 */
	public void loadNEATSetInfoResults() {

		Vector dataVector = DBModuleFactory.getNEATProbeModule()
				.getNEATSetDataVector();

		if (dataVector.size() > 0) {
			itsSetInfoModel.setModel(dataVector);
			itsSetInfoModel.fireTableDataChanged();
			itsTopFrame.getNEATSetStatusPanel().getTable().getSelectionModel()
					.setSelectionInterval(0, 0);

		} else {
			clearResults();
		}
	}

	/**
	 * Fills the sequence status rows for one set, tells the panel which set it shows, and selects
	 * the first sequence.
	 */
	public void loadSeqInfoResults(int setNo, int msetno) {
		itsSeqInfoModel.setModel(DBModuleFactory.getNEATProbeModule()
				.getNEATSetSeqDataVector(setNo, msetno));
		itsTopFrame.getNEATSetSeqStatusPanel().setSelectedSetNo(setNo);
		itsTopFrame.getNEATSetSeqStatusPanel().getTable().getSelectionModel()
				.setSelectionInterval(0, 0);
	}

	public void clearSeqInfoModel() {
		itsSeqInfoModel.setModel(new Vector());
		((PDefaultTableModel) itsTableModel).setModel(new Vector());
		itsSeqInfoModel.fireTableDataChanged();
		((PDefaultTableModel) itsTableModel).fireTableDataChanged();
	}

	/**
	 * Checks every probe of the chosen sequences against every other probe for dimers and lists
	 * the pairs with negative interaction energy. The set tab aborts only when every sequence
	 * failed; the sequence tab aborts when any sequence is unsearched, failed or has no checked
	 * pairs.
	 */
	public void multiplexProbe() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		TopFrame dlgParent = itsTopFrame;
		int selSetNo = -1;
		int selMSNo = -1;
		int rowCount;
		List seqInfo = new Vector();
		String title = MenuBundle.getValue("MULTIPLEX_NEAT_TITLE");

		MultiplexResultDlg dimerDlg = new MultiplexResultDlg(dlgParent, 1,
				FileBundle.getValue("NEAT_MULTIPLEXING_HELP_INDEX") + ".htm",
				title);

		List allProbesList = new ArrayList();
		ReactionConditions rc = itsTopFrame.getApp().getReactionConditions();
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			seqInfo = itsTopFrame
					.getNEATSetSeqInfo();

			selSetNo = ((SelectedNEATSetInfo) itsTopFrame
					.getSelectedNEATSetInfo().get(0)).getSetNo();

			selMSNo = ((SelectedNEATSetInfo) itsTopFrame
					.getSelectedNEATSetInfo().get(0)).getMasterSetNo();

			Iterator infoIter = seqInfo.iterator();

			TableModel model = itsSeqInfoModel;
			List notPerformedSeqInfo = new ArrayList();
			StringBuffer sb = new StringBuffer();

			while (infoIter.hasNext()) {
			
				SelectedSeqInfo selSeq = (SelectedSeqInfo) infoIter.next();
				List probeList = DBModuleFactory.getNEATProbeModule()
						.getCheckedNEATProbePairList(selSeq.getSeqNo(), selSetNo,
								selMSNo);
				// Column 1 of itsSeqInfoModel holds the status written by setDataVectorForSet.
				String status1 = (String) model.getValueAt(selSeq
						.getTableIndex(), 1);

				if (probeList == null || status1.equals(IAppParameters.SEARCH_STATUS[3])) {
					notPerformedSeqInfo.add(selSeq);
					sb.append(selSeq.getAccNo() + ", ");
				}

				for (int i = 0; i < probeList.size(); i++) {
					allProbesList.add((NEATProbePair) probeList.get(i));
				}

			}
			// Set mode continues as long as at least one sequence has results; the failed ones
			// simply add no probes.
			if (notPerformedSeqInfo.size() == seqInfo.size()) {
				sb.deleteCharAt(sb.toString().lastIndexOf(","));
				sb.append(".");
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("NO_PROBE_MUX_NEAT")
						+ "\n" + sb, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;

			}

		} else {
			seqInfo = itsTopFrame.getSelectedSeqInfo();
			selSetNo = -1;
			selMSNo = -1;
			Iterator infoIter = seqInfo.iterator();

			TableModel model = itsSeqTable.getModel();
			boolean canContinue = true;
			StringBuffer err = new StringBuffer();
			while (infoIter.hasNext()) {
				SelectedSeqInfo selSeq = (SelectedSeqInfo) infoIter.next();
				List probeList = DBModuleFactory.getNEATProbeModule()
						.getCheckedNEATProbePairList(selSeq.getSeqNo(), selSetNo,
								selMSNo);
				String status1 = (String) model.getValueAt(selSeq
						.getTableIndex(),
						GUIConstants.PROBE_COLUMN_INDEX);

				if (probeList == null || probeList.isEmpty()
						|| status1.equals(IAppParameters.SEARCH_STATUS[0]) || status1.equals(IAppParameters.SEARCH_STATUS[3])) {
					canContinue = false;

					err.append(selSeq.getAccNo() + ", ");
				}

				for (int i = 0; i < probeList.size(); i++) {
					allProbesList.add((NEATProbePair) probeList.get(i));
				}
			}
			if (canContinue == false) {
				err.deleteCharAt(err.toString().lastIndexOf(","));
				err.append(".");
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("NO_PROBE_MUX_NEAT")
						+ "\n" + err, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("MULTIPLEX_TITLE"));

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		Iterator probeIter = allProbesList.iterator();

		// A first pass counts every probe of every pair to size the arrays; a second pass fills
		// them. Two pairs of two probes give four entries and six comparisons.
		rowCount = 0;
		while (probeIter.hasNext()) {
			rowCount = rowCount + ((NEATProbePair) probeIter.next())
					.getProbesList().size();
		}

		String[] names = new String[rowCount];
		String[] Bases1 = new String[rowCount];
		int[] type1 = new int[Bases1.length];
		rowCount = 0;

		probeIter = allProbesList.iterator();
		while (probeIter.hasNext()) {
			try {
				NEATProbePair probePair = (NEATProbePair) probeIter.next();
				String name = DBModuleFactory.getNEATProbeModule().getAccNo(
						probePair.getSeqNo());
				String mutName = "";
				// Only mutation numbers above zero add a site suffix to the probe's name.
				if (probePair.getMutationNo() > 0) {
					mutName = "  ("
							+ DBModuleFactory.getMLPAMutationModule()
									.getMutationSite(probePair.getSeqNo(),
											probePair.getMutationNo()) + ")";
				}

				List probes = probePair.getProbesList();

				for (int i = 0; i < probes.size(); i++) {
					Bases1[rowCount] = ((NEATProbe) probes.get(i)).getBases();
					type1[rowCount] = ((NEATProbe) probes.get(i)).getProbeType();
					names[rowCount] = name + mutName;
					rowCount++;
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		ThermoCalculator dimerAnaMng = new ThermoCalculator(rc);
		// Each unordered pair of probes is compared once, since j always starts after i.
		for (int i = 0; i <= Bases1.length; i++) {
			for (int j = i + 1; j < Bases1.length; j++) {
				String[] Bases = new String[] { Bases1[i], Bases1[j] };
				float dgIntr = 0;
				try {
					// A failed alignment is printed and leaves dgIntr at 0, so that pair is not
					// listed.
					dgIntr = dimerAnaMng.scanAlignment(
							0, 1,
							Bases, 0, Bases[0].length(), 0, Bases[1].length(),
							true);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A probe counts as sense when its flattened index is even, for example indexes 0
				// and 2, so the flag depends on the order in which probes were collected.
				boolean isSense1 = false, isSense2 = false;
				if (i % 2 == 0) {
					isSense1 = true;
				}

				if (j % 2 == 0) {
					isSense2 = true;
				}

				String ptype1 = "";
				switch (type1[i]) {
				case 1:
					ptype1 = MenuBundle.getValue("PROBE1");
					break;
				case 2:
					ptype1 = MenuBundle.getValue("PROBE2");
					break;
				case 3:
					ptype1 = MenuBundle.getValue("WILD_PROBE1");
					break;
				case 4:
					ptype1 = MenuBundle.getValue("WILD_PROBE2");
					break;
				case 5:
					ptype1 = MenuBundle.getValue("MUTANT_PROBE1");
					break;
				case 6:
					ptype1 = MenuBundle.getValue("MUTANT_PROBE2");
					break;

				}

				String ptype2 = "";
				switch (type1[j]) {
				case 1:
					ptype2 = MenuBundle.getValue("PROBE1");
					break;
				case 2:
					ptype2 = MenuBundle.getValue("PROBE2");
					break;
				case 3:
					ptype2 = MenuBundle.getValue("WILD_PROBE1");
					break;
				case 4:
					ptype2 = MenuBundle.getValue("WILD_PROBE2");
					break;
				case 5:
					ptype2 = MenuBundle.getValue("MUTANT_PROBE1");
					break;
				case 6:
					ptype2 = MenuBundle.getValue("MUTANT_PROBE2");
					break;

				}

				// Only pairs with negative interaction energy are added as rows.
				if (dgIntr < 0)
					dimerDlg.addRow(names[i], names[j], ptype1, ptype2,
							Bases1[i], Bases1[j], isSense1, isSense2, dgIntr,
							dimerAnaMng.getBestMatch());
			}
		}

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		dimerDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	 * Copies probe bases for the selected row: button 1 copies the ligation side and other buttons
	 * the phosphorothioate side. For mutation blocks, the four probe rows run wild ligation, wild
	 * phosphorothioate, mutant ligation, mutant phosphorothioate, so each case moves back or
	 * forward to the wild row of the needed side. The labels are tested with the "Wild" and
	 * "Mutant" forms first because the plain words also match them.
	 */
	public void copyProbeSeq(int clickedBtnInd) {

		JTable table = itsTopFrame.getNEATProbePanel().getTable();
		TableModel model = table.getModel();
		int row = table.getSelectedRow();

		if (row == -1)
			row = 0;

		String desc = (String) model.getValueAt(row, 0);

		if (clickedBtnInd == 1) {

			// These substring tests only match when the PROBE1 and PROBE2 labels used in column 0
			// contain the words searched for.
			if (desc.indexOf("Wild Ligation") != -1)
			{
				copyLigationProbe(row);
			}
			else if (desc.indexOf("Wild Phosphorothioate") != -1)
			{
				row = row - 1;
				copyLigationProbe(row);
			}
			else if (desc.indexOf("Mutant Ligation") != -1)
			{
				row = row - 2;
				copyLigationProbe(row);
			}
			else if (desc.indexOf("Mutant Phosphorothioate") != -1)
			{
				row = row - 3;
				copyLigationProbe(row);
			}
			else if (desc.indexOf("Ligation") != -1)
			{
				copyProbe(row);
			}
			else if (desc.indexOf("Phosphorothioate") != -1)
			{
				row = row - 1;
				copyProbe(row);
			}
			else
			{
				// For a header row the target is found from the identifier cell. After an "AccnNo"
				// row followed by a "Mutation" row, the wild ligation row is two rows down; for a
				// plain pair the ligation probe is one row down.
				String identifier = (String) model.getValueAt(row, IDENTIFIER_INDEX);
				if (identifier.equals("AccnNo")) {
					if (((String) model.getValueAt(row + 1, IDENTIFIER_INDEX)).equals("Mutation")) {
						row = row + 2;
						copyLigationProbe(row);
					}
					else {
						row = row + 1;
						copyProbe(row);
					}
				}
				else if (identifier.equals("Mutation")) {
					row = row + 1;
					copyLigationProbe(row);
				}
			}

		}
		else
		{
			if (desc.indexOf("Wild Ligation") != -1)
			{
				row = row + 1;
				copyPhosphoProbe(row);
			}
			else if (desc.indexOf("Wild Phosphorothioate") != -1)
			{
				copyPhosphoProbe(row);
			}
			else if (desc.indexOf("Mutant Ligation") != -1)
			{
				row = row - 1;
				copyPhosphoProbe(row);
			}
			else if (desc.indexOf("Mutant Phosphorothioate") != -1)
			{
				row = row - 2;
				copyPhosphoProbe(row);
			}
			else if (desc.indexOf("Ligation") != -1)
			{
				row = row + 1;
				copyProbe(row);
			}
			else if (desc.indexOf("Phosphorothioate") != -1)
			{
				copyProbe(row);
			}
			else
			{
				String identifier = (String) model.getValueAt(row, IDENTIFIER_INDEX);
				if (identifier.equals("AccnNo")) {
					if (((String) model.getValueAt(row + 1, IDENTIFIER_INDEX)).equals("Mutation")) {
						// From the same headers, the phosphorothioate side is one row further than
						// the ligation side: three rows down after an accession and mutation pair,
						// two after an accession only.
						row = row + 3;
						copyPhosphoProbe(row);
					}
					else {
						row = row + 2;
						copyProbe(row);
					}
				}
				else if (identifier.equals("Mutation")) {
					row = row + 2;
					copyPhosphoProbe(row);
				}
			}

		}

	}

	/**
	 * Copies the wild ligation bases from this row and the mutant ones from two rows down, each
	 * stripped of tags.
	 */
	private void copyLigationProbe(int row) {

		TableModel model = itsTopFrame.getNEATProbePanel().getTable().getModel();

		int rowWild = row;
		int rowMut = row + 2;
		String text = "";

		String probeWild = (String) model.getValueAt(rowWild, 2);
		String probeMut = (String) model.getValueAt(rowMut, 2);

		probeWild = filterSequence(probeWild);
		probeMut = filterSequence(probeMut);

		text = "Wild Ligation Probe: " + probeWild + "\nMutant Ligation Probe: " + probeMut;

		SequenceUtil.copyToClipboard(text);
	}

	/**
	 * Same layout as copyLigationProbe, starting from the wild phosphorothioate row.
	 */
	private void copyPhosphoProbe(int row) {

		TableModel model = itsTopFrame.getNEATProbePanel().getTable().getModel();

		int rowWild = row;
		int rowMut = row + 2;
		String text = "";

		String probeWild = (String) model.getValueAt(rowWild, 2);
		String probeMut = (String) model.getValueAt(rowMut, 2);

		probeWild = filterSequence(probeWild);
		probeMut = filterSequence(probeMut);

		text = "Wild Phosphorothioate Probe: " + probeWild + "\nMutant Phosphorothioate Probe: " + probeMut;

		SequenceUtil.copyToClipboard(text);
	}

	/**
	 * Copies one row's bases without its tags.
	 */
	private void copyProbe(int row) {

		String text = "";

		TableModel model = itsTopFrame.getNEATProbePanel().getTable().getModel();
		String probe = (String) model.getValueAt(row, 2);
		text = filterSequence(probe);
		SequenceUtil.copyToClipboard(text);
	}

	/**
	 * Copies every row of the probe table: accession and mutation headings as their own lines
	 * between blank lines, and each probe's tag-free bases on one line.
	 */
	public void copyAllProbes() {

		String bases = "";
		String probe = "";

		TableModel model = itsTopFrame.getNEATProbePanel().getTable().getModel();
		int rowCount = model.getRowCount();

		for (int i = 0; i < rowCount; i++) {

			String identifier = (String) model.getValueAt(i, IDENTIFIER_INDEX);

			String temp = "";

			if (identifier.equals("AccnNo")) {

				temp = "\n" + (String) model.getValueAt(i, 0) + "\n";

			}
			else if (identifier.equals("Mutation")) {

				temp = "\n" + (String) model.getValueAt(i, 0) + "\n";
			}
			else if (identifier.equals("Probe")) {
				bases = (String) model.getValueAt(i, 2);
				bases = filterSequence(bases);
				temp = bases + "\n";
			}
			probe = probe + temp;

		}

		SequenceUtil.copyToClipboard(probe);
	}

	/**
	 * Deletes every selected set after one confirmation, together with its blast results,
	 * reloading the set list after each deletion and the per-sequence view once at the end.
	 */
	public void deleteSelectedSets() {
		List selectedSets = itsTopFrame.getSelectedNEATSetInfo();
		int confirmdlg = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
				.getValue("DELETE_SET_CONFIRM"), MenuBundle
				.getValue("CONFIRM_SET_DEL"), JOptionPane.YES_NO_OPTION);
		if (confirmdlg == JOptionPane.YES_OPTION) {
			for (int i = 0; i < selectedSets.size(); i++) {
				int selMSNo = ((SelectedNEATSetInfo) selectedSets.get(i))
						.getMasterSetNo();
				DBModuleFactory.getNEATProbeModule().deleteSet(selMSNo);
				DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResultsForSets(selMSNo, 107);
				loadNEATSetInfoResults();

			}
			itsTopFrame.showResultsPerSeq();
		}
	}

	public List getOligoImageData() {
		List list = new ArrayList();

		if (isSimpleNEATProbeSearch) {
			try {
				List selectedSequences = itsTopFrame.getSelectedSeqInfo();
				if (!selectedSequences.isEmpty()) {
					SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSequences
							.get(0);
					TableModel model1 = itsTopFrame.getSearchStatusTable()
							.getModel();
					String status = (String) model1.getValueAt(seqInfo
							.getTableIndex(),
							GUIConstants.PROBE_COLUMN_INDEX);
					if (status.equals(IAppParameters.SEARCH_STATUS[3])
							|| status
									.equals(IAppParameters.SEARCH_STATUS[0])) {
						return list;
					} else {
						List pairs = DBModuleFactory.getNEATProbeModule()
								.getCheckedNEATProbePairList(seqInfo.getSeqNo(),
										-1, -1);
						for (int i = 0; i < pairs.size(); i++) {
							NEATProbePair pair = (NEATProbePair) pairs.get(i);

							List probeList = pair.getProbesList();
							int seqNumber = 1;
							NEATProbe probe = (NEATProbe) probeList.get(0);

							boolean isSense = true;
							int ptype = probe.getType();
							// Sense types 0 and 2 are drawn as sense and anything else as
							// anti-sense.
							if (ptype == 0
									|| ptype == 2)
								isSense = true;
							else
								isSense = false;
							ImageData impData1 = new ImageData(probe
									.getstartPos(), probe.getLength(), isSense,
									seqNumber, MenuBundle
											.getValue("PROBE1"));

							list.add(impData1);

							// the orientation of the second probe is taken from
							// the first probe
							isSense = true;
							ptype = probe.getType();
							probe = (NEATProbe) probeList.get(1);
							if (ptype == 0
									|| ptype == 2)
								isSense = true;
							else
								isSense = false;

							impData1 = new ImageData(probe.getstartPos(), probe
									.getLength(), isSense, seqNumber,
									MenuBundle
											.getValue("PROBE2"));

							list.add(impData1);

						}
						return list;
					}
				} else
					return list;
			} catch (Exception exp) {
				exp.printStackTrace();
				return list;
			}
		} else
			return list;
	}
	
	/**
	 * Shows the structure of one probe from a mutant alternate dialog row: cell 0 holds the label
	 * and cell 10 the bases. The label decides whether the bases go in as the sense or the
	 * anti-sense strand; the other strand stays empty, and its slot in types stays -1.
	 */
	public void showMutantSecStructure(int row, TableModel model) {

		String mutation = (String) model.getValueAt(row, 0);
		mutation = mutation.trim();

		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame
			.getSelectedSeqInfo().get(0);
		String senseBases = "", antisenseBases = "";
		int[] types = new int[] {-1, -1};
		if (mutation.indexOf(MenuBundle.getValue("SENSE")) != -1)
		{
			senseBases = (String) model.getValueAt(row, 10);
			types[0] = 0;
		}
		else if (mutation.indexOf(MenuBundle.getValue("ANTISENSE")) != -1)
		{
			antisenseBases = (String) model.getValueAt(row, 10);
			types[1] = 1;
		}

		mutantSecondaryStruct(selectedSeqInfo, senseBases, antisenseBases, types);

		itsTopFrame.getStatusBar().setStatusBarLbl("Ready");
	}
	
	/**
	 * Builds one structure from the two strands and shows it in the plain structure dialog with
	 * the NEAT help page and title.
	 */
	private void mutantSecondaryStruct(SelectedSeqInfo seqInfo, String sense, String antisense, int[] typeArr)
	{

		ReactionConditions rc = itsTopFrame.getApp().getReactionConditions();

		SecStructure struct = new SecStructure(rc, seqInfo.getAccNo(), sense, antisense);

		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(itsTopFrame, struct, typeArr, 2,
				 FileBundle
						.getValue("NEAT_ALL_STRUCTURES_HELP_INDEX")
						+ ".htm", MenuBundle
						.getValue("NEAT_PROBE_SEC_STRUCT_DLG_TITLE"),
						false);
		secStructDlg.showDlg();
	}

}
