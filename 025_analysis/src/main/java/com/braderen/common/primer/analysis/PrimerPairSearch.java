/*
 * Checks one user-supplied primer pair against a template rather than searching for new primers.
 * It finds the sense primer and the reverse complement of the antisense primer in the original
 * sequence and narrows the working sequence to the span between them. Each primer, and then the
 * pair, is scored as a sum of squared weighted demerits, and the result becomes a PrimerPair
 * record. runSearch sets the order: calculateSearchPositions fixes itsBaseSeq, the lengths and the
 * one-position windows, the add methods evaluate and store one TPrimer per strand, and select
 * builds the pair. Evaluation also sets failure, avoid-region and template-range flags, which
 * buildErrorMessage and the getters report.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.Util;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PrimerPairSearch extends OligoSearchBase {
	/**
	 * Set true by either evaluate method when the evaluated oligo falls in an avoided region; read
	 * through isAvoidRegionHit or isAvoidRegionHitFlag.
	 */
	boolean avoidRegionHit = false;
	/**
	 * Set true when the template checker reports an overlap of 1.0 or more for an oligo lying
	 * inside the template's range.
	 */
	boolean templateRangeHit = false;

	public boolean isAvoidRegionHit() {
		return avoidRegionHit;
	}

	public boolean isTemplateRangeHit() {
		return templateRangeHit;
	}

	/**
	 * Same object passed to the base constructor as primerModel; it supplies the primers,
	 * tolerances and limits read throughout.
	 */
	private ManualPrimerParams primerParams;
	
	/**
	 * Length offsets beyond itsMinLen: the longer primer gets the length difference and the
	 * shorter keeps zero, so itsMinLen plus its offset is each primer's length.
	 */
	protected int senseOffset=0;
	protected int antiSenseOffset=0;
	/**
	 * Index 0 holds the sense primer and index 1 the antisense primer; calculateSearchPositions
	 * reads both, so at least two entries are needed.
	 */
	protected String[] primers;
	private List pairList;							//list of primerpair POJO object
	/**
	 * Parallel lists read by buildPrimerPairs; entry x of one is paired with entry x of the other.
	 */
	private List senseOligoList;
	private List antiSenseOligoList;
	public final int senseIndex=0;					//sense list index for TPrimer 
	public final int antiSenseIndex=1;				//antisense list index for TPrimer
	private boolean searchStarted=false;
	TemplateStruct template;
	/**
	 * Per-criterion failure flags set by evaluateSense and evaluateAntiSense when a squared
	 * demerit exceeds 1.0, or GC% falls outside its range; they are only ever set to true here,
	 * and buildErrorMessage turns them into text.
	 */
	private boolean senseRunsError;
	private boolean senseClampError;
	private boolean senseHairpinError;
	private boolean senseHairpin3EndError;
	private boolean senseDimerError;
	private boolean senseDimer3EndError;
	private boolean senseTmError;
	private boolean senseTaError;
	private boolean sense3EndDgError;
	private boolean senseGcPercentError;
	private boolean antiSenseRunsError;
	private boolean antiSenseClampError;
	private boolean antiSenseHairpinError;
	private boolean antiSenseHairpin3EndError;
	private boolean antiSenseDimerError;
	private boolean antiSenseDimer3EndError;
	private boolean antiSenseTmError;
	private boolean antiSenseTaError;
	private boolean antiSense3EndDgError;
	private boolean antiSenseGcPercentError;
	/**
	 * Template slice from the sense primer start up to the antisense primer start, stored by
	 * genResultData.
	 */
	private String productSeq;
	/**
	 * Count of every G or C among the last five bases, left by the latest countEndGc call.
	 */
	private int endGcCount;

	/**
	 * Sets up the search for the primer pair given in the manual primer params;
	 * primers[0] and primers[1] are the sense and antisense primers.
	 */
	public PrimerPairSearch(String name, Snp snp, SearchProgressModel searchProgressModel, ManualPrimerParams primerModel,ReactionConditions reactionConditions,
			SelectedSeqInfo selectedSeqInfo, AvoidRegions avoidRegions,TemplateStruct template) {
		super(name, snp, searchProgressModel, primerModel,  reactionConditions,
				selectedSeqInfo, avoidRegions,template);
		this.template=template;
		primerParams=primerModel;
		
		primers=primerParams.getPrimers();
		// Room for a single output pair, which buildPrimerPair writes at index 0.
		super.itsOutputPairs=new TPrimerPair[1];
		super.itsMaxOutputPairs = primerParams.getAlternateOligoCount() + 1 ;
		super.itsMaxBasesFromEnd = primerParams.getMaxBasesFromEnd();
		super.itsOptimizeTm=primerParams.getOptimizeTm();
		super.itsIdealTa = primerParams.getIdealTa();
		// runSearch overwrites this with the params' location through setSearchLocation before any
		// evaluation reads it.
		super.itsOligoSearchLocation = 2;
		// Each weight is 0.999 over its tolerance, so a deviation equal to the tolerance scores
		// just under 1 before squaring; e.g. tolerance 5 and a Tm 2 degrees off gives 0.1998 × 2 ≈
		// 0.40, squared ≈ 0.16.
		super.itsTmWt = 0.999F / primerParams.getTmTolerance();
		super.itsTaWt = 0.999F / primerParams.getTaTolrence() ;
		super.itsCrossDimerIntrWt = 0.999F/ primerParams.getCrossDimerInternalDG();
		super.itsCrossDimer3EndWt = 0.999F/ primerParams.getCrossDimer3EndDG();
		// Position carries no weight here, matching the evaluate methods, which reset
		// itsPosDemerit to zero.
		super.itsPosWt = 0.0F;
		super.itsMinProdLen = primerParams.getMinProductLen(); //set up minimun Product Len constraint;
		super.itsMaxProdLen = primerParams.getMaxProductLen(); //set up max Product Len constraint;
		// Swapping keeps min no greater than max when the params arrive reversed; e.g. 300 and 100
		// become 100 and 300, giving a target of 200. calculateSearchPositions later replaces all
		// three with the actual product length.
		if(itsMinProdLen>itsMaxProdLen) {
			int temp = itsMinProdLen;
			itsMinProdLen= itsMaxProdLen;
			itsMaxProdLen=temp; 
		}
		super.itsTargetProdLen = (itsMinProdLen+itsMaxProdLen)/2;
		// Per-primer cap: the evaluate methods clamp a primer's demerit to 0.1 below this, so 7.9
		// by default.
		itsSenseDemeritLim  = 8.0f ; // by default
		itsAntiSenseDemeritLim = 8.0f; // by default
	}
	
	@Override
	protected void initializeOrgSeq() {
		// intentionally empty
	}
	
	
	
	@Override
	protected boolean addSensePrimer(){
		// GC strengths must be computed before evaluateSense reads itsSeqGCStrengthForSP.
		calculateSeqGCStrengthForSP();
		// Reset here so itsNumSense ends at 1, since evaluateSense increments it.
		itsNumSense=0;
		int firstItsSenseStartPos =  -1;
		int k = -1;
		// One candidate only: the sense window's single start position combined with the sense
		// length offset.
		int j =senseOffset;
		int i=itsSenseStartPos;
		itsSenseDemerit[i][j] = evaluateSense(i, j);
		TPrimer opr = new TPrimer(i,j,itsSenseDemerit[i][j]);
		// select later reads this back with first() from the sense set.
		itsOligoSetArray[senseIndex].add(opr);
		return true;
	}
	
	
	@Override
	protected boolean addAntiSensePrimer(){
		// Antisense GC strengths must exist before evaluateAntiSense reads itsSeqGCStrengthForAP.
		calculateSeqGCStrengthForAP();		
		int j =antiSenseOffset;
		int i=itsAntiSenseStartPos;
		itsAntiSenseDemerit[i][j] = evaluateAntiSense(i, j);
		TPrimer opr = new TPrimer(i,j,itsAntiSenseDemerit[i][j]);
		// select reads this back with first() from the antisense set.
		itsOligoSetArray[antiSenseIndex].add(opr);
		return true;
	}
	
	
	/**
	  Evaluates the sense primer at position i with length offset j
	  and returns its demerit. The primer length is itsMinLen + senseOffset.
	 */
	@Override
	protected float evaluateSense(int i, int j) {
		// This default remains only if a step below throws before the final assignment.
		itsSenseDemerit[i][j] = 99.9f;				// default value.
		float productTm=0.0f;
		// Product Tm feeds only the Ta branch, so it is skipped when optimizing Tm. Location 6
		// uses calcProdTm to the sequence end; otherwise it is the Tm of up to itsTargetProdLen
		// bases from i, cut short at the sequence end.
		if(!itsOptimizeTm) {
			if(itsOligoSearchLocation == 6) {
				productTm = calcProdTm(i, itsSeqLen -1);
			} else {
				int prodLen = Math.min(itsTargetProdLen, itsSeqLen - i);
				productTm = calcSeqTm(itsBaseSeq.substring(i, i + prodLen));
			}
		}
		// leni = length of oligo i; sum up demerits;
		int leni = itsMinLen+senseOffset;
		itsPosDemerit = 0.0f;			// no position demerit is assessed yet.
		float temp;
		// A run length within the allowed maximum is reduced by one, then weighted and squared;
		// e.g. a run of 4 with a maximum of 4 counts as 3.
		temp = itsRunLen[i][j];
		if(temp>0 && temp <= primerParams.getMaxRunLen())	--temp;		///reduce by 1.
		temp *= itsRunLenWt;	
		float itsRunLensDemeritSquare = temp * temp;
		
		// add GC_clamp to sense position demerit.
		float GCclamp = primerParams.getMinGCClamp();
		float itsGcClampDemerit = 0;		
		// GC clamp shortfall at the 3' end base (i + leni − 1), as a fraction of the required
		// clamp, floored at zero and squared; e.g. clamp 3 and strength 1.5 give 0.5, squared
		// 0.25, while a strength at or above the clamp gives zero.
		if(GCclamp > 0){
			itsGcClampDemerit =  (GCclamp - itsSeqGCStrengthForSP[leni + i - 1])/GCclamp;				
			if(itsGcClampDemerit < 0 ) itsGcClampDemerit = 0;						
			itsGcClampDemerit *= itsGcClampDemerit;
		}
        
        // Hairpin and self-dimer arrays are indexed directly by i because the sense window starts
        // at 0; each free energy is weighted and squared.
        temp = itsHairpinWt * itsSenseHPInternalDG[i][j];
        float itsHpopelDemerit =  temp * temp;
        
        temp = its3EndHairpinWt * itsSenseHP3EndDG[i][j];
        float its3EndHpopelDemerit = temp * temp;
        
        temp = itsSelfDimerWt * itsSenseDimerInternalDG[i][j];
        float itsDimerDemerit =  temp * temp;
        
        temp = itsSelf3EndDimerWt * itsSenseDimer3EndDG[i][j];
        float its3EndDimerDemerit = temp * temp;
        
		// Tm of the primer as it reads on the template strand.
		itsTm[i][j] = calcOligoTm(itsBaseSeq.substring(i, i+leni));
		float itsTmDemerit;
		// Exactly one of the Tm and Ta demerits is nonzero. Before squaring, a weighted value at
		// or beyond ±1 is counted as a high or low failure.
		if(itsOptimizeTm) {
			itsTaDemerit = 0.0f;
			itsTmDemerit =  itsTmWt * (itsTm[i][j] - itsIdealTm) ;
			if(itsTmDemerit >= 1.0f ) itsFailedHiTm++;
			if(itsTmDemerit <= -1.0f) itsFailedLoTm++;
			itsTmDemerit *= itsTmDemerit;
		} else {
			// The Ta path halves the deviation from the ideal Ta before weighting, unlike the
			// pair-level Ta check in buildPrimerPair.
			itsTmDemerit =  0.0f;
			itsOligoTaOpt = calcTaOpt(itsTm[i][j], productTm);		// optimal Ta from primer Tm and product Tm
			itsTaDemerit = itsTaWt * ((itsOligoTaOpt - itsIdealTa) / 2); 	// get demerit of this oligo vs ideal Ta
			if(itsTaDemerit >=1.0f ) itsFailedHiTa++;
			if(itsTaDemerit <= -1.0f) itsFailedLoTa++;
			itsTaDemerit *= itsTaDemerit; 		// convert demerit to sum squared demerits per position.
			itsSenseTaOptDemerit[i][j] = itsTaDemerit; // save for later reference
		}
		
		// calculate 3end DG and its demerit
		itsOligo3EndDG[i][j] = calcDG(i+leni-5,i+leni-1);  				
        float itsOligo3EndDemerit =0.0f;
        float get3EndDGlimit = primerParams.get3EndDGlimit(); 
		// Three bands: a magnitude above the limit gives 1.0, a dG of −4 or higher gives 0, and in
		// between the demerit rises as 1 − ((|dG| − limit)/(limit − 4))²; e.g. limit 9 and dG −6.5
		// give 1 − 0.25 = 0.75.
		if(Math.abs(itsOligo3EndDG[i][j]) > get3EndDGlimit) itsOligo3EndDemerit = 1.0f;
		else if((itsOligo3EndDG[i][j] +4.0f) >= 0) itsOligo3EndDemerit = 0.0f;
		else itsOligo3EndDemerit = (float) (1-Math.pow( (Math.abs(itsOligo3EndDG[i][j])- primerParams.get3EndDGlimit())/
				(primerParams.get3EndDGlimit()-4.0f), 2));
		
		
		// Each criterion is flagged once its squared demerit passes 1.0, that is once the
		// unsquared weighted value went beyond its tolerance.
		if(itsRunLensDemeritSquare > 1.0f) {
			senseRunsError=true;
		}
		if(itsGcClampDemerit > 1.0f) {
			senseClampError=true;
		}
		if(itsHpopelDemerit > 1.0f) {
			senseHairpinError=true;
		}
		if(its3EndHpopelDemerit > 1.0f) {
			senseHairpin3EndError=true;
		}
		if(itsDimerDemerit > 1.0f) {
			senseDimerError=true;
		}
		
		if(its3EndDimerDemerit > 1.0f) {
			senseDimer3EndError=true;
		}
		
		
		if(itsTmDemerit > 1.0f) {
			senseTmError=true;
		}
		if(itsTaDemerit > 1.0f) {
			senseTaError=true;
		}
		
		if(itsOligo3EndDemerit > 1.0f) {
			sense3EndDgError=true;
		}
		
		// GC% is checked only when enabled, and it sets a flag without adding to the demerit.
		if(primerParams.isGCPerChecked()) {
			String primerSeq=itsBaseSeq.substring(i, i+leni); 
			float gcPercent=calcGCPercent(primerSeq);
			if(!(gcPercent>= primerParams.getGCpercentageMin() &&
			     gcPercent<= primerParams.getGCpercentageMax()) ) {
				senseGcPercentError  = true;
			}
		}
		
		// Sum of every term; itsPosDemerit is zero at this point.
		itsSenseDemerit[i][j] = itsPosDemerit
				+ itsRunLensDemeritSquare  
				+ itsGcClampDemerit
				+ itsHpopelDemerit
				+ its3EndHpopelDemerit
				+ itsDimerDemerit
				+ its3EndDimerDemerit
                + itsTmDemerit
				+ itsTaDemerit
				+ itsOligo3EndDemerit;
		
		itsNumSense++;
		// The clamp keeps a primer just under the per-primer limit; e.g. 12.0 with limit 8.0
		// becomes 7.9.
		if(itsSenseDemerit[i][j] >= itsSenseDemeritLim)
					itsSenseDemerit[i][j] = itsSenseDemeritLim - 0.1f;
		
		// An avoid-region hit only sets the flag and leaves the demerit unchanged.
		if (itsAvoidRegions.isInAvoidedRegion(i, j)) {
			avoidRegionHit = true;
		}
		
		if(template !=null) {
			int rangeFrom=template.getRangeFrom();
			int rangeTo=template.getRangeTo();
			// Only an oligo lying strictly inside the template range, in original-sequence
			// coordinates through itsSubStringOffset, is checked; adding rangeStart to i makes the
			// position relative to rangeFrom.
			if(i+itsSubStringOffset>rangeFrom &&
			   i+itsSubStringOffset+j+itsMinLen<rangeTo) {
				int rangeStart = itsSubStringOffset-rangeFrom;
		    	float holes = itsTemplateChecker.calcRangeOverlap(i+rangeStart,j,true);
		    	// Any overlap value not below 1.0, NaN included, flags the hit.
		    	if(!(holes<1.0)) {
		    	    templateRangeHit = true;
		    	}
			}
		}
		
		return itsSenseDemerit[i][j];   
	} // end of evaluate
	
	
	/*
	 * sets the array itsAntiSenseDemerit[pos][len]
	 * to the demerit value for the oligo
	 */
	@Override
	protected float evaluateAntiSense(int i, int j) {       
		itsAntiSenseDemerit[i][j] = 99.9F;				// default value.
		float productTm=0.0f;
		// Unlike the sense side, the non-location-6 product Tm is taken over the whole itsBaseSeq,
		// which spans the sense start to the antisense end.
		if(!itsOptimizeTm) {
			if(itsOligoSearchLocation == 6) {
				productTm = calcProdTm(i, itsSeqLen -1);
			} else {
				productTm = calcSeqTm(itsBaseSeq);
			}
		}
		// leni = length of oligo i; sum up demerits;
		int leni = j+itsMinLen;
		itsPosDemerit = 0.0f;			// no position demerit is assessed yet.
		float temp;
		temp = itsRunLen[i][j];
		if( temp>0 && temp<= primerParams.getMaxRunLen())   --temp;			///reduce by 1.
		temp *= itsRunLenWt;	
		float itsWtdRunLen = temp * temp;
        
		// add GC_clamp to antisense position demerit.
		float GCclamp = primerParams.getMinGCClamp();
		float itsGcClampDemerit = 0;		
		if(GCclamp > 0){
			// The antisense primer is the reverse complement of itsBaseSeq from i, so its 3' end
			// is template base i, and the clamp strength is read there.
			itsGcClampDemerit =  (GCclamp - itsSeqGCStrengthForAP[i])/GCclamp;
			if(itsGcClampDemerit < 0 ) itsGcClampDemerit = 0;
			itsGcClampDemerit *= itsGcClampDemerit;
		}
		
        // Antisense hairpin and dimer arrays start at the antisense window, hence the row i −
        // itsAntiSenseStartPos; with a one-position window that row is 0.
        temp = itsHairpinWt * itsAntiSenseHPInternalDG[i-itsAntiSenseStartPos][j];
        float itsHpopelDemerit =  temp * temp;
        
        temp = its3EndHairpinWt * itsAntiSenseHP3EndDG[i-itsAntiSenseStartPos][j];
        float its3EndHpopelDemerit = temp * temp;
        
        temp = itsSelfDimerWt * itsAntiSenseDimerInternalDG[i-itsAntiSenseStartPos][j];
        float itsDimerDemerit =  temp * temp;
        
        temp = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[i-itsAntiSenseStartPos][j];
        float its3EndDimerDemerit = temp * temp;
        
		// Tm is computed on the primer's own strand, the reverse complement of the template bases.
		itsTm[i][j] = calcOligoTm( Util.reverseComplement(itsBaseSeq.substring(i, i+leni)) );
		float itsTmDemerit;
		if(itsOptimizeTm) {
			itsTaDemerit = 0.0f;
			itsTmDemerit =  itsTmWt * (itsTm[i][j] - itsIdealTm) ;
			if(itsTmDemerit >= 1.0f ) itsFailedHiTm++;
			if(itsTmDemerit <= -1.0f) itsFailedLoTm++;
			itsTmDemerit *= itsTmDemerit;
		} else {
			itsTmDemerit =  0.0f;
			itsOligoTaOpt = calcTaOpt(itsTm[i][j], productTm);		// optimal Ta from primer Tm and product Tm
			itsTaDemerit = itsTaWt * ((itsOligoTaOpt - itsIdealTa) / 2); 		// get demerit of this oligo vs ideal Ta
			if(itsTaDemerit >=1.0f ) itsFailedHiTa++;
			if(itsTaDemerit <= -1.0f) itsFailedLoTa++;
			itsTaDemerit *= itsTaDemerit; 				// convert demerit to sum squared demerits per position.
			itsAntiSenseTaOptDemerit[i][j] = itsTaDemerit; // save for later reference
		}
		// calculate 3end DG and its demerit
		itsOligo3EndDG[i][j] = calcDG(i, i+4);
        float itsOligo3EndDemerit =0.0f;
        float get3EndDGlimit = primerParams.get3EndDGlimit(); 
		if(Math.abs(itsOligo3EndDG[i][j])>get3EndDGlimit) itsOligo3EndDemerit = 1.0f;
		else if((itsOligo3EndDG[i][j]+4.0f) >= 0) itsOligo3EndDemerit = 0.0f;
		else itsOligo3EndDemerit = (float) (1-Math.pow( (Math.abs(itsOligo3EndDG[i][j])- primerParams.get3EndDGlimit())/
				(primerParams.get3EndDGlimit()-4.0f), 2));
		
		
		if(itsWtdRunLen > 1.0f) {
			antiSenseRunsError=true;
		}
		if(itsGcClampDemerit > 1.0f) {
			antiSenseClampError=true;
		}
		if(itsHpopelDemerit > 1.0f) {
			antiSenseHairpinError=true;
		}
		if(its3EndHpopelDemerit > 1.0f) {
			antiSenseHairpin3EndError=true;
		}
		if(itsDimerDemerit > 1.0f) {
			antiSenseDimerError=true;
		}
		
		if(its3EndDimerDemerit > 1.0f) {
			antiSenseDimer3EndError=true;
		}
		if(itsTmDemerit > 1.0f) {
			antiSenseTmError=true;
		}
		if(itsTaDemerit > 1.0f) {
			antiSenseTaError=true;
		}
		
		if(itsOligo3EndDemerit > 1.0f) {
			antiSense3EndDgError=true;
		}
		
		if(primerParams.isGCPerChecked()) {
			String primerSeq=itsBaseSeq.substring(i, i+leni); 
			float gcPercent=calcGCPercent(primerSeq);
			if(!(gcPercent>= primerParams.getGCpercentageMin() &&
					gcPercent<= primerParams.getGCpercentageMax()) ) {
				antiSenseGcPercentError  = true;
			}
		}
		
		itsAntiSenseDemerit[i][j] = itsPosDemerit
				+ itsWtdRunLen  
				+ itsHpopelDemerit
				+ its3EndHpopelDemerit
				+ itsDimerDemerit
				+ its3EndDimerDemerit
                + itsTmDemerit
				+ itsTaDemerit
				+ itsGcClampDemerit
				+ itsOligo3EndDemerit;
		
		itsNumAntiSense++;
		
		if(itsAntiSenseDemerit[i][j] >= itsAntiSenseDemeritLim)
			itsAntiSenseDemerit[i][j] = itsAntiSenseDemeritLim - 0.1f; 
		
		// Unlike the sense side, an antisense avoid-region hit also records an error message.
		if (itsAvoidRegions.isInAvoidedRegion(i, j)) {
			avoidRegionHit = true;
			setErrorMsg("Fall in homology region");
		}
		
		if(template !=null) {
			int rangeFrom=template.getRangeFrom();
			int rangeTo=template.getRangeTo();
			if(i+itsSubStringOffset>rangeFrom &&
					i+itsSubStringOffset+j+itsMinLen<rangeTo) {
				int rangeStart = itsSubStringOffset-rangeFrom;
		    	// Passes false where evaluateSense passes true; the hit rule is otherwise the
		    	// same.
		    	float holes = itsTemplateChecker.calcRangeOverlap(i+rangeStart,j,false);
		    	if(!(holes<1.0)) {
		    	    	templateRangeHit = true;
		    	}
			}
		}
		
		return itsAntiSenseDemerit[i][j];
	} // end of evaluate
	
	
	/**
	 * Builds the pair from the first sense and antisense oligos
	 * and stores it in itsOutputPairs[0].
	 */	
	@Override
	protected int buildPrimerPair() {
		TPrimerPair.setPrimerMinLen(itsMinLen);       		// set the primer size for TPrimerPair object
		float demerit[] = {0.0f,0.0f};
		float dScore, weight;
		float demeritLimit;
		
		// The pair limit is 4 plus both per-primer limits; when Ta rather than Tm is optimized, 1
		// moves from each primer limit to the pair, so the defaults give 4+8+8 = 20 or 5+7+7 = 19.
		itsPairDemeritLim = 4.0f;
		if(!itsOptimizeTm) {
			itsSenseDemeritLim -= 1.0f;
			itsAntiSenseDemeritLim -= 1.0f;
			itsPairDemeritLim += 1.0f;
		}
		itsPairDemeritLim += itsSenseDemeritLim + itsAntiSenseDemeritLim;	// combine the demerits for total.
		float tmMismatchWt = 0.999f / primerParams.getMaxTmMismatch();
		int maxAmpliconN = primerParams.getMaxAmpliconN();
		itsNumOutputPairs = 0;
		TPrimer senseOligo = new TPrimer();
		TPrimer antiSenseOligo = new TPrimer();
		// Takes the first element of each set; runSearch adds one TPrimer to each set before
		// select.
		senseOligo = (TPrimer)itsOligoSetArray[senseIndex].first();				
		antiSenseOligo = (TPrimer)itsOligoSetArray[antiSenseIndex].first();
		{    // best_pair scope 
			int iB0, iL0, iB1, iL1, pairLength;
			int nAmbiguousBases;
			float dTaOpt, dDimerDG, d3DimerDG;
			iB0 = senseOligo.iB;
			iL0 = senseOligo.iL;
			iB1 = antiSenseOligo.iB;
			iL1 = antiSenseOligo.iL;
			
			demeritLimit = Math.min(itsPairDemeritLim, 99.9f); 
			
			// The score starts from the two clamped primer demerits.
			dScore = itsSenseDemerit[iB0][iL0]+itsAntiSenseDemerit[iB1][iL1];
			
			// difference in TMs   
			weight = tmMismatchWt * (itsTm[iB0][iL0] - itsTm[iB1][iL1]);
			// Tm mismatch adds (0.999/maxMismatch × ΔTm)²; e.g. a maximum of 5 and Tms of 60 and
			// 57 add about 0.36.
			dScore += weight * weight;
			
			// amplicon length from the sense start to the antisense end
			pairLength = iB1 + itsMinLen+iL1- iB0;
			
			// Get the number of N's
			nAmbiguousBases = howManyAmbiguousBasesBetween(iB0+itsMinLen+iL0, iB1-1);
			
			// N bases between the sense 3' end and the antisense start: none adds 0, more than
			// maxAmpliconN adds 99.9, otherwise (0.999·n/max)²; e.g. 2 of 4 allowed adds about
			// 0.25.
			if(nAmbiguousBases <= 0) weight = 0;
			else if(nAmbiguousBases > maxAmpliconN) weight = 99.9f;
			else {
				weight = 0.999f * nAmbiguousBases / maxAmpliconN;
				weight *= weight;
			}
		
			dScore += weight;		 	// demerit for Amb bases 
			// get optimal Ta here.
			float prodTm = calcSeqTm(itsBaseSeq.substring(iB0, iB0+pairLength));
			// The pair's optimal Ta uses the lower primer Tm and the product Tm over pairLength
			// bases from the sense start.
			dTaOpt = calcTaOpt(Math.min(itsTm[iB0][iL0], itsTm[iB1][iL1]), prodTm);
			if(itsOptimizeTm) {
				weight = 0;
			} else {
				// Unlike the per-primer Ta, the full deviation is weighted here before squaring.
				weight = itsTaWt * ((dTaOpt - itsIdealTa));
				if(weight >=1.0f) itsFailedHiPairTa++;
				if(weight <=-1.0f) itsFailedLoPairTa++;
				weight *= weight;
			} 
			
			dScore += weight;
			// Cross-dimer energies between the two primers at their full lengths: internal at [0]
			// and 3' end at [1], each weighted and squared.
			float [] tempPairDGs=calcCrossDimerDG(iB0, iL0+itsMinLen, iB1, iL1+itsMinLen);
			dDimerDG=tempPairDGs[0];
			d3DimerDG = tempPairDGs[1];
			
			float dimerDemerit = itsCrossDimerIntrWt * dDimerDG;
			dScore += dimerDemerit * dimerDemerit;
			
			float dimer3EndDemerit = itsCrossDimer3EndWt * d3DimerDG;
			dScore += dimer3EndDemerit * dimer3EndDemerit;
			// demerit of the accepted pair
			if(dScore >= demeritLimit) dScore = demeritLimit - 0.2f;
			// Because of the clamp just above, the stored score is at least 0.2 under the limit;
			// e.g. 25 with limit 20 becomes 19.8.
			TPrimerPair best_pair = new TPrimerPair();
			best_pair.setTo(iB0, iL0, iB1, iL1, dScore, 
								nAmbiguousBases, dTaOpt, dDimerDG, d3DimerDG, 
								itsPairParams, itsPairConditions); 
			itsOutputPairs[0] = best_pair;
		}	// end of best_pair scope
		// Undoes the shift so later calls see the original primer limits; itsPairDemeritLim keeps
		// the added primer limits, e.g. 19 − 1 = 18 with the defaults.
		if(!itsOptimizeTm) {		// restore if extra points were subtracted
			itsSenseDemeritLim += 1.0f;
			itsAntiSenseDemeritLim += 1.0f;
			itsPairDemeritLim -= 1.0f;
		}
		
		// Returns the array length, 1, which select stores as itsNumOutputPairs.
		return(itsOutputPairs.length);
	}

	
	/**
	 * Scores pairs the same way as buildPrimerPair, but for every index x of senseOligoList,
	 * pairing it with entry x of antiSenseOligoList and storing the result at itsOutputPairs[x].
	 */
	protected int buildPrimerPairs() {
		TPrimerPair.setPrimerMinLen(itsMinLen);       		// set the primer size for TPrimerPair object
		float demerit[] = {0.0f,0.0f};
		float dScore, weight;
		float demeritLimit;
		
		itsPairDemeritLim = 4.0f;
		if(!itsOptimizeTm) {
			itsSenseDemeritLim -= 1.0f;
			itsAntiSenseDemeritLim -= 1.0f;
			itsPairDemeritLim += 1.0f;
		}
		itsPairDemeritLim += itsSenseDemeritLim + itsAntiSenseDemeritLim;	// combine the demerits for total.
		float tmMismatchWt = 0.999f / primerParams.getMaxTmMismatch();
		int maxAmpliconN = primerParams.getMaxAmpliconN();
		itsNumOutputPairs = 0;
		TPrimer senseOligo = new TPrimer();
		TPrimer antiSenseOligo = new TPrimer();
		// Entries are matched by index, so antiSenseOligoList must be at least as long as
		// senseOligoList.
		for(int x=0;x<senseOligoList.size();x++) {		
			senseOligo = (TPrimer)senseOligoList.get(x);				
			antiSenseOligo = (TPrimer)antiSenseOligoList.get(x);
			{    // best_pair scope 
				int iB0, iL0, iB1, iL1, pairLength;
				int nAmbiguousBases;
				float dTaOpt, dDimerDG, d3DimerDG;
				iB0 = senseOligo.iB;
				iL0 = senseOligo.iL;
				iB1 = antiSenseOligo.iB;
				iL1 = antiSenseOligo.iL;
				
				demeritLimit = Math.min(itsPairDemeritLim, 99.9f); 
				
				dScore = itsSenseDemerit[iB0][iL0]+itsAntiSenseDemerit[iB1][iL1];
				
				// difference in TMs   
				weight = tmMismatchWt * (itsTm[iB0][iL0] - itsTm[iB1][iL1]);
				dScore += weight * weight;
				
				// amplicon length from the sense start to the antisense end
				pairLength = iB1 + itsMinLen+iL1- iB0;
				
				// Get the number of N's
				nAmbiguousBases = howManyAmbiguousBasesBetween(iB0+iL0, iB1-1);
				
				if(nAmbiguousBases <= 0) weight = 0;
				else if(nAmbiguousBases > maxAmpliconN) weight = 99.9f;
				else {
					weight = 0.999f * nAmbiguousBases / maxAmpliconN;
					weight *= weight;
				}
			
				dScore += weight;		 	// demerit for Amb bases 
				// get optimal Ta here.
				float prodTm = calcSeqTm(itsBaseSeq.substring(iB0, iB0+pairLength));
				dTaOpt = calcTaOpt(Math.min(itsTm[iB0][iL0], itsTm[iB1][iL1]), prodTm);
				if(itsOptimizeTm) {
					weight = 0;
				} else {
					weight = itsTaWt * ((dTaOpt - itsIdealTa));
					if(weight >=1.0f) itsFailedHiPairTa++;
					if(weight <=-1.0f) itsFailedLoPairTa++;
					weight *= weight;
				} 
				
				dScore += weight;
				float [] tempPairDGs=calcCrossDimerDG(iB0, iL0+itsMinLen, iB1, iL1+itsMinLen);
				dDimerDG=tempPairDGs[0];
				d3DimerDG = tempPairDGs[1];
				
				float dimerDemerit = itsCrossDimerIntrWt * dDimerDG;
				dScore += dimerDemerit * dimerDemerit;
				
				float dimer3EndDemerit = itsCrossDimer3EndWt * d3DimerDG;
				dScore += dimer3EndDemerit * dimer3EndDemerit;
				// demerit of the accepted pair
				if(dScore >= demeritLimit) dScore = demeritLimit - 0.2f;
				TPrimerPair best_pair = new TPrimerPair();
				best_pair.setTo(iB0, iL0, iB1, iL1, dScore, 
									nAmbiguousBases, dTaOpt, dDimerDG, d3DimerDG, 
									itsPairParams, itsPairConditions); 
				itsOutputPairs[x] = best_pair;
				
			}	// end of best_pair scope
		}//end of For Loop
		
			
		return(itsOutputPairs.length);
	}
	
	
	
	public int runSearch() {
		// The error count restarts at zero, and a nonzero count after the primers are located
		// stops the search before any array work.
		itsNumErrorMsgs=0;		
		try{
			// The search location must be set first because the evaluate methods branch on it.
			setSearchLocation(); 
			calculateSearchPositions(); if(itsNumErrorMsgs!=0) return itsNumErrorMsgs;
			initialize();
			
			// The avoid-region arrays are sized with the lengths and offset set by
			// calculateSearchPositions, so that call must come first.
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset + itsFragementStart,itsNumOligoLengths,itsMinLen); 
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();
			
			findAllHairpinsAndDimers();
			// Primer evaluation follows the sequence preparation steps, and select comes last
			// because it reads the oligos these calls add.
			if(addSensePrimer()==false) {return itsNumErrorMsgs;}
			if(addAntiSensePrimer()==false) {return itsNumErrorMsgs;}
			select();
		}catch(Exception e){
			// Any exception is printed and the current error count is returned, so a failure
			// partway through does not by itself raise that count.
			e.printStackTrace();
		}	
		return itsNumErrorMsgs;
	}
	
	@Override
	protected void setSearchLocation() {
		itsOligoSearchLocation = primerParams.getSearchLocation();
	}

	
	/**
	 * Computes a working window that covers every pair in pairList: from the smallest sense start
	 * to one past the largest iB1 + iL1, with itsMinLen and itsMaxLen the smallest and largest
	 * length values among both primers.
	 */
	protected int setupSearchRange() {
		int startPos=0 ,  endPos=0 , seqLen=0;
		int rangeFrom=Integer.MAX_VALUE;
		int rangeTo=0;
		int minLen=Integer.MAX_VALUE;
		int maxLen=0;
		
		for(int x=0;x<pairList.size();x++ ) {
			TPrimerPair pair=(TPrimerPair)pairList.get(x);
			if(rangeFrom>pair.iB0) {
				rangeFrom=pair.iB0;
			}
			if(rangeTo<pair.iB1+pair.iL1) {
				rangeTo=pair.iB1+pair.iL1;
			}
			if(minLen>pair.iL0) minLen=pair.iL0;
			if(minLen>pair.iL1) minLen=pair.iL1;
			if(maxLen<pair.iL0) maxLen=pair.iL0;
			if(maxLen<pair.iL1) maxLen=pair.iL1;
		}
		//now we have primer range and length set up constraints.
		rangeTo+=1;
		itsMinLen = minLen;
		itsMaxLen = maxLen;
		itsNumOligoLengths= Math.abs(maxLen-minLen)+1;
		itsSubStringOffset = rangeFrom;							//only Base Sequence (from rangeFrom to rangeTo)
		itsBaseSeq = itsOrigSeq.substring(rangeFrom, rangeTo);
		itsSeqLen = itsBaseSeq.length();
				  
		// windows of starting (A)ntisense and (S)ense oligos
		itsSenseStartPos = 0;
		// Sense starts leave room for at least itsMinProdLen bases after them, and antisense
		// starts begin no earlier than itsMinLen or itsMinProdLen − itsMaxLen; e.g. length 500,
		// minimum product 100 and lengths 18–22 give sense 0–399 and antisense 78–482.
		itsSenseEndPos = Math.max(0, itsSeqLen - (1 + itsMinProdLen));
		itsAntiSenseStartPos = Math.max(itsMinLen, itsMinProdLen-itsMaxLen);
		itsAntiSenseEndPos =  Math.max(0, itsSeqLen - itsMinLen);
		  
		// set up program arrays for given sequence size

		itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
		itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos - itsAntiSenseStartPos;
		itsSenseOligoBufLen = itsSenseEndPos + 1;
		itsAntiSenseOligoBufLen = itsAntiSenseEndPos + 1;
		return itsNumErrorMsgs;
	}
	
	
	
	@Override
	protected int calculateSearchPositions() {
		boolean foundSense = false;
		
		itsSnp.getSNPLocation();
		// primers[1] is reverse-complemented so it can be matched on the same strand as the sense
		// primer.
		String primer_Sense = primers[0];
		String primer_AntiSense = primers[1];		
		primer_AntiSense=  Util.reverseComplement(primer_AntiSense);
		int primerSenseStartPos=0, primerSenseEndPos=-1;
		int l1=0;
		
		// check that both primers occur in the template, the antisense one after the sense one
		l1 = primer_Sense.length ();
		// The sense primer uses its first match, and the antisense match is searched only after
		// the sense primer's end; e.g. a 22-base sense primer at 100 starts that search at 122.
		if ((primerSenseStartPos = itsOrigSeq.indexOf (primer_Sense)) != -1)
		{
			if (itsOrigSeq.indexOf (primer_AntiSense, primerSenseStartPos+l1) != -1)
				primerSenseEndPos = itsOrigSeq.indexOf (primer_AntiSense, primerSenseStartPos+l1);
			if (primerSenseEndPos!= -1)
				foundSense=true;
		}
		// Failing to find either primer sets the error count to 1 without a message.
		if (!foundSense)
		{
			this.itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		// Placement is then checked against the SNP; a failure records a message and returns.
		if (!isSnpInRange(primerSenseStartPos, primers[0].length(),primerSenseEndPos))
		{
			this.setErrorMsg("Primer pair "+PrimerBundle.getValue("SNP_BINDING_ERR_MSG"));
			return itsNumErrorMsgs;
		}
		
		itsMinLen = Math.min(primers[0].length(),primers[1].length());
		itsMaxLen = Math.max(primers[0].length(),primers[1].length());
		int lengthDiff = Math.abs(primers[0].length()-primers[1].length());
		
		// E.g. a 22-base sense and 20-base antisense give itsMinLen 20, senseOffset 2,
		// antiSenseOffset 0 and three oligo lengths; equal lengths leave both offsets untouched.
		if(primer_Sense.length()>primer_AntiSense.length()) {
			senseOffset=lengthDiff;
			antiSenseOffset=0;
		}
		if(primer_Sense.length()<primer_AntiSense.length()) {
			senseOffset=0;
			antiSenseOffset=lengthDiff;
		}
		
		itsNumOligoLengths= lengthDiff+1;
		// From here on, coordinates are relative to the sense primer start; itsBaseSeq ends at the
		// antisense match start plus the antisense length, capped at the sequence end.
		itsSubStringOffset = primerSenseStartPos;				
		
		// base sequence runs from the sense primer start to the antisense primer end
		itsBaseSeq = itsOrigSeq.substring(primerSenseStartPos, Math.min(primerSenseEndPos+itsMinLen+ antiSenseOffset,itsOrigSeq.length()));
				  
		// windows of starting (A)ntisense and (S)ense oligos
		itsSenseStartPos = 0;
		// Each window holds one position: sense at 0 and antisense at its match offset; e.g. a
		// sense at 100 and an antisense match at 300 put the antisense at 200.
		itsSenseEndPos = itsSenseStartPos ;
		itsAntiSenseStartPos =itsAntiSenseEndPos=  primerSenseEndPos - primerSenseStartPos;

		itsSeqLen = itsBaseSeq.length();
		itsNumSenseOligos = 1 + itsSenseEndPos - itsSenseStartPos;
		itsNumAntiSenseOligos = 1 + itsAntiSenseEndPos - itsAntiSenseStartPos;
		itsSenseOligoBufLen = itsSenseEndPos + 1;
		itsAntiSenseOligoBufLen = itsAntiSenseEndPos + 1;
		
		// The product length is fixed to the real span for min, max and target alike; continuing
		// the example with a 20-base antisense, 200 + 20 − 0 = 220.
		itsMinProdLen = itsAntiSenseStartPos + (itsMinLen+antiSenseOffset)-itsSenseStartPos;
		itsMaxProdLen = itsMinProdLen;
		itsTargetProdLen = itsMinProdLen;
		
		return itsNumErrorMsgs;
	}

	
	@Override
	protected boolean select() {
		// Only the single-pair builder is used, and its result of 1 becomes itsNumOutputPairs.
		itsNumOutputPairs = buildPrimerPair();
		return true;
	}


	 
	public String  buildErrorMessage(){
		// Each failed criterion adds a phrase and a letter code (A runs, B clamp, C hairpin, D
		// self dimer, E Tm, F Ta, G 3' end dG, H GC%); hairpin and dimer each merge their internal
		// and 3' end flags.
		String msg="";
		StringBuffer senseFailed=new StringBuffer("");
		StringBuffer antiSenseFailed=new StringBuffer("");
		if(senseRunsError|| senseClampError|| senseHairpinError|| senseHairpin3EndError|| senseDimerError|| senseDimer3EndError||
		   senseTmError|| senseTaError|| sense3EndDgError || senseGcPercentError) {
			msg+=MSGBundle.getValue("SENSE_PRIMER_PARAM_ERROR_MSG");
			if(senseRunsError) {msg+="runs, "; senseFailed.append("A");}
			if(senseClampError){msg+="GC clamp, "; senseFailed.append("B");}
			if(senseHairpinError||senseHairpin3EndError) {msg+="hairpin, ";senseFailed.append("C");}
			if(senseDimerError||senseDimer3EndError){msg+="self dimer, ";senseFailed.append("D");}
			if(senseTmError){msg+="Tm, "; senseFailed.append("E");}
			if(senseTaError) {msg+="Ta, ";senseFailed.append("F");}
			if(sense3EndDgError) {msg+="3'end dG, ";senseFailed.append("G");}
			if(senseGcPercentError) {msg+="GC%, ";senseFailed.append("H");}
			// Drops the trailing comma and space left by the last phrase; at least one phrase was
			// added, since the guard above passed.
			msg=msg.substring(0, msg.length()-2);
			msg+=" criteria. ";
		}
		if(antiSenseRunsError|| antiSenseClampError|| antiSenseHairpinError|| antiSenseHairpin3EndError|| antiSenseDimerError||
				antiSenseDimer3EndError|| antiSenseTmError||
			    antiSenseTaError|| antiSense3EndDgError || antiSenseGcPercentError ) 
		{
			msg+=MSGBundle.getValue("ANTISENSE_PRIMER_PARAM_ERROR_MSG");
			if(antiSenseRunsError) {msg+="runs, ";antiSenseFailed.append("A");}
			if(antiSenseClampError){msg+="GC clamp, ";antiSenseFailed.append("B");}
			if(antiSenseHairpinError||antiSenseHairpin3EndError) {msg+="hairpin, ";antiSenseFailed.append("C");}
			if(antiSenseDimerError||antiSenseDimer3EndError){msg+="self dimer, ";antiSenseFailed.append("D");}
			if(antiSenseTmError){msg+="Tm, ";antiSenseFailed.append("E");}
			if(antiSenseTaError) {msg+="Ta, ";antiSenseFailed.append("F");}
			if(antiSense3EndDgError) {msg+="3'end dG, ";antiSenseFailed.append("G");}
			if(antiSenseGcPercentError) {msg+="GC%, ";antiSenseFailed.append("H");}
			msg=msg.substring(0, msg.length()-2);
			msg+=" criteria.";
		}
		
		// When both primers failed the same non-empty set, e.g. both "AE", the two sentences are
		// replaced by one pair message; differing sets such as "AE" and "A" keep both sentences.
		if(senseFailed.toString().equals(antiSenseFailed.toString()) && senseFailed.toString().length()!=0) {
			msg=""+MSGBundle.getValue("PRIMERPAIR_PARAM_ERROR_MSG");
			if(senseRunsError|| antiSenseRunsError) {msg+="runs, ";}
			if(senseClampError|| antiSenseClampError){msg+="GC clamp, ";}
			if(senseHairpinError||senseHairpin3EndError|| 
			   antiSenseHairpinError|| antiSenseHairpin3EndError) {msg+="hairpin, ";}
			if(senseDimerError||senseDimer3EndError|| antiSenseDimerError|| 
			   antiSenseDimer3EndError){msg+="self dimer, ";}
			if(senseTmError||antiSenseTmError){msg+="Tm, ";}
			if(senseTaError || antiSenseTaError) {msg+="Ta, ";}
			if(sense3EndDgError|| antiSense3EndDgError) {msg+="3'end dG, ";}
			if(senseGcPercentError || antiSenseGcPercentError) {msg+="GC%, ";}
			msg=msg.substring(0, msg.length()-2);
			msg+=" criteria. ";
		}
		
		return msg;
	}

	@Override
	public List genResultData() {
		List primerList = new ArrayList();
		int pairCounter = 1;		// numbering starts at 1
		String description = "";
		boolean dbQlt = true;
		description = description+ Util.getSeqInfoDescription(itsSelectedSeqInfo);
		// A SNP location of Integer.MAX_VALUE clears the description.
		if(itsSnp.getSNPLocation() == Integer.MAX_VALUE) description = "";
		// Builds one PrimerPair per stored output pair, numbered from 1.
		for(int i=0; i< itsNumOutputPairs; i++){
			try{
				TPrimerPair outPair = itsOutputPairs[i];
				PrimerPair p1 = new PrimerPair();
				p1.setPrimerPairNo(pairCounter++);
				
				int i1=outPair.iB0, j1=outPair.iL0;
				int i2=outPair.iB1, j2=outPair.iL1;
				setSenseProperties(i1,j1,p1.getSensePrimer());
				setAntiSenseProperties(i2, j2, p1.getAntiSensePrimer());
				p1.setProdLength(outPair.getProdLen());
				p1.setPairDemerit(outPair.itsDemerit);

				// itsSubStringOffset is subtracted from each primer's start position to index into
				// itsBaseSeq; the slice ends where the antisense primer starts.
				productSeq = itsBaseSeq.substring(p1.getSensePrimer().getstartPos()-itsSubStringOffset, 
						p1.getAntiSensePrimer().getstartPos() - itsSubStringOffset);
	
					itsFailedHpin = 0;
					itsFailedDimer = 0;
			
				{
				p1.setPairDemerit(outPair.itsDemerit);
				// Rating = 100·(1 − √(demerit/limit)); e.g. demerit 4.5 with limit 18 gives 100·(1
				// − 0.5) = 50. Values are rounded by formatting and re-parsing through
				// itsNumberFormat.
				float status=(float)(100.0*(1.0-Math.sqrt(outPair.itsDemerit /  itsPairDemeritLim)));
				p1.setPairRating(itsNumberFormat.parse(itsNumberFormat.format(status)).floatValue());
				p1.setStatus( Util.getStatusForRating(p1.getPairRating() ) );
				
				p1.setProdTaOpt(itsNumberFormat.parse(itsNumberFormat.format(outPair.itsTaOpt)).floatValue());
				// The product Tm runs from the sense start to the antisense primer's last base, i2
				// + itsMinLen + j2 − 1.
				float prodTm= calcProdTm(i1, i2 + itsMinLen + j2 - 1);
				p1.setProdTm(itsNumberFormat.parse(itsNumberFormat.format(prodTm)).floatValue());
				
				setPairProperties(p1,outPair);
				p1.setAmbiguousBases(outPair.itsAmpliconN);
				itsResultPairs.add(p1);
				
				if(dbQlt)
				{
					itsResultPairs.add(p1);
					primerList.add(p1);
				}//dbQlt				
				
				}
				
				
			} catch(ParseException e){
				// A ParseException skips the rest of that pair, including adding it to primerList,
				// and the loop moves on to the next pair.
				e.printStackTrace();
			}
		}    // end first i loop
		
		
		return primerList;
	}

	
	
	/**
	 * count g c at 3' end
	 * @param s seq
	 * @return int
	 */
	public int countEndGc(String s) {
		// n counts G or C in the unbroken run at the 3' end, while endGcCount counts every G or C
		// in the last five bases; only uppercase letters count. E.g. "ATGCAGC" scans C, G, A, C,
		// G, giving n = 2 and endGcCount = 4.
		endGcCount = 0;
		int n = 0;
		int len= 5;
		
		int i;
		boolean endPosition = true;
		for(i=s.length()-1; i > (s.length()-1 - len); --i) {
			char c = s.charAt(i);
			if(c == 'C' || c == 'G') {
				if(endPosition) ++n;
				++endGcCount;
			} else {
				endPosition = false;
			}
		}
		return n;
	}
	
	/**
	 * Returns the same flag as isAvoidRegionHit.
	 */
	public boolean isAvoidRegionHitFlag() {
		return avoidRegionHit;
	}

	/**
	 * Returns the same flag as isTemplateRangeHit.
	 */
	public boolean isTemplateRangeHitFlag() {
		return templateRangeHit;
	}
	
	
	/**
	 * 
	 * this function checks if the snp avoid range and endpoints were satisfied
	 */
	private boolean isSnpInRange(int primerStartPos,int primerLen , int primerEndPos) {
		boolean retValue=false;
		int snpLocation= itsSnp.getSNPLocation();
		boolean checkRequirements= primerParams.isSnpSpecificEvaluate();
		// With SNP-specific evaluation off, every placement passes. Otherwise the sense end (start
		// + length) must lie more than getMaxBasesFromSnp before the SNP, and the antisense match
		// start + 1 more than that after it; e.g. SNP 200 and margin 10: a 20-base sense at 150
		// ends at 170 < 190 and an antisense at 250 gives 251 > 210, so it passes.
		if(!checkRequirements ) return true;
		if ( primerStartPos+primerLen < snpLocation-primerParams.getMaxBasesFromSnp() &&
			 primerEndPos+1 > snpLocation+primerParams.getMaxBasesFromSnp())
		{
			return true;
		}
		return retValue;
	}
	
}
