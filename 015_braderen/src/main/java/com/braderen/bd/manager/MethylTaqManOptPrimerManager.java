/*
 * Drives the methylation TaqMan primer results view. It builds the primer table's column headers
 * and loads sense or antisense rows from the primer module. It turns database result rows into
 * three-line cells (sense, antisense, pair) and opens dialogs for alternate primer sets, secondary
 * structure, multiplex cross-dimer screening and clipboard copy. The tab index set through
 * setSelectedTabIndex picks the strand that load and showAlternetResults use. The isTaOptColToAdd
 * flag is shared state: load sets it just before asking for headers, and getColNameVector clears
 * it on every call, so only that one call gets the wide header set. Most actions work on the first
 * entry of the top frame's selected-sequence list.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.MethylAssayProbeSet;
import com.braderen.common.oligo.analysis.ThermoCalculator;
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

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class MethylTaqManOptPrimerManager extends AssayPrimerManager {

	/**
	 * Set only by load. It makes the next getColNameVector call emit a blank first header plus the
	 * run-length, GC-clamp and TaOpt columns. getColNameVector clears it again, so it lasts for
	 * exactly one header build.
	 */
	private boolean isTaOptColToAdd = false;
	private static final int OLIGO_NUM_INDEX = 11;

	/**
	 * Strand selector. showAlternetResults maps 0 to strand 0 and any other value to strand 1.
	 * load handles only 0 and 1 and leaves the model's rows untouched for other values.
	 */
	int itsSelectedTabIndex = 0;
	/**
	 * Rewritten on each getRowVector call. It is the size of each row group that gets a separator
	 * row before it.
	 */
	int itsResultRowCountForOligoType = 0;

	/**
	 * Binds the manager to the methyl TaqMan primer module from DBModuleFactory. The bundle's help
	 * index names get an .htm suffix before they are stored.
	 */
	public MethylTaqManOptPrimerManager(TopFrame topFrame) {
		super(topFrame, DBModuleFactory.getMethylTaqManPrimerModule(), 12);

		setMultiplexingHlpFileName(BDFileBundle
				.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")
				+ ".htm");
		setSecStructHlpFileName(BDFileBundle
				.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");
	}

	/**
	 * Initialize Table model
	 */
	protected void init() {
		// define column names
		Vector colNames = new Vector();
		Vector oligoSequenceSet;
		Object selOligoSeqSet = null;

		// Fourteen headers in all: an unlabelled first column, then rating and measurement
		// columns. The two-argument form adds a unit label such as bp, degrees or kcal.
		colNames.add(new ColumnHeader());
		colNames.add(new ColumnHeader(MenuBundle.getValue("RATING")));

		colNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("CPG")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));

		colNames.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("TAOPT"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));

		// create default table model with column names
		oligoSequenceSet = new Vector();
		// The model starts empty. load later swaps its column identifiers and rows, and
		// clearResults empties it again, all on this same instance.
		itsTableModel = new PDefaultTableModel(oligoSequenceSet, colNames);
	}

	/**
	 * Shows all primer pair sets for the first selected sequence on the current tab's strand. It
	 * passes the best probe set's pair numbers, formatted as a parenthesised list, to the data
	 * query. If the dialog is confirmed, it replaces the stored set and redraws the per-sequence
	 * results. With no sequence selected, only the cursor is toggled.
	 */
	public void showAlternetResults() {
		int bestPrimerihdex = -1;
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));

		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();

		if (!selectedSeqInfoList.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

			SelectedSeqInfo selectedSeqData = (SelectedSeqInfo) selectedSeqInfoList
					.get(0);
			int tableIndex = selectedSeqData.getSeqNo();
			int primerCount = itsPrimerModule.getPrimerPairNum(tableIndex);

			int strandindex = 0;
			// Tab 0 means strand 0, and every other tab index means strand 1.
			if (itsSelectedTabIndex == 0) {
				strandindex = 0;
			} else {
				strandindex = 1;
			}

			String primerPairIndexString = "";

			ArrayList pairIndiceList = new ArrayList();

			MethylAssayProbeSet probeSet = DBModuleFactory.getMethylTaqManModuleInstance().getBestMethylAssayProbeSet(tableIndex, strandindex);

			// With no best probe set, the index string stays empty and is passed to
			// getPrimerPairSetDataVector unchanged.
			if (probeSet != null) 
			{
				primerPairIndexString = SequenceUtil.formatListAsParens(probeSet.getPrimerPairSetList());

			}

			Vector primerSeqSet = new Vector();
			primerSeqSet = DBModuleFactory.getMethylTaqManPrimerModule().getPrimerPairSetDataVector(tableIndex, strandindex, primerPairIndexString);

			// isTaOptColToAdd is normally false at this point, so the dialog gets the 11-column
			// header set with the sequence-type first column.
			Vector colNames = getColNameVector();

			Vector oligoSequenceSet = new Vector();
			PDefaultTableModel tableModel = new PDefaultTableModel(oligoSequenceSet, colNames);
			tableModel.setModel(primerSeqSet);
			AlternateMethylTaqManPrimerDlg alternetResultDlg = new AlternateMethylTaqManPrimerDlg(itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"),
					tableModel, this, BDFileBundle
					.getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"), BDFileBundle.getValue("METHYLTAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0,
					strandindex); 

			alternetResultDlg.getTable();
			// A return value of 0 is the only one that writes anything. The chosen set number
			// replaces the current set for this sequence and strand, and the results are then
			// redrawn.
			int returnValue = alternetResultDlg.showDialog();
			if (returnValue == 0) 
			{

				DBModuleFactory.getMethylTaqManPrimerModule().replacePrimerSet(tableIndex, alternetResultDlg.getPrimerPairSetNo(), strandindex);

				itsTopFrame.showResultsPerSeq();
			}

		}
		// Runs on both paths, so the wait cursor is always restored.
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));

	}

	/**
	 * Requires one selected sequence and one selected primer-table row. It reads the pair number
	 * from model column 15 of that row and fetches the pair for the first selected sequence. The
	 * two primers' bases then go to the inherited secondaryStruct with -1 as its last argument.
	 * The status bar shows the dialog label while this runs and reads READY afterwards.
	 */
	public void showSecStructure() 
	{
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

		SelectedSeqInfo selSeqData = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		MethylTaqManPrimerModule module = DBModuleFactory.getMethylTaqManPrimerModule();

		int table_RowIndex = itsAssayPanel.getPrimerPanel().getTable().getSelectedRow();
		// Model column that holds the primer pair number in rows shown in this table.
		// copyPrimerSeq uses the same index.
		int primerPairNoIndex = 15;
		// get the primer pair no of the selected row
		int primerPairNoForTm = ((Integer) itsAssayPanel.getPrimerPanel().getTable().getModel().getValueAt(table_RowIndex, primerPairNoIndex)).intValue();

		PrimerPair primerpair = module.getPrimerPair(selSeqData.getSeqNo(), primerPairNoForTm);
		Primer sensePrimer = primerpair.getSensePrimer();
		Primer antiSensePrimer = primerpair.getAntiSensePrimer();

		secondaryStruct(selSeqData, sensePrimer.getBases(), antiSensePrimer.getBases(), -1);

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	public void search() 
	{

	}

	public void generateReport() {

	}

	public void export() {

	}

	protected void fetchDataAndExport(ExportInfo exportInfo,
			ProgressBarModel barModel, List selectedRows) throws Exception {

	}

	/**
	 * Builds 11 headers, or 14 when isTaOptColToAdd is set. With the flag, the first header is
	 * blank and run length, GC clamp and TaOpt are inserted before cross dimer. Without it, the
	 * first header is the sortable sequence-type title. Headers given the up/down arrow icons are
	 * sortable; bases and GC clamp are not.
	 */
	@Override
	public Vector getColNameVector() 
	{
		Vector colNames = new Vector();
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (isTaOptColToAdd) 
		{
			colNames.add(new ColumnHeader());
		} 
		else 
		{
			colNames.add(new ColumnHeader(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		}
		colNames.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));

		colNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("CPG"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		if (isTaOptColToAdd) {
			colNames.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			colNames.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
			colNames.add(new ColumnHeader(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		}
		colNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

		// Makes the wide set one-shot. For example, load gets 14 columns, and a later
		// showAlternetResults call gets 11.
		isTaOptColToAdd = false;

		return colNames;
	}

	/**
	 * multiplexPrimer calls this with the first entry's search type just before it reads the app's
	 * reaction conditions.
	 */
	public void updateReactionCondition(int searchType) {
		// No reaction condition is set here.
		// Derived classes can implement this.

	}

	/**
	 * Fills the primer table for the first selected sequence. If the selected search-status row's
	 * methyl TaqMan cell is not SEARCH_STATUS[3], it fetches both the sense (0) and antisense (1)
	 * row vectors. Otherwise it asks the module for the search error and keeps both vectors empty.
	 * The current tab then picks which vector becomes the model's rows.
	 */
	@Override
	public void load() 
	{

		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo selSeqData = (SelectedSeqInfo) itsTopFrame
		.getSelectedSeqInfo().get(0);
		String status = "";
		Vector senseRowData = new Vector();
		Vector antiSenseRowData = new Vector();

		// Precondition: a row is selected in the search status table, since getSelectedRow
		// supplies the row index here.
		status = (String) itsSeqTable.getModel().getValueAt(
				itsSeqTable.getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
		if (!status.equals(IAppParameters.SEARCH_STATUS[3])) 
		{
			senseRowData = itsPrimerModule.getDataVector(selSeqData.getSeqNo(), 0);
			antiSenseRowData = itsPrimerModule.getDataVector(selSeqData.getSeqNo(), 1);
		}
		else
		{
			itsPrimerModule.getSearchError(selSeqData
					.getSeqNo());
		}
		// Must come before getColNameVector so that the 14-column header set is the one installed.
		isTaOptColToAdd = true;
		((PDefaultTableModel)itsTableModel).setColumnIdentifiers(getColNameVector());

		// add data in table model
		if (itsSelectedTabIndex == 0)
			((PDefaultTableModel) itsTableModel).setModel(senseRowData);
		else if (itsSelectedTabIndex == 1)
			((PDefaultTableModel) itsTableModel).setModel(antiSenseRowData);

		// Header renderers are re-initialised after the columns change.
		itsAssayPanel.getPrimerPanel().initTableHeaderRenderer();

		// Only a non-empty table gets its first row selected; setRowSelectionInterval(0, 0) on
		// zero rows would throw.
		if (itsAssayPanel.getPrimerPanel().getTable().getModel().getRowCount() > 0)
		{
			itsAssayPanel.getPrimerPanel().getTable().setSelectionMode(
					DefaultListSelectionModel.SINGLE_SELECTION);
			itsAssayPanel.getPrimerPanel().getTable().setRowSelectionInterval(0, 0);
		}

	}

	/**
	 * Turns each result row into a Vector of StructureOligoData cells. The upper line holds sense
	 * values, the middle line antisense values, and the lower line pair or product values; the raw
	 * PRIMERPAIRNO object is appended as the last cell. A blank separator row goes before the
	 * first row and before every later group of itsResultRowCountForOligoType rows. An
	 * SQLException is printed, and the rows built so far are returned.
	 */
	@Override
	protected Vector getRowVector(ResultSet resultSet)
	{

		Vector newRowVector = new Vector();
		SelectedSeqInfo selSeqData = (SelectedSeqInfo) itsTopFrame
		.getSelectedSeqInfo().get(0);

		// get the Number Of Oligo For Each Oligo Type
		itsResultRowCountForOligoType = DBModuleFactory
		.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(
				selSeqData.getSeqNo(), 0);

		// running row counter; an empty separator row is added whenever
		// it reaches a multiple of itsResultRowCountForOligoType
		int itsRunningOligoNumber = -1;

		StructureOligoData structureData = null;
		Vector structureArrayList = new Vector();

		// Eleven blank cells. This single list object is added as every separator row, so all
		// separators share one instance.
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());

		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());

		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());
		structureArrayList.add(new StructureOligoData());

		// Display number for the first column. It starts at 1 and rises once per result row;
		// separators are not counted.
		int pairNo = 1;
		StructureOligoData pairNoData;
		StructureOligoData iTaqPosData = null;
		Integer primerPairNumber;

		try {
			while (resultSet.next()) 
			{
				StructureOligoData primerRatingData = new StructureOligoData();
				// Throughout this loop, the boolean passed with setUpperVal is true and the one
				// passed with setMidVal is false. Ratings are formatted with
				// SequenceUtil.formatDouble.
				primerRatingData.setUpperVal(SequenceUtil.formatDouble(resultSet.getDouble("SENSERATING")),true);

				primerRatingData.setMidVal(SequenceUtil.formatDouble(resultSet.getDouble("ANTIRATING")),false);
				primerRatingData.setLowerVal(SequenceUtil.formatDouble(resultSet.getDouble("PAIRRATING")));
				primerRatingData.setChecked(resultSet.getInt("CHECKED"));


				StructureOligoData oligoSeqData = new StructureOligoData();
				oligoSeqData.setUpperVal(resultSet.getString("SENSESEQBASE"),true);
				oligoSeqData.setMidVal(resultSet.getString("ANTISEQBASE"),false);
				// Two blanks fill the pair line where there is no pair-level value.
				oligoSeqData.setLowerVal("  ");
				oligoSeqData.setChecked(resultSet.getInt("CHECKED"));
				oligoSeqData.setCompFlag(true);

				StructureOligoData oligoPosData = new StructureOligoData();
				oligoPosData.setUpperVal(Integer.toString(resultSet.getInt("SENSEPOS")),true);

				oligoPosData.setMidVal(Integer.toString(resultSet.getInt("ANTIPOS")),false);
				oligoPosData.setLowerVal("  ");
				oligoPosData.setChecked(resultSet.getInt("CHECKED"));

				// Any exception while reading the relative position columns is swallowed, and the
				// row is built as if they were absent.
				try 
				{

					if (resultSet.getObject("RELPOSSENSE") != null)
					{
						iTaqPosData = new StructureOligoData();
						iTaqPosData.setUpperVal(Integer.toString(resultSet.getInt("RELPOSSENSE")),true);

						iTaqPosData.setMidVal(Integer.toString(resultSet.getInt("RELPOSANTISENSE")),false);
						iTaqPosData.setLowerVal("  ");
						iTaqPosData.setChecked(resultSet.getInt("CHECKED"));

					}

				} 
				catch (Exception ex)
				{

				}

				StructureOligoData oligoLengthData = new StructureOligoData();
				oligoLengthData.setUpperVal(Integer.toString(resultSet.getInt("SENSELENGTH")),true);
				oligoLengthData.setMidVal(Integer.toString(resultSet.getInt("ANTILENGTH")),false);
				// The pair line carries the product length.
				oligoLengthData.setLowerVal(Integer.toString(resultSet.getInt("PRODLENGTH")));

				oligoLengthData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData cpgCountData = new StructureOligoData();
				cpgCountData.setUpperVal(Integer.toString(resultSet.getInt("SENSECGCOUNT")),true);
				cpgCountData.setMidVal(Integer.toString(resultSet.getInt("ANTISENSECGCOUNT")),false);
				cpgCountData.setLowerVal("  ");
				cpgCountData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData tmData = new StructureOligoData();
				tmData.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSETM")),true);
				tmData.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTITM")),false);
				// The pair line carries the product Tm.
				tmData.setLowerVal(SequenceUtil.formatFloat(resultSet.getFloat("PRODTM")));

				tmData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData gcPerData = new StructureOligoData();
				gcPerData.setUpperVal(SequenceUtil.formatFloat(resultSet.getFloat("SENSEGCPER")),true);
				gcPerData.setMidVal(SequenceUtil.formatFloat(resultSet.getFloat("ANTISENSEGCPER")),false);

				gcPerData.setLowerVal("  ");
				gcPerData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData senseHPData = new StructureOligoData();
				// Each primer's hairpin cell shows the smaller of its internal and 3'-end dG. For
				// example, -2.1 and -3.4 give -3.4.
				senseHPData
				.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEHPDGINTR"), resultSet.getFloat("SENSEHPDG3END"))),true);
				senseHPData
				.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIHPDGINTR"), resultSet.getFloat("ANTIHPDG3END"))),false);
				senseHPData.setLowerVal(" ");
				senseHPData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData senseDimerData = new StructureOligoData();

				// Same minimum rule as for hairpins, applied to each primer's self-dimer dG. The
				// column names are already upper case, so toUpperCase leaves them as they are.
				senseDimerData
				.setUpperVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"),
						resultSet.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);

				senseDimerData
				.setMidVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"),
						resultSet.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
				senseDimerData.setLowerVal(" ");
				senseDimerData.setChecked(resultSet.getInt("CHECKED"));

				StructureOligoData crossDimerData = new StructureOligoData();

				crossDimerData.setUpperVal(" ");
				crossDimerData.setMidVal(" ");
				// Cross-dimer is a property of the pair, so only the lower line is filled, again
				// with the smaller of the internal and 3'-end dG.
				crossDimerData.setLowerVal(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("CROSSDIMERDGINTR"), resultSet.getFloat("CROSSDIMERDG3END"))));
				crossDimerData.setChecked(resultSet.getInt("CHECKED"));

				pairNoData = new StructureOligoData();
				pairNoData.setUpperVal(" ");
				// The middle line shows " 1." for the first row, " 2." for the second, and so on.
				pairNoData.setMidVal(" " + (pairNo++) + ".");
				pairNoData.setLowerVal(" ");
				pairNoData.setChecked(resultSet.getInt("CHECKED"));
				pairNoData.setCompFlag(true);
				// The cast expects the JDBC driver to return an Integer for PRIMERPAIRNO. Any
				// other numeric type would cause a ClassCastException.
				primerPairNumber = (Integer) resultSet.getObject("PRIMERPAIRNO");

				Vector columnsData = new Vector();
				columnsData.add(pairNoData);
				columnsData.add(primerRatingData);
				columnsData.add(oligoSeqData);
				columnsData.add(oligoPosData);
				// The relative position cell is added only when iTaqPosData has been built, and
				// such rows are then one cell longer.
				if (iTaqPosData != null) 
				{
					columnsData.add(iTaqPosData);
				}
				columnsData.add(oligoLengthData);
				columnsData.add(cpgCountData);
				columnsData.add(tmData);
				columnsData.add(gcPerData);
				columnsData.add(senseHPData);
				columnsData.add(senseDimerData);
				columnsData.add(crossDimerData);

				columnsData.add(primerPairNumber);

				// Because the counter starts at -1, the first row is number 0, and 0 % n == 0 puts
				// a separator before it.
				itsRunningOligoNumber++;

				// Worked example with a group size of 3 and 7 rows: counters 0 to 6 give
				// separators before rows 0, 3 and 6. That yields sep, r0, r1, r2, sep, r3, r4, r5,
				// sep, r6, which is 10 entries.
				if (itsRunningOligoNumber % itsResultRowCountForOligoType == 0) 
				{
					newRowVector.add(structureArrayList);
					newRowVector.add(columnsData);
				} else
					newRowVector.add(columnsData);
			}

		} catch (SQLException sqEx) {
			sqEx.printStackTrace();
		}
		return newRowVector;
	}

	/**
	 * Screens the primers of the selected sequences against each other for cross-dimers. It stops
	 * with a message if any selected sequence's status is SEARCH_STATUS[0] or [3]. Otherwise the
	 * user picks strands per sequence, and each sequence becomes one entry per chosen strand code.
	 * The primer pair for each entry is fetched, and every unordered pair of collected primer
	 * sequences is scored with ThermoCalculator.scanAlignment. Pairs with a negative score are
	 * listed in MultiplexResultDlg.
	 */
	@Override
	public void multiplexPrimer() {

		itsSeqTable = itsTopFrame.getSearchStatusTable();

		TableModel seqTableModel = itsSeqTable.getModel();
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		HashMap strandStatusMap = new HashMap();

		// The per-strand search status lists are computed once here and passed only to the strand
		// selection dialog.
		List senseStrandStatusList = DBModuleFactory.getCpGIslandModuleInstance()
		.getStrandSearchStatusList(true, selSeqInfoList);
		List antiStrandStatusList = DBModuleFactory.getCpGIslandModuleInstance()
		.getStrandSearchStatusList(false, selSeqInfoList);

		Iterator selSeqInfoIt = selSeqInfoList.iterator();

		StringBuffer message = new StringBuffer();
		int count = 0;

		// loop to get the accno's of sequences that are not searched
		while (selSeqInfoIt.hasNext()) 
		{
			SelectedSeqInfo selSeq = (SelectedSeqInfo) selSeqInfoIt.next();
			try {
				// The status is read by table row (getTableIndex), whereas module calls in this
				// method use getSeqNo.
				String status = (String) seqTableModel.getValueAt(selSeq.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
				if (status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3])) 
				{
					message.append(selSeq.getAccNo() + ", ");
					count++;
				}
			} catch (Exception ex) 
			{
				// A failure here is printed and the loop carries on, so that sequence is not
				// listed in the message.
				ex.printStackTrace();
			}
		}

		// if any sequence is not searched show the message to user
		if (message.length() > 0) 
		{
			// Trims the trailing separator. "A, B, " becomes "A, B " and then "A, B ." once the
			// period is appended.
			message.deleteCharAt(message.toString().lastIndexOf(","));
			message.append(".");
			// The singular or plural message text is chosen by how many sequences were listed.
			if (count == 1)
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("NO_PRIMER_MUX_SINGLE")
						+ "\n" + message, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("NO_PRIMER_MUX_MULTIPLE")
						+ "\n" + message, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

			return;
		}

		String dlgTitle = MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE");
		String helpIndex = BDFileBundle.getValue("METHYLTAQMAN_MULTIPLEX_PRIMERS_HELP_INDEX");

		MultiplexStrandSelectionDlg multiplexStrandSelectionDlg = new MultiplexStrandSelectionDlg(
				itsTopFrame, selSeqInfoList, senseStrandStatusList, antiStrandStatusList, dlgTitle, helpIndex);

		int status = multiplexStrandSelectionDlg.showDlg();

		// Only a dialog result of 0 continues. Any other result ends the method with nothing
		// shown.
		if (status == 0) {
			HashMap selectedParametersMap = multiplexStrandSelectionDlg
			.getSelectedParametersMap();

			MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(
					itsTopFrame, 1, itsMultiplexingHlpFileName,
					MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

			List finalSelSeqInfoList = new ArrayList();
			List finalSelectedParametersList = new ArrayList();
			List unusedList = new ArrayList();
			// one entry per selected strand of each sequence

			for (int i = 0; i < selSeqInfoList.size(); i++) {

				SelectedSeqInfo selSeqInfoLS = (SelectedSeqInfo) selSeqInfoList
				.get(i);
				// The map is keyed by the Integer sequence number and holds a List of Integer
				// strand codes. Sequences with no entry or an empty list are dropped.
				Object paramArrayLS = selectedParametersMap
				.get(new Integer(selSeqInfoLS.getSeqNo()));
				if (paramArrayLS == null)
					continue;
				List selectedParamList = (List) paramArrayLS;
				if (selectedParamList.size() == 0)
					continue;

				for (int selectedIndex = 0; selectedIndex < selectedParamList
				.size(); selectedIndex++) {
					int selectedValue = ((Integer) selectedParamList
							.get(selectedIndex)).intValue();

					finalSelectedParametersList
					.add(new Integer(selectedValue));
					finalSelSeqInfoList.add(selSeqInfoLS);

				}

			}
			// From here on, a sequence appears once per chosen strand. For example, A with codes 2
			// and 3 plus B with code 22 gives [A, A, B] with params [2, 3, 22].
			selSeqInfoList = finalSelSeqInfoList;

			String[] finalAccNoArray = new String[selSeqInfoList.size()];
			// Two oligos per entry: entry k's sense primer sits at index 2k and its antisense
			// primer at 2k+1.
			String[] oligoSequenceArray = new String[2 * selSeqInfoList
			                                         .size()];
			int pairIndex = 0;
			int rowIndex = 0;
			PrimerPair[] primerPairArray = new PrimerPair[selSeqInfoList
			                                              .size()];

			SelectedSeqInfo selSeqInfoLS;
			Iterator selSeqInfoIt1 = selSeqInfoList.iterator();
			Iterator selectedParameterIt = finalSelectedParametersList
			.iterator();
			boolean canIgnoreDlg = true;
			StringBuffer missingPairMessage = new StringBuffer();

			while (selSeqInfoIt1.hasNext()) {
				selSeqInfoLS = (SelectedSeqInfo) selSeqInfoIt1.next();

				try {
					int selParam = ((Integer) selectedParameterIt.next())
					.intValue();
					// The strand code is passed to getPrimerPair as the pair number.
					primerPairArray[pairIndex] = itsPrimerModule.getPrimerPair(
							selSeqInfoLS.getSeqNo(), selParam);
					String status1 = (String) seqTableModel.getValueAt(
							selSeqInfoLS.getTableIndex(),
							GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
					// A missing pair, or a status of SEARCH_STATUS[0] or [3], blocks the whole run
					// and adds the accession to the message.
					if (primerPairArray[pairIndex] == null
							|| status1.equals(IAppParameters.SEARCH_STATUS[0])|| status1.equals(IAppParameters.SEARCH_STATUS[3])) {
						canIgnoreDlg = false;
						missingPairMessage.append(selSeqInfoLS.getAccNo()
								+ ", ");
					}
					// Advances only when no exception occurred, so each stored pair lines up with
					// its entry in the success case.
					pairIndex++;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			if (canIgnoreDlg == false) {
				missingPairMessage.deleteCharAt(missingPairMessage.toString().lastIndexOf(
				","));
				missingPairMessage.append(".");

				// Here the singular or plural text depends on the expanded entry count, not on how
				// many accessions were listed.
				if (selSeqInfoList.size() == 1)
					JOptionPane
					.showMessageDialog(
							itsTopFrame,
							MSGBundle
							.getValue("NO_PRIMER_MUX_SINGLE")
							+ "\n" + missingPairMessage,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane
					.showMessageDialog(
							itsTopFrame,
							MSGBundle
							.getValue("NO_PRIMER_MUX_MULTIPLE")
							+ "\n" + missingPairMessage,
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);

				return;
			}

			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("MULTIPLEX_TITLE"));
			itsTopFrame.setCursor(new Cursor(
					java.awt.Cursor.WAIT_CURSOR));
			int index = 0;
			selSeqInfoIt1 = selSeqInfoList.iterator();
			selectedParameterIt = finalSelectedParametersList
			.iterator();

			while (selSeqInfoIt1.hasNext()) {
				int selParam = ((Integer) selectedParameterIt.next())
				.intValue();

				selSeqInfoLS = (SelectedSeqInfo) selSeqInfoIt1.next();
				String strandInfoString = "";
				try {
					// Strand codes map to label suffixes: 2 and 3 are methylated, 22 and 33
					// unmethylated, 222 and 333 untreated, each as sense then antisense. Any other
					// code gives a single space.
					switch (selParam) 
					{
					case 2:
						strandInfoString = " - "+ MenuBundle.getValue("METHYLATED_STRAND_SENSE");
						break;
					case 3:
						strandInfoString = " - "+ MenuBundle.getValue("METHYLATED_STRAND_ANTI");
						break;

					case 22:
						strandInfoString = " - "+ MenuBundle.getValue("UNMETHYLATED_STRAND_SENSE");
						break;
					case 33:
						strandInfoString = " - "+ MenuBundle.getValue("UNMETHYLATED_STRAND_ANTI");
						break;
					case 222:
						strandInfoString = " - "+ MenuBundle.getValue("UNTREATED_STRAND_SENSE");
						break;
					case 333:
						strandInfoString = " - "+ MenuBundle.getValue("UNTREATED_STRAND_ANTI");
						break;
					default:
						strandInfoString = " ";
					}

					// index selects both the label slot and the primer pair, while rowIndex walks
					// the oligo array two steps per entry.
					finalAccNoArray[index] = selSeqInfoLS.getAccNo()
					+ strandInfoString;
					oligoSequenceArray[rowIndex] = primerPairArray[index]
					                                               .getSensePrimer().getBases();
					rowIndex++;
					oligoSequenceArray[rowIndex] = primerPairArray[index]
					                                               .getAntiSensePrimer().getBases();
					index++;
					rowIndex++;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			// The search type comes from the first entry's sequence only, through the beacon
			// primer module.
			int searchType = DBModuleFactory.getBeaconPrimerModule()
			.getSearchType(((SelectedSeqInfo) selSeqInfoList.get(0)).getSeqNo());
			updateReactionCondition(searchType);
			ReactionConditions conditions = itsTopFrame.getApp()
			.getReactionConditions();
			ThermoCalculator multiplexAnalyzer = new ThermoCalculator(conditions);

			// Visits each unordered pair once. Two entries give 4 oligos and 6 pairs: (0,1),
			// (0,2), (0,3), (1,2), (1,3), (2,3). When i equals the array length, the inner loop
			// does not run.
			for (int i = 0; i <= oligoSequenceArray.length; i++) {
				for (int j = i + 1; j < oligoSequenceArray.length; j++) {
					String[] senseWithSense = { oligoSequenceArray[i],
							oligoSequenceArray[j] };

					// If scanAlignment throws, the rating stays 0 and the pair is not listed.
					float mDimerRating = 0.0f;
					try {
						mDimerRating = multiplexAnalyzer.scanAlignment(0,
								1, senseWithSense, 0,
								senseWithSense[0].length(), 0,
								senseWithSense[1].length(), true);
					} catch (Exception exce) {
						exce.printStackTrace();
					}

					boolean senseForFirst = false;
					boolean senseForSec = false;
					// An even index is a sense primer and an odd index an antisense primer,
					// matching the fill order above.
					if (i % 2 == 0)
						senseForFirst = true;
					else
						senseForFirst = false;

					if (j % 2 == 0)
						senseForSec = true;
					else
						senseForSec = false;
					// Only negative ratings are reported. i/2 maps an oligo back to its entry
					// label; for example, oligo 3 belongs to entry 1.
					if (mDimerRating < 0.0)
						multiplexResultDlg.addRow(finalAccNoArray[i/2],
								finalAccNoArray[j / 2], MenuBundle
								.getValue("MUX_PRIMER"),
								MenuBundle
								.getValue("MUX_PRIMER"),
								oligoSequenceArray[i],
								oligoSequenceArray[j], senseForFirst,
								senseForSec, mDimerRating,
								multiplexAnalyzer.getBestMatch());

				}
			}

			// The cursor is restored before the result dialog opens, and the status bar reads
			// READY once the dialog's showDlg returns.
			itsTopFrame.setCursor(new Cursor(
					java.awt.Cursor.DEFAULT_CURSOR));
			multiplexResultDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("READY"));

		}
	}

	/**
	 * Changes take effect on the next load or showAlternetResults call; nothing is reloaded here.
	 */
	public void setSelectedTabIndex(int selectedTabIndex) {
		itsSelectedTabIndex = selectedTabIndex;
	}

	/**
	 * Method to copy the Primer sequence in the clipboard
	 * 
	 * @param includeMetheylation
	 *            - passed on to the primer module when building the sequence
	 */
	public void copyPrimerSeq(boolean includeMetheylation) {
		// Reads the pair number from the selected row before checking the sequence list, so a
		// selected primer-table row is required in every case.
		int primerpairno = 0;
		int table_RowIndex = itsAssayPanel.getPrimerPanel().getTable()
		.getSelectedRow();
		int primerPairNoIndex = 15;
		int primerPairNoForTm = ((Integer) itsAssayPanel.getPrimerPanel()
				.getTable().getModel().getValueAt(table_RowIndex,
						primerPairNoIndex)).intValue();
		primerpairno = primerPairNoForTm;

		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();

		//		Check whether at least one sequence is selected in the sequence
		// table or not

		if (!selectedSeqInfoList.isEmpty()) {
			SelectedSeqInfo selectedSeqData = (SelectedSeqInfo) selectedSeqInfoList
			.get(0);
			int seqNo = selectedSeqData.getSeqNo();

			// The primer module builds the text from the sequence number, pair number and
			// methylation flag, and SequenceUtil places it on the clipboard.
			String oligocopy = DBModuleFactory
			.getMethylTaqManPrimerModule().getPrimerSeq(seqNo,
					primerpairno, includeMetheylation);
			// Places the sequence text in the clipboard via SequenceUtil.
			SequenceUtil.copyToClipboard(oligocopy);
		}
	}

	/**
	 * Empties this manager's own table model and blanks the panel status; the column headers are
	 * left as they are.
	 */
	@Override
	public void clearResults() 
	{
		// Clear table
		((PDefaultTableModel) this.itsTableModel).deleteAllRows();
		// Clear status
		this.itsAssayPanel.setStatus("");
	}

	/**
	 * The parameter hides the field of the same name. This overload clears the given panel's
	 * primer model and status and re-initialises its header renderers.
	 */
	public void clearResults(AssayPanel itsAssayPanel) 
	{
		itsAssayPanel.getPrimerPanel().getModel().deleteAllRows();
		itsAssayPanel.setStatus("");
		itsAssayPanel.getPrimerPanel().initTableHeaderRenderer();
	}
}
