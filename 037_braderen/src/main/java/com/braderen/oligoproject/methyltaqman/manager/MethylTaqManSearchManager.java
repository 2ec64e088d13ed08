/*
 * Finds methylation-specific probes and the primer pairs that go with them for the selected
 * sequences, then writes the results to the database and to the results table. execute picks one
 * of two paths by analysis type. The automatic path searches every selected sequence. The manual
 * path evaluates user-given oligos on the first selected sequence. Both paths read the converted
 * sequence for the chosen strand, get a probe list and a primer list, and pair them with group or
 * groupManualTqPrimer. genResult then renumbers the pairs, and it must run before the save loop
 * because it fills the result arrays and itsPrimerStatusList that the save loop reads. Rejection
 * counters are shared fields that feed the error text built by formaSearchErrMsg.
 */
package com.braderen.oligoproject.methyltaqman.manager;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methylprimer.data.ManualMethylPrimerParams;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.methyltaqman.analysis.c;
import com.braderen.common.methyltaqman.data.EvaluateMethylTaqManSearchParameters;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.PrimerIndexes;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

public class MethylTaqManSearchManager extends OligoAnalysisManager
{
    /**
     * Set only by the automatic-search constructor and null otherwise, which is why
     * saveMethylTaqResult and savePrimerResult fall back to itsEvalTqSrchParam for the strand.
     */
    private MethylTaqManSearchParameters itsParameter;
    private MethylTaqManParameters itsMethylTaqManParam;
    private PrimerParameters itsMethylTqPrimerParams;//this will be an instance of MethylTaqManPrimerParams
    /**
     * Filled by genResult with one list per sequence that kept a probe, in the same order as the
     * tempSeqNos arrays that the save loops index by position.
     */
    private List[] itsTaqManResultListArr, itsPrimerResultListArr;
    /**
     * genResult appends one status per kept sequence, the status of its checked primer pair, and
     * the save loops read it back by the same position.
     */
    private List itsPrimerStatusList = new ArrayList();
    /**
     * Holds the negated multiplex dG limit, so a limit of 9 is stored as -9; isPassInMux then
     * accepts alignment scores of -9 or higher.
     */
    private float itsCDimerDgLimit;
    private CpGIsland itsSelectedCpGIsland;
    /**
     * Together with itsTmTolerance this sets the primer Tm window that group and
     * isTaqPrimerAssociate apply around each probe's Tm.
     */
    private float itsTmDiff;
    private float itsTmTolerance;
    private ThermoCalculator itsAnalysis;
    /**
     * Rejection counters raised by group, reset per sequence in search, and turned into message
     * text by genSearchErrStr.
     */
    private int itsFailInTMMatch = 0;
    private int itsFailInTqPriDist = 0;
    private int itsFailInTQPriCD = 0;
    /**
     * Grows by each call's total in genSearchErrStr; formaSearchErrMsg prints it only when it is
     * above zero.
     */
    private int itsRejectedTaqGroup;
    private int itsFailToLieOnIsland =0;
    /**
     * Used only by the manual path; itsLastMethylTaqSearchParams supplies the parameter sets that
     * evaluatePrimer and evaluateTaqMan switch to.
     */
    private EvaluateMethylTaqManSearchParameters itsEvalTqSrchParam;
    private MethylTaqManSearchParameters itsLastMethylTaqSearchParams;
    List itsPrimerSeqList;

    public MethylTaqManSearchManager( List selSeqInfoList, SearchProgressModel searchPrgModel,
                                ReactionConditions rConds, TableModel table, int type,
                                MethylTaqManSearchParameters param, CpGIsland selectedIsland)
    {
        // The superclass sets the inherited fields used below, such as itsRConds, itsAnalysisType
        // and itsSearchPrgModel.
        super(selSeqInfoList, searchPrgModel, rConds, table, type);

        itsParameter = param;
        itsMethylTaqManParam = itsParameter.getMethylTaqManParameters();
        itsMethylTqPrimerParams = itsParameter.getMethylTaqManPrimerParameters();
        itsSelectedCpGIsland = selectedIsland;
        // The thermodynamic calculator depends on itsRConds, so it can only be built after super
        // has run.
        itsAnalysis = new ThermoCalculator(itsRConds);

        itsTmDiff = itsMethylTaqManParam.getMethylTqPrmTmDiff();
        itsTmTolerance = itsMethylTaqManParam.getMethylTqPrmTmDiffTol();
        // Negated so that isPassInMux can compare alignment scores directly with >=.
        itsCDimerDgLimit = -itsMethylTaqManParam.getMultiplexDGlimit();
     }

    public MethylTaqManSearchManager( List selSeqInfoList, SearchProgressModel searchPrgModel,
          ReactionConditions rConds, TableModel table, int type,
          EvaluateMethylTaqManSearchParameters param, MethylTaqManSearchParameters lastTaqManParam, CpGIsland selectedIsland)
    {
       // Constructor for the manual evaluation path; itsParameter stays null here.
       super(selSeqInfoList, searchPrgModel, rConds, table, type);

       itsEvalTqSrchParam = param;
       itsMethylTaqManParam = itsEvalTqSrchParam.getMethylTaqManParameters();
       itsMethylTqPrimerParams = itsEvalTqSrchParam.getMethylTaqManPrimerParameters();
       // Kept for evaluatePrimer and evaluateTaqMan, which replace the primer and probe parameters
       // with those of this earlier search.
       itsLastMethylTaqSearchParams = lastTaqManParam;
       itsSelectedCpGIsland = selectedIsland;
       itsAnalysis = new ThermoCalculator(itsRConds);

       itsTmDiff = itsMethylTaqManParam.getMethylTqPrmTmDiff();
       itsTmTolerance = itsMethylTaqManParam.getMethylTqPrmTmDiffTol();
       itsCDimerDgLimit = -itsMethylTaqManParam.getMultiplexDGlimit();
    }


    /**
     * Runs the search selected by the analysis type.
     */
    public void execute()
    {
      // Type 7 runs the automatic search and type 8 the manual evaluation; any other value does
      // nothing and never calls setDone.
      switch (itsAnalysisType)
      {
        case 7 :
           methylTaqManSearch();
           break;
        case 8:
           mannualTaqManSearch();
      }
    }

    /**
     * Any exception from search is printed and swallowed, so setDone is still reached and the
     * progress model is closed.
     */
    public void methylTaqManSearch()
    {
        try
        {
            Thread.currentThread().sleep(200);//Short delay before the search starts.
            search();
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }

        itsSearchPrgModel.setDone();
    }

    /**
     * Handles one selected sequence per loop pass until the list ends or the user stops the
     * search, then builds and saves results for the sequences that kept at least one probe.
     */
    public void search() throws Exception
    {
        itsSelSeqInfoList = getSelSeqInfoList();
        // get(0) throws if the selection list is empty, so at least one selected sequence is
        // required.
        itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);

        // These fixed search settings apply to every sequence in this run.
        itsMethylTqPrimerParams.setAlternateOligoCount(10000);
        itsMethylTqPrimerParams.setSearchEffort(100);
        // ind counts sequences with kept results and fills the temp arrays from slot 0. j indexes
        // the per-sequence start and end range arrays and goes up once per sequence processed.
        int ind = 0;
        int j=0;
        int numSelSeqs =  itsSelSeqInfoList.size();
        // Sized for every selected sequence, but only the first ind slots are filled and read
        // later.
        List[] tempTaqMmanList = new List[numSelSeqs];
        List[] tempPrimerList =  new List[numSelSeqs];
        int[] tempSeqNos =  new int[numSelSeqs];
        int[] tempTableIndexes =  new int[numSelSeqs];
        String[] selAccArr =  new String[numSelSeqs];
        String seq;

