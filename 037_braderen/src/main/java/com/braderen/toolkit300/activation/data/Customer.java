package com.braderen.toolkit300.activation.data;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Serializable data holder for one registrant. All String fields default to "", so getters return
 * "" rather than null unless a setter stores null.
 */
public class Customer implements Serializable {

/** Constants used to set the status of the Registration
 */
	public static final int REGISTER = 0x00;
	public static final int DE_REGISTER = 0x01;

	/** Empty constructor to serialize the object
	 */
	public Customer() {
	}

/** Main constructor to create the customer object
 * @param theFName FName of the customer
 * @param theLName LName of the customer
 * @param theMailID E-Mail ID of the customer
 * @param thePhone Phone number of the customer
 * @param theCountry Country of the customer
 * @param theComputerName
 * @param theRegDate Date of the registration
 */
public Customer( String theFName, String theLName,
                 String theMailID, int thePhone,
                 int theCountry, String theComputerName,
                 Date theRegDate ) {
  // Only these six fields are set. thePhone is never stored, and the split phone fields keep their
  // "" defaults.
  itsFName = theFName;
  itsLName = theLName;
  itsEMailID1     = theMailID;
  itsCountry      = theCountry;
  itsComputerName = theComputerName;
  itsRegDate      = theRegDate;
}

//active ID
private String itsActiveID = "";

/** Get the active ID of the customer
 *
 * @return String
 */
public String getActiveID(){
   return itsActiveID;
}

/** Set the active ID of the customer
 *
 * @param theActID String
 */
public void setActiveID( String theActID  ){
   itsActiveID = theActID;
}


//is PI varaible and getters and setter.
private boolean isPI = false;

public boolean isPI(){
   return isPI;
}

public void setPI( boolean thePI ) {
   isPI = thePI;
}

//Title variable and the getters and setter.
/** Used for storing and getting the Title of the applicant
 *
 */
private String itsTitle = "";

/** Set the Title of the customer
 *
 * @param theTitle String
 */
public void setTitle( String theTitle ) {
  itsTitle = theTitle;
}

/** Get the Title of the customer
 *
 * @return String
 */
public String getTitle() {
  return itsTitle;
}


//Regstration status and getters and setter.
/** Used for storing and getting the Registrationstatus of the applicant
 *
 */
private int itsRegistrationStatus = 0x00;

/** Get the registration Status of the applicant
 */
public int getRegistrationStatus(){
   return itsRegistrationStatus;
}

/** Set the registration status of the customer Whether the customer has
 *  de-registered or registered
 * @param theStatus
 */
public void setRegistrationStatus( int theStatus ){
   this.itsRegistrationStatus = theStatus;
}


//FName variable & its getter and setter
/** Used for storing and getting FName of the applicant
 */
protected String itsFName = "";

/** Set the First name of the customer
 *
 * @param theFName String
 */
public void setFirstName( String theFName ) {
  itsFName = theFName;
}

/** Get the First name of the customer
 * @return String
 */
public String getFirstName() {
  return itsFName;
}

//Last name varaible and its getter and setter
/** Used for storing and getting LName of the applicant
 */
protected String itsLName = "";

/** Set the Last name of the customer
 *
 * @param theLName String
 */
public void setLastName( String theLName ) {
  itsLName = theLName;
}

/** Get the Last Name of the customer
 *
 * @return String
 */
public String getLastName() {
  return itsLName;
}

//EMailID variables and getters & setter
/** Used for storing and getting Email ID of the applicant
 */
protected String itsEMailID1 = "";

public void setEMailID1( String theEMailID ) {
  itsEMailID1 = theEMailID;
}

public String getEMailID1() {
  return itsEMailID1;
}

/**
 * Protected like itsEMailID1, and never set by the constructor.
 */
protected String itsEMailID2 = "";

public void setEMailID2( String theEMailID ) {
  itsEMailID2 = theEMailID;
}

public String getEMailID2() {
  return itsEMailID2;
}

//Country Code Variable and getters & setter
/** Used for storing and getting Country Code of the applicant
 */
private String itsCountryCode1 = "";


public void setCountryCode1( String theCCode ) {
  itsCountryCode1 = theCCode;
}

public String getCountryCode1() {
  return itsCountryCode1;
}

private String itsCountryCode2 = "";

public void setCountryCode2( String theCCode ) {
  itsCountryCode2 = theCCode;
}

public String getCountryCode2() {
  return itsCountryCode2;
}

//STD and getters & setter
private String  itsSTDCode1 = "";

public void   setSTDCode1( String theSTDCode ){
   itsSTDCode1 = theSTDCode;
}

public String getSTDCode1(){
   return itsSTDCode1;
}

private String itsSTDCode2 = "";

public void   setSTDCode2( String theSTDCode ){
   itsSTDCode2 = theSTDCode;
}

public String getSTDCode2(){
   return itsSTDCode2;
}
//Exnstension
private String itsExtension1 = "";

public void  setExtension1( String theExtension ){
  itsExtension1 = theExtension;
}

public String getExtension1(){
   return itsExtension1;
}

private String itsExtension2 = "";

public void   setExtension2( String theExtension ){
  itsExtension2 = theExtension;
}

public String getExtension2(){
   return itsExtension2;
}

//Phone Number and getters & setter
private String itsPhoneNum1 = "";

public void setPhoneNum1( String thePhoneNum ) {
  itsPhoneNum1 = thePhoneNum;
}

public String getPhoneNum1() {
  return itsPhoneNum1;
}

private String itsPhoneNum2 = "";

public void setPhoneNum2( String thePhoneNum ) {
  itsPhoneNum2 = thePhoneNum;
}

public String getPhoneNum2() {
  return itsPhoneNum2;
}

//phone functions to make handling easier.

/** Concatenates the attributes of phone and returns a String value i.e. number
* Used for the Usability of phone numbers in a single variable
* @return String Concatenates all the phone attributes and aligns it in
*                right order and creates it as a phone number
*/
public String getPhone1(){
   // Blank parts still get their separator, so a customer with no phone data yields "---".
   // setPhone1 accepts this layout back, because a leading "-" clears the country code.
   String aPhone = getCountryCode1() + "-" + getSTDCode1() + "-" + getPhoneNum1() + "-" + getExtension1();
   return aPhone;
}

/** Concatenates the attributes of phone and returns a String value i.e. number
* Used for the Usability of phone numbers in a single variable
* @return String Concatenates all the phone attributes and aligns it in
*                right order and creates it as a phone number
*/
public String getPhone2(){
   // Same layout as getPhone1, built from the second set of phone fields.
   String aPhone = getCountryCode2() + "-" + getSTDCode2() + "-" + getPhoneNum2() + "-" + getExtension2();
   return aPhone;
}

/** Extracts the phone number into its attributes by splitting with delimiter
* Used for extracting the phone numbers
* @param thePhone    String value of Phone Number of a Customer
*/
public void setPhone1( String thePhone){
   //Code to extract the phone number into its elements
   //To match the pattern code and std code into their respective things.
  String newStr = null;
  // Delimiters are returned as tokens here, so a leading "-" (an empty country part, as getPhone1
  // produces when the country code is blank) can be told apart from a real country code. Each of
  // '.', '\', '/', space, '-', 'e' and 'x' is a separate delimiter, so "ext" also splits the
  // input.
  StringTokenizer aaTokenizer = new StringTokenizer( thePhone, ".\\/ -ex", true );
  // An empty string or null input throws here. An input holding a single token, such as "5551234",
  // throws at the second nextToken call below.
  String tempStr = aaTokenizer.nextToken();
  // Only "-" clears the country code. Any other leading delimiter, such as a space, is stored as
  // the country code itself.
  if( tempStr.equals( "-" ) )
     itsCountryCode1 = "";
  else
     itsCountryCode1 = tempStr;

  // The rest of the string is glued back together, delimiters included, and split again without
  // delimiters. For "91-80-5551234-22" this gives "-80-5551234-22", which yields 80, 5551234 and
  // 22.
  newStr = aaTokenizer.nextToken();
  while( aaTokenizer.hasMoreElements() )
     newStr = newStr + aaTokenizer.nextToken();

  // Unlike the first pass, delimiters are dropped here, so runs such as "--" or " x " collapse and
  // produce no empty tokens.
  StringTokenizer aTokenizer = new StringTokenizer( newStr, ".\\/ -ex", false );
  int aCount = aTokenizer.countTokens();

  //Set the Phone number and its extensions.
  for (int i = 0; i < aCount; i++) {
     switch( i )
     {
     case 0:
        itsSTDCode1 = aTokenizer.nextToken();
        break;
     case 1:
        itsPhoneNum1   = aTokenizer.nextToken();
        break;
     case 2:
        itsExtension1   = aTokenizer.nextToken();
        break;
     // A fourth or later token overwrites the phone number, so the last one wins. For
     // "91-80-555-22-77", the phone number becomes "77".
     default:
        itsPhoneNum1 = aTokenizer.nextToken();
     }
  }
}

/** Extracts the phone number into its attributes by splitting with delimiter
* Used for extracting the phone numbers
* @param thePhone    String value of Phone Number of a Customer
*/
public void setPhone2( String thePhone){
   //Code to extract the phone number into its elements
   StringTokenizer aTokenizer = new StringTokenizer( thePhone, ".\\/ -ex" );
   // Delimiters are not returned, so blank parts vanish. "91--5551234" counts as two tokens, not
   // three.
   int aCount = aTokenizer.countTokens();

   //For the case that only the phone number exists
   if( aCount == 1 ){
     itsPhoneNum2 = aTokenizer.nextToken();
     return;
   }

   // By position: country code, STD code, number, extension. For "91-80-5551234-22" they become
   // 91, 80, 5551234 and 22. An empty input gives zero tokens and changes nothing. A null input
   // throws when the tokenizer is built.
   for (int i = 0; i < aCount; i++) {
      switch( i )
      {
      case 0:
         itsCountryCode2 = aTokenizer.nextToken();
         break;
      case 1:
         itsSTDCode2 = aTokenizer.nextToken();
         break;
      case 2:
         itsPhoneNum2   = aTokenizer.nextToken();
         break;
      case 3:
         itsExtension2   = aTokenizer.nextToken();
         break;
      // A fifth or later token replaces the phone number, as in setPhone1.
      default:
         itsPhoneNum2 = aTokenizer.nextToken();

      }
   }

}

//Country variable, setters and getters
private int    itsCountry = 136;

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
  return itsCountry;
}

