/*
 * Keeps the shared sequence table in step with a local sequence database as sequences are added,
 * deleted, duplicated and viewed. Sequences come in from files, a native file dialog, Entrez or
 * dbSNP accession numbers, UCSC files and text editors. Most load paths follow one order: record
 * getNextSeqNo() - 1, run the loader on a background thread while a progress dialog is shown, show
 * and then clear the shared message log, append the rows numbered above the recorded value, and
 * select them. A one-column row-number model is kept beside the main table model so that row i
 * always has the label " i.". loadSucceeded stores the outcome of the last load for callers to
 * read.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.settings.CommonSettings;
import com.braderen.mlpa.gui.LoadUCSCSeqDlg;
import com.braderen.mlpa.gui.MLPAFileChooser;
import com.braderen.mlpa.gui.MLPAFileChooserDlg;
import com.braderen.mlpa.gui.UCSCEditorDlg;
import com.braderen.mlpa.snp.SeqSnpMatcher;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.search.QueryRunner;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.DuplicateSeqNameDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.AnalysisTask;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.EditorDlg;
import com.braderen.oligoproject.sequence.gui.GBQueryInputDlg;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sequence.util.SeqTypeMapper;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

/**
 * Reuses the AnalysisTask hooks for sequence work: prepare() deletes sequences, analyzeData()
 * opens the selected sequence in a browser, showResults() downloads Entrez sequences,
 * finishAnalysis() reloads the table and cleanUp() empties it.
 */
public class SequenceManager extends AnalysisTask {

	/**
	 * Set by loadSeqFileWithMode, downloadEntrezSeqs, fetchDbSnpSeqs and fetchDbSnpSeqs' callers
	 * read it through getLoadSucceeded(). The file paths set it to true when the message log stays
	 * empty. The download paths set it to true only when the table gained rows. loadSeqFile and
	 * loadUcscSeqs leave it unchanged.
	 */
	boolean loadSucceeded = false;
	private String lastQuery;
	/**
	 * Single-column model whose row i holds the label " i+1." for row i of tableModel.
	 * syncRowNumbers, finishAnalysis and reloadSeqTable keep the two models the same length, and
	 * cleanUp empties both together.
	 */
	protected PDefaultTableModel rowNumberModel;

	/**
	 * Returns whether the last sequence load succeeded.
	 */
	public boolean getLoadSucceeded() {
		return loadSucceeded;
	}
	
	public void setLoadSucceeded(boolean status) {
		loadSucceeded = status;
	}
	/**
	 * Static, so every new SequenceManager overwrites it for all instances. It keeps its previous
	 * value, 0 at first, when the bundle value is not a number.
	 */
	public static int maxLengthRange = 0;
	
	/**
	 * Start folder for the file choosers. The native dialog and the UCSC loader replace it with
	 * the folder the user last opened.
	 */
	protected String workingDir = "";
	
	/**
	 * Passed to SeqTypeMapper.toQueryType when Entrez downloads are queued, so it decides which
	 * kind of query is run.
	 */
	protected int seqType = 0;
	/**
	 * Both lists are handed to the sequence module by saveSeqLists().
	 */
	List seqInfoList = new ArrayList();
	List seqNameList = new ArrayList();
	/**
	 * Created by duplicateSequence(true) and shown again by duplicateSequence(false) after a name
	 * clash. copySequences reads the new accession number from it, so it must exist before
	 * copySequences runs.
	 */
	DuplicateSeqNameDlg duplicateNameDlg;

	/**
	 * Constructs the <code>SequenceManager</code>
	 * @param frame The top level frame of this application.
	 */
	public SequenceManager(TopFrame frame, SearchStatusModel tableModel, int seqType) {
		super(frame);
		this.tableModel = tableModel;
		Vector header = new Vector();
		header.add("");
		this.rowNumberModel = new PDefaultTableModel(new Vector(), header);
		this.seqType = seqType;
		// mkdir creates only the last folder of the path, so this relies on user.dir already
		// existing.
		File file = new File(System.getProperty("user.dir")+ 
				System.getProperty("file.separator") + PApplication.DEFAULT_PATH);		
		if(!file.exists())
			file.mkdir();
		workingDir = file.getAbsolutePath();
		// A value that is missing or not a number is logged, and the constructor still completes.
		try {
			maxLengthRange = Integer 
			.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Deletes the selected sequences after confirmation, unless they are
	 * used in sets or analyses.
	 */
	@Override
	public void prepare() {

		JTable resultsTable = frame.getSearchStatusTable();

		if (frame.getApp().isActivated()) {
			if (CommonSettings.P_AVAILABLE) {
				// Keeps the first selected row, or -1 with no selection. After deletion this
				// position is selected again, so the row that moves up into it becomes selected.
				int selRow = 0;
				int[] selRows = resultsTable.getSelectedRows();
				if (resultsTable.getSelectedRowCount() > 1) {
					selRow = selRows[0];
				} else
					selRow = resultsTable.getSelectedRow();
				List seqInfo = frame.getSelectedSeqInfo();
				Iterator iterator = seqInfo.iterator();
				// Holds the data-vector row of each selected sequence, looked up through its table
				// index. It is captured before anything is deleted, because indices shift once
				// rows go, and it is handed to SeqDeleteThread.
				Vector selDetails = new Vector();
				while (iterator.hasNext()) {
					SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) iterator.next();
					Vector rowDataVector = ((PDefaultTableModel) tableModel)
							.getDataVector();
					Vector selRowData = (Vector) rowDataVector.get(seqInfoObj.getTableIndex()); //convert the row indices to index into the data vector
					selDetails.add(selRowData);
				}

				List seqsWithAnalysis = filterSeqsWithAnalysis(seqInfo);

				// Membership in either MLPA or NEAT sets blocks the whole deletion. Both cases
				// show the same message key, and nothing is deleted.
				if (isUsedInMlpaSets(seqInfo)) {
					JOptionPane.showMessageDialog(this.frame, MSGBundle
							.getValue("SEQ_USED_IN_MLPA_SETS"),
							MenuBundle.getValue("CONFIRM_DELETE_TITLE"),
							JOptionPane.OK_OPTION);
					return;
				} else if (isUsedInNeatSets(seqInfo)) {
					JOptionPane.showMessageDialog(this.frame, MSGBundle
							.getValue("SEQ_USED_IN_MLPA_SETS"),
							MenuBundle.getValue("CONFIRM_DELETE_TITLE"),
							JOptionPane.OK_OPTION);
					return;
				} else if(!seqsWithAnalysis.isEmpty()) {
					// Joins the accession numbers with ", " and then cuts at the last comma. For
					// example, A and B give "A, B, ", which becomes "A, B".
					String seqNames = "";
					for (int i = 0; i < seqsWithAnalysis.size(); i++)
						seqNames += ((SelectedSeqInfo) seqsWithAnalysis.get(i)).getAccNo()
								+ ", ";
					if (seqNames.length() > 0)
						seqNames = seqNames.substring(0, seqNames
								.lastIndexOf(","));
					// The choice depends on how many sequences were selected, not how many have
					// analyses. If two are selected and only one has analyses, the message goes to
					// the shared message log and the ViewLog instead of a dialog.
					if(seqInfo.size() == 1)
						JOptionPane
							.showMessageDialog(
									frame,
									seqNames
											+ " "
											+ MSGBundle.getValue("SEQ_USED_IN_NEAT_SETS_SIN_SEQ"),
									MenuBundle
											.getValue("CONFIRM_DELETE_TITLE"),
									JOptionPane.OK_OPTION);
					else {
						PApplication.itsMessageDoc
						.insertNormalMsg(seqNames + "-\n" + MSGBundle
								.getValue("SEQ_USED_IN_NEAT_SETS_MUL_SEQ"));
						
						final ViewLog viewLog = new ViewLog(frame);
						viewLog.setOkCancelBtnTxt("OK", "");
						viewLog
								.setTitle(MenuBundle
										.getValue("CONFIRM_DELETE_TITLE"));
	
						viewLog.setMessageOptions("");
						viewLog.showLog(false);
					}
					return;
				}

				String title = ""; 
				String message ="";
				if (seqInfo.size() == 1) {
					title = MenuBundle
							.getValue("CONFIRM_DELETE_TITLE_1");
					message = MSGBundle
							.getValue("DELETE_CONFIRM_1");
				} else {
					title = MenuBundle
							.getValue("CONFIRM_DELETE_TITLE");
					message = MSGBundle
							.getValue("DELETE_CONFIRM_2");
				}
				// Answering No, or closing the dialog, leaves every sequence and the table
				// untouched.
				if (JOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION) == 

					JOptionPane.YES_OPTION) {
					
					frame
						.setCursor(new Cursor(
								Cursor.WAIT_CURSOR));
					
								
	
					// The delete count sets the range of the progress model, from 0 to total, that
					// the thread advances.
					int total = PApplication.itsSeqModule
							.getDeleteCount(seqInfo);
					
					SearchProgressModel pc = new SearchProgressModel(0,
							total);
					ProgressDlg dlg = new ProgressDlg(frame, pc,
							MenuBundle.getValue("DEL_SEQ_TITLE"), true);
					// The thread is started before showDlg. The refresh steps that follow depend
					// on showDlg returning only after the deletion ends.
					SeqDeleteThread sd = new SeqDeleteThread(this,
							seqInfo, pc, selDetails);
					sd.start();
					dlg.showDlg();
					((PDefaultTableModel) tableModel).fireTableDataChanged();
					rowNumberModel.fireTableDataChanged();
					// indexOfTab looks up the literal title "Aligned Sequences". If no such tab
					// exists it returns -1, and the else branch runs.
					if (frame
							.getSeqInfoTabPane()
							.getSelectedIndex() == frame
							.getSeqInfoTabPane().indexOfTab(
									"Aligned Sequences")) {
						// An empty aligned table clears both aligned lists in the document.
						// Otherwise the first aligned row is selected so that its details show.
						if (((PDefaultTableModel) tableModel)
								.getDataVector().size() == 0) {
							frame.clearAlignedSubSeqPanel();
							frame.getSeqDocument()
									.setAlignedSeqs(
											new ArrayList());
							frame.getSeqDocument()
									.setAlignedSubSeqs(
											new ArrayList());
	
						} else {
							frame.getAlignedSeqPanel()
									.getTable()
									.addRowSelectionInterval(0,
											0);
						}
					} else {
						// Clears the results panes when nothing is left, then selects the
						// remembered position again.
						if (resultsTable.getRowCount() == 0) {
							frame.clearResults();
						}
						int[] selRows1 = new int[1];
						selRows1[0] = selRow;
						frame.setSelectedRows(selRows1);
					}
					frame.setAction();
					frame.showSeqDetails();
					// Per-sequence results are shown only while something is still selected.
					if (frame.getSelectedSeqInfo().size() != 0)
						frame.showResultsPerSeq();
					frame.scrollRectVisible();
				}
			}
	
		} else {
			frame.displayDemoMessage();
		}
	}
	
