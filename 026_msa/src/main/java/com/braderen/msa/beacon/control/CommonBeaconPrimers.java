/*
 * For every probe used in any minimal set, finds the sequences that carry it, regroups those
 * sequences in rounds by shared primer pairs, and rebuilds each minimal set as a wider 0/1 matrix.
 * findCommonPrimers drives the work. Per probe column it collects the matching oligo objects and
 * their primer index sets into itsPrimerIndexSetList. restructureColomnByCommonPP narrows those
 * sets through IntersectionList and returns one column per round. The setter helpers then write
 * primer sets, minimal-set membership and, for TAQMAN_TYPE, new column positions back onto the
 * oligo objects. getModifiedMinimalSetList joins the per-probe matrices in minimal-set order.
 */
package com.braderen.msa.beacon.control;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.msa.control.IntersectionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/***
 * This class will look in multiple sequences if they have same taqman ,if they have then adjust there primer pair accordingly... 
 *
 */

public class CommonBeaconPrimers {

	public final int TAQMAN_TYPE = 0;
	public final int BEACON_TYPE = 1;

	private int itsOligoType;

	/**
	 * Each element is an int[] of probe IDs, which are column indexes into itsSeqTQMatrix and
	 * indexes into itsTQBasesList.
	 */
	private List itsMinimalSetList;

	/**
	 * Rows are sequences and columns are probe IDs; a 1 means that sequence has an oligo with that
	 * probe's bases.
	 */
	private int[][] itsSeqTQMatrix;

	/**
	 * One list of Beacon objects per sequence; after findCommonPrimers it holds only the objects
	 * matched there.
	 */
	private List[] itsOligoObjListArr;

	/**
	 * One PrimerPair list per sequence; primer index sets hold indexes into these lists.
	 */
	private List[] itsPPObjListArr;

	private List itsTQBasesList;

	/**
	 * Only its length is read, as the number of sequence rows, so it must equal the number of rows
	 * in itsSeqTQMatrix.
	 */
	private int[] itsSeqNoArr;

	private List itsModifiedMinimalSetList = new ArrayList();
	/**
	 * Per-sequence primer index sets shared by several methods: rebuilt for each probe in
	 * findCommonPrimers, read by getPPBasesListArr, replaced inside restructureColomnByCommonPP,
	 * then read by setColsTQPrimerPairSet.
	 */
	List itsPrimerIndexSetList;

	public List getModifiedMinimalSetList() {
		return itsModifiedMinimalSetList;
	}
	public CommonBeaconPrimers(List aMinimalSetList, int[][] aSeqTQMatrix, List[] aOligoObjListArr,
			List[] aPPObjListArr, List aTQBasesList, int[] aSeqNoArr, int aOligoType){

		itsMinimalSetList = aMinimalSetList;

		itsSeqTQMatrix = aSeqTQMatrix;

		itsOligoObjListArr = aOligoObjListArr;

		itsPPObjListArr = aPPObjListArr;

		itsTQBasesList = aTQBasesList;

		itsSeqNoArr = aSeqNoArr;

		itsOligoType = aOligoType;
	}

	private int[] getColomn(int[][] aArr,int aColNo){
		int[] lColArr = new int[aArr.length];
		for(int i =0; i< aArr.length; i++){
			lColArr[i] = aArr[i][aColNo];
		}
		return lColArr;
	}

	/**
	 * searchTaqManObj and searchBeaconObj both match getBeaconSeq case-insensitively and return
	 * the first match or null.
	 */
	private Beacon searchTaqManObj(List aOligoList, String aTQStr){
		for(int i =0; i<aOligoList.size();i++){
			Beacon lTaqManO = (Beacon)aOligoList.get(i);
			if(lTaqManO.getBeaconSeq().equalsIgnoreCase(aTQStr)){
				return lTaqManO;
			}
		}
		return null;
	}

	private Beacon searchBeaconObj(List aBeaconList, String aBeaconStr){
		for(int i =0; i<aBeaconList.size();i++){
			Beacon lBeaconO = (Beacon)aBeaconList.get(i);
			if(lBeaconO.getBeaconSeq().equalsIgnoreCase(aBeaconStr)){
				return lBeaconO;
			}
		}
		return null;
	}

