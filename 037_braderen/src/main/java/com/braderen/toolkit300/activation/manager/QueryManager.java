package com.braderen.toolkit300.activation.manager;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.ActResources;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.data.AppRegParam;
import com.braderen.toolkit300.activation.data.Customer;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.data.Prospect;
import com.braderen.toolkit300.activation.utility.ActQueryProcessor;
import com.braderen.toolkit300.activation.utility.ActivationInfoParser;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.MessageUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Sends activation requests to the host and keeps the last parsed reply. Each public request
 * method replaces itsResponseMap or itsCustomerList, so one instance holds only the latest result
 * and is not meant for concurrent use.
 */
public class QueryManager {
	
	/*
	 * Hashmap to hold the response of the query
	 */
	private HashMap itsResponseMap;
	private ArrayList itsCustomerList;
	
	/*
	 * Encodes a value for use as a query string parameter value
	 */
	private static String encodeValue(Object theValue) {
		// String.valueOf maps a null value to the text "null", so a missing field is still sent as
		// a parameter.
		String aValue = String.valueOf(theValue);
		try {
			// URLEncoder turns spaces into "+", which the query format here does not read as a
			// space, so each "+" is rewritten to "%20". A literal plus in the value is already
			// "%2B" at this point, so only encoded spaces are changed. For example, "New York"
			// becomes "New%20York".
			return SiteLauncher.replace(URLEncoder.encode(aValue, "UTF-8"), "+", "%20");
		} catch (UnsupportedEncodingException theExcp) {
			// UTF-8 support is required of every Java runtime, so this branch is not expected to
			// run. If it did, the value would go out unencoded.
			return aValue;
		}
	}
	
