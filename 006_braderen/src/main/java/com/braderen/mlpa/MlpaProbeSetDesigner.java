package com.braderen.mlpa;

import com.braderen.mlpa.data.MLPAProbePair;

import java.util.List;
import java.util.Random;

/**
 * Assigns amplicon lengths to groups of MLPA probes so that, within each
 * probe set, every probe gets a different amplicon length.
 */
public class MlpaProbeSetDesigner {
    /**
     * Rows are probe sets and columns are probe groups; a row of all -1 means no set could be
     * formed.
     */
    private int[][] compactResult;   //result returned
    private int probeCount;     //number of probe groups
    private int columnCount;    //number of distinct amplicon lengths

    /**
     * lengths[i] = minLength + i, so with minLength 100 and 31 columns this holds 100..130.
     */
    private int[] lengths;  // candidate amplicon lengths, starting at minLength
    private int setCount;  // number of probe sets in the result

    /**
     * -1 marks a probe with no length chosen; -1000000 is only the prefill and never counts as
     * assigned.
     */
    private int[][] assignments; // contains selected amplicon length (size of probeCount)
    /**
     * One extra column holds each probe's candidate count and one extra row holds each length's
     * probe count.
     */
    private int[][] ampliconTable;  // lists possible amplicons
    /**
     * Per probe and length; a chosen column is driven to zero or below so it loses to unused
     * lengths.
     */
    private int[][] scores;

    private int selectedColumn;

    //initialize max and min score
    public final int maxScore = 100;
    public final int minScore = 75;
    public final int minLength;

    final int totalCol;//index to system (last) column in the amplicon table
    final int totalRow; // index to system (last) row in the amplicon table
    final int setRows; //number of rows in the assignments table
    final int probeColumns; //number of columns in the assignments table


    /**
     * columns is the number of sets to build; frequency is the shortest length and
     * shortestAmplicon the longest, so 100 and 130 give 31 columns.
     */
    public MlpaProbeSetDesigner(int columns, List probeGroups, int rows, int frequency, int shortestAmplicon) {
        setCount        = columns;
        probeCount      = probeGroups.size();
        columnCount     = (shortestAmplicon - frequency + 1);

        //system indexes
        totalCol = columnCount;                //index to system (last) column in the amplicon table
        totalRow = probeCount;             //index to system (last) row in the amplicon table
        setRows = setCount;                       //number of rows in the assignments table
        probeColumns = probeCount;         //number of columns in the assignments table

        minLength = frequency;

        // Needs minLength and columnCount set first, because amplicon lengths are mapped to
        // columns with them.
        ampliconTable = buildAmpliconTable(probeGroups);

        //result initialized
        assignments        = new int[setCount][probeCount];

        //prefill buffers
        initAssignments();

        //scores
        scores = new int[probeCount + 1][columnCount + 1];
        // Scores start at zero; assignProbes seeds them before the first row is picked.
        lengths = new int[columnCount];
        fillLengths();

        //design those sets!
        assignProbes();

        // Runs after filling so rows that end up equal once gaps are filled are also cleared.
        removeDuplicateRows();

        compactAssignments();

    }

    /**
     * A row counts as used unless every entry is -1; rows still holding the prefill value are
     * kept.
     */
    public void compactAssignments() { //makes the assignments array exact required size
        int usedRows = 0;
        for (int i = 0; i < setCount; i++) {
            int emptyRowCount = 0;
            //check if assignment row is used
            for (int j = 0; j < probeCount; j++) {
                if (assignments[i][j] == -1) {
                    emptyRowCount++;
                }
            }
            if (emptyRowCount != probeCount) {
                usedRows++;
            }
        }
        if (usedRows > 0) {
            compactResult = new int[usedRows][probeCount];
        }      //initialize the array which we'll return
        int tempRow = 0; //used to keep track of the result array index
        for (int i = 0; i < setCount; i++) {
            int emptyRowCount = 0;
            //check if assignments row is used
            for (int j = 0; j < probeCount; j++) {
                if (assignments[i][j] == -1) {
                    emptyRowCount++;
                }
            }
            if (emptyRowCount != probeCount) {
                for (int j = 0; j < probeCount; j++) {
                    compactResult[tempRow][j] = assignments[i][j];
                }
                tempRow++;
            }
        }
        //create 1 blank row result
        if (tempRow == 0) { //still 0, means we have no results.
            compactResult = new int[1][probeCount];
            for (int i = 0; i < probeCount; i++) {
                compactResult[0][i] = -1;
            }
        }
    }     //create compact result: take out empty assignments rows

    public int[][] getResult() {
        return compactResult;
    }

    public void fillLengths() {
        for (int i = 0; i < columnCount; i++) {
            lengths[i] = i + minLength;
        }
    }

    public void initAssignments() {
        for (int i = 0; i < setRows; i++) {
            for (int j = 0; j < probeColumns; j++) {
                assignments[i][j] = -1000000;      //placeholder; -1 later marks an unassigned amplicon choice
            }
        }
    }

