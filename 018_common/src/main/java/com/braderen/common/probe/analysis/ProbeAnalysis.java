/*
 * Searches one sequence for hybridization probes on top of the oligo search base class. search()
 * runs the steps in order: it sets the window with calculateSearchPositions according to the
 * location code, sets weights and arrays with initialize, has the base class compute runs,
 * hairpins, dimers and Tm, then scores each candidate with evaluateSense or evaluateAntiSense.
 * Candidates under maxDemerit go into the sense set or the anti-sense set of itsOligoSetArray, and
 * select() records an error when a needed set is empty. genResultData and collectProbes then turn
 * the kept candidates into Probe objects, by non-overlapping selection, best-candidate picking or
 * a mutant rescore depending on the location. itsBaseSeq, itsSubStringOffset, demerits, itsTm and
 * the sets are filled by a search and read afterwards, so genResultData must follow search or
 * searchRegion.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.exon.control.JunctionFilter;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Abstract probe search; subclasses may override isExcludedPrimer to drop candidates while probes
 * are built.
 */
public abstract class ProbeAnalysis extends OligoAnalysis{
	
	/** length of probe */
	protected int             probeLength = 18;
	// index of the selected sequence in the aligned sequence list
	protected int seqIndex = -1;
	protected boolean ignoreCheck = false;
	/** where splice probes may lie; unless a search sets one, every place is accepted */
	protected JunctionFilter itsSpliceProbeVerifier = new JunctionFilter() {
		public boolean isInWindow(int startPos, int length, boolean leftToRight) {
			return true;
		}
	};
	
	/**
	 * Same object passed to the superclass; it is cast to ProbeParameters throughout, so searching
	 * with any other parameter type throws ClassCastException.
	 */
	protected OligoParameters oligoParams;
	/**
	 * Read from the parameters in the constructor, then overridden in initSearchArrays for SNP
	 * searches, where it is true only at location 3. When true, the sense scan keeps at most
	 * oligoCount candidates.
	 */
	protected boolean         bestProbeSearch  = false;
	/**
	 * Stays 0 until genResultData sets it: the stored non-overlap count, 2 for a SNP search, or 1
	 * for a best-probe search.
	 */
	protected int             resultType       = 0;
	/** 1 when the sequence has a SNP, else 0 */
	protected int             snpFlag;
	/**
	 * Cut-off for keeping a candidate and the scale of its rating, set in initSearchArrays to 4, 5
	 * for locations 0, 1 and 4, or 6 for location 3. A demerit d rates 100*(1-sqrt(d/maxDemerit)),
	 * so with a cut-off of 5, d = 1.25 rates 50.
	 */
	protected float           maxDemerit       = 0;
	/**
	 * Score per window start and length index, sized in initSearchArrays; the property setters
	 * read it back at the same indices the scans wrote.
	 */
	protected float[][]       demerits;
	/**
	 * Cap on the sense set in a best-probe search; it starts at the alternate count and is raised
	 * in initSearchArrays.
	 */
	protected int             oligoCount       = 1;
	/**
	 * buildMutantProbes stops once it holds this many wild-type and mutant pairs.
	 */
	protected int             maxProbes        = 1;
	protected boolean         avoidCHomology   = false;
	protected List            results;

	/**
	 * itsTmWt is the inverse of the Tm tolerance. With a tolerance of 5 the weight is 0.1998, so a
	 * Tm off by 5 scores 0.999, about 0.998 once squared, and is kept, while a larger gap squares
	 * past 1 and is rejected.
	 */
	public ProbeAnalysis(String accNo, Snp snp, SearchProgressModel spm, 
				 	    OligoParameters getAll, ReactionConditions cond, 
				 	    SelectedSeqInfo selSeqInfo, AvoidRegions avoidRgns) {
		super(accNo, snp, spm, getAll, cond, selSeqInfo, avoidRgns);

		oligoParams     = getAll;
		avoidCHomology  = oligoParams.isAvoidCHomology();
		bestProbeSearch = isBestProbeSearch3();
		oligoCount      = oligoParams.getAlternateOligoCount();

		itsTmWt = 0.999f / oligoParams.getTmTolerance();

		itsOligoName = "probe";
	}
	
	/**
	 * Same set-up as the first constructor, with postRefFlag passed on to the superclass.
	 */
	public ProbeAnalysis(String accNo, Snp snp, SearchProgressModel spm, 
			OligoParameters getAll, ReactionConditions cond, 
			SelectedSeqInfo selSeqInfo, AvoidRegions avoidRgns, 
			int postRefFlag) {
		super(accNo, snp, spm, getAll, cond, selSeqInfo, avoidRgns, postRefFlag);

		oligoParams     = getAll;
		avoidCHomology  = oligoParams.isAvoidCHomology();
		bestProbeSearch = isBestProbeSearch3();
		oligoCount      = oligoParams.getAlternateOligoCount();

		itsTmWt = 0.999f / oligoParams.getTmTolerance();

		itsOligoName = "probe";
	}
	
	/**
	 * A probe search around a mutation of any type (the pp capture probes): searched as the SNP
	 * view of the mutation, with its end kept. A mutation of no feature (new Mutation(): the search
	 * on the whole sequence) is the empty Snp, whose location MAX_VALUE the search reads as none.
	 */
	public ProbeAnalysis(String accNo, Mutation mutation, SearchProgressModel spm,
			OligoParameters getAll, ReactionConditions cond,
			SelectedSeqInfo selSeqInfo, AvoidRegions avoidRgns) {
		this(accNo, (mutation == null || mutation instanceof Snp) ? (Snp) mutation
				: mutation.getFeatureNo() == -1 ? new Snp() : new Snp(mutation),
				spm, getAll, cond, selSeqInfo, avoidRgns);
		// Set after delegation, since the this() call must be the first statement; a null mutation
		// leaves the end location untouched.
		if (mutation != null) {
			itsSeqSnpEndLocation = mutation.getEndPos();
		}
	}

