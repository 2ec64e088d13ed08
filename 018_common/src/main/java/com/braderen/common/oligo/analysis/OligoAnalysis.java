package com.braderen.common.oligo.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Base of the oligo searches (primers and probes). It holds the sequence searched, the range of
 * candidate positions and lengths, and the tables a search scores its candidates from: melting
 * temperature and free energy (nearest neighbour), runs, ambiguous bases, hairpin and dimer free
 * energies with their bonds, and the GC clamp. It also keeps the failure counts that make up the
 * message of a search that finds nothing.
 *
 * A candidate is given by its start in the searched part of the sequence (itsBaseSeq) and its
 * length index: its length is itsMinLen plus that index. Tables are indexed [start][length index];
 * the antisense structure tables are indexed from itsAntiSenseStartPos.
 *
 * A search sets the part of the sequence to search in calculateSearchPositions, sizes its own
 * tables in initialize, scores each candidate in evaluateSense / evaluateAntiSense and keeps the
 * best in select.
 */
public abstract class OligoAnalysis {

	/** the bases read by the nearest neighbour tables, in their order */
	private static final String BASES = "ACGTN";

	/** number of 3' bases whose G and C make the GC clamp */
	protected static final int CLAMP_BASES = 5;

	// the sequence
	protected String itsOrigSeq = "";
	protected int itsOrigSeqLen;
	protected String itsBaseSeq = "";
	protected int itsSeqLen;
	/** position of itsBaseSeq in itsOrigSeq */
	protected int itsSubStringOffset;
	/** position of the searched fragment in the whole sequence, when the search runs on a fragment */
	protected int itsFragementStart;
	protected int itsFirstOffset;
	protected Snp itsSnp;
	/** SNP position in itsOrigSeq; Integer.MAX_VALUE when the sequence has none */
	protected int itsSeqSnpLocation = Integer.MAX_VALUE;
	/** End of the mutation searched around (a mutation of the pp searches may span several bases). */
	protected int itsSeqSnpEndLocation = Integer.MAX_VALUE;
	/** True when the pp searches evaluate given oligos instead of searching for them. */
	protected boolean isEvalAnalysis = false;
	/**
	 * Where the sequence the pp searches cut around the mutation starts in the original sequence;
	 * added to the start positions of their results.
	 */
	protected int itsOrgSeq_Modified_SubStringOffset = 0;
	protected SelectedSeqInfo itsSelectedSeqInfo;
	protected String itsOligoName = "oligo";

	// what the search runs with
	protected SearchProgressModel itsSearchPrgModel;
	protected ReactionConditions itsReactionConditions;
	protected AvoidRegions itsAvoidRegions;
	protected IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();
	protected ThermoCalculator itsCalculator;
	protected OligoAnalyzer2 itsStructureFinder;
	protected DecimalFormat decimalFormat = new DecimalFormat("###0.#;-##0.#");
	protected DecimalFormat integerFormat = new DecimalFormat("###0;-##0");

	// lengths and positions
	protected int itsMinLen;
	protected int itsMaxLen;
	protected int itsNumOligoLengths;
	protected int itsOligoSearchLocation;
	protected int itsMaxBasesFromEnd;
	protected int itsSenseStartPos;
	protected int itsSenseEndPos;
	protected int itsAntiSenseStartPos;
	protected int itsAntiSenseEndPos;
	protected int itsSenseOligoBufLen;
	protected int itsAntiSenseOligoBufLen;
	protected int itsNumSenseOligos;
	protected int itsNumAntiSenseOligos;
	protected int itsNumSense;
	protected int itsNumAntiSense;
	protected int itsMaxOutputPairs = 1;
	protected int itsNumOutputPairs;

	/** the candidates kept: [0] sense, [1] antisense */
	protected TreeSet[] itsOligoSetArray = new TreeSet[2];

	// weights: 0.999 over the limit, so a value at the limit squares to just under 1
	protected float itsTmWt;
	protected float itsTaWt;
	protected float itsPosWt;
	protected float itsRunLenWt;
	protected float itsHairpinWt;
	protected float its3EndHairpinWt;
	protected float itsSelfDimerWt;
	protected float itsSelf3EndDimerWt;
	protected float itsCrossDimerIntrWt;
	protected float itsCrossDimer3EndWt;
	protected float itsIdealTm;
	protected float itsSenseDemeritLim;
	protected float itsAntiSenseDemeritLim;
	protected float itsPosDemerit;
	protected float itsTaDemerit;
	protected float itsBeaconTm;
	protected float itsBeaconPenaltyDemerit;
	/** bonds of the strongest cross dimer found by the last calcCrossDimerDG, anywhere and at a 3' end */
	protected int itsCrossDimerBondsIntr;
	protected int itsCrossDimerBonds3End;

