/*
 * Loads an activation class from the toolkit jar through ToolkitClassLoader and calls it only by
 * reflection, taking the class name, file name, jar name and every method name from the RES_FILES
 * bundle. The constructor builds the instance from the seed and offset values in Application.
 * isValidKeyIDPair, getKey and getMachineID each look up a declared method by name and invoke it
 * on that instance. If loading or construction fails, the instance stays null, and each later call
 * catches the resulting exception and returns false or 0.
 */
package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.a.ToolkitClassLoader;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.activation.gui.MessageDlg;
import com.braderen.toolkit300.utility.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.swing.JDialog;

/**
 * The class <code>ProxyFullActivation</code> acts a proxy class for FullActivation. It uses  the
 * reflection API process to call the functionalities of the full activation. It loads the particular 
 * class in the jar file.
 * 
 */
public class ProxyFullActivation
{
   
   /**
    * Instance of the loaded class; it stays null if any reflective step in the constructor fails.
    */
   private Object itsFullActivation;
   private JDialog itsParent = null;
   
   public ProxyFullActivation()
   {
   
      String aJarPath = calJarPath();
      String aJarName = IApplication.RES_FILES.getString("TOOLKIT_JARFILE");
   
      // Create the class loader for the jar
      ToolkitClassLoader aClassLoader = new ToolkitClassLoader(aJarPath);
      aClassLoader.setJarName(aJarName);
   
      try
      {
         // Locate the desired class and create its instance
         aClassLoader.setFileName(IApplication.RES_FILES.getString("FRET_ACT"));
         Class aFullActivationClass = aClassLoader.loadClass(IApplication.RES_FILES.getString("FULLACT_CLASS_NAME"));
         
         Class[] aConsParams = {int.class,
         int.class,
         int.class,
         int.class,
         boolean.class};
         
         // The argument order must match aConsParams, four ints then a boolean, and the values are
         // boxed because newInstance takes objects.
         Object[] aConsArg = {new Integer(Application.SEED_NUM1),
         new Integer(Application.SEED_NUM2),
         new Integer(Application.OFFSET1),
         new Integer(Application.OFFSET2),
         new Boolean(Application.IS_OSSPECIFIC)};
         
         // getConstructor finds only a public constructor with exactly these five parameter types.
         Constructor aCons = aFullActivationClass.getConstructor(aConsParams);
         itsFullActivation = aCons.newInstance(aConsArg);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Returns the working directory when the resource location contains no "http". Otherwise the
    * location from "http" onward is appended to a base, which is the working directory or, on
    * OS_NAME 1, the Java Web Start cache under the user's home. The last two "/" segments are then
    * removed, so "http/a/b/c" becomes the base plus "http/a".
    */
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
   
   
   /**
    * This method is used to set the parent of the dialog.
    */
   public void setParent(JDialog theDialog)
   {
      itsParent = theDialog;
   }
   
   
   /**
    * This method is used to determine whether application is copied or not.
    */
   public boolean isValidKeyIDPair(String theUserKey)
   {
      // Stays false if any reflective step fails, so an error is reported as not copied.
      boolean isCopied = false;
   
      try
      {
         Class[] aMethodParam = { Class.forName("java.lang.String")};
         Object[] aMethodArgs = { theUserKey};
         
         // getDeclaredMethod finds only methods declared on the loaded class itself, not inherited
         // ones; the message method is called after the check, and its text is shown in a dialog
         // whatever the result.
         Method aMethod = itsFullActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("IS_COPIED_METHOD"), aMethodParam);
         Object aReturnVal = (Object)aMethod.invoke(itsFullActivation, aMethodArgs);
         isCopied = ((Boolean)aReturnVal).booleanValue();
         
         aMethod = itsFullActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("GET_MESSAGE_METHOD"), null);
         String aMessage = (String)aMethod.invoke(itsFullActivation, null);
         
         MessageDlg aMsgDlg = null;
         if(isCopied)
         {
            aMsgDlg = new MessageDlg(new GeneralParentFrame(), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), aMessage);
         }
         else
         {
            aMsgDlg = new MessageDlg(new GeneralParentFrame(), (String)Application.PROD_INFO_HASHMAP.get("appTitle"), aMessage);
         }
      
         aMsgDlg.showDialog();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      return isCopied;
   }
   
   
   /**
    * This method is used to return the key.
    */
   public long getKey()
   {
      // Stays 0 when the method is missing, throws, or returns something other than a Long.
      long aKey = 0;
   
      try
      {
         Method aMethod = itsFullActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("GET_KEY_METHOD"), null);
         Object aReturnVal = (Object)aMethod.invoke(itsFullActivation, null);
         aKey = ((Long)aReturnVal).longValue();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      return aKey;
   }
   
   /**
    * This method is to return the Machine ID.
    */
   public long getMachineID()
   {
      long aMachineId = 0;
   
      try
      {
         Method aMethod = itsFullActivation.getClass().getDeclaredMethod(IApplication.RES_FILES.getString("GET_MACHINEID_METHOD"), null);
         Object aReturnVal = (Object)aMethod.invoke(itsFullActivation, null);
         aMachineId = ((Long)aReturnVal).longValue();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      } 
      
      // Writes the MID and system information to MID.txt, if that file exists
      try
      {
         // MID.txt is only overwritten, never created. An existing file receives the OS name, the
         // OS version and the machine ID on separate lines, and the ID is 0 if the lookup above
         // failed.
         File aFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "MID.txt");
         if(aFile.exists())
         {
            FileOutputStream aFileOut = new FileOutputStream(aFile);
            PrintWriter aOut = new PrintWriter(aFileOut, true);
            aOut.println(System.getProperty("os.name"));
            aOut.println(System.getProperty("os.version"));
            aOut.println(aMachineId);
            aOut.close();
            aFileOut.close();
            Debug.println("M"+aMachineId+"ID");
         }
      }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      } 
      
      return aMachineId;
   }
}
