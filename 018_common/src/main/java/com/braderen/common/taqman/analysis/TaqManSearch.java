/*
 * Searches a window of one sequence for TaqMan probe candidates and wraps the best ones as TaqMan
 * objects. search() runs a fixed chain: calculateSearchPositions picks the window, the setup
 * tables are built, then searchAllStrands scores every start base and length. Scoring goes through
 * evaluateSense or evaluateAntiSense, which return 99.9 for a rejected window and otherwise a sum
 * of squared weighted penalties. Kept windows go to itsOligoSetArray[0] for sense and [1] for
 * antisense. select() then checks that something was found, and collectTaqMans converts a capped
 * share of the result list. Rejection counters from the strand passes and the scoring feed
 * genSearchErrStr, and the progress model is moved through a ten-percent share of the sequence
 * length.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.TaqManBundle;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * TaqManSearch identifies probes for TaqMan.
 */
public class TaqManSearch extends ProbeSearch {
	/**
	 * Built at the start of search() and used only when the TaqMan type is not 0, so the evaluate
	 * methods depend on search() having run first.
	 */
	NearestNeighborTm tmCalculator;

	/**
	 * Codes compared against the inherited itsOligoSearchLocation; the scoring methods also handle
	 * a value of 0, which has no named constant here.
	 */
	private final int LOCATION_ANY = 1;

	private final int LOCATION_RANGE = 2;

	private final int LOCATION_INTERNAL = 3;

	private final int LOCATION_SNP = 4;

	private TaqManParameters taqManParams;

	/**
	 * Filled by collectTaqMans and never cleared here, so repeated calls append to the same list.
	 */
	protected List taqMans = new ArrayList();

	/**
	 * Prefix counts of length itsSeqLen + 1: entry i holds the number of bases coded 3 among the
	 * first i bases, so any window's count is a difference of two entries.
	 */
	private int[] cumulativeGs;

	private int[] cumulativeCs;

	/**
	 * Rejection counters increased by the strand passes and the scoring methods, then reported and
	 * added to itsRejectedOligos by genSearchErrStr.
	 */
	private int countStartsWithG = 0;

	private int countGsAboveCs = 0;

	private int countGsBelowCs = 0;

	/**
	 * Index into the parameters' start and end range arrays that selects this search's window.
	 */
	private int rangeIndex;

	private int countGcPercentFailed = 0;

	/**
	 * Class constructor. 
	 * The avoid regions and the oligo verifier are used to reject oligos
	 * in avoided regions or failing the MSA check.
	 */
	public TaqManSearch(String origseq, Snp snp,
			SearchProgressModel searchProgressModel, TaqManParameters p,
			ReactionConditions rc, SelectedSeqInfo ss, int rangeIndex,
			AvoidRegions ar, IMSAOligoVerifier itsOligoVerifier) {
		super(origseq, snp, searchProgressModel, p, rc, ss, ar);
		taqManParams = p;
		this.rangeIndex = rangeIndex;
		checkOverlap = false;
		maxProbes = 51;
		itsOligoName = TaqManBundle.getValue("TAQMAN");
		// A null verifier is replaced by NullOligoVerifier, so the evaluate methods can call
		// isValidOligo without a null check.
		if (itsOligoVerifier == null) {
			this.itsOligoVerifier = new NullOligoVerifier();
		} else {
			this.itsOligoVerifier = itsOligoVerifier;
		}
	}

	/**
	 * Class constructor.
	 */
	public TaqManSearch(String origseq, Snp snp,
			SearchProgressModel searchProgressModel, TaqManParameters p,
			ReactionConditions rc, SelectedSeqInfo ss, int rangeIndex,
			AvoidRegions ar) {
		super(origseq, snp, searchProgressModel, p, rc, ss, ar);
		taqManParams = p;
		this.rangeIndex = rangeIndex;
		checkOverlap = false;
		maxProbes = 51;
		itsOligoName = TaqManBundle.getValue("TAQMAN");
		// This constructor always uses NullOligoVerifier, so no candidate is rejected by an MSA
		// check unless that class rejects it.
		itsOligoVerifier = new NullOligoVerifier();
	}