	// tables
	protected int[] itsNumericSeq;
	protected float[] itsCumulativeDH;
	protected float[] itsCumulativeDS;
	protected float[][] itsTm;
	protected float[][] itsSenseDemerit;
	protected float[][] itsAntiSenseDemerit;
	protected float[][] itsSenseTaOptDemerit;
	protected float[][] itsAntiSenseTaOptDemerit;
	protected float[][] itsOligo3EndDG;
	protected int[][] itsRunLen;
	protected boolean[][] itsHasAmbiguousBase;
	protected float[][] itsHpinDG;
	protected float[][] itsDimerDG;
	protected int[][] itsHpinLen;
	protected int[][] itsDimerLen;
	protected float[][] itsSenseHPInternalDG;
	protected float[][] itsSenseHP3EndDG;
	protected float[][] itsSenseDimerInternalDG;
	protected float[][] itsSenseDimer3EndDG;
	protected int[][] itsSenseHPInternalBond;
	protected int[][] itsSenseHP3EndBond;
	protected int[][] itsSenseDimerInternalBond;
	protected int[][] itsSenseDimer3EndBond;
	protected float[][] itsAntiSenseHPInternalDG;
	protected float[][] itsAntiSenseHP3EndDG;
	protected float[][] itsAntiSenseDimerInternalDG;
	protected float[][] itsAntiSenseDimer3EndDG;
	protected int[][] itsAntiSenseHPInternalBond;
	protected int[][] itsAntiSenseHP3EndBond;
	protected int[][] itsAntiSenseDimerInternalBond;
	protected int[][] itsAntiSenseDimer3EndBond;
	protected int[] itsSeqGCStrengthForSP;
	protected int[] itsSeqGCStrengthForAP;

	// why candidates were rejected
	protected int itsFailedPos;
	protected int itsFailedRun;
	protected int itsFailedHpin;
	protected int itsFailedDimer;
	protected int itsFailedHiTm;
	protected int itsFailedLoTm;
	protected int itsFailedHiTa;
	protected int itsFailedLoTa;
	protected int itsFailedAmbig;
	protected int itsFailedGCClamp;
	protected int itsFailedMSA;
	protected int itsFailedPairBeaconRegion;
	protected int itsRejectedOligos;

	protected int itsNumErrorMsgs;
	protected String itsErrorMsg = "";

	/**
	 * A search of the given sequence with the given parameters.
	 */
	public OligoAnalysis(String seq, Snp snp, SearchProgressModel progressModel,
			OligoParameters params, ReactionConditions conditions,
			SelectedSeqInfo seqInfo, AvoidRegions avoidRegions) {
		this(conditions, seq);
		itsSnp = snp;
		if (snp != null) {
			itsSeqSnpLocation = snp.getSNPLocation();
		}
		itsSearchPrgModel = progressModel;
		itsSelectedSeqInfo = seqInfo;
		itsAvoidRegions = (avoidRegions == null) ? new HomologyAvoidRegions() : avoidRegions;
		setParameters(params);
	}

	/**
	 * A search around a mutation of any type (the pp searches): a SNP is kept as the SNP, another
	 * mutation is searched as its SNP view, and its end is kept too.
	 */
	public OligoAnalysis(String seq, Mutation mutation, SearchProgressModel progressModel,
			OligoParameters params, ReactionConditions conditions,
			SelectedSeqInfo seqInfo, AvoidRegions avoidRegions) {
		this(seq, (mutation == null || mutation instanceof Snp) ? (Snp) mutation : new Snp(mutation),
				progressModel, params, conditions, seqInfo, avoidRegions);
		if (mutation != null) {
			itsSeqSnpEndLocation = mutation.getEndPos();
		}
	}

	/**
	 * A search of a fragment of a longer sequence that starts at fragmentStart there.
	 */
	public OligoAnalysis(String seq, Snp snp, SearchProgressModel progressModel,
			OligoParameters params, ReactionConditions conditions,
			SelectedSeqInfo seqInfo, AvoidRegions avoidRegions, int fragmentStart) {
		this(seq, snp, progressModel, params, conditions, seqInfo, avoidRegions);
		itsFragementStart = fragmentStart;
		itsFirstOffset = fragmentStart;
	}