	public void findCommonPrimers(){
		ArrayList[] lCommonOligoListArr = new ArrayList[itsOligoObjListArr.length];
		ArrayList[] lCommonPPListArr = new ArrayList[itsPPObjListArr.length];
		// Both arrays are filled over the oligo array's length, so the two input arrays need one
		// list per sequence.
		for(int k =0 ; k < lCommonOligoListArr.length; k++){
			lCommonOligoListArr[k] = new ArrayList();
			lCommonPPListArr[k] = new ArrayList();
		}

		/***
		 * For every probe ID: the minimal set indexes it occurs in, and its position
		 * inside each of those minimal sets
		 */
		Map lColsMap = new TreeMap();
		// Minimal sets [[2,5],[5,7]] give lColsMap {2:{0:0}, 5:{0:1,1:0}, 7:{1:1}} and
		// lColsIndexesMap {2:{0}, 5:{0,1}, 7:{1}}.
		Map lColsIndexesMap = new TreeMap();

		for(int i = 0; i< itsMinimalSetList.size();i++){
			int[] lMinimalProbeIDListArr = (int[])itsMinimalSetList.get(i);

			for(int j=0 ; j<lMinimalProbeIDListArr.length; j++){
				if(lColsMap.containsKey(new Integer(lMinimalProbeIDListArr[j]))){

					((TreeSet)lColsIndexesMap.get(new Integer(lMinimalProbeIDListArr[j]))).add(new Integer(i));
					((TreeMap)lColsMap.get(new Integer(lMinimalProbeIDListArr[j]))).put(new Integer(i), new Integer(j));

				}
				else{
					TreeSet lColIndexSet = new TreeSet();

					TreeMap lPostionsMap = new TreeMap();

					lPostionsMap.put(new Integer(i), new Integer(j));

					lColIndexSet.add(new Integer(i));

					lColsIndexesMap.put(new Integer(lMinimalProbeIDListArr[j]), lColIndexSet);

					lColsMap.put(new Integer(lMinimalProbeIDListArr[j]), lPostionsMap);
				}
			}
		}
		Map lColsPP = new TreeMap();
		Set lKeySet = lColsMap.keySet();
		// The list has one entry per key, so this array has one slot per distinct probe ID.
		ArrayList[] lColsArr = new ArrayList[generateUniqueTQBasesList(lKeySet).size()];

		for(int i=0; i<lColsArr.length; i++){
			lColsArr[i] = new ArrayList();
		}
		int counter = 0;
		// TreeMap keys come out in ascending order; setColsTQProbeIDMap relies on that same order
		// to match lColsArr slots to probe IDs.
		for(Iterator i = lKeySet.iterator(); i.hasNext();){
			int tqID = ((Integer)i.next()).intValue();

			int[] lColArr = getColomn(itsSeqTQMatrix, tqID);

			List lTQObjList = new ArrayList();
			itsPrimerIndexSetList = new ArrayList();
			int tQHitCount = 0 ;
			for(int j=0; j<lColArr.length; j++){
				int found = lColArr[j];

				if(found == 1){

					// Either branch needs a matching oligo for every sequence marked 1, because a
					// null result would fail on getPrimerIndexSet.
					if(itsOligoType==BEACON_TYPE){

						Beacon lBeaconO = searchTaqManObj((List)itsOligoObjListArr[j],
								(String)itsTQBasesList.get((tqID)));
						(lCommonOligoListArr[j]).add(lBeaconO);
						lTQObjList.add(lBeaconO);
						itsPrimerIndexSetList.add(lBeaconO.getPrimerIndexSet());
					}
					else{

						Beacon lBeaconO = searchBeaconObj((List)itsOligoObjListArr[j],
								(String)itsTQBasesList.get((tqID)));
						(lCommonOligoListArr[j]).add(lBeaconO);
						lTQObjList.add(lBeaconO);
						itsPrimerIndexSetList.add(lBeaconO.getPrimerIndexSet());
					}
					tQHitCount++;
				}
				else{
					// The null and the empty set keep both lists aligned with sequence numbers.
					lTQObjList.add(null);
					itsPrimerIndexSetList.add(new TreeSet());
				}
			}
			// This must run before setColsTQPrimerPairSet, because it replaces
			// itsPrimerIndexSetList with the narrowed sets that the setter reads.
			int[][] lModifiedColsArr = restructureColomnByCommonPP(lColArr, tQHitCount);
			setColsTQPrimerPairSet(lTQObjList);
			setColsTQMinimalSetList(lTQObjList, new ArrayList((TreeSet)lColsIndexesMap.get(new Integer(tqID))));
			lColsPP.put(new Integer(tqID), lModifiedColsArr);
			lColsArr[counter] = (ArrayList)lTQObjList;
			counter++;
		}
		setColsTQProbeIDMap(lColsArr, lColsMap, lColsPP, lKeySet);

		List lModifiedMinimalSetList =	getModifiedMinimalSetList(lColsPP);

		// itsPPObjListArr becomes lists this method never fills, so searchPPIndex works only
		// before this point.
		itsOligoObjListArr = lCommonOligoListArr;
		itsPPObjListArr = lCommonPPListArr;
		itsModifiedMinimalSetList = lModifiedMinimalSetList;
	}

