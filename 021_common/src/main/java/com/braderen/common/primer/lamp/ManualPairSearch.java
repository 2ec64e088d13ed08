/*
 * Scores user-chosen forward and reverse primer sites on one sequence, then pairs every usable
 * forward site with every usable reverse site instead of scanning all positions. run sets the
 * order. It reads the search location, then computeRangeFromPrimers crops the sequence to the span
 * of the sites and drops unusable reverse sites, and computeRanges sizes the score tables.
 * Inherited steps then fill the run-length, GC-clamp, hairpin and self-dimer tables. searchForward
 * and searchReverse score each site into candidates[0] and candidates[1], and buildPairs combines
 * them. Every table is indexed by start position minus sequenceOffset and by length minus
 * minPrimerLen.
 */
package com.braderen.common.primer.lamp;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.TableRecord;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.PrimerPair2;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerSite;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

public class ManualPairSearch extends PrimerSearchBase  {

	protected String[] primers ;
	protected int fwdOffset = 0;
	protected int revOffset = 0;
    private ManualPrimerParams manualParams;
    private List importedPrimers;
    private List forwardHits;
    private List reverseHits;
    /**
     * Lists of PrimerSite taken from the constructor's primers[0] and primers[1].
     * computeRangeFromPrimers calls removeAll on the reverse list, so the caller's own list loses
     * those sites.
     */
    List forwardPrimers;
    List reversePrimers;
	/**
	 * pairCapacity set here is only the product of the two list sizes; buildPairs recomputes it
	 * from the candidates actually scored. The searchLocation of 2 is replaced when run calls
	 * setSearchLocation.
	 */
	public ManualPairSearch(String sequence, Snp snp, ProgressTask task, ManualPrimerParams params, ReactionConditions r,
			TableRecord record, List[] primers) {
		super(sequence, snp, task, params, r,record);
		manualParams=params;
		this.primers=manualParams.getPrimers();
		forwardPrimers=primers[0];
		reversePrimers=primers[1];
        pairs=new PrimerPair2[1];
        pairCapacity=forwardPrimers.size()*reversePrimers.size();
		maxBasesFromEnd = (manualParams.getMaxBasesFromEnd());
        optimizeTm = (manualParams.getOptimizeTm());
        idealTa = (manualParams.getIdealTa());
        searchLocation = 2;
        // Each weight is 0.999 over a tolerance, so a deviation equal to the tolerance squares to
        // just under one: a Tm tolerance of 5 gives 0.1998, and a Tm 5 degrees off scores 0.999,
        // about 0.998 once squared.
        tmWeight = 0.999F / manualParams.getTmTolerance();
        taWeight = 0.999F / manualParams.getTaTolrence();
        crossDimerInternalWeight = 0.999F / manualParams.getCrossDimerInternalDG();
        crossDimer3EndWeight = 0.999F / manualParams.getCrossDimer3EndDG();
        hairpinDGWeight = 0.0F;
        minProductLen = (manualParams.getMinProductLen());
        maxProductLen = (manualParams.getMaxProductLen());
        // Swaps an inverted range so that 120 and 80 become 80..120, with an ideal of 100.
        // computeRangeFromPrimers later overwrites the min and max, but idealProductLen keeps this
        // midpoint.
        if (minProductLen > maxProductLen) {
            int j1 = minProductLen;
            minProductLen = maxProductLen;
            maxProductLen = j1;
        }
        idealProductLen = (minProductLen + maxProductLen) / 2;
        // Per-oligo caps: a score at or above the cap is stored as the cap minus 0.1, here 7.9.
        // buildPairs also shifts these caps.
        forwardScoreLimit = (8F);
        reverseScoreLimit = (8F);
	}

	@Override
	protected void prepareSearch() {
	}

