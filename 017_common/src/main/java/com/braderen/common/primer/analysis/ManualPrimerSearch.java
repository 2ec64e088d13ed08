/*
 * Scores one primer pair that the user supplies, rather than searching for one.
 * calculateSearchPositions finds the sense primer and the reverse complement of the antisense
 * primer in the sequence. It then cuts the working sequence down to that amplicon and fixes a
 * single start position for each strand. runSearch fills the base-class arrays, and addSensePrimer
 * and addAntiSensePrimer each score one primer and put it into itsOligoSetArray. createPrimerPairs
 * reads both back and builds the single TPrimerPair in outputPairs[0]. Every demerit is a sum of
 * squared, weighted penalty terms, capped just below its limit.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.ExportDialog;
import com.braderen.common.general.utility.SeqUtils;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

public class ManualPrimerSearch extends PrimerSearchBase {

	private ManualPrimerParams params;

	/**
	 * How many bases longer the sense primer is than the shorter of the two primers; it is used as
	 * the length index (second array index) for the sense primer. It stays 0 when the sense primer
	 * is the shorter one.
	 */
	protected int senseLenDiff = 0;

	protected int antiSenseLenDiff = 0;

	/**
	 * Element 0 is the sense primer as typed; element 1 is the antisense primer, whose reverse
	 * complement is what gets located in the sequence.
	 */
	protected String[] primers;

	public ManualPrimerSearch(String seq, Snp aSnp, SearchProgressModel searchPrgModel, ManualPrimerParams aParam, ReactionConditions aConditions, SelectedSeqInfo aSeqInfo) {
		super(seq, aSnp, searchPrgModel, aParam, aConditions, aSeqInfo);
		this.params = aParam;
		primers = params.getPrimers();
		// Holds exactly one pair, which createPrimerPairs writes at index 0.
		outputPairs = new TPrimerPair[1];
		// Remember: the number of alternate oligos includes the one primer pair
		// already returned:
		itsMaxOutputPairs = params.getAlternateOligoCount() + 1;
		itsMaxBasesFromEnd = params.getMaxBasesFromEnd();
		optimizeTm = params.getOptimizeTm();
		idealTa = params.getIdealTa();
		// runSearch replaces this value through loadSearchLocation before any scoring happens.
		itsOligoSearchLocation = 2;
		// Each weight is 0.999 divided by its tolerance, so a deviation equal to the tolerance
		// normalizes to 0.999 and is not counted as a failure. For example, a tolerance of 5 gives
		// a weight of 0.1998, and a deviation of 5 gives 0.999, which squares to about 0.998.
		itsTmWt = (1.0F - ((float) 1.0E-3)) / params.getTmTolerance();
		itsTaWt = (1.0F - ((float) 1.0E-3)) / params.getTaTolrence();
		itsCrossDimerIntrWt = (1.0F - ((float) 1.0E-3)) / params.getCrossDimerInternalDG();
		itsCrossDimer3EndWt = (1.0F - ((float) 1.0E-3)) / params.getCrossDimer3EndDG();
		// The weight is zero and both evaluate methods reset itsPosDemerit to 0, so position adds
		// nothing for a fixed pair.
		itsPosWt = 0.0f;

		minProductLen = params.getMinProductLen();
		maxProductLen = params.getMaxProductLen();
		// Handle the case of incorrect ordering of min and max product lengths:
		if (minProductLen > maxProductLen) {
			int tmp = minProductLen;
			minProductLen = maxProductLen;
			maxProductLen = tmp;
		}
		midProductLen = (minProductLen + maxProductLen) / 2;

		// createPrimerPairs lowers both limits by 1 when Ta rather than Tm is being optimized.
		itsSenseDemeritLim = 8;
		itsAntiSenseDemeritLim = 8;
	}

	@Override
	protected void initializeOrgSeq() {
		// Intentionally empty: the sequence is used as given.
	}

	/**
	 * Scores the only sense primer, which sits at itsSenseStartPos (0) with length index
	 * senseLenDiff, and adds it to set 0. itsNumSense is reset first, so it ends at 1. The method
	 * always returns true.
	 */
	protected boolean addSensePrimer() {
		calculateSeqGCStrengthForSP();
		itsNumSense = 0;
		int minLen = senseLenDiff;
		int currSenseOligoStartPos = itsSenseStartPos;

		itsSenseDemerit[currSenseOligoStartPos][minLen] = evaluateSense(currSenseOligoStartPos, minLen);

		itsOligoSetArray[0].add(new TPrimer(currSenseOligoStartPos, minLen, itsSenseDemerit[currSenseOligoStartPos][minLen]));
		return true;
	}

	/**
	 * Mirrors addSensePrimer for the antisense site at itsAntiSenseStartPos, adding its primer to
	 * set 1.
	 */
	protected boolean addAntiSensePrimer() {
		calculateSeqGCStrengthForAP();
		// Calculate individual antisense oligo demerit:
		int itsAntiSenseOligoLen = antiSenseLenDiff;
		int currAntiSenseOligoStartPos = itsAntiSenseStartPos;
		itsAntiSenseDemerit[currAntiSenseOligoStartPos][itsAntiSenseOligoLen] = evaluateAntiSense(currAntiSenseOligoStartPos, itsAntiSenseOligoLen);
		itsOligoSetArray[1].add(new TPrimer(currAntiSenseOligoStartPos, itsAntiSenseOligoLen, itsAntiSenseDemerit[currAntiSenseOligoStartPos][itsAntiSenseOligoLen]));
		return true;
	}

	/**
	 * Also writes itsTm, itsOligo3EndDG, itsSenseTaOptDemerit (only when Ta is optimized), the
	 * failure counters and itsNumSense, all of which later steps read.
	 */
	protected float evaluateSense(int senseOligoStart, int senseOligoLen) {
		float mismatchQc = 0;
		float runQc = 0;
		float selfDimerIntrQc = 0;
		float selfDimerEndQc = 0;
		float hairpinIntrQc = 0;
		float hairpinEndQc = 0;

		// This is a temporary value; the summed demerit further down always replaces it.
		itsSenseDemerit[senseOligoStart][senseOligoLen] = (float) 99.9;
		float seqTm = 0.0f;
		if (!optimizeTm) {
			if (itsOligoSearchLocation == 6) {
				// seqTm is calculated up to the end of the sequence
				seqTm = calcTm(senseOligoStart, itsSeqLen - 1);
			} else {
				// Template Tm is taken from the primer start over midProductLen bases, limited to
				// what remains. Because calculateSearchPositions sets midProductLen to the
				// amplicon length, this covers the whole amplicon; for example, an amplicon of 150
				// gives a substring of [0, 150).
				int seqLen = Math.min(midProductLen, itsSeqLen - senseOligoStart);
				seqTm = calcSeqTm(itsBaseSeq.substring(senseOligoStart, senseOligoStart + seqLen));
			}
		}
		// Create substring for sense oligo:
		int oligoLen = itsMinLen + senseLenDiff;

		// Calculate individual oligo demerits and add to current penalty value:
		// Fill in dimer and hairpin data:
		itsPosDemerit = 0.0f;

		// Evaluate run quality:
		int numRuns = itsRunLen[senseOligoStart][senseOligoLen];
		// A run that is within the allowed maximum loses one, so a single base (length 1) scores
		// 0. A run longer than the maximum keeps its full length. For example, with a maximum of
		// 4, a run of 3 counts as 2, while a run of 5 stays 5.
		if ((numRuns > 0) && (numRuns <= params.getMaxRunLen())) { // no run is considered length 1 by convention
			--numRuns;
		}
		float qRun = itsRunLenWt * (float) numRuns;
		runQc = qRun * qRun;

		// Evaluate GC clamp effect.
		// For any bases lacking strength, appropriate strength
		// is advanced by SeqGCStrengthForSP array
		float gcClampMinStrength = (float) params.getMinGCClamp();
		if (gcClampMinStrength > 0.0F) {
			// GC strength is read at the oligo's last base, its 3' end on the top strand. The
			// demerit is the relative shortfall below the minimum, so for example a minimum of 2
			// and a strength of 1 give 0.5, squared to 0.25. Any strength above the minimum scores
			// 0.
			float gcClampStrength = itsSeqGCStrengthForSP[senseOligoStart + oligoLen - 1];
			float gcClampDemerit = ((gcClampMinStrength - gcClampStrength) / gcClampMinStrength);
			if (gcClampDemerit < 0.0F) {
				mismatchQc = 0.0F;
			} else {
				mismatchQc = gcClampDemerit * gcClampDemerit;
			}
		} else {
			mismatchQc = 0.0F;
		}

		// Evaluate hairpin potential.
		float selfDimerNorm = itsHairpinWt * itsSenseHPInternalDG[senseOligoStart][senseOligoLen];
		// Each structural ΔG is multiplied by its weight and squared, so its sign does not matter.
		// The same temporary variable is reused for the hairpin terms and the dimer terms.
		hairpinIntrQc = selfDimerNorm * selfDimerNorm;
		selfDimerNorm = its3EndHairpinWt * itsSenseHP3EndDG[senseOligoStart][senseOligoLen];
		hairpinEndQc = selfDimerNorm * selfDimerNorm;

		selfDimerNorm = itsSelfDimerWt * itsSenseDimerInternalDG[senseOligoStart][senseOligoLen];
		selfDimerIntrQc = selfDimerNorm * selfDimerNorm;

		selfDimerNorm = itsSelf3EndDimerWt * itsSenseDimer3EndDG[senseOligoStart][senseOligoLen];
		selfDimerEndQc = selfDimerNorm * selfDimerNorm;

		// Evaluate melting temp and annealing temp.:
		itsTm[senseOligoStart][senseOligoLen] = calcSeqTm(itsBaseSeq.substring(senseOligoStart, senseOligoStart + oligoLen));
		float tmMismatch;
		// In Tm mode, the Tm deviation from ideal is penalized and the Ta term is 0. Otherwise Ta
		// is computed from the primer Tm and the template Tm, and its demerit is stored per
		// primer. In both modes, the failure counters count normalized values of magnitude 1 or
		// more.
		if (optimizeTm) {
			itsTaDemerit = 0.0F;
			tmMismatch = itsTmWt * (itsTm[senseOligoStart][senseOligoLen] - itsIdealTm);
			if (tmMismatch >= 1.0F) {
				itsFailedHiTm++;
			}
			if (tmMismatch <= -1.0F) {
				itsFailedLoTm++;
			}
			tmMismatch *= tmMismatch;
		} else {
			tmMismatch = 0.0F;
			taOptimal = calcTaOpt(itsTm[senseOligoStart][senseOligoLen], seqTm);
			// The Ta deviation is halved here for each single primer; the pair-level Ta term in
			// createPrimerPairs is not halved.
			itsTaDemerit = itsTaWt * (taOptimal - idealTa) / 2.0F;
			if (itsTaDemerit >= 1.0F) {
				itsFailedHiTa++;
			}
			if (itsTaDemerit <= -1.0F) {
				itsFailedLoTa++;
			}
			itsTaDemerit *= itsTaDemerit;
			itsSenseTaOptDemerit[senseOligoStart][senseOligoLen] = itsTaDemerit;
		}

		// Evaluate the free energy of the last five bases of the oligo:
		itsOligo3EndDG[senseOligoStart][senseOligoLen] = calcDG(senseOligoStart + oligoLen - 5, senseOligoStart + oligoLen - 1);
		// The ΔG just stored covers the last five bases of the oligo, ending at its 3' end.
		float end3DGlimit = (float) params.get3EndDGlimit();

		float end3DGQc = 0.0F;
		// A |ΔG| above the limit scores 1, and a ΔG of -4 or higher scores 0. Between those, the
		// score rises smoothly from 0 to 1. For example, with a limit of 9 and ΔG of -6.5:
		// ((6.5-9)/(9-4))² = 0.25, so the score is 0.75.
		if (Math.abs((float) itsOligo3EndDG[senseOligoStart][senseOligoLen]) > end3DGlimit) {
			end3DGQc = 1.0F;
		} else if (((float) itsOligo3EndDG[senseOligoStart][senseOligoLen] + 4.0F) >= 0.0F) {
			end3DGQc = 0.0F;
		} else {
			end3DGQc = 1.0F - (float) (Math.pow(((Math.abs((float) itsOligo3EndDG[senseOligoStart][senseOligoLen]) - (float) params.get3EndDGlimit()) / ((float) params.get3EndDGlimit() - 4.0F)), 2.0));
		}

		// Summarize each oligo's penalty/demerit into a primer demerit value:
		itsSenseDemerit[senseOligoStart][senseOligoLen] = (itsPosDemerit + runQc + mismatchQc + hairpinIntrQc + hairpinEndQc + selfDimerIntrQc + selfDimerEndQc + tmMismatch + itsTaDemerit + end3DGQc);
		itsNumSense++;

		// The clamp to the limit minus 0.1 keeps the stored demerit strictly below the limit.
		if (itsSenseDemerit[senseOligoStart][senseOligoLen] >= itsSenseDemeritLim) {
			itsSenseDemerit[senseOligoStart][senseOligoLen] = itsSenseDemeritLim - 0.1F;
		}
		return itsSenseDemerit[senseOligoStart][senseOligoLen];
	}

	/**
	 * Scores the antisense primer the same way as evaluateSense, with these differences: the
	 * template Tm is taken over all of itsBaseSeq, and GC strength and 3' ΔG are read at the
	 * lowest positions, where the reverse-complement primer has its 3' end. Structure arrays are
	 * indexed relative to itsAntiSenseStartPos, and Tm is computed on the reverse complement.
	 */
	protected float evaluateAntiSense(int antiSenseOligoStart, int antiSenseOligoLen) {
		float mismatchQc = 0;
		float runQc = 0;
		float selfDimerIntrQc = 0;
		float selfDimerEndQc = 0;
		float hairpinIntrQc = 0;
		float hairpinEndQc = 0;
		float end3DGQc = 0;
		itsAntiSenseDemerit[antiSenseOligoStart][antiSenseOligoLen] = (float) 99.9;
		float primerSiteTm = 0.0f;

		if (!optimizeTm) {
			if (itsOligoSearchLocation == 6) {
				// seqTm is calculated up to the end of the sequence
				primerSiteTm = calcTm(antiSenseOligoStart, itsSeqLen - 1);
			} else {
				// itsBaseSeq already runs only from the sense site to the end of the antisense
				// site.
				primerSiteTm = calcSeqTm(itsBaseSeq);
			}
		}

		// Create substring for antisense oligo:
		int oligoLen = itsMinLen + antiSenseOligoLen;
		// Calculate individual oligo demerits and add to current penalty value
		// Fill in dimer and hairpin data:
		itsPosDemerit = 0.0f;

		// Evaluate run quality:
		int numRuns = itsRunLen[antiSenseOligoStart][antiSenseOligoLen];
		if ((numRuns > 0) && (numRuns <= params.getMaxRunLen())) { // no run is considered length 1 by convention
			--numRuns;
		}
		float qRun = itsRunLenWt * (float) numRuns;
		runQc = qRun * qRun;

		// Evaluate GC clamp effect.
		// For any bases lacking strength, appropriate strength
		// is advanced by SeqGCStrengthForAP array
		float gcClampMinStrength = (float) params.getMinGCClamp();
		if (gcClampMinStrength > 0.0F) {
			float gcClampStrength = itsSeqGCStrengthForAP[antiSenseOligoStart];
			float gcClampDemerit = ((gcClampMinStrength - gcClampStrength) / gcClampMinStrength);
			if (gcClampDemerit < 0.0F) {
				mismatchQc = 0.0F;
			} else {
				mismatchQc = gcClampDemerit * gcClampDemerit;
			}
		} else {
			mismatchQc = 0.0F;
		}

		// Evaluate hairpin potential:
		int tmpIndex = antiSenseOligoStart - itsAntiSenseStartPos;
		// tmpIndex is 0 for the single manual antisense primer, because the start position equals
		// itsAntiSenseStartPos.
		float selfDimerNorm = itsHairpinWt * itsAntiSenseHPInternalDG[tmpIndex][antiSenseOligoLen];
		hairpinIntrQc = selfDimerNorm * selfDimerNorm;

		selfDimerNorm = its3EndHairpinWt * itsAntiSenseHP3EndDG[tmpIndex][antiSenseOligoLen];
		hairpinEndQc = selfDimerNorm * selfDimerNorm;

		selfDimerNorm = itsSelfDimerWt * itsAntiSenseDimerInternalDG[tmpIndex][antiSenseOligoLen];
		selfDimerIntrQc = selfDimerNorm * selfDimerNorm;

		selfDimerNorm = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[tmpIndex][antiSenseOligoLen];
		selfDimerEndQc = selfDimerNorm * selfDimerNorm;

		// Evaluate melting temp and annealing temp.:
		String revComp = SeqUtils.reverseComplement(itsBaseSeq.substring(antiSenseOligoStart, antiSenseOligoStart + oligoLen));
		// Tm is computed on the primer as it would be synthesized, which is the reverse complement
		// of the top-strand site.
		itsTm[antiSenseOligoStart][antiSenseOligoLen] = calcSeqTm(revComp);

		float tmMismatch;
		if (optimizeTm) {
			itsTaDemerit = 0.0F;
			tmMismatch = itsTmWt * (itsTm[antiSenseOligoStart][antiSenseOligoLen] - itsIdealTm);
			if (tmMismatch >= 1.0F) {
				itsFailedHiTm++;
			}
			if (tmMismatch <= -1.0F) {
				itsFailedLoTm++;
			}
			tmMismatch *= tmMismatch;
		} else {
			tmMismatch = 0.0F;
			taOptimal = calcTaOpt(itsTm[antiSenseOligoStart][antiSenseOligoLen], primerSiteTm);
			itsTaDemerit = itsTaWt * (taOptimal - idealTa) / 2.0F;
			if (itsTaDemerit >= 1.0F) {
				itsFailedHiTa++;
			}
			if (itsTaDemerit <= -1.0F) {
				itsFailedLoTa++;
			}
			itsTaDemerit *= itsTaDemerit;
			itsAntiSenseTaOptDemerit[antiSenseOligoStart][antiSenseOligoLen] = itsTaDemerit;
		}

		// Evaluate the free energy of the last five bases of the oligo:
		itsOligo3EndDG[antiSenseOligoStart][antiSenseOligoLen] = calcDG(antiSenseOligoStart, antiSenseOligoStart + 4);
		// The ΔG just stored covers the first five top-strand bases of the site.
		float end3DGlimit = (float) params.get3EndDGlimit();

		if (Math.abs((float) itsOligo3EndDG[antiSenseOligoStart][antiSenseOligoLen]) > end3DGlimit) {
			end3DGQc = 1.0F;
		} else if (((float) itsOligo3EndDG[antiSenseOligoStart][antiSenseOligoLen] + 4.0F) >= 0.0F) {
			end3DGQc = 0.0F;
		} else {
			end3DGQc = 1.0F - (float) (Math.pow(((Math.abs((float) itsOligo3EndDG[antiSenseOligoStart][antiSenseOligoLen]) - (float) params.get3EndDGlimit()) / ((float) params.get3EndDGlimit() - 4.0F)), 2.0));
		}

		// Summarize each oligo's penalty/demerit into a primer demerit value:
		itsAntiSenseDemerit[antiSenseOligoStart][antiSenseOligoLen] = (itsPosDemerit + runQc + hairpinIntrQc + hairpinEndQc + selfDimerIntrQc + selfDimerEndQc + tmMismatch + itsTaDemerit + mismatchQc + end3DGQc);
		itsNumAntiSense++;

		if (itsAntiSenseDemerit[antiSenseOligoStart][antiSenseOligoLen] >= itsAntiSenseDemeritLim) {
			itsAntiSenseDemerit[antiSenseOligoStart][antiSenseOligoLen] = itsAntiSenseDemeritLim - (float) 0.1;
		}
		return itsAntiSenseDemerit[antiSenseOligoStart][antiSenseOligoLen];
	}

	/**
	 * Builds the pair demerit by adding, in order: both primer demerits, the squared Tm
	 * difference, the ambiguous-base term, the pair Ta term (only when Ta is optimized) and both
	 * cross-dimer terms. The total is capped at the limit minus 0.2. The method returns 1.
	 */
	protected int createPrimerPairs() {
		int senseOligoPos;
		int senseOligoLen;

		int antiSenseOligoPos;
		int antiSenseOligoLen;

		int ambiguousBaseHits;
		float pairDemerit;
		float demeritLimit;

		float seqTm;
		float primerPairTa;
		float primerPairTaDemerit;
		float dimerPotentialIntr;
		float dimerPotentialIntrNorm;
		float dimerPotential3End;
		float dimerPotential3EndNorm;

		float[] dimerArr = { 0, 0 };

		TPrimerPair.setPrimerMinLen(itsMinLen);

		// Pair demerit limit, derived from the single primer limits:
		pairDemeritLim = 4.0F;
		// With the default limits of 8: in Tm mode the pair limit is 4+8+8 = 20; otherwise the
		// primer limits drop to 7 and the pair limit is 4+1+7+7 = 19. Each call lowers the stored
		// primer limits again.
		if (!optimizeTm) {
			itsSenseDemeritLim -= 1.0F;
			itsAntiSenseDemeritLim -= 1.0F;
			pairDemeritLim += 1.0F;
		}
		pairDemeritLim += itsSenseDemeritLim + itsAntiSenseDemeritLim;

		// Apply Tm difference penalty, and ideal difference = 0:
		float maxTmDiff = (float) params.getMaxTmMismatch();
		float itsMaxTmDiffWt = (float) (1.0 - 1e-3) / maxTmDiff;

		// Number of ambiguous basepairs allowed for a primer pair:
		int maxAmbiguousBases = params.getMaxAmpliconN();

		itsNumOutputPairs = 0;

		TPrimer tmpSense = new TPrimer();
		TPrimer tmpAntisense = new TPrimer();

		// Each set holds only the one primer added by addSensePrimer or addAntiSensePrimer.
		tmpSense = (TPrimer) itsOligoSetArray[0].first();
		tmpAntisense = (TPrimer) itsOligoSetArray[1].first();

		// Calculate base pair demerits:
		senseOligoPos = tmpSense.iB;
		senseOligoLen = tmpSense.iL;

		antiSenseOligoPos = tmpAntisense.iB;
		antiSenseOligoLen = tmpAntisense.iL;

		demeritLimit = Math.min(pairDemeritLim, (float) 99.9);
		pairDemerit = itsSenseDemerit[senseOligoPos][senseOligoLen] + itsAntiSenseDemerit[antiSenseOligoPos][antiSenseOligoLen];

		// Evaluate primer pair properties:
		// Apply Tm difference penalty, and ideal difference = 0:
		float tmDiffMismatch = itsMaxTmDiffWt * (itsTm[senseOligoPos][senseOligoLen] - itsTm[antiSenseOligoPos][antiSenseOligoLen]);
		pairDemerit += tmDiffMismatch * tmDiffMismatch;

		// Apply amplicon ambiguous base demerit: (norm*norm)
		int amplStart = senseOligoPos;
		// The amplicon spans from the sense start to the last base of the antisense site. For
		// example, an antisense site at 130 with itsMinLen 20 and a length index of 0 gives an end
		// of 149 and a length of 150.
		int amplEnd = antiSenseOligoPos + itsMinLen + antiSenseOligoLen - 1;
		int amplLen2 = (amplEnd - amplStart) + 1;
		// No hits adds nothing. More hits than allowed adds 99.9, which the cap then turns into
		// the limit minus 0.2. Otherwise the term is (0.999·hits/max)²; for example, 2 hits with a
		// maximum of 4 give about 0.25.
		ambiguousBaseHits = howManyAmbiguousBasesBetween(senseOligoPos + senseOligoLen, antiSenseOligoPos - 1);
		if (ambiguousBaseHits <= 0) {
			pairDemerit += (float) 0.0;
		} else if (ambiguousBaseHits > maxAmbiguousBases) {
			pairDemerit += (float) 99.9;
		} else {
			float adjAmbiguousBase = (float) 0.999 * ambiguousBaseHits / maxAmbiguousBases;
			pairDemerit += adjAmbiguousBase * adjAmbiguousBase;
		}

		seqTm = calcSeqTm(itsBaseSeq.substring(amplStart, amplStart + amplLen2));
		// Pair Ta is computed from the lower of the two primer Tms and the amplicon Tm. It is
		// stored on the pair even in Tm mode, where its demerit is 0.
		primerPairTa = calcTaOpt(Math.min(itsTm[senseOligoPos][senseOligoLen], itsTm[antiSenseOligoPos][antiSenseOligoLen]), seqTm);
		if (optimizeTm) {
			primerPairTaDemerit = 0.0F;
		} else {
			primerPairTaDemerit = itsTaWt * (primerPairTa - idealTa);
			if (primerPairTaDemerit >= 1.0F) {
				itsPairFailedHiTa++;
			}
			if (primerPairTaDemerit <= -1.0F) {
				itsPairFailedLoTa++;
			}
			primerPairTaDemerit *= primerPairTaDemerit;
		}

		pairDemerit += primerPairTaDemerit;

		// Element 0 is the internal cross-dimer ΔG and element 1 is the 3'-end ΔG; both are also
		// stored on the pair.
		dimerArr = calcCrossDimerDG(senseOligoPos, itsMinLen + senseOligoLen, antiSenseOligoPos, itsMinLen + antiSenseOligoLen);
		dimerPotentialIntr = dimerArr[0];
		dimerPotentialIntrNorm = itsCrossDimerIntrWt * dimerPotentialIntr;
		pairDemerit += dimerPotentialIntrNorm * dimerPotentialIntrNorm;

		dimerPotential3End = dimerArr[1];
		dimerPotential3EndNorm = itsCrossDimer3EndWt * dimerPotential3End;
		pairDemerit += dimerPotential3EndNorm * dimerPotential3EndNorm;

		if (pairDemerit >= demeritLimit) {
			pairDemerit = demeritLimit - (float) 0.2;
		}

		TPrimerPair prPair = new TPrimerPair();
		prPair.setTo(senseOligoPos, senseOligoLen, antiSenseOligoPos, antiSenseOligoLen, pairDemerit, ambiguousBaseHits, primerPairTa, dimerArr[0], dimerArr[1], senseCount, antiSenseCount);
		outputPairs[0] = prPair;

		return outputPairs.length;
	}

	/**
	 * The order of steps matters: the search location and positions must be set before initialize
	 * sizes the arrays, and the numeric bases and run data must exist before scoring. If the pair
	 * is not found, the method returns 1 early. Any exception is printed, and the current error
	 * count is returned.
	 */
	public int runSearch() {
		itsNumErrorMsgs = 0;
		try {
			loadSearchLocation();
			calculateSearchPositions();
			if (itsNumErrorMsgs != 0) {
				return itsNumErrorMsgs;
			}
			initialize();

			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();

			setAmbiguousBaseArray();

			// calculate hairpin and dimer arrays
			findAllHairpinsAndDimers();

			// Both add methods return true, so select always runs here.
			if (addSensePrimer() && addAntiSensePrimer()) {
				select();
			}

			if (itsSearchPrgModel.getContinueSearch()) {
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return itsNumErrorMsgs;
	}

	protected void loadSearchLocation() {
		itsOligoSearchLocation = params.getSearchLocation();
	}

	/**
	 * The first occurrence of the sense primer is found, then the antisense site is searched from
	 * one base after it, so the antisense site must lie downstream. If either is missing, the
	 * progress bar is marked done without its end message, a message is shown, and the method
	 * returns 1.
	 */
	protected int calculateSearchPositions() {
		// Handle simple sequence search positions:
		// Check to make sure the primers are in the sequence in the correct order
		String antiSense = SeqUtils.reverseComplement(primers[1]);
		int sensePos = itsOrigSeq.indexOf(primers[0]);
		int antiSensePos = 0;
		boolean foundOligoPair = false;
		if (sensePos != -1) {
			antiSensePos = itsOrigSeq.indexOf(antiSense, sensePos + 1);
			if (antiSensePos != -1) {
				foundOligoPair = true;
			}
		}
		if (!foundOligoPair) {
			((DefaultProgressBarModel) itsSearchPrgModel).setShowEndMsg(false);
			itsSearchPrgModel.setDone();

			ExportDialog.showMessage(PrimerBundle.getValue("PAIR_NOT_FOUND"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		itsMinLen = Math.min(primers[0].length(), primers[1].length());
		itsMaxLen = Math.max(primers[0].length(), primers[1].length());

		// For example, a sense primer of 22 and an antisense primer of 20 give itsMinLen 20,
		// itsMaxLen 22, senseLenDiff 2, antiSenseLenDiff 0 and 3 oligo lengths. With equal lengths
		// neither branch runs, so both diffs keep their current values.
		int lengthDiff = Math.abs(primers[0].length() - primers[1].length());
		if (primers[0].length() > primers[1].length()) {
			this.senseLenDiff = lengthDiff;
			this.antiSenseLenDiff = 0;
		}
		if (primers[0].length() < primers[1].length()) {
			this.senseLenDiff = 0;
			this.antiSenseLenDiff = lengthDiff;
		}
		itsNumOligoLengths = lengthDiff + 1;
		itsSubStringOffset = sensePos;
		// Positions from here on are relative to the sense site, and itsSubStringOffset records
		// that shift. For example, a sense site at 100 and an antisense site at 230, both primers
		// 20 long, give orig[100, 250) with the antisense start at 130.
		itsBaseSeq = itsOrigSeq.substring(sensePos, Math.min((antiSensePos + itsMaxLen + antiSenseLenDiff), itsOrigSeq.length()));

		// Each strand gets exactly one start position. The buffer lengths are 1 plus the end
		// position, so the arrays can be indexed by absolute position in itsBaseSeq.
		itsSenseStartPos = 0;
		itsSenseEndPos = 0;
		itsAntiSenseStartPos = itsAntiSenseEndPos = antiSensePos - sensePos;

		itsSeqLen = itsBaseSeq.length();
		itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
		itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos - itsAntiSenseStartPos;

		itsSenseOligoBufLen = 1 + itsSenseEndPos;
		itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;

		// The product length is the antisense start plus the full antisense length; for example,
		// 130 + 20 = 150. Min, max and mid are all set to that one value.
		minProductLen = (itsAntiSenseStartPos + (itsMinLen + antiSenseLenDiff) - itsSenseStartPos);
		maxProductLen = (itsAntiSenseStartPos + (itsMinLen + antiSenseLenDiff) - itsSenseStartPos);
		midProductLen = minProductLen;

		return itsNumErrorMsgs;
	}

	protected boolean select() {
		int numoutputpairs;
		numoutputpairs = createPrimerPairs();
		itsNumOutputPairs = numoutputpairs;
		return true;
	}

}
