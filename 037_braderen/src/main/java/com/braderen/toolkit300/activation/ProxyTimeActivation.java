package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.a.ToolkitClassLoader;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.activation.gui.MessageDlg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * The class <code>ProxyTimeActivation</code> acts a proxy class for TimeActivation. It uses  the
 * reflection API process to call the functionalities of the time activation. It loads the particular 
 * class in the jar file.
 * 
 */
public class ProxyTimeActivation
{
   // Time activation object
   private Object itsTimeActivation = null;
   // Parent dialog
   private JDialog itsParentFrame = null;
   
   private boolean isTimeActivate = false;
   
   private boolean isAppRunning = false;
      
   /**
    * Constructor for <code>ProxyTimeActivation</code>
    */
   public ProxyTimeActivation(JDialog theFrame, boolean theAppRunning)  
   {
      this.isAppRunning = theAppRunning;      
               
      init();
      
      itsParentFrame = theFrame;      
   }
   
   
   /**
    * Initializes the <code>ProxyTimeActivation</code> and creates the object of
    * time activation.
    */
   private void init()  
   {
   
      boolean aStatus = false;
   
      String aJarPath = calJarPath();
      String aJarName = IApplication.RES_FILES.getString("TOOLKIT_JARFILE");
   
      // Create the class loader for the jar
      ToolkitClassLoader aClassLoader = new ToolkitClassLoader(aJarPath);
      aClassLoader.setJarName(aJarName);
   
      try
      {
         // Locate the desired class and create its instance
         aClassLoader.setFileName(IApplication.RES_FILES.getString("TAG_ACT"));
                  
         Class aTimeActivationClass = aClassLoader.loadClass(IApplication.RES_FILES.getString("TIMEACT_CLASS_NAME"));
         itsTimeActivation = aTimeActivationClass.newInstance();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }   
   }


   /**
    * This method is used to check the validity of the key. If the key is valid then
    * time activation is successful , otherwise unsuccessful.
    */
   public boolean checkKeyValidity(String theKey, JDialog aParentDialog)  
   {
      try
      {
               
       String aTimeActivationType = (String)Application.PROD_INFO_HASHMAP.get("timeact");
       if(aTimeActivationType != null && aTimeActivationType.toUpperCase(Locale.ENGLISH).equals("PD"))
       {
           TimeActCryptor aTimeCryptor = new TimeActCryptor();
           theKey = aTimeCryptor.encodeDecode(theKey.trim(),false,(String)Application.PROD_INFO_HASHMAP.get("BatchNo"));
       }
       
         Class[] aMethodParam = { java.lang.Class.forName("java.lang.String")};
         Object[] aMethodArgs = { theKey};
   
         Method aMethod = itsTimeActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("CHECK_KEYVALIDITY_METHOD"), aMethodParam);
         Object aReturnVal = (Object)aMethod.invoke(itsTimeActivation, aMethodArgs);
         isTimeActivate = ((Boolean)aReturnVal).booleanValue();
         aMethod = itsTimeActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("GET_MESSAGE_METHOD"), null);
         String aMessage = (String)aMethod.invoke(itsTimeActivation, null);
   
