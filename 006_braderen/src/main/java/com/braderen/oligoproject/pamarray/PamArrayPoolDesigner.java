/*
 * Assigns each sample (one list per orf) to pool ids in the range rangeStart..rangeEnd, one row
 * per replicate pool. The constructors build the membership table from which orf lists have
 * sequences. assignPools then seeds scores, fills each row through pickBest, and fills gaps from
 * other rows. pickBest calls moveScore to shift the chosen score away, so later rows pick
 * different positions. The pools, scores, poolIds and membership arrays are shared by every
 * method, and fillRow reads poolIds, so initPoolIds must run before assignPools.
 */
package com.braderen.oligoproject.pamarray;

import com.braderen.common.pamarray.data.PamArrayProbePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// The pool designer class

public class PamArrayPoolDesigner {

    /**
     * Indexed [pool row][sample]; cells hold a pool id from poolIds, -1 for no assignment, or
     * -1000000 after resetResults.
     */
    private int pools[][];
    /**
     * Built as [poolCount][sample count] with 1 for an orf with sequences and -1 for an empty one;
     * initScore and scoreOf also read it at the extraCol and extraRow indices.
     */
    private int membership[][];
    private int poolIds[];
    /**
     * Indexed [sample][position]; set by initScore and moved between positions by moveScore.
     */
    private int scores[][];
    private int position, poolCount, sampleCount, rangeSize;
    /**
     * Static, so a value set by one instance's second constructor is seen by every later instance.
     */
    public static boolean multiPool;
	public final int maxScore = 100, fallbackScore = 75;
    public final int rangeStart;
    /**
     * extraCol (rangeSize) and extraRow (sampleCount) are the indices one past the last position
     * and the last sample, where the tally column and tally row sit in the tables built below.
     */
    final int numRows, numCols, extraCol, extraRow;
    private int reduced[][];

    /**
     * Each orfs element is cast to ArrayList. For example, rangeStart 100 and rangeEnd 119 give
     * rangeSize 20.
     */
    public PamArrayPoolDesigner(int replicates, List orfs, int colNumber, int rangeStart, int rangeEnd) {
        poolCount = replicates;
        sampleCount = orfs.size();
        rangeSize = rangeEnd - rangeStart + 1;
        extraCol = rangeSize;
        extraRow = sampleCount;
        numRows = poolCount;
        numCols = sampleCount;
        this.rangeStart = rangeStart;
        // Check if empty
        int count =0;
        for (int i =0; i < orfs.size(); i++)
        {
            if (((ArrayList)orfs.get(i)).size() == 0)
                count++;
        }
        // When every orf is empty, or orfs itself is empty (0 == 0), only one membership row is
        // built instead of one per replicate.
        if (count == orfs.size())
            poolCount=1;
        membership = new int[poolCount][orfs.size()];
        for (int i = 0; i < poolCount; i++) {
            for (int j = 0; j < orfs.size(); j++) {
                // An orf with sequences is a member, an empty one is not
                if (((ArrayList) orfs.get(j)).size() > 0)
                {
                	membership[i][j] = 1;
                }
                else membership[i][j] = -1;
            }
        }
    }
    
    /**
     * Builds the same membership table but also sets the static multiPool when any orf has
     * sequences.
     */
    public PamArrayPoolDesigner(int replicates, List orfs, int colNumber, int rangeStart, int rangeEnd, boolean running) {
        poolCount = replicates;
        sampleCount = orfs.size();
        rangeSize = rangeEnd - rangeStart + 1;
        extraCol = rangeSize;
        extraRow = sampleCount;
        numRows = poolCount;
        numCols = sampleCount;
        this.rangeStart = rangeStart;
        int coding = 0;
        int oldPools = poolCount;
        // Check if empty
        for (int i =0; i < orfs.size(); i++)
        {
            if (((ArrayList)orfs.get(i)).size() == 0)
                coding++;
        }
        if (coding == orfs.size())
            poolCount=1;
        else
            multiPool = true;
        // An all-empty list keeps the full replicate count only if an earlier instance has already
        // set multiPool.
        if ((coding == orfs.size()) && multiPool)
            poolCount= oldPools;
        
        membership = new int[poolCount][orfs.size()];
        for (int i = 0; i < poolCount; i++) {
            for (int j = 0; j < orfs.size(); j++) {
                if (((ArrayList) orfs.get(j)).size() > 0)
                {
                	membership[i][j] = 1;
                }
                else membership[i][j] = -1;
            }
        }
    }

