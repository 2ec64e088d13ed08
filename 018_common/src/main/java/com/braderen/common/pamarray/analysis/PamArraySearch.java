package com.braderen.common.pamarray.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.LoopStructureScorer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TProbe;
import com.braderen.common.oligo.data.TProbePair;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.verifier.ILigationVerifier;
import com.braderen.mlpa.data.Mutation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Designs pairs of adjacent probes, where the second probe starts on the base right after the
 * first ends, and keeps pairs that pass per-probe scoring, pair checks and primer and probe
 * spacing checks.
 */
public class PamArraySearch extends ProbeSearch  {

   

	private PamArraySearchParameters searchParams;
	/**
	 * Only the first entry is read, in buildProbePairs, for the mutation number.
	 */
	private Vector mutations = new Vector();
	
	
	private boolean searchDone = false;
    
   
    private int failedCount = 0;
    private int setNo = 0;
    
    private int searchIndex = 0; // index passed to search()
    
 
    /**
     * When unique ligation sites are on, each bucket holds pairs of one amplicon length. Bucket
     * index = amplicon length - getAmpliconLenMin(). With min 80 and max 120 there are 41 buckets,
     * and a 92-base amplicon goes to index 12.
     */
    private TreeSet sortedPairs = new TreeSet();
    private boolean stopped = false;
    
   
    protected LoopStructureScorer templateChecker =
            new LoopStructureScorer(
                    new TemplateStruct(),
                    10);
   
  
    protected int failedTemplate;
    
    private TemplateStruct templateStruct = null;
    
    private int failedLigation;   
    
    // for keeping unique sites set ,
    // each element of array represents a set of pairs with same amplicon size.
    // amplicon size ranges from parameter.getAmpliconLenMin() to
    // parameter.getAmpliconLenMax().
    private TreeSet[] uniqueSitePairs = null;
    
    /**
     * Cap on each amplicon-length bucket when results are limited. It applies instead of
     * alternateCount, so the total can reach bucket count times this value.
     */
    public int maxOligoCount = 10; // used in place of alternateCount for unique ligation sites
    /**
     * Allowance in bases when deciding whether a primer end lies before a probe start, or after a
     * probe end.
     */
    public int   primerTolerance = 6 ; // min number of bases that can be in overlap between primer and probe
    public List primers = new ArrayList();
    public List primerConflicts = new ArrayList();
    public List conflictingPrimers = new ArrayList();
    private int minStufferIndex = 1;
    private int maxStufferIndex = 124;
    List otherProbes;
    /**
     * Static, so it is shared by every search in the JVM. Stuffer indices picked by one set stay
     * taken for later sets until the list is cleared elsewhere.
     */
    public static List usedStufferIndices  = new ArrayList();
	/**
	 * Indexed [start position][length index] like itsTm, but holds the downstream (second) probe,
	 * so the two probes of a pair do not overwrite each other.
	 */
	float tmDownstream[][]; // holds tm of downstream oligos
	float scoreDownstream[][]; // holds score of downstream oligos
    
