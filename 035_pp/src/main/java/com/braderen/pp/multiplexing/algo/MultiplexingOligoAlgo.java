/*
 * Picks one sense/antisense oligo pair per sequence so that no pair scores below MAX_MUX_LIMIT
 * against any pair already chosen. The search runs inside the constructor. Each pass starts from
 * entry gg of sequence 0, then for each later sequence takes the first candidate that passes the
 * check against all earlier slots. Sets are ranked in a TreeSet capped at NUM_ALTERNATE_RESULTS.
 * The pairs of each fully built set are nulled in the input lists so that later passes must find
 * different oligos.
 */
package com.braderen.pp.multiplexing.algo;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class MultiplexingOligoAlgo {
	
	/**
	 * Defaults used only by the no-argument constructor; the other constructor overwrites the
	 * sequence count, the alternate count and the limit.
	 */
	int 					NUM_SEQS_MULTIPLEX 		= 40;
	int 					NUM_ALTERNATE_RESULTS	= 50;
	int 					NUM_PROBES 				= 100;
	int 					MAX_OLIGO_LENGTH 		= 30;
	/**
	 * A candidate whose lowest score against any chosen pair is below this value is rejected; with
	 * -6.0, a score of -7.1 fails and -3.2 passes.
	 */
	float					MAX_MUX_LIMIT			= -6.0f;
	
	List 					itsSPrimerListArr[];
	List 					itsAntiSPrimerListArr[];
	ReactionConditions 		itsRcond;
	ThermoCalculator	itsAnalysis;
	
	/**
	 * Ordered by MultiplexSetOligo.compareTo, so first() is the best set and last() the worst.
	 */
	TreeSet					itsFinalSet 			= new TreeSet();
	List					itsFinalResultsList 	= new ArrayList(); 
		
	SearchProgressModel itsSearchPrgModel;	

	public MultiplexingOligoAlgo() {       
		// Builds random test data: NUM_SEQS_MULTIPLEX lists of NUM_PROBES oligos each, which are
		// then searched.
		itsRcond 					= new ReactionConditions(3); 
		itsAnalysis 				= new ThermoCalculator(itsRcond);
		
		itsSPrimerListArr 			= new ArrayList[NUM_SEQS_MULTIPLEX];
		itsAntiSPrimerListArr 		= new ArrayList[NUM_SEQS_MULTIPLEX];
		
		generateOligos();		
		multiplex();		
	}
	
	public MultiplexingOligoAlgo( List[] pSPrimerList, List[] pAntiSPrimerList,
									ReactionConditions pRcond, int pINoAlternate,
									float pINoMuxLimit, SearchProgressModel pSearchPrgModel) {

		MAX_MUX_LIMIT			= pINoMuxLimit;
		NUM_SEQS_MULTIPLEX      = pSPrimerList.length;
		NUM_ALTERNATE_RESULTS   = pINoAlternate;
        itsRcond                = pRcond;                 
		itsAnalysis             = new ThermoCalculator(itsRcond);

		// The caller's arrays are stored rather than copied, so the nulling done by
		// initSelectedPrimersNull changes the caller's lists. Both arrays must index the same
		// sequences with lists of equal length.
		itsSPrimerListArr 		= pSPrimerList;
		itsAntiSPrimerListArr 	= pAntiSPrimerList;
		itsSearchPrgModel		= pSearchPrgModel;	
		multiplex();		
	}
	
	private void multiplex() {

		List  tAlternateList        = new ArrayList();
		
		int gg = 0;
		// Ends once more than NUM_ALTERNATE_RESULTS full sets are collected, or after the gg check
		// below stops it.
		while ( tAlternateList.size() <= NUM_ALTERNATE_RESULTS ) {
			run: {
			
			//general data for each run
			boolean isSelected = false;
			String  sPrimer = null;
			String  antiSprimer = null;
			
			MultiplexSetOligo 	mprobes;
			//select first one
			if ( gg >= itsSPrimerListArr[0].size() ) {
				// When gg runs past sequence 0's list, the pass starts with slot 0 empty; its null
				// bases make every check against slot 0 score 0.
				mprobes = new MultiplexSetOligo(NUM_SEQS_MULTIPLEX);
				mprobes.setOligoIndexInArr(0, -1);
				mprobes.setBasesToArr(0, null);
				mprobes.setAntiSBasesToArr(0, null);
			} else {
				sPrimer = (String) itsSPrimerListArr[0].get(gg);
				antiSprimer = (String) itsAntiSPrimerListArr[0].get(gg);
				// A pair whose entries were both nulled by an earlier pass is skipped; break run
				// jumps to the gg step.
				if ( (sPrimer != null) || (antiSprimer != null) ) {				
					mprobes = new MultiplexSetOligo(NUM_SEQS_MULTIPLEX);
					mprobes.setOligoIndexInArr(0, gg);
					mprobes.setBasesToArr(0, sPrimer);
					mprobes.setAntiSBasesToArr(0, antiSprimer);
					mprobes.itsMaxSeqPassed++;
				}else {
					break run;
				}
			}
			
			// pick one oligo pair from each further sequence that passes the cross-dimer check
			for ( int dx = 1; dx < NUM_SEQS_MULTIPLEX; dx++ ) {
				// An empty list leaves its slot empty and moves on without testing any candidate.
				if ( itsSPrimerListArr[dx].isEmpty() ) {
					mprobes.setOligoIndexInArr(dx, -1);
					mprobes.setBasesToArr(dx, null);
					mprobes.setAntiSBasesToArr(dx, null);
					continue;
				}
				// Candidates are tried in list order, and the first one that passes is kept.
				for ( int kx = 0; kx < itsSPrimerListArr[dx].size(); kx++ ) {
					
					sPrimer = (String) itsSPrimerListArr[dx].get(kx);
					antiSprimer = (String) itsAntiSPrimerListArr[dx].get(kx);
					if ( (sPrimer == null) && (antiSprimer == null) ) {
						continue;
					}

					// now check against the oligos already in the set
					String tBasesArr[]      = mprobes.getBasesArr();
					String tAntiSBasesArr[] = mprobes.getAntiSBasesArr();
                    isSelected = false;
					mux: for (int cx = 0; cx < dx; cx++ ) {
                        String tBases = tBasesArr[cx];
						String tAntiSBases = tAntiSBasesArr[cx];
                        float c,co2,c2,c3,c4,c5;
						// A comparison involving a null strand stays at 0, so it never falls below
						// a negative limit.
						c = c2 = c3 = c4 = 0;
						if(tBases != null ) {
							if(sPrimer != null )
								c = mux(tBases, sPrimer);
							if ( antiSprimer != null )
								c2 = mux(tBases,antiSprimer);
						}
                        
						if(tAntiSBases != null ) {
							if(sPrimer != null)
								c3 = mux(tAntiSBases, sPrimer);
							if ( antiSprimer != null ) 
								c4 = mux(tAntiSBases, antiSprimer);
                        }
						
						// The minimum of the up to four strand pairings (sense/sense,
						// sense/antisense, antisense/sense, antisense/antisense) decides the
						// check.
						co2 = Math.min(c,c2);
						c5  = Math.min(c3,c4);
                        co2 = Math.min(co2, c5);
						// One failing earlier slot rejects the candidate, even if other slots
						// passed.
						if ( co2 < MAX_MUX_LIMIT ){
                            isSelected = false;
							break mux;
                        } else {
                            // Tracks the lowest accepted score, which compareTo uses to rank the
                            // set.
                            mprobes.itsCDDgValue = Math.min(co2, mprobes.itsCDDgValue);
                            isSelected = true;
                        }
					}
					
					if ( isSelected ) {
						mprobes.setBasesToArr(dx, sPrimer);
						mprobes.setAntiSBasesToArr(dx, antiSprimer);
						mprobes.setOligoIndexInArr(dx, kx);
						mprobes.itsMaxSeqPassed++;
						break;
					}
				}
				// If no candidate fits this sequence, the set stops here, and the later slots keep
				// -1.
				if ( !isSelected ) {
					break;
				}
			}
			// A set holding only its starting pair is discarded.
			if ( mprobes.itsMaxSeqPassed <= 1 )
				break run;
			itsFinalSet.add(mprobes);
			// Removing last() keeps only the NUM_ALTERNATE_RESULTS best-ranked sets.
			if ( itsFinalSet.size() > NUM_ALTERNATE_RESULTS ) {
				Object lastItem = itsFinalSet.last();
				itsFinalSet.remove(lastItem);
			}
			// isSelected is true only if the final sequence step accepted a candidate. Only such
			// sets are counted as alternates and have their oligos masked.
			if (isSelected) {
                tAlternateList.add( mprobes ); 
                initSelectedPrimersNull(mprobes);
				// mask out selected probes from main list				
			}
			// Locks the shared progress model, then reports getMaxValue() divided by
			// NUM_ALTERNATE_RESULTS for this pass.
			synchronized (itsSearchPrgModel) {
				itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() / NUM_ALTERNATE_RESULTS);
			}
			}
			
			// gg is tested before it is incremented, so passes run for gg 0 through 50, which is
			// at most 51 passes.
			if ( gg++ >= 50){
				break;  // limit the number of starting oligos tried
			}
		}

		// Records each kept set's index array in ranked order.
		for(Iterator it = itsFinalSet.iterator(); it.hasNext();) {            
			MultiplexSetOligo result = (MultiplexSetOligo)it.next();
			itsFinalResultsList.add(result.getOligoIndexArr());
	    }
	}
	   
	private float mux ( String pSPrimer , String pAntiSPrimer  ){
		return itsAnalysis.minScore ( pSPrimer , pAntiSPrimer );
	}   

		
	/**
	 * Nulls each chosen entry instead of removing it, so the list sizes and the indices of the
	 * other entries stay valid.
	 */
	private void initSelectedPrimersNull(MultiplexSetOligo pProbes) {
		int tOligoIndexArr[] = pProbes.getOligoIndexArr();
		for(int ix = 0; ix < tOligoIndexArr.length; ix++) {
			int index = tOligoIndexArr[ix];
			if ( index != -1 ) {
				itsSPrimerListArr[ix].set(index, null);
				itsAntiSPrimerListArr[ix].set(index, null);
			}
		}
	}
	
	/**
	 * Fills NUM_SEQS_MULTIPLEX lists with NUM_PROBES random sense oligos each. An antisense oligo
	 * is kept only when the random digit is 6 to 9, about 4 times in 10; otherwise the entry is
	 * null.
	 */
	private void generateOligos() {             
		String mStr1;
		String mStr2;

		for (int ii = 0; ii < NUM_SEQS_MULTIPLEX; ii++) {
			itsSPrimerListArr[ii] 		= new ArrayList();
			itsAntiSPrimerListArr[ii] 	= new ArrayList();

			for (int jj = 0; jj < NUM_PROBES; jj++) {
				mStr1 = generateSeq(MAX_OLIGO_LENGTH);
				itsSPrimerListArr[ii].add(mStr1);
                mStr2 = generateSeq(MAX_OLIGO_LENGTH);
				if ((int) (10 * Math.random()) > 5) {
					itsAntiSPrimerListArr[ii].add(mStr2);
				} else {
					itsAntiSPrimerListArr[ii].add(null);
				}
                
			}
		}
	}

	/**
	 * Picks one random digit per position: 1–2 give A, 3–4 give T, 5–6 give G, and 7–9 give C. A
	 * digit of 0 adds nothing, so the result can be shorter than len.
	 */
	private String generateSeq(int len) {
		String mSeqStr = null;
		StringBuffer mSb = new StringBuffer();

		for (int ii = 0; ii < len; ii++) {
			int mIRand = (int) (10 * Math.random());
			switch (mIRand) {
			case 1:
			case 2:
				mSb.append("A");
				break;
			case 3:
			case 4:
				mSb.append("T");
				break;
			case 5:
			case 6:
				mSb.append("G");
				break;
			case 7:
			case 8:
			case 9:
				mSb.append("C");
				break;
			}
		}
		mSeqStr = mSb.toString();
		return mSeqStr;
	}
    
    /**
     * Returns the ranked MultiplexSetOligo objects in a new list; changes to the list do not touch
     * itsFinalSet.
     */
    public List getFinalResults() {    
		return  new ArrayList(itsFinalSet);
    }

	public static void main(String[] args) {
		// The search runs entirely inside the constructor.
		new MultiplexingOligoAlgo();
	}
}