	@Override
	protected boolean searchForward() {
		initForwardSearch();
		forwardScoredCount = 0;		
		// Without imported primers, each listed site is scored at its own position and length, and
		// only sites that fit are added as candidates.
		if(!manualParams.isImportPrimers()){
			for (int i = 0; i < forwardPrimers.size(); i++) {
				PrimerSite primer=(PrimerSite) forwardPrimers.get(i);			
				// Example: start 120 with sequenceOffset 100, and length 22 with minPrimerLen 18,
				// gives row 20 and column 4.
				int row=primer.getRow()-sequenceOffset;
				int col=primer.getCol()-minPrimerLen;			
				// The whole primer, start plus length, must lie inside the cropped region, or
				// substring calls in scoring would run past its end.
				if(row+primer.getCol()<=regionLength){
					forwardScores[row][col] = scoreForward(row, col);
					candidates[0].add(new OligoCandidate(row, col,forwardScores[row][col]));
				}			
			}
			return true;	
		}
		//otherwise loop through the primers in importedPrimers and score them
		forwardHits=new ArrayList();
		// Imported pairs are indexed as [start][length index], the reverse of the order used
		// above, and each hit goes to forwardHits rather than candidates[0].
		for (int i = 0; i < importedPrimers.size(); i++) {
			PrimerPair2 primer=(PrimerPair2) importedPrimers.get(i);			
			int row=primer.forwardLength-minPrimerLen;
			int col=primer.forwardStart-sequenceOffset;		
			fwdOffset=row;
			forwardStart=col;
			forwardScores[col][row] = scoreForward(col, row);	
			forwardHits.add(new OligoCandidate(col, row,forwardScores[col][row]));			
		}
		return true;
	}

	@Override
	protected boolean searchReverse() {
		initReverseSearch();
		if(!manualParams.isImportPrimers()){
			for (int i = 0; i < reversePrimers.size(); i++) {
				PrimerSite primer=(PrimerSite) reversePrimers.get(i);			
				int row=primer.getRow()-sequenceOffset;
				// A reverse site needs a strictly positive row, and at least the shortest primer
				// length must fit before the region end; anything else is not scored and never
				// becomes a candidate.
				if(row>0 && row+minPrimerLen<=regionLength){
					int col=primer.getCol()-minPrimerLen;
					reverseScores[row][col] = scoreReverse(row, col);				
					candidates[1].add(new OligoCandidate(row, col,reverseScores[row][col]));
				}			
			}
			return true;
		}
		//otherwise loop through the primers in importedPrimers and score them
		reverseHits=new ArrayList();
		for (int i = 0; i < importedPrimers.size(); i++) {
			PrimerPair2 primer=(PrimerPair2) importedPrimers.get(i);					
			int row=primer.reverseLength-minPrimerLen;
			int col=primer.reverseStart-sequenceOffset;
			revOffset=row;
			reverseScores[col][row] = scoreReverse(col, row);	
			reverseHits.add(new OligoCandidate(col, row,reverseScores[col][row]));											
		}
		return true;	
	}

