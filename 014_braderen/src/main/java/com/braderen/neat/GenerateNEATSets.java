/*
 * Builds a matrix with one row per alternate set and one column per sequence, filled from the
 * sizes of the per-sequence lists passed in. The constructor stores the inputs and then runs
 * initializeFinalMatrics before createSets, because the first allocates the matrix that the second
 * fills. Callers read the result through getFinalOutputMatrics.
 */
package com.braderen.neat;

import java.util.ArrayList;
import java.util.List;

public class GenerateNEATSets {
	private int itsNoOfAlternateSets;
    final int NO_OF_SETS;  
	private int itsNoOfSeq;
    final int NO_OF_SEQ; 
    private List[] itsNEATProbePairArray;
    private int[][] itsFinalOutputMatrics;
    int itsMaxSize;
   
    public GenerateNEATSets(int aAlternation, List[] aNEATProbePairArray, int aSizeOfOutout) {
		itsNoOfAlternateSets = aAlternation;
		itsNoOfSeq = aNEATProbePairArray.length;	

		itsNEATProbePairArray = aNEATProbePairArray;		
		
		NO_OF_SETS = itsNoOfAlternateSets; 
	    NO_OF_SEQ = itsNoOfSeq;
      
	    initializeFinalMatrics();
	    createSets();
	}

	public void initializeFinalMatrics() {
		// itsMaxSize ends as the largest list size, or stays 1 when every list is empty or there
		// are no lists.
		itsMaxSize = 1;
		
		for (int i = 0; i  < itsNoOfSeq; i++) {
			// Each element of the array must be an ArrayList, or this cast throws
			// ClassCastException.
			ArrayList alTemp = (ArrayList) itsNEATProbePairArray[i];
		
			if (alTemp.size() > itsMaxSize) {
				itsMaxSize = alTemp.size();
			}
		}		
		
        itsFinalOutputMatrics = new int[itsNoOfAlternateSets][itsNoOfSeq];
	}

	public void createSets() {
		for (int i = 0; i < itsNoOfAlternateSets; i++) {
			for (int j = 0; j < itsNoOfSeq; j++) {
				ArrayList alTemp = (ArrayList) itsNEATProbePairArray[j];
				
				// set i uses alternative i of a sequence, or -1 if the sequence has none
				if (alTemp.size() > i) {
					// Example: lists of sizes 2 and 0 with two sets give row 0 = {0, -1} and row 1
					// = {1, -1}.
					itsFinalOutputMatrics[i][j] = i;
				}
				else {
					itsFinalOutputMatrics[i][j] = -1;
				}
			}
		}		
		
	}
	
	public int[][] getFinalOutputMatrics() {
		return itsFinalOutputMatrics;
	}
	
	public void showOutputMatrices() { 
	}	
}
