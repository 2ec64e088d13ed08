/*
 * Searches a template for primer pairs and, when a SNP location is set, checks each kept pair a
 * second time with the SNP base written into the primer on that side. Pair building widens the
 * kept list to defaultMaxOutputPairs. genResultData then scores the primer on the SNP side, drops
 * rejected pairs, reorders the rest by rating and trims them back to the count the caller asked
 * for. The mutant primers sit in a primers array whose index matches the pair list and
 * snpSideFlags. A second mode, searchWithTemplateAvoid, scores one given primer (after
 * setSinglePrimerRange fixes the range and ignoreFlag) and then searches for partners. Instance
 * fields carry state between steps, so search or searchWithTemplateAvoid must run before
 * genResultData.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.exon.ExonJunctionChecker;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Each instance holds the state of one search. The private violation flags and primerRejected are
 * only ever set to true in this class and are never cleared, so an instance should not be reused
 * for a second search.
 */
public class MutantPrimerSearch extends PrimerSearch {
  /** true while the failure report of a SNP search that found no mutant pair is written */
  private boolean reportMutantSearch = false;

  	/** Search location value for a base pair range. */
  	public final int  rangeSearchLocation=5;
  	/**
  	 * buildPrimerPairs2 raises itsMaxOutputPairs to this value while building pairs. The extra
  	 * pairs give genResultData room to drop rejected mutant pairs before trimming the list back to
  	 * savedMaxOutputPairs.
  	 */
  	public final int  defaultMaxOutputPairs=51;

  	/** Flag denoting sense strand type of primers to design. */
  	public final int senseStrandType=1;
  	/** Flag denoting antisense strand type of primers to design. */
  	public final int antiSenseStrandType=2;
  	/** Flag denoting primers on both strands. */
  	public final int bothStrandsType=3;
  	/** Strand type with value '0'. */
  	public final int noStrandType=0;
  	/** Default strand type. */
  	public final int defaultStrandType=senseStrandType;

	/**
	 * Holds the base-sequence stretch from the sense start to the antisense start of the pair
	 * genResultData is handling. evaluateMutantPrimer reads it for the product Tm, so it must be
	 * set for the same pair first.
	 */
	private String primerRegion;

  	/*
    *  Flag for result mode
  	*/
  	protected int resultMode = 1;
  	/*
  	* weight for single tm mismatch in SNP primer pairs
  	*/
  	private float tmMismatchWt = 0f;
  	/**
  	 * List of values for differentiating primers on both side of SNP
  	 */
	private List snpSideFlags = new ArrayList();
	private int pairCount = 0;
	/**
	 * Holds the output count the caller asked for, saved before buildPrimerPairs2 widens it.
	 * genResultData trims back to this value.
	 */
	private int savedMaxOutputPairs;
	/**
	 * Set to true when genResultData re-checks the sense primer of a pair and to false when it
	 * re-checks the antisense primer. It reflects only the last pair handled.
	 */
	private boolean antiSenseSelected;
	/**
	 * The sense flags below are set by computeSenseDemerit when a single squared term exceeds 1.
	 * getFailedCriteriaText and getEvalHintText read them to list the failed criteria for the
	 * given sense primer.
	 */
	private boolean senseRunViolated;
	private boolean senseGcClampViolated;
	private boolean senseHairpinViolated;
	private boolean senseHairpin3EndViolated;
	private boolean senseSelfDimerViolated;
	private boolean senseSelfDimer3EndViolated;
	private boolean senseTmViolated;
	private boolean senseTaOptViolated;
	private boolean sense3EndDgViolated;
	/**
	 * Becomes true once a given sense primer has none of the listed violations. The Ta-opt flag is
	 * not part of that test.
	 */
	private boolean senseCriteriaPassed = false;
	/**
	 * These mirror the sense flags above and are set by computeAntiSenseDemerit for a given
	 * antisense primer.
	 */
	private boolean antiRunViolated;
	private boolean antiGcClampViolated;
	private boolean antiHairpinViolated;
	private boolean antiHairpin3EndViolated;
	private boolean antiSelfDimerViolated;
	private boolean antiSelfDimer3EndViolated;
	private boolean antiTmViolated;
	private boolean antiTaOptViolated;
	private boolean anti3EndDgViolated;
	private boolean antiCriteriaPassed = false;
	/**
	 * Recorded by the compute*Demerit methods when the given primer overlaps an avoided region.
	 * The flag does not change the returned demerit.
	 */
	private boolean inAvoidedRegion;
	/**
	 * Set when a template-structure loop penalty above 1 is found for a given primer. It only adds
	 * a console line and does not change the returned demerit.
	 */
	private boolean inTemplateStructRegion;
	/**
	 * Holds the re-scored mutant primer for each output pair, at the same index as the pair list
	 * and snpSideFlags. An entry stays null when that pair was not re-scored.
	 */
	private Primer[] primers;
	/**
	 * Set to true by evaluateMutantPrimer on any hard rejection and never set back to false. Once
	 * set, genResultData drops every later pair whose deviation is 1 or more.
	 */
	private boolean primerRejected = false;

	/**
	 * Returns the live list, not a copy. Entries are Integer 1 when the sense primer ends before
	 * the SNP, so the antisense primer is re-checked, and 0 otherwise.
	 */
	public List getSnpSideFlags() {
  		return snpSideFlags;
  	}

	/**
	 * Returns the internal array itself. Entries may be null for pairs that were not re-scored.
	 */
	public Primer[] getPrimers() {
		return primers;
	}

  /**
   * Creates a new mutant primer search.
   */
  public MutantPrimerSearch( String origSeq, Snp snp, SearchProgressModel searchProgressModel, PrimerParameters params, ReactionConditions reactionConditions, 
		  SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct templateStruct)
  {
    // itsSeqSnpLocation is Integer.MAX_VALUE when no SNP is set, and the weight then stays 0.
    // Otherwise the weight is 0.999 divided by the maximum Tm mismatch, so a limit of 3 gives
    // about 0.333. This is float division, so a zero limit gives infinity instead of an exception.
    super(origSeq, snp, searchProgressModel, params, reactionConditions, selectedSeqInfo, avoidRegions, templateStruct);
    if (!(itsSeqSnpLocation==Integer.MAX_VALUE)) {
			this.tmMismatchWt = 0.999f/this.params.getMaxTmMismatch();
		}
  }
  public MutantPrimerSearch(String origSeq, Snp snp, SearchProgressModel searchProgressModel, PrimerParameters params, 
		  ReactionConditions reactionConditions, SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions, TemplateStruct templateStruct, String mutantSequence)
  {
    // This constructor does the same as the one above but also passes the mutant sequence to the
    // superclass.
    super(origSeq, snp, searchProgressModel, params, reactionConditions, selectedSeqInfo, avoidRegions, templateStruct, mutantSequence);
    if (!(itsSeqSnpLocation==Integer.MAX_VALUE)) {
			this.tmMismatchWt = 0.999f/this.params.getMaxTmMismatch();
		}
  }

  @Override
  protected int calculateSearchPositions()
  {
    // The sense window always starts at base 0 here. The range setup below may change it.
    itsSenseStartPos = 0;

    // Check if original sequence is big enough.
    if (itsOrigSeqLen<2*itsMinLen)
    {
      // Both primers must fit at minimum length. For example, a minimum length of 18 needs at
      // least 36 bases. Every exit returns the error count, so callers treat zero as success.
      setErrorMsg(PrimerBundle.getValue("SEQ_LEN_SMALL1")+itsOrigSeqLen+PrimerBundle.getValue("SEQ_LEN_SMALL2"));
      return (itsNumErrorMsgs);
    }

    // Determine location to search primers, then trim the sequence accordingly.
    switch (itsOligoSearchLocation)
  	{
  		// Location codes 0, 1, 2 and 5 choose how itsBaseSeq and the sense and antisense windows
  		// are set. Any other code leaves them as they were before this call.
  		case 0:
  			setupRangeFromEnd();
  			break;

  	  case 1:
  			setupRangeFromStart();
  			break;

  	  case 2:
  		// Primers on both side of SNP or region of interest
  		  switch (itsSeqSnpLocation)
  		  {
  		  	// With no SNP, a fixed-length range is used. Otherwise trimSequenceAroundSnp centres
  		  	// the window on the SNP.
  		  	case Integer.MAX_VALUE:
  		  		setupRangeFixedLength();
  		  		break;
  		  	default:
  		    	trimSequenceAroundSnp();
  		    	break;
  		  }
  			break;

  		case 5:
  			// Primers are designed within the given base pair range only
  			setupRangeByBpRange();
  			break;
  		default:
  			break;
  	}
    // Check if the resulting search range is still big enough.
    if (itsSeqLen<2*itsMinLen)
    {
      // The checks are repeated on the trimmed length, because the range setup may have shortened
      // the sequence.
      setErrorMsg(PrimerBundle.getValue("SEARCH_RANGE_SMALL1")+itsSeqLen+PrimerBundle.getValue("SEARCH_RANGE_SMALL2"));
      return (itsNumErrorMsgs);
    }

    if (itsSeqLen<minProductLen)
    {
      // Location 5 (a given base-pair range) gets its own message, because there the range itself
      // is too short for the minimum product.
      if (params.getSearchLocation()==5)
      {
      	setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN_RANGE"));
      }
      else
      {
      	setErrorMsg(PrimerBundle.getValue("MIN_PDT_LEN"));
      }
      return (itsNumErrorMsgs);
    }

    // If the start and end positions are too far toward the 3' end.
    itsNumSenseOligos = 1+itsSenseEndPos-itsSenseStartPos;
    // Counts sense start positions inclusively. A window from 0 to 45 gives 46, and an end before
    // the start gives zero or less, which is an error.
    if (itsNumSenseOligos<1)
    {
      setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_SENSE"));
      return (itsNumErrorMsgs);
    }

    // If the start and end positions are too far toward the 5' end.
    itsNumAntiSenseOligos = 1+itsAntiSenseEndPos-itsAntiSenseStartPos;
    if (itsNumAntiSenseOligos<1)
    {
      setErrorMsg(PrimerBundle.getValue("FAILED_LEN_CRITERIA_ANTI"));
      return (itsNumErrorMsgs);
    }

    // Calculate offsets from ends of sequence base.
    itsSenseOligoBufLen = 1+itsSenseEndPos;
    // The buffer lengths are one past the last start position of each strand.
    itsAntiSenseOligoBufLen = 1+itsAntiSenseEndPos;

    return (itsNumErrorMsgs);
  }


  /**
   * Returns the distance of a primer 3' end to the SNP when it lies closer than 5 bases, else -1.
   */
  protected int getSnpPrimerDistance(int iB, int iL, int iB1, int iL1){
  		// Converts the SNP into base-sequence coordinates. iB+itsMinLen+iL is one past the sense
  		// primer's last base. With the SNP at 100, no offset, iB 85, minimum length 18 and iL 0,
  		// that gives 103, so the distance is 3. Otherwise the antisense start iB1 must lie 1 to 4
  		// bases before the SNP. Any other case returns -1.
  		int position =   itsSeqSnpLocation-itsSubStringOffset;
  		int snpDistance = -1; 
  		if(iB+itsMinLen+iL-position< 5 && iB+itsMinLen+iL-position > 0 ) {
  			snpDistance = iB+itsMinLen+iL-position;
  		}else if((position-iB1) < 5 && (position-iB1) > 0 )  {
  			snpDistance = position-iB1;
  		}
  		return snpDistance;
  	}
  
  protected void trimSequenceAroundSnp() {

	int start = 1;
	// Takes up to maxProductLen bases on each side of the SNP, clipped to the sequence. With the
	// SNP at 500, maxProductLen 200 and 1000 bases, start is 300 and itsSeqLen is 700-300+1 = 401.
	start = Math.max(itsSeqSnpLocation - (this.maxProductLen), 1);
	itsSeqLen = Math.min(itsSeqSnpLocation + (this.maxProductLen), itsOrigSeq.length()) - start + 1;
	// When the window covers the whole sequence, the full sequence and a zero offset are kept, so
	// coordinates need no shift.
	if (itsSeqLen < itsOrigSeq.length()) 
	{
		itsBaseSeq = itsOrigSeq.substring(start - 1, start - 1 + itsSeqLen);
		itsSubStringOffset = start-1;
	}
	else 
	{
		itsBaseSeq = itsOrigSeq;
		itsSeqLen = itsOrigSeq.length();
		itsSubStringOffset  = 0;
	}

	itsSenseStartPos = 0 ;
	// Sense primers may start up to 5 bases past the SNP and antisense primers from 5 bases before
	// it. In the example above with a minimum length of 18, the sense end is 206, the antisense
	// start is 197 and the antisense end is 401-17-1 = 383.
	itsSenseEndPos = (itsSeqSnpLocation+5) - itsSubStringOffset ;
	itsAntiSenseStartPos = (itsSeqSnpLocation-5) - itsSubStringOffset +1 ;
	itsAntiSenseEndPos  = itsSeqLen - (itsMinLen -1)-1;
	
  }
  

