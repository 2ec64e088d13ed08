/*
 * Runs a scorpion probe design for one selected sequence, either as a full search or as an
 * evaluation of a given beacon, a given primer pair or both, and stores the outcome under the
 * sequence number. A probe searcher yields beacons and primer searches yield pairs. The filter
 * methods keep only pairs whose Tm, distance to the probe and cross dimer dG fit each beacon, and
 * record the accepted pair indices on that beacon. The state tying these steps together is
 * uniquePrimers, whose order defines those indices, and primerGroups, which holds one group per
 * beacon in the same order. Found scorpions are deduplicated, sorted, optionally checked against a
 * probe-target dG window, marked selected and saved with their primers, probes and parameters.
 * Failure paths write an error message, reset the status columns and finish the shared progress
 * model.
 */
package com.braderen.oligoproject.scorpion.search;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.calc.HybridCalculator;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.OligoPosition;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.search.BeaconPrimerSearch;
import com.braderen.common.primer.search.PrimerSearch;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerEnd;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.ScorpionBundle;
import com.braderen.common.scorpion.search.ScorpionBeaconSearcher;
import com.braderen.common.scorpion.search.ScorpionSearcher;
import com.braderen.common.scorpion.data.EvaluateScorpionSearchParams;
import com.braderen.common.scorpion.data.ScorpionData;
import com.braderen.common.scorpion.data.ScorpionPair;
import com.braderen.common.scorpion.data.ScorpionPathData;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.scorpion.persist.ScorpionPropsStore;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Most counters and lists below are filled during one call of execute. Only uniquePrimers and
 * primerGroups are reset, at the start of runPrimerSearch.
 */
public class ScorpionSearchTask extends SeqAnalysisTask
{
 /**
  * Set in the evaluation path by searchScorpions or searchScorpionsForPair; evaluateSearch later
  * calls its findScorpions and calculateHybrids, so one of those must have run first.
  */
 private ScorpionSearcher    scorpionSearcher;

 /**
  * Rejection counters for the beacon-pair filters; buildRejectionSummary folds them into
  * rejectedCount for the not-found message.
  */
 private int                 tmMismatchCount = 0;
 private int                 distanceCount   = 0;
 private int                 crossDimerCount = 0;
 private int                 rejectedCount   = 0;
 /**
  * Annealing temperature bounds from the most recent primer search, handed on to findScorpions.
  */
 private float               minTa           = 0;
 private float               maxTa           = 0;
 /**
  * Starts at 1 and is driven by accumulateCounts. It holds a primer search error code until a
  * beacon's search reports no error, after which it stays 0 and the generic not-found message is
  * used instead of the detailed failure message.
  */
 private int                 hasResults      = 1;

 /**
  * Parameters stored for the sequence by an earlier search, or defaults; the evaluation path
  * switches its working parameters to these.
  */
 private ScorpionSearchParams    dbSearchParams;
 private ScorpionSearchParams    searchParams;
 private EvaluateScorpionSearchParams evaluateParams;
 /**
  * Working parameter sets, taken from whichever parameter object the constructor received; the
  * evaluation helpers may replace them with the stored sets.
  */
 private ScorpionPrimerParams    primerParams;
 private ScorpionProbeParameters probeParams;

 private int                 primerCount;
 private List                candidateList   = new ArrayList();
 /**
  * Negated cross dimer dG limit; a dG at or above it passes checkBeaconTm, and computeScores
  * scales its penalty by it.
  */
 private float               crossDimerLimit;
 private HybridCalculator    hybridCalc;

 private float               maxOligoCount_;
 private float               thermalParamsCount;
 private float               maxCombinationCount_;

 /**
  * Imported primer positions, read as OligoPosition in computeProbeRange and passed to
  * PrimerSearch as the pairs to evaluate.
  */
 List                        importedPrimers;
 /**
  * All imported groups from the import map; only the first group becomes importedPrimers.
  */
 List                        importedGroups;

 /**
  * Insertion-ordered set of candidate pairs. A beacon's primer index set refers to positions in
  * this order, so after any rebuild the indices must be recomputed.
  */
 Set                         uniquePrimers   = new LinkedHashSet();

 /**
  * List of pair lists parallel to the beacon list: group i belongs to beacon i, which assignGroups
  * relies on.
  */
 List                        primerGroups    = new ArrayList();

 /**
  * Pairs and probes that get saved; the primer and probe indices stored on each ScorpionData point
  * into these two lists.
  */
 List                        primerDataList  = new ArrayList();
 List                        probeDataList   = new ArrayList();
 /**
  * Probe search window derived from the imported primers by computeProbeRange.
  */
 private int                 probeRangeStart;
 private int                 probeRangeEnd;
 public final int            unitValue       = 1;

 // counts
 private int  pairCount         = 0;
 /**
  * Totals summed over every beacon whose primer search left no fitting pair; buildFailureMessage
  * reports them.
  */
 private int  tmMismatchTotal   = 0;
 private int  prodLenTotal      = 0;
 private int  highTaTotal       = 0;
 private int  lowTaTotal        = 0;
 private int  ambiguousTotal    = 0;
 private int  crossDimerTotal   = 0;
 private int  avoidedRegionTotal = 0;
 private int  snpRegionTotal    = 0;

 private int  highTaEstTotal;
 private int  lowTaEstTotal;
 private int  positionTotal;
 private int  runsTotal;
 private int  ambiguousBaseTotal;
 private int  hairpinTotal;
 private int  dimerTotal;
 private int  highTmTotal;
 private int  lowTmTotal;
 private int  gcClampTotal;
 private int  endDgTotal;
 private int  secStructTotal;
 private int  miscTotal;
 private int  homologyTotal;
 private int  senseCount;
 private int  antiSenseCount;

 protected DecimalFormat intFormat;
 protected DecimalFormat oneDecimalFormat;
 protected DecimalFormat twoDecimalFormat;

 /**
  * Set from the evaluated primer search; each true flag stores a note for the sequence at the end
  * of evaluateSearch.
  */
 private boolean     homologyHit         = false;
 private boolean     avoidTemplateHit    = false;
 /**
  * Hybrids rejected by either dG range filter; buildDgMessage reports the count.
  */
 private int         dgRejectCount       = 0;

 /**
  * Sets up a search without reading stored parameters, so dbSearchParams stays null;
  * runPrimerSearch never reads it.
  */
 public ScorpionSearchTask(List seqInfoList, SearchProgressModel progress,
     ReactionConditions conditions, TableModel tableModel, 
     int analysisType, ScorpionSearchParams params)
 {
  super(seqInfoList, progress, conditions, 
          tableModel, analysisType);
  searchParams = params;
  probeParams = searchParams.getScorpionProbeParameters();
  primerParams = searchParams.getScorpionPrimerParams();
  hybridCalc = new HybridCalculator(itsRConds);
  // Stored negated: a setting of 6 gives -6, and dimers with a dG of -6 or higher pass.
  crossDimerLimit = -probeParams.getCrossDimerDGlimit();

  // Each pattern has an explicit negative part; 3.14 formats as 3, 3.1 and 3.14 respectively.
  intFormat = new DecimalFormat("###0;-##0");
  oneDecimalFormat = new DecimalFormat("###0.#;-##0.#");
  twoDecimalFormat = new DecimalFormat("###0.##;-##0.##");
 }

 /**
  * Search constructor that also reads the stored parameters and, when importing, takes the
  * imported primers from the map.
  */
 public ScorpionSearchTask(List seqInfoList,
     SearchProgressModel progress,
     ReactionConditions conditions, TableModel tableModel,
     int analysisType, ScorpionSearchParams params,
     Map importMap)
 {
  super(seqInfoList, progress, conditions,
      tableModel, analysisType);
  searchParams = params;
  probeParams = searchParams.getScorpionProbeParameters();
  primerParams = searchParams.getScorpionPrimerParams();
  dbSearchParams = loadSearchParams();
  // The current e-mail address replaces the one in the stored probe settings.
  dbSearchParams.getScorpionProbeParameters().setEMailAdd(probeParams
    .getEMailAdd());
  hybridCalc = new HybridCalculator(itsRConds);
  crossDimerLimit = -probeParams.getCrossDimerDGlimit();
  if (primerParams.isImportPrimers())
  {
   // Key 1 maps to a list of groups and the first group holds the imported positions; a missing
   // key or an empty group throws here.
   importedGroups = ((List)importMap.get(new Integer(1)));
   importedPrimers = ((List)importedGroups.get(0));
  }

  intFormat = new DecimalFormat("###0;-##0");
  oneDecimalFormat = new DecimalFormat("###0.#;-##0.#");
  twoDecimalFormat = new DecimalFormat("###0.##;-##0.##");
 }

 /**
  * Evaluation constructor; here key 1 of the import map holds the primer list itself rather than a
  * list of groups.
  */
 public ScorpionSearchTask(List seqInfoList,
     SearchProgressModel progress,
     ReactionConditions conditions, TableModel tableModel,
     int analysisType, 
     EvaluateScorpionSearchParams params,
     Map importMap)
 {
  super(seqInfoList, progress, conditions,
      tableModel, analysisType);
  evaluateParams = params;
  probeParams = evaluateParams.getScorpionProbeParameters();
  primerParams = evaluateParams.getScorpionPrimerParameters();
  dbSearchParams = loadSearchParams();
  dbSearchParams.getScorpionProbeParameters().setEMailAdd(probeParams
    .getEMailAdd());
  hybridCalc = new HybridCalculator(itsRConds);
  crossDimerLimit = -probeParams.getCrossDimerDGlimit();
  if (primerParams.isImportPrimers())
   importedPrimers = ((List)importMap.get(new Integer(1)));
  intFormat = new DecimalFormat("###0;-##0");
  oneDecimalFormat = new DecimalFormat("###0.#;-##0.#");
  twoDecimalFormat = new DecimalFormat("###0.##;-##0.##");
 }

 // loads the stored scorpion search parameters of the first selected sequence, or defaults
 private ScorpionSearchParams loadSearchParams()
 {
  ScorpionSearchParams storedParams = null;

  try
  {
   String query = null;
   query =
    PAppDataBase.getQueryManager().getQuery(
          "PRIMERPARAMETERS",
          "GET_RESULT_ON_SCORPION_SEQNO_QRY");
   Map replacements = new HashMap();
   // Only the first selected sequence's number is put into the query.
   int seqNo = ((SelectedSeqInfo)itsSelSeqInfoList.get(0)).getSeqNo();
   replacements.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
   // The query is filled for mode 10 and analysis type 0; mode 10 is also the mode under which
   // primer parameters are saved and deleted.
   replacements.put("#MODETYPE#", "10");
   replacements.put("#ANALYSISTYPE#", "0");

   String sql = PAppDataBase.getQueryManager().getQuery(query, replacements);

   ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);

   // Only the first row is read, and its second column is cast to the parameter type.
   if (resultSet.next())
    storedParams = (ScorpionSearchParams)resultSet.getObject(2);
  }
  catch (Exception ex)
  {
  }

