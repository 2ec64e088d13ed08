/*
 * Links a per-sequence SNP list in a panel table to a SNP status column in the search status table
 * and to records held by the SnpModule from DBModuleFactory. A status cell is "Selected", "Not
 * selected" or blank when a sequence has no SNPs, and each change is written to both the database
 * and that column. load fills the inherited itsTableModel for the first selected sequence. The
 * select and unselect actions, the delete confirmation and the add dialog then change the
 * database, the model and the panel text fields, and most of them refresh the view with
 * showResultsPerSeq. The actions are built disabled in init and reach the panel buttons only when
 * setAction is called.
 */
package com.braderen.oligoproject.snp.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Implements the AbstractManager hooks: delete opens SNP deletion, search opens the add dialog,
 * and load fills the SNP list.
 */
public class SnpManager extends AbstractManager {
    /**
     * Its next state decides what overLookSnp does: 1 unselects the marked sequences and any other
     * value selects them.
     */
    protected PToggleBtn itsOverLookSnpTglBtn = new PToggleBtn(""); //No I18N
    private Action itsSelectSnpAction;
    private Action itsUnselectSnpAction;
    /**
     * Status table that receives status writes. It is cached at construction, fetched again by the
     * no-argument select and unselect methods, and can be replaced through setSeqInfoTable.
     */
    private JTable itsSeqInfoTable;

    public PToggleBtn getOverLookSnpBtn() {
        return itsOverLookSnpTglBtn;
    }