	/**
	   * This method returns registration number status  
	   * @param   theRegParam of provide customer information
	   * @return int of status.      
	*/
	public int verifyRegistrationNum(AppRegParam theRegParam) {
		// Host address
		String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue("VERIFY_REG_NUM_QUERY");
		String aReqType = "RegReqType=2&";		
		if(theRegParam.isPI()){
			aReqType  = "RegReqType=1&";
		}
		// Generate query string
		String aQuery = aServerAdd + "RegNo" + "=" + encodeValue(theRegParam.getRegNum()) + "&"
							 +  aReqType
				 			 +  "PIEmail" + "=" + encodeValue(theRegParam.getPIEMailID()) + "&"
				 			 + "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo") + "&"	 			 
				 			 +  "STEmail"+ "=" +  encodeValue(theRegParam.getEMailID()); 
		// The runtime and OS properties are added after the registration fields, so getProperties
		// must return text that starts with a key, not with "&".
		aQuery = aQuery + "&"+ getProperties();	 			  
		// Replace key white-space  character " "  with "%20"
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");		
		// Query Servlet and get the response
		ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
		int aStatus = aQueryProcessor.processQuery(aQuery);
		// Save response map		
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());
		
		Debug.println("verifyRegistrationNum aQuery " + aQuery 
				+ "\nResponse:\n" + itsResponseMap + "\naStatus = " + aStatus);
		Debug.println("itsResponseMap: " + itsResponseMap);
		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}
		// Return the query status
		if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
			// A "Status" entry in the parsed response takes precedence over the transport status
			// from processQuery. A value that is not numeric throws NumberFormatException, and
			// this method does not catch it.
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
		}
		return aStatus;
			
	}
	/**
	   * This method returns the system properties that 
	   * representing the current state of the Java runtime
	   *       
	*/	
	private String getProperties(){
		
		try
		{
			// The file is written only when it does not exist yet, so the first run's property
			// dump is kept and later runs never refresh it.
			File aFile  = new File(System.getProperty("user.dir")+ System.getProperty("file.separator")+"Log.txt");
			if(!aFile.exists()){
				aFile.createNewFile();
				FileOutputStream aFileOut = new FileOutputStream(aFile);
				PrintWriter aOut = new PrintWriter(aFileOut, true);
				//List all the system properties to the output stream.
				System.getProperties().list(aOut);
				aOut.println("java.class.path=" + System.getProperty("java.class.path"));
				aOut.close();
				aFileOut.close();
			}
		}
		catch(Exception theExcp){}
		// These values are not URL-encoded. Only spaces are turned into "%20" below, so a property
		// value containing "&" or "=" would split into extra parameters.
		String aProperties = "java.version=" + System.getProperty("java.version") + "&" 
				+ "java.vm.version" + "=" + System.getProperty("java.vm.version") + "&"
				+ "java.runtime.version" + "=" + System.getProperty("java.runtime.version") + "&"
				+ "java.vendor" + "=" + System.getProperty("java.vendor") + "&"
				+ "java.home" + "=" + System.getProperty("java.home") + "&"
				+ "user.dir" + "=" + System.getProperty("user.dir") + "&"
				+ "os.arch" + "=" + System.getProperty("os.arch") + "&"
				+ "os.name" + "=" + System.getProperty("os.name") + "&"
				+ "os.version" + "=" + System.getProperty("os.version") + "&"
				+ "user.home" + "=" + System.getProperty("user.home") + "&"
				+ "user.name" + "=" + System.getProperty("user.name") + "&"
				+ "user.language" + "=" + System.getProperty("user.language") + "&"
				+ "user.region" + "=" + System.getProperty("user.region") + "&"
				+ "sun.cpu.isalist" + "=" + System.getProperty("sun.cpu.isalist") + "&"
				+ "java.io.tmpdir" + "=" + System.getProperty("java.io.tmpdir");
		aProperties = SiteLauncher.replace(aProperties, " ", "%20");
		Debug.println("Properties:\n" + aProperties);
		return aProperties;
	}
	/**
	   * This method returns update customer status  
	   * @param   theParam of provide customer information
	   * @param theCurrentUserMap current map of active user
	   * @param theMachineID of customer machine id
	   * @param theDeregisterUsrList of dreg user
	   * @return int of status.      
	*/
	public int updateCustomer(AppRegParam theParam, HashMap theCurrentUserMap, long theMachineID, List theDeregisterUsrList) { 
		
		try{
			// The user map is keyed by Integer: 1 holds the PI record and 2 holds the ST record,
			// the same numbers sent as RegReqType.
			Customer aUser = (Customer)theCurrentUserMap.get(new Integer(2));
			Customer aPI = (Customer)theCurrentUserMap.get(new Integer(1));
			// Fall back to an empty customer if PI/ST information is missing
			if(aUser == null){ aUser = new Customer();}
			// Because of the empty-Customer fallback, the getters below must return non-null
			// strings for a new Customer. Otherwise trim() throws and the method returns 101.
			if(aPI == null){ aPI = new Customer();}
			String aSerialNumStr = "SerialNo=" + encodeValue(aPI.getSerialNum());
			String aCompStr = "ComputerName=" + encodeValue(aPI.getComputerName());
			
			int aUserCategory = 2;
			if(theParam.isPI()){
				aUserCategory = 1;
			}
			
			String aQuery = HostInfo.HOST_NAME + ActResources.getValue("UPDATE_CUST_QUERY");
			// Each deregistered user adds its own "OldComp" parameter, so the key can repeat. With
			// no such users, an empty "OldComp=" is still sent, so the parameter is always
			// present.
			if(theDeregisterUsrList != null && theDeregisterUsrList.size() > 0){
				for(int i=0;i<theDeregisterUsrList.size();i++){
					Customer aCust = (Customer)theDeregisterUsrList.get(i);
					// A null computer name throws here, which falls through to the catch block and
					// returns 101.
					aQuery += "OldComp=" + encodeValue(aCust.getComputerName().trim()) + "&";					
				}				
			}else{
				aQuery += "OldComp=&";
			}

			aQuery = aQuery 
			+ "RegNo=" + encodeValue(theParam.getRegNum().trim()) + "&"
			+ "Relationship" + "=" + encodeValue(theParam.getRelationWithPI().trim()) + "&"
			+ "RegReqType" + "=" + aUserCategory + "&"
			+ "PITitle" + "=" + encodeValue(aPI.getTitle().trim()) + "&"
			+ "PIFirstName" + "=" + encodeValue(aPI.getFirstName().trim()) + "&"
			+ "PILastName" + "=" + encodeValue(aPI.getLastName().trim()) + "&"
			+ "PIEmail" + "=" + encodeValue(aPI.getEMailID1().trim()) + "&"
			+ "PIEmail2" + "=" + encodeValue(aPI.getEMailID2().trim()) + "&"
			+ "PIPhone" + "=" + encodeValue(aPI.getPhone1().trim()) + "&"
			+ "PIPhone2" + "=" + encodeValue(aPI.getPhone2().trim()) + "&"
			+ "PICity" + "=" + encodeValue(aPI.getCity().trim()) + "&"
			+ "PICountry" + "=" + encodeValue(aPI.getCountry()) + "&"
			+ "PIDeparment" + "=" + encodeValue(aPI.getDepartment().trim()) + "&"
			+ "PIInstitution" + "=" + encodeValue(aPI.getInstitution().trim()) + "&"
			+ "PIState" + "=" + encodeValue(aPI.getState().trim()) + "&"
			+ "PITechUsed" + "=" + encodeValue(aPI.getTechnology().trim()) + "&"
			+ "PIFax" + "=" + encodeValue(aPI.getFax().trim()) + "&"
			+ "PIZip" + "=" + encodeValue(aPI.getZip())  + "&"
			+ "PIReasonRepl" + "=" + encodeValue(aPI.getReasonForRepl())  + "&"
			+ "STTitle" + "=" + encodeValue(aUser.getTitle().trim()) + "&"
			+ "STFirstName" + "=" + encodeValue(aUser.getFirstName().trim()) + "&"
			+ "STLastName" + "=" + encodeValue(aUser.getLastName().trim()) + "&"
			+ "STEmail" + "=" + encodeValue(aUser.getEMailID1().trim()) + "&"			
			+ "STEmail2" + "=" + encodeValue(aUser.getEMailID2().trim()) + "&"
			+ "STPhone" + "=" + encodeValue(aUser.getPhone1().trim()) + "&"			
			+ "STPhone2" + "=" + encodeValue(aUser.getPhone2().trim()) + "&"
			+ "STCountry" + "=" + encodeValue(aUser.getCountry()) + "&"
			+ "STCity" + "=" + encodeValue(aUser.getCity().trim()) + "&"
			+ "STDeparment" + "=" + encodeValue(aUser.getDepartment().trim()) + "&"
			+ "STFax" + "=" + encodeValue(aUser.getFax().trim()) + "&"
			+ "STState" + "=" + encodeValue(aUser.getState().trim()) + "&"
			+ "STTechUsed" + "=" + encodeValue(aUser.getTechnology().trim()) + "&"
			+ "STInstitution" + "=" + encodeValue(aUser.getInstitution().trim()) + "&"
			+ "STZip" + "=" + encodeValue(aUser.getZip()) + "&"
			+ "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo") + "&"
			+ aSerialNumStr + "&" + aCompStr  + "&"
			+ "MachineID" + "=" +theMachineID ;
	
			
			
			// Replace white spaces.
			aQuery = SiteLauncher.replace(aQuery, " ", "%20");
			// Newlines are replaced after encoding. Any raw newline left at this point can only
			// come from the unencoded BatchNo value or the host or resource text.
			aQuery = SiteLauncher.replace(aQuery, "\n", "%20");
			
			ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
			/*
			 * Retrieve the status value of the query.
			 */ 
			int aStatus = aQueryProcessor.processQuery(aQuery);
			ActivationInfoParser aParser = new ActivationInfoParser();
			itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());
			
			Debug.println("updateCustomer aQuery: " + aQuery +"\nResponse:\n" + itsResponseMap + "\nStatus =" +aStatus);
	
			// Show HTML from the response
			if(aStatus == 100){
				MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
			}
			if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
				aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			}
			return aStatus;
		}catch(Exception theExcep){
			theExcep.printStackTrace();
			return 101;
		}
	}
	/**
	   * This method returns the instance of response map  
	   * @return HashMap of return map.      
	*/
	public HashMap getResponseMap(){
		// This returns the map from the most recent request, which later calls replace. The map is
		// shared, not copied.
		return itsResponseMap;
	}
	/**
	   * This method returns the instance of customer list  
	   *        
	*/
	public ArrayList getCustomerList(){
		// This is set only by fetchRegisteredUsers and fetchUserInfo, and is null before either
		// one runs.
		return itsCustomerList;
	}
	/**
	   * This method returns registered user status eg the given registration number is registered or not  
	   * @param   theRegNum of provide customer registration number
	   * @return int of status.      
	*/
	public int fetchRegisteredUsers(String theRegNum) {
		// 115 is returned only if processQuery's result is never assigned. In practice it is
		// always replaced by the processQuery result, or by 100 when a list is parsed.
		int aStatus = 115;

		// Generate query string
		String aQuery = HostInfo.HOST_NAME + ActResources
				.getValue("FETCH_ACTIVE_USERS_QUERY") 
				+ "RegNo" + "=" +encodeValue(theRegNum);
		
		// Replace key white-space  character " "  with "%20"
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");

		// Query Servlet and get the response
		ActQueryProcessor aQueryProcessor = new ActQueryProcessor(aQuery);
		aStatus = aQueryProcessor.processQuery();
		// Save response list
		ActivationInfoParser aParser = new ActivationInfoParser();
		// The response here is parsed as an XML stream rather than as key/value text, so
		// getResponseMap is not updated by this call.
		itsCustomerList = aParser.parseDOMXML(aQueryProcessor.getInputStream());
		Debug.println("fetchRegisteredUsers query: " + aQuery + "\nCustomerList:\n" + itsCustomerList + "\n" +aStatus);
		// A non-null customer list forces the status to 100, whatever processQuery returned. An
		// empty list also counts as success.
		if(itsCustomerList != null){
			aStatus = 100;		
		}
		return aStatus;
			
	}
	/**
	   * This method returns the status of dereg process of the machine  
	   * @param   theCustomerList of provide customer list
	   * @param  theParam of provide customer info
	   * @param theMachineID of customer machine id     
	*/
	public int deregister(List theCustomerList, AppRegParam theParam,long theMachineID) {
		// Generate query string
		String aQuery = HostInfo.HOST_NAME + ActResources
				.getValue("DEREGISTER_QUERY") + "RegNo" + "=" + encodeValue(theParam.getRegNum()) + "&";
		// theCustomerList must not be null. Each customer adds a repeated
		// "ComputerName"/"ActivationID" pair.
		Iterator aIt = theCustomerList.iterator();
		while(aIt.hasNext()) {
			Customer aCust = (Customer)aIt.next();
			aQuery += "ComputerName=" + encodeValue(aCust.getComputerName()) + "&"
					+ "ActivationID" + "=" + encodeValue(aCust.getActiveID()) + "&";
			// theParam is modified as a side effect: after the loop it holds the computer name of
			// the last customer in the list.
			theParam.setComputerName(aCust.getComputerName());
		}
		int aUserCategory = 2;		
		if(theParam.isPI()){
			aUserCategory = 1;		
		}
		aQuery += "RegReqType=" + aUserCategory + "&"
				+ "PIEmail" + "=" + encodeValue(theParam.getPIEMailID()) + "&"
				+ "STEmail" + "=" + encodeValue(theParam.getEMailID()) + "&"
				+ "MachineID" + "=" + theMachineID;
		// Replace key white-space  character " "  with "%20"
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");
		// The default constructor is used with processQuery(String), while the fetch methods pass
		// the query to the constructor and then read getInputStream.
		ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
		int aStatus = aQueryProcessor.processQuery(aQuery);
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());
		
		Debug.println("Query ValidateReplacementActKeyServlet:\n" + aQuery
				+ "\nResponseMap:\n" + itsResponseMap + "\nStatus: " + aStatus);
				
		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}
		// Return the query status
		if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
		}
		return aStatus;
	}
	/**
	   * This method returns fetch user status
	   * @param   theParam of provide customer info
	       
	*/
	public int fetchUserInfo(AppRegParam theParam) {		
		/*
		 * String representing a request type for a person who is a PI or ST
		 */		
		String aPIStr = "RegReqType=2";
		if(theParam.isPI()){
			aPIStr = "RegReqType=1";	
		}
		// Generate query string
		String aQuery = HostInfo.HOST_NAME + ActResources
				.getValue("FETCHUSER_INFO_URL") 
				+ "RegNo" + "=" +encodeValue(theParam.getRegNum()) 
				+ "&" + aPIStr
				+ "&" + "PIEmail" + "=" + encodeValue(theParam.getPIEMailID())
				+ "&" + "STEmail" +"=" + encodeValue(theParam.getEMailID());		
				
		// Replace white spaces in query.
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");		
		
		/*
		 * Fetch customer list
		 */
		ActQueryProcessor aQueryProcessor = new ActQueryProcessor(aQuery);
		int aStatus = aQueryProcessor.processQuery();
		Debug.println("fetchUserInfo aQuery " + aQuery + "\nStatus= " + aStatus);
		// Save response list
		ActivationInfoParser aParser = new ActivationInfoParser();
		// This step sets itsCustomerList. The country request below reuses the same processor and
		// parser and sets itsResponseMap, so one call fills both fields.
		itsCustomerList = aParser.parseDOMXML(aQueryProcessor.getInputStream());
		
		/*
		 * Fetch country list
		 */
		// Generate query string
		aQuery = HostInfo.HOST_NAME + ActResources
				.getValue("COUNTRY_LIST_QUERY");		
		// The status of the customer fetch is overwritten here, so the returned status reflects
		// only the country list request.
		aStatus = aQueryProcessor.processQuery(aQuery);
		itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());
		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}
		if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			// The count and status entries are removed so that the map holds only country entries
			// for the caller. They are removed only when a Status entry was present.
			itsResponseMap.remove("TotalCountry");
			itsResponseMap.remove("Status");
		}
		return aStatus;
	}
	/**
	   * This method returns fetch technology list
	   * @return int status
	       
	*/
	public int fetchTechnologyList() {
		
		String aQuery = HostInfo.HOST_NAME + ActResources.getValue("FETCH_TECHNOLOGY");		
		ActQueryProcessor aQProcessor = new ActQueryProcessor();
		// Get the query status
		int aStatus = aQProcessor.processQuery(aQuery);
		//Get the response from query
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsResponseMap = aParser.parse(aQProcessor.getResponseStr());
		
		Debug.println("Query FetchTechUsedServlet: " + aQuery + "\nResponseMap:\n" + itsResponseMap + "\nStatus: " +aStatus);
				
		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}
		// Return the query status
		if((itsResponseMap != null) && (itsResponseMap.containsKey("Status"))) {
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			// "Status" is removed after it is read, so getResponseMap returns only technology
			// entries.
			itsResponseMap.remove("Status");
		}
		return aStatus;
	}
	/**
	   * This method returns the status of email if exist in database or not
	   * @param   theMailID of provide customer email id
	   * @return int status
	       
	*/
	public int verifyEmailID(String theMailID) {
		// Host address
		String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue("VERIFY_EMAIL_QUERY") + encodeValue(theMailID);
		
		// Generate query string
		String aQuery = aServerAdd +"&" + "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo");		
		// The resource value is expected to end with the e-mail parameter name, since the address
		// is appended directly after it.
		aQuery = aQuery +"&" + getProperties();			

		// Replace key white-space  character " "  with "%20"
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");

		// Query Servlet and get the response
		ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
		int aStatus = aQueryProcessor.processQuery(aQuery);
		
		// Save response map
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());

		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}
		// Return the query status
		if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
		}
		return aStatus;
	}	
	/**
	   * This method returns the status of country list 
	   * @return int status
	       
	*/
	public int fetchCountryList() {
		String aQuery = HostInfo.HOST_NAME + ActResources.getValue("COUNTRY_LIST_QUERY");		
		// Only spaces are replaced, because this query carries no user values.
		aQuery = SiteLauncher.replace(aQuery, " ", "%20");

		ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
		int aStatus = aQueryProcessor.processQuery(aQuery);
		
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());
		// Show HTML message from the response
		if(aStatus == 100){
			MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
		}			
		if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
			aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			itsResponseMap.remove("TotalCountry");
			itsResponseMap.remove("Status");
		}
		return aStatus;			
	}
	
	/**
	   * This method returns the status of new user add status
	   * @return int status
	       
	*/
	public int addProspectForDemo(Prospect theInfo){
		try{
			String aQuery = HostInfo.HOST_NAME + ActResources.getValue("ADD_PROSPECT_QUERY_DEMO");
			// The resource value must end with "?" or "&", because parameters are appended
			// directly. Every Prospect getter that is trimmed must be non-null, or the method
			// returns 101.
			aQuery= aQuery + "Title=" + encodeValue(theInfo.getTitle().trim()) + "&"
			+ "FirstName" + "=" + encodeValue(theInfo.getFirstName().trim()) + "&"
			+ "LastName" + "=" + encodeValue(theInfo.getLastName().trim()) + "&"
			+ "Email" + "=" + encodeValue(theInfo.getEMailID1().trim()) + "&"
			+ "Email2" + "=" + encodeValue(theInfo.getEMailID2().trim()) + "&"
			+ "Phone1" + "=" + encodeValue(theInfo.getPhone1().trim()) + "&"
			+ "City" + "=" + encodeValue(theInfo.getCity().trim()) + "&"
			+ "Country" + "=" + encodeValue(theInfo.getCountry()) + "&"
			+ "Deparment" + "=" + encodeValue(theInfo.getDepartment().trim()) + "&"
			+ "Institute" + "=" + encodeValue(theInfo.getInstitution().trim()) + "&"
			+ "State" + "=" + encodeValue(theInfo.getState().trim()) + "&"
			+ "FieldOfResearch" + "=" + encodeValue(theInfo.getTechnology().trim()) + "&"
			+ "HearAbout" + "=" + encodeValue(theInfo.getHowHeard().trim()) + "&"
			+ "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo");
			
			// Replace white spaces.
			aQuery = SiteLauncher.replace(aQuery, " ", "%20");
			// Newlines are collapsed to "%20" as in updateCustomer. The demo and evaluate requests
			// differ only in the resource key they use.
			aQuery = SiteLauncher.replace(aQuery, "\n", "%20");

			ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
			int aStatus = aQueryProcessor.processQuery(aQuery);

			ActivationInfoParser aParser = new ActivationInfoParser();
			itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());

			Debug.println("updateCustomer aQuery: " + aQuery +"\nResponse:\n" + itsResponseMap + "\nStatus =" +aStatus);
			if(aStatus == 100){
				// Show HTML from the response
				MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
			}
			if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
				aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			}
			return aStatus;
		}catch(Exception theExcep){
			theExcep.printStackTrace();
			return 101;
		}		
	}
	/**
	   * This method returns the status of prospect  add
	   * @return int status
	       
	*/
	public int addProspectForEvaluate(Prospect theInfo){
		try{
			String aQuery = HostInfo.HOST_NAME + ActResources.getValue("ADD_PROSPECT_QUERY_EVALUATE");
			aQuery= aQuery + "Title=" + encodeValue(theInfo.getTitle().trim()) + "&"
			+ "FirstName" + "=" + encodeValue(theInfo.getFirstName().trim()) + "&"
			+ "LastName" + "=" + encodeValue(theInfo.getLastName().trim()) + "&"
			+ "Email" + "=" + encodeValue(theInfo.getEMailID1().trim()) + "&"
			+ "Email2" + "=" + encodeValue(theInfo.getEMailID2().trim()) + "&"
			+ "Phone1" + "=" + encodeValue(theInfo.getPhone1().trim()) + "&"
			+ "City" + "=" + encodeValue(theInfo.getCity().trim()) + "&"
			+ "Country" + "=" + encodeValue(theInfo.getCountry()) + "&"
			+ "Deparment" + "=" + encodeValue(theInfo.getDepartment().trim()) + "&"
			+ "Institute" + "=" + encodeValue(theInfo.getInstitution().trim()) + "&"
			+ "State" + "=" + encodeValue(theInfo.getState().trim()) + "&"
			+ "FieldOfResearch" + "=" + encodeValue(theInfo.getTechnology().trim()) + "&"
			+ "HearAbout" + "=" + encodeValue(theInfo.getHowHeard().trim()) + "&"
			+ "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo");
			
			// Replace white spaces.
			aQuery = SiteLauncher.replace(aQuery, " ", "%20");
			aQuery = SiteLauncher.replace(aQuery, "\n", "%20");

			ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
			int aStatus = aQueryProcessor.processQuery(aQuery);

			ActivationInfoParser aParser = new ActivationInfoParser();
			itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());

			Debug.println("updateCustomer aQuery: " + aQuery +"\nResponse:\n" + itsResponseMap + "\nStatus =" +aStatus);
			if(aStatus == 100){
				// Show HTML from the response
				MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
			}
			if((itsResponseMap != null) && (itsResponseMap.get("Status") != null)) {
				aStatus = Integer.parseInt(itsResponseMap.get("Status").toString());
			}
			return aStatus;
		}catch(Exception theExcep){
			theExcep.printStackTrace();
			return 101;
		}		
	}
	/**
	   * This method returns the status of request for tak 
	   *        
	*/
	public int addRequestForTAK(String theEmail, int theDays) {		
		try {
			String aQuery = HostInfo.HOST_NAME + ActResources.getValue("REQUEST_EVAL_QUERY");
			// The e-mail is appended directly after the resource value, so that value must end
			// with the parameter name and "=".
			aQuery = aQuery + encodeValue(theEmail) 
					+ "&" + "DAYS=" + theDays
				    + "&" + "BatchNo" + "=" + Application.PROD_INFO_HASHMAP.get("BatchNo");

			// Replace white spaces.
			aQuery = SiteLauncher.replace(aQuery, " ", "%20");

			ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
			int aStatus = aQueryProcessor.processQuery(aQuery);

			ActivationInfoParser aParser = new ActivationInfoParser();
			itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());

			Debug.println("updateCustomer aQuery: " + aQuery + "\nResponse:\n" + itsResponseMap + "\nStatus ="+ aStatus);
			if (aStatus == 100) {
				// Show HTML from the response
				MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
			}
			if ((itsResponseMap != null)
					&& (itsResponseMap.get("Status") != null)) {
				aStatus = Integer.parseInt(itsResponseMap.get("Status")
						.toString());
			}
			return aStatus;
		} catch (Exception theExcep) {
			theExcep.printStackTrace();
			return 101;
		}
	}
	/**
	   * This method returns the string of email id for sec lic 
	   *  
	   * @return string   
	*/
	public String verifyEmailIDForSecLic(String theMailID) {
		// Host address
		String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue("CHECK_EMAIL_FOR_SECLIC") + encodeValue(theMailID);
		
		// Only the URL is built and returned; no request is sent, and itsResponseMap is left
		// unchanged.
		return aServerAdd;
	}	
	/**
	   * This method returns the status of tutorial 
	   *  
	   * @return int status   
	*/
	public int fetchInfoForTutorial() {		
		try {
			String aQuery = HostInfo.HOST_NAME + ActResources
					.getValue("FETCH_TUTORIAL_QUERY");
			// BatchNo is read from the shared product map without encoding. If the entry is
			// missing, the text "null" is sent.
			aQuery = aQuery + "BatchNo" + "="
					+ Application.PROD_INFO_HASHMAP.get("BatchNo");

			// Replace white spaces.
			aQuery = SiteLauncher.replace(aQuery, " ", "%20");

			ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
			int aStatus = aQueryProcessor.processQuery(aQuery);

			ActivationInfoParser aParser = new ActivationInfoParser();
			itsResponseMap = aParser.parse(aQueryProcessor.getResponseStr());

			Debug.println("fetchinfo for tutorial Query: " + aQuery
					+ "\nResponse:\n" + itsResponseMap + "\nStatus ="
					+ aStatus);
			if (aStatus == 100) {
				// Show HTML from the response
				MessageUtility.showMessage(itsResponseMap, "DisplayMsg");
			}
			if ((itsResponseMap != null)
					&& (itsResponseMap.get("Status") != null)) {
				aStatus = Integer.parseInt(itsResponseMap.get("Status")
						.toString());
			}
			return aStatus;
		} catch (Exception theExcep) {
			theExcep.printStackTrace();
			return 101;
		}
	}
}