	/**
	 * Identifies probes and stores them in a list internally.
	 */
	public int search() {
		int previousTenPercentEndValue;
		int tenPercentIncrement;
		tmCalculator = new NearestNeighborTm(itsReactionConditions); // this is for melting
														// TaqMans

		String accNo = itsSelectedSeqInfo.getAccNo();
		// The index found here is passed to every isValidOligo call during scoring.
		alignedSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(accNo);
		
		// Integer arithmetic: a sequence of 1234 bases gives 12340 / 100 = 123.
		tenPercentIncrement = (10 * itsSelectedSeqInfo.getSeqLength() / 100);
		previousTenPercentEndValue = itsSearchPrgModel.getCurrentValue()
				+ tenPercentIncrement;

		// Moves the bar by a tenth of this search's share up front, e.g. 123 * 10 / 100 = 12.
		itsSearchPrgModel
				.updateCurrentValue((tenPercentIncrement * 10) / 100);

		updateSearchLocation();
		// calculateSearchPositions returns the error count, so zero means a usable window; any
		// error skips table building and scoring.
		if (0 == calculateSearchPositions()) {
			initialize();
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
					itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			// Must follow TranslateBaseToNumeric, because it reads itsNumericSeq, and must precede
			// searchAllStrands, which reads the prefix arrays.
			buildCumulativeCounts();
			setAmbiguousBaseArray();
			findInternalHairpinsAndDimers();
			searchAllStrands();

			if (itsOligoSearchLocation == LOCATION_SNP) {
				itsFailedPos = 0; // search positions not applicable to TAQMAN
			}
			select();
		}

		// Runs even when the window check failed, so the conversion step is reached on every path.
		collectTaqMans();

		// advance the progress to the end of this search's share
		int newVal = previousTenPercentEndValue
				- itsSearchPrgModel.getCurrentValue();
		// Fills the bar up to the share's end only if it has not already passed it, e.g. current
		// 512 against a target of 623 adds 111.
		if (newVal > 0) {
			itsSearchPrgModel.updateCurrentValue(newVal);
		}
		
		return itsNumErrorMsgs;
	}

	protected int searchAllStrands() {
		if (itsOligoSearchLocation == LOCATION_SNP) {
			// In SNP-specific mode the sense strand is tried first and the antisense strand only
			// when the sense pass reports a nonzero error count.
			if (isSnpSpecificEvaluate()) {
				// search sense only (0) first:
				// if no results, search antisense only (1)
				if (this.searchSenseStrand() > 0) {
					// The failed sense pass already set the error count, so it is cleared before
					// the antisense pass decides it anew.
					itsNumErrorMsgs = 0; // reset the errorMsg value:
											// previous errorMsg is ignored
											// in this case
					((ProbeParameters) parameters).setOutputSenseProbe(false);
					return this.searchAntiSenseStrand();
				} else {
					((ProbeParameters) parameters).setOutputSenseProbe(true);
					return this.searchSenseStrand();
				}
			} else {
				// Outside SNP-specific mode only the strand chosen by getSearchStrand is searched.
				if (getSearchStrand() == 0) // sense
				{
					return searchSenseStrand();
				} else {
					return searchAntiSenseStrand();
				}
			}
		} else {
			boolean gcCheckOn = taqManParams.isGCCheck();
			boolean avoidGAt5 = taqManParams.isAvoidGBaseAt5End();

			// Each window is scored on at most one strand here; with the GC check on, more Gs than
			// Cs sends it to antisense and all others go to sense.
			for (int base = 0; base < itsSeqLen; base++) {

				for (int oligosize = 0; oligosize < itsNumOligoLengths; oligosize++) {
					int oligolength = oligosize + itsMinLen;

					if (base >= 0 && base + oligolength <= itsSeqLen) {

						int gatbase = cumulativeGs[base + oligolength]
								- cumulativeGs[base];
						int catbase = cumulativeCs[base + oligolength]
								- cumulativeCs[base];

						// Example: a 20-base window with 7 bases coded 3 and 5 coded 2 goes to the
						// antisense branch when the GC check is on; with the check off, every
						// window goes to the sense branch.
						if (gcCheckOn && gatbase > catbase) {
							if (gcCheckOn && gatbase >= catbase) {
								// antisense: reject if the last base is C,
								// i.e. the antisense probe starts with G
								if (avoidGAt5 && avoidGAt5
										&& itsNumericSeq[base + oligolength - 1] == 2) {
									// Unlike the SNP passes, this loop counts only 5' G
									// rejections, not windows turned away by the GC comparison.
									countStartsWithG++;
								} else {
									// Only scores below the current maxScore are kept, with 0.01
									// added so that a perfect zero score still stays above zero.
									scores[base][oligosize] = evaluateAntiSense(base, oligosize);
									// Only scores under the current threshold maxScore are kept; 99.9
									// marks a rejected window, and the added 0.01 keeps a perfect
									// zero score above zero.
									if (scores[base][oligosize] < maxScore) {
										scores[base][oligosize] = scores[base][oligosize]
												+ (float) 0.01;
										itsOligoSetArray[1]
												.add(new TPrimer(base, oligosize,
														scores[base][oligosize]));
									}
								}
							}
						} else if (avoidGAt5
								&& itsNumericSeq[base] == 3) {
							// sense: reject if the probe starts with G
							countStartsWithG++;
						} else {
							scores[base][oligosize] = evaluateSense(base, oligosize);
							if (scores[base][oligosize] < maxScore) {
								scores[base][oligosize] = scores[base][oligosize]
										+ (float) 0.01;
								itsOligoSetArray[0].add(new TPrimer(base,
										oligosize, scores[base][oligosize]));
							}
						}
					}
				}
			}
			// The threshold rises by one after each pass, so a later pass on the same object
			// accepts scores up to one higher.
			maxScore = maxScore + 1;
			if ((itsOligoSetArray[0].size() < 1)
					&& (itsOligoSetArray[1].size() < 1)) {
				// An error is recorded only when neither strand produced a candidate.
				itsNumErrorMsgs = 1;
			}
		}

		return itsNumErrorMsgs;
	}

