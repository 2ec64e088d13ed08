/*
 * Drives the SNP (mutation) tab for the sequences selected in the main frame: it loads feature
 * rows into a table model, selects or unselects one feature, adds and deletes features through
 * dialogs, and builds coloured regions for the sequence view. Most actions read the first selected
 * SeqInfo from the top frame, change the feature store through DataManager.getFeatureDb(), then
 * write the matching status text ("Selected", "Not selected" or empty) into the status column of
 * the search-status table. Rows loaded through numberRows get a serial-number column in front, so
 * each stored column sits one index to the right in the model. The select and unselect actions are
 * built in the constructor and attached to the panel buttons by bindSnpButtons.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.control.BaseManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.dao.DataManager;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;
import com.braderen.oligoproject.seqview.SeqColorRegion;
import com.braderen.common.sequence.data.SequenceData;
import com.braderen.common.snp.data.FeatureRecord;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class SnpManager extends BaseManager {
   /**
    * Same value that toggleSnpSelection compares against, the state in which it clears every SNP.
    */
   public static final int SELECTED_STATE = 1;
   /**
    * Its getNextState value drives toggleSnpSelection, and updateState is called once after each
    * use.
    */
   protected PToggleBtn selectAllToggle = new PToggleBtn("");
   private Action selectSnpAction;
   private Action unselectSnpAction;
   /**
    * Cached from the frame in the constructor and fetched again by onTableRowSelected and
    * unselectCurrentSnp; status text is written to its STATUS_COLUMN.
    */
   private JTable searchStatusTable;
   private int lastSelectedRow = -1;
   protected PDefaultTableModel mutantTableModel;

   public PToggleBtn getSelectAllToggle() {
      return this.selectAllToggle;
   }

   /**
    * Reads the toggle's next state once. For each selected sequence whose status cell holds
    * non-blank text, state 1 clears every SNP in the plex panel and any other state selects them
    * all. Blank-status sequences are skipped, and the results are redrawn afterwards.
    */
   public void toggleSnpSelection() {
      int state = this.selectAllToggle.getNextState();

      for (SeqInfo info : (List<SeqInfo>) this.topFrame.getSelectedSeqInfo()) {
         String text = (String)this.topFrame.getSearchStatusTable().getModel().getValueAt(info.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
         if (!text.trim().equals("")) {
            if (state == 1) {
               this.topFrame.getPPlexSnpPanel().clearAllSnp();
            } else {
               this.topFrame.getPPlexSnpPanel().selectAllSnp();
            }
         }
      }

      this.selectAllToggle.updateState();
      this.topFrame.showResultsPerSeq();
   }

   /**
    * Empties the mutant base and position fields, writes "Not selected" to both the feature store
    * and the status column, and disables the unselect button. An empty table model is first
    * refilled through refreshSnpView, which reads the first selected sequence rather than info.
    */
   private void deselectSnp(SeqInfo info) {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      JTable table = snpPanel.getTable();
      snpPanel.getMutantBaseTxtField().setText("");
      snpPanel.getSnpPositionTxtField().setText("");
      DataManager.prepare();
      FeatureInfoDb couch = DataManager.getFeatureDb();
      if (this.tableModel.getRowCount() == 0) {
         this.refreshSnpView();
      }

      int sNum = info.getSeqNo();
      int searchStatusRow = info.getRowIndex();
      couch.setSnpStatus(sNum, "Not selected");
      this.searchStatusTable.getModel().setValueAt("Not selected",searchStatusRow, ColumnIndexes.STATUS_COLUMN);
      snpPanel.getUnselectBtn().setEnabled(false);
      this.topFrame.updateViewSeqDetails();
   }

   /**
    * Marks one sequence "Selected" and shows its chosen feature, loading that sequence's SNP rows
    * first if the table is empty. The row comes from the stored selected feature via findRowIndex.
    * With no stored feature it uses row 0 and takes the feature number from that row's column 3.
    * Any exception, such as an empty table or a non-numeric cell, is printed and ends the method.
    */
   private void selectSnp(SeqInfo info) {
      try {
         SnpPanel snpPanel = this.topFrame.getSnpPanel();
         int sNum = info.getSeqNo();
         int searchStatusRow = info.getRowIndex();
         FeatureInfoDb db = DataManager.getFeatureDb();
         if (this.tableModel.getRowCount() == 0) {
            Vector snpdata = db.getSnpRows(sNum);
            // Numbering happens before the rows enter the model, so model columns 1, 2 and 3 read
            // below hold stored columns 0, 1 and 2.
            this.numberRows(snpdata);
            ((PDefaultTableModel)this.tableModel).setModel(snpdata);
         }

         SequenceData sequenceData = db.getSelectedFeature(sNum);
         int selectedRow;
         int snp;
         if (sequenceData == null) {
            selectedRow = 0;
            snp = Integer.parseInt(this.tableModel.getValueAt(selectedRow, 3).toString());
         } else {
            selectedRow = this.findRowIndex(sequenceData);
            snp = sequenceData.getFeatureNo();
         }

         String mutantBase = this.tableModel.getValueAt(selectedRow, 1).toString();
         String position = this.tableModel.getValueAt(selectedRow, 2).toString();
         snpPanel.getTable().setRowSelectionInterval(selectedRow, selectedRow);
         snpPanel.getMutantBaseTxtField().setText(mutantBase);
         snpPanel.getSnpPositionTxtField().setText(position);
         snpPanel.getUnselectBtn().setEnabled(true);
         db.setSelectedFeature(sNum, snp, 6);
         db.setSnpStatus(sNum, "Selected");
         this.searchStatusTable.getModel().setValueAt("Selected", searchStatusRow, ColumnIndexes.STATUS_COLUMN);
         this.topFrame.updateViewSeqDetails();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The search-status table is cached before the models and actions are built, since selectSnp
    * writes to it.
    */
   public SnpManager(TopFrame frame) {
      super(frame);
      this.searchStatusTable = frame.getSearchStatusTable();
      this.initTableModels();
   }

   /**
    * Returns the first row whose column-6 number equals the feature's number. It also returns 0
    * when no row matches, or when a non-numeric cell or other exception stops the scan, so 0 alone
    * does not prove a match on the first row.
    */
   public int findRowIndex(SequenceData sequenceData) {
      try {
         for(int i = 0; i < this.tableModel.getRowCount(); ++i) {
            int snp = Integer.parseInt(this.tableModel.getValueAt(i, 6).toString());
            if (sequenceData.getFeatureNo() == snp) {
               return i;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return 0;
   }

   /**
    * Builds two empty five-column models that differ only in their last two headers. It then
    * builds two actions that apply selectSnp or deselectSnp to every selected sequence; both start
    * disabled.
    */
   private void initTableModels() {
      Vector columnNames = new Vector();
      columnNames.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
      columnNames.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
      columnNames.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
      columnNames.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
      columnNames.add(MenuBundle.getValue("SNP_POS_COLUMN"));
      Vector data = new Vector();
      this.tableModel = new PDefaultTableModel(data, columnNames);
      Vector mutantData = new Vector();
      Vector columnNames1 = new Vector();
      columnNames1.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
      columnNames1.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
      columnNames1.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
      columnNames1.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
      columnNames1.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));
      this.mutantTableModel = new PDefaultTableModel(mutantData, columnNames1);
      this.selectSnpAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN")) {
         @Override
         public void actionPerformed(ActionEvent event) {
            for (Object info : topFrame.getSelectedSeqInfo()) {
               selectSnp((SeqInfo) info);
            }
         }
      };
      this.unselectSnpAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN")) {
         @Override
         public void actionPerformed(ActionEvent event) {
            for (Object info : topFrame.getSelectedSeqInfo()) {
               deselectSnp((SeqInfo) info);
            }
         }
      };
      this.selectSnpAction.setEnabled(false);
      this.unselectSnpAction.setEnabled(false);
   }

   /**
    * Handles a row choice in the SNP panel table. Model columns 1 and 2 go into the mutant base
    * and position fields, and column 3 is parsed as the feature number and stored as the selected
    * feature of the first selected sequence, with status "Selected". Nothing happens when no row
    * is selected (-1).
    */
   public void onTableRowSelected() {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      this.searchStatusTable = this.topFrame.getSearchStatusTable();
      JTable table = snpPanel.getTable();
      SeqInfo info = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
      int sNum = info.getSeqNo();
      int selectedRow = table.getSelectedRow();
      if (selectedRow != -1) {
         String snp = this.tableModel.getValueAt(selectedRow, 3).toString();
         String mutantBase = this.tableModel.getValueAt(selectedRow, 1).toString();
         String position = this.tableModel.getValueAt(selectedRow, 2).toString();
         snpPanel.getTable().setRowSelectionInterval(selectedRow, selectedRow);
         snpPanel.getMutantBaseTxtField().setText(mutantBase);
         snpPanel.getSnpPositionTxtField().setText(position + "");
         snpPanel.getUnselectBtn().setEnabled(true);
         int mutantRow = 0;

         // A non-numeric cell leaves mutantRow at 0, and 0 is still stored as the selected
         // feature.
         try {
            mutantRow = Integer.parseInt(snp);
         } catch (Exception ignored) {
         }

         if (!this.topFrame.getSelectedSeqInfo().isEmpty()) {
            FeatureInfoDb db = DataManager.getFeatureDb();
            int sSerNum = info.getRowIndex();
            db.setSelectedFeature(sNum, mutantRow, 6);
            db.setSnpStatus(sNum, "Selected");
            this.searchStatusTable.getModel().setValueAt("Selected",sSerNum, ColumnIndexes.STATUS_COLUMN);
         }

      }
   }

   /**
    * Empties the detail fields and, for the first selected sequence, writes "Not selected" to the
    * store and the status column and disables the unselect button. The stored selected feature
    * itself is not changed.
    */
   public void unselectCurrentSnp() {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      this.searchStatusTable = this.topFrame.getSearchStatusTable();
      JTable table = snpPanel.getTable();
      snpPanel.getMutantBaseTxtField().setText("");
      snpPanel.getSnpPositionTxtField().setText("");
      if (!this.topFrame.getSelectedSeqInfo().isEmpty()) {
         FeatureInfoDb db = DataManager.getFeatureDb();
         SeqInfo info = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
         int sNum = info.getSeqNo();
         int sSerNum = info.getRowIndex();
         int selectedRow = snpPanel.getTable().getSelectedRow();
         int snp = 0;

         try {
            snp = Integer.parseInt(this.tableModel.getValueAt(selectedRow, 3).toString());
         } catch (Exception ignored) {
         }

         db.setSnpStatus(sNum, "Not selected");
         this.searchStatusTable.getModel().setValueAt("Not selected", sSerNum, ColumnIndexes.STATUS_COLUMN);
         snpPanel.getUnselectBtn().setEnabled(false);
      }

   }

   @Override
   public void onDeleteSnp() {
      this.showDeleteSnpDialog();
   }

   /**
    * Only the two models and the detail fields are reset; the status column and the feature store
    * keep their values.
    */
   @Override
   public void clearTables() {
      ((PDefaultTableModel)this.tableModel).deleteAllRows();
      this.mutantTableModel.deleteAllRows();
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      snpPanel.getMutantBaseTxtField().setText("");
      snpPanel.getSnpPositionTxtField().setText("");
   }

   @Override
   public void onActivate() {
   }

   @Override
   public void onDeactivate() {
   }

   /**
    * Mnemonics are set after setAction, because setAction reconfigures the button from the
    * action's properties.
    */
   public void bindSnpButtons() {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      snpPanel.getSelectBtn().setAction(this.selectSnpAction);
      snpPanel.getSelectBtn().setMnemonic(83);
      snpPanel.getUnselectBtn().setAction(this.unselectSnpAction);
      snpPanel.getUnselectBtn().setMnemonic(85);
   }

   /**
    * Reloads the first selected sequence's SNP rows, numbered, into the table and restores the
    * selection from its SNP status. "Selected" calls selectSnpRow, and "Not selected" highlights
    * the row but keeps unselect disabled. Any other status disables the panel first. The row comes
    * from findRowIndex, or is 0 when no feature is stored as selected.
    */
   @Override
   public void refreshSnpView() {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      snpPanel.getMutantBaseTxtField().setText("");
      snpPanel.getSnpPositionTxtField().setText("");
      SeqInfo info = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
      FeatureInfoDb db = DataManager.getFeatureDb();
      Vector snpdata = db.getSnpRows(info.getSeqNo());
      this.numberRows(snpdata);
      Vector mutantData = db.getMutantRows(info.getSeqNo());
      this.numberRows(mutantData);
      ((PDefaultTableModel)this.tableModel).setModel(snpdata);
      SequenceData sequenceData = db.getSelectedFeature(info.getSeqNo());

      int selectedRow;
      if (sequenceData != null) {
         selectedRow = this.findRowIndex(sequenceData);
      } else {
         selectedRow = 0;
      }

      String selectionStatus = info.getSnpStatus();
      if (selectionStatus.equals("Selected")) {
         if (selectedRow > -1) {
            this.selectSnpRow(selectedRow);
         }
      } else if (selectionStatus.equals("Not selected")) {
         snpPanel.getTable().addRowSelectionInterval(selectedRow, selectedRow);
         snpPanel.getUnselectBtn().setEnabled(false);
      } else {
         snpPanel.setEnabled(false);
      }

      snpPanel.setEnabled();
   }

   // Prefixes every row with its 1-based serial number.
   public void numberRows(Vector dataVector) {
      int top = 0;

      for (Vector rowVector : (Vector<Vector>) dataVector) {
         // Labels are a space followed by the count, for example " 1", " 2", " 3". Rows are
         // changed in place, so numbering the same vector twice adds two prefix columns.
         rowVector.add(0, " " + ++top);
      }

   }

   /**
    * Follows refreshSnpView, but loads only the rows getSnpRowsByType returns for filter and
    * fetches no mutant rows. If the stored selected feature is filtered out, findRowIndex falls
    * back to row 0.
    */
   public void refreshSnpViewFiltered(int filter) {
      SnpPanel snpPanel = this.topFrame.getSnpPanel();
      snpPanel.getMutantBaseTxtField().setText("");
      snpPanel.getSnpPositionTxtField().setText("");
      SeqInfo info = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
      FeatureInfoDb db = DataManager.getFeatureDb();
      Vector snpdata = db.getSnpRowsByType(info.getSeqNo(), filter);
      this.numberRows(snpdata);
      ((PDefaultTableModel)this.tableModel).setModel(snpdata);
      SequenceData sequenceData = db.getSelectedFeature(info.getSeqNo());

      int selectedRow;
      if (sequenceData != null) {
         selectedRow = this.findRowIndex(sequenceData);
      } else {
         selectedRow = 0;
      }

      String selectionStatus = info.getSnpStatus();
      if (selectionStatus.equals("Selected")) {
         if (selectedRow > -1) {
            this.selectSnpRow(selectedRow);
         }
      } else if (selectionStatus.equals("Not selected")) {
         snpPanel.getTable().addRowSelectionInterval(selectedRow, selectedRow);
         snpPanel.getUnselectBtn().setEnabled(false);
      } else {
         snpPanel.setEnabled(false);
      }

      snpPanel.setEnabled();
   }

   public PDefaultTableModel getMutantTableModel() {
      return this.mutantTableModel;
   }

   public void selectSnpRow(int rowIndex) {
      SeqInfo seqInfo = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
      int seqNo = seqInfo.getSeqNo();
      List<SequenceData> list = DataManager.getFeatureDb().getFeatures(seqNo);
      SequenceData oldsequenceData;
      if (!list.isEmpty()) {
         oldsequenceData = (SequenceData)list.get(0);
      }

   }

   @Override
   public void onAddSnp() {
      this.showAddSnpDialog();
   }

   /**
    * Switches to the SNP tabs, then shows a SNPDeletePanel for the first selected sequence, or
    * returns at once if none is selected. The panel's first flag is false when the status cell
    * reads "Not selected", and its second is true when the SNP table has exactly one row. On Yes
    * (0 from a YES_NO dialog) it deletes either the selected feature or all SNP features, then
    * redraws the per-sequence results.
    */
   private void showDeleteSnpDialog() {
      this.topFrame.getSeqInfoTabPane().setSelectedIndex(1);
      this.topFrame.setSelectedResultTab(ColumnIndexes.SNP_TAB);
      List seqInfos = this.topFrame.getSelectedSeqInfo();
      if (seqInfos.isEmpty()) {
         return;
      }

      SeqInfo info = (SeqInfo)seqInfos.get(0);
      String selectionStatus = (String)this.topFrame.getSearchStatusTable().getModel().getValueAt(info.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
      boolean enabled = true;
      if (selectionStatus.equals("Not selected")) {
         enabled = false;
      }

      boolean disableSelOptionOnNoMutation = false;
      if (this.topFrame.getSnpPanel().getTable().getRowCount() == 1) {
         disableSelOptionOnNoMutation = true;
      }

      SNPDeletePanel panel = new SNPDeletePanel(enabled, disableSelOptionOnNoMutation);
      String title = MenuBundle.getValue("DELETE_MUTATION_TITLE");
      if (JOptionPane.showConfirmDialog(this.topFrame, panel, title, 0, 3) == 0) {
         int seqNo = info.getSeqNo();
         if (panel.isDeletSelectedSNP()) {
            this.deleteSnpRow(seqNo);
         } else {
            this.deleteSnp(seqNo);
         }

         this.topFrame.showResultsPerSeq();
      }

   }

   /**
    * Deletes every "Snp"-type feature of the sequence, asking first when isSnpInUse reports them
    * in use. On deletion it blanks the status cell, empties the model, clears the detail fields
    * and disables the SNP view. Exceptions are printed and skip the remaining steps.
    */
   private void deleteSnp(int seqNo) {
      try {
         SeqInfo seqInfo = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
         FeatureInfoDb couch = DataManager.getFeatureDb();
         boolean bInUse = couch.isSnpInUse(seqNo);
         boolean allow = false;
         if (bInUse) {
            List categories = couch.getInUseFeatures();
            String mesg = this.buildInUseMessage(categories);
            String title = MenuBundle.getValue("DELETE_MUTATION_TITLE");
            // Only Yes (0) allows the delete; No or closing the dialog leaves the SNPs in place.
            if (JOptionPane.showConfirmDialog(this.topFrame, mesg, title, 0, 3) == 0) {
               allow = true;
            }
         } else {
            allow = true;
         }

         if (allow) {
            couch.deleteFeaturesOfType(seqNo, "Snp");
            // An empty status cell is also what deleteSnpRow writes when it removes the last row.
            this.searchStatusTable.getModel().setValueAt("",seqInfo.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
            ((PDefaultTableModel)this.tableModel).getDataVector().removeAllElements();
            ((PDefaultTableModel)this.tableModel).fireTableDataChanged();
            SnpPanel snpPanel = this.topFrame.getSnpPanel();
            snpPanel.getMutantBaseTxtField().setText("");
            snpPanel.getSnpPositionTxtField().setText("");
            this.topFrame.disableSnp();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Fixed text shown by deleteSnpRow before it removes a single feature.
    */
   String getInUseWarning() {
      String msg = "The selected Mutation is in use.\n Do you still want to delete?";
      return msg;
   }

   /**
    * Names at most the first in-use feature as "label / position" and appends " ..." when more
    * follow. For three features whose first has label A at position 12, the braces hold " A / 12
    * ...". An empty list gives empty braces.
    */
   String buildInUseMessage(List categories) {
      String categoryListMsg = "";
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < categories.size(); ++i) {
         if (i >= 1) {
            if (categories.size() > 1) {
               buffer.append(" ...");
            }
            break;
         }

         SequenceData data = (SequenceData)categories.get(i);
         buffer.append(" " + data.getLabel() + " / " + data.getPosition() + " ");
      }

      categoryListMsg = buffer.toString();
      String mesg = "Some Mutations { " + categoryListMsg + " } are in use \n Do u still want to delete.";
      return mesg;
   }

   /**
    * Deletes one feature of the selected sequence. The feature number passed to isFeatureInUse and
    * deleteFeature belongs to the first entry from getFeatures, paired with the snpNo argument,
    * which showDeleteSnpDialog fills with the sequence number. A warning dialog must be answered
    * Yes when the feature is in use.
    */
   private void deleteSnpRow(int snpNo) {
      try {
         this.topFrame.getSeqInfoTabPane().setSelectedIndex(1);
         this.topFrame.setSelectedResultTab(ColumnIndexes.SNP_TAB);
         SeqInfo info = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
         SnpPanel snpPanel = this.topFrame.getSnpPanel();
         snpPanel.getMutantBaseTxtField().setText("");
         snpPanel.getSnpPositionTxtField().setText("");
         FeatureInfoDb couch = DataManager.getFeatureDb();
         List listOligoRegions = couch.getFeatures(info.getSeqNo());
         // An empty feature list throws here; the exception is printed and the store and tables
         // stay unchanged.
         SequenceData oldsequenceData = (SequenceData)listOligoRegions.get(0);
         int seqNo = oldsequenceData.getFeatureNo();
         boolean allow = false;
         boolean bInUse = couch.isFeatureInUse(snpNo, seqNo);
         if (bInUse) {
            String msg = this.getInUseWarning();
            String title = MenuBundle.getValue("DELETE_MUTATION_TITLE");
            if (JOptionPane.showConfirmDialog(this.topFrame, msg, title, 0, 3) == 0) {
               allow = true;
            }
         } else {
            allow = true;
         }

         if (allow) {
            couch.deleteFeature(snpNo, seqNo);
            // The count is taken before removal, so two or more rows mean at least one remains and
            // only the selected row goes. With a single row, the table is emptied, the status is
            // cleared and the SNP view is disabled.
            if (this.tableModel.getRowCount() > 1) {
               couch.setSnpStatus(snpNo, "Not selected");
               this.searchStatusTable.getModel().setValueAt("Not selected", info.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
               ((PDefaultTableModel)this.tableModel).getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
               ((PDefaultTableModel)this.tableModel).fireTableDataChanged();
            } else {
               couch.setSnpStatus(snpNo, "");
               this.searchStatusTable.getModel().setValueAt("", info.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
               ((PDefaultTableModel)this.tableModel).getDataVector().removeAllElements();
               ((PDefaultTableModel)this.tableModel).fireTableDataChanged();
               this.topFrame.disableSnp();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Opens SNPAddDlg for the first selected sequence and acts only on result 0. The returned
    * features are stored in a single addFeatures call, and the last one becomes the selected
    * feature with status "Selected". The search table's row selection is saved before the dialog
    * and reapplied afterwards, then the SNP view is disabled and results redrawn, even when the
    * dialog returned no features.
    */
   private void showAddSnpDialog() {
      JTable searchStatusTable = this.topFrame.getSearchStatusTable();
      int[] rowIndexes = searchStatusTable.getSelectedRows();
      this.topFrame.setSelectedResultTab(ColumnIndexes.SNP_TAB);
      this.topFrame.setSelectedSeqTab(1);
      SeqInfo seqInfo = (SeqInfo)this.topFrame.getSelectedSeqInfo().get(0);
      seqInfo.getSerialNumber();
      String seqName = seqInfo.getSeqName();
      SNPAddDlg dlg = new SNPAddDlg(this.topFrame, seqName, seqInfo, FileBundle.getValue("ADD_MUTANT_HELP_INDEX") + ".htm");
      int result = dlg.showDlg();
      List snpList = new ArrayList();
      if (result == 0) {
         snpList = dlg.getSnpList();

         try {
            if (!snpList.isEmpty()) {
               JTable searchtable = this.topFrame.getSearchStatusTable();
               FeatureInfoDb couch = DataManager.getFeatureDb();
               List<SequenceData> features = new ArrayList();

               for(int i = 0; i < snpList.size(); ++i) {
                  SequenceData sequenceData = (SequenceData)snpList.get(i);
                  features.add(sequenceData);
               }

               couch.addFeatures(features);
               // Adding three features, for example, makes the third one the selected feature.
               SequenceData lastSnp = (SequenceData)snpList.get(snpList.size() - 1);
               int seqNo = lastSnp.getFeatureNo();
               couch.setSelectedFeature(seqInfo.getSeqNo(), seqNo, 6);
               couch.setSnpStatus(seqInfo.getSeqNo(), "Selected");
               searchStatusTable.getModel().setValueAt("Selected", seqInfo.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
            }

            this.topFrame.setSelectedRows(rowIndexes);
            this.topFrame.disableSnp();
            this.topFrame.showResultsPerSeq();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Marks each selected sequence "Selected". With seqType -1, every feature number of the
    * sequence is passed to setSelectedFeature in list order and seqType takes each number in turn.
    * For example, numbers [4, 9] leave 9 as the selected feature.
    */
   public void selectSeqSnps(int seqType) {
      List seqInfoList = this.topFrame.getSelectedSeqInfo();

      for(int i = 0; i < seqInfoList.size(); ++i) {
         SeqInfo seqInfo = (SeqInfo)seqInfoList.get(i);
         int seqNo = seqInfo.getSeqNo();
         List snpList = DataManager.getFeatureDb().getFeatureNos(seqNo);
         int selectedRow;
         if (seqType == -1) {
            for(selectedRow = 0; selectedRow < snpList.size(); ++selectedRow) {
               seqType = (Integer)snpList.get(selectedRow);
               DataManager.getFeatureDb().setSelectedFeature(seqNo, seqType, 6);
            }
         }

         // A seqType of 0 returns from the whole method, so sequences later in the list are not
         // processed.
         if (seqType == 0) {
            return;
         }

         DataManager.getFeatureDb().setSnpStatus(seqNo, "Selected");
         this.topFrame.getSearchStatusTable().getModel().setValueAt("Selected", seqInfo.getRowIndex(), ColumnIndexes.STATUS_COLUMN);
         int[] selectedRows = this.topFrame.getSearchStatusTable().getSelectedRows();
         this.topFrame.setSelectedRows(selectedRows);
         this.topFrame.disableSnp();
         this.topFrame.showResultsPerSeq();
      }

   }

   /**
    * Builds a "Snp"-type SequenceData from the record, using the position's text as the label and
    * leaving the description empty.
    */
   public SequenceData toSequenceData(FeatureRecord snp) {
      SequenceData oldsequenceData = new SequenceData();
      oldsequenceData.setSeqNo(snp.getSeqNo());
      oldsequenceData.setLabel(snp.getPosition() + "");
      oldsequenceData.setDescription(snp.getDescription());
      oldsequenceData.setPosition(snp.getPosition());
      oldsequenceData.setBases(snp.getBases());
      oldsequenceData.setDescription("");
      oldsequenceData.setType("Snp");
      oldsequenceData.setFeatureNo(snp.getFeatureNo());
      return oldsequenceData;
   }

   public void setSearchStatusTable(JTable searchStatusTable) {
      this.searchStatusTable = searchStatusTable;
   }

   /**
    * Turns every feature of the first selected sequence into a coloured region starting at its
    * position and as long as its bases. The tooltip depends on type ("Snp", "MNP", "DIP",
    * "Mixed"), and other types get an empty tooltip. The list is empty while tab index 2 of the
    * sequence-info pane is showing, with no selection, or when FontConfig.isDisplayable rejects
    * the sequence. After an exception it holds the regions built so far.
    */
   public List buildSeqViewList() {
      List colorList = new ArrayList();
      if (this.topFrame.getSeqInfoTabPane().getSelectedIndex() != 2) {
         try {
            List seqInfoList = this.topFrame.getSelectedSeqInfo();
            if (!seqInfoList.isEmpty()) {
               SeqInfo seqInfo = (SeqInfo)seqInfoList.get(0);
               int seqNo = seqInfo.getSeqNo();
               if (FontConfig.isDisplayable(seqInfo)) {
                  List regionList = DataManager.getFeatureDb().getFeatures(seqNo);

                  for(int i = 0; i < regionList.size(); ++i) {
                     String tip = "";
                     SequenceData region = (SequenceData)regionList.get(i);
                     if (region.getType().equals("Snp")) {
                        tip = MenuBundle.getValue("TOOLTIP_SNP");
                     } else if (region.getType().equals("MNP")) {
                        tip = MenuBundle.getValue("TOOLTIP_MNP");
                     } else if (region.getType().equals("DIP")) {
                        tip = MenuBundle.getValue("TOOLTIP_DIP");
                     } else if (region.getType().equals("Mixed")) {
                        tip = MenuBundle.getValue("TOOLTIP_MIXED");
                     }

                     // For example, bases "AG" at position 100 give a region starting at 100 with
                     // length 2.
                     SeqColorRegion seqColor = new SeqColorRegion(region.getPosition(), region.getBases().length(), true, 5, tip);
                     seqColor.setBases(region.getBases());
                     colorList.add(seqColor);
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return colorList;
   }
}
