package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.DataConstants;
import com.braderen.common.general.data.SearchConfig;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.NumberParser;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.calc.DimerCalculator;
import com.braderen.common.oligo.calc.OligoFactory;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.HomologyFilter;
import com.braderen.common.oligo.filter.NoHomologyFilter;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.primer.search.ManualPrimerFinder;
import com.braderen.common.primer.search.PrimerSearch;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.ProbeCombination;
import com.braderen.common.taqman.data.ProbeCombinationScore;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.taqman.search.MultiplexSearch;
import com.braderen.common.taqman.search.TaqManDesigner;
import com.braderen.common.taqman.search.TaqManProbeSearch;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.analysis.SequenceAnalysis;
import com.braderen.oligoproject.general.db.DatabaseHub;
import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.multiplex.data.MultiplexGroup;
import com.braderen.oligoproject.multiplex.data.MultiplexSet;
import com.braderen.oligoproject.multiplex.store.MultiplexStore;
import com.braderen.oligoproject.taqman.store.TaqManStore;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Relies on SequenceAnalysis for itsSelSeqInfoList, itsSelSeqInfo, itsSearchPrgModel, itsRConds,
 * itsTableModel and itsAnalysisType, which this class reads and reassigns but does not declare.
 * Many database writes first check itsSearchPrgModel.isRunning(), so a cancelled run stops saving
 * results part way.
 */
public class TaqManSearch extends SequenceAnalysis
{
  /**
   * Selector passed to containsOligoSeq and makeSeedOligo: MODE_PAIR_ONLY works on the entered
   * primer pair sequences, MODE_PROBE_ONLY on the entered probe sequence.
   */
  private final int MODE_PAIR_ONLY = 0;
  private final int MODE_PROBE_ONLY = 1;

  private final int ROLE_SENSE = 0;
  private final int ROLE_ANTISENSE = 1;

  /**
   * Per-sequence reject tallies. matchProbesToPairs and matchTwoProbeSets add one for each pair
   * dropped by the Tm window, the distance rule or a cross dimer. resetRejectCounts zeroes all
   * four before each sequence, and buildRejectSummary folds the three causes into totalRejected
   * when a not-found message is built.
   */
  private int totalRejected;
  private int tmMismatchCount = 0;
  private int distanceRejects = 0;
  private int crossDimerRejects = 0;

  /**
   * Parameter profile read from the data file by loadDefaultParameters. Only the import and
   * evaluation constructors set it, and designPrimerPairs and searchProbesNearPair dereference it,
   * so those helpers need an instance built by one of those constructors.
   */
  private TaqManSearchParameters defaultParameters;
  private TaqManSearchParameters searchParameters;
  private List selectedSeqIds = new ArrayList(); //IDs of sequences whose stored probe and pair are reused
  /**
   * Set only by the evaluation constructor. It supplies the entered probe and pair sequences read
   * by evaluateProbes, designPrimerPairs, containsOligoSeq, makeSeedOligo and applyProbeOverrides.
   */
  private EvaluateTaqManSearchParameters evaluateParameters;
  private PrimerParameters primerParameters;
  private TaqManParameters taqManParameters;
  private TaqManMultiplexParameters multiplexParameters;

  private boolean skipSelected = false;
  /**
   * Partner-probe lists with one slot per sequence, separate from the local probeLists arrays the
   * search methods build. searchSequences stores the list returned by matchTwoProbeSets for SNP
   * probes and null otherwise. Element k is the partner of probe k in the sequence's main list,
   * and buildMultiplexCombinations, recordMultiplexCombo and assignMuxPrimers rely on that
   * alignment.
   */
  private List[] probeLists;
  /**
   * Partner of each chosen probe for the combination currently being tested. It is rebuilt for
   * each combination in buildMultiplexCombinations and read by pairsCompatible and
   * recordMultiplexCombo.
   */
  private TaqMan[] partnerProbes;
  /**
   * True once any selected sequence counts as a SNP sequence. It switches on the partner-probe
   * checks in buildMultiplexCombinations and buildMuxCombination.
   */
  private boolean hasPartnerProbes = false;
  /**
   * Per-sequence result lists. assignMuxPrimers replaces them in single mode; otherwise
   * buildMultiplexCombinations sizes them and recordMultiplexCombo appends to them. The save code
   * reads them by position alongside the seqIds array passed with them.
   */
  private List[] selectedOligos;
  private List[] selectedPairs;
  /**
   * MultiplexSet results, one per recorded combination. The field is null until
   * buildMultiplexCombinations first runs; searchSequences then sorts and trims it before
   * saveMuxGroup reads its first element.
   */
  private List multiplexSets;
  /**
   * Slots of the last two sequences found incompatible. conflictKind tells which check failed: 1
   * when MultiplexSearch returned no combination, 2 from probesCrossCompatible (probe against
   * pairs), 3 from buildMuxCombination (pair against pair). Each failure overwrites the previous
   * values.
   */
  private int[] conflictIndices = { -1, -1 };
  private int conflictKind;

  /**
   * Per-sequence status in searchSequences, indexed by seqNo1. Null means the sequence produced
   * probes and pairs; text means a designer error or a not-found message. The save branches later
   * replace the null entries with the not-multiplexed message.
   */
  String[] statusMessages;
  /**
   * Status text of the checked pair of each sequence, appended by assignMuxPrimers in slot order
   * and never cleared in this class. The save loops read entry i for sequence i.
   */
  private List primerStatuses = new ArrayList();

  /**
   * Negated multiplex ΔG limit, so a dimer passes while its ΔG is at or above it. With a
   * configured limit of 9, dGLimit is -9: ΔG -8.4 passes and ΔG -9.6 fails.
   */
  private float dGLimit;
  private DimerCalculator dimerCalculator;

  /**
   * Primers are expected to melt tmDiff below the probe, within plus or minus tmDiffTol.
   * matchProbesToPairs, matchTwoProbeSets and isPairCompatibleWithProbe build their Tm window from
   * these two values.
   */
  private float tmDiff;
  private float tmDiffTol;
  /**
   * Allowed Tm spread, used as a divisor in computeMuxScore and as the bound in passesTmCheck.
   * Only the constructor with the preview flag sets it; other instances leave it at 0.
   */
  private float muxTmDiffLimit;

  /**
   * Imported pair sets for the sequence being processed, and the list of such sets per sequence.
   * searchImportedPrimers switches importedPrimerSets to each sequence's entry before
   * designPrimerPairs passes it to ManualPrimerFinder.
   */
  List importedPrimerSets; List importedPairLists;

  /**
   * Parallel lists filled by groupMuxCombinations: grouped pair selections, and the
   * MultiplexSearch scores they came from. Entry i of one belongs to entry i of the other, so
   * every removal has to happen in both.
   */
  private List muxCandidates = new ArrayList();
  private List muxCandidateProbes = new ArrayList();

  /**
   * Sequence ids split by the first grouped candidate into those with a pair in the multiplex
   * (muxSeqIds) and those left out. The probe, pair and partner lists below follow the same split
   * and order.
   */
  private int[] muxSeqIds;
  private int[] nonMuxSeqIds;
  /**
   * Appended to by buildMultiplexCombinations in mux-slot order; nothing in this class resets
   * them.
   */
  private List muxProbeLists = new ArrayList();
  private List muxPairLists = new ArrayList();
  private List[] nonMuxProbeLists;
  private List[] nonMuxPairLists;
  private List[] muxPartnerLists;
  private List[] nonMuxPartnerLists;

  /**
   * Lets buildMuxCombination try subsets of sequences when the full pair selection conflicts. The
   * first selection that passes on its first check sets it to false, and nothing sets it back, so
   * later selections on this instance get only one check.
   */
  private boolean expandCombinations = true;
  /**
   * SNP position reported by the probe designer for the last sequence with probes;
   * clearProbeSequences measures probe offsets from it.
   */
  private int snpLocation = -1;
  /**
   * Evaluation flag. It stays 0 while the entered oligos are found in the sequence and used as
   * designed oligos, and becomes 1 once a seed oligo is built from the entered text instead. A
   * value of 1 skips the extra primer or probe search and selects the failure messages.
   */
  private int probeFoundState = 0;

  /**
   * Constructor for a plain design run. The parameters come from the search parameters, no default
   * profile is loaded, and muxTmDiffLimit stays 0.
   */
  public TaqManSearch(List seqInfoList,
                      List selectedSeqIdList,
                      SearchConfig config,
                      ReactionConditions conds,
                      TableModel model,
                      int analysisType,
                      TaqManSearchParameters parameters)
  {
    super(seqInfoList,
          config,
          conds,
          model,
          analysisType);
    searchParameters = parameters;
    taqManParameters = searchParameters.getCurrParameter();
    primerParameters = searchParameters.getCurrPrimerParameter();
    multiplexParameters = searchParameters.getTaqManMuxParameter();
    selectedSeqIds = selectedSeqIdList;
    // The calculator uses the reaction conditions held by the superclass, so it has to be built
    // after super.
    dimerCalculator = new DimerCalculator(itsRConds);
    tmDiff = taqManParameters.getTqPrmTmDiff();
    tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    dGLimit = -(taqManParameters.getMultiplexDGlimit());
  }

  /**
   * Same as the first constructor, plus the multiplex Tm-difference limit used in scoring; the
   * preview flag itself is not read.
   */
  public TaqManSearch(List seqInfoList,
                      List selectedSeqIdList,
                      SearchConfig config,
                      ReactionConditions conds,
                      TableModel model,
                      int analysisType,
                      TaqManSearchParameters parameters,
                      boolean preview)
  {
    super(seqInfoList,
          config,
          conds,
          model,
          analysisType);
    searchParameters = parameters;
    taqManParameters = searchParameters.getCurrParameter();
    primerParameters = searchParameters.getCurrPrimerParameter();
    multiplexParameters = searchParameters.getTaqManMuxParameter();
    selectedSeqIds = selectedSeqIdList;
    dimerCalculator = new DimerCalculator(itsRConds);
    tmDiff = taqManParameters.getTqPrmTmDiff();
    tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    dGLimit = -(taqManParameters.getMultiplexDGlimit());
    muxTmDiffLimit = multiplexParameters.getMuxTmDiffLimit();
  }

  /**
   * Constructor for a run that may import primers. It loads the default profile and, when
   * importing, takes key 1 of importedData as a list of per-sequence imported sets, starting with
   * the first sequence's set.
   */
  public TaqManSearch(List seqInfoList,
                      SearchConfig config,
                      ReactionConditions conds,
                      TableModel model,
                      int analysisType,
                      TaqManSearchParameters parameters,
                      HashMap importedData)
  {
    super(seqInfoList,
          config,
          conds,
          model,
          analysisType);
    searchParameters = parameters;
    taqManParameters = searchParameters.getCurrParameter();
    primerParameters = searchParameters.getCurrPrimerParameter();
    multiplexParameters = searchParameters.getTaqManMuxParameter();
    // loadDefaultParameters reads taqManParameters, so it must come after that field is set.
    defaultParameters = loadDefaultParameters();
    dimerCalculator = new DimerCalculator(itsRConds);
    tmDiff = taqManParameters.getTqPrmTmDiff();
    tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    dGLimit = -(taqManParameters.getMultiplexDGlimit());
    if (primerParameters.isImportPrimers())
    {
      importedPairLists = (List) importedData.get(new Integer(1));
      importedPrimerSets = (List) importedPairLists.get(0);
    }
  }

  /**
   * Constructor for evaluating entered oligos. Parameters come from the evaluation parameters, and
   * no multiplex parameters are set.
   */
  public TaqManSearch(List seqInfoList,
                      SearchConfig config,
                      ReactionConditions conds,
                      TableModel model,
                      int analysisType,
                      EvaluateTaqManSearchParameters parameters,
                      Map importedData)
  {
    super(seqInfoList,
          config,
          conds,
          model,
          analysisType);
    evaluateParameters = parameters;
    taqManParameters = evaluateParameters.getTaqManParameters();
    primerParameters = evaluateParameters.getTaqManPrimerParameters();
    defaultParameters = loadDefaultParameters();
    dimerCalculator = new DimerCalculator(itsRConds);
    tmDiff = taqManParameters.getTqPrmTmDiff();
    tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
    dGLimit = -(taqManParameters.getMultiplexDGlimit());
    if (primerParameters.isImportPrimers())
    {
      // Here key 1 holds the imported sets themselves rather than a per-sequence list.
      importedPrimerSets = (List) importedData.get(new Integer(1));
    }
  }

  /**
   * Type 4 runs a search, either from imported primers or designed; type 8 runs the probe
   * evaluation; any other value does nothing.
   */
  public void execute()
  {
    switch (itsAnalysisType)
    {
      case 4:
        if (primerParameters.isImportPrimers())
        {
          searchImportedPrimers();
        }
        else
        {
          runSearch();
        }
        break;
      case 8:
        runProbeEvaluation();
        break;
    }
  }

  /**
   * Entry point of the designed search. Housekeeping mode reuses stored oligos for the selected
   * ids; otherwise every sequence is designed. Any exception is only printed, so the done flag
   * below is still set.
   */
  public void runSearch()
  {
    try
    {
      Thread.sleep(200);
      if (taqManParameters.isHouseKeeping())
      {
        searchHouseKeeping();
      }
      else
      {
        searchSequences();
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    itsSearchPrgModel.setDone(); // MUST CALL THIS TO STOP THE SEARCH
  }

  /**
   * For each selected sequence, designs pairs from the imported sets, searches probes between the
   * outermost ends of those pairs, and keeps the probes that match a pair. The first probe of each
   * sequence with results is then selected through assignMuxPrimers, and the probe, pair and
   * parameter results are saved. A sequence with no pairs or probes gets no slot and only its done
   * count advances.
   */
  public void searchImportedPrimers()
  {
    itsSelSeqInfoList = getSelSeqInfoList();
    itsSelSeqInfo = (SeqInfo)itsSelSeqInfoList.get(0);
    setSelectedSeqInfo(itsSelSeqInfo);

    // Raise the alternate count and search effort on the shared primer parameters before any
    // designer reads them.
    primerParameters.setAlternateOligoCount(10000);
    primerParameters.setSearchEffort(100);

    int max = itsSelSeqInfoList.size();
    List[] probeLists = new List[max];
    List[] primerLists = new List[max];
    this.probeLists = new List[max];
    int[] seqIds = new int[max];
    int[] seqNos = new int[max];
    int[] searchLocations = new int[max];
    String[] seqNames = new String[max];
    int seqNo = 0;
    int index = 0;
    Iterator it = itsSelSeqInfoList.iterator();
    // Captured before the loop because searchInRange replaces the probe start and end range arrays
    // with one-element arrays. These references keep the per-sequence ranges, indexed by each
    // sequence's position in the selection.
    int[] entryPos = taqManParameters.getStartRange();
    int[] exitPos = taqManParameters.getEndRange();
    while (it.hasNext() && itsSearchPrgModel.isRunning())
    {
      resetRejectCounts();
      itsSelSeqInfo = (SeqInfo)it.next();
      setSelectedSeqInfo(itsSelSeqInfo);
      // The imported list is indexed by the same position, so it must hold one entry per selected
      // sequence in selection order.
      importedPrimerSets = (List) importedPairLists.get(seqNo);
      String seq = getSeqFromDB(itsSelSeqInfo.getSeqId());
      primerParameters.setBPStartRange(entryPos[seqNo]);
      primerParameters.setBPEndRange(exitPos[seqNo]);
      List primers = new ArrayList();
      List probes = new ArrayList();
      int searchLocation = 0;
      primers = designPrimerPairs(seq);
      // hasResults counts the sequence done when the list is empty or the run was cancelled.
      if (!hasResults(primers))
      {
        seqNo++;
        continue;
      }
      // Probe search window: seekPos becomes the smallest sense-primer start and pos the largest
      // antisense start minus its length. For pairs (sense 120, antisense 300 length 20) and
      // (sense 95, antisense 340 length 22), the window runs from 95 to 318.
      int seekPos = Integer.MAX_VALUE;
      int pos = 0;
      int itemp1 = 0;
      int seekPos1 = Integer.MAX_VALUE;
      for (int j = 0; j < primers.size(); j++)
      {
        PrimerPair pair = (PrimerPair)primers.get(j);
        if (seekPos > pair.getSensePrimer().getstartPos())
        {
          seekPos = pair.getSensePrimer().getstartPos();
        }
        int pairEnd = pair.getAntiSensePrimer().getstartPos() - pair.getAntiSensePrimer().getLength();
        if (pos < pairEnd)
        {
          pos = pairEnd;
        }
      }

      probes = searchInRange(seq, seekPos, pos);
      if (!hasResults(probes))
      {
        seqNo++;
        continue;
      }
      // skipDistanceTest true widens the maximum primer-to-probe distance to 2500. Unmatched
      // probes are removed, and unmatched pairs become null in place.
      matchProbesToPairs(primers, probes, true);
      if (!probes.isEmpty())
      {
        // At most 10 probes are reported per sequence; subList returns a view of probes, not a
        // copy.
        List checkedProbes = probes.subList(0, Math.min(10, probes.size()));
        seqIds[index] = itsSelSeqInfo.getSeqId();
        seqNos[index] = itsSelSeqInfo.getRowNo();
        // searchLocation stays 0 on this path.
        searchLocations[index] = searchLocation;
        seqNames[index] = itsSelSeqInfo.getName();
        primerLists[index] = primers;
        probeLists[index++] = checkedProbes;
      }
      else
      {
        String seqName = "";
        String msg = describeNotFound("associated TaqMan\u00ae");
        itsSearchPrgModel.addErrorCount(1);
        // Advance the progress bar by a fifth of the failed sequence's length.
        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
        setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), msg, primers.isEmpty());
      }
      itsSearchPrgModel.addDoneCount(1);
      seqNo++;
    }
    //Take the first probe of each list
    int[] closeSetPos = new int[index];
    // Use a copy of each sequence's first probe with its own index set. assignMuxPrimers removes
    // the probe from its list and rewrites the index sets of the probes it keeps.
    TaqMan[] partnerProbes = new TaqMan[index];
    for (int i = 0; i < index; i++)
    {
      closeSetPos[i] = 0; //pick each set's first selection
      TaqMan probe = (TaqMan)probeLists[i].get(0);
      partnerProbes[i] = new TaqMan(probe);
      partnerProbes[i].setPrimerIndexSet(new TreeSet(probe.getPrimerIndexSet()));
    }
    // All-zero indices select the first probe and the first pair position of each copy.
    ProbeCombination comb = new ProbeCombination(closeSetPos);
    // this.probeLists was just allocated with null slots, so no partner probes are interleaved.
    assignMuxPrimers(partnerProbes,
                     probeLists,
                     primerLists,
                     comb,
                     closeSetPos,
                     this.probeLists);
    // Fill the progress bar to its maximum.
    itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
    seqNo++;
    // Index i of selectedOligos, selectedPairs and primerStatuses is the i-th sequence with
    // results, matching the arrays filled in the loop above.
    for (int i = 0; i < index; i++)
    {
      String sr = (String)primerStatuses.get(i);
      saveAlternateOligos(seqIds[i], i);
      saveProbeResult(selectedOligos[i], seqIds[i], seqNos[i], searchLocations[i]);
      savePrimerResult(selectedPairs[i], seqIds[i], seqNos[i], sr);
    }
    itsSearchPrgModel.setDone();
  }

