/*
 * Holds one candidate multiplex set with one slot per sequence: the chosen oligo index (-1 when
 * empty), its sense and antisense bases, and an amplicon length. It also records how many slots
 * were filled and the lowest cross-dimer score accepted. MultiplexingOligoAlgo fills the slots
 * through the setters and updates the two counters by direct field access. compareTo orders sets
 * so that a TreeSet lists the fullest, weakest-dimer set first.
 */
package com.braderen.pp.multiplexing.algo;

public class MultiplexSetOligo implements Comparable {
	
	/**
	 * Number of filled slots; the algorithm increments it once per accepted pair, and a larger
	 * value ranks earlier.
	 */
	int				itsMaxSeqPassed = 0;
    /**
     * Starts at Float.MAX_VALUE so that the first Math.min applied by the algorithm replaces it
     * with a real score.
     */
    float			itsCDDgValue	= Float.MAX_VALUE;		//lowest energy of primer binding
	int 			itsOligoIndexArr[];
    String			itsBasesArr[];
    String			itsAntiSBasesArr[];
    int				itsAmpLengthArr[];

        
    public MultiplexSetOligo(int size) {
		itsOligoIndexArr 	= new int[size];
		itsBasesArr			= new String[size];
		itsAntiSBasesArr	= new String[size];
		itsAmpLengthArr		= new int[size];
		// Every slot starts at -1, so an unfilled slot is skipped when the algorithm masks the
		// chosen indices.
		for(int ii = 0; ii < itsOligoIndexArr.length; ii++)
			itsOligoIndexArr[ii] = -1;
	}
	
	/* access methods */

	public int[] getOligoIndexArr() {
		return itsOligoIndexArr;
	}
	
	public void setOligoIndexInArr(int index, int pos) {
		itsOligoIndexArr[index] = pos;
	}
    
	public String[] getBasesArr() {
		return itsBasesArr;
	}
	
	public void setBasesToArr(int index, String bases) {
		itsBasesArr[index] = bases;
	}
	
	public String[] getAntiSBasesArr() {
		return itsAntiSBasesArr;
	}
	
	public void setAntiSBasesToArr(int index, String abases) {
		itsAntiSBasesArr[index] = abases;
	}

	/**
	 * Returns the array itself, so writes by the caller change this set.
	 */
	public int[] getAmpLengthToArr() {
		return itsAmpLengthArr;
	}

	public void setAmpLengthToArr(int index, int length) {
		itsAmpLengthArr[index] = length;
	}
	    
	/* overrides */
    public String toString() {
        // Prints the counters, then every index, then each sense/antisense pair; null bases show
        // as "null".
        String msg = "\nMaxSeqPassed = " + itsMaxSeqPassed + "\tCrossDimer = " + itsCDDgValue + "\tProbeIndex: ";
		for(int i=0; i < itsOligoIndexArr.length; i++) {
			msg = msg + itsOligoIndexArr[i] + "\t";			
		}		
		for(int i=0; i < itsBasesArr.length; i++) {
			msg = msg + itsBasesArr[i] + ", ";
			msg = msg + itsAntiSBasesArr[i] + ", ";
		}
		return msg;
    }
    
    /* getters and setters */
    public float getCrossDimer() {
		return itsCDDgValue;
	}
	
	public void setCrossDimer(float cdd) {
		itsCDDgValue = cdd;
	}
	
	/**
	 * Ranks first by more filled slots, then by a higher (less negative) score. For example, a set
	 * with 5 filled slots against one with 3 returns -1 and sorts first; with 4 slots each, a
	 * score of -2.0 against -5.0 also returns -1. A result of 0 comes only when the counts, the
	 * scores and all indices are equal, which makes a TreeSet drop the duplicate.
	 */
	public int compareTo(Object o) {
		MultiplexSetOligo psp = (MultiplexSetOligo) o;
		if (itsMaxSeqPassed == psp.itsMaxSeqPassed) {
			if(itsCDDgValue == psp.itsCDDgValue) {
                boolean tsEql = isEqualArr( itsOligoIndexArr, psp.itsOligoIndexArr);
                if(tsEql)
                    return 0;
				else
					return 1;
            } else {
				if (itsCDDgValue > psp.itsCDDgValue)
					return -1;
				else
					return 1;
			}
		} else {
			if (itsMaxSeqPassed < psp.itsMaxSeqPassed)
				return 1;
			else
				return -1;
		}
	}
    
    /**
     * Walks only the length of pA1. Sets built by one algorithm instance all have
     * NUM_SEQS_MULTIPLEX slots, so the lengths match.
     */
    private boolean isEqualArr(int pA1[], int pA2[]) {
        for(int ii = 0; ii < pA1.length; ii++) {
            if( pA1[ii] != pA2[ii] )
                return false;
        }
        return true;
    }
    
}