	protected int searchSenseStrand() {
		boolean gcCheckOn = taqManParams.isGCCheck();
		boolean avoidGAt5 = taqManParams.isAvoidGBaseAt5End();

		for (int base = 0; base < itsSeqLen; base++) {
			for (int oligosize = 0; oligosize < itsNumOligoLengths; oligosize++) {
				int oligolength = oligosize + itsMinLen;
				if (base >= 0 && base + oligolength <= itsSeqLen) {
					int gatbase = cumulativeGs[base + oligolength]
							- cumulativeGs[base];
					int catbase = cumulativeCs[base + oligolength]
							- cumulativeCs[base];

					// Sense accepts a window when the GC check is off or its bases coded 3 do not
					// outnumber those coded 2; e.g. 6 against 6 passes and 7 against 6 is counted
					// in countGsAboveCs.
					if (!gcCheckOn || (gcCheckOn && gatbase <= catbase)) {
						// sense: reject if the probe starts with G
						if (avoidGAt5 && avoidGAt5
								&& itsNumericSeq[base] == 3) {
							countStartsWithG++;
						} else {
							scores[base][oligosize] = evaluateSense(base, oligosize);
							if (scores[base][oligosize] < maxScore) {
								scores[base][oligosize] = scores[base][oligosize]
										+ (float) 0.01;
								itsOligoSetArray[0].add(new TPrimer(base,
										oligosize, scores[base][oligosize]));
							}
						}
					} else {
						countGsAboveCs++;
					}
				}
			}
		}
		maxScore = maxScore + 1;
		// Only the sense list decides the error here, so a previously filled antisense list does
		// not prevent it.
		if ((itsOligoSetArray[0].size() < 1)) {
			itsNumErrorMsgs = 1;
		}
		return itsNumErrorMsgs;
	}

	protected int searchAntiSenseStrand() {
		boolean gcCheckOn = taqManParams.isGCCheck();
		boolean avoidGAt5 = taqManParams.isAvoidGBaseAt5End();

		for (int base = 0; base < itsSeqLen; base++) {

			for (int oligosize = 0; oligosize < itsNumOligoLengths; oligosize++) {

				int oligolength = oligosize + itsMinLen;

				if (base >= 0 && base + oligolength <= itsSeqLen) {

					int gatbase = cumulativeGs[base + oligolength]
							- cumulativeGs[base];
					int catbase = cumulativeCs[base + oligolength]
							- cumulativeCs[base];

					// Antisense requires at least as many bases coded 3 as coded 2, so windows
					// with equal counts qualify on both strands.
					if (!gcCheckOn || (gcCheckOn && gatbase >= catbase)) {
						// antisense: reject if the last base is C,
						// i.e. the antisense probe starts with G
						if (avoidGAt5
								&& avoidGAt5
								&& itsNumericSeq[base + oligolength - 1] == 2) {
							countStartsWithG++;
						} else {
							scores[base][oligosize] = evaluateAntiSense(base,
									oligosize);
							if (scores[base][oligosize] < maxScore) {
								scores[base][oligosize] = scores[base][oligosize]
										+ (float) 0.01;
								itsOligoSetArray[1].add(new TPrimer(base,
										oligosize, scores[base][oligosize]));
							}
						}
					} else {
						// Counts windows refused on the GC comparison, reported as "Gs < Cs".
						countGsBelowCs++;
					}
				}
			}
		}
		maxScore = maxScore + 1;
		if ((itsOligoSetArray[1].size() < 1)) {
			itsNumErrorMsgs = 1;
		}
		return itsNumErrorMsgs;
	}

