package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * Frame that routes clicks and mouse moves on its result tables to the blast, template structure
 * and scorpion managers, and switches the app mode when a mode menu item is picked. Mode 8 is
 * treated apart from every other mode in both mouse handlers.
 */
public class BDTopFrame extends TopFrame {

  /**
   * One adapter serves every result table; each handler tells the tables apart by comparing the
   * event source with each panel's table, so a new table must be added to both mouseClicked and
   * mouseMoved.
   */
  private class TableMouseAdapter extends MouseInputAdapter {

    /**
     * The checks below are not exclusive: one click may pass through several of them, and each
     * block that matches runs in turn.
     */
    public void mouseClicked(MouseEvent anEvent) {
      /*
       * A click on the blast column (index 3) of the primer pair table exports
       * or shows the blast results of the blast no in that row.
       */
      JTable table = (JTable)anEvent.getSource();

      Point pt = anEvent.getPoint();
      int columns = table.columnAtPoint(pt);
      int rows = table.rowAtPoint(pt);

      if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
        if (columns == 3) {
          int selectedRow = -1;

          // Column 4 must hold a whole number as text; any other value makes parseInt throw a
          // NumberFormatException that nothing here catches, and the whole handler stops.
          int blastNo = Integer.parseInt(table.getModel()
              .getValueAt(rows, 4).toString());

          switch (blastNo) {

            // Codes 100, 101, 102 and 107 share one shape: in mode 8 the row number stored in
            // column 6 is passed on, and every other mode exports by blast no alone.
            case 100:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  // The cast holds only when itsBlastManager is a BDBlastManager; in any other
                  // mode the plain export(int) is used, so no cast is needed there.
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      100, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(100);
                  break;
              }
              break;

            case 101:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      101, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(101);
                  break;
              }
              break;

            case 102:
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      102, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(102);
                  break;
              }
              break;

            case 104: {
              // Every case from 104 on reads the first selected sequence; an empty selection list
              // makes get(0) throw out of the handler.
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              int type = DBModuleFactory.getBeaconModuleInstance().getType(
                  ssInfo.getSeqNo());
              // Types 0 and 1 are shown by primer pair, types 2 to 5 by oligo list
              if (type == 0 || type == 1) {
                try {
                  int selectedPrimerPairNo = 
                      DBModuleFactory.getBeaconModuleInstance()
                          .getSelectedPPairNo(ssInfo.getSeqNo(), blastNo,
                              BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(104,
                      selectedPrimerPairNo);
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
              if (type == 2 || type == 3 || type == 4 || type == 5) {
                try {
                  List oligoNoList = DBModuleFactory.getBeaconModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(), blastNo,
                          BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(104,
                      oligoNoList);
                }
                catch (SQLException e) {
                  e.printStackTrace();
                }
              }
              break;
            }

            case 105: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              int type = DBModuleFactory.getTaqManModuleInstance().getType(
                  ssInfo.getSeqNo());
              if (type == 0 || type == 1) {
                try {
                  int selectedPrimerPairNo = 
                      DBModuleFactory.getTaqManModuleInstance()
                          .getSelectedPPairNo(ssInfo.getSeqNo(), blastNo,
                              BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(105,
                      selectedPrimerPairNo);
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
              if (type == 2 || type == 3 || type == 4 || type == 5) {
                try {
                  List oligoNoList = DBModuleFactory.getTaqManModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(), blastNo,
                          BDTopFrame.this.itsApp.getAppMode());
                  BDTopFrame.this.itsBlastManager.viewBlastResult(105,
                      oligoNoList);
                }
                catch (SQLException e) {
                  e.printStackTrace();
                }
              }
              break;
            }

            case 106: {
              // ssInfo is read but never used here; its only effect is to throw when no sequence
              // is selected, which happens before the export can run.
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              BDTopFrame.this.itsBlastManager.export(106);
              break;
            }

            case 107: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              switch (BDTopFrame.this.itsTopframe.getApp().getAppMode()) {
                case 8:
                  selectedRow = Integer.parseInt(table.getModel().getValueAt(
                      rows, 6).toString());
                  ((BDBlastManager)BDTopFrame.this.itsBlastManager).export(
                      107, selectedRow);
                  break;
                default:
                  BDTopFrame.this.itsBlastManager.export(107);
                  break;
              }
              break;
            }

            case 109: {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              BDTopFrame.this.itsBlastManager.export(109);
              break;
            }

            default:
              break;
          }

        }
      }