	@Override
	protected float scoreForward(int i, int j) {
		// A high placeholder is stored first, so a failure partway through leaves a value that
		// cannot win.
		forwardScores[i][j] = (float) (99.899998474121094D);
        float f1 = 0.0F; 
        
        
        
        // Product Tm is needed only for the annealing-temperature penalty, so it is skipped when
        // primer Tm is optimised directly. Location 6 measures to the region end; otherwise the
        // product is at most idealProductLen bases from the primer start.
        if (!optimizeTm)
        {
        	if (searchLocation == 6)
            {
                f1 = productTmForRange(i, regionLength - 1);
            } else
            {
                int j1 = Math.min(idealProductLen, regionLength - i);
                f1 = productTm(region.substring(i, i + j1));
            }
        }
        int k = j + minPrimerLen;
        
        
        
        basePenalty = 0.0F;
        
        
        // A run no longer than the allowed maximum is shortened by one before weighting, so it
        // costs less than an equal run above the limit.
        int l = runLengths[i][j];
        if (l > 0 && l <= manualParams.getMaxRunLen())
        {
        	
        	
        	
        	l--;
        }
        float f2 = l * runWeight;
        f2 *= f2;
        
        
        // GC clamp shortfall is taken at the primer's last base: with a minimum of 2 and a clamp
        // count of 1, (2-1)/2 = 0.5 squares to 0.25. A count at or above the minimum costs
        // nothing, and a minimum of zero turns the term off.
        float f5 = manualParams.getMinGCClamp();
        float f3;
        if (f5 > 0.0F)
        {
            float f8 = (f5 - (float)forwardGcClamp[k + i - 1]) / f5;
            if (f8 < 0.0F)
                f3 = 0.0F;
            else
                f3 = f8 * f8;
        } else
        {
            f3 = 0.0F;
        }
        float f4 = hairpinInternalWeight * forwardHairpinInternal[i][j];
        f4 *= f4;

        float f9 = hairpin3EndWeight * forwardHairpin3End[i][j];

        f9 *= f9;


        float f6 = selfDimerInternalWeight * forwardSelfDimerInternal[i][j];
        float f11 = f6 * f6;

        float f12 = selfDimer3EndWeight * forwardSelfDimer3End[i][j];
        float f13 = f12 * f12;

       

 
        
        // Stored per site because buildPairs reads these Tms to penalise mismatch and choose the
        // lower Tm for the pair's annealing temperature.
        primerTms[i][j] = (float) primerTm(region.substring(i, i + k));
        float f7;
        // The two modes are exclusive. Either Tm distance from idealTm is penalised and the Ta
        // penalty is zeroed, or Ta distance from idealTa is penalised with half weight. Values at
        // or beyond one, that is outside tolerance, are tallied as high or low before squaring.
        if (optimizeTm) {
            taPenalty = 0.0F;
            float f21 = (tmWeight * (primerTms[i][j] - idealTm)); 
            if (f21 >= 1.0F)
                tmHighCount++;
            if (f21 <= -1F)
                tmLowCount++;
            f7 = f21 * f21; 
        } else {  
            f7 = 0.0F;
            currentTa = annealingTemp(primerTms[i][j], f1);
            taPenalty = (taWeight * (currentTa - idealTa)) / 2.0F;
            if (taPenalty >= 1.0F)
                taHighCount++;
            if (taPenalty <= -1F)
                taLowCount++;
            taPenalty *= taPenalty;  /* Square these values in order to convert them into positive numbers */
            forwardTaPenalties[i][j] = taPenalty; 
        }
 
 
        // 3' stability is measured over the last five bases of the forward primer.
        endDG[i][j] = threePrimeDG(i + k - 5, i + k - 1);
        
        
        
        
        
 
        float f10 = this.manualParams.get3EndDGlimit();
        float f14 = 0.0F; 
        
        
        
        // End penalty: if |dG| is above the limit it is 1. If dG is weaker than -4 it is 0.
        // Between those, it is 1 minus ((|dG|-limit)/(limit-4)) squared: with a limit of 9 and dG
        // -6.5, d1 = -2.5/5 = -0.5, giving 0.75.
        if (Math.abs(endDG[i][j]) <= f10)  
        {
            if (4F + endDG[i][j] < 0.0F)
            {
            	double d1 = (Math.abs(endDG[i][j])  
                        - this.manualParams.get3EndDGlimit())
                        / (this.manualParams.get3EndDGlimit() - 4F);
                f14 = 1.0F-(float)Math.pow(d1, 2.0D);
            }
        } else
        {
            f14 = 1.0F; 
        }
        // The total is the sum of squared terms, so every part is non-negative except the end
        // term, which comes from a subtraction.
        forwardScores[i][j] = basePenalty + f2 + f3 + f4 + f9 + f11 + f13 + f7 + taPenalty + f14; 
        
        forwardScoredCount++;
        // Clamping keeps any single oligo below its cap, so one bad site cannot exceed the pair
        // limit on its own.
        if (forwardScores[i][j] >= forwardScoreLimit)
            forwardScores[i][j] = forwardScoreLimit - 0.1F;
        return forwardScores[i][j];	
	}

