/*
 * Finds one probe for a SNP: it locates a given base string, or its reverse complement, in a
 * window of the sequence, picking the match nearest the window centre. It scores that single
 * candidate with squared run, melting-temperature, hairpin and dimer demerits. searchSubRange must
 * run first. It fixes the window (itsBaseSeq, itsSubStringOffset), the strand and the start, and
 * it fills the tables that the evaluate methods read. buildMutantProbes then substitutes the SNP
 * base into the same window, rebuilds the tables and scores each collected probe again, returning
 * wild/mutant pairs.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.analysis.NearestNeighborTm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

public class SnpProbeFinder extends ProbeSearch {
	
	NearestNeighborTm tmCalculator;
	private ProbeParameters probeParams;
	/** the strand, 0 sense or 1 anti-sense, the target was found on */
	private int itsSearchRegion;
	private String targetBases;
	/**
	 * Start index of the candidate inside the window and its extra length beyond itsMinLen;
	 * locateTarget sets these, and evaluateSense overwrites them with its arguments.
	 */
	private int senseStart = 0;
	private int senseOffset = 0;
	private boolean isComplementSearch = false;
	private int foundIndex;
	private boolean useMutantSeq = false;
	
	public SnpProbeFinder(String origSeq, Snp snp,
			SearchProgressModel progModel, ProbeParameters params, ReactionConditions conditions,
			SelectedSeqInfo selectedSeqInfo, String primaryBases) {
		super(origSeq, snp, progModel, params, conditions, selectedSeqInfo, new HomologyAvoidRegions());
		this.probeParams = params;
		targetBases = primaryBases;
		// With the offset left at 0 the only candidate scored is exactly the target string, since
		// itsMinLen equals its length.
		itsMinLen = targetBases.length();
		// evaluateSense and evaluateAntiSense clamp any score at or above these limits to 3.9.
		itsSenseDemeritLim = 4;
		itsAntiSenseDemeritLim = 4;
		
	}
	
	public SnpProbeFinder(String origSeq, Snp snp,
			SearchProgressModel progModel, ProbeParameters params, ReactionConditions conditions,
			SelectedSeqInfo selectedSeqInfo, String primaryBases, boolean mutantSeq) {
		super(origSeq, snp, progModel, params, conditions, selectedSeqInfo, new HomologyAvoidRegions());
		this.probeParams = params;
		targetBases = primaryBases;
		itsMinLen = targetBases.length();
		itsSenseDemeritLim = 4;
		itsAntiSenseDemeritLim = 4;
		// When set, the search window is cut from the sequence with the SNP base already
		// substituted, and buildMutantProbes swaps back to the unedited sequence.
		useMutantSeq = mutantSeq;
	}
	
	@Override
	public int searchSubRange(int senseStartPos, int senseEndPos) {
		// The calculator is rebuilt on every call so that it picks up the current itsReactionConditions.
		tmCalculator = new NearestNeighborTm(itsReactionConditions);
		if ((itsSelectedSeqInfo.getSeqLength() <= senseStartPos)
				|| (senseEndPos <= senseStartPos)) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
		} else {
			itsOligoSearchLocation = 2;
			
			if (isSnpSpecificEvaluate())
				itsOligoSearchLocation = 4;
			
			// Start and end positions are 1-based and inclusive: for 101..150 the window is
			// substring(100, 150), 50 bases, and window index 0 is position 101.
			itsSubStringOffset = senseStartPos - 1;
			
			this.itsSenseStartPos = senseStartPos;
			this.itsSenseEndPos = senseEndPos;
			itsBaseSeq = itsOrigSeq.substring(senseStartPos - 1, senseEndPos);
			if(useMutantSeq){
				int snpPos = itsSnp.getSNPLocation();
				String snpBase = itsSnp.getCurrentFeatureBases();
				StringBuffer seqBuffer = new StringBuffer(itsOrigSeq);
				// Only the single character at the 1-based SNP position is replaced before the
				// window is cut.
				seqBuffer.replace(snpPos-1, snpPos, snpBase);
				itsBaseSeq = seqBuffer.toString().substring(senseStartPos - 1, senseEndPos);
			}
			itsSeqLen = itsBaseSeq.length();
			
			// Must precede the table building because it fixes senseStart and the strand; a result
			// of 1 means neither strand contains the target, and no tables are built.
			int error = locateTarget();
			if (error == 1) {
				return itsNumErrorMsgs;
			}
			

            initialize();
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            findInternalHairpinsAndDimers();
            // Both evaluate steps are overridden below to score only the located target, not every
            // start position.
            evaluateSenseOligos();
            evaluateAntiSenseOligos();
            select();
		}

		return itsNumErrorMsgs;
	}

	/**
	 * Locate the target bases (or their reverse complement) closest to the
	 * centre of the base sequence.
	 */
	private int locateTarget() {
		this. foundIndex = itsBaseSeq.indexOf(targetBases);
		
		if(foundIndex <= -1) {
			foundIndex = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(targetBases));
			// When neither strand matches, one error is counted and searchSubRange returns before
			// any tables are built.
			if(foundIndex < 0) {
				itsNumErrorMsgs = 1;
				return 1;
			}
			// Keeps the match closest to the window middle, with strict less-than so ties keep the
			// earlier match: for a 50-base window (middle 25) with matches at 3 and 22, index 22
			// wins with distance 3.
			int dist = itsBaseSeq.length()/2;
			int pos = foundIndex;
			int min = Math.abs(dist- pos);
			while(pos != -1) {
				pos = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(targetBases), pos+1);
				int newDist = Math.abs(dist - pos);
				if(newDist < min) {
					min = newDist;
					foundIndex = pos;
				}
			}
			
			
			this.isComplementSearch = true;
			senseStart = foundIndex;
			itsSearchRegion = 1;
			 // From here on targetBases holds the sense-strand form, which is what appears in
			 // itsBaseSeq.
			 this.targetBases  = SequenceUtil.reverseComplement(targetBases);
			
		}else {
			int dist = itsBaseSeq.length()/2;
			int pos = foundIndex;
			int min = Math.abs(dist- pos);
			while(pos != -1) {
				pos = itsBaseSeq.indexOf(targetBases, pos+1);
				int newDist = Math.abs(dist - pos);
				if(newDist < min) {
					min = newDist;
					foundIndex = pos;
				}
			}
			
			itsSearchRegion = 0;
			 senseStart = foundIndex;
			 senseOffset = 0;
		}
		return itsNumErrorMsgs;
	}
	
	@Override
	protected float evaluateSense(int i, int senseLen) {
		this.senseStart = i;
		this.senseOffset = senseLen;
		int curSeqLen;

		// Initialize for starters

		float demerit = 99.9f;

		// Now grade it
		if ((senseStart < 0) || (senseStart + itsMinLen + senseOffset> itsSeqLen)) {
			// 99.9 is the out-of-range sentinel that buildMutantProbes checks for and skips.
			return demerit;
		}
		curSeqLen = itsMinLen + senseOffset;

		// Check for runs
		int checkRunLen = itsRunLen[senseStart][senseOffset];
		// A run no longer than the maximum is reduced by one: with a maximum of 4, a run of 3
		// counts as 2 before weighting.
		if ((checkRunLen > 0)
				&& (checkRunLen <= probeParams.getMaxRunLen())) {
			checkRunLen -= 1;
		}
		float demeritRun = itsRunLenWt * checkRunLen;
		float demeritAccum = demeritRun * demeritRun;

		// Hairpin and self-dimer demerits
		float hpinDG = itsHpinDG[senseStart][senseOffset];
		float dimerDG = itsDimerDG[senseStart][senseOffset];
		float hpinDemerit = itsHairpinWt * hpinDG;
		float dimerDemerit = itsSelfDimerWt * dimerDG;

		// Get the best Tm
		String curSeq = itsBaseSeq.substring(senseStart, senseStart + curSeqLen);
		// The Tm cache is filled here; buildMutantProbes reads it back for the mutant probe.
		itsTm[senseStart][senseOffset] = tmCalculator.estimateTm(curSeq);
		// Each term is squared, so a weighted Tm error of 2 degrees alone adds 4, already reaching
		// the limit of 4.
		demeritAccum += itsTmWt * (itsTm[senseStart][senseOffset] - itsIdealTm)
				* (itsTmWt * (itsTm[senseStart][senseOffset] - itsIdealTm));
		demeritAccum += hpinDemerit * hpinDemerit;
		demeritAccum += dimerDemerit * dimerDemerit;

		// Keep the demerit below the limit
		demerit = demeritAccum;
		// Clamped to 3.9 so the located target's score always stays under the limit, however poor
		// it is.
		if (demerit >= itsSenseDemeritLim) {
			demerit = itsSenseDemeritLim - 0.1f;
		}

		return demerit;
	}

	/**
	 * Evaluate an anti sense oligo string.
	 */
	@Override
	protected float evaluateAntiSense(int i, int j) {
		// Initialize for starters
		float demerit = 99.9f;

		// Now grade it
		if ((i < 0) || (i + itsMinLen + j > itsSeqLen)) {
			return demerit;
		}
		int curSeqLen = itsMinLen + j;

		// Check for runs
		int checkRunLen = itsRunLen[i][j];
		if ((checkRunLen > 0)
				&& (checkRunLen <= probeParams.getMaxRunLen())) {
			checkRunLen -= 1;
		}
		float demeritRun = itsRunLenWt * checkRunLen;
		float demeritAccum = demeritRun * demeritRun;

		// Internal hairpin and dimer energies for anti sense
		float hpinDGAntiSense = itsAntiSenseHPInternalDG[i
				- itsAntiSenseStartPos][j];

		// These tables are indexed from itsAntiSenseStartPos, so i must not be below that
		// position.
		float dimerDGAntiSense = itsAntiSenseDimerInternalDG[i
				- itsAntiSenseStartPos][j];

		// Hairpin and self-dimer demerits for sense
		float hpinDGSense = itsHpinDG[i][j];
		float dimerDGSense = itsDimerDG[i][j];
		float hpinDemerit = itsHairpinWt * hpinDGSense;
		float dimerDemerit = itsSelfDimerWt * dimerDGSense;

		String curSeq = itsBaseSeq.substring(i, i + curSeqLen);
		itsTm[i][j] = tmCalculator.estimateTm(curSeq);
		demeritAccum += itsTmWt * (itsTm[i][j] - itsIdealTm)
				* (itsTmWt * (itsTm[i][j] - itsIdealTm));
		demeritAccum += hpinDemerit * hpinDemerit;
		demeritAccum += dimerDemerit * dimerDemerit;

		// Keep the demerit below the limit
		demerit = demeritAccum;
		if (demerit >= itsAntiSenseDemeritLim) {
			demerit = itsAntiSenseDemeritLim - 0.1f;
		}

		return demerit;
	}

	/**
     * Evaluate the located target as the sense oligo.
     * 
     * @return the number of error messages
     */
    @Override
    protected int evaluateSenseOligos()  {
        float demerit;
        // Scores only the one located candidate, records it in scores and adds it as the single
        // entry of oligo set 0.
        demerit = evaluateSense(senseStart, senseOffset);
        scores[senseStart][senseOffset] = demerit;
        if(isComplementSearch)
        	itsSearchRegion = 1;

        itsOligoSetArray[0].add(new TPrimer(senseStart,
                senseOffset, demerit));
        return itsNumErrorMsgs;

    }
	
    /**
     * Use the sense oligos as the anti sense oligos.
     * 
     * @return the number of error messages
     */
    @Override
    protected int evaluateAntiSenseOligos() {
    	// Both sets now refer to the same list object, so the one candidate serves as sense and
    	// anti-sense result.
    	itsOligoSetArray[1] = itsOligoSetArray[0];
       return itsNumErrorMsgs;

    }
    
     public Probe getBestProbe() {
        // Throws if collectProbes returns an empty list for the found strand.
        return (Probe) collectProbes(itsSearchRegion).get(0);
    }

    @Override
    protected void initialize() {
        super.initialize();

    }

	public void onSearchComplete() {
	}
	
	@Override
	public int getSearchStrand() {
    	if(!isComplementSearch) {
    		return 0;
    	}
    	else 
    		return 1;
    }


	
	@Override
	protected ArrayList buildMutantProbes() {
		ArrayList mutantList = new ArrayList();
		int type = getSearchStrand();

		// The wild probes are collected before itsBaseSeq is edited, so they reflect the original
		// search.
		Iterator itr = collectProbes(type).iterator();
		String newBase = itsSnp.getCurrentFeatureBases();
		StringBuffer sb = new StringBuffer(itsBaseSeq);
		// Converts the 1-based SNP position into an index within the window, which uses the same
		// offset as searchSubRange.
		int snplocation = itsSeqSnpLocation - itsSubStringOffset - 1;
		sb.replace(snplocation, snplocation+1, newBase);
		itsBaseSeq = sb.toString();
		if(useMutantSeq)
			itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		// Tables are rebuilt on the edited window because evaluateMutant and the setters below
		// read them.
		TranslateBaseToNumeric();
		calcCumulativeDHandDS();
		findRuns();
		setAmbiguousBaseArray();
		findInternalHairpinsAndDimers();
		String probe = "";
		while (itr.hasNext()) {
			Probe currentProbe = (Probe) itr.next();
			if (type == 0)
				currentProbe.setType(2);
			else
				currentProbe.setType(4);

			int curSeqLen;

			// Despite its name, this is the extra length beyond itsMinLen, the same quantity as
			// senseOffset.
			curSeqLen = currentProbe.getLength() - itsMinLen;
			int senseStart;
			// On strand 0 the 1-based start maps to a window index; on strand 1 the start is taken
			// as the highest sense position covered, so the full probe length is subtracted: start
			// 140, offset 100, length 20 gives index 20.
			if(getSearchStrand() == 0)
				senseStart = currentProbe.getstartPos() - itsSubStringOffset - 1;
			else
				senseStart = currentProbe.getstartPos() - itsSubStringOffset - curSeqLen - itsMinLen;

			float demerit = evaluateMutant(senseStart,
					curSeqLen);
			// Probes whose window falls outside the sequence are dropped with no wild copy either.
			if (demerit == 99.9f)
				continue;

			// The wild copy and the mutant copy are always added together, so the list holds
			// pairs.
			mutantList.add(new Probe(currentProbe));
			Probe mutantProbe = new Probe(currentProbe);
			mutantProbe.setDemerit(demerit);

			// A demerit of 0 gives a rating of 100; a demerit equal to maxScore gives 0.
			float rating = (float) (100.0 * (1.0 - Math.sqrt(demerit
					/ maxScore)));
			// A parse failure is only printed, leaving the remaining fields as copied from the
			// wild probe.
			try {
				// round the rating to the format's precision
				rating = decimalFormat.parse(decimalFormat.format(rating))
						.floatValue();
				mutantProbe.setRating(rating);

				mutantProbe.setStatus(SequenceUtil
						.searchStatusFor(rating));

				mutantProbe.setRunLength((int) itsRunLen[senseStart][curSeqLen]);
				mutantProbe.setTm((float) decimalFormat.parse(decimalFormat.format(itsTm[senseStart][curSeqLen])).floatValue());
				mutantProbe.setGCPer((float) decimalFormat.parse(
						decimalFormat.format(calcGCPercent(senseStart, curSeqLen)))
						.floatValue());

				mutantProbe
						.setDimerBondIntr((byte) itsDimerLen[senseStart][curSeqLen]);
				mutantProbe.setDimerDgIntr((float) decimalFormat.parse(
						decimalFormat.format(itsDimerDG[senseStart][curSeqLen]))
						.floatValue());

				mutantProbe.setHPBondIntr(itsHpinLen[senseStart][curSeqLen]);
				mutantProbe.setHPDgIntr((float) decimalFormat.parse(
						decimalFormat.format(itsHpinDG[senseStart][curSeqLen]))
						.floatValue());

			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (type == 0) {
				// Bases come from the edited window, so the mutant probe carries the substituted
				// base; on strand 1 they are reverse-complemented.
				mutantProbe.setBases(itsBaseSeq.substring(senseStart, senseStart
						+ itsMinLen + curSeqLen));
				mutantProbe.setType(3);
			}

			if (type == 1) {
				mutantProbe.setBases(SequenceUtil
						.reverseComplement(itsBaseSeq.substring(senseStart, senseStart
								+ itsMinLen + curSeqLen)));
				mutantProbe.setType(5);
			}

			mutantList.add(mutantProbe);

			// Size divided by two counts pairs, so the loop stops after maxOutputs wild/mutant
			// pairs.
			if ((mutantList.size() / 2) == this.maxOutputs)
				break;

		}
		// An empty list means every collected probe fell outside the window.
		if (mutantList.isEmpty())
			this.setErrorMsg(formaSearchErrMsg("Mutant "
					+ itsOligoName));

		return mutantList;
	}

}