	/**
	 * Only the superclass state is built from the RNA sequence; oligoParams stays null, so methods
	 * that read it need one of the other constructors.
	 */
	public ProbeAnalysis(String rnaSEQ, ReactionConditions cond)
	{
		super(cond,rnaSEQ);
	}
	
	
	/**
	 * Sets the oligo search location from the probe parameters.
	 */	
	protected void updateSearchLocation(){		
		// getSearchLocation chooses the SNP code or the expression code by whether a SNP location
		// is set; search() calls this before calculateSearchPositions, which switches on the
		// result.
		itsOligoSearchLocation = getSearchLocation(); 		
    }

	
	/**
	 * Initialize the itsOligoSetArray and the itsTm array.
	 * Set up the weights and errorMsg values that are particular to probes -- not oligos in general.
	 */
	protected void initSearchArrays(){
		// Set 0 holds sense candidates and set 1 anti-sense ones; fresh sets make a repeated
		// search start empty.
		itsOligoSetArray[0] = new TreeSet();
		itsOligoSetArray[1] = new TreeSet();
		
		// Both tables are sized from itsSeqLen, so calculateSearchPositions or searchRegion must
		// set the window before this runs.
		itsTm = new float[itsSeqLen][itsNumOligoLengths];
		demerits = new float[itsSeqLen][itsNumOligoLengths];
				
		// Without a SNP, a best-probe search keeps one more than the alternate count, and other
		// searches add the multiple-probe count: alternate 2 and multiple 3 give 3 or 5.
		if (itsSeqSnpLocation == Integer.MAX_VALUE) {
			if (bestProbeSearch) {
				oligoCount++;
			} else {
				oligoCount += oligoParams.getMultipleOligoCount();
			}
		} else {
			// With a SNP, location 3 forces a best-probe search of a single candidate, and every
			// other SNP location turns best-probe search off.
			if (getSearchLocation() == 3) {
				bestProbeSearch = true;
				oligoCount      = 1;
			} else
				bestProbeSearch = false;
		}
		
		zeroTheFailureCount();
		itsNumErrorMsgs = 0;
		itsPosWt        = 0;
		maxDemerit      = 4.0f;

		if (itsOligoSearchLocation == 1
				|| itsOligoSearchLocation == 0
				|| itsOligoSearchLocation == 4) {
			// Location 4 weights the distance from the SNP so that 2 bases off scores 0.999 and 3
			// bases off fails. Locations 0 and 1 spread the weight over itsMaxBasesFromEnd, so
			// candidates up to about that distance pass.
			itsPosWt   = (itsOligoSearchLocation == 4) ? 
						0.4995f  : 0.999f/itsMaxBasesFromEnd;
			maxDemerit = 5.0f;
		}

		// Only location 3 scores the 3' end; the zero weights here undo the values initialize has
		// just set.
		if (itsOligoSearchLocation != 3) {
			its3EndHairpinWt = 0;
			itsSelf3EndDimerWt = 0;
		} else {
			// Each weight is the inverse of its limit, so a free energy at the limit gives a term
			// just under 1 after squaring; the cut-off rises to 6 alongside these two extra terms.
			itsSelf3EndDimerWt = 0.999f / ((ProbeParameters)oligoParams).getSelfDimer3EndDG();
			its3EndHairpinWt   = 0.999f / ((ProbeParameters)oligoParams).getHairpin3EndDG();
			maxDemerit         = 6.0f;
		}
	}
	
	
	/**
	 * Sets the probe specific weights, then initializes the search arrays.
	 */
	@Override
	protected void initialize(){
		// These are set before initSearchArrays, because it reads itsMaxBasesFromEnd for the
		// position weight and may zero the two 3' end weights.
		itsMaxBasesFromEnd = ((ProbeParameters)oligoParams).getMaxBasesFromEnd();
		itsSelf3EndDimerWt = 0.999f / ((ProbeParameters)oligoParams).getSelfDimer3EndDG();
		its3EndHairpinWt   = 0.999f / ((ProbeParameters)oligoParams).getHairpin3EndDG();

		initSearchArrays();
	}
	
	/** 
	 *	Scans the search region and scores each candidate oligo on its position, run length,
	 *	hairpin and self-dimer free energies and Tm; candidates must also pass the MSA check.
	 *	@return errorMsgs
	 */

	@Override
	public int search(){
		String accNo = itsSelectedSeqInfo.getAccNo();
		// The aligned-sequence row is looked up once; both scorers pass it to the MSA verifier for
		// every candidate.
		seqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(accNo);		

		// Progress goes to half the maximum; each update holds the model's lock, as the other
		// updates in this class do.
		int min = itsSearchPrgModel.getMaxValue()/2;
		
		synchronized (itsSearchPrgModel) {
			itsSearchPrgModel.updateCurrentValue(min);
		}
	
		updateSearchLocation();
		
		// A non-zero result means the sequence or window is too short or the SNP is too near an
		// end; the message is already recorded and scoring is skipped.
		int errorFlag = calculateSearchPositions();
		
		if(errorFlag == 0)
		{
			initialize();

			// Avoided regions are mapped onto the new window first, because the scorers query them
			// for each candidate.
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
					itsNumOligoLengths, itsMinLen);
	
			// The base-class steps fill the numeric bases, cumulative dH and dS, run lengths and
			// ambiguity flags that scoring reads, so they must follow the window set-up.
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			
			// Location 3 needs the separate sense and anti-sense internal and 3' end tables; the
			// other locations use the shared hairpin and dimer tables.
			if(itsOligoSearchLocation != 3)
				findInternalHairpinsAndDimers();
			else
				findAllHairpinsAndDimers();

			// The sense scan must come first: outside location 3 the anti-sense scan just reuses
			// the sense set.
			scanSenseOligos();
			scanAntiSenseOligos();
			
			if(itsOligoSearchLocation == 4)
				itsFailedPos = 0;		
	
			// select() records the not-found message when a needed set is empty; the message count
			// it leaves is what search returns.
			select();
		}

		synchronized (itsSearchPrgModel) {
			if(bestProbeSearch)
				itsSearchPrgModel.updateCurrentValue(min);
		}
	       
