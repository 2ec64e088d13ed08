/*
 * Drives the two ASPE search flows from the main frame as a fixed series of UI steps. Each flow
 * gathers the sequences, filters them for allele-specific search, shows a modal parameter dialog,
 * builds an ASPESearchAnaMng sharing one SearchProgressModel with a progress dialog, calls analyze
 * and shows that dialog. It then selects and scrolls to a row of the multiplex status table and,
 * when asked, searches for overlaps. search works on the selected sequences or on a multiplexed
 * set, which it may delete and replace; manualSearch designs only when its dialog asks for it.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.gui.ASPEEvaluateAndMuxDlg;
import com.braderen.pp.aspe.gui.ASPESearchDlg;
import com.braderen.pp.multiplexing.data.SetInfo;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Class for manipulating ASPE-specific operations such as search, and manual search tasks
 */
public class ASPEManager extends OligoManager {
    /**
     * Search status table of the frame, re-read at the start of each flow; its model is the table
     * model passed to ASPESearchAnaMng.
     */
    protected JTable itsSeqTable;

    /**
     * Constructor
     * @param topFrame - the main User Interface
     */
    public ASPEManager(TopFrame topFrame) {
        super(topFrame);
    }

    public void clearResults() {

    }

    /**
     * Returns early, with the cursor restored, when filtering leaves no sequences or the dialog
     * returns anything other than 0.
     */
    public void manualSearch() {

        itsSeqTable = itsTopFrame.getSearchStatusTable();
        boolean replaceExisting = false;
        int masterSetNo = -1;
        int setNo = -1;
        String setName = "";

        List searchSeqInfoList = itsTopFrame.getSelectedSeqInfo();

        // The wait cursor covers the SNP check, the filtering and the dialog construction; it is
        // reset before showDlg, so the dialog is used with the normal cursor.
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        boolean isSnpType = DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(searchSeqInfoList);

        // Uses search type 7, the same value search passes, with replaceExisting false; here the
        // filtered list is only tested for emptiness, and the design list comes from the dialog.
        List filteredUpstreamSeqAcsList = ((PPTopFrame)itsTopFrame).getFilteredSeqListForAlleleSpecificSearch(true, isSnpType, false, 7, searchSeqInfoList);

        if (filteredUpstreamSeqAcsList.isEmpty()) {
            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        ASPEEvaluateAndMuxDlg uiDlg = new ASPEEvaluateAndMuxDlg(itsTopFrame, "ASPE", replaceExisting, isSnpType, setName, FileBundle.getValue("EVAL_ASPE_HELP_FILE")+".htm");

        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        int result = uiDlg.showDlg();

        if (result != 0) {
            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // A default instance is kept when no design runs, so the overlap check below then reads
        // the default isToCheckForOverlapping value rather than one from the dialog.
        EvalASPEParameters evalASPEParams = new EvalASPEParameters();
        if (uiDlg.isToDesignOnEvalErrorSequences()) {

            evalASPEParams = (EvalASPEParameters)uiDlg.getParameters();

            ArrayList searchSeqAccList = uiDlg.getDesignSeqList();

            boolean isNo_SelSeq_For_Design = uiDlg.isNo_SelSeq_For_Design();
            
            ReactionConditions rxnCon = itsTopFrame.getApp().getReactionConditions();
            SearchProgressModel searchProgmodel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));

            // Unlike in search, a trailing argument 2 is passed; masterSetNo and setNo are still
            // -1 and replaceExisting is false.
            ASPESearchAnaMng itsManager = new ASPESearchAnaMng(searchSeqAccList, searchProgmodel, rxnCon, itsSeqTable.getModel(),
                                                               evalASPEParams, masterSetNo, setNo, replaceExisting, 2);
            itsManager.setSeqAndOligoPropsInfoList_Eval(uiDlg.getSeqAndOligoPropsInfoList_Eval());
            itsManager.setNo_SelSequences_To_Design(isNo_SelSeq_For_Design);
            
            SearchProgressDialog progDlg = new SearchProgressDialog (itsTopFrame, searchProgmodel);

            // analyze is called before the progress dialog is shown, and both use searchProgmodel.
            progDlg.setUpdateWhileMux(true);
            itsManager.analyze();
            progDlg.showDlg();
        }

        // Runs whether or not a design took place: the Multiplexed tab is looked up by title, and
        // its last row is selected and scrolled into view.
        int tabIndex = itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(tabIndex);

        TableModel tableModel = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
        ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(tableModel.getRowCount()-1, tableModel.getRowCount()-1);
        Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
        ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);

