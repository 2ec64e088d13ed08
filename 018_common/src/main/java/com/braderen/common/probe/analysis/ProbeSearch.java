package com.braderen.common.probe.analysis;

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
import com.braderen.common.snp.data.Snp;
import com.braderen.common.verifier.ILigationVerifier;
import com.braderen.common.verifier.NullLigationVerifier;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Base for probe searches: scores every start position and extra-length pair on the trimmed
 * sequence, keeps passing oligos in sorted sets per strand (0 sense, 1 anti-sense), then turns the
 * chosen ones into Probe objects.
 */
public abstract class ProbeSearch extends OligoAnalysis {
	protected int alignedSeqIndex = -1;
	protected int maxProbes = 18;
	protected boolean includeAll = false;
	protected boolean bestProbeSearch = false;
	protected int resultType = 0;
	protected int snpProbeFlag;
	protected float maxScore = (float) 0;
	protected float[][] scores;
	protected int alternateCount = 1;
	protected int maxOutputs = 1;

	protected boolean avoidCHomology = false;

	protected List probeList;

	protected OligoParameters parameters;

	/** checks the ligation site of a probe pair; every site passes unless a search sets one */
	protected ILigationVerifier itsLigationVerifier = new NullLigationVerifier();

	/** whether the searches that set it check their probes for overlap */
	protected boolean checkOverlap = true;

	/** whether probes are evaluated for the selected SNP (mutant probes) */
	protected boolean snpSpecificEvaluate = false;

	public boolean isSnpSpecificEvaluate() {
		return snpSpecificEvaluate;
	}

	public void setSnpSpecificEvaluate(boolean value) {
		snpSpecificEvaluate = value;
	}

	public void setIncludeAll(boolean all) {
		includeAll = all;
	}
	
	public int getSnpProbeFlag() {
		return snpProbeFlag;
	}

	/**
	 * Constructor accepting search parameters.
	 * @param query base sequence query string
	 * @param snp the SNP object
	 * @param progress search progress model
	 * @param p the parameters object containing search parameter data
	 * @param cond reaction conditions for search
	 * @param info base sequence information
	 * @param avoid regions to avoid during search
	 */
	public ProbeSearch(String query, Snp snp, SearchProgressModel progress, OligoParameters p,
			ReactionConditions cond, SelectedSeqInfo info,
			AvoidRegions avoid) {
		super(query, snp, progress, p, cond, info, avoid);
		parameters=p;
		avoidCHomology = parameters.isAvoidCHomology();
		bestProbeSearch = isBestProbeSearch2();
		alternateCount = parameters.getAlternateOligoCount();
		itsTmWt = (float) 0.999 / parameters.getTmTolerance();
		itsOligoName = "probe";
	}

	/**
	 * Constructor accepting search parameters and an additional value
	 * passed on to the superclass.
	 * @param query base sequence query string
	 * @param snp the SNP object
	 * @param progress search progress model
	 * @param p the parameters object containing search parameter data
	 * @param cond reaction conditions for search
	 * @param info base sequence information
	 * @param avoid regions to avoid during search
	 * @param isMutant passed on to the superclass constructor
	 */
	public ProbeSearch(String query, Snp snp, SearchProgressModel progress, OligoParameters p,
			ReactionConditions cond, SelectedSeqInfo info,
			AvoidRegions avoid, int isMutant) {
		super(query, snp, progress, p, cond, info, avoid, isMutant);
		parameters=p;
		avoidCHomology = parameters.isAvoidCHomology();
		bestProbeSearch = isBestProbeSearch2();
		alternateCount = parameters.getAlternateOligoCount();
		itsTmWt = (float) 0.999 / parameters.getTmTolerance();
		itsOligoName = "probe";
	}


	/**
	 * Constructor accepting only a base sequence
	 * @param query base sequence query string
	 * @param cond reaction conditions for search
	 */
	public ProbeSearch(String query, ReactionConditions cond) {
		super(cond,query);
	}
	/**
	 * Updates the location to be searched based on the instance data.
	 * Calls <CODE>getSearchLocation()</CODE> to retrieve the location.
	 */
	protected void updateSearchLocation() {
		itsOligoSearchLocation = getSearchLocation();
	}
	protected void initializeArrays(){
		//it's a sorted set with no duplicates
		itsOligoSetArray[0] = new TreeSet();
		itsOligoSetArray[1] = new TreeSet();
		itsTm = new float[itsSeqLen][itsNumOligoLengths];
		scores=new float[itsSeqLen][itsNumOligoLengths];
		// Integer.MAX_VALUE as the SNP location means no SNP; the alternate count then grows by
		// one for best-probe search or by the multiple oligo count otherwise, so the kept set can
		// hold the extra candidates.
		if(itsSeqSnpLocation == Integer.MAX_VALUE){
			if(bestProbeSearch  ) {
				alternateCount++;
			} else {
				alternateCount += parameters.getMultipleOligoCount();
			}
		} else {
			//probes for SNP
			if(getSearchLocation() == 3){
				//modify the bestprobesearch parameters for snp
				bestProbeSearch = true;
				alternateCount = 1;
			} else {
				bestProbeSearch = false;
			}
		}
		zeroTheFailureCount();
		itsNumErrorMsgs = 0;
		itsPosWt = 0;
		// maxScore is the rejection ceiling and the normaliser for ratings; each extra scored term
		// (position, then the two 3' end terms) raises it by one because every term is kept below
		// 1.0.
		maxScore = (float)4.0;
		if(itsOligoSearchLocation == 1 ||
				itsOligoSearchLocation== 0 ||
				itsOligoSearchLocation== 4)
		{
			// Position weight makes the position score reach 1.0 just past the allowed distance;
			// for example with itsMaxBasesFromEnd 10 the weight is 0.0999, so position 10 squares
			// to about 0.998 and passes while 11 squares to about 1.21 and fails.
			itsPosWt = itsOligoSearchLocation == 4 ? (float)0.4995 : ((float)0.999 / (float)itsMaxBasesFromEnd);
			maxScore = (float)5.0;
		}

		// The 3' end hairpin and dimer terms only count at location 3; zeroing their weights here
		// overrides the values set in initialize().
		if(itsOligoSearchLocation != 3)
		{
			its3EndHairpinWt = 0.0F;
			itsSelf3EndDimerWt = 0.0F;
		} else {
			itsSelf3EndDimerWt = ((float)0.999 / ((ProbeParameters)parameters).getSelfDimer3EndDG());
			its3EndHairpinWt = ((float)0.999 / ((ProbeParameters)parameters).getHairpin3EndDG());
			maxScore = (float)6.0;
		}

	}
	/**
	 * Initializes search variables.
	 */
	protected void initialize() {
		// Weights are set before initializeArrays(), which may overwrite the 3' end weights
		// depending on the search location, so this order must stay.
		itsMaxBasesFromEnd = ((ProbeParameters)parameters).getMaxBasesFromEnd();
		itsSelf3EndDimerWt = ((float)0.999 / ((ProbeParameters)parameters).getSelfDimer3EndDG());
		its3EndHairpinWt = ((float)0.999 / ((ProbeParameters)parameters).getHairpin3EndDG());
		initializeArrays();
	}

