/*
 * Greedily chooses groups of probe columns from a sequence-by-probe 0/1 hybridization matrix so
 * that the chosen probes split the sequences into ever finer disjoint sets. search, or
 * searchProbes when no prefixes are given, runs greedyAlgo again and again, and each run must be
 * preceded by Intialize. greedyAlgo asks selectProbe for the next probe and splits every live set
 * by whether its members hybridize with that probe. After each run the first newly picked probe is
 * banned through itsRestrictedProbes so the next run differs, and isComplete ends the search once
 * the summed length of unchecked probes passes a limit. Probe statuses come from an array the
 * caller keeps and may change between calls, as main does.
 */
package com.braderen.msa.analysis;

import com.braderen.common.beacon.data.Beacon;

import java.util.ArrayList;
import java.util.List;

public class GreedyAlgoBeacon
{
	/**
	 * Status codes held in itsProbesStatusArr: unchecked probes count toward the length limit,
	 * selected ones get the weighting boost, and rejected ones are restricted at the start of
	 * search.
	 */
	public static int UNCHECKED_PROBE_STATUS = 0;
	public static int SELECTED_PROBE_STATUS = 1;
	public static int REJECTED_PROBE_STATUS = 2;

	/**
	 * Rows are sequences and columns are probes; 1 means the probe hybridizes with that sequence,
	 * and any other value counts as no hybridization in divide.
	 */
	private int[][] itsSeqProbeMatrix;

	/**
	 * Each row is a slot holding one sequence set as a 0/1 membership vector over all sequences;
	 * there are as many slots as sequences because splits keep the sets disjoint and non-empty.
	 */
	private int[][] itsSeqSet;

	/**
	 * Probes recorded by greedyAlgo in selection order; only the first itsNoOfProbes entries are
	 * valid.
	 */
	private int[] itsProbes;

	private int itsNoOfProbes;

	private int itsTotalSeqs;

	private int itsTotalProbes;

	/**
	 * Marks which slots of itsSeqSet are occupied; slots fill in order, so slots 0 to
	 * itsSequencesComplete-1 are the live sets.
	 */
	private boolean[] itsSeqSetSelected;

	private int itsSequencesComplete = 1;

	/**
	 * Only Intialize clears this, so after the first split of a run every later chosen probe is
	 * recorded even if it splits nothing.
	 */
	private boolean itsEffect = false;

	private boolean flag1 = true;

	private boolean flag2 = true;

	/**
	 * Probes already picked in the current run, including one picked by a call that then returned
	 * -2.
	 */
	private boolean[] itsSelectedProbeArray;

	/**
	 * Added to a probe's score in the first set untouched by selected probes when every member of
	 * that set hybridizes with the probe.
	 */
	private final float BONUS = 0.15F;

	/**
	 * Probes that no run may pick; it survives Intialize, so bans build up across runs.
	 */
	private boolean[] itsRestrictedProbes;

	/**
	 * Prefix of probes that selectProbe hands back first, in order, before any scored choice.
	 */
	private int[] itsAlreadySelectedProbes;

	private int itsAlreadySelectedProbesCount = 0;

	private List itsAlreadySelectedProbesList;

	private boolean isIterative;

	/**
	 * Percentage boost: a probe with SELECTED_PROBE_STATUS gets its summed score multiplied by
	 * 1.10.
	 */
	private float itsWeightingFactor = 10;

	private int[] itsProbesStatusArr;
	
	private int[] itsProbeLengthArr;
	
	/**
	 * Upper bound on the running length total kept in itsTotalProbesLength.
	 */
	private int itsLimit = 600;
	
	/**
	 * Running sum of (length + 1) over unchecked probes seen by isComplete; it is reset only when
	 * search takes the prefix branch.
	 */
	private int itsTotalProbesLength;
	
	List itsProbeBasesList;
	
	List[] itsProbeObjListArr;

