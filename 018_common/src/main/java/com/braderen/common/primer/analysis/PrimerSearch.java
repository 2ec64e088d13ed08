/*
 * Searches a DNA template for PCR primers: each start position and length on both strands gets a
 * demerit, the best single primers are kept, and they are combined into ranked sense–antisense
 * pairs. Constructors store the parameters and call initParameters for weights, demerit limits and
 * the search location. search() picks the region via calculateSearchPositions, sizes arrays in
 * initialize, runs inherited precomputations, fills the demerit tables through the two scan
 * methods and calls select, whose pair building leaves the best pairs in pairCandidates for
 * genResultData. Rejection counters are shared across these steps and feed the error messages.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.exon.ProbeChecker;
import com.braderen.common.exon.ExonJunctionChecker;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.LoopStructureScorer;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * PrimerSearch is a class containing information and computations to perform a
 * primer pair search.
 */
public class PrimerSearch extends OligoAnalysis {
  /**
   * Row of this sequence in the aligned-sequence list of the oligo verifier; stays -1 until
   * search() looks it up by accession number, and is passed to every isValidOligo call.
   */
  protected int verifierSeqIndex = -1;
  /**
   * buildPrimerPairs updates the progress model once per this many sense candidates, on the 100th,
   * 200th and so on.
   */
  protected static final int PROGRESS_INTERVAL = 100;
  /**
   * Default scorer built on an empty template structure; all constructors except the one that
   * takes no TemplateStruct replace it with a scorer for the given structure.
   */
  protected LoopStructureScorer structControl = new LoopStructureScorer(
      new TemplateStruct(), 10);
  /**
   * Incremented by both evaluate methods when the loop penalty of a candidate reaches 1, and added
   * to the rejection total in genSearchErrStr.
   */
  protected int secStructRejected;
  /**
   * Incremented in buildPrimerPairs when the loop density over a pair's whole amplicon reaches 1.
   */
  protected int templateRejected = 0;
  /**
   * Zeroed by zeroTheFailureCount and reported by select under "SNP Region".
   */
  protected int snpRegionRejected = 0;
  /**
   * One entry per base of the searched substring, holding the index of the exon interval that base
   * falls in, or -1; buildPrimerPairs passes the entry at each primer start to
   * exonChecker.hasNearbyProbe.
   */
  protected int[] exonIndexByBase;
  /**
   * Replaced in search() or loadExonJunctions depending on the search type and on whether exons
   * were selected.
   */
  protected ProbeChecker exonChecker = new ExonJunctionChecker();

  /**
   * Also written to by setSinglePrimerRange, which stores the computed base-pair range back into
   * these parameters.
   */
  protected PrimerParameters params;
  /**
   * null runs a plain search with no exon data; "JUNCTION_PRIMER_SEARCH" makes search() load exon
   * junctions first.
   */
  protected String searchType;
  protected List entries = new ArrayList();
  /**
   * Midpoint of the product length range; the evaluate methods use it as the assumed product
   * length when working out a product Tm for Ta scoring.
   */
  protected int midProductLen;
  /**
   * Kept no greater than maxProductLen by initParameters; setupRangeWhole overwrites both bounds.
   */
  protected int minProductLen;
  protected int maxProductLen;
  protected int sequenceCount = 1;
  // If true, oligos are scored against the ideal Tm; if false,
  // they are scored against the specified ideal Ta.
  protected boolean optimizeTm;
  /**
   * Target annealing temperature, used only when optimizeTm is false.
   */
  protected float idealTa = 0.0f;
  /**
   * TaOpt of the most recently scored single primer, overwritten on every Ta-mode evaluation.
   */
  protected float lastTaOpt = 0.0f;
  /**
   * Divisor for the pair rating in genResultData; starts at 4 (5 with template structure
   * avoidance) and buildPrimerPairs adds the two single-primer limits to it.
   */
  protected float maxPairDemerit;
  /**
   * Receives every PrimerPair built by genResultData; the initial capacity is only a sizing hint.
   */
  protected List outputPairs = new ArrayList(itsMaxOutputPairs);
  /**
   * Counts single primers whose 3' end DG fails the limit test in either evaluate method.
   */
  protected int failedThreePrimeDG = 0;
  protected int failedTmMismatch = 0;
  protected int failedCrossDimer = 0;
  protected int failedHighTaOpt = 0;
  protected int failedLowTaOpt = 0;
  protected int failedProdLen = 0;
  protected int failedAmbiguous = 0;
  protected int itsFailedExonJunction = 0;
  protected int itsFailedSameExonRegion = 0;
  /**
   * Ranked ascending by demerit with one spare slot at the end; sized and filled in
   * buildPrimerPairs.
   */
  protected TPrimerPair[] pairCandidates; // array of best primer pair(s)
  /**
   * Ranked ascending by demerit, filled by selectBestSense; the last slot is a spare that absorbs
   * the shift when a new candidate is inserted.
   */
  protected TPrimer[] senseCandidates; // array of candidate sense primers
  protected TPrimer[] antiSenseCandidates; // array of candidate antisense
  // primers
  protected boolean excludeFlag = false;
  protected String lastErrorText = "";
  protected boolean ignoreFlag = false;
  /**
   * When true, one primer is fixed by the user and only its partner is searched; senseFlag tells
   * which strand the fixed primer is on.
   */
  protected boolean singlePrimerMode = false;
  protected String singlePrimerSeq = "";
  protected boolean senseFlag = true;
  protected int singlePrimerLen;
  protected int antiSinglePrimerLen;
  /**
   * Kept only by the constructors that receive a structure; the others leave it null.
   */
  protected TemplateStruct templateStruct;
  protected int rejectedCount = 0;

  /**
   * Lets callers swap the verifier that search() and the evaluate methods use to check oligos
   * against aligned sequences.
   */
  public void setOligoVerifier(IMSAOligoVerifier itsOligoVerifier) {
    this.itsOligoVerifier = itsOligoVerifier;
  }

  /**
   * Returns the entries.
   *
   * @return List
   */
  public List getEntries() {
    return entries;
  }

  /**
   * Sets the entries.
   *
   * @param entries The entries to set
   */
  public void setEntries(List entries) {
    this.entries = entries;
  }