  // Any failure above, including a missing row or a failed cast, leaves storedParams null, so
  // defaults are returned.
  if (storedParams == null)
   storedParams = new ScorpionSearchParams();

  return storedParams;
 }

 /**
  * Analysis type 0 runs a full search and 1 an evaluation; any other value does nothing.
  * Exceptions are printed and swallowed, so only the called method finishes the progress model.
  */
 public void execute()
 {
  try
  {
   switch (itsAnalysisType)
   {
    case 0:
     runPrimerSearch();

     break;
    case 1:
     runEvaluation();

     break;
   }
  }
  catch (Exception ex)
  {
   ex.printStackTrace();
  }
 }


 /**
  * Finds probes, then finds pairs per probe, or filters imported pairs against all probes,
  * combines them into scorpions, optionally checks the probe-target dG and persists everything.
  * Each early return first stores an error, counts the sequence as processed and marks the
  * progress model done.
  */
 public void runPrimerSearch()
 {
  String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
  // With imported primers the probe window is narrowed to the span the primers cover before the
  // probe search.
  if (primerParams.isImportPrimers())
  {
   computeProbeRange(importedPrimers);
   primerParams.setImportPrimers(true);
   probeParams.setProbeStartRange(probeRangeStart);
   probeParams.setProbeEndRange(probeRangeEnd);
  }
  ScorpionSearcher probeSearcher = 
                            new ScorpionSearcher(sequence, getSnpFromDB(itsSelSeqInfo),
    itsSearchPrgModel, probeParams, itsRConds, itsSelSeqInfo, new HomologyAvoidRegions());
  probeSearcher.search();
  // An error is reported only while the model is running; after a cancel the method goes on with
  // whatever probes were returned.
  if (itsSearchPrgModel.isRunning())
  {
   if (probeSearcher.getErrorCode() != 0)
   {
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), probeSearcher.getErrorMessage());
    itsSearchPrgModel.incrementNumSeqsProcessed(1);
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
    itsSearchPrgModel.setDone();
    return;
   }
  }
  List beaconList = probeSearcher.getProbes();
  String scorpionStatus = "";
  
  // A list iterator lets rejected beacons be removed in place, one at a time or two at a time in
  // probe mode 2.
  ListIterator beaconIterator = beaconList.listIterator();
  
  // Reset so that no primers or groups from an earlier run remain.
  uniquePrimers = new LinkedHashSet();
  primerGroups = new ArrayList();

  String message = null;

  if (!primerParams.isImportPrimers())
  {
   TemplateStruct templateStruct = new TemplateStruct();
   // Without the avoid option an empty TemplateStruct is passed on.
   if (primerParams.isAvoidTemplateStruct()) 
    templateStruct = 
      ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
   List exclusionRegions = new ArrayList();
   if (primerParams.isAvoidCHomology()) {
    exclusionRegions = ManagerRegistry.getBlastSettings().getHomologyRegions(itsSelSeqInfo.getSeqNo());
   }
   // Homology regions go into slot 0 of the scorer; the list stays empty when homology avoidance
   // is off.
   AvoidRegions oligoScorer = new HomologyAvoidRegions();
   oligoScorer.setRegions(0, exclusionRegions);
   // Progress step per beacon: 300 units and 4 beacons give 300 / 60 = 5 units per loop pass.
   int step = itsSelSeqInfo.getProgressUnits() / (15 * beaconList.size());

   // Replaced at the top of every loop pass, so each beacon gets its own search and its own
   // rejection counts.
   PrimerSearchResult primerSearch = 
    new BeaconPrimerSearch(sequence, getSnpFromDB(itsSelSeqInfo), itsSearchPrgModel, primerParams, itsRConds, itsSelSeqInfo, oligoScorer, templateStruct);
   while (beaconIterator.hasNext())
   {
    itsSearchPrgModel.updateCurrentValue(step);
    
    primerSearch = new BeaconPrimerSearch(sequence, getSnpFromDB(itsSelSeqInfo), itsSearchPrgModel, primerParams, itsRConds, itsSelSeqInfo, oligoScorer, templateStruct );
    
    Beacon beacon = (Beacon)beaconIterator.next();
    ((BeaconPrimerSearch)primerSearch).search(beacon);
    // Overwritten on each pass, so the Ta bounds of the last searched beacon reach findScorpions.
    minTa = ((BeaconPrimerSearch)primerSearch).getMinTa();
    maxTa = ((BeaconPrimerSearch)primerSearch).getMaxTa();
    List pairs = primerSearch.getPrimerPairs();
    // in probe mode 2 the beacons come in pairs
    if (probeSearcher.getProbeMode() == 2)
    {
     // The second beacon of the pair is consumed here, so a pair must fit both beacons to stay.
     Beacon secondBeacon = (Beacon)beaconIterator.next();
     filterPrimerPairsDual(pairs, beacon, secondBeacon);
    } else
    {
     filterPrimerPairs(pairs, beacon);
    }
    // A beacon with no fitting pair adds its counts to the totals and is dropped. In mode 2,
    // remove drops the second beacon, previous steps back onto the first and the second remove
    // drops it as well.
    if (pairs.isEmpty())
    {
     accumulateCounts((BeaconPrimerSearch)primerSearch);
     beaconIterator.remove();
     if (probeSearcher.getProbeMode() == 2)
     {
      beaconIterator.previous();
      beaconIterator.remove();
     }
    } else
    {
     // In mode 2 the group is added twice so primerGroups keeps one entry per beacon for
     // assignGroups; the set ignores the repeated pairs.
     uniquePrimers.addAll(pairs);
     primerGroups.add(pairs);
     if (probeSearcher.getProbeMode() == 2)
     {
      uniquePrimers.addAll(pairs);
      primerGroups.add(pairs);
     }
    }
   }
   // No beacon kept a pair while a primer search error code is still held, so the primer-level or
   // pair-level breakdown is reported.
   if ((primerGroups.isEmpty()) && (this.hasResults != 0))
   {
    message = buildFailureMessage();
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), message);
    itsSearchPrgModel.incrementNumSeqsProcessed(1);
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
    itsSearchPrgModel.setDone();
    return;
   }
   // Reached when every beacon was dropped but hasResults had fallen to 0; the message then lists
   // the Tm, distance and cross dimer rejections.
   if (beaconList.isEmpty())
   {
    message = buildNotFoundMessage("Probe primer group");
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), message);
    itsSearchPrgModel.incrementNumSeqsProcessed(1);
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
    itsSearchPrgModel.setDone();
    return;
   }
   // Scores use the cross dimer dG that checkBeaconTm stored on each beacon.
   computeScores(beaconList);
  } else
  {
   primerParams.setImportPrimers(true);

   // Called with 1, so the imported pairs are checked with the parameters read from the SYBR
   // parameter file.
   PrimerParameters storedPrimerParams = loadPrimerParams(1);
   
   ManualPrimerParams manualParams = new ManualPrimerParams(storedPrimerParams, null);
   manualParams.setImportPrimers(true);
   
   PrimerSearchResult primerSearch = 
    new PrimerSearch(sequence, getSnpFromDB(itsSelSeqInfo), itsSearchPrgModel, manualParams, itsRConds, itsSelSeqInfo, importedPrimers);
   ((PrimerSearch)primerSearch).search();

   minTa = ((PrimerSearch)primerSearch).getMinTa();
   maxTa = ((PrimerSearch)primerSearch).getMaxTa();
   List pairs = primerSearch.getPrimerPairs();
   uniquePrimers.addAll(pairs);
   
   // Drops beacons that no imported pair fits and nulls rejected pairs in place, leaving the
   // accepted pairs at their old positions.
   filterAgainstPrimers(pairs, beaconList, false);
   if (beaconList.isEmpty())
   {
    message = buildNotFoundMessage("Probe primer group");
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), message);
    itsSearchPrgModel.incrementNumSeqsProcessed(1);
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(this.itsSelSeqInfoList));
    itsSearchPrgModel.setDone();
    return;
   }

   // Order matters: groups are resolved against the uncompacted list, then the nulls are removed
   // and uniquePrimers rebuilt, and only then are the indices recomputed against the new order.
   buildPrimerGroups(pairs, beaconList);
   
   removeNulls(pairs);
   assignGroups(beaconList);
  }
  
  int failed = 0;
  if (!beaconList.isEmpty())
  {
   int probeCount = beaconList.size();
   // findScorpions receives the beacons with their index sets, the groups and the unique pairs
   // built above.
   List scorpions = probeSearcher.findScorpions(beaconList, primerGroups, uniquePrimers, minTa, maxTa);

   if (scorpions.isEmpty())
   {
    // The message reports every remaining probe as a structure rejection.
    message = "No Scoprion found: " + probeCount + "rejected (" + " Structure: " + probeCount + ")";
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), message);
    itsSearchPrgModel.incrementNumSeqsProcessed(1);
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
    itsSearchPrgModel.setDone();
    return;
   }
   // Indices are recomputed against the current uniquePrimers order before updateScorpionLists
   // maps them to the order of the pairs the scorpions use.
   assignGroups(beaconList);
   
   // Order matters: updateScorpionLists sets probeDataList and primerDataList, assignIndices looks
   // items up in them, and sorting comes last so the first element is the one marked selected.
   updateScorpionLists(scorpions, beaconList);
   assignIndices(scorpions);
   sortScorpions(scorpions);
   // Both status strings come from the first scorpion after sorting and are written to the
   // sequence record and the table below.
   scorpionStatus = ((ScorpionData)scorpions.get(0)).getStatusText();
   String primerStatus = ((ScorpionData)scorpions.get(0)).getPrimer().getStatusText();
   ((ScorpionData)scorpions.get(0)).setSelected(1);
   ((ScorpionData)scorpions.get(0)).getProbe().setSelected(1);
   
   ((PrimerPair)primerDataList.get(primerDataList.indexOf(((ScorpionData)scorpions.get(0)).getPrimer()))).setChecked(1);
   
   boolean pairMode = false;
   
   // Types 2 and 4 come as two consecutive scorpions, so the second element is selected along with
   // the first.
   if ((((ScorpionData)scorpions.get(0)).getType() == 2) || (((ScorpionData)scorpions.get(0)).getType() == 4))
   {
    pairMode = true;
    ((ScorpionData)scorpions.get(1)).setSelected(1);
    ((ScorpionData)scorpions.get(1)).getProbe().setSelected(1);
   }
   List hybrids = new ArrayList();

   // Without dG calculation dgInRange stays false, so no hybrids are saved and the scorpion list
   // is not narrowed.
   boolean calculateDG = true;
   boolean dgInRange = false;
   calculateDG = probeParams.isToCalculateDG();
   if (calculateDG)
   {
    hybrids = probeSearcher.calculateHybrids(scorpions, itsSelSeqInfo.getSeqNo());
    if (!pairMode) {
     dgInRange = filterByDgRange(hybrids);
    } else {
     dgInRange = filterPairsByDgRange(hybrids);
    }
   }
   // With hybrids in range, only scorpions whose start and end match a kept hybrid remain, and
   // selection moves to the first kept hybrid.
   if (dgInRange)
   {
    scorpions = matchScorpionPairs(hybrids, scorpions);
    markSelectedPrimers(hybrids, scorpions, pairMode);
   }
   
   // Status strings go to the sequence record and to the primer and scorpion columns of the table
   // row.
   AbstractOligoApplication.itsSeqModule.setField(this.itsSelSeqInfo.getSeqNo(), "SCORPIONPRIMERSEARCHSTATUS", primerStatus);
   AbstractOligoApplication.itsSeqModule.setField(this.itsSelSeqInfo.getSeqNo(), "SCORPIONSEARCHSTATUS", scorpionStatus);
   itsTableModel.setValueAt(primerStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
   itsTableModel.setValueAt(scorpionStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
   

   // Scorpions, primers and probes are saved separately; the indices set by assignIndices tie them
   // together.
   ManagerRegistry.getScorpionSettings().saveScorpions(scorpions, itsSelSeqInfo.getSeqNo());

   DBModuleFactory.getScorpionPrimerModuleInstance().savePrimers(primerDataList, itsSelSeqInfo.getSeqNo());

   ManagerRegistry.getScorpionSettings().saveProbes(probeDataList, itsSelSeqInfo.getSeqNo());

   // Reaction conditions are saved under 13, then the sequence's search state and selected index
   // are reset.
   ManagerRegistry.getDesignSettings().saveReactionConditions(itsSelSeqInfo.getSeqNo(), 13, itsRConds);

   ManagerRegistry.getSequenceSettings().setSearchState(itsSelSeqInfo.getSeqNo(), 0);
   
   ManagerRegistry.getSequenceSettings().setSelectedIndex(-1, itsSelSeqInfo.getSeqNo(), 0);

   // An empty message marks success. A single space, used when dG is off, is non-empty, so it also
   // deletes stored hybrids. An out-of-range result stores the rejection count and marks the run
   // failed.
   if ((calculateDG) && (dgInRange))
   {
    ManagerRegistry.getScorpionSettings().saveHybrids(hybrids, itsSelSeqInfo.getSeqNo());
    markPthError(itsSelSeqInfo.getSeqNo(), "");
   } else if (!calculateDG)
   {
    markPthError(itsSelSeqInfo.getSeqNo(), " ");
   } else if (!dgInRange)
   {
    markPthError(itsSelSeqInfo.getSeqNo(), buildDgMessage("Probe-Target hybrid"));
    failed = 1;
   }
   // Parameters are saved and the homology search state cleared only when scorpions were found.
   saveSearchParams(itsSelSeqInfo.getSeqNo(), 0);
   clearSearchResults(itsSelSeqInfo.getSeqNo());
  } else
  {
   failed = 1;
  }
  // Success and dG failure both count the sequence as processed; only a failure adds an error
  // message.
  if (failed != 0)
   itsSearchPrgModel.incrementNumErrorMsgs(1);
  itsSearchPrgModel.incrementNumSeqsProcessed(1);
  itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
  itsSearchPrgModel.setDone();
 }


 /**
  * Resets the stored homology search state, and also the homology state when homology avoidance
  * was on.
  */
 private void clearSearchResults(int seqNo)
 {
  ManagerRegistry.getBlastSearch().setSearchState(seqNo, 0);

  if (primerParams.isAvoidCHomology()) {
   ManagerRegistry.getBlastSearch().setHomologyState(seqNo, 0);
  }
 }

 /**
  * An interrupt during the short pause skips evaluateSearch, but the rejection flag and the done
  * state are still set.
  */
 public void runEvaluation()
 {
  try
  {
   Thread.sleep(200L);
   evaluateSearch();
  } catch (InterruptedException ex)
  {
   ex.printStackTrace();
  }
  itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
  itsSearchPrgModel.setDone();
 }

 /**
  * The part that was not given is searched against the part that was given. The two are then
  * filtered together, and the best scorpion is chosen, checked and saved like a search result.
  */
 private void evaluateSearch()
 {
  itsSelSeqInfoList = getSelSeqInfoList();
  itsSelSeqInfoList.size();
  
  String sequence = getSeqFromDB(itsSelSeqInfo.getSeqNo());
  // The first selected sequence becomes the one evaluated and is passed back through
  // setSelectedSeqInfo.
  itsSelSeqInfo = ((SelectedSeqInfo)itsSelSeqInfoList.get(0));
  setSelectedSeqInfo(itsSelSeqInfo);
 
  List primerList = new ArrayList();
  List beaconList = new ArrayList();

  // Each stage returns early through hasValidResults when it finds nothing or the run stopped;
  // that call already finishes the progress model.
  if (evaluateParams.isEvalPPair())
  {
   primerList = searchPrimerPairs(sequence);
   if (!hasValidResults(primerList)) return;
  }
  if (evaluateParams.isEvalBeacon())
  {
   // When a pair is evaluated too, the first found pair is passed on so the beacon search uses it.
   PrimerPair givenPair = null;
   if (evaluateParams.isEvalPPair()) {
    givenPair = (PrimerPair)primerList.get(0);
   }
   beaconList = searchScorpions(sequence, givenPair);
   if (!hasValidResults(beaconList)) return;
  }
  // Only the beacon given: pairs are searched around the first beacon found.
  if (!evaluateParams.isEvalPPair())
  {
   primerList = searchPrimersForBeacon(sequence, (Beacon)beaconList.get(0));
   if (!hasValidResults(primerList)) return;
  }
  // Only the pair given: probes are searched between the first pair's primer positions.
  if (!evaluateParams.isEvalBeacon())
  {
   beaconList = searchScorpionsForPair(sequence, (PrimerPair)primerList.get(0));
   if (!hasValidResults(beaconList)) return;
  }
 
  int step = itsSelSeqInfo.getProgressUnits() / 20;
  itsSearchPrgModel.updateCurrentValue(step);
  // With both given, filterByBeacon keeps one pair for the first beacon; if no pair fits, the
  // beacon's weight is halved instead of dropping it.
  if ((evaluateParams.isEvalBeacon()) && (evaluateParams.isEvalPPair()))
  {
   if (!filterByBeacon(primerList, beaconList))
    adjustBeaconScore((Beacon)beaconList.get(0));
  }
  else {
   filterAgainstPrimers(primerList, beaconList,  true);
  }
  List topBeacons = null;
  int failed = 0;

  if ((!beaconList.isEmpty()) && (!primerList.isEmpty()))
  {
   // At most 51 beacons go on; subList is a view of beaconList, not a copy.
   int maxBeacons = 51;

   computeScores(beaconList);
   topBeacons = beaconList.subList(0, Math.min(maxBeacons, beaconList.size()));
   buildPrimerGroups(primerList, topBeacons);
   removeNulls(primerList);
   assignGroups(topBeacons);
   Set emptySet = new HashSet();
   // An empty set is passed as the unique pairs here, unlike the search path.
   List scorpions = scorpionSearcher.findScorpions(topBeacons, primerGroups, emptySet, minTa, maxTa); 
   if (!scorpions.isEmpty())
   {
    updateScorpionLists(scorpions, topBeacons);
    assignIndices(scorpions);
    String scorpionStatus = ((ScorpionData)scorpions.get(0)).getStatusText();
    String primerStatus = ((ScorpionData)scorpions.get(0)).getPrimer().getStatusText();
    ((ScorpionData)scorpions.get(0)).setSelected(1);
    // The selected probe is marked on every beacon in topBeacons that equals it.
    markSelected(topBeacons, ((ScorpionData)scorpions.get(0)).getProbe());
    ((PrimerPair)primerList.get(primerList.indexOf(((ScorpionData)scorpions.get(0)).getPrimer()))).setChecked(1);
    boolean pairMode = false;
    if ((((ScorpionData)scorpions.get(0)).getType() == 2) || (((ScorpionData)scorpions.get(0)).getType() == 4))
    {
     pairMode = true;
     ((ScorpionData)scorpions.get(1)).setSelected(1);
     ((ScorpionData)scorpions.get(1)).getProbe().setSelected(1);
    }
    List hybrids = new ArrayList();

    boolean calculateDG = true;
    boolean dgInRange = false;
    
    calculateDG = probeParams.isToCalculateDG();
    
    if (calculateDG)
    {
     hybrids = scorpionSearcher.calculateHybrids(scorpions, itsSelSeqInfo.getSeqNo());
     
     if (!pairMode) 
      dgInRange = filterByDgRange(hybrids);
     else
      dgInRange = filterPairsByDgRange(hybrids);
    }
    if (dgInRange)
    {
     scorpions = matchScorpionPairs(hybrids, scorpions);
     markSelectedPrimers(hybrids, scorpions, pairMode);
    }
    AbstractOligoApplication.itsSeqModule.setField(this.itsSelSeqInfo.getSeqNo(), "SCORPIONPRIMERSEARCHSTATUS", primerStatus);
    AbstractOligoApplication.itsSeqModule.setField(this.itsSelSeqInfo.getSeqNo(), "SCORPIONSEARCHSTATUS", scorpionStatus);
    itsTableModel.setValueAt(primerStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
    itsTableModel.setValueAt(scorpionStatus, itsSelSeqInfo.getTableIndex(), GUIConstants.SCORPION_COLUMN_INDEX);
    
    ManagerRegistry.getScorpionSettings().saveScorpions(scorpions, itsSelSeqInfo.getSeqNo());

    DBModuleFactory.getScorpionPrimerModuleInstance().savePrimers(primerDataList, itsSelSeqInfo.getSeqNo());

    ManagerRegistry.getScorpionSettings().saveProbes(probeDataList, itsSelSeqInfo.getSeqNo());

    ManagerRegistry.getDesignSettings().saveReactionConditions(itsSelSeqInfo.getSeqNo(), 13, itsRConds);

    if ((calculateDG) && (dgInRange))
    {
     ManagerRegistry.getScorpionSettings().saveHybrids(hybrids, itsSelSeqInfo.getSeqNo());
     markPthError(itsSelSeqInfo.getSeqNo(), "");
    } else if (!calculateDG) {
     markPthError(itsSelSeqInfo.getSeqNo(), " ");
    } else if (!dgInRange)
    {
     // The dG failure adds its error message here and leaves failed at 0, so it is counted once.
     itsSearchPrgModel.incrementNumErrorMsgs(1);
     markPthError(itsSelSeqInfo.getSeqNo(), buildDgMessage("Probe-Target hybrid"));
    }
   } else { failed = 1;
   }
  } else failed = 1;
  // failed is set when either list was empty or no scorpion came out; the stored error is then a
  // not-found message with the filter counters.
  if (failed != 0)
  {
   itsSearchPrgModel.incrementNumErrorMsgs(1);
   setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), buildNotFoundMessage("Probe primer group"));
  }
  // Homology and avoided-template hits from the pair search are stored as notes for the sequence.
  if (homologyHit) {
   setProbeTargetStatus(itsSelSeqInfo.getSeqNo(), "PrimerPair pair falls in homology region.", 1);
  }
  if (avoidTemplateHit) {
   setProbeTargetStatus(itsSelSeqInfo.getSeqNo(), "PrimerPair pair falls in avoid template region.", 1);
  }
  // Progress is first raised by the gap to its maximum before the run is marked done.
  itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
  itsSearchPrgModel.incrementNumSeqsProcessed(1);
  itsSearchPrgModel.setHasRejectionDetails(hasErrorMessages(itsSelSeqInfoList));
  itsSearchPrgModel.setDone(); 
  itsSearchPrgModel.updateCurrentValue(step);  
 }

 /**
  * True when there are results and the run continues. Otherwise counts the sequence as processed
  * with an error and finishes the model, so the caller must return at once.
  */
 private boolean hasValidResults(List results) {
  if ((!results.isEmpty()) && (itsSearchPrgModel.isRunning()))
  {
   return true;
  }
  itsSearchPrgModel.incrementNumSeqsProcessed(1);
  itsSearchPrgModel.incrementNumErrorMsgs(1);
  itsSearchPrgModel.setDone();
  return false;
 }

 private List searchPrimerPairs(String primerString)
 {
  
  int step = itsSelSeqInfo.getProgressUnits() / 15;
  itsSearchPrgModel.updateCurrentValue(step);
  // The stored primer parameters replace the working ones for the rest of the evaluation.
  primerParams = dbSearchParams.getScorpionPrimerParams();

  PrimerSearch primerSearchObj;

  if (!primerParams.isImportPrimers())
  {
   new TemplateStruct();
   AvoidRegions oligoScorer = new HomologyAvoidRegions();
   
   TemplateStruct templateStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
  
   List avoidRegions = new ArrayList();
   try {
    avoidRegions = ManagerRegistry.getBlastSettings().getHomologyRegions(itsSelSeqInfo.getSeqNo());
   }
   catch (Exception ex) {
    ex.printStackTrace();
   }

   oligoScorer.setRegions(0, avoidRegions);

   String[] pairSequences = evaluateParams.getPPairSeq();
   
   // the pair is swapped when the probe is not output in sense orientation
   if (evaluateParams.isEvalBeacon())
   { 
    // The orientation flag comes from the stored probe settings when a beacon is also evaluated,
    // otherwise from the evaluation's own probe settings; with sense output off, the two pair
    // sequences swap places.
    if (!dbSearchParams.getScorpionProbeParameters().isOutputSenseProbe()) {
     String swap = "";
     swap = pairSequences[0];
     pairSequences[0] = pairSequences[1];
     pairSequences[1] = swap;
    }
   }
   else
   {
    if (!evaluateParams.getScorpionProbeParameters().isOutputSenseProbe()) {
     String swap = "";
     swap = pairSequences[0];
     pairSequences[0] = pairSequences[1];
     pairSequences[1] = swap;
    }
   }
   boolean found = false;
   // The pair counts as present when the first sequence occurs and the reverse complement of the
   // second occurs after its start; a first sequence at 50 starts the second search at 51.
   String antiSenseTarget = SequenceUtil.reverseComplement(pairSequences[1]);
   int senseIndex = primerString.indexOf(pairSequences[0]);
   if ((senseIndex != -1) && 
    (primerString.indexOf(antiSenseTarget, senseIndex + 1) != -1))
    found = true;
   if (!found)
   {
    // The end message is hidden and a dialog shown instead; the empty list then stops
    // evaluateSearch.
    itsSearchPrgModel.setShowEndMsg(false);
    itsSearchPrgModel.setDone();
    MessageDialog.showDlg(PrimerBundle.getValue("BEACON_PAIR_NOT_FOUND"));
    return new ArrayList();
   }
   ManualPrimerParams manualParams = new ManualPrimerParams(primerParams, pairSequences);
   primerSearchObj = 
     new PrimerSearch(primerString, new Snp(), itsSearchPrgModel, manualParams, itsRConds, itsSelSeqInfo, oligoScorer, templateStruct);
  } else
  {
   ManualPrimerParams manualParams = new ManualPrimerParams(primerParams, null); 
   // Imported primers are evaluated without template structure or homology scoring.
   primerSearchObj = 
    new PrimerSearch(primerString, new Snp(), itsSearchPrgModel, manualParams, itsRConds, itsSelSeqInfo, importedPrimers);
  }

  primerSearchObj.search();

  // A search error clears the stored results and sets the error status only while the run is
  // active; the pairs found are still returned.
  if ((primerSearchObj.getErrorCode() != 0) && (itsSearchPrgModel.isRunning()))
   clearScorpionStatus(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), primerSearchObj.getErrorMessage());
  minTa = primerSearchObj.getMinTa();
  maxTa = primerSearchObj.getMaxTa();
  
  List pairs = primerSearchObj.getPrimerPairs();
  itsSearchPrgModel.updateCurrentValue(step);
  homologyHit = primerSearchObj.isInHomologyRegion();
  avoidTemplateHit = primerSearchObj.isInAvoidedTemplate();
  return pairs;
 }

 private List searchScorpions(String sequence, PrimerPair givenPair)
 {
  int step = itsSelSeqInfo.getProgressUnits() / 10;
  itsSearchPrgModel.updateCurrentValue(step);

  // With a given pair, both parameter sets switch to the stored ones and only the dG check
  // settings come from the evaluation.
  if (givenPair != null)
  {
   primerParams = dbSearchParams.getScorpionPrimerParams();
   probeParams = dbSearchParams.getScorpionProbeParameters();

   probeParams.setToCalculateDG(evaluateParams.getScorpionProbeParameters().isToCalculateDG());
   probeParams.setScorpDG_Min(evaluateParams.getScorpionProbeParameters().getScorpDG_Min());
   probeParams.setScorpDG_Max(evaluateParams.getScorpionProbeParameters().getScorpDG_Max());
  }
  else
  {
   // Without a pair, the primer distance and tolerance are read before probeParams is replaced and
   // then copied into the stored probe settings.
   int primerDist = probeParams.getProbeScorpPrimerDist();
   
   int primerDistTol = probeParams.getProbeScorpPrimerDistTol();
   
   probeParams = dbSearchParams.getScorpionProbeParameters();

   probeParams.setProbeScorpPrimerDist(primerDist);
   probeParams.setProbeScorpPrimerDistTol(primerDistTol);
   

   probeParams.setToCalculateDG(evaluateParams.getScorpionProbeParameters().isToCalculateDG());
   probeParams.setScorpDG_Min(evaluateParams.getScorpionProbeParameters().getScorpDG_Min());
   probeParams.setScorpDG_Max(evaluateParams.getScorpionProbeParameters().getScorpDG_Max());
  }


  // the beacon sequence without its stems
  String loop = evaluateParams.getBeaconSeq().substring(evaluateParams.getStemLen(), evaluateParams.getBeaconSeq().length() - evaluateParams.getStemLen());
  
  // A 30-base beacon with stem length 5 gives the 20 bases at indices 5 to 24; with sense output
  // off, their reverse complement is looked up instead.
  int loopIndex = sequence.indexOf(loop);
  if (!evaluateParams.getScorpionProbeParameters().isOutputSenseProbe()) {
   loopIndex = sequence.indexOf(SequenceUtil.reverseComplement(loop));
  }
  if (loopIndex == -1)
  {
   itsSearchPrgModel.setShowEndMsg(false);
   itsSearchPrgModel.setDone();
   MessageDialog.showDlg(ScorpionBundle.getValue("SCORPION_NOT_FOUND"));
   return new ArrayList();
  }
  // Kept in the field so that evaluateSearch can call findScorpions and calculateHybrids on it.
  scorpionSearcher =
    new ScorpionBeaconSearcher(sequence, new Snp(), itsSearchPrgModel, 
    probeParams, itsRConds, itsSelSeqInfo, 
    evaluateParams.getBeaconSeq(), evaluateParams.getStemLen(), givenPair);
  scorpionSearcher.search();
  if (itsSearchPrgModel.isRunning())
  {
   if (scorpionSearcher.getErrorCode() != 0)
   {
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), scorpionSearcher.getErrorMessage());
   }
  }

  List probes = scorpionSearcher.getProbes();
  itsSearchPrgModel.updateCurrentValue(step);
  return probes;
 }

 /**
  * Template structure and homology regions are loaded first; a failure stops the loading where it
  * happened and the search runs with whatever was set.
  */
 private List searchPrimersForBeacon(String sequence, Beacon beacon)
 {
  TemplateStruct templateStruct = new TemplateStruct();
  AvoidRegions oligoScorer = new HomologyAvoidRegions();
  try {
   templateStruct = ManagerRegistry.getTempStructSettings().getTemplateStruct(itsSelSeqInfo.getSeqNo());
    
   List avoidRegions = new ArrayList();
   avoidRegions = ManagerRegistry.getBlastSettings().getHomologyRegions(itsSelSeqInfo.getSeqNo());
   oligoScorer.setRegions(0, avoidRegions);
  }
  catch (Exception ex) {
   ex.printStackTrace();
  }

  // Alternate count and search effort are raised on the shared primerParams before the search and
  // stay set afterwards.
  primerParams.setAlternateOligoCount(10000);
  primerParams.setSearchEffort(100);
  BeaconPrimerSearch beaconSearcher = 
          new BeaconPrimerSearch( itsSearchPrgModel, primerParams, itsRConds, itsSelSeqInfo, sequence, oligoScorer, templateStruct);
  beaconSearcher.search(beacon);
  minTa = beaconSearcher.getMinTa();
  maxTa = beaconSearcher.getMaxTa();
  if (beaconSearcher.getErrorCode() != 0) {
   if (itsSearchPrgModel.isRunning()) {
    clearScorpionStatus(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo
      .getTableIndex(), beaconSearcher.getErrorMessage());
   }
  }
  return beaconSearcher.getPrimerPairs();
 }

 /**
  * Restricts the probe search window to lie between the sense and antisense primer positions, then
  * searches probes there.
  */
 private List searchScorpionsForPair(String dbSequence, PrimerPair primer)
 {
  PrimerEnd sensePrimer = primer.getSensePrimer();
  PrimerEnd antiSensePrimer = primer.getAntiSensePrimer();

  probeParams.setProbeStartRange(sensePrimer.getPosition());
  probeParams.setProbeEndRange(antiSensePrimer.getPosition());
  scorpionSearcher =
    new ScorpionSearcher(dbSequence, new Snp(), itsSearchPrgModel, 
        probeParams, itsRConds, itsSelSeqInfo, new HomologyAvoidRegions());
  scorpionSearcher.search();
  if (itsSearchPrgModel.isRunning())
  {
   if (scorpionSearcher.getErrorCode() != 0)
   {
    itsSearchPrgModel.incrementNumErrorMsgs(1);
    setScorpionError(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), scorpionSearcher.getErrorMessage());
   }
  }
  return scorpionSearcher.getProbes();
 }

 /**
  * Filters the pairs in place against the first beacon, then keeps only position 0: the beacon's
  * index set becomes {0} and every other position is nulled, leaving one pair for removeNulls to
  * compact. Returns whether any pair fitted.
  */
 private boolean filterByBeacon(List primerList, List beaconList)
 {
  boolean primerAdded = false;
  TreeSet primerIndices = new TreeSet();
  ArrayList temp = new ArrayList(primerList);

  TreeSet beaconIndices = new TreeSet();
  int index = 0;
  Beacon beacon = (Beacon)beaconList.get(0);
  filterPrimerPairs(primerList, beacon);
  if (!primerList.isEmpty()) {
   primerAdded = true;
  }
  beaconIndices.add(new Integer(index));
  beacon.setPrimerIndexSet(beaconIndices);
  primerIndices.add(new Integer(index++));

  for (int n = 0; n < primerList.size(); n++) {
   if (!primerIndices.contains(new Integer(n))) {
    primerList.set(n, null);
   }
  }
  temp = null;

  return primerAdded;
 }

 /**
  * Three Tm mismatches and two distance rejections give " No Probe primer group found: 5 rejected
  * (  Tm Mismatch: 3  Distance: 2 )"; with no rejections only the prefix remains.
  */
 protected String buildNotFoundMessage(String itemName)
 {
  String summary = buildRejectionSummary();

  StringBuffer buffer = new StringBuffer(" No ");
  buffer.append(itemName);
  buffer.append(" found: ");
  if (rejectedCount > 0)
  {
   buffer.append(rejectedCount);
   buffer.append(" rejected (");
   buffer.append(summary);
   buffer.append(" )");
  }
  return buffer.toString();
 }

 /**
  * Each call adds the three counters to rejectedCount again, so a second call would count them
  * twice.
  */
 protected String buildRejectionSummary()
 {
  StringBuffer buffer = new StringBuffer();
  int total = tmMismatchCount + distanceCount + crossDimerCount;

  rejectedCount += total;

  if (total > 0)
  {
   if (tmMismatchCount > 0) {
    buffer.append("  Tm Mismatch: " + tmMismatchCount);
   }
   if (distanceCount > 0) {
    buffer.append("  Distance: " + distanceCount);
   }
   if (crossDimerCount > 0) {
    buffer.append("  Cross Dimer: " + crossDimerCount);
   }
  }
  return buffer.toString();
 }

 /**
  * Halving the weight ranks the beacon lower instead of dropping it when no given pair fits.
  */
 private void adjustBeaconScore(Beacon beacon)
 {
  beacon.setWeight(beacon.getWeight() / 2.0F);
 }

 /**
  * Removes every pair that does not fit the beacon and gives the beacon the indices of those that
  * do. A pair fits when both primer Tm values reach the beacon Tm, its gap to the probe lies in
  * the distance window on the side set by orientation, and checkBeaconTm accepts its cross dimers.
  * Each rejection raises one counter.
  */
 private void filterPrimerPairs(List primerPairsList, Beacon beacon)
 {
  int groupCount = 0;
  // Distance 10 with tolerance 8 gives a minimum of max(1, 2) = 2 and a maximum of min(15, 18) =
  // 15; a tolerance above the distance still leaves a minimum of 1.
  int rawMinDistance = probeParams.getProbeScorpPrimerDist() -
    probeParams.getProbeScorpPrimerDistTol();

  int maxDistance = Math.min(15, probeParams.getProbeScorpPrimerDist() + 
    probeParams.getProbeScorpPrimerDistTol());

  int minDistance = Math.max(1, rawMinDistance);
  TreeSet acceptedIndices = new TreeSet();
  Beacon probe = beacon;

  probe.getBases();
  float tmAverage = probe.getTm();

  TreeSet currentPrimersSet = new TreeSet();
  int index = 0;

  for (Iterator pairIterator = primerPairsList.iterator(); pairIterator.hasNext(); index++)
  {
   PrimerPair pair = (PrimerPair)pairIterator.next();
   PrimerEnd sensePrimer = pair.getSensePrimer();
   PrimerEnd antiSensePrimer = pair.getAntiSensePrimer(); 

   if (!((sensePrimer.getTm() >= tmAverage) && (antiSensePrimer
     .getTm() >= tmAverage)))
   {
    tmMismatchCount += 1;
    pairIterator.remove();
   } else
   {
    // antiSenseStart is the lowest base of the antisense primer, counted back from its position,
    // and senseEnd is the highest base of the sense primer.
    int antiSenseStart = antiSensePrimer.getPosition() - antiSensePrimer.getLength() + 1;
    int senseEnd = sensePrimer.getPosition() + sensePrimer.getLength() - 1;
    
    boolean inRange = false;

    // Orientations 0, 2 and 3: the gap from the probe's last base to the antisense primer must lie
    // strictly inside the window, and the sense primer must end before the probe. A probe at 100
    // of length 25 ends at 124; an antisense primer at 150 of length 20 starts at 131, a gap of 7,
    // inside 2 to 15.
    switch (probe.getOrientation())
    {
    case 2: 
    case 3: 
    case 0: 
     if ((antiSenseStart - (probe.getstartPos() + probe.getLength() - 1) > minDistance) &&
       (antiSenseStart - (probe.getstartPos() + probe.getLength() - 1) < maxDistance) &&
       (senseEnd < probe.getstartPos()))
      inRange = true; break;
    // Orientations 1, 4 and 5 count the probe downward from its start, so the gap runs from the
    // sense primer's end to the probe's lowest base, and the antisense primer must start past the
    // probe start.
    case 1:
    case 4: 
    case 5: 
     if ((probe.getstartPos() - probe.getLength() + 1 - senseEnd > minDistance) && 
       (probe.getstartPos() - probe.getLength() + 1 - senseEnd < maxDistance) &&
       (antiSenseStart > probe.getstartPos())) {
      inRange = true;
     }

     break;
    }

    if (inRange)
    {
     if (checkBeaconTm(beacon, sensePrimer.getSequence(), antiSensePrimer.getSequence()))
     {
      currentPrimersSet.add(new Integer(index));
      acceptedIndices.add(new Integer(index));
     } else {
      crossDimerCount += 1;
      pairIterator.remove();
     }
    } else {
     distanceCount += 1;
     pairIterator.remove();
    }
   }
  }
  // With no fitting pair, the beacon's earlier index set stays; the caller then drops the beacon
  // because the list is empty.
  if (currentPrimersSet.size() != 0)
  {
   groupCount++;
   probe.setPrimerIndexSet(currentPrimersSet);
  }
 }

 /**
  * Same tests as filterPrimerPairs, but a pair must pass for both beacons at once and both receive
  * the same index set. Here the window bounds are inclusive and the primer ends lie one base
  * further out than in the single form.
  */
 private void filterPrimerPairsDual(List list, Beacon beacon1, 
          Beacon beacon2)
 {
  int groupCount = 0;
  int rawMinDistance = probeParams.getProbeScorpPrimerDist() -
    probeParams.getProbeScorpPrimerDistTol();

  int maxDistance = Math.min(15, probeParams.getProbeScorpPrimerDist() + 
    probeParams.getProbeScorpPrimerDistTol());

  int minDistance = Math.max(1, rawMinDistance);

  TreeSet acceptedIndices = new TreeSet();

  Beacon probe1 = beacon1;
  Beacon probe2 = beacon2;

  probe1.getBases();
  probe2.getBases();

  float tmAverage1 = probe1.getTm();
  float tmAverage2 = probe2.getTm();

  TreeSet primerIndices = new TreeSet();
  int index = 0;

  for (Iterator pairIterator = list.iterator(); pairIterator.hasNext(); index++)
  {
   PrimerPair pair = (PrimerPair)pairIterator.next();
   PrimerEnd sensePrimer = pair.getSensePrimer();
   PrimerEnd antiSensePrimer = pair.getAntiSensePrimer(); 

   if (!((sensePrimer.getTm() >= tmAverage1) && (antiSensePrimer
     .getTm() >= tmAverage1) && (sensePrimer.getTm() >= tmAverage2) && (antiSensePrimer
     .getTm() >= tmAverage2)))
   {
    tmMismatchCount += 1;
    pairIterator.remove();
   } else
   {
    int antiSenseStart = antiSensePrimer.getPosition() - antiSensePrimer.getLength();
    int senseEnd = sensePrimer.getPosition() + sensePrimer.getLength();
    boolean inRange = false;

    switch (probe1.getOrientation())
    {
    case 2:
    case 3: 
    case 0: 
     if ((antiSenseStart - (probe1.getstartPos() + probe1.getLength() - 1) >= minDistance) &&
       (antiSenseStart - (probe1.getstartPos() + probe1.getLength() - 1) <= maxDistance) &&
       (senseEnd < probe1.getstartPos()) &&
       (antiSenseStart - (probe2.getstartPos() + probe2.getLength() - 1) >= minDistance) &&
       (antiSenseStart - (probe2.getstartPos() + probe2.getLength() - 1) <= maxDistance) &&
       (senseEnd < probe2.getstartPos())) {
      inRange = true;
     }break;
    case 1:
    case 4: 
    case 5: 
     if ((probe1.getstartPos() - probe1.getLength() + 1 - senseEnd >= minDistance) && 
       (probe1.getstartPos() - probe1.getLength() + 1 - senseEnd <= maxDistance) &&
       (antiSenseStart > probe1.getstartPos()) && (
       (probe2.getstartPos() - probe2.getLength() + 1 - senseEnd >= minDistance) && 
       (probe2.getstartPos() - probe2.getLength() + 1 - senseEnd <= maxDistance)) &&
       (antiSenseStart > probe2.getstartPos())) {
      inRange = true;
     }
     break;
    }

    if (inRange)
    {
     if ((checkBeaconTm(beacon1, sensePrimer.getSequence(), antiSensePrimer.getSequence())) 
       && (checkBeaconTm(beacon2, sensePrimer.getSequence(), 
       antiSensePrimer.getSequence())))
     {
      primerIndices.add(new Integer(index));
      acceptedIndices.add(new Integer(index));
     } else {
      crossDimerCount += 1;
      pairIterator.remove();
     }
    } else {
     distanceCount += 1;
     pairIterator.remove();
    }
   }
  }
  if (primerIndices.size() != 0)
  {
   groupCount++;
   probe1.setPrimerIndexSet(primerIndices);
   probe2.setPrimerIndexSet(primerIndices);
  }
 }

 // true when the beacon's cross dimer dG with both primers stays above the limit
 private boolean checkBeaconTm(Beacon beacon, String primerEnd1, String primerEnd2)
 {
  // With a limit of -6, dG values of -4 and -7 fail because -7 is below the limit, and -7, the
  // lower of the two, is stored as the beacon's cross dimer dG.
  boolean bool = false;
  float dg1 = hybridCalc.calcDimerDG(beacon.getBases(), primerEnd1);
  
  float dg2 = hybridCalc.calcDimerDG(beacon.getBases(), primerEnd2);

  if ((dg1 >= crossDimerLimit) && (dg2 >= crossDimerLimit)) {
   bool = true;
  }
  if (dg2 < dg1) dg1 = dg2;
  beacon.setCrossDimerDG(dg1);
  return bool;
 }

 /**
  * The penalty adds a dimer term, dgFactor times the stored dG squared, to the base penalty. With
  * a limit of -6 and a dG of -3 the product is 0.4995, so the term is about 0.25.
  */
 private void computeScores(List beaconList)
 {
  float deviationScale = 6.0F;
  float dgFactor = 0.999F / crossDimerLimit;
  DecimalFormat scoreFormat = new DecimalFormat("###0.#;-##0.#");

  for (Iterator beaconIterator = beaconList.iterator(); beaconIterator
    .hasNext();)
  {
   Beacon beacon = (Beacon)beaconIterator.next();
   float penalty = dgFactor * beacon.getCrossDimerDG();

   penalty *= penalty;

   beacon.setPenalty(penalty + beacon.getBasePenalty());
   beacon.setSortPenalty(penalty + beacon.getBasePenalty());

   // The score uses only the base penalty: 100 times one minus the root of base over 6, so a base
   // penalty of 1.5 scores 50 and one of 6 scores 0.
   float score = (float)(100.0D * (1.0D - Math.sqrt(beacon.getBasePenalty() / deviationScale)));
   try
   {
    // Formatting and parsing back rounds the score to one decimal, so 66.6667 becomes 66.7.
    score = scoreFormat.parse(scoreFormat.format(score)).floatValue();
   } catch (ParseException ex) {
    ex.printStackTrace();
   }

   beacon.setScore(score);

   beacon.setRating(SequenceUtil.searchStatusFor(score));
  }
 }

 /**
  * Walks the beacons and primerGroups together, so the lists must line up one to one. Each
  * beacon's index set is rebuilt from the positions of its group's pairs in uniquePrimers; a pair
  * missing from the set yields -1. primerDataList becomes a copy in that same order.
  */
 public void assignGroups(List list)
 {
  new HashSet();
  Iterator beaconIterator = list.iterator();
  Iterator groupIterator = primerGroups.iterator();
  List allPrimers = new ArrayList(uniquePrimers);
  while (beaconIterator.hasNext())
  {
   Beacon beacon = (Beacon)beaconIterator.next();
   List group = (ArrayList)groupIterator.next();
   Set indices = new HashSet();
   for (int m = 0; m < group.size(); m++)
   {
    PrimerPair primer = (PrimerPair)group.get(m);
    indices.add(new Integer(allPrimers.indexOf(primer)));
   }

   beacon.setPrimerIndexSet(new TreeSet(indices));
  }

  primerDataList = new ArrayList(allPrimers);
 }

 /**
  * Keeps only the probes and pairs that some scorpion uses, in order of first use.
  * remapBeaconIndices must run while uniquePrimers still holds the old order, before it is
  * replaced.
  */
 private void updateScorpionLists(List scorpionList, List beaconList)
 {
  Set probes = new LinkedHashSet();
  Set primers = new LinkedHashSet();
  for (Iterator scorpionIterator = scorpionList.iterator(); scorpionIterator
    .hasNext();)
  {
   ScorpionData scorpion = (ScorpionData)scorpionIterator
     .next();
   probes.add(scorpion.getProbe());
   primers.add(scorpion.getPrimer());
  }

  List probeList = new ArrayList(probes);
  remapBeaconIndices(probeList, primers);
  uniquePrimers = primers;
  primerDataList = new ArrayList(uniquePrimers);
  probeDataList = probeList;
 }

 /**
  * With an old order of [A, B, C], a new order of [C, A] and a beacon set of {0, 1}, A maps to 1
  * and B is gone and is removed from the old set, giving {1}. A beacon whose set becomes empty is
  * removed from the list.
  */
 private void remapBeaconIndices(List beaconList, Set primerSet)
 {
  int index = -1;
  List newPrimers = new ArrayList(primerSet);
  List oldPrimers = new ArrayList(uniquePrimers);
  for (Iterator beaconIterator = beaconList.iterator(); beaconIterator
    .hasNext();)
  {
   Beacon beacon = (Beacon)beaconIterator.next();

   TreeSet oldIndices = beacon.getPrimerIndexSet();
   TreeSet newIndices = new TreeSet();
   Iterator indexIterator = oldIndices.iterator();
   while (indexIterator.hasNext())
   {
    index = ((Integer)indexIterator.next())
      .intValue();
    index = newPrimers.indexOf(oldPrimers.get(index));
    if (index != -1)
     newIndices.add(new Integer(index));
    else {
     indexIterator.remove();
    }
   }
   if (oldIndices.isEmpty())
    beaconIterator.remove();
   else
    beacon.setPrimerIndexSet(newIndices);
  }
 }

 /**
  * Positions come from the lists set by updateScorpionLists; an item missing from them gets -1.
  */
 public void assignIndices(List scorpionList)
 {
  for (Iterator scorpionIterator = scorpionList.iterator(); scorpionIterator
    .hasNext();)
  {
   ScorpionData scorpion = (ScorpionData)scorpionIterator.next();
   scorpion.setProbeIndex(probeDataList.indexOf(scorpion
     .getProbe()));
   scorpion.setPrimerIndex(primerDataList.indexOf(scorpion
     .getPrimer()));
  }
 }

 /**
  * Compacts the list in place, removing the nulls left by filterAgainstPrimers or filterByBeacon,
  * and rebuilds uniquePrimers in the new order, so index sets made before this call no longer
  * match.
  */
 private void removeNulls(List primerList)
 {
  Iterator primerIterator = primerList.iterator();
  Object element = null;

  while (primerIterator.hasNext())
  {
   element = primerIterator.next();
   if (element == null)
   {
    primerIterator.remove();
   }
  }
  uniquePrimers = new LinkedHashSet(primerList);
 }

 /**
  * Unlike filterPrimerPairs, each beacon is tested against every pair and no pair is removed
  * during the loop, so indices stay stable across beacons. A beacon with no fitting pair is
  * removed, and a pair that fits no beacon is set to null at the end.
  */
 private void filterAgainstPrimers(List primerList, List beaconList, boolean evaluating)
 {
  int groupCount = 0;

  int rawMinDistance = probeParams.getProbeScorpPrimerDist() -
    probeParams.getProbeScorpPrimerDistTol();

  int maxDistance = Math.min(15, probeParams.getProbeScorpPrimerDist() + 
    probeParams.getProbeScorpPrimerDistTol());

  int minDistance = Math.max(1, rawMinDistance);

  TreeSet acceptedIndices = new TreeSet();

  for (Iterator beaconIterator = beaconList.iterator(); beaconIterator.hasNext();)
  {
   Beacon beacon = (Beacon)beaconIterator.next();

   beacon.getBases();
   float tmAverage = beacon.getTm();

   TreeSet beaconPrimers = new TreeSet();
   int index = 0;
   for (Iterator pairIterator = primerList.iterator(); pairIterator
     .hasNext(); index++)
   {
    PrimerPair pair = (PrimerPair)pairIterator.next();
    PrimerEnd sensePrimer = pair.getSensePrimer();
    PrimerEnd antiSensePrimer = pair.getAntiSensePrimer(); 
    
    if (!((sensePrimer.getTm() >= tmAverage) && (antiSensePrimer
      .getTm() >= tmAverage)))
    {
     // Counters grow once per beacon-pair combination, so one pair can be counted several times.
     tmMismatchCount += 1;
    }
    else
    {
     int antiSenseStart = antiSensePrimer.getPosition() - antiSensePrimer.getLength();
     int senseEnd = sensePrimer.getPosition() + sensePrimer.getLength();

     boolean inRange = false;

     switch (beacon.getOrientation())
     {
     case 2: 
     case 3: 
     case 0: 
      if ((antiSenseStart - (beacon.getstartPos() + beacon.getLength() - 1) >= minDistance) &&
        (antiSenseStart - (beacon.getstartPos() + beacon.getLength() - 1) <= maxDistance) &&
        (senseEnd < beacon.getstartPos()))
       inRange = true; break;
     case 1:
     case 4: 
     case 5: 
      if ((beacon.getstartPos() - beacon.getLength() + 1 - senseEnd >= minDistance) && 
        (beacon.getstartPos() - beacon.getLength() + 1 - senseEnd <= maxDistance) &&
        (antiSenseStart > beacon.getstartPos())) {
       inRange = true;
      }

      break;
     }

     if (inRange)
     {
      if (checkBeaconTm(beacon, sensePrimer.getSequence(), antiSensePrimer.getSequence()))
      {
       beaconPrimers.add(new Integer(index));
       acceptedIndices.add(new Integer(index));
      } else {
       crossDimerCount += 1;
      }
     } else
      distanceCount += 1;
    }
   }
   if (beaconPrimers.size() == 0)
   {
    beaconIterator.remove();
   } else {
    groupCount++;
    beacon.setPrimerIndexSet(beaconPrimers);
   }
  }
  // Nulling instead of removing keeps each beacon's index set valid for buildPrimerGroups.
  for (int index = 0; index < primerList.size(); index++)
  {
   if (!acceptedIndices.contains(new Integer(index)))
   {
    primerList.set(index, null);
   }
  }
 }

 /**
  * Reads serialized parameters from the data files folder under the working directory, from the
  * SYBR file when the flag is 1 and the general file otherwise. Any failure, such as a missing
  * file or a failed cast, returns fresh defaults of the matching type.
  */
 public PrimerParameters loadPrimerParams(int isSYBR)
 {
  Object loaded = null;
  String fileName = "";
  if (isSYBR == 1)
  { 
   fileName = FileBundle.getValue("SYBR_PRIMER_PARAM");
  } else
  {     
   fileName = FileBundle.getValue("PRIMER_PARAM");
  }
  try
  {
   ObjectInputStream inputStream = 
    new ObjectInputStream(new FileInputStream(
     new StringBuilder(String.valueOf(System.getProperty("user.dir")))
      .append(System.getProperty("file.separator"))
      .append(FileBundle.getValue("DATA_FILES_FOLDER"))
      .append(System.getProperty("file.separator"))
      .append(fileName).toString()));

   loaded = (PrimerParameters)inputStream.readObject();
   inputStream.close();
  } catch (Exception ex) {
   if (isSYBR == 1)
   {
    
    loaded = new SYBRGreenPrimerParams();
   } else
   {
    loaded = new ScorpionPrimerParams();
   }
  }
  return (PrimerParameters)loaded;
 }

 // probe range spans from the smallest start to the largest end of the imported primers
 public void computeProbeRange(List list)
 {
  // Sense starts of 10 and 40 with antisense start plus length of 220 and 205 give a range of 10
  // to 221. An empty list leaves the start at the largest int and the end at 1.
  int start = 2147483647;
  int end = 0;
  int maxPos = 0;
  int minPos = 2147483647;

  for (int index = 0; index < list.size(); index++)
  {
   OligoPosition position = (OligoPosition)list.get(index);
   if (start > position.senseStart)
    start = position.senseStart;
   int k = position.antiSenseLength + position.antiSenseStart;
   if (end < k)
    end = k;
   if (minPos > position.senseEnd)
    minPos = position.senseEnd;
   if (minPos > position.antiSenseStart)
    minPos = position.antiSenseStart;
   if (maxPos < position.senseEnd)
    maxPos = position.senseEnd;
   if (maxPos < position.antiSenseStart)
    maxPos = position.antiSenseStart;
  }
  end++;
  probeRangeStart = start;
  probeRangeEnd = end;
 }



 /**
  * Appends one group per beacon, in beacon order, to primerGroups without clearing it. Indices are
  * resolved against the list as it stands, so this must run before removeNulls.
  */
 private void buildPrimerGroups(List primerList, List beaconList)
 {
  List group = new ArrayList();

  for (Iterator beaconIterator = beaconList.iterator(); beaconIterator
    .hasNext();)
  {
   Beacon beacon = (Beacon)beaconIterator.next();
   TreeSet indices = beacon.getPrimerIndexSet();
   for (Iterator indexIterator = indices.iterator(); indexIterator.hasNext();)
   {
    Integer index = (Integer)indexIterator.next();
    group.add((PrimerPair)primerList.get(index.intValue()));
   }
   primerGroups.add(group);
   group = new ArrayList();
  }
 }

 /**
  * Acts only while the run is active: deletes every stored result for the sequence, including
  * hybrids and the mode 10 homology hits and results, stores the message, and sets both status
  * fields and table cells to the error status.
  */
 private void setScorpionError(int seqNo, int row, String errorMessage)
 {
  if (itsSearchPrgModel.isRunning())
  {
   TableModel tableModel = itsTableModel;
   ScorpionPropsStore scorpionSettings =
     ManagerRegistry.getScorpionSettings();
   scorpionSettings.deleteProbes(seqNo);
   scorpionSettings.deleteScorpions(seqNo);
   scorpionSettings.deleteHybrids(seqNo);
   DBModuleFactory.getScorpionPrimerModuleInstance().deletePrimers(seqNo);
   ManagerRegistry.getScorpionSearch().deleteParams(seqNo);
   ManagerRegistry.getPrimerSearch().deleteParams(seqNo, 10);
   scorpionSettings.setError("ScorpionError", seqNo, errorMessage);
   ManagerRegistry.getBlastSettings().deleteHits(seqNo, 10);
   ManagerRegistry.getBlastSettings().deleteResults(seqNo, 10);
   ManagerRegistry.getSequenceSettings().setSearchState(seqNo, 0);
   AbstractOligoApplication.itsSeqModule.setField(seqNo, "SCORPIONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
   
   AbstractOligoApplication.itsSeqModule.setField(seqNo, "SCORPIONPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);

   tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], row, GUIConstants.SCORPION_COLUMN_INDEX);
   tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], row, GUIConstants.PRIMER_COLUMN_INDEX);
  }
 }

 /**
  * Same cleanup without the running check and without deleting hybrids; the evaluation helpers
  * call it when a primer search reports an error.
  */
 private void clearScorpionStatus(int seqNo, int row, String errorMessage)
 {
  TableModel tableModel = itsTableModel;
  AbstractOligoApplication.itsSeqModule.setField(seqNo, "SCORPIONPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);

  AbstractOligoApplication.itsSeqModule.setField(seqNo, "SCORPIONSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);

  DBModuleFactory.getScorpionPrimerModuleInstance().deletePrimers(seqNo);
  ManagerRegistry.getScorpionSettings().deleteProbes(seqNo);
  ManagerRegistry.getScorpionSettings().deleteScorpions(seqNo);
  ManagerRegistry.getScorpionSearch().deleteParams(seqNo);
  ManagerRegistry.getPrimerSearch().deleteParams(seqNo, 10);
  ManagerRegistry.getScorpionSettings().setError("ScorpionError", seqNo, errorMessage);
  ManagerRegistry.getBlastSettings().deleteHits(seqNo, 10);
  ManagerRegistry.getBlastSettings().deleteResults(seqNo, 10);
  ManagerRegistry.getSequenceSettings().setSearchState(seqNo, 0);
  tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], row, GUIConstants.PRIMER_COLUMN_INDEX);

  tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], row, GUIConstants.SCORPION_COLUMN_INDEX);
 }

 /**
  * Only flag 1 writes the note to the primer store.
  */
 private void setProbeTargetStatus(int seqNo, String errorMessage, int flag) {
  if (flag == 1)
   DBModuleFactory.getScorpionPrimerModuleInstance().setMessage(seqNo, errorMessage);
 }

 /**
  * Error codes of 3, 3 and 0, in that order, leave hasResults at 3, 3 and then 0, where it stays
  * for the rest of the run.
  */
 private void accumulateCounts(BeaconPrimerSearch primerSearch)
 {
  if ((primerSearch.getErrorCode() != 0) && (hasResults != 0)) {
   hasResults = primerSearch.getErrorCode();
  }
  else
   hasResults = 0;
  senseCount += primerSearch.getSenseCount();
  antiSenseCount += primerSearch.getAntiSenseCount();
  pairCount += primerSearch.getPairCount();
  tmMismatchTotal += primerSearch.getTmMismatchCount();
  prodLenTotal += primerSearch.getProdLenCount();
  highTaTotal += primerSearch.getHighTaCount();
  lowTaTotal += primerSearch.getLowTaCount();
  ambiguousTotal += primerSearch.getAmbiguousCount();
  crossDimerTotal += primerSearch.getCrossDimerCount();
  avoidedRegionTotal += primerSearch.getAvoidedRegionCount();
  snpRegionTotal += primerSearch.getSnpRegionCount();
  highTaEstTotal += primerSearch.getHighTaEstCount();
  lowTaEstTotal += primerSearch.getLowTaEstCount();
  positionTotal += primerSearch.getPositionCount();
  runsTotal += primerSearch.getRunsCount();
  ambiguousBaseTotal += primerSearch.getAmbiguousBaseCount();
  hairpinTotal += primerSearch.getHairpinCount();
  dimerTotal += primerSearch.getDimerCount();
  highTmTotal += primerSearch.getHighTmCount();
  lowTmTotal += primerSearch.getLowTmCount();
  gcClampTotal += primerSearch.getGcClampCount();
  endDgTotal += primerSearch.getEndDgCount();
  secStructTotal += primerSearch.getSecStructCount();
  miscTotal += primerSearch.getMiscCount();

  homologyTotal += primerSearch.getHomologyCount();
 }

 /**
  * Reports the earliest stage that came up empty: first a missing sense or antisense primer with
  * single-primer rejections, then missing pairs with pair-level rejections; null when both stages
  * found something.
  */
 private String buildFailureMessage()
 {
  if ((senseCount < 1) || (antiSenseCount < 1))
  {
   StringBuffer buffer = null;
   if (senseCount < 1)
    buffer = new StringBuffer(" No sense primer found:  ");
   else {
    buffer = new StringBuffer(" No anti sense primer found:  ");
   }
   int total = positionTotal + hairpinTotal + dimerTotal + runsTotal + ambiguousBaseTotal + highTmTotal + lowTmTotal + highTaEstTotal + lowTaEstTotal + avoidedRegionTotal + gcClampTotal + endDgTotal + homologyTotal + secStructTotal;

   if (total > 0)
   {
    buffer.append(intFormat.format(total));
    buffer.append(" rejected (");
    if (ambiguousBaseTotal > 0)
    {
     buffer.append("  AmbiguousBase: ");
     buffer.append(intFormat.format(ambiguousBaseTotal));
    }

    if (positionTotal > 0)
    {
     buffer.append("  Position: ");
     buffer.append(intFormat.format(positionTotal));
    }

    if (runsTotal > 0)
    {
     buffer.append("  Runs: ");
     buffer.append(intFormat.format(runsTotal));
    }

    if (hairpinTotal > 0)
    {
     buffer.append("  Hairpin: ");
     buffer.append(intFormat.format(hairpinTotal));
    }

    if (dimerTotal > 0)
    {
     buffer.append("  Dimer: ");
     buffer.append(intFormat.format(dimerTotal));
    }

    if (highTmTotal > 0)
    {
     buffer.append("  High Tm: ");
     buffer.append(intFormat.format(highTmTotal));
    }

    if (lowTmTotal > 0)
    {
     buffer.append("  Low Tm: ");
     buffer.append(intFormat.format(lowTmTotal));
    }

    if (highTaEstTotal > 0)
    {
     buffer.append("  High Ta Estimated: ");
     buffer.append(intFormat.format(highTaEstTotal));
    }

    if (avoidedRegionTotal > 0)
    {
     buffer
       .append("  PrimerPair Falls in the Avoided region: ");

     buffer.append(intFormat.format(avoidedRegionTotal));
    }

    if (lowTaEstTotal > 0)
    {
     buffer.append("  Low Ta Estimated: ");
     buffer.append(intFormat.format(lowTaEstTotal));
    }

    if (gcClampTotal > 0)
    {
     buffer.append("  GC Clamp: ");
     buffer.append(intFormat.format(gcClampTotal));
    }

    if (endDgTotal > 0)
    {
     buffer.append("  3EndDG: ");
     buffer.append(intFormat.format(endDgTotal));
    }

    if (homologyTotal > 0)
    {
     buffer.append(" Fall in homology region: ");
     buffer.append(homologyTotal);
    }

    if (secStructTotal > 0)
    {
     buffer.append(" Sec Struct: ");
     buffer.append(intFormat
       .format(secStructTotal));
    }
    buffer.append(" )");
   }
   return buffer.toString();
  }

  if (pairCount < 1)
  {
   StringBuffer buffer = new StringBuffer(" No primer pairs found:  ");
   int total = tmMismatchTotal + prodLenTotal + highTaTotal + lowTaTotal + ambiguousTotal + crossDimerTotal + avoidedRegionTotal + snpRegionTotal;

   if (total > 0)
   {
    buffer.append(intFormat.format(total));
    buffer.append(" rejected (");
    if (prodLenTotal > 0)
    {
     buffer.append("  ProdLen: ");
     buffer.append(intFormat.format(prodLenTotal));
    }

    if (tmMismatchTotal > 0)
    {
     buffer.append("  TmMismatch: ");
     buffer.append(intFormat.format(tmMismatchTotal));
    }

    if (ambiguousTotal > 0)
    {
     buffer.append("  Ambiguous Bases: ");
     buffer.append(intFormat.format(ambiguousTotal));
    }

    if (highTaTotal > 0)
    {
     buffer.append("  High TaOpt: ");
     buffer.append(intFormat.format(highTaTotal));
    }

    if (lowTaTotal > 0)
    {
     buffer.append("  Low TaOpt: ");
     buffer.append(intFormat.format(lowTaTotal));
    }

    if (crossDimerTotal > 0)
    {
     buffer.append("  Cross Dimer: ");
     buffer.append(intFormat.format(crossDimerTotal));
    }

    // Printed with the one-decimal pattern, which shows a whole count without a decimal point.
    if (avoidedRegionTotal > 0.0F)
    {
     buffer.append("  Beacon Avoided Region: ");
     buffer.append(oneDecimalFormat
       .format(avoidedRegionTotal));
    }

    if (snpRegionTotal > 0.0F)
    {
     buffer.append("  SNP Region: ");
     buffer.append(oneDecimalFormat.format(snpRegionTotal));
    }

    buffer.append(" )");
   }
   return buffer.toString();
  }

  return null;
 }

 /**
  * Stores the working probe and primer parameters for the sequence; the primer parameters go under
  * mode 10, the same mode that setScorpionError deletes.
  */
 public void saveSearchParams(int seqNo, int flag)
 {
  ManagerRegistry.getScorpionSearch().saveParams(probeParams, seqNo,  null);
  ManagerRegistry.getPrimerSearch().saveParams(primerParams, seqNo,  10, null);
 }

 /**
  * In pair mode, the scorpions at each even position and the next one form one ScorpionPair so
  * that a pair sorts as a unit. Duplicates are dropped through a HashSet before sorting by natural
  * order, and the list is refilled in that order, unpacked again in pair mode.
  */
 private void sortScorpions(List list)
 {
  ArrayList temp = new ArrayList();
  int pairMode = 0;

  ScorpionData firstScorpion = (ScorpionData)list.get(0);
  
  // The first element's type decides the mode for the whole list.
  if ((firstScorpion.getType() == 2) || (firstScorpion.getType() == 4)) {
   pairMode = 1;
  }

  if (pairMode != 0)
  {
   for (int m = 0; m < list.size(); m += 2)
   {
    ScorpionData first = (ScorpionData)list.get(m);
    ScorpionData second = (ScorpionData)list.get(m + 1);
    ScorpionPair scorpionPair = new ScorpionPair(first, second);
    temp.add(scorpionPair);
   }
  }
  else {
   temp.addAll(list);
  }
  HashSet distinct = new HashSet();
  distinct.addAll(temp);

  temp.clear();
  temp.addAll(distinct);
  Collections.sort(temp);
  list.clear();
  if (pairMode != 0)
  {
   for (int m = 0; m < temp.size(); m++)
   {
    ScorpionPair scorpionPair = (ScorpionPair)temp.get(m);
    list.add(scorpionPair.getFirst());
    list.add(scorpionPair.getSecond());
   }
  } else {
   list.addAll(temp);
  }
 }

 /**
  * Matching uses equals, so every beacon equal to the given one is marked.
  */
 private void markSelected(List list, Beacon beacon) {
  for (Iterator beaconIterator = list.iterator(); beaconIterator.hasNext();)
  {
   Beacon candidate = (Beacon)beaconIterator.next();
   if (candidate.equals(beacon))
    candidate.setSelected(1);
  }
 }

 // true when any stored error message carries a rejection breakdown in parentheses
 private boolean hasErrorMessages(List list) {
  boolean bool = false;

  List temp = new ArrayList();
  Iterator seqIterator = list.iterator();
  int seqNo;
  // Stops early once the run is no longer active. For each sequence the scorpion error is used,
  // and the primer note only when that error is empty.
  while ((seqIterator.hasNext()) && (itsSearchPrgModel.isRunning())) {
   seqNo = ((SelectedSeqInfo)seqIterator.next()).getSeqNo();
   String scorpionError = ManagerRegistry.getScorpionSettings().getError("ScorpionError", seqNo);
   String primerError = DBModuleFactory.getScorpionPrimerModuleInstance().getMessage(seqNo);
   if ((scorpionError == null) || (scorpionError.trim().length() == 0))
   {
    if ((primerError != null) && (primerError.trim().length() != 0))
     temp.add(primerError);
   } else
    temp.add(scorpionError);
  }
  for (Iterator messageIterator = temp.iterator(); messageIterator.hasNext();)
  {
   String message = (String)messageIterator.next();
   // A '(' marks a message carrying a rejection breakdown, as built by the not-found and failure
   // messages.
   if ((message != null) && (message.indexOf('(') != -1)) {
    bool = true;
   }
  }

  return bool;
 }

 public boolean filterByDgRange(List list)
 {
  // The settings are negated: a minimum of 2 and a maximum of 12 keep hybrids with dG strictly
  // between -12 and -2. Returns whether any hybrid is left.
  float minDG = -probeParams.getScorpDG_Min();
  float maxDG = -probeParams.getScorpDG_Max();
  float dg = 0.0F;

  for (Iterator hybridIterator = list.iterator(); hybridIterator.hasNext();)
  {
   ScorpionPathData hybrid = (ScorpionPathData)hybridIterator.next();
   dg = hybrid.getDG();
   if (!((dg < minDG) && (dg > maxDG)))
   {
    hybridIterator.remove();
    dgRejectCount += 1;
   }
  }
  return list.size() > 0;
 }

 // hybrids come in pairs; a rejected one also removes its partner
 public boolean filterPairsByDgRange(List list)
 {
  float minDG = -probeParams.getScorpDG_Min();
  float maxDG = -probeParams.getScorpDG_Max();
  float dg = 0.0F;

  int i = -1;

  Iterator hybridIterator = list.iterator();
  List temp = new ArrayList();
  while (hybridIterator.hasNext())
  {
   i++;
   ScorpionPathData hybrid = (ScorpionPathData)hybridIterator.next();
   dg = hybrid.getDG();
   if ((dg < minDG) && (dg > maxDG))
    continue;
   temp.add(new Integer(i));

   int partnerIndex = -1;
   // Hybrids at positions 2k and 2k+1 are partners, so an even index also marks the next one and
   // an odd index the previous one.
   if ((i == 0) || (i % 2 == 0)) {
    temp.add(new Integer(i + 1));
   } else {
    temp.add(new Integer(i - 1));
   }
   // Only the rejected hybrid is counted, not its partner.
   dgRejectCount += 1;
  }

  // Duplicates are removed and removal runs from the highest index down, so earlier removals do
  // not shift later ones. With six hybrids and index 3 rejected, 3 and 2 go and four remain.
  Set distinct = new HashSet(temp);
  List sortedIndices = new ArrayList(distinct);
  Collections.sort(sortedIndices);
  Collections.reverse(sortedIndices);

  for (Iterator indexIterator = sortedIndices.iterator(); indexIterator.hasNext();)
  {
   Integer index = (Integer)indexIterator.next();
   // intValue makes this a removal by position rather than by object.
   list.remove(index.intValue());
  }

  return list.size() > 0;
 }

 /**
  * For "Probe-Target hybrid" with 4 rejections this gives "Probe-Target hybrid free energy not
  * within specified range: 4 rejected. "; an empty name gives an empty string.
  */
 public String buildDgMessage(String msg)
 {
  if (msg.length() == 0) {
   return "";
  }

  StringBuffer buffer = new StringBuffer();
  buffer.append(msg);
  buffer
    .append(" free energy not within specified range: ");
  if (dgRejectCount > 0)
  {
   buffer.append(dgRejectCount);
   buffer.append(" rejected. ");
  }
  return buffer.toString();
 }

 /**
  * Selects the first kept hybrid, plus the second one in pair mode, and deselects the rest.
  * Scorpions whose start and end equal a selected hybrid are selected and their probe and pair
  * positions recorded, then every probe and pair in the saved lists is marked by whether it sits
  * at one of those positions.
  */
 public void markSelectedPrimers(List list, List scorpionList, boolean hairpins)
 {
  ScorpionPathData secondPath = null;

  ScorpionPathData firstPath = (ScorpionPathData)list.get(0);
  firstPath.setSelected(1);

  if (hairpins)
  {
   secondPath = (ScorpionPathData)list.get(1);
   secondPath.setSelected(1);
  }

  if (hairpins) { 
   for (int k = 2; k < list.size(); k++) {
    ((ScorpionPathData)list.get(k)).setSelected(0);
   }
  }
  else
  {
   for (int k = 1; k < list.size(); k++) {
    ((ScorpionPathData)list.get(k)).setSelected(0);
   }
  }
  int firstStart = firstPath.getStartPos();
  int firstEnd = firstPath.getEndPos();
  int secondStart = -1;
  int secondEnd = -1;
  if (hairpins)
  {
   secondStart = secondPath.getStartPos(); 
   secondEnd = secondPath.getEndPos();   
  }
  int probeIndex1 = -1;
  int primerIndex1 = -1;
  int probeIndex2 = -1;
  int primerIndex2 = -1;

  // Without pair mode, scorpions not matching the first hybrid are deselected; in pair mode a
  // scorpion matching neither hybrid keeps its current flag.
  for (int idx = 0; idx < scorpionList.size(); idx++) {
   ScorpionData scorpion = (ScorpionData)scorpionList.get(idx);
   if ((scorpion.getStartPos() == firstStart) && (scorpion.getEndPos() == firstEnd))
   {
    scorpion.setSelected(1);
    probeIndex1 = probeDataList.indexOf(scorpion.getProbe());
    primerIndex1 = primerDataList.indexOf(scorpion.getPrimer());
   }
   else if (hairpins)
   {
    if ((scorpion.getStartPos() == secondStart) && (scorpion.getEndPos() == secondEnd))
    {
     scorpion.setSelected(1);
     probeIndex2 = probeDataList.indexOf(scorpion.getProbe());
     primerIndex2 = primerDataList.indexOf(scorpion.getPrimer());
    }
   }
   else scorpion.setSelected(0);
  }

  // Positions stay -1 when no scorpion matched, and then every probe and pair is unmarked.
  for (int idx = 0; idx < probeDataList.size(); idx++) {
   if ((idx != probeIndex1) && (idx != probeIndex2)) {
    ((Beacon)probeDataList.get(idx)).setSelected(0);
   } else {
    ((Beacon)probeDataList.get(idx)).setSelected(1);
   }
  }

  for (int idx = 0; idx < primerDataList.size(); idx++) {
   if ((idx != primerIndex1) && (idx != primerIndex2)) {
    ((PrimerPair)primerDataList.get(idx)).setChecked(0);
   } else {
    ((PrimerPair)primerDataList.get(idx)).setChecked(1);
   }
  }
 }

 /**
  * Acts only while the run is active; a non-empty message deletes the stored hybrids before the
  * message is stored.
  */
 private void markPthError(int seqNo, String errorMessage) {
  if (itsSearchPrgModel.isRunning())
  {
   ScorpionPropsStore scorpionSettings = ManagerRegistry.getScorpionSettings();

   if (errorMessage.length() != 0) {
    scorpionSettings.deleteHybrids(seqNo);
   }
   
   scorpionSettings.setHybridError("ScorpionPTHError", seqNo, errorMessage);
  }
 }

 /**
  * Keeps the scorpions whose start and end equal some hybrid's, in scorpion order; a scorpion
  * matching several hybrids is added once per match.
  */
 public List matchScorpionPairs(List list, List scorpionList)
 {
  List matched = new ArrayList();

  int k = -1;
  int m = -1;

  for (Iterator scorpionIterator = scorpionList.iterator(); scorpionIterator.hasNext();)
  {
   ScorpionData scorpion = (ScorpionData)scorpionIterator.next();
   int start = scorpion.getStartPos();
   int end = scorpion.getEndPos();

   for (Iterator hybridIterator = list.iterator(); hybridIterator.hasNext();)
   {
    ScorpionPathData hybrid = (ScorpionPathData)hybridIterator.next();
 
    if ((start != hybrid.getStartPos()) || (end != hybrid.getEndPos()))
     continue;
    matched.add(scorpion);
   }
  }
  return matched;
 }
}