	@Override
	protected float scoreReverse(int i, int j) {
        reverseScores[i][j] = (float) (99.899998474121094D);
        float f1 = 0.0F;       

        // Unlike the forward case, the non-location-6 product Tm uses the whole cropped region.
        if (!optimizeTm)
        {
        	if (searchLocation == 6)
            {
                f1 = productTmForRange(i, regionLength - 1);
            } else
            {
                region.length();
                f1 = productTm(region);
            }
        }
        int k = j + minPrimerLen;
        basePenalty = 0.0F;

        
        
        int l = runLengths[i][j];
        if (l > 0 && l <= manualParams.getMaxRunLen())
        {
        	
        	
        	l--;
        }
        float f2 = l * runWeight;
        f2 *= f2;
        
        
        float f5 = manualParams.getMinGCClamp();
        float f3;
        if (f5 > 0.0F)
        {
            // The clamp is read at row i, the region's first base of this site, which becomes the
            // primer's 3' end after reverse complementing.
            float f8 = (f5 - (float)reverseGcClamp[i])  
                        / f5;
            if (f8 < 0.0F)
                f3 = 0.0F;
            else
                f3 = f8 * f8;
        } else
        {
            f3 = 0.0F;  
        }
        // Reverse hairpin and self-dimer tables are indexed from reverseStart, so row i must be at
        // or after reverseStart.
        float f4 = hairpinInternalWeight * reverseHairpinInternal[i-reverseStart][j];
        f4 *= f4;
        float f11 = hairpin3EndWeight * reverseHairpin3End[i-reverseStart][j];
        f11 *= f11;
        float f13 = selfDimerInternalWeight * reverseSelfDimerInternal[i-reverseStart][j];
        f13 *= f13;
        float f17 = selfDimer3EndWeight * reverseSelfDimer3End[i-reverseStart][j];
        f17 *= f17;
        // Tm is taken on the reverse complement, with the end capped at the region length so a
        // site near the end still yields a sequence.
        primerTms[i][j] = (float) primerTm(SequenceUtils.reverseComplement(region.substring(i,
        Math.min(i+k, region.length() ))));
        float f7;
        if (optimizeTm) {
            taPenalty = 0.0F;
            float f21 = (tmWeight * (primerTms[i][j] - idealTm)); 
            if (f21 >= 1.0F)
                tmHighCount++;
            if (f21 <= -1F)
                tmLowCount++;
            f7 = f21 * f21; 
        } else {  
            f7 = 0.0F;
            currentTa = annealingTemp(primerTms[i][j], f1);
            taPenalty = (taWeight * (currentTa - idealTa)) / 2.0F;
            if (taPenalty >= 1.0F)
                taHighCount++;
            if (taPenalty <= -1F)
                taLowCount++;
            taPenalty *= taPenalty;  /* Square these values in order to */
            reverseTaPenalties[i][j] = taPenalty;  /* convert them into positive numbers */
        }
        // The first five region bases of the site form the 3' end of the reverse primer.
        endDG[i][j]=threePrimeDG(i,i+4);
        float f10 = this.manualParams.get3EndDGlimit();
        float f9 = 0.0F; 
        if (Math.abs(endDG[i][j]) <= f10)  
        {
            if (4F + endDG[i][j] < 0.0F)
            {
                double d1 = 
                        (Math.abs(endDG[i][j]) - 
                        this.manualParams.get3EndDGlimit())
                        / (this.manualParams.get3EndDGlimit() - 4F);
                f9 = 1.0F-(float)Math.pow(d1, 2.0D);
            }
        } else
        {
            f9 = 1.0F; 
        }
 
        
        
        // The same sum as the forward score. The reverse GC clamp and end terms are included, and
        // the same clamp to the cap minus 0.1 follows.
        reverseScores[i][j] = basePenalty + f2 + f4 + f11 + f13 + f17 + f7 + taPenalty + f3 + f9;
 
 
        reverseScoredCount++;
        if (reverseScores[i][j] >= reverseScoreLimit)
            reverseScores[i][j] = reverseScoreLimit - 0.1F;
		return reverseScores[i][j];
	}

