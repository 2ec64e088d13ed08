/*
 * Searches a template window for sense and anti sense primer pairs, extending the inherited
 * PrimerSearch with a T-base and GC-count pre-filter and with a mode that scores one fixed primer
 * and looks only for its partner. Each entry point (search, searchInRange, searchAndEvaluate) runs
 * the same preparation chain from calculateSearchPositions through findAllHairpinsAndDimers, then
 * scans positions and fills the inherited demerit arrays through evaluateSense and
 * evaluateAntiSense, and finally builds result entries and advances the shared progress model. In
 * the fixed-primer mode, calcSenseDemerit and calcAntiSenseDemerit score the single primer without
 * rejecting it and record each broken criterion in per-object flags, which getFailureReason and
 * getEvaluationHint turn into messages, after an optional Swing confirmation dialog. The rejection
 * counters and failure flags are never reset by the shown code, so they build up over repeated
 * calls on one instance.
 */
package com.braderen.common.primer.analysis;

import com.braderen.common.exon.ExonJunctionChecker;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Keeps its own criteria state next to the inherited search arrays; an instance is meant for one
 * search run, since later runs see the flags and counters left by earlier ones.
 */
public class TaqManPrimerSearch extends PrimerSearch{

    /**
     * Same object handed to the superclass as params, kept here under its own type for the GC
     * count, T base and BP range accessors.
     */
    private TaqManPrimerParams taqManParams;
    /**
     * 0 selects the window layout in setBPRange where the sense side leads; any other value
     * selects the mirrored layout.
     */
    private int searchDirection = 0;
    /**
     * Sense failure flags: set to true by calcSenseDemerit and confirmSenseEvaluation when the
     * fixed sense primer breaks a criterion, read by getFailureReason and getEvaluationHint, and
     * never set back to false here.
     */
    private boolean senseRunFailed;
    private boolean senseGcClampFailed;
    private boolean senseHairpinFailed;
    private boolean sense3EndHairpinFailed;
    private boolean senseDimerFailed;
    private boolean sense3EndDimerFailed;
    private boolean senseTmFailed;
    private boolean senseTaOptFailed;
    private boolean sense3EndDGFailed;
    private boolean senseGcCountFailed;
    private boolean senseTBaseFailed;
    /**
     * Becomes true once calcSenseDemerit finds none of the checked sense flags set, and is forced
     * back to false by confirmSenseEvaluation when the T base or GC count test fails; the TaOpt
     * and GC count flags are not part of the first test.
     */
    private boolean senseAllCriteriaPassed = false;

    /**
     * Anti sense counterparts of the sense flags, with the same writers, readers and lifetime.
     */
    private boolean antiSenseRunFailed;
    private boolean antiSenseGcClampFailed;
    private boolean antiSenseHairpinFailed;
    private boolean antiSense3EndHairpinFailed;
    private boolean antiSenseDimerFailed;
    private boolean antiSense3EndDimerFailed;
    private boolean antiSenseTmFailed;
    private boolean antiSenseTaOptFailed;
    private boolean antiSense3EndDGFailed;
    private boolean antiSenseGcCountFailed;
    private boolean antiSenseTBaseFailed;
    private boolean antiSenseAllCriteriaPassed = false;
    /**
     * Set when a scored fixed primer lies in an avoided region (avoidedRegionHit) or when its loop
     * penalty inside the template range exceeds 1 (rangeConflict).
     */
    private boolean avoidedRegionHit;
    private boolean rangeConflict;
    
	/**
	 * Numeric base codes compared against itsNumericSeq in the T base and GC count tests.
	 */
	private final int BASE_A = 1;
	private final int BASE_C = 2;
	private final int BASE_G = 3;
	private final int BASE_T = 4;

    /**
     * Counts of candidates dropped by the T base and GC count pre-filters in the scans;
     * formaSearchErrMsg reports them and adds them into itsRejectedOligos.
     */
    int rejectedTBaseCount = 0;
    int rejectedGcCount = 0;

    /**
     * Full constructor; searchType decides how exon junction data is prepared before scanning.
     */
    public TaqManPrimerSearch(SearchProgressModel search_prg_model, TaqManPrimerParams taqman_params,
    		ReactionConditions reaction_cond, SelectedSeqInfo sel_seq_info,
			String template_seq, int searchDirection, AvoidRegions avoid_regions,
			TemplateStruct templateStruct,IMSAOligoVerifier itsOligoVerifier,String searchType) {
		super(search_prg_model, taqman_params, reaction_cond, sel_seq_info, template_seq, avoid_regions,templateStruct);
		this.taqManParams = taqman_params;
		this.searchType = searchType;
        
        // A null verifier is replaced by a NullOligoVerifier so the later
        // getIndexInAlignedSeqInfoList and isValidOligo calls need no null checks.
        if(itsOligoVerifier == null) {
        	this.itsOligoVerifier = new NullOligoVerifier();
        }
        else {
        	this.itsOligoVerifier = itsOligoVerifier;
        }

        this.searchDirection = searchDirection;
	}
    
    /**
     * Shorter constructor with no verifier argument; it always installs a NullOligoVerifier.
     */
    public TaqManPrimerSearch(SearchProgressModel search_prg_model, TaqManPrimerParams taqman_params,
    		ReactionConditions reaction_cond, SelectedSeqInfo sel_seq_info,
			String template_seq, int searchDirection, AvoidRegions avoid_regions,
			TemplateStruct templateStruct) {
		super(search_prg_model, taqman_params, reaction_cond, sel_seq_info, template_seq, avoid_regions,templateStruct);
		this.taqManParams = taqman_params;
        // This constructor leaves searchType unset, so exon handling follows whatever the
        // superclass holds.
        itsOligoVerifier = new NullOligoVerifier();
        this.searchDirection = searchDirection;
	}
	
	
	/**
	 * Runs a full search over the configured window and returns the number of error messages; 0
	 * means pairs were selected and entries hold them.
	 */
	@Override
	public int search() {
		
        String acc_no = itsSelectedSeqInfo.getAccNo();
        // Looked up once per run; evaluateSense and evaluateAntiSense pass this index to
        // isValidOligo for every candidate.
        verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(acc_no);
        
        // Progress budget is 70% of the sequence length; for a 1000 base sequence with the model
        // at 100, the target becomes 800.
        int search_range = (70 * itsSelectedSeqInfo.getSeqLength()) / 100;
        int target_value = itsSearchPrgModel.getCurrentValue() + search_range;
	
		// Sets the window and reports problems through itsNumErrorMsgs, so every later step is
		// skipped when it fails.
		calculateSearchPositions();
		if (itsNumErrorMsgs == 0) {
			
			initialize();
			
			// Avoid region arrays must be built for the current window length and offset before
			// the scans, because both evaluate methods query isInAvoidedRegion.
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
			
		    // Without a search mode no base is marked as lying on an exon boundary
		    if (searchType == null) {
		        // One entry per base of the window, all -1; a new ExonJunctionChecker is created
		        // alongside.
		        exonIndexByBase = new int[itsSeqLen];
		        for (int i = 0; i < itsSeqLen; i++) {
		            exonIndexByBase[i] = -1; // Flag that no exon boundary is present
		        }
		        exonChecker = new ExonJunctionChecker();
		    }
		    else if (searchType.equals("JUNCTION_PRIMER_SEARCH")) {
		        // Any searchType other than null or this one leaves the exon data untouched.
		        loadExonJunctions();
		    }
		    
			// These steps fill the numeric sequence, cumulative thermodynamic sums, run lengths,
			// ambiguity flags and hairpin and dimer tables that the scans read, so they must run
			// in this order before scanning.
			TranslateBaseToNumeric();
			
			calcCumulativeDHandDS();
			
			findRuns();
			
			setAmbiguousBaseArray();
			
			findAllHairpinsAndDimers();
			
			// Each step runs only if the previous found candidates; a failing scan records its own
			// error message.
			if(scanSensePrimers()) {
		       if(scanAntiSensePrimers()) {
		    	  select();
		       }
			}

		}
		
		// Built even when the search stopped early, so callers always get an entries value.
		entries = genResultData();

		int current_value = itsSearchPrgModel.getCurrentValue();
		// Tops the progress model up to the target when the search advanced it less; with target
		// 800 and current 650 the model is moved on by 150, and an overshoot is left as is.
		if((target_value - current_value) > 0) {
		    itsSearchPrgModel.updateCurrentValue(target_value - current_value);
		}
		
	    return itsNumErrorMsgs;
	}
	
    /**
     * Expresses the 70% budget as a percent of search_range; a 1000 base sequence with
     * search_range 1400 gives 700 * 100 / 1400 = 50.
     */
    @Override
    protected int getInitialProgress(int search_range) {
        int initial_progress = (((70 * itsSelectedSeqInfo.getSeqLength()) / 100) * 100) / search_range;
        return initial_progress;
    }

    /**
     * Searches within the BP range derived from the given location and offsets.
     * 
     * @return number of error msg during the search
     */
    public int searchInRange(int location, int left, int right) {
        
        // Searches only a BP window placed around location; the flow matches search, except that
        // the avoid region arrays and the verifier index are not recomputed here, so the evaluate
        // methods use whatever those hold.
        int search_range = (70 * itsSelectedSeqInfo.getSeqLength()) / 100;
        int target_value = itsSearchPrgModel.getCurrentValue() + search_range;

        // Must run before calculateSearchPositions, which reads the BP start and end range written
        // into taqManParams.
        setBPRange(location, left, right);
        
        calculateSearchPositions();
        if (itsNumErrorMsgs == 0) {
            initialize();
            
            // Without a search mode no base is marked as lying on an exon boundary
            if (searchType == null) {
                exonIndexByBase = new int[itsSeqLen];
                for (int i = 0; i < itsSeqLen; i++) {
                    exonIndexByBase[i] = -1; // Flag that no exon boundary is present
                }
                exonChecker = new ExonJunctionChecker();
            }
            else if (searchType.equals("JUNCTION_PRIMER_SEARCH")) {
                loadExonJunctions();
            }
            
            TranslateBaseToNumeric();
            
            calcCumulativeDHandDS();
            
            findRuns();
            
            setAmbiguousBaseArray();
            
            findAllHairpinsAndDimers();
            
            if(scanSensePrimers()) {
               if(scanAntiSensePrimers()) {
                  select();
               }
            }
            
        }
        
        entries = genResultData();
        
        int current_value = itsSearchPrgModel.getCurrentValue();
        if((target_value - current_value) > 0) {
            itsSearchPrgModel.updateCurrentValue(target_value - current_value);
        }

        return itsNumErrorMsgs;

    }

