package com.braderen.oligoproject.probe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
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

/**
 * Runs the probe search on each selected sequence and saves results or errors to the database and
 * table model.
 */
public class ProbeSearchAnaMng extends OligoAnalysisManager 
{
    private int itsSelSearchOption;
    private int itsMaxBasesFromEnd;        //max number of bases to search from each end
    private int itsMinProbeLen; // min. length of probes to be designed
    private ProbeParameters itsParameter;
    /** where the probes may lie on the aligned sequences (al pathogen search); every place by default */
    private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();
    
    /**
     * @see com.braderen.oligoproject.general.manager.OligoAnalysisManager#execute()
     */
    public void execute()
    {
        probeSearch();
    }
    
    /**
     * ProbeSearchAnaMng - constructor
     */
    public ProbeSearchAnaMng(List seqInfoList, SearchProgressModel sprogModel, ReactionConditions itsRConds, TableModel tableModel, ProbeParameters parameter)
    {
        super(seqInfoList, sprogModel, itsRConds, tableModel);
        itsParameter = parameter;
        itsMaxBasesFromEnd     = itsParameter.getMaxBasesFromEnd();
        itsSelSearchOption     = itsParameter.getExpProbeSearchLocation();
        // The smaller of min and max length is taken, so a min set above max does not reach
        // setSearchOption.
        itsMinProbeLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
    }
    
    public void setOligoVerifier(IMSAOligoVerifier oligoVerifier)
    {
        itsOligoVerifier = oligoVerifier;
    }
    
    /** 
     * probeSearch - execute probe search
     */
    public void probeSearch()
    {        
        // search probes for each sequence in selected list
        ProbeSearch taqManProbeAnalysis = null;
    
        try
        {
            Thread.sleep(200);

            Iterator seqInfoListIterator = getSelSeqInfoList().iterator();
            // The stop flag is checked before each sequence, so a stop ends the search at a
            // sequence boundary.
            while(seqInfoListIterator.hasNext() && itsSearchPrgModel.getContinueSearch())
            {
                // STEP 1 - Get Selected Sequence Info.
                SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqInfoListIterator.next();
                setSelectedSeqInfo(selectedSeqInfo);
                
                // STEP 2 - Get DNA seq for selected sequence
                String dnaSeq = getSeqFromDB(selectedSeqInfo.getSeqNo());
                // STEP 3 - Get SNP info if this is a SNP sequence
                Snp snpForSeq =  getSnpFromDB(selectedSeqInfo);
                // STEP 4 - Adjust probe search option as applicable
                setSearchOption(snpForSeq, dnaSeq.length());
                // STEP 5 - Get Avoided regions
                
                List cHomologList = new ArrayList();
                // Homology regions are skipped for sequences whose SNP status is "Selected".
                if(itsParameter.isAvoidCHomology() && !selectedSeqInfo.getSnpStatus().equals("Selected"))
                {
                    cHomologList  = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions itsAvoidedRegions = new HomologyAvoidRegions();
                itsAvoidedRegions.addAvoidedRegions(0, cHomologList);
                taqManProbeAnalysis = new ProbeSearchVariant(dnaSeq, snpForSeq, itsSearchPrgModel, itsParameter, itsRConds, selectedSeqInfo, itsAvoidedRegions, itsOligoVerifier);
                taqManProbeAnalysis.search();
                // If we stopped the search, leave without saving
                if(!itsSearchPrgModel.getContinueSearch())
                    return;
                saveResults(taqManProbeAnalysis);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Signal that search is done.
        itsSearchPrgModel.setDone();
    }
    
    /**
     * saveResults - save results
     * @param taqManProbeAnalysis analysis object
     */
    public void saveResults(ProbeSearch taqManProbeAnalysis)
    {
        ExpProbeModule expProbeModuleInstance = DBModuleFactory.getExpProbeModuleInstance();
        expProbeModuleInstance.isAddResultForNormalSeq(true);

        TableModel itsTableModel = this.itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        List resultList = taqManProbeAnalysis.genResultData();

        // Commit changes to Database only if Search has not been stopped midway
        if(itsSearchPrgModel.getContinueSearch())
        {
            // Earlier splice results for this sequence are cleared before new ones are written.
            expProbeModuleInstance.deleteSpliceErrorResult(seqNo);
            expProbeModuleInstance.deleteSpliceResultInfo(seqNo);
            switch(taqManProbeAnalysis.getNumErrorMsg())
            {
              case 0: // no errors
                // The status shown is taken from the first result's rating, so this case expects
                // at least one result.
                String prevSearchStatus = SequenceUtil.searchStatusFor(((Probe)resultList.get(0)).getRating());
                // Only the first getNumNonOverlapProbes2() results are marked checked; the rest keep their own state.
                for(int i = 0; i < taqManProbeAnalysis.getNumNonOverlapProbes2(); i++) 
                {
                   // Set status as 1 for selected probes by default
                    ((Probe)resultList.get(i)).setChecked(1);
                }
                expProbeModuleInstance.add(resultList, seqNo);
                // Add probe search type when search completed
                expProbeModuleInstance.addProbeSearchType(seqNo, itsSearchPrgModel.getSearchType(), taqManProbeAnalysis.getResultType());

                DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
                // TODO:  Currently reaction conditions saved are same for all sequences in the list.
                updateSearchStatus(seqNo, prevSearchStatus);
                itsTableModel.setValueAt(prevSearchStatus,getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                updateBlastStatus(seqNo, false, itsTableModel);
                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                break;
            case 1:
                // On error, the existing probes for the sequence are deleted before the error
                // message is stored.
                expProbeModuleInstance.delete(seqNo, PApplication.itsSeqModule.getAppMode());
                expProbeModuleInstance.addSearchError(seqNo, taqManProbeAnalysis.getErrorMsg());
                updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]);
                itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                updateBlastStatus(seqNo, true, itsTableModel);
                itsSearchPrgModel.incrementNumErrorMsgs(1);
                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                break;
            }
        }
    }
    
    /**
     * updateBlastStatus - update blast status
     */
    private void updateBlastStatus(int seqNo, boolean error, TableModel itsTableModel)
    {
        // On error the homology status is deleted; otherwise it is stored as 1 only if homology
        // was avoided.
        if(error)
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
        else
        {
            int check = 0;
            if(itsParameter.isAvoidCHomology())
                check = 1;
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, check);
        }
        // Remove the previous probe BLAST results and reset the probe BLAST status
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, 2, 103);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBEBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
    }
	
