/*
 * Mutable record of one selected group row: a name, a status or search-type path string, a Float
 * rating, set and group numbers, and an int table index. The constructor fills all six fields, and
 * each field has its own setter and getter with no checks.
 */
package com.braderen.common.multiplex.data;

public class SelectedMuxGroupInfo
{
	private String itsGroupName;
	private String itsGroupStatusSearchType; //set path of status or search type 
	/**
	 * The rating, group number and set number are boxed and may be null, unlike the int table
	 * index, so callers that unbox their getters must check for null first.
	 */
	private Float itsGroupRating;
	private Integer itsGroupNo; 
	private Integer itsSetNo; 
	private int itsTableIndex;
	
	/**
	 * The argument order differs from the field order because SetNo comes before GroupNo, so
	 * swapping the two Integer arguments compiles without error and mixes up set and group.
	 */
	public SelectedMuxGroupInfo(String GroupName,String GroupStatusSearchType,Float Rating,Integer SetNo,Integer GroupNo,int TableIndex)
	{
		this.itsGroupName = GroupName;
		this.itsGroupStatusSearchType = GroupStatusSearchType;
		this.itsGroupRating = Rating;
		this.itsSetNo = SetNo;
		this.itsGroupNo = GroupNo;
		this.itsTableIndex = TableIndex;
	}
	
	public void setGroupName(String GroupName) 
	{
		this.itsGroupName = GroupName;
	}
	public String getGroupName() 
	{
		return itsGroupName;
	}
	
	public void setGroupStatusSearchType(String GroupStatusSearchType) 
	{
		this.itsGroupStatusSearchType = GroupStatusSearchType;
	}
	public String getGroupStatusSearchType() 
	{
		return itsGroupStatusSearchType;
	}
	
	public void setGroupRating(Float Rating) 
	{
		this.itsGroupRating = Rating;
	}
	public Float getGroupRating() 
	{
		return itsGroupRating;
	}
	
	public void setGroupNo(Integer GroupNo) 
	{
		this.itsGroupNo = GroupNo;
	}
	public Integer getGroupNo() 
	{
		return itsGroupNo;
	}
	
	public void setSetNo(Integer SetNo) 
	{
		this.itsSetNo = SetNo;
	}
	public Integer getSetNo() 
	{
		return itsSetNo;
	}
	
	public void setTableIndex(int TableIndex) 
	{
		this.itsTableIndex = TableIndex;
	}
	public int getTableIndex() 
	{
		return itsTableIndex;
	}


	
	
}