	private int[][] restructureColomnByCommonPP(int[] aColArr, int aSensePositiveSeqs){
		ArrayList[] lFinalAlignedSeqArr = new ArrayList[aColArr.length];
		// The j-th list is treated as the j-th sequence marked 1; that holds only when each such
		// sequence has a non-empty primer index set.
		List[] lPPBasesListArr = getPPBasesListArr(aColArr, aSensePositiveSeqs);

		IntersectionList lIntersectionListO = new IntersectionList();
		boolean[] isSearched = new boolean[aColArr.length];
		for(int i = 0; i<aColArr.length;i++){
			lFinalAlignedSeqArr[i] = new ArrayList();
			if(aColArr[i] == 0){
				isSearched[i] = true;
			}
		}
		ArrayList[] lRemainderPPBasesListArr = new ArrayList[lPPBasesListArr.length];
		for(int i =0; i<lRemainderPPBasesListArr.length; i++){
			lRemainderPPBasesListArr[i] = new ArrayList(lPPBasesListArr[i]); 
		}
		List lAlignedSeqCycleList = new ArrayList();

		// Each round must mark at least one remaining sequence with 1, or the loop never ends.
		while(!isAllSeqCompleted(isSearched)){
			int[] lAlignedSeqArr = lIntersectionListO.findIntersection(lRemainderPPBasesListArr);
			int lRemainingAlignedSeqLength = 0;
			for(int j = 0; j<lAlignedSeqArr.length; j++){
				if(lAlignedSeqArr[j] != 1){
					lRemainingAlignedSeqLength++;
				}
			}

			ArrayList[] lAfterPresencePPBasesListArr = new ArrayList[lRemainingAlignedSeqLength];
			int[] lSeqArr = new int[isSearched.length];
			// j indexes the remaining lists and k the full sequence range; sequences marked 1 keep
			// their lists and are done, and the rest move on to the next round.
			for(int j = -1, k=0, l=0; k<isSearched.length; k++){
				if(!isSearched[k]){
					j++;
					if(lAlignedSeqArr[j] == 1){
						lSeqArr[k] =1;
						lFinalAlignedSeqArr[k] = new ArrayList(lRemainderPPBasesListArr[j]);
						isSearched[k] = true;

					}
					else{
						lAfterPresencePPBasesListArr[l++] = new ArrayList(lRemainderPPBasesListArr[j]);
					}
				}

			}
			lRemainderPPBasesListArr = lAfterPresencePPBasesListArr;
			// Each round stores which sequences finished in it. For column [1,0,1,1], results
			// [1,0,1] then [1] give rounds [1,0,0,1] and [0,0,1,0].
			lAlignedSeqCycleList.add(lSeqArr);

		}
		itsPrimerIndexSetList = getPPIndexSets(lFinalAlignedSeqArr);


		// The example becomes a 4×2 matrix with rows [1,0], [0,0], [0,1], [1,0]: one column per
		// round, and one row per sequence.
		return prepareArr(lAlignedSeqCycleList);
	}

	private List getPPIndexSets(List[] aPPBasesListArr){
		List lPPIndexSet = new ArrayList();
		for(int i =0; i<aPPBasesListArr.length; i++){
			Set lIndexSet = new TreeSet();
			if(aPPBasesListArr[i].size() != 0){
				for(int j = 0; j<aPPBasesListArr[i].size(); j++){
					// A string that no primer pair matches adds -1 to the set.
					int lSearchIndex = 	searchPPIndex((String)aPPBasesListArr[i].get(j), i);
					lIndexSet.add(new Integer(lSearchIndex));
				}
				lPPIndexSet.add(lIndexSet);
			}
			else{
				lPPIndexSet.add(lIndexSet);
			}
		}
		return lPPIndexSet;
	}

	private int searchPPIndex(String aPPBasesStr, int aSeqNo){
		for(int i = 0; i<itsPPObjListArr[aSeqNo].size(); i++){
			if(isPPObjContainsStr((PrimerPair)itsPPObjListArr[aSeqNo].get(i),aPPBasesStr)){
				return i;
			}

		}
		return -1;
	}

