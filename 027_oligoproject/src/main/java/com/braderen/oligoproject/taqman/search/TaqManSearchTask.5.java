package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.oligo.scoring.DefaultOligoScorer;
import com.braderen.common.oligo.scoring.ExclusionSet;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.design.PrimerDesigner;
import com.braderen.common.primer.design.PrimerSearcher;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerLocation;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.probe.data.ProbeData;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TaqManSearchTask extends SearchTask {
	
	private TaqManSearchParameters searchParameters;
	
	private TaqManSearchParameters altTaqManSearchParams;
	
	private List candidateList = new ArrayList();
	private EvaluateTaqManSearchParameters evaluateParameters;
	private PrimerParameters primerParams;
	private final int statusNone = 0;
	private TaqManParameters taqManParams;
	private final int pairSize = 2;
	private int startIndex = 0;
	private int endIndex = 0;
	private List[] alternateCandidates;
	private List[] forwardLists;
	private List[] reverseLists;
	String[] sequenceNames2;
	private List sequenceNames = new ArrayList();
	List resultList;
	private boolean hasHomologyOverlap = false;
	private boolean avoidRegionOverlap = false;
	private boolean hasSnp;
	private boolean snpRemoved = false;
	private String messageText = "";
	private String probeMessageText = "";
	private int primerSelectError = 0;

	
	private void runEvaluation() {
		
		itsSelSeqInfoList = getSelSeqInfoList();
	    int sequenceCount= itsSelSeqInfoList.size();
	    int divCount = 1;
	    int tempCounter     = 0;
	    boolean primerPairDropped = false;
	    String primerPairErrMsg = "";
	    boolean reportNoResult     = false;
	    boolean isProbeOptimized = true;
	    List[] optProbeList = new List[sequenceCount];
	    List[] optPrimerList = new List[sequenceCount];
	    alternateCandidates = new List[sequenceCount];
	    int[] sequenceIds = new int[sequenceCount];
	    int[] sequenceSubIds = new int[sequenceCount];
	    int[] positionFromSnps = new int[sequenceCount];
	    String[] seqNames = new String[sequenceCount];
	    // The sequence is read with the current itsSelSeqInfo before it is replaced by the first
	    // entry of the list, so both must refer to the same sequence.
	    String sequence = getSeqFromDB(itsSelSeqInfo.getSeqId());
	    itsSelSeqInfo=(SequenceInfo)itsSelSeqInfoList.get(0);
	    setSelectedSeqInfo (itsSelSeqInfo);

	    List resultOfBestPrimerPair = new ArrayList();
	    List resultOfBestProbes  = new ArrayList();

	    int positionOfCandidate = 0;
	    boolean validPrimerPair = true;

	    // 0: no primer of the pair found, 1: pair found, 2: no antisense primer, 3: no sense primer
	    int primerPairStatus    = matchCategory (sequence, 0);

	    // Only status 1 (probe found) is checked for the probe; any other value leads to the
	    // branch that offers to optimize a probe instead.
	    int taqmanStatus        = matchCategory (sequence, 1);
	    Snp snp 			= new Snp ();

	    if ( hasSnp == true )
		snp = getSnpFromDB (itsSelSeqInfo);

	    if ( evaluateParameters.isEvalPPair() ) {

		if ( primerPairStatus == 1 )	{

		    if ( hasPrimerPairSpacing (sequence) ) {
				resultOfBestPrimerPair = generatePrimers(sequence);
		    }
		    else if ( hasSnp == true && evaluateParameters.isEvalTaqMan() == false ) {

			String message = MSGBundle.getValue ("SNP_PRIMERPAIR_POPUP_MSG");
			// A YES answer (0) drops the SNP for the rest of the run and marks it removed so the
			// primer designer is told; NO keeps the SNP and falls back to candidates with an error
			// status.
			if  ( JOptionPane.showConfirmDialog (new JFrame(), message, 
			    "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0 ) {
			    snp	= new Snp ();
			    this.hasSnp = false;
			    this.snpRemoved = true;
			    resultOfBestPrimerPair = generatePrimers (sequence);
			}
			else {
			    resultOfBestPrimerPair = buildPrimerCandidates (0);
			    primerPairErrMsg = MSGBundle.getValue ("SNP_PRIMERPAIR_ERROR_MSG");
			    validPrimerPair = false;
			    primerSelectError = 1;
			}
		    }
		    else {
			resultOfBestPrimerPair = buildPrimerCandidates (0);
			primerPairErrMsg = PrimerBundle.getValue ("NOT_VALID_PAIR_STATUS_MSG");
			validPrimerPair = false;
			primerSelectError = 1;
		    }
		}
		else {

		    boolean toOptimizePrimerPair = true;
		    if ( evaluateParameters.isEvalTaqMan() == false ) {

			if ( primerPairStatus == 0 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue ("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("PAIR_NOT_FOUND_STATUS_MSG");
			}
			else if ( primerPairStatus == 2 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog 
			      (new JFrame(), MSGBundle.getValue ("ANTISENSE_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("NO_ANTISENSE_PRI_STATUS_MSG");
			}
			else if ( primerPairStatus==3 ) {
			    toOptimizePrimerPair = JOptionPane.showConfirmDialog 
			      (new JFrame(), MSGBundle.getValue ("SENSE_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm" , JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue ("NO_SENSE_PRI_STATUS_MSG");
			}
		    }
		    else
			toOptimizePrimerPair = true;

		    // Declining the prompt ends evaluation without saving any result.
		    if ( !toOptimizePrimerPair )
			return;

		    resultOfBestPrimerPair = buildPrimerCandidates (0);
		    // Marks that the pair came from candidate building instead of design, which stops the
		    // probe-between-primers check and the later search steps.
		    primerSelectError = 1;
		}

		// Stops when nothing was produced or the progress model is no longer active; the model is
		// marked finished either way.
		if ( !isResultUsable (resultOfBestPrimerPair) )
		    return;
	    }

	    if ( evaluateParameters.isEvalTaqMan() ) {

		boolean isProbeInPrimerPair = true;
		Primer primer     = null;

		// The probe is checked against the designed pair only when that pair came from
		// generatePrimers without an error.
		if (evaluateParameters.isEvalPPair() && primerSelectError == 0 ) {

			primer = (Primer) resultOfBestPrimerPair.get (0);

			PrimerLocation loc1 = primer.getSensePrimer();
			PrimerLocation loc2 = primer.getAntisensePrimer();

			// The first base after the sense primer, as a 1-based position: sense primer at 100
			// with length 20 gives 120.
			int fromPrimer = loc1.getPosition() + loc1.getLength();
			int upPrimer   = loc2.getPosition() - loc2.getLength();

			String subSequence = sequence;

			if ( this.hasSnp == true ) {

				int snpLocation = snp.getSNPLocation ();
				String nucleotide = snp.getBase ();
				StringBuffer replaceSnp = new StringBuffer ( sequence );
				// SNP locations are 1-based, so the base at snpLocation-1 in the 0-based buffer is
				// swapped for the SNP base.
				replaceSnp	= replaceSnp.replace ( snpLocation-1, snpLocation, nucleotide );
				subSequence	= replaceSnp.toString ();
			}

			// The 1-based start becomes a 0-based substring start, so with 120 and 180 the window
			// is characters 119 to 179.
			String itsSubsequence 	= sequence.substring ( fromPrimer-1, upPrimer );
			String itsSubsequence2 	= subSequence.substring ( fromPrimer-1, upPrimer );

			String taqManSeq = evaluateParameters.getTaqManSeq();

			// the probe must lie between the primers, in either orientation
			if ( itsSubsequence.indexOf (taqManSeq) == -1 && 
			itsSubsequence.indexOf (CommonUtils.reverseComplement (taqManSeq)) == -1 ) {

				// The window is searched a second time with the SNP base in place, so a probe that
				// matches only the SNP allele still counts as lying between the primers.
				if (itsSubsequence2.indexOf (taqManSeq) == -1 &&
				itsSubsequence2.indexOf (CommonUtils.reverseComplement (taqManSeq)) == -1 )
					isProbeInPrimerPair = false;
			}

			// A null primer makes the probe search run without a primer pair constraint when the
			// given probe is outside the pair.
			if ( isProbeInPrimerPair == false )
				primer = null;
		}

		if ( taqmanStatus == 1 ) {

		    boolean isValidTaqman = true;
		    if ( this.hasSnp == true) {
			isValidTaqman = isSnpWithinProbe (sequence);
		    }

		    if ( evaluateParameters.isEvalPPair() == false ) {

			if ( isValidTaqman == false ) {

			    boolean toOptimizePrimerPair = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("SNP_TAQMAN_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    if ( toOptimizePrimerPair) {
				snp = new Snp ();
				this.hasSnp = false;
				resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			    }
			    else {
				resultOfBestProbes = buildPrimerCandidates (1);
				primerSelectError = 1;
				primerPairErrMsg = MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			}
			else {
			    resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			}
		    }
		    else {

			if ( isValidTaqman == true) {
			     resultOfBestProbes = searchWithinPrimerPair (sequence, primer);
			}
			else {
			    resultOfBestProbes = buildPrimerCandidates (1);
			    // The SNP is cleared so the later filtering uses filterCandidates instead of
			    // filterProbePairs.
			    this.hasSnp = false;
			}

			if ( primerPairStatus == 1  ) {
			    primerPairErrMsg = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
			    if (isValidTaqman == false)
				primerPairErrMsg = MSGBundle.getValue ("SNP_TAQMAN_ERROR_MSG");
			}
			else {
			    boolean toOptimizePrimerPair = true;
			    if ( primerPairStatus == 0 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("BOTH_PRI_NOT_HOMO_POPUP_MSG"),
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("PAIR_NOT_FOUND_STATUS_MSG");
				if (isValidTaqman == false)
				    primerPairErrMsg = primerPairErrMsg+" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( primerPairStatus == 2 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("ANTISENSE_PRI_NOT_HOMO_POPUP_MSG"), 
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION)==0;
				primerPairErrMsg = MSGBundle.getValue("NO_ANTISENSE_PRI_STATUS_MSG");
				if ( isValidTaqman == false )
				    primerPairErrMsg = primerPairErrMsg+" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( primerPairStatus == 3 ) {
				toOptimizePrimerPair = JOptionPane.showConfirmDialog
				 (new JFrame(), MSGBundle.getValue("SENSE_PRI_NOT_HOMO_POP_MSG"), 
				 "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NO_SENSE_PRI_STATUS_MSG");
				if (isValidTaqman == false)
				    primerPairErrMsg = primerPairErrMsg +" "+MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");
			    }
			    else if ( isValidTaqman == false)
				primerPairErrMsg = MSGBundle.getValue("SNP_TAQMAN_ERROR_MSG");

			    // Unlike the primer-pair branch, this return also hides the end message.
			    if ( !toOptimizePrimerPair ) {
				itsSearchPrgModel.setShowEndMsg (false);
				return;
			    }
			}
		    }
		}
		else {
		    // With no probe found the SNP is ignored for the rest of the run.
		    this.hasSnp = false;
		    boolean toOptimizeTaqman = true;
		    /* If Primer Pair Design Type is checked.*/
		    if ( evaluateParameters.isEvalPPair() ) {

			if ( primerPairStatus == 1 ) {
			    if ( validPrimerPair ) {
				toOptimizeTaqman = JOptionPane.showConfirmDialog 
				  (new JFrame(), MSGBundle.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
			    }
			    else {
				toOptimizeTaqman = JOptionPane.showConfirmDialog
				  (new JFrame(), MSGBundle.getValue("PRI_HOMO_BUT_INCOMP_POPUP_MSG"), 
				  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
				primerPairErrMsg = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
			    }
			}
			else if (primerPairStatus == 0) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("PRI_TAQMAN_NOT_HOMO_POPUP_MSG"), 
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("PRIMER_TAQMAN_NOT_HOMO_STATUS_MSG");

			}
			else if (primerPairStatus == 2) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      (new JFrame(), MSGBundle.getValue("ANTI_TAQMAN_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("NO_ANTISENSE_PRI_TAQMAN_STATUS_MSG");
			}
			else if (primerPairStatus == 3) {
			    toOptimizeTaqman = JOptionPane.showConfirmDialog
			      ( new JFrame(), MSGBundle.getValue("SENSE_TAQMAN_NOT_HOMO_POPUP_MSG"),
			      "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			    primerPairErrMsg = MSGBundle.getValue("NO_SENSE_PRI_TAQMAN_STATUS_MSG");
			}
		    }
		    else {
			toOptimizeTaqman = JOptionPane.showConfirmDialog
			  (new JFrame(),MSGBundle.getValue("TAQMAN_NOT_HOMO_POPUP_MSG"),
			  "Evaluate confirm", JOptionPane.YES_NO_OPTION) == 0;
			primerPairErrMsg = MSGBundle.getValue("NO_TAQMAN_STATUS_MSG");
		    }

		    if (!toOptimizeTaqman) {
			return;
		    }
		    else {
			itsSearchPrgModel.setShowEndMsg(false);
			resultOfBestProbes = buildPrimerCandidates(1);
			primerSelectError = 1;
		    }
		}

		if ( isResultUsable (resultOfBestProbes)==false)
		    return;
	    }

		/* If evaluate primer pair is false */
		if ( !evaluateParameters.isEvalPPair() && primerSelectError == 0 ) {
		    resultOfBestPrimerPair = searchPrimersForProbe (sequence, 
			  (Probe)resultOfBestProbes.get(0) );
		}

		/* If evaluate taqman is false and no selection error occurred */
		if (evaluateParameters.isEvalTaqMan()==false && primerSelectError == 0) {

				resultOfBestProbes = searchProbeBetweenPrimers (sequence,
					  (Primer)resultOfBestPrimerPair.get(0));
		}

		// Progress advances by a tenth of the sequence length here and again at the end.
		int cntr = itsSelSeqInfo.getSeqLength()/10;
		itsSearchPrgModel.updateCurrentValue(cntr);
		
		// For getting Best Primer Pair & Best Probe from all the candidates
		if ( evaluateParameters.isEvalTaqMan() && evaluateParameters.isEvalPPair() ) {

			if ( taqmanStatus == 1 && primerPairStatus==1 ) {

				// A failed combination marks the probe as poor and skips group building below.
				if ( selectBestCombination (resultOfBestPrimerPair, resultOfBestProbes) == false) {
					markAsPoorQuality((Probe)resultOfBestProbes.get(0));
					isProbeOptimized = false;
				}
			}
		}
		else if (evaluateParameters.isEvalPPair()) {

		    List orgbackResults = new ArrayList
		      (resultOfBestPrimerPair);

		    if ( !resultOfBestProbes.isEmpty() )
			reportNoResult = true;

		    if ( this.hasSnp == true) {
			// With a SNP the filtered pairs are kept aside per sequence instead of filtering the
			// lists in place.
			alternateCandidates[tempCounter] = filterProbePairs 
			  (resultOfBestPrimerPair, resultOfBestProbes);
		    }
		    else {
			filterCandidates(resultOfBestPrimerPair, resultOfBestProbes, true);
		    }

		    // If filtering left a null first pair, the unfiltered pairs are restored and group
		    // building is skipped.
		    if ( resultOfBestPrimerPair.get (0) == null ) {
			isProbeOptimized   = false;
			resultOfBestPrimerPair = orgbackResults;
		    }
		}
		else  {
		    List orgbackResults2 = new ArrayList
		      (resultOfBestProbes);

		    if ( this.hasSnp == true ) {
			alternateCandidates[tempCounter] = filterProbePairs 
			    (resultOfBestPrimerPair, resultOfBestProbes);
		    }
		    else {
			    filterCandidates (resultOfBestPrimerPair, resultOfBestProbes, true);
		    }

		    // If filtering removed every probe, the unfiltered probes are restored and the pairs
		    // dropped, which the probe-only save path below then reports.
		    if ( resultOfBestProbes.size() == 0 ) {
			isProbeOptimized  = false;
			resultOfBestProbes    = orgbackResults2;

			if ( resultOfBestPrimerPair.size() > 0 )
				primerPairDropped = true;

			resultOfBestPrimerPair    = new ArrayList();
		    }
		}

		if ( resultOfBestProbes.isEmpty() == false ) {

		    // At most 50 probes are kept per sequence.
		    List valuesSubArray = resultOfBestProbes.subList (0, Math.min( 50 ,resultOfBestProbes.size()) );
		    sequenceIds[tempCounter] = itsSelSeqInfo.getSeqId();
		    sequenceSubIds[tempCounter] = itsSelSeqInfo.getSubId();
		    positionFromSnps[tempCounter] = positionOfCandidate;
		    seqNames[tempCounter] = itsSelSeqInfo.getName();
		    optPrimerList[tempCounter] = resultOfBestPrimerPair;
		    // The counter advances only after all arrays for this slot are filled; the save paths
		    // below step it back so that slot is not grouped.
		    optProbeList[tempCounter++] = valuesSubArray;

		    if( resultOfBestPrimerPair.size() == 0 ) {

			((ProbeData)valuesSubArray.get(0)).setStatus(1);
			((ProbeData)valuesSubArray.get(0)).setStatusText (GeneralConstants.statusTexts[5]);
			saveSuccessfulResult (valuesSubArray, itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), positionOfCandidate);
			runPrimerSearch (itsSelSeqInfo.getSeqId(),0);

			String message = "";

			if ( primerSelectError == 1 )
			    markFailedProbe (itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), primerPairErrMsg);

			if ( primerPairDropped )	{
			    message = buildNoResultMessage ("associated Primer pair");
			    markFailedProbe (itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), message);
			}

			tempCounter--;
		    }
		    else {
			ProbeData probe = (ProbeData)valuesSubArray.get(0);
			Primer primerPair = (Primer)resultOfBestPrimerPair.get(0);
			boolean isOnlyPrimerFailed = false;
			String statusMsg = "";
			// The first three branches set the same message; only the primer-only failure also
			// sets isOnlyPrimerFailed, which selects status type 1 below.
			if ( probe.getScore() == 0.0f && ( primerPair != null && primerPair.getScore() == 0.0f ) ) {
			   statusMsg = primerPairErrMsg;
			}
			else if ( probe.getScore() == 0.0f ) {
			    statusMsg = primerPairErrMsg;
			}
			else if ( primerPair != null && primerPair.getScore() == 0.0f ) {
			    isOnlyPrimerFailed = true;
			    statusMsg = primerPairErrMsg;
			}
			else if ( isProbeOptimized == false ) {
			    statusMsg = "Primer pair and probe are not compatible";
			    ((ProbeData)valuesSubArray.get(0)).setScore (0.0f);
			}

			// Any failed or incompatible result is saved directly with status 1 and excluded from
			// grouping by stepping the counter back.
			if ( (primerSelectError != 0 && (probe.getScore()==0.0f || primerPair.getScore()==0.0f)) ||
			      isProbeOptimized == false ) {

			    ((Primer)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair,itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), 
				  GeneralConstants.statusTexts[5]);
			    ((ProbeData)valuesSubArray.get(0)).setStatus(1);
			    ((ProbeData)valuesSubArray.get(0)).setStatusText (GeneralConstants.statusTexts[5]);
			    saveSuccessfulResult (valuesSubArray, itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), positionOfCandidate);
			    reportStatusMessage (itsSelSeqInfo.getSeqId(), statusMsg, ( isOnlyPrimerFailed?1:0 ));
			    runPrimerSearch (itsSelSeqInfo.getSeqId(),0);
			    tempCounter--;
			}
		    }
		}
		else {

		    String message = "";
		    String reason = "";

		    if ( evaluateParameters.isEvalPPair()==false ) {
			message = buildNoResultMessage ("TaqMan\u00ae optimized Primer pair");
		    }
		    if (evaluateParameters.isEvalTaqMan()==false) {

			if ( primerSelectError != 0 ) {

			    message = primerPairErrMsg;
			    reason  = GeneralConstants.statusTexts[5];
			    ((Primer)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair, itsSelSeqInfo.getSeqId(),itsSelSeqInfo.getSubId(),reason);
			    reportStatusMessage (itsSelSeqInfo.getSeqId(), message, 1);
			    reportNoResult = true;

			}
			else {
			    message = buildNoResultMessage ("associated TaqMan\u00ae");
			    reason  = GeneralConstants.statusTexts[5];
			    ((Primer)resultOfBestPrimerPair.get(0)).setStatus (1);
			    savePrimerResult (resultOfBestPrimerPair, itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), reason);
			}
			runPrimerSearch (itsSelSeqInfo.getSeqId(),0);
		    }

		    // Sets the error state only if none was set yet, so an earlier error state is kept.
		    if ( itsSearchPrgModel.getErrorState() == 0 )
			itsSearchPrgModel.setErrorState(1);

		    itsSearchPrgModel.updateCurrentValue( itsSelSeqInfo.getSeqLength()/5 );
		    if (reportNoResult) {

			// The designer's status text is prefixed only when the primer pair was evaluated.
			if ( evaluateParameters.isEvalPPair() && 
			messageText.length() > 0 ) {
			    reportError (itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), 
			    messageText +" "+ message, resultOfBestPrimerPair.isEmpty());
			}
			else {
			    reportError (itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getSubId(), message, resultOfBestPrimerPair.isEmpty());
			}
		    }
		}

		if ( evaluateParameters.isEvalPPair()) {
			 
			if ( validPrimerPair == false ) {
				String statusMessage = MSGBundle.getValue("NOT_VALID_PAIR_STATUS_MSG");
				reportStatusMessage(itsSelSeqInfo.getSeqId(), statusMessage,0);
			}

			// Design type 11 is saved for every probe type other than 11, and 3 for type 11.
			if ( taqManParams.getTaqManParamType()!= 11 ) {
				//setting to DB DesignSetting table
				ManagerRegistry
				  .getDesignSettings ()
				  .saveDesignType ( itsSelSeqInfo.getSeqId(), 
				   11, itsRConds );
			}
			else {
				ManagerRegistry
				  .getDesignSettings ()
				  .saveDesignType ( itsSelSeqInfo.getSeqId(), 
				   3, itsRConds );
			}
		}

		if ( isProbeOptimized ) {
		    // The arrays are sized by tempCounter, so only slots not stepped back are grouped; the
		    // probes and their candidate sets are copied so grouping does not change the stored
		    // lists.
		    int[] flags = new int[tempCounter];
		    Probe[] probes = new Probe[tempCounter];

		    for (int i = 0; i < tempCounter; i++) {

			flags[i] = 0;
			Probe probe = (Probe)optProbeList[i].get(0);
			probes[i] = new Probe (probe);
			probes[i].setCandidates( new TreeSet(probe.getCandidates()) );
		    }

		    ProbeIndex pIndex = new ProbeIndex (flags);
		    buildGroups (probes, optProbeList, optPrimerList, pIndex, flags);
		} 

		itsSearchPrgModel.updateCurrentValue( itsSearchPrgModel.getMaxValue()- itsSearchPrgModel.getCurrentValue());

		/*End of finding Best Primer pair and Best Taqman */

		itsSearchPrgModel.setFinished(1);

		if (isProbeOptimized) {

		    int ite=0;
		    // forwardLists and reverseLists are read here for each kept slot, so buildGroups must
		    // fill them for indices below tempCounter, and sequenceNames must have as many
		    // entries.
		    for (ite = 0; ite<tempCounter; ite++) { 

			String seqName = (String)sequenceNames.get (ite);
			runPrimerSearch (sequenceIds[ite], ite);
			saveSuccessfulResult (forwardLists[ite], sequenceIds[ite], 
			    sequenceSubIds[ite], positionFromSnps[ite]);
			savePrimerResult ( reverseLists[ite], sequenceIds[ite],
			    sequenceSubIds[ite], seqName );
		    }

		    if ( evaluateParameters.isEvalPPair() && evaluateParameters.isEvalTaqMan() ) {

			// Designer and probe messages are joined when both exist; otherwise whichever is
			// non-empty is reported.
			if ( messageText.length() > 0 && probeMessageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqId(),
				messageText+" "+probeMessageText, 2);
			else if ( messageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqId(), messageText, 2);
			else if ( probeMessageText.length() > 0 )
			    reportStatusMessage (itsSelSeqInfo.getSeqId(), probeMessageText, 2);
		    }
		    else if( evaluateParameters.isEvalPPair() && messageText.length() > 0 )
			reportStatusMessage (itsSelSeqInfo.getSeqId(), messageText, 2);
		}

		if ( this.hasHomologyOverlap == true )
		    reportStatusMessage (itsSelSeqInfo.getSeqId(), "Primer pair falls in homology region.", 1);

		if ( this.avoidRegionOverlap == true )
			reportStatusMessage (itsSelSeqInfo.getSeqId(), "Primer pair falls in avoid template region.", 1);

		itsSearchPrgModel.updateCurrentValue (cntr);
	    }

	/**
	 * Returns true only for a non-empty list while the progress model is active; otherwise
	 * finishes the progress model.
	 */
	private boolean isResultUsable (List results) {
		if ( !results.isEmpty() && itsSearchPrgModel.isActive() )
			return true;

		itsSearchPrgModel.setFinished(1);
		return false;
	}
	
	/**
	 * Designs primer pairs on the given sequence with the stored template structure, BLAST hits as
	 * exclusion regions and the current reaction conditions, and records the designer's status
	 * message and overlap flags.
	 */
	private List generatePrimers (String primerPairInput)	{

		// Progress advances by a fifth of the sequence length before and after the design.
		int cntr = itsSelSeqInfo.getSeqLength()/5;
		itsSearchPrgModel.updateCurrentValue (cntr);

		PrimerDesigner primerDesigner = null;
		TemplateStruct templateStruct  = new TemplateStruct ();

		try {
			
			templateStruct  = ManagerRegistry.
				getTempStructSettings().getTemplateStruct (itsSelSeqInfo.getSeqId());
			List seqInfoList = new ArrayList ();
			seqInfoList = ManagerRegistry.getBlastSettings().getBlastHits (itsSelSeqInfo.getSeqId());
			ExclusionSet exclusionList = new DefaultOligoScorer ();
			exclusionList.setRegions (0, seqInfoList);

			// the nucleic acid concentration follows the primer concentration of the probe type
				
			if ( evaluateParameters != null )	{
				if(evaluateParameters.getTaqManParameters().getTaqManParamType()==11)
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
				else 
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
			}
			else	{
				if(altTaqManSearchParams.getTaqManParameters().getTaqManParamType()==11)
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConc());
				else	
					itsRConds.setNucleicAcidConc(itsRConds.getPrimerConcLNA());
			}
			primerParams = PrimerSearcher.getTaqManPrimerParameters ();
			
			//checks whether primers are to be imported or not
			if ( primerParams.isImportPrimers() == false ) {

				ManualPrimerParams manualPrimerParams = new ManualPrimerParams
				(primerParams, evaluateParameters.getPPairSeq() );
				primerDesigner = new PrimerDesigner (primerPairInput, 
					new Snp(), itsSearchPrgModel, manualPrimerParams, 
					itsRConds, itsSelSeqInfo, exclusionList, templateStruct);
			}
			else {
				ManualPrimerParams manualPrimerParams = new ManualPrimerParams
				(primerParams, null);
				primerDesigner = new PrimerDesigner (primerPairInput, 
					new Snp(), itsSearchPrgModel, manualPrimerParams, 
					itsRConds, itsSelSeqInfo, resultList);
			}
		}
		catch (Exception err) {
			// A failure here is only printed; primerDesigner then stays null and the calls below
			// throw.
			err.printStackTrace ();
		}

		// The designer must know the SNP was removed before search runs.
		if (this.snpRemoved == true) {
			primerDesigner.setSnpRemoved(true);
		}
		primerDesigner.search ();
		List primers = primerDesigner.getPrimerPairs();
		
		if (evaluateParameters != null) {
			messageText	= primerDesigner.getStatusMessage (primers, 
			evaluateParameters.getTaqManPrimerParameters());
		}
		else {
			messageText	= primerDesigner.getStatusMessage (primers, 
			altTaqManSearchParams.getTaqManPrimerParameters());
		}		
		itsSearchPrgModel.updateCurrentValue (cntr);
		this.hasHomologyOverlap = primerDesigner.isInHomologyRegion();
		this.avoidRegionOverlap = primerDesigner.isInAvoidRegion();

		return primers; 
	}

}
