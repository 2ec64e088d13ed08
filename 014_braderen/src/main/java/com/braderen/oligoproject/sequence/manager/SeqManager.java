/*
 * Keeps the search status table of sequences and its numbered row header in step with the sequence
 * database. Sequences are added from local files, masked files, UCSC files, typed text and online
 * accession or dbSNP queries, and are deleted, copied, edited or shown as HTML or in a browser.
 * Every loader follows one order: record the enabled row count and nextSeqNo() - 1, run the load
 * on a worker thread behind a progress dialog, show and clear the message document, then append
 * rows from getNewNSeqRS and select them. The table model and itsRowHeaderModel are shared state,
 * so any change to table rows must be followed by a matching change to the header rows, through
 * addRowHeaderIndexes or a rebuild.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.database.Database;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.mlpa.gui.LoadUCSCSeqDlg;
import com.braderen.mlpa.gui.MLPAFileChooser;
import com.braderen.mlpa.gui.MLPAFileChooserDlg;
import com.braderen.mlpa.gui.UCSCEditorDlg;
import com.braderen.mlpa.parser.UCSCTextSeqParser;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.DuplicateSeqNameDlg;
import com.braderen.oligoproject.general.gui.EditSequenceAndManualSearchDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.control.VerifierFactory;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.gui.EditorDlg;
import com.braderen.oligoproject.sequence.gui.GBQueryInputDlg;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

/**
 * This class is responsible for the sequence and its alignments sequence
 * operations.
 * 
 */
public class SeqManager extends AbstractManager {

	/**
	 * Set by loadLocalSequence, loadGBSeq and loadDBSnp. It is true only when the load added rows,
	 * or for local files when no message was logged, and false on cancel or when nothing new was
	 * found; the other loaders leave it unchanged.
	 */
	boolean isSeqLoaded = false;

	public boolean isSeqLoaded() {
		return isSeqLoaded;
	}

	public void setSeqLoaded(boolean isSeqLoadedORL) {
		this.isSeqLoaded = isSeqLoadedORL;
	}

	private String itsFile;

	/**
	 * One-column model holding a label such as " 3." per table row. Delete removes header rows
	 * from the end rather than the matching row, so the labels stay a continuous 1..n run.
	 */
	protected PDefaultTableModel itsRowHeaderModel;
	/**
	 * Static, so each new SeqManager overwrites it from the MAX_LENGTH_RANGE bundle value; it
	 * keeps its earlier value, 0 at first, when that value is not an integer.
	 */
	public static int MAX_SEQUENCE_LEN = 0;
	/**
	 * Start directory for every file dialog here; each loader writes back the directory the user
	 * ended in.
	 */
	protected String itsLastOpenedDir = "";

	/** Preferable form of sequence verification mechanism. */
	protected int itsVerifierIndex = 0;

	/**
	 * List of feature id's to be copied to it's copied sequence.
	 */
	List itsFeatureFromList = new ArrayList();

	/**
	 * List of feature id's of the copied sequence.
	 */
	List itsFeatureToList = new ArrayList();

	/**
	 * Dialog for entering new name for copied sequence.
	 */
	DuplicateSeqNameDlg itsDuplicateSeqNameDlg;

	/**
	 * Name of the current loaded alignment file.
	 */
	protected String itsALNName = "";

	/** View part for selected oligo object. */
	private ViewOligoPanel itsViewOligoPanel;

