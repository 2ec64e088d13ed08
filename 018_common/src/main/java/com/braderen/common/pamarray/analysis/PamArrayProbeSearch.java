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
 * Controls the search for cost-effective probe sets (assigned probes and control
 * probes) on PamArray.
 */
public class PamArrayProbeSearch extends ProbeSearch {
	/** Stores the parameters  */
	private PamArraySearchParameters searchParams;
        
	/** Stores the mutation selected */
	private Vector mutations = new Vector();
	
	/** Indicates whether a search is for mutations or not */
	private boolean mutationMode = false;
	
	/** Stores the mutation offset */
	private int mutationOffset = 0;
	
	/** The probe set number and the index of the searched sequence */
	private int setNo = 0, seqIndex = 0;
    	/**
	 * Stores the probe pairs spanning mutations, used when no other pairs were found.
	 */
	private TreeSet pendingPairs = new TreeSet();
	
	/**
	 * Indicates whether the sense or antisense probe spans mutations
	 */
	private boolean spansMutation = false;
        
        /**
	 * Stores data on scoring template structure
	 */
	protected LoopStructureScorer templatePenalty= new LoopStructureScorer(new TemplateStruct(), 10);
        
	/**
	 * Stores the count of failed instances template structure avoidance
	 */
	protected int failedTemplateCount;
        
	/** Stores the template structure settings */
	private TemplateStruct templateStruct;
        
	/**
	 * Stores the count of failed instances of Unique Ligation Site
	 */
	private int failedLigationCount;
	
	/** TreeSet array that records the unique ligation site of all probes */
	private TreeSet ligationSetsByLength[];
	
	/** The no. of probe entries for each length.(Default=10) */
	public int maxPerLength = 10;	
        
	/** Range from which the stuffer sequence index is picked */
	private int minStufferIndex = 1;
    	private int maxStufferIndex = 124;
        
	/** Stuffer sequence indexes already picked */
	public static List usedStufferIndexes = new ArrayList();
        
	/** Tm and demerit values of the antisense probes */
	float[][] rightTm;
	float[][] rightDemerits;
        

	/**
	 * Creates a probe search instance based on the specified sequence list and search parameters.
	 *
	 * @param seq The base sequence
	 * @param snp SNP object with data on potential SNPs in the given sequence
	 * @param model The search progress model
         * @param searchParams The search parameters
         * @param conditions The reaction conditions
         * @param info The selected sequence info
         * @param regions The regions to avoid
	 * @param setNo The probe set number
	 * @param itsLigationVerifier The ligation verifier class
	 * @param templateStruct The template structure settings
	 */
	public PamArrayProbeSearch(String seq, Snp snp, SearchProgressModel model, PamArraySearchParameters searchParams, ReactionConditions conditions, SelectedSeqInfo info, AvoidRegions regions, int setNo, ILigationVerifier itsLigationVerifier, TemplateStruct templateStruct) {
	
			super(seq, snp, model, searchParams.getPamArrayProbeParam(), conditions, info, regions);
			this.searchParams = searchParams;
			this.setNo = setNo;
			this.itsLigationVerifier=itsLigationVerifier;
			initLengthRange();
			this.templateStruct=templateStruct;
			templatePenalty= new LoopStructureScorer(templateStruct,(int)itsMinLen);
			if(this.searchParams.getPamArrayProbeParam().isUniqueLigationSite()){
				ligationSetsByLength=new TreeSet[this.searchParams.getPamArrayProbeParam().getAmpliconLenMax()-this.searchParams.getPamArrayProbeParam().getAmpliconLenMin()+1];
				for(int i=0;i<this.searchParams.getPamArrayProbeParam().getAmpliconLenMax()-this.searchParams.getPamArrayProbeParam().getAmpliconLenMin()+1;i++){
					ligationSetsByLength[i]=new TreeSet();
				}
			}
	}
	
	/**
	 * Creates a probe search instance based on the specified sequence list and search parameters.
	 *
	 * @param seq The base sequence
	 * @param snp  SNP object with data on potential SNPs in the given sequence
	 * @param model The search progress model
         * @param searchParams The search parameters
         * @param conditions The reaction conditions
         * @param info The selected sequence info
         * @param regions The regions to avoid
	 * @param mutations The custom mutation selected 
	 * @param mutationMode Indicates whether the search is for mutations
	 * @param mutationOffset The offset to originate mutated probes and control probes
	 * @param setNo The probe set number
	 * @param itsLigationVerifier The ligation verifier class
	 * @param templateStruct The template structure settings
	 */	
	public PamArrayProbeSearch(String seq, Snp snp, SearchProgressModel model, PamArraySearchParameters searchParams, ReactionConditions conditions, SelectedSeqInfo info, AvoidRegions regions, Vector mutations, boolean mutationMode,int mutationOffset, int setNo, ILigationVerifier itsLigationVerifier, TemplateStruct templateStruct) {
		super(seq, snp, model, searchParams.getPamArrayProbeParam(), conditions, info, regions);
		this.mutations = mutations;
		this.mutationMode = mutationMode;
		this.searchParams = searchParams;
		this.setNo = setNo;
		this.itsLigationVerifier=itsLigationVerifier;
		initLengthRange();		
		this.mutationOffset = mutationOffset;
		this.templateStruct=templateStruct;
		templatePenalty= new LoopStructureScorer(templateStruct,(int)itsMinLen);
		if(this.searchParams.getPamArrayProbeParam().isUniqueLigationSite()){
			ligationSetsByLength=new TreeSet[this.searchParams.getPamArrayProbeParam().getAmpliconLenMax()-this.searchParams.getPamArrayProbeParam().getAmpliconLenMin()+1];
			for(int i=0;i<this.searchParams.getPamArrayProbeParam().getAmpliconLenMax()-this.searchParams.getPamArrayProbeParam().getAmpliconLenMin()+1;i++){
				ligationSetsByLength[i]=new TreeSet();
			}
		}
                
	}
        