	protected boolean select() {
		boolean foundSomething = true;

		if (itsOligoSearchLocation == LOCATION_SNP) {
			// In SNP mode only the list for getSearchStrand is checked, whichever strand
			// searchAllStrands actually filled.
			if (itsOligoSetArray[getSearchStrand()].size() < 1) {
				foundSomething = false;
			}
		} else {
			if ((itsOligoSetArray[0].size() < 1)
					&& (itsOligoSetArray[1].size() < 1)) {
				foundSomething = false;
			}
		}

		// On an empty result the message is built from itsOligoName and the method reports false.
		if (foundSomething == false) {
			setErrorMsg(formaSearchErrMsg(itsOligoName));
			return false;
		} else {
			return true;
		}
	}

	public void collectTaqMans() {
		List probeList = genResultData();
		int origSize = probeList.size();
		// Caps the kept count at 100 times the integer square root of 1 plus probes per length;
		// e.g. 5000 probes over 5 lengths gives 1000, sqrt(1001) truncates to 31, so 3100 are
		// kept. A zero itsNumOligoLengths would throw ArithmeticException here.
		int size = Math.min(origSize,
				100 * (int) Math.sqrt(1 + (origSize / itsNumOligoLengths)));

		// subList keeps the first entries, so the order produced by genResultData decides which
		// probes survive the cap.
		probeList = probeList.subList(0, size);

		for (Iterator it = probeList.iterator(); it.hasNext();) {
			Probe p = (Probe) it.next();
			TaqMan pcr = new TaqMan(p);
			taqMans.add(pcr);
		}
	}

	protected void initialize() {
		super.initialize();
	} // initialize

	private void buildCumulativeCounts() {
		// Example: numeric bases 3,2,3,0 give G counts 0,1,1,2,2 and C counts 0,0,1,1,1; the
		// window from base 1 of length 2 then has 2 - 1 = 1 G and 1 - 0 = 1 C.
		cumulativeGs = new int[itsSeqLen + 1];
		cumulativeCs = new int[itsSeqLen + 1];
		cumulativeGs[0] = 0;
		cumulativeCs[0] = 0;

		int gcount = 0;
		int ccount = 0;
		for (int i = 1; i <= itsSeqLen; i++) {
			if (itsNumericSeq[i - 1] == 3) {
				gcount++;
			} else if (itsNumericSeq[i - 1] == 2) {
				ccount++;
			}

			cumulativeGs[i] = gcount;
			cumulativeCs[i] = ccount;
		}
	}

	public List getProbesList() {
		List probeList = new ArrayList();
		// SNP mode returns buildMutantProbes instead of merging the strand lists; the other modes
		// merge both strands and sort them with TaqManOrderComparator.
		if (itsOligoSearchLocation == LOCATION_SNP) {
			probeList = buildMutantProbes();
		} else {
			probeList = collectProbes(0);
			probeList.addAll(collectProbes(1));
			Collections.sort(probeList, new TaqManOrderComparator());
		}

		return probeList;
	}

	/**
	 * Method to check Snp flanks for the Taqman probes sense and antisense
	 * directions
	 * 
	 * @param snpLocation
	 * @return the number of error messages
	 */
	private int checkSnpFlanks(int snpLocation) {
		// The SNP probe window is padded by two bases on each side, matching the padding used in
		// calculateSearchPositions.
		int flankBuffer = 2;
		// tq search area is flanked by pri search areas
		// should be separated by a defined diff to avoid overlap
		if ((snpLocation + flankBuffer - (itsMinLen / 2 + 1) - (itsMinLen + taqManParams
				.getMinPriTqDiff())) < 0) {
			// Left check example: minLen 20, minimum primer distance 5, SNP at 30 gives 30 + 2 -
			// 11 - 25 = -4, so no room is left for the sense primer area.
			setErrorMsg(TaqManBundle.getValue("NO_TQ_SENSE_PRI_SEARCHED"));
			return itsNumErrorMsgs;
		}
		// Right check example: with minLen 20 the middle term is 10 - 0 - 1 = 9, so a SNP at 980
		// in 1000 bases gives 980 - 2 + 9 + 25 = 1012, which exceeds the length.
		if ((snpLocation - flankBuffer + (itsMinLen / 2 - itsMinLen % 2 - 1) + (itsMinLen + taqManParams
				.getMinPriTqDiff())) > itsOrigSeqLen) {
			setErrorMsg(TaqManBundle.getValue("NO_TQ_ANTI_PRI_SEARCHED"));
			return itsNumErrorMsgs;
		}
		return itsNumErrorMsgs;
	}