	/**
	 * Searches the full sequence for probes (using the parameters set on construction).
	 * Determines which location is to be searched using the Search Location
	 * specified in the active search parameters.  Sets up the sequence for searching, runs
	 * the search, and selects the best oligos.
	 * @return number of error messages generated during search; zero if search was successful
	 */
	public int search() {
		// Looks up this sequence's index in the aligned list so isValidOligo can check each
		// candidate against it.
		String acc= itsSelectedSeqInfo.getAccNo();
		alignedSeqIndex=itsOligoVerifier.getIndexInAlignedSeqInfoList(acc);
		int refPoint = itsSelectedSeqInfo.getSeqLength() / 2;
		synchronized (itsSearchPrgModel) {
			itsSearchPrgModel.updateCurrentValue(refPoint);
		}
		updateSearchLocation();
		//set substring offset (length of region removed from beginning of sequence),
		//translate from bases to numeric, calculate dH & dS, find runs,
		//find hairpins and dimers, and evaluate probes
		if (calculateSearchPositions() == 0) {
			initialize();

			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			if(itsOligoSearchLocation != 3) {
				findInternalHairpinsAndDimers();
			} else {
				//Whole amplicon search
				findAllHairpinsAndDimers();
			}
			//evaluate probes
			evaluateSenseOligos();
			evaluateAntiSenseOligos();
			//for mutant probes the position failure count is reset
			if(itsOligoSearchLocation == 4) {
				itsFailedPos = 0;
			}
			select();
		}
		synchronized (itsSearchPrgModel) {
			if(bestProbeSearch) itsSearchPrgModel.updateCurrentValue(refPoint);
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Searches the given <strong><em>portion</em></strong> of the sequence for
	 * probes (the parameters have already been set).
	 * Begins and ends at the positions given. Sets up the sequence for searching,
	 * runs the search, and selects the best primers.
	 * @param pos1 starting position for portion
	 * @param pos2 ending position for portion
	 * @return number of error messages generated during search; zero if search was successful
	 */
	public int searchSubRange(int pos1, int pos2) {
		// Rejects a start past the sequence end or an empty or reversed range; pos1 is 1-based,
		// since substring starts at pos1 - 1.
		if (itsSelectedSeqInfo.getSeqLength() <= pos1 || pos2 <= pos1) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
		} else {
			itsSenseStartPos = pos1;
			itsSenseEndPos = pos2;
			itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
			itsSeqLen = itsBaseSeq.length();
			initialize();

			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			findInternalHairpinsAndDimers();
			evaluateSenseOligos();
			evaluateAntiSenseOligos();
			if(itsOligoSearchLocation == 4) {
				itsFailedPos = 0;
			}
			select();
		}

		return itsNumErrorMsgs;
	}



	/**
	 * Returns a List of Probe objects created from the
	 * oligos contained in the TreeSets for the sense and
	 * anti-sense strands, and records the result type.
	 * @return List of Probe objects
	 */
	public List genResultData() {
		List v = new ArrayList();
		snpProbeFlag = 0;
		// Probes are only built when the search produced no error message; otherwise an empty list
		// is returned and snpProbeFlag stays 0.
		if (itsNumErrorMsgs == 0) {
			v = getProbes();

			resultType = getNumNonOverlapProbes2();
			if(itsSnp.getSNPLocation() != Integer.MAX_VALUE) {
				//SNP
				snpProbeFlag = 1;
				resultType = 2;
				// A mutant search that yields no probes is turned into an error here so callers
				// see a failed search.
				if (getSearchLocation() == 4 && v.isEmpty())
					itsNumErrorMsgs = 1;
			} else if(((ProbeParameters)parameters).isBestProbeSearch())
				resultType = 1;
		}

		return v;
	}


	/**
	 * Selects the largest set of mutually non-overlapping oligos, keeping at most
	 * the multiple oligo count of them.
	 * @param values candidate oligos
	 * @return set of non-overlapping oligos
	 */
	protected TreeSet selectNonOverlapping(TreeSet values)
	{
		// A single candidate is returned as a copy; an empty set falls through the loop and
		// returns an empty best set.
		if(values.size() == 1) return new TreeSet(values);
		List list = new ArrayList(values);
		TreeSet<TPrimer> best = new  TreeSet<TPrimer>();
		TreeSet<TPrimer> s = new  TreeSet<TPrimer>();
		boolean overlaps;
		int iMax = list.size();
		int distanceBetweenProbes = ((ProbeParameters)parameters).getMinProbesDist();
		TPrimer candidate, first, last;
		first = null;
		last = null;
		candidate = null;
		TPrimer selected = null;
		int numAlternates = parameters.getMultipleOligoCount();
		for (int i = 0; i < iMax; i++) {
			// Stops once a greedy pass has gathered enough; if it gathered more than
			// numAlternates, only the first numAlternates in sort order are returned.
			if(s.size() >= numAlternates) {
				if(s.size() == numAlternates) {
					return s;
				}
				Object ary[] = s.toArray();
				first = (TPrimer)ary[0];
				// subSet excludes its upper bound, so ending at element numAlternates keeps
				// elements 0 to numAlternates - 1.
				last = (TPrimer)ary[numAlternates];
				//return a sub set of size numAlternates starting from 0 node
				return (TreeSet)s.subSet(first,last);
			}
			// best keeps the largest set seen so far; the set from the final pass is never
			// compared, so it can only be returned through the size check above.
			if (s.size() > best.size()){
				best.clear();
				best.addAll(s);
			}
			s.clear();
			// Each pass starts a greedy set from candidate i and then adds, in list order, every
			// candidate that does not overlap anything already chosen.
			candidate = (TPrimer) list.get(i);
			s.add(candidate);
			for (int j = 0; j < iMax; j++) {
				candidate = (TPrimer) list.get(j);
				Iterator it = s.iterator();
				overlaps = false;
				while (it.hasNext()) {
					selected = (TPrimer) it.next();
					// Two oligos overlap when their spans, each widened by itsMinLen plus the
					// minimum probe distance, touch; iL is the extra length over itsMinLen, so the
					// real length is iL + itsMinLen.
					if (candidate.iB <= (selected.iB + selected.iL + itsMinLen + distanceBetweenProbes) &&
							(candidate.iB + candidate.iL + itsMinLen + distanceBetweenProbes) >= selected.iB) {
						overlaps = true;
						break;
					}
				}
				if (!overlaps) {
					s.add(candidate);
				}
			}
		} // iterate through the list finding more non-overlapping primers
		return best;
	}

	/**
	 * Collects the Probe objects from each TPrimer in itsOligoSetArray[Index], sets properties,
	 * and adds them to a ArrayList
	 * @param index determines the strand of the TPrimers to be collected
	 * @return ArrayList containing Probe objects
	 */
	protected ArrayList collectProbes(int index) {
		TPrimer oligo = null;

		ArrayList v = new ArrayList();
		for (Iterator it = itsOligoSetArray[index].iterator(); it.hasNext();) {
			oligo = (TPrimer) it.next();
			// 99.9 is the rejection score from the evaluate methods; such oligos are never turned
			// into probes.
			if(!isExcluded(oligo.iB, oligo.iL) && oligo.itsDemerit != (float)99.9) {
				Probe probe = new Probe();
				probe.setType(index);
				if (index == 0)
					setSenseProperties(oligo.iB, oligo.iL, probe);
				else
					setAntiSenseProperties(oligo.iB, oligo.iL, probe);
				// Status depends on the rating, so it is set after the strand properties have
				// filled the rating in.
				probe.setStatus(SequenceUtil.searchStatusFor(probe.getRating()));
				v.add(probe);
			}

		}
		return v;
	}


	 public List getProbes() {
		ArrayList v = new ArrayList();

		//Do not create probe for whole region in SNP search.
		if(itsOligoSearchLocation != 3) {

			if (itsOligoSearchLocation != 4) {
				int strand = getSearchStrand();
				if(!bestProbeSearch) {
					// Non-best search: first the non-overlapping set, then up to the alternate
					// oligo count of the remaining candidates in sort order, each turned into
					// probes separately.
					TreeSet others = selectNonOverlapping(itsOligoSetArray[strand]);
					synchronized (itsSearchPrgModel) {
						itsSearchPrgModel.updateCurrentValue(itsSelectedSeqInfo.getSeqLength()/2);
					}
					int numAlternates = parameters.getAlternateOligoCount();
					setNumNonOverlapProbes2(others.size());
					// Non-overlapping oligos are removed first so the alternates never repeat
					// them.
					itsOligoSetArray[strand].removeAll(others);
					TreeSet additional = new TreeSet();
					Iterator it = itsOligoSetArray[strand].iterator();
					int i = 0;
					while(it.hasNext() && i < numAlternates) {

						additional.add(it.next());
						i++;
					}
					// collectProbes reads itsOligoSetArray[strand], so the set is swapped in turn
					// to collect each group; the strand set ends up holding only the alternates.
					itsOligoSetArray[strand] = others;
					ArrayList list = collectProbes(strand);
					v.addAll(list);
					itsOligoSetArray[strand] = additional;
					list = collectProbes(strand);
					v.addAll(list);
					return v;
				}
				else {
					List others = collectProbes(strand);
					v.addAll(others);
				}

			}

			else {
				//build mutant probe from sense strand
				v = buildMutantProbes();
			}
		}

		// Location 3 gives at most one probe per strand: the first of each collected list, which
		// is the top of the sorted set.
		if(itsOligoSearchLocation == 3) {
				List list = collectProbes(0);

				if(!list.isEmpty())
				{
					//add the top rated probe
					v.add((Probe)list.get(0));
				}

				list = collectProbes(1);
				if(!list.isEmpty()) {
					v.add((Probe)list.get(0));
				}



		}
		return v;
	}

	/**
	 * Format an error message for the search.
	 * @param oligoType string describing the type of oligo searched for, e.g. "probe"
	 * @return error message String
	 */
	protected String formaSearchErrMsg(String oligoType) {
		String s = genSearchErrStr();
		StringBuffer numberFormat = new StringBuffer(" No ");
		numberFormat.append(oligoType);
		numberFormat.append(" found: ");
		// The rejection count is read after genSearchErrStr(), which may add the avoided-region
		// count to it.
		if (itsRejectedOligos > 0) {
			numberFormat.append(integerFormat.format(itsRejectedOligos));
			numberFormat.append(" rejected (");
			numberFormat.append(s);
			numberFormat.append(" )");
		}
		return numberFormat.toString();
	}
	/**
	 * Generate a string describing the reasons oligos were
	 * rejected during search, including rejections caused by
	 * avoided regions.
	 * @return String describing the rejection reasons
	 */
	protected String genSearchErrStr() {
		int count;
		StringBuffer errBuf = new StringBuffer(super.genSearchErrStr());
		// add failure reason for avoid regions
		count = itsAvoidRegions.getNumErrorMsg();
		if (count > 0) {
			// Calling this again adds the avoided-region count to itsRejectedOligos again.
			itsRejectedOligos = itsRejectedOligos + count;
			errBuf.append(itsAvoidRegions.getErrMsg());
		}
		return errBuf.toString();
	}


	/**
	 * Evaluates an sense strand oligonucleotide at the start position and length
	 * entered as parameters.  Each parameter is evaluated and given a partial score.
	 * The partial scores are added together to give a total status score.
	 * Positions containing ambiguous bases are rejected.
	 * @param startPos  starting position for oligo (0-based)
	 * @param oligoLen  length of oligo at specified start position
	 * @return rating for oligo; a value of 99.9f is returned if the oligo is rejected
	 */
	protected float evaluateSense(int startPos, int oligoLen) {
		float xxHairpin3EndDG = 0;
		float xxDimer3EndDG = 0;
		float positionScore = 0;
		// Assume the worst
		float score = (float)99.9;

		//position check (position + min length + oligoLen)
		if (startPos < 0
				|| startPos + itsMinLen + oligoLen > itsSeqLen
				|| itsAvoidRegions.isInAvoidedRegion(startPos, oligoLen)) {
			return score;
		}
		if (itsHasAmbiguousBase[startPos][oligoLen]) {
			// Oligo has ambiguous base in it
			itsFailedAmbig++;
			return score;
		}
		// oligoLen is the extra length over itsMinLen, so currLength is the real length in bases.
		int currLength = itsMinLen+oligoLen;
		if (this.itsOligoSearchLocation == 1 ||
				this.itsOligoSearchLocation == 0 ||
				this.itsOligoSearchLocation == 4) {
			int position = startPos;

			if (this.itsOligoSearchLocation == 4) {
				int snpPosition = itsSnp.getSNPLocation();
				// For location 4 the position is the distance from the oligo middle to the SNP;
				// for example with offset 0, start 10, length 21 and SNP 21 the position is 10 +
				// 10 + 1 - 21 = 0, the best score.
				position = startPos + this.itsSubStringOffset+( currLength/2)+1 - snpPosition;
			}
			else if ( this.itsOligoSearchLocation == 0 ) {
				//position still needs to be calculated from the 3' end of
				//the sequence, since we work in the 5'->3' direction, we
				//really want to deal with the 5' end position of the
				//oligo:
				position = (itsSeqLen-(startPos+currLength));
			}
			// Each criterion is a weighted value squared and must stay below 1.0, so a term passes
			// only when the raw value lies within the reciprocal of its weight.
			positionScore = itsPosWt * position;
			positionScore *= positionScore;
		}
		if (startPos >= 0  && ((startPos + currLength) <= itsSeqLen) &&
				positionScore < (float)1.0 ) {
			// Run length
			int currRun = itsRunLen[startPos][oligoLen];
			// A run no longer than the maximum run length is lowered by one so that a run equal to
			// the limit scores like one just below it.
			if((currRun > 0)  && currRun <= parameters.getMaxRunLen()){
				currRun = currRun-1; // makes us tie it (equal)
			}
			float runLength = itsRunLenWt * (float)currRun;
			float runLenScore = runLength * runLength;
			if (runLenScore < (float)1.0) {
				float hairpinDG = (float)0.0;
				float dimerDG = (float)0.0;
				if(itsOligoSearchLocation == 3) {
					// At location 3 only sense oligos starting before the SNP get hairpin and
					// dimer values; the others keep zero for these terms.
					if(startPos < (itsSeqSnpLocation - itsSubStringOffset)) {
						hairpinDG = itsSenseHPInternalDG[startPos][oligoLen];
						dimerDG = itsSenseDimerInternalDG[startPos][oligoLen];
						xxHairpin3EndDG = (float)(its3EndHairpinWt * (float) itsSenseHP3EndDG[startPos][oligoLen]);
						xxHairpin3EndDG *= xxHairpin3EndDG;
						xxDimer3EndDG = (float)(itsSelf3EndDimerWt * (float) itsSenseDimer3EndDG[startPos][oligoLen]);
						xxDimer3EndDG *= xxDimer3EndDG;
					}
				} else {
					hairpinDG = itsHpinDG[startPos][oligoLen];
					dimerDG = itsDimerDG[startPos][oligoLen];
				}

				float hairpinDGScore = (float)(itsHairpinWt * hairpinDG);
				hairpinDGScore *= hairpinDGScore;
				if (hairpinDGScore < (float)1.0
						&& xxHairpin3EndDG < (float)1.0) {
					// Self dimer
					float dimerDGScore = (float)(itsSelfDimerWt * dimerDG);
					dimerDGScore *= dimerDGScore;
					if (dimerDGScore < (float)1.0 && xxDimer3EndDG < (float)1.0){
						//					Melting Temperature
						itsTm[startPos][oligoLen] = calcTm(startPos, startPos + currLength - 1);
						// The sign is read before squaring so too-high and too-low Tm are counted
						// separately.
						float tmScore = (float) (itsTmWt * (itsTm[startPos][oligoLen] - itsIdealTm));
						if (tmScore >= (float)1.0) {
							this.itsFailedHiTm++;
						}
						if (tmScore <= -(float)1.0) {
							this.itsFailedLoTm++;
						}
						tmScore *= tmScore;
						if (tmScore < (float)1.0) {
							// Passed all criteria - now evaluate based on total "score"
							int startBase = 0;
							int endBase = 0;
							startBase = this.itsSubStringOffset + startPos;
							// endBase is capped at the last index of the trimmed sequence, even
							// though startBase includes the substring offset.
							if ((this.itsSubStringOffset + startPos + itsMinLen + oligoLen-1) > (itsSeqLen-1)) endBase = (itsSeqLen - 1);
							else endBase = this.itsSubStringOffset + startPos + itsMinLen + oligoLen-1;
							if(itsOligoVerifier.isValidOligo(alignedSeqIndex,startBase, endBase,itsOrigSeqLen,true)) {
								score = runLenScore + tmScore
								+ hairpinDGScore + dimerDGScore
								+ positionScore + xxHairpin3EndDG + xxDimer3EndDG;
							}else {
								itsFailedMSA ++;
							}
						}
					} else {
						itsFailedDimer++;
					}
				} else {
					itsFailedHpin++;
				}
			} else {
				itsFailedRun++;
			} // end Passed Run criteria
		} else {
			itsFailedPos++;
		} // end position valid
		return score;
	} // end evaluateSense


	/**
	 * Evaluates an Anti-Sense oligo present at "startPos" and length "oligoLen"
	 * Each parameter is evaluated and given a partial score and these values are
	 * added together to give a total status score.
	 * Criteria are: Position, Run Length, Hairpin, Dimer and
	 * Melting Temperature.  Positions containing
	 * ambiguous bases are rejected.
	 * @param startPos  starting position for oligo (0-based)
	 * @param oligoLen  length of oligo at specified start position
	 * @return rating for oligo; a value of 99.9f is returned if the oligo is rejected
	 */
	protected float evaluateAntiSense(int startPos, int oligoLen) {
		float xxHairpin3EndDG = 0;
		float xxDimer3EndDG = 0;
		float positionScore = 0;
		// Assume the worst
		float score = (float)99.9;

		//position check (position + min length + oligoLen)
		if (startPos < 0
				|| startPos + itsMinLen + oligoLen > itsSeqLen
				|| itsAvoidRegions.isInAvoidedRegion(startPos, oligoLen)) {
			return score;
		}
		if (itsHasAmbiguousBase[startPos][oligoLen]) {
			// Oligo has ambiguous base in it
			itsFailedAmbig++;
			return score;
		}
		int currLength = itsMinLen + oligoLen;
		if (this.itsOligoSearchLocation == 1 ||
				this.itsOligoSearchLocation == 0 ||
				this.itsOligoSearchLocation == 4) {
			int position = startPos;

			if (this.itsOligoSearchLocation == 4) {
				int snpPosition = itsSnp.getSNPLocation();
				position = startPos + this.itsSubStringOffset+( currLength/2)+1 - snpPosition;
			}
			positionScore = itsPosWt * position;
			positionScore *= positionScore;
		}
		// Unlike evaluateSense there is no second range check here; the early return above already
		// covers it, and location 0 uses the raw start as position.
		if (positionScore < (float)1.0 ) {
			// Run length
			int currRun = itsRunLen[startPos][oligoLen];
			if((currRun > 0)  && currRun <= parameters.getMaxRunLen()){
				currRun = currRun-1; // makes us tie it (equal)
			}
			float runLength = itsRunLenWt * (float)currRun;
			float runLenScore = runLength * runLength;
			if (runLenScore < (float)1.0) {
				float hairpinDG = (float)0.0;
				float dimerDG = (float)0.0;
				float hairpinDGScore;
				if(itsOligoSearchLocation == 3) {
					// Anti-sense tables at location 3 are indexed from itsAntiSenseStartPos, so
					// the start is shifted into that range.
					hairpinDG = itsAntiSenseHPInternalDG[startPos-itsAntiSenseStartPos][oligoLen];
					dimerDG = itsAntiSenseDimerInternalDG[startPos-itsAntiSenseStartPos][oligoLen];
					xxHairpin3EndDG = (float)(its3EndHairpinWt * (float) itsAntiSenseHP3EndDG[startPos-itsAntiSenseStartPos][oligoLen]);
					xxHairpin3EndDG *= xxHairpin3EndDG;
					xxDimer3EndDG = (float)(itsSelf3EndDimerWt * (float) itsAntiSenseDimer3EndDG[startPos-itsAntiSenseStartPos][oligoLen]);
					xxDimer3EndDG *= xxDimer3EndDG;
				} else {
					hairpinDG = itsHpinDG[startPos][oligoLen];
					dimerDG = itsDimerDG[startPos][oligoLen];
				}
				hairpinDGScore = (float)(itsHairpinWt * hairpinDG);
				hairpinDGScore *= hairpinDGScore;
				if (hairpinDGScore < (float)1.0
						&& xxHairpin3EndDG < (float)1.0) {
					// Self dimer
					float dimerDGScore = (float)(itsSelfDimerWt * dimerDG);
					dimerDGScore *= dimerDGScore;
					if (dimerDGScore < (float)1.0 && xxDimer3EndDG < (float)1.0) {
						//					Melting Temperature
						itsTm[startPos][oligoLen] = calcTm(startPos, startPos + currLength - 1);
						float tmScore = itsTmWt * (itsTm[startPos][oligoLen] - itsIdealTm);
						if (tmScore >= (float)1.0) {
							this.itsFailedHiTm++;
						}
						if (tmScore <= -(float)1.0) {
							this.itsFailedLoTm++;
						}
						tmScore *= tmScore;
						if (tmScore < (float)1.0) {
							// Passed all criteria - now evaluate based on total score
							int startBase = 0;
							int endBase = 0;
							startBase = this.itsSubStringOffset + startPos;
							if ((this.itsSubStringOffset + startPos + itsMinLen + oligoLen-1) > (itsSeqLen-1)) endBase = (itsSeqLen - 1);
							else endBase = this.itsSubStringOffset + startPos + itsMinLen + oligoLen-1;
							if(itsOligoVerifier.isValidOligo(alignedSeqIndex,startBase, endBase,itsOrigSeqLen,false)) {
								score = runLenScore + tmScore
								+ hairpinDGScore + dimerDGScore
								+ positionScore + xxHairpin3EndDG + xxDimer3EndDG;
							} else {
								itsFailedMSA++;
							}
						}
					} else {	// itsSelfDimerScore
						itsFailedDimer++;
					}
				} else {	// itsHairpinScore
					itsFailedHpin++;
				}
			} else {
				itsFailedRun++;
			} // end Passed Run criteria
		} else {
			itsFailedPos++;
		} // end valid position found
		return score;
	} // end Find Anti-Sense Oligonucleotide

	/**
	 * Evaluates the mutant probe as if it were at the SNP location.
	 * @param startPos  starting position for oligo (0-based)
	 * @param oligoLen  length of oligo at specified start position
	 * @return rating for oligo; a value of 99.9f is returned if the oligo is
	 *   rejected
	 */
	protected float evaluateMutant(int startPos, int oligoLen) {
		// Assume the worst
		float score = (float)99.9;
		float positionScore = (float)0.0;
		if (itsHasAmbiguousBase[startPos][oligoLen]) {
			// Oligo has ambiguous base in it
			itsFailedAmbig++;
			return score;
		}
		int currLength = itsMinLen + oligoLen;
		int snpPosition = itsSnp.getSNPLocation();
		int position = startPos + this.itsSubStringOffset+( currLength/2)+1 - snpPosition;
		positionScore = itsPosWt * position;
		positionScore *= positionScore;
		if (positionScore < (float)1.0 ) {
			// Run length
			int currRun = itsRunLen[startPos][oligoLen];
			if((currRun > 0)  && currRun <= parameters.getMaxRunLen()){
				currRun = currRun-1; // makes us tie it (equal)
			}
			float runLength = itsRunLenWt * (float)currRun;
			float runLenScore = runLength * runLength;
			if (runLenScore < (float)1.0) {
				float hairpinDG = itsHpinDG[startPos][oligoLen];
				float hairpinDGScore = (float)(itsHairpinWt * hairpinDG);
				hairpinDGScore *= hairpinDGScore;
				if(hairpinDGScore < (float)1.0) {
					//				 Self dimer
					float dimerDG = itsDimerDG[startPos][oligoLen];
					float dimerDGScore = (float)(itsSelfDimerWt * dimerDG);
					dimerDGScore *= dimerDGScore;
					if (dimerDGScore < (float)1.0) {
						//					Melting Temperature
						itsTm[startPos][oligoLen] = calcTm(startPos, startPos + currLength - 1);
						float tmScore = (float) (itsTmWt * (itsTm[startPos][oligoLen] - itsIdealTm));
						if (tmScore >= (float)1.0) {
							this.itsFailedHiTm++;
						}
						if (tmScore <= -(float)1.0) {
							this.itsFailedLoTm++;
						}
						tmScore *= tmScore;
						if (tmScore < (float)1.0) {
							// Passed all criteria - now evaluate based on total  score
							score = runLenScore + tmScore
							+ positionScore
							+ hairpinDGScore + dimerDGScore;
						}
					} else {	// itsSelfDimerScore
						itsFailedDimer++;
					}
				} else {	// itsSelfHairpinScore
					itsFailedHpin++;
				} // end Passed Hairpin criteria
			} else {
				itsFailedRun++;
			} // end Passed Run criteria
		} else {
			itsFailedPos++;
		} // end valid position found
		return score;
	} // end evaluateMutant

	/**
	 * Builds mutant probes based on the probes collected from the search
	 * strand.  The SNP base is substituted into the base sequence, which is
	 * then translated and analysed again (runs, ambiguous bases, hairpins and
	 * dimers).  Each probe that still passes evaluation at the SNP location is
	 * added together with a mutant copy carrying the mutant properties.
	 * @return list of non-mutant and mutant Probe objects
	 */
	protected ArrayList buildMutantProbes() {
		ArrayList v = new ArrayList();
		String forward = "";
		String mutant = "";
		String reverse = "";
		int strand = getSearchStrand();
		ArrayList probes = collectProbes(strand);
		Iterator it = probes.iterator();
		String snp_base = itsSnp.getCurrentFeatureBases();
		// replace original base with correct mutant base
		StringBuffer sbtemp = new StringBuffer(itsBaseSeq);
		// itsSeqSnpLocation is 1-based on the full sequence; subtracting the offset and one gives
		// the index in itsBaseSeq that the SNP base replaces.
		int loc = itsSeqSnpLocation - itsSubStringOffset - 1;
		sbtemp.replace(loc,loc+1,snp_base);
		itsBaseSeq = sbtemp.toString();
		Probe probe;
		// Translate new base sequence
		TranslateBaseToNumeric();
		calcCumulativeDHandDS();
		findRuns();
		setAmbiguousBaseArray();
		findInternalHairpinsAndDimers();
		// for each non-mutant probe
		// check the intensity of hairpins and dimers using the new base
		String hpStr = "";
		for(int k = 0; it.hasNext();k++) {
			probe =  (Probe)it.next();
			probe.setType(strand == 0 ? 2 : 4);
			// Verify Hairpin and Dimer
			float value;
			int row;
			int col = probe.getLength()-itsMinLen;
			if(getSearchStrand()== 0) {
				// Sense probes store a 1-based start, so the row is the start minus the offset
				// minus one.
				row = probe.getstartPos() -  itsSubStringOffset - 1;
			} else {
				// Anti-sense probes store their start at the 3' end of the upper strand, so the
				// full length is subtracted to reach the 5' row.
				row = probe.getstartPos() -  itsSubStringOffset - col - itsMinLen;
			}
			value = evaluateMutant(row, col);
			if (value != 99.9F) {
				v.add(new Probe(probe));// non-mutant copy
				Probe p_mutant = new Probe(probe);
				p_mutant.setDemerit(value);
				float score = value;
				// Rating maps a demerit of 0 to 100 and maxScore to 0; for example demerit 1.0
				// with maxScore 4.0 gives 100 * (1 - 0.5) = 50.
				score = (float) (100.0 * (1.0 - Math.sqrt(score / maxScore)));
				try {
					// Format then parse rounds the value to the precision of decimalFormat.
					score = decimalFormat.parse(decimalFormat.format(score)).floatValue();
					p_mutant.setRating(score);
					p_mutant.setStatus(SequenceUtil.searchStatusFor(score));
					p_mutant.setRunLength(itsRunLen[row][col]);
					p_mutant.setTm(decimalFormat.parse(decimalFormat.format(itsTm[row][col])).floatValue());
					p_mutant.setGCPer(decimalFormat.parse(decimalFormat.format(calcGCPercent(row, col))).floatValue());
					p_mutant.setDimerBondIntr((byte)itsDimerLen[row][col]);
					p_mutant.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[row][col])).floatValue());
					p_mutant.setHPBondIntr(itsHpinLen[row][col]);
					p_mutant.setHPDgIntr((float)decimalFormat.parse(decimalFormat.format(itsHpinDG[row][col])).floatValue());

				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(strand == 0) {
					p_mutant.setBases(itsBaseSeq.substring(row, row+itsMinLen+col));
					p_mutant.setType(3);
				}
				else {
					p_mutant.setBases(SequenceUtil.reverseComplement(itsBaseSeq.substring(row, row+itsMinLen+col)));
					p_mutant.setType(5);

				}

				v.add(p_mutant);
				// Each accepted probe adds two entries, so the loop stops after maxOutputs pairs.
				if (v.size()/2 == maxOutputs)
					break;
			}
		}

