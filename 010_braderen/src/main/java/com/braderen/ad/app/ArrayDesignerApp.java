/*
 * Starts the desktop application on top of PApplication. main builds the instance with an
 * activation file name and four fixed numbers. launchProduct then sets the shared static product
 * settings, shows the splash, loads each database module's table definition from a bundled XML
 * resource, reads the BLAST URL and opens the top frame. extractFiles unpacks bundled jars into
 * folders under the working directory, choosing them by the itsOS value, and on itsOS 1 also
 * records an entry in Uninstall.dat. Failures in these steps are caught and printed rather than
 * thrown.
 */
package com.braderen.ad.app;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.project.ProjectManager;
import com.braderen.ad.project.SequenceDao;
import com.braderen.ad.gui.ADTopFrame;
import com.braderen.common.general.utility.BlastSettings;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.ManagerRegistry;
import com.braderen.oligoproject.general.manager.ProjectDocManager;
import com.braderen.oligoproject.general.manager.TableReader;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

//==========================================================================================================================
public class ArrayDesignerApp extends PApplication
{
	
	/**
	 * These instance fields mirror the PApplication statics set in launchProduct. Only the statics
	 * are assigned there.
	 */
	private final float PREV_VERSION_FROM = 2.0f;
	private final float PREV_VERSION_TO = 4.45f;
	
  //-----------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------
  public ArrayDesignerApp(String[] theArgs, String theActivFile, int theFSN, int theSSN, int theFON, int theSON, boolean theProjectFileVerified)
  {         
    // Passes true for the extra flag between the seed numbers and the verified flag; every other
    // argument goes through unchanged.
    super(theArgs, theActivFile, theFSN, theSSN, theFON, theSON, true, theProjectFileVerified);
  }
  //-----------------------------------------------------------------------------------------------------------------------
  public void showPrefsBox()
  {
  }
  //-----------------------------------------------------------------------------------------------------------------------
  protected void initDBModules() 
  {    
    // Stays null if the resource cannot be found or parsed, because the exception is only printed;
    // every readTable call below still receives this document.
    Document dbDoc = null;

    try
    {        
      // The XML is loaded as a class-path resource, so it must be packaged at
      // XMLFiles/ADTables.xml relative to the class loader root, not the working directory.
      ClassLoader cl = this.getClass().getClassLoader(); 
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      DocumentBuilder db = dbf.newDocumentBuilder();
      dbDoc = db.parse(cl.getResourceAsStream("XMLFiles/ADTables.xml"));         
    }
    catch (Exception e)
    {
       e.printStackTrace();
    }
          
    //init app modules    
    itsSeqModule = new SequenceDao();
    ProjectDocManager.getInstance();
    // Each module receives the table definition named after its element in the XML; the sequence
    // module is created fresh just above, and the rest are fetched from ManagerRegistry.
    itsSeqModule.setTable(TableReader.readTable(dbDoc, "NSEQUENCE"));        
    ProjectDocManager.getInstance();
    ManagerRegistry.getBlastModule().setTable(TableReader.readTable(dbDoc, "BLAST"));       
    ProjectDocManager.getInstance();
    ManagerRegistry.getBlastSearchParamModule().setTable(TableReader.readTable(dbDoc, "BLASTSEARCHPARAMETERS"));
    ProjectDocManager.getInstance();
    ManagerRegistry.getSnpModule().setTable(TableReader.readTable(dbDoc, "SNP"));   
    ProjectDocManager.getInstance();
    ManagerRegistry.getFeatureInfoModule().setTable(TableReader.readTable(dbDoc, "FEATUREINFO"));        
    ProjectDocManager.getInstance();
    ManagerRegistry.getConditionModule().setTable(TableReader.readTable(dbDoc, "RCONDITION"));   
    ProjectDocManager.getInstance();
    ManagerRegistry.getExpPrimerModule().setTable(TableReader.readTable(dbDoc, "EXPPRIMER"));
    // The primer module is initialized only after its table is set, and it is the one module here
    // with that extra step.
    ManagerRegistry.getExpPrimerModule().initialize();
    ProjectDocManager.getInstance();
    ManagerRegistry.getExpProbeModule().setTable(TableReader.readTable(dbDoc, "EXPPROBE"));    
    ProjectDocManager.getInstance();
    ManagerRegistry.getProjectInfoModule().setTable(TableReader.readTable(dbDoc, "PROJECTINFO"));               
  }
  //-----------------------------------------------------------------------------------------------------------------------
  private void verifyAndUpdateAppDefs_init()
  {
             
	  System.out.println("ArrayDesignerApp.verifyAndUpdateAppDefs_init()");
	  boolean verPopupAccpted = false;
	  // With no project document loaded, nothing is compared and the verified flag is left as it
	  // was.
	  Document projectXMLDoc = ProjectDocManager.getInstance().getProjectDocument();	      
	  if(projectXMLDoc!=null)
	  {
	      String verStr = getProductVersionFromXML(projectXMLDoc);	  
	      verStr = verStr.trim();
	      // Both versions are trimmed and compared as text, so "4.45 " matches "4.45", but any
	      // other textual difference, even "4.5" against "4.50", counts as a mismatch.
	      if(!verStr.equals((Application.PROD_INFO_HASHMAP.get("appVer").toString()).trim()))
	      {	                         
	          // The definitions are updated only when the connection check succeeds, and the
	          // project document is refreshed afterwards so it reflects the update.
	          if(InternetSettingMng.getISettingMgr().verifyConnection())
	          {
	        	  verifyAndUpdateAppDefs();
	          	  verPopupAccpted = true;
	          	  ProjectDocManager.getInstance().refresh();        	
	          }            
	          // The flag can still be false here only when the connection check failed, and in
	          // that case the project file is marked as not verified.
	          if(!verPopupAccpted)
	          {
	        	  setProjectFileVerified(false);
	          }
	      }
	  }	      
	  
  } 
  
