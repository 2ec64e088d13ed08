/*
 * Runs the probe-design actions for the sequence list: filling the probe results table, swapping
 * in an alternate probe, showing secondary structures, starting genome probe searches and
 * redesigns, copying probe text and exporting. The frame's selected sequences and its
 * search-status table drive every action, and per-sequence probe data comes from the probe manager
 * in ManagerRegistry. Search and redesign check the selected rows, open GenomeProbeSearchDlg, then
 * run GenomeProbeAnalyzer with a SearchProgressDialog. Export opens ExportDlg and starts a
 * ProbeExportThread, which receives this object and a shared ProgressInfo, while a ProgressDlg
 * shows progress.
 */
package com.braderen.ad.probe;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.ProgressInfo;
import com.braderen.common.general.data.SearchInfo;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.exception.RangeParsingException;
import com.braderen.common.general.utility.TextUtils;
import com.braderen.common.genomeprobe.data.GenomeProbeParameterFactory;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.OligoInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.actions.AbstractActions;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.genomeprobe.analysis.GenomeProbeAnalyzer;
import com.braderen.oligoproject.genomeprobe.gui.GenomeProbeSearchDlg;
import com.braderen.oligoproject.probe.manager.ProbeManager;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ProbeActions extends AbstractActions {
	/**
	 * Column indexes in the probe rows: probeNoColumn is where showAlternateOligoDialog reads the
	 * current probe number; typeColumn is not read in this class.
	 */
	public static int probeNoColumn = 11;
	public static int typeColumn = 10;
	/**
	 * The frame's search-status table; several methods fetch it again from the frame before using
	 * it.
	 */
	protected JTable statusTable;

	/**
	 * The status table is fetched before initTableModel builds the inherited tableModel, so both
	 * are ready before any action runs.
	 */
	public ProbeActions(TopFrame topFrame) {
		super(topFrame);
		this.statusTable = topFrame.getSearchStatusTable();
		initTableModel();
	}

	/**
	 * Builds the empty results model with eleven headers; unit labels are passed as a second
	 * ColumnHeader argument where a column has one.
	 */
	private void initTableModel() {
		Vector headers = new Vector();
		Object unusedValue = null;
		headers.add(new ColumnHeader(""));
		headers.add(new ColumnHeader(MenuBundle.getValue("RATING")));
		headers.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		headers.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
		headers.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));
		headers.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL")));
		headers.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
		headers.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		headers.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		headers.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle
				.getValue("BP_LBL")));
		headers.add(new ColumnHeader("Blast Status"));

		Vector rows = new Vector();
		this.tableModel = new PDefaultTableModel(rows, headers);
	}

	public void onActivate() {
	}

	/**
	 * Empties the results table and clears the error text in the inherited result panel.
	 */
	public void clearResults() {
		((PDefaultTableModel) this.tableModel).deleteAllRows();
		this.resultPanel.setError("");
	}

	public void onDeactivate() {
	}

	/**
	 * Fills the results table for the first selected sequence, or shows that sequence's error
	 * message if its probe status is SearchStatus.labels[3].
	 */
	public void loadProbeRows() {
		// Fetched again so the check below uses the frame's current status table.
		this.statusTable = this.frame.getSearchStatusTable();
		SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);
		String error = "";
		Vector rows = new Vector();
		// The status comes from the status table's selected row and probeStatusColumn; the
		// sequence comes from the frame's first selected SeqInfo, so the two must describe the
		// same sequence.
		if (((String) this.statusTable
				.getModel()
				.getValueAt(this.statusTable.getSelectedRow(), GuiConstants.probeStatusColumn))
				.equals(SearchStatus.labels[3])) {
			error = ManagerRegistry.getProbeManager().getErrorMessage(seqInfo.getSeqId());
		} else
			rows = ManagerRegistry.getProbeManager().getProbeRows(seqInfo.getSeqId());

		((PDefaultTableModel) this.tableModel).setModel(rows);

		// Either the error text or an empty string is set, so an old error never stays over fresh
		// rows.
		this.resultPanel.setError(error);

		JTable table = this.resultPanel.getTable();
		// Selects the first probe so actions that read the selected row find one.
		if (table.getRowCount() > 0) {
			table.addRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Lets the user pick another probe from every stored probe of the first selected sequence and
	 * makes it the current probe. A wait cursor (Cursor 3) is shown until the method ends.
	 */
	public void showAlternateOligoDialog() {
		this.frame.setCursor(new Cursor(3));

		List selectedSeqInfo = this.frame.getSelectedSeqInfo();
		// With no sequence selected, nothing happens apart from the cursor change.
		if (!selectedSeqInfo.isEmpty()) {
			Vector headers = new Vector();
			headers.add(new ColumnHeader("#"));
			headers.add(new ColumnHeader(MenuBundle.getValue("RATING")));
			headers.add(new ColumnHeader(MenuBundle.getValue("BASES")));
			headers.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
			headers.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
			headers.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
			headers.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
			headers.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
			headers.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

			Vector rows = new Vector();
			PDefaultTableModel alternateModel = new PDefaultTableModel(rows, headers);

			ProbeManager probeManager = ManagerRegistry.getProbeManager();
			this.frame.setSelectedResultTab(GuiConstants.resultsTab);

			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
			int seqId = seqInfo.getSeqId();

			// Each row gets eleven values but the model has only nine headers; indexes 9 and 10
			// hold PROBENO and TYPE as raw objects, hidden but readable through the model.
			ResultSet probes = probeManager.getAllProbes(seqId);
			int rowNo = 1;
			try {
				while (probes.next()) {
					Vector row = new Vector();

					// Row numbers start at 1 and are shown as "  1.", "  2.", and so on.
					row.add("  " + Integer.toString(rowNo++) + ".");
					row.add(TextUtils.formatFloat(probes
							.getFloat("RATING")));

					row.add(probes.getString("SEQBASE"));
					row.add(Integer.toString(probes
							.getInt("STARTPOS")));

					row.add(Integer.toString(probes
							.getInt("LENGTH")));
					row.add(TextUtils.formatFloat(probes
							.getFloat("TM")));

					row.add(TextUtils.formatFloat(probes
							.getFloat("GCPER")));

					row.add(TextUtils.formatFloat(probes
							.getFloat("HPDGINTR")));

					row.add(TextUtils.formatFloat(probes
							.getFloat("DIMERDGINTR")));

					row.add(probes.getObject("PROBENO"));

					row.add(probes.getObject("TYPE"));

					rows.add(row);
				}
			} catch (Exception exception) {
				// A failure while reading the ResultSet leaves only the rows read so far, and the
				// dialog still opens.
				exception.printStackTrace();
			}

			// Shifted to one-based so 0 means nothing was selected; a table selection of -1 gives
			// 0, and the dialog is told false.
			int selectedRow = this.resultPanel.getTable().getSelectedRow() + 1;

			AlternateOligoDlg alternateDlg = new AlternateOligoDlg(
					this.frame,
					ADMSGBundle.getValue("ALLPROBE_DLG_TITLE"),
					alternateModel, this,
					ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"),
					ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"),
					selectedRow > 0, 10, 2);

			// A return value of 0 means the user confirmed a choice; any other value leaves
			// everything unchanged.
			if (alternateDlg.showDialog() == 0)
				try {
					TableModel statusModel = this.frame.getSearchStatusTable()
							.getModel();

					// The current probe number is stored as a String in the results model, while
					// the alternate model holds the new one as an Integer, so they are converted
					// differently.
					String oldProbeNo = ((String) this.tableModel.getValueAt(selectedRow - 1,
							probeNoColumn));

					// Column 9 of the alternate model is the PROBENO object added while reading
					// the rows.
					Integer newProbeNo = (Integer) alternateModel
							.getValueAt(alternateDlg.getSelectedRow(), 9);

					String status = TextUtils.ratingToStatus(alternateDlg.getRatingLvl());

					// The probe status is written to the sequence module and the status table only
					// when the rating gives a different status, saving a write when nothing
					// changed.
					if (!((String) statusModel.getValueAt(
							seqInfo.getRow(), GuiConstants.probeStatusColumn))
							.equals(status)) {
						PApplication.itsSeqModule.updateField(seqId, "PROBESEARCHSTATUS", status);

						statusModel.setValueAt(status, seqInfo.getRow(),
								GuiConstants.probeStatusColumn);
					}

					int probeValue = newProbeNo.intValue();
					// The blast status starts as SearchStatus.labels[0] and becomes labels[2] only
					// when the blast manager reports a stored result for this sequence and new
					// probe number.
					String blastStatus = SearchStatus.labels[0];

					if (ManagerRegistry.getBlastManager().hasBlastResult(seqId, 2, 103, probeValue))
						blastStatus = SearchStatus.labels[2];

					PApplication.itsSeqModule.updateField(seqId, "PROBEBLASTSEARCHSTATUS", blastStatus);

					statusModel.setValueAt(blastStatus, seqInfo.getRow(),
							GuiConstants.probeBlastStatusColumn);

					// The stored probe is replaced after both statuses are written, and the
					// per-sequence results are redrawn from the manager afterwards.
					probeManager.replaceProbe(seqId, newProbeNo.intValue(), Integer.parseInt(oldProbeNo));

					this.frame.showResultsPerSeq();
				} catch (Exception exception) {
				}
		}
		// Cursor 0 is the default cursor, restored on every path through the method.
		this.frame.setCursor(new Cursor(0));
	}

	/**
	 * Shows the secondary structure for the current probe results of the first selected sequence,
	 * using model column 12 as the strand type.
	 */
	public void viewSecondaryStructure() {
		this.frame.setSelectedResultTab(GuiConstants.resultsTab);

		ProbeManager probeManager = ManagerRegistry
				.getProbeManager();
		JTable table = this.resultPanel.getTable();

		SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);

		String upperSeq = "";
		String lowerSeq = "";

		this.frame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		// An entry left at -1 marks a strand with no sequence; the other entry holds that strand's
		// type.
		int[] types = { -1, -1 };

		// With probe mode 1, the first two table rows are shown together as upper and lower
		// strands, so the table must hold at least two rows.
		if (probeManager.getProbeMode(seqInfo.getSeqId()) == 1) {
			upperSeq = (String) table.getValueAt(0, 2);

			lowerSeq = (String) table.getValueAt(1, 2);

			types[0] = ((Integer) table.getModel().getValueAt(0, 12))
					.intValue();

			types[1] = ((Integer) table.getModel().getValueAt(1, 12))
					.intValue();

		} else {
			// Otherwise one row is used: the selected one, or row 0 if none is selected.
			int selectedRow = table.getSelectedRow();

			if (selectedRow < 0) {
				selectedRow = 0;
			}

			int type = ((Integer) table.getModel().getValueAt(selectedRow, 12)).intValue();

			// Type 0 goes to the upper strand; any other type goes to the lower strand with
			// types[1] set to 1.
			if (type == 0) {
				upperSeq = (String) table.getValueAt(selectedRow, 2);

				types[0] = 0;
			} else {
				lowerSeq = (String) table.getValueAt(selectedRow, 2);

				types[1] = 1;
			}
		}

		showSecStructDlg(seqInfo, upperSeq, lowerSeq, types);

		this.frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Shows the secondary structure for one row of a given model, choosing the strands from the
	 * row's type.
	 */
	public void viewSecStructAt(int row, TableModel model) {
		System.out.println("in show Sec Struc(399)");

		int[] types = { -1, -1 };

		Object upperSeq = "";
		Object lowerSeq = "";

		SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);

		int rowCount = this.resultPanel.getTable().getRowCount();

		String firstCell = (String) this.resultPanel.getTable().getModel()
				.getValueAt(0, 0);
		int type;
		// When the results table has exactly two rows and its first cell reads WILD (case ignored,
		// compared in Locale.ENGLISH so the case mapping does not depend on the default locale),
		// the type is read from column 11; otherwise from column 10.
		if ((rowCount == 2) && (firstCell.toUpperCase(Locale.ENGLISH).equals("WILD")))
			type = ((Integer) model.getValueAt(row, 11))
					.intValue();
		else
			type = ((Integer) model.getValueAt(row, 10))
					.intValue();

		// Types 0 and 1 fill one strand as in viewSecondaryStructure; any type outside 0 to 5
		// leaves both strings empty and both types at -1.
		switch (type) {
		case 0:
			upperSeq = (String) model.getValueAt(row, 2);

			types[0] = type;

			break;
		case 1:
			lowerSeq = (String) model.getValueAt(row, 2);

			types[1] = type;

			break;
		// Types 2 to 5 keep a StructurePanel in column 3, whose upper and middle label texts
		// become the two strands.
		case 2:
		case 3:
		case 4:
		case 5:
			StructurePanel structurePanel = (StructurePanel) model
					.getValueAt(row, 3);

			upperSeq = structurePanel.getUpperLabelText();
			lowerSeq = structurePanel.getMidLabelText();

			types[0] = ((Integer) model.getValueAt(row, 11))
					.intValue();

			// Type 2 gives a lower-strand type of 3, types 3 to 5 give 5; for example type 4 gives
			// {column 11 value, 5}.
			if (type == 2)
				types[1] = 3;
			else {
				types[1] = 5;
			}

		}

		showSecStructDlg(seqInfo, (String) upperSeq, (String) lowerSeq, types);
	}

	/**
	 * Builds an OligoInfo from the sequence's stored reaction conditions (slot 0) and both
	 * strands, then shows it in a ViewSecStructDlg.
	 */
	private void showSecStructDlg(SeqInfo seqInfo, String upperSeq, String lowerSeq, int[] types) {
		ReactionConditions conditions = (ReactionConditions) ManagerRegistry.getConditionsManager().getConditions(seqInfo.getSeqId(), 0);

		OligoInfo oligoInfo = new OligoInfo(conditions, seqInfo.getSeqName(), upperSeq, lowerSeq);

		StringBuilder helpIndex = new StringBuilder();

		helpIndex.append(ADFileBundle.getValue("PROBE_SEC_STRUCTURE_HELP_INDEX"));

		// The help index key is stored without its extension, so ".htm" is appended here.
		helpIndex.append(".htm");

		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(this.frame, oligoInfo, types, 3, helpIndex.toString(), ADMenuBundle.getValue("PROBE_SECSTRUCT_TITLE"));

		secStructDlg.showDlg();
	}

	/**
	 * Checks the selected sequences, asks for genome probe parameters and runs a search in mode 0
	 * (redesign uses mode 1).
	 */
	public void runGenomeProbeSearch() {
		this.frame.setCursor(new Cursor(3));

		List selectedSeqInfo = this.frame.getSelectedSeqInfo();

		this.statusTable = this.frame.getSearchStatusTable();

		int searchOption = 0;

		int[] selectedRows = this.statusTable.getSelectedRows();

		System.out.println("aSelRows" + selectedRows);
		boolean allowSearch = true;

		boolean advanced = false;

		List seqInfoList = this.frame.getSelectedSeqInfo();

		System.out.println("aSelectSeqInfoList" + seqInfoList);

		// selectedRows[index] is paired with seqInfoList.get(index), so the frame must list the
		// selected sequences in the same order and number as the table's selected rows.
		for (int index = 0; index < selectedRows.length; index++) {
			System.out.println("aSelRows.length" + selectedRows.length);

			String status = (String) this.statusTable.getValueAt(selectedRows[index],
					GuiConstants.searchStatusColumn);

			System.out.println("aStr" + status);
			SeqInfo seqInfo = (SeqInfo) seqInfoList.get(index);

			System.out.println("aSelSeqInfo" + seqInfo);

			// Each rejection below shows a message, restores the cursor and returns before any
			// dialog opens.
			if (seqInfo.getParentSeqId() != seqInfo.getSeqId()) {
				// A fragment, whose parent ID differs from its own ID, cannot be searched here.
				JOptionPane.showMessageDialog(this.frame,
						ADMSGBundle.getValue("PROBE_FRAGMENT_SEARCH_DENY_MSG"),
						PApplication.APP_TITLE, 1);

				this.frame.setCursor(new Cursor(0));

				return;
			}if (!sequenceFilesExist(seqInfo.getSeqId())) {
				// The sequence file must exist in the proxy folder checked by sequenceFilesExist.
				JOptionPane.showMessageDialog(this.frame,
						ADMSGBundle.getValue("RESOURCES_NOT_AVAILABLE_MSG"),
						PApplication.APP_TITLE, 1);

				this.frame.setCursor(new Cursor(0));

				return;
			}if (seqInfo.getLength() < 200) {
				// Sequences shorter than 200 bases are rejected; 199 fails and 200 passes.
				JOptionPane
						.showMessageDialog(
								this.frame,
								ADMSGBundle
										.getValue("WHOLE_GENOME_SEQ_LENGTH_SEARCH_DENY_MSG"),
								PApplication.APP_TITLE, 1);

				this.frame.setCursor(new Cursor(0));

				return;
			}

			// A status of labels[3] or labels[0] lets the loop go on to the next row. Any other
			// status sets allowSearch to false and ends the loop, so later rows skip the three
			// checks above; for example statuses [labels[0], labels[2]] give false.
			if ((!status.equals(SearchStatus.labels[3])) && (!status.equals(SearchStatus.labels[0])))
				continue;
			allowSearch = false;

			break;
		}

		this.frame.setSelectedResultTab(GuiConstants.resultsTab);

		// The last argument, 0, opens the dialog for a new search; redesign passes 1.
		GenomeProbeSearchDlg searchDlg = new GenomeProbeSearchDlg(
				this.frame, selectedRows.length, searchOption, allowSearch, advanced,

				ADFileBundle.getValue("GENOME_PROBE_HELP_INDEX") + ".htm",
				ADFileBundle.getValue("GENOME_PROBE_ADV_HELP_INDEX"), 0);

		this.frame.setCursor(new Cursor(0));
		try
		{
			// Only a return of 0 starts the search; a cancelled dialog still reaches
			// showResultsPerSeq below.
			if (searchDlg.showDlg() == 0) {
				this.frame.getStatusBar().setStatusBarLbl(
						ADMSGBundle.getValue("STATUSBAR_GENOME_PROBE_SEARCH_MSG"));

				this.frame.getSeqInfoTabPane().setSelectedIndex(1);

				ReactionConditions reactionConditions = this.frame
						.getApp().getReactionConditions();

				SearchInfo searchInfo = new SearchInfo("Probe");

				searchInfo.setMessage(MenuBundle.getValue("FRAGMENT_WITH_NO") + searchInfo.getFragmentNo() + MenuBundle.getValue("SEQ_FOUND"));

				GenomeProbeParameters parameters = (GenomeProbeParameters) searchDlg
						.getParameters();
				GenomeProbeAnalyzer analyzer = new GenomeProbeAnalyzer(
						selectedSeqInfo, searchInfo, reactionConditions,
						this.statusTable.getModel(),
						parameters, 0);
				searchInfo.setSearchType(searchDlg.getSearchType());

				SearchProgressDialog progressDialog = new SearchProgressDialog(
						this.frame, searchInfo, 1);

				// The analyzer is started before the progress dialog is shown, and it shares
				// searchInfo with it for messages and search type.
				analyzer.analyze();

				progressDialog.showDlg();
				try
				{
					// After a cancel there is a 500 ms pause before the sequence details are
					// shown; an interrupt just ends the pause.
					if (progressDialog.isCanceled()) {
						Thread.sleep(500L);
					}
				} catch (InterruptedException interruptedException) {
				}
				this.frame.showSeqDetails();
			}
			this.frame.showResultsPerSeq();
		} catch (RangeParsingException rangeParsingException) {
			// When the entered ranges cannot be parsed, the dialog's previous parameters are saved
			// for the first selected sequence before the parse message is shown.
			savePrevSearchParams(
					searchDlg.getPrevSearchParameters(),
					((SeqInfo) seqInfoList.get(0)).getSeqId());

			JOptionPane.showMessageDialog(this.frame,
					rangeParsingException.getErrMessage(),
					PApplication.APP_TITLE, 1);
		}
	}

	/**
	 * Saves the parameters in slot 0 for the sequence; a failure is printed and otherwise ignored.
	 */
	private void savePrevSearchParams(GenomeProbeParameterFactory parameterFactory, int seqId) {
		try
		{
			ManagerRegistry.getParameterManager().saveParameters(seqId, 0, parameterFactory);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Redesigns probes for selected fragments of one parent sequence, running the analyzer in mode
	 * 1.
	 */
	public void runGenomeProbeRedesign() {
		try {
			this.frame.setCursor(new Cursor(3));

			List selectedSeqInfo = this.frame.getSelectedSeqInfo();
			this.statusTable = this.frame.getSearchStatusTable();
			int searchOption = 0;

			int[] selectedRows = this.statusTable.getSelectedRows();

			boolean allowSearch = true;
			boolean advanced = false;

			List seqInfoList = this.frame.getSelectedSeqInfo();

			// With no selection, every check is skipped and the dialog opens for zero rows.
			if (!seqInfoList.isEmpty()) {
				SeqInfo firstSeqInfo = (SeqInfo) seqInfoList.get(0);
				int parentSeqId = firstSeqInfo.getParentSeqId();
				// The file check uses the parent of the first selected fragment, since every
				// fragment must share that parent.
				if (!sequenceFilesExist(parentSeqId)) {
					JOptionPane.showMessageDialog(this.frame,
							ADMSGBundle.getValue("RESOURCES_NOT_AVAILABLE_MSG"),
							PApplication.APP_TITLE, 1);

					this.frame.setCursor(new Cursor(0));
					return;
				}

				for (int index = 0; index < selectedRows.length; index++) {
					SeqInfo seqInfo = (SeqInfo) seqInfoList.get(index);

					String status = (String) this.statusTable.getValueAt(
							seqInfo.getRow(), GuiConstants.probeStatusColumn);

					if (seqInfo.getParentSeqId() == seqInfo.getSeqId()) {
						// A whole sequence, whose parent ID equals its own ID, cannot be
						// redesigned.
						JOptionPane
								.showMessageDialog(
										this.frame,
										ADMSGBundle
												.getValue("WHOLE_GENOME_PROBE_REDESIGN_DENY_MSG"),
										PApplication.APP_TITLE, 1);

						this.frame.setCursor(new Cursor(0));
						return;
					}if (seqInfo.getParentSeqId() != parentSeqId) {
						// Fragments from different parents cannot be redesigned together.
						JOptionPane.showMessageDialog(this.frame,
								ADMSGBundle.getValue("SELECETED_FRAG_INFO_MSG"),
								PApplication.APP_TITLE, 1);

						this.frame.setCursor(new Cursor(0));
						return;
					}if ((status.equals(SearchStatus.labels[3])) || (status.equals(SearchStatus.labels[0])))
						continue;
					// Only fragments with status labels[3] or labels[0] may be redesigned; any
					// other status stops the whole action. Unlike the search, the status is read
					// through seqInfo.getRow() and probeStatusColumn.
					JOptionPane
							.showMessageDialog(
									this.frame,
									ADMSGBundle
											.getValue("WHOLE_GENOME_REDESIGN_DENY_MSG"),
									PApplication.APP_TITLE, 1);

					this.frame.setCursor(new Cursor(0));
					return;
				}
			}

			this.frame.setSelectedResultTab(GuiConstants.resultsTab);

			// The last argument, 1, opens the dialog for a redesign.
			GenomeProbeSearchDlg searchDlg = new GenomeProbeSearchDlg(
					this.frame, selectedRows.length, searchOption, allowSearch, advanced,

					ADFileBundle.getValue("GENOME_PROBE_HELP_INDEX") + ".htm",
					ADFileBundle.getValue("GENOME_PROBE_ADV_HELP_INDEX"), 1);

			this.frame.setCursor(new Cursor(0));

			if (searchDlg.showDlg() == 0) {
				this.frame.getStatusBar().setStatusBarLbl(
						ADMSGBundle.getValue("STATUSBAR_GENOME_PROBE_SEARCH_MSG"));

				this.frame.getSeqInfoTabPane().setSelectedIndex(1);

				ReactionConditions reactionConditions = this.frame
						.getApp().getReactionConditions();

				SearchInfo searchInfo = new SearchInfo("Probe");

				searchInfo.setMessage(MenuBundle.getValue("FRAGMENT_WITH_NO") + searchInfo.getFragmentNo() + MenuBundle.getValue("SEQ_FOUND"));

				GenomeProbeParameters parameters = (GenomeProbeParameters) searchDlg
						.getParameters();
				GenomeProbeAnalyzer analyzer = new GenomeProbeAnalyzer(
						selectedSeqInfo, searchInfo, reactionConditions,
						this.statusTable.getModel(),
						parameters, 1);
				searchInfo.setSearchType(searchDlg.getSearchType());

				SearchProgressDialog progressDialog = new SearchProgressDialog(
						this.frame, searchInfo, 1);

				analyzer.analyze();
				progressDialog.showDlg();
			}

			this.frame.showResultsPerSeq();
		} catch (RangeParsingException rangeParsingException) {
			JOptionPane.showMessageDialog(this.frame,
					rangeParsingException.getErrMessage(),
					PApplication.APP_TITLE, 1);
		}
	}

	// Checks for the sequence's file in the project's proxy files folder under the working directory.
	public boolean sequenceFilesExist(int seqId) {
		// The name comes from the sequence module and is joined to the folder path below.
		String fileName = PApplication.itsSeqModule.getSeqFileName(seqId);

		// A system property that is not set adds the text "null" to the path, and then the file is
		// not found.
		File seqFile = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ FileBundle.getValue("PROXY_FILES_FOLDER")
				+ System.getProperty("file.separator")
				+ System.getProperty("project.identifier")
				+ System.getProperty("file.separator") + fileName);

		if (seqFile.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Copies the probe text of the first selected sequence to the clipboard; an empty selection
	 * does nothing.
	 */
	public void copySelectedSequence() {
		List selectedSeqInfo = this.frame.getSelectedSeqInfo();

		if (!selectedSeqInfo.isEmpty()) {
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);

			TextUtils.copyToClipboard(ManagerRegistry.getProbeManager()
					.getProbeText(seqInfo.getSeqId()));
		}
	}

	/**
	 * Asks for export options and, if the dialog returns 0, exports the selected sequences on a
	 * separate thread.
	 */
	public void exportProbes() {
		this.frame.setSelectedResultTab(GuiConstants.resultsTab);
		ExportDlg exportDlg = new ExportDlg(this.frame, 1, ADFileBundle.getValue("PROBE_EXPORT_HELP_INDEX"));

		List selectedSeqInfo = this.frame.getSelectedSeqInfo();

		if (exportDlg.showDlg() == 0) {
			// Progress runs from 0 to the number of selected sequences and is shared by the thread
			// and the progress dialog.
			ProgressInfo progressInfo = new ProgressInfo(0, selectedSeqInfo.size());

			ProgressDlg progressDlg = new ProgressDlg(this.frame, progressInfo, ADMenuBundle.getValue("EXPORT_PROBE_TITLE"), true);

			// The thread is started before progressDlg.showDlg, so the export runs while the
			// dialog is shown.
			ProbeExportThread exportThread = new ProbeExportThread(this, exportDlg, progressInfo, selectedSeqInfo);

			exportThread.start();
			progressDlg.showDlg();
		}
	}

	/**
	 * Writes the export in three groups: searched sequences with their probe records, sequences
	 * with status labels[3] as status rows, and sequences with labels[0] as status rows.
	 */
	protected void writeExport(ExportInfo exportInfo, ProgressInfo progressInfo, List seqInfoList)
	{
		boolean exportBestOligo = exportInfo.getOptions().isExportBestOligo();

		ExportWriter exportWriter = new ExportWriter(
				this.frame, exportInfo.getOptions(),
				exportInfo.getDestination(), progressInfo);

		// The chosen sequence columns come first in every query, followed by the probe columns for
		// searched sequences.
		List seqParams = exportInfo.getParams(new Integer(ExportDlg.SEQ_PARAM));

		List probeParams = exportInfo.getParams(new Integer(ExportDlg.PROBE_PARAM));

		ArrayList allParams = new ArrayList();
		allParams.addAll(seqParams);
		allParams.addAll(probeParams);

		// Sequences in the labels[3] group get their sequence columns plus an " Error " column.
		ArrayList errorParams = new ArrayList();
		errorParams.addAll(seqParams);
		errorParams.add(" Error ");

		// Sequences in the labels[0] group get their sequence columns plus a quoted "Probe"
		// not-searched label column.
		ArrayList notSearchedParams = new ArrayList();
		notSearchedParams.addAll(seqParams);
		notSearchedParams.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		ArrayList searchedSeqs = new ArrayList();
		ArrayList errorSeqs = new ArrayList();
		ArrayList notSearchedSeqs = new ArrayList();

		// The grouping is by probe status in the status table at each sequence's row; every status
		// other than labels[3] and labels[0] counts as searched.
		for (SeqInfo seqInfo : (List<SeqInfo>) seqInfoList) {
			String status = (String)this.frame.getSearchStatusTable()
					.getModel().getValueAt(seqInfo.getRow(), GuiConstants.probeStatusColumn);

			if (status.equals(SearchStatus.labels[3]))
				errorSeqs.add(seqInfo.getSeqKey());
			else if (status.equals(SearchStatus.labels[0]))
				notSearchedSeqs.add(seqInfo.getSeqKey());
			else {
				searchedSeqs.add(seqInfo.getSeqKey());
			}
		}
		ResultSet results;
		// Searched sequences are exported in batches of 100.
		if (searchedSeqs.size() > 0)
			for (int start = 0; (start < searchedSeqs.size()) &&(!progressInfo.isIntrupted()); start += 100) {
				// For example, 250 searched keys give sub-lists [0,100), [100,200) and [200,250);
				// an interrupted ProgressInfo stops before the next batch.
				ArrayList batch = new ArrayList();

				batch.addAll(searchedSeqs.subList(start,
						Math.min(start + 100, searchedSeqs.size())));

				// With the best-oligo option only the best probe of each sequence is fetched;
				// otherwise every probe record is.
				if (exportBestOligo)
					results = ManagerRegistry.getProbeManager().getBestProbes(
							allParams, batch);
				else {
					results = ManagerRegistry.getProbeManager().getProbeRecords(allParams, batch);
				}

				exportWriter.writeResults((ResultSet)results);
			}
		// The two status-row groups are written even after an interrupt, since only the batch loop
		// checks it.
		if (errorSeqs.size() > 0) {
			results = ManagerRegistry.getProbeManager().getErrorRecords(errorParams, errorSeqs);
			exportWriter.writeStatusRows((ResultSet)results);
		}

		if (notSearchedSeqs.size() > 0) {
			results = ManagerRegistry.getProbeManager().getNotSearchedRecords(notSearchedParams, notSearchedSeqs);
			exportWriter.writeStatusRows((ResultSet)results);
		}

		// Called once after all three groups have been written.
		exportWriter.finish();
	}

	public void onRefresh() {
	}

	/**
	 * Returns the probe list only for type 103; any other type returns an empty list.
	 */
	public List listProbesOfType(int seqId, int type) {
		int probeMode = ManagerRegistry.getProbeManager().getProbeMode(seqId);

		List probes = new ArrayList();
		boolean hasMode = false;

		// The boolean passed to getProbeList is true whenever the sequence's probe mode is not 0.
		if (type == 103) {
			if (probeMode != 0) {
				hasMode = true;
			}
			probes = ManagerRegistry.getProbeManager().getProbeList(seqId, hasMode);
		}

		return probes;
	}
}