	/**
	 * The matrix must have at least one row, since its width is read from row 0; the status array
	 * and the prefix list are kept by reference, so later changes by the caller are seen here.
	 */
	public GreedyAlgoBeacon(int[][] aSeqProbeMatrix,List aAlreadySelectedProbesList, int[] aProbesStatusArr, int[] aProbeLengthArr)
	{							
		itsProbeLengthArr = aProbeLengthArr;
		itsAlreadySelectedProbesList = aAlreadySelectedProbesList;		
		itsProbesStatusArr = aProbesStatusArr;
		isIterative = true;
		itsSeqProbeMatrix = aSeqProbeMatrix;
		itsTotalProbes = aSeqProbeMatrix[0].length;
		itsTotalSeqs = aSeqProbeMatrix.length;
		Intialize();
		itsRestrictedProbes = new boolean[itsTotalProbes];
	}
		
    public void setProbeBasesList( List aProbeBasesList )
    {
    	itsProbeBasesList = aProbeBasesList;    	
    }
    public List getProbeBasesList()
    {
    	return itsProbeBasesList;
    }
    public void setProbeObjListArr( List[] aProbeObjListArr )
    {
    	itsProbeObjListArr = aProbeObjListArr;    	
    }
    public List[] getProbeObjListArr()
    {
    	return itsProbeObjListArr;    	
    }
    
    public void setProbesStatusArr( int[] aProbesStatusArr )
    {
    	itsProbesStatusArr = aProbesStatusArr;
    }

    public int[] getProbesStatusArr( )
    {
    	return itsProbesStatusArr;
    }
    
    public void setProbesStatus( int aProbeNum, int aStatus )
    {
    	itsProbesStatusArr[aProbeNum] = aStatus;
    }
    private Beacon searchBeaconObj( List aProbeObjList,String aSeq )
    {
    	for( int i =0 ;i<aProbeObjList.size();i++)
    	{
    		Beacon lBeaconObj = (Beacon)aProbeObjList.get(i);
    		if(lBeaconObj.getBeaconSeq().equalsIgnoreCase(aSeq))
    		{
    			return lBeaconObj;
    		}
    	}
    	return null;
    }

	/**
	 * Must run before every greedyAlgo run, because greedyAlgo starts from whatever partition and
	 * selection state is present.
	 */
	private void Intialize()
	{
		// In case of iterative, it is initialzed with already selected probes
		itsAlreadySelectedProbesCount = 0;
		itsSelectedProbeArray = new boolean[itsTotalProbes];
		itsProbes = new int[itsTotalProbes];
		itsNoOfProbes = 0;
		itsSeqSetSelected = new boolean[itsTotalSeqs];
		// Slot 0 starts as the one live set holding every sequence.
		itsSeqSetSelected[0] = true;

		itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
		for (int i = 0; i < itsTotalSeqs; i++)
			itsSeqSet[0][i] = 1;

		itsSequencesComplete = 1;
		itsEffect = false;
		flag1 = true;
		flag2 = true;
	}

	/**
	 * Returns -1 when every slot is taken.
	 */
	public int findFirstEmptyInSeqSet()
	{
		int empty = -1;
		for (int i = 0; i < itsSeqSetSelected.length; i++)
		{
			if (!itsSeqSetSelected[i])
			{
				empty = i;
				break;
			}
		}

		return empty;
	}

	private void copy(int[] aOldSet, int[] aNewSet)
	{
		for (int i = 0; i < aOldSet.length; i++)
			aOldSet[i] = aNewSet[i];
	}

	private boolean isSame(int[] aSeqSet, int[] aNewSet)
	{
		boolean same = true;
		for (int i = 0; i < aSeqSet.length; i++)
		{
			if (aSeqSet[i] != aNewSet[i])
			{
				same = false;
				break;
			}
		}
		return same;
	}

	public boolean isEmpty(int[] aSeqSet)
	{
		boolean lIsEmpty = true;
		for (int i = 0; i < aSeqSet.length; i++)
		{
			if (aSeqSet[i] != 0)
			{
				lIsEmpty = false;
				break;
			}
		}

		return lIsEmpty;
	}