    private int[][] defaultWeights() {
        int[][] grid = new int[4][4];

        grid[0][0] = 1;
        grid[0][1] = 1;
        grid[0][2] = 1;
        grid[0][3] = 3;

        grid[1][0] = 1;
        grid[1][1] = 1;
        grid[1][2] = 1;
        grid[1][3] = 3;

        grid[2][0] = 1;
        grid[2][1] = 1;
        grid[2][2] = 1;
        grid[2][3] = 3;

        grid[3][0] = 3;
        grid[3][1] = 3;
        grid[3][2] = 3;
        grid[3][3] = 0;
        return grid;
    } 

    /**
     * Each amplicon maps to column amplicon % minLength, e.g. 115 % 100 = 15, which matches
     * lengths[15] only for amplicons from minLength up to 2*minLength-1.
     */
    private int[][] buildAmpliconTable(List positiveProbeGroups) {
        int[][] ampliconTable = new int[positiveProbeGroups.size() + 1][columnCount + 1]; //array dimension allocated- need one column for totals and another row

        for (int j = 0; j < positiveProbeGroups.size(); j++) //fill in the table
        {
            int ampliconCount = 0;

            List probeGroup = (List) positiveProbeGroups.get(j);
            for (int i = 0; i < probeGroup.size(); i++) {
                MLPAProbePair pair = (MLPAProbePair) probeGroup.get(i);
                int amplicon = pair.getAmpliconLength();
                ampliconTable[j][amplicon % minLength] = 1; //fill in proper value for possible amplicon sizes.
                // Counts pairs, not distinct lengths, so two pairs with the same length give a
                // total of 2.
                ampliconCount++;
            }
            ampliconTable[j][columnCount] = ampliconCount;
        }
        for (int x = 0; x < columnCount; x++) {
            int colTotal = 0;
            for (int y = 0; y < probeCount; y++) {
                colTotal = colTotal + ampliconTable[y][x];
            }
            ampliconTable[probeCount][x] = colTotal; //fill in the last row value as totals of a column values.
        }
        return ampliconTable;
    }

    private int[][] buildPositionTable() {
        int[][] table = new int[probeCount + 1][columnCount + 1]; //fill with ones where even, leave where uneven

        for (int y = 0; y < probeCount; y++) //set value to 1 where the random score is even
        {
            int rowTotal = 0;
            for (int x = 0; x < columnCount; x++) {
                int t = randomScore(x, y);
                if ((t % 2) == 0) {
                    table[y][x] = 1;
                    rowTotal++;
                } else {
                    table[y][x] = 0;
                }
            }
            table[y][columnCount] = rowTotal;
        }
        for (int x = 0; x < columnCount; x++) {
            int colTotal = 0;
            for (int y = 0; y < probeCount; y++) {
                colTotal = colTotal + table[y][x];
            }
            table[probeCount][x] = colTotal; //fill in the last row value as totals of a column values.
        }
        return table;
    }

    public int[][] getAssignments() {
        return assignments;
    }

    /**
     * Seeded from the clock, so results change between runs.
     */
    public int randomScore(int x, int y) {
        long epochNow = System.currentTimeMillis();
        Random r = new Random((1 + x) * (3 + y) * epochNow + 423);
        int k = r.nextInt(40) + 0;
        return k;
    }

    public void assignProbes() {
        for (int setNumber = 0; setNumber < setCount; setNumber++) {
            // Scores are seeded once; later rows reuse scores that earlier selections lowered.
            if (setNumber == 0) {
                for (int j = 0; j < probeCount; j++) {                 //initial score set for every possible amplicon
                    for (int i = 0; i < columnCount; i++) {
                        if (ampliconTable[j][i] == 1) {
                            initScore(j, i);
                        }
                    }
                }
            }

            assignRow(setNumber);

        }
        for (int setNum = 0; setNum < setCount; setNum++) {
            // Only -1 counts as a gap here, so a set is filled from other sets only after every
            // set has been picked.
            if (isRowComplete(setNum) == false)
                fillFromOtherRows(setNum);
        }
    }

