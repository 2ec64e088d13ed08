/*
 * Runs an HRM primer search over a list of selected sequences and stores each outcome through the
 * manager registry, the sequence attribute module and the results table. execute picks one of
 * three paths by analysis type: an automatic search, a check of a manually entered primer pair, or
 * a single-primer search. Each path loads the sequence, its SNP data, a homology exclusion list
 * and template structure, runs an HRM designer or picker on them, and hands the picker to
 * applyPrimerResult, which saves primers, conditions, parameters and statuses. The save helpers
 * read the sequence number and table row from itsSelSeqInfo, so setSelectedSeqInfo must run for
 * each sequence before they are called. Every path ends by setting the progress model's warning
 * indicator and marking it done, including after a caught exception.
 */
package com.braderen.oligoproject.hrm.search;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.hrm.data.HRMManualPrimerParams;
import com.braderen.common.hrm.data.HomologySnp;
import com.braderen.common.hrm.design.HRMAutoPicker;
import com.braderen.common.hrm.design.HRMDesigner;
import com.braderen.common.hrm.design.HRMManualDesigner;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerOligo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class HRMSearchTask extends SeqAnalysisTask
{
    /**
     * Snapshot of the user's search location taken in the constructor; adjustSearchLocation
     * restores primerParams from it before each sequence, because that method overwrites the
     * shared parameter object per sequence.
     */
    private int searchLocation;
    /**
     * Snapshot of the max-bases-from-end setting, restored into primerParams per sequence and also
     * used as the cap on maxMax2End.
     */
    private int maxBasesFromEnd;
    private int minPrimerLength;
    /**
     * Smaller of the minimum and maximum product lengths, so swapped bounds still give the lower
     * one; it limits the last start position in adjustSearchLocation.
     */
    private int minProductLength;
    /**
     * Base-pair range bounds consumed in list order by runDefaultSearch, one start/end pair per
     * sequence once search location 5 has been seen.
     */
    private List bpStartRanges = new ArrayList();
    private List bpEndRanges = new ArrayList();
    private boolean hasResult = false;
    protected PrimerParameters primerParams;
    /**
     * Copied from the manual designer after design(); inAvoidTemplateRegion is read by
     * applyPrimerResult, so it must be set before that call and stays false on the automatic
     * paths.
     */
    private boolean hasCHomology = false;
    private boolean inAvoidTemplateRegion = false;
    /**
     * Set by checkPrimersPresent only when it returns false, and read by the callers to choose the
     * status message; holds one of the three codes below.
     */
    private int failureCode;
    private final int SENSE_NOT_HOMOLOGOUS = 0;
    private final int ANTISENSE_NOT_HOMOLOGOUS = 1;
    private final int PAIR_NOT_FOUND = 2;
    private final int SENSE_PRIMER_MODE = 0;
    private final int ANTISENSE_PRIMER_MODE = 1;
    private int progressStep = 0;

    /**
     * Checks a user-entered primer pair against the first selected sequence only. If either primer
     * is absent it saves a placeholder pair built from the entered primers and records a status
     * chosen by failureCode; otherwise it runs HRMManualDesigner and applies its result. Progress
     * is advanced by one in both cases, but not when an exception is thrown first.
     */
    public void runManualPrimerSearch()
    {
	String status = "";
	try
	{
	    // Only index 0 is used; an empty list throws here, the catch below swallows it, and the
	    // progress model is still marked done.
	    SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelSeqInfoList().get(0);
	    setSelectedSeqInfo(selectedSeqInfo);
	    String seq = getSeqFromDB(selectedSeqInfo.getSeqNo());
	    TemplateStruct templStruct = new TemplateStruct();
	    // Unlike the automatic paths, template structure and the homology list are loaded
	    // regardless of the avoid-template-structure and avoid-homology settings.
	    templStruct = ManagerRegistry.getTemplateStructManager().getTemplateStruct(selectedSeqInfo.getSeqNo());
	    List homologyList = new ArrayList();
	    homologyList = ManagerRegistry.getSequenceManager().getHomologyList(selectedSeqInfo.getSeqNo());
	    AvoidRegions checker = new HomologyAvoidRegions();
	    // Slot 0 of the exclusion list holds the homology regions; the checker is passed to the
	    // designer so primers can keep clear of them.
	    checker.setExclusionList(0, homologyList);
	    // check that both primers occur in the sequence before proceeding
	    if (!checkPrimersPresent(seq))
	    {
		// The entered primers are saved as the result even though the search cannot go on, so the
		// table still shows them; the failure message is written afterwards by setSeqStatus.
		saveResultsWithHomology(buildPrimerList(), getSnpInfo(selectedSeqInfo));
		// Example: sense found but the reverse-complemented antisense missing gives
		// ANTISENSE_NOT_HOMOLOGOUS and the antisense message.
		switch (failureCode)
		{
		case SENSE_NOT_HOMOLOGOUS:
		    status = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
		    break;

		case ANTISENSE_NOT_HOMOLOGOUS:
		    status = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
		    break;

		case PAIR_NOT_FOUND:
		    status = PrimerBundle.getValue("PAIR_NOT_FOUND");
		    break;

		default:
		    status = PrimerBundle.getValue("PAIR_NOT_FOUND");
		    break;
		}
		setSeqStatus(selectedSeqInfo.getSeqNo(), status);
	    } else
	    {
                HRMManualDesigner mpDesigner;
                mpDesigner = new HRMManualDesigner(seq, getSnpFromDB(selectedSeqInfo),
                                                    itsSearchPrgModel,
                                                    (HRMManualPrimerParams) primerParams,
                                                    itsRConds, selectedSeqInfo, checker,
                                                    templStruct);
		mpDesigner.setSnpRecord(getSnpInfo(selectedSeqInfo));
		mpDesigner.design();
		hasCHomology = mpDesigner.hasCHomology();
		inAvoidTemplateRegion = mpDesigner.isInAvoidTemplateRegion();
		// Both branches apply the result; code 0 also records the designer's status message when
		// it is non-empty. A failure code reaches applyPrimerResult's placeholder branch, because
		// the analysis type here is 7.
		if (mpDesigner.getResultCode() == 0)
		{
		    hasResult = true;
		    applyPrimerResult(mpDesigner);
		    status = mpDesigner.getStatusMessage();
		    if (status.length() > 0)
		    {
			setSeqStatus(selectedSeqInfo.getSeqNo(), status);
		    }
		} else
		{
		    hasResult = true;
		    applyPrimerResult(mpDesigner);
		}
	    }
	    itsSearchPrgModel.incrementCompleted(1);
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
	// The indicator turns on when any stored status message of the listed sequences contains an
	// opening parenthesis.
	itsSearchPrgModel.setWarningIndicator(hasBracketedStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }

    /**
     * Dispatches on itsAnalysisType: 7 is a manual pair, 9 a single primer, and 1 or any other
     * value the automatic search.
     */
    public void execute()
    {
	switch (itsAnalysisType)
	{
	case 1:
	    runDefaultSearch();
	    break;

	case 7: // manually entered primer pair
	    runManualPrimerSearch();
	    break;

	case 9: // single primer
	    runSinglePrimerSearch();
	    break;
	default:
	    runDefaultSearch();
	    break;
	}
    }

    /**
     * Variant that also takes the per-sequence base-pair ranges used with search location 5.
     * Example: min product 150 and max 80 give minProductLength 80. Multiplex is switched off on
     * the passed parameter object itself, which this task keeps mutating.
     */
    public HRMSearchTask(
	                 List selSeqInfoList,
	                 SearchProgressModel searchPrgModel,
	                 ReactionConditions rConds,
	                 TableModel tableModel,
		         int analysisType,
                         PrimerParameters primerParams,
		         List bpStartRanges,
		         List bpEndRanges
	                 )
    {
	super(selSeqInfoList, searchPrgModel, rConds, tableModel);
	this.primerParams = primerParams;
        itsAnalysisType = analysisType;
	this.bpStartRanges = bpStartRanges;
	this.bpEndRanges = bpEndRanges;
	maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
	searchLocation = this.primerParams.getSearchLocation();
	minProductLength = Math.min(this.primerParams.getMinProductLen(),
				    this.primerParams.getMaxProductLen());
	minPrimerLength = Math.min(this.primerParams.getMinLength(),
				   this.primerParams.getMaxLength());
	this.primerParams.setMultiplex(false);
    }

    /**
     * Same setup without ranges, so bpStartRanges and bpEndRanges stay as the empty lists from
     * their initializers.
     */
    public HRMSearchTask(
	                 List selSeqInfoList,
	                 SearchProgressModel searchPrgModel,
	                 ReactionConditions rConds,
	                 TableModel tableModel,
	                 int analysisType,
                         PrimerParameters primerParams
	                 )
    {
	super(selSeqInfoList, searchPrgModel, rConds, tableModel);
	this.primerParams = primerParams;
	// a few settings specific to this implementation
	maxBasesFromEnd = this.primerParams.getMaxBasesFromEnd();
	searchLocation = this.primerParams.getSearchLocation();
	minProductLength = Math.min(this.primerParams.getMinProductLen(),
				    this.primerParams.getMaxProductLen());
	minPrimerLength = Math.min(this.primerParams.getMinLength(),
				   this.primerParams.getMaxLength());
	itsAnalysisType = analysisType;
	this.primerParams.setMultiplex(false);
    }

    /**
     * Automatic search over all selected sequences, stopping early once the progress model is no
     * longer running. For each sequence it sets ranges, loads homology, SNP and template data,
     * adjusts the search location, runs HRMAutoPicker and applies its result.
     */
    public void runDefaultSearch()
    {
	try
	{
            // flk indexes the next range pair and go remembers that location 5 has been seen.
            int flk = 0;
	    Thread.sleep(200);
	    boolean go = false;
            for (Iterator it = itsSelSeqInfoList.iterator();
                 it.hasNext() && itsSearchPrgModel.isRunning(); )
	    {
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) it.next();
		setSelectedSeqInfo(selectedSeqInfo);
		List homologyList = new ArrayList();
		// search location 5: between given base pairs
		if (primerParams.getSearchLocation() == 5)
		{
		    go = true;
		    primerParams.setBPStartRange(((Integer) bpStartRanges.get(
		      flk)).intValue());
		    primerParams.setBPEndRange(((Integer) bpEndRanges.get(flk++)).
		      intValue());
		} else
		{
		    if (go)
		    {
                        primerParams.setBPStartRange(((Integer) bpStartRanges.
		          get(flk)).intValue());
                        primerParams.setBPEndRange(((Integer) bpEndRanges.get(flk++)).
		          intValue());
		    }
		}
		// Homology regions are loaded only when avoidance is on and the sequence is not in the
		// "Selected" state; otherwise the checker gets an empty list.
		if (primerParams.isAvoidCHomology() &&
		    !(selectedSeqInfo.getSelectionState().equals("Selected")))
		{
		    homologyList = ManagerRegistry.getSequenceManager().getHomologyList(selectedSeqInfo.getSeqNo());
		}
		AvoidRegions checker = new HomologyAvoidRegions();
		checker.setExclusionList(0, homologyList);

		String seq = getSeqFromDB(selectedSeqInfo.getSeqNo());
		// selectedSnp drives the search location and the picker, while snpRecord is passed
		// separately through setSnpRecord; both are empty Snp objects unless the sequence is
		// "Selected".
		Snp selectedSnp = getSnpFromDB(selectedSeqInfo);
		Snp snpRecord = getSnpInfo(selectedSeqInfo);
		// Must run before the picker is built, since it rewrites the location and
		// max-bases-from-end values in the primerParams the picker receives.
		adjustSearchLocation(selectedSnp, seq.length());
		TemplateStruct templStruct = new TemplateStruct();
       		// With structure avoidance off, the picker gets an empty TemplateStruct.
       		if(primerParams.isAvoidTemplateStruct())
	  		templStruct = ManagerRegistry.getTemplateStructManager().getTemplateStruct(selectedSeqInfo.getSeqNo());

                HRMAutoPicker icAutoPicker;
                icAutoPicker = new HRMAutoPicker(seq, selectedSnp,
                                                           itsSearchPrgModel,
                                                           primerParams,
                                                           itsRConds, selectedSeqInfo, checker,
							   templStruct);
	        icAutoPicker.setSnpRecord(snpRecord);

		icAutoPicker.pick();
		applyPrimerResult(icAutoPicker);
	    }
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
	itsSearchPrgModel.setWarningIndicator(hasBracketedStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }

    /**
     * Single-primer search over all selected sequences. A sequence that lacks the primer gets a
     * placeholder result, a status message and both a completed and an error count, and the loop
     * moves on; the others go through HRMAutoPicker in single primer mode.
     */
    public void runSinglePrimerSearch()
    {
	List primerResult = null;
	Primer resultPrimer = null;
	int numAttempts = 1;
        int numStats = 1;
	try
	{
	    Thread.sleep(200);
	    int flk = 0;
	    boolean go = false;
	    for (Iterator it = itsSelSeqInfoList.iterator();
		 it.hasNext() && itsSearchPrgModel.isRunning(); )
	    {
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) it.next();
		setSelectedSeqInfo(selectedSeqInfo);
		// check for good primer before proceeding
		if (!checkPrimersPresent(getSeqFromDB(selectedSeqInfo.getSeqNo())))
		{
		    // primer not here...no target
		    primerResult = buildPrimerList();
		    saveResultsWithHomology(primerResult,
			    getSnpInfo(selectedSeqInfo));
		    resultPrimer = (Primer) primerResult.get(0);
		    String status = "";
			// The message comes from failureCode, falling back to sense or antisense wording
			// according to the primer's direction.
			if(failureCode == PAIR_NOT_FOUND)
			    status = PrimerBundle.getValue("PAIR_NOT_FOUND");
			else
			{
			    if (primerParams.isSense())
				status = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
			    else
				status = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
			}
			setSeqStatus(selectedSeqInfo.getSeqNo(), status);
			itsSearchPrgModel.incrementCompleted(1);
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
		    continue;
		}
		List homologyList = new ArrayList();
		if (primerParams.getSearchLocation() == 5)
		{
		    go = true;

		} else
		{
		    if (go)
			;
		}
		if (primerParams.isAvoidCHomology() &&
		    !(selectedSeqInfo.getSelectionState().equals("Selected")))
		{
		    homologyList = ManagerRegistry.getSequenceManager().getHomologyList(selectedSeqInfo.getSeqNo());
		}
		AvoidRegions checker = new HomologyAvoidRegions();
		checker.setExclusionList(0, homologyList);

		String seq = getSeqFromDB(selectedSeqInfo.getSeqNo());
		// The SNP is loaded only when SNP-specific evaluation is on, so without it the picker and
		// adjustSearchLocation get an empty Snp.
		Snp selectedSnp = new Snp();
		   if (primerParams.isSnpSpecificEvaluate())
		    selectedSnp = getSnpFromDB(selectedSeqInfo);
		Snp snpRecord = getSnpInfo(selectedSeqInfo);
		adjustSearchLocation(selectedSnp, seq.length());

		
		TemplateStruct templStruct = new TemplateStruct();
       		if(primerParams.isAvoidTemplateStruct())
	  		templStruct = ManagerRegistry.getTemplateStructManager().getTemplateStruct(selectedSeqInfo.getSeqNo());
                
                HRMAutoPicker icAutoPicker;
                icAutoPicker = new HRMAutoPicker(seq, selectedSnp,
                                                           itsSearchPrgModel,
                                                           primerParams,
                                                           itsRConds, selectedSeqInfo, checker,
							   templStruct);
	        icAutoPicker.setSnpRecord(snpRecord);
		icAutoPicker.setSinglePrimerMode(true); // turn on single primer mode
		icAutoPicker.pick();
		applyPrimerResult(icAutoPicker);

	    }
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
	itsSearchPrgModel.setWarningIndicator(hasBracketedStatus(getSelSeqInfoList()));
	itsSearchPrgModel.setDone();
    }

    /**
     * Acts only while the search is running. Code 0 saves the ranked primers with a passed status.
     * Code 1 either wipes stored results and marks the sequence failed (automatic search) or saves
     * a placeholder list with the failure reason (types 7 and 9). Other codes change nothing but
     * the avoid-region message.
     */
    private void applyPrimerResult(HRMDesigner picker)
    {
	List primerResult;

	TableModel tableModel = itsTableModel;
	int seqInfoId = itsSelSeqInfo.getSeqNo();
        if (itsSearchPrgModel.isRunning())
        {
	    switch (picker.getResultCode())
	    {
		case 0: // primers found
		{
		    primerResult = picker.getPrimerResults();
		    if (picker.getResultCode() == 1)
		    {
			markFailed(seqInfoId, picker.getFailureReason());
			itsSearchPrgModel.incrementNumErrorMsgs(1);
			break;
		    }
		    // Results are processed before the first entry is taken; that entry is ranked 1 and
		    // its status code gives the text shown in the table.
		    picker.processResults(primerResult);

                    Primer result = (Primer) primerResult.get(0);
                    result.setRank(1);
		    String primerStatus = SequenceUtil.getStatusDescription(result.getStatusCode()); // get status description;
                    // SNP results are cleared first and the stored SNP record is restored by key
                    // afterwards, so the restore has to follow the clear.
                    ManagerRegistry.getSnpManager().clearSnpResults(seqInfoId);
		    Snp snpRecord = ManagerRegistry.getSnpManager().getStoredSnpRecord(itsSelSeqInfo.getSeqNo());
          if(snpRecord!=null)
          {
            int snpKey = snpRecord.getKey();
          ManagerRegistry.getSnpManager().restoreSnpRecord(itsSelSeqInfo.getSeqNo(),snpKey);
          }

                    // Primers, conditions and parameters are saved with the same codes the other
                    // save helpers use.
                    ManagerRegistry.getPrimerManager()
		      .savePrimers(primerResult, seqInfoId);
                    ManagerRegistry.getConditionsManager().saveConditions(seqInfoId,
			                          14, itsRConds);
     	            ManagerRegistry.getParametersManager().saveParameters(primerParams, seqInfoId,
                                          11, null);
		    // The module attribute and the table's primer column get the same status text, keeping
		    // the two in agreement.
		    com.braderen.oligoproject.app.AbstractOligoApplication.itsSeqModule.setAttribute(
		      seqInfoId, "HRMPRIMERSTATUS",
		      primerStatus);
		    tableModel.setValueAt(primerStatus, itsSelSeqInfo.getTableIndex(),
					  GUIConstants.PRIMER_COLUMN_INDEX);
		    // Homology is reapplied before the passed status is set and refreshed.
		    updateHomologyStatus(seqInfoId);
		    updateSequenceStatus(seqInfoId, false, tableModel);
		}
		break;

		case 1: // search failed
		{
		    // Automatic searches delete old primers and mark failure; manual and single-primer
		    // searches keep the entered primers visible as a placeholder.
		    if (itsAnalysisType != 9 &&
                        itsAnalysisType != 7)
                    {
			ManagerRegistry.getPrimerManager().deletePrimers(seqInfoId);
			ManagerRegistry.getSnpManager().clearSnpResults(seqInfoId);
			Snp snpRecord = ManagerRegistry.getSnpManager().getStoredSnpRecord(
			  itsSelSeqInfo.getSeqNo());
			if (snpRecord != null)
			{
			    int snpKey = snpRecord.getKey();
			    ManagerRegistry.getSnpManager().restoreSnpRecord(itsSelSeqInfo.getSeqNo(), snpKey);
			}
			ManagerRegistry.getPrimerManager().setStatusMessage(seqInfoId, picker.getFailureReason());
			com.braderen.oligoproject.app.AbstractOligoApplication.itsSeqModule.setAttribute(
			  seqInfoId, "HRMPRIMERSTATUS",
		          IAppParameters.SEARCH_STATUS[3]); //failed
			tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
		          GUIConstants.PRIMER_COLUMN_INDEX);
			updateSequenceStatus(seqInfoId, true, tableModel);
		    } else
		    {
                        // SNP info is taken from the first entry of the selection list.
                        saveResultsWithHomology(buildPrimerList(),
                          getSnpInfo((SelectedSeqInfo) itsSelSeqInfoList.get(0)));
                        setSeqStatus(seqInfoId, picker.getFailureReason());
		    }
		}
		break;
	    }
	    // Written last, after any status message set in the switch, for every type except single
	    // primer.
	    if (itsAnalysisType != 9)
	    {
		if (inAvoidTemplateRegion)
		    ManagerRegistry.getPrimerManager().setStatusMessage(seqInfoId,
					      "Primer pair falls in avoid template region.");
	    }
	}
    }

    /**
     * Deletes the sequence's primers, records the filter reason as its status message, shows the
     * failed status in the module and table, then sets the sequence's failed status.
     */
    private void markFailed(int seq, String filter)
    {
	ManagerRegistry.getPrimerManager().deletePrimers(seq);
	ManagerRegistry.getPrimerManager().setStatusMessage(seq, filter);
	com.braderen.oligoproject.app.AbstractOligoApplication.itsSeqModule.setAttribute(
	  seq, "HRMPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]); // failed
	itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
	  GUIConstants.PRIMER_COLUMN_INDEX);
	updateSequenceStatus(seq, true, itsTableModel);
    }

    private void updateHomologyStatus(int seqInfoId)
    {
	// Homology for code 25 is always reset first and reapplied only when homology avoidance is on.
	ManagerRegistry.getHomologyManager().resetHomology(seqInfoId, 25);
	if (primerParams.isAvoidCHomology())
	    ManagerRegistry.getHomologyManager()
		.applyHomology(seqInfoId, 25);
    }

    /**
     * Restores the user's snapshot first, so each sequence starts from the same settings. A SNP
     * inside 1..seqLen forces location 2. Otherwise the last start is seqLen - minProductLength +
     * 1, at least 1: seqLen 500 and min product 120 give 381, capped to 200 when the max-from-end
     * check is on with 200. seqLen 100 gives 1. Locations 7 and 8 collapse to 0 and 1, 5 stays,
     * and other values keep the restored setting.
     */
    private void adjustSearchLocation(Snp selectedSnp, int seqLen)
    {
	primerParams.setMaxBasesFromEnd(maxBasesFromEnd);
	primerParams.setSearchLocation(searchLocation);
	int counter = 0;

	int maxStartPrimerValue, maxMax2End;
	if (selectedSnp.getSNPLocation() > 0 && // check if SNP found
	    selectedSnp.getSNPLocation() <= seqLen)
	{
	    primerParams.setSearchLocation(2);
	} else
	{
	    maxStartPrimerValue = Math.max(1, seqLen - minProductLength + 1);
	    if (primerParams.isMaxBasesFromEndCheck())
	    {
		maxMax2End = Math.min(this.maxBasesFromEnd,
				      maxStartPrimerValue);
	    } else
	    {
		maxMax2End = maxStartPrimerValue;
	    }

	    if ((searchLocation == 0) ||
		searchLocation == 7)
	    {
                primerParams.setSearchLocation(0);
		primerParams.setMaxBasesFromEnd(maxMax2End);
	    } else if ((searchLocation == 1) ||
		       (searchLocation == 8))
	    {
		primerParams.setSearchLocation(1);
		primerParams.setMaxBasesFromEnd(maxMax2End);
	    } else if (searchLocation == 5)
	    {
		primerParams.setSearchLocation(5);
	    }
	}
    }

    /**
     * Failure or pass is recorded under code 11; a pass carries showHomology 1 when homology
     * avoidance is on. The status is refreshed either way.
     */
    private void updateSequenceStatus(int seqInfoId, boolean fail,
				      TableModel tableModel)
    {
	if (fail)
	    ManagerRegistry.getSequenceManager().setFailedStatus(seqInfoId, 11);
	else
	{
	    int showHomology = 0;
	    if (primerParams.isAvoidCHomology())
		showHomology = 1;
	    ManagerRegistry.getSequenceManager()
		.setPassedStatus(seqInfoId, 11, showHomology);
	}
	ManagerRegistry.getSequenceManager().refreshStatus(seqInfoId, 11);
    }

    /**
     * Returns true for analysis types other than 7 and 9. For type 7 the sense primer is searched
     * as entered and the antisense primer as its reverse complement, because it binds the opposite
     * strand; matching is case-sensitive.
     */
    private boolean checkPrimersPresent(String seq)
    {
	boolean go = true;
	if (itsAnalysisType == 7)
	{
	    String[] primers = ((HRMManualPrimerParams) primerParams).
			       getPrimers();
	    String sense = primers[0];
	    String antiSense = primers[1];
	    antiSense = SequenceUtil.reverseComplement(antiSense);
	    if (seq.indexOf(sense) != -1 &&
		seq.indexOf(antiSense) != -1)
	    {
		return true;
	    } else
	    {
		if (seq.indexOf(sense) == -1 &&
		    seq.indexOf(antiSense) == -1)
		{ // primers not found
                    failureCode = PAIR_NOT_FOUND;
		} else
		{
		    if (seq.indexOf(sense) == -1)
		    { // sense not found
			failureCode = SENSE_NOT_HOMOLOGOUS;
		    } else
		    { // anti-sense not found
			failureCode = ANTISENSE_NOT_HOMOLOGOUS;
		    }
		}
		return false;
	    }
	} else if (itsAnalysisType == 9)
	{
	    // For type 9 a sense primer is uppercased before the search; an antisense primer is
	    // reverse-complemented, then uppercased.
	    String primer = primerParams.getSinglePrimer();
	    if (primerParams.isSense() &&
		 seq.indexOf(primer.toUpperCase()) == -1)
	    {
		failureCode = PAIR_NOT_FOUND;
		return false;
	    } else if (!primerParams.isSense() &&
		       seq.indexOf(SequenceUtil.reverseComplement(primer).
		  toUpperCase()) ==
		       -1)
	    {
		failureCode = PAIR_NOT_FOUND;
		return false;
	    } else
	    {
		return true;
	    }
	} else
	    return go;
    }

    /**
     * Builds a one-entry placeholder result from the entered primers for types 7 and 9, with
     * status SEARCH_STATUS[5]; other types get an empty list, so callers call get(0) only on those
     * two paths.
     */
    private List buildPrimerList()
    {
	List primerResult = new ArrayList();
	Primer resultPrimer = null;

	if (itsAnalysisType == 7)
	{
	    resultPrimer = new Primer();
	    OligoCalculator cOligo = new
					   OligoCalculator(
	      itsRConds);

	    String[] primers = ( (HRMManualPrimerParams)
				primerParams).getPrimers();
	    String sense = primers[0];
	    String antiSense = primers[1];
	    antiSense = SequenceUtil.reverseComplement(antiSense);
	    PrimerOligo sensePrimer = cOligo.createOligo(
	      sense);
	    PrimerOligo antiSensePrimer = cOligo.createOligo(
	      antiSense);
	    // The oligo is built from the reverse complement, but its stored sequence is set back to
	    // the primer as entered.
	    antiSensePrimer.setSequence(primers[1]);
	    String seqString = getSeqFromDB(itsSelSeqInfo.getSeqNo());
	    int location;
	    location = seqString.indexOf(sense);
	    if (location != -1)
	    {
		// Positions are 1-based: a sense match at index 9 is stored as 10. The antisense position
		// is its last base: index 40 with length 20 gives 60.
		sensePrimer.setPosition(location + 1);
	    } else
	    {
		sensePrimer.setPosition(0); // not found
	    }
	    location = seqString.indexOf(antiSense);
	    if (location != -1)
	    {
		antiSensePrimer.setPosition(location + antiSense.length());
	    } else
	    {
		antiSensePrimer.setPosition(0); // not found
	    }
	    resultPrimer.setSensePrimer(sensePrimer);
	    resultPrimer.setAntiSensePrimer(antiSensePrimer);
	    // The pair's dimer energy also serves as its score.
	    float eVal = cOligo.calcPairEnergy(sensePrimer.getBases(), antiSensePrimer.getBases());
	    resultPrimer.setDimerEnergy(eVal);
	    resultPrimer.setScore(eVal);
	    resultPrimer.setSeqInfoId(itsSelSeqInfo.getSeqNo());
	    resultPrimer.setRank(1);
	    resultPrimer.setStatus(IAppParameters.SEARCH_STATUS[5]);
	    resultPrimer.setSenseNote("");
	    resultPrimer.setAntiSenseNote("");
	    primerResult.add(resultPrimer);
	} else if (itsAnalysisType == 9)
	{
	    resultPrimer = new Primer();
	    OligoCalculator cOligo = new
					   OligoCalculator(
	      itsRConds);
	    PrimerOligo sensePrimer;
	    PrimerOligo antiSensePrimer;
	    if (primerParams.isSense())
	    {
		String primer = primerParams.getSinglePrimer();
		sensePrimer = cOligo.createOligo(primer);
		String seqString = getSeqFromDB(itsSelSeqInfo.getSeqNo());
		int location;
		location = seqString.indexOf(primer);
		if (location != -1)
		{
		    sensePrimer.setPosition(location + 1);
		} else
		{
		    sensePrimer.setPosition(0); // not found
		}
		// The missing partner of a single primer is shown as "-" at position 0.
		antiSensePrimer = new PrimerOligo();
		antiSensePrimer.setSequence("-");
		antiSensePrimer.setPosition(0);
	    } else
	    {
		String primer = primerParams.getSinglePrimer();
		antiSensePrimer = cOligo.createOligo(primer);
		String seqString = getSeqFromDB(itsSelSeqInfo.getSeqNo());
		int location;
		location = seqString.indexOf(primer);
		if (location != -1)
		{
		    antiSensePrimer.setPosition(location + primer.length());
		} else
		{
		    antiSensePrimer.setPosition(0); // not found
		}
		sensePrimer = new PrimerOligo();
		sensePrimer.setSequence("-");
		sensePrimer.setPosition(0);

	    }
	    resultPrimer.setSensePrimer(sensePrimer);
	    resultPrimer.setAntiSensePrimer(antiSensePrimer);
	    resultPrimer.setSeqInfoId(itsSelSeqInfo.getSeqNo());
	    resultPrimer.setRank(1);
	    resultPrimer.setStatus(IAppParameters.SEARCH_STATUS[5]);
	    resultPrimer.setSenseNote("");
	    resultPrimer.setAntiSenseNote("");
	    primerResult.add(resultPrimer);
	}
	return primerResult;
    }

    /**
     * Saves a given result like saveResultsWithHomology, but resets the sequence SNPs under code
     * 25, first as a whole and then one by one, instead of clearing and restoring the SNP record.
     */
    private void saveSingleResult(List result)
    {
	TableModel tableModel = itsTableModel;
	int seqInfoId = itsSelSeqInfo.getSeqNo();
        if (itsSearchPrgModel.isRunning())
        {
	    List primerResult = result;

	    Primer primer = (Primer) primerResult.get(0);
	    primer.setRank(1);
	    primer.getStatusCode();
	    String primerStatus = IAppParameters.SEARCH_STATUS[5];

	    ManagerRegistry.getSequenceSnpManager().resetSnps(seqInfoId,
			     25);
	    List snpResults = ManagerRegistry.getSequenceSnpManager().getSequenceSnps(itsSelSeqInfo.getSeqNo());
	    for (int lk = 0; lk < snpResults.size(); lk++)
	    {
		int snpId = ((Snp) snpResults.get(lk)).getFeatureNo();
		ManagerRegistry.getSequenceSnpManager().resetSnp(itsSelSeqInfo.getSeqNo(), snpId,
						 25);
	    }

	    ManagerRegistry.getPrimerManager().savePrimers(primerResult, seqInfoId);
            ManagerRegistry.getConditionsManager().saveConditions(seqInfoId,
			              14, itsRConds);
        ManagerRegistry.getParametersManager().saveParameters(primerParams, seqInfoId,
                                    11, null);
	    com.braderen.oligoproject.app.AbstractOligoApplication.itsSeqModule.setAttribute(seqInfoId,
	      "HRMPRIMERSTATUS", primerStatus);
	    tableModel.setValueAt(primerStatus, itsSelSeqInfo.getTableIndex(),
	      GUIConstants.PRIMER_COLUMN_INDEX);
	    updateHomologyStatus(seqInfoId);
	    updateSequenceStatus(seqInfoId, false, tableModel);
	}
    }

    private void setSeqStatus(int seqId, String status)
    {
	ManagerRegistry.getPrimerManager().setStatusMessage(seqId, status);
    }

    /**
     * Collects the non-empty status messages of the listed sequences, stopping when the search is
     * no longer running, and reports whether any contains '('; for example "Failed (Tm)" turns the
     * indicator on.
     */
    private boolean hasBracketedStatus(List searchList)
    {
	boolean showIndicator = false;

	List statusList = new ArrayList();
	for (Iterator it = searchList.iterator();
	     it.hasNext() && itsSearchPrgModel.isRunning(); )
	{
	    int seqInfoId = ( (SelectedSeqInfo) it.next()).getSeqNo();
	    String status = ManagerRegistry.getPrimerManager().getStatusMessage(
	        seqInfoId);
            if (status != null && !status.equals(""))
	    {
		statusList.add(status);
	    }
	}
	for (Iterator it1 = statusList.iterator();
	     it1.hasNext(); )
	{
	    String status = (String) it1.next();
	    if (status != null)
	    {
		if (status.indexOf('(') != -1)
		{
		    showIndicator = true;
		}
	    }
	}
	return showIndicator;
    }

    /**
     * Builds a pair from the entered primers without looking at the template. A blank primer
     * leaves its oligo null, and the dimer energy and score are set only when both are present.
     */
    public Primer buildManualPrimers()
    {
	String[] primers = ( (HRMManualPrimerParams)
			    primerParams).
			   getPrimers();
	String sense = primers[0];
	String antiSense = primers[1];
	OligoCalculator cOligo = new
				       OligoCalculator(
	    itsRConds);
	Primer primerPair = new Primer();
	PrimerOligo sensePrimer =
				      null;
	PrimerOligo antiSensePrimer =
				      null;
	if (sense != null && !sense.trim().equals(""))
	    sensePrimer = cOligo.createDirectedOligo(sense,
						       true);
	if (antiSense != null &&
	    !antiSense.trim().equals(""))
	    antiSensePrimer = cOligo.createDirectedOligo(antiSense, false);
	primerPair.setSensePrimer(sensePrimer);
	primerPair.setAntiSensePrimer(antiSensePrimer);
	if (sense != null && !sense.trim().equals("") &&
	    antiSense != null &&
	    !antiSense.trim().equals(""))
	{
	    float eV = cOligo.calcPairEnergy(sensePrimer.getBases(),
					       antiSensePrimer.getBases());
	    primerPair.setDimerEnergy(eV);
	    primerPair.setScore(eV);
	}
	primerPair.setStatus(SequenceUtil.
		     getStatusDescription(primerPair.
		       getStatusCode()));
	return primerPair;

    }

    /**
     * Returns the sequence's SNP only in the "Selected" state; otherwise it returns a new empty
     * Snp, so callers need no null check for that case.
     */
    @Override
    protected Snp getSnpFromDB(SelectedSeqInfo selectedSeqInfo)
    {
	Snp snpResult = new Snp();
	if (selectedSeqInfo.getSelectionState().
	    equals("Selected"))
	{
	    snpResult =
		 ManagerRegistry.getSnpManager().getSnp(selectedSeqInfo.getSeqNo());
	}
	return snpResult;
    }

    /**
     * Returns an empty Snp, not null, unless the sequence is in the "Selected" state.
     */
    protected Snp getSnpInfo(
        SelectedSeqInfo selectedSeqInfo)
    {
	Snp info = new Snp();
	if (selectedSeqInfo.getSelectionState().
            equals("Selected"))
	{
	    // Uses getSnpRecord, whereas getSnpFromDB uses getSnp.
	    info = ManagerRegistry.getSnpManager().getSnpRecord(
		selectedSeqInfo.getSeqNo());
	}
	return info;
    }

    /**
     * Gives the first primer one blank HomologySnp per SNP in the record, so their counts match;
     * it then saves as applyPrimerResult's code 0 does, but with the fixed status
     * SEARCH_STATUS[5].
     */
    private void saveResultsWithHomology(List result, Snp snpRecord)
    {
	TableModel tableModel = itsTableModel;
	int seqInfoId = itsSelSeqInfo.getSeqNo();
        if (itsSearchPrgModel.isRunning())
        {
	    List primerResult = result;

	    Primer primer = (Primer) primerResult.get(0);
            List primerHomologySnps = new ArrayList();
	    // Example: a record with 3 SNPs gives 3 entries with empty sense and antisense bases.
	    for (int jk = 0; jk < snpRecord.getSnps().size(); jk++)
	    {
		HomologySnp homologySnp = new HomologySnp();
		homologySnp.setSenseBase("");
		homologySnp.setAntiSenseBase("");
		primerHomologySnps.add(homologySnp);
	    }
	    primer.setHomologySnps(primerHomologySnps);
	    primer.setRank(1);
	    primer.getStatusCode();
	    String primerStatus = IAppParameters.SEARCH_STATUS[5];
	    ManagerRegistry.getSnpManager().clearSnpResults(seqInfoId);
	    Snp snpRecordDB = ManagerRegistry.getSnpManager().getStoredSnpRecord(itsSelSeqInfo.getSeqNo());
          if(snpRecordDB!=null)
      {
            int snpKey = snpRecordDB.getKey();
          ManagerRegistry.getSnpManager().restoreSnpRecord(itsSelSeqInfo.getSeqNo(),snpKey);
      }

	    ManagerRegistry.getPrimerManager().savePrimers(primerResult, seqInfoId);
            ManagerRegistry.getConditionsManager().saveConditions(seqInfoId,
			                          14, itsRConds);
      ManagerRegistry.getParametersManager().saveParameters(primerParams, seqInfoId,
                                11, null);
	    com.braderen.oligoproject.app.AbstractOligoApplication.itsSeqModule.setAttribute(seqInfoId,
	      "HRMPRIMERSTATUS", primerStatus);
	    tableModel.setValueAt(primerStatus, itsSelSeqInfo.getTableIndex(),
			    GUIConstants.PRIMER_COLUMN_INDEX);
	    updateHomologyStatus(seqInfoId);
	    updateSequenceStatus(seqInfoId, false, tableModel);
	}
    }
}