  /**
   * Designs probes and pairs for every selected sequence, then multiplexes when at least two
   * sequences succeeded. In a mux type 1 run, sequences listed in the housekeeping numbers reuse
   * their stored checked probe and pair. Successes fill the local probe and primer arrays at
   * index1; failures record their id and message at index2; seqIds2 and statusMessages cover every
   * sequence in input order. The last block saves either a multiplex group, or, when none is found
   * or fewer than two sequences succeeded, a failed group plus per-sequence single assignments.
   */
  public void searchSequences()
  {
    itsSelSeqInfoList = getSelSeqInfoList();
    itsSelSeqInfo = (SeqInfo)itsSelSeqInfoList.get(0);
    String seq;
    primerParameters.setAlternateOligoCount(10000);
    primerParameters.setSearchEffort(100);
    int minPriTqDiff;
    int maxPriTqDiff;

    int paramType = taqManParameters.getTaqManParamType();
    minPriTqDiff = 0;
    maxPriTqDiff = 0;

    int muxType = multiplexParameters.getMuxType();

    // Partner-probe checks are only needed when the selection holds SNP sequences.
    if (NumberParser.countSnpSeqs(itsSelSeqInfoList) > 0)
    {
      hasPartnerProbes = true;
    }

    int seqNo = 0;
    int index1 = 0;
    int index2 = 0;
    int max = itsSelSeqInfoList.size();
    List[] probeLists = new List[max];
    List[] primerLists = new List[max];
    this.probeLists = new List[max];
    int[] seqIds = new int[max];
    int[] seqIds1 = new int[max];
    String[] errMsgs = new String[max];
    String exceptionGene = "  ";
    int[] seqIds2 = new int[max];
    int[] seqNos = new int[max];
    int[] muxType1 = new int[max];
    String[] seqNames = new String[max];
    statusMessages = new String[max];
    int seqNo1 = 0;
    Iterator it = itsSelSeqInfoList.iterator();
    while (it.hasNext() && itsSearchPrgModel.isRunning())
    {
      resetRejectCounts();
      itsSelSeqInfo = (SeqInfo)it.next();
      setSelectedSeqInfo(itsSelSeqInfo);
      seq = getSeqFromDB(itsSelSeqInfo.getSeqId());
      // The range arrays are indexed by seqNo, which advances for every sequence processed,
      // including reused ones.
      primerParameters.setBPStartRange(taqManParameters.getStartRange()[seqNo]);
      primerParameters.setBPEndRange(taqManParameters.getEndRange()[seqNo]);
      seqIds2[seqNo1] = itsSelSeqInfo.getSeqId();
      // Mux type 1 with the sequence in the housekeeping list: take the stored checked pair and
      // probe instead of designing. The probe type list is indexed by index1, the count of
      // sequences accepted so far.
      if (muxType == 1)
      {
        List hkgNoList = multiplexParameters.getHKGNoList();
        List muxTypes = multiplexParameters.getProbeTypeList();
        int location = hkgNoList.indexOf(itsSelSeqInfo.getHkgNo());
        if (location != -1)
        {
          seqIds[index1] = itsSelSeqInfo.getSeqId();
          seqNos[index1] = itsSelSeqInfo.getRowNo();
          seqNames[index1] = itsSelSeqInfo.getName();
          primerLists[index1] = getSingleProbeList(itsSelSeqInfo.getSeqId());
          List tempProbes = buildProbeOptions(itsSelSeqInfo.getSeqId(),
                                              ( (Integer) muxTypes.get(index1)).intValue());
          // A status containing "Good" becomes "Good"; otherwise one containing "Best" becomes
          // "Best"; any other status is kept.
          for (int m = 0; m < tempProbes.size(); m++)
          {
            String firstStatus = ( (TaqMan) tempProbes.get(m)).getStatus();
            if (firstStatus.indexOf("Good") != -1)
            {
              firstStatus = "Good";
            }
            else if (firstStatus.indexOf("Best") != -1)
            {
              firstStatus = "Best";
            }
            ( (TaqMan) tempProbes.get(m)).setStatus(firstStatus);
          }
          probeLists[index1] = tempProbes;
          // The reused sequence counts as a success: it takes slot index1 and advances the
          // counters without running a designer.
          muxType1[index1] = ( (TaqMan) probeLists[index1].get(0)).getType();
          seqNo1++;
          index1++;
          seqNo++;
          continue;
        }
      }
      TaqManDesigner probeDesigner;
      // seqNo++ passes the current position to the designer and moves on to the next one.
      probeDesigner = new TaqManDesigner(seq,
                                         getSnpFromDB(itsSelSeqInfo),
                                         itsSearchPrgModel,
                                         taqManParameters,
                                         itsRConds,
                                         itsSelSeqInfo,
                                         seqNo++,
                                         new NoHomologyFilter());

      // Parameter type 11 is kept. Any other type becomes 14 for a sequence with a SNP and 12
      // without one. paramType keeps the last value between sequences, so 12 and 14 are re-decided
      // for each sequence while 11 never changes.
      switch (paramType)
      {
        case 11:
          paramType = 11;
          break;
        default:
          if (NumberParser.hasSnp(itsSelSeqInfo))
          {
            paramType = 14;
          }
          else
          {
            paramType = 12;
          }
          break;
      }

      probeDesigner.setParamType(paramType);
      probeDesigner.search();
      // A designer error is recorded, but any probes the designer returned are still used below.
      if (itsSearchPrgModel.isRunning() && probeDesigner.getErrorCode() != 0)
      {
        itsSearchPrgModel.addErrorCount(1);
        statusMessages[seqNo1] = " " + probeDesigner.getErrorMessage();
      }
      List probes = probeDesigner.getProbes();
      int prbSeqPos = probeDesigner.getProbeSeqPos();
      // Primer design only runs when probes were found and the search is still running.
      if (!probes.isEmpty() && itsSearchPrgModel.isRunning())
      {
        snpLocation = probeDesigner.getSnp().getSNPLocation();
        TemplateStruct ts = new TemplateStruct();
        // Template structure and homology sequences are loaded only when the matching avoid option
        // is on; otherwise empty ones are passed.
        if (primerParameters.isAvoidTemplateStruct())
        {
          ts = DatabaseHub.getTemplateStructStore().getTemplateStruct(itsSelSeqInfo.getSeqId());
        }
        List homologySeqs = new ArrayList();
        if (primerParameters.isAvoidCHomology())
        {
          homologySeqs = DatabaseHub.getHomologyStore().getHomologySeqs(itsSelSeqInfo.getSeqId());
        }
        HomologyFilter homologyFilter = new NoHomologyFilter();
        homologyFilter.setHomologySeqs(0, homologySeqs);
        // The primer search works on the designer's sequence and is given the probe's position.
        PrimerSearch primerDesigner = new PrimerSearch(itsSearchPrgModel,
            (TaqManPrimerParams)primerParameters, itsRConds, itsSelSeqInfo,
            probeDesigner.getSequence(), prbSeqPos, homologyFilter, ts);
        List primers = new ArrayList();
        int primerLocation = 1;
        // Here pairs are searched around the SNP location within the min and max primer-to-probe
        // distances. The probes are then matched as alternating couples by matchTwoProbeSets,
        // whose partner list is stored in this.probeLists at index1.
        if (probeDesigner.getProbeKind() == 4) //Probe has SNP
        {
          primerDesigner.searchAroundSnp(snpLocation,
              taqManParameters.getMinPriTqDiff(),
              taqManParameters.getMaxPriTqDiff());
          if (itsSearchPrgModel.isRunning() &&
              primerDesigner.getErrorCode() != 0)
          {
            itsSearchPrgModel.addErrorCount(1);
            statusMessages[seqNo1] = primerDesigner.getErrorMessage();
          }
          primers = primerDesigner.getPairs();
          // No pairs, or the run was cancelled: record the failure at index2, count the sequence
          // done and add its name to the exception list.
          if (primers.isEmpty() || !itsSearchPrgModel.isRunning())
          {
            itsSearchPrgModel.addDoneCount(1);
            seqIds1[index2] = itsSelSeqInfo.getSeqId();
            errMsgs[index2] = primerDesigner.getErrorMessage();
            index2++;
            seqNo1++;
            exceptionGene = exceptionGene + " , " + itsSelSeqInfo.getName();
            continue;
          }
          //match the pairs against both probe sets
          this.probeLists[index1] = matchTwoProbeSets(primers, probes);
        }
        else //Probe does not have SNP
        {
          primerDesigner.search();
          if (itsSearchPrgModel.isRunning() &&
              primerDesigner.getErrorCode() != 0)
          {
            itsSearchPrgModel.addErrorCount(1);
            statusMessages[seqNo1] = primerDesigner.getErrorMessage();
          }
          primers = primerDesigner.getPairs();
          if (primers.isEmpty() || !itsSearchPrgModel.isRunning())
          {
            itsSearchPrgModel.addDoneCount(1);
            seqNo1++;
            seqIds1[index2] = itsSelSeqInfo.getSeqId();
            errMsgs[index2] = primerDesigner.getErrorMessage();
            index2++;
            exceptionGene = exceptionGene + " , " + itsSelSeqInfo.getName();
            continue;
          }
          // A non-SNP sequence has no partner list.
          this.probeLists[index1] = null;
          // Uses the real distance limits from the probe parameters.
          matchProbesToPairs(primers, probes, false);
        }
        itsSearchPrgModel.addDoneCount(1);
        if (!probes.isEmpty())
        {
          int primersShown; //Number of primers to display
          primersShown = 10;
          int pvinosToShow; //Pairs per probe to display
          pvinosToShow = 10;
          List checkedProbes = probes.subList(0, Math.min(50, probes.size())); //sub 50 Probes out of all accepted
          // Overrides apply to all kept probes except for parameter types 11 and 14.
          if (paramType != 11 && paramType != 14)
          {
            applyProbeOverrides(checkedProbes);
          }
          // Trim each probe's pair indices to the 10 smallest, since toArray of a TreeSet is
          // ascending. The set is replaced rather than edited, so a partner probe that shared the
          // same set object from matchTwoProbeSets keeps its full set.
          Iterator it1 = checkedProbes.iterator(); //iterate on checked probes
          while (it1.hasNext())
          {
            TaqMan probe = (TaqMan)it1.next();
            Object[] tempArray = probe.getPrimerIndexSet().toArray();
            TreeSet shownPairs = new TreeSet();
            for (int j = 0; j < Math.min(pvinosToShow, tempArray.length); j++)
            {
              shownPairs.add(tempArray[j]); //pick pairs to be shown
            }
            probe.setPrimerIndexSet(shownPairs);
          }
          seqIds[index1] = itsSelSeqInfo.getSeqId();
          seqNos[index1] = itsSelSeqInfo.getRowNo();
          muxType1[index1] = probeDesigner.getProbeType();
          seqNames[index1] = itsSelSeqInfo.getName();
          primerLists[index1] = primers;
          probeLists[index1++] = checkedProbes; //accepted probes list
        }
        else
        {
          // Probes existed but none kept a matching pair; the message lists the reject counts
          // gathered by matchProbesToPairs.
          itsSearchPrgModel.addErrorCount(1);
          itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
          statusMessages[seqNo1] = describeNotFound("TaqMan\u00ae-Primer group");
          seqIds1[index2] = itsSelSeqInfo.getSeqId();
          errMsgs[index2] = describeNotFound("TaqMan\u00ae-Primer group");
          index2++;
          exceptionGene = exceptionGene + " , " + itsSelSeqInfo.getName();
        }
      }
      else
      {
        itsSearchPrgModel.addDoneCount(1);
        seqIds1[index2] = itsSelSeqInfo.getSeqId();
        errMsgs[index2] = " " + probeDesigner.getErrorMessage();
        index2++;
        seqNo1++;
        exceptionGene = exceptionGene + " , " + itsSelSeqInfo.getName();
        continue;
      }

      seqNo1++;
    }
    itsSearchPrgModel.setSeqNames(seqNames);
    //sort by sequence id
    sortByPosition(seqIds, probeLists, primerLists);
    // Multiplexing needs two or more successful sequences. The switch passes 2 to 5 lists; larger
    // counts call no search.
    if (index1 >= 2)
    {
      itsSearchPrgModel.setMuxStage(1);
      // Built with the positive ΔG limit and the multiplex Tm limit; its combinations are read
      // through getCombinations below.
      MultiplexSearch multiplexSearch = new MultiplexSearch(itsRConds,
          taqManParameters.getMultiplexDGlimit(),
          itsSearchPrgModel, muxTmDiffLimit);
      switch (index1)
      {
        case 2:
          // Copies of the lists are passed, so any change the search makes to its inputs does not
          // reach probeLists.
          multiplexSearch.search(new ArrayList(probeLists[0]),
              new ArrayList(probeLists[1]));
          break;
        case 3:
          multiplexSearch.search(new ArrayList(probeLists[0]),
              new ArrayList(probeLists[1]), new ArrayList(probeLists[2]));
          break;
        case 4:
          multiplexSearch.search(new ArrayList(probeLists[0]),
              new ArrayList(probeLists[1]), new ArrayList(probeLists[2]),
              new ArrayList(probeLists[3]));
          break;
        case 5:
          multiplexSearch.search(new ArrayList(probeLists[0]),
              new ArrayList(probeLists[1]), new ArrayList(probeLists[2]),
              new ArrayList(probeLists[3]), new ArrayList(probeLists[4]));
          break;
      }
      // Fill the progress bar to its maximum.
      itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
      //No compatible probe combination: record the conflict
      if (multiplexSearch.getCombinations().isEmpty())
      {
        // MultiplexSearch reports which two sequences clashed.
        conflictIndices = multiplexSearch.getConflictIndices();
        conflictKind = 1; //TaqMan-TaqMan combinations
      }

      //Groups compatible combinations and collects the reported probes and pairs
      buildMultiplexCombinations(probeLists,
                                 primerLists,
                                 multiplexSearch.getCombinations(),
                                 index1,
                                 seqIds);
      // No multiplex set: save a failed group and give each sequence its own first probe and pair
      // instead.
      if (multiplexSets == null || multiplexSets.isEmpty())
      {
        if (itsSearchPrgModel.isRunning())
        {
          int dbMuxGroup;
          // Group number 0 asks the store for a new number; otherwise the number already on the
          // multiplex parameters is reused.
          if (multiplexParameters.getMuxGroupNo() == 0)
          {
            dbMuxGroup = DatabaseHub.getMultiplexStore().getNextGroupNo();
          }
          else
          {
            dbMuxGroup = multiplexParameters.getMuxGroupNo();
          }
          String[] cudReports1 = new String[seqIds2.length];
          String[] cudReports2 = new String[seqIds2.length];
          List hkgNoList = multiplexParameters.getHKGNoList();
          // For each error-free sequence, find its slot j in the sorted seqIds by a linear scan.
          // Report the status of its first probe, and the status of the pair at that probe's first
          // index when the housekeeping entry is -1, otherwise of the first pair.
          for (int i = 0; i < seqIds2.length; i++)
          {
            if (statusMessages[i] == null)
            {
              int j;
              for (j = 0; j < seqIds.length && seqIds2[i] != seqIds[j]; j++)
              ;
              cudReports1[i] = ( (TaqMan) probeLists[j].get(0)).getStatus();
              if (!hkgNoList.isEmpty() && ((Integer)hkgNoList.get(i)).intValue()==-1)
                cudReports2[i] = ( (PrimerPair) primerLists[j].get( (
                    Integer) ( (TaqMan) probeLists[j].get(0)).getPrimerIndexSet().first())).getStatus();
              else cudReports2[i] = ( (PrimerPair) primerLists[j].get(0)).getStatus();
              String err = "";
              AppConstants.itsSeqModule.getSeqName(seqIds2[i]);
              statusMessages[i] = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
              j++;
            }
            else
            {
              cudReports1[i] = MenuBundle.getValue("MUX_NOT_FOUND_LBL");
              cudReports2[i] = "";
            }
          }
          // Store the group with status Not Found and the per-sequence probe and pair reports.
          saveFailedMux(seqIds2,
                        statusMessages,
                        cudReports1,
                        cudReports2,
                        dbMuxGroup);
          // Copies again keep the originals safe from the removals in assignMuxPrimers.
          int[] tempArray2 = new int[index1];
          TaqMan[] closestProbeSet = new TaqMan[index1];
          for (int i = 0; i < index1; i++)
          {
            tempArray2[i] = 0;
            TaqMan probe = (TaqMan)probeLists[i].get(0);
            closestProbeSet[i] = new TaqMan(probe);
            closestProbeSet[i].setPrimerIndexSet(new TreeSet(probe.
                getPrimerIndexSet()));
          }
          ProbeCombination comb = new ProbeCombination(tempArray2);
          assignMuxPrimers(closestProbeSet,
                           probeLists,
                           primerLists,
                           comb,
                           tempArray2,
                           this.probeLists);
          String[] assignMessages = new String[index1];
          // updateStatus false writes only the probe and pair lists, without an assignment
          // message.
          saveMuxAssignments(dbMuxGroup, seqIds, selectedOligos,
                             selectedPairs, false, assignMessages);
          setMuxGroup(dbMuxGroup);
          // Parameters, conditions and design status are saved for all max entries of seqIds2, in
          // input order.
          finishMuxGroup(dbMuxGroup, max, seqIds2);
        }
      }
      else
      {
        for (int i = 0; i < muxSeqIds.length; i++)
        {
          // Remove duplicate oligos and pairs added by several recorded combinations. HashSet
          // drops entries that are equal and does not keep their order.
          HashSet finalPairList = new HashSet(selectedPairs[i]);
          selectedPairs[i] = new ArrayList(finalPairList);
          HashSet finalOligoList = new HashSet(selectedOligos[i]);
          selectedOligos[i] = new ArrayList(finalOligoList);
          // For SNP sequences, insert each probe's partner right after it.
          if (this.probeLists != null && muxPartnerLists[i] != null)
          {
            updateCheckedProbes( (List) muxProbeLists.get(i), i);
          }
        }
        // Order the sets by MultiplexSet's own comparison, reversed to put the top one first, and
        // keep AltMuxSetCount + 1 of them; with a count of 2, three sets remain.
        Collections.sort(multiplexSets);
        Collections.reverse(multiplexSets);
        multiplexSets = new ArrayList(multiplexSets.subList(0,
            Math.min(multiplexSets.size(),
                     multiplexParameters.getAltMuxSetCount() + 1)));
        // Must run after the duplicate removal and partner insertion, because it turns probe and
        // pair objects into positions within the final selectedOligos and selectedPairs.
        assignMuxIndices(muxProbeLists, muxPairLists, muxSeqIds.length);
        int dbMuxGroup;
        if (multiplexParameters.getMuxGroupNo() == 0)
        {
          dbMuxGroup = DatabaseHub.getMultiplexStore().getNextGroupNo();
        }
        else
        {
          dbMuxGroup = multiplexParameters.getMuxGroupNo();
        }
        // A cancelled run stops before anything about the group is saved.
        if (!itsSearchPrgModel.isRunning())
          return;

        // saveMuxGroup reads the status of the first set, the top one after sorting.
        saveMuxGroup(dbMuxGroup, muxSeqIds, muxType1);
        setMuxGroup(dbMuxGroup);
        // Sequences left out of the multiplex get a single assignment. assignMuxPrimers replaces
        // selectedOligos and selectedPairs, so everything that reads the multiplex lists has to
        // run before this point.
        int[] tempArray2 = new int[nonMuxSeqIds.length];
        TaqMan[] closestProbeSet = new TaqMan[nonMuxSeqIds.length];
        for (int i = 0; i < nonMuxSeqIds.length; i++)
        {
          tempArray2[i] = 0;
          TaqMan probe = (TaqMan)nonMuxProbeLists[i].get(0);
          closestProbeSet[i] = new TaqMan(probe);
          closestProbeSet[i].setPrimerIndexSet(new TreeSet(probe.
              getPrimerIndexSet()));
        }
        ProbeCombination comb = new ProbeCombination(tempArray2);
        assignMuxPrimers(closestProbeSet,
                         nonMuxProbeLists,
                         nonMuxPairLists,
                         comb,
                         tempArray2,
                         nonMuxPartnerLists);
        // Each left-out sequence gets the not-multiplexed message.
        String[] nonMuxMessages = new String[nonMuxSeqIds.length];
        for (int i = 0; i < nonMuxSeqIds.length; i++)
        {
          AppConstants.itsSeqModule.getSeqName(nonMuxSeqIds[i]);
          nonMuxMessages[i] = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
        }
        saveMuxAssignments(dbMuxGroup, nonMuxSeqIds, selectedOligos,
                           selectedPairs, true, nonMuxMessages);

        // Collect the non-null status messages, in input order, into an array with one slot per
        // selected sequence.
        String[] nonMuxStrings = new String[seqIds1.length];
        int nonMuxStringsIndex = 0;
        for (int i = 0; i < seqIds2.length; i++)
        {
          if (statusMessages[i] != null)
          {
            nonMuxStrings[nonMuxStringsIndex] = statusMessages[i];
            nonMuxStringsIndex++;
          }
        }
        // index2 is the number of failed sequences recorded in seqIds1.
        saveMuxGroupWithSeq(dbMuxGroup, seqIds1, index2, nonMuxStrings);

        finishMuxGroup(dbMuxGroup, max, seqIds2);

        // Multiplex design flags are set only for sequences inside the group.
        for (int i = 0; i < muxSeqIds.length; i++)
        {
          updateDesignFlagsMux(muxSeqIds[i], dbMuxGroup);
        }
      }
    }
    else if (itsSearchPrgModel.isRunning()) //muxNo < 2
    {
      // Fewer than two successes: the same single-assignment save as when no multiplex set was
      // found.
      String[] cudReports1 = new String[seqIds2.length];
      String[] cudReports2 = new String[seqIds2.length];
      List hkgNoList = multiplexParameters.getHKGNoList();
      int dbMuxGroup;
      if (multiplexParameters.getMuxGroupNo() == 0)
      {
        dbMuxGroup = DatabaseHub.getMultiplexStore().getNextGroupNo();
      }
      else
      {
        dbMuxGroup = multiplexParameters.getMuxGroupNo();
      }
      // Same status lookup as in the branch with no multiplex set.
      for (int i = 0; i < seqIds2.length; i++)
      {
        if (statusMessages[i] == null)
        {
          int j;
          for (j = 0; j < seqIds.length && seqIds2[i] != seqIds[j]; j++)
          ;
          cudReports1[i] = ( (TaqMan) probeLists[j].get(0)).getStatus();
          if (!hkgNoList.isEmpty() && ((Integer)hkgNoList.get(i)).intValue()==-1)
            cudReports2[i] = ( (PrimerPair) primerLists[j].get( (
                Integer) ( (TaqMan) probeLists[j].get(0)).getPrimerIndexSet().first())).getStatus();
          else cudReports2[i] = ( (PrimerPair) primerLists[j].get(0)).getStatus();
          String err = "";
          AppConstants.itsSeqModule.getSeqName(seqIds2[i]);
          statusMessages[i] = MSGBundle.getValue("OLIGO_FOR_NOT_MUX_SEQ_MSG");
          j++;
        }
        else
        {
          cudReports1[i] = MenuBundle.getValue("MUX_NOT_FOUND_LBL");
          cudReports2[i] = "";
        }
      }
      int[] tempArray2 = new int[index1];
      TaqMan[] closestProbeSet = new TaqMan[index1];
      for (int i = 0; i < index1; i++)
      {
        tempArray2[i] = 0;
        TaqMan probe = (TaqMan)probeLists[i].get(0);
        closestProbeSet[i] = new TaqMan(probe);
        closestProbeSet[i].setPrimerIndexSet(new TreeSet(probe.
            getPrimerIndexSet()));
      }
      ProbeCombination comb = new ProbeCombination(tempArray2);
      assignMuxPrimers(closestProbeSet,
                       probeLists,
                       primerLists,
                       comb,
                       tempArray2,
                       this.probeLists);
      saveFailedMux(seqIds2, statusMessages, cudReports1, cudReports2,
                    dbMuxGroup);
      String[] assignMessages = new String[index1];
      saveMuxAssignments(dbMuxGroup, seqIds, selectedOligos, selectedPairs,
                         false, assignMessages);
      setMuxGroup(dbMuxGroup);
      finishMuxGroup(dbMuxGroup, max, seqIds2);
    }
  }

