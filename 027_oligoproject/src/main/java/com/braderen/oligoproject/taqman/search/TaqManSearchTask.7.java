package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.calc.SelfDimerCalculator;
import com.braderen.common.oligo.calc.StructureCalculator;
import com.braderen.common.oligo.data.DimerResult;
import com.braderen.common.oligo.data.HairpinResult;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerOligo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.probe.data.ProbeData;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import com.braderen.oligoproject.multiplex.data.MuxCandidate;
import com.braderen.oligoproject.multiplex.data.MuxSetRecord;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexSettings;

import lombok.SneakyThrows;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class TaqManSearchTask extends SearchTask
{

  private final int pairSize = 2;

  private final int STATE_IDLE = 0;

  private int counterA = 0;

  private int counterB = 0;

  private int counterC = 0;

  private EvaluateTaqManSearchParameters evaluateParameters;

  private PrimerParameters primerParams;

  private final int statusNone = 0;

  private final int PROBE_COUNT = 3;

  private TaqManParameters taqManParams;

  private TaqManMultiplexParameters multiplexParameters;

  // for multiplexing
  private List[] forwardLists;

  private List[] reverseLists;

  private List altMuxSets;

  String[] sequenceNames2;

  List resultList;

  private boolean hasSnp;

  private List[] altPrimerLists;

  public String applyLNAUppercase(String data, int uppercasePos, LNADesignParameters lnaParameters)
    {
      StringBuffer upperCased = new StringBuffer(data.toLowerCase());

      upperCased.setCharAt(uppercasePos, Character.toUpperCase(data.charAt(uppercasePos)));

      int LNAPhaseValue = lnaParameters.getLNAPhaseValue();
      int LNABaseFrequency = lnaParameters.getLNABaseFrequency();
      int LNACount = lnaParameters.getNumberOfLNABases();
      // zeroLNAPhase and lastPointer bound how far left and right of uppercasePos bases may be
      // uppercased. For example, length 20, position 10 and phase 2 give a left limit of 8 and a
      // right limit of 8.
      int zeroLNAPhase = uppercasePos - LNAPhaseValue;
      boolean hasEvenLna = false;

      boolean isEvenLNA = (LNACount % 2 == 0);

      int sizeofTemp = data.length();

      if (isEvenLNA)
        {
          hasEvenLna = true;
        }

      int lastPointer = sizeofTemp - LNAPhaseValue - uppercasePos;
      // The base at uppercasePos counts as the first LNA base, so at most LNACount - 1 more are
      // uppercased.
      int lnaBasesProcessed = 1;

      // Uppercase bases alternately left and right of the centre until enough LNA bases are set
      for (int deviation = LNABaseFrequency; (deviation < zeroLNAPhase || deviation < lastPointer) && lnaBasesProcessed < LNACount; deviation += LNABaseFrequency)
        {
          // The left side is checked with <= while the right side uses <, so the left reach is one
          // step longer than the right.
          if (deviation <= zeroLNAPhase)
            {
              lnaBasesProcessed++;
              upperCased.setCharAt(uppercasePos - deviation, Character.toUpperCase(data.charAt(uppercasePos - deviation)));

            }

          // The right side is only taken while the count is still short, so an odd count ends with
          // one extra base on the left.
          if (lnaBasesProcessed < LNACount)
            {
              if (deviation < lastPointer)
                {

                  lnaBasesProcessed++;
                  upperCased.setCharAt(uppercasePos + deviation, Character.toUpperCase(data.charAt(uppercasePos + deviation)));
                }

            }

          // With an even LNA count, keep whichever of the two placements has the higher dG
          if (lnaBasesProcessed == LNACount && hasEvenLna)
            {
              if (deviation < lastPointer)
                {
                  StringBuffer lnaOption1 = new StringBuffer(upperCased.toString());
                  lnaOption1.setCharAt(uppercasePos - deviation, Character.toLowerCase(data.charAt(uppercasePos - deviation)));
                  lnaOption1.setCharAt(uppercasePos + deviation, Character.toUpperCase(data.charAt(uppercasePos + deviation)));
                  if (hasEvenLna)
                    {
                      StructureCalculator dhws = new StructureCalculator(this.itsRConds);
                      float option1DG = dhws.getDeltaG(upperCased.toString());
                      float option2DG = dhws.getDeltaG(lnaOption1.toString());
                      if (option2DG > option1DG)
                        {
                          return lnaOption1.toString();
                        } else
                          return upperCased.toString();
                    } 
                }
            }
        }  
      return upperCased.toString();
    } 

  private void interleaveSequences(List filteredAltProbeList, int index)
    { 
      List originalFwdProbes = this.forwardLists[index];
      List altVariants = this.altPrimerLists[index];
      List chosenFilteredProbe = new ArrayList();
      for (int k3 = 0; k3 < originalFwdProbes.size(); k3++)
        {
          Probe chosenFwdProbe = (Probe) originalFwdProbes.get(k3);
          chosenFilteredProbe.add(chosenFwdProbe);
          // For each original probe, its alternate variant is found by the probe's index in
          // filteredAltProbeList, giving the order probe, alt, probe, alt. This needs every probe
          // in filteredAltProbeList and both lists in the same order. A missing probe gives index
          // -1 and makes get throw.
          chosenFilteredProbe.add(altVariants.get(filteredAltProbeList.indexOf(chosenFwdProbe)));

        } 
      // forwardLists[index] becomes twice as long, which is why linkMultiplexIndices takes
      // indexOf(fProbe) + 1 as the alternate's position.
      this.forwardLists[index] = new ArrayList(chosenFilteredProbe);

    } 

  /**
   * Each MuxCandidate holds positions into the filtered lists. They are rewritten as positions in
   * the full forwardLists and reverseLists, so both must already hold every filtered item. indexOf
   * returns -1 for an item that is missing.
   */
  private void linkMultiplexIndices(List filteredFwdLists, List filteredRevLists, int sizeofList)
    { 
      int[] groupCounts = new int[sizeofList];
      for (Iterator iterator = this.altMuxSets.iterator(); iterator.hasNext();)
        {
          List tempAltAmps;
          int[] tempAlt;
          MuxCandidate mSet = (MuxCandidate) iterator.next();
          List tempFPrimers = mSet.getForwardPrimers();
          List tempRPrimers = mSet.getReversePrimers();
          List tempInterFPrimers = new ArrayList();
          List tempInterRPrimers = new ArrayList();     

          tempAltAmps = new ArrayList(sizeofList);
          tempAlt = new int[sizeofList];

          // Map positions in the filtered lists back to positions in the full lists
          for (int l = 0; l < sizeofList; l++)
            {
              int tempFPos = ((Integer) tempFPrimers.get(l)).intValue();
              int tempRPos = ((Integer) tempRPrimers.get(l)).intValue();
              Probe fProbe = (Probe) ((List) filteredFwdLists.get(l)).get(tempFPos);
              Primer rPrimer = (Primer) ((List) filteredRevLists.get(l)).get(tempRPos);

              tempInterFPrimers.add(new Integer(this.forwardLists[l].indexOf(fProbe)));
              tempInterRPrimers.add(new Integer(this.reverseLists[l].indexOf(rPrimer)));
              if (this.altPrimerLists != null)
                {
                  if (this.altPrimerLists[l] != null && !this.altPrimerLists[l].isEmpty())
                    {
                      // The alternate sits just after its probe after interleaveSequences, hence
                      // the + 1. Groups with no alternates keep 0 in tempAlt and null in
                      // tempAltAmps.
                      tempAltAmps.add(new Integer(this.forwardLists[l].indexOf(fProbe) + 1));
                      tempAlt[l] = this.forwardLists[l].indexOf(fProbe) + 1;
                    } else
                      {
                        tempAltAmps.add(null);
                      } 
                } 
            } 
          mSet.setForwardPrimers(tempInterFPrimers);
          mSet.setReversePrimers(tempInterRPrimers);
          mSet.setCounts(tempAlt);
          mSet.setAmplicons(tempAltAmps);
        } 
    } 

   private void markMultiplexFailure(int[] badIndecies, int problemType, String[] sequenceNames)
    {
      String whereItFailedMSG;
      switch (problemType)
        {

        case 3:
          whereItFailedMSG = " Primer-Primer multiplexing failed on ";
          break;
        case 1:
          whereItFailedMSG = " TaqMan-TaqMan multiplexing failed on ";
          break;
        case 2:
          whereItFailedMSG = " TaqMan-Primer multiplexing failed on ";
          break;
        default:
          whereItFailedMSG = "Failed in Multplexing";
          break;
        }

      // Only the first two failed indices are used, so badIndecies needs at least two entries.
      // Both names get the same not-found text. The problem-type message built above is not used
      // here.
      String tempNotFound = MSGBundle.getValue("MUX_RESULT_NOTFOUND") + sequenceNames[badIndecies[0]] + ", " + sequenceNames[badIndecies[1]] ;
      this.sequenceNames2[badIndecies[0]] = tempNotFound;
      this.sequenceNames2[badIndecies[1]] = new String(tempNotFound);
    } 

   private void saveNotFoundResult(int[] failedIndecies, String[] failedPreviewBlocks, String[] failedSequenceNames, String[] notFoundErrorMsgs, int invocationNumber)
    {
      String notFound = "Not Found";
      List tempLengths = new ArrayList();
      for (int k = 0; k < failedIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 
      TaqManMultiplexSettings mDB = ManagerRegistry.getMultiplexSettings();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(failedIndecies);
      mRecs.setSequence(notFound);
      // Stored length is 12 for every parameter type except 11, which stores 11. The same rule is
      // repeated in each save method below.
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(new ArrayList());
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mRecs.setLabels(failedPreviewBlocks);

      mDB.insertGroupSequences(mRecs, failedSequenceNames, notFoundErrorMsgs);
    } 

  private void saveNotFoundResultWithLists(int[] failedIndecies, String[] failedPreviewBlocks, String[] failedSequenceNames, String[] notFoundErrorMsgs, int invocationNumber, List labels2, List flipFlags)
    {
      String notFound = "Not Found";
      List tempLengths = new ArrayList();
      for (int k = 0; k < failedIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 
      TaqManMultiplexSettings mDB = ManagerRegistry.getMultiplexSettings();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(failedIndecies);
      mRecs.setSequence(notFound);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(new ArrayList());
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mRecs.setLabels(failedPreviewBlocks);

      mDB.insertGroupSequencesWithFlags(mRecs, failedSequenceNames, notFoundErrorMsgs, labels2, flipFlags);
    } 

  private void saveMultiplexResult(int invocationNumber, int[] memberIndecies, int[] altCounts)
    {

      List tempLengths = new ArrayList();
      this.multiplexParameters.getHKGNoList();
      for (int k = 0; k < memberIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 

      // The label comes from the first candidate, so altMuxSets must not be empty.
      String label = ((MuxCandidate) this.altMuxSets.get(0)).getLabel();
      TaqManMultiplexSettings mDB = ManagerRegistry.getMultiplexSettings();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(memberIndecies);
      mRecs.setSequence(label);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(this.altMuxSets);
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mDB.insertMultiplexGroup(mRecs, altCounts);
    } 

  private void saveMultiplexResultWithLists(int invocationNumber, int[] memberIndecies, int[] altCounts, List labels2, List flipFlags)
    {

      List tempLengths = new ArrayList();
      this.multiplexParameters.getHKGNoList();
      for (int k = 0; k < memberIndecies.length; k++)
        {
          tempLengths.add(new Integer(0));
        } 

      String label = ((MuxCandidate) this.altMuxSets.get(0)).getLabel();
      TaqManMultiplexSettings mDB = ManagerRegistry.getMultiplexSettings();
      MuxSetRecord mRecs = new MuxSetRecord(invocationNumber, this.multiplexParameters.getMuxGroupName());
      mRecs.setPositions(memberIndecies);
      mRecs.setSequence(label);
      if (this.taqManParams.getTaqManParamType() != 11)
        {
          mRecs.setLength(12);
        } else
          {
            mRecs.setLength(11);
          }
      mRecs.setProbes(this.multiplexParameters.getHKGNoList());
      mRecs.setHits(this.altMuxSets);
      mRecs.setRank(this.multiplexParameters.getMuxType());
      mDB.insertMultiplexGroupWithValues(mRecs, altCounts, labels2, flipFlags);
    } 

  private String qualityLabel(float numericQuality)
    {

      // Scores of 75 and up are Best. Scores above 49 and below 75 are Good. Everything else is
      // Poor, including 49 itself.
      if (numericQuality >= 75.0F)
        {
          return "Best";
        }

      if (numericQuality > 49.0F && numericQuality < 75.0F)
        {
          return "Good";
        }

      return "Poor";
    } 

  private List loadPrimerList(int selSeq)
    {

      List primerList = new ArrayList();
      primerList.add(ManagerRegistry.getPrimerDesign().getPrimer(selSeq));

      return primerList;
    } 

  private List loadTaqManList(int selSeq, int selTaqManAlgo)
    {
      List dbTaqMan = ManagerRegistry.getTaqManSettings().getProbes(selSeq);
      List finalList = new ArrayList();
      TreeSet varInsertionPositions = new TreeSet();
      Integer seqStart = new Integer(0);
      varInsertionPositions.add(seqStart);

      Probe fTaqMan = new Probe((Probe) dbTaqMan.get(0));
      // With more than one stored probe and algorithm 1, the second probe is used, with its own
      // copy of the insertion set. Otherwise the first probe is used, so an empty probe list
      // throws.
      if (dbTaqMan.size() > 1 && selTaqManAlgo == 1)
        {

          Probe fTaqMan2 = new Probe((Probe) dbTaqMan.get(1));
          fTaqMan2.setInsertionPositions(new TreeSet(varInsertionPositions));
          finalList.add(fTaqMan2);

        } else
          {
            fTaqMan.setInsertionPositions(varInsertionPositions);
            finalList.add(fTaqMan);

          } 

      return finalList;
    } 

  private void runPrimerPairSearch(int seqId, int primerLength, int primerTm)
    {
      ManagerRegistry.getTaqManSearch().search(this.taqManParams, seqId, primerLength, primerTm, null, true);

      ManagerRegistry.getPrimerSearch().search(this.primerParams, seqId, primerLength, 1, null, ((TaqManPrimerParams)this.primerParams).getMaxGCCount(), ((TaqManPrimerParams)this.primerParams).getAvoidTBaseAt3End(),((TaqManPrimerParams)this.primerParams).getGCCountChecked());

    } 

  private void setMuxGroupNumber(int tempMuxGroup)
    {
      this.multiplexParameters.setMuxGroupNo(tempMuxGroup);

      TaqManMultiplexSettings db = ManagerRegistry.getMultiplexSettings();
      db.insertTaqManParameters(this.multiplexParameters);

    } 

  /**
   * Return codes: 1 means both primers, or the probe, were found. 2 means the forward or sense
   * primer only. 3 means the reverse or antisense primer only. 0 means none. Matching uses the
   * uppercased oligo, so addedCachedSeq should be uppercase.
   */
  private int matchCategory(String addedCachedSeq, int itemToContain)
    {

      switch (itemToContain)
        {
        case 0:

            String[] pPairSeq = this.evaluateParameters.getPPairSeq();
            String forwardPrimer = pPairSeq[0];
            String reversePrimer = CommonUtils.reverseComplement(pPairSeq[1]);

            if (addedCachedSeq.indexOf(forwardPrimer.toUpperCase()) != -1 && addedCachedSeq.indexOf(reversePrimer.toUpperCase()) != -1)
              {
                return 1;
              } else if (addedCachedSeq.indexOf(forwardPrimer.toUpperCase()) != -1)
                {
                  return 2;
                } else if (addedCachedSeq.indexOf(reversePrimer.toUpperCase()) != -1)
                  {
                    return 3;
                  } else
                    {

                      return 0;
                    } 

        case 1:

            String taqManSeq = this.evaluateParameters.getTaqManSeq();
            String rTaqManSeq = CommonUtils.reverseComplement(taqManSeq.toUpperCase());

            Snp snparray = new Snp();

            if (this.hasSnp)
              {
                snparray = getSnpFromDB(this.itsSelSeqInfo);
              }

            // Integer.MAX_VALUE is treated as "no SNP", so without a SNP this branch does a plain
            // match.
            int location = snparray.getSNPLocation();
            String snpChar;

            if (snparray.getSNPLocation() != Integer.MAX_VALUE)
              {

                // Also look for the probe in the sequence with the SNP base applied
                snpChar = snparray.getBase();
                StringBuffer manuallySNPed = new StringBuffer(addedCachedSeq);
                // SNP locations are 1-based, so location 5 replaces the character at index 4.
                manuallySNPed.replace(location - 1, location, snpChar);
                String targetSnp = manuallySNPed.toString();

                if (addedCachedSeq.indexOf(taqManSeq.toUpperCase()) != -1 || addedCachedSeq.indexOf(rTaqManSeq.toUpperCase()) != -1 || targetSnp.indexOf(taqManSeq.toUpperCase()) != -1 || targetSnp.indexOf(rTaqManSeq.toUpperCase()) != -1)
                  {
                    return 1;
                  } else
                    {

                      return 0;
                    } 
              }

            else if (addedCachedSeq.indexOf(taqManSeq.toUpperCase()) != -1 || addedCachedSeq.indexOf(rTaqManSeq.toUpperCase()) != -1)
              {

                return 1;
              } else
                {

                  return 0;
                }
        case 2:
            String singlePrimer = this.primerParams.getSinglePrimer();

            if (this.primerParams.isSense() && addedCachedSeq.indexOf(singlePrimer.toUpperCase()) != -1)
              {

                return 2;
              } else if (!this.primerParams.isSense() && addedCachedSeq.indexOf(CommonUtils.reverseComplement(singlePrimer).toUpperCase()) != -1)
                {
                  return 3;
                } else
                  {
                    return 0;
                  } 

        default:

            return 0;
        } 
    } 

  private boolean hasPrimerPairSpacing(String addedCachedSeq)
    {
      String[] pPairSeq = this.evaluateParameters.getPPairSeq();
      String forwardPrimer = pPairSeq[0];
      String reversePrimer = CommonUtils.reverseComplement(pPairSeq[1]);

      int leftMostPlacement = addedCachedSeq.indexOf(forwardPrimer);

      int rightMostPlacement = addedCachedSeq.indexOf(reversePrimer);

      if (this.hasSnp)
        {
          Snp tempIt = getSnpFromDB(this.itsSelSeqInfo);
          int loc = tempIt.getSNPLocation();

          // With a SNP, the forward primer must end before the SNP and the SNP must lie before the
          // reverse primer's start. Otherwise the forward primer only needs to end before the
          // reverse one starts.
          if (leftMostPlacement < loc && leftMostPlacement + forwardPrimer.length() < loc && loc < rightMostPlacement)
            {
              return true;
            } else
              {
                return false;
              } 

        }

      else if (leftMostPlacement < rightMostPlacement && leftMostPlacement + forwardPrimer.length() < rightMostPlacement)
        {
          return true;
        }

      return false;
    } 

  private List buildPrimerCandidates(int whichOligo)
    {
      ArrayList chosenList = new ArrayList();

      Primer futureChosenPrimer;
      ProbeData forProbe;

      PrimerOligo forwardPrimer;

      PrimerOligo reversePrimer;

      Primer tempPrimer;
      if (whichOligo == 0)
        {


          // Parameter type 11 uses the plain primer concentration and every other type uses the
          // LNA one. This changes the shared itsRConds that later calculators read.
          if (this.taqManParams.getTaqManParamType() == 11)
            {
              this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConc());
            } else
              {
                this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConcLNA());
              }


          futureChosenPrimer = new Primer();
          tempPrimer = futureChosenPrimer;
          OligoCalculator oligoCalc = new OligoCalculator(this.itsRConds);

          String[] pPairSeq = this.evaluateParameters.getPPairSeq();

          String forwardPrimerSeq = pPairSeq[0];
          String crReversePrimerSeq = CommonUtils.reverseComplement(pPairSeq[1]);

          forwardPrimer = oligoCalc.createPrimer(forwardPrimerSeq);

          reversePrimer = oligoCalc.createPrimer(crReversePrimerSeq);

          // The calculator runs on the reverse complement, but the stored sequence is the reverse
          // primer as entered.
          reversePrimer.setSequence(pPairSeq[1]);

          String addedCachedSeq = getSeqFromDB(this.itsSelSeqInfo.getSeqId());

          int forPlacement = addedCachedSeq.indexOf(forwardPrimerSeq);
          int revPlacement = addedCachedSeq.indexOf(crReversePrimerSeq);

          if (forPlacement != -1)
            {

              // Positions are stored 1-based, and 0 means "not found". The reverse primer stores
              // the 1-based end of its match, which is index plus length.
              forwardPrimer.setPosition(forPlacement + 1);
              int category = matchCategory(addedCachedSeq, 0);
              // Quality is scored only when the pair is not found together in the sequence.
              if (category != 1)
                {
                  scorePrimerQuality(true, forwardPrimer, forwardPrimerSeq);
                }

            } else
              {
                forwardPrimer.setPosition(0);
              } 

          if (revPlacement != -1)
            {

              reversePrimer.setPosition(revPlacement + crReversePrimerSeq.length());
              int category = matchCategory(addedCachedSeq, 0);
              if (category != 1)
                {
                  scorePrimerQuality(false, reversePrimer, crReversePrimerSeq);
                }

            } else
              {
                reversePrimer.setPosition(0);
              } 

          tempPrimer.setForwardPrimer(forwardPrimer);
          tempPrimer.setReversePrimer(reversePrimer);

          float f = oligoCalc.calcAnnealingTemp(forwardPrimer.getBaseTm(), reversePrimer.getBaseTm());
          tempPrimer.setAnnealingTemp(f);
          tempPrimer.setOptimalAnnealingTemp(f);

          tempPrimer.setSeqId(this.itsSelSeqInfo.getSeqId());
          tempPrimer.setRank(1);

          tempPrimer.setSourceType(GeneralConstants.SOURCE_TYPES[5]);

          chosenList.add(futureChosenPrimer);

        } else if (whichOligo == 2)
          {

            futureChosenPrimer = new Primer();

            tempPrimer = futureChosenPrimer;

            if (this.taqManParams.getTaqManParamType() == 11)
              {
                this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConc());
              } else
                {
                  this.itsRConds.setNucleicAcidConc(this.itsRConds.getPrimerConcLNA());
                }

            OligoCalculator oligoCalc = new OligoCalculator(this.itsRConds);

            if (this.primerParams.isSense())
              {
                forwardPrimer = oligoCalc.createPrimer(this.primerParams.getSinglePrimer());
                reversePrimer = new PrimerOligo();
                reversePrimer.setSequence("-");

              } else
                {
                  reversePrimer = oligoCalc.createPrimer(this.primerParams.getSinglePrimer());
                  forwardPrimer = new PrimerOligo();
                  forwardPrimer.setSequence("-");
                } 

            tempPrimer.setForwardPrimer(forwardPrimer);
            tempPrimer.setReversePrimer(reversePrimer);

            tempPrimer.setSeqId(this.itsSelSeqInfo.getSeqId());
            tempPrimer.setRank(1);

            tempPrimer.setSourceType(GeneralConstants.SOURCE_TYPES[5]);

            chosenList.add(futureChosenPrimer);

          } else
            {

              if (this.taqManParams.getTaqManParamType() == 11)
                {
                  this.itsRConds.setNucleicAcidConc(this.itsRConds.getProbeConc());
                } else
                  {
                    this.itsRConds.setNucleicAcidConc(this.itsRConds.getProbeConcLNA());
                  }

              OligoCalculator forOligoCalc = new OligoCalculator(this.itsRConds, this.taqManParams.getTaqManParamType());

              forProbe = forOligoCalc.createProbe(this.evaluateParameters.getTaqManSeq());

              Probe fProbe = new Probe(forProbe);

              fProbe.setSeqId(this.itsSelSeqInfo.getSeqId());
              fProbe.setRank(1);

              fProbe.setSourceType(GeneralConstants.SOURCE_TYPES[5]);
              fProbe.setStatus(0);

              chosenList.add(fProbe);
            } 

      return chosenList;
    } 

  @SneakyThrows
  private boolean hasErrorStatus(List selSequences)
    {

      List errors = new ArrayList();
      // The loop stops early if the search progress model stops running. In multiplex mode only
      // the group's ERRORSTATUS is collected.
      for (Iterator seqsToSearchBlah = selSequences.iterator(); seqsToSearchBlah.hasNext() && this.itsSearchPrgModel.isRunning();)
        {

          int curSeqId = ((SequenceInfo) seqsToSearchBlah.next()).getSeqId();

          if (this.taqManParams.isMultiplexing())
            {
              TaqManMultiplexSettings db = ManagerRegistry.getMultiplexSettings();
              String error2 = null;
              ResultSet r = db.getGroupResult(this.multiplexParameters.getMuxGroupNo(), curSeqId);

              if (r.next())
                {
                  error2 = r.getString("ERRORSTATUS");
                  errors.add(error2);
                }
              continue;
            } 

          String primerErrorStatus = ManagerRegistry.getPrimerDesign().getErrorStatus(curSeqId);

          String taqManErrorStatus = ManagerRegistry.getTaqManSettings().getStatusValue("TaqManError", curSeqId);

          // A primer error takes precedence, so the TaqMan status is collected only when the
          // primer status is empty.
          if (primerErrorStatus != null && !primerErrorStatus.equals(""))
            {

              errors.add(primerErrorStatus);

            } else if (taqManErrorStatus != null && !taqManErrorStatus.equals(""))
              {
                errors.add(taqManErrorStatus);

              } 

        } 

      boolean foundError;

      foundError = false;

      for (String currentMsgStatus : (List<String>) errors)
        {
          // Only status messages containing '(' count as errors.
          if (currentMsgStatus != null && currentMsgStatus.indexOf('(') != -1)
            {
              foundError = true;
            } 
        } 

      return foundError;
    } 

  private void scorePrimerQuality(boolean isForwardPrimer, PrimerOligo primer, String seq)
    { 
      float penaltyRunLen = 0.0F;
      float penaltyGCClamp = 0.0F;
      float penaltyHairpinInternalDG = 0.0F;
      float penaltySelfDimerInternalDG = 0.0F;
      float penaltyGCContentPct = 0.0F;
      float penaltyCGContentPct = 0.0F;
      float penaltyGTContentPct = 0.0F;
      float penaltyTGContentPct = 0.0F;
      float penaltyACContentPct = 0.0F;
      float penaltyCAContentPct = 0.0F;
      float penalty3EndDGlimit = 0.0F;

      // Each constant maps its limit onto about 1, so a value equal to the limit gives a penalty
      // of roughly 0.998. A zero limit makes these constants infinite.
      float constant = (0.999F / this.evaluateParameters.getTaqManPrimerParameters().getMaxRunLen());
      float constantForHairpins = 0.999F / this.evaluateParameters.getTaqManPrimerParameters().getHairpinInternalDG();
      float constantForDimers = 0.999F / this.evaluateParameters.getTaqManPrimerParameters().getSelfDimerInternalDG();
      float constantForTmTolerance = (0.999F / this.evaluateParameters.getTaqManPrimerParameters().getTmTolerance());

      int tempRunLen = primer.getMaxRunLength();
      if (tempRunLen > 0 && tempRunLen <= this.evaluateParameters.getTaqManPrimerParameters().getMaxRunLen())
        {
          // A run length within the limit is reduced by one before squaring. For example, a run of
          // 3 with a max of 4 gives (0.999/4 * 2)^2, about 0.25.
          tempRunLen--;
        }
      float scaledRunLen = constant * tempRunLen;
      penaltyRunLen = scaledRunLen * scaledRunLen;

      float refClamp = this.evaluateParameters.getTaqManPrimerParameters().getMinGCClamp();

      if (refClamp > 0.0F)
        {

          float gc = primer.getGCClamp();
          float diff = refClamp - gc;
          // The clamp shortfall is relative and floored at 0. For example, a minimum of 2 with a
          // GC clamp of 1 gives 0.5^2 = 0.25.
          diff /= refClamp;
          if (diff < 0.0F)
            {
              diff = 0.0F;
            }
          penaltyGCClamp = diff * diff;

        }

      HairpinResult hairpins = findHairpins(new StringBuffer(seq));

      float constantSQHP = constantForHairpins * hairpins.hairpinDG;
      penaltyHairpinInternalDG = constantSQHP * constantSQHP;

      // The hairpin self-dimer value is scaled by the hairpin constant, not the dimer constant.
      float selfDimer = constantForHairpins * hairpins.selfDimerDG;
      float penaltySelfDimer = selfDimer * selfDimer;
      // Starting at 0 means only negative dG values are kept.
      float maxnSelfDimerDG = 0;
      float maxnDimerDG = 0;

      SelfDimerCalculator sehd = new SelfDimerCalculator(this.itsRConds);
      ArrayList selfDimerList = (ArrayList) sehd.findDimers(new StringBuffer(seq));

      // Keep the lowest dG seen for each kind of dimer
      if (selfDimerList.size() != 0)
        {

          for (int k = 0; k < selfDimerList.size(); k++)
            {
              DimerResult heteroDimer = (DimerResult) selfDimerList.get(k);

              if (heteroDimer.isSelfDimer())
                {
                  if (heteroDimer.getDeltaG() < maxnSelfDimerDG)
                    {
                      maxnSelfDimerDG = heteroDimer.getDeltaG();
                    }
                }

              else if (heteroDimer.getDeltaG() < maxnDimerDG)
                {
                  maxnDimerDG = heteroDimer.getDeltaG();
                }
            }
        }

      float nonSQHPdimerOLDDG = constantForDimers * maxnDimerDG;
      float penaltyDimerDG = nonSQHPdimerOLDDG * nonSQHPdimerOLDDG;
      
      float nonSQHPDG = constantForDimers * maxnSelfDimerDG;
      penaltySelfDimerInternalDG = nonSQHPDG * nonSQHPDG;

      float tempTmScore = this.evaluateParameters.getTaqManPrimerParameters().getIdealTm();
      float tempTmFScore = primer.getTm();
      float foundTm = tempTmScore - tempTmFScore;
      foundTm = foundTm * constantForTmTolerance;

      // Despite its name, this holds the Tm deviation penalty: ((idealTm - Tm) * 0.999 /
      // tolerance)^2.
      penaltyGCContentPct = foundTm * foundTm;

      float endDGOffset = 4.0F;
      float maxAllow3EndDG = this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit();
      // A 3' end dG beyond the limit gives the full penalty of 1. Values down to -4 give 0. In
      // between, 1 - ((|dG| - limit) / (limit - 4))^2 applies.
      if (Math.abs(primer.get3EndDG()) > maxAllow3EndDG)
        {
          penalty3EndDGlimit = 1.0F;
        } else
          {
            float f3DG = primer.get3EndDG();
            if (f3DG + 4.0F >= 0.0F)
              {
                penalty3EndDGlimit = 0.0F;
              } else
                {

                  penalty3EndDGlimit = 1.0F - (float) Math.pow((Math.abs(primer.get3EndDG()) - this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit()) / (this.evaluateParameters.getTaqManPrimerParameters().get3EndDGlimit() - 4.0F), 2.0D);
                } 
          }

      float totalPenalty = penaltyCAContentPct + penaltyRunLen + penaltyGCClamp + penaltyHairpinInternalDG + penaltySelfDimer + penaltyDimerDG + penaltySelfDimerInternalDG + penaltyGCContentPct + penaltyCGContentPct + penalty3EndDGlimit + scoreProbe(isForwardPrimer, primer, seq);

      // Turn the combined penalty into a quality score; only positive scores are stored
      try
        {
          float quality = 0.0F;
          // The total is divided by 8 before sqrt. For example, a total of 2 gives 100 * (1 - 0.5)
          // = 50. A total above 8 gives a negative score, which is not stored, and parse errors
          // are swallowed.
          quality = (float) (100.0D * (1.0D - Math.sqrt((totalPenalty / 8.0F))));

          // The value is rounded to one decimal before it is compared and stored.
          DecimalFormat df0 = new DecimalFormat("###0.#;-##0.#");
          if (df0.parse(df0.format(quality)).floatValue() > 0.0F)
            {
              primer.setQuality(df0.parse(df0.format(quality)).floatValue());
            } 

        } catch (Exception e)
          {
          }
    }
}
