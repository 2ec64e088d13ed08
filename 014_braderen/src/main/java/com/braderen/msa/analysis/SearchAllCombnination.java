/*
 * Searches for a set of probe columns that tells every sequence apart. For a chosen set, each
 * sequence's 0/1 pattern over those probes becomes a string, and the set wins when all strings are
 * distinct. search walks every combination of itsMinProbes probes recursively, filling itsProbeSet
 * and scoring each full set with checkProbeSet, which keeps the best distinct count and its set.
 * OptimalMinProbeSearch instead grows the current best set by one unused probe at a time. Both
 * stop once isContinueSearch turns false, and both use the string pools that iterateCols fills and
 * the check methods clear.
 */
package com.braderen.msa.analysis;

import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAllCombnination {

	MatrixInfo itsMatrixInfo;

	int itsTotalProbes;
	int itsMinProbes;
	int[] itsProbeSet;
	
	private List itsSelectedStringPool;
	private List itsRejectedStringPool;
	
	int itsTotalSeqs;

	public int[] itsBestProbeSet;
	public int itsBestProbeNoOfSeqs;

	int[][] itsProbeMatrix;
	
	/**
	 * Marks the probes already in the set that OptimalMinProbeSearch extends.
	 */
	boolean[] itsSelectedProbes;
	
	boolean isContinueSearch = true;

	public SearchAllCombnination(int[][] aProbeMatrix, int aMinProbes) {
		this.itsProbeMatrix = aProbeMatrix;
		
		this.itsProbeSet = new int[aMinProbes];
		this.itsBestProbeSet = new int[aMinProbes];
		this.itsMinProbes = aMinProbes;
		this.itsTotalProbes = aProbeMatrix[0].length;
		
		this.itsSelectedProbes = new boolean[itsTotalProbes];

		itsTotalSeqs = aProbeMatrix.length;

 		itsSelectedStringPool = new ArrayList();
		itsRejectedStringPool = new ArrayList();
		
		itsMatrixInfo = new MatrixInfo(this.itsProbeMatrix);
		itsMatrixInfo.printAllInfo();
		 
	}

	public void checkProbeSet() {
		int[][] t1 = itsMatrixInfo.getColumns(this.itsProbeSet);
		
		iterateCols(t1);
		int lNoOfUniqueSeq = itsSelectedStringPool.size();

		// All rows distinct ends the whole search; in this case the pools are left filled.
		if (lNoOfUniqueSeq == itsTotalSeqs) {
			isContinueSearch = false;
			return; // Best Probe Set Found
		}
		
		// The strict comparison keeps the first set that reaches a given count.
		if ( itsBestProbeNoOfSeqs < lNoOfUniqueSeq) {
			itsBestProbeNoOfSeqs = lNoOfUniqueSeq; // New Best Probe Found
			for (int i = 0; i < itsBestProbeSet.length; i++ ) {
				itsBestProbeSet[i] = itsProbeSet[i];
			}
		}
		
		itsSelectedStringPool.clear();		
		itsRejectedStringPool.clear();		
	}

	public void checkOptimalProbeSet() {
		int[][]  itsMatrix = itsMatrixInfo.getColumns(this.itsProbeSet);
		iterateCols(itsMatrix);
		int lNoOfUniqueSeq = itsSelectedStringPool.size();

		if (lNoOfUniqueSeq == itsTotalSeqs) {
			isContinueSearch = false;
			return; // Best Probe Set Found
		}
		 
			// Unlike checkProbeSet, this records every checked set, so after a run with no full
			// success the best fields hold the last set tried and its count; the new array matches
			// the grown set size.
			itsBestProbeNoOfSeqs = lNoOfUniqueSeq;
			itsBestProbeSet = new int[this.itsProbeSet.length];  
			for (int i = 0; i < itsBestProbeSet.length; i++ ) {
				itsBestProbeSet[i] = itsProbeSet[i];
			}
		
		itsSelectedStringPool = new ArrayList();		
		itsRejectedStringPool = new ArrayList();
	}

	/**
	 * Rows become digit strings; the first of each pattern goes to the selected pool and repeats
	 * go to the rejected pool, so the selected size counts distinct rows, e.g. rows 101, 011, 101
	 * give 2.
	 */
	public void iterateCols(int[][] aProbSet) {
		for (int i = 0; i < aProbSet.length; i++) {
			StringBuffer lTempStrBuffer = new StringBuffer("");					
			for (int j = 0; j < aProbSet[0].length; j++) {
				lTempStrBuffer.append(aProbSet[i][j]);
			}
			String lTempStr = lTempStrBuffer.toString();
			
			if (itsSelectedStringPool.contains(lTempStr)) {
				itsRejectedStringPool.add(lTempStr);	
			} else {
				itsSelectedStringPool.add(lTempStr);				
			}
		}
	}

	/**
	 * aLevel counts the slots still to fill, and slot itsMinProbes - aLevel takes aStart; the two
	 * recursive calls either keep aStart and fill the next slot or skip aStart. E.g. with 10
	 * probes and 3 slots, search(0,3) sets slot 0 to 0, search(1,2) sets slot 1 to 1, then
	 * search(2,1) tries 2 to 9 in slot 2.
	 */
	public void search(int aStart, int aLevel) {
		if (aStart > itsTotalProbes - 1) {
			return;
		} else if (aStart == itsTotalProbes - itsMinProbes + 1 && aLevel == itsMinProbes) {
			int k=0;
			for (int i = aStart; i < itsTotalProbes; i++){
				itsProbeSet[k] = i;
				k++;
			}
			return;
		} else if (aLevel == 1) {
			for (int i = aStart; i < itsTotalProbes; i++)
				{
				itsProbeSet[itsProbeSet.length-1]=i;
				checkProbeSet();
				if(!isContinueSearch) {
					return;
					}
				}
			return;
		} else {
			itsProbeSet[itsMinProbes - aLevel] = aStart;
			search(aStart + 1, aLevel - 1);
			search(aStart + 1, aLevel);
		}
	}

	public void OptimalMinProbeSearch(int aSubSet) {
		
		
		// aSubSet must exceed the best set's length; only the slot right after the copied best
		// probes is varied, and any further slots stay 0.
		int[] aTempset = new int[aSubSet];
		int k=0;
		for (;k < itsBestProbeSet.length;k++){
			aTempset[k] = itsBestProbeSet[k];
			itsSelectedProbes[itsBestProbeSet[k]] = true;
		} 
		
		for (int i = 0; i < itsTotalProbes; i++)
		{
		       if(!itsSelectedProbes[i]) {
		    		aTempset[k] = i;
		    		// itsProbeSet shares aTempset, so each trial overwrites the same array.
		    		itsProbeSet = aTempset;
		    		checkOptimalProbeSet();
					if(!isContinueSearch) {
						return;
						}
		    	}
		}
		return;
	}

	public boolean isContinueSearch(){
		return isContinueSearch;		
	}
	
 	
	public static void main(String[] args) {					
		int aSeqs = 5;
		int aProbes = 10;
		int isBestProbes = 0;

		// Minimal number of probes: rounded log2 of the sequence count, plus one
		int lMinProbes = (int)Math.round(Math.log(aSeqs)/Math.log(2)) + 1;  

		int[][] aProbeMatrix = new int[aSeqs][aProbes];
		for (int i = 0; i < aProbeMatrix.length; i++) {
			for (int j = 0; j < aProbeMatrix[0].length; j++) {
				// The cast gives 0 to 9, so 0 to 4 set a 0 and 5 to 9 set a 1.
				if ((int) (Math.random() * 10) < 5) {
					aProbeMatrix[i][j] = 0;
				} else {
					aProbeMatrix[i][j] = 1;
				}
			}
		}

		// A nonzero isBestProbes tries every combination at each size from the minimum up. Zero
		// runs one full search at the minimum, then extends its best set one probe at a time up to
		// aProbes - 1.
		if (isBestProbes != 0 ) {
			for (int lSubSetSize = lMinProbes; lSubSetSize <= aProbes; lSubSetSize++) {

				SearchAllCombnination lObjSearch = new SearchAllCombnination( aProbeMatrix, lSubSetSize);

				lObjSearch.search(0, lSubSetSize);
				
				boolean isContinue = lObjSearch.isContinueSearch(); 
				
				System.out.print("Best Probe Set:\t Probe Set = \t");
				for (int i = 0; i < lObjSearch.itsBestProbeSet.length; i++) {
					System.out.print( "P" + lObjSearch.itsBestProbeSet[i] + "\t");
				}
				System.out.print("binds with " + lObjSearch.itsBestProbeNoOfSeqs + " sequences");
				
				if (isContinue == false) {
					break;
				}
			}
		} else {
			
			SearchAllCombnination lObjSearch = new SearchAllCombnination( aProbeMatrix, lMinProbes);
			lObjSearch.search(0, lMinProbes);
			
			boolean isContinue = lObjSearch.isContinueSearch(); 
			
			System.out.print("Best Probe Set:\t Probe Set = \t");
			for (int i = 0; i < lObjSearch.itsBestProbeSet.length; i++) {
				System.out.print( "P" + lObjSearch.itsBestProbeSet[i] + "\t");
			}
			System.out.print("binds with " + lObjSearch.itsBestProbeNoOfSeqs + " sequences");

			if (isContinue == true) {
				for (int lTestProbes = lMinProbes+1; lTestProbes < aProbes; lTestProbes++){
					lObjSearch.OptimalMinProbeSearch(lTestProbes);
					isContinue = lObjSearch.isContinueSearch(); 
					System.out.print("Best Probe Set:\t Probe Set = \t");
					for (int i = 0; i < lObjSearch.itsBestProbeSet.length; i++) {
						System.out.print( "P" + lObjSearch.itsBestProbeSet[i] + "\t");
					}
					System.out.println("binds with " + lObjSearch.itsBestProbeNoOfSeqs + " sequences");
					
					if (isContinue == false) {
						break;
					}
				}
			} 
		}
	}
}