  /**
   * For each of the first max entries of seqIds2, saves the parameters under the group and the
   * reaction conditions: kind 11 unless the parameter type is 11, which saves kind 3. It then
   * marks code 4 as multiplex-designed and refreshes the multiplex status. Entries never filled,
   * for example after a cancel, are 0.
   */
  public void finishMuxGroup(int dbMuxGroup, int max, int[] seqIds2)
  {
    for (int k = 0; k < max; k++)
    {
      saveMuxCandidates(dbMuxGroup, seqIds2[k], k);
      if (taqManParameters.getTaqManParamType() != 11)
      {
        DatabaseHub.getConditionStore().saveMuxConditions(dbMuxGroup, seqIds2[k], 11, itsRConds);
      }
      else
      {
        DatabaseHub.getConditionStore().saveMuxConditions(dbMuxGroup, seqIds2[k], 3, itsRConds);
      }
      DatabaseHub.getDesignStatusStore().setMuxDesigned(dbMuxGroup, seqIds2[k], 4, true);
      DatabaseHub.getDesignStatusStore().updateMuxStatus(dbMuxGroup, seqIds2[k], 4);
    }
  }

  //Assigns matching pairs to each probe; drops probes without a pair and pairs without a probe
  private void matchProbesToPairs(List primerList, List probeList,
                                  boolean skipDistanceTest)
  {
    // Probes are tried in list order. Each probe keeps up to 10 pair positions, and matching stops
    // once 10 probes have a pair; any probes past position 10 are then removed unexamined. Pair
    // indices are positions in primerList, so unmatched pairs are set to null rather than removed,
    // which keeps the indices held by probes valid. Both lists are changed in place and must be
    // modifiable.
    int index = 0;
    int minPriTqDiff = taqManParameters.getMinPriTqDiff();
    int maxPriTqDiff = taqManParameters.getMaxPriTqDiff();
    // Evaluation and imported runs pass true to allow a primer-to-probe distance of up to 2500.
    if (skipDistanceTest)
    {
      maxPriTqDiff = 2500;
    }
    TreeSet availablePrimers = new TreeSet();
    Iterator it = probeList.iterator();
    while (it.hasNext())
    {
      TaqMan probe = (TaqMan)it.next();
      String prbSeq = probe.getBases();
      // Tm window for both primers: with probe Tm 68, tmDiff 8 and tolerance 2, each primer must
      // lie between 58 and 62.
      float prbTmLower = probe.getTm() - tmDiff - tmDiffTol;
      float prbTmUpper = probe.getTm() - tmDiff + tmDiffTol;
      TreeSet assignedPairs = new TreeSet();
      int prIndex = 0;
      Iterator it1 = primerList.iterator();
      while (it1.hasNext())
      {
        PrimerPair pair = (PrimerPair)it1.next();
        Primer primer1 = pair.getSensePrimer();
        Primer primer2 = pair.getAntiSensePrimer();
        // Written with negated comparisons, so a NaN Tm also fails the window.
        if (!(primer1.getTm() >= prbTmLower) || !(primer1.getTm() <= prbTmUpper) ||
            !(primer2.getTm() >= prbTmLower) || !(primer2.getTm() <= prbTmUpper))
        {
          tmMismatchCount++;
          prIndex++;
          continue;
        }
        // pairStart is the sense start plus its length and pairEnd the antisense start minus its
        // length; the distance rules below measure from these.
        int pairEnd = primer2.getstartPos() - primer2.getLength();
        int pairStart = primer1.getstartPos() + primer1.getLength();
        boolean distsOk;
        distsOk = false;
        // Types 0, 2 and 3 measure the gap from pairStart to the probe start and need the probe
        // end at or before pairEnd. Types 1, 4 and 5 measure from the probe start to pairEnd and
        // need pairStart at or before the probe start minus its length. For type 0, sense 100 plus
        // 20 gives pairStart 120; a probe at 130 of length 25 has gap 10, accepted with limits 5
        // to 50 when pairEnd is at least 155. Any other type matches no case and is rejected.
        switch (probe.getType())
        {
          case 0:
          case 2:
          case 3:
            if ( ( (probe.getstartPos() - pairStart >= minPriTqDiff) &&
                   (probe.getstartPos() - pairStart <= maxPriTqDiff) &&
                  pairEnd >= (probe.getstartPos() + probe.getLength())))
            {
              distsOk = true;
            }
            break;
          case 1:
          case 4:
          case 5:
            if ( ( (pairEnd - probe.getstartPos() >= minPriTqDiff) &&
                   (pairEnd - probe.getstartPos() <= maxPriTqDiff) &&
                  pairStart <= (probe.getstartPos() - probe.getLength())))
            {
              distsOk = true;
            }
            break;
        }
        if (!distsOk)
        {
          distanceRejects++;
          prIndex++;
          continue;
        }
        // The probe is checked against each primer of the pair for cross dimers.
        if (!passesDimerCheck(prbSeq, primer1.getBases(), primer2.getBases()))
        {
          crossDimerRejects++;
          prIndex++;
          continue;
        }
        assignedPairs.add(new Integer(prIndex));
        availablePrimers.add(new Integer(prIndex));
        // At most 10 pairs per probe.
        if (assignedPairs.size() >= 10)
        {
          break;
        }
        prIndex++;
      }
      // A probe with no pair is removed through the iterator, so it does not count toward the 10.
      if (assignedPairs.size() == 0)
      {
        it.remove();
      }
      else
      {
        index++;
        probe.setPrimerIndexSet(assignedPairs);
      }
      if (index >= 10)
      {
        break;
      }
    }
    //Remove the remaining
    if (probeList.size() > 10)
    {
      // Trim to 10; probes after the tenth were never matched.
      probeList.removeAll(new ArrayList(probeList.subList(10, probeList.size())));
    }
    //remove primers which have no probes
    for (int i = 0; i < primerList.size(); i++)
    {
      // Nulling instead of removing keeps the index sets held by the probes valid; callers must
      // skip null pairs.
      if (!availablePrimers.contains(new Integer(i)))
      {
        primerList.set(i, null);
      }
    }
  }

  /**
   * Turns MultiplexSearch's probe combinations into multiplex sets. Each combination is copied,
   * checked against partner probes and against the other sequences' pairs, and given a pair
   * selection by buildMuxCombination. groupMuxCombinations keeps the candidates covering the most
   * sequences, the first candidate decides which sequences are multiplexed, and each candidate is
   * recorded through recordMultiplexCombo. Returns true only when it stops at 50 recorded
   * combinations.
   */
  private boolean buildMultiplexCombinations(List[] probeList,
                                             List[] primerList,
                                             TreeSet trdArray,
                                             int numTaqMan,
                                             int[] seqIds
                                             )
  {
    List resultingSets = new ArrayList(); //Compatible combinations
    List resultingSets1 = new ArrayList(); //Their scores
    int recordedCount = 0;
    int compCount = 0;
    int validCount = 0;
    int combCount = 0;
    Iterator it = trdArray.iterator();
    multiplexSets = new ArrayList();
    while (it.hasNext() && itsSearchPrgModel.isRunning())
    {
      compCount++;
      ProbeCombinationScore probeCombRating = (ProbeCombinationScore)it.
          next();
      // Combinations scored exactly 100 are skipped.
      if (probeCombRating.getScore() == 100f)
      {
        continue;
      }
      int[] combIndexes = probeCombRating.getIndices(); //indices of selection
      TaqMan[] probeCombination = new TaqMan[numTaqMan];
      for (int i = 0; i < numTaqMan; i++)
      {
        if (combIndexes[i] != -1)
        {
          TaqMan probe = (TaqMan)probeList[i].get(combIndexes[i]); //select the probe
          probeCombination[i] = new TaqMan(probe);
          // Copies are needed because probesCrossCompatible removes pair indices from the index
          // sets it is given.
          probeCombination[i].setPrimerIndexSet(new TreeSet(probe.getPrimerIndexSet()));
        }
      }
      if (hasPartnerProbes)
      {
        partnerProbes = new TaqMan[numTaqMan];
        //take the partner probe of each selected probe and check it too
        for (int i = 0; i < numTaqMan; i++)
        {
          // The partner list is aligned with the main probe list, so the same index picks the
          // chosen probe's partner.
          if (this.probeLists != null && this.probeLists[i] != null && combIndexes[i] != -1)
          {
            partnerProbes[i] =
                (TaqMan) this.probeLists[i].get(combIndexes[i]);
          }
        }
        if (!probesCompatible(probeCombination, partnerProbes))
        {
          continue;
        }
      }

      // Each probe must keep at least one pair of every other sequence that is free of cross
      // dimers; a failure records conflict kind 2.
      if (probesCrossCompatible(probeCombination, primerList) && itsSearchPrgModel.isRunning())
      {
        validCount++;
        ProbeCombination twd = buildMuxCombination(probeCombination,
            primerList);
        // null when no pair selection passes the pair checks, or when the partner probes clash
        // with the chosen pairs.
        if (twd != null)
        {
          resultingSets.add(twd);
          resultingSets1.add(probeCombRating);
          combCount++;
        }
      }
    }
    // Appends to muxCandidates and muxCandidateProbes, which are not cleared here.
    groupMuxCombinations(resultingSets, resultingSets1);
    if (muxCandidates.size() != 0)
    {
      // The -1 pattern of the first candidate sets the split: indices {2,-1,0} make sequences 0
      // and 2 multiplexed and leave sequence 1 out.
      int[] combIndices = ( (ProbeCombination) muxCandidates.get(0)).getIndices();
      int mux = 0;
      int nonMux = 0;
      for (int i = 0; i < combIndices.length; i++)
      {
        if (combIndices[i] != -1)
        {
          mux++;
        }
        else //sequence i is not multiplexed
        {
          nonMux++;
        }
      }
      muxSeqIds = new int[mux];
      nonMuxSeqIds = new int[nonMux];
      nonMuxProbeLists = new List[nonMux];
      nonMuxPairLists = new List[nonMux];
      muxPartnerLists = new List[mux];
      nonMuxPartnerLists = new List[nonMux];
      int muxCount = 0;
      int nonMuxCount = 0;
      for (int i = 0; i < combIndices.length; i++)
      {
        if (combIndices[i] != -1)
        {
          muxSeqIds[muxCount] = seqIds[i];
          muxProbeLists.add(probeList[i]);
          muxPairLists.add(primerList[i]);
          // Requires this.probeLists to have a slot for each sequence.
          if (this.probeLists[i] != null)
          {
            muxPartnerLists[muxCount] = this.probeLists[i];
          }
          else
          {
            muxPartnerLists[muxCount] = null;
          }
          muxCount++;
        }
        else
        {
          nonMuxSeqIds[nonMuxCount] = seqIds[i];
          nonMuxProbeLists[nonMuxCount] = probeList[i];
          nonMuxPairLists[nonMuxCount] = primerList[i];
          if (this.probeLists[i] != null)
          {
            nonMuxPartnerLists[nonMuxCount] = this.probeLists[i];
          }
          else
          {
            nonMuxPartnerLists[nonMuxCount] = null;
          }
          nonMuxCount++;
        }
      }
      // One result list per multiplexed sequence, filled in mux-slot order by
      // recordMultiplexCombo.
      selectedPairs = new List[muxSeqIds.length];
      selectedOligos = new List[muxSeqIds.length];
      for (int i = 0; i < muxSeqIds.length; i++)
      {
        selectedPairs[i] = new ArrayList();
        selectedOligos[i] = new ArrayList();
      }
    }
    //record each grouped combination
    for (int i = 0; i < muxCandidates.size(); i++)
    {
      ProbeCombination twd1 = (ProbeCombination) muxCandidates.get(i);
      // The score object carries the probe indices; the grouped combination carries the pair
      // selections.
      int[] combIndices = ( (ProbeCombinationScore)
                           muxCandidateProbes.get(i)).getIndices();
      TaqMan[] probeCombination = new TaqMan[numTaqMan];
      for (int j = 0; j < numTaqMan; j++)
      {
        if (combIndices[j] != -1)
        {
          TaqMan probe = (TaqMan)probeList[j].get(combIndices[j]); //select the probe
          probeCombination[j] = new TaqMan(probe);
          probeCombination[j].setPrimerIndexSet(new TreeSet(probe.getPrimerIndexSet()));
        }
      }
      // muxSeqIds.length is the number of multiplexed sequences, passed on as the primer count for
      // scoring.
      recordMultiplexCombo(probeCombination,
                           probeList,
                           primerList,
                           twd1,
                           combIndices,
                           muxSeqIds.length);
      // Stop after 50 recorded combinations and report that the cap was reached.
      if (++recordedCount >= 50)
      {
        return true;
      }
    }
    return false;
  }

  public int[] getMuxSeqIds()
  {
    return muxSeqIds;
  }

  public int[] getNonMuxSeqIds()
  {
    return nonMuxSeqIds;
  }

