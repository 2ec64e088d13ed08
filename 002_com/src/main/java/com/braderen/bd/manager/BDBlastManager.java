/*
 * Runs BLAST searches from the user interface on top of the inherited BlastManager. Each entry
 * point checks the search status table, shows a parameter dialog and passes a sequence list to
 * blastSearch. blastSearch builds per-sequence BlastSearchInfo lists and runs a LoadManager on a
 * background thread behind a progress dialog, repeating the run on request. In app mode 8 each
 * sequence appears once per strand, and itsBlastStrandSearchType, filled just before blastSearch,
 * gives one strand type per entry in the same order. Other methods load stored results into the
 * table model, run cross homology dialogs and write result pages to a local HTML file opened
 * through SiteLauncher.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.data.BDBlastUtility;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.BlastFiles;
import com.braderen.common.blast.utility.FormatDbRunner;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.CrossHomologyDlg;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.OligoBlastSearchDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Extends BlastManager, whose fields itsTopFrame, itsTableModel and isMultiplex are used
 * throughout; most branches depend on the app mode reported by itsTopFrame.getApp().
 */
public class BDBlastManager extends BlastManager {

  /**
   * True only between the start and the reset at the end of the multiplex overload of
   * blastSearchPrimer. blastSearch reads it to take sequences from the frame, take group and set
   * numbers from the first selected multiplex group, and skip the result export.
   */
  private boolean isMux = false;
  public static final int MUX_SEARCH_STATUS_COLUMN = 4;

  public static final int MUX_BLAST_FOR_INDEX_COLUMN = 5;

  public static final int MUX_SEQ_NO_INDEX_COLUMN = 7;

  private PDefaultTableModel itsMuxBlastStatusModel;

  /**
   * Strand choice returned by the search dialog in mode 8; blastSearchPrimer remaps 2 to 0 and 3
   * to 1 before using it as a filter for getMethylSeqTypes.
   */
  private int itsBlastStrandType = -1;
  /**
   * Public and static, so it is shared by every instance and overwritten by each mode 8 search; it
   * holds the length of itsBlastStrandSearchType.
   */
  public static int TYPE_ARRAY_SIZE = 0;

  /**
   * Holds one strand type per entry of the list passed to blastSearch in mode 8. blastSearch
   * consumes it with a running index, one element per sequence entry, so its order must match that
   * list.
   */
  private int[] itsBlastStrandSearchType;

  /**
   * Sequences the next search works on. getStatusStr replaces it with the frame's selection and
   * removes the sequences without results, and search() reloads it from the frame only when it is
   * empty.
   */
  private List itsSelSeqList = new ArrayList();

  /**
   * Counts the sequences getStatusStr removed; callers compare it with the selection size to
   * detect that none of the selected sequences has results.
   */
  private int itsNoResultCount = 0;

  /**
   * Strand type handed to BlastSearchDialog by search(). search(int) sets it and this class never
   * resets it, so it stays in effect for later calls to search().
   */
  int itsStrandTypeRedirect = -1;

  /**
   * Passes both arguments straight to BlastManager.
   */
  public BDBlastManager(TopFrame frame, boolean appServer) {
    super(frame, appServer);
  }

  /**
   * Builds the empty result table model with column headers only; rows are filled later by load()
   * or loadResults().
   */
  protected void init() {
    Vector columnNames = new Vector();
    // With isMultiplex set, an accession column comes first, so every later header sits one
    // position further right than without it.
    if (isMultiplex) {
      columnNames.add(BDMenuBundle.getValue("ACCNO_NAME_LBL"));
    }
    columnNames.add(" ");
    columnNames.add(BDMenuBundle.getValue("GENOME_LBL"));
    columnNames.add(BDMenuBundle.getValue("DATABASE_LBL"));
    columnNames.add(BDMenuBundle.getValue("SEARCHSTATUS_LBL"));
    Vector dataVector = new Vector();
    itsTableModel = new PDefaultTableModel(dataVector, columnNames);
  }