        Iterator it = itsSelSeqInfoList.iterator();
        // getContinueSearch turning false stops the loop before the next sequence.
        while (it.hasNext() && itsSearchPrgModel.getContinueSearch() ==true)
        {
            // Reset per sequence so that error messages count only this sequence's rejections.
            zeroFailuerCount();
            itsSelSeqInfo = (SelectedSeqInfo) it.next();
            setSelectedSeqInfo(itsSelSeqInfo);

            saveMethylSearchInfo(itsSelSeqInfo.getSeqNo(), itsSelectedCpGIsland.getCpgIslandNumber(), itsParameter.isSenseStrandSelected());

            // seq is the stored sequence. taqSearchSeq is the converted form for the chosen
            // strand, where code 2 goes with sense and 3 with antisense, the same codes
            // saveMethylSearchInfo uses.
            seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
            String taqSearchSeq = null;

            TemplateStruct tmpStruct = null;

            if(itsParameter.isSenseStrandSelected())
            {
               taqSearchSeq = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(itsSelSeqInfo.getSeqNo(), 2);
            }
            else
            {
                taqSearchSeq = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(itsSelSeqInfo.getSeqNo(), 3);
            }
            //set the primer search range for this sequence
            itsMethylTqPrimerParams.setBPStartRange(itsMethylTaqManParam.getStartRange()[j]);
            // The range arrays must have an entry for each selected sequence, because j reaches
            // the last selected index.
            itsMethylTqPrimerParams.setBPEndRange(itsMethylTaqManParam.getEndRange()[j]);

            // j++ passes the current sequence index and then advances it for the next pass.
            com.braderen.common.methyltaqman.analysis.b taqMSarch = new com.braderen.common.methyltaqman.analysis.b(taqSearchSeq, seq,
                                                                                                        new Snp(), itsSearchPrgModel,
                                                                                                        itsMethylTaqManParam,
                                                                                                        itsRConds,
                                                                                                        itsSelSeqInfo,
                                                                                                        j++,
                                                                                                        new HomologyAvoidRegions());
            taqMSarch.search();

            // The error is recorded, but processing still goes on with whatever list ap() returns.
            if (itsSearchPrgModel.getContinueSearch() && taqMSarch.getNumErrorMsg() != 0)
            {
                  itsSearchPrgModel.incrementNumErrorMsgs(1);
                  saveMethylTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), taqMSarch.getErrorMsg(), false);
                }


                // The items in this list are cast to MethylTaqMan by group and by the code below.
                List tqList = taqMSarch.ap();
                //fetch the new start position
                int lowestStartPosition = taqMSarch.goto_();
                // When the list is empty or the search was stopped, the sequence is only counted
                // as processed and no primer search runs.
                if (!tqList.isEmpty() && itsSearchPrgModel.getContinueSearch())
                {
                     //Primer Search with taqMan as reference
                     boolean isSense =itsParameter.isSenseStrandSelected();
                     List cHomologySeqList;
                     // An empty structure is the default; a stored strand-specific one replaces it
                     // only when template structure avoidance is on.
                     tmpStruct =  new TemplateStruct();

                     if (itsMethylTqPrimerParams.isAvoidTemplateStruct())
                     {
                         if(isSense)
                             tmpStruct = DBModuleFactory.getTemplateStructModule().getSenseResult(itsSelSeqInfo.getSeqNo());
                         else
                             tmpStruct = DBModuleFactory.getTemplateStructModule().getAntiSenseResult(itsSelSeqInfo.getSeqNo());
                     }
                     // The homology list is read for the same strand code, 2 or 3, as the
                     // converted bases; with avoidance off it stays empty.
                     if (itsMethylTqPrimerParams.isAvoidCHomology())
                     {
					 cHomologySeqList = new ArrayList();
                        if(isSense)
                          cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(itsSelSeqInfo.getSeqNo(), 2);
						else
							cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getMethylCHomologySeqList(itsSelSeqInfo.getSeqNo(), 3);
					 }
					 else
					 	cHomologySeqList = new ArrayList();
                     AvoidRegions methylTaqManAvoidRegions = new HomologyAvoidRegions();                     
                     methylTaqManAvoidRegions.addAvoidedRegions(0, cHomologySeqList);//CHomology-->repeat
                     //called Primer Analysis in Methyl package
                     com.braderen.common.methylprimer.analysis.a primerSrch = new com.braderen.common.methylprimer.analysis.a(itsSearchPrgModel,
                                                                                                                                 (MethylTaqManPrimerParams)itsMethylTqPrimerParams,
                                                                                                                                 itsRConds,
                                                                                                                                 itsSelSeqInfo,
                                                                                                                                 taqMSarch.getOrigSeq(),
                                                                                                                                 seq,
                                                                                                                                 lowestStartPosition,
                                                                                                                                 methylTaqManAvoidRegions,
                                                                                                                                 tmpStruct                                  );

                    // The primer search is handed taqMSarch.getOrigSeq() and lowestStartPosition
                    // from the probe search object, together with the avoid regions and template
                    // structure built above.
                    primerSrch.search();
                    // Primer errors are saved but grouping still runs on whatever list aA() gives.
                    if (itsSearchPrgModel.getContinueSearch() && primerSrch.getNumErrorMsg() != 0)
                    {
                         saveMethylTaqManPrimerErrResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), primerSrch.getErrorMsg());
                    }

                    List primerList = primerSrch.aA();

                    // group removes probes with no passing primer pair from tqList in place and
                    // sets unused primerList slots to null, so index positions stay valid.
                    group(primerList, tqList, false);

                    itsSearchPrgModel.incrementNumSeqsProcessed(1);

                    // Checks the list again because group may have removed every probe.
                    if (!tqList.isEmpty())
                    {
                        // At most 51 probes per sequence go on to genResult.
                        tqList = tqList.subList(0, Math.min(51, tqList.size()));
                        tempSeqNos[ind] = itsSelSeqInfo.getSeqNo();
                        tempTableIndexes[ind] = itsSelSeqInfo.getTableIndex();
                        selAccArr[ind] = itsSelSeqInfo.getAccNo();
                        tempPrimerList[ind] = primerList;
                        // ind goes up only after all five slots for this sequence are written.
                        tempTaqMmanList[ind++] = tqList;
                    }
                    else
                    {
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                        itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength()/5);
                        // Built after group so that the message includes this sequence's Tm,
                        // distance and cross-dimer rejections.
                        String errMsg = formaSearchErrMsg("TaqMan®-Primer group");
                        // When the primer list is empty, true is passed, so the stored primer
                        // records and status are left in place.
                        saveMethylTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), errMsg, primerList.isEmpty());
                    }
                }
                else
                {
                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                }
        }

        itsSearchPrgModel.setAccNoArr(selAccArr);
        // Each kept sequence gets a copy of its top-ranked probe, the one at index 0.
        MethylTaqMan[] finalTaqMan = new MethylTaqMan[ind];
        int[] selectedTaqmanIndexes = new int[ind];
        for (int i = 0; i < ind; i++)
        {
            selectedTaqmanIndexes[i] = 0;
            MethylTaqMan taqMan = (MethylTaqMan) tempTaqMmanList[i].get(0);
            finalTaqMan[i] = new MethylTaqMan(taqMan);
            // A separate TreeSet keeps the original primer indices here, because genResult
            // renumbers the sets on the list entries but reads these copies to find the selected
            // pair in tempPrimerList.
            finalTaqMan[i].setPrimerIndexSet(new TreeSet(taqMan.getPrimerIndexSet()));
        }

        PrimerIndexes primerIndexes = new PrimerIndexes(selectedTaqmanIndexes);
        // Fills itsTaqManResultListArr, itsPrimerResultListArr and itsPrimerStatusList, which the
        // save loop below depends on.
        genResult(finalTaqMan, tempTaqMmanList, tempPrimerList, primerIndexes, selectedTaqmanIndexes);

        // Adds the remaining amount so the progress bar ends at its maximum.
        itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());

        // For each kept sequence, saves parameters, then probes, then primers; the position i
        // matches the order genResult used to append statuses.
        for (int i = 0; i < ind; i++)
        {
            String primerStatus = (String)itsPrimerStatusList.get(i);
            saveMethylTaqParameters(tempSeqNos[i], i);
            saveMethylTaqResult(itsTaqManResultListArr[i], tempSeqNos[i], tempTableIndexes[i]);
            savePrimerResult(itsPrimerResultListArr[i], tempSeqNos[i], tempTableIndexes[i], primerStatus);
        }
    }

    /*
     * This method groups primer with taqMan
     */
    private void group(List primerList, List taqList, boolean checkCpGinSeq)
       {
           // For each probe, scans every primer pair and keeps the indices of pairs that pass the
           // Tm window, the distance rule for the probe type and the cross-dimer check, plus the
           // CpG island check when checkCpGinSeq is true. Only the manual path passes true.
           // Indices are positions in primerList and are counted for rejected pairs too.
           PrimerPair primerPair;
           MethylTaqMan taqMan;
           int addedTaq = 0;
           // Lower and upper limits on the gap between the probe and the nearer primer inner edge.
           int minDiff = itsMethylTaqManParam.getMinPriMethylTqDiff();
           int maxDiff = itsMethylTaqManParam.getMaxPriMethylTqDiff();
           // Collects every index used by any probe, so that all other primer slots can be set to
           // null at the end.
           TreeSet totalUsedPrimers = new TreeSet();

           Iterator taqIterator = taqList.iterator();

           while (taqIterator.hasNext())
           {
               taqMan = (MethylTaqMan) taqIterator.next();
               String taqASeq =taqMan.getBases();

               // Window around the probe Tm less the offset. With probe Tm 68, offset 8 and
               // tolerance 2, both primers must lie in 58 to 62.
               float minTm = taqMan.getTm() - itsTmDiff - itsTmTolerance;
               float maxTm = taqMan.getTm() - itsTmDiff + itsTmTolerance;
               TreeSet taqPrimers = new TreeSet();

               int i = 0;

               // Iterate through each of the primers, and determine if they pass the test.
               Iterator itr = primerList.iterator();

               // Reset for each pair before the type switch, so a pass from an earlier pair never
               // carries over.
               boolean passedTest = false;
               int sensePrimerStart, antisensePrimerEnd;

               // Each pass takes one pair; continue primerLoop moves to the next pair, and the
               // bare break below leaves once the iterator runs out.
               primerLoop:
               while (true)
               {
                   if (itr.hasNext())
                   {
                       primerPair = (PrimerPair) itr.next();
                       Primer sensePrimer = primerPair.getSensePrimer();
                       Primer antisensePrimer = primerPair.getAntiSensePrimer();

                       //check TM Match
                       if (!(sensePrimer.getTm() >= minTm) || !(sensePrimer.getTm() <= maxTm) || !(antisensePrimer.getTm() >= minTm) || !(antisensePrimer.getTm() <= maxTm))
                       {
                           // i goes up before every continue so that it stays equal to the pair's
                           // position in primerList.
                           itsFailInTMMatch++;
                           i++;
                           continue;
                       }

                       //check distance between taq Man and its primers
                       antisensePrimerEnd = antisensePrimer.getstartPos() - antisensePrimer.getLength();
                       // Inner edges of the amplicon. For a sense primer at 100 with length 20 and
                       // an antisense primer at 300 with length 22, the edges are 120 and 278.
                       sensePrimerStart = sensePrimer.getstartPos() + sensePrimer.getLength();
                       passedTest = false;
                       switch (taqMan.getType())
                       {
                           case 0:
                           case 2:
                           case 3:
                               // For types 0, 2 and 3, the gap from the sense edge to the probe
                               // start must be within minDiff..maxDiff and the probe end must not
                               // pass the antisense edge. A probe at 140 with length 25 gives a
                               // gap of 20 and an end of 165, which is not past 278.
                               if ((taqMan.getstartPos() - sensePrimerStart >= minDiff) && (taqMan.getstartPos() - sensePrimerStart <= maxDiff) && (antisensePrimerEnd >= ((int) taqMan.getstartPos() + (int) taqMan.getLength())))
                                   passedTest = true;
                           break;
                           case 1:
                           case 4:
                           case 5:
                               // For types 1, 4 and 5, the gap is measured from the probe start
                               // back from the antisense edge, and the sense edge must not pass
                               // the probe start less its length. A probe at 250 with length 25
                               // gives 278-250=28, and 120 is not past 225.
                               if ((antisensePrimerEnd - taqMan.getstartPos() >= minDiff) && (antisensePrimerEnd - taqMan.getstartPos() <= maxDiff) && (sensePrimerStart <= ((int) taqMan.getstartPos() - (int) taqMan.getLength())))
                                   passedTest = true;
                           break;
                           // Probe types other than 0 to 5 leave passedTest false, so every pair
                           // counts as a distance failure.
                           default:
                       }

                       if (!passedTest)
                       {
                           itsFailInTqPriDist++;
                           i++;
                           continue primerLoop;
                       }

                       // Check compatibility
                       if (!isPassInMux(taqASeq, sensePrimer.getBases(), antisensePrimer.getBases()))
                       {
                           // Cross-dimer rejection, where either primer's alignment with the probe
                           // scores below itsCDimerDgLimit.
                           itsFailInTQPriCD++;
                           i++;
                           continue primerLoop;
                       }

                       // If we get here, the pair of sense and anti-sense primers passed the tests
                       if(checkCpGinSeq == false)
                       {
                           // The same Integer is added to this probe's set and to the overall used
                           // set.
                           taqPrimers.add(new Integer(i));
                           totalUsedPrimers.add(new Integer(i));
                       }
                       else
                       {
                           // Island membership is tested on the primer start positions only; see
                           // isOnCpGIsland.
                           if(isOnCpGIsland(primerPair))
                           {
                                 taqPrimers.add(new Integer(i));
                                 totalUsedPrimers.add(new Integer(i));
                           }
                           else
                           {
                               // Counted so that manualSearch can report an island-specific
                               // message when no probe is kept.
                               itsFailToLieOnIsland++;
                           }


                       }


                       // A probe keeps at most 51 primer pairs; the rest of the list is not
                       // scanned for it.
                       if (taqPrimers.size() >= 51)
                           break;
                       i++;
                       continue;
                   }
                   break;
               }

               if (taqPrimers.size() == 0)
               {
                   // Removing through the iterator is the only safe way to drop the current probe
                   // while iterating.
                   taqIterator.remove();
               }
               else
               {
                   // Only probes that keep at least one pair count toward the 51-probe limit.
                   addedTaq++;
                   taqMan.setPrimerIndexSet(taqPrimers);
               }

               // Rejected probes have already been removed, so the 51 accepted probes sit at
               // positions 0 to 50 and later ones were never tested.
               if (addedTaq >= 51)
                   break;
           }

           if (taqList.size() > 51)
           {
               // The tail is copied into a new list before removeAll, so the removal does not
               // change the view being read.
               List removeTqms = new ArrayList(taqList.subList(51, taqList.size()));
               taqList.removeAll(removeTqms);
           }

           // Slots are set to null instead of removed so that the stored indices still point at
           // the right pairs; genResult only reads indices found in probe sets.
           for (int i = 0; i < primerList.size(); i++)
           {
               if (!totalUsedPrimers.contains(new Integer(i)))
                   primerList.set(i, null);
           }
     }

     /**
      * Does nothing if the search was stopped. Otherwise it clears stored probe results, records
      * the error, sets the probe status to SEARCH_STATUS[3] in the database and the table, and
      * also resets the primer data when primerAnalysisNotDone is false.
      */
     private void saveMethylTaqManErrorResult(int seqNo, int tableIndex, String errorMessage, boolean primerAnalysisNotDone)
     {
        if (itsSearchPrgModel.getContinueSearch() )
        {
            TableModel tm = itsTableModel;
            MethylTaqManModule methylTaqModule = DBModuleFactory.getMethylTaqManModuleInstance();
            // With false, the stored primer rows are deleted and the primer status goes back to
            // SEARCH_STATUS[0].
            if (!primerAnalysisNotDone)
            {
                DBModuleFactory.getMethylTaqManPrimerModule().delete(seqNo);
                PApplication.itsSeqModule.updateSearchStatus(seqNo, "METHYLTAQMANPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
                tm.setValueAt(IAppParameters.SEARCH_STATUS[0], tableIndex, GUIConstants.METHYLPRIMER_COLUMN_INDEX);
            }
            methylTaqModule.delete(seqNo);
            DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(seqNo, 7);
            DBModuleFactory.getMethylTaqManModuleInstance().addSearchError("METHYLSEARCHINFO", seqNo, errorMessage);
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "METHYLTAQMANSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
            tm.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
        }
    }

    /**
     * Stores the probe list for one sequence and copies the status of its first entry to the
     * sequence record and the table. Skipped once the search has been stopped.
     */
    private void saveMethylTaqResult(List methylTaqResultList, int selSeqNo, int tableIndex)
    {
        if (itsSearchPrgModel.getContinueSearch())
        {
            MethylTaqManModule methylTaqModule = DBModuleFactory.getMethylTaqManModuleInstance();
            TableModel tm = itsTableModel;
            // genResult puts the checked probe at position 0, so its status stands for the whole
            // sequence.
            MethylTaqMan taqMan = (MethylTaqMan) methylTaqResultList.get(0);
            String status = taqMan.getStatus();
            SelectedSeqInfo selSeqInfo = null;

            for (int i = 0; i < itsSelSeqInfoList.size(); i++)
            {
                selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(i);
                if (selSeqInfo.getSeqNo() == selSeqNo)
                {
                    break;
                }
            }

            // Rows are stored under the strand searched: 2 sense, 3 antisense (as getConvertedBases).
            boolean isSense = itsParameter != null ? itsParameter.isSenseStrandSelected() : itsEvalTqSrchParam.isSenseStrandSelected();
            // Rows are written under strand code 2 or 3 from whichever parameter object this
            // manager was built with.
            methylTaqModule.add(methylTaqResultList, selSeqNo, isSense ? 2 : 3, false);
            DBModuleFactory.getRCondModuleInstance().add(selSeqNo, 12, itsRConds);
            DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 7);
            PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "METHYLTAQMANSEARCHSTATUS", status);
            tm.setValueAt(status, tableIndex, GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
            // Blast usage is rewritten after the probe rows are stored.
            saveBlastParametersUsage(selSeqNo);
        }
    }



   private void saveMethylSearchInfo(int selSeqNo, int islandNo, boolean isSense)
   {
        // Uses the same strand codes as the converted-base lookups, 2 for sense and 3 for
        // antisense.
        if(isSense)
            DBModuleFactory.getCpGIslandModuleInstance().addMethylSearchInfo(selSeqNo, islandNo, 2);
        else
            DBModuleFactory.getCpGIslandModuleInstance().addMethylSearchInfo(selSeqNo, islandNo, 3);
   }

    /**
     * Deletes the usage rows first, then adds them back only when C homology avoidance is on. Here
     * the strand comes from isOutputSenseProbe: false gives 2 and true gives 3.
     */
    private void saveBlastParametersUsage(int selSeqNo)
    {
        DBModuleFactory.getBlastParameterModule().deleteUsage(selSeqNo, 7);
        boolean isSenseStrand = itsMethylTaqManParam.isOutputSenseProbe();
        int strand = -1;

        if (!isSenseStrand)
            strand = 2;
        else
            strand = 3;

        if (itsMethylTqPrimerParams.isAvoidCHomology())
            DBModuleFactory.getBlastParameterModule().addMethylUsage(selSeqNo, 7, strand);
    }


    public void saveMethylTaqParameters(int selSeqNo, int selectedTaqIndex)
    {
        // itsMethylTaqManParam may already have been changed by searchTaqMan or evaluateTaqMan, so
        // the stored values are the ones the search actually used.
        DBModuleFactory.getMethylTaqManParameterModule().add(itsMethylTaqManParam, selSeqNo, selectedTaqIndex, null);
        DBModuleFactory.getPrimerParameterModule().add((MethylTaqManPrimerParams) itsMethylTqPrimerParams, selSeqNo, 8, null);
    }

    /**
     * The homology status and the delete of old blast results run even after a stop; the primer
     * rows and status are written only while the search continues.
     */
    private void savePrimerResult(List primerResultList, int selSeqNo, int tableIndex, String status)
    {

        boolean avoidCHomology = false;
        if (itsMethylTqPrimerParams.isAvoidCHomology())
            avoidCHomology = true;

        // The homology flag is stored as 1 or 0.
        DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(selSeqNo, 8, (avoidCHomology) ? 1 : 0);
        DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqNo, 8);

        if (itsSearchPrgModel.getContinueSearch())
        {

            TableModel tm = itsTableModel;
            // Stored under the strand searched, as the probes in saveMethylTaqResult.
            boolean isSense = itsParameter != null ? itsParameter.isSenseStrandSelected() : itsEvalTqSrchParam.isSenseStrandSelected();
            DBModuleFactory.getMethylTaqManPrimerModule().add(primerResultList, selSeqNo, isSense ? 2 : 3);
            PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "METHYLTAQMANPRIMERSEARCHSTATUS", status);
            tm.setValueAt(status, tableIndex, GUIConstants.METHYLPRIMER_COLUMN_INDEX);
        }
    }

    /**
     * Has no stop check of its own; the callers test getContinueSearch before calling it.
     */
    private void saveMethylTaqManPrimerErrResult(int selSeqNo, int tableIndex, String errMessage)
    {
        TableModel tm = itsTableModel;
       PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "METHYLTAQMANPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
       DBModuleFactory.getMethylTaqManPrimerModule().addPrimerSearchError(selSeqNo, errMessage);
       DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(selSeqNo, 8);
       DBModuleFactory.getBlastModuleInstance().deletePrimerBlastResult(selSeqNo, 8);
       DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 7);
       tm.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.METHYLPRIMER_COLUMN_INDEX);
    }

    /**
     * Builds the stored lists for each kept sequence. The selected probe goes first, followed by
     * up to getAlternateOligoCount alternates. The primer pairs used by any listed probe are
     * gathered and numbered from 1 in ascending order of their original index, and each probe's
     * primer set and selected primer are rewritten to those numbers. With probes A {3,7} and B
     * {7,12}, 3, 7 and 12 become 1, 2 and 3; A gets {1,2} with selected 1, B gets {2,3} with
     * selected 2.
     */
    private void genResult(MethylTaqMan[] taqArray, List[] tempTaqList, List[] tempPrimerList, PrimerIndexes primerIndexes, int[] selectedTaqIndexes)
    {
        MethylTaqMan taqMan = null;

        int[] selectedPrimerPos = primerIndexes.getPrimerIndexArr();
        itsTaqManResultListArr = new List[taqArray.length];
        itsPrimerResultListArr = new List[taqArray.length];
        int i = 0;

        for (int j = 0; j < taqArray.length; j++)
        {
            itsTaqManResultListArr[j] = new ArrayList();
            List tempTQList = tempTaqList[j];
            // Removing the selected probe from the temp list keeps it from appearing again among
            // the alternates added below.
            taqMan = (MethylTaqMan) tempTQList.remove(selectedTaqIndexes[j]);
            taqMan.setChecked(1);
            // The selected primer is the lowest original index in the copy's set, mapped to its
            // new number further down.
            taqMan.setSelectedPrimerNo(((Integer) taqArray[j].getPrimerIndexSet().first()).intValue());
            itsTaqManResultListArr[j].add(taqMan);
            // Alternates are the next entries in list order, capped by the configured count.
            int subListSize = Math.min(itsMethylTaqManParam.getAlternateOligoCount(), tempTQList.size());
            List subList = tempTQList.subList(0, subListSize);
            itsTaqManResultListArr[j].addAll(subList);
            i = 0;
            TreeSet primerIndexSet = new TreeSet();
            Iterator it = itsTaqManResultListArr[j].iterator();

            MethylTaqMan tmpTqMan;
            while (it.hasNext())
            {
                tmpTqMan = (MethylTaqMan) it.next();
                TreeSet pSet = tmpTqMan.getPrimerIndexSet();
                // The first probe is skipped because its selected primer was set from the copy
                // above.
                if (i++ != 0)
                {
                    tmpTqMan.setSelectedPrimerNo(((Integer) pSet.first()).intValue());
                }
                primerIndexSet.addAll(tmpTqMan.getPrimerIndexSet());
            }
            Hashtable primerIndexHt = new Hashtable();
            it = primerIndexSet.iterator();

            // New primer numbers start at 1.
            int index = 1;
            int ind;
            itsPrimerResultListArr[j] = new ArrayList();

            while (it.hasNext())
            {
                ind = ((Integer) it.next()).intValue();
                Integer ti = new Integer(index++);
                primerIndexHt.put(new Integer(ind), ti);
                // Only indices in probe sets are read, so the null slots left by group are never
                // added.
                itsPrimerResultListArr[j].add(tempPrimerList[j].get(ind));
            }

            it = itsTaqManResultListArr[j].iterator();
            while (it.hasNext())
            {
                taqMan = (MethylTaqMan) it.next();
                TreeSet pSet = taqMan.getPrimerIndexSet();
                TreeSet tempSet = new TreeSet();
                Iterator iter = pSet.iterator();
                while (iter.hasNext())
                {
                    ind = ((Integer) iter.next()).intValue();
                    Integer ti = (Integer) primerIndexHt.get(new Integer(ind));
                    tempSet.add(ti);
                }
                taqMan.setPrimerIndexSet(tempSet);
                int ind1 = taqMan.getSelectedPrimerNo();
                // Maps the selected primer from its original index to its new number.
                taqMan.setSelectedPrimerNo(((Integer) primerIndexHt.get(new Integer(ind1))).intValue());
            }

            // Takes the original index at position selectedPrimerPos[j] of the copy's sorted set.
            // The copy still holds original numbers, so the pair can be found in tempPrimerList.
            int currSelectedTq = ((Integer) taqArray[j].getPrimerIndexSet().toArray()[selectedPrimerPos[j]]).intValue();

            PrimerPair primerPair = (PrimerPair) tempPrimerList[j].get(currSelectedTq);
            primerPair.setChecked(1);
            // Adds one status per sequence, in the same order as the save loops.
            itsPrimerStatusList.add(primerPair.getStatus());
        }
    }

     private boolean isPassInMux(String taqSeq, String fwSeq, String revSeq)
     {
         boolean passInMux = false;

         // Both primers must align with the probe at a score of at least itsCDimerDgLimit. With a
         // limit of -9, scores of -7 and -8 pass, and -10 on either primer fails.
         if (itsAnalysis.scoreAlignment(taqSeq, fwSeq) >= itsCDimerDgLimit && itsAnalysis.scoreAlignment(taqSeq, revSeq) >= itsCDimerDgLimit)
         {
             passInMux = true;
         }

         return passInMux;
     }

   /**
    * Only InterruptedException is caught here, so any other exception from manualSearch leaves the
    * method before setDone.
    */
   public void mannualTaqManSearch()
  {
      try
      {
          Thread.currentThread().sleep(200);//Short delay before the search starts.
          manualSearch();
      }
      catch (InterruptedException e)
      {
          e.printStackTrace();
      }


      itsSearchPrgModel.setDone();
   }

    /**
     * Works on the first selected sequence only. The two eval flags decide which oligos come from
     * the user and which are searched. If both are user-given, their pairing is checked by
     * groupManualTqPrimer. Otherwise group pairs them with the CpG island check, and the result
     * goes through the same genResult and save steps as the automatic path.
     */
    private void manualSearch()
    {
        itsSelSeqInfoList = getSelSeqInfoList();

        MethylTaqMan[] finalTaqMan;
        int numSelSeqs =  itsSelSeqInfoList.size();
        List[] tempTaqMmanList = new List[numSelSeqs];
        List[] tempPrimerList =  new List[numSelSeqs];
        int[] tempSeqNos =  new int[numSelSeqs];
        int[] tempTableIndexes =  new int[numSelSeqs];
        int[] tempEvalIndexes =  new int[numSelSeqs];
        String[] selAccArr =  new String[numSelSeqs];

        int selectedTaqmanIndexes[];
        int i = 0;
        int ind = 0;


        itsSelSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
        setSelectedSeqInfo(itsSelSeqInfo);
        String seq = getSeqFromDB(itsSelSeqInfo.getSeqNo());
        // This locally converted sequence is kept only if the lookup below throws; the exception
        // is printed and the flow goes on.
        String taqSearchSeq = convertCBasesToT(seq);

        try
        {
            if(itsEvalTqSrchParam.isSenseStrandSelected())
            {
               taqSearchSeq = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(itsSelSeqInfo.getSeqNo(), 2);
            }
            else
            {
                taqSearchSeq = DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases(itsSelSeqInfo.getSeqNo(), 3);
            }
        }
        catch (Exception e)
        {
             e.printStackTrace();
        }        

         List primerList =  new ArrayList();
         List taqList = new ArrayList();

         if(itsEvalTqSrchParam.isEvalPPair())
         {
              // Runs first so that a user primer pair can limit the probe range below; an empty or
              // stopped result ends the method.
              primerList = evaluatePrimer(taqSearchSeq, seq);
              if(!checkForSearchStatus(primerList))
                  return;
         }

         if(itsEvalTqSrchParam.isEvalMethylTaqMan())
         {
               PrimerPair primrPair =null;

               if(itsEvalTqSrchParam.isEvalPPair())
               {
                   // Only the first evaluated pair is used to set the probe search range.
                   primrPair = (PrimerPair)primerList.get(0);
               }
               taqList = evaluateTaqMan(taqSearchSeq, seq, primrPair);//Allow null primrPair
               if(!checkForSearchStatus(taqList))
                   return;

         }

         //Primer Search with taqMan as reference
         if(!itsEvalTqSrchParam.isEvalPPair())
         {
               // Runs when the primers are not given: they are searched around the first probe
               // from evaluateTaqMan.
               primerList = searchPrimer(taqSearchSeq, seq, (MethylTaqMan)taqList.get(0));
         }

         if(!itsEvalTqSrchParam.isEvalMethylTaqMan())
         {
              // Runs when the probe is not given: probes are searched between the first pair's
              // primers.
              taqList =  searchTaqMan(taqSearchSeq, seq, (PrimerPair)primerList.get(0));
               if(!checkForSearchStatus(taqList))
                   return;
         }

         // A tenth of the sequence length is added to progress here and again at the very end.
         int mmtqarIncr = itsSelSeqInfo.getSeqLength()/10;
         itsSearchPrgModel.updateCurrentValue(mmtqarIncr);

         //Group the taqMan with the primers
         boolean fromManualTaqPrimerPair = false;
         if(itsEvalTqSrchParam.isEvalMethylTaqMan() && itsEvalTqSrchParam.isEvalPPair())//indicate that search is done b/w primer and taqMan
         {                 
             // The user-given pair is kept even when it fails the association checks; only the
             // probe's rating is halved.
             boolean status = groupManualTqPrimer(primerList, taqList);
             if(!status)
                 updateRatingToPoor((MethylTaqMan)taqList.get(0));
         }
         else
         {
             // true turns on the CpG island check, so pairs outside every island of this sequence
             // are rejected.
             group(primerList, taqList, true);
         }
         if (!taqList.isEmpty())
         {   // remove excessive taq probes
             taqList = taqList.subList(0, Math.min(51, taqList.size()));

             tempSeqNos[ind] = itsSelSeqInfo.getSeqNo();
             tempTableIndexes[ind] = itsSelSeqInfo.getTableIndex();
             tempEvalIndexes[ind] = fromManualTaqPrimerPair ? 1 : 0;
             selAccArr[ind] = itsSelSeqInfo.getAccNo();
             tempPrimerList[ind] = primerList;
             tempTaqMmanList[ind++] = taqList;
         }
         else
         {
             String errMsg="";

             // Island rejections take priority in the message over the general counts.
             if(itsFailToLieOnIsland > 0 )
             {
                 errMsg = "Probe- Primer pair could not be found on any CpG Island";
             }
             else
             {
                // The message names the oligo kind that was searched, which is the one not given
                // by the user.
                if(!itsEvalTqSrchParam.isEvalPPair())
                   errMsg = formaSearchErrMsg("TaqMan® optimized Primer pair");
                if(!itsEvalTqSrchParam.isEvalMethylTaqMan())
                  errMsg = formaSearchErrMsg("associated TaqMan®");
             }

             itsSearchPrgModel.incrementNumErrorMsgs(1);
             itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
             // primerList.isEmpty() decides whether the stored primer records are reset as well.
             saveMethylTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), errMsg, primerList.isEmpty());
         
             
         }

         //Output just one result. Presumably that result has only one probe group
         selectedTaqmanIndexes = new int[ind];
         finalTaqMan = new MethylTaqMan[ind];
         for ( i = 0; i < ind; i++)
         {
            selectedTaqmanIndexes[i] = 0;
            MethylTaqMan taqMan = (MethylTaqMan) tempTaqMmanList[i].get(0);
            finalTaqMan[i] = new MethylTaqMan(taqMan);
            finalTaqMan[i].setPrimerIndexSet(new TreeSet(taqMan.getPrimerIndexSet()));
        }

        PrimerIndexes primerIndexes = new PrimerIndexes(selectedTaqmanIndexes);
        genResult(finalTaqMan, tempTaqMmanList, tempPrimerList, primerIndexes, selectedTaqmanIndexes);

        //Show the progress bar at 100% at this step
        itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());

        // Counted after progress is filled, since this path handles exactly one sequence.
        itsSearchPrgModel.incrementNumSeqsProcessed(1);

        for ( i = 0; i < ind; i++)
        {
            String primerStatus = (String)itsPrimerStatusList.get(i);
            saveMethylTaqParameters(tempSeqNos[i], i);//Index will always be 0 since only 1 element in tempSeqNos.
            saveMethylTaqResult(itsTaqManResultListArr[i], tempSeqNos[i], tempTableIndexes[i]);
            savePrimerResult(itsPrimerResultListArr[i], tempSeqNos[i], tempTableIndexes[i], primerStatus);
        }

        itsSearchPrgModel.updateCurrentValue(mmtqarIncr);
   }

    private boolean checkForSearchStatus(List thatList)
    {
       // Counts the sequence as processed and returns false so the caller can stop early on an
       // empty list or a user stop.
       if (thatList.isEmpty() || itsSearchPrgModel.getContinueSearch() != true)
       {
           itsSearchPrgModel.incrementNumSeqsProcessed(1);
           return false;
       }

       return true;
    }


     private List evaluatePrimer(String selectedSeq, String origSeq)
     {
         // Progress goes up by a fifth of the sequence length before and after the evaluation.
         int primerDesignIncr = itsSelSeqInfo.getSeqLength()/5;
         itsSearchPrgModel.updateCurrentValue(primerDesignIncr);
         com.braderen.common.methylprimer.analysis.b tmplPrimerAnal;
         // Switches to the earlier search's primer parameters, so itsLastMethylTaqSearchParams
         // must be set for this path.
         itsMethylTqPrimerParams = itsLastMethylTaqSearchParams.getMethylTaqManPrimerParameters();
         if(!itsMethylTqPrimerParams.isImportPrimers())
         {
            // Without primer import, the user pair sequence from the eval parameters is passed;
            // with import, null is passed in its place.
            ManualMethylPrimerParams  manualMethylPrimerParams = new ManualMethylPrimerParams((MethylTaqManPrimerParams) itsMethylTqPrimerParams, itsEvalTqSrchParam.getPPairSeq());
            tmplPrimerAnal = new com.braderen.common.methylprimer.analysis.b(selectedSeq, origSeq, new Snp(), itsSearchPrgModel,
                                      manualMethylPrimerParams, itsRConds, itsSelSeqInfo);
         }
         else
         {
            ManualMethylPrimerParams  manualMethylPrimerParams = new ManualMethylPrimerParams((MethylTaqManPrimerParams) itsMethylTqPrimerParams, null);

            tmplPrimerAnal = new com.braderen.common.methylprimer.analysis.b(selectedSeq, origSeq, new Snp(), itsSearchPrgModel,
                                      manualMethylPrimerParams, itsRConds, itsSelSeqInfo);
         }
         tmplPrimerAnal.aG();
         // The pair list returned here is what manualSearch uses as primerList.
         List primerList = tmplPrimerAnal.genResultData();
         itsSearchPrgModel.updateCurrentValue(primerDesignIncr);

         return primerList;
     }

      private List evaluateTaqMan(String taqSearchSeq, String origSeq, PrimerPair selPrimerPair)
     {
         // The range defaults to the whole converted sequence, 1 to its length, when no primer
         // pair is given.
         int mmtqarIncr = itsSelSeqInfo.getSeqLength()/5;
         itsSearchPrgModel.updateCurrentValue(mmtqarIncr);

         List taqList;
         int startRange = 1, endRange = taqSearchSeq.length();
         int j = 0;

         if(selPrimerPair != null)
         {
           Primer sensePrimer = selPrimerPair.getSensePrimer();
           Primer antisensePrimer = selPrimerPair.getAntiSensePrimer();
           // The probe range runs between the pair's inner edges, computed as in group: sense
           // start plus length up to antisense start less length.
           startRange = sensePrimer.getstartPos() + selPrimerPair.getSensePrimer().getLength();
           endRange = antisensePrimer.getstartPos() - selPrimerPair.getAntiSensePrimer().getLength();
           //Overriding probe analysis parameters with the primer search parameters
          itsMethylTqPrimerParams = itsLastMethylTaqSearchParams.getMethylTaqManPrimerParameters();
          itsMethylTaqManParam = itsLastMethylTaqSearchParams.getMethylTaqManParameters();
          itsTmDiff = itsMethylTaqManParam.getMethylTqPrmTmDiff();
          itsTmTolerance = itsMethylTaqManParam.getMethylTqPrmTmDiffTol();
          itsCDimerDgLimit = -itsMethylTaqManParam.getMultiplexDGlimit();
          // The probe target follows the primers. A primer ideal Tm of 60 with an offset of 8
          // gives 68, and a primer tolerance of 2 plus 1 gives 3.
          itsMethylTaqManParam.setIdealTm(itsMethylTqPrimerParams.getIdealTm() + itsTmDiff);
          itsMethylTaqManParam.setTmTolerance(itsMethylTqPrimerParams.getTmTolerance() + itsTmTolerance);
         }
         else
         {
            itsTmDiff = itsMethylTaqManParam.getMethylTqPrmTmDiff();
            itsTmTolerance = itsMethylTaqManParam.getMethylTqPrmTmDiffTol();
            itsCDimerDgLimit = -itsMethylTaqManParam.getMultiplexDGlimit();
            // The eval values are saved before itsMethylTaqManParam is replaced by the earlier
            // search's parameters.
            float evMultiplexDGlimit = itsMethylTaqManParam.getMultiplexDGlimit();
            int evMaxPriMethylTqDiff = itsMethylTaqManParam.getMaxPriMethylTqDiff();
            //Switch to the search parameters and carry over Tm diff, tolerance, Dg limit and max distance from the eval parameters
            itsMethylTaqManParam = itsLastMethylTaqSearchParams.getMethylTaqManParameters();
            // With no primer pair, the primer ideal Tm is set below the earlier search's probe
            // ideal Tm by the eval offset, the reverse of the case above.
            itsMethylTqPrimerParams.setIdealTm(itsLastMethylTaqSearchParams.getMethylTaqManParameters().getIdealTm() - itsTmDiff);
            itsMethylTaqManParam.setMethylTqPrmTmDiff(itsTmDiff);
            itsMethylTaqManParam.setMethylTqPrmTmDiffTol(itsTmTolerance);
            itsMethylTaqManParam.setMultiplexDGlimit(itsCDimerDgLimit);
            itsMethylTaqManParam.setMaxPriMethylTqDiff(evMaxPriMethylTqDiff);
            itsMethylTaqManParam.setMultiplexDGlimit(evMultiplexDGlimit);
           }

            // Built with the current probe parameters, the eval probe sequence and the eval-pair
            // flag. It is run over startRange..endRange by c(), and the list from ap() is
            // returned.
            c taqManOnly = new c(taqSearchSeq, origSeq, new Snp(), itsSearchPrgModel,
                                                               itsMethylTaqManParam, itsRConds,
                                                               itsSelSeqInfo, j,
                                                               itsEvalTqSrchParam.getMethylTaqManSeq(),
                                                               itsEvalTqSrchParam.isEvalPPair());
            taqManOnly.c(startRange, endRange);
            taqList = taqManOnly.ap();

         itsSearchPrgModel.updateCurrentValue(mmtqarIncr);
         return taqList;
     }

     private List searchPrimer(String taqSearchSeq, String origSeq, MethylTaqMan taqMan)
     {
          // Sets the primer base-pair range on the side of the probe given by its type; other
          // types keep whatever range was already set.
          switch (taqMan.getType())
          {
              case 0:
              case 2:
              case 3:
              {
                  int bpStartRange = taqMan.getstartPos() - 250 - itsMethylTqPrimerParams.getMaxLength() - 1;//Value can be 0 or negative integer
                  bpStartRange = Math.max(1, bpStartRange);
                  // Example with probe start 400, maxLength 30, minDiff 5, minLength 18,
                  // maxProductLen 150 and sequence length 1000: the start is 400-250-30-1=119 and
                  // the end is max(1, 376)+150=526.
                  int bpEndRange = Math.max(1, taqMan.getstartPos() - itsMethylTaqManParam.getMinPriMethylTqDiff() - itsMethylTqPrimerParams.getMinLength() - 1) + itsMethylTqPrimerParams.getMaxProductLen();
                  bpEndRange = Math.min(taqSearchSeq.length(), bpEndRange);
                  itsMethylTqPrimerParams.setBPStartRange(bpStartRange);
                  itsMethylTqPrimerParams.setBPEndRange(bpEndRange);
                  break;
              }
              case 1:
              case 4:
              case 5:
              {
                  int bpEndRange = taqMan.getstartPos() + 250 + itsMethylTqPrimerParams.getMaxLength();
                  bpEndRange = Math.min(taqSearchSeq.length(), bpEndRange);
                  // With the same numbers on the other side, the end is 400+250+30=680 and the
                  // start is max(1, min(1000, 423)-150+1)=274. Both ends are clamped to 1 and the
                  // sequence length.
                  int bpStartRange = Math.max(1, Math.min(taqSearchSeq.length(), taqMan.getstartPos() + itsMethylTaqManParam.getMinPriMethylTqDiff() + itsMethylTqPrimerParams.getMinLength()) -
                                          itsMethylTqPrimerParams.getMaxProductLen() + 1);
                  itsMethylTqPrimerParams.setBPStartRange(bpStartRange);
                  itsMethylTqPrimerParams.setBPEndRange(bpEndRange);
              }
          }

         //Primer Constraints to fit search with taqman
         itsMethylTqPrimerParams.setSearchLocation(5);
         // Centers the primer Tm window on the probe Tm less the offset, the same window that
         // group applies afterwards.
         itsMethylTqPrimerParams.setIdealTm(taqMan.getTm() - itsMethylTaqManParam.getMethylTqPrmTmDiff());
         itsMethylTqPrimerParams.setTmTolerance(itsMethylTaqManParam.getMethylTqPrmTmDiffTol());
         // Homology and structure avoidance are off here; the empty avoid regions and blank
         // template struct below go with these settings.
         itsMethylTqPrimerParams.setAvoidCHomology(false);
         itsMethylTqPrimerParams.setAvoidTemplateStruct(false);
         itsMethylTqPrimerParams.setAlternateOligoCount(10000);
         itsMethylTqPrimerParams.setSearchEffort(100);

         TemplateStruct anySeqStruct = new TemplateStruct();
         AvoidRegions methylTaqManAvoidRegions = new HomologyAvoidRegions();

         //called Primer Analysis in Methyl package
         com.braderen.common.methylprimer.analysis.a primerSrch = new com.braderen.common.methylprimer.analysis.a(itsSearchPrgModel,
                                                                                                             (MethylTaqManPrimerParams)itsMethylTqPrimerParams,
                                                                                                             itsRConds,
                                                                                                             itsSelSeqInfo,
                                                                                                             taqSearchSeq,
                                                                                                             origSeq,
                                                                                                             0,
                                                                                                             methylTaqManAvoidRegions,
                                                                                                             anySeqStruct);//blank template struct is added

         primerSrch.search();

         // The error is saved, but the list from aA() is still returned and group handles an empty
         // one.
         if (primerSrch.getNumErrorMsg() != 0 && itsSearchPrgModel.getContinueSearch())
         {
             saveMethylTaqManPrimerErrResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), primerSrch.getErrorMsg());
         }
         List primerList = primerSrch.aA();

        return primerList;
     }

     private List searchTaqMan(String taqSearchSeq, String origSeq, PrimerPair primPair)
     {
         //geting required parameters, Clicked primPair object to be passed and the range
         Primer sensePrimer = primPair.getSensePrimer();
         Primer antisensePrimer = primPair.getAntiSensePrimer();

         // The probe range runs from the sense primer start to the antisense primer start.
         int[] startRanges = new int[] { sensePrimer.getstartPos() };
         int[] endRanges = new int[] { antisensePrimer.getstartPos() };
         itsMethylTaqManParam.setStartRange(startRanges);
         itsMethylTaqManParam.setEndRange(endRanges);

         //applying TmDiff to the idel and the tolerance value
        float idealTm = (sensePrimer.getTm() + antisensePrimer.getTm())/ 2;
        // Ideal Tm is the primer mean plus the offset, and tolerance is half the primer spread
        // plus the offset tolerance. Primers at 60 and 62 with offset 8 and tolerance 2 give 69
        // and 3.
        float idealTmTol = Math.abs(sensePrimer.getTm() - antisensePrimer.getTm())/2;
        float tempTmDiff= itsMethylTaqManParam.getMethylTqPrmTmDiff();
        idealTm = idealTm + tempTmDiff;
        idealTmTol = idealTmTol + itsMethylTaqManParam.getMethylTqPrmTmDiffTol();

        // These values change the shared itsMethylTaqManParam, so they are also stored later by
        // saveMethylTaqParameters.
        itsMethylTaqManParam.setIdealTm(idealTm);
        itsMethylTaqManParam.setTmTolerance(idealTmTol);

         com.braderen.common.methyltaqman.analysis.b taqMSarch = new com.braderen.common.methyltaqman.analysis.b(taqSearchSeq, origSeq,
                                                                                                     new Snp(), itsSearchPrgModel,
                                                                                                     itsMethylTaqManParam,
                                                                                                     itsRConds,
                                                                                                     itsSelSeqInfo,
                                                                                                     0,
                                                                                                     new HomologyAvoidRegions());
         taqMSarch.search();

         if (itsSearchPrgModel.getContinueSearch() && taqMSarch.getNumErrorMsg() != 0)
         {
             itsSearchPrgModel.incrementNumErrorMsgs(1);
             // The error is saved, but the list from ap() is still returned to manualSearch.
             saveMethylTaqManErrorResult(itsSelSeqInfo.getSeqNo(), itsSelSeqInfo.getTableIndex(), taqMSarch.getErrorMsg(), false);
         }

         List tqList = taqMSarch.ap();
         return tqList;
     }

      private boolean groupManualTqPrimer(List primerList, List taqList)
      {
        // Assumes the probe list from evaluation holds one probe and checks it against the first
        // pair only.
        MethylTaqMan taqMan = (MethylTaqMan)taqList.get(0);//assured that only one TaqMan has
        TreeSet totalUsedPrimers = new TreeSet();
        TreeSet taqPrimers = new TreeSet();
        int primerIndex = 0;

        boolean success = isTaqPrimerAssociate(taqMan, (PrimerPair)primerList.get(0));

        // Pair 0 is assigned to the probe whether or not the checks pass; the result only decides
        // whether the rating is halved.
        taqPrimers.add(new Integer(primerIndex));
        taqMan.setPrimerIndexSet(taqPrimers);
        totalUsedPrimers.add(new Integer(primerIndex++));


        // Every slot except 0 is set to null, matching what group does with unused primers.
        for (int i = 0; i < primerList.size(); i++)
        {
            if (!totalUsedPrimers.contains(new Integer(i)))
                primerList.set(i, null);
        }

        return success;
     }

    private boolean isTaqPrimerAssociate(MethylTaqMan taqMan, PrimerPair me)//exactly as that in group
     {
           PrimerPair primerPair;
           int minDiff = itsMethylTaqManParam.getMinPriMethylTqDiff();
             // The upper distance limit is fixed at 250 here instead of being read from the
             // parameters.
             int maxDiff = 250;

           primerPair = me;
           String taqASeq = taqMan.getBases();
           float minTm = taqMan.getTm() - itsTmDiff - itsTmTolerance;
           float maxTm = taqMan.getTm() - itsTmDiff + itsTmTolerance;
           boolean passedTest = false;
           int sensePrimerStart, antisensePrimerEnd;
           // Runs the group tests on a single pair and returns false at the first failure; the
           // loop body runs once and leaves by break or return.
           primerLoop:
           while (true)
           {
                   Primer sensePrimer = primerPair.getSensePrimer();
                   Primer antisensePrimer = primerPair.getAntiSensePrimer();
                   //check TM Match
                   if (!(sensePrimer.getTm() >= minTm) || !(sensePrimer.getTm() <= maxTm) || !(antisensePrimer.getTm() >= minTm) || !(antisensePrimer.getTm() <= maxTm))
                   {
                       return false;
                   }
                   //check distance between taq Man and its primers
                   antisensePrimerEnd = antisensePrimer.getstartPos() - antisensePrimer.getLength();
                   sensePrimerStart = sensePrimer.getstartPos() + sensePrimer.getLength();
                   passedTest = false;
                   switch (taqMan.getType())
                   {
                       case 0:
                       case 2:
                       case 3:
                           if ((taqMan.getstartPos() - sensePrimerStart >= minDiff) && (taqMan.getstartPos() - sensePrimerStart <= maxDiff) && (antisensePrimerEnd >= ((int) taqMan.getstartPos() + (int) taqMan.getLength())))
                               passedTest = true;
                           break;
                       case 1:
                       case 4:
                       case 5:
                           if ((antisensePrimerEnd - taqMan.getstartPos() >= minDiff) && (antisensePrimerEnd - taqMan.getstartPos() <= maxDiff) && (sensePrimerStart <= ((int) taqMan.getstartPos() - (int) taqMan.getLength())))
                               passedTest = true;
                           break;
                       default:
                   }

                   if (!passedTest)
                   {
                       return false;
                   }

                   // Check compatibility

                    if (!isPassInMux(taqASeq, sensePrimer.getBases(), antisensePrimer.getBases()))
                    {
                       return false;
                   }
                   break;

           }
            return true;
     }

     private void zeroFailuerCount()
     {
        // Clears all five counters, including the running rejected total.
        itsFailInTMMatch = itsFailInTqPriDist = itsFailInTQPriCD = itsRejectedTaqGroup = itsFailToLieOnIsland = 0;

     }

     protected String formaSearchErrMsg(String primerDescription)
     {
         // Called first because genSearchErrStr adds this round's failures to itsRejectedTaqGroup,
         // which decides the branch below. Tm 3 and distance 2 give " No X found: 5 rejected (  Tm
         // Mismatch: 3  Distance: 2 )".
         String errSuffix = genSearchErrStr();
         StringBuffer sbff = new StringBuffer(" No ");
         sbff.append(primerDescription);
         sbff.append(" found: ");

         if (itsRejectedTaqGroup > 0)
         {
             sbff.append(itsRejectedTaqGroup);
             sbff.append(" rejected (");
             sbff.append(errSuffix);
             sbff.append(" )");
         }

         return sbff.toString();
   }

     protected String genSearchErrStr()
     {
         // Each call adds the current failure total to itsRejectedTaqGroup again.
         int failInTotal = itsFailInTMMatch + itsFailInTqPriDist + itsFailInTQPriCD;
         itsRejectedTaqGroup += failInTotal;
         StringBuffer sbff = new StringBuffer();

         // Only the nonzero categories are listed, in the order Tm, distance, cross-dimer.
         if (failInTotal > 0)
         {
             if (itsFailInTMMatch > 0)
             {
                 sbff.append("  Tm Mismatch: " + itsFailInTMMatch);
             }
             if (itsFailInTqPriDist > 0)
             {
                 sbff.append("  Distance: " + itsFailInTqPriDist);
             }
             if (itsFailInTQPriCD > 0)
             {
                 sbff.append("  Cross Dimer: " + itsFailInTQPriCD);
             }
         }

         return sbff.toString();
     }

     private void updateRatingToPoor(MethylTaqMan taqMan)
     {
        float oldRating = taqMan.getRating();
        // A rating of 80 becomes 40.
        float newRating = oldRating/2;
        taqMan.setRating(newRating);
     }

    /**
     * Changes every uppercase C that is not followed by G into T, so CpG sites keep their C.
     * "ACGTCCA" becomes "ACGTTTA". A C at the end of the string has no following letter and is
     * left as it is, and lowercase letters are not changed.
     */
    public String convertCBasesToT(String newSeq) {
        int pos;
        StringBuffer sbff;

        sbff = new StringBuffer(newSeq);
        for (pos = 0; pos < sbff.length(); pos++)
        {
            if (sbff.charAt(pos) == 'C')//if C
            {
                if (pos != (sbff.length() - 1))//not last leter
                {
                    if (sbff.charAt(pos + 1) != 'G')//if next letter is not G--to avoidNative CpG
                        sbff.setCharAt(pos, 'T');//convert
                }
            }//end of if --> if letter C

        }//end of pos loop

        return sbff.toString();
    }

     private boolean isOnCpGIsland(PrimerPair primerPair)
     {
         boolean isOn = false;
         List islandList =null;
         Iterator islandListIterator = null;
         CpGIsland aCpGIsland=null;
         //first retrieve a cpgIslandList, this list is a list of individual seq level quantification.
         //so it is mandatory that we return only the CpGIsland for the selected sequence being processed.
         islandList = DBModuleFactory.getCpGIslandModuleInstance().getCpGIslandList(itsSelSeqInfo.getSeqNo());
         islandListIterator = islandList.iterator();
         int start, end;

         start = primerPair.getSensePrimer().getstartPos();
         end = primerPair.getAntiSensePrimer().getstartPos();

         while(islandListIterator.hasNext())
         {
             aCpGIsland = (CpGIsland)islandListIterator.next();

             // The pair counts only when both start positions fall inside one island, with
             // inclusive bounds; pairs spread over two islands fail.
             if(start >= aCpGIsland.getStartPosition() && end <= aCpGIsland.getEndPosition())
             {
                 isOn = true;
                 break;
             }
         }

         return isOn;
     }
  }