    /**
     * Constructor
     * @param origSeq  Original input sequence
     * @param snp  the snp
     * @param searchPrgModel  Search Progress bar model
     * @param parameters  Stores PamArray probe design parameters
     * @param reactConditions Salt and Mg conditions
     * @param primerInfo Information about the selected sequence
     * @param avoidedRegions the template defined  overlap regions to be avoided.
     * @param newSetNo the current probe set #.
     * @param oligoVerifier an instance of {@link ILigationVerifier}
     * @param templStruct the template structure
     * @param primers the primers checked for conflicts with the probes
     * @param otherProbes the other probes checked for overlap
     */
    public PamArraySearch (String origSeq,  Snp snp, 
    		SearchProgressModel searchPrgModel, 
            PamArraySearchParameters parameters, ReactionConditions reactConditions, 
            SelectedSeqInfo primerInfo,
		    AvoidRegions avoidedRegions,  int newSetNo, ILigationVerifier oligoVerifier,
                TemplateStruct templStruct, List primers, List otherProbes)
    {
    	
        super(origSeq, snp, searchPrgModel, parameters.getPamArraymRNAProbeParam(), reactConditions, primerInfo, avoidedRegions);
        
        this.searchParams = parameters;
        setNo = newSetNo;
        itsLigationVerifier = oligoVerifier; 
 
      	// Must run before the LoopStructureScorer below, because that scorer is built with
      	// itsMinLen.
      	initSearchLengths();   
        
        templateStruct = templStruct;
        templateChecker = new LoopStructureScorer(templateStruct, itsMinLen);
       
        this.primers = primers;
        this.otherProbes = otherProbes;        
        
		if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite())
		{
			// Inclusive range, so max - min + 1 buckets. calcAmpliconLength results must fall
			// inside it, or the bucket index in checkPairCompatibility goes out of range.
			int arrLen = searchParams.getPamArraymRNAProbeParam().getAmpliconLenMax() - searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin() + 1;
			uniqueSitePairs = new TreeSet[arrLen];			
			
			for (int i=0; i<arrLen; ++i) 
			{
				uniqueSitePairs[i] = new TreeSet();	
			}
		}
    }
    
    public void initSearchLengths()
    {
    	itsMinLen=searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
		itsMaxLen=searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
		itsNumOligoLengths=itsMaxLen-itsMinLen+1;
    }
    
    
  
     /**
     * Start the search and check for errors
     *
     * @param  index  current seq index.
     * @return  number of error messages (0 if none)
     */
    public int search(int index)
    {
        searchIndex  = index;
        int  incrementPrg = 0;
       
        // Look up the index of this sequence in the aligned sequence list
        String  currentAccno = itsSelectedSeqInfo.getAccNo();
        // The accession is looked up in the verifier's aligned list, so later checks refer to the
        // right sequence.
        alignedSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(currentAccno);
        
        // Increment search progress bar by half of sequence length
    	            
        int increment = 0;
        int intValue = itsSelectedSeqInfo.getSeqLength();
        
        // The bar moves by half the sequence length before the search and again by the same amount
        // after it, for a full length per sequence. Example: length 1000 moves it by 500 twice.
        increment = intValue / 2;
       
        intValue = incrementPrg + increment;
        
        synchronized(itsSearchPrgModel) {
        	itsSearchPrgModel.updateCurrentValue(intValue);
        }
        
        updateSearchLocation();
        
        // Determine the part of the sequence to search
		intValue = this.calculateSearchPositions();
    	
		// A non-zero value means an error message was set, and the whole search is skipped.
		if(intValue == 0)
        {
            
            initialize(); // Initialise search arrays

            // Calculate avoided region arrays
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
          
            // Prepare sequence data for calculations.
            TranslateBaseToNumeric(); // Translate bases in seq to numeric representation
            // These steps fill per-position arrays that scoreProbe reads. They must follow
            // initialize and the numeric translation.
            calcCumulativeDHandDS(); // Calculate cumulative DH and DS
            findRuns(); // Locate runs of repeated bases
            setAmbiguousBaseArray(); // Check for ambiguous bases
            
             // Check self hairpin and dimer energies
            if (itsOligoSearchLocation !=3)
            {
                findInternalHairpinsAndDimers();
            }
            else
            {
                findAllHairpinsAndDimers();
            }            
          
            // Find candidate ligation probe pairs
            findLigationPairs(index);
            
            // Replaces the TProbePair entries with PamArrayProbePair entries. checkPrimerConflicts
            // below casts to PamArrayProbePair, so this order is required.
            buildProbePairs();
            
            checkPrimerConflicts();
            
            if (itsOligoSearchLocation ==4)
            {
               itsFailedPos = 0;
            }
            
           
         
            //Now select out the appropriate values and add to selection lists
            select();  
        }    
 
       
        synchronized(itsSearchPrgModel) {
	        if (bestProbeSearch==true)
	        {         
	           intValue = incrementPrg + increment;
	            itsSearchPrgModel.updateCurrentValue(intValue);
	        }
   	    }
	     
        return itsNumErrorMsgs;
    }

    /**
     * Determine the part of the sequence to search and its start and end positions.
     *
     * @return  number of error messages (0 if none)
     */
    @Override
    protected int calculateSearchPositions() {
        int maxLen = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));

        int origLen = itsOrigSeq.length();

        int errorNo = 0;
        
       // The sequence must hold at least two minimum-length probes, since a pair needs two
       // adjacent probes.
       if (origLen < (searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen() * 2)) {
            // Sequence too small
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        } else {
			// With template structure avoidance in search type 0, only the template range is
			// searched. The range is 1-based and inclusive.
			if ( parameters.isAvoidTemplateStruct() && searchParams.getPamArraySearchType() == 0)
			{	// get base sequence to search,template region begin and end.
				
				int range_from = templateStruct.getRangeFrom();
				int range_to = templateStruct.getRangeTo(); 
				
				// If from >= to, no search field is set here and values from an earlier state
				// stay.
				if(range_from < range_to) {
					itsSenseStartPos = range_from;
					// Example: range 101 to 300 gives the 0-based substring 100..299, 200 bases
					// long, with offset 100.
					itsBaseSeq = itsOrigSeq.substring(range_from - 1, range_to);
					itsSubStringOffset = range_from - 1;
					itsSeqLen = itsBaseSeq.length();
					itsSenseEndPos = range_to;
					itsOligoSearchLocation = 2;
				}				
			} else {
				itsSenseStartPos = 1; // Set sense start position
				itsSubStringOffset = 0;
		        // Get at most MAX_LENGTH_RANGE bases from the beginning
		        if (itsOrigSeq.substring(itsSubStringOffset).length() > maxLen) {
		            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, maxLen);
		        } else {
		            itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
		        }

		        itsSenseEndPos = itsBaseSeq.length(); // set sense end position

				// The sense start is 1 here, so this yields the same slice as above.
				itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1,
						itsSenseEndPos);
		        itsSeqLen = itsBaseSeq.length();
			}
        }

        if (itsSeqLen < itsMinLen) {
            // Sequence too small
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }

        if(itsSenseEndPos - itsSenseStartPos + 1 < itsMinLen) {
            setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
            itsNumErrorMsgs = 1;
        }
        return itsNumErrorMsgs;
    }
    
    @Override
    protected void initialize()
    {
    	super.initialize();
    	// Sized [searchable length][number of lengths], the same as the base class arrays indexed
    	// by position and length index.
    	tmDownstream=new float[itsSeqLen][itsNumOligoLengths];
    	scoreDownstream=new float[itsSeqLen][itsNumOligoLengths];
    	
    }
    protected int findLigationPairs(int searchNum) {
        
    	float demerit= 0;
        int probeNum = 0;
        
      

		// Determine start and end range for this search
		
		int minlen1 = 0;
		int minlen2 = 0;
		int maxlen1= 0;
		int maxlen2 = 0;
		
		// Both branches set the same limits, so both probes use the hybrid length range whatever
		// the oligo type.
		if (getSearchStrand() == 0) {
			
				minlen1 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
				maxlen1 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
				minlen2 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
				maxlen2 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();		} 
		
		else {
			
			
			minlen1 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
			maxlen1 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
			minlen2 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMinLen();
			maxlen2 = searchParams.getPamArraymRNAProbeParam().getHybridSeqMaxLen();
		}
		 
		// For probe length of min-max for first probe.		
		for (int pos1 = 0; pos1 < itsSeqLen-itsMinLen; pos1++) {
			for (int oligolen1 = minlen1-itsMinLen;  oligolen1 <= maxlen1-itsMinLen; oligolen1++) {
				
				// Get demerit/score for first probe.
				demerit = scoreProbe(pos1, oligolen1,true, searchNum);
				
				// If demerit is not below threshold then continue
				if (!(demerit < maxScore)) {
					continue; //  Parameter Sanity Check 
				} 
				else
				{
					scores[pos1][oligolen1] = demerit;
					
				}
				// The second probe starts right after the first one's last base. It needs at least
				// itsMinLen bases left.
				if ((pos1 + itsMinLen + oligolen1) >= itsSeqLen ) {
					continue; // Second probe would go off the end of the synthetic sequence
				}
				else{
					
		
					// For probe length of min-max for second probe.		
					for (int oligolen2 = minlen2-itsMinLen;  oligolen2 <= maxlen2-itsMinLen; oligolen2++) {
	
						// The second probe starts on the ligation junction, directly after the
						// first probe.
						float demerit2 = scoreProbe(pos1+itsMinLen+oligolen1, oligolen2,false, searchNum);
						
						if (!(demerit2 < maxScore))
							continue; // Parameter Sanity Check 
						
						else {
			

							// Store score of second probe
							scoreDownstream[pos1+itsMinLen+oligolen1][oligolen2] = demerit2 ;
							
							
							// Check the probe pair. If can be considered to be added as candidate Pamarray pair.
				    		int pairCompatible = checkPairCompatibility(pos1, oligolen1,(pos1+itsMinLen+oligolen1), oligolen2,searchNum);
				    			
				    		// A result of -2 (invalid ligation site) or -1 only skips the pair.
				    		if(pairCompatible==1) {
				    					probeNum++; 
				    		} 
						}
			           
					}
				}		
			}
		}
	
		// With unique sites, the buckets are merged into the result set, and this replaces
		// whatever the set held.
		if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite()) {
			itsOligoSetArray[getSearchStrand()] = new TreeSet();
			for(int i=0; i<uniqueSitePairs.length; ++i) {
				itsOligoSetArray[getSearchStrand()].addAll(uniqueSitePairs[i]);
			}
		}
      
        return itsNumErrorMsgs;
    }

    /**
     * Score given Probe position.
     * @param Position Start index of oligo.
     * @param oligoIndex Index of lengths of probes to examine.
     * @param senseProbe True if scoring the first probe of the pair.
     * @param searchNum current seq index.
     * @return the score of this probe.
     */
    protected float scoreProbe(int Position, int oligoIndex, boolean senseProbe, int searchNum) {

    	float HPinPos3 = 0;
        float DimerPos3 = 0;
        float templPenalty = 0;
        float alignPenalty = 0;
        // 99.9 is the reject value. It is far above any threshold under 1, so callers drop it.
        float probeScore = 99.9f;
        
        
        // Position is out of bounds
        if (Position < 0 || (Position + itsMinLen + oligoIndex) > itsSeqLen) {
            return probeScore;
        } 
        
        // Fall in avoided region or ambiguous base. 
         
        if(itsAvoidRegions.isInAvoidedRegion(Position, oligoIndex) ||
        		itsHasAmbiguousBase[Position][oligoIndex] == true)
		{
			return probeScore;
		}
       
        
        // Check if both ends of the  oligo are in bounds.
        // The alignment penalty is currently always zero.
        if (Position < 0 || (Position + itsMinLen + oligoIndex) > itsSeqLen || !(alignPenalty < 1.0F)) {
            itsFailedPos++;
            return probeScore;
        }

      
        // score run of same bases and apply run length weighting factor
         int templateLength = itsRunLen[Position][oligoIndex];
         // A run within the allowed maximum is shortened by one before weighting. Longer runs keep
         // their full length.
         if(templateLength > 0 && templateLength <=  parameters.getMaxRunLen())
             templateLength--;
        float runLen = itsRunLenWt * templateLength;
        
      
       
        // Each criterion is weighted and then squared, and it must stay below 1. This is
        // equivalent to a weighted absolute value below 1.
        if(!(runLen*runLen < 1))
        {
            itsFailedRun++;
            return probeScore;
        } 
          
      
        float hairpin = 0;
        float dimer = 0;

        // Have we been told to search internal hairpin and dimers?
        if(itsOligoSearchLocation == 3) { // Using internal search
            // Internal arrays are only read for positions before the SNP, relative to the searched
            // substring. Later positions keep zero scores.
            if (Position < (itsSeqSnpLocation - itsSubStringOffset)) {
                hairpin = itsSenseHPInternalDG[Position][oligoIndex];
                dimer = itsSenseDimerInternalDG[Position][oligoIndex];
                float hp3Pos = this.its3EndHairpinWt * itsSenseHP3EndDG[Position][oligoIndex];
                HPinPos3 = hp3Pos*hp3Pos;
                float dimer3Pos = this.itsSelf3EndDimerWt * itsSenseDimer3EndDG[Position][oligoIndex];
                DimerPos3 = dimer3Pos*dimer3Pos; 
            }
        } else
        {
            hairpin = this.itsHpinDG[Position][oligoIndex];
            dimer = this.itsDimerDG[Position][oligoIndex];
        }

         // Gather and score hairpin dg scores
         float hairpinCalc = this.itsHairpinWt * hairpin;
         float hairpinScr = hairpinCalc * hairpinCalc;

         if(!(hairpinScr < 1 && HPinPos3 < 1))
         {
            itsFailedHpin++;
            return probeScore;
        }

        // Check self dimer. Internal probes may not have single "Dimer"s
        // Gather and score self-dimer dg scores
        
        float dimerCalc = this.itsSelfDimerWt * dimer;   
        float dimerScr = dimerCalc * dimerCalc;

        if(!(dimerScr < 1 && DimerPos3 < 1))
        {
            itsFailedDimer++;
            return probeScore;
       }
         
        // Calculate Tm and measure deviation from ideal
        if(!hasPrimerTail(Position, oligoIndex, itsMinLen+oligoIndex, senseProbe))
        {
        if (senseProbe) {
        	itsTm[Position][oligoIndex] = calcTm(Position, (Position + itsMinLen + oligoIndex - 1));
        } else {
        	tmDownstream[Position][oligoIndex] = calcTm(Position, (Position + itsMinLen + oligoIndex - 1));
        }
        }
		   float  tmDeviation;
		   if(senseProbe) {
		   	// Example: weight 0.2, Tm 63 and ideal 60 give 0.6, counted once as too high. Squared,
		   	// it adds 0.36 to the score.
		   	tmDeviation = this.itsTmWt * (itsTm[Position][oligoIndex] - itsIdealTm);
		   } else {
		   	tmDeviation = this.itsTmWt * (tmDownstream[Position][oligoIndex] - itsIdealTm);
		   }

        if(tmDeviation >= 1.0f)
            itsFailedHiTm++;
        if(tmDeviation <= -1.0f)
            itsFailedLoTm++;

        tmDeviation = tmDeviation * tmDeviation;
        if(!(tmDeviation < 1.0f))
        {
            return probeScore;
        }         

       // The template penalty only applies to search type 0 with structure avoidance. Otherwise it
       // stays 0 and passes.
       if(parameters.isAvoidTemplateStruct() && searchParams.getPamArraySearchType() == 0)
        {
            templPenalty = templateChecker.getLoopPenalty(Position, oligoIndex, true);
        }

        if(!(templPenalty < 1.0f))
        {
            failedTemplate++;
            return probeScore;
        }

        int demerites = 0;
         
         // The score is the sum of squared weighted terms. Each term is below 1 when this line is
         // reached, but the sum can be higher.
         probeScore = runLen * runLen +
                     tmDeviation +
                     hairpinScr  +
                     dimerScr + alignPenalty + HPinPos3 + DimerPos3 + templPenalty; 

		   // The downstream score is stored here and again by the caller, with the same value.
		   if(!senseProbe) {
	   			scoreDownstream[Position][oligoIndex] = probeScore;
	   	   }
         
        return probeScore;
    }
    
    /**
     * Returns true when the TAILLEN bases next to the probe match the complemented end of the
     * universal primer. It then stores a Tm computed over the probe plus those tail bases. A sense
     * probe checks the bases before its start, and a downstream probe checks the bases after its
     * end.
     */
    public boolean hasPrimerTail(int Position, int oligoIndex, int Len, boolean Sense)
    {
    	
    	boolean hasTail = false;
		int TAILLEN = 3; // Number of primer tail bases
		int idx1, idx2, matchTailLen, mismatchTailLen;
		char tailBase;
		matchTailLen = 0;
		mismatchTailLen = 0;
		
		if ( searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()) {
			if (Sense) {
				if ((Position - TAILLEN) >= 0) // oligo must fit within slice
				{
					for (idx1 = Position - 1, idx2 = 1; idx2 <= TAILLEN
							&& idx1 >= 0; --idx1, ++idx2) {
						{
							// test top(sense) part of primertail strand
							tailBase = itsBaseSeq.charAt(idx1);
							// Bases are compared outward from the probe against the primer read
							// from its last base backward, so idx2 = 1 pairs the base next to the
							// probe with the primer's final base.
							if (tailBase == SequenceUtil
									.complementBase(stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd())
											.charAt(
													stripTags(searchParams.getPamArraymRNAProbeParam()
															.getUniversalPrimerSeqAt3PEnd()).length()
															- idx2))) {
								++matchTailLen;
							}
						}
					}
					if (TAILLEN == matchTailLen) {
						// probe fits minimum 3 bases of upstream oligo
						itsTm[Position][oligoIndex] = calcTm((Position - TAILLEN),
								(Position + Len - 1));
						hasTail = true;
					}
				}
			} else { // Sense == false
				if ((Position + Len + TAILLEN) <= itsBaseSeq.length()) { // oligo
					// plus tail must fit within the search sequence
					for (idx1 = Position + Len, idx2 = 1; idx2 <= TAILLEN
							&& idx1 <= itsBaseSeq.length(); ++idx1, ++idx2) {
						tailBase = itsBaseSeq.charAt(idx1);
						if (tailBase == SequenceUtil
								.complementBase(stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd())
										.charAt(idx2 - 1))) {
							++matchTailLen;
						}
					}
					if (TAILLEN == matchTailLen) {
						// probe fits minimum 3 bases of upstream oligo
						tmDownstream[Position][oligoIndex] = calcTm(Position, (Position + Len - 1 + TAILLEN));
						hasTail = true;
					}

				}
			}
		} else { // outputSenseProbes == false
			if (Sense) {
				if ((Position - TAILLEN) >= 0) // oligo must fit within slice
				{
					for (idx1 = Position - 1, idx2 = 1; idx2 <= TAILLEN
							&& idx1 >= 0; --idx1, ++idx2) {
						{
							// test bottom(sense) part of primertail strand
							tailBase = SequenceUtil.complementBase(itsBaseSeq
									.charAt(idx1));
							if (tailBase == SequenceUtil
									.complementBase(stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd())
											.charAt(
													stripTags(searchParams.getPamArraymRNAProbeParam()
															.getUniversalPrimerSeqAt5PEnd()).length()
															- idx2))) {
								++matchTailLen;
							}
						}
					}
					if (TAILLEN == matchTailLen) {
						// probe fits minimum 3 bases of upstream oligo
						itsTm[Position][oligoIndex] = calcTm((Position - TAILLEN),
								(Position + Len - 1));
						hasTail = true;
					}
				}
			} else { // Sense == false
				if ((Position + Len + TAILLEN) <= itsBaseSeq.length()) { // oligo
					// plus tail must fit within the search sequence
					for (idx1 = Position + Len, idx2 = 1; idx2 <= TAILLEN
							&& idx1 <= itsBaseSeq.length(); ++idx1, ++idx2) {
						tailBase = SequenceUtil.complementBase(itsBaseSeq.charAt(idx1));
						if (tailBase == SequenceUtil
								.complementBase(stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd())
										.charAt(idx2 - 1))) {
							++matchTailLen;
						}
					}
					if (TAILLEN == matchTailLen) {
						// probe fits minimum 3 bases of upstream oligo
						tmDownstream[Position][oligoIndex] = calcTm(Position,
								(Position + Len - 1 + TAILLEN));
						hasTail = true;
					}

				}
			}
		} // outputSenseProbe==true else block ends
    	
        return hasTail;
    }
    
    
    /**
	 * Check if given pair of probes is acceptable as PamArray probe set.
	 * 
	 * @param   Index1 start index of the first probe.
	 * @param	Posn1 length index of the first probe.
	 * @param   Index2 start index of the second probe.
	 * @param	Posn2 length index of the second probe.
	 * @param   searchNum current seq index.
	 * @return  1 if a valid Ligation pair, -2 if the ligation site is invalid, -1 if invalid Ligation pair.
	 */
    public int checkPairCompatibility(int Index1,int Posn1,int Index2,int Posn2,int searchNum) {
    	 int compatible = -1;
    	 // Check % GC ranges of entities 
        
    	 float pcGC1 = calcGCPercent(Index1,Posn1);
        float value1 = searchParams.getPamArraymRNAProbeParam().getGCPerMin();
        float value2 = searchParams.getPamArraymRNAProbeParam().getGCPerMax();
        if ( !(pcGC1 >= value1 && pcGC1 <= value2) )
            return compatible;
        
        float pcGC2 = calcGCPercent(Index2,Posn2);
		if (!(pcGC2 >= value1 && pcGC2 <= value2))
			return compatible;
		
		// Check %GC Mismatch allowed between two probes.
		if (Math.abs(pcGC2-pcGC1) > searchParams.getPamArraymRNAProbeParam().getMaxGCPerMismatch()) {
			return compatible;
		}

		// A 20-base window centred on the junction, 10 bases each side. Index2 must be at least
		// 10, and 10 bases must follow it.
		String ligationSite = itsBaseSeq.substring(Index2-10, Index2+10);	
		boolean fourbaseRule = true;
		if (searchParams.getPamArraySearchType() == 0
			&& !itsLigationVerifier.isATRich(ligationSite, ligationSite.length(), fourbaseRule)) {
			return compatible;
		}
		
		if(searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite()
		    && !itsLigationVerifier.isValidLigationSite(ligationSite, searchNum, fourbaseRule))
		{
			++failedLigation;
			return -2;
		}
		
		// Check  amplicon length.
		int ampliconLength = stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length() 
							+ 1 
							+ (Posn1 + itsMinLen) 							 		
							+ (Posn2 + itsMinLen) + 1
							+ stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length();
							 
		
		
			
			// Ensures that the bucket index computed later from the same quantities lies within
			// the array.
			if (ampliconLength < searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin()
					|| ampliconLength > searchParams.getPamArraymRNAProbeParam().getAmpliconLenMax())
				return compatible;

		
		

		 // Check cross dimer DG value between pair of probes.
		String _baseProbe1 = itsBaseSeq.substring(Index1, Index1+Posn1+itsMinLen);
		String _baseProbe2 = itsBaseSeq.substring(Index2, Index2+Posn2+itsMinLen);
		float dimerdG = calcCDimersAndBonds(new StringBuffer(_baseProbe1), new StringBuffer(_baseProbe2)).itsDgValueInternal;
		
		if (!(dimerdG <= searchParams.getPamArraymRNAProbeParam().getCrossDimerInternalDG())) {
				return compatible; // Parameter Sanity Check
										
		}
		
		// Check Difference in Tm between two probes and Tm Mismatch Limit.		
		float TmPair1 = itsTm[Index1][Posn1];			
		float TmPair2 = tmDownstream[Index2][Posn2];
		if(!(Math.abs(TmPair1-TmPair2) <= searchParams.getPamArraymRNAProbeParam().getMaxTmMismatch())) {
			
			 //Tm criterion is not satisfied at all,so try to pair with next Seq.				 
			 return compatible;
		}
		
		// Create TProbe objects for probes.
		TProbe oligo1 = new TProbe(Index1,Posn1,scores[Index1][Posn1],itsTm[Index1][Posn1]);
		TProbe oligo2 = new TProbe(Index2,Posn2,scoreDownstream[Index2][Posn2],tmDownstream[Index2][Posn2]);
		// Example: demerits 0.4 and 0.8 average 0.6, which passes. A result of 1.0 or more is
		// rejected.
		float pairSrc = (oligo1.getDemerit()+oligo2.getDemerit())/2;
		
		// Check average pair score
		if (pairSrc >= 1.0F) {
			return compatible;
		}
		// Check for overlap between probe and the other probes
		
		int flag = 0 ;
		int probestart = oligo1.getStartIndex();
		int probeEnd = oligo1.getStartIndex() + itsMinLen + Posn1 ;
		int startPosRef = oligo2.getStartIndex();
		int endPosRef = oligo2.getStartIndex() + itsMinLen + Posn2;
		for (int i=0; i< otherProbes.size() ; i++) {
			// Each entry's text is parsed with its first and last characters dropped, split around
			// "and". Each side is a number, a '.', one skipped character and a number. Only pos1
			// is compared.
			String str = otherProbes.get(i).toString() ;
			str = str.substring(1,str.length() - 1);
			int indexFirstAnd = str.indexOf("and");
			String acc1 = str.substring(0,indexFirstAnd - 1);
			String acc2 = str.substring(indexFirstAnd+4,str.length());
			
			int index = acc1.indexOf('.');
			int index3 = acc2.indexOf('.');
			
			int seq1 = Integer.parseInt(acc1.substring(0,index));
			int pos1 = Integer.parseInt(acc1.substring(index+2,acc1.length()));
			int seq2 = Integer.parseInt(acc2.substring(0,index3));
			int pos2 = Integer.parseInt(acc2.substring(index3+2,acc2.length()));
			// flag counts entries for which this branch logic increments. If all entries count, or
			// the list is empty, the pair is rejected.
			if( pos1 >= probestart )
			{
				if( probeEnd < pos1 ) // probe1 is before probe2
				{
					if(pos1-probeEnd > 10 )
						++flag ;
				}
				else if (probeEnd-pos1 > 10)
					++flag ;
			}
			else
				++flag ;
		}
		if ( flag == otherProbes.size() ){
			return compatible;				
		}
		
		// Check for overlap between probe and primers
		List tempPrimerList = primers ;
		int flag1 = 0;
		
		Primer primer = null ;
		Object obj = null ;
		for (int ind = 0; ind < tempPrimerList.size();ind++) {
			primer = (Primer) tempPrimerList.get(ind) ;
			int primerStart;
			int primerEnd;
			// Sense output measures the primer backward from its start position, and antisense
			// output measures it forward.
			if(searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()) {
				primerStart = primer.getstartPos() - primer.getLength() ;				
				primerEnd = primer.getstartPos();
			}
			else {
				primerStart = primer.getstartPos() ;				
				primerEnd = primer.getstartPos() + primer.getLength();
			}
				
			 // A conflicting primer is recorded and the loop stops, so flag1 stays below the list
			 // size and the pair is kept.
			 if (primerEnd <= probestart + primerTolerance) {
				 if ( probestart-primerEnd < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()) {
					this.primerConflicts.add(primer);
					break;
				 }
				 ++flag1;
			 }
			 else if (endPosRef <= primerStart + primerTolerance) {
				 if ( primerStart - endPosRef < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()) {
					 this.primerConflicts.add(primer);
					 break;
				 }
				 ++flag1;
			 }
			 else
				 ++flag1;
		}

		
		// A pair is only kept when at least one primer conflicts. An empty primer list always
		// rejects it.
		if( flag1 == tempPrimerList.size())
			
			return compatible;
			
		
		TProbePair tempPair = new TProbePair(
                oligo1, oligo2, pairSrc);
                    
       
        if(!searchParams.getPamArraymRNAProbeParam().isUniqueLigationSite())
        {
	        itsOligoSetArray[this.getSearchStrand()].add(tempPair);
	
	        // sorting and drop some oligos
	        if(bestProbeSearch && itsOligoSetArray[this.getSearchStrand()].size() > alternateCount)
	            itsOligoSetArray[this.getSearchStrand()].remove(itsOligoSetArray[this.getSearchStrand()].last());
        }
        else
        {        	
        	// Uses the same length formula as the range check above, so diff lies in 0..bucket
        	// count - 1.
        	int diff = calcAmpliconLength(tempPair) - searchParams.getPamArraymRNAProbeParam().getAmpliconLenMin();
        	uniqueSitePairs[diff].add(tempPair);

	        // sorting and drop some oligos
	        if(bestProbeSearch && uniqueSitePairs[diff].size() > maxOligoCount)
	            uniqueSitePairs[diff].remove(uniqueSitePairs[diff].last());
        }
		return(1);			
    }    
    
   
    
    /**
     * Set TProbePair objects to PamArrayProbePair and PamArrayProbe objects.
     */
    private void buildProbePairs() {

    	// A random integer in [minStufferIndex, maxStufferIndex], 1..124 with the current fields.
    	int stufferNo = ( int ) (minStufferIndex + (Math.random() * ((maxStufferIndex - minStufferIndex) + 1)));
        
    	// pick a stuffer index that has not been used yet
    	if ( usedStufferIndices.size() != 0 ) {
        
        // Retries until an index not yet used is found. At least one free index must remain, or
        // the loop does not end.
        while(usedStufferIndices.contains(new Integer(stufferNo)) ) {      
            stufferNo = ( int ) (minStufferIndex + (Math.random() * ((maxStufferIndex - minStufferIndex) + 1)));      	
        }
        usedStufferIndices.add(new Integer(stufferNo));
    	} else {
        	usedStufferIndices.add(new Integer(stufferNo));
        } 
    	
        // get available T_Probe Pairs
    	
        ArrayList oligoArr = new ArrayList(this.itsOligoSetArray[getSearchStrand()]);
        int mutNum = 0;
        if (mutations.size() > 0)
        mutNum = ((Mutation) mutations.get( 0 )).getMutationNo();
        
        this.itsOligoSetArray[getSearchStrand()].clear();
        for(Iterator  iter = oligoArr.iterator(); iter.hasNext();) {
            TProbePair currentPair = (TProbePair) iter.next();

            TProbe oligo1 = currentPair.getProbe1();
            TProbe oligo2 = currentPair.getProbe2();

            PamArrayProbe pamArrayProbe1 = new PamArrayProbe();
            pamArrayProbe1.setSetNo(setNo);
            pamArrayProbe1.setProbeSearchType(1);
            pamArrayProbe1.setProbeType(1);
            pamArrayProbe1.setType(getSearchStrand());
            setSenseProperties(oligo1.getStartIndex(), oligo1.getLength(), pamArrayProbe1);

            // sense/antisense support
            if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe())
            {
                pamArrayProbe1.setBases(SequenceUtil.reverseComplement(pamArrayProbe1.getBases()));
                pamArrayProbe1.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd());
                pamArrayProbe1.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt5PEnd());
                pamArrayProbe1.setProbeType(2);

                // change sense start pos to antisense start pos
                pamArrayProbe1.setStartPos(pamArrayProbe1.getstartPos() + pamArrayProbe1.getLength() - 1);
            }

            else
            {
                pamArrayProbe1.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd());
                pamArrayProbe1.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt3PEnd());
                pamArrayProbe1.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + stufferNo)); 
            }

            PamArrayProbe pamArrayProbe2 = new PamArrayProbe();	
            pamArrayProbe2.setSetNo(setNo);
            pamArrayProbe2.setProbeSearchType(1);
            pamArrayProbe2.setProbeType(2);
            pamArrayProbe2.setType(getSearchStrand());
            setSenseProperties(oligo2.getStartIndex(), oligo2.getLength(), pamArrayProbe2);
            try {
                // Formatting and then parsing rounds the Tm to decimalFormat's precision.
                float value = decimalFormat.parse(decimalFormat.format(oligo2.itsTm)).floatValue();
                pamArrayProbe2.setTm(value);
                pamArrayProbe2.setDemerit(oligo2.itsDemerit);
                // Example: demerit 0.25 with max demerit 1 gives 100 * (1 - 0.5) = 50.
                value = (float) (100 * (1 - Math.sqrt(oligo2.itsDemerit / maxScore)));
                pamArrayProbe2.setRating(decimalFormat.parse(decimalFormat.format(value)).floatValue());
            } catch(Exception e) {
            	e.printStackTrace();
            }
                       
            // For antisense output, set the reverse complement bases and the antisense start pos.
            
            if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe())
            {
                pamArrayProbe2.setBases(SequenceUtil.reverseComplement(pamArrayProbe2.getBases()));
                pamArrayProbe2.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd());
                pamArrayProbe2.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt3PEnd());
                pamArrayProbe2.setProbeType(1);
                // change sense start pos to antisense start pos
                pamArrayProbe2.setStartPos(pamArrayProbe2.getstartPos() + pamArrayProbe2.getLength() - 1);
                pamArrayProbe2.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_" + stufferNo));           
            }
            else
            {
                pamArrayProbe2.setUniversalSeq(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd());
                pamArrayProbe2.setNucleotide(searchParams.getPamArraymRNAProbeParam().getNucleotideAt5PEnd());
            }
                        

			List probeArr = new ArrayList();
			
			// For antisense output the downstream probe goes first. checkPrimerConflicts relies on
			// this index order.
			if(!searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()) {
				probeArr.add(pamArrayProbe1);
				probeArr.add(pamArrayProbe2);
			}
			else {
				probeArr.add(pamArrayProbe2);
				probeArr.add(pamArrayProbe1);
			}
            
            PamArrayProbePair probePair = new PamArrayProbePair(probeArr, currentPair.getDemerit());
            
            probePair.setSetNo(setNo);
            // Same layout as calcAmpliconLength: both probes, both stripped primers and 2 linking
            // bases.
            probePair.setAmpliconLength(pamArrayProbe1.getLength() + pamArrayProbe2.getLength()+stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length()+stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length()+2);
            probePair.setRating((pamArrayProbe1.getRating() + pamArrayProbe2.getRating()) / 2);
            
            if(searchParams.getPamArraySearchType() == 1)
				probePair.setMutationNo(mutNum);
			
            this.itsOligoSetArray[getSearchStrand()].add(probePair);
        }
    }

    /**
     * Calculate amplicon length of given pair.
     *
     * @param pair TProbePair instance.
     * @return value in number of bases.
     */
    public int calcAmpliconLength(TProbePair pair) {
        int ampliconLength = 0;
        // iL0 and iL1 are added as length offsets above itsMinLen, so 2 * itsMinLen restores full
        // lengths, plus 2 linking bases. Example: offsets 5 and 5, min 20, primers 20 and 20 give
        // 50+40+2 = 92.
        ampliconLength = pair.iL0 + pair.iL1 +(2 * itsMinLen) + 
        stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt3PEnd()).length()+
        stripTags(searchParams.getPamArraymRNAProbeParam().getUniversalPrimerSeqAt5PEnd()).length()+2;

        return ampliconLength;
    }

    
    /**
	 * Get the probe pairs found for the current oligo type.
	 * 
	 * @return  a copy of the probe pairs of the current oligo type
	 */
    public List getPairList() {
       
        List tList = new ArrayList(
				itsOligoSetArray[this.getSearchStrand()]);
        return tList;
    }
    
    /**
    	 * Converts probe pair into list of PamArrayProbe objects.
    	 * @return a list of PamArrayProbe objects.
    	 */
    @Override
    public List getProbes()
    {
        List probeArray = new ArrayList();
        
		// Expects the set to hold PamArrayProbePair objects, so it is only valid after
		// buildProbePairs.
		for (Iterator iter = this.itsOligoSetArray[this
				.getSearchStrand()].iterator(); iter.hasNext();) {
            PamArrayProbePair currentPair = (PamArrayProbePair) iter.next();
            
            List probes = currentPair.getProbesList();
            for(Iterator iter2 = probes.iterator(); iter2.hasNext();)
            {
                PamArrayProbe currentProbe = (PamArrayProbe) iter2.next();
                probeArray.add(currentProbe);
            } 
        }
        
        return probeArray;
    }
    /**
	 * Collects the primers that conflict with the probe pairs found in this search.
	 */
  
    private void checkPrimerConflicts() {
    	int div=0;
    	int startPos =0;
    	List tPairList = this.getPairList();
    	
    	Object obj =null;
    	Primer primer =null;
    	
		  for (int index =0;index<tPairList.size();index++) {
	    		
	    		List temp = ((PamArrayProbePair)tPairList.get(index)).getProbesList();
	    		PamArrayProbe sense = (PamArrayProbe) temp.get(0);
	    		PamArrayProbe lowerSense = (PamArrayProbe) temp.get(1);
	    		
	    		
	    		int startPosRef =0;
	    		int endPosRef =0;
	    		 // Converts the pair into the span it covers, in the same coordinates as the
	    		 // primer ends below, according to output direction.
	    		 if(searchParams.getPamArraymRNAProbeParam().isOutputAntiSenseProbe()) {
					startPosRef = lowerSense.getstartPos() - lowerSense.getLength();				
					endPosRef = sense.getstartPos();					
				}
				else {						
					startPosRef = sense.getstartPos() - 1;
					endPosRef = lowerSense.getstartPos() + lowerSense.getLength() - 1 ;					
				}
	    		 int flag = 0 ;
	    		 
				 
			    // Only primers already flagged during pair checks are examined. The first match
			    // for each pair is recorded, and a primer can be added more than once.
			    for (int ind=0;ind<this.primerConflicts.size();ind++) {
			    
			    	 primer = (Primer) this.primerConflicts.get(ind);
					
			    	 if(searchParams.getPamArraymRNAProbeParam().isOutputSenseProbe()) { 
				    		
		        		startPos = primer.getstartPos() - primer.getLength();
		        		div = primer.getstartPos(); 		
					}
					else { 
					    startPos = primer.getstartPos();  
					    div = primer.getstartPos() + primer.getLength();
					}
			    	 if (div <= startPosRef + primerTolerance) {
	        			if(startPosRef - div < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()) {
	        				
	        				conflictingPrimers.add(primer) ;
	        				break ;
	            		}
	        		}
	        		else if (endPosRef <= startPos + primerTolerance) {
	        			if(startPos-endPosRef < searchParams.getPamArraymRNAPrimerParam().getPrimerProbeDist()) {
	        				
	        				conflictingPrimers.add(primer);
	        				break;
	            		}
	        		}
			    }
	    	}	  
		  
	  
    }
    
    /**
	 * Get the list of conflicting primer objects
	 */
    
    public List getConflictingPrimers() {
    	return this.conflictingPrimers;
    	
    }

    /**
     * Joins the text found between '>' and the following '<' in the given string.
     */
    public String stripTags(String s)  {
		
		int j = 0 ;
		String s1 = "";
		for( ; s.indexOf('>',j) != -1 ; j++) {
			// A '>' that is last, or that is directly followed by '<', adds nothing.
			if(s.charAt(j) == '>' && j+1 != s.length() && s.charAt(j+1) != '<') {
				if(s.indexOf('<',j)!=-1) {
					 s1 = s1 + "  " + s.substring(j+1, s.indexOf('<',j-1));
				} 
				 
				 
			}
		}
		
		return s1.trim() ;
	}
	
}
