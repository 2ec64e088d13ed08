/*
 * Coordinates licence registration and activation as a lazily created singleton. At startup
 * checkMode asks the security manager for a startup code and then runs either the time-activation
 * check or updateRegistration; checkRegistration and checkRegistrationFromHelp open the
 * registration wizard when that result calls for it. Server calls go through a new QueryManager
 * each time, and their results (response maps, user lists, serial-number and user-limit data) are
 * kept in fields that the wizard reads back through getters. Subscription and bonus-registration
 * reminders work on the security manager's response map together with a serialized HashMap on disk
 * that records how often and when a reminder was shown. Prospect details are stored as a
 * serialized object in a second data file.
 */
package com.braderen.toolkit300.activation.manager;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.ActResources;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ICrypt;
import com.braderen.toolkit300.activation.ProxyTimeActivation;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.AppRegParam;
import com.braderen.toolkit300.activation.data.Customer;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.data.Prospect;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.activation.gui.MessageDlg;
import com.braderen.toolkit300.activation.gui.RegistrationWizardDlg;
import com.braderen.toolkit300.utility.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class RegistrationManager 
{
    /**
     * Only the no-argument constructor creates this. On an instance built by getInstance(int) it
     * stays null, so checkMode, the update and subscription checks, and every method that calls
     * getResponse() or getMachineID() need the instance made by getInstance().
     */
    private ISequrityManager    itsSecMgr;
    private AppRegParam         itsRegParam;
    /**
     * Filled by fetchRegisteredUsers or setRegisteredUsers. A fetch replaces it only when the
     * query returns 100, so a failed fetch leaves the previous list in place.
     */
    private List                itsRegUserList;
    /**
     * Supplied by setDeRegisteredUsers and passed unchanged to updateCustomer and deregister. It
     * stays null until it is set.
     */
    private List                itsDeRegUserList;
    /**
     * Keyed by Integer 1 for the customer whose isPI() is true and by 2 for any other customer. A
     * later customer of the same kind overwrites the earlier entry.
     */
    private HashMap             itsUserPIMap;
    /**
     * Holds the last server response. Both verifyRegistrationNum and validateTutorials replace it,
     * so getResponseMap returns whichever of them ran last.
     */
    private HashMap             itsResponseMap;
    private HashMap             itsCountryMap;
    private HashMap             itsTechMap;
    private boolean             hasSerialNum            = false;
    /**
     * Starts with the bundle's invalid-serial text. verifyRegistrationNum may replace it with the
     * server's SerialNoMsg, and getMessage(410) returns whatever is held here.
     */
    private String              itsSerialNumMsg         = IApplication.RES_MSG.getString("INVALID_SERIAL_NUM");
    /**
     * Stays 0 until a verify response carries NumOfComputerAllowed. A later response without that
     * key keeps the earlier value.
     */
    private int                 itsMaxUsersAllowed      = 0;
    /**
     * The last wizard opened by needRegistration or needRegistrationWithRegPanel. It is null until
     * one of them runs, and checkTimeActivationStatus passes it to ProxyTimeActivation either way.
     */
    private RegistrationWizardDlg aDlg;
    private boolean             isAppRunning            = false;
    /**
     * Set to true by the subscription and bonus checks when the period has run out. Nothing in
     * this class sets it back to false.
     */
    private boolean             isSubsExpired           = false;
    private JFrame              itsParentFrame          = null;
    /**
     * 100 by default. It is set to 101 when a bonus registration has 60 or fewer days left and
     * back to 100 in the 61 to 81 day window. updateRegistration reads it to choose between
     * results 1 and 3.
     */
    private int                 itsBonusValidationStatus = 100;
    
    /**
     * Holds at most one Prospect, under the key PROSPECT.
     */
    private HashMap             itsProspectMap;
    
    /**
     * Created by whichever getInstance overload is called first. Later calls to either overload
     * return that same object.
     */
    private static RegistrationManager  itsRegistrationManager;
    
    /**
     * Builds the public-key path from the working directory, the DATA_FOLDER resource and the
     * PUB_KEY_FILE resource, joined by the platform separator. It then gives a BCCrypt for that
     * key to a new InstallationSecurityManager.
     */
    private RegistrationManager()
    {
        String aPublicKeyPath = System.getProperty("user.dir") +
						            System.getProperty("file.separator") +
						            IApplication.RES_FILES.getString("DATA_FOLDER") +
						            System.getProperty("file.separator") + 
						            IApplication.RES_FILES.getString("PUB_KEY_FILE");
						            
		ICrypt aCrypt      = new BCCrypt(aPublicKeyPath, 0);
		itsSecMgr          = new InstallationSecurityManager(aCrypt);
        itsUserPIMap       = new HashMap();
        itsProspectMap     = new HashMap();
    }
    
    /**
     * Creates only the user and prospect maps. itsSecMgr and the other collections stay null on
     * this path.
     */
    private RegistrationManager(int theProduct)
    {
        itsUserPIMap       = new HashMap();
        itsProspectMap     = new HashMap();
    }
    
    /**
     * Builds the full instance with the security manager on the first call. If getInstance(int)
     * ran first, that lighter instance is returned instead.
     */
    public static RegistrationManager getInstance()
    {
        if(itsRegistrationManager == null)
            itsRegistrationManager = new RegistrationManager();
        return itsRegistrationManager;
    }
    
    /**
     * The argument matters only on the first call; if an instance already exists, it is returned
     * unchanged.
     */
    public static RegistrationManager getInstance(int theProduct)
    {
        if(itsRegistrationManager == null)
            itsRegistrationManager = new RegistrationManager(theProduct);
        return itsRegistrationManager;
    }
    
    /**
     * Passed to each wizard and ProxyTimeActivation created after this call, not to ones already
     * built.
     */
    public void setAppRunning(boolean theAppRunning)
    {
        isAppRunning = theAppRunning;
    }
    
    /**
     * If this is never set, needRegistration creates a GeneralParentFrame and stores it here.
     */
    public void setParentFrame(JFrame theParentFrame)
    {
        itsParentFrame = theParentFrame;
    }
    
    public JFrame getParentFrame()
    {
        return itsParentFrame;
    }
    
    /**
     * Maps the security manager's startup code to a mode. Code 201 runs the time-activation check
     * and gives 2 when it passes, 1 when it does not. Code 202 runs updateRegistration and passes
     * its result through, since both branches return aStatus (1, 3 or 118). Any other code gives
     * 1. For example, startup 202 with an update ending in code 102 returns 3.
     */
    public int checkMode()
    {
        boolean isTimelyActivated;
        //startup() returns 201 for time activation and 202 for an update
        int aStartUpStatus = itsSecMgr.startup();
        
        if(aStartUpStatus == 201)
        {
            isTimelyActivated = checkTimeActivationStatus();
            if(isTimelyActivated)
                return 2;
            else
                return 1;
        }
        else if(aStartUpStatus == 202)
        {
            int aStatus = updateRegistration();
            if(aStatus == 1)
                return 1;
            else
                return aStatus;
        }
        return 1;
    }
    
    /**
     * Opens the plain registration wizard when checkMode gives 1 or 118 and returns the wizard's
     * result. Results 2 and 3 are returned unchanged without any dialog.
     */
    public int checkRegistration()
    {
        int aStartUpStatus = checkMode();
        
        if(aStartUpStatus == 1 || aStartUpStatus == 118)
        {
            int aStatus = needRegistration();
            return aStatus;
        }
        else
        {
            return aStartUpStatus;
        }
    }
    
    /**
     * Same as checkRegistration, except that mode 1 opens the wizard at its registration panel.
     * Mode 118 still opens the plain wizard.
     */
    public int checkRegistrationFromHelp()
    {
        int aStartUpStatus = checkMode();
        
        if(aStartUpStatus == 1)
        {
            int aStatus = needRegistrationWithRegPanel();
            return aStatus;
        }
        else if(aStartUpStatus == 118)
        {
            int aStatus = needRegistration();
            return aStatus;
        }
        else
        {
            return aStartUpStatus;
        }
    }
    
    /**
     * Sends the parameters through a new QueryManager, keeps its response map, and derives the
     * serial-number and user-limit state from it before returning the server status. Any
     * exception, including a non-numeric SerialNoAttached or NumOfComputerAllowed value, gives
     * 106, which getMessageTitle and getMessage map to the invalid-registration texts. Fields set
     * before the exception keep their new values.
     */
    public int verifyRegistrationNum(AppRegParam theParam)
    {
        try
        {
            QueryManager aQMgr = new QueryManager();
            int aStatus        = aQMgr.verifyRegistrationNum(theParam);
            itsResponseMap     = aQMgr.getResponseMap();
            
            //100 means a serial number is attached to the registration
            int aSerialNum       = 101;
            // The default of 101 applies when the map is null or lacks the key, so hasSerialNum
            // becomes false.
            if(itsResponseMap != null && itsResponseMap.containsKey("SerialNoAttached"))
                aSerialNum = Integer.parseInt(itsResponseMap.get("SerialNoAttached").toString());
            if(aSerialNum == 100)
            {
                // This branch needs a value parsed from the map, so itsResponseMap is non-null
                // here. Without SerialNoMsg the previous message is kept.
                hasSerialNum = true;
                if(itsResponseMap.containsKey("SerialNoMsg"))
                    itsSerialNumMsg = itsResponseMap.get("SerialNoMsg").toString();
            }
            else
            {
                hasSerialNum = false;
            }
            
            // The count is parsed as an int, so a non-numeric value throws into the catch and the
            // method returns 106.
            if(itsResponseMap != null && itsResponseMap.containsKey("NumOfComputerAllowed"))
                itsMaxUsersAllowed = Integer.parseInt(itsResponseMap.get("NumOfComputerAllowed").toString());
                
            return aStatus;
        }
        catch(Exception theEx)
        {
            theEx.printStackTrace();
            return 106;
        }
    }
    
    public int getMaxUserAllowed()
    {
        return itsMaxUsersAllowed;
    }
    
    public boolean hasSerialNum()
    {
        return hasSerialNum;
    }
    
    public String getSerialNumMsg()
    {
        return itsSerialNumMsg;
    }
    
    public HashMap getResponseMap()
    {
        return itsResponseMap;
    }
    
    /**
     * Runs the online activation update and turns its code into 1, 3 or 118, showing a dialog for
     * most outcomes. The response map is read with two value types: Status, ReqDate, ActInter and
     * UpgradeInter are parsed from Strings, while StatusNetCRM and StatusValidation are cast to
     * Integer. A value of another type therefore throws out of this method.
     */
    protected int updateRegistration()
    {
        int aUpdateRegStatus = itsSecMgr.updateActivation();
        
        // On success the subscription or bonus reminder runs first, except when Status is 108,
        // because checkExpiryForBonusRegNo may set itsBonusValidationStatus to 101. That status
        // decides the result: 1 for an expired bonus registration, 3 otherwise. Status must be
        // present and numeric, or parseInt throws.
        if(aUpdateRegStatus == 100)
        {
            int aStatus = Integer.parseInt(itsSecMgr.getResponse().get("Status").toString());
            if(aStatus != 108)
                checkSubscription();
            
            //To check if activation of bonus registration number is valid
            Debug.println("##### Bonus Status 101");
            if(itsBonusValidationStatus == 101)
                return 1;
            else
                return 3;
        }
        
        // The expiry of a bonus registration number is checked locally
        if(isBonusRegNoExpired())
        {
            // Reached for every update code other than 100. A BR number with 60 or fewer days left
            // shows the bonus expiry dialog and returns 1 before any of the code-specific handling
            // below runs.
            checkExpiryForBonusRegNo();
            return 1;    
        }
        
        if(aUpdateRegStatus == 101)
        {
            // Inner codes 115 and 116 each show an expiry dialog and return 1. Any other value
            // falls through to the StatusValidation check.
            int theErrorStatus = (Integer)itsSecMgr.getResponse().get("StatusNetCRM");
            
            switch(theErrorStatus)
            {
                case 115:
                {
                    // Net is down
                    new MessageDlg(new GeneralParentFrame(),
		                      Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
		                      IApplication.RES_MSG.getString("ACTIVATION_EXPIRED_NETDOWN")).
		                      showDialog();
                    return 1;
                }
               
                case 116:
                {
                    // CRM is not working
                    new MessageDlg(new GeneralParentFrame(),
		                      Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
		            		  IApplication.RES_MSG.getString("ACTIVATION_EXPIRED_MSG")).
		            		  showDialog();
            		return 1;
	            }
                  
               default:
               {
            	   // Validation codes 109 and 110 show the same expired message, and every other
            	   // value shows the rejected-replacement text. All three paths end by returning
            	   // 1.
            	   int aError = (Integer)itsSecMgr.getResponse().get("StatusValidation");
		            
		           switch(aError)
		           {
		                case 109:
		                     new MessageDlg(new GeneralParentFrame(),
		                                   Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
		        		                   IApplication.RES_MSG.getString("ACTIVATION_EXPIRED_MSG")).
		        		                   showDialog();
		        		     break;
		               
		                case 110:
		                     new MessageDlg(new GeneralParentFrame(),
		                                   Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
		        		                   IApplication.RES_MSG.getString("ACTIVATION_EXPIRED_MSG")).
		        		                   showDialog();
		                     break;
		               
		                default:
		            	     new MessageDlg(new GeneralParentFrame(),
                                           Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
                                           IApplication.RES_MSG.getString("REPLACE_REJECTED")).
                                           showDialog();
		                     break;
		           }
		           return 1;
               }
            }
        }
        else if(aUpdateRegStatus == 102)
        {
        	    // Code 102 always returns 3, and the warning dialog appears only when 5 or fewer
        	    // activation days remain. With StatusNetCRM 115 the first pair of warning texts is
        	    // used, otherwise the second pair. Example: ActInter 30 and a request made 27 days
        	    // ago leave 3 days, so the dialog shows " 3 " between the two texts.
        	    int theErrorStatus = (Integer)itsSecMgr.getResponse().get("StatusNetCRM");
        	    
                int aRemainingDays = getWarningDays();
                String aMsg        = " "+aRemainingDays+" ";
                 
                if(aRemainingDays <= 5)
                {
                    if(theErrorStatus == 115)
                    	aMsg = IApplication.RES_MSG.getString("EXPIRE_WARNING_MSG1")+
                    			  aMsg+
                    			  IApplication.RES_MSG.getString("EXPIRE_WARNING_MSG2");
                    else
                    	aMsg = IApplication.RES_MSG.getString("EXPIRE_WARNING_MSG3")+
                    			  aMsg+
                    			  IApplication.RES_MSG.getString("EXPIRE_WARNING_MSG4");	  
                    new MessageDlg(new GeneralParentFrame(),
			                      Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
			                      aMsg).
			                      showDialog();
                }
                return 3;
        }       
        else if(aUpdateRegStatus == 118)
        {
            // Shows the permanent-user notice after the application title and returns 118, which
            // checkRegistration treats like 1 and sends to the wizard.
            new MessageDlg(new GeneralParentFrame(),
           			      Application.PROD_INFO_HASHMAP.get("appTitle").toString(),
           			      Application.PROD_INFO_HASHMAP.get("appTitle")+" "+IApplication.RES_MSG.getString("ONLINE_PERM_USER")).showDialog();
            return 118;
        }               
        // Any other update code, for example 103, gives 1.
        return 1;
    }
    
    /**
     * Shows the maintenance-subscription reminder when it is due and saves the reminder
     * bookkeeping in the serialized subscription map. Days left are UpgradeInter minus the days
     * since ReqDate, and an unreadable ReqDate counts as 0 days elapsed. A missing or non-numeric
     * UpgradeInter, or a stored value of the wrong type, ends in the outer catch, so neither the
     * dialog nor the map write happens.
     */
    private void checkSubscription()
    {
        String aRegNoStr     = (String)itsSecMgr.getResponse().get("RegNo");
        // A registration number that starts with BR after trimming and upper-casing takes the
        // bonus path instead; " br-123", for example, does. A null RegNo throws here, before the
        // try, and leaves the method.
        if(aRegNoStr.trim().toUpperCase(Locale.ENGLISH).startsWith("BR"))
        {
            Debug.println("checkSubscription() for Bonus Reg # in checkExpiryForBonusRegNo() of RegistrationManager");
            checkExpiryForBonusRegNo();
            return;   
        }
        try
        {
            int aDaysDiff = 0;
            try
            {
                String aReqDateStr            = (String)itsSecMgr.getResponse().get("ReqDate");
                // ReqDate holds epoch milliseconds as a string, and Date(long) turns it into a
                // date for getDaysDiff.
                long   aReqDateLongValue      = Long.parseLong(aReqDateStr);
                Date   aReqDate               = new Date(aReqDateLongValue);
                Date   aTodaysDate            = new Date();
                aDaysDiff                     = ActivationModel.getDaysDiff(aReqDate, aTodaysDate);
            }
            catch(Exception theExcp)
            {
                aDaysDiff = 0;
            }
	        int aDays               = Integer.parseInt((String)itsSecMgr.getResponse().get("UpgradeInter"));
	        
	        // The stored remindMeLater flag is the default for whether the dialog shows. It holds
	        // the negation of the dialog's remind-later box from the last time the dialog was
	        // shown, so it is true when the box was left unticked.
	        boolean aRemindMe      = true;
	        HashMap aHashMap       = readSubscriptionMap();
	        
	        if(aHashMap.containsKey("remindMeLater"))
	            aRemindMe = ((Boolean)aHashMap.get("remindMeLater")).booleanValue();
	        int aUpgradeInterval = aDays;
	        if(aHashMap.containsKey("UpgradeInter"))
                aUpgradeInterval = ((Integer)aHashMap.get("UpgradeInter")).intValue();
	        
            // The current server interval is always stored back, replacing the value saved before.
            aHashMap.put("UpgradeInter",new Integer(aDays));
            	        
	        aDays = aDays - aDaysDiff;
	        // With more than 60 days left there is no reminder, and the shown-count is reset so
	        // the next reminder window starts fresh.
	        if(aDays > 60)
            {
                aRemindMe = false;
                aHashMap.put("MessageCount", new Integer(0)); //not show
            }
            else
            {
                int aMsgShownCount  = 0;
                int aMsgShownOn     = 0;
                
                // When a stored count and day mark exist, a new reminder is counted only while
                // fewer than 2 have been counted, 30 or more days have passed since the mark, and
                // more than -1095 days are left. Example: a mark of 50 with 15 days left gives a
                // gap of 35, so count 1 becomes 2 and the mark becomes 15. When the conditions
                // fail, aRemindMe keeps the stored flag, so the dialog can still show without
                // being counted.
                if(aHashMap.containsKey("MessageCount") && aHashMap.containsKey("MsgShownOn"))
                {
                    aMsgShownCount = ((Integer)aHashMap.get("MessageCount")).intValue();
                    aMsgShownOn    = ((Integer)aHashMap.get("MsgShownOn")).intValue();
                    
                    if(aMsgShownCount < 2)
                    {
                        if(aMsgShownOn - aDays >= 30) //show again
                        {
                            if(aDays > -1095)
                            {
                                aRemindMe = true;
                                int aMsgShown = aMsgShownCount + 1;
		                        aHashMap.put("MessageCount", new Integer(aMsgShown));
		                        aHashMap.put("MsgShownOn", new Integer(aDays));
                            }
                        }
                    }
                }
                else //first reminder
                {
                    // With no stored mark yet, the dialog always shows and is recorded as the
                    // first reminder, with the current day count as its mark.
                    aRemindMe = true;
                    int aMsgShown = aMsgShownCount + 1;
                    aHashMap.put("MessageCount", new Integer(aMsgShown));
	                aHashMap.put("MsgShownOn", new Integer(aDays));
                }
                
                // Below -1095 days the reminder is suppressed whatever the stored flag says, and
                // the count is left as it was.
                if(aDays < -1095)
		        {
		            aRemindMe = false;
		            //no show no change in count
		        }
                
            }
	        
	        if(aRemindMe)
	        {
	            boolean aIncludeReminder = true;
	            String aMsg = "";
	            // Zero or negative days mean the subscription has run out, so isSubsExpired is set
	            // before the dialog is shown.
	            if(aDays <= 0)
	            {
	            	isSubsExpired = true;
	                aMsg = IApplication.RES_MSG.getString("SUBS_EXPIRED_MSG");
	            }
	            else
	            {
	                aMsg = IApplication.RES_MSG.getString("SUBSCRIPTION_EXPIRE_MSG1")+" "+aDays+" "
	                            +IApplication.RES_MSG.getString("SUBSCRIPTION_EXPIRE_MSG2");
	            }
	            String[] aOptions  = {IApplication.RES_LABEL.getString("RENEW_BTN_TXT"), IApplication.RES_LABEL.getString("LATER_BTN_TXT")};
	            
	            MessageDlg aMsgDlg =  new MessageDlg(new GeneralParentFrame(),
		                                           (String) Application.PROD_INFO_HASHMAP.get("appName"),
		                                            aMsg, aOptions, aIncludeReminder);
                aMsgDlg.setResizable(true);
                aMsgDlg.pack(450, 225, true);
		        // Result 0 is the renew button, since it comes first in aOptions.
		        int isPurchase = aMsgDlg.showDialog();            
		            	  
		        // The flag is stored inverted, so ticking remind-later saves false. Because this
		        // flag becomes aRemindMe on later runs, the dialog then stays hidden unless the
		        // first-reminder or re-show branch turns it back on.
		        aRemindMe = !aMsgDlg.getRemindMeLater();
		        aHashMap.put("remindMeLater", new Boolean(aRemindMe));
		        
		        if(isPurchase == 0)
                {
                    try
                    {
                        String anOrderPage   = "";
                        String aUSerEmailID  = (String)itsSecMgr.getResponse().get("PIEmail");
                        // Above -1095 days the order link carries the user's PIEmail between two
                        // resource parts. At or below that value the general order page is opened
                        // instead.
                        if(aDays > -1095)
                        {
                            anOrderPage = HostInfo.HOST_NAME+ 
	                                      ActResources.getValue("ANNUAL_MAINTENANCE_ORDER1")+
	                                      aUSerEmailID+
	                                      ActResources.getValue("ANNUAL_MAINTENANCE_ORDER2");
                        }
                        else
                        {
                            anOrderPage = HostInfo.HOST_NAME+
                                          ActResources.getValue("MAIN_ORDER_PAGE_URL");
                        }
                        SiteLauncher.displaySite(anOrderPage);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                
	        }
            // Reached on every path through this try that does not throw, whether or not the
            // dialog showed.
            writeSubscriptionMap(aHashMap);
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace();
        }
    }
    
    /**
     * Returns UpgradeInter minus the days since ReqDate, with the same fallbacks as
     * checkSubscription but without a dialog or a write. Example: an interval of 365 and a request
     * 400 days ago give -35. A missing or non-numeric UpgradeInter leaves the result at 0. A null
     * response map throws on the first line, outside the try.
     */
    public int getNumDaysRemaining()
    {
        String aRegNoStr     = (String)itsSecMgr.getResponse().get("RegNo");
        int aDaysDiff = 0;
        int aDays = 0;
        try
        {
            try
            {
                String aReqDateStr            = (String)itsSecMgr.getResponse().get("ReqDate");
                long   aReqDateLongValue      = Long.parseLong(aReqDateStr);
                Date   aReqDate               = new Date(aReqDateLongValue);
                Date   aTodaysDate            = new Date();
                aDaysDiff                     = ActivationModel.getDaysDiff(aReqDate, aTodaysDate);
            }
            catch(Exception theExcp)
            {
                aDaysDiff = 0;
            }
            
            aDays = Integer.parseInt((String)itsSecMgr.getResponse().get("UpgradeInter"));
            
	        boolean aRemindMe      = true;
	        // The stored map is read here but does not change the returned value.
	        HashMap aHashMap       = readSubscriptionMap();
	        if(aHashMap.containsKey("remindMeLater"))
	            aRemindMe = ((Boolean)aHashMap.get("remindMeLater")).booleanValue();
	        int aUpgradeInterval = aDays;
            aDays = aDays - aDaysDiff;
        }
        catch(Exception theExcp)
        {
            theExcp.printStackTrace();
        }
        
        return aDays;
    }
    
    /**
     * Serializes the whole map over the MISC_FILE data file, replacing its contents. Any failure
     * is dropped, so callers get no sign that the bookkeeping was not saved.
     */
    private void writeSubscriptionMap(HashMap theSubscriptionMap)
    {
	    try
	    {
	        String aPath                = System.getProperty("user.dir")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("MISC_FILE");
	        FileOutputStream aFOS       = new FileOutputStream(aPath);
	        ObjectOutputStream aOIS     = new ObjectOutputStream(aFOS);
	        aOIS.writeObject(theSubscriptionMap);
	        aOIS.close();
	        aFOS.close();
	    }
	    catch(Exception theExcep)
	    {
	    }
    }
    
    /**
     * Returns an empty map when the file is missing, cannot be read or does not cast. Callers then
     * behave as on a first run with no reminders shown.
     */
    private HashMap readSubscriptionMap()
    {
        HashMap aHashMap = new HashMap();
        try
	    {
	        String aPath                    = System.getProperty("user.dir")+
	                                          System.getProperty("file.separator")+
	                                          IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                          System.getProperty("file.separator")+
	                                          IApplication.RES_FILES.getString("MISC_FILE");
	        File aFile                      = new File(aPath);
	        if(aFile.exists())
	        {
	            FileInputStream     aFIS    = new FileInputStream(aFile);
	            ObjectInputStream   aOIS    = new ObjectInputStream(aFIS);
	            aHashMap                    = (HashMap)aOIS.readObject();
	            aOIS.close();
	            aFIS.close();
	        }
	    }
	    catch(Exception theExcep)
	    {
	    }
	    return aHashMap;
    }
    
    /**
     * Counts the activation days left: ActInter minus the days between ReqDate and now. There is
     * no try here, so a missing or non-numeric ReqDate or ActInter throws up through
     * updateRegistration.
     */
    private int getWarningDays()
    {
        HashMap   aResponse        = itsSecMgr.getResponse();
        String aRegDateStr         = (String)aResponse.get("ReqDate");
        long   aDateValue          = Long.parseLong(aRegDateStr.trim());
        Date   aRegDate            = new Date(aDateValue);
        Date   aCurrentDate        = new Date();
        
        // Days elapsed since ReqDate, as counted by ActivationModel.getDaysDiff.
        int aChalChuka = ActivationModel.getDaysDiff(aRegDate, aCurrentDate);
        
        int aActivationInterval    = Integer.parseInt((String)aResponse.get("ActInter"));
        int aRemainingDays         = aActivationInterval - aChalChuka;
        return aRemainingDays;
    }
   
    /**
     * Uses the last wizard (null if none was opened yet) and the running flag. A true result makes
     * checkMode return 2.
     */
    protected boolean checkTimeActivationStatus()
    {
        ProxyTimeActivation aProxyTimeActivation = new ProxyTimeActivation(aDlg,isAppRunning);
        return aProxyTimeActivation.checkStatus();
    }   
    
    /**
     * Each call builds a new wizard and keeps it in aDlg. The returned int is whatever the
     * wizard's showDialog gives.
     */
    public int needRegistration()
    {
        if(itsParentFrame == null)
            itsParentFrame = new GeneralParentFrame();
            
        aDlg = new RegistrationWizardDlg(itsParentFrame, isAppRunning);
        return aDlg.showDialog();
    }
    
    public int needRegistrationWithRegPanel()
    {
        if(itsParentFrame == null)
            itsParentFrame = new GeneralParentFrame();
            
        // The extra 1001 argument is the only difference from needRegistration.
        // checkRegistrationFromHelp uses this method for startup mode 1.
        aDlg = new RegistrationWizardDlg(itsParentFrame, isAppRunning, 1001);
        return aDlg.showDialog();
    }
    
    /**
     * Needs setRegParam first and sends the user map and deregister list as they stand, together
     * with the security manager's machine ID.
     */
    public int updateCustomer()
    {
        QueryManager  aQMgr = new QueryManager();
        return aQMgr.updateCustomer(itsRegParam, itsUserPIMap, itsSecMgr.getMachineID(),
                                    itsDeRegUserList);
    }
    
    /**
     * Uses the registration number from itsRegParam, which must be set beforehand. The stored list
     * changes only on status 100.
     */
    public int fetchRegisteredUsers()
    {
        QueryManager  aQMgr = new QueryManager();
        int aStatus = aQMgr.fetchRegisteredUsers(itsRegParam.getRegNum());
        if(aStatus == 100)
            itsRegUserList = aQMgr.getCustomerList();
        return aStatus;
    }
    
    /**
     * Runs two queries on one QueryManager. The user-info response is taken as itsCountryMap
     * straight after the first query and before the technology query, even when its status is not
     * 100. The technology response is kept only on 100. Customers are filed into itsUserPIMap only
     * when the user-info status is 100.
     */
    public int fetchUserInfo()
    {
        QueryManager aQMgr  = new QueryManager();
        int aStatus         = aQMgr.fetchUserInfo(itsRegParam);
        itsCountryMap       = aQMgr.getResponseMap();
        
        int aTechStatus     = aQMgr.fetchTechnologyList();
        if(aTechStatus == 100)
            itsTechMap      = aQMgr.getResponseMap();
            
        if(aStatus == 100)
        {
            List aList = aQMgr.getCustomerList();
            Iterator aIt    = aList.iterator();
            Customer aCust;
            while(aIt.hasNext())
            {
                aCust = (Customer) aIt.next();
                // 1 is the main user, 2 an additional user
                if(aCust.isPI())
                    itsUserPIMap.put(new Integer(1), aCust);
                else
                    itsUserPIMap.put(new Integer(2), aCust);
            }
        }
        return aStatus;
    }
    
    public ISequrityManager getSecurityManager()
    {
        return itsSecMgr;
    }
    
    public void setRegParam(AppRegParam theParam)
    {
        itsRegParam = theParam;
    }
    
    public AppRegParam getAppRegParam()
    {
        return itsRegParam;
    }
    
    /**
     * Sends the deregister list with the registration parameters and machine ID, so both must be
     * set beforehand.
     */
    public int deregister()
    {
        QueryManager aQMgr = new QueryManager();
        return aQMgr.deregister(itsDeRegUserList, itsRegParam, itsSecMgr.getMachineID());
    }
    
    /**
     * Title lookup for a status code. Unknown codes get the invalid-registration title, as 101,
     * 106, 408, 411, 412 and 416 do explicitly.
     */
    public String getMessageTitle(int theErrorCode)
    {
        switch(theErrorCode)
        {
            case 100:
                return IApplication.RES_MSG.getString("REGISTRATION_SUCCESSFULL_TITLE");
                
            case 101:
            case 408:
            case 412:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE");
                
            case 103:
            case 116:
                return IApplication.RES_MSG.getString("CRM_DOWN_TITLE");
                
            case 106:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE");
                    
            case 107:
                return IApplication.RES_MSG.getString("SUBS_INVALID_TITLE");
                    
            case 115:
                return IApplication.RES_MSG.getString("INTERNET_DOWN_TITLE");
                    
            case 119:
                return IApplication.RES_MSG.getString("NO_TUTORIAL_TITLE");
                
            case 402:
            case 407:
                return IApplication.RES_MSG.getString("DUMMY_MAIL_TITLE");
            
            case 403:
            case 413:
            case 415:
                return IApplication.RES_MSG.getString("DEREGISTER_FAILED_TITLE");
            
            case 411:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE");
                
            case 416:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE");
                    
            case 418:
            	return IApplication.RES_MSG.getString("REACTIVATION_FAILED_TITLE");
                    
            default:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_TITLE");
        }
    }
    
    /**
     * Message lookup for a status code; its groups differ from getMessageTitle. 408 and 412 share
     * the invalid message with 106, and 401, 404, 405 and 411 share the product-mismatch text,
     * which is also the default. 410 returns the serial-number message kept from the last verify.
     */
    public String getMessage(int theErrorCode)
    {
        switch(theErrorCode)
        {
            case 100:
                return IApplication.RES_MSG.getString("REGISTRATION_SUCCESSFULL_MSG");
                
            case 101:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_MSG");
                
            case 103:
            case 116:
                return IApplication.RES_MSG.getString("CRM_DOWN_MSG");
                
            case 106:
            case 408:
            case 412:
                return IApplication.RES_MSG.getString("REGISTRATION_INVALID_MSG");
                    
            case 107:
                return IApplication.RES_MSG.getString("SUBS_INVALID_MSG");
                    
            case 115:
                return IApplication.RES_MSG.getString("INTERNET_DOWN_MSG");
                    
            case 119:
                return IApplication.RES_MSG.getString("NO_TUTORIAL_MSG");
            
            case 401:
            case 404:
            case 405:
            case 411:
                return IApplication.RES_MSG.getString("PDT_ID_MISMATCH");
            
            case 402:
            case 407:
                return IApplication.RES_MSG.getString("DUMMY_MAIL_ADD");   
                
            case 403:
            case 413:
            case 415:
                return IApplication.RES_MSG.getString("DEREGISTER_FAILED_MSG");
           
            case 406:
            case 414:
                return IApplication.RES_MSG.getString("DUP_COMP_NAME");
                
            case 410:
                return itsSerialNumMsg;
            
            case 416:
                return IApplication.RES_MSG.getString("SERIAL_NO_ALREADY_IN_USE_MSG");
                
            case 418:
                return IApplication.RES_MSG.getString("REACTIVATION_FAILED_MSG");
                
            default:
                return IApplication.RES_MSG.getString("PDT_ID_MISMATCH");
        }
    }
    
    public void setRegisteredUsers(List theCustomerList)
    {
        itsRegUserList = theCustomerList;
    }
    
    public List getRegisteredUsers()
    {
        return itsRegUserList;
    }
    
    /**
     * Sets the list of users to be deregistered.
     */
    public void setDeRegisteredUsers(List theDeregisterList)
    {
        itsDeRegUserList = theDeregisterList;
    }
    
    /**
     * Gets the list of users to be deregistered.
     */
    public List getDeRegisteredUsers()
    {
        return itsDeRegUserList;
    }
    
    /**
     * Any int works as the key, though fetchUserInfo uses only 1 and 2.
     */
    public void setUserPI(int theUserType, Customer theCust)
    {
        itsUserPIMap.put(new Integer(theUserType), theCust);
    }
    
    public HashMap getUserPIMap()
    {
        return itsUserPIMap;
    }
    
    public HashMap getCountryMap()
    {
        return itsCountryMap;
    }
    
    public HashMap getTechnologyMap()
    {
        return itsTechMap;
    }
    
    /**
     * Forwards the current registration parameters to the security manager, so setRegParam must
     * come first.
     */
    public int registerActivation()
    {
        return itsSecMgr.registerActivation(itsRegParam);
    }
    
    /**
     * Same as the overload above, but also hands the security manager a response map.
     */
    public int registerActivation(HashMap theResponseMap)
    {
        return itsSecMgr.registerActivation(itsRegParam, theResponseMap);
    }
    
    public boolean isSubsExpired()
    {
        return isSubsExpired;
    }
    
    /**
     * Offers renewal based on the raw UpgradeInter value, without subtracting elapsed days. From 0
     * down to above -1095 it shows the maintenance-expired text with the order link that carries
     * the email. At -1095 or less it shows the other text with the main order page. For a positive
     * value the text and the link both stay empty strings. This dialog has no remind-later box.
     */
    public void displayUpdateErrorMsg()
    {
        String[] aOptions  = {IApplication.RES_LABEL.getString("RENEW_BTN_TXT"), IApplication.RES_LABEL.getString("LATER_BTN_TXT")};
        
        String aMsgStr        = "";
        String aOrderPageLink = "";
        
        int aDays     = Integer.parseInt((String)itsSecMgr.getResponse().get("UpgradeInter"));
        
        if(aDays <= 0 && aDays > -1095)
        {
            String aUSerEmailID  = (String)itsSecMgr.getResponse().get("PIEmail");
            aMsgStr = IApplication.RES_MSG.getString("UPGRADE_AM_EXP_MSG");
            aOrderPageLink = HostInfo.HOST_NAME+
                             ActResources.getValue("ANNUAL_MAINTENANCE_ORDER1")+
	                         aUSerEmailID + 
	                         ActResources.getValue("ANNUAL_MAINTENANCE_ORDER2");
        }
        else if(aDays <= -1095)
        {
            aMsgStr = IApplication.RES_MSG.getString("UPGRADE_AM3YRS_EXP_MSG");
            aOrderPageLink = HostInfo.HOST_NAME+
                             ActResources.getValue("MAIN_ORDER_PAGE_URL");
        }
        MessageDlg aMsgDlg =  new MessageDlg(new GeneralParentFrame(),
	                                         (String) Application.PROD_INFO_HASHMAP.get("appName"),
	                                          aMsgStr, aOptions, false);
        aMsgDlg.setResizable(true);
        aMsgDlg.pack(450, 225, true);
        
        if(aMsgDlg.showDialog() == 0)
        {
             try
             {
                 SiteLauncher.displaySite(aOrderPageLink);
             }
             catch(Exception e)
             {
                 e.printStackTrace();
             }
             
        }
    }
    
    /**
     * True when the first two characters of RegNo, upper-cased, are BR, so "br77" counts. It does
     * not trim. A null or one-character number throws inside the try and gives false.
     */
    public boolean isBonusRegistration()
    {
         String aRegistrationNo   = null;

         boolean isBonusRegistrationNo = false;;
         try
         {
            aRegistrationNo   = (String)itsSecMgr.getResponse().get("RegNo");
            if(aRegistrationNo.substring(0,2).toUpperCase(Locale.ENGLISH).equals("BR".toUpperCase(Locale.ENGLISH)))
                isBonusRegistrationNo = true;
            else
                isBonusRegistrationNo = false;
            Debug.println("Checking for Bonus Registration No. "+
                    "isBonusRegistrationNo "+isBonusRegistrationNo+
                    "\tRegNo = "+aRegistrationNo);
         }catch(Exception theExcp)
         {
            Debug.println("Failed in Checking for Bonus Registration No. # "+aRegistrationNo);
            theExcp.printStackTrace();
            isBonusRegistrationNo = false;
         }
         
         return isBonusRegistrationNo;
    }
    
    /**
     * Bonus-registration counterpart of checkSubscription, using the same subscription map and the
     * same days-left value (UpgradeInter minus days since ReqDate). Above 81 days nothing shows.
     * From 81 down the user is reminded, and at 60 or fewer the registration is treated as
     * expired.
     */
    private void checkExpiryForBonusRegNo()
    {

        try
        {
            int aDaysDiff = 0;
            try
            {
                String aReqDateStr            = (String)itsSecMgr.getResponse().get("ReqDate");
                long   aReqDateLongValue      = Long.parseLong(aReqDateStr);
                Date   aReqDate               = new Date(aReqDateLongValue);
                Date   aTodaysDate            = new Date();
                
                aDaysDiff                     = ActivationModel.getDaysDiff(aReqDate, aTodaysDate);
            }
            catch(Exception theExcp)
            {
                aDaysDiff = 0;
            }
        
            int aDays     = Integer.parseInt((String)itsSecMgr.getResponse().get("UpgradeInter"));
            
	        boolean aRemindMe      = true;
	        HashMap aHashMap       = readSubscriptionMap();
	        if(aHashMap.containsKey("remindMeLater"))
	            aRemindMe = ((Boolean)aHashMap.get("remindMeLater")).booleanValue();
	        int aUpgradeInterval = aDays;
	        if(aHashMap.containsKey("UpgradeInter"))
                aUpgradeInterval = ((Integer)aHashMap.get("UpgradeInter")).intValue();
            aHashMap.put("UpgradeInter",new Integer(aDays));
            aDays = aDays - aDaysDiff;
        
            Debug.println("DaysDiff =  "+
                      aDaysDiff+
                      "\tDays = "+
                      aDays+
                      "\tUpgradeInterval = "+
                      aUpgradeInterval+
                      "\t GAP_TIME "+
                      60);
        
            // A bonus registration expires once 60 or fewer days remain
            if(aDays > 81)
            {
                // Example: an interval of 100 and a request 10 days ago leave 90, so there is no
                // reminder and the count is cleared.
                aRemindMe = false;
                aHashMap.put("MessageCount", new Integer(0)); //not show
            }
            else
            {
                int aMsgShownCount  = 0;
                int aMsgShownOn     = 0;
                // With a stored mark, a new reminder is recorded only when exactly 61 days remain.
                // Otherwise aRemindMe keeps the stored flag.
                if(aHashMap.containsKey("MessageCount") && aHashMap.containsKey("MsgShownOn"))
                {
                    aMsgShownCount = ((Integer)aHashMap.get("MessageCount")).intValue();
                    aMsgShownOn    = ((Integer)aHashMap.get("MsgShownOn")).intValue();
                    if(aDays == 61)
                    {
                        aRemindMe = true;
                        int aMsgShown = aMsgShownCount + 1;
                        aHashMap.put("MessageCount", new Integer(aMsgShown));
                        aHashMap.put("MsgShownOn", new Integer(aDays));
                    }
                }
                else //first reminder
                {
                    aRemindMe = true;
                    int aMsgShown = aMsgShownCount + 1;
                    aHashMap.put("MessageCount", new Integer(aMsgShown));
                    aHashMap.put("MsgShownOn", new Integer(aDays));
                }
            }
        
	        if(aRemindMe)
	        {
	            boolean aIncludeReminder = true;
	            String aMsg = "";
	            
	            // On expiry it sets the response Status to "109" and the bonus status to 101,
	            // shows a single OK dialog, and has the security manager record the expiry. The
	            // cast needs itsSecMgr to be an InstallationSecurityManager, which the no-argument
	            // constructor provides. The early return skips writeSubscriptionMap, so map
	            // changes made earlier in this call are not saved.
	            if(aDays <= 60)
	            {
                    isSubsExpired = true;
                    aMsg = IApplication.RES_MSG.getString("BONUS_EXPIRE_MSG");
                    itsSecMgr.getResponse().put("Status", "109");
                    itsBonusValidationStatus = 101;
                    String[] aOptions  = {"OK"};
                    MessageDlg aMsgDlg =  new MessageDlg(new GeneralParentFrame(),
                                                            (String) Application.PROD_INFO_HASHMAP.get("appName"),
                                                            aMsg, aOptions, false);
                    aMsgDlg.showDialog();
                    ((InstallationSecurityManager)itsSecMgr).setExpiryData();
                    return;
                    
	            }
	            else
	            {
	                // Shows the days left until the 60-day mark; for example, 70 days left gives
	                // 10.
	                aMsg = IApplication.RES_MSG.getString("BONUS_EXPIRE_MSG1")+
	                       " "+
	                       (aDays-60)+
	                       " "+
	                       IApplication.RES_MSG.getString("BONUS_EXPIRE_MSG2");
	                itsBonusValidationStatus = 100;
	            }
	            
	            String[] aOptions  = {IApplication.RES_LABEL.getString("RENEW_BTN_TXT"), 
		                              IApplication.RES_LABEL.getString("LATER_BTN_TXT")};
                MessageDlg aMsgDlg =  new MessageDlg(new GeneralParentFrame(),
		                                           (String) Application.PROD_INFO_HASHMAP.get("appName"),
		                                            aMsg, aOptions, aIncludeReminder);
		        
		        int isPurchase = aMsgDlg.showDialog();            
		            	  
		        aRemindMe = !aMsgDlg.getRemindMeLater();
		        aHashMap.put("remindMeLater", new Boolean(aRemindMe));
		        
                // Choosing renew opens a file URL built from HOST_NAME and the ORDER_PAGE_LINK
                // text, then ends the JVM with System.exit(0), so the map write below never runs
                // on that path.
                if(isPurchase == 0)
                {
                    try
                    {
                        String anOrderPage = HostInfo.HOST_NAME+
                                             IApplication.RES_MSG.getString("ORDER_PAGE_LINK");
                        SiteLauncher.displaySite("file://"+anOrderPage);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    System.exit(0);
                }
            }
            writeSubscriptionMap(aHashMap);
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace();
        }
    }
    
    /**
     * Local-only expiry test for BR numbers (trimmed, any case) that also sets
     * itsBonusValidationStatus. 60 or fewer days left gives 101 and true, 61 to 81 gives 100 and
     * false, and above 81 leaves the status alone and gives false. Non-bonus numbers and any
     * exception, such as a missing RegNo or UpgradeInter, give false. Example: an interval of 90
     * with 35 days elapsed leaves 55, so it returns true.
     */
    private boolean isBonusRegNoExpired()
    {
        boolean isBonusRegExpired   = false;
        
        try
        {
            String aReqNoStr     = (String)itsSecMgr.getResponse().get("RegNo");
            if(!aReqNoStr.toUpperCase(Locale.ENGLISH).trim().startsWith("BR"))
                return false;
            
            int aDaysDiff = 0;
            try
            {
                String aReqDateStr            = (String)itsSecMgr.getResponse().get("ReqDate");
                long   aReqDateLongValue      = Long.parseLong(aReqDateStr);
                Date   aReqDate               = new Date(aReqDateLongValue);
                Date   aTodaysDate            = new Date();
                
                aDaysDiff                     = ActivationModel.getDaysDiff(aReqDate, aTodaysDate);
            }
            catch(Exception theExcp)
            {
                aDaysDiff = 0;
            }
            
            int aDays     = Integer.parseInt((String)itsSecMgr.getResponse().get("UpgradeInter"));
            int aUpgradeInterval = aDays;
            // The stored interval is read only for the debug line below.
            HashMap aHashMap = readSubscriptionMap();
            if(aHashMap.containsKey("UpgradeInter"))
                aUpgradeInterval = ((Integer)aHashMap.get("UpgradeInter")).intValue();
                
            aDays = aDays - aDaysDiff;
            
            Debug.println("DaysDiff =  "+
                      aDaysDiff+
                      "\tDays = "+
                      aDays+
                      "\tUpgradeInterval = "+
                      aUpgradeInterval+
                      "\t GAP_TIME "+
                      60);
        
            if(aDays <= 81)
            {
                if(aDays <= 60)
                {
                    itsBonusValidationStatus = 101;
                    isBonusRegExpired = true;
                    return true;
                }
                else
                {
                    itsBonusValidationStatus = 100;
                    isBonusRegExpired = false;
                    return false;
                }
	        }
	        else
	        {
                isBonusRegExpired = false;
                return false;
            } 
        }
        catch(Exception theExcep)
        {
            isBonusRegExpired = false;
            return false;
        }
        
    }
    
    /**
     * Asks the user for the upgrade interval; falls back to 90 days
     * if no valid number is entered.
     */
    private int getUpgrageInterval()
    {
        try
        {
            // Cancelling returns null, which parseInt rejects, so a cancel also ends in 90.
            String aUpgradeIntervalStr = JOptionPane.showInputDialog(null, "Please enter the Upgrade Interval");
            int    aUpgradeInterval    = Integer.parseInt(aUpgradeIntervalStr);
            return aUpgradeInterval;
        }
        catch(Exception theExcp)
        {
            Debug.println("There is problem in getting Upgrade Interval so using it as 90 days");
            return 90;
        }
    }
    
    /**
     * Replaces any earlier prospect. The prospect is held in memory only.
     */
    public void saveProspectMap(Prospect theProspect)
    {
        itsProspectMap.put("PROSPECT", theProspect);
    }
    
    public Prospect getProspect()
    {
        Prospect aProspectInfo = (Prospect)itsProspectMap.get("PROSPECT");
        return aProspectInfo;
    }
    
    /**
     * Serializes the prospect over PROS_INFO_FILE, replacing earlier contents. Errors are printed
     * and not returned. getEmailFromFile and isInfoExists read this same file.
     */
    public void writeInfoOfProspect(Prospect theInfo)
    {
	    try
	    {
	        String aPath                = System.getProperty("user.dir")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("PROS_INFO_FILE");
	        File aFile                  = new File(aPath);
	        FileOutputStream aFOS       = new FileOutputStream(aFile);
	        ObjectOutputStream aOOS     = new ObjectOutputStream(aFOS);
	        aOOS.writeObject(theInfo);
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
    }
    
    /**
     * True only when the prospect file exists and yields a first email that differs from the
     * fallback string getEmailFromFile returns on failure. An unreadable or wrongly typed file
     * therefore counts as absent, and a null stored email throws into the catch and also gives
     * false.
     */
    public boolean isInfoExists()
    {
        try
	    {
	        String aPath                = System.getProperty("user.dir")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("PROS_INFO_FILE");
	        File aFile                  = new File(aPath);
	        if(aFile.exists())
	        {
	        	// verify that the object stored in the file
	        	// is a correctly written object
	        	if(getEmailFromFile().equalsIgnoreCase("error@error.com"))
	        	{
	        		return false;
	        		
	        	}
	            return true;
	        }
	        else
	            return false;
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	        return false;
	    }
    }
    
    /**
     * Reads the first email of the stored Prospect. A missing file, a read error or a cast error
     * all give the same fallback string that isInfoExists checks for.
     */
    public String getEmailFromFile()
    {
        try
	    {
	        String aPath                = System.getProperty("user.dir")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                      System.getProperty("file.separator")+
	                                      IApplication.RES_FILES.getString("PROS_INFO_FILE");
	        String aEmail               = "error@error.com";                          
	        File aFile                  = new File(aPath);
	        if(aFile.exists())
	        {
	            ObjectInputStream aOIS = new ObjectInputStream(new FileInputStream(aFile));
	            Prospect aInfo         = (Prospect)aOIS.readObject();
	            aEmail                 = aInfo.getEMailID1();
	        }
	        return aEmail;
	    }
	    catch(Exception e)
	    {
	        return "error@error.com";
	    }
    }
    
    /**
     * Writes to the same file, in the same serialized format, as writeInfoOfProspect.
     */
    public void writeInfoOfProspectForModeEmail(Prospect theInfo)
    {
        try
	    {
	        File aFile                  = new File(System.getProperty("user.dir")+
	                                               System.getProperty("file.separator")+
	                                               IApplication.RES_FILES.getString("DATA_FOLDER")+
	                                               System.getProperty("file.separator")+
	                                               IApplication.RES_FILES.getString("PROS_INFO_FILE"));
	        FileOutputStream aFOS       = new FileOutputStream(aFile);
	        ObjectOutputStream aOOS     = new ObjectOutputStream(aFOS);
	        aOOS.writeObject(theInfo);
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
    }
    
    /**
     * Fetches tutorial information, stores it in the shared response map in place of any earlier
     * verify response, and returns it.
     */
    public HashMap validateTutorials()
    {
       QueryManager aQMgr = new QueryManager();
       aQMgr.fetchInfoForTutorial();
       itsResponseMap     = aQMgr.getResponseMap();
       return itsResponseMap;
    }

}
