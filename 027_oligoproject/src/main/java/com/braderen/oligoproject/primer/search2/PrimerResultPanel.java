/*
 * Shows primer-pair search results for the selected sequence in a table and opens dialogs for
 * secondary structures and for cross-dimers between several targets' primers. The constructor
 * builds an empty 13-column model, and showResults then fills it with the stored results and a
 * no-results message, both keyed by the first selected sequence number. The search status in the
 * frame's status table decides whether results are loaded: the failure status SEARCH_STATUS[3]
 * gives a message only. loadResults turns database rows into OligoEntry row vectors, and the
 * column-header helpers build sortable headers for subclasses that need extra columns.
 */
package com.braderen.oligoproject.primer.search2;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.CrossDimerTool;
import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDbBase;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * <p>
 * Title: PrimerResultPanel
 * </p>
 * <p>
 * Description: PrimerPair result panel. It shows secondary structures and multiplex results and initialises table data and header columns.
 * </p>
 */
public abstract class PrimerResultPanel extends OligoManager
{
	
	/** sequence passed to the secondary structure dialog */
	protected String sequence = "";
	/** store target name to display it in multiplex dialog box */
	protected String targetName = "";
	/** store primer search result */
	protected PrimerDbBase primerDataSource;
	/** search status table */
	protected JTable searchStatusTable;
	/** to keep track of no of results */
	protected int resultCount;
	/** search mode used to look up the reaction conditions */
	protected int searchMode;
	/** row being refreshed */
	protected int pendingRow;

	/**
	 * This function set the sequence.
	 * @param sequence
	 */
	public void setSequence(String sequence)
	{
		// Kept in a field because showSecStruct hands it to every secondary-structure dialog.
		// showMultiplexResults overwrites it with the first target's sequence.
		this.sequence = sequence;
	}

	/**
	 * This method sets the target name.
	 * @param targetName
	 */
	public void setTargetName(String targetName)
	{
		this.targetName = targetName;
	}

	/**
	 * Subclasses must supply a data source that can return results, messages and best primers by
	 * sequence number.
	 */
	public PrimerResultPanel(TopFrame frame, PrimerDbBase dataSource, int search)
	{
		super(frame);
		primerDataSource = dataSource;
		searchMode = search;
		// The status table is fetched here and again in showResults and showMultiplexResults, so
		// those methods always read the frame's current table.
		searchStatusTable = frame.getSearchStatusTable();
		
		// Runs before any result is shown, so the table starts empty with its headers in place.
		initTableModel();

	}

	/**
	 * Refresh the selected results.
	 */
	public void refreshRow(int row)
	{
		// The row is held in a field only while updateResults runs, then reset to 0. Code called
		// from updateResults can read it, but cannot tell a refresh of row 0 from no refresh.
		pendingRow = row;
		updateResults();
		pendingRow = 0;
	}

