/*
 * Drives the probe results tab: it fills the results table for the selected sequence, lets the
 * user pick an alternate probe, opens the secondary structure viewer, starts a probe search and
 * exports probe results. All work goes through state inherited from SearchResultsTab (topFrame,
 * resultsPanel, tableModel) and through the ProbeManager from ManagerRegistry, which supplies
 * result rows, errors and export result sets. The frame's search status table is read for search
 * state and, after a probe is chosen, written to along with the stored sequence fields, so the
 * database and the display stay in step. Export runs on an ExportThread while a progress dialog is
 * shown, and reads ids in batches of 100.
 */
package com.braderen.ad.probe;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.ProgressState;
import com.braderen.common.general.data.SearchSettings;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.GeneralUtils;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInfo;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ResultCell;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.tab.SearchResultsTab;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.probe.gui.ProbeSearchDlg;
import com.braderen.oligoproject.probe.manager.ProbeManager;
import com.braderen.oligoproject.probe.search.ProbeSearch;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ProbeResultsPane
    extends SearchResultsTab {

  /**
   * Model column read by showAlternateProbes to get the sequence number of the row selected in the
   * results table. It is a public, mutable static, so a change here applies to every instance.
   */
  public static int seqNumColumn = 12;
  public static int probeNumColumn = 11;
  /**
   * Re-read from topFrame by refreshProbeTable and runProbeSearch before each use, so those
   * methods always work on the frame's current status table.
   */
  protected JTable searchStatusTable;

  /**
   * Takes the frame's status table, then builds the empty results model so tableModel is never
   * null once construction ends.
   */
  public ProbeResultsPane(TopFrame frame) {
    super(frame);
    searchStatusTable = frame.getSearchStatusTable();
    initTableModel();
  }

  /** initializes the results table model. */
  private void initTableModel() {

    // The order of the headers fixes the column indices: 0 blank, 1 rating, 2 bases, 3 position, 4
    // length, 5 Tm, 6 GC, 7 hairpin, 8 dimer, 9 run length, 10 BLAST status, 11 relative. Only the
    // columns given the ArrowUp/ArrowDown icon names carry them.
    Vector headers = new Vector();
    Vector resultsData = null;

    headers.add(new ColumnHeader(""));
    headers.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("BASES")));
    headers.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
                      MenuBundle.getValue("BP_LBL"),
                      "ArrowUp.gif",
                      "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("TM"),
                      MenuBundle.getValue("C_DEGREE_LBL"),
                      "ArrowUp.gif",
                      "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),
                      "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                      MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
                      MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
                      MenuBundle.getValue("BP_LBL"),
                      "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader("BLAST Status"));
    headers.add(new ColumnHeader(MenuBundle.getValue("RELATIVE")));

    resultsData = new Vector();

    // The model starts with no rows; refreshProbeTable later swaps in the data for the selected
    // sequence.
    tableModel = new PDefaultTableModel(resultsData, headers);
  }

  public void onActivated() {
  }

  /**
   * Removes every row and clears the error text, so the panel shows neither stale results nor a
   * stale message.
   */
  public void clearResults() {
    ( (PDefaultTableModel) tableModel).deleteAllRows();
    resultsPanel.setError("");
  }

  public void onHidden() {
  }

  /**
   * Loads either the stored probe results or the stored search error for the first selected
   * sequence. It expects at least one selected sequence and a selected row in the status table,
   * because both are read without checks.
   */
  public void refreshProbeTable() {

    searchStatusTable = topFrame.getSearchStatusTable();
    SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

    String error = "";
    Vector data = new Vector();

    // A probe status equal to LABELS[3] means there are no results to show, only an error. In that
    // case data stays an empty vector, which clears the table. In any other case error stays "",
    // which clears an earlier message.
    if (! ((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(), GuiConstants.PROBE_STATUS_COL)).equals(SearchStatus.LABELS[3])) {

      data = ManagerRegistry.getProbeManager().getProbeResults(seqInfo.getSeqNum());
    }
    else{
        error = ManagerRegistry.getProbeManager().getSearchError(seqInfo.getSeqNum());
    }

    ( (PDefaultTableModel) tableModel).setModel(data);
    resultsPanel.setError(error);

    JTable table = resultsPanel.getTable();
    // Selects the first row so that actions working on the selection, such as viewSecStructure,
    // have a row to use.
    if (table.getRowCount() > 0)
      table.addRowSelectionInterval(0, 0);
  }

  /**
   * Lists every stored probe of the first selected sequence in an AlternateOligoDlg. On OK it
   * stores the probe search status and the BLAST status for the chosen probe, then makes that
   * probe the selected one. The wait cursor set here is reset at the end whatever the outcome of
   * the dialog.
   */
  public void showAlternateProbes() {

    topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    List selectedSeqs = topFrame.getSelectedSeqInfo();
    ProbeManager probeSearch = ManagerRegistry.getProbeManager();

    if (!selectedSeqs.isEmpty()) {

      Vector headers = new Vector();
      Vector data = null;

      SeqInfo seqInfo = (SeqInfo) selectedSeqs.get(0);
      int selectedSeqNum = seqInfo.getSeqNum();

      ResultSet rs = null;

      // Modes 7 and 9 add a relative-position column at index 4 and query with relative positions.
      // Mode 2 and every other mode use the nine base headers. Row layout with the extra column: 0
      // no, 1 rating, 2 bases, 3 position, 4 relative, 5 length, 6 Tm, 7 GC, 8 hairpin, 9 dimer,
      // 10 PROBENO, 11 type. Without it, each index from length onward is one lower.
      switch (topFrame.getApp().getAppMode()) {

        case 2:
          headers = probeTableHeaders();
          rs = probeSearch.getAllProbes(selectedSeqNum);
          break;
        case 7:
        case 9:
          headers = insertHeaderColumns(new String[] {MenuBundle.getValue("RELATIVE")},
                                        new int[] {4});
          rs = probeSearch.getAllProbesWithRelativePos(selectedSeqNum);
          break;
        default:
          headers = probeTableHeaders();
          rs = probeSearch.getAllProbes(selectedSeqNum);
          break;
      }

      data = new Vector();
      PDefaultTableModel dataModel = new PDefaultTableModel(data, headers);
      topFrame.setSelectedResultTab(GuiConstants.PROBE_RESULTS_TAB);

      // Declared outside the loop, so a row whose TYPE is neither 0 nor 1 keeps the value set by
      // the previous row.
      boolean isReversed = false;

      // row_num is never incremented, so every cell gets row number 1. row_count produces the
      // visible numbering in the first column.
      int row_num = 1;
      int row_count = 1;

      try {

        while (rs.next()) {

          Vector newRow = new Vector();
          ResultCell rankCol = new ResultCell();
          ResultCell no = new ResultCell();
          ResultCell seq = new ResultCell();
          ResultCell posOnStart = new ResultCell();
          ResultCell posOnStartAbs = new ResultCell();
          ResultCell length = new ResultCell();
          ResultCell tm = new ResultCell();
          ResultCell gc = new ResultCell();
          ResultCell hairpin = new ResultCell();
          ResultCell homodimer = new ResultCell();
          ResultCell runLength = new ResultCell();
          Integer type = (Integer) rs.getObject("TYPE");

          // the row type tells whether the values are shown reversed
          switch (type.intValue()) {

            case 0:
              isReversed = true;
              break;
            case 1:
              isReversed = false;
              break;
            default:
              break;

          }

          // RELPOSSTART is only in the result set from getAllProbesWithRelativePos. With the other
          // query the lookup throws, and the message is printed instead; CHECKED and the row
          // number are then not set on posOnStartAbs.
          try {

            if(rs.getObject("RELPOSSTART")!=null)
              posOnStartAbs.setValue(Integer.toString(rs.getInt("RELPOSSTART")),
                                isReversed);

            posOnStartAbs.setChecked(rs.getInt("CHECKED"));
            posOnStartAbs.setRowNum(row_num);
          }
          catch(Exception e) {
            System.out.println("IF COL DOES NOT EXIST");
          }

          // The third row, for example, gets the label "  3.".
          no.setLabel("  " + Integer.toString(row_count++) + ".");
          no.setChecked(rs.getInt("CHECKED"));
          no.setRowNum(row_num);

          rankCol.setValue(GeneralUtils.toDisplayString(rs.getObject("RATING")),
                   isReversed);

          rankCol.setChecked(rs.getInt("CHECKED"));
          rankCol.setRowNum(row_num);

          seq.setValue(GeneralUtils.toDisplayString(rs.getObject("SEQBASE")),
                isReversed);

          seq.setSequence(true);
          seq.setChecked(rs.getInt("CHECKED"));
          seq.setRowNum(row_num);

          posOnStart.setValue(GeneralUtils.toDisplayString(rs.getObject("STARTPOS")),
                        isReversed);

          posOnStart.setChecked(rs.getInt("CHECKED"));
          posOnStart.setRowNum(row_num);

          length.setValue(GeneralUtils.toDisplayString(rs.getObject("LENGTH")), isReversed);
          length.setChecked(rs.getInt("CHECKED"));
          length.setRowNum(row_num);

          tm.setValue(GeneralUtils.toDisplayString(rs.getObject("TM")),
               isReversed);

          tm.setChecked(rs.getInt("CHECKED"));
          tm.setRowNum(row_num);

          gc.setValue(GeneralUtils.toDisplayString(rs.getObject("GCPER")),
               isReversed);

          gc.setChecked(rs.getInt("CHECKED"));
          gc.setRowNum(row_num);

          hairpin.setValue(GeneralUtils.toDisplayString(rs.getObject("HPDGINTR")),
                   isReversed);

          hairpin.setChecked(rs.getInt("CHECKED"));
          hairpin.setRowNum(row_num);

          homodimer.setValue(GeneralUtils.toDisplayString(rs.getObject("DIMERDGINTR")),
                     isReversed);

          homodimer.setChecked(rs.getInt("CHECKED"));
          homodimer.setRowNum(row_num);

          newRow.add(no);
          newRow.add(rankCol);
          newRow.add(seq);
          newRow.add(posOnStart);
          // The relative cell is added only when RELPOSSTART exists and is non-null, so a row has
          // 12 cells with it and 11 without.
          try{
            if(rs.getObject("RELPOSSTART")!=null)
              newRow.add(posOnStartAbs);
          }
          catch(Exception e){
            System.out.println("IF COL DOES NOT EXIST");
          }
          newRow.add(length);
          newRow.add(tm);
          newRow.add(gc);
          newRow.add(hairpin);
          newRow.add(homodimer);
          // The last two cells are the raw PROBENO value and the Integer TYPE, not ResultCells.
          // probeNoColumn and viewSecStructureAt read them by index.
          newRow.add( rs.getObject("PROBENO"));
          newRow.add(type);
          data.add(newRow);

        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      // Index of the selected results row plus one, so it is 0 when nothing is selected and
      // firstSeq is then false. The OK branch reads row selectedSeqInfoNum - 1 of tableModel.
      int selectedSeqInfoNum = resultsPanel.getTable().getSelectedRow() + 1;
      boolean firstSeq = (selectedSeqInfoNum > 0) ? true : false;
      AlternateOligoDlg probeChooser = null;
      int probeNoColumn;

      // The first of the two trailing numbers matches the index of the type column for each
      // layout, 11 with the relative column and 10 without. probeNoColumn is one lower in each
      // case.
      switch (topFrame.getApp().getAppMode()) {
        case 7:
        case 9:
          probeChooser =
              new AlternateOligoDlg(topFrame,
                             ADMSGBundle.getValue("ALLPROBE_DLG_TITLE"),
                             dataModel, this,
                             ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"),
                             ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"),
                             firstSeq, 11, 2);
          probeNoColumn = 10;
          break;
        default:
          probeChooser =
              new AlternateOligoDlg(topFrame,
                             ADMSGBundle.getValue("ALLPROBE_DLG_TITLE"),
                             dataModel, this,
                             ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"),
                             ADFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"),
                             firstSeq, 10, 2);
          probeNoColumn = 9;
          break;
      }

      int returnVal = probeChooser.showDialog();

      // Any exception in this block ends it silently, and the steps already done are not undone.
      // For example, with no results row selected the read at row -1 fails before anything is
      // stored.
      if (returnVal == JOptionPane.OK_OPTION) {

        try {

          TableModel an = topFrame.getSearchStatusTable().getModel();
          // seq must hold a number as a String, because it is passed through Integer.parseInt to
          // selectProbe below.
          String seq = (String) tableModel.getValueAt(selectedSeqInfoNum - 1, seqNumColumn);
          Integer probeNum = (Integer) dataModel.getValueAt(probeChooser.getSelectedRow(), probeNoColumn);
          String selectedRating = GeneralUtils.ratingToStatus(probeChooser.getRatingLvl());

          // seqInfo.getRow() is the sequence's row in the status table. The stored field and the
          // table cell are written only when the rating differs, and they are always written
          // together.
          if (! ( (String) an.getValueAt(seqInfo.getRow(), GuiConstants.PROBE_STATUS_COL)).equals(selectedRating)) {

            PApplication.itsSeqModule.updateSeqField(selectedSeqNum, "PROBESEARCHSTATUS", selectedRating);
            an.setValueAt(selectedRating, seqInfo.getRow(), GuiConstants.PROBE_STATUS_COL);
          }

          // The BLAST status is reset to LABELS[0] unless the BLAST manager already has results
          // for this sequence and probe number, in which case it becomes LABELS[2].
          selectedRating = SearchStatus.LABELS[0];
          if (ManagerRegistry.getBlastManager().hasBlastResults(selectedSeqNum, 2,
                                                                          103, probeNum.intValue()))
            selectedRating = SearchStatus.LABELS[2];

          PApplication.itsSeqModule.updateSeqField(selectedSeqNum, "PROBEBLASTSEARCHSTATUS", selectedRating);
          an.setValueAt(selectedRating, seqInfo.getRow(), GuiConstants.PROBE_BLAST_STATUS_COL);
          probeSearch.selectProbe(selectedSeqNum,
                                         probeNum.intValue(),
                                         Integer.parseInt(seq));
          // Refreshes the per-sequence results so the newly selected probe shows up.
          topFrame.showResultsPerSeq();
        }
        catch (Exception e) {}

      }
    }

    topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

  }

  /**
   * Builds the nine headers used in the alternate-probe table: 0 "#", 1 rating, 2 bases, 3
   * position, 4 length, 5 Tm, 6 GC, 7 hairpin, 8 dimer. Unlike initTableModel there is no
   * run-length, BLAST or relative column.
   */
  public Vector probeTableHeaders() {

    Vector headers = new Vector();

    headers.add(new ColumnHeader("#"));
    headers.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("BASES")));
    headers.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
                      MenuBundle.getValue("BP_LBL"),
                      "ArrowUp.gif",
                      "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("TM"),
                      MenuBundle.getValue("C_DEGREE_LBL"),
                      "ArrowUp.gif",
                      "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),
                      "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                      MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
    headers.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
                      MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

    return headers;
  }

  /**
   * Inserts each extra header in array order, so each position refers to the list after the
   * earlier inserts. With {"RELATIVE"} and {4}, RELATIVE becomes index 4 and length moves to 5.
   * Both arrays must be the same length, and each position must be at most the current size.
   */
  protected Vector insertHeaderColumns(String[] additionalColumns, int[] columnPositions) {

    Vector headers = probeTableHeaders();

    for (int i = 0; i < additionalColumns.length; i++)
      headers.add(columnPositions[i],
                  new ColumnHeader(additionalColumns[i],
                        "ArrowUp.gif", "ArrowDown.gif", ""));

    return headers;
  }

  /**
   * Opens the structure viewer for the probe tab. In strand mode 1 it takes the first two table
   * rows as probe and reverse probe, so it needs at least two rows. Otherwise it uses the selected
   * row, or row 0 when none is selected, and a type of 0 fills the probe slot while any other type
   * fills the reverse slot.
   */
  public void viewSecStructure() {

    topFrame.setSelectedResultTab(GuiConstants.PROBE_RESULTS_TAB);
    ProbeManager probeSearch = ManagerRegistry.getProbeManager();
    JTable table = resultsPanel.getTable();
    SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
    int selectedSeq = seqInfo.getSeqNum();
    String probe = "";
    String revProbe = "";

    topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

    // Slot 0 belongs to the probe and slot 1 to the reverse probe; -1 marks a slot with no oligo.
    int[] rowOfSelectedOligos = new int[] {-1, -1};

    // the row type of each result row is kept in model column 13
    if (probeSearch.getStrandMode(selectedSeq) == 1) {

      probe = (String) table.getValueAt(0, 2);
      revProbe = (String) table.getValueAt(1, 2);
      rowOfSelectedOligos[0] = ( (Integer) table.getModel().getValueAt(0, 13)).intValue();
      rowOfSelectedOligos[1] = ( (Integer) table.getModel().getValueAt(1, 13)).intValue();
    }
    else {
      int row = table.getSelectedRow();
      if (row < 0)
        row = 0;
      if ( ( (Integer) table.getModel().getValueAt(row, 13)).intValue() == 0) {
        probe = (String) table.getValueAt(row, 2);
        rowOfSelectedOligos[0] = 0;
      }
      else {
        revProbe = (String) table.getValueAt(row, 2);
        rowOfSelectedOligos[1] = 1;
      }

    }

    showSecStructDlg(seqInfo, probe, revProbe, rowOfSelectedOligos);

    // The status bar label goes back to ready once showSecStructDlg returns.
    topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

  }

  /**
   * Same as viewSecStructure, but for a given row of any model built like the one in
   * showAlternateProbes. The type is read from column 11 in modes 7 and 9 and from column 10
   * otherwise, which matches the two layouts. Types 0, 2 and 3 fill the probe slot, and types 1, 4
   * and 5 fill the reverse slot. Each slot stores the type value itself, and any other type leaves
   * both slots at -1.
   */
  public void viewSecStructureAt(int tableRow, TableModel table) {

    int[] rowOfSelectedOligos = new int[] {-1, -1};
    SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

    int count = resultsPanel.getTable().getRowCount();
    String firstRowStr = (String) resultsPanel.getTable().getModel().getValueAt(0, 0);
    int rowType = ( (Integer) table.getValueAt(tableRow, 10)).intValue();

    switch (topFrame.getApp().getAppMode()) {
      case 7:
      case 9:
        rowType = ( (Integer) table.getValueAt(tableRow, 11)).intValue();
        break;
      case 2:
        rowType = ( (Integer) table.getValueAt(tableRow, 10)).intValue();
        break;
    }


    String probe = "";
    String revProbe = "";

    switch (rowType) {

      case 0: {

        probe = ( (ResultCell) table.getValueAt(tableRow, 2)).getValue();
        rowOfSelectedOligos[0] = rowType;
        break;
      }
      case 1: {

        table.getValueAt(tableRow, 2);
        revProbe = ( (ResultCell) table.getValueAt(tableRow, 2)).getValue();
        rowOfSelectedOligos[1] = rowType;
        break;
      }
      case 2:
      case 3: {

        probe = ( (ResultCell) table.getValueAt(tableRow, 2)).getValue();
        rowOfSelectedOligos[0] = rowType;
        break;
      }
      case 4:
      case 5: {

        revProbe = ( (ResultCell) table.getValueAt(tableRow, 2)).getValue();
        rowOfSelectedOligos[1] = rowType;
        break;
      }
    }

    showSecStructDlg(seqInfo, probe, revProbe, rowOfSelectedOligos);

  }

  /**
   * Fetches the conditions stored for the sequence with the argument 0. It combines them with the
   * full sequence and the one or two oligos, then shows the dialog with the help page name plus
   * ".htm".
   */
  private void showSecStructDlg(SeqInfo seqInfo, String probe, String revProbe, int[] rowOfSelectedOligos) {

    ReactionConditions cond =
        (ReactionConditions) ManagerRegistry.getConditionsManager().getConditions(seqInfo.getSeqNum(), 0);
    SecStructInfo secStructInfo = new SecStructInfo(cond, seqInfo.getSequence(), probe, revProbe);
    ViewSecStructDlg secStructDlg =
        new ViewSecStructDlg(topFrame, secStructInfo, rowOfSelectedOligos, 3,
                             new StringBuilder().append(ADFileBundle.getValue("PROBE_SEC_STRUCTURE_HELP_INDEX")).append(".htm").toString(),
                             ADMenuBundle.getValue("PROBE_SECSTRUCT_TITLE"));
    secStructDlg.showDlg();
  }

  /**
   * Asks for probe parameters for the selected status rows and starts the search on OK. Whether it
   * is confirmed or cancelled, the per-sequence results are refreshed at the end.
   */
  public void runProbeSearch() {

    topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    topFrame.setSelectedResultTab(GuiConstants.PROBE_RESULTS_TAB);

    List selectedSeqInfo = topFrame.getSelectedSeqInfo();
    searchStatusTable = topFrame.getSearchStatusTable();
    int targetSeqCount = GeneralUtils.countTargetSeqs(selectedSeqInfo);
    int[] selected = searchStatusTable.getSelectedRows();
    boolean primerNotSearched = true;
    boolean allSelected = true;

    List selectedSeqs = topFrame.getSelectedSeqInfo();
    // Pairs status-table row selected[x] with list entry x, so both must list the sequences in the
    // same order. The loop stops at the first primer status equal to LABELS[3] or LABELS[0]. After
    // that, allSelected only reflects the rows checked before it.
    for (int x = 0; x < selected.length; x++) {
      String status = (String) searchStatusTable.getValueAt(selected[x], GuiConstants.PRIMER_STATUS_COL);
      SeqInfo seqInfo = (SeqInfo) selectedSeqs.get(x);
      if (status.equals(SearchStatus.LABELS[3]) ||
          status.equals(SearchStatus.LABELS[0])) {
        primerNotSearched = false;
        break;
      }

      if (!seqInfo.getSelectionStatus().equals("Selected"))
        allSelected = false;

    }

    ProbeSearchDlg searchDlg =
        new ProbeSearchDlg(topFrame, selected.length,
                           targetSeqCount, primerNotSearched, allSelected,
                           new StringBuilder().append(ADFileBundle.getValue("PROBE_HELP_INDEX")).append(".htm").toString(),
                           ADFileBundle.getValue("PROBE_ADV_HELP_INDEX"));

    // The cursor is reset before the modal-style showDlg call so the user is not left with a wait
    // cursor while filling in the dialog.
    topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    if (searchDlg.showDlg() == JOptionPane.OK_OPTION) {

      topFrame.getStatusBar().setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
      topFrame.getSeqInfoTabPane().setSelectedIndex(1);

      ReactionConditions currentConditions =
          topFrame.getApp().getReactionConditions();

      SearchSettings searchSettings =
          new SearchSettings("Probe");

      ProbeSearch probeSearch =
          new ProbeSearch(selectedSeqInfo,
                                                 searchSettings,
                                                 currentConditions,  searchStatusTable.getModel(),
                                                 (ProbeParameters) searchDlg.getParameters());
      // The search type is set after ProbeSearch is built but before analyze runs and before the
      // progress dialog opens.
      searchSettings.setSearchType( (searchDlg).getSearchType());
      SearchProgressDialog progrssDlg = new SearchProgressDialog(topFrame, searchSettings);
      probeSearch.analyze();
      progrssDlg.showDlg();
    }

    topFrame.showResultsPerSeq();

  }

  /**
   * Does nothing when no sequence is selected. Otherwise it copies the probe stored as selected
   * for the first selected sequence.
   */
  public void copySelectedProbe() {

    List selectedSeqInfo = topFrame.getSelectedSeqInfo();
    if (!selectedSeqInfo.isEmpty()) {
      SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);

      GeneralUtils.
          copyToClipboard(ManagerRegistry.getProbeManager().getSelectedProbe(seqInfo.getSeqNum()));
    }
  }

  /**
   * Checks the selection, picks which sequences to export, and on OK starts an ExportThread while
   * the progress dialog is shown. Progress runs from 0 to the number of sequences exported.
   */
  public void exportResults() {

    topFrame.setSelectedResultTab(GuiConstants.PROBE_RESULTS_TAB);

    ExportDlg exportDlg =
        new ExportDlg(topFrame, 1, ADFileBundle.getValue("PROBE_EXPORT_HELP_INDEX"));

    List seqInfos = topFrame.getSelectedSeqInfo();

    if (validateExportSelection(seqInfos)) {

      // Outside mode 2, when the first selection is its own parent (parent number equals sequence
      // number), the export uses the selected fragments instead. If there are none, the user is
      // told and the export stops.
      if ( ( (SeqInfo) seqInfos.get(0)).getParentSeqNum() ==
          ( (SeqInfo) seqInfos.get(0)).getSeqNum() &&
          topFrame.getApp().getAppMode() != 2) {

        seqInfos = topFrame.getSelectedFragInfo();
        if (seqInfos.size() == 0) {
          JOptionPane.showMessageDialog(topFrame, ADMSGBundle.getValue("NO_RESULTS_FOR_EXPORT"),
                                        PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
          return;
        }
      }

      final List f_seqInfos = seqInfos;

      if (exportDlg.showDlg() == JOptionPane.OK_OPTION) {

        final ProgressState progress = new ProgressState(0, seqInfos.size());
        ProgressDlg progressDlg =
            new ProgressDlg(topFrame, progress, ADMenuBundle.getValue("EXPORT_PROBE_TITLE"), true);

        new ExportThread(this, exportDlg, progress, f_seqInfos).start();

        progressDlg.showDlg();
      }
    }
  }

  /**
   * Splits the sequences by probe status: LABELS[3] goes to error rows, LABELS[0] to the other
   * status rows, and every other status to result rows. getProbeStatus must not return null.
   */
  protected void exportSeqRows(ExportInfo exportInfo, ProgressState progress, List seqInfos) {

    boolean exportBestOligo = exportInfo.getSettings().isExportBestOligo();

    ExportWriter exportWriter = new ExportWriter(topFrame,
                                                           exportInfo.getSettings(),
                                                           exportInfo.getDestination(), progress);

    List seqParamExport = exportInfo.getParams(new Integer(ExportDlg.SEQ_PARAM));
    List probeParamExport = exportInfo.getParams(new Integer(ExportDlg.PROBE_PARAM));
    List param = new ArrayList();

    param.addAll(seqParamExport);
    param.addAll(probeParamExport);
    List seqExport = new ArrayList();
    seqExport.addAll(seqParamExport);
    // Error rows use the sequence columns plus an " Error " column. The seqExportAS rows instead
    // add a quoted probe not-searched label.
    seqExport.add(" Error ");
    List seqExportAS = new ArrayList();
    seqExportAS.addAll(seqParamExport);
    seqExportAS.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
    List seqNosToSearch = new ArrayList();
    List seqNosToNotSearch = new ArrayList();
    List seqNosAbs = new ArrayList();
    for (Iterator si = seqInfos.iterator(); si.hasNext(); ) {

      SeqInfo seqInfo = (SeqInfo) si.next();
      String status = seqInfo.getProbeStatus();
      if (status.equals(SearchStatus.LABELS[3]))
        seqNosToNotSearch.add(seqInfo.getSeqId());
      else if (status.equals(SearchStatus.LABELS[0]))
        seqNosAbs.add(seqInfo.getSeqId());
      else
        seqNosToSearch.add(seqInfo.getSeqId());

    }

    // Ids are fetched in batches of 100. For 250 ids the batches are [0,100), [100,200) and
    // [200,250). Interruption is checked only before each batch, and the status rows and finish
    // still run after an interruption.
    final int exportStep = 100;
    if (seqNosToSearch.size() > 0) {
      for (int x = 0; x < seqNosToSearch.size() && !progress.isIntrupted();
           x += exportStep) {

        List seqNosForFlight = new ArrayList();
        seqNosForFlight.addAll(seqNosToSearch.subList(x,
            Math.min(x + exportStep, seqNosToSearch.size())));

        ResultSet dbResults = null;

        if(exportBestOligo)
          dbResults =
              ManagerRegistry.getProbeManager().getBestProbesForExport(param,
                                                             seqNosForFlight);
        else
          dbResults =
              ManagerRegistry.getProbeManager().getAllProbesForExport(param,
                                                             seqNosForFlight);
        exportWriter.writeResults(dbResults);
      }
    }

    if (seqNosToNotSearch.size() > 0)
      exportWriter.
          writeStatusRows(ManagerRegistry.getProbeManager().getErrorSeqsForExport(seqExport, seqNosToNotSearch));

    if (seqNosAbs.size() > 0)
      exportWriter.
          writeStatusRows(ManagerRegistry.getProbeManager().getNotSearchedSeqsForExport(seqExportAS, seqNosAbs));

    exportWriter.finish();

  }

  public void onExportDone() {
  }

  /**
   * Works like exportSeqRows but writes with writeAllResults and writeAllStatusRows. It also
   * collects every id in input order and hands the list to writeSeqList before finish.
   */
  protected void exportAllRows(ExportInfo exportInfo, ProgressState progress, List seqInfos) {

    boolean exportBestOligo = exportInfo.getSettings().isExportBestOligo();

    ExportWriter exportWriter = new ExportWriter(topFrame,
                                                           exportInfo.getSettings(),
                                                           exportInfo.getDestination(), progress);

    List seqParamExport = exportInfo.getParams(new Integer(ExportDlg.SEQ_PARAM));
    List probeParamExport = exportInfo.getParams(new Integer(ExportDlg.PROBE_PARAM));
    List param = new ArrayList();

    param.addAll(seqParamExport);
    param.addAll(probeParamExport);
    List seqExport = new ArrayList();
    seqExport.addAll(seqParamExport);
    seqExport.add(" Error ");
    List seqExportAS = new ArrayList();
    seqExportAS.addAll(seqParamExport);
    seqExportAS.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
    List seqNosToSearch = new ArrayList();
    List seqNosToNotSearch = new ArrayList();
    List seqNosAbs = new ArrayList();
    List allSeqNos = new ArrayList();
    for (Iterator si = seqInfos.iterator(); si.hasNext(); ) {

      SeqInfo seqInfo = (SeqInfo) si.next();
      String status = seqInfo.getProbeStatus();
      if (status.equals(SearchStatus.LABELS[3]))
        seqNosToNotSearch.add(seqInfo.getSeqId());
      else if (status.equals(SearchStatus.LABELS[0]))
        seqNosAbs.add(seqInfo.getSeqId());
      else
        seqNosToSearch.add(seqInfo.getSeqId());

      allSeqNos.add(seqInfo.getSeqId());
    }

    final int exportStep = 100;
    if (seqNosToSearch.size() > 0) {
      for (int x = 0; x < seqNosToSearch.size() && !progress.isIntrupted();
           x += exportStep) {

        List seqNosForFlight = new ArrayList();
        seqNosForFlight.addAll(seqNosToSearch.subList(x,
            Math.min(x + exportStep, seqNosToSearch.size())));

        ResultSet dbResults = null;

        if(exportBestOligo)
          dbResults =
              ManagerRegistry.getProbeManager().getBestProbesForExport(param,
                                                             seqNosForFlight);
        else
          dbResults =
              ManagerRegistry.getProbeManager().getAllProbesForExport(param,
                                                             seqNosForFlight);
        exportWriter.writeAllResults(dbResults);
      }
    }

    if (seqNosToNotSearch.size() > 0)
      exportWriter.
          writeAllStatusRows(ManagerRegistry.getProbeManager().getErrorSeqsForExport(seqExport, seqNosToNotSearch));

    if (seqNosAbs.size() > 0)
      exportWriter.
          writeAllStatusRows(ManagerRegistry.getProbeManager().getNotSearchedSeqsForExport(seqExportAS, seqNosAbs));

    exportWriter.writeSeqList(allSeqNos);
    exportWriter.finish();

  }

  /**
   * Returns probes only for type 103; any other type gets an empty list. Strand mode 0 asks for
   * forward probes, and any other mode asks for reverse-complement ones.
   */
  public List getProbesForSeq(int seqNum, int type){

    int seqSearchStatus = ManagerRegistry.getProbeManager().getStrandMode(seqNum);
    List probes = new ArrayList();

    boolean reverseCompl = false;

    if(type==103){

      if(seqSearchStatus == 0)
        reverseCompl = false;
      else
        reverseCompl = true;

      probes = ManagerRegistry.getProbeManager().getProbes(seqNum, reverseCompl);
    }

    return probes;

  }

  /**
   * Outside mode 2, a selection of more than one sequence fails as soon as one entry is its own
   * parent, and the user is shown a message. A single selection, or any selection in mode 2,
   * always passes.
   */
  private boolean validateExportSelection(List s){

    if(topFrame.getApp().getAppMode() != 2){
      int startPos = 0;
      int endPos = 0;
      int row = 0;


      if(s.size()>1){

        for(int i = 0; i<s.size();i++){

          if (((SeqInfo) s.get(i)).getParentSeqNum() ==
            ((SeqInfo) s.get(i)).getSeqNum()){
            JOptionPane.showMessageDialog(topFrame, ADMSGBundle.getValue("SEL_CRITERIA_FOR_EXPORT"));
            return false;
          }
        }
      }
    }

    return true;
  }



}
