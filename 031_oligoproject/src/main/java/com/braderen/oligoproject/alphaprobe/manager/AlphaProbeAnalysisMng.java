package com.braderen.oligoproject.alphaprobe.manager;

import com.braderen.common.alphaprobe.analysis.AlphaProbeDesign;
import com.braderen.common.alphaprobe.analysis.ProbePairCheck;
import com.braderen.common.alphaprobe.analysis.AlphaPrimerSearch;
import com.braderen.common.alphaprobe.analysis.AlphaProbeSearch;
import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.AlphaPrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class AlphaProbeAnalysisMng extends OligoAnalysisManager
{
    private AlphaSearchParameters itsAlphaSearchParams;
    private AlphaProbeParameters itsAlphaProbeParams;
    private AlphaPrimerParameters itsAlphaPrimerParams;
    /* Note: itsParameter is set to itsAlphaProbeParams for the
     * probe searches; its Tm settings are changed per search pass.
     */
    protected AlphaProbeParameters itsParameter;

    public AlphaProbeAnalysisMng(List selSeqInfo, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel,
            AlphaSearchParameters searchParams)
    {
        super(selSeqInfo,searchPrgModel, rConds, tableModel);
        itsAlphaSearchParams = searchParams;
        itsAlphaProbeParams = itsAlphaSearchParams.getAlphaProbeParameters();
        itsAlphaPrimerParams = itsAlphaSearchParams.getAlphaPrimerParameters();
    }

    public void execute()
    {
        alphaSearch();
    }

    public void alphaSearch()
    {

        try
        {
            // A short pause before the loop starts; every selected sequence is then searched in
            // turn until the list ends or the search is cancelled.
            Thread.sleep(200L);
            Iterator searchIter = getSelSeqInfoList().iterator();

            while(searchIter.hasNext() && itsSearchPrgModel.getContinueSearch())
            {

                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) searchIter.next();

                /* Save standard search data for this selected sequence */
                setSelectedSeqInfo(selSeqInfo);
                searchProbes(selSeqInfo);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        itsSearchPrgModel.setDone();
    }

    private void searchProbes(SelectedSeqInfo selSeqInfo) throws Exception
    {
        // itsParameter is the same object as itsAlphaProbeParams, so the Tm and tolerance set in
        // each pass overwrite the probe parameters themselves; the acceptor values remain after
        // the search and are what saveSearchParams stores.
        itsParameter = itsAlphaProbeParams;
        String seqAsString = getSeqFromDB(selSeqInfo.getSeqNo());
        boolean hasSnp = true;
        Snp snp = getSnpFromDB(selSeqInfo);

        // A location of Integer.MAX_VALUE marks a sequence with no SNP; hasSnp then selects the
        // two-tail list instead of the three-tail list and is passed on to the pair check.
        if(snp.getSNPLocation() == Integer.MAX_VALUE)
        {
            hasSnp = false;
        }
        // The result of this call is not kept here.
        DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(
                                                        selSeqInfo.getSeqNo());
        int iRet;

        /* Setup and get the probe tail lists */
        List probeTails = getProbesTailList(hasSnp);

        /* Donor probe search, then acceptor probe search.
         * A list of candidate probes is generated for each.
         */
        List candidateList = new ArrayList();

        // Pass 0 searches donor probes and pass 1 acceptor probes; candidateList gets one list per
        // completed pass, so index 0 holds donors and index 1 acceptors. A cancel between passes
        // leaves fewer than two lists, which is why the cancel test after the loop must run before
        // candidateList.get(1) is read.
        for(int lpCnter = 0; lpCnter < 2 && itsSearchPrgModel.getContinueSearch(); lpCnter++)
        {
            int tailIdx;

            if(lpCnter == 0)
            {
                ((OligoParameters)itsParameter).setIdealTm(itsAlphaProbeParams.getDonorTm());
                ((OligoParameters)itsParameter).setTmTolerance(itsAlphaProbeParams.getDonorTmTolerance());
                tailIdx = 3;
            }
            else
            {
                /* Acceptor probes use the donor Tm plus the acceptor excess Tm.
                 */
                ((OligoParameters)itsParameter).setIdealTm(
                        (itsAlphaProbeParams.getDonorTm() +
                                itsAlphaProbeParams.getAcceptorExcessTm()) );
                ((OligoParameters)itsParameter).setTmTolerance(
                        (itsAlphaProbeParams.getAcceptorExcessTmTol() +
                                itsAlphaProbeParams.getDonorTmTolerance()) );
                // The acceptor pass searches with an empty Snp, so only the donor search sees the
                // SNP location; the primer search below re-reads the SNP from the database because
                // snp has been replaced here.
                snp = new Snp();
                tailIdx = 4;
            }

            AlphaProbeSearch probeSearch = new AlphaProbeSearch(seqAsString, snp,
                    itsSearchPrgModel, itsParameter, itsRConds,
                    selSeqInfo,
                    probeTails, (1 - lpCnter), tailIdx);
            probeSearch.search();

            iRet = probeSearch.getNumErrorMsg();
            if(iRet != 0)
            {
                saveProbeSearchError(probeSearch.getErrorMsg());
                return;
            }

            List probeList = probeSearch.getProbes();

            // The error count is checked again because getProbes may add errors of its own after
            // search has returned.
            iRet = probeSearch.getNumErrorMsg();
            if(iRet != 0)
            {
                saveProbeSearchError(probeSearch.getErrorMsg());
                return;
            }
            candidateList.add(probeList);
        }

        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        ProbePairCheck probePairCheck =
            new ProbePairCheck(itsSearchPrgModel,
                    (List)candidateList.get(0), (List)candidateList.get(1),
                    5, itsRConds, hasSnp, itsAlphaProbeParams, itsSelSeqInfo);
        probePairCheck.validate();

        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }
        if(probePairCheck.getErrorCode() == 1)
        {
            /* No probe found.
             * Put error in the DB.
             */
            saveProbeSearchError(probePairCheck.getErrorMsg());
            return;
        }

        /* Search for primers */
        PrimerSearch primerSearch = new AlphaPrimerSearch(seqAsString,
                getSnpFromDB(selSeqInfo), itsSearchPrgModel,
                itsAlphaPrimerParams, itsRConds, selSeqInfo, itsAlphaProbeParams);
        primerSearch.search();

        if(!itsSearchPrgModel.getContinueSearch())
        {
            /* Search canceled. */
            return;
        }

        iRet = primerSearch.getNumErrorMsg();
        // Only an error count of exactly 1 is treated as a primer failure; any other count goes on
        // to read the primer results.
        if(iRet == 1)
        {
            savePrimerErr(primerSearch.getErrorMsg());
            /* Put error in the DB */
            saveError("No AlphaScreen probes found: Failed in designing optimum primer pair.");
            // The probe records are left as written by saveError; only the search parameters are
            // dropped, unlike saveProbeSearchError, which also clears primer results.
            removeSearchParams();
            return;
        }

        /* Get the primer search results */
        PrimerSearch primerResults = primerSearch;
        List primerList = primerResults.genResultData();

        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        /* Combine primers with the candidate probes */
        AlphaProbeDesign alphProbes = new AlphaProbeDesign(
                                                itsSearchPrgModel,
                                                /* Pass a copy of the candidate list */
                                                new ArrayList(probePairCheck.getCandidates()),
                                                primerList, itsRConds,
                                                (List)candidateList.get(0),
                                                (List)candidateList.get(1),
                                                probePairCheck.getTargetList(),
                                                itsAlphaProbeParams, itsSelSeqInfo);

        alphProbes.design();
        if(alphProbes.getErrorCode() == 1)
        {
            saveProbeSearchError(alphProbes.getErrorMsg());
            return;
        }

        /* Finished! */
        saveResults(alphProbes.getProbes(), probeTails, alphProbes.getExtraList());
        savePrimerResult(alphProbes.getPrimers(), "Good");
        saveSearchParams(itsAlphaSearchParams);
    }

    /**
     * Saves an error onto the alphaprobe design analysis,
     * and removes the primer and search params records.
     *
     * @param errMsg  explanation of error
     */
    private void saveProbeSearchError(String errMsg)
    {
        saveError(errMsg);
        removePrimerResult();
        removeSearchParams();
    }

    /**
     * Saves AlphaProbe search results.
     *
     * @param alphaProbes   AlphaProbe objects to save
     * @param probeTails    probe tail list used
     * @param extraList     extra probe list
     */
    private void saveResults(List alphaProbes, List probeTails, List extraList)
    {
        AlphaProbeModule alphaProbeModule =
            DBModuleFactory.getAlphaProbeModuleInstance();
        TableModel tableModel = super.itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();

        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        // The status shown for the sequence comes from the rating of the first probe, so
        // alphaProbes must not be empty here.
        String status = SequenceUtil.searchStatusFor(((AlphaProbe)alphaProbes.get(0)).getRating());

        alphaProbeModule.addAlphProbe(seqNo, alphaProbes, probeTails, extraList);

        /* Add the reaction conditions to the database */
        DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);

        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "ALPHAPROBESTATUS",
                status);
        tableModel.setValueAt(status,
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.ALPHA_PROBE_COL_INDEX);
    }

    /**
     * Saves an error onto the alphaprobe design analysis
     *
     * @param errMsg  explanation of error
     */
    private void saveError(String errMsg)
    {
        /* Increment the counter */
        itsSearchPrgModel.incrementNumErrorMsgs(1);
        // The counter is incremented before the cancel test, so it counts errors even when nothing
        // is written.
        AlphaProbeModule alphaProbeModule =
            DBModuleFactory.getAlphaProbeModuleInstance();
        TableModel tableModel = super.itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();

        /* Test whether search is canceled */
        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        /* Add error message to DB*/
        alphaProbeModule.delete(seqNo);
        alphaProbeModule.addSearchError("ALPHAPROBESERROR",
                seqNo,errMsg);

        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "ALPHAPROBESTATUS",
                IAppParameters.SEARCH_STATUS[3]);
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.ALPHA_PROBE_COL_INDEX);
    }

    /** Saves the primer results
     *
     * @param oProbeObject list of primers
     * @param sStatus    status of search    */
    private void savePrimerResult(List oProbeObject, String sStatus)
    {
        int seqNo = getSelectedSeqInfo().getSeqNo();

        /** if the seach cancel don't perform this stage */
        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }
        TableModel tableModel = super.itsTableModel;
        DBModuleFactory.getAlphaPrimerModule().add(oProbeObject,seqNo);
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "ALPHAPRIMERSTATUS",
                sStatus);
        tableModel.setValueAt(sStatus,
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.PRIMER_COLUMN_INDEX);

    }

    /** Saves a primer search error
     *
     * @param sErrMsg explanation of error    */
    private void savePrimerErr(String sErrMsg)
    {
        /** if the seach cancel don't perform this stage */
        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        int seqNo = getSelectedSeqInfo().getSeqNo();
        TableModel tableModel = super.itsTableModel;

        /** update primer flag in SequenceInfo Module */
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "ALPHAPRIMERSTATUS",
                IAppParameters.SEARCH_STATUS[3]);
        DBModuleFactory.getAlphaPrimerModule().addPrimerSearchError
                (seqNo,sErrMsg);
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.PRIMER_COLUMN_INDEX);
    }

    /**
     * Removes the primer results and sets the primer status to unsearched.
     */
    private void removePrimerResult()
    {
        if(!itsSearchPrgModel.getContinueSearch())
        {
            return;
        }

        TableModel tableModel = super.itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();

        DBModuleFactory.getAlphaPrimerModule().delete(seqNo);

        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "ALPHAPRIMERSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.PRIMER_COLUMN_INDEX);
    }

    /**
     * Saves AlphaSearchParameters into the searchparams module
     *
     * @param obj   AlphaSearchParameters
     */
    private  void saveSearchParams(Object obj)
    {
        if(!itsSearchPrgModel.getContinueSearch())
        {
            /* Search canceled. */
            return;
        }
        int seqNo = getSelectedSeqInfo().getSeqNo();
        // Search parameters are stored under type 6; removeSearchParams deletes the same type, so
        // the two numbers must stay equal.
        DBModuleFactory.getSearchParamsModule().add(seqNo, 6, obj);
    }

    /**
     * Removes AlphaSearchParameter record in the search parameter module.
     */
    private  void removeSearchParams()
    {
        if(!itsSearchPrgModel.getContinueSearch())
        {
            /* Search canceled. */
            return;
        }
        int seqNo = getSelectedSeqInfo().getSeqNo();
        DBModuleFactory.getSearchParamsModule().delete(seqNo, 6);
    }

    /**
     * Gets the probe tail list for the probe/primer combination search.
     *
     * @param hasSnp   true if the sequence has an SNP
     * @return         probe tails
     */
    private List getProbesTailList(boolean hasSnp)
    {
        List probeTails = new ArrayList();
        List ttlProbeTails = itsAlphaProbeParams.getAlphaProbeTailList();

        if(hasSnp)
        {
            // With an SNP the tails are taken in the order 3, 0, 1; without one, 3 then 2. The
            // tail list must hold at least four entries. Position 0 is the same tail in both
            // cases.
            probeTails.add(ttlProbeTails.get(3));
            probeTails.add(ttlProbeTails.get(0));
            probeTails.add(ttlProbeTails.get(1));
        }
        else
        {
            probeTails.add(ttlProbeTails.get(3));
            probeTails.add(ttlProbeTails.get(2));
        }

        return probeTails;
    }
}
