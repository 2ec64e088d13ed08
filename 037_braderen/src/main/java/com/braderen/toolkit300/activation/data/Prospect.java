package com.braderen.toolkit300.activation.data;

import java.io.Serializable;

/**
 * This class defines all the variables and methods for the  Prospect class.
 * It stores the data about the prospect.
 */
public class Prospect implements Serializable {

	/**
	 * No-argument constructor, so the object can be created empty and filled through setters. All
	 * String fields start as "".
	 */
	public Prospect() {}

	/**
	 * Main constructor to create the prospect object
	 * @param theFName FName of the customer
	 * @param theLName LName of the customer
	 * @param theMailID E-Mail ID of the customer
	 * @param thePhone Phone number of the customer
	 * @param theCountry Country of the customer
	 * @param theComputerName
	 */
	public Prospect( String theFName, String theLName, String theMailID, int thePhone, int theCountry, String theComputerName ) {
		this.itsFName   = theFName;
		this.itsLName   = theLName;
		this.itsEMailID1 = theMailID;
		// Only names, first e-mail and country are set. Everything else keeps its declared
		// default.
		this.itsCountry = theCountry;
	} //Prospect


	//Title variable and the getters and setter.
	/** Used for storing and getting the Title of the applicant */
	private String itsTitle = "";

	/**
	 * Set the Title of the customer
	 * @param theTitle String
	 */
	public void setTitle( String theTitle ) {
		this.itsTitle = theTitle;
	}

	/**
	 * Get the Title of the customer
	 * @return  String
	 */
	public String getTitle() {
		return this.itsTitle;
	}

//FName variable & its getter and setter
	/** Used for storing and getting FName of the applicant */
	private String itsFName = "";

	/**
	 * Set the First name of the customer
	 * @param theFName  String
	 */
	public void setFirstName( String theFName ) {
		this.itsFName = theFName;
	}

	/**
	 * Get the First name of the customer
	 * @return String
	 */
	public String getFirstName() {
		return this.itsFName;
	}

//Last name varaible and its getter and setter
	/** Used for storing and getting LName of the applicant */
	private String itsLName = "";

	/**
	 * Set the Last name of the customer
	 * @param theLName String
	 */
	public void setLastName( String theLName ) {
		this.itsLName = theLName;
	}

	/**
	 * Get the Last Name of the customer
	 * @return String
	 */
	public String getLastName() {
		return this.itsLName;
	}

//EMailID variables and getters & setter
	/** Used for storing and getting Email ID of the applicant */
	private String itsEMailID1 = "";

	public void setEMailID1( String theEMailID ) {
		this.itsEMailID1 = theEMailID;
	}

	public String getEMailID1() {
		return this.itsEMailID1;
	}

	/** Used for storing and getting Email ID of the applicant */
	private String itsEMailID2 = "";

	public void setEMailID2( String theEMailID ) {
		this.itsEMailID2 = theEMailID;
	}

	public String getEMailID2() {
		return this.itsEMailID2;
	}

//Country Code Variable and getters & setter
	/** Used for storing and getting Country Code of the applicant */
	private String itsCountryCode1 = "";


	public void setCountryCode1( String theCCode ) {
		this.itsCountryCode1 = theCCode;
	}

	public String getCountryCode1() {
		return this.itsCountryCode1;
	}

//STD and getters & setter
	private String  itsSTDCode1 = "";

	public void   setSTDCode1( String theSTDCode ) {
		this.itsSTDCode1 = theSTDCode;
	}

	public String getSTDCode1() {
		return this.itsSTDCode1;
	}

//Exnstension
	private String itsExtension1 = "";

	public void  setExtension1( String theExtension ) {
		this.itsExtension1 = theExtension;
	}

	public String getExtension1() {
		return this.itsExtension1;
	}

//Phone Number and getters & setter
	private String itsPhoneNum1 = "";

	public void setPhoneNum1( String thePhoneNum ) {
		this.itsPhoneNum1 = thePhoneNum;
	}

	public String getPhoneNum1() {
		return this.itsPhoneNum1;
	}


	//phone functions to make handling easier.

