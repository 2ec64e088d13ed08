/*
 * Searches for primers on the selected sequences in one of three ways, chosen by itsAnalysisType
 * in execute, and stores the results through BlastParameterDao, OligoApp's sequence module and the
 * table model. runSearchLoop runs a SinglePrimerSearch per sequence and handleResult filters and
 * saves its pairs. searchPrimerPair crosses forward and reverse primer hits on the first sequence
 * through ManualPairSearch, and runSinglePrimerSearch evaluates each hit of one entered primer.
 * Hits come from exact substring scans in four orientations, with a substitution search when no
 * exact hit exists. When no hit is found, a placeholder pair from createPrimerList is stored with
 * a reason message.
 */
package com.braderen.oligoproject.primer.task;

import com.braderen.common.general.data.SearchProgress;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.StatusNames;
import com.braderen.common.general.utility.DialogLocator;
import com.braderen.common.oligo.calc.PrimerCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.homology.DefaultHomologyMap;
import com.braderen.common.oligo.homology.HomologyMap;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPairProperties;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.search.ManualPairSearch;
import com.braderen.common.primer.search.PrimerResult;
import com.braderen.common.primer.search.SinglePrimerSearch;
import com.braderen.common.sequence.data.SequenceEntry;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.dao.BlastParameterDao;
import com.braderen.oligoproject.general.gui.ColumnIndex;
import com.braderen.oligoproject.general.task.AbstractSearchTask;
import com.braderen.toolkit300.utility.Debug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Fields used here but not declared in this class, such as itsSelSeqInfoList, itsSearchPrgModel,
 * itsRConds, itsTableModel, itsSelSeqInfo and itsAnalysisType, come from AbstractSearchTask; every
 * method below reads the current sequence from itsSelSeqInfo, so setSelectedSeqInfo has to run
 * before any save helper.
 */
public class PrimerSearchTask extends AbstractSearchTask
{

  /**
   List of start of base pair ranges to process
   */

  private List bpStartRanges = new ArrayList();

  /**
   List of end of base pair ranges to process
   */

  private List bpEndRanges = new ArrayList();

  /**
   * Set to true by searchPrimerPair when a combination is accepted, and by searchWithPrimers after
   * any ManualPairSearch evaluation.
   */
  private boolean pairFound = false;

  /**
   * Evaluates the entered manual primers against the first selected sequence. The hit lists from
   * searchTemplatePrimers are crossed, each combination goes through ManualPairSearch, and the
   * accepted pairs are saved together. If either primer has no hit, a placeholder pair and a
   * reason message are stored instead.
   */
  public void searchPrimerPair()
  {
    try
    {
      //for manual primer evaluation,
      //always rely on the only contained sequence.

      SeqInfo seqInfo = (SeqInfo) getSelSeqInfoList().get(0);
      // Must come before the save helpers, because saveResults, saveSingleResult and the status
      // updaters all take the sequence id and table row from itsSelSeqInfo.
      setSelectedSeqInfo(seqInfo);

      String bit = getSeqFromDB(seqInfo.getSeqId());

      //Get the template structure data

      TemplateStruct ts = new TemplateStruct();
      // Without the avoid-template-structure option, an empty TemplateStruct is handed to the
      // search.
      if (params.isAvoidTemplateStruct() == true)
      {
        ts = BlastParameterDao.getTemplateStructDao().getStructure(seqInfo.getSeqId());
      }

      HomologyMap hmap = new DefaultHomologyMap();
      List avoidList = new ArrayList();

      // Regions are loaded into slot 0 of the homology map only when homology avoidance is on;
      // otherwise the map is passed on with no regions set.
      if (params.isAvoidCHomology() == true)
      {
        hmap.setRegions(0, BlastParameterDao.getAnalysisDao().getHomologyRegions(seqInfo.getSeqId()));
      }

      // Fills forwardHits and reverseHits as a side effect, and sets notFoundReason when it fails;
      // it returns true only when both lists are non-empty.
      if (searchTemplatePrimers(bit) == true)
      {

        ManualPairSearch ps = null;
        // Every forward hit is paired with every reverse hit, so 3 forward and 2 reverse hits give
        // 6 ManualPairSearch runs.
        for (int i = 0; i < forwardHits.size(); i++)
        {
          for (int j = 0; j < reverseHits.size(); j++)
          {
            // A fresh search object is built for each combination; the last one is still
            // referenced after the loops and supplies the message passed to saveResults.
            ps = new ManualPairSearch(bit, getSnpFromDB(seqInfo), itsSearchPrgModel, (ManualPrimerParams) params, itsRConds, seqInfo, hmap, ts);
            ps.setPrimers((Primer) forwardHits.get(i), (Primer) reverseHits.get(j));

            // These flags are overwritten on each combination, so after the loops they describe
            // only the last pair tried; saveResults reads them to add region messages.
            inHomologyRegion = ps.isInHomologyRegion();
            inAvoidTemplateRegion = ps.isInAvoidTemplateRegion();

            // Only status 0 adds pairs; other combinations are dropped here without a message.
            if (ps.getStatus() == 0)
            {
              pairFound = true;

              // addPairs stamps the hit orientations onto the result pairs and appends them to the
              // shared pairs field.
              addPairs(ps, (Primer) forwardHits.get(i), (Primer) reverseHits.get(j));
            }
          }
        }
        // ps is non-null here because searchTemplatePrimers returned true only with both hit lists
        // non-empty, so the loops ran at least once.
        saveResults(pairs, ps.getMessage());
      }
      else
      {
        // createPrimerList builds one placeholder pair from the exact primer strings, giving
        // location 0 to any primer it cannot find.
        List primers = createPrimerList();
        saveSingleResult(primers);

        String statusMsg = null;
        // Picks the text from the reason searchTemplatePrimers recorded; a pair-level failure and
        // any unrecognised code both fall back to the generic pair-not-found message.
        switch (notFoundReason)
        {

          case STATUS_SENSE_NOT_FOUND:
            {
              statusMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
              break;
            }
          case STATUS_ANTISENSE_NOT_FOUND:
            {
              statusMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
              break;
            }
          case STATUS_PAIR_NOT_FOUND:
            {

              statusMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
              break;
            }

          default:
            {
              statusMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
            }
        }

        logStatusMessage(seqInfo.getSeqId(), statusMsg);

      }
      // Counted as processed whether or not pairs were found; an exception before this point skips
      // the count.
      itsSearchPrgModel.addProcessed(1);

    }
    catch (Exception e)
    {
      e.printStackTrace();

    }
    // Runs after the try even when it fails, so the progress model is marked done and its message
    // flag is refreshed from the stored messages.
    itsSearchPrgModel.setHasMessages(anyHasOpenParen(getSelSeqInfoList()));
    itsSearchPrgModel.setDone();
  }

  /**
   *
   * execute() runs the search that belongs to the current analysis type
   *
   */

  public void execute()
  {
    // Values other than 7 and 9 run the same loop as 1.
    switch (itsAnalysisType)
    {
      case 1:
      {
        runSearchLoop();
        break;
      }
      case 7:
      {
        searchPrimerPair();
        break;
      }
      case 9:
      {
        runSinglePrimerSearch();
        break;
      }
      default:
      {
        runSearchLoop();
      }
    }
  }

  /**
   *
   * Constructor.
   *
   */

  public PrimerSearchTask(List aSeqList, SearchProgress aSearchProgress, ReactionConditions condition, TableModel tm, int analysisType, PrimerParameters params, List bpStartRanges, List bpEndRanges)
  {
    super(aSeqList, aSearchProgress, condition, tm);
    // params is held by reference, so setMultiplex here and the per-sequence rewrites in
    // configureSearchLocation change the object the caller passed in.
    this.params = params;
    this.itsAnalysisType = analysisType;

    // runSearchLoop reads these two lists in parallel, one start/end pair per range-searched
    // sequence, so they need equal lengths and at least as many entries as sequences searched by
    // range.
    this.bpStartRanges = bpStartRanges;
    this.bpEndRanges = bpEndRanges;

    // Snapshots of the user's settings; configureSearchLocation rewrites these values on params
    // for each sequence and restores them from these fields first.
    maxBasesFromEnd = this.params.getMaxBasesFromEnd();
    searchLocation = this.params.getSearchLocation();
    // Taking the smaller bound tolerates swapped inputs: a minimum of 200 and a maximum of 150
    // give 150.
    minProductLength = Math.min(this.params.getMinProductLen(), this.params.getMaxProductLen());
    minPrimerLength = Math.min(this.params.getMinLength(), this.params.getMaxLength());
    // Multiplexing is switched off on the parameter object for every search this task runs.
    this.params.setMultiplex(false);
  }

  /**
   *
   * Constructor without base pair ranges.
   *
   */

  public PrimerSearchTask(List aSeqList, SearchProgress aSearchProgress, ReactionConditions condition, TableModel tm, int analysisType, PrimerParameters params)
  {
    // bpStartRanges and bpEndRanges keep their empty initial lists with this constructor, so range
    // searches (search location 5) in runSearchLoop need the other constructor.
    super(aSeqList, aSearchProgress, condition, tm);
    this.params = params;
    maxBasesFromEnd = this.params.getMaxBasesFromEnd();
    searchLocation = this.params.getSearchLocation();
    minProductLength = Math.min(this.params.getMinProductLen(), this.params.getMaxProductLen());
    minPrimerLength = Math.min(this.params.getMinLength(), this.params.getMaxLength());
    this.itsAnalysisType = analysisType;
    this.params.setMultiplex(false);
  }

