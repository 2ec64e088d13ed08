/*
 * Manages the sequence table in the main frame and the sequence data behind it. It loads sequences
 * from local files, from accession lists fetched over the network, or from text typed into an
 * editor, and it also deletes, duplicates and copies sequences and opens a sequence in a browser.
 * Every loader notes the last sequence number before it starts, runs the slow part on a worker
 * thread while a progress dialog is shown, and then appends only the rows numbered above that
 * mark. After a load it extends the one-column row-header model so it has one row per table row,
 * and selects the new rows. The duplicate path shares state between methods: duplicateSeq creates
 * itsDuplicateSeqNameDlg and copySequence(List) reads the new accession from it, so the dialog
 * must exist before the copy runs.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.blast.utility.b;
import com.braderen.common.database.Database;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.d;
import com.braderen.common.general.utility.h;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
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
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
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

public class SeqManager extends AbstractManager
{
  /**
   * Static, so every constructed manager overwrites it from the MAX_LENGTH_RANGE bundle value. If
   * that value does not parse, the field keeps whatever it held before, which is 0 on first use.
   */
  public static int MAX_SEQUENCE_LEN = 0;
  /**
   * Start folder for the file choosers. The constructor sets it to the application's default
   * folder, and each load thread then replaces it with the folder the user last browsed to.
   */
  private String itsLastOpenedDir = "";
  private String itsNewAccNo;
  /**
   * Index handed to VerifierFactory.getVerifier whenever a LoadManager is built for file loads,
   * remote loads, masked loads or copies.
   */
  private int itsVerifierIndex = 0;
  /**
   * Target of setViewOligoPanel; clearViewOligo and viewOligo both use it, so it must be set
   * before either is called.
   */
  private ViewOligoPanel itsViewOligoPanel;
  /**
   * Relative folder where the no-argument copySequence writes temporary query files named Query
   * plus the sequence number plus ".fa", for example Query12.fa.
   */
  private static final String PRG_INSTALL_DIR = "UserMacBlast";
  private static final String DEFAULT_QUERY_FILENAME = "Query";
  /**
   * Created anew by each duplicateSeq call; copySequence(List) reads the typed accession from it,
   * so calling that method first would find this field still null.
   */
  DuplicateSeqNameDlg itsDuplicateSeqNameDlg;
  /**
   * itsRowHeaderModel holds one row per table row with labels " 1.", " 2." and so on. delete, load
   * and addRowHeaderIndexes each keep its row count equal to the table's.
   */
  protected PDefaultTableModel itsSetSeqTableModel, itsRowHeaderModel;

  /**
   * Wires the manager to the frame and the table model, builds an empty single-column row-header
   * model, makes sure the default data folder exists and reads the maximum sequence length.
   */
  public SeqManager(TopFrame aTopFrame, SearchStatusModel aTableModel, int aVerifierIndex)
  {
    super(aTopFrame);
    itsTableModel = aTableModel;
    Vector aColNames = new Vector();
    aColNames.add("");
    itsRowHeaderModel = new PDefaultTableModel(new Vector(), aColNames);
    itsVerifierIndex = aVerifierIndex;
    // The folder is the user's working directory plus PApplication.DEFAULT_PATH; it is created
    // with all missing parents so the file choosers always have a folder to start in.
    File aDirFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") +
                             PApplication.DEFAULT_PATH);
    if (!aDirFile.exists())
    {
      aDirFile.mkdirs();
    }
    itsLastOpenedDir = aDirFile.getAbsolutePath();
    try
    {
      // A NumberFormatException only prints its stack trace, so construction goes on and
      // MAX_SEQUENCE_LEN keeps its earlier value.
      MAX_SEQUENCE_LEN = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
    }
    catch (NumberFormatException aNumberFormatException)
    {
      aNumberFormatException.printStackTrace();
    }
  }

  /*Deletes the selected sequences from the database and removes their rows from the table*/
  public void delete()
  {
    final JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    // The delete runs only when the application is activated; otherwise the demo message is shown.
    // When activated but no project is open, nothing happens at all.
    if (itsTopFrame.getApp().isActivated())
    {
      if (Database.IS_OPEN_PROJECT == true)
      {
        // The first selected row index is kept so the selection can be put back near the same
        // place once the rows are gone. getSelectedRow returns -1 when nothing is selected.
        int aRowIndex ;
        final int[] aSelectedRowIndices = aSearchStatusTable.getSelectedRows();
        if (aSearchStatusTable.getSelectedRowCount() > 1)
        {
          aRowIndex = aSelectedRowIndices[0];
        }
        else
        {
                                    aRowIndex = aSearchStatusTable.getSelectedRow();
                                  }
        // The row vectors are captured now, by their table index, before anything is removed. Once
        // deletion starts, removing rows shifts the indices, but the captured objects can still be
        // found with contains and remove.
        final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
        Iterator iterator = aSelSeqList.iterator();
        final Vector aSelRowsVector = new Vector();
        while (iterator.hasNext())
        {
          SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) iterator.next();
          aSelRowsVector.add( ( (PDefaultTableModel) itsTableModel).getDataVector().
                             get(aSelectedSeqInfo.getTableIndex())
              );
        }
        // Display dialog
        String aTitle;
        String aMsg;
        // A single selected sequence gets the singular title and message; any other count gets the
        // plural ones.
        if (aSelSeqList.size() == 1)
        {
          aTitle = MenuBundle.getValue("CONFIRM_DELETE_TITLE_SINGLE");
          aMsg = MSGBundle.getValue("DELETE_CONFIRM_SINGLE");
        }
        else
        {
          aTitle = MenuBundle.getValue("CONFIRM_DELETE_TITLE_MULTIPLE");
          aMsg = MSGBundle.getValue("DELETE_CONFIRM_MULTIPLE");
        }
        if (JOptionPane.showConfirmDialog(itsTopFrame, aMsg, aTitle, JOptionPane.YES_NO_OPTION) ==
            JOptionPane.YES_OPTION)
        {
          itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          // The progress maximum is the number of sequences to delete, including their fragments,
          // as counted by the sequence module.
          int aTaskEffort = PApplication.itsSeqModule.getTotalCountOfSeqWithFrags(aSelSeqList);
          final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aTaskEffort);
          ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
                                                     aPrgBarModel,
                                                     MenuBundle.getValue("DEL_SEQ_TITLE"), true);
          // The whole delete runs on this worker thread so the progress dialog can be shown and
          // refreshed on the calling thread.
          Thread aThread = new Thread()
          {
            public void run()
            {
              try
              {
                aPrgBarModel.setMessage(MSGBundle.getValue("DELETING_SEQ"));
                Vector aTableDataVector = ( (PDefaultTableModel) itsTableModel).getDataVector();
                Iterator iter = aSelSeqList.iterator();
                Iterator aRowIter = aSelRowsVector.iterator();
                Vector aRowHeaderVec = itsRowHeaderModel.getDataVector();
                Vector aTableDataVector1;
                while (aRowIter.hasNext())
                {
                  // A cancel is checked once per sequence, before its delete starts. Sequences
                  // already deleted stay deleted, and their rows have already been removed from
                  // the data vector.
                  if (aPrgBarModel.isIntrupted())
                  {
                    break;
                  }
                  // The selected-info iterator and the row iterator advance together, one step
                  // each per loop pass, so each captured row stays paired with its
                  // SelectedSeqInfo.
                  final SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo) iter.next();
                  int aTaskEffort = PApplication.itsSeqModule.getTaskEffortForSeqDeletion(
                      aSelSeqInfo.getSeqNo());
                  int aMSeqNo = aSelSeqInfo.getSeqNo();
                  // If the renderer still points at the sequence being deleted, it is reset to 0
                  // so it no longer refers to a removed sequence number.
                  if (ADMSeqCellRenderer.itsLastOpenedSeq == aMSeqNo)
                  {
                    ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                  }
                  // The database delete runs on its own thread so this loop can move the progress
                  // bar while it waits. SNP features are deleted too when the row's SNP status is
                  // not empty.
                  Thread aDelThread = new Thread()
                  {
                    public void run()
                    {
                      PApplication.itsSeqModule.delete(aSelSeqInfo.getSeqNo());
                      if (!aSelSeqInfo.getSnpStatus().equals(""))
                      {
                        DBModuleFactory.getSeqFeatureModule().deleteNSNP(aSelSeqInfo.getSeqNo());
                      }
                    }
                  };
                  aDelThread.start();
                  // The bar gains one tick every 15 ms, up to the sequence's task effort, for as
                  // long as the delete thread is alive. For example, with an effort of 40 and a
                  // delete that takes about 200 ms, about 13 ticks are added and the rest are
                  // skipped.
                  for (int j = 0; j < aTaskEffort && aDelThread.isAlive(); j++)
                  {
                    Thread.sleep(15);
                    aPrgBarModel.updateCurrentValue(1);
                  }
                  // join waits for the delete to finish even when the tick loop ended early
                  // because it reached the effort limit.
                  aDelThread.join();
                  // A copy of the data vector is iterated, so rows can be removed from the live
                  // vector without upsetting the loop index.
                  aTableDataVector1 = new Vector(aTableDataVector);
                  // When the deleted sequence is its own master (its sequence number equals its
                  // master number), every row whose MSEQNO column matches it is removed as well,
                  // so fragment rows go together with their parent.
                  if(aMSeqNo == aSelSeqInfo.getMSeqNo())
                  {
                    for (int i = 0; i < aTableDataVector1.size(); i++)
                    {
                      if( ( (Integer) ( (Vector) aTableDataVector1.get(i)).get(
                          GUIConstants.MSEQNO_COLUMN_INDEX)).intValue() == aMSeqNo &&
                         aTableDataVector.contains(aTableDataVector1.get(i)))
                      {
                        // The row header that is popped is always the last one, so the labels stay
                        // numbered 1..n whichever rows were removed.
                        aRowHeaderVec.remove(aRowHeaderVec.size() - 1);
                        aTableDataVector.removeElement(aTableDataVector1.get(i));
                      }
                    }
                  }
                    // The captured row is removed afterwards, but a header is popped only if that
                    // row is still present, so a row already removed by the master loop is not
                    // counted twice.
                    final Object aRow = aRowIter.next();
                    if (aTableDataVector.contains(aRow))
                    {
                      aRowHeaderVec.remove(aRowHeaderVec.size() - 1);
                    }
                    aTableDataVector.remove(aRow);
                    aPrgBarModel.updateCurrentValue(1);
                  }
                }
                catch (Exception aException)
                {
                  aException.printStackTrace();
                }
                // setDone runs after a normal finish, a cancel or an exception, and the progress
                // dialog depends on it to close.
                aPrgBarModel.setDone();
                itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
              }
            };
            aThread.start();
            // The table models are refreshed only after showDlg returns, so that the worker's
            // changes to the data vectors are finished first.
            aProgressDlg.showDlg();
            ( (PDefaultTableModel) itsTableModel).fireTableDataChanged();
            itsRowHeaderModel.fireTableDataChanged();
            // When the delete empties the table, the result panels are cleared as well.
            if (aSearchStatusTable.getRowCount() == 0)
            {
              itsTopFrame.clearResults();
            }
            itsTopFrame.setAction();
            // The remembered row index is selected again; if it is now past the end, it is up to
            // the frame's setSelectedRows to handle it.
            int[] aSelectedRows = new int[1];
            aSelectedRows[0] = aRowIndex;
            itsTopFrame.setSelectedRows(aSelectedRows);
            itsTopFrame.showResultsPerSeq();
            itsTopFrame.scrollRectVisible();
          }
        }
      }
      else
      {
        itsTopFrame.displayDemoMessage();
      }
    }

  /* Clears the sequence table and its row headers */
  public void clearResults()
  {
    ( (PDefaultTableModel) itsTableModel).deleteAllRows();
    // Both models are emptied together so that the row headers never outnumber the table rows.
    itsRowHeaderModel.deleteAllRows();
  }

  public void deleteAll()
  {
  }

  /* Performs "Export"/"Open in browser" action */
  public void export()
  {
    // Exporting is done by opening the selected sequence in a browser, through viewSequence.
    viewSequence();
  }

  /* Performs load action */
  public void load()
  {
    // Rebuilds the whole table from the sequence module and selects again the row holding the
    // sequence that was selected before.
    int aAppMode = itsTopFrame.getApp().getAppMode();
    int aSeqNo = 0;
    // aSeqNo stays 0 when the table is empty or nothing is selected, so the row lookup below falls
    // back to row 0.
    if (itsTableModel.getRowCount() > 0)
    {
      int aRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
      if (aRow != -1)
      {
        aSeqNo = ( (Integer) itsTableModel.getValueAt(aRow, GUIConstants.SEQNO_COLUMN_INDEX)).
            intValue();
      }
    }
    ( (PDefaultTableModel) itsTableModel).setModel(PApplication.itsSeqModule.getNSeqRS(), 0);
    // Only when APP_INDEX is 0 is the status column recomputed and the earlier sort order applied
    // again.
    if (PApplication.APP_INDEX == 0)
    {
      updateStatus(aAppMode);
      ( (PDefaultTableModel) itsTableModel).sortInPrevSortOrder();
    }

    int aRowCount = itsTableModel.getRowCount();
    int aNewSelectedRowIndex = 0;
    Vector aRowHeaders = new Vector();
    // Row header labels are rebuilt from 1 to n. The same pass finds the row that now holds the
    // remembered sequence; for example, if sequence 17 was selected and sorts to the fourth row,
    // index 3 is selected.
    for (int r = 1; r <= aRowCount; r++)
    {
      Vector aVec = new Vector();
      aVec.add(" " + r + ".");
      aRowHeaders.add(aVec);
      if ( ( (Integer) itsTableModel.getValueAt(r - 1, GUIConstants.SEQNO_COLUMN_INDEX)).
          intValue() == aSeqNo)
      {
        aNewSelectedRowIndex = r - 1;
      }
    }
    // Switches the sequence info tab pane to tab index 1 before the table is shown again.
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    itsRowHeaderModel.setModel(aRowHeaders);
    try
    {
      if (itsTopFrame.getSearchStatusTable().getRowCount() > 0)
      {
        // addRowSelectionInterval adds to any current selection rather than replacing it. An index
        // out of range throws, and the exception is caught and printed below.
        itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aNewSelectedRowIndex, aNewSelectedRowIndex);
        itsTopFrame.scrollRectVisible();
      }
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  public void loadLocalSeq()
  {
    loadLocalSequence();
  }

  /**
   * Loads masked sequence files chosen by the user and then selects the rows those files added.
   */
  public void loadMaskedSeq()
  {
    JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    // Counts of enabled rows before and after the load decide which rows are selected at the end.
    final int aOldEnabledRowCount = ( (PDefaultTableModel) itsTableModel).getEnabledRowCount();
    int aPrevSelectedRow = aSearchStatusTable.getSelectedRow();
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
    final PFileChooser aFileChooser = itsTopFrame.createFileChooser(1005,
        itsLastOpenedDir);
    aFileChooser.setHomeButtonToolTip(PApplication.APP_NAME);
    aFileChooser.setHomeButtonText(PApplication.APP_NAME);
    // Sequence numbers are taken one after another, so every row this load adds will have a number
    // above aLastSeqNo. If the query fails, the value stays -1 and getNewNSeqRS is passed -1.
    int aLastSeqNo = -1;
    try
    {
      aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
    }
    catch (SQLException aSQLException)
    {
      aSQLException.printStackTrace();
    }
    // Nothing is loaded and no progress dialog appears if the chooser is cancelled; only the
    // cursor is reset at the end.
    if (aFileChooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
    {
      itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      final ProgressBarModel aProgressBarModel = new ProgressBarModel();
      final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
          aProgressBarModel,
          MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
      // The load runs off the calling thread while the non-cancellable-titled progress dialog is
      // shown by the code after start.
      Thread aLoadThread = new Thread()
      {
        public void run()
        {
          itsLastOpenedDir = aFileChooser.getCurrentDirectory().getAbsolutePath();
          File[] aSelectedFiles = aFileChooser.getSelectedFiles();
          if (aSelectedFiles.length >= 0)
          {
            // A new LoadManager is built for each load, using the configured verifier.
            LoadManager aLoadManager = new LoadManager(VerifierFactory.getVerifier(itsVerifierIndex));
            aProgressBarModel.setMessage(MSGBundle.getValue("LOADING_SEQ"));
            aLoadManager.loadMaskedSequences(aSelectedFiles, aProgressBarModel, itsTopFrame.getApp().
                                             getAppMode());
            // The cancel button is disabled once the files are loaded, because the remaining step
            // only updates the results.
            aProgressDlg.disableCancelBtn();
            aProgressBarModel.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
          }
          aProgressBarModel.setDone();
        }
      };
      // The thread is started before showDlg so that the dialog has a running task whose progress
      // it can show.
      aLoadThread.start();
      aProgressDlg.showDlg();
      // When the loader wrote messages to the shared message document, the shared log view is
      // shown before the table refresh.
      if (PApplication.itsMessageDoc.getLength() != 0)
      {
        PApplication.itsViewLog.showLog(false);
      }
      PApplication.itsMessageDoc.a();
      ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
          getNewNSeqRS(aLastSeqNo), 0);
      // Header labels are appended only for the rows just added, continuing the existing
      // numbering.
      addRowHeaderIndexes();
      final int aNewEnabledRowCount = ( (PDefaultTableModel) aSearchStatusTable.getModel()).
          getEnabledRowCount();
      try
      {
        // New rows are selected from the old enabled count to the new count minus one; for
        // example, 5 enabled rows before and 8 after selects rows 5 to 7. With no change, the
        // previous selection, possibly -1, is passed back to the frame.
        if (aNewEnabledRowCount != aOldEnabledRowCount)
        {
          itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldEnabledRowCount,
              aNewEnabledRowCount - 1);
          itsTopFrame.scrollRectVisible();
        }
        else
        {
          int[] arr = {
              aPrevSelectedRow};
          itsTopFrame.setSelectedRows(arr);
        }
      }
      catch (Exception aException)
      {
        aException.printStackTrace();
      }
    }
    // The cursor is reset on every path, including a cancelled chooser.
    itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Loads sequences from the Entrez database.
   */
  public void search()
  {
    loadGBSeq();
  }

  /**
   * Utility method used to Load local sequences from files.
   */
  private void loadLocalSequence()
  {
    // Loads local sequence files with either a Swing chooser or the platform file dialog,
    // depending on a user preference, then refreshes and selects the added rows.
    JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    final int aOldEnabledRowCount = ( (PDefaultTableModel) itsTableModel).getEnabledRowCount();
    int aPrevSelectedRow = aSearchStatusTable.getSelectedRow();
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
    // A chooser type of 0 uses the application's PFileChooser with multi-file selection; any other
    // value uses the AWT FileDialog, which returns one file.
    final int aFileChoserType = itsTopFrame.getApp().getAppPreferences().
        getFileChoserType();
    if (aFileChoserType == 0)
    {
      // The Swing branch follows the same order as loadMaskedSeq but calls LoadLocalSequences
      // instead of loadMaskedSequences.
      final PFileChooser aFileChooser = itsTopFrame.createFileChooser(1003,
          itsLastOpenedDir);
      int aLastSeqNo = -1;
      try
      {
        aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
      }
      catch (SQLException aSQLException)
      {
        aSQLException.printStackTrace();
      }
      // The last sequence number is read before the dialog opens, so it marks the table state from
      // before the load.
      if (aFileChooser.showOpenDialog(itsTopFrame) == JFileChooser.APPROVE_OPTION)
      {
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        final ProgressBarModel aProgressBarModel = new ProgressBarModel();
        final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
            aProgressBarModel,
            MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
        Thread aLoadThread = new Thread()
        {
          public void run()
          {
            itsLastOpenedDir = aFileChooser.getCurrentDirectory().getAbsolutePath();
            File[] aSelectedFiles = aFileChooser.getSelectedFiles();
            if (aSelectedFiles.length >= 0)
            {
              LoadManager aLoadManager = new LoadManager(VerifierFactory.getVerifier(itsVerifierIndex));
              aProgressBarModel.setMessage(MSGBundle.getValue("LOADING_SEQ"));
              aLoadManager.LoadLocalSequences(aSelectedFiles,
                                              aProgressBarModel, itsTopFrame.getApp().getAppMode());
              aProgressDlg.disableCancelBtn();
              aProgressBarModel.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
            }
            aProgressBarModel.setDone();
          }
        };
        aLoadThread.start();
        aProgressDlg.showDlg();
        // Loader messages are shown through the shared log view, as in the masked load.
        if (PApplication.itsMessageDoc.getLength() != 0)
        {
          PApplication.itsViewLog.showLog(false);
        }
        PApplication.itsMessageDoc.a();
        ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
            getNewNSeqRS(aLastSeqNo), 0);
        // Only rows beyond the current header count get labels, so the existing labels are kept.
        addRowHeaderIndexes();
        final int aNewEnabledRowCount = ( (PDefaultTableModel) aSearchStatusTable.getModel()).
            getEnabledRowCount();
        try
        {
          // The same selection rule as the masked load applies: newly enabled rows are selected,
          // and otherwise the earlier selection is restored.
          if (aNewEnabledRowCount != aOldEnabledRowCount)
          {
            itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldEnabledRowCount,
                aNewEnabledRowCount - 1);
            itsTopFrame.scrollRectVisible();
          }
          else
          {
            int[] arr = {
                aPrevSelectedRow};
            itsTopFrame.setSelectedRows(arr);
          }
        }
        catch (Exception aException)
        {
          aException.printStackTrace();
        }
      }
    }
    else
    {
      // The platform dialog gets its title from the FILE_LOADSEQUENCE menu entry and starts in the
      // last opened folder.
      final FileDialog aFileDialog = new FileDialog(itsTopFrame,
          MenuBundle.getValue("FILE_LOADSEQUENCE"), FileDialog.LOAD);
      aFileDialog.setDirectory(itsLastOpenedDir);
      int aLastSeqNo = -1;
      try
      {
        aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
      }
      catch (SQLException aSQLException)
      {
        aSQLException.printStackTrace();
      }
      // show blocks until the user picks a file or cancels.
      aFileDialog.show();
      final String aFilePath = aFileDialog.getDirectory();
      final String aFileName = aFileDialog.getFile();
      // A null file name means the dialog was cancelled, so nothing is loaded.
      if (aFileName != null)
      {
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        final ProgressBarModel aProgressBarModel = new ProgressBarModel();
        final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
            aProgressBarModel,
            MSGBundle.getValue("SEQ_LOAD_TITLE"), false);
        Thread aLoadThread = new Thread()
        {
          public void run()
          {
            itsLastOpenedDir = aFilePath;
            File[] aSelectedFiles = new File[1];
            // The directory and the name are joined without adding a separator, so the result
            // relies on the directory text from FileDialog already ending with one.
            aSelectedFiles[0] = new File(aFilePath + aFileName);
            if (aSelectedFiles.length >= 0)
            {
              LoadManager aLoadManager = new LoadManager(VerifierFactory.getVerifier(itsVerifierIndex));
              aProgressBarModel.setMessage(MSGBundle.getValue("LOADING_SEQ"));
              aLoadManager.LoadLocalSequences(aSelectedFiles,
                                              aProgressBarModel, itsTopFrame.getApp().getAppMode());
              aProgressDlg.disableCancelBtn();
              aProgressBarModel.setMessage(MSGBundle.getValue("UPDATING_RESULT"));
            }
            aProgressBarModel.setDone();
          }
        };
        aLoadThread.start();
        aProgressDlg.showDlg();
        if (PApplication.itsMessageDoc.getLength() != 0)
        {
          PApplication.itsViewLog.showLog(false);
        }
        PApplication.itsMessageDoc.a();
        ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
            getNewNSeqRS(aLastSeqNo), 0);
        addRowHeaderIndexes();
        final int aNewEnabledRowCount = ( (PDefaultTableModel) aSearchStatusTable.getModel()).
            getEnabledRowCount();
        try
        {
          if (aNewEnabledRowCount != aOldEnabledRowCount)
          {
            itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldEnabledRowCount,
                aNewEnabledRowCount - 1);
            itsTopFrame.scrollRectVisible();
          }
          else
          {
            int[] arr = {
                aPrevSelectedRow};
            itsTopFrame.setSelectedRows(arr);
          }
        }
        catch (Exception aException)
        {
          aException.printStackTrace();
        }
      }
    }
    // These run after either branch, even when nothing was loaded. They act on the current
    // selection, which after a load is the set of new rows.
    updateFeatureInfoForWildBases();
    itsTopFrame.showResultsPerSeq();
    itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Utility method used to Load sequences from Entrez database.
   */
  private void loadGBSeq()
  {
    // Sets the shared PApplication.MIN_THREAD value to 10 before a remote load starts.
    PApplication.MIN_THREAD = 10;
    final int aOldEnabledRowCount = ( (PDefaultTableModel) itsTableModel).getEnabledRowCount();
    int aPrevSelectedRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
    String aMsg = "";
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
    GBQueryInputDlg aGBQueryInputDlg = new GBQueryInputDlg(itsTopFrame,
        MSGBundle.getValue("ENTREZ_DIALOG_TITLE"),
        MenuBundle.getValue("BORDER_TITLE"),
        FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX") + ".htm",
        "");
    JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    // A result of 0 from showDlg is taken as confirmation; any other result skips the load and the
    // follow-up refresh entirely.
    if (aGBQueryInputDlg.showDlg() == 0)
    {
      List aAccNoList = aGBQueryInputDlg.getAccNoList();
      List aSavedAccnNoList = null;
      try
      {
        // Both saved accession numbers and saved GI numbers are gathered, so an entry matching
        // either one counts as already loaded.
        aSavedAccnNoList = PApplication.itsSeqModule.getAccnNoList();
        aSavedAccnNoList.addAll(PApplication.itsSeqModule.getGINoList());
      }
      catch (SQLException aSQLException)
      {
        aSQLException.printStackTrace();
      }
      int aSubmittedSeq = aAccNoList.size();
      // removeMatching returns the submitted entries that are not already saved. The message below
      // is built from SequenceUtil.joinedNames, read right after this call. For example, 3
      // submitted with 1 already saved leaves 2 new, so 3 > 2 and the notice is built.
      List aNewAccNoList = SequenceUtil.removeMatching(aSavedAccnNoList,
                                              aAccNoList);
      if (aSubmittedSeq > aNewAccNoList.size())
      {
        // A comma in the joined names picks the plural wording; a single name gets the singular
        // wording.
        if (SequenceUtil.joinedNames.indexOf(",") != -1)
        {
          aMsg = MSGBundle.getValue("SEQ_EXIST1_MULTIPLE") + SequenceUtil.joinedNames +
              "). " +
              MSGBundle.getValue("SEQ_EXIST2_MULTIPLE") +
              System.getProperty("line.separator");
        }
        else
        {
          aMsg = MSGBundle.getValue("SEQ_EXIST1_SINGLE") + SequenceUtil.joinedNames +
              "). " +
              MSGBundle.getValue("SEQ_EXIST2_SINGLE") +
              System.getProperty("line.separator");
        }
      }
      if (!aNewAccNoList.isEmpty())
      {
        try
        {
          // VERIFY CONNECTON SETTING BEFORE SEARCH
          boolean isSearch = InternetSettingMng.getISettingMgr().verifyConnection();
          // If the connection check fails, the method returns at once, skipping the table refresh,
          // the wild-base update and the status reset.
          if(!isSearch) return;
          // The last sequence number is read right before the download, so only rows added by this
          // download are appended.
          int aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
          itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("SEQ_LOAD_TITLE"));
          // The LoadManager is built with the new accession list, the existing-entry notice, type
          // 1, the verifier and the app mode, and it runs as a Runnable on a thread one step below
          // normal priority.
          LoadManager aLoadManager = new LoadManager(aNewAccNoList, aMsg, 1, VerifierFactory.getVerifier(itsVerifierIndex), itsTopFrame.getApp().getAppMode());
          Thread aThread = new Thread(aLoadManager);
          aThread.setPriority(Thread.NORM_PRIORITY - 1);
          aThread.start();
          // DownLoadPrgDlg is given the same LoadManager and shows its progress; the refresh below
          // runs only after showDownLoadPrgDlg returns.
          DownLoadPrgDlg aDownLoadPrgDlg = new DownLoadPrgDlg(itsTopFrame, aLoadManager, MSGBundle.getValue("SEQ_LOAD_TITLE"));
          aDownLoadPrgDlg.showDownLoadPrgDlg();
          // When the manager reports it is offline, its IO message is passed to h.if_.
          if (aLoadManager.isOffLine())
          {
            h.if_(aLoadManager.getIOMessage());
          }
          if (PApplication.itsMessageDoc.getLength() != 0)
          {
            // The remote loaders create a new ViewLog for each load, whereas the file loaders
            // reuse the shared PApplication.itsViewLog.
            ViewLog viewLog = new ViewLog(itsTopFrame);
            viewLog.showLog(false);
          }
          PApplication.itsMessageDoc.a();
          ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
              getNewNSeqRS(aLastSeqNo), 0);
          // Appends header labels for the downloaded rows before the selection is computed, so
          // headers and rows line up.
          addRowHeaderIndexes();
          try
          {
            final int aNewEnabledRowCount = ( (PDefaultTableModel) aSearchStatusTable.getModel()).
                getEnabledRowCount();
            // Rows enabled by this download are selected; if none were added, the row selected
            // before is restored.
            if (aNewEnabledRowCount != aOldEnabledRowCount)
            {
              itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldEnabledRowCount,
                  aNewEnabledRowCount - 1);
              itsTopFrame.scrollRectVisible();
            }
            else
            {
              itsTopFrame.setSelectedRows(new int[]
                                          {
                                          aPrevSelectedRow});
            }
          }
          catch (Exception aException)
          {
            aException.printStackTrace();
          }
          itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        }
        catch (Exception aEx)
        {
          aEx.printStackTrace();
        }
      }
      else
      {
        // Every submitted entry was already saved, so nothing is downloaded and the user only sees
        // the notice, here split with a plain newline.
        if (SequenceUtil.joinedNames.indexOf(",") != -1)
        {
          JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("SEQ_EXIST1_MULTIPLE") +
                                        SequenceUtil.joinedNames + ").\n" +
                                        MSGBundle.getValue("SEQ_EXIST2_MULTIPLE"), PApplication.
                                        APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("SEQ_EXIST1_SINGLE") +
                                        SequenceUtil.joinedNames + ").\n" +
                                        MSGBundle.getValue("SEQ_EXIST2_SINGLE"), PApplication.
                                        APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
      }
      // Runs on the confirmed path whether or not anything was downloaded, and acts on the current
      // selection.
      updateFeatureInfoForWildBases();
      itsTopFrame.showResultsPerSeq();
    }
  }

  /*Method is used to view selected sequence in a browser*/
  private void viewSequence()
  {
    try
    {
      // aMutationSeqNo is used only when the multiplexed tab is showing; otherwise the first
      // selected table row supplies the sequence.
      int aMutationSeqNo = -1;
      String aAccNo = null;
      SelectedSeqInfo aSeqInfo = null;
      // For multiplexing results
      if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() ==
          itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
      {
        aMutationSeqNo = itsTopFrame.getSelectedMuxSetSeqNo();
        aAccNo = PApplication.itsSeqModule.getOriginalAccNo(aMutationSeqNo);
      }
      else
      {
        // Only the first selected sequence is opened, however many are selected.
        List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
        if (!aSelectedSeqInfoList.isEmpty())
        {
          aSeqInfo = (SelectedSeqInfo) aSelectedSeqInfoList.get(0);
          aAccNo = PApplication.itsSeqModule.getOriginalAccNo(aSeqInfo.getSeqNo());
          // When the stored ORIGINALACCNO is null or empty, the accession shown in the table is
          // used instead.
          if (aAccNo == null || aAccNo.equals(""))
          {
            aAccNo = aSeqInfo.getAccNo();
          }
        }
      }
      // Accessions starting with "*" or "#" are written out as a local HTML page holding the
      // definition and the grouped bases, and that file is opened instead of a remote entry.
      if (aAccNo.startsWith("*") || aAccNo.startsWith("#"))
      {
        String aResults = createHtmlFormat(
            aSeqInfo.getAccNo() + ":-" +
            PApplication.itsSeqModule.getDefinition(aSeqInfo.getSeqNo()),
            PApplication.itsSeqModule.getBases(aSeqInfo.getSeqNo()));
        // The page always goes to the same output file inside the output folder under the working
        // directory, so each view overwrites the one before it.
        String aOutputFileName = System.getProperty("user.dir") +
            System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") +
            System.getProperty("file.separator") + FileBundle.getValue("OUTPUT_FILE");
        SequenceUtil.writeFile(aResults, aOutputFileName);
        SiteLauncher.displaySite("file://" + aOutputFileName);
      }
      else if (aAccNo.startsWith("ss"))
      {
        // For an "ss" accession the two-letter prefix is dropped and the rest is added to the SNP
        // query address; for example, "ss123" sends "123".
        String aAddress = QueryBundle.getValue("SNP_QUERY_ADDRESS") + aAccNo.substring(2);
        SiteLauncher.displaySite(aAddress);
      }
      else if (aAccNo.startsWith("rs"))
      {
        // An "rs" accession is handled the same way, but uses the RS id query address.
        String aAddress = QueryBundle.getValue("RS_ID_QUERY_ADDRESS") + aAccNo.substring(2);
        SiteLauncher.displaySite(aAddress);
      }
      else
      {
        // The definition is read for either the multiplexed set sequence or the selected sequence,
        // because a copied sequence records its source in its definition.
        String aDefinition = null;
        //For multiplexing results
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() ==
            itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
          aDefinition = PApplication.itsSeqModule.getDefinition(aMutationSeqNo);
        }
        else
        {
          aDefinition = PApplication.itsSeqModule.getDefinition(aSeqInfo.getSeqNo());
        }
        String aBaseDatabaseAddr = QueryBundle.getValue("ENTREZ_QUERY_URL");
        String copyStr = "Copy of ";
        // lastIndexOf finds the final "Copy of " marker. For example, the definition "Copy of
        // AB1234." gives "AB1234", which is appended to the query URL in place of the accession.
        int i = aDefinition.lastIndexOf(copyStr);
        if (i != -1)
        {
          // a copied sequence opens the entry named after "Copy of ", without its last character
          aDefinition = aDefinition.substring(i +
                                              copyStr.length(), aDefinition.length() - 1);
          SiteLauncher.displaySite(aBaseDatabaseAddr + aDefinition);
        }
        else
        {
          SiteLauncher.displaySite(aBaseDatabaseAddr + aAccNo);
        }
      }
    }
    catch (SQLException aSQLException)
    {
      aSQLException.printStackTrace();
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  /**
   * Wraps a FASTA-style header line, ">" plus the definition, and the grouped bases inside a pre
   * block, so the browser keeps the line breaks and spacing.
   */
  private String createHtmlFormat(String aDefinition, String aBases)
  {
    StringBuffer aOutBuff = new StringBuffer();
    aOutBuff.append("<pre>" + System.getProperty("line.separator"));
    aOutBuff.append(">" + aDefinition + System.getProperty("line.separator"));
    // Bases in numbered lines of grouped blocks
    aOutBuff.append(groupBases(aBases, 6, 10));
    aOutBuff.append("</pre>");
    return aOutBuff.toString();
  }

  /**
   * Splits the sequence into lines of clusterSize times blockSize bases. Each line is split into
   * groups of blockSize bases with a trailing space and starts with its 1-based start position and
   * a tab.
   */
  private String groupBases(String sequence, int clusterSize, int blockSize)
  {
    // With the values createHtmlFormat passes, 6 and 10, each line holds 60 bases in six groups of
    // 10.
    int everyClusterPos = clusterSize * blockSize;
    int sequenceLength = sequence.length();
    // The capacity is only a starting size; StringBuffer grows as needed, so the exact formula
    // does not limit the output.
    StringBuffer groupedBases = new StringBuffer(sequenceLength + (sequenceLength % everyClusterPos) +
                                                 1);
    // For example, 130 bases give lines starting at positions 1, 61 and 121; the last line holds a
    // single group of 10. An empty sequence gives an empty string.
    for (int lineStartPos = 0; lineStartPos < sequenceLength; lineStartPos += everyClusterPos)
    {
      int lineEndPos = Math.min(lineStartPos + everyClusterPos, sequenceLength);
      String lineOfSequence = sequence.substring(lineStartPos, lineEndPos);
      StringBuffer block = new StringBuffer();
      for (int clusterStartPos = 0; clusterStartPos < lineOfSequence.length();
           clusterStartPos += blockSize)
      {
        // The last group on a line may be shorter than blockSize when the line ends before the
        // group is full.
        int clusterEndPos = Math.min(clusterStartPos + blockSize, lineOfSequence.length());
        block.append(lineOfSequence.substring(clusterStartPos, clusterEndPos) +
                     ' ');
      }
      groupedBases.append(lineStartPos + 1 + "\t " + block.toString() +
                          System.getProperty("line.separator"));
    }
    return groupedBases.toString();
  }

  /**
   * Method used to add Text Sequence.
   */
  public void addTextSeq()
  {
    // Opens the primer result tab and the first sequence tab before the editor dialog appears.
    itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
    itsTopFrame.setSelectedSeqTab(0);
    String aHelpFile = FileBundle.getValue("NEW_SEQUENCE_TXT_HELP_INDEX") + ".htm";
    EditorDlg aEditorDlg = new EditorDlg(itsTopFrame,
                                         aHelpFile, FileBundle.getValue(
        "ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ"));
    // A result of 0 from showDlg means the user confirmed; the sequence is then built from the
    // editor's definition, bases and mutation list and stored.
    if (aEditorDlg.showDlg() == 0)
    {
      try
      {
        JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
        int aOldRowCount = aSearchStatusTable.getRowCount();
        // Sequence numbers above this mark are the rows added by this insert, which getNewNSeqRS
        // returns.
        int oldSeqCount = PApplication.itsSeqModule.nextSeqNo() - 1;
        NSequence aNSequence = new NSequence();
        // The sequence is tagged with original format 3 and source 0 before it is added.
        aNSequence.setOriginalFormat(3);
        aNSequence.setSource(0);
        aNSequence.setDefinition(aEditorDlg.getSeqDef());
        aNSequence.setBases(new BigString(aEditorDlg.getSequence()));
        aNSequence.addFeatures(aEditorDlg.getMutationList());
        PApplication.itsSeqModule.addSequence(aNSequence);
        ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
            getNewNSeqRS(oldSeqCount), 0);
        addRowHeaderIndexes();
        int aNewRowCount = aSearchStatusTable.getRowCount();
        // Unlike the loaders, this compares total row counts rather than enabled counts. When no
        // row was added, row 0 is selected, because a new int[1] holds 0.
        if (aNewRowCount != aOldRowCount)
        {
          itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldRowCount, aNewRowCount - 1);
        }
        else
        {
          int[] arr = new int[1];
          itsTopFrame.setSelectedRows(arr);
        }
        itsTopFrame.scrollRectVisible();
      }
      catch (SQLException SQLe)
      {
        SQLe.printStackTrace();
      }
    }
  }

  /**
   * Appends header labels for every table row that has none yet, continuing the numbering; for
   * example, 5 headers and 8 rows adds " 6.", " 7." and " 8.". Headers are never removed here.
   */
  private void addRowHeaderIndexes()
  {
    int aRowCount = itsTableModel.getRowCount();
    int aHeaderRows = itsRowHeaderModel.getRowCount();
    for (int i = 1; i <= aRowCount - aHeaderRows; i++)
    {
      Vector aVec = new Vector();
      aVec.add(" " + (aHeaderRows + i) + ".");
      itsRowHeaderModel.addRow(aVec);
    }
    // Fired even when no header was added, so the header view always repaints.
    itsRowHeaderModel.fireTableDataChanged();
  }

  public PDefaultTableModel getRowHeaderModel()
  {
    return itsRowHeaderModel;
  }

  /**
   * Fetches SNP entries by accession, works like the remote sequence load, and shows the SNP
   * result tab.
   */
  public void loadDBSnp()
  {
    PApplication.MIN_THREAD = 10;
    JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    final int aOldEnabledRowCount = ( (PDefaultTableModel) itsTableModel).getEnabledRowCount();
    int aPrevSelectedRow = aSearchStatusTable.getSelectedRow();
    String aMsg = "";
    itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
    GBQueryInputDlg aGBQueryInputDlg = new GBQueryInputDlg(itsTopFrame,
        MenuBundle.getValue("DBSNP_DLG_TITLE"),
        MenuBundle.getValue("DBSNP_BORDER_TITLE"),
        FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX") + ".htm",
        FileBundle.getValue("ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP"));
    // aGBSearchResultsTable refers to the same search status table as aSearchStatusTable.
    JTable aGBSearchResultsTable = itsTopFrame.getSearchStatusTable();
    if (aGBQueryInputDlg.showDlg() == 0)
    {
      List aAccNoList = aGBQueryInputDlg.getAccNoList();
      List aSavedAccnNoList = null;
      try
      {
        // Only saved accession numbers are gathered here, not GI numbers, before the new entries
        // are filtered.
        aSavedAccnNoList = PApplication.itsSeqModule.getAccnNoList();
      }
      catch (SQLException aSQLException)
      {
        aSQLException.printStackTrace();
      }
      int aSubmittedSeq = aAccNoList.size();
      List aNewAccNoList = SequenceUtil.removeMatching(aSavedAccnNoList, aAccNoList);
      if (aSubmittedSeq > aNewAccNoList.size())
      {
        if (SequenceUtil.joinedNames.indexOf(",") != -1)
        {
          aMsg = MSGBundle.getValue("SEQ_EXIST1_MULTIPLE") + SequenceUtil.joinedNames +
              "). " + MSGBundle.getValue("SEQ_EXIST2_MULTIPLE") + System.getProperty(
                  "line.separator");
        }
        else
        {
          aMsg = MSGBundle.getValue("SEQ_EXIST1_SINGLE") + SequenceUtil.joinedNames +
              "). " + MSGBundle.getValue("SEQ_EXIST2_SINGLE") + System.getProperty(
                  "line.separator");
        }
      }
      if (!aNewAccNoList.isEmpty())
      {
        try
        {
          // VERIFY CONNECTON SETTING BEFORE SEARCH
          boolean isSearch = InternetSettingMng.getISettingMgr().verifyConnection();
          if(!isSearch) return;
          int aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
          itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("SEQ_LOAD_TITLE"));
          // This manager is built with type 2 and without a verifier, unlike the sequence
          // download, which passes one.
          LoadManager aLoadManager = new LoadManager(aNewAccNoList, aMsg,
              2, itsTopFrame.getApp().getAppMode());
          Thread aThread = new Thread(aLoadManager);
          aThread.setPriority(Thread.NORM_PRIORITY - 1);
          aThread.start();
          DownLoadPrgDlg aDownLoadPrgDlg = new DownLoadPrgDlg(itsTopFrame,
              aLoadManager,
              MSGBundle.getValue("SEQ_LOAD_TITLE"));
          aDownLoadPrgDlg.showDownLoadPrgDlg();
          // The offline handling and the per-load log view are the same as in the remote sequence
          // load.
          if (aLoadManager.isOffLine())
          {
            h.if_(aLoadManager.getIOMessage());
          }
          if (PApplication.itsMessageDoc.getLength() != 0)
          {
            ViewLog viewLog = new ViewLog(itsTopFrame);
            viewLog.showLog(false);
          }
          PApplication.itsMessageDoc.a();
          ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
              getNewNSeqRS(aLastSeqNo), 0);
          addRowHeaderIndexes();
          // The selection step is not in its own try here, so an out-of-range interval goes to the
          // outer catch.
          final int aNewEnabledRowCount = ( (PDefaultTableModel) aGBSearchResultsTable.getModel()).
              getEnabledRowCount();
          if (aNewEnabledRowCount != aOldEnabledRowCount)
          {
            aSearchStatusTable.addRowSelectionInterval(aOldEnabledRowCount,
                aNewEnabledRowCount - 1);
            itsTopFrame.scrollRectVisible();
          }
          else
          {
            itsTopFrame.setSelectedRows(new int[]
                                        {
                                        aPrevSelectedRow});
          }
        }
        catch (Exception aEx)
        {
          aEx.printStackTrace();
        }
      }
      else
      {
        if (SequenceUtil.joinedNames.indexOf(",") != -1)
        {
          JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("SEQ_EXIST1_MULTIPLE") +
                                        SequenceUtil.joinedNames + ").\n" +
                                        MSGBundle.getValue("SEQ_EXIST2_MULTIPLE"), PApplication.
                                        APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("SEQ_EXIST1_SINGLE") +
                                        SequenceUtil.joinedNames + ").\n" +
                                        MSGBundle.getValue("SEQ_EXIST2_SINGLE"), PApplication.
                                        APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
      }
      updateFeatureInfoForWildBases();
      itsTopFrame.showResultsPerSeq();
      // The status bar is reset to ready on every confirmed path, including when all entries were
      // already saved.
      itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }
  }

  /**
   * Reloads the table for one sequence number in the current app mode and selects the row that
   * holds that sequence.
   */
  public void load(int aSeqNo)
  {
    int aAppMode = itsTopFrame.getApp().getAppMode();
    int aNewSelectedRowIndex = 0;
    ( (PDefaultTableModel) itsTableModel).setModel(PApplication.itsSeqModule.getNSeqRS(aSeqNo, aAppMode), 0);
    updateStatus(aAppMode);
    // The earlier sort order is applied again in every app mode except 2.
    if(itsTopFrame.getApp().getAppMode() != 2)
      getModel().sortInPrevSortOrder();
    int rowCount = itsTableModel.getRowCount();
    Vector aRowHeaders = new Vector();
    for (int r = 1; r <= rowCount; r++)
    {
      Vector aVec = new Vector();
      aVec.add(" " + r + ".");
      aRowHeaders.add(aVec);
      // Column 9 is compared with aSeqNo to find the row to select; if no row matches, index 0 is
      // used.
      if ( ( (Integer) itsTableModel.getValueAt(r - 1, 9)).
          intValue() == aSeqNo)
      {
        aNewSelectedRowIndex = r - 1;
      }
    }
    itsRowHeaderModel.setModel(aRowHeaders);
    try
    {
      if (itsTopFrame.getSearchStatusTable().getRowCount() > 0)
      {
        // As in load(), the selection is added to any existing one, and an out-of-range index is
        // caught and printed.
        itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aNewSelectedRowIndex, aNewSelectedRowIndex);
        itsTopFrame.scrollRectVisible();
      }
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  /**
   * Sets the status column of each row to 0 or 1 by comparing the row's sequence mode with the
   * application mode read from the sequence module.
   */
  public void updateStatus(int anIndex)
  {
     int rowCount = itsTableModel.getRowCount();
    int appStatusCol = GUIConstants.SEQSTATUS_COLUMN_INDEX;
    int applicationMode = PApplication.itsSeqModule.getAppMode();
    // Modes 2 and 9 form one group, and 7 and 10 are groups on their own. A row in the same group
    // as the app mode gets 0, a row in a different group among these gets 1, and any other
    // combination is left unchanged. For example, sequence mode 9 under app mode 2 gives 0, and
    // sequence mode 7 under app mode 10 gives 1.
    for (int r = 1; r <= rowCount; r++)
    {
      int seqMode = ( (Integer) itsTableModel.getValueAt(r - 1, GUIConstants.SEQMODE_COLUMN_INDEX)).
          intValue();
      if ( (seqMode == 2) && (applicationMode == 7 || applicationMode == 10))
      {
        itsTableModel.setValueAt(new Integer(1), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ( (seqMode == 9) && (applicationMode == 7 || applicationMode == 10))
      {
        itsTableModel.setValueAt(new Integer(1), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ( (seqMode == 7) && (applicationMode == 2 || applicationMode == 9 || applicationMode == 10))
      {
        itsTableModel.setValueAt(new Integer(1), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ((seqMode == 10) && (applicationMode == 2 || applicationMode == 9 || applicationMode == 7))
      {
        itsTableModel.setValueAt(new Integer(1), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      // The conditions never overlap, so the order of these checks does not affect the result.
      if ( (seqMode == 9 || seqMode == 2) && applicationMode == 9)
      {
        itsTableModel.setValueAt(new Integer(0), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ( (seqMode == 9 || seqMode == 2) && applicationMode == 2)
      {
        itsTableModel.setValueAt(new Integer(0), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ( (seqMode == 7) && applicationMode == 7)
      {
        itsTableModel.setValueAt(new Integer(0), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
      if ( (seqMode == 10) && applicationMode == 10)
      {
        itsTableModel.setValueAt(new Integer(0), r - 1, GUIConstants.SEQSTATUS_COLUMN_INDEX);
      }
    }
  }

  /**
   * Refills the given resequencing model and its row-header model from the result set for index,
   * then selects the first row of the resequencing table.
   */
  public void loadReseqResults(PDefaultTableModel model, PDefaultTableModel rowModel, int index)
  {
    int aAppMode = itsTopFrame.getApp().getAppMode();
    int aSeqNo = 0;
    if (itsTableModel.getRowCount() > 0)
    {
      int aRow = itsTopFrame.getReseqResultsTable().getSelectedRow();
      if (aRow != -1)
      {
        aSeqNo = ( (Integer) model.getValueAt(aRow, GUIConstants.SEQNO_COLUMN_INDEX)).
            intValue();
      }
    }
    // The model is fully replaced, so any rows it had before are dropped.
    model.setModel(PApplication.itsSeqModule.getReseqResultsRS(index), 0);
    if (PApplication.APP_INDEX == 0)
    {
      updateStatus(aAppMode);
      // The last sorted column is cleared before the model is sorted by accession number in
      // resequencing order.
      model.setLastSortedColIndex( -1);
      model.sortOnReseqSeqs(GUIConstants.ACCNNO_COLUMN_INDEX);
    }
    int rowCount = model.getRowCount();
    int aNewSelectedRowIndex = 0;
    Vector aRowHeaders = new Vector();
    for (int r = 1; r <= rowCount; r++)
    {
      Vector aVec = new Vector();
      aVec.add(" " + r + ".");
      aRowHeaders.add(aVec);
      if ( ( (Integer) model.getValueAt(r - 1, GUIConstants.SEQNO_COLUMN_INDEX)).
          intValue() == aSeqNo)
      {
        aNewSelectedRowIndex = r - 1;
      }
    }
    rowModel.setModel(aRowHeaders);
    try
    {
      if (itsTopFrame.getReseqResultsTable().getRowCount() > 0)
      {
        // The first row is selected, together with any existing selection.
        itsTopFrame.getReseqResultsTable().addRowSelectionInterval(0, 0);
        itsTopFrame.scrollRectVisible();
      }
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  /**
   * Copies each selected sequence by writing it to a temporary query file and handing those files
   * to LoadManager.duplicateSequences, then appends the resulting rows and selects them.
   */
  public void copySequence()
  {
    List aSelectdInfo = itsTopFrame.getSelectedSeqInfo();
    JTable aSearchStatusTable = itsTopFrame.getSearchStatusTable();
    final int aOldEnabledRowCount = ( (PDefaultTableModel) itsTableModel).getEnabledRowCount();
    int aPrevSelectedRow = aSearchStatusTable.getSelectedRow();
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(0);
    // Rows numbered above this mark, taken before the copy, are the copies appended later.
    int aLastSeqNo = -1;
    try
    {
      aLastSeqNo = PApplication.itsSeqModule.nextSeqNo() - 1;
    }
    catch (SQLException aSQLException)
    {
      aSQLException.printStackTrace();
    }
    // The file array and the number array are filled index by index and stay aligned with the
    // selection order.
    File[] aFileArr = new File[aSelectdInfo.size()];
    int[] aSeqNoArr = new int[aSelectdInfo.size()];
    for (int i = 0; i < aSelectdInfo.size(); i++)
    {
      String aFileSeparator = System.getProperty("file.separator");
      SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSelectdInfo.get(i);
      String aTitle = new String();
      try
      {
        aTitle = PApplication.itsSeqModule.getDefinition(aSelectedSeqInfo.getSeqNo());
      }
      catch (SQLException aSQLException1)
      {
        aSQLException1.printStackTrace();
      }
      int aSeqNo = aSelectedSeqInfo.getSeqNo();
      // The path is relative to the working directory, under UserMacBlast, and unique per sequence
      // number.
      String aFilePath = PRG_INSTALL_DIR + aFileSeparator + DEFAULT_QUERY_FILENAME
          + aSeqNo + ".fa";
      try
      {
        // Accession, definition, bases and target path are passed to b.a, and the file is recorded
        // only if that call returns without an exception.
        b.a(aSelectedSeqInfo.getAccNo(), aTitle,
                                      new BigString(PApplication.itsSeqModule.
                                                    getBases(aSeqNo)), aFilePath);
        aFileArr[i] = new File(aFilePath);
        aSeqNoArr[i] = aSelectedSeqInfo.getSeqNo();
      }
      catch (Exception aException)
      {
        aException.printStackTrace();
      }
    }
    LoadManager aLoadManager = new LoadManager(VerifierFactory.getVerifier(itsVerifierIndex));
    // duplicateSequences receives the files together with their source sequence numbers and the
    // current app mode.
    aLoadManager.duplicateSequences(aFileArr, aSeqNoArr, itsTopFrame.getApp().getAppMode());
    // The temporary query files are deleted once duplicateSequences returns.
    for (int ind = 0; ind < aFileArr.length; ind++)
    {
      File aFile = aFileArr[ind];
      if (aFile.exists()) // remove the temporary query file
      {
        aFile.delete();
      }
    }
    ( (PDefaultTableModel) itsTableModel).addRows(PApplication.itsSeqModule.
                                                  getNewNSeqRS(aLastSeqNo), 0);
    addRowHeaderIndexes();
    int aNewEnabledRowCount = ( (PDefaultTableModel) aSearchStatusTable.getModel()).
        getEnabledRowCount();
    try
    {
      // New rows are selected, or the previous selection is restored, by the same rule the loaders
      // use.
      if (aNewEnabledRowCount != aOldEnabledRowCount)
      {
        itsTopFrame.getSearchStatusTable().addRowSelectionInterval(aOldEnabledRowCount,
            aNewEnabledRowCount - 1);
        itsTopFrame.scrollRectVisible();
      }
      else
      {
        int[] arr = {
            aPrevSelectedRow};
        itsTopFrame.setSelectedRows(arr);
      }
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  /**
   * Asks for a new accession name, checks that the selection may be duplicated in the current
   * mode, copies the selected sequences in the database, and then reloads the table.
   */
  public void duplicateSeq()
  {
    if (itsTopFrame.getApp().isActivated() == true)
    {
      // A new dialog is stored in the field each time, because copySequence(List) reads the chosen
      // name from it.
      itsDuplicateSeqNameDlg = new DuplicateSeqNameDlg(itsTopFrame);
      itsDuplicateSeqNameDlg.showDlg();
      if (itsDuplicateSeqNameDlg.getSuccess())
      {
        List aSelSeqInfo = itsTopFrame.getSelectedSeqInfo();
        String aMSG = "";
        // In every mode except 2, a row whose master number differs from its own sequence number
        // stops the whole duplicate with a message. Modes 9 and 7 have their own text; any other
        // mode shows an empty message.
        if (itsTopFrame.getApp().getAppMode() != 2)
        {
          if (itsTopFrame.getApp().getAppMode() == 9)
          {
            aMSG = MSGBundle.getValue("SUBSEQ_DENY_DUPLCT_MSG");
          }
          else if (itsTopFrame.getApp().getAppMode() == 7)
          {
            aMSG = MSGBundle.getValue("FRAGMNT_DENY_DUPLCT_MSG");
          }
          for (int i = 0; i < aSelSeqInfo.size(); i++)
          {
            if ( ( (SelectedSeqInfo) aSelSeqInfo.get(i)).getMSeqNo() !=
                ( (SelectedSeqInfo) aSelSeqInfo.get(i)).getSeqNo())
            {
              JOptionPane.showMessageDialog(itsTopFrame, aMSG, PApplication.APP_TITLE,
                                            JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }
        }
        // Only when every insert succeeded is the table reloaded, sorted by sequence number and
        // the last enabled row selected, on the expectation that the newest copy sorts last.
        if (copySequence(aSelSeqInfo))
        {
          load();
          ( (PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel()).
              sort(GUIConstants.SEQNO_COLUMN_INDEX, true);
          int lastRowIndex = ( (PDefaultTableModel) itsTopFrame.getSearchStatusTable().
                              getModel()).getEnabledRowCount() - 1;
          itsTopFrame.getSearchStatusTable().clearSelection();
          itsTopFrame.getSearchStatusTable().addRowSelectionInterval(lastRowIndex,
              lastRowIndex);
          // The renderer's last opened sequence is reset so that it does not keep a stale
          // selection after the reload.
          ADMSeqCellRenderer.itsLastOpenedSeq = 0;
        }
      }
    }
    else
    {
      itsTopFrame.displayDemoMessage();
    }
  }

  /**
   * This method is used to create a copy of each of the sequences in the DB.
   * @param aNSeqInfo List
   * @return boolean sucess condition
   */
  public boolean copySequence(List aNSeqInfo)
  {
    String aQueryStr;
    String aInsertStr;
    String aCopyForAccnNo = "";
    String aPropertyName = "";
    PreparedStatement aPrepStmt;
    // Copies each selected NSEQUENCE row under a new sequence number, together with its
    // NSEQUENCEDETAILS rows. Search statuses are reset and the accession is renamed from the
    // dialog; at the end the module is told which old numbers map to which new ones.
    int aOldSeqNo = -1, aNewSeqNo = -1;
    List aOldSeqNoList = new ArrayList();
    List aNewSeqNoList = new ArrayList();
    try
    {
      String aVal = "";
      String aOrignAccNo = "";
      // New numbers start at nextSeqNo and go up by one per selected sequence, so the second copy
      // gets the start value plus 1.
      int aNewSeqStartingIndex = PApplication.itsSeqModule.nextSeqNo();
      for (int i = 0; i < aNSeqInfo.size(); i++)
      {
        SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aNSeqInfo.get(i);
        int seqNo = aSelectedSeqInfo.getSeqNo();
        aOldSeqNoList.add(new Integer(seqNo));
        //prepare and execute the query to retrieve the sequence details
        aQueryStr = "SELECT * FROM NSEQUENCE WHERE SEQNO = " +
            seqNo;
        // Every column is read and written back by position, so the insert must list its values in
        // the same column order as this select.
        ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQueryStr); //Rs contains query result(records of that sequenceNo.)
        ResultSetMetaData aPRSetMetaData = aResultSet.getMetaData();
        int aColCount = aPRSetMetaData.getColumnCount();
        // build the insert statement with one placeholder per column
        aInsertStr = "INSERT INTO NSEQUENCE VALUES(";
        // One placeholder is added per column. For three columns, the trailing comma is cut and
        // the text becomes "INSERT INTO NSEQUENCE VALUES( ?, ?, ?)".
        for (int c = 0; c < aColCount; c++)
        {
          aInsertStr = aInsertStr + " ?,";
        }
        aInsertStr = aInsertStr.substring(0, aInsertStr.lastIndexOf(","));
        aInsertStr += ")";
        aPrepStmt = PAppDataBase.getDatabase().getPreparedStatement(aInsertStr);
        // The first search status value is written to every search status column, so the copy
        // starts as if it had not been searched.
        String aSearchAttribute = IAppParameters.SEARCH_STATUS[0];
        while (aResultSet.next()) //coniatins info about that sequence
        {
          for (int colIndex = 1; colIndex <= aColCount; colIndex++)
          {
            String aColType = aPRSetMetaData.getColumnTypeName(colIndex);
            aPropertyName = aPRSetMetaData.getColumnName(colIndex);
            // Column names are compared in upper case, so the match does not depend on how the
            // database reports their case.
            if (aPropertyName.toUpperCase().equals("SEQNO"))
            {
              aPrepStmt.setInt(colIndex, aNewSeqStartingIndex);
              aNewSeqNoList.add(new Integer(aNewSeqStartingIndex));
            }
            else if (aPropertyName.toUpperCase().equals("ORIGINALACCNO"))
            {
              /*Copy the true reference accession Number*/
              aVal = aResultSet.getString("ORIGINALACCNO");
              // The copy keeps pointing at the reference entry: an empty or null ORIGINALACCNO
              // falls back to the source's ACCNNO.
              if (aVal == null || aVal.equals(""))
              {
                aVal = aResultSet.getString("ACCNNO");
              }
              aPrepStmt.setString(colIndex, aVal);
            }
            else if (aPropertyName.toUpperCase().equals("ACCNNO"))
            {
              List aAccnNoList = new ArrayList();
              aQueryStr = "SELECT ACCNNO FROM NSEQUENCE";
              boolean aFlag = true;
              String aOldAccnNo, aNewAccnNo;
              String aMsg;
              // The new name is compared, ignoring case, with every stored accession after a
              // leading "#" is stripped, so "ab1" clashes with a stored "#AB1".
              aCopyForAccnNo = itsDuplicateSeqNameDlg.getNewAccNo();
              ResultSet aResultSetAccn = PAppDataBase.getDatabase().executeQuery(aQueryStr);
              while (aResultSetAccn.next())
              {
                aOldAccnNo = aResultSetAccn.getString("ACCNNO");
                if (aOldAccnNo.startsWith("#"))
                {
                  aOldAccnNo = aOldAccnNo.substring(1);
                }
                if (aCopyForAccnNo.equalsIgnoreCase(aOldAccnNo))
                {
                  aMsg = "\"" + aOldAccnNo + "\"" +
                      MSGBundle.getValue("DUPICATE_ACCESSION_NO_MSG");
                  // Display dialog
                  if (JOptionPane.showConfirmDialog(itsTopFrame, aMsg,
                      PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
                      JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION)
                  {
                    // Choosing yes opens the name dialog again through a new duplicateSeq call.
                    // Either way this call returns false, so the caller does not reload.
                    duplicateSeq();
                  }
                  return false;
                }
              }
              aFlag = true;
              // Copied sequences are stored with a "#" prefix, which viewSequence later treats as
              // a local entry.
              aPrepStmt.setString(colIndex, "#" + aCopyForAccnNo);
            }
            else if (aPropertyName.toUpperCase().equals(
                "PRIMERSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals(
                "PROBESEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals(
                "BLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals(
                "PPAIRBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals(
                "AMPLICONBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals(
                "PROBEBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GNSEARCHSTATUS"))
            {
              // GNSEARCHSTATUS is an int column and is set to 0 rather than to the shared status
              // text.
              aPrepStmt.setInt(colIndex, 0); // initialise to 0
            }
            else if (aPropertyName.toUpperCase().equals("PROXYFILELOCATION"))
            {
              boolean aAbort = false;
              // Only in app mode 7 is a proxy file copied; its location becomes the destination
              // name plus ".fa", after any "#" prefix is stripped from both names.
              if (itsTopFrame.getApp().getAppMode() == 7)
              {
                String aAccNoSource = aSelectedSeqInfo.getAccNo(),
                    aAccNoDest = aCopyForAccnNo;
                if (aAccNoSource.startsWith("#"))
                {
                  aAccNoSource = aAccNoSource.substring(1);
                }
                if (aAccNoDest.startsWith("#"))
                {
                  aAccNoDest = aAccNoDest.substring(1);
                }
                // If the proxy file cannot be copied, the method returns false before this row is
                // inserted.
                if (!createProxyFile(aAccNoSource, aAccNoDest))
                {
                  return false;
                }
                aPrepStmt.setString(colIndex, aAccNoDest + ".fa");
              }
              else
              {
                aPrepStmt.setString(colIndex, "");
              }
            }
            else if (aPropertyName.toUpperCase().equals("TILINGBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("TILINGPRIMERSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEPRIMERSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("TILINGPROBESEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEPROBESEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("TILINGPPAIRBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEPPAIRBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("TILINGAMPBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEAMPBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("TILINGPROBEBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("GENOMEPROBEBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGPRIMERSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGPROBESEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGPPAIRBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGAMPBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("RESEQUENCINGPROBEBLASTSRCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else if (aPropertyName.toUpperCase().equals("PROJECTBLASTSEARCHSTATUS"))
            {
              aPrepStmt.setString(colIndex, aSearchAttribute);
            }
            else
            {
              // Any column not named above is copied from the source row through setValue, which
              // binds it by its column type name.
              setValue(aColType, colIndex, aPrepStmt,
                       aResultSet.getString(colIndex).toString());
            }
          } // End of for
          // One insert is run per source row; usually there is one row per sequence number.
          aPrepStmt.executeUpdate();
        } // end of while

        // copy the sequence details rows of the source sequence
        aQueryStr = "SELECT * FROM NSEQUENCEDETAILS WHERE SEQNO = " + seqNo;
        aResultSet = PAppDataBase.getDatabase().executeQuery(aQueryStr);
        aPRSetMetaData = aResultSet.getMetaData();
        aColCount = aPRSetMetaData.getColumnCount();
        // prepare string for insert in the db.
        aInsertStr = "INSERT INTO NSEQUENCEDETAILS VALUES(";
        for (int c = 0; c < aColCount; c++)
        {
          aInsertStr = aInsertStr + " ?,";
        }
        aInsertStr = aInsertStr.substring(0, aInsertStr.lastIndexOf(","));
        aInsertStr += ")";
        aPrepStmt = PAppDataBase.getDatabase().getPreparedStatement(aInsertStr);
        while (aResultSet.next())
        {
          for (int colIndex = 1; colIndex <= aColCount; colIndex++)
          {
            String aColType = aPRSetMetaData.getColumnTypeName(colIndex);
            aPropertyName = aPRSetMetaData.getColumnName(colIndex);
            // Detail rows get the new number as both SEQNO and MSEQNO, so the copy becomes its own
            // master.
            if (aPropertyName.toUpperCase().equals("SEQNO"))
            {
              aPrepStmt.setInt(colIndex, aNewSeqStartingIndex);
            }
            else if (aPropertyName.toUpperCase().equals("MSEQNO"))
            {
              aPrepStmt.setInt(colIndex, aNewSeqStartingIndex);
            }
            else
            {
              setValue(aColType, colIndex, aPrepStmt,
                       aResultSet.getString(colIndex).toString());
            }
          }
          aPrepStmt.executeUpdate();
        }
        // The number moves on only after both tables have been copied for this sequence, so the
        // details share their parent's new number.
        aNewSeqStartingIndex++;
      }
      // The old and new number lists are passed together, so entries in the same position describe
      // the same copy.
      PApplication.itsSeqModule.updateCopiedSeq(aOldSeqNoList, aNewSeqNoList);
      return true;
    }
    catch (Exception aException)
    {
      // Any exception makes the method return false; rows already inserted for earlier sequences
      // are not removed here.
      aException.printStackTrace();
      return false;
    }
  }

  /**
   * This method is called by copySequence() to fix the data type for each column
   * @param aColType String(int)
   * param i int
   * param aPrepStmt PreparedStatement
   * param aString String
   * @throws Exception
   */
  private void setValue(String aColType, int i, PreparedStatement aPrepStmt,
                        String aString)
      throws Exception
  {
    // Only the type names "string" and "int" are matched, ignoring case; ints are parsed from the
    // text read out of the result set.
    if (aColType.equalsIgnoreCase("string"))
    {
      aPrepStmt.setString(i, aString);
    }
    else if (aColType.equalsIgnoreCase("int"))
    {
      aPrepStmt.setInt(i, Integer.parseInt(aString));
    }
  }

  /**
   * Copies the source's proxy file to the destination name inside the project's proxy folder and
   * reports whether a non-empty destination file exists afterwards.
   */
  private boolean createProxyFile(String aSource, String aDestination)
  {
    String aFileSeparator = System.getProperty("file.separator");
    String aProjectID = "";
    try
    {
      // If the project identifier cannot be read, it stays empty and the folder path ends at the
      // proxy files folder.
      aProjectID = DBModuleFactory.getProjectModule().getProjectIdentifier();
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
    String aProxyFilesHome = System.getProperty("user.dir") +
        aFileSeparator + FileBundle.getValue("PROXY_FILES_FOLDER") + aFileSeparator
        + aProjectID;
    // removing the special characters from the file name.
    if (aSource.indexOf('*') != -1)
    {
      // Every "*" is removed from the file names; for example, "*AB12" becomes "AB12".
      int ind = 0;
      StringBuffer sb = new StringBuffer();
      for (ind = 0; ind < aSource.length(); ind++)
      {
        if (aSource.charAt(ind) != '*')
        {
          sb = sb.append(aSource.charAt(ind));
        }
      }
      aSource = sb.toString();
    }
    if (aDestination.indexOf('*') != -1)
    {
      int ind = 0;
      StringBuffer sb = new StringBuffer();
      for (ind = 0; ind < aDestination.length(); ind++)
      {
        if (aDestination.charAt(ind) != '*')
        {
          sb = sb.append(aDestination.charAt(ind));
        }
      }
      aDestination = sb.toString();
    }
    File aSourceFile = new File(aProxyFilesHome + aFileSeparator + aSource + ".fa");
    // A missing source file shows a message and returns false, so copySequence stops before the
    // row insert.
    if (!aSourceFile.exists())
    {
      JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue(
          "RESOURCES_NOT_AVAILABLE_FORCOPY_MSG"), PApplication.APP_TITLE,
                                    JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    File aDestinationFile = new File(aProxyFilesHome + aFileSeparator + aDestination + ".fa");
    try
    {
      // A failure inside b.a is only printed; the result depends solely on the check of the
      // destination file below.
      b.a(aSourceFile, aDestinationFile);
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
    if (aDestinationFile.exists() && aDestinationFile.length() > 0)
    {
      return true;
    }
    return false;
  }

  /**
   * Refills the tiling model and its row headers from the result set for index, sorts them by
   * accession in tiling order, and selects the first row of the tiling table.
   */
  public void loadTilingResults(PDefaultTableModel model, PDefaultTableModel rowModel, int index)
  {
    int aAppMode = itsTopFrame.getApp().getAppMode();
    int aSeqNo = 0;
    if (itsTableModel.getRowCount() > 0)
    {
      int aRow = itsTopFrame.getTilingResultsTable().getSelectedRow();
      if (aRow != -1)
      {
        aSeqNo = ( (Integer) model.getValueAt(aRow, GUIConstants.SEQNO_COLUMN_INDEX)).
            intValue();
      }
    }
    model.setModel(PApplication.itsSeqModule.getTilingResultsRS(index), 0);
    if (PApplication.APP_INDEX == 0)
    {
      updateStatus(aAppMode);
      // As in loadReseqResults, the last sorted column is cleared before the accession sort.
      model.setLastSortedColIndex( -1);
      model.sortOnTilingSeqs(GUIConstants.ACCNNO_COLUMN_INDEX);
    }
    int rowCount = model.getRowCount();
    int aNewSelectedRowIndex = 0;
    Vector aRowHeaders = new Vector();
    for (int r = 1; r <= rowCount; r++)
    {
      Vector aVec = new Vector();
      aVec.add(" " + r + ".");
      aRowHeaders.add(aVec);
      if ( ( (Integer) model.getValueAt(r - 1, GUIConstants.SEQNO_COLUMN_INDEX)).
          intValue() == aSeqNo)
      {
        aNewSelectedRowIndex = r - 1;
      }
    }
    rowModel.setModel(aRowHeaders);
    try
    {
      if (itsTopFrame.getTilingResultsTable().getRowCount() > 0)
      {
        // The first row is always selected here, not the row that held the earlier sequence.
        itsTopFrame.getTilingResultsTable().addRowSelectionInterval(0, 0);
        itsTopFrame.scrollRectVisible();
      }
    }
    catch (Exception aException)
    {
      aException.printStackTrace();
    }
  }

  /**
   * This method is used to set the view oligo panel.
   * @param panel ViewOligoPanel
   */
  public void setViewOligoPanel(ViewOligoPanel panel)
  {
    itsViewOligoPanel = panel;
  }

  /**
   * This method clears the view oligo panel for the selected item.
   */
  public void clearViewOligo()
  {
    // Clearing means loading an empty base string and an empty oligo list into the panel.
    itsViewOligoPanel.load("", new ArrayList());
  }

  /**
   * This method loads the oligos in the view oligo panel.
   * @param aOligoList List
   */
  public void viewOligo(List aOligoList)
  {
    try
    {
      // Bases come from the first selected sequence only; with nothing selected the panel gets an
      // empty string together with the oligo list.
      List seqInfo = itsTopFrame.getSelectedSeqInfo();
      String bases = "";
      if(!seqInfo.isEmpty())
      {
          SelectedSeqInfo info = (SelectedSeqInfo) seqInfo.get(0);
          bases = PApplication.itsSeqModule.getBases(info.getSeqNo());
      }
      itsViewOligoPanel.load(bases, aOligoList);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds a new three-column model with fixed rows under the multiplex set column names and
   * stores it in itsSetSeqTableModel on every call.
   */
  public PDefaultTableModel getSetSeqInfoTableModel()
  {
    Vector aSetSeqData = new Vector();
    Vector aRowData = new Vector();
    aRowData.add("L22212");
    aRowData.add("Good");
    aRowData.add("Best");
    aSetSeqData.add(aRowData);
    aRowData = new Vector();
    aRowData.add("L22215");
    aRowData.add("Not found");
    aRowData.add("Good");
    aSetSeqData.add(aRowData);
    aRowData = new Vector();
    aRowData.add("L22215");
    aRowData.add("Not found");
    aRowData.add("Good");
    aSetSeqData.add(aRowData);
    itsSetSeqTableModel = new PDefaultTableModel(aSetSeqData, getMultiplexSetSeqColNames());
    return itsSetSeqTableModel;
  }

  /**
   * Returns a new vector on each call: "#", the capture probe status column and the primer status
   * column.
   */
  public Vector getMultiplexSetSeqColNames()
   {
     Vector aColNames = new Vector();
     aColNames.add("#");
     aColNames.add("Capture Probe Search Status");
     aColNames.add("Primer Search Status");
     return aColNames;
   }

   public int getSeqLength(int anIndex)
   {
     itsTopFrame.getApp();
     // The length comes straight from the sequence module's geSeqLength for the given number.
     return PApplication.itsSeqModule.geSeqLength(anIndex);
   }

   public String getSeqFromDB(int index)
   {
     // Any failure is printed and an empty string is returned, so callers get "" rather than an
     // exception.
     String aSeq = "";
     try
     {
       aSeq = PApplication.itsSeqModule.getBases(index);
     }
     catch(Exception aException)
     {
       aException.printStackTrace();
     }
     return aSeq;
   }

   public void updateFeatureInfoForWildBases()
   {
     // The feature query asks only for the "Snp" feature type.
     String [] temp = new String[1];
     temp[0] = "Snp";
     // Works on the selected rows; the loaders call this just after selecting the rows they added.
     final List aLoadedSequencesSelected = itsTopFrame.getSelectedSeqInfo();
     List aCompliOligoFeatureList = null;
     String aWildBase, aFeatureBase = "";
     for (int i = 0; i < aLoadedSequencesSelected.size(); i++)
     {
       final SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aLoadedSequencesSelected.get(i);
       int aSeqNo = aSelSeqInfo.getSeqNo();

       // Sequences whose accession starts with "rs", in any case, are skipped.
       if (!aSelSeqInfo.getAccNo().toLowerCase().startsWith("rs"))
       {
         aCompliOligoFeatureList = DBModuleFactory.getSeqFeatureModule().getFeatureList(aSeqNo, temp);
         String aSeq = getSeqFromDB(aSeqNo);
         List mutationList = new ArrayList();
         int counter = 0;
         String aFeatType = "";
         String aFeaturePosition ="";
         for (int j = 0; j < aCompliOligoFeatureList.size(); j++)
         {
           SeqFeature aFeature = (SeqFeature) aCompliOligoFeatureList.get(j);
           // The wild base is the single sequence character at the feature's 1-based start
           // position; for example, start 5 reads index 4.
           aWildBase = aSeq.substring(aFeature.getStartPos() - 1, aFeature.getStartPos());
           aFeatureBase = aFeature.getFeatureBases();
           String aBase = "";
           // A feature whose base equals the sequence base is deleted, because it records no
           // change.
           if (aWildBase.equals(aFeatureBase))
           {
             DBModuleFactory.getSeqFeatureModule().deleteFeature(aSeqNo, aFeature.getFeatureNo());
           }
           else
           {
             // A differing feature becomes a mutation whose bases read "wild/feature"; for
             // example, wild A and feature G give "A/G". The mutation keeps the feature number so
             // the stored feature is updated rather than added.
             aBase = aWildBase + "/" + aFeatureBase ;
             Mutation aMutation = new Mutation();
             aMutation.setSeqNo(aSeqNo);
             aMutation.setFeatureNo(aFeature.getFeatureNo());
             aMutation.setStartPos(aFeature.getStartPos());
             aMutation.setFeatureBases(aBase);
             aMutation.setFeatureType("Snp");
             aMutation.setWildBases(aWildBase);
             aMutation.setStatus(true);
             // Mutations are collected per sequence and written in a single call after every
             // feature has been checked.
             mutationList.add(aMutation);
           }
         }
         // store the wild bases of the features that differ from the sequence
           if(!mutationList.isEmpty())
             DBModuleFactory.getSeqFeatureModule().updateFeatureInfo_WildBases(aSeqNo,mutationList);
       }
     }
   }

}