	/**
	 * A search with no SNP.
	 */
	public OligoAnalysis(SearchProgressModel progressModel, OligoParameters params,
			ReactionConditions conditions, SelectedSeqInfo seqInfo, String seq,
			AvoidRegions avoidRegions) {
		this(seq, new Snp(), progressModel, params, conditions, seqInfo, avoidRegions);
	}

	/**
	 * Only the sequence and the reaction conditions: for the calculations on single oligos.
	 */
	public OligoAnalysis(ReactionConditions conditions, String seq) {
		itsReactionConditions = conditions;
		itsOrigSeq = (seq == null) ? "" : seq;
		itsOrigSeqLen = itsOrigSeq.length();
		itsBaseSeq = itsOrigSeq;
		itsSeqLen = itsBaseSeq.length();
		if (conditions != null) {
			itsCalculator = new ThermoCalculator(conditions);
			itsStructureFinder = new OligoAnalyzer2(conditions);
		}
	}

	/**
	 * The temperature (C) the free energies are calculated at, e.g. the beacon temperature of the
	 * reaction conditions for a beacon search.
	 */
	public void setTemperature(float temperature) {
		if (itsCalculator != null) {
			itsCalculator.setTemperature(temperature);
		}
	}

	private void setParameters(OligoParameters params) {
		if (params == null) {
			return;
		}
		itsMinLen = Math.min(params.getMinLength(), params.getMaxLength());
		itsMaxLen = Math.max(params.getMinLength(), params.getMaxLength());
		itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
		itsMaxBasesFromEnd = params.getMaxBasesFromEnd();
		itsIdealTm = params.getIdealTm();
		itsTmWt = 0.999f / params.getTmTolerance();
		itsRunLenWt = 0.999f / Math.max(1, params.getMaxRunLen());
		itsHairpinWt = 0.999f / params.getHairpinInternalDG();
		its3EndHairpinWt = 0.999f / params.getHairpin3EndDG();
		itsSelfDimerWt = 0.999f / params.getSelfDimerInternalDG();
		itsSelf3EndDimerWt = 0.999f / params.getSelfDimer3EndDG();
		itsMaxOutputPairs = params.getAlternateOligoCount() + 1;
	}

	// ---------------------------------------------------------------- the search

	/**
	 * Runs the search. @return the number of errors
	 */
	public abstract int search();

	/**
	 * The oligos (or pairs) found, as result records.
	 */
	public abstract List genResultData();

	/**
	 * Sets itsBaseSeq, itsSubStringOffset, itsSeqLen and the sense and antisense ranges.
	 * @return the number of errors
	 */
	protected abstract int calculateSearchPositions();

	/**
	 * Sizes the tables of the search once the positions are known.
	 */
	protected abstract void initialize();

	protected abstract float evaluateSense(int basePos, int lenIndex);

	protected abstract float evaluateAntiSense(int basePos, int lenIndex);

	/**
	 * Keeps the best candidates. @return true when any were found
	 */
	protected abstract boolean select();

	// ---------------------------------------------------------------- errors

	/**
	 * Adds a message for the user and counts it.
	 */
	protected void setErrorMsg(String msg) {
		if (itsErrorMsg.length() > 0) {
			itsErrorMsg += System.getProperty("line.separator");
		}
		itsErrorMsg += msg;
		itsNumErrorMsgs++;
	}

	public String getErrorMsg() {
		return itsErrorMsg;
	}

	public int getNumErrorMsg() {
		return itsNumErrorMsgs;
	}

	public String getOrigSeq() {
		return itsOrigSeq;
	}

	public boolean isEvalAnalysis() {
		return isEvalAnalysis;
	}

	public void setIsEvalAnalysis(boolean isEvalAnalysis) {
		this.isEvalAnalysis = isEvalAnalysis;
	}

	public void setOrgSeq_Modified_SubStringOffset(int offset) {
		itsOrgSeq_Modified_SubStringOffset = offset;
	}

	public Snp getSnp() {
		return itsSnp;
	}

	protected void zeroTheFailureCount() {
		itsFailedPos = 0;
		itsFailedRun = 0;
		itsFailedHpin = 0;
		itsFailedDimer = 0;
		itsFailedHiTm = 0;
		itsFailedLoTm = 0;
		itsFailedHiTa = 0;
		itsFailedLoTa = 0;
		itsFailedAmbig = 0;
		itsFailedGCClamp = 0;
		itsFailedMSA = 0;
		itsFailedPairBeaconRegion = 0;
		itsRejectedOligos = 0;
	}

