package com.braderen.common.pamarray.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p><font face=Arial size=-2><b>Class Description :</b></font></p>  
 * <ul>
 * <li><font face=Arial size=-2>This class provide facility to store information related to a master set of PamArrayAnalysis.</font></li>
 * </ul>
 */

public class PamArrayMasterSetInfo{
	
	/**
	 * A <CODE>integer</CODE> value represents the set no. 
	 */
	
	private int itsMSetNo = -1;
	
	/**
	 * A <CODE>integer</CODE> value represents the next set no. 
	 */
	
	private int itsNextSetNo = -1;
	
	/**
	 * A <CODE>String</CODE> value represents the master set name. 
	 */
	
	private String itsMSetName;
	
	/**
	 * A <CODE>integer</CODE> value represents the set type. 
	 */
	
	private int itsSetType;

	/**
	 * A <CODE>List</CODE> objects represents the list of all Mutations associated to a master Set.
	 */
	
	private List itsSeqList = new ArrayList();
	
	/**
	 * A <CODE>Map</CODE> objects represents the Mutation as key and that Mutation status.
	 */
	
	private Map itsSeqStatusMap = new HashMap();		
	
	/**
	 * A <CODE>Map</CODE> objects represents the Mutation as key and the actual position of Mutation.
	 */
	
	private Map itsSeqMutationMap = new HashMap();
	
	/**
	 * A <CODE>List</CODE> objects represents the list of all sets associated to a master Set.
	 */
	
	private List itsSetList = new ArrayList();
	
	/**
	 * A <CODE>integer</CODE> value represents the Sequence count. 
	 */

	private int itsSeqCount;
	
	/**
	 * This method sets the set no.
	 * @param aSetNo is <code>int</code> value to set into it's set no.
	 * @param aNextSetNo is <code>int</code> value to set into next set no.
	 */
	
	public void setMSetNo(int aSetNo,int aNextSetNo){
		// The master set number and the next set number are always set together; createSet later
		// draws from and advances the next set number.
		itsMSetNo = aSetNo;
		itsNextSetNo = aNextSetNo;
	}
	
	/**
	 * This method returns set no.
	 * @return a <code>int</code> value.
	 */
	
	public int getMSetNo(){
		// This stays -1 until setMSetNo is called.
		return itsMSetNo;
	}
	
	/**
	 * This method sets the Set Name.
	 * @param aSeqName is <code>String</code> value to set into it's set name.
	 */
	
	public void setMSetName(String aSeqName){
		itsMSetName =  aSeqName;
	}
	
	/**
	 * This method returns the Set Name.
	 * @return a <code>String</code> value.
	 */
	
	public String getMSetName(){
		return itsMSetName;
	}
	
	/**
	 * This method sets the set type(like target, autocontrol,mix).
	 * @param aSetType is <code>int</code> value to set the set type.
	 */
	
	public void setSetType(int aSetType){
		itsSetType = aSetType;
	}
	
	/**
	 * This method returns the set type(like target,autocontrol,mix).
	 * @return a <code>int</code> value returns the set type.
	 */
	
	public int getSetType(){
		return itsSetType;
	}
	
	/**
	 * This method sets the value of itsSeqCount .
	 * @param aSeqCount is <code>int</code> value to set into itsSeqCount.
	 */
	
	public void setSeqCount(int aSeqCount){
		itsSeqCount = aSeqCount;
	}
	
	/**
	 * This method sets itsSeqCount to the size of the sequence list.
	 */
	
	public void setSeqCount(){
		// This takes a snapshot of the list size. A later change to the list is not reflected in
		// itsSeqCount.
		itsSeqCount = itsSeqList.size();
	}
	
	/**
	 * This method returns the size of the sequence list.
	 * @return a <code>int</code> value returns the size of the sequence list.
	 */
	
	public int getSeqCount(){
		// This returns the live list size, not itsSeqCount, so a value given to either setSeqCount
		// overload never shows up here.
		return itsSeqList.size();
	}
	
	/**
	 * This method returns the mutation map.
	 * @return a <code>Map</code> value returns the mutation map.
	 */
	
	public Map getSeqMutationMap(){
		// The live map is returned, so caller edits change this object's state directly.
		return itsSeqMutationMap;
	}
	
	/**
	 * This method sets sequence list.
	 * @param aSeqList is <code>List</code> value to set into it's sequence list.
	 */
	
	public void setSeqList(List aSeqList){
		// The list is kept by reference rather than copied, and getSeqCount follows this list from
		// now on.
		itsSeqList = aSeqList;
	}
	
	/**
	 * This method returns sequence list.
	 * @return a <code>List</code> value.
	 */
	
	public List getSeqList(){
		return itsSeqList;
	}

	/**
	 * This method returns the mutation status map.
	 * @return a <code>Map</code> value returns the mutation status map.
	 */
	
	public Map getSeqStatusMap(){
		// The live map is returned, so caller edits change this object's state directly.
		return itsSeqStatusMap;
	}
			
	/**
	 * This method creates sets.
	 * @param aSetCount is <code>int</code> value to create sets.
	 * @param aSetNo is <code>int</code> value to set into first set no.
	 */
	
	public void createSets(int aSetCount, int aSetNo){
		// Any sets already in the list are discarded and replaced by a new list.
		itsSetList = new ArrayList();
		for(int count=0; count< aSetCount; count++){
			// Set numbers are consecutive from aSetNo: createSets(3, 10) makes sets 10, 11 and 12.
			// itsNextSetNo is left unchanged.
			PamArraySet set = new PamArraySet(aSetNo++);
			itsSetList.add(set);
		}
	}

