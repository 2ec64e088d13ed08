/*
 * Runs alpha probe design as a task over the selected sequences and writes each sequence's probe,
 * primer and search-object results to the database and to the shown table. For each sequence,
 * designForSequence designs donor probes and then acceptor probes, combines them into pairs,
 * designs primers, and finalizes the reactions. Any failed stage stops work on that sequence and
 * records an error or a failure object. The progress model's running flag is checked between
 * stages and in most save and clear helpers, so a stop request skips later writes. setDone is
 * called when the loop ends or an exception is caught.
 */
package com.braderen.oligoproject.alphaprobe.search;

import com.braderen.common.alphaprobe.design.AlphaProbeCombiner;
import com.braderen.common.alphaprobe.design.AlphaProbeDesigner;
import com.braderen.common.alphaprobe.design.AlphaProbeFinalizer;
import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaProbeResult;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.design.PrimerDesigner;
import com.braderen.common.primer.data.AlphaPrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeDao;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class AlphaProbeSearcher extends SeqAnalysisTask
{
    /**
     * Refers to the same object as probeParameters, so the Tm setters used in designForSequence
     * change probeParameters itself.
     */
    protected AlphaProbeParameters workingParams;
    private AlphaSearchParameters searchParameters;
    private AlphaProbeParameters probeParameters;
    private AlphaPrimerParameters primerParameters;


    public AlphaProbeSearcher(List selectedIsrList,
                              SearchProgressModel searchPrgModel,
                              ReactionConditions rConds,
                              TableModel tableModel,
                              AlphaSearchParameters searchParams)
    {
        super(selectedIsrList, searchPrgModel, rConds, tableModel);
        this.searchParameters = searchParams;
        // Probe and primer parameters are read once here and shared by every sequence in the run.
        this.probeParameters = searchParameters.getAlphaProbeParameters();
        this.primerParameters = searchParameters.getAlphaPrimerParameters();
    }


    public void execute()
    {
        searchSequences();
    }


    public void searchSequences()
    {
        try
        {
            Thread.sleep(200);
            for (Iterator i = getSelSeqInfoList().iterator(); i.hasNext();)
            {
                // Checked before each sequence, so a stop request skips any sequences that have
                // not started yet.
                if (!itsSearchPrgModel.isRunning()) //abort
                    break;
                SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) i.next();
                // Later helpers read the database id and table row from this current sequence, so
                // it must be set before design starts.
                setSelectedSeqInfo(sequenceInfo);
                designForSequence(sequenceInfo);
            }
        }
        catch (Exception ex)
        {
            // An exception from any sequence ends the whole loop, and the remaining sequences are
            // not processed.
            ex.printStackTrace();
        }
        // Runs whether the loop finishes, breaks or throws, so the progress model is always marked
        // done.
        itsSearchPrgModel.setDone();
    }


    private void designForSequence(SelectedSeqInfo sequenceInfo)
    {
        boolean hasSnp = false;
        List donorProbes;
        List acceptorProbes;
        List probeTailList;
        List probeListList = new ArrayList();
        String selSeqString;
        Snp selectedSnp;
        int dbId;
        int acceptorDonorFlag;

        this.workingParams = probeParameters; //May be changed to acceptor params later; must be reset here.
        dbId = sequenceInfo.getDbId();
        selSeqString = getSeqFromDB(dbId);
        selectedSnp = getSnpFromDB(sequenceInfo);

        // A SNP location of Integer.MAX_VALUE means the sequence has no SNP.
        hasSnp = (selectedSnp.getSNPLocation() != Integer.MAX_VALUE);

        ManagerRegistry.getBlastSettings().setSequenceId(dbId);//used in probe blast filter
        // The tail list depends on whether the sequence has a SNP, and the same list is later
        // saved with the final probes.
        probeTailList = getProbeTailList(hasSnp);

        
        //get two sets of probes
        for (int acceptorDonor = 0; acceptorDonor < 2; acceptorDonor++)
        {
            if (!itsSearchPrgModel.isRunning()) //abort
            {
                return;
            }

            // Pass 0 designs donor probes and pass 1 designs acceptor probes, each with its own
            // ideal Tm and tolerance written into workingParams.
            if (acceptorDonor == 0)
            {
                //set parameters using donor values
                workingParams.setIdealTm(probeParameters.getDonorTm());
                workingParams.setTmTolerance(probeParameters.getDonorTmTolerance());
                acceptorDonorFlag = 3;
            }
            else
            {
                //set parameters using acceptor values
                workingParams.setIdealTm(probeParameters.getDonorTm() + probeParameters.getAcceptorExcessTm());
                // Example: a donor Tm of 60 with an acceptor excess of 10 gives an acceptor ideal
                // Tm of 70, and tolerances of 2 and 3 add up to 5.
                workingParams.setTmTolerance(probeParameters.getAcceptorExcessTmTol() + probeParameters.getDonorTmTolerance());
                //set SNP for acceptor probes to null
                selectedSnp = new Snp();
                acceptorDonorFlag = 4;
            }

            // The acceptor pass gets a fresh Snp instead of the sequence's SNP. The expression 1 -
            // acceptorDonor passes 1 for donor and 0 for acceptor, together with flag 3 or 4.
            AlphaProbeDesigner alphaProbeDesigner = new AlphaProbeDesigner(selSeqString, selectedSnp,
                        itsSearchPrgModel, workingParams, itsRConds, sequenceInfo,
                        probeTailList, (1 - acceptorDonor),
                        acceptorDonorFlag);
            
            alphaProbeDesigner.design();

            // A status other than 0 records the designer's message as the probe error, clears
            // primer results and the stored object, and ends this sequence.
            if (alphaProbeDesigner.getStatus() == 0)
            {
                List probeList = alphaProbeDesigner.getProbeList();
                if (alphaProbeDesigner.getStatus() == 0)
                    probeListList.add(probeList);
                else
                {
                    failWithMessage(alphaProbeDesigner.getErrorMessage());
                    return;
                }
            }
            else
            {
                failWithMessage(alphaProbeDesigner.getErrorMessage());
                return;
            }
        }

        // Both passes must succeed to reach this line, so index 0 always holds the donor list and
        // index 1 the acceptor list.
        donorProbes = (List) probeListList.get(0);
        acceptorProbes = (List) probeListList.get(1);

        if (!itsSearchPrgModel.isRunning()) //abort
            return;

        AlphaProbeCombiner alphaProbeCombiner =
                new AlphaProbeCombiner(itsSearchPrgModel, donorProbes, acceptorProbes, 5,
                        itsRConds, hasSnp, probeParameters, itsSelSeqInfo);
        alphaProbeCombiner.combine();

        if (!itsSearchPrgModel.isRunning()) //abort
            return;

        // A combine status of 1 stores the combiner's failure object in place of the search
        // parameters and stops before primer design.
        if (alphaProbeCombiner.getCombineStatus() == 1) //failure
        {
            saveDataObject(alphaProbeCombiner.getCombineFailure());
            return;
        }

        //-------------------------- Primer Design (following the duplex search) for the
        // selected primer pair; needs to occur before probe finalize step ---------------

        //call the primer designer
        PrimerDesigner primerDesigner = new PrimerDesigner(selSeqString,
                getSnpFromDB(sequenceInfo), itsSearchPrgModel, primerParameters, itsRConds, sequenceInfo, probeParameters);
        // The SNP is fetched again from the database because selectedSnp may have been replaced by
        // an empty Snp during the acceptor pass.
        primerDesigner.design();

        if (!itsSearchPrgModel.isRunning()) //abort
            return;

        // When primer design fails, both the primer and probe columns show the error status, and
        // the stored search object is cleared.
        if (primerDesigner.getStatus() == 1) //failure
        {
            setPrimerError(primerDesigner.getErrorMessage());

            setProbeError("No AlphaScreen probes found: Failed in designing optimum primer pair.");

            clearDataObject();
            return;
        }
        else
        {
            //get the new primer set
            List primerList = primerDesigner.getPrimerList();
            
            if (!itsSearchPrgModel.isRunning()) //abort
                return;

            //We have found reactions; pass reactions into finalize module
            AlphaProbeFinalizer alphaProbeFinalizer = new AlphaProbeFinalizer(
                    itsSearchPrgModel, new ArrayList(alphaProbeCombiner.getReactions()), primerList, itsRConds,
                                    donorProbes, acceptorProbes, alphaProbeCombiner.getProbePairs(),
                                    probeParameters, itsSelSeqInfo);
            
            // The finalizer gets a new list built from the combiner's reactions, together with the
            // donor and acceptor lists and the probe pairs.
            alphaProbeFinalizer.finalizeReactions();

            if (alphaProbeFinalizer.getFinalizeStatus() == 1) //failure
            {
                saveDataObject(alphaProbeFinalizer.getFinalizeFailure());
                return;
            }
            else
            {
                // On success, probes, primers with status "Good", and the search parameters are
                // all saved for this sequence.
                saveProbeResults(alphaProbeFinalizer.getFinalProbes(),
                        probeTailList, alphaProbeFinalizer.getDonorAcceptorList());
                savePrimerResults(alphaProbeFinalizer.getFinalPrimers(), "Good");
                saveDataObject(searchParameters);
            }
        }
    }


    /**
     * Records the probe error first, then removes any earlier primer results and the stored
     * object, so no stale results stay for this sequence.
     */
    private void failWithMessage(String failMessage)
    {
        setProbeError(failMessage);
        clearPrimerResults();
        clearDataObject();
    }


    /**
     * The status comes from the quality of the first probe, so probeList must not be empty. The
     * probes are saved, then reaction conditions, then the sequence field and the table cell.
     */
    private void saveProbeResults(List probeList, List alphaProbeTailList, List donorAcceptorList)
    {
        AlphaProbeDao alphaProbeDBAPI = ManagerRegistry.getAlphaProbeSettings();
        TableModel tableModel = this.itsTableModel;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        String status = SequenceUtil.searchStatusFor(((AlphaProbeResult) probeList.get(0)).getQuality());
        alphaProbeDBAPI.saveAll(selRowDbId, probeList, alphaProbeTailList, donorAcceptorList);
        ManagerRegistry.getDesignSettings().saveReactionConditions(selRowDbId, 0, itsRConds);
        AbstractOligoApplication.itsSeqModule.setFieldValue(selRowDbId, "ALPHAPROBESTATUS", status);
        tableModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.ALPHA_PROBE_COL_INDEX);
    }


    private void setProbeError(String errorMessage)
    {
        // The result status is set to 1 before the abort check, so a stopped run still marks an
        // error result.
        itsSearchPrgModel.setResultStatus(1);

        AlphaProbeDao alphaProbeDBAPI = ManagerRegistry.getAlphaProbeSettings();
        TableModel tableModel = this.itsTableModel;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        // Existing probes for the sequence are deleted before the error message is saved under the
        // same id.
        String status = IAppParameters.SEARCH_STATUS[3];
        alphaProbeDBAPI.delete(selRowDbId);
        alphaProbeDBAPI.saveError("ALPHAPROBESERROR", selRowDbId, errorMessage);
        AbstractOligoApplication.itsSeqModule.setFieldValue(selRowDbId, "ALPHAPROBESTATUS", status);
        tableModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.ALPHA_PROBE_COL_INDEX);
    }


    /**
     * Saves the primers, then sets the sequence's primer status field and the matching table cell
     * to the given status.
     */
    private void savePrimerResults(List primerList, String status)
    {
        int selRowDbId = getSelectedSeqInfo().getDbId();
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        TableModel tableModel = this.itsTableModel;
        ManagerRegistry.getPrimerBatch().savePrimers(primerList, selRowDbId);
        AbstractOligoApplication.itsSeqModule.setFieldValue(selRowDbId, "ALPHAPRIMERSTATUS", status);
        tableModel.setValueAt(status, getSelectedSeqInfo().getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
    }


    private void setPrimerError(String errorMessage)
    {
        // Unlike setProbeError, this returns before changing anything once the run is stopped.
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        TableModel tableModel = this.itsTableModel;
        String err = IAppParameters.SEARCH_STATUS[3];
        AbstractOligoApplication.itsSeqModule.setFieldValue(selRowDbId, "ALPHAPRIMERSTATUS", err);
        ManagerRegistry.getPrimerBatch().savePrimerError(selRowDbId, errorMessage);
        tableModel.setValueAt(err, getSelectedSeqInfo().getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
    }


    private void clearPrimerResults()
    {
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        TableModel tableModel = this.itsTableModel;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        ManagerRegistry.getPrimerBatch().deletePrimers(selRowDbId);
        // The primer status in the database and in the table is reset to SEARCH_STATUS[0].
        AbstractOligoApplication.itsSeqModule.setFieldValue(selRowDbId, "ALPHAPRIMERSTATUS", IAppParameters.SEARCH_STATUS[0]);
        tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
    }


    private void saveDataObject(Object resultsObj)
    {
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        // Each sequence has one stored object under key 6: the search parameters on success or a
        // failure object otherwise. clearDataObject removes that same key.
        DBModuleFactory.getSearchParamsModule().saveObject(selRowDbId, 6, resultsObj);
    }


    private void clearDataObject()
    {
        if (!itsSearchPrgModel.isRunning()) //abort
            return;
        int selRowDbId = getSelectedSeqInfo().getDbId();
        DBModuleFactory.getSearchParamsModule().clearObject(selRowDbId, 6);
    }


    /**
     * This method builds a code representing the tail pattern for a probe
     * as is written into the probe database.
     * @param considerSnp whether the sequence has a SNP
     * @return the tails selected from the probe parameters
     */
    private List getProbeTailList(boolean considerSnp)
    {
        // With a SNP the tails at indexes 3, 0 and 1 are chosen; without one, indexes 3 and 2. The
        // parameter tail list must therefore hold at least four entries.
        ArrayList tailList = new ArrayList();
        
        if (considerSnp)
        {
            tailList.add(probeParameters.getAlphaProbeTailList().get(3));
            tailList.add(probeParameters.getAlphaProbeTailList().get(0));
            tailList.add(probeParameters.getAlphaProbeTailList().get(1));
        }
        else
        {
            tailList.add(probeParameters.getAlphaProbeTailList().get(3));
            tailList.add(probeParameters.getAlphaProbeTailList().get(2));
        }
        return tailList;
    }
}
