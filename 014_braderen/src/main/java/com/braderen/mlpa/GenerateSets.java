/*
 * Chooses, for each of several alternate sets, one amplicon length per sequence so that the
 * lengths within a set differ, starting from the probe pairs found on each sequence. The
 * constructor runs the whole pipeline. It builds a 0/1 availability matrix with totals, scores
 * each available length in a priority matrix, and fills each set from the top scores. Each pick
 * lowers the chosen score so later sets tend to differ. Sets with gaps then borrow lengths from
 * other sets, repeated sets are blanked, and the survivors are compacted. The matrices are shared
 * mutable state, so the public steps only make sense in that order, and callers read
 * getFinalOutputMatrics afterwards.
 */
package com.braderen.mlpa;

import com.braderen.mlpa.data.MLPAProbePair;

import java.util.List;
import java.util.Random;

public class GenerateSets {
  /**
   * Rows are sequences and columns are length offsets from START_AMPLICON_LENGTH; 1 marks a length
   * available on that sequence, and the extra last column and last row hold totals.
   */
  private int itsDataMatrics[][];
  /**
   * One row per alternate set and one column per sequence; each cell holds a chosen length, or -1
   * when no distinct length could be placed.
   */
  private int itsOutputMatrics[][];
  /**
   * Scores per sequence and length offset; zero means not yet scored, and after a pick the chosen
   * cell drops to -setNo while its score moves to another cell.
   */
  private int itsPriorityMatrices[][];
  /**
   * Maps a column offset back to a real length.
   */
  private int itsAmpliconLength[];
  private int itsFinalOutputMatrics[][];
  
  final int NO_OF_SETS;
  final int NO_OF_SEQ;
  final int AMP_ON_SEQ_COL;//indicates the column which contains the number of amplicons on a particular sequence
  final int TOTAL_AMP_ON_COL;//indicates the row which contains the number of sequences on which each amplicon length has been flagged as 1
  
  private int itsNoOfAlternateSets;
  private int itsNoOfSeq;
  private int itsAmpliconLengthRange;
  /**
   * Scratch value holding the column last picked in assignSetToResults.
   */
  private int itsHighestPriorityAmp;
  
  public final int PRIORITY_FOR_SINGLE_AMP_ON_SEQ = 100;
  public final int PRIORITY_FOR_SINGLE_AMP_LENGTH = 75;
  public final int START_AMPLICON_LENGTH;
  
  /**
   * probePairList holds one inner list of MLPAProbePair per sequence. Every amplicon length must
   * lie within the min to max range, otherwise indexing in getDataMatrics goes out of bounds.
   * Example: min 100 and max 110 give a range of 11, so the per-sequence totals sit in column 11.
   */
  public GenerateSets(int noOfAlternateSets, List probePairList, int row, int minAmpliconLength, int maxAmpliconLength){
    itsNoOfAlternateSets = noOfAlternateSets;
    itsNoOfSeq = probePairList.size();               
    itsAmpliconLengthRange = (maxAmpliconLength - minAmpliconLength) + 1;
    
    AMP_ON_SEQ_COL = itsAmpliconLengthRange ;
    TOTAL_AMP_ON_COL = itsNoOfSeq;
    NO_OF_SETS = itsNoOfAlternateSets; 
    NO_OF_SEQ = itsNoOfSeq;
    START_AMPLICON_LENGTH = minAmpliconLength;
    
    itsDataMatrics = getDataMatrics(probePairList);
    itsOutputMatrics = new int[itsNoOfAlternateSets][itsNoOfSeq];
    initOutputMatrics();
    
    itsPriorityMatrices = new int[itsNoOfSeq+1][itsAmpliconLengthRange+1];    
    itsAmpliconLength = new int[itsAmpliconLengthRange];
    initAmpliconLength();
    
    // Priorities are built inside getAlternateSets, duplicates are compared on the filled output,
    // and compaction must come last.
    getAlternateSets();
    removeDuplicateSets();
    removeNotFoundResultsFromOutputMatrics();
  }
  /**
   * The first pass counts the rows that hold at least one value other than -1 to size the result,
   * and the second copies those rows in order. Rows that are only partly -1 are kept. If no row
   * survives, a single all -1 row is returned, so the result always has at least one row.
   */
  public void removeNotFoundResultsFromOutputMatrics(){
    int count = 0;
    int notFoundCount = 0;
    for(int row = 0; row < itsNoOfAlternateSets; row++){
      notFoundCount = 0;
      for(int col = 0; col < itsNoOfSeq; col++){
        if(itsOutputMatrics[row][col] == -1){
          notFoundCount++;  
        }
      }
      if(notFoundCount != itsNoOfSeq)
          count++;
    }
    
    if(count > 0){
        itsFinalOutputMatrics = new int[count][itsNoOfSeq];
    }
    
    int finalOutput = 0;
    for(int row = 0; row < itsNoOfAlternateSets; row++){
        notFoundCount = 0;
        for(int col = 0; col < itsNoOfSeq; col++){
          if(itsOutputMatrics[row][col] == -1){
            notFoundCount++;  
          }
        }
        if(notFoundCount != itsNoOfSeq){
            for(int col = 0; col < itsNoOfSeq; col++){
                itsFinalOutputMatrics[finalOutput][col] = itsOutputMatrics[row][col];
          }
          finalOutput++;
        }
    }
    if(finalOutput == 0){
      itsFinalOutputMatrics = new int[1][itsNoOfSeq];
      for(int col = 0; col < itsNoOfSeq; col++){
        itsFinalOutputMatrics[0][col] = -1;
    }
    }
  }
  
