package com.braderen.toolkit300.activation.data;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ICrypt;
import com.braderen.toolkit300.activation.utility.ActivationInfoParser;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.proxy.URL;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ActivationModel {
	
	private HashMap itsAppInfoMap, itsActivationInfoMap;	
	
	/**
	 * Classes which may appear in the activation file
	 */
	private static final Set ACT_FILE_CLASSES = new HashSet(Arrays.asList(new String[]{
			"java.util.HashMap",
			"java.lang.String",
			"java.lang.Boolean",
			"java.lang.Number",
			"java.lang.Integer",
			"java.lang.Long",
			"java.util.Date",
			"java.util.Calendar",
			"java.util.GregorianCalendar",
			"java.util.TimeZone",
			"java.util.SimpleTimeZone",
			"sun.util.calendar.ZoneInfo",
			"com.braderen.toolkit300.activation.TimeActivationParam",
			"[Ljava.lang.String;"
	}));
	
	private int itsValidationStatus = 113;
	
	/**
	 * Date and time the product last launched
	 */
	private Date itsProdLastLaunchedDate;
	
	/**
	 * Cryptor to decrypt the information
	 */
	protected ICrypt itsCryptor ;
	
	/**
	 * Machine Name, user's machine in use
	 */
	private String itsMachineID;
	
	private String[] itsActivationInfo;
	
	/**
	 * This date is used for storing the instant of product launch. 
	 * It would be needed for finding out the product activation 
	 * Verification
	 */
	private Date itsLaunchedDate = new Date();
	
	/**
	 * Create an Instance of activation model, it does mean that
	 * product has launched. Please don't create this wrongly.
	 * @param theMachineID machine id of the user's machine
	 * @param theCryptor cryptor to decrypt the activation information
	 */
	public ActivationModel(String theMachineID, ICrypt theCryptor){
		
		itsMachineID = theMachineID;
		itsCryptor = theCryptor;
		
		itsAppInfoMap = new HashMap();
		itsActivationInfoMap = new HashMap();
		
		try{			
			//Read an activation information in memory 
			readActInfo();
			//Initializae the model
			init();
		}catch(Exception theExcp){
		}
	}
	
	public ActivationModel(ICrypt theCryptor){
				
		itsCryptor = theCryptor;
		
		itsAppInfoMap = new HashMap();
		itsActivationInfoMap = new HashMap();
		
		try{			
			//Read an activation information in memory 
			readActInfo();
			//Initializae the model
			init();
		}catch(Exception theExcp){
		}
	}
	
	public void setValues(String[] theEncrypInfo, HashMap theActivationInfoMap){
		itsActivationInfo = theEncrypInfo;
		itsActivationInfoMap = theActivationInfoMap;

		//Set product launching date
		itsLaunchedDate = new Date();
	}
	
	/**
	 * Retrun a Map which contain all information
	 * @return HashMap of information
	 */
	public HashMap getActivationInfoMap(){
		HashMap aAllInfoMap = new HashMap();
		Set aKeySet = itsActivationInfoMap.keySet();
		Iterator aItKey = aKeySet.iterator();
		String aKey;
		while(aItKey.hasNext()){			
			aKey = (String)aItKey.next();
			aAllInfoMap.put(aKey, itsActivationInfoMap.get(aKey) );
		}
		aKeySet = itsAppInfoMap.keySet();
		aItKey = aKeySet.iterator();
		while(aItKey.hasNext()){			
			aKey = (String)aItKey.next();
			aAllInfoMap.put(aKey, itsAppInfoMap.get(aKey) );
		}
		return aAllInfoMap;
	}
	
	/**
	 * If during activation information parsing any error occur, then
	 * it should say, like a format error, it shouild be false
	 * @return true of encrypted infomration is properly parsed and total
	 * information is avalable, else say some information is missing
	 */
	public boolean isRegistered(){
		
		try{
			
			//If their is no activation information, then it is not registered
			if(itsActivationInfoMap.isEmpty() && itsAppInfoMap.isEmpty()){
				return false;
			}
			
			int aRegStatus = getRegisStatus();
			String aMachineID = (String)getValue("MachineID");
			
			if(!(aMachineID.equals(itsMachineID) &&
					(aRegStatus == 100 
					|| aRegStatus == 108
					|| aRegStatus == 104))){
				return false;
			}else{
				return true;
			}
		}catch(Exception theExcp){theExcp.printStackTrace();return false;}
	}
	
	private boolean isPermanentActivation(){
		try{
			
			int aRegStatus = getRegisStatus();
			
			if(!(aRegStatus == 108)){
				return false;
			}else{
				return true;
			}
		}catch(Exception theExcp){return false;}
	}
	
	private boolean isNetConnected(){
		
		try{
			boolean isConnectionAvailable = InternetSettingMng.getISettingMgr().verifyConnection();
			if(isConnectionAvailable == false){
				return false;
			}
			
			//If connection verification is done and URL not open, then
			//may be internet connection lost, so return as is
			URL aURL = new URL(IApplication.RES_FILES.getString("homepage"));
			InputStream aStream = aURL.openStream();
			if(aStream == null){
				return false;
			}
		}catch(Exception theExcep){return false;}
		return true;
	}
	
	public boolean needActivationUpdate(){
		boolean isUpdationNeeded = false;
		int aActivationInterval;
		if(!isPermanentActivation()){
			String aRegDateStr = (String)getValue("ReqDate");	
			aActivationInterval = Integer.parseInt((String) getValue("ActInter"));
			
			Date aCurrDate = new Date();
			Date aRegDate = getDate(aRegDateStr);
			
			Date aExpDate = increaseDateBy(aRegDate, aActivationInterval);
			
			//Find out whether the date was found changed earlier
			boolean isDateChanged = false;
			Boolean aDateChanStatus = (Boolean)getValue("DateChange");
			if(aDateChanStatus != null){
				isDateChanged = aDateChanStatus.booleanValue();
			}else{
				isDateChanged = false;
			}
			
			int aUpdateInterval = getDaysDiff(aRegDate, aCurrDate);
			int aActRemainingDays = getDaysDiff(aCurrDate, aExpDate);
			int aUpdateIntervalAllowed = Integer.parseInt((String) getValue("UpdateIntr"));
			
			
			if(getRegisStatus() == 104){
				isUpdationNeeded = true;
				itsValidationStatus = 104;
				//Save the status, then it can be persistence
				saveActInfo();
			}//Date time is correct 
			else if(aCurrDate.after(aRegDate) && aCurrDate.before(aExpDate) && 
			   aCurrDate.after(itsProdLastLaunchedDate) &&
			   aRegDate.before(itsProdLastLaunchedDate) &&
			   aExpDate.after(itsProdLastLaunchedDate) && !isDateChanged){
				if(aUpdateInterval >= 0 && 
							(aUpdateInterval < aUpdateIntervalAllowed)){
						itsValidationStatus = getRegisStatus();
						isUpdationNeeded = false;
				}else{
					
					//at most five days of activation remain
					if( (aActRemainingDays <= 5 && aActRemainingDays > 0) ){
						itsValidationStatus = 111;
						isUpdationNeeded = true;
					}else{
						itsValidationStatus = 112;
						isUpdationNeeded = true;
					}				
					
				}
				
				//Once the activation check is done, we don't need to doubt whether, date is changed or not
				setValueInAppInfoMap("DateChange", new Boolean(false));
				
				//Save this date change status, then it can be persistence
				saveActInfo();
			}//If date changed then to say user, date is changed, set the expiration
			else{
				isUpdationNeeded =true;
				itsValidationStatus = 109;
				
				//if date was changed before, or the dates are out of order,
				//then say date is changed
				if(isDateChanged ||
				   itsProdLastLaunchedDate.after(aCurrDate) ||
				   itsProdLastLaunchedDate.before(aRegDate) ||
				   aCurrDate.before(aRegDate)){
					itsValidationStatus = 110;
					//Save this date change status, then it can be persistence
					setValueInAppInfoMap("DateChange", new Boolean(true));
					
				}
				 
				saveActInfo();
			}
		}else{
			itsValidationStatus = 108;
			if(isNetConnected()){
				//set it to ask user permission for une registering
				itsValidationStatus = 118;
				setValueInAppInfoMap("Status", "118");
				isUpdationNeeded = true;
			}else{
				isUpdationNeeded = false;
			}
			
			saveActInfo();
			
		}
		return isUpdationNeeded;
	}
	
	/**
	 * Save a HashMap information
	 */
	public void saveActInfo(){
		try{
			itsAppInfoMap.put("ProdLastLaunch", itsLaunchedDate.getTime()+"");
			
			FileOutputStream aFout = new FileOutputStream(Application.ACTIVATION_FILE_NAME);
			ObjectOutputStream aOut = new ObjectOutputStream(aFout);
			
			//If activation has expired, then remove activation information
			//of product, so that it can't be stored
			if(itsValidationStatus == 109){
				itsAppInfoMap.clear();
				itsActivationInfo = null;
			}
			aOut.writeObject(itsAppInfoMap);	
			aOut.writeObject(itsActivationInfo);
			aOut.close();
			aFout.close();
		}catch(Exception theExcp){theExcp.printStackTrace();};
	}
	
	/**
	 * This function reads the activation information of the model
	 * @throws Exception, if problem happens, like file not found
	 * or, file is not authorized file.
	 */
	public void readActInfo() throws Exception{
		//data stream to read
		FileInputStream aFin = new FileInputStream(Application.ACTIVATION_FILE_NAME);
		ObjectInputStream aIn = new ObjectInputStream(aFin){
			protected Class resolveClass(ObjectStreamClass theDesc)
					throws IOException, ClassNotFoundException{
				String aName = theDesc.getName();
				if(!ACT_FILE_CLASSES.contains(aName)){
					throw new InvalidClassException(aName, "Unexpected class in activation file");
				}
				return super.resolveClass(theDesc);
			}
		};
		itsAppInfoMap = (HashMap)aIn.readObject();
		
		Object aObj = aIn.readObject();
		if(aObj != null){
			int aEncInfoNum = Array.getLength(aObj);
			itsActivationInfo = new String[aEncInfoNum];
			for(int i=0; i<aEncInfoNum; i++){
				itsActivationInfo[i] = (String)Array.get(aObj, i);
			}
		}
		aIn.close();
		aFin.close();
	}
	
	/**
	 * This method should be called, just before accessing 
	 * information. Please don't call this method, more than
	 * once, unless it is absolutely required
	 */
	private void init(){
		StringBuffer aActivationInfoBuff = new StringBuffer();
		for(int i=0; i<itsActivationInfo.length; i++){
			//Decode the encryted information
			String aDecryptedResponse = itsCryptor.decrypt(itsActivationInfo[i]);
			aActivationInfoBuff.append(aDecryptedResponse);
		}
		
		//Get the activation information's string representation
		String anActivationInfo = aActivationInfoBuff.toString();
		
		//Initiating the parsing of info
		ActivationInfoParser aParser = new ActivationInfoParser();
		itsActivationInfoMap = aParser.parse(anActivationInfo);		
		
		itsProdLastLaunchedDate = getDate((String)itsAppInfoMap.get("ProdLastLaunch"));
	}
	
	/**
	 * This will return whatever value set in HashMap. Value must
	 * be parsed properly. 
	 * @param theKey which is under encoding. 
	 * @return value which is stored as key. It will return null, when the
	 * key is not found
	 */
	public Object getValue(String theKey){
		Object aValue = null;
		try{
			aValue = itsActivationInfoMap.get(theKey);
			if(aValue == null){
				aValue = itsAppInfoMap.get(theKey);
			}
		}catch(Exception theExcp){theExcp.printStackTrace();}
		return aValue;
	}
	
	/**
	 * This will store a value in the application information HashMap.
	 * @param theKey 
	 * @param theValue value to be added to a key
	 */
	public void setValueInAppInfoMap(String theKey, Object theValue){
		itsAppInfoMap.put(theKey, theValue);
	}
	
	
	
	/**
	 *  At a given instant of time, calculate gap in days between two date
	 */
	public static int getDaysDiff(Date theDate1, Date theDate2){
		
		Calendar aCal1 = Calendar.getInstance();
		aCal1.setTime(theDate1);
		
		Calendar aCal2 = Calendar.getInstance();
		aCal2.setTime(theDate2);
		
		int aYear1 = aCal1.get(Calendar.YEAR);
		int aYear2 = aCal2.get(Calendar.YEAR);
		
		int aDayDiff = 0;
		
		if(aYear2 > aYear1){
			//Last day of the first date's year
			Calendar aTempCal = Calendar.getInstance();
			aTempCal.set(Calendar.YEAR, aYear1);
			aTempCal.set(Calendar.MONTH, Calendar.DECEMBER);
			aTempCal.set(Calendar.DAY_OF_MONTH, 31);
			
			aDayDiff = aTempCal.get(Calendar.DAY_OF_YEAR) - aCal1.get(Calendar.DAY_OF_YEAR);
			aDayDiff += aCal2.get(Calendar.DAY_OF_YEAR);
		}else{
			aDayDiff = aCal2.get(Calendar.DAY_OF_YEAR) - aCal1.get(Calendar.DAY_OF_YEAR);
		}
		
		
		
		return aDayDiff;
	}
	
	public int getValidationStatus(){
		return itsValidationStatus;
	}
	
	public int getRegisStatus(){
		int aRegStatus;
		try{
			String aRegStatusStr = (String)getValue("Status");
			aRegStatus = Integer.parseInt(aRegStatusStr.trim());
		}catch(Exception theExcp){theExcp.printStackTrace();
			aRegStatus = 113;
		}
		return aRegStatus;
	}
	
	
	private Date getDate(String theDateStr){
		Date aDate = null;
		try{
			long aDateValue = Long.parseLong(theDateStr.trim());
			aDate = new Date(aDateValue);
		}catch(Exception theExcp){theExcp.printStackTrace();}
		return aDate;
	}
	
	private Date increaseDateBy(Date theDate,int theNumDays){
		Calendar aCalender = Calendar.getInstance();
		aCalender.setTime(theDate);		
		int aDate = aCalender.get(Calendar.DAY_OF_YEAR);

		//increased by number of days
		aCalender.set(Calendar.DAY_OF_YEAR, aDate + theNumDays);
		return aCalender.getTime();
	}

	/**
	 * @param theEncInfoArr encrypted activation information
	 */
	public void setActivationInfo(String[] theEncInfoArr) {
		itsActivationInfo = theEncInfoArr;
	}
	
	/**
	 * use to set the validation status
	 * @param theValidationStatus
	 */
	public void setValidationStatus(int theValidationStatus){
		itsValidationStatus = theValidationStatus;
	}	
}