	@Override
	protected int buildPairs() {
		// Tells PrimerPair2 that stored length indexes are offsets from minPrimerLen.
		PrimerPair2.setLengthOffset(minPrimerLen);
        float af[] = new float[2];       
        float f5 = (float) (0.0D);
        // Pair cap: with both oligo caps at 8, optimising Tm gives 4+8+8 = 20. Otherwise it gives
        // 5+7+7 = 19, with the oligo caps dropping to 7.
        pairScoreLimit = 4F;
        
        if (!optimizeTm)
        {
            forwardScoreLimit -= 1.0F;
            reverseScoreLimit -= 1.0F;
            pairScoreLimit += 1.0F;
        }
        
        
        
        pairScoreLimit += forwardScoreLimit + reverseScoreLimit;
 
       
        float f1 = 0.999F / manualParams.getMaxTmMismatch();
        float f13 = 0.0F; 
       
               
        f5 = manualParams.getMaxAmpliconN();
 
        
        
        int k = candidates[0].size(); 
        int l = candidates[1].size(); 
        // Every forward candidate meets every reverse candidate at most once, so candidate count
        // product slots are enough for pairs[pairsFound++]. Each slot starts with a 99.9
        // placeholder pair.
        pairCapacity = k * l;
 
 
       
        pairs = new PrimerPair2[pairCapacity];
        for (int i2 = 0; i2 < pairCapacity; i2++)
        {
            pairs[i2] = new PrimerPair2(99.90000152587891F);
 
        }
       
        pairsFound = 0;
        // Progress is set to half the maximum, since pairing follows the scoring work.
        int i = progressTask.getMaximum()/2;
        progress.updateCurrentValue(i);
        for (int i1 = 0; i1 < k; i1++)
        {
        	// A cancelled task stops pairing early, and pairsFound then counts only the pairs
        	// built so far.
        	if (!progress.isRunning()) {
				break;
			}
            OligoCandidate hitrow = (OligoCandidate) candidates[0].toArray()[i1];
            int j2 = hitrow.row; 
            int k2 = hitrow.col; 
            for (int l2 = 0; l2 < l; l2++)
            {  
                hitrow = (OligoCandidate) candidates[1].toArray()[l2];
                int i3 = hitrow.row; 
                int j3 = hitrow.col; 
  
  
                float f2 = Math.min(pairScoreLimit, 99.9F);
                

                
                 
                // Skipped unless the reverse start lies at least one base past the forward end: a
                // forward site at 10 with length index plus minPrimerLen of 20 needs a reverse row
                // of 31 or more.
                if (j2+k2+minPrimerLen + 1 > i3)  { 
                    overlapCount++;
                    continue;
                }
                
                
                // Pair score starts from both oligo scores, plus the squared weighted Tm
                // difference, where a difference of maxTmMismatch adds about 0.998.
                float f3 = forwardScores[j2][k2] + reverseScores[i3][j3];

                
                
                float f4 = f1 * (primerTms[j2][k2] - primerTms[i3][j3]);
                f3 += (f4 * f4); 
                
                
                // Product length runs from the forward start to the end of the shortest-length
                // reverse primer at i3, extended by its length index.
                int j4 = (i3) + minPrimerLen + j3 - j2; 
                int l4 = ampliconSize(j2+k2, i3-1);
                // Scored against getMaxAmpliconN: zero or less costs nothing, above the maximum
                // costs 99.9, and otherwise the cost is the squared ratio times 0.999. With a
                // maximum of 4 and a value of 2, that gives about 0.2495.
                if (l4 <= 0) 
                {
                    f13 = 0.0F; 
                } else if (l4 > f5)     
                {
                    f13 = 99.9F;
                } else {
                    f13 = (0.999F * l4) / f5; 
                    f13 *= f13; 
                }
  
                f3 += f13; 
                
                
                
                
                
 
                
                
                float f9 = productTm(region.substring(j2, j2+j4)); 
                
                
                
               
                // Annealing temperature uses the lower of the two primer Tms together with the
                // product Tm.
                f4 = Math.min(primerTms[j2][k2], primerTms[i3][j3]);

               
                float f7 = annealingTemp(f4, f9);
               
  
                
                
                
                if (optimizeTm)
                {
                    f4 = 0.0F;

                }
                else
                {
                    // Unlike the per-oligo Ta penalty, this one is not halved before squaring.
                    f4 = taWeight * (f7 - idealTa);
                    if (f4 >= 1.0F)
                        pairTaHighCount++; 
                    if (f4 <= -1F)
                        pairTaLowCount++; 
                    f4 *= f4; 
                }
 
                
                f3 += f4; 
                
     
                // Cross-dimer energies for the two primers: index 0 is weighed as internal and
                // index 1 as 3'-end.
                af = dimerEnergies(j2, k2+minPrimerLen, i3,   
                        j3+minPrimerLen);
  
                
                
                f4 = crossDimerInternalWeight * af[0];
                
                f3 += (f4 * f4);
                f9 = crossDimer3EndWeight * af[1];
                
                f3 += (f9 * f9);
 
                
                
                
  
                // The pair score is clamped to 0.2 below the current cap, so a pair is always
                // stored rather than rejected.
                if (f3 >= f2)
                    f3 = f2 - 0.2F;
                
                PrimerPair2 pair=new PrimerPair2();
                pair.setValues(j2,k2,i3,j3, f3, l4, f7, af[0],
                		af[1], sourceInfo, recordInfo);
  
                pairs[pairsFound++] = pair;
  
                // When optimising Ta, each stored pair lowers the pair cap by one for the next
                // pair: from 19, the fourth pair is clamped at 16 - 0.2 = 15.8. The oligo caps
                // rise, but the pair cap is not recomputed from them.
                if (!optimizeTm)
                {
                    
                    forwardScoreLimit++;
                    reverseScoreLimit++;
                    pairScoreLimit--;
                }
            } /* END 'for' LOOP THAT ITERATES THROUGH 'reverse' OLIGOS */
  
            
            
            
            
 
        } /* END 'for' LOOP THAT ITERATES THROUGH 'forward' OLIGOS */
		
  
        return pairsFound;
	}