  public int[][] getFinalOutputMatrics(){
    return itsFinalOutputMatrics;
  }
  
  public void initAmpliconLength(){
    for(int i = 0; i < itsAmpliconLengthRange; i++){
      // Example: with a start of 100, index 3 holds 103.
      itsAmpliconLength[i] = i + START_AMPLICON_LENGTH;
    }
  }
  
  public void initOutputMatrics(){
    for(int row = 0; row < NO_OF_SETS; row++){
      for(int col = 0; col < NO_OF_SEQ; col++){
        // This sentinel differs from -1, and assignSetToResults overwrites every cell of every
        // set.
        itsOutputMatrics[row][col] = -1000000;
      }
    }
  }
  
  private int[][] getDataMatricsSame(){
    int result[][] = new int [4][];
    result[0] = new int[]{1,1,1,3};
    result[1] = new int[]{1,1,1,3};
    result[2] = new int[]{1,1,1,3};
    result[3] = new int[]{3,3,3,0};
    
    return result;
  }
  
  /**
   * The last column counts probe pairs, not distinct lengths, so two pairs of the same length
   * count twice. The last row sums each column down all sequences. Example: lengths 102 and 105
   * with start 100 set columns 2 and 5 and a count of 2.
   */
  private int[][] getDataMatrics(List probePairList){
    int count = 0;
    int result[][] = new int [probePairList.size()+1][itsAmpliconLengthRange + 1];
    List singleSet;
    int value = 0;
    for(int col=0; col < probePairList.size(); col++){
      count = 0;
      singleSet = (List)(probePairList.get(col));
      for(int row = 0; row < singleSet.size(); row++){
        value = ((MLPAProbePair)(singleSet.get(row))).getAmpliconLength();
        result[col][value - START_AMPLICON_LENGTH] = 1; // the array index is (value - START_AMPLICON_LENGTH)
        count++;
      }
      result[col][itsAmpliconLengthRange] = count;
    }
    
    int sum;
    int ampAvailable;
    for(int col = 0; col < itsAmpliconLengthRange ; col++){
      sum = 0;
      for(int row = 0; row < itsNoOfSeq; row++){
          ampAvailable = result[row][col];
          sum = sum + ampAvailable;
      }
      result[itsNoOfSeq][col] = sum;      
    }
    
    return result;
  }
  
  private int[][] getDataMatrics(){
    int count = 0;
    
    int[][] result = new int [itsNoOfSeq+1][itsAmpliconLengthRange + 1];
    
    for(int row = 0; row < itsNoOfSeq; row++){
      count = 0;
      for(int col = 0; col < itsAmpliconLengthRange; col++){
          if(getValue(col,row) % 2 == 0){
              result[row][col] = 1;
              count++;
          }
          else{
            result[row][col] = 0;
          }
      }      
      result[row][itsAmpliconLengthRange] = count;      
    }
    
    int sum;
    int ampAvailable;
    for(int col = 0; col < itsAmpliconLengthRange ; col++){
      sum = 0;
      for(int row = 0; row < itsNoOfSeq; row++){
          ampAvailable = result[row][col];
          sum = sum + ampAvailable;
      }
      result[itsNoOfSeq][col] = sum;      
    }
    
    return result;
  }
  
  public int[][] getOutputMatrix(){
    return itsOutputMatrics;
  }
  
  public int getValue(int col, int row){
    return new Random(((col+1)*(row+3))*System.currentTimeMillis() + 423).nextInt(40); 
  }
  