		if(v.isEmpty()) {
			setErrorMsg(formaSearchErrMsg("Mutant "+itsOligoName));
		}
		return v;
	}

	/**
	 * Evaluates all oligos of the sense strand (i.e. the upper strand as displayed).  Each
	 * oligo which passes all criteria is added to a TreeSet array of oligos
	 * for use in selection of the best oligos.
	 * @return number of error messages
	 */
	protected int evaluateSenseOligos() {
		float cmpValue;
		int position;
		switch(itsOligoSearchLocation) {
		case 3:
			int snpLocation = itsSnp.getSNPLocation()-itsSubStringOffset;
			for (int evalPos = 0; evalPos<itsNumOligoLengths; evalPos++) {
				// At location 3 each sense oligo length is placed so that its end sits just before
				// the SNP; starts below zero are skipped.
				position = snpLocation - 2 - (itsMinLen + evalPos - 1);
				if(position >= 0) {
					scores[position][evalPos] = evaluateSense(position, evalPos);
					if ( scores[position][evalPos] < maxScore) {
						itsOligoSetArray[0].add(new TPrimer(position, evalPos, scores[position][evalPos]));
					}
				}
			}
			break;
		default:
			//process for general case
			for (int eval = 0; eval < itsSeqLen; eval++) {
				for (int len = 0; len < itsNumOligoLengths; len++) {
					scores[eval][len] = evaluateSense(eval, len);
					cmpValue = scores[eval][len];
					if (cmpValue < maxScore) {
						itsOligoSetArray[0].add(new TPrimer(eval, len, scores[eval][len]));
						//keep only the alternateCount best oligos
						if(bestProbeSearch) {
							// In best-probe mode the set is trimmed after every insert to the
							// alternateCount lowest scores.
							if(itsOligoSetArray[0].size() > alternateCount) {
								itsOligoSetArray[0].remove(itsOligoSetArray[0].last());
							}
						}
					}
				}
			}
		}
		return itsNumErrorMsgs;
	}
	/**
	 * Evaluates all oligos of the anti-sense strand (i.e. the lower strand as displayed).
	 * Each oligo that passes all criteria is added to a TreeSet array of
	 * oligos for use in selection of the best oligos.
	 * @return number of error messages
	 */
	protected int evaluateAntiSenseOligos() {
		int eval;
		float cmpValue;
		switch(itsOligoSearchLocation) {
		case 3:
			eval = itsSnp.getSNPLocation()-itsSubStringOffset;
			for (int evalPos = 0; evalPos < itsNumOligoLengths; evalPos++) {
				scores[eval][evalPos] = evaluateAntiSense(eval, evalPos);
				if ( scores[eval][evalPos] < maxScore) {
					itsOligoSetArray[1].add(new TPrimer(eval, evalPos, scores[eval][evalPos]));
				}
			}
			break;
		default:
			// Outside location 3 both strand slots point to the same set, so later changes to one
			// show in the other.
			itsOligoSetArray[1] = itsOligoSetArray[0];
		}
		return itsNumErrorMsgs;
	}
	/**
	 * Selects the best sense and anti-sense oligos from the TreeSets of oligos.
	 * @return true if successful, false otherwise
	 */
	protected boolean select() {
		boolean success = true;
		String msg = "sense";

		if(getSearchStrand()== 1) msg = "anti-sense";

		if(itsOligoSearchLocation != 3) {
			if (itsOligoSetArray[getSearchStrand()].size() < 1){
				success=false;
			}
		} else {
			msg = "";
			//search for sense as well as anti-sense oligos
			if (itsOligoSetArray[0].size() < 1 && itsOligoSetArray[1].size() < 1){
				success = false;

			} else
				if (itsOligoSetArray[0].size() < 1){
					success=false;
					msg = "sense";
				} else if (itsOligoSetArray[1].size() < 1){
					success=false;
					msg = "anti-sense";
				}

		}
		if(!success) {
			setErrorMsg(formaSearchErrMsg(msg + " "+itsOligoName));
		}
		return success;
	}




	/**
	 * Verifies that the specified positions are valid for the sequence and the
	 * current search parameters.  Used for the specified location, from which
	 * the regions to search are determined.  Sets <CODE>itsNumErrorMsgs</CODE>
	 * to 1 if the sequence is too short to search for probes.
	 * @return number of error messages generated during search; zero if search preparation was successful
	 */
	protected int calculateSearchPositions() {
		int beginVal;
		int endVal;
		int maxBasesFromEnd = ((ProbeParameters)parameters).getMaxBasesFromEnd();
		int maxOligoRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		final int seqLength = itsOrigSeq.length();
		// the sequence must be longer than the minimum oligo length
		if (seqLength <= itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		itsSubStringOffset = 0;
		itsSenseStartPos = 1;
		switch (itsOligoSearchLocation) {
		case 0:
			// Location 0 searches the 3' end: the window starts itsMaxLen - 1 plus the allowed
			// distance before the end, but never before base 1.
			beginVal = itsMaxLen - 1;
			endVal = seqLength;
			beginVal += Math.min(maxBasesFromEnd, maxOligoRange);
			beginVal = seqLength - beginVal;
			beginVal = Math.max(beginVal, 1);
			itsSenseStartPos = beginVal;
			itsSenseEndPos = endVal;
			itsSubStringOffset = itsSenseStartPos - 1;
			break;
		case 1:
			// Locations 1 and 2 cut the sequence to the maximum length range here, but itsBaseSeq
			// is set again from the sense start and end positions after the switch.
			if (itsOrigSeq.length() > maxOligoRange) itsBaseSeq = itsOrigSeq.substring(0,maxOligoRange);
			else itsBaseSeq = itsOrigSeq;
			itsSeqLen = itsBaseSeq.length();
			endVal = Math.min(maxOligoRange - itsMinLen , maxBasesFromEnd);
			itsSenseEndPos = Math.min(itsSeqLen, endVal + itsMaxLen - 1);
			break;
		case 2:
			if (itsOrigSeq.length() > maxOligoRange)  itsBaseSeq = itsOrigSeq.substring(0,maxOligoRange);
			else itsBaseSeq = itsOrigSeq;
			itsSenseEndPos = itsBaseSeq.length();
			break;
		case 3:
			int center = itsSnp.getSNPLocation();
			// Location 3 takes up to itsMaxLen bases on each side of the SNP; anti-sense positions
			// are then given relative to the window start.
			itsSenseStartPos = Math.max(1, center - itsMaxLen);
			itsSenseEndPos = Math.min(center + itsMaxLen, seqLength);
			itsSubStringOffset = itsSenseStartPos -1;
			itsAntiSenseStartPos = center - itsSubStringOffset;
			itsAntiSenseEndPos = center - itsMinLen - itsSubStringOffset ;
			break;
		case 4:
			{
				//the SNP must leave room for half the minimum length on either side
				int minlen = Math.min(parameters.getMinLength(),parameters.getMinLength());

				int snp = itsSnp.getSNPLocation();
				// The SNP must leave room for half the minimum length on either side.
				if(snp < minlen/2 ) {
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;

				}
				if(snp > seqLength - (minlen/2 - 1) ) {
					setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
					itsNumErrorMsgs = 1;
					return itsNumErrorMsgs;
				}
				itsSenseStartPos = Math.max(1, snp - (itsMaxLen-1));
				itsSenseEndPos = Math.min(seqLength, snp + itsMaxLen - 1);
				itsSubStringOffset = itsSenseStartPos -1;
				break;
			}
		default:
			break;
		}
		// itsSenseStartPos is 1-based and itsSenseEndPos inclusive, hence the shift by one in
		// substring.
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos-1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();

		if (itsSeqLen < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}
		if(itsSenseEndPos-itsSenseStartPos+1 < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
		}
		if(itsOligoSearchLocation == 3) {
			// Location 3 needs room for a minimum-length sense probe before the SNP and an
			// anti-sense probe after it.
			if(itsMinLen > (itsAntiSenseStartPos-1)) {
				setErrorMsg(ProbeBundle.getValue("MIN_SENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}
			if(itsAntiSenseStartPos+itsMinLen > itsSeqLen) {
				setErrorMsg(ProbeBundle.getValue("MIN_ANTISENSE_PROBE_EXCEEDS_SNP"));
				itsNumErrorMsgs = 1;
			}
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Zeroes the failure counts.
	 */
	protected void zeroTheFailureCount() {
		super.zeroTheFailureCount();
	}

	/**
	 * Records the properties of the sense strand oligo at the specified
	 * position and length: demerit, rating, and hairpin and dimer data.
	 * @param start  starting position (0-based)
	 * @param length length of oligo
	 * @param o oligo object to have properties set
	 */
	protected void setSenseProperties(int start, int length, Oligo o) {
		try {
			super.setSenseProperties(start, length, o);
			float senseDeltaWaterDG = (float)0.0;
			// Demerit is stored raw and the rating derived from it as in buildMutantProbes.
			o.setDemerit(scores[start][length]);
			float score = (float)scores[start][length];
			//normalize this
			score = (float) (100.0 * (1.0 - Math.sqrt(score / maxScore)));
			score = decimalFormat.parse(decimalFormat.format(score)).floatValue();
			o.setRating(score);

			//derivatives for hp & dimer

			if(itsOligoSearchLocation == 3) {
				o.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseDimerInternalDG[start][length])).floatValue());
				o.setDimerBondIntr(itsSenseDimerInternalBond[start][length]);
				o.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsSenseDimer3EndDG[start][length])).floatValue());
				o.setDimerBond3End(itsSenseDimer3EndBond[start][length]);
				o.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseHPInternalDG[start][length])).floatValue());
				o.setHPBondIntr(itsSenseHPInternalBond[start][length]);
				o.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsSenseHP3EndDG[start][length])).floatValue());
				o.setHPBond3End(itsSenseHP3EndBond[start][length]);
			} else {
				o.setDimerBondIntr((byte)itsDimerLen[start][length]);
				o.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[start][length])).floatValue());
				o.setHPBondIntr(itsHpinLen[start][length]);
				o.setHPDgIntr((float)decimalFormat.parse(decimalFormat.format(itsHpinDG[start][length])).floatValue());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Records the properties of the anti-sense strand oligo at the specified
	 * position and length: demerit, rating, and hairpin and dimer data.
	 * @param start  starting position (0-based)
	 * @param length  length of oligo
	 * @param o  oligo object to have properties set
	 */
	protected void setAntiSenseProperties(int start, int length, Oligo o) {
		try {
			super.setAntiSenseProperties(start, length, o);
			float selfDimerDG = 0.0F;
			float score = scores[start][length];
			o.setDemerit(score);
			score = (float) (100.0 * (1.0 - Math.sqrt(score / maxScore)));
			score = decimalFormat.parse(decimalFormat.format(score)).floatValue();
			o.setRating(score);

			if(itsOligoSearchLocation == 3) {
				// Location 3 anti-sense tables are indexed from itsAntiSenseStartPos, as in
				// evaluateAntiSense.
				start -= itsAntiSenseStartPos;
				o.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimerInternalDG[start][length])).floatValue());
				o.setDimerBondIntr(itsAntiSenseDimerInternalBond[start][length]);
				o.setDimerDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseDimer3EndDG[start][length])).floatValue());
				o.setDimerBond3End(itsAntiSenseDimer3EndBond[start][length]);
				o.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsAntiSenseHPInternalDG[start][length])).floatValue());
				o.setHPBondIntr(itsAntiSenseHPInternalBond[start][length]);
				o.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsAntiSenseHP3EndDG[start][length])).floatValue());
				o.setHPBond3End(itsAntiSenseHP3EndBond[start][length]);
			} else {
				o.setDimerBondIntr((byte)itsDimerLen[start][length]);
				o.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(itsDimerDG[start][length])).floatValue());
				o.setHPBondIntr(itsHpinLen[start][length]);
				o.setHPDgIntr((float)decimalFormat.parse(decimalFormat.format(itsHpinDG[start][length])).floatValue());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean isExcluded(int pos, int len) {
		return false;
	}


	public int getSearchStrand() {
		// Strand 0 is sense and 1 anti-sense; this index selects the oligo set used for output.
		if(((ProbeParameters)parameters).isOutputSenseProbe()) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Return integer value of search location.
	 * @return integer search location
	 */
	public int getSearchLocation() {
		// The SNP search location applies whenever a SNP is set, otherwise the expression probe
		// search location.
		return (itsSnp.getSNPLocation() == Integer.MAX_VALUE ?
				((ProbeParameters)parameters).getExpProbeSearchLocation() : ((ProbeParameters)parameters).getSNPProbeSearchLocation());
	}

	/**
	 * Returns boolean value of better/best probe search option value.
	 * @return boolean value of better/best verification flag
	 */
	public boolean isBestProbeSearch2() {
		return ((ProbeParameters)parameters).isBestProbeSearch();
	}

	/**
	 * Returns the number of non-overlapping probes.
	 * @return integer value of numNonOverlapProbes
	 */
	public int getNumNonOverlapProbes2() {
		return ((ProbeParameters)parameters).getNumNonOverlapProbes();
	}

	/**
	 * Sets the number of non-overlapping probes.
	 * @param n integer value to set numNonOverlapProbes
	 */
	public void setNumNonOverlapProbes2(int n) {
		((ProbeParameters)parameters).setNumNonOverlapProbes(n);
	}

	/**
	 * Formats an error message including the failure reasons.
	 * @param oligoType the itsOligoName
	 * @return the error message
	 */
	protected String formatBasesErrMsg(String oligoType) {
		String s = genSearchErrStr();
		StringBuffer numberFormat = new StringBuffer(" No ");
		numberFormat.append(oligoType);
		numberFormat.append(" found: ");
		if (itsRejectedOligos > 0) {
			numberFormat.append(integerFormat.format(itsRejectedOligos));
			numberFormat.append(" rejected (");
			numberFormat.append(s); numberFormat.append(" )");
		}
		return numberFormat.toString();
	}

	public int getResultType() {
		return resultType;
	}

	public void setMaxProbes(int maxProbes) {
		this.maxProbes = maxProbes;
	}
	
	public int getMaxProbes() {
		return maxProbes;
	}
}