    /**
     * Computes a 1-based BP window around location from the oligo length limits, the caller's left
     * and right margins and maxProductLen, and stores it in taqManParams.
     */
    private void setBPRange(int location, int left, int right) {
        int distance = 2;
        int start_range = 0;
        int end_range = 0;

        // Worked numbers with location 500, maxLen 25, minLen 18, left 10, right 10, maxProductLen
        // 150: direction 0 gives 500-2-13-25-10 = 450 to 500+2-9-10-18+150+1 = 616; the other
        // direction gives 384 to 549.
        if (searchDirection == 0) {
            start_range = location - distance - ((itsMaxLen / 2) + 1) - itsMaxLen - right;
            end_range = location + distance - ((itsMinLen / 2)) - left - itsMinLen
                    + maxProductLen + 1;
        }
        else {
            start_range = location - distance + ((itsMinLen / 2)) + left + itsMinLen
                    - maxProductLen - 1;
            end_range = location + distance + (itsMaxLen / 2) + itsMaxLen + right;
        }

        // Clamped to the original sequence bounds, so a location near either end yields a shorter
        // window instead of an invalid one.
        taqManParams.setBPStartRange(Math.max(start_range, 1));
        taqManParams.setBPEndRange(Math.min(end_range, itsOrigSeqLen));
    }

    /**
     * Stores the sense candidates below the demerit limit and returns their number
     */
	@Override
	protected int selectBestSense() {
        // Counts accepted candidates but the method returns the list size instead.
        int j = 0;
        
        // Collects every position and length whose demerit is below the limit, including the
        // single fixed primer that calcSenseDemerit caps at limit - 0.1.
        List senseTempCandidates = new ArrayList(senseCandidates.length);
    
        for (int i = itsSenseStartPos; i <= itsSenseEndPos; i++) {
            for ( int k = 0; k < itsNumOligoLengths; k++) {
                // Rejected cells hold 99.9 from the scans, so they pass only if the demerit limit
                // is above 99.9.
                float current_score = itsSenseDemerit[i][k];
                if(current_score < itsSenseDemeritLim) {
                    senseTempCandidates.add(new TPrimer(i, k, current_score));
                    j++;
                }
                // Strips the Ta demerit from the stored array after the candidate was recorded, so
                // the TPrimer keeps the score with Ta demerit and the array keeps it without.
                if(!optimizeTm) {
                    itsSenseDemerit[i][k] -= itsSenseTaOptDemerit[i][k];
                }
            }
        }
       
        // The list is cut to the capacity of senseCandidates in scan order before sorting, so with
        // more hits than slots the later positions are dropped whatever their scores.
        senseTempCandidates = senseTempCandidates.subList(0, Math.min(senseTempCandidates.size(), senseCandidates.length));
        // Sorting relies on the natural ordering of TPrimer on a raw list; the sorted entries are
        // copied into the front of senseCandidates.
        Collections.sort(senseTempCandidates);
        for (int i = 0; i < senseTempCandidates.size(); i++) {
            senseCandidates[i] = (TPrimer) senseTempCandidates.get(i);
        }

        return senseTempCandidates.size();
    }
    
    /**
     * Stores the anti sense candidates below the demerit limit and returns their number
     */
    @Override
    protected int selectBestAntiSense() {
        int j = 0;
        
        // Same collection, trimming, sorting and Ta demerit stripping as selectBestSense, applied
        // to the anti sense arrays and limit.
        List antiSenseTempCandidates = new ArrayList(antiSenseCandidates.length);

        for (int i = itsAntiSenseStartPos; i <= itsAntiSenseEndPos; i++) {
            for (int k = 0; k < itsNumOligoLengths; k++) {
                float current_score = itsAntiSenseDemerit[i][k];
                if(current_score < itsAntiSenseDemeritLim) {
                    antiSenseTempCandidates.add(new TPrimer(i, k, current_score));
                    j++;
                }
                if(!optimizeTm) {
                    itsAntiSenseDemerit[i][k] -= itsAntiSenseTaOptDemerit[i][k]; 
                }
            }
        }

        antiSenseTempCandidates = antiSenseTempCandidates.subList(0, Math.min(antiSenseTempCandidates.size(), antiSenseCandidates.length));
        Collections.sort(antiSenseTempCandidates);
        for (int i = 0; i < antiSenseTempCandidates.size(); i++) {
            antiSenseCandidates[i] = (TPrimer) antiSenseTempCandidates.get(i);
        }

        return antiSenseTempCandidates.size();
    }
    
    /**
     * Overrides and aligns the dimer and hairpin values of selected sense primers
     */
    @Override
    protected void setSenseProperties(int start_pos, int length_index, Oligo tprimer) {
        // The superclass fills the primer first; the alignment then overwrites its internal and 3'
        // end dimer and hairpin values.
        super.setSenseProperties(start_pos, length_index, tprimer);
        alignDimerAndHairpin(tprimer);
    }
    
    /**
     * Overrides and aligns the dimer and hairpin values of selected anti sense primers
     */
    @Override
    protected void setAntiSenseProperties(int start_pos, int length_index, Oligo tprimer) {
        // Same post-processing as the sense case, so both primers of a pair report aligned dimer
        // and hairpin values.
        super.setAntiSenseProperties(start_pos, length_index, tprimer);
        alignDimerAndHairpin(tprimer);
    }

    // Uses the weaker dG and the larger bond count for both internal and 3' end values
    private void alignDimerAndHairpin(Oligo tprimer) {
        // Both overrides pass objects that must be Primer instances, otherwise this cast throws
        // ClassCastException.
        Primer primerObj = (Primer)tprimer;
        // Example: internal -3.2 and 3' end -5.1 both become -5.1; bond counts 4 and 6 both become
        // 6.
        float new_dimer_dg = Math.min(primerObj.getDimerDgIntr(), primerObj.getDimerDg3End());
        primerObj.setDimerDgIntr(new_dimer_dg);
        primerObj.setDimerDg3End(new_dimer_dg);

        int new_dimer_bonds = Math.max(primerObj.getDimerBondIntr(), primerObj.getDimerBond3End());
        primerObj.setDimerBondIntr(new_dimer_bonds);
        primerObj.setDimerBond3End(new_dimer_bonds);

        float new_hp_dg = Math.min(primerObj.getHPDgIntr(), primerObj.getHPDg3End());
        primerObj.setHPDgIntr(new_hp_dg);
        primerObj.setHPDg3End(new_hp_dg);

        int new_hp_bonds = Math.max(primerObj.getHPBondIntr(), primerObj.getHPBond3End());
        primerObj.setHPBondIntr(new_hp_bonds);
        primerObj.setHPBond3End(new_hp_bonds);
    }

