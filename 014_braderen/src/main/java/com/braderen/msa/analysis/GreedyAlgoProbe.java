/*
 * Picks small sets of probe columns from a 0/1 matrix whose rows are sequences and whose columns
 * are probes, where 1 means the probe hits that sequence, so that the chosen probes split the
 * sequences into groups. greedyAlgo repeatedly asks selectProbe for the best-scoring free probe,
 * then uses divide to split each current group into the sequences the probe hits and those it
 * misses, recording the probe once itsEffect is set. searchProbes calls reInitialize and
 * greedyAlgo again and again, barring the first probe of each result, and keeps the results that
 * varifySet accepts. setProbeBasesList and setProbeObjListArr must be called before searchProbes,
 * because varifySet reads both.
 */
package com.braderen.msa.analysis;

import com.braderen.common.probe.data.Probe;
import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class GreedyAlgoProbe {
    /**
     * Rows are sequences and columns are probes; every scoring and split step reads it, and
     * nothing here writes to it.
     */
    private int[][] itsSeqProbeMatrix;
    /**
     * Group table: row g is a 0/1 vector over sequences marking the members of group g; row 0
     * starts as every sequence.
     */
    private int[][] itsSeqSet;
    /**
     * Probe columns accepted in the current greedy run, in order; only the first itsNoOfProbes
     * entries are used.
     */
    private int[] itsProbes;
    private int itsNoOfProbes;
    private int itsTotalSeqs;
    private int itsTotalProbes;
    /**
     * Marks which rows of itsSeqSet hold a live group; findFirstEmptyInSeqSet hands out the first
     * false slot for a new group.
     */
    private boolean[] itsSeqSetSelected;
    /**
     * Number of groups created so far; the split loop and the uncovered-group search only visit
     * group rows below this count.
     */
    private int itsSequencesComplete = 1;
    /**
     * Set when a split changes any group; nothing clears it until reInitialize, so once true every
     * later probe in the run is recorded.
     */
    private boolean itsEffect = false;
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean itsAllZeroArray[];
    /**
     * Probes already taken by selectProbe in this run, including the one marked when a run ends
     * with a zero score.
     */
    private boolean itsSelectedProbeArray[];
    /**
     * Added to a probe's score on the first group that no selected probe touches, when the probe
     * hits every member of that group.
     */
    private final float BONUS = 0.15f;
    /**
     * Probes barred across runs by searchProbes; reInitialize leaves this array alone, which is
     * what makes successive runs differ.
     */
    private boolean itsRestrictedProbes[];
    
    /**
     * Bases strings indexed by probe column; varifySet uses an entry to find the matching Probe
     * object for a sequence.
     */
    private List itsProbeBasesList;
    public void setProbeBasesList(List i_ProbeBasesList){
        itsProbeBasesList = i_ProbeBasesList;
    }
    
    public List getProbeBasesList(){
        return itsProbeBasesList;
    }
    
    
    /**
     * One list of Probe objects per sequence row, searched by bases in varifySet.
     */
    private List[] itsProbeObjListArr;    
    public void setProbeObjListArr(List[] i_ProbeObjListArr){
        itsProbeObjListArr = i_ProbeObjListArr;
    }
    public List[] getProbeObjListArr(){
        return itsProbeObjListArr;
    }
    
    
    /**
     * The matrix needs at least one row, since the probe count is read from row 0; the search
     * starts with a single group holding every sequence.
     */
    public GreedyAlgoProbe(int[][] i_SeqProbeMatrix) {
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
     * Linear search that returns the first Probe whose bases equal the given string, ignoring
     * case, or null when none match.
     */
    private Probe searchTaqManObj(List iParam1 /* Probe Objects List */,String iParam2 /* Bases*/){
        Probe imlProbe = null;
        for(int i=0;i<iParam1.size();i++){
            imlProbe = (Probe)iParam1.get(i);
            String probeBases = iParam2;
            if(imlProbe.getBases().equalsIgnoreCase(probeBases)){ // Compare Probe Bases
                return imlProbe;
            }   
        }
        return null;
    }
    
    /**
     * Puts every per-run field back to the constructor's starting state but keeps
     * itsRestrictedProbes, so probes barred by earlier runs stay barred.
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
     * Runs one greedy pass until selectProbe returns -1 (no free, unrestricted probe is left) or
     * -2 (the best total score is zero), then returns the recorded probes.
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

            // The group count is fixed before the loop, so groups created in this pass are not
            // split again by the same probe.
            int k = itsSequencesComplete;
            for (int i = 0; i < k; i++) {
                if (itsSeqSetSelected[i] == true) {
                    // temp0 holds the group's members that the probe misses, and temp1 holds the
                    // members it hits.
                    int temp0[] = divide(nextProbe, i, 0);
                    int temp1[] = divide(nextProbe, i, 1);
                    boolean type0 = isEmpty(temp0);
                    boolean type1 = isEmpty(temp1);
                    
                    if (type0 == false) {
                        // When some members are missed, the group is cut down to those members,
                        // and the members that are hit go to a new group below.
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
     * Collects up to noOfProbes accepted probe sets. With zero or less, it still stops after the
     * first nonempty run. Each nonempty run bars one more free probe, so an empty run ends the
     * loop after at most itsTotalProbes runs.
     */
    public List searchProbes(int noOfProbes){
        List vec = new ArrayList();
        int probeCounter = 0;
        
        while(true){
            reInitialize();
            int[] probeArr = greedyAlgo();
            // Validation runs before the empty check; an empty array gives it nothing to compare,
            // so it returns true.
            boolean isValidSet = varifySet(probeArr);
            if(probeArr.length == 0){ // not getting more probes
                break;
            }
            // Barring this probe makes the next run start from a different best-scoring probe,
            // whether or not this set was accepted.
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
     * Returns false as soon as one sequence is hit by two or more chosen probes whose positions
     * overlap; otherwise it returns true.
     */
    private boolean varifySet(int[] iProoArr) {
        for (int i = 0; i < itsTotalSeqs; i++) {
            List overlappingVector = new ArrayList();
            for (int j = 0; j < iProoArr.length; j++) {
                if (itsSeqProbeMatrix[i][iProoArr[j]] == 1) {
                    String probeBases = (String)itsProbeBasesList.get(iProoArr[j]);
                    // The probe column's bases string is looked up in this sequence's own Probe
                    // list.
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
    
    
    /**
     * Turns each Probe into an inclusive position range and returns true at the first overlapping
     * pair. A type 0 probe runs rightward from its start, and any other type ends at its start.
     * Example: type 0 at 10 with length 5 gives [10,14], and type 1 at 12 with length 4 gives
     * [9,12], so the two overlap.
     */
    private boolean isOverlapping(List i_OverlappingVector) {
        int temp = 0;
        
        for (int i = 0; i < i_OverlappingVector.size(); i++) {
        	temp = 0;
        	int int1 = 0;
            int int2 = 0;
        	int int3 = 0;
            int int4 = 0;
            int int5 = 0;
            Probe t = (Probe)i_OverlappingVector.get(i);

            if(t.getType() == 0){
                int2 = t.getstartPos();
                int3 = int2+ t.getLength()-1;
            }else{
                int3 = t.getstartPos();
                int2 = int3- t.getLength()+1;
            }
            
            for (int j = i+1; j < i_OverlappingVector.size(); j++) {
                Probe t1 = (Probe)i_OverlappingVector.get(j);
                
                if(t1.getType() == 0){
                    int4 = t1.getstartPos();
                    int5 = int4+ t1.getLength()-1;
                }else{
                    int5 = t1.getstartPos();
                    int4 = int5- t1.getLength()+1;
                }               
                
                // Two inclusive ranges overlap when each one begins no later than the other ends.
                if((int3 >= int4) && (int2 <= int5)){
                    temp = temp +1;
                    return true;
                }
            }
        }
    	if(temp !=0){
     		return true;
     	}
     	return false;
    }

    
    
    /**
     * Returns the index of the first slot with no live group, or -1 when every slot is taken.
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
     * Copies dest.length entries, so source must be at least that long.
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
     * True for an all-zero vector, meaning an empty group.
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
     * Builds a 0/1 vector over sequences. With flag 0 it marks the members of group seqItemIndex
     * that the probe misses; with flag 1 it marks the members the probe hits; any other flag gives
     * all zeros.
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
        // After the first loop, i is the first free probe; it becomes the fallback pick when no
        // probe scores above zero.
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
        
        // uselessSeq becomes the first group in which no member is hit by any selected probe, or
        // stays -1 when every group has such a hit.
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
        
        // Only nonempty groups are scored, so v1 + v2 is at least 1 and the division below never
        // divides by zero.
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
                        // v1*v2/(v1+v2)^2 peaks at 0.25 for an even split. Example: in a group of
                        // 4, a probe hitting 2 scores 4/16 = 0.25, one hitting 1 scores 3/16 =
                        // 0.1875, and one hitting all 4 scores 0.
                        float num = v1 * v2;
                        float den = (v1 + v2) * (v1 + v2);
                        score[j][s] = num / den;

                        // A probe that hits every member of the uncovered group gets BONUS, so its
                        // 0 on that group becomes 0.15.
                        if (v2 == 0) {
                            if (j == uselessSeq) {
                                score[j][s] = score[j][s] + BONUS;
                            }
                        }
                    }
                }
            }
        }
        
        // Each free probe's scores are summed over all groups; the strict comparison keeps the
        // lowest index among ties.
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
        // The chosen probe is marked as selected even when -2 is returned.
        itsSelectedProbeArray[pos] = true;
        if (maxScore == 0.0) {
            return -2;	
        }
        return pos;
    }
    
    /**
     * Copies the first itsNoOfProbes recorded probes into a new array, which is empty when nothing
     * was recorded.
     */
    private int[] getMinProbeArr() {
        int[] minProbeSet = new int[itsNoOfProbes];
        for (int i = 0; i < itsNoOfProbes; i++) {
            minProbeSet[i] = itsProbes[i];
        }
        return minProbeSet;
    }
    
    /**
     * Runs 100 trials on random 10 by 50 matrices, where a cell is 1 when a random digit is 5 or
     * more. Each trial searches for five probe sets and prints each set's columns through
     * MatrixInfo.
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
            GreedyAlgoProbe ga = new GreedyAlgoProbe(seqProbneMatrix);
            List probeSetColl = ga.searchProbes(5);
            MatrixInfo matrixInfo = new MatrixInfo(seqProbneMatrix);
            int colProbeSetMatrix[][];
            for(int j=0; j<probeSetColl.size(); j++){
                int tempPrb[] = (int[])probeSetColl.get(j);
                for(int k=0; k<tempPrb.length; k++){
                }
                colProbeSetMatrix = matrixInfo.getColumns(tempPrb);
                MatrixInfo mat = new MatrixInfo(colProbeSetMatrix);
                mat.printAllInfo();
            }
        }
    }
}