	protected int calculateSearchPositions() {
		taqManParams.getMaxBasesFromEnd();
		int origSeqLen = itsOrigSeq.length();

		// The sequence must hold at least three minimum-length oligos plus two bases, e.g. 62
		// bases when minLen is 20.
		if (origSeqLen < (3 * itsMinLen + 2)) {
			setErrorMsg(TaqManBundle.getValue("SEQ_LEN_SMALL1") + origSeqLen
					+ TaqManBundle.getValue("TQ_SEQ_LEN_SMALL2"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}

		// Start ranges are 1-based, so the 0-based offset is one less and the sense start position
		// equals the range start.
		itsSubStringOffset = taqManParams.getStartRange()[rangeIndex] - 1;
		itsSenseStartPos = itsSubStringOffset + 1;

		switch (itsOligoSearchLocation) {
		case LOCATION_RANGE:
			itsSenseEndPos = taqManParams.getEndRange()[rangeIndex];
			// The selected range is held to the same 3 * minLen + 2 minimum as the whole sequence.
			if ((itsSenseEndPos - itsSenseStartPos + 1) < (3 * itsMinLen + 2)) {
				setErrorMsg(TaqManBundle.getValue("SMALL_BP_RANGE_SELECTED"));
				return itsNumErrorMsgs;
			}
			break;
		case LOCATION_INTERNAL:
			// this is for internal selection
			break;
		case LOCATION_SNP:
			// obtains the snp location
			int snpLocation = itsSnp.getSNPLocation();
			// The first check only tests that a probe centred on the SNP fits inside the sequence;
			// checkSnpFlanks then adds the primer margins.
			int flankBuffer = 2;

			if ((snpLocation + flankBuffer - (itsMinLen / 2 + 1)) < 0
					|| (snpLocation - flankBuffer + (itsMinLen / 2 - itsMinLen
							% 2 - 1)) > origSeqLen) {
				setErrorMsg(TaqManBundle.getValue("NO_TAQMAN_SEARCHED"));
				return itsNumErrorMsgs;
			}

			// the primer search areas on both sides of the snp must leave
			// room for the minimum primer to TaqMan distance

			if (checkSnpFlanks(snpLocation) != 0) {
				// The caller treats a nonzero returned count as failure, so a flank error stops
				// the search before any table is built.
				return itsNumErrorMsgs;
			}

			// The window is centred on the SNP with half the maximum length plus two on each side;
			// e.g. SNP 100 and maxLen 30 give positions 82 to 118, clamped to 1 and the sequence
			// length.
			itsSenseStartPos = Math.max(1, snpLocation
					- (itsMaxLen / 2 + 1) - flankBuffer);
			itsSenseEndPos = Math.min(origSeqLen, snpLocation
					+ (itsMaxLen / 2 + 1) + flankBuffer);
			itsSubStringOffset = itsSenseStartPos - 1;
			break;
		default:
			break;
		}

		// copy the sequence to process
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);

		// substring takes a 1-based start and an inclusive end, so positions 82 to 118 become
		// substring(81, 118), which is 37 bases.
		itsSeqLen = itsBaseSeq.length();
		return itsNumErrorMsgs;
	}

	public int getOligoSearchLocation() {
		return itsOligoSearchLocation;
	}
	
	protected String genSearchErrStr() {
		StringBuffer msg = new StringBuffer(super.genSearchErrStr());
		
		// These counts are added to itsRejectedOligos on every call, so calling this more than
		// once adds them again.
		int countInvalid = countStartsWithG + countGsAboveCs
		+ countGsBelowCs + countGcPercentFailed;
		
		if (countInvalid > 0) {
			itsRejectedOligos += countInvalid;
			if (countStartsWithG > 0) {
				msg.append("  5' End starts with G: ");
				msg.append(integerFormat.format(countStartsWithG));
			}
			if (countGsAboveCs > 0) {
				msg.append("  Gs > Cs: ");
				msg.append(integerFormat.format(countGsAboveCs));
			}
			if (countGsBelowCs > 0) {
				msg.append("  Gs < Cs: ");
				msg.append(integerFormat.format(countGsBelowCs));
			}
			if (countGcPercentFailed > 0) {
				msg.append("  GC%: ");
				msg.append(integerFormat.format(countGcPercentFailed));
			}
		}
		return msg.toString();
	}

	public List getTaqMans() {
		return this.taqMans;
	}

	/**
	 * Rejections return 99.9 early, and each penalty is a weight times a value, squared, failing
	 * once the square reaches 1; an accepted window scores the sum of all squared penalties.
	 */
	protected float evaluateSense(int base, int oligosize) {
		float sumSq;
		float hairpin3DGsq = (float) 0;
		float dimer3DGsq = (float) 0;
		float startPosSq = (float) 0.0;
		float runPenSq = 0;
		float tmPenSq;
		float hairpinDGsq;
		float dimerDGsq;
		int n = 0;
		int oligolength = itsMinLen + oligosize;
		float hairpinDG;
		float dimerDG;
		// initialize the return value
		sumSq = 99.9F;

		if (!(base >= 0 && base + itsMinLen + oligosize <= itsSeqLen)) {
			return sumSq;
		}

		if (itsAvoidRegions.isInAvoidedRegion(base, oligosize)) {
			return sumSq;
		}

		// reject probe if the sequence has a wobble base
		if (itsHasAmbiguousBase[base][oligosize]) {
			itsFailedAmbig++;
			return sumSq;
		}

		// compute start position squared for search locations 0, 1 and snp
		if (itsOligoSearchLocation == LOCATION_ANY
				|| itsOligoSearchLocation == 0
				|| itsOligoSearchLocation == LOCATION_SNP) {
			// LOCATION_ANY penalises distance from the window start, location 0 distance from the
			// window end, and SNP mode distance of the probe centre from the SNP; e.g. base 10,
			// offset 81, length 20, SNP 100 gives 10 + 81 + 10 + 1 - 100 = 2.
			int tempBase = base;
			if (itsOligoSearchLocation == LOCATION_SNP) {
				int snpLocation = itsSnp.getSNPLocation();
				tempBase = (base + itsSubStringOffset
						+ (oligolength / 2) + 1)  - snpLocation;
			} else if (itsOligoSearchLocation == 0) {
				tempBase = itsSeqLen - (base + oligolength);
			}
			startPosSq = itsPosWt * tempBase;
			startPosSq *= startPosSq;
		}

		// bail if oligo exceeds sequence bounds
		if (!(base >= 0 && base + oligolength <= itsSeqLen)) {
			return sumSq;
		}

		// bail if start pos weight too high
		if (startPosSq >= 1) {
			itsFailedPos++;
			return sumSq;
		}

		/*
		 * subtract 1 from a run length that is within the allowed maximum.
		 */
		n = itsRunLen[base][oligosize];
		// A run within the allowed maximum is shortened by one before weighting, e.g. run 3 with
		// maximum 4 becomes 2, and weight 0.2 gives 0.4 squared = 0.16; longer runs keep their
		// full length.
		if (n > 0 && n <= parameters.getMaxRunLen()) {
			n--;
		}
		runPenSq = itsRunLenWt * n;
		runPenSq *= runPenSq;

		// bail if max run length exceeded
		if (runPenSq >= 1) {
			itsFailedRun++;
			return sumSq;
		}

		hairpinDG = (float) 0;
		dimerDG = (float) 0;
		hairpinDGsq = 0;
		dimerDGsq = 0;

		if (itsOligoSearchLocation == LOCATION_INTERNAL) {
			// In internal mode only probes starting before the SNP's offset position take the
			// internal and 3' tables; later ones keep zero hairpin and dimer terms.
			if (base < (itsSeqSnpLocation - itsSubStringOffset)) {
				hairpinDG = itsSenseHPInternalDG[base][oligosize];

				dimerDG = itsSenseDimerInternalDG[base][oligosize];

				hairpin3DGsq = its3EndHairpinWt
						* itsSenseHP3EndDG[base][oligosize];

				hairpin3DGsq *= hairpin3DGsq;

				dimer3DGsq = itsSelf3EndDimerWt
						* itsSenseDimer3EndDG[base][oligosize];

				dimer3DGsq *= dimer3DGsq;
			}
		} else { // for other search locations
			hairpinDG = itsHpinDG[base][oligosize];
			dimerDG = itsDimerDG[base][oligosize];
		}

		// compute hairpinsq
		hairpinDGsq = itsHairpinWt * hairpinDG;
		hairpinDGsq *= hairpinDGsq;

		// bail if over hamp limit
		if (hairpinDGsq >= 1 || hairpin3DGsq >= 1) {
			itsFailedHpin++;
			return sumSq;
		}

		// calculate dimer s sq
		dimerDGsq = itsSelfDimerWt * dimerDG;
		dimerDGsq *= dimerDGsq;

		// bail if we're over the dimerDG limit
		if (dimerDGsq >= 1 || dimer3DGsq >= 1) {
			itsFailedDimer++;
			return sumSq;
		}

		String oligoStr = itsBaseSeq.substring(base, base + oligolength);
		
		if (taqManParams.isGCPerChecked()) {
			float gcPercentage = calcGCPercent(oligoStr);
			if (!(gcPercentage >= taqManParams.getGCpercentageMin() &&
					gcPercentage <= taqManParams.getGCpercentageMax())) {
				countGcPercentFailed++;
				return 99.9F;
			}
		}
		// Type 0 uses calcTm over the inclusive base range; other types use the nearest-neighbour
		// estimate on the probe string.
		if (taqManParams.getTaqManType() == 0) {
			itsTm[base][oligosize] = calcTm(base, base + oligolength - 1);
		} else {
			//lowTm 
			if (!taqManParams.isAvoidGBaseAt5End() || oligoStr.charAt(0) != 'G') {
				// A first character 'G' with the 5' G option on returns 99.9 without incrementing
				// any counter.
				itsTm[base][oligosize] = tmCalculator.estimateTm(oligoStr);
			} else {
				return 99.9F;
			}
		}
		
		// bail if original tmPen squared is high
		tmPenSq =  itsTmWt * (itsTm[base][oligosize] - itsIdealTm);
		// The high and low counters are set before squaring, so any window counted here is also
		// rejected by the squared test below.
		if (tmPenSq >= 1) {
			itsFailedHiTm++;
		}
		if (tmPenSq <= -1) {
			itsFailedLoTm++;
		}

		tmPenSq *= tmPenSq;
		// Example: weight 0.2 and Tm 62 against ideal 60 give 0.4, squared 0.16, which is kept.
		if (tmPenSq >= 1) {
			return sumSq;
		}

		int tempEndPos = 0;
		// The end position is clamped to the last index of the original sequence before the MSA
		// check.
		if (itsSubStringOffset + base + itsMinLen + oligosize - 1 <= itsOrigSeqLen - 1) {
			tempEndPos = itsSubStringOffset + base + itsMinLen + oligosize - 1;
		} else {
			tempEndPos = itsOrigSeqLen - 1;
		}

		// The last argument is true for sense and false in evaluateAntiSense; a failed check keeps
		// the 99.9 score.
		if (itsOligoVerifier.isValidOligo(alignedSeqIndex, itsSubStringOffset + base,
				tempEndPos, itsOrigSeqLen, true))
			sumSq = runPenSq + tmPenSq + hairpinDGsq + dimerDGsq + startPosSq
					+ hairpin3DGsq + dimer3DGsq;
		else {
			itsFailedMSA++;
		}

		return sumSq;
	}

	/**
	 * Follows the same rejection order as evaluateSense, with differences in the start-position
	 * rule, the internal tables and the 5' base test.
	 */
	protected float evaluateAntiSense(int base, int oligosize) {
		float sumSq;
		float startPosSq = (float) 0.0;
		float runPenSq = 0.0f;
		float tmPenSq;
		float hairpinDGsq;
		float dimerDGsq;
		int n = 0;

		float hairpin3DGsq = (float) 0;
		float dimer3DGsq = (float) 0;

		int oligolength = itsMinLen + oligosize;

		float hairpinDG;
		float dimerDG;
		float tmDiff;

		// init the val to return
		sumSq = 99.9F;

		// see if we have a blocked off area
		// bail if so
		if (!(base >= 0 && base + itsMinLen + oligosize <= itsSeqLen))
			return sumSq;

		if (itsAvoidRegions.isInAvoidedRegion(base, oligosize))
			return sumSq;

		// reject probe if the sequence has a wobble base
		if (itsHasAmbiguousBase[base][oligosize]) {
			itsFailedAmbig++;
			return sumSq;
		}

		// compute start position squared for search locations 0, 1 and snp

		if (itsOligoSearchLocation == LOCATION_ANY
				|| itsOligoSearchLocation == 0
				|| itsOligoSearchLocation == LOCATION_SNP) {
			int tempBase = base;
			if (itsOligoSearchLocation == LOCATION_SNP) {
				int snpLocation = itsSnp.getSNPLocation();
				// Only SNP mode rebases the position; location 0 keeps the raw base here, unlike
				// the sense scoring.
				tempBase = (base + itsSubStringOffset
						+ (oligolength / 2) + 1) - snpLocation;
			}

			startPosSq = itsPosWt * tempBase;
			startPosSq = startPosSq * startPosSq;
		}

		if (startPosSq >= 1) {
			itsFailedPos++;
			return sumSq;
		}

		/*
		 * subtract 1 from a run length that is within the allowed maximum.
		 */
		n = itsRunLen[base][oligosize];
		if (n > 0 && n <= parameters.getMaxRunLen()) {
			n--;
		}
		runPenSq = itsRunLenWt * n;
		runPenSq *= runPenSq;


		// bail if max run length exceeded
		if (runPenSq >= 1) {
			itsFailedRun++;
			return sumSq;
		}

		// reset the hairpin and dimer dG values
		hairpinDG = (float) 0;
		dimerDG = (float) 0;
		hairpinDGsq = 0;
		dimerDGsq = 0;
		

		if (itsOligoSearchLocation == LOCATION_INTERNAL) {
			// Internal antisense tables are indexed relative to itsAntiSenseStartPos rather than
			// by the raw base.
			hairpinDG = itsAntiSenseHPInternalDG[base - itsAntiSenseStartPos][oligosize];

			dimerDG = itsAntiSenseDimerInternalDG[base - itsAntiSenseStartPos][oligosize];

			hairpin3DGsq = its3EndHairpinWt
					* itsAntiSenseHP3EndDG[base - itsAntiSenseStartPos][oligosize];

			hairpin3DGsq *= hairpin3DGsq;

			dimer3DGsq = its3EndHairpinWt
					* itsAntiSenseDimer3EndDG[base - itsAntiSenseStartPos][oligosize];

			dimer3DGsq *= dimer3DGsq;
		} else { // for other search locations
			hairpinDG = itsHpinDG[base][oligosize];
			dimerDG = itsDimerDG[base][oligosize];
		}

		hairpinDGsq = (float) (itsHairpinWt * hairpinDG);
		hairpinDGsq *= hairpinDGsq;
		if (hairpinDGsq >= 1 || hairpin3DGsq >= 1) {
			itsFailedHpin++;
			return sumSq;
		}

		// calculate dimer s
		dimerDGsq = (float) (itsSelfDimerWt * dimerDG);
		dimerDGsq *= dimerDGsq;

		// compute dimer s sq
		if (dimerDGsq >= 1 || dimer3DGsq >= 1) {
			itsFailedDimer++;
			return sumSq;
		}


		String oligoStr = itsBaseSeq.substring(base, base + oligolength);
		
		if (taqManParams.isGCPerChecked()) {
			float gcPercentage = calcGCPercent(oligoStr);
			if (!(gcPercentage >= taqManParams.getGCpercentageMin() &&
					gcPercentage <= taqManParams.getGCpercentageMax())) {
				countGcPercentFailed++;
				return 99.9F;
			}
		}
		
		if (taqManParams.getTaqManType() == 0) {
			itsTm[base][oligosize] = calcTm(base, base + oligolength - 1);
		} else {
			//lowTm 
			if (!taqManParams.isAvoidGBaseAt5End() || oligoStr.charAt(0) != 'C') {
				// With the 5' G option on, a window whose forward-strand first character is 'C' is
				// returned as 99.9 without counting.
				itsTm[base][oligosize] = tmCalculator.estimateTm(oligoStr);
			} else {
				return 99.9F;
			}
		}
		
		// bail if original tmPen is high
		tmDiff = itsTmWt * (itsTm[base][oligosize] - itsIdealTm);
		// As in sense scoring, the high and low Tm counters are set before squaring, and any
		// counted window then fails the squared test.
		if (tmDiff >= 1) {
			itsFailedHiTm++;
		}
		if (tmDiff <= -1) {
			itsFailedLoTm++;
		}
		tmPenSq = tmDiff * tmDiff;
		if (tmPenSq >= 1) {
			return sumSq;
		}
		
		// verify the oligo against the MSA
		int tempEndPos = 0;
		if (itsSubStringOffset + base + itsMinLen + oligosize - 1 <= itsOrigSeqLen - 1) {
			tempEndPos = itsSubStringOffset + base + itsMinLen + oligosize - 1;
		} else {
			tempEndPos = itsOrigSeqLen - 1;
		}

		if (itsOligoVerifier.isValidOligo(alignedSeqIndex, itsSubStringOffset + base,
				tempEndPos, itsOrigSeqLen, false))
			sumSq = runPenSq + tmPenSq + hairpinDGsq + dimerDGsq + startPosSq 
		    + hairpin3DGsq + dimer3DGsq;
		else {
			itsFailedMSA++;
		}

		return sumSq;
	}

}
