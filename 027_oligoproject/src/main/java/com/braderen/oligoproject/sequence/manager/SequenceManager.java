/*
 * Manages the sequence list of the main window: it loads sequences from files, typed text, Entrez
 * or dbSNP, deletes and duplicates them, and opens one in a browser. File and download loads first
 * record the highest sequence number. A background thread or task then works while a progress
 * dialog shows, and afterwards only rows numbered above that mark are appended to itsTableModel.
 * syncRowNumbers keeps rowNumberModel, a one-column list of row labels, as long as the table. The
 * new rows are then selected, or the earlier selection is restored. duplicateSequence stores its
 * dialog in a field that copySequences reads when it clones database rows.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.session.Session;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.DuplicateSeqNameDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.search.SearchTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.sequence.filter.FilterFactory;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.gui.EditorDlg;
import com.braderen.oligoproject.sequence.gui.GBQueryInputDlg;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;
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

/**
 * Uses itsTopFrame and itsTableModel from AbstractManager. Its public actions read the current
 * selection from itsTopFrame and update the two table models this class keeps in step.
 */
public class SequenceManager 
	extends AbstractManager{

    /**
     * One-column model of labels such as " 1.", " 2.". reloadTable, refreshTable and
     * syncRowNumbers keep its row count equal to itsTableModel, and clearAll empties both
     * together.
     */
    protected PDefaultTableModel rowNumberModel;
	/**
	 * Shared by all instances. The constructor replaces it with MAX_LENGTH_RANGE from
	 * GeneralBundle; when that text is not an integer it keeps its prior value, which is 0 at
	 * start.
	 */
	public static int maxLengthRange = 0;
	/**
	 * Start folder for the file choosers. The constructor sets it to the absolute DEFAULT_PATH
	 * folder, and the FileDialog branch of loadFromFile replaces it with the directory the user
	 * browsed to.
	 */
	String defaultDir = "";
	/**
	 * Passed to FilterFactory.create when an Entrez download builds its SearchTask; the dbSNP path
	 * does not use it.
	 */
	int searchType = 0;
	/**
	 * Set by duplicateSequence before copySequences runs. copySequences reads the new accession
	 * number from it, so a dialog must have been shown before a copy starts.
	 */
	DuplicateSeqNameDlg duplicateSeqDlg;
	/**
	 * Outcome of the last loadFromFile, downloadFromEntrez or downloadFromDbSnp. File loads set it
	 * from whether the message document stayed empty, downloads from whether rows were added, and
	 * cancels or all-duplicate requests set it false. loadSequenceFileChooser and addTextSequence
	 * never change it.
	 */
	boolean loadSuccess = false;
	/**
	 * Only set through setOligoPanel, which must run before clearOligoView or loadOligoView call
	 * into it.
	 */
	private ViewOligoPanel oligoPanel;
	
	/**
	 * @return Returns the loadSuccess.
	 */
	public boolean getLoadSuccess() {
		return loadSuccess;
	}
	/**
	 * @param loadSuccess The loadSuccess to set.
	 */
	public void setLoadSuccess(boolean loadSuccess) {
		this.loadSuccess = loadSuccess;
	}

	/**
	 * Takes the shared search table model as itsTableModel and starts rowNumberModel empty with
	 * one unnamed column, so the labels are filled only by later reloads and loads.
	 */
	public SequenceManager(TopFrame parent, SearchStatusModel searchData, int searchType) {
        super(parent);
        itsTableModel = searchData;
        
        Vector columnNames=new Vector();
        columnNames.add("");
        this.rowNumberModel=new PDefaultTableModel(new Vector(), columnNames);
        this.searchType = searchType;
        // Builds <user.dir>/<DEFAULT_PATH>. mkdir creates only the last folder level, so the
        // working directory itself must already exist.
        File f = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + AbstractOligoApplication.DEFAULT_PATH);
        
        if (!f.exists())
            f.mkdir();
        defaultDir =f.getAbsolutePath();  
        
        // getting the maxlength range of a sequence
		try {
			// A value that is not a number prints its stack trace and construction carries on.
			int maxLength = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
			maxLengthRange = maxLength;
		}	catch (NumberFormatException n) {
			n.printStackTrace();
		}
    }

    /**
     * Deletes the selected sequences after a yes/no confirmation. This happens only when the
     * application is activated and Session.deleteAllowed is set. An inactive application shows the
     * demo message instead, while a cleared deleteAllowed returns with no message at all.
     */
    @Override
    public void deleteSelected() {
        JTable sst = itsTopFrame.getSearchStatusTable();

        if (itsTopFrame.getApp().isActivated()) {
	        if (!Session.deleteAllowed) {
	            return;
	        }
	        // row keeps the lowest selected index so the selection can return to the same position
	        // after rows below move up. With one or no selected row getSelectedRow gives that
	        // index, or -1 when nothing is selected.
	        int row = 0;
	        int[] selectedRows = sst.getSelectedRows();
	        
	        if (sst.getSelectedRowCount() > 1) {
	            row = selectedRows[0];
	        } else {
	            row = sst.getSelectedRow();
	        }
	        
	        List seqInfoList = itsTopFrame.getSelectedSeqInfo();
	        Iterator itr = seqInfoList.iterator();
	        SelectedSeqInfo seqInfo = null;
	        Vector dVector = new Vector();
	
	        // Collects the table row vector of each selected entry through its table index, so the
	        // delete thread gets both the SelectedSeqInfo list and the exact model rows to remove.
	        while (itr.hasNext()) {
	            seqInfo = (SelectedSeqInfo) itr.next();
	            dVector.add(((PDefaultTableModel) itsTableModel).getDataVector().get(seqInfo.getTableIndex()));
	        }
	        
	        String confirmMsg = new String();
	        String deletingMessage = new String();
	
	        // Singular or plural texts are chosen by the number of rows collected: 1 row uses the
	        // _SINGLE keys, and 3 rows use the _MULTIPLE keys.
	        if (dVector.size() == 1) {
	            confirmMsg = MSGBundle.getValue("DELETE_CONFIRM_SINGLE");
	            deletingMessage = MSGBundle.getValue("DELETING_SEQ_SINGLE");
	        } else {
	            confirmMsg = MSGBundle.getValue("DELETE_CONFIRM_MULTIPLE");
	            deletingMessage = MSGBundle.getValue("DELETING_SEQ_MULTIPLE");
	        }
	
	        int option = JOptionPane.showConfirmDialog(
	                itsTopFrame,
	                confirmMsg,
	                MenuBundle.getValue("CONFIRM_DELETE_TITLE"),
	                JOptionPane.YES_NO_OPTION);
	
	        if (option != JOptionPane.YES_OPTION) {
	            return;
	        }
	
	        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	        SequenceDeleteThread sdt = null;
	        SearchProgressModel pInfo = null;
	
	        // The progress range runs from 0 to the count getDeleteCount reports for the
	        // selection, which need not equal the number of selected rows.
	        int max = AbstractOligoApplication.itsSeqModule.getDeleteCount(seqInfoList);
	        pInfo = new SearchProgressModel(0, max);
	        pInfo.setMessage(deletingMessage);
	        ProgressDlg pDlg = new ProgressDlg(itsTopFrame, pInfo, MenuBundle.getValue("DEL_SEQ_TITLE"), true);
	        // The thread starts before showDlg, so the dialog follows the same pInfo while
	        // deletion runs. The model refresh and reselection below only happen after showDlg
	        // returns.
	        sdt = new SequenceDeleteThread(this, seqInfoList, dVector, pInfo);
	        sdt.start();
	        pDlg.showDlg();
	        
	        ((PDefaultTableModel)itsTableModel).fireTableDataChanged();
	        rowNumberModel.fireTableDataChanged();
	        
	        // When no rows are left the result panes are cleared rather than left showing the
	        // deleted sequence.
	        if (sst.getRowCount() == 0) {
	            itsTopFrame.clearResults();
	        }
	        itsTopFrame.setAction();
            // Reselects the remembered index. For example, deleting indices 2 and 3 out of 0 to 4
            // selects index 2, which now holds the row that was at index 4.
            int[] selRows={row};
	        itsTopFrame.setSelectedRows(selRows);  
	        itsTopFrame.showResultsPerSeq();
	        itsTopFrame.scrollRectVisible();
	     }
	     else {
	     	itsTopFrame.displayDemoMessage();
	     }
   }

    @Override
    public void clearAll() {
        ((PDefaultTableModel) itsTableModel).deleteAllRows();
        // Both models are emptied together so the labels never outnumber the sequence rows.
        this.rowNumberModel.deleteAllRows();
    }

    @Override
    public void updateView() {}

    @Override
    public void openInBrowser() {
    	// Opens the first selected sequence in a browser or as a local page; see
    	// openSequenceWebsite.
    	openSequenceWebsite();
    }

    /**
     * Reloads every sequence from the module and keeps the selected sequence. It finds that
     * sequence by its SEQNO value rather than its row index, because reloading and resorting can
     * move it to another row.
     */
    @Override
    public void reloadTable() {
        // get the application running mode
    	int appMode = itsTopFrame.getApp().getAppMode();        
            int seqNo = 0;
            int currentRow = 0;
            
			// Only a selected row that still lies inside the model is used. Otherwise seqNo stays
			// 0, and the loop below falls back to row 0 unless some row holds sequence number 0.
			if (itsTableModel.getRowCount() > 0) {
				int selectedRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
				
				if (itsTableModel.getRowCount() <= selectedRow) {
					selectedRow = -1;
				}
				if (selectedRow != -1) {
					seqNo = ((Integer) itsTableModel.getValueAt(selectedRow,GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
				}
			}

			((PDefaultTableModel) itsTableModel).setModel(AbstractOligoApplication.itsSeqModule.getAllSequences(), 0);

			// Search status fix-up and resorting happen only when APP_INDEX is 0, and that is the
			// only use of appMode in this method.
			if (AbstractOligoApplication.APP_INDEX == 0) {
				updateSearchStatus(appMode);
				((PDefaultTableModel) itsTableModel).sortInPrevSortOrder();
			}

			int nRows = itsTableModel.getRowCount();
			Vector v = new Vector();

			// Rebuilds the labels from scratch as " 1." to " n." and, in the same pass, finds the
			// row whose SEQNO matches. If several rows match the last one wins; with no match
			// currentRow stays 0.
			for (int index = 1; index <= nRows; index++) {
				Vector d = new Vector();
				d.add(" " + index + ".");
				v.add(d);

				if (((Integer) itsTableModel.getValueAt(index - 1,GUIConstants.SEQNO_COLUMN_INDEX)).intValue() == seqNo) {
					currentRow = index - 1;
				}
			}
			this.rowNumberModel.setModel(v);
			
	        // A failure to select is printed and ignored, so the reloaded data still stands.
	        try {
	        	if(itsTopFrame.getSearchStatusTable().getRowCount() > 0) {
		        	itsTopFrame.getSearchStatusTable().addRowSelectionInterval(currentRow,currentRow);
			        itsTopFrame.scrollRectVisible();
	        	}
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
    }
    
    /** 
     * open sequences from file
     */
    public void openSequenceFile() {
        // Same as loadFromFile, which picks a Swing or AWT dialog from the user's file chooser
        // preference.
        loadFromFile();
    }
    
    /** 
     * load sequences using the file chooser
     */
    public void loadSequenceFileChooser() {
    	// Loads files picked in a Swing chooser made with a different type code than loadFromFile
    	// uses. It never consults the chooser preference and leaves loadSuccess unchanged.
    	JTable searchStatusTable = itsTopFrame.getSearchStatusTable();
		// Enabled row count before the load. Comparing it with the count afterwards tells whether
		// anything was appended and which range to select.
		int initialRows = ((PDefaultTableModel) itsTableModel).getEnabledRowCount();
		int previousRow = searchStatusTable.getSelectedRow();       
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);

		PFileChooser fileChooser = itsTopFrame.createFileChooser(1005, defaultDir);

		// maxSeqNo is the highest sequence number before the load, so getSequencesAfter(maxSeqNo)
		// later returns only the new sequences. For example, a next number of 21 gives 20, and
		// only rows numbered above 20 are appended. If getNextSeqNo fails, the value stays -1.
		int maxSeqNo = -1;

		try {
			maxSeqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo() - 1;
		}	catch (SQLException e) {
			e.printStackTrace();
		}

		int userChoice;
		// get user input for file selection
		userChoice = fileChooser.showOpenDialog(itsTopFrame);

		if (userChoice == JFileChooser.APPROVE_OPTION) {
			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			SearchProgressModel pInfo = new SearchProgressModel();
			// show progress dialog
			ProgressDlg dlg = new ProgressDlg(itsTopFrame, pInfo, MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
			// The thread receives the chooser, the progress model and the dialog, and reads the
			// files while showDlg displays progress.
			LoadSelectedFilesThread loadfiles = new LoadSelectedFilesThread(this, fileChooser, pInfo, dlg);
			loadfiles.start();
			dlg.showDlg();
			// Messages gathered in the shared itsMessageDoc during the load are shown in the
			// shared log window. The document is then cleared so the next load starts empty.
			if (AbstractOligoApplication.itsMessageDoc.getLength() != 0) {
				ViewLog log = AbstractOligoApplication.itsViewLog;
				log.showLog(false);
			}

			AbstractOligoApplication.itsMessageDoc.clear();
			((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
			// Extends the labels after the new rows are appended; existing rows keep their order
			// and are not re-read.
			syncRowNumbers();
			
			int rows = ((PDefaultTableModel) searchStatusTable.getModel()).getEnabledRowCount();
			
			try {
				// Selects exactly the appended range. For example, 4 rows before and 6 after
				// selects indices 4 to 5. With nothing added, the previous selection is restored.
				if(rows != initialRows) { 
					itsTopFrame.getSearchStatusTable().addRowSelectionInterval(initialRows,rows-1);
					itsTopFrame.scrollRectVisible();
				}
				else {
					int[] rowSelect={previousRow};
					itsTopFrame.setSelectedRows(rowSelect);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		// The cursor is reset on every path, including a cancelled chooser.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /** 
     * Download sequence from entrez
     */
    @Override
    public void downloadSequences() {		
    	downloadFromEntrez();
    }
    
    /**
     * load sequence from the specified file
     */
	private void loadFromFile() {

			// The preference value 0 uses the Swing chooser with LoadSelectedFilesWithModeThread,
			// and any other value uses the AWT FileDialog with LoadFileDialogThread. After that,
			// both branches append the new rows, sync the labels and select the new rows as
			// loadSequenceFileChooser does, and they also set loadSuccess.
			JTable searchStatusTable = itsTopFrame.getSearchStatusTable();
			int initialRows = ((PDefaultTableModel) itsTableModel).getEnabledRowCount();
			int previousRow = searchStatusTable.getSelectedRow();       
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);      
			int maxSeqNo = -1;

			try {
				maxSeqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo() - 1;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			   
			int fileChooserType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
			
    		if(fileChooserType == 0) {
				PFileChooser fileChooser = itsTopFrame.createFileChooser(1003, defaultDir);
			
				int userChoice;
				// get user input for file selection
				userChoice = fileChooser.showOpenDialog(itsTopFrame);

				if (userChoice == JFileChooser.APPROVE_OPTION) {
					itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					SearchProgressModel pInfo = new SearchProgressModel();
					// show progress dialog
					ProgressDlg dlg = new ProgressDlg(itsTopFrame, pInfo, MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
					LoadSelectedFilesWithModeThread loadfiles = 
						new LoadSelectedFilesWithModeThread(this, fileChooser, pInfo, dlg);
					loadfiles.start();
					dlg.showDlg();

					if (AbstractOligoApplication.itsMessageDoc.getLength() != 0) {
						ViewLog log = AbstractOligoApplication.itsViewLog;
						log.showLog(false);
						// Here loadSuccess means that no messages were logged, not that rows were
						// added. A load that logs a warning but still stores sequences reports
						// false.
						loadSuccess = false;
					}
					else {
						loadSuccess = true;
					}

					AbstractOligoApplication.itsMessageDoc.clear();
					((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
					syncRowNumbers();
					
					int rows = ((PDefaultTableModel) searchStatusTable.getModel()).getEnabledRowCount();
					
					try {
						if(rows != initialRows) { 
							itsTopFrame.getSearchStatusTable().addRowSelectionInterval(initialRows,rows-1);
							itsTopFrame.scrollRectVisible();
						}
						else {
							int[] rowSelect={previousRow};
							itsTopFrame.setSelectedRows(rowSelect);
						}
					}
					catch(Exception e) {
						e.printStackTrace();
					}
				}
				else
					loadSuccess = false;
    		}
    		else  {    			
        		// FileDialog is a modal AWT dialog, so show blocks until the user picks a file or
        		// cancels.
        		FileDialog fileChooser = new FileDialog(itsTopFrame,"Open Sequences From File", FileDialog.LOAD); 
				String stmChooseFile = " ";
				fileChooser.setDirectory(defaultDir);
				// The name field is pre-filled with a single space.
				fileChooser.setFile(stmChooseFile);
				fileChooser.show();
	            
				// The path is defaultDir followed directly by that space, so its parent is the
				// folder holding defaultDir. For example, /work/seqs gives /work, which is created
				// if missing.
				File outFile = new File(defaultDir + stmChooseFile);
	            
				if (!outFile.getParentFile().exists())
					outFile.getParentFile().mkdirs();
	            
				// defaultDir follows the folder the user browsed to, so the next dialog opens
				// there. getFile is null when the dialog was cancelled, which leads to the else
				// branch.
				defaultDir = fileChooser.getDirectory();
				if(fileChooser.getFile() != null) {
					itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					SearchProgressModel pInfo = new SearchProgressModel();
					// show progress dialog
					ProgressDlg dlg = new ProgressDlg(itsTopFrame, pInfo, MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
					LoadFileDialogThread loadfile = new LoadFileDialogThread(this, fileChooser, pInfo, dlg);
					loadfile.start();
					dlg.showDlg();
					
					if (AbstractOligoApplication.itsMessageDoc.getLength() != 0) {
						ViewLog log = AbstractOligoApplication.itsViewLog;
						log.showLog(false);
						loadSuccess = false;
					}
					else {
						loadSuccess = true;
					}
					
					AbstractOligoApplication.itsMessageDoc.clear();
					((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
					syncRowNumbers();
					
					int rows = ((PDefaultTableModel) searchStatusTable.getModel()).getEnabledRowCount();
					
					try {
						if(rows != initialRows) { 
							itsTopFrame.getSearchStatusTable().addRowSelectionInterval(initialRows,rows-1);
							itsTopFrame.scrollRectVisible();
						}
						else {
							int[] rowSelect={previousRow};
							itsTopFrame.setSelectedRows(rowSelect);
						}
					}
					catch(Exception e) {
						e.printStackTrace();
					}
				}
				else
					loadSuccess = false;
    		}
    	// Reached after both branches, so the wait cursor is always cleared.
    	itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // download sequence from the entrez
    private void downloadFromEntrez() {
    	
    	// Downloads sequences for accession numbers typed into GBQueryInputDlg. Numbers already
    	// stored are dropped first, and the rest go to a SearchTask on its own thread while
    	// DownLoadPrgDlg shows progress. Each call overwrites the application-wide MIN_THREAD with
    	// 10.
    	AbstractOligoApplication.MIN_THREAD = 10;
        int initialRows = ((PDefaultTableModel) itsTableModel).getEnabledRowCount();
		int previousRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
		
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
		String message = FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX")+".htm";
		GBQueryInputDlg inputBox = new GBQueryInputDlg(itsTopFrame, MSGBundle.getValue("ENTREZ_DIALOG_TITLE"),MenuBundle.getValue("BORDER_TITLE"),message, "");
		SearchTask searchTask;		
		int userChoice;
		JTable searchStatusTable = itsTopFrame.getSearchStatusTable();
		String existMessage = "";
		// get user input for File Choosing
		userChoice = inputBox.showDlg();

		if (userChoice == JFileChooser.APPROVE_OPTION) {
			List accnos = inputBox.getAccNoList();
			List allNoduplicateSeqs = null;
				
				// Getting the accession numbers already present
			try {
					// Already stored numbers come from both getAccessionNumbers and
					// getOriginalAccessionNumbers, so either kind removes a matching request.
					allNoduplicateSeqs = AbstractOligoApplication.itsSeqModule.getAccessionNumbers();
					allNoduplicateSeqs.addAll(AbstractOligoApplication.itsSeqModule.getOriginalAccessionNumbers());
			} catch (SQLException e) {
			    e.printStackTrace();
			}
		
			// before is the number requested; if removeMatching returns fewer, some were already
			// stored. For example, 3 requested with 1 stored leaves 2, and the _MULTIPLE texts are
			// used because the choice goes by the count before filtering.
			int before  = accnos.size();
			accnos = SequenceUtil.removeMatching(allNoduplicateSeqs, accnos);
			String msg1 = "";
			String msg2 = "";
			if(before == 1) {
				msg1 = MSGBundle.getValue("SEQ_EXIST1_SINGLE");
				msg2 = MSGBundle.getValue("SEQ_EXIST2_SINGLE");
			}
			else {
				msg1 = MSGBundle.getValue("SEQ_EXIST1_MULTIPLE");
				msg2 = MSGBundle.getValue("SEQ_EXIST2_MULTIPLE");
			}
			if(before > accnos.size()) {
				// SequenceUtil.joinedNames is a static field read right after removeMatching.
				// existMessage stays empty when nothing was removed, and either way it is handed
				// to the SearchTask.
				existMessage = msg1+SequenceUtil.joinedNames+"). "+msg2+System.getProperty("line.separator");
			}
			
			// When nothing is left to fetch, the existing-number notice is shown directly and
			// loadSuccess becomes false.
			if(!accnos.isEmpty()) {
			
				int maxSeqNo = -1;
				try {
					// Without a verified connection nothing is downloaded, no message appears and
					// loadSuccess keeps its previous value.
					boolean conn = InternetSettingMng.getISettingMgr().verifyConnection();
					if(conn) {
						// maxSeqNo is taken just before the download can store anything, so
						// getSequencesAfter later returns only what this download added.
						maxSeqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo() - 1;
						itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("SEQ_LOAD_TITLE"));
						// Search type 1 is used with a filter built from searchType; the dbSNP
						// path passes 2 and no filter.
						searchTask = new SearchTask(accnos, existMessage, 
								1, FilterFactory.create(searchType), itsTopFrame.getApp().getAppMode());
						Thread searchThread = new Thread(searchTask);
						// Priority 4 is one below Thread.NORM_PRIORITY.
						searchThread.setPriority(4);
						searchThread.start();
						
						//show downLoad progress dialog
						DownLoadPrgDlg downLoadPrgDlg = new DownLoadPrgDlg(itsTopFrame, searchTask, MSGBundle.getValue("SEQ_LOAD_TITLE"));
						// After showDownLoadPrgDlg returns, any summary message from the task is
						// shown before the shared message document is checked.
						downLoadPrgDlg.showDownLoadPrgDlg();
						if(searchTask.hasMessage()) {
							MessageDialog.showDlg(searchTask.getMessage());
						}
					
						if (AbstractOligoApplication.itsMessageDoc.getLength() != 0) {
							// Unlike the file loads, this builds a new ViewLog rather than using
							// the shared itsViewLog.
							ViewLog log = new ViewLog(itsTopFrame);
							log.showLog(false);
						}
						AbstractOligoApplication.itsMessageDoc.clear();
						((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
						syncRowNumbers();
					
						try {
							int rows = ((PDefaultTableModel) searchStatusTable.getModel()).getEnabledRowCount();
							// Here loadSuccess depends only on whether rows were added. For
							// example, 4 rows before and 4 after gives false even if nothing was
							// logged.
							if(rows != initialRows) { 
								itsTopFrame.getSearchStatusTable().addRowSelectionInterval(initialRows,rows-1);
								itsTopFrame.scrollRectVisible();
								loadSuccess = true;
							}
							else {
								int[] rowSelect={previousRow};
								itsTopFrame.setSelectedRows(rowSelect);
								loadSuccess = false;
							}
						}
						catch(Exception e) {
							e.printStackTrace();
						}
				 		// The status bar returns to READY only on the connected path; an exception
				 		// thrown earlier skips this line.
				 		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				String msg = msg1+SequenceUtil.joinedNames+").\n"+
				msg2;
				JOptionPane.showMessageDialog(itsTopFrame, msg,
						AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				loadSuccess = false;
			}
		}
		else
			loadSuccess = false;
    }

    /**
     * Handles the first selected sequence. Entries marked with * or # become a generated HTML
     * page, ss and rs identifiers open SNP queries, and anything else opens an Entrez query. Any
     * exception is printed and nothing more happens.
     */
    private void openSequenceWebsite() {
        try {
            List values = itsTopFrame.getSelectedSeqInfo();
            if (!values.isEmpty()) {
                SelectedSeqInfo info = (SelectedSeqInfo) values.get(0);
                // The accession stored for the sequence number is preferred, and the selection's
                // own accession is used when the stored one is empty.
                String acccNo = AbstractOligoApplication.itsSeqModule.getAccessionNo(info.getSeqNo());
                
                if(acccNo.equals("") || acccNo == null)
                	acccNo = info.getAccNo();
                	
                // Accessions starting with * or # are shown from local data: the sequence is
                // written as HTML under OUT_FILES_FOLDER and opened through a file URL.
                // copySequences gives its copies the # prefix.
                if (acccNo.startsWith("*") || acccNo.startsWith("#")) {
                		// The heading joins the selection's accession and the sequence description
                		// with ":-".
                		String s = buildHtmlSequence(info.getAccNo()+":-"+
                				AbstractOligoApplication.itsSeqModule.getSequenceDescription(info.getSeqNo()), AbstractOligoApplication.itsSeqModule.getSequence(info.getSeqNo()) );
						String opFile = System.getProperty("user.dir") +
         						System.getProperty("file.separator") +
         						FileBundle.getValue("OUT_FILES_FOLDER") +
         						System.getProperty("file.separator") +
		                        FileBundle.getValue("OUTPUT_FILE");
						// The same OUTPUT_FILE is overwritten on each call.
						SequenceUtil.writeFile(s,opFile);
         				
         				SiteLauncher.displaySite("file://" +opFile );
                }
                else if(acccNo.startsWith("ss")) {
                	
                	// The two-letter prefix is dropped before appending, so ss12345 adds 12345 to
                	// SNP_QUERY_ADDRESS.
                	SiteLauncher.displaySite(QueryBundle.getValue("SNP_QUERY_ADDRESS") + acccNo.substring(2)); 
                }
                else if(acccNo.startsWith("rs")) {
                	
                	// Same as the ss case: rs678 adds 678 to RS_ID_QUERY_ADDRESS.
                	SiteLauncher.displaySite(QueryBundle.getValue("RS_ID_QUERY_ADDRESS") + acccNo.substring(2)); 
                }
                else {                	
                	// Every other accession is appended in full to ENTREZ_QUERY_URL.
                	SiteLauncher.displaySite(QueryBundle.getValue("ENTREZ_QUERY_URL") + acccNo);
                }
            }
        } catch (SQLException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Produces a <pre> block: a header line of > and the description, followed by the sequence in
     * 60-character lines of ten-character blocks from formatSequence.
     */
    private String buildHtmlSequence(String strSeqDesc, String strSeq) {
		StringBuffer strFormattedSeq = new StringBuffer();
		strFormattedSeq.append("<pre>" + System.getProperty("line.separator"));
        strFormattedSeq.append(">" + strSeqDesc +
                System.getProperty("line.separator"));
        strFormattedSeq.append(formatSequence(strSeq, 6, 10));
        strFormattedSeq.append("</pre>");
        return strFormattedSeq.toString();
    }
    
    /**
     * Cuts seq into lines of group times elemGrpPerline characters, each split into blocks of
     * elemGrpPerline characters followed by a space, and starts each line with its 1-based start
     * position and a tab. With 6 and 10, a 125-base sequence gives lines starting at 1, 61 and
     * 121, and the last line holds one 5-character block.
     */
    private String formatSequence(String seq, int group, int elemGrpPerline) {
        int nCharPerLine = group * elemGrpPerline;
        int seqLength = seq.length();
        // Only the starting capacity; StringBuffer grows as needed, so this value affects
        // allocation and not the output.
        int capacity = seqLength + (seqLength % nCharPerLine) + 1;
        StringBuffer buf = new StringBuffer(capacity);
        
        for (int i = 0; i < seqLength; i += nCharPerLine) {
            String subSeq = seq.substring(i, Math.min((i + nCharPerLine),
                        seqLength));
            StringBuffer subBuf = new StringBuffer();
            
            for (int ii = 0; ii < subSeq.length(); ii += elemGrpPerline) {
                subBuf.append(subSeq.substring(ii,
                        Math.min((ii + elemGrpPerline), subSeq.length())) +
                    ' ');
            }
            
            buf.append((i + 1) +"\t " + subBuf.toString() + System.getProperty("line.separator"));
        }
        return buf.toString();
    }
    
    /**
     * Stores a sequence typed into EditorDlg as a new NSequence with source 3 and status 0, then
     * appends and selects it the way the file loads do. It runs only when the dialog returns
     * APPROVE_OPTION.
     */
    public void addTextSequence() {
    	
        itsTopFrame.setSelectedResultTab(GUIConstants.SEQ_TAB);
        itsTopFrame.setSelectedSeqTab(0);
        String helpId = FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX");
        EditorDlg entDlg = new EditorDlg(itsTopFrame, helpId+".htm", FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ"));
        int userChoice = entDlg.showDlg();
        
        if(userChoice == JFileChooser.APPROVE_OPTION) {
        	try {
                JTable sst = itsTopFrame.getSearchStatusTable();
		        int rows = sst.getRowCount();
		        int maxSeqNo = -1;
		        // Read before addSequence so getSequencesAfter returns the sequence just added. A
		        // SQLException from either call is printed, and then the table is not updated.
		        maxSeqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo() - 1;
		        
                NSequence seqData=new NSequence();
                seqData.setSource(3);
                seqData.setStatus(0);
                seqData.setDefinition(entDlg.getSeqDef());
                seqData.setBases(new BigString(entDlg.getSequence()));
                AbstractOligoApplication.itsSeqModule.addSequence(seqData);
                
		        ((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
		        syncRowNumbers();
				int newRows = sst.getRowCount();
				
				// Selects the new rows, or row 0 when the count did not change, because a fresh
				// int[1] holds 0.
				if (newRows != rows) {
                    itsTopFrame.getSearchStatusTable().addRowSelectionInterval(rows, newRows - 1);
                } else {
                    int[] selRows = new int[1];
		            itsTopFrame.setSelectedRows(selRows);
		        }


		        itsTopFrame.scrollRectVisible();
        	}
        	catch(SQLException s) {
        		s.printStackTrace();
        	}
        }
    }

    /**
     * Must run before clearOligoView or loadOligoView, which call the panel directly.
     */
    public void setOligoPanel(ViewOligoPanel oligoPanel) {
    	this.oligoPanel = oligoPanel; 
    }
    
    
    /**
     * Clears the oligo view
     */
    public void clearOligoView() {
   	
        // An empty sequence and an empty list reset the panel.
        oligoPanel.load("",new ArrayList());
    }
    
    /**
     * Loads the oligo view for the selected sequence
     */
    public void loadOligoView(List list) {
  	
		// Shows list on the oligo panel against the first selected sequence; with no selection the
		// panel gets an empty sequence. Any exception is printed.
		try {
	        List values = itsTopFrame.getSelectedSeqInfo();
			String seq = "";
	        if (!values.isEmpty()) {
	            SelectedSeqInfo info = (SelectedSeqInfo) values.get(0);
	            seq = AbstractOligoApplication.itsSeqModule.getSequence(info.getSeqNo());
	        }				
	    	oligoPanel.load(seq,list);
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
    /**
     * Appends labels only for rows beyond those already labelled, continuing the numbering. For
     * example, 5 table rows and 3 labels add " 4." and " 5.". It never removes labels, so it fits
     * only loads that append rows.
     */
    private void syncRowNumbers() {
        int ros=itsTableModel.getRowCount();
        int fms=this.rowNumberModel.getRowCount();
       
        for(int i=1; i<=ros-fms;i++) {
        Vector row=new Vector();
        row.add(" "+(fms+i)+".");
        this.rowNumberModel.addRow(row);
        }
       // Fired even when nothing was added, so the label view always repaints.
       this.rowNumberModel.fireTableDataChanged();
        
    }
    /**
     * Returns the one model instance this manager keeps, so holders see every later relabelling.
     */
    public PDefaultTableModel getRowNumberModel() {
         return this.rowNumberModel;
    }
    
    /** 
     * Downloading the accession numbers from dbSNP
     *
     */
    public void downloadFromDbSnp() {
        
    	// Works like downloadFromEntrez, with some differences. Only getAccessionNumbers is
    	// checked for duplicates, and the SNP result tab is selected. SearchTask gets type 2 and
    	// no filter. A failed connection check returns at once, leaving the status bar and
    	// loadSuccess as they were.
    	AbstractOligoApplication.MIN_THREAD = 10;
        JTable searchStatusTable = itsTopFrame.getSearchStatusTable();
        int initialRows = ((PDefaultTableModel) itsTableModel).getEnabledRowCount();
		int previousRow = searchStatusTable.getSelectedRow();
		  
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);       
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		
		String message = FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX")+".htm";
        GBQueryInputDlg inputBox = new GBQueryInputDlg(itsTopFrame, MenuBundle.getValue("DBSNP_DLG_TITLE"),
        		MenuBundle.getValue("DBSNP_BORDER_TITLE"),message, FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP"));
        SearchTask searchTask;		
		int userChoice;
		JTable sst = itsTopFrame.getSearchStatusTable();
		String existMessage = "";
		// get user input for File Choosing
		userChoice = inputBox.showDlg();

		if (userChoice == JFileChooser.APPROVE_OPTION) {
			List accnos = inputBox.getAccNoList();
			int maxSeqNo = -1;
			
			List allNoduplicateSeqs = null; 
				
			try {
					allNoduplicateSeqs = AbstractOligoApplication.itsSeqModule.getAccessionNumbers();
			} catch (SQLException e) {
			    e.printStackTrace();
			}
			int before  = accnos.size();
			accnos = SequenceUtil.removeMatching(allNoduplicateSeqs, accnos);
			
			String msg1 = "";
			String msg2 = "";
			if(before == 1) {
				msg1 = MSGBundle.getValue("SEQ_EXIST1_SINGLE");
				msg2 = MSGBundle.getValue("SEQ_EXIST2_SINGLE");
			}
			else {
				msg1 = MSGBundle.getValue("SEQ_EXIST1_MULTIPLE");
				msg2 = MSGBundle.getValue("SEQ_EXIST2_MULTIPLE");
			}
			if(before > accnos.size()) {
				existMessage = msg1+SequenceUtil.joinedNames+"). "+msg2+System.getProperty("line.separator");
			}
			
			if(!accnos.isEmpty()) {
				
				try {
					boolean connectivity = InternetSettingMng.getISettingMgr().verifyConnection();
					if(connectivity) {
						maxSeqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo() - 1;
						itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("SEQ_LOAD_TITLE"));
						searchTask = new SearchTask(accnos, existMessage,
								2, itsTopFrame.getApp().getAppMode());
						Thread searchThread = new Thread(searchTask);
						searchThread.setPriority(4);
						searchThread.start();
						
						DownLoadPrgDlg downLoadPrgDlg = new DownLoadPrgDlg(itsTopFrame, searchTask, MSGBundle.getValue("SEQ_LOAD_TITLE"));
						downLoadPrgDlg.showDownLoadPrgDlg();
						if(searchTask.hasMessage()) {
							MessageDialog.showDlg(searchTask.getMessage());
						}
						
						if (AbstractOligoApplication.itsMessageDoc.getLength() != 0) {
							
							ViewLog log = new ViewLog(itsTopFrame);
							log.showLog(false);
						}
						
						AbstractOligoApplication.itsMessageDoc.clear();
						
						((PDefaultTableModel) itsTableModel).addRows(AbstractOligoApplication.itsSeqModule.getSequencesAfter(maxSeqNo), 0);
						syncRowNumbers();
						
						int rows = ((PDefaultTableModel) sst.getModel()).getEnabledRowCount();
						
						// Selection sits inside the outer try here, so a failure goes to the outer
						// catch, and the status bar still returns to READY afterwards.
						if(rows != initialRows) { 
							 searchStatusTable.addRowSelectionInterval(initialRows,rows-1);
							 itsTopFrame.scrollRectVisible();
							 loadSuccess = true;
						}
						else {
							int[] rowSelect={previousRow};
							itsTopFrame.setSelectedRows(rowSelect);
							loadSuccess = false;
						}
					}
					else {
						return;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		else {
			String msg = msg1+SequenceUtil.joinedNames+").\n"+
			msg2;
			JOptionPane.showMessageDialog(itsTopFrame, msg,
					AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			loadSuccess = false;
		}
			// Also reached after the duplicate-only notice, but not after the early return on a
			// failed connection.
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
		else {
			loadSuccess = false;
		}
    }
    
    /**
     * Replaces the model with getSequences(seqNo, appMode), then updates search status, and
     * resorts unless the app mode is 2. It then rebuilds all labels and selects the row whose
     * column 9 equals seqNo.
     */
    public void refreshTable(int seqNo) {        
            int appMode = itsTopFrame.getApp().getAppMode();
            int currentRow=0;

			((PDefaultTableModel) itsTableModel).setModel(AbstractOligoApplication.itsSeqModule.getSequences(seqNo, appMode), 0);

            updateSearchStatus(appMode);
            
            if(itsTopFrame.getApp().getAppMode() != 2){
			    getSearchModel().sortInPrevSortOrder();
            }

			int nRows = itsTableModel.getRowCount();
			Vector v = new Vector();

			for (int index = 1; index <= nRows; index++) {
			    Vector d = new Vector();
			    d.add(" " + index + ".");
			    v.add(d);

			    // With no matching row, currentRow stays 0 and the first row is selected.
			    if (((Integer) itsTableModel.getValueAt(index - 1,
					    9)).intValue() == seqNo) {
					currentRow = index - 1;
			    }
			}
			this.rowNumberModel.setModel(v);
        
            try {
	        	if(itsTopFrame.getSearchStatusTable().getRowCount() > 0) {
		        	itsTopFrame.getSearchStatusTable().addRowSelectionInterval(currentRow,currentRow);
			        itsTopFrame.scrollRectVisible();
	        	}
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
       
    }


      /**
       * Sets the SEARCH_STATUS cell of each row from its SEQ_TYPE and the module's current view.
       * Type 7 under view 2 or 9, and types 2 or 9 under view 7, get 1. Types 2 or 9 under view 2
       * or 9, and type 7 under view 7, get 0. Every other combination keeps its value, so a type-9
       * row under view 7 becomes 1.
       */
      public void updateSearchStatus(int appMode) {    
			int nRows = itsTableModel.getRowCount();
			int searchStatusColumn = TableColumns.SEARCH_STATUS;
			int currentView = AbstractOligoApplication.itsSeqModule.getCurrentView();
			
			for (int index = 1; index <= nRows; index++) {
			    int seqType = ((Integer) itsTableModel.getValueAt(index - 1,TableColumns.SEQ_TYPE)).intValue();
			    if((seqType == 7 && (currentView == 2 || currentView == 9))) {
			    	itsTableModel.setValueAt(new Integer(1),index - 1, TableColumns.SEARCH_STATUS);
			    }
			    if((seqType == 2 || seqType == 9) && currentView == 7) {
			    	itsTableModel.setValueAt(new Integer(1),index - 1, TableColumns.SEARCH_STATUS);
			    }
			    if((seqType == 9 || seqType == 2) && currentView == 9 ) {
			    	itsTableModel.setValueAt(new Integer(0),index - 1, TableColumns.SEARCH_STATUS);
			    }
			    if((seqType == 9 || seqType == 2) && currentView == 2 ) {
			    	itsTableModel.setValueAt(new Integer(0),index - 1, TableColumns.SEARCH_STATUS);
			    }
			    if((seqType == 7 && currentView == 7)) {
			    	itsTableModel.setValueAt(new Integer(0),index - 1, TableColumns.SEARCH_STATUS);
			    }
			}
    }

	@Override
	public void columnSelected(int columnIndex) {}
    /** 
     * Method to duplicate a particular sequence
     * A window appears within which user can enter an unique accession 
     * number, if user submits the number properly then a duplicate sequence 
     * is inserted, otherwise the user is prompted again for a new 
     * non-duplicate accession number 
     */
	public void duplicateSequence() {
		// Shows a new DuplicateSeqNameDlg, kept in duplicateSeqDlg for copySequences to read.
		// After a successful copy it reloads the table, sorts it on the sequence number column and
		// selects the last enabled row. An inactive application shows the demo message instead.
		if (itsTopFrame.getApp().isActivated()) {
	        duplicateSeqDlg = new DuplicateSeqNameDlg(itsTopFrame); 
	        duplicateSeqDlg.showDlg();
	        
	        if(duplicateSeqDlg.getSuccess()) {
	        	// list of SelectedSeqInfo objects
	        	List selectedSeq = itsTopFrame.getSelectedSeqInfo();
	        	boolean success = copySequences(selectedSeq);
	        	
	        	if (success) {
		        	reloadTable();
	        		
		        	// sort the table by sequence number
		        	((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel()).sort(GUIConstants.SEQNO_COLUMN_INDEX, true);
		        	// copySequences numbers its copies upward from getNextSeqNo, so after this
		        	// sort they sit next to each other by number.
		        	int rows = ((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel()).getEnabledRowCount();
		        	
		            itsTopFrame.getSearchStatusTable().clearSelection();
	                itsTopFrame.getSearchStatusTable().addRowSelectionInterval(rows-1,rows-1);
		
		            // Clears the renderer's static itsLastOpenedSeq after the table has changed.
		            ADMSeqCellRenderer.itsLastOpenedSeq = 0;
		        }
	        }
	    } else {
        	itsTopFrame.displayDemoMessage();
        }
   }    
    
   /**
    * Copies the selected sequences under the accession no. entered by the user
    * @param seqInfo the selected sequences
    * @return returns true as a confirmation that the selected sequences have 
    * been duplicated successfully, else it returns false
    */
   public boolean copySequences(List seqInfo) {
   	// Each selected sequence gets the next free number in turn. Its NSEQUENCE row is read and
   	// written back through an INSERT with one placeholder per column. SEQNO, the accession columns
   	// and the search status columns are replaced, and all other columns are copied. The old and
   	// new number lists, in matching order, are then passed on so that module data and SNP results
   	// are copied too. Any exception prints and returns false.
   	PreparedStatement pStatement=null;

    String query="";
    int queryCol_Index=-1;
    
    List seqNumbers=new ArrayList();
	List copiedSeqNumbers=new ArrayList();

	try {
	    String newAccNo = "";
	    String originalAccNo="";
	    // For example, with next number 21 and two selected sequences, the copies get 21 and 22.
	    int seqNo = AbstractOligoApplication.itsSeqModule.getNextSeqNo();
	    
	    for (int index = 0; index < seqInfo.size(); index++) {
	        int selSeqNo=((SelectedSeqInfo)seqInfo.get(index)).getSeqNo();
	        seqNumbers.add(new Integer(selSeqNo));
	        
	        query = "SELECT * FROM NSEQUENCE WHERE SEQNO = "+ selSeqNo;
	        
	        ResultSet res = PAppDataBase.getDatabase().executeQuery(query);
	        ResultSetMetaData meta = res.getMetaData();
	        int totalColNo = meta.getColumnCount();
	        
	        query = "INSERT INTO NSEQUENCE VALUES(";
	        
	        // For 3 columns the loop gives "INSERT INTO NSEQUENCE VALUES( ?, ?, ?,", and cutting
	        // at the last comma then adding ")" gives "INSERT INTO NSEQUENCE VALUES( ?, ?, ?)".
	        for (int ii = 0; ii < totalColNo; ii++)
	            query = query + " ?,";
	        // drop the trailing comma and close the bracket
	        query = query.substring(0, query.lastIndexOf(","));
	        query = query + ")";
	        pStatement=PAppDataBase.getDatabase().getPreparedStatement(query);
			
			// Every search status column of the copy is set to the first SEARCH_STATUS entry
			// instead of the source's value.
			String primerSearchStatus = IAppParameters.SEARCH_STATUS[0]; 
			
			while (res.next()) {
			    //for each column name to be inserted	   
			    int colIndex = 0;
			    while (colIndex < totalColNo) {
					// Columns are matched by upper-cased name; JDBC indexes start at 1, hence
					// colIndex + 1.
					String colType = meta.getColumnTypeName(colIndex + 1);
					String colName = meta.getColumnName(colIndex + 1).toUpperCase();
					if (colName.equals("SEQNO")) {
						pStatement.setInt(colIndex + 1, seqNo);
					    // Added once per inserted row, matching seqNumbers by position for the
					    // later data copy.
					    copiedSeqNumbers.add(new Integer(seqNo));
					} else if (colName.equals("ORIGINALACCNO")) {		
                        // Keeps the source's original accession, or its ACCNNO when that is null
                        // or empty. A copy of a copy therefore still points at the first source.
                        originalAccNo=res.getString("ORIGINALACCNO");    
						if (originalAccNo == null || originalAccNo.equals(""))
							originalAccNo = res.getString("ACCNNO");
						pStatement.setString(colIndex + 1,originalAccNo);
					} else if (colName.equals("ACCNNO")) {
						// the new accession no from the dialog must not match an existing one
						List allAccNos = new ArrayList();
						// The new number is compared, ignoring case, with every stored ACCNNO
						// after one leading # is removed. Entering ABC therefore clashes with both
						// ABC and the copy #abc.
						String colQuery = "SELECT ACCNNO FROM NSEQUENCE";
						String accNo;
						boolean valid = true;
						newAccNo = duplicateSeqDlg.getNewAccNo();
						ResultSet rs = PAppDataBase.getDatabase().executeQuery(colQuery);
						while(rs.next()) {
							accNo = rs.getString("ACCNNO");
							if (accNo.startsWith("#")) {
								accNo = accNo.substring(1);
							}
							if(newAccNo.equalsIgnoreCase(accNo)) {
								valid = false;
								String dupAccNoMsg = "\""+accNo+"\""+MSGBundle.getValue("DUPICATE_ACCESSION_NO_MSG");
								JOptionPane.showMessageDialog(itsTopFrame,dupAccNoMsg, AbstractOligoApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
								// On a clash the error is shown and duplicateSequence is called
								// again, which opens a new dialog and may start a new copy. After
								// that, this call returns false.
								duplicateSequence();
								break;
							}
							else {
								valid = true;
							}
						}
						
						if (valid) {
							// Copies are stored with a # in front of the entered number.
							pStatement.setString(colIndex + 1,"#" + newAccNo);
						} 
						else {
							return false;
						}						
					} else if(colName.equals("PRIMERSEARCHSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("TAQMANPRIMERSEARCHSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("PROBESEARCHSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);						
					} else if(colName.equals("BEACONSEARCHSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("BLASTSEARCHSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("ALPHAPRIMERSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("ALPHAPROBESTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("FRETPRIMERSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("FRETPROBESTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("SYBRPRIMERSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);	
					} else if(colName.equals("SECSTRUCTSTATUS")) {	
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if(colName.equals("CPGISLANDSEARCHSTATUS")) {								
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("METHYLTAQMANPRIMERSEARCHSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("METHYLTAQMANSEARCHSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("METHYLBLASTSEARCHSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("METHYLSECSTRUCTSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("SCORPIONPRIMERSEARCHSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("SCORPIONSEARCHSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else if (colName.equals("HRMPRIMERSTATUS")) {
						pStatement.setString(colIndex + 1, primerSearchStatus);
					} else {
						// Other columns are copied through setStatementValue using the column's
						// type name.
						setStatementValue(colType, colIndex + 1,pStatement, res.getString(colIndex + 1).toString());
					}
					
					colIndex++;
			    }
			    // One INSERT runs for each row read for the selected number.
			    pStatement.executeUpdate();
			}
			seqNo++;
	    }
	    
	    // Runs after all inserts; the two lists pair each old number with its new number by
	    // position.
	    AbstractOligoApplication.itsSeqModule.copySequenceData(seqNumbers, copiedSeqNumbers);
	    ManagerRegistry.getSnpSearch().copyResults(seqNumbers, copiedSeqNumbers);
	} catch (Exception e) {
	    e.printStackTrace();
	    return false;
	}
	
	return true;
    }
   
    /**
     * Binds value by column type name, ignoring case. string or VARCHAR is bound as text, while
     * int or INTEGER is parsed with Integer.parseInt, and a non-numeric value throws
     * NumberFormatException up to copySequences. Other type names bind nothing here.
     */
    private void setStatementValue(String colType, int indx, PreparedStatement pStatement, String value) throws SQLException 
    {
        if ((colType.equalsIgnoreCase("string")) || colType.equalsIgnoreCase("VARCHAR")) {
	        pStatement.setString(indx, value);
	    } else if ((colType.equalsIgnoreCase("int")) || colType.equalsIgnoreCase("INTEGER")) {
	        pStatement.setInt(indx, (Integer.parseInt(value)));
        }
    }
    
    /**
     * Passes list to the panel only when it is a ViewOligoMethylightPanel. For any other panel, or
     * none, nothing happens.
     */
    public void loadCpG(List list) {
      	
		try {
			if(oligoPanel instanceof ViewOligoMethylightPanel) {
	        	oligoPanel.loadCpG(list);
	        }
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
}
