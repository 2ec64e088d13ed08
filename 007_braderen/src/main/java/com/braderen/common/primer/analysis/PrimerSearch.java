/*
 * Searches a nucleotide sequence for PCR primer pairs. It trims the sequence to a working window,
 * then scores every candidate sense and antisense oligo at every allowed length. It keeps the
 * lowest-demerit candidates of each strand, combines them into ranked pairs, and turns the winners
 * into PrimerPair results. search() drives the stages in order: window setup, array allocation,
 * precomputation in the parent class, evaluateSenseOligos, evaluateAntiSenseOligos and select,
 * stopping at the first stage that records an error. Scores, melting temperatures and 3'-end
 * energies are kept in shared arrays indexed by position and length index, which later stages read
 * back.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.general.utility.MessageUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.control.TemplateStructControl;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PrimerSearch extends OligoAnalysis {

	/**
	 * Number of ranked sense candidates handled between two progress updates in selectPrimerPairs.
	 */
	protected static final int PROGRESS_INTERVALL = 100;

	/**
	 * Every constructor that takes a TemplateStruct replaces this default with one built from the
	 * caller's structure and the minimum primer length; the constructor without one keeps this
	 * default.
	 */
	protected TemplateStructControl structControl = new TemplateStructControl(new TemplateStruct(), 10);
	protected int failedSecStruct;
	protected int failedTemplateAffinity = 0;

	private PrimerParameters primerParams;
	/**
	 * Filled lazily by getResults from bestPairs; setResults can inject a list directly.
	 */
	protected List results = new ArrayList();
	protected int midProductLen;
	protected int minProductLen;
	protected int maxProductLen;
	protected int initialOne = 1;
	protected boolean optimizeTm; 
	protected float idealTa = 0;
	protected float lastTaOpt = 0;
	/**
	 * Starts at 4 in loadParameters, plus 1 with template-structure avoidance. selectPrimerPairs
	 * then adds both strand limits, and 1 more without Tm optimisation. genResultData divides pair
	 * demerits by the final value to get ratings.
	 */
	protected float demeritScale;  // demerit limit for full range
	protected List outputPairs = new ArrayList(itsMaxOutputPairs); 
	protected int failed3EndDG = 0;
	protected int failedSnpRegion = 0;
	protected int failedTmMismatch = 0;
	protected int failedCrossDimer = 0;
	protected int failedHighTaOpt = 0;
	protected int failedLowTaOpt = 0;
	protected int failedProdLen = 0;	
	protected int failedAmbiguous = 0;
	/**
	 * Kept sorted by ascending demerit by selectPrimerPairs; the slot past itsMaxOutputPairs only
	 * receives entries pushed out of the ranked part.
	 */
	protected TPrimerPair bestPairs[];
	/**
	 * Sorted candidate lists for each strand, sized by selectPrimerCandidates with one extra slot
	 * that receives entries shifted off the end.
	 */
	protected TPrimer senseBestPrimers[];
	protected TPrimer antiSenseBestPrimers[];
	protected boolean checkOnly = false;
	/**
	 * Only the first constructor loads this from the parameters; the other constructors leave it
	 * at zero, which narrows none of the SNP margins.
	 */
	private int maxBasesFromSnp;
	protected String senseSeq = "";
	protected String antiSenseSeq = "";
	/**
	 * Set by setupPairRange to the single position and length index that evaluateSense and
	 * evaluateAntiSense score during evaluation analysis; every other candidate gets a flat 1.0.
	 */
	protected int evalSensePos = 0;               
	protected int evalAntiSensePos = 0;
	protected int evalSenseLenIndex = 0;
	protected int evalAntiSenseLenIndex = 0;
	private int failedGcPercent = 0;
	protected boolean fastMode = false;

	/**
	 * Results are built at most once per non-empty outcome: generation is skipped when errors were
	 * recorded, and an empty list triggers regeneration on the next call.
	 */
	public List getResults() {
		if (results.isEmpty() && getNumErrorMsg() == 0) {
			results = genResultData();
		}
		return results;
	}


	public void setResults(List results) {
		this.results = results;
	}

	/**
	 * primerParams and maxBasesFromSnp must be assigned before loadParameters, which reads both
	 * the parameters and the SNP passed to the parent.
	 */
	public PrimerSearch(String aBaseSeq,  Mutation aSnp,
			SearchProgressModel aSearchPrgModel,
			PrimerParameters primerParams, ReactionConditions aConditions,
			SelectedSeqInfo aSelectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct aStruct) {

		super(aBaseSeq, aSnp, aSearchPrgModel, primerParams, aConditions, aSelectedSeqInfo, avoidRegions);
		this.primerParams = primerParams;
		maxBasesFromSnp = this.primerParams.getMaxBasesFromSnp();
		loadParameters();
		structControl = new TemplateStructControl(aStruct, primerParams.getMinLength()); 
	}

	/**
	 * Passes the extra increment on to the parent and, unlike the first constructor, does not read
	 * maxBasesFromSnp from the parameters.
	 */
	public PrimerSearch(String aBaseSeq,  Mutation aSnp,
			SearchProgressModel aSearchPrgModel,
			PrimerParameters primerParams, ReactionConditions aConditions,
			SelectedSeqInfo aSelectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct aStruct, int incr) {

		super(aBaseSeq, aSnp, aSearchPrgModel, primerParams, aConditions, aSelectedSeqInfo, avoidRegions, incr);
		this.primerParams = primerParams;
		loadParameters();
		structControl = new TemplateStructControl(aStruct, primerParams.getMinLength()); 
	}

	/**
	 * Uses an empty DefaultAvoidRegions and keeps the field's default structure control.
	 */
	public PrimerSearch(String aBaseSeq,  Mutation aSnp,
			SearchProgressModel aSearchPrgModel,
			PrimerParameters primerParams, ReactionConditions aConditions,
			SelectedSeqInfo aSelectedSeqInfo) {

		super(aBaseSeq, aSnp, aSearchPrgModel, primerParams, aConditions, aSelectedSeqInfo, new DefaultAvoidRegions());
		this.primerParams = primerParams;
		loadParameters();
	}




	/**
	 * Takes no Mutation; the structure control is built before loadParameters here, the reverse of
	 * the other constructors, which does not matter because loadParameters does not touch it.
	 */
	public PrimerSearch(SearchProgressModel aSearchPrgModel,
			PrimerParameters primerParams, ReactionConditions aConditions,
			SelectedSeqInfo aSelectedSeqInfo,String aBaseSeq, AvoidRegions avoidRegions, TemplateStruct aStruct) {
		super(aSearchPrgModel, primerParams, aConditions, aSelectedSeqInfo, aBaseSeq, avoidRegions);
		this.primerParams = primerParams;
		structControl = new TemplateStructControl(aStruct, primerParams.getMinLength());
		loadParameters();
	}





	/**
	 * Derives weights, demerit limits and product-length bounds from the parameters. Each weight
	 * is 0.999 divided by a tolerance, so a deviation equal to the tolerance gives a squared term
	 * just under 1 and passes. For example, with a Tm tolerance of 5, the weight is 0.1998: a 5
	 * degree miss squares to 0.998, while a 6 degree miss gives 1.199 squared, which exceeds 1 and
	 * rejects.
	 */
	private void loadParameters() {
		itsMaxOutputPairs = primerParams.getAlternateOligoCount()+1; 
		itsMaxBasesFromEnd = primerParams.getMaxBasesFromEnd();
		optimizeTm = primerParams.getOptimizeTm();
		idealTa = primerParams.getIdealTa();

		itsTmWt = 0.999F/primerParams.getTmTolerance();
		itsTaWt = 0.999F/primerParams.getTaTolrence();
		itsCrossDimerIntrWt = 0.999F/primerParams.getCrossDimerInternalDG();
		itsCrossDimer3EndWt = 0.999F/primerParams.getCrossDimer3EndDG();
		demeritScale = 4.0f; 
		
		if(primerParams.isAvoidTemplateStruct())
			demeritScale += 1.0;
		
		itsPosWt = 0.999F/itsMaxBasesFromEnd;
		minProductLen = primerParams.getMinProductLen();
		maxProductLen = primerParams.getMaxProductLen();
		// A reversed minimum and maximum product length is swapped so later range checks see min
		// <= max. For example, 300 and 100 become 100 and 300, with a midpoint of 200.
		if (minProductLen > maxProductLen){
			int tempLen = minProductLen;
			minProductLen = maxProductLen;
			maxProductLen = tempLen;
		}
		midProductLen = (minProductLen + maxProductLen)/2;

		itsSeqSnpLocation = itsSnp.getSNPLocation();
		itsSeqSnpEndLocation = itsSnp.getEndPos();

		// Integer.MAX_VALUE is the no-SNP marker. Without a SNP the requested location is used,
		// with 4 mapped to 2. With a SNP the location is forced to 2, so the SNP-centred ranges
		// are used.
		if (itsSeqSnpLocation == Integer.MAX_VALUE)
			//no snp
		{
			itsOligoSearchLocation = primerParams.getSearchLocation();
			if (itsOligoSearchLocation == 4) {
				itsOligoSearchLocation = 2;
			}
		} else
			itsOligoSearchLocation = 2;

		// The location picks the per-strand demerit limits used by selectSenseBest and
		// selectAntiSenseBest. Locations 2 and 5 zero the position weight, so distance from the
		// sequence ends costs nothing there. A location with no case here leaves the limits as
		// they were.
		switch(itsOligoSearchLocation)
		{
		case 0:
			//search at the end of the sequence
			itsSenseDemeritLim = 8.0f;
			itsAntiSenseDemeritLim = 9.0f;
			break;

		case 1:
			//search in front of the sequence
			itsSenseDemeritLim = 9.0f;
			itsAntiSenseDemeritLim = 8.0f;
			break;

		case 2:
		case 5:	
			itsSenseDemeritLim = 8.0f;
			itsAntiSenseDemeritLim = 8.0f;
			itsPosWt = 0;
			break;
		case 6:	
			itsSenseDemeritLim = 9.0f;
			itsAntiSenseDemeritLim = 9.0f;
			break;
		}	
		// Template-structure avoidance adds a structure term to every oligo demerit, so each limit
		// is raised by 1 to leave room for it.
		if(primerParams.isAvoidTemplateStruct()){
			itsSenseDemeritLim += 1.0;
			itsAntiSenseDemeritLim += 1.0;
		}
	}


	/**
	 * On top of the parent's reset, clears the GC clamp, 3'-end dG and SNP region counters.
	 */
	protected void zeroTheFailureCount() {

		super.zeroTheFailureCount();

		itsFailedGCClamp = 0;
		failed3EndDG = 0;
		failedSnpRegion = 0;
	}

	/**
	 * Must run after the search positions are set, because the array sizes come from the buffer
	 * lengths computed there. Rows are absolute positions in the working sequence, so each array
	 * needs as many rows as the largest position of its strand plus one.
	 */
	protected void initialize(){

		//set weights for demerit calculation
		itsSelf3EndDimerWt = 0.999F/primerParams.getSelfDimer3EndDG();
		its3EndHairpinWt  = 0.999F/primerParams.getHairpin3EndDG();	

		//allocate working arrays
		itsSenseTaOptDemerit = new float[itsSenseOligoBufLen][itsNumOligoLengths];
		itsSenseDemerit = new float[itsSenseOligoBufLen][itsNumOligoLengths];

		itsAntiSenseTaOptDemerit = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
		itsAntiSenseDemerit = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
		// itsTm is written and read for both strands, so its rows, sized from the antisense
		// buffer, must also cover every sense position.
		itsTm = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
		itsOligo3EndDG = new float[itsSeqLen][itsNumOligoLengths];
	}

	/**
	 * Scores each sense position from itsSenseStartPos to itsSenseEndPos at each length index.
	 * evaluateSense increments itsNumSense for each accepted candidate, so a zero count means
	 * every candidate failed a filter and the message lists the rejection counts.
	 */
	protected boolean evaluateSenseOligos() 
	{

		calculateSeqGCStrengthForSP() ;	

		itsNumSense = 0; 
		int max3EndBase = 0, min3EndBase = 0;
		for (int end = itsSenseStartPos; end <= itsSenseEndPos; end++)
		{ for (int lenTemp = 0; lenTemp < itsNumOligoLengths; lenTemp++)         
			itsSenseDemerit[end][lenTemp] = evaluateSense(end, lenTemp);        
		}  


		if (itsNumSense < 1) {
			setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue("SENSE_PRIMERS")));
			return false;
		}
		else
			return true;
	}

	/**
	 * Antisense counterpart of evaluateSenseOligos; GC strengths for the antisense direction must
	 * be computed first, because evaluateAntiSense reads them.
	 */
	protected boolean evaluateAntiSenseOligos() 
	{

		calculateSeqGCStrengthForAP() ;

		itsNumAntiSense = 0; 
		for (int end = itsAntiSenseStartPos; end <= itsAntiSenseEndPos; end++)               
			for (int lenTemp = 0; lenTemp < itsNumOligoLengths; lenTemp++)                  
				itsAntiSenseDemerit[end][lenTemp] = evaluateAntiSense(end, lenTemp);             

		if (itsNumAntiSense < 1) {
			setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue("ANTISENSE_PRIMERS")));
			return false;
		}
		else
			return true;
	}


	public void setFastMode(boolean fastMode) {
		this.fastMode = fastMode;
	}


	/**
	 * Runs the whole search and returns the number of error messages. Each stage runs only if the
	 * earlier ones succeeded, so the arrays needed by later stages exist whenever those stages
	 * run.
	 */
	public int search() {

		int userRequestedTotalOligos = 0;
		// Progress is counted in quarters of the sequence length. A quarter is reported first,
		// then three more quarters, or only one more when multiplexing.
		int progressBarIncrement = itsSelectedSeqInfo.getSeqLength()/4;

		itsSearchPrgModel.updateCurrentValue(progressBarIncrement);

		// Fast mode uses calculateSearchPositions, with its SNP window from setSnpSearchRange, and
		// keeps up to 2000 pairs. Normal mode uses setupSearchPositions or, in evaluation
		// analysis, setupSearchRange.
		if(fastMode){
			calculateSearchPositions();
			itsMaxOutputPairs = 2000;
		}
		else{
			if (isEvalAnalysis) {
				setupSearchRange();
			} else {
				setupSearchPositions();
			}
			if(primerParams.isMultiplexing())
				itsMaxOutputPairs = 2000;
			else
				itsMaxOutputPairs = primerParams.getAlternateOligoCount()+1;
		}


		// Order matters: avoided regions, numeric bases, cumulative enthalpy and entropy, runs,
		// ambiguous bases, and hairpins and dimers are all read while candidates are evaluated.
		if (itsNumErrorMsgs == 0) {
			//allocate working arrays and initialize them to zero
			initialize();


			// Avoided regions are mapped into working-sequence coordinates using the substring
			// offset plus the fragment start.
			this.itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset + itsFragementStart, itsNumOligoLengths, this.itsMinLen );
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();

			findRuns();
			setAmbiguousBaseArray();
			findAllHairpinsAndDimers();

			if (evaluateSenseOligos()) 
				if (evaluateAntiSenseOligos())
					if (select())
					{}
		}

		if(primerParams.isMultiplexing()){
			itsSearchPrgModel.updateCurrentValue(progressBarIncrement);
		}
		else itsSearchPrgModel.updateCurrentValue(3*progressBarIncrement);

		// Processed-sequence and error totals are only added to the shared progress model while
		// the user has not cancelled.
		if (itsSearchPrgModel.getContinueSearch()) 
		{
			itsSearchPrgModel.incrementNumSeqsProcessed(1,itsSelectedSeqInfo.getSeqNo());
			itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
		}
		return itsNumErrorMsgs;
	}

	/**
	 * In evaluation analysis the window is built around the user's two primers. Both branches end
	 * up in setupPairRange, because setupPairRangeSimple delegates to it. A failed pair lookup has
	 * already set the error count, so the method returns early.
	 */
	protected int setupSearchRange() {

		switch (itsSeqSnpLocation) {
		case Integer.MAX_VALUE:
			//no snp
			setupPairRange();
			break;
		default:
			setupPairRangeSimple();
			break;
		}
		if (itsNumErrorMsgs > 0) {
			return itsNumErrorMsgs;
		}
		// Candidate counts are computed before the checks below, so a negative count is caught by
		// the checks that follow.
		itsNumSenseOligos = (1 + itsSenseEndPos - itsSenseStartPos);
		itsNumAntiSenseOligos = (1 + itsAntiSenseEndPos - itsAntiSenseStartPos);
		itsSenseOligoBufLen = (itsSenseEndPos + 1);
		itsAntiSenseOligoBufLen = (itsAntiSenseEndPos + 1);
		// The working sequence must hold two minimum-length primers, and it must be at least as
		// long as the minimum product.
		if (itsSeqLen < 2 * itsMinLen) {
			setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1") + itsSeqLen  
					+ PrimerBundle.getValue("SEQ_LEN_SMALL2"));
			return itsNumErrorMsgs;
		}

		if (itsSeqLen < minProductLen) {
			if (primerParams.getSearchLocation() == 5) {
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
			}
			else
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN"));
			return itsNumErrorMsgs;
		} else if (itsNumSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
			return itsNumErrorMsgs;
		} else if (itsNumAntiSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
			return itsNumErrorMsgs;
		} else
			return itsNumErrorMsgs;

	}


	/**
	 * Fast-mode window setup. It picks the working substring and the sense and antisense position
	 * ranges according to the search location, then validates them and computes the array buffer
	 * lengths. It returns the error count, and a positive count stops search() before allocation.
	 */
	protected int calculateSearchPositions() {

		itsSenseStartPos = 0;
		switch (itsOligoSearchLocation) {
		case 0:
			setSearchFromEnd();
			break;

		case 1:
			setSearchFromStart();
			break;

		case 2:
			switch (itsSeqSnpLocation) {
			case Integer.MAX_VALUE:
				//no snp
				searchFirstRange();
				break;
			default:
				setSnpSearchRange();
				break;
			}

			break;
		case 5:
			setSearchByBpRange();
			break;		
		case 6:
			setSearchWholeSequence();
			break;
		}

		// An end position below its start is raised to the start, so each strand keeps at least
		// one position to examine.
		itsSenseEndPos = Math.max(itsSenseStartPos, itsSenseEndPos);
		itsAntiSenseEndPos = Math.max(itsAntiSenseStartPos, itsAntiSenseEndPos);

		// With a SNP, the sense primer must fit before it and the antisense primer after it. For
		// example, with the SNP at 300, offset 250 and minimum length 20, the check is 20 >
		// 300-250-2 = 48, which is false and passes.
		if (itsSeqSnpLocation != Integer.MAX_VALUE) {

			if (itsMinLen > itsSeqSnpLocation - itsSubStringOffset - 2) {
				setErrorMsg(PrimerBundle.getValue("MIN_SENSE_PRIMER_EXCEEDS_SNP"));
				return itsNumErrorMsgs;
			}
			else if (itsSeqSnpEndLocation - itsSubStringOffset + itsMinLen + 1 > itsSeqLen)
			{
				setErrorMsg(PrimerBundle.getValue("MIN_ANTISENSE_PRIMER_EXCEEDS_SNP"));
				return itsNumErrorMsgs;
			}
		}
		if (itsSeqLen < 2 * itsMinLen) {
			setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1") + itsSeqLen  + 
					PrimerBundle.getValue("SEQ_LEN_SMALL2"));
			return itsNumErrorMsgs;
		} 
		if (itsSeqLen < minProductLen) {
			if (primerParams.getSearchLocation() == 5)
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
			else
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN"));
			return itsNumErrorMsgs;
		}

		itsNumSenseOligos = (1 + itsSenseEndPos - itsSenseStartPos);
		if (itsNumSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
			return itsNumErrorMsgs;
		}

		itsNumAntiSenseOligos = (1 + itsAntiSenseEndPos - itsAntiSenseStartPos);
		if (itsNumAntiSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
			return itsNumErrorMsgs;
		}

		// Buffer lengths are one past the last position, because the scoring arrays are indexed by
		// absolute working-sequence position.
		itsSenseOligoBufLen = (itsSenseEndPos + 1);
		itsAntiSenseOligoBufLen = (itsAntiSenseEndPos + 1);

		return itsNumErrorMsgs;
	}

	/**
	 * Normal-mode window setup. It uses setSnpEndSearchRange for SNP searches, so the SNP checks
	 * also reserve maxBasesFromSnp bases on the antisense side. It has no clamp of end positions,
	 * so a negative sense end is reported as an error instead.
	 */
	protected int setupSearchPositions() {

		itsSenseStartPos = 0;
		switch (itsOligoSearchLocation) {
		case 0:
			setSearchFromEnd();
			break;

		case 1:
			setSearchFromStart();
			break;

		case 2:
			switch (itsSeqSnpLocation) {
			case Integer.MAX_VALUE:
				//no snp
				searchFirstRange();
				break;
			default:
				setSnpEndSearchRange();
				break;
			}

			break;
		case 5:
			setSearchByBpRange();
			break;		
		case 6:
			setSearchWholeSequence();
			break;
		}
		if (itsSeqSnpLocation != Integer.MAX_VALUE) {

			if (itsMinLen > itsSeqSnpLocation - itsSubStringOffset) {
				setErrorMsg(PrimerBundle.getValue("MIN_SENSE_PRIMER_EXCEEDS_SNP"));
				return itsNumErrorMsgs;
			}
			else if (itsSeqSnpEndLocation - itsSubStringOffset + itsMinLen + this.maxBasesFromSnp> itsSeqLen)
			{
				setErrorMsg(PrimerBundle.getValue("MIN_ANTISENSE_PRIMER_EXCEEDS_SNP"));
				return itsNumErrorMsgs;
			}
			else if(itsSenseEndPos < 0){
				setErrorMsg(PrimerBundle.getValue("MIN_SENSE_PRIMER_EXCEEDS_SNP"));
				return itsNumErrorMsgs;
			}
		}

		if (itsSeqLen < 2 * itsMinLen) {
			setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1") + itsSeqLen 
					+ PrimerBundle.getValue("SEQ_LEN_SMALL2"));
			return itsNumErrorMsgs;
		} 
		if (itsSeqLen < minProductLen) {
			if (primerParams.getSearchLocation() == 5)
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
			else
				setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN"));
			return itsNumErrorMsgs;
		}

		itsNumSenseOligos = (1 + itsSenseEndPos - itsSenseStartPos);
		if (itsNumSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
			return itsNumErrorMsgs;
		}

		itsNumAntiSenseOligos = (1 + itsAntiSenseEndPos - itsAntiSenseStartPos);
		if (itsNumAntiSenseOligos < 1) {
			setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
			return itsNumErrorMsgs;
		}

		itsSenseOligoBufLen = (itsSenseEndPos + 1);
		itsAntiSenseOligoBufLen = (itsAntiSenseEndPos + 1);

		return itsNumErrorMsgs;
	}


	/**
	 * Uses the full sequence with no offset. Sense positions run from the start up to
	 * maxBasesFromEnd, and antisense positions start within maxBasesFromEnd of the end. The
	 * product bounds are overridden to cover anything from twice the maximum primer length up to
	 * the whole sequence.
	 */
	protected void setSearchWholeSequence()
	{
		itsBaseSeq =  itsOrigSeq;
		itsSubStringOffset = 0;
		itsSeqLen = itsBaseSeq .length();

		itsSenseEndPos = Math.min(itsMaxBasesFromEnd, itsSeqLen - (1 + itsMaxLen));
		itsSenseEndPos = Math.max(0, itsSenseEndPos);


		itsAntiSenseStartPos = Math.max(0, itsSeqLen - (1 + itsMaxBasesFromEnd + itsMaxLen));
		itsAntiSenseEndPos = Math.max(0, itsSeqLen - (1 + itsMinLen));
		minProductLen = 2 * itsMaxLen;
		maxProductLen = itsSeqLen;

	}

	/**
	 * Works on at most the MAX_LENGTH_RANGE resource value of leading bases. For example, with
	 * seqLen 1000, minProductLen 100, minLen 18 and maxLen 25, sense positions run 0..899 and
	 * antisense positions run 75..982. Ranges are clamped at 0 for short sequences.
	 */
	protected void searchFirstRange() {
		int seqRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));//retrive length range from resource file and convert it into int.
		if(itsOrigSeq.length() > seqRange)
			itsBaseSeq = itsOrigSeq.substring(0, seqRange);//remove residues beyond seqRange residues.
		else 
			itsBaseSeq = itsOrigSeq;//whole sequence is less than seqRange, so analyze the whole thing.

		itsSubStringOffset = 0;
		itsSeqLen = itsBaseSeq.length();
		itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));

		itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen - itsMaxLen);
		itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen);
	}



	/**
	 * Cuts a window that can hold a maximum-length product on either side of the SNP. startPos is
	 * 1-based, hence the -1 in the substring. For example, with the SNP at 500, maxProductLen 300,
	 * maxLen 25, minLen 18 and a 1000-base sequence: startPos 196, seqLen 585, offset 195. Sense
	 * positions run 0..285 and antisense positions run 306..567, placing the SNP between the
	 * strands.
	 */
	protected void setSnpSearchRange() {
		int startPos = 0;
		int len = 0;

		startPos = Math.max(itsSeqSnpLocation - (maxProductLen - 1) - (itsMaxLen - 1) + (itsMinLen + 1), 1);

		itsSeqLen = Math.min(itsSeqSnpLocation + (maxProductLen - 1) - (itsMinLen + 1), itsOrigSeq.length()) - startPos + 1;

		if(itsSeqLen  < itsOrigSeq.length()){
			itsBaseSeq = itsOrigSeq.substring(startPos - 1, startPos - 1 + itsSeqLen);
			itsSubStringOffset = startPos - 1;
		}
		else{
			itsBaseSeq = itsOrigSeq;
			itsSeqLen = itsOrigSeq.length(); 
			itsSubStringOffset = 0;

		}

		itsSenseStartPos = 0;
		itsSenseEndPos = itsSeqSnpLocation - 1 - itsSubStringOffset - itsMinLen -1;
		itsAntiSenseStartPos = itsSeqSnpLocation - itsSubStringOffset + 1;
		itsAntiSenseEndPos = itsSeqLen - ( itsMinLen - 1) - 1;
	}

	/**
	 * Variant used by normal searches. It keeps maxBasesFromSnp bases clear on each side of the
	 * SNP, from its start to its end position, both when cutting the window and when placing the
	 * sense end and antisense start.
	 */
	protected void setSnpEndSearchRange() {
		int startPos = 0;
		int len = 0;

		startPos = Math.max(itsSeqSnpLocation - (maxProductLen - 1) + this.maxBasesFromSnp + itsMinLen , 1);

		itsSeqLen = Math.min(itsSeqSnpEndLocation + maxProductLen-this.maxBasesFromSnp - itsMinLen  -  1 , itsOrigSeq.length()) - startPos + 1;

		if(itsSeqLen  < itsOrigSeq.length()){
			itsBaseSeq = itsOrigSeq.substring(startPos - 1, startPos - 1 + itsSeqLen);
			itsSubStringOffset = startPos - 1;
		}
		else{
			itsBaseSeq = itsOrigSeq;
			itsSeqLen = itsOrigSeq.length(); 
			itsSubStringOffset = 0;

		}

		itsSenseStartPos = 0;
		itsSenseEndPos = itsSeqSnpLocation - itsSubStringOffset - itsMinLen -1 -  this.maxBasesFromSnp  ;
		itsAntiSenseStartPos = itsSeqSnpEndLocation - itsSubStringOffset + this.maxBasesFromSnp  ;
		itsAntiSenseEndPos = itsSeqLen - itsMinLen ;
	}

	/**
	 * Locates the user's sense primer in the original sequence. It then looks for the antisense
	 * text after it, trying the form returned by GeneralUtility.reverseSequence if the given text
	 * is absent. If either is missing, the search is marked done without the end message, the user
	 * is told, and the error count becomes 1, which stops search().
	 */
	protected void setupPairRange() {
		int seqPos = 0;
		String antiSenseSeqComp = antiSenseSeq;

		int seqOrigSenseIndex = itsOrigSeq.indexOf(senseSeq);
		int seqOrigAntiSenseIndex = 0;
		int antiSenseEnd = 0;

		boolean foundSeq = false;
		if(seqOrigSenseIndex  != -1){

			seqOrigAntiSenseIndex = itsOrigSeq.indexOf(antiSenseSeqComp,  seqOrigSenseIndex + 1);
			if(seqOrigAntiSenseIndex == -1){
				String antiSenseSeqRev = GeneralUtility.reverseSequence(antiSenseSeqComp);
				seqOrigAntiSenseIndex = itsOrigSeq.indexOf(antiSenseSeqRev, seqOrigSenseIndex + 1);
			}

			if(seqOrigAntiSenseIndex != -1)
				foundSeq = true;
		}

		if(!foundSeq){
			itsSearchPrgModel.setShowEndMsg(false);
			itsSearchPrgModel.setDone();
			MessageUtility.showMessage(PrimerBundle.getValue("PAIR_NOT_FOUND"));
			itsNumErrorMsgs = 1;
			return;
		}

		// Both primers are scored with a shared minimum length, and the longer one gets the length
		// index equal to the difference. For example, a 20-base sense and a 22-base antisense give
		// min 20, max 22, three length indices, antisense index 2 and sense index 0.
		itsMinLen = Math.min(senseSeq.length(), antiSenseSeq.length());
		itsMaxLen = Math.max(senseSeq.length(), antiSenseSeq.length());
		int lengthsToEvaluate = Math.abs(senseSeq.length() - antiSenseSeq.length());
		if(senseSeq.length() > antiSenseSeq.length()){
			evalSenseLenIndex = lengthsToEvaluate;
			evalAntiSenseLenIndex = 0;
		}
		if(senseSeq.length() < antiSenseSeq.length()){
			evalSenseLenIndex = 0;
			evalAntiSenseLenIndex = lengthsToEvaluate;
		}
		itsNumOligoLengths =  1 + lengthsToEvaluate;  

		itsSubStringOffset = seqOrigSenseIndex;

		seqPos = seqOrigSenseIndex;
		// The window runs from the sense start to just past the antisense primer, capped at the
		// sequence end. Positions are relative to the sense start, so the sense primer sits at 0.
		itsBaseSeq =  itsOrigSeq.substring(seqPos, Math.min(seqOrigAntiSenseIndex + itsMaxLen + evalAntiSenseLenIndex, itsOrigSeq.length()));
		itsSeqLen = itsBaseSeq .length();
		itsSenseStartPos = 0;
		itsSenseEndPos = 0;

		itsAntiSenseEndPos = seqOrigAntiSenseIndex - seqOrigSenseIndex;
		itsAntiSenseStartPos = itsAntiSenseEndPos;

		evalSensePos = itsSenseStartPos;
		evalAntiSensePos = itsAntiSenseStartPos;

		// The product length is fixed by the pair: antisense start plus the antisense primer's
		// length. Setting min, max and mid to the same value makes the product-length checks
		// accept only this pair's span.
		minProductLen = itsAntiSenseEndPos + (itsMinLen + evalAntiSenseLenIndex) - itsSenseStartPos;
		maxProductLen = minProductLen;
		midProductLen = minProductLen; 
	}


	protected void setupPairRangeSimple() {
		setupPairRange();
	}

	/**
	 * Caps the searched span at the MAX_LENGTH_RANGE resource value, then keeps enough leading
	 * bases for sense primers within maxBasesFromEnd plus a maximum product and a primer. The
	 * substring takes seqLen+1 characters, and seqLen is then re-read from the actual text.
	 */
	protected void setSearchFromStart() {
		int seqRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));//retrive length range from resource file and convert it into int.
		if(itsMaxBasesFromEnd > seqRange)
			itsMaxBasesFromEnd = seqRange;//limit the searched bases to seqRange.


		itsSubStringOffset = 0;

		itsSeqLen = itsMaxBasesFromEnd + maxProductLen + itsMinLen;
		if(itsSeqLen < itsOrigSeq.length())
			itsBaseSeq = itsOrigSeq.substring(0, itsSeqLen + 1);
		else
			itsBaseSeq = itsOrigSeq;
		itsSeqLen = itsBaseSeq.length();

		itsSenseEndPos = Math.min(itsMaxBasesFromEnd - 1, itsSeqLen - (1 + minProductLen));
		itsSenseEndPos = Math.max(0, itsSenseEndPos);

		itsAntiSenseStartPos = Math.max(0, minProductLen - itsMaxLen);
		itsAntiSenseStartPos = Math.min(itsAntiSenseStartPos, itsSeqLen - (1 + itsMaxLen));
		itsAntiSenseEndPos = itsMaxBasesFromEnd + maxProductLen - (1 + itsMinLen);
		itsAntiSenseEndPos = Math.min(itsAntiSenseEndPos, itsSeqLen - (1 + itsMinLen));
	}

	/**
	 * Mirrors setSearchFromStart at the 3' end. It keeps the last
	 * minLen+maxBasesFromEnd+maxProductLen bases, or the whole sequence when that is longer than
	 * the sequence. Antisense primers must lie within maxBasesFromEnd of the end.
	 */
	protected void setSearchFromEnd() {
		int seqRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));//retrive length range from resource file and convert it into int.
		if(itsMaxBasesFromEnd > seqRange)
			itsMaxBasesFromEnd = seqRange;//limit the searched bases to seqRange.
		itsSubStringOffset = itsOrigSeq.length() - (itsMinLen + itsMaxBasesFromEnd + maxProductLen);
		if(itsSubStringOffset>= 0)
			itsBaseSeq =  itsOrigSeq.substring(itsSubStringOffset);
		else
		{
			itsBaseSeq =  itsOrigSeq;
			itsSubStringOffset = 0;
		}

		itsSeqLen = itsBaseSeq.length();
		itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));
		itsAntiSenseStartPos = Math.max(0, itsSeqLen - (1 + itsMaxBasesFromEnd + itsMaxLen));
		itsAntiSenseEndPos = Math.max(0, itsSeqLen - (1 + itsMinLen));
	}

	/**
	 * Uses the user's 1-based, inclusive base range as the working sequence. If the start is not
	 * below the end, nothing is changed and the earlier window stays.
	 */
	protected void setSearchByBpRange() {
		int primerRangeStart = primerParams.getBPStartRange();
		int primerRangeEnd = primerParams.getBPEndRange();

		if(primerRangeStart < primerRangeEnd){
			itsBaseSeq = itsOrigSeq.substring(primerRangeStart - 1, primerRangeEnd);
			itsSubStringOffset = primerRangeStart - 1;
			itsSeqLen = itsBaseSeq.length();
			itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));

			itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen - itsMaxLen);
			itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen);
			// After cutting the range, the location is switched to 2, so evaluateSense applies the
			// location-2 position rules from then on.
			itsOligoSearchLocation = 2;
		}
	}

	/**
	 * Scores one sense candidate, identified by start position and length index, through a chain
	 * of filters. The first filter that fails bumps its counter and leaves the demerit at 99.9,
	 * well above any limit. A candidate passing all filters gets the sum of its squared terms and
	 * is counted in itsNumSense. Any exception also gives a rejecting 100.
	 */
	protected float evaluateSense(int end, int lenTemp) 
	{
		float gcClampDemerit, hairpinIntrDemerit, hairpin3EndDemerit, sense3EndDG;
		float dimerIntrDemerit, dimer3EndDemerit, tmDemerit = 0, endDGdemerit = 0, structDemerit = 0, prodTm = 0f;


		float demerit = 0.999f * 100;
		// In evaluation analysis, only the user's primer is scored; every other cell gets 1.0 and
		// is not counted.
		if (isEvalAnalysis) {
			if (end != evalSensePos || lenTemp != evalSenseLenIndex)
				return 1.0f;
		}

		try {

			// Candidates that would run past the working sequence keep 99.9 without touching any
			// failure counter.
			if ((end + itsMinLen + lenTemp) <= itsSeqLen)
			{

				// Without Tm optimisation, the annealing-temperature term needs a product Tm. It
				// is taken to the sequence end for location 6, otherwise over up to midProductLen
				// bases from the primer start.
				if (optimizeTm == false) {
					if (itsOligoSearchLocation == 6)
						prodTm = calcProdTm(end, itsSeqLen - 1);
					else {
						int len = Math.min(midProductLen, itsSeqLen - end);
						prodTm = calcProdTmForSeq(itsBaseSeq.substring(end, end + len));
					}
				}

				if (itsAvoidRegions.isInAvoidedRegion(end, lenTemp)==false) {
					if(!itsHasAmbiguousBase[end][lenTemp])
					{

						int oligoLength = itsMinLen + lenTemp;
						// Locations 6 and 1 penalise distance from the start quadratically; for
						// example, with maxBasesFromEnd 100 and end 50, the term is
						// (0.999*50/100)^2 = 0.2495. Location 2 on sequence type 0 rejects
						// outright (1.0) when the 3' end comes within maxBasesFromSnp of the SNP.
						// Every other case rejects only a primer reaching the two bases before the
						// SNP.
						if (itsOligoSearchLocation == 6
								|| itsOligoSearchLocation == 1) {
							itsPosDemerit = itsPosWt * end; 
							itsPosDemerit *= itsPosDemerit;
						}
						else if(itsOligoSearchLocation == 2 && primerParams.getSequenceType() == 0){// make sure the primer stays clear of the snp region
							itsPosDemerit = (end + oligoLength) > (itsSeqSnpLocation - itsSubStringOffset - 1 - this.maxBasesFromSnp) ? 1.0f: 0.0f;
						}
						else
							itsPosDemerit =  (end + oligoLength > itsSeqSnpLocation - itsSubStringOffset - 2) ? 1.0f: 0.0f;

						if (itsPosDemerit < 1.0f) {


							
							// The GC% filter is a hard limit outside the demerit sum: a primer
							// outside the min-max range returns 99.9 at once.
							if(primerParams.isGCPerChecked()){
								String primer = itsBaseSeq.substring(end, end + oligoLength);
								float gcPercentage = calcGCPercent(primer);
								if(gcPercentage >= primerParams.getGCpercentageMin() && gcPercentage <= primerParams.getGCpercentageMax()){

								}
								else{
									failedGcPercent++;
									return 0.999f * 100;
								}
							}


							int pos;
							float additional_demerit;
							// A run no longer than the allowed maximum counts one base less before
							// weighting, so runs within the limit weigh less than longer ones.
							pos = itsRunLen[end][lenTemp];
							if(pos > 0 && pos <= primerParams.getMaxRunLen() )
								pos--;
							additional_demerit = itsRunLenWt * pos ;
							float runLenDemerit = additional_demerit * additional_demerit;

							if (runLenDemerit < 1.0f) {


								// More than three G/C bases at the 3' end rejects (1.1). With a
								// required clamp, the shortfall is scored: a requirement of 2 with
								// a strength of 1 gives ((2-1)/2)^2 = 0.25. A strength at or above
								// the requirement gives 0.
								float minGcClamp = primerParams.getMinGCClamp();
								if(minGcClamp > 0){// this primerParams will specify how many GC's must be at the end of primer
									if(calculateGCAt3EndForSP(oligoLength + end - 1) > 3)
										gcClampDemerit = 1.1f;
									else{
										gcClampDemerit = (float) ((minGcClamp - itsSeqGCStrengthForSP[oligoLength + end - 1]) / minGcClamp);
										gcClampDemerit = gcClampDemerit < 0 ? 0 :gcClampDemerit * gcClampDemerit;
									}
								}
								else{
									if(calculateGCAt3EndForSP(oligoLength + end - 1) > 3)
										gcClampDemerit = 1.1f;
									else
										gcClampDemerit = 0;
								}


								if (gcClampDemerit < 1.0f) {
									// Hairpins
									float sense_hp_dG = itsHairpinWt * itsSenseHPInternalDG[end][lenTemp];
									hairpinIntrDemerit = sense_hp_dG * sense_hp_dG;
									sense_hp_dG = its3EndHairpinWt * itsSenseHP3EndDG[end][lenTemp];
									hairpin3EndDemerit = sense_hp_dG * sense_hp_dG;	
									if (hairpinIntrDemerit < 1.0f &&
											hairpin3EndDemerit < 1.0f) {

										// Self dimers
										sense_hp_dG = itsSelfDimerWt * itsSenseDimerInternalDG[end][lenTemp];
										dimerIntrDemerit = sense_hp_dG * sense_hp_dG;	
										sense_hp_dG = itsSelf3EndDimerWt * itsSenseDimer3EndDG[end][lenTemp];
										dimer3EndDemerit = sense_hp_dG * sense_hp_dG;

										if (dimerIntrDemerit < 1.0f &&
												dimer3EndDemerit < 1.0f) 
										{
											// The Tm is stored even when Ta is optimised, because
											// selectPrimerPairs uses both primers' Tm for the
											// mismatch and pair Ta.
											itsTm[end][lenTemp] = calcTm(end, end + oligoLength -1);
											if (optimizeTm) {
												itsTaDemerit = 0.0f;
												// The high and low counters record the direction of
												// a miss beyond the tolerance before squaring loses
												// the sign.
												tmDemerit = itsTmWt * (itsTm[end][lenTemp] - itsIdealTm);
												if (tmDemerit >= 1.0f) {                                     
													itsFailedHiTm++;
												}
												if (tmDemerit <= -1.0f) {     
													itsFailedLoTm++;
												}
												tmDemerit *= tmDemerit;

											}
											else {
												tmDemerit = 0;
												// The Ta term is halved before squaring and saved
												// per cell, so selectSenseBest can take it back out
												// once pairs get their own Ta term.
												lastTaOpt = calcTaOpt(itsTm[end][lenTemp], prodTm);
												itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2.0f;
												if (itsTaDemerit >= 1.0f) {                                       
													itsFailedHiTa++;
												}
												if (itsTaDemerit <= -1.0f) {                              
													itsFailedLoTa++;
												}
												itsTaDemerit *= itsTaDemerit;
												itsSenseTaOptDemerit[end][lenTemp] = itsTaDemerit;
												
											}

											// The 3'-end energy covers the last five bases of the
											// primer.
											itsOligo3EndDG[end][lenTemp] = sense3EndDG = calcDG(end + oligoLength - 5, end + oligoLength - 1);

											float maxDG = primerParams.get3EndDGlimit();
											if(Math.abs(itsOligo3EndDG[end][lenTemp]) > maxDG)
												endDGdemerit = 1.0f;
											else{
												// Energies down to -4 cost nothing. Past that, the
												// term is 1 - ((|dG|-limit)/(limit-4))^2, and beyond
												// the limit the candidate is rejected. For example,
												// with limit 9: dG -4.5 gives 1-0.81 = 0.19, -6.5
												// gives 0.75, and -9 gives 1.0, which rejects.
												if(itsOligo3EndDG[end][lenTemp] + 4.0f < 0)//4 kcal allowed
													endDGdemerit = 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[end][lenTemp]) - primerParams.get3EndDGlimit()) / (primerParams.get3EndDGlimit() - 4),  2);
												else
													endDGdemerit = 0;

											}
											if(endDGdemerit < 1.0){

												if (tmDemerit < 1.0f &&
														itsTaDemerit < 1.0f ) { 


													
													// A failed Tm or Ta term only skips this block, with
													// the high or low counter already bumped above. The
													// structure term is checked last because it is
													// computed only for candidates that passed
													// everything else.
													structDemerit = this.structControl.calcOligoStructDemerit(end, lenTemp, true);
													if(structDemerit < 1.0f){

														demerit = itsPosDemerit + runLenDemerit +
																gcClampDemerit + hairpinIntrDemerit +
																hairpin3EndDemerit + dimerIntrDemerit +
																dimer3EndDemerit + tmDemerit + itsTaDemerit + endDGdemerit + structDemerit;   

														itsNumSense++;	  		
													}
													else
														failedSecStruct++;
												} 
											}
											else
												failed3EndDG++;	

										}
										else 
											itsFailedDimer++;
									}
									else 
										itsFailedHpin++;
								}
								else
									itsFailedGCClamp++;
							} 
							else
								itsFailedRun++;			
						}// end pos criteria 
						else
							itsFailedPos ++;
					}
					else
						itsFailedAmbig++;
				}
			}           
		}catch(Exception e){e.printStackTrace();return 100.0f;}
		return demerit;
	}

	/**
	 * Antisense counterpart of evaluateSense with three differences. Position cost is measured
	 * from the sequence end, for locations 6 and 0. There is no SNP rule here. Hairpin and dimer
	 * arrays are read relative to itsAntiSenseStartPos.
	 */
	protected float evaluateAntiSense(int end, int lenTemp)  
	{						 
		float gcClampDemerit, hairpinIntrDemerit, hairpin3EndDemerit, antiSense3EndDG;
		float dimerIntrDemerit, dimer3EndDemerit, tmDemerit = 0, endDGdemerit = 0, structDemerit = 0, prodTm = 0f;
		int pos;
		float additionalDemerit;
		float demerit = 0.999f * 100; 

		if (isEvalAnalysis) {
			if (end != evalAntiSensePos || lenTemp != evalAntiSenseLenIndex)
				return 1.0f;

		}
		// The product Tm is taken from this position forward, to the sequence end for location 6,
		// otherwise over up to midProductLen bases.
		if (optimizeTm == false) {
			if (itsOligoSearchLocation == 6)
				prodTm = calcProdTm(end, itsSeqLen - 1);
			else
				prodTm = calcProdTm(end, end + Math.min(midProductLen, itsSeqLen - end) - 1);
		}

		if (itsAvoidRegions.isInAvoidedRegion(end, lenTemp)==false) {
			if(!itsHasAmbiguousBase[end][lenTemp])
			{ 	
				int oligoLength = itsMinLen + lenTemp;
				// The length bound is checked after the avoided-region and ambiguity tests here,
				// so those tests see cells at all lengths.
				if ((end + oligoLength) <= itsSeqLen)  {
					if (itsOligoSearchLocation == 6 || itsOligoSearchLocation == 0) {
						// For example, with maxBasesFromEnd 100, seqLen 1000, and a primer ending
						// at 950, the term is (0.999*50/100)^2 = 0.2495.
						itsPosDemerit = itsPosWt * (itsSeqLen - (end + oligoLength));
						itsPosDemerit *= itsPosDemerit;
					} 
					else
						itsPosDemerit = 0;

					if (itsPosDemerit < 1.0f) {

						
						if(primerParams.isGCPerChecked()){
							String primer = itsBaseSeq.substring(end, end + oligoLength);
							float gcPercentage = calcGCPercent(primer);
							if(gcPercentage >= primerParams.getGCpercentageMin() && gcPercentage <= primerParams.getGCpercentageMax()){

							}
							else{
								failedGcPercent++;
								return 0.999f * 100;
							}
						}


						pos = itsRunLen[end][lenTemp];
						if(pos > 0 && pos <=primerParams.getMaxRunLen() )
							pos--;
						additionalDemerit = itsRunLenWt * pos;
						float runLenDemerit = additionalDemerit * additionalDemerit;

						if (runLenDemerit < 1.0f) {

							float minGcClamp = primerParams.getMinGCClamp();
							if(minGcClamp > 0){
								if(calculateGCAt3EndForAS(end) > 3)
									gcClampDemerit = 1.1f;
								else{
									gcClampDemerit = (float) ((minGcClamp - itsSeqGCStrengthForAP[end]) / minGcClamp);
									gcClampDemerit = gcClampDemerit < 0 ? 0 :gcClampDemerit * gcClampDemerit;
								}
							}
							else{
								if(calculateGCAt3EndForAS(end) > 3)
									gcClampDemerit = 1.1f;
								else
									gcClampDemerit = 0;
							}


							if (gcClampDemerit < 1.0f) {
								// Hairpins
								float antiSense_hp_dG = itsHairpinWt * itsAntiSenseHPInternalDG[end - itsAntiSenseStartPos][lenTemp];
								hairpinIntrDemerit = antiSense_hp_dG * antiSense_hp_dG;
								antiSense_hp_dG = its3EndHairpinWt * itsAntiSenseHP3EndDG[end - itsAntiSenseStartPos][lenTemp];
								hairpin3EndDemerit = antiSense_hp_dG * antiSense_hp_dG;

								if (hairpinIntrDemerit < 1.0f &&
										hairpin3EndDemerit < 1.0f) {

									// Self dimers
									antiSense_hp_dG = itsSelfDimerWt * itsAntiSenseDimerInternalDG[end - itsAntiSenseStartPos][lenTemp];
									dimerIntrDemerit = antiSense_hp_dG * antiSense_hp_dG;
									antiSense_hp_dG = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[end - itsAntiSenseStartPos][lenTemp];
									dimer3EndDemerit = antiSense_hp_dG * antiSense_hp_dG;

									if (dimerIntrDemerit < 1.0f &&
											dimer3EndDemerit < 1.0f) 
									{  
										itsTm[end][lenTemp] = calcTm(end, end + oligoLength - 1);

										if (optimizeTm) {
											itsTaDemerit = 0.0f;
											tmDemerit = itsTmWt * (itsTm[end][lenTemp] - itsIdealTm);

											if (tmDemerit >= 1.0f) {                                      
												itsFailedHiTm++;
											}
											if (tmDemerit <= -1.0f) {   
												itsFailedLoTm++;
											}
											tmDemerit *= tmDemerit;

										}
										else {

											tmDemerit = 0;
											lastTaOpt = calcTaOpt(itsTm[end][lenTemp], prodTm);
											itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2.0f;
											if (itsTaDemerit >= 1.0f) {  
												itsFailedHiTa++;
											}
											if (itsTaDemerit <= -1.0f) {     
												itsFailedLoTa++;
											}
											itsTaDemerit *= itsTaDemerit;
											itsAntiSenseTaOptDemerit[end][lenTemp] = itsTaDemerit;
										}

										// For the antisense primer, the 3'-end energy is taken
										// over the first five bases at this position.
										itsOligo3EndDG[end][lenTemp] = antiSense3EndDG = calcDG(end, end + 4);

										float maxDG = primerParams.get3EndDGlimit();
										if(Math.abs(itsOligo3EndDG[end][lenTemp]) > maxDG)
											endDGdemerit = 1.0f;
										else{
											if(itsOligo3EndDG[end][lenTemp] + 4.0f < 0)//4 kcal allowed
												endDGdemerit = 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[end][lenTemp]) - primerParams.get3EndDGlimit()) / (primerParams.get3EndDGlimit() - 4),  2);
											else
												endDGdemerit = 0;
										}
										if(endDGdemerit < 1){

											if (tmDemerit < 1.0f &&
													itsTaDemerit < 1.0f ) {


												
												structDemerit = this.structControl.calcOligoStructDemerit(end, lenTemp, false);
												if(structDemerit < 1.0f){

													demerit = itsPosDemerit + runLenDemerit + 
															hairpinIntrDemerit + hairpin3EndDemerit  +
															dimerIntrDemerit + dimer3EndDemerit  + 
															tmDemerit + itsTaDemerit  + gcClampDemerit + endDGdemerit  + structDemerit;        

													itsNumAntiSense++;	


												}

												else
													failedSecStruct++;

											}  
										}
										else
											failed3EndDG++;	
									}
									else 
										itsFailedDimer++;
								}
								else 
									itsFailedHpin++;
							}
							else
								itsFailedGCClamp++;
						} 
						else
							itsFailedRun++;
					}
					else
						itsFailedPos ++;
				}
			}
			else
				itsFailedAmbig++;
		}
		return demerit;
	}

	/**
	 * Appends this class's rejection counts to the parent's summary. Each call adds its total to
	 * itsRejectedOligos, so repeated calls keep growing that count.
	 */
	protected String genSearchErrStr() {

		StringBuffer errorMessage = new StringBuffer(super.genSearchErrStr());

		int totalRejected = itsFailedGCClamp + failed3EndDG + this.itsAvoidRegions.getNumErrorMsg() + this.failedSecStruct + this.failedGcPercent;
		itsRejectedOligos += totalRejected;

		if (totalRejected > 0) 
		{	
			if(itsFailedGCClamp > 0) 
			{
				errorMessage.append("  GC Clamp: ");
				errorMessage.append(intFormat.format( itsFailedGCClamp));
			}
			if(failed3EndDG > 0) 
			{
				errorMessage.append("  3EndDG: ");
				errorMessage.append(intFormat.format( failed3EndDG));
			}
			if(this.itsAvoidRegions.getNumErrorMsg() > 0) 
			{
				errorMessage.append(this.itsAvoidRegions.getErrMsg());
			}
			if(this.failedSecStruct  > 0) 
			{
				errorMessage.append(" Sec Struct: ");
				errorMessage.append(intFormat.format( failedSecStruct   ));
			}
			if(this.failedGcPercent  > 0) 
			{
				errorMessage.append("  GC%: ");
				errorMessage.append(intFormat.format( failedGcPercent  ));
			}
		}
		return errorMessage.toString();
	}


	/**
	 * Builds the 'No ... found' message for a strand. In evaluation analysis with position
	 * failures, the whole text is replaced by a suggestion from the bundle.
	 */
	protected String formaSearchErrMsg(String aPrimerStr) {    

		String errMsg = genSearchErrStr();
		StringBuffer retErrMsg = new StringBuffer(" No ");
		retErrMsg.append(aPrimerStr);
		retErrMsg.append(" found:  ");
		if (itsRejectedOligos > 0)
		{
			retErrMsg.append(intFormat.format(itsRejectedOligos));
			retErrMsg.append(" rejected (");
			retErrMsg.append(errMsg);
			retErrMsg.append( " )");
		}
		if(isEvalAnalysis && itsFailedPos > 0){
			String suggestion = PrimerBundle.getValue("PRIMER_PAIR_MUTATION_POSITION_ERR_MSG" );
			retErrMsg = new StringBuffer(suggestion);
		}
		return retErrMsg.toString();
	}

	/**
	 * Converts each kept pair into a PrimerPair, numbered from 1, with per-primer properties,
	 * product length, demerit, rating, Ta, product Tm and cross-dimer data. A pair whose number
	 * formatting fails is left out, and numbering continues.
	 */
	public List genResultData() {

		int primerPairNo = 1;
		List results = new ArrayList();
		float rating = 0;
		for (int primerPairIndex = 0; primerPairIndex < itsNumOutputPairs; primerPairIndex++) {
			try{
				TPrimerPair primerPair = bestPairs[primerPairIndex];
				PrimerPair aPrimerPair = new PrimerPair();
				aPrimerPair.setPrimerPairNo(primerPairNo++);

				// iB0 and iB1 are the stored start positions; iL0 and iL1 are length indices, so
				// the primer lengths are itsMinLen plus these.
				int senseStart = primerPair.iB0;
				int senseLengthOffset = primerPair.iL0;
			
			
				int antiSenseStart = primerPair.iB1;
				int antiSenseLengthOffset = primerPair.iL1;

			

				setSenseProperties(senseStart, senseLengthOffset, aPrimerPair.getSensePrimer());
				setAntiSenseProperties(antiSenseStart,antiSenseLengthOffset, aPrimerPair.getAntiSensePrimer());
				aPrimerPair.setProdLength(primerPair.getProdLen());
				aPrimerPair.setPairDemerit(primerPair.itsDemerit);

				// Rating is 100*(1-sqrt(demerit/scale)). For example, a demerit of 4.5 with a
				// scale of 18 gives 100*(1-0.5) = 50.
				rating = (float) (100*(1.0 - Math.sqrt(primerPair.itsDemerit/this.demeritScale))); 

				// Formatting and parsing back rounds the value to decimalFormat's precision before
				// storing.
				aPrimerPair.setPairRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
				aPrimerPair.setStatus(GeneralUtility.getRatingStatus(aPrimerPair.getPairRating()));

				aPrimerPair.setProdTaOpt(decimalFormat.parse(decimalFormat.format(primerPair.itsTaOpt)).floatValue());
				// The product Tm spans from the sense start to the last base of the antisense
				// primer.
				float prodTm =  calcProdTm(senseStart, antiSenseStart + itsMinLen + antiSenseLengthOffset -1);
				aPrimerPair.setProdTm(decimalFormat.parse(decimalFormat.format(prodTm)).floatValue());
				setPairCrossDimer(aPrimerPair, primerPair);
				aPrimerPair.setAmbiguousBases(primerPair.itsAmpliconN);
				outputPairs.add(aPrimerPair);
				results.add(aPrimerPair);
			}
			catch(ParseException pe){pe.printStackTrace();}
		}
		// Only normal searches on sequence type 0 map positions back through the modified-sequence
		// offset.
		if(!isEvalAnalysis && primerParams.getSequenceType() == 0)
			shiftPrimerStartPos(results);
		return results;
	}

	protected void setPairCrossDimer(PrimerPair aPrimerPair, TPrimerPair primerPair) throws ParseException{

		aPrimerPair.setCrossDimerDgIntr(decimalFormat.parse(decimalFormat.format(primerPair.itsCrossDgIntr)).floatValue());
		aPrimerPair.setCrossDimerDg3End(decimalFormat.parse(decimalFormat.format(primerPair.itsCrossDg3End)).floatValue());

		aPrimerPair.setCrossDimerBondsIntr(primerPair.itsCrossBondsIntr);
		aPrimerPair.setCrossDimerBonds3End(primerPair.itsCrossBonds3End);

	}


	/**
	 * Fills the sense primer's score and structure details. Rating uses the sense limit: for
	 * example, a demerit of 2 with a limit of 8 gives 100*(1-sqrt(0.25)) = 50. After
	 * selectSenseBest, the stored demerit no longer includes the Ta term when Tm is not optimised.
	 */
	protected void setSenseProperties(int aStartPos, int aLengthOffset, Oligo aPrimer )	{ 
		super.setSenseProperties(aStartPos, aLengthOffset, aPrimer);

		float rating = 0;
		try{
			Primer senseProp = (Primer) aPrimer;
			senseProp.setDemerit(itsSenseDemerit[aStartPos][aLengthOffset]);
			rating = (float) (100*(1.0 - Math.sqrt(itsSenseDemerit[aStartPos][aLengthOffset]   / itsSenseDemeritLim))); 
			senseProp.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
			senseProp.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseDimerInternalDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setDimerBondIntr(itsSenseDimerInternalBond[aStartPos][aLengthOffset]);
			senseProp.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsSenseDimer3EndDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setDimerBond3End(itsSenseDimer3EndBond[aStartPos][aLengthOffset]);
			senseProp.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseHPInternalDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setHPBondIntr(itsSenseHPInternalBond[aStartPos][aLengthOffset]);
			senseProp.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsSenseHP3EndDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setHPBond3End(itsSenseHP3EndBond[aStartPos][aLengthOffset]);
			// GC strength is read at the primer's last base, its 3' end.
			senseProp.setGCClamp(itsSeqGCStrengthForSP[aStartPos + itsMinLen + aLengthOffset - 1]);
			senseProp.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[aStartPos][aLengthOffset])).floatValue());

		} catch(Exception e){ e.printStackTrace();}

	}

	/**
	 * Same as setSenseProperties for the antisense primer, with the antisense limit and tables.
	 */
	protected void setAntiSenseProperties(int aStartPos, int aLengthOffset, Oligo aPrimer ) {
		super.setAntiSenseProperties(aStartPos, aLengthOffset, aPrimer);
		float   rating = 0 ;
		try{
			Primer senseProp = (Primer) aPrimer;
			float  demerit = itsAntiSenseDemerit[aStartPos][aLengthOffset];
			senseProp.setDemerit(demerit);
			rating = (float) (100*(1.0 - Math.sqrt(demerit / itsAntiSenseDemeritLim))); 
			senseProp.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
			// Shifted to a relative index for the hairpin and dimer tables; the GC strength and
			// 3'-end dG lookups below add the start back because those arrays use absolute
			// positions.
			aStartPos -= itsAntiSenseStartPos;
			senseProp.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimerInternalDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setDimerBondIntr(itsAntiSenseDimerInternalBond[aStartPos][aLengthOffset]);
			senseProp.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimer3EndDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setDimerBond3End(itsAntiSenseDimer3EndBond[aStartPos][aLengthOffset]);
			senseProp.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseHPInternalDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setHPBondIntr(itsAntiSenseHPInternalBond[aStartPos][aLengthOffset]);
			senseProp.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseHP3EndDG[aStartPos][aLengthOffset])).floatValue());
			senseProp.setHPBond3End(itsAntiSenseHP3EndBond[aStartPos][aLengthOffset]);
			senseProp.setGCClamp(itsSeqGCStrengthForAP[aStartPos + itsAntiSenseStartPos]);
			senseProp.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[aStartPos + itsAntiSenseStartPos][aLengthOffset])).floatValue());

		} catch(Exception e){ e.printStackTrace();}

	}
	
	/**
	 * Runs candidate selection and pairing. When no pair survives, it records an error listing
	 * each non-zero pair-rejection counter, so search() stops with a message.
	 */
	protected boolean select() {

		itsNumOutputPairs = selectPrimerCandidates();

		if (itsNumOutputPairs < 1) {

			StringBuffer retErrMsg = new StringBuffer(" No primer pairs found:  ");
			int itsTotalRejectedOligos = failedProdLen + failedTmMismatch + failedAmbiguous + failedHighTaOpt + failedLowTaOpt + failedCrossDimer + itsFailedPairBeaconRegion + failedSnpRegion;  
			if (itsTotalRejectedOligos > 0)
			{
				retErrMsg.append(intFormat.format(itsTotalRejectedOligos));
				retErrMsg.append(" rejected (");
				if(failedProdLen > 0) 
				{
					retErrMsg.append("  ProdLen: ");
					retErrMsg.append(intFormat.format(failedProdLen));
				}
				if(failedTmMismatch > 0) 
				{
					retErrMsg.append("  TmMismatch: ");
					retErrMsg.append(intFormat.format(failedTmMismatch));
				}
				if(failedAmbiguous > 0) 
				{
					retErrMsg.append("  Ambiguous Bases: ");
					retErrMsg.append(intFormat.format(failedAmbiguous));
				}
				if(failedHighTaOpt > 0) 
				{
					retErrMsg.append("  High TaOpt: ");
					retErrMsg.append(intFormat.format(failedHighTaOpt));
				}
				if(failedLowTaOpt > 0) 
				{
					retErrMsg.append("  Low TaOpt: ");
					retErrMsg.append(intFormat.format(failedLowTaOpt));
				}
				if(failedCrossDimer  > 0) 
				{
					retErrMsg.append("  Cross Dimer: ");
					retErrMsg.append(intFormat.format(failedCrossDimer));
				}
				if(itsFailedPairBeaconRegion > 0) 
				{
					retErrMsg.append("  Beacon Avoided Region: ");
					retErrMsg.append(decimalFormat.format(itsFailedPairBeaconRegion));
				}
				if(this.failedSnpRegion > 0) 
				{
					retErrMsg.append("  SNP Region: ");
					retErrMsg.append(decimalFormat.format(failedSnpRegion));
				}
				retErrMsg.append(" )");
			}
			setErrorMsg(retErrMsg.toString());
			return false;      
		}
		return true;
	}

	/**
	 * Inserts every sense cell under the strand limit into senseBestPrimers, which is kept sorted
	 * by ascending demerit. Returns the number of insertions, capped at the list size. The array's
	 * last slot only receives entries pushed off the end.
	 */
	protected int selectSenseBest() {

		int iBx, jBx, primerIndex; 
		int leastDemeritIndex = 0;   
		int itsOligoDataLength = senseBestPrimers.length - 1;    
		float demerit=0f;
		TPrimer aTPrimer, dumTPrimer;

		aTPrimer = new TPrimer();
		dumTPrimer = new TPrimer();

		for (iBx = itsSenseStartPos; iBx <= itsSenseEndPos; iBx++) {
			for (jBx = 0; jBx < itsNumOligoLengths; jBx++) 
			{

				demerit = itsSenseDemerit[iBx][jBx];
				if (demerit < itsSenseDemeritLim) 
				{   
					boolean deemedGreatest = false;

					// When a demerit beats slot k, the cell takes slot k. Each later iteration
					// moves the carried entry one slot down, so the list stays sorted and the
					// worst entry ends in the overflow slot.
					for (primerIndex = 0; primerIndex < itsOligoDataLength; primerIndex++)          
					{
						// In evaluation analysis, cells with the evaluated length index are
						// written in without the demerit comparison.
						if (isEvalAnalysis) {
							if (jBx == evalSenseLenIndex) {
								deemedGreatest = true;
								leastDemeritIndex++;
								aTPrimer.setTo(senseBestPrimers[primerIndex]);
								senseBestPrimers[primerIndex].setTo( iBx, jBx , demerit);
							}
						} else if (deemedGreatest == false && demerit < senseBestPrimers[primerIndex].itsDemerit) { 
							deemedGreatest = true;
							leastDemeritIndex++;
							aTPrimer.setTo(senseBestPrimers[primerIndex]);
							senseBestPrimers[primerIndex].setTo( iBx, jBx , demerit);
						}

						if (deemedGreatest) 
						{
							dumTPrimer.setTo(senseBestPrimers[primerIndex + 1]);
							senseBestPrimers[primerIndex + 1].setTo(aTPrimer);
							aTPrimer.setTo(dumTPrimer);
						}
					}   
				}
				leastDemeritIndex = Math.min(leastDemeritIndex, itsOligoDataLength);

				// This runs after ranking. Without Tm optimisation, the primer-level Ta term is
				// taken out of the stored demerit, because selectPrimerPairs adds a pair-level Ta
				// term instead.
				if (optimizeTm == false) {
					itsSenseDemerit[iBx][jBx] = itsSenseDemerit[iBx][jBx] - itsSenseTaOptDemerit[iBx][jBx];
				}
			}   
		}
		return leastDemeritIndex;  
	}

	/**
	 * Antisense counterpart of selectSenseBest, with the same insertion, overflow slot and Ta
	 * removal.
	 */
	protected int selectAntiSenseBest() {

		int iBx, jBx, primerIndex, leastDemeritIndex = 0;
		TPrimer aTPrimer,dumTPrimer;
		aTPrimer = new TPrimer();
		dumTPrimer = new TPrimer();

		int itsOligoDataLength = antiSenseBestPrimers.length - 1;
		float demerit; 

		for (iBx = itsAntiSenseStartPos; iBx <= itsAntiSenseEndPos; iBx++) {
			for (jBx = 0; jBx < itsNumOligoLengths; jBx++) 
			{
				demerit = itsAntiSenseDemerit[iBx][jBx];
				if (demerit < itsAntiSenseDemeritLim) 
				{  

					boolean deemedGreatest = false;

					for (primerIndex = 0; primerIndex < itsOligoDataLength; primerIndex++) 
					{
						if (isEvalAnalysis) {
							if (jBx == evalAntiSenseLenIndex) {
								deemedGreatest = true;
								leastDemeritIndex++;
								aTPrimer.setTo(antiSenseBestPrimers[primerIndex]);
								antiSenseBestPrimers[primerIndex].setTo(  iBx, jBx, demerit);
							}
						} else if (deemedGreatest == false && demerit < antiSenseBestPrimers[primerIndex].itsDemerit)
						{
							deemedGreatest = true;
							leastDemeritIndex++;
							aTPrimer.setTo(antiSenseBestPrimers[primerIndex]);   
							antiSenseBestPrimers[primerIndex].setTo( iBx, jBx, demerit);
						}
						if (deemedGreatest) 
						{
							dumTPrimer.setTo(antiSenseBestPrimers[primerIndex+1]);
							antiSenseBestPrimers[primerIndex+1].setTo(aTPrimer);
							aTPrimer.setTo(dumTPrimer);
						}
					}  
				}  
				leastDemeritIndex =  Math.min(leastDemeritIndex, itsOligoDataLength);
				if (optimizeTm == false) {
					itsAntiSenseDemerit[iBx][jBx] -= itsAntiSenseTaOptDemerit[iBx][jBx];
				}
			}   
		}
		return leastDemeritIndex;  
	}

	/**
	 * Candidate list sizes grow with search effort and the square root of accepted cells per
	 * length. For example, effort 2 (factor 3), 100 accepted and 4 lengths gives 3*(int)sqrt(26) =
	 * 15 entries, never more than were accepted. Slots start at 99.9 so any real candidate sorts
	 * ahead of them.
	 */
	protected int selectPrimerCandidates() {

		int searchEffort = primerParams.getSearchEffort() + 1;
		int  max_sense_ret;

		max_sense_ret = searchEffort * (int) Math.sqrt(1 + itsNumSense / itsNumOligoLengths);

		max_sense_ret = Math.min(itsNumSense, max_sense_ret);
		senseBestPrimers = new TPrimer[max_sense_ret+1]; 
		for (int sense = 0; sense <= max_sense_ret; sense++) {
			senseBestPrimers[sense] = new TPrimer(99.9f);
		}
		selectSenseBest();

		int max_antiSense_ret;

		max_antiSense_ret = searchEffort * (int) Math.sqrt(1 + itsNumAntiSense / itsNumOligoLengths);

		max_antiSense_ret = Math.min(itsNumAntiSense, max_antiSense_ret);
		antiSenseBestPrimers = new TPrimer[max_antiSense_ret+1];
		for (int sense = 0; sense <= max_antiSense_ret; sense++) {
			antiSenseBestPrimers[sense] = new TPrimer(99.9f);
		}
		selectAntiSenseBest();

		return selectPrimerPairs();
	}


	/**
	 * Tries each kept sense candidate against each kept antisense candidate and builds the pair
	 * demerit step by step. It abandons the pair as soon as a term rejects it or the running sum
	 * reaches the current cut-off. Survivors are inserted into bestPairs, and the method returns
	 * how many pairs are kept.
	 */
	protected int selectPrimerPairs() {
		
		int iBx0, jBx0, jBx1, itsSenseDataIdx, itsAntiSenseDataIdx, progressBarIncrement = 0;
		TPrimerPair aTPrimerPair, dumTPrimerPair, primerPairToTest    ;  			
		TPrimerPair.setPrimerMinLen(itsMinLen);

		// bestPairs has one slot beyond itsMaxOutputPairs to receive the pair shifted out by an
		// insertion.
		bestPairs = new TPrimerPair[itsMaxOutputPairs+1];
		for (int pair = 0; pair <= itsMaxOutputPairs; pair++) {
			bestPairs[pair] = new TPrimerPair(99.9f);
		}  
		aTPrimerPair = new TPrimerPair();
		dumTPrimerPair = new TPrimerPair();
		primerPairToTest = new TPrimerPair();
		float[] crossDimerDG = {0, 0};

		// the TaOpt demerit was taken out of the primer demerits, it is applied to the pair instead
		if (optimizeTm == false) {
			// These adjustments change fields, so they must happen once per search; the lowered
			// limits also affect the ratings written later by setSenseProperties and
			// setAntiSenseProperties.
			itsSenseDemeritLim -= 1.0f;
			itsAntiSenseDemeritLim -= 1.0f;
			demeritScale += 1.0f;
		}
		demeritScale += itsSenseDemeritLim + itsAntiSenseDemeritLim;

		float currMaxDemerit;   
		// For example, with a maximum Tm mismatch of 5, Tms of 60 and 57 give (0.1998*3)^2 =
		// 0.359. A gap above 5 degrees exceeds 1 and rejects.
		float demeritScaleWt = 0.999f/primerParams.getMaxTmMismatch();   
		int max = primerParams.getMaxAmpliconN();
		itsNumOutputPairs = 0;
		itsSenseDataIdx = senseBestPrimers.length - 1;
		itsAntiSenseDataIdx = antiSenseBestPrimers.length - 1;
		float demerit, itsTmDemerit, itsCrossDimerIntrDemerit, crossDimer3EndDemerit;
		progressBarIncrement = getProgressStart(itsSenseDataIdx);

		for (iBx0 = 0; iBx0 < itsSenseDataIdx; iBx0++) 
		{      
			// Stops pairing as soon as the user cancels, keeping the pairs found so far.
			if (itsSearchPrgModel.getContinueSearch() == false) break;

			if ((iBx0+1)%(PROGRESS_INTERVALL) == 0) {
				itsSearchPrgModel.updateCurrentValue(progressBarIncrement);
			}

			int L0 = senseBestPrimers[iBx0].iB;
			int gL0 = senseBestPrimers[iBx0].iL; 
			
			

			for (jBx0 = 0; jBx0 < itsAntiSenseDataIdx; jBx0++) 
			{  

				int L1 = antiSenseBestPrimers[jBx0].iB;
				int gL1 =  antiSenseBestPrimers[jBx0].iL; 
				

				
				// The sense primer must end before the antisense start. For example, sense at 10
				// with index 2 and minLen 18 ends at 29, so the antisense start must be at least
				// 31.
				if(L0 + gL0 + itsMinLen + 1> L1){
					failedProdLen++;
					continue;
				}
				
				// The cut-off is the larger-is-worse of the scale and the last ranked pair's
				// demerit. Once the list is full, only pairs beating the worst kept pair proceed.
				// Since the added terms are squares or clamped values, early exits skip work
				// without losing better pairs.
				currMaxDemerit = Math.min(demeritScale, bestPairs[itsMaxOutputPairs - 1].itsDemerit);

				demerit = itsSenseDemerit[L0][gL0] + itsAntiSenseDemerit[L1][gL1];
				itsTmDemerit = demeritScaleWt*(itsTm[L0][gL0] - itsTm[L1][gL1]);        

				demerit += itsTmDemerit*itsTmDemerit;

				if (itsTmDemerit*itsTmDemerit > 1.0f) {
					failedTmMismatch++; 

					continue;
				}
				
				if(demerit >= currMaxDemerit)
					continue; 


				// The template-structure term covers the whole amplicon, from the sense start to
				// the antisense end.
				float templateDemerit = this.structControl.calcAmpliconStructDemerit(L0, L1 + itsMinLen + gL1);
				demerit += templateDemerit;

				if(templateDemerit >= 1.0f)
				{
					failedTemplateAffinity++;
					continue;
				}


				if (demerit >= currMaxDemerit) {
					continue;
				}

				// For example, sense at 10 and antisense at 200 with index 0 and minLen 18 give an
				// amplicon of 208, checked against minProductLen..maxProductLen.
				int amplicon_range = L1 + itsMinLen + gL1 - L0;
				float posDemerit = productLenDemerit(amplicon_range);
				demerit += posDemerit;
				if(posDemerit > 1.0f)                   
				{
					itsFailedPairBeaconRegion++;
					continue;
				}

				if (demerit >= currMaxDemerit) {
					continue;
				}


				if (amplicon_range > maxProductLen || amplicon_range < minProductLen) {
					failedProdLen++; 

					continue;
				}


				// Ambiguous bases between the primers cost (0.999*N/max)^2. For example, 2 of an
				// allowed 4 gives 0.2495. More than the maximum costs 99.9, so a zero maximum
				// rejects any ambiguity without dividing by zero.
				int ampliconN =  howManyAmbiguousBasesBetween( L0 + gL0, L1 - 1 ) ;
				float ambiguousDemerit;

				if ( ampliconN <= 0 ){
					ambiguousDemerit = 0;
				}
				else if(ampliconN > max)
				{
					ambiguousDemerit = (0.999f*100.0f );
				}
				else {
					float ambiguousRatio = 0.999f*ampliconN/max;
					ambiguousDemerit = ambiguousRatio*ambiguousRatio;
				}
				demerit += ambiguousDemerit;
				if (ambiguousDemerit > 1.0f) {
					failedAmbiguous++;
					continue;
				}
				if (demerit >= currMaxDemerit) {
					continue;
				}

				

				int prodLen = amplicon_range;

				float prodTm = calcProdTm(L0, L0 + prodLen - 1);

				// Pair Ta uses the lower of the two primer Tms and the amplicon Tm. Unlike the
				// primer-level term, it is not halved before squaring.
				float Ta = calcTaOpt(Math.min(itsTm[L0][gL0], itsTm[L1][gL1]), prodTm);
				float taDemerit;
				if (optimizeTm) {                                    
					taDemerit = 0.0f;
				}
				else {	

					taDemerit = itsTaWt * (Ta - idealTa);
					if (taDemerit >= 1.0f) { 
						failedHighTaOpt++;
					}
					if (taDemerit <= -1.0f) {  
						failedLowTaOpt++;
					}
					taDemerit *= taDemerit;			            	
				}
				demerit += taDemerit;

				if (taDemerit >= 1.0f || demerit >= currMaxDemerit) {
					continue;
				}




				// Cross-dimer energies between the two primers give an internal and a 3'-end term,
				// each squared; either above 1 rejects.
				crossDimerDG = calcCrossDimerDG(L0, gL0 + itsMinLen, L1, gL1 + itsMinLen);
				itsCrossDimerIntrDemerit = itsCrossDimerIntrWt * crossDimerDG[0];
				itsCrossDimerIntrDemerit *= itsCrossDimerIntrDemerit;
				crossDimer3EndDemerit = itsCrossDimer3EndWt * crossDimerDG[1];
				crossDimer3EndDemerit *= crossDimer3EndDemerit;

				demerit = demerit + itsCrossDimerIntrDemerit + crossDimer3EndDemerit;

				if (itsCrossDimerIntrDemerit > 1.0f ||
						crossDimer3EndDemerit > 1.0f) 
				{
					failedCrossDimer++;
					continue;
				}

				if (demerit >= currMaxDemerit) {
					continue;
				}

				primerPairToTest.setTo(L0, gL0, L1, gL1, demerit, ampliconN, Ta,  crossDimerDG[0], crossDimerDG[1], itsCrossDimerBondsIntr, itsCrossDimerBonds3End);

				// With a single output slot, the pair just replaces the current best when it
				// scores lower.
				if (itsMaxOutputPairs == 1) {
					if (primerPairToTest.itsDemerit < (bestPairs[0].itsDemerit)) {
						bestPairs[0].setTo( primerPairToTest);
						itsNumOutputPairs = 1;
					}
				}
				else 
				{  
					boolean foundHigher = false;

					for (jBx1 = 0; jBx1 < itsMaxOutputPairs && jBx1 < itsNumOutputPairs + 1; jBx1++)                 
					{            
						if (foundHigher == false) {
							// The pair goes into the first slot it beats. If it ties or loses to a
							// ranked pair that isRedundant reports as matching, it is dropped.
							if (primerPairToTest.itsDemerit < (bestPairs[jBx1].itsDemerit)) 
							{
								foundHigher = true;
								itsNumOutputPairs++;
								dumTPrimerPair.setTo(bestPairs[jBx1]);
								bestPairs[jBx1].setTo(primerPairToTest);
							}
							else if (primerPairToTest.isRedundant(bestPairs[jBx1])) {
								break;
							}
						}
						if (foundHigher == true){

							// If a displaced pair is redundant with the new one, it is discarded
							// instead of moved down and the count is undone. The new pair thus
							// replaces the first lower-ranked pair it matches, and shifting stops
							// there.
							if (primerPairToTest.isRedundant(dumTPrimerPair)) 
							{
								itsNumOutputPairs--;
								break;
							}
							// shift the displaced pair one place down
							aTPrimerPair.setTo(bestPairs[jBx1+1]);
							bestPairs[jBx1+1].setTo( dumTPrimerPair);
							dumTPrimerPair.setTo(aTPrimerPair);
						}

					}
				}
				// Insertions can push the count past the list size; the extra pair sits in the
				// overflow slot and is not reported.
				if (itsNumOutputPairs > itsMaxOutputPairs) {
					itsNumOutputPairs = itsMaxOutputPairs;
				}
			}            
		}  

		return itsNumOutputPairs;
	}

	/**
	 * Returns zero here, so neither the product-length term nor its check have any effect in this
	 * class; subclasses can override it.
	 */
	protected float productLenDemerit(int prodLen) {
		return 0.0f;
	}

	protected void onBeforeSearch(){}

	/**
	 * Returns zero here, so the periodic progress updates in selectPrimerPairs add nothing unless
	 * a subclass overrides it.
	 */
	protected int getProgressStart(int issSenseDataIdx) {
		return 0;
	}

	public void setCheckOnly(boolean checkOnly) {
		this.checkOnly = checkOnly;
	}

	/**
	 * Read by setupPairRange, so it must be set along with the antisense sequence before an
	 * evaluation-analysis search.
	 */
	public void setSenseSeq(String aSenseSeq) {
		this.senseSeq = aSenseSeq;
	}

	public String getSenseSeq() {
		return senseSeq;
	}

	public void setAntiSenseSeq(String aAntiSenseSeq) {
		antiSenseSeq = aAntiSenseSeq;
	}


	public String getAntiSenseSeq() {
		return antiSenseSeq;
	}


	/**
	 * Adds itsOrgSeq_Modified_SubStringOffset to each primer's start position; a start of 0 is
	 * left unchanged.
	 */
	protected void shiftPrimerStartPos(List primerPairs){

		for(int pair = 0; pair < primerPairs.size(); pair++){

			PrimerPair primerPair = (PrimerPair) primerPairs.get(pair);
			if(primerPair.getSensePrimer().getstartPos() != 0)
				primerPair.getSensePrimer().setStartPos(primerPair.getSensePrimer().getstartPos() + itsOrgSeq_Modified_SubStringOffset);
			if(primerPair.getAntiSensePrimer().getstartPos() != 0)
				primerPair.getAntiSensePrimer().setStartPos(primerPair.getAntiSensePrimer().getstartPos()
						+ itsOrgSeq_Modified_SubStringOffset);
		}
	}
}