	/**
	 * This method creates a set with the next set no and adds it to the set list.
	 * @return a <code>PamArraySet</code> value returns the created set.
	 */
	
	public PamArraySet createSet(){
		// The set takes the current next number and the counter then moves up by one. If the
		// counter is 5, the set gets 5 and the counter becomes 6; if setMSetNo was never called,
		// the first set gets -1.
		PamArraySet set = new PamArraySet(itsNextSetNo++);
		itsSetList.add(set);
		return set;
	}
		
	/**
	 * This method returns the set list.
	 * @return a <code>List</code> value.
	 */
	
	public List getSetList(){
		return itsSetList;
	}
	
	/**
	 * This method returns master set info in a <code>String</code> value.
	 * @return a <code>String</code> value returns master set info.
	 */
	
	public String toString(){ 
		// Sequence count, set type and the set numbers are left out of this text.
		StringBuffer buf = new StringBuffer();
		buf.append(" itsSeqList  "+ itsSeqList);
		buf.append(" itsSeqMutationMap "+ itsSeqMutationMap);
		buf.append(" itsSeqStatusMap "+ itsSeqStatusMap);
		buf.append("\n itsSetList "+itsSetList);
		return buf.toString();
	}
	
	/**
	 *  This class provide facility to store the information of set,present in mastersets.
	 */
	
	public class PamArraySet{	               
	/**
	 * A <CODE>boolean</CODE> value represents set is checked or not.
	 */
	
    private boolean isChecked;
    
	/**
	 * A <CODE>String</CODE> value represents Search Status of the set.
	 */	
	
    private String itsSearchStatus;
    
	/**
	 * A <CODE>float</CODE> value represents probe quality rating.
	 */	
	
    private float itsRating;
    
	/**
	 * A <CODE>integer</CODE> value represents probe set No.
	 */

    private int itsSetNo;
    
	/**
	 * A <CODE>Map</CODE> objects represents filter name  as a key,ProbeSearch Identifire as the value.
	 */
	
    private Map itsResultMap = new HashMap();
    
	/**
	 * This is constructor of class.
	 */
	
	public PamArraySet(int aSetNo){
		// This is an inner (non-static) class, so each set holds a reference to the master set
		// that created it.
		itsSetNo = aSetNo;
	}
	
	/**
	 * This method returns probe search status of set.
	 * @return a <code>String</code> value returns probe search status .
	 */
	
	public String getSearchStatus(){
		return itsSearchStatus;
	}
	
	/**
	 * This method returns isChecked.
	 * @return a <code>boolean</code> value returns isChecked.
	 */
	
	public boolean isChecked(){
		return isChecked;
	}
	
	/**
	 * This method returns itsSetNo.
	 * @return a <code>int</code> value returns value of the itsSetNo.
	 */
	
	public int getSetNo(){
		return itsSetNo;
	}
	
	/**
	 * This method returns itsResultMap.
	 * @return a <code>Map</code> value returns value of the itsResultMap.
	 */
	
	public Map getResultMap(){
		// The live map is returned, so caller edits change the set's results directly.
		return itsResultMap; 
	}
	
	/**
	 * This method sets probe search status of set.
	 * @param aSearchStatus is <code>String</code>  value to set search status of set.
	 */
	
	public void setSearchStatus(String aSearchStatus){
		itsSearchStatus = aSearchStatus;
	} 
	
	/**
	 * This method sets isChecked.
	 * @param aChecked is <code>boolean</code>  value to set isChecked.
	 */
	
	public void setChecked(boolean aChecked){
		isChecked = aChecked;
	} 
	
	/**
	 * This method sets itsSetNo.
	 * @param aSetNo is <code>int</code>  value to set itsSetNo.
	 */
	
	public void setSetNo(int aSetNo){
		itsSetNo = aSetNo;
	} 
	
	/**
	 * This method sets itsResultMap.
	 * @param aResultMap is <code>Map</code>  value to set itsResultMap.
	 */
	
	public void setResultMap(Map aResultMap){
		// The map is kept by reference rather than copied.
		itsResultMap = aResultMap;
	} 
	
	/**
	 * This method sets probe rating.
	 * @param aRating is <code>float</code>  value to set probe rating.
	 */
	
	public void setRating(float aRating){
		itsRating = aRating;
	} 
	
	/**
	 * This method returns probe rating.
	 * @return a <code>float</code> value returns probe rating.
	 */
	
	public float getRating(){
		return itsRating;
	}
	
	/**
	 * This method returns Set statuses in a <code>String</code> value.
	 * @return a <code>statuses</code> in value returns Set statuses in a <code>String</code> in String format.
	 */
	
	public String toString(){
		// The rating is left out of this text.
		StringBuffer buf = new StringBuffer();
		buf.append("itsSetNo  "+ itsSetNo);
		buf.append(" itsSearchStatus "+ itsSearchStatus);
		buf.append("  isChecked "+ isChecked);
		buf.append("\n  itsResultMap "+itsResultMap);
		
		return buf.toString();
	} 
}
	/**
	 * This method returns the value of the setNo.
	 * @return a <code>int</code> value returns the value of the setNo.
	 */
	
	public int getSetNo(){
		// With no sets, this returns the master set number; otherwise it returns the number of the
		// first set in the list.
		int setNo;
		if(itsSetList.size() == 0)
			setNo=itsMSetNo;
		else
			setNo =((PamArraySet) itsSetList.get(0)).getSetNo();
		return setNo;
	} 

}