//ComputerName variable, setter and getter
private String itsComputerName = "";

/**
 * @param theComputerName Name of the computer of the applicant
 */
public void setComputerName( String theComputerName ) {
  itsComputerName = theComputerName;
}

/**
 * @returns String
 */
public String getComputerName() {
  return itsComputerName;
}

//Registration Date variable, setter and getter
private Date itsRegDate;
public void setRegDate( Date theRegDate ) {
  itsRegDate = theRegDate;
}

public Date getRegDate() {
  return itsRegDate;
}

//Registration Number variable, setter and getter
private String itsRegNum = "";

public void setRegNum( String theRegNum ) {
  itsRegNum = theRegNum;
}

public String getRegNum() {
  return itsRegNum;
}

//Institution variable, setter and getter
private String itsInstitution = "";

/**
* Set the Institution name
* @param theInst string value of Institution name of a customer
*/
public void setInstitution( String theInst ) {
  itsInstitution = theInst;
}

/**
* Get the name of the Institution
* @return String Institution name of a customer
*/
public String getInstitution() {
  return itsInstitution;
}

//Deoaprtment variable, setter and getter
private String itsDept = "";

/**
 * Set the Department name of the applicant
 * @param theDept
 */
public void setDepartment( String theDept ) {
  itsDept = theDept;
}