	/**
	 * Configures the distribution of probe lengths in the PamArray probe set.
	 */
	public void initLengthRange() {
            itsMinLen = searchParams.getPamArrayProbeParam().getHybridSeqMinLen();
            itsMaxLen = searchParams.getPamArrayProbeParam().getHybridSeqMaxLen();
            itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
	}
	
	/**
	 * Initiates a cost-effective probe selection.
         *
         * @param seqIndex The index of the searched sequence
         * @return The number of error messages. This can be zero.
	 */
	public int runSearch(int seqIndex) {
            this.seqIndex = seqIndex;
            String accNo = itsSelectedSeqInfo.getAccNo();
            alignedSeqIndex  = itsOligoVerifier.getIndexInAlignedSeqInfoList(accNo);
            int pos=0;
            int halfLength=(int)itsSelectedSeqInfo.getSeqLength()/2;
            
            synchronized (itsSearchPrgModel) {
                itsSearchPrgModel.updateCurrentValue(halfLength);
            }

            updateSearchLocation();

            if (calculateSearchPositions() == 0) {
                initialize();
                itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
                TranslateBaseToNumeric();
                calcCumulativeDHandDS();
                findRuns();
                setAmbiguousBaseArray();



                if (itsOligoSearchLocation != 3) { 
                    findInternalHairpinsAndDimers();
                } else { //SNP mode
                    findAllHairpinsAndDimers();
                }


                scoreCandidates(seqIndex);
                finalizeProbes();


                if(itsOligoSearchLocation==4){
                    itsFailedPos=0;
                }                

                select();
                
            }

            synchronized (itsSearchPrgModel) {
                if (bestProbeSearch) {
                    itsSearchPrgModel.updateCurrentValue(halfLength);
                }
            }
                    
	return itsNumErrorMsgs;
	}
	
	/**
	 * Specifies the position from which the sub-sequence should be generated in the given sequence.
	 *
	 * @return The number of error messages. This should be zero.
	 */
	@Override
	protected int calculateSearchPositions() {
		int maxRangeLength = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int seqLength = itsOrigSeq.length();
		int offset = 0;
		
		// The sequence must fit at least two minimum-length probes, because sense and antisense
		// probes are placed next to each other.
		if (seqLength < (searchParams.getPamArrayProbeParam().getHybridSeqMinLen() * 2)) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;

			return itsNumErrorMsgs;
		}
                
                if(parameters.isAvoidTemplateStruct()&&searchParams.getPamArraySearchType()==0){
                    int rangeFrom=templateStruct.getRangeFrom();
                    int rangeTo=templateStruct.getRangeTo();
                    
                    // The template range is 1-based and inclusive; when it is empty or reversed
                    // the search positions keep their previous values.
                    if(rangeFrom<rangeTo){
                        itsSenseStartPos=rangeFrom;
                        itsBaseSeq=itsOrigSeq.substring((itsSenseStartPos-1),rangeTo);
                        itsSubStringOffset = rangeFrom-1;
                        itsSeqLen = itsBaseSeq.length();
                        itsSenseEndPos = rangeTo;
                        itsOligoSearchLocation=2;
                    }

                }else{
                    itsSenseStartPos = 1;
                    itsSubStringOffset = 0;

                    // Sequences longer than MAX_LENGTH_RANGE are truncated to that many leading
                    // bases.
                    if (((itsOrigSeq.substring(itsSubStringOffset)).length()) > maxRangeLength) {
			itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, maxRangeLength);
                    } else {
			itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
                    }