	/**
	 * Concatenates the attributes of phone and returns a String value i.e. number
	 * Used for the Usability of phone numbers in a single variable
	 * @return String Concatenates all the phone attributes and aligns it in
	 *		 right order and creates it as a phone number
	 */
	public String getPhone1(){
		// Blank parts keep their separators, so a prospect with no phone data yields "---".
		// Prospect has no parser to split the string back, so the parts must be set one by one.
		String aPhone = getCountryCode1() + "-" + getSTDCode1() + "-" + getPhoneNum1() + "-" + getExtension1();
		return aPhone;
	}


//Country variable, setters and getters
	private int		itsCountry = 136;

	/**
	 * Set the Country code of the applicant
	 * @param theCountry Integer value of the country code
	 */
	public void setCountry( int theCountry ) {
		this.itsCountry = theCountry;
	}

	/**
	 * Get the Country code of the applicant
	 * @return int
	 */
	public int getCountry() {
		return this.itsCountry;
	}

//Institution variable, setter and getter
	private String itsInstitution = "";

	/**
	 * Set the Institution name
	 * @param theInst string value of Institution name of a customer
	 */
	public void setInstitution( String theInst ) {
		this.itsInstitution = theInst;
	}

	/**
	 * Get the name of the Institution
	 * @return String Institution name of a customer
	 */
	public String getInstitution() {
		return this.itsInstitution;
	}

//Deoaprtment variable, setter and getter
	private String itsDept = "";

	/**
	 * Set the Department name of the applicant
	 * @param theDept
	 */
	public void setDepartment( String theDept ) {
		this.itsDept = theDept;
	}

	/**
	 * Get the Department name of the applicant
	 * @return String
	 */
	public String getDepartment() {
		return this.itsDept;
	}

	//City Name variable, setter and getter
	private String itsCity = "";

/**
 * Set the City name of the applicant
 * @param theCity String
 */
public void setCity( String theCity ) {
  this.itsCity = theCity;
}

/**
 * Get the City name of the applicant
 * @return String
 */
public String getCity() {
  return this.itsCity;
}

//State Name variable, setter and getter
	private String itsState = "";

	public void setState( String theState ) {
	 this.itsState = theState;
	}

	public String getState() {
		return this.itsState;
	}



	//Technology Name variable, setter and getter
	private String itsTech = "";

	public void setTechnology( String theTech ) {
		this.itsTech = theTech;
	}

	public String getTechnology() {
		return this.itsTech;
	}

	//Machine ID of the prospect
	private String itsMachineID = "";

	public String getMachineID(){
		return this.itsMachineID;
	}

	public void setMachineID( String theMachineID ){
		this.itsMachineID = theMachineID;
	}

	/**
	 * Only Prospect has this field. Customer has no matching value to copy it into.
	 */
	private String itsHowHeard = "";

	public String getHowHeard() {
		return this.itsHowHeard;
	}

	public void setHowHeard( String theHowHeard) {
		this.itsHowHeard = theHowHeard;
	}

	/** String equivalent of the class
	 * @return String  equivalent of the class
	 */
	public String toString(){
    	// Unlike Customer's toString, this starts with a space and leaves out the country, state,
    	// institution, department and machine ID. StringBuffer prints null fields as "null"
    	// instead of throwing.
    	StringBuffer aaBuffer = new StringBuffer();
		aaBuffer.append( " Title:" );
		aaBuffer.append( itsTitle );
		aaBuffer.append( " FName:" );
		aaBuffer.append( itsFName );
		aaBuffer.append( " L Name:" );
		aaBuffer.append( itsLName );
		aaBuffer.append( " email1:" );
		aaBuffer.append( itsEMailID1 );
		aaBuffer.append( " email2:" );
		aaBuffer.append( itsEMailID2 );
		aaBuffer.append( " Countrycode1:" );
		aaBuffer.append( itsCountryCode1 );
		aaBuffer.append( " std code1:" );
		aaBuffer.append( itsSTDCode1 );
		aaBuffer.append( " Phone No1:" );
		aaBuffer.append( itsPhoneNum1 );
		aaBuffer.append( " ext1:" );
		aaBuffer.append( itsExtension1 );
		aaBuffer.append( " City: " );
		aaBuffer.append( itsCity );
		aaBuffer.append( " Techno:" );
		aaBuffer.append( itsTech );
    	aaBuffer.append( " How Heard : " );
    	aaBuffer.append( itsHowHeard );

		return aaBuffer.toString();
}

}
