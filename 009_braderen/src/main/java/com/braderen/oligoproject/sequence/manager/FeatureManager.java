/*
 * Keeps the mutation (SNP) feature table in step with the sequence selected in the top frame. It
 * loads feature rows from SeqFeatureModule into itsTableModel with a serial column in front, then
 * records select, unselect, add and delete choices in two places: the database module through
 * updateSnpStatus and the SNP status column of the search status table. Most methods work on the
 * first entry of itsTopFrame.getSelectedSeqInfo(), so a sequence must be selected before they run.
 * Adding and deleting go through dialogs, and showResultsPerSeq then refreshes the frame. The
 * status strings in use are "Selected", "Not selected" and "".
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.seqview.ImageData;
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
import javax.swing.table.TableModel;

public class FeatureManager extends AbstractManager
{
    /**
     * Caps how many in-use mutations getSnpDeleteAllMsg lists; with 1, a usage list of three
     * entries shows one entry followed by " ...".
     */
    public static final int MAX_SNP_NO = 1;

    /**
     * overLookSnp reads this button's next state to decide whether every SNP is cleared (state 1)
     * or selected.
     */
    protected PToggleBtn itsOverLookSnpTglBtn = new PToggleBtn("");
    private Action itsSelectSnpAction;
    private Action itsUnselectSnpAction;
    private javax.swing.JTable itsSeqInfoTable;
    private int itsLastSelRow=-1;
    /**
     * Second model built in init with mutant base and position headers; clearResults empties it
     * and getMutantModel hands it out.
     */
    protected PDefaultTableModel  itsMutantTableModel;

    public PToggleBtn getOverLookSnpBtn() {
        return itsOverLookSnpTglBtn;
    }

    /**
     * Reads the next toggle state before updateState, so the action matches the state the button
     * is moving to.
     */
    public void overLookSnp(){
        int state = itsOverLookSnpTglBtn.getNextState();
        List seqInfoList = itsTopFrame.getSelectedSeqInfo();
        for (Iterator iter = seqInfoList.iterator(); iter.hasNext();) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
            TableModel searchStatusTableModel = itsTopFrame.getSearchStatusTable().getModel();
            // A trimmed empty status cell means no mutation was recorded for that sequence, so
            // that row is skipped.
            String snpSearched = ((String)searchStatusTableModel.getValueAt(seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            if(snpSearched.equals(""))
                continue;
            // The panel call depends only on the state, not on seqInfo, so it runs once for each
            // selected sequence that passed the status check.
            if(state==1){
                itsTopFrame.getPPlexSnpPanel().clearAllSnp();
            }else{
                itsTopFrame.getPPlexSnpPanel().selectAllSnp();
            }
        }
        // Called after the loop, so the button advances once per call however many sequences are
        // selected.
        itsOverLookSnpTglBtn.updateState();
        itsTopFrame.showResultsPerSeq();
    }


    /**
     * Clears the panel fields and writes "Not selected" for seqInfo both to the database and to
     * its status cell, then disables the unselect button and refreshes the sequence details.
     */
    private void unselectSnp(SelectedSeqInfo seqInfo)
    {
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        snpPanel.getTable();
        snpPanel.getMutantBaseTxtField().setText("");
        snpPanel.getSnpPositionTxtField().setText("");
        int recCnt = -1;
        int tableIndex = -1;
        DBModuleFactory.getSnpModuleInstance();
        SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();

        // When the table is empty, load() fills it first; load uses the first selected sequence,
        // which need not be seqInfo.
        if (itsTableModel.getRowCount() == 0) /*table is empty*/
        {
            load();
        }

        recCnt = seqInfo.getSeqNo();
        tableIndex = seqInfo.getTableIndex();

        myDBModule.updateSnpStatus(recCnt, "Not selected");
        itsSeqInfoTable.getModel().setValueAt("Not selected", tableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
        snpPanel.getUnselectBtn().setEnabled(false);

        itsTopFrame.updateViewSeqDetails();
    }

    /**
     * Shows and records one selected mutation for seqInfo. It fills the table from the database if
     * it is empty, then picks the row of the last selected feature, or row 0 when there is none.
     * Any exception is printed, and steps that already ran stay in effect.
     */
    private void selectSnp(SelectedSeqInfo seqInfo)
    {
        try
        {
            SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
            int recCnt = -1;
            int tableIndex = -1;
            recCnt = seqInfo.getSeqNo();
            tableIndex = seqInfo.getTableIndex();
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            if (itsTableModel.getRowCount() == 0) /*table is empty*/
            {
                Vector vcSnpData = myDBModule.getDataVector(recCnt);
                // addIndexColumn puts the serial at column 0 and shifts the database columns
                // right; the reads below then take base, position and number from columns 1, 2 and
                // 3.
                addIndexColumn(vcSnpData);
                ((PDefaultTableModel) itsTableModel).setModel(vcSnpData);
            }
            int row = 0;
            SeqFeature lastSelSnp = myDBModule.getLastSelectedFeature(recCnt);
            int snpNumber;
            // With no previous selection, row 0 is shown and its feature number comes from column
            // 3; otherwise the row is found by matching column 6.
            if(lastSelSnp==null){
                snpNumber =Integer.parseInt(itsTableModel.getValueAt(row, 3).toString());
            }else{
                row = getRowOfSelFeature(lastSelSnp);
                snpNumber = lastSelSnp.getFeatureNo();
            }
            String mutantBase = (itsTableModel.getValueAt(row, 1).toString());
            String mutantPosition = (itsTableModel.getValueAt(row, 2).toString());

            // Selecting the interval (row, row) leaves exactly one row highlighted.
            snpPanel.getTable().setRowSelectionInterval(row, row);
            snpPanel.getMutantBaseTxtField().setText(mutantBase);
            snpPanel.getSnpPositionTxtField().setText(mutantPosition);
            snpPanel.getUnselectBtn().setEnabled(true);
            // The third argument 6 is the same in every addFeatureSelection call in this class.
            myDBModule.addFeatureSelection(recCnt, snpNumber, 6);
            myDBModule.updateSnpStatus(recCnt, "Selected");
            itsSeqInfoTable.getModel().setValueAt("Selected", tableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
            itsTopFrame.updateViewSeqDetails();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The frame must already supply its search status table, because it is cached here before init
     * builds the models.
     */
    public FeatureManager(TopFrame topFrame)
    {
        super(topFrame);
        this.itsSeqInfoTable=topFrame.getSearchStatusTable();
        init();
    }

    /**
     * Scans every row and compares column 6, parsed as an int, with the feature number, returning
     * the first match. For example, with column 6 values 11, 14, 17, feature 14 gives 1 and
     * feature 20 gives 0. A parse failure is printed and also gives 0, so a caller cannot tell
     * "not found" from row 0.
     */
    public int getRowOfSelFeature(SeqFeature seqF)
    {
        try
        {
            for (int i = 0; i < itsTableModel.getRowCount(); i++)
            {
                int snpNum = Integer.parseInt(itsTableModel.getValueAt(i, 6).toString());
                if (seqF.getFeatureNo() == snpNum)
                {
                    return i;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds both table models with five headers each; the first header is padded with three
     * spaces and only the last two headers differ. It also creates the select and unselect
     * actions, which setAction later puts on the panel buttons.
     */
    private void init()
    {
        Vector colName = new Vector();
        colName.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        colName.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
        colName.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
        colName.add(MenuBundle.getValue("SNP_BASE_COLUMN"));
        colName.add(MenuBundle.getValue("SNP_POS_COLUMN"));

        Vector vcSnpData = new Vector();
        itsTableModel = new PDefaultTableModel(vcSnpData, colName);

        Vector vcMutantData = new Vector();
        Vector mutantColumns = new Vector();
        mutantColumns.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        mutantColumns.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
        mutantColumns.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
        mutantColumns.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
        mutantColumns.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));
        itsMutantTableModel = new PDefaultTableModel(vcMutantData, mutantColumns);

        itsSelectSnpAction = new AbstractAction(MenuBundle.getValue("SELECT_SNP_BTN"))
        {
            public void actionPerformed(ActionEvent ae)
            {
            }
        };
        itsUnselectSnpAction = new AbstractAction(MenuBundle.getValue("UNSELECT_SNP_BTN"))
        {
            public void actionPerformed(ActionEvent ae)
            {
            }
        };

        // setAction copies each action's enabled flag onto its button, so both panel buttons start
        // disabled.
        itsSelectSnpAction.setEnabled(false);
        itsUnselectSnpAction.setEnabled(false);
    }

    /**
     * Records the row selected in the SNP table as the chosen mutation. Nothing happens when no
     * row is selected (-1). get(0) runs first, so a sequence must be selected before this is
     * called.
     */
    public void selectSnp(){
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        // Fetches the table again on each call, so status writes go to the frame's current table
        // rather than the one cached at construction.
        itsSeqInfoTable=itsTopFrame.getSearchStatusTable();
        JTable snpTable = (JTable) snpPanel.getTable();

        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        int recCnt=seqInfo.getSeqNo();
        int snpRow = snpTable.getSelectedRow();
        if (snpRow != -1)
        {
            String strSnpNum = itsTableModel.getValueAt(snpRow, 3).toString();
            String mutantBase = (itsTableModel.getValueAt(snpRow, 1).toString());
            String mutantPosition =(itsTableModel.getValueAt(snpRow, 2).toString());

            snpPanel.getTable().setRowSelectionInterval(snpRow, snpRow);
            snpPanel.getMutantBaseTxtField().setText(mutantBase);
            snpPanel.getSnpPositionTxtField().setText(mutantPosition + "");
            snpPanel.getUnselectBtn().setEnabled(true);

            // snpNum stays 0 if the column 3 text cannot be parsed as an int.
            int snpNum=0;
            try
            {
                snpNum = Integer.parseInt(strSnpNum);
            }
            catch (Exception e)
            {
                //ignore
            }

            if(!itsTopFrame.getSelectedSeqInfo().isEmpty())
            {
                SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
                int tableIndex = seqInfo.getTableIndex();

                myDBModule.addFeatureSelection(recCnt, snpNum, 6);
                myDBModule.updateSnpStatus(recCnt, "Selected");
                itsSeqInfoTable.getModel().setValueAt("Selected", tableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
            }
        }
    }

    /**
     * Clears the mutant fields; when a sequence is selected, it also writes "Not selected" to the
     * database and to the status cell and disables the unselect button.
     */
    public void unselectSnp(){
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        itsSeqInfoTable=itsTopFrame.getSearchStatusTable();
        snpPanel.getTable();
        snpPanel.getMutantBaseTxtField().setText("");
        snpPanel.getSnpPositionTxtField().setText("");

        if(!itsTopFrame.getSelectedSeqInfo().isEmpty())
        {
            int recCnt = -1;
            int tableIndex = -1;
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
            recCnt = seqInfo.getSeqNo();
            tableIndex = seqInfo.getTableIndex();
            int snpRow=snpPanel.getTable().getSelectedRow();
            int snpNo=0;
            try
            {
                // With no row selected, snpRow is -1; the read then throws, the error is ignored,
                // and snpNo stays 0.
                snpNo = Integer.parseInt(itsTableModel.getValueAt(snpRow, 3).toString());
            }
            catch(Exception e){
                //ignore
            }

            myDBModule.updateSnpStatus(recCnt, "Not selected");
            itsSeqInfoTable.getModel().setValueAt("Not selected", tableIndex, GUIConstants.SNPSTATUS_COLUMN_INDEX);
            snpPanel.getUnselectBtn().setEnabled(false);
        }
    }

    public void delete(){
        deleteSNPAction();
    }

    /**
     * Empties both table models and the two text fields; nothing is written to the database.
     */
    public void clearResults()
    {
        ((PDefaultTableModel)itsTableModel).deleteAllRows();
        itsMutantTableModel.deleteAllRows();
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        snpPanel.getMutantBaseTxtField().setText("");
        snpPanel.getSnpPositionTxtField().setText("");
    }

    public void deleteAll(){

    }

    public void export(){

    }

    /**
     * Putting an action on a button replaces its label with the action name, so the mnemonics are
     * set after the actions.
     */
    public void setAction()
    {
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        snpPanel.getSelectBtn().setAction(itsSelectSnpAction);
        snpPanel.getSelectBtn().setMnemonic('S');
        snpPanel.getUnselectBtn().setAction(itsUnselectSnpAction);
        snpPanel.getUnselectBtn().setMnemonic('U');
    }

    /**
     * Fills itsTableModel with every feature of the first selected sequence, serials included,
     * then restores the panel from the stored status. "Selected" calls updateSnpPanel, "Not
     * selected" highlights the last selected row (row 0 when none) and disables unselect, and any
     * other status disables the panel. The no-argument setEnabled() runs in every case.
     */
    public void load(){
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        snpPanel.getMutantBaseTxtField().setText("");
        snpPanel.getSnpPositionTxtField().setText("");

        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
        Vector vcSnpData = myDBModule.getDataVector(seqInfo.getSeqNo());
        addIndexColumn(vcSnpData);

        // The other-mutation rows get serials too, but they are not placed in itsTableModel.
        Vector vectMutation = myDBModule.getOtherMutationDataVector(seqInfo.getSeqNo());
        addIndexColumn(vectMutation);

        ((PDefaultTableModel) itsTableModel).setModel(vcSnpData);
        int snpRow =0;
        SeqFeature lastSelSnp = myDBModule.getLastSelectedFeature(seqInfo.getSeqNo());
        if(lastSelSnp!=null)
            snpRow = getRowOfSelFeature(lastSelSnp);

        String searchStatus = seqInfo.getSnpStatus();
        if (searchStatus.equals("Selected")) {
            // getRowOfSelFeature never returns a negative number, so this branch runs whenever the
            // status is "Selected".
            if (snpRow > -1) {
                updateSnpPanel(snpRow);
            }
        }
        else if (searchStatus.equals("Not selected")) {
            // addRowSelectionInterval adds to any existing selection instead of replacing it.
            snpPanel.getTable().addRowSelectionInterval(snpRow, snpRow);
            snpPanel.getUnselectBtn().setEnabled(false);
        } else {
            snpPanel.setEnabled(false);
        }

        snpPanel.setEnabled();
    }

    /**
     * Changes each row in place by inserting " 1", " 2", and so on at index 0. For example, rows
     * [A,5] and [G,9] become [" 1",A,5] and [" 2",G,9]. Every element must be a Vector, and an
     * empty vector is left as it is.
     */
    public void addIndexColumn(Vector vector){
        int serial=0;
        for(Iterator iter=vector.iterator();iter.hasNext();){
            Vector rowVector=(Vector)iter.next();
            rowVector.add(0," "+(++serial));
        }
    }

    /**
     * Same steps as load(), but getDataVector is filtered by type and no other-mutation rows are
     * read.
     */
    public void load(int type) {
        SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
        snpPanel.getMutantBaseTxtField().setText("");
        snpPanel.getSnpPositionTxtField().setText("");

        SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
        Vector vcSnpData = myDBModule.getDataVector(seqInfo.getSeqNo(), type);
        addIndexColumn(vcSnpData);
        ((PDefaultTableModel) itsTableModel).setModel(vcSnpData);
        int snpRow =0;
        SeqFeature lastSelSnp = myDBModule.getLastSelectedFeature(seqInfo.getSeqNo());
        if(lastSelSnp!=null)
            snpRow = getRowOfSelFeature(lastSelSnp);
        String searchStatus = seqInfo.getSnpStatus();
        if (searchStatus.equals("Selected")) {
            if (snpRow > -1) {
                updateSnpPanel(snpRow);
            }
        }else if (searchStatus.equals("Not selected")) {
            snpPanel.getTable().addRowSelectionInterval(snpRow, snpRow);
            snpPanel.getUnselectBtn().setEnabled(false);
        } else {
            snpPanel.setEnabled(false);
        }
        snpPanel.setEnabled();
    }

    public PDefaultTableModel getMutantModel(){
        return itsMutantTableModel;
    }


    /**
     * Looks up the selected mutations of the first selected sequence and takes the head of that
     * list when it is not empty.
     */
    public void updateSnpPanel(int index) {
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        int recCnt=seqInfo.getSeqNo();
        SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
        List selFeatureList=myDBModule.getSelectedMutationsList_All(recCnt);
        if(!selFeatureList.isEmpty()){
            SeqFeature lastSelFeature=((SeqFeature)selFeatureList.get(0));
        }
    }

    /**
     * Search means adding mutations here: it opens the add dialog through addSNPAction.
     */
    public void search() {
        addSNPAction();
    }

    /**
     * asks which mutations of the selected sequence to delete and deletes them.
     */
        private void deleteSNPAction() {
            // Switches to the SNP result tab before any checks, so the tab changes even when no
            // sequence is selected.
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
            List seqInfoList = itsTopFrame.getSelectedSeqInfo();
            if (seqInfoList.isEmpty())
                return;
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(0);
            int seqNo = seqInfo.getSeqNo();

            // Any status other than "Not selected", including "", counts as selected for the
            // delete panel.
            String searchStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
            boolean isSelected =true;
            if(searchStatus.equals("Not selected"))
                isSelected=false;

            boolean isOnlyMutation =false;
            // Exactly one row in the panel table marks the mutation as the only one, which
            // SNPDeletePanel is told.
            int noOfSnps = itsTopFrame.getSnpPanel().getTable().getRowCount();
            if(noOfSnps ==1)
                isOnlyMutation=true;

            SNPDeletePanel snpDeletePanel = new SNPDeletePanel(isSelected, isOnlyMutation);
            int res = JOptionPane.showConfirmDialog(itsTopFrame, snpDeletePanel,
                                                    MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
            // For a YES_NO dialog, Yes returns YES_OPTION, which has the same value (0) as
            // OK_OPTION, so this test matches Yes.
            if (res == JOptionPane.OK_OPTION) {
                if(snpDeletePanel.isDeletSelectedSNP()){
                    deleteSelectedSNP(seqNo);
                }else{
                    deleteAllSNP(seqNo);
                }
                itsTopFrame.showResultsPerSeq();
            }
        }

    /**
     * Deletes every "Snp" feature of seqNo. If any feature is in use, it first asks for
     * confirmation with a message built from getFeatureUsageList. Afterwards the status cell is
     * blanked, the table and fields are emptied and SNP controls are disabled. Exceptions are
     * printed.
     */
    private void deleteAllSNP(int seqNo) {
        try {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            boolean deletable = true;
            if (myDBModule.isFeatureUsed(seqNo)) {
                int selectedOption = -1;
                List usageList = myDBModule.getFeatureUsageList();
                selectedOption = JOptionPane.showConfirmDialog(itsTopFrame,
                        getSnpDeleteAllMsg(usageList),
                        MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Only Yes (0) keeps the deletion; No (1) or closing the dialog (-1) cancels it.
                if (selectedOption != 0) {
                    deletable = false;
                }
            }
            if (deletable) {
                myDBModule.deleteAllFeatureType(seqNo, "Snp");
                itsSeqInfoTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                ((PDefaultTableModel)itsTableModel).getDataVector().removeAllElements();
                ((PDefaultTableModel)itsTableModel).fireTableDataChanged();
                SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
                snpPanel.getMutantBaseTxtField().setText("");
                snpPanel.getSnpPositionTxtField().setText("");
                itsTopFrame.disableSnp();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed confirmation text for deleting a single mutation that is in use.
     */
    String getSnpDeleteMsg() {
        return "The selected Mutation is in use.\n Do you still want to delete?";
    }

    /**
     * Lists " bases / start " for at most MAX_SNP_NO entries and adds " ..." when there are more.
     * For example, a list of [A at 120, G at 300] gives "Some Mutations {  A / 120  ... } are in
     * use", and an empty list gives "Some Mutations {  } are in use".
     */
    String getSnpDeleteAllMsg(List usageList) {
        StringBuffer msgContent = new StringBuffer();
        for (int i = 0; i < usageList.size() && i < MAX_SNP_NO; i++) {
            SeqFeature mutationBean = (SeqFeature)usageList.get(i);
            msgContent.append(" " + mutationBean.getFeatureBases() + " / " + mutationBean.getStartPos() +
                              " ");
        }
        if (usageList.size() > MAX_SNP_NO) {
            msgContent.append(" ...");
        }
        String msg = "Some Mutations { " + msgContent.toString() +
                     " } are in use \n Do u still want to delete.";
        return msg;
    }

    /**
     * Deletes the first entry of the selected mutations list, asking for confirmation if it is in
     * use. If the selected mutations list is empty, get(0) throws; the catch prints the error and
     * nothing is deleted.
     */
    private void deleteSelectedSNP(int seqNo) {
        try {
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            SnpPanel snpPanel = (SnpPanel) itsTopFrame.getSnpPanel();
            snpPanel.getMutantBaseTxtField().setText("");
            snpPanel.getSnpPositionTxtField().setText("");
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            List selMutationList = myDBModule.getSelectedMutationsList_All(seqInfo.getSeqNo());
            int snpno = ((SeqFeature) (selMutationList.get(0))).getFeatureNo();
            boolean deletable = true;

            if (myDBModule.isFeatureUsed(seqNo, snpno)) {
                int selectedOption = -1;
                selectedOption = JOptionPane.showConfirmDialog(itsTopFrame,
                        getSnpDeleteMsg(),
                        MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                if (selectedOption != 0) {
                    deletable = false;
                }
            }
            if (deletable) {
                myDBModule.deleteFeature(seqNo, snpno);

                // More than one row means other mutations remain: the status drops to "Not
                // selected" and the row currently selected in the panel table is removed.
                // Otherwise the status becomes "", the table is emptied and SNP controls are
                // disabled.
                if (itsTableModel.getRowCount() > 1) {
                    myDBModule.updateSnpStatus(seqNo, "Not selected");
                    itsSeqInfoTable.getModel().setValueAt("Not selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    ((PDefaultTableModel)itsTableModel).getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
                    ((PDefaultTableModel)itsTableModel).fireTableDataChanged();
                }
                else {
                    myDBModule.updateSnpStatus(seqNo, "");
                    itsSeqInfoTable.getModel().setValueAt("", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                     ((PDefaultTableModel)itsTableModel).getDataVector().removeAllElements();
                    ((PDefaultTableModel)itsTableModel).fireTableDataChanged();
                    itsTopFrame.disableSnp();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * opens the add mutation dialog for the selected sequence and stores the entered mutations.
     */
    private void addSNPAction() {

        // The search-table row selection is captured before the dialog and restored with
        // setSelectedRows after saving, so the user's rows survive the refresh.
        JTable seqInfoTable = itsTopFrame.getSearchStatusTable();
        int[] selectedRows = seqInfoTable.getSelectedRows();
        itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
        itsTopFrame.setSelectedSeqTab(1);
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

        seqInfo.getSeqLength();
        String accNo = seqInfo.getAccNo();
        // The help page name is the FileBundle value for ADD_MUTANT_HELP_INDEX with ".htm"
        // appended.
        SNPAddDlg snpDlg = new SNPAddDlg(itsTopFrame, accNo, seqInfo, FileBundle.getValue(
                "ADD_MUTANT_HELP_INDEX") + ".htm");

        int result = snpDlg.showDlg();
        List snpList = new ArrayList();
        // Only OK stores anything; a cancelled dialog changes nothing and skips the refresh.
        if (result == JOptionPane.OK_OPTION) {
            snpList = snpDlg.getSnpList();
            try {
                if (!snpList.isEmpty()) {
                    itsTopFrame.getSearchStatusTable();
                    SeqFeatureModule myDBModule = DBModuleFactory.
                                                  getSeqFeatureModule();

                    List features = new ArrayList();
                    for(int i=0;i<snpList.size();i++){
                        SeqFeature mutationBean = (SeqFeature) snpList.get(i);
                        features.add(mutationBean);
                    }
                    myDBModule.addFeatures(features);
                    // The last mutation in the dialog list becomes the selection; with three
                    // entered, the third one is selected.
                    int selectedSnp = ((SeqFeature) snpList.get(snpList.size()-1)).getFeatureNo();
                    myDBModule.addFeatureSelection(seqInfo.getSeqNo(), selectedSnp,
                                                   6);
                    myDBModule.updateSnpStatus(seqInfo.getSeqNo(),
                                               "Selected");
                    seqInfoTable.getModel().setValueAt("Selected",
                                                seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

                }
                // These run after any OK, even when the dialog returned no mutations.
                itsTopFrame.setSelectedRows(selectedRows);
                itsTopFrame.disableSnp();
                itsTopFrame.showResultsPerSeq();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * For each selected sequence, featureId -1 adds a selection for every number returned by
     * findFeatureNoToSel, and featureId then holds the last of them. For example, a result of [4,
     * 7] selects 4 and 7 and leaves featureId at 7. A featureId of 0 returns at once without
     * touching the remaining sequences. Any other value adds no selection and only marks the
     * status "Selected" before refreshing the frame.
     */
    public void addFeatureSel(int featureId)
    {
        List seqInfoList = itsTopFrame.getSelectedSeqInfo();
        for (int k=0; k<seqInfoList.size(); k++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfoList.get(k);
            int seqId = seqInfo.getSeqNo();
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            List foundFeatures = myDBModule.findFeatureNoToSel(seqId);

            if (featureId == -1)
            {
                for (int i=0; i<foundFeatures.size(); i++)
                {
                    featureId = ((Integer)foundFeatures.get(i)).intValue();
                    DBModuleFactory.getSeqFeatureModule().
                            addFeatureSelection(seqId, featureId,
                                                6);
                }
            }
            if (featureId == 0) {
                return;
            }
            DBModuleFactory.getSeqFeatureModule().updateSnpStatus(seqId, "Selected");
            itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
            int[] selectedRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
            itsTopFrame.setSelectedRows(selectedRows);
            itsTopFrame.disableSnp();
            itsTopFrame.showResultsPerSeq();
        }
    }

    /**
     * Copies the position, bases and number of a Mutation into a new SeqFeature typed "Snp" with
     * an empty name. The location description is the start position as text, so start 250 gives
     * "250".
     */
    public SeqFeature SnpAsFeature(Mutation snpInst){
        SeqFeature selFeature = new SeqFeature();
        selFeature.setSeqNo(snpInst.getSeqNo());
        selFeature.setLocationDescription(snpInst.getStartPos() + "");
        selFeature.setEndPos(snpInst.getEndPos());
        selFeature.setStartPos(snpInst.getStartPos());
        selFeature.setFeatureBases(snpInst.getFeatureBases());
        selFeature.setFeatureName("");
        selFeature.setFeatureType("Snp");
        selFeature.setFeatureNo(snpInst.getFeatureNo());
        return selFeature;
    }

    /**
     * Replaces the table cached by the constructor as the target of status writes.
     */
    public void setSeqInfoTable(javax.swing.JTable seqInfoTable) {
        this.itsSeqInfoTable = seqInfoTable;
    }

    /**
     * Builds one ImageData marker for each selected mutation of the first selected sequence. An
     * empty list comes back when seq tab 2 is showing, no sequence is selected, or
     * SequenceUtil.isSnpSelected is false. If an exception occurs, the markers added before it are
     * still returned.
     */
    public List getOligoImageData(){
        List oligoImageList=new ArrayList();
        if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()==2)
            return oligoImageList;
        try{
            List seqInfoList=itsTopFrame.getSelectedSeqInfo();
            if(seqInfoList.isEmpty())
                return oligoImageList;
            SelectedSeqInfo seqInfo=(SelectedSeqInfo)seqInfoList.get(0);
            int seqNo=seqInfo.getSeqNo();
            if (!SequenceUtil.isSnpSelected(seqInfo))
                return oligoImageList;
            SeqFeatureModule myDBModule = DBModuleFactory.getSeqFeatureModule();
            List featureList=myDBModule.getSelectedMutationsList_All(seqNo);
            for(int i=0;i<featureList.size();i++){
                String tooltip="";
                SeqFeature feature=(SeqFeature)featureList.get(i);
                // Types other than Snp, MNP, DIP and Mixed keep the empty tooltip.
                if(feature.getFeatureType().equals("Snp"))
                    tooltip=MenuBundle.getValue("TOOLTIP_SNP");
                else if(feature.getFeatureType().equals("MNP"))
                    tooltip=MenuBundle.getValue("TOOLTIP_MNP");
                else if(feature.getFeatureType().equals("DIP"))
                    tooltip=MenuBundle.getValue("TOOLTIP_DIP");
                else if(feature.getFeatureType().equals("Mixed"))
                    tooltip=MenuBundle.getValue("TOOLTIP_MIXED");
                // The marker length is the wild-base count, so wild bases "AT" at position 300
                // give a marker starting at 300 with length 2.
                ImageData imageData = new ImageData(feature.getStartPos(), feature.getWildBases().length(), true, 5,tooltip);
                imageData.setOligoBases(feature.getWildBases());
                oligoImageList.add(imageData);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return oligoImageList;
    }
}