	/**
	 * Splits at the first ";", so the string must contain one; both halves are matched by
	 * substring containment, not by equality.
	 */
	private boolean isPPObjContainsStr(PrimerPair lPrimerPair, String PPBasesStr){
		int lIndex = PPBasesStr.indexOf(";");
		String lSense = PPBasesStr.substring(0,lIndex);
		String lAntiSense = PPBasesStr.substring(lIndex+1);
		if(lPrimerPair.getSensePrimer().getBases().indexOf(lSense) > -1 && lPrimerPair.getAntiSensePrimer().getBases().indexOf(lAntiSense) > -1){
			return true;
		}
		return false;
	}

	private int[][] prepareArr(List aAlignedSeqCycleList){
		int[][] lFinalArr = new int[itsSeqNoArr.length][aAlignedSeqCycleList.size()];
		for(int i =0; i< aAlignedSeqCycleList.size(); i++){
			int[] lTempArr = (int[])aAlignedSeqCycleList.get(i);
			for(int j=0; j< lTempArr.length; j++){
				lFinalArr[j][i] = lTempArr[j];
			}
		}
		return lFinalArr;
	}

	private boolean isAllSeqCompleted(boolean[] aSeqLocCompletedArr){
		for(int i =0; i<aSeqLocCompletedArr.length; i++){
			if(!aSeqLocCompletedArr[i]){
				return false;
			}
		}
		return true;
	}

	private List getModifiedMinimalSetList(Map aColsPP){
		List lModifiedMinimalSetList = new ArrayList();
		for(int i=0; i<itsMinimalSetList.size(); i++){
			int[] lMinimalSetArr = (int[])itsMinimalSetList.get(i);
			int lMinimalSetLength =0 ;
			for(int j = 0; j<lMinimalSetArr.length; j++){
				int[][] lTempArr =(int[][]) aColsPP.get(new Integer(lMinimalSetArr[j]));

				// The width of a minimal set is the sum of the round counts of its probes; this
				// needs every probe to have a matrix with at least one row.
				lMinimalSetLength +=	lTempArr[0].length;
			}
			/***
			 * Preparing Array
			 */
			int[][] lMinimalProbeSetArr = new int[itsSeqNoArr.length][lMinimalSetLength];
			int lOffset = 0;
			// For set [2,5] with probe widths 2 and 1, columns 0–1 come from probe 2 and column 2
			// from probe 5.
			for(int j = 0; j<lMinimalSetArr.length; j++){
				int[][] lTempArr =(int[][]) aColsPP.get(new Integer(lMinimalSetArr[j]));
				for(int k =lOffset ; k< lOffset+ lTempArr[0].length; k++){
					for(int l=0; l<lTempArr.length; l++){
						lMinimalProbeSetArr[l][k] = lTempArr[l][k-lOffset];
					}

				}
				lOffset += lTempArr[0].length;
			}
			lModifiedMinimalSetList.add(lMinimalProbeSetArr);
		}
		return lModifiedMinimalSetList;
	}

	/**
	 * Only the size of this list is used, and it equals the number of positions because duplicate
	 * strings are not removed.
	 */
	private List generateUniqueTQBasesList(Set aPositionsSet){
		List lUniqueTQBasesList = new ArrayList();
		for(Iterator i = aPositionsSet.iterator(); i.hasNext();){
			int lCurrentPos = ((Integer)i.next()).intValue();
			lUniqueTQBasesList.add((String)itsTQBasesList.get(lCurrentPos));
		}
		return lUniqueTQBasesList;
	}

	private void setColsTQProbeIDMap(List[] aCommonisedTaqManObjListArr, Map aColsMap, Map aColsPPMap ,Set aLocSet){
		// Only TAQMAN_TYPE objects get a position map.
		if(itsOligoType == TAQMAN_TYPE){
			List lLocList = new ArrayList(aLocSet);
			for(int i=0; i<aCommonisedTaqManObjListArr.length; i++){
				List lTaqManObjList = aCommonisedTaqManObjListArr[i];
				for(int j =0; j<lTaqManObjList.size();j++){
					Beacon lTaqManO = (Beacon)lTaqManObjList.get(j);
					if(lTaqManO != null){
						// The slot index i maps back to a probe ID through the shared ascending
						// key order.
						int lLoc = ((Integer)lLocList.get(i)).intValue();
						Map lTaqManMap = getModifiedMap((TreeMap)aColsMap.get(new Integer(lLoc)), 
								(int[][])(aColsPPMap.get(new Integer(lLoc))), 
								j , lLoc, aColsPPMap);
						lTaqManO.setMinimalSetProbeIDMap(lTaqManMap);
					}
				}
			}
		}

	}