  	/**
  	 * This method is empty, so calling it leaves every search field unchanged.
  	 */
  	public void resetSearchState(){
	}

  public void finishSearch()
	{
	}
  	
  /**
   * Combines the best sense and antisense candidates into pairs and keeps
   * the best ones sorted by increasing demerit.
   */
	protected int buildPrimerPairs2()
  {
    int iB0, iL0, iB1, iL1;
    int i, j, k;
    TPrimerPair tempPair;
    TPrimerPair next;
    TPrimerPair best;
    float demeritSum, demerit0;
    boolean added;

    // The saved value is restored as a trim limit in genResultData, not here. Until then
    // itsMaxOutputPairs stays at 51.
    savedMaxOutputPairs = itsMaxOutputPairs;
    itsMaxOutputPairs = defaultMaxOutputPairs;

    TPrimerPair.setPrimerMinLen(itsMinLen);
    // The array has one slot more than the kept count. Slot N holds a 99.9 sentinel, so the
    // insertion shift below can write to k+1 without a bounds check.
    pairCandidates = new TPrimerPair[itsMaxOutputPairs + 1];
    for (i = 0; i <= itsMaxOutputPairs; i++) pairCandidates[i] = new TPrimerPair(99.9f);

    best = new TPrimerPair();
    next = new TPrimerPair();
    tempPair = new TPrimerPair();

    // When Ta is optimised instead of Tm, each primer limit drops by 1 and the pair limit gains 1.
    // With limits 3 and 3, the pair limit grows by 1+2+2 = 5 in place of 6. These are field
    // updates, so a second call lowers the limits again.
    if (!optimizeTm)
    {
      itsSenseDemeritLim = itsSenseDemeritLim - 1.0f;
      itsAntiSenseDemeritLim = itsAntiSenseDemeritLim - 1.0f;
      maxPairDemerit += 1.0f;
    }

    maxPairDemerit += itsSenseDemeritLim + itsAntiSenseDemeritLim;

    // A Tm gap equal to the maximum mismatch scores about 0.998 and passes. With a maximum of 2,
    // Tms of 60 and 57.5 give (2.5*0.4995)² ≈ 1.56, which is rejected.
    float tmMismatchScale = 0.999f / params.getMaxTmMismatch();
    int maxAmpliconN = params.getMaxAmpliconN();

    itsNumOutputPairs = 0;
    // The last entry of each candidate array is the sentinel and is skipped.
    int numSenseDemerits = senseCandidates.length - 1;
    int numAntiSenseDemerits = antiSenseCandidates.length - 1;
    int progressBarUpdate = getInitialProgress(numSenseDemerits);

    // If no earlier step set the exon index array, it is allocated filled with zeros, so
    // exonIndexByBase[iB] below never fails on null.
    if(this.exonIndexByBase == null) {
    	this.exonIndexByBase = new int[itsSeqLen];
    }	
    for (i = 0; i < numSenseDemerits && itsSearchPrgModel.getContinueSearch(); i++)
    {
      // The progress model is advanced once every 100 sense candidates. The loop also stops early
      // when the search is cancelled.
      if (((i + 1) % 100) == 0)
      {
    	  itsSearchPrgModel.updateCurrentValue(progressBarUpdate);
      }

      iB0 = senseCandidates[i].iB;
      iL0 = senseCandidates[i].iL;
      for (j = 0; j < numAntiSenseDemerits; j++)
      {
      	  iB1 = antiSenseCandidates[j].iB;
          iL1 = antiSenseCandidates[j].iL;
	      // The antisense primer must start at least one base after the sense primer ends. With
	      // iB0 10, iL0 2 and a minimum length of 18, the sense primer covers 10 to 29, so iB1 of
	      // 30 or less is rejected. This is counted as a product-length failure.
	      if (iB0 + iL0 + itsMinLen + 1 > iB1)
	      {
	          failedProdLen++;
	          continue;
	      }

	      // the bound for the current evaluations
	      demerit0 = Math.min(maxPairDemerit, pairCandidates[itsMaxOutputPairs - 1].itsDemerit);
	      float primerDemerit = itsSenseDemerit[iB0][iL0] + itsAntiSenseDemerit[iB1][iL1];
	      float tmDiff = tmMismatchScale * (itsTm[iB0][iL0] - itsTm[iB1][iL1]);
	      float tmDemerit = tmDiff * tmDiff;
	      demeritSum = primerDemerit + tmDemerit;
	      if (tmDemerit > 1.0f)
	      {
	          failedTmMismatch++;
	          continue;
	      }
	      if (!(demeritSum < demerit0)) continue;

	      // secondary structure of the template
	      float structDemerit = structControl.getLoopDensity(iB0, iB1 + itsMinLen + iL1);
	      demeritSum += structDemerit;
	      if (structDemerit >= 1.0f)
	      {
	          templateRejected++;
	          continue;
	      }
	      if (!(demeritSum < demerit0)) continue;

	      // The product runs from the sense start to one past the antisense end. iB0 10, iB1 200,
	      // iL1 2 and a minimum length of 18 give 210.
	      int productSize = iB1 + itsMinLen + iL1 - iB0;
	      // With a SNP set, only pairs with a primer end 1 to 4 bases from it avoid the 99.9
	      // default, so the rest are rejected here as spacing failures.
	      float snpDemerit = calcSnpSpacingDemerit(iB0, iL0, iB1, iL1);
	      demeritSum += snpDemerit;
	      if (snpDemerit > 1.0f)
	      {
	          snpRegionRejected++;
	          continue;
	      }
	      if (!(demeritSum < demerit0)) continue;

	      // Check product range validity.
	      if (productSize < minProductLen || productSize > maxProductLen)
	      {
	          failedProdLen++;
	          continue;
	      }

	      int ambiguousBases = howManyAmbiguousBasesBetween(iB0 + iL0, iB1 - 1);
	      float ambiguousDemerit;
	      // The ambiguous-base count covers the bases between the primers. Above maxAmpliconN the
	      // pair is rejected. Within it, 2 bases with a limit of 4 give 0.4995² ≈ 0.25. The first
	      // branch also avoids dividing by a zero limit.
	      if (ambiguousBases <= 0)
	      {
	          ambiguousDemerit = 0.0f;
	      }
	      else if (ambiguousBases > maxAmpliconN)
	      {
	          ambiguousDemerit = 99.9f;
	      }
	      else
	      {
	          float scaled = 0.999f * ambiguousBases / maxAmpliconN;
	          ambiguousDemerit = scaled * scaled;
	      }
	      demeritSum += ambiguousDemerit;
	      if (ambiguousDemerit > 1.0f)
	      {
	          failedAmbiguous++;
	          continue;
	      }
	      if (!(demeritSum < demerit0)) continue;

	      float prodTm = calcProdTm(iB0, iB0 + productSize - 1);
	      // The optimal annealing temperature uses the lower of the two primer Tms and the product
	      // Tm.
	      float taOpt = calcTaOpt(Math.min(itsTm[iB0][iL0], itsTm[iB1][iL1]), prodTm);
	      float taDemerit;
	      if (optimizeTm)
	      {
	          taDemerit = 0.0f;
	      }
	      else
	      {
	          // The high and low Ta counters only record the sign of the gap. Rejection comes from
	          // the squared term failing the test below.
	          float taDiff = itsTaWt * (taOpt - idealTa);
	          if (taDiff >= 1.0f) failedHighTaOpt++;
	          if (taDiff <= -1.0f) failedLowTaOpt++;
	          taDemerit = taDiff * taDiff;
	      }
	      demeritSum += taDemerit;
	      if (!(taDemerit < 1.0f && demeritSum < demerit0)) continue;

	      // primer-primer cross dimers
	      float[] crossDimer = calcCrossDimerDG(iB0, itsMinLen + iL0, iB1, itsMinLen + iL1);
	      // Cross-dimer energies are squared after weighting, for the interior and for the 3' end.
	      // Either term above 1 rejects the pair.
	      float intrDiff = itsCrossDimerIntrWt * crossDimer[0];
	      float intrDemerit = intrDiff * intrDiff;
	      float endDiff = itsCrossDimer3EndWt * crossDimer[1];
	      float endDemerit = endDiff * endDiff;
	      demeritSum += intrDemerit;
	      demeritSum += endDemerit;
	      if (intrDemerit > 1.0f || endDemerit > 1.0f)
	      {
	          failedCrossDimer++;
	          continue;
	      }
	      if (!(demeritSum < demerit0)) continue;

	      // Positions are moved to full-sequence coordinates with itsSubStringOffset. A pair is
	      // counted as an exon-junction failure when neither primer passes hasNearbyProbe or when
	      // overlapsExon reports true. Only the remaining pairs are stored.
	      if (!exonChecker.hasNearbyProbe(itsSubStringOffset + iB0, iL0 + itsMinLen, true, exonIndexByBase[iB0])
	              && !exonChecker.hasNearbyProbe(itsSubStringOffset + iB1, iL1 + itsMinLen, false, exonIndexByBase[iB1]))
	      {
	          itsFailedExonJunction++;
	      }
	      else if (exonChecker.overlapsExon(itsSubStringOffset + iB0, iL0 + itsMinLen,
	              itsSubStringOffset + iB1, iL1 + itsMinLen))
	      {
	          itsFailedExonJunction++;
	      }
	      else
	      {
	          // The pair is copied into the reusable tempPair together with its demerit, ambiguous
	          // count, Ta and cross-dimer values.
	          tempPair.setTo(iB0, iL0, iB1, iL1, demeritSum, ambiguousBases, taOpt, crossDimer[0], crossDimer[1],
	                  itsCrossDimerBondsIntr, itsCrossDimerBonds3End);
	          //save the best; initialize first
	          if (itsMaxOutputPairs == 1)
	          {
	              // With only one output slot, the single lowest demerit is kept.
	              if (tempPair.itsDemerit < pairCandidates[0].itsDemerit)
	              {
	                  pairCandidates[0].setTo(tempPair);
	                  itsNumOutputPairs = 1;
	              }
	          }
	          else
	          {
	              /*
	                  save the top N pairs, sorted by increasing
	                  order of demerit scores
	              */
	              added = false;
	              // This is a sorted insertion. The scan finds the first slot with a higher
	              // demerit, or stops if a better kept pair is redundant with the new one. After
	              // insertion, each following slot takes the displaced pair through the best and
	              // next temporaries.
	              for (k = 0; k < itsMaxOutputPairs && k < (itsNumOutputPairs + 1); k++)
	              {
	                  if (!added)
	                  {
	                      if (tempPair.itsDemerit < pairCandidates[k].itsDemerit)
	                      {
	                          added = true;
	                          itsNumOutputPairs++;
	                          best.setTo(pairCandidates[k]);
	                          pairCandidates[k].setTo(tempPair);
	                      }
	                      else if (tempPair.isRedundant(pairCandidates[k]))
	                          break;
	                  }
	                  if (added)
	                  {
	                      // If the displaced pair is redundant with the new one, it is discarded
	                      // instead of shifted. The count is lowered again to undo the increment.
	                      if (tempPair.isRedundant(best))
	                      {
	                          itsNumOutputPairs--;
	                          break;
	                      }
	                      next.setTo(pairCandidates[k + 1]);
	                      pairCandidates[k + 1].setTo(best);
	                      best.setTo(next);
	                  }
	              }
	          }
	          // Shifting past slot N-1 loses the last pair, so the count is capped at the slot
	          // total.
	          if (itsNumOutputPairs > itsMaxOutputPairs)
	          {
	              itsNumOutputPairs = itsMaxOutputPairs;
	          }
	      }
      }
    }
    return itsNumOutputPairs;
  }
  
