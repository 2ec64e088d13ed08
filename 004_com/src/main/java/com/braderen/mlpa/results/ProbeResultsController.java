/*
 * Drives the MLPA probe results in the desktop UI. It loads probe pairs from DatabaseHub into
 * Swing table models, exports results to a file, launches searches, alternate-probe and
 * alternate-set dialogs, secondary-structure and multiplex dimer views, and stores imported
 * stuffer tags. Probe table rows are Vectors whose first eleven cells are shown and whose later
 * cells carry row kind, pair, sequence, probe and tag numbers, which other methods read back by
 * index, so the row loaders and the COL_ constants must agree. cleanUp rebuilds those rows for the
 * current tab and selection, and showAlternateProbes calls it again after replacing a set. Export
 * sorts the selected sequences by their status cell and groups query rows into ligation blocks
 * through seqLigationMap and mutantLigationMap, which are replaced for each sequence.
 */
package com.braderen.mlpa.results;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnHeaderData;
import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.ProgressState;
import com.braderen.common.general.data.SearchConfig;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.oligo.calc.DimerCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructData;
import com.braderen.common.probe.data.Probe;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAFragment;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.StufferTagRegistry;
import com.braderen.mlpa.gui.MLPAAlternateProbeDlg;
import com.braderen.mlpa.gui.MLPAAlternateSetDlg;
import com.braderen.mlpa.gui.MLPAExportDlg;
import com.braderen.mlpa.gui.MLPAImportStufferTagsXLSDialog;
import com.braderen.mlpa.gui.MLPAMutantAlternateProbeDlg;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchDlg;
import com.braderen.mlpa.gui.MLPASecStructDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.analysis.AbstractAnalysis;
import com.braderen.oligoproject.general.analysis.ProbeResultHandler;
import com.braderen.oligoproject.general.data.ExportSettings;
import com.braderen.oligoproject.general.db.DatabaseHub;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtil;
import com.braderen.oligoproject.seqview.SeqMarker;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

/**
 * Extends AbstractAnalysis for its inherited tableModel and framework hooks. Several overrides are
 * empty, while showResults, onError and cleanUp carry the MLPA export, search and reload actions.
 */
public class ProbeResultsController extends AbstractAnalysis implements ProbeResultHandler {
	
	/**
	 * Main window, kept as the TopFrame type; actions read selections, tabs, panels, tables and
	 * the status bar from it.
	 */
	TopFrame topFrame;

	MLPAProbePanel probePanel;

	private List rows;

	/**
	 * probeRows is rebuilt from scratch by loadProbeRows or loadSetRows and then handed to the
	 * probe model by cleanUp; columnHeaders is filled by buildProbeColumns when the probe model is
	 * created.
	 */
	private Vector probeRows, columnHeaders;

	/**
	 * Holds the search-status table after onError or showMultiplexResults run, or whatever table
	 * was last passed to setTable; each of those overwrites it.
	 */
	protected JTable table;

	/**
	 * Model behind the set list, created with the three columns from createSeqColumns;
	 * refreshSetList fills it and showAlternateProbes writes the new set number into its column 4.
	 */
	protected PDefaultTableModel seqTableModel;

	/**
	 * Per-set sequence model, created with the four columns from createPairColumns; loadSetRows
	 * writes a status or a rating into column 1 at each SeqInfo's row index.
	 */
	protected PDefaultTableModel setTableModel;

	public static int COL_FEATURE_NAME = 10;

	/**
	 * Index of the row-kind text the loaders write: "Probe", "Mutation", "Exon" or "AccnNo";
	 * showSelectedPairBases, showAllProbeBases and showSecondaryStructure branch on it.
	 */
	public static int COL_ROW_KIND = 11;

	/**
	 * Index of the pair's mutation number; showAlternateProbes treats a value above 0 as a
	 * mutation pair when choosing the dialog title.
	 */
	public static int COL_MUTATION_NO = 12;

	/**
	 * Index of the pair number; showProbeBases, showSecondaryStructure and showSelectedSecStruct
	 * read it to fetch the pair again through getProbePair.
	 */
	public static int COL_PROBE_PAIR_NO = 13;

	public static int COL_SEQ_NO = 14;

	public static int COL_PROBE_NO = 15;

	public static int COL_PAIR_NO = 16;
	
	public static int COL_PROBE_TYPE = 17;	
	
	/**
	 * Index 18 holds -1 on mutation header rows and the pair's feature number on exon header rows
	 * and probe rows; showAlternateProbes uses a value above -1 to title the dialog with the
	 * feature name.
	 */
	public static int COL_FEATURE_NO = 18;

	/**
	 * Export scratch map from a "SNPPOS>NEWBASES" key to a block of rows. populateSeqRows fills
	 * it, and exportSearchResults replaces it with a new map before each searched sequence so that
	 * blocks never mix sequences.
	 */
	Map seqLigationMap;

	/**
	 * Export scratch map from FEATURENAME to a block of rows; populatePairRows fills it, and it is
	 * replaced for each sequence together with seqLigationMap.
	 */
	Map mutantLigationMap;

	/**
	 * Set only by hasSnpSearch; getSeqViewMarkers adds probe markers only while it is true, so
	 * hasSnpSearch has to run first for the current sequence.
	 */
	boolean hasSelectedProbe = false;
	
	/**
	 * @return Returns the seqTableModel.
	 */
	public PDefaultTableModel getSeqTableModel() {
		return seqTableModel;
	}

	/**
	 * @return Returns the setTableModel.
	 */
	public PDefaultTableModel getSetTableModel() {
		return setTableModel;
	}

	/**
	 * Builds the three table models at once, so the getters and refresh never see a null model
	 * after construction.
	 */
	public ProbeResultsController(TopFrame parent) {
		super(parent);
		topFrame = parent;
		initTableModels();
	}

	@Override
	public void refresh() {
		seqTableModel.deleteAllRows();
		setTableModel.deleteAllRows();
		((PDefaultTableModel) tableModel).deleteAllRows();
	}

	/**
	 * Deletes the selected sets after a Yes/No confirmation and then shows the per-sequence
	 * results.
	 */
	public void deleteSelectedSets() {
		
		// Set entries come from the main window's selection; each entry's getSize value is used as
		// the set number for deletion.
		List setList = topFrame.getSelectedMLPASetInfo();
		// Nothing is deleted unless the user answers Yes; any other answer, including closing the
		// dialog, returns.
		int response = JOptionPane.showConfirmDialog(topFrame,
						MSGBundle.getValue("DELETE_SET_CONFIRM"),
						MenuBundle.getValue("CONFIRM_SET_DEL"),
						JOptionPane.YES_NO_OPTION);
		
		if (response == JOptionPane.YES_OPTION) {
			
			for (int row = 0; row < setList.size(); row++) {
				MLPAFragment set = (MLPAFragment)setList.get(row);
				int setNo = set.getSize();
				DatabaseHub.getMLPAModule().deleteSet(setNo);
				DatabaseHub.getSetModule().deleteAnnotations(setNo, 99);
				
				// The list is reloaded after each deletion, so with several sets selected the list
				// is refreshed once per set.
				refreshSetList();
				topFrame.setActionOnMLPATabChange(false);
			}
			// The per-sequence view is shown once, after the loop.
			topFrame.showResultsPerSeq();
			
		} else
			return;
		
	}

	/**
	 * Left empty; in this class the search is launched from onError, which builds and runs an
	 * MLPASearchAnalyzer itself.
	 */
	@Override
	public void prepareData() {
		
	}

	@Override
	public void runAnalysis() {
		
	}

	/**
	 * Exports the selected sequences: shows MLPAExportDlg and, on OK, hands the dialog's settings
	 * to an ExportThread that ends up in exportSearchResults.
	 */
	@Override
	public void showResults() {
				
		topFrame.setSelectedResultTab(GuiConstants.MLPA_RESULT_TAB);
		
		// Stays false in this method and is passed to ExportThread unchanged.
		boolean isAllSelected = false;
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
				
		MLPAExportDlg impDlg = new MLPAExportDlg(topFrame, FileBundle
				.getValue("MLPA_EXPORT_HELP_INDEX"));
		// OK starts the export; any other response leaves without writing anything.
		int response = impDlg.showDlg();
		
		if (response == JOptionPane.OK_OPTION) {

			String title = MLPAMenuBundle
					.getValue("EXPORT_MLPA_PROBES_PROGRESS_BAR_TITLE");
			// The progress range runs from 0 to the number of selected sequences.
			ProgressState model = new ProgressState(0, selectedSeqInfo.size());
			ProgressDlg progressDlg = new ProgressDlg(topFrame, model, title,
					true);
			// The export runs on its own thread, which is started before the progress dialog opens
			// so the work proceeds while the dialog is shown.
			Thread t = new ExportThread(this, impDlg, model, selectedSeqInfo,
					isAllSelected);
			t.start();
			progressDlg.showDlg();
		}
		
	}

