/*
 * Groups one master set: its number, its name, its list of sequences, a mutation map, and the list
 * of NEATSet objects created under it. Sets get their numbers in one of two ways. createSets gives
 * a whole block of numbers in a row, and createSet takes the next value of a counter that
 * setMSetNo resets to zero. Each set copies the master number when it is created. The collections
 * use raw types, so callers must cast what they read out, as getSetNo does. Unlike the other data
 * classes, this class is not Serializable.
 */
package com.braderen.neat.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NEATMasterSetInfo {
	/**
	 * -1 means no master number has been given yet, and getSetNo returns it when there are no
	 * sets.
	 */
	private int itsMSetNo = -1;
	private String itsMSetName;
	private List itsSeqList = new ArrayList();
	private int itsSeqCount;
	private Map itsSeqMutationMap = new HashMap();
	private List itsSetList = new ArrayList();
	/**
	 * This counter is increased before each use, so after a reset the first set from createSet
	 * gets number 1.
	 */
	private int itsNextSetNo = 0;

	/**
	 * Resets the set counter, so sets created after this start again at 1. Sets already in the
	 * list keep their old numbers and old master number.
	 */
	public void setMSetNo(int mSetNo){
		itsMSetNo = mSetNo;
		itsNextSetNo = 0;
	}
	public int getMSetNo(){
		return itsMSetNo;
	}

	public void setMSetName(String mSetName) {
		itsMSetName =  mSetName;
	}

	public String getMSetName() {
		return itsMSetName;
	}

	/**
	 * This count is only stored here and in updateSeqCount. getSeqCount does not read it and
	 * returns the live list size instead.
	 */
	public void setSeqCount(int seqCount) {
		itsSeqCount =  seqCount;
	}
	
	public void updateSeqCount(){
		itsSeqCount = itsSeqList.size();
	}

	public int getSeqCount() { 
		return itsSeqList.size();
	}

	public Map getSeqMutationMap(){
		return itsSeqMutationMap;

	}
	/**
	 * Keeps the caller's list object itself, so later changes made through either reference are
	 * shared and getSeqCount reflects them.
	 */
	public void setSeqList(List seqList){
		itsSeqList = seqList;
	}
	public List getSeqList(){
		return itsSeqList;
	}

	/**
	 * Throws away the earlier sets and numbers the new ones in a row from firstSetNo. For example,
	 * 3 sets starting at 5 get numbers 5, 6 and 7. The createSet counter is left alone.
	 */
	public void createSets(int setCount, int firstSetNo){
		itsSetList = new ArrayList();
		for(int i = 0; i < setCount; i++){
			// The set keeps the master number as it is now, and a later setMSetNo call does not
			// change it.
			NEATSet set = new NEATSet(firstSetNo++, itsMSetNo);
			itsSetList.add(set);

		}
	}

	public NEATSet createSet(){
		// After setMSetNo, the first call here makes set 1 and the second makes set 2. Each new
		// set is added to the end of the list.
		NEATSet set = new NEATSet(++ itsNextSetNo, itsMSetNo);
		itsSetList.add(set);
		return set;
	}
	public List getSetList(){
		return itsSetList;
	}

	public String toString(){
		return new StringBuilder(" itsSeqList  ").append(itsSeqList).append(" itsSeqMutationMap ").append(itsSeqMutationMap).append("\n itsSetList ").append(itsSetList).toString();
	}
	
	/**
	 * With sets 5, 6 and 7 this returns 5, the number of the first set in the list. With no sets
	 * it returns the master number.
	 */
	public int getSetNo(){
		if(itsSetList.size() == 0){
			return  itsMSetNo;
		}
			
		return ((NEATSet)itsSetList.get(0)).getSetNo();
	}
	
	/**
	 * NEATSet is an inner, non-static class, so each instance is tied to an enclosing master-set
	 * object and is built through one, as createSets and createSet do.
	 */
	public class NEATSet{
		private String itsSearchStatus;
		private int itsSetNo;
		private int itsMSetNo = -1;
		private float itsRating;
		private int itsChecked = 0;
		private Map itsSeqStatusMap = new HashMap();
		private Map itsResultMap = new HashMap();
		
		public NEATSet(int setNo, int mSetNo){
			itsSetNo = setNo;
			itsMSetNo = mSetNo;
			
		}
		
		public String getSearchStatus() {
			return itsSearchStatus;
		}
		public int getChecked() {
			return itsChecked;
		}
		
		public int getSetNo() {
			return itsSetNo;
		}
		/**
		 * Only the master number changes here, and the set number stays as it is.
		 */
		public void setMSetNo(int mSetNo, int firstSetNo){
			itsMSetNo = mSetNo;
		}
		public int getMasterSetNo(){
			return itsMSetNo;
		}

		/**
		 * Returns the live map, so callers can fill it directly, and setResultMap swaps in a
		 * different map entirely.
		 */
		public Map getResultMap() {
			return itsResultMap;
		}

		public void setSearchStatus(String searchStatus) {
			this.itsSearchStatus = searchStatus;
		}
		public void setChecked(int checked) {
			this.itsChecked = checked;
		}
		
		public void setSetNo(int setNo) {
			this.itsSetNo = setNo;
		}
		
		public void setResultMap(Map resultMap) {
			this.itsResultMap = resultMap;
		}
		
		public void setRating(float rating) {
			this.itsRating = rating;
		} 
		public float getRating() {
			return itsRating;
		} 
		
		public Map getSeqStatusMap() {
			return itsSeqStatusMap;
		}
		/**
		 * Leaves out the rating, the master number and the status map.
		 */
		public String toString(){
			return new StringBuilder("itsSetNo  ").append(itsSetNo).append(" itsSearchStatus ").append(itsSearchStatus).append("  itsChecked ").append(itsChecked).append("\n  itsResultMap ").append(itsResultMap).toString();
		}
		
	}
}
