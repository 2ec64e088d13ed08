/*
 * Base for background oligo analyses over a list of selected sequences. Each constructor stores
 * its inputs and takes the first list entry as the current sequence. It then sets the progress
 * model's maximum to the total length of all listed sequences. analyze hands this ITask to a new
 * PThread, subclasses supply execute, and the helpers fetch bases and SNP data from the database
 * modules.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.ITask;
import com.braderen.common.general.utility.PThread;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public abstract class OligoAnalysisManager implements ITask {
    protected List itsSelSeqInfoList;
    protected SearchProgressModel itsSearchPrgModel;
    protected ReactionConditions itsRConds;
    protected TableModel itsTableModel;
    protected SelectedSeqInfo itsSelSeqInfo;
    /**
     * Stays 0 when the constructor without a type is used.
     */
    protected int itsAnalysisType = 0;

    protected OligoAnalysisManager(List seqList,
                                   SearchProgressModel pModel,
                                   ReactionConditions rCond,
                                   TableModel tableModel, int aType) {
        itsSelSeqInfoList = seqList;
        itsSearchPrgModel = pModel;
        itsRConds = rCond;
        itsTableModel = tableModel;
        itsAnalysisType = aType;
        // The list must be non-empty, since get(0) on an empty list throws.
        itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
        // Runs last because it writes to itsSearchPrgModel, which must already be set.
        calculateTaskLength();
    }

    protected OligoAnalysisManager(List seqList,
                                   SearchProgressModel pModel,
                                   ReactionConditions rCond,
                                   TableModel tableModel) {
        itsSelSeqInfoList = seqList;
        itsSearchPrgModel = pModel;
        itsRConds = rCond;
        itsTableModel = tableModel;
        itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
        calculateTaskLength();
    }

    /**
     * Returns a fresh empty Snp unless the status is exactly "Selected"; otherwise it returns the
     * SNP module's result for the sequence number, cast to Snp.
     */
    protected Snp getSnpFromDB (SelectedSeqInfo info) {
        Object result = null;
        Snp sdbSNP = new Snp();
        if( info.getSnpStatus().equals("Selected") ) {
            int seqNo = info.getSeqNo();
            result = DBModuleFactory.getSnpModuleInstance().getSNPResult(seqNo);
            sdbSNP = (Snp) result;
        }
        return sdbSNP;
    }

    private void calculateTaskLength() {
        int taskLength = 0;
        SelectedSeqInfo info;
        // Sums the sequence lengths; for example, lengths 120 and 80 give a maximum of 200.
        Iterator iterator = ( (List) itsSelSeqInfoList).iterator();
        while (iterator.hasNext()) {
            info = (SelectedSeqInfo) iterator.next();
            taskLength = taskLength + info.getSeqLength();
        }
        ((DefaultProgressBarModel) itsSearchPrgModel).setMaxValue(taskLength);
    }

    /**
     * Any exception from the sequence module is printed, and the empty string is returned instead.
     */
    protected String getSeqFromDB(int seqNo) {
        String seqBuffer = "";
        try {
            seqBuffer = PApplication.itsSeqModule.getBases(seqNo);
        }
        catch(Exception e) {e.printStackTrace();}
        return seqBuffer;
    }

    public abstract void execute();

    /**
     * Returns at once; the work runs on the new thread.
     */
    public void analyze() {
        Thread searchThread = new PThread(this);
        searchThread.start();
    }

    public void setAnalysisType(int aType) {
        itsAnalysisType = aType;
    }

    public int getAnalysisType() {
        return itsAnalysisType;
    }

    /**
     * Replacing the model here does not reset its maximum, which is set only in the constructors.
     */
    public void setSearchPrgModel(SearchProgressModel pModel) {
        itsSearchPrgModel = pModel;
    }

    public void setReactionCond(ReactionConditions rCond) {
        itsRConds = rCond;
    }

    public ReactionConditions getReactionCond() {
        return itsRConds;
    }

    public void setTableMode(TableModel tableModel) {
        itsTableModel = tableModel;
    }

    public TableModel getTableModel() {
        return itsTableModel;
    }

    /**
     * Does not update itsSelSeqInfo or recompute the task length.
     */
    public void setSelSeqInfoList (List seqList) {
        itsSelSeqInfoList = seqList;
    }

    public List getSelSeqInfoList() {
        return itsSelSeqInfoList;
    }

    public void setSelectedSeqInfo(SelectedSeqInfo info) {
        itsSelSeqInfo = info;
    }

    public SelectedSeqInfo getSelectedSeqInfo() {
        return itsSelSeqInfo;
    }
}