	/**
	 * Returns 0 on success. It returns -1 when range setup leaves no reverse sites, or when any
	 * step throws; the exception itself is discarded.
	 */
	public int run() {
		resultCode=0;
    	try{
    		setSearchLocation();
    		computeRangeFromPrimers();
       		// Range failure stops the run before any table is built or any site is scored.
       		if(resultCode!=0) return resultCode;
    		computeRanges();
    		computeRunLengths();
    		computeGcClamps();
    		computeHairpins();
    		computeSelfDimers();
    		computePenaltyWeights();
            // Both searches return true, so pairing always follows scoring.
            if (searchForward() && searchReverse())
                assemblePairs();
    		progress.isRunning();
    	}catch (Exception e) {
    		resultCode=-1;
    	}
    	return resultCode;
	}
	@Override
	protected void setSearchLocation(){
		searchLocation =manualParams.getSearchLocation();
	}

	/** If primers were provided calculate the smallest sequence that will cover all provided primers */
	protected int computeImportedRange() {
		// The region runs from the earliest imported forward start to the furthest reverse end.
		// Length bounds take both forward and reverse lengths into account.
		int minimumF3=Integer.MAX_VALUE,maximumB3=0,maximumB1=0,minimumB1=Integer.MAX_VALUE,minimumF1=Integer.MAX_VALUE,maximumF3=0;	    
	   for (int i = 0; i < importedPrimers.size(); i++) {
		PrimerPair2 primer=(PrimerPair2)importedPrimers.get(i);
		if(minimumB1>primer.forwardStart)minimumB1=primer.forwardStart;
		if(maximumB3<primer.reverseStart+primer.reverseLength)maximumB3=primer.reverseStart+primer.reverseLength;	
		if(minimumF3>primer.forwardLength) {
			minimumF3=primer.forwardLength;
		}
		if(minimumF3>primer.reverseLength) {
			minimumF3=primer.reverseLength;
		}
		if(maximumF3<primer.forwardLength) {
			maximumF3=primer.forwardLength;
		}
		if(maximumF3<primer.reverseLength) {
			maximumF3=primer.reverseLength;
		}	
	   }
	   // The exclusive substring end is moved one past the furthest reverse end.
	   maximumB3++;
	   minPrimerLen = minimumF3;
       maxPrimerLen = maximumF3;
       primerLenRange = Math.abs(maximumF3-minimumF3)+1;       	   	   	   
	   sequenceOffset=minimumB1;	  
	   region=fullSequence.substring(minimumB1,maximumB3);
       regionLength=region.length(); 
       forwardStart = 0;
       // Unlike the site-based range, this range allows forward positions up to a minimum product
       // length before the region end, and reverse positions from the end back to the shortest
       // primer.
       forwardEnd = Math.max(0, regionLength - (1 + minProductLen));
       reverseStart = Math.max(minPrimerLen, minProductLen - maxPrimerLen);
       reverseEnd = Math.max(0, regionLength - minPrimerLen);  
       forwardPositionCount = (1 + forwardEnd) - forwardStart;
       reversePositionCount = (1 + reverseEnd) - reverseStart;
       forwardRowCount = 1+forwardEnd;
       reverseRowCount = 1 +reverseEnd;	
		return resultCode;
	}