	protected void initTableModel()
	{
		// Thirteen headers: a blank one for the result counter, then the value columns. Some take
		// a second argument, which is the unit label (bp, degrees, kcal).
		Vector names = new Vector();

		names.add(new ColumnHeader());
		names.add(new ColumnHeader(MenuBundle.getValue("RATING")));
		names.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		names.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
		names.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		names.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		names.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
		names.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		names.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		names.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		names.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
		names.add(new ColumnHeader(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		names.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		Vector data = new Vector();

		// Replaces the inherited model, so reloadColumns also throws away any rows shown.
		tableModel = new PDefaultTableModel(data, names);
	}

	@Override
	public void preparePanel()
	{
	}

	@Override
	public void updatePanel()
	{
	}

	@Override
	public void clearResults()
	{
		((PDefaultTableModel) tableModel).deleteAllRows();
		// SelectedSeqInfo.setError is called on the class, so the cleared message is shared state,
		// not one sequence's.
		SelectedSeqInfo.setError("");
	}

	@Override
	public void showResults()
	{
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		String noResultsMsg = "";
		Vector dataSource = new Vector();

		// Looks at the status table's selected row. If no row is selected, getSelectedRow returns
		// -1 and the lookup fails.
		String searchStatus = (String) searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(), TableColumns.SEARCH_STATUS);
		// SEARCH_STATUS[3] is the status PrimerSearchTask2 stores when a search fails. For it only
		// the stored message is shown, and dataSource stays empty so the table is cleared.
		if (!searchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
		{
			dataSource = primerDataSource.getResults(selSeqInfo.getSeqNo());
			// A stored message takes precedence; the generic no-results text is built only when
			// none is stored.
			if (primerDataSource.getMessage(selSeqInfo.getSeqNo()) == null)
			{
				noResultsMsg = getNoResultsMessage(primerDataSource, selSeqInfo.getSeqNo());
			}
			else
			{
				noResultsMsg = primerDataSource.getMessage(selSeqInfo.getSeqNo());
			}
		}
		else
		{
			noResultsMsg = primerDataSource.getMessage(selSeqInfo.getSeqNo());
		}
		// In app mode 5 with junction primer search on and a search that did not fail, the mode
		// message from the feature manager replaces whatever message was chosen above.
		if (itsTopFrame.getApp().getAppMode() == 5
			&& ManagerRegistry.getPrimerScoring().getSearchParameters(selSeqInfo.getSeqNo(), 26).isJunctionPrimerSearch()
			&& !searchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
		{
			noResultsMsg = itsTopFrame.getFeatureManager().getModeMessage(itsTopFrame.getApp().getAppMode());
		}
		((PDefaultTableModel) tableModel).setModel(dataSource);
		SelectedSeqInfo.setError(noResultsMsg);
	}

	/**
	 * Copies the primers of the first selected sequence.
	 * @param allPrimerOrPair selects which primers are copied
	 */
	public void copyPrimers(boolean allPrimerOrPair)
	{
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		// Does nothing when no sequence is selected. Only the first selected sequence is copied
		// even when several are.
		if (!selSeqInfoList.isEmpty())
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selSeqInfoList.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			SequenceUtil.copyToClipboard(primerDataSource.getPrimersText(seqNo, allPrimerOrPair));
		}

	}

	/**
	 * This method shows the secondary structure of the first two result rows.
	 */
	@Override
	public void showFirstSecStruct()
	{
		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		// Takes the name from row 0 and the primer from row 1 of the bases column, so the table
		// must hold at least two rows. -1 is passed as productLen.
		showSecStruct((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0), (String) tableModel.getValueAt(0, 2),
			(String) tableModel.getValueAt(1, 2), -1);
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	@Override
	public void showRowSecStruct(int row, TableModel model)
	{
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		// Column 2 holds the OligoEntry built from SENSESEQBASE and ANTISEQBASE in loadResults, so
		// its name and sequence are the sense and antisense bases.
		OligoEntry primer = (OligoEntry) model.getValueAt(row, 2);
		showSecStruct(selSeqInfo, primer.getName(), primer.getSequence(), -1);
	}

	/**
	 * This method shows the result in the secondary structure dialog.
	 * @param selSeqInfo
	 * @param name
	 * @param primer
	 * @param productLen
	 */
	protected void showSecStruct(SelectedSeqInfo selSeqInfo, String name, String primer, int productLen)
	{
		// Overwrites the searchMode field given to the constructor, mapping app mode to the mode
		// used for reaction conditions: 5 to 9, 4 to 8, 11 to 14, 8 to 12, 10 to 13 and any other
		// mode to 1. App mode 1 gives 11 unless the TaqMan search type is 11, which gives 3.
		if (itsTopFrame.getApp().getAppMode() == 5)
		{
			searchMode = 9;
		}
		else if (itsTopFrame.getApp().getAppMode() == 4)
		{
			searchMode = 8;
		}

		else if (itsTopFrame.getApp().getAppMode() == 1)
		{
			if (ManagerRegistry.getTaqManSettings().getSearchType(selSeqInfo.getSeqNo()) != 11)
			{
				searchMode = 11;
			}
			else
				searchMode = 3;
		}

		else if (itsTopFrame.getApp().getAppMode() == 11)
		{
			searchMode = 14;
		}

		else if (itsTopFrame.getApp().getAppMode() == 8)
		{
			searchMode = 12;
		}

		else if (itsTopFrame.getApp().getAppMode() == 10)
		{
			searchMode = 13;
		}
		else
			searchMode = 1;
		
		// Reaction conditions are looked up per sequence, so two sequences with different stored
		// settings give different structures for the same primer.
		ReactionConditions rConds = (ReactionConditions) ManagerRegistry
			.getDesignSettings().getReactionConditions(selSeqInfo.getSeqNo(), searchMode);
		OligoStructureSet os = new OligoStructureSet(rConds, selSeqInfo.getAccNo(), name, primer);
		int structType = 1;
		// Only app mode 10 changes the structure type. It becomes 7 when the first cell of the
		// results table equals a fixed label string, otherwise 8; every other mode uses 1.
		if (itsTopFrame.getApp().getAppMode() == 10)
		{
			if (((String) ((PDefaultTableModel) tableModel).getValueAt(0, 0)).equals("Scorpions\u00ae PrimerPair"))
			{
				structType = 7;
			}
			else
			{
				structType = 8;
			}
		}
		// The type array {0, 1} is passed unchanged to every dialog this method opens.
		int[] type = new int[] { 0, 1 };

		ViewSecStructDlg viewSecStructDlg = new ViewSecStructDlg(itsTopFrame, os, type, structType, sequence, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		viewSecStructDlg.showDlg();

	}

	/**
	 * Shows the cross dimers between the primers of the selected sequences.
	 */
	public void showMultiplexResults()
	{
		// Reads the current status table, because the loop below looks statuses up by each
		// target's table index.
		searchStatusTable = itsTopFrame.getSearchStatusTable();
		MultiplexResultDlg multiplexDlg = new MultiplexResultDlg(itsTopFrame, 1, targetName, MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		String[] targetSpecs = new String[selSeqInfoList.size()];
		// Two slots per target: the sense primer at an even index and the antisense primer at the
		// next odd index.
		String[] primers = new String[2 * selSeqInfoList.size()];
		int primerCount = 0, i;
		PrimerPair[] primer = new PrimerPair[selSeqInfoList.size()];
		StringBuffer notMultiplexPrimers = new StringBuffer();

		boolean multiplexPrimerFound = true;
		// First pass: every target must have a best primer and a status other than
		// SEARCH_STATUS[0] or [3], or the whole multiplex check is abandoned.
		for (i = 0; i < selSeqInfoList.size(); i++)
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selSeqInfoList.get(i);
			try
			{
				primer[primerCount] = primerDataSource.getBestPrimer(selSeqInfo.getSeqNo());

				String searchStatus = (String) searchStatusTable.getModel().getValueAt(selSeqInfo.getTableIndex(), TableColumns.SEARCH_STATUS);
				if (primer[primerCount] == null || searchStatus.equals(IAppParameters.SEARCH_STATUS[0]) || searchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					multiplexPrimerFound = false;
					// Each failing accession is followed by ", ", so the list always ends with a
					// comma and a space when it is used.
					notMultiplexPrimers.append(selSeqInfo.getAccNo() + ", ");

				}
				// primerCount advances even for a null primer, so primer[k] stays aligned with
				// target k.
				primerCount++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Drops the last comma and appends a period. For example "A1, B2, " becomes "A1, B2 .". No
		// dialog or wait cursor is shown in this case.
		if (multiplexPrimerFound == false)
		{
			notMultiplexPrimers.deleteCharAt(notMultiplexPrimers.toString().lastIndexOf(","));
			notMultiplexPrimers.append(".");
			JOptionPane.showMessageDialog(itsTopFrame, (MSGBundle.getValue("NO_PRIMER_MUX_MULTIPLE")) + "\n"
				+ notMultiplexPrimers, AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		int s = 0;
		// index of the next target; only advances when both primers were read
		int targetIndex = 0;
		// Second pass copies each target's two primers into primers. For target k they go to
		// primers[2k] and primers[2k+1], and targetSpecs[k] is its accession.
		for (i = 0, s = 0; i < selSeqInfoList.size(); i++)
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selSeqInfoList.get(i);

			try
			{
				targetSpecs[targetIndex] = selSeqInfo.getAccNo();
				primers[s] = primer[targetIndex].getSensePrimer().getBases();
				primers[++s] = primer[targetIndex].getAntiSensePrimer().getBases();
				targetIndex++;
				s++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Stores the first target's sequence for later secondary-structure dialogs.
		setSequence(ManagerRegistry.getPrimerCriteria().getSequence(((SelectedSeqInfo) selSeqInfoList.get(0)).getSeqNo()));

		// Uses the application-wide reaction conditions, not the per-sequence ones used in
		// showSecStruct.
		ReactionConditions conditions = itsTopFrame.getApp().getReactionConditions();
		CrossDimerTool crossTool = new CrossDimerTool(conditions);

		// Visits every unordered pair with i < j, including a target's own sense and antisense
		// primers. With 2 targets, primers has 4 entries and 6 pairs are checked. When i equals
		// primers.length the inner loop does not run.
		for (i = 0; i <= primers.length; i++)
		{
			for (int j = i + 1; j < primers.length; j++)
			{
				String[] primerPair = new String[] { primers[i], primers[j] };

				// If computeCrossDimer throws, crossDimerDG stays 0, and that pair is not listed
				// because only values below zero are added.
				float crossDimerDG = 0;
				try
				{
					crossDimerDG = crossTool.computeCrossDimer(0,
						1, primerPair, 0,
						primerPair[0].length(), 0, primerPair[1].length(), true);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				boolean primer1FPrimer = false;
				boolean primer2FPrimer = false;

				// An even index is a sense primer, so these flags tell the dialog which of the two
				// is the forward primer.
				if (i % 2 == 0)
					primer1FPrimer = true;
				if (j % 2 == 0)
					primer2FPrimer = true;

				// i / 2 and j / 2 map primer indices back to targets. For example, i = 3 and j = 4
				// are target 1's antisense and target 2's sense primers.
				if (crossDimerDG < 0.0)
					multiplexDlg.addRow(targetSpecs[i / 2],
						targetSpecs[j / 2], MenuBundle.getValue("MUX_PRIMER"),
						MenuBundle.getValue("MUX_PRIMER"), primers[i],
						primers[j], primer1FPrimer, primer2FPrimer,
						crossDimerDG, crossTool.getLastStructure());

			}
		}

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multiplexDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

	}

	public Vector buildColumnHeaders()
	{
		// Ten headers; every column except "#" and Bases gets the up and down arrow icons.
		Vector colNames = new Vector();
		colNames.add(new ColumnHeader("#"));
		colNames.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		colNames.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		colNames.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		return colNames;
	}

	/**
	 * Adds new columns from the array to the predefined columns.
	 * @param newColumnNames
	 * @param columnIndices
	 */
	protected Vector insertColumns(String[] newColumnNames, int[] columnIndices)
	{

		// Each insert shifts later columns, so each index counts from the list as already grown.
		// Inserting "A" at 3 and then "B" at 4 puts B right after A. An index above the current
		// size makes Vector.add throw.
		Vector colNames = buildColumnHeaders();
		for (int i = 0; i < newColumnNames.length; i++)
		{
			int columnIndex = columnIndices[i];
			colNames.add(columnIndex, new ColumnHeader(newColumnNames[i]));
		}
		return colNames;

	}

	protected Vector loadResults(ResultSet rset)
	{
		// Builds one row vector per result-set row: counter, rating, bases, position, optional
		// relative position, length, Tm, GC%, hairpin, dimer, cross-dimer, then the pair number.
		// Each OligoEntry carries the sense value as name, the antisense value as sequence and a
		// pair value as note.
		Vector data = new Vector();
		OligoEntry primerEntry = null;
		OligoEntry seqEntry = null;
		OligoEntry locEntry = null;
		OligoEntry lengthEntry = null;
		OligoEntry tmEntry = null;
		OligoEntry gcEntry = null;
		OligoEntry hairpinEntry = null;
		OligoEntry dimerEntry = null;
		OligoEntry crossDimerEntry = null;
		OligoEntry ratingEntry = null;
		// A local counter that hides the resultCount field, so each call numbers rows from 1.
		int resultCount = 1;

		try
		{
			while (rset.next())
			{
				ratingEntry = new OligoEntry();
				ratingEntry.setNameAndStart(
					SequenceUtil.formatDouble(rset.getDouble("SENSERATING")), true);
				ratingEntry.setSequenceAndStart(SequenceUtil.formatDouble(rset
					.getDouble("ANTIRATING")), false);
				ratingEntry.setNote(SequenceUtil.formatDouble(rset
					.getDouble("PAIRRATING")));
				// Every entry in a row takes the CHECKED value as its rank.
				ratingEntry.setRank(rset.getInt("CHECKED"));

				primerEntry = new OligoEntry();
				primerEntry
					.setNameAndStart(rset.getString("SENSESEQBASE"), true);
				primerEntry.setSequenceAndStart(rset.getString("ANTISEQBASE"),
					false);
				primerEntry.setNote("  ");
				primerEntry.setRank(rset.getInt("CHECKED"));
				primerEntry.setIgnoreOrder(true);

				locEntry = new OligoEntry();
				locEntry.setNameAndStart(Integer
					.toString(rset.getInt("SENSEPOS")), true);
				locEntry.setSequenceAndStart(Integer.toString(rset
					.getInt("ANTIPOS")), false);
				locEntry.setNote("  ");
				locEntry.setRank(rset.getInt("CHECKED"));

				// RELPOSSENSE may be missing from some result sets. Any exception here is
				// swallowed and the row is built without that column.
				try
				{
					if (rset.getObject("RELPOSSENSE") != null)
					{
						seqEntry = new OligoEntry();
						seqEntry.setNameAndStart(Integer.toString(rset
							.getInt("RELPOSSENSE")), true);
						seqEntry.setSequenceAndStart(Integer.toString(rset
							.getInt("RELPOSANTISENSE")), false);
						seqEntry.setNote("  ");
						seqEntry.setRank(rset.getInt("CHECKED"));
					}
				}
				catch (Exception ex)
				{
				} // ignore if they don't exist

				lengthEntry = new OligoEntry();
				lengthEntry.setNameAndStart(Integer.toString(rset
					.getInt("SENSELENGTH")), true);
				lengthEntry.setSequenceAndStart(Integer.toString(rset
					.getInt("ANTILENGTH")), false);
				// The note of the length cell is the product length, so one cell shows both primer
				// lengths and the amplicon length.
				lengthEntry.setNote(Integer.toString(rset.getInt("PRODLENGTH")));
				lengthEntry.setRank(rset.getInt("CHECKED"));

				tmEntry = new OligoEntry();
				tmEntry.setNameAndStart(
					SequenceUtil.formatFloat(rset.getFloat("SENSETM")), true);
				tmEntry.setSequenceAndStart(SequenceUtil.formatFloat(rset.getFloat("ANTITM")),
				false);
				tmEntry.setNote(SequenceUtil.formatFloat(rset.getFloat("PRODTM")));
				tmEntry.setRank(rset.getInt("CHECKED"));

				gcEntry = new OligoEntry();
				gcEntry.setNameAndStart(SequenceUtil.formatFloat(rset
					.getFloat("SENSEGCPER")), true);
				gcEntry.setSequenceAndStart(SequenceUtil.formatFloat(rset.getFloat("ANTISENSEGCPER")), false);
				gcEntry.setNote("  ");
				gcEntry.setRank(rset.getInt("CHECKED"));

				hairpinEntry = new OligoEntry();
				// Math.min keeps the more negative ΔG of the internal and 3'-end hairpins. For
				// example, -1.2 and -3.4 give -3.4.
				hairpinEntry
					.setNameAndStart(SequenceUtil.formatFloat(Math.min(rset
						.getFloat("SENSEHPDGINTR"), rset
						.getFloat("SENSEHPDG3END"))), true);
				hairpinEntry.setSequenceAndStart(SequenceUtil.formatFloat(Math
					.min(rset.getFloat("ANTIHPDGINTR"), rset
						.getFloat("ANTIHPDG3END"))), false);
				hairpinEntry.setNote(" ");
				hairpinEntry.setRank(rset.getInt("CHECKED"));

				dimerEntry = new OligoEntry();
				dimerEntry
					.setNameAndStart(SequenceUtil.formatFloat(Math.min(rset
						.getFloat("SENSEDIMERDGINTR"), rset
						.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
				dimerEntry.setSequenceAndStart(SequenceUtil.formatFloat(Math
					.min(rset.getFloat("ANTIDIMERDGINTR"), rset
						.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
				dimerEntry.setNote(" ");
				dimerEntry.setRank(rset.getInt("CHECKED"));

				// The cross-dimer cell has blank sense and antisense parts; only the note holds
				// the pair value.
				crossDimerEntry = new OligoEntry();
				crossDimerEntry.setName(" ");
				crossDimerEntry.setSequence(" ");
				crossDimerEntry
					.setNote(SequenceUtil.formatFloat(Math.min(rset
						.getFloat("CROSSDIMERDGINTR"), rset
						.getFloat("CROSSDIMERDG3END"))));
				crossDimerEntry.setRank(rset.getInt("CHECKED"));

				OligoEntry resCntEnt = new OligoEntry();

				resCntEnt.setName(" ");
				// Shows the counter as " 1.", " 2." and so on.
				resCntEnt.setSequence(" "
					+ Integer.toString(resultCount++) + ".");
				resCntEnt.setNote(" ");
				resCntEnt.setRank(rset.getInt("CHECKED"));
				resCntEnt.setIgnoreOrder(true);

				// Stored unformatted as the last element of the row, so it is a value in the row
				// vector and not one of the displayed entries.
				Integer pairIndex = (Integer) rset.getObject("PRIMERPAIRNO");

				Vector row = new Vector();
				row.add(resCntEnt);
				row.add(ratingEntry);
				row.add(primerEntry);
				row.add(locEntry);
				
				if (seqEntry != null )
					row.add(seqEntry);
				
				row.add(lengthEntry);
				row.add(tmEntry);

				row.add(gcEntry);

				row.add(hairpinEntry);
				row.add(dimerEntry);
				row.add(crossDimerEntry);
				
				row.add(pairIndex);

				data.add(row);
			}
		}
		catch (SQLException ex)
		{
			// A failure stops the read, and the rows collected so far are still returned.
			ex.printStackTrace();
		}
		return data;
	}

	public void reloadColumns()
	{
		// Rebuilds the default 13-column model, dropping the current rows.
		initTableModel();
	}

	public void onDetach()
	{
	}
}