    	// Copies the pools that have at least one assigned sample into reduced
    	public void compactPools() {
    	// A row counts as used unless every cell is -1, so rows still holding -1000000 are counted
    	// as used.
    	int blank = 0, count = 0;
        for (int poolId = 0; poolId < poolCount; poolId++) {
            int countSpaces = 0;
            for (int position = 0; position < sampleCount; position++) {
                if (pools[poolId][position] == -1) {
                    countSpaces++;
                }
            }
            if (countSpaces != sampleCount) {
                count++;
            }
        }
        // Used rows are copied in their original order. For example, with 3 rows where row 1 is
        // all -1, reduced gets rows 0 and 2.
        if (count > 0) {
            reduced = new int[count][sampleCount];
        }
        int poolId = 0;
        for (int poolNum = 0; poolNum < poolCount; poolNum++) {
            int countSpaces = 0;
            for (int position = 0; position < sampleCount; position++) {
                if (pools[poolNum][position] == -1) {
                    countSpaces++;
                }
            }
            if (countSpaces != sampleCount) {

                for (int position = 0; position < sampleCount; position++) {
                    reduced[poolId][position] = pools[poolNum][position];
                }
                poolId++;
            }
        }
        // When no row is used, reduced becomes a single all -1 row rather than staying unset.
        if (poolId == 0) {
            reduced = new int[1][sampleCount];
            for (int position = 0; position < sampleCount; position++) {
                reduced[0][position] = -1;
            }
        }
	    }



    public int[][] getMembership() {
        return membership;
    }

    /**
     * With rangeStart 100 and rangeSize 20, poolIds[0] is 100 and poolIds[19] is 119.
     */
    public void initPoolIds() {
        //Initialize pool ids
        for (int i = 0; i < rangeSize; i++) {
            poolIds[i] = i + rangeStart;
        }
    }

