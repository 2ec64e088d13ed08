/*
 * Scores one fixed probe sequence instead of searching across lengths. search cuts the chosen
 * 1-based range out of the original sequence. locateTarget then finds the copy of the search
 * sequence nearest the middle of that slice, or, failing that, the copy of its reverse complement.
 * recordSense scores that single placement and files the resulting Probe in strand set 0.
 * mirrorSenseArray makes set 1 the same object, so getProbeList returns that probe whichever
 * strand getSearchStrand reports. locateTarget sets bestStartRow, searchSeq and reversed, which
 * evaluateSense and fillProbeFields read later, so search must run it before recordSense.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.BondsDGInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

 public class PlainProbeSearch extends ProbeSearch{
	/** the strand, 0 sense or 1 anti-sense, of the best probe found */
	private int itsBestOligoType;

     /**
      * Kept so evaluateSense can read the maximum run length.
      */
     private ProbeParameters probeParams;
     /**
      * Replaced by its reverse complement when only that form is found, so it always holds the
      * bases as they read in itsBaseSeq.
      */
     private String searchSeq;
     /**
      * 0-based index of the chosen match inside itsBaseSeq, not inside the whole original
      * sequence.
      */
     private int bestStartRow = 0;
     /**
      * Extra bases beyond itsMinLen; nothing in this class changes it from 0, so the probe is
      * exactly the search sequence.
      */
     private int bestLengthIndex = 0;
     /**
      * True once the match was made on the reverse complement; getSearchStrand turns it into
      * strand 1.
      */
     private boolean reversed = false;
     private int foundIndex;
     /**
      * Rebuilt by each evaluateSense call that passes the range check, then filled by
      * fillProbeFields and stored by recordSense.
      */
     private Probe probe;
     
     public PlainProbeSearch(String oligoName, Snp snp,
             SearchProgressModel progressModelForController,
             ProbeParameters probeParams,
             ReactionConditions reactionConditions,
             SelectedSeqInfo selectedSeqInfo,
             String searchSeq) {
         super(oligoName, snp, progressModelForController, probeParams,
                 reactionConditions, selectedSeqInfo, new HomologyAvoidRegions());
		  
		 this.probeParams = probeParams;
         this.searchSeq = searchSeq;

         // Minimum length equals the search sequence length, so length index 0 is the whole search
         // sequence.
         itsMinLen= this.searchSeq.length();
         itsSenseDemeritLim = 4.0F;
         itsAntiSenseDemeritLim = 4.0F;
         
     }

	 
	 
     public int search(int itsSenseStartPos, int itsSenseEndPos) {
         // Proceeds only when the start lies inside the selected sequence and the end is after the
         // start; otherwise the error message is recorded instead.
         if( itsSelectedSeqInfo.getSeqLength() > itsSenseStartPos && itsSenseEndPos > itsSenseStartPos) {
             itsOligoSearchLocation = 2;

             // The offset turns 0-based slice indexes back into 1-based positions; a start of 101
             // gives offset 100.
             itsSubStringOffset = itsSenseStartPos - 1;
             this.itsSenseStartPos = itsSenseStartPos;
             this.itsSenseEndPos = itsSenseEndPos;
			 
             // The substring end is exclusive, so positions start through end are both included;
             // 101 to 160 gives 60 bases.
             itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
             itsSeqLen = itsBaseSeq.length();

             // A return of 1 means neither form of the search sequence is in the slice, so no
             // probe is built.
             if (locateTarget() == 1){
                return itsNumErrorMsgs;
            }

             initialize();
             recordSense();
             mirrorSenseArray();
             select();
			
         }else{
             setErrorMsg( ProbeBundle.getValue("SMALL_AMPLICON") );
         }
         return itsNumErrorMsgs;
     }

     
     // Finds the occurrence of the search sequence (or its reverse complement) nearest the middle of the base sequence.
     private int locateTarget(){
      foundIndex = itsBaseSeq.indexOf(searchSeq);
	if(foundIndex > -1){
	 int midIndex = itsBaseSeq.length() / 2;
	 int minDistance = Math.abs(midIndex - foundIndex); 
	 int result = foundIndex;
	 // Scans every later match and keeps it only when strictly closer to the middle, so ties keep
	 // the earlier one. For a 40-base slice (mid 20) with matches at 5 and 30, distances 15 and 10
	 // select 30.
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
	 // Only reached when the forward sequence never occurs, so a forward match always wins over a
	 // reverse-complement one.
	 foundIndex = itsBaseSeq.indexOf(SequenceUtil.reverseComplement(searchSeq));
	 if(foundIndex < 0){
		   itsNumErrorMsgs = 1;
		   return 1;	 
	 }else{
	 int midIndex = itsBaseSeq.length() / 2;
	 int minDistance = Math.abs(midIndex - foundIndex); 
	 int result = foundIndex;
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
	  // Stores the reverse complement so scoring and the probe's bases use the form actually
	  // found.
	  searchSeq = SequenceUtil.reverseComplement(searchSeq);
	 }

	}

      return itsNumErrorMsgs;
     }

    protected int recordSense(){
		// Scores the placement that locateTarget chose; the new Probe is left in the probe field
		// for the add below.
		evaluateSense(bestStartRow, bestLengthIndex);
		if(reversed){
		 itsBestOligoType = 1;
		}
		itsOligoSetArray[0].add(probe);
		return itsNumErrorMsgs;

    }

	protected int mirrorSenseArray(){

		// Both strand slots now share one set object, so anything added to either shows up in
		// both.
		itsOligoSetArray[1] = itsOligoSetArray[0];
        return itsNumErrorMsgs;

    }
	
	 @Override
	 protected float evaluateSense(int Row, int leng) {
        float demerit = 99.9F;
		StringBuffer primer = new StringBuffer(searchSeq);
        // Out-of-range placements return 99.9 with no new probe built.
        if( (Row < 0) || (Row + itsMinLen + leng) > itsSeqLen){
            return demerit;
        }

        int oligoLen = itsMinLen + leng;

		int runLen = super.calcRuns(primer);
		// A run within the allowed maximum counts one base less, so a run of 1 costs nothing;
		// longer runs keep their full length.
		if(runLen > 0 && runLen <= probeParams.getMaxRunLen()){
		 runLen = runLen - 1;
		}
		float runLenPenalty = itsRunLenWt * runLen;
		float runLenPenaltySq = runLenPenalty * runLenPenalty;

		float hairPinInternalDG = 0.0F;
        float dimerInternalDG = 0.0F;
		BondsDGInfo hairPinInfo = super.calcHairpinsAndBonds(primer);
		BondsDGInfo dimerInfo = super.calcDimersAndBonds(primer);

        hairPinInternalDG = hairPinInfo.itsDgValueInternal;
        dimerInternalDG = dimerInfo.itsDgValueInternal;
        
        float hairPinPenalty = itsHairpinWt * hairPinInternalDG;
        float hairPinPenaltySq = hairPinPenalty * hairPinPenalty;

        float dimerDGPenalty = itsSelfDimerWt * dimerInternalDG;
        float dimerDGPenaltySq = dimerDGPenalty * dimerDGPenalty;

		float  tmValue = calcTm(searchSeq);
        float tmDelta = (tmValue - itsIdealTm);
        float tmPenalty = itsTmWt * tmDelta;
        // Demerit is the sum of squared weighted penalties. For example, a run penalty of 1 and a
        // Tm penalty of 1 with zero hairpin and dimer penalties give 2.
        demerit = runLenPenaltySq + tmPenalty*tmPenalty + hairPinPenaltySq + dimerDGPenaltySq;

        // Caps the demerit just under the limit: with a limit of 4, a demerit of 6.2 becomes 3.9.
        if(demerit >= itsSenseDemeritLim){
			 demerit = itsSenseDemeritLim - 0.1F;
        }
		probe = new Probe();
		fillProbeFields(tmValue, demerit, hairPinInfo, dimerInfo);

        return demerit;
 
     }
	 
	 public void fillProbeFields(float itsThisTm, 
								 float itsThisDemerit,
								 BondsDGInfo hairPinInfo,
								 BondsDGInfo dimerInfo){
	 try{
		 
		 // Adds the offset and 1 to get a 1-based position in the original sequence: row 5 with
		 // offset 100 gives 106.
		 probe.setStartPos(bestStartRow + itsSubStringOffset + 1);
		 probe.setBases(searchSeq);
		 probe.setLength(itsMinLen + bestLengthIndex);
		 probe.setRunLength(super.calcRuns(new StringBuffer(searchSeq)));
		 // Formatting and then parsing rounds each value to decimalFormat's precision.
		 probe.setTm(decimalFormat.parse(decimalFormat.format(itsThisTm)).floatValue());
		 probe.setGCPer(decimalFormat.parse(decimalFormat.format(super.calcGCPercent(searchSeq))).floatValue());
		 float rating = 0.0F;
		 probe.setDemerit(itsThisDemerit);
		 // Rating falls as the square root of demerit over maxScore; a demerit of 0 gives 100.
		 rating = (float)(100.0 * (1.0 - Math.sqrt( itsThisDemerit / maxScore )));
		 probe.setRating( decimalFormat.parse(decimalFormat.format(rating)).floatValue() );
		 // search sets location 2, so from search only the internal dimer and hairpin values are
		 // stored.
		 if(itsOligoSearchLocation == 3){
		  probe.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerInfo.itsDgValueInternal)).floatValue());
		  probe.setDimerBondIntr( dimerInfo.itsBondValueInternal);
		  probe.setDimerDg3End(decimalFormat.parse(decimalFormat.format(dimerInfo.itsDgValue3End)).floatValue());
		  probe.setDimerBond3End(dimerInfo.itsBondValue3End);
		  probe.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairPinInfo.itsDgValueInternal)).floatValue());
		  probe.setHPBondIntr(hairPinInfo.itsBondValueInternal);
		  probe.setHPDg3End(decimalFormat.parse(decimalFormat.format(hairPinInfo.itsDgValue3End)).floatValue());
		  probe.setHPBond3End(hairPinInfo.itsBondValue3End);
		 }else{
		  probe.setDimerBondIntr((byte)dimerInfo.itsBondValueInternal);
		  probe.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerInfo.itsDgValueInternal)).floatValue());
		  probe.setHPBondIntr(hairPinInfo.itsBondValueInternal);
		  probe.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairPinInfo.itsDgValueInternal)).floatValue());
		 }
	 }catch(Exception e){
		 e.printStackTrace();
	 }
	}

	 @Override
	 protected void initialize() {
        super.initialize();
    }

     /**
	 * Returns a list holding the best probe of the current oligo type.
	 */
	 public List getProbeList(){
	  // Since both strand slots hold the same set, the strand index only decides which alias is
	  // read.
	  Probe p = (Probe)itsOligoSetArray[getSearchStrand()].first();
      ArrayList l = new ArrayList();
      l.add(p);		  
	  return l;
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
