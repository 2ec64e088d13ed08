/*
 * Holds one candidate probe set: per sequence slot, the chosen probe index (-1 when empty) and its
 * bases. It also keeps the filled-slot count, the lowest cross-dimer score accepted, and a length
 * offset that is only stored and reported. MultiplexingProbesAlgo fills the slots and updates the
 * counters directly. compareTo ranks sets so that a TreeSet lists the fullest, weakest-dimer set
 * first.
 */
package com.braderen.pp.multiplexing.algo;

public class MultiplexSetProbes implements Comparable {

	int itsMaxSeqPassed = 0;
	float itsCDDgValue = Float.MAX_VALUE; // lowest energy of primer binding
	int itsOligoIndexArr[];
	String itsBasesArr[];
	/**
	 * Supplied by the algorithm when the set is built and never changed here; it is read back
	 * through getLengthOffset and shown by toString.
	 */
	int itsOligoLengthOffset = 0;

	public MultiplexSetProbes(int size, int pI2LengthOffset) {
		itsOligoIndexArr = new int[size];
		itsBasesArr = new String[size];
		itsOligoLengthOffset = pI2LengthOffset;
		// Marks every slot as empty; the masking step skips slots whose index is -1.
		for (int ii = 0; ii < itsOligoIndexArr.length; ii++){
			itsOligoIndexArr[ii] = -1;
			itsBasesArr[ii] = null;
		}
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

	/* overrides */
	public String toString() {
		String msg = "\nMaxSeqPassed = " + itsMaxSeqPassed + "\tCrossDimer = "
				+ itsCDDgValue + "\titsOligoLengthOffset = " + itsOligoLengthOffset
				+ "\tProbeIndex: ";
		for (int i = 0; i < itsOligoIndexArr.length; i++) {
			msg = msg + itsOligoIndexArr[i] + "\t";
		}
		for (int i = 0; i < itsBasesArr.length; i++) {
			msg = msg + itsBasesArr[i] + ", ";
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
	 * Ranks by more filled slots first, then by a higher (less negative) score. For example, 6
	 * slots beat 4, and with equal counts -1.5 sorts ahead of -4.0. A result of 0 requires equal
	 * counts, equal scores and identical index arrays, so a TreeSet keeps only one of two such
	 * sets.
	 */
	public int compareTo(Object o) {
		MultiplexSetProbes psp = (MultiplexSetProbes) o;
		if (itsMaxSeqPassed == psp.itsMaxSeqPassed) {
			if (itsCDDgValue == psp.itsCDDgValue) {
				boolean tsEql = isEqualArr(itsOligoIndexArr,
						psp.itsOligoIndexArr);
				if (tsEql)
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
	 * Compares only over pA1's length; sets from one algorithm instance share the same slot count.
	 */
	private boolean isEqualArr(int pA1[], int pA2[]) {
		for (int ii = 0; ii < pA1.length; ii++) {
			if (pA1[ii] != pA2[ii])
				return false;
		}
		return true;
	}
	
	public int getLengthOffset() {
		return itsOligoLengthOffset;
	}

}
