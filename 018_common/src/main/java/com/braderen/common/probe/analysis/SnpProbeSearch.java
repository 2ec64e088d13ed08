/*
 * Scores one fixed probe placement and then builds its SNP-variant counterpart. searchSubRange
 * slices the 1-based range, optionally with the SNP's feature bases already substituted.
 * locateTarget picks the match of the search sequence, or of its reverse complement, nearest the
 * middle. The base tables (numeric bases, cumulative dH/dS, runs, hairpins and dimers) are filled
 * before evaluateSenseOligos scores that placement and aliases strand set 1 to set 0.
 * buildMutantProbes then changes the SNP base in itsBaseSeq, rebuilds the same tables and
 * re-scores each collected probe, returning original and mutant copies side by side. bestStartRow,
 * bestLengthIndex and searchSeq carry the chosen placement between these steps.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

 public class SnpProbeSearch extends ProbeSearch{

     private ProbeParameters probeParams;
     /** the strand, 0 sense or 1 anti-sense, of the best probe found */
     private int itsBestOligoType;
     private String searchSeq;
     /**
      * 0-based row of the chosen placement in itsBaseSeq; set by locateTarget and rewritten by
      * evaluateSense.
      */
     private int bestStartRow = 0;
     private int bestLengthIndex = 0;
     /**
      * True when only the reverse complement matched, which makes getSearchStrand return 1.
      */
     private boolean reversed = false;
     private int foundIndex;
     /**
      * When true, the search runs on the sequence with the SNP bases already in place, and
      * buildMutantProbes scores the unmodified sequence instead.
      */
     private boolean useSnpBase = false;
     
     public SnpProbeSearch(String oligoName, Snp snp,
             SearchProgressModel progressModelForController,
             ProbeParameters probeParams,
             ReactionConditions reactionConditions,
             SelectedSeqInfo selectedSeqInfo,
             String searchSeq) {
         super(oligoName, snp, progressModelForController, probeParams,
                 reactionConditions, selectedSeqInfo, new HomologyAvoidRegions());
		  
		 this.probeParams = probeParams;
         this.searchSeq = searchSeq;

         // The minimum length equals the search sequence length, so length index 0 spans exactly
         // the search sequence.
         itsMinLen= this.searchSeq.length();
         itsSenseDemeritLim = 4.0F;
         itsAntiSenseDemeritLim = 4.0F;
         
     }

     public SnpProbeSearch(String oligoName, Snp snp,
             SearchProgressModel progressModelForController,
             ProbeParameters probeParams,
             ReactionConditions reactionConditions,
             SelectedSeqInfo selectedSeqInfo,
             String searchSeq, boolean useSnpBase) {
         super(oligoName, snp, progressModelForController, probeParams,
                 reactionConditions, selectedSeqInfo, new HomologyAvoidRegions());
		  
		 this.probeParams = probeParams;
         this.searchSeq = searchSeq;

         itsMinLen= this.searchSeq.length();
         itsSenseDemeritLim = 4.0F;
         itsAntiSenseDemeritLim = 4.0F;
         // The only difference from the other constructor; with that one the search runs on the
         // unmodified sequence.
         this.useSnpBase = useSnpBase;
     }


     @Override
     public int searchSubRange(int itsSenseStartPos, int itsSenseEndPos) {
         if( itsSelectedSeqInfo.getSeqLength() > itsSenseStartPos && itsSenseEndPos > itsSenseStartPos) {
        	 
             itsOligoSearchLocation = 2;
             // An SNP-specific evaluation switches the search location code to 4.
             if(isSnpSpecificEvaluate()) {
            	 itsOligoSearchLocation = 4;
             }
             itsSubStringOffset = itsSenseStartPos - 1;
			 
			 this.itsSenseStartPos = itsSenseStartPos;
			 this.itsSenseEndPos = itsSenseEndPos;
			 itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
			 if(useSnpBase){
			  int pos = itsSnp.getSNPLocation();
			  String replaceBase = itsSnp.getCurrentFeatureBases();
			  StringBuffer temp = new StringBuffer(itsOrigSeq);
			  // Replaces the base at the 1-based SNP location in a copy of the whole sequence
			  // before slicing, so the slice and the match search see the variant.
			  temp.replace(pos - 1, pos , replaceBase);
			  itsBaseSeq = temp.toString().substring(itsSenseStartPos - 1, itsSenseEndPos);
			 }
             itsSeqLen = itsBaseSeq.length();
			 
             // Stops before any table is built when neither form of the search sequence occurs in
             // the slice.
             if (locateTarget() == 1){
                return itsNumErrorMsgs;
            }

             // The table steps must run in this order, because evaluateSense reads the run,
             // hairpin and dimer tables at bestStartRow.
             initialize();
             TranslateBaseToNumeric();
             calcCumulativeDHandDS();
             findRuns();
             setAmbiguousBaseArray();
             findInternalHairpinsAndDimers();
             evaluateSenseOligos();
             evaluateAntiSenseOligos();
             select();
         }else{
             setErrorMsg( ProbeBundle.getValue("SMALL_AMPLICON") );
         }
         return itsNumErrorMsgs;
     }

     @Override
     protected ArrayList buildMutantProbes(){
         ArrayList result = new ArrayList();
		 int oligoType = getSearchStrand();
         Iterator iter = collectProbes(oligoType).iterator();
		 String replaceBase = itsSnp.getCurrentFeatureBases();
		 StringBuffer temp = new StringBuffer(itsBaseSeq);
		 // Converts the 1-based SNP location to a slice index: location 150 with offset 100 gives
		 // index 49.
		 int pos = itsSeqSnpLocation - itsSubStringOffset -1;
		 temp.replace(pos, pos+1, replaceBase);
		 itsBaseSeq = temp.toString();
		 // With useSnpBase the search already ran on the variant, so here the slice reverts to the
		 // unmodified original and that becomes the comparison sequence.
		 if(useSnpBase){
		  itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		 }
		 // The tables are rebuilt on the mutant sequence so that evaluateMutant and the
		 // table reads below reflect it.
		 TranslateBaseToNumeric();
         calcCumulativeDHandDS();
         findRuns();
         setAmbiguousBaseArray();
         findInternalHairpinsAndDimers();
		 Probe probe;
		 String mutantProbeBase = "";
		 // Each probe adds two entries, the original and its mutant, so the loop stops once there
		 // are as many pairs as maxOutputs.
		 int numPossibleMutantProbes = maxOutputs;
         while(iter.hasNext()){
             probe = (Probe)iter.next();
			 // Originals are typed 2 on the sense strand and 4 on the anti-sense strand; their
			 // mutant copies get 3 and 5 below.
			 if(oligoType == 0){
				 probe.setType(2);
			 }else{
				 probe.setType(4);
			 }
			 
             int lengIndex = probe.getLength() - itsMinLen; 
			 int startRowIndex;
			 if(getSearchStrand() == 0){	 
				 startRowIndex = probe.getstartPos() - itsSubStringOffset - 1;
			 }else{
				 // For strand 1 the stored start is the 1-based position of the last covered base.
				 // With offset 100, itsMinLen 20, length index 0 and start 140, the row is 20 and
				 // the probe covers indexes 20 to 39.
				 startRowIndex = probe.getstartPos()- itsSubStringOffset - lengIndex - itsMinLen;
			 }

             float demerit = evaluateMutant(startRowIndex, lengIndex);
			 if(demerit >= itsSenseDemeritLim){
				 demerit = itsSenseDemeritLim - 0.1F;
			 }

             // The original is copied into the result before its mutant copy is changed, so the
             // pair stays distinct.
             result.add(new Probe(probe));
			 probe = new Probe(probe);
			 probe.setDemerit(demerit);
             // Rating falls as the square root of demerit over maxScore; if maxScore is
             // 16, a demerit of 4 gives 100 × (1 − 0.5) = 50.
             float rating = (float)(100.0 * (1.0 - Math.sqrt( demerit/maxScore )));
             try{
                 // Format then parse rounds the value to decimalFormat's precision. If a parse
                 // fails, the fields after it keep their copied values and the probe is still
                 // added.
                 rating = decimalFormat.parse( decimalFormat.format(rating) ).floatValue();
                 probe.setRating( rating );
                 probe.setStatus( SequenceUtil.searchStatusFor(rating) );
                 // These table reads come from the rebuilt mutant tables, and itsTm was filled by
                 // evaluateMutant for this row.
                 probe.setRunLength( itsRunLen[startRowIndex][lengIndex] );
                 probe.setTm( decimalFormat.parse( decimalFormat.format( itsTm[startRowIndex][lengIndex] )).floatValue() );
                 probe.setGCPer( decimalFormat.parse( decimalFormat.format( calcGCPercent(startRowIndex, lengIndex) )).floatValue() );
                 probe.setDimerBondIntr((byte)itsDimerLen[startRowIndex][lengIndex] );
                 probe.setDimerDgIntr( decimalFormat.parse( decimalFormat.format(itsDimerDG[startRowIndex][lengIndex]) ).floatValue() );
                 probe.setHPBondIntr(itsHpinLen[startRowIndex][lengIndex] );
                 probe.setHPDgIntr( decimalFormat.parse( decimalFormat.format(itsHpinDG[startRowIndex][lengIndex]) ).floatValue() );
			 }catch(ParseException pe){
				 pe.printStackTrace();
			 }
			 if(oligoType == 0){
				 // The bases are re-read from the changed sequence, so the mutant probe carries
				 // the substituted base.
				 probe.setBases( itsBaseSeq.substring(startRowIndex, startRowIndex + itsMinLen + lengIndex) );
				 probe.setType(3);
			 }
			 if(oligoType == 1){
				 // Anti-sense probes store the reverse complement of the changed slice.
				 probe.setBases( SequenceUtil.reverseComplement(itsBaseSeq.substring(startRowIndex, startRowIndex + itsMinLen + lengIndex)) );
				 probe.setType(5);
			 }
			 result.add(probe);
			 if((result.size() / 2) == numPossibleMutantProbes){
				 break;
			 }
         }
		 // An empty result only happens when collectProbes returned nothing for this strand.
		 if(result.isEmpty()){
           setErrorMsg(formaSearchErrMsg("Mutant " + itsOligoName));
         }
         return result;   
     }

     // Finds the occurrence of the search sequence (or its reverse complement) nearest the middle of the base sequence.
     private int locateTarget(){
		foundIndex = itsBaseSeq.indexOf(searchSeq);
		if(foundIndex > -1){
		 int midIndex = itsBaseSeq.length() / 2;
		 int minDistance = Math.abs(midIndex - foundIndex); 
		 int result = foundIndex;
		 while(result != -1){
		  result = itsBaseSeq.indexOf(searchSeq, result+1);
		  int distance = Math.abs(midIndex - result);
		  if(distance < minDistance){
		   minDistance = distance;
		   foundIndex = result;
		  }
		 }
		 itsBestOligoType = 0;
		 bestStartRow = foundIndex;
		 bestLengthIndex = 0;
		 
		}else{
		 // Only tried after the forward sequence is absent, so a forward match always takes
		 // priority.
		 foundIndex = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(searchSeq));
		 if(foundIndex < 0){
		   itsNumErrorMsgs = 1;
		   return 1;	 
		 }else{
		 int midIndex = itsBaseSeq.length() / 2;
		 int minDistance = Math.abs(midIndex - foundIndex); 
		 int result = foundIndex;
		 // Keeps a later match only when strictly closer to the middle; for a 40-base slice with
		 // matches at 5 and 30, 30 wins because its distance is 10 rather than 15.
		 while(result != -1){
		  result = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(searchSeq), result+1);
		  int distance = Math.abs(midIndex - result);
		  if(distance < minDistance){
		   minDistance = distance;
		   foundIndex = result;
		  }
		 }
		  reversed = true;
		  bestStartRow = foundIndex;
		  itsBestOligoType = 1;
		  // Keeps searchSeq in the form found in itsBaseSeq.
		  searchSeq = SequenceUtil.reverseComplement(searchSeq);
		 }

		}

      return itsNumErrorMsgs;
     }

    
    @Override
    protected float evaluateSense(int Row, int leng) {
		// evaluateSense writes its arguments into the best row and length fields that
		// evaluateSenseOligos later reads.
		bestStartRow = Row;
		bestLengthIndex = leng;
        float demerit = 99.9F;
        // A placement running past the slice returns 99.9 before any table is read.
        if( (bestStartRow < 0) || (bestStartRow + itsMinLen + bestLengthIndex) > itsSeqLen){
            return demerit;
        }

        int oligoLen = itsMinLen + bestLengthIndex;

		// A run within the allowed maximum counts one base less, so a single-base run adds no
		// penalty.
		int runLen = itsRunLen[bestStartRow][bestLengthIndex];
		if(runLen > 0 && runLen <= probeParams.getMaxRunLen()){
		 runLen = runLen - 1;
		}
		float runLenPenalty = itsRunLenWt * runLen;
		float runLenPenaltySq = runLenPenalty * runLenPenalty;

		float hairPinExternalDG = 0.0F;
		float dimerExternalDG = 0.0F;
        float hairPinDG = itsHpinDG[bestStartRow][bestLengthIndex];
        float dimerDG = itsDimerDG[bestStartRow][bestLengthIndex];
        float hairPinPenalty = itsHairpinWt * hairPinDG;
        float hairPinPenaltySq = hairPinPenalty * hairPinPenalty;
        float dimerDGPenalty = itsSelfDimerWt * dimerDG;
        float dimerDGPenaltySq = dimerDGPenalty * dimerDGPenalty;

		// Tm covers the inclusive span from the start row to its last base and is stored in itsTm,
		// where buildMutantProbes later reads it.
		itsTm[bestStartRow][bestLengthIndex] = calcTm(bestStartRow, bestStartRow + oligoLen -1);
        float tmDelta = (itsTm[bestStartRow][bestLengthIndex] - itsIdealTm);
        float tmPenalty = itsTmWt * tmDelta;
        // The demerit sums four squared weighted penalties; a Tm penalty of 1.5 alone adds 2.25.
        demerit = runLenPenaltySq + tmPenalty*tmPenalty + hairPinPenaltySq + dimerDGPenaltySq;

        // Values at or above the limit become the limit minus 0.1, for example 3.9 with the limit
        // of 4 set in the constructor.
        if(demerit >= itsSenseDemeritLim){
			 demerit = itsSenseDemeritLim - 0.1F;
        }

        return demerit;
    }

    @Override
    protected float evaluateAntiSense(int Row, int leng) {
        float demerit = 99.9F;
        // Uses the same range check and 99.9 result as evaluateSense, but caps against the
        // anti-sense limit.
        if( Row < 0 || (Row+itsMinLen+leng) > itsSeqLen){
            return demerit;
        }

        int oligoLen = itsMinLen + leng;

		int runLen = itsRunLen[Row][leng];
		if(runLen > 0 && runLen <= probeParams.getMaxRunLen()){
		 runLen = runLen - 1;
		}
		
		float runLenPenalty = itsRunLenWt * runLen;
		float runLenPenaltySq = runLenPenalty * runLenPenalty;

        float  hairPinExternalDG = 0.0F;
        float  dimerExternalDG = 0.0F;
        float hairPinInternalDG = itsAntiSenseHPInternalDG[Row - itsAntiSenseStartPos][leng];
        float dimerInternalDG = itsAntiSenseDimerInternalDG[Row - itsAntiSenseStartPos][leng];
		float hairPinDG = itsHpinDG[Row][leng];
        float dimerDG = itsDimerDG[Row][leng];
        float hairPinPenalty = itsHairpinWt * hairPinDG;
        float hairPinPenaltySq = hairPinPenalty * hairPinPenalty;

        float dimerDGPenalty = itsSelfDimerWt * dimerDG;
        float dimerDGPenaltySq = dimerDGPenalty * dimerDGPenalty;

		// The Tm is written into itsTm at this row and length, like the sense variant does.
		itsTm[Row][leng] = calcTm(Row, Row + oligoLen -1);
        float tmDelta = (itsTm[Row][leng] - itsIdealTm);
        float tmPenalty = itsTmWt * tmDelta;

		demerit = runLenPenaltySq + tmPenalty*tmPenalty + hairPinPenaltySq + dimerDGPenaltySq;
        if(demerit >= itsAntiSenseDemeritLim){
			demerit = itsAntiSenseDemeritLim - 0.1F;
        }

		return demerit;
    }


     @Override
     protected int evaluateSenseOligos(){

        // Scores only the single placement from locateTarget, not every row and length.
        float demerit = evaluateSense(bestStartRow, bestLengthIndex);

		// The score table entry is filled only for that one cell.
		scores[bestStartRow][bestLengthIndex] = demerit;
		if(reversed){
		 itsBestOligoType = 1;
		}
		
		// The placement goes into set 0 even for a reverse-complement match; the next method makes
		// set 1 the same object.
		itsOligoSetArray[0].add(new TPrimer(bestStartRow, bestLengthIndex, demerit));
		
        return itsNumErrorMsgs;

    }

	@Override
	protected int evaluateAntiSenseOligos(){

		// Aliasing lets lookups by either strand index reach the one stored placement.
		itsOligoSetArray[1] = itsOligoSetArray[0];
        return itsNumErrorMsgs;

    }



     public Probe getBestProbe() {
         // itsBestOligoType is 1 after a reverse-complement match, so this collects from the
         // anti-sense index.
         return (Probe)collectProbes(itsBestOligoType).get(0);
     }

	 @Override
	 protected void initialize() {
        super.initialize();
    }

     public void reset(){

     }

	@Override
	public int getSearchStrand(){
	 int type = 0;
	 if(reversed){
	  type = 1;
	 }
	 return type;
	}

 }
