package com.braderen.msa.analysis;

import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class GreedyAlgo {
	
	// array to hold the matrix 
	// here each increase in 1st dim means one more seq and each value means if the seq hybridizes with that probe
    private int[][] itsSeqProbeMatrix;
    // Each row holds one set of sequences (1 = sequence belongs to the set)
    private int[][] itsSeqSet;
    private int[] itsProbes;
    private int itsNoOfProbes;
    
    private int itsTotalSeqs;
    private int itsTotalProbes;
    
    // Which rows of itsSeqSet are in use
    private boolean[] itsSeqSetSelected;
    private int itsSequencesComplete = 1;
    // Whether the algorithm has made some productive iteration
    private boolean itsEffect = false;
    
    // whether to continue iteration. depends upon if the current iteration is not
    // producing any desired results or if all the sequences have been processed
    private boolean flag1 = true, flag2 = true;
    
    // Supporting arrays
    private boolean[] itsAllZeroArray;
    private boolean[] itsSelectedProbeArray;
    
    private final float BONUS = 0.15f;
    
    // Probes excluded from selection
    private boolean[] itsRestrictedProbes;
    
    
    private List itsProbeBasesList;
    private List[] itsProbeObjListArr;
    
   

	public void setProbeBasesList(List itsProbeBasesList) {
		this.itsProbeBasesList = itsProbeBasesList;
	}
	public List getProbeBasesList() {
		return itsProbeBasesList;
	}

	public void setProbeObjListArr(List[] itsProbeObjListArr) {
		this.itsProbeObjListArr = itsProbeObjListArr;
	}
	public List[] getProbeObjListArr() {
		return itsProbeObjListArr;
	}
	public GreedyAlgo(int matrix[][]) {
    	
    	itsSeqProbeMatrix = matrix;
    	// The matrix must have at least one row; it is used as given, not copied.
    	itsTotalProbes = matrix[0].length;
    	itsSelectedProbeArray = new boolean[itsTotalProbes];
    	itsTotalSeqs = matrix.length;
    	itsProbes = new int[itsTotalProbes];
    	itsNoOfProbes = 0;
    	itsSeqSetSelected = new boolean[itsTotalSeqs];
    	// Row 0 starts as the one set holding every sequence; all later rows come from splitting
    	// it.
    	itsSeqSetSelected[0] = true;
    	itsAllZeroArray = new boolean[itsTotalSeqs];
    	this.itsRestrictedProbes = new boolean[itsTotalProbes];
    	
    	itsAllZeroArray[0] = true;
    	itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
    	
    	for (int i = 0; i < itsTotalSeqs; i++) {
			itsSeqSet[0][i] = 1;
		}
    	
    }

    
	private TaqMan searchTaqManObj(List list, String bases) {
		
		for (int i = 0; i < list.size(); i++) {
			TaqMan taqMan = (TaqMan) list.get(i);
			if (taqMan.getBases().equalsIgnoreCase(bases)) {
				return taqMan;
			}
		}
		
		return null;
		
	}


	private void reInitialize() {
		itsSelectedProbeArray = new boolean[itsTotalProbes];
    	itsProbes = new int[itsTotalProbes];
    	itsNoOfProbes = 0;
    	itsSeqSetSelected = new boolean[itsTotalSeqs];
    	itsSeqSetSelected[0] = true;
    	itsAllZeroArray = new boolean[itsTotalSeqs];
    	itsAllZeroArray[0] = true;
    	itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
    	
    	for (int i = 0; i < itsTotalSeqs; i++) {
			itsSeqSet[0][i] = 1;
		}
    	
    	itsSequencesComplete = 1;
    	itsEffect = false;
    	flag1 = true; flag2 = true;
		
	}

	// returns array of int that are index for probes
	public int[] greedyAlgo() {
    	while(flag1 && flag2) {
    		// select the probe according to value of Pi
    		int i = selectProbe();
    		
    		if(i == -1) {
    			// no unselected and unrestricted probe is left
				flag2 = false;
				break;
    		}
    		
    		// no remaining probe splits any sequence set
    		
    		if(i == -2){
    			break;
    		}
    		
    		// iterate over the sequence sets present at the start of this pass
    		int n = itsSequencesComplete;
    		for (int z = 0; z < n ; z++) {
    			
    			// Selcted seqSet is used further to make subsets
				if(itsSeqSetSelected[z] != true){
					continue;
				}
				// split the set by the selected probe
				int[] temp1Rows = divide(i, z, 0);
				int[] temp1Columns = divide(i, z, 1);
				
				boolean isTemp1RowsEmpty = isEmpty(temp1Rows);
				boolean isTemp1ColumnsEmpty = isEmpty(temp1Columns);
				
				// The set keeps the part without the probe; the part with it is stored in a new
				// row below, or replaces the set when the other part is empty.
				if(!isTemp1RowsEmpty && !isSame(itsSeqSet[z], temp1Rows)){
					copy(itsSeqSet[z], temp1Rows);
					itsEffect = true;
				}
				
				
				if(isTemp1RowsEmpty && !isTemp1ColumnsEmpty) {
					if(isSame(itsSeqSet[z], temp1Columns)) { 
						// **** Right Part same as Original so no Split
					} else {
						 copy(itsSeqSet[z], temp1Rows);
						 itsEffect = true;
					}
				}
				
				else if(!isTemp1RowsEmpty && !isTemp1ColumnsEmpty) {
					// A real split needs a free row; rows of itsSeqSet are as many as sequences
					// and each split adds a nonempty part, so a free row is always there when both
					// parts are nonempty.
					int v = findFirstEmptyInSeqSet();
					copy(itsSeqSet[v], temp1Columns);
					itsSequencesComplete++;
					itsSeqSetSelected[v] = true;
					itsEffect = true;
				}
				
				// if both parts are empty the set is ignored
			}//end for 
			
			// itsEffect is never reset inside greedyAlgo, so once any split has happened every
			// later probe with nonzero weight is recorded too.
			if(itsEffect) {
				itsProbes[itsNoOfProbes] = i;
				itsNoOfProbes++;
			}
			
		} // end while
		
		return getMinProbeArr();
		
   }
	
	
	// tries to get given number of distinct probe selections
	public List searchProbes(int noOfProbes) {
		List probeSets = new ArrayList();
		int count = 0;

		do {
			// State from the previous pass must be cleared, but itsRestrictedProbes is kept so
			// each pass searches among fewer probes.
			reInitialize();
			int[] probeSet = this.greedyAlgo();
			
			// verify that the set of probes works
			boolean result = varifySet(probeSet);
			
			// An empty selection means no probe could split anything; further passes would only
			// repeat it, so the search stops.
			if(probeSet.length == 0){
				break;
			}
			// restrict one probe and go to next iteration
			itsRestrictedProbes[probeSet[0]] = true;
			if (result) {
				probeSets.add(probeSet);
				count++;
			}
		} while (count < noOfProbes);
		
		return probeSets;
	}


	/*
	 * Varifies the probe set. Check for primer sequence overlapping. return tru if no overlap
	 */
	private boolean varifySet(int[] probeSet) {
		
					for (int seq = 0; seq < itsTotalSeqs; seq++) {
						List taqManList = new ArrayList();
						for (int k = 0; k < probeSet.length; k++) {
							//
							// probe present in that seq
							//
							if(itsSeqProbeMatrix[seq][probeSet[k]] == 1){
								// search the TaqMan obj for the base
								String probeBase = (String) itsProbeBasesList.get(probeSet[k]);
								// The TaqMan object is looked up by bases in the list of this
								// sequence, as the same probe can sit at a different position in
								// each sequence.
								taqManList.add(searchTaqManObj(itsProbeObjListArr[seq], probeBase));
							}
						}
						// if we have more than one object in the list
						if (taqManList.size() > 1) {
							boolean result = isOverlapping(taqManList);
							if(result){
								return false;
							}
						}
					}
					return true;
	}
	private boolean isOverlapping(List taqManList) {
		for (int i = 0; i < taqManList.size(); i++) {
			
			int probeStart = 0, probeEnd = 0, extremeSPrimerStartPos = 0, extremeAPrimerStartPos = 0;
			
			TaqMan taqMan = (TaqMan) taqManList.get(i);
			// Type 0 means getstartPos is the 5' start and the probe runs forward; otherwise it is
			// the end and the probe runs back, e.g. start 50, length 20 gives span 31..50.
			if(taqMan.getType() == 0){
				probeStart = taqMan.getstartPos();
				probeEnd = probeStart + taqMan.getLength()-1;
			}else{
				probeEnd = taqMan.getstartPos();
				probeStart = probeEnd - taqMan.getLength()+1;
			}
			for (int j = i+1; j < taqManList.size(); j++) {
				TaqMan taqMan2 = (TaqMan) taqManList.get(j);
				
				int probeStart2 = 0, probeEnd2 = 0;
				
				
				if(taqMan2.getType() == 0){
					probeStart2 = taqMan2.getstartPos();
					probeEnd2 = probeStart2 + taqMan2.getLength()-1;
				}else{
					probeEnd2 = taqMan2.getstartPos();
					probeStart2 = probeEnd2 - taqMan2.getLength()+1;
				}
			
				
				// Closed intervals overlap when each one starts no later than the other ends, e.g.
				// 10..29 and 29..40 overlap.
				if((probeEnd >= probeStart2) && (probeStart <= probeEnd2)){
					// the probes overlap
					return true;
				}
				
				else if ((probeStart < probeStart2) ? isPrimersOverlapping(taqMan, taqMan2): isPrimersOverlapping(taqMan2, taqMan)){
					return true;
				}
			}			
		}
		return false;
	}
	private boolean isPrimersOverlapping(TaqMan taqMan, TaqMan taqMan2) {
		int taqManPStartPos = taqMan.getExtremeSPrimerStartPos();
		int taqManPEndPos = taqMan.getExtremeAPrimerStartPos();
		
		int probeStart = 0, probeEnd =0;
		if(taqMan.getType() == 0){
			probeStart = taqMan.getstartPos();
			probeEnd = probeStart + taqMan.getLength()-1;
		}else{
			probeEnd = taqMan.getstartPos();
			probeStart = probeEnd - taqMan.getLength()+1;
		}
		int taqManPrimer2StartPos = taqMan2.getExtremeSPrimerStartPos();
		int taqManPrimer2EndPos = taqMan2.getExtremeAPrimerStartPos();
		
		int probe2Start = 0, probe2End = 0;
		if(taqMan2.getType() == 0){
			probe2Start = taqMan2.getstartPos();
			probe2End = probe2Start + taqMan2.getLength()-1;
		}else{
			probe2End = taqMan2.getstartPos();
			probe2Start = probe2End - taqMan2.getLength()+1;
		}
		
		
		// if the primers are overlapping
		if((taqManPrimer2StartPos < probeEnd) || (probe2Start < taqManPEndPos)){
			return true;
		}
		
		return false;
		
	}
	
	// finds a empty sequence in a Sequence Set
	private int findFirstEmptyInSeqSet(){
    	// Returns -1 when every row is in use.
    	int index=-1;
    	for(int i=0; i<itsSeqSetSelected.length; i++){
    		if(itsSeqSetSelected[i] == false){
				index = i;
				break;
			}
    	}
    	return index;
    }
    
    // copy one array to another
    private void copy(int[] arr1, int[] arr2) {
		// Only the length of arr1 is copied; arr2 must be at least as long.
		int len = arr1.length;
		for (int i = 0; i < len; i++) {
			arr1[i] = arr2[i];
		}
   	}
    
    // are the arrays same
    private boolean isSame(int[] one, int[] two) {
    	boolean b = true;
    	for (int i = 0; i < one.length; i++) {
    		if(one[i] != two[i]){
    			b = false; break;
    		}
    	}
    	return b;
    }
    
    // is array Zero
    private boolean isEmpty(int[] one) {
    	boolean b = true;
    	for (int i = 0; i < one.length; i++) {
    		if(one[i] != 0){
    			b = false; break;
    		}
    	}
    	return b;
    }
    
    // to divide one ith row of seqSetMatrix w.r.t kth probe
    private int[] divide(int k, int j, int r) {
    	int array[] = new int[itsTotalSeqs];
    	int seqsCorresAtJ[] = itsSeqSet[j];
    	
    	int[] probe = new int[itsTotalSeqs];
    	for (int i = 0; i < itsTotalSeqs; i++) {
			probe[i] = itsSeqProbeMatrix[i][k];
		}
    	
    	// r = 0 for rows with probe 0
    	if(r == 0) {
    	 	for (int i = 0; i < seqsCorresAtJ.length; i++) {
		    	if(seqsCorresAtJ[i] == 1 && probe[i] == 0){
					array[i] = 1;
				}else {
					array[i] = 0;
				}
			}
    	}
     	
    	// r = 1 for rows with probe 1
    	if(r == 1) {
    	 	for (int i = 0; i < seqsCorresAtJ.length; i++) {
		    	if(seqsCorresAtJ[i] == 1 && probe[i] == 1){
					array[i] = 1;
				}else {
					array[i] = 0;
				}
			}
    	} else {
    		return array;
    	}
    	
    	return array;
    }
    
    // Here probe is just a name which we assign corresponding to an index of probe
    // This works similar to mark an index according in probe array
    private int selectProbe() {
    	
    	int k = 0;
    	boolean hasUnselectedProbe = false;
    	for (k = 0; k < itsTotalProbes; k++) {
    		if(itsSelectedProbeArray[k] == false && itsRestrictedProbes[k] == false) {
    			hasUnselectedProbe = true; break;
    		}
    	}
    	
    	if(!hasUnselectedProbe) {
    		return -1;
    	}
    	
    	
         
         // Find the first sequence set none of whose sequences has a selected probe
    	 int diff = -1;
    	 for (int h = 0; h < itsSequencesComplete; h++) {
			// For each sequence, check the probe
			int noProbeFound = 0;
			for (int i = 0; i < itsTotalSeqs; i++) {
				if(itsSeqSet[h][i] == 1) {
					for(int j=0; j<itsTotalProbes; j++) {
						if(itsSelectedProbeArray[j] == true){
							if(itsSeqProbeMatrix[i][j] == 1) {
								// match found
								noProbeFound = 1;
								break;
							}
						}
					}
				}
				if(noProbeFound == 1) break;
			}
			
			// if noMatchFound then noProbeFound will be 0
			if(noProbeFound == 0) {
				// we have found a sequence with no probes
				// Make this our diff
				diff = h;
				break;
			}
			
    	 }
    	// End checking Sequence for probes
    	 
    	 
    	 float[][] Pi = new float[itsTotalSeqs][itsTotalProbes];
         float WPMax = 0;
         
         // K holds the corresponding probe to the max WP
         int K = k;
         
         for (int i = 0; i < itsTotalSeqs; i++) {
        	 
        	 // this is the check for Pi and WPi which we will do for each Sequence
        	 // those are marked with 1 in correspong row of itsSeqSet
        	 
        	 // skip empty sequence sets
        	 if(isEmpty(itsSeqSet[i])) {
        		 continue;
        	 }
        	 
        	 for(int j=0; j < itsTotalProbes; j++) {
        		 // if the probe is selected or restricted continue
            	 if(itsSelectedProbeArray[j] == true || itsRestrictedProbes[j] == true) {
            		 continue;
            	 }
            	 
                 // The probe signifies columns and Seq signifies Rows
                 int N1 = 0;
                 int N2 = 0;
                 
                 // for each seq selected
                 for (int k1 = 0; k1 < itsTotalSeqs; k1++) {
                	 if(itsSeqSet[i][k1] == 1 && itsSeqProbeMatrix[k1][j] == 1) {
                		 N1++;
                	 }
                	 if(itsSeqSet[i][k1] == 1 && itsSeqProbeMatrix[k1][j] == 0) {
                		 N2++;
                	 }
				}
                 
                 // Pi peaks at 0.25 when a set splits evenly, e.g. N1=2, N2=2 gives 4/16; it is 0
                 // when the probe hits all or none of the set. N1+N2 is never 0 here because empty
                 // sets were skipped.
                 Pi[i][j] = ((N1*N2) * 1f)/ ((N1 + N2) * (N1 + N2));
              
                 // The bonus goes only to the set named by diff and only for probes present in
                 // every sequence of it (N2 == 0), so a set with no selected probe yet can win a
                 // probe that covers it whole.
                 if(N2 == 0 && i== diff) {
                	 Pi[i][j] += BONUS;
                 }
                 
           } // end each probe for this seq
        	 
       } // end all seq
         
         float temp = 0;
         
         // Add weights of each column and decide Probe with max weight
         // fix max WP and probe K while iterating
         // iterate over the probes
         for(int i=0; i < itsTotalProbes; i++) {
        	 
        	 if(itsSelectedProbeArray[i] == true || itsRestrictedProbes[i] == true) {
        		 continue;
        	 }
        	 
        	 for (int j = 0; j < itsTotalSeqs; j++) {
        		 temp += Pi[j][i];
        	 }
        	 
        	 if(temp > WPMax) {
        		 // This is our new WPMax
        		 WPMax = temp;
        		 K = i;
        	 }
        	 temp = 0;
		}
         
         // mark the probe. this against the different seqSets is to be used for divide 
         itsSelectedProbeArray[K] = true;
         
         // The chosen probe K is marked selected before the zero-weight check, so a -2 pass still
         // uses it up; a later pass cannot pick it again and the next selectProbe sees one fewer
         // candidate.
         if(WPMax == 0.0) return -2;
         
         return ((Integer)K).intValue();
    }
    
    
    
    /**
     * Only the first itsNoOfProbes entries are filled, so the result is trimmed to that length.
     */
    private int[] getMinProbeArr() {
    	int[] minProbeArr = new int[itsNoOfProbes];
    	for (int i = 0; i < itsNoOfProbes; i++) {
			minProbeArr[i] = itsProbes[i];
		}
    	return minProbeArr;
    }
    
    
	public static void main(String[] args) {
		
    	// create a random matrix
    	for (int k = 0; k < 100; k++) 
    	
    	{
        	// Random 10 x 50 matrix with each cell 0 or 1 at equal odds, used to try searchProbes.
        	int matrix[][] = new int[10][50];
        	for (int i = 0; i < matrix.length; i++) {
        		for (int j = 0; j < matrix[0].length; j++) {
					int z = ((int)(Math.random()*10));
					if(z < 5){
						matrix[i][j] = 0;
					}else{
						matrix[i][j] = 1;
					}
				}
			}

            GreedyAlgo obj = new GreedyAlgo(matrix);
    		List probeSets = obj.searchProbes(5);

    		MatrixInfo matrixInfo= new MatrixInfo(matrix);
    		for (int i = 0; i < probeSets.size(); i++) {
    			int arr[] = (int[]) probeSets.get(i);
    			for (int j = 0; j < arr.length; j++) {
				}
    			int newMatrix[][] = matrixInfo.getColumns(arr);
    			MatrixInfo matrixInfo2 = new MatrixInfo(newMatrix);
    			matrixInfo2.printAllInfo();
			}
        	
		}
    	
		
	}

}