/**
 * Get the Department name of the applicant
 * @return String
 */
public String getDepartment() {
  return itsDept;
}

//City Name variable, setter and getter
private String itsCity = "";

/**
 * Set the City name of the applicant
 * @param theCity String
 */
public void setCity( String theCity ) {
  itsCity = theCity;
}

/**
 * Get the City name of the applicant
 * @return String
 */
public String getCity() {
  return itsCity;
}

//State Name variable, setter and getter
private String itsState = "";

public void setState( String theState ) {
 itsState = theState;
}

public String getState() {
  return itsState;
}



//Technology Name variable, setter and getter
private String itsTech = "";

public void setTechnology( String theTech ) {
  itsTech = theTech;
}

public String getTechnology() {
  return itsTech;
}

//serialNUmber variable, setter and getter
private String itsSerialNum = "";

public void setSerialNum( String theSerialNum ){
  itsSerialNum = theSerialNum;
}

public String getSerialNum(){
   return itsSerialNum;
}

//fax variable, setter and getter
private String itsFax = "";

public void setFax( String theFax ){
   itsFax = theFax;
}

public String getFax(){
   return itsFax;
}


//zip variable, setter and getter
private int itsZip = 0;

/**
 * Stores the zip code. If no zip code then its 0
 * @param theZip
 */