    /**
     * Uses numRows, the replicate count, rather than poolCount. The -1000000 marker is not the -1
     * that isComplete and compactPools treat as empty.
     */
    public void resetResults() {
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numCols; j++) {
                pools[i][j] = -1000000;
            }
        }
    }

    private int[][] buildWeightTable() {
        int zz[][] = {{1, 1, 1, 3}, {1, 1, 1, 3}, {1, 1, 1, 3}, {3, 3, 3, 0}};
        return zz;
    }

    /**
     * Rows are orfs and columns are rangeSize positions, plus a tally column holding each orf's
     * pair count and a tally row holding each position's orf count. The column is the amplicon
     * length modulo rangeStart, so with rangeStart 100, length 105 marks column 5. Two pairs with
     * the same remainder mark the cell once but add two to the tally.
     */
    private int[][] buildAmpliconTable(List orfs) {
        int zz[][] = new int[orfs.size() + 1][rangeSize + 1];
        for (int i = 0; i < orfs.size(); i++) {
            int ll = 0;
            List sequences = (List) orfs.get(i);
            for (int j = 0; j < sequences.size(); j++) {
                int rem = ((PamArrayProbePair) sequences.get(j)).getAmpliconLength();
                zz[i][rem % rangeStart] = 1;
                ll = ll + 1;
            }
            zz[i][rangeSize] = ll;
        }


        // Sums over sampleCount rows, so orfs must be the same size as the list given to the
        // constructor.
        for (int j = 0; j < rangeSize; j++) {
            int ll = 0;
            for (int i = 0; i < sampleCount; i++) {
                ll = ll + zz[i][j];
            }
            zz[sampleCount][j] = ll;
        }
        return zz;
    }

    /**
     * Has the same layout as the amplicon table, with a cell set to 1 when randomValue is even.
     * The result depends on the clock, so repeated builds can differ.
     */
    private int[][] buildParityTable() {
        int zz[][] = new int[sampleCount + 1][rangeSize + 1];
        for (int i = 0; i < sampleCount; i++) {
            int ll = 0;
            for (int j = 0; j < rangeSize; j++) {
                int rem = randomValue(j, i);
                if (rem % 2 == 0) {
                    zz[i][j] = 1;
                    ll = ll + 1;
                } else {
                    zz[i][j] = 0;
                }
            }
            zz[i][rangeSize] = ll;
        }


        for (int j = 0; j < rangeSize; j++) {
            int ll = 0;
            for (int i = 0; i < sampleCount; i++) {
                ll = ll + zz[i][j];
            }
            zz[sampleCount][j] = ll;
        }
        return zz;
    }


    public int[][] getPools() {
        return pools;
    }

    public int randomValue(int i, int j) {
        // Seeds from the current millisecond times (i+1)(j+3), plus 423, and returns 0..39. For
        // example, i=0 and j=0 give a seed of t*3+423, and repeated calls in the same millisecond
        // return the same value.
        Random g = new Random(System.currentTimeMillis() * ((i + 1) * (j + 3)) + 423);
        return g.nextInt(40);
    }

    public void assignPools() {

        for (int i = 0; i < poolCount; i++) {
        	// If we are on the first pool for each row...  init our score table
            if (i == 0) {
                for (int j = 0; j < sampleCount; j++) {
                    for (int k = 0; k < rangeSize; k++)
                    {
                        if (membership[j][k] == 1)
                        {
                            initScore(j, k);
                        }
                    }
                }
            }
            fillRow(i);
        }
        // Gaps are filled only after every row has been filled, so any row can supply values to an
        // earlier one.
        for (int i = 0; i < poolCount; i++) {
            if (!isComplete(i)) {
            	mergeRow(i);
            }
        }
    }

    /**
     * Returns true if no sample in the given row is left without a pool.
     */
    public boolean isComplete(int g) {
        // Cells holding -1000000 are not treated as missing here.
        boolean b = true;
        for (int i = 0; i < sampleCount; i++) {
            if (pools[g][i] == -1) {
                b = false;
                break;
            }
        }
        return b;
    }

    public void fillRow(int i) {
        // Fill row
        for (int j = 0; j < sampleCount; j++) {
            position = pickBest(j, i);
            // A pick of index 0 is stored as -1, the same as the -10000 no-pick result, so
            // rangeStart itself is not assigned here.
            if (position > 0) {
                pools[i][j] = (poolIds[position]);
            } else {
                pools[i][j] = -1;
            }
        }
        
    }
    
    /**
     * Each -1 cell takes the value of the last row, in row order, whose cell in that column is
     * positive. For example, a column holding -1, 103, 107 gives the first row 107.
     */
    public void mergeRow(int i) {
    	for (int j = 0; j < sampleCount; j++) {
    		if (pools[i][j] == -1) {
    			for (int k = 0; k < poolCount; k++) {
    				if (pools[k][j] > 0) {
    					pools[i][j] = pools[k][j];
    				}
    			}
    			
    		}
    	}
    	
    }

    /**
     * poolId is used as a row index here. The result is false as soon as any other column of row i
     * equals that cell.
     */
    public boolean isUnique(int i, int poolId, int position) {
        boolean b = true;
        for (int l = 0; l < sampleCount; l++) {
            if ((pools[poolId][position] == pools[i][l]) && (l != position)) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Returns -1000 when the row has no member position.
     */
    public int firstMember(int row, int pool) {
        int good = -1000;
        for (int j = 0; j < rangeSize; j++) {
            if (membership[row][j] == 1) {
                good = j;
                break;
            }
        }
        return good;
    }

    /**
     * Returns true when limit is 0; noneMatch below does the same.
     */
    public boolean allMatch(int poolId, int row, int limit) {
        boolean b = true;
        for (int i = 0; i < limit; i++) {
            if (pools[row][i] != poolIds[poolId]) {
                b = false;
                break;
            }
        }
        return b;
    }

    public boolean noneMatch(int poolId, int row, int limit) {
        boolean b = true;
        for (int i = 0; i < limit; i++) {
            if (pools[row][i] == poolIds[poolId]) {
                b = false;
                break;
            }

        }
        return b;
	}

    /**
     * Because of <=, ties go to the later index, and a membership of -1 counts as valid because
     * only 0 is rejected. For example, scores 50, 80, 80 pick index 2. Returns -10000 when nothing
     * qualifies.
     */
    public int pickBest(int position, int row) {
        int highest = 0;
        boolean b = false;
        int isValid;
	
	
        for (int i = 0; i < rangeSize; i++) {
            if (scores[position][highest] <= scores[position][i]) {
                isValid = membership[position][i];
                if (isValid != 0) {
                    b = true;
                    highest = i;
                }
            }
        }
        if (b) {
            moveScore(position, highest, row);
        } else {
            highest = -10000;
        }
        return highest;
    }

    /**
     * Adds the chosen score to the highest other position and sets the chosen cell to minus the
     * pool row. For example, scores 75, 100, 50 with choice 1 and wp 0 become 175, 0, 50. If
     * choice 0 is not beaten by any other index, high stays 0 and the sum is overwritten.
     */
    public void moveScore(int pos, int row, int wp) {
        int high = 0;
        for (int j = 0; j < rangeSize; j++) {
            if (j != row) {
                if (scores[pos][j] > scores[pos][high]) high = j;
            }
        }
        scores[pos][high] = scores[pos][high] + scores[pos][row];
        scores[pos][row] = -wp;
    }


    // Sets the starting score of a member cell from the extra row and column of the membership table.

    public void initScore(int pos, int row) {
        // Gives maxScore when the tally column is 1, else fallbackScore when the tally row is 1,
        // else 100 / scoreOf by integer division. For example, a sum of 3 gives 33, and the
        // -100000 result gives 0.
        if (membership[pos][extraCol] == 1) scores[pos][row] = maxScore;
        if (membership[extraRow][row] == 1) {
            if (scores[pos][row] == 0) {
                scores[pos][row] = fallbackScore;
            }
        } else {
            if (scores[pos][row] == 0) {
                scores[pos][row] = (maxScore / scoreOf(pos, row));
            }
        }
    }

	/**
	 * Clears every row that equals another row.
	 */

	public void removeDuplicateRows() {
		// For each pair of equal rows the later one is set to all -1, and compactPools then drops
		// it. For example, if rows 0 and 2 match, row 2 is blanked and row 0 is kept.
		for (int i = 0; i < poolCount; i++) {
			for (int j = 0; j < poolCount; j++) {
				int k = 0;
				if (i != j)
					for (int x = 0; x < sampleCount; x++) {
						if (pools[i][x] == pools[j][x])
							k = k + 1;
					}
				if (k == sampleCount) {
					for (int l = 0; l < sampleCount; l++) {
						pools[j][l] = -1;
					}
				}
			}
		}
	}

    public int scoreOf(int pos, int row) {
        // Sums the sample's tally-column entry and the position's tally-row entry, returning
        // -100000 when the sum is 0 or less.
        int i = membership[pos][extraCol] + membership[extraRow][row] > 0 ? membership[pos][extraCol] + membership[extraRow][row] : -100000;
        return i;
    }
}