    public boolean isRowComplete(int setNumber) {
        boolean complete = true;
        for (int j = 0; j < probeCount; j++) {
            if (assignments[setNumber][j] == -1) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    public void assignRow(int setNumber) {
        for (int j = 0; j < probeCount; j++) {
            // Only a positive column index is stored as a length; any other result stores -1.
            if ((selectedColumn = selectColumn(j, setNumber)) > 0) { //any column found which fits the tests (one big test: not found in this row yet)
                assignments[setNumber][j] = lengths[selectedColumn];
            } else { //nothing found; marked as unassigned
                assignments[setNumber][j] = -1;
            }

        }
    }

    public void fillFromOtherRows(int rowNum) {
        for (int j = 0; j < probeCount; j++) {
            if (assignments[rowNum][j] == -1) {   //if field is empty try to find this amplicon length in another row.

                for (int m = 0; m < setCount; m++) {
                    // Later sets overwrite earlier ones, so the last set whose value is not
                    // already in this row wins.
                    if (assignments[m][j] > 0 && isUniqueInRow(rowNum, m, j)) {
                        assignments[rowNum][j] = assignments[m][j];
                    }
                }
            }
        }
    }

    public boolean isUniqueInRow(int rowNum, int row, int probeNum) { //test for both before and after
        boolean unique = true;

        for (int j = 0; j < probeCount; j++) {
            // Compares against every other probe in the target row, both before and after
            // probeNum.
            if (assignments[row][probeNum] == assignments[rowNum][j] && j != probeNum) {
                unique = false;
                break;
            }
        }
        return unique;
    }

    public int findFirstMatch(int probeNumber, int setNumber) {
        for (int i = 0; i < columnCount; i++) {
            // Returns the lowest matching column, or -1000 when none matches.
            if ((ampliconTable[probeNumber][i] == 1) && matchesLengthPrefix(i, setNumber, probeNumber)) {
                return i;
            }
        }
        return -1000;
    }

    /**
     * Holds for probe 0, since there is no prefix; otherwise every earlier probe must have exactly
     * this length.
     */
    public boolean matchesLengthPrefix(int amplicon, int setNumber, int probeNumber) { //index 3 has to test 0, 1 and 2 - test only prefix
        boolean match = true;

        for (int t = 0; t < probeNumber; t++) {
            if (assignments[setNumber][t] != lengths[amplicon]) {
                match = false;
                break;
            }
        }
        return match;

    }

    /**
     * Later probes in the row are not checked, since they are assigned after this one.
     */
    public boolean absentFromPrefix(int amplicon, int setNumber, int probeNumber) { // only checks before probe number
        boolean absent = true;

        for (int t = 0; t < probeNumber; t++) {
            if (assignments[setNumber][t] == lengths[amplicon]) {
                absent = false;
                break;
            }
        }

        return absent;

    }


    public int selectColumn(int probeNumber, int theY) {
        int found = 0;

        int score = 0;

        for (int x = 0; x < columnCount; x++) {
            // <= lets a later column with an equal score win, so ties go to the longest length.
            if (scores[probeNumber][score] <= scores[probeNumber][x] && absentFromPrefix(x, theY, probeNumber) && (ampliconTable[probeNumber][x] != 0)) {
                score = x;
                found = 1;
            }
        }

        if (found != 0) {
            updateScore(probeNumber, score, theY);
        } else {
            score = -10000;
        }

        return score;
    }

    public void updateScore(int probeNumber, int selectedColumn, int selectedSet) {
        int successor = 0; //highest scoring column other than selectedColumn
        for (int i = 0; i < columnCount; i++) {
            if (i != selectedColumn && (scores[probeNumber][i]) > (scores[probeNumber][successor])) {
                successor = i;
            }
        }

        // The chosen column's score moves to the best other column, so that column is favoured in
        // the next set.
        scores[probeNumber][successor] = scores[probeNumber][successor] + scores[probeNumber][selectedColumn]; //add unused score to other half
        // Set 0 leaves a score of 0, set 1 leaves -1, and so on, so a length used in earlier sets
        // ranks lower.
        scores[probeNumber][selectedColumn] = -selectedSet;            // start at -1. -1 means row 2.
    }

    public void initScore(int probeNumber, int selectedColumn) {
        // A probe with only one candidate length gets the top score so it keeps that length.
        if (ampliconTable[probeNumber][totalCol] == 1) {
            scores[probeNumber][selectedColumn] = maxScore;
        }
        // A length that only one probe can use gets minScore unless a score is already set.
        if (ampliconTable[totalRow][selectedColumn] == 1) {
            if (scores[probeNumber][selectedColumn] == 0) {
                scores[probeNumber][selectedColumn] = minScore;
            }
        }
        else {
            if (scores[probeNumber][selectedColumn] == 0) {
                // Integer division: a probe with 3 candidates on a length shared by 2 probes gets
                // 100 / 5 = 20.
                scores[probeNumber][selectedColumn] = maxScore / scoreFor(probeNumber, selectedColumn);
            }
        }
    }

    /**
     * Row k is cleared when it equals row j, so the first of each group of identical rows is kept.
     */
    public void removeDuplicateRows() { //clears every row that is identical to another row
        for (int j = 0; j < setCount; j++) {
            for (int k = 0; k < setCount; k++) {
                int emptyRowCount = 0;
                if (j != k) {
                    for (int i = 0; i < probeCount; i++) {
                        if (assignments[j][i] == assignments[k][i]) emptyRowCount++;
                    }
                }
                if (emptyRowCount == probeCount) {
                    for (int l = 0; l < probeCount; l++) {
                        assignments[k][l] = -1;
                    }
                }
            }
        }
    }

    /**
     * Sum of the probe's candidate count and the length's probe count; the negative value is only
     * returned when both totals are zero.
     */
    public int scoreFor(int theYater, int x) {
        if ((ampliconTable[theYater][totalCol] + ampliconTable[totalRow][x]) > 0) {
            return (ampliconTable[theYater][totalCol] + ampliconTable[totalRow][x]);
        } else {
            return -100000;
        }
    }



}