  /**
      This is the main search loop. It iterates through the selected
      sequences, creates a SinglePrimerSearch for each sequence with the
      primer parameters, runs it and stores the result.
      */

  public void runSearchLoop()
  {
    try
    {
      int startRangeCount = 0;

      // An interrupt during this 200 ms pause throws InterruptedException into the catch below,
      // and the whole loop is skipped.
      Thread.sleep(200);

      Iterator it = itsSelSeqInfoList.iterator();
      int count = 0;
      // The isRunning check lets a stop request end the loop between sequences; the sequence
      // already in progress still finishes.
      while ((it.hasNext()) && itsSearchPrgModel.isRunning())//while there are sequences in the list
      {
        SeqInfo seqInfo = (SeqInfo) it.next();
        String bit;

        // Set first so handleResult and updateSequenceStatus act on this sequence's id and table
        // row.
        setSelectedSeqInfo(seqInfo);

        List avoidList = new ArrayList();

        // count latches to 1 the first time range mode is seen, so every later sequence also takes
        // the next start/end pair even after configureSearchLocation has replaced params'
        // location, for example with 2 for a SNP sequence. Three range-searched sequences read
        // range indexes 0, 1 and 2.
        if (params.getSearchLocation() == 5 || count != 0)
        {
          //Search location by range
          count = 1;
          // The range is written into params before configureSearchLocation runs, and that method
          // keeps location 5 unless the sequence has a SNP inside it.
          params.setBPStartRange(((Integer) bpStartRanges.get(startRangeCount)).intValue());
          params.setBPEndRange(((Integer) bpEndRanges.get(startRangeCount++)).intValue());
        }

        //if avoidCHomology then create the homology map for the given seq.
        if (params.isAvoidCHomology() && !(seqInfo.getState().equals("Selected")))
        {
          // Regions are fetched only when avoidance is on and the sequence's state is not
          // "Selected"; otherwise the map below is given the empty list.
          avoidList = BlastParameterDao.getAnalysisDao().getHomologyRegions(seqInfo.getSeqId());
        }

        HomologyMap hmap = new DefaultHomologyMap();
        hmap.setRegions(0, avoidList);

        // The sequence length taken from this text bounds the SNP check and the maximum bases from
        // end in configureSearchLocation.
        bit = getSeqFromDB(seqInfo.getSeqId());

        Snp currentSnp = getSnpFromDB(seqInfo);

        // Must run before SinglePrimerSearch is built, because it sets this sequence's search
        // location and maximum bases from end on params.
        configureSearchLocation(currentSnp, bit.length());

        //Get the template structure data
        TemplateStruct ts = new TemplateStruct();
        if (params.isAvoidTemplateStruct() == true)
        {
          ts = BlastParameterDao.getTemplateStructDao().getStructure(seqInfo.getSeqId());
        }

        //set the primer parameters and set bit seq and snp info
        SinglePrimerSearch ps = new SinglePrimerSearch(bit, currentSnp, itsSearchPrgModel, params, itsRConds, seqInfo, hmap, ts, false);
        // handleResult reads the status, pairs and message from ps after search() has run.
        ps.search();

        handleResult(ps);
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    itsSearchPrgModel.setHasMessages(anyHasOpenParen(getSelSeqInfoList()));
    itsSearchPrgModel.setDone();
  }

  /**
   * This method does the single primer search. We search for the given primer in the selected template
   * based on the orientation and evaluate every hit found in the template.
   */

  public void runSinglePrimerSearch()
  {
    boolean cheapatest = true;
    boolean horseisfishandfishishorse = true;
    try
    {
      int startRangeCount = 0;
      Thread.sleep(200);
      Iterator it = itsSelSeqInfoList.iterator();
      int count = 0;
      while ((it.hasNext()) && itsSearchPrgModel.isRunning())//while there are sequences in the list
      {
        SeqInfo seqInfo = (SeqInfo) it.next();
        setSelectedSeqInfo(seqInfo);

        // search the primer in the template sequence
        boolean templatePrimerFound = searchTemplatePrimers(getSeqFromDB(seqInfo.getSeqId()));

        if (templatePrimerFound == true)
        {
          List avoidCHomologyList = new ArrayList();

          if (params.getSearchLocation() == 5 || count != 0)
          {
            count = 1;
          }
          //if avoidCHomology then create the homology map for the given seq.

          if (params.isAvoidCHomology() && !(seqInfo.getState().equals("Selected")))
          {
            avoidCHomologyList = BlastParameterDao.getAnalysisDao().getHomologyRegions(seqInfo.getSeqId());
          }

          HomologyMap hmap = new DefaultHomologyMap();
          hmap.setRegions(0, avoidCHomologyList);
          String seqString = getSeqFromDB(seqInfo.getSeqId());
          // A new Snp is used unless SNP-specific evaluation is on; only a loaded SNP whose
          // location lies inside the sequence makes configureSearchLocation choose location 2.
          Snp currentSnp = new Snp();

          if (params.isSnpSpecificEvaluate())
          {
            currentSnp = getSnpFromDB(seqInfo);
          }


          configureSearchLocation(currentSnp, seqString.length());

          TemplateStruct ts = new TemplateStruct();
          if (params.isAvoidTemplateStruct() == true)
          {
            ts = BlastParameterDao.getTemplateStructDao().getStructure(seqInfo.getSeqId());
          }

          SinglePrimerSearch ps = null;
          // Each hit gets its own SinglePrimerSearch with the hit set as the single primer; the
          // final true argument differs from the false used in runSearchLoop.
          for (int i = 0; i < singleHits.size(); i++)
          {
            ps = new SinglePrimerSearch(seqString, currentSnp, itsSearchPrgModel, params, itsRConds, seqInfo, hmap, ts, true);
            ps.setSinglePrimer((Primer) singleHits.get(i), true);
            ps.search();
            // The hit goes on the left for a sense primer and on the right for an antisense one,
            // with a blank Primer on the other side; addPairs copies both orientations onto the
            // pairs.
            if (params.isSense())
            {
              addPairs(ps, (Primer) singleHits.get(i), new Primer());
            }
            else if (!params.isSense())
            {
              addPairs(ps, new Primer(), (Primer) singleHits.get(i));
            }
          }

          // ps is the search for the last hit; saveResults logs its message only when no pairs
          // were collected.
          saveResults(pairs, ps.getMessage());
        }
        else
        {
          List primers = createPrimerList();
          saveSingleResult(primers);
          PrimerPairProperties ppp = (PrimerPairProperties) primers.get(0);
          String statusMsg = "";

          // Only a pair-level reason gives the generic text; otherwise the message follows the
          // primer's sense setting. searchTemplatePrimers does not set notFoundReason for this
          // analysis type, so the value here is the last one assigned elsewhere or the field's
          // initial 0.
          if (notFoundReason == STATUS_PAIR_NOT_FOUND)
          {
            statusMsg = PrimerBundle.getValue("PAIR_NOT_FOUND");
          }
          else
          {
            if (params.isSense())
            {
              statusMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_SENSE_PRIMER");
            }
            else
            {
              statusMsg = MSGBundle.getValue("STATUS_MSG_NOT_HOMOLOGUS_ANTISENSE_PRIMER");
            }
          }

          logStatusMessage(seqInfo.getSeqId(), statusMsg);
          // A sequence without hits counts as both failed and processed.
          itsSearchPrgModel.addFailed(1);

        }
        itsSearchPrgModel.addProcessed(1);

      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    itsSearchPrgModel.setHasMessages(anyHasOpenParen(getSelSeqInfoList()));
    itsSearchPrgModel.setDone();

  }

  /**
   *
   * Stores the outcome of a primer search for the selected sequence:
   * the accepted pairs are filtered by the minimum amplicon gap, cut down
   * to the number of alternate oligos and saved, otherwise the message of
   * the search is saved.
   */

  private void handleResult(PrimerResult result)
  {
    TableModel itsTableModel = this.itsTableModel;
    int seqId = itsSelSeqInfo.getSeqId(); //holds the value of sequence id

    // Nothing is stored once the progress model has stopped running.
    if (itsSearchPrgModel.isRunning())
    {
      switch (result.getStatus())
      {
        case 0:
          {
            List pairs = result.getPairs();

            if (result.getStatus() == 1)
            {
              setStatusMessage(seqId, result.getMessage());
              itsSearchPrgModel.addFailed(1);
              break;
            }

            // A minimum gap of 0 turns the overlap filter off.
            if (params.getMinAmpliconGap() != 0)
            {
              //sort the products based on gap between them
              //An Array implementation is used for the processing
              int[] startArray = new int[pairs.size()];
              int[] endArray = new int[pairs.size()];

              for (int i = 0; i < pairs.size(); i++)
              {
                PrimerPairProperties temp = (PrimerPairProperties) pairs.get(i);
                startArray[i] = temp.getLeftPrimer().getLocation();
                endArray[i] = temp.getRightPrimer().getLocation();
              }

              // Pairs are kept greedily in list order: pair i is dropped when it lies closer than
              // the minimum gap on both sides of any earlier pair still kept. With a gap of 50 and
              // an earlier pair at 100–300, a pair at 320–500 gives gap1 = 100 − 500 = −400 and
              // gap2 = 320 − 300 = 20, both below 50, so it is dropped; a pair at 400–600 gives
              // gap2 = 100 and stays.
              for (int i = 0; i < startArray.length; i++)
              {
                for (int j = 0; j < i; j++)
                {
                  // -1 marks a pair already dropped, so it no longer blocks later pairs; index 0
                  // has no earlier pair and is never dropped.
                  if (startArray[j] != -1)
                  {
                    int gap1 = startArray[j] - endArray[i];
                    int gap2 = startArray[i] - endArray[j];

                    if ((gap1 < params.getMinAmpliconGap()) && (gap2 < params.getMinAmpliconGap()))
                    {
                      startArray[i] = -1;
                      endArray[i] = -1;
                      break;
                    }
                  }
                }
              }

              //remove the primers that do not meet the gap criteria
              for (int i = startArray.length - 1; i >= 0; i--)
              {
                // Removing from the end keeps the indexes of the pairs not yet visited valid.
                if (startArray[i] == -1)
                {
                  pairs.remove(i);
                }
              }
            }
            //Take the number of primers specified for alternate oligo for 
            //display if the no of primers required are less than available

            if (pairs.size() > (params.getAlternateOligoCount() + 1))
            {
              // Keeps the first pair plus the alternates: an alternate count of 2 keeps the first
              // 3 pairs. subList returns a view backed by the search's list.
              pairs = pairs.subList(0, params.getAlternateOligoCount() + 1);
            }

            // Writes the filtered and shortened list back, so the result object holds the same
            // pairs that are saved below.
            result.setPairs(pairs);

            // set the first pair to be selected
            PrimerPairProperties pair = (PrimerPairProperties) pairs.get(0);
            // Relies on status 0 carrying at least one pair; the first remaining pair is marked
            // selected before saving.
            pair.setSelected(1);

            // The primer status text comes from the quality of the selected pair only.
            String primerStatus = DialogLocator.statusText(pair.getQuality());

            //Delete the existing primer
            BlastParameterDao.getEntryDao().deleteByAlgorithm(seqId, 6);

            //Fetch the entries present in the sequence
            List ent = BlastParameterDao.getEntryDao().getEntries(itsSelSeqInfo.getSeqId());
            //REMOVE ALL THE OLD ENTRIES
            for (int i = 0; i < ent.size(); i++)
            {
              // Each existing entry of the sequence is removed for algorithm id 6, the same id
              // deleteByAlgorithm just used, before the new pairs are saved.
              int entId = ((SequenceEntry) ent.get(i)).getEntryId();
              BlastParameterDao.getEntryDao().removeEntry(itsSelSeqInfo.getSeqId(), entId, 6);
            }

            //Save only the new entries
            BlastParameterDao.getPrimerDao().savePairs(pairs, seqId);
            // The reaction conditions and search parameters are saved under the same sequence id
            // as the pairs.
            BlastParameterDao.getConditionsDao().save(seqId, 9, itsRConds);
            BlastParameterDao.getParameterDao().save(params, seqId, 5, null);

            //Set Primer status
            OligoApp.itsSeqModule.setProperty(seqId, "SYBRPRIMERSTATUS", primerStatus);
            // The sequence module property and the table's primer-status column are set to the
            // same text.
            itsTableModel.setValueAt(primerStatus, itsSelSeqInfo.getRow(), ColumnIndex.PRIMER_STATUS);

            //Now set the analysis information
            resetAnalysisStatus(seqId);
            // Passing false sets the analysis status instead of clearing it.
            updateTableStatus(seqId, false, itsTableModel);

            break;
          }
        case 1:
          // On status 1, analysis types other than 7 and 9 lose their stored pairs and entries,
          // keep the search message, and get status StatusNames.VALUES[3] with the analysis status
          // cleared.
          if (itsAnalysisType != 9 && itsAnalysisType != 7)
          {
            BlastParameterDao.getPrimerDao().deletePairs(seqId);

            //Delete the existing primer
            BlastParameterDao.getEntryDao().deleteByAlgorithm(seqId, 6);

            //Fetch the entries present in the sequence
            List ent = BlastParameterDao.getEntryDao().getEntries(itsSelSeqInfo.getSeqId());
            //REMOVE ALL THE OLD ENTRIES
            for (int i = 0; i < ent.size(); i++)
            {
              int entId = ((SequenceEntry) ent.get(i)).getEntryId();
              BlastParameterDao.getEntryDao().removeEntry(itsSelSeqInfo.getSeqId(), entId, 6);
            }

            BlastParameterDao.getPrimerDao().addMessage(seqId, result.getMessage());
            OligoApp.itsSeqModule.setProperty(seqId, "SYBRPRIMERSTATUS", StatusNames.VALUES[3]);
            itsTableModel.setValueAt(StatusNames.VALUES[3], this.itsSelSeqInfo.getRow(), ColumnIndex.PRIMER_STATUS);
            updateTableStatus(seqId, true, itsTableModel);
            break;
          }
          // For analysis types 7 and 9, a placeholder pair built from the entered primer or
          // primers is saved instead, and the search message is logged.
          saveSingleResult(createPrimerList());
          logStatusMessage(seqId, result.getMessage());
          break;
        default:
          break;
      }

      // The region flags come from the last ManualPairSearch this task ran, in searchPrimerPair or
      // searchWithPrimers, and stay false otherwise; they add messages for every analysis type
      // except 9.
      if (itsAnalysisType != 9)
      {
        if (inHomologyRegion)
        {
          //Add a Message saying that Primer was not generated because of Homology region
          BlastParameterDao.getPrimerDao().addMessage(seqId, "Primer pair falls in homology region.");
        }

        if (inAvoidTemplateRegion)
        {
          //Add a Message saying that Primer was not generated because of Avoid Template Region
          BlastParameterDao.getPrimerDao().addMessage(seqId, "Primer pair falls in avoid template region.");

        }
      }

      // Sets the analysed mark in the table and the sequence module, as decided by
      // updateSequenceStatus.
      updateSequenceStatus(seqId);
    }
  }

  /**
   * Copies the orientation of the given hit primers onto both primers of every pair in the result,
   * then appends the pairs to the shared pairs field that saveResults stores as a whole.
   */
  private void addPairs(PrimerResult result, Primer leftPrimer, Primer rightPrimer)
  {
    itsSelSeqInfo.getSeqId();

    List pairList = result.getPairs();

    for (int i = 0; i < pairList.size(); i++)
    {
      PrimerPairProperties pair = (PrimerPairProperties) pairList.get(i);
      pair.getLeftPrimer().setOrientation(leftPrimer.getOrientation());
      pair.getRightPrimer().setOrientation(rightPrimer.getOrientation());
    }

    // Appended, not replaced, so pairs collects the accepted pairs of every hit combination in a
    // run.
    pairs.addAll(pairList);

  }

  /**
   * Persists the accumulated this.pairs for the selected sequence: the first pair is marked
   * selected and its quality sets the status text. With no pairs, analysis types 7 and 9 store a
   * placeholder pair and the given status message, while other types store only the region
   * messages and the sequence status.
   */
  public void saveResults(List pairs, String status)
  {
    TableModel itsTableModel = this.itsTableModel;
    int seqId = itsSelSeqInfo.getSeqId(); //holds the value of sequence id

    if (itsSearchPrgModel.isRunning())
    {
      // The field this.pairs, not the argument, decides which branch runs and what gets saved.
      if (this.pairs.size() != 0)
      {
        PrimerPairProperties pair = (PrimerPairProperties) this.pairs.get(0);
        pair.setSelected(1);

        //Delete the existing primer
        BlastParameterDao.getEntryDao().deleteByAlgorithm(seqId, 6);

        //Fetch the entries present in the sequence
        List ent = BlastParameterDao.getEntryDao().getEntries(itsSelSeqInfo.getSeqId());
        //REMOVE ALL THE OLD ENTRIES
        for (int i = 0; i < ent.size(); i++)
        {
          int entId = ((SequenceEntry) ent.get(i)).getEntryId();
          BlastParameterDao.getEntryDao().removeEntry(itsSelSeqInfo.getSeqId(), entId, 6);
        }

        BlastParameterDao.getPrimerDao().savePairs(this.pairs, seqId);
        BlastParameterDao.getConditionsDao().save(seqId, 9, itsRConds);
        BlastParameterDao.getParameterDao().save(params, seqId, 5, null);
        String primerStatus = DialogLocator.statusText(pair.getQuality());
        OligoApp.itsSeqModule.setProperty(seqId, "SYBRPRIMERSTATUS", primerStatus);
        itsTableModel.setValueAt(primerStatus, itsSelSeqInfo.getRow(), ColumnIndex.PRIMER_STATUS);
        resetAnalysisStatus(seqId);
        updateTableStatus(seqId, false, itsTableModel);
      }
      else if (itsAnalysisType == 9 || itsAnalysisType == 7)
      {
        saveSingleResult(createPrimerList());
        logStatusMessage(seqId, status);
      }

      if (itsAnalysisType != 9)
      {
        if (inHomologyRegion)
        {
          //Add a Message saying that Primer was not generated because of Homology region
          BlastParameterDao.getPrimerDao().addMessage(seqId, "Primer pair falls in homology region.");
        }

        if (inAvoidTemplateRegion)
        {
          //Add a Message saying that Primer was not generated because of Avoid Template
          //Region
          BlastParameterDao.getPrimerDao().addMessage(seqId, "Primer pair falls in avoid template region.");

        }
      }
      updateSequenceStatus(seqId);
    }
  }

  /**
   * Records a failure for the sequence: its stored pairs are deleted, the message is added, the
   * primer status is set to StatusNames.VALUES[3] in both the module and the table, and the
   * analysis status is cleared.
   */
  private void setStatusMessage(int seqId, String statusMsg)
  {
    //Add a Message saying that Primer was not generated because the the Primers Could not be found
    BlastParameterDao.getPrimerDao().deletePairs(seqId);
    BlastParameterDao.getPrimerDao().addMessage(seqId, statusMsg);

    OligoApp.itsSeqModule.setProperty(seqId, "SYBRPRIMERSTATUS", StatusNames.VALUES[3]);
    updateSequenceStatus(seqId);
    itsTableModel.setValueAt(StatusNames.VALUES[3], this.itsSelSeqInfo.getRow(), ColumnIndex.PRIMER_STATUS);
    updateTableStatus(seqId, true, itsTableModel);

  }

  /**
   * Resets the status for algorithm id 6 and, when homology avoidance was on, marks homology for
   * it as well.
   */
  private void resetAnalysisStatus(int seqId)
  {

    BlastParameterDao.getAlgorithmStatusDao().reset(seqId, 6);

    if (params.isAvoidCHomology())
    {
      BlastParameterDao.getAlgorithmStatusDao().markHomology(seqId, 6);
    }
  }

  /**
   * Sets the search location and the maximum bases from end on params for one sequence. The
   * constructor snapshots are restored first, so one sequence's values never carry over into the
   * next.
   */
  private void configureSearchLocation(Snp currentSnp, int seqLength)
  {
    params.setMaxBasesFromEnd(maxBasesFromEnd);
    params.setSearchLocation(searchLocation);

    // This local shadows the field; this.maxBasesFromEnd below still refers to the constructor
    // snapshot.
    int maxBasesFromEnd = 0;

    //Search location is a SNP.
    if ((currentSnp.getSNPLocation() > 0) && (currentSnp.getSNPLocation() <= seqLength))
    {
      // A SNP inside the sequence (1 to length) replaces the user's location with 2 and leaves the
      // maximum bases from end at the restored snapshot.
      params.setSearchLocation(2);
    }
    else
    {
      // max is the last start that still leaves room for the minimum product: a length of 500 with
      // a minimum product of 100 gives 401, and a sequence of 80 gives max(1, −19) = 1.
      int max = Math.max(1, (seqLength - minProductLength) + 1);

      // With the check on, the user's limit caps the value, so a limit of 50 gives min(50, 401) =
      // 50; with it off, 401 is used.
      if (params.isMaxBasesFromEndCheck())
      {
        maxBasesFromEnd = Math.min(this.maxBasesFromEnd, max);
      }
      else
      {
        maxBasesFromEnd = max;
      }

      // Locations 7 and 0 both become 0, and 8 and 1 both become 1, each with the computed limit;
      // 5 keeps the restored limit, and any other value keeps both restored settings.
      if ((searchLocation == 7) || (searchLocation == 0))
      {
        params.setSearchLocation(0);
        params.setMaxBasesFromEnd(maxBasesFromEnd);
      }
      else
      {
        if ((searchLocation == 8) || (searchLocation == 1))
        {
          params.setSearchLocation(1);
          params.setMaxBasesFromEnd(maxBasesFromEnd);
        }
        else if (searchLocation == 5)
        {
          //Search location is a region between user given base pair ranges
          params.setSearchLocation(5);
        }
      }
    }
  }

  /**
   * Records the analysis status for id 5: cleared when isClearAnalysisStatus is true, otherwise
   * set with mark 1 when homology avoidance is on and 0 when it is off. The stored title is
   * cleared in both cases.
   */
  private void updateTableStatus(int seqId, boolean isClearAnalysisStatus, TableModel itsTableModel)
  {
    if (isClearAnalysisStatus == true)
    {

      BlastParameterDao.getAnalysisDao().clearStatus(seqId, 5);

    }
    else
    {
      int mark = 0;
      if (params.isAvoidCHomology())
      {
        mark = 1;
      }

      BlastParameterDao.getAnalysisDao().setStatus(seqId, 5, mark);
    }
    //to clear the title of the table header
    BlastParameterDao.getAnalysisDao().clearTitle(seqId, 5);

  }

  /**
   * Constructor snapshots of the user's search location and maximum bases from end, restored by
   * configureSearchLocation before each sequence.
   */
  private int searchLocation;
  private int maxBasesFromEnd;
  /**
   * The smaller of the user's minimum and maximum product length; configureSearchLocation uses it
   * to bound the maximum bases from end.
   */
  private int minProductLength;
  private int minPrimerLength;
  /**
   can be an instance of either PrimerParameters
   or ManualPrimerParams
   */
  protected PrimerParameters params;

  /**
   * Set from the last ManualPairSearch; handleResult and saveResults read them to add region
   * messages.
   */
  private boolean inHomologyRegion = false;
  private boolean inAvoidTemplateRegion = false;

  /**
   * Codes for notFoundReason, set by checkPrimersPresent and searchTemplatePrimers and read when a
   * failure message is chosen.
   */
  private final int STATUS_SENSE_NOT_FOUND = 0;
  private final int STATUS_ANTISENSE_NOT_FOUND = 1;
  private final int STATUS_PAIR_NOT_FOUND = 2;
  private final int MODE_SENSE = 0;
  private final int MODE_ANTISENSE = 1;
  /**
   * Keeps its last value between calls; its initial 0 equals STATUS_SENSE_NOT_FOUND.
   */
  private int notFoundReason;
  private int progressCount = 0;

  /**
   * Replaced on each searchTemplatePrimers call: forward and reverse hits for analysis type 7,
   * single hits for type 9.
   */
  private List forwardHits = new ArrayList();
  private List reverseHits = new ArrayList();
  private List singleHits = new ArrayList();
  /**
   * Package-private list of result pairs, filled by addPairs and saved by saveResults.
   */
  List pairs = new ArrayList();

  /**
   * Holds the last primer info or failure message from searchWithPrimers or collectPairResults; it
   * is null until one of them sets it.
   */
  protected String lastPrimerInfo;

  // This method checks for the primer's presence in the template sequence
  private boolean checkPrimersPresent(String seqString)
  {
    // Uses exact substring tests only, with no mismatch search. For analysis type 7 the forward
    // primer and the reverse complement of the reverse primer must both occur, or notFoundReason
    // records which is missing. For type 9 the uppercased primer (sense) or its uppercased reverse
    // complement (antisense) must occur. Any other type returns true.
    boolean result = true;
    if (itsAnalysisType == 7)
    {
      String[] primers = ((ManualPrimerParams) params).getPrimers();
      String fPrimer = primers[0];
      String rPrimer = DialogLocator.reverseComplement(primers[1]);
      if ((seqString.indexOf(fPrimer) != -1) && (seqString.indexOf(rPrimer) != -1))
      {
        return true;
      }
      else if ((seqString.indexOf(fPrimer) == -1) && (seqString.indexOf(rPrimer) == -1))
      {
        this.notFoundReason = STATUS_PAIR_NOT_FOUND;
      }
      else if (seqString.indexOf(fPrimer) == -1)
      {
        this.notFoundReason = STATUS_SENSE_NOT_FOUND;
      }
      else
      {
        this.notFoundReason = STATUS_ANTISENSE_NOT_FOUND;
      }
      return false;
    }
    else if (itsAnalysisType == 9)
    {
      String sPrimer = params.getSinglePrimer();
      if (params.isSense() == true)
      {
        if (seqString.indexOf(sPrimer.toUpperCase()) == -1)
        {
          this.notFoundReason = STATUS_PAIR_NOT_FOUND;
          return false;
        }
      }
      if (params.isSense() == false)
      {
        if (seqString.indexOf(DialogLocator.reverseComplement(sPrimer).toUpperCase()) == -1)
        {
          this.notFoundReason = STATUS_PAIR_NOT_FOUND;
          return false;
        }
      }
    }
    return result;
  }

  // This method makes a primer list
  private List createPrimerList()
  {
    // Builds a one-element list holding a placeholder pair from the entered primer or primers,
    // marked selected with status StatusNames.VALUES[5]. Any analysis type other than 7 or 9 gets
    // an empty list, so callers use it only for those two, since saveSingleResult reads element 0.
    List pair = new ArrayList();
    if (itsAnalysisType == 7)
    {
      PrimerPairProperties primerPair = new PrimerPairProperties();
      PrimerCalculator primerCalc = new PrimerCalculator(itsRConds);

      String[] primers = ((ManualPrimerParams) params).getPrimers();
      String fPrimer = primers[0];
      String rPrimer = DialogLocator.reverseComplement(primers[1]);

      Primer left = primerCalc.createPrimer(fPrimer);
      Primer right = primerCalc.createPrimer(rPrimer);
      // The primer properties are computed on the reverse complement, but the stored sequence is
      // the reverse primer as entered.
      right.setSequence(primers[1]);

      String seqString = getSeqFromDB(itsSelSeqInfo.getSeqId());

      int fPrimerLoc = seqString.indexOf(fPrimer);
      int rPrimerLoc = seqString.indexOf(rPrimer);

      if (fPrimerLoc != -1)
      {
        // The left location is the 1-based start: a match at index 9 stores 10, and 0 means not
        // found.
        left.setLocation(fPrimerLoc + 1);
      }
      else
      {
        left.setLocation(0);
      }
      if (rPrimerLoc != -1)
      {
        // The right location is the 1-based position of the last matched base: a match at index
        // 200 of a 20-base primer stores 220.
        right.setLocation((rPrimerLoc) + rPrimer.length());
      }
      else
      {
        right.setLocation(0);
      }

      primerPair.setLeftPrimer(left);
      primerPair.setRightPrimer(right);

      // The pair penalty also serves as the score.
      float pairPenalty = primerCalc.pairPenalty(left.getSequence(), right.getSequence());
      primerPair.setPenalty(pairPenalty);
      primerPair.setScore(pairPenalty);
      primerPair.setSeqId(itsSelSeqInfo.getSeqId());

      //set the first primerpair to be selected
      primerPair.setSelected(1);
      primerPair.setStatus(StatusNames.VALUES[5]);

      pair.add(primerPair);

    }
    else if (itsAnalysisType == 9)
    {
      PrimerPairProperties primerPair = new PrimerPairProperties();
      PrimerCalculator primerCalc = new PrimerCalculator(itsRConds);

      Primer left = null;
      Primer right = null;

      if (params.isSense())
      {
        String sPrimer = params.getSinglePrimer();

        left = primerCalc.createPrimer(sPrimer);

        String seqString = getSeqFromDB(itsSelSeqInfo.getSeqId());

        int sPrimerLoc = seqString.indexOf(sPrimer);

        if (sPrimerLoc != -1)
        {
          // A sense primer's location is stored as the 0-based index from indexOf, so a match at
          // index 9 stores 9.
          left.setLocation(sPrimerLoc);
        }
        else
        {
          left.setLocation(0);
        }

        // The other side is a placeholder Primer with "-" as both sequence and orientation at
        // location 0.
        right = new Primer();
        right.setSequence("-");
        right.setOrientation("-");
        right.setLocation(0);
      }
      else
      {
        String sPrimer = params.getSinglePrimer();

        right = primerCalc.createPrimer(sPrimer);

        String seqString = getSeqFromDB(itsSelSeqInfo.getSeqId());

        int sPrimerLoc = seqString.indexOf(sPrimer);

        if (sPrimerLoc != -1)
        {
          // The search uses the primer text as entered; a match at index 100 of a 20-base primer
          // stores 120.
          right.setLocation((sPrimerLoc) + sPrimer.length());
        }
        else
        {
          right.setLocation(0);
        }

        left = new Primer();
        left.setSequence("-");
        left.setOrientation("-");
        left.setLocation(0);
      }

      primerPair.setLeftPrimer(left);
      primerPair.setRightPrimer(right);

      primerPair.setSeqId(itsSelSeqInfo.getSeqId());

      //set the first primerpair to be selected
      primerPair.setSelected(1);
      primerPair.setStatus(StatusNames.VALUES[5]);

      pair.add(primerPair);
    }
    return pair;
  }

  // This method makes a primer list
  private List buildPrimerPairList(Primer l, Primer r)
  {
    // Works like the type-7 branch of createPrimerList, but the positions come from the given
    // primers' stored locations instead of a new search, and a location of -1 becomes 0. Other
    // analysis types get an empty list.
    List pair = new ArrayList();
    if (itsAnalysisType == 7)
    {
      PrimerPairProperties primerPair = new PrimerPairProperties();
      PrimerCalculator primerCalc = new PrimerCalculator(itsRConds);

      String fPrimer = l.getSequence();
      // r's sequence is reverse complemented for the calculation, while the right primer keeps r's
      // sequence as stored.
      String rPrimer = DialogLocator.reverseComplement(r.getSequence());

      Primer left = primerCalc.createPrimer(fPrimer);
      Primer right = primerCalc.createPrimer(rPrimer);
      right.setSequence(r.getSequence());

      int fPrimerLoc = l.getLocation();
      int rPrimerLoc = r.getLocation();

      if (fPrimerLoc != -1)
      {
        left.setLocation(fPrimerLoc + 1);
      }
      else
      {
        left.setLocation(0);
      }
      if (rPrimerLoc != -1)
      {
        right.setLocation((rPrimerLoc) + rPrimer.length());
      }
      else
      {
        right.setLocation(0);
      }

      primerPair.setLeftPrimer(left);
      primerPair.setRightPrimer(right);

      float pairPenalty = primerCalc.pairPenalty(left.getSequence(), right.getSequence());
      primerPair.setPenalty(pairPenalty);
      primerPair.setScore(pairPenalty);
      primerPair.setSeqId(itsSelSeqInfo.getSeqId());

      //set the first primerpair to be selected
      primerPair.setSelected(1);
      primerPair.setStatus(StatusNames.VALUES[5]);

      pair.add(primerPair);

    }
    return pair;
  }

  // This method saves the primerpair selected
  private void saveSingleResult(List pairs)
  {

    // Saves the first pair of the list as the selected result with status StatusNames.VALUES[5],
    // whatever its quality; the list must be non-empty. Entries for algorithm id 6 are always
    // deleted, but the per-entry removal runs only when SNP-specific evaluation is on.
    TableModel itsTableModel = this.itsTableModel;
    int seqId = itsSelSeqInfo.getSeqId(); //holds the value of sequence id

    if (itsSearchPrgModel.isRunning())
    {
      PrimerPairProperties pair = (PrimerPairProperties) pairs.get(0);
      //set the status to be selected

      pair.setSelected(1);
      pair.getQuality();
      String primerStatus = StatusNames.VALUES[5];

      BlastParameterDao.getEntryDao().deleteByAlgorithm(seqId, 6);

      //Fetch the entries present in the sequence
      List ent = BlastParameterDao.getEntryDao().getEntries(itsSelSeqInfo.getSeqId());

      if (params.isSnpSpecificEvaluate())
      {
        //REMOVE ALL THE OLD ENTRIES
        for (int i = 0; i < ent.size(); i++)
        {
          int entId = ((SequenceEntry) ent.get(i)).getEntryId();
          BlastParameterDao.getEntryDao().removeEntry(itsSelSeqInfo.getSeqId(), entId, 6);
        }

      }

      //Save only the new entries
      BlastParameterDao.getPrimerDao().savePairs(pairs, seqId);
      BlastParameterDao.getConditionsDao().save(seqId, 9, itsRConds);
      BlastParameterDao.getParameterDao().save(params, seqId, 5, null);
      OligoApp.itsSeqModule.setProperty(seqId, "SYBRPRIMERSTATUS", primerStatus);
      itsTableModel.setValueAt(primerStatus, itsSelSeqInfo.getRow(), ColumnIndex.PRIMER_STATUS);
      resetAnalysisStatus(seqId);
      updateTableStatus(seqId, false, itsTableModel);
      updateSequenceStatus(seqId);
    }
  }

  // Stores the status message and updates the sequence status
  private void logStatusMessage(int seqId, String statusMsg)
  {

    // Adds the message to the sequence's stored messages, then refreshes its analysed mark.
    BlastParameterDao.getPrimerDao().addMessage(seqId, statusMsg);
    updateSequenceStatus(seqId);
  }

  /*
    @return true if any one of the selected sequence
                   has a primer message that has a paren in it,
             false otherwise

  */

  private boolean anyHasOpenParen(List seqList)
  {
    // Works in two passes: it first gathers every non-empty stored message of the listed sequences
    // while the task is running, then reports whether any contains '('. A message such as "x (y)"
    // makes it true; after a stop request, the remaining sequences are not checked.
    String primerStatus = null;
    boolean found = false;
    List voltron = new ArrayList();
    Iterator iter = seqList.iterator();
    while (iter.hasNext() && itsSearchPrgModel.isRunning())
    {
      int seqId = ((SeqInfo) iter.next()).getSeqId();
      primerStatus = BlastParameterDao.getPrimerDao().getMessage(seqId);
      if (primerStatus != null && !primerStatus.equals(""))
      {
        voltron.add(primerStatus);
      }
    }
    String gypsyMoth;
    Iterator cesar = voltron.iterator();
    while (cesar.hasNext())
    {
      gypsyMoth = (String) cesar.next();
      if (gypsyMoth != null && gypsyMoth.indexOf('(') != -1)
      {
        found = true;
      }
    }
    return found;
  }

  /*
    Pre: params is an instance of ManualPrimerParams, needed for casting.
    Post: Builds the left and right side portions of the primer.
           Computes the Tm, GC%, and other stuff
           Returns a primer pair.

  */
  public PrimerPairProperties buildManualPair()
  {

    // Builds each side with buildPrimer (true for the left, false for the right) only when its
    // text is not blank, so a blank side leaves that primer null. The penalty and score are set
    // only when both sides are given, and the status text comes from the pair's quality in either
    // case.
    Primer aLPrimer;
    Primer aRPrimer;
    float aP; //variable for the penalty or score

    String[] primers = ((ManualPrimerParams) params).getPrimers();
    String lSide = primers[0];
    String rSide = primers[1];

    PrimerCalculator check = new PrimerCalculator(itsRConds);

    PrimerPairProperties aPair = new PrimerPairProperties();

    //Build both left and right primers individually
    aLPrimer = null;
    aRPrimer = null;

    if ((lSide != null) && (!lSide.trim().equals("")))
    {
      aLPrimer = check.buildPrimer(lSide, true);
    }
    if ((rSide != null) && (!rSide.trim().equals("")))
    {
      aRPrimer = check.buildPrimer(rSide, false);
    }

    aPair.setLeftPrimer(aLPrimer);
    aPair.setRightPrimer(aRPrimer);

    if (((lSide != null) && (!lSide.trim().equals(""))) && ((rSide != null) && (!rSide.trim().equals(""))))
    {
      aP = check.pairPenalty(aLPrimer.getSequence(), aRPrimer.getSequence());
      aPair.setPenalty(aP);
      aPair.setScore(aP);
    }

    aPair.setStatus(DialogLocator.statusText(aPair.getQuality()));

    return aPair;
  }

  /**
   *
   * to search the primer in the template sequence based on the search type
   * and orientation
   *
   */

  private boolean searchTemplatePrimers(String seqString)
  {
    // matchLength is half the progress model's maximum, rounded, and analysis type 7 halves it
    // again as the progress budget for the mismatch search; a maximum of 96 gives 48, and 24 for
    // type 7.
    int matchLength = Math.round(itsSearchPrgModel.getMaxValue() / 2);
    boolean templatePrimerFound = false;

    if (itsAnalysisType == 7)
    {
      int misMatchLength = Math.round(matchLength / 2);

      String[] targetPrimers = ((ManualPrimerParams) params).getPrimers();
      String targetfPrimer = targetPrimers[0];
      String targetrPrimer = DialogLocator.reverseComplement(targetPrimers[1]);

      // The forward primer is searched as entered. The reverse primer is reverse complemented
      // first and searched with the opposite-strand scan, which stores each hit as the reverse
      // complement of the matched text.
      forwardHits = findPrimerHits(seqString, targetfPrimer, misMatchLength);
      reverseHits = findPrimerHitsOppositeStrand(seqString, targetrPrimer, misMatchLength);
      if (forwardHits.isEmpty() == false && reverseHits.isEmpty() == false)
      {
        templatePrimerFound = true;
      }
      else if (forwardHits.isEmpty() && reverseHits.isEmpty())
      {
        // The reason tells apart a missing pair, a missing forward primer and a missing reverse
        // primer, and the failure message is chosen from it.
        this.notFoundReason = STATUS_PAIR_NOT_FOUND;
      }
      else if (forwardHits.isEmpty())
      {
        this.notFoundReason = STATUS_SENSE_NOT_FOUND;
      }
      else if (reverseHits.isEmpty())
      {
        this.notFoundReason = STATUS_ANTISENSE_NOT_FOUND;
      }
    }
    else if (itsAnalysisType == 9)
    {
      // For type 9 only singleHits is set, and notFoundReason is left unchanged when nothing is
      // found; other analysis types return false without touching any list.
      if (params.isSense() == true)
      {
        singleHits = findPrimerHits(seqString, params.getSinglePrimer(), matchLength);
        if (!singleHits.isEmpty())
        {
          templatePrimerFound = true;
        }
      }
      else if (params.isSense() == false)
      {
        singleHits = findPrimerHits(seqString, DialogLocator.reverseComplement(params.getSinglePrimer()), matchLength);
        if (!singleHits.isEmpty())
        {
          templatePrimerFound = true;
        }
      }
    }
    return templatePrimerFound;
  }

  // This method finds the given primer in the given sequence

  private List findPrimerHits(String sequence, String targetPrimer, int misMatchLength)
  {
    // Returns every occurrence of the primer in four forms (as is, reversed, reverse complemented
    // and complemented), each with its 0-based start and an orientation label. When no form
    // matches exactly and mismatches are allowed, the primer is first replaced by the first
    // variant findMultiMismatchOligo finds, trying 1 mismatch, then 2, and so on.
    List sampleHits = new ArrayList();

    String fPrimer = targetPrimer;
    Primer workingHit = new Primer();

    // We go to the mismatch search only when the primer has no exact hits.

    if (sequence.indexOf(fPrimer) != -1 || sequence.indexOf(DialogLocator.reverse(fPrimer)) != -1 || sequence.indexOf(DialogLocator.complement(fPrimer)) != -1 || sequence.indexOf(DialogLocator.reverseComplement(fPrimer)) != -1)
    {
    }
    else if (params.getMisMatch() > 0 && itsSearchPrgModel.isRunning())
    {
      int stepSize;

      // Spreads the progress budget over the mismatch levels: 24 with 2 allowed mismatches gives
      // 12 per call.
      stepSize = Math.round(misMatchLength / params.getMisMatch());

      // Try an increasing number of mismatched bases until a variant of the primer is found in the sequence.

      for (int i = 1; i <= params.getMisMatch(); i++)
      {
        String tempMyPrimer = findMultiMismatchOligo(sequence, fPrimer, i, stepSize);
        if (tempMyPrimer.length() != 0)
        {
          // If no level yields a variant, fPrimer stays as given and the scans below find nothing.
          fPrimer = tempMyPrimer;
          break;
        }
      }

    }

    workingHit = new Primer();

    //Looking for the primer in the same orientation or sequence direction

    int location = -1;

    // location starts at -1, which indexOf treats as 0, and resumes one past each hit, so
    // overlapping matches all count: "AA" in "AAA" gives hits at 0 and 1. A position can appear
    // under several labels when two forms are the same text.
    while (sequence.indexOf(fPrimer, location) != -1)
    {
      location = sequence.indexOf(fPrimer, location);
      workingHit = new Primer();
      workingHit.setSequence(fPrimer);
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    workingHit = new Primer();
    location = -1;

    //Looking for the reverse
    while (sequence.indexOf(DialogLocator.reverse(fPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.reverse(fPrimer), location);
      workingHit.setSequence(DialogLocator.reverse(fPrimer));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("REVERSE_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }
    workingHit = new Primer();
    location = -1;

    //Looking for the reverse complement
    while (sequence.indexOf(DialogLocator.reverseComplement(fPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.reverseComplement(fPrimer), location);
      workingHit.setSequence(DialogLocator.reverseComplement(fPrimer));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("REVERSE_COMPLEMENT_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    workingHit = new Primer();

    location = -1;

    //Looking for the complement
    while (sequence.indexOf(DialogLocator.complement(fPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.complement(fPrimer), location);
      workingHit.setSequence(DialogLocator.complement(fPrimer));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("COMPLEMENT_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    return sampleHits;
  }

  // This method finds the given reverse primer in the given sequence and stores
  // each hit as the reverse complement of the matched text

  private List findPrimerHitsOppositeStrand(String sequence, String targetPrimer, int misMatchLength)
  {
    // Scans the same four forms as findPrimerHits and records the same 0-based starts and
    // orientation labels. Each hit's stored sequence, however, is the reverse complement of the
    // text that matched, including the mismatch variant when one replaced the primer.
    List sampleHits = new ArrayList();

    String rPrimer = targetPrimer;
    Primer workingHit = new Primer();

    // We go to the mismatch search only when the primer has no exact hits.

    if (sequence.indexOf(rPrimer) != -1 || sequence.indexOf(DialogLocator.reverse(rPrimer)) != -1 || sequence.indexOf(DialogLocator.complement(rPrimer)) != -1 || sequence.indexOf(DialogLocator.reverseComplement(rPrimer)) != -1)
    {
    }
    else if (params.getMisMatch() > 0 && itsSearchPrgModel.isRunning())
    {
      int stepSize;

      stepSize = Math.round(misMatchLength / params.getMisMatch());

      // Try an increasing number of mismatched bases until a variant of the primer is found in the sequence.

      for (int i = 1; i <= params.getMisMatch(); i++)
      {
        String tempMyPrimer = findMultiMismatchOligo(sequence, rPrimer, i, stepSize);
        if (tempMyPrimer.length() != 0)
        {
          rPrimer = tempMyPrimer;
          break;
        }
      }

    }

    workingHit = new Primer();

    //Looking for the reverse primer in the same orientation or sequence direction

    int location = -1;

    while (sequence.indexOf(rPrimer, location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(rPrimer, location);
      workingHit.setSequence(DialogLocator.reverseComplement(rPrimer));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    workingHit = new Primer();
    location = -1;

    //Looking for the reverse of the reverse primer
    while (sequence.indexOf(DialogLocator.reverse(rPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.reverse(rPrimer), location);
      workingHit.setSequence(DialogLocator.reverseComplement(DialogLocator.reverse(rPrimer)));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("REVERSE_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }
    workingHit = new Primer();
    location = -1;

    //Looking for the reverse complement of the reverse primer
    while (sequence.indexOf(DialogLocator.reverseComplement(rPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.reverseComplement(rPrimer), location);
      workingHit.setSequence(DialogLocator.reverseComplement(DialogLocator.reverseComplement(rPrimer)));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("REVERSE_COMPLEMENT_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    workingHit = new Primer();

    location = -1;

    //Looking for the complement of the reverse primer
    while (sequence.indexOf(DialogLocator.complement(rPrimer), location) != -1)
    {
      workingHit = new Primer();
      location = sequence.indexOf(DialogLocator.complement(rPrimer), location);
      workingHit.setSequence(DialogLocator.reverseComplement(DialogLocator.complement(rPrimer)));
      workingHit.setLocation(location);
      workingHit.setOrientation(MenuBundle.getValue("COMPLEMENT_ORIENTATION"));
      sampleHits.add(workingHit);
      location++;
    }

    return sampleHits;
  }

  /**
   * This function returns the oligo after getting the mismatch base positions
   */
  public String findMismatchedOligo(String itsSeqString, String SourceOligo, int theNoOfMisMatch, boolean isMisMatchStartFromLeft)
  {
    // At each start position i, tries every A/T/G/C combination for a window of theNoOfMisMatch
    // bases, nested up to five levels, and returns the first variant found in the sequence, or an
    // empty string. The buffer is rebuilt from SourceOligo after each try because
    // StringBuffer.replace changes it in place.
    String MismatchedOligo = "";

    StringBuffer aFlexOligo = new StringBuffer(SourceOligo);

    for (int i = 0; i < SourceOligo.length(); i++)
    {
      // bases written over the oligo starting at position i
      String mismatchBases = "";
      for (int j = 0; j < 4; j++)
      {
        String firstBases = "A";
        if (j == 0)
        {
          firstBases = "A";
        }
        else if (j == 1)
        {
          firstBases = "T";
        }
        else if (j == 2)
        {
          firstBases = "G";
        }
        else if (j == 3)
        {
          firstBases = "C";
        }
        mismatchBases = firstBases;
        if (theNoOfMisMatch > 1)
        {
          for (int i2 = 0; i2 < 4; i2++)
          {
            String secondBases = firstBases;
            if (i2 == 0)
            {
              secondBases = secondBases + "A";
            }
            else if (i2 == 1)
            {
              secondBases = secondBases + "T";
            }
            else if (i2 == 2)
            {
              secondBases = secondBases + "G";
            }
            else if (i2 == 3)
            {
              secondBases = secondBases + "C";
            }
            mismatchBases = secondBases;
            if (theNoOfMisMatch > 2)
            {
              for (int i3 = 0; i3 < 4; i3++)
              {
                String thirdBases = secondBases;
                if (i3 == 0)
                {
                  thirdBases = thirdBases + "A";
                }
                else if (i3 == 1)
                {
                  thirdBases = thirdBases + "T";
                }
                else if (i3 == 2)
                {
                  thirdBases = thirdBases + "G";
                }
                else if (i3 == 3)
                {
                  thirdBases = thirdBases + "C";
                }
                mismatchBases = thirdBases;
                if (theNoOfMisMatch > 3)
                {
                  for (int i4 = 0; i4 < 4; i4++)
                  {
                    String fourthBases = thirdBases;
                    if (i4 == 0)
                    {
                      fourthBases = fourthBases + "A";
                    }
                    else if (i4 == 1)
                    {
                      fourthBases = fourthBases + "T";
                    }
                    else if (i4 == 2)
                    {
                      fourthBases = fourthBases + "G";
                    }
                    else if (i4 == 3)
                    {
                      fourthBases = fourthBases + "C";
                    }
                    mismatchBases = fourthBases;
                    if (theNoOfMisMatch > 4)
                    {
                      for (int i5 = 0; i5 < 4; i5++)
                      {
                        String fifthBases = fourthBases;
                        if (i5 == 0)
                        {
                          fifthBases = fifthBases + "A";
                        }
                        else if (i5 == 1)
                        {
                          fifthBases = fifthBases + "T";
                        }
                        else if (i5 == 2)
                        {
                          fifthBases = fifthBases + "G";
                        }
                        else if (i5 == 3)
                        {
                          fifthBases = fifthBases + "C";
                        }
                        mismatchBases = fifthBases;
                        // StringBuffer.replace clamps an end past the length, so near the end of
                        // the oligo the window is shortened: for a 20-base oligo, i = 19 with 2
                        // mismatches replaces only the last base.
                        String aFivthMisMatchedBase = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();
                        if (itsSeqString.indexOf(aFivthMisMatchedBase) != -1)
                        {
                          MismatchedOligo = aFivthMisMatchedBase;
                          return MismatchedOligo;
                        }
                        aFlexOligo = new StringBuffer(SourceOligo);
                      }
                    }
                    String aFourthMisMatchedBase = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();
                    if (itsSeqString.indexOf(aFourthMisMatchedBase) != -1)
                    {
                      MismatchedOligo = aFourthMisMatchedBase;
                      return MismatchedOligo;
                    }
                    aFlexOligo = new StringBuffer(SourceOligo);
                  }
                }
                String aThirdMisMatchedBase = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();
                if (itsSeqString.indexOf(aThirdMisMatchedBase) != -1)
                {
                  MismatchedOligo = aThirdMisMatchedBase;
                  return MismatchedOligo;
                }
                aFlexOligo = new StringBuffer(SourceOligo);
              }
            }
            String aSecMisMatchedBase = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();
            if (itsSeqString.indexOf(aSecMisMatchedBase) != -1)
            {
              MismatchedOligo = aSecMisMatchedBase;
              return MismatchedOligo;
            }
            aFlexOligo = new StringBuffer(SourceOligo);
          }
        }
        String aFirstMisMatchedBase = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();
        if (itsSeqString.indexOf(aFirstMisMatchedBase) != -1)
        {
          MismatchedOligo = aFirstMisMatchedBase;
          return MismatchedOligo;
        }
        aFlexOligo = new StringBuffer(SourceOligo);
      }
      String dummyStr = aFlexOligo.replace(i, i + theNoOfMisMatch, mismatchBases).toString();

      if (itsSeqString.indexOf(dummyStr) != -1)
      {

        MismatchedOligo = dummyStr;
        return MismatchedOligo;
      }
      aFlexOligo = new StringBuffer(SourceOligo); // a StringBuffer used for manipulating the string
    }
    return MismatchedOligo;
  }

  // Finds a variant of the oligo with up to theNoOfMisMatch single base
  // substitutions at distinct positions that occurs in the sequence.
  public String findMultiMismatchOligo(String itsSeqString, String SourceOligo, int theNoOfMisMatch, int length)
  {
    // Runs a depth-first search over single-base substitutions. The first position takes each of
    // A, T, G and C, and each deeper level changes one more position not used before, up to
    // theNoOfMisMatch levels (at most five). Each partial variant is tested as soon as it is
    // built, so one substitution through a position is tried before two. Returns the first variant
    // found as a substring of the sequence, or an empty string, and stops early when the task
    // stops running.
    String MismatchedOligo = "";

    String mismatchBase1;
    String mismatchBase2;
    String mismatchBase3;
    String mismatchBase4;
    String mismatchBase5;
    int aStep;

    // Progress moves by aStep after each of the four first-level bases, so a length of 12 gives
    // aStep 3 and 12 per call.
    aStep = Math.round(length / 4);
    Debug.println("inside getMisMatchedEvalOligo theNoOfMisMatch " + theNoOfMisMatch);

    StringBuffer aFlexOligo = new StringBuffer(SourceOligo);

    for (int j = 0; j < 4 && itsSearchPrgModel.isRunning(); j++)
    {
      StringBuffer aBavAlphaFlexOligo = new StringBuffer(aFlexOligo);
      switch (j)
      {
        case 0:
        {
          mismatchBase1 = "A";
          break;
        }
        case 1:
        {
          mismatchBase1 = "T";
          break;
        }
        case 2:
        {
          mismatchBase1 = "G";
          break;
        }
        case 3:
        {
          mismatchBase1 = "C";
          break;
        }
        default:
        {
          mismatchBase1 = "G";
          break;
        }
      }

      for (int i = 0; i < SourceOligo.length() && itsSearchPrgModel.isRunning(); i++)
      {
        // A new buffer each time keeps aFlexOligo equal to SourceOligo, so each first-level
        // variant differs from the source only at position i. Substituting the base already there
        // yields the source itself, which callers test only after the exact search has failed.
        StringBuffer anotherOne = new StringBuffer(aFlexOligo).replace(i, i + 1, mismatchBase1);
        Debug.println("aFirstMisMatchedBase == " + anotherOne);
        if (itsSeqString.indexOf(anotherOne.toString()) != -1)
        {
          MismatchedOligo = anotherOne.toString();
          //Setting oligo length same as matched seq length for maximum matched bases.
          Debug.println("matched bases aFirstMisMatchedBase " + anotherOne);
          return MismatchedOligo;
        }

        StringBuffer aOneMisMatchOligo = new StringBuffer(anotherOne);

        if (theNoOfMisMatch > 1)
        {
          for (int i2 = 0; i2 < 4 && itsSearchPrgModel.isRunning(); i2++)
          {
            StringBuffer aSecBaeFlexOligo = new StringBuffer(aOneMisMatchOligo);

            switch (i2)
            {
              case 0:
              {
                mismatchBase2 = "A";
                break;
              }
              case 1:
              {
                mismatchBase2 = "T";
                break;
              }
              case 2:
              {
                mismatchBase2 = "G";
                break;
              }
              case 3:
              {
                mismatchBase2 = "C";
                break;
              }
              default:
              {
                mismatchBase2 = "G";
                break;
              }
            }
            for (int i3 = 0; i3 < SourceOligo.length() && itsSearchPrgModel.isRunning(); i3++)
            {
              // Rebuilt from the one-substitution variant on each pass, so only one second-level
              // position is changed per try.
              aSecBaeFlexOligo = new StringBuffer(anotherOne);
              // i3 must differ from i so the second substitution does not overwrite the first; i5,
              // i7 and i9 below follow the same rule for all earlier positions.
              if (i != i3)
              {
                StringBuffer aTwoMisMatchOligo = aSecBaeFlexOligo.replace(i3, i3 + 1, mismatchBase2);
                if (itsSeqString.indexOf(aTwoMisMatchOligo.toString()) != -1)
                {
                  MismatchedOligo = aTwoMisMatchOligo.toString();
                  //Setting oligo length same as matched seq length for maximum matched bases.
                  Debug.println("matched bases aSecMisMatchedBase " + aTwoMisMatchOligo);
                  return MismatchedOligo;
                }

                if (theNoOfMisMatch > 2)
                {
                  for (int i4 = 0; i4 < 4 && itsSearchPrgModel.isRunning(); i4++)
                  {
                    StringBuffer aThirdBaeFlexOligo = new StringBuffer(aTwoMisMatchOligo);

                    switch (i4)
                    {
                      case 0:
                      {
                        mismatchBase3 = "A";
                        break;
                      }
                      case 1:
                      {
                        mismatchBase3 = "T";
                        break;
                      }
                      case 2:
                      {
                        mismatchBase3 = "G";
                        break;
                      }
                      case 3:
                      {
                        mismatchBase3 = "C";
                        break;
                      }
                      default:
                      {
                        mismatchBase3 = "G";
                        break;
                      }
                    }
                    for (int i5 = 0; i5 < SourceOligo.length() && itsSearchPrgModel.isRunning(); i5++)
                    {
                      aThirdBaeFlexOligo = new StringBuffer(aTwoMisMatchOligo);
                      if (i != i5 && i3 != i5)
                      {

                        StringBuffer aThreeMisMatchOligo = aThirdBaeFlexOligo.replace(i5, i5 + 1, mismatchBase3);
                        if (itsSeqString.indexOf(aThreeMisMatchOligo.toString()) != -1)
                        {
                          MismatchedOligo = aThreeMisMatchOligo.toString();
                          Debug.println("matched bases aThirdMisMatchedBase " + aThreeMisMatchOligo);
                          return MismatchedOligo;
                        }
                        if (theNoOfMisMatch > 3)
                        {
                          for (int i6 = 0; i6 < 4 && itsSearchPrgModel.isRunning(); i6++)
                          {
                            StringBuffer aFourthBaeFlexOligo = new StringBuffer(aThreeMisMatchOligo);
                            switch (i6)
                            {
                              case 0:
                              {
                                mismatchBase4 = "A";
                                break;
                              }
                              case 1:
                              {
                                mismatchBase4 = "T";
                                break;
                              }
                              case 2:
                              {
                                mismatchBase4 = "G";
                                break;
                              }
                              case 3:
                              {
                                mismatchBase4 = "C";
                                break;
                              }
                              default:
                              {
                                mismatchBase4 = "G";
                                break;
                              }
                            }
                            for (int i7 = 0; i7 < SourceOligo.length() && itsSearchPrgModel.isRunning(); i7++)
                            {
                              aFourthBaeFlexOligo = new StringBuffer(aThreeMisMatchOligo);
                              if (i != i7 && i3 != i7 && i5 != i7)
                              {
                                StringBuffer aFourMisMatchOligo = aFourthBaeFlexOligo.replace(i7, i7 + 1, mismatchBase4);
                                if (itsSeqString.indexOf(aFourMisMatchOligo.toString()) != -1)
                                {
                                  MismatchedOligo = aFourMisMatchOligo.toString();
                                  Debug.println("matched bases aFourthMisMatchedBase " + aFourMisMatchOligo);
                                  return MismatchedOligo;
                                }
                                if (theNoOfMisMatch > 4)
                                {

                                  for (int i8 = 0; i8 < 4 && itsSearchPrgModel.isRunning(); i8++)
                                  {
                                    StringBuffer aFivthFlexOligo = new StringBuffer(aFourMisMatchOligo);
                                    switch (i8)
                                    {
                                      case 0:
                                      {
                                        mismatchBase5 = "A";
                                        break;
                                      }
                                      case 1:
                                      {
                                        mismatchBase5 = "T";
                                        break;
                                      }
                                      case 2:
                                      {
                                        mismatchBase5 = "G";
                                        break;
                                      }
                                      case 3:
                                      {
                                        mismatchBase5 = "C";
                                        break;
                                      }
                                      default:
                                      {
                                        mismatchBase5 = "G";
                                        break;
                                      }
                                    }
                                    for (int i9 = 0; i9 < SourceOligo.length() && itsSearchPrgModel.isRunning(); i9++)
                                    {
                                      if (i != i9 && i3 != i9 && i5 != i9 && i7 != i9)
                                      {
                                        // At the fifth level the buffer is changed in place and
                                        // reset from aFourMisMatchOligo only after a failed try.
                                        StringBuffer aFivthMisMatchOligo = aFivthFlexOligo.replace(i9, i9 + 1, mismatchBase5);
                                        if (itsSeqString.indexOf(aFivthMisMatchOligo.toString()) != -1)
                                        {
                                          MismatchedOligo =
                                              aFivthMisMatchOligo.toString();
                                          Debug.println("matched bases aFivthMisMatchedBase " + aFivthMisMatchOligo);
                                          return MismatchedOligo;
                                        }
                                        aFivthFlexOligo = new StringBuffer(aFourMisMatchOligo);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Progress advances once per first-level base, even when a stop request cuts the inner
      // levels short.
      itsSearchPrgModel.updateCurrentValue(aStep);
    }
    return MismatchedOligo;
  }

  /**
       Evaluates the given primer pair against the selected sequence and
       returns the resulting primer pairs.
      */

  public List searchWithPrimers(Primer forwardPrimer, Primer reversePrimer)
  {

    //for manual primer evaluation

    List mPairs = new ArrayList();
    // Evaluates one given forward/reverse pair on the first selected sequence with
    // ManualPairSearch, using exact presence checks instead of the hit search. It saves nothing
    // itself and returns the pairs, or an empty list when a primer is absent or an exception
    // occurs.
    try
    {
      SeqInfo seqInfo = (SeqInfo) getSelSeqInfoList().get(0);
      setSelectedSeqInfo(seqInfo);

      String bit = getSeqFromDB(seqInfo.getSeqId());

      //Get the template structure data

      TemplateStruct ts = new TemplateStruct();
      if (params.isAvoidTemplateStruct() == true)
      {
        ts = BlastParameterDao.getTemplateStructDao().getStructure(seqInfo.getSeqId());
      }

      List avoidList = new ArrayList();

      HomologyMap hmap = new DefaultHomologyMap();
      if (params.isAvoidCHomology() == true)
      {
        hmap.setRegions(0, BlastParameterDao.getAnalysisDao().getHomologyRegions(seqInfo.getSeqId()));
      }

      // checkPrimersPresent tests the primer strings entered in params, not the Primer objects
      // passed to this method.
      if (checkPrimersPresent(bit) == true)
      {

        ManualPairSearch ps = new ManualPairSearch(bit, getSnpFromDB(seqInfo), itsSearchPrgModel, (ManualPrimerParams) params, itsRConds, seqInfo, hmap, ts);
        ps.setPrimers(forwardPrimer, reversePrimer);

        inHomologyRegion = ps.isInHomologyRegion();
        inAvoidTemplateRegion = ps.isInAvoidTemplateRegion();

        // Both outcomes return pairs: status 0 gives the search's pairs and keeps any non-empty
        // primer info, while other statuses go through collectPairResults, which for status 1
        // rebuilds the given pair and records the message.
        if (ps.getStatus() == 0)
        {
          pairFound = true;

          mPairs = collectPairResults(ps, forwardPrimer, reversePrimer);

          String status = ps.getPrimerInfo();
          if (status.length() > 0)
          {
            lastPrimerInfo = status;
          }
        }
        else
        {
          pairFound = true;
          mPairs = collectPairResults(ps, forwardPrimer, reversePrimer);
        }
      }
      itsSearchPrgModel.addProcessed(1);

    }
    catch (Exception e)
    {
      e.printStackTrace();

    }

    itsSearchPrgModel.setHasMessages(anyHasOpenParen(getSelSeqInfoList()));
    itsSearchPrgModel.setDone();
    return mPairs;
  }

  /**
  collectPairResults --  Called by searchWithPrimers

  */

  private List collectPairResults(PrimerResult result, Primer forwardPrimer, Primer reversePrimer)
  {
    // Maps a search result to the list returned to the caller. Status 0 gives the search's pairs,
    // and status 1 a pair rebuilt from the given primers with the failure message kept in
    // lastPrimerInfo. Any other status, or a stopped task, gives an empty list.
    List pairList = new ArrayList();

    if (itsSearchPrgModel.isRunning())
    {
      switch (result.getStatus())
      {
        case 0:
          pairList = result.getPairs();
          break;
        case 1:
          pairList = buildPrimerPairList(forwardPrimer, reversePrimer);
          lastPrimerInfo = result.getMessage();
          break;
        default:
          break;
      }
    }

    return pairList;
  }

  /**
   * Returns null until a manual evaluation has stored info or a message.
   */
  public String getLastPrimerInfo()
  {
    return lastPrimerInfo;
  }

  /**
   * Sets the ANALYSED column and the module's analysed flag: 0 for analysis type 1 and 1 for every
   * other type. The table row comes from itsSelSeqInfo, so the selected sequence must be the one
   * with id sId.
   */
  public void updateSequenceStatus(int sId)
  {
    if (itsAnalysisType == 1)
    {
      itsTableModel.setValueAt(new Integer(0), itsSelSeqInfo.getRow(), ColumnIndex.ANALYSED);
      OligoApp.itsSeqModule.setAnalysed(sId, 0);
    }
    else
    {
      itsTableModel.setValueAt(new Integer(1), itsSelSeqInfo.getRow(), ColumnIndex.ANALYSED);
      OligoApp.itsSeqModule.setAnalysed(sId, 1);
    }
  }
}