  //-----------------------------------------------------------------------------------------------------------------------
  public void launchProduct()
  {
	    
	APP_INDEX = 0;
	setDefaultAppMode(2);
	
	try {
		APP_NAME = (String)Application.PROD_INFO_HASHMAP.get("appName");
		VERSION = (String)Application.PROD_INFO_HASHMAP.get("appVer");
		APP_TITLE = (String)Application.PROD_INFO_HASHMAP.get("appTitle");
		APP_EXTN = ADFileBundle.getValue("PROJ_EXT");
	    DEFAULT_PATH = ADFileBundle.getValue("DEFAULT_PROJ_DIR");
	    PApplication.PREV_VERSION_FROM = 2.0f;
	    PApplication.PREV_VERSION_TO = 4.45f;
	    itsHistoryFileName = ADFileBundle.getValue("HISTORY_FILE");
		
			// The steps run in this order: the module tables are loaded after itsDatabase is
			// created, the BLAST URL is set before createApplication, and the top frame exists
			// before setAppMode and openApplication run.
			launchSplash();
			
			initApplication();

			itsDatabase = new ProjectManager();
			initDBModules();
			
			readAndSetBlastURL();
			createApplication();

			itsTopFrame = new ADTopFrame(this);

			setAppMode(2);
			openApplication();
			itsTopFrame.setVisible(true);
		
	} catch (Exception e) {
		// Any exception skips all remaining steps, so the frame may never be shown; the exception
		// is only printed.
		e.printStackTrace();
		}
	
  }
  //-----------------------------------------------------------------------------------------------------------------------
  public static void main(String[] args)
  {        
	  // f becomes the project-file-verified flag passed to the constructor.
	  boolean f = true;    
	  if(args.length>0){
		  String path = args[0];
		  System.exit(0);
		  
		  if(path.trim().equals("0"))
		  {
			  f = false;
		  }
		  else // Open Project
		  {
			  PROJECT_PATH = path;
		  }
		  
	  }  
	  // The constructor gets the original args array, the activation file name from ADFileBundle,
	  // and the four constants declared at the end of the class.
	  String activationFile = ADFileBundle.getValue("ACTIVATION_INFO_FILE");  
	  new ArrayDesignerApp(args, activationFile, FIRST_SEED_NUM, SECOND_SEED_NUM, FIRST_OFFSET_NUM, SECOND_OFFSET_NUM, f);

  }
  //-----------------------------------------------------------------------------------------------------------------------
  public void extractFiles()
  {
	  //Extracting data
		    
	    FileExtractor fe = new FileExtractor();
	    
	    String fs = System.getProperty("file.separator");    
	  	// Every extraction target below is built from this working-directory path, which already
	  	// ends with the separator.
	  	String appFolder = System.getProperty("user.dir")+fs;
	  	
	    fe.extractFile("Proddata.jar", appFolder+"Data", "Prod");  
	    
	    fe.extractFile("JDSLicense.jar", appFolder, "JDSLicense");
	    fe.extractFile("Viewer.jar", appFolder+"Viewer", "Viewer");
	  
	    fe.extractFile("UserMacBlast.jar", appFolder+"UserMacBlast", "UserMacBlast");
	    
	  //Making the BLAST executables inside the UserMacBlast folder read-only and executable
	  	if(itsOS==3)
	    {
	  		// Runs only for itsOS 3. Mode 555 gives read and execute to owner, group and others
	  		// and removes write; waitFor makes the method wait until chmod has finished before it
	  		// continues.
	  		String exe = "chmod 555 "+appFolder+"UserMacBlast"+fs+"formatdb "+appFolder+"UserMacBlast"+fs+"blastall";
		    try{
		    	Runtime.getRuntime().exec(exe).waitFor();
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
	    }
	  
	    // Only the itsOS values 1, 2 and 3 select a proxy-sequence jar; any other value skips this
	    // platform-specific extraction.
	    if(itsOS==1)
	    fe.extractFile("WinProxySequence.jar", appFolder+"ProxySequence", "ProxySequence");
	    else if(itsOS==2)
	    fe.extractFile("MacProxySequence.jar", appFolder+"ProxySequence", "ProxySequence");	  
	    if(itsOS==3)
		fe.extractFile("LinuxProxySequence.jar", appFolder+"ProxySequence", "ProxySequence");    
		    
	    String defaultProjFileFolder = appFolder+ADFileBundle.getValue("DEFAULT_PROJ_DIR");
	    
	    if(itsOS==1)
	    {
	    	// On itsOS 1 the default project is extracted only when DefaultProject.adp is missing,
	    	// so an existing file is kept; on itsOS 2 and 3 it is extracted every time.
	    	File df = new File(defaultProjFileFolder+System.getProperty("file.separator")+"DefaultProject.adp");
			if(!df.exists())
			{
				fe.extractFile("WinDefaultProject.jar", defaultProjFileFolder, "DefaultProject");
			}

		    // JWSResources goes to the folder named by JWS_FOLDER and JWS_RESOURCES_FOLDER under
		    // the working directory, and only for itsOS 1 and 3.
		    fe.extractFile("JWSResources.jar", System.getProperty("user.dir")+fs+ADFileBundle.getValue("JWS_FOLDER")+fs+ADFileBundle.getValue("JWS_RESOURCES_FOLDER"), "JWSResources");
		    
		    //Updating uninstall.dat file
		    updateUninstallInfo();
	    }
	    else if(itsOS==2)
	    	fe.extractFile("MacDefaultProject.jar", defaultProjFileFolder, "DefaultProject");	  
	    if(itsOS==3){
			fe.extractFile("LinuxDefaultProject.jar", defaultProjFileFolder, "DefaultProject");
			fe.extractFile("JWSResources.jar", System.getProperty("user.dir")+fs+ADFileBundle.getValue("JWS_FOLDER")+fs+ADFileBundle.getValue("JWS_RESOURCES_FOLDER"), "JWSResources");
		}
  }
  //---------------------------------------------------------------------------------------------------------------------
  private String findUninstallerPath()
  {
	  // Stays empty, and is returned as such, for any itsOS other than 1, 2 or 3.
	  String uninstPath = "";
	  this.getClass().getClassLoader();
	  String fs = System.getProperty("file.separator");
	  
	  if(itsOS==2)
	  {
		  // On itsOS 2 the path goes down two levels below the user's Java Web Start cache, each
		  // time into the entry getFile picks, and then into Contents/Resources/Java.
		  String firstLevel = System.getProperty("user.home")+fs+"Library"+fs+"Caches"+fs+"Java Web Start"+fs+"Cache"+fs;
		  String sec = firstLevel+getFile(firstLevel)+fs;
		  String third = sec+getFile(sec)+fs;
		  uninstPath = third+"Contents"+fs+"Resources"+fs+"Java";
	  }	
	  else if(itsOS==1)
		  uninstPath = System.getProperty("user.dir")+fs+"UninstallerData";
	  else if(itsOS==3)
		  uninstPath = System.getProperty("user.dir")+fs+"UninstallerData";
	  
	  return uninstPath;
  }
  //--------------------------------------------------------------------------------------------------------------------
  private String getFile(String uninstPath)
  {
	  File dd = new File(uninstPath);
	  // The folder must exist and be a directory, because listFiles returns null otherwise. The
	  // first matching name in listing order wins, and File.listFiles does not define that order;
	  // with no match the empty string comes back and leaves a doubled separator in the caller's
	  // path.
	  File[] ff = dd.listFiles();
	  for(int i=0;i<ff.length;i++)
	  {
		  String file = ff[i].getName();  		 
		  if(file.startsWith("Uninstall Array Designer"))
		  {
			  return file;
		  }
		  
	  }	  
	  return "";
  }
  //----------------------------------------------------------------------------------------------------------------------
  private void updateUninstallInfo()
  {
	  try{
		  // fs holds the working directory and fs1 the separator.
		  String fs = System.getProperty("user.dir");
		  String fs1 = System.getProperty("file.separator");
		  File ff  = new File(fs+fs1+"Uninstall.dat");
			
		  // When Uninstall.dat is missing, nothing is created or written.
		  if(ff.exists())
		  {
			  FileReader fr = new FileReader(fs+fs1+"Uninstall.dat");
			  BufferedReader br = new BufferedReader(fr);
				
			  String str = "";
			  boolean entryExists = false;
			  while((str=br.readLine())!=null)
			  {
				  // A line counts only when it starts with Data, so "Data" or "DataDir" matches
				  // but "MyData" does not.
				  if(str.indexOf("Data")==0)
				  {
					  entryExists = true;
					  break;
				  }
					  					  
			  }
			  br.close();
			  fr.close();
			  
			  if(!entryExists)
			  {
				  // Opened in append mode, so one Data line is added at the end; the check above
				  // keeps repeated calls from adding a second one.
				  FileWriter fw = new FileWriter(fs+fs1+"Uninstall.dat", true);
				  BufferedWriter bw = new BufferedWriter(fw);
					
				  String data = "Data"+"\n";
				  bw.write(data);
				  
				  bw.flush();
				  bw.close();
				  fw.close();
			  }
		  }
	  }catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }
  //----------------------------------------------------------------------------------------------------------------------
  public void initializePortNumAndMsg()
  {
    APP_NAME_STR = "Array Designer";
  }
  //---------------------------------------------------------------------------------------------------------------------
  public void readAndSetBlastURL()
  {
	  // The path is built from FileBundle keys rather than ADFileBundle: the working directory,
	  // then DATA_FILES_FOLDER, then BLAST_URL_FILE.
	  File f = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("BLAST_URL_FILE"));
	  
	  if(f.exists())
	  {
		  try{
			 final BufferedReader reader = new BufferedReader(new FileReader(f));
			 String line = "";
			 // Only the first line is used. An empty file, or no file at all, leaves
			 // BlastSettings.blastUrl as it was.
			 while ((line = reader.readLine()) != null) 
			 {
				 BlastSettings.blastUrl = line;
				 break;
		     }
			 reader.close();
		  }catch(IOException ioe)
		  {
			  ioe.printStackTrace();
		  }
		  
	  }
	  
  }
 //--------------------------------------------------------------------------------------------------------------------- 
  private static final int FIRST_SEED_NUM = 83;
  /**
   * These four values are passed straight to the PApplication constructor from main.
   */
  private static final int SECOND_SEED_NUM = 81;
  private static final int FIRST_OFFSET_NUM = 29;
  private static final int SECOND_OFFSET_NUM = 144;
  
}