	/**
	 * Each key is a minimal-set index, and its value becomes the object's new position in that
	 * set's expanded matrix.
	 */
	private Map getModifiedMap(Map aTQMap, int[][] aTQArr, int aCurrentPos, int aCurrentIndex, Map aColsPPMap){
		Map lModifiedTaqManMap = new TreeMap();
		for(Iterator i = aTQMap.keySet().iterator(); i.hasNext();){
			int lTQProbeID = ((Integer)i.next()).intValue();
			int lModifiedPos = getNewPosition(aCurrentIndex, lTQProbeID, ((Integer)aTQMap.get(new Integer(lTQProbeID))).intValue(), 
					aCurrentPos, aTQArr, aColsPPMap);
			lModifiedTaqManMap.put(new Integer(lTQProbeID), new Integer(lModifiedPos));
		}
		return lModifiedTaqManMap;
	}

	/**
	 * Returns a 1-based column: the widths of the probes before this one in the minimal set, plus
	 * the round in which this sequence finished. For set [2,5], probe 5, probe 2 width 2 and row
	 * [0,1], the result is 1+2+1 = 4.
	 */
	private int getNewPosition(int aCurrentIndex, int aTQProbeID, int aPreviousPosition, int aCurrentPos, int[][] aTQArr, Map aColsPPMap){
		int lNewPosition =1;
		int[] lMinimalProbeID = (int[])itsMinimalSetList.get(aTQProbeID);
		for(int i = 0; i<lMinimalProbeID.length; i++){
			if(lMinimalProbeID[i] == aCurrentIndex){
				break;
			}
			lNewPosition +=  ((int[][])aColsPPMap.get(new Integer(lMinimalProbeID[i])))[0].length;
		}
		int k = 0;
		for(; k<aTQArr[aCurrentPos].length;k++){
			if(aTQArr[aCurrentPos][k] == 1){
				break;
			}
			lNewPosition++;
		}
		return lNewPosition;
	}

	private void setColsTQMinimalSetList(List aCommonisedTaqManObjList, final List aIndexSet){
		if(itsOligoType == TAQMAN_TYPE){

			for(int j =0; j<aCommonisedTaqManObjList.size();j++){
				Beacon lTaqManO = (Beacon)aCommonisedTaqManObjList.get(j);
				if(lTaqManO != null){
					// The same list object is handed to every oligo of this probe.
					lTaqManO.setMinimalSetList(aIndexSet);
				}
			}
		}
		else{
			for(int j =0; j<aCommonisedTaqManObjList.size();j++){
				Beacon lBecO = (Beacon)aCommonisedTaqManObjList.get(j);
				if(lBecO != null){
					lBecO.setMinimalSetList(aIndexSet);
				}
			}
		}

	}
	private void setColsTQPrimerPairSet(List aCommonisedTaqManObjList){
		if(itsOligoType == TAQMAN_TYPE){

			for(int j =0; j<aCommonisedTaqManObjList.size();j++){
				Beacon lTaqManO = (Beacon)aCommonisedTaqManObjList.get(j);
				if(lTaqManO != null){
					// Position j here is the sequence number, because the narrowed list has one
					// set per sequence.
					lTaqManO.setPrimerIndexSet((TreeSet)itsPrimerIndexSetList.get(j));
				}
			}
		}
		else{
			for(int j =0; j<aCommonisedTaqManObjList.size();j++){
				Beacon lBecO = (Beacon)aCommonisedTaqManObjList.get(j);
				if(lBecO != null){
					lBecO.setPrimerIndexSet((TreeSet)itsPrimerIndexSetList.get(j));
				}
			}
		}

	}
	private List[] getPPBasesListArr(int[] aColArr, int aSensePositiveSeqs){
		ArrayList[] lPPBasesListArr = new ArrayList[aSensePositiveSeqs];
		for(int i = 0; i<lPPBasesListArr.length; i++){
			lPPBasesListArr[i] = new ArrayList();
		}
		// i covers every sequence, but j advances only for sequences with non-empty sets, so the
		// filled lists stay packed at the front.
		for(int i = 0, j =0; i<aColArr.length; i++){
			Set lPrimePairIndexSet = (TreeSet)itsPrimerIndexSetList.get(i);
			if(lPrimePairIndexSet.size() != 0){
				for(Iterator k = lPrimePairIndexSet.iterator(); k.hasNext();){
					int lPPIndex = ((Integer)k.next()).intValue();
					PrimerPair lPrimerPair = (PrimerPair)itsPPObjListArr[i].get(lPPIndex);
					String lPPStr = lPrimerPair.getSensePrimer().getBases()+";"+lPrimerPair.getAntiSensePrimer().getBases();
					lPPBasesListArr[j].add(lPPStr);
				}
				j++;
			}

		}
		return lPPBasesListArr;
	}
}