  /**
   * Priorities are scored once, before set 0, and every pick then changes them, so set n sees the
   * scores left by sets 0 to n-1. The second loop runs only for sets that contain a -1, because
   * notFound returns false for those.
   */
  public  void getAlternateSets(){
    for(int setNo = 0; setNo < itsNoOfAlternateSets; setNo++){
      if(setNo == 0){
        for(int i=0; i < itsNoOfSeq; i++){
          for(int j=0; j < itsAmpliconLengthRange; j++){
            if(itsDataMatrics[i][j] == 1){
              assignPriority(i,j);
            }
          }
        }
      } 
      assignSetToResults(setNo);
    }
    
    for(int setNo = 0; setNo < itsNoOfAlternateSets; setNo++){
      if(notFound(setNo) == false){
        checkOtherAvalability(setNo);
      }        
    } 
  }
  
  /**
   * Returns false as soon as the set's row holds a -1, and true when it holds none.
   */
  public boolean notFound(int setNo){
    boolean result = true;
    for(int col = 0; col < itsNoOfSeq; col++){
       if(itsOutputMatrics[setNo][col] == -1){
           result = false;
           break;
       }
    }
    return result;
  }
  
  /**
   * Sequences are filled in index order, because each pick excludes lengths already placed for
   * lower-indexed sequences in the same set.
   */
  public void assignSetToResults(int setNo){
    for(int i = 0; i < itsNoOfSeq; i++){
       itsHighestPriorityAmp = getHighestPriorityAmpliconOnSeq(i, setNo);               
       if(itsHighestPriorityAmp >= 0){
         itsOutputMatrics[setNo][i] = itsAmpliconLength[itsHighestPriorityAmp]; 
       }
       else{
           itsOutputMatrics[setNo][i] = -1;
       }
    } 
  }
  
  
  /**
   * Each -1 cell borrows the length another set chose for that sequence if that length is not used
   * elsewhere in this set; later qualifying sets overwrite earlier ones, so the last one wins.
   */
  public void checkOtherAvalability(int setNo){
    for(int seqNo = 0; seqNo < itsNoOfSeq; seqNo++){
      if(itsOutputMatrics[setNo][seqNo] == -1){
          for(int otherSetNo = 0; otherSetNo < itsNoOfAlternateSets; otherSetNo++){
              if(itsOutputMatrics[otherSetNo][seqNo] > 0 && isUniqueOnSeq(setNo, otherSetNo, seqNo)){
                  itsOutputMatrics[setNo][seqNo] = itsOutputMatrics[otherSetNo][seqNo];
              }
          }
      }
    }
  }
  
  /**
   * True when the value at otherSetNo and seqNo appears in no other column of setNo's row.
   */
  public boolean isUniqueOnSeq(int setNo,  int otherSetNo, int seqNo){
    boolean result = true;   
    for(int col = 0; col < itsNoOfSeq; col++){
      if(itsOutputMatrics[otherSetNo][seqNo] == itsOutputMatrics[setNo][col] && col != seqNo){
          result = false;
          break;
      }
    }
    return result;
  }
  
  public int getAnyUniqueAmpliconOnSeq(int seqNo, int setNo){
    int result = -1000;
    for(int col=0; col < itsAmpliconLengthRange; col++){
      if(itsDataMatrics[seqNo][col] == 1 && isUniqueOnSet(col, setNo,seqNo)){
        result = col;
        break;
      }
    }
    return result;
  }
  
  public boolean isUniqueOnSet(int ampNo, int setNo, int seqNo){
      boolean result = true;
      for(int i = 0; i < seqNo; i++){
          if(itsOutputMatrics[setNo][i] !=  itsAmpliconLength[ampNo]){
            result = false;
            break;
          }
      }
      
      return result;
  }
  
  /**
   * True when ampNo's length is not among the lengths placed for sequences 0 to seqNo-1 in this
   * set.
   */
  public boolean isUnique(int ampNo, int setNo, int seqNo){
      boolean result = true;
      for(int i = 0; i < seqNo; i++){
          if(itsOutputMatrics[setNo][i] !=  itsAmpliconLength[ampNo]){
          }
          else{
            result = false;
            break;
          }
      }
      
      return result;
  }
  