  /*
   * Return primer pairs results
   */
  @Override
  public List genResultData(){

		List pairs = new ArrayList();
		// Pairs that are never re-scored, such as every pair in a non-SNP search, leave their slot
		// in this array null.
		primers = new Primer[itsNumOutputPairs];
	    boolean  snpSearch = SequenceUtil.isSnpSelected(itsSelectedSeqInfo);
	    // A SNP search needs both a SNP selection in the sequence info and a real SNP location.
	    // Integer.MAX_VALUE means no location.
	    if(itsSnp.getSNPLocation()==Integer.MAX_VALUE) snpSearch = false;
        int pairCounter = 1;
        boolean addPrimerStatus = true;
		for ( int k = 0; k < itsNumOutputPairs; k++ )
		{
			try {
				  TPrimerPair tp = pairCandidates[k];
				  PrimerPair pp = new PrimerPair();
				  pp.setPrimerPairNo(pairCounter++);
				  int iB0 = tp.iB0;
				  int iL0 = tp.iL0;
				  int iB1 = tp.iB1;
				  int iL1 = tp.iL1;
			    setSenseProperties(iB0, iL0, pp.getSensePrimer());
			    setAntiSenseProperties(iB1, iL1, pp.getAntiSensePrimer());
			    float deviation = 0f;
			    
			    // The product stretch is cut from itsBaseSeq using each primer's start position
			    // minus itsSubStringOffset. evaluateMutantPrimer reads it for this same pair.
			    primerRegion =  this.itsBaseSeq.substring(pp.getSensePrimer().getstartPos()-itsSubStringOffset , pp.getAntiSensePrimer().getstartPos()-itsSubStringOffset);
			    int primerSide = 1;
			    // The side is 0 when the sense primer reaches the SNP. A sense start of 480 with
			    // length 20 reaches 500, which is 500 or more for a SNP at 500, so the sense
			    // primer is re-scored.
			    if((pp.getSensePrimer().getstartPos()+pp.getSensePrimer().getLength()) >= itsSeqSnpLocation){
			    	primerSide = 0;
			    }
			    // A flag is added for every pair, even outside SNP mode, so index k matches pair
			    // k. This assumes the list was empty on entry.
			    this.snpSideFlags.add(new Integer(primerSide));
		        // These counters are reset for each pair, so a later failure report reflects only
		        // the last pair checked.
		        itsFailedHpin = 0;
		        itsFailedDimer=0;
		      	if(snpSearch) {
		      		// Side 1 re-scores the antisense primer with the complemented SNP base. Side 0
		      		// re-scores the sense primer with the base as given.
		      		if((((Integer)snpSideFlags.get(k))).intValue()==1){
		      			this.antiSenseSelected = false ;
		      			deviation = evaluateMutantPrimer(pp.getAntiSensePrimer(), k, 1);
		      		}else if((((Integer)snpSideFlags.get(k))).intValue()==0) {
		      			this.antiSenseSelected = true;
		      			deviation = evaluateMutantPrimer(pp.getSensePrimer(), k,0);
		      		}
		    	  // addPrimerStatus is never set back to true inside the loop. Once a pair is
		    	  // dropped, every later pair is dropped too.
		    	  if( deviation >= 1 && this.primerRejected) addPrimerStatus = false;
		      	}
			   pp.setProdLength(tp.getProdLen());
			   pp.setPairDemerit(tp.itsDemerit+deviation);
			   float currentLimit = this.itsSenseDemeritLim;
			   // The rating falls with the square root of the demerit share. A demerit of 2 with a
			   // pair limit of 15 and a sense limit of 5 gives 100*(1-√0.1) ≈ 68.4.
			   float rating = (float) (100.0 * (1.0 - Math.sqrt((tp.itsDemerit + deviation) / (this.maxPairDemerit + currentLimit))));
			   // The value is round-tripped through decimalFormat so the stored value matches what
			   // is displayed.
			   pp.setPairRating(this.decimalFormat.parse(this.decimalFormat.format(rating)).floatValue());
			   pp.setStatus(SequenceUtil.searchStatusFor(pp.getPairRating()));
			   pp.setProdTaOpt(this.decimalFormat.parse(this.decimalFormat.format(tp.itsTaOpt)).floatValue());
			   // The product Tm is computed from the sense start to the last base of the antisense
			   // primer.
			   float tmProduct = calcProdTm(iB0,(iB1+ itsMinLen+iL1-1));
			   pp.setProdTm(this.decimalFormat.parse(this.decimalFormat.format(tmProduct)).floatValue());
	    		    
			    setCrossDimerProperties(pp, tp);
			    pp.setAmbiguousBases(tp.itsAmpliconN);
			    // Kept pairs go to both the inherited outputPairs list and the returned list.
			    if(addPrimerStatus) {
			    	outputPairs.add(pp);
			    	pairs.add(pp);
			    }
			} catch (ParseException e1) {
				// A parse failure skips this pair, but its side flag stays in snpSideFlags.
				e1.printStackTrace();
			}
		}
	    
	     // reportMutantSearch is raised only around this call, so the report begins with the
	     // no-mutant-primers prefix. An empty list is then returned.
	     if(snpSearch && pairs.size()<1) { 
	    	 	reportMutantSearch = true;
	    	 	reportNoMutantPrimers();
	    	 	reportMutantSearch = false;
	      	 	return pairs; 
	     }
	     // When the given primer was found only in the SNP-substituted sequence, each kept pair
	     // takes the re-scored primer from primers[k] and primers[k] takes the pair's own primer.
	     // senseFlag chooses which strand is swapped.
	     if(ignoreFlag) {
	      	for(int  k=0 ;k < pairs.size();k++){
	      		PrimerPair pp1 = (PrimerPair)pairs.get(k);
	      		if(senseFlag){
	      		Primer primr = pp1.getSensePrimer();
	      		pp1.setSensePrimer(this.primers[k]);
	      		this.primers[k] = primr;
	      		}else {
	      			Primer primr = pp1.getAntiSensePrimer();
	      			pp1.setAntiSensePrimer(this.primers[k]);
	      			this.primers[k] = primr;
	      		}
	      	}
	      }
	     
	      	// Adjacent entries are swapped whenever entry k rates lower than entry k+1. The pair
	      	// swap inserts a copy of k+1 at k and then removes index k+2, so [A,B,C] becomes
	      	// [B,A,C]. primers and snpSideFlags are swapped the same way, which keeps all three
	      	// aligned.
	      	if(snpSearch){
	      	 int tempStatus = 0;
	      		 for(int j  = 0 ; j < pairs.size()-1 ; j++){
	      			 for(int k  = 0 ; k < j; k++){
	      			 
	      			 if(((PrimerPair)pairs.get(k)).getPairRating() <  ((PrimerPair)pairs.get(k+1)).getPairRating() ){
	      				Primer primr = this.primers[k+1];  
	      			 	this.primers[k+1] = this.primers[k];
	              		this.primers[k] = primr;
	              		pairs.add(k,(PrimerPair)pairs.get(k+1));
	              		pairs.remove(k+1+1);
	              		for(int n = 0; n < snpSideFlags.size(); n++){
	              				tempStatus = ((Integer)snpSideFlags.get(k+1)).intValue();
	              		}
	              		snpSideFlags.add(k,new Integer(tempStatus));
	              		snpSideFlags.remove(k+1+1);
	             	}
	      		}
	      	}
	      	}

          	// Trims everything back to the count the caller asked for. For example, with 51 pairs
          	// kept and 10 requested, the primers array is cut to its first 10 entries, the flags
          	// list to 10 and the pair list to at most 10.
          	if(itsNumOutputPairs > savedMaxOutputPairs){
          		itsNumOutputPairs = savedMaxOutputPairs;
         		if(snpSearch){
         		Primer temp[] = this.primers;  
         		this.primers = new Primer[itsNumOutputPairs];
         		for(int  j = 0 ; j < itsNumOutputPairs ; j++){
         			this.primers[j] = temp[j];
         		}
         		int count = itsNumOutputPairs;
          		
          		while(snpSideFlags.size()> count) {
          			snpSideFlags.remove(count);
          		}
         	}
         	int count = itsNumOutputPairs;
         	
          		while(pairs.size()> count) {
          			pairs.remove(count);
          		}
         	}
		return pairs;
  	}
  
  
  	private String getMutantBases(Primer p, int location){
  		// For the antisense side (location 1), the SNP base is replaced by its complement. A base
  		// other than a single A, C, G or T is left as given.
  		String mutorBase = this.itsSnp.getCurrentFeatureBases();
  		if(location==1) {
  			if(mutorBase.equals("A")) {
  				mutorBase = "T";
  			}else if(mutorBase.equals("T")) {
  				mutorBase = "A";
  			}else if(mutorBase.equals("C")) {
  				mutorBase = "G";
  			}else if(mutorBase.equals("G")) {
  				mutorBase = "C";
  			}
  		}
  		StringBuffer tempBuffer = new StringBuffer(p.getBases());
  		int primerStart = p.getstartPos(); 
  		// The replaced index is the distance between the SNP and the primer start, in either
  		// direction. A sense start of 490 with the SNP at 500 gives index 10. The SNP must lie
  		// within the primer's bases, because StringBuffer.replace throws when the index is past
  		// the end and this call is outside evaluateMutantPrimer's try.
  		int position ;
  		if(itsSeqSnpLocation > primerStart){
  			position = itsSeqSnpLocation - primerStart;
  		}else{
  			position =  primerStart - itsSeqSnpLocation;
  		}
  		tempBuffer.replace(position,position+1, mutorBase);
  		
  		return tempBuffer.toString();
  	}
 	protected float evaluateMutantPrimer(Primer p, int count, int location){
 		String mutantBases = getMutantBases(p, location);
 		
 		// When the primer was found only in the mutant sequence, take the bases from the original sequence
 		if(this.ignoreFlag) {
 			if( location == 0)
 				mutantBases = itsOrigSeq.substring(p.getstartPos()-1,p.getstartPos()+p.getLength()-1);
 			else {
 				mutantBases = SequenceUtil.reverseComplement(itsOrigSeq.substring(p.getstartPos()-p.getLength(),p.getstartPos()));
 			}
 		}
 		Primer tempOne = new Primer();
 		tempOne.setBases(mutantBases);
 		tempOne.setStartPos(p.getstartPos());
 		tempOne.setLength(mutantBases.length());
 		// The position demerit is part of the sum below, so it is cleared for the mutant primer.
 		this.itsPosDemerit = 0.0f;
 		StringBuffer tempBuffer = new StringBuffer(mutantBases);
 		float tmProduct = 0f;
 		float deviation = 99.9f;
 		try {
 			// The product Tm relies on primerRegion, which genResultData sets for the current pair
 			// just before this call.
 			if (!optimizeTm)
 				tmProduct = calcProdTmForSeq(primerRegion);
 			// A run within the allowed maximum is reduced by one. With a maximum of 4, a run of 3
 			// scores 2, while a run of 5 stays 5 and is penalised in full.
 			int runScore = calcRuns(tempBuffer);
 			if(runScore > 0 && runScore <= this.params.getMaxRunLen())
 				runScore--;
 			tempOne.setRunLength(runScore); 
 			float runsDemerit = this.itsRunLenWt *runScore ;
 			runsDemerit *= runsDemerit;
 			float clampDemerit = 0.0f;
 			float gcClampLimit = this.params.getMinGCClamp();
 			int hasClamp = this.countGCClampAtEnd(tempBuffer.toString());
 			// More than three G/C bases in a row among the last five rejects the primer. This is
 			// counted as a SNP-region rejection and returns 1. Otherwise the demerit is ((limit -
 			// clamp)/limit)², floored at 0, so a limit of 2 with a clamp of 1 gives 0.25. This
 			// check runs only when the clamp limit is positive.
 			if (gcClampLimit > 0.0f)
 			{
 				if (hasClamp > 3)
 				{
 					snpRegionRejected++;
 					primerRejected = true ;
 					return 1f;
 				}
 				clampDemerit = (gcClampLimit - hasClamp) / gcClampLimit; 
 				if (clampDemerit < 0.0f)
 					clampDemerit = (float) 0.0f;
 				clampDemerit *= clampDemerit;
 			}
 			
 			tempOne.setGCClamp(hasClamp);
 			float gcPerDemerit = calcGCPercent(tempBuffer.toString());
 			tempOne.setGCPer(this.decimalFormat.parse(this.decimalFormat.format(gcPerDemerit)).floatValue());
 			
 			// Compute and test hairpin and dimer scores.
 			BondsDGInfo hair = calcHairpinsAndBonds(tempBuffer);
 			float hairpinDemerit = hair.itsDgValueInternal;
 			hairpinDemerit = this.itsHairpinWt * hairpinDemerit;
 			hairpinDemerit *= hairpinDemerit;
 			tempOne.setHPBond3End(hair.itsBondValue3End);
 			tempOne.setHPBondIntr(hair.itsBondValueInternal);
 			float threeEndHPG =  hair.itsDgValue3End;
 			float threeEndHP = this.decimalFormat.parse(this.decimalFormat.format(threeEndHPG)).floatValue();
 			tempOne.setHPDg3End(threeEndHP);
 			float interIHPG =  hair.itsDgValueInternal;
 			float interIHP = this.decimalFormat.parse(this.decimalFormat.format(interIHPG)).floatValue();
 			tempOne.setHPDgIntr(interIHP);
 			float dgScoreHP3 = this.its3EndHairpinWt * hair.itsDgValue3End;
 			float threePrimerDHtemp = dgScoreHP3*dgScoreHP3;
 			if (threePrimerDHtemp >= 1.0f)
 			{
 				itsFailedHpin++;
 				primerRejected = true ;
 				return 1f;
 			}
 			
 			// Self-dimers are scored the same way as hairpins. The interior term is added, and a
 			// 3' end term of 1 or more rejects.
 			BondsDGInfo dimer = calcDimersAndBonds(tempBuffer);
 			float dimerDemerit = this.itsSelfDimerWt * dimer.itsDgValueInternal;
 			dimerDemerit *= dimerDemerit;
 			tempOne.setDimerBond3End(dimer.itsBondValue3End);
 			tempOne.setDimerBondIntr(dimer.itsBondValueInternal);
 			float threeEndDimerG =  dimer.itsDgValue3End;
 			float threeEndDimer = this.decimalFormat.parse(this.decimalFormat.format(threeEndDimerG)).floatValue();
 			tempOne.setDimerDg3End(threeEndDimer);
 			float interDIHPG =  dimer.itsDgValueInternal;
 			float interDIHP = this.decimalFormat.parse(this.decimalFormat.format(interDIHPG)).floatValue();
 			tempOne.setDimerDgIntr(interDIHP);
 			float dgScoreDimer = this.itsSelf3EndDimerWt * dimer.itsDgValue3End;
 			float threePrimeDDtemp = dgScoreDimer * dgScoreDimer;
 			if (threePrimeDDtemp >= 1.0f)
 			{
 				itsFailedDimer++;
 				primerRejected = true ;
 				return 1f;
 			}
 			
 			
 			float aveTm = calcTm(tempBuffer.toString());
 			float tmMisMatch = 0;
 			// When Tm is optimised, the Tm gap term is used. Otherwise the Ta gap is halved before
 			// squaring, so a weight of 0.2, a Ta of 62 and an ideal of 60 give (0.2*2/2)² = 0.04.
 			if (optimizeTm)
 			{
 				itsTaDemerit = 0.0f;
 				float score1DG = this.itsTmWt * (aveTm - this.itsIdealTm);
 				tmMisMatch = score1DG*score1DG ;
 			}
 			else
 			{
 				lastTaOpt = calcTaOpt(aveTm, tmProduct);
 				itsTaDemerit = this.itsTaWt * (lastTaOpt - this.idealTa) / 2;
 				
 				itsTaDemerit = itsTaDemerit*itsTaDemerit;
 			}
 			tempOne.setTm(this.decimalFormat.parse(this.decimalFormat.format(aveTm)).floatValue()); 
 			// compute 3'end delta G
 			float end5DG = itsCalculator.freeEnergy(tempBuffer.substring(tempBuffer.length()-5));
       
 			tempOne.set3EndDg(end5DG);
 			// check to make sure that the 3' end dG is above a certain
 			// minimum for the (penultimate) position
 			float threeEndDeltaG = this.params.get3EndDGlimit();
 			float jTmp1DG;
 			// A magnitude beyond the limit scores 1 and rejects, and an energy of -4 or higher
 			// scores 0. Between those, with a limit of 9 and an energy of -6.5, the score is
 			// 1-((6.5-9)/5)² = 0.75. Exactly at the limit the formula reaches 1, which is also
 			// rejected.
 			if (Math.abs(end5DG) > threeEndDeltaG)
 			{
 				jTmp1DG = 1.0f;
 			}
 			else if (end5DG + 4 >= 0.0f)
 			{
 				jTmp1DG = 0.0f;
 			}
 			else
 			{
 				jTmp1DG =
 					(1.0f -
 							(float) Math.pow(
 									((Math.abs(end5DG) -
 											this.params.get3EndDGlimit()) /
 											(this.params.get3EndDGlimit() - 4.0f)),
 											2));
 				
 			}
 			if (jTmp1DG >= 1.0f)
 			{
 				this.failedThreePrimeDG++;
 				primerRejected = true ;
 				return 1f;
 			}
 			
 			// deviation computation for the mutant primer
 			deviation = this.itsPosDemerit + runsDemerit + clampDemerit + hairpinDemerit + threePrimerDHtemp + dimerDemerit +
 			threePrimeDDtemp + tmMisMatch + itsTaDemerit +
 			 jTmp1DG  + 0f;
 			tempOne.setDemerit(deviation);
 			// The primer is stored at the pair's index, so primers stays aligned with the pair
 			// list.
 			primers[count] = tempOne ;
 			float currentLimit = this.itsAntiSenseDemeritLim;	
 			// The rating uses only the antisense demerit limit. A deviation of 1.2 with a limit of
 			// 4.8 gives 100*(1-0.5) = 50.
 			float rating = (float) (100.0 * (1.0 - Math.sqrt(deviation / currentLimit)));
 			tempOne.setRating(this.decimalFormat.parse(this.decimalFormat.format(rating)).floatValue());
 			return deviation;
 		}catch(Exception e ) {
 			// On any exception, 100 is returned without setting primerRejected. The pair is then
 			// dropped only if an earlier rejection has already set that flag.
 			e.printStackTrace();
 			return 100.0f;
 		}
 	}

