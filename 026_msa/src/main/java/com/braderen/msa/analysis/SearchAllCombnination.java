/*
 * Searches for a set of probe columns whose 0/1 values give every sequence row a distinct pattern.
 * search walks every combination of itsMinProbes columns in increasing order and passes each full
 * set to checkProbeSet, which counts distinct rows via iterateCols and keeps the best partial set.
 * OptimalMinProbeSearch then grows that best set by one column per call. isContinueSearch turns
 * false at the first set that separates all rows, and itsProbeSet then holds that set.
 */
package com.braderen.msa.analysis;

import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAllCombnination {
	
	MatrixInfo itsMatrixInfo; 

	int itsTotalProbes;
	
	int itsMinProbes;
	
	/**
	 * Column indexes of the combination under test; search fills slot itsMinProbes - arrLoc, so
	 * slots fill left to right.
	 */
	int[] itsProbeSet;
	
	private List itsSelectedStringPool;
	
	private List itsRejectedStringPool;
	
	int itsTotalSeqs;
	
	public  int[] itsBestProbeSet;
	
	public int itsBestProbeNoOfSeqs;
	
	int[][] itsProbeMatrix;
	
	boolean[] itsSelectedProbes;
	
	boolean isContinueSearch=true;
	
	/**
	 * Rows are sequences and columns are probes; itsProbeMatrix[0] is read, so the matrix needs at
	 * least one row.
	 */
	public SearchAllCombnination(int[][] aProbeMatrix, int aNoOfProbes){
		
		itsProbeMatrix=aProbeMatrix;

		itsProbeSet = new int[aNoOfProbes];
		
		itsBestProbeSet = new int[aNoOfProbes];
		
		itsMinProbes = aNoOfProbes;
		
		itsTotalProbes=itsProbeMatrix[0].length;
		
		itsSelectedProbes = new boolean[itsTotalProbes];
		
		itsTotalSeqs = itsProbeMatrix.length;
		
		itsSelectedStringPool = new ArrayList();
		
		itsRejectedStringPool = new ArrayList();
		
		itsMatrixInfo = new MatrixInfo(itsProbeMatrix);
		itsMatrixInfo.printAllInfo();
	}
	
	/***
	 * Checks whether selected set of probe is capable to recognize all seqs or not
	 *
	 */
	public void checkProbeSet(){
		
		int[][] lModifiedMatrix = itsMatrixInfo.getColumns(itsProbeSet);
		iterateCols(lModifiedMatrix);
		int lIdentifiedSeqs = itsSelectedStringPool.size();
		
		// Distinct row strings equal the row count only when no two rows share a pattern; the
		// pools are not cleared on this early return.
		if(lIdentifiedSeqs == itsTotalSeqs){
			isContinueSearch = false;
			return;
		}
		// The strict comparison keeps the earliest set among sets that tie.
		if(itsBestProbeNoOfSeqs < lIdentifiedSeqs){
			itsBestProbeNoOfSeqs = lIdentifiedSeqs;
			for(int i = 0; i< itsBestProbeSet.length; i++){
				itsBestProbeSet[i] = itsProbeSet[i];
			}
		}
		
		itsSelectedStringPool.clear();
		itsRejectedStringPool.clear();
	}
	
	/***
	 * Checks whether selected set of probe is more capable to recognize all seqs or not
	 */
	public void checkOptimalProbeSet(){
		
		int[][] lModifiedMatrix = itsMatrixInfo.getColumns(itsProbeSet);
		iterateCols(lModifiedMatrix);
		int lIdentifiedSeqs = itsSelectedStringPool.size();
		
		if(lIdentifiedSeqs == itsTotalSeqs){
			isContinueSearch = false;
			return;
		}
		// Unlike checkProbeSet, the best set is overwritten on every call, so it always ends up as
		// the last candidate tried.
		itsBestProbeNoOfSeqs = lIdentifiedSeqs;
		itsBestProbeSet = new int[itsProbeSet.length];
		for(int i = 0; i< itsBestProbeSet.length; i++){
			itsBestProbeSet[i] = itsProbeSet[i];
		}
		itsSelectedStringPool = new ArrayList();
		itsRejectedStringPool = new ArrayList();
	}
	
	public void iterateCols(int[][] aModifiedMatrix){
		
		String lRowStr = "";
		StringBuffer lStrBuff = null;
		for(int i=0; i<aModifiedMatrix.length; i++){
			
			lStrBuff = new StringBuffer("");
			
			for(int j=0; j<aModifiedMatrix[0].length; j++){
				lStrBuff.append(aModifiedMatrix[i][j]);
			}
			
			lRowStr = lStrBuff.toString();
			// Cells are joined with no separator, so with 0/1 cells the row {1,0,1} becomes "101";
			// a repeated string goes to the rejected pool, so the selected pool's size is the
			// number of distinct rows.
			if(itsSelectedStringPool.contains(lRowStr)){
				itsRejectedStringPool.add(lRowStr);
			}
			else{
				itsSelectedStringPool.add(lRowStr);
			}
			lRowStr = "";
		}
	}
	
	/**
	 * The function will recursively search all the possible probe combinations and will 
	 * keep track of combination having maximum no. of 1st kind of seq captured
	 * @param seqNo
	 */
	public void search(int seqNo, int arrLoc){
			// arrLoc counts the slots still empty. For 4 probes and sets of 2, the calls test
			// {0,1},{0,2},{0,3},{1,2},{1,3},{2,3}, in lexicographic order.
			if(seqNo > itsTotalProbes-1){
				return;
			}
			/***
			 * When only as many probes are left as positions remain to be filled,
			 * the remaining probes are placed directly into the set
			 */
			if(seqNo == itsTotalProbes-itsMinProbes+1 && arrLoc == itsMinProbes){
				// With 10 probes and sets of 3, seqNo 8 writes 8 and 9 into slots 0 and 1 and
				// returns without any check.
				int j = seqNo;
				for(int i = 0; j<itsTotalProbes; i++, j++){
					itsProbeSet[i] = j;
				}
				return;
			}
			else if(arrLoc == 1){
				// The last slot tries every remaining column, and the loop stops at the first set
				// that separates all rows.
				for(int i = seqNo; i< itsTotalProbes; i++){
					itsProbeSet[itsProbeSet.length - 1] = i;
					
					checkProbeSet();
					if(!isContinueSearch){
						return;
					}
				}
			}
			
			else{
				// Puts seqNo in the current slot and fills the rest from later columns, then tries
				// the same slot starting one column later.
				itsProbeSet[itsMinProbes - arrLoc] = seqNo;
				search(seqNo +1,arrLoc-1);
				
				search(seqNo +1,arrLoc);
			}
		
	}
	
	public void OptimalMinProbeSearch(int aNoOfProbes){
		int[] lProbeSetLocal = new int[aNoOfProbes];
		
		// Copies the best set into the first slots; the itsSelectedProbes marks persist across
		// calls.
		for(int i= 0, k=0; k<itsBestProbeSet.length; i++, k++){
			lProbeSetLocal[i] = itsBestProbeSet[k];
			itsSelectedProbes[itsBestProbeSet[k]] = true;
		}
		
		// l stays fixed at the best set's length at loop entry, so aNoOfProbes must exceed it;
		// each unselected column is tried in that one extra slot.
		for(int j = 0,l=itsBestProbeSet.length;j<itsTotalProbes;j++){
			
			if(!itsSelectedProbes[j]){
				lProbeSetLocal[l] = j;
				itsProbeSet = lProbeSetLocal;
				checkOptimalProbeSet();
				if(!isContinueSearch){
					return;
				}
			}
		}
	}
	
	public boolean isContinueSearch(){
		return isContinueSearch;
	}
	
	
	public static void main(String[] args) {
		int lNoSeqs =5;
		int lNoProbes = 10;
		int tempNoOfProbes = 0;
		// With 5 sequences this gives round(2.32) + 1 = 3 columns.
		int lNoProbeRequired = (int)Math.round(Math.log(lNoSeqs) / Math.log(2))+1;
		int aFrom = lNoProbeRequired;
		int aTo = 10;
		int testing = 0;
		
		int checkAll = 0;
		int[][] lMatrix = new int[lNoSeqs][lNoProbes];
		
		/*Assigning random values to array*/
		for(int i=0;i<lMatrix.length;i++){
			for(int j=0;j<lMatrix[0].length;j++){
				// The cast gives 0 to 9, so values 0 to 4 become 0 and 5 to 9 become 1, each about
				// half the time.
				if((int)(Math.random()*10) < 5){
					lMatrix[i][j] = 0;
				}
				else{
					lMatrix[i][j] = 1;
				}
			}
		}
		
		// With testing 0 the else branch runs: one search with 3 columns, then sets grown to 4
		// through 9 columns; because checkAll is 0, main returns at the first full match.
		if(testing != 0){
			for(tempNoOfProbes = aFrom; tempNoOfProbes<=aTo;tempNoOfProbes++){
				SearchAllCombnination lSearchAllCombnination = new SearchAllCombnination(lMatrix,tempNoOfProbes);
				
				lSearchAllCombnination.search(0,tempNoOfProbes);
				if(lSearchAllCombnination.isContinueSearch()){
				
				}
				else{
					if(checkAll == 0){
						return;
					}
				}
			}
		}
		else{
			SearchAllCombnination lSearchAllCombnination = new SearchAllCombnination(lMatrix,lNoProbeRequired);
			
			lSearchAllCombnination.search(0,lNoProbeRequired);
			if(lSearchAllCombnination.isContinueSearch()){		
					for(tempNoOfProbes = aFrom+1; tempNoOfProbes<aTo;tempNoOfProbes++){
						lSearchAllCombnination.OptimalMinProbeSearch(tempNoOfProbes);
						if(!lSearchAllCombnination.isContinueSearch()){
							if(checkAll == 0){
								return;
							}
						}
					}
				
			}
		}
	}
}
