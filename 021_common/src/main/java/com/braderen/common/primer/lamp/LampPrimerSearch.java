/*
 * Searches a template region for eight-oligo primer sets labelled F3, F2, F1c, forward loop, B1c,
 * backward loop, B2 and B3. runSearch scores every sense and antisense start and length three
 * times, once per Tm target, into demerit tables inherited from PrimerSearchBase. After each pass,
 * storeResults files that pass's candidate pools and tables in resultsByName under the pass name.
 * combinePrimers builds left and right halves from those pools under gap, non-overlap and Tm
 * limits, then joins them by product length, Tm match and ambiguous-base count into candidates.
 * selectPrimerSets and fillPrimerSet turn candidates into LAMPPrimerSet objects by reading the
 * stored tables back, so they depend on a completed runSearch.
 */
package com.braderen.common.primer.lamp;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.builder.OligoBuilder;
import com.braderen.common.oligo.data.DuplexEnergy;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.LAMPPrimerParams;
import com.braderen.common.primer.data.LAMPPrimerSet;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Tables such as senseDemerit, antiDemerit, tmValues and oligo3EndDg are base-class fields that
 * every pass writes into. Whatever a later step needs from a pass must therefore be put into
 * resultsByName before the next pass starts.
 */
public class LampPrimerSearch extends PrimerSearchBase {

	/**
	 * Sequence from the start of F2 to the end of B2, overwritten by each getProductSequence call.
	 */
	private String productSeq;
	/**
	 * Combined eight-oligo DuplexEnergy objects appended by combinePrimers; selectPrimerSets
	 * removes each one it turns into a set.
	 */
	private List candidates = new ArrayList();
	/**
	 * 0.999 divided by the maximum Tm mismatch when a limit is set, so a mismatch equal to the
	 * limit scales to just under 1; for example, a limit of 5 gives 0.1998.
	 */
	private float tmScale = 0f;
	/**
	 * The alternate oligo count plus one, so 2 alternates give 3; it also caps how many halves one
	 * outer pair may yield in combinePrimers.
	 */
	private int setCount; //number of primer sets to be returned
	private boolean reserved;
	/**
	 * Rejection tallies for combinePrimers: Left and Right count F3-F2 and B3-B2 gap failures, Mid
	 * and Outer count F2-F1c and B2-B1c distance failures. checkPrimerCount reports them.
	 */
	private long gapRejectsLeft = 0;
	private long gapRejectsMid = 0;
	private long gapRejectsRight = 0;
	private long gapRejectsOuter = 0;
	/**
	 * A fifth of the progress span given to runSearch; later progress updates use it or fractions
	 * of it.
	 */
	private int progressStep = 0;
	private int pendingCount;
	/**
	 * Each pass's bare name maps to a two-element list of sense and antisense candidate arrays,
	 * and suffixed names map to that pass's tables. combinePrimers and fillPrimerSet read these
	 * back by exact key string.
	 */
	private Map resultsByName = new HashMap();
	/**
	 * Private and only ever incremented, so it accumulates over every sense and antisense scan of
	 * all three passes.
	 */
	private int gcRejectCount;
	/**
	 * This and tmMismatchRejects are reset at the start of combinePrimers.
	 */
	private long prodLenRejects;
	private long tmMismatchRejects;
	private List primerSets = new ArrayList();
	private boolean sortDesc = true;



	public LampPrimerSearch(String templateSeq, Snp snp, ProgressTask progress, LAMPPrimerParams params, ReactionConditions rxnConditions,
							TableRecord priceRec, OligoBuilder builder, TemplateStruct templateStruct, String templateInfo) {
		super(templateSeq, snp, progress, params, rxnConditions, priceRec, builder, templateStruct, templateInfo);
		// MAX_VALUE in the base-class tmMismatchLimit means no limit, which leaves tmScale at 0.
		if (tmMismatchLimit != Integer.MAX_VALUE) tmScale = .999f / this.params.getMaxTmMismatch();
		setCount = ((LAMPPrimerParams)this.params).getAlternateOligoCount() + 1;
	}

	