  	/**
  	 * Returns the longest run of G/C among the last five bases.
  	 */
  	public int countGCClampAtEnd(String buffer) {
	      	// Scans at most the last five characters from the end and returns the longest run of
	      	// uppercase C or G. For a string ending AGGCA, the runs are 0, then 1, 2 and 3, then
	      	// broken by A, giving 3. Strings shorter than five characters make charAt throw.
	      	int len = 0, i = 0, running = 0, ngc = 0;
	      	int size = 5 ;
	      	int j=1;
	      	for(i = (len = buffer.length()) - j ; i > len - j - size; i--) {
	      		char ch = buffer.charAt(i);
	            if(ch=='C'|| ch=='G')
	            {
	                running++;
	            }
	            else
	            {
	            	if(running > ngc) ngc = running;
	                running =0;
	            }
	      	}
	      	if(running > ngc) ngc = running;
	      	return ngc;
	    }

  /**
   * Each sense candidate passes a chain of gates, and each failure bumps its own counter. The
   * method returns 99.9 unless every gate passes and the oligo verifier accepts the primer. In
   * that case it returns the sum of all terms and itsNumSense is incremented.
   */
  @Override
  protected float evaluateSense(int iB, int iL)
  {
      float structDem = 0.0f;
      float prodTm = 0.0f;
      float deviation = 99.9f;
      try {
        // Primers running past the sequence end are left at 99.9 and no counter is bumped.
        if (iB + itsMinLen + iL <= itsSeqLen)
        {
          if (!optimizeTm)
          {
            if (this.itsOligoSearchLocation == 6)
            {
              prodTm = calcProdTm(iB, itsSeqLen - 1);
            }
            else
            {
              // The product Tm uses a window of min(minProductLen, itsSeqLen-1) bases from iB. If
              // that runs past the end, the substring throws and the outer catch returns 100.
              int len = Math.min(minProductLen, itsSeqLen - 1);
              prodTm = calcProdTmForSeq(itsBaseSeq.substring(iB, iB + len));
            }
          }
          if (!itsAvoidRegions.isInAvoidedRegion(iB, iL))
          {
            if (!itsHasAmbiguousBase[iB][iL])
            {
              int len = itsMinLen + iL;
              // A position demerit applies only for locations 1 and 6, and it grows with the start
              // index. A weight of 0.05 at iB 10 gives 0.25.
              if (this.itsOligoSearchLocation != 6 && this.itsOligoSearchLocation != 1)
              {
                itsPosDemerit = 0.0f;
              }
              else
              {
                itsPosDemerit = this.itsPosWt * iB;
                itsPosDemerit *= itsPosDemerit;
              }
              if (itsPosDemerit < 1.0f)
              {
                int runScore = itsRunLen[iB][iL];
                if (runScore > 0 && runScore <= this.params.getMaxRunLen())
                  runScore--;
                float runsDemerit = this.itsRunLenWt * runScore;
                runsDemerit *= runsDemerit;
                if (runsDemerit < 1.0f)
                {
                  float clampDemerit;
                  float gcClampLimit = this.params.getMinGCClamp();
                  if (gcClampLimit > 0.0f)
                  {
                    // More than three G/C bases at the 3' end force 1.1, which is a rejection,
                    // whether or not a clamp limit is set.
                    if (calculateGCAt3EndForSP(len + iB - 1) > 3)
                    {
                      clampDemerit = 1.1f;
                    }
                    else
                    {
                      // A clamp strength above the limit gives a negative difference, which is
                      // floored at 0. A limit of 3 with a strength of 2 gives (1/3)² ≈ 0.11.
                      float clampDiff = (gcClampLimit - itsSeqGCStrengthForSP[len + iB - 1]) / gcClampLimit;
                      clampDemerit = clampDiff < 0.0f ? 0.0f : clampDiff * clampDiff;
                    }
                  }
                  else if (calculateGCAt3EndForSP(len + iB - 1) > 3)
                  {
                    clampDemerit = 1.1f;
                  }
                  else
                  {
                    clampDemerit = 0.0f;
                  }
                  if (clampDemerit < 1.0f)
                  {
                    float hairpinDemerit = this.itsHairpinWt * itsSenseHPInternalDG[iB][iL];
                    hairpinDemerit *= hairpinDemerit;
                    float hairpin3EndDemerit = this.its3EndHairpinWt * itsSenseHP3EndDG[iB][iL];
                    hairpin3EndDemerit *= hairpin3EndDemerit;
                    if (hairpinDemerit < 1.0f && hairpin3EndDemerit < 1.0f)
                    {
                      float dimerDemerit = this.itsSelfDimerWt * itsSenseDimerInternalDG[iB][iL];
                      dimerDemerit *= dimerDemerit;
                      float dimer3EndDemerit = this.itsSelf3EndDimerWt * itsSenseDimer3EndDG[iB][iL];
                      dimer3EndDemerit *= dimer3EndDemerit;
                      if (dimerDemerit < 1.0f && dimer3EndDemerit < 1.0f)
                      {
                        // The Tm is cached per primer in itsTm, where buildPrimerPairs2 reads it
                        // for the pair mismatch and Ta.
                        itsTm[iB][iL] = calcTm(iB, iB + len - 1);
                        float tmDemerit;
                        if (optimizeTm)
                        {
                          itsTaDemerit = 0.0f;
                          float diff = this.itsTmWt * (itsTm[iB][iL] - itsIdealTm);
                          if (diff >= 1.0f) itsFailedHiTm++;
                          if (diff <= -1.0f) itsFailedLoTm++;
                          tmDemerit = diff * diff;
                        }
                        else
                        {
                          tmDemerit = 0.0f;
                          lastTaOpt = calcTaOpt(itsTm[iB][iL], prodTm);
                          // The high and low counters test the signed, halved Ta gap before it is
                          // squared. The squared value is also cached for the pair stage.
                          itsTaDemerit = this.itsTaWt * (lastTaOpt - this.idealTa) / 2.0f;
                          if (itsTaDemerit >= 1.0f) itsFailedHiTa++;
                          if (itsTaDemerit <= -1.0f) itsFailedLoTa++;
                          itsTaDemerit *= itsTaDemerit;
                          itsSenseTaOptDemerit[iB][iL] = itsTaDemerit;
                        }
                        // The 3' energy covers the primer's last five bases, from iB+len-5 to
                        // iB+len-1.
                        itsOligo3EndDG[iB][iL] = calcDG(iB + len - 5, iB + len - 1);
                        float threeEndDeltaG = this.params.get3EndDGlimit();
                        float end3DgDemerit;
                        if (Math.abs(itsOligo3EndDG[iB][iL]) > threeEndDeltaG)
                        {
                          end3DgDemerit = 1.0f;
                        }
                        else
                        {
                          // By operator precedence this reads as (4 + dG >= 0) ? 0 : formula,
                          // which matches the antisense scoring.
                          end3DgDemerit = 4.0f + itsOligo3EndDG[iB][iL] >= 0.0f ? 0.0f
                                  : 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[iB][iL])
                                  - this.params.get3EndDGlimit()) / (this.params.get3EndDGlimit() - 4.0f), 2.0);
                        }
                        if (end3DgDemerit < 1.0f)
                        {
                          if (tmDemerit < 1.0f && itsTaDemerit < 1.0f)
                          {
                            // With template structure avoided, rejectedCount moves indexes into
                            // the template's own range. Outside both bounded cases the structure
                            // demerit stays 0.
                            if (params.isAvoidTemplateStruct()) {
                              if ((rejectedCount+iB) >= 0 && (rejectedCount+iB+iL+this.itsMinLen) < templateStruct.getRangeTo()
                                      && (rejectedCount+iB+iL+this.itsMinLen + 1) < (templateStruct.getRangeTo()- templateStruct.getRangeFrom())) {
                                structDem=structControl.getLoopPenalty(iB+rejectedCount, iL, true);
                              }
                              else if ((rejectedCount+iB+this.itsMinLen + iL) >= 0 && (rejectedCount+iB+iL+this.itsMinLen) < templateStruct.getRangeTo()
                                      && (rejectedCount+iB+iL+this.itsMinLen + 1) < (templateStruct.getRangeTo()- templateStruct.getRangeFrom())) {
                                structDem=structControl.getLoopPenalty(0, iL, true);
                              }
                            } else {
                              structDem=structControl.getLoopPenalty(iB, iL, true);
                            }
                            if (structDem < 1.0f)
                            {
                              // check the multiple sequence alignment
                              boolean validOligo = false;
                              // The verifier end index is capped at itsSeqLen-1. An exception from
                              // the verifier leaves the primer counted as invalid.
                              int verifierEndPos = (itsSubStringOffset+iB+itsMinLen+iL-1) <= (itsSeqLen-1)
                                      ? itsSubStringOffset+iB+itsMinLen+iL-1 : itsSeqLen-1;
                              try {
                                validOligo = itsOligoVerifier.isValidOligo(verifierSeqIndex, itsSubStringOffset + iB, verifierEndPos, itsOrigSeqLen, true);
                              } catch (Exception e) {
                              }
                              if (validOligo)
                              {
                                deviation = itsPosDemerit + runsDemerit + clampDemerit + hairpinDemerit + hairpin3EndDemerit
                                        + dimerDemerit + dimer3EndDemerit + tmDemerit + itsTaDemerit + end3DgDemerit + structDem;
                                itsNumSense++;
                              }
                              else
                              {
                                itsFailedMSA++;
                              }
                            }
                            else
                            {
                              secStructRejected++;
                            }
                          }
                        }
                        else
                        {
                          failedThreePrimeDG++;
                        }
                      }
                      else
                      {
                        itsFailedDimer++;
                      }
                    }
                    else
                    {
                      itsFailedHpin++;
                    }
                  }
                  else
                  {
                    itsFailedGCClamp++;
                  }
                }
                else
                {
                  itsFailedRun++;
                }
              }
              else
              {
                itsFailedPos++;
              }
            }
            else
            {
              itsFailedAmbig++;
            }
          }
        }
        return deviation;
      } catch (Exception e) {
        // Any exception in the chain makes the candidate score 100, which is far above any limit.
        e.printStackTrace();
        return 100.0f;
      }
  }

  /**
   * Demerit for the spacing between a primer pair and the SNP.
   */
  public float calcSnpSpacingDemerit(int iB, int iL, int iB1, int iL1)
  {
      // Starts at 99.9, so any pair without a primer end 1 to 4 bases from the SNP is rejected by
      // the pair builder's test for a value above 1.
      float demerit = 99.9f;
      // Without a SNP, spacing adds nothing.
      if (itsSeqSnpLocation == Integer.MAX_VALUE) {
          return 0.0f;
      }
      int snpDistance = getSnpPrimerDistance(iB, iL, iB1, iL1);
      if (snpDistance != -1) {
          // A distance of 4 gives 0.3996² ≈ 0.16, and a distance of 1 gives about 0.01.
          float scaled = 0.0999f * snpDistance;
          demerit = scaled * scaled;
      }
      return demerit;
  }

  @Override
  protected int buildPrimerPairs()
  {
      // The return value of buildPrimerPairs2 is ignored, and the field it sets is returned
      // instead.
      buildPrimerPairs2();
      return itsNumOutputPairs;
  }

  public boolean isAntiSenseSelected()
  {
      return antiSenseSelected;
  }

  protected boolean reportNoMutantPrimers()
  {
      StringBuffer errors = new StringBuffer();
      // Outside the mutant report, having any pair means no message is written.
      if (itsNumOutputPairs >= 1 && !reportMutantSearch) {
          return true;
      }
      if (reportMutantSearch) {
          errors = new StringBuffer(" No mutant primers found:  ");
      }
      // Only SNP-spacing, hairpin and dimer failures are summed. In the mutant report, the hairpin
      // and dimer counts are the ones left by the last pair checked.
      int failed = snpRegionRejected + itsFailedHpin + itsFailedDimer;
      if (failed > 0)
      {
          errors.append(integerFormat.format(failed));
          errors.append(" rejected (");
          if (snpRegionRejected > 0) {
              errors.append("  Primer-SNP spacing: ");
              errors.append(decimalFormat.format(snpRegionRejected));
          }
          if (itsFailedHpin > 0) {
              errors.append("  Hairpin: ");
              errors.append(decimalFormat.format(itsFailedHpin));
          }
          if (itsFailedDimer > 0) {
              errors.append("  Dimer: ");
              errors.append(decimalFormat.format(itsFailedDimer));
          }
          errors.append(" )");
      }
      setErrorMsg(errors.toString());
      return false;
  }

  @Override
  protected void setupRangeByBpRange() {

      int start = params.getBPStartRange();
      int end = params.getBPEndRange();
      
      // rejectedCount is the gap between the chosen start and the template-structure start. The
      // evaluate methods add it to move indexes into template coordinates.
      if (params.isAvoidTemplateStruct()) {
	      rejectedCount = start - templateStruct.getRangeFrom();
      }
      // An empty or reversed range leaves itsBaseSeq and the window fields as they were.
      if(start < end ) {
			// Primers will be designed within this range only

    	  if(this.ignoreFlag) {
	            // With ignoreFlag, the window is cut from lastErrorText, which is the
	            // SNP-substituted sequence built by setSinglePrimerRange. Positions are 1-based
	            // and inclusive, so 101 to 300 gives 200 bases and an offset of 100.
	            itsBaseSeq =  lastErrorText.substring( start-1, end);
    	  }else {
    		   itsBaseSeq =  itsOrigSeq.substring( start-1, end);
    	  }
          itsSubStringOffset =  start-1;
          itsSeqLen = itsBaseSeq.length();

          // For 200 bases, a minimum product of 150, a maximum length of 24 and a minimum length
          // of 18, the sense end is 50, the antisense start is max(18,126) = 126 and the antisense
          // end is 182.
          itsSenseEndPos     = Math.max(0, (itsSeqLen - this.minProductLen ));
          itsAntiSenseStartPos = Math.max(itsMinLen, (this.minProductLen - this.itsMaxLen));
          itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen );
          
          // search between the given position range
          itsOligoSearchLocation = 2;
      }
		
	}

  @Override
  protected float evaluateAntiSense(int iB, int iL) 
  {
      // Unlike evaluateSense, nothing here catches exceptions, so any exception reaches the
      // caller.
      float structDem = 0.0f;
      float prodTm = 0.0f;
      int i = iL;
      int j = iB;
      float deviation = 99.9f;

      if (!optimizeTm) 
      {
      	if (this.itsOligoSearchLocation == 6)
      	{
    		prodTm = calcProdTm( j, itsSeqLen-1);
      	}
      	else
      	{
    		// The product window ends at the primer's far end and reaches back minProductLen
    		// bases, clipped to the sequence. j 300, minimum length 18, i 2 and a minimum product
    		// of 150 give bases 170 to 320.
    		prodTm = calcProdTm (Math.max(0,j+itsMinLen+i-minProductLen), Math.min(j+itsMinLen+i, itsSeqLen-1));
      	}
      }

      if (!itsAvoidRegions.isInAvoidedRegion(iB, iL)) 
      {
      	if (!itsHasAmbiguousBase[j][i]) 
      	{
	        int stopX =itsMinLen+i;
	        if (j+stopX<=itsSeqLen)
	        {
	        	if ((this.itsOligoSearchLocation==6) || (this.itsOligoSearchLocation==0))
	        	{
	        		// For locations 0 and 6, the position demerit grows with the distance from the
	        		// primer's end to the sequence end. A 500-base sequence with the primer ending
	        		// at 480 scores (20·weight)².
	        		itsPosDemerit = this.itsPosWt*(itsSeqLen-(j+stopX));
	        		itsPosDemerit *= itsPosDemerit;
	        	}
	        	else
	        	{
	        		itsPosDemerit = 0.0f;  
	        	}

	        	if (itsPosDemerit < 1.0)
	        	{
		          int runScore = itsRunLen[j][i];
				  if(runScore > 0 && runScore <= this.params.getMaxRunLen())
				  runScore--;
		          float runsDemerit = this.itsRunLenWt*runScore;
		          runsDemerit *= runsDemerit;
		          if (runsDemerit < 1.0f)
		          {
		        	  float clampDemerit;
		        	  float gcClampLimit = this.params.getMinGCClamp();
		        	  if (gcClampLimit > 0.0f)
		        	  {
		        		  // The antisense 3' end lies at the low index j, so the clamp is measured
		        		  // there.
		        		  if (calculateGCAt3EndForAS(j) > 3)
		        		  {
		        			  clampDemerit = 1.1f;
		        		  }
		        		  else
		        		  {
		        			  float clampDiff = (gcClampLimit - itsSeqGCStrengthForAP[j]) / gcClampLimit;
		        			  clampDemerit = clampDiff < 0.0f ? 0.0f : clampDiff * clampDiff;
		        		  }
		        	  }
		        	  else
		        	  {
		        		  if (calculateGCAt3EndForAS(j) > 3)
		        			  clampDemerit = 1.1f;
		        		  else
		        			  clampDemerit = 0.0f;
		        	  }

		        	  if (clampDemerit<1.0f)
		        	  {
			        	  // The antisense hairpin and dimer tables are indexed from
			        	  // itsAntiSenseStartPos, so j must not be below that start.
			        	  float hairpinDemerit = this.itsHairpinWt*itsAntiSenseHPInternalDG[j-itsAntiSenseStartPos][i];
			        	  hairpinDemerit *= hairpinDemerit;
	
			        	  float jTmp2DG = this.its3EndHairpinWt*itsAntiSenseHP3EndDG[j-itsAntiSenseStartPos][i];
			        	  jTmp2DG *= jTmp2DG;
			        	  
				          if (hairpinDemerit < 1.0f && jTmp2DG < 1.0f)
				          {
				        	  float dimerDemerit = this.itsSelfDimerWt*itsAntiSenseDimerInternalDG[j-itsAntiSenseStartPos][i];
				        	  dimerDemerit *= dimerDemerit;
	
				        	  float _3xDy =   this.itsSelf3EndDimerWt*itsAntiSenseDimer3EndDG[j-itsAntiSenseStartPos][i];
				        	  _3xDy *= _3xDy;

				        	  if (dimerDemerit < 1.0f && _3xDy<1.0f)
				        	  {

						          itsTm[j][i] = calcTm( j, j+stopX-1);
						          float tmDemerit;
    						      if (optimizeTm)
						          {
							          itsTaDemerit = 0f;  
						              float diff = this.itsTmWt*(itsTm[j][i]-itsIdealTm);
						              if(diff>= 1.0f) itsFailedHiTm++;
								      if(diff<= -1.0f) itsFailedLoTm++;
								      tmDemerit = diff*diff;
						          }
						          else
						          {
						        	  tmDemerit = 0.0f;
						        	  lastTaOpt =  calcTaOpt(itsTm[j][i], prodTm);
	    						      itsTaDemerit = this.itsTaWt * (lastTaOpt - this.idealTa) / 2.0f;
	
	    						      if(itsTaDemerit>= 1.0f) itsFailedHiTa++;
								      if(itsTaDemerit<= -1.0f) itsFailedLoTa++;
	
								      itsTaDemerit *= itsTaDemerit;
								      
								      itsAntiSenseTaOptDemerit[j][i] = itsTaDemerit;
						          }

								  // The antisense 3' energy covers bases j to j+4.
								  itsOligo3EndDG[j][i] = calcDG(j, j+4);

						          float threeEndDeltaG = this.params.get3EndDGlimit();
						          float diff;
						          if(Math.abs(itsOligo3EndDG[j][i])>threeEndDeltaG) 
						          {
						        	  diff = (float)1.0f;
						          }
						          else
						          {
							          if(itsOligo3EndDG[j][i]+4>= 0)
							          {
								          diff = (float)0.0f; 
							          }
							          else
							          {                   
								          diff = 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[j][i])-this.params.get3EndDGlimit())/(this.params.get3EndDGlimit()-4.0f), 2);
							          }
	
						          }
						          if(diff<1.0f) 
						          {
						        	  if (tmDemerit < 1.0f &&  itsTaDemerit < 1.0f)
						        	  {
						        		  if (params.isAvoidTemplateStruct()) {
							        		  if ((rejectedCount+j) >= 0 && (rejectedCount+j+i+this.itsMinLen + 1) < templateStruct.getRangeTo()
							        				  				 && (rejectedCount+j+i+this.itsMinLen + 1) < (templateStruct.getRangeTo()- templateStruct.getRangeFrom())) {
							        			  structDem=structControl.getLoopPenalty(j+rejectedCount, i, false);
								        	  }
							        		  else if ((rejectedCount+j+this.itsMinLen + i) >= 0 && (rejectedCount+j+i+this.itsMinLen) < templateStruct.getRangeTo()
							        				  				 && (rejectedCount+j+i+this.itsMinLen + 1) < (templateStruct.getRangeTo()- templateStruct.getRangeFrom())) {
							        			  structDem=structControl.getLoopPenalty(0, i, false);
								        	  }
						        		  } else {
						        		  structDem=structControl.getLoopPenalty(j, i, false);
						        		  }
						        		  
						        		  if(structDem < 1.0f) {

							        		  // check the multiple sequence alignment
							        		  boolean boolIsErrOligo;
							        		  int verifierStartPos = itsSubStringOffset + j;
							        		  int verifierEndPos =(j+itsSubStringOffset+itsMinLen + i -1) <= (itsSeqLen-1)? j+itsSubStringOffset+itsMinLen + i -1: itsSeqLen-1;
							        		  try {
							        			  // A true result means the verifier accepted the
							        			  // oligo. An exception counts as a rejection.
							        			  boolIsErrOligo = itsOligoVerifier.isValidOligo(verifierSeqIndex, verifierStartPos, verifierEndPos, itsOrigSeqLen, false);
							        		  } catch (Exception ex){
							        			  boolIsErrOligo = false;
							        		  }
							        		  if (boolIsErrOligo) {
									        	  deviation  = itsPosDemerit  + runsDemerit
									            + hairpinDemerit + jTmp2DG  + dimerDemerit+ _3xDy+ tmDemerit + itsTaDemerit+ clampDemerit  + diff + structDem;
									        	  itsNumAntiSense++;
							        		  } else {
							        			  itsFailedMSA += 1;
							        		  }
						        		  } else {
						        			  secStructRejected += 1;
						        		  }
						  			  }
							      } else {
							    	  failedThreePrimeDG += 1;
							      }
						        } else {
						   		  itsFailedDimer += 1;
						        }
				          } else {
				    		  itsFailedHpin += 1;
				          }
		          } else {
		        	  itsFailedGCClamp += 1;
		          }
		          } else {
		        	  itsFailedRun += 1;
		          }
		        } else {
		    		  itsFailedPos += 1;
		        }
	        }
	      } else {
	    	  itsFailedAmbig += 1;
	      }
      }
      return deviation;
    }
  
  
  @Override
  public int search()
  {
  	String strAccno = itsSelectedSeqInfo.getAccNo();
  	// The verifier index for this accession is looked up before scoring, because both evaluate
  	// methods pass it to the verifier.
  	verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(strAccno);
  	int i;
  	int progressLoopLimits = (itsSelectedSeqInfo.getSeqLength())/4;
  	itsSearchPrgModel.updateCurrentValue(progressLoopLimits);

  	// Any error from calculateSearchPositions skips all allocation and scanning, but the progress
  	// update below still runs.
  	calculateSearchPositions();
  	if (itsNumErrorMsgs==0)
  	{
  		/* allocate the internal arrays*/
  		initialize();
  		// Avoided regions are laid out in full-sequence coordinates using the substring offset
  		// plus the fragment start.
  		itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset+itsFragementStart, itsNumOligoLengths, itsMinLen);

  		// A null search type fills the exon index with -1 and creates a fresh ExonJunctionChecker.
  		// JUNCTION_PRIMER_SEARCH loads junctions. Any other type keeps what was already set.
  		if(this.searchType == null) {
  			/* no exon check: create an empty exon array */
  			this.exonIndexByBase = new int[itsSeqLen];
  			for (i=0; i<itsSeqLen; i++) {
  				this.exonIndexByBase[i] = -1;
  			}
  			this.exonChecker = new ExonJunctionChecker();
  		}
  		else if (this.searchType.equals("JUNCTION_PRIMER_SEARCH")) {
  			this.loadExonJunctions();
  		}

  		TranslateBaseToNumeric();
  		calcCumulativeDHandDS();
  		findRuns ();
  		setAmbiguousBaseArray ();
  		findAllHairpinsAndDimers ();

  		// Evaluate sense primers and anti-sense primers, then choose good pairs 
  		if (scanSensePrimers () && scanAntiSensePrimers ())
  		{
  			select();
  		}
  	}

  	if(params.isMultiplexing())
  	{
  		itsSearchPrgModel.updateCurrentValue(progressLoopLimits);
  	}
  	else
  	{
  		itsSearchPrgModel.updateCurrentValue(progressLoopLimits * 3);
  	}
  	
  	// A cancelled search adds neither the processed count nor its errors to the shared progress
  	// model.
  	if (itsSearchPrgModel.getContinueSearch())
  	{
  		itsSearchPrgModel.incrementNumSeqsProcessed(1);
  		itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
  	}
  	return itsNumErrorMsgs;

  }
  
  
  public int searchWithTemplateAvoid()
  {
  	String strAccno = itsSelectedSeqInfo.getAccNo();
  	verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(strAccno);
  	int i;
  	int progressLoopLimits = (itsSelectedSeqInfo.getSeqLength())/4;
  	itsSearchPrgModel.updateCurrentValue(progressLoopLimits);

  	// With template structure avoided, the demerit limit drops by 1 only on the strand of the
  	// given primer. The change is to the field, so repeat calls lower it again.
  	if (this.params.isAvoidTemplateStruct()) {
  		if(this.senseFlag) { 
  			itsSenseDemeritLim = itsSenseDemeritLim - 1.0f;
  		} else {
  			itsAntiSenseDemeritLim = itsAntiSenseDemeritLim - 1.0f;
  		}
  	}
  	calculateSearchPositions();
  	if (itsNumErrorMsgs==0)
  	{
  		/* allocate the internal arrays*/
  		initialize();
  		itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset+itsFragementStart, itsNumOligoLengths, itsMinLen);

  		// Unlike search, this mode has no junction-loading branch.
  		if(this.searchType == null) {
  			/* no exon check: create an empty exon array */
  			this.exonIndexByBase = new int[itsSeqLen];
  			for (i=0; i<itsSeqLen; i++) {
  				this.exonIndexByBase[i] = -1;
  			}
  			this.exonChecker = new ExonJunctionChecker();
  		}
  		TranslateBaseToNumeric();
  		calcCumulativeDHandDS();
  		findRuns ();
  		setAmbiguousBaseArray ();
  		findAllHairpinsAndDimers ();

  		// Evaluate the given primer, then search for its partners
  		if (senseFlag)
  		{
  			if (evaluateSensePrimers())
  			{
  				if (scanAntiSensePrimers ())
  				{
  					// If the partner scan fails while the given primer met its criteria, no
  					// message is written here.
  					selectPrimerPairs();
  				} else if (!senseCriteriaPassed) {
  					// no anti-sense primers found
  					setErrorMsg(getFailedCriteriaText() + " " + formaSearchErrMsg(PrimerBundle.getValue("ANTISENSE_PRIMERS")));
  				}
  			} else {
  	    		setErrorMsg(getFailedCriteriaText() +  " "+ getEvalHintText());
  			}
  		}  else {
   			if (evaluateAntiSensePrimers())
  			{
  				if (scanSensePrimers()) {
  					selectPrimerPairs();
  				} else if (!antiCriteriaPassed) {
  					// no sense primers found
  					setErrorMsg(getFailedCriteriaText() + " " + formaSearchErrMsg(PrimerBundle.getValue("SENSE_PRIMERS")));
  				}
  			} else {
  	    		setErrorMsg(getFailedCriteriaText() +  " "+  getEvalHintText());
  			}
  		}  
  	}

  	itsSearchPrgModel.updateCurrentValue(progressLoopLimits * 3);

  	if (itsSearchPrgModel.getContinueSearch())
  	{
  		itsSearchPrgModel.incrementNumSeqsProcessed(1);
  		itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
  	}
  	return itsNumErrorMsgs;

  }
  
  /**
   * Scores the given sense primer without gating. Every term is added, violations are recorded in
   * the sense flags and itsNumSense is always incremented. The result is held just below the
   * demerit limit, so a limit of 5 and a raw score of 7.3 give 4.9, which keeps the primer
   * selectable.
   */
  protected float computeSenseDemerit(int iB, int iL) 
  {
      float dimerDemerit, hairpinDemerit, jTmp1DG, jTmp2DG, jTmp3DG;
      float clampDemerit;
      float tmDemerit;
      float structDem = 0.0f;
      int i = iL;
      int j = iB;
      float prodTm = 0.0f	;

		float deviation;
		if (!this.optimizeTm) {
			if (this.itsOligoSearchLocation == 6)
			{
			prodTm = calcProdTm(j, (this.itsSeqLen-1) );
			} else {
			// The product Tm uses a window of midProductLen bases, clipped to the sequence end.
			int len = Math.min(this.midProductLen, this.itsSeqLen - j);
			prodTm = calcProdTmForSeq(this.itsBaseSeq.substring(j, j+len));
			}
		}
		
		int stopX =j+itsMinLen+i;
		this.itsPosDemerit = 0.0f;

		int runScore = itsRunLen[j][i];
		if(runScore > 0 && runScore <=this.params.getMaxRunLen())
			runScore--;
				  
		float runsDemerit = this.itsRunLenWt*runScore;
		runsDemerit *= runsDemerit;
		
		float gcClampLimit = this.params.getMinGCClamp();
		if (gcClampLimit > 0.0f)
		{
			if (calculateGCAt3EndForSP (stopX-1) > 3)
			{
				clampDemerit = (float)1.1f;
			}
			else
			{
				float clampDiff = (gcClampLimit - itsSeqGCStrengthForSP[stopX-1]) / gcClampLimit;
				clampDemerit = clampDiff < 0.0f ? 0.0f : clampDiff * clampDiff;
			}
		}
		else
		{
			if (calculateGCAt3EndForSP (stopX-1) > 3)
				clampDemerit = (float)1.1f;
			else
				clampDemerit = 0.0f;
		}
		
		hairpinDemerit = this.itsHairpinWt*itsSenseHPInternalDG[j][i];
		hairpinDemerit *= hairpinDemerit;
		jTmp3DG =   this.its3EndHairpinWt*itsSenseHP3EndDG[j][i];
		jTmp3DG *= jTmp3DG;
		
		dimerDemerit = this.itsSelfDimerWt*itsSenseDimerInternalDG[j][i];
		dimerDemerit *= dimerDemerit;
		jTmp1DG =   this.itsSelf3EndDimerWt*itsSenseDimer3EndDG[j][i];
		jTmp1DG *= jTmp1DG;
		
	  	itsTm[j][i] = calcTm( j, stopX-1);
		
	    if (optimizeTm)
	    {
		  	itsTaDemerit = 0f;
			float diff = this.itsTmWt*(itsTm[j][i]-itsIdealTm);
			tmDemerit = diff*diff;
	    }
	    else
	    {
	    	tmDemerit = 0.0f;
		 	lastTaOpt =  calcTaOpt (itsTm[j][i], prodTm);
	     	itsTaDemerit = this.itsTaWt * (lastTaOpt - this.idealTa) / 2.0f;
	     	itsTaDemerit *= itsTaDemerit;
	     	itsSenseTaOptDemerit[j][i] = itsTaDemerit;
	    }
		itsOligo3EndDG[j][i] =calcDG (stopX-5, stopX-1) ;

        //compute score for 3' end delta G
        float threeEndDeltaG = this.params.get3EndDGlimit();
        if(Math.abs(itsOligo3EndDG[j][i])>threeEndDeltaG)
        {
           jTmp2DG = (float)1.0f;
        }
        else
        {
	         if(itsOligo3EndDG[j][i] + 4 >= 0)
	         {
	           jTmp2DG = (float)0.0f;
	         }
	         else
	         {                   
				  jTmp2DG = 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[j][i])-this.params.get3EndDGlimit())/(this.params.get3EndDGlimit()-4.0f), 2);
	         }
		}
	    // A term counts as violated only when it exceeds 1, and the Ta-opt flag is recorded but
	    // not used in the passed test.
	    if (runsDemerit>1.0) senseRunViolated=true;
	    if (clampDemerit>1.0) senseGcClampViolated=true;
	    if (hairpinDemerit>1.0) senseHairpinViolated=true;
	    if (jTmp3DG>1.0) senseHairpin3EndViolated=true;
	    if (dimerDemerit>1.0) senseSelfDimerViolated=true;
	    if (jTmp1DG>1.0) senseSelfDimer3EndViolated=true;
	    if (tmDemerit>1.0) senseTmViolated=true;
	    if (itsTaDemerit>1.0) senseTaOptViolated=true;
	    if (jTmp2DG>1.0) sense3EndDgViolated=true;
		
	    deviation = itsPosDemerit + runsDemerit
		                    + hairpinDemerit + jTmp3DG  
		                    + dimerDemerit + jTmp1DG
		                    + tmDemerit + clampDemerit + jTmp2DG;
		                    
		this.itsNumSense++;
		
		if ((!senseRunViolated)&&(!senseGcClampViolated)&&(!senseHairpinViolated)&&(!senseHairpin3EndViolated)&&(!senseSelfDimerViolated)&&(!senseSelfDimer3EndViolated)&&(!senseTmViolated)&&(!sense3EndDgViolated)) {
			senseCriteriaPassed=true;
		}
		
		// The clamp uses the field limit, which searchWithTemplateAvoid may already have lowered
		// by 1.
		if(deviation >=itsSenseDemeritLim) deviation=itsSenseDemeritLim-0.1f;
		
		if (itsAvoidRegions.isInAvoidedRegion(iB, iL)) {
			inAvoidedRegion=true;
		}
		
		// The template-structure penalty here only sets inTemplateStructRegion and prints a line.
		// It never changes the returned deviation.
		if (templateStruct!=null) {
			int padDistance;
			int rangeFrom = templateStruct.getRangeFrom();
			int rangeTo   = templateStruct.getRangeTo();

			// A primer wholly inside the template range is mapped with padDistance. One whose end
			// alone falls inside is scored from index 0.
			if ((j+this.itsSubStringOffset > rangeFrom) && ((j+this.itsSubStringOffset+i+itsMinLen) < rangeTo)) {
				// Sequence range within template region
			    padDistance=this.itsSubStringOffset-rangeFrom;
				structDem=structControl.getLoopPenalty(j+padDistance,i,true);
			} else if (((j+this.itsSubStringOffset+i+itsMinLen) > rangeFrom) && ((j+this.itsSubStringOffset+i+itsMinLen) < rangeTo)) {
				structDem=structControl.getLoopPenalty(0,i,true);
			}
			if (structDem>1.0f) {
	  			System.out.println("Sense primer falls in Template Structure Region");
	  			inTemplateStructRegion = true;
			}
		}
		
		return(deviation);
  }

  /**
   * This is the antisense counterpart of computeSenseDemerit. It scores without gating, records
   * violations in the anti flags and holds the result just below itsAntiSenseDemeritLim.
   */
  protected float computeAntiSenseDemerit(int iB, int iL) 
  {
      float dimerDemerit, hairpinDemerit, jTmp1DG, jTmp2DG, jTmp3DG;
      float clampDemerit;
      float tmDemerit;
      float structDem = 0.0f;
	  int i = iL;
	  int j = iB;
	  float prodTm = 0.0f	;
	
		float deviation;
		if (!this.optimizeTm) {
			if (this.itsOligoSearchLocation == 6)
			{
			prodTm = calcProdTm(j, (this.itsSeqLen-1) );
			} else {
			// The product Tm starts at j and spans up to midProductLen bases, clipped to the
			// sequence end.
			prodTm = calcProdTm(j, (j+Math.min(this.midProductLen, this.itsSeqLen-j)-1));
			}
		}
		
		int stopX =j+itsMinLen+i;

		this.itsPosDemerit = 0.0f;

		int runScore = itsRunLen[j][i];
		if(runScore > 0 && runScore <=this.params.getMaxRunLen())
			runScore--;
				  
		float runsDemerit = this.itsRunLenWt*runScore;
		runsDemerit *= runsDemerit;
		
		float gcClampLimit = this.params.getMinGCClamp();
		if (gcClampLimit > 0.0f)
		{
			if (calculateGCAt3EndForAS (j) > 3)
			{
				clampDemerit = (float)1.1f;
			}
			else
			{
				float clampDiff = (gcClampLimit - itsSeqGCStrengthForAP[j]) / gcClampLimit;
				clampDemerit = clampDiff < 0.0f ? 0.0f : clampDiff * clampDiff;
			}
		}
		else
		{
			if (calculateGCAt3EndForAS (j) > 3)
				clampDemerit = (float)1.1f;
			else
				clampDemerit = 0.0f;
		}
		
		hairpinDemerit = this.itsHairpinWt*itsAntiSenseHPInternalDG[j-itsAntiSenseStartPos][i];
		hairpinDemerit *= hairpinDemerit;
		jTmp3DG =   this.its3EndHairpinWt*itsAntiSenseHP3EndDG[j-itsAntiSenseStartPos][i];
		jTmp3DG *= jTmp3DG;
		
		dimerDemerit = this.itsSelfDimerWt*itsAntiSenseDimerInternalDG[j-itsAntiSenseStartPos][i];
		dimerDemerit *= dimerDemerit;
		jTmp1DG =   this.itsSelf3EndDimerWt*itsAntiSenseDimer3EndDG[j-itsAntiSenseStartPos][i];
		jTmp1DG *= jTmp1DG;
		
	  	itsTm[j][i] = calcTm( j, stopX-1);
		
	    if (optimizeTm)
	    {
		  	itsTaDemerit = 0f;
			float diff = this.itsTmWt*(itsTm[j][i]-itsIdealTm);
			tmDemerit = diff*diff;
	    }
	    else
	    {
	    	tmDemerit = 0.0f;
		 	lastTaOpt =  calcTaOpt (itsTm[j][i], prodTm);
	     	itsTaDemerit = this.itsTaWt * (lastTaOpt - this.idealTa) / 2.0f;
	     	itsTaDemerit *= itsTaDemerit;
	     	itsAntiSenseTaOptDemerit[j][i] = itsTaDemerit;
	    }
		// The 3' energy is taken at j to j+4, the low-index end of the antisense primer.
		itsOligo3EndDG[j][i] =calcDG (j, j+4) ;

        //compute score for 3' end delta G
        float threeEndDeltaG = this.params.get3EndDGlimit();
        if(Math.abs(itsOligo3EndDG[j][i])>threeEndDeltaG)
        {
           jTmp2DG = (float)1.0f;
        }
        else
        {
	         if(itsOligo3EndDG[j][i] + 4 >= 0)
	         {
	           jTmp2DG = (float)0.0f;
	         }
	         else
	         {                   
				  jTmp2DG = 1.0f - (float) Math.pow((Math.abs(itsOligo3EndDG[j][i])-this.params.get3EndDGlimit())/(this.params.get3EndDGlimit()-4.0f), 2);
	         }
		}
	    if (runsDemerit>1.0) antiRunViolated=true;
	    if (clampDemerit>1.0) antiGcClampViolated=true;
	    if (hairpinDemerit>1.0) antiHairpinViolated=true;
	    if (jTmp3DG>1.0) antiHairpin3EndViolated=true;
	    if (dimerDemerit>1.0) antiSelfDimerViolated=true;
	    if (jTmp1DG>1.0) antiSelfDimer3EndViolated=true;
	    if (tmDemerit>1.0) antiTmViolated=true;
	    if (itsTaDemerit>1.0) antiTaOptViolated=true;
	    if (jTmp2DG>1.0) anti3EndDgViolated=true;
		
	    deviation = itsPosDemerit + runsDemerit
		                    + hairpinDemerit + jTmp3DG  
		                    + dimerDemerit + jTmp1DG
		                    + tmDemerit + clampDemerit + jTmp2DG;
		                    
		this.itsNumAntiSense++;
		
		if ((!antiRunViolated)&&(!antiGcClampViolated)&&(!antiHairpinViolated)&&(!antiHairpin3EndViolated)&&(!antiSelfDimerViolated)&&(!antiSelfDimer3EndViolated)&&(!antiTmViolated)&&(!anti3EndDgViolated)) {
			antiCriteriaPassed=true;
		}
		
		if(deviation >=itsAntiSenseDemeritLim) deviation=itsAntiSenseDemeritLim-0.1f;
		
		if (itsAvoidRegions.isInAvoidedRegion(j, i)) {
			inAvoidedRegion = true;
		}
		
		if (templateStruct!=null) {
			int padDistance;
			int rangeFrom = templateStruct.getRangeFrom();
			int rangeTo   = templateStruct.getRangeTo();

			if ((iB+this.itsSubStringOffset > rangeFrom) && ((iB+this.itsSubStringOffset+iL+itsMinLen) < rangeTo)) {
				// Sequence range within template region
			    padDistance=this.itsSubStringOffset-rangeFrom;
				structDem=structControl.getLoopPenalty(iB+padDistance,iL,true);
			} else if (((iB+this.itsSubStringOffset+iL+itsMinLen) > rangeFrom) && ((iB+this.itsSubStringOffset+iL+itsMinLen) < rangeTo)) {
				structDem=structControl.getLoopPenalty(0,iL,true);
			}
			if (structDem>1.0f) {
	  			System.out.println("Sense  falls Template Structure Region");
	  			inTemplateStructRegion = true;
			}
		}
		
		return(deviation);
  }
  
  
