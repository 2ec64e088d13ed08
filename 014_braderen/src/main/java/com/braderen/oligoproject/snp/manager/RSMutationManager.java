/*
 * Manages the mutation (SNP) list of the first selected sequence, backed by a Swing table model, a
 * set of database modules and the top frame's search status table. addMutations collects new
 * mutations from a dialog, stores them as sequence features and as mutations, and marks the
 * sequence "Selected". load refills the model from the database, and delete hands off to
 * deleteSelectedMutation or deleteAllMutation. Those two also remove HRM primers, mutant results
 * and homology results when a primer was designed for the mutation. Status strings are kept in
 * step in three places: the database, the SelectedSeqInfo, and the SNP status column of the search
 * table.
 */
package com.braderen.oligoproject.snp.manager;

import com.braderen.bd.gui.BDTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.snp.database.RSMutationModule;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.oligoproject.snp.gui.MutationAddDlg;
import com.braderen.oligoproject.snp.gui.MutationDeletePanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class RSMutationManager extends AbstractManager {

    /**
     * used to restrict number of SNPs
     */
    public static final int MAX_SNP_NO =1;

    protected PToggleBtn itsOverLookSnpTglBtn = new PToggleBtn("");

    private Action itsSelectSnpAction;

    private Action itsUnselectSnpAction;

    /**
     * Starts as the search status table fetched in the constructor and is fetched again in load;
     * the delete paths write SNP status cells through its model.
     */
    private JTable itsSeqInfoTable;

    private int itsLastSelRow = -1;

    /**
     * SNP model
     */
    protected PDefaultTableModel itsMutantTableModel;


    /**
     * The search status table is cached before init runs; init only builds the empty table model.
     */
    public RSMutationManager(TopFrame topFrame) {
        super(topFrame);
        itsSeqInfoTable = topFrame.getSearchStatusTable();
         init();
    }

    /**
     * Builds an empty model with five localized headings; load later replaces its rows through
     * setModel.
     */
    private void init() {
        Vector dataVector = new Vector();
        Vector columnNames = new Vector();
        columnNames.add("   " + MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        columnNames.add(MenuBundle.getValue("MUTATION_SELECTION_LBL"));
        columnNames.add(MenuBundle.getValue("MUTATION_TYPE_LBL"));
        columnNames.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
        columnNames.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));

        itsMutantTableModel = new PDefaultTableModel(dataVector,
                columnNames);

    }

    public PDefaultTableModel getMutantModel(){
        return itsMutantTableModel;
    }

    /**
     * Row selections in the search table are captured before the tabs are switched and reapplied
     * at the end. Only the first selected sequence is used. On OK, single-base SNPs are saved as
     * features and the whole dialog list is saved as mutations; the sequence is then marked
     * "Selected". Exceptions are printed and not rethrown, so a failed database write also skips
     * the final refresh.
     */
    public void addMutations() {
        JTable searchTable = itsTopFrame.getSearchStatusTable();
        int[] rows = searchTable.getSelectedRows();
        itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
        itsTopFrame.setSelectedSeqTab(1);

        // get(0) needs at least one selected sequence; this line is outside the try, so an empty
        // list throws before the dialog opens.
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
         selSeqInfo.getSeqLength();
         String accNo=selSeqInfo.getAccNo();

        List selSeqInfoList=new ArrayList();
        selSeqInfoList.add(selSeqInfo);

        MutationAddDlg addMutationDlg = new MutationAddDlg(itsTopFrame,
                accNo,selSeqInfo, FileBundle.getValue("ADDSNP_HELP_INDEX")+".htm");
       
        // Any result other than OK_OPTION leaves the database and tables untouched.
        int choice = addMutationDlg.showDlg();
        List colMutList = null;
        List travMutationList = null;
        colMutList = new ArrayList();
        if (choice == JOptionPane.OK_OPTION) {
            SeqFeature selectedSNP;
            int snpPos;
            travMutationList = addMutationDlg.getSnpList();
            try {
                // An empty dialog list skips all writes, but the refresh calls after this block
                // still run.
                if (travMutationList.isEmpty() == false) {
                    itsTopFrame.getSearchStatusTable();
                    SeqFeatureModule seqFeatureModule = DBModuleFactory.getSeqFeatureModule();
                    List selectedSnpList = new ArrayList();
                    for (int i = 0; i < travMutationList.size(); i++) {
                        SeqFeature mutation=(SeqFeature)travMutationList.get(i);
                        if(mutation.getFeatureType().equals("Snp")){
                            selectedSnpList.add(mutation);                            
                        }
                       
                    }
                    // Only entries of type Snp with at most one mutant base become features; see
                    // transformMutatioToSNP for how the last one is flagged.
                    List<SeqFeature> snpList2 =transformMutatioToSNP(travMutationList);
                    seqFeatureModule.addFeatures(selSeqInfo.getSeqNo(), snpList2);
                   
                    // The full dialog list goes to the mutation module, including entries that are
                    // not of type Snp.
                    DBModuleFactory.getRSMutationModule().addMutation(selSeqInfo.getSeqNo(), travMutationList);

                    selectedSNP = (SeqFeature) travMutationList.get(travMutationList.size()-1);
                    snpPos = selectedSNP.getFeatureNo();
                    // The status is written to both the visible cell and the sequence info, so
                    // other managers reading SelectedSeqInfo see the same value.
                    searchTable.getModel().setValueAt("Selected", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    DBModuleFactory.getRSMutationModule().updateMutationStatusNSequence(selSeqInfo, "Selected");
                    
                }
               
                int count = 0;
               
                // Reapplies the row indices captured at the start of the method.
                itsTopFrame.setSelectedRows(rows);
                itsTopFrame.disableSnp();
                itsTopFrame.showResultsPerSeq();
            } catch (Exception e) {
                e.printStackTrace();
            }
           
        }
    }

    /**
     * Scans rows in order and parses model column 6 of each as an int, returning the first row
     * whose value equals sel's feature number. Column 6 counts the serial-number column that
     * addIndexColumn prepends. For example, rows holding "4" and "7" with feature number 7 return
     * 1. No match gives -1, and so does any exception (such as a non-numeric cell), which is
     * printed.
     */
    public int getRowOfSelFeature(Mutation sel){
        try {
            for (int i = 0; i < itsMutantTableModel.getRowCount(); i++) {
                int rowNumber=Integer.parseInt(itsMutantTableModel.getValueAt(i, 6).toString());
                if(sel.getFeatureNo()==rowNumber){
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Returns quietly when no sequence is selected. Only the exact status "Not selected" makes
     * isSnpSelected false. isSingleRow is true when the HRM panel table holds exactly one row.
     * Both flags shape the options that MutationDeletePanel offers.
     */
    public void delete() {       
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
        itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
        List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
        if(selectedSeqInfoList.isEmpty()){
            return;
        }
        final SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selectedSeqInfoList.get(0);
        String mutaStatus =
                (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(selSeqInfo.getTableIndex(),
                GUIConstants.SNPSTATUS_COLUMN_INDEX);
        boolean isSnpSelected = true;
        if (mutaStatus.equals("Not selected")) {
            isSnpSelected = false;
        }
        boolean isSingleRow=false;
        if(((BDTopFrame)itsTopFrame).getHRMMutationPanel().getTable().getRowCount()==1){
            isSingleRow=true;
        }
         final MutationDeletePanel selectionPane = new MutationDeletePanel(isSnpSelected,isSingleRow);

        int choice = JOptionPane.showConfirmDialog(itsTopFrame,
                selectionPane,
                MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        // JOptionPane.YES_OPTION and OK_OPTION are both 0, so this test accepts the Yes button of
        // the YES_NO dialog.
        if (choice == JOptionPane.OK_OPTION) {
            int seqNo = selSeqInfo.getSeqNo();
            // The panel's choice decides between removing the current mutation and removing every
            // mutation of the sequence.
            boolean isSelectedSnpDeleted = selectionPane.isDeletSelectedSNP();
            if (isSelectedSnpDeleted) {
                deleteSelectedMutation(seqNo);
            } else {
                deleteAllMutation(seqNo);
            }
            itsTopFrame.showResultsPerSeq();

        }

    }

    /**
     * Empties the model's rows and blanks the accession, mutant base and position fields of the
     * HRM panel.
     */
    public void clearResults() {
        itsMutantTableModel.deleteAllRows();
        HRMMutationPanel hrmMutationPanel= ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
        hrmMutationPanel.getAccNoTxtField().setText("");
        hrmMutationPanel.getMutantBaseTxtField().setText("");
        hrmMutationPanel.getSnpPositionTxtField().setText("");
    }


    public void deleteAll() {
    }

    public void export() {
    }

    /**
     * Clears the base and position fields and refreshes the cached search table. It then reloads
     * rows for the first selected sequence and restores the panel to the last selected feature. If
     * no feature is found, the panel is reset with row -1, empty bases and location 0.
     */
    public void load() {
        HRMMutationPanel hrmMutationPanel = ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
        hrmMutationPanel.getMutantBaseTxtField().setText("");
        itsSeqInfoTable = itsTopFrame.getSearchStatusTable();

        hrmMutationPanel.getSnpPositionTxtField().setText("");


        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);

        RSMutationModule rSMutationModule = DBModuleFactory.getRSMutationModule();
        java.util.Vector data = rSMutationModule.getDataVector(selSeqInfo.getSeqNo());
        // Must run before setModel. It shifts every stored column one place right, so column
        // indices used on the model, such as 6 in getRowOfSelFeature, include this added column.
        addIndexColumn(data);
        itsMutantTableModel.setModel(data);
        hrmMutationPanel.updateRowBtnSelection();
        Mutation lastSelFt = rSMutationModule.getLastSelectedFeature(selSeqInfo.getSeqNo());
        int selected=-1;
        if(lastSelFt!=null){
              selected=getRowOfSelFeature(lastSelFt);
        }
        // selected stays -1 when no last feature exists or its feature number is not in any row.
        if (selected >-1) {
            updateMutationPanel(selected);
        } else {
            ((BDTopFrame)itsTopFrame).getHRMMutationPanel().setSnpPosAndBase(selected, "",0);
        }
       
    }

      /**
       * Mutates data in place, inserting " 1", " 2", and so on at index 0 of each row; the
       * pre-increment makes the first label " 1". Every element must be a Vector or the cast
       * throws, and empty data is left unchanged.
       */
      public void addIndexColumn(Vector data) {

        int indexNum = 0;
        Iterator iter = data.iterator();
        Vector currVector;
        while (iter.hasNext()) {
            currVector = (Vector) iter.next();
            currVector.add(0, " " + ++indexNum);
        }
    }

    /**
     * The row index comes from the caller, while the bases and location come from the module's
     * selected mutation result. When that result is null, the panel is left as it is.
     */
    public void updateMutationPanel(int selected) {
        int seqNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        RSMutationModule snpModule = DBModuleFactory.getRSMutationModule();
        Mutation selectedSnp = snpModule.getSelectedMutationResult(seqNo);
        if(selectedSnp!=null)
            ((BDTopFrame)itsTopFrame).getHRMMutationPanel().setSnpPosAndBase(selected, selectedSnp.getFeatureBases(),
                selectedSnp.getSNPLocation());
        
    }

  

    /**
     * Copies location, sequence number, start, end, wild bases and feature number into a new
     * SeqFeature. The feature bases are set from the mutant base at index 0. Elements must be
     * Mutation instances for the cast to succeed.
     */
    private List transformMutatioToSNP(List prelimArrayList) {
        List snpList=new ArrayList();
       
            for (int i = 0; i < prelimArrayList.size(); i++) {
                Mutation element = (Mutation) prelimArrayList.get(i);
                if(element.getFeatureType().equals("Snp") && element.getMutantBasesList().size()<=1){
                    SeqFeature elmnt=new SeqFeature();
                    Qualifier qualifier=new Qualifier();
                    elmnt.setLocationDescription(element.getLocationDescription());

               elmnt.setSeqNo(element.getSeqNo());
               elmnt.setStartPos(element.getStartPos());
               elmnt.setEndPos(element.getEndPos());
               elmnt.setFeatureType("Snp");
               elmnt.setWildBases(element.getWildBases());
               elmnt.setFeatureBases((String) element.getMutantBasesList().get(0));
               elmnt.setFeatureNo(element.getFeatureNo());
                    snpList.add(elmnt);
                }
            }
       
        // Only the last converted SNP gets status and checked set to true; with three SNPs, only
        // the third is flagged. An empty result flags nothing.
        if(snpList.size()>0){
               ((SeqFeature)snpList.get(snpList.size()-1)).setStatus(true);
                ((SeqFeature)snpList.get(snpList.size()-1)).setChecked(true);
        }
       
        return snpList;
    }
       /**
        * Asks for confirmation only when the module reports a used mutation, meaning primers were
        * designed for it; otherwise it proceeds directly. On confirmation it deletes all
        * mutations, plus primer and homology data if a mutation was used. It then resets the
        * status to "" everywhere and empties the model. Exceptions are printed.
        */
       private void deleteAllMutation(int seqNo) {
        try {
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);

            SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            
            HRMMutationPanel snpPanel = ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
            snpPanel.getMutantBaseTxtField().setText("");
            snpPanel.getSnpPositionTxtField().setText("");
          

            RSMutationModule snpModule = DBModuleFactory.getRSMutationModule();
            Mutation usedFt = (Mutation) snpModule.getUsedMutation(selSeqInfo.getSeqNo());
            boolean isPrimerDesignedforSNP = false;
            if (usedFt != null) {
                isPrimerDesignedforSNP = true;
            }

            // Both branches below overwrite this initial value.
            int choice = JOptionPane.CANCEL_OPTION;
            if (isPrimerDesignedforSNP) {
               choice= JOptionPane.showConfirmDialog(itsTopFrame,
                        MSGBundle.getValue("MUTATION_USED_MSG"),
                       MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
            }else{
                choice=JOptionPane.OK_OPTION;
            }
            // Answering No skips all deletions, but the base and position fields were already
            // blanked above.
            if (choice == JOptionPane.OK_OPTION) {
//Deleting all the mutations
                snpModule.delete(seqNo);

                // primers and homology results exist only when a mutation was used
                if (isPrimerDesignedforSNP) {
//Deleting all the primers
                    DBModuleFactory.getHRMPrimerModule().delete(seqNo);
                    DBModuleFactory.getHRMPrimerModule().deleteMutantResult(seqNo);

                    // Primer status is reset to the first SEARCH_STATUS entry, both in the
                    // sequence module and in the primer column of the search table.
                    PApplication.itsSeqModule.updateSearchStatus(seqNo,
                            "HRMPRIMERSTATUS",
                            IAppParameters.SEARCH_STATUS[0]);
                    itsTopFrame.getSearchStatusTable().setValueAt(IAppParameters.SEARCH_STATUS[0],
                            selSeqInfo.getTableIndex(),
                            GUIConstants.PRIMER_COLUMN_INDEX);

//// all the homology results should be deleted
                    DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 11);
                    DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 11);
                }

                // Runs whether or not primer data existed, so the sequence always ends with an
                // empty mutation status.
                snpModule.updateMutationStatus(seqNo, "");
                //update mutation status in the selected sequence info
                snpModule.updateMutationStatusNSequence(selSeqInfo, "");
                itsSeqInfoTable.getModel().setValueAt("", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

                // The data vector is changed directly, bypassing the model's own notifications, so
                // fireTableDataChanged is needed for the JTable to redraw.
                itsMutantTableModel.getDataVector().removeAllElements();
                itsMutantTableModel.fireTableDataChanged();

                itsTopFrame.disableSnp();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
    /**
     * Works on the module's currently selected mutation result for the first selected sequence.
     * When that feature is used by primers, it also removes every HRM primer and homology result
     * of the sequence, not only those tied to this feature. The status then becomes "Not selected"
     * if rows remain, or "" if this was the last row.
     */
    private void deleteSelectedMutation(int seqNo) {
        try {
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
            SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);           

            HRMMutationPanel snpPanel = ((BDTopFrame)itsTopFrame).getHRMMutationPanel();
            snpPanel.getMutantBaseTxtField().setText("");
            snpPanel.getSnpPositionTxtField().setText("");

            RSMutationModule snpModule = DBModuleFactory.getRSMutationModule();

            // Expects a selected mutation result to exist, since its feature number is read
            // without a null check.
            int featureNo = snpModule.getSelectedMutationResult(selSeqInfo.getSeqNo()).getFeatureNo();

            // This flag chooses both whether a confirmation dialog is shown and which deletion
            // branch runs.
            boolean isPrimerDesignedforFt = snpModule.isFeatureUsed(seqNo, featureNo);
            int choice = JOptionPane.CANCEL_OPTION;
            if (isPrimerDesignedforFt) {
                    choice = JOptionPane.showConfirmDialog(itsTopFrame,
                        MSGBundle.getValue("MUTATION_USED_MSG"),
                        MenuBundle.getValue("DELETE_MUTATION_TITLE"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
            } else {
                choice = JOptionPane.OK_OPTION;
            }

//Deleting the particular SNP
            if (choice == JOptionPane.OK_OPTION) {
                if (isPrimerDesignedforFt) {
                    snpModule.deleteFeature(seqNo, featureNo, isPrimerDesignedforFt);

//Deleting all the primers
                    DBModuleFactory.getHRMPrimerModule().delete(seqNo);
                    DBModuleFactory.getHRMPrimerModule().deleteMutantResult(seqNo);

                    PApplication.itsSeqModule.updateSearchStatus(seqNo,
                            "HRMPRIMERSTATUS",
                            IAppParameters.SEARCH_STATUS[0]);
                    itsTopFrame.getSearchStatusTable().setValueAt(IAppParameters.SEARCH_STATUS[0],
                            selSeqInfo.getTableIndex(),
                            GUIConstants.PRIMER_COLUMN_INDEX);

//// all the homology results should be deleted
                    DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 11);
                    DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(seqNo, 11);


                    // The row count is taken before removal; with 2 rows, one remains afterwards
                    // and the status becomes "Not selected".
                    if (itsMutantTableModel.getRowCount() > 1) {
                        //update search status to 'Not selected' and table's snp status
                        snpModule.updateMutationStatus(seqNo, "Not selected");
                       //update mutation status in selSeqInfo
                        snpModule.updateMutationStatusNSequence(selSeqInfo, "Not selected");
                        itsSeqInfoTable.getModel().setValueAt("Not selected", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                        // Removes a row only when the panel table has a selection; -1 means
                        // nothing is selected.
                        if(snpPanel.getTable().getSelectedRow()>-1){
                            itsMutantTableModel.getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
                        }
                        itsMutantTableModel.fireTableDataChanged();
                     
                    }else {
                        snpModule.updateMutationStatus(seqNo, "");
                       //update mutation status in the selected sequence info
                        snpModule.updateMutationStatusNSequence(selSeqInfo, "");
                        itsSeqInfoTable.getModel().setValueAt("", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

                        itsMutantTableModel.getDataVector().removeAllElements();
                        itsMutantTableModel.fireTableDataChanged();

                        itsTopFrame.disableSnp();
                    }

                } else {

                    //feature is not used by primers, so only the feature is deleted
                    int snpNoOfSelectedFt = snpModule.getUsedFeatureNo(seqNo);
                    snpModule.deleteFeature(seqNo, featureNo, isPrimerDesignedforFt);


                    // As above, the count is taken before removal, so a value of 1 means the model
                    // is about to become empty.
                    if (itsMutantTableModel.getRowCount() > 1) {
                        // When a feature is still in use, its selection is set back with
                        // updateFeatureSel and the SNP status cell is left as it is.
                        if (snpNoOfSelectedFt == -1) {
                            //no feature is in use, so mark the mutation as not selected
                            snpModule.updateMutationStatus(seqNo, "Not selected");
                             //update mutation status in SelSeqInfo for getting correct values in other manager

                            snpModule.updateMutationStatusNSequence(selSeqInfo, "Not selected");
                            itsSeqInfoTable.getModel().setValueAt("Not selected", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
                        } else {
                            // re-select the feature in use
                            snpModule.updateFeatureSel(seqNo, snpNoOfSelectedFt, true);
                        }
                        // Removes the row at the panel table's current selected index.
                        itsMutantTableModel.getDataVector().removeElementAt(snpPanel.getTable().getSelectedRow());
                        itsMutantTableModel.fireTableDataChanged();
                    } else {
                        //update to '' because no features
                        snpModule.updateMutationStatus(seqNo, "");
                        //update mutation status in the selected sequence info
                        snpModule.updateMutationStatusNSequence(selSeqInfo, "");
                        itsSeqInfoTable.getModel().setValueAt("", selSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);

                        itsMutantTableModel.getDataVector().removeAllElements();
                        itsMutantTableModel.fireTableDataChanged();

                        // With no mutations left, the SNP actions are disabled in the same way as
                        // after deleteAllMutation.
                        itsTopFrame.disableSnp();
                    }
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * The body is empty, so refNo is ignored.
     */
    public void updateReactionCondition(int refNo) {
        
        
    }

    /**
     * The body is empty, so a search request changes nothing here.
     */
    public void search() {
        
    }
}
