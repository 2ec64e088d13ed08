/*
 * Mutable record pairing a master set number and name with a set number, rating and table index,
 * filled either by the five-argument constructor or by the setters.
 */
package com.braderen.mlpa.data;

/**
 * 
 * Stores detail of the MLPA sets selected by the user in 
 * the MLPA selection panel to complete the experiment.
 *
 */
public class SelectedMLPASetInfo {
	private int itsMasterSetNo;
	private int itsSetNo;
	private String itsMasterSetName;
	private float itsSetRating;
	/**
	 * Package-visible, unlike the other fields, so classes in this package can read it directly.
	 */
	int itsTableIndex;

	public SelectedMLPASetInfo()
	{

	}
	public SelectedMLPASetInfo(int masterSetNo, String masterSetName, int setNo, float rating, int tableIndex)
	{
		this.itsMasterSetNo = masterSetNo;
		this.itsMasterSetName = masterSetName;
		this.itsSetNo = setNo;
		this.itsSetRating = rating;
		this.itsTableIndex = tableIndex;
	}
	
	public void setMasterSetNo(int masterSetNo){
		itsMasterSetNo=masterSetNo;
	}
	
	public int getMasterSetNo(){
		return itsMasterSetNo;
	}

	public void setSetNo(int setNo){
		itsSetNo=setNo;
	}
	
	public int getSetNo(){
		return itsSetNo;
	}
	
	public void setSetName(String setName){
		// Writes the master set name, which getMasterSetName returns; no separate set name is
		// stored.
		itsMasterSetName=setName;
	}
	
	public String getMasterSetName(){
		return itsMasterSetName;
	}
	
	public void setRating(float setRating){
		itsSetRating = setRating;
	}
	
	public float getRating(){
		return itsSetRating;
	}
	public void setTableIndex(int tableIndex)
	{
		itsTableIndex = tableIndex;
	}
	public int getTableIndex()
	{
		return itsTableIndex;
	}
}