	/**
	 * Writes the selected sequences to searchData's output file in three groups: searched
	 * sequences first, then each error sequence, then all not-searched sequences in one call, and
	 * closes the writer with finish. Within each group, sequences keep the order of seqInfoList.
	 */
	protected void exportSearchResults(
			ExportSettings searchData,
			ProgressState model, List seqInfoList,
			boolean isAll) {
		
		// Chooses between the best-pair queries (getBestPairIds and the getBest*Rows calls) and
		// the all-pair queries; both paths handle the same three cases in the same way.
		boolean isBestOligo = searchData.getExportParameters().isExportBestOligo();
		// exonNo stays -1 for every query in this method.
		int exonNo = -1;
		
		ExportWriter exportFile = new ExportWriter(
				topFrame, searchData.getExportParameters(), searchData.getOutputFile(), model);
		
		List seqHeaders = searchData.getColumns(
				new Integer(MLPAExportDlg.SEQ_PARAM));
		List parameters = searchData.getColumns(
				new Integer(MLPAExportDlg.MLPA_PARAM));
		
		// Column list for probe queries: the chosen sequence columns, the chosen MLPA columns,
		// then start, length and sense, which buildLigationRow reads by name. Later branches add
		// and remove feature, SNP and checked columns in place, and the list is shared across
		// sequences.
		List rowHeaders = new ArrayList();
		rowHeaders.addAll(seqHeaders);
		rowHeaders.addAll(parameters);
		rowHeaders.add("MLPAPROBES.STARTPOS");
		rowHeaders.add("MLPAPROBES.LENGTH");
		rowHeaders.add("MLPAPROBES.SENSETYPE");

		// Error case
		List tempRowHeaders = new ArrayList();
		// Error rows carry only the sequence columns plus a literal " Error " column.
		tempRowHeaders.addAll(seqHeaders);
		tempRowHeaders.add(" Error ");
		
		// Not Searched case
		List rowHeadersNS = new ArrayList();
		// Not-searched rows get the sequence columns plus a quoted literal column built from the
		// NOT_SEARCHED message.
		rowHeadersNS.addAll(seqHeaders);
		rowHeadersNS.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		// seqIdsIS takes every sequence whose status is neither SEARCH_STATUS[3] nor
		// SEARCH_STATUS[0]; seqIdsES and seqIdsNS take those two, matching the error and
		// not-searched headers above.
		List seqIdsIS = new ArrayList();

		// Handle error separately
		List seqIdsES = new ArrayList();

		List seqIdsNS = new ArrayList();

		List seqIds = new ArrayList();
		
		for (Iterator itsIds = seqInfoList.iterator(); itsIds.hasNext();) {
			
			SeqInfo sInfo = (SeqInfo) itsIds.next();
			exonNo = -1;
			JTable probesTable = topFrame.getSearchStatusTable();
			TableModel model1 = probesTable.getModel();
			
			// The status comes from the search-status table, at the sequence's row index in column
			// COL_MLPA_STATUS.
			String searchStatus = (String) model1.getValueAt(sInfo.getRowIndex(),
					GuiConstants.COL_MLPA_STATUS);
			
			if (searchStatus.equals(DataConstants.SEARCH_STATUS[3]))
				seqIdsES.add(sInfo.getSeqId());
			
			else if (searchStatus.equals(DataConstants.SEARCH_STATUS[0]))
				seqIdsNS.add(sInfo.getSeqId());
			
			else
				seqIdsIS.add(sInfo.getSeqId());

			seqIds.add(sInfo.getSeqId());
		}

		if (seqIdsIS.size() > 0) {

			for (int i = 0; i < seqIdsIS.size(); i++) {
				// New maps for each sequence: the block maps are instance fields filled by
				// populateSeqRows and populatePairRows, so reusing them would write one sequence's
				// blocks again under the next.
				seqLigationMap = new HashMap();
				mutantLigationMap = new HashMap();
				
				int seqNo = ((Integer) seqIdsIS.get(i)).intValue();

				if (isBestOligo) {
					List pairIdsList = new ArrayList();
					pairIdsList = DatabaseHub.getMLPAModule().getBestPairIds(seqNo,
									exonNo);
					Iterator itsPairIds = pairIdsList.iterator();
					
					// With mutant probes present, the feature columns are dropped and SNO and
					// CHECKED are ensured; populateSeqRows reads SNO, CHECKED, SNPPOS, NEWBASES,
					// PROBETYPE and SENSETYPE by name.
					if (hasMutantProbes(seqNo, exonNo)) {
						
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPASNPINFO.SNO"))
							rowHeaders.add("MLPASNPINFO.SNO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");
						
						while (itsPairIds.hasNext()) {
							
							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getBestMutantProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							// Each pair's rows are merged into seqLigationMap under their SNP key
							// rather than written at once.
							populateSeqRows(rset);
						}
												
						// Each block is written as one unit; HashMap iteration order is
						// unspecified, so blocks are not written in key order.
						Iterator itsSeqMapToStr = seqLigationMap.keySet()
								.iterator();

						ArrayList templig = new ArrayList();
						
						while (itsSeqMapToStr.hasNext()) {

							String SNPPOS = (String) itsSeqMapToStr.next();
							templig = (ArrayList) seqLigationMap.get(SNPPOS);
							exportFile.writeRows(templig);
						}
					}
					
					// Exon branch: the mutation-site and SNO columns are removed and FEATURENAME,
					// FEATURENO and CHECKED are ensured, because populatePairRows reads them by
					// name.
					if (hasExonProbes(seqNo, exonNo)) {
						
						rowHeaders.remove("EXONMUTATIONINFO.MUTATIONSITE");
						if (!rowHeaders.contains("MLPAPROBESPAIR.FEATURENAME"))
							rowHeaders.add("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("MLPASNPINFO.SNO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.FEATURENO"))
							rowHeaders.add("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");
						
						while (itsPairIds.hasNext()) {
							
							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getBestExonProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							populatePairRows(rset);
						}
						Iterator itsSeqMapToStr = mutantLigationMap.keySet()
								.iterator();

						ArrayList templig = new ArrayList();
						
						while (itsSeqMapToStr.hasNext()) {
							String SNPPOS = (String) itsSeqMapToStr.next();
							templig = (ArrayList) mutantLigationMap.get(SNPPOS);
							exportFile.writeRows(templig);
						}
						
					} else {

						// Taken whenever hasExonProbes is false, whether or not the mutant block
						// above ran. All feature and SNP columns are stripped, and each pair is
						// written at once as its own block from buildLigationRow.
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("EXONMUTATIONINFO.MUTATIONSITE");
						rowHeaders.remove("MLPASNPINFO.SNO");
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");

						while (itsPairIds.hasNext()) {

							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getBestProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							List cells = buildLigationRow(rset, seqNo);
							exportFile.writeRows(cells);
						}
					}
				} else {
					// The same three cases as the best-pair path, using getPairIds and the
					// non-best row queries.
					List pairIdsList = new ArrayList();
					pairIdsList = DatabaseHub.getMLPAModule().getPairIds(seqNo,
									exonNo);
					
					Iterator itsPairIds = pairIdsList.iterator();
					if (hasMutantProbes(seqNo, exonNo)) {
						
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPASNPINFO.SNO"))
							rowHeaders.add("MLPASNPINFO.SNO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");
						
						while (itsPairIds.hasNext()) {
							
							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getMutantProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							populateSeqRows(rset);
						}
												
						Iterator itsSeqMapToStr = seqLigationMap.keySet()
								.iterator();

						ArrayList templig = new ArrayList();
						
						while (itsSeqMapToStr.hasNext()) {
							
							String SNPPOS = (String) itsSeqMapToStr.next();
							templig = (ArrayList) seqLigationMap.get(SNPPOS);
							exportFile.writeRows(templig);
						}
					}
					
					if (hasExonProbes(seqNo, exonNo)) {
						
						rowHeaders.remove("EXONMUTATIONINFO.MUTATIONSITE");
						if (!rowHeaders.contains("MLPAPROBESPAIR.FEATURENAME"))
							rowHeaders.add("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("MLPASNPINFO.SNO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.FEATURENO"))
							rowHeaders.add("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");
						while (itsPairIds.hasNext()) {
							
							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getExonProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							populatePairRows(rset);
						}
						
						Iterator itsSeqMapToStr = mutantLigationMap.keySet()
								.iterator();

						ArrayList templig = new ArrayList();
						
						while (itsSeqMapToStr.hasNext()) {
							String SNPPOS = (String) itsSeqMapToStr.next();
							templig = (ArrayList) mutantLigationMap.get(SNPPOS);
							exportFile.writeRows(templig);
						}
						
					} else {

						rowHeaders.remove("MLPAPROBESPAIR.FEATURENAME");
						rowHeaders.remove("EXONMUTATIONINFO.MUTATIONSITE");
						rowHeaders.remove("MLPASNPINFO.SNO");
						rowHeaders.remove("MLPAPROBESPAIR.FEATURENO");
						if (!rowHeaders.contains("MLPAPROBESPAIR.CHECKED"))
							rowHeaders.add("MLPAPROBESPAIR.CHECKED");

						while (itsPairIds.hasNext()) {

							List pairId = (List) itsPairIds.next();
							ResultSet rset = DatabaseHub.getMLPAModule().getProbeRows(
											rowHeaders, seqNo, exonNo, pairId);
							List cells = buildLigationRow(rset, seqNo);
							exportFile.writeRows(cells);
						}

					}
				}
			}
		}
		// Each error sequence is queried and written separately, with a one-element id list.
		if (seqIdsES.size() > 0) {

			for (int i = 0; i < seqIdsES.size(); i++) {
				
				List listSeqNo = new ArrayList();
				listSeqNo.add(seqIdsES.get(i));
				
				exportFile.writeRows(DatabaseHub.getMLPAModule().getErrorRows(
								tempRowHeaders, listSeqNo, exonNo));

			}
		}

		// All not-searched sequences go through a single query and a single write.
		if (seqIdsNS.size() > 0) {

			exportFile.writeRows(DatabaseHub.getMLPAModule().getNotSearchedRows(
							rowHeadersNS, seqIdsNS));
		}

		// Every path through this method ends here, after all writes.
		exportFile.finish();
		
		
	}
	
	/**
	 * Turns one pair's mutant-probe query rows into display rows and appends them to the
	 * seqLigationMap block for each row's "SNPPOS>NEWBASES" key, creating the block with a
	 * one-cell title row on first use. Column 1 is read as the sequence number and not copied; the
	 * copied columns are relabelled for PROBETYPE and SEQBASE, and two tag cells are appended.
	 * After the last row, wild and mutant summary rows and an empty separator are added to the
	 * last key's block. Exceptions are printed, and the map keeps what was already put.
	 */
	public void populateSeqRows(ResultSet rset) {
		
		try {
			int colPosition = 0;
			ResultSetMetaData rsMetadata = rset.getMetaData();
			int numberOfColumns = rsMetadata.getColumnCount();
			List ligation = new ArrayList();
			String mappingkey = "";
			int i = 0;
			int j = 0;
			int c = 0;
			float r1 = 0, r2 = 0, r3 = 0, r4 = 0;
			String P_N_H1 = "", P_N_H2 = "", P_N_H3 = "", P_N_H4 = "", P_N_H5 = "";
			String univP_N = "";
			int posN = 0;
			int posO = 0;
			String probeType = "";
			int seqNo = 0;
			int count = 1;
			boolean hasStufferTag = false;

			while (rset.next()) {
				List row = new ArrayList();
				// Key example: SNPPOS 250 with NEWBASES "T" gives "250>T"; rows with that key from
				// different pairs end up in one block.
				mappingkey = rset.getInt("SNPPOS") + ">"
						+ rset.getString("NEWBASES");
				seqNo = rset.getInt(1);
				ligation = (ArrayList) seqLigationMap.get(mappingkey);
				if (ligation == null) {
					ligation = new ArrayList();
					List templigation = new ArrayList();
					templigation.add(mappingkey);
					ligation.add(templigation);
				}
				int pNHType = rset.getInt("PROBETYPE");
				String tagName = "";
				String tagSeqence = "";
				int setNo = rset.getInt("SNO");
				String sense = "";
				int checked = rset.getInt("CHECKED");
				hasStufferTag = false;
				
				// Tags are looked up only for rows with CHECKED equal to 1, and among those only
				// for probe types 3 and 5; other types end with hasStufferTag false and blank tag
				// cells.
				if (checked == 1) {
					hasStufferTag = DatabaseHub.getStufferTagModule().hasStufferTags(
						-1, seqNo, setNo);
					if (hasStufferTag) {
						
						if (pNHType == 3 || pNHType == 5) {
							List result = DatabaseHub.getStufferTagModule()
									.getSnpTagData(-1, -1, seqNo,
											setNo, pNHType);
							if (result != null) {
								
								// The result is read two items at a time, name then sequence, so
								// with several entries the last one wins. The sequence also goes
								// into probeType, which is spliced into both ligation strings
								// below.
								for (Iterator itsResult = result.iterator(); itsResult
										.hasNext();) {
									tagName = (String) itsResult.next();
									probeType = tagSeqence = (String) itsResult
											.next();
								}
							}
						} else {
							hasStufferTag = false;
						}
						
					} 
				}
				sense = (rset.getInt("SENSETYPE") == 0) ? "Sense "
						: "Anti-sense ";
				count++;
				c = 0;
				j = 0;
				// With 20 result columns, i runs from 2 to 13, so column 1 and the last six are
				// never copied. posO, posN and colPosition store i-1, one more than the cell's
				// index in the row, and the summary inserts subtract that one again.
				for (i = 2; i < numberOfColumns - 6; i++) {
					
					String columnName = rsMetadata.getColumnName(i);
					if (pNHType == 3) {
						if (columnName.equals("PROBETYPE")) {
							row.add(sense
									+ MLPAMenuBundle
											.getValue("WILD_HYBRID_SEQ_1"));
							posO = i - 1; // keeping track of column no.
							
						} else if (columnName.equals("SEQBASE")) {
							P_N_H1 = rset.getString(columnName);
							row.add(P_N_H1);
							posN = i - 1;
							
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
							colPosition = i - 1;
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
							int ratingPos = i - 1;
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							univP_N = rset.getString(columnName);
							row.add(univP_N);
						} else {
							row.add(rset.getObject(i));
						}
					} else if (pNHType == 4) {
						// Types 4 and 6 clear hasStufferTag on every column, so their rows always
						// get blank tag cells; their SEQBASE is shown with a "P - " prefix.
						hasStufferTag = false;
												
						if (columnName.equals("PROBETYPE")) {
							row.add(sense
									+ MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2"));
						} else if (columnName.equals("SEQBASE")) {
							P_N_H2 = rset.getString(columnName);
							row.add("P - " +P_N_H2);
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H5 = rset.getString(columnName);
							row.add(P_N_H5);
						} else {
							row.add(rset.getObject(i));
						}
					} else if (pNHType == 5) {
						if (columnName.equals("PROBETYPE")) {
							row.add(sense
									+ MLPAMenuBundle
											.getValue("MUTANT_HYBRID_SEQ_1"));
							posO = i - 1; // keeping track of column no.
						} else if (columnName.equals("SEQBASE")) {
							P_N_H3 = rset.getString(columnName);
							row.add(P_N_H3);
							posN = i - 1;
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
							colPosition = i - 1;
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							univP_N = rset.getString(columnName);
							row.add(univP_N);
						} else {
							row.add(rset.getObject(i));
						}
					} else if (pNHType == 6) {
						hasStufferTag = false;
						if (columnName.equals("PROBETYPE")) {
							row.add(sense
									+ MLPAMenuBundle
											.getValue("MUTANT_HYBRID_SEQ_2"));
						} else if (columnName.equals("SEQBASE")) {
							P_N_H4 = rset.getString(columnName);
							row.add("P - " +P_N_H4);
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H5 = rset.getString(columnName);
							row.add(P_N_H5);
						} else {
							row.add(rset.getObject(i));
						}
					}
										
				}
				
				// Two tag cells are always appended, blank when there is no tag, so every row has
				// the same width.
				if (hasStufferTag) {
					row.add(tagName);
					row.add(tagSeqence);
				} else {
					row.add("");
					row.add("");
				}
				ligation.add(row);
				seqLigationMap.put(mappingkey, ligation);
			}
			ArrayList row1 = new ArrayList();
			ArrayList row2 = new ArrayList();

			// Summary rows start as 14 blanks; add(index, value) inserts rather than replaces, so
			// each insert below lengthens the row and shifts later blanks right.
			for (int k = 0; k < 14; k++) {
				row1.add("");
				row2.add("");
			}
			
			// Worked example: univP_N "AA", tag "", P_N_H1 "CG", P_N_H2 "TT" and P_N_H5 "GG" give
			// "AACG/TTGG". P_N_H5 is shared by types 4 and 6, so both strings end with whichever
			// of them was read last.
			String normalligStr = univP_N + probeType + P_N_H1 + "/" + P_N_H2
					+ P_N_H5;
			String mutantligStr = univP_N + probeType + P_N_H3 + "/" + P_N_H4
					+ P_N_H5;
			// The mutant string's length minus one, 8 for "AACG/TTGG" (the count without the
			// slash), fills the length cell of both summary rows.
			int l = mutantligStr.length() - 1;
			row1.add(posO - 1,
					(Object) "Wild Ligation Product");
			row2.add(posO - 1,
					(Object) "Mutant Ligation Product");
			row1.add(posN - 1, (Object) normalligStr);
			row2.add(posN - 1, (Object) mutantligStr);
			if (colPosition > 0) {
				row1.add(colPosition - 1, new Integer(l));
				row2.add(colPosition - 1, new Integer(l));
			}
			// The wild summary row goes two places before the end only when a type-3 SEQBASE was
			// read; the mutant row and an empty separator list always go at the end.
			if (P_N_H1.length() > 0) {
				ligation.add(ligation.size() - 2, row1);
			}
			ligation.add(row2);
			ligation.add(new ArrayList());
			seqLigationMap.put(mappingkey, ligation);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Builds one plain pair's block for export: a row for each result row, then a "Ligation
	 * Product" summary row and an empty separator, returned as a list of rows. Only the first two
	 * result rows have columns 1 to numberOfColumns-4 copied; later rows get only the two tag
	 * cells. On an exception the trace is printed and the rows built so far are returned.
	 */
	public List buildLigationRow(ResultSet rset, int seqNo) {
		List ligation = new ArrayList();
		try {
			int colPosition = 0;
			int count = 0;
			ResultSetMetaData rsMetadata = rset.getMetaData();
			int numberOfColumns = rsMetadata.getColumnCount();
			int i = 0;
			int j = 0;
			int c = 0;
			float r1 = 0, r2 = 0;
			String P_N_H1 = "", P_N_H2 = "", P_N_H3 = "", P_N_H4 = "";
			int colPosP_N = 0;
			int posN = 0;
			String len = "";
			String change = "";
			int pos1 = 0;
			int pos2 = 0;
			int c1 = 0;
			float r11 = 0;
			float r21 = 0;
			boolean hasStufferTag = false;

			while (rset.next()) {
				String tagName = "";
				String tagSeqence = "";
				int checked = rset.getInt("CHECKED");
				hasStufferTag = false;
				// Tags are looked up by sequence only (feature argument -1) and only when CHECKED
				// is 1; change keeps the last tag sequence read and carries it into later rows and
				// the summary.
				if (checked == 1) {
					hasStufferTag = DatabaseHub.getStufferTagModule().hasStufferTags(
							-1, seqNo, -1);
					if (hasStufferTag) {
						List result = DatabaseHub.getStufferTagModule()
								.getTagData(-1, -1, seqNo, -1);
						for (Iterator itsResult = result.iterator(); itsResult
								.hasNext();) {
							tagName = (String) itsResult.next();
							change = tagSeqence = (String) itsResult.next();
						}
					}
				}
				List row = new ArrayList();
				count++;
				c = 0;
				j = 0;
				for (i = 1; i <= numberOfColumns - 4; i++) {
					
					String columnName = rsMetadata.getColumnName(i);
					
					if (count == 1) {
						// PROBETYPE becomes a sense label plus HYBRID_SEQ_1 or HYBRID_SEQ_2 and an
						// exon span; other probe-type values add no cell here, which shifts the
						// later cells left.
						if (columnName.equals("PROBETYPE")) {
														
							List exonList = DatabaseHub.getExonModule()
									.getExons(seqNo);
							
							String exon1Name = new String("");
							String exon2Name = new String("");
							boolean hasExonFound = false;
							String exonInfo = "";
							int startPos = rset.getInt("STARTPOS");
							
							int endPos = -1;
							int length = rset.getInt("LENGTH");
							int senseType = rset.getInt("SENSETYPE");
							// Span example: STARTPOS 100 and LENGTH 20 give 100 to 119 for sense
							// 0; for any other sense the stored start is the far end, giving 81 to
							// 100.
							if (senseType == 0) {
								endPos = startPos + length - 1;
							} else {
								endPos = startPos;
								startPos = startPos - length + 1;
							}

							int exonStartPos = -1;
							int exonEndPos = -1;
							// Each exon that contains the start (or the end) overwrites the name,
							// so the last matching exon in list order wins.
							for (int k = 0; k < exonList.size(); k++) {
								Exon exonInfo1 = (Exon) exonList
										.get(k);
								exonStartPos = exonInfo1.getStartPos();
								exonEndPos = exonInfo1.getEndPos();

								if (((startPos >= exonStartPos) && (startPos <= exonEndPos))) {
									exon1Name = exonInfo1.getExonName();
								}

								if (((endPos >= exonStartPos) && (endPos <= exonEndPos))) {
									exon2Name = exonInfo1.getExonName();
								}

							}
							
							// exonEndPos stays -1 when the exon list is empty, and then no label
							// is added. When no exon contains either end, both names are empty and
							// the label is " ()".
							if (exonEndPos != -1) {

								if (exon1Name.equals(exon2Name)) {
									exonInfo = " (" + exon1Name + ")";
								} else {
									exonInfo = " (" + exon1Name + "-"
											+ exon2Name + ")";
								}
							}

							String sensName = senseType == 0 ? "Sense " : "Anti-sense ";
							int probeType = rset.getInt(columnName);
							
							if (probeType == 1) {
								row.add(sensName+ MLPAMenuBundle.getValue("HYBRID_SEQ_1") + exonInfo);
							} else if (probeType == 2) {
								// Type 2 clears hasStufferTag, so the second oligo's row gets
								// blank tag cells.
								hasStufferTag = false;
								row.add(sensName + 
												MLPAMenuBundle.getValue("HYBRID_SEQ_2") +
												exonInfo);
							}
							
							// posN and colPosP_N record i; because i starts at 1, the cell's index
							// in the row is i-1, which the summary inserts use.
							posN = i; // keeping track of column no.

						} else if (columnName.equals("SEQBASE")) {
							
							P_N_H1 = rset.getString(columnName);
							row.add(P_N_H1);
							colPosP_N = i;
							
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
							colPosition = i;
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
							int ratingPos = i;
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H3 = rset.getString(columnName);
							row.add(P_N_H3);
							
						} else {
							row.add(rset.getObject(i));
						}
						
					} else if (count == 2) {
						
						if (columnName.equals("PROBETYPE")) {
							
							List exonList = DatabaseHub.getExonModule()
									.getExons(seqNo);
							
							String exon1Name = new String("");
							String exon2Name = new String("");
							boolean hasExonFound = false;
							String exonInfo = "";
							int startPos = rset.getInt("STARTPOS");
							
							int endPos = -1;
							int length = rset.getInt("LENGTH");
							int senseType = rset.getInt("SENSETYPE");
							if (senseType == 0) {
								endPos = startPos + length - 1;
							} else {
								endPos = startPos;
								startPos = startPos - length + 1;
							}

							int exonStartPos = -1;
							int exonEndPos = -1;
							for (int k = 0; k < exonList.size(); k++) {
								Exon exonInfo1 = (Exon) exonList
										.get(k);
								exonStartPos = exonInfo1.getStartPos();
								exonEndPos = exonInfo1.getEndPos();

								if (((startPos >= exonStartPos) && (startPos <= exonEndPos))) {
									exon1Name = exonInfo1.getExonName();
								}

								if (((endPos >= exonStartPos) && (endPos <= exonEndPos))) {
									exon2Name = exonInfo1.getExonName();
								}

							}
							
							if (exonEndPos != -1) {

								if (exon1Name.equals(exon2Name)) {
									exonInfo = " (" + exon1Name + ")";
								} else {
									exonInfo = " (" + exon1Name + "-"
											+ exon2Name + ")";
								}
							}

							String sensName = senseType == 0 ? "Sense " : "Anti-sense ";
							int probeType = rset.getInt(columnName);
							
							if (probeType == 1) {
								row.add(sensName
										+ MLPAMenuBundle.getValue("HYBRID_SEQ_1")
										+ exonInfo);
							} else if (probeType == 2) {
								hasStufferTag = false;
								row.add(sensName 
												+ MLPAMenuBundle.getValue("HYBRID_SEQ_2")
												+ exonInfo);
							}
							
							posN = i; // keeping track of column no.

						} else if (columnName.equals("SEQBASE")) {
							
							P_N_H2 = rset.getString(columnName);
							row.add("P - " + P_N_H2);
							
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
							
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
							
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H4 = rset.getString(columnName);
							row.add(P_N_H4);
							
						} else {
							row.add(rset.getObject(i));
						}
					}
				}
				if (hasStufferTag) {
					row.add(tagName);
					row.add(tagSeqence);
				} else {
					row.add("");
					row.add("");
				}
				ligation.add(row);
			}
			
			List row1 = new ArrayList();

			for (int k = 0; k < 14; k++) {
				row1.add("");
			}
			
			// Same recipe as populateSeqRows: first primer, tag, first SEQBASE, slash, second
			// SEQBASE, second primer. For example "AA" + "" + "CG" + "/" + "TT" + "GG" gives
			// "AACG/TTGG" and l = 8.
			String normalligStr = P_N_H3 + change + P_N_H1 + "/" + P_N_H2
					+ P_N_H4;
			int l = normalligStr.length() - 1;
			row1.add(posN - 1, (Object) "Ligation Product");
			row1.add(colPosP_N - 1, (Object) normalligStr);
			if (colPosition > 0) {
				row1.add(colPosition - 1, new Integer(l));
			}
			ligation.add(row1);
			ligation.add(new ArrayList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ligation;
	}

	/**
	 * Like populateSeqRows, but blocks are keyed by FEATURENAME in mutantLigationMap, labels add
	 * the feature name in parentheses, and tags are looked up by sequence and FEATURENO. Only the
	 * first two result rows of a call have their columns copied. One "Ligation Product" summary
	 * row, built from 15 blanks plus inserts, and an empty separator close the last key's block.
	 */
	public void populatePairRows(ResultSet rset) {
		
		try {
			int colPosition = 0;
			ResultSetMetaData rsMetadata = rset.getMetaData();
			int numberOfColumns = rsMetadata.getColumnCount();
			int count = 0;
			List ligation = new ArrayList();
			String mappingkey = "";
			int i = 0;
			int j = 0;
			int c = 0;
			float r1 = 0, r2 = 0, r3 = 0, r4 = 0;
			String P_N_H1 = "", P_N_H2 = "", P_N_H3 = "", P_N_H4 = "";
			int posN = 0;
			int posO = 0;
			String len = "";
			String change = "";
			int pos1 = 0;
			int pos2 = 0, c1 = 0;
			float r11 = 0, r21 = 0;
			String sen = "";
			int pairNo = 0;
			boolean hasStufferTag = false;
			
			while (rset.next()) {
				List row = new ArrayList();
				mappingkey = rset.getString("FEATURENAME");
				sen = (rset.getInt("SENSETYPE") == 0) ? "Sense " : "Anti-sense ";

				int seqNo = rset.getInt(1);
				String tagName = "";
				String tagSeqence = "";
				String sense = "";
				String setCheck = "";
				pairNo = rset.getInt("FEATURENO");
				int checked = rset.getInt("CHECKED");
				hasStufferTag = false;
				
				if (checked == 1) {
					hasStufferTag = DatabaseHub.getStufferTagModule().hasStufferTags(
							-1, seqNo, pairNo);
					if (hasStufferTag) {
						List result = DatabaseHub.getStufferTagModule()
								.getTagData(-1, -1, seqNo, pairNo);
						for (Iterator itsResult = result.iterator(); itsResult
								.hasNext();) {
							tagName = (String) itsResult.next();
							tagSeqence = (String) itsResult.next();
							change = tagSeqence;
						}
					}
				}
				
				ligation = (ArrayList) mutantLigationMap.get(mappingkey);
				if (ligation == null) {
					ligation = new ArrayList();
					List templigation = new ArrayList();
					templigation.add(mappingkey);
					ligation.add(templigation);
				}

				count++;
				c = 0;
				j = 0;
				// With 20 result columns, i runs from 2 to 14; posO, posN and colPosition keep
				// i-1, and the summary inserts subtract one again.
				for (i = 2; i < numberOfColumns - 5; i++) {
					
					String columnName = rsMetadata.getColumnName(i);
					if (count == 1) {
						if (columnName.equals("PROBETYPE")) {
							int probeType = rset.getInt(columnName);

							if (probeType == 1) {
								row.add(sen
										+ MLPAMenuBundle
												.getValue("HYBRID_SEQ_1")
										+ " (" + mappingkey + ")");

							} else if (probeType == 2) {
								hasStufferTag = false;
								row.add(sen
										+ MLPAMenuBundle
												.getValue("HYBRID_SEQ_2")
										+ " (" + mappingkey + ")");
							}
							
							posO = i - 1; // keeping track of column no.
							

						} else if (columnName.equals("SEQBASE")) {
							P_N_H1 = rset.getString(columnName);
							row.add(P_N_H1);
							posN = i - 1;
							
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
							colPosition = i - 1;
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
							int ratingPos = i - 1;
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H3 = rset.getString(columnName);
							row.add(P_N_H3);
						} else {
							row.add(rset.getObject(i));

						}

					} else if (count == 2) {
						if (columnName.equals("PROBETYPE")) {
							int probeType = rset.getInt(columnName);
							if (probeType == 1) {
								row.add(sen
										+ MLPAMenuBundle
												.getValue("HYBRID_SEQ_1")
										+ " (" + mappingkey + ")");
							} else if (probeType == 2) {
								hasStufferTag = false;
								row.add(sen
										+ MLPAMenuBundle
												.getValue("HYBRID_SEQ_2")
										+ " (" + mappingkey + ")");
							}
						} else if (columnName.equals("SEQBASE")) {
							P_N_H2 = rset.getString(columnName);
							row.add("P - " + P_N_H2);
						} else if (columnName.equals("LENGTH1")) {
							int length = rset.getInt(columnName);
							row.add(new Integer(length));
						} else if (columnName.equals("RATING")) {
							float length = rset.getFloat(columnName);
							row.add(new Float(length));
						} else if (columnName.equals("UNIVERSALPRIMER")) {
							P_N_H4 = rset.getString(columnName);
							row.add(P_N_H4);
						} else {
							row.add(rset.getObject(i));
						}
					}

				}
				
				if (hasStufferTag) {
					row.add(tagName);
					row.add(tagSeqence);
					
				} else {
					row.add("");
					row.add("");
				}
				ligation.add(row);
				mutantLigationMap.put(mappingkey, ligation);
			}
			
			List row1 = new ArrayList();
			for (int k = 0; k < 15; k++) {
				row1.add("");
			}
						
			// change holds the last tag sequence read in this call, or is empty when no checked
			// row had tags.
			String mutantligStr = P_N_H3 + change  + P_N_H1 + "/" + P_N_H2	+ P_N_H4;
			int l = mutantligStr.length() - 1;
			row1.add(posO - 1, (Object)("Ligation Product"));
			row1
			.add(posN - 1, (Object)mutantligStr);
			
			if (colPosition > 0) {
				row1.add(colPosition - 1, new Integer(l));
			}
			ligation.add(row1);
			ligation.add(new ArrayList());
			
			mutantLigationMap.put(mappingkey, ligation);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Any mutant-probe count other than 0 counts as present.
	 */
	public boolean hasMutantProbes(int seqNo, int exonNo) {
		int probeCount = DatabaseHub.getMLPAModule().getMutantProbeCount(seqNo, exonNo);
		if (probeCount == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean hasExonProbes(int seqNo, int exonNo) {
		int probeCount = DatabaseHub.getMLPAModule().getExonProbeCount(seqNo, exonNo);
		if (probeCount == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when there are mutant probes or the stored search error text is non-empty.
	 */
	public boolean hasMutantOrWildProbes(int seqNo, int exonNo) {
		int SNPSearchCount = DatabaseHub.getMLPAModule().getMutantProbeCount(seqNo, exonNo);
		String searchError = DatabaseHub.getMLPAModule().getSearchError(seqNo,
				exonNo);
		if ((SNPSearchCount == 0) && (searchError.length() == 0))
			return false;
		return true;
	}

	/**
	 * The same test using the SNP search count; the answer is also kept in hasSelectedProbe for
	 * getSeqViewMarkers.
	 */
	public boolean hasSnpSearch(int seqNo, int exonNo) {
		int SNPSearchCount = DatabaseHub.getMLPAModule().getSnpSearchCount(seqNo, exonNo);
		String searchError = DatabaseHub.getMLPAModule().getSearchError(seqNo,
				exonNo);
		if ((SNPSearchCount == 0) && (searchError.length() == 0)) {
			hasSelectedProbe = false;
			return false;
		}
		
		hasSelectedProbe = true;
		
		return true;
	}

	public boolean isSearchable(int seqNo, int exonNo) {
		return DatabaseHub.getMLPAModule().isSearchable(seqNo, exonNo);
	}

	/**
	 * Reloads the probe table for the current context. On the sequence-group tab, the first
	 * selected set's area and size go to loadSetRows; otherwise the first selected sequence goes
	 * through loadProbeRows with exonNo -1, and its search error is shown. The resulting probeRows
	 * replace the probe model's data, and row 0 is then selected and focused. With nothing
	 * selected, probeRows keeps whatever the previous load built.
	 */
	@Override
	public void cleanUp() {
		int rowNo = 0;
		int seqNo = -1;
		int exonNo = -1;
		
		int currentTab = topFrame.getSeqInfoTabPane().getSelectedIndex();
		int evalTabIndex = topFrame.getSeqInfoTabPane().indexOfTab(
				MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));

		if (currentTab == evalTabIndex) {
			
			Vector seqInfoList = new Vector();
			List selectedSet = topFrame.getSelectedMLPASetInfo();
			if (selectedSet.size() > 0) {
				seqNo = ((MLPAFragment) selectedSet.get(0)).getArea();
				exonNo = ((MLPAFragment) selectedSet.get(0)).getSize();
				loadSetRows(seqNo, exonNo);
			}
		} else {
			
			List seqSelectedInfo = topFrame.getSelectedSeqInfo();
			SeqInfo info = null;
			if (seqSelectedInfo.size() > 0) {
				info = (SeqInfo) seqSelectedInfo.get(0);
				seqNo = info.getSeqNo();
				exonNo = -1;
				loadProbeRows(seqNo, exonNo);
				setError(seqNo, exonNo);
			}
		}
				
		((PDefaultTableModel) tableModel).setModel(probeRows);
		
		// rowNo never changes, so the first row is always selected after a reload.
		topFrame.getMLPAProbePanel().getTable().getSelectionModel()
				.setSelectionInterval(rowNo, rowNo);
		
		topFrame.getMLPAProbePanel().getTable().requestFocus();
	}

	/**
	 * Builds probeRows for one sequence. Each pair gets an optional header row ("Mutation" when
	 * its mutation number is above 0, otherwise "Exon" when its feature number is above -1),
	 * followed by one 23-cell row per probe. Cells 0 to 10 are the shown values (label, rating,
	 * HTML bases, start, length, Tm, GC, hairpin, run length, repeat, BLAST status). Cells 11 to
	 * 22 hold kind, mutation number, pair number, exonNo, seqNo, probe number, direction type,
	 * feature number and four tag cells.
	 */
	private void loadProbeRows(int seqNo, int exonNo) {
		probeRows = new Vector();

		List pairs = DatabaseHub.getMLPAModule().getProbePairs(seqNo, exonNo);
		List exons = DatabaseHub.getExonModule().getExons(seqNo);
		// Once any mutation pair is seen, this stays true for the rest of the load, and exon
		// labels are skipped for every later probe.
		boolean runOnce = false;
		
		for (int k = 0; k < pairs.size(); k++) {
			
			MLPAProbePair probePair = (MLPAProbePair) pairs.get(k);
			List probes = probePair.getProbesList();
			int mutationNo = probePair.getMutationNo();

			int exonNormalNo = probePair.getFeatureNo();
			String mutationSite = "";
			
			if (mutationNo > 0) {
				runOnce = true;
				Vector row = new Vector();
				mutationSite = DatabaseHub.getMLPAModule().getMutationSite(seqNo,
						mutationNo);
				row.add(mutationSite);
				for (int free = 0; free < 10; free++) {
					row.add("");
				}
				
				row.add("Mutation");
				row.add(new Integer(probePair.getMutationNo()));
				row.add(new Integer(probePair.getPairNo()));
				row.add(new Integer(exonNo));
				row.add(new Integer(seqNo));
				row.add(new Integer(0));
				row.add(new Integer(0));
				row.add(new Integer(-1));
				
				int mutSeqNo = -1;
				// The text before the first '>' of the mutation site is parsed as an integer
				// ("250>T" gives 250) and turned into a SNP number with getSnpNo; an empty site
				// leaves -1.
				if (!mutationSite.isEmpty()) {
					mutSeqNo = Integer.parseInt(mutationSite.substring(0, 
							(mutationSite.indexOf('>'))));
				}
				int mutFeatureNo = -1;
				if (mutSeqNo != -1)
					mutFeatureNo = DatabaseHub.getMLPAModule().getSnpNo(seqNo, mutSeqNo);
				
				row.add("");
				row.add("");
				row.add("");
				row.add(new Integer(mutFeatureNo));
				
				probeRows.add(row);
			} else if (exonNormalNo > -1) {
				
				Vector row = new Vector();
				row.add(probePair.getFeatureName());
				for (int free = 0; free < 10; free++) {
					row.add("");
				}
				
				row.add("Exon");
				row.add(new Integer(probePair.getMutationNo()));
				row.add(new Integer(probePair.getPairNo()));
				row.add(new Integer(exonNo));
				row.add(new Integer(seqNo));
				row.add(new Integer(0));
				row.add(new Integer(0));
				row.add(new Integer(exonNormalNo));
				row.add("");
				row.add("");
				row.add("");
				row.add(new Integer(exonNormalNo));
				
				probeRows.add(row);
			}
			
			for (int i = 0; i < probes.size(); i++) {
				Vector row = new Vector();

				MLPAProbe probe = (MLPAProbe) probes.get(i);
				int probeType = probe.getProbeType();
								
				String startExon = new String("");
				String endExon = new String("");
				String exonInfo = "";
				if (!runOnce) {
					int startPos = probe.getstartPos();
					int endPos = -1;
					
					// Direction type 0 is forward, per the inline note: the span is start to
					// start+length-1. For other types the stored start is the far end, so start
					// 100 with length 20 gives 81 to 100.
					if (probe.getType() == 0 /* Forward*/) {
						endPos = startPos + probe.getLength() - 1;
					} else {
						endPos = startPos;
						startPos = probe.getstartPos()
								- probe.getLength() + 1;
					}

					int exonStartPos = -1;
					int exonEndPos = -1;
					int lastEndPos = -1;
					
					for (int l = 0; l < exons.size(); l++) {
						Exon exonInfo1 = (Exon) exons.get(l);
						exonStartPos = exonInfo1.getStartPos();
						exonEndPos = exonInfo1.getEndPos();
						lastEndPos = exonEndPos;
						
						if (((startPos >= exonStartPos)
								&& (startPos <= exonEndPos))) {
							startExon = exonInfo1.getExonName();
							
						}

						if (((endPos >= exonStartPos)
								&& (endPos <= exonEndPos))) {
							endExon = exonInfo1.getExonName();
							
						}
					}
					
					if (lastEndPos != -1) {

						if (startExon.equals(endExon)) {
							exonInfo = " (" + startExon + ")";
						} else {
							exonInfo = " (" + startExon + "-"
									+ endExon + ")";
						}
						
					}					
				}
				
				int probeNo = probe.getProbeNo();
				
				// mutationSite is the one set by this pair's header. For exon and plain pairs it
				// stays empty and featureNo stays -1, so tag lookups fall back to exonNormalNo.
				int intMuatationNo = -1;
				if (!mutationSite.isEmpty()) {
					intMuatationNo = Integer.parseInt(mutationSite.substring(
							0, (mutationSite.indexOf('>'))));
				}
				int featureNo = -1;
				if (intMuatationNo != -1)
					featureNo = DatabaseHub.getMLPAModule().getSnpNo(seqNo, intMuatationNo);
				
				String tagSeqence = "";
				boolean hasStufferTag = false;
				
				// Only types 1, 3 and 5 are checked for a stuffer tag, so the other types never
				// show tag data in this table.
				if (probeType == 1 || probeType == 3 || probeType == 5) {
					if (featureNo > -1) {
						hasStufferTag = DatabaseHub.getStufferTagModule().isProbeTagged(
								seqNo, featureNo, probeNo);
					} else {
						hasStufferTag = DatabaseHub.getStufferTagModule().isProbeTagged(
							seqNo, exonNormalNo, probeNo);
					}
				}

				MLPAStufferTagData smData = null;
				
				if (hasStufferTag) {
					if (featureNo > -1) {
						// Both calls pass 3 and the probe type. The feature used is the SNP number
						// when it is known, otherwise the pair's feature number.
						smData = DatabaseHub.getStufferTagModule().getStufferTag(-1,
								-1, seqNo, featureNo, probeNo,
										3,
										probeType);

					} else {
						smData = DatabaseHub.getStufferTagModule().getStufferTag(-1,
								-1, seqNo, exonNormalNo,
										probeNo,
										3,
										probeType);

					}
				}

				String senseStr = (probe.getType() == 0) ? "Sense " : "Anti-sense ";
				if (probeType == 1) {
					row.add(senseStr + MLPAMenuBundle.getValue("PROBE1")
							+ exonInfo);
				} else if (probeType == 3) {
					row.add(senseStr + MLPAMenuBundle.getValue("WILD_PROBE1")
							+ exonInfo);
				} else if (probeType == 5) {
					row.add(senseStr + MLPAMenuBundle.getValue("MUTANT_PROBE1")
							+ exonInfo);
				} else if (probeType == 2) {
					row.add(senseStr + MLPAMenuBundle.getValue("PROBE2")
							+ exonInfo);
				} else if (probeType == 4) {
					row.add(senseStr + MLPAMenuBundle.getValue("WILD_PROBE2")
							+ exonInfo);
				} else if (probeType == 6) {
					row.add(senseStr + MLPAMenuBundle.getValue("MUTANT_PROBE2")
							+ exonInfo);
				}
				row.add(String.valueOf(NumberParser.format(probe
						.getRating())));
				
				String strColor = "";
								
				// The text colour depends on the probe's direction type: 0 gets one colour and any
				// other value gets the other.
				strColor = (probe.getType() == 0) ? "#3333FF" : "#993300";
				String tableCell = "";
				// Types 1, 3 and 5 show the universal sequence, then the tag when one was found,
				// then the bases; all other types show the bases followed by the universal
				// sequence.
				if (hasStufferTag && smData != null) {
					if (probeType == 1 || probeType == 3 || probeType == 5) {
						tableCell = "<HTML><font color = #FF33FF>"
								+ probe.getUniversalSeq()
								+ "</font><font color = #000000>"
								+ smData.getAntiComplimentaryTagSeq()
					    		+ "</font><font color = " + strColor + ">"
					    		+ probe.getBases() + "</font></HTML>";
					} else {
						tableCell = "<HTML><font color = " + strColor
					        + ">" + probe.getBases() + "</font><font color = #FF33FF>"
					        + probe.getUniversalSeq() + "</font></HTML>";
						}
				} else {
					if (probeType == 1 || probeType == 3 || probeType == 5) {
						tableCell = "<HTML><font color = #FF33FF>"
					    	+ probe.getUniversalSeq() + "</font><font color = " + strColor
					    	+ ">" + probe.getBases() + "</font></HTML>";
					} else {
						tableCell = "<HTML><font color = " + strColor
					        + ">" + probe.getBases() + "</font><font color = #FF33FF>"
					        + probe.getUniversalSeq() + "</font></HTML>";
					}
				}
				
				row.add(tableCell);

				row.add(String.valueOf(NumberParser.format(probe
						.getstartPos())));
				row.add(String.valueOf(NumberParser.format(probe
						.getLength())));
				row.add(String.valueOf(NumberParser.format(probe
						.getProbeTm())));
				row.add(String.valueOf(NumberParser.format(probe
						.getGCPer())));
				row.add(String.valueOf(NumberParser.format(probe
						.getHPDgIntr())));
				row.add(String.valueOf(NumberParser.format(probe
						.getRunLength())));
				row.add(String.valueOf(NumberParser.format(probe
						.getRepeatAllowed())));

				// BLAST status is looked up per probe with false as the last flag; loadSetRows
				// passes true.
				boolean isBlast = DatabaseHub.getMLPAModule().isBlastComplete(seqNo,
								probe.getProbeNo(), false);
				
				if (isBlast) {
					row.add("<HTML><U>Complete</U></HTML>");
				} else {
					row.add("");
				}

				row.add("Probe");
				row.add(new Integer(probePair.getMutationNo()));
				row.add(new Integer(probePair.getPairNo()));
				row.add(new Integer(exonNo));
				row.add(new Integer(seqNo));
				row.add(new Integer(probe.getProbeNo()));
				row.add(new Integer(probe.getType()));
				row.add(new Integer(probePair.getFeatureNo()));

				// Tag cells 19 to 22 hold the tag sequence, the bare bases, the part number and
				// the feature used for the lookup; untagged rows get three blanks and -1.
				if (hasStufferTag && smData != null) {
					row.add(smData.getAntiComplimentaryTagSeq());
					row.add(probe.getBases());
					row.add(smData.getPartNumber());
					
					if (featureNo > -1)
						row.add(new Integer(featureNo));
					else
						row.add(new Integer(exonNormalNo));
				} else {
					row.add("");
					row.add("");
					row.add("");
					row.add(new Integer(-1));
				}

				// Column indexes of the stuffer tag data in the probe rows
				GuiConstants.COL_TAG_SEQ = 19;
				GuiConstants.COL_TAG_BASES = 20;
				GuiConstants.COL_TAG_PART_NO = 21;
				GuiConstants.COL_TAG_FEATURE_NO = 22;

				probeRows.add(row);

			}
		}
	}

	/**
	 * Builds probeRows for a set across the set's sequences. Each sequence with pairs gets an
	 * "AccnNo" header, then each pair gets an optional "Mutation" header and one row per probe;
	 * sequences without pairs get SEARCH_STATUS[3] in setTableModel column 1 and no rows. Probe
	 * rows are 19 cells wide: cells 8 and 9 hold dimer value and run length, and cells 11 to 18
	 * hold kind, mutation, pair, setNum, sequence id, probe number, direction and the seqNo
	 * argument.
	 */
	public void loadSetRows(int setNum, int seqNo) {
		probeRows = new Vector();
		List seqSelectedInfo = topFrame.getSetSeqInfo();

		for (int i = 0; i < seqSelectedInfo.size(); i++) {

			SeqInfo info = (SeqInfo) seqSelectedInfo.get(i);
			int id = info.getSeqNo();
			String seqAccnNo = info.getAccnNo();

			List pairs = DatabaseHub.getMLPAModule().getProbePairs(id, setNum);

			if (pairs.size() > 0) {

				Vector row = new Vector();
				row.add(seqAccnNo);
				for (int free = 0; free < 10; free++) {
					row.add("");
				}
				row.add("AccnNo");
				row.add(new Integer(0));
				row.add(new Integer(0));
				row.add(new Integer(setNum));
				row.add(new Integer(id));
				row.add(new Integer(0));
				row.add(new Integer(0));
				row.add(new Integer(seqNo));
				probeRows.add(row);
			} else {				
				// The status goes into column 1 of the sequence's row in the per-set model, and
				// the loop moves to the next sequence.
				setTableModel.setValueAt(DataConstants.SEARCH_STATUS[3], info.getRowIndex(), 1);
				continue;
			}

			for (int k = 0; k < pairs.size(); k++) {
				MLPAProbePair probePair = (MLPAProbePair) pairs.get(k);

				List probes = probePair.getProbesList();

				int mutationNo = probePair.getMutationNo();

				if (mutationNo > 0) {

					Vector row = new Vector();
					
					// Mutation headers show the mutation's accession followed by its exon name in
					// parentheses.
					String seqAccnNoExon = DatabaseHub.getExonModule().getMutationAccnNo(id,
							mutationNo);
					String exonName = DatabaseHub.getExonModule().getMutationExonName(id, mutationNo);
					row.add(seqAccnNoExon + " (" + exonName + ")");
					for (int free = 0; free < 10; free++) {
						row.add("");
					}
					row.add("Mutation");
					row.add(new Integer(probePair.getMutationNo()));
					row.add(new Integer(probePair.getPairNo()));
					row.add(new Integer(setNum));
					row.add(new Integer(id));
					row.add(new Integer(0));
					row.add(new Integer(0));
					row.add(new Integer(seqNo));
					probeRows.add(row);
				}

				float maxSum = 0;
				float highSumProbeOneRating = 0.0f;
				float highSumProbeTwoRating = 0.0f;
				for (int j = 0; j < probes.size(); j++) {

					Vector row = new Vector();
					
					MLPAProbe probe = (MLPAProbe) probes.get(j);
					int probeType = probe.getProbeType();
					List exons = DatabaseHub.getExonModule().getExons(id);
					String startExon = new String("");
					String endExon = new String("");
					String exonInfo = "";
					int startPos = probe.getstartPos();
					int endPos = -1;
					if (probe.getType() == 0 /* Forward*/) {
						endPos = startPos + probe.getLength() - 1;
					} else {
						endPos = startPos;
						startPos = probe.getstartPos()
								- probe.getLength() + 1;
					}

					int exonStartPos = -1;
					int exonEndPos = -1;
					int lastEndPos = -1;
					for (int l = 0; l < exons.size(); l++) {
						Exon exonInfo1 = (Exon) exons.get(l);
						exonStartPos = exonInfo1.getStartPos();
						exonEndPos = exonInfo1.getEndPos();
						lastEndPos = exonEndPos;
						if (((startPos >= exonStartPos)
								&& (startPos <= exonEndPos))) {
							startExon = exonInfo1.getExonName();
						}

						if (((endPos >= exonStartPos)
								&& (endPos <= exonEndPos))) {
							endExon = exonInfo1.getExonName();
						}
					}
					if (lastEndPos != -1) {

						if (startExon.equals(endExon)) {
							exonInfo = " (" + startExon + ")";
						} else {
							exonInfo = " (" + startExon + "-"
									+ endExon + ")";
						}

					}

					// Here only type 1 counts as the first probe; every other type gets the PROBE2
					// label and the bases-then-primer layout, and no tag is shown.
					if (probeType == 1) {
						row.add(MLPAMenuBundle.getValue("PROBE1") + exonInfo);
					} else {
						row.add(MLPAMenuBundle.getValue("PROBE2") + exonInfo);
					}

					if (probeType == 1) {
						highSumProbeOneRating = probe.getRating(); 
					} else {
						highSumProbeTwoRating = probe.getRating();
					}
					
					row.add(String.valueOf(NumberParser.format(probe
							.getRating())));

					String strColor = "";
					
					strColor = (probe.getType() == 0) ? "#3333FF" : "#993300";
					String tableCell = "";
					
					if (probeType == 1) {
						tableCell = "<HTML><font color = #FF33FF>"
								+ probe.getUniversalSeq()
								+ "</font><font color = " + strColor
								+ ">" + probe.getBases()
								+ "</font></HTML>";
					} else {
						tableCell = "<HTML><font color = " + strColor
								+ ">" + probe.getBases()
								+ "</font><font color = #FF33FF>"
								+ probe.getUniversalSeq()
								+ "</font></HTML>";
					}
					
					row.add(tableCell);

					row.add(String.valueOf(NumberParser.format(probe
							.getstartPos())));
					row.add(String.valueOf(NumberParser.format(probe
							.getLength())));
					row.add(String.valueOf(NumberParser.format(probe
							.getProbeTm())));
					row.add(String.valueOf(NumberParser.format(probe
							.getGCPer())));
					row.add(String.valueOf(NumberParser.format(probe
							.getHPDgIntr())));
					row.add(String.valueOf(NumberParser.format(probe
							.getDimerDgIntr())));
					row.add(String.valueOf(NumberParser.format(probe
							.getRunLength())));

					boolean isBlast = DatabaseHub.getMLPAModule().isBlastComplete(id, probe.getProbeNo(),true);
					
					if (isBlast) {
						row.add("<HTML><U>Complete</U></HTML>");
					} else {
						row.add("");
					}
					row.add("Probe");
					row.add(new Integer(probePair.getMutationNo()));
					row.add(new Integer(probePair.getPairNo()));
					row.add(new Integer(setNum));
					row.add(new Integer(id));
					row.add(new Integer(probe.getProbeNo()));
					row.add(new Integer(probe.getType()));
					row.add(new Integer(seqNo));
					probeRows.add(row);
					
				}
				// Column 1 of the sequence's row is overwritten for each pair, so it ends up with
				// the last pair's formatted rating.
				String rFactor = NumberParser.formatRating(probePair.getRating());
				setTableModel.setValueAt(rFactor, info.getRowIndex(), 1);
			}
		}
	}

	public void showStatus(String statusMLabel) {
		
	}

	public void clearStatus(String statusMLabel) {
		
	}

	@Override
	public void resetAnalysis() {

	}

	public void onSelectionCleared() {
		
	}

	public void onRefreshRequested() {
		
	}

	/**
	 * Copies the two oligos of a pair to the clipboard, one per line. For a selected PROBE1 row it
	 * takes that row and the next; for a PROBE2 row, the row before and itself; for a Mutation or
	 * Exon header, the two rows after it. Row 0 is used when nothing is selected, and any other
	 * kind of row leaves both indexes at 0.
	 */
	public void showSelectedPairBases() {
		
		int first = 0;
		int second = 0;
		
		JTable ptable = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = ptable.getModel();
		
		int selRow = ptable.getSelectedRow();
		if (selRow == -1) {
			selRow = 0;			
		}
		String selectedString = (String) tmodel.getValueAt(selRow, 0);
		
		if (selectedString.indexOf(MLPAMenuBundle.getValue("PROBE1")) != -1) {
			
			first = selRow;
			second = first + 1;
			
		} else if (selectedString.indexOf(MLPAMenuBundle.getValue("PROBE2")) != -1) {
			
			first = selRow - 1;
			second = first + 1;
			
		} else if (tmodel
				.getValueAt(selRow, COL_ROW_KIND).equals(
						"Mutation")
				|| tmodel.getValueAt(selRow, COL_ROW_KIND)
						.equals("Exon")) {
			
			first = selRow + 1;
			second = first + 1;
		}
		
		// Column 2 holds the HTML bases cell; extractBases strips the markup and leaves each text
		// run prefixed by two spaces.
		String firstPair = (String) tmodel.getValueAt(first, 2);
		String secondPair = (String) tmodel.getValueAt(second, 2);
		firstPair = extractBases(firstPair);
		secondPair = extractBases(secondPair);
		
		NumberParser
				.copyToClipboard(firstPair
						+ "\n" + secondPair);
	}

	/**
	 * Copies a text listing of the selected row's pair, fetched again by its COL_PROBE_PAIR_NO for
	 * the first selected sequence. rowIndex 1 lists types 1, 3 and 5 as label, universal sequence,
	 * then bases, with the tag sequence between them when the feature has tags. Any other rowIndex
	 * lists types 2, 4 and 6 as label, bases, then universal sequence.
	 */
	public void showProbeBases(int rowIndex) {
		JTable table = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = table.getModel();

		int selectedRow = table.getSelectedRow();
		if (selectedRow == -1)
			selectedRow = 0;
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		int pairNo = ((Integer) tmodel.getValueAt(selectedRow, COL_PROBE_PAIR_NO))
				.intValue();
		MLPAProbePair pairDetail = DatabaseHub.getMLPAModule().getProbePair(
				seqNo, -1, pairNo);
		List mlpaProbeDetails = pairDetail.getProbesList();
		String message = "";
		if (rowIndex == 1) {
			int featureNo = -1;
			// The feature for the tag lookup comes from the probe panel through a cast to
			// ALTopFrame, and stays -1 when that panel is null.
			if (((ALTopFrame) (Object) topFrame).getMLPAProbePanel() != null)
				featureNo = ((ALTopFrame) (Object) topFrame).getMLPAProbePanel()
						.getSelectedFeatureNoForTag();
			boolean hasStufferTag = DatabaseHub.getStufferTagModule().hasStufferTags(
					-1, seqNo, featureNo);
			if (!hasStufferTag) {
				for (int i = 0; i < mlpaProbeDetails.size(); i++) {
					MLPAProbe probeDetails = (MLPAProbe) mlpaProbeDetails.get(i);
					int probeType = probeDetails.getProbeType();
					if (probeType == 1)
						message = message
								+ MLPAMenuBundle.getValue("PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ probeDetails.getBases() + "\n";
					else if (probeType == 3)
						message = message
								+ MLPAMenuBundle
										.getValue("WILD_PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ probeDetails.getBases() + "\n";
					else if (probeType == 5)
						message = message
								+ MLPAMenuBundle
										.getValue("MUTANT_PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ probeDetails.getBases() + "\n";
				}
			} else {
				for (int i = 0; i < mlpaProbeDetails.size(); i++) {
					MLPAProbe probeDetails = (MLPAProbe) mlpaProbeDetails.get(i);
					int probeType = probeDetails.getProbeType();
					// The tag text is fetched per probe with its own probe type, so each line can
					// carry a different tag.
					String tagData = DatabaseHub.getStufferTagModule()
							.getTagSequence(-1, -1, seqNo,
									featureNo, probeType);
					if (probeType == 1)
						message = message
								+ MLPAMenuBundle.getValue("PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ tagData + " "
								+ probeDetails.getBases() + "\n";
					else if (probeType == 3)
						message = message
								+ MLPAMenuBundle
										.getValue("WILD_PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ tagData + " "
								+ probeDetails.getBases() + "\n";
					else if (probeType == 5)
						message = message
								+ MLPAMenuBundle
										.getValue("MUTANT_PROBE1")
								+ ":" + probeDetails.getUniversalSeq() + " "
								+ " " + tagData + " "
								+ probeDetails.getBases() + "\n";
				}
			}
		} else {
			for (int i = 0; i < mlpaProbeDetails.size(); i++) {
				MLPAProbe probeDetails = (MLPAProbe) mlpaProbeDetails.get(i);
				int probeType = probeDetails.getProbeType();
				if (probeType == 2)
					message = message + MLPAMenuBundle.getValue("PROBE2")
							+ ":" + probeDetails.getBases() + " "
							+ probeDetails.getUniversalSeq() + "\n";
				else if (probeType == 4)
					message = message
							+ MLPAMenuBundle.getValue("WILD_PROBE2")
							+ ":" + probeDetails.getBases() + " "
							+ probeDetails.getUniversalSeq() + "\n";
				else if (probeType == 6)
					message = message
							+ MLPAMenuBundle.getValue("MUTANT_PROBE2")
							+ ":" + probeDetails.getBases() + " "
							+ probeDetails.getUniversalSeq() + "\n";

			}
		}
		NumberParser.copyToClipboard(message);
	}

	/**
	 * Copies rows rowIndex and rowIndex+2 as wild and mutant; it expects the two oligos of one
	 * side to sit two rows apart in the table.
	 */
	private void showProbeBasesLeft(int rowIndex) {
		JTable ptable = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = ptable.getModel();
		int actualRowIndex1 = rowIndex;
		int actualRowIndex2 = rowIndex + 2;
		String str1 = (String) tmodel.getValueAt(actualRowIndex1, 2);
		String str2 = (String) tmodel.getValueAt(actualRowIndex2, 2);
		str1 = extractBases(str1);
		str2 = extractBases(str2);
		NumberParser.copyToClipboard("Wild Left Probe: "
				+ str1 + "\n"
				+ "Mutant Left Probe: "
				+ str2);
	}

	/**
	 * The same as showProbeBasesLeft, labelled for the right-side probes.
	 */
	private void showProbeBasesRight(int rowIndex) {
		JTable ptable = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = ptable.getModel();
		int actualRowIndex1 = rowIndex;
		int actualRowIndex2 = rowIndex + 2;
		String str1 = (String) tmodel.getValueAt(actualRowIndex1, 2);
		String str2 = (String) tmodel.getValueAt(actualRowIndex2, 2);
		str1 = extractBases(str1);
		str2 = extractBases(str2);
		NumberParser.copyToClipboard("Wild Right Probe: "
				+ str1 + "\n"
				+ "Mutant Right Probe: "
				+ str2);
	}

	/**
	 * Copies the bases of one row without any label.
	 */
	private void showSingleProbe(int rowIndex) {
		JTable ptable = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = ptable.getModel();
		int actualRowIndex = rowIndex;
		String str = (String) tmodel.getValueAt(actualRowIndex, 2);
		str = extractBases(str);
		NumberParser.copyToClipboard(str);
	}

	/**
	 * Collects the text between the HTML tags of a table cell.
	 */
	public String extractBases(String Bases) {
		String returnStr = "";
		// Scans each '>' that is not directly followed by '<' and has a later '<', and appends two
		// spaces plus the text up to that '<'. Example: "<HTML><font color = X>ACGT</font></HTML>"
		// gives "  ACGT", and a cell with primer and bases runs gives "  primer  bases". The loop
		// stops once no '>' remains at or after i, so text without markup gives "".
		for (int i = 0; Bases.indexOf('>', i) != -1; i++) {
			if (Bases.charAt(i) == '>') {
				if ((i + 1) != Bases.length()) {
					if (Bases.charAt(i + 1) != '<') {
						if (Bases.indexOf('<', i) != -1) {
							returnStr += "  "
									+ Bases.substring(i + 1, Bases.indexOf(
											'<', i - 1));
						}
					}
				}
			}
		}
		return returnStr;
	}

	/**
	 * Walks every probe-table row: Mutation and Exon headers add their column-0 text between line
	 * breaks, Probe rows add their extracted bases on one line, and other kinds such as AccnNo are
	 * skipped; the whole text goes to the clipboard.
	 */
	public void showAllProbeBases() {
		String rMessage = "";
		String message = "";
		TableModel tmodel = topFrame.getMLPAProbePanel().getTable()
				.getModel();
		int pLength = tmodel.getRowCount();
		for (int k = 0; k < pLength; k++) {
			String actualRowIndex1 = (String) tmodel.getValueAt(k,
					COL_ROW_KIND);
			String strFirst = "";
			if (actualRowIndex1.equals("Mutation") || actualRowIndex1.equals("Exon")) {
				strFirst = "\n"
						+ (String) tmodel.getValueAt(k, 0) + "\n";
				message = message + strFirst;
			} else if (actualRowIndex1.equals("Probe")) {
				String strProbeBasesExt = (String) tmodel.getValueAt(k, 2);
				strProbeBasesExt = extractBases(strProbeBasesExt);
				strProbeBasesExt = strProbeBasesExt + "\n";
				message = message + strProbeBasesExt;
			}
		}
		NumberParser.copyToClipboard(message);
	}

	/**
	 * Creates the three models with empty data; the probe model's headers come from
	 * buildProbeColumns, which also sets columnHeaders.
	 */
	public void initTableModels() {

		tableModel = new PDefaultTableModel(new Vector(),
				createProbeColumns());

		// Sequence table
		seqTableModel = new PDefaultTableModel(new Vector(),
				createSeqColumns());

		setTableModel = new PDefaultTableModel(new Vector(),
				createPairColumns());
	}

	@Override
	public PDefaultTableModel getPrimerTableModel() {
		return (PDefaultTableModel) tableModel;
	}

	/**
	 * Eleven headers for cells 0 to 10 of loadProbeRows rows (label, rating, bases, position,
	 * length, Tm, GC, hairpin, run length, repeat, BLAST); cells past index 10 have no header here
	 * and are read by index.
	 */
	private void buildProbeColumns() {
		columnHeaders = new Vector();

		columnHeaders.add(new ColumnHeaderData("   "));
				
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("RATING")));
		
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("BASES")));
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("POSITION")));
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));
		columnHeaders.add(new ColumnHeaderData(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("GCPERCENTAGE")));
				
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("HAIRPINDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("RUNLENGTH"), MenuBundle
				.getValue("BP_LBL")));
		
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("REPEAT"), MenuBundle
				.getValue("BP_LBL")));
		
		columnHeaders.add(new ColumnHeaderData(MenuBundle
				.getValue("BLASTSTATUS")));
		
	}

	/**
	 * Ten Probe objects with a random first value and the same fixed remaining arguments.
	 */
	public List createSampleProbes() {
		Random random = new Random();
		List ps = new ArrayList();
		for (int i = 0; i < 10; i++) {
			ps.add(new Probe(random.nextInt(), 10, "ATGCATACGATACATAGGAC",
					63.3f, 23.3f, 2, 43.2f, 32.3f));
		}
		return ps;
	}

	public void setTable(JTable evalTab) {
		table = evalTab;

	}

	/**
	 * Runs an MLPA probe search for the selected sequences. It shows MLPASearchDlg, checks each
	 * sequence for the data the chosen search needs, and lets the user drop or keep the sequences
	 * that lack it. It then runs MLPASearchAnalyzer with a progress dialog and switches to the
	 * results. Cancelling the search dialog or declining a warning returns without searching.
	 */
	@Override
	public void onError() {
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		table = topFrame.getSearchStatusTable();
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		List nsAccnNo = TableUtil.getMatchingAccnNos(
				table.getModel(), selectedSeqInfo,
				GuiConstants.COL_NS_ACCN);
		List exonAccNo = TableUtil.getMatchingAccnNos(
				table.getModel(), selectedSeqInfo,
				GuiConstants.COL_EXON_ACCN);
		
		MLPASearchDlg searchDlg = new MLPASearchDlg(topFrame, nsAccnNo,
				exonAccNo, FileBundle.getValue("MLPA_PROBE_SEARCH_HELP_INDEX"),
				FileBundle.getValue("MLPA_PROBE_SEARCH_HELP_INTERNAL_INDEX"),
				selectedSeqInfo);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int response = searchDlg.showDlg();
		if (response != JOptionPane.OK_OPTION) {
			return;
		} else {
					
			// Search type 1 needs SNP records (hasSnpInfo); sequences without them are collected
			// and reported together.
			if (searchDlg.getMLPAProbeSearchParameters().getMLPASearchType() == 1) {
				
				List seqInfoToDelList = new ArrayList();
				SeqInfo seqInfo = null;
				boolean hasSNPInfo = true;
				StringBuffer seqNames = new StringBuffer();
				for (Iterator seqInfoIter = selectedSeqInfo.iterator(); seqInfoIter
						.hasNext();) {

					seqInfo = (SeqInfo) seqInfoIter.next();
					if (hasSnpInfo(seqInfo.getSeqNo())) {
					} else {
						hasSNPInfo = false;
						seqNames.append(seqInfo.getAccnNo()).append(", ");
						seqInfoToDelList.add(seqInfo);
					}
				}
				if (hasSNPInfo == false) {
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// Removes the last comma but keeps its trailing space: "A1, B2, " becomes "A1,
					// B2 " and then "A1, B2 .".
					seqNames
							.deleteCharAt(seqNames.toString().lastIndexOf(","));
					seqNames.append(".");
					AppConstants.itsMessageDoc.clear();
					AppConstants.itsMessageDoc
							.insertNormalMsg("Following sequences have no SNP information:\n"
									+ seqNames);
					ViewLog log = new ViewLog(topFrame);
					log.setTitle("No SNP Information");
					// When every sequence lacks SNP data, the log offers only OK and the search
					// stops. Otherwise Yes (result 0) removes those sequences from the selected
					// list and continues, and any other answer stops.
					if (seqInfoToDelList.size() == selectedSeqInfo.size()) {
						log.setOkCancelBtnTxt("OK", "Cancel");
						log.setMessageOptions("");
						log.showLog(false);
						return;
					}
					if (seqInfoToDelList.size() > 0) {
						log.setOkCancelBtnTxt("Yes", "No");
						log.setMessageOptions("Do you want to continue?");
						int result = log.showLog(true);
						if (result != 0) {
							return;
						} else {
							selectedSeqInfo.removeAll(seqInfoToDelList);
						}
					}
				}
				
			} else {

				// Exon location: each sequence is checked both for "exon" features and for SNP
				// data, and both gaps are reported in one message document.
				if (searchDlg.getMLPAProbeSearchParameters().getMLPAProbeParameter1().
						getLHSRHSLocation().equals("Exons")) {
					
					boolean hasExon = true;
					boolean hasSNPInfo = true;
					List seqInfoToDelListExon = new ArrayList();
					List seqInfoToDelListSnp = new ArrayList();
					SeqInfo seqInfo = null;
					StringBuffer seqNames1 = new StringBuffer();
					StringBuffer seqNames2 = new StringBuffer();
					for (Iterator seqInfoIter = selectedSeqInfo.iterator(); seqInfoIter
							.hasNext();) {

						seqInfo = (SeqInfo) seqInfoIter.next();
						String featureformat[] = { "exon" };
						List exonlist = DatabaseHub.getFeatureModule().getFeatures(seqInfo.getSeqNo(), featureformat);
						if (exonlist.size() != 0) {
						} else {
							hasExon = false;
							seqNames1.append(seqInfo.getAccnNo()).append(", ");
							seqInfoToDelListExon.add(seqInfo);
						}
						List snpInfoList = DatabaseHub.getMLPAModule().getSeqSnpList(seqInfo.getSeqNo());
						if (!snpInfoList.isEmpty()) {
						} else {
							hasSNPInfo = false;
							seqNames2.append(seqInfo.getAccnNo()).append(", ");
							seqInfoToDelListSnp.add(seqInfo);
						}
					}
					AppConstants.itsMessageDoc.clear();
					if (hasExon == false) {
						topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						seqNames1
								.deleteCharAt(seqNames1.toString().lastIndexOf(","));
						seqNames1.append(".");
						AppConstants.itsMessageDoc
								.insertNormalMsg("Following sequences have no exon information:\n"
										+ seqNames1);
						AppConstants.itsMessageDoc.insertNormalMsg("\n\n");

					}
					if (hasSNPInfo == false) {
						topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						seqNames2.deleteCharAt(seqNames2.toString().lastIndexOf(","));
						AppConstants.itsMessageDoc.insertNormalMsg("SNP information for "
										+ seqNames2);
						AppConstants.itsMessageDoc.insertNormalMsg("is not provided. Copy "
										+ "number probes designed without SNP information will "
										+ "lead to erroneous MLPA signal.");
					}
					
					if (hasExon == false || hasSNPInfo == false) {
						ViewLog log = new ViewLog(topFrame);
						log.setTitle("Warning");
						// Exon gaps decide first: if all sequences lack exons the search stops,
						// and if some do the user is asked and those are dropped on Yes. SNP gaps
						// alone only ask, and Yes keeps every sequence.
						if (seqInfoToDelListExon.size() == selectedSeqInfo.size()) {
							log.setOkCancelBtnTxt("OK", "Cancel");
							log.setMessageOptions("");
							log.showLog(false);
							return;
						} else if (seqInfoToDelListExon.size() > 0) {
							log.setOkCancelBtnTxt("Yes", "No");
							log.setMessageOptions("Do you want to continue?");
							int result = log.showLog(true);
							if (result != 0) {
								return;
							} else {
								selectedSeqInfo.removeAll(seqInfoToDelListExon);
							}
						} else if (seqInfoToDelListSnp.size() > 0) {
							log.setOkCancelBtnTxt("Yes", "No");
							log.setMessageOptions("Do you want to continue?");
							int result = log.showLog(true);
							if (result != 0) {
								return;
							}
						}
					}

				} else {

					// Any other location only checks SNP data and asks whether to continue;
					// missing SNP data never removes a sequence here.
					boolean hasSNPInfo = true;
					SeqInfo seqInfo = null;
					StringBuffer seqNames2 = new StringBuffer();
					for (Iterator seqInfoIter = selectedSeqInfo.iterator(); seqInfoIter
							.hasNext();) {

						seqInfo = (SeqInfo) seqInfoIter.next();
						List snpInfoList = DatabaseHub.getMLPAModule().getSeqSnpList(seqInfo.getSeqNo());
						if (!snpInfoList.isEmpty()) {
						} else {
							hasSNPInfo = false;
							seqNames2.append(seqInfo.getAccnNo()).append(", ");
						}
					}
					if (hasSNPInfo == false) {
						topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						seqNames2.deleteCharAt(seqNames2.toString().lastIndexOf(","));
						AppConstants.itsMessageDoc.clear();
						AppConstants.itsMessageDoc.insertNormalMsg("SNP information for "
										+ seqNames2);
						AppConstants.itsMessageDoc.insertNormalMsg("is not provided. Copy "
										+ "number probes designed without SNP information will "
										+ "lead to erroneous MLPA signal.");
						ViewLog log = new ViewLog(topFrame);
						log.setTitle("No SNP Information");
						log.setOkCancelBtnTxt("Yes", "No");
						log.setMessageOptions("Do you want to continue?");
						int result = log.showLog(true);
						if (result != 0) {
							return;
						}
					}
				}
			}
					
			ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
			SearchConfig searchConfig = new SearchConfig(MLPAMenuBundle
					.getValue("SEARCH_PROGRESS_MODEL"));
			
			// The analyzer gets the status table's model, the dialog's parameters and the app's
			// reaction conditions; analyze is called before the progress dialog is shown.
			MLPASearchAnalyzer smd = new MLPASearchAnalyzer(
					selectedSeqInfo, searchConfig, reactionConditions, table
							.getModel(), searchDlg.getMLPAProbeParameters(), searchDlg
							.getMLPAProbeSearchParameters());
			searchConfig.setSearchType(searchDlg.getSearchType());
			SearchProgressDialog progressDlg = new SearchProgressDialog(
					topFrame, searchConfig);
			smd.analyze();
			searchDlg = null;
			progressDlg.showDlg();
			searchConfig = null;
			smd = null;
			// Afterwards the sequence tab at index 1 and the MLPA result tab are selected and the
			// per-sequence results are redrawn.
			topFrame.setSelectedSeqTab(1);
			topFrame
					.setSelectedResultTab(GuiConstants.MLPA_RESULT_TAB);
			topFrame.showResultsPerSeq();
		}
	}

	/**
	 * Empties the per-set model, with an explicit change event, and the probe model.
	 */
	public void clearSetTable() {

		setTableModel.setModel(new Vector());
		setTableModel.fireTableDataChanged();
		((PDefaultTableModel) tableModel).setModel(new Vector());
	}

	/**
	 * Loads the set's rows from the database into the per-set model, marks the set as selected on
	 * the sub-sequence panel and selects its first row.
	 */
	public void showSetProbes(int setNum) {

		setTableModel.setModel(DatabaseHub.getMLPAModule().getSetRows(setNum));

		topFrame.getMLPAGroupSubSeqPanel().setSelectedSetNo(setNum);

		topFrame.getMLPAGroupSubSeqPanel().getTable()
				.getSelectionModel().setSelectionInterval(0, 0);
	}

	/**
	 * Reloads the set list and selects its first row; with no sets left, all three models are
	 * cleared through refresh.
	 */
	public void refreshSetList() {
		Vector<ArrayList> listSD;
		
		listSD = DatabaseHub.getMLPAModule().getSetList();
		
		if (listSD.size() > 0) {
			seqTableModel.setModel(listSD);
			seqTableModel.fireTableDataChanged();
			topFrame.getMLPAGroupSeqPanel().getTable()
			.getSelectionModel().setSelectionInterval(0, 0);
		} else {
			refresh();
		}
	}

	public Vector createSeqColumns() {
		Vector columns = new Vector();

		columns.add("#");
		columns.add("");
		columns.add("Sequences");
		
		return columns;
	}

	public Vector createPairColumns() {
		Vector columns = new Vector();

		columns.add("#");
		columns.add("");
		columns.add("");
		columns.add("");
		
		return columns;
	}

	public Vector createProbeColumns() {
		buildProbeColumns();
		return columnHeaders;
	}

	/**
	 * True when the exon module returns at least one exon record for the sequence.
	 */
	public boolean hasExonInfo(int seqNum) {
		List exonList = DatabaseHub.getExonModule().getExonRecords(seqNum);
		if (exonList.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True when the exon module returns at least one feature record for the sequence.
	 */
	public boolean hasFeatureInfo(int seqNum) {
		List featureInfo = DatabaseHub.getExonModule().getFeatureRecords(seqNum);
		if (featureInfo.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * True when at least one SNP record exists; onError uses this for search type 1.
	 */
	public boolean hasSnpInfo(int seqNum) {
		List snpList = DatabaseHub.getMLPAModule().getSnpRecords(seqNum);
		if (snpList.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Lets the user replace the current choice with an alternate: a probe pair for the selected
	 * row's mutation or feature on the per-sequence tabs, or a whole set on the sequence-group
	 * tab. Choosing a pair deletes the stuffer tags of the panel's selected feature, stores the
	 * new pair, recomputes the sequence's probe search status and redraws. The status text and
	 * cursor are reset at the end of every path.
	 */
	@Override
	public void showAlternateProbes() {

		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.getStatusBar().setStatusBarLbl(
				MLPAMenuBundle.getValue("VIEW_ALT_MLPA"));

		int seqGroupTabPos = topFrame.getSeqInfoTabPane().indexOfTab(
				MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));

		int selectedTabIndex = topFrame.getSeqInfoTabPane()
				.getSelectedIndex();
		if (selectedTabIndex != seqGroupTabPos) {
			List seqInfoList = topFrame.getSelectedSeqInfo();

			if (!seqInfoList.isEmpty()) {

			topFrame.setSelectedResultTab(
					GuiConstants.MLPA_RESULT_TAB);
			SeqInfo seqInfo = (SeqInfo) seqInfoList.get(0);
			int seqNo = seqInfo.getSeqNo();

			int selectedRow = ((MLPAProbePanel) topFrame
					.getMLPAProbePanel()).getTable().getSelectedRow();

			JTable tab = topFrame.getMLPAProbePanel().getTable();
			PDefaultTableModel tmodel = (PDefaultTableModel) tab.getModel();
			Vector dataVector = tmodel.getDataVector();

			// With no selected row, row 0 is used for the mutation and feature numbers.
			if (selectedRow == -1)
				selectedRow = 0;

			Vector data = (Vector) dataVector.get(selectedRow);
			int mutNo = ((Integer) data.get(ProbeResultsController.COL_MUTATION_NO)).intValue();
			int exonNo = ((Integer) data.get(ProbeResultsController.COL_FEATURE_NO)).intValue();

			String title = "";
			if (exonNo > -1) {
				String exonName = DatabaseHub.getFeatureModule().getFeature(seqNo, exonNo).getName();
				title = "All MLPA\u00AE Oligos for " + exonName;
			} else if (mutNo > 0) {
				title = "All MLPA\u00AE Oligos for "
						+ DatabaseHub.getMLPAModule().getMutationSite(seqNo,
								mutNo);
			} else {
				title = MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE");
			}

			// The dialog is chosen from the kind of the table's first row, not the selected one:
			// "Mutation" opens the mutant dialog.
			String acc = (String) ((Vector) dataVector.get(0)).get(ProbeResultsController.COL_ROW_KIND);
			if (acc.equals("Mutation")) {

				Vector columns = new Vector();
				columns.add(new ColumnHeaderData(" # "));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("RATING"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("BASES")));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("POSITION"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("LENGTH"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("TM"), MenuBundle
						.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("GCPERCENTAGE"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("HAIRPINDG"), MenuBundle
						.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
				
				columns.add(new ColumnHeaderData(MenuBundle.getValue("RUNLENGTH"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("REPEAT"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));

				Vector data1 = new Vector();
				PDefaultTableModel mutAlternateTabModel = new PDefaultTableModel(data1, columns);

				MLPAMutantAlternateProbeDlg alternateDlg = new MLPAMutantAlternateProbeDlg(
						topFrame, title, mutAlternateTabModel, FileBundle
								.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle
								.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true, this, mutNo);
				int response = alternateDlg.showDlg();
				if (response == JOptionPane.OK_OPTION) {
					int newProbePairNo = alternateDlg.getNewSelectedProbePairNo();
					int featureNo = ((ALTopFrame) (Object) topFrame).getMLPAProbePanel().getSelectedFeatureNoForTag();
					DatabaseHub.getStufferTagModule().deleteTags(
							-1, seqNo, featureNo);
					DatabaseHub.getMLPAModule().selectProbePair(seqNo, -1,
									mutNo, exonNo, newProbePairNo);
									
					topFrame.showResultsPerSeq();
					List probeStatusList = new ArrayList();
					probeStatusList = DatabaseHub.getMLPAModule().getProbeSearchStatusList(seqNo);
					String pSearchStatus = "";
					// Status priority is SEARCH_STATUS[1] if any probe has it, then [2], then [4],
					// otherwise empty. The result goes both to the database field
					// MLPAPROBESEARCHSTATUS and to the status table cell.
					if (probeStatusList.contains(DataConstants.SEARCH_STATUS[1])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[1];
					} else if (probeStatusList.contains(DataConstants.SEARCH_STATUS[2])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[2];
					} else if (probeStatusList.contains(DataConstants.SEARCH_STATUS[4])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[4];
					}
					AppConstants.itsSeqModule.updateField(seqNo,
							"MLPAPROBESEARCHSTATUS", pSearchStatus);
					topFrame.getSearchStatusTable().getModel().setValueAt(pSearchStatus,
							seqInfo.getRowIndex(), GuiConstants.COL_MLPA_STATUS);
				}
			} else {

				Vector columns = new Vector();
				columns.add(new ColumnHeaderData(" # "));
				columns.add(new ColumnHeaderData("Type"));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("RATING"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("BASES")));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("POSITION"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("LENGTH"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("TM"), MenuBundle
						.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("GCPERCENTAGE"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("HAIRPINDG"), MenuBundle
						.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
				
				columns.add(new ColumnHeaderData(MenuBundle.getValue("RUNLENGTH"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
				columns.add(new ColumnHeaderData(MenuBundle.getValue("REPEAT"), MenuBundle
						.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));

				Vector data1 = new Vector();
				PDefaultTableModel alternateTabModel = new PDefaultTableModel(data1, columns);

				MLPAAlternateProbeDlg alternateDlg = new MLPAAlternateProbeDlg(
						topFrame, title, alternateTabModel, this, FileBundle
								.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle
								.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"),
								true,
								11, 2, mutNo, exonNo);
				int response = alternateDlg.showDialog();
				if (response == JOptionPane.OK_OPTION) {
					int newProbeGroupNo = alternateDlg.getNewMLPAProbeGroupNum();
					
					int featureNo = ((ALTopFrame) (Object) topFrame).getMLPAProbePanel().getSelectedFeatureNoForTag();
					DatabaseHub.getStufferTagModule().deleteTags(
							-1, seqNo, featureNo);
					DatabaseHub.getMLPAModule().selectProbePair(seqNo, -1,
							mutNo, exonNo, newProbeGroupNo);
							
					
					List probeStatusList = new ArrayList();
					probeStatusList = DatabaseHub.getMLPAModule().getProbeSearchStatusList(seqNo);
					String pSearchStatus = "";
					if (probeStatusList.contains(DataConstants.SEARCH_STATUS[1])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[1];
					} else if (probeStatusList.contains(DataConstants.SEARCH_STATUS[2])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[2];
					} else if (probeStatusList.contains(DataConstants.SEARCH_STATUS[4])) {
						pSearchStatus = DataConstants.SEARCH_STATUS[4];
					}
					AppConstants.itsSeqModule.updateField(seqNo,
							"MLPAPROBESEARCHSTATUS", pSearchStatus);
					topFrame.getSearchStatusTable().getModel().setValueAt(pSearchStatus,
							seqInfo.getRowIndex(), GuiConstants.COL_MLPA_STATUS);
					topFrame.showResultsPerSeq();

				}
			}
			}
		} else {		

			topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			Vector columns = new Vector();
			columns.add(new String("#"));
			columns.add(new String("Rating"));

			Vector columns1 = new Vector();
			
			columns1.add(new ColumnHeaderData("Type"));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("RATING")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("BASES")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("POSITION")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("LENGTH"), 
					MenuBundle.getValue("BP_LBL")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("TM"),
					MenuBundle.getValue("C_DEGREE_LBL")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("GCPERCENTAGE")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("DIMERDG"), MenuBundle
							.getValue("KCAL_LBL1")));
			columns1.add(new ColumnHeaderData(MenuBundle.getValue("RUNLENGTH"), MenuBundle
							.getValue("BP_LBL")));
			
			Vector data = new Vector();
			Vector data1 = new Vector();

			// This local setTableModel shadows the field, so the dialog works on its own
			// two-column model and the field is not changed here.
			PDefaultTableModel setTableModel = new PDefaultTableModel(
					data, columns);
			PDefaultTableModel pairTableModel = new PDefaultTableModel(
					data1, columns1);

			MLPAFragment seqInfo = (MLPAFragment) topFrame
					.getSelectedMLPASetInfo().get(0);
			// The set number is read from the selected entry's getSize value, as in
			// deleteSelectedSets.
			int setNo = seqInfo.getSize();

			MLPAAlternateSetDlg alsetDlg = new MLPAAlternateSetDlg(
					topFrame, MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE"),
					setTableModel, pairTableModel, this, FileBundle
							.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle
							.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true);

			int response = alsetDlg.showDialog();
			if (response == JOptionPane.OK_OPTION) {
				int newAltSetNum = alsetDlg.getNewSetNum();
				
				// After the replacement, the new set number goes into column 4 of the set list at
				// the entry's row index, the set's rows are shown, the probe table is rebuilt and
				// the previous sub-sequence selection is restored.
				DatabaseHub.getMLPAModule().replaceSet(setNo, newAltSetNum);

				int row = topFrame.getMLPAGroupSubSeqPanel().getTable().getSelectedRow();

				seqTableModel.setValueAt(new Integer(newAltSetNum), seqInfo.getRowIndex(),
						4);
						
				showSetProbes(newAltSetNum);
				cleanUp();

				topFrame.getMLPAGroupSubSeqPanel().getTable()
						.getSelectionModel().setSelectionInterval(row, row);
			}
		}
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * If the table's first row is a Mutation header, the selected probe is analysed alone through
	 * showSelectedSecStruct. Otherwise the selected row's pair is fetched again and shown as a
	 * pair; when an Exon header is selected, the row after it is used. Exceptions are printed, not
	 * shown.
	 */
	@Override
	public void showSecondaryStructure() {
		JTable ptable = topFrame.getMLPAProbePanel().getTable();
		TableModel tmodel = ptable.getModel();
		int selectedRow = ptable.getSelectedRow();		
		if (selectedRow == -1)
			selectedRow = 0;
		if (tmodel.getValueAt(0, COL_ROW_KIND).equals("Mutation")) {
			this.showSelectedSecStruct();
			return;
		}
		
		if (tmodel.getValueAt(selectedRow, COL_ROW_KIND).equals("Exon"))
			selectedRow++;
		try {
			SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
			
			int pairNo = ((Integer) tmodel.getValueAt(
					selectedRow, COL_PROBE_PAIR_NO)).intValue();
			MLPAProbePair pairDetail = DatabaseHub.getMLPAModule().getProbePair(
					seqInfo.getSeqNo(), -1, pairNo);
			showSecStructForPair(pairDetail, seqInfo);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Shows the secondary structure of a row chosen in an alternate-probe or alternate-set dialog,
	 * reading pair, sequence and set numbers from the column indexes those dialogs define. Outside
	 * the sequence-group tab the set number is -1 and the sequence is the first selected one.
	 */
	@Override
	public void setModel2(int selectedRow, TableModel secTableModel) {
		try {
			SeqInfo seqInfo = null;
			int pairNo;
			int setNum;
						
			int seqGroupTabPos = topFrame.getSeqInfoTabPane().indexOfTab(
					MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));
			int selectedTabIndex = topFrame.getSeqInfoTabPane().getSelectedIndex();
			
			if (selectedTabIndex != seqGroupTabPos) {
				seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
				pairNo = ((Integer) secTableModel.getValueAt(
						selectedRow, MLPAAlternateProbeDlg.MLPA_PROBE_PAIR_NUM_INDEX))
						.intValue();
				setNum = -1;
			} else {
				int seqNo = ((Integer) secTableModel.getValueAt(
						selectedRow, MLPAAlternateSetDlg.MLPA_SEQ_NUM_INDEX))
						.intValue();
				String seqName = DatabaseHub.getMLPAModule().getSeqName(seqNo);
				// A SeqInfo is built from the number and the name from the database, with 0 as its
				// last argument.
				seqInfo = new SeqInfo(new Integer(seqNo), seqName, 0);
				pairNo = ((Integer) secTableModel.getValueAt(
						selectedRow, MLPAAlternateSetDlg.MLPA_PROBE_PAIR_NUM_INDEX))
						.intValue();
				setNum = ((Integer) secTableModel.getValueAt(
						selectedRow, MLPAAlternateSetDlg.MLPA_SET_NUM_INDEX))
						.intValue();
				
			}
			
			MLPAProbePair pairDetail = DatabaseHub.getMLPAModule().getProbePair(
					seqInfo.getSeqNo(), setNum, pairNo);
			showSecStructForPair(pairDetail, seqInfo);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Splits the pair's probes into parallel arrays of bases, direction type and probe type. Types
	 * 1, 3 and 5 supply the left universal sequence and all other types the right one; the last
	 * probe of each kind wins.
	 */
	private void showSecStructForPair(MLPAProbePair pairDetail,
			SeqInfo seqInfo) {
			
		List mlpaProbeDetails = pairDetail.getProbesList();
		String[] bases = new String[mlpaProbeDetails.size()];
		int[] dir = new int[mlpaProbeDetails.size()];
		int[] probeType = new int[mlpaProbeDetails.size()];
			
		String leftUnivPrimer = "";
		String rightUnivPrimer = "";
			
		for (int i = 0; i < mlpaProbeDetails.size(); i++) {
			MLPAProbe probeDetails = (MLPAProbe) mlpaProbeDetails.get(i);
			bases[i] = probeDetails.getBases();
			dir[i] = probeDetails.getType();
			probeType[i] = probeDetails.getProbeType();
				
			if (probeDetails.getProbeType() == 1 || probeDetails.getProbeType() == 3 || probeDetails.getProbeType() == 5) {
				leftUnivPrimer = probeDetails.getUniversalSeq();
			} else
				rightUnivPrimer = probeDetails.getUniversalSeq();
		}
		
		showSecStruct(seqInfo, bases, dir, probeType, leftUnivPrimer, rightUnivPrimer);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Places bases by probe type and direction: type 1 fills leftProbeBases and dir[0], type 2
	 * fills rightProbeBases and the last dir slot, with direction 0 in slot 0 and any other
	 * direction in slot 1. Example: a type-1 direction-0 probe and a type-2 direction-1 probe give
	 * left {b1, ""}, right {"", b2} and dir {0, 1}. Types 3 to 6 are not placed and leave empty
	 * strings.
	 */
	private void showSecStruct(SeqInfo seqInfo, String[] bases, int[] type,
			int[] probeType, String prefix1, String prefix2) {

		String[] leftProbeBases = { "", "" };
		String[] rightProbeBases = { "", "" };
		int[] dir = new int[probeType.length];

		for (int i = 0; i < probeType.length; i++) {

			switch (probeType[i]) {

			case 1:
				if (type[i] == 0) {
					dir[0] = 0;
					leftProbeBases[0] = bases[i];
				} else {
					dir[0] = 1;
					leftProbeBases[1] = bases[i];
				}
				break;

			case 2:
				if (type[i] == 0) {
					rightProbeBases[0] = bases[i];
					dir[dir.length - 1] = 0;
				} else {
					rightProbeBases[1] = bases[i];
					dir[dir.length - 1] = 1;
				}
				break;

			}

		}

		ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
		// The left structure gets prefix1 and true, the right one prefix2 and false.
		SecStructData leftProbeStruc = new SecStructData(reactionConditions,
				seqInfo.getAccnNo(), 1, leftProbeBases[0], leftProbeBases[1],
				prefix1, true);
		SecStructData rightProbeStruc = new SecStructData(reactionConditions,
				seqInfo.getAccnNo(), 1, rightProbeBases[0], rightProbeBases[1],
				prefix2, false);

		String names[] = { MLPAMenuBundle.getValue("PROBE1"),
				MLPAMenuBundle.getValue("PROBE2") };

		MLPASecStructDlg secStructDlg = new MLPASecStructDlg(
				topFrame, leftProbeStruc, rightProbeStruc, dir,
				5, names,
				(FileBundle
					.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX") + ".htm"),
				MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE"));
		((ViewSecStructDlg) secStructDlg).showDlg();
	}

	/**
	 * Checks every oligo of the chosen pairs against every other for dimers and lists those with
	 * negative dimer dG in a MultiplexResultDlg. On the sequence-group tab, pairs come from the
	 * selected set's area for each set sequence, and the run stops only when none of them has
	 * probes. On other tabs, pairs come from each selected sequence, and any sequence without
	 * probes stops the run with a message.
	 */
	public void showMultiplexResults() {
		table = topFrame.getSearchStatusTable();
		MultiplexResultDlg mDlg = null;

		mDlg = new MultiplexResultDlg(topFrame, 1,
				(FileBundle
						.getValue("MLPA_MULTIPLEX_HELP_INDEX") + ".htm"),
				MLPAMenuBundle.getValue("MULTIPLEX_MLPA_TITLE"));

		List seqInfoList;
		Iterator itsList;
		List list = new ArrayList();
		ReactionConditions reactConds = topFrame.getApp().getReactionConditions();
				
		int seqGroupTabPos = topFrame.getSeqInfoTabPane().indexOfTab(
				MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));

		int selectedTabIndex = topFrame.getSeqInfoTabPane().getSelectedIndex();

		if (selectedTabIndex == seqGroupTabPos) {

			seqInfoList = topFrame.getSetSeqInfo();
			int areaNo = ((MLPAFragment) topFrame
					.getSelectedMLPASetInfo().get(0)).getArea();
			itsList = seqInfoList.iterator();
			TableModel tmodel = topFrame.getMLPAGroupSubSeqPanel().getTable()
					.getModel();
			String model;
			List nonProbedSeqs = new ArrayList();
			SeqInfo seqInfo;
			StringBuffer seqNames = new StringBuffer();
			
			while (itsList.hasNext()) {
				seqInfo = (SeqInfo) itsList.next();
				List tempProbePairForSeq = DatabaseHub.getMLPAModule().getProbePairs(
						seqInfo.getSeqNo(), areaNo);
				model = (String) tmodel.getValueAt(seqInfo.getRowIndex(), 1);
				if (tempProbePairForSeq == null
						|| model.equals(DataConstants.SEARCH_STATUS[3])) {
					nonProbedSeqs.add(seqInfo);
					seqNames.append(seqInfo.getAccnNo()).append(", ");
				}
				for (int z = 0; z < tempProbePairForSeq.size(); z++) {
					list.add((MLPAProbePair) tempProbePairForSeq.get(z));
				}
			}
			if (nonProbedSeqs.size() == seqInfoList.size()) {
				seqNames.deleteCharAt(seqNames.toString().lastIndexOf(","));
				seqNames.append(".");
				JOptionPane.showMessageDialog(topFrame, MLPAMSGBundle.getValue("NO_PROBE_MUX") + "\n"
						+ seqNames, AppConstants.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} else {
			seqInfoList = topFrame.getSelectedSeqInfo();
			int groupNum = -1;

			itsList = seqInfoList.iterator();
			boolean flag = true;
			StringBuffer seqNames = new StringBuffer();
			SeqInfo seqInfo;
			List tempProbePairForSeq;
			String model;
			TableModel tmodel = table.getModel();
			while (itsList.hasNext()) {
				seqInfo = (SeqInfo) itsList.next();
				tempProbePairForSeq = DatabaseHub.getMLPAModule().getProbePairs(
						seqInfo.getSeqNo(), groupNum);
				model = (String) tmodel.getValueAt(seqInfo.getRowIndex(),
						GuiConstants.COL_MLPA_STATUS);
				if (tempProbePairForSeq == null
						|| model.equals(DataConstants.SEARCH_STATUS[0])
						|| model.equals(DataConstants.SEARCH_STATUS[3])) {
					flag = false;
					seqNames.append(seqInfo.getAccnNo()).append(", ");
				}

				for (int z = 0; z < tempProbePairForSeq.size(); z++) {
					list.add((MLPAProbePair) tempProbePairForSeq.get(z));
				}
			}
			if (flag == false) {
				seqNames.deleteCharAt(seqNames.toString().lastIndexOf(","));
				seqNames.append(".");
				JOptionPane.showMessageDialog(topFrame, MLPAMSGBundle.getValue("NO_PROBE_MUX") + "\n"
						+ seqNames, AppConstants.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

		}
		topFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("MULTIPLEX_TITLE"));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsList = seqInfoList.iterator();
		// Each pair contributes its first two probes at indices 2j and 2j+1, so k/2 maps an oligo
		// back to its pair label and an even index marks a pair's first oligo.
		String pairStr[] = new String[list.size()];
		String leftRightMultiBases[] = new String[list.size() * 2];
		int probeType[] = new int[leftRightMultiBases.length];
		int d = 0;
		for (int j = 0; j < list.size(); j++) {

			try {
				String accno = "";
				MLPAProbePair pairDetails = (MLPAProbePair) list.get(j);
				accno = DatabaseHub.getMLPAModule().getSeqName(pairDetails
						.getSeqNo());
				String groupPrf;

				if (pairDetails.getMutationNo() > 0) {
					groupPrf = "  ("
							+ DatabaseHub.getMLPAModule().getMutationSite(pairDetails
									.getSeqNo(), pairDetails.getMutationNo()) + ")";
				} else if (pairDetails.getFeatureNo() > -1) {
					groupPrf = "  (" + pairDetails.getFeatureName() + ")";
				} else
					groupPrf = "";
				pairStr[j] = accno + groupPrf;

				List pairProbes = pairDetails.getProbesList();

				leftRightMultiBases[d] = ((MLPAProbe) pairProbes.get(0))
						.getBases();
				probeType[d] = ((MLPAProbe) pairProbes.get(0)).getProbeType();
				d++;
				leftRightMultiBases[d] = ((MLPAProbe) pairProbes.get(1))
						.getBases();
				probeType[d] = ((MLPAProbe) pairProbes.get(1)).getProbeType();
				d++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		DimerCalculator dimer = new DimerCalculator(reactConds);

		// Every unordered oligo pair k<l is scored once; 3 pairs give 6 oligos and 15 comparisons.
		// For k=3 and l=4 (second oligo of pair 1 against first oligo of pair 2), pairIndex1 is
		// false and pairIndex2 is true.
		for (int k = 0; k <= leftRightMultiBases.length; k++) {
			for (int l = k + 1; l < leftRightMultiBases.length; l++) {
				String bases[] = { leftRightMultiBases[k],
						leftRightMultiBases[l] };
				float dimerDg = 0.0F;
				try {
					dimerDg = dimer.calculateDimerDg(0, 1, bases, 0,
							bases[0].length(), 0, bases[1]
									.length(), true);
				} catch (Exception e) {
					e.printStackTrace();
				}

				boolean pairIndex1 = false;
				boolean pairIndex2 = false;

				if (k % 2 == 0) {
					pairIndex1 = true;
				}
				if (l % 2 == 0) {
					pairIndex2 = true;
				}
				String probeDetails1 = "";
				if (probeType[k] == 1) {
					probeDetails1 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
				} else if (probeType[k] == 2) {
					probeDetails1 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
				} else if (probeType[k] == 3) {
					probeDetails1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
				} else if (probeType[k] == 4) {
					probeDetails1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
				} else if (probeType[k] == 5) {
					probeDetails1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
				} else if (probeType[k] == 6) {
					probeDetails1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
				}
				String probeDetails2 = "";
				if (probeType[l] == 1) {
					probeDetails2 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
				} else if (probeType[l] == 2) {
					probeDetails2 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
				} else if (probeType[l] == 3) {
					probeDetails2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
				} else if (probeType[l] == 4) {
					probeDetails2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
				} else if (probeType[l] == 5) {
					probeDetails2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
				} else if (probeType[l] == 6) {
					probeDetails2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
				}

				// Only rows with negative dimer dG are listed; when the calculator throws, dimerDg
				// stays 0 and the combination is left out.
				if (dimerDg < 0) {
					mDlg.addRow(pairStr[k / 2],
							pairStr[l / 2],
							probeDetails1,
							probeDetails2,
							leftRightMultiBases[k],
							leftRightMultiBases[l], pairIndex1, pairIndex2,
							dimerDg, dimer.getDimerAlignment());
				}
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		mDlg.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Shows the stored search error on the probe panel when the sequence is not searchable, and
	 * clears it otherwise.
	 */
	public void setError(int seqNo, int exonNo) {
		if (!isSearchable(seqNo, exonNo)) {
			String error_message = DatabaseHub.getMLPAModule().getSearchError(seqNo,
					exonNo);

			topFrame.getMLPAProbePanel().setError(error_message);
		} else {
			topFrame.getMLPAProbePanel().setError("");
		}
	}

	public List getExonList(int seqNo) {
		return DatabaseHub.getMLPAModule().getExonInfoList(seqNo);
	}

	public List getSnpList(int seqNo) {
		return DatabaseHub.getMLPAModule().getSnpInfoList(seqNo);
	}
	
	/**
	 * Maps each SNP's SNo to its probe list with one database call per SNP; a repeated SNo keeps
	 * the last list.
	 */
	public Map getSnpProbeMap(int seqNo) {

		List snpProbeList = getSnpList(seqNo);
		Map map = new HashMap();
		for (int j = 0; j < snpProbeList.size(); j++) {
			MLPASnpInfo snpInfo = (MLPASnpInfo) snpProbeList.get(j);
			List snpProbesForMLPA = DatabaseHub.getMLPAModule().getSnpProbes(
					seqNo, snpInfo.getSNo());
			map.put(new Integer(snpInfo.getSNo()), snpProbesForMLPA);
		}
		return map;

	}

	/**
	 * Returns the sequence text, or an empty string after printing the trace when the query throws
	 * SQLException.
	 */
	public String getSequenceText(int seqNo) {
		String seqData = "";
		try {
			seqData = AppConstants.itsSeqModule.getSequence(seqNo);
		} catch (SQLException exp) {
			exp.printStackTrace();
		}
		return seqData;
	}

	/**
	 * Builds markers for the sequence view. When hasSelectedProbe is set and the sequence status
	 * is neither SEARCH_STATUS[3] nor [0], each pair gets two probe markers labelled LHS_PROBE and
	 * RHS_PROBE. Then, whenever a sequence is selected, each SNP position gets a one-base marker.
	 * Errors in the probe part are printed, and the SNP markers are still added.
	 */
	public List getSeqViewMarkers() {
		
		List returnList = new ArrayList();
		if (this.hasSelectedProbe) {
			try {
				List seqInfoList = topFrame.getSelectedSeqInfo();
				if (seqInfoList.isEmpty())
					return returnList;
				SeqInfo seqInfo = (SeqInfo) seqInfoList.get(0);
				JTable table = topFrame.getSearchStatusTable();
				String seqSearchStatus = (String) table.getModel().getValueAt(seqInfo.getRowIndex(),
						GuiConstants.COL_MLPA_STATUS);
				if (!seqSearchStatus.equals(DataConstants.SEARCH_STATUS[3]) && !seqSearchStatus.equals(DataConstants.SEARCH_STATUS[0])) {
					List pairs = DatabaseHub.getMLPAModule().getProbePairs(seqInfo.getSeqNo(),
									-1);
					for (int k = 0; k < pairs.size(); k++) {
						List probePairs = ((MLPAProbePair) pairs.get(k))
								.getProbesList();

						MLPAProbe probe = (MLPAProbe) probePairs.get(0);
						boolean strand = true;
						int type= 1;
						type = probe.getType();
						// Direction types 0 and 2 are drawn on the forward strand and all others
						// on the reverse strand.
						if (type == 0 || type == 2) { // 0 - forward strand
							strand = true;
						} else {
							strand = false;
						}
						SeqMarker seqm = new SeqMarker(probe.getstartPos(),
								probe.getLength(), strand, 1,
										MLPAMenuBundle.getValue("LHS_PROBE"));
						returnList.add(seqm);

						MLPAProbe probe2 = (MLPAProbe) probePairs.get(1);
						
						type = probe.getType();
						if (type == 0 || type == 2) { // 0 - forward strand
							strand = true;
						} else {
							strand = false;
						}
						
						seqm = new SeqMarker(probe2.getstartPos(),
								probe2.getLength(), strand, 1,
										MLPAMenuBundle.getValue("RHS_PROBE"));

						returnList.add(seqm);

					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		List selSeqInfoList = topFrame.getSelectedSeqInfo();
		if (selSeqInfoList.isEmpty())
			return returnList;
		SeqInfo seqInfo = (SeqInfo) selSeqInfoList.get(0);
		
		List snpList = DatabaseHub.getMLPAModule().getSnpPositionList(seqInfo.getSeqNo());
		for (int j = 0; j < snpList.size(); j++) {
			MLPASnpInfo snpInfo = (MLPASnpInfo) snpList.get(j);
						
			SeqMarker seqMg = null;

            // SNP markers are one base long, always forward, and take 5 as their fourth argument.
            seqMg = new SeqMarker(snpInfo.getSNPPosition(), 1,
                                true, 5,
                                    MenuBundle.getValue("TOOLTIP_SNP"));
            returnList.add(seqMg);
			
		}
		return returnList;
	}

	/**
	 * Needs at least one selected sequence; returns the database's set-sequence ids for the first
	 * one.
	 */
	public List getSetSeqIds() {
		int seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
				.getSeqNo();
		List list = DatabaseHub.getMLPAModule().getSetSeqIds(seqId);
		return list;
	}
	
	/**
	 * Analyses the selected probe alone. Its label picks the probe by list position (WILD_PROBE1
	 * 0, WILD_PROBE2 1, MUTANT_PROBE1 2, MUTANT_PROBE2 3) and sets the side flag. A label
	 * containing the SENSE text puts the bases in the left flank with orientation {0, -1},
	 * otherwise in the right flank with {-1, 1}. A label matching none of the four leaves the
	 * bases and prefix empty.
	 */
	public void showSelectedSecStruct() {
		
		int selectedRow = -1;
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		selectedRow = topFrame.getMLPAProbePanel().getTable().getSelectedRow();
		if (selectedRow == -1 )
			selectedRow = 0;
		TableModel secTableModel = topFrame
		.getMLPAProbePanel().getTable().getModel();
		String prevPair = (String)secTableModel.getValueAt(selectedRow, 0);
		prevPair = prevPair.trim();
		int pairNo = ((Integer) secTableModel.getValueAt(
				selectedRow, ProbeResultsController.COL_PROBE_PAIR_NO))
				.intValue();
		MLPAProbePair pairDetail = DatabaseHub.getMLPAModule().getProbePair(
				seqInfo.getSeqNo(), -1, pairNo);
		String leftFlankBases = "";
		String rightFlankBases = "";
		int[] seqOrientation = { -1, -1 };
		String curRowPrimerSeq = "";
		boolean LHS = true;
		String secStructPrefix = "";
		
		if (prevPair.indexOf(MLPAMenuBundle.getValue("WILD_PROBE1")) != -1) {
			curRowPrimerSeq = ((MLPAProbe) pairDetail.getProbesList().get(0)).getBases();
			LHS = true;
			secStructPrefix = ((MLPAProbe) pairDetail.getProbesList().get(0)).getUniversalSeq();
		} else if (prevPair.indexOf(MLPAMenuBundle.getValue("WILD_PROBE2")) != -1) {
			curRowPrimerSeq = ((MLPAProbe) pairDetail.getProbesList().get(1)).getBases();
			LHS = false;
			secStructPrefix = ((MLPAProbe) pairDetail.getProbesList().get(1)).getUniversalSeq();
		} else if (prevPair.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE1")) != -1) {
			curRowPrimerSeq = ((MLPAProbe) pairDetail.getProbesList().get(2)).getBases();
			LHS = true;
			secStructPrefix = ((MLPAProbe) pairDetail.getProbesList().get(2)).getUniversalSeq();
		} else if (prevPair.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE2")) != -1) {
			curRowPrimerSeq = ((MLPAProbe) pairDetail.getProbesList().get(3)).getBases();
			LHS = false;
			secStructPrefix = ((MLPAProbe) pairDetail.getProbesList().get(3)).getUniversalSeq();
		}

		if (prevPair.indexOf(MenuBundle.getValue("SENSE")) != -1) {
			seqOrientation[0] = 0;
			leftFlankBases = curRowPrimerSeq;
			rightFlankBases = "";
		} else {
			seqOrientation[1] = 1;
			leftFlankBases = "";
			rightFlankBases = curRowPrimerSeq;
		}
		showSecStructDlg(
				seqInfo, leftFlankBases, rightFlankBases,
				seqOrientation, secStructPrefix, LHS);
		topFrame.getStatusBar().setStatusBarLbl("Ready");
	}

	
	/**
	 * The same analysis for a row of a dialog's table. Column 12 supplies the flank bases, placed
	 * left or right by the SENSE or ANTISENSE text in the label, and column 16 supplies the text
	 * passed as curRowPrimerSeq. A label containing "Left" sets the side flag.
	 */
	public void showSecStructFromTable(int rowIndex, TableModel secTableModel) {
		
		String curRowPrimer = (String) secTableModel.getValueAt(
				rowIndex, 0);
		curRowPrimer = curRowPrimer.trim();
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		String leftFlankBases = "";
		String rightFlankBases = "";
		int[] seqOrientation = { -1, -1 };
		String curRowPrimerSeq = "";
		boolean LHS = true;
		if (curRowPrimer.indexOf(MenuBundle.getValue("SENSE")) != -1) {
			leftFlankBases = (String) secTableModel.getValueAt(rowIndex, 12);
			seqOrientation[0] = 0;
		} else if (curRowPrimer.indexOf(MenuBundle.getValue("ANTISENSE")) != -1) {
			rightFlankBases = (String) secTableModel.getValueAt(rowIndex, 12);
			seqOrientation[1] = 1;
		}

		if (curRowPrimer.indexOf("Left") != -1) {
			LHS = true;
			curRowPrimerSeq = (String) secTableModel.getValueAt(rowIndex, 16);
		} else {
			LHS = false;
			curRowPrimerSeq = (String) secTableModel.getValueAt(rowIndex, 16);
		}
		showSecStructDlg(
				seqInfo,
				leftFlankBases, rightFlankBases,
				seqOrientation, curRowPrimerSeq, LHS);
		topFrame.getStatusBar().setStatusBarLbl("Ready");
	}

	/**
	 * Builds one SecStructData from the reaction conditions and the flanks, passing
	 * curRowPrimerSeq and LHS through, and shows it in a ViewSecStructDlg.
	 */
	private void showSecStructDlg(SeqInfo seqInfo, String leftFlankBases,
			String rightFlankBases, int[] seqOrien, String curRowPrimerSeq,
			boolean LHS) {
		ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
		SecStructData primerStruc = new SecStructData(reactionConditions,
				seqInfo.getAccnNo(), 1, leftFlankBases, rightFlankBases,
				curRowPrimerSeq, LHS);

		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame,
				primerStruc, seqOrien, 5,
				FileBundle.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX")
						+ ".htm", MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE"), false);
		secStructDlg.showDlg();
	}

	/**
	 * On OK, runs an ImportTagsThread with a new ProgressState and shows the progress dialog while
	 * it works; cancel does nothing.
	 */
	public void importStufferTags() {
		String helpFile = FileBundle
				.getValue("IMPORT_TAG_HELP_FILE")
				+ ".htm";
		MLPAImportStufferTagsXLSDialog impXLSTagDlg;

		impXLSTagDlg = new MLPAImportStufferTagsXLSDialog(topFrame,
				helpFile);
		impXLSTagDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		int choice = impXLSTagDlg.showDlg();
		if (choice == JOptionPane.OK_OPTION) {
			ProgressState model = new ProgressState();
			ProgressDlg progressDlg = new ProgressDlg(
					topFrame,
					model,
					MLPAMenuBundle.getValue("IMPORT_MLPA_XLS_FILE_PROGRESSBAR_TITLE"),
					false);

			Thread impThread = new ImportTagsThread(this, impXLSTagDlg, model);
			impThread.start();
			progressDlg.showDlg();
		} else {
			return;
		}
	}

	/**
	 * Appends new tags to the tag data file under user.dir and the DATA_FILES_FOLDER name, and
	 * adds them to StufferTagRegistry.tagsByInstrument. Returns false for a null or empty map or
	 * on any exception, and true otherwise, even when every tag was already known and nothing was
	 * written.
	 */
	public boolean saveStufferTags(Map tdataMap) {

		boolean flag = false;

		try {

			if (tdataMap == null || tdataMap.isEmpty())
				return flag;

			String fileName = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("TAG_DATA_FILE");

			File f = new File(fileName);
			// FileWriter with true appends, so entries already in the file stay.
			PrintWriter pWriter = new PrintWriter(new BufferedWriter(
					new FileWriter(f, true)));

			Iterator mapIter = tdataMap.keySet().iterator();
			String instrumentName = "";
			Set tdataSet;
			while (mapIter.hasNext()) {
				// The instrument line is written once per instrument, before its first new tag,
				// and an instrument whose tags are all known writes nothing. Example: one new tag
				// gives "INSTRUMENT_NAME: X" followed by "P1,ACGT,true" (part number, complement,
				// select flag).
				boolean firstTime = true;
				instrumentName = (String) mapIter.next();
				tdataSet = (TreeSet) tdataMap.get(instrumentName);

				Iterator dataSetIter = tdataSet.iterator();
				String tagSeq;
				String complTagSeq;
				MLPAStufferTagData mlpaStufferTagData;
				while (dataSetIter.hasNext()) {
					mlpaStufferTagData = (MLPAStufferTagData) dataSetIter.next();
					tagSeq = mlpaStufferTagData.getPartNumber();
					complTagSeq = mlpaStufferTagData.getAntiComplimentaryTagSeq();

					// Known tags are skipped before both the file write and the registry update.
					if (!this.hasStufferTag(instrumentName, tagSeq)) {
						if (firstTime) {
							pWriter.write("INSTRUMENT_NAME: " + instrumentName
									+ System.getProperty("line.separator"));
							firstTime = false;
						}
						pWriter.write(tagSeq.trim() + "," + complTagSeq.trim()
								+ "," + mlpaStufferTagData.isSelectForAnalysis()
								+ System.getProperty("line.separator"));
					} else {
						continue;
					}

					// Adding to Current Stuffer Tags Map.
					if (StufferTagRegistry.tagsByInstrument.keySet()
							.contains(instrumentName)) {
						Set data = (Set) StufferTagRegistry.tagsByInstrument
								.get(instrumentName);
						data.add(mlpaStufferTagData);
					} else {
						// A new instrument gets a TreeSet, so its tags are kept sorted by their
						// natural order.
						Set data = new TreeSet();
						data.add(mlpaStufferTagData);
						StufferTagRegistry.tagsByInstrument.put(
								instrumentName, data);
					}
				}
			}
			pWriter.flush();
			pWriter.close();
			flag = true;

		} catch (Exception ex) {
			flag = false;
			ex.printStackTrace();
		}
		return flag;
	}

	/**
	 * True when the registry's set for instrumentName holds an entry whose instrument name and
	 * part number both equal the arguments, ignoring case; the map key itself must match exactly.
	 * A null or empty registry, or an unknown key, gives false.
	 */
	public boolean hasStufferTag(String instrumentName, String tagSeq) {

		boolean flag = false;

		if (StufferTagRegistry.tagsByInstrument != null
				&& !StufferTagRegistry.tagsByInstrument
						.isEmpty()
				&& StufferTagRegistry.tagsByInstrument
						.keySet().contains(instrumentName)) {
			Iterator mapIter = ((Set) StufferTagRegistry.tagsByInstrument
					.get(instrumentName))
					.iterator();
			MLPAStufferTagData mlpaStufferTagData;
			while (mapIter.hasNext()) {
				mlpaStufferTagData = (MLPAStufferTagData) mapIter.next();

				if (mlpaStufferTagData.getMLPAInstrumentName()
						.equalsIgnoreCase(instrumentName)
						&& mlpaStufferTagData.getPartNumber().equalsIgnoreCase(
								tagSeq)) {
					flag = true;
					return flag;
				}
			}
		}
		return flag;
	}
}