	/**
	 * The failures counted by this class, e.g. "  Run: 12  Hairpin: 3"; their total is added to
	 * itsRejectedOligos.
	 */
	protected String genSearchErrStr() {
		StringBuffer errStr = new StringBuffer();
		itsRejectedOligos += appendFailure(errStr, "  Position: ", itsFailedPos)
				+ appendFailure(errStr, "  Run: ", itsFailedRun)
				+ appendFailure(errStr, "  Hairpin: ", itsFailedHpin)
				+ appendFailure(errStr, "  Dimer: ", itsFailedDimer)
				+ appendFailure(errStr, "  High Tm: ", itsFailedHiTm)
				+ appendFailure(errStr, "  Low Tm: ", itsFailedLoTm)
				+ appendFailure(errStr, "  High Ta: ", itsFailedHiTa)
				+ appendFailure(errStr, "  Low Ta: ", itsFailedLoTa)
				+ appendFailure(errStr, "  Ambiguous: ", itsFailedAmbig)
				+ appendFailure(errStr, "  MSA: ", itsFailedMSA);
		return errStr.toString();
	}

	private int appendFailure(StringBuffer errStr, String label, int count) {
		if (count > 0) {
			errStr.append(label);
			errStr.append(integerFormat.format(count));
		}
		return count;
	}

	/**
	 * The message of a search that found no oligo: how many candidates were rejected and why.
	 */
	protected String formaSearchErrMsg(String oligoName) {
		String sum = genSearchErrStr();
		StringBuffer errMsg = new StringBuffer(" No ");
		errMsg.append(oligoName);
		errMsg.append(" found:  ");
		if (itsRejectedOligos > 0) {
			errMsg.append(integerFormat.format(itsRejectedOligos));
			errMsg.append(" rejected (");
			errMsg.append(sum);
			errMsg.append(" )");
		}
		return errMsg.toString();
	}

	// ---------------------------------------------------------------- results

	/**
	 * Fills the oligo on the top strand at basePos with length index lenIndex: its bases, its
	 * 1-based start in the whole sequence, length, Tm, GC% and run.
	 */
	protected void setSenseProperties(int basePos, int lenIndex, Oligo oligo) {
		int len = itsMinLen + lenIndex;
		oligo.setBases(itsBaseSeq.substring(basePos, basePos + len));
		oligo.setStartPos(itsSubStringOffset + basePos + 1);
		setCommonProperties(basePos, lenIndex, oligo);
	}

	/**
	 * Fills the oligo that binds the top strand at basePos: its bases are the reverse complement
	 * of the top strand there, and its start is its 5' end, the last base it covers.
	 */
	protected void setAntiSenseProperties(int basePos, int lenIndex, Oligo oligo) {
		int len = itsMinLen + lenIndex;
		oligo.setBases(reverseComplement(itsBaseSeq.substring(basePos, basePos + len)));
		oligo.setStartPos(itsSubStringOffset + basePos + len);
		setCommonProperties(basePos, lenIndex, oligo);
	}

	private void setCommonProperties(int basePos, int lenIndex, Oligo oligo) {
		int len = itsMinLen + lenIndex;
		oligo.setLength(len);
		oligo.setTm(calcTm(basePos, basePos + len - 1));
		oligo.setGCPer(calcGCPercent(basePos, lenIndex));
		if (itsRunLen != null && basePos < itsRunLen.length) {
			oligo.setRunLength(itsRunLen[basePos][lenIndex]);
		}
		if (itsSelectedSeqInfo != null) {
			oligo.setSeqAccNo(itsSelectedSeqInfo.getAccNo());
		}
	}

	// ---------------------------------------------------------------- tables

	/**
	 * Codes the bases of itsBaseSeq as indexes of the nearest neighbour tables: A 1, C 2, G 3,
	 * T 4, N 5, anything else 0.
	 */
	protected void TranslateBaseToNumeric() {
		itsNumericSeq = new int[itsSeqLen];
		for (int i = 0; i < itsSeqLen; i++) {
			itsNumericSeq[i] = baseCode(itsBaseSeq.charAt(i));
		}
	}