  /**
   * constructor with a search type.
   *
   * @param orgSeq the sequence where the oligos will bind
   * @param selectedSnp the snp to be measured
   * @param searchPrgModel SearchProgressModel
   * @param primerParams the primer search parameters
   * @param rxnCond the buffer conditions
   * @param selectedSeqInfo the sequence description
   * @param avoidRegions a set of base positions which are not to be used
   * @param structCtrl the template structure
   * @param aSearchType the search type
   */
  public PrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel,
      PrimerParameters primerParams, ReactionConditions rxnCond,
      SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl, String aSearchType) {
    // The superclass sets up the sequence, SNP and avoid regions before initParameters runs,
    // because initParameters reads itsSnp.
    super(orgSeq, selectedSnp, searchPrgModel, primerParams,
        rxnCond, selectedSeqInfo, avoidRegions);
    params = primerParams;
    searchType = aSearchType;
    // Must come after params is stored, since every value it derives is read from params.
    initParameters();
    // The scorer is given the minimum primer length, the same base length the oligo length index
    // is counted from.
    structControl = new LoopStructureScorer(structCtrl, primerParams.getMinLength());
  }

  public PrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rXnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams,
        rXnCond, selectedSeqInfo, avoidRegions);
    params = primerParams;
    initParameters();
    structControl = new LoopStructureScorer(structCtrl, primerParams.getMinLength());
    this.templateStruct = structCtrl;
  }

  /**
   * The search around a mutation of any type (the pp capture probe searches); see the Mutation
   * constructor of OligoAnalysis.
   */
  public PrimerSearch(String orgSeq, Mutation mutation,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rXnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(orgSeq, mutation, searchPrgModel, primerParams,
        rXnCond, selectedSeqInfo, avoidRegions);
    params = primerParams;
    initParameters();
    structControl = new LoopStructureScorer(structCtrl, primerParams.getMinLength());
    this.templateStruct = structCtrl;
  }

  /** True when the primers are searched for the amplicon of a capture probe (pp). */
  protected boolean isCaptureProbeSearch = false;

  public void setCaptureProbeSearch(boolean captureProbeSearch) {
    isCaptureProbeSearch = captureProbeSearch;
  }

  public boolean isCaptureProbeSearch() {
    return isCaptureProbeSearch;
  }

  /**
   * The same with the verifier of the oligos against the aligned sequences.
   */
  public PrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rXnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl, IMSAOligoVerifier oligoVerifier) {
    // Delegates to the constructor without a verifier, then installs the given verifier in place
    // of whatever the superclass set.
    this(orgSeq, selectedSnp, searchPrgModel, primerParams, rXnCond, selectedSeqInfo,
        avoidRegions, structCtrl);
    itsOligoVerifier = oligoVerifier;
  }

  public PrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo,
      AvoidRegions avoidRegions, TemplateStruct structCtrl,
      int aFragmentOffset) {
    super(orgSeq, selectedSnp, searchPrgModel, primerParams,
        rxnCond, selectedSeqInfo, avoidRegions, aFragmentOffset);
    params = primerParams;
    initParameters();
    structControl = new LoopStructureScorer(structCtrl, primerParams.getMinLength());
  }

  public PrimerSearch(String orgSeq, Snp selectedSnp,
      SearchProgressModel searchPrgModel, PrimerParameters primerParams,
      ReactionConditions rxnCond, SelectedSeqInfo selectedSeqInfo) {
    // Uses a fresh HomologyAvoidRegions as the avoid regions and builds no structure scorer, so
    // the default scorer on an empty structure stays in place.
    super(orgSeq, selectedSnp, searchPrgModel, primerParams,
        rxnCond, selectedSeqInfo, new HomologyAvoidRegions());
    params = primerParams;
    initParameters();
  }

  public PrimerSearch(SearchProgressModel searchPrgModel,
      PrimerParameters primerParams, ReactionConditions rxnCond,
      SelectedSeqInfo selectedSeqInfo,
      String orgSeq, AvoidRegions avoidRegions, TemplateStruct structCtrl) {
    super(searchPrgModel, primerParams, rxnCond, selectedSeqInfo, orgSeq,
        avoidRegions);
    params = primerParams;
    // Here the scorer is built before initParameters; neither depends on the other, so the order
    // differs harmlessly from the other constructors.
    structControl = new LoopStructureScorer(structCtrl, primerParams.getMinLength());
    initParameters();
    templateStruct = structCtrl;
  }

  /**
   * initializes search parameters class variables from information passed to
   * the constructor.
   */
  private void initParameters() {
    // when searching by range, itsOligoSearchLocation needs to be
    // assigned the parameters value.  For all other cases it is
    // put to the default value of center for searches around a
    // SNP.
    itsMaxOutputPairs = params.getAlternateOligoCount() + 1;
    itsMaxBasesFromEnd = params.getMaxBasesFromEnd();
    optimizeTm = params.getOptimizeTm();
    idealTa = params.getIdealTa();
    // Each weight is 0.999 divided by its tolerance, so a deviation equal to the tolerance squares
    // to just under 1 and passes, while anything larger fails. With a Tm tolerance of 5 the weight
    // is 0.1998: a 5 degree deviation gives 0.999, squared 0.998; a 6 degree deviation gives
    // 1.199, squared 1.437, which is rejected.
    itsTmWt = 0.999f / params.getTmTolerance();
    itsTaWt = 0.999f / params.getTaTolrence();
    itsCrossDimerIntrWt = 0.999f / params.getCrossDimerInternalDG();
    itsCrossDimer3EndWt = 0.999f / params.getCrossDimer3EndDG();
    // Base limit for the summed pair demerit; one more is allowed when template structure is
    // avoided, because a loop term is then added.
    maxPairDemerit = 4.0f;
    if (params.isAvoidTemplateStruct()) {
      maxPairDemerit++;
    }
    // Same scheme for position: a primer itsMaxBasesFromEnd bases in gets a position demerit of
    // 0.998. Cases 2 and 5 below set this weight to 0, so position is ignored there.
    itsPosWt = 0.999f / itsMaxBasesFromEnd;
    minProductLen = params.getMinProductLen();
    maxProductLen = params.getMaxProductLen();
    // Swaps reversed bounds, so min 300 and max 100 become min 100 and max 300.
    if (minProductLen > maxProductLen) {
      int tempLen = minProductLen;
      minProductLen = maxProductLen;
      maxProductLen = tempLen;
    }
    // Integer midpoint, for example (100 + 300) / 2 = 200.
    midProductLen = (minProductLen + maxProductLen) / 2;
    itsSeqSnpLocation = itsSnp.getSNPLocation();
    // Integer.MAX_VALUE marks that there is no SNP; only then is the location taken from the
    // parameters, with 4 treated as 2. Any real SNP forces location 2, the search around the SNP.
    if (itsSeqSnpLocation == Integer.MAX_VALUE) {
      itsOligoSearchLocation = params.getSearchLocation();
      if (itsOligoSearchLocation == 4) {
        itsOligoSearchLocation = 2;
      }
    } else {
      itsOligoSearchLocation = 2;
    }
    // Limits are 9 on whichever side gets a position demerit in the evaluate methods and 8 where
    // it does not: case 1 scores sense primers by distance from the start, case 0 scores antisense
    // primers by distance from the end, and case 6 scores both. Other values keep the inherited
    // limits.
    switch (itsOligoSearchLocation) {
      case 0: {
        itsSenseDemeritLim = 8.0f;
        itsAntiSenseDemeritLim = 9.0f;
        break;
      }
      case 1: {
        itsSenseDemeritLim = 9.0f;
        itsAntiSenseDemeritLim = 8.0f;
        break;
      }
      case 2:
      case 5: {
        itsSenseDemeritLim = 8.0f;
        itsAntiSenseDemeritLim = 8.0f;
        itsPosWt = 0.0f;
        break;
      }
      case 6: {
        itsSenseDemeritLim = 9.0f;
        itsAntiSenseDemeritLim = 9.0f;
        break;
      }
      default:
        break;
    }
    // this must follow the switch above because that's where
    // the limits are set.
    if (params.isAvoidTemplateStruct()) {
      itsSenseDemeritLim++;
      itsAntiSenseDemeritLim++;
    }
  }

  @Override
  protected void zeroTheFailureCount() {
    // Clears the inherited counters and then the GC clamp, 3' DG and SNP region counters.
    super.zeroTheFailureCount();
    itsFailedGCClamp = 0;
    failedThreePrimeDG = 0;
    snpRegionRejected = 0;
  }

  /**
   * Method that initializes the data structures for calculations
   * after the search positions have been calculated.
   */
  @Override
  protected void initialize() {
    // The 3' self-dimer and 3' hairpin weights follow the same 0.999 / limit scheme as
    // initParameters.
    itsSelf3EndDimerWt = 0.999f / params.getSelfDimer3EndDG();
    its3EndHairpinWt = 0.999f / params.getHairpin3EndDG();
    // Sense tables are indexed by absolute position in the searched substring, so they are sized
    // to one past the last sense start; this is why initialize must run after
    // calculateSearchPositions.
    itsSenseTaOptDemerit = new float[itsSenseOligoBufLen][itsNumOligoLengths];
    itsSenseDemerit = new float[itsSenseOligoBufLen][itsNumOligoLengths];
    itsAntiSenseTaOptDemerit = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
    itsAntiSenseDemerit = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
    // itsTm is written by both strands and indexed by absolute position, so it takes the antisense
    // buffer length.
    itsTm = new float[itsAntiSenseOligoBufLen][itsNumOligoLengths];
    // 3' end DG is stored for every base of the substring, whichever strand the oligo is on.
    itsOligo3EndDG = new float[itsSeqLen][itsNumOligoLengths];
  }

  /**
   * loads both exon junction data and exon start-end data from the
   * parameters.  This is only called in the case of a junction
   * primer search.
   */
  protected void loadExonJunctions() {
    // Every base starts outside any exon (-1); bases stay -1 if parsing fails or no offsets are
    // found.
    exonIndexByBase = new int[itsSeqLen];
    for (int i = 0; i < itsSeqLen; i++) {
      exonIndexByBase[i] = -1;
    }
    List exons = new ArrayList();
    int[] offsets = null;
    try {
      int recordNo = itsSelectedSeqInfo.getSeqNo();
      int exonNo = 0;
      List selectedExons = params.getSelectedExonsList();
      // With no selected exon entries only a target region is given, so a plain
      // ExonJunctionChecker is used; otherwise a ProbeChecker.
      if (selectedExons.size() == 0) {
        // only target region supplied
        exonChecker = new ExonJunctionChecker();
      } else {
        exonChecker = new ProbeChecker();
      }
      // One offset per selected exon entry, parsed below from the text that follows the first
      // "..".
      offsets = new int[selectedExons.size()];
      // @GBLOCUS@Vector1   3069 bp ss-DNA     linear   VRT 13-FEB-1999
      // @CDS@                join(338..418,600..2288,2589..3069)
      for (int i = 0; i < selectedExons.size(); i++) {
        // StringTokenizer treats each character of "[ ] and" as a separate delimiter, so an entry
        // such as "338..418 and 600..2288" yields tokens "338..418" and "600..2288". Each token
        // gives the start before its first '.' and the end after its last '.', here 338 and 418.
        String exonRange = (String) (selectedExons.get(i));
        StringTokenizer stringToken = new StringTokenizer(exonRange,
            "[ ] and");
        int exonCnt = 0;
        while (stringToken.hasMoreTokens()) {
          String token = stringToken.nextToken();
          int dotIndex = token.indexOf(".");
          int baseIndex = token.lastIndexOf(".");
          int startPos = Integer.parseInt(token.substring(0, dotIndex));
          int endPos = Integer.parseInt(token.substring(baseIndex + 1));
          exonCnt++;
          // Once more than one exon is stored, a new exon is added only when the stored exons at
          // indexes exonCnt and exonCnt - 1 have different start positions; exonCnt restarts at 1
          // for each entry while the exon list keeps growing.
          if (exons.size() > 1) {
            if (((Exon) exons.get(exonCnt)).getStartPos()
                != ((Exon) exons.get(exonCnt - 1)).getStartPos()) {
              exons.add(new Exon(exonCnt, startPos, endPos, "exon"));
            }
          } else {
            exons.add(new Exon(exonCnt, startPos, endPos, "exon"));
          }
        }
        // The offset is the number between the first ".." and the first space, so the entry above
        // gives 418.
        int dotIndex = exonRange.indexOf("..");
        String slashStr = exonRange.substring(dotIndex + 2,
            exonRange.indexOf(" "));
        offsets[i] = Integer.parseInt(slashStr);
        // The checker receives the growing exon list after every entry, so it ends with all exons
        // from all entries.
        exonChecker.setExonRegions(exons);
      }
    } catch (Exception e) {
      // Any parsing failure, such as a number format error or an out-of-range index, lands here;
      // the checker falls back to an ExonJunctionChecker and no probe positions or per-base exon
      // indexes are set.
      e.printStackTrace();
      // this is only for debugging runtime exceptions.
      // Normal situations happen when no parsing is possible
      // due to NO annotation,
      exonChecker = new ExonJunctionChecker();
      return;
    }
    exonChecker.setProbePositions(offsets);
    // With no offsets there are no exon boundaries to map, so every base keeps -1.
    if (offsets.length == 0) {
      return;
    }
    int checkAeInStart = 0;
    int checkAeInEnd = 0;
    // find the end positions once
    int endPos = 0;
    // Fills consecutive blocks: bases from the previous boundary up to offset minus
    // itsSubStringOffset get exon index i. With a substring offset of 300 and offsets 418 and
    // 2288, bases 0 to 117 get 0 and bases 118 to 1987 get 1. A boundary at or before the previous
    // one fills nothing for that i.
    for (int i = 0; i < offsets.length; i++) {
      int startPos = endPos;
      endPos = offsets[i] - itsSubStringOffset;
      for (int j = startPos; j < endPos; j++) {
        exonIndexByBase[j] = i;
      }
    }
  }

  /**
   * scans search region for sense primers, and saves found oligos
   * into arrays for further analysis.
   *
   * @return boolean
   */
  protected boolean scanSensePrimers() {
    // The GC strengths computed here are read by evaluateSense for the GC clamp test and later by
    // setSenseProperties.
    calculateSeqGCStrengthForSP();
    // evaluateSense increments itsNumSense for every accepted candidate, so it must be reset
    // before the scan.
    itsNumSense = 0;
    int senseDumped;
    int senseGen = 0;
    // Every start position in the sense range is scored at every oligo length; rejected candidates
    // keep a demerit of 99.9, or 100 after an exception.
    for (int pos = itsSenseStartPos; pos <= itsSenseEndPos; pos++) {
      for (int idx = 0; idx < itsNumOligoLengths; idx++) {
        itsSenseDemerit[pos][idx] = evaluateSense(pos, idx);
      }
    }
    // With no sense primer accepted, the error message built from the rejection counters explains
    // why, and search() skips the antisense scan.
    if (itsNumSense < 1) {
      setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue("SENSE_PRIMERS")));
      return false;
    } else {
      return true;
    }
  }

  /**
   * scans search region for antisense primers, and saves found oligos
   * into arrays for further analysis.
   *
   * @return boolean
   */
  protected boolean scanAntiSensePrimers() {
    // Antisense scoring reads these GC strengths at the candidate's start base.
    calculateSeqGCStrengthForAP();
    itsNumAntiSense = 0;
    // Fills itsAntiSenseDemerit by absolute position, matching the sense table layout.
    for (int pos = itsAntiSenseStartPos; pos <= itsAntiSenseEndPos; pos++) {
      for (int idx = 0; idx < itsNumOligoLengths; idx++) {
        itsAntiSenseDemerit[pos][idx] = evaluateAntiSense(pos, idx);
      }
    }
    if (itsNumAntiSense < 1) {
      setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue(
          "ANTISENSE_PRIMERS")));
      return false;
    } else {
      return true;
    }
  }

  /**
   * optimizes selection of oligo pairs for a set of
   * sequences (each check is within a single sequence).
   *
   * @return int number of error messages
   */
  @Override
  public int search() {
    String accNo = itsSelectedSeqInfo.getAccNo();
    // itsOligoVerifier is dereferenced here, so a verifier must be in place before search() is
    // called.
    verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(accNo);
    int div = 0;
    // A quarter of the sequence length serves as the progress step, reported once here and again
    // at the end.
    int i = itsSelectedSeqInfo.getSeqLength() / 4;
    itsSearchPrgModel.updateCurrentValue(i);
    calculateSearchPositions();
    // Any error from calculateSearchPositions skips all scoring, but progress and counts are still
    // reported below.
    if (itsNumErrorMsgs == 0) {
      initialize();
      // Avoid regions are expressed in absolute positions, so the arrays are built with the
      // substring and fragment offsets added.
      itsAvoidRegions.calculateArrays(itsSeqLen,
          itsSubStringOffset + itsFragementStart, itsNumOligoLengths, itsMinLen);
      // A plain search gets -1 for every base and a fresh ExonJunctionChecker; search types other
      // than null and the junction search leave the exon data as it was.
      if (searchType == null) {
        exonIndexByBase = new int[itsSeqLen];
        for (int j = 0; j < itsSeqLen; j++) {
          exonIndexByBase[j] = -1;
        }
        exonChecker = new ExonJunctionChecker();
      } else if (searchType.equals("JUNCTION_PRIMER_SEARCH")) {
        loadExonJunctions();
      }
      // These inherited steps build the numeric bases, cumulative dH/dS, run lengths,
      // ambiguous-base flags and hairpin/dimer tables that the evaluate methods read, so they must
      // all finish before scanning.
      TranslateBaseToNumeric();
      calcCumulativeDHandDS();
      findRuns();
      setAmbiguousBaseArray();
      findAllHairpinsAndDimers();
      // The && means the antisense scan and pair selection run only when at least one sense primer
      // was found.
      if (scanSensePrimers() && scanAntiSensePrimers()) {
        select();
      }
    }

    // Multiplexing reports one step; otherwise the progress value is set to three steps.
    if (params.isMultiplexing()) {
      itsSearchPrgModel.updateCurrentValue(i);
    } else {
      itsSearchPrgModel.updateCurrentValue(i * 3);
    }

    // Counts are added to the progress model only if the search was not cancelled.
    if (itsSearchPrgModel.getContinueSearch()) {
      itsSearchPrgModel.incrementNumSeqsProcessed(1);
      itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
    }

    return itsNumErrorMsgs;
  }

  /**
   * Calculates sense and antisense primer search positions using the SNP
   * location, and search parameters.
   * @return int -- number of errors found.
   */
  @Override
  protected int calculateSearchPositions() {
    // Only the sense start is reset here; each setupRange method sets the other bounds.
    itsSenseStartPos = 0;
    switch (itsOligoSearchLocation) {
      case 0: {
        setupRangeFromEnd();
        break;
      }
      case 1: {
        setupRangeFromStart();
        break;
      }
      case 2: {
        // Location 2 without a SNP (Integer.MAX_VALUE) uses the fixed-length region; with a SNP
        // the region is centred on it.
        switch (itsSeqSnpLocation) {
          case Integer.MAX_VALUE: {
            setupRangeFixedLength();
            break;
          }
          default: {
            setupRangeAroundSnp();
            break;
          }
        }
        break;
      }
      case 5: {
        setupRangeByBpRange();
        break;
      }
      case 6: {
        setupRangeWhole();
        break;
      }
      // Any other location leaves the region fields as they were.
      default:
        break;
    }
    // Keeps each end position no lower than its start.
    itsSenseEndPos = Math.max(itsSenseStartPos, itsSenseEndPos);
    itsAntiSenseEndPos = Math.max(itsAntiSenseStartPos, itsAntiSenseEndPos);
    if (itsSeqSnpLocation != Integer.MAX_VALUE) {
      // verify that search region will accomodate minimum length primers
      if (itsMinLen > itsSeqSnpLocation - itsSubStringOffset - 2) {
        setErrorMsg(PrimerBundle.getValue(
            "MIN_SENSE_PRIMER_EXCEEDS_SNP"));
        return itsNumErrorMsgs;
      }
      // An antisense primer of minimum length must fit after the SNP: with the same values, 150 -
      // 100 + 18 + 1 = 69 must not exceed the substring length.
      if ( (itsSeqSnpLocation - itsSubStringOffset + itsMinLen + 1)
          > itsSeqLen) {
        setErrorMsg(PrimerBundle.getValue(
            "MIN_ANTISENSE_PRIMER_EXCEEDS_SNP"));
        return itsNumErrorMsgs;
      }
    }
    // The substring must hold two minimum-length primers, so a minimum length of 18 needs at least
    // 36 bases.
    if (itsSeqLen < (2 * itsMinLen)) {
      setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1") + itsSeqLen +
          PrimerBundle.getValue("SEQ_LEN_SMALL2"));
      return itsNumErrorMsgs;
    }
    if (itsSeqLen < minProductLen) {
      // Location 5 is the base-pair range search, which gets its own message about the chosen
      // range being shorter than the minimum product.
      if (params.getSearchLocation() == 5) {
        setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
      } else {
        setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN"));
      }
      return itsNumErrorMsgs;
    }
    itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
    if (itsNumSenseOligos < 1) {
      setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
      return itsNumErrorMsgs;
    }
    itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos - itsAntiSenseStartPos;
    if (itsNumAntiSenseOligos < 1) {
      setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
      return itsNumErrorMsgs;
    }
    // Buffers are one past the last start position, so the tables cover indexes 0 to the end
    // position even though scanning starts later.
    itsSenseOligoBufLen = 1 + itsSenseEndPos;
    itsAntiSenseOligoBufLen = 1 + itsAntiSenseEndPos;
    return itsNumErrorMsgs;
  }

  /**
   * includes the whole template as the searching region
   */
  protected void setupRangeWhole() {
    // Searches the entire template: sense starts lie within itsMaxBasesFromEnd of the start and
    // antisense starts near the end. With 1000 bases, itsMaxBasesFromEnd 50, lengths 18 to 25:
    // sense end min(50, 974) = 50, antisense start 1000 - 76 = 924, antisense end 1000 - 19 = 981.
    itsBaseSeq = itsOrigSeq;
    itsSubStringOffset = 0;
    itsSeqLen = itsBaseSeq.length();
    itsSenseEndPos = Math.min(itsMaxBasesFromEnd,
        itsSeqLen - (1 + itsMaxLen));
    itsSenseEndPos = Math.max(0, itsSenseEndPos);
    itsAntiSenseStartPos = Math.max(0, itsSeqLen - (1 + itsMaxBasesFromEnd +
        itsMaxLen));
    itsAntiSenseEndPos = Math.max(0, itsSeqLen - (1 + itsMinLen));
    // Set these to product len constraint:
    minProductLen = 2 * itsMaxLen;
    maxProductLen = itsSeqLen;
  }

  protected void setupRangeFixedLength() {
    // The template is cut to the length cap read from the general bundle.
    int maxLen = Integer.parseInt(
        GeneralBundle.getValue(
        "MAX_LENGTH_RANGE"));
    if (itsOrigSeq.length() > maxLen) {
      itsBaseSeq = itsOrigSeq.substring(0, maxLen);
    } else {
      itsBaseSeq = itsOrigSeq;
    }
    itsSubStringOffset = 0;
    itsSeqLen = itsBaseSeq.length();
    // With 500 bases, minimum product 100 and lengths 18 to 25: sense end 500 - 101 = 399,
    // antisense start max(18, 75) = 75, antisense end 500 - 18 = 482.
    itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));
    itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen - itsMaxLen);
    itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen);
  }

  protected void setupRangeAroundSnp() {
    int SenseStart = 0;
    int antiStart = 0;
    // finds the positions of the substring which contains only the
    // sequence which could form valid product lengths
    int substrStart = Math.max(
        itsSeqSnpLocation - (maxProductLen - 1) - (itsMaxLen - 1) +
        (itsMinLen + 1), 1);
    // Continuing the example, a 1000-base template gives min(500 + 299 - 19, 1000) - 196 + 1 = 585
    // bases.
    itsSeqLen = Math.min(itsSeqSnpLocation + (maxProductLen - 1) -
        (itsMinLen + 1), itsOrigSeq.length()) - substrStart + 1;
    // Only a shorter window becomes a substring; it starts at index 195, which is also the offset
    // used to map positions back.
    if (itsSeqLen < itsOrigSeq.length()) {
      itsBaseSeq = itsOrigSeq.substring(substrStart - 1,
          substrStart - 1 + itsSeqLen);
      itsSubStringOffset = substrStart - 1;
    } else {
      itsBaseSeq = itsOrigSeq;
      itsSeqLen = itsOrigSeq.length();
      itsSubStringOffset = 0;
    }
    itsSenseStartPos = 0;
    // Sense primers must end before the SNP and antisense primers start after it; the example
    // gives sense 0 to 285 and antisense 306 to 567.
    itsSenseEndPos = itsSeqSnpLocation - 1 - itsSubStringOffset - itsMinLen - 1;
    itsAntiSenseStartPos = itsSeqSnpLocation - itsSubStringOffset + 1;
    itsAntiSenseEndPos = itsSeqLen - (itsMinLen - 1) - 1;
  }

  protected void setupRangeFromStart() {
    int maxLen = Integer.parseInt(
        GeneralBundle.getValue(
        "MAX_LENGTH_RANGE"));
    // The number of bases from the start is capped at the bundle maximum.
    if (itsMaxBasesFromEnd > maxLen) {
      itsMaxBasesFromEnd = maxLen;
    }
    itsSubStringOffset = 0;
    // The window holds the start zone, a maximum product and a minimum primer; the substring takes
    // one base more. With 50, 300 and 18 that is 368, so 369 bases are kept when the template is
    // longer.
    itsSeqLen = itsMaxBasesFromEnd + maxProductLen + itsMinLen;
    if (itsSeqLen < itsOrigSeq.length()) {
      itsBaseSeq = itsOrigSeq.substring(0, itsSeqLen + 1);
    } else {
      itsBaseSeq = itsOrigSeq;
    }
    itsSeqLen = itsBaseSeq.length();
    // Continuing with minimum product 100 and maximum length 25: sense end min(49, 268) = 49,
    // antisense start 75 and antisense end min(331, 350) = 331.
    itsSenseEndPos = Math.min(itsMaxBasesFromEnd - 1,
        itsSeqLen - (1 + minProductLen));
    itsSenseEndPos = Math.max(0, itsSenseEndPos);
    itsAntiSenseStartPos = Math.max(0, minProductLen - itsMaxLen);
    itsAntiSenseStartPos = Math.min(itsAntiSenseStartPos, itsSeqLen -
        (1 + itsMaxLen));
    itsAntiSenseEndPos = itsMaxBasesFromEnd + maxProductLen - (1 + itsMinLen);
    itsAntiSenseEndPos = Math.min(itsAntiSenseEndPos, itsSeqLen -
        (1 + itsMinLen));
  }

  protected void setupRangeFromEnd() {
    int substrStart;
    int maxLen = Integer.parseInt(
        GeneralBundle.getValue(
        "MAX_LENGTH_RANGE"));
    if (itsMaxBasesFromEnd > maxLen) {
      itsMaxBasesFromEnd = maxLen;
    }
    // The window is measured back from the end: with 1000 bases, minimum length 18, 50 bases from
    // the end and maximum product 300, it starts at 632 and holds 368 bases.
    substrStart = itsOrigSeq.length() -
        (itsMinLen + itsMaxBasesFromEnd + maxProductLen);
    itsSubStringOffset = substrStart;
    // A negative start means the template is shorter than the window, so the whole template is
    // used with offset 0.
    if (substrStart >= 0) {
      itsBaseSeq = itsOrigSeq.substring(substrStart);
    } else {
      itsBaseSeq = itsOrigSeq;
      itsSubStringOffset = 0;
    }
    itsSeqLen = itsBaseSeq.length();
    // For the 368-base window with minimum product 100 and lengths 18 to 25: sense end 267,
    // antisense start 292 and antisense end 349.
    itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));
    itsAntiSenseStartPos = Math.max(0, itsSeqLen - (1 +
        itsMaxBasesFromEnd + itsMaxLen));
    itsAntiSenseEndPos = Math.max(0, itsSeqLen - (1 + itsMinLen));
  }

  protected void setupRangeByBpRange() {
    // The range is 1-based and inclusive, so 101 to 600 becomes substring(100, 600), 500 bases at
    // offset 100.
    int bpStartRange = params.getBPStartRange();
    int bpEndRange = params.getBPEndRange();
    // When the start is not below the end nothing is set and the region fields keep their earlier
    // values.
    if (bpStartRange < bpEndRange) {
      itsBaseSeq = itsOrigSeq.substring(bpStartRange - 1, bpEndRange);
      itsSubStringOffset = bpStartRange - 1;
      itsSeqLen = itsBaseSeq.length();
      itsSenseEndPos = Math.max(0, itsSeqLen - (1 + minProductLen));
      itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen - itsMaxLen);
      itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen);
      // The location switches to 2 for the scoring stage, so no distance-from-end position demerit
      // applies to range searches.
      itsOligoSearchLocation = 2;
    }
  }

  /**
   * calculates a demerit value for an oligo given its sequence and position.
   *
   * @param basePos int, sequence position
   * @param oligoLen int, index into oligo length table
   * @return float demerit value
   */
  @Override
  protected float evaluateSense(int basePos, int oligoLen) {
    int runLen;
    int n;
    float runWt = 0.0f;
    float runDemerit;
    float GCClampDemerit;
    float hairpinWt;
    float hairpinDemerit;
    float hairpin3EndWt;
    float hairpin3EndDemerit;
    float dimerWt;
    float dimerDemerit;
    float dimer3EndWt;
    float dimer3EndDemerit;
    float internal3EndDemerit = 0.0f;
    float Tm3EndDemerit = 0.0f;
    float internalLim3End = 0.0f;
    float productTm = 0.0f;
    float demerit = 0.0f;
    // 99.9 marks a rejected candidate; it stays unless every test passes, and selectBestSense
    // ignores anything at or above the sense limit.
    demerit = 99.9f;
    try {
      // The oligo must fit in the substring: start plus minimum length plus length index may not
      // pass itsSeqLen.
      if ( (basePos + itsMinLen + oligoLen) <= itsSeqLen) { // We don't want a short
        // oligo at the end of the sequence.
        if (!optimizeTm) { // calc Tm of product, we'll need that later:
          // Product Tm is needed only for Ta scoring; the whole-template search uses the rest of
          // the template, others a product of midProductLen bases cut short at the end. With
          // midProductLen 200, 585 bases and start 450, 135 bases are used.
          if (itsOligoSearchLocation == 6) {
            productTm = calcProdTm(basePos, itsSeqLen - 1);
          } else {
            n = Math.min(midProductLen, itsSeqLen - basePos);
            productTm = calcProdTmForSeq(itsBaseSeq.substring(basePos, basePos + n));
          }
        }
        // Candidates in avoided regions and those with ambiguous bases skip all scoring and keep
        // 99.9.
        if (!itsAvoidRegions.isInAvoidedRegion(basePos, oligoLen)) {
          if (!itsHasAmbiguousBase[basePos][oligoLen]) { // make sure its OK
            itsPosDemerit = 0.0f;
            n = itsMinLen + oligoLen;
            // Distance-from-start scoring applies only to locations 6 and 1: squared weight times
            // start. With itsMaxBasesFromEnd 50 and start 25 that is 0.4995 squared, about 0.25.
            // Otherwise a primer running into the two bases before the SNP gets 1.0 and fails.
            if ( (itsOligoSearchLocation == 6) ||
                (itsOligoSearchLocation == 1)) { // The whole length gets considered.
              itsPosDemerit = itsPosWt * (float) basePos;
              itsPosDemerit *= itsPosDemerit;
            } else if ( (basePos + n) > (itsSeqSnpLocation - itsSubStringOffset - 2)) {
              // overlaps SNP
              itsPosDemerit = 1.0f;
            }
            // Each test below needs its own demerit under 1, and every failure adds to its own
            // counter, so the error summary tells which test rejected the candidates.
            if (itsPosDemerit < 1.0f) {
              runLen = itsRunLen[basePos][oligoLen];
              // A run within the allowed maximum is counted one shorter before it is weighted.
              if ( (runLen > 0) && (runLen <= params.getMaxRunLen())) {
                runLen--;
              }
              runWt = itsRunLenWt * (float) runLen;
              runDemerit = runWt * runWt;
              if (runDemerit < 1.0f) {
                // More than 3 from calculateGCAt3EndForSP at the last base gives 1.1, an outright
                // rejection. Otherwise, with a positive minimum clamp the demerit is the squared
                // relative shortfall: minimum 4 and strength 3 give 0.0625, and a strength at or
                // above the minimum gives 0.
                float minGCClamp = params.getMinGCClamp();
                if (minGCClamp > 0.0f) {
                  if (calculateGCAt3EndForSP(basePos + n - 1) > 3) {
                    GCClampDemerit = 1.1f;
                  } else {
                    float diff = (minGCClamp - itsSeqGCStrengthForSP[basePos + n - 1]) /
                        minGCClamp;
                    if (diff < 0) {
                      GCClampDemerit = 0;
                    } else {
                      GCClampDemerit = diff * diff;
                    }
                  }
                } else {
                  if (calculateGCAt3EndForSP(basePos + n - 1) > 3) {
                    GCClampDemerit = 1.1f;
                  } else {
                    GCClampDemerit = 0;
                  }
                }
                if (GCClampDemerit < 1.0f) {
                  hairpinWt = itsHairpinWt * itsSenseHPInternalDG[basePos][
                      oligoLen];
                  hairpinDemerit = hairpinWt * hairpinWt;
                  hairpin3EndWt = its3EndHairpinWt * itsSenseHP3EndDG[basePos][
                      oligoLen];
                  hairpin3EndDemerit = hairpin3EndWt * hairpin3EndWt;
                  if ( (hairpinDemerit < 1.0f) && (hairpin3EndDemerit < 1.0f)) {
                    dimerWt = itsSelfDimerWt * itsSenseDimerInternalDG[
                        basePos][oligoLen];
                    dimerDemerit = dimerWt * dimerWt;
                    dimer3EndWt = itsSelf3EndDimerWt *
                        itsSenseDimer3EndDG[basePos][oligoLen];
                    dimer3EndDemerit = dimer3EndWt * dimer3EndWt;
                    if ( (dimerDemerit < 1.0f) && (dimer3EndDemerit < 1.0f)) {
                      // Tm is stored for every candidate that gets this far, because
                      // buildPrimerPairs compares the Tm of the two primers.
                      itsTm[basePos][oligoLen] = calcTm(basePos,
                          basePos + itsMinLen + oligoLen - 1);
                      if (optimizeTm) {
                        // The shared itsTaDemerit is zeroed so the Tm-mode sum carries no Ta term
                        // from an earlier candidate.
                        itsTaDemerit = 0.0f;
                        float dTm = itsTmWt * (itsTm[basePos][oligoLen] -
                                               itsIdealTm);
                        if (dTm >= 1.0f) {
                          itsFailedHiTm++;
                        }
                        if (dTm <= -1.0f) {
                          itsFailedLoTm++;
                        }
                        Tm3EndDemerit = dTm * dTm;
                      } else {
                        Tm3EndDemerit = 0;
                        lastTaOpt = calcTaOpt(itsTm[basePos][oligoLen],
                                              productTm);
                        // The single-primer Ta deviation is halved, so it may reach twice the
                        // tolerance: weight 0.1998 and a deviation of 10 give 0.999. The squared
                        // value is stored so selectBestSense can take it back out later.
                        itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
                        if (itsTaDemerit >= 1.0f) {
                          itsFailedHiTa++;
                        }
                        if (itsTaDemerit <= -1.0f) {
                          itsFailedLoTa++;
                        }
                        itsTaDemerit *= itsTaDemerit;
                        itsSenseTaOptDemerit[basePos][oligoLen] = itsTaDemerit;
                      }
                      // evaluate 3 prime end DG:
                      itsOligo3EndDG[basePos][oligoLen] = calcDG(basePos +
                          n - 5, basePos + n - 1);
                      // The 3' DG covers the last five bases of the primer. A magnitude above the
                      // limit is rejected; DG of -4 or higher costs nothing.
                      internalLim3End = params.get3EndDGlimit();
                      float pen = 0;
                      if (Math.abs(itsOligo3EndDG[basePos][oligoLen]) >
                          internalLim3End) {
                        internal3EndDemerit = 1.0f;
                      } else if (4.0f + itsOligo3EndDG[basePos][oligoLen] >= 0) {
                        internal3EndDemerit = 0.0f;
                      } else {
                        // Between those, the cost falls as DG nears -4: with limit 9, DG -6.5
                        // gives 1 - 0.25 = 0.75 and DG -4.5 gives 0.19, while a magnitude exactly
                        // at the limit gives 1 and is rejected.
                        internal3EndDemerit = 1.0f -
                            (float) Math.pow( (Math.
                                                abs(itsOligo3EndDG[basePos][oligoLen]) -
                                                params.get3EndDGlimit())
                                             / (params.get3EndDGlimit() - 4),
                                             2);
                      }
                      if (internal3EndDemerit < 1.0f) {
                        // Tm or Ta failures add no counter here; the high and low counters above
                        // already recorded them.
                        if ( (Tm3EndDemerit < 1.0f) && (itsTaDemerit < 1.0f)) {
                          float structDemerit = structControl.
                              getLoopPenalty(basePos, oligoLen, true);
                          if (structDemerit < 1.0f) {
                            int temp = 0;
                            // The end handed to the verifier is the absolute last base of the
                            // primer, capped at itsSeqLen - 1.
                            if ( (itsSubStringOffset + basePos + itsMinLen +
                                  oligoLen - 1) <= (itsSeqLen - 1)) {
                              temp = itsSubStringOffset + basePos +
                                  itsMinLen + oligoLen - 1;
                            } else {
                              temp = itsSeqLen - 1;
                            }
                            boolean isValid = false;
                            isValid = itsOligoVerifier.isValidOligo(
                                verifierSeqIndex,
                                itsSubStringOffset + basePos,
                                temp, itsOrigSeqLen,
                                true);
                            if (isValid) {
                              // The sum holds eleven terms, each under 1 at this point;
                              // itsNumSense counts the accepted candidates for scanSensePrimers.
                              demerit = itsPosDemerit + runDemerit +
                                  GCClampDemerit + hairpinDemerit +
                                  hairpin3EndDemerit + dimerDemerit + dimer3EndDemerit + Tm3EndDemerit + itsTaDemerit + internal3EndDemerit + structDemerit;
                              itsNumSense++;
                            } else {
                              itsFailedMSA++;
                            }
                          } else { // structure demerit too high
                            secStructRejected++;
                          }
                        }
                      } else { // fails DG limit
                        failedThreePrimeDG++;
                      }
                    } else {
                      itsFailedDimer++;
                    }
                  } else {
                    itsFailedHpin++;
                  }
                } else {
                  itsFailedGCClamp++;
                }
              } else {
                itsFailedRun++;
              }
            } else {
              itsFailedPos++;
            }
          } else {
            itsFailedAmbig++;
          }
        }
      }
      return demerit;
    } catch (Exception e) {
      // Any runtime error during scoring rejects this one candidate with 100 and scanning goes on.
      e.printStackTrace();
      return 100.0f;
    }
  }

  /**
   * demerit system for antiparallel oligos binding to Top Strand Sequences.
   *
   * @param basePos int, position on DNA string
   * @param oligoLen int, index into seq.length() - minLen table of possible length
   * @return float demerit value.
   */
  @Override
  protected float evaluateAntiSense(int basePos, int oligoLen) {
    int n;
    int runLen;
    float runWt;
    float runDemerit;
    float hairpinWt;
    float hairpinDemerit;
    float hairpin3EndWt;
    float hairpin3EndDemerit;
    float dimerWt;
    float dimerDemerit;
    float dimer3EndWt;
    float dimer3EndDemerit;
    float GCClampDemerit;
    float Tm3EndDemerit;
    float internal3EndDemerit;
    float demerit;
    float productTm = 0.0f;
    float internalLim3End = 0.0f;
    // Same scoring scheme as evaluateSense, adapted to the other strand; rejected candidates keep
    // 99.9.
    demerit = 99.9f;
    Tm3EndDemerit = 0;
    internal3EndDemerit = 0;
    // The product Tm is taken from this start for midProductLen bases, or to the end of the
    // template for the whole-template search.
    if (!optimizeTm) {
      int len;
      if (itsOligoSearchLocation == 6) {
        productTm = calcProdTm(basePos, itsSeqLen - 1);
      } else {
        len = Math.min(midProductLen, itsSeqLen - basePos);
        productTm = calcProdTm(basePos, basePos + len - 1);
      }
    }
    if (!itsAvoidRegions.isInAvoidedRegion(basePos, oligoLen)) {
      if (!itsHasAmbiguousBase[basePos][oligoLen]) { // make sure its OK
        n = itsMinLen + oligoLen;
        // Here the fit check comes after the avoided-region and ambiguity tests.
        if ( (basePos + n) <= itsSeqLen) {
          itsPosDemerit = 0.0f;
          // Distance-from-end scoring applies only to locations 6 and 0, using the bases after the
          // oligo: 368 bases, start 300 and length 20 leave 48, which gives (0.999 × 48 / 50)
          // squared, about 0.92.
          if ( (itsOligoSearchLocation == 6) ||
              (itsOligoSearchLocation == 0)) { // The whole length gets considered.
            itsPosDemerit = itsPosWt * (itsSeqLen - (basePos + n));
            itsPosDemerit *= itsPosDemerit;
          }
          if (itsPosDemerit < 1.0f) {
            runLen = itsRunLen[basePos][oligoLen];
            if ( (runLen > 0) && (runLen <= params.getMaxRunLen())) {
              runLen--;
            }
            runWt = itsRunLenWt * (float) runLen;
            runDemerit = runWt * runWt;
            if (runDemerit < 1.0f) {
              float minGCClamp = params.getMinGCClamp();
              if (minGCClamp > 0) {
                // The GC clamp is read at the start base, because the antisense 3' end lies at the
                // low end of the template position.
                if (calculateGCAt3EndForAS(basePos) > 3) {
                  GCClampDemerit = 1.1f;
                } else {
                  float diff = (minGCClamp - itsSeqGCStrengthForAP[basePos]) /
                      minGCClamp;
                  if (diff < 0) {
                    GCClampDemerit = 0;
                  } else {
                    GCClampDemerit = diff * diff;
                  }
                }
              } else {
                if (calculateGCAt3EndForAS(basePos) > 3) {
                  GCClampDemerit = 1.1f;
                } else {
                  GCClampDemerit = 0;
                }
              }
              if (GCClampDemerit < 1.0f) {
                // Hairpin and dimer tables for this strand are indexed relative to
                // itsAntiSenseStartPos, while demerit, Tm and 3' DG tables use absolute positions.
                hairpinWt = itsHairpinWt * itsAntiSenseHPInternalDG[basePos -
                    itsAntiSenseStartPos][oligoLen];
                hairpinDemerit = hairpinWt * hairpinWt;
                hairpin3EndWt = its3EndHairpinWt *
                    itsAntiSenseHP3EndDG[basePos - itsAntiSenseStartPos][
                    oligoLen];
                hairpin3EndDemerit = hairpin3EndWt * hairpin3EndWt;
                if ( (hairpinDemerit < 1.0f) && (hairpin3EndDemerit < 1.0f)) {
                  dimerWt = itsSelfDimerWt * itsAntiSenseDimerInternalDG[
                      basePos - itsAntiSenseStartPos][oligoLen];
                  dimerDemerit = dimerWt * dimerWt;
                  dimer3EndWt = itsSelf3EndDimerWt *
                      itsAntiSenseDimer3EndDG[basePos - itsAntiSenseStartPos][
                      oligoLen];
                  dimer3EndDemerit = dimer3EndWt * dimer3EndWt;
                  if ( (dimerDemerit < 1.0f) && (dimer3EndDemerit < 1.0f)) { // no failure so far
                    itsTm[basePos][oligoLen] = calcTm(basePos,
                        basePos + itsMinLen + oligoLen - 1);
                    if (optimizeTm) {
                      itsTaDemerit = 0.0f;
                      float dTm = itsTmWt *
                          (itsTm[basePos][oligoLen] - itsIdealTm);
                      if (dTm >= 1.0f) {
                        itsFailedHiTm++;
                      }
                      if (dTm <= -1.0f) {
                        itsFailedLoTm++;
                      }
                      Tm3EndDemerit = dTm * dTm;
                    } else {
                      Tm3EndDemerit = 0;
                      lastTaOpt = calcTaOpt(itsTm[basePos][oligoLen],
                                            productTm);
                      // As for sense primers, the Ta deviation is halved and the squared demerit
                      // is stored for removal in selectBestAntiSense.
                      itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
                      if (itsTaDemerit >= 1.0f) {
                        itsFailedHiTa++;
                      }
                      if (itsTaDemerit <= -1.0f) {
                        itsFailedLoTa++;
                      }
                      itsTaDemerit *= itsTaDemerit;
                      itsAntiSenseTaOptDemerit[basePos][oligoLen] = itsTaDemerit;
                    }
                    // evaluate 3 prime end DG:
                    itsOligo3EndDG[basePos][oligoLen] = calcDG(basePos,
                        basePos + 4); //the 3' DG of an AP is in 5' ->3' direction.
                    internalLim3End = params.get3EndDGlimit();
                    float pen = 0;
                    if (Math.abs(itsOligo3EndDG[basePos][oligoLen]) >
                        internalLim3End) {
                      internal3EndDemerit = 1.0f;
                    } else if (4.0f + itsOligo3EndDG[basePos][oligoLen] >= 0) {
                      internal3EndDemerit = 0.0f;
                    } else {
                      internal3EndDemerit = 1.0f -
                          (float) Math.pow( (Math.
                                              abs(itsOligo3EndDG[basePos][oligoLen]) -
                                              params.get3EndDGlimit()) /
                                           (params.get3EndDGlimit() - 4), 2);
                    }
                    if (internal3EndDemerit < 1.0f) {
                      if ( (Tm3EndDemerit < 1.0f) && (itsTaDemerit < 1.0f)) {
                        float structDemerit = structControl.getLoopPenalty(
                            basePos, oligoLen, false);
                        if (structDemerit < 1.0f) {
                          boolean isValid = false;
                          int temp = 0;
                          if ( (itsSubStringOffset + basePos + itsMinLen +
                                oligoLen - 1) <= (itsSeqLen - 1)) {
                            temp = itsSubStringOffset + basePos + itsMinLen +
                                oligoLen - 1;
                          } else {
                            temp = itsSeqLen - 1;
                          }
                          // A verifier exception counts as an invalid oligo and is recorded as an
                          // MSA failure.
                          try {
                            isValid = itsOligoVerifier.isValidOligo(
                                verifierSeqIndex,
                                itsSubStringOffset + basePos,
                                temp,
                                itsOrigSeqLen, false);
                          } catch (Exception ignore) {
                            isValid = false;
                          }
                          if (isValid) {
                            // Accepted candidates get the same eleven-term sum as sense primers.
                            demerit = itsPosDemerit + runDemerit +
                                hairpinDemerit + hairpin3EndDemerit +
                                dimerDemerit + dimer3EndDemerit + Tm3EndDemerit +
                                itsTaDemerit + GCClampDemerit +
                                internal3EndDemerit + structDemerit;
                            itsNumAntiSense++;
                          } else {
                            itsFailedMSA++;
                          }
                        } else { // structure demerit too high
                          secStructRejected++;
                        }
                      }
                    } else { // failed DG criteria
                      failedThreePrimeDG++;
                    }
                  } else {
                    itsFailedDimer++;
                  }
                } else {
                  itsFailedHpin++;
                }
              } else {
                itsFailedGCClamp++;
              }
            } else {
              itsFailedRun++;
            }
          } else {
            itsFailedPos++;
          }
        }
      } else {
        itsFailedAmbig++;
      }
    }
    return demerit;
  }

  /**
   * This method builds a string summarizing errors for the sense
   * or anti sense searches.
   *
   * @return String
   */
  @Override
  protected String genSearchErrStr() {
    int eTot;
    StringBuffer errStr = new StringBuffer(super.genSearchErrStr());
    // The total covers GC clamp, 3' DG, avoided-region and structure rejections; itsRejectedOligos
    // grows by it on every call, and formaSearchErrMsg calls this method before reading that
    // total.
    eTot = itsFailedGCClamp + failedThreePrimeDG + itsAvoidRegions.
        getNumErrorMsg() + secStructRejected;
    itsRejectedOligos += eTot;
    if (eTot > 0) {
      if (itsFailedGCClamp > 0) {
        errStr.append("  GC Clamp: ");
        errStr.append(integerFormat.format(itsFailedGCClamp));
      }
      if (failedThreePrimeDG > 0) {
        errStr.append("  3EndDG: ");
        errStr.append(integerFormat.format(failedThreePrimeDG));
      }
      // The avoid-region object supplies its own text for its part of the summary.
      if (itsAvoidRegions.getNumErrorMsg() > 0) {
        errStr.append(itsAvoidRegions.getErrMsg());
      }
      if (secStructRejected > 0) {
        errStr.append(" Sec Struct: ");
        errStr.append(integerFormat.format(secStructRejected));
      }
    }
    return errStr.toString();
  }

  /**
   * This method builds an error message which
   * can be sent to the user to summarize the search
   * failures.
   *
   * @param oligoName String
   * @return String
   */
  @Override
  protected String formaSearchErrMsg(String oligoName) {
    // Produces " No <oligo name> found: " followed, when anything was rejected, by the count and
    // the summary in brackets.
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

  /**
   * generates result data for the selected primer pairs.
   */
  @Override
  public List genResultData() {
    int primerNo = 1;
    float rtg = 0f;
    List record = new ArrayList();
    // itsNumOutputPairs was set by select, so only filled candidate slots are turned into records.
    for (int i = 0; i < itsNumOutputPairs; i++) {
      try {
        TPrimerPair sv = pairCandidates[i];
        PrimerPair primerPair = new PrimerPair();
        primerPair.setPrimerPairNo(primerNo++);
        int startBsS = sv.iB0;
        int sL = sv.iL0;
        int startBaS = sv.iB1;
        int aSL = sv.iL1;
        Oligo oligo = primerPair.getSensePrimer();
        setSenseProperties(startBsS, sL, oligo);
        oligo = primerPair.getAntiSensePrimer();
        setAntiSenseProperties(startBaS, aSL, oligo);
        primerPair.setProdLength(sv.getProdLen());
        // The unclamped demerit is recorded first; the clamp only keeps the rating above 0.
        primerPair.setPairDemerit(sv.itsDemerit);
        if (sv.itsDemerit > maxPairDemerit) {
          sv.itsDemerit = maxPairDemerit - 0.001f;
        }
        // Rating is 100 × (1 - sqrt(demerit / maxPairDemerit)). With Tm optimisation, location 2
        // and no structure avoidance the divisor is 4 + 8 + 8 = 20, so a demerit of 5 rates 50.
        rtg = (float) (100 * (1 - Math.sqrt(sv.itsDemerit / maxPairDemerit)));
        // Formatting and parsing back rounds the value to decimalFormat's precision.
        primerPair.setPairRating(decimalFormat.parse(decimalFormat.format(rtg)).floatValue());
        primerPair.setStatus(SequenceUtil.searchStatusFor(primerPair.getPairRating()));
        primerPair.setProdTaOpt(decimalFormat.parse(decimalFormat.format(sv.itsTaOpt)).floatValue());
        // The product Tm runs from the sense start to the last base of the antisense primer.
        float productTm = calcProdTm(startBsS,
                                     startBaS + itsMinLen + aSL - 1);
        primerPair.setProdTm(decimalFormat.parse(decimalFormat.format(productTm)).floatValue());
        setCrossDimerProperties(primerPair, sv);
        primerPair.setAmbiguousBases(sv.itsAmpliconN);
        outputPairs.add(primerPair);
        record.add(primerPair);
      } catch (ParseException pe) {
        pe.printStackTrace();
      }
    }
    return record;
  }

  /**
   * set cross dimer properties
   *
   * @param primerPair
   * @param sv
   * @throws ParseException
   */
  protected void setCrossDimerProperties(PrimerPair primerPair, TPrimerPair sv) throws
      ParseException {
    // Dimer DG values are rounded the same way as the ratings; bond counts are copied unchanged.
    primerPair.setCrossDimerDgIntr(
        (float) (decimalFormat.parse(decimalFormat.format(sv.itsCrossDgIntr)).floatValue()));
    primerPair.setCrossDimerDg3End(
        (float) (decimalFormat.parse(decimalFormat.format(sv.itsCrossDg3End)).floatValue()));
    primerPair.setCrossDimerBondsIntr(sv.itsCrossBondsIntr);
    primerPair.setCrossDimerBonds3End(sv.itsCrossBonds3End);
  }

  /**
   * set sense properties
   *
   * @param startBs
   * @param sL
   * @param oligo
   */
  @Override
  protected void setSenseProperties(int startBs, int sL, Oligo oligo) {
    super.setSenseProperties(startBs, sL, oligo);
    float rtg = 0.0f;
    try {
      Primer primer = (Primer) oligo;
      // By now selectBestSense has removed the Ta part in Ta mode, and buildPrimerPairs has
      // lowered the limit, so the rating uses both adjusted values. Demerit 2 against limit 8
      // gives 100 × (1 - 0.5) = 50.
      primer.setDemerit(itsSenseDemerit[startBs][sL]);
      rtg = (float) (100 * (1 -
                            Math.sqrt(itsSenseDemerit[startBs][sL] /
                                      itsSenseDemeritLim)));
      primer.setRating(decimalFormat.parse(decimalFormat.format(rtg)).floatValue());
      primer.setDimerDgIntr((float) (decimalFormat.parse(decimalFormat.format(itsSenseDimerInternalDG[startBs][sL])).
                                     floatValue()));
      primer.setDimerBondIntr(itsSenseDimerInternalBond[startBs][sL]);
      primer.setDimerDg3End( (float) (decimalFormat.parse(decimalFormat.format(itsSenseDimer3EndDG[startBs][sL])).
                                      floatValue()));
      primer.setDimerBond3End(itsSenseDimer3EndBond[startBs][sL]);
      primer.setHPDgIntr(decimalFormat.parse(decimalFormat.format(itsSenseHPInternalDG[startBs][sL])).
                         floatValue());
      primer.setHPBondIntr(itsSenseHPInternalBond[startBs][sL]);
      primer.setHPDg3End(decimalFormat.parse(decimalFormat.format(itsSenseHP3EndDG[startBs][sL])).
                         floatValue());
      primer.setHPBond3End(itsSenseHP3EndBond[startBs][sL]);
      // The GC clamp is read at the primer's last base, start plus minimum length plus length
      // index minus 1.
      primer.setGCClamp(itsSeqGCStrengthForSP[startBs + itsMinLen + sL - 1]);
      primer.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[startBs][sL])).floatValue());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void setAntiSenseProperties(int startBs, int sL, Oligo oligo) {
    super.setAntiSenseProperties(startBs, sL, oligo);
    float rtg = 0.0f;
    try {
      // First set the oligo
      Primer primer = (Primer) oligo;
      float demerit = itsAntiSenseDemerit[startBs][sL];
      primer.setDemerit(demerit);
      rtg = (float) (100 * (1 - Math.sqrt(demerit / itsAntiSenseDemeritLim)));
      primer.setRating(decimalFormat.parse(decimalFormat.format(rtg)).floatValue());
      // Hairpin and dimer tables for the antisense strand are relative to its start position,
      // while the demerit and 3' DG tables are absolute.
      int asA = startBs - itsAntiSenseStartPos;
      primer.setDimerDgIntr((float) (decimalFormat.parse(decimalFormat.format(itsAntiSenseDimerInternalDG[asA][sL])).
                                     floatValue()));
      primer.setDimerBondIntr(itsAntiSenseDimerInternalBond[asA][sL]);
      primer.setDimerDg3End( (float) (decimalFormat.parse(decimalFormat.format(itsAntiSenseDimer3EndDG[asA][sL])).
                                      floatValue()));
      primer.setDimerBond3End(itsAntiSenseDimer3EndBond[asA][sL]);
      primer.setHPDgIntr( (float) (decimalFormat.parse(decimalFormat.format(itsAntiSenseHPInternalDG[asA][sL])).
                                   floatValue()));
      primer.setHPBondIntr(itsAntiSenseHPInternalBond[asA][sL]);
      primer.setHPDg3End( (float) (decimalFormat.parse(decimalFormat.format(itsAntiSenseHP3EndDG[asA][sL])).
                                   floatValue()));
      primer.setHPBond3End(itsAntiSenseHP3EndBond[asA][sL]);
      primer.setGCClamp(itsSeqGCStrengthForAP[startBs]);
      primer.set3EndDg(decimalFormat.parse(decimalFormat.format(itsOligo3EndDG[startBs][sL])).
                       floatValue());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Method takes the oligo arrays of sense and antisense candidates
   * and selects the collection of most optimal pairs.
   *
   * @return boolean true if any PrimerPairs were found.
   */
  @Override
  protected boolean select() {
    // Zero pairs produces an error listing pair-level rejections; single-primer rejections were
    // reported during scanning.
    itsNumOutputPairs = selectBestPairs();
    // Verify that a primer pair got returned.
    if (itsNumOutputPairs < 1) {
      StringBuffer errMsg = new StringBuffer(" No primer pairs found:  ");
      // Only the counters shown here are added; other counters that buildPrimerPairs increments do
      // not enter this total.
      int atot = failedTmMismatch + failedProdLen + failedHighTaOpt +
          failedLowTaOpt + failedAmbiguous + failedCrossDimer +
          itsFailedPairBeaconRegion + itsFailedExonJunction + itsFailedSameExonRegion +
          snpRegionRejected;
      if (atot > 0) {
        errMsg.append(integerFormat.format(atot));
        errMsg.append(" rejected (");
        if (failedProdLen > 0) {
          errMsg.append("  ProdLen: ");
          errMsg.append(integerFormat.format(failedProdLen));
        }
        if (failedTmMismatch > 0) {
          errMsg.append("  TmMismatch: ");
          errMsg.append(integerFormat.format(failedTmMismatch));
        }
        if (failedAmbiguous > 0) {
          errMsg.append("  Ambiguous Bases: ");
          errMsg.append(integerFormat.format(failedAmbiguous));
        }
        if (failedHighTaOpt > 0) {
          errMsg.append("  High TaOpt: ");
          errMsg.append(integerFormat.format(failedHighTaOpt));
        }
        if (failedLowTaOpt > 0) {
          errMsg.append("  Low TaOpt: ");
          errMsg.append(integerFormat.format(failedLowTaOpt));
        }
        if (failedCrossDimer > 0) {
          errMsg.append("  Cross Dimer: ");
          errMsg.append(integerFormat.format(failedCrossDimer));
        }
        if (itsFailedExonJunction > 0) {
          errMsg.append("  Exon Junction: ");
          errMsg.append(decimalFormat.format(itsFailedExonJunction));
        }
        if (itsFailedSameExonRegion > 0) {
          errMsg.append("  Same Exon: ");
          errMsg.append(decimalFormat.format(itsFailedSameExonRegion));
        }
        if (itsFailedPairBeaconRegion > 0) {
          errMsg.append("  Beacon Avoided Region: ");
          errMsg.append(decimalFormat.format(itsFailedPairBeaconRegion));
        }
        if (snpRegionRejected > 0) {
          errMsg.append("  SNP Region: ");
          errMsg.append(decimalFormat.format(snpRegionRejected));
        }
        errMsg.append(" )");
      }
      setErrorMsg(errMsg.toString());
      return false;
    } else {
      return true;
    }
  }

  protected int selectBestSense() {
    // The last slot is a spare: insertion only scans up to it, and the shift copies into it, so a
    // pushed-out candidate falls off there.
    int tail = senseCandidates.length - 1;
    int count = 0;
    TPrimer lastSv = new TPrimer();
    TPrimer tempSv = new TPrimer();
    for (int i = itsSenseStartPos; i <= itsSenseEndPos; i++) {
      for (int oligoLenIx = 0; oligoLenIx < itsNumOligoLengths; oligoLenIx++) {
        float demerit = itsSenseDemerit[i][oligoLenIx];
        // A qualifying candidate goes into the first slot with a larger demerit and everything
        // below moves down one. From [1.0, 2.0, 99.9, 99.9], inserting 1.5 gives [1.0, 1.5, 2.0,
        // 99.9].
        if (demerit < itsSenseDemeritLim) {
          // check Arrays of best Sense primers here:
          boolean didit = false;
          for (int j = 0; j < tail; j++) {
            if ( (!didit) && (demerit < senseCandidates[j].itsDemerit)) {
              didit = true;
              count++;
              lastSv.setTo(senseCandidates[j]);
              senseCandidates[j].setTo(i, oligoLenIx, demerit);
            }
            if (didit) {
              tempSv.setTo(senseCandidates[j + 1]);
              senseCandidates[j + 1].setTo(lastSv);
              lastSv.setTo(tempSv);
            }
          }
        }
        // count rises once per insertion but never above the number of usable slots.
        count = Math.min(count, tail);
        // In Ta mode the single-primer Ta term is removed after ranking, so ranking still includes
        // it, but buildPrimerPairs scores Ta once from the pair's own TaOpt. A fixed single sense
        // primer keeps its Ta term.
        if (!optimizeTm) {
          // remove the TaOpt demerit unless the sense primer is the
          // fixed single primer
          if (!singlePrimerMode || !senseFlag) {
            itsSenseDemerit[i][oligoLenIx] -=
                itsSenseTaOptDemerit[i][oligoLenIx];
          }
        }
      }
    }
    return count;
  }

  protected int selectBestAntiSense() {
    TPrimer tempSv = new TPrimer();
    TPrimer lastSv = new TPrimer();
    // Same ranked insertion as selectBestSense, over the antisense range.
    int tail = antiSenseCandidates.length - 1;
    int count = 0;
    for (int i = itsAntiSenseStartPos; i <= itsAntiSenseEndPos; i++) {
      for (int oligoLenIx = 0; oligoLenIx < itsNumOligoLengths; oligoLenIx++) {
        float demerit = itsAntiSenseDemerit[i][oligoLenIx];
        if (demerit < itsAntiSenseDemeritLim) {
          // check Arrays of best Antisense primers here:
          boolean didit = false;
          for (int j = 0; j < tail; j++) {
            if ( (!didit) && (demerit < antiSenseCandidates[j].itsDemerit)) {
              didit = true;
              count++;
              lastSv.setTo(antiSenseCandidates[j]);
              antiSenseCandidates[j].setTo(i, oligoLenIx, demerit);
            }
            if (didit) {
              tempSv.setTo(antiSenseCandidates[j + 1]);
              antiSenseCandidates[j + 1].setTo(lastSv);
              lastSv.setTo(tempSv);
            }
          }
        }
        count = Math.min(count, tail);
        // The antisense Ta term is kept only when the antisense primer is the fixed single primer,
        // that is single-primer mode with senseFlag false.
        if (!optimizeTm) {
          // remove the TaOpt demerit unless the antisense primer is the
          // fixed single primer
          if (!singlePrimerMode || senseFlag) {
            itsAntiSenseDemerit[i][oligoLenIx] -=
                itsAntiSenseTaOptDemerit[i][oligoLenIx];
          }
        }
      }
    }
    return count;
  }

  protected int selectBestPairs() {
    int nS;
    int nAS;
    // The number of candidates kept grows with the square root of the accepted count per length,
    // times effort. With 800 sense primers, 8 lengths and effort 2 (+1 = 3): 800 / 8 + 1 = 101,
    // sqrt gives 10, times 3 is 30, so 31 slots including the spare.
    int effort = params.getSearchEffort() + 1;
    // Generate list of best sense demerits
    nS = itsNumSense / itsNumOligoLengths + 1;
    nS = effort * (int) Math.sqrt(nS);
    nS = Math.min(itsNumSense, nS);
    // Every slot starts at 99.9 so any accepted candidate, being under the limit, ranks above an
    // empty slot.
    senseCandidates = new TPrimer[nS + 1];
    for (int i = 0; i <= nS; i++) {
      senseCandidates[i] = new TPrimer(99.9f);
    }
    int n = selectBestSense();

    // do for anti sense
    nAS = itsNumAntiSense / itsNumOligoLengths + 1;
    nAS = effort * (int) Math.sqrt(nAS);
    nAS = Math.min(itsNumAntiSense, nAS);
    antiSenseCandidates = new TPrimer[nAS + 1];
    for (int i = 0; i <= nAS; i++) {
      antiSenseCandidates[i] = new TPrimer(99.9f);
    }
    n = selectBestAntiSense();

    return buildPrimerPairs();
  }

  /**
   * builds the best primer pairs from the sense and antisense candidates.
   */
  protected int buildPrimerPairs() {
    int nPairs = 0;
    TPrimerPair.setPrimerMinLen(itsMinLen);
    // One slot per output pair plus a spare for the insertion shift, all starting at 99.9.
    pairCandidates = new TPrimerPair[itsMaxOutputPairs + 1];
    for (int i = 0; i <= itsMaxOutputPairs; i++) {
      pairCandidates[i] = new TPrimerPair(99.9f);
    }
    TPrimerPair lastPair = new TPrimerPair();
    TPrimerPair tempPair = new TPrimerPair();
    TPrimerPair pair0 = new TPrimerPair();
    float[] dGAndStructs;
    float pairDemerit;
    // In Ta mode a point moves from each single-primer limit to the pair limit, because the pair
    // now carries its own Ta term. These fields are changed in place, so the later property
    // setters rate against the lowered limits.
    if (!optimizeTm) {
      // lower the single primer limits and raise the pair limit when
      // searching for optimal Ta
      itsSenseDemeritLim--;
      itsAntiSenseDemeritLim--;
      maxPairDemerit++;
    }
    // The pair limit also absorbs both single limits; without structure avoidance, Tm mode gives 4
    // + 8 + 8 = 20 and Ta mode 5 + 7 + 7 = 19.
    maxPairDemerit = maxPairDemerit + itsSenseDemeritLim +
        itsAntiSenseDemeritLim;
    // A Tm difference equal to the allowed mismatch squares to just under 1.
    float tmTolWt = 0.999f / params.getMaxTmMismatch();
    int maxAmpliconN = params.getMaxAmpliconN();
    itsNumOutputPairs = 0;
    int tail = antiSenseCandidates.length - 1;
    int oing = 0;
    int cnt = 0;
    int mod = getInitialProgress(senseCandidates.length - 1);
    // When no exon data was loaded, the per-base indexes default to 0.
    if (exonIndexByBase == null) {
      exonIndexByBase = new int[itsSeqLen];
    }
    // The spare last slot is never paired, and a cancelled search stops the outer loop.
    for (int s0 = 0; s0 < senseCandidates.length - 1 &&
         itsSearchPrgModel.getContinueSearch(); s0++) {
      if ( (s0 + 1) % PROGRESS_INTERVAL == 0) {
        itsSearchPrgModel.updateCurrentValue(mod);
      }
      int beginPosA0 = senseCandidates[s0].iB;
      int oligoLenType0 = senseCandidates[s0].iL;
      for (int a0 = 0; a0 < tail; a0++) {
        int beginPosA1 = antiSenseCandidates[a0].iB;
        int oligoLenType1 = antiSenseCandidates[a0].iL;
        // The antisense start must lie at least two positions past the sense primer's last base:
        // sense start 100, minimum length 18 and index 2 end at 119, so the antisense primer must
        // start at 121 or later.
        if ( (beginPosA0 + oligoLenType0 + 1 + itsMinLen) > beginPosA1) {
          failedProdLen++;
          continue;
        }
        // Pairs that cannot beat the worst kept pair or the demerit ceiling are dropped as soon as
        // their running sum reaches this bound, before the costlier checks run.
        float currentHighroom = Math.min(maxPairDemerit,
                                         pairCandidates[itsMaxOutputPairs - 1].
                                         itsDemerit);
        pairDemerit = itsSenseDemerit[beginPosA0][oligoLenType0] +
            itsAntiSenseDemerit[beginPosA1][oligoLenType1];
        // The squared weighted Tm difference is added; with a 2 degree allowance the weight is
        // 0.4995, and a 1.5 degree gap costs 0.561.
        float dTm = tmTolWt *
            (itsTm[beginPosA0][oligoLenType0] -
             itsTm[beginPosA1][oligoLenType1]);
        float dTmSquared = dTm * dTm;
        pairDemerit += dTmSquared;
        // correct for Tm mismatch
        if (dTmSquared > 1) {
          failedTmMismatch++;
          continue;
        }
        if (pairDemerit >= currentHighroom) {
          continue; // Criterion already exceeded.
        }
	// Loop density is measured over the whole amplicon, from the sense start to the antisense end.
	float density = structControl.getLoopDensity(
            beginPosA0, beginPosA1 + itsMinLen + oligoLenType1);
        pairDemerit = pairDemerit + density;
        if (density >= 1) {
	  ++templateRejected;
	  continue;
	}
	else if (pairDemerit >= currentHighroom) {
	  continue; // structure criterion already exceeded
	}
	// Product length runs from the sense start to the end of the antisense primer: sense at 100
	// and antisense at 280 with minimum length 18 and index 2 give 200.
	int product = beginPosA1 + itsMinLen + oligoLenType1 -
	beginPosA0;
	// The beacon penalty is 0 here; anything above 1 rejects the pair.
	float probePenalty = getBeaconPenalty(product);
	pairDemerit += probePenalty;
	if (probePenalty > 1.0f) {
	  itsFailedPairBeaconRegion++;
	  continue;
	}
	else if (pairDemerit >= currentHighroom) {
	  continue;
	}
        if (product < minProductLen || product > maxProductLen) {
          failedProdLen++;
          continue;
        } else {
          // Scan for N's in amplicon, but only if criteria already met
          oing = howManyAmbiguousBasesBetween(beginPosA0 + oligoLenType0,
                                              beginPosA1 - 1);
          // Ambiguous bases between the primers cost nothing when absent, reject when more than
          // the allowed number, and otherwise cost a squared fraction. With 4 allowed, 2 bases
          // give (0.999 × 2 / 4) squared, about 0.25. An allowance of 0 rejects any ambiguous base
          // without dividing.
          if (oing <= 0) {
            dTm = 0.0f;
          } else if (oing > maxAmpliconN) {
            dTm = 99.9f;
          } else {
            dTm = 0.999f * (float) oing / maxAmpliconN;
            dTm *= dTm;
          }
          pairDemerit += dTm;
          if (dTm > 1.0f) {
            failedAmbiguous++;
            continue;
          } else if (pairDemerit >= currentHighroom) {
            continue; // Criterion dTm  already exceeded.
          }
        }

        // Amplicon OK so far, check for TaOpt:
        float pT;
        // The pair TaOpt uses the lower of the two primer Tms with the product Tm; unlike the
        // single-primer step, the deviation is not halved.
        float minTm = Math.min(itsTm[beginPosA0][oligoLenType0],
                               itsTm[beginPosA1][oligoLenType1]);
        pT = calcProdTm(beginPosA0, beginPosA0 + product - 1);
        float taOpt1 = calcTaOpt(minTm, pT);
        float taDemerit;
        if (optimizeTm) {
          taDemerit = 0;
        } else {
          taDemerit = itsTaWt * (taOpt1 - idealTa);
          if (taDemerit >= 1.0f) {
            failedHighTaOpt++;
          }
          if (taDemerit <= -1.0f) {
            failedLowTaOpt++;
          }
          taDemerit = taDemerit * taDemerit;
        }
        pairDemerit += taDemerit;
        // A Ta demerit of 1 or more skips the pair through this condition; only the high and low
        // counters record it.
        if ( (taDemerit < 1.0f) && (pairDemerit < currentHighroom)) {
          // Check for cross dimerization:
          dGAndStructs = calcCrossDimerDG(beginPosA0, oligoLenType0 +
                                          itsMinLen, beginPosA1,
                                          oligoLenType1 + itsMinLen);
          // Each cross-dimer DG is weighted and squared like the single-primer terms, and either
          // above 1 rejects the pair.
          float crossDimerIntrDemerit = itsCrossDimerIntrWt * dGAndStructs[0];
          crossDimerIntrDemerit *= crossDimerIntrDemerit;
          float crossDimer3EndDemerit = itsCrossDimer3EndWt * dGAndStructs[1];
          crossDimer3EndDemerit *= crossDimer3EndDemerit;
          pairDemerit += crossDimerIntrDemerit;
          pairDemerit += crossDimer3EndDemerit;
          if ( (crossDimerIntrDemerit > 1) ||
              (crossDimer3EndDemerit > 1)) {
            failedCrossDimer++;
            continue;
          } else if (pairDemerit < currentHighroom) { // made it all the way!!!
            // Rejected when neither primer has a nearby probe for its exon index, or when the
            // checker reports that the two primers overlap an exon; both cases share one counter.
            if (!exonChecker.hasNearbyProbe(itsSubStringOffset + beginPosA0,
                                       oligoLenType0 + itsMinLen, true,
                                       exonIndexByBase[beginPosA0]) &&
                !exonChecker.hasNearbyProbe(itsSubStringOffset + beginPosA1,
                                       oligoLenType1 + itsMinLen, false,
                                       exonIndexByBase[beginPosA1])) {
              itsFailedExonJunction++;
              continue;
            } else if (exonChecker.overlapsExon(itsSubStringOffset + beginPosA0,
                                                  oligoLenType0 + itsMinLen, // sense
                                                  itsSubStringOffset + beginPosA1,
                                                  oligoLenType1 + itsMinLen)) { // antisense
              itsFailedExonJunction++;
              continue;
            } else {
              // The pair keeps its positions, the summed demerit, the ambiguous base count, TaOpt
              // and cross-dimer values for genResultData.
              pair0.setTo(beginPosA0,
                          oligoLenType0, beginPosA1,
                          oligoLenType1, pairDemerit, oing, taOpt1,
                          dGAndStructs[0], dGAndStructs[1], itsCrossDimerBondsIntr,
                          itsCrossDimerBonds3End);

              // With a single output the new pair only has to beat the current best.
              if (itsMaxOutputPairs == 1) { // just replace the top pair
                if (pair0.itsDemerit < pairCandidates[0].itsDemerit) {
                  pairCandidates[0].setTo(pair0);
                  itsNumOutputPairs = 1;
                }
              } // END if itsMaxOutputPairs == 1
              else { // multiple pairs being saved
                boolean didNew = false;
                // Scans only the filled slots plus the first empty one. Reaching a better pair
                // that pair0 is redundant with discards pair0.
                for (int k = 0; k < itsMaxOutputPairs && k < itsNumOutputPairs + 1; k++) {
                  if (!didNew) {
                    if (pair0.itsDemerit < pairCandidates[k].itsDemerit) {
                      didNew = true;
                      itsNumOutputPairs++;
                      lastPair.setTo(pairCandidates[k]);
                      pairCandidates[k].setTo(pair0);
                    } // END if demerit
                    else if (pair0.isRedundant(pairCandidates[k])) {
                      break;
                    }
                  }
                  if (didNew) {
                    // After insertion, the first displaced pair that pair0 is redundant with is
                    // dropped: the shift stops there, overwriting it, and the count is taken back,
                    // so a better near-duplicate replaces a worse one instead of both being
                    // listed.
                    if (pair0.isRedundant(lastPair)) {
                      --itsNumOutputPairs;
                      break;
                    }
                    tempPair.setTo(pairCandidates[k + 1]);
                    pairCandidates[k + 1].setTo(lastPair);
                    lastPair.setTo(tempPair);
                  }
                } // END for k
              } // END if - else
              // The count cannot exceed the slots, since the spare at the end only takes
              // pushed-out pairs.
              if (itsNumOutputPairs > itsMaxOutputPairs) {
                itsNumOutputPairs = itsMaxOutputPairs;
              }
            } // total scoring
          } // END if dimer
        }
      } // END for a0
    } // END for s0
    return itsNumOutputPairs;
  }

  /**
   * Extra pair demerit for a product length; returns 0 here, so it never rejects or changes a
   * pair.
   */
  protected float getBeaconPenalty(int product) {
    return 0;
  }

  protected void resetCounters() {
  }

  /**
   * returns the value used to update the search progress.
   */
  protected int getInitialProgress(int arrayLength) {
    // Progress value that buildPrimerPairs reports every PROGRESS_INTERVAL sense candidates; 0
    // here.
    return 0;
  }

  public void setExcludeFlag(boolean b) {
    excludeFlag = b;
  }

  /**
   *  sets up primer range for monitoring over a specified region
   */
  public void setSinglePrimerMode(boolean flag) {
    // Reads the fixed primer and its strand from the parameters; when on, the search range is
    // rewritten around that primer, so this must be called before search().
    singlePrimerMode = flag;
    singlePrimerSeq = params.getSinglePrimer();
    senseFlag = params.isSense();
    if (singlePrimerMode) {
      setSinglePrimerRange(singlePrimerSeq, senseFlag);
    }
  }

  /**
   * sets range option for single primer search
   */
  protected void setSinglePrimerRange(String seq, boolean senseFlag) {
    int oligoStart = 0;
    String oligoEnd = new String();
    int alignedBp = 0;
    int row = 0;
    if (senseFlag) { // sense
      // The match gives a 1-based start: a primer found at index 99 starts at 100, and with a
      // maximum product of 300 the range is 100 to 399. A primer that is not found gives indexOf
      // -1 and a start of 0.
      oligoStart = itsOrigSeq.indexOf(seq) + 1;
      // set bp range:
      singlePrimerLen = seq.length();
      params.setBPStartRange(oligoStart);
      int m = Math.min(itsOrigSeq.length(),
                       oligoStart + params.getMaxProductLen() - 1);
      params.setBPEndRange(m);
    } else {
      // An antisense primer is looked for as its reverse complement; index plus length is the
      // 1-based end of the match. Found at index 499 with 20 bases, the end is 519 and the range
      // is max(1, 220) to 519.
      String rc = SequenceUtil.reverseComplement(seq);
      oligoStart = itsOrigSeq.indexOf(rc);
      antiSinglePrimerLen = rc.length();
      oligoStart = oligoStart + rc.length();
      // set bp range
      int m = Math.max(1, oligoStart - params.getMaxProductLen() + 1);
      params.setBPStartRange(m);
      params.setBPEndRange(oligoStart);
    }
    // Only the location is updated; the demerit limits chosen by initParameters stay as they were.
    itsOligoSearchLocation = params.getSearchLocation();
  }

  /**
   * Offset of the searched part within the original sequence, when the primers are designed on
   * the part around a mutation only (0 when the whole sequence is searched).
   */
  protected int itsOrgSeq_Modified_SubStringOffset = 0;

  public void setOrgSeq_Modified_SubStringOffset(int offset) {
    itsOrgSeq_Modified_SubStringOffset = offset;
  }

  /**
   * Moves the start positions of the result pairs back onto the original sequence by
   * itsOrgSeq_Modified_SubStringOffset; a start position of 0 (no primer) stays 0.
   */
  public void shiftPrimerStartPos(List primerPairs) {
    // Changes the PrimerPair objects in place, so any other list holding the same objects, such as
    // outputPairs, sees the shifted positions.
    for (int pair = 0; pair < primerPairs.size(); pair++) {
      PrimerPair primerPair = (PrimerPair) primerPairs.get(pair);
      if (primerPair.getSensePrimer().getstartPos() != 0)
        primerPair.getSensePrimer().setStartPos(primerPair.getSensePrimer().getstartPos()
            + itsOrgSeq_Modified_SubStringOffset);
      if (primerPair.getAntiSensePrimer().getstartPos() != 0)
        primerPair.getAntiSensePrimer().setStartPos(primerPair.getAntiSensePrimer().getstartPos()
            + itsOrgSeq_Modified_SubStringOffset);
    }
  }

  /** The primers of an evaluation (pp evaluate screen): sense as entered, antisense as it stands on the template. */
  protected String senseSeq = "";
  protected String antiSenseSeq = "";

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
}