	/**
	 * Crops the sequence to the span of the chosen sites and shifts all positions so the earliest
	 * forward start becomes zero. Rows are start positions and columns are lengths. It must run
	 * before computeRanges, which relies on sequenceOffset, reverseEnd and regionLength set here.
	 */
	@Override
	protected int computeRangeFromPrimers() {
		int minimumF3=Integer.MAX_VALUE,maximumB3=-1,minimumF1=Integer.MAX_VALUE,maximumF1=-1,maximumB1=-1,minimumB1=Integer.MAX_VALUE;
        for (int i = 0; i < forwardPrimers.size(); i++) {
            PrimerSite primer = (PrimerSite) forwardPrimers.get(i);
            if (minimumF1 >= primer.getRow()) {
                minimumF1 = primer.getRow();
            }
            if (maximumF1 <= primer.getRow()) {
                maximumF1 = primer.getRow();
            }
            if (minimumF3 >= primer.getCol()) {
                minimumF3 = primer.getCol();
            }
            if (maximumB3 <= primer.getCol()) {
                maximumB3 = primer.getCol();
            }
        }
        List hitsToRemove=new ArrayList();
        int currentMinimumB1=0;
        int currentMaximumB1=0;
        for (int i = 0; i < reversePrimers.size(); i++) {
            PrimerSite primer = (PrimerSite) reversePrimers.get(i);
            // A reverse site that would become the new lowest or highest start while lying at or
            // before the earliest forward start is dropped. The previous bound is kept, and the
            // site's length does not widen the length range.
            if (minimumB1 >= primer.getRow()){
            	minimumB1 = primer.getRow(); 
            	if(minimumB1<=minimumF1) {
            		minimumB1=currentMinimumB1;
            		hitsToRemove.add(primer);
            		continue;
            	}else {
            		currentMinimumB1=minimumB1;
            	}                
            } 
            if (maximumB1 <= primer.getRow()){
            	maximumB1 = primer.getRow();  
            	if(maximumB1<=minimumF1) {
            		maximumB1=currentMaximumB1;
            		hitsToRemove.add(primer);
            		continue;
            	}else {
            		currentMaximumB1=maximumB1;
            	}
            }
            if (minimumF3 >= primer.getCol()) {
                minimumF3 = primer.getCol();
            }
            if (maximumB3 <= primer.getCol()) {
                maximumB3 = primer.getCol();
            }
        }
        reversePrimers.removeAll(hitsToRemove);
       // With no reverse site left no pair can exist, so -1 is returned and run stops.
       if(reversePrimers.isEmpty()) {
        	resultCode=-1;
        	return resultCode;
        }
        int i = 0; 

        int j = Math.abs(maximumB3 - minimumF3);
        // Length bounds span both lists: lengths 18 to 25 give a range of 8 table columns.
        minPrimerLen = minimumF3;
        maxPrimerLen = maximumB3;
        primerLenRange = j + 1;
 
        forwardStart = minimumF1; 

        forwardEnd = maximumF1; 
        reverseStart = currentMinimumB1; 
        reverseEnd = currentMaximumB1; 
 
        // Example: forward starts 100..140 and kept reverse starts 300..360 become 0..40 and
        // 200..260.
        sequenceOffset = forwardStart;
        forwardStart -= sequenceOffset;
 
        forwardEnd -= sequenceOffset;
 
        reverseStart -= sequenceOffset;
 
        reverseEnd -= sequenceOffset;
 
        int k = Math.min(Math.max(forwardEnd + maxPrimerLen, reverseEnd + maxPrimerLen), fullSequence.length());

        // The region ends after the last reverse start plus the longest length, capped at the
        // sequence end: with the numbers above and length 25, that is bases 100 to 385, 285 long.
        region = fullSequence.substring(sequenceOffset, Math.min(sequenceOffset + reverseEnd
        		+ maxPrimerLen, fullSequence.length()));
        regionLength = region.length();
 
        forwardPositionCount = forwardPrimers.size();      
        reversePositionCount = reversePrimers.size();   
        forwardRowCount = 1+forwardEnd;   
        reverseRowCount = 1+reverseEnd;   
        // These bounds override the constructor's range. Continuing the example gives 200+25-40 =
        // 185 as the minimum and min(260+25-0, 285) = 285 as the maximum, with a floor of 10 on
        // the minimum.
        minProductLen = Math.max((reverseStart + maximumB3) - forwardEnd, 10);
        maxProductLen = Math.min((reverseEnd + maximumB3) - forwardStart, regionLength);
		return resultCode;
	}

