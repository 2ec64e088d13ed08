/*
 * Rearranges the oligo (TaqMan, beacon or probe) results of a multiple alignment around a list of
 * minimal sets, each an int array of oligo positions. findCommonPrimers groups the minimal sets by
 * position, takes each position's column of the sequence bit matrix and looks up each row's oligo
 * object by its bases. When primers are designed it may split that column into several columns by
 * shared primer pairs. The per-position matrices are then joined side by side for each minimal
 * set. Each oligo object receives its set numbers and primer index sets, and TaqMan and probe
 * objects also get a map from set number to their column in the joined set. Call
 * setDesignPrimerOption before findCommonPrimers, and read getModifiedMinimalSetList after it.
 */
package com.braderen.msa.control;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class CommonPrimersStd {

	/**
	 * Compared with itsOligoType to choose which object class the oligo lists hold; these are
	 * instance fields, not static, so they are read through an instance.
	 */
	public final int TAQMAN_TYPE = 0;
	public final int BEACON_TYPE = 1;
	public final int PROBE_TYPE = 2;

	private int itsOligoType;

	/**
	 * Each element is an int[] of column indices into itsSeqTQMatrix and itsTQBasesList; the same
	 * index may appear in several sets.
	 */
	private List itsMinimalSetList;

	/**
	 * Rows match rows of itsOligoObjListArr and columns match positions; a 1 makes
	 * findCommonPrimers look up that position's oligo in that row's object list.
	 */
	private int[][] itsSeqTQMatrix;
	/**
	 * Indexed by row; at the end of findCommonPrimers the field is reassigned to a rebuilt array
	 * holding only the objects used by some minimal set.
	 */
	private List[] itsOligoObjListArr;
	/**
	 * Primer pairs per row; getPPBasesListArr reads entries at the indices held in
	 * itsPrimerIndexSetList, and searchPPIndex returns 1-based positions in these lists.
	 */
	private List[] itsPPObjListArr;
	private List itsTQBasesList;
	/**
	 * Only its length is read, as the row count of the matrices built by prepareArr and
	 * getModifiedMinimalSetList.
	 */
	private int[] itsSeqNoArr;

	// build the minimal sets with modifications, final minimal set list
	private List itsModifiedMinimalSetList = new ArrayList();

	/**
	 * Shared working list with one Set per row. It is rebuilt for each position in
	 * findCommonPrimers and read by getPPBasesListArr. restructureColomnByCommonPP then replaces
	 * it with the common-pair index sets, and setColsTQPrimerPairSet copies entry i onto row i's
	 * object, so these calls must keep this order.
	 */
	List itsPrimerIndexSetList;

	/**
	 * Defaults to 0; the value 2 makes restructureColomnByCommonPP return the column unchanged
	 * even when primers are designed.
	 */
	private int itsDesignPrimerOption;

	boolean isDesignPrimer;

	/**
	 * Returns the empty list created with the object until findCommonPrimers has run; afterwards
	 * it holds one int[rows][columns] matrix per minimal set.
	 */
	public List getModifiedMinimalSetList() {
		return itsModifiedMinimalSetList;
	}

	/**
	 * Stores the references as given; findCommonPrimers later reassigns the oligo and primer pair
	 * array fields, not the caller's arrays.
	 */
	public CommonPrimersStd(List itsMinimalSetList, int[][] itsSeqTQMatrix,
			List[] itsOligoObjListArr, List[] itsPPObjListArr,
			List itsTQBasesList, int[] itsSeqNoArr, int itsOligoType, boolean isDesignPrimer) {
		
		this.isDesignPrimer = isDesignPrimer;
		
		this.itsMinimalSetList = itsMinimalSetList;

		this.itsSeqTQMatrix = itsSeqTQMatrix;
		this.itsOligoObjListArr = itsOligoObjListArr;
		this.itsPPObjListArr = itsPPObjListArr;
		this.itsTQBasesList = itsTQBasesList;
		this.itsSeqNoArr = itsSeqNoArr;
		this.itsOligoType = itsOligoType;
	}

	/**
	 * Copies column colNo from each row, so every row must have more than colNo entries.
	 */
	private int[] getColomn(int[][] arr, int colNo) {
		int[] returnArr = new int[arr.length];

		for (int i = 0; i < returnArr.length; i++)
			returnArr[i] = arr[i][colNo];

		return returnArr;
	}

	/**
	 * Linear scan returning the first object whose bases match ignoring case, or null when none
	 * does; the beacon (by beacon sequence) and probe searches below work the same way.
	 */
	private TaqMan searchTaqManObj(List list, String TQBases) {

		for (int i = 0; i < list.size(); i++) {
			TaqMan taqMObj = (TaqMan) list.get(i);
			if (taqMObj.getBases().equalsIgnoreCase(TQBases)) {
				return taqMObj;
			}
		}
		return null;
	}

	private Beacon searchBeaconObj(List list, String TQBases) {

		for (int i = 0; i < list.size(); i++) {
			Beacon beaconObj = (Beacon) list.get(i);
			if (beaconObj.getBeaconSeq().equalsIgnoreCase(TQBases)) {
				return beaconObj;
			}
		}
		return null;
	}

	private Probe searchProbeObj(List list, String TQBases) {

		for (int i = 0; i < list.size(); i++) {
			Probe probeObj = (Probe) list.get(i);
			if (probeObj.getBases().equalsIgnoreCase(TQBases)) {
				return probeObj;
			}
		}
		return null;
	}

	public void findCommonPrimers() {

		// list array which will return , main re-structed list array
		// oligo object list
		ArrayList[] returnOligoObjectListArr = new ArrayList[itsOligoObjListArr.length];
		// TODO:: must create for primer option also
		// pp object list
		List[] returnPPOjbectListArr = null;
		// The primer pair array is filled below with one list per row of the oligo array, so
		// itsPPObjListArr needs at least that many rows; without primer design it stays null, and
		// itsPPObjListArr becomes null at the end.
		if(isDesignPrimer){
			returnPPOjbectListArr = new ArrayList[itsPPObjListArr.length];
		}

		// initialize
		for (int i = 0; i < returnOligoObjectListArr.length; i++) {
			returnOligoObjectListArr[i] = new ArrayList();
			if(isDesignPrimer){
				returnPPOjbectListArr[i] =  new ArrayList();
			}
		}

		// map<Integer(InputSeqNo),Set<Integer>(Set of Sets For a TQ)>
		Map inputSeqNoSetMap = new TreeMap();
		// map<Integer(InputSeqNo),Map<Integer(setNo),Integet(SeqPos)>>
		Map inputSeqPositionInMinSetMap = new TreeMap();

		// Inverts the minimal sets into, for each position, the set numbers holding it and its
		// index inside each set. For example, sets [[2,5],[5,7]] give position 5 the sets {0,1}
		// and the index map {0=1, 1=0}. TreeMap keys keep positions ascending, which later code
		// relies on to pair returnOLListArr entries with positions.
		for (int setNo = 0; setNo < itsMinimalSetList.size(); setNo++) {
			int[] setArr = (int[]) itsMinimalSetList.get(setNo);
			for (int j = 0; j < setArr.length; j++) {
				if (inputSeqNoSetMap
						.containsKey(new Integer(setArr[j]))) {
					((TreeSet) inputSeqNoSetMap.get(new Integer(
							setArr[j]))).add(new Integer(setNo));
					
					((TreeMap)inputSeqPositionInMinSetMap.get(new Integer(
							setArr[j]))).put(new Integer(setNo), new Integer(j));
				} else {
					Set setOfSets = new TreeSet();
					Map tempMap = new TreeMap();
					setOfSets.add(new Integer(setNo));
					tempMap.put(new Integer(setNo), new Integer(j));
					inputSeqNoSetMap.put(new Integer(setArr[j]),
							setOfSets);
					inputSeqPositionInMinSetMap.put(new Integer(
							setArr[j]),tempMap);
				}
			}
		}

		// map<Integer(InputSeqNo),int[][](matrix)>
		Map inputSeqNoMatrixMap = new TreeMap();

		// holds the TQ Positions which are in the minimal Set
		// objects are added in ascending order of the TQ Positions

		// set containing positions of TQ which are in ms
		Set setContainingTQ = inputSeqNoSetMap.keySet();

		// set the size of list containing array list array
		ArrayList[] returnOLListArr = new ArrayList[generateUniqueTQBasesList(
				setContainingTQ).size()];
		// One list per distinct position, since generateUniqueTQBasesList yields one entry per
		// key; the loop below fills them in the same ascending key order.
		for (int i = 0; i < returnOLListArr.length; i++)
			returnOLListArr[i] = new ArrayList();
		int probeNo = 0;
		// for each tq containing set
		for (Iterator iter = setContainingTQ.iterator(); iter.hasNext();) {
			int iSeqIndex = ((Integer) iter.next()).intValue();
			// get the column of each input seq
			int[] colArr = getColomn(itsSeqTQMatrix, iSeqIndex);

			ArrayList oligoObjectList = new ArrayList();

			// total number of probes is the
			// number of ones in the column

			// for each input seq
			int totalTQNoDel = 0;
			// Reset for each position so that entry i belongs to row i of this column.
			itsPrimerIndexSetList = new ArrayList(); 
			for (int i = 0; i < colArr.length; i++) {
				// A 1 means row i holds this oligo, so its object is fetched from row i's list by
				// the bases stored for this position; a 0 adds a null so that list index still
				// equals row number.
				if (colArr[i] == 1) {
					if (itsOligoType == TAQMAN_TYPE) {
						TaqMan taqMObj = searchTaqManObj(
								itsOligoObjListArr[i],
								(String) itsTQBasesList.get(iSeqIndex));
						returnOligoObjectListArr[i].add(taqMObj);
						oligoObjectList.add(taqMObj);
						//set df coll
						itsPrimerIndexSetList.add(taqMObj.getPrimerIndexSet());   
					} else if (itsOligoType == BEACON_TYPE) {
						Beacon beaconObj = searchBeaconObj(
								itsOligoObjListArr[i],
								(String) itsTQBasesList.get(iSeqIndex));
						returnOligoObjectListArr[i].add(beaconObj);
						oligoObjectList.add(beaconObj);
						//set df coll
						itsPrimerIndexSetList.add(beaconObj.getPrimerIndexSet());   
						
					} else if (itsOligoType == PROBE_TYPE) {
						Probe probeObj = searchProbeObj(
								itsOligoObjListArr[i],
								(String) itsTQBasesList.get(iSeqIndex));
						returnOligoObjectListArr[i].add(probeObj);
						oligoObjectList.add(probeObj);
						//set df coll
						//TODO : create primer option for probe need to implement
						if(isDesignPrimer)
							itsPrimerIndexSetList.add(probeObj.getPrimerIndexSet()); 
					}

					// Counts the rows holding the oligo; getPPBasesListArr uses it as the number
					// of primer lists.
					totalTQNoDel++;
				} else {
					oligoObjectList.add(null);
					if(isDesignPrimer)
						itsPrimerIndexSetList.add(new TreeSet());  		//set n df collection
				}
			}

			// Must run before setColsTQPrimerPairSet, because it swaps itsPrimerIndexSetList for
			// the common-pair index sets that are then copied to the objects.
			int[][] tempMatrixForOneSeq = restructureColomnByCommonPP(colArr,
					totalTQNoDel);

			if(isDesignPrimer){
			//set tq primerindexset
			setColsTQPrimerPairSet(oligoObjectList);
			}
			// set TQ in sets list
			setColsTQMinimalSetList(oligoObjectList,
					 new ArrayList( (TreeSet)inputSeqNoSetMap.get(
							 new Integer(iSeqIndex))));


			

			inputSeqNoMatrixMap.put(new Integer(iSeqIndex),
					tempMatrixForOneSeq);
			returnOLListArr[probeNo++] = oligoObjectList;
		}

		// Needs the matrices of every position, since a position's column inside a set depends on
		// the widths of the positions before it.
		setColsTQProbeIDMap(returnOLListArr, inputSeqPositionInMinSetMap,
				inputSeqNoMatrixMap, setContainingTQ);

		// All columns have been processed against the original object and primer pair arrays
		// before the fields are swapped for the rebuilt ones.
		List indexRemappedMinimalSet = getModifiedMinimalSetList(inputSeqNoMatrixMap);
		
		// re-struct oligo object list arr, remapped ..

		// oligo object list array is the list corresponding to the 0th index of
		// the bit matrix
		// and so on
		// as the re-arranged TQ BIT matrices are done the the probe object list
		// array will be re-formed
		itsOligoObjListArr = returnOligoObjectListArr;
		// TODO: create primer option for pp objects
		itsPPObjListArr = returnPPOjbectListArr;
		
		itsModifiedMinimalSetList = indexRemappedMinimalSet;

	}

	private int[][] restructureColomnByCommonPP(int[] colArr, int arrLength) {

		// design primer option 2 keeps the column as it is
		if(isDesignPrimer && itsDesignPrimerOption != 2 ){

			int[][] returnBitMatrixForOneColomn = new int[0][0];

			if (itsPPObjListArr == null)
				return returnBitMatrixForOneColomn;

			// holds only the PP Set list for each Input
			ArrayList[] inputSeq1PPBasesList = new ArrayList[colArr.length];
			// One list of "sense;antisense" strings per row holding the oligo, packed in row
			// order, so list k belongs to the k-th row whose column value is 1.
			List[] ttt = getPPBasesListArr(colArr, arrLength);

			IntersectionList intList = new IntersectionList();
			// return colomn
			List returnByteMatrixForOneColomnList = new ArrayList();

			// type; complete:true/false for each input seq
			boolean[] seqComplete = new boolean[colArr.length];

			// initialize with true for those input where there is not primer
			// design for a TQ related (the TQ is deleted in the moment)
			for (int i = 0; i < colArr.length; i++) {
				inputSeq1PPBasesList[i] = new ArrayList();
				// Rows without the oligo start as completed, so only rows holding it take part in
				// the rounds below.
				if (colArr[i] == 0) {
					seqComplete[i] = true;
				}
			}

			ArrayList[] iSeq1PPBListTemp = new ArrayList[ttt.length];
			for (int i = 0; i < iSeq1PPBListTemp.length; i++) {
				iSeq1PPBListTemp[i] = new ArrayList(ttt[i]);
			}

			// Each round asks IntersectionList which lists to close. An entry of 1 at u closes the
			// u-th still open row: that row keeps its primer strings and is marked in this round's
			// column. The other lists carry over to the next round, and each round adds one column
			// to the result.
			while (!isAllSeqCompleted(seqComplete)) {

				int[] uArr = intList.findIntersection(iSeq1PPBListTemp);

				// find the number of suitable TQs
				int totalCommonTQ = 0;
				// Counts the lists that carry over, which sizes uList.
				for (int i = 0; i < uArr.length; i++) {
					if (uArr[i] != 1) {
						totalCommonTQ++;
					}
				}

				ArrayList[] uList = new ArrayList[totalCommonTQ];
				int u = -1;
				int numberOfTQ = 0;
				int[] tamp = new int[seqComplete.length];
				// u walks only the open rows, in row order, which is the order their lists sit in
				// iSeq1PPBListTemp.
				for (int i = 0; i < seqComplete.length; i++) {
					if (!seqComplete[i]) {
						u++;
						if (uArr[u] == 1) {
							tamp[i] = 1;
							// after finding an common TQ, seq which used to
							// find that TQ is completed
							inputSeq1PPBasesList[i] = new ArrayList(
									iSeq1PPBListTemp[u]);
							seqComplete[i] = true;
						} else
							uList[numberOfTQ++] = new ArrayList(
									iSeq1PPBListTemp[u]);
					}
				}

				// Example: rows [1,1,0]; if the first round returns [1,0] and the second [1], the
				// columns are [1,0,0] and [0,1,0], and prepareArr turns them into rows [1,0],
				// [0,1], [0,0].
				returnByteMatrixForOneColomnList.add(tamp);

				iSeq1PPBListTemp = uList;
			}

			 // Converts each row's kept strings to 1-based primer pair indices; rows closed
			 // without strings get an empty set.
			 itsPrimerIndexSetList = getPPIndexSets(inputSeq1PPBasesList);

			returnBitMatrixForOneColomn = prepareArr(returnByteMatrixForOneColomnList);
			return returnBitMatrixForOneColomn;
		}
		else{
			// Without splitting, the column becomes a rows by 1 matrix holding the same 0/1
			// values.
			int[][] returnBitMatrixForOneColomn = new int[colArr.length][1];
			for(int i =0; i< colArr.length;i++){
				returnBitMatrixForOneColomn[i][0] = colArr[i];
			}
			return returnBitMatrixForOneColomn;
		}
	}

	private List getPPIndexSets(List[] PPBList) {

		List primerIndexSet = new ArrayList();

		for (int i = 0; i < PPBList.length; i++) {
			Set iSet = new TreeSet();
			if (PPBList[i].size() != 0) {
				for (int j = 0; j < PPBList[i].size(); j++) {
					// 1-based index of the first pair in row i that matches the string, or -1 when
					// none does.
					int index = searchPPIndex(((String) PPBList[i].get(j)), i);
					iSet.add(new Integer(index));
				}
				primerIndexSet.add(iSet);
			} else
				primerIndexSet.add(iSet);
		}

		return primerIndexSet;
	}

	private int searchPPIndex(String ppBases, int sNo) {
		for (int i = 0; i < itsPPObjListArr[sNo].size(); i++) {

			if (isPPObjContainsStr((PrimerPair) itsPPObjListArr[sNo].get(i),
					ppBases))
				return (i + 1);
		}
		return -1;
	}

	private boolean isPPObjContainsStr(PrimerPair primerObj, String bStr) {
		// The string must contain ';' to split into sense and antisense parts. Each part matches
		// if it occurs anywhere in the pair's primer bases, so "ACG;TTG" matches a sense primer
		// "GACGT".
		int index = bStr.indexOf(";");
		String sense = bStr.substring(0, index);
		String A_sens = bStr.substring(index + 1);

		if ((primerObj.getSensePrimer().getBases().indexOf(sense) > -1)
				&& (primerObj.getAntiSensePrimer().getBases().indexOf(A_sens) > -1))
			return true;
		else
			return false;

	}

	private int[][] prepareArr(List listOfSeq) {
		// Each list element becomes one column and rows equal the sequence count, so no element
		// may be longer than itsSeqNoArr.
		int[][] retMatrix = new int[itsSeqNoArr.length][listOfSeq.size()];
		for (int i = 0; i < listOfSeq.size(); i++) {
			int[] temp = (int[]) listOfSeq.get(i);
			for (int j = 0; j < temp.length; j++) {
				retMatrix[j][i] = temp[j];
			}
		}
		return retMatrix;
	}

	/**
	 * Returns true for an empty array.
	 */
	private boolean isAllSeqCompleted(boolean[] arr) {
		for (int i = 0; i < arr.length; i++) {
			if (!arr[i])
				return false;
		}
		return true;
	}

	/**
	 * Joins each minimal set's position matrices side by side in set order. For example, set
	 * [3,5], where position 3 has 2 columns and position 5 has 1, gives a 3-column matrix with
	 * position 5 in column 2. Each position in a set needs a matrix with at least one row.
	 */
	private List getModifiedMinimalSetList(Map seqNoMatrixMap) {

		List modifiedMinimalSetList = new ArrayList();

		// holds one moodified set for each one
		int[][] matrixOneSet;
		for (int i = 0; i < itsMinimalSetList.size(); i++) {
			// one set from Minimal Set List
			int[] oneSeq = (int[]) itsMinimalSetList.get(i);
			int lengthOfNewSet = 0;
			for (int j = 0; j < oneSeq.length; j++) {
				lengthOfNewSet += ((int[][]) seqNoMatrixMap.get(new Integer(
						oneSeq[j])))[0].length;
			}

			// maxi set matrix initialized
			matrixOneSet = new int[itsSeqNoArr.length][lengthOfNewSet];

			int startPo = 0;
			for (int j = 0; j < oneSeq.length; j++) {
				int[][] theArr = (int[][]) seqNoMatrixMap.get(new Integer(
						oneSeq[j]));
				// Copies theArr into the columns starting at startPo.
				for (int k = startPo; k < (startPo + theArr[0].length); k++) {
					for (int p = 0; p < theArr.length; p++) {
						matrixOneSet[p][k] = theArr[p][k - startPo];
					}
				}
				startPo += theArr[0].length;
			}
			modifiedMinimalSetList.add(matrixOneSet);

		}
		return modifiedMinimalSetList;
	}

	/**
	 * One bases string per position in ascending order, duplicates kept, so the size equals the
	 * number of positions.
	 */
	private List generateUniqueTQBasesList(Set setOfPos) {
		List listOfTQBases = new ArrayList();
		for (Iterator iter = setOfPos.iterator(); iter.hasNext();) {
			int position = ((Integer) iter.next()).intValue();
			listOfTQBases.add(itsTQBasesList.get(position));
		}
		return listOfTQBases;
	}

	/**
	 * Only TaqMan and probe objects get the map, and beacons are skipped. Entry i of
	 * oligoObjArrList pairs with the i-th smallest position in posSet, and index j within it is
	 * the row number.
	 */
	private void setColsTQProbeIDMap(List[] oligoObjArrList,
			Map inSeqPoInMinSet, Map seqNoMatrixMap, Set posSet) {
		if (itsOligoType == TAQMAN_TYPE) {
			List listPosSet = new ArrayList(posSet);
			for (int i = 0; i < oligoObjArrList.length; i++) {
				// one dimensional
				List oogg = oligoObjArrList[i];
				for (int j = 0; j < oogg.size(); j++) {
					TaqMan taqObj = (TaqMan) oogg.get(j);
					if (taqObj != null) {
						int refSeqPos = ((Integer) listPosSet.get(i))
								.intValue();  
						
						taqObj
								.setMinimalSetProbeIDMap(getModifiedMap(
										(TreeMap) inSeqPoInMinSet
												.get(new Integer(refSeqPos)),
										(int[][]) seqNoMatrixMap.get(new Integer(refSeqPos)),
										j, refSeqPos, seqNoMatrixMap));
					}
				}
			}
		}

		else if (itsOligoType == PROBE_TYPE) {
			List listPosSet = new ArrayList(posSet);
			for (int i = 0; i < oligoObjArrList.length; i++) {
				// one dimensional
				List oogg = oligoObjArrList[i];
				for (int j = 0; j < oogg.size(); j++) {
					Probe probeObj = (Probe) oogg.get(j);
					if (probeObj != null) {
						int refSeqPos = ((Integer) listPosSet.get(i))
								.intValue();
						probeObj
								.setMinimalSetProbeIDMap(getModifiedMap(
										(TreeMap) inSeqPoInMinSet
												.get(new Integer(refSeqPos)),
										(int[][]) seqNoMatrixMap.get(new Integer(refSeqPos)),
										j, refSeqPos, seqNoMatrixMap));
					}

				}
			}
		}

	}

	/**
	 * For each set number holding refSeqPos, maps it to the 1-based column of this row's first 1
	 * inside that set's joined matrix.
	 */
	private Map getModifiedMap(Map originalMap, int[][] bitMatrix,
			int indexInBitMatrix, int refSeqPos, Map seqNoMatrixMap) {
		Map modifiedMap = new TreeMap();
		for (Iterator iter = originalMap.keySet().iterator(); iter.hasNext();) {
			int aSetPos = ((Integer) iter.next()).intValue();
			// get the position in the new re-ordered set
			int newPosition = getNewPosition(refSeqPos, aSetPos,
					((Integer) originalMap.get(new Integer(aSetPos)))
							.intValue(), indexInBitMatrix, bitMatrix,
					seqNoMatrixMap);
			modifiedMap.put(new Integer(aSetPos), new Integer(newPosition));
		}

		return modifiedMap;
	}

	private int getNewPosition(int refSeqPos, int setNoN, int sqoInMAX,
			int indexInBitMatrix, int[][] bitMatrix, Map seqNoMatrixMap) {

		// the set conyaining the input is the original set, not emodified one
		// so get the sequence position counting advanced number of input
		// sequences

		int[] originalSet = (int[]) itsMinimalSetList.get(setNoN);
		// start counting
		int orgSqPo = 1;

		// count until sequence is found
		for (int i = 0; i < originalSet.length; i++) {

			if (originalSet[i] != refSeqPos)
				orgSqPo += ((int[][]) seqNoMatrixMap.get(new Integer(
						originalSet[i])))[0].length;
			else
				break;
		}
		// now the sequence number is there count until the orgSqPo matches the
		// bitMatrix
		for (int j = 0; j < bitMatrix[indexInBitMatrix].length; j++) {
			// If the row has no 1, all its zeros are counted and the result points just past this
			// position's columns.
			if (bitMatrix[indexInBitMatrix][j] != 0)
				break;
			else
				orgSqPo++;
		}

		return orgSqPo;

	}

	/**
	 * Gives every non-null object of the column the same list of set numbers.
	 */
	private void setColsTQMinimalSetList(List oligoObjectList,
			List setOfMinimalSets) {
		if (itsOligoType == TAQMAN_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				TaqMan taqObj = (TaqMan) oligoObjectList
						.get(i);
				if (taqObj != null)
					taqObj.setMinimalSetList(setOfMinimalSets);
			}
		} else if (itsOligoType == BEACON_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				Beacon beaconObj = (Beacon) oligoObjectList
						.get(i);
				if (beaconObj != null)
					beaconObj.setMinimalSetList(setOfMinimalSets);
			}
		} else if (itsOligoType == PROBE_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				Probe probeObj = (Probe) oligoObjectList.get(i);
				if (probeObj != null)
					probeObj.setMinimalSetList(setOfMinimalSets);
			}
		}
	}

	

	/**
	 * Entry i of itsPrimerIndexSetList goes to the object of row i, so the entries must be
	 * TreeSets.
	 */
	private void setColsTQPrimerPairSet(List oligoObjectList) {
		if (itsOligoType == TAQMAN_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				TaqMan taqObj = (TaqMan) oligoObjectList
						.get(i);
				if (taqObj != null)
					taqObj
							.setPrimerIndexSet((TreeSet) this.itsPrimerIndexSetList
									.get(i));
			}
		} else if (itsOligoType == BEACON_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				Beacon beaconObj = (Beacon) oligoObjectList
						.get(i);
				if (beaconObj != null)
					beaconObj
							.setPrimerIndexSet((TreeSet) this.itsPrimerIndexSetList
									.get(i));
			}
		} else if (itsOligoType == PROBE_TYPE) {
			for (int i = 0; i < oligoObjectList.size(); i++) {
				Probe probeObj = (Probe) oligoObjectList.get(i);
				if (probeObj != null)
					probeObj.setPrimerIndexSet((TreeSet) this.itsPrimerIndexSetList
							.get(i));
			}
		}
	}

	/**
	 * Builds arrLength lists but fills them only for rows whose index set is non-empty. count
	 * advances once per such row, packing the lists. Each index in a set is used directly as a
	 * position in itsPPObjListArr[i].
	 */
	private List[] getPPBasesListArr(int[] colArr, int arrLength) {
		// list of list; each list will be for one input seq
		ArrayList[] pPairObjBasesListArr = new ArrayList[arrLength];
		for (int i = 0; i < pPairObjBasesListArr.length; i++) {
			pPairObjBasesListArr[i] = new ArrayList();
		}
		int count = 0;
		for (int i = 0; i < colArr.length; i++) {
			Set set = (TreeSet) itsPrimerIndexSetList.get(i);
			if (set.size() != 0) {
				for (Iterator iter = set.iterator(); iter.hasNext();) {
					int primerIndex = ((Integer) iter.next()).intValue();
					PrimerPair pPairObj = (PrimerPair) itsPPObjListArr[i]
							.get(primerIndex);
					String searhStr = pPairObj.getSensePrimer().getBases() + ";"
							+ pPairObj.getAntiSensePrimer().getBases();
					pPairObjBasesListArr[count].add(searhStr);
				}
				count++;
			}
		}

		return pPairObjBasesListArr;
	}

	/**
	 * Must be set before findCommonPrimers to take effect.
	 */
	public void setDesignPrimerOption(int itsDesignPrimerOption) {
		this.itsDesignPrimerOption = itsDesignPrimerOption;
	}

}