	/**
	 * Sums the nearest neighbour enthalpy and entropy along itsBaseSeq, so that the sum over any
	 * stretch is the difference of two entries: entry i holds the pairs up to base i.
	 */
	protected void calcCumulativeDHandDS() {
		if (itsNumericSeq == null || itsNumericSeq.length != itsSeqLen) {
			TranslateBaseToNumeric();
		}
		itsCumulativeDH = new float[Math.max(1, itsSeqLen)];
		itsCumulativeDS = new float[Math.max(1, itsSeqLen)];
		for (int i = 1; i < itsSeqLen; i++) {
			itsCumulativeDH[i] = itsCumulativeDH[i - 1]
					+ itsCalculator.dhTable[itsNumericSeq[i - 1]][itsNumericSeq[i]];
			itsCumulativeDS[i] = itsCumulativeDS[i - 1]
					+ itsCalculator.dsTable[itsNumericSeq[i - 1]][itsNumericSeq[i]];
		}
	}

	/** enthalpy of itsBaseSeq[from..to] with its two terminal terms */
	private float stretchDH(int from, int to) {
		return itsCumulativeDH[to] - itsCumulativeDH[from]
				+ itsCalculator.dhTable[0][itsNumericSeq[from]]
				+ itsCalculator.dhTable[0][itsNumericSeq[to]];
	}

	/** entropy of itsBaseSeq[from..to] with its terminal terms and the salt correction */
	private float stretchDS(int from, int to) {
		return (float) (itsCumulativeDS[to] - itsCumulativeDS[from]
				+ itsCalculator.dsTable[0][itsNumericSeq[from]]
				+ itsCalculator.dsTable[0][itsNumericSeq[to]]
				+ 0.000368 * (to - from) * itsCalculator.saltLog);
	}

	private boolean tablesCover(int to) {
		return itsCumulativeDH != null && itsNumericSeq != null && to < itsNumericSeq.length;
	}

	/**
	 * Melting temperature (C) of itsBaseSeq[from..to], both ends included.
	 */
	protected float calcTm(int from, int to) {
		if (!tablesCover(to)) {
			return itsCalculator.meltingTemp(itsBaseSeq.substring(from, to + 1).toUpperCase());
		}
		return stretchDH(from, to) / (stretchDS(from, to) + itsCalculator.rtLogTerm) - 273.15f;
	}

	/**
	 * Melting temperature (C) of the given bases.
	 */
	protected float calcTm(String bases) {
		return itsCalculator.meltingTemp(bases.toUpperCase());
	}

	/**
	 * Free energy (kcal/mol) of the duplex of itsBaseSeq[from..to] at the reaction temperature.
	 */
	protected float calcDG(int from, int to) {
		from = Math.max(0, from);
		if (!tablesCover(to)) {
			return itsCalculator.freeEnergy(itsBaseSeq.substring(from, to + 1).toUpperCase());
		}
		return stretchDH(from, to) - stretchDS(from, to) * (itsCalculator.temperature + 273.15f);
	}

	/**
	 * Melting temperature of the product itsBaseSeq[from..to], from its GC% and length.
	 */
	protected float calcProdTm(int from, int to) {
		return itsCalculator.saltAdjustedTm(itsBaseSeq.substring(from, to + 1).toUpperCase());
	}

	/**
	 * Melting temperature of the given product bases, from their GC% and length.
	 */
	protected float calcProdTmForSeq(String bases) {
		return itsCalculator.saltAdjustedTm(bases.toUpperCase());
	}

	/**
	 * Free energy of the strongest dimer between the sense oligo at sensePos (senseLen bases) and
	 * the antisense oligo on the top strand at antiSensePos (antiSenseLen bases): [0] anywhere,
	 * [1] at a 3' end. Their bonds are left in itsCrossDimerBondsIntr and itsCrossDimerBonds3End.
	 */
	protected float[] calcCrossDimerDG(int sensePos, int senseLen, int antiSensePos, int antiSenseLen) {
		String sense = itsBaseSeq.substring(sensePos, sensePos + senseLen);
		String antiSense = reverseComplement(itsBaseSeq.substring(antiSensePos, antiSensePos + antiSenseLen));
		BondsDGInfo info = calcCDimersAndBonds(new StringBuffer(sense), new StringBuffer(antiSense));
		itsCrossDimerBondsIntr = info.itsBondValueInternal;
		itsCrossDimerBonds3End = info.itsBondValue3End;
		return new float[] { info.itsDgValueInternal, info.itsDgValue3End };
	}

	/**
	 * Optimal annealing temperature of a primer on its product (Rychlik): 0.3 Tm(primer)
	 * + 0.7 Tm(product) - 14.9.
	 */
	protected float calcTaOpt(float primerTm, float productTm) {
		return 0.3f * primerTm + 0.7f * productTm - 14.9f;
	}

