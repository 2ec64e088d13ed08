/*
 * Runs a probe search over each selected sequence and writes the outcome to the database and the
 * results table. probeSearch walks the selected-sequence list, loads the sequence string and SNP,
 * adjusts the shared ProbeParameters through setSearchOption, builds homology avoid regions, runs
 * a ProbeSearchVariant and hands it to saveResults. saveResults stores either the probes or an
 * error, depending on the search's error count, and then refreshes the search and BLAST status
 * columns. The shared SearchProgressModel is polled between steps, so clearing its continue flag
 * stops the loop, and it also collects the processed and error counts.
 */
package com.braderen.oligoproject.probe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.analysis.ProbeSearchVariant;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ProbeSearchAnaMngSpliceV extends OligoAnalysisManager {
    /**
     * Search location as first read from the parameters; setSearchOption restores it before each
     * sequence, because it overwrites the value in itsParameter.
     */
    private int itsSelSearchOption;

    /**
     * Max-bases-from-end value as first read from the parameters, restored before each sequence
     * for the same reason.
     */
    private int itsMaxBasesFromEnd;

    private ProbeParameters itsParameter;

    private int itsMinProbeLen;

    public ProbeSearchAnaMngSpliceV(List selSeqInfoList, SearchProgressModel searchPrgModel,
                                    ReactionConditions rConds, TableModel tableModel, ProbeParameters probeParam) {
        super(selSeqInfoList, searchPrgModel, rConds, tableModel);
        itsParameter = probeParam;
        itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
        itsSelSearchOption = itsParameter.getExpProbeSearchLocation();
        // Taking the smaller bound means that reversed min and max lengths still give the shortest
        // allowed probe length.
        itsMinProbeLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());

    }

    public void execute() {
        probeSearch();
    }

    public void probeSearch() {
        try {
            Thread.sleep(200);
            Iterator iter = getSelSeqInfoList().iterator();
            // The loop ends when the list runs out or when the continue flag is cleared between
            // sequences.
            while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
                setSelectedSeqInfo(selSeqInfo);
                String fileName  				  = getSeqFromDB(selSeqInfo.getSeqNo());
                Snp snp                           = getSnpFromDB(selSeqInfo);

                // The parameters are reset for every sequence, so limits set for one sequence do
                // not carry over to the next.
                setSearchOption(snp, fileName.length());

                List cHomolList = new ArrayList();
                // Homology regions are fetched only when avoidance is enabled and the SNP status
                // is not "Selected"; otherwise the empty list adds no avoided regions.
                if (itsParameter.isAvoidCHomology() && (!selSeqInfo.getSnpStatus().equals("Selected")))
                    cHomolList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(
                            itsSelSeqInfo.getSeqNo());

                AvoidRegions avoidRegions = new HomologyAvoidRegions();
                avoidRegions.addAvoidedRegions(0, cHomolList);

                ProbeSearchVariant analResults = new ProbeSearchVariant(
                        fileName,
                        snp,
                        itsSearchPrgModel,
                        itsParameter,
                        itsRConds,
                        selSeqInfo,
                        avoidRegions);

                analResults.search();

                // A search cancelled while running is not saved, and this early return also leaves
                // setDone below uncalled.
                if (!itsSearchPrgModel.getContinueSearch())
                    return;

                saveResults(analResults);
            }
        } catch (Exception ex) {
            // Any exception ends the whole loop, but setDone is still reached afterwards.
            ex.printStackTrace();
        }

        itsSearchPrgModel.setDone();
    }

    public void saveResults(ProbeSearch analResults) {
        ExpProbeModule expProbeModule = DBModuleFactory.getExpProbeModuleInstance();
        TableModel tableModel = itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        List resultList = analResults.genResultData();

        if (itsSearchPrgModel.getContinueSearch()) {
            // Only error counts 0 and 1 are handled; any other count saves nothing and increments
            // no counter.
            switch (analResults.getNumErrorMsg()) {
                case 0:
                    // The overall status comes from the rating of the first result.
                    String status = SequenceUtil.searchStatusFor(((Probe)resultList.
                                                          get(0)).getRating());
                    // The first getNumNonOverlapProbes2 results are marked as checked before they
                    // are stored.
                    for (int index = 0; index < analResults.getNumNonOverlapProbes2(); index++)
                        ((Probe)resultList.get(index)).setChecked(1);
                    expProbeModule.add(resultList, seqNo);
                    expProbeModule.addProbeSearchType(seqNo, itsSearchPrgModel.getSearchType(), analResults.
                            getResultType());
                    DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);

                    updateSearchStatus(seqNo, status);
                    tableModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(),
                                          GUIConstants.PROBE_COLUMN_INDEX);

                    updateBlastStatus(seqNo, false, tableModel);

                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    break;
                case 1:
                    // On an error, previously stored probes for this sequence and app mode are
                    // removed, and the error message is recorded in their place.
                    expProbeModule.delete(seqNo,
                                          PApplication.itsSeqModule.getAppMode());
                    expProbeModule.addSearchError(seqNo, analResults.getErrorMsg());

                    updateSearchStatus(seqNo,
                                       IAppParameters.SEARCH_STATUS[3]);
                    tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                            getSelectedSeqInfo().
                                          getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);

                    updateBlastStatus(seqNo, true, tableModel);
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    break;
            }
        }
    }

    /**
     * This method is used to update the BLAST module.
     *
     * @param seqNo int
     */
    private void updateBlastStatus(int seqNo, boolean isError, TableModel tableModel) {
        // Error runs remove the homology status, and successful runs add it; both paths then clear
        // the same BLAST entry and reset the status column.
        if (isError)
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo,
                    2);
        else {
            // counterHom records whether homology avoidance was on: 1 if it was, 0 if not.
            int counterHom = 0;
            if (itsParameter.isAvoidCHomology())
                counterHom = 1;
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
                    2, counterHom);
        }

        DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 103);
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                                                     "PROBEBLASTSEARCHSTATUS",
                                                     IAppParameters.SEARCH_STATUS[0]);
    }

    /**
     *
     * @param snp Snp
     */
    private void setSearchOption(Snp snp, int seqLen) {
    	itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
    	itsParameter.setExpProbeSearchLocation(itsSelSearchOption);
        // A SNP position inside 1..seqLen forces location 2 and skips the end-distance clamp
        // below.
        if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqLen) {
            itsParameter.setExpProbeSearchLocation(2);
            return;
        }

        // Last start position at which a minimum-length probe still fits, and never below 1; for
        // example, seqLen 500 and itsMinProbeLen 20 give 481, which an enabled max-bases check
        // with a limit of 300 lowers to 300.
        int maxprobeLoc = Math.max(1, seqLen - itsMinProbeLen + 1);
        if (itsParameter.isMaxBasesFromEndCheck())
            maxprobeLoc = Math.min(itsMaxBasesFromEnd, maxprobeLoc);

        // Options 7 and 0 map to location 0, and options 8 and 1 map to location 1, both with the
        // clamped maximum; any other option keeps the restored values.
        if (itsSelSearchOption == 7
            || itsSelSearchOption == 0) {
            itsParameter.setExpProbeSearchLocation(0);
            itsParameter.setMaxBasesFromEnd(maxprobeLoc);
            return;
        } else if (itsSelSearchOption == 8 || itsSelSearchOption == 1) {
            itsParameter.setExpProbeSearchLocation(1);
            itsParameter.setMaxBasesFromEnd(maxprobeLoc);
            return;
        }
    }

    /**
     * Stores the search status in the status column that matches the current app mode.
     */
    public void updateSearchStatus(int seqNo, String searchStatus) {
        String searchStatusStr;
        switch (PApplication.itsSeqModule.getAppMode()) {
            case 7:
                searchStatusStr =
                        "GENOMEPROBESEARCHSTATUS";
                break;
            case 9:
                searchStatusStr =
                        "TILINGPROBESEARCHSTATUS";
                break;
            default:
                searchStatusStr =
                        "EXPPROBESEARCHSTATUS";

        }

        PApplication.itsSeqModule.updateSearchStatus(seqNo, searchStatusStr, searchStatus);
    }
}