	/*
	 * private method to set the probe/primer search areas of the currently selected sequence based on its
	 * sequence (wildtype or mutant), SNP location, experimental search location and maximum allowed bases from ends
	 */
	private void setSearchOption(Snp snp, int seqLen)
	{	    
        // Restores the values the user chose before applying this sequence's changes, so changes
        // for one sequence do not carry into the next.
        itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
        itsParameter.setExpProbeSearchLocation(itsSelSearchOption);
		// A location of 0 or less, or past the end, or an empty sequence, is handled as though no
		// SNP was given.
		if ((seqLen == 0) || (snp.getSNPLocation() <= 0) || (snp.getSNPLocation() > seqLen))
        {
            // This handles these cases:
            // 1. when the snp location is not specified in case of a wild sequence or
            // 2. the snp location is greater than the length of the sequence
            // 3. when the sequence is empty
            int maxSearchWithLastBaseFromEnd  = Math.max(1, seqLen - itsMinProbeLen + 1);
            int maxAllowedSearchUpstream;
            if(itsParameter.isMaxBasesFromEndCheck())
                maxAllowedSearchUpstream = Math.min(itsMaxBasesFromEnd, maxSearchWithLastBaseFromEnd);
            else
                maxAllowedSearchUpstream = maxSearchWithLastBaseFromEnd; 

            // Options 0 and 7 map to 0, and 1 and 8 map to 1; any other option keeps the value
            // restored above.
            if(itsSelSearchOption == 0 || itsSelSearchOption == 7)
            {
                itsParameter.setExpProbeSearchLocation(0);
                itsParameter.setMaxBasesFromEnd(maxAllowedSearchUpstream);
            }
            else if(itsSelSearchOption == 1 || itsSelSearchOption == 8)
            {
                itsParameter.setExpProbeSearchLocation(1);

                itsParameter.setMaxBasesFromEnd(maxAllowedSearchUpstream);
            }
        }
        else // snp has been specified on the sequence
        {
            // A valid SNP location always overrides the chosen option with 2.
            itsParameter.setExpProbeSearchLocation(2);
        }
	}
	
	/**
	 * Updates the probe search status of the given sequence for the current application mode.
	 * @param seqNo	The sequence number.
	 * @param status	The current search status to be set.
	 */
	public void updateSearchStatus(int seqNo, String status)
	{
		int appMode = PApplication.itsSeqModule.getAppMode();
		String searchStatus = "";
		switch(appMode)
		{
			// Unknown modes fall through to the same column as mode 2.
			default:
			case 2:
			    searchStatus = "EXPPROBESEARCHSTATUS";
			    break;
			case 9:
				searchStatus = "TILINGPROBESEARCHSTATUS";
                break;
			case 7:
				searchStatus = "GENOMEPROBESEARCHSTATUS";
				break;
		}
		PApplication.itsSeqModule.updateSearchStatus(seqNo, searchStatus, status);
	}
}