	/**
	 * Empties both models together so that the labels never outnumber the rows.
	 */
	@Override
	public void cleanUp() {
		((PDefaultTableModel) tableModel).deleteAllRows();
		rowNumberModel.deleteAllRows();
	}
	
	@Override
	public void loadData() {

	}
	
	/**
	 * Opens the first selected sequence in the default browser (see viewSequenceOnSite).
	 */
	@Override
	public void analyzeData() {
		
		// Display HTML file of Sequence Data returned from Database on default browser
		viewSequenceOnSite();
	}

	/**
	 * Reloads the sequence table and restores the selected row.
	 */
	@Override
	public void finishAnalysis() {

		if (!CommonSettings.P_AVAILABLE) {
			return;
		}
		int selectedAppMode = frame.getApp().getAppMode();
		int restProbeNo = 0;
		// Tab index 2 loads the aligned sequences, except in app modes 99, 102 and 107. Every
		// other case loads all sequences. The labels built in each branch are replaced later by
		// the " i." labels.
		if (frame.getSeqInfoTabPane().getSelectedIndex() == 2
				&& frame.getApp().getAppMode() != 99
				&& frame.getApp().getAppMode() != 102
				&& frame.getApp().getAppMode() != 107) {
			ResultSet rs = PApplication.itsSeqModule.getAlignedSeqs();
			((PDefaultTableModel) tableModel).setModel(rs, 0);
			int rowCount = tableModel.getRowCount();
			Vector data = new Vector();
			for (int i = 1; i <= rowCount; i++) {
				Vector dat = new Vector();
				dat.add(String.valueOf(i) + ".");
				data.add(dat);
			}
			rowNumberModel.setModel(data);
		} else {
			((PDefaultTableModel) tableModel).setModel(PApplication.itsSeqModule
					.getAllSeqs(), 0);
			int rowCount = tableModel.getRowCount();
			Vector data = new Vector();
			for (int i = 1; i <= rowCount; i++) {
				Vector dat = new Vector();
				dat.add(String.valueOf(i) + ".");
				data.add(dat);
			}
			rowNumberModel.setModel(data);
		}

		// Reads the sequence number at the selected row index after the model was refilled.
		// restProbeNo stays 0 when nothing is selected, so no row is matched unless one has
		// sequence number 0.
		if (tableModel.getRowCount() > 0) {
			int selectedRow = frame.getSearchStatusTable().getSelectedRow();
			if (selectedRow != -1) {
				restProbeNo = ((Integer) tableModel.getValueAt(selectedRow,
						GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
			}
		}

		// The search status is recomputed and the earlier sort order reapplied only when APP_INDEX
		// is 0. The lookup below runs after this sort, so it finds the row's new position.
		if (PApplication.APP_INDEX == 0) {
			updateSearchStatus(selectedAppMode);
			((PDefaultTableModel) tableModel).sortInPrevSortOrder();
		}

		int rowCount = tableModel.getRowCount();
		int selRow = -1;
		Vector data = new Vector();
		for (int i = 1; i <= rowCount; i++) {
			Vector dat = new Vector();
			dat.add(" " + i + ".");
			data.add(dat);
			// If several rows hold the same sequence number, the last one wins. If none matches,
			// selRow stays -1 and nothing is selected.
			if (((Integer) tableModel.getValueAt(i - 1, GUIConstants.SEQNO_COLUMN_INDEX))
					.intValue() == restProbeNo) {
				selRow = i - 1;
			}
		}
		rowNumberModel.setModel(data);
		// Failures while selecting are logged so that the reload itself still counts as done.
		try {
			if (frame.getSearchStatusTable().getRowCount() > 0 && selRow != -1) {
				frame.getSearchStatusTable().addRowSelectionInterval(selRow,
						selRow);
				//Scroll the visible rectangle on the screen
				frame.scrollRectVisible();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the sequence files chosen by the user.
	 */
	public void openSeqFile() {
		loadSeqFileWithMode();
	}

	/**
	 * Loads the file specified by the users.
	 */
	public void loadSeqFile() {
		JTable resultsTable = frame.getSearchStatusTable();
		int totalRowCount = ((PDefaultTableModel) tableModel)
				.getEnabledRowCount();
		int selectedRow = resultsTable.getSelectedRow();
		frame.getSeqInfoTabPane().setSelectedIndex(0);
		PFileChooser pfc = frame.createFileChooser(
				1005, workingDir);
		// Records the highest sequence number before the load, so that getSeqsAfter later returns
		// only rows this load adds. If the query fails, the value stays -1.
		int maxSeqNo = -1;
		try {
			maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		if (pfc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			SearchProgressModel pc = new SearchProgressModel();
			ProgressDlg pd = new ProgressDlg(frame, pc, MSGBundle
					.getValue("SEQ_LOAD_TITLE"), false);
			SeqFileLoadThread sfl = new SeqFileLoadThread(this, pfc, pc, pd);
			sfl.start();
			pd.showDlg();
			// Messages collected during the load are shown once. The log is then cleared so the
			// next operation starts empty.
			if (PApplication.itsMessageDoc.getLength() != 0) {
				PApplication.itsViewLog.showLog(false);
			}
			PApplication.itsMessageDoc.clear();
			((PDefaultTableModel) tableModel).addRows(PApplication.itsSeqModule
					.getSeqsAfter(maxSeqNo), 0);
			syncRowNumbers();
			// Compares enabled-row counts from before and after the load. For example, 5 rows
			// before and 8 after selects rows 5 to 7. An unchanged count restores the old
			// selection, which may be -1.
			int count = ((PDefaultTableModel) resultsTable.getModel())
					.getEnabledRowCount();
			try {
				if (count != totalRowCount) {
					frame.getSearchStatusTable().addRowSelectionInterval(
							totalRowCount, count - 1);
					//Scroll the visible rectangle on the screen
					frame.scrollRectVisible();
				} else {
					int[] selRows = new int[1];
					selRows[0] = selectedRow;
					frame.setSelectedRows(selRows);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		// Runs on cancel as well, so the cursor is always reset.
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Downloads the Entrez sequences entered by the user.
	 */
	@Override
	public void showResults() {
		downloadEntrezSeqs();	
	}
		
	private String searchText = "";
	
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	/**
	 * Loads the file specified by the users, with the file chooser or the
	 * native file dialog depending on the preferences.
	 */
	private void loadSeqFileWithMode() {
		JTable resultsTable = frame.getSearchStatusTable();
		int totalRowCount = ((PDefaultTableModel) tableModel)
				.getEnabledRowCount();
		int selectedRow = resultsTable.getSelectedRow();
		frame.getSeqInfoTabPane().setSelectedIndex(0);
		int maxSeqNo = -1;
		try {
			maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		int fileChoserType = frame.getApp().getAppPreferences()
				.getFileChoserType();
		frame.getApp().getAppPreferences();
		
		if (fileChoserType == 0) {
			
			PFileChooser pfc = frame.createFileChooser(1003, workingDir);			
			if (pfc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
				frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				SearchProgressModel pc = new SearchProgressModel();
				ProgressDlg pd = new ProgressDlg(frame, pc, MSGBundle
						.getValue("SEQ_LOAD_TITLE"), false);
				SeqFileLoadWithModeThread sfl = new SeqFileLoadWithModeThread(
						this, pfc, pc, pd);

				sfl.start();
				pd.showDlg();
				// A non-empty message log after the load counts as failure, even when some files
				// were added.
				if (PApplication.itsMessageDoc.getLength() != 0) {
					PApplication.itsViewLog.showLog(false);
					loadSucceeded = false;
				}
				else{
					loadSucceeded = true;
				}
				
				PApplication.itsMessageDoc.clear();

				((PDefaultTableModel) tableModel)
						.addRows(PApplication.itsSeqModule
								.getSeqsAfter(maxSeqNo), 0);
				syncRowNumbers();

				int count = ((PDefaultTableModel) resultsTable.getModel())
						.getEnabledRowCount();
				try {
					if (count != totalRowCount) {
						frame.getSearchStatusTable().addRowSelectionInterval(
								totalRowCount, count - 1);
						frame.scrollRectVisible();
					} else {
						int[] selRows = new int[1];
						selRows[0] = selectedRow;
						frame.setSelectedRows(selRows);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else{
				loadSucceeded = false;
			}
		} else {
			// The native dialog starts in workingDir with " " as the proposed file name.
			// Afterwards workingDir takes the dialog's directory for the next open.
			FileDialog fileDialog = new FileDialog(frame, "Open",
					FileDialog.LOAD);

			String fileName = " ";
			fileDialog.setDirectory(workingDir);
			fileDialog.setFile(fileName);
			fileDialog.show();
			File file = new File(workingDir + fileName);
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			workingDir = fileDialog.getDirectory();
			// getFile() returns null when the user cancels the dialog.
			if (fileDialog.getFile() != null) {
				frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				SearchProgressModel pc = new SearchProgressModel();
				ProgressDlg pd = new ProgressDlg(frame, pc, MSGBundle
						.getValue("SEQ_LOAD_TITLE"), false);
				SeqDialogLoadThread sfl = new SeqDialogLoadThread(this,
						fileDialog, pc, pd);
				sfl.start();
				pd.showDlg();
				if (PApplication.itsMessageDoc.getLength() != 0) {
					PApplication.itsViewLog.showLog(false);
					loadSucceeded = false;
				}
				else{
					loadSucceeded = true;
				}
				
				PApplication.itsMessageDoc.clear();
				((PDefaultTableModel) tableModel)
						.addRows(PApplication.itsSeqModule
								.getSeqsAfter(maxSeqNo), 0);
				syncRowNumbers();

				int count = ((PDefaultTableModel) resultsTable.getModel())
						.getEnabledRowCount();
				try {
					if (count != totalRowCount) {
						frame.getSearchStatusTable().addRowSelectionInterval(
								totalRowCount, count - 1);
						frame.scrollRectVisible();
					} else {
						int[] selRows = new int[1];
						selRows[0] = selectedRow;
						frame.setSelectedRows(selRows);
					}
				} catch (Exception ex) {

					ex.printStackTrace();
				}
			}
			else{
				loadSucceeded = false;
			}
		}
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

/**
	 * Downloads the Entrez sequences whose accession numbers the user enters.
	 */
	private void downloadEntrezSeqs() {
		// Sets the shared static PApplication.MIN_THREAD before the query runs. This affects every
		// user of that field.
		PApplication.MIN_THREAD = 10;
		int totalRowCount = ((PDefaultTableModel) tableModel)
				.getEnabledRowCount();
		int selectedRow = frame.getSearchStatusTable().getSelectedRow();
		frame.getSeqInfoTabPane().setSelectedIndex(0);
		// Call the dialog which gets user input from user.
		GBQueryInputDlg gbQueryInputDlg = new GBQueryInputDlg(frame,MSGBundle.getValue("ENTREZ_DIALOG_TITLE"), MenuBundle.getValue("BORDER_TITLE"),
																																	FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX") +".htm","");
		
		JTable resultsTable = frame.getSearchStatusTable();
		String status = "";
		
		//Show the Dialog to user.
		if (gbQueryInputDlg.showDlg() == JOptionPane.OK_OPTION) {
			
			//Get the List(Output List) that contains List of GI Numbers
			List accNos = gbQueryInputDlg.getAccNoList();
			
			// Get already added GI Number from local database.
			List accNums = null;
			// Existing accession numbers include both current and original ones, so a sequence
			// stored under a changed name is still treated as present.
			try {
				accNums = PApplication.itsSeqModule.getAccNos();
				accNums.addAll(PApplication.itsSeqModule.getOrigAccNos());
			} catch (SQLException e1) {
				e1.printStackTrace();
			}

			int count = accNos.size();

			// Method is used for comparing the GI Number List Already added with GI Number of User Input List(Output list)

			List newAccNums = SequenceUtil.removeMatching(accNums, accNos);

			if (count > newAccNums.size()) {
				if (count - newAccNums.size() == 1) {
					status = MSGBundle.getValue("SEQ_EXIST1_1") + SequenceUtil.joinedNames
					+ "). " + MSGBundle.getValue("SEQ_EXIST2_1")
					+ System.getProperty("line.separator");
				} else {
					status = MSGBundle.getValue("SEQ_EXIST1_2") + SequenceUtil.joinedNames
							+ "). " + MSGBundle.getValue("SEQ_EXIST2_2")
							+ System.getProperty("line.separator");
				}
			}

			// Every entered number is already stored, so nothing is downloaded. The singular
			// message shows when exactly one number was entered.
			if (newAccNums.isEmpty()) {

				if (count - newAccNums.size() == 1) {
					JOptionPane.showMessageDialog(frame, MSGBundle
							.getValue("SEQ_EXIST1_1")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_1"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(frame, MSGBundle
							.getValue("SEQ_EXIST1_2")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				}
				loadSucceeded = false;
			} else {
				try {
					// With no connection nothing runs, and loadSucceeded keeps its previous value.
					if (InternetSettingMng.getISettingMgr().verifyConnection()) {
						int maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
						this.frame.getStatusBar().setStatusBarLbl(
								MSGBundle.getValue("SEQ_LOAD_TITLE"));
						// The QueryRunner carries the new numbers, the status text, the mode
						// constant 1, the mapped query type and the app mode. Its priority is one
						// below normal, which is only a scheduling hint.
						QueryRunner mr = new QueryRunner(newAccNums, status, 1, SeqTypeMapper
								.toQueryType(seqType), frame.getApp()
								.getAppMode());
						Thread mrThread = new Thread(mr);
						mrThread.setPriority(Thread.NORM_PRIORITY-1);
						mrThread.start();
						DownLoadPrgDlg pd = new DownLoadPrgDlg(frame, mr,
								MSGBundle.getValue("SEQ_LOAD_TITLE"));
						pd.showDownLoadPrgDlg();
						// Query errors and logged messages are reported separately: errors in a
						// message dialog, log text in a new ViewLog.
						if (mr.hasErrors()) {
							MessageDialog.showDlg(mr.getErrorMessage());
						}
						if (PApplication.itsMessageDoc.getLength() != 0) {
							ViewLog vl = new ViewLog(frame);
							vl.showLog(false);
						}
						PApplication.itsMessageDoc.clear();

						((PDefaultTableModel) tableModel)
								.addRows(PApplication.itsSeqModule
										.getSeqsAfter(maxSeqNo), 0);
						syncRowNumbers();

						try {
							count = ((PDefaultTableModel) resultsTable
									.getModel()).getEnabledRowCount();
							// The load counts as successful only when the enabled-row count grew.
							// The count - 1 >= 0 check keeps the interval valid.
							if (count != totalRowCount) {
								if (count - 1 >= 0) {
									frame.getSearchStatusTable()
											.addRowSelectionInterval(
													totalRowCount, count - 1);
									//Scroll the visible rectangle on the screen
									frame.scrollRectVisible();
								}
								loadSucceeded = true;
							} else {
								int[] selRows = new int[1];
								selRows[0] = selectedRow;
								frame.setSelectedRows(selRows);
								loadSucceeded = false;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// The status bar is reset to ready only on the connected path.
						this.frame.getStatusBar().setStatusBarLbl(
								MSGBundle.getValue("READY"));
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		else{
			loadSucceeded = false;
		}
	}
	
	/**
	 * View the Sequence Data returned from Database on default browser. 
	 */
	private void viewSequenceOnSite() {
		try {
			List<SelectedSeqInfo> seqInfo;
			if (frame.getApp().getAppMode() == 99
					&& frame.getSeqInfoTabPane().getSelectedIndex() == frame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				seqInfo = frame.getSelectedSetSeqInfo();
			} else if (frame.getApp().getAppMode() == 102
					&& frame.getSeqInfoTabPane().getSelectedIndex() == frame
					.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				seqInfo = frame.getPamArraySelectedSetSeqInfo();
			}else if (frame.getApp().getAppMode() == 107
					&& frame.getSeqInfoTabPane().getSelectedIndex() == frame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				seqInfo = frame.getSelectedNEATSetSeqInfo();
			} else {
				seqInfo = frame.getSelectedSeqInfo();
			}
			if (!seqInfo.isEmpty()) {
				
				SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) seqInfo.get(0);
				String accNo = seqInfoObj.getAccNo();
				if (frame.isAligedSeqSelected()) {				
					
						List<SelectedSeqInfo> selSeqs = null;
						String outputFile = "";
						boolean apppend = true; 
							// Output path: user.dir, then the OUT_FILES_FOLDER bundle value, then
							// the OUTPUT_FILE bundle value.
							outputFile = System.getProperty("user.dir")
									+ System.getProperty("file.separator")
									+ FileBundle.getValue("OUT_FILES_FOLDER")
									+ System.getProperty("file.separator")
									+ FileBundle.getValue("OUTPUT_FILE");
						
						frame.getALNSelectedSeqNo();
						selSeqs = frame.getSelectedALNSeqs();
						for (int snlCount = 0; snlCount < selSeqs.size(); snlCount++) {
							// The first sequence overwrites the output file and the later ones
							// append to it, so the file holds only this selection.
							apppend = true;
							if (snlCount == 0)
								apppend = false;
							SelectedSeqInfo seqInfo1 = (SelectedSeqInfo) selSeqs.get(snlCount);
							
							String origAccNo = PApplication.itsSeqModule
									.getOrigAccNo(seqInfo1.getSeqNo());
							// Each header joins the original accession number, or the current one
							// if there is none, with the sequence number. For example, accession
							// ABC with sequence number 12 gives "ABC_12".
							if (origAccNo != null) {
								origAccNo = origAccNo + "_"
										+ seqInfo1.getSeqNo();
							} else
								origAccNo = seqInfo1.getAccNo() + "_"
										+ seqInfo1.getSeqNo();
							
							String saveStr = buildHtmlSeq(
									origAccNo,
									PApplication.itsSeqModule
											.getSequence(seqInfo1.getSeqNo()));
							writeFile(saveStr, outputFile, apppend);
						}
						SiteLauncher.displaySite("file://"+outputFile);
					return;
					
				}	
				
				// Looks up the original accession number of the first selection. The result of
				// rs.next() is not checked before the column is read.
				String query = "SELECT ORIGACCNNO FROM NSEQUENCE WHERE ACCNNO = ?";
					
					PreparedStatement ps = PAppDataBase.getDatabase()
							.getPreparedStatement(query);
					ps.setString(1, seqInfoObj.getAccNo());
					ResultSet rs = ps.executeQuery();
					rs.next();
					String newAccNo = rs.getString("ORIGACCNNO");
					// An empty or null original number falls back to the current accession number.
					if (newAccNo == null || newAccNo.trim().length() == 0)
						newAccNo = accNo;
					// A number starting with "*" is shown from a local HTML file. A number
					// starting with "ss" opens the SNP address with the "ss" removed. Any other
					// number opens the Entrez query URL followed by the number.
					if (!newAccNo.startsWith("*")) {
						if(newAccNo.startsWith("ss")){	
							SiteLauncher.displaySite(QueryBundle.getValue("SNP_QUERY_ADDRESS")+newAccNo.substring(2));
							return;
						}
						SiteLauncher.displaySite(QueryBundle.getValue("ENTREZ_QUERY_URL") + newAccNo);				
					} else {
						PApplication.itsSeqModule
								.getOrigAccNo(seqInfoObj.getSeqNo());
						// The header joins the accession number and the original number with ":-".
						// SequenceUtil.writeFile then writes the page.
						String saveStr = buildHtmlSeq(
								newAccNo + ":-"
										+ PApplication.itsSeqModule
												.getOrigAccNo(seqInfoObj.getSeqNo()),
								PApplication.itsSeqModule
										.getSequence(seqInfoObj.getSeqNo()));
						String outputFile = System.getProperty("user.dir")
								+ System.getProperty("file.separator")
								+ FileBundle.getValue("OUT_FILES_FOLDER")
								+ System.getProperty("file.separator")
								+ FileBundle.getValue("OUTPUT_FILE");
						SequenceUtil.writeFile(saveStr, outputFile);
						SiteLauncher.displaySite("file://"+outputFile);
					}
				
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * This method is used to build the simple HTML format of Sequence Data.
	 */
	private String buildHtmlSeq(String header, String seqData) {
		StringBuffer htmlSeq = new StringBuffer();
		htmlSeq.append("<pre>" + System.getProperty("line.separator"));

		htmlSeq.append(">" + header + System.getProperty("line.separator"));
	
		htmlSeq.append(formatSeqBlocks(seqData, 6, 10));
		htmlSeq.append("</pre>");
				
		return htmlSeq.toString();
	}
	
	/**
	 * Splits the supplied string into lines of <code>groupsPerLine</code>
	 * groups of <code>groupSize</code> characters each. Every line starts
	 * with the 1-based position of its first character followed by a tab.
	 * 
	 * @param seqStr
	 * @param groupsPerLine
	 * @param groupSize
	 * @return
	 */
	private String formatSeqBlocks(String seqStr, int groupsPerLine,
			int groupSize) {

		// Each group is followed by one space, and each line begins with its 1-based start
		// position and a tab. With 125 characters and 6 groups of 10, the lines start at 1, 61 and
		// 121, and the last holds 5 characters. Both counts must be positive: a zero makes the
		// capacity modulo throw ArithmeticException. An empty string gives an empty result.
		int lineStrLength = groupSize * groupsPerLine;
		String line = "";
		int strLength = seqStr.length();
		StringBuffer textStr = new StringBuffer(strLength + strLength % lineStrLength
				+ 1);

		for (int i = 0; i < strLength; i += lineStrLength) {

			line = seqStr.substring(i, Math.min(i + lineStrLength, strLength));
			StringBuffer lineBuff = new StringBuffer();
			for (int j = 0; j < line.length(); j += groupSize) {
				lineBuff.append((line.substring(j, Math.min(j + groupSize,
						line.length()))) + ' ');
			}
			// Integer addition runs before string concatenation, so i = 60 gives "61\t ".
			textStr.append(i + 1 + "\t " + lineBuff.toString()
					+ System.getProperty("line.separator"));
		}
		return textStr.toString();

	}
	
	/**
	 * Adds a sequence typed into the editor dialog.
	 */
	public void addSequenceFromEditor() {
		this.frame.setSelectedResultTab(GUIConstants.SUMMARY_TAB);
		frame.setSelectedSeqTab(0);
		EditorDlg editorDlg = new EditorDlg(frame, FileBundle.getValue("LAMP_PRIMER_ENTREZ_OPEN_HELP_INDEX")+".htm", FileBundle.getValue("LAMP_PRIMER_ENTREZ_INTERNAL_HELP_INDEX_ADD_TEXT_SEQ"));
		
		if(editorDlg.showDlg() == JOptionPane.OK_OPTION) {
			try {
				JTable resultsTable = frame.getSearchStatusTable();
				// Uses the plain row count, not the enabled count used by the load paths.
				int totalRowCount = resultsTable.getRowCount();
				int maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
				NSequence sData = new NSequence();
				sData.setOriginalFormat(3);
				sData.setSeqType(0);
				sData.setSeqDef(editorDlg.getSeqDef());
				SequenceBuilder seqBuilder = new SequenceBuilder(editorDlg.getSequence());
				sData.setSequence(seqBuilder);
				PApplication.itsSeqModule.addSequence(sData);
				((PDefaultTableModel) tableModel)
						.addRows(PApplication.itsSeqModule.getSeqsAfter(maxSeqNo), 0);
				syncRowNumbers();
				int count = resultsTable.getRowCount();
				
				if (count != totalRowCount) {
					frame.getSearchStatusTable().addRowSelectionInterval(
							totalRowCount, count - 1);
				} else {
					// The new array holds 0, so row 0 is selected when no row was added.
					int[] selRows = new int[1];
					frame.setSelectedRows(selRows);
				}
				//Scroll the visible rectangle on the screen
				frame.scrollRectVisible();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Adds a sequence typed into the UCSC editor dialog and marks its SNPs.
	 */
	public void addUcscSequenceFromEditor() {
		this.frame.setSelectedResultTab(GUIConstants.SUMMARY_TAB);
		frame.setSelectedSeqTab(0);
		UCSCEditorDlg editorDlg = new UCSCEditorDlg(frame, FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX")+".htm", FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ_1"));
		
		if(editorDlg.showDlg() == JOptionPane.OK_OPTION) {
			try {
				JTable resultsTable = frame.getSearchStatusTable();
				int totalRowCount = resultsTable.getRowCount();
				int maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
				NSequence sData = new NSequence();
				sData.setOriginalFormat(3);
				sData.setSeqType(9);
				sData.setDefinition(editorDlg.getSeqDef());
				SequenceBuilder seqBuilder = new SequenceBuilder(editorDlg.getSequence());
				sData.setSequence(seqBuilder);
				
				PApplication.itsSeqModule.addSequence(sData);
				((PDefaultTableModel) tableModel)
						.addRows(PApplication.itsSeqModule.getSeqsAfter(maxSeqNo), 0);
				syncRowNumbers();
				int count = resultsTable.getRowCount();
				
				if (count != totalRowCount) {
					frame.getSearchStatusTable().addRowSelectionInterval(
							totalRowCount, count - 1);
				} else {
					int[] selRows = new int[1];
					frame.setSelectedRows(selRows);
				}
				//Scroll the visible rectangle on the screen
				frame.scrollRectVisible();
				// The sequence number is read from sData after addSequence. The matcher uses the
				// editor's upper-case flag. The SNP list is replaced even when it is empty, and
				// the status is set to "Selected" only when SNPs were found.
				SeqSnpMatcher matcher = new SeqSnpMatcher();
				List selectedCoodinates = matcher.findSnps(editorDlg
						.getSequence(), editorDlg.isSeqInUpperCase(), sData.getSeqNo());
				DataManager.getMlpaManager().setSnpList(selectedCoodinates);
				if(selectedCoodinates.size() > 0)
					DataManager.getMlpaManager().setSnpStatus(sData.getSeqNo(),"Selected");
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	
/**
 * Must be set through setOligoPanel before showEmptyOligoPanel or showOligos is called, because
 * those methods use it directly.
 */
private ViewOligoPanel oligoPanel;
/**
 * Sets the panel that shows the oligos along the selected sequence.
 * @param oligoPanel The oligo panel.
 */
public void setOligoPanel(ViewOligoPanel oligoPanel) {
	this.oligoPanel = oligoPanel;
}

/**
 * Shows empty list on Generated Viewer.
 */
public void showEmptyOligoPanel() {
	oligoPanel.load("",new ArrayList());
	
}

/**
 * Shows list of Synthesised Probe on Generated Viewer for the first selected sequence.
 * @param fpSynthesisedProbes List of Synthesised Probe.
 */
public void showOligos(List fpSynthesisedProbes) {
	try {
		// Without a selection the oligos are loaded against an empty sequence. Errors from the
		// database lookup are logged, and the panel is not reloaded.
		List seqs = frame.getSelectedSeqInfo();
		String seq = "";
		if (!seqs.isEmpty()) {
			SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) seqs.get(0);
			seq = PApplication.itsSeqModule.getSequence(seqInfoObj.getSeqNo());
		}
		oligoPanel.load(seq, fpSynthesisedProbes);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}



/**
 * Shows list of Synthesised Probe on Generated Viewer for the first selected sequence.
 * @param fpSynthesisedProbes List of Synthesised Probe.
 * @param lampLoopPrimers Second list of oligos to show.
 */
public void showOligos(List fpSynthesisedProbes, List lampLoopPrimers) {
	try {
		List seqs = frame.getSelectedSeqInfo();
		String seq = "";
		if (!seqs.isEmpty()) {
			SelectedSeqInfo seqInfoObj = (SelectedSeqInfo) seqs.get(0);
			seq = PApplication.itsSeqModule.getSequence(seqInfoObj.getSeqNo());
		}
		oligoPanel.load(seq, fpSynthesisedProbes, lampLoopPrimers);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}

/**
 * This method is used to synchroise the row number of each row of Sequence in first column of search result Table. 
 */
public void syncRowNumbers() {

	int seqCount = tableModel.getRowCount();
	int rpSeqCount = rowNumberModel.getRowCount();
	for (int i = 1; i <= (seqCount - rpSeqCount); i++) {
		Vector vect = new Vector();
		vect.add(" " + (rpSeqCount + i) + ".");
		rowNumberModel.addRow(vect);
	}
	rowNumberModel.fireTableDataChanged();
}

/**
 * Returns the row number model for the Sequences.
 * @return Returns the row number model for the Sequences.
 */

public PDefaultTableModel getRowNumberModel() {
	return rowNumberModel;
}

/**
 * Downloads the sequences for the dbSNP ids entered by the user.
 */
public void fetchDbSnpSeqs() {
	PApplication.MIN_THREAD = 10;
	JTable resultsTable = frame.getSearchStatusTable();
	int totalRowCount = ((PDefaultTableModel) tableModel).getEnabledRowCount();
	int selectedRow = resultsTable.getSelectedRow();
	frame.getSeqInfoTabPane().setSelectedIndex(0);
	
	// Call the dialog which gets user input from user.
	GBQueryInputDlg gbQueryInputDlg = new GBQueryInputDlg(frame,MenuBundle.getValue("DBSNP_DLG_TITLE"), MenuBundle.getValue("DBSNP_BORDER_TITLE"),
																																	FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX")+".htm", FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP_1"));
	//Show the Dialog to user.
	JTable itsjTable = frame.getSearchStatusTable();
	String status = "";
	
	int tabIndex =  frame.getSeqInfoTabPane().getSelectedIndex();
	if (gbQueryInputDlg.showDlg() == JOptionPane.OK_OPTION) {
		
		if(tabIndex==2){
			frame.getSeqInfoTabPane().setSelectedIndex(0);
		}
		
		// Switches to the SNP result tab unless the app mode is 99, 102, 107, 2 or 5.
		if (frame.getApp().getAppMode() != 99
				 && frame.getApp().getAppMode() != 102
				 && frame.getApp().getAppMode() != 107
					&& frame.getApp().getAppMode() != 2
					&& frame.getApp().getAppMode() != 5 )
					{
				frame.setSelectedResultTab(GUIConstants.SNP_RESULT_TAB);
			}
		
		//Get the List(Output List) that contains List of Sequence Names.
		List seqIds = gbQueryInputDlg.getAccNoList();
		
		// Get already added Sequence Name from local database.
		List seqNames = null;
		try {
			seqNames = PApplication.itsSeqModule.getAccNos();
		} catch (SQLException e5) {
			e5.printStackTrace();
		}
	
		int count = seqIds.size();
		// Method is used for comparing the Sequence Name List Already added with Sequence Name of User Input List(Output list)
		List tempList = SequenceUtil.removeMatching(seqNames, seqIds);
	
		if (count > tempList.size()) {
			if (count - tempList.size() == 1) {
				status = MSGBundle.getValue("SEQ_EXIST1_1") + SequenceUtil.joinedNames
						+ "). " + MSGBundle.getValue("SEQ_EXIST2_1")
						+ System.getProperty("line.separator");
			} else {
				status = MSGBundle.getValue("SEQ_EXIST1_2") + SequenceUtil.joinedNames
						+ "). " + MSGBundle.getValue("SEQ_EXIST2_2")
						+ System.getProperty("line.separator");
			}
		}
	
		if (tempList.isEmpty()) {
	
			if (count - tempList.size() == 1) {
				JOptionPane.showMessageDialog(frame, MSGBundle
						.getValue("SEQ_EXIST1_1")
						+ SequenceUtil.joinedNames
						+ ").\n"
						+ MSGBundle.getValue("SEQ_EXIST2_1"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(frame, MSGBundle
						.getValue("SEQ_EXIST1_2")
						+ SequenceUtil.joinedNames
						+ ").\n"
						+ MSGBundle.getValue("SEQ_EXIST2_2"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
			}
			loadSucceeded = false;
		} else {
			try {
				// With no connection the method returns before the status bar is reset, and
				// loadSucceeded keeps its previous value.
				if (!InternetSettingMng.getISettingMgr()
						.verifyConnection()) {
					return;
				}
				int maxSeqNo = PApplication.itsSeqModule
						.getNextSeqNo() - 1;
				this.frame.getStatusBar().setStatusBarLbl(
						MSGBundle.getValue("SEQ_LOAD_TITLE"));
				QueryRunner mr = new QueryRunner(tempList, status, 2, 
																						frame.getApp().getAppMode());
				Thread mrThread = new Thread(mr);
				mrThread.setPriority(Thread.NORM_PRIORITY-1);
				mrThread.start();
				DownLoadPrgDlg pd = new DownLoadPrgDlg(frame, mr,
						MSGBundle.getValue("SEQ_LOAD_TITLE"));
				pd.showDownLoadPrgDlg();
				if (mr.hasErrors()) {
					MessageDialog.showDlg(mr.getErrorMessage());
				}
				if (PApplication.itsMessageDoc.getLength() != 0) {
					ViewLog vl = new ViewLog(frame);
					vl.showLog(false);
				}
				PApplication.itsMessageDoc.clear();

				((PDefaultTableModel) tableModel)
					.addRows(PApplication.itsSeqModule
							.getSeqsAfter(maxSeqNo), 0);
				syncRowNumbers();
				count = ((PDefaultTableModel) itsjTable.getModel())
						.getEnabledRowCount();

				// The load counts as successful only when the enabled-row count grew. Otherwise
				// the old selection is restored.
				if (count != totalRowCount) {
					resultsTable.addRowSelectionInterval(
							totalRowCount, count - 1);
					//Scroll the visible rectangle on the screen
					frame.scrollRectVisible();
					loadSucceeded = true;
				} else {
					int[] selRows = new int[1];
					selRows[0] = selectedRow;
					frame.setSelectedRows(selRows);
					loadSucceeded = false;
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
	
		}
	
		this.frame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("READY"));
	}
	else{
		loadSucceeded = false;
	}
}

/**
 * This method is used to reload the Table of Sequence.
 * @param seqNo The Number of Sequence.
 */
public void reloadSeqTable(int seqNo) {
	int selectedAppMode = frame.getApp().getAppMode();
	
	((PDefaultTableModel) tableModel).setModel(PApplication.itsSeqModule
			.getSeqs(seqNo, selectedAppMode), 0);

	updateSearchStatus(selectedAppMode);

	if (frame.getApp().getAppMode() != 2)
		getDefaultTableModel().sortInPrevSortOrder();
	
	int rowCount = tableModel.getRowCount();
	int selRow = 0;
	Vector data = new Vector();
	for (int i = 1; i <= rowCount; i++) {
		Vector dat = new Vector();
		dat.add(" " + i + ".");
		data.add(dat);
		if (((Integer) tableModel.getValueAt(i - 1,
				9)).intValue() == seqNo) {
			selRow = i - 1;
		}
	}
	rowNumberModel.setModel(data);
	try {
		if (frame.getSearchStatusTable().getRowCount() > 0) {
			frame.getSearchStatusTable().addRowSelectionInterval(selRow,
					selRow);
			//Scroll the visible rectangle on the screen
			frame.scrollRectVisible();
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}

/**
 * This method is used to update the Search Status of each sequence from its
 * sequence type and the current sequence mode.
 * @param selectedAppMode The Application mode of the selected Sequence.
 */
public void updateSearchStatus(int selectedAppMode) {
	
	int rowCount = tableModel.getRowCount();
	int searchStatusColumn = GUIConstants.SEARCH_STATUS_COL;
	int modeSeq = PApplication.itsSeqModule.getSeqMode();
	// Status 1 when the sequence type (7 versus 2 or 9) does not match the mode, else 0
	for (int count = 1; count <= rowCount; count++) {
		// For example, a row of mode 9 under module mode 2 gets 0, and under mode 7 it gets 1.
		// Rows with any other mode pair keep their existing status.
		int modeofSequence = ((Integer) tableModel.getValueAt(count -1,	GUIConstants.SEQMODE_COLUMN_INDEX)).intValue();
		if (modeofSequence == 7	&& (modeSeq == 2 
				|| modeSeq == 9)) {
			tableModel.setValueAt(new Integer(1), count - 1,
					GUIConstants.SEARCH_STATUS_COL);
		} else if ((modeofSequence == 2 
				|| modeofSequence == 9)
				&& modeSeq == 7) {
				tableModel.setValueAt(new Integer(1), count - 1,
						GUIConstants.SEARCH_STATUS_COL);
		} else if ((modeofSequence == 9 
				|| modeofSequence == 2)
				&& modeSeq == 9) {
				tableModel.setValueAt(new Integer(0), count - 1,
						GUIConstants.SEARCH_STATUS_COL);
		} else if ((modeofSequence == 9 
				|| modeofSequence == 2)
				&& modeSeq == 2) {
					tableModel.setValueAt(new Integer(0), count - 1,
							GUIConstants.SEARCH_STATUS_COL);
		}else if (modeofSequence == 7
				&& modeSeq == 7) {
			tableModel.setValueAt(new Integer(0), count - 1,
					GUIConstants.SEARCH_STATUS_COL);
		}
	}
}

/**
 * This method is used to write the string data into specified file.
 * @param data The string data that shall be written in the file.
 * @param outputFile The output file where data will be stored.
 * @param apppend Appends the data in the file.
 * @throws IOException 
 */
public void writeFile(String data, String outputFile, boolean apppend) throws IOException
{
	File file = new File(outputFile);
	
	if (!file.getParentFile().exists())
		file.getParentFile().mkdirs();
	BufferedWriter writer = new BufferedWriter(new FileWriter(file,apppend));
	writer.write(data);
	writer.close();
}

/**
 * Get Sequence from Local Db.
 * @param seqNo Sequence Number.
 * @return The Sequence
 */
public String getSequenceString(int seqNo){
	String seq = "";
	try {
		seq = PApplication.itsSeqModule.getSequence(seqNo);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return seq;
}

/**
 * Passes the sequence info and sequence name lists to the sequence module.
 */
public void saveSeqLists(){
	PApplication.itsSeqModule.saveSeqLists(seqInfoList,seqNameList);
}

/**
 * This method is used to duplicate the selected sequence.
 * @param showDlg Show the Duplicate Dialog to get the Accession Number from user.
 */
public void duplicateSequence(boolean showDlg){
	List seqInfo = frame.getSelectedSeqInfo();
	if(showDlg){
		duplicateNameDlg = new DuplicateSeqNameDlg(frame);		
		String newName = ((SelectedSeqInfo)seqInfo.get(0)).getAccNo();
		duplicateNameDlg.setNewAccNo(generateUniqueAccNo(newName));
	}
	duplicateNameDlg.showDlg();
	if(duplicateNameDlg.getSuccess()){
		// copySequences may call duplicateSequence(false) itself after a name clash and then
		// return false, so this outer call does nothing more.
		if(copySequences(seqInfo)){
			this.finishAnalysis();
			int lastRow = frame.getSearchStatusTable().getRowCount()-1;
			frame.getSearchStatusTable().addRowSelectionInterval(lastRow, lastRow);
		}
	}
}

/**
 * The method copies all the attributes (other than seq no and master seq no) of the 
* the selected sequences to new row. 
* 
* @param seqInfo A list of the seqinfo objects representing the sequences which 
* are to be copied
* @return true indicating that the sequences have been copied successfully.
 */
public boolean copySequences(List seqInfo){
	boolean success = true;
	PreparedStatement ps;
	String accno = "";
	int dummy = -1, seqNo = -1;
	List masterSeqNoList = new ArrayList();
	List seqNoList = new ArrayList();
	ResultSet rs;
	try{
		int maxSeqNo = PApplication.itsSeqModule.getNextSeqNo();
		for(int count = 0; count < seqInfo.size(); count++){
			int masterSeqNo = ((SelectedSeqInfo)seqInfo.get(count)).getSeqNo();
			masterSeqNoList.add(new Integer(masterSeqNo));
			String query = "SELECT * FROM NSEQUENCE WHERE MASTERSEQNO = "+ masterSeqNo;
			rs = PAppDataBase.getDatabase().executeQuery(query);
	
			ResultSetMetaData rsmd = rs.getMetaData();
			int colCount = rsmd.getColumnCount();
			// One placeholder per column. For example, 3 columns give "INSERT INTO NSEQUENCE
			// VALUES( ?, ?, ?)".
			String queryWO = "INSERT INTO NSEQUENCE VALUES(";
			for(int colIndex = 0; colIndex < colCount; colIndex++){
				queryWO+= " ?,";
			}
			query = queryWO.substring(0,queryWO.lastIndexOf(","));
			query += ")";
			ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			while(rs.next()){
				for(int i=1; i<=colCount;i++){
					String typeName = rsmd.getColumnTypeName(i);			
					String colName = rsmd.getColumnName(i);
					if(colName.toUpperCase().equals("SEQNO")){
						ps.setInt(i, maxSeqNo);
						// Gets one entry per copied row, so a master with several rows adds the
						// same number several times.
						seqNoList.add(new Integer(maxSeqNo));
					}
					else if(colName.toUpperCase().equals("MASTERSEQNO")){
						ps.setInt(i, maxSeqNo);
					}
					else if(colName.toUpperCase().equals("ACCNNO")){
						// Compares the new name with every stored accession number, ignoring a
						// leading "#" and letter case. On a clash the user may choose a new name,
						// which re-runs duplicateSequence(false), and this call returns false
						// either way.
						List accnos = new ArrayList();
						String query1 = "SELECT ACCNNO FROM NSEQUENCE";
						dummy = 1;
						String accNo = "";
						accno = duplicateNameDlg.getNewAccNo();
						ResultSet rs1 = PAppDataBase.getDatabase().executeQuery(query1);
						while(rs1.next()){
							accNo = rs1.getString("ACCNNO");
							if(accNo.startsWith("#")) accNo = accNo.substring(1);
							if(accno.equalsIgnoreCase(accNo)){
								success = false;
								break;
							}
						}				
						
						if(!success){
							String message ="\""+accNo+"\""+ MSGBundle.getValue("DUPICATE_ACCESSION_NO_MSG");
							if(JOptionPane.showConfirmDialog(frame, message ,PApplication.APP_TITLE,JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION){
								this.duplicateSequence(false);
							}
							return false;
						}
						dummy = 1;
						ps.setString(i,"#"+accno);
					}
					else if(colName.toUpperCase().equals("ORIGACCNNO")){
						// When the source is itself a "#" copy, its ORIGACCNNO is carried over
						// instead. A copy of a copy therefore points back to the first sequence.
						String accNo = rs.getString("ACCNNO");
						if(accNo.startsWith("#")){
							String query1 = "SELECT ORIGACCNNO FROM NSEQUENCE WHERE ACCNNO = ?";
							PreparedStatement ps1 = PAppDataBase.getDatabase().getPreparedStatement(query1);
							ps1.setString(1, accNo);
							ResultSet rs1 = ps1.executeQuery();
							rs1.next();
							accNo = rs1.getString("ORIGACCNNO");
						}
						ps.setString(i,accNo);
					}
					else if(colName.toUpperCase().equals("BEACONSEARCHSTATUS")
							|| colName.toUpperCase().equals("BLASTSEARCHSTATUS")
							|| colName.toUpperCase().equals("EXPPRIMERSEARCHSTATUS")
							|| colName.toUpperCase().equals("EXPPROBESEARCHSTATUS")
							|| colName.toUpperCase().equals("FRETPRIMERSTATUS")
							|| colName.toUpperCase().equals("FRETPROBESTATUS")
							|| colName.toUpperCase().equals("PPAIRBLASTSEARCHSTATUS")
							|| colName.toUpperCase().equals("PRIMERSEARCHSTATUS")
							|| colName.toUpperCase().equals("PROBEBLASTSEARCHSTATUS")
							|| colName.toUpperCase().equals("PROBESEARCHSTATUS")
							|| colName.toUpperCase().equals("SECSTRUCTSTATUS")
							|| colName.toUpperCase().equals("SYBRPRIMERSTATUS")
							|| colName.toUpperCase().equals("TAQMANPRIMERSEARCHSTATUS")
							|| colName.toUpperCase().equals("MLPAPROBESEARCHSTATUS")
							|| colName.toUpperCase().equals("PAMARRAYPROBESEARCHSTATUS")
							|| colName.toUpperCase().equals("NEATPROBESEARCHSTATUS")){
						ps.setString(i,PrimerConstants.labelNames[0]);
					}
					else{
						// A null column value throws NullPointerException on toString, which the
						// outer catch turns into a false result.
						setStatementValue(typeName, i, ps, (String) rs.getString(i).toString());
					}
				}
				ps.executeUpdate();				
			}
			// Incremented once per selected sequence. With next number 40 and two selections, the
			// copies get 40 and 41.
			maxSeqNo++;			
		}
		PApplication.itsSeqModule.saveSeqLists(masterSeqNoList,seqNoList);
	}
	catch(Exception ex){
		success = false;
		ex.printStackTrace();
	}
	return success;
}

/**
 * Binds only column types named "string" or "int", ignoring case. "int" values pass through
 * Integer.parseInt and may throw NumberFormatException. Any other type leaves the parameter
 * unbound.
 */
private void setStatementValue(String type, int index, PreparedStatement ps, String data)throws SQLException{	
	if(type.equalsIgnoreCase("string")){
		ps.setString(index,data);
	}
	else if(type.equalsIgnoreCase("int")) {
		ps.setInt(index,Integer.parseInt(data));
	}
}



/**
 * The count of sequences with the format 7.
 * @return The number of sequences who's orig format is 7.
 */
public int countFormat7Seqs() {
	int count = 0;
	try {
		ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT COUNT(SEQNO) FROM "
						+ "NSEQUENCE " + "WHERE "
						+ "NSEQUENCE." + "ORIGFORMAT = 7");
		rs.next();
		count = rs.getInt(1);

	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return count;
}

/**
 * This method is used to get the uniqueAccession Number for
 * Selected Sequence.
 * 
 * @param accno The Accession Number of Selected Sequence.
 */
protected String generateUniqueAccNo(String accno) {
	try {
		List accnos = new ArrayList();
		String query = "SELECT ACCNNO FROM NSEQUENCE";
		String seqAccNum = accno;
		String accNo = "";
		String newAccNo = "";
		if (seqAccNum.startsWith("#"))
			seqAccNum = seqAccNum.substring(1);
		ResultSet rs = PAppDataBase.getDatabase()
				.executeQuery(query);
		int ctr = 0;
		while (rs.next()) {
			accNo = rs.getString("ACCNNO");
			if (accNo.indexOf(accno) != -1) {
				if (!accNo.startsWith("#"))
					accnos.add(accNo);
				else
					accnos.add(accNo.substring(1));
			}
		}
		newAccNo = seqAccNum + 0;
		int index = -1;
		for (int count = 0; count >= 0; count++) {
			accNo = seqAccNum + "." + (count + 1);
			if (!accnos.contains(accNo)) {
				accno = accNo;
				break;
			}
		}
		return accno;
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return null;
}

/**
 * Returns whether the sequence is already used in some mlpa  or not.
 * @param sequences The List of Sequence
 * @return whether the sequence is already used in some mlpa or not
 */
public boolean isUsedInMlpaSets(List sequences){
	int used = 0;
	for(int i=0; i<sequences.size(); i++){
		int seqNo = ((SelectedSeqInfo)sequences.get(i)).getSeqNo();
		if(DataManager.getMlpaManager().isSeqInMlpaSet(seqNo)){
			used+=1;
		}
	}
	if(used > 0){
		return true;
	}
	return false;
}

/**
 * Returns true if any listed sequence is in a NEAT set, and false for an empty list.
 */
public boolean isUsedInNeatSets(List sequences){
	int used = 0;
	for(int i=0; i<sequences.size(); i++){
		int seqNo = ((SelectedSeqInfo)sequences.get(i)).getSeqNo();
		if(DataManager.getNeatManager().isSeqInNeatSet(seqNo)){
			used+=1;
		}
	}
	if(used > 0){
		return true;
	}
	return false;
}

/**
 * This method is used to filter the List of Sequence that already
 * involved in Analysis and returns the List of Seqences involved in Analysis.
 * @param sequences List of Selected Sequences.
 */
public List filterSeqsWithAnalysis(List sequences) {
	List seqsWithAnalysis = new ArrayList();
	for (int i = 0; i < sequences.size(); i++) {
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) sequences.get(i);
		int seqNo = seqInfo.getSeqNo();
		if(DataManager.getAnalysisManager().hasAnalysis(seqNo)){
			seqsWithAnalysis.add(seqInfo);
		}
	}
	return seqsWithAnalysis;
}

/**
 * Creates the file chooser dialog for the sequence load.
 * @param workingFolder The working folder of the system.
 * @return The file chooser dialog.
 */
public MLPAFileChooserDlg createFileChooserDlg(String workingFolder){
	MLPAFileChooserDlg multiChooser = new MLPAFileChooserDlg(new File(
			workingFolder), this.frame);
	MLPAFileChooser mFileChooser = multiChooser.getFileChooser();

	mFileChooser.setMultiSelectionEnabled(true);
	String[] htmlFormat = { "htm", "html" };
	ExtensionFileFilter htmlFilter = new ExtensionFileFilter(htmlFormat,
			MenuBundle.getValue("HTML_FILES"));
	ExtensionFileFilter txtFilter = new ExtensionFileFilter("txt",
			MenuBundle.getValue("TXT_FILES"));
	FileFilter originalFilter = mFileChooser.getFileFilter();
	mFileChooser.removeChoosableFileFilter(originalFilter);
	mFileChooser.addChoosableFileFilter(htmlFilter);
	mFileChooser.addChoosableFileFilter(txtFilter);
	mFileChooser.addChoosableFileFilter(originalFilter);
	mFileChooser.setHomeButtonToolTip(frame.getApp().APP_NAME);
	mFileChooser.setHomeButtonText(frame.getApp().APP_NAME);
	return multiChooser;
}

/**
 * Loads the sequences from a UCSC file chosen by the user.
 */
public void loadUcscSeqs() {
	JTable resultsTable = frame.getSearchStatusTable();
	int totalRowCount = ((PDefaultTableModel) tableModel)
			.getEnabledRowCount();
	int selectedRow = frame.getSearchStatusTable().getSelectedRow();
	frame.getSeqInfoTabPane().setSelectedIndex(0);
	int maxSeqNo = -1;
	try {
		maxSeqNo = PApplication.itsSeqModule.getNextSeqNo() - 1;
	} catch (SQLException e1) {
		e1.printStackTrace();
	}
	
	LoadUCSCSeqDlg loadUCSCSeqDlg = new LoadUCSCSeqDlg(frame, workingDir, "Open_UCSC_File");
	if (loadUCSCSeqDlg.showDlg() == JFileChooser.APPROVE_OPTION) {
		workingDir = loadUCSCSeqDlg.getLastOpenedDir();
		boolean isSeqInUpperCase = loadUCSCSeqDlg.isSeqInUpperCase();		
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		SearchProgressModel pc = new SearchProgressModel();
		ProgressDlg pd = new ProgressDlg(frame, pc, MSGBundle
				.getValue("SEQ_LOAD_TITLE"), false);
		UcscSeqLoadThread sfl = new UcscSeqLoadThread(this, loadUCSCSeqDlg, pc, isSeqInUpperCase, pd);
		sfl.start();
		pd.showDlg();
		if (PApplication.itsMessageDoc.getLength() != 0) {
			PApplication.itsViewLog.showLog(false);
		}
		PApplication.itsMessageDoc.clear();
		((PDefaultTableModel) tableModel).addRows(PApplication.itsSeqModule
				.getSeqsAfter(maxSeqNo), 0);
		syncRowNumbers();
		int count = ((PDefaultTableModel) resultsTable.getModel())
				.getEnabledRowCount();
		try {
			if (count != totalRowCount) {
				frame.getSearchStatusTable().addRowSelectionInterval(
						totalRowCount, count - 1);
				//Scroll the visible rectangle on the screen
				frame.scrollRectVisible();
			} else {
				int[] selRows = new int[1];
				selRows[0] = selectedRow;
				frame.setSelectedRows(selRows);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
}