  /**
   * Runs the BLAST search. This run the Blast based on the input provided by the user.
   */
  public void search() {

    // System.gc is only a hint to the JVM. In mode 8 the method first checks which selected
    // sequences have results in the primer column, via getStatusStr with 108, and may stop before
    // any dialog is shown.
    System.gc();
    // Application mode 8 is the methylation (CpG island) mode.
    if (itsTopFrame.getApp().getAppMode() == 8) {
      // getStatusStr also reloads itsSelSeqList from the frame and removes the sequences without
      // results, so the later search covers only the remaining ones. A non-empty return value
      // lists the removed accession numbers.
      String unsearchedStr = getStatusStr(108);
      if (unsearchedStr.length() > 0) {
        ViewLog infoLog = new ViewLog(itsTopFrame);

        PApplication.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("CPGISLAND_SEARCH_NOT_PERFORMED_BLAST")
            + unsearchedStr);
        int choice = -1;

        // When every selected sequence was removed, no BLAST search can run. The user may instead
        // continue the CpG island search, limited to the first selected sequence, and the method
        // returns either way.
        if (itsNoResultCount == this.itsTopFrame.getSelectedSeqInfo().size()) {


          // Ask whether the CpG island search should be continued for the first selected sequence.
          SelectedSeqInfo seqInfo = (SelectedSeqInfo) this.itsTopFrame.getSelectedSeqInfo().get(0);
          String seqAccessionNo = seqInfo.getAccNo();

          infoLog.setMessageOptions(BDMSGBundle.getValue("CONTINUE_CPG_BLAST1") + seqAccessionNo
              + BDMSGBundle.getValue("CONTINUE_CPG_BLAST2"));
          infoLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle
              .getValue("NO_OPTION"));

          choice = infoLog.showLog(true);
          // Clears the shared message document filled above, so the next message starts from an
          // empty document.
          PApplication.itsMessageDoc.clear();
          if (choice == JOptionPane.OK_OPTION) {
            // Run only for first sequence
            List selectedSeq = new ArrayList();
            // Only the first selected sequence is kept in the frame's row selection before the CpG
            // island search continues.
            selectedSeq.add((SelectedSeqInfo) this.itsTopFrame.getSelectedSeqInfo().get(0));
            ((BDTopFrame) this.itsTopFrame).updatedRowSelection(selectedSeq);
            ((BDTopFrame) this.itsTopFrame).continueCpGIslandSearch();
          }
          return;
        } else {
          // Some sequences have results, so the found ones are listed. Any answer other than OK
          // ends the method without searching.
          String foundStr = getFoundStatusStr(108);
          infoLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
          PApplication.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("BLAST_SEARCH_RUN") + foundStr);
          infoLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle
              .getValue("NO_OPTION"));
          choice = infoLog.showLog(true);
          PApplication.itsMessageDoc.clear();
          if (choice != JOptionPane.OK_OPTION) {
            return;
          }
        }
      }
    }

    // Switches the frame to the second info tab and the BLAST result tab before the dialog opens.
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
    // After the mode 8 pre-check, itsSelSeqList already holds the filtered list. In other modes it
    // is loaded from the frame only when empty, so a non-empty list left by an earlier call is
    // reused.
    if (itsSelSeqList.size() == 0) {
      itsSelSeqList = itsTopFrame.getSelectedSeqInfo();
    }

    // Holds one Boolean per sequence, in itsSelSeqList order, telling the dialog whether UMUT data
    // exists for that sequence.
    List unmethylSeqList = new ArrayList();
    for (Iterator it = itsSelSeqList.iterator(); it.hasNext();) {
      SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) it.next();
      boolean isUMUTAvailable =
          DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(selSeqInfo.getSeqNo());
      unmethylSeqList.add(new Boolean(isUMUTAvailable));
    }

    BlastSearchDialog blastSearchDlg =
        new BlastSearchDialog(itsTopFrame, BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
            BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"), BDFileBundle
                .getValue("BLAST_LOCAL_HELP_FILE"), BDFileBundle
                .getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
            100, true, true, unmethylSeqList,
            itsStrandTypeRedirect, itsSelSeqList);

    // Only a return value of 0 from showDlg starts the search; any other value leaves the search
    // state untouched apart from the tab switch above.
    if (blastSearchDlg.showDlg() == 0) {
      List selSeqList = new ArrayList();

      if (itsTopFrame.getApp().getAppMode() == 8) {
        // Stores the dialog's strand type and strand array. blastSearch reads
        // itsBlastStrandSearchType once per entry of the selSeqList built below, so the array
        // needs at least as many elements as that list has entries.
        itsBlastStrandType = blastSearchDlg.getBlastStrandType();
        TYPE_ARRAY_SIZE = blastSearchDlg.getBlastStrandArrayLength();
        itsBlastStrandSearchType = new int[TYPE_ARRAY_SIZE];
        int typeArrayToBeSaved[] = new int[TYPE_ARRAY_SIZE];
        int[] blastStrandTypeArray = blastSearchDlg.getBlastStrandArray();

        for (int i = 0; i < TYPE_ARRAY_SIZE; i++) {
          itsBlastStrandSearchType[i] = blastStrandTypeArray[i];
        }

        // Each sequence is added once per strand that is searched.
        int searchCount = 0;
        // Each sequence is repeated in selSeqList. With UMUT data it appears 3 times for strand
        // type 2 or 3 and 6 times otherwise; without it, once or twice. Example: sequence A with
        // UMUT data and B without, strand type 2, gives [A, A, A, B].
        for (int i = 0; i < itsSelSeqList.size(); i++) {
          SelectedSeqInfo selSeqInfo1 = (SelectedSeqInfo) itsSelSeqList.get(i);
          boolean isUMUTAvailable =
              DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(selSeqInfo1.getSeqNo());
          if (isUMUTAvailable) {
            if (itsBlastStrandType == 3
                || itsBlastStrandType == 2)
              searchCount = 3;
            else
              searchCount = 6;
          } else {
            if (itsBlastStrandType == 3
                || itsBlastStrandType == 2)
              searchCount = 1;
            else
              searchCount = 2;
          }
          for (int j = 0; j < searchCount; j++)
            selSeqList.add(selSeqInfo1);
        }
      }

      // The threshold values and condition flags sit in the advanced parameters of the selection
      // model, so they are copied into the BlastParameter that blastSearch reads.
      BlastParameter blastParameter = blastSearchDlg.getBlastParameter();
      int blastFor = blastSearchDlg.getBlastFor();
      double tempEVal =
          blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldEVal();

      float tempIdenVal =
          blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldIdenVal();

      int tempCondVal =
          blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldCondVal();

      blastParameter.setThrshldEVal(tempEVal);
      blastParameter.setThrshldIdenVal(tempIdenVal);
      blastParameter.setThrshldCondVal(tempCondVal);

      blastParameter.setIsEValCondSelected(blastSearchDlg.getBlastSelectionModel()
          .getAdvParam().isEValCondSelected());
      blastParameter.setIsIValCondSelected(blastSearchDlg.getBlastSelectionModel()
          .getAdvParam().isIValCondSelected());

      // Mode 8 searches the expanded per-strand list; other modes search itsSelSeqList directly.
      if (itsTopFrame.getApp().getAppMode() == 8) {
        blastSearch(blastParameter, blastFor, selSeqList);
      } else {
        blastSearch(blastParameter, blastFor, itsSelSeqList);
      }
      // Refreshes the per-sequence results after blastSearch returns, including when it returned
      // early.
      itsTopFrame.showResultsPerSeq();
    }
  }

  /**
   * Runs the BLAST search for Amplicons, Primer, Probe,etc. This run the Blast based on the input
   * provided by the user.
   * 
   * @param searchType Type of blast search to run (the type of sequence: amplicon, primer etc)
   */
  public void blastSearchPrimer(int searchType) {

    // Unlike search(), this result check runs in every app mode and reads the column that
    // getStatusStr picks for searchType.
    System.gc();

    String unsearchedStr = getStatusStr(searchType);
    if (unsearchedStr.length() > 0) {
      ViewLog infoLog = new ViewLog(itsTopFrame);
      infoLog.setMessageOptions(BDMSGBundle.getValue("CONFIRM_BLAST_MSG"));
      if (searchType == 102
          || searchType == 101)
        PApplication.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("NO_PRIMER_SEARCH") + unsearchedStr);
      else
        PApplication.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("NO_PROBE_SEARCH") + unsearchedStr);
      int choice = -1;

      // When no selected sequence has results, the message is only shown with showLog(false), and
      // the method returns without a dialog.
      if (itsNoResultCount == this.itsTopFrame.getSelectedSeqInfo().size()) {
        infoLog.showLog(false);
        PApplication.itsMessageDoc.clear();
        return;
      } else {
        String foundStr = getFoundStatusStr(searchType);
        PApplication.itsMessageDoc.insertNormalMsg(BDMSGBundle.getValue("BLAST_SEARCH_RUN") + foundStr);
        infoLog.setOkCancelBtnTxt(BDMSGBundle.getValue("YES_OPTION"), BDMSGBundle
            .getValue("NO_OPTION"));
        choice = infoLog.showLog(true);
        PApplication.itsMessageDoc.clear();
        if (choice != JOptionPane.OK_OPTION) {
          return;
        }
      }
    }

    MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);

    itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);

    SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

    // The first selected sequence's status comes from the strand column in mode 8 and from the
    // BLAST column otherwise. SEARCH_STATUS entries 0 and 3 count as no results.
    String blastStatus = "";
    if (itsTopFrame.getApp().getAppMode() == 8) {
      blastStatus =
          (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(
              seqInfo.getTableIndex(), GUIConstants.BLAST_STRAND_COLUMN_INDEX);
    } else {
      blastStatus =
          (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(
              seqInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
    }


    boolean hasResults = true;
    if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])
        || blastStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
      hasResults = false;
    }

    Object amplStrand = null;
    Object blastForStrand = null;
    int oligoNo = -1;
    if (hasResults) {
      // When hasResults is true, row 0 of itsTableModel must exist. Its column 5 is parsed as an
      // int, which throws NumberFormatException for a non-numeric value.
      amplStrand = itsTableModel.getValueAt(0, 1).toString();
      oligoNo = Integer.parseInt(itsTableModel.getValueAt(0, 5).toString());
      blastForStrand = itsTableModel.getValueAt(0, 2).toString();
    }

    // Two Boolean lists parallel to itsSelSeqList record, per sequence, whether strand results
    // exist for strand 0 and for strand 1. The dialog receives them together with the UMUT list.
    Iterator iter = itsSelSeqList.iterator();
    List eSensDoneList = new ArrayList();
    List pSensDoneList = new ArrayList();
    while (iter.hasNext()) {
      SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
      boolean isEmbossSenseStrand =
          DBModuleFactory.getCpGIslandModuleInstance().isStrandResultAvailable(
              selSeqInfo.getSeqNo(), 0);
      eSensDoneList.add(new Boolean(isEmbossSenseStrand));
      boolean isPrimerSenseStrand =
          DBModuleFactory.getCpGIslandModuleInstance().isStrandResultAvailable(
              selSeqInfo.getSeqNo(), 1);
      pSensDoneList.add(new Boolean(isPrimerSenseStrand));
    }

    List unmethylSeqList = new ArrayList();
    for (Iterator it = itsSelSeqList.iterator(); it.hasNext();) {
      SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) it.next();
      boolean isUMUTAvailable =
          DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(selSeqInfo.getSeqNo());
      unmethylSeqList.add(new Boolean(isUMUTAvailable));
    }
    BlastSearchDialog blastSearchDlg =
        new BlastSearchDialog(itsTopFrame, BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
            BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"), BDFileBundle
                .getValue("BLAST_LOCAL_HELP_FILE"), BDFileBundle
                .getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
            searchType, eSensDoneList, pSensDoneList, unmethylSeqList, itsSelSeqList);

    if (blastSearchDlg.showDlg() == 0) {
      List selSeqList = new ArrayList();

      if (itsTopFrame.getApp().getAppMode() == 8) {
        // Remaps 2 to 0 and 3 to 1 before the value is used as the strand filter for
        // getMethylSeqTypes; other values pass through unchanged.
        itsBlastStrandType = blastSearchDlg.getBlastStrandType();
        if (itsBlastStrandType == 2)
          itsBlastStrandType = 0;
        else if (itsBlastStrandType == 3)
          itsBlastStrandType = 1;

        // Each sequence is added once for each type getMethylSeqTypes returns, and the types are
        // collected in the same order, so entry i of selSeqList gets strand type i. Example: if A
        // returns [2, 22] and B returns [2], selSeqList is [A, A, B] and the strand types are [2,
        // 22, 2].
        List methylSeqTypesList = new ArrayList();
        Iterator selSeqIterator = itsSelSeqList.iterator();
        while (selSeqIterator.hasNext()) {
          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selSeqIterator.next();
          List seqTypes = new ArrayList();
          seqTypes =
              DBModuleFactory.getCpGIslandModuleInstance()
                  .getMethylSeqTypes(selectedSeqInfo.getSeqNo(), itsBlastStrandType);
          for (int i = 0; i < seqTypes.size(); i++) {
            selSeqList.add(selectedSeqInfo);
          }
          methylSeqTypesList.addAll(seqTypes);
        }

        // One strand type for each entry in selSeqList.
        TYPE_ARRAY_SIZE = methylSeqTypesList.size();
        // List elements are cast to Integer, so getMethylSeqTypes must return Integer values.
        itsBlastStrandSearchType = new int[TYPE_ARRAY_SIZE];
        for (int i = 0; i < TYPE_ARRAY_SIZE; i++) {
          itsBlastStrandSearchType[i] = ((Integer) methylSeqTypesList.get(i)).intValue();
        }
      }

      BlastParameter blastParameter = blastSearchDlg.getBlastParameter();
      int blastFor = blastSearchDlg.getBlastFor();

      if (itsTopFrame.getApp().getAppMode() == 8) {
        blastSearch(blastParameter, blastFor, selSeqList);
      } else {
        blastSearch(blastParameter, blastFor, itsSelSeqList);
      }

      itsTopFrame.showResultsPerSeq();
    }
  }

  /**
   * 
   * Runs the BLAST search for Multiplex Only
   * 
   * @param searchType Type of blast search to run (Amplicon, Primer etc).
   */
  public void blastSearchPrimer(int searchType, boolean isMultiplex) {
    // blastSearch checks isMux to take the multiplex path. The field is cleared again on the last
    // line of this method.
    isMux = isMultiplex;
    System.gc();

    MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");

    // No status pre-check runs here; the dialog opens directly.
    itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);

    BlastSearchDialog blastSearchDlg =
        new BlastSearchDialog(itsTopFrame, BDFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
            BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"), BDFileBundle
                .getValue("BLAST_LOCAL_HELP_FILE"), BDFileBundle
                .getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
            searchType, false);

    if (blastSearchDlg.showDlg() == 0) {

      BlastParameter blastParameter = blastSearchDlg.getBlastParameter();
      int blastFor = blastSearchDlg.getBlastFor();
      // Refreshes the frame's selection first, because blastSearch takes its sequence list from
      // the frame whenever isMux is set.
      itsTopFrame.updateSelectedSeqInfo();
      blastSearch(blastParameter, searchType, itsTopFrame.getSelectedSeqInfo());

      ((BDTopFrame) itsTopFrame).showMuxBlastResults();
    }
    this.isMux = false;
  }

  /**
   * Runs the BLAST search. This run the Blast based on the input provided by the user.
   * 
   * @param seqInfoList list of SelectedSeqInfo objects
   * @param blastParameter BlastParameter object containing input given by user.
   * @param blastFor query type - bases on whether the blast should be performed for Amplicon,
   *          Primer or Probe.
   */
  protected void blastSearch(BlastParameter blastParameter, int blastFor, List seqInfoList) {
    List selSeqInfo = new ArrayList();

    // Check the internet connection for all search types except 2 and 6.
    if (blastParameter.getSearchType() != 2 && blastParameter.getSearchType() != 6) {
      // Search types 2 and 6 skip the connection check. For any other type, a failed
      // verifyConnection ends the call with nothing changed.
      if (!InternetSettingMng.getISettingMgr().verifyConnection()) {
        return;
      }
    }

    // isMux takes the frame's selection, and otherwise the given list is used. blastFor 100
    // overrides this choice: the given list in mode 8, the frame's selection in other modes.
    if (isMux) {
      selSeqInfo = itsTopFrame.getSelectedSeqInfo();

    } else {
      selSeqInfo = seqInfoList;

    }

    if (blastFor == 100) {
      if (itsTopFrame.getApp().getAppMode() == 8) {
        selSeqInfo = seqInfoList;
      } else {
        selSeqInfo = itsTopFrame.getSelectedSeqInfo();
      }
    }

    // An empty selection returns here, before the status bar, MIN_THREAD or any database file is
    // touched.
    if (selSeqInfo.isEmpty()) {
      return;
    }
    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));

    PApplication.MIN_THREAD = 1;
    // allOligos holds one List<BlastSearchInfo> per sequence entry, and seqNoList holds the
    // matching sequence number as a string in the same order; BDBlastUtility receives both.
    List allOligos = new ArrayList();
    String title[] = new String[selSeqInfo.size()];
    List seqNoList = new ArrayList();

    int itsGroupNo = 0;
    int itsSetNo = 0;
    int itsSeqNo;
    // In multiplex mode the group and set numbers come from the first selected multiplex group and
    // apply to every sequence in the loop.
    if (isMux) {
      SelectedMuxGroupInfo selectedMuxGroupInfo = null;

      selectedMuxGroupInfo =
          (SelectedMuxGroupInfo) ((BDTopFrame) itsTopFrame).getMuxSelectedGroupInfo().get(0);
      itsGroupNo = selectedMuxGroupInfo.getGroupNo();
      itsSetNo = selectedMuxGroupInfo.getSetNo();
      itsSeqNo = ((SelectedSeqInfo) selSeqInfo.get(0)).getSeqNo();

    }
    // nParameterIndex walks itsBlastStrandSearchType in mode 8. Every branch below advances it
    // exactly once per sequence entry, even when one entry yields several probe queries.
    int nParameterIndex = 0;
    for (int i = 0; i < selSeqInfo.size(); i++) {
      List<BlastSearchInfo> oligos = new ArrayList<BlastSearchInfo>();

      SelectedSeqInfo seqInfo = (SelectedSeqInfo) selSeqInfo.get(i);
      title[i] = seqInfo.getAccNo();
      int oligoNo = -1;

      // blastFor 100 builds one query per entry with oligo number -1 and copies the thresholds and
      // condition flags from the parameter into that query.
      if (blastFor == 100) {
        double tempEVal = blastParameter.getThrshldEVal();
        float tempIdenVal = blastParameter.getThrshldIdenVal();
        int tempCondVal = blastParameter.getThrshldCondVal();
        BlastSearchInfo info =
            new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                seqInfo.getSeqLength(), blastFor, oligoNo, itsTopFrame.getApp().getAppMode());

        info.setThrshldEVal(tempEVal);
        info.setThrshldIdenVal(tempIdenVal);
        info.setThrshldCondVal(tempCondVal);

        info.setIsEValCondSelected(blastParameter.isEValCondSelected());
        info.setIsIValCondSelected(blastParameter.isIValCondSelected());

        if (itsTopFrame.getApp().getAppMode() == 8) {
          info.setStrandType(itsBlastStrandSearchType[nParameterIndex]);
          nParameterIndex++;
        }
        oligos.add(info);
      } else if (blastFor == 102
          || blastFor == 101) {
        BlastSearchInfo info;

        // For 101 and 102 the oligo number is the primer pair number; in multiplex mode it is
        // looked up for the group and set.
        if (isMux) {
          oligoNo = getMuxSelectedPPairNo(seqInfo.getSeqNo(), itsGroupNo, itsSetNo);
          info =
              new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                  seqInfo.getSeqLength(), blastFor, oligoNo, itsTopFrame.getApp().getAppMode(),
                  itsGroupNo, itsSetNo, isMux);
        } else {
          oligoNo = getSelectedPPairNo(seqInfo.getSeqNo());
          info =
              new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                  seqInfo.getSeqLength(), blastFor, oligoNo, itsTopFrame.getApp().getAppMode());
        }
        if (itsTopFrame.getApp().getAppMode() == 8) {
          info.setStrandType(itsBlastStrandSearchType[nParameterIndex]);
          nParameterIndex++;
        }

        oligos.add(info);

      } else {

        // The remaining blastFor values build one query per probe number. In mode 8 the entry's
        // strand type also filters the probe lookup, and every probe of that entry shares it. An
        // empty probe list leaves an empty query list for that sequence.
        int strandType = -1;
        if (itsTopFrame.getApp().getAppMode() == 8) {
          strandType = itsBlastStrandSearchType[nParameterIndex];
          nParameterIndex++;
        }
        List probeNoList = new ArrayList();
        BlastSearchInfo info;
        if (isMux) {
          probeNoList = getMuxSelectedProbeNo(seqInfo.getSeqNo(), itsGroupNo, itsSetNo);
        } else {
          if (itsTopFrame.getApp().getAppMode() == 8
              && strandType != -1) {
            probeNoList = getSelectedProbeNo(seqInfo.getSeqNo(), strandType);
          } else {
            probeNoList = getSelectedProbeNo(seqInfo.getSeqNo());
          }
        }

        for (int j = 0; j < probeNoList.size(); j++) {
          oligoNo = ((Integer) probeNoList.get(j)).intValue();
          if (isMux) {
            info =
                new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                    seqInfo.getSeqLength(), blastFor, oligoNo, itsTopFrame.getApp().getAppMode(),
                    itsGroupNo, itsSetNo, isMux);

          } else {
            info =
                new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                    seqInfo.getSeqLength(), blastFor, oligoNo, itsTopFrame.getApp().getAppMode());
          }

          if (itsTopFrame.getApp().getAppMode() == 8) {
            info.setStrandType(strandType);
          }

          oligos.add(info);
        }
      }

      // The query list is added even when empty, so allOligos and seqNoList stay aligned with
      // selSeqInfo.
      allOligos.add(oligos);
      seqNoList.add(seqInfo.getSeqNo() + "");
    }

    // The multiplex utility also receives the group and set numbers.
    BDBlastUtility queries = null;
    if (isMux) {
      queries = new BDBlastUtility(seqNoList, allOligos, itsGroupNo, itsSetNo);
    } else {
      queries = new BDBlastUtility(seqNoList, allOligos);
    }


    boolean offMsgFlag = true;
    boolean appFlag = true;

    // Search type 6 deletes the database files named by FormatDbRunner.dbName both before and
    // after the run; a failure is only printed.
    if (blastParameter.getSearchType() == 6) {
      try {
        BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    PDefaultTableModel model = itsTopFrame.getSeqManager().getModel();
    // The LoadManager gets the sequences, the parameter, the sequence manager's model and the
    // query utility. Its batch query is reused if the run is repeated.
    LoadManager itsLoadManager = new LoadManager(selSeqInfo, blastParameter, model, queries);

    int bt;
    int choice;

    // Oligo searches set the oligo blast status of every query to false first.
    if (blastFor != 100) {
      Iterator itr = itsLoadManager.getBatchQuery().getIterator();
      while (itr.hasNext()) {
        BlastQuery bQuery = (BlastQuery) itr.next();
        bQuery.updateOligoBlastStatus(false);
      }
    }
    // Runs the queries again as long as the user confirms the pop-up message.
    do {
      // Each round starts the LoadManager on a new thread at priority 4, just below
      // Thread.NORM_PRIORITY, then shows the progress dialog for it. bt keeps the value from the
      // last round.
      Thread runner = new Thread(itsLoadManager);
      runner.setPriority(4);
      runner.start();
      DownLoadPrgDlg logWin =
          new DownLoadPrgDlg(itsTopFrame, itsLoadManager,
              MSGBundle.getValue("BLAST_LOAD_TITLE"));
      bt = logWin.showDownLoadPrgDlg();

      // An off-line LoadManager shows its IO message. Being off-line also blocks the export below.
      if (itsLoadManager.isOffLine()) {
        MessageDialog.showDlg(itsLoadManager.getIOMessage());
      }

      choice = JOptionPane.NO_OPTION;
      // The loop repeats only on a pop-up request answered with OK, using a new LoadManager built
      // from the previous batch query. choice is reset to NO_OPTION first so every other case ends
      // the loop.
      if (itsLoadManager.isPopUpMessage()) {
        ViewLog infoLog = new ViewLog(itsTopFrame);
        choice = infoLog.showLog(true);
        if (choice == JOptionPane.OK_OPTION) {
          BatchQuery itsBatchQuery = itsLoadManager.getBatchQuery();
          itsLoadManager = new LoadManager(itsBatchQuery, selSeqInfo, model);
        }
      }
      // Clears the message document after every round, whether or not a pop-up was shown.
      PApplication.itsMessageDoc.clear();

    } while (choice == JOptionPane.OK_OPTION);


    if (blastParameter.getSearchType() == 6) {
      try {
        BlastFiles.deleteDbFiles(FormatDbRunner.dbName);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Results are exported only when the dialog did not return 2, the parameter asks for result
    // launch, the load stayed online and isMux is false. Mode 8 whole-sequence searches export
    // every strand in itsBlastStrandSearchType; other searches call export(blastFor).
    if (bt != 2 && blastParameter.isResultLaunch() && !itsLoadManager.isOffLine() && !isMux) {

      if (itsTopFrame.getApp().getAppMode() == 8) {
        if (blastFor == 100) {
          exportMethylResults(100, itsBlastStrandSearchType);
        } else {
          export(blastFor);
        }
      } else {
        export(blastFor);
      }

    }


    // Restores the ready label whether or not results were exported.
    itsTopFrame.scrollRectVisible();
    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
  }



  /**
   * Multiplex results are shown through viewMuxBlastResult for the sequence number given by the
   * caller.
   */
  public void exportMuxResults(int oligoSearchType, int defaultSeqNo) {
    viewMuxBlastResult(oligoSearchType, defaultSeqNo);
  }


  /**
   * Returns the primer pair number that the multiplex module reports for the sequence in the given
   * group and set.
   */
  protected int getMuxSelectedPPairNo(int seqNo, int groupNo, int setNo) {
    int mPPairNo = -1;
    mPPairNo =
        DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerPairNum(seqNo,
            groupNo, setNo);

    return mPPairNo;
  }

  /**
   * Stores the parameter together with blastFor through the blast parameter module.
   */
  public void saveBlastParameterstoDB(BlastParameter blastParameter, int blastFor) {
    DBModuleFactory.getBlastParameterModule().add(blastParameter, blastFor);
  }

  /**
   * Displays cross homology instance for methyl and normal product result.
   */
  public void showCHomology() {

    // Mode 8 reads the strand type from the selected row of the blast panel; other modes use the
    // sequence-level cross homology list.
    if (itsTopFrame.getApp().getAppMode() == 8) {
      crossHomologyMethylAction();
    } else {
      crossHomologyAction();
    }
  }

  /**
   * Method for showing Cross Homology results for Taqman and other modes.
   */
  private void crossHomologyAction() {
    // Works on the first selected sequence only and returns quietly when nothing is selected. Any
    // exception, from the dialogs or the database, is printed and swallowed.
    try {
      List seqInfoList = itsTopFrame.getSelectedSeqInfo();
      if (seqInfoList.isEmpty()) {
        return;
      }
      int seqNo = ((SelectedSeqInfo) seqInfoList.get(0)).getSeqNo();
      List seqList =
          DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);
      // Alignment type 2 uses MicrobCHomologyDlg, and the update stores the dialog's seqList.
      // Other types use CrossHomologyDlg and store the boolean checks it returns. Both refresh the
      // sequence details only when showDlg returns 0.
      if (DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(seqNo) == 2) {
        MicrobCHomologyDlg chDlg =
            new MicrobCHomologyDlg(itsTopFrame, seqList, BDFileBundle
                .getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,
              seqList);

          itsTopFrame.updateViewSeqDetails();
        }
      } else {
        CrossHomologyDlg chDlg =
            new CrossHomologyDlg(itsTopFrame, seqList, BDFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          boolean[] vals = chDlg.getCheckedValues();
          DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo,
              vals);

          itsTopFrame.updateViewSeqDetails();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Method for showing Cross Homology results for methyl type
   * 
   * @param nStrandType for the test site.
   */
  public void showMethylCHomology(int nStrandType) {
    // Takes the strand type from the caller, while crossHomologyMethylAction reads it from the
    // table; the rest of the flow is the same.
    String strStatus = "";
    try {
      List seqInfoList = itsTopFrame.getSelectedSeqInfo();
      if (seqInfoList.isEmpty()) {
        return;
      }
      int seqNo = ((SelectedSeqInfo) seqInfoList.get(0)).getSeqNo();
      List seqList =
          DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(
              seqNo, nStrandType);
      strStatus =
          DBModuleFactory.getCpGIslandModuleInstance()
              .getMethyLightAssayBlastStatus(seqNo, nStrandType);
      // A blast status equal to SEARCH_STATUS[3] shows an information message and stops before any
      // dialog opens.
      if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
        JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"),
            BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);

        return;
      }
      int type =
          DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(
              seqNo, nStrandType);

      // The cross homology dialogs keep their threshold parameters per sequence (no stored row
      // has a strand type); the strand goes into the list and the check update below.
      if (type == 2) {
        MicrobCHomologyDlg chDlg =
            new MicrobCHomologyDlg(itsTopFrame, seqList, BDFileBundle
                .getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(
              seqNo, seqList, nStrandType);

          itsTopFrame.updateViewSeqDetails(nStrandType);
        }
      } else {

        CrossHomologyDlg chDlg =
            new CrossHomologyDlg(itsTopFrame, seqList, BDFileBundle
                .getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          boolean[] vals = chDlg.getCheckedValues();
          DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(
              seqNo, vals, nStrandType);

          itsTopFrame.updateViewSeqDetails(nStrandType);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Method for showing Cross Homology results for Taqman and other modes for Methyl mode.
   */
  private void crossHomologyMethylAction() {
    try {
      List seqInfoList = itsTopFrame.getSelectedSeqInfo();
      if (seqInfoList.isEmpty()) {
        return;
      }
      int seqNo = ((SelectedSeqInfo) seqInfoList.get(0)).getSeqNo();
      // Parses the strand type from column 6 of the selected blast panel row. With no row
      // selected, getSelectedRow returns -1, the lookup throws, and the catch below prints the
      // exception.
      JTable jtext = ((BDTopFrame) itsTopFrame).getBlastPanel().getTable();
      int nStrandType =
          Integer.parseInt(jtext.getModel().getValueAt(jtext.getSelectedRow(), 6).toString());
      List seqList =
          DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(
              seqNo, nStrandType);
      String strStatus =
          DBModuleFactory.getCpGIslandModuleInstance()
              .getMethyLightAssayBlastStatus(seqNo, nStrandType);
      if (strStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
        JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_MSG"),
            BDMSGBundle.getValue("NO_CROSS_HOMOLOGY_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);

        return;
      }
      int type =
          DBModuleFactory.getBlastModuleInstance().getMethylBlastAlignmentType(
              seqNo, nStrandType);
      // The threshold parameters of the dialogs are per sequence; the strand goes into the list
      // and the check update.
      if (type == 2) {
        MicrobCHomologyDlg chDlg =
            new MicrobCHomologyDlg(itsTopFrame, seqList, BDFileBundle
                .getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(
              seqNo, seqList, nStrandType);

          itsTopFrame.updateViewSeqDetails(nStrandType);
        }
      } else {
        CrossHomologyDlg chDlg =
            new CrossHomologyDlg(itsTopFrame, seqList, BDFileBundle
                .getValue("BLAST_CHOMOLOGY_HELP_INDEX")
                + ".htm");
        chDlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
        if (chDlg.showDlg() == 0) {
          boolean[] vals = chDlg.getCheckedValues();
          DBModuleFactory.getBlastModuleInstance().updateMethylCHomologyCheck(
              seqNo, vals, nStrandType);

          itsTopFrame.updateViewSeqDetails(nStrandType);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the blast results of the first selected sequence into the table model.
   */
  public void load() {
    // Column positions of the name and status cells in the rows returned by getDataVector.
    int RESULT_NAME_INDEX = 0;
    int RESULT_STATUS_INDEX = 3;
    SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
    String seqStatus = "";
    Vector data = new Vector();

    // Reads the status from the BLAST column of the search status table, at the first selected
    // sequence's row.
    String blastStatus =
        (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selSeq.getTableIndex(),
            GUIConstants.BLAST_COLUMN_INDEX);

    // The rows are chosen by the primer pair and probe numbers from getSelResultNos, so the result
    // follows the current oligo selection.
    data =
        DBModuleFactory.getBlastModuleInstance().getDataVector(selSeq.getSeqNo(),
            itsTopFrame.getApp().getAppMode(),
            getSelResultNos(selSeq.getSeqNo()));
    if (!data.isEmpty()) {
      Vector row = (Vector) data.get(0);

      // Checks only the first row: if its name contains "complete sequence" in any letter case,
      // its status cell is replaced by the status read above.
      if (((String) row.get(RESULT_NAME_INDEX)).toLowerCase().indexOf(
          "complete sequence") > -1) {
        row.set(RESULT_STATUS_INDEX, blastStatus);
      }
    }
    ((PDefaultTableModel) itsTableModel).setModel(data);

    // In mode 8 the first row of the blast panel is selected, which gives
    // crossHomologyMethylAction a selected row to read the strand type from.
    if(this.itsTopFrame.getApp().getAppMode() == 8)
      if(((BDTopFrame)this.itsTopFrame).getBlastPanel().getTable().getRowCount() > 0)
        ((BDTopFrame)this.itsTopFrame).getBlastPanel().getTable().setRowSelectionInterval(0, 0);

  }

  /**
   * Loads the blast results of the selected multiplex group into the table model.
   */
  public void loadResults() {
    // Results come from the first selected multiplex group, keyed by group and set number, with no
    // per-sequence filter.
    int RESULT_STATUS_INDEX = 3;
    String seqStatus = "";
    Vector data = new Vector();

    SelectedMuxGroupInfo selMuxGroupInfo =
        (SelectedMuxGroupInfo) ((BDTopFrame) itsTopFrame).getMuxSelectedGroupInfo().get(0);
    int groupNo = selMuxGroupInfo.getGroupNo();
    int setNo = selMuxGroupInfo.getSetNo();

    data =
        DBModuleFactory.getBlastModuleInstance().getMuxDataVector(groupNo, setNo,
            itsTopFrame.getApp().getAppMode());
    ((PDefaultTableModel) itsTableModel).setModel(data);

  }

  /**
   * Uses the same layout as getSelResultNos, but with the multiplex lookups: element 0 is the
   * primer pair, followed by the probe numbers. Elements of the probe list must be Integer.
   */
  public int[] getMuxSelResultNos(int seqNo, int groupNo, int setNo) {

    int pPairNo = getMuxSelectedPPairNo(seqNo, groupNo, setNo);
    List probeNos = getMuxSelectedProbeNo(seqNo, groupNo, setNo);
    int[] selResultNos = new int[probeNos.size() + 1];
    selResultNos[0] = pPairNo;

    for (int i = 0; i < probeNos.size(); i++) {
      selResultNos[i + 1] = ((Integer) probeNos.get(i)).intValue();
    }
    return selResultNos;
  }

  /**
   * Method to assemble and return the primer pair number and probe numbers.
   * 
   * @param seqNo sequence number for the sequence currently selected
   * @return integer list of the primer pair and existing probe numbers.
   */
  public int[] getSelResultNos(int seqNo) {
    // Element 0 holds the primer pair number and elements 1 onward hold the probe numbers in list
    // order. With pair 7 and probes [3, 9] the result is [7, 3, 9]; with no probes the array has
    // one element.
    int pPairNo = getSelectedPPairNo(seqNo);
    List<Integer> probeNos = getSelectedProbeNo(seqNo);
    int[] selResultNos = new int[probeNos.size() + 1];
    selResultNos[0] = pPairNo;

    for (int i = 0; i < probeNos.size(); i++) {
      selResultNos[i + 1] = probeNos.get(i);
    }
    return selResultNos;
  }

  /**
   * Overrides the inherited no-argument export with no action.
   */
  public void export() {}

  /**
   * blastFor 100 shows the whole-sequence result for the strand; any other value shows the oligo
   * result stored for that blastFor and strand.
   */
  public void export(int nBlastFor, int nStrandType) {
    if (nBlastFor == 100) {
      viewMethylBlastResult(nStrandType);
    } else {
      viewMethylBlastOligoResult(nBlastFor, nStrandType);
    }
  }

  /**
   * Calls viewMethylBlastResult if only one strand type has results. Calls
   * viewCompleteMethylBlastResult in other cases.
   */
  public void exportMethylResults(int searchFor) {


    // The strand types with results for the first selected sequence decide the page. Exactly one
    // type shows that strand alone, and any other count lists every returned type in order. An
    // empty vector gives a page holding only the closing tag.
    SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
    Vector vecType =
        DBModuleFactory.getBlastModuleInstance().getMethylDataVector(selSeq
            .getSeqNo());
    int nStrandType = -1;
    if (vecType.size() == 1) {
      nStrandType = Integer.parseInt(vecType.get(0).toString());
      viewMethylBlastResult(nStrandType);
    } else {
      int strTypesList[] = new int[vecType.size()];
      int cnt = -1;
      for (Iterator itType = vecType.iterator(); itType.hasNext();) {
        strTypesList[++cnt] = ((Integer) itType.next()).intValue();
      }

      viewCompleteMethylBlastResult(strTypesList);
    }
  }

  /**
   * Uses the same single-type check as the other overload. With any other count, the caller's
   * array is shown in its own order instead of the stored list.
   */
  public void exportMethylResults(int searchFor, int[] typeArray) {
    int strandType = -1;
    SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
    Vector vecType =
        DBModuleFactory.getBlastModuleInstance().getMethylDataVector(selSeq
            .getSeqNo());
    if (vecType.size() == 1) {
      strandType = Integer.parseInt(vecType.get(0).toString());
      viewMethylBlastResult(strandType);
    } else {
      viewCompleteMethylBlastResult(typeArray);
    }
  }

  /**
   * Runs the BLAST search for the oligos of the selected sequences that have search results.
   * 
   * @param searchType Type of blast search to run (the type of sequence: amplicon, primer etc)
   */
  public void blastSearch(int searchType) {
    // Switches to the result tab for the oligo type: 101 and 102 go to the primer tab, 103 to the
    // probe tab, and 104 to 106 to the BLAST tab. Other values keep the current tab.
    itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    switch (searchType) {

      case 101:
      case 102:
        itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        break;
      case 103:
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        break;
      case 104:
        itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
      case 105:
        itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
      case 106:
        itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
        break;
    }

    // Only sequences whose status column shows results are searched. If none qualify, a message
    // assembled from the type's keys is shown and nothing runs; 103 selects the probe-search
    // wording and every other type the primer-search wording.
    List seqInfoList = getSeqsWithResults(itsTopFrame.getSelectedSeqInfo(), searchType);
    if (seqInfoList.isEmpty()) {
      String blastFor = "";
      String oligoType = "";
      if (searchType == 103) {
        blastFor = BDMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH");
      } else {
        blastFor = BDMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
      }

      switch (searchType) {
        case 101:

          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
          break;
        case 102:
          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
          break;
        case 103:
          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_PROBE");
          break;
        case 104:
          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_BEACON_PROBE");
          break;
        case 105:
          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_TAQMAN_PROBE");
          break;
        case 106:
          oligoType = BDMSGBundle.getValue("BLAST_MESSAGE_FRET_PROBE");
          break;
      }


      JOptionPane.showMessageDialog(itsTopFrame, BDMSGBundle.getValue("BLAST_MESSAGE_1") + " "
          + oligoType + " " + BDMSGBundle.getValue("BLAST_MESSAGE_2") + " " + blastFor + " "
          + BDMSGBundle.getValue("BLAST_MESSAGE_3"), PApplication.APP_TITLE,
          JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    String blastFor = "";
    String dlgTitle = BDMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");


    OligoBlastSearchDlg blastSearchDlg =
        new OligoBlastSearchDlg(itsTopFrame, BDFileBundle.getValue("BLAST_Search_Parameters")
            + ".htm", BDFileBundle.getValue("BLAST_ADV_HELP_INDEX"), BDFileBundle
            .getValue("BLAST_LOCAL_HELP_FILE"), BDFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
            dlgTitle, searchType, false);

    // A return of 0 from showDlg runs blastSearch on the filtered list, with searchType passed as
    // blastFor.
    if (blastSearchDlg.showDlg() == 0) {
      BlastParameter blastParameter = blastSearchDlg.getBlastParameter();
      blastSearch(blastParameter, searchType, seqInfoList);

      itsTopFrame.showResultsPerSeq();
    }
  }

  /**
   * Picks the primer column for 101 and 102 and the probe column for 103 to 106; any other type
   * reads column 0.
   */
  private List getSeqsWithResults(List seqInfoList, int searchType) {
    List results = new ArrayList();
    int columnIndex = 0;
    switch (searchType) {
      case 101:
      case 102:
        columnIndex = GUIConstants.PRIMER_COLUMN_INDEX;
        break;
      case 103:
      case 104:
      case 105:
      case 106:
        columnIndex = GUIConstants.PROBE_COLUMN_INDEX;
        break;
    }

    TableModel model = itsTopFrame.getSearchStatusTable().getModel();
    String searchResultStatus = IAppParameters.SEARCH_STATUS[3];
    // Both sides are upper-cased with Locale.ENGLISH, so the comparison does not depend on the
    // default locale's case rules.
    searchResultStatus = searchResultStatus.toUpperCase(Locale.ENGLISH);
    String emptySpaceStr = "" + ' ';
    for (int i = 0; i < seqInfoList.size(); i++) {
      SelectedSeqInfo info = (SelectedSeqInfo) seqInfoList.get(i);
      String statusStr =
          ((String) model.getValueAt(info.getTableIndex(), columnIndex))
              .toUpperCase(Locale.ENGLISH);
      // A sequence is kept unless its status equals SEARCH_STATUS[3], ignoring case, or is a
      // single space.
      if (!statusStr.equals(searchResultStatus) && !statusStr.equals(emptySpaceStr)) {
        results.add(info);
      }
    }

    return results;
  }


  /**
   * App modes 0, 1, 4, 8 and 10 each read checked probes from their own module; any other mode
   * returns an empty list. Modes 0 and 10 return the module's list as given, while the others
   * collect the probe numbers as Integer.
   */
  protected List getSelectedProbeNo(int seqNo) {
    List probeNo = new ArrayList();
    if (itsTopFrame.getApp().getAppMode() == 0) {
      probeNo =
          DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo);
    }
    if (itsTopFrame.getApp().getAppMode() == 1) {
      List tqList =
          DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(seqNo);
      for (int i = 0; i < tqList.size(); i++) {
        TaqMan itsCurrentTaqMan = (TaqMan) tqList.get(i);
        int ppNo = itsCurrentTaqMan.getProbeNo();
        probeNo.add(new Integer(ppNo));
      }
    }
    if (itsTopFrame.getApp().getAppMode() == 4) {
      List fretProbeList =
          DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(seqNo);
      for (int i = 0; i < fretProbeList.size(); i++) {
        FRETProbe itsCurrentFRETProbe = (FRETProbe) fretProbeList.get(i);
        int ppNo = itsCurrentFRETProbe.getProbeNo();
        probeNo.add(new Integer(ppNo));
      }
    }
    if (itsTopFrame.getApp().getAppMode() == 8) {
      List mTaqnList =
          DBModuleFactory.getMethylTaqManModuleInstance().getCheckedMethylTaqManList(seqNo);
      for (int i = 0; i < mTaqnList.size(); i++) {
        MethylTaqMan mTaqMan = (MethylTaqMan) mTaqnList.get(i);
        int ppNo = mTaqMan.getProbeNo();
        probeNo.add(new Integer(ppNo));
      }
    }

    if (itsTopFrame.getApp().getAppMode() == 10) {
      probeNo =
          DBModuleFactory.getScorpBeaconModuleInstance().getCheckedScorpionNoList(seqNo);
    }

    return probeNo;
  }

  /**
   * Only mode 8 applies the strand filter; other modes get an empty list whatever the strand.
   */
  protected List getSelectedProbeNo(int seqNo, int itsBDStrandType) {
    List probeNo = new ArrayList();
    if (itsTopFrame.getApp().getAppMode() == 8) {
      List mTaqnList =
          DBModuleFactory.getMethylTaqManModuleInstance().getCheckedMethylTaqManList(
              seqNo, itsBDStrandType);
      for (int i = 0; i < mTaqnList.size(); i++) {
        MethylTaqMan mTaqMan = (MethylTaqMan) mTaqnList.get(i);
        int ppNo = mTaqMan.getProbeNo();
        probeNo.add(new Integer(ppNo));
      }
    }
    return probeNo;
  }

  /**
   * Copies the multiplex TaqMan list element by element. getMuxSelResultNos casts these elements
   * to Integer, while viewMuxBlastResult parses their toString.
   */
  protected List getMuxSelectedProbeNo(int seqNo, int groupNo, int setNo) {
    List probeNo = new ArrayList();
    List tqList =
        DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManList(seqNo,
            groupNo, setNo);
    for (int i = 0; i < tqList.size(); i++) {
      probeNo.add(tqList.get(i));
    }

    return probeNo;
  }


  /**
   * Has no effect in this class.
   */
  public void updateReactionCondition(int reactCond) {}

  /**
   * Strand codes 2, 3, 22, 33 and 222 each pick their own heading key, and every other code, 333
   * included, picks the last one. The heading and the result page are written to OUTPUT_FILE in
   * OUT_FILES_FOLDER under user.dir, then opened as a file URL, so each view overwrites the
   * previous file.
   */
  public void viewMethylBlastResult(int nStrandType) {
    String headers = "";
    Object insert = null;
    String strandType = "";

    if (nStrandType == 2) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 3) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 22) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 33) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 222) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>\n\n";
    } else {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")
              + "</U>\n\n";
    }

    // Nothing is written when no sequence is selected. Errors while building or writing the page
    // are only printed.
    if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
      SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
      try {
        int blastID = -1;
        int rowIndex = -1;
        List oligoList = new ArrayList();

        // A failed id lookup gives -1, which is passed to getMethylBlastResultPg unchanged.
        blastID = getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(), nStrandType);

        oligoList.add(Integer.toString(blastID));
        for (int i = 0; i < oligoList.size(); i++) {
          blastID = Integer.parseInt((String) oligoList.get(i));
          headers += strandType;
          headers +=
              DBModuleFactory.getBlastModuleInstance()
                  .getMethylBlastResultPg(blastID);
        }
        String localFile =
            System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
                + FileBundle.getValue("OUTPUT_FILE");
        SequenceUtil.writeFile(headers, localFile);
        SiteLauncher.displaySite("file://" + localFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Writes the blast result of an oligo search for the given strand to a local HTML file and
   * displays it in a web browser.
   * 
   * @param nBlastFor defines what was blasted 'amplicon', 'primer', 'beacon" etc.
   * @param nStrandType strand type of the result
   */

  public void viewMethylBlastOligoResult(int nBlastFor, int nStrandType) {
    // Uses the same heading rules and output file as viewMethylBlastResult, but looks up the blast
    // id for the oligo search given by nBlastFor.
    String headers = "";
    Object insert = null;
    String strandType = "";
    if (nStrandType == 2) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 3) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 22) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 33) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>\n\n";
    } else if (nStrandType == 222) {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>\n\n";
    } else {
      strandType =
          "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")
              + "</U>\n\n";
    }
    if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
      SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
      try {
        int blastID = -1;
        int rowIndex = -1;
        List oligoList = new ArrayList();

        blastID = getMethylBlastIdForOligo(selSeq.getSeqNo(), nBlastFor, nStrandType);

        oligoList.add(Integer.toString(blastID));
        for (int i = 0; i < oligoList.size(); i++) {
          blastID = Integer.parseInt((String) oligoList.get(i));
          headers += strandType;
          headers +=
              DBModuleFactory.getBlastModuleInstance()
                  .getMethylBlastResultPg(blastID);
        }
        String localFile =
            System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
                + FileBundle.getValue("OUTPUT_FILE");
        SequenceUtil.writeFile(headers, localFile);
        SiteLauncher.displaySite("file://" + localFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Writes all six strand sections of the first selected sequence in the fixed order 2, 3, 22, 33,
   * 222, 333, with a rule after each section but the last, then closes the page. A strand whose id
   * lookup fails is requested with id -1.
   */
  protected void viewCompleteMethylBlastResult() {
    StringBuffer header = new StringBuffer();
    String strandType = "";
    if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
      SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
      try {
        int blastID = -1;
        int rowIndex = -1;

        strandType =
            "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                2);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("<HR>\n\n\n");

        strandType =
            "<U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                3);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("<HR>\n\n\n");

        strandType =
            "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                22);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("<HR>\n\n\n");

        strandType =
            "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                33);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("<HR>\n\n\n");

        strandType =
            "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                222);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("<HR>\n\n\n");

        strandType =
            "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND") + "</U>";
        header.append(strandType);
        blastID =
            getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                333);
        header.append(DBModuleFactory.getBlastModuleInstance()
            .getMethylBlastResultPg(blastID));
        header.append("</HTML>");

        String localFile =
            System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
                + FileBundle.getValue("OUTPUT_FILE");
        SequenceUtil.writeFile(header.toString(), localFile);
        SiteLauncher.displaySite("file://" + localFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds the same sections as the fixed version, but only for the codes in strandTypes and in
   * the array's order; codes outside the six known ones add nothing.
   */
  protected void viewCompleteMethylBlastResult(int[] strandTypes) {
    StringBuffer header = new StringBuffer();
    String strandType = "";
    if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
      SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
      try {
        int blastID = -1;
        int rowIndex = -1;

        for (int i = 0; i < strandTypes.length; i++) {
          int nStrandType = strandTypes[i];
          if (nStrandType == 2) {
            strandType =
                "<HTML><U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_SENSE_STRAND") + "</U>\n\n";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    2);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          } else if (nStrandType == 3) {
            strandType =
                "<U>" + MSGBundle.getValue("BLAST_MESSAGE_METHYL_ANTI_SENSE_STRAND") + "</U>";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    3);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          } else if (nStrandType == 22) {
            strandType =
                "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_SENSE_STRAND") + "</U>";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    22);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          } else if (nStrandType == 33) {
            strandType =
                "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNMETHYL_ANTI_SENSE_STRAND") + "</U>";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    33);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          } else if (nStrandType == 222) {
            strandType =
                "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_SENSE_STRAND") + "</U>";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    222);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          } else if (nStrandType == 333) {
            strandType =
                "<U>" + MSGBundle.getValue("BLAST_MESSAGE_UNTREATED_ANTI_SENSE_STRAND")
                    + "</U>";
            header.append(strandType);
            blastID =
                getMethylBlastIdForCompleteSequence(selSeq.getSeqNo(),
                    333);
            header.append(DBModuleFactory.getBlastModuleInstance()
                .getMethylBlastResultPg(blastID));
            header.append("<HR>\n\n\n");
          }
        }
        header.append("</HTML>");

        String localFile =
            System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
                + FileBundle.getValue("OUTPUT_FILE");
        SequenceUtil.writeFile(header.toString(), localFile);
        SiteLauncher.displaySite("file://" + localFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Any exception from the blast module becomes -1, so callers receive -1 instead of an error.
   */
  public int getMethylBlastIdForCompleteSequence(int seqNo, int nStrandType) {
    try {
      return DBModuleFactory.getBlastModuleInstance().getMethylBlastIdForSeq(
          seqNo, nStrandType);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Returns -1 on any exception, like getMethylBlastIdForCompleteSequence.
   */
  public int getMethylBlastIdForOligo(int seqNo, int blastFor, int nStrandType) {
    try {
      return DBModuleFactory.getBlastModuleInstance().getMethylBlastIdForOligoBlast(
          seqNo, blastFor, nStrandType);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Group and set come from the first selected multiplex group. Types 101 and 102 give one page
   * for the primer pair; other types give one page per probe, joined in list order. The result
   * goes to the same output file as the methyl views, and errors are only printed.
   */
  public void viewMuxBlastResult(int oligoSearchType, int defaultSeqNo) {

    String headers = "";
    Object insert = null;
    SelectedMuxGroupInfo selSeq = null;

    selSeq = (SelectedMuxGroupInfo) itsTopFrame.getMuxSelectedGroupInfo().get(0);
    int groupNo = selSeq.getGroupNo();
    int setNo = selSeq.getSetNo();

    try {
      int oligoNo = -1;
      List oligoList = new ArrayList();

      if (oligoSearchType == 102
          || oligoSearchType == 101) {
        oligoNo = getMuxSelectedPPairNo(defaultSeqNo, groupNo, setNo);
        oligoList.add(Integer.toString(oligoNo));
      } else {
        oligoList = getMuxSelectedProbeNo(defaultSeqNo, groupNo, setNo);
      }

      for (int i = 0; i < oligoList.size(); i++) {
        oligoNo = Integer.parseInt(oligoList.get(i).toString());
        headers +=
            DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(
                defaultSeqNo, itsTopFrame.getApp().getAppMode(), oligoSearchType,
                oligoNo, groupNo, setNo);

      }
      String localFile =
          System.getProperty("user.dir") + System.getProperty("file.separator")
              + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
              + FileBundle.getValue("OUTPUT_FILE");

      SequenceUtil.writeFile(headers, localFile);
      SiteLauncher.displaySite("file://" + localFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the SearchStatusModel in a PDefaultTableModel field, which getMuxBlastStatusModel
   * returns unchanged.
   */
  public void setMuxBlastStatusModel(SearchStatusModel model) {
    itsMuxBlastStatusModel = model;
  }

  public PDefaultTableModel getMuxBlastStatusModel() {
    return itsMuxBlastStatusModel;
  }

  /**
   * Resets itsNoResultCount and reloads itsSelSeqList from the frame, then walks it with an
   * iterator so sequences can be removed during the loop.
   */
  private String getStatusStr(int searchFor) {

    itsNoResultCount = 0;

    itsSelSeqList = this.itsTopFrame.getSelectedSeqInfo();
    TableModel model = this.itsTopFrame.getSearchStatusTable().getModel();
    String searchResultStatus = "";
    boolean noResults = true;

    boolean[] hasResults = new boolean[itsSelSeqList.size()];

    // Sequences without results are listed and removed from itsSelSeqList.
    StringBuffer seqStr = new StringBuffer();
    for (Iterator iter = itsSelSeqList.iterator(); iter.hasNext();) {
      SelectedSeqInfo ssi = (SelectedSeqInfo) iter.next();

      try {
        // The status column depends on searchFor. 101 and 102 read the MethylTaqMan column in mode
        // 8 and the primer column otherwise; 103 reads the TaqMan column and 108 the primer
        // column. Other values leave the status variable as it was.
        if (searchFor == 102
            || searchFor == 101) {
          if (itsTopFrame.getApp().getAppMode() == 8) {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(),
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
          } else {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
          }
        } else {
          if (searchFor == 103) {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.TAQMAN_COLUMN_INDEX);
          } else if (searchFor == 108) {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
          }
        }
        boolean noAmplWasFound = false;
        // For 102, SEARCH_STATUS entries 0 and 3 mean no results; every other type also counts
        // entry 5.
        if (searchFor == 102) {
          if (searchResultStatus.equals(IAppParameters.SEARCH_STATUS[0])
              || searchResultStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
            noAmplWasFound = true;
          }
        } else {
          if (searchResultStatus.equals(IAppParameters.SEARCH_STATUS[0])
              || searchResultStatus.equals(IAppParameters.SEARCH_STATUS[3])
              || searchResultStatus.equals(IAppParameters.SEARCH_STATUS[5])) {
            noAmplWasFound = true;
          }
        }

        // Removed sequences are appended as "acc, " and counted. If one row throws, the exception
        // is printed and that sequence stays in the list.
        if (noAmplWasFound) {
          noResults = false;
          seqStr.append(ssi.getAccNo() + ", ");
          iter.remove();
          itsNoResultCount++;
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // noResults becomes false once a sequence is removed. Trimming example: "A1, B2, " loses its
    // last comma to give "A1, B2 ", then the trailing space to give "A1, B2", and a period is
    // appended: "A1, B2.".
    if (!noResults) {
      seqStr.deleteCharAt(seqStr.toString().lastIndexOf(", "));
      seqStr.deleteCharAt(seqStr.toString().lastIndexOf(" "));
      seqStr.append(".");
      return seqStr.toString();
    }
    return new String("");
  }



  /**
   * Mirrors getStatusStr for the sequences that do have results, using the same column choice and
   * status rules. A local variable holding the frame's selection shadows the field, nothing is
   * removed, and itsNoResultCount is left untouched.
   */
  private String getFoundStatusStr(int searchFor) {
    List itsSelSeqList = this.itsTopFrame.getSelectedSeqInfo();
    TableModel model = this.itsTopFrame.getSearchStatusTable().getModel();
    String searchResultStatus = "";
    boolean noResults = true;
    StringBuffer seqStr = new StringBuffer();
    for (Iterator iter = itsSelSeqList.iterator(); iter.hasNext();) {
      SelectedSeqInfo ssi = (SelectedSeqInfo) iter.next();

      try {
        if (searchFor == 102
            || searchFor == 101) {
          if (itsTopFrame.getApp().getAppMode() == 8) {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(),
                    GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
          } else {
            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
          }
        } else {
          if (searchFor == 103) {

            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.TAQMAN_COLUMN_INDEX);
          } else if (searchFor == 108) {

            searchResultStatus =
                (String) model.getValueAt(ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
          }
        }

        boolean amplWasFound = false;
        if (searchFor == 102) {
          if (!(searchResultStatus.equals(IAppParameters.SEARCH_STATUS[3]) || searchResultStatus
              .equals(IAppParameters.SEARCH_STATUS[0])))
            amplWasFound = true;
        } else {
          if (!(searchResultStatus.equals(IAppParameters.SEARCH_STATUS[3])
              || searchResultStatus.equals(IAppParameters.SEARCH_STATUS[0]) || searchResultStatus
              .equals(IAppParameters.SEARCH_STATUS[5]))) {
            amplWasFound = true;
          }
        }

        if (amplWasFound) {
          noResults = false;
          seqStr.append(ssi.getAccNo() + ", ");
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Uses the same trimming as getStatusStr, so "C3, " becomes "C3.".
    if (!noResults) {
      seqStr.deleteCharAt(seqStr.toString().lastIndexOf(", "));
      seqStr.deleteCharAt(seqStr.toString().lastIndexOf(" "));
      seqStr.append(".");
      return seqStr.toString();
    }
    return new String("");
  }

  /**
   * Sets the strand redirect that search() passes to BlastSearchDialog, then runs the normal
   * search.
   */
  public void search(int nStrandType) {
    itsStrandTypeRedirect = nStrandType;
    search();
  }

}
