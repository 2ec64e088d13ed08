/*
 * Finds index sets that pick one oligo from every list such that each picked oligo is within the
 * mismatch limit of an oligo from the first list. The constructor runs the search at once; results
 * are then read through getFinalResults and getFinalResultsIndexes.
 */
package com.braderen.msa.verifier;

import java.util.ArrayList;
import java.util.List;

public class MismatchOligoFinder
{
	List[] itsOligoListArr;
	int itsMaxMismatchesAllowed;
	int itsConservedBases;
	/**
	 * Indexed [list][result]; only the first itsResultsFound columns are filled and the rest stay
	 * 0.
	 */
	int[][] itsFinalIndexes;
	int itsRequiredResults;
	int itsResultsFound = 0;

	public MismatchOligoFinder(
		List[] aOligosList,
		int aMaxMismatchesAllowed,
		int aConservedBases,
		int aRequiredResults
	)
	{
		super();
		itsOligoListArr = aOligosList;
		itsMaxMismatchesAllowed = aMaxMismatchesAllowed;
		itsConservedBases = aConservedBases;
		itsRequiredResults = aRequiredResults;
		itsFinalIndexes  = new int[aOligosList.length][itsRequiredResults];
		findMismatchesOligo();
	}

	private void findMismatchesOligo()
	{
		int aResultCount = 0;
		// Each oligo of list 0 is tried in order, and for every other list the first passing oligo
		// is taken with no search for a better one; at least one list is needed.
		for(int i = 0; i < itsOligoListArr[0].size(); i++)
		{
			int[] indexArr = new int[itsOligoListArr.length];
			String aSource = (String)itsOligoListArr[0].get(i);
			indexArr[0] = i;
			boolean isAllMatched = true;
			//Check the other lists against the oligo of the first list
			for(int j = 1; j < itsOligoListArr.length; j++)
			{
				boolean isMatched = false;
				for(int k = 0; k < itsOligoListArr[j].size(); k++)
				{
					String aTarget = (String)itsOligoListArr[j].get(k);
					if(isValidOligo(aSource, aTarget))
					{
						isMatched = true;
						indexArr[j] = k;
						break;
					}
				}
				if(!isMatched)
				{
					isAllMatched = false;
					break;
				}
			}
			if(isAllMatched)	//got one complete mismatch chunk means found oligo set
			{
				for(int l = 0; l < indexArr.length; l++)
				{
					itsFinalIndexes[l][aResultCount] = indexArr[l];
				}
				aResultCount++;
				itsResultsFound = aResultCount;
				if(itsResultsFound >= itsRequiredResults)
					break;
			} //end of if
		} //end of i loop
	} //end of method


	private boolean isValidOligo(String aSource, String aTarget)
	{
		if(aSource.length() != aTarget.length())
		{
			return false;
		}
		char[] aSouurceCharArr = aSource.toCharArray();
		char[] aTargetCharArr = aTarget.toCharArray();
		int mismatchCount = 0;
		int j = 0;
		// The last itsConservedBases positions are not compared. Example: length 20, 5 conserved
		// bases and a limit of 5 compare positions 0 to 14, passing with 5 differences and failing
		// with 6.
		for(int i = 0; i < aSouurceCharArr.length - itsConservedBases; i++)
		{
			if(aSouurceCharArr[i] != aTargetCharArr[i])
				mismatchCount ++;
		}
		if(mismatchCount > itsMaxMismatchesAllowed)
		{
			return false;
		}
		else
		{
			return true;
		}
	}


	public static void main(String[] args)
	{
		ArrayList[] docPrimersArr = new ArrayList[10];
		String seed = "ATGCACAGTCGATCGATCGA";
		for(int i = 0; i < docPrimersArr.length; i++)
		{
			List aTargetPrimerList = new ArrayList();
			if(i % 2 == 0)
			{
				for(int j = 0; j < 20; j++)
				{aTargetPrimerList.add(seed + j);}
			}
			else
			{
				for(int j = 20; j > 0; j--)
				{	aTargetPrimerList.add(seed + j);	}
			}
			docPrimersArr[i] = (ArrayList)aTargetPrimerList;
		}
		// With this data, seed+0 in list 0 pairs with seed+9 at index 11 of each odd list and
		// index 0 of each even list, since only 21-character strings match its length.
		new MismatchOligoFinder(docPrimersArr, 5, 5,10);
	}

	public int getFinalResults()
	{
		return itsResultsFound;
	}

	public int[][] getFinalResultsIndexes()
	{
		return itsFinalIndexes;
	}

}