	/**
	 * Copies out the valid prefix of itsProbes, so the result length equals the number of recorded
	 * probes.
	 */
	public int[] getMinProbeArr()
	{
		int[] result = new int[itsNoOfProbes];
		for (int i = 0; i < itsNoOfProbes; i++)
		{
			result[i] = itsProbes[i];
		}

		return result;
	}

	/**
	 * 
	 * @param aSelectedProbe
	 * @param aCurrentSeqSet
	 * @param aMode -
	 *            0: non hybridize, 1: hybridize
	 * @return
	 */
	public int[] divide(int aSelectedProbe, int aCurrentSeqSet, int aMode)
	{
		// Initialize to 0
		int[] lIntTmp = new int[itsTotalSeqs];
		// Reads the live row without changing it; results go into a fresh array. Example: set
		// {s0,s1,s2} and a probe hitting only s1 give {s0,s2} in mode 0 and {s1} in mode 1; any
		// other mode gives all zeros.
		int[] lSeqSetTmp = itsSeqSet[aCurrentSeqSet];
		int[] lProbeExistenceArr = new int[itsTotalSeqs];

		for (int lRow = 0; lRow < itsTotalSeqs; lRow++)
		{
			lProbeExistenceArr[lRow] = itsSeqProbeMatrix[lRow][aSelectedProbe];
		}
		// Non hybridising
		if (aMode == 0)
		{
			for (int i = 0; i < lSeqSetTmp.length; i++)
			{
				if (lSeqSetTmp[i] == 1 && lProbeExistenceArr[i] == 0)
				{
					lIntTmp[i] = 1;
				}
				else
				{
					lIntTmp[i] = 0;
				}
			}
		}

		// hybridising
		if (aMode == 1)
		{
			for (int i = 0; i < lSeqSetTmp.length; i++)
			{
				if (lSeqSetTmp[i] == 1 && lProbeExistenceArr[i] == 1)
				{
					lIntTmp[i] = 1;
				}
				else
				{
					lIntTmp[i] = 0;
				}
			}
			return lIntTmp;
		}
		return lIntTmp;
	}
	
