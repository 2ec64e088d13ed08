/*
 * Manages the primer-pair results of a methylation TaqMan assay: it builds table headers, fills
 * the shared table model from the primer module, and handles user actions such as alternate sets,
 * secondary structure, copying and multiplexing. load() and showAlternetResults() pick primer type
 * 0 or 1 from itsSelectedTabIndex. load() sets isTaOptColToAdd just before calling
 * getColNameVector(), which resets it, so only that call gets the wider layout. getRowVector()
 * turns database rows into StructureOligoData cells. multiplexPrimer() validates search statuses,
 * asks for strands, then compares every collected primer with every other.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.methyltaqman.data.MethylAssayProbeSet;
import com.braderen.common.oligo.analysis.b;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.methyltaqman.gui.AlternateMethylTaqManPrimerDlg;
import com.braderen.oligoproject.methyltaqman.gui.MultiplexStrandSelectionDlg;
import com.braderen.oligoproject.primer.database.MethylTaqManPrimerModule;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Fields such as itsTopFrame, itsTableModel, itsPrimerModule, itsAssayPanel and itsSeqTable are
 * inherited from AssayPrimerManager and are used here without being declared.
 */
public class MethylTaqManOptPrimerManager extends AssayPrimerManager {

	/**
	 * One-shot flag read by getColNameVector(): when true the header gets a blank first column
	 * plus run length, GC clamp and Ta opt columns. getColNameVector() sets it back to false on
	 * every call.
	 */
	private boolean isTaOptColToAdd = false;

	private static final int OLIGO_NUM_INDEX = 11;

	/**
	 * 0 selects primer type 0 (the taMf data in load); any other value selects type 1 in
	 * showAlternetResults(), but only 1 switches the model in load().
	 */
	int itsSelectedTabIndex = 0;
	/**
	 * Group size for the blank header rows in getRowVector(), refreshed from the CpG island module
	 * on every call.
	 */
	int itsResultRowCountForOligoType = 0;

	/**
	 * Hands the methyl TaqMan primer module and the value 12 to the base class, then forms both
	 * help file names by appending ".htm" to bundle entries.
	 */
	public MethylTaqManOptPrimerManager(TopFrame topFrame) {
		super(topFrame, DBModuleFactory.getMethylTaqManPrimerModule(),
				12);
		setMultiplexingHlpFileName(BDFileBundle
				.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")
				+ ".htm");
		setSecStructHlpFileName(BDFileBundle
				.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")
				+ ".htm");
	}