public void setZip( int theZip ){
   itsZip = theZip;
}

/**
 * Get the zip code
 * @return int
 */
public int getZip(){
   return itsZip;
}

//The boolean variable implements whether the customer can edit and alter the details.
private boolean isEditable = true;

public boolean isEditable(){
  return isEditable;
}

public void setEditable( boolean theEditable ){
  isEditable = theEditable;
}

//Machine ID of the customer
private String itsMachineID = "";

public String getMachineID(){
  return itsMachineID;
}

public void setMachineID( String theMachineID ){
  this.itsMachineID = theMachineID;
}

//Activation Key
private String itsActivationKey = "";

public String getActivationKey(){
  return itsActivationKey;
}

public void setActivationKey( String theActivationKey ){
  this.itsActivationKey = theActivationKey;
}

//Activation Type of the product
private String itsActivationType = "2";

public String getActivationType(){
  return itsActivationType;
}

public void setActivationType( String theActivationType ){
  this.itsActivationType = theActivationType;
}

//Reason for Replacement.

private String itsReasonForRepl = "";
public void   setReasonForRepl( String theReasonForRepl ){
  itsReasonForRepl = theReasonForRepl;
}

public String getReasonForRepl(){
  return itsReasonForRepl;
}

/** String equivalent of the class
 * @return String  equivalent of the class
 */
public String toString(){
  // StringBuffer appends null fields as "null", so this never throws on unset values. The
  // registration date is printed twice, under "Reg Date:" and "Date:".
  StringBuffer aaBuffer = new StringBuffer();
  aaBuffer.append( "Active ID:" );
  aaBuffer.append( itsActiveID );
  aaBuffer.append( " Title:" );
  aaBuffer.append( itsTitle );
  aaBuffer.append( " Regist Num:" );
  aaBuffer.append( itsRegNum );
  aaBuffer.append( " Reg Date:" );
  aaBuffer.append( itsRegDate );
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
  aaBuffer.append( " Countrycode2:" );
  aaBuffer.append( itsCountryCode2 );
  aaBuffer.append( " std code2:" );
  aaBuffer.append( itsSTDCode2 );
  aaBuffer.append( " Phone No2:" );
  aaBuffer.append( itsPhoneNum2 );
  aaBuffer.append( " ext2:" );
  aaBuffer.append( itsExtension2 );
  aaBuffer.append( " City: " );
  aaBuffer.append( itsCity );
  aaBuffer.append( " Techno:" );
  aaBuffer.append( itsTech );
  aaBuffer.append( " Computer name:" );
  aaBuffer.append( itsComputerName );
  aaBuffer.append( " Status:" );
  aaBuffer.append( itsRegistrationStatus );
  aaBuffer.append( " Country:" );
  aaBuffer.append( itsCountry );
  aaBuffer.append( " Date:" );
  aaBuffer.append( itsRegDate );
  aaBuffer.append( " Machine ID:" );
  aaBuffer.append( itsMachineID );
  aaBuffer.append( " Activation Key:" );
  aaBuffer.append( itsActivationKey );
  aaBuffer.append( " Activation Type:" );
  aaBuffer.append( itsActivationType );

  return aaBuffer.toString();
}

}