      /*
       * if both of the search status & search result tables are active, we need
       * get the selected blast no tab.
       */

      boolean doFRETElse = false;


      // Outside mode 8 the blast link in the search status table is in BLAST_COLUMN_INDEX; in mode
      // 8 it is in BLAST_STRAND_COLUMN_INDEX, and the MethyLight results table gains a link in
      // column 3.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() != 8) {

        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.BLAST_COLUMN_INDEX) {
            doFRETElse = true;
          }
        }
      }
      else {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.BLAST_STRAND_COLUMN_INDEX) {
            doFRETElse = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          if (columns == 3) {
            doFRETElse = true;
          }
        }
      }



      if (doFRETElse) {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          int cell = BDTopFrame.this.itsSearchStatusTbl.columnAtPoint(pt);
          int row = BDTopFrame.this.itsSearchStatusTbl.rowAtPoint(pt);
          // A cell whose text is one character long or shorter counts as having no link, so the
          // click is ignored. The cast throws when the cell holds something other than a String.
          if (((String)BDTopFrame.this.itsSearchStatusTbl.getValueAt(row, cell))
              .length() > 1) {
            if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {

              ((BDBlastManager)BDTopFrame.this.itsBlastManager).exportMethylResults(
                  100);

            }
            else {
              BDTopFrame.this.itsBlastManager.export(100);
            }
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          int col = BDTopFrame.this.itsMethyLightResultsPanel.getTable().columnAtPoint(
              pt);
          int row = BDTopFrame.this.itsMethyLightResultsPanel.getTable().rowAtPoint(pt);
          if (((String)BDTopFrame.this.itsMethyLightResultsPanel.getTable().getValueAt(
              row, col)).length() > 1) {
            // Column 3 of the model, read at the view row, must parse as an integer. Once the
            // table is sorted or filtered, view and model rows can differ.
            int methRow = new Integer(BDTopFrame.this.itsMethyLightResultsPanel.
                getTable().getModel().getValueAt(row, 3).toString()).intValue();

            // The mode is tested a second time, though this table is only reached in mode 8; with
            // any other mode nothing happens.
            if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {
                ((BDBlastManager)BDTopFrame.this.itsBlastManager).viewMethylBlastResult(methRow);

            }


          }

        }



      }

      /*
       * If "Template Structure" is clicked, export the template structure
       */

      boolean primerPanelTemp = false;

      // Like the blast link, the template link moves to a strand column in mode 8.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() == 8) {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            primerPanelTemp = true;
          }
        }
      }
      else {
        if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
          if (columns == GUIConstants.TEMPLATE_COLUMN_INDEX) {
            primerPanelTemp = true;
          }
        }
      }

      if (primerPanelTemp) {
        int cell = BDTopFrame.this.itsSearchStatusTbl.columnAtPoint(pt);
        int row = BDTopFrame.this.itsSearchStatusTbl.rowAtPoint(pt);
        if (((String)BDTopFrame.this.itsSearchStatusTbl.getValueAt(row, cell)).length() > 1) {
          BDTopFrame.this.itsTemplateStructManager.export();
        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the TaqMan assay
       */

      if (table.equals(BDTopFrame.this.itsTaqManPanel.getTable())) {
        if (columns == 10) {
          // A cell counts as a link only when its text is exactly this HTML string; any change to
          // how the panel renders the cell must be made here and in mouseMoved too.
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              List primerPairNoList = DBModuleFactory.getTaqManModuleInstance()
                  .getOligoNoList(ssInfo.getSeqNo(),
                      105,
                      BDTopFrame.this.itsApp.getAppMode());
              String probe = (String)table.getValueAt(rows, 0);
              // The oligo list is read by fixed position: index 0 is the wild type and index 1 the
              // mutant. A list shorter than this throws, and the catch below only prints the
              // trace.
              Object[] primerPairNoArray = primerPairNoList.toArray();

              /*
               * * For initial components that starts with "Wild", we need to
               * *show the wild type primers only. The same is true if there is
               * *a mutant string.
               */
              if (probe.equals("Wild")) {
                // The cast relies on the list holding Integer items.
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    105,
                    ((Integer)primerPairNoArray[0]).intValue());
              }
              else if (probe.equals("Mutant")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    105,
                    ((Integer)primerPairNoArray[1]).intValue());

              }
              else {
                /*
                 * Get the primer pair no for this TaqMan assay
                 */
                SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                    .getSelectedSeqInfo().get(0);
                int selectedPrimerPairNo = 
                    DBModuleFactory.getTaqManModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            105,
                            BDTopFrame.this.itsApp.getAppMode());
                BDTopFrame.this.itsBlastManager
                    .viewBlastResult(105,
                        selectedPrimerPairNo);

              }

            }
            catch (Exception e2) {
              e2.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 9 & the string matches, show the blast results of
       * the Beacon assay
       */
      if (table.equals(BDTopFrame.this.itsBeaconPanel.getTable())) {
        if (columns == 9) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {
            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              List primerPairNoList = DBModuleFactory.getBeaconModuleInstance()
                  .getOligoNoList(ssInfo.getSeqNo(),
                      104,
                      BDTopFrame.this.itsApp.getAppMode());
              String probe = (String)table.getValueAt(rows, 0);
              Object[] primerPairNoArray = primerPairNoList.toArray();

              /*
               * * For initial components that starts with "Wild", we need to
               * *show the wild type primers only. The same is true if there is
               * *a mutant string.
               */
              if (probe.equals("Wild")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    104,
                    ((Integer)primerPairNoArray[0]).intValue());
              }
              else if (probe.equals("Mutant")) {
                BDTopFrame.this.itsBlastManager.viewBlastResult(
                    104,
                    ((Integer)primerPairNoArray[1]).intValue());

              }
              else {
                /*
                 * Get the primer pair no for the this Beacon
                 */
                SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                    .getSelectedSeqInfo().get(0);
                int selectedPrimerPairNo = 
                    DBModuleFactory.getBeaconModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            104,
                            BDTopFrame.this.itsApp.getAppMode());
                BDTopFrame.this.itsBlastManager
                    .viewBlastResult(104,
                        selectedPrimerPairNo);

              }

            }
            catch (Exception e) {
              e.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the FRET probe in that row
       */

      if (table.equals(BDTopFrame.this.itsFRETPanel.getTable())) {
        if (columns == 10) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            try {
              SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                  .getSelectedSeqInfo().get(0);
              String probe = (String)table.getValueAt(rows, 0);

              int probeType = 0;

              // A probe name matching none of these bundle values leaves probeType at 0, and the
              // query is still made with it.
              if (probe.equals(FRETMenuBundle.getValue("PROBE1"))) {
                probeType = 1;

              }
              if (probe.equals(FRETMenuBundle.getValue("PROBE2"))) {
                probeType = 2;

              }
              if (probe.equals(FRETMenuBundle.getValue("WILD_SENSOR"))) {
                probeType = 3;
              }

              if (probe.equals(FRETMenuBundle.getValue("MUTANT_SENSOR"))) {
                probeType = 4;

              }
              if (probe.equals(FRETMenuBundle.getValue("ANCHOR"))) {
                probeType = 5;
              }

              List primerPairNoList = 
                  DBModuleFactory
                      .getFRETProbeModuleInstance().getOligoNoList(
                      ssInfo.getSeqNo(), 106,
                      BDTopFrame.this.itsApp.getAppMode(), probeType);

              // Only the first oligo no returned is shown; an empty list throws into the catch
              // below.
              BDTopFrame.this.itsBlastManager
                  .viewBlastResult(106,
                      ((Integer)primerPairNoList.get(0)).intValue());
            }
            catch (Exception e2) {
              e2.printStackTrace();
            }
          }

        }
      }

      /*
       * If the column is 11 & the string matches, export the MethyLight
       * blast results
       */

      if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
        if (columns == 11) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

            // This export does not depend on the mode, unlike the blast panel's 107 case, which
            // passes a row number in mode 8.
            BDTopFrame.this.itsBlastManager.export(107);
          }
        }
      }

      /*
       * If the column is 10 & the string matches, show the blast results of
       * the Scorpion assay
       */
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (columns == 10) {
          if (((String)table.getValueAt(rows, columns))
              .equals("<HTML><U>Complete</U></HTML>")) {

                try {
                  SelectedSeqInfo ssInfo = (SelectedSeqInfo) BDTopFrame.this
                      .getSelectedSeqInfo().get(0);
                  List primerPairNoList = DBModuleFactory.getScorpBeaconModuleInstance()
                      .getOligoNoList(ssInfo.getSeqNo(),
                          109,
                          BDTopFrame.this.itsApp.getAppMode());
                  String probe = (String)table.getValueAt(rows, 0);
                  Object[] primerPairNoArray = primerPairNoList.toArray();

                  /*
                   * * For initial components that starts with "Wild", we need to
                   * *show the wild type primers only. The same is true if there is
                   * *a mutant string.
                   */
                  if (probe.equals("Wild")) {
                    BDTopFrame.this.itsBlastManager.viewBlastResult(
                        109,
                        ((Integer)primerPairNoArray[0]).intValue());
                  }
                  else if (probe.equals("Mutant")) {
                    BDTopFrame.this.itsBlastManager.viewBlastResult(
                        109,
                        ((Integer)primerPairNoArray[1]).intValue());

                  }
                  else {
                    /*
                     * Get the primer pair no for this Scorpion assay
                     */
                    SelectedSeqInfo ssiInfo = (SelectedSeqInfo) BDTopFrame.this
                        .getSelectedSeqInfo().get(0);
                    int selectedPrimerPairNo = DBModuleFactory.getScorpBeaconModuleInstance()
                        .getSelectedPPairNo(ssiInfo.getSeqNo(),
                            109,
                            BDTopFrame.this.itsApp.getAppMode());
                    BDTopFrame.this.itsBlastManager
                        .viewBlastResult(109,
                            selectedPrimerPairNo);

                  }

                }
                catch (Exception e2) {
                  e2.printStackTrace();
                }
              }

        }
      }
      
      
      // This runs on every click in the scorpion table, after the Complete link check above, and
      // only rows 1 and 3 enable the view button. It reads the selected row, not the clicked row,
      // so it relies on selection having been updated before the click event arrives.
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        // The view button is only enabled for rows 1 and 3
        if(BDTopFrame.this.itsScorpionPanel.getTable().getSelectedRow() == 1 || BDTopFrame.this.itsScorpionPanel.getTable().getSelectedRow() == 3) {
          BDTopFrame.this.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
        }
        else {
          BDTopFrame.this.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
        }
        
        int column = table.columnAtPoint(pt);
        int row = table.rowAtPoint(pt);
        
        // Column 11 of rows 1 and 3 is the View All link; column 14 of the probe panel model must
        // parse as an integer for the same row.
        if((row == 1 && column == 11) || (row == 3 && column == 11)) {
          int parsedInt = Integer.parseInt(BDTopFrame.this.itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(row, 14).toString());
          BDTopFrame.this.itsScorpionManager.viewAllScorpStruct(parsedInt);
        }
      }
      
      
    }

    /**
     * Shows a hand cursor over live link cells and the default cursor elsewhere, using the same
     * columns and link text that mouseClicked acts on.
     */
    public void mouseMoved(MouseEvent anEvent) {
      JTable table = (JTable)anEvent.getSource();

      int column = table.columnAtPoint(anEvent.getPoint());
      int row = table.rowAtPoint(anEvent.getPoint());

      boolean doElseStm = false;
      if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
        if (column == 3) {
          doElseStm = true;
        }
      }

      // Unlike mouseClicked, this test is not split by mode: both BLAST_COLUMN_INDEX and
      // TEMPLATE_COLUMN_INDEX are checked here, and only the branch for modes other than 8 reads
      // the result.
      boolean doMainTableItems = false;

      if (table.equals(BDTopFrame.this.itsSearchStatusTbl)) {
        if (column == GUIConstants.BLAST_COLUMN_INDEX
            || column == GUIConstants.TEMPLATE_COLUMN_INDEX) {
          doMainTableItems = true;
        }
      }

      boolean doTaqManItems = false;

      if (table.equals(BDTopFrame.this.itsTaqManPanel.getTable())) {
        if (column == 10) {
          // rowAtPoint gives -1 when the pointer is below the last row, so getValueAt may throw
          // here; nothing catches it.
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doTaqManItems = true;
          }
        }
      }

      boolean doBeaconTableItem = false;

      if (table.equals(BDTopFrame.this.itsBeaconPanel.getTable())) {
        if (column == 9) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doBeaconTableItem = true;
          }
        }
      }

      boolean doFRETTableItem = false;

      if (table.equals(BDTopFrame.this.itsFRETPanel.getTable())) {
        if (column == 10) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doFRETTableItem = true;
          }
        }
      }

      boolean doMethyLightTableItem = false;
      if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
        if (column == 11) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doMethyLightTableItem = true;
          }
        }
      }

      boolean doScorpionTableItem = false;
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (column == 10) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>Complete</U></HTML>")) {
            doScorpionTableItem = true;
          }
        }
      }
      boolean doScorpionTableItem2 = false;
      if (table.equals(BDTopFrame.this.itsScorpionPanel.getTable())) {
        if (column == 11) {
          if (((String)table.getValueAt(row, column))
              .equals("<HTML><U>View All</U></HTML>")) {
            doScorpionTableItem2 = true;
          }
        }
      }
      
      Cursor c;
      // Every mode but 8 uses the flags above. Mode 8 builds its own test, which uses only the
      // MethyLight panel flag, and checks the strand columns through itsSearchStatusPanel's table.
      if (BDTopFrame.this.itsTopframe.getApp().getAppMode() != 8) {

        if (!doMainTableItems && !doElseStm && !doTaqManItems
            && !doBeaconTableItem && !doFRETTableItem
            && !doScorpionTableItem
            && !doScorpionTableItem2) {
          c = new Cursor(Cursor.DEFAULT_CURSOR);

          table.setCursor(c);
        }
        else {

          // With any flag set, the cell text must be longer than one character to get a hand
          // cursor, matching the length test in mouseClicked.
          if (((String)table.getValueAt(row, column)).length() > 1) {
            c = new Cursor(Cursor.HAND_CURSOR);

          }
          else {
            c = new Cursor(Cursor.DEFAULT_CURSOR);
          }
          table.setCursor(c);

        }

      }
      else {
        boolean doMethy = false;
        
        if (table.equals(BDTopFrame.this.itsSearchStatusPanel.getTable())) {
          if (column == GUIConstants.BLAST_STRAND_COLUMN_INDEX
              || column == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            doMethy = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsBlastPanel.getTable())) {
          if (column == 3) {
            doMethy = true;
          }
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightPanel.getTable())) {
          doMethy = doMethyLightTableItem;
        }
        else if (table.equals(BDTopFrame.this.itsMethyLightResultsPanel.getTable())) {
          if (column == 3) {
            doMethy = true;
          }
        }

        if (doMethy) {
          if (((String)table.getValueAt(row, column)).length() > 1) {
            c = new Cursor(Cursor.HAND_CURSOR);

          }
          else {
            c = new Cursor(Cursor.DEFAULT_CURSOR);
          }
          table.setCursor(c);
        }
        else {
          c = new Cursor(Cursor.DEFAULT_CURSOR);

          table.setCursor(c);
        }

      }
    }

  }

  /**
   * Turns the selected mode menu item into a mode number. Codes 2, 6, 7 and 9 are never chosen
   * here. The text is compared with the bundle values, so changing a bundle label also changes
   * which item matches.
   */
  private class ModeChangeListener implements ItemListener {

    public void itemStateChanged(ItemEvent iEvent) {
      // Changing a choice fires a DESELECTED event for the old item as well; acting only on
      // SELECTED keeps switchToMode to a single call per change.
      if (iEvent.getStateChange() == ItemEvent.SELECTED) {
        if (iEvent.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))) {
          switchToMode(0);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("TAQMAN_MODE"))) {
          switchToMode(1);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("ALPHASCREEN_MODE"))) {
          switchToMode(3);
        }
        else if (iEvent.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))) {
          switchToMode(4);
        }
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("SYBRGREEN_MODE"))) {
          switchToMode(5);
        }

        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))) {
          switchToMode(8);
        }
        
        else if (iEvent.getItem().equals(
            BDMenuBundle.getValue("SCORPION_MODE"))) {
          switchToMode(10);
        }

      }
    }
  }
  
  

}