	/**
	 * Builds the initial 14-column header (blank, rating, bases, position, length, CpG, Tm, GC%,
	 * hairpin, dimer, run length, GC clamp, Ta opt, cross dimer) with no sort icons, and an empty
	 * table model over it.
	 */
	protected void init() {
		Vector colVector = new Vector();
		String columnText = null;
		colVector.add(new HeaderUnitModel());
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL")));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("CPG")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL")));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));

		Vector vect = new Vector();
		itsTableModel = new PDefaultTableModel(vect, colVector);
	}

	/*
	 * Shows the alternate primer pair sets of the selected sequence and
	 * replaces the current set with the one chosen in the dialog.
	 */
	public void showAlternetResults() {
		// The wait cursor is restored at the end of the method whether or not a sequence is
		// selected.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		if (!selectedSeq.isEmpty()) {

			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			// Only the first selected sequence is used, even when several are selected.
			int seqNo = ((SelectedSeqInfo) selectedSeq.get(0)).getSeqNo();
			itsPrimerModule.getPrimerPairNum(seqNo);

			int primerType = 0;

			// Tab 0 maps to primer type 0; every other tab index maps to type 1.
			if (itsSelectedTabIndex == 0) {
				primerType = 0;
			} else {
				primerType = 1;
			}

			String primerPairStr = "";
			MethylAssayProbeSet probeSet = null;
			List primerPairSetIdList = new ArrayList(1);

			// When a best probe set exists, its primer pair set index list is turned into
			// primerPairStr through d.new_ and passed to getPrimerPairSetDataVector. Without one,
			// the empty string is passed instead.
			probeSet = DBModuleFactory.getMethylTaqManModuleInstance()
					.getBestMethylAssayProbeSet(seqNo, primerType);
			if (probeSet != null) {
				primerPairSetIdList = probeSet.getPrimerPairSetIndexList();
				primerPairStr = d.new_(primerPairSetIdList);
			}

			Vector vect = new Vector();

			vect = DBModuleFactory.getMethylTaqManPrimerModule()
					.getPrimerPairSetDataVector(seqNo, primerType,
							primerPairStr);

			// The flag is false here, so the dialog gets the 11-column layout: sequence-type
			// column first, and no run length, GC clamp or Ta opt columns.
			Vector colVector = getColNameVector();

			Vector vector = new Vector();
			PDefaultTableModel model = new PDefaultTableModel(vector, colVector);
			model.setModel(vect);

			AlternateMethylTaqManPrimerDlg dlg = new AlternateMethylTaqManPrimerDlg(
					itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
					model, this, BDFileBundle.getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"), 
					BDFileBundle.getValue("METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0,
					primerType);
			dlg.getTable();
			int result = dlg.showDialog();
			// A result of 0 means the user accepted a set. The chosen set replaces the stored one
			// for this sequence and type, and the per-sequence results are redrawn.
			if (result == 0) {
				DBModuleFactory.getMethylTaqManPrimerModule()
						.replacePrimerSet(seqNo, dlg.getPrimerPairSetNo(),
								primerType);
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Expects a selected sequence and a selected row in the primer table. The primer pair number
	 * is read from model column 15 of that row, and the pair's sense and antisense bases are
	 * passed to secondaryStruct with -1.
	 */
	public void showSecStructure() {
		itsTopFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) (itsTopFrame
				.getSelectedSeqInfo()).get(0);

		MethylTaqManPrimerModule primerModule = DBModuleFactory
				.getMethylTaqManPrimerModule();
		int selectedRow = itsAssayPanel.getPrimerPanel().getTable().getSelectedRow();
		int primerPairNo = (Integer) itsAssayPanel
				.getPrimerPanel().getTable().getModel().getValueAt(selectedRow,
						15);
		PrimerPair pair = primerModule.getPrimerPair(seqInfo.getSeqNo(),
				primerPairNo);
		Primer senseP = pair.getSensePrimer();
		Primer antiSenseP = pair.getAntiSensePrimer();

		secondaryStruct(seqInfo, senseP.getBases(), antiSenseP.getBases(), -1);

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * search(), generateReport() and export() are empty overrides, so these actions do nothing for
	 * this manager.
	 */
	public void search() {
	}

	public void generateReport() {
	}

	public void export() {
	}

	/**
	 * Empty override: no export data is fetched or written here.
	 */
	protected void fetchDataAndExport(ExportInfo exportInfo,
			ProgressBarModel progBarModel, List selSeqList) throws Exception {
	}

	/**
	 * Builds sortable headers (up/down arrow icons) for the primer tables. With the flag true the
	 * result has 14 columns, matching init(); with it false it has 11, with a sequence-type column
	 * first.
	 */
	public Vector getColNameVector() {

		Vector colVector = new Vector();
		List sel = itsTopFrame.getSelectedSeqInfo();

		// Only the sequence-type header is sortable; the blank first header used after load() has
		// no icons.
		if (isTaOptColToAdd) {
			colVector.add(new HeaderUnitModel());
		} else {
			colVector.add(new HeaderUnitModel(MenuBundle
					.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
		}
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("RATING"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		// Bases, like GC clamp, gets no arrow icons and so no sort arrows.
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("POSITION"),
				"ArrowUp.gif", "ArrowDown.gif", ""));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif",
				""));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("CPG"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		colVector.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif",
				""));

		colVector.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif",
				""));
		// These three columns exist only in the layout requested by load().
		if (isTaOptColToAdd) {
			colVector.add(new HeaderUnitModel(MenuBundle
					.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			colVector
					.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
			colVector.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),
					MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
		}

		colVector.add(new HeaderUnitModel(MenuBundle
				.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", "ArrowDown.gif", ""));

		// Reset so that any later caller, such as showAlternetResults(), gets the 11-column layout
		// unless load() sets the flag again.
		isTaOptColToAdd = false;

		return colVector;

	}

	/**
	 * Empty here: the search type passed from multiplexPrimer() has no effect, so the
	 * application's current reaction conditions are used unchanged.
	 */
	public void updateReactionCondition(int type) {

	}

	/**
	 * Expects a selected sequence and a selected row in the search status table. Both primer types
	 * are fetched, but only the one matching the current tab is shown.
	 */
	public void load() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo selectedSeq = (SelectedSeqInfo) (itsTopFrame
				.getSelectedSeqInfo()).get(0);
		int seqNo = selectedSeq.getSeqNo();
		String searchedString = "";
		Vector taMf = new Vector();
		Vector taBf = new Vector();
		// When the methyl TaqMan status equals SEARCH_STATUS[3], no data is fetched and
		// getSearchError is called. Both vectors stay empty, so the table ends up with no rows.
		if (!((String) itsSeqTable.getModel().getValueAt(
				itsSeqTable.getSelectedRow(),
				GUIConstants.METHYLTAQMAN_COLUMN_INDEX)).equals(IAppParameters.SEARCH_STATUS[3])) {
			taMf = itsPrimerModule.getDataVector(
					seqNo, 0);
			taBf = itsPrimerModule.getDataVector(
					seqNo, 1);
		} else
			itsPrimerModule.getSearchError(seqNo);

		// Must be set before getColNameVector() is called, which consumes it, so the table gets
		// the 14-column header.
		isTaOptColToAdd = true;
		((PDefaultTableModel) itsTableModel)
				.setColumnIdentifiers(getColNameVector());

		// For a tab index other than 0 or 1 the header is replaced but the rows are left as they
		// were.
		if (itsSelectedTabIndex == 0)
			((PDefaultTableModel) itsTableModel).setModel(taMf);
		else if (itsSelectedTabIndex == 1)
			((PDefaultTableModel) itsTableModel).setModel(taBf);

		// The header renderer is reinitialised because the column identifiers were just replaced.
		itsAssayPanel.getPrimerPanel().initTableHeaderRenderer();

		// On a non-empty result the first row is selected, so actions that read the selected row
		// have one to work on.
		if (itsAssayPanel.getPrimerPanel().getTable().getModel().getRowCount() > 0) {
			itsAssayPanel.getPrimerPanel().getTable().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			itsAssayPanel.getPrimerPanel().getTable().setRowSelectionInterval(
					0, 0);
		}
	}

	/**
	 * Each result row becomes a vector of StructureOligoData cells, each holding upper (sense),
	 * mid (antisense) and lower (pair or product) values, with a trailing primer pair number. A
	 * shared row of 11 blank cells is inserted before each group of itsResultRowCountForOligoType
	 * rows.
	 */
	protected Vector getRowVector(ResultSet rs) {

		Vector vect = new Vector();
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) (itsTopFrame
				.getSelectedSeqInfo()).get(0);
		// Uses the first selected sequence and argument 0, whatever primer type the ResultSet
		// holds.
		itsResultRowCountForOligoType = DBModuleFactory
				.getCpGIslandModuleInstance()
				.getMethyLightAssaySearchStatusCount(seqInfo.getSeqNo(), 0);

		int rowCnt = -1;

		// Numbering starts at 1 and shows as " 1." in the mid value of the first column's cell.
		int seqCnt = 1;

		Vector headVector = new Vector();

		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		headVector.add(new StructureOligoData());
		StructureOligoData rating;
		StructureOligoData bases;
		StructureOligoData position;

		// relative position columns may be missing from the result set
		StructureOligoData relPos = null;
		StructureOligoData length;
		StructureOligoData numOfCpG;
		StructureOligoData tm;
		StructureOligoData gcContent;
		StructureOligoData hairPin;
		StructureOligoData dimer;
		StructureOligoData crossDimer;

		try {
			while (rs.next()) {
				rating = new StructureOligoData();
				// Every cell copies the row's CHECKED value, so each column carries the same
				// checked state.
				rating.setUpperVal(d.a(rs.getDouble("SENSERATING")), true);
				rating.setMidVal(d.a(rs.getDouble("ANTIRATING")), false);
				rating.setLowerVal(d.a(rs.getDouble("PAIRRATING")));
				rating.setChecked(rs.getInt("CHECKED"));

				bases = new StructureOligoData();
				bases.setUpperVal(rs.getString("SENSESEQBASE"), true);
				bases.setMidVal(rs.getString("ANTISEQBASE"), false);
				bases.setLowerVal("  ");
				bases.setChecked(rs.getInt("CHECKED"));
				bases.setCompFlag(true);

				position = new StructureOligoData();
				position.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")),
						true);
				position.setMidVal(Integer.toString(rs.getInt("ANTIPOS")), false);
				position.setLowerVal("  ");
				position.setChecked(rs.getInt("CHECKED"));

				// Any exception while reading the relative position columns is ignored, so a
				// result set without them still yields rows without that cell.
				try {
					Object obj = rs.getObject("RELPOSSENSE");
					if (obj != null) {
						relPos = new StructureOligoData();
						relPos.setUpperVal(Integer.toString(rs
								.getInt("RELPOSSENSE")), true);
						relPos.setMidVal(Integer.toString(rs
								.getInt("RELPOSANTISENSE")), false);
						relPos.setLowerVal("  ");
						relPos.setChecked(rs.getInt("CHECKED"));
					}
				}

				catch (Exception e) {
				}

				length = new StructureOligoData();
				length.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")),
						true);
				length.setMidVal(Integer.toString(rs.getInt("ANTILENGTH")),
						false);
				length.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));
				length.setChecked(rs.getInt("CHECKED"));

				numOfCpG = new StructureOligoData();
				numOfCpG.setUpperVal(Integer.toString(rs.getInt("SENSECGCOUNT")),
						true);
				numOfCpG.setMidVal(Integer.toString(rs.getInt("ANTISENSECGCOUNT")),
						false);
				numOfCpG.setLowerVal("  ");
				numOfCpG.setChecked(rs.getInt("CHECKED"));

				tm = new StructureOligoData();
				tm.setUpperVal(d.a(rs.getFloat("SENSETM")), true);
				tm.setMidVal(d.a(rs.getFloat("ANTITM")), false);

				tm.setLowerVal(d.a(rs
						.getFloat("PRODTM")));
				tm.setChecked(rs.getInt("CHECKED"));

				gcContent = new StructureOligoData();
				gcContent.setUpperVal(d.a(rs.getFloat("SENSEGCPER")),
						true);
				gcContent.setMidVal(d.a(rs.getFloat("ANTISENSEGCPER")),
						false);

				gcContent.setLowerVal("  ");
				gcContent.setChecked(rs.getInt("CHECKED"));

				hairPin = new StructureOligoData();
				// Math.min keeps the lower of the internal and 3'-end values; for example, -1.2
				// and -3.4 give -3.4. Dimer and cross dimer use the same rule.
				hairPin.setUpperVal(d.a(Math.min(rs.getFloat("SENSEHPDGINTR"), rs.getFloat("SENSEHPDG3END"))),
						true);
				hairPin.setMidVal(d.a(Math.min(rs.getFloat("ANTIHPDGINTR"), rs.getFloat("ANTIHPDG3END"))),
						false);
				hairPin.setLowerVal(" ");
				hairPin.setChecked(rs.getInt("CHECKED"));

				dimer = new StructureOligoData();
				// toUpperCase leaves this already upper-case column name unchanged.
				dimer.setUpperVal(d.a(Math.min(rs.getFloat("SENSEDIMERDGINTR"), rs.getFloat("SENSEDIMERDG3END"
												.toUpperCase()))),
						true);
				dimer.setMidVal(d.a(Math.min(rs.getFloat("ANTIDIMERDGINTR"), rs.getFloat("ANTIDIMERDG3END"
												.toUpperCase()))),
						false);
				dimer.setLowerVal(" ");
				dimer.setChecked(rs.getInt("CHECKED"));

				// Cross dimer concerns the pair, so only its lower value is filled.
				crossDimer = new StructureOligoData();
				crossDimer.setUpperVal(" ");
				crossDimer.setMidVal(" ");
				crossDimer.setLowerVal(d.a(Math.min(rs
						.getFloat("CROSSDIMERDGINTR"), rs.getFloat("CROSSDIMERDG3END"))));
				crossDimer.setChecked(rs.getInt("CHECKED"));

				Integer primerPairNo=null;
				StructureOligoData assayId=null;

				assayId = new StructureOligoData();
				assayId.setUpperVal(" ");
				assayId.setMidVal(new StringBuffer(" ").append(seqCnt++).append(".").toString());
				assayId.setLowerVal(" ");

				assayId.setChecked(rs.getInt("CHECKED"));
				assayId.setCompFlag(true);

				// The pair number is stored as a plain Integer, not as a cell, and is always the
				// last element of the row.
				primerPairNo = (Integer) rs.getObject("PRIMERPAIRNO");
				Vector tempVector = new Vector();

				tempVector.add(assayId);
				tempVector.add(rating);
				tempVector.add(bases);
				tempVector.add(position);
				if (relPos != null)
					tempVector.add(relPos);
				tempVector.add(length);
				tempVector.add(numOfCpG);
				tempVector.add(tm);
				tempVector.add(gcContent);
				tempVector.add(hairPin);
				tempVector.add(dimer);
				tempVector.add(crossDimer);
				tempVector.add(primerPairNo);

				
				rowCnt++;
				// Example with a group size of 3 and six rows: the output is head, r0, r1, r2,
				// head, r3, r4, r5, because the header is added whenever rowCnt is a multiple of
				// 3.
				if ((rowCnt % itsResultRowCountForOligoType) == 0) {
					vect.add(headVector);
					vect.add(tempVector);

				} else
					vect.add(tempVector);
			}
		}

		catch (SQLException sqlExp) {

			// On SQLException the rows built so far are still returned.
			sqlExp.printStackTrace();
		}
		return vect;
	} // End of getRowVector method

	/**
	 * Runs in stages: reject sequences whose status is unsuitable, let the user choose strands,
	 * fetch one primer pair per chosen strand, and then list every primer pair combination whose
	 * compared value is negative.
	 */
	public void multiplexPrimer() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		TableModel model = itsSeqTable.getModel();
		List lSelectedSeqs = itsTopFrame.getSelectedSeqInfo();
		HashMap selectedTemplateMap = new HashMap();
		// The methylated (true) and unmethylated (false) strand status lists are only handed to
		// the strand selection dialog.
		List methylatedTemplateList = DBModuleFactory
				.getCpGIslandModuleInstance().getStrandSearchStatusList(true,
						lSelectedSeqs);

		List unMethylatedTemplateList = DBModuleFactory
				.getCpGIslandModuleInstance().getStrandSearchStatusList(false,
						lSelectedSeqs);

		SelectedSeqInfo selectedSeq;
		Iterator seqInfoIterator = lSelectedSeqs.iterator();
		StringBuffer notOptimizedAccessionIdBuffer = new StringBuffer();
		int selectedAssayCount = 0;
		while (seqInfoIterator.hasNext()) {
			selectedSeq = (SelectedSeqInfo) seqInfoIterator.next();
			String searchStatus;
			try {
				searchStatus = (String) model
						.getValueAt(selectedSeq.getTableIndex(),
								GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
				// A sequence whose status equals SEARCH_STATUS[0] or SEARCH_STATUS[3] blocks the
				// whole run; its accession number is collected for the message.
				if (searchStatus.equals(IAppParameters.SEARCH_STATUS[0])
						|| searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
					notOptimizedAccessionIdBuffer.append(selectedSeq
							.getAccNo()
							+ ", ");
					selectedAssayCount++;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (notOptimizedAccessionIdBuffer.length() > 0) {
			// Trims the separator: "A1, B2, " loses its last comma and gains ".", giving "A1, B2
			// .".
			notOptimizedAccessionIdBuffer.deleteCharAt(
					notOptimizedAccessionIdBuffer.toString().lastIndexOf(","))
					.append(".");
			// The single or multiple wording follows the count of blocking sequences.
			if (selectedAssayCount == 1) {
				JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle
						.getValue("NO_PRIMER_MUX_SINGLE")
						+ "\n" + notOptimizedAccessionIdBuffer,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

			} else {
				JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle
						.getValue("NO_PRIMER_MUX_MULTIPLE")
						+ "\n" + notOptimizedAccessionIdBuffer,
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		StringBuffer title = new StringBuffer();
		title.append(MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

		StringBuffer helpFileName = new StringBuffer();
		helpFileName.append(BDFileBundle
				.getValue("METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX"));
		MultiplexStrandSelectionDlg multiplexStrandSelectionDlg = new MultiplexStrandSelectionDlg(
				itsTopFrame, lSelectedSeqs, methylatedTemplateList,
				unMethylatedTemplateList, title.toString(), helpFileName
						.toString());
		// 0 means the user confirmed. The returned map is keyed by Integer sequence number and
		// holds a list of Integer strand codes.
		if (multiplexStrandSelectionDlg.showDlg() == 0) {
			selectedTemplateMap = multiplexStrandSelectionDlg
					.getSelectedParametersMap();
			MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(
					itsTopFrame, 1, itsMultiplexingHlpFileName, MenuBundle
							.getValue("MULTIPLEX_PRIMER_TITLE"));

			List lOptimizedSelectedSeqInfo = new ArrayList();
			List selectedPrimerSetNoList = new ArrayList();
			Iterator seqInfoItereator;
			List selectedPrimerSetNoConsensusList = new ArrayList();
			int j;
			// Each chosen strand adds one entry to both lOptimizedSelectedSeqInfo and
			// selectedPrimerSetNoList, so a sequence with two strands appears twice and the two
			// lists stay index-aligned.
			for (seqInfoItereator = lSelectedSeqs.iterator(); seqInfoItereator
					.hasNext();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoItereator
						.next();
				List the_SelectedStrandList = (List) selectedTemplateMap
						.get(new Integer(seqInfo.getSeqNo()));

				if (the_SelectedStrandList != null
						&& the_SelectedStrandList.size() != 0) {
					for (j = 0; j < the_SelectedStrandList.size(); j++) {
						int the_SelectedStrand = ((Integer) the_SelectedStrandList
								.get(j)).intValue();
						selectedPrimerSetNoList.add(new Integer(
								the_SelectedStrand));
						lOptimizedSelectedSeqInfo.add(seqInfo);
					}
				}
			}
			List selectedSeqList = lOptimizedSelectedSeqInfo;
			String[] senseAntiRandomSequenceNameArray = new String[selectedSeqList
					.size()];
			// Two entries per strand: sense bases at index 2i and antisense bases at 2i+1.
			String[] bases = new String[2 * selectedSeqList.size()];
			int primerPairCounter = 0;
			int i = 0;
			PrimerPair[] pairs = new PrimerPair[selectedSeqList.size()];
			Iterator selectedSeqItr = selectedSeqList.iterator();
			Iterator selectedStrandItr = selectedPrimerSetNoList.iterator();
	
			boolean isStatusOK = true;
			StringBuffer missingAssayIdList = new StringBuffer();
			// Walks both aligned lists together. A null pair or a blocking status marks the run as
			// failed and records the accession number.
			while (selectedSeqItr.hasNext()) {

				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selectedSeqItr
						.next();
				try {
					int the_SelectedStrand = ((Integer) selectedStrandItr.next())
							.intValue();
					pairs[i] = itsPrimerModule.getPrimerPair(
									selectedSeqInfo.getSeqNo(),
									the_SelectedStrand);
						String searchStatus = (String) model.getValueAt(
								selectedSeqInfo.getTableIndex(),
								GUIConstants.METHYLTAQMAN_COLUMN_INDEX);

						if ((pairs[i] == null)
								|| searchStatus.equals(IAppParameters.SEARCH_STATUS[0])
								|| searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
							isStatusOK = false;
							missingAssayIdList.append(selectedSeqInfo
									.getAccNo()
									+ ", ");
						}
					
					i++;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			// Same message format as the first check, and nothing is compared.
			if (!isStatusOK) {
				missingAssayIdList.deleteCharAt(
						missingAssayIdList.toString().lastIndexOf(","))
						.append(".");
				if (selectedSeqList.size() == 1) {
					JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle
							.getValue("NO_PRIMER_MUX_SINGLE")
							+ "\n" + missingAssayIdList,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);

				} else {
					JOptionPane.showMessageDialog(this.itsTopFrame, MSGBundle
							.getValue("NO_PRIMER_MUX_MULTIPLE")
							+ "\n" + missingAssayIdList,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				}
				return;
			}

			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("MULTIPLEX_TITLE"));
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			seqInfoItereator = selectedSeqList.iterator();
			selectedStrandItr = selectedPrimerSetNoList.iterator();
			i = 0;
			while (seqInfoItereator.hasNext()) {
				int the_SelectedStrand = ((Integer) selectedStrandItr.next())
						.intValue();
				selectedSeq = (SelectedSeqInfo) seqInfoItereator.next();
				String abChar = "";
				try {

					// The strand code picks the name suffix: 2/3 methylated sense/anti, 22/33
					// unmethylated, 222/333 untreated. Any other code gets a single space.
					switch (the_SelectedStrand) {
					case 2:
						abChar = " - "
								+ MenuBundle.getValue("METHYLATED_STRAND_SENSE");
						break;
					case 3:
						abChar = " - "
								+ MenuBundle.getValue("METHYLATED_STRAND_ANTI");
						break;
					case 22:
						abChar = " - "
								+ MenuBundle
										.getValue("UNMETHYLATED_STRAND_SENSE");
						break;
					case 33:
						abChar = " - "
								+ MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI");
						break;
					case 222:
						abChar = " - "
								+ MenuBundle
										.getValue("UNTREATED_STRAND_SENSE");
						break;
					case 333:
						abChar = " - "
								+ MenuBundle.getValue("UNTREATED_STRAND_ANTI");
						break;
					default:
						abChar = " ";
					}
					senseAntiRandomSequenceNameArray[i] = selectedSeq
							.getAccNo()
							+ abChar;
					// Fills bases in pair order. For example, the strand at i=1 writes its sense
					// primer at 2 and its antisense primer at 3.
					bases[primerPairCounter] = pairs[i].getSensePrimer()
							.getBases();

					primerPairCounter++;
					bases[primerPairCounter] = pairs[i].getAntiSensePrimer()
							.getBases();

					i++;
					primerPairCounter++;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

				// The search type comes from the beacon primer module for the first strand's
				// sequence; updateReactionCondition does nothing with it here.
				int searchType = DBModuleFactory
						.getBeaconPrimerModule()
						.getSearchType(
								((SelectedSeqInfo) selectedSeqList.get(0))
										.getSeqNo());
				updateReactionCondition(searchType);
			

			ReactionConditions reactionCond = itsTopFrame.getApp().getReactionConditions();
			b oligoAnalysis = new b(reactionCond);
			// Compares each primer with every later one, including its own partner. For example,
			// two strands give four primers and six comparisons.
			for (int seq1Indx = 0; seq1Indx <= bases.length; seq1Indx++) {
				for (int seq2Indx = seq1Indx + 1; seq2Indx < bases.length; seq2Indx++) {

					String[] string = {bases[seq1Indx], bases[seq2Indx]};
					float the_Energy = 0.0f;
					try {
						// If the call throws, the_Energy stays 0.0, fails the negative test below,
						// and the pair is not listed.
						the_Energy = oligoAnalysis.a(0, 1, string, 0, string[0]
								.length(), 0, string[1].length(),
								true);
					} catch (Exception exception) {
						exception.printStackTrace();
					}

					boolean isStartPrimer1MethylatedStrand = false;
					boolean isStartPrimer2MethylatedStrand = false;
					// Even indices hold sense primers, so these flags are true exactly for the
					// sense member of each pair.
					if ((seq1Indx % 2) == 0) {
						isStartPrimer1MethylatedStrand = true;
					}
					if ((seq2Indx % 2) == 0) {
						isStartPrimer2MethylatedStrand = true;
					}

					// Only negative values produce a row. index/2 maps a primer back to its strand
					// name; for example, primers 4 and 5 both use name 2.
					if (the_Energy < 0.0) {

						multiplexResultDlg.addRow(
								senseAntiRandomSequenceNameArray[seq1Indx / 2],
								senseAntiRandomSequenceNameArray[seq2Indx / 2],
								MenuBundle.getValue("MUX_PRIMER"), MenuBundle
										.getValue("MUX_PRIMER"),
								bases[seq1Indx],bases[seq2Indx],isStartPrimer1MethylatedStrand,
								isStartPrimer2MethylatedStrand, the_Energy,
								oligoAnalysis.do_());
					}
				}
			}
			// The cursor is reset before the result dialog is shown.
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			multiplexResultDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("READY"));
		}
	}

	public void setSelectedTabIndex(int selectedTabIndex) {
		this.itsSelectedTabIndex = selectedTabIndex;
	}

	/**
	 * Reads the pair number from model column 15 of the selected row, then passes that pair's
	 * sense or antisense sequence, chosen by isSensePrimer, to d.byte_. Nothing is passed when no
	 * sequence is selected.
	 */
	public void copyPrimerSeq(boolean isSensePrimer) {
		int selectedRow = itsAssayPanel.getPrimerPanel().getTable().getSelectedRow();
		
		int primerPairNo = (Integer) itsAssayPanel.getPrimerPanel().getTable().getModel(
								).getValueAt(selectedRow, 15);

		List selectedSeq = itsTopFrame.getSelectedSeqInfo();
		if (!selectedSeq.isEmpty()) {
			int seqNo = ((SelectedSeqInfo) selectedSeq.get(0)).getSeqNo();
			d.byte_(DBModuleFactory
					.getMethylTaqManPrimerModule().getPrimerSeq(seqNo,
							primerPairNo, isSensePrimer));
		}
	}

	/**
	 * Empties this manager's own table model and clears the panel status text.
	 */
	public void clearResults() {
		((PDefaultTableModel) itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Works on the given panel's model instead of itsTableModel, and reinitialises its header
	 * renderer after emptying it.
	 */
	public void clearResults(AssayPanel panel) {
		panel.getPrimerPanel().getModel().deleteAllRows();
		panel.setStatus("");
		panel.getPrimerPanel().initTableHeaderRenderer();
	}

}