		return itsNumErrorMsgs;
	}
	
	/**
	 * Searches the given region (1-based start and end positions) of the original sequence.
	 */
	public int searchRegion(int startPos, int endPos){
		if(itsSelectedSeqInfo.getSeqLength() > startPos && endPos > startPos){
			itsSenseStartPos = startPos;
			itsSenseEndPos   = endPos;

			itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
			itsSeqLen = itsBaseSeq.length();

			initialize();
	
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
					itsNumOligoLengths, itsMinLen);
	
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();

			findRuns();
			setAmbiguousBaseArray();
			// Only the internal hairpin and dimer tables are computed, whatever the location.
			findInternalHairpinsAndDimers();

			scanSenseOligos();
			scanAntiSenseOligos();
			
			if(itsOligoSearchLocation == 4)
				itsFailedPos = 0;		
	
			select();
		}
		else
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
	   
		return itsNumErrorMsgs;
	}
	
	@Override
	public List genResultData(){
		List oList = new ArrayList();
		snpFlag = 0;
		if(itsNumErrorMsgs == 0) { 
			
			oList                 = collectProbes();
			// Defaults to the non-overlap count, which collectProbes has just stored into the
			// parameters for a search that is not best-probe.
			resultType            = getNumNonOverlapProbes3();
			
			if(itsSnp.getSNPLocation() != Integer.MAX_VALUE) {
				snpFlag    = 1;
				resultType = 2;
				
				// A location 4 search that yields no mutant probe marks one error, though the
				// empty list is still returned.
				if(getSearchLocation() == 4) {
					if(oList.isEmpty()) {
						itsNumErrorMsgs = 1;
					}
				}

			} else if(((ProbeParameters)oligoParams).isBestProbeSearch())
				resultType = 1;
		}

		return oList;

	}
	
	/**
	 * Greedy grouping: for each candidate in list order, it adds every candidate that stays at
	 * least itsMinLen plus the minimum distance clear of all candidates already grouped. The first
	 * group to reach the multiple-probe count is returned, otherwise the largest group recorded.
	 */
	protected TreeSet selectNonOverlapping(TreeSet in1) {
		// A single candidate is returned as a copy, skipping the pairwise checks.
		if(in1.size() == 1) {
			return new TreeSet(in1);
		}

		List in = new ArrayList(in1);
		TPrimer probe1, probe2;
		TreeSet  maxSet = new TreeSet(), newSet = new TreeSet();

		int      n      = in.size(), i, j;

		int      probeMinDist = ((ProbeParameters)oligoParams).getMinProbesDist();
		boolean  overlapping;
	
		int multipleOligoCount = oligoParams.getMultipleOligoCount();

		for(i = 0; i < n; i++) {
			
			// The check runs before the next group is built, so a full group is returned on the
			// following pass; a larger group is cut by subSet, with an exclusive end, to its first
			// multipleOligoCount in set order.
			if(newSet.size() >= multipleOligoCount) {
				if(newSet.size() == multipleOligoCount) {
					return newSet;
				} else {
					Object[] obj = newSet.toArray();
					return (TreeSet)newSet.subSet(obj[0], obj[multipleOligoCount]);
				}
			} 
			// Only a strictly larger group replaces the recorded one, so ties keep the earlier
			// group.
			if(newSet.size() > maxSet.size()) {
				maxSet.clear();
				maxSet.addAll(newSet);
			}

			newSet.clear();
			newSet.add(in.get(i));
			
			for(j = 0; j < n; j++) {
				probe1 = (TPrimer)in.get(j);
				overlapping = false;

				for (Object element : newSet) {
					probe2 = (TPrimer) element;
					// Lengths are padded by itsMinLen plus the minimum distance: with probe2 at
					// 10, length index 2, itsMinLen 18 and distance 5, a probe1 starting at 35
					// overlaps (35 <= 35), while one starting at 36 does not.
					if((probe1.iB <= probe2.iB + probe2.iL + itsMinLen + probeMinDist) &&
					   (probe1.iB + probe1.iL + itsMinLen + probeMinDist >= probe2.iB)) {
						overlapping = true;
						break;
					}
				}

				if(!overlapping) {
					newSet.add(probe1);
				}

			}
		}
		return maxSet;
	}

	/**
	 * Turns one strand's kept candidates into Probe objects in set order, skipping any a subclass
	 * excludes and any carrying the reject score 99.9; the strand's property setter fills the
	 * values, and the rating decides the status.
	 */
	protected ArrayList buildProbes(int type) {
		ArrayList lst = new ArrayList();
		Probe     probe;

		for(Iterator it = itsOligoSetArray[type].iterator(); it.hasNext(); ) {
			TPrimer primerObj = (TPrimer)it.next();
			if(isExcludedPrimer(primerObj.iB, primerObj.iL)) {
				continue;
			}

			if(primerObj.itsDemerit == 99.9f) {
				continue;
			}

			probe = new Probe();
			probe.setType(type);

			if(type == 0)
				setSenseProperties(primerObj.iB, primerObj.iL, (Oligo)probe);
			else
				setAntiSenseProperties(primerObj.iB, primerObj.iL, (Oligo)probe);

			probe.setStatus(SequenceUtil.searchStatusFor(probe.getRating()));
			lst.add(probe);
		}
		
		return lst;
	}
	
	
	/**
	 * Returns the probes found by this search, converted from this object's
	 * storage format to the format used for output.
	 *
	 *	INPUT: none
	 *	OUTPUT: a list of probes
	 */
	public List collectProbes(){
		ArrayList listObj = new ArrayList();

		// Locations 0, 1, 2 and 4 return probes of the output strand only; location 3 returns the
		// first sense and the first anti-sense candidate.
		if(itsOligoSearchLocation != 3) {
			if(itsOligoSearchLocation == 4) {
				listObj = buildMutantProbes();
			} else { 
				int strandType = getOutputStrand();
				// Outside best-probe mode the output is one non-overlapping group followed by up
				// to alternate-count further candidates. The sets are swapped into
				// itsOligoSetArray because buildProbes reads from there.
				if(!bestProbeSearch) {
					TreeSet       tmp;
					int           altCount;
					TPrimer      primerObj;
					TreeSet       set;
					Iterator      it;
					
					// get one set of non-overlapping probes
					tmp      = selectNonOverlapping(itsOligoSetArray[strandType]);

					// Update the search bar for the middle of the search
					synchronized (itsSearchPrgModel) {
						itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue()/2);
					}
					
					setNumNonOverlapProbes3(tmp.size());

					// Get the other set and add it also
					itsOligoSetArray[strandType].removeAll(tmp);
					// The group is removed first, so the alternates never repeat its members.
					it       = itsOligoSetArray[strandType].iterator();
					altCount = oligoParams.getAlternateOligoCount();
					set      = new TreeSet();
					for(int i = 0; it.hasNext() && i < altCount; ++i) {
						primerObj = (TPrimer)it.next();
						set.add(primerObj);
					}

					itsOligoSetArray[strandType] = tmp;
					listObj.addAll(buildProbes(strandType));

					// After this the strand's slot holds only the alternates, not the full
					// candidate set.
					itsOligoSetArray[strandType] = set;
					listObj.addAll(buildProbes(strandType));

					return listObj;
				} 
				// In best-probe mode the scan already capped the set at oligoCount, so every kept
				// candidate is built.
				listObj = buildProbes(strandType);

			}
		} 
		
		// Sense and anti-sense sets come from separate scans here; buildProbes keeps set order, so
		// element 0 is the first of each set.
		if(itsOligoSearchLocation == 3) {
			
			List primerLst;

			/** Get overall-best sense scoring oligo */
			if(!(primerLst = buildProbes(0)).isEmpty()) {
				listObj.add(primerLst.get(0));
			}

			if(!(primerLst = buildProbes(1)).isEmpty()) {
				listObj.add(primerLst.get(0));
			}		
		}

		return listObj;
	}

	
	/**
	 * Returns the partial error message for when we couldn't create a
	 * particular kind of oligo. 
	 * 
	 *	INPUT: the type of oligo that was not found
	 *	OUTPUT: the error message formatted with the input string
	 */
	@Override
	protected String formaSearchErrMsg(String type)	{

		// genSearchErrStr runs before the count is printed because it can add avoided-region
		// rejections to itsRejectedOligos. Type "sense probe" with 12 rejections gives " No sense
		// probe found: 12 rejected (reasons )".
		String errorClass = genSearchErrStr();
		StringBuffer errorString = new StringBuffer(" No ");
		errorString.append(type);
		errorString.append(" found: ");
		
		if(itsRejectedOligos > 0) {
			errorString.append(integerFormat.format(itsRejectedOligos));
			errorString.append(" rejected (");
			errorString.append(errorClass);
			errorString.append(" )");
		}

		return errorString.toString();
	}	
	
	@Override
	protected String genSearchErrStr() {
		StringBuffer outBuff = new StringBuffer(super.genSearchErrStr());
		// Each call adds the avoided-region count to itsRejectedOligos again.
		int errCount = itsAvoidRegions.getNumErrorMsg();

		if(errCount > 0) {
			itsRejectedOligos += errCount;
			outBuff.append(itsAvoidRegions.getErrMsg());
		}

		return outBuff.toString();
	}
	
	@Override
	protected float evaluateSense(int probePos, int probeLen) {
		int   run;
		float PosSq    = 0f, LcsqR = 0;
		float HPdsqR = 0;
		float SHP3dsqR  = 0, SD3dsqR = 0, 	dsqR = 0, tempV;
		float tm       = 0;
		float result;
		
		result = 99.9f;
		// Out-of-bounds and avoided candidates are rejected without counting a failure.
		if (probePos < 0 || (probePos + itsMinLen + probeLen) > itsSeqLen)
			return result;
		
		if(itsAvoidRegions.isInAvoidedRegion(probePos, probeLen))
			return result;

		if(itsHasAmbiguousBase[probePos][probeLen]) {
			itsFailedAmbig++;
			return result;
		}

		int bases = probeLen + itsMinLen;

		if(itsOligoSearchLocation == 1 
		  || itsOligoSearchLocation == 0 
		  || itsOligoSearchLocation == 4) 
		{

			int position = probePos;

			if(itsOligoSearchLocation == 4) {
				int      snpLoc = itsSnp.getSNPLocation();

				// Location 4 measures the candidate's centre from the SNP in whole-sequence
				// positions: offset 100, probePos 5, 20 bases and SNP 116 give 105 + 10 + 1 - 116
				// = 0, a centred probe.
				position = (probePos + itsSubStringOffset) + (bases / 2) + 1 - snpLoc;
			} else if(itsOligoSearchLocation == 0)  {
				// Location 0 measures the distance to the window end, so candidates near the
				// sequence end pay the least.
				position = itsSeqLen - (probePos + bases);
			}

			PosSq = itsPosWt * position;
			PosSq *= PosSq;
		}

		if (probePos >= 0 && probePos + bases <= itsSeqLen
				&& PosSq < 1.0f) {
			run = itsRunLen[probePos][probeLen];
			// A run up to the allowed maximum is reduced by one, so a run of 1 costs nothing.
			if (run > 0 && run <= oligoParams.getMaxRunLen())
				run--;
			tempV = itsRunLenWt * run;
			LcsqR = tempV * tempV;
			
			if (LcsqR < 1.0f) {
				// Get the demerit values for the hairpin and self-Dimer pair (intrinsic).
				// Get the demerit values for 3' end hairpin and 3' self-dimer pair (for probes)
				float HD  = 0;
				float HD1 = 0;

				if(itsOligoSearchLocation == 3)  {
					// At location 3 the sense tables are read only for starts before the SNP's
					// window position; later starts keep zero hairpin, dimer and 3' end terms.
					if (probePos < (itsSeqSnpLocation - itsSubStringOffset)) {
						HD        = itsSenseHPInternalDG[probePos][probeLen];
						HD1       = itsSenseDimerInternalDG[probePos][probeLen];
						tempV     = its3EndHairpinWt * itsSenseHP3EndDG[probePos][probeLen];
						
						// Put the result of the 3' end hairpin DG calculation into SHP3dsqR
						SHP3dsqR  = tempV * tempV;
						tempV     = itsSelf3EndDimerWt * itsSenseDimer3EndDG[probePos][probeLen];
						
						// Store the result of the 3' end self-dimer DG calculation into SD3dsqR
						SD3dsqR   = tempV * tempV;
					}
				} else {
					HD  = itsHpinDG[probePos][probeLen];
					HD1 = itsDimerDG[probePos][probeLen];
				}

				// Put the result of the hairpin DG calculation into HPdsqR
				tempV = itsHairpinWt * HD;
				HPdsqR = tempV * tempV;
				
				// Reject if the internal or the 3' end hairpin demerit is too high
				if ( HPdsqR < 1.0f && SHP3dsqR < 1.0f ) {
					// Scale the internal self-dimer DG value and square it
					// Store the result in dsqR
					tempV = itsSelfDimerWt * HD1;
					dsqR  = tempV * tempV;
					
					if (dsqR < 1.0f && SD3dsqR < 1.0f) {
						// The Tm is stored so the property setters and buildMutantProbes can
						// report it.
						tm = itsTm[probePos][probeLen] = calcTm(probePos, 
									   probePos + bases - 1);
	
						// Scale the Tm and square it
						tempV = itsTmWt * (tm - itsIdealTm);
						
						// The sign is lost once squared, so high and low Tm failures are counted
						// before squaring.
						if (tempV >= 1.0f)
							itsFailedHiTm++;
						
						if (tempV <= -1.0f) 
							itsFailedLoTm++;
						
						tempV *= tempV;
						if (tempV < 1.0f) {
	
							int offset = 0;

							// The end base is clamped to the last base of the whole sequence
							// before the MSA check.
							int stopBase = (itsSubStringOffset + probePos + itsMinLen + probeLen - 1) <= (itsOrigSeqLen - 1)
										? itsSubStringOffset + probePos + itsMinLen + probeLen - 1 : itsOrigSeqLen-1;

							// The verifier gets the candidate in whole-sequence positions and the
							// aligned row; the last argument is true here and false in the
							// anti-sense scorer.
							if (!itsOligoVerifier.isValidOligo(seqIndex,
											    itsSubStringOffset + probePos,
											    stopBase, 
											     itsOrigSeqLen,
											     true)) {
								itsFailedMSA++;
							} else {
								// Terms unused at this location stay 0. Squares of 0.2 for run,
								// 0.5 for Tm, 0.1 for hairpin, 0.1 for dimer and 0.3 for position
								// sum to 1.2, which passes any of the cut-offs.
								result = LcsqR + tempV + HPdsqR + dsqR + PosSq + SHP3dsqR + SD3dsqR;
								// The window check adds itsFirstOffset, so it sees the position
								// within the longer sequence the window was taken from.
								if (!itsSpliceProbeVerifier.isInWindow(
									     itsFirstOffset + itsSubStringOffset + probePos, probeLen + itsMinLen, true)) {
									result = 99.9f;
								}
							}
						}
					} else 
						itsFailedDimer++;
				} else
					itsFailedHpin++;
			} else
				itsFailedRun++;
		} else
			itsFailedPos++;
		
		return result;
	}
	
	@Override
	protected float evaluateAntiSense(int probePos, int probeLen) {
		int   run;
		float PosSq    = 0f, LcsqR = 0;
		float HPdsqR = 0;
		float SHP3dsqR  = 0, SD3dsqR = 0, 	dsqR = 0, tempV;
		float tm       = 0;
		float result;
		
		result = 99.9f;
		if (probePos < 0 || (probePos + itsMinLen + probeLen) > itsSeqLen)
			return result;
		
		if(itsAvoidRegions.isInAvoidedRegion(probePos, probeLen))
			return result;

		if(itsHasAmbiguousBase[probePos][probeLen]) {
			itsFailedAmbig++;
			return result;
		}

		int bases = probeLen + itsMinLen;

		if(itsOligoSearchLocation == 1 
		  || itsOligoSearchLocation == 0 
		  || itsOligoSearchLocation == 4) 
		{

			int position = probePos;

			if(itsOligoSearchLocation == 4) {
				int      snpLoc = itsSnp.getSNPLocation();

				position = (probePos + itsSubStringOffset) + (bases / 2) + 1 - snpLoc;
			}

			PosSq = itsPosWt * position;
			PosSq *= PosSq;
		}

		// Only the position term is tested here, since the bounds were already checked on entry.
		if (PosSq < 1.0f) {
			run   = itsRunLen[probePos][probeLen];
			if (run > 0 && run <= oligoParams.getMaxRunLen())
				run--;
			tempV = itsRunLenWt * run;
			LcsqR = tempV * tempV;

			if (LcsqR < 1.0f) {
				// Get the demerit values for the hairpin and self-Dimer pair (intrinsic).
				// Get the demerit values for 3' end hairpin and 3' self-dimer pair (for probes)
				float HD  = 0;
				float HD1 = 0;

				if(itsOligoSearchLocation == 3)  {
					// The location 3 anti-sense tables start at itsAntiSenseStartPos; the
					// anti-sense scan passes exactly that start, so row 0 is read.
					HD        = itsAntiSenseHPInternalDG[probePos - itsAntiSenseStartPos][probeLen];
					HD1       = itsAntiSenseDimerInternalDG[probePos - itsAntiSenseStartPos][probeLen];
					tempV     = its3EndHairpinWt * itsAntiSenseHP3EndDG[probePos - itsAntiSenseStartPos][probeLen];
					
					// Put the result of the 3' end hairpin DG calculation into SHP3dsqR
					SHP3dsqR  = tempV * tempV;
					
					tempV     = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[probePos - itsAntiSenseStartPos][probeLen];
					
					// Store the result of the 3' end self-dimer DG calculation into SD3dsqR					
					SD3dsqR   = tempV * tempV;
				} else {
					HD  = itsHpinDG[probePos][probeLen];
					HD1 = itsDimerDG[probePos][probeLen];
				}

				// Put the result of the hairpin DG calculation into HPdsqR
				tempV = itsHairpinWt * HD;
				HPdsqR = tempV * tempV;

				if ( HPdsqR < 1.0f && SHP3dsqR < 1.0f ) {
					// Scale the internal self-dimer DG value and square it
					// Store the result in dsqR
					tempV = itsSelfDimerWt * HD1;
					dsqR  = tempV * tempV;
					
					if (dsqR < 1.0f && SD3dsqR < 1.0f) {
						tm = itsTm[probePos][probeLen] = calcTm(probePos, 
									   probePos + bases - 1);

						// Scale the Tm and square it
						tempV = itsTmWt * (tm - itsIdealTm);
						
						if (tempV >= 1.0f)
							itsFailedHiTm++;
						
						if (tempV <= -1.0f)
							itsFailedLoTm++;
						
						tempV *= tempV;
						if (tempV < 1.0f) {

							int offset = 0;

							int stopBase = (itsSubStringOffset + probePos + itsMinLen + probeLen - 1) <= (itsOrigSeqLen - 1)
										   ? itsSubStringOffset + probePos + itsMinLen + probeLen - 1 :itsOrigSeqLen - 1;
											
							if (!itsOligoVerifier.isValidOligo(seqIndex,
											    (itsSubStringOffset + probePos),
											    stopBase, 
											    itsOrigSeqLen, false)) {

								itsFailedMSA++;
							} else {
								result = LcsqR + tempV + HPdsqR + dsqR + PosSq + SHP3dsqR + SD3dsqR;
							}
						}
					} else
						itsFailedDimer++;
				} else
					itsFailedHpin++;
			} else
				itsFailedRun++;
		} else
			itsFailedPos++;

		return result;
	}
	
	// Same as above but for mutant probe.  
	protected float scoreMutant(int probePos, int probeLen) {
		int   run;
		float PosSq    = 0, LcsqR = 0;
		float HPdsqR   = 0;
		float SHP3dsqR  = 0, dsqR = 0, tempV;
		float tm       = 0;
		float result;
		
		result = 99.9f;
		// Reads the tables buildMutantProbes rebuilt, so the ambiguity flags reflect the mutant
		// bases.
		if(itsHasAmbiguousBase[probePos][probeLen]) {
			itsFailedAmbig++;
			return result;
		}

		int bases = probeLen + itsMinLen;

		int      snpLoc   = itsSnp.getSNPLocation();
		int      position = snpLoc - (probePos + itsSubStringOffset) - (bases / 2) - 1;

		PosSq = itsPosWt * position;
		PosSq *= PosSq;
		if (PosSq < 1.0f) {
			run   = itsRunLen[probePos][probeLen];
			if (run > 0 && run <= oligoParams.getMaxRunLen())
				run--;
			tempV = itsRunLenWt * run;
			LcsqR = tempV * tempV;
			
			if (LcsqR < 1.0f) {

				// Scale the hairpin DG value and square it
				// Store the result in HPdsqR

				tempV  = itsHairpinWt * itsHpinDG[probePos][probeLen];
				HPdsqR = tempV * tempV;

				if ( HPdsqR < 1.0f ) {
					tempV = itsSelfDimerWt * itsDimerDG[probePos][probeLen];
					dsqR  = tempV * tempV;

					if (dsqR < 1.0f) {
						tm    = itsTm[probePos][probeLen] = calcTm(probePos, 
									   probePos + bases - 1);

						tempV = itsTmWt * (tm - itsIdealTm);

						if (tempV >= 1.0f)
							itsFailedHiTm++;
						
						if (tempV <= -1.0f)
							itsFailedLoTm++;
						
						tempV *= tempV;

						if (tempV < 1.0f) {
							result = (LcsqR + tempV + PosSq + HPdsqR + dsqR + SHP3dsqR);
						}
					} else
						itsFailedDimer++;
				} else
					itsFailedHpin++;
			} else
				itsFailedRun++;
		} else
			itsFailedPos++;
		
		return result;
	}
	

	/**
	* Collects the n-best SNP probes
	*/
	protected ArrayList buildMutantProbes() {
		// Builds wild-type probes for the output strand, puts the mutant bases into itsBaseSeq,
		// recomputes the tables and rescores each probe. Every survivor adds a wild-type copy and
		// then a mutant copy, so the list alternates in pairs.
		ArrayList probeLst = new ArrayList();

		Probe probeObj, probeObj2;
		String clStr = "", str = "";
		int len;

		int strandType = 0;
		String mutatedBase = "";
		String CLstr = "";
		int offset = 0;
		
		strandType = getOutputStrand();

		// The wild-type probes are built before the sequence changes, since buildProbes reads the
		// tables about to be recomputed.
		Iterator itProbe = buildProbes(strandType).iterator();
		
		mutatedBase = itsSnp.getCurrentFeatureBases();
		
		StringBuffer str1 = new StringBuffer(itsBaseSeq);
		// Replaces the base at the SNP's window index with the feature bases: SNP 120 with offset
		// 100 replaces index 19.
		str1.replace((itsSeqSnpLocation - itsSubStringOffset - 1), 
			    (itsSeqSnpLocation - itsSubStringOffset), mutatedBase);
		// itsBaseSeq stays mutant until calculateSearchPositions or searchRegion sets it again.
		itsBaseSeq = str1.toString();
		TranslateBaseToNumeric();
		calcCumulativeDHandDS();
		findRuns();
		setAmbiguousBaseArray();
		findInternalHairpinsAndDimers();
						
		String id = "";

		while (itProbe.hasNext()) {
			probeObj = ((Probe)itProbe.next());
			
			// The wild-type copy is typed 2 for sense or 4 for anti-sense; its mutant copy becomes
			// 3 or 5.
			if(strandType == 0) {
				probeObj.setType(2);
			} else {
				probeObj.setType(4);
			}

			len = probeObj.getLength() - itsMinLen;
			// Maps the probe's 1-based start back to a window index, so a sense start of 111 with
			// offset 100 gives 10; for anti-sense the full length is also subtracted.
			if(getOutputStrand() == 0) {
				offset = probeObj.getstartPos() - itsSubStringOffset - 1;
			} else {
				offset = probeObj.getstartPos() - itsSubStringOffset - len - itsMinLen;
			}

			float demerit = scoreMutant(offset, probeObj.getLength() - itsMinLen);

			if(demerit == 99.9f)
				continue;

			probeLst.add(new Probe(probeObj));
			probeObj2 = new Probe(probeObj);

			probeObj2.setDemerit(demerit);
			// Uses the same rating scale as the property setters.
			float rating = (float)(100 * (1 - Math.sqrt(demerit / maxDemerit)));

			try {
				// Each value is formatted and parsed back to round it to decimalFormat's
				// precision; a parse failure is printed and leaves the later fields unset.
				rating =  decimalFormat.parse(decimalFormat.format(rating)).floatValue();
				probeObj2.setRating(rating);
				probeObj2.setStatus(SequenceUtil.searchStatusFor(rating));
				probeObj2.setRunLength(itsRunLen[offset][probeObj.getLength() - itsMinLen]);
				probeObj2.setTm(decimalFormat.parse(decimalFormat.format(itsTm[offset][probeObj.getLength() - itsMinLen])).floatValue());
				probeObj2.setGCPer(decimalFormat.parse(decimalFormat.format(calcGCPercent(offset, probeObj.getLength() - itsMinLen))).
						  floatValue());

				probeObj2.setDimerBondIntr((byte)itsDimerLen[offset][probeObj.getLength() - itsMinLen]);
				probeObj2.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[offset][probeObj.getLength() - itsMinLen])).
												  floatValue());
				probeObj2.setHPBondIntr(itsHpinLen[offset][probeObj.getLength() - itsMinLen]);
				probeObj2.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsHpinDG[offset][probeObj.getLength() - itsMinLen])).
												   floatValue());
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
			
			if(strandType == 0) {
				// The bases are cut from the mutant sequence; anti-sense bases are then
				// reverse-complemented.
				id = itsBaseSeq.substring(offset, offset + itsMinLen + probeObj.getLength() - itsMinLen);
				
				probeObj2.setBases(id);
				probeObj2.setType(3);
			}
			
			if(strandType == 1) {
				id = itsBaseSeq.substring(offset, offset + itsMinLen + probeObj.getLength() - itsMinLen);
				id = SequenceUtil.reverseComplement(id);
				
				probeObj2.setBases(id);
				probeObj2.setType(5);
			}

 			probeLst.add(probeObj2);
			
			// Each survivor added two entries, so this stops after maxProbes pairs; with the
			// default of 1, only the first surviving probe is kept.
			if (probeLst.size() / 2 == maxProbes)
				break;
		}

		// An error is recorded only when no wild-type probe survives the mutant rescore.
		if(probeLst.isEmpty()) {
			setErrorMsg(formaSearchErrMsg("Mutant " + itsOligoName));
		}
		
		return probeLst;
	}


	/**
	 * Location 3 tries one start per length, so that the probe ends on the base just before the
	 * SNP; other locations score every start and length. Scores below maxDemerit join the sense
	 * set.
	 */
	protected int scanSenseOligos() {

		switch(itsOligoSearchLocation) {

			case 3:
				int snpPos = itsSnp.getSNPLocation() - itsSubStringOffset;

				for(int i = 0; i < itsNumOligoLengths; i++) {
					// SNP 50, offset 0 and length index 2 with itsMinLen 18 give 48 - 19 = 29,
					// covering indices 29 to 48, just before the SNP at index 49.
					int value = (snpPos - 2) - (itsMinLen + i - 1);
					
					// Lengths too long to fit before the SNP give a negative start and are
					// skipped.
					if(value < 0) {
						continue;
					}

					demerits[value][i] = evaluateSense(value, i);
					
					if(demerits[value][i] < maxDemerit) {
						itsOligoSetArray[0].add(new TPrimer(value, i, demerits[value][i]));
					}
				}

				break;

			default:
				 for (int i = 0; i < itsSeqLen; i++) {
					 for (int j = 0; j < itsNumOligoLengths; j++) {
						 demerits[i][j] = evaluateSense(i, j);

						 if(demerits[i][j] < maxDemerit) {
							 itsOligoSetArray[0].add(new TPrimer(i, j, demerits[i][j]));
							 
							 // After each add, the set is trimmed to oligoCount by dropping its
							 // last element, so only the first oligoCount in set order survive.
							 if(bestProbeSearch && itsOligoSetArray[0].size() > oligoCount) {
								 itsOligoSetArray[0].remove(itsOligoSetArray[0].last());
							 }
						 }
					 }
				 }

				break;
		}

		return itsNumErrorMsgs;
	}

	protected int scanAntiSenseOligos() {
		int  snpPos;

		switch(itsOligoSearchLocation) {
			case 3:

				// Each length starts on the base just after the SNP: SNP 50 with offset 0 gives
				// index 50.
				snpPos = itsSnp.getSNPLocation() - itsSubStringOffset;
				
				for(int i = 0; i < itsNumOligoLengths; i++)
				{
					demerits[snpPos][i] = evaluateAntiSense(snpPos, i);

					if(demerits[snpPos][i] < maxDemerit) {
						itsOligoSetArray[1].add(new TPrimer(snpPos, i, demerits[snpPos][i]));
					}
				}

				break;

			default:
				// Outside location 3 both slots refer to one set object, so changes through either
				// slot show in both.
				itsOligoSetArray[1] = itsOligoSetArray[0];

				break;
		}

		return itsNumErrorMsgs;
	}

	@Override
	protected boolean select() {
		int strandFlag = 1;
		String strand = "sense";

		if(getOutputStrand() == 1) {
			strand = "anti-sense";
		}

		if(itsOligoSearchLocation != 3) {
			if(itsOligoSetArray[getOutputStrand()].size() < 1) {
				strandFlag = 0;
			}
		} else {
			strand = "";
			
			if(itsOligoSetArray[0].size() < 1 && itsOligoSetArray[1].size() < 1) {
				strandFlag = 0;
			} else if(itsOligoSetArray[0].size() < 1) {
				strand = "sense";
				strandFlag = 0;
			} else if(itsOligoSetArray[1].size() < 1) {
				strand = "anti-sense";
				strandFlag = 0;
			}
		}

		if(strandFlag == 0) {
			setErrorMsg(formaSearchErrMsg(strand + " " + itsOligoName));
			return false;
		}

		return true;
	}


	@Override
	protected int calculateSearchPositions() {
		int maxBasesFromEnd = ((ProbeParameters)oligoParams).getMaxBasesFromEnd();
		// The window cap comes from the general bundle; a non-numeric value throws
		// NumberFormatException.
		int maxBases        = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int seqLen = itsOrigSeq.length();

		if (seqLen <= itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}

		itsSubStringOffset = 0;
		itsSenseStartPos   = 1;
		
		switch (itsOligoSearchLocation) {
			case 0:
				// Location 0 takes the tail: length 1000, itsMaxLen 25 and 100 bases from the end
				// give a start of 1000 - (24 + 100) = 876.
				itsSenseStartPos = Math.max(seqLen - 
						    (itsMaxLen - 1 + Math.min(maxBasesFromEnd, maxBases)), 1);
				
				
				itsSenseEndPos   = seqLen;
				itsSubStringOffset = itsSenseStartPos - 1;
				break;

			case 1:	
				int newSeqLen;

				if (itsOrigSeq.length() > maxBases) {
					itsBaseSeq = itsOrigSeq.substring(0, maxBases);
				} else {
					itsBaseSeq = itsOrigSeq;
				}

				itsSeqLen = itsBaseSeq.length();
				// Location 1 keeps the head from base 1; its end is capped by maxBasesFromEnd plus
				// itsMaxLen - 1, by maxBases - itsMinLen plus the same, and by the capped length.
				newSeqLen = Math.min(maxBases - itsMinLen, maxBasesFromEnd);
				itsSenseEndPos   = Math.min(itsSeqLen, newSeqLen + itsMaxLen - 1);
				break;

			case 2:							  
				// Location 2 takes the sequence from its start up to maxBases.
				if(itsOrigSeq.length() > maxBases) {
					itsBaseSeq = itsOrigSeq.substring(0, maxBases);
				} else {
					itsBaseSeq = itsOrigSeq;
				}

				itsSenseEndPos = itsBaseSeq.length();
				break;

			case 3:
				int snpLoc = itsSnp.getSNPLocation();

				// Location 3 spans itsMaxLen bases on either side of the SNP: SNP 50 and itsMaxLen
				// 25 give start 25, end 75, offset 24 and an anti-sense start of 26, the index
				// just after the SNP.
				itsSenseStartPos   = Math.max(1, snpLoc - itsMaxLen);
				itsSenseEndPos     = Math.min(snpLoc + itsMaxLen, seqLen);
				itsSubStringOffset = itsSenseStartPos - 1;

				itsAntiSenseStartPos = snpLoc - itsSubStringOffset;
				itsAntiSenseEndPos   = (snpLoc - itsMinLen) - itsSubStringOffset;
				break;

			// Search region reaches up to itsMaxLen - 1 bases on either side of the SNP
			case 4:
				int probeLength  = Math.min(oligoParams.getMinLength(), 
									    oligoParams.getMinLength());

				int      snpLoc2 = itsSnp.getSNPLocation();

				/* SNP too close to an end of the sequence */
				if(snpLoc2 < probeLength / 2) {
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;
				} else if (snpLoc2 > seqLen - ((probeLength / 2) - 1)) {
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;
				}

				itsSenseStartPos   = Math.max(1, snpLoc2 - (itsMaxLen - 1));
				itsSenseEndPos     = Math.min(seqLen, snpLoc2 + (itsMaxLen - 1));
				itsSubStringOffset = itsSenseStartPos - 1;
				
				break;
		}

		// Every location finishes by cutting itsBaseSeq from the 1-based window, replacing any
		// base sequence the cases above set.
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();
		
		if(itsSeqLen < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}

		if (itsSenseEndPos - itsSenseStartPos + 1 < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
		}

		if(itsOligoSearchLocation == 3) {
			// At location 3 the window must hold a minimum-length probe on each side of the SNP.
			if(itsMinLen > itsAntiSenseStartPos - 1) {
				setErrorMsg(ProbeBundle.getValue("MIN_SENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}

			if(itsAntiSenseStartPos + itsMinLen > itsSeqLen) {
				setErrorMsg(ProbeBundle.getValue("MIN_ANTISENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}
		}

		return itsNumErrorMsgs;
	}

	/**
	 * Set the failure counts in the entire sequence back to 0
	 */
	@Override
	protected void zeroTheFailureCount()
	{
		super.zeroTheFailureCount();
	}
	
	/**
	 * Used to set the sense properties.  Parses to type float for the dimerdg, hpindg
	 * and demerit info.  The demerit is scaled and assigned to a rating.  
	 * 
	 */
	@Override
	protected void setSenseProperties(int probePos, int probeLen, Oligo oligo){
		// Reads demerits and the tables at the scan's indices, so it must run before those tables
		// are rebuilt; any exception is printed, and the fields after it are left unset.
		try
		{
			super.setSenseProperties(probePos, probeLen, oligo);

			float temp = 0f;
			
			oligo.setDemerit(demerits[probePos][probeLen]);
			
			// A demerit of 0 rates 100, and a demerit equal to maxDemerit rates 0.
			float ratePercent = (float)(100 * (1 - Math.sqrt(demerits[probePos][probeLen] / maxDemerit)));
			
			oligo.setRating(decimalFormat.parse(decimalFormat.format(ratePercent)).floatValue());
			
			// Location 3 reports separate internal and 3' end values; other locations report
			// internal values only.
			if(itsOligoSearchLocation == 3) {
				
				temp = itsSenseDimerInternalDG[probePos][probeLen];
				oligo.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setDimerBondIntr(itsSenseDimerInternalBond[probePos][probeLen]);
				
				temp = itsSenseDimer3EndDG[probePos][probeLen];
				oligo.setDimerDg3End(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setDimerBond3End(itsSenseDimer3EndBond[probePos][probeLen]);

				temp = itsSenseHPInternalDG[probePos][probeLen];
				oligo.setHPDgIntr(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setHPBondIntr(itsSenseHPInternalBond[probePos][probeLen]);
				
				temp = itsSenseHP3EndDG[probePos][probeLen];
				oligo.setHPDg3End(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setHPBond3End(itsSenseHP3EndBond[probePos][probeLen]);
				
			} else {
				oligo.setDimerBondIntr((byte)itsDimerLen[probePos][probeLen]);
	
				oligo.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[probePos][probeLen])).floatValue());
			
				oligo.setHPBondIntr(itsHpinLen[probePos][probeLen]);
				oligo.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsHpinDG[probePos][probeLen])).floatValue());
		
				
			}
		}
		catch(Exception ex)
		{
			 ex.printStackTrace();
		}
	}
	
	/**
	 * Used to set the antisense properties.  Parses to type float for the dimerdg, hpindg
	 * and demerit info.  The demerit is scaled and assigned to a rating.  
	 * 
	 */
	@Override
	protected void setAntiSenseProperties(int probePos, int probeLen, Oligo oligo){
		try{
			super.setAntiSenseProperties(probePos, probeLen, oligo);

			float temp = 0f;
			
			// The demerit is read at the caller's start, before the location 3 shift below.
			float demerit = demerits[probePos][probeLen];
			
			oligo.setDemerit(demerit);
			
			float rating = (float)(100 * (1 - Math.sqrt(demerit / maxDemerit)));
			
			oligo.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());
			
			if(itsOligoSearchLocation == 3) {
				// the anti-sense arrays are indexed from itsAntiSenseStartPos
				probePos -= itsAntiSenseStartPos;

				temp = itsAntiSenseDimerInternalDG[probePos][probeLen];
				oligo.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setDimerBondIntr(itsAntiSenseDimerInternalBond[probePos][probeLen]);
				
				temp = itsAntiSenseDimer3EndDG[probePos][probeLen];
				oligo.setDimerDg3End(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setDimerBond3End(itsAntiSenseDimer3EndBond[probePos][probeLen]);
				
				temp = itsAntiSenseHPInternalDG[probePos][probeLen];
				oligo.setHPDgIntr(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setHPBondIntr(itsAntiSenseHPInternalBond[probePos][probeLen]);

				temp = itsAntiSenseHP3EndDG[probePos][probeLen];
				oligo.setHPDg3End(decimalFormat.parse(decimalFormat.format(temp)).floatValue());
				oligo.setHPBond3End(itsAntiSenseHP3EndBond[probePos][probeLen]);
				
			} else {
				oligo.setDimerBondIntr((byte)itsDimerLen[probePos][probeLen]);
	
				oligo.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[probePos][probeLen])).floatValue());
			
				oligo.setHPBondIntr(itsHpinLen[probePos][probeLen]);
				oligo.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsHpinDG[probePos][probeLen])).floatValue());
		
				
			}
		} catch(Exception ex) {
			 ex.printStackTrace();
		}
	}
	
	/**
	 * Hook for subclasses; here no candidate is excluded.
	 */
	protected boolean isExcludedPrimer(int startPos, int probeLen) {
		return false;
	}

	/**
	 * 0 for sense and 1 for anti-sense, which is also the index into itsOligoSetArray.
	 */
	public int getOutputStrand() {
		if (((ProbeParameters) oligoParams).isOutputSenseProbe()) {
			return 0;
		} else {
			return 1;
		}
	}

	public int getSearchLocation() {
		// A SNP location of Integer.MAX_VALUE means no SNP, so the expression search code applies.
		return (itsSnp.getSNPLocation() == Integer.MAX_VALUE) ? 
				((ProbeParameters) oligoParams).getExpProbeSearchLocation() : ((ProbeParameters) oligoParams).getSNPProbeSearchLocation();
	}

	public boolean isBestProbeSearch3() {
		return (((ProbeParameters) oligoParams).isBestProbeSearch());
	}

	public int getNumNonOverlapProbes3() {
		return ((ProbeParameters) oligoParams).getNumNonOverlapProbes();
	}

	public void setNumNonOverlapProbes3(int count) {
		((ProbeParameters) oligoParams).setNumNonOverlapProbes(count);
	}

	/**
	 * Builds the same text as formaSearchErrMsg, and likewise adds avoided-region rejections to
	 * the count on each call.
	 */
	protected String buildNotFoundMessage(String type)	{
		String errorClass = genSearchErrStr();
		StringBuffer errorString = new StringBuffer(" No ");
		errorString.append(type);
		errorString.append(" found: ");

		if(itsRejectedOligos > 0) {
			errorString.append(integerFormat.format(itsRejectedOligos));
			errorString.append(" rejected (");
			errorString.append(errorClass);
			errorString.append(" )");
		}

		return errorString.toString();
	}

	public int getResultType() {
		return resultType;
	}

	/** Sets the start of the searched window in the whole sequence (splice probe searches). */
	public void setFirstOffset(int offset) {
		itsFirstOffset = offset;
	}

	/** Sets where splice probes may lie (the junction window of an exon junction). */
	public void setExonProbeVerifier(JunctionFilter verifier) {
		itsSpliceProbeVerifier = verifier;
	}
	
	public void setProbeLength(int len){
		probeLength = len;
	}
	public int getProbeLength(){
		return probeLength;
	}
	
	public int getSnpFlag(){
		return snpFlag;
	}

	public void setIgnoreCheck(boolean ignoreCheck) {
		this.ignoreCheck = ignoreCheck;
	}
	

}