         if(isTimeActivate)
         {
            Application.MODE = 2;
            
            if(isAppRunning)
            {
                aMessage += "\n" + IApplication.RES_MSG.getString("FULL_ACT_RELAUNCH");
            }
            
            MessageDlg aMsgDlg = new MessageDlg(aParentDialog, (String)Application.PROD_INFO_HASHMAP.get("appTitle"), aMessage);
            aMsgDlg.showDialog();
         }
         else
         {
            MessageDlg aMsgDlg = new MessageDlg(aParentDialog, (String)Application.PROD_INFO_HASHMAP.get("appTitle"), aMessage, IApplication.RES_FILES.getString("CONTACT_US"), System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("OFFLINE_CONTACT_US"));
            aMsgDlg.showDialog();
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   
      return isTimeActivate;
   }
   
   
   /**
    * Reads the stored activation information, checks whether the time
    * activation is still valid and stores the information again.
    */
   public boolean checkStatus()  
   {
      // Read the activation mode and activation date from binaries
      int aMode = readActivationInfo();
      if(aMode == 2)
      {
         // check that time activation is expired or not.
         try
         {
            // check the status whether expired or not
            Method aMethod = itsTimeActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("CHECK_STATUS_METHOD"), null);
            Object aReturnVal = (Object)aMethod.invoke(itsTimeActivation, null);
            isTimeActivate = ((Boolean)aReturnVal).booleanValue();
         }
         catch(Exception theExcep)
         {
            theExcep.printStackTrace();
   
            if(itsParentFrame == null)
            {
               itsParentFrame = new JDialog();
            }         
            MessageDlg aDlg = new MessageDlg(new GeneralParentFrame(), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), (String)Application.PROD_INFO_HASHMAP.get("appName") + " " + IApplication.RES_MSG.getString("Premature_Expire"));
   
            aDlg.showDialog();
         }
      }
      // Store the activation information to the files
      writeActivationInfo();
   
      return isTimeActivate;
   }
   
   
   /**
    * Reads the activation info from the activation file
    */
   private int readActivationInfo()  
   {
      int aMode = 1;
      boolean aStatus = false;
      FileInputStream aFIS = null;
      ObjectInputStream aOIS = null; 
     
      File aFile = new File(Application.ACTIVATION_FILE_NAME);
  
      if(aFile.exists())
      {
         try
         {
            aFIS = new FileInputStream(aFile);
            aOIS = new ObjectInputStream(aFIS);
            aMode  = aOIS.readInt();
         }
         catch(Exception e)
         {
            // An unreadable activation file is ignored
         }
      }
      
      if(aMode == 2)
      {
         try
         {
            TimeActivationParam aTimeObj  = (TimeActivationParam)aOIS.readObject();
               
            aOIS.close();
            aFIS.close();
               
            // Now set the time activation parameter to the time activation
            Class[] aMethodParam = { java.lang.Class.forName(IApplication.RES_FILES.getString("TIMEACTPARAM_CLASS_NAME")) };
            Object[] aArg = { aTimeObj };
   
            Method aMethod = itsTimeActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("SET_TIMEACTPARAM_METHOD"), aMethodParam);
            aMethod.invoke(itsTimeActivation, aArg);
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }
   
      return aMode;
   }
   
   
   /**
    * Stores the activation information to the activation file: the
    * activation mode followed by the time activation parameter object.
    */
   public void writeActivationInfo()  
   {
   
      try
      {
         File aFile = new File(Application.ACTIVATION_FILE_NAME);
         FileOutputStream aFOS = new FileOutputStream(aFile);
         ObjectOutputStream aOOS = new ObjectOutputStream(aFOS);
   
          // if it is time activated
         if(isTimeActivate)
         {
            aOOS.writeInt(2);
         }
         else
         {
            aOOS.writeInt(1);
         }
   
         Method aMethod = itsTimeActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("GET_TIMEACTPARAM_METHOD"), null);
         TimeActivationParam aReturnVal = (TimeActivationParam)aMethod.invoke(itsTimeActivation, null);
         aOOS.writeObject(aReturnVal);
   
         aOOS.close();
         aFOS.close();
      }
      catch(Exception exception)
      {
         exception.printStackTrace();
      }
   }
   
   
   
   private String calJarPath()
   {
   
      String aFileSep = System.getProperty("file.separator");
      String aJarPath = System.getProperty("user.dir") + aFileSep;
      ClassLoader aClassLoader = getClass().getClassLoader();
      String aLocation = aClassLoader.getResource(IApplication.RES_FILES.getString("TK_RESOURCE")).getPath();
      if(aLocation.indexOf("http") == -1)
         return System.getProperty("user.dir");
   
      if(Application.OS_NAME == 1)
      {
         aJarPath = System.getProperty("user.home") + aFileSep 
                                       + "Library" + aFileSep + "Caches" + aFileSep 
                                       + "Java Web Start" + aFileSep + "Cache" + aFileSep;
      }
   
      aLocation = aJarPath + aLocation.substring(aLocation.indexOf("http"));
      aLocation = aLocation.substring(0, aLocation.lastIndexOf("/"));
      aLocation = aLocation.substring(0, aLocation.lastIndexOf("/"));
   
      return aLocation;
   }
   
}