protected boolean evaluateSensePrimers()
{
    int j, k;
    
    calculateSeqGCStrengthForSP();

    // Only one cell is scored: start 0 at the length of the given primer. With a 22-base primer
    // and a minimum length of 18, that is k 4. Every other cell is set to 99.9, so the later
    // selection ignores it. When setupRangeByBpRange cut the range, index 0 is where the given
    // primer begins.
    itsNumSense = 0; /* reset count */
    for(j = this.itsSenseStartPos; j <= itsSenseEndPos; j++)
    {
      for(k = 0; k < itsNumOligoLengths; k++)
      {
    	  if(j==0 && k==(singlePrimerLen-itsMinLen) )
    	  {
   		    itsSenseDemerit[j][k] = computeSenseDemerit(j, k);    
    	  } // only oligos of length singlePrimerLen from start
    	  else itsSenseDemerit[j][k] = 99.9f;
      }
    }
    // If the given primer failed any criterion, a modal yes/no dialog asks the user whether to go
    // on. Yes returns true, so the partner scan still runs.
    if (!senseCriteriaPassed) {
		if (JOptionPane.showConfirmDialog(new JFrame(), MSGBundle.getValue("SENSE_PRIMER_PARAM_POPUP_MSG"), "Evaluate confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
    }
    return true;
}


protected boolean evaluateAntiSensePrimers()
{
    int j, k;
    
    calculateSeqGCStrengthForAP();

    // Only the primer ending at the base-sequence end is scored. For 200 bases, a 20-base primer
    // and a minimum length of 18, that is j 180 and k 2.
    itsNumAntiSense = 0;	// reset the count
    for (j = this.itsAntiSenseStartPos; j <= itsAntiSenseEndPos; j++)
    {
      for(k = 0; k < itsNumOligoLengths; k++)
      {
          if(j==itsSeqLen - antiSinglePrimerLen && k==(antiSinglePrimerLen-itsMinLen) )
          {
	  		    itsAntiSenseDemerit[j][k] = computeAntiSenseDemerit(j, k);    
	      } // only oligos of length antiSinglePrimerLen from end
	      else itsAntiSenseDemerit[j][k] = 99.9f;
      }
    }
    if (!antiCriteriaPassed) {
		if (JOptionPane.showConfirmDialog(new JFrame(), MSGBundle.getValue("ANTISENSE_PRIMER_PARAM_POPUP_MSG"), "Evaluate confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			return true;
		}
		else {
			return false;
		}
    }
    return true;
}

  protected boolean selectPrimerPairs()
  {
  		// selectBestPairs returns the built pair count, which is stored before the empty-result
  		// check.
  		itsNumOutputPairs = selectBestPairs();
      	if(itsNumOutputPairs < 1)
      	{
	        StringBuffer errors = new StringBuffer(" No primer pairs found:  ");
	        // The pair-stage failure counters are summed for the message. Each non-zero counter is
	        // listed after the total.
	        int failed = failedTmMismatch
	            + failedProdLen + failedHighTaOpt
	            + failedLowTaOpt + failedAmbiguous 
	            + failedCrossDimer + snpRegionRejected ;

	        if (failed > 0)
	        {
	          errors.append(integerFormat.format(failed));
	          errors.append(" rejected (");
	          if (failedProdLen > 0)
	          {
	            errors.append("  ProdLen: ");
	            errors.append(integerFormat.format(failedProdLen));
	          }
	          if (failedTmMismatch > 0)
	          {
	            errors.append("  TmMismatch: ");
	            errors.append(integerFormat.format(failedTmMismatch));
	          }
	          if (failedAmbiguous > 0)
	          {
	            errors.append("  Ambiguous Bases: ");
	            errors.append(integerFormat.format(failedAmbiguous));
	          }
	          if (failedHighTaOpt > 0)
	          {
	            errors.append("  High TaOpt: ");
	            errors.append(integerFormat.format(failedHighTaOpt));
	          }
	          if (failedLowTaOpt > 0)
	          {
	            errors.append("  Low TaOpt: ");
	            errors.append(integerFormat.format(failedLowTaOpt));
	          }
	          if (failedCrossDimer > 0) {
	        	  errors.append("  Cross Dimer: ");
	        	  errors.append(integerFormat.format(failedCrossDimer));
	          }
	          
	          if (snpRegionRejected > 0) {
	        	  errors.append("  SNP Region: ");
	        	  errors.append(decimalFormat.format(snpRegionRejected));	        	  
	          }

	          errors.append(" )");
	        }
			
	        // The criteria advice is added in front only for the strand of the given primer, and
	        // only when that primer failed a criterion.
	        String advice = "";
	        if (senseFlag && !senseCriteriaPassed) {
				advice = getFailedCriteriaText();
	        }
	        if (!senseFlag && !antiCriteriaPassed) {
	        	advice = getFailedCriteriaText();
	        }

	        setErrorMsg(advice + errors.toString());
	        
	        return false;
      	}
		else
			return true;	// pairs found
    
  }

  @Override
  protected int selectBestPairs()
  {
		int mul = this.params.getSearchEffort() + 1;
        // The candidate pool is min(count, (effort+1)·floor(√(1 + count/lengths))) using integer
        // division. With effort 2, 600 sense candidates and 6 lengths, that gives 3·10 = 30.
        int numSense = Math.min(this.itsNumSense, mul * (int)Math.sqrt(1 + (itsNumSense/itsNumOligoLengths) ));
        // With template structure avoided, every passing candidate is kept.
        if (params.isAvoidTemplateStruct()) numSense = this.itsNumSense;
        senseCandidates = new TPrimer[numSense+1];
        for(int i = 0; i <= numSense; i++) senseCandidates[i] = new TPrimer(99.9f);

        selectBestSense();
        int numAntiSense = Math.min(this.itsNumAntiSense, mul * (int)Math.sqrt(1 +(itsNumAntiSense/itsNumOligoLengths)));
        if (params.isAvoidTemplateStruct()) numAntiSense = this.itsNumAntiSense;
        antiSenseCandidates = new TPrimer[numAntiSense+1];
        for(int i = 0; i <= numAntiSense; i++) antiSenseCandidates[i] = new TPrimer(99.9f);

        selectBestAntiSense();
        return buildPrimerPairs();
  }
  public String getFailedCriteriaText() {
	  
	  // The outer condition requires at least one listed criterion, so the trailing ", " always
	  // exists before it is cut off. The Ta-opt flag is never listed.
	  String advice = "";
      if (this.senseFlag && (senseRunViolated||senseGcClampViolated||senseHairpinViolated||senseHairpin3EndViolated||senseSelfDimerViolated||senseSelfDimer3EndViolated||senseTmViolated||sense3EndDgViolated)) {
	      advice = advice + MSGBundle.getValue("SENSE_PRIMER_PARAM_ERROR_MSG") ;
	      if (senseRunViolated) {
	    	  advice = advice + "runs, ";
	      }
	      if (senseGcClampViolated) {
	    	  advice = advice + "GC clamp, ";
	      }
	      if (senseHairpinViolated||senseHairpin3EndViolated) {
	    	  advice = advice + "hairpin, ";
	      }
	      if (senseSelfDimerViolated||senseSelfDimer3EndViolated) {
	    	  advice = advice + "self dimer, ";
	      }
	      if (senseTmViolated) {
	    	  advice = advice + "Tm, ";
	      }
	      if (sense3EndDgViolated) {
	    	  advice = advice + "3'end dG, ";
	      }
	      advice = advice.substring(0,advice.length() - 2);
	      advice = advice + " criteria.";
      }
      else if (!this.senseFlag && (antiRunViolated||antiGcClampViolated||antiHairpinViolated||antiHairpin3EndViolated||antiSelfDimerViolated||antiSelfDimer3EndViolated||antiTmViolated||anti3EndDgViolated)) {
	      advice = advice + MSGBundle.getValue("ANTISENSE_PRIMER_PARAM_ERROR_MSG") ;
	      if (antiRunViolated) {
	    	  advice = advice + "runs, ";
	      }
	      if (antiGcClampViolated) {
	    	  advice = advice + "GC clamp, ";
	      }
	      if (antiHairpinViolated||antiHairpin3EndViolated) {
	    	  advice = advice + "hairpin, ";
	      }
	      if (antiSelfDimerViolated||antiSelfDimer3EndViolated) {
	    	  advice = advice + "self dimer, ";
	      }
	      if (antiTmViolated) {
	    	  advice = advice + "Tm, ";
	      }
	      if (anti3EndDgViolated) {
	    	  advice = advice + "3'end dG, ";
	      }
	      advice = advice.substring(0,advice.length() - 2);
	      advice = advice + " criteria.";
      }
      return advice;
  }
  
  /**
   * 
   * @return advice specific messages on selected primer criteria failure
   */
  public String getEvalHintText () {
	  
	  // This builds the same criterion list as getFailedCriteriaText, but places it between the
	  // two hint messages. Only one branch can match, because senseFlag picks the strand.
	  String advice = "";
      if (this.senseFlag && (senseRunViolated||senseGcClampViolated||senseHairpinViolated||senseHairpin3EndViolated||senseSelfDimerViolated||senseSelfDimer3EndViolated||senseTmViolated||sense3EndDgViolated)) {
	      advice = advice + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_1") ;
	      if (senseRunViolated) {
	    	  advice = advice + "runs, ";
	      }
	      if (senseGcClampViolated) {
	    	  advice = advice + "GC clamp, ";
	      }
	      if (senseHairpinViolated||senseHairpin3EndViolated) {
	    	  advice = advice + "hairpin, ";
	      }
	      if (senseSelfDimerViolated||senseSelfDimer3EndViolated) {
	    	  advice = advice + "self dimer, ";
	      }
	      if (senseTmViolated) {
	    	  advice = advice + "Tm, ";
	      }
	      if (sense3EndDgViolated) {
	    	  advice = advice + "3'end dG, ";
	      }
	      advice = advice.substring(0,advice.length() - 2);
	      advice = advice + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_2");
      }
      if (!this.senseFlag && (antiRunViolated||antiGcClampViolated||antiHairpinViolated||antiHairpin3EndViolated||antiSelfDimerViolated||antiSelfDimer3EndViolated||antiTmViolated||anti3EndDgViolated)) {
	      advice = advice + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_1") ;
	      if (antiRunViolated) {
	    	  advice = advice + "runs, ";
	      }
	      if (antiGcClampViolated) {
	    	  advice = advice + "GC clamp, ";
	      }
	      if (antiHairpinViolated||antiHairpin3EndViolated) {
	    	  advice = advice + "hairpin, ";
	      }
	      if (antiSelfDimerViolated||antiSelfDimer3EndViolated) {
	    	  advice = advice + "self dimer, ";
	      }
	      if (antiTmViolated) {
	    	  advice = advice + "Tm, ";
	      }
	      if (anti3EndDgViolated) {
	    	  advice = advice + "3'end dG, ";
	      }
	      advice = advice.substring(0,advice.length() - 2);
	      advice = advice + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_2");
      }
      return advice;
  }

@Override
protected void setSinglePrimerRange(String baseToDesign, boolean senseFlag2) {

	int primerLength = 0;
	int start = 0;
	int snpLocation = this.itsSnp.getSNPLocation();
	// With a SNP set, lastErrorText becomes the original sequence with the SNP's current base at
	// 1-based position snpLocation.
	if(snpLocation != Integer.MAX_VALUE){
			String base = this.itsSnp.getCurrentFeatureBases(); 
			StringBuffer strTemp = new StringBuffer(this.itsOrigSeq);
			strTemp.replace(snpLocation-1,snpLocation, base);
			this.lastErrorText = strTemp.toString();
	}
	if(senseFlag2) {
		// The given primer is looked up in the original sequence first and in the substituted one
		// second. ignoreFlag records which was used. A sense primer at index 100 gives start 101
		// and a range up to min(sequence length, 101+maxProduct-1).
		if(this.itsOrigSeq.indexOf(baseToDesign)!=-1) {
			start = this.itsOrigSeq.indexOf(baseToDesign)+1;
			ignoreFlag = false;
		}
		else {
			start = this.lastErrorText.indexOf(baseToDesign)+1;
			ignoreFlag = true;
		}
		primerLength = baseToDesign.length();
		singlePrimerLen = primerLength;
		params.setBPStartRange(start);
		params.setBPEndRange(Math.min((this.itsOrigSeq.length()), start+params.getMaxProductLen()-1));
	} else {
		String temp = SequenceUtil.reverseComplement(baseToDesign);
		int end = 0;
		// The antisense primer is found by its reverse complement. Its 1-based end is the index
		// plus the length, so index 799 with 20 bases gives 819. The range then reaches back
		// maxProductLen bases to 520 for a maximum of 300, but not below 1.
		if(this.itsOrigSeq.indexOf(temp)!=-1) {
			end = this.itsOrigSeq.indexOf(temp);
			ignoreFlag = false;
		}
		else{ 
			end= this.lastErrorText.indexOf(temp);
			ignoreFlag = true;
		}
		primerLength = temp.length();
		antiSinglePrimerLen = primerLength;
		end +=primerLength;
		params.setBPStartRange(Math.max(1,end - params.getMaxProductLen()+1));
		params.setBPEndRange(end);
	}
	
	// The search location is reloaded from params, so calculateSearchPositions chooses the range
	// setup from the parameter value.
	this.itsOligoSearchLocation = this.params.getSearchLocation();
  }
}