	/**
	 * GC% of the oligo at basePos with length index lenIndex.
	 */
	protected float calcGCPercent(int basePos, int lenIndex) {
		return calcGCPercent(itsBaseSeq.substring(basePos, basePos + itsMinLen + lenIndex));
	}

	protected float calcGCPercent(String bases) {
		if (bases.length() == 0) {
			return 0.0f;
		}
		return 100f * countGC(bases, 0, bases.length()) / bases.length();
	}

	/**
	 * For each candidate, the longest stretch of one base repeated.
	 */
	protected void findRuns() {
		itsRunLen = new int[itsSeqLen][itsNumOligoLengths];
		for (int pos = 0; pos < itsSeqLen; pos++) {
			int longest = 0;
			int current = 0;
			for (int i = pos; i < Math.min(itsSeqLen, pos + itsMaxLen); i++) {
				current = (i > pos && sameBase(i, i - 1)) ? current + 1 : 1;
				longest = Math.max(longest, current);
				int lenIndex = i - pos + 1 - itsMinLen;
				if (lenIndex >= 0 && lenIndex < itsNumOligoLengths) {
					itsRunLen[pos][lenIndex] = longest;
				}
			}
		}
	}

	/**
	 * Longest run of one base in the given bases.
	 */
	protected int calcRuns(StringBuffer bases) {
		int longest = 0;
		int run = 0;
		for (int i = 0; i < bases.length(); i++) {
			run = (i > 0 && bases.charAt(i) == bases.charAt(i - 1)) ? run + 1 : 1;
			longest = Math.max(longest, run);
		}
		return longest;
	}

	/**
	 * Marks the candidates that hold a base other than A, C, G or T.
	 */
	protected void setAmbiguousBaseArray() {
		itsHasAmbiguousBase = new boolean[itsSeqLen][itsNumOligoLengths];
		int[] count = ambiguousCounts();
		for (int pos = 0; pos < itsSeqLen; pos++) {
			for (int lenIndex = 0; lenIndex < itsNumOligoLengths; lenIndex++) {
				int end = pos + itsMinLen + lenIndex;
				if (end <= itsSeqLen) {
					itsHasAmbiguousBase[pos][lenIndex] = count[end] - count[pos] > 0;
				}
			}
		}
	}