	/**
	 * Parameterised constructor for SeqManger. Creates the rowHeaderModel for
	 * search status table.
	 * 
	 * @param aFrame
	 *            top frame instance.
	 * @param aTableModel
	 *            NSequence table model instance.
	 * @param aVerifierIndexNSeq
	 *            index of the preferable form of sequence verification
	 *            mechanism.
	 */
	public SeqManager(TopFrame aFrame, SearchStatusModel aTableModel,
			int aVerifierIndexNSeq) {
		super(aFrame);
		itsTableModel = aTableModel;
		// The header model has one column with an empty name and starts with no rows; load or
		// addRowHeaderIndexes fills it.
		Vector aHeaderRowNames = new Vector();
		aHeaderRowNames.add("");
		itsRowHeaderModel = new PDefaultTableModel(new Vector(), aHeaderRowNames);
		itsVerifierIndex = aVerifierIndexNSeq;
		// The default folder under the working directory is created when missing (mkdir makes only
		// the last level) and becomes the first start directory for file dialogs.
		File aFile = new File(System.getProperty("user.dir")
				+ System.getProperty("file.separator")
				+ PApplication.DEFAULT_PATH);
		if (!aFile.exists())
			aFile.mkdir();
		itsLastOpenedDir = aFile.getAbsolutePath();

		// A malformed bundle value only prints a stack trace; construction still completes.
		try {
			MAX_SEQUENCE_LEN = Integer.parseInt(GeneralBundle
					.getValue("MAX_LENGTH_RANGE"));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	/**
	 * Overriden <code>delete</code> method of AbstractManager for sequence
	 * deletion. Sequences are checked to see whether selected sequence is used
	 * in any MLPA, PamArray or NEAT probe set. Before deletion process starts,
	 * a confirmation dialog appear with a message. User's confirmation will be
	 * taken in order to proceed further. If not, deletion process will abort.<br>
	 * Once the deletion process starts, the first selected sequence will be
	 * deleted from the sequence table by calling delete method of
	 * SequenceModule class. Then the deleted sequence is removed from data
	 * model of the search status table. The ProgressDialog is also updated
	 * accordingly. This process will continue until all the selected sequences
	 * get deleted.<br>
	 * Lastly the row header model for search status table is fired.
	 * 
	 * 
	 */
	public void delete() {

		// Two selection sources are used: the table's selected row positions for reselection
		// afterwards, and getSelectedSeqInfo for what is deleted.
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		// The first selected position is kept so that, after deletion, the selection lands on that
		// position, which then holds the next remaining row.
		int selectedIndex = 0;
		if (itsTopFrame.getApp().isActivated()) {

			// Without an open project the method does nothing; without activation only the demo
			// message is shown.
			if (Database.IS_OPEN_PROJECT) {
				int[] selectedIndices = aSearchStatusTable.getSelectedRows();
				if (aSearchStatusTable.getSelectedRowCount() > 1) {
					selectedIndex = selectedIndices[0];
				} else {
					selectedIndex = aSearchStatusTable.getSelectedRow();
				}

				// get Selected Seq Info
				final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
				Iterator itr = aSelSeqList.iterator();
				// The row vectors themselves are captured before any deletion because table
				// indices shift as rows are removed; later removal is done by object, not by
				// index.
				final Vector aSelRowsVector = new Vector();
				while (itr.hasNext()) {
					SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) itr.next();
					int index = aSeqInfo.getTableIndex();
					aSelRowsVector.add(((PDefaultTableModel) itsTableModel)
							.getDataVector().get(index));
				}
				// get the information of which of the sequence are beeing used
				// by some NEAT set.
				List anOtherSeqInfo = checkSequenceInNEATSets(aSelSeqList);

				// MLPA and PamArray usage both abort the whole deletion with the same message,
				// even if only one of several selected sequences is used.
				if (checkSequenceInSets(aSelSeqList)) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_USED_IN_MLPA_SETS"), MenuBundle
							.getValue("CONFIRM_DELETE_TITLE"),
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (checkSequenceInPamArraySets(aSelSeqList)) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_USED_IN_MLPA_SETS"), MenuBundle
							.getValue("CONFIRM_DELETE_TITLE"),
							JOptionPane.ERROR_MESSAGE);
					return;
				}

				// If sequences are beeing used by some NEAT set, a view log
				// will show the corresponding information
				// and delete process will abort.
				if (!anOtherSeqInfo.isEmpty()) {
					// Builds "A1, B2, " from the used accessions and cuts it at the last comma,
					// giving "A1, B2".
					String aSeqList = "";
					for (int index = 0; index < anOtherSeqInfo.size(); index++) {
						aSeqList += ((SelectedSeqInfo) anOtherSeqInfo.get(index))
								.getAccNo()
								+ ", ";
					}
					if (aSeqList.length() > 0)
						aSeqList = aSeqList.substring(0, aSeqList
								.lastIndexOf(","));
					// The single-selection case gets a dialog, while a multiple selection writes
					// the list to the shared message document and shows it in a ViewLog; nothing
					// is deleted in either case.
					if (aSelSeqList.size() == 1) {
						JOptionPane.showMessageDialog(itsTopFrame, aSeqList
								+ " "
								+ MSGBundle.getValue("SEQ_USED_IN_NEAT_SETS_SIN_SEQ"),
								MenuBundle.getValue("CONFIRM_DELETE_TITLE"),
								JOptionPane.ERROR_MESSAGE);
					} else {
						PApplication.itsMessageDoc.insertNormalMsg(aSeqList
								+ "-\n"
								+ MSGBundle
										.getValue("SEQ_USED_IN_NEAT_SETS_MUL_SEQ"));
						ViewLog aLog = new ViewLog(itsTopFrame);
						aLog.setOkCancelBtnTxt("OK", "");
						aLog.setTitle(MenuBundle.getValue("CONFIRM_DELETE_TITLE"));
						aLog.setMessageOptions("");
						aLog.showLog(false);
					}
					return;
				} else {
					final String aTitle;
					final String aMessage;

					if (aSelSeqList.size() == 1) {
						aTitle = MenuBundle.getValue("CONFIRM_DELETE_TITLE_1");
						aMessage = MSGBundle.getValue("DELETE_CONFIRM_1");
					} else {
						aTitle = MenuBundle.getValue("CONFIRM_DELETE_TITLE");
						aMessage = MSGBundle.getValue("DELETE_CONFIRM_2");
					}
					// 0 is the YES result of the confirm dialog; any other answer leaves
					// everything as it was.
					if (JOptionPane.showConfirmDialog(itsTopFrame, aMessage,
							aTitle, JOptionPane.YES_NO_OPTION) == 0) {
						itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
						// The progress maximum counts each selected sequence together with its
						// fragments, so the per-sequence effort ticks below add up towards it.
						int totalTaskEffort = PApplication.itsSeqModule
								.getTotalCountOfSeqWithFrags(aSelSeqList);
						final ProgressBarModel aPrgBarModel = new ProgressBarModel(
								0, totalTaskEffort);

						ProgressDlg aPrgDlg = new ProgressDlg(itsTopFrame,
								aPrgBarModel, MenuBundle
										.getValue("DEL_SEQ_TITLE"), true);
						// The deletion runs on this thread while the progress dialog is shown; the
						// table events and reselection below run after showDlg returns.
						Thread thr = new Thread() {
							public void run() {
								try {
									if (aSelSeqList.size() == 1) {
										aPrgBarModel.setMessage(MSGBundle
												.getValue("DELETING_SEQ_1"));
									} else {
										aPrgBarModel.setMessage(MSGBundle
												.getValue("DELETING_SEQ_2"));
									}
									Vector aDataVector = ((PDefaultTableModel) itsTableModel)
											.getDataVector();
									Iterator itr = aSelSeqList.iterator();
									Iterator itrtRow = aSelRowsVector
											.iterator();
									Vector rowIndexVect = itsRowHeaderModel
											.getDataVector();
									// A cancel from the progress dialog stops the loop between
									// sequences; sequences already deleted stay deleted and the
									// rest stay in both the database and the table.
									while (itrtRow.hasNext()
											&& !aPrgBarModel.isIntrupted()) {
										// Both iterators advance together because the row vectors
										// were collected in the same order as the selected infos.
										SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) itr
												.next();
										int taskEfforts = PApplication.itsSeqModule
												.getTaskEffortForSeqDeletion(aSelSeqInfo
														.getSeqNo());
										final int selSeqNo = aSelSeqInfo
												.getSeqNo();
										// A sequence remembered by the renderer as last opened is
										// forgotten so the renderer does not point at a deleted
										// number.
										if (ADMSeqCellRenderer.itsLastOpenedSeq == selSeqNo) {
											ADMSeqCellRenderer.itsLastOpenedSeq = 0;
										}
										// delete in a worker thread while the
										// progress bar advances
										Thread thr1 = new Thread() {
											public void run() {
												PApplication.itsSeqModule
														.delete(aSelSeqInfo
																.getSeqNo());

											}
										};
										thr1.start();
										for (int i1 = 0; i1 < taskEfforts
												&& thr1.isAlive(); i1++) {
											Thread.sleep(15);
											aPrgBarModel.updateCurrentValue(1);

										}
										thr1.join();
										// A copy is scanned so that removing rows from the live
										// data vector does not skip entries.
										Vector tableBackup = new Vector(
												aDataVector);
										// When the deleted sequence is its own master, every row
										// whose master column holds its number is removed as well,
										// and for each such row the last header row goes with it.
										if (selSeqNo == aSelSeqInfo
												.getMSeqNo()) {
											for (int pp = 0; pp < tableBackup
													.size(); pp++) {
												if (((Integer) ((Vector) tableBackup
														.get(pp))
														.get(GUIConstants.MSEQNO_COLUMN_INDEX))
														.intValue() == selSeqNo) {
													if (aDataVector
															.contains(tableBackup
																	.get(pp))) {
														rowIndexVect
																.remove(rowIndexVect
																		.size() - 1);
														aDataVector
																.removeElement(tableBackup
																		.get(pp));
													}
												}
											}
										}
										// The selected row itself is removed last; its header row
										// is dropped only if the row was still present, so a row
										// already removed as a dependent is not counted twice.
										Object ObjRow = (Object) itrtRow
												.next();
										if (aDataVector.contains(ObjRow)
												&& rowIndexVect.size() != 0) {
											rowIndexVect
													.remove(rowIndexVect.size() - 1);
										}
										aDataVector.remove(ObjRow);
										aPrgBarModel.updateCurrentValue(1);
									}

								} catch (Exception ex) {
									ex.printStackTrace();
								}
								aPrgBarModel.setDone();
								itsTopFrame.setCursor(new Cursor(
										Cursor.DEFAULT_CURSOR));
							}
						};

						thr.start();
						aPrgDlg.showDlg();
						((PDefaultTableModel) itsTableModel).fireTableDataChanged();
						itsRowHeaderModel.fireTableDataChanged();
						// On the aligned sequences tab an emptied table clears the aligned panel
						// and both aligned lists; otherwise the first aligned row is selected.
						if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
								.getSeqInfoTabPane().indexOfTab(
										"Aligned Sequences")) {
							if (((PDefaultTableModel) itsTableModel)
									.getDataVector().size() == 0) {
								itsTopFrame.clearAlignedSubSeqPanel();
								itsTopFrame.getSeqDocument()
										.setSetAAlignedSeqList(new ArrayList());
								itsTopFrame.getSeqDocument()
										.setSetBAlignedSeqList(new ArrayList());
							} else {
								itsTopFrame
										.getAlignedSeqPanel()
										.getTable()
										.addRowSelectionInterval(0, 0);
							}
						} else {
							// On other tabs an empty table clears the results; the remembered
							// position is reselected in either case.
							if (aSearchStatusTable.getRowCount() == 0) {
								itsTopFrame.clearResults();
							}
							int[] a = new int[1];
							a[0] = selectedIndex;
							itsTopFrame.setSelectedRows(a);
						}
						itsTopFrame.setAction();
						itsTopFrame.showSeqDetails();

						// Per-sequence results are shown only if something is still selected after
						// the reselection.
						if (itsTopFrame.getSelectedSeqInfo().size() != 0) {
							itsTopFrame.showResultsPerSeq();
						}
						itsTopFrame.scrollRectVisible();
					}
				}
			}
		} else {
			itsTopFrame.displayDemoMessage();
		}
	}

	/**
	 * Overridden <code>clearResults</code> method of AbstractManager. This
	 * method deletes all the rows from the data model of the search status
	 * table and also the associated row header model.
	 * 
	 */
	public void clearResults() {
		((PDefaultTableModel) itsTableModel).deleteAllRows();
		// Both models are emptied together so header labels never outnumber table rows.
		itsRowHeaderModel.deleteAllRows();
	}

	/**
	 * Overridden <code>deleteAll</code> method of AbstractManager. This method
	 * has no implementation.
	 * 
	 */
	public void deleteAll() {
	}

	/**
	 * Overridden <code>export</code> method of AbstractManager. This method
	 * calls the <code>viewSequence</code> method.
	 * 
	 */
	public void export() {
		// Export opens the HTML or browser view of the first selected sequence.
		viewSequence();
	}

	/**
	 * Overridden <code>load</code> method of AbstractManager. This method
	 * reloads the sequences into the search status table, updates their
	 * status, rebuilds the row header model and reselects the previously
	 * selected sequence.
	 * 
	 */
	public void load() {
		// Without an open project the table keeps its current content.
		if (!Database.IS_OPEN_PROJECT) {
			return;
		}

		int selectedRow = 0;
		// The mode is read before updateStatus, which compares row modes against the module's
		// current mode.
		int aPrevAppMode = itsTopFrame.getApp().getAppMode();

		// Tab index 2, outside app modes 99, 102 and 107, shows only the sequences of the
		// alignment file; every other case shows all sequences. The header labels built here are
		// replaced below.
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == 2
				&& itsTopFrame.getApp().getAppMode() != 99
				&& itsTopFrame.getApp().getAppMode() != 102
				&& itsTopFrame.getApp().getAppMode() != 107) {
			ResultSet rSet_NSeq_FS = PApplication.itsSeqModule
					.getALNFileNSeqRS();
			((PDefaultTableModel) itsTableModel).setModel(rSet_NSeq_FS, 0);
			int int_StatusTable_RowCount = itsTableModel.getRowCount();
			Vector aRowVect = new Vector();
			for (int arrIndex = 1; arrIndex <= int_StatusTable_RowCount; arrIndex++) {
				Vector RowIndexVect = new Vector();
				RowIndexVect.add(arrIndex + ".");
				aRowVect.add(RowIndexVect);
			}
			itsRowHeaderModel.setModel(aRowVect);
		} else {
			((PDefaultTableModel) itsTableModel).setModel(
					PApplication.itsSeqModule.getNSeqRS(), 0);
			int int_StatusTable_RowCount = itsTableModel.getRowCount();
			Vector aRowVect = new Vector();
			for (int arrIndex = 1; arrIndex <= int_StatusTable_RowCount; arrIndex++) {
				Vector RowIndexVect = new Vector();
				RowIndexVect.add(arrIndex + ".");
				aRowVect.add(RowIndexVect);
			}
			itsRowHeaderModel.setModel(aRowVect);
		}
		// The sequence number at the selected row position is kept so that after sorting the
		// selection follows that sequence, not the position; it stays 0 when nothing is selected.
		if (itsTableModel.getRowCount() > 0) {
			int aRowIndex = itsTopFrame.getSearchStatusTable().getSelectedRow();
			if (aRowIndex != -1)
				selectedRow = ((Integer) itsTableModel.getValueAt(aRowIndex,
						GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
		}

		// Status recomputation and re-sorting run only when APP_INDEX is 0.
		if (PApplication.APP_INDEX == 0) {
			updateStatus(aPrevAppMode);

			((PDefaultTableModel) itsTableModel).sortInPrevSortOrder();

		}
		int aRowCount = itsTableModel.getRowCount();
		Vector aHearderRows = new Vector();
		int aIdx = -1;
		// Rebuilds labels " 1.", " 2." and finds the new position of the remembered sequence. For
		// example, if sequence 12 now sorts to the fourth row, aIdx becomes 3; with no match it
		// stays -1 and nothing is selected.
		for (int arrIndex = 1; arrIndex <= aRowCount; arrIndex++) {
			Vector RowIndexVect = new Vector();
			RowIndexVect.add(" " + arrIndex + ".");
			aHearderRows.add(RowIndexVect);
			int seqNoStart = ((Integer) itsTableModel.getValueAt(arrIndex - 1,
					GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
			if (seqNoStart == selectedRow)
				aIdx = arrIndex - 1;
		}
		itsRowHeaderModel.setModel(aHearderRows);
		try {
			if (itsTopFrame.getSearchStatusTable().getRowCount() > 0) {
				if (aIdx != -1) {
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
							aIdx, aIdx);
					itsTopFrame.scrollRectVisible();
				}
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}

	public void loadLocalSeq() {
		// Delegates to loadLocalSequence.
		loadLocalSequence();
	}

	public void loadMaskedSeq() {

		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		// The enabled row count before loading marks where the new rows will start for the
		// selection afterwards.
		int aTableRowCountBeforeAdding = ((PDefaultTableModel) itsTableModel)
				.getEnabledRowCount();
		int oldRowNo = aSearchStatusTable.getSelectedRow();

		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);

		final PFileChooser aFileChooser = itsTopFrame.createFileChooser(
				1005, itsLastOpenedDir);
		// The current highest sequence number is taken before loading so that getNewNSeqRS can
		// later return only the rows this load created; it stays -1 if the query fails.
		int nSeqNo = -1;
		try {
			nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// 0 is the approve result; a cancel only resets the cursor.
		if (aFileChooser.showOpenDialog(itsTopFrame) == 0) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			final ProgressBarModel aProgressBarModel = new ProgressBarModel();
			final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
					aProgressBarModel, MSGBundle.getValue("SEQ_LOAD_TITLE"),
					false);
			// The worker loads the chosen masked files, then disables cancel and shows the
			// updating message, since the table update that follows must not be interrupted.
			Thread thr = new Thread() {
				public void run() {
					itsLastOpenedDir = aFileChooser.getCurrentDirectory()
							.getAbsolutePath();
					File[] selectedFiles = aFileChooser.getSelectedFiles();
					if (selectedFiles.length >= 0) {
						LoadManager aLoadManager = new LoadManager(
								VerifierFactory.getVerifier(itsVerifierIndex));
						aProgressBarModel.setMessage(MSGBundle
								.getValue("LOADING_SEQ"));
						aLoadManager.loadMaskedSequences(selectedFiles,
								aProgressBarModel);

						aProgressDlg.disableCancelBtn();
						aProgressBarModel.setMessage(MSGBundle
								.getValue("UPDATING_RESULT"));

					}
					aProgressBarModel.setDone();
				}
			};

			thr.start();
			aProgressDlg.showDlg();
			// Messages logged while loading are shown once and then cleared so they do not
			// reappear after the next load.
			if (PApplication.itsMessageDoc.getLength() != 0) {
				PApplication.itsViewLog.showLog(false);
			}
			PApplication.itsMessageDoc.clear();
			((PDefaultTableModel) itsTableModel).addRows(
					PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
			addRowHeaderIndexes();
			int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTable
					.getModel()).getEnabledRowCount();

			try {
				// New rows are selected from the old count to the new count minus one. For
				// example, 5 rows before and 8 after select rows 5 to 7; with no new rows the old
				// selection is restored.
				if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
							aTableRowCountBeforeAdding,
							aTableRowCountAfterAdding - 1);
					itsTopFrame.scrollRectVisible();
				} else {
					int[] a = new int[1];
					a[0] = oldRowNo;
					itsTopFrame.setSelectedRows(a);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Overridden <code>search</code> method of AbstractManager. This method
	 * calls the loadGBSeq method.
	 * 
	 */
	public void search() {
		// Search means an online query by accession or GI number.
		loadGBSeq();
	}

	/**
	 * Method to set the name of the new loaded alignment file.
	 * 
	 * @param aName
	 *            name of the new alignment file.
	 */
	public void setALNName(String aName) {
		// Only stores the name; nothing in this class reads it.
		itsALNName = aName;
	}

	/**
	 * Method to load the sequence from local machine. A file chooser will be
	 * displayed for user to choose the sequences. Once the sequences are
	 * selected then the selected file will be loaded using the Loadmanager
	 * object. All the loaded sequences will be reflected in the search status
	 * table for additional operation.
	 * 
	 */
	private void loadLocalSequence() {
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		int aTableRowCountBeforeAdding = ((PDefaultTableModel) itsTableModel)
				.getEnabledRowCount();
		int oldRowNo = aSearchStatusTable.getSelectedRow();
		// The first sequence tab is brought forward so the rows added below are visible.
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		int nSeqNo = -1;
		try {
			nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Preference 0 uses the Swing chooser, which allows several files; any other value uses an
		// AWT FileDialog for a single file.
		if (itsTopFrame.getApp().getAppPreferences().getFileChoserType() == 0) {
			final PFileChooser aFileChooser = itsTopFrame.createFileChooser(
					1003, itsLastOpenedDir);
			if (aFileChooser.showOpenDialog(itsTopFrame) == 0) {
				itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				final ProgressBarModel aProgressBarModel = new ProgressBarModel();
				final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
						aProgressBarModel, MSGBundle
								.getValue("SEQ_LOAD_TITLE"), false);
				Thread thr = new Thread() {
					public void run() {
						itsLastOpenedDir = aFileChooser.getCurrentDirectory()
								.getAbsolutePath();
						File[] selectedFiles = aFileChooser.getSelectedFiles();
						if (selectedFiles.length >= 0) {
							LoadManager aLoadManager = new LoadManager(
									VerifierFactory
											.getVerifier(itsVerifierIndex));
							aProgressBarModel.setMessage(MSGBundle
									.getValue("LOADING_SEQ"));
							aLoadManager.LoadLocalSequences(selectedFiles,
									aProgressBarModel, itsTopFrame.getApp()
											.getAppMode());

							aProgressDlg.disableCancelBtn();
							aProgressBarModel.setMessage(MSGBundle
									.getValue("UPDATING_RESULT"));

						}
						aProgressBarModel.setDone();
					}
				};

				thr.start();
				aProgressDlg.showDlg();
				// The load counts as successful only when no message was logged; the message
				// document is cleared either way.
				if (PApplication.itsMessageDoc.getLength() != 0) {
					PApplication.itsViewLog.showLog(false);
					this.isSeqLoaded = false;
				} else {
					this.isSeqLoaded = true;
				}
				PApplication.itsMessageDoc.clear();
				((PDefaultTableModel) itsTableModel).addRows(
						PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
				addRowHeaderIndexes();
				int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTable
						.getModel()).getEnabledRowCount();

				try {
					if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
						itsTopFrame.getSearchStatusTable()
								.addRowSelectionInterval(
										aTableRowCountBeforeAdding,
										aTableRowCountAfterAdding - 1);
						itsTopFrame.scrollRectVisible();
					} else {
						int a[] = new int[1];
						a[0] = oldRowNo;
						itsTopFrame.setSelectedRows(a);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				// A cancelled chooser marks the load as not done.
				isSeqLoaded = false;
			}
		} else {
			FileDialog aFileDialog = new FileDialog(itsTopFrame, "Open",
					FileDialog.LOAD);
			// A blank name is preset in the dialog's file field.
			String aFileName = " ";

			aFileDialog.setDirectory(itsLastOpenedDir);
			aFileDialog.setFile(aFileName);
			aFileDialog.show();
			// Creates the parent of the start path if it is missing before the dialog's result is
			// read.
			File aFile = new File(itsLastOpenedDir + aFileName);
			if (!aFile.getParentFile().exists()) {
				aFile.getParentFile().mkdirs();
			}
			itsLastOpenedDir = aFileDialog.getDirectory();
			// A null file name means the dialog was cancelled.
			if (aFileDialog.getFile() != null) {
				itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				final ProgressBarModel aProgressBarModel = new ProgressBarModel();
				final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
						aProgressBarModel, MSGBundle
								.getValue("SEQ_LOAD_TITLE"), false);
				Thread thr = new Thread() {
					public void run() {
						itsLastOpenedDir = aFileDialog.getDirectory();
						String fileName = aFileDialog.getFile();
						// The dialog's directory string is joined directly with the file name, and
						// loading only happens when that file exists.
						File aFile = new File(itsLastOpenedDir + fileName);
						if (aFile.exists()) {
							LoadManager aLoadManager = new LoadManager(
									VerifierFactory
											.getVerifier(itsVerifierIndex));
							aProgressBarModel.setMessage(MSGBundle
									.getValue("LOADING_SEQ"));
							aLoadManager.LoadLocalSequences(aFile,
									aProgressBarModel, itsTopFrame.getApp()
											.getAppMode());
							aProgressDlg.disableCancelBtn();
							aProgressBarModel.setMessage(MSGBundle
									.getValue("UPDATING_RESULT"));
						}
						aProgressBarModel.setDone();

					}
				};

				thr.start();
				aProgressDlg.showDlg();
				if (PApplication.itsMessageDoc.getLength() != 0) {
					PApplication.itsViewLog.showLog(false);
					this.isSeqLoaded = false;
				} else {
					this.isSeqLoaded = true;
				}
				PApplication.itsMessageDoc.clear();
				((PDefaultTableModel) itsTableModel).addRows(
						PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
				addRowHeaderIndexes();
				int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTable
						.getModel()).getEnabledRowCount();

				try {
					if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
						itsTopFrame.getSearchStatusTable()
								.addRowSelectionInterval(
										aTableRowCountBeforeAdding,
										aTableRowCountAfterAdding - 1);
						itsTopFrame.scrollRectVisible();
					} else {
						int a[] = new int[1];
						a[0] = oldRowNo;
						itsTopFrame.setSelectedRows(a);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				isSeqLoaded = false;
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Method to load an entered sequence in <code>GBQueryInputDlg</code>. The
	 * entered sequence will be loaded using <code>LoadManager</code> object.
	 * Also the entered sequences will be displayed in the search status table
	 * for further queries.
	 * 
	 */
	private void loadGBSeq() {
		PApplication.MIN_THREAD = 10;
		int aTableRowCountBeforeAdding = ((PDefaultTableModel) itsTableModel)
				.getEnabledRowCount();
		int oldRowNo = itsTopFrame.getSearchStatusTable().getSelectedRow();
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		int nSeqNo = -1;

		// The dialog collects the accession or GI numbers to fetch; 0 from showDlg means OK.
		GBQueryInputDlg queryDlg = new GBQueryInputDlg(itsTopFrame, MSGBundle
				.getValue("ENTREZ_DIALOG_TITLE"), MenuBundle
				.getValue("BORDER_TITLE"), FileBundle
				.getValue("ENTREZ_OPEN_HELP_INDEX") + ".htm", "");
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();

		List anSeqExistList = null;
		String anSeqExistMessege = "";

		if (queryDlg.showDlg() == 0) {
			List accNoIDList = queryDlg.getAccNoList();
			try {
				// Existing accession and GI numbers are combined so either kind of identifier
				// counts as already present; if the query fails the list stays null.
				anSeqExistList = PApplication.itsSeqModule.getAccnNoList();

				anSeqExistList.addAll(PApplication.itsSeqModule.getGINoList());

			} catch (SQLException e3) {
				e3.printStackTrace();
			}
			int anOldSize = accNoIDList.size();
			// removeMatching returns the requested identifiers not yet present, and the message
			// then reads SequenceUtil.joinedNames, so that read must stay after this call. For
			// example, 5 requested with 2 present gives 3 to fetch and the plural message.
			List accnoListForSearching = SequenceUtil.removeMatching(anSeqExistList, accNoIDList);
			if (anOldSize > accnoListForSearching.size()) {

				if (anOldSize - accnoListForSearching.size() == 1) {
					anSeqExistMessege = MSGBundle.getValue("SEQ_EXIST1_1")
							+ SequenceUtil.joinedNames + "). "
							+ MSGBundle.getValue("SEQ_EXIST2_1")
							+ System.getProperty("line.separator");
				} else {
					anSeqExistMessege = MSGBundle.getValue("SEQ_EXIST1_2")
							+ SequenceUtil.joinedNames + "). "
							+ MSGBundle.getValue("SEQ_EXIST2_2")
							+ System.getProperty("line.separator");
				}
			}
			// When every requested identifier is already present, no download runs and only an
			// information dialog appears.
			if (!accnoListForSearching.isEmpty()) {
				try {
					// Without a connection the method returns at once, leaving the status bar and
					// isSeqLoaded unchanged.
					boolean isConnectionEstablished = InternetSettingMng
							.getISettingMgr().verifyConnection();
					if (!isConnectionEstablished) {
						return;
					}

					nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
					itsTopFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("SEQ_LOAD_TITLE"));
					// The LoadManager is run as a Runnable on a lower-priority thread, and
					// DownLoadPrgDlg follows its progress; the already-present message is passed
					// along so it can be reported with the download messages.
					LoadManager aDownloader = new LoadManager(
							accnoListForSearching, anSeqExistMessege,
							1,
							VerifierFactory.getVerifier(itsVerifierIndex),
							itsTopFrame.getApp().getAppMode());
					Thread aThread = new Thread(aDownloader);
					aThread.setPriority(4);
					aThread.start();

					// showing downloading progress bar dialog
					DownLoadPrgDlg aDownProgDlg = new DownLoadPrgDlg(
							itsTopFrame, aDownloader, MSGBundle
									.getValue("SEQ_LOAD_TITLE"));
					aDownProgDlg.showDownLoadPrgDlg();

					// An offline result shows the downloader's IO message in addition to any
					// logged messages.
					if (aDownloader.isOffLine()) {
						MessageDialog.showDlg(aDownloader.getIOMessage());

					}
					if (PApplication.itsMessageDoc.getLength() != 0) {
						new ViewLog(itsTopFrame).showLog(false);
					}
					PApplication.itsMessageDoc.clear();

					((PDefaultTableModel) itsTableModel).addRows(
							PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
					addRowHeaderIndexes();
					try {
						int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTable
								.getModel()).getEnabledRowCount();

						if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
							// The guard keeps the selection interval from starting at a negative
							// end.
							if (aTableRowCountAfterAdding - 1 >= 0) {
								itsTopFrame.getSearchStatusTable()
										.addRowSelectionInterval(
												aTableRowCountBeforeAdding,
												aTableRowCountAfterAdding - 1);
								itsTopFrame.scrollRectVisible();
							}
							// isSeqLoaded is true only when the enabled row count actually
							// changed.
							this.isSeqLoaded = true;
						} else {
							int a[] = new int[1];
							a[0] = oldRowNo;
							itsTopFrame.setSelectedRows(a);
							this.isSeqLoaded = false;
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					itsTopFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("READY"));
				} catch (Exception exe) {
					exe.printStackTrace();
				}

			} else {
				// Showing all the sequences in clipboard are already present
				// message.

				if (anOldSize - accnoListForSearching.size() == 1) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_EXIST1_1")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_1"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_EXIST1_2")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				}
				this.isSeqLoaded = false;
			}
		} else {
			isSeqLoaded = false;
		}
	}

	/**
	 * Method to view the selected sequences in html format. Once sequences are
	 * exported to html format, then selected sequences can be viewed with any
	 * web browser.
	 * 
	 */
	private void viewSequence() {
		try {
			List aTableInfoList = null;

			// In app modes 99, 102 and 107 on the group analysis tab, the selection comes from
			// that mode's set table instead of the search status table.
			if (itsTopFrame.getApp().getAppMode() == 99
					&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				aTableInfoList = itsTopFrame.getSelectedSetSeqInfo();
			} else if (itsTopFrame.getApp().getAppMode() == 102
					&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				aTableInfoList = itsTopFrame.getPamArraySelectedSetSeqInfo();
			} else if (itsTopFrame.getApp().getAppMode() == 107
					&& itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
							.getSeqInfoTabPane().indexOfTab(
									MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				aTableInfoList = itsTopFrame.getSelectedNEATSetSeqInfo();
			} else {
				aTableInfoList = itsTopFrame.getSelectedSeqInfo();
			}

			// Only the first selected entry decides the view unless aligned sequences are
			// selected; an empty selection does nothing.
			if (!aTableInfoList.isEmpty()) {
				SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) aTableInfoList
						.get(0);
				String anAccn = aSelSeqInfo.getAccNo();

				// Each selected aligned sequence goes into one shared output file: the first write
				// overwrites it and the rest append, then the file is opened in the browser.
				if (itsTopFrame.isAligedSeqSelected()) {
					String anOutputFilePath = System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUT_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUTPUT_FILE");
					itsTopFrame.getALNSelectedSeqNo();
					List aSelectedSeqList = itsTopFrame.getSelectedALNSeqs();
					// write selected aligns to one file and store in
					// OUTPUT_FILES dir.
					for (int aIdx = 0; aIdx < aSelectedSeqList.size(); aIdx++) {
						boolean append = true;
						if (aIdx == 0)
							append = false;
						SelectedSeqInfo aSeq = (SelectedSeqInfo) aSelectedSeqList
								.get(aIdx);
						String definationOfSeq = PApplication.itsSeqModule
								.getDefinition(aSeq.getSeqNo());
						String aBases = PApplication.itsSeqModule.getBases(aSeq
								.getSeqNo());
						// The title is the definition, or the accession when there is none,
						// followed by "_" and the sequence number, e.g. "AB123_7".
						String aDefination = "";
						if (definationOfSeq != null) {
							aDefination = definationOfSeq + "_"
									+ aSeq.getSeqNo();
						} else {
							aDefination = aSeq.getAccNo() + "_"
									+ aSeq.getSeqNo();
						}
						String htmlFormat = createHtmlFormat(aDefination,
								aBases);
						writeToFile(htmlFormat, anOutputFilePath, append);
					}
					SiteLauncher.displaySite("file://" + anOutputFilePath);
				} else {
					// checking orignal acc no for SNP and beacons added
					// sequence.
					String anAccnNoQuery = "SELECT ORIGINALACCNO FROM NSEQUENCE WHERE ACCNNO = ?";
					PreparedStatement anAccnNoPSt = (PAppDataBase.getDatabase())
							.getPreparedStatement(anAccnNoQuery);
					anAccnNoPSt.setString(1, aSelSeqInfo.getAccNo());
					ResultSet anORSet = null;// ResultSet of Original Acc No
					anORSet = anAccnNoPSt.executeQuery();
					anORSet.next();
					String aOriginalAccnNo = anORSet.getString("ORIGINALACCNO");
					if (aOriginalAccnNo == null) {
						aOriginalAccnNo = "";
					}
					// An empty or null ORIGINALACCNO falls back to the accession shown in the table.
					if (aOriginalAccnNo.trim().length() == 0) {// sequence
						// added
						// through
						// local
						// machine.
						aOriginalAccnNo = anAccn;
					}
					// A leading "*" makes a local HTML page from the stored bases; "ss" goes to
					// the SNP query address without the prefix, e.g. "ss12345" becomes "12345";
					// anything else goes to the Entrez query URL.
					if (!aOriginalAccnNo.startsWith("*")) {
						if (aOriginalAccnNo.startsWith("ss")) {
							SiteLauncher.displaySite(QueryBundle
									.getValue("SNP_QUERY_ADDRESS")
									+ aOriginalAccnNo.substring(2));
						} else {
							SiteLauncher.displaySite(QueryBundle
									.getValue("ENTREZ_QUERY_URL")
									+ aOriginalAccnNo);
						}
					} else {
						String aDefination = PApplication.itsSeqModule
								.getDefinition(aSelSeqInfo.getSeqNo());
						String aBases = PApplication.itsSeqModule
								.getBases(aSelSeqInfo.getSeqNo());
						String aData = "";
						// The page title is the accession and definition joined by ":-".
						aData = createHtmlFormat(aOriginalAccnNo + ":-"
								+ PApplication.itsSeqModule
										.getDefinition(aSelSeqInfo.getSeqNo()),
								aBases);
						String anOutputFilePath = System.getProperty(
								"user.dir").toString()
								+ System.getProperty("file.separator")
								+ FileBundle.getValue("OUT_FILES_FOLDER")
								+ System.getProperty("file.separator")
								+ FileBundle.getValue("OUTPUT_FILE");
						SequenceUtil.writeFile(aData, anOutputFilePath);
						SiteLauncher.displaySite("file://" + anOutputFilePath);
					}
				}

			}
		} catch (SQLException exe) {
			exe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method helps to create data for html format
	 * 
	 * @param seqTitle
	 *            title of sequence
	 * @param fasta
	 *            fasta of sequence
	 * @return data in html format.
	 */
	private String createHtmlFormat(String seqTitle, String fasta) {
		// Wraps a FASTA-style block in pre tags: a ">" title line, then the bases in 6 groups of
		// 10, i.e. 60 bases per line.
		StringBuffer sb = new StringBuffer();
		sb.append("<pre>" + System.getProperty("line.separator"));
		sb.append(">" + seqTitle + System.getProperty("line.separator"));
		sb.append(groupBases(fasta, 6, 10));
		sb.append("</pre>");
		return sb.toString();
	}

	/**
	 * Helper method for formatting a string of bases. The string of bases is
	 * divided into groups, and then the formatted groups are stored in a single
	 * string, delimited by line breaks.
	 * 
	 * @param bases
	 *            The string of bases to format.
	 * @param groupsPerLine
	 *            The number of bases groups to put on each line.
	 * @param basesPerGroup
	 *            The number of characters each group should contain.
	 */
	private String groupBases(String bases, int groupsPerLine, int basesPerGroup) {
		// Each output line starts with the 1-based position of its first base, a tab and a space,
		// then groups separated by single spaces with one trailing space. For example, 130 bases
		// in lines of 60 give lines starting 1, 61 and 121, the last holding 10 bases. An empty
		// string gives an empty result; the buffer size is only an initial capacity.
		int basesPerLine = basesPerGroup * groupsPerLine;
		int sequenceLength = bases.length();
		StringBuffer formattedBases = new StringBuffer(sequenceLength
				+ (sequenceLength % basesPerLine) + 1);
		for (int index = 0; index < sequenceLength; index += basesPerLine) {
			String line = bases.substring(index, Math.min(index + basesPerLine,
					sequenceLength));
			StringBuffer groupedLine = new StringBuffer();
			for (int subIndex = 0; subIndex < line.length(); subIndex += basesPerGroup) {
				groupedLine.append(line.substring(subIndex, Math.min(subIndex
						+ basesPerGroup, line.length())) + ' ');
			}
			formattedBases.append((index + 1) + "\t " + groupedLine.toString()
					+ System.getProperty("line.separator"));
		}

		return formattedBases.toString();
	}

	/** Adds a sequence entered in the editor dialog. */
	public void addTextSeq() {
		// The primer result tab and the first sequence tab are selected before the editor opens.
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		itsTopFrame.setSelectedSeqTab(0);
		EditorDlg aSeqEditorDlg = new EditorDlg(itsTopFrame,
				FileBundle
						.getValue("LAMP_PRIMER_ENTREZ_OPEN_HELP_INDEX") + ".htm",
						FileBundle
						.getValue("LAMP_PRIMER_ENTREZ_INTERNAL_HELP_INDEX_ADD_TEXT_SEQ"));

		if (aSeqEditorDlg.showDlg() == 0) {
			try {
				JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();

				// The full row count, not the enabled count, is used here to find the new rows.
				int aTableBeforeRowCount = aSearchStatusTable.getRowCount();

				// Taken before addSequence so getNewNSeqRS returns only the sequence added here.
				int nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;

				NSequence aNSeq = new NSequence();
				// Format 3 and source 0 mark a typed-in sequence; addUCSCSeq uses the same format
				// with source 9.
				aNSeq.setOriginalFormat(3);
				aNSeq.setSource(0);
				aNSeq.setDefinition(aSeqEditorDlg.getSeqDef());
				aNSeq.setBases(new BigString(aSeqEditorDlg.getSequence()));
				PApplication.itsSeqModule.addSequence(aNSeq);
				((PDefaultTableModel) itsTableModel).addRows(
						PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
				addRowHeaderIndexes();
				int aTableAfterRowCount = aSearchStatusTable.getRowCount();
				if (aTableAfterRowCount != aTableBeforeRowCount) {
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
							aTableBeforeRowCount, aTableAfterRowCount - 1);
				} else {
					// With no new row, the zero-filled array selects the first row.
					int[] a = new int[1];
					itsTopFrame.setSelectedRows(a);
				}
				itsTopFrame.scrollRectVisible();

			} catch (SQLException exe) {
				exe.printStackTrace();
			}

		}

	}
	
	/**
	 * Opens the sequence editor (EditSequenceAndManualSearchDlg in the mode given, 0 = edit) on
	 * the selected sequence. On OK its edited accession, name, length, bases, author and
	 * comments are saved in its row. All results of the sequence stand on the old bases: they
	 * are deleted as the sequence delete path (BDSequenceModule.delete) deletes them, the
	 * sequence row excepted, and its search states start again from the first status, as those
	 * of a newly added sequence. Then the table is reloaded.
	 */
	public void editSequence(int aMode) {
		itsTopFrame.setSelectedSeqTab(0);
		// Needs at least one selected sequence and edits only the first.
		int aSeqNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		EditSequenceAndManualSearchDlg aEditDlg = new EditSequenceAndManualSearchDlg(itsTopFrame,
				aMode, FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ") + ".htm");
		// Any result other than 0 from the dialog leaves the sequence and its results untouched.
		if (aEditDlg.showDlg() != 0)
			return;
		try {
			PApplication.itsSeqModule.setEditedBasesofSequence(aSeqNo, aEditDlg.getEditedSeqInfoList());
		} catch (SQLException exe) {
			exe.printStackTrace();
			// If saving the edited values fails, no results are deleted and the table is not
			// reloaded.
			return;
		}
		DBModuleFactory.getBeaconPrimerModule().delete(aSeqNo);
		DBModuleFactory.getTaqManPrimerModule().delete(aSeqNo);
		DBModuleFactory.getAlphaPrimerModule().delete(aSeqNo);
		DBModuleFactory.getFRETPrimerModule().delete(aSeqNo);
		DBModuleFactory.getMethylTaqManPrimerModule().delete(aSeqNo);
		DBModuleFactory.getScorpionPrimerModuleInstance().delete(aSeqNo);
		DBModuleFactory.getTaqManModuleInstance().delete(aSeqNo);
		DBModuleFactory.getBeaconModuleInstance().delete(aSeqNo);
		DBModuleFactory.getFRETProbeModuleInstance().delete(aSeqNo);
		DBModuleFactory.getAlphaProbeModuleInstance().delete(aSeqNo);
		DBModuleFactory.getMethylTaqManModuleInstance().delete(aSeqNo);
		DBModuleFactory.getScorpBeaconModuleInstance().delete(aSeqNo);
		DBModuleFactory.getScorpBeaconModuleInstance().deleteBeacon(aSeqNo);
		DBModuleFactory.getBlastModuleInstance().delete(aSeqNo);
		DBModuleFactory.getTemplateStructModule().delete(aSeqNo);
		DBModuleFactory.getSearchParamsModule().delete(aSeqNo);
		DBModuleFactory.getRCondModuleInstance().delete(aSeqNo);
		DBModuleFactory.getSYBRGreenPrimerModule().delete(aSeqNo);
		DBModuleFactory.getPrimerParameterModule().delete(aSeqNo);
		DBModuleFactory.getBeaconParameterModule().delete(aSeqNo);
		DBModuleFactory.getTaqManParameterModule().delete(aSeqNo);
		DBModuleFactory.getFRETParameterModule().delete(aSeqNo);
		DBModuleFactory.getMethylTaqManParameterModule().delete(aSeqNo);
		DBModuleFactory.getSeqFeatureModule().delete(aSeqNo);
		DBModuleFactory.getBlastParameterModule().deleteAllUsage(aSeqNo);
		DBModuleFactory.getBlastParameterModule().delete(aSeqNo);
		DBModuleFactory.getBlastParameterModule().deleteMethylParameterInfo(aSeqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteCpGIslandInfo(aSeqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteConvertedSequenceInfo(aSeqNo);
		DBModuleFactory.getCpGIslandModuleInstance().deleteSearchInfo(aSeqNo);
		DBModuleFactory.getMethylTaqManPrimerModule().deleteMethylPrimerPairSetResults(aSeqNo);
		DBModuleFactory.getMethylTaqManModuleInstance().deleteMethylProbeSetResults(aSeqNo);
		DBModuleFactory.getHRMPrimerModule().delete(aSeqNo);
		DBModuleFactory.getHRMPrimerModule().deleteMutantResult(aSeqNo);
		DBModuleFactory.getRSMutationModule().delete(aSeqNo);
		PApplication.itsSeqModule.updateSearchStatus(aSeqNo, Arrays.asList(new String[] {
				"PRIMERSEARCHSTATUS", "BEACONSEARCHSTATUS", "TAQMANPRIMERSEARCHSTATUS",
				"PROBESEARCHSTATUS", "BLASTSEARCHSTATUS", "SNPSTATUS", "ALPHAPRIMERSTATUS",
				"ALPHAPROBESTATUS", "FRETPRIMERSTATUS", "FRETPROBESTATUS", "PPAIRBLASTSEARCHSTATUS",
				"PROBEBLASTSEARCHSTATUS", "SYBRPRIMERSTATUS", "SECSTRUCTSTATUS",
				"SCORPIONPRIMERSEARCHSTATUS", "SCORPIONSEARCHSTATUS", "CPGISLANDSEARCHSTATUS",
				"METHYLTAQMANPRIMERSEARCHSTATUS", "METHYLTAQMANSEARCHSTATUS", "HRMPRIMERSTATUS",
				"RSMUTATIONSTATUS" }), IAppParameters.SEARCH_STATUS[0]);
		// Reloading shows the reset statuses and keeps the selection on the same sequence number.
		load();
		itsTopFrame.showSeqDetails();
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Adds a sequence pasted in UCSC text form, then records the SNPs the parser finds in it.
	 */
	public void addUCSCSeq() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		itsTopFrame.setSelectedSeqTab(0);
		UCSCEditorDlg aSeqEditorDlg = new UCSCEditorDlg(itsTopFrame, FileBundle
				.getValue("ENTREZ_OPEN_HELP_INDEX")
				+ ".htm", FileBundle
				.getValue("ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ_1"));

		if (aSeqEditorDlg.showDlg() == 0) {
			try {
				JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();

				int aTableBeforeRowCount = aSearchStatusTable.getRowCount();

				// Taken before addSequence so the next query returns only the new row.
				int nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;

				NSequence aNSeq = new NSequence();
				aNSeq.setOriginalFormat(3);
				aNSeq.setSource(9);
				aNSeq.setDefinition(aSeqEditorDlg.getSeqDef());
				aNSeq.setBases(new BigString(aSeqEditorDlg.getSequence()));
				PApplication.itsSeqModule.addSequence(aNSeq);
				((PDefaultTableModel) itsTableModel).addRows(
						PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
				addRowHeaderIndexes();
				int aTableAfterRowCount = aSearchStatusTable.getRowCount();
				if (aTableAfterRowCount != aTableBeforeRowCount) {
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
							aTableBeforeRowCount, aTableAfterRowCount - 1);
				} else {
					int[] a = new int[1];
					itsTopFrame.setSelectedRows(a);
				}
				itsTopFrame.scrollRectVisible();
				
				// Parse the UCSC sequence to find SNP 
				
				List aSNPList = new UCSCTextSeqParser().parseSeq(aSeqEditorDlg.getSequence(),
																aSeqEditorDlg.isSeqInUpperCase(),
																aNSeq.getSeqNo());
				// The SNP status becomes "Selected" only when at least one SNP was found; an empty
				// list leaves the status unchanged.
				DBModuleFactory.getMLPAProbeModule().addSNP(aSNPList);

				// if SNP exist, update status of sequence to 'Selected'
				if ( aSNPList.size() > 0 )
					DBModuleFactory.getMLPAProbeModule().updateSnpStatus( aNSeq.getSeqNo(),
					"Selected" );
				
			} catch (SQLException exe) {
				exe.printStackTrace();
			}

		}

	}

	/**
	 * Sets view part for oligo object.
	 * 
	 * @param aViewOligoPanel
	 *            <code>ViewOligoPanel</code> object for view of oligo
	 *            objects.
	 */
	public void setViewOligoPanel(ViewOligoPanel aViewOligoPanel) {
		// Must be called before clearViewOligo or viewOligo, which both use this panel directly.
		itsViewOligoPanel = aViewOligoPanel;

	}

	/**
	 * Clears the <code>ViewOligoPanel</code>.
	 * 
	 */

	public void clearViewOligo() {

		// Clears the view by loading empty bases and an empty oligo list.
		itsViewOligoPanel.load("", new ArrayList());
	}

	/**
	 * Loads the view/diagram part for the selected oligo objects against the
	 * bases of the first selected sequence.
	 * 
	 * @param aOligoObjList
	 *            <code>List</code> of Primer Object.
	 */
	public void viewOligo(List aOligoObjList) {

		try {
			List anItemInfoList = null;
			String aBasePairString = "";

			// With no selected sequence the panel gets an empty base string but still the given
			// oligos.
			anItemInfoList = itsTopFrame.getSelectedSeqInfo();

			if (!anItemInfoList.isEmpty()) {
				SelectedSeqInfo anItemInfo = (SelectedSeqInfo) anItemInfoList
						.get(0);
				aBasePairString = PApplication.itsSeqModule
						.getBases(anItemInfo.getSeqNo());

			}
			// Any failure while reading bases or drawing is printed and the panel keeps its
			// previous content.
			itsViewOligoPanel.load(aBasePairString, aOligoObjList);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Loads the view/diagram part for the selected oligo objects against the
	 * bases of the first selected sequence.
	 * 
	 * @param aOligoObjList
	 *            <code>List</code> of Primer Object.
	 * @param oligoPosInSequence
	 *            positions of the oligos in the sequence.
	 */
	public void viewOligo(List aOligoObjList,List oligoPosInSequence) {

		try {
			List anItemInfoList = null;
			String aBasePairString = "";

			anItemInfoList = itsTopFrame.getSelectedSeqInfo();

			if (!anItemInfoList.isEmpty()) {
				SelectedSeqInfo anItemInfo = (SelectedSeqInfo) anItemInfoList
						.get(0);
				aBasePairString = PApplication.itsSeqModule
						.getBases(anItemInfo.getSeqNo());

			}
			// Same as the two-argument form, but positions are passed so the panel places oligos
			// at given offsets.
			itsViewOligoPanel.load(aBasePairString, aOligoObjList,oligoPosInSequence);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method to add row headers for newly loaded/added sequences. The row header
	 * model for search status table will be checked first for number of rows
	 * and then for the newly loaded/added sequences row header is added.
	 * 
	 */
	public void addRowHeaderIndexes() {
		// Appends labels only for table rows that have no header row yet. For example, 10 table
		// rows and 7 header rows add " 8.", " 9." and " 10."; if the header already has as many
		// rows or more, nothing is added or removed.
		int totalLooped = itsTableModel.getRowCount();
		int rowHeaderToLoop = itsRowHeaderModel.getRowCount();
		for (int arrIndex = 1; arrIndex <= (totalLooped - rowHeaderToLoop); arrIndex++) {
			Vector RowIndexVect = new Vector();
			RowIndexVect.add(" " + (rowHeaderToLoop + arrIndex) + ".");
			itsRowHeaderModel.addRow(RowIndexVect);
		}
		itsRowHeaderModel.fireTableDataChanged();
	}

	/**
	 * Method to get the PDefaultTableModel object of row header model.
	 * 
	 * @return PDefaultTableModel object.
	 */
	public PDefaultTableModel getRowHeaderModel() {
		return itsRowHeaderModel;
	}

	/**
	 * Method for loading sequences from online mode using dbSNP id. A dialog
	 * window will be opened with entry field for dbSNP ids. After this the
	 * list of ids will be collected form <code>GBQueryInputDlg</code> and
	 * using this list the <code>LoadManager</code> will collect the
	 * corresponding sequences using the dbSNP id's. Once all the sequence are
	 * successfully loaded, then the data model of search status table is
	 * updated for displaying all the loaded sequence.
	 * 
	 */
	public void loadDBSnp() {
		// Same flow as loadGBSeq, but only existing accession numbers are compared, and the
		// LoadManager runs in mode 2 without a verifier.
		PApplication.MIN_THREAD = 10;
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		int aTableRowCountBeforeAdding = ((PDefaultTableModel) itsTableModel)
				.getEnabledRowCount();
		int oldRowNo = aSearchStatusTable.getSelectedRow();

		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		GBQueryInputDlg queryDlg = new GBQueryInputDlg(itsTopFrame, MenuBundle
				.getValue("DBSNP_DLG_TITLE"), MenuBundle
				.getValue("DBSNP_BORDER_TITLE"), FileBundle
				.getValue("ENTREZ_OPEN_HELP_INDEX")
				+ ".htm", FileBundle
				.getValue("ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP_1"));

		JTable aSearchStatusTableModel = itsTopFrame.getSearchStatusTable();
		List anSeqExistList = null;
		String anSeqExistMessege = "";
		int tabPaneIndex = itsTopFrame.getSeqInfoTabPane().getSelectedIndex();

		if (queryDlg.showDlg() == 0) {
			if (tabPaneIndex == 2)
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);

			// The SNP result tab is brought forward except in app modes 99, 102, 107, 2 and 5.
			if (itsTopFrame.getApp().getAppMode() != 99
					&& itsTopFrame.getApp().getAppMode() != 102
					&& itsTopFrame.getApp().getAppMode() != 107
					&& itsTopFrame.getApp().getAppMode() != 2
					&& itsTopFrame.getApp().getAppMode() != 5)
				itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);

			List accNoIDList = queryDlg.getAccNoList();
			try {
				anSeqExistList = PApplication.itsSeqModule.getAccnNoList();
			} catch (SQLException e3) {
				e3.printStackTrace();
			}
			int anOldSize = accNoIDList.size();
			// removeMatching also fills SequenceUtil.joinedNames, which the messages below read,
			// so it must run first.
			List accnoListForSearching = SequenceUtil.removeMatching(anSeqExistList, accNoIDList);
			if (anOldSize > accnoListForSearching.size()) {

				if (anOldSize - accnoListForSearching.size() == 1) {
					anSeqExistMessege = MSGBundle.getValue("SEQ_EXIST1_1")
							+ SequenceUtil.joinedNames + "). "
							+ MSGBundle.getValue("SEQ_EXIST2_1")
							+ System.getProperty("line.separator");
				} else {
					anSeqExistMessege = MSGBundle.getValue("SEQ_EXIST1_2")
							+ SequenceUtil.joinedNames + "). "
							+ MSGBundle.getValue("SEQ_EXIST2_2")
							+ System.getProperty("line.separator");
				}
			}

			if (!accnoListForSearching.isEmpty()) {
				try {
					boolean isConnectionEstablished = InternetSettingMng
							.getISettingMgr().verifyConnection();
					if (!isConnectionEstablished) {
						// Without a connection the method returns before the status bar is reset.
						return;
					}

					int nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
					itsTopFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("SEQ_LOAD_TITLE"));
					LoadManager aDownLoadManager = new LoadManager(
							accnoListForSearching, anSeqExistMessege,
							2, itsTopFrame.getApp()
									.getAppMode());
					Thread aCurrentThread = new Thread(aDownLoadManager);
					aCurrentThread.setPriority(4);
					aCurrentThread.start();
					DownLoadPrgDlg aDwnLoadPrgDlg = new DownLoadPrgDlg(
							itsTopFrame, aDownLoadManager, MSGBundle
									.getValue("SEQ_LOAD_TITLE"));
					aDwnLoadPrgDlg.showDownLoadPrgDlg();
					if (aDownLoadManager.isOffLine()) {
						MessageDialog.showDlg(aDownLoadManager.getIOMessage());

					}
					if (PApplication.itsMessageDoc.getLength() != 0) {
						new ViewLog(itsTopFrame).showLog(false);
					}
					PApplication.itsMessageDoc.clear();
					((PDefaultTableModel) itsTableModel).addRows(
							PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
					addRowHeaderIndexes();
					int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTableModel
							.getModel()).getEnabledRowCount();
					// New rows are selected from the old enabled count onward, and isSeqLoaded
					// records whether any were added.
					if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
						aSearchStatusTable.addRowSelectionInterval(
								aTableRowCountBeforeAdding,
								aTableRowCountAfterAdding - 1);
						itsTopFrame.scrollRectVisible();
						this.isSeqLoaded = true;
					} else {
						int a[] = new int[1];
						a[0] = oldRowNo;
						itsTopFrame.setSelectedRows(a);
						this.isSeqLoaded = false;
					}
				} catch (Exception exe) {
					exe.printStackTrace();
				}

			} else {
				// Showing all the sequences in clipboard are already present
				// message.
				if (anOldSize - accnoListForSearching.size() == 1) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_EXIST1_1")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_1"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("SEQ_EXIST1_2")
							+ SequenceUtil.joinedNames
							+ ").\n"
							+ MSGBundle.getValue("SEQ_EXIST2_2"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
				}
				this.isSeqLoaded = false;
			}
			// The ready label is set after both the download path and the already-present path.
			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("READY"));
		} else {
			isSeqLoaded = false;
		}

	}

	public void load(int a_loadID) {

		// Reloads the table for one load ID and selects the row of that sequence.
		int aPrevAppMode = itsTopFrame.getApp().getAppMode();
		int aIdx = 0;
		((PDefaultTableModel) itsTableModel).setModel(
				PApplication.itsSeqModule.getNSeqRS(a_loadID, aPrevAppMode), 0);

		// Statuses are recomputed before sorting so the sort sees the updated values.
		updateStatus(aPrevAppMode);
		// App mode 2 keeps the order returned by the query.
		if (itsTopFrame.getApp().getAppMode() != 2)
			getModel().sortInPrevSortOrder();
		int aRowCount = itsTableModel.getRowCount();
		Vector aHearderRows = new Vector();

		for (int arrIndex = 1; arrIndex <= aRowCount; arrIndex++) {
			Vector RowIndexVect = new Vector();
			RowIndexVect.add(" " + arrIndex + ".");
			aHearderRows.add(RowIndexVect);
			// Column 9 holds the sequence number here; if no row matches a_loadID, the first row
			// is selected.
			int seqNoStart = ((Integer) itsTableModel.getValueAt(arrIndex - 1,
					9)).intValue();

			if (seqNoStart == a_loadID)
				aIdx = arrIndex - 1;
		}
		itsRowHeaderModel.setModel(aHearderRows);
		try {
			if (itsTopFrame.getSearchStatusTable().getRowCount() > 0) {
				itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
						aIdx, aIdx);
				itsTopFrame.scrollRectVisible();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void updateStatus(int aPrevAppMode) {
		int aRowCount = itsTableModel.getRowCount();
		// Each row's mode is compared with the module's current mode.
		int aNewAppMode = PApplication.itsSeqModule.getAppMode();
		int statusValue = 1;
		int aMOd;
		// Rows of mode 7 under current mode 2 or 9, and rows of mode 2 or 9 under mode 7, get
		// status 1. Rows of mode 2 or 9 under mode 2 or 9, and mode 7 under 7, get 0. For example,
		// a mode 9 row under mode 2 gets 0; rows of other modes are left as they were.
		for (int i = 1; i <= aRowCount; i++) {
			aMOd = ((Integer) itsTableModel.getValueAt(i - 1,
					GUIConstants.SEQMODE_COLUMN_INDEX)).intValue();
			if (aMOd == 7
					&& (aNewAppMode == 2 || aNewAppMode == 9))
				itsTableModel
						.setValueAt(new Integer(statusValue), i - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
			if ((aMOd == 2 || aMOd == 9)
					&& aNewAppMode == 7)
				itsTableModel
						.setValueAt(new Integer(statusValue), i - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
			if ((aMOd == 9 || aMOd == 2)
					&& aNewAppMode == 9)
				itsTableModel.setValueAt(new Integer(0), i - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
			if ((aMOd == 9 || aMOd == 2)
					&& aNewAppMode == 2)
				itsTableModel.setValueAt(new Integer(0), i - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
			if (aMOd == 7
					&& aNewAppMode == 7)
				itsTableModel.setValueAt(new Integer(0), i - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
		}

	}

	public void writeToFile(String data, String outFile, boolean append)
			throws IOException {

		// Missing parent directories are created first; append false replaces the file and true
		// adds to its end.
		File aFile = new File(outFile);
		if (!aFile.getParentFile().exists())
			aFile.getParentFile().mkdirs();
		BufferedWriter aOutStream = new BufferedWriter(new FileWriter(aFile,
				append));
		aOutStream.write(data);
		aOutStream.close();
	}

	/**
	 * To get sequence from database
	 * 
	 * @param seqNo
	 *            sequence no
	 * @return seq
	 */
	public String getSeqFromDB(int seqNo) {
		// Returns an empty string when reading the bases fails.
		String aSeq = "";
		try {
			aSeq = PApplication.itsSeqModule.getBases(seqNo);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return aSeq;
	}

	/** Updates the features of sequence. */
	public void addFeatureFrom() {
		// Passes both feature-id lists to the module in one call.
		PApplication.itsSeqModule.updateCopiedSeq(itsFeatureFromList,
				itsFeatureToList);

	}

	/** Copies the sequence to other sequence table */
	public void makeCopySeq(boolean newSeqNameFlag) {
		List anItemInfoList = itsTopFrame.getSelectedSeqInfo();

		// true creates a new dialog with a proposed accession from the first selected sequence.
		// false reuses the existing dialog, as copySeqToDB does after a duplicate name, so a
		// dialog must already exist.
		if (newSeqNameFlag) {
			itsDuplicateSeqNameDlg = new DuplicateSeqNameDlg(itsTopFrame);
			String anAccnNo = ((SelectedSeqInfo) anItemInfoList.get(0))
					.getAccNo();
			itsDuplicateSeqNameDlg.setNewAccNo(getNewAccnNo(anAccnNo));
		}
		itsDuplicateSeqNameDlg.showDlg();
		if (itsDuplicateSeqNameDlg.getSuccess()) {

			// After a successful copy, the table is reloaded and its last row is selected.
			if (copySeqToDB(anItemInfoList)) {
				load();
				int aNewRowCount = itsTopFrame.getSearchStatusTable()
						.getRowCount() - 1;
				itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
						aNewRowCount, aNewRowCount);
			}

		}
	}

	public boolean copySeqToDB(List seqInfoList) {
		String aQry = "";
		int nextNSeqID = -1;
		List seqNoList = new ArrayList();
		List newSeqNoList = new ArrayList();

		try {
			// Each selected sequence receives the next free number, which goes up by one per
			// selected sequence.
			nextNSeqID = PApplication.itsSeqModule.nextSeqNo();
			for (int i = 0; i < seqInfoList.size(); i++) {
				SelectedSeqInfo aTableInfo = (SelectedSeqInfo) seqInfoList
						.get(i);
				int roleseqNo = aTableInfo.getSeqNo();
				seqNoList.add(new Integer(roleseqNo));
				// Every row whose MASTERSEQNO equals the selected number is copied, and each
				// inserted row gets the new number as both SEQNO and MASTERSEQNO.
				aQry = "SELECT * FROM NSEQUENCE WHERE MASTERSEQNO = "
						+ roleseqNo;

				ResultSet anAlignedSeqsRSet = (PAppDataBase.getDatabase())
						.executeQuery(aQry);

				ResultSetMetaData anAlignedSeqRSMetaData = anAlignedSeqsRSet
						.getMetaData();

				int aColumnCount = anAlignedSeqRSMetaData.getColumnCount();
				// One placeholder per column: for 3 columns " ?, ?, ?," is cut at the last comma
				// and closed, giving "INSERT INTO NSEQUENCE VALUES( ?, ?, ?)".
				String aDbQuery = "INSERT INTO NSEQUENCE VALUES(";

				for (int j = 0; j < aColumnCount; j++) {
					aDbQuery += " ?,";
				}
				aDbQuery = aDbQuery.substring(0, aDbQuery.lastIndexOf(","));
				aDbQuery += ")";

				PreparedStatement aPSt = (PAppDataBase.getDatabase())
						.getPreparedStatement(aDbQuery);
				while (anAlignedSeqsRSet.next()) {
					for (int aIndex = 1; aIndex <= aColumnCount; aIndex++) {

						String aColType = anAlignedSeqRSMetaData
								.getColumnTypeName(aIndex);
						String aColumnName = anAlignedSeqRSMetaData
								.getColumnName(aIndex);

						// Each new SEQNO is recorded in the same order as the source numbers, so
						// updateCopiedSeq can pair them.
						if (aColumnName.toUpperCase().equals("SEQNO")) {
							aPSt.setInt(aIndex, nextNSeqID);
							newSeqNoList.add(new Integer(nextNSeqID));
						} else if (aColumnName.toUpperCase().equals(
								"MASTERSEQNO")) {
							aPSt.setInt(aIndex, nextNSeqID);
						} else if (aColumnName.toUpperCase().equals("ACCNNO")) {
							List anOldAccnNoList = new ArrayList();
							String aPassedAccnNo = "SELECT ACCNNO FROM NSEQUENCE";
							int aCount = 1;
							String aNewAccnNo = "";
							// The dialog's accession is compared case-insensitively with every
							// stored accession, ignoring a leading "#".
							aNewAccnNo = itsDuplicateSeqNameDlg.getNewAccNo();
							ResultSet anAccnNoRSet = (PAppDataBase.getDatabase())
									.executeQuery(aPassedAccnNo);
							while (anAccnNoRSet.next()) {
								String aTemp = anAccnNoRSet
										.getString("ACCNNO");
								if (aTemp.startsWith("#")) {
									aTemp = aTemp.substring(1);
								}
								if (aNewAccnNo.equalsIgnoreCase(aTemp)) {
									String message = "\"" + aTemp
											+ "\""
											+ MSGBundle
													.getValue("DUPICATE_ACCESSION_NO_MSG");
									// On a duplicate, answering yes reopens the name dialog
									// through makeCopySeq(false); either answer makes this call
									// return false.
									if (JOptionPane.showConfirmDialog(
											itsTopFrame, message,
											PApplication.APP_TITLE,
											JOptionPane.YES_NO_OPTION,
											JOptionPane.ERROR_MESSAGE) == 0) {
										makeCopySeq(false);
									}
									return false;
								}
							}
							aCount = 1;
							// The stored accession gets a "#" prefix, which marks a copy elsewhere
							// in this class.
							aPSt.setString(aIndex, "#" + aNewAccnNo);
						} else if (aColumnName.toUpperCase().equals(
								"ORIGINALACCNO")) {
							// The copy's original accession is the source row's accession. If the
							// source is itself a copy ("#" prefix), its own original is looked up,
							// so copies of copies point to the first source.
							String anAccnNo = anAlignedSeqsRSet
									.getString("ACCNNO");
							if (anAccnNo.startsWith("#")) {
								String aQuery = "SELECT ORIGINALACCNO FROM NSEQUENCE WHERE ACCNNO = ?";

								PreparedStatement aTOrgPSt = (PAppDataBase
										.getDatabase()).getPreparedStatement(aQuery);
								aTOrgPSt.setString(1, anAccnNo);
								ResultSet aTOrgRSet = aTOrgPSt.executeQuery();

								aTOrgRSet.next();
								anAccnNo = aTOrgRSet.getString("ORIGINALACCNO");
							}
							aPSt.setString(aIndex, anAccnNo);

						} else if (aColumnName.toUpperCase().equals(
								"BEACONSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"BLASTSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"EXPPRIMERSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"EXPPROBESEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"FRETPRIMERSTATUS")
								|| aColumnName.toUpperCase().equals(
										"FRETPROBESTATUS")
								|| aColumnName.toUpperCase().equals(
										"PPAIRBLASTSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"PRIMERSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"PROBEBLASTSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"PROBESEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"SECSTRUCTSTATUS")
								|| aColumnName.toUpperCase().equals(
										"SYBRPRIMERSTATUS")
								|| aColumnName.toUpperCase().equals(
										"TAQMANPRIMERSEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"MLPAPROBESEARCHSTATUS")
								|| aColumnName.toUpperCase().equals(
										"PAMARRAYPROBESEARCHSTATUS")
	    							|| aColumnName.toUpperCase().equals("NEATPROBESEARCHSTATUS") ){

							// search states of the copy start from the first status
							aPSt.setString(aIndex,
									IAppParameters.SEARCH_STATUS[0]);
						} else {
							// Remaining columns are copied as strings, converted by their database
							// type name.
							String aData = anAlignedSeqsRSet.getString(aIndex);
							setData(aColType, aIndex, aPSt, aData.toString());
						}
					}

					// One insert per source row, with all parameters of that row bound.
					aPSt.executeUpdate();
				}
				nextNSeqID++;
			}

			// update references of the copied sequences
			PApplication.itsSeqModule.updateCopiedSeq(seqNoList, newSeqNoList);
		} catch (Exception exe) {
			// Any failure, including a bad number in setData, makes the copy report false and the
			// table is not reloaded.
			exe.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Sets a parameter of the prepared statement according to its column
	 * type.
	 * 
	 * @param aDataType
	 *            String object for data type like Int, String etc.
	 * @param aDataPosition
	 *            index of the parameter.
	 * @param aPSt
	 *            PreparedStatement object of PreparedStatement.
	 * @param aColData
	 *            String object of column data.
	 * @throws Exception
	 */
	private void setData(String aDataType, int aDataPosition,
			PreparedStatement aPSt, String aColData) throws Exception {
		// Type names are matched case-insensitively; only "string" and "int" are bound, and int
		// values are parsed from the text, so a non-numeric value throws to the caller.
		if (aDataType.equalsIgnoreCase("string"))
			aPSt.setString(aDataPosition, aColData);
		else if (aDataType.equalsIgnoreCase("int"))
			aPSt.setInt(aDataPosition, Integer.parseInt(aColData));
	}

	/**
	 * Counts sequences with ORIGFORMAT 7 and returns 0 if the query fails.
	 */
	public int countALNSeq() {
		int anAlignedSeqCount = 0;
		try {
			ResultSet TAlignedSeqRSet = (PAppDataBase.getDatabase())
					.executeQuery("SELECT COUNT(SEQNO) FROM NSEQUENCE WHERE NSEQUENCE.ORIGFORMAT = 7");

			TAlignedSeqRSet.next();
			anAlignedSeqCount = TAlignedSeqRSet.getInt(1);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return anAlignedSeqCount;
	}

	/**
	 * For copy sequence functionality. This method determines and allocates new
	 * accession number for the sequence selected for copy.
	 * 
	 * @param a_accnNo
	 *            String object of passed accession number.
	 */
	protected String getNewAccnNo(String a_accnNo) {
		try {
			List anOldAccnNoList = new ArrayList();
			String aPassedAccnNo = a_accnNo;
			String anNewAccnNo = "";
			String anBaseAccnNo = "";
			// A leading "#" is stripped so copies get numbers from the base accession.
			if (aPassedAccnNo.startsWith("#")) {
				anBaseAccnNo = aPassedAccnNo.substring(1);
			} else {
				anBaseAccnNo = aPassedAccnNo;
			}
			String aOldAccnQRY = "SELECT ACCNNO FROM NSEQUENCE";
			ResultSet anAccnnRSet = (PAppDataBase.getDatabase())
					.executeQuery(aOldAccnQRY);
			int aCount = 0;
			// Collects stored accessions that contain the passed accession, stripping "#" from
			// each.
			while (anAccnnRSet.next()) {
				String aTemp = anAccnnRSet.getString("ACCNNO");
				if (aTemp.indexOf(aPassedAccnNo) != -1) {
					if (!aTemp.startsWith("#"))
						anOldAccnNoList.add(aTemp);
					else
						anOldAccnNoList.add(aTemp.substring(1));
				}
			}
			String aBaseAccnNo = "";
			aBaseAccnNo = anBaseAccnNo + 0;
			aCount = 0;
			// Tries base.1, base.2 and so on until one is unused. For example, "NM5" with "NM5"
			// and "#NM5.1" stored gives the list [NM5, NM5.1] and returns "NM5.2". It returns null
			// if the query fails.
			do {
				aCount++;
				anNewAccnNo = anBaseAccnNo + "." + aCount;
			} while (anOldAccnNoList.contains(anNewAccnNo));
			return anNewAccnNo;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * To check the selected sequences are used by some MLPA set
	 * 
	 * @param aSeqInfoList
	 *            selected sequence infos
	 * @return true if any of the sequences is used by an MLPA set
	 */
	public boolean checkSequenceInSets(List aSeqInfoList) {
		// Asks the MLPA module about every selected sequence and returns true if at least one is
		// used; an empty list gives false.
		int seqNoCounter = 0;
		for (int i = 0; i < aSeqInfoList.size(); i++) {
			int recSeqNo = ((SelectedSeqInfo) aSeqInfoList.get(i)).getSeqNo();
			if (DBModuleFactory.getMLPAProbeModule().checkSequenceInSets(
					recSeqNo)) {
				seqNoCounter++;
			}
		}
		if (seqNoCounter > 0) {
			return true;
		}
		return false;
	}

	/**
	 * To check the selected sequences are used by some PamArray set
	 * 
	 * @param aSeqInfoList
	 *            selected sequence infos
	 * @return true if any of the sequences is used by a PamArray set
	 */
	public boolean checkSequenceInPamArraySets(List aSeqInfoList) {
		// Same test against PamArray sets; any single hit gives true.
		int seqNoCounter = 0;
		for (int i = 0; i < aSeqInfoList.size(); i++) {
			int recSeqNo = ((SelectedSeqInfo) aSeqInfoList.get(i)).getSeqNo();
			if (DBModuleFactory.getPamArrayModule().checkSequenceInSets(
					recSeqNo)) {
				seqNoCounter++;
			}
		}
		if (seqNoCounter > 0) {
			return true;
		}
		return false;
	}

	/**
	 * To check the selected sequences are used by some NEAT set
	 * 
	 * @param aSeqInfoList
	 *            selected sequence infos
	 * @return list of the sequence infos used by a NEAT set
	 */
	public List checkSequenceInNEATSets(List aSeqInfoList) {
		// Returns the infos of sequences used in a NEAT set in selection order, or an empty list
		// when none are, which delete uses for its message.
		List aSelectedSeqList = new ArrayList();

		SelectedSeqInfo aSelSeqInfo = null;
		for (int i = 0; i < aSeqInfoList.size(); i++) {
			aSelSeqInfo = (SelectedSeqInfo) aSeqInfoList.get(i);
			int recSeqNo = aSelSeqInfo.getSeqNo();
			if (DBModuleFactory.getNEATProbeModule().checkSequenceInSets(
					recSeqNo)) {
				aSelectedSeqList.add(aSelSeqInfo);
			}
		}
		return aSelectedSeqList;
	}
	
	
	/**
	 * Same load flow as the other file loaders, with files and the upper-case flag taken from the
	 * UCSC dialog.
	 */
	public void loadUCSCSeq() {
		JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
		int aTableRowCountBeforeAdding = ((PDefaultTableModel) itsTableModel)
				.getEnabledRowCount();
		int oldRowNo = aSearchStatusTable.getSelectedRow();

		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		int nSeqNo = -1;
		try {
			nSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		final LoadUCSCSeqDlg aLoadUCSCSeqDlg = new LoadUCSCSeqDlg(itsTopFrame,
				itsLastOpenedDir, "Open_UCSC_File");
		if (aLoadUCSCSeqDlg.showDlg() == 0) {

			// The dialog's directory and case flag are read before the worker starts; the flag is
			// captured for the worker as a final variable.
			itsLastOpenedDir = aLoadUCSCSeqDlg.getLastOpenedDir();
			final boolean isSeqInUpperCase = aLoadUCSCSeqDlg
					.isSeqInUpperCase();

			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			final ProgressBarModel aProgressBarModel = new ProgressBarModel();
			final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
					aProgressBarModel, MSGBundle.getValue("SEQ_LOAD_TITLE"),
					false);
			Thread thr = new Thread() {
				public void run() {
					File[] selectedFiles = aLoadUCSCSeqDlg.getSelectedFiles();

					if (selectedFiles.length >= 0) {
						LoadManager aLoadManager = new LoadManager(
								VerifierFactory.getVerifier(itsVerifierIndex));
						aProgressBarModel.setMessage(MSGBundle
								.getValue("LOADING_SEQ"));

						aLoadManager.LoadUCSCSequence(selectedFiles,
								aProgressBarModel, itsTopFrame.getApp()
										.getAppMode(), isSeqInUpperCase);

						aProgressDlg.disableCancelBtn();
						aProgressBarModel.setMessage(MSGBundle
								.getValue("UPDATING_RESULT"));

					}
					aProgressBarModel.setDone();
					// Here the worker itself resets the cursor when loading ends.
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			};

			thr.start();
			aProgressDlg.showDlg();
			if (PApplication.itsMessageDoc.getLength() != 0) {
				PApplication.itsViewLog.showLog(false);
			}
			PApplication.itsMessageDoc.clear();
			((PDefaultTableModel) itsTableModel).addRows(
					PApplication.itsSeqModule.getNewNSeqRS(nSeqNo), 0);
			addRowHeaderIndexes();
			int aTableRowCountAfterAdding = ((PDefaultTableModel) aSearchStatusTable
					.getModel()).getEnabledRowCount();

			try {
				if (aTableRowCountAfterAdding != aTableRowCountBeforeAdding) {
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(
							aTableRowCountBeforeAdding,
							aTableRowCountAfterAdding - 1);
					itsTopFrame.scrollRectVisible();
				} else {
					int[] a = new int[1];
					a[0] = oldRowNo;
					itsTopFrame.setSelectedRows(a);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Builds, but does not show, an MLPA file chooser dialog starting at the given path, with
	 * several files selectable at once.
	 */
	public MLPAFileChooserDlg createMLPAFileChooserDlg(String anPrgFlPath) {

		MLPAFileChooserDlg fileChooserDA = new MLPAFileChooserDlg(new File(
				anPrgFlPath), itsTopFrame);

		MLPAFileChooser aMLPAFileChooser = fileChooserDA.getFileChooser();

		aMLPAFileChooser.setMultiSelectionEnabled(true);

		String[] fileExtensions = { "htm", "html" };
		PCustomFileFilter aHtmlFileter = new PCustomFileFilter(fileExtensions,
				MenuBundle.getValue("HTML_FILES"));
		PCustomFileFilter aTxtileter = new PCustomFileFilter("txt", MenuBundle
				.getValue("TXT_FILES"));
		// The current default filter is removed and added back after the HTML and text filters, so
		// it is listed last and the HTML filter is listed first.
		FileFilter aFF = aMLPAFileChooser.getFileFilter();
		aMLPAFileChooser.removeChoosableFileFilter(aFF);

		aMLPAFileChooser.addChoosableFileFilter(aHtmlFileter);
		aMLPAFileChooser.addChoosableFileFilter(aTxtileter);
		aMLPAFileChooser.addChoosableFileFilter(aFF);
		// The home button's tooltip and label both show the application name.
		aMLPAFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
		aMLPAFileChooser.setHomeButtonText(PApplication.APP_NAME);
		return fileChooserDA;
	}

}