                    itsSenseEndPos = itsBaseSeq.length();
                    itsBaseSeq = itsOrigSeq.substring((itsSenseStartPos - 1), itsSenseEndPos);
                    itsSeqLen = itsBaseSeq.length();
                }
		
		if (itsSeqLen < (itsMinLen)) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}
		
		if (((itsSenseEndPos - itsSenseStartPos) + 1) < (itsMinLen)) {
			setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
		}		
		
		return itsNumErrorMsgs;
	}

	@Override
	protected void initialize() {
		super.initialize();
		// Antisense Tm and demerits get their own tables, sized like the sense ones, so both
		// probes of a pair can be scored at overlapping positions.
		rightTm=new float[itsSeqLen][itsNumOligoLengths];
		rightDemerits=new float[itsSeqLen][itsNumOligoLengths];		
	}
        
	/**
	 * Calculates the demerit score and stores the data on approved probes according to demerit score
	 *
	 * @param seqIndex The index of the searched sequence
	 * @return  The number of error messages. This should be zero.
	 */
	protected int scoreCandidates(int seqIndex) {
            int validProbes = 0, validProbeParis=0, i=0, j = 0, k = 0;
            int bLen, eLen, bLenR, eLenR;
            
            if (getSearchStrand() == 0) {
                bLen = searchParams.getPamArrayProbeParam().getHybridSeqMinLen();
                eLen = searchParams.getPamArrayProbeParam().getHybridSeqMaxLen();
                bLenR = searchParams.getPamArrayProbeParam().getHybridSeqMinLen();
                eLenR = searchParams.getPamArrayProbeParam().getHybridSeqMaxLen();

            } else {
                bLen = searchParams.getPamArrayProbeParam().getHybridSeqMinLen();
                eLen = searchParams.getPamArrayProbeParam().getHybridSeqMaxLen();
                bLenR= searchParams.getPamArrayProbeParam().getHybridSeqMinLen();
                eLenR= searchParams.getPamArrayProbeParam().getHybridSeqMaxLen();
            }

            // The sense probe starts at i and the antisense probe starts right after it at
            // i+itsMinLen+j, so the two probes always abut.
            for (i = 0; i < (itsSeqLen - itsMinLen); i++) {
                for (j = (bLen - itsMinLen); j <= (eLen - itsMinLen); j++) {
                    float senseScore = scoreProbe(i, j, true, seqIndex);
                    
                    if (senseScore < maxScore) {
                        scores[i][j] = senseScore;
                        // The antisense start must still lie inside the searched sequence before
                        // it is scored.
                        if (i + itsMinLen + j < itsSeqLen){ 
                            for (k = (bLenR - itsMinLen); k <= (eLenR - itsMinLen); k++) {
                                float antiScore = scoreProbe(i + itsMinLen + j, k, false, seqIndex);
                                if (antiScore < maxScore) {
                                    // The antisense score is stored before tryPair, which reads it
                                    // from rightDemerits.
                                    rightDemerits[i + itsMinLen + j][k] = antiScore;
                                    if(tryPair(i,j,i+itsMinLen+j,k,seqIndex)==1){
                                        validProbeParis++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With unique ligation sites the pairs were collected per amplicon length, so the
            // merged buckets replace whatever the shared set held.
            if(searchParams.getPamArrayProbeParam().isUniqueLigationSite()){
                itsOligoSetArray[getSearchStrand()] = new TreeSet();
                for(i=0;i<ligationSetsByLength.length;i++)
			itsOligoSetArray[getSearchStrand()].addAll(ligationSetsByLength[i]);
            }

            return itsNumErrorMsgs;

	}

	/**
	 * Calculates the penalty score for a probe.
	 * 
	 * @param pos The starting position of the probe in the sequence
	 * @param lengthIdx The length of the probe in the sequence
	 * @param isSense Whether the probe is the sense probe
	 * @param seqIndex The index of the searched sequence
	 * @return The probe's penalty score
	 */
	protected float scoreProbe(int pos, int lengthIdx, boolean isSense,int seqIndex) {
            
            float penalty = 99.9F;
            float runLenTerm = 0F;
            float runLenSqr = 0F;
            float hairPinTerm = 0F;
            float hairPinSqr = 0F;
            float hairPin3EndSqr = 0F;
            float selfDimerTerm = 0F;
            float dimer3EndSqr = 0F;
            float selfDimerSqr = 0F;
            float qualifyingSecStructure = 0F;
            float tmTerm = 0F;
            float tmTermSqr = 0F;
            float templlatePenaltyVal=0F;
            
            // Positions out of range, in an avoided region or holding an ambiguous base get the
            // 99.9 penalty without touching any failure counter.
            if ((pos < 0) || ((pos + itsMinLen + lengthIdx) > itsSeqLen) || (itsAvoidRegions.isInAvoidedRegion(pos, lengthIdx))	|| (itsHasAmbiguousBase[pos][lengthIdx])) {
                return penalty;
            }
            int length = itsMinLen + lengthIdx;
            if ((pos < 0) || ((pos +length) > itsSeqLen) || (qualifyingSecStructure >= 1)) {
                itsFailedPos++;
                return penalty;
            }
            int rlIdx = itsRunLen[pos][lengthIdx];
		
            // A run within the allowed maximum is reduced by one, so a run exactly at the limit
            // still counts less than one above it.
            if ((rlIdx > 0) && (rlIdx <= parameters.getMaxRunLen())) {
                rlIdx--;
            }
		
            runLenTerm = itsRunLenWt * ((1.0F * rlIdx));
            runLenSqr = runLenTerm * runLenTerm;
            // Each term is squared and must stay below 1 to continue, so any single weighted term
            // of magnitude 1 or more rejects the probe and counts one failure type.
            if (runLenSqr < 1) {
		float hairPinDG = 0.0F, dimerDG = 0.0F, senseHairPinDG = 0.0F;
		float senseDimerDG = 0.0F;

		// In SNP mode only probes starting before the SNP location (in base-sequence coordinates)
		// get hairpin and dimer values; other positions keep zero terms.
		if (itsOligoSearchLocation == 3) { //SNP mode
                    if (pos < itsSeqSnpLocation - itsSubStringOffset) {
                        hairPinDG = itsSenseHPInternalDG[pos][lengthIdx];
                        dimerDG = itsSenseDimerInternalDG[pos][lengthIdx];

                        senseHairPinDG = its3EndHairpinWt * itsSenseHP3EndDG[pos][lengthIdx];
                        hairPin3EndSqr = senseHairPinDG * senseHairPinDG;

                        senseDimerDG = itsSelf3EndDimerWt * itsSenseDimer3EndDG[pos][lengthIdx];
                        dimer3EndSqr = senseDimerDG * senseDimerDG;
                    }
		} else {

                    hairPinDG = itsHpinDG[pos][lengthIdx];
                    dimerDG = itsDimerDG[pos][lengthIdx];

		}

		hairPinTerm = itsHairpinWt * hairPinDG;
		hairPinSqr = hairPinTerm * hairPinTerm;

		if ((hairPinSqr < 1) && (hairPin3EndSqr < 1)) {
                    selfDimerTerm = itsSelfDimerWt * dimerDG;
                    selfDimerSqr = (selfDimerTerm * selfDimerTerm);

                    if ((selfDimerSqr < 1) && (dimer3EndSqr < 1)) {
                            boolean isUniversalPrimer=false;
                            isUniversalPrimer=checkUniversalPrimer(pos,lengthIdx,length,isSense);
                            float tmDiff=0f;
                            // When the neighbouring universal-primer bases match,
                            // checkUniversalPrimer has already stored an extended Tm, which must
                            // not be overwritten here.
                            if(!isUniversalPrimer){
                                if(isSense){
                                    itsTm[pos][lengthIdx]=calcTm(pos, pos +length- 1);
                                }else{
                                    rightTm[pos][lengthIdx]=calcTm(pos, pos +length- 1);
                                }
                            }
                            if(isSense){
                                tmDiff = (itsTm[pos][lengthIdx] - itsIdealTm);
                            }else{
                                tmDiff = (rightTm[pos][lengthIdx] - itsIdealTm);
                            }
                            tmTerm = itsTmWt * tmDiff;
                            // A weighted Tm deviation of +1 or more counts as too high and -1 or
                            // less as too low; either also fails the squared test below.
                            if (tmTerm >= 1) {
				itsFailedHiTm++;
                            }
                            if (tmTerm <= -1) {
				itsFailedLoTm++;
                            }

                            tmTermSqr = tmTerm * tmTerm;

                            if (tmTermSqr < 1) {
                                if(parameters.isAvoidTemplateStruct()&&searchParams.getPamArraySearchType()==0){
                                    templlatePenaltyVal=templatePenalty.getLoopPenalty(pos, lengthIdx, true);
                                }
                                if(templlatePenaltyVal<1){
                                    int temp=0;
                                        penalty = (runLenSqr + tmTermSqr + hairPinSqr + selfDimerSqr+ qualifyingSecStructure + hairPin3EndSqr + dimer3EndSqr+templlatePenaltyVal);
                                        // Only antisense penalties are written here; the sense
                                        // penalty is stored by the caller.
                                        if(!isSense){
                                            rightDemerits[pos][lengthIdx]=penalty;
                                        }
                                }else{
                                    failedTemplateCount++;
                                }
                            }
                    } else {
                            itsFailedDimer++;
                    }
		} else {
                    itsFailedHpin++;
		}
            } else {
		itsFailedRun++;
            }
		return penalty;
	}
        
	/**
	 * Checks whether the three bases next to the probe match the end of the universal primer;
	 * if they do, the probe's Tm is calculated including those bases.
	 */
	public boolean checkUniversalPrimer(int pos,int lengthIdx,int length, boolean isSense){
            boolean isUniversalPrimer=false;
            // Exactly three bases next to the probe are compared, and all three must match for the
            // Tm to include them.
            int maxPrimerLen=3;
            int nLenOfMatch=0;
            int start=0,index=0,end=0;
            if(searchParams.getPamArrayProbeParam().isOutputSenseProbe()){
                if(isSense){
                    if(pos-maxPrimerLen>=0){
                        index=1;
                        start=pos-1;
                        for(end=pos-1;index<=maxPrimerLen;end--){
                            if(start<0){
                                break;
                            }
                            if(itsBaseSeq.charAt(start)==SequenceUtil.complementBase(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).charAt(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length()-index))){
                                nLenOfMatch++;
                            }
                            start--;
                            index++;
                        }
                        if(maxPrimerLen==nLenOfMatch){
                            // The sense Tm then spans the three preceding bases as well as the
                            // probe.
                            itsTm[pos][lengthIdx]=calcTm(pos-maxPrimerLen, pos +length- 1);
                            isUniversalPrimer=true;
                        }
                    }
                }else{
                    // The antisense probe is followed by three bases that must all lie inside
                    // itsBaseSeq.
                    if(pos+length+maxPrimerLen<=itsBaseSeq.length()){
                        index=0;
                        end=pos+length+1;
                        for(start=pos+length;index<maxPrimerLen;start++){
                            if(end>itsBaseSeq.length()){
                                break;
                            }
                            if(itsBaseSeq.charAt(start)==SequenceUtil.complementBase(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).charAt(index))){
                                nLenOfMatch++;
                            }
                            end++;
                            index++;
                        }
                        if(nLenOfMatch==maxPrimerLen){
                            // The antisense Tm then spans the probe plus the three following
                            // bases.
                            rightTm[pos][lengthIdx]=calcTm(pos, pos +length-1+maxPrimerLen);
                            isUniversalPrimer=true;
                        }
                    }
                }
            }else{
                if(isSense){
                    if(pos-maxPrimerLen>=0){
                        index=1;
                        start=pos-1;
                        for(end=pos-1;index<=maxPrimerLen;end--){
                            if(start<0){
                                break;
                            }
                            if(SequenceUtil.complementBase(itsBaseSeq.charAt(start))==SequenceUtil.complementBase(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).charAt(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).length()-index))){
                                nLenOfMatch++;
                            }
                            start--;
                            index++;
                        }
                        if(maxPrimerLen==nLenOfMatch){
                            itsTm[pos][lengthIdx]=calcTm(pos-maxPrimerLen, pos +length- 1);
                            isUniversalPrimer=true;
                        }
                    }
                }else{
                    if(pos+length+maxPrimerLen<=itsBaseSeq.length()){
                        index=1;
                        end=pos+length+1;
                        for(start=pos+length;index<=maxPrimerLen;start++){
                            if(end>itsBaseSeq.length()){
                                break;
                            }
                            if(SequenceUtil.complementBase(itsBaseSeq.charAt(start))==SequenceUtil.complementBase(extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).charAt(index-1))){
                                nLenOfMatch++;
                            }
                            end++;
                            index++;
                        }
                        if(maxPrimerLen==nLenOfMatch){
                            rightTm[pos][lengthIdx]=calcTm(pos, pos +length-1+maxPrimerLen);
                            isUniversalPrimer=true;
                        }
                    }                    
                }
            }
            return isUniversalPrimer;
        }

	/**
	 * Tries to pair two probes with given starting positions and lengths.  If the two 
	 * probes pass all tests and thresholds they are added as a valid pair to the TreeSet for the
	 * given oligo (mask) type.  The TreeSet can be specified to only contain <param alternateCount> pairs which are
	 * ranked based on their calculated demerit.
	 *
	 * @param senseIdx The starting position of the sense probe in the base sequence
	 * @param senseLen The length of the sense probe
	 * @param antiIdx The starting position of the antisense probe
	 * @param antiLen  The length of the antisense probe
	 * @param seqIndex The index of the searched sequence
	 * @return 1 if the pair was accepted, -2 if the ligation site is not unique, otherwise -1
	 */
        
	public int tryPair(int senseIdx, int senseLen, int antiIdx, int antiLen, int seqIndex) {
            if(searchParams.getPamArraySearchType()==1){
                //Check if overlap mutation
                if (overlapsMutation(senseIdx,senseLen,antiIdx,antiLen) == false)
			return -1;
            }
		
            float senseGCPer = calcGCPercent(senseIdx, senseLen);
		
            if ((senseGCPer < (searchParams.getPamArrayProbeParam().getGCPerMin())) || (senseGCPer > (searchParams.getPamArrayProbeParam().getGCPerMax()))) {
                return -1;
            }
		
            float antiGCPer = calcGCPercent(antiIdx, antiLen);
		
            if ((antiGCPer < (searchParams.getPamArrayProbeParam().getGCPerMin())) || (antiGCPer > (searchParams.getPamArrayProbeParam().getGCPerMax()))) {
                return -1;
            }
		
            if (Math.abs(antiGCPer - senseGCPer) > (searchParams.getPamArrayProbeParam().getMaxGCPerMismatch())) {
                return -1;
            }

            // The ligation-site window is the 20 bases from 10 before to 10 after the antisense
            // start, so antiIdx must lie at least 10 from either end of itsBaseSeq or substring
            // throws.
            String sLigationSite=itsBaseSeq.substring(antiIdx-10,antiIdx+10);
            if(searchParams.getPamArraySearchType()==0){
                if(!itsLigationVerifier.isATRich(sLigationSite,sLigationSite.length(),true)){
                    return -1;
                }
            }
            if(searchParams.getPamArrayProbeParam().isUniqueLigationSite()){
		if(!itsLigationVerifier.isValidLigationSite(sLigationSite, seqIndex, true)){
                    failedLigationCount++;
                    return -2;
		}
            }

            // Amplicon length is the 5' universal sequence, one base, both hybridising parts (each
            // itsMinLen plus its length index) and one more base, then the 3' universal sequence;
            // with blocks of 20 and 22, itsMinLen 20 and indexes 5 and 3 this is 20+1+25+23+1+22 =
            // 92.
            int ampliconLen=
		this.extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).length()+
		1+senseLen+itsMinLen+antiLen+itsMinLen+1+this.extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length();
		if(ampliconLen<searchParams.getPamArrayProbeParam().getAmpliconLenMin()||ampliconLen>searchParams.getPamArrayProbeParam().getAmpliconLenMax()){
			return -1;
		}
            
            //Checking cross Dimer
            if (!(calcCDimersAndBonds(new StringBuffer(itsBaseSeq.substring(senseIdx, senseIdx + senseLen + itsMinLen)),
		new StringBuffer(itsBaseSeq.substring(antiIdx, antiIdx + antiLen + itsMinLen))).itsDgValueInternal <= (searchParams.getPamArrayProbeParam().getCrossDimerInternalDG()))) {
                    return -1;
            }
		
            if (!(Math.abs(itsTm[senseIdx][senseLen] - rightTm[antiIdx][antiLen]) <= searchParams.getPamArrayProbeParam().getMaxTmMismatch())) {
                    return -1;
            }

            int senseStartIndex=senseIdx;
            int senseProbeLength=senseLen;
            int antiStartIndex=antiIdx;
            int antiProbeLength=antiLen;
            
            TProbe senseProbe= new TProbe(senseStartIndex, senseProbeLength, scores[senseStartIndex][senseLen], itsTm[senseStartIndex][senseLen]);
            TProbe antiProbe = new TProbe(antiStartIndex, antiProbeLength, rightDemerits[antiStartIndex][antiProbeLength], rightTm[antiStartIndex][antiProbeLength]);
                
            float pair_demerit = (senseProbe.getDemerit() + antiProbe.getDemerit()) / 2;
            
            if (pair_demerit >= 1) {
                return -1;
            }
                
            TProbePair pair = new TProbePair(senseProbe, antiProbe, pair_demerit);
                
            // Pairs that straddle a mutation boundary are held apart and only used by
            // finalizeProbes when no other pair was found; spansMutation is set as a side effect
            // of overlapsMutation for the current pair.
            if(searchParams.getPamArraySearchType()==1 && mutationMode && spansMutation){	
		pendingPairs.add(pair);
		if(bestProbeSearch){
                    // Only alternateCount pending pairs are kept; the last one in the set's order is
                    // removed once the limit is passed.
                    if (pendingPairs.size() > alternateCount) {
                        pendingPairs.remove(pendingPairs.last());
                    }
		}
            }else{
		if(!searchParams.getPamArrayProbeParam().isUniqueLigationSite()){
                    itsOligoSetArray[getSearchStrand()].add(pair);

                    if(bestProbeSearch){
                        // The shared set is trimmed the same way, keeping its size at or below
                        // alternateCount.
                        if (itsOligoSetArray[getSearchStrand()].size() > alternateCount) {
                            itsOligoSetArray[getSearchStrand()].remove(itsOligoSetArray[getSearchStrand()].last());
                        }
                    }
		}else{
                    // The bucket index is the amplicon length minus the minimum, so it falls in 0
                    // to max-min only because the range check above already rejected lengths
                    // outside it.
                    int index=ampliconLength(pair)-searchParams.getPamArrayProbeParam().getAmpliconLenMin();
                    ligationSetsByLength[index].add(pair);
                    // Each amplicon-length bucket keeps at most maxPerLength pairs, dropping the
                    // last one in the set's order, so the limit is per length rather than the
                    // overall alternateCount.
                    if (bestProbeSearch&&ligationSetsByLength[index].size() > maxPerLength) {
			ligationSetsByLength[index].remove(ligationSetsByLength[index].last());
                    }
		}
            }
         return 1;
	}
	
	private void finalizeProbes() {
		
		// A stuffer index is drawn uniformly from minStufferIndex to maxStufferIndex inclusive, 1
		// to 124, and redrawn until it is unused.
		int targetIndex=(int) (minStufferIndex+Math.random() * (maxStufferIndex-minStufferIndex+1));

		if(usedStufferIndexes.size()!=0){
			// usedStufferIndexes is static and shared by all searches, so once all 124 indexes are
			// taken this loop never ends.
			while(usedStufferIndexes.contains(new Integer(targetIndex))){
				targetIndex=(int) (minStufferIndex+Math.random() * (maxStufferIndex-minStufferIndex+1));
			}
			usedStufferIndexes.add(new Integer(targetIndex));
		}else{
			usedStufferIndexes.add(new Integer(targetIndex));
		}
		
		if(mutationMode){
			// In mutation mode the pending straddling pairs are used only when no other pair was
			// accepted; otherwise they are discarded.
			if(this.itsOligoSetArray[getSearchStrand()].size()==0){
				this.itsOligoSetArray[getSearchStrand()].addAll(pendingPairs);
			}else{
				pendingPairs.clear();
			}
		}                
		
			
		ArrayList probePairs = new ArrayList(itsOligoSetArray[getSearchStrand()]);
                
		int mutationNo = 0;
                if (mutations.size() > 0) {
			mutationNo = ((Mutation)mutations.get(0)).getMutationNo();
		}
		// The set is emptied and refilled with PamArrayProbePair objects, which getProbesList
		// casts to, so it must run after the TProbePair copy above.
		itsOligoSetArray[getSearchStrand()].clear();	
                                                                
		for (Iterator i = probePairs.iterator(); i.hasNext();) {
			TProbePair pair = (TProbePair) i.next();
			TProbe sProbe1 = (TProbe)pair.getProbe1();
			TProbe sProbe2 = (TProbe)pair.getProbe2();
			
			PamArrayProbe probe1 = new PamArrayProbe();
			probe1.setSetNo(setNo);
			
			probe1.setProbeSearchType(0);
			probe1.setProbeType(1);
			
			probe1.setType(getSearchStrand());
			
			int offset=0;
			
			setSenseProperties(sProbe1.getStartIndex()+offset, sProbe1.getLength(), probe1);
			
			if(searchParams.getPamArrayProbeParam().isOutputAntiSenseProbe()){
                            
				probe1.setBases(SequenceUtil.reverseComplement(probe1.getBases()));
				
				probe1.setUniversalSeq(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd());
				probe1.setNucleotide(this.searchParams.getPamArrayProbeParam().getNucleotideAt5PEnd());
				
				probe1.setProbeType(2);
				// After reverse-complementing, the start position is moved to the probe's last
				// base, the 5' end of the reversed strand.
				probe1.setStartPos(probe1.getstartPos()+probe1.getLength()-1);
			}else{
				probe1.setUniversalSeq(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd());
				probe1.setNucleotide(this.searchParams.getPamArrayProbeParam().getNucleotideAt3PEnd());                                
				probe1.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_"+targetIndex));
			}
			
			PamArrayProbe probe2 = new PamArrayProbe();
			probe2.setSetNo(setNo);
			
			
			
			probe2.setProbeSearchType(0);
			probe2.setProbeType(2);
			
			probe2.setType(getSearchStrand());
			
			setSenseProperties(sProbe2.getStartIndex()+offset, sProbe2.getLength(), probe2);
			try{
				probe2.setTm(decimalFormat.parse(decimalFormat.format(sProbe2.itsTm)).floatValue());
                                probe2.setDemerit(sProbe2.itsDemerit);
				// Rating is 100 times one minus the square root of demerit over the maximum; a
				// demerit of a quarter of the maximum gives 50.
				float rating= (float) (100*(1-(Math.sqrt((sProbe2.itsDemerit)/maxScore))));
                                probe2.setRating(decimalFormat.parse(decimalFormat.format(rating)).floatValue());                              
			} catch (Exception e)
			{
				e.printStackTrace();
			}
                        
                        
			
			if(searchParams.getPamArrayProbeParam().isOutputAntiSenseProbe()){
                            
				probe2.setBases(SequenceUtil.reverseComplement(probe2.getBases()));
				
				probe2.setUniversalSeq(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd());
				probe2.setNucleotide(this.searchParams.getPamArrayProbeParam().getNucleotideAt3PEnd());
				
				probe2.setProbeType(1);
				probe2.setStartPos(probe2.getstartPos()+probe2.getLength()-1);
                                
				probe2.setStufferSeq(PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_"+targetIndex));
                                
			}else{
				probe2.setUniversalSeq(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd());
				probe2.setNucleotide(this.searchParams.getPamArrayProbeParam().getNucleotideAt5PEnd());
			}
//			adjust start position
			
			if(mutationMode&&mutations.size()>=1){
				boolean inverse=false;
				int mutationPos=(((Mutation)mutations.get(0)).getStartPosition());
				// Start positions are shifted so the first mutation's start maps to
				// mutationOffset.
				offset=mutationOffset-mutationPos;
                                
				probe1.setStartPos(probe1.getstartPos()+offset);
				probe2.setStartPos(probe2.getstartPos()+offset);
			}
			
			List paProbes = new ArrayList();
			// With antisense output the probe order in the pair is swapped so the probes are
			// listed in the order they are output.
			if (searchParams.getPamArrayProbeParam().isOutputAntiSenseProbe()) {
				paProbes.add(probe2);
				paProbes.add(probe1);
			} else {
				paProbes.add(probe1);
				paProbes.add(probe2);
			}

			PamArrayProbePair paPair = new PamArrayProbePair(paProbes, pair.getDemerit());
			paPair.setSetNo(setNo);
			// This length counts only the probes and the two universal blocks plus two bases, the
			// same formula as ampliconLength.
			paPair.setAmpliconLength(probe1.getLength()+probe2.getLength()+
		this.extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length()+
		this.extractBlocks(searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).length()+2);
			paPair.setRating((probe1.getRating()+probe2.getRating())/2);
			if(searchParams.getPamArraySearchType()==1){
				paPair.setMutationNo(mutationNo);
			}
			
			itsOligoSetArray[getSearchStrand()].add(paPair);
		}
	}
	
	

	/**
	 * Get Amplicon Length for a given probe pair
	 *
	 * @param pair The TProbePair object
	 * @return The Amplicon length
	 */
	public int ampliconLength(TProbePair pair){
		int result=0;
		// Uses the length indexes iL0 and iL1, so itsMinLen is added once per probe.
		return result=pair.iL0+pair.iL1+itsMinLen*2+2+this.extractBlocks(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt3PEnd()).length()+this.extractBlocks(this.searchParams.getPamArrayProbeParam().getUniversalPrimerSeqAt5PEnd()).length();
	}

	/**
	 * Get the oligo (mask) list created for this search instance
	 *
	 * @return The Array of TProbePair objects
	 */
	public List getOligoList() {
		return new ArrayList(itsOligoSetArray[getSearchStrand()]);
	}
	
	@Override
	public List getProbes(){
		
		List probesList = new ArrayList();
		
		Iterator pairsItr = itsOligoSetArray[getSearchStrand()].iterator();
		while (pairsItr.hasNext()) {
			Iterator probesItr = ((PamArrayProbePair) pairsItr.next()).getProbesList().iterator();
			while (probesItr.hasNext()) {
				{
					probesList.add((PamArrayProbe) probesItr.next());
				}
			}
		}
		return probesList;
	}
	

	/**
	 * Checks if a probe pair spans all of the mutations
	 * 
	 * @param senseStartIndex The start position of the sense probe
	 * @param senseLength The length of the sense probe
	 * @param antiStartIndex The start position of the antisense probe
	 * @param antiLength The length of the antisense probe
	 * @return Truth value indicating success or failure
	 */
	boolean overlapsMutation(int senseStartIndex,int senseLength,int antiStartIndex,int antiLength) {
		boolean overlap = false;
		
		int senseStartPos = senseStartIndex;
		// End positions are inclusive: start plus itsMinLen plus the length index, minus one.
		int senseEndPos = senseStartIndex+itsMinLen+senseLength-1;
		int antiStartPos = antiStartIndex;
		int antiEndPos = antiStartIndex+itsMinLen+antiLength-1;

		int leftPaddingBases = 0;
		int rightPaddingBases = 0;
		
		int startPos=-1;
		int endPos=-1;
		
		boolean singleSnpMode = false;
		int minInsertSize = 20;
		spansMutation = false;
		if (mutations.size() >= 1) {
			Mutation firstMut = (Mutation)mutations.get(0);
			Mutation lastMut = (Mutation)mutations.get(mutations.size() - 1);

			startPos = firstMut.getStartPosition();
			endPos = lastMut.getEndPosition();

			// A single one-base mutation of type ">" is treated as a single substitution.
			if (((endPos + 1 - startPos) == 1) && (firstMut.getMutationType().equals(">"))) {
				singleSnpMode =true;
			}

		}
		if (mutationMode == false) {
			if (singleSnpMode == true) {
				if(mutations.size()!=1)
					return false;
				Mutation firstMut = (Mutation)mutations.get(0);
				// The substituted base must sit at the sense probe's last base or the antisense
				// probe's first base, the ligation junction.
				if((itsOrigSeq.charAt(senseEndPos)!=firstMut.getNewBases().charAt(0))&&(itsOrigSeq.charAt(antiStartPos)!=firstMut.getNewBases().charAt(0))){
					return false;
				}
				if(((senseEndPos==(firstMut.getEndPosition()-1)))||(antiStartPos==(firstMut.getStartPosition()-1))){
					return true;
				}
				return false;
			} else {
				overlap = coversAllMutations(senseStartPos,senseEndPos,antiStartPos,antiEndPos);
			}
		} else {
			// Mutation positions are 1-based, hence the minus one against 0-based probe indexes.
			if (senseStartPos >= (startPos - 1 + leftPaddingBases) && antiEndPos <= (endPos - 1 - rightPaddingBases)) {
				overlap = true;
			}
			else if(senseStartPos<=(startPos-1)&&antiEndPos<=(startPos-1))
				overlap=false;
			else if(senseStartPos>=(endPos-1)&&antiEndPos>=(endPos-1))
				overlap=false;
			else if(senseStartPos>=(startPos-1)&&antiEndPos<=(endPos-1))
				overlap=false;
			else
			{
				overlap=true;
				spansMutation=true;
			}
		}	
		return overlap;
	}
	
	/**
	 * Checks if a probe pair is within the bound of the mutations 
	 * @param senseStartIndex The start position of the sense probe
	 * @param senseEndPos The end position of the sense probe
	 * @param antiStartIndex The start position of the antisense probe
	 * @param antiEndPos The end position of the antisense probe
	 * @return Truth value indicating success or failure
	 */
	boolean coversAllMutations(int senseStartIndex,int senseEndPos,int antiStartIndex,int antiEndPos){
            
		int countluckyMutation = 0;		

		//Check if probe pair is within the bound of all mutations? 
		for (int muIdx = 0; muIdx < mutations.size(); muIdx++){
			Mutation mut = (Mutation)mutations.get(muIdx);
			// The scan stops at the first mutation outside the pair, so all mutations count only
			// if each lies inside it.
			if (mut.getStartPosition() - 1 >= senseStartIndex && mut.getEndPosition() - 1 <= antiEndPos) {
				countluckyMutation++;
			} else {
				break;
			}
		}
		
		if (countluckyMutation == mutations.size()) { //Probe pair is within the bound of all mutations
			//check mutation at both sense probe end or/and anti-sense probe start?
			for (int muIdx = 0; muIdx < mutations.size(); muIdx++) {
				Mutation mut = (Mutation)mutations.get(muIdx);
				// The pair qualifies only if some mutation also covers the ligation junction, at
				// the sense end or antisense start.
				if ((senseEndPos >= mut.getStartPosition() - 1) && (senseEndPos <= mut.getEndPosition() - 1)) {/*inclusive*/
					return true;
				} else if ((antiStartIndex >= mut.getStartPosition() - 1) && (antiStartIndex <= mut.getEndPosition() - 1)) {/*inclusive*/
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Extracts the content of blocks in a string.  The symbols <> indicate the start and
	 * end of a block within a string. 
	 * @param baseSeq The sequence
	 * @return  The final result in trimmed string format
	 */
	public String extractBlocks(String baseSeq){
		String result="";
		int fromLoc=0;
		// Text between a '>' and the next '<' is collected, with blocks joined by spaces; a string
		// without '>' gives an empty result.
		while(baseSeq.indexOf('>',fromLoc)!=-1){
			int location=fromLoc;
			if(baseSeq.charAt(location)=='>'&&((location+1)!=baseSeq.length())&&baseSeq.charAt(location+1)!='<'&&baseSeq.indexOf('<',location)!=-1){
				result+="  "+baseSeq.substring(location+1,baseSeq.indexOf('<',location-1));
			}
			fromLoc++;
		}
		return result.trim();
	}
}