	@Override
	protected int validateSearchParams() {
		// setSearchRange replaces this with 2 whenever it slices a range.
		searchMode = 5;
		senseMin = 0;
		// All eight oligos must fit end to end, so with baseLength 18 the template needs at least
		// 144 bases.
		if (seqLength < 8 * baseLength) {
			setMessage(PrimerBundle.getValue("SEQ_LEN_SMALL1")+
					seqLength+
					PrimerBundle.getValue("LAMP_SEQ_LEN_SMALL2"));
			return resultCode;
		}
		// This derives rangeSeq, rangeLength and the sense and antisense bounds, so every check
		// after it depends on it running first.
		setSearchRange();

		//rangeLength must be large enough to hold 8 base-length oligos
		if (rangeLength < 8*baseLength) {
			setMessage(PrimerBundle.getValue("SEARCH_RANGE_SMALL1")+
					rangeLength+PrimerBundle.getValue("LAMP_SEARCH_RANGE_SMALL2"));
			return resultCode;
		}
		if (rangeLength < minPdtLen) {
			if (params.getSearchLocation() == 5) {
				setMessage(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
			}
			else setMessage(PrimerBundle.getValue("MIN_PDT_LEN"));
			return resultCode;
		}

		// senseMin is 0 here, so senseCount is senseMax + 1.
		senseCount = 1 + senseMax - senseMin;
		if (senseCount < 1) {
			setMessage(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
			return resultCode;
		}
		antiCount = 1 + antiMax - antiMin;
		if (antiCount < 1) {
			setMessage(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
			return resultCode;
		}
		// The tables are indexed directly by start position, so rows must reach index senseMax and
		// antiMax.
		senseRows = 1+senseMax;
		antiRows = 1+antiMax;
		return resultCode;
	}
	
	
	//return an oligo score, where 0 is best and >=1 is rejected
	//range is the first base of the oligo, length its length beyond the base length
	@Override
	protected float scoreSensePrimer(int range, int length) {
		
		// Each check scales a measure and squares it, so any single term reaching 1 rejects the
		// oligo with 99.9 and bumps a matching counter; an unexpected exception returns 100. A
		// passing oligo scores the sum of all terms, each below 1, so the sum itself can exceed 1.
		float demerit;
		float demeritSum; //total oligo demerit
		float gcDemerit;
		float gcClampDemerit;
		float runDemerit;
		float hpInternalDemerit;
		float hp3EndDemerit;
		float dimerInternalDemerit;
		float dimer3EndDemerit;
		float tmDemeritSq = 0;
		float endDgDemerit = 0;
		float demeritLimit = 1;
		float secondaryDemerit;
		float vpdi = 0;
		float minRejectScore = 99.9f;
		int end = 0;

		try {
			// Spans running past rangeLength or touching an excluded region are dropped before any
			// table is read.
			if ((range + baseLength + length > rangeLength) || seqChecker.isExcluded(range, length)) return minRejectScore;
			if (invalidSites[range][length]) {
				maskRejects++;
				return minRejectScore;
			}

			end = range + baseLength + length; //first position after the oligo
			// endPenalty is a shared field that is always 0 for sense oligos, so the test below
			// never rejects here.
			endPenalty = 0;
			
			if (! (endPenalty < demeritLimit)) {
				endPenaltyRejects++;
				return minRejectScore;
			}
			float seqGC = gcPercentAt(range, length);
			
			if (seqGC < params.getMinGCPer() || seqGC > params.getMaxGCPer()) {
				gcRejectCount++;
				return minRejectScore;
			}
			// A run within the allowed maximum counts one less before weighting and squaring: a
			// run of 3 with maxRunLen 4 becomes 2. Longer runs keep their full length.
			demerit = runLengths[range][length];
			if (demerit > 0 && demerit <= params.getMaxRunLen()) {
				demerit--;
			}
			demerit = runWeight * demerit;
			runDemerit = demerit * demerit;
			if (! (runDemerit < demeritLimit)) {
				runRejects++;
				return minRejectScore;
			}
			
			// With a minimum clamp, a countGcForward value above 3 at the last base rejects
			// outright (1.1). Otherwise the shortfall is squared: minimum 2 and strength 1 give
			// ((2-1)/2)^2 = 0.25, strength 0 gives 1 and rejects, and strength above the minimum
			// gives 0.
			demerit = (float) params.getMinGCClamp();
			if (demerit > 0) {
				if (countGcForward(end-1) > 3) {
					gcClampDemerit = 1.1f;
				}
				else {
					gcClampDemerit = (demerit - this.gcStrengthSense[end-1]) / demerit;
					if (gcClampDemerit < 0) gcClampDemerit = 0;
					else gcClampDemerit *= gcClampDemerit;
				}
			}
			else {
				// Without a minimum clamp, only the countGcForward limit applies.
				if (countGcForward(end - 1) > 3) {
					gcClampDemerit = 1.1f;
				}
				else {
					gcClampDemerit = 0;
				}
			}
			if (! (gcClampDemerit < demeritLimit)) {
				clampRejects++;
				return minRejectScore;
			}
			// Both hairpin terms, and below them both dimer terms, must stay under 1; the ΔG
			// tables were filled before scoring began.
			demerit = hpIntScale * senseHpInternalDg[range][length];
			hpInternalDemerit = demerit*demerit;
			demerit = hp3EndScale * senseHp3EndDg[range][length];
			hp3EndDemerit = demerit*demerit;
			if (! (hpInternalDemerit < demeritLimit && hp3EndDemerit < demeritLimit)) {
				hpRejects++;
				return minRejectScore;
			}
			demerit = dimerIntScale * senseDimerInternalDg[range][length];
			dimerInternalDemerit = demerit*demerit;
			demerit = dimerEndScale * senseDimer3EndDg[range][length];
			dimer3EndDemerit = demerit*demerit;

			if (! (dimerInternalDemerit < demeritLimit && dimer3EndDemerit < demeritLimit)) {
				dimerRejects++;
				return minRejectScore;
			}
			// The Tm is cached in tmValues for the inclusive span range..end-1, so combinePrimers
			// and fillSenseOligo can read it later from the stored table.
			tmValues[range][length] = computeDuplexTm(range, range + baseLength + length - 1);
			// With a fixed target, tmToleranceScale is 0.999 over the pass tolerance set in
			// runSearch. Ideal 60 and tolerance 5 give a scale of 0.1998: Tm 63 scores 0.599,
			// which squares to 0.359, and Tm 65 scores 0.999 and still passes.
			if (useFixedTm) {
				tmDemerit = 0;
				demerit = (tmValues[range][length] - idealTm) * tmToleranceScale;
				if (demerit >= 1) tmHighRejects++;
				if (demerit <= -1) tmLowRejects++;
				tmDemeritSq = demerit * demerit;
			}
			else {
				// Otherwise the Tm is scored against tmReference, halved, squared and saved per
				// position in senseTmDemerit; tmDemerit is a field shared with the antisense
				// scorer.
				senseTm = scoreTm(tmValues[range][length], vpdi);
				tmDemerit = senseTmScale * (senseTm - tmReference)/2f;
				if (tmDemerit >= 1) {
					senseTmHighRejects++;
				}
				if (tmDemerit <= -1) {
					senseTmLowRejects++;
				}
				tmDemerit = tmDemerit * tmDemerit;
				senseTmDemerit[range][length] = tmDemerit;
			}

			// The five bases end-5 through end-1 form the 3' end of a sense oligo.
			oligo3EndDg[range][length] = compute3EndDg(range + baseLength + length - 5, range + baseLength + length - 1);
			float demeritCap = params.get3EndDGlimit();
			float gcAdjust;
			demerit = 0;

			// Beyond the cap the oligo is rejected, and a ΔG of -4 or weaker costs nothing. The
			// middle branch runs only when 4 < |ΔG| <= cap, so cap - 4 is positive. Cap 9 and ΔG
			// -6.5 give adjust (6.5-9)/5 = -0.5 and demerit 0.75, while ΔG -9 gives exactly 1 and
			// is rejected.
			if (Math.abs(this.oligo3EndDg[range][length]) > demeritCap) {
				endDgDemerit = 1;
			}
			else {
				gcDemerit = 4 + oligo3EndDg[range][length];
				if (gcDemerit >=0) gcDemerit = 0;
				else {
					gcAdjust = ((float)Math.abs(oligo3EndDg[range][length]) - params.get3EndDGlimit()) /(params.get3EndDGlimit() - 4);
					endDgDemerit = 1 - (float)Math.pow(gcAdjust, 2);
				}
			}
			if (! (endDgDemerit < demeritLimit)) {
				endDgRejects++;
				return minRejectScore;
			}
			// Tm rejections are tallied only by the high/low counters above, not here.
			if (! (tmDemeritSq < demeritLimit && tmDemerit < demeritLimit)) {
				return minRejectScore;
			}
			
			// true selects the sense strand.
			secondaryDemerit = secondaryChecker.score(range, length, true);
			
			if (! (secondaryDemerit < demeritLimit)) {
				secondaryRejects++;
				return minRejectScore;
			}
			
			// rangeOffset converts positions to template coordinates for the template check, and
			// the end index is capped at rangeLength - 1.
			int contextStart = rangeOffset + range; //leading base in product
			int contextEnd = rangeOffset + range + baseLength + length - 1 <= rangeLength - 1 ? rangeOffset + range + baseLength + length - 1:rangeLength - 1;
			boolean passesTemplate = false;
			// An exception leaves passesTemplate false, so any failure of the check rejects the
			// oligo.
			try {
				passesTemplate = templateChecker.passesTemplate(templateInfo, contextStart, contextEnd, seqLength, true);
			}
			catch (Exception e) {
				//use default value on error
			}
			if (! passesTemplate) {
				contextRejects++;
				return minRejectScore;
			}
			// endPenalty is always 0 here, so the sum holds ten possibly nonzero terms.
			demeritSum = endPenalty + 
					runDemerit + 
					gcClampDemerit + 
					hpInternalDemerit + 
					hp3EndDemerit + 
					dimerInternalDemerit + 
					dimer3EndDemerit + 
					tmDemeritSq + 
					tmDemerit + 
					endDgDemerit + 
					secondaryDemerit;

			sensePassCount++;
			return demeritSum;
		}
		catch (Exception e) {
			e.printStackTrace();
			return 100f;
		}
	}



	//return an oligo score, where 0 is best and >=1 is rejected
	//range is the first base of the oligo, length its length beyond the base length
	@Override
	protected float scoreAntisensePrimer(int range, int length) {
		// Mirrors scoreSensePrimer for the reverse strand. range is still the leftmost template
		// base of the span, but the primer's 3' end lies there, so the GC clamp and 3' ΔG look at
		// the first bases. There is no catch-all here, so an exception reaches searchAntisense.
		float demerit = 0;
		float demeritSum = 0;
		float runPenalty = 0;
		float runDemerit = 0;
		float hpInternalDemerit = 0;
		float hp3EndDemerit = 0;
		float dimerInternalDemerit = 0;
		float dimer3EndDemerit = 0;
		float tmDemeritSq = 0;
		float gcDemerit = 0;
		float gcClampDemerit = 0;
		float gcAdjust = 0;
		float demeritLimit = 1.0f;
		float defaultDemerit = 99.9f;
		float endDgDemerit = 0;
		float secondaryDemerit = 0;
		if (seqChecker.isExcluded(range, length)) return defaultDemerit;

		if (invalidSites[range][length]) {
			maskRejects++;
			return defaultDemerit;
		}

		int end = range + baseLength + length;//first position after the oligo
		//count penalties:
		if (end > rangeLength) return defaultDemerit;
		// The tail penalty grows with the bases left between the oligo and the range end; 10 bases
		// with scale 0.05 give 0.5 squared, 0.25. This class only sets searchMode to 5 or 2, and
		// neither takes this branch.
		if (searchMode == 6 || searchMode == 0) {
			endPenalty = rangeLength - (range + baseLength + length);
			endPenalty = tailPenaltyScale * endPenalty;
			endPenalty = endPenalty * endPenalty;
		}
		else endPenalty = 0;
		
		if (! (endPenalty < demeritLimit)) {
			endPenaltyRejects++;
			return defaultDemerit;
		}


		float seqGC = gcPercentAt(range, length);
		if (seqGC < params.getMinGCPer() || seqGC > params.getMaxGCPer()) {
			gcRejectCount++;
			return defaultDemerit;
		}

		// Same run rule as the sense scorer: runs within maxRunLen count one less.
		runPenalty = runLengths[range][length];
		if (runPenalty > 0 && runPenalty <= params.getMaxRunLen()) runPenalty--;
		runDemerit = runWeight * runPenalty;
		runDemerit = runDemerit * runDemerit;
		if (! (runDemerit < demeritLimit)) {
			runRejects++;
			return defaultDemerit;
		}

		gcDemerit = (float)params.getMinGCClamp();
		if (gcDemerit > 0) {
			// The clamp is judged at range, the 3' end of the reverse-complement primer, through
			// countGcReverse and gcStrengthAnti.
			if (countGcReverse(range) > 3) {
				gcClampDemerit = 1.1f;
			}
			else {
				gcAdjust = (gcDemerit - this.gcStrengthAnti[range]) / gcDemerit;
				if (gcAdjust < 0) gcClampDemerit = 0;
				else gcClampDemerit = gcAdjust * gcAdjust;
			}
		}
		else {
			if (countGcReverse(range) > 3) {
				gcClampDemerit = 1.1f;
			}
			else {
				gcClampDemerit = 0;
			}
		}
		if (! (gcClampDemerit < demeritLimit)) {
			clampRejects++;
			return defaultDemerit;
		}

		// The antisense hairpin and dimer tables start at antiMin, so their rows are range -
		// antiMin. tmValues, oligo3EndDg and runLengths use range directly.
		demerit = hpIntScale * antiHpInternalDg[range - antiMin][length];
		hpInternalDemerit = demerit*demerit;
		demerit = hp3EndScale * antiHp3EndDg[range-antiMin][length];
		hp3EndDemerit = demerit*demerit;
		if (! (hpInternalDemerit < demeritLimit && hp3EndDemerit < demeritLimit)) {
			hpRejects++;
			return defaultDemerit;
		}

		demerit = dimerIntScale * antiDimerInternalDg[range-antiMin][length];
		dimerInternalDemerit = demerit*demerit;
		demerit = dimerEndScale * antiDimer3EndDg[range - antiMin][length];
		dimer3EndDemerit = demerit*demerit;

		if (! (dimerInternalDemerit < demeritLimit && dimer3EndDemerit < demeritLimit)) {
			dimerRejects++;
			return defaultDemerit;
		}

		tmValues[range][length] = computeDuplexTm(range, range + baseLength + length - 1);
		if (this.useFixedTm) {
			tmDemerit = 0;
			demerit = (tmValues[range][length] - idealTm) * tmToleranceScale;
			if (demerit >= 1) tmHighRejects++;
			if (demerit <= -1) tmLowRejects++;
			tmDemeritSq = demerit * demerit;
		}
		else {
			// tmDemerit is not assigned on this path, so the test below and the sum use the
			// field's current value.
			tmDemeritSq = 0;
		}
		// The five bases range..range+4 are the 3' end of the antisense primer.
		oligo3EndDg[range][length] = compute3EndDg(range, range + 4);
		float demeritCap = params.get3EndDGlimit();
		gcAdjust = 0;
		gcDemerit = 0;

		// Same 3' ΔG rule as the sense scorer, with the same worked values.
		if (Math.abs(this.oligo3EndDg[range][length]) > demeritCap) {
			endDgDemerit = 1;
		}
		else {
			gcDemerit = 4 + oligo3EndDg[range][length];
			if (gcDemerit >=0) gcDemerit = 0;
			else {
				gcAdjust = ((float)Math.abs(oligo3EndDg[range][length]) - params.get3EndDGlimit()) /(params.get3EndDGlimit() - 4);
				endDgDemerit = 1 - (float)Math.pow(gcAdjust, 2);
			}
		}
		if (! (endDgDemerit < demeritLimit)) {
			endDgRejects++;
			return defaultDemerit;
		}

		if (! (tmDemeritSq < demeritLimit && tmDemerit < demeritLimit)) {
			return defaultDemerit;
		}

		// false selects the antisense strand.
		secondaryDemerit = secondaryChecker.score(range, length, false);
		if (! (secondaryDemerit < demeritLimit)) {
			secondaryRejects++;
			return defaultDemerit;
		}

		int contextEnd = 0;
		contextEnd = rangeOffset + range + length + baseLength - 1 <= rangeLength - 1 ? rangeOffset + range + length + baseLength - 1:rangeLength - 1;
		boolean passesTemplate = false;
		try {
			// Any exception from the template check counts as a failure.
			passesTemplate = templateChecker.passesTemplate(templateInfo, rangeOffset + range, contextEnd, seqLength, false);
		}
		catch (Exception e) {
			passesTemplate = false;
		}
		if (passesTemplate) {
			demeritSum = endPenalty + 
				runDemerit + 
				hpInternalDemerit + 
				hp3EndDemerit + 
				dimerInternalDemerit + 
				dimer3EndDemerit + 
				tmDemeritSq + tmDemerit +  
				gcClampDemerit +
				endDgDemerit + 
				secondaryDemerit;
			antiPassCount++;
		}
		else {
			contextRejects++;
			return defaultDemerit;
		}
		return demeritSum;
	}



	/**
	 * Runs validation, table preparation, three scoring passes and the combination in a fixed
	 * order, and returns resultCode. Scoring reads the tables the prepare calls build.
	 * storeResults must follow each pass because the next pass writes into the same base-class
	 * arrays.
	 */
	public int runSearch(int progressStart, int progressEnd) {

		String strategy = templateStruct.getStrategy();

		// The loaded template info is passed to templateChecker.passesTemplate by both scorers.
		templateInfo = templateChecker.loadTemplateInfo(strategy); //get template info
		// A span of 0 to 100, for example, gives steps of 20.
		progressStep = (progressEnd - progressStart) / 5;
		progress.updateCurrentValue(progressStep);

		validateSearchParams();
		if (resultCode == 0) {
			prepareRanges();
			seqChecker.init(rangeLength, rangeOffset + extraOffset, columnCount, baseLength);
			prepareOligos();
			prepareSpans();
			prepareSense();
			prepareAntisense();
			prepareTables();
			progress.updateCurrentValue(progressStep/8);
			String result;

			//F1c/B1c oligos
			params.setIdealTm(((LAMPPrimerParams)params).getTMF1CB1CPrimer());
			// Both scorers' fixed-Tm branches read idealTm and tmToleranceScale; setIdealTm also
			// changes the shared params object.
			idealTm = params.getIdealTm();
			tmToleranceScale = .999f / ((LAMPPrimerParams)params).getTMF1CB1CPrimerTolerance();
			// Search effort sets the pool size in initCandidateArrays.
			params.setSearchEffort(25);
			result = PrimerBundle.getValue("NO_F1CB1C_PRIMER_FOUND");
			// With &&, the antisense scan is skipped when no sense oligo passes, and candidate
			// arrays are rebuilt only when both scans pass.
			if (searchSense(result) && searchAntisense(result)) {
				initCandidateArrays();
			}
			// A failed pass ends the whole search here, before any later pass or combination.
			if (resultCode != 0) return resultCode;
			// Files this pass under its name and allocates fresh demerit and 3' ΔG arrays for the
			// next pass.
			storeResults("F1B1_PRIMERS");
			progress.updateCurrentValue(progressStep/8);

			//F2/F3/B2/B3 oligos
			params.setIdealTm(((LAMPPrimerParams)params).getTMF2B2F3B3Primer());
			// This pass's sense pool later supplies both F3 and F2, and its antisense pool both B3
			// and B2.
			idealTm = params.getIdealTm();
			tmToleranceScale = .999f / ((LAMPPrimerParams)params).getTMF2B2F3B3PrimerTolerance();
			params.setSearchEffort(25);
			result = PrimerBundle.getValue("NO_F2B2F3B3_PRIMER_FOUND");
			if (searchSense(result) && searchAntisense(result)) {
				initCandidateArrays();
			}
			if (resultCode != 0) return resultCode;
			storeResults("F2B2F3B3_PRIMERS");
			progress.updateCurrentValue(progressStep/8);

			//loop oligos
			params.setIdealTm(((LAMPPrimerParams)params).getTMLoopPrimer());
			// In combinePrimers, this pass's sense candidates become backward loops and its
			// antisense candidates forward loops.
			idealTm = params.getIdealTm();
			tmToleranceScale = .999f / ((LAMPPrimerParams)params).getTMLoopPrimerTolerance();
			params.setSearchEffort(25);
			result = PrimerBundle.getValue("NO_LOOP_PRIMER_FOUND");		
			if (searchSense(result) && searchAntisense(result)) {
				initCandidateArrays();
			}
			if (resultCode != 0) return resultCode;
			storeResults("LOOP_PRIMERS");
			progress.updateCurrentValue(progressStep/8);

			try {
				// checkPrimerCount builds a message only when combinePrimers found nothing;
				// exceptions here are printed and the method still returns resultCode.
				if (combinePrimers() <= 0) checkPrimerCount();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		progress.updateCurrentValue(progressStep+ progressStep/2);
		if (progress.isRunning()) {
		}
		return resultCode;
	}



	//store oligo candidates, demerits, tm and dimer/hairpin arrays for the region
	public boolean storeResults(String ampType) {

		// Nothing is stored when either candidate array is missing. Index 0 of the list holds
		// sense candidates and index 1 antisense ones, the layout combinePrimers relies on.
		if (senseCandidates == null || antiCandidates == null) return false;
		List oligos = new ArrayList();
		oligos.add(senseCandidates);
		oligos.add(antiCandidates);

		// The first three suffixed keys use an underscore, while the table keys below append
		// directly, as in F1B1_PRIMERSSenseHP3EndDG. fillPrimerSet looks them up by these exact
		// strings.
		resultsByName.put(ampType,oligos);

		resultsByName.put(ampType+"_TM",tmValues);
		resultsByName.put(ampType+"_SENSE_DEMERIT",senseDemerit);
		resultsByName.put(ampType+"_ANTISENSE_DEMERIT",antiDemerit);

		//dimer and hp arrays:
		resultsByName.put(ampType+"SenseDimerInternalDG",senseDimerInternalDg);
		resultsByName.put(ampType+"SenseDimerInternalBond",senseDimerInternalBond);
		resultsByName.put(ampType+"SenseDimer3EndDG",	senseDimer3EndDg);
		resultsByName.put(ampType+"SenseDimer3EndBond",	senseDimer3EndBond);
		resultsByName.put(ampType+"SenseHPInternalDG",	senseHpInternalDg);
		resultsByName.put(ampType+"SenseHPInternalBond",senseHpInternalBond);
		resultsByName.put(ampType+"SenseHP3EndDG",			senseHp3EndDg);
		resultsByName.put(ampType+"SenseHP3EndBond",		senseHp3EndBond);
		resultsByName.put(ampType+"SeqGCStrengthForSP",	gcStrengthSense);

		//antisense arrays:
		resultsByName.put(ampType+"AntiSenseDimerInternalDG",		antiDimerInternalDg);
		resultsByName.put(ampType+"AntiSenseDimerInternalBond",	antiDimerInternalBond);
		resultsByName.put(ampType+"AntiSenseDimer3EndDG",	antiDimer3EndDg);
		resultsByName.put(ampType+"AntiSenseDimer3EndBond",antiDimer3EndBond);
		resultsByName.put(ampType+"AntiSenseHPInternalDG",	antiHpInternalDg);
		resultsByName.put(ampType+"AntiSenseHPInternalBond",	antiHpInternalBond);
		resultsByName.put(ampType+"AntiSenseHP3EndDG",	antiHp3EndDg);
		resultsByName.put(ampType+"AntiSenseHP3EndBond",	antiHp3EndBond);
		resultsByName.put(ampType+"SeqGCStrengthForAP",	gcStrengthAnti);

		resultsByName.put(ampType+"Oligo3EndDG",	oligo3EndDg);
		resultsByName.put(ampType+"RunLen",	runLengths);

		// The map holds array references, so reallocating here keeps the stored demerit and 3' ΔG
		// tables from being written by the next pass.
		allocateDimerArrays();

		return true;
	}



	//new arrays so that the ones stored in the results map are not overwritten
	private void allocateDimerArrays() {
		// Row counts come from validateSearchParams; the 3' ΔG table has one row per base of the
		// range.
		senseDemerit = new float[senseRows][columnCount];
		antiDemerit = new float[antiRows][columnCount];

		oligo3EndDg = new float[rangeLength][this.columnCount];
	}


	//compute the minimum Tm of any oligo in the amplicon set,
	//see storeResults() for the keys 
	private float minDemeritOfSet(DuplexEnergy energy, float[][] f1b1Tm, float[][] f2f3Tm, float[][] loopTm) {
		// Each oligo's Tm is read from the table of the pass that produced it, using its start and
		// extra length.
		float minDemerit = f2f3Tm[energy.getF3().range][energy.getF3().length];
		minDemerit = Math.min(minDemerit, f2f3Tm[energy.getF2().range][energy.getF2().length]);
		minDemerit = Math.min(minDemerit, loopTm[energy.getFLoop().range][energy.getFLoop().length]);
		minDemerit = Math.min(minDemerit, f1b1Tm[energy.getF1c().range][energy.getF1c().length]);
		minDemerit = Math.min(minDemerit, f1b1Tm[energy.getB1c().range][energy.getB1c().length]);
		minDemerit = Math.min(minDemerit, loopTm[energy.getBLoop().range][energy.getBLoop().length]);
		minDemerit = Math.min(minDemerit, f2f3Tm[energy.getB2().range][energy.getB2().length]);
		minDemerit = Math.min(minDemerit, f2f3Tm[energy.getB3().range][energy.getB3().length]);
		return minDemerit;
	}


	public CharSequence getBases(int pos, int length) {
		// pos is a 0-based index into rangeSeq and length the extra bases beyond baseLength; pos
		// 10, length 2 and baseLength 18 give bases 10..29.
		return rangeSeq.substring(pos, pos + this.baseLength + length);
	}


	public List selectPrimerSets() {
		// Builds up to setCount sets from candidates in list order, favouring variety. The first
		// pass accepts candidates whose F2 start is unused; later passes, each with a fresh used
		// set, key on F1c, B1c and B2 starts, then accept anything left. Each accepted candidate
		// is removed from the candidates field, and the list built here is local, so the
		// primerSets field stays unchanged.
		List primerSets = new ArrayList();
		int count = 0;
		int setNo = 1;
		Set senseUsed = new TreeSet();
		Iterator iter = candidates.iterator();
		
		//fill sets with unique F2 primers
		while (iter.hasNext()) {
			DuplexEnergy sdp = (DuplexEnergy)iter.next();
			// This limit equals setCount, since both are the alternate oligo count plus one.
			if (count == ((LAMPPrimerParams)params).getAlternateOligoCount() + 1) {
				break;
			}
			if (!senseUsed.contains(""+sdp.getF2().range)) {
				senseUsed.add(""+sdp.getF2().range);
				LAMPPrimerSet primerSet = new LAMPPrimerSet();
				primerSet.setSetNo(setNo++);
				fillPrimerSet(primerSet, sdp);
				count++;
				primerSets.add(primerSet);
				iter.remove();
			}
		}
		
		//if needed, fill with unique F1c primers
		int nSets = primerSets.size();
		if (primerSets.size() < setCount) {
			Set f1b1Used = new TreeSet();
			iter = candidates.iterator();
			while (iter.hasNext()) {
				DuplexEnergy sdp = (DuplexEnergy)iter.next();
				if (nSets == ((LAMPPrimerParams)params).getAlternateOligoCount() + 1) {
					break;
				}
				if (!f1b1Used.contains(""+sdp.getF1c().range)) {
					f1b1Used.add(""+sdp.getF1c().range);
					LAMPPrimerSet primerSet = new LAMPPrimerSet();
					primerSet.setSetNo(setNo++);
					fillPrimerSet(primerSet, sdp);
					nSets++;
					primerSets.add(primerSet);
					iter.remove();
				}
			}
		}
		
		//if still needed, fill with unique B1c primers
		nSets = primerSets.size();
		if (primerSets.size() < setCount) {
			Set b1cUsed = new TreeSet();
			iter = candidates.iterator();
			while (iter.hasNext()) {
				DuplexEnergy sdp = (DuplexEnergy)iter.next();
				if (nSets == ((LAMPPrimerParams)params).getAlternateOligoCount() + 1) {
					break;
				}
				if (!b1cUsed.contains(""+sdp.getB1c().range)) {
					b1cUsed.add(""+sdp.getB1c().range);
					LAMPPrimerSet primerSet = new LAMPPrimerSet();
					primerSet.setSetNo(setNo++);
					fillPrimerSet(primerSet, sdp);
					nSets++;
					primerSets.add(primerSet);
					iter.remove();
				}
			}
		}
		
		//if still needed, fill with unique B2 primers
		nSets = primerSets.size();
		if (primerSets.size() < setCount) {
			Set b2Used = new TreeSet();
			iter = candidates.iterator();
			while (iter.hasNext()) {
				DuplexEnergy sdp = (DuplexEnergy)iter.next();
				if (nSets == ((LAMPPrimerParams)params).getAlternateOligoCount() + 1) {
					break;
				}
				if (!b2Used.contains(""+sdp.getB2().range)) {
					b2Used.add(""+sdp.getB2().range);
					LAMPPrimerSet primerSet = new LAMPPrimerSet();
					primerSet.setSetNo(setNo++);
					fillPrimerSet(primerSet, sdp);
					nSets++;
					primerSets.add(primerSet);
					iter.remove();
				}
			}
		}
		

		//if still need more, fill with any remaining
		if (primerSets.size() < setCount) {
			iter = candidates.iterator();
			while (iter.hasNext()) {
				DuplexEnergy sdp = (DuplexEnergy)iter.next();
				if (nSets == ((LAMPPrimerParams)params).getAlternateOligoCount() + 1) {
					break;
				}
				LAMPPrimerSet primerSet = new LAMPPrimerSet();
				primerSet.setSetNo(setNo++);
				fillPrimerSet(primerSet, sdp);
				nSets++;
				primerSets.add(primerSet);
				iter.remove();
			}
		}
		// setNo follows selection order, so after sorting by rating the numbers need not run in
		// list order.
		Collections.sort(primerSets, new SetRatingComparator(this));
		return primerSets;
	}

	
	private void fillPrimerSet(LAMPPrimerSet primerSet, DuplexEnergy sdp) {
		// Reads each pass's stored tables back by key, so all three passes must have been stored
		// first. A missing key yields null and an exception inside the fill methods, which print
		// it and leave that primer partly filled. F3, F2, B1c and the backward loop are filled as
		// sense oligos, the rest as antisense.
		Primer f3Primer = new Primer();
		Primer f2Primer = new Primer();
		Primer b2cPrimer = new Primer();
		Primer bLoopPrimer = new Primer();
		Primer fLoopPrimer = new Primer();
		Primer b3Primer = new Primer();
		Primer f1cPrimer = new Primer();
		Primer b1cPrimer = new Primer();

		//load result map for F2/B2/F3/B3 primers
		float[][] tm = (float[][])resultsByName.get("F2B2F3B3_PRIMERS_TM");
		float[][] senseDemerit = (float[][])resultsByName.get("F2B2F3B3_PRIMERS_SENSE_DEMERIT");
		float[][] antiDemerit = (float[][])resultsByName.get("F2B2F3B3_PRIMERS_ANTISENSE_DEMERIT");
		float[][] dimerDgIntr = (float[][])resultsByName.get("F2B2F3B3_PRIMERSSenseDimerInternalDG");
		byte[][] dimerBondIntr = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSSenseDimerInternalBond");
		float[][] dimerDg3End = (float[][])resultsByName.get("F2B2F3B3_PRIMERSSenseDimer3EndDG");
		byte[][] dimerBond3End = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSSenseDimer3EndBond");
		float[][] hpDgIntr = (float[][])resultsByName.get("F2B2F3B3_PRIMERSSenseHPInternalDG");
		byte[][] hpBondIntr = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSSenseHPInternalBond");
		float[][] hpDg3End = (float[][])resultsByName.get("F2B2F3B3_PRIMERSSenseHP3EndDG");
		byte[][] hpBond3End = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSSenseHP3EndBond");
		byte[] gcStrengthSense = (byte[])resultsByName.get("F2B2F3B3_PRIMERSSeqGCStrengthForSP");
		float[][] antiDimerDgIntr = (float[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseDimerInternalDG");
		byte[][] antiDimerBondIntr = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseDimerInternalBond");
		float[][] antiDimerDg3End = (float[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseDimer3EndDG");
		byte[][] antiDimerBond3End = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseDimer3EndBond");
		float[][] antiHpDgIntr = (float[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseHPInternalDG");
		byte[][] antiHpBondIntr = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseHPInternalBond");
		float[][] antiHpDg3End = (float[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseHP3EndDG");
		byte[][] antiHpBond3End = (byte[][])resultsByName.get("F2B2F3B3_PRIMERSAntiSenseHP3EndBond");
		byte[] gcStrengthAnti = (byte[])resultsByName.get("F2B2F3B3_PRIMERSSeqGCStrengthForAP");
		float[][] loop3EndDg = (float[][])resultsByName.get("F2B2F3B3_PRIMERSOligo3EndDG");
		int[][] runLengths = (int[][])resultsByName.get("F2B2F3B3_PRIMERSRunLen");
		
		fillSenseOligo(
				sdp.getF3().range,
				sdp.getF3().length,
				f3Primer,
				runLengths,
				tm,
				senseDemerit,
				dimerDgIntr,
				dimerBondIntr,
				dimerDg3End,
				dimerBond3End,
				hpDgIntr,
				hpBondIntr,
				hpDg3End,
				hpBond3End,
				loop3EndDg,
				gcStrengthSense
		); 
		primerSet.setF3Primer(f3Primer);
		
		
		fillSenseOligo(
		        sdp.getF2().range,
		        sdp.getF2().length,
		        f2Primer,
		        runLengths,
		        tm,
		        senseDemerit,
		        dimerDgIntr,
		        dimerBondIntr,
		        dimerDg3End,
		        dimerBond3End,
		        hpDgIntr,
		        hpBondIntr,
		        hpDg3End,
		        hpBond3End,
		        loop3EndDg,
		        gcStrengthSense
        ); 
		primerSet.setF2Primer(f2Primer);

    fillAntisenseOligo(
        sdp.getB3().range,
        sdp.getB3().length,
        b3Primer,
        runLengths,
        tm,
        antiDemerit,
        antiDimerDgIntr,
        antiDimerBondIntr,
        antiDimerDg3End,
        antiDimerBond3End,
        antiHpDgIntr,
        antiHpBondIntr,
        antiHpDg3End,
        antiHpBond3End,
        loop3EndDg,
        gcStrengthAnti
    ); 

		primerSet.setB3Primer(b3Primer);


		fillAntisenseOligo(
		        sdp.getB2().range,
		        sdp.getB2().length,
		        b2cPrimer,
		        runLengths,
		        tm,
		        antiDemerit,
		        antiDimerDgIntr,
		        antiDimerBondIntr,
		        antiDimerDg3End,
		        antiDimerBond3End,
		        antiHpDgIntr,
		        antiHpBondIntr,
		        antiHpDg3End,
		        antiHpBond3End,
		        loop3EndDg,
		        gcStrengthAnti
      ); 
		primerSet.setB2Primer(b2cPrimer);
		
	//load result map for f1c/b1c primers
		tm = (float[][])resultsByName.get("F1B1_PRIMERS_TM");
		senseDemerit = (float[][])resultsByName.get("F1B1_PRIMERS_SENSE_DEMERIT");
		antiDemerit = (float[][])resultsByName.get("F1B1_PRIMERS_ANTISENSE_DEMERIT");
		dimerDgIntr = (float[][])resultsByName.get("F1B1_PRIMERSSenseDimerInternalDG");
		dimerBondIntr = (byte[][])resultsByName.get("F1B1_PRIMERSSenseDimerInternalBond");
		dimerDg3End = (float[][])resultsByName.get("F1B1_PRIMERSSenseDimer3EndDG");
		dimerBond3End = (byte[][])resultsByName.get("F1B1_PRIMERSSenseDimer3EndBond");
		hpDgIntr = (float[][])resultsByName.get("F1B1_PRIMERSSenseHPInternalDG");
		hpBondIntr = (byte[][])resultsByName.get("F1B1_PRIMERSSenseHPInternalBond");
		hpDg3End = (float[][])resultsByName.get("F1B1_PRIMERSSenseHP3EndDG");
		hpBond3End = (byte[][])resultsByName.get("F1B1_PRIMERSSenseHP3EndBond");
		gcStrengthSense = (byte[])resultsByName.get("F1B1_PRIMERSSeqGCStrengthForSP");
		antiDimerDgIntr = (float[][])resultsByName.get("F1B1_PRIMERSAntiSenseDimerInternalDG");
		antiDimerBondIntr = (byte[][])resultsByName.get("F1B1_PRIMERSAntiSenseDimerInternalBond");
		antiDimerDg3End = (float[][])resultsByName.get("F1B1_PRIMERSAntiSenseDimer3EndDG");
		antiDimerBond3End = (byte[][])resultsByName.get("F1B1_PRIMERSAntiSenseDimer3EndBond");
		antiHpDgIntr = (float[][])resultsByName.get("F1B1_PRIMERSAntiSenseHPInternalDG");
		antiHpBondIntr = (byte[][])resultsByName.get("F1B1_PRIMERSAntiSenseHPInternalBond");
		antiHpDg3End = (float[][])resultsByName.get("F1B1_PRIMERSAntiSenseHP3EndDG");
		antiHpBond3End = (byte[][])resultsByName.get("F1B1_PRIMERSAntiSenseHP3EndBond");
		gcStrengthAnti = (byte[])resultsByName.get("F1B1_PRIMERSSeqGCStrengthForAP");
		loop3EndDg = (float[][])resultsByName.get("F1B1_PRIMERSOligo3EndDG");
		runLengths = (int[][])resultsByName.get("F1B1_PRIMERSRunLen");

		fillSenseOligo(
		        sdp.getB1c().range,
		        sdp.getB1c().length,
		        b1cPrimer,
		        runLengths,
		        tm,
		        senseDemerit,
		        dimerDgIntr,
		        dimerBondIntr,
		        dimerDg3End,
		        dimerBond3End,
		        hpDgIntr,
		        hpBondIntr,
		        hpDg3End,
		        hpBond3End,
		        loop3EndDg,
		        gcStrengthSense
    ); 
		primerSet.setB1cPrimer(b1cPrimer);


		fillAntisenseOligo(
		        sdp.getF1c().range,
		        sdp.getF1c().length,
		        f1cPrimer,
		        runLengths,
		        tm,
		        antiDemerit,
		        antiDimerDgIntr,
		        antiDimerBondIntr,
		        antiDimerDg3End,
		        antiDimerBond3End,
		        antiHpDgIntr,
		        antiHpBondIntr,
		        antiHpDg3End,
		        antiHpBond3End,
		        loop3EndDg,
		        gcStrengthAnti
        ); 
		primerSet.setF1cPrimer(f1cPrimer);



	//load result map for loop primers
		tm = (float[][])resultsByName.get("LOOP_PRIMERS_TM");
		senseDemerit = (float[][])resultsByName.get("LOOP_PRIMERS_SENSE_DEMERIT");
		antiDemerit = (float[][])resultsByName.get("LOOP_PRIMERS_ANTISENSE_DEMERIT");
		dimerDgIntr = (float[][])resultsByName.get("LOOP_PRIMERSSenseDimerInternalDG");
		dimerBondIntr = (byte[][])resultsByName.get("LOOP_PRIMERSSenseDimerInternalBond");
		dimerDg3End = (float[][])resultsByName.get("LOOP_PRIMERSSenseDimer3EndDG");
		dimerBond3End = (byte[][])resultsByName.get("LOOP_PRIMERSSenseDimer3EndBond");
		hpDgIntr = (float[][])resultsByName.get("LOOP_PRIMERSSenseHPInternalDG");
		hpBondIntr = (byte[][])resultsByName.get("LOOP_PRIMERSSenseHPInternalBond");
		hpDg3End = (float[][])resultsByName.get("LOOP_PRIMERSSenseHP3EndDG");
		hpBond3End = (byte[][])resultsByName.get("LOOP_PRIMERSSenseHP3EndBond");
		gcStrengthSense = (byte[])resultsByName.get("LOOP_PRIMERSSeqGCStrengthForSP");
		antiDimerDgIntr = (float[][])resultsByName.get("LOOP_PRIMERSAntiSenseDimerInternalDG");
		antiDimerBondIntr = (byte[][])resultsByName.get("LOOP_PRIMERSAntiSenseDimerInternalBond");
		antiDimerDg3End = (float[][])resultsByName.get("LOOP_PRIMERSAntiSenseDimer3EndDG");
		antiDimerBond3End = (byte[][])resultsByName.get("LOOP_PRIMERSAntiSenseDimer3EndBond");
		antiHpDgIntr = (float[][])resultsByName.get("LOOP_PRIMERSAntiSenseHPInternalDG");
		antiHpBondIntr = (byte[][])resultsByName.get("LOOP_PRIMERSAntiSenseHPInternalBond");
		antiHpDg3End = (float[][])resultsByName.get("LOOP_PRIMERSAntiSenseHP3EndDG");
		antiHpBond3End = (byte[][])resultsByName.get("LOOP_PRIMERSAntiSenseHP3EndBond");
		gcStrengthAnti = (byte[])resultsByName.get("LOOP_PRIMERSSeqGCStrengthForAP");
		loop3EndDg = (float[][])resultsByName.get("LOOP_PRIMERSOligo3EndDG");
		runLengths = (int[][])resultsByName.get("LOOP_PRIMERSRunLen");

		fillSenseOligo(
		        sdp.getBLoop().range,
		        sdp.getBLoop().length,
		        bLoopPrimer,
		        runLengths,
		        tm,
		        senseDemerit,
		        dimerDgIntr,
		        dimerBondIntr,
		        dimerDg3End,
		        dimerBond3End,
		        hpDgIntr,
		        hpBondIntr,
		        hpDg3End,
		        hpBond3End,
		        loop3EndDg,
		        gcStrengthSense
    ); 
		primerSet.setBLoopPrimer(bLoopPrimer);


		fillAntisenseOligo(
		        sdp.getFLoop().range,
		        sdp.getFLoop().length,
		        fLoopPrimer,
		        runLengths,
		        tm,
		        antiDemerit,
		        antiDimerDgIntr,
		        antiDimerBondIntr,
		        antiDimerDg3End,
		        antiDimerBond3End,
		        antiHpDgIntr,
		        antiHpBondIntr,
		        antiHpDg3End,
		        antiHpBond3End,
		        loop3EndDg,
		        gcStrengthAnti
        ); 
		primerSet.setFLoopPrimer(fLoopPrimer);

		
		//product values of the set
		primerSet.setProdTm(sdp.getProdTm());
		primerSet.setProdTaOpt(sdp.getTaOpt());
		primerSet.setProdLength(sdp.getProdLength());
		// Ambiguous bases and GC percent are both counted over the product, from F2's first base
		// through B2's last.
		int ambiguousBases = countAmbiguous(sdp.getF2().range, sdp.getB2().range + sdp.getB2().length + this.baseLength - 1);
		primerSet.setAmbiguousBases(ambiguousBases);
		primerSet.setProdGCPercent(computeGcPercent(getProductSequence(sdp)));
	}


	protected void fillSenseOligo(
		int range,
		int length,
		Oligo oligo,
		int[][] runLengths,
		float[][] tm,
		float[][] senseDemerit,
		float[][] dimerDgIntr,
		byte[][] dimerBondIntr,
		float[][] dimerDg3End,
		byte[][] dimerBond3End,
		float[][] hpDgIntr,
		byte[][] hpBondIntr,
		float[][] hpDg3End,
		byte[][] hpBond3End,
		float[][] loop3EndDg,
		byte[] gcStrengthSense
		) {
		// oligo must be a Primer. Values are rounded by formatting them through floatFormat and
		// parsing them back, and any exception is printed and leaves the primer partly filled.
		float rating = 0;
		try {
			// The start is 1-based in the template: rangeOffset 100 and range 5 give 106.
			oligo.setStartPos(range + rangeOffset + 1);
			oligo.setBases(rangeSeq.substring(range, range + baseLength + length));
			oligo.setLength(baseLength + length);
			oligo.setRunLength(runLengths[range][length]);
			oligo.setTm(floatFormat.parse(floatFormat.format(tm[range][length])).floatValue());
			oligo.setGCPer(floatFormat.parse(floatFormat.format(this.gcPercentAt(range, length))).floatValue());
			Primer primer = (Primer)oligo;
			primer.setDemerit(senseDemerit[range][length]);
			// Rating falls with the square root of the demerit: a demerit of 0.25 against a norm
			// of 1 gives 50, and 0 gives 100.
			rating = (float)(100 * (1 - Math.sqrt(senseDemerit[range][length] / this.senseDemeritNorm)));
			primer.setRating(floatFormat.parse(floatFormat.format(rating)).floatValue());
			primer.setDimerDgIntr(floatFormat.parse(floatFormat.format(dimerDgIntr[range][length])).floatValue());
			primer.setDimerBondIntr(dimerBondIntr[range][length]);
			primer.setDimerDg3End(floatFormat.parse(floatFormat.format(dimerDg3End[range][length])).floatValue());
			primer.setDimerBond3End(dimerBond3End[range][length]);
			primer.setHPDgIntr(floatFormat.parse(floatFormat.format(hpDgIntr[range][length])).floatValue());
			primer.setHPBondIntr(hpBondIntr[range][length]);
			primer.setHPDg3End(floatFormat.parse(floatFormat.format(hpDg3End[range][length])).floatValue());
			primer.setHPBond3End(hpBond3End[range][length]);
			// Clamp strength is taken at the last base, the 3' end of a sense oligo.
			primer.setGCClamp(gcStrengthSense[range + baseLength + length - 1]);
			primer.set3EndDg(floatFormat.parse(floatFormat.format(loop3EndDg[range][length])).floatValue());
			primer.setPrimerConcentration(SequenceUtils.primerConcentration(primer.getBases()));
		}
		catch (Exception nfe) {
			nfe.printStackTrace();
		}
	}


	protected void fillAntisenseOligo(
			int range,
			int length,
			Oligo oligo,
			int[][] runLengths,
			float[][] tm,
			float[][] antiDemerit,
			float[][] antiDimerDgIntr,
			byte[][] antiDimerBondIntr,
			float[][] antiDimerDg3End,
			byte[][] antiDimerBond3End,
			float[][] antiHpDgIntr,
			byte[][] antiHpBondIntr,
			float[][] antiHpDg3End,
			byte[][] antiHpBond3End,
			float[][] loop3EndDg,
			byte[] gcStrengthAnti) {
		// Like fillSenseOligo, except the bases are reverse-complemented and the hairpin and dimer
		// tables are read at range - antiMin.
		float rating = 0;
		try {
			// Reports the 1-based position of the span's last template base, the primer's 5' end.
			// rangeOffset 100, range 5, baseLength 18 and length 2 cover 106..125, giving 125.
			oligo.setStartPos(rangeOffset + range + length + baseLength);
			oligo.setLength(baseLength + length);
			oligo.setBases(SequenceUtils.reverseComplement(rangeSeq.substring(range, range + baseLength + length)));
			oligo.setRunLength(runLengths[range][length]);
			oligo.setTm(floatFormat.parse(floatFormat.format(tm[range][length])).floatValue());
			oligo.setGCPer(floatFormat.parse(floatFormat.format(this.gcPercentAt(range, length))).floatValue());
			Primer primer = (Primer)oligo;
			float demerit = antiDemerit[range][length];
			primer.setDemerit(demerit);
			rating = (float)(100 * (1 - Math.sqrt(demerit / this.antiDemeritNorm)));
			primer.setRating(floatFormat.parse(floatFormat.format(rating)).floatValue());
			primer.setDimerDgIntr(floatFormat.parse(floatFormat.format(antiDimerDgIntr[range-antiMin][length])).floatValue());
			primer.setDimerBondIntr(antiDimerBondIntr[range-antiMin][length]);
			primer.setDimerDg3End(floatFormat.parse(floatFormat.format(antiDimerDg3End[range-antiMin][length])).floatValue());
			primer.setDimerBond3End(antiDimerBond3End[range-antiMin][length]);
			primer.setHPDgIntr(floatFormat.parse(floatFormat.format(antiHpDgIntr[range-antiMin][length])).floatValue());
			primer.setHPBondIntr(antiHpBondIntr[range-antiMin][length]);
			primer.setHPDg3End(floatFormat.parse(floatFormat.format(antiHpDg3End[range-antiMin][length])).floatValue());
			primer.setHPBond3End(antiHpBond3End[range-antiMin][length]);
			// Clamp strength is taken at range, the primer's 3' end.
			primer.setGCClamp(gcStrengthAnti[range]);
			primer.set3EndDg(floatFormat.parse(floatFormat.format(loop3EndDg[range][length])).floatValue());
			primer.setPrimerConcentration(SequenceUtils.primerConcentration(primer.getBases()));
		}
		catch (Exception nfe) {
			nfe.printStackTrace();
		}
	}



	protected boolean checkPrimerCount() {
		// Returns true once combinePrimers found at least one set; otherwise it records a
		// rejection summary and returns false.
		if (resultCount >= 1) return true;
		StringBuffer buf = new StringBuffer(" "+PrimerBundle.getValue("NO_LAMP_PRIMERS_FOUND_MSG")+"  ");
		// The total sums separately rounded counts, so above 99999 it shows scaled figures, not
		// exact pair counts.
		long totalInspectedPairs = 
			roundCount(tmMismatchRejects) +
			roundCount(prodLenRejects) +
			ambiguousRejects +
			roundCount(gapRejectsLeft + gapRejectsRight) +
			roundCount(gapRejectsMid + gapRejectsOuter);
		
		if (totalInspectedPairs > 0) {
			buf.append(this.countFormat.format(totalInspectedPairs));
			buf.append(" rejected (");
			if (prodLenRejects > 0) {
				buf.append("  ProdLen: ");
				buf.append(countFormat.format(this.roundCount(prodLenRejects)));
			}
			if (tmMismatchRejects > 0) {
				buf.append("  TmMismatch: ");
				buf.append(countFormat.format(this.roundCount(tmMismatchRejects)));
			}
			if (ambiguousRejects > 0) {
				buf.append("  Ambiguous Bases: ");
				buf.append(countFormat.format(ambiguousRejects));
			}
			if (gapRejectsLeft > 0 || gapRejectsRight > 0) {
				buf.append("  Distance (F3/B3 - F2/B2): ");
				long count = roundCount(gapRejectsLeft + gapRejectsRight);
				buf.append(countFormat.format(count));
			}
			if (gapRejectsMid > 0 || gapRejectsOuter > 0) {
				if (gapRejectsLeft > 0 || gapRejectsRight > 0) {
					buf.append(", (F2/B2 - F1c/B1c): ");
				}
				else buf.append("  Distance (F2/B2 - F1c/B1c): ");
				long count = this.roundCount(gapRejectsMid + gapRejectsOuter);
				buf.append(countFormat.format(count));
			}
			buf.append(" )");
		}
		setMessage(buf.toString());
		return false;
	}
	
	protected boolean searchSense(String message) {
		
		// Fills senseDemerit for every start from senseMin to senseMax and every column, with
		// rejected cells holding 99.9 or 100. sensePassCount counts only passes, so zero means
		// failure with a message.
		resetSenseCounters();
		sensePassCount = 0;
		
		for (int range = senseMin; range <= senseMax; range++) {
			for (int col = 0; col < columnCount; col++) {
				senseDemerit[range][col] = scoreSensePrimer(range, col);
			}
		}
		//message is only used when no primers were found
		if (sensePassCount < 1) {
			setMessage(buildFailureMessage(message));
			return false;
		}
		else return true;
	}
	protected boolean searchAntisense(String message) {
		// Same for antisense starts antiMin..antiMax; rows are indexed by the start itself, which
		// is why antiRows is antiMax + 1.
		resetAntiCounters();
		antiPassCount = 0;
		for (int range = this.antiMin; range <= this.antiMax; range++) {
			for (int col = 0; col < columnCount; col++) {
				antiDemerit[range][col] = scoreAntisensePrimer(range, col);
			}
		}
		if (this.antiPassCount < 1) {
			setMessage(buildFailureMessage(message));
			return false;
		}
		else return true;
	}
	
	
	/*
	 * rangeSeq, rangeOffset, rangeLength, searchMode
	 */
	@Override
	protected void setSearchRange() {
		// The params are 1-based and inclusive: start 101 and end 400 give rangeSeq indices
		// 100..399, rangeOffset 100 and rangeLength 300. When start >= end nothing is set, and
		// searchMode stays as validateSearchParams left it.
		int start = this.params.getBPStartRange();
		int end = this.params.getBPEndRange();
		if (start >= end) return;
		else {
			rangeSeq = this.templateSeq.substring(start-1, end);
			rangeOffset = start - 1;
			rangeLength = rangeSeq.length();
			searchMode = 2;
			// With baseLength 18 and rangeLength 300, sense starts run 0..264 and antisense starts
			// 36..282.
			senseMax = Math.max(0, rangeLength - baseLength*2);
			antiMin = Math.max(baseLength*2, 0);
			antiMax = Math.max(0,rangeLength - baseLength);
		}
	}


	@Override
	protected int initCandidateArrays() {
		// Pool size is effort times the integer square root of 1 plus passes per column, capped by
		// the pass count. 1200 sense passes, 6 columns and effort 25 give sqrt(201) -> 14 and
		// capacity 350, so the array holds 351 slots, each seeded at 99.9 before filling.
		int poolEffort = params.getSearchEffort();
		
		//determine capacity of sense candidates array
		int rows = (int)Math.sqrt(1 + sensePassCount/columnCount);
		int capacity = Math.min(sensePassCount, poolEffort * rows);
		senseCandidates = new OligoCandidate[capacity + 1];
		for (int i = 0; i <= capacity; i++) { //capacity + 1 entries
			senseCandidates[i] = new OligoCandidate(99.9f);
		}
		//store the candidates
		fillSenseCandidates();
		
		//determine capacity of antisense candidates array
		rows = (int)Math.sqrt(1 + antiPassCount/columnCount);
		capacity = Math.min(antiPassCount, poolEffort * rows);
		antiCandidates = new OligoCandidate[capacity + 1];
		for (int i = 0; i <= capacity; i++) { //capacity + 1 entries
			antiCandidates[i] = new OligoCandidate(99.9f);
		}
		//store the candidates
		fillAntiCandidates();
		return 1;
	}

	
	
	private int combinePrimers() throws ParseException {
		// The local resultCount shadows the field and is copied to it at the empty-input return
		// and at the end; the gap counters are not reset here.
		int resultCount = 0;
		tmMismatchRejects = 0;
		prodLenRejects = 0;
		ambiguousRejects = 0;
		List f1b1 = (List)resultsByName.get("F1B1_PRIMERS"); //[sense candidates, antisense candidates]
		float[][] f1b1Tm = (float[][])resultsByName.get("F1B1_PRIMERS_TM");

		List f2f3b2b3 = (List)resultsByName.get("F2B2F3B3_PRIMERS");
		float[][] f2f3b2b3Tm = (float[][])resultsByName.get("F2B2F3B3_PRIMERS_TM");

		List lp = (List)resultsByName.get("LOOP_PRIMERS");
		float[][] lpTm = (float[][])resultsByName.get("LOOP_PRIMERS_TM");
		
	
		// Any missing or empty pass list ends combination with 0.
		if (f1b1 == null || f1b1.size() <= 0 || lp == null || lp.size() <= 0
		    || f2f3b2b3 == null || f2f3b2b3.size() <=0) {
			this.resultCount = resultCount;
			return resultCount;
		}
		
	  LAMPPrimerParams lParams = (LAMPPrimerParams)params;
		int highLen = lParams.getMaxProductLen();
		int lowLen = lParams.getMinProductLen();

		//non-loop oligos must have the following gaps to be compatible:
		int f3Minf2 = lParams.getMinDTF3F2B3B235ENDPrimer();
		// The same minimum and maximum govern both the F3-F2 and B3-B2 gaps, and likewise both the
		// F2-F1c and B2-B1c distances.
		int f3Maxf2 = lParams.getMaxDTF3F2B3B235ENDPrimer();
		int b3Minb2 = lParams.getMinDTF3F2B3B235ENDPrimer();
		int b3Maxb2 = lParams.getMaxDTF3F2B3B235ENDPrimer();
		int f2Minf1c = lParams.getMinDTF2F1CB2B1C5EndPrimer();
		int f2Maxf1c = lParams.getMaxDTF2F1CB2B1C5EndPrimer();
		int b2Minb1c = lParams.getMinDTF2F1CB2B1C5EndPrimer();
		int b2Maxb1c = lParams.getMaxDTF2F1CB2B1C5EndPrimer();

		List leftAmplicons = new ArrayList(); //elements are DuplexEnergy objects
		List rightAmplicons = new ArrayList(); //elements are DuplexEnergy objects
		
		// Index 0 is each pass's sense pool (B1c, backward loop, and both F3 and F2); index 1 is
		// the antisense pool (F1c, forward loop, B3 and B2).
		OligoCandidate[] b1cOligos = (OligoCandidate[])f1b1.get(0);
		OligoCandidate[] f1cOligos = (OligoCandidate[])f1b1.get(1);
		OligoCandidate[] bLoopOligos = (OligoCandidate[])lp.get(0);
		OligoCandidate[] fLoopOligos = (OligoCandidate[])lp.get(1);
		OligoCandidate[] f3f2Oligos = (OligoCandidate[])f2f3b2b3.get(0);
		OligoCandidate[] b3b2Oligos = (OligoCandidate[])f2f3b2b3.get(1);

		
		Set f1cEndPoints = new TreeSet();
		int x;
		
		//combine F3, F2, F1c and the forward loop
		for (int i = 0; i < f3f2Oligos.length && progress.isRunning(); i++) {
			// i picks F3 and j picks F2 from the same sense pool.
			for (int j = 0; j < f3f2Oligos.length && progress.isRunning(); j++) {
				int setComplete = 0;
				// Gap from F3's end to F2's start: F3 at 10 with length 2 and baseLength 18 ends
				// before 30, so F2 at 45 gives 15.
				x = (f3f2Oligos[j].range - (f3f2Oligos[i].range + this.baseLength + f3f2Oligos[i].length));
				if ( x < f3Minf2 || x > f3Maxf2) {
					gapRejectsLeft++;
					continue;
				}
				for (int k = 0; k < f1cOligos.length && progress.isRunning(); k++) {
					for (int l = 0; l < fLoopOligos.length && progress.isRunning(); l++) {
						// The F1c distance is measured start to start; because the test sits
						// inside the loop over l, each failure is counted once per loop candidate.
						x = f1cOligos[k].range - f3f2Oligos[j].range;
						if (x < f2Minf1c || x > f2Maxf1c) {
							gapRejectsMid++;
							continue;
						}
						
						//check non-overlap of F2, loop and F1c
						if ((f3f2Oligos[j].range + this.baseLength + f3f2Oligos[j].length - 1) >= fLoopOligos[l].range) continue;
						// Together with the test before it, the forward loop must start after F2's
						// last base and end before F1c's first.
						if ((fLoopOligos[l].range + this.baseLength + fLoopOligos[l].length - 1) >= f1cOligos[k].range) continue;
						
						DuplexEnergy pair = new DuplexEnergy();
						pair.setF3(f3f2Oligos[i]);
						pair.setF2(f3f2Oligos[j]);
						pair.setF1c(f1cOligos[k]);
						pair.setFLoop(fLoopOligos[l]);
						leftAmplicons.add(pair);
						// Exclusive end of F1c; the TreeSet keeps these sorted, so its first
						// element is the smallest.
						f1cEndPoints.add(new Integer(f1cOligos[k].range + f1cOligos[k].length + this.baseLength));
						setComplete++;
						// Only the first fitting loop is kept for each F1c.
						break;
					}
				}
				// Once one F3/F2 pair yields setCount halves, the remaining F2 candidates for this
				// F3 are skipped.
				if (setComplete >= this.setCount) break;
			}
		}
		// With no left half there is nothing to combine; this return leaves the resultCount field
		// unchanged.
		if (f1cEndPoints.size() <= 0) return 0;
		// Smallest F1c end; any B1c starting before it is skipped below.
		int f1cRangeLimit = ((Integer)f1cEndPoints.toArray()[0]).intValue();

		//combine B3, B2, B1c and the backward loop
		progress.updateCurrentValue(progressStep);
		
		for (int i = 0; i < b3b2Oligos.length && progress.isRunning(); i++) {
			for (int j = 0; j < b3b2Oligos.length && progress.isRunning(); j++) {
				int complete = 0;
				// B3 lies to the right of B2. B2 at 200 with length 1 and baseLength 18 ends
				// before 219, so B3 at 230 gives a gap of 11.
				x = b3b2Oligos[i].range - (b3b2Oligos[j].range + b3b2Oligos[j].length + this.baseLength);
				if (x > b3Maxb2 || x < b3Minb2) {
					gapRejectsRight++;
					continue;
				}
				for (int k = 0; k < b1cOligos.length && progress.isRunning(); k++) {
					for (int l = 0; l < bLoopOligos.length && progress.isRunning(); l++) {
						// Distance between the exclusive ends of B2 and B1c.
						x = b3b2Oligos[j].range + b3b2Oligos[j].length + baseLength - (b1cOligos[k].range + b1cOligos[k].length + baseLength);
						if (x < b2Minb1c || x > b2Maxb1c) {
							gapRejectsOuter++;
							continue;
						}
						// The backward loop must lie strictly between B1c's last base and B2's
						// first.
						if (b3b2Oligos[j].range > (bLoopOligos[l].range + bLoopOligos[l].length + baseLength - 1) &&
								  bLoopOligos[l].range > (b1cOligos[k].range + b1cOligos[k].length + baseLength - 1)) {
							if (f1cRangeLimit > b1cOligos[k].range) continue;
							
							DuplexEnergy pair = new DuplexEnergy();
							pair.setB3(b3b2Oligos[i]);
							pair.setB2(b3b2Oligos[j]);
							pair.setB1c(b1cOligos[k]);
							pair.setBLoop(bLoopOligos[l]);

							rightAmplicons.add(pair);
							complete++;
							break;
						}
					}
				}
				if (complete >= this.setCount) break;
			}
		}
		progress.updateCurrentValue(progressStep);
		int rightCount = 0;
		// Both lists are ordered by PairOrderComparator, so halves earlier in that order get their
		// combinations first.
		Collections.sort(leftAmplicons, new PairOrderComparator(this,true));
		Collections.sort(rightAmplicons, new PairOrderComparator(this,false));
		Iterator lIter = leftAmplicons.iterator();
		while (lIter.hasNext() && this.progress.isRunning()) {
			DuplexEnergy leftPair = (DuplexEnergy)lIter.next();
			Iterator rIter = rightAmplicons.iterator();
			while (rIter.hasNext() && this.progress.isRunning()) {
				DuplexEnergy rightPair = (DuplexEnergy)rIter.next();
				// The product spans F2's start to B2's exclusive end: F2 at 40 and B2 at 200 with
				// length 2 and baseLength 18 give 180.
				int prodLen = rightPair.getB2().range +
				              rightPair.getB2().length + 
				              this.baseLength -  
				              leftPair.getF2().range; 
				// B1c must start after F1c's last base; overlapping combinations are skipped
				// without a counter.
				if (rightPair.getB1c().range - (leftPair.getF1c().range + leftPair.getF1c().length + baseLength - 1) <= 0) { //F1c/B1c overlap
					continue;
				}
				// Products outside the length bounds are counted below. Inside them, each matched
				// pair (F3/B3, F2/B2, F1c/B1c, loops) must stay within the allowed Tm mismatch;
				// the first failing pair skips the combination and is counted in
				// tmDifferenceSquared.
				if (prodLen >= lowLen && prodLen <= highLen) {
					//Tm tests F3/B3, F2/B2, F1c/B1c and loops
					if (this.tmDifferenceSquared(f2f3b2b3Tm[leftPair.getF3().range][leftPair.getF3().length], f2f3b2b3Tm[rightPair.getB3().range][rightPair.getB3().length]) > 1.0) continue;
					if (this.tmDifferenceSquared(f2f3b2b3Tm[leftPair.getF2().range][leftPair.getF2().length], f2f3b2b3Tm[rightPair.getB2().range][rightPair.getB2().length]) > 1.0) continue;
					if (this.tmDifferenceSquared(f1b1Tm[leftPair.getF1c().range][leftPair.getF1c().length], f1b1Tm[rightPair.getB1c().range][rightPair.getB1c().length]) > 1.0) continue;
					
					if (this.tmDifferenceSquared(lpTm[leftPair.getFLoop().range][leftPair.getFLoop().length], lpTm[rightPair.getBLoop().range][rightPair.getBLoop().length]) > 1.0) continue;
					float ambiguousDemerit = 0;
					// Any count up to the maximum keeps the squared demerit below 1: 3 of 5 gives
					// 0.5994 squared, 0.359. Only counts above the maximum reject, and a maximum
					// of 0 rejects any ambiguous base without dividing.
					int nAmbiguous = countAmbiguous(leftPair.getF2().range, rightPair.getB2().range + rightPair.getB2().length + baseLength - 1);
					if (nAmbiguous <= 0) ambiguousDemerit = 0;
					else {
						int maxAmbiguous = this.params.getMaxAmpliconN();
						if (nAmbiguous > maxAmbiguous) ambiguousDemerit = 99.9f; //reject
						else {
							ambiguousDemerit = .999f * nAmbiguous/maxAmbiguous;
							ambiguousDemerit = ambiguousDemerit*ambiguousDemerit;
						}
					}
					if (ambiguousDemerit > 1) {
						ambiguousRejects++;
						continue;
					}
					
					DuplexEnergy pair = new DuplexEnergy();
					pair.setF3(leftPair.getF3());
					pair.setF2(leftPair.getF2());
					pair.setFLoop(leftPair.getFLoop());
					pair.setF1c(leftPair.getF1c());
					pair.setB3(rightPair.getB3());
					pair.setB2(rightPair.getB2());
					pair.setBLoop(rightPair.getBLoop());
					pair.setB1c(rightPair.getB1c());

					prodLen = pair.getB2().range + baseLength + pair.getB2().length - pair.getF2().range;
					float taOpt = this.computeTaOpt(pair.getF2().range , pair.getB2().range + pair.getB2().length + baseLength - 1);
					taOpt = this.floatFormat.parse(floatFormat.format(taOpt)).floatValue();
					// minDemeritOfSet returns the lowest Tm of the eight oligos. scoreTm rates it
					// against taOpt, with each value rounded through floatFormat.
					float demerit = this.minDemeritOfSet(pair, f1b1Tm, f2f3b2b3Tm, lpTm);
					float rating = this.scoreTm(floatFormat.parse(floatFormat.format(demerit)).floatValue(), taOpt);
					rating = floatFormat.parse(floatFormat.format(rating)).floatValue();
					resultCount++;
					pair.setTaOpt(taOpt);
					pair.setRating(rating);
					pair.setProdLength(prodLen);
					candidates.add(pair);
					rightCount++;
					// rightCount carries over between left halves and is reset only here. Once
					// candidates exceed setCount, the inner loop stops as soon as rightCount
					// exceeds 1.
					if (candidates.size() > setCount && rightCount > 1) {
						rightCount = 0;
						break;
					}
				}			
				else prodLenRejects++;
			}
			
		}
		this.resultCount = resultCount;
		return resultCount;
	}

	//squared, scaled Tm difference of two oligos; values above 1 count as mismatch
	private float tmDifferenceSquared(float tm1, float tm2) {
		// A difference equal to maxTmMismatch squares to 0.998 and passes. With a limit of 2, a
		// difference of 1.5 gives 0.561, and 2.1 gives 1.10 and is counted.
		float tmDemerit = .999f / params.getMaxTmMismatch() * (tm1 - tm2);
		tmDemerit = tmDemerit*tmDemerit;
		if (tmDemerit > 1) tmMismatchRejects++;
		return tmDemerit;
	}
	
	//sequence from the start of F2 to the end of B2
	private String getProductSequence(DuplexEnergy pair) {
		// Also stores the sequence in productSeq as a side effect.
		StringBuilder buf = new StringBuilder();
		buf.append(rangeSeq.substring(pair.getF2().range, pair.getB2().range + this.baseLength + pair.getB2().length));
		productSeq = buf.toString();
		return productSeq;
	}


	//scales large counts down for display
	private long roundCount(long unroundedCount) {
		// Each band divides by a larger power of ten, and the result falls below the next band, so
		// at most one division applies: 250000 becomes 25000 and 5000000 becomes 50000. Exactly
		// 999999, 9999999, 99999999 or 999999999 match no band and come back unchanged.
		if (unroundedCount > 99999 && unroundedCount < 999999) unroundedCount = unroundedCount/10;
		if (unroundedCount > 999999 && unroundedCount < 9999999) unroundedCount = unroundedCount/100;
		if (unroundedCount > 9999999 && unroundedCount < 99999999) unroundedCount = unroundedCount/1000;
		if (unroundedCount > 99999999 && unroundedCount < 999999999) unroundedCount = unroundedCount/10000;
		if (unroundedCount > 999999999) unroundedCount = unroundedCount/100000;
		return unroundedCount;
	}


	@Override
	protected String buildFailureMessage(String label) {
		// The GC count is appended to the base class's rejectSummary, and the whole summary
		// appears only when the base rejectTotal is positive.
		String rejects = rejectSummary();
		StringBuffer buf = new StringBuffer(" No ");
		buf.append(label);
		buf.append(" found:  ");
		if (gcRejectCount > 0) {
			String fragment = "  GC%: ";
			rejects += fragment;
			rejects += countFormat.format(gcRejectCount);
		}
		if (rejectTotal > 0) {
			buf.append(countFormat.format(rejectTotal));
			buf.append(" rejected (");
			buf.append(rejects);
			buf.append(" )");
		}
		return buf.toString();
	}
	
	public void setPrimerSets(List sets) {
		this.primerSets = sets;
	}
	
	//fails if primerSets is null
	//sets are sorted by rating on call
	//top setCount number of sets are returned
	public List getPrimerSets() {
		// Sorts the stored list in place, and the returned subList is a view backed by it. Only
		// setPrimerSets assigns this field after construction; selectPrimerSets does not.
		Collections.sort(this.primerSets, new SetRatingComparator(this));
		if (this.primerSets.size() > this.setCount) {
			return primerSets.subList(0, setCount);
		} else {
			return primerSets;
		}
	}
	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public void setSortDesc(boolean sortDesc) {
		this.sortDesc = sortDesc;
	}

}
