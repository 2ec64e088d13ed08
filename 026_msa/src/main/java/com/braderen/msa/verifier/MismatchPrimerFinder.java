/*
 * Works like MismatchOligoFinder but on primer pairs: each position of a sense list has its
 * anti-sense partner at the same position of the matching anti-sense list. A candidate from
 * another list is accepted only if both its sense and anti-sense primers pass against the pair
 * taken from the first list. The search runs in the constructor and fills itsFinalIndexes, indexed
 * [list][result], with up to aRequiredResults index sets.
 */
package com.braderen.msa.verifier;

import java.util.ArrayList;
import java.util.List;

public class MismatchPrimerFinder
{
	List[] itsOligoListArr;
	List[] itsOligoListArrAS;	//Indicated the oligoArr to be Primer Anti Sense
	int itsMaxMismatchesAllowed;
	int itsConservedBases;
	int[][] itsFinalIndexes;
	int itsRequiredResults;
	int itsResultsFound = 0;

	public MismatchPrimerFinder(
		List[] aOligosList,
		List[] aOligosListAS,
		int aMaxMismatchesAllowed,
		int aConservedBases,
		int aRequiredResults
	)
	{
		super();
		itsOligoListArr = aOligosList;
		itsOligoListArrAS = aOligosListAS;
		itsMaxMismatchesAllowed = aMaxMismatchesAllowed;
		itsConservedBases = aConservedBases;
		itsRequiredResults = aRequiredResults;
		itsFinalIndexes  = new int[aOligosList.length][itsRequiredResults];
		findMismatchesOligo();
	}

	private void findMismatchesOligo()
	{
		int aResultCount = 0;
		for(int i = 0; i < itsOligoListArr[0].size(); i++)
		{
			int[] indexArr = new int[itsOligoListArr.length];
			String aSource = (String)itsOligoListArr[0].get(i);
			// Each anti-sense list must be at least as long as its sense list, since it is read
			// with the same indexes.
			String aSourceAS = (String)itsOligoListArrAS[0].get(i);	//Anti Sense corresponding to the source
			indexArr[0] = i;
			boolean isAllMatched = true;
			//Check the other lists against the primer pair of the first list
			for(int j = 1; j < itsOligoListArr.length; j++)
			{
				boolean isMatched = false;
				for(int k = 0; k < itsOligoListArr[j].size(); k++)
				{
					String aTarget = (String)itsOligoListArr[j].get(k);
					String aTargetAS = (String)itsOligoListArrAS[j].get(k);
					//for current pair of forward and reverse primer
					if((isValidOligo(aSource, aTarget)) && (isValidOligo(aSourceAS, aTargetAS)))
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
		// Every position is compared here; itsConservedBases does not limit the comparison.
		for(int i = 0; i < aSouurceCharArr.length; i++)
		{
			if(aSouurceCharArr[i] != aTargetCharArr[i])
				mismatchCount ++;
		}
		//from 9 allowed mismatches on, reaching the limit already fails
		if(itsMaxMismatchesAllowed >= 9 && mismatchCount >= itsMaxMismatchesAllowed)
		{
			return false;
		}
		// Example: a limit of 5 passes 5 differences and fails 6; a limit of 9 fails 9 through the
		// check above and passes 8.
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
		ArrayList[] docPrimersArrAS = new ArrayList[10];
		String seed = "ATGCACAGTCGATCGATCGA";
		String seedAS = "AACCGGGTTTCGTAGTATCG";
		
		
		for(int i = 0; i < docPrimersArr.length; i++)
		{
			List aTargetPrimerList = new ArrayList();
			List aTargetPrimerListAS = new ArrayList();
			if(i % 2 == 0)
			{
				for(int j = 0; j < 20; j++)
				{
					aTargetPrimerList.add(seed + j);
					aTargetPrimerListAS.add(seedAS + j);
				}
			}
			else
			{
				for(int j = 20; j > 0; j--)
				{	
					aTargetPrimerList.add(seed + j);
					aTargetPrimerListAS.add(seedAS + j);
				}
			}
			docPrimersArr[i] = (ArrayList)aTargetPrimerList;
			docPrimersArrAS[i] = (ArrayList)aTargetPrimerListAS;
		}
		// Runs the search on ten pairs of lists with a limit of 5 and up to 50 index sets; the
		// result is not read.
		new MismatchPrimerFinder(docPrimersArr, docPrimersArrAS, 5, 5,50);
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