    /**
     * Uses the same cross dimer value for internal and 3' end
     * @throws ParseException 
     */
    @Override
    protected void setCrossDimerProperties(PrimerPair primer_pair, TPrimerPair tprimer_pair) throws ParseException {
        // Each value is formatted and parsed back through decimalFormat, so the comparison and the
        // stored value use the displayed precision; a ParseException propagates to the caller.
        float new_cross_dimer_dg = Math.min(
                decimalFormat.parse(decimalFormat.format(tprimer_pair.itsCrossDgIntr)).floatValue(), 
                decimalFormat.parse(decimalFormat.format(tprimer_pair.itsCrossDg3End)).floatValue());
        primer_pair.setCrossDimerDgIntr(new_cross_dimer_dg);
        primer_pair.setCrossDimerDg3End(new_cross_dimer_dg);
        
        // The larger cross dimer bond count is written to both the internal and 3' end fields,
        // matching the single-primer alignment.
        int new_cross_dimer_bounds = Math.max(tprimer_pair.itsCrossBondsIntr, tprimer_pair.itsCrossBonds3End);
        primer_pair.setCrossDimerBondsIntr(new_cross_dimer_bounds);
        primer_pair.setCrossDimerBonds3End(new_cross_dimer_bounds);
    }
    
    
	/**
	 * Overrides and adds the GC Counts
	 */
	@Override
	protected boolean scanSensePrimers() {
		int i;
		int j;
        
        // GC strength values for sense ends must be ready before evaluateSense reads
        // itsSeqGCStrengthForSP.
        calculateSeqGCStrengthForSP();
        // Reset because evaluateSense increments it for each accepted sense oligo; the check after
        // the loop depends on it.
        itsNumSense = 0;
		int gc_count_at_3_end = 0;

		// When GC counting is off the count stays 0 and the GC test below is skipped entirely.
		boolean gc_count_checked = taqManParams.isGCCountChecked();
		int gc_counts = taqManParams.getMaxGCCount();

		boolean t_base_at_3_end = taqManParams.isAvoidTBaseAt3End();
		int oligo_len;
		
		// GC count is computed once per start position, over the five bases i to i+4, and the same
		// count is used for every oligo length starting there.
		for(i = itsSenseStartPos; i <= itsSenseEndPos; i++) {
			gc_count_at_3_end = 0;
			
			if(gc_count_checked) {
				// Reads itsNumericSeq[i + 4], so the arrays must extend at least four bases past
				// itsSenseEndPos.
				for(int m = 0; m < 5; m++) {
					switch (itsNumericSeq[i + m]) {
					case BASE_C:
					case BASE_G:
							gc_count_at_3_end++;
						break;
					}
				}
			}
			
			// Length index j maps to oligo length itsMinLen + j; with itsMinLen 18, j = 2 is a
			// 20-mer ending at i + 19.
			for (j = 0; j < itsNumOligoLengths; j++) {
				oligo_len = itsMinLen + j;

				// Check for T base at the 3 end
				if(t_base_at_3_end && (t_base_at_3_end && itsNumericSeq[i + oligo_len - 1] == BASE_T)) {
					rejectedTBaseCount++;
					itsSenseDemerit[i][j] = 99.9f;
					continue;
				}

				// Rejects when the C/G count among the five counted bases is at or below
				// getMaxGCCount; with a value of 2, a window holding two C/G is rejected and one
				// holding three passes.
				if (gc_count_checked && (gc_count_checked && gc_count_at_3_end <= gc_counts)) {
					rejectedGcCount++;
					itsSenseDemerit[i][j] = 99.9f;
					continue;
				}

				// Stores evaluateSense's score, which is 99.9 when any later criterion rejects the
				// oligo.
				itsSenseDemerit[i][j] = evaluateSense(i, j);
			}
		}
		
		// Fails when no oligo reached the end of evaluateSense; the message includes the reject
		// counts gathered so far.
		if (itsNumSense < 1) {
			setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue("SENSE_PRIMERS")));
			return false;
		}
		return true;
	}
	
	@Override
	protected boolean scanAntiSensePrimers() {
		int i;
		int j;
		int antiSenseOligoLen;
		int k;
        
        // GC strength values for anti sense ends must be ready before evaluateAntiSense reads
        // itsSeqGCStrengthForAP.
        calculateSeqGCStrengthForAP();
        itsNumAntiSense = 0;
		
		boolean gc_count_checked = taqManParams.isGCCountChecked();
		int gc_counts = taqManParams.getMaxGCCount();
		boolean t_base_at_3_end = taqManParams.isAvoidTBaseAt3End();

		// Unlike the sense scan, the GC count is recomputed per length because it covers the last
		// five bases of each oligo window.
		for (i = itsAntiSenseStartPos; i <= itsAntiSenseEndPos; i++) {
			for (j = 0; j < itsNumOligoLengths; j++) {
				antiSenseOligoLen = itsMinLen + j;
				int gc_count_at_3_end = 0;

				// Windows running past the sequence end are skipped, and their demerit cells keep
				// whatever value the array held.
				if (i + antiSenseOligoLen <= itsSeqLen) {
					if (gc_count_checked) {
						// Counts C/G over positions i+len-1 down to i+len-5; for i = 100 and a
						// 20-mer that is bases 115 to 119.
						for(k = 0; k < 5; k++) {
							switch (itsNumericSeq[i + antiSenseOligoLen - 1 - k]) {
							case BASE_C:
							case BASE_G:
								gc_count_at_3_end++;
								break;
							}
						}
					}

					// Check for T base at the 3 end
					if(t_base_at_3_end && (t_base_at_3_end && itsNumericSeq[i] == BASE_A)) {
					    rejectedTBaseCount++;
						itsAntiSenseDemerit[i][j] = 99.9f;
						continue;
					}

					// Same rule as the sense scan: a count at or below getMaxGCCount rejects the
					// oligo.
					if (gc_count_checked && (gc_count_checked && gc_count_at_3_end <= gc_counts)) {
						rejectedGcCount++;
						itsAntiSenseDemerit[i][j] = 99.9f;
						continue;
					}

					// Stores evaluateAntiSense's score, 99.9 when a later criterion rejects the
					// oligo.
					itsAntiSenseDemerit[i][j] = evaluateAntiSense(i, j);
				}

			}
		}
		
		// Fails when evaluateAntiSense accepted nothing.
		if (itsNumAntiSense < 1) {
			setErrorMsg(formaSearchErrMsg(PrimerBundle.getValue("ANTISENSE_PRIMERS")));
			return false;
		}
		return true;
	}

    /**
     * Overrides and adds messages for GC Counts and T Base
     */
    @Override
    protected String formaSearchErrMsg(String type) {
        // Builds " No <type> found:  N rejected (<inherited reasons>  GC Count: x  3' End starts
        // with T: y )", with each count shown only when positive and the bracket part only when
        // anything was rejected.
        String failed_msg = genSearchErrStr();
        StringBuffer search_err_msg = new StringBuffer(" No ");
        search_err_msg.append(type);
        search_err_msg.append(" found:  ");
        
        // Adds the two counters into the inherited total on every call, so calling this twice
        // counts them twice.
        itsRejectedOligos += rejectedGcCount + rejectedTBaseCount;
        if (itsRejectedOligos > 0) {
            search_err_msg.append(integerFormat.format(itsRejectedOligos));
            search_err_msg.append(" rejected (");
            search_err_msg.append(failed_msg);

            if(rejectedGcCount > 0) {
                search_err_msg.append("  GC Count: ");
                search_err_msg.append(integerFormat.format(rejectedGcCount));
            }
			
			if(rejectedTBaseCount > 0) {
				search_err_msg.append("  3' End starts with T: ");
				search_err_msg.append(integerFormat.format(rejectedTBaseCount));
			}
            search_err_msg.append(" )");
        }
        
        return search_err_msg.toString();
    }
    
    /**
     * Overrides and sets the search positions from the BP range.
     */
    @Override
    protected void setupRangeByBpRange() {
        // Reads the 1-based inclusive BP range written by setBPRange or the caller.
        int bp_start_range = params.getBPStartRange();
        int bp_end_range = params.getBPEndRange();

        // In single-primer mode rejectedCount holds how far the window start lies past the
        // template range start.
        if(singlePrimerMode) {
            rejectedCount = bp_start_range - templateStruct.getRangeFrom();
        }

        // An empty or reversed range leaves all positions as previously set.
        if (bp_start_range < bp_end_range) {
            // Converts to 0-based: start 450 and end 616 give substring(449, 616), 167 bases,
            // offset 449.
            itsBaseSeq = itsOrigSeq.substring(bp_start_range - 1, bp_end_range);
            itsSubStringOffset = bp_start_range - 1;
            itsSeqLen = itsBaseSeq.length();
            // With 167 bases and minProductLen 80, sense starts run up to 87, so a product of
            // minimum length still fits after them; max keeps it at 0 for short windows.
            itsSenseEndPos = Math.max(0, itsSeqLen - minProductLen);
            // With itsMinLen 18, minProductLen 80 and itsMaxLen 25, anti sense starts begin at
            // max(18, 55) = 55, and they end at 167 - 18 = 149 so the shortest oligo fits.
            itsAntiSenseStartPos = Math.max(itsMinLen, minProductLen - itsMaxLen);
            itsAntiSenseEndPos = Math.max(0, itsSeqLen - itsMinLen);
            // Value 2 sends evaluateSense to the SNP-based position check and gives anti sense
            // oligos a zero position demerit.
            itsOligoSearchLocation = 2;
        }
    }
    
    /**
     * Evaluates the given sense or anti sense primer and searches for a partner primer.
     */
    public int searchAndEvaluate() {
        
        // Fixed-primer mode: senseFlag picks which side is held fixed, that primer is scored
        // alone, and the other side is scanned for partners; returns the error message count like
        // search.
        String acc_no = itsSelectedSeqInfo.getAccNo(); 
        
        verifierSeqIndex = itsOligoVerifier.getIndexInAlignedSeqInfoList(acc_no);
        
        int search_range = (70 * itsSelectedSeqInfo.getSeqLength()) / 100;
        int target_value = itsSearchPrgModel.getCurrentValue() + search_range;
        
        calculateSearchPositions();
        if (itsNumErrorMsgs == 0) {
            initialize();
            
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths, itsMinLen);
            
            // Without a search mode no base is marked as lying on an exon boundary
            if (searchType == null) {
                exonIndexByBase = new int[itsSeqLen];
                for (int i = 0; i < itsSeqLen; i++) {
                    exonIndexByBase[i] = -1; // Flag that no exon boundary is present
                }
                exonChecker = new ExonJunctionChecker();
            }
            else if (searchType.equals("JUNCTION_PRIMER_SEARCH")) {
                loadExonJunctions();
            }
            
            TranslateBaseToNumeric();
            
            calcCumulativeDHandDS();
            
            findRuns();
            
            setAmbiguousBaseArray();
            
            findAllHairpinsAndDimers();
            
            // With senseFlag set, only the sense primer of length singlePrimerLen at window
            // position 0 is evaluated.
            if (senseFlag) {
                // Returns false only when the fixed primer failed a criterion and the user
                // declined to continue in the dialog.
                if (confirmSenseEvaluation()) {
                    if(scanAntiSensePrimers()) {
                       checkPrimerPairsFound();
                    }
                    else {
                        // scanAntiSensePrimers has already recorded its own message; a second one
                        // prefixed with the failure reason is added only when the fixed primer
                        // broke a criterion.
                        if(!senseAllCriteriaPassed) {
                            setErrorMsg(getFailureReason() + " " + formaSearchErrMsg(PrimerBundle.getValue("ANTISENSE_PRIMERS")));
                        }
                    }
                }
                else {
                    // The user stopped after a failed criterion, so the message combines the
                    // reasons with the evaluation hint.
                    setErrorMsg(getFailureReason() + " " + getEvaluationHint());
                }
            }
            else {
                // Mirror path: the anti sense primer of length antiSinglePrimerLen ending at the
                // last base is fixed and sense partners are scanned.
                if (confirmAntiSenseEvaluation()) {
                    if(scanSensePrimers()) {
                        checkPrimerPairsFound();
                    }
                    else {
                        if(!antiSenseAllCriteriaPassed) {
                            setErrorMsg(getFailureReason() + " " + formaSearchErrMsg(PrimerBundle.getValue("SENSE_PRIMERS")));
                        }
                    }
                }
                else {
                    setErrorMsg(getFailureReason() + " " + getEvaluationHint());
                }
            }
        }
        
        entries = genResultData();
        
        int current_value = itsSearchPrgModel.getCurrentValue();
        if((target_value - current_value) > 0) {
            itsSearchPrgModel.updateCurrentValue(target_value - current_value);
        }

        return itsNumErrorMsgs;
        
    }
   
    /**
     * Scores the fixed primer with the same terms as evaluateSense but never rejects it; each term
     * above 1 only sets a failure flag, and the result is capped below the demerit limit so
     * selectBestSense keeps it.
     */
    protected float calcSenseDemerit(int startPos, int lengthIndex)
    {
        // Do no error checking with this method, allow exceptions to be thrown.
        float rangeScore = 0;
        int prod_len;
        float prod_tm = 0;
        float def_d = 99.9f;

        // The product Tm feeds only the Ta optimum; in the non-6 case the product runs up to
        // midProductLen bases but never past the window end, e.g. start 0, midProductLen 120, 167
        // bases gives 120.
        if(!optimizeTm) {
            if(itsOligoSearchLocation == 6) {
                prod_tm = calcProdTm(startPos, itsSeqLen - 1);
            }
            else {
                prod_len = Math.min(midProductLen, itsSeqLen - startPos);
                prod_tm = calcProdTmForSeq(itsBaseSeq.substring(startPos, startPos + prod_len));
            }
        }

        int oligo_len = itsMinLen + lengthIndex;

        itsPosDemerit = 0;

        // A run no longer than the allowed maximum costs one base less; with run 3, max 4 and
        // weight 0.25 the score is (2 * 0.25)^2 = 0.25.
        int run_len = itsRunLen[startPos][lengthIndex];
        if ((run_len > 0) && (run_len <= params.getMaxRunLen())) {
            run_len--;
        }

        float runs_score = run_len * itsRunLenWt;
        runs_score *= runs_score;

        // With a clamp set, more than three G/C at the end scores 1.1, otherwise ((clamp -
        // strength) / clamp)^2 floored at 0; clamp 3 and strength 1.5 give 0.25. Without a clamp
        // only the more-than-three test applies.
        float min_gc_clamp = params.getMinGCClamp();
        float gc_strength_score = 0;
        if(min_gc_clamp > 0) {
            int gc_at_3_end = calculateGCAt3EndForSP(oligo_len + startPos - 1);
            if(gc_at_3_end > 3) {
                gc_strength_score = 1.1f;
            }
            else {
                gc_strength_score = (min_gc_clamp - itsSeqGCStrengthForSP[oligo_len + startPos - 1]) / min_gc_clamp;
                if(gc_strength_score < 0.0f) {
                    gc_strength_score = 0.0f;
                }
                else {
                    gc_strength_score = gc_strength_score * gc_strength_score;
                }
            }
        }
        else {
            int gc_at_3_end = calculateGCAt3EndForSP(oligo_len + startPos - 1);
            if(gc_at_3_end > 3) {
                gc_strength_score = 1.1f;
            }
        }

        float hairpin_Dg = itsHairpinWt * itsSenseHPInternalDG[startPos][lengthIndex];
        float hairpin_Dg_score = hairpin_Dg * hairpin_Dg;

        float hairpin_Dg_score_3End = its3EndHairpinWt * itsSenseHP3EndDG[startPos][lengthIndex];
        hairpin_Dg_score_3End *= hairpin_Dg_score_3End;

        float self_dimer_Dg = itsSelfDimerWt * itsSenseDimerInternalDG[startPos][lengthIndex];
        float self_dimer_Dg_score = self_dimer_Dg * self_dimer_Dg;

        float self_dimer_Dg_score_3End = itsSelf3EndDimerWt * itsSenseDimer3EndDG[startPos][lengthIndex];
        self_dimer_Dg_score_3End *= self_dimer_Dg_score_3End;

        itsTm[startPos][lengthIndex] = calcTm(startPos, startPos + oligo_len - 1);

        float tm_dg = 0;
        if(optimizeTm) {
            itsTaDemerit = 0;
            tm_dg = itsTmWt * (itsTm[startPos][lengthIndex] - itsIdealTm);
            tm_dg *= tm_dg;
        }
        else {
            lastTaOpt = calcTaOpt(itsTm[startPos][lengthIndex], prod_tm);
            itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
            itsTaDemerit *= itsTaDemerit;
            itsSenseTaOptDemerit[startPos][lengthIndex] = itsTaDemerit;
        }

        // 3' end dG uses the last five bases of the sense oligo.
        itsOligo3EndDG[startPos][lengthIndex] = calcDG(startPos + oligo_len - 5, startPos + oligo_len - 1);
        float oligo3EndDG_limit = params.get3EndDGlimit();

        // With limit 9: dG -6.5 gives 1 - ((6.5 - 9) / 5)^2 = 0.75, dG -9 gives 1.0, any dG of -4
        // or above gives 0, and beyond -9 the score is 1.0.
        float score;
        if (Math.abs(itsOligo3EndDG[startPos][lengthIndex]) > oligo3EndDG_limit) {
            score = 1.0f;
        }
        else {
            score = 4.0f + itsOligo3EndDG[startPos][lengthIndex];
            if (score >= 0.0f) {
                score = 0.0f;
            }
            else {
                score = (float) (1.0f - Math.pow(
                        (Math.abs(itsOligo3EndDG[startPos][lengthIndex]) - params.get3EndDGlimit())
                                / (params.get3EndDGlimit() - 4), 2));
            }
        }

        // Squared terms above 1 correspond to unsquared weighted values beyond plus or minus 1;
        // each sets its flag but leaves the oligo scored.
        if(runs_score > 1) {
            senseRunFailed = true;
        }
        
        if(gc_strength_score > 1) {
            senseGcClampFailed = true;
        }

        if(hairpin_Dg_score > 1) {
            senseHairpinFailed = true;
        }

        if(hairpin_Dg_score_3End > 1) {
            sense3EndHairpinFailed = true;
        }

        if(self_dimer_Dg_score > 1) {
            senseDimerFailed = true;
        }

        if(self_dimer_Dg_score_3End > 1) {
            sense3EndDimerFailed = true;
        }
        
        if(tm_dg > 1) {
            senseTmFailed = true;
        }
        
        if(itsTaDemerit > 1) {
            senseTaOptFailed = true;
        }
        
        if(score > 1) {
            sense3EndDGFailed = true;
        }

        // Unlike evaluateSense, the total omits the Ta demerit and the loop penalty.
        score = itsPosDemerit + runs_score + hairpin_Dg_score + hairpin_Dg_score_3End + self_dimer_Dg_score
                + self_dimer_Dg_score_3End + tm_dg + gc_strength_score + score;

        // Counted unconditionally, so the scan that follows sees at least one sense oligo.
        itsNumSense++;
        
        // The flags are sticky fields, so one failing call keeps this test false for later calls
        // on the same instance.
        if(!(senseRunFailed || senseGcClampFailed || senseHairpinFailed || sense3EndHairpinFailed 
                || senseDimerFailed || sense3EndDimerFailed || senseTmFailed || sense3EndDGFailed)) {
            senseAllCriteriaPassed = true;
        }
        
        // Capping at limit - 0.1 (9.9 for a limit of 10) keeps the fixed primer below the limit
        // that selectBestSense requires.
        if(score >= itsSenseDemeritLim) {
            score = itsSenseDemeritLim - 0.1f;
        }
 
        // Only flags the region; the score is not raised.
        if (itsAvoidRegions.isInAvoidedRegion(startPos, lengthIndex)) {
        	avoidedRegionHit = true;
        }
        // The loop penalty is looked up in template coordinates and only flags rangeConflict above
        // 1; it does not change the returned score.
        if (templateStruct != null){
        	int left = templateStruct.getRangeFrom();
        	int right = templateStruct.getRangeTo();
        	// With offset 449, template range 400 to 700, start 10 and length index 2 (minLen 18):
        	// 459 > 400 and 479 < 700, so the penalty is read at 449 - 400 + 10 = 59.
        	if ((startPos + itsSubStringOffset) > left && (startPos + itsSubStringOffset + lengthIndex + itsMinLen) < right){
        		// The oligo lies within the template range
        		int tempStartPos = itsSubStringOffset - left + startPos;
        		rangeScore = structControl.getLoopPenalty(tempStartPos,lengthIndex,true);
        	}else if ((startPos + itsSubStringOffset + lengthIndex + itsMinLen) > left && (startPos + itsSubStringOffset + lengthIndex + itsMinLen) < right){
        		rangeScore = structControl.getLoopPenalty(0,lengthIndex,true);
        	}
        	if (rangeScore > 1){
        		rangeConflict = true;
        	}
        }

        return score;

    }
   
    /**
     * Anti sense twin of calcSenseDemerit: the same terms, flags, cap and template range lookup,
     * applied to the anti sense tables and flags.
     */
    protected float calcAntiSenseDemerit(int startPos, int lengthIndex)
    {
       // Do no error checking with this method, allow exceptions to be thrown.
       float rangeScore = 0;
       float prod_tm = 0;
       int tempLengthIndex = lengthIndex;
       int tempStartPos = startPos;
       float def_d = 99.9f;

       // The product Tm is taken from the oligo start rightward, up to midProductLen bases and
       // never past the window end.
       if(!optimizeTm) {
           if(itsOligoSearchLocation == 6) {
               prod_tm = calcProdTm(tempStartPos, itsSeqLen - 1);
           }
           else {
               prod_tm = calcProdTm(tempStartPos, tempStartPos + Math.min(midProductLen, itsSeqLen - tempStartPos) - 1);
           }
       }
       
       int oligo_len = itsMinLen + tempLengthIndex;
       itsPosDemerit = 0;

       int run_len = itsRunLen[tempStartPos][tempLengthIndex];
       if ((run_len > 0) && (run_len <= params.getMaxRunLen())) {
           run_len--;
       }
       
       float runs_score = run_len * itsRunLenWt;
       runs_score *= runs_score;

       float min_gc_clamp = params.getMinGCClamp();
       float gc_strength_score = 0;
       if(min_gc_clamp > 0) {
           int gc_at_3_end = calculateGCAt3EndForAS(tempStartPos);
           if(gc_at_3_end > 3) {
               gc_strength_score = 1.1f;
           }
           else {
               gc_strength_score = (min_gc_clamp - itsSeqGCStrengthForAP[tempStartPos]) / min_gc_clamp;
               if(gc_strength_score < 0.0f) {
                   gc_strength_score = 0.0f;
               }
               else {
                   gc_strength_score = gc_strength_score * gc_strength_score;
               }
           }
       }
       else {
           int gc_at_3_end = calculateGCAt3EndForAS(tempStartPos);
           if(gc_at_3_end > 3) {
               gc_strength_score = 1.1f;
           }
       }
       
       // Anti sense hairpin and dimer tables start at itsAntiSenseStartPos, so they are indexed
       // relative to it, while itsTm and itsOligo3EndDG use absolute window positions.
       float hairpin_Dg = itsHairpinWt * itsAntiSenseHPInternalDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
       float hairpin_Dg_score = hairpin_Dg * hairpin_Dg;
       
       float hairpin_Dg_score_3End = its3EndHairpinWt * itsAntiSenseHP3EndDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
       hairpin_Dg_score_3End *= hairpin_Dg_score_3End;
       
       float self_dimer_Dg = itsSelfDimerWt * itsAntiSenseDimerInternalDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
       float self_dimer_Dg_score = self_dimer_Dg * self_dimer_Dg;
       
       float self_dimer_Dg_score_3End = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
       self_dimer_Dg_score_3End *= self_dimer_Dg_score_3End;

        itsTm[tempStartPos][tempLengthIndex] = calcTm(tempStartPos, tempStartPos + oligo_len - 1);
        
        float tm_dg = 0;
        if(optimizeTm) {
            itsTaDemerit = 0;
            tm_dg = itsTmWt * (itsTm[tempStartPos][tempLengthIndex] - itsIdealTm);
            tm_dg *= tm_dg;
        }
        else {
            lastTaOpt = calcTaOpt(itsTm[tempStartPos][tempLengthIndex], prod_tm);
            itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
            itsTaDemerit *= itsTaDemerit;
            itsAntiSenseTaOptDemerit[tempStartPos][tempLengthIndex] = itsTaDemerit;
        }

        // 3' end dG uses the first five template bases of the window, which pair with the 3' end
        // of the reverse complement primer.
        itsOligo3EndDG[tempStartPos][tempLengthIndex] = calcDG(tempStartPos, tempStartPos + 4);
        float oligo3EndDG_limit = params.get3EndDGlimit();

        float score;
        if (Math.abs(itsOligo3EndDG[tempStartPos][tempLengthIndex]) > oligo3EndDG_limit) {
            score = 1.0f;
        }
        else {
            score = 4.0f + itsOligo3EndDG[tempStartPos][tempLengthIndex];
            if (score >= 0.0f) {
                score = 0.0f;
            }
            else {
                score = (float) (1.0f - Math.pow(
                        (Math.abs(itsOligo3EndDG[tempStartPos][tempLengthIndex]) - params.get3EndDGlimit())
                                / (params.get3EndDGlimit() - 4), 2));
            }
        }

        if(runs_score > 1) {
            antiSenseRunFailed = true;
        }
        
        if(gc_strength_score > 1) {
            antiSenseGcClampFailed = true;
        }
        
        if(hairpin_Dg_score > 1) {
            antiSenseHairpinFailed = true;
        }
        
        if(hairpin_Dg_score_3End > 1) {
            antiSense3EndHairpinFailed = true;
        }
        
        if(self_dimer_Dg_score > 1) {
            antiSenseDimerFailed = true;
        }
        
        if(self_dimer_Dg_score_3End > 1) {
            antiSense3EndDimerFailed = true;
        }
        
        if(tm_dg > 1) {
            antiSenseTmFailed = true;
        }
        
        if(itsTaDemerit > 1) {
            antiSenseTaOptFailed = true;
        }
        
        if(score > 1) {
            antiSense3EndDGFailed = true;
        }
        
       // The total again omits the Ta demerit and the loop penalty.
       score = itsPosDemerit + runs_score + hairpin_Dg_score + hairpin_Dg_score_3End + self_dimer_Dg_score
                + self_dimer_Dg_score_3End + tm_dg + gc_strength_score + score;

        itsNumAntiSense++;
        
        if(!(antiSenseRunFailed || antiSenseGcClampFailed || antiSenseHairpinFailed || antiSense3EndHairpinFailed 
                || antiSenseDimerFailed || antiSense3EndDimerFailed || antiSenseTmFailed || antiSense3EndDGFailed)) {
            antiSenseAllCriteriaPassed = true;
        }
       
       // Cap below the anti sense limit so selectBestAntiSense keeps the fixed primer.
       if(score >= itsAntiSenseDemeritLim) {
           score = itsAntiSenseDemeritLim - 0.1f;
       }
       
       if (itsAvoidRegions.isInAvoidedRegion(tempStartPos, tempLengthIndex)) {
       	avoidedRegionHit = true;
       }
      
       // Same template-range loop penalty lookup as the sense case; it only sets rangeConflict.
       if (templateStruct != null){
       	int left = templateStruct.getRangeFrom();
       	int right = templateStruct.getRangeTo();
       	if ((startPos + itsSubStringOffset) > left && (startPos + itsSubStringOffset + lengthIndex + itsMinLen) < right){
       		// The oligo lies within the template range
       		int rangeStartPos = itsSubStringOffset - left + startPos;
       		rangeScore = structControl.getLoopPenalty(rangeStartPos,lengthIndex, true);
       	}else if ((startPos + itsSubStringOffset + lengthIndex + itsMinLen) > left && (startPos + itsSubStringOffset + lengthIndex + itsMinLen) < right){
       		rangeScore = structControl.getLoopPenalty(0,lengthIndex, true);
       	}
       	if (rangeScore > 1){
       		rangeConflict = true;
       	}
       }
       return score;
    }
   
    /**
     * Scores only the fixed sense primer, marks every other cell with 99.9 and returns whether the
     * search may continue, asking the user when a criterion failed.
     */
    protected boolean confirmSenseEvaluation() {
       int i;
       int j;
       
       // GC strength values must exist before calcSenseDemerit reads them.
       calculateSeqGCStrengthForSP();
       itsNumSense = 0;
       itsNumSense = 0;
       int gc_count_at_3_end = 0;

       boolean gc_count_checked = taqManParams.isGCCountChecked();
       int gc_counts = taqManParams.getMaxGCCount();

       boolean t_base_at_3_end = taqManParams.isAvoidTBaseAt3End();
       int oligo_len;
       
       for(i = itsSenseStartPos; i <= itsSenseEndPos; i++) {
           gc_count_at_3_end = 0;
           
           if(gc_count_checked) {
               // The GC count is computed for every start, though only the count at position 0 is
               // used.
               for(int m = 0; m < 5; m++) {
                   switch (itsNumericSeq[i + m]) {
                   case BASE_C:
                   case BASE_G:
                       gc_count_at_3_end++;
                       break;
                   }
               }
           }
           
           for (j = 0; j < itsNumOligoLengths; j++) {
               oligo_len = itsMinLen + j;
               // The fixed primer starts at window position 0 with length singlePrimerLen; with
               // itsMinLen 18 and singlePrimerLen 20 that is cell [0][2].
               if(i == 0 && j == singlePrimerLen - itsMinLen) {
                   // Scored first because calcSenseDemerit can set senseAllCriteriaPassed to true;
                   // the T base and GC count tests below must run afterwards so their false
                   // survives.
                   itsSenseDemerit[i][j] = calcSenseDemerit(i, j);
                   // Check for T base at the 3 end
                   if(t_base_at_3_end && (t_base_at_3_end && itsNumericSeq[i + oligo_len - 1] == BASE_T)) {
                       senseTBaseFailed = true;
                       senseAllCriteriaPassed = false;
                   }

                   if (gc_count_checked && (gc_count_checked && gc_count_at_3_end <= gc_counts)) {
                       senseGcCountFailed = true;
                       senseAllCriteriaPassed = false;
                   }
               }
               else {
                   // Every other cell gets the rejection value, leaving only the fixed primer as a
                   // sense candidate.
                   itsSenseDemerit[i][j] = 99.9f;
               }
           }
       }
       
       // The modal Swing dialog blocks the calling thread until the user answers; only YES
       // continues, while NO or closing the dialog stops the evaluation.
       if(!senseAllCriteriaPassed) {
           // Display dialog
           int answer = JOptionPane.showConfirmDialog(new JFrame(), MSGBundle.getValue("SENSE_PRIMER_PARAM_POPUP_MSG"), //$NON-NLS-1$
                   "Evaluate confirm", JOptionPane.YES_NO_OPTION);//$NON-NLS-1$
           if (answer == JOptionPane.YES_OPTION) {
               return true;
           }
           else {
               return false;
           }
       }
       
       return true;
    }
   
    /**
     * Anti sense counterpart of confirmSenseEvaluation: scores only the fixed anti sense primer
     * and asks the user when a criterion failed.
     */
    protected boolean confirmAntiSenseEvaluation() {
       int i;
       int j;
       int antiSenseOligoLen;
       int k;
       
       calculateSeqGCStrengthForAP();
       itsNumAntiSense = 0;
       
       boolean gc_count_checked = taqManParams.isGCCountChecked();
       int gc_counts = taqManParams.getMaxGCCount();
       boolean t_base_at_3_end = taqManParams.isAvoidTBaseAt3End();

       for (i = itsAntiSenseStartPos; i <= itsAntiSenseEndPos; i++) {
           for (j = 0; j < itsNumOligoLengths; j++) {
               // The fixed primer ends at the last window base: with 167 bases and
               // antiSinglePrimerLen 20 it starts at 147, length index 2 when itsMinLen is 18.
               if(i == itsSeqLen - antiSinglePrimerLen && j == antiSinglePrimerLen - itsMinLen) {
                   antiSenseOligoLen = itsMinLen + j;
                   int gc_count_at_3_end = 0;

                   if (gc_count_checked) {
                       for(k = 0; k < 5; k++) {
                           switch (itsNumericSeq[i + antiSenseOligoLen - 1 - k]) {
                           case BASE_C:
                           case BASE_G:
                               gc_count_at_3_end++;
                               break;
                           }
                       }
                   }
                   
                   // Scored before the T base and GC count tests for the same reason as in the
                   // sense case, so their false overrides calcAntiSenseDemerit's true.
                   itsAntiSenseDemerit[i][j] = calcAntiSenseDemerit(i, j);
                   // Check for T base at the 3 end
                   if(t_base_at_3_end && itsNumericSeq[i] == BASE_A) {
                       // An A at template position i is a T at the primer's 3' end, as in
                       // scanAntiSensePrimers.
                       antiSenseTBaseFailed = true;
                       antiSenseAllCriteriaPassed = false;
                   }

                   if (gc_count_checked && (gc_count_checked && gc_count_at_3_end <= gc_counts)) {
                       antiSenseGcCountFailed = true;
                       antiSenseAllCriteriaPassed = false;
                   }
               }
               else {
                   itsAntiSenseDemerit[i][j] = 99.9f;
               }
           }
       }
       
       // Same modal confirmation as the sense case, with the anti sense message.
       if(!antiSenseAllCriteriaPassed) {
           // Display dialog
           int answer = JOptionPane.showConfirmDialog(new JFrame(), MSGBundle.getValue("ANTISENSE_PRIMER_PARAM_POPUP_MSG"), //$NON-NLS-1$
                   "Evaluate confirm", JOptionPane.YES_NO_OPTION);//$NON-NLS-1$
           if (answer == JOptionPane.YES_OPTION) {
               return true;
           }
           else {
               return false;
           }
       }

       return true;
    }

    
    /**
     * Selects pairs and, when none qualify, records a message listing pair rejection counts;
     * returns whether any pair was found.
     */
    protected boolean checkPrimerPairsFound() {
        // The count is stored in the inherited field, which result generation relies on.
        itsNumOutputPairs = selectBestPairs();
        
        if (itsNumOutputPairs < 1) {
            StringBuffer pair_err_msg = new StringBuffer(" No primer pairs found:  ");
            // The total sums all pair rejection counters; the bracketed breakdown lists only the
            // nonzero ones.
            int failed_count = failedTmMismatch + failedProdLen + failedHighTaOpt + failedLowTaOpt
                    + failedAmbiguous + failedCrossDimer + snpRegionRejected;
            if (failed_count > 0) {
                pair_err_msg.append(integerFormat.format(failed_count));
                pair_err_msg.append(" rejected (");
                
                if(failedProdLen > 0) {
                    pair_err_msg.append("  ProdLen: ");
                    pair_err_msg.append(integerFormat.format(failedProdLen));
                }

                if(failedTmMismatch > 0) {
                    pair_err_msg.append("  TmMismatch: ");
                    pair_err_msg.append(integerFormat.format(failedTmMismatch));
                }

                if(failedAmbiguous > 0) {
                    pair_err_msg.append("  Ambiguous Bases: ");
                    pair_err_msg.append(integerFormat.format(failedAmbiguous));
                }

                if(failedHighTaOpt > 0) {
                    pair_err_msg.append("  High TaOpt: ");
                    pair_err_msg.append(integerFormat.format(failedHighTaOpt));
                }
               
                if(failedLowTaOpt > 0) {
                    pair_err_msg.append("  Low TaOpt: ");
                    pair_err_msg.append(integerFormat.format(failedLowTaOpt));
                }
                
                if(failedCrossDimer > 0) {
                    pair_err_msg.append("  Cross Dimer: ");
                    pair_err_msg.append(integerFormat.format(failedCrossDimer));
                }

                if(snpRegionRejected > 0) {
                    pair_err_msg.append("  SNP Region: ");
                    pair_err_msg.append(decimalFormat.format(snpRegionRejected));
                }

                pair_err_msg.append(" )");
            }
            
            String ce_err_msg = "";
            
            // The failure reason of the fixed primer is prefixed only when that primer broke a
            // criterion.
            if(senseFlag && !senseAllCriteriaPassed) {
                ce_err_msg = getFailureReason();
            }
            
            if(!senseFlag && !antiSenseAllCriteriaPassed) {
                ce_err_msg = getFailureReason();
            }
            
            // The prefix and the pair message are joined without a separator; the pair message
            // begins with a space.
            setErrorMsg(ce_err_msg + pair_err_msg.toString());
            
            return false;
        }
        return true;
    }
    
    /**
     * Lists the criteria broken by the fixed primer of the current side; returns an empty string
     * when no listed flag is set.
     */
    public String getFailureReason() {
        String failure_reason = "";
        
        // The branch is entered only when at least one appended flag is true, so there is always a
        // trailing ", " for the substring below to strip.
        if(senseFlag && (senseGcCountFailed || senseTBaseFailed || senseRunFailed || senseGcClampFailed 
                || senseHairpinFailed || sense3EndHairpinFailed || senseDimerFailed || sense3EndDimerFailed 
                || senseTmFailed  || sense3EndDGFailed)) {

            String ce_err_msg = MSGBundle.getValue("SENSE_PRIMER_PARAM_ERROR_MSG");
            
            if(senseGcCountFailed) {
                ce_err_msg = ce_err_msg + "GC count, ";
            }
            
            if(senseTBaseFailed) {
                ce_err_msg = ce_err_msg + "T base, ";
            }
            
            if(senseRunFailed) {
                ce_err_msg = ce_err_msg + "runs, ";
            }

            if(senseGcClampFailed) {
                ce_err_msg = ce_err_msg + "GC clamp, ";
            }
            
            if(senseHairpinFailed || sense3EndHairpinFailed) {
                ce_err_msg = ce_err_msg + "hairpin, ";
            }

            if(senseDimerFailed || sense3EndDimerFailed) {
                ce_err_msg = ce_err_msg + "self dimer, ";
            }
            
            if(senseTmFailed) {
                ce_err_msg = ce_err_msg + "Tm, ";
            }
            
            if(sense3EndDGFailed) {
                ce_err_msg = ce_err_msg + "3'end dG, ";
            }

            // Removes the final ", ": "GC count, Tm, " becomes "GC count, Tm" and then "GC count,
            // Tm criteria.".
            ce_err_msg = ce_err_msg.substring(0, ce_err_msg.length() - 2);
            ce_err_msg = ce_err_msg + " criteria.";
            failure_reason = ce_err_msg;
        }

        // senseFlag selects one branch only, so failure_reason is still empty when it is prefixed
        // here.
        if(!senseFlag && (antiSenseGcCountFailed || antiSenseTBaseFailed || antiSenseRunFailed || antiSenseGcClampFailed 
                || antiSenseHairpinFailed || antiSense3EndHairpinFailed || antiSenseDimerFailed || antiSense3EndDimerFailed 
                || antiSenseTmFailed  || antiSense3EndDGFailed)) {

            String ce_err_msg = failure_reason + MSGBundle.getValue("ANTISENSE_PRIMER_PARAM_ERROR_MSG");
            
            if(antiSenseGcCountFailed) {
                ce_err_msg = ce_err_msg + "GC count, ";
            }
            
            if(antiSenseTBaseFailed) {
                ce_err_msg = ce_err_msg + "T base, ";
            }
            
            if(antiSenseRunFailed) {
                ce_err_msg = ce_err_msg + "runs, ";
            }

            if(antiSenseGcClampFailed) {
                ce_err_msg = ce_err_msg + "GC clamp, ";
            }
            
            if(antiSenseHairpinFailed || antiSense3EndHairpinFailed) {
                ce_err_msg = ce_err_msg + "hairpin, ";
            }

            if(antiSenseDimerFailed || antiSense3EndDimerFailed) {
                ce_err_msg = ce_err_msg + "self dimer, ";
            }
            
            if(antiSenseTmFailed) {
                ce_err_msg = ce_err_msg + "Tm, ";
            }
            
            if(antiSense3EndDGFailed) {
                ce_err_msg = ce_err_msg + "3'end dG, ";
            }

            ce_err_msg = ce_err_msg.substring(0, ce_err_msg.length() - 2);
            ce_err_msg = ce_err_msg + " criteria.";
            failure_reason = ce_err_msg;
        }

        return failure_reason;
    }

    /**
     * Same criteria list as getFailureReason, wrapped in the two hint messages; used when the user
     * stopped at the confirmation dialog.
     */
    public String getEvaluationHint() {
        String failure_reason = "";
        
        if(senseFlag && (senseGcCountFailed || senseTBaseFailed || senseRunFailed || senseGcClampFailed 
                || senseHairpinFailed || sense3EndHairpinFailed || senseDimerFailed || sense3EndDimerFailed 
                || senseTmFailed  || sense3EndDGFailed)) {

            String ce_err_msg = MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_1");
            
            if(senseGcCountFailed) {
                ce_err_msg = ce_err_msg + "GC count, ";
            }
            
            if(senseTBaseFailed) {
                ce_err_msg = ce_err_msg + "T base, ";
            }
            
            if(senseRunFailed) {
                ce_err_msg = ce_err_msg + "runs, ";
            }

            if(senseGcClampFailed) {
                ce_err_msg = ce_err_msg + "GC clamp, ";
            }
            
            if(senseHairpinFailed || sense3EndHairpinFailed) {
                ce_err_msg = ce_err_msg + "hairpin, ";
            }

            if(senseDimerFailed || sense3EndDimerFailed) {
                ce_err_msg = ce_err_msg + "self dimer, ";
            }
            
            if(senseTmFailed) {
                ce_err_msg = ce_err_msg + "Tm, ";
            }
            
            if(sense3EndDGFailed) {
                ce_err_msg = ce_err_msg + "3'end dG, ";
            }

            ce_err_msg = ce_err_msg.substring(0, ce_err_msg.length() - 2);
            // The trailing ", " is stripped as in getFailureReason before the second hint part is
            // appended.
            ce_err_msg = ce_err_msg + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_2");
            failure_reason = ce_err_msg;
        }

        if(!senseFlag && (antiSenseGcCountFailed || antiSenseTBaseFailed || antiSenseRunFailed || antiSenseGcClampFailed 
                || antiSenseHairpinFailed || antiSense3EndHairpinFailed || antiSenseDimerFailed || antiSense3EndDimerFailed 
                || antiSenseTmFailed  || antiSense3EndDGFailed)) {

            String ce_err_msg = failure_reason + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_1");
            
            if(antiSenseGcCountFailed) {
                ce_err_msg = ce_err_msg + "GC count, ";
            }
            
            if(antiSenseTBaseFailed) {
                ce_err_msg = ce_err_msg + "T base, ";
            }
            
            if(antiSenseRunFailed) {
                ce_err_msg = ce_err_msg + "runs, ";
            }

            if(antiSenseGcClampFailed) {
                ce_err_msg = ce_err_msg + "GC clamp, ";
            }
            
            if(antiSenseHairpinFailed || antiSense3EndHairpinFailed) {
                ce_err_msg = ce_err_msg + "hairpin, ";
            }

            if(antiSenseDimerFailed || antiSense3EndDimerFailed) {
                ce_err_msg = ce_err_msg + "self dimer, ";
            }
            
            if(antiSenseTmFailed) {
                ce_err_msg = ce_err_msg + "Tm, ";
            }
            
            if(antiSense3EndDGFailed) {
                ce_err_msg = ce_err_msg + "3'end dG, ";
            }

            ce_err_msg = ce_err_msg.substring(0, ce_err_msg.length() - 2);
            ce_err_msg = ce_err_msg + MSGBundle.getValue("PRIMER_EVAL_HINT_MSG_2");
            failure_reason = ce_err_msg;
        }

        return failure_reason;
    }

	/**
	 * Scores a sense oligo; a rejected oligo keeps the default demerit.
	 */
	@Override
	protected float evaluateSense(int startPos, int lengthIndex)
	{
	   // Checks run cheapest first, and each rejection returns 99.9 and bumps one inherited
	   // failure counter; only an oligo passing all of them increments itsNumSense.
	   float score = 0;
	   float rangeScore;
	   int prod_len;
	   float prod_tm = 0;
	   float def_d = 99.9f;

	   // Any exception in the body, such as an out-of-range substring or array index, is printed
	   // and yields 100.0 instead of 99.9.
	   try {
		   // Rejects oligos running past the window end before any array is read.
		   if((startPos + itsMinLen + lengthIndex) > itsSeqLen) {
			   return def_d;
		   }

		   if(!optimizeTm) {
			   if(itsOligoSearchLocation == 6) {
				   prod_tm = calcProdTm(startPos, itsSeqLen - 1);
			   }
			   else {
				   // The product here runs from the oligo start for minProductLen bases, limited
				   // to itsSeqLen - 1 bases.
				   prod_len = Math.min(minProductLen, itsSeqLen - 1);
				   String prodSeq = itsBaseSeq.substring(startPos, startPos + prod_len);
				   prod_tm = calcProdTmForSeq(prodSeq);
			   }
		   }

		   if (itsAvoidRegions.isInAvoidedRegion(startPos, lengthIndex)) {
			   return def_d;
		   }

		   // Ambiguous bases are counted as a failure, while avoided regions above are rejected
		   // without a counter.
		   if (itsHasAmbiguousBase[startPos][lengthIndex] == true) {
			   itsFailedAmbig++;
			   return def_d;
		   }

		   int oligo_len = itsMinLen + lengthIndex;

		   // For search locations other than 1 and 6 the oligo must end left of the SNP site: with
		   // SNP 600 and offset 449 the bound is 149, so start 120 with 20 bases passes and start
		   // 130 fails.
		   if(itsOligoSearchLocation != 6 && itsOligoSearchLocation != 1) {
		       // The sense oligo has to end left of the SNP site
			   if((startPos + oligo_len) > (itsSeqSnpLocation - itsSubStringOffset - 2)) {
				   itsPosDemerit = 1.0f;
			   }
			   else {
				   itsPosDemerit = 0;
			   }
		   } else {
			   // Locations 1 and 6 penalise distance from the window start: (itsPosWt *
			   // startPos)^2, reaching 1 and rejection once startPos is 1 / itsPosWt.
			   itsPosDemerit = itsPosWt * startPos;
			   itsPosDemerit *= itsPosDemerit;
		   }

		   if (itsPosDemerit >= 1.0f) {
			   itsFailedPos++;
			   return def_d;
		   }

		   // Runs up to the allowed maximum cost one base less, as in calcSenseDemerit; a squared
		   // score of 1 or more rejects.
		   int run_len = itsRunLen[startPos][lengthIndex];
		   if ((run_len > 0) && (run_len <= params.getMaxRunLen())) {
			   run_len--;
		   }

		   float runs_score = run_len * itsRunLenWt;
		   runs_score *= runs_score;

		   if (runs_score >= 1.0f) {
			   itsFailedRun++;
			   return def_d;
		   }

		   // Same GC clamp scoring as calcSenseDemerit; 1.1 from the more-than-three test always
		   // rejects.
		   float min_gc_clamp = params.getMinGCClamp();
		   float gc_strength_score = 0;
		   if(min_gc_clamp > 0) {
			   int gc_at_3_end = calculateGCAt3EndForSP(oligo_len + startPos - 1);
			   if(gc_at_3_end > 3) {
				   gc_strength_score = 1.1f;
			   }
			   else {
				   gc_strength_score = (min_gc_clamp - itsSeqGCStrengthForSP[oligo_len + startPos - 1]) / min_gc_clamp;
				   if(gc_strength_score < 0.0f) {
					   gc_strength_score = 0.0f;
				   }
				   else {
					   gc_strength_score = gc_strength_score * gc_strength_score;
				   }
			   }
		   }
		   else {
			   int gc_at_3_end = calculateGCAt3EndForSP(oligo_len + startPos - 1);
			   if(gc_at_3_end > 3) {
				   gc_strength_score = 1.1f;
			   }
		   }

		   // Each value at or above 1 rejects, unlike calcSenseDemerit, which only flags values
		   // above 1.
		   if(gc_strength_score >= 1.0f) {
			   itsFailedGCClamp++;
			   return def_d;
		   }

		   float hairpin_Dg = itsHairpinWt * itsSenseHPInternalDG[startPos][lengthIndex];
		   float hairpin_Dg_score = hairpin_Dg * hairpin_Dg;

		   float hairpin_Dg_score_3End = its3EndHairpinWt * itsSenseHP3EndDG[startPos][lengthIndex];
		   hairpin_Dg_score_3End *= hairpin_Dg_score_3End;

		   // Either the internal or the 3' end term at or above 1 rejects the oligo and counts one
		   // hairpin failure.
		   if (hairpin_Dg_score >= 1 || hairpin_Dg_score_3End >= 1) {
			   itsFailedHpin++;
			   return def_d;
		   }

		   float self_dimer_Dg = itsSelfDimerWt * itsSenseDimerInternalDG[startPos][lengthIndex];
		   float self_dimer_Dg_score = self_dimer_Dg * self_dimer_Dg;

		   float self_dimer_Dg_score_3End = itsSelf3EndDimerWt * itsSenseDimer3EndDG[startPos][lengthIndex];
		   self_dimer_Dg_score_3End *= self_dimer_Dg_score_3End;

		   if (self_dimer_Dg_score >= 1 || self_dimer_Dg_score_3End >= 1) {
			   itsFailedDimer++;
			   return def_d;
		   }

		   // The Tm is cached per cell and later read by pairing and result code.
		   itsTm[startPos][lengthIndex] = calcTm(startPos, startPos + oligo_len - 1);
		   
		   float tm_dg = 0;
		   // Hi and lo counters are bumped before squaring, by the sign of the weighted deviation,
		   // but the rejection itself waits until after the 3' dG test, so an oligo failing both
		   // is counted in both places.
		   if(optimizeTm) {
		       itsTaDemerit = 0;
		       tm_dg = itsTmWt * (itsTm[startPos][lengthIndex] - itsIdealTm);
		       if (tm_dg >= 1) {
		           itsFailedHiTm++;
		       }
		       if (tm_dg <= -1) {
		           itsFailedLoTm++;
		       }
		       tm_dg *= tm_dg;
		   }
		   else {
		       lastTaOpt = calcTaOpt(itsTm[startPos][lengthIndex], prod_tm);
		       itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
		       if (itsTaDemerit >= 1) {
		           itsFailedHiTa++;
		       }
		       if (itsTaDemerit <= -1) {
		           itsFailedLoTa++;
		       }
		       itsTaDemerit *= itsTaDemerit;
		       itsSenseTaOptDemerit[startPos][lengthIndex] = itsTaDemerit;
		   }

		   // 3' end dG of the last five bases, scored with the same curve as calcSenseDemerit.
		   itsOligo3EndDG[startPos][lengthIndex] = calcDG(startPos + oligo_len - 5, startPos + oligo_len - 1);
		   float oligo3EndDG_limit = params.get3EndDGlimit();

		   if (Math.abs(itsOligo3EndDG[startPos][lengthIndex]) > oligo3EndDG_limit) {
			   score = 1.0f;
		   }
		   else {
			   score = 4.0f + itsOligo3EndDG[startPos][lengthIndex];
			   if (score >= 0) {
				   score = 0;
			   }
			   else {
				   score = (float) (1.0f - Math.pow(
						   (Math.abs(itsOligo3EndDG[startPos][lengthIndex]) - params.get3EndDGlimit())
						   / (params.get3EndDGlimit() - 4), 2));
			   }
		   }

		   // A score of 1.0 means the 3' end dG magnitude reached or passed the limit.
		   if (score >= 1) {
			   failedThreePrimeDG++;
			   return def_d;
		   }
		   
		   // Rejects on Tm or Ta deviation; the counters for these were already updated above.
		   if(tm_dg >= 1 || itsTaDemerit >= 1) {
			   return def_d;
		   }

		   // Loop penalty for the sense oligo; at 1 or above the oligo is rejected and counted as
		   // a secondary-structure failure.
		   rangeScore = structControl.getLoopPenalty(startPos,lengthIndex, true);
		   if(rangeScore >= 1) {
			secStructRejected++;
			return def_d;
		   }

		   // Absolute end position of the oligo in the original sequence, capped at itsSeqLen - 1,
		   // as passed to the verifier.
		   int search_end_pos = (itsSubStringOffset + startPos + itsMinLen + lengthIndex - 1 > itsSeqLen - 1) ? 
				   itsSeqLen - 1 : itsSubStringOffset + startPos + itsMinLen + lengthIndex - 1;

		   // The verifier takes absolute coordinates, so itsSubStringOffset is added to the window
		   // start.
		   if (!itsOligoVerifier.isValidOligo(verifierSeqIndex, itsSubStringOffset + startPos, search_end_pos, itsOrigSeqLen, true)) {
			   itsFailedMSA++;
			   return def_d;
		   }
		   
		   // Unlike calcSenseDemerit, the total includes the Ta demerit and the loop penalty; each
		   // term is below 1 here.
		   score = itsPosDemerit + runs_score + gc_strength_score + hairpin_Dg_score + hairpin_Dg_score_3End + self_dimer_Dg_score
				   + self_dimer_Dg_score_3End + tm_dg + itsTaDemerit + score + rangeScore;
		   itsNumSense++;
		   return score;

	   } catch (Exception e) {
		   // The printed exception is the only trace of the failure; no counter is updated.
		   e.printStackTrace();
		   return 100.0f;
	   }
	}


	/**
	 * Scores an anti sense oligo; a rejected oligo keeps the default demerit.
	 */
	@Override
	protected float evaluateAntiSense(int startPos, int lengthIndex)
	{
	   // Same checks and counters as evaluateSense with anti sense tables; there is no outer try,
	   // so exceptions other than those from the verifier propagate.
	   float score = 0;
	   float prod_tm = 0;
	   float rangeScore;
	   int tempLengthIndex = lengthIndex;
	   int tempStartPos = startPos;
	   float def_d = 99.9f;
	   
	   // Computed before any rejection check, so even rejected oligos pay for the product Tm.
	   if(!optimizeTm) {
		   if(itsOligoSearchLocation == 6) {
			   prod_tm = calcProdTm(tempStartPos, itsSeqLen - 1);
		   }
		   else {
			   // The product ends at the oligo end and reaches back minProductLen bases: start
			   // 140, 20 bases and minProductLen 80 give 80 to 160, floored at 0 and capped at
			   // itsSeqLen - 1.
			   prod_tm = calcProdTm(Math.max(0, tempStartPos + itsMinLen + tempLengthIndex - minProductLen), Math
			   .min(tempStartPos + itsMinLen + tempLengthIndex, itsSeqLen - 1));
		   }
	   }

	   if (itsAvoidRegions.isInAvoidedRegion(startPos, lengthIndex)) {
		   return def_d;
	   }
	   
	   // The ambiguity array is read before the length check below, so a window past the end must
	   // still index within itsHasAmbiguousBase.
	   if (itsHasAmbiguousBase[tempStartPos][tempLengthIndex] == true) {
		   itsFailedAmbig++;
		   return def_d;
	   }
	   
	   int oligo_len = itsMinLen + tempLengthIndex;
	   

	   // Rejects windows past the sequence end without a counter.
	   if((tempStartPos + oligo_len) > itsSeqLen) {
		   return def_d;
	   }

	   if(itsOligoSearchLocation == 6 || itsOligoSearchLocation == 0) {
		   // Grows with the distance of the oligo end from the sequence end
		   itsPosDemerit = itsSeqLen - (tempStartPos + oligo_len);
		   // With 167 bases, start 140 and 20 bases the gap is 7, giving (7 * itsPosWt)^2; other
		   // locations give 0.
		   itsPosDemerit *= itsPosWt;
		   itsPosDemerit *= itsPosDemerit;
	   } else {
		   itsPosDemerit = 0;
	   }
	   
	   // A squared position demerit of 1 or more rejects the oligo.
	   if (itsPosDemerit >= 1.0f) {
		   itsFailedPos++;
		   return def_d;
	   }

	   // Run scoring as in evaluateSense.
	   int run_len = itsRunLen[tempStartPos][tempLengthIndex];
	   if ((run_len > 0) && (run_len <= params.getMaxRunLen())) {
		   run_len--;
	   }
	   
	   float runs_score = run_len * itsRunLenWt;
	   runs_score *= runs_score;

	   if (runs_score >= 1.0f) {
		   itsFailedRun++;
		   return def_d;
	   }

	   float min_gc_clamp = params.getMinGCClamp();
	   float gc_strength_score = 0;
	   if(min_gc_clamp > 0) {
		   // The anti sense GC clamp is measured at the window start, which is the primer's 3'
		   // end.
		   int gc_at_3_end = calculateGCAt3EndForAS(tempStartPos);
		   if(gc_at_3_end > 3) {
			   gc_strength_score = 1.1f;
		   }
		   else {
			   gc_strength_score = (min_gc_clamp - itsSeqGCStrengthForAP[tempStartPos]) / min_gc_clamp;
			   if(gc_strength_score < 0.0f) {
				   gc_strength_score = 0.0f;
			   }
			   else {
				   gc_strength_score = gc_strength_score * gc_strength_score;
			   }
		   }
	   }
	   else {
		   int gc_at_3_end = calculateGCAt3EndForAS(tempStartPos);
		   if(gc_at_3_end > 3) {
			   gc_strength_score = 1.1f;
		   }
	   }
	   
	   if(gc_strength_score >= 1.0f) {
		   itsFailedGCClamp++;
		   return def_d;
	   }

	   // Relative indexing from itsAntiSenseStartPos, as in calcAntiSenseDemerit.
	   float hairpin_Dg = itsHairpinWt * itsAntiSenseHPInternalDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
	   float hairpin_Dg_score = hairpin_Dg * hairpin_Dg;

	   float hairpin_Dg_score_3End = its3EndHairpinWt * itsAntiSenseHP3EndDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
	   hairpin_Dg_score_3End *= hairpin_Dg_score_3End;

	   if (hairpin_Dg_score >= 1 || hairpin_Dg_score_3End >= 1) {
		   itsFailedHpin++;
		   return def_d;
	   }

	   float self_dimer_Dg = itsSelfDimerWt * itsAntiSenseDimerInternalDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
	   float self_dimer_Dg_score = self_dimer_Dg * self_dimer_Dg;

	   float self_dimer_Dg_score_3End = itsSelf3EndDimerWt * itsAntiSenseDimer3EndDG[tempStartPos - itsAntiSenseStartPos][tempLengthIndex];
	   self_dimer_Dg_score_3End *= self_dimer_Dg_score_3End;

	   if (self_dimer_Dg_score >= 1 || self_dimer_Dg_score_3End >= 1) {
		   itsFailedDimer++;
		   return def_d;
	   }

        // Tm and Ta handling mirror evaluateSense, including counting before the deferred
        // rejection.
        itsTm[tempStartPos][tempLengthIndex] = calcTm(tempStartPos, tempStartPos + oligo_len - 1);
        
        float tm_dg = 0;
        if(optimizeTm) {
            itsTaDemerit = 0;
            tm_dg = itsTmWt * (itsTm[tempStartPos][tempLengthIndex] - itsIdealTm);
            if (tm_dg >= 1) {
                itsFailedHiTm++;
            }
            if (tm_dg <= -1) {
                itsFailedLoTm++;
            }   
            tm_dg *= tm_dg;
        }
        else {
            lastTaOpt = calcTaOpt(itsTm[tempStartPos][tempLengthIndex], prod_tm);
            itsTaDemerit = itsTaWt * (lastTaOpt - idealTa) / 2;
            if (itsTaDemerit >= 1) {
                itsFailedHiTa++;
            }
            if (itsTaDemerit <= -1) {
                itsFailedLoTa++;
            }
            itsTaDemerit *= itsTaDemerit;
            itsAntiSenseTaOptDemerit[tempStartPos][tempLengthIndex] = itsTaDemerit; 
        }

	   // 3' end dG over the first five window bases, the primer's 3' end after reverse
	   // complementing.
	   itsOligo3EndDG[tempStartPos][tempLengthIndex] = calcDG(tempStartPos, tempStartPos + 4);
	   float oligo3EndDG_limit = params.get3EndDGlimit();

	   if (Math.abs(itsOligo3EndDG[tempStartPos][tempLengthIndex]) > oligo3EndDG_limit) {
		   score = 1.0f;
	   }
	   else {
		   score = 4.0f + itsOligo3EndDG[tempStartPos][tempLengthIndex];
		   if (score >= 0.0f) {
			   score = 0.0f;
		   }
		   else {
			   score = (float) (1.0f - Math.pow(
					   (Math.abs(itsOligo3EndDG[tempStartPos][tempLengthIndex]) - params.get3EndDGlimit())
					   / (params.get3EndDGlimit() - 4), 2));
		   }
	   }

	   if (score >= 1.0f) {
		   failedThreePrimeDG++;
		   return def_d;
	   }
	   
   	   // Rejects on Tm or Ta deviation after the 3' dG test.
   	   if(tm_dg >= 1 || itsTaDemerit >= 1) {
	       return def_d;
   	   }

   	   // The false argument asks for the anti sense loop penalty.
   	   rangeScore = structControl.getLoopPenalty(startPos, lengthIndex, false);
   	   if(rangeScore >= 1) {
   		secStructRejected++;
   		return def_d;
   	   }
   	   
	   // Absolute oligo end capped at itsSeqLen - 1, as for sense.
	   int search_end_pos = (itsSubStringOffset + tempStartPos + itsMinLen + tempLengthIndex - 1 > itsSeqLen - 1) ? 
   			   itsSeqLen - 1 : itsSubStringOffset + tempStartPos + itsMinLen + tempLengthIndex - 1;
   	   
   	   // Any exception from the verifier counts as an MSA failure and rejects the oligo instead of
   	   // aborting the scan.
   	   try {
   		   
   		   if (!itsOligoVerifier.isValidOligo(verifierSeqIndex, itsSubStringOffset + tempStartPos, search_end_pos, itsOrigSeqLen, false)) {
   			   itsFailedMSA++;
   			   return def_d;
   		   }
   		   
   	   } catch (Exception e) {
   		   itsFailedMSA++;
   		   return def_d;
   	   }
	   
	   // Includes the Ta demerit and loop penalty like evaluateSense; the term order differs but
	   // the sum is the same.
	   score = itsPosDemerit + runs_score + hairpin_Dg_score + hairpin_Dg_score_3End + self_dimer_Dg_score
	   + self_dimer_Dg_score_3End + tm_dg + itsTaDemerit + gc_strength_score + score + rangeScore;
	   itsNumAntiSense++;
  
	   return score;
	}
	
}