	@Override
	protected boolean assemblePairs() { 
		pairsFound= buildPairs();
		return true;	
	}

	/**
	 * Recomputes length bounds from the remaining sites and sizes every score table as rows by
	 * primerLenRange. reverseStart and reverseEnd are not touched here and keep the values from
	 * computeRangeFromPrimers.
	 */
	@Override
	protected void computeRanges() {
		 int minimumF1 = Integer.MAX_VALUE;

	        int maximumF1 = -1;
	       

	        int minimumF3 = Integer.MAX_VALUE;

	        int maximumB3 = -1;

	       
	        for (int i = 0; i < forwardPrimers.size(); i++) {

	            PrimerSite primer = (PrimerSite) forwardPrimers.get(i);

	            if (minimumF1 >= primer.getRow()) {

	                minimumF1 = primer.getRow();

	            }

	            if (maximumF1 <= primer.getRow()) {

	                maximumF1 = primer.getRow();

	            }

	            if (minimumF3 >= primer.getCol()) {

	                minimumF3 = primer.getCol();

	            }

	            if (maximumB3 <= primer.getCol()) {

	                maximumB3 = primer.getCol();

	            }

	        }
	       
	        int currentMinimumB1 = Integer.MAX_VALUE;

	        int currentMaximumB1 = -1;
	        for (int i = 0; i < reversePrimers.size(); i++) {

	            PrimerSite primer = (PrimerSite) reversePrimers.get(i);

	            if (currentMinimumB1 >= primer.getRow()) {

	            	currentMinimumB1 = primer.getRow();

	            }

	            if (currentMaximumB1 <= primer.getRow()) {

	            	currentMaximumB1 = primer.getRow();

	            }

	            if (minimumF3 >= primer.getCol()) {

	                minimumF3 = primer.getCol();

	            }

	            if (maximumB3 <= primer.getCol()) {

	                maximumB3 = primer.getCol();

	            }

	        }
	        
	        // Holds the span between the shortest and longest primer length, so the table width is
	        // that span plus one.
	        int averageAmpliconLength = Math.abs(maximumB3 - minimumF3);
	        minPrimerLen = minimumF3;
	        maxPrimerLen = maximumB3;
	        primerLenRange = averageAmpliconLength + 1;
	 
	        // Forward bounds are shifted by the same sequenceOffset as before, so they stay
	        // zero-based.
	        forwardStart = minimumF1;
	        forwardStart -= sequenceOffset;
	 
	        forwardEnd = maximumF1;
	        forwardEnd -= sequenceOffset;
	        forwardPositionCount = forwardPrimers.size();
	        reversePositionCount = reversePrimers.size();
	        forwardRowCount = 1+forwardEnd;
	        reverseRowCount = 1+reverseEnd;
	        selfDimer3EndWeight = 0.999F / searchParams
	                .getSelfDimer3EndDG();
	        hairpin3EndWeight = 0.999F / searchParams
	                .getHairpin3EndDG();       
	        // Forward tables have one row per forward start up to forwardEnd. Reverse and Tm
	        // tables have one row per start up to reverseEnd, and endDG has one row per region
	        // base.
	        forwardTaPenalties = new float[forwardRowCount][primerLenRange];
	        forwardScores = new float[forwardRowCount][primerLenRange];
	        reverseTaPenalties = new float[reverseRowCount][primerLenRange];
	        reverseScores = new float[reverseRowCount][primerLenRange];
	        primerTms = new float[reverseRowCount][primerLenRange];
	        endDG = new float[regionLength][primerLenRange];	        
	}

}
