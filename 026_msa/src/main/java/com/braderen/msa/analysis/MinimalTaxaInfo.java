/*
 * Holds one candidate set of column indexes, the number of sequences it identifies and optional
 * per-column sums, and orders such candidates so that higher counts come first and, at equal
 * counts, smaller sets come first. addIndex keeps the index array sorted, and isAlreadyPresent's
 * binary search depends on that.
 */
package com.braderen.msa.analysis;

import java.util.Arrays;

public class MinimalTaxaInfo implements Comparable {
	
	public int[] itsIndexesArr;
	public int itsMaxSeqIdentified;
	public int[] itsColSumArr;
	
	public MinimalTaxaInfo(int aMaxSeqIdentified, int[] aIndexesArr){
		itsMaxSeqIdentified = aMaxSeqIdentified;
		itsIndexesArr = aIndexesArr;
	}
	
	public MinimalTaxaInfo(int aMaxSeqIdentified, int[] aIndexesArr, int[] aColSumArr){
		itsMaxSeqIdentified = aMaxSeqIdentified;
		itsIndexesArr = aIndexesArr;
		itsColSumArr = aColSumArr;
	}
	
	/**
	 * Binary search gives a correct answer only while itsIndexesArr is sorted ascending; addIndex
	 * sorts it, but the constructors and setIndexesArr store the array as given.
	 */
	public boolean isAlreadyPresent(int index){
		if(Arrays.binarySearch(itsIndexesArr,index) > -1){
			return true;
		}
		return false;
	}
	
	/**
	 * Duplicates are kept, so an index already present ends up twice in the array.
	 */
	public void addIndex(int index){
		int[] tempArr = new int[itsIndexesArr.length + 1];
		//		 copy all into temp array
		for(int i = 0 ; i< itsIndexesArr.length;i++){
			tempArr[i] = itsIndexesArr[i];
		}
		tempArr[tempArr.length -1] = index;
		itsIndexesArr = tempArr;
		Arrays.sort(itsIndexesArr);
	}
	
	/**
	 * Returns 0 only when the count, the length and every index all match.
	 */
	public int compareTo(Object obj){
		MinimalTaxaInfo lMinimalTaxaInfo = (MinimalTaxaInfo)obj;
		if(itsMaxSeqIdentified == lMinimalTaxaInfo.itsMaxSeqIdentified){
			if(itsIndexesArr.length == lMinimalTaxaInfo.itsIndexesArr.length){
				if(Arrays.equals(itsIndexesArr,lMinimalTaxaInfo.itsIndexesArr)){
					return 0;
				}
				else{
					return 1;
				}
			}
			else if(itsIndexesArr.length > lMinimalTaxaInfo.itsIndexesArr.length){
				return 1;
			}
			else{
				return -1;
			}
		}
		else if(itsMaxSeqIdentified < lMinimalTaxaInfo.itsMaxSeqIdentified){
			return 1;
		}
		return -1;
	}
	public String toString(){
		String s = "\t"+itsIndexesArr.length + "\t";
		for(int i=0; i<itsIndexesArr.length; i++){
			s += " " + itsIndexesArr[i];
		}
		// For count 7 and indexes {1,4,9} this gives "\n7\t\t3\t 1 4 9".
		s = "\n"+ itsMaxSeqIdentified + "\t"+s;
		return s;
	}
	public int[] getIndexesArr(){
		return itsIndexesArr;
	}
	public void setIndexesArr(int[] aIndexesArr){
		itsIndexesArr = aIndexesArr;
	}
	public int getMaxSeqIdentified(){
		return itsMaxSeqIdentified;
	}
	public void setMaxSeqIdentified(int aMaxSeqIdentified){
		itsMaxSeqIdentified = aMaxSeqIdentified;
	}
	public int[] getColSumArr(){
		return itsColSumArr;
	}
	public void setColSumArr(int[] aColSumArr){
		itsColSumArr = aColSumArr;
	}
}