  /**
   * Buckets the compatible combinations by how many sequences they include (2 to 5), keeping each
   * with its score in a parallel list, then works only on the highest non-empty bucket. Within
   * that bucket it keeps combinations whose included and excluded pattern equals the first one's.
   * It also drops one of any two combinations whose probe indices agree on all included positions.
   */
  public void groupMuxCombinations(List resultingSets, List resultingSets1)
  {
    //combinations grouped by how many sequences they include
    List tempTrdArray1 = new ArrayList();
    List tempTrdArray2 = new ArrayList();
    List tempTrdArray3 = new ArrayList();
    List tempTrdArray4 = new ArrayList();
    List tempTrdArray5 = new ArrayList();
    List tempTrdArray6 = new ArrayList();
    List tempTrdArray7 = new ArrayList();
    List tempTrdArray8 = new ArrayList();
    List tempTrdArray9 = new ArrayList();
    List tempTrdArray10 = new ArrayList();
    int index = 0;
    while (index < resultingSets.size())
    {
      int muxLevel = 0;
      ProbeCombinationScore twdRating = (ProbeCombinationScore)resultingSets1.get(index);
      ProbeCombination twd = (ProbeCombination)resultingSets.get(index);
      int[] twdArray = twd.getIndices(); //indices of selection
      for (int i = 0; i < twdArray.length; i++)
      {
        if (twdArray[i] != -1) //-1 marks an excluded sequence
        {
          muxLevel++;
        }
      }
      // Combinations with fewer than two included sequences fall into no bucket and are dropped.
      switch (muxLevel)
      {
        case 2:
          tempTrdArray1.add(twd);
          tempTrdArray2.add(twdRating);
          break;
        case 3:
          tempTrdArray3.add(twd);
          tempTrdArray4.add(twdRating);
          break;
        case 4:
          tempTrdArray5.add(twd);
          tempTrdArray6.add(twdRating);
          break;
        case 5:
          tempTrdArray7.add(twd);
          tempTrdArray8.add(twdRating);
          break;
      }
      index++;
    }
    if (tempTrdArray7.size() != 0)
    {
      muxCandidates.addAll(tempTrdArray7);
      muxCandidateProbes.addAll(tempTrdArray8);
      //Keep only combinations that include the same sequences as the first
      int[] referenceIndices = ( (ProbeCombination) tempTrdArray7.get(0)).getIndices();
      // Pattern test: every position must be -1 in both combinations or in neither. A mismatch
      // breaks out with false; otherwise the flag ends true.
      for (int i = 1; i < tempTrdArray7.size(); i++)
      {
        boolean allCommonProbesSame = true;
        ProbeCombinationScore twdRating = (ProbeCombinationScore) tempTrdArray8.get(i);
        ProbeCombination twd = (ProbeCombination) tempTrdArray7.get(i);
        int[] tempArr = twd.getIndices();
        for (int j = 0; j < referenceIndices.length; j++)
        {
          if (referenceIndices[j] != -1)
          {
            if (tempArr[j] == -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
          else if (referenceIndices[j] == -1)
          {
            if (tempArr[j] != -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
        }
        if (!allCommonProbesSame)
        {
          muxCandidates.remove(twd);
          muxCandidateProbes.remove(twdRating);
        }
      }
      //Drop combinations that share all probes with an earlier one
      int size = muxCandidateProbes.size();
      // Snapshots of both lists, so the removals below do not shift the indices being compared.
      tempTrdArray9.addAll(muxCandidates);
      tempTrdArray10.addAll(muxCandidateProbes);
      for (int i = 0; i < size; i++)
      {
        for (int j = i + 1; j < size; j++)
        {
          ProbeCombinationScore topInList = (ProbeCombinationScore)
                                            tempTrdArray10.get(i);
          ProbeCombinationScore compareWith = (ProbeCombinationScore)
                                            tempTrdArray10.get(j);
          ProbeCombination topInList2 = (ProbeCombination)
                                           tempTrdArray9.get(j);
          int[] topInListArray = topInList.getIndices();
          int[] compareWithArray = compareWith.getIndices();
          int[] topInListArray2 = topInList2.getIndices();
          int count = 0;
          for (int k = 0; k < topInListArray.length; k++)
          {
            // Counts positions included in combination j where both scores carry the same probe
            // index. A count equal to the bucket size (5 here) means the same probes.
            if (topInListArray2[k] != -1 &&
                topInListArray[k] == compareWithArray[k])
            {
              count++;
            }
          }
          // List.remove(Object) removes the first equal element.
          if (count == 5)
          {
            muxCandidateProbes.remove(topInList);
            muxCandidates.remove(topInList2);
          }
        }
      }
    } //if five
    else if (tempTrdArray5.size() != 0)
    {
      // Same steps for combinations of four sequences.
      muxCandidates.addAll(tempTrdArray5);
      muxCandidateProbes.addAll(tempTrdArray6);
      //Keep only combinations that include the same sequences as the first
      int[] lastAddedIndices = ( (ProbeCombination) tempTrdArray5.get(0)).getIndices();
      for (int i = 1; i < tempTrdArray5.size(); i++)
      {
        boolean allCommonProbesSame = true;
        ProbeCombinationScore twdRating = (ProbeCombinationScore)
                                          tempTrdArray6.get(i);
        ProbeCombination twd = (ProbeCombination)
                                          tempTrdArray5.get(i);
        int[] tempArr = twd.getIndices();
        for (int j = 0; j < lastAddedIndices.length; j++)
        {
          if (lastAddedIndices[j] != -1)
          {
            if (tempArr[j] == -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
          else if (lastAddedIndices[j] == -1)
          {
            if (tempArr[j] != -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
        }
        if (!allCommonProbesSame)
        {
          muxCandidates.remove(twd);
          muxCandidateProbes.remove(twdRating);
        }
      }
      //Drop combinations that share all probes with an earlier one
      int size = muxCandidateProbes.size();
      tempTrdArray9.addAll(muxCandidates);
      tempTrdArray10.addAll(muxCandidateProbes);
      for (int i = 0; i < size; i++)
      {
        for (int j = i + 1; j < size; j++)
        {
          ProbeCombinationScore topInList = (ProbeCombinationScore)
                                            tempTrdArray10.get(i);
          ProbeCombinationScore compareWith = (ProbeCombinationScore)
                                            tempTrdArray10.get(j);
          ProbeCombination topInList2 = (ProbeCombination)
                                           tempTrdArray9.get(j);
          int[] topInListArray = topInList.getIndices();
          int[] compareWithArray = compareWith.getIndices();
          int[] topInListArray2 = topInList2.getIndices();
          int count = 0;
          for (int k = 0; k < topInListArray.length; k++)
          {
            if (topInListArray2[k] != -1 &&
                topInListArray[k] == compareWithArray[k])
            {
              count++;
            }
          }
          if (count == 4)
          {
            muxCandidateProbes.remove(topInList);
            muxCandidates.remove(topInList2);
          }
        }
      }
    } //if four
    else if (tempTrdArray3.size() != 0)
    {
      // Same steps for combinations of three sequences.
      muxCandidates.addAll(tempTrdArray3);
      muxCandidateProbes.addAll(tempTrdArray4);
      //Keep only combinations that include the same sequences as the first
      int[] lastAddedIndices = ( (ProbeCombination) tempTrdArray3.get(0)).getIndices();
      for (int i = 1; i < tempTrdArray3.size(); i++)
      {
        boolean allCommonProbesSame = true;
        ProbeCombinationScore twdRating = (ProbeCombinationScore)
                                          tempTrdArray4.get(i);
        ProbeCombination twd = (ProbeCombination)
                                          tempTrdArray3.get(i);
        int[] tempArr = twd.getIndices();
        for (int j = 0; j < lastAddedIndices.length; j++)
        {
          if (lastAddedIndices[j] != -1)
          {
            if (tempArr[j] == -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
          else if (lastAddedIndices[j] == -1)
          {
            if (tempArr[j] != -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
        }
        if (!allCommonProbesSame)
        {
          muxCandidates.remove(twd);
          muxCandidateProbes.remove(twdRating);
        }
      }
      //Drop combinations that share all probes with an earlier one
      int size = muxCandidateProbes.size();
      tempTrdArray9.addAll(muxCandidates);
      tempTrdArray10.addAll(muxCandidateProbes);
      for (int i = 0; i < size; i++)
      {
        for (int j = i + 1; j < size; j++)
        {
          ProbeCombinationScore topInList = (ProbeCombinationScore)
                                            tempTrdArray10.get(i);
          ProbeCombinationScore compareWith = (ProbeCombinationScore)
                                            tempTrdArray10.get(j);
          ProbeCombination topInList2 = (ProbeCombination)
                                           tempTrdArray9.get(j);
          int[] topInListArray = topInList.getIndices();
          int[] compareWithArray = compareWith.getIndices();
          int[] topInListArray2 = topInList2.getIndices();
          int count = 0;
          for (int k = 0; k < topInListArray.length; k++)
          {
            if (topInListArray2[k] != -1 &&
                topInListArray[k] == compareWithArray[k])
            {
              count++;
            }
          }
          if (count == 3)
          {
            muxCandidateProbes.remove(compareWith);
            muxCandidates.remove(topInList2);
          }
        }
      }
    }
    else if (tempTrdArray1.size() != 0)
    {
      // Same steps for combinations of two sequences.
      muxCandidates.addAll(tempTrdArray1);
      muxCandidateProbes.addAll(tempTrdArray2);
      //Keep only combinations that include the same sequences as the first
      int index1 = 0;
      int[] lastAddedIndices = ( (ProbeCombination) tempTrdArray1.get(0)).getIndices();
      for (int i = 1; i < tempTrdArray1.size(); i++)
      {
        index1++;
        boolean allCommonProbesSame = true;
        ProbeCombinationScore twdRating = (ProbeCombinationScore)
                                          tempTrdArray2.get(i);
        ProbeCombination twd = (ProbeCombination)
                                tempTrdArray1.get(i);
        int[] tempArr = twd.getIndices();
        for (int j = 0; j < lastAddedIndices.length; j++)
        {
          if (lastAddedIndices[j] != -1)
          {
            if (tempArr[j] == -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
          else if (lastAddedIndices[j] == -1)
          {
            if (tempArr[j] != -1)
            {
              allCommonProbesSame = false;
              break;
            }
            else
            {
              allCommonProbesSame = true;
            }
          }
        }
        if (!allCommonProbesSame)
        {
          muxCandidates.remove(twd);
          muxCandidateProbes.remove(twdRating);
        }
      }
      //Drop combinations that share all probes with an earlier one
      int size = muxCandidateProbes.size();
      tempTrdArray9.addAll(muxCandidates);
      tempTrdArray10.addAll( (List)muxCandidateProbes);
      for (int i = 0; i < size; i++)
      {
        for (int j = i + 1; j < size; j++)
        {
          ProbeCombinationScore topInList = (ProbeCombinationScore)
                                            tempTrdArray10.get(i);
          ProbeCombinationScore compareWith = (ProbeCombinationScore)
                                            tempTrdArray10.get(j);
          ProbeCombination topInList2 = (ProbeCombination)
                                           tempTrdArray9.get(j);
          int[] topInListArray = topInList.getIndices();
          int[] compareWithArray = compareWith.getIndices();
          int[] topInListArray2 = topInList2.getIndices();
          int count = 0;
          for (int k = 0; k < topInListArray.length; k++)
          {
            if (topInListArray2[k] != -1 &&
                topInListArray[k] == compareWithArray[k])
            {
              count++;
            }
          }
          if (count == 2)
          {
            muxCandidateProbes.remove(topInList);
            muxCandidates.remove(topInList2);
          }
        }
      }
      return;
    }
  }

  /**
   * Does nothing after cancellation. Otherwise clears the stored probes, saves the message as a
   * TaqManError, and sets status label 3 in both the sequence field and the probe status column.
   */
  private void setSeqFailed(int seqId, int seqNo, String errMsg,
                            boolean err)
  {
    if (itsSearchPrgModel.isRunning())
    {
      TableModel model = itsTableModel;
      DatabaseHub.getTaqManStore().deleteProbes(seqId);
      DatabaseHub.getTaqManStore().saveError("TaqManError", seqId, errMsg);
      AppConstants.itsSeqModule.updateField(seqId,
                                            "PROBESEARCHSTATUS",
                                            DataConstants.STATUS_LABELS[3]);
      model.setValueAt(DataConstants.STATUS_LABELS[3],
                       seqNo,
                       GuiConstants.PROBE_STATUS_COL);
    }
  }

  /**
   * Saves the probe list of one sequence and updates its status from the first probe's status.
   * Runs only while the search is running.
   */
  private void saveProbeResult(List probeList,
                               int seqId, int seqNo, int searchLocation)
  {
    if (itsSearchPrgModel.isRunning())
    {
      TaqManStore datahub = DatabaseHub.getTaqManStore();
      TableModel model = itsTableModel;
      String sr = ( (TaqMan) probeList.get(0)).getStatus();

      SeqInfo info = null;
      // Find the SeqInfo by id; if none matches, info is the last entry scanned.
      for (int i = 0; i < itsSelSeqInfoList.size(); i++)
      {
        info = (SeqInfo)itsSelSeqInfoList.get(i);
        if (info.getSeqId() == seqId)
        {
          break;
        }
      }

      int entryParam = taqManParameters.getTaqManParamType();
      // Overrides apply for type 13, or for any type other than 11 when the sequence has no SNP.
      if (entryParam == 13 || (entryParam != 11 && !NumberParser.hasSnp(info)))
      {
        applyProbeOverrides(probeList);
      }
      datahub.saveProbes(probeList, seqId);
      datahub.saveSearchInfo(seqId,
                             itsSearchPrgModel.getSearchId(), searchLocation);
      // Condition kind 11 for every parameter type except 11, which saves kind 3.
      if (taqManParameters.getTaqManParamType() != 11)
      {
        DatabaseHub.getConditionStore().saveConditions(seqId, 11, itsRConds);
      }
      else
      {
        DatabaseHub.getConditionStore().saveConditions(seqId, 3, itsRConds);
      }
      DatabaseHub.getDesignStatusStore().setDesigned(seqId, 4);
      // The searched flag is set only by the design search, not by the evaluation.
      if (itsAnalysisType == 4)
      {
        DatabaseHub.getDesignStatusStore().setSearched(seqId, 4);
      }
      AppConstants.itsSeqModule.updateField(seqId,
                                            "PROBESEARCHSTATUS", sr);
      model.setValueAt(sr, seqNo, GuiConstants.PROBE_STATUS_COL);
      updateDesignFlags(seqId);
    }
  }

  /**
   * Sets the design flag for code 4, and the homology flag too when homology was avoided.
   */
  private void updateDesignFlags(int seqId)
  {
    DatabaseHub.getDesignFlagStore().setDesignFlag(seqId, 4);
    if (primerParameters.isAvoidCHomology())
    {
      DatabaseHub.getDesignFlagStore().setHomologyFlag(seqId, 4);
    }
  }

  private void updateDesignFlagsMux(int seqId, int dbMuxGroup)
  {
    DatabaseHub.getDesignFlagStore().setMuxDesignFlag(seqId, 4, dbMuxGroup);
    if (primerParameters.isAvoidCHomology())
    {
      DatabaseHub.getDesignFlagStore().setMuxHomologyFlag(seqId, 4, dbMuxGroup);
    }
  }

  /**
   * Saves the probe and primer parameters for one sequence outside any group (group -1), under
   * position index.
   */
  public void saveAlternateOligos(int seqId, int index)
  {
    DatabaseHub.getProbeParamStore().saveProbeParameters(taqManParameters, -1, seqId, index, null, false);
    DatabaseHub.getPrimerParamStore().savePrimerParameters(primerParameters, seqId, 1, null);
  }

  /**
   * The homology status is written even after cancellation: 1 when homology was avoided, 0
   * otherwise. The pairs and the status text are saved only while the search is running.
   */
  private void savePrimerResult(List pairList,
                                int seqId, int seqNo, String sr)
  {
    int status = 0;
    if (primerParameters.isAvoidCHomology())
    {
      status = 1;
    }

    DatabaseHub.getHomologyStore().setHomologyStatus(seqId, 1, status);
    DatabaseHub.getHomologyStore().refreshStatus(seqId, 1);

    if (itsSearchPrgModel.isRunning())
    {
      TableModel model = itsTableModel;
      DatabaseHub.getPrimerStore().savePairs(pairList, seqId);
      AppConstants.itsSeqModule.updateField(seqId,
                                            "TAQMANPRIMERSEARCHSTATUS", sr);
      model.setValueAt(sr, seqNo, GuiConstants.PRIMER_STATUS_COL);
    }
  }

  /**
   * Clears the stored pairs and the homology status, saves the error, marks the sequence designed
   * for code 4, and shows status label 3 in the primer column.
   */
  private void setPrimerSearchFailed(int seqId, int seqNo,
                                     String errMsg)
  {
    TableModel model = itsTableModel;

    AppConstants.itsSeqModule.updateField(seqId,
                                          "TAQMANPRIMERSEARCHSTATUS",
                                          DataConstants.STATUS_LABELS[3]);
    DatabaseHub.getPrimerStore().deletePairs(seqId);
    DatabaseHub.getPrimerStore().savePairError(seqId, errMsg);
    DatabaseHub.getHomologyStore().clearHomologyStatus(seqId, 1);
    DatabaseHub.getHomologyStore().refreshStatus(seqId, 1);
    DatabaseHub.getDesignStatusStore().setDesigned(seqId, 4);
    model.setValueAt(DataConstants.STATUS_LABELS[3], seqNo, GuiConstants.PRIMER_STATUS_COL);
  }

  //Kind 1 goes to the primer errors, anything else to the TaqManError table
  private void recordError(int id, String err, int errKind)
  {
    if (errKind == 1)
    {
      DatabaseHub.getPrimerStore().savePairError(id, err);
    }
    else
    {
      DatabaseHub.getTaqManStore().saveError("TaqManError", id, err);
    }
  }

  /**
   * Lists every index pair (i, j) with i below numFirstElements, j below numSecondElements and i +
   * j equal to the needed total. Sizes 3 and 2 with total 2 give (1,1) then (2,0). Unlike the
   * larger versions, it marks no slot -1.
   */
  private List pairCombinations(int numFirstElements,
                                int numSecondElements,
                                int numOfNeededElements)
  {
    ArrayList tempVData = new ArrayList();
    for (int i = 0; i < numFirstElements && i <= numOfNeededElements; i++)
    {
      for (int j = 0; j < numSecondElements && j <= numOfNeededElements; j++)
      {
        if ( (i + j) == numOfNeededElements)
        {
          int[] temp = new int[2];
          temp[0] = i;
          temp[1] = j;
          ProbeCombination twd = new ProbeCombination(temp);
          tempVData.add(twd);
        }
      }
    }
    return tempVData;
  }

  /**
   * Same enumeration for three slots; a slot whose probe is null is written as -1.
   * buildMuxCombination gives such a slot size 1, so only index 0 is enumerated there. Sizes 2, 1,
   * 2 with total 1 give (0,0,1) then (1,0,0).
   */
  private List tripleCombinations(int numFirstElements,
                                         int numSecondElements,
                                         int numThirdElements,
                                         int numOfNeededElements,
                                         TaqMan[] probeComb)
  {
    ArrayList tempVData = new ArrayList();
    for (int i = 0; i < numFirstElements && i <= numOfNeededElements; i++)
    {
      for (int j = 0; j < numSecondElements && j <= numOfNeededElements; j++)
      {
        for (int k = 0; k < numThirdElements && k <= numOfNeededElements; k++)
        {
          if ( (i + j + k) == numOfNeededElements) //combination of three
          {
            int X = i;
            int Y = j;
            int Z = k;
            if (probeComb[0] == null)
            {
              X = -1;
            }
            if (probeComb[1] == null)
            {
              Y = -1;
            }
            if (probeComb[2] == null)
            {
              Z = -1;
            }
            int[] temp = new int[3];
            temp[0] = X;
            temp[1] = Y;
            temp[2] = Z;
            ProbeCombination twd = new ProbeCombination(temp);
            tempVData.add(twd);
          }
        }
      }
    }
    return tempVData;
  }

  /**
   * Four-slot version of tripleCombinations, with the same -1 marking for empty slots.
   */
  private List quadCombinations(int numFirstElements,
                                         int numSecondElements,
                                         int numThirdElements,
                                         int numForthElements,
                                         int numOfNeededElements,
                                         TaqMan[] probeComb)
  {
    ArrayList tempVData = new ArrayList();
    for (int i = 0; i < numFirstElements && i <= numOfNeededElements; i++)
    {
      for (int j = 0; j < numSecondElements && j <= numOfNeededElements; j++)
      {
        for (int k = 0; k < numThirdElements && k <= numOfNeededElements; k++)
        {
          for (int l = 0; l < numForthElements && l <= numOfNeededElements;
               l++)
          {
            if ( (i + j + k + l) == numOfNeededElements)
            {
              int X = i;
              int Y = j;
              int Z = k;
              int W = l;
              if (probeComb[0] == null)
              {
                X = -1;
              }
              if (probeComb[1] == null)
              {
                Y = -1;
              }
              if (probeComb[2] == null)
              {
                Z = -1;
              }
              if (probeComb[3] == null)
              {
                W = -1;
              }
              int[] temp = new int[4];
              temp[0] = X;
              temp[1] = Y;
              temp[2] = Z;
              temp[3] = W;
              ProbeCombination twd = new ProbeCombination(temp);
              tempVData.add(twd);
            }
          }
        }
      }
    }
    return tempVData;
  }

  /**
   * Five-slot version of tripleCombinations, with the same -1 marking for empty slots.
   */
  private List quintCombinations(int numFirstElements,
                                          int numSecondElements,
                                          int numThirdElements,
                                          int numForthElements,
                                          int numFifthElements,
                                          int numOfNeededElements,
                                          TaqMan[] probeComb)
  {
    ArrayList tempVData = new ArrayList();
    for (int i = 0; i < numFirstElements && i <= numOfNeededElements; i++)
    {
      for (int j = 0; j < numSecondElements && j <= numOfNeededElements; j++)
      {
        for (int k = 0; k < numThirdElements && k <= numOfNeededElements; k++)
        {
          for (int l = 0; l < numForthElements && l <= numOfNeededElements;
               l++)
          {
            for (int m = 0; m < numFifthElements && m <= numOfNeededElements;
                 m++)
            {
              if ( (i + j + k + l + m) == numOfNeededElements)
              {
                int X = i;
                int Y = j;
                int Z = k;
                int W = l;
                int V = m;
                if (probeComb[0] == null)
                {
                  X = -1;
                }
                if (probeComb[1] == null)
                {
                  Y = -1;
                }
                if (probeComb[2] == null)
                {
                  Z = -1;
                }
                if (probeComb[3] == null)
                {
                  W = -1;
                }
                if (probeComb[4] == null)
                {
                  V = -1;
                }
                int[] temp = new int[5];
                temp[0] = X;
                temp[1] = Y;
                temp[2] = Z;
                temp[3] = W;
                temp[4] = V;
                ProbeCombination twd = new ProbeCombination(temp);
                tempVData.add(twd);
              }
            }
          }
        }
      }
    }
    return tempVData;
  }

  //Splits off every second probe and matches the pairs against both probes of each couple
  private List matchTwoProbeSets(List pairList, List probeList)
  {
    // probeList keeps the even positions and probeList1 receives the odd ones, so couple k is
    // probeList[k] with probeList1[k].
    List probeList1 = splitAlternatingList(probeList);
    int count = 0;
    int minPriTqDiff = taqManParameters.getMinPriTqDiff();
    int maxPriTqDiff = taqManParameters.getMaxPriTqDiff();
    TreeSet availablePrimers = new TreeSet();
    Iterator it = probeList.iterator();
    Iterator it2 = probeList1.iterator();
    // A pair must fit the Tm window of both probes, the distance rule of the first probe, and the
    // dimer check of both probes.
    while (it.hasNext() && it2.hasNext())
    {
      TaqMan probe = (TaqMan)it.next();
      String prbSeq = probe.getBases();
      float prbTmLower = probe.getTm() - tmDiff - tmDiffTol;
      float prbTmUpper = probe.getTm() - tmDiff + tmDiffTol;
      TaqMan probe2 = (TaqMan)it2.next();
      String prbSeq2 = probe2.getBases();
      float prbTmLower2 = probe2.getTm() - tmDiff - tmDiffTol;
      float prbTmUpper2 = probe2.getTm() - tmDiff + tmDiffTol;
      TreeSet assignedPairs = new TreeSet();
      int prIndex = 0;
      Iterator it1 = pairList.iterator();
      while (it1.hasNext())
      {
        PrimerPair pair = (PrimerPair)it1.next();
        Primer primer1 = pair.getSensePrimer();
        Primer primer2 = pair.getAntiSensePrimer();
        if (!(primer1.getTm() >= prbTmLower) || !(primer1.getTm() <= prbTmUpper) ||
            !(primer2.getTm() >= prbTmLower) || !(primer2.getTm() <= prbTmUpper) ||
            !(primer1.getTm() >= prbTmLower2) || !(primer1.getTm() <= prbTmUpper2) ||
            !(primer2.getTm() >= prbTmLower2) || !(primer2.getTm() <= prbTmUpper2))
        {
          tmMismatchCount++;
          prIndex++;
          continue;
        }
        int pairEnd = primer2.getstartPos() - primer2.getLength();
        int pairStart = primer1.getstartPos() + primer1.getLength();
        boolean distsOk;
        distsOk = false;
        // Distance uses only the first probe's type and position.
        switch (probe.getType())
        {
          case 0:
          case 2:
          case 3:
            if ( ( (probe.getstartPos() - pairStart >= minPriTqDiff) &&
                   (probe.getstartPos() - pairStart <= maxPriTqDiff) &&
                  pairEnd >= (probe.getstartPos() + probe.getLength())))
            {
              distsOk = true;
            }
            break;
          case 1:
          case 4:
          case 5:
            if ( ( (pairEnd - probe.getstartPos() >= minPriTqDiff) &&
                   (pairEnd - probe.getstartPos() <= maxPriTqDiff) &&
                  pairStart <= (probe.getstartPos() - probe.getLength())))
            {
              distsOk = true;
            }
            break;
        }
        if (!distsOk)
        {
          distanceRejects++;
          prIndex++;
          continue;
        }
        if (!passesDimerCheck(prbSeq, primer1.getBases(), primer2.getBases()))
        {
          crossDimerRejects++;
          prIndex++;
          continue;
        }
        if (!passesDimerCheck(prbSeq2, primer1.getBases(), primer2.getBases()))
        {
          crossDimerRejects++;
          prIndex++;
          continue;
        }
        assignedPairs.add(new Integer(prIndex));
        availablePrimers.add(new Integer(prIndex));
        if (assignedPairs.size() >= 10)
        {
          break;
        }
        prIndex++;
      }
      if (assignedPairs.size() == 0)
      {
        // Both iterators remove, which keeps the two lists aligned.
        it.remove();
        it2.remove();
      }
      else
      {
        // Both probes get the same TreeSet object. count rises by two per couple, so the loop
        // stops after six kept couples (count 12).
        count++;
        probe.setPrimerIndexSet(assignedPairs);
        count++;
        probe2.setPrimerIndexSet(assignedPairs);
      }
      if (count >= 11)
      {
        break;
      }
    }
    //Remove the remaining
    if (probeList.size() > 11)
    {
      // probeList is cut to 11 entries; the returned partner list is not cut.
      probeList.removeAll(new ArrayList(probeList.subList(11, probeList.size())));
    }
    //remove primers which have no probes
    for (int i = 0; i < pairList.size(); i++)
    {
      if (!availablePrimers.contains(new Integer(i)))
      {
        pairList.set(i, null);
      }
    }
    return probeList1;
  }

  /**
   * Removes every second element from probeList and returns those elements: [a,b,c,d,e] returns
   * [b,d] and leaves [a,c,e]. The list must support Iterator.remove.
   */
  private List splitAlternatingList(List probeList)
  {
    List twd_1 = new ArrayList();
    int j = 0;
    Iterator it = probeList.iterator();
    while (it.hasNext())
    {
      if ( (j % 2) == 0)
      {
        it.next(); //First
      }
      else
      {
        twd_1.add(it.next());
        it.remove();
      }
      j++;
    }
    return twd_1;
  }

  /**
   * Walks consecutive couples (0,1), (2,3) and so on, leaving an odd last probe alone. Each couple
   * gets empty bases and search type 12.
   */
  private void clearProbeSequences(List probeList)
  {
    for (int i = 0; i < probeList.size() - 1; i += 2)
    {
      TaqMan probe1 = (TaqMan)probeList.get(i);
      TaqMan probe2 = (TaqMan)probeList.get(i + 1);
      String probeSeq1 = probe1.getBases().toLowerCase();
      String probeSeq2 = probe2.getBases().toLowerCase();
      int eualuPos = probe1.getstartPos();
      if (probe1.getType() == 2)
      {
        eualuPos = snpLocation - eualuPos;
      }
      else
      {
        eualuPos = eualuPos - snpLocation;
      }
      String temp1 = "";
      String temp = "";
      probe1.setBases(temp1);
      probe2.setBases(temp);
      probe1.setProbeSearchType(12);
      probe2.setProbeSearchType(12);
    }
  }

  //Adds the chosen probes and pairs of one combination and scores it as a multiplex set
  private void recordMultiplexCombo(TaqMan[] probeCombination,
                                    List[] probeList, List[] primerList,
                                    ProbeCombination twd,
                                    int[] proCombis, int muxNo)
  {
    // Records one grouped combination. For each included slot it takes the pair at the
    // combination's position within the probe's sorted index set and collects the partner probe if
    // there is one. It appends probe and pair to selectedOligos and selectedPairs at the next mux
    // position, then scores the set and adds it to multiplexSets.
    int[] twdIndices = twd.getIndices();
    List primers = new ArrayList();
    List seqInfos = new ArrayList();

    List primerHashes = new ArrayList();
    List pvinos = new ArrayList();
    TaqMan[] partnerProbes = new TaqMan[probeCombination.length];

    List probes = new ArrayList();
    List cudProbes = new ArrayList();
    // Advanced once per slot, so seqInfos holds the SeqInfo at each included slot's position in
    // the selection list.
    Iterator it1 = getSelSeqInfoList().iterator();
    int count = 0;
    for (int i = 0; i < probeCombination.length; i++)
    {
      if (twdIndices[i] != -1)
      {
        seqInfos.add(it1.next());
        TaqMan currentprobe = probeCombination[i];
        // Partner probe at the chosen probe's index; a null entry keeps the probes aligned with
        // the other lists.
        if (this.partnerProbes != null && this.probeLists[i] != null && !this.probeLists[i].isEmpty())
        {
          TaqMan partnerProbe = (TaqMan)this.probeLists[i].get(proCombis[i]);
          probes.add(partnerProbe);
          partnerProbes[i] = partnerProbe;
        }
        else
        {
          probes.add(null);
        }

        Object[] tempPrIndices;
        tempPrIndices = currentprobe.getPrimerIndexSet().toArray();
        // The selection is a position in the sorted index set: with set {3,7,9} and selection 1,
        // the pair is entry 7 of the pair list.
        int primerHash = ( (Integer) tempPrIndices[twdIndices[i]]).intValue();
        PrimerPair primerPair = (PrimerPair)primerList[i].get(primerHash);
        primers.add(primerPair);
        primerHashes.add( (Integer) tempPrIndices[twdIndices[i]]);
        pvinos.add(new Integer(proCombis[i])); //selected probe indices
        cudProbes.add(currentprobe);
        // count is the mux position, so these lists are compact and skip excluded slots.
        selectedOligos[count].add(currentprobe);
        selectedPairs[count].add(primerPair);
        count++;
      }
      else
      {
        it1.next();
      }
    }
    float muxMark = computeMuxScore(probeCombination,
                        primers,
                        seqInfos,
                        twd,
                        muxNo);
    MultiplexSet muxSet = new MultiplexSet(pvinos,
                                           primerHashes,
                                           cudProbes,
                                           primers,
                                           probes,
                                           muxMark);
    // The label comes from the score: Best at 75 or more, Good above 49, otherwise Poor.
    muxSet.setStatus(ratingLabel(muxMark));
    multiplexSets.add(muxSet);
  }

  /**
   * Scores a multiplex set from probe and primer ratings, cross dimers and Tm differences
   * @return float score between 0 and 100
   */
  public float computeMuxScore(TaqMan[] mux,
                               List primers,
                               List seqIds, ProbeCombination twd,
                               int muxNo)
  {
    // Combines three mean squared terms for n included sequences and 3n oligos. probeRateScore
    // adds (1 - rating/100) squared for the probe and both primers of each sequence. dimerScore
    // adds (ΔG/|dGLimit|) squared for every probe-probe, primer-primer and probe-to-other-primer
    // pairing. TmScore adds (ΔTm/muxTmDiffLimit) squared for probe-probe pairs and the four
    // primer-primer pairings. The score is (1 - sqrt((P/3n + D/Dn + T/Tn) / 3)) * 100.
    int[] indices = twd.getIndices();
    DecimalFormat df = new DecimalFormat("###0.##;-##0.##");
    float dimerScore = 0;
    float TmScore = 0;
    float probeRateScore = 0;
    float tmNumerator = 0;
    float tmDenominator = 0;
    float dNumerator = 0;
    int primerNo = 0;
    int pairNo = 0;
    int combis = 0;
    int primerNumbers = muxNo;
    int k = 0;
    for (int i = 0; i < indices.length; i++)
    {
      if (indices[i] != -1)
      {
        // k walks the compact primers list while i walks all slots.
        probeRateScore
            += (1.0F - mux[i].getRating() / 100.0F) *
            (1.0F - mux[i].getRating() / 100.0F)
            + (1.0F - ( (PrimerPair) primers.get(k)).getSensePrimer().getRating() /
               100.0F) *
            (1.0F - ( (PrimerPair) primers.get(k)).getSensePrimer().getRating() /
             100.0F)
            + (1.0F -
               ( (PrimerPair) primers.get(k)).getAntiSensePrimer().getRating() /
               100.0F) *
            (1.0F -
             ( (PrimerPair) primers.get(k)).getAntiSensePrimer().getRating() /
             100.0F);
        k++;
      }
    }
    int oligoCount = primerNumbers + primerNumbers * 2;

    //Probe-probe interactions
    int probeLoop = 0;
    // Each probe pair counts once because mm starts after ll; seqIndex follows the compact
    // seqInfos positions.
    for (int ll = 0; ll < indices.length; ll++)
    {
      if (indices[ll] != -1)
      {
        String prbSeq = mux[ll].getBases();
        String geneName1 = ( (SeqInfo) seqIds.get(probeLoop)).getName();
        int seqIndex = probeLoop + 1;
        for (int mm = ll + 1; mm < indices.length; mm++)
        {
          if (indices[mm] != -1)
          {
            String geneName2 = ( (SeqInfo) seqIds.get(seqIndex)).getName();
            String prbSeq1 = mux[mm].getBases();
            // Tm here is recomputed from the bases by the calculator, not taken from the probe.
            float dimerProbProb = dimerCalculator.getCrossDimerDG(prbSeq, prbSeq1) / Math.abs(dGLimit);
            dimerScore += dimerProbProb * dimerProbProb;
            float tmScore1 = Math.abs(dimerCalculator.getTm(prbSeq) -
                                      dimerCalculator.getTm(prbSeq1)) / muxTmDiffLimit;
            TmScore += tmScore1 * tmScore1;
            combis++;
            seqIndex++;
          }
        }
        probeLoop++;
      }
    }

    //Primer-primer interactions
    for (int i = 0; i < primerNumbers; i++)
    {
      // For each pair of sequences, adds four primer cross dimers and four primer Tm differences:
      // sense-sense, sense-antisense, antisense-sense and antisense-antisense.
      String pSeq1 = ( (PrimerPair) primers.get(i)).
          getSensePrimer().getBases();
      String ptSeq1 = ( (PrimerPair) primers.get(i)).
          getAntiSensePrimer().getBases();
      String sGene = ( (SeqInfo) seqIds.get(i)).getName();
      for (int l = i + 1; l < primerNumbers; l++)
      {
        String sGene1 = ( (SeqInfo) seqIds.get(l)).getName();
        String pSeq2 = ( (PrimerPair) primers.get(l)).
            getSensePrimer().getBases();
        String ptSeq2 = ( (PrimerPair) primers.get(l)).
            getAntiSensePrimer().getBases();
        float dimerPrimPrim = dimerCalculator.getCrossDimerDG(pSeq1, pSeq2) / Math.abs(dGLimit);
        dimerScore += dimerPrimPrim * dimerPrimPrim;
        dimerPrimPrim = dimerCalculator.getCrossDimerDG(pSeq1, ptSeq2) / Math.abs(dGLimit);
        dimerScore += dimerPrimPrim * dimerPrimPrim;
        dimerPrimPrim = dimerCalculator.getCrossDimerDG(ptSeq1, pSeq2) / Math.abs(dGLimit);
        dimerScore += dimerPrimPrim * dimerPrimPrim;
        dimerPrimPrim = dimerCalculator.getCrossDimerDG(ptSeq1, ptSeq2) / Math.abs(dGLimit);
        dimerScore += dimerPrimPrim * dimerPrimPrim;

        //Tm rating
        float tmScore1 = Math.abs(dimerCalculator.getTm(pSeq1) -
                                  dimerCalculator.getTm(pSeq2)) / muxTmDiffLimit;
        TmScore += tmScore1 * tmScore1;
        tmScore1 = Math.abs(dimerCalculator.getTm(pSeq1) -
                            dimerCalculator.getTm(ptSeq2)) / muxTmDiffLimit;
        TmScore += tmScore1 * tmScore1;
        tmScore1 = Math.abs(dimerCalculator.getTm(ptSeq1) -
                            dimerCalculator.getTm(pSeq2)) / muxTmDiffLimit;
        TmScore += tmScore1 * tmScore1;
        tmScore1 = Math.abs(dimerCalculator.getTm(ptSeq1) -
                            dimerCalculator.getTm(ptSeq2)) / muxTmDiffLimit;
        TmScore += tmScore1 * tmScore1;
      }
    }

    //Probe-primer interactions
    probeLoop = 0;
    for (int ll = 0; ll < indices.length; ll++)
    {
      if (indices[ll] != -1)
      {
        String prbSeq = mux[ll].getBases();
        String geneName1 = ( (SeqInfo) seqIds.get(probeLoop)).getName();
        int pairLoop = 0;
        for (int mm = 0; mm < indices.length; mm++)
        {
          if (indices[mm] != -1)
          {
            String geneName2 = ( (SeqInfo) seqIds.get(pairLoop)).getName();
            String prbSeq1 = ( (PrimerPair) primers.get(pairLoop)).
                getSensePrimer().getBases();
            String ptSeq1 = ( (PrimerPair) primers.get(pairLoop)).
                getAntiSensePrimer().getBases();
            // Each probe is checked against both primers of every other sequence, two terms per
            // pairing; its own pair is skipped.
            if (ll != mm)
            {
              float dimerProbProb = dimerCalculator.getCrossDimerDG(prbSeq, prbSeq1) / Math.abs(dGLimit);
              dimerScore += dimerProbProb * dimerProbProb;
              dimerProbProb = dimerCalculator.getCrossDimerDG(prbSeq, ptSeq1) / Math.abs(dGLimit);
              dimerScore += dimerProbProb * dimerProbProb;
              combis++;
              combis++;
            }
            pairLoop++;
          }
        }
        probeLoop++;
      }
    }

    int totalOligos = primerNumbers + primerNumbers * 2;
    // The denominators equal the number of terms added. For n = 2, 3n = 6 gives 15 - 6 = 9 dimer
    // terms (1 probe-probe, 4 primer-primer, 4 probe-primer) and 1 + (6 - 2) = 5 Tm terms. With P
    // = 0.06, D = 0.9 and T = 0.5, the inner mean is (0.01 + 0.1 + 0.1) / 3 = 0.07, its square
    // root 0.2646, and the score 73.54.
    float score = (1.0F - (float) Math.sqrt((probeRateScore / totalOligos
        + dimerScore / (totalOligos * (totalOligos - 1) / 2 - totalOligos)
        + TmScore / (primerNumbers * (primerNumbers - 1) / 2
                     + (primerNumbers * 2 * (primerNumbers * 2 - 1) / 2 - primerNumbers))) / 3.0F)) * 100.0F;
    try
    {
      // Format and parse again to round to two decimals; DecimalFormat rounds half-even by
      // default.
      score = df.parse(df.format(score)).floatValue();
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return score;
  }

  /**
   * For each slot, takes the chosen probe out of its list, marks it checked, and adds the
   * alternates, with their partners when partner lists are used. It then collects every pair index
   * these oligos use, copies those pairs into selectedPairs in ascending index order, and rewrites
   * each oligo's indices as 1-based positions in that list. probeList and primerList1 are changed
   * in place, and selectedOligos and selectedPairs are replaced.
   */
  private void assignMuxPrimers(TaqMan[] twdProb,
                                List[] probeList,
                                List[] primerList, //Available primer pairs
                                ProbeCombination twdPrimerList,
                                int[] proCombis,
                                List[] primerList1) //partner probes
  {
    int[] twdTqPrimer = twdPrimerList.getIndices();
    selectedOligos = new List[twdProb.length];
    selectedPairs = new List[twdProb.length];
    for (int i = 0; i < twdProb.length; i++)
    {
      TaqMan newProbe;
      selectedOligos[i] = new ArrayList();
      List availableProbes = probeList[i];

      // Removing shifts the remaining probes, so the alternates start at index 0 of what is left.
      newProbe = (TaqMan) availableProbes.remove(proCombis[i]);
      newProbe.setChecked(1);
      // The selected pair is the first index of the copy in twdProb, not of the removed probe.
      int primerNo = ((Integer) twdProb[i].getPrimerIndexSet().first()).intValue();
      newProbe.setSelectedPrimerNo(primerNo);
      selectedOligos[i].add(newProbe);

      // Alternates are capped both by the configured count and by the number of probes left.
      int numberOfAlternateProbes = Math.min(taqManParameters.
          getAlternateOligoCount(),
                                             availableProbes.size());

      // Housekeeping runs set skipSelected, which bypasses partner interleaving. Otherwise the
      // partner at the same index is removed so both lists stay aligned, and the alternates follow
      // as probe, partner, probe, partner.
      if (!skipSelected && primerList1[i] != null)
      {
        TaqMan partnerProbe;
        partnerProbe = (TaqMan) primerList1[i].remove(proCombis[i]);
        partnerProbe.setChecked(1);
        partnerProbe.setSelectedPrimerNo(primerNo);
        selectedOligos[i].add(partnerProbe);

        //add each alternate probe followed by its partner
        for (int j = 0; j < numberOfAlternateProbes; j++)
        {
          selectedOligos[i].add(availableProbes.get(j)); //TaqMan
          selectedOligos[i].add(primerList1[i].get(j)); //partner TaqMan
        }
      }
      else
      {
        selectedOligos[i].addAll(availableProbes.subList(0,
            numberOfAlternateProbes));
      }

      TreeSet mergedPairIdxSet = new TreeSet();
      int count = 0;
      Iterator it;
      for (it = selectedOligos[i].iterator(); it.hasNext(); ) //For each TaqMan
      {
        TaqMan probe = (TaqMan)it.next();
        TreeSet tempPairIndices = probe.getPrimerIndexSet();
        // Every oligo after the first takes its smallest pair index as its selected pair.
        if (count++ != 0)
        {
          //Store the 1st pair of each probe as its sel pair
          probe.setSelectedPrimerNo( (Integer) tempPairIndices.first());
        }
        //Create mergedPairIdxSet
        mergedPairIdxSet.addAll(probe.getPrimerIndexSet());
      }

      //Map each used pair index to its 1-based position in the reported pairs
      Hashtable primerTable = new Hashtable();
      // Map each pair index to its 1-based position: merged {2,5,9} maps 2 to 1, 5 to 2 and 9 to
      // 3, so a probe set {5,9} becomes {2,3}.
      int pairHash = 1;
      selectedPairs[i] = new ArrayList();
      for (Iterator it1 = mergedPairIdxSet.iterator(); it1.hasNext(); )
      {
        Integer iPos = (Integer)it1.next();
        primerTable.put(iPos, new Integer(pairHash++));
        selectedPairs[i].add(primerList[i].get(iPos.intValue())); // displays reported pairs
      }

      //Now update the references of all TaqMans
      for (Iterator it1 = selectedOligos[i].iterator(); it1.hasNext(); )
      {
        TaqMan probe = (TaqMan)it1.next();
        TreeSet newPairIndices = new TreeSet();
        for (Iterator it2 = probe.getPrimerIndexSet().iterator(); it2.hasNext(); )
        {
          newPairIndices.add(primerTable.get(it2.next()));
        }
        probe.setPrimerIndexSet(newPairIndices);
        // The selected pair number is translated through the same map.
        probe.setSelectedPrimerNo( (Integer) primerTable.get(new Integer(probe.getSelectedPrimerNo())));
      }

      //mark the checked primers now
      int primerIndex = ( (Integer) twdProb[i].getPrimerIndexSet().toArray()[twdTqPrimer[i]]).intValue();
      // The pair at the combination's position within the copy's sorted set is marked checked, and
      // its status is queued for savePrimerResult.
      PrimerPair primerPair = (PrimerPair)primerList[i].get(primerIndex);
      primerPair.setChecked(1);
      primerStatuses.add(primerPair.getStatus());
    }
  }

  private boolean probesCompatible(TaqMan[] probeCombination, TaqMan[] otherProbes)
  {
    // Partner probes are first checked against one another with getDimerDG, then each partner
    // against the chosen probes of the other slots; any ΔG below dGLimit fails.
    for (int i = 0; i < otherProbes.length; i++)
    {
      if (otherProbes[i] != null)
      {
        for (int j = i + 1; j < otherProbes.length - 1; j++)
        {
          if (otherProbes[j] == null)
          {
            continue;
          }
          if (dimerCalculator.getDimerDG(otherProbes[i].getBases(), otherProbes[j].getBases())
              < dGLimit)
          {
            return false;
          }
        }
      }
    }

    //2. Check otherprobe against probecombo
    for (int i = 0; i < probeCombination.length; i++)
    {
      if (otherProbes[i] == null)
      {
        continue;
      }
      for (int j = 0; j < probeCombination.length; j++)
      {
        if (i == j)
        {
          continue;
        }
        if (dimerCalculator.getDimerDG(probeCombination[j].getBases(), otherProbes[i].getBases()) < dGLimit)
        {
          return false;
        }
      }
    }
    return true;
  }


  /**
   * Checks the partner probes against the pairs of the other sequences
   * @param primerCombination PrimerPair[]
   * @return boolean
   */
  private boolean pairsCompatible(PrimerPair[] primerCombination)
  {
    // Each partner probe is checked against both primers of every other sequence's chosen pair;
    // slots without a partner or without a pair are skipped.
    for (int i = 0; i < partnerProbes.length; i++)
    {
      if (partnerProbes[i] == null)
      {
        continue;
      }
      for (int j = 0; j < partnerProbes.length; j++)
      {
        if (i == j)
        {
          continue;
        }
        if (primerCombination[j] == null)
        {
          continue;
        }
        if (!passesDimerCheck(partnerProbes[i].getBases(),
                              primerCombination[j].getSensePrimer().getBases(),
                              primerCombination[j].getAntiSensePrimer().getBases()))
        {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * True only when the probe's cross-dimer ΔG with both sequences is at or above dGLimit; the
   * second is computed only if the first passes. With dGLimit -9, values -7.5 and -8.9 pass, while
   * -9.1 fails.
   */
  private boolean passesDimerCheck(String probeSeq, String seq1, String seq2)
  {
    boolean tValue;
    tValue = false;
    float dimVal = dimerCalculator.getCrossDimerDG(probeSeq, seq1);
    if (dimVal >= dGLimit)
    {
      dimVal = dimerCalculator.getCrossDimerDG(probeSeq, seq2);
      if (dimVal >= dGLimit)
      {
        tValue = true;
      }
    }
    return tValue;
  }

  private boolean passesTmCheck(String probeSeq, String seq1, String seq2)
  {
    boolean tValue;
    tValue = false;
    // True when the Tm of probeSeq differs from each of the other two by at most muxTmDiffLimit;
    // all Tm values come from the calculator.
    float dimVal = dimerCalculator.getTm(probeSeq);
    float tempScore = Math.abs(dimVal - dimerCalculator.getTm(seq1));
    if (tempScore <= muxTmDiffLimit)
    {
      tempScore = Math.abs(dimVal - dimerCalculator.getTm(seq2));
      if (tempScore <= muxTmDiffLimit)
      {
        tValue = true;
      }
    }
    return tValue;
  }

  /**
   * Returns true if each probe of the combination keeps at least one pair of every
   * other sequence without cross dimers. Incompatible pair indices are removed.
   * @param probeCombination TaqMan[]
   * @param probeList pair lists of the sequences
   * @return boolean
   */
  private boolean probesCrossCompatible(TaqMan[] probeCombination,
                                        List[] probeList)
  {
    // probeList here holds the pair lists of each sequence. Every probe is tested against the
    // remaining pair indices of each other sequence, which filterCompatiblePrimers prunes in
    // place.
    for (int probes = 0; probes < probeCombination.length; probes++)
    {
      if (probeCombination[probes] == null)
      {
        continue;
      }
      String probeSeq = probeCombination[probes].getBases();
      for (int otherProbes = 0; otherProbes < probeCombination.length; otherProbes++)
      {
        if (otherProbes == probes)
        {
          continue;
        }
        if (probeCombination[otherProbes] == null)
        {
          continue;
        }
        if (!filterCompatiblePrimers(probeSeq,
                                     probeCombination[otherProbes].getPrimerIndexSet(),
                                     probeList[otherProbes]))
        {
          // Record which probe and which sequence's pairs clashed.
          conflictIndices[0] = probes;
          conflictIndices[1] = otherProbes;
          conflictKind = 2;
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Removes from primerIndices each pair that fails the dimer check against the probe and reports
   * whether any remain: {1,4,6} with pair 4 failing becomes {1,6} and returns true.
   */
  private boolean filterCompatiblePrimers(String probeSeq, TreeSet primerIndices,
                                          List primerList)
  {
    Iterator it = primerIndices.iterator();
    while (it.hasNext())
    {
      PrimerPair pair = (PrimerPair)primerList.get( ( (Integer) it.next()).
                                                   intValue());
      if ( (!passesDimerCheck(probeSeq, pair.getSensePrimer().getBases(),
                              pair.getAntiSensePrimer().getBases())))
      {
        it.remove();
      }
    }
    return!primerIndices.isEmpty();
  }

  /**
   * if a is not compatible with b then return false
   * @param a PrimerPair
   * @param b PrimerPair
   * @return boolean
   */
  private boolean pairsCompatibleWithPair(PrimerPair a, PrimerPair b)
  {
    // Both primers of a must pass the dimer and Tm checks against both primers of b; callers test
    // each order.
    String seqA = a.getSensePrimer().getBases();
    String seqAt = a.getAntiSensePrimer().getBases();
    if ( (passesDimerCheck(seqA, b.getSensePrimer().getBases(),
                           b.getAntiSensePrimer().getBases()) &&
         passesDimerCheck(seqAt, b.getSensePrimer().getBases(),
                          b.getAntiSensePrimer().getBases())) &&
        passesTmCheck(seqA, b.getSensePrimer().getBases(),
                           b.getAntiSensePrimer().getBases()) &&
        passesTmCheck(seqAt, b.getSensePrimer().getBases(),
                          b.getAntiSensePrimer().getBases()))
    {
      return true;
    }
    return false;
  }

  /**
   * Finds a pair selection for a probe combination. Slot sizes are the probes' pair counts, with 1
   * for an empty slot; k runs from 0 to their sum, so selections with smaller position sums,
   * meaning earlier pairs, come first. Each selection is checked pairwise. On failure, when
   * expandCombinations is on, slots are dropped (set to -1) in turn and the selection is
   * rechecked. Passing selections are collected, and pickBestCombination chooses the one covering
   * the most sequences.
   */
  private ProbeCombination buildMuxCombination(TaqMan[] probeCombination,
                                            List[] primerList)
  {
    int[] twdArray = new int[probeCombination.length];
    int totalPrimers = 0;

    List tempTrdArray1 = new ArrayList(); //compatible pair selections
    for (int i = 0; i < probeCombination.length; i++)
    {
      if (probeCombination[i] != null)
      {
        //get the size of each pair set
        twdArray[i] = probeCombination[i].getPrimerIndexSet().size();
        totalPrimers += twdArray[i];
      }
      else
      {
        twdArray[i] = 1;
      }
    }
    int comb = 0;
    for (int k = 0; k <= totalPrimers; k++)
    {
      List tempTrdArray2 = new ArrayList();

      // Slot counts 2 to 5 have an enumerator; any other count leaves the list empty.
      switch (probeCombination.length)
      {
        case 2:
          tempTrdArray2 = pairCombinations(twdArray[0],
                                                        twdArray[1], k);
          break;
        case 3:
          tempTrdArray2 = tripleCombinations(twdArray[0],
                                                      twdArray[1],
                                                      twdArray[2], k,
                                                      probeCombination);
          break;
        case 4:
          tempTrdArray2 = quadCombinations(twdArray[0],
                                                    twdArray[1],
                                                    twdArray[2],
                                                    twdArray[3], k,
                                                    probeCombination);
          break;
        case 5:
          tempTrdArray2 = quintCombinations(twdArray[0],
                                                     twdArray[1],
                                                     twdArray[2],
                                                     twdArray[3],
                                                     twdArray[4], k,
                                                     probeCombination);
          break;
      }

      comb += tempTrdArray2.size();

      Iterator indexIt = tempTrdArray2.iterator();
      while (indexIt.hasNext())
      {
        int h8 = 1; //remaining iterations
        int muxNo = 0;
        PrimerPair[] primerArray_1 = new PrimerPair[probeCombination.length];
        PrimerPair[] primerArray_2 = new PrimerPair[probeCombination.length];
        ProbeCombination twd = (ProbeCombination)indexIt.next(); //pick a combination
        int[] primerIndices = new int[primerArray_1.length];
        int[] indexArray = twd.getIndices(); //indices of selection
        for (int i = 0; i < probeCombination.length; i++)
        {
          if (probeCombination[i] != null)
          {
            Object[] tempArr = probeCombination[i].getPrimerIndexSet().toArray();
            int primerIndex = ( (Integer) tempArr[indexArray[i]]).intValue();
            primerArray_1[i] = (PrimerPair)
                               primerList[i].get(primerIndex);
            primerArray_2[i] = (PrimerPair)
                               primerList[i].get(primerIndex);
          }
          // muxNo counts all slots, empty ones included, so it equals probeCombination.length.
          muxNo++;
        }

        boolean tempBool1 = true; //to compare each combination
        boolean tempBool2;
        // Number of checks allowed: 1 for two slots, 4 for three, 11 for four and 26 for five.
        if (muxNo == 5)
        {
          h8 = 26; //max iterations
        }
        if (muxNo == 4)
        {
          h8 = 11; //max iterations
        }
        if (muxNo == 3)
        {
          h8 = 4; //max iterations
        }
        int primerWithNoCombi = 0;
        int iterations = 0;
        int primerWithNoCombi1 = -1;
        int primerWithNoCombi2 = -1;
        while (h8 != 0)
        {
          iterations++;
          tempBool1 = true;
          // Every ordered pair of non-null pairs is checked; the first failure records conflict
          // kind 3 and ends the pass.
          for (int iii = 0; iii < primerArray_1.length && tempBool1; iii++)
          {
            for (int jjj = 0; jjj < primerArray_1.length && tempBool1; jjj++)
            {
              if (primerArray_1[iii] != null && primerArray_1[jjj] != null &&
                  iii != jjj)
              {
                tempBool2 = pairsCompatibleWithPair(primerArray_1[iii],
                                                           primerArray_1[jjj]);
                if (!tempBool2)
                {
                  conflictIndices[0] = iii;
                  conflictIndices[1] = jjj;
                  conflictKind = 3;
                  tempBool1 = false;
                }
              }
            }
          }
          if (tempBool1)
          {
            h8 = 0;
            // A selection that passes on its first check switches expandCombinations off for the
            // rest of the instance and keeps the full selection.
            if (iterations == 1)
            {
              expandCombinations = false;
              for (int ii = 0; ii < primerArray_1.length; ii++)
              {
                primerArray_1[ii] = primerArray_2[ii];
                primerIndices[ii] = indexArray[ii];
              }
            }
          }
          else
          {
            h8--;
          }
          if (h8 != 0)
          {
            // Build the next subset: slots at primerWithNoCombi, primerWithNoCombi1 and
            // primerWithNoCombi2 are cleared to -1 and the rest restored from primerArray_2. The
            // counters then advance to the next choice of slots.
            if (expandCombinations)
            {
              //drop up to three pairs at a time until the rest are compatible
              for (int ii = 0; ii < primerArray_1.length; ii++)
              {
                if (primerWithNoCombi1 == primerWithNoCombi ||
                    primerWithNoCombi2 == primerWithNoCombi)
                {
                  continue;
                }
                if (ii == primerWithNoCombi ||
                    ii == primerWithNoCombi1 ||
                    ii == primerWithNoCombi2)
                {
                  primerArray_1[ii] = null;
                  primerIndices[ii] = -1;
                }
                else
                {
                  primerArray_1[ii] = primerArray_2[ii];
                  primerIndices[ii] = indexArray[ii];
                }
              }
              if (primerWithNoCombi < primerArray_1.length - 1)
              {
                primerWithNoCombi++;
                continue;
              }
              if (primerWithNoCombi >= primerArray_1.length - 1)
              {
                if (primerWithNoCombi1 < primerArray_1.length - 1)
                {
                  primerWithNoCombi1++;
                  primerWithNoCombi = primerWithNoCombi1 + 1;
                }
                if (primerWithNoCombi1 >= primerArray_1.length - 1)
                {
                  primerWithNoCombi2++;
                  primerWithNoCombi1 = primerWithNoCombi2 + 1;
                  primerWithNoCombi = primerWithNoCombi1 + 1;
                }
              }
              continue;
            }
            // Without expansion, a failed selection ends after one check.
            h8 = 0;
          }
        } //while
        // Only a passing selection is kept, with -1 in any dropped slot.
        if (tempBool1)
        {
          tempTrdArray1.add(new ProbeCombination(primerIndices));
        }
      }
    }
    ProbeCombination twd =
        pickBestCombination( (List) tempTrdArray1);
    if (twd != null) //check against partner probes
    {
      // Without SNP sequences no partner check is needed.
      if (!hasPartnerProbes)
      {
        return twd;
      }
      PrimerPair[] primerCombination = new PrimerPair[probeCombination.length];
      int[] primerIdx = twd.getIndices();
      for (int i = 0; i < probeCombination.length; i++)
      {
        if (probeCombination[i] != null && primerIdx[i] != -1)
        {
          Object[] tempArr = probeCombination[i].getPrimerIndexSet().toArray();
          int index1 = ( (Integer) tempArr[primerIdx[i]]).intValue();
          primerCombination[i] = (PrimerPair)primerList[i].get(index1);
        }
      }
      // The chosen pairs must also be free of dimers with the other sequences' partner probes.
      if (pairsCompatible(primerCombination))
      {
        return twd;
      }
      return null;
    }
    return null;
  }

  /**
   * Returns the first combination that includes the most sequences
   * @param resultingSets List of ProbeCombinations
   * @return ProbeCombination
   */
  public ProbeCombination pickBestCombination(List resultingSets)
  {
    // Returns the first selection with five included slots, else four, three, then two; a
    // selection with fewer than two is never returned.
    List rpTwdArray = new ArrayList();
    List trdArray = new ArrayList();
    List qarArray = new ArrayList();
    List kintRpArray = new ArrayList();
    int index = 0;
    while (index < resultingSets.size())
    {
      int comboLevel = 0;
      ProbeCombination twd = (ProbeCombination)resultingSets.get(index);
      int[] twdArray = twd.getIndices(); //indices of selection
      for (int i = 0; i < twdArray.length; i++)
      {
        if (twdArray[i] != -1) //-1 marks an excluded sequence
        {
          comboLevel++;
        }
      }
      switch (comboLevel)
      {
        case 2:
          rpTwdArray.add(twd);
          break;
        case 3:
          trdArray.add(twd);
          break;
        case 4:
          qarArray.add(twd);
          break;
        case 5:
          kintRpArray.add(twd);
          break;
      }
      index++;
    }
    if (kintRpArray.size() != 0)
    {
      return (ProbeCombination) kintRpArray.get(0);
    }
    else if (qarArray.size() != 0)
    {
      return (ProbeCombination) qarArray.get(0);
    }
    else if (trdArray.size() != 0)
    {
      return (ProbeCombination) trdArray.get(0);
    }
    else if (rpTwdArray.size() != 0)
    {
      return (ProbeCombination) rpTwdArray.get(0);
    }
    else
    {
      return null;
    }
  }

  /**
   * As in runSearch, setDone is reached even when the pause is interrupted.
   */
  public void runProbeEvaluation()
  {
    try
    {
      Thread.sleep(200);
      evaluateProbes();
    }
    catch(InterruptedException e)
    {
      e.printStackTrace();
    }
    itsSearchPrgModel.setDone();
  }

  /**
   * Evaluates an entered pair, an entered probe, or both, on the first selected sequence. Entered
   * oligos found in the sequence are designed in place; otherwise a seed oligo is made from the
   * text and probeFoundState becomes 1. The missing oligo is then searched and compatibility
   * checked. Finally either the failure is saved with status label 12, or the result goes through
   * assignMuxPrimers and is saved.
   */
  private void evaluateProbes()
  {
    itsSelSeqInfoList = getSelSeqInfoList();
    int max =itsSelSeqInfoList.size();
    int noOfModels = 1;
    int index = 0;
    List[] probeLists = new List[max];
    List[] toReport = new List[max];
    boolean returnValue = true;
    this.probeLists = new List[max];
    int[] seqIds = new int[max];
    int[] seqNos = new int[max];
    int[] searchLocations = new int[max];
    String[] seqNames = new String[max];


    String prSeq = getSeqFromDB(itsSelSeqInfo.getSeqId());
    itsSelSeqInfo = (SeqInfo)itsSelSeqInfoList.get(0);
    setSelectedSeqInfo(itsSelSeqInfo);
    List primers = new ArrayList();
    List probes = new ArrayList();
    int searchLocation = 0;
    // step 0 marks an entered pair whose primers are out of order in the sequence; an error is
    // saved for it near the end.
    int step = 1;
    if (evaluateParameters.isEvalPPair())
    {
      if (containsOligoSeq(prSeq, MODE_PAIR_ONLY))
      {
        // The sense primer must end before the reverse complement of the second primer starts.
        if (primersInOrder(prSeq))
        {
          primers = designPrimerPairs(prSeq);
        }
        else //primers are reverse
        {
          primers = makeSeedOligo(MODE_PAIR_ONLY);
          step = 0;
          probeFoundState = 1;
        }
      }
      else
      {
        primers = makeSeedOligo(MODE_PAIR_ONLY);
        probeFoundState = 1;
      }
      // hasResults counts the sequence done before the early return.
      if (!hasResults(primers))
      {
        return;
      }
    }
    if (evaluateParameters.isEvalTaqMan())
    {
      PrimerPair seedPair = null;
      // The designed pair bounds the probe search only if the entered probe, in either
      // orientation, lies between its primers.
      if (evaluateParameters.isEvalPPair() && probeFoundState == 0)
      {
        seedPair = (PrimerPair)primers.get(0);
        Primer sensePrimer = seedPair.getSensePrimer();
        Primer antiSensePrimer = seedPair.getAntiSensePrimer();
        // Substring from the sense start plus its length minus 1, up to the antisense start minus
        // its length.
        String subSeq = prSeq.substring(sensePrimer.getstartPos()
                                        + sensePrimer.getLength() - 1,
                                        antiSensePrimer.getstartPos() - antiSensePrimer.getLength());
        String prbSeq = evaluateParameters.getTaqManSeq();
        //If the entered TaqMan does not lie between the primers then do not use the pair
        if (subSeq.indexOf(prbSeq) == -1 && subSeq.indexOf(NumberParser.reverseComplement(prbSeq)) == -1)
        {
          seedPair = null;
        }
      }
      if (containsOligoSeq(prSeq, MODE_PROBE_ONLY))
      {
        probes = searchProbesNearPair(prSeq, seedPair);
      }
      else //Make a TaqMan Seed Oligo
      {
        probes = makeSeedOligo(MODE_PROBE_ONLY);
        probeFoundState = 1;
      }
      if (!hasResults(probes))
      {
        return;
      }
    }
    //Find primers for the probe if primers not selected
    if (!evaluateParameters.isEvalPPair() && probeFoundState == 0)
    {
      primers = searchPrimersForProbe(prSeq,
                                      (TaqMan)probes.get(0));
    }
    //Find probes for primers if probes not selected
    if (!evaluateParameters.isEvalTaqMan() && probeFoundState == 0)
    {
      probes = searchProbesForPair(prSeq, (PrimerPair)primers.get(0));
    }
    // Progress is set to a tenth of the sequence length.
    int seekPos = itsSelSeqInfo.getSeqLength() / 10;
    itsSearchPrgModel.updateCurrentValue(seekPos);
    // Both oligos entered: only their compatibility is checked, and an incompatible probe has its
    // rating halved and its status set to Poor.
    if (evaluateParameters.isEvalTaqMan() && evaluateParameters.isEvalPPair())
    {
      if (!evaluateProbeChoice(primers, probes))
      {
        penalizeProbe( (TaqMan)probes.get(0));
        returnValue = false;
      }
    }
    else if (evaluateParameters.isEvalPPair())
    {
      // Matching nulls pairs that have no probe. If the entered pair at position 0 was nulled, the
      // pair fails and the copy restores the list.
      List copyPrimers = new ArrayList(primers);
      matchProbesToPairs(primers, probes, true);
      if (primers.get(0) == null)
      {
        returnValue = false;
        primers = copyPrimers;
      }
    }
    else
    {
      // If matching removed every probe, the probe list is restored and the pairs are cleared.
      List copyProbes = new ArrayList(probes);
      matchProbesToPairs(primers, probes, true);
      if (probes.size() == 0)
      {
        returnValue = false;
        probes = copyProbes;
        primers = new ArrayList();
      }
    }
    if (!probes.isEmpty())
    {
      List checkedProbes = probes.subList(0, Math.min(10, probes.size()));
      seqIds[index] = itsSelSeqInfo.getSeqId();
      seqNos[index] = itsSelSeqInfo.getRowNo();
      searchLocations[index] = searchLocation;
      seqNames[index] = itsSelSeqInfo.getName();
      toReport[index] = primers;
      probeLists[index++] = checkedProbes;
      // No pairs: save the probe alone, mark the primer search failed, and undo the slot so the
      // final loops skip it.
      if (primers.size() == 0)
      {
        ( (Probe) checkedProbes.get(0)).setChecked(1);
        ( (Probe) checkedProbes.get(0)).setStatus(DataConstants.STATUS_LABELS[12]);
        saveProbeResult(checkedProbes,
                        itsSelSeqInfo.getSeqId(),
                        itsSelSeqInfo.getRowNo(),
                        searchLocation);
        saveAlternateOligos(itsSelSeqInfo.getSeqId(), 0);

        String prType = "";
        String msgTxt;
        if (probeFoundState == 1)
        {
          msgTxt = ProbeBundle.getValue("PROBE_NOT_FOUND");
        }
        else
        {
          msgTxt = describeNotFound("associated Primer pair");
        }
        setPrimerSearchFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), msgTxt);
        index--;
      }
      else
      {
        Probe probe = (Probe)checkedProbes.get(0);
        PrimerPair primerPair = (PrimerPair)primers.get(0);
        String errMsg = "";
        int primerNotFound = 0;
        // Message precedence: both ratings 0, then probe rating 0, then pair rating 0, then plain
        // incompatibility.
        if (probe.getRating() == 0 && primerPair != null &&
            primerPair.getPairRating() == 0)
        {
          errMsg = ProbeBundle.getValue("PROBE_PRIMER_NOT_FOUND");
        }
        else if (probe.getRating() == 0)
        {
          errMsg = ProbeBundle.getValue("PROBE_NOT_FOUND");
        }
        else if (primerPair != null && primerPair.getPairRating() == 0)
        {
          errMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
          primerNotFound = 1;
        }
        else if (returnValue == false)
        {
          errMsg = "Primer pair and probe are not compatible";
        }

        // && binds tighter than ||, so this runs when a seed oligo was used and either rating is
        // 0, or whenever compatibility failed.
        if ( (probeFoundState != 0) &&
             (probe.getRating() == 0 || primerPair.getPairRating() == 0) ||
             returnValue == false)
        {
          ( (PrimerPair) primers.get(0)).setChecked(1);
          savePrimerResult(primers,
                           itsSelSeqInfo.getSeqId(),
                           itsSelSeqInfo.getRowNo(),
                           DataConstants.STATUS_LABELS[12]);
          ( (Probe) checkedProbes.get(0)).setChecked(1);
          ( (Probe) checkedProbes.get(0)).setStatus(DataConstants.STATUS_LABELS[12]);
          saveProbeResult(checkedProbes,
                          itsSelSeqInfo.getSeqId(),
                          itsSelSeqInfo.getRowNo(),
                          searchLocation);
          // Kind 1 saves a pair error when the pair was not found; any other kind saves a
          // TaqManError.
          recordError(itsSelSeqInfo.getSeqId(), errMsg, primerNotFound);
          saveAlternateOligos(itsSelSeqInfo.getSeqId(), 0);
          index--;
        }
      }
    }
    else
    {
      // No probe survived: build the message, save the pair as the result when no probe was
      // entered, and mark the probe search failed.
      String errMsg = "";
      if (!evaluateParameters.isEvalPPair())
      {
        errMsg = describeNotFound("TaqMan\u00ae optimized Primer pair");
      }
      if (!evaluateParameters.isEvalTaqMan())
      {
        String msgTxt = "";
        String sr;
        if (probeFoundState == 0)
        {
          errMsg = describeNotFound("associated TaqMan\u00ae");
          sr = DataConstants.STATUS_LABELS[12];
        }
        else
        {
          errMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
          sr = DataConstants.STATUS_LABELS[12];
        }
        ((PrimerPair)primers.get(0)).setChecked(1);
        savePrimerResult(primers,
                          itsSelSeqInfo.getSeqId(),
                          itsSelSeqInfo.getRowNo(),
                          sr);
        saveAlternateOligos(itsSelSeqInfo.getSeqId(), 0);
      }
      // Count at most one error for this run.
      if (itsSearchPrgModel.getErrorCount() == 0)
      {
        itsSearchPrgModel.addErrorCount(1);
      }
      itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
      setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), errMsg, primers.isEmpty());
    }
    // Reaction conditions are saved whenever a pair was entered: kind 11 unless the parameter type
    // is 11, which saves kind 3.
    if (evaluateParameters.isEvalPPair())
    {
      if (step == 0)
      {
        recordError(itsSelSeqInfo.getSeqId(), "Not a valid primer pair", 0);
      }
      if (taqManParameters.getTaqManParamType() != 11)
      {
        DatabaseHub.getConditionStore().saveConditions(itsSelSeqInfo.getSeqId(), 11, itsRConds);
      }
      else
      {
        DatabaseHub.getConditionStore().saveConditions(itsSelSeqInfo.getSeqId(), 3, itsRConds);
      }
    }

    // Only a compatible result is assigned and saved; index is 0 when a failure branch already
    // saved the sequence.
    if (returnValue)
    {
      int[] tempArray2 = new int[index];
      TaqMan[] closestProbeSet = new TaqMan[index];
      for (int i = 0; i < index; i++)
      {
        tempArray2[i] = 0;
        TaqMan probe = (TaqMan)probeLists[i].get(0);
        closestProbeSet[i] = new TaqMan(probe);
        closestProbeSet[i].setPrimerIndexSet(new TreeSet(probe.getPrimerIndexSet()));
      }
      ProbeCombination comb = new ProbeCombination(tempArray2);
      assignMuxPrimers(closestProbeSet,
                       probeLists,
                       toReport,
                       comb,
                       tempArray2, this.probeLists);
    }
    itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
    itsSearchPrgModel.addDoneCount(1);
    if (returnValue)
    {
      for (int i = 0; i < index; i++)
      {
        String sr = (String)primerStatuses.get(i);
        saveAlternateOligos(seqIds[i], i);
        saveProbeResult(selectedOligos[i], seqIds[i], seqNos[i], searchLocations[i]);
        savePrimerResult(selectedPairs[i], seqIds[i], seqNos[i], sr);
      }
    }
    itsSearchPrgModel.updateCurrentValue(seekPos);
  }

  /**
   * An empty list or a cancelled run counts the sequence as done and returns false.
   */
  private boolean hasResults(List list)
  {
    if (list.isEmpty() || !itsSearchPrgModel.isRunning())
    {
      itsSearchPrgModel.addDoneCount(1);
      return false;
    }
    return true;
  }

  /**
   * Designs pairs with ManualPrimerFinder, either from the entered pair sequences or from the
   * current imported sets. It replaces primerParameters with the default profile for the rest of
   * the instance, and reads evaluateParameters when not importing.
   */
  private List designPrimerPairs(String prSeq)
  {
    int seekPos = itsSelSeqInfo.getSeqLength() / 5;
    itsSearchPrgModel.updateCurrentValue(seekPos);
    primerParameters = defaultParameters.getTaqManPrimerParameters();
    ManualPrimerFinder newDesigner;
    if (!primerParameters.isImportPrimers())
    {
      ManualPrimerParams params = new ManualPrimerParams(primerParameters, evaluateParameters.getPPairSeq());
      newDesigner = new ManualPrimerFinder(prSeq,
                                          new Snp(),
                                          itsSearchPrgModel,
                                          params,
                                          itsRConds,
                                          itsSelSeqInfo);
    }
    else
    {
      ManualPrimerParams params = new ManualPrimerParams(primerParameters, null);
      newDesigner = new ManualPrimerFinder(prSeq,
                                          new Snp(),
                                          itsSearchPrgModel,
                                          params,
                                          itsRConds,
                                          itsSelSeqInfo,
                                          importedPrimerSets);
    }
    newDesigner.search();
    List primers = newDesigner.getPairs();
    itsSearchPrgModel.updateCurrentValue(seekPos);
    return primers;
  }

  /**
   *
   * @param prSeq String
   * @param pair PrimerPair
   * @return List
   */
  private List searchProbesNearPair(String prSeq, PrimerPair pair)
  {
    // Searches probes in a range: between the sense primer's end and the antisense start minus its
    // length when a pair is given, otherwise from 1 to the sequence length.
    int seekPos = itsSelSeqInfo.getSeqLength() / 5;
    itsSearchPrgModel.updateCurrentValue(seekPos);
    int startPos = 0;
    int endPos = 1;
    int seqLen = prSeq.length();
    if (pair != null)
    {
      Primer primer1 = pair.getSensePrimer();
      Primer primer2 = pair.getAntiSensePrimer();
      endPos = primer1.getstartPos() + pair.getSensePrimer().getLength();
      seqLen = primer2.getstartPos() - pair.getAntiSensePrimer().getLength();
      // With a pair, switch to the default profile and re-read the Tm offsets and ΔG limit from
      // it. The probe Tm is aimed at the primer ideal Tm plus tmDiff, with the tolerance widened
      // by tmDiffTol.
      primerParameters = defaultParameters.getTaqManPrimerParameters();
      taqManParameters = defaultParameters.getTaqManParameters();
      tmDiff = taqManParameters.getTqPrmTmDiff();
      tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
      dGLimit = -(taqManParameters.getMultiplexDGlimit());
      taqManParameters.setIdealTm(primerParameters.getIdealTm() + tmDiff);
      taqManParameters.setTmTolerance(primerParameters.getTmTolerance() + tmDiffTol);
    }
    else
    {
      // Without a pair, the offsets are read from the current parameters before switching to the
      // default profile, then written into it. The primer ideal Tm becomes the default probe ideal
      // Tm minus tmDiff, so a probe at 68 with an offset of 8 gives 60.
      tmDiff = taqManParameters.getTqPrmTmDiff();
      tmDiffTol = taqManParameters.getTqPrmTmDiffTol();
      dGLimit = -(taqManParameters.getMultiplexDGlimit());
      taqManParameters = defaultParameters.getTaqManParameters();
      primerParameters.setIdealTm(defaultParameters.getTaqManParameters().
                                  getIdealTm() - tmDiff);
      taqManParameters.setTqPrmTmDiff(tmDiff);
      taqManParameters.setTqPrmTmDiffTol(tmDiffTol);
      taqManParameters.setMultiplexDGlimit(dGLimit);
    }
    TaqManProbeSearch probeSearch = new TaqManProbeSearch(prSeq,
        new Snp(),
        itsSearchPrgModel,
        taqManParameters,
        itsRConds,
        itsSelSeqInfo,
        startPos,
        evaluateParameters.getTaqManSeq(),
        evaluateParameters.isEvalPPair());

    probeSearch.setParamType(taqManParameters.getTaqManParamType());
    probeSearch.searchRange(endPos, seqLen);
    List probes = probeSearch.getProbes();
    itsSearchPrgModel.updateCurrentValue(seekPos);
    return probes;
  }

  /**
   * Sets the primer search range around the probe, then searches for pairs whose Tm sits tmDiff
   * below the probe's, without homology or template structure filtering.
   */
  private List searchPrimersForProbe(String prSeq, TaqMan probe)
  {
    switch (probe.getType())
    {
      case 0:
      case 2:
      case 3:
      {
        // Types 0, 2 and 3: start up to 2500 plus the longest primer before the probe, and end
        // after room for the gap and the shortest primer, plus the longest product. With probe
        // start 500, primer lengths 18 to 25, gap 5, product 150 and sequence length 1000: start
        // is max(1, -2026) = 1 and end is min(476 + 150, 1000) = 626.
        int startPos = Math.max(1,
                                probe.getstartPos() - 2500 - primerParameters.getMaxLength() - 1);
        int endPos = Math.min(Math.max(1,
            probe.getstartPos() - taqManParameters.getMinPriTqDiff() -
            primerParameters.getMinLength() - 1)
                              + primerParameters.getMaxProductLen(),
                              prSeq.length());
        primerParameters.setBPStartRange(startPos);
        primerParameters.setBPEndRange(endPos);
        break;
      }
      case 1:
      case 4:
      case 5:
      {
        // Types 1, 4 and 5 mirror this. The same numbers give end min(1000, 3025) = 1000 and start
        // max(1, 523 - 150 + 1) = 374.
        int endPos1 = Math.min(prSeq.length(),
                               probe.getstartPos() + 2500 +
                               primerParameters.getMaxLength());
        int startPos1 = Math.max(1,
                                 Math.min(prSeq.length(),
                                          probe.getstartPos() + taqManParameters.getMinPriTqDiff()
                                          +
                                          primerParameters.getMinLength()) -
                                 primerParameters.getMaxProductLen() + 1);
        primerParameters.setBPStartRange(startPos1);
        primerParameters.setBPEndRange(endPos1);
        break;
      }
    }
    primerParameters.setSearchLocation(5);
    // Primer Tm target is the probe Tm minus tmDiff, within tmDiffTol.
    primerParameters.setIdealTm(probe.getTm() - taqManParameters.getTqPrmTmDiff());
    primerParameters.setTmTolerance(taqManParameters.getTqPrmTmDiffTol());
    primerParameters.setAvoidCHomology(false);
    primerParameters.setAvoidTemplateStruct(false);
    primerParameters.setAlternateOligoCount(10000);
    primerParameters.setSearchEffort(100);
    PrimerSearch primerDesigner = new PrimerSearch(itsSearchPrgModel,
        (TaqManPrimerParams)primerParameters, itsRConds, itsSelSeqInfo, prSeq, 0,
        new NoHomologyFilter(), new TemplateStruct());
    primerDesigner.search();
    if (primerDesigner.getErrorCode() != 0 && itsSearchPrgModel.isRunning())
    {
      setPrimerSearchFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), primerDesigner.getErrorMessage());
    }
    return primerDesigner.getPairs();
  }

  /**
   * Searches probes between the two primer starts, with an ideal Tm of the mean primer Tm plus
   * tmDiff and a tolerance of half the primer Tm gap plus tmDiffTol. Primers at 59 and 61 with
   * offset 8 and tolerance 1.5 give 68 plus or minus 2.5. The ranges and Tm settings are written
   * into the shared taqManParameters.
   */
  private List searchProbesForPair(String prSeq, PrimerPair pair)
  {
    Primer primer1 = pair.getSensePrimer();
    Primer primer2 = pair.getAntiSensePrimer();
    int[] startPositions = new int[] { primer1.getstartPos()};
    int[] endPositions = new int[] { primer2.getstartPos()};
    taqManParameters.setStartRange(startPositions);
    taqManParameters.setEndRange(endPositions);
    float idealTm = (primer1.getTm() + primer2.getTm()) / 2f;
    float tmTol = Math.abs(primer1.getTm() - primer2.getTm()) / 2f;
    idealTm += taqManParameters.getTqPrmTmDiff();
    tmTol += taqManParameters.getTqPrmTmDiffTol();
    taqManParameters.setIdealTm(idealTm);
    taqManParameters.setTmTolerance(tmTol);

    TaqManDesigner probeDesigner = new TaqManDesigner(prSeq,
        new Snp(), itsSearchPrgModel, taqManParameters, itsRConds,
        itsSelSeqInfo, 0, new NoHomologyFilter());

    probeDesigner.setParamType(taqManParameters.getTaqManParamType());
    probeDesigner.search();
    if ((itsSearchPrgModel.isRunning()) &&
        (probeDesigner.getErrorCode() != 0))
    {
      itsSearchPrgModel.addErrorCount(1);
      setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), probeDesigner.getErrorMessage(), false);
    }
    List probes = probeDesigner.getProbes();
    return probes;
  }

  /**
   * Replaces the start and end ranges on the shared taqManParameters with one-element arrays for
   * this search.
   */
  private List searchInRange(String prSeq, int startPos, int endPos)
  {
    int[] startPositions = new int[] { startPos};
    int[] endPositions = new int[] { endPos};
    taqManParameters.setStartRange(startPositions);
    taqManParameters.setEndRange(endPositions);
    TaqManDesigner probeDesigner = new TaqManDesigner(prSeq,
        new Snp(), itsSearchPrgModel, taqManParameters, itsRConds,
        itsSelSeqInfo, 0, new NoHomologyFilter());

    probeDesigner.search();
    if ((itsSearchPrgModel.isRunning()) &&
        (probeDesigner.getErrorCode() != 0))
    {
      itsSearchPrgModel.addErrorCount(1);
      setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), probeDesigner.getErrorMessage(), false);
    }
    List probes = probeDesigner.getProbes();
    return probes;
  }

  /**
   * Checks only the first probe against the first pair. The probe's index set becomes {0}, and
   * every other pair is set to null, so the list keeps only the entered pair at index 0.
   */
  private boolean evaluateProbeChoice(List primerList, List probeList)
  {
    TreeSet availableAddedPrimers = new TreeSet();
    TreeSet availableAddedProbes = new TreeSet();
    int k = 0;
    TaqMan probe = (TaqMan)probeList.get(k);
    boolean primerOk = true;
    primerOk = isPairCompatibleWithProbe(probe, (PrimerPair)primerList.get(k));
    availableAddedProbes.add(new Integer(k));
    probe.setPrimerIndexSet(availableAddedProbes);
    availableAddedPrimers.add(new Integer(k));
    k++;
    //Remove pairs which are not assigned to the probe
    for (int i = 0; i < primerList.size(); i++)
    {
      if (!availableAddedPrimers.contains(new Integer(i)))
      {
        primerList.set(i, null);
      }
    }
    return primerOk;
  }

  /**
   * returns true if the probe is compatible with both primers
   * @param probe TaqMan
   * @param primerPair PrimerPair
   * @return boolean
   */
  private boolean isPairCompatibleWithProbe(TaqMan probe,
      PrimerPair primerPair)
  {
    Primer primer1 = primerPair.getSensePrimer();
    Primer primer2 = primerPair.getAntiSensePrimer();
    String prbSeq = probe.getBases();
    float prbTmLower = probe.getTm() - tmDiff - tmDiffTol;
    float prbTmUpper = probe.getTm() - tmDiff + tmDiffTol;
    int minPriTqDiff = taqManParameters.getMinPriTqDiff();
    // The maximum primer-to-probe distance is fixed at 2500; the other rules match
    // matchProbesToPairs.
    int maxPriTqDiff = 2500;
    if (primer1.getTm() >= prbTmLower && primer1.getTm() <= prbTmUpper &&
        primer2.getTm() >= prbTmLower && primer2.getTm() <= prbTmUpper)
    {
      int pairEnd = primer2.getstartPos() - primer2.getLength();
      int pairStart = primer1.getstartPos() + primer1.getLength();
      boolean distsOk;
      distsOk = false;
      switch (probe.getType())
      {
        case 0:
        case 2:
        case 3:
          if ( ( (probe.getstartPos() - pairStart >= minPriTqDiff) &&
                 (probe.getstartPos() - pairStart <= maxPriTqDiff) &&
                pairEnd >= (probe.getstartPos() + probe.getLength())))
          {
            distsOk = true;
          }
          break;
        case 1:
        case 4:
        case 5:
          if ( ( (pairEnd - probe.getstartPos() >= minPriTqDiff) &&
                 (pairEnd - probe.getstartPos() <= maxPriTqDiff) &&
                pairStart <= (probe.getstartPos() - probe.getLength())))
          {
            distsOk = true;
          }
          break;
      }
      if (distsOk && passesDimerCheck(prbSeq, primer1.getBases(), primer2.getBases()))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Called before each sequence, so not-found messages count only that sequence's rejects.
   */
  private void resetRejectCounts()
  {
    tmMismatchCount = 0;
    distanceRejects = 0;
    crossDimerRejects = 0;
    totalRejected = 0;
  }

  /**
   * Formats and returns a string showing non-found oligo and the cause
   * @return String
   */
  protected String describeNotFound(String oligoType)
  {
    // The summary is built first because it adds the current rejects to totalRejected. With 3 Tm
    // and 2 distance rejects, the message reads " No X found: 5 rejected (  Tm Mismatch: 3
    // Distance: 2 )".
    final String result = buildRejectSummary();
    StringBuffer message = new StringBuffer(" No ");
    message.append(oligoType);
    message.append(" found: ");
    if (totalRejected > 0)
    {
      message.append(totalRejected);
      message.append(" rejected (");
      message.append(result);
      message.append(" )");
    }
    return message.toString();
  }

  /**
   * Builds and returns a summary of rejects
   * @return String
   */
  protected String buildRejectSummary()
  {
    StringBuffer result = new StringBuffer();
    int rejects = tmMismatchCount + distanceRejects +
        crossDimerRejects;
    // Adds to totalRejected on every call, so a second call without resetRejectCounts raises the
    // total again.
    totalRejected += rejects;
    if (rejects > 0)
    {
      if (tmMismatchCount > 0)
      {
        result.append("  Tm Mismatch: " + tmMismatchCount);
      }
      if (distanceRejects > 0)
      {
        result.append("  Distance: " + distanceRejects);
      }
      if (crossDimerRejects > 0)
      {
        result.append("  Cross Dimer: " + crossDimerRejects);
      }
    }
    return result.toString();
  }

  /**
   * Halves the rating and marks the probe Poor: a rating of 80 becomes 40.
   */
  private void penalizeProbe(TaqMan probe1)
  {
    probe1.setRating(probe1.getRating() / 2);
    probe1.setStatus("Poor");
  }

  /**
   * Housekeeping search. Sequences whose ids are in selectedSeqIds are not designed; their stored
   * checked probe and pair fill the first slots with id 0. The others are designed and matched as
   * in searchSequences, without the SNP branch, and all slots go to MultiplexSearch, which takes 2
   * to 4 lists. Results are saved only for the designed sequences.
   */
  public void searchHouseKeeping()
  {
    // skipSelected stops assignMuxPrimers from interleaving partner probes.
    skipSelected = true;
    List dummyList = getSelSeqInfoList();
    itsSelSeqInfoList = dummyList;
    List tempList = new ArrayList();
    // selectedSeqIds entries are compared through toString here and cast to Integer below, so they
    // must be Integers.
    for (int i = 0; i < dummyList.size(); i++)
    {
      boolean toUse = false;
      int seqId = ( (SeqInfo) dummyList.get(i)).getSeqId();
      for (int j = 0; j < selectedSeqIds.size(); j++)
      {
        if (seqId == Integer.parseInt(selectedSeqIds.get(j).toString()))
        {
          toUse = true;
          break;
        }
      }
      if (!toUse)
      {
        tempList.add(dummyList.get(i));
      }
    }
    // Requires at least one sequence left to design.
    itsSelSeqInfo = (SeqInfo)tempList.get(0);
    String prSeq;
    primerParameters.setAlternateOligoCount(10000);
    primerParameters.setSearchEffort(100);

    boolean multiplex = true;
    int seqNo = 0;
    int index1 = 0;
    int max = tempList.size();
    int max1 = selectedSeqIds.size();
    List[] probeLists = new List[max + max1];
    List[] primerLists = new List[max + max1];
    this.probeLists = new List[max];
    int[] seqIds = new int[max + max1];
    int[] seqNos = new int[max + max1];
    int[] muxType1 = new int[max + max1];
    String[] seqNames = new String[max + max1];
    Iterator it = tempList.iterator();
    //the stored probe and pair of each selected sequence come first
    for (int j = 0; j < selectedSeqIds.size(); j++)
    {
      // Id 0 marks a slot filled from the store.
      seqIds[index1] = 0;
      seqNos[index1] = 0;
      muxType1[index1] = 0;
      seqNames[index1] = null;
      List tempProbes = new ArrayList();
      List tempPrimers = new ArrayList();
      int oneProbe = ( (Integer) selectedSeqIds.get(j)).intValue();
      TaqMan probe = DatabaseHub.getTaqManStore().getCheckedProbe(oneProbe);
      PrimerPair primer = DatabaseHub.getPrimerStore().getCheckedPair(oneProbe);
      TreeSet ts = new TreeSet();
      ts.add(new Integer(0));
      // The stored probe points to index 0, the only pair in its one-element list.
      probe.setPrimerIndexSet(ts);
      tempProbes.add(probe);
      tempPrimers.add(primer);
      primerLists[index1] = tempPrimers;
      probeLists[index1] = tempProbes;
      index1++;
    }
    // Designed sequences start after the stored slots.
    int firstFound = index1;
    while (it.hasNext() && itsSearchPrgModel.isRunning())
    {
      resetRejectCounts();
      itsSelSeqInfo = (SeqInfo)it.next();
      setSelectedSeqInfo(itsSelSeqInfo);
      // The position in the full selection, found by identity, indexes the range arrays.
      for (int i = 0; i < itsSelSeqInfoList.size(); i++)
      {
        if (itsSelSeqInfoList.get(i) == itsSelSeqInfo)
        {
          seqNo = i;
          break;
        }
      }
      prSeq = getSeqFromDB(itsSelSeqInfo.getSeqId());
      primerParameters.setBPStartRange(taqManParameters.getStartRange()[seqNo]);
      primerParameters.setBPEndRange(taqManParameters.getEndRange()[seqNo]);
      TaqManDesigner probeDesigner;
      probeDesigner = new TaqManDesigner(prSeq,
                                         getSnpFromDB(itsSelSeqInfo),
                                         itsSearchPrgModel,
                                         taqManParameters,
                                         itsRConds,
                                         itsSelSeqInfo,
                                         seqNo++,
                                         new NoHomologyFilter());
      probeDesigner.search();

      if (itsSearchPrgModel.isRunning() &&
          probeDesigner.getErrorCode() != 0)
      {
        itsSearchPrgModel.addErrorCount(1);
        setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), probeDesigner.getErrorMessage(), false);
      }
      List probes = probeDesigner.getProbes();
      int prbSeqPos = probeDesigner.getProbeSeqPos();

      if (!probes.isEmpty() && itsSearchPrgModel.isRunning())
      {
        probeDesigner.getSnp().getSNPLocation();
        TemplateStruct ts = new TemplateStruct();
        if (primerParameters.isAvoidTemplateStruct())
        {
          ts = DatabaseHub.getTemplateStructStore().getTemplateStruct(itsSelSeqInfo.getSeqId());
        }
        List homologySeqs = new ArrayList();
        if (primerParameters.isAvoidCHomology())
        {
          homologySeqs = DatabaseHub.getHomologyStore().getHomologySeqs(itsSelSeqInfo.getSeqId());
        }
        HomologyFilter homologyFilter = new NoHomologyFilter();
        homologyFilter.setHomologySeqs(0, homologySeqs);
        PrimerSearch primerDesigner = new PrimerSearch(itsSearchPrgModel,
            (TaqManPrimerParams)primerParameters, itsRConds, itsSelSeqInfo,
            probeDesigner.getSequence(), prbSeqPos, homologyFilter, ts);
        boolean probeOk = true;
        primerDesigner.search();
        if (itsSearchPrgModel.isRunning() &&
            primerDesigner.getErrorCode() != 0)
        {
          setPrimerSearchFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(), primerDesigner.getErrorMessage());
        }
        List primers = primerDesigner.getPairs();
        if (!skipSelected)
        {
          this.probeLists[index1] = null;
        }
        // The real distance limits apply here.
        matchProbesToPairs(primers, probes, false);
        itsSearchPrgModel.addDoneCount(1);

        if (!probes.isEmpty())
        {
          // Up to 10 probes per designed sequence.
          List checkedProbes = probes.subList(0, Math.min(10, probes.size())); //sub 10 Probes out of all accepted
          seqIds[index1] = itsSelSeqInfo.getSeqId();
          seqNos[index1] = itsSelSeqInfo.getRowNo();
          muxType1[index1] = probeDesigner.getProbeType();
          seqNames[index1] = itsSelSeqInfo.getName();
          primerLists[index1] = primers;
          probeLists[index1++] = checkedProbes; //accepted probes list
          continue;
        }
        itsSearchPrgModel.addErrorCount(1);
        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
        setSeqFailed(itsSelSeqInfo.getSeqId(), itsSelSeqInfo.getRowNo(),
                     describeNotFound("TaqMan\u00ae-Primer group"), primers.isEmpty());
      }
      else
      {
        itsSearchPrgModel.addDoneCount(1);
      }
    }

    itsSearchPrgModel.setSeqNames(seqNames);

    if (multiplex)
    {
      itsSearchPrgModel.setMuxStage(1);
      ProbeCombinationScore resultingSets = new ProbeCombinationScore(new int[4],
          0f);
      // This MultiplexSearch takes no Tm limit, and lists are searched for 2 to 4 sequences only.
      MultiplexSearch multiplexSearch = new MultiplexSearch(itsRConds,
          taqManParameters.getMultiplexDGlimit(), itsSearchPrgModel);
      long startTime = System.currentTimeMillis();
      switch (index1)
      {
        case 2:
          multiplexSearch.search(new ArrayList(probeLists[0]),
                                 new ArrayList(probeLists[1]));
          break;
        case 3:
          multiplexSearch.search(new ArrayList(probeLists[0]),
                                 new ArrayList(probeLists[1]), new ArrayList(probeLists[2]));
          break;
        case 4:
          multiplexSearch.search(new ArrayList(probeLists[0]),
                                 new ArrayList(probeLists[1]), new ArrayList(probeLists[2]),
                                 new ArrayList(probeLists[3]));
          break;
      }
      itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.
          getMaxValue() - itsSearchPrgModel.getCurrentValue());

      // Saving runs only when buildMultiplexCombinations stops at its cap of 50 recorded
      // combinations; otherwise each slot is marked failed with the multiplex failure message.
      if (buildMultiplexCombinations(probeLists,
                                     primerLists,
                                     multiplexSearch.getCombinations(),
                                     index1,
                                     seqIds))
      {
        // Only the designed sequences, from firstFound on, are saved.
        for (int i = firstFound; i < index1; i++)
        {
          String sr = (String)primerStatuses.get(i);
          saveAlternateOligos(seqIds[i], i);
          saveProbeResult(selectedOligos[i], seqIds[i], seqNos[i],
                          muxType1[i]);
          savePrimerResult(selectedPairs[i], seqIds[i], seqNos[i], sr);
        }
        return;
      }
      for (int i = 0; i < index1; i++)
      {
        setSeqFailed(seqIds[i], seqNos[i], MSGBundle.getValue("TAQMAN_MUX_FAIL"),
                     false);
      }
      return;
    } //multiplex
  }

  /**
   * Reads a serialized TaqManParamsFactory from taqmanp.dat in the data folder under the working
   * directory; any read failure leaves it null, and fresh parameters are used. Type 11 takes
   * profile 0; any other type takes profile 1 with the entry type copied in.
   */
  public TaqManSearchParameters loadDefaultParameters()
  {
    int entryParam = taqManParameters.getTaqManParamType();
    String fileName;
    fileName = "taqmanp.dat";
    TaqManParamsFactory paramDefaults = null;
    try
    {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(System.
          getProperty("user.dir") +
          System.
          getProperty("file.separator") +
          FileBundle.
          getValue("DATA_FILES_FOLDER") +
          System.
          getProperty("file.separator") +
          fileName));

      paramDefaults = (TaqManParamsFactory)in.readObject();
      in.close();
    }
    catch (Exception e1)
    {}
    TaqManSearchParameters parameters;
    if (paramDefaults == null)
    {
      parameters = new TaqManSearchParameters();
      if (entryParam != 11)
      {
        parameters.getTaqManParameters().setTaqManParamType(entryParam);
      }

    }
    else if (entryParam != 11)
    {
      parameters = paramDefaults.
                    getProbeParametere(1);
      parameters.getTaqManParameters().setTaqManParamType(entryParam);
    }
    else
    {
      parameters = paramDefaults.
                    getProbeParametere(0);
    }
    return parameters;
  }

  /**
   * Sets search type 12 on every probe. For type 13 with an entered probe, it also replaces the
   * bases with the entered sequence. evaluateParameters is read only when the type is 13.
   */
  public void applyProbeOverrides(List probes)
  {
    TaqMan probe;
    for (int i = 0; i < probes.size(); i++)
    {
      probe = (TaqMan) probes.get(i);
      String seq = probe.getBases();
      if (taqManParameters.getTaqManParamType() == 13 &&
          evaluateParameters.isEvalTaqMan())
      {
        probe.setBases(evaluateParameters.getTaqManSeq());
      }
      probe.setProbeSearchType(12);
    }
  }

  /**
   * Adds each probe's partner probe right after it in the selected oligos
   * @param primers List of the probes of the sequence
   * @param index sequence index
   */
  private void updateCheckedProbes(List primers, int index)
  {
    // The parameter holds the probes of one mux sequence. Each selected probe found there gets the
    // partner at the same index from this.probeLists[index], inserted right after it.
    List tempProbes = selectedOligos[index];
    List tempPairs = probeLists[index];
    List tempPrimers = new ArrayList();
    if (tempProbes != null)
    {
      for (int iProbe = 0; iProbe < tempProbes.size(); iProbe++)
      {
        TaqMan probe = (TaqMan)tempProbes.get(iProbe);
        tempPrimers.add(probe);
        if (!primers.contains(probe))
        {
          continue;
        }
        int probeNo = primers.indexOf(probe);
        tempPrimers.add(tempPairs.get(probeNo));
      }
    }
    selectedOligos[index] = new ArrayList(tempPrimers);
  }

  //Converts the indices of each multiplex set to positions in the selected oligos and pairs
  private void assignMuxIndices(List probeList, List primerList, int size)
  {
    // Each set stores original probe and pair indices per mux slot, which become positions in the
    // deduplicated selectedOligos and selectedPairs. The partner position is the probe position
    // plus one, because updateCheckedProbes places each partner directly after its probe. Slots
    // without a partner get null and mux number 0.
    int[] originalIndices = new int[size];

    for (Iterator it = multiplexSets.iterator(); it.hasNext(); )
    {
      MultiplexSet multiplex = (MultiplexSet)it.next();
      List originalProbeList = multiplex.getProbeIndices();
      List originalPairList = multiplex.getPairIndices();
      List probes = new ArrayList();
      List pairs = new ArrayList();
      List partnerPairs = new ArrayList(size);
      int[] mulNoArr = new int[size];
      for (int i = 0; i < size; i++)
      {
        int probeIndex = ( (Integer) originalProbeList.get(i)).intValue();
        int pairIndex = ( (Integer) originalPairList.get(i)).intValue();
        TaqMan probe = (TaqMan) ( (List) probeList.get(i)).get(probeIndex);
        PrimerPair pair = (PrimerPair) ( (List) primerList.get(i)).get(pairIndex);
        probes.add(new Integer(selectedOligos[i].indexOf(probe)));
        pairs.add(new Integer(selectedPairs[i].indexOf(pair)));
        if (muxPartnerLists != null)
        {
          if (muxPartnerLists[i] != null)
          {
            partnerPairs.add(new Integer(selectedOligos[i].indexOf(probe) + 1));
            mulNoArr[i] = (selectedOligos[i].indexOf(probe) + 1);
          }
          else
          {
            partnerPairs.add(null);
          }
        }
      }
      multiplex.setProbeIndices(probes);
      multiplex.setPairIndices(pairs);
      multiplex.setMuxNos(mulNoArr);
      multiplex.setPartnerIndices(partnerPairs);
    }
  }

  private void logMuxFailure(int[] seqIds1, int errorType, String[] errMsgs)
  {
    String errMsg;
    switch (errorType)
    {
      case 1:
        errMsg = " TaqMan-TaqMan multiplexing failed on ";
      case 2:
        errMsg = " TaqMan-Primer multiplexing failed on ";
        break;
      case 3:
        errMsg = " Primer-Primer multiplexing failed on ";
        break;
      default:
        errMsg = "Failed in Multplexing";
    }
  }

  /**
   * Saves a Not Found group with no sets, type 12 unless the parameter type is 11, and the
   * per-sequence messages and statuses.
   */
  private void saveFailedMux(int[] seqIds1,
                             String[] statusMessages,
                             String[] prbStatuses,
                             String[] prStatuses,
                             int dbMuxGroup)
  {
    List primerNos = new ArrayList();
    for (int i = 0; i < seqIds1.length; i++)
    {
      primerNos.add(new Integer(0));
    }
    MultiplexStore datahub = DatabaseHub.getMultiplexStore();
    MultiplexGroup mux = new MultiplexGroup(dbMuxGroup, multiplexParameters.getMuxGroupName());
    mux.setSeqIds(seqIds1);
    mux.setStatus("Not Found");
    if (taqManParameters.getTaqManParamType() != 11)
    {
      mux.setType(12);
    }
    else
    {
      mux.setType(11);
    }
    mux.setHkgNoList(multiplexParameters.getHKGNoList());
    mux.setMultiplexSets(new ArrayList());
    mux.setMuxType(multiplexParameters.getMuxType());
    mux.setMessages(statusMessages);
    datahub.saveFailedGroup(mux, prbStatuses, prStatuses);
  }

  /**
   * Saves the found group with the status of its first set and the probe types of the mux
   * sequences.
   */
  private void saveMuxGroup(int dbMuxGroup, int[] seqIds, int[] muxType1)
  {
    List primerNos = new ArrayList();
    List hkgNoList = multiplexParameters.getHKGNoList();
    for (int i = 0; i < seqIds.length; i++)
    {
      primerNos.add(new Integer(0));
    }
    String status = ( (MultiplexSet) multiplexSets.get(0)).getStatus();
    MultiplexStore datahub = DatabaseHub.getMultiplexStore();
    MultiplexGroup mux = new MultiplexGroup(dbMuxGroup, multiplexParameters.getMuxGroupName());
    mux.setSeqIds(seqIds);
    mux.setStatus(status);
    if (taqManParameters.getTaqManParamType() != 11)
    {
      mux.setType(12);
    }
    else
    {
      mux.setType(11);
    }
    mux.setHkgNoList(multiplexParameters.getHKGNoList());
    mux.setMultiplexSets(multiplexSets);
    mux.setMuxType(multiplexParameters.getMuxType());
    datahub.saveGroup(mux, muxType1);
  }

  /**
   * Saves the group's failed sequences with their messages; length is the number of ids used from
   * seqIds1.
   */
  private void saveMuxGroupWithSeq(int dbMuxGroup, int[] seqIds1, int length, String[] nonMuxStrings)
  {
    List primerNos = new ArrayList();
    List hkgNoList = multiplexParameters.getHKGNoList();
    for (int i = 0; i < length; i++)
    {
      primerNos.add(new Integer(0));
    }
    String status = ( (MultiplexSet) multiplexSets.get(0)).getStatus();
    MultiplexStore datahub = DatabaseHub.getMultiplexStore();
    MultiplexGroup mux = new MultiplexGroup(dbMuxGroup, multiplexParameters.getMuxGroupName());
    mux.setStatus(status);
    mux.setMessages(nonMuxStrings);
    if (taqManParameters.getTaqManParamType() != 11)
    {
      mux.setType(12);
    }
    else
    {
      mux.setType(11);
    }
    mux.setHkgNoList(multiplexParameters.getHKGNoList());
    mux.setMultiplexSets(multiplexSets);
    datahub.saveGroupWithSeqs(mux, seqIds1, length);
  }

  /**
   * Skips id 0 slots. n counts only the non-zero ids, so the oligo and pair arrays are read
   * compactly. The status message is saved only when updateStatus is true.
   */
  private void saveMuxAssignments(int dbMuxGroup,
                                  int[] seqIds,
                                  List[] prbStatuses,
                                  List[] prStatuses,
                                  boolean updateStatus, String[] statusMessages)
  {
    int n = 0;
    for (int i = 0; i < seqIds.length; i++)
    {
      if (seqIds[i] == 0)
      {
        continue;
      }
      List prbIds = prbStatuses[n];
      List primerIds = prStatuses[n];
      MultiplexStore datahub = DatabaseHub.getMultiplexStore();
      if (updateStatus)
      {
        datahub.saveAssignment(dbMuxGroup, seqIds[i], prbIds, primerIds, statusMessages[n]);
      }
      datahub.saveProbeList(dbMuxGroup, seqIds[i], prbIds);
      datahub.savePairList(dbMuxGroup, seqIds[i], primerIds);
      n++;
    }
  }

  /**
   * Same as saveMuxAssignments, without the assignment row.
   */
  private void saveMuxLists(int dbMuxGroup,
                            int[] seqIds,
                            List[] prbStatuses,
                            List[] prStatuses)
  {
    int n = 0;
    for (int i = 0; i < seqIds.length; i++)
    {
      if (seqIds[i] == 0)
      {
        continue;
      }
      List prbIds = prbStatuses[n];
      List primerIds = prStatuses[n];
      MultiplexStore datahub = DatabaseHub.getMultiplexStore();
      datahub.saveProbeList(dbMuxGroup, seqIds[i], prbIds);
      datahub.savePairList(dbMuxGroup, seqIds[i], primerIds);
      n++;
    }
  }

  private String ratingLabel(float score)
  {
    // Boundaries: 75 is Best, 49.5 is Good, exactly 49 is Poor.
    if (score >= 75)
    {
      return "Best";
    }
    else if ( (score > 49 && score < 75))
    {
      return "Good";
    }
    return "Poor";
  }

  /**
   * Returns the stored checked pair in a one-element list, used as the pair list of a reused
   * sequence.
   */
  private List getSingleProbeList(int seqId)
  {
    List probeList = new ArrayList();
    probeList.add(DatabaseHub.getPrimerStore().getCheckedPair(seqId));
    return probeList;
  }

  /**
   * Copies the first stored probe, or the second when there are several and the type is 1, and
   * points it at pair 0. Requires at least one stored probe.
   */
  private List buildProbeOptions(int seqId, int muxType2)
  {
    List probeList = DatabaseHub.getTaqManStore().getProbes(seqId);
    List tempArr = new ArrayList();
    TreeSet ts = new TreeSet();
    ts.add(new Integer(0));
    TaqMan uprobe = new TaqMan( (TaqMan) probeList.get(0));
    if (probeList.size() > 1 && muxType2 == 1)
    {
      TaqMan lprobe = new TaqMan( (TaqMan) probeList.get(1));
      lprobe.setPrimerIndexSet(new TreeSet(ts));
      tempArr.add(lprobe);
    }
    else
    {
      uprobe.setPrimerIndexSet(ts);
      tempArr.add(uprobe);
    }
    return tempArr;
  }

  /**
   * Saves the parameters under the group for the sequence at position index.
   */
  private void saveMuxCandidates(int dbMuxGroup, int seqId, int index)
  {
    DatabaseHub.getProbeParamStore().saveProbeParameters(taqManParameters, dbMuxGroup, seqId, index, null, true);
    DatabaseHub.getPrimerParamStore().saveMuxPrimerParameters(primerParameters, dbMuxGroup, seqId, 1, null);
  }

  /**
   * Writes the group number back into the shared multiplex parameters and persists them, so later
   * runs on these parameters reuse the group instead of asking for a new number.
   */
  private void setMuxGroup(int dbMuxGroup)
  {
    multiplexParameters.setMuxGroupNo(dbMuxGroup);
    DatabaseHub.getMultiplexStore().saveMuxParameters(multiplexParameters);
  }

  /**
   * Pair mode needs both the sense sequence and the reverse complement of the second primer; probe
   * mode accepts either orientation. The patterns are upper-cased, so prSeq must be upper case to
   * match.
   */
  private boolean containsOligoSeq(String prSeq, int searchType)
  {
    if (searchType == MODE_PAIR_ONLY)
    {
      String[] seqList = evaluateParameters.getPPairSeq();
      String seq1 = seqList[0];
      String seq1Compliment = NumberParser.reverseComplement(seqList[1]);
      if (prSeq.indexOf(seq1.toUpperCase()) == -1 ||
          prSeq.indexOf(seq1Compliment.toUpperCase()) == -1)
      {
        return false;
      }
    }
    else
    {
      String taqManSeq = evaluateParameters.getTaqManSeq();
      String taqManComplement = NumberParser.reverseComplement(taqManSeq.toUpperCase());
      if (prSeq.indexOf(taqManSeq.toUpperCase()) == -1 &&
          prSeq.indexOf(taqManComplement.toUpperCase())
          == -1)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * True only when the sense primer is found before the complement of the second primer and ends
   * before it starts: sense at 10 with length 20 and complement at 200 passes. Matching here is
   * case-sensitive, with no upper-casing.
   */
  private boolean primersInOrder(String prSeq)
  {
    String[] seqList = evaluateParameters.getPPairSeq();
    String seq1 = seqList[0];
    String seq1Compliment = NumberParser.reverseComplement(seqList[1]);
    int seq1Pos = prSeq.indexOf(seq1);
    int seq1ComPos = prSeq.indexOf(seq1Compliment);
    if (seq1Pos < seq1ComPos)
    {
      if ( (seq1Pos + seq1.length()) < seq1ComPos)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds an oligo straight from the entered text, marked checked with status label 12. For a
   * pair, the antisense primer is made from the reverse complement and then given the entered
   * bases; for a probe, the type is set to 0.
   */
  private List makeSeedOligo(int oligoType)
  {
    ArrayList oligos = new ArrayList();
    if (oligoType == MODE_PAIR_ONLY)
    {
      PrimerPair pair = new PrimerPair();
      OligoFactory factory = new OligoFactory(itsRConds);
      String[] seqList = evaluateParameters.getPPairSeq();
      String seq1 = seqList[0];
      String seq1Compliment = NumberParser.reverseComplement(seqList[1]);
      Primer sensePrimer = factory.createPrimer(seq1, true);
      Primer antisensePrimer = factory.createPrimer(seq1Compliment, false);
      antisensePrimer.setBases(seqList[1]);
      pair.setSensePrimer(sensePrimer);
      pair.setAntiSensePrimer(antisensePrimer);
      pair.setSeqNo(itsSelSeqInfo.getSeqId());
      pair.setChecked(1);
      pair.setStatus(DataConstants.STATUS_LABELS[12]);
      oligos.add(pair);
    }
    else
    {
      OligoFactory factory = new OligoFactory(itsRConds, taqManParameters.
                                  getTaqManParamType());
      Probe oligo = factory.createProbe(evaluateParameters.
                                 getTaqManSeq(),
                                 evaluateParameters.getTaqManParameters().
                                 getTaqManType());
      TaqMan taqMan = new TaqMan(oligo);
      taqMan.setSeqNo(itsSelSeqInfo.getSeqId());
      taqMan.setChecked(1);
      taqMan.setStatus(DataConstants.STATUS_LABELS[12]);
      taqMan.setType(0);
      oligos.add(taqMan);
    }
    return oligos;
  }

  /**
   * Sorts by sequence id, moving the probe, pair and partner lists along
   * @param seqIds int[]
   * @param probeLists List[]
   * @param primerLists List[]
   */
  public void sortByPosition(int[] seqIds, List[] probeLists, List[] primerLists)
  {
    for (int i = 0; i < seqIds.length; i++)
    {

    }
    //pairwise comparison
    for (int i = seqIds.length - 1; i >= 0; i--)
    {
      for (int j = 1; j <= i; j++)
      {
        // Bubble sort by id that moves the probe, pair and partner lists along with each id. An id
        // of 0 is never moved left, so empty slots stay behind. this.probeLists must have at least
        // as many slots as seqIds.
        if ( (seqIds[j - 1] > seqIds[j] && seqIds[j] != 0))
        {
          int tmp = seqIds[j - 1];
          seqIds[j - 1] = seqIds[j];
          seqIds[j] = tmp;
          List tmpList = probeLists[j - 1];
          probeLists[j - 1] = probeLists[j];
          probeLists[j] = tmpList;
          tmpList = primerLists[j - 1];
          primerLists[j - 1] = primerLists[j];
          primerLists[j] = tmpList;
          tmpList = this.probeLists[j - 1];
          this.probeLists[j - 1] = this.probeLists[j];
          this.probeLists[j] = tmpList;
        }
      }
    }
    for (int i = 0; i < seqIds.length; i++)
    {

    }
  }
}