    /**
     * Every selected sequence in the loop sees the same la_NextState, because the toggle advances
     * only after the loop ends.
     */
    public void overLookSnp() {
        int la_NextState = itsOverLookSnpTglBtn.getNextState();

        List<SelectedSeqInfo> infoList = itsTopFrame.getSelectedSeqInfo();
        JTable table = itsTopFrame.getSearchStatusTable();

        for (SelectedSeqInfo info : infoList) {
            // The cell is cast to String, and a blank status after trimming means the sequence has
            // no SNPs, so it is skipped.
            if(((String) table.getModel().getValueAt(info.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim().equals("")) {
                continue;
            }

            if(la_NextState == 1) {
                unselectSnp(info);
            } else {
                selectSnp(info);
            }
        }

        itsOverLookSnpTglBtn.updateState();
        itsTopFrame.showResultsPerSeq();
    }

    /**
     * Uses the cached itsSeqInfoTable without fetching it again. It clears the panel fields,
     * writes "Not selected" at the sequence's table index in both stores, and disables the
     * unselect button.
     */
    private void unselectSnp(SelectedSeqInfo info) {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();

        la_SnpPanel.getTable();
        la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
        la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N

        SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();
        int la_SeqNo = info.getSeqNo();
        int la_TableIndex = info.getTableIndex();

        la_SnpModule.updateSnpStatus(la_SeqNo, "Not selected"); //No I18N
        itsSeqInfoTable.getModel().setValueAt("Not selected", la_TableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
        la_SnpPanel.getUnselectBtn().setEnabled(false);
    }

    /**
     * Loads the sequence's stored SNP result and shows its base and its location formatted by
     * SequenceUtil.formatInt. It then stores that SNP's number as the selected SNP and marks the
     * sequence "Selected" in both stores.
     */
    private void selectSnp(SelectedSeqInfo info) {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        int la_SeqNo = info.getSeqNo();
        int la_TableIndex = info.getTableIndex();

        SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();
        Snp la_Snp = la_SnpModule.getSNPResult(la_SeqNo);
        int la_OverlookSNP=la_Snp.getSnpNo();
        String la_Base=la_Snp.getBase();
        String la_SNPLoc=SequenceUtil.formatInt(la_Snp.getSNPLocation());

        la_SnpPanel.getMutantBaseTxtField().setText(la_Base);
        la_SnpPanel.getSnpPositionTxtField().setText(la_SNPLoc);
        la_SnpPanel.getUnselectBtn().setEnabled(true);

        la_SnpModule.updateSelectedSNP(la_SeqNo, la_OverlookSNP);
        la_SnpModule.updateSnpStatus(la_SeqNo, "Selected"); //No I18N
        itsSeqInfoTable.getModel().setValueAt("Selected", la_TableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
    }

    /**
     * The status table is cached before init, so itsSeqInfoTable is already set when the actions
     * can first run.
     */
    public SnpManager(TopFrame topFrame) {
        super(topFrame);
        itsSeqInfoTable = topFrame.getSearchStatusTable();
        init();
    }

    /**
     * The column order set here is number, base, position. selectSnp and addSnp read cells by the
     * indexes 0, 1 and 2.
     */
    private void init() {
        Vector la_ColumnNames = new Vector();
        la_ColumnNames.add(" # ");
        la_ColumnNames.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
        la_ColumnNames.add(MenuBundle.getValue("SNP_POS_COLUMN"));
        Vector la_Vector = new Vector(); // Vector for VectorTableModel
        itsTableModel = new PDefaultTableModel(la_Vector, la_ColumnNames);

        // Each action refreshes the per-sequence results only after the database and the status
        // column are updated.
        itsSelectSnpAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN")) {
            public void actionPerformed(ActionEvent e) {
                selectSnp();
                itsTopFrame.showResultsPerSeq();
            }//end actionPerformed
        };//end itsSelectSNPAction


        itsUnselectSnpAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN")) {
            public void actionPerformed(ActionEvent e) {
                unselectSnp();
                itsTopFrame.showResultsPerSeq();
            }//end actionPerformed
        };//end itsUNselectSNPAction

        // Both actions start disabled. Because setAction hands an action to a button, each button
        // also takes the action's enabled state.
        itsSelectSnpAction.setEnabled(false);
        itsUnselectSnpAction.setEnabled(false);

    }//end init

    /**
     * Acts on the highlighted row of the panel's SNP table and does nothing if no row is
     * highlighted. For example, a row holding 3, "A" and 120 fills the fields with "A" and "120",
     * then calls updateSelectedSNP(seqNo, 3) for the first selected sequence.
     */
    private void selectSnp() {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        itsSeqInfoTable = itsTopFrame.getSearchStatusTable();

        JTable table = la_SnpPanel.getTable();
        int la_Index = table.getSelectedRow();
        if(la_Index == -1) return;

        // The number cell is read with toString and later passed to Integer.parseInt, so it must
        // hold integer text.
        String la_SnpNo = table.getValueAt(la_Index, 0).toString();
        String la_Base = (String) table.getValueAt(la_Index, 1);
        String la_Pos = table.getValueAt(la_Index, 2).toString();

        la_SnpPanel.getMutantBaseTxtField().setText(la_Base);
        la_SnpPanel.getSnpPositionTxtField().setText(la_Pos);
        la_SnpPanel.getUnselectBtn().setEnabled(true);

        // The fields and the unselect button are already updated at this point, so with no
        // sequence selected only the display changes.
        if(itsTopFrame.getSelectedSeqInfo().isEmpty()) return;

        SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();

        // Only the first selected sequence is updated, even when several rows are selected.
        SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        int la_SeqNo = info.getSeqNo();
        int la_TableIndex = info.getTableIndex();

        la_SnpModule.updateSelectedSNP(la_SeqNo, Integer.parseInt(la_SnpNo));
        la_SnpModule.updateSnpStatus(la_SeqNo, "Selected"); //No I18N
        itsSeqInfoTable.getModel().setValueAt("Selected", la_TableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N

    }

    /**
     * The fields are cleared whether or not a sequence is selected. The database write, the status
     * write and disabling the button happen only when one is selected.
     */
    private void unselectSnp() {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        itsSeqInfoTable = itsTopFrame.getSearchStatusTable();

        la_SnpPanel.getTable();
        la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
        la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N
        if(itsTopFrame.getSelectedSeqInfo().isEmpty()) return;

        SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();

        SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        int la_SeqNo = info.getSeqNo();
        int la_TableIndex = info.getTableIndex();

        la_SnpModule.updateSnpStatus(la_SeqNo, "Not selected"); //No I18N
        itsSeqInfoTable.getModel().setValueAt("Not selected", la_TableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
        la_SnpPanel.getUnselectBtn().setEnabled(false);
    }



    public void delete() {
        deleteSNPAction();
    }

    public void deleteAll() {
    }

    /**
     * Empties the SNP list and the panel fields but leaves the database and the status column as
     * they are.
     */
    public void clearResults() {
        ((PDefaultTableModel) itsTableModel).deleteAllRows();
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
        la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N
    }

    public void export() {

    }

    /**
     * Must run after init, which creates the two actions, and needs the top frame to return the
     * SNP panel.
     */
    public void setAction() {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        la_SnpPanel.getSelectBtn().setAction(itsSelectSnpAction);
        la_SnpPanel.getUnselectBtn().setAction(itsUnselectSnpAction);
    }

    /**
     * Needs at least one selected sequence, since List.get(0) throws on an empty list. Rows come
     * from the module for that sequence and are sorted on column 0.
     */
    public void load() {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
        la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N
        SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();

        Vector la_Vector = la_SnpModule.getDataVector(info.getSeqNo());
        ((PDefaultTableModel) itsTableModel).setModel(la_Vector);
        ((PDefaultTableModel) itsTableModel).sort(0, true);

        // The branch uses the status held in SelectedSeqInfo, not the status table cell that the
        // delete path reads.
        String la_SnpStatus = info.getSnpStatus();
        if (la_SnpStatus.equals("Selected")) {
            la_SnpPanel.setSnpPosAndBase();
        } else if (la_SnpStatus.equals("Not selected")) {
            // Highlighting row 0 requires the loaded list to have at least one row. setEnabled()
            // is then called in every branch.
            la_SnpPanel.getTable().addRowSelectionInterval(0, 0);
            la_SnpPanel.getUnselectBtn().setEnabled(false);
        } else {
            la_SnpPanel.setEnabled(false);
        }
        la_SnpPanel.setEnabled();
    }

    public void search() {
        addSNPAction();
    }


    /**
     * The tabs switch before the empty check, so the SNP tab is shown even when no sequence is
     * selected.
     */
    private void deleteSNPAction() {
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
        itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);

        List l_SeqInfoList = itsTopFrame.getSelectedSeqInfo();
        if(l_SeqInfoList.isEmpty()) return;

        SelectedSeqInfo la_SeqInfo = (SelectedSeqInfo) l_SeqInfoList.get(0);
        JTable la_SeqInfoTable = itsTopFrame.getSearchStatusTable();

        // The cell is cast to String and compared with equals, so it must not be null. "Not
        // selected" makes la_OverlookSNP false, and any other status, including blank, leaves it
        // true.
        String la_SnpStatus = (String) la_SeqInfoTable.getModel().getValueAt(la_SeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

        boolean la_OverlookSNP = true;
        if (la_SnpStatus.equals("Not selected"))
        {
            la_OverlookSNP = false;
        }

        boolean la_OnlySNP = false;

        // la_OnlySNP is true when the panel list has exactly one row. The dialog's choice then
        // picks deleteSelectedSNP or deleteAllSNP, and results refresh only after Yes.
        int la_SnpCnt = itsTopFrame.getSnpPanel().getTable().getRowCount();
        if (la_SnpCnt == 1) {
            la_OnlySNP = true;
        }

        SNPDeletePanel la_SNPDelete = new SNPDeletePanel(la_OverlookSNP, la_OnlySNP);
        if (JOptionPane.showConfirmDialog(itsTopFrame, la_SNPDelete,
                                          MenuBundle.getValue("DELETE_SNP_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            int la_SeqNo = la_SeqInfo.getSeqNo();
            if(la_SNPDelete.isDeletSelectedSNP()) {
                deleteSelectedSNP(la_SeqNo);
            } else {
                deleteAllSNP(la_SeqNo);
            }

            itsTopFrame.showResultsPerSeq();
        }
    }

    /**
     * Deletes every SNP of the sequence and resets its status to blank in both stores. Exceptions
     * are only printed, so a failure partway leaves the earlier steps done.
     */
    private void deleteAllSNP(int SeqNum) {
        try {

            // The status cell index comes from the first selected sequence, while SeqNum comes
            // from the caller. deleteSNPAction takes both from the same entry.
            SelectedSeqInfo la_SeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

            SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();

            la_SnpModule.delete(SeqNum);
            la_SnpModule.updateSnpStatus(SeqNum, ""); //No I18N

            // The model's data vector is then changed directly, which sends no model event, so
            // fireTableDataChanged is needed for the table to show the change.
            itsSeqInfoTable.getModel().setValueAt("", la_SeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N

            ((PDefaultTableModel) itsTableModel).getDataVector().removeAllElements();
            ((PDefaultTableModel) itsTableModel).fireTableDataChanged();

            SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
            la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
            la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N
            itsTopFrame.disableSnp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored selected SNP. With 3 rows the list drops to 2 and the status becomes "Not
     * selected". With 1 row the list empties, the status becomes blank and SNP controls are
     * disabled.
     */
    private void deleteSelectedSNP(int SeqNum) {

        try {
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);

            SelectedSeqInfo la_SeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

            SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
            la_SnpPanel.getMutantBaseTxtField().setText(""); //No I18N
            la_SnpPanel.getSnpPositionTxtField().setText(""); //No I18N

            SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();

            la_SnpModule.deleteSelectedSNP(SeqNum);

            // The count is taken before the local removal, so it still includes the deleted SNP.
            if (itsTableModel.getRowCount() > 1) {
                la_SnpModule.updateSnpStatus(SeqNum, "Not selected"); //No I18N
                itsSeqInfoTable.getModel().setValueAt("Not selected", la_SeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
                ((PDefaultTableModel) itsTableModel).getDataVector().removeElementAt(0);
                ((PDefaultTableModel) itsTableModel).fireTableDataChanged();
            } else {
                la_SnpModule.updateSnpStatus(SeqNum, ""); //No I18N
                itsSeqInfoTable.getModel().setValueAt("", la_SeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
                ((PDefaultTableModel) itsTableModel).getDataVector().removeAllElements();
                ((PDefaultTableModel) itsTableModel).fireTableDataChanged();
                itsTopFrame.disableSnp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected rows of the status table are captured before the tab switch and restored with
     * setSelectedRows after the dialog. The method needs a selected sequence.
     */
    private void addSNPAction() {
        JTable sequenceInfoTable = itsTopFrame.getSearchStatusTable();
        int selerow[] = sequenceInfoTable.getSelectedRows();
        itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
        itsTopFrame.setSelectedSeqTab(1);

        SelectedSeqInfo seq = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        seq.getSeqLength();
        String temp = seq.getAccNo();

        // The dialog's help page name is built from a FileBundle key with ".htm" appended.
        SNPAddDlg dlg = new SNPAddDlg(itsTopFrame, temp, seq, FileBundle.getValue("ADDSNP_HELP_INDEX")+".htm"); //No I18N
        int rval = dlg.showDlg();
        List snpList = null;
        List l_InfoList = new ArrayList();
        if(rval == JOptionPane.OK_OPTION) {
            snpList = dlg.getSnpList();
            try {
                // When the SNP list is empty nothing is stored, but the rows, the disabled SNP
                // state and the results are still refreshed after OK.
                if (!snpList.isEmpty()) {

		            sequenceInfoTable = itsTopFrame.getSearchStatusTable();
                    SnpModule la_SnpModule = (SnpModule) DBModuleFactory.getSnpModuleInstance();
                    la_SnpModule.addSNP(snpList, sequenceInfoTable.getModel(), selerow);

                    // The first SNP in the dialog's list becomes the selected SNP and marks the
                    // sequence "Selected".
                    int la_SnpNo = ((Snp) snpList.get(0)).getSnpNo();
                    la_SnpModule.updateSelectedSNP(seq.getSeqNo(), la_SnpNo);
                    la_SnpModule.updateSnpStatus(seq.getSeqNo(), "Selected"); //No I18N

                    sequenceInfoTable.getModel().setValueAt("Selected", seq.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX); //No I18N
                }
                itsTopFrame.setSelectedRows(selerow);
                itsTopFrame.disableSnp();
                itsTopFrame.showResultsPerSeq();
            } catch(Exception e) {
                e.printStackTrace();
            }

        } //end if
    } //end addSNPAction



    /**
     * When a row's position matches the SNP location, that row's base is replaced and the row is
     * highlighted. For example, positions 10 and 25 with a SNP at 25 and base "G" set row 1 to "G"
     * and fill the fields with "G" and "25".
     */
    private void addSnp(Snp snp) {
        SnpPanel la_SnpPanel = itsTopFrame.getSnpPanel();
        JTable table = la_SnpPanel.getTable();
        //checking if the snp already exists
        Vector la_Vector = ((PDefaultTableModel) itsTableModel).getDataVector();
        for (Iterator iter = la_Vector.iterator(); iter.hasNext(); ) {
            Vector la_V = (Vector) iter.next();
            String la_Pos = la_V.get(2).toString();
            // Vector.indexOf compares rows with equals, so two rows with identical contents both
            // resolve to the first one's index.
            int l_i = la_Vector.indexOf(la_V);
            if (Integer.parseInt(la_Pos) == snp.getSNPLocation()) {
                la_V.set(1, snp.getBase());
                ((PDefaultTableModel) itsTableModel).fireTableDataChanged(); //update the table
                //select the row
                table.setRowSelectionInterval(l_i, l_i);

                la_SnpPanel.getMutantBaseTxtField().setText((String) table.getValueAt(l_i, 1));
                la_SnpPanel.getSnpPositionTxtField().setText(table.getValueAt(l_i, 2).toString());
                return;
            }
        }
        // A location equal to Integer.MAX_VALUE adds no row.
        if (snp.getSNPLocation() != Integer.MAX_VALUE) {
            Vector la_SnpVector = new Vector();
            la_SnpVector.add(new Integer(snp.getSnpNo()));
            la_SnpVector.add(snp.getBase());
            la_SnpVector.add(new Integer(snp.getSNPLocation()));
            la_Vector.add(la_SnpVector);

            ((PDefaultTableModel) itsTableModel).fireTableDataChanged();
            // The new row is last in the data vector, so its index is the row count minus one.
            // With 4 rows that gives index 3.
            int rowsAdded = table.getRowCount();
            //select the last added SNP
            table.setRowSelectionInterval(rowsAdded - 1, rowsAdded - 1);
            la_SnpPanel.getMutantBaseTxtField().setText(table.getValueAt(rowsAdded - 1, 1).toString());
            la_SnpPanel.getSnpPositionTxtField().setText(table.getValueAt(rowsAdded - 1, 2).toString());
            la_SnpPanel.getUnselectBtn().setEnabled(true);
            // A failed scroll is ignored, and the new row stays highlighted with its values in the
            // fields.
            try {
                //scroll to the last added SNP
                table.scrollRectToVisible(table.getCellRect(rowsAdded - 1, 1, true));
            } catch (Exception e) {
            }
        }
    }

    /**
     * The table set here is what the per-sequence select and unselect methods and the delete
     * methods write to. The no-argument selectSnp and unselectSnp overwrite it from the top frame.
     */
    public void setSeqInfoTable(JTable seqInfoTable) {
        itsSeqInfoTable = seqInfoTable;
    }
}