	/**
	 * If any two probes are overlapping then it will return false.
	 * (should not select this set)
	 * @param aSelectedProbesSet
	 * @return
	 */
	private boolean varifySet( int[] aSelectedProbesSet )
	{
	
		for (int i = 0; i < itsTotalSeqs; i++)
		{
			List lBeaconObjList = new ArrayList();
			for( int k=0;k<aSelectedProbesSet.length;k++ )
			{
				if( itsSeqProbeMatrix[i][aSelectedProbesSet[k]] == 1 )
				{
					String lSeq = (String)itsProbeBasesList.get(aSelectedProbesSet[k]);					
					lBeaconObjList.add(searchBeaconObj(itsProbeObjListArr[i],lSeq));
				}
			}
			if(lBeaconObjList.size()>1&&isOverlapping( lBeaconObjList ))
			{
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * if any two beacons are overlapping then it will return true 
	 * @param aProbeObjList
	 * @return
	 */
	private boolean isOverlapping( List aProbeObjList )
	{
		
		for( int i =0 ;i<aProbeObjList.size();i++)
		{
			int lEndPos1 = 0;
			int lStartPos1 = 0;
			int lEndPos2 = 0;
			int lStartPos2 = 0;
		
		    Beacon lBeaconObj1 = (Beacon)aProbeObjList.get(i);
			
			if(lBeaconObj1.getType()==0)
			{
				lStartPos1 = lBeaconObj1.getstartPos();
				lEndPos1 = lStartPos1+lBeaconObj1.getLength()-1; 
			}
			else
			{
				lEndPos1 = lBeaconObj1.getstartPos();
				lStartPos1 = lEndPos1-lBeaconObj1.getLength()+1;
			}
			for(int j=i+1;j<aProbeObjList.size();j++)
			{
				Beacon lBeaconObj2 = (Beacon)aProbeObjList.get(j);
				if(lBeaconObj2.getType()==0)
				{
					lStartPos2 = lBeaconObj2.getstartPos();
					lEndPos2 = lStartPos2+lBeaconObj2.getLength()-1; 
				}
				else
				{
					lEndPos2 = lBeaconObj2.getstartPos();
					lStartPos2 = lEndPos2-lBeaconObj2.getLength()+1;
				}
				if((lEndPos1>=lStartPos2)&&(lStartPos1<=lEndPos2))
				{
					return true;
				}
			}
				
		}
		return false;
	}
	/**
	 * Picks the already selected probes first, then the best scoring eligible probe.
	 * Returns -1 if no eligible probe is left and -2 if no probe scores above zero.
	 */
	public int selectProbe()
	{
		
		// Replays the prefix one probe per call; these probes are marked picked but skip scoring
		// and the eligibility check.
		if (itsAlreadySelectedProbesCount < itsAlreadySelectedProbes.length)
		{
			int lProbe = itsAlreadySelectedProbes[itsAlreadySelectedProbesCount];
			itsAlreadySelectedProbesCount++;
			itsSelectedProbeArray[lProbe] = true;
			return lProbe;
		}

		// This will pick the eligible probes which are unselected and not marked as restrticted
		boolean lIsEligibleProbeFound = false;
		// The lowest-numbered eligible probe is the fallback; it is marked picked even when no
		// probe scores above zero.
		int lDefaultEmptyProbe = 0;
		for (int lProbe = 0; lProbe < itsTotalProbes; lProbe++)
		{
			if (!itsSelectedProbeArray[lProbe])
			{
				if( !itsRestrictedProbes[lProbe])
				{
					lDefaultEmptyProbe = lProbe;
					lIsEligibleProbeFound = true;
					break;
				}
			}
		}
		if (lIsEligibleProbeFound == false)
		{
			return -1;
		}
		

		// Index of the first seq set in which no seq hybridizes with a selected probe
		int lEmptySeqSetIndex = -1;
		// A set counts as untouched when none of its members hybridizes with any picked probe;
		// sets with no members also qualify.
		for (int i = 0; i < itsSequencesComplete; i++)
		{
			boolean lSeqSetEmpty = false;
			for (int j = 0; j < itsTotalSeqs; j++)
			{
				if (itsSeqSet[i][j] == 1)
				{
					// Check whether this seq set has no seq hybridizsation
					for (int k = 0; k < itsTotalProbes; k++)
					{
						if (itsSelectedProbeArray[k])
						{
							if (itsSeqProbeMatrix[j][k] == 1)
							{
								lSeqSetEmpty = true;
								break;
							}
						}
					}
				}
				if (lSeqSetEmpty)
					break;
			}
			if (!lSeqSetEmpty)
			{
				lEmptySeqSetIndex = i;
				break;
			}
		}
		
		

		// index of seq set is row ...and probe is col
		float[][] Probes_score = new float[itsTotalSeqs][itsTotalProbes];

		int selectedProbe = lDefaultEmptyProbe;
		float bestValue = 0.0f;
		// Scores every eligible probe against every non-empty set, so the row count needs one row
		// per possible set slot.
		for (int i = 0; i < itsTotalSeqs; i++)
		{
			if (isEmpty(itsSeqSet[i]))
				continue;
			for (int j = 0; j < itsTotalProbes; j++)
			{
				if (itsSelectedProbeArray[j] || itsRestrictedProbes[j])
					continue;
				int probe_true_count = 0;
				int probe_false_count = 0;
				for (int k = 0; k < itsTotalSeqs; k++)
				{
					if (itsSeqSet[i][k] == 1 && itsSeqProbeMatrix[k][j] == 1)
					{
						probe_true_count++;
					}
					if (itsSeqSet[i][k] == 1 && itsSeqProbeMatrix[k][j] == 0)
					{
						probe_false_count++;
					}
				}
				// Score t*f/(t+f)^2 peaks at 0.25 for an even split. With four members, hitting
				// two gives 4/16 = 0.25, hitting one gives 3/16 = 0.1875, and hitting all four
				// gives 0.
				Probes_score[i][j] = (float) (probe_true_count * probe_false_count)
						/ ((probe_true_count + probe_false_count) * (probe_true_count + probe_false_count));
				
				// A probe hitting every member of the untouched set scores 0 + 0.15 there, so a
				// probe that marks that set can still win.
				if (probe_false_count == 0)
				{
					// Providing bonus 
					if( i== lEmptySeqSetIndex) //In case of curent seq get the bonus 
					Probes_score[i][j] = Probes_score[i][j] + BONUS;
				}
			}
		}
		float total = 0.0f;

		for (int j = 0; j < itsTotalProbes; j++)
		{
			if (itsSelectedProbeArray[j] || itsRestrictedProbes[j])
				continue;
			for (int i = 0; i < itsTotalSeqs; i++)
			{
				total = total + Probes_score[i][j];
			}
			// A null status array skips the boost. For example, a summed score of 0.5 becomes 0.5
			// + 0.5 * 0.1 = 0.55.
			if( itsProbesStatusArr!=null && itsProbesStatusArr[j] == 1 )
			{
				
				total = total + (total*(itsWeightingFactor/100));
			}
			// Strict comparison: on a tie the lower probe index wins, and a probe is picked only
			// if its total is above 0.
			if (total > bestValue)
			{
				bestValue = total;
				selectedProbe = j;
			}
			total = 0.0f;
		}
		itsSelectedProbeArray[selectedProbe] = true;
		if (bestValue == 0.0)
			return -2;

		return selectedProbe;

	}

	/**
	 * Stops when no eligible probe is left (-1) or no probe scores above zero (-2); nothing here
	 * resets state, so Intialize must come first.
	 */
	private int[] greedyAlgo()
	{

		while (flag1 && flag2)
		{
			int selectedProbe = selectProbe();

			// Means all probe are over
			if (selectedProbe == -1)
			{
				flag2 = false;
				break;

			}
			if (selectedProbe == -2)
			{
				break;
			}
			// Uses the count from before this probe so that sets created in this round are not
			// split again by the same probe.
			int currentSize = itsSequencesComplete;
			for (int i = 0; i < currentSize; i++)
			{
				if (!itsSeqSetSelected[i])
					continue;

				// lowset and highset split set i into members the probe misses and members it
				// hits; together they make up set i.
				int[] lowset = divide(selectedProbe, i, 0); // seqs of this set the selected probe
				// does not hybridize with
				int[] highset = divide(selectedProbe, i, 1); // seqs of this set the selected probe
				// hybridizes with
				boolean isempty_lowset = isEmpty(lowset);
				boolean isEmpty_highset = isEmpty(highset);
				// A proper split keeps the missed members in slot i, and the next branch puts the
				// hit members into a new slot.
				if (!isempty_lowset && !isSame(itsSeqSet[i], lowset))
				{
					copy(itsSeqSet[i], lowset);
					itsEffect = true;
				}
				if (isempty_lowset && !isEmpty_highset)
				{

					if (!isSame(itsSeqSet[i], highset))
					{
						copy(itsSeqSet[i], lowset);
						itsEffect = true;
					}
				}
				else if (!isempty_lowset && !isEmpty_highset)
				{

					// A free slot always exists here, because a split needs both parts non-empty,
					// so the number of sets never exceeds the number of sequences.
					int emptySetindex = findFirstEmptyInSeqSet();
					copy(itsSeqSet[emptySetindex], highset);

					itsSequencesComplete++;

					itsSeqSetSelected[emptySetindex] = true;
					itsEffect = true;
				}
			}
			// Probes are recorded only once some split has happened in this run, so replayed
			// prefix probes that split nothing are dropped until then.
			if (itsEffect)
			{
				itsProbes[itsNoOfProbes] = selectedProbe;				
				itsNoOfProbes++;
			}
		}

		return getMinProbeArr();
	}
	
    private void saveStatus( boolean[] aArr1,boolean[] aArr2 )	
	{
		for( int i=0;i<aArr1.length;i++)
		{
			aArr1[i] = aArr2[i]; 
		}
	}
	/**
	 * Used when there is no prefix. Each run bans its first chosen probe, so the next run starts
	 * differently. Runs continue until isComplete reports the limit crossed, and the run that
	 * crosses it is left out.
	 */
	public List searchProbes()
	{
		List lProbes = new ArrayList();		
		boolean lIsCompleted = false;
		int lSearchCount = 0;
		do
		{
			if (lSearchCount > 0)
			{
				Intialize();
			}
			int[] lProbeArr = greedyAlgo();
		    // The first probe after the prefix is at the index equal to the prefix length; with an
		    // empty prefix that is index 0, matching the else branch.
		    if(isIterative)
		    	itsRestrictedProbes[lProbeArr[itsAlreadySelectedProbes.length]] = true;
		    else
		    	itsRestrictedProbes[lProbeArr[0]] = true;	
			lIsCompleted = isComplete(lProbeArr);
		
			if (!lIsCompleted)
			{
				
				lProbes.add(lProbeArr);
				lSearchCount++;
			}
		}
		while (!lIsCompleted);
		
		return lProbes;
	}

	/**
	 * Adds each unchecked probe's length plus one to the shared total. With limit 600 and probes
	 * of length 25, each adds 26: 23 probes give 598, and the 24th gives 624, which returns true.
	 */
	private boolean isComplete( int[] aProbeArr )
	{
		
		for( int j=0;j<aProbeArr.length;j++ )
		{
			if(itsProbesStatusArr[aProbeArr[j]]==UNCHECKED_PROBE_STATUS)
			{
				itsTotalProbesLength += itsProbeLengthArr[aProbeArr[j]] + 1;
				if( itsTotalProbesLength > itsLimit )
				{
					return true;
				}
			}			
		}
		return false;
	}
	/**
	 * Sets the limit, bans rejected probes, then either runs passes over each prefix or runs
	 * searchProbes with an empty prefix.
	 */
	public List search(int aLimit)
	{
		itsLimit = aLimit;
		List lProbes = new ArrayList();
		boolean[][] lRestrictedArrList = null;	
		boolean isCompleted = false;
		//Do not check the length of restricted probes...
		for (int i = 0; i < itsTotalProbes; i++)
		{
			if (itsProbesStatusArr[i] == REJECTED_PROBE_STATUS )
			{
				itsRestrictedProbes[i] = true;
			}
		}
		// Check first whether the already selected probes list is empty
		if (itsAlreadySelectedProbesList.size() > 0)
		{
			// One saved ban mask per prefix, so each prefix can continue its own sequence of
			// distinct runs across passes.
			lRestrictedArrList = new boolean[itsAlreadySelectedProbesList.size()][itsTotalProbes];
			int searchCount = 0;
			itsTotalProbesLength = 0;
			do
			{
				searchCount++;
			
				// In the first pass a prefix starts with the ban mask left by the previous prefix;
				// masks are restored per prefix only from the second pass on.
				for (int sp = 0; sp < itsAlreadySelectedProbesList.size(); sp++)
				{
					
					itsAlreadySelectedProbes = (int[]) itsAlreadySelectedProbesList.get(sp);
					Intialize();	
					// Consider last search result of this probe only if we are searching after > 1 search
					if (searchCount > 1)
					{
						// Restoring from previous search result
						saveStatus( itsRestrictedProbes,lRestrictedArrList[sp]);						
					}
					// Note "itsRestrictedProbes" is also considered.
					int[] lResultSetProbes = greedyAlgo();
					
					// Crossing the limit ends both the inner loop and the outer do-while, and that
					// run's result is not added.
					isCompleted = isComplete(lResultSetProbes);
					if(isCompleted)
						break;
					// Bans the first probe chosen after the prefix, then stores the mask for this
					// prefix's next pass.
					itsRestrictedProbes[lResultSetProbes[itsAlreadySelectedProbes.length]] = true;
					saveStatus( lRestrictedArrList[sp], itsRestrictedProbes);
					lProbes.add(lResultSetProbes);	
				}
			}
			while(!isCompleted);
		}
		else
		{
	       // An empty prefix makes the first branch of selectProbe do nothing.
	       itsAlreadySelectedProbes = new int[0];
		   Intialize();
		   lProbes=searchProbes();	
		}	
		return lProbes;
	}
	public static void main(String[] args)
	{
		
		int total_seqs = 10;
		int total_probes = 200;
		// Demo: a random 10 x 200 matrix where each cell is 1 when a digit from 0 to 9 is at least
		// 5, that is, about half the time.
		int seqprobematrix[][] = new int[total_seqs][total_probes];
		for (int i = 0; i < seqprobematrix.length; i++)
		{
			for (int j = 0; j < seqprobematrix[0].length; j++)
			{
				int k = (int) (Math.random() * 10);
				if (k < 5)
					seqprobematrix[i][j] = 0;
				else
					seqprobematrix[i][j] = 1;
			}
		}
		List lAlreadySelectedProbesList = new ArrayList();
		int[] lProbeStatus = new int[total_probes];
		int[] lProbeLength = new int[total_probes];
		for(int i=0;i<total_probes;i++)
		{
			// Probe lengths fall between 20 and 29.
			lProbeLength[i] = 20+(int)(Math.random()*10); 
		}
		GreedyAlgoBeacon g = new GreedyAlgoBeacon(seqprobematrix,lAlreadySelectedProbesList,lProbeStatus,lProbeLength);
		
		// Runs five passes on the same instance: the first with limit 1200, the rest with 600. The
		// instance sees status changes because it holds the same status array and prefix list that
		// main writes.
		int lLimit = 600;
		int lPass = 0; 
		do
		{
			lPass++;
			if( lPass==1)
			{
				lLimit = 1200; // in the first iteration length will be 1200
			}
			else
			{
				lLimit = 600;
			}
			List lSelectedProbesList = g.search(lLimit);
			// Clears the shared prefix list in place, so the instance sees it empty before new
			// prefixes are added.
			lAlreadySelectedProbesList.removeAll(new ArrayList(lAlreadySelectedProbesList));
			for (int i = 0; i < lSelectedProbesList.size(); i++)
			{
				int[] a = (int[]) lSelectedProbesList.get(i);
	
				int[] lTmpArr = new int[a.length];
				
				int lLastIndex = 0;
				for (int j = 0; j < a.length; j++)
				{
                    
					// Probes with an even index are kept and marked selected; odd ones are marked
					// rejected, so the next search bans them.
					boolean lIsOneComplementry = (a[j]%2==0);
					if (lIsOneComplementry)
					{
						lTmpArr[lLastIndex++] = a[j];
						lProbeStatus[a[j]] = SELECTED_PROBE_STATUS;
					}
					else
					{				      
						lProbeStatus[a[j]] = REJECTED_PROBE_STATUS;
					}
				}
				int[] lValidProbesArr = new int[lLastIndex];
				for(int k=0;k<lValidProbesArr.length;k++)
				{
					lValidProbesArr[k] = lTmpArr[k];
				}
				// A kept subset becomes a prefix for the next pass only when at least one probe of
				// that result was rejected.
				if (lLastIndex != lTmpArr.length)
				{
					lAlreadySelectedProbesList.add(lValidProbesArr);
				}
			}
		}
		while(lPass<=5);
	}
}