	/**
	 * Number of bases other than A, C, G or T in itsBaseSeq[from..to].
	 */
	protected int howManyAmbiguousBasesBetween(int from, int to) {
		from = Math.max(0, from);
		to = Math.min(itsSeqLen - 1, to);
		int n = 0;
		for (int i = from; i <= to; i++) {
			if ("ACGT".indexOf(Character.toUpperCase(itsBaseSeq.charAt(i))) < 0) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The strongest hairpin and self dimer of each candidate, anywhere on it (itsHpinDG,
	 * itsDimerDG, with their bonds in itsHpinLen, itsDimerLen).
	 */
	protected void findInternalHairpinsAndDimers() {
		itsHpinDG = new float[itsSeqLen][itsNumOligoLengths];
		itsDimerDG = new float[itsSeqLen][itsNumOligoLengths];
		itsHpinLen = new int[itsSeqLen][itsNumOligoLengths];
		itsDimerLen = new int[itsSeqLen][itsNumOligoLengths];
		for (int pos = 0; pos < itsSeqLen; pos++) {
			for (int lenIndex = 0; lenIndex < itsNumOligoLengths; lenIndex++) {
				int end = pos + itsMinLen + lenIndex;
				if (end > itsSeqLen) {
					break;
				}
				StringBuffer oligo = new StringBuffer(itsBaseSeq.substring(pos, end));
				BondsDGInfo hairpins = calcHairpinsAndBonds(oligo);
				BondsDGInfo dimers = calcDimersAndBonds(oligo);
				itsHpinDG[pos][lenIndex] = hairpins.itsDgValueInternal;
				itsHpinLen[pos][lenIndex] = hairpins.itsBondValueInternal;
				itsDimerDG[pos][lenIndex] = dimers.itsDgValueInternal;
				itsDimerLen[pos][lenIndex] = dimers.itsBondValueInternal;
			}
		}
	}

	/**
	 * The strongest hairpins and self dimers of each sense and antisense candidate, anywhere on
	 * it and at its 3' end, with their bonds. The antisense oligo is the reverse complement of
	 * the top strand; its tables are indexed from itsAntiSenseStartPos.
	 */
	protected void findAllHairpinsAndDimers() {
		itsSenseHPInternalDG = new float[itsSeqLen][itsNumOligoLengths];
		itsSenseHP3EndDG = new float[itsSeqLen][itsNumOligoLengths];
		itsSenseDimerInternalDG = new float[itsSeqLen][itsNumOligoLengths];
		itsSenseDimer3EndDG = new float[itsSeqLen][itsNumOligoLengths];
		itsSenseHPInternalBond = new int[itsSeqLen][itsNumOligoLengths];
		itsSenseHP3EndBond = new int[itsSeqLen][itsNumOligoLengths];
		itsSenseDimerInternalBond = new int[itsSeqLen][itsNumOligoLengths];
		itsSenseDimer3EndBond = new int[itsSeqLen][itsNumOligoLengths];
		int antiRows = Math.max(1, itsSeqLen - itsAntiSenseStartPos);
		itsAntiSenseHPInternalDG = new float[antiRows][itsNumOligoLengths];
		itsAntiSenseHP3EndDG = new float[antiRows][itsNumOligoLengths];
		itsAntiSenseDimerInternalDG = new float[antiRows][itsNumOligoLengths];
		itsAntiSenseDimer3EndDG = new float[antiRows][itsNumOligoLengths];
		itsAntiSenseHPInternalBond = new int[antiRows][itsNumOligoLengths];
		itsAntiSenseHP3EndBond = new int[antiRows][itsNumOligoLengths];
		itsAntiSenseDimerInternalBond = new int[antiRows][itsNumOligoLengths];
		itsAntiSenseDimer3EndBond = new int[antiRows][itsNumOligoLengths];

		for (int pos = 0; pos < itsSeqLen; pos++) {
			for (int lenIndex = 0; lenIndex < itsNumOligoLengths; lenIndex++) {
				int end = pos + itsMinLen + lenIndex;
				if (end > itsSeqLen) {
					break;
				}
				String bases = itsBaseSeq.substring(pos, end);
				BondsDGInfo hp = calcHairpinsAndBonds(new StringBuffer(bases));
				BondsDGInfo dm = calcDimersAndBonds(new StringBuffer(bases));
				itsSenseHPInternalDG[pos][lenIndex] = hp.itsDgValueInternal;
				itsSenseHP3EndDG[pos][lenIndex] = hp.itsDgValue3End;
				itsSenseHPInternalBond[pos][lenIndex] = hp.itsBondValueInternal;
				itsSenseHP3EndBond[pos][lenIndex] = hp.itsBondValue3End;
				itsSenseDimerInternalDG[pos][lenIndex] = dm.itsDgValueInternal;
				itsSenseDimer3EndDG[pos][lenIndex] = dm.itsDgValue3End;
				itsSenseDimerInternalBond[pos][lenIndex] = dm.itsBondValueInternal;
				itsSenseDimer3EndBond[pos][lenIndex] = dm.itsBondValue3End;
				if (pos >= itsAntiSenseStartPos) {
					int row = pos - itsAntiSenseStartPos;
					String anti = reverseComplement(bases);
					hp = calcHairpinsAndBonds(new StringBuffer(anti));
					dm = calcDimersAndBonds(new StringBuffer(anti));
					itsAntiSenseHPInternalDG[row][lenIndex] = hp.itsDgValueInternal;
					itsAntiSenseHP3EndDG[row][lenIndex] = hp.itsDgValue3End;
					itsAntiSenseHPInternalBond[row][lenIndex] = hp.itsBondValueInternal;
					itsAntiSenseHP3EndBond[row][lenIndex] = hp.itsBondValue3End;
					itsAntiSenseDimerInternalDG[row][lenIndex] = dm.itsDgValueInternal;
					itsAntiSenseDimer3EndDG[row][lenIndex] = dm.itsDgValue3End;
					itsAntiSenseDimerInternalBond[row][lenIndex] = dm.itsBondValueInternal;
					itsAntiSenseDimer3EndBond[row][lenIndex] = dm.itsBondValue3End;
				}
			}
		}
	}

	/**
	 * The strongest hairpin of the oligo (lowest dG) and the strongest one at its 3' end, with
	 * their bonds.
	 */
	protected BondsDGInfo calcHairpinsAndBonds(StringBuffer oligo) {
		return strongest(itsStructureFinder.getHairpins(oligo));
	}

	/**
	 * The strongest self dimer of the oligo and the strongest one at its 3' end.
	 */
	protected BondsDGInfo calcDimersAndBonds(StringBuffer oligo) {
		return strongest(itsStructureFinder.getDimers(oligo));
	}

	/**
	 * The strongest dimer of two oligos and the strongest one at a 3' end.
	 */
	protected BondsDGInfo calcCDimersAndBonds(StringBuffer upper, StringBuffer lower) {
		return strongest(itsStructureFinder.getCrossDimers(upper, lower));
	}

	private BondsDGInfo strongest(List structures) {
		BondsDGInfo info = new BondsDGInfo();
		for (Iterator it = structures.iterator(); it.hasNext();) {
			Dimer structure = (Dimer) it.next();
			int bonds = countBonds(structure.getMiddleString());
			if (structure.getDg() < info.itsDgValueInternal) {
				info.itsDgValueInternal = structure.getDg();
				info.itsBondValueInternal = bonds;
			}
			if (structure.is3PrimeEnd() && structure.getDg() < info.itsDgValue3End) {
				info.itsDgValue3End = structure.getDg();
				info.itsBondValue3End = bonds;
			}
		}
		return info;
	}

	/**
	 * Number of G and C among the CLAMP_BASES bases that end at endPos (the 3' end of a sense
	 * oligo).
	 */
	protected int calculateGCAt3EndForSP(int endPos) {
		int from = Math.max(0, endPos - CLAMP_BASES + 1);
		return countGC(itsBaseSeq, from, endPos + 1);
	}

	/**
	 * Number of G and C among the CLAMP_BASES bases from startPos (the 3' end of an antisense
	 * oligo on the top strand).
	 */
	protected int calculateGCAt3EndForAS(int startPos) {
		int to = Math.min(itsSeqLen, startPos + CLAMP_BASES);
		return countGC(itsBaseSeq, startPos, to);
	}

	/**
	 * The GC clamp of a sense oligo ending at each position: the G and C bases in a row at its
	 * 3' end, at most CLAMP_BASES.
	 */
	protected void calculateSeqGCStrengthForSP() {
		itsSeqGCStrengthForSP = new int[itsSeqLen];
		for (int i = 0; i < itsSeqLen; i++) {
			int n = 0;
			while (n < CLAMP_BASES && i - n >= 0 && isGC(itsBaseSeq.charAt(i - n))) {
				n++;
			}
			itsSeqGCStrengthForSP[i] = n;
		}
	}

	/**
	 * The GC clamp of an antisense oligo starting at each position: the G and C bases in a row
	 * from there, at most CLAMP_BASES.
	 */
	protected void calculateSeqGCStrengthForAP() {
		itsSeqGCStrengthForAP = new int[itsSeqLen];
		for (int i = 0; i < itsSeqLen; i++) {
			int n = 0;
			while (n < CLAMP_BASES && i + n < itsSeqLen && isGC(itsBaseSeq.charAt(i + n))) {
				n++;
			}
			itsSeqGCStrengthForAP[i] = n;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static int baseCode(char base) {
		return BASES.indexOf(Character.toUpperCase(base)) + 1;
	}

	private boolean sameBase(int i, int j) {
		return Character.toUpperCase(itsBaseSeq.charAt(i)) == Character.toUpperCase(itsBaseSeq.charAt(j));
	}

	private int[] ambiguousCounts() {
		int[] count = new int[itsSeqLen + 1];
		for (int i = 0; i < itsSeqLen; i++) {
			boolean ambiguous = "ACGT".indexOf(Character.toUpperCase(itsBaseSeq.charAt(i))) < 0;
			count[i + 1] = count[i] + (ambiguous ? 1 : 0);
		}
		return count;
	}

	private static boolean isGC(char base) {
		base = Character.toUpperCase(base);
		return base == 'G' || base == 'C';
	}

	private static int countGC(String bases, int from, int to) {
		int n = 0;
		for (int i = from; i < to; i++) {
			if (isGC(bases.charAt(i))) {
				n++;
			}
		}
		return n;
	}

	private static int countBonds(String bondLine) {
		int n = 0;
		if (bondLine != null) {
			for (int i = 0; i < bondLine.length(); i++) {
				if (bondLine.charAt(i) == '|') {
					n++;
				}
			}
		}
		return n;
	}

	protected static String reverseComplement(String bases) {
		StringBuffer out = new StringBuffer(bases.length());
		for (int i = bases.length() - 1; i >= 0; i--) {
			char c = Character.toUpperCase(bases.charAt(i));
			int k = "ACGT".indexOf(c);
			out.append(k < 0 ? c : "TGCA".charAt(k));
		}
		return out.toString();
	}
}
