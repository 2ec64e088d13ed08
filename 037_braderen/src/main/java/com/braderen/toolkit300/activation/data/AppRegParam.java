package com.braderen.toolkit300.activation.data;

import com.braderen.toolkit300.activation.Application;

import java.util.HashMap;

/**
 * A simple parameter class which is used to ask the servlet.
 * This way if name and field changed communicated from one place will be kept
 * 
 *
 */
public class AppRegParam{
	private String itsRegNum = "", itsEMailId = "";
	
	public AppRegParam(){}
	
	/**
	 * Set the registration number
	 * @param theRegNum
	 */
	public void setRegNum(String theRegNum){
		itsRegNum = theRegNum;
	}
	
	/**
	 * Retuen a string which can be used as registration number
	 * @return 
	 */
	public String getRegNum(){
		return itsRegNum;
	}
	
	/**
	 * Set the email id of customer
	 * @param theMailID
	 */
	public void setEMailID(String theMailID){
		itsEMailId = theMailID;
	}
	
	/**
	 * return the email id of customer
	 * @return
	 */
	public String getEMailID(){
		return itsEMailId;
	}
	
	/**
	 * Is a principal investigator
	 */
	private boolean isPI = false;
	
	/**
	 * is this user a principal investigator
	 * @return
	 */
	public boolean isPI(){ return isPI;}
	
	/**
	 * set the parameter which determine that user is PI or not
	 * @param thePI
	 */
	public void setPI(boolean thePI){ isPI = thePI;}
	
	/**
	 * E-mail id of principal investigator
	 */
	private String itsPIMailID = "";
	/**
	 * set the principal investigator mail id
	 * @param thePIMailID
	 */
	public void setPIEMailID(String thePIMailID){
		itsPIMailID = thePIMailID;
	}
	
	/**
	 * Return the principal investigator mail id
	 * @return
	 */
	public String getPIEMailID(){
		return itsPIMailID;
	}
	
	/**
	 * Name of the computer
	 */
	private String itsComputerName = "";
	/**
	 * set the computer name
	 * @param theCompName
	 */
	public void setComputerName(String theCompName){
		itsComputerName = theCompName;
	}
	
	/**
	 * get the name of computer
	 * @return
	 */
	public String getComputerName(){
		return itsComputerName;
	}
	
	
	private String itsRelationWithPI = "PI";
	/**
	 * Return the string description of relationshp of user with PI
	 * @return
	 */
	public String getRelationWithPI(){ return itsRelationWithPI;}
	/**
	 * Set the string description of the relationship
	 * @param theRelation
	 */
	public void setRelationWithPI(String theRelation){ itsRelationWithPI = theRelation;}
	
	/**
	 * Return a hashmap which can be used by servlet connection utility
	 * @return
	 */
	public HashMap getQueryParam(){
		HashMap aMap = new HashMap();
		aMap.put("RegNo", itsRegNum);
		
		if(isPI()){
			aMap.put("RegReqType", "1");
		}else{
			aMap.put("RegReqType", "2");
		}
		
		aMap.put("ComputerName", getComputerName());
		aMap.put("PIEmail", getPIEMailID());
		aMap.put("STEmail", getEMailID());
		aMap.put("BatchNo", Application.PROD_INFO_HASHMAP.get("BatchNo"));
		return aMap;
	}
	
	public String toString(){
		return "Registration Num "+itsRegNum+"\tisPI:"+isPI()+"\tEmail ID "+itsEMailId+
				"\t PI Email ID "+itsPIMailID+
				"\t Computer Name:"+itsComputerName +"\t relationShip:"+itsRelationWithPI;
	}
}
