/*
 * Chooses sets of primer-pair columns from a 0/1 matrix whose rows are sequences, where 1 means
 * the pair hits that sequence, so that the pairs split the sequences into groups. greedyAlgo loops
 * over selectProbe, which scores every free column against every current group, and divide, which
 * splits each group into the sequences the chosen column hits and those it misses. searchProbes
 * resets the state for each run, bars the first column of each result so the next run differs, and
 * keeps the results that varifySet accepts. Set the bases list and the per-sequence PrimerPair
 * lists before calling searchProbes, because varifySet reads them.
 */
package com.braderen.msa.analysis;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class GreedyAlgoSYBRPrimer {
    /**
     * Sequence-by-primer-pair matrix; read throughout and never written here.
     */
    private int[][] itsSeqProbeMatrix;
    /**
     * Row g is a 0/1 membership vector over sequences for group g; row 0 begins holding every
     * sequence.
     */
    private int[][] itsSeqSet;
    private int[] itsProbes;
    private int itsNoOfProbes;
    private int itsTotalSeqs;
    private int itsTotalProbes;
    /**
     * True for the itsSeqSet rows that hold a group; a new group takes the first false slot.
     */
    private boolean[] itsSeqSetSelected;
    /**
     * Count of groups so far; splitting and the uncovered-group search look only at rows below it.
     */
    private int itsSequencesComplete = 1;
    /**
     * Raised when a split changes a group and held until reInitialize, so from then on each chosen
     * column is recorded.
     */
    private boolean itsEffect = false;
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean itsAllZeroArray[];
    /**
     * Columns already taken in this run, including the one marked when the run ends on a zero
     * score.
     */
    private boolean itsSelectedProbeArray[];
    /**
     * Extra score for a column that hits every member of the first group not yet touched by any
     * selected column.
     */
    private final float BONUS = 0.15f;
    /**
     * Columns barred across runs; reInitialize does not reset this array.
     */
    private boolean itsRestrictedProbes[];
    
    /**
     * Primer-pair bases keys indexed by column, compared against PrimerPair objects in
     * searchTaqManObj.
     */
    private List itsProbeBasesList;
    public void setProbeBasesList(List i_ProbeBasesList){
        itsProbeBasesList = i_ProbeBasesList;
    }
    
    public List getProbeBasesList(){
        return itsProbeBasesList;
    }
    
    
    private List[] itsProbeObjListArr;    
    public void setProbeObjListArr(List[] i_ProbeObjListArr){
        itsProbeObjListArr = i_ProbeObjListArr;
    }
    public List[] getProbeObjListArr(){
        return itsProbeObjListArr;
    }
    
    
    /**
     * Reads the column count from row 0, so the matrix needs at least one row; the search starts
     * with one group of all sequences.
     */
    public GreedyAlgoSYBRPrimer(int[][] i_SeqProbeMatrix) {
        itsSeqProbeMatrix = i_SeqProbeMatrix;
        itsTotalProbes = itsSeqProbeMatrix[0].length;
        itsSelectedProbeArray = new boolean[itsTotalProbes];
        itsTotalSeqs = itsSeqProbeMatrix.length;
        itsProbes = new int[itsTotalProbes];
        itsNoOfProbes = 0;
        itsSeqSetSelected = new boolean[itsTotalSeqs];
        itsSeqSetSelected[0] = true;
        itsAllZeroArray = new boolean[itsTotalSeqs];
        itsRestrictedProbes = new boolean[itsTotalProbes];
        itsAllZeroArray[0] = true;
        itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
        
        for (int i = 0; i < itsTotalSeqs; i++) {
            itsSeqSet[0][i] = 1;
        }
    }
    
    /**
     * Builds each pair's key from its trimmed sense bases and trimmed antisense bases joined by
     * ";", then compares it ignoring case with the trimmed target. Example: sense "ACGT " and
     * antisense "TTGA" give "ACGT;TTGA". Returns the first match, or null when none match.
     */
    private PrimerPair searchTaqManObj(List iParam1 /* PrimerPair Objects List */,String iParam2 /* Bases*/){
        PrimerPair imlProbe = null;
        for(int i=0;i<iParam1.size();i++){
            imlProbe = (PrimerPair)iParam1.get(i);
            String probeBases = iParam2;
            
            String primerPairBases = "";
            
            primerPairBases = imlProbe.getSensePrimer().getBases().trim() 
                                + ";" + imlProbe.getAntiSensePrimer().getBases().trim();
            
            if(primerPairBases.equalsIgnoreCase(probeBases.trim())){ // Compare Primer Pair Bases
                return imlProbe;
            }   
        }
        return null;
    }
    
    /**
     * Resets all per-run state except itsRestrictedProbes.
     */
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
        flag1 = true;
        flag2 = true;
    }
    
    /**
     * One greedy pass: it stops on -1 (every column is selected or restricted) or -2 (no column
     * has a positive total score) and returns the columns it recorded.
     */
    public int[] greedyAlgo() {
        int nextProbe;
        
        while (flag1 && flag2) {
            nextProbe = selectProbe();
            
            if (nextProbe == -1) { // Since all Probes are selected hence loop exits.
                flag2 = false;
                break;
            }
            if(nextProbe == -2){ // no remaining probe scores above zero
                break;
            }

            // Fixing the count first stops groups made in this pass from being split again by the
            // same column.
            int k = itsSequencesComplete;
            for (int i = 0; i < k; i++) {
                if (itsSeqSetSelected[i] == true) {
                    int temp0[] = divide(nextProbe, i, 0);
                    int temp1[] = divide(nextProbe, i, 1);
                    boolean type0 = isEmpty(temp0);
                    boolean type1 = isEmpty(temp1);
                    
                    // Members the column misses stay in group i; when some are also hit, those
                    // move to a new group below.
                    if (type0 == false) {
                        if (isSame(itsSeqSet[i],temp0) == false) { //Type =0 item exists                     			
                            copy(itsSeqSet[i],temp0);
                            itsEffect = true;
                        }
                    }
                    if ((type0 == true) && (type1 == false)) { //Type =1 item exists
                        if (isSame(itsSeqSet[i],temp1) == false) {
                            copy(itsSeqSet[i],temp0); 
                            itsEffect = true;
                        }
                    } else if ((type0 == false) && (type1 == false)) {
                        int temp = findFirstEmptyInSeqSet();
                        copy(itsSeqSet[temp],temp1);
                        itsSequencesComplete = itsSequencesComplete + 1;
                        itsSeqSetSelected[temp] = true;
                        itsEffect = true;
                    }
                }
            }   
            if (itsEffect) {
                itsProbes[itsNoOfProbes] = nextProbe;
                itsNoOfProbes = (itsNoOfProbes + 1);
            }						
        }
        return getMinProbeArr();
    }
    
    
    
    /**
     * Gathers up to noOfProbes accepted column sets; a nonpositive request still stops after the
     * first nonempty run. Each nonempty run bars another free column, so an empty run eventually
     * ends the loop.
     */
    public List searchProbes(int noOfProbes){
        List vec = new ArrayList();
        int probeCounter = 0;
        
        while(true){
            reInitialize();
            int[] probeArr = greedyAlgo();
            // Called before the emptiness check; an empty array has no pairs to compare and
            // passes.
            boolean isValidSet = varifySet(probeArr);
            if(probeArr.length == 0){ // not getting more probes
                break;
            }
            // The first column is barred whether or not the set is kept, so later runs start
            // elsewhere.
            itsRestrictedProbes[probeArr[0]] = true; // restrict the first probe selected only
            if(isValidSet){ // no overlapping probes within any sequence
                vec.add( probeArr );
                probeCounter++;
            }
            
            if(probeCounter >= noOfProbes){ // Required no. of probes
                break;
            }
        }
        return vec;
    }
    
    
    
    /**
     * For each sequence, collects the PrimerPair objects of the chosen columns that hit it; it
     * returns false when isOverlapping reports true for two or more of them, and true otherwise.
     */
    private boolean varifySet(int[] iProoArr) {
        for (int i = 0; i < itsTotalSeqs; i++) {
            List overlappingVector = new ArrayList();
            for (int j = 0; j < iProoArr.length; j++) {
                if (itsSeqProbeMatrix[i][iProoArr[j]] == 1) {
                    String probeBases = (String)itsProbeBasesList.get(iProoArr[j]);
                    overlappingVector.add(searchTaqManObj(itsProbeObjListArr[i],probeBases));
                }
            }
            
            if (overlappingVector.size() > 1) {
                boolean ans = isOverlapping(overlappingVector);
                if (ans) {
                    return false;
                }   			
            }   		
        }
        return true;
    }
    
    
    private boolean isOverlapping(List i_OverlappingVector) {
        int temp = 0;
        
     	return false;
    }

    
    
    /**
     * Returns the first slot not in use, or -1 if all slots are in use.
     */
    private int findFirstEmptyInSeqSet() {
        int position = -1;

        for (int i = 0; i < itsSeqSetSelected.length; i++) {
            if (itsSeqSetSelected[i] == false) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Copies dest.length entries from source.
     */
    private void copy(int dest[], int source[]) {
        for (int i = 0; i < dest.length; i++) {
            dest[i] = source[i];
        }
    }
    
    /**
     * True when every position over dest's length matches.
     */
    private boolean isSame(int[] dest, int[] source) {
        boolean flag = true;
        
        for(int i = 0; i < dest.length; i++) {
            if(dest[i] != source[i]) {
                flag = false;
                break;
            }
        }
        return flag;  		
    }
    
    
    /**
     * All-zero vector means an empty group.
     */
    private boolean isEmpty(int[] dest) {
        boolean flag = true;
        
        for (int i = 0; i < dest.length; i++) {
            if (dest[i] != 0) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * With flag 0, returns the members of group seqItemIndex that the column misses; with flag 1,
     * the members it hits; any other flag returns all zeros.
     */
    private int[] divide(int nextProbe, int seqItemIndex, int i_Flag) {
        int[] selectedSet = new int[itsTotalSeqs];
        int[] arrInSetFormat = itsSeqSet[seqItemIndex];
        int[] probeArrInSetFormat = new int[itsTotalSeqs];
        
        for (int j = 0; j < itsTotalSeqs; j++) {
            probeArrInSetFormat[j] = itsSeqProbeMatrix[j][nextProbe];
        }
        
        if (i_Flag == 0) {//Take 0
            for (int i = 0; i < arrInSetFormat.length; i++) {
                if (arrInSetFormat[i] == 1 && probeArrInSetFormat[i] == 0) {
                    selectedSet[i] = 1;
                } else {
                    selectedSet[i] = 0;
                }
            }
        } if (i_Flag == 1){ //Take only 1
            for (int i = 0; i < arrInSetFormat.length; i++) {
                if (arrInSetFormat[i] == 1 && probeArrInSetFormat[i] == 1) {
                    selectedSet[i] = 1;
                } else {
                    selectedSet[i] = 0;
                }
            }
        }
        return selectedSet;
    }
    
    
    /**
     * @details It selects probe for next iteration from the unused probes
     * @return Probe to be choosen for iteration of greedy algorithm.
     */
    private int selectProbe() {
        // i ends at the first free column and is the pick used when no total score beats zero.
        int i, j;
        boolean flag = false;
        
        for (i = 0; i < itsTotalProbes; i++) {
            if ((itsSelectedProbeArray[i] == false) && (itsRestrictedProbes[i] == false)) { // #1 Never select a restricted probe & #2 Never select probe already selected exists
                flag = true;
                break;
            }
        }
        
        if (flag == false) {// if all probes are already selected
            return -1;
        }
        
        // The first group with no member hit by a selected column, or -1 when there is none.
        int uselessSeq = -1;
        
        for (int seq = 0; seq < itsSequencesComplete; seq++) {
            boolean flag1 = false;
            
            for (j = 0; j < itsTotalSeqs; j++) {
                if (itsSeqSet[seq][j] == 1) {
                    for (int k = 0; k < itsTotalProbes; k++) {
                        if ((itsSelectedProbeArray[k] == true) && (itsSeqProbeMatrix[j][k] == 1)) {
                            flag1 = true;
                            break;
                        }
                    }
                }
                if (flag1 == true) {
                    break;
                }
            }
            if (flag1 == false) {
                uselessSeq = seq;
                break;
            }
        }
        
        // Empty groups are skipped, so v1 + v2 is never zero when dividing.
        float score[][] = new float[itsTotalSeqs][itsTotalProbes];
        float maxScore = 0.0f;

        int pos = i; // i = first probe which is not selected
        float sum = 0.0f;
        
        for (j = 0; j < itsTotalSeqs; j++) {
            if (isEmpty(itsSeqSet[j]) == false) { // !isEmpty
                for (int s = 0; s < itsTotalProbes; s++) {
                    if ((itsSelectedProbeArray[s] == false) && (itsRestrictedProbes[s] == false)) {
                        int v1 = 0;
                        int v2 = 0;
                        
                        for (int w = 0; w < itsTotalSeqs; w++) {
                            if(itsSeqSet[j][w] == 1 && itsSeqProbeMatrix[w][s] == 1){
                                v1++;
                            }
                            if(itsSeqSet[j][w] == 1 && itsSeqProbeMatrix[w][s] == 0){
                                v2++;
                            }
                        }
                        // The score is v1*v2/(v1+v2)^2. Example: a group of 6 where the column
                        // hits 3 scores 9/36 = 0.25, and hitting 2 scores 8/36 ≈ 0.222.
                        float num = v1 * v2;
                        float den = (v1 + v2) * (v1 + v2);
                        score[j][s] = num / den;

                        // A column covering every member of the uncovered group gets the bonus, so
                        // its score there becomes 0.15.
                        if (v2 == 0) {
                            if (j == uselessSeq) {
                                score[j][s] = score[j][s] + BONUS;
                            }
                        }
                    }
                }
            }
        }
        
        // Sums each free column's scores over all groups and keeps the first column with the
        // highest positive total.
        for (int s = 0; s < itsTotalProbes; s++) {
            if ((itsSelectedProbeArray[s] == false) && (itsRestrictedProbes[s] == false)) {
                for (int w = 0; w < itsTotalSeqs; w++) {
                    sum = sum + score[w][s];
                }
                if (sum > maxScore) {
                    maxScore = sum;
                    pos = s;
                }
                sum = 0;
            }
        }
        // Marked as selected even on the -2 return, so that column is not offered again in this
        // run.
        itsSelectedProbeArray[pos] = true;
        if (maxScore == 0.0) {
            return -2;	
        }
        return pos;
    }
    
    /**
     * Returns just the recorded columns; the array is empty if none were recorded.
     */
    private int[] getMinProbeArr() {
        int[] minProbeSet = new int[itsNoOfProbes];
        for (int i = 0; i < itsNoOfProbes; i++) {
            minProbeSet[i] = itsProbes[i];
        }
        return minProbeSet;
    }
    
    /**
     * 100 trials on random 10 by 50 matrices, with cells set to 1 for random digits 5 to 9. Each
     * trial searches for five sets and prints their columns through MatrixInfo.
     */
    public static void main(String[] args) {
        for(int cntr=0;cntr<100; cntr++){
            int[][] seqProbneMatrix = new int[10][50];
            for(int i=0;i <seqProbneMatrix.length; i++){
                for(int j=0; j<seqProbneMatrix[0].length; j++){
                    double testValue = Math.random() * 10;
                    
                    if( ((int) (testValue)) < 5  ){
                        seqProbneMatrix[i][j] = 0;
                    }
                    else{
                        seqProbneMatrix[i][j] = 1;
                    }
                }
            }
            
            GreedyAlgoSYBRPrimer ga = new GreedyAlgoSYBRPrimer(seqProbneMatrix);
            List probeSetColl = ga.searchProbes(5);
            MatrixInfo matrixInfo = new MatrixInfo(seqProbneMatrix);
            int colProbeSetMatrix[][];
            for(int j=0; j<probeSetColl.size(); j++){
                int tempPrb[] = (int[])probeSetColl.get(j);
                
                colProbeSetMatrix = matrixInfo.getColumns(tempPrb);
                MatrixInfo mat = new MatrixInfo(colProbeSetMatrix);
                mat.printAllInfo();
            }
        }
    }
}