        if(evalASPEParams.isToCheckForOverlapping()) {

            ((PPTopFrame)itsTopFrame).getMultiplexManager().searchOverlappings(((PPTopFrame)itsTopFrame).getSelectedSetInfo());
        }

    }

    /**
     * Runs an ASPE search on the selected sequences or on the selected multiplexed set
     */
    public void search() {

        itsSeqTable = itsTopFrame.getSearchStatusTable();
        boolean replaceExisting = false;
        List searchSeqInfoList;
        int masterSetNo = -1;
        int setNo = -1;
        String setName = "";
        int selectedExistingSetType = -1;

        // On the Multiplexed tab the first selected set is the input; at least one set must be
        // selected, since get(0) on an empty list throws.
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) { // multiplexed Tab is selected

            PPTopFrame topFrame=(PPTopFrame)itsTopFrame;

            SetInfo existingSetInfo = (SetInfo)topFrame.getSelectedSetInfo().get(0);
            selectedExistingSetType = existingSetInfo.getSearchType();

            // Only set types 7, 1, 2 and 9 can be searched again; any other type shows a message
            // and ends the search.
            if (selectedExistingSetType != 7 && selectedExistingSetType != 1
               && selectedExistingSetType != 2 && selectedExistingSetType != 9) {

                JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_ASPE_SET_MSG"),
                                              MSGBundle.getValue("INVALID_SET_TYPE_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            searchSeqInfoList = topFrame.getSetSeqInfo_WithoutMutantionInfo();

            // Types 7 and 9 keep the set's master and set numbers and do not replace; types 1 and
            // 2 keep the master number and name and set replaceExisting, while setNo stays -1.
            if (selectedExistingSetType == 7 || selectedExistingSetType == 9) {
               
                replaceExisting = false;
                masterSetNo = existingSetInfo.getMasterSetNo();
                setNo = existingSetInfo.getSetNo();
                setName = "";
            }
            else {

                replaceExisting = true;
                masterSetNo = existingSetInfo.getMasterSetNo();
                setName = existingSetInfo.getSetName();
            }


            ArrayList seqNoList = new ArrayList();
            for (int i = 0; i < searchSeqInfoList.size(); i++) {

                SelectedSeqInfo seqInfo = (SelectedSeqInfo)searchSeqInfoList.get(i);

                seqNoList.add(seqInfo.getSeqNoObj());
            }

            DBModuleFactory.getSeqFeatureModule();
        }
        else {
            // From any other tab selectedExistingSetType stays -1 and replaceExisting stays false.
            searchSeqInfoList = itsTopFrame.getSelectedSeqInfo();
        }

        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        boolean isSnpType = DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(searchSeqInfoList);

        ASPESearchDlg uiDlg = new ASPESearchDlg(itsTopFrame, replaceExisting, setName, FileBundle.getValue("ASPE_HELP_INDEX")+".htm");

        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        int searchType = 7;

        int result = uiDlg.showDlg();

        // Cancelling returns here; the cursor was already reset above, so nothing needs undoing.
        if (result != 0) {
            return;
        }

        itsTopFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));

        ReactionConditions rxnCon = itsTopFrame.getApp().getReactionConditions();
            
        SearchProgressModel searchProgmodel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));

        ASPESearchAnaMng itsManager = null;

        // Filtering uses replaceExisting and search type 7; an empty result ends the search after
        // the status bar text was already set.
        List filteredUpstreamSeqAcsList = ((PPTopFrame)itsTopFrame).getFilteredSeqListForAlleleSpecificSearch(true, isSnpType, replaceExisting, searchType, searchSeqInfoList);
        
        if (filteredUpstreamSeqAcsList.isEmpty()) {
           return;
        }
        
        // Chooses the list that reaches the search: from another tab (type -1, no replace) only
        // the selected mutants are used; a type 7 or 9 set, or a replaced type 1 or 2 set, uses
        // the set's sequences with mutation info for the filtered list.
        if (!replaceExisting && selectedExistingSetType != 7 && selectedExistingSetType != 9) {
           searchSeqInfoList = ((PPTopFrame)itsTopFrame).getSelectedSeqInfo_ForSelectedMutantsOnly();
        }
        else {
           searchSeqInfoList = ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithMutantionInfo(filteredUpstreamSeqAcsList);
        }      

        if (replaceExisting) {
            // The old master set is deleted once the user confirms and before the new search is
            // built; answering No restores the cursor and returns without deleting anything.
            int r = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle.getValue("PPLEX_MSG"), JOptionPane.YES_NO_OPTION);
            
            if (r == JOptionPane.YES_OPTION) {
               
               DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(masterSetNo);
            }
            else {
               
               itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
               return;
            }
        }
         
        // The search dialog's parameters are cast to ASPESearchParameters, so the dialog must
        // return that type; masterSetNo, setNo and replaceExisting come from the branch above.
        itsManager = new ASPESearchAnaMng(searchSeqInfoList, searchProgmodel, rxnCon, itsSeqTable.getModel(),
                                                        (ASPESearchParameters)uiDlg.getParameters(), masterSetNo, setNo, replaceExisting);

        SearchProgressDialog progDlg = new SearchProgressDialog(itsTopFrame, searchProgmodel);

        progDlg.setUpdateWhileMux(true);
        itsManager.analyze();
        progDlg.showDlg();
        
        // When the search began on the Multiplexed tab, results are reloaded first, so the row
        // lookup below sees the new or replaced set.
        if (((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) { //Multiplexed Tab selected
           
            ((PPTopFrame)itsTopFrame).getMultiplexManager().loadMultiplexingResults(); // reload set summary info and select the row

            if (replaceExisting) {
            
                PDefaultTableModel tableModel = (PDefaultTableModel)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
                // Column 4 must hold an Integer master set number; the first row equal to
                // masterSetNo is selected and scrolled to, and if none matches this loop selects
                // no row.
                for (int i = 0; i < tableModel.getRowCount(); i++) { //find which row is this existing set no

                    if (((Integer)tableModel.getValueAt(i, 4)).intValue() == masterSetNo) {

                        ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(i, 1, false);
                        ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
                        break;
                    }
                }

            }
            else { //new set has been created, select the last row
                
                TableModel tableModel = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
                ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(tableModel.getRowCount()-1, tableModel.getRowCount()-1);
                Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
                ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
            }

        }
        else { //switch to Multiplexed Tab

            // Switches by the fixed tab index 2, then selects the last row; getSelectedRow gives
            // the row whose column 1 cell is scrolled into view.
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(2);
            TableModel tableModel = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
            ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(tableModel.getRowCount()-1, tableModel.getRowCount()-1);
            Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
            ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
        }
        
        // The parameters are read from the dialog again after the run; when the flag is set,
        // overlaps are searched for the sets now selected in the frame.
        if(((ASPESearchParameters)uiDlg.getParameters()).isToCheckForOverlapping()) {
            
            ((PPTopFrame)itsTopFrame).getMultiplexManager().searchOverlappings(((PPTopFrame)itsTopFrame).getSelectedSetInfo());
        }

    }
    public void load() {
    }

    public void delete() {
    }

    public void deleteAll() {
    }

    public void generateReport() {
    }

    public void showAlternetResults() {
    }

    public void showAlternetResults(int selectedRow) {
    }

    public void showSecStructure() {
    }

    public void showSecStructure(int selectedRow, TableModel filteredTableModel) {
    }

    public void export() {
    }

}