  /**
   * Keeps the last column whose score is at least the current best and which is available and
   * unused, so ties go to the higher column. Column 0 is only the comparison baseline until a
   * column qualifies. On failure it returns -10000, which assignSetToResults turns into -1.
   */
  public int getHighestPriorityAmpliconOnSeq(int seqNo, int setNo){
    boolean isAmpAvailable = false;
    int highestAmplicons = 0;
    for(int col = 0; col < itsAmpliconLengthRange; col++){
      if(itsPriorityMatrices[seqNo][highestAmplicons] <= itsPriorityMatrices[seqNo][col] && isUnique(col,setNo,seqNo) && itsDataMatrics[seqNo][col] != 0){
          highestAmplicons = col;
          isAmpAvailable = true;
      }
    }
    if(isAmpAvailable){
      changePriorityForNextIteration(seqNo, highestAmplicons, setNo);
    }
    else{
      highestAmplicons = -10000;
    }
    return highestAmplicons;
  }
  
  /**
   * Finds the other column with the strictly greatest score, defaulting to column 0, and adds the
   * chosen score to it. Example: scores 20, 100 and 33 with column 1 picked in set 0 make column 2
   * worth 133 and column 1 worth 0, so set 1 prefers column 2.
   */
  public void changePriorityForNextIteration(int seqNo, int highestAmplicon,int setNo){
    int nextHighestAmplicon = 0;
    for(int col = 0; col < itsAmpliconLengthRange; col++){
      if(col != highestAmplicon && itsPriorityMatrices[seqNo][col] > itsPriorityMatrices[seqNo][nextHighestAmplicon]){
          nextHighestAmplicon = col;          
      }
    }
    itsPriorityMatrices[seqNo][nextHighestAmplicon] += itsPriorityMatrices[seqNo][highestAmplicon];
    itsPriorityMatrices[seqNo][highestAmplicon] = -setNo;
  }
  
  /**
   * Rules run in order and each fills only a cell still at zero. A sequence with one probe pair
   * gets 100. A length found on one sequence gets 75. All other cells get a rarity score.
   */
  public void assignPriority(int row, int col){
    if(itsDataMatrics[row][AMP_ON_SEQ_COL] == 1){ // indicates that only one amplicon length is found on this seq
      itsPriorityMatrices[row][col] = PRIORITY_FOR_SINGLE_AMP_ON_SEQ;
    }
      
    if(itsDataMatrics[TOTAL_AMP_ON_COL][col] == 1){ // indicates that this amplicon length is found on only one seq.
      if(itsPriorityMatrices[row][col] == 0) // it has not been assigned a priority. So assign.
        itsPriorityMatrices[row][col] = PRIORITY_FOR_SINGLE_AMP_LENGTH;
    }
    
    
    // priority to the remaining amplicons is assigned based upon the rarity of probes satisfitying that amplicon on that as well as other sequences
    else{
      if(itsPriorityMatrices[row][col] == 0){ // it has not been assigned a priority yet.
        // Integer division. Example: a sequence with 3 probe pairs and a length found on 2
        // sequences gives 100/(3+2) = 20.
        itsPriorityMatrices[row][col] = PRIORITY_FOR_SINGLE_AMP_ON_SEQ/getSumOfRowCountAndColCount(row, col);
      }
    }
  }
  
  /**
   * Compares every ordered pair of distinct sets. When all columns match, the second set is
   * overwritten with -1, so the lower-indexed copy survives and compaction later drops the blank.
   */
  public void removeDuplicateSets(){
    int compareRow = 0;
    for(int row1 = 0; row1 < itsNoOfAlternateSets; row1++){
        for(int row2 = 0; row2 < itsNoOfAlternateSets; row2++){
            compareRow = 0;
            if(row1 != row2){                
                compareRow = 0;
                for(int i = 0; i < itsNoOfSeq; i++){
                    if(itsOutputMatrics[row1][i] == itsOutputMatrics[row2][i]){
                        compareRow++;
                    }
                }
            }
            if(compareRow == itsNoOfSeq){
                for(int i = 0; i < itsNoOfSeq; i++){
                    itsOutputMatrics[row2][i] = -1;
                }
            }
        }
    }
  }
  
  /**
   * For any available cell both counts are at least 1, so the sum is at least 2 and assignPriority
   * never receives the -100000 fallback.
   */
  public int getSumOfRowCountAndColCount(int seqNo, int ampNo){
    int returnVal = -100000;
    if(itsDataMatrics[seqNo][AMP_ON_SEQ_COL] + itsDataMatrics[TOTAL_AMP_ON_COL][ampNo] > 0)
        returnVal = itsDataMatrics[seqNo][AMP_ON_SEQ_COL] + itsDataMatrics[TOTAL_AMP_ON_COL][ampNo];
    return returnVal;
  }  
}
