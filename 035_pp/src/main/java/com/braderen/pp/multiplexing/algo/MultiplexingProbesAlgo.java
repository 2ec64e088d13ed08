/*
 * Picks one probe per sequence so that no probe scores below MAX_MUX_LIMIT against any probe
 * already in the set. The search runs inside the constructor over the given probe lists, each pass
 * starting from entry gg of sequence 0. Ranked sets are kept in a TreeSet capped at
 * NUM_ALTERNATE_RESULTS. The probes of each fully built set are nulled in the input lists so that
 * later passes must find others.
 */
package com.braderen.pp.multiplexing.algo;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.analysis.c;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class MultiplexingProbesAlgo {
	
	int 					NUM_SEQS_MULTIPLEX 		= 40;
	int 					NUM_ALTERNATE_RESULTS	= 50;
	int 					NUM_PROBES 				= 100;
	int 					MAX_OLIGO_LENGTH 		= 30;
	float					MAX_MUX_LIMIT			= -6.0f;
	
	List 					itsProbesListArr[];
	ReactionConditions 		itsRcond;
	c    					itsAnalysis;
	
	TreeSet					itsFinalSet 			= new TreeSet();
	List					itsFinalResultsList 	= new ArrayList(); 
	private int itsLengthOffset;	
		
	SearchProgressModel			itsSearchPrgModel;	

	public MultiplexingProbesAlgo() {       
		itsRcond 					= new ReactionConditions(3); 
		itsAnalysis 				= new c(itsRcond);
		
		itsProbesListArr 			= new ArrayList[NUM_SEQS_MULTIPLEX];
		
		generateOligos();		
		multiplex();		
	}
	
	public MultiplexingProbesAlgo( List[] pProbesListArr,
									ReactionConditions pRcond, int pINoAlternate, int pI2LengthOffset,
									float pINoMuxLimit, SearchProgressModel pSearchPrgModel) {

		MAX_MUX_LIMIT			= pINoMuxLimit;
		NUM_SEQS_MULTIPLEX      = pProbesListArr.length;
		NUM_ALTERNATE_RESULTS   = pINoAlternate;
		// Passed unchanged into every MultiplexSetProbes built by the search.
		itsLengthOffset     	= pI2LengthOffset;
        itsRcond                = pRcond;                 
		itsAnalysis             = new c(itsRcond);

		// Stored rather than copied, so the nulling done by initSelectedProbeNull changes the
		// caller's lists.
		itsProbesListArr 		= pProbesListArr;
		itsSearchPrgModel		= pSearchPrgModel;	
		multiplex();		
	}
	
	private void multiplex() {

		List  tAlternateList        = new ArrayList();
		
		int gg = 0;
		while ( tAlternateList.size() <= NUM_ALTERNATE_RESULTS ) {
			run: {
			
			//general data for each run
			boolean isSelected = false;
			String  probe = null;
			
			MultiplexSetProbes 	mprobes;
			//select first one
			if ( gg >= itsProbesListArr[0].size() ) {
				// Past the end of sequence 0's list, the pass starts with slot 0 empty and its
				// count at 0.
				mprobes = new MultiplexSetProbes(NUM_SEQS_MULTIPLEX, itsLengthOffset);
				mprobes.setOligoIndexInArr(0, -1);
				mprobes.setBasesToArr(0, null);
			} else {
				probe = (String) itsProbesListArr[0].get(gg);				
				if ( probe != null ) {				
					mprobes = new MultiplexSetProbes(NUM_SEQS_MULTIPLEX, itsLengthOffset);
					mprobes.setOligoIndexInArr(0, gg);
					mprobes.setBasesToArr(0, probe);
					mprobes.itsMaxSeqPassed++;
				}else {
					break run;
				}
			}
			// Counts the earlier slots that were empty for the current candidate; it is reset for
			// each candidate.
			int countPasses2Check = 0;
			// pick one probe from each further sequence that passes the cross-dimer check
			for ( int dx =1; dx < NUM_SEQS_MULTIPLEX; dx++ ) {
				if ( itsProbesListArr[dx].isEmpty() ) {
					mprobes.setOligoIndexInArr(dx, -1);
					mprobes.setBasesToArr(dx, null);
					continue;
				}
				for ( int kx = 0; kx < itsProbesListArr[dx].size(); kx++ ) {
					
					probe = (String) itsProbesListArr[dx].get(kx);
					if ( probe == null ) {
						continue;
					}
					// now check against the probes already in the set
					countPasses2Check = 0;
					String tBasesArr[]      = mprobes.getBasesArr();
                    isSelected = false;
					mux: for (int cx = 0; cx < dx; cx++ ) {
                        String tBases = tBasesArr[cx];
	                    float c;
						// Empty earlier slots are not scored. A candidate passes if every
						// non-empty earlier slot scores at or above the limit.
						if(tBases != null ) {
							c = mux(tBases, probe);
							if ( c < MAX_MUX_LIMIT ){
								isSelected = false;
								break mux;
							} else {
								mprobes.itsCDDgValue = Math.min(c, mprobes.itsCDDgValue);
								isSelected = true;
							}
						}
						else{
							// For example, at dx 2 with slots 0 and 1 both empty, the count
							// reaches 2 and equals dx.
							countPasses2Check++;
						}
					}
					
					if ( isSelected ) {
						mprobes.setBasesToArr(dx, probe);
						mprobes.setOligoIndexInArr(dx, kx);
						mprobes.itsMaxSeqPassed++;
						break; // from kx loop for probe
					}else{
						// With no earlier probe to score against, the first non-null probe is
						// accepted as it stands.
						if ( countPasses2Check == dx ) {//all earlier bases are null
							mprobes.setBasesToArr(dx, probe);
							mprobes.setOligoIndexInArr(dx, kx);
							mprobes.itsMaxSeqPassed++;
							isSelected = true;
							break; // from kx loop for probe
						}
					}
				}
				// No probe fit this sequence, so the set ends here, and the later slots stay -1.
				if ( !isSelected ) {
					break; //dx loop
				}
			}
			
			//no probe made it into the set
			if ( mprobes.itsMaxSeqPassed == 0 ) {
				// Unlike the oligo search, a set with a single probe is still kept.
				break run;
			}

			itsFinalSet.add(mprobes);
			// Drops the worst-ranked set so that at most NUM_ALTERNATE_RESULTS remain.
			if ( itsFinalSet.size() > NUM_ALTERNATE_RESULTS ) {
				Object lastItem = itsFinalSet.last();
				itsFinalSet.remove(lastItem);
			}
			// True only if the last sequence step accepted a probe; only those sets count as
			// alternates and are masked.
			if (isSelected) {
                tAlternateList.add( mprobes ); 
                initSelectedProbeNull(mprobes);
				// mask out selected probes from main list				
			}
			synchronized (itsSearchPrgModel) {
				itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() / NUM_ALTERNATE_RESULTS);
			}
			}
			
			// Tested before the increment, so at most 51 passes are tried (gg 0 through 50).
			if ( gg++ >= 50){
				break;  // limit the number of starting probes tried
			}
		}

		for(Iterator it = itsFinalSet.iterator(); it.hasNext();) {            
			MultiplexSetProbes result = (MultiplexSetProbes)it.next();
			itsFinalResultsList.add(result.getOligoIndexArr());
	    }
	}
    
    public List getFinalResults() {    
		return  new ArrayList(itsFinalSet);
    }
    
		
	/**
	 * Sets the chosen entries to null rather than removing them, so the other indices stay valid.
	 */
	private void initSelectedProbeNull(MultiplexSetProbes pProbes) {
		int tOligoIndexArr[] = pProbes.getOligoIndexArr();
		for(int ix = 0; ix < tOligoIndexArr.length; ix++) {
			int index = tOligoIndexArr[ix];
			if ( index != -1 ) {
				itsProbesListArr[ix].set(index, null);
			}
		}
	}
	
	/**
	 * Returns itsAnalysis.a for the two strings; multiplex compares this value against
	 * MAX_MUX_LIMIT.
	 */
	private float mux ( String pSPrimer , String pAntiSPrimer  ){
		return itsAnalysis.a ( pSPrimer , pAntiSPrimer );
	}
    
	private void generateOligos() {             
		String mStr1;

		for (int ii = 0; ii < NUM_SEQS_MULTIPLEX; ii++) {
			itsProbesListArr[ii] 		= new ArrayList();

			// Test data only: each sequence gets NUM_PROBES random probes and no null entries.
			for (int jj = 0; jj < NUM_PROBES; jj++) {
				mStr1 = generateSeq(MAX_OLIGO_LENGTH);
				itsProbesListArr[ii].add(mStr1);
			}
		}
	}

	private String generateSeq(int len) {
		String mSeqStr = null;
		StringBuffer mSb = new StringBuffer();

		for (int ii = 0; ii < len; ii++) {
			// A digit of 0 matches no case and adds no base, so probes can come out shorter than
			// len.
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
}
