/*
 * Starts the desktop application and prepares its data layer and working folders. main reads an
 * optional first argument and builds the application through the PApplication constructor, passing
 * fixed numeric values. When launchProduct runs, it fills the shared static names and paths from
 * the product map and property bundles. It then shows the splash, creates the database and maps
 * every database module's columns from a bundled XML file. Next it reads the BLAST address, builds
 * and shows the top frame, and clears old XML output. extractFiles unpacks bundled jars into
 * folders under the working directory, choosing per platform from the inherited itsOS code.
 */
package com.braderen.bd.app;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.database.BDDatabase;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.glycomics.utility.GetMem;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.beacon.database.BeaconParameterModule;
import com.braderen.oligoproject.blast.database.BlastModule;
import com.braderen.oligoproject.blast.database.BlastParameterModule;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.fret.database.FRETParameterModule;
import com.braderen.oligoproject.fret.database.FRETProbeModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.ProjectModule;
import com.braderen.oligoproject.general.database.RConditionModule;
import com.braderen.oligoproject.hrm.database.HRMPrimerModule;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManParameterModule;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexModule;
import com.braderen.oligoproject.primer.database.AlphaPrimerModule;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.MethylTaqManPrimerModule;
import com.braderen.oligoproject.primer.database.PrimerParameterModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.ScorpionPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.scorpion.database.ScorpionModule;
import com.braderen.oligoproject.scorpion.database.ScorpionParameterModule;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.snp.database.RSMutationModule;
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.oligoproject.taqman.database.TaqManParameterModule;
import com.braderen.oligoproject.tempstruct.database.TemplateStructModule;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class BeaconDesignerApp extends PApplication{
	
	/**
	 * Same range that launchProduct writes into the static PApplication.PREV_VERSION_FROM and
	 * PREV_VERSION_TO fields.
	 */
	private final float PREV_VERSION_FROM = 2.01f;
	private final float PREV_VERSION_TO = 8.13f;

	/**
	 * main passes these four constants to the constructor in this order, and the constructor hands
	 * them to PApplication unchanged.
	 */
	private static final int FIRST_SEED_NUM = 62;
	private static final int SECOND_SEED_NUM = 72;
	private static final int FIRST_OFFSET_NUM = 52;
	private static final int SECOND_OFFSET_NUM = 256;
	
	public BeaconDesignerApp(final String[] args, final String activationInfoFile, final int firstSeedNum,
			final int secondSeedNum,final int firstOffsetNum,
			final int secondOffsetNum, final boolean callLogManager) {
		// Forwards every argument to PApplication and inserts the literal true just before
		// callLogManager.
		super(args, activationInfoFile,  firstSeedNum,
				 secondSeedNum, firstOffsetNum,
				 secondOffsetNum,true,callLogManager);
	}


	/**
	 * Builds the column-name maps for the database modules, each keyed by a table element name in
	 * XMLFiles/BDTables.xml. If loading or parsing the XML fails, the stack trace is printed and
	 * aModDoc stays null. That null is still passed to every getTabColNamesMap call below.
	 */
	protected void initDBModules(){
		// Runs before any table map is built. It may call verifyAndUpdateAppDefs and
		// reInitAppDefsDocument on the shared query manager.
		verifyAndUpdateAppDefs_init();
		Document aModDoc = null;
		try 
		{
			// ClassLoader.getResourceAsStream resolves the name from the classpath root, not
			// relative to this class's package. A missing resource gives a null stream, which
			// makes parse throw; the catch below handles that.
			ClassLoader loader = this.getClass().getClassLoader();
			DocumentBuilder aDocBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			aModDoc = aDocBuilder.parse(loader.getResourceAsStream("XMLFiles/BDTables.xml"));
		} 
		catch (Exception e) {e.printStackTrace();}

		// The sequence and CpG island modules are created directly and stored in inherited fields.
		// Every other module comes from a DBModuleFactory accessor.
		itsSeqModule = new BDSequenceModule(); 
		// The second argument must match a table name in BDTables.xml, because the map is looked
		// up by that name.
		itsSeqModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "NSEQUENCE"));

		itsCpGIslandModule = new CpGIslandModule(); 
		itsCpGIslandModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "METHYLIGHT"));

		BlastModule aBlastModule = DBModuleFactory.getBlastModuleInstance();
		aBlastModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "BLAST"));

		PrimerParameterModule aPrimeModule = DBModuleFactory.getPrimerParameterModule();
		aPrimeModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "PRIMERSEARCHPARAMETERS"));

		BeaconParameterModule aMoltBParamModule = DBModuleFactory.getBeaconParameterModule();
		aMoltBParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "BEACONSEARCHPARAMETERS"));

		TaqManParameterModule aTqParamModule = DBModuleFactory.getTaqManParameterModule();
		aTqParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "TAQMANSEARCHPARAMETERS"));

		FRETParameterModule aFRETParamModule = DBModuleFactory.getFRETParameterModule();
		aFRETParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "FRETSEARCHPARAMETERS"));
		
		MethylTaqManParameterModule aMethylTaqManParamModule = DBModuleFactory.getMethylTaqManParameterModule();
		aMethylTaqManParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"METHYLTAQMANSEARCHPARAMS"));
		
		ScorpionParameterModule aScorpionParamModule = DBModuleFactory.getScorpionParameterModule();
		aScorpionParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"SCORPIONSEARCHPARAMETERS"));
		
		SeqFeatureModule aSeqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		aSeqFeatureModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "FEATUREINFO"));

		BlastParameterModule aBlstParamModule = DBModuleFactory.getBlastParameterModule();
		aBlstParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "BLASTSEARCHPARAMETERS"));

		SnpModule aSnpModule = DBModuleFactory.getSnpModuleInstance();
		aSnpModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "SNP"));

		RConditionModule aRCondModule = DBModuleFactory.getRCondModuleInstance();
		aRCondModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "RCONDITION"));

		BeaconModule aMoltBModule = DBModuleFactory.getBeaconModuleInstance();
		aMoltBModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "BEACON"));

		// Every primer block below follows the same order: set the column map first, then call
		// initializeColNamesArr on the module fetched again from the factory.
		BeaconPrimerModule aMoltBPrimerModule = DBModuleFactory.getBeaconPrimerModule();
		aMoltBPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "BEACONPRIMER"));
		aMoltBPrimerModule= DBModuleFactory.getBeaconPrimerModule();
		aMoltBPrimerModule.initializeColNamesArr();
	
		TaqManModule aTqModule = DBModuleFactory.getTaqManModuleInstance();
		aTqModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "TAQMAN"));

		TaqManPrimerModule aTqPrimerModule = DBModuleFactory.getTaqManPrimerModule();
		aTqPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "TAQMANPRIMER"));
		aTqPrimerModule = DBModuleFactory.getTaqManPrimerModule();
		aTqPrimerModule.initializeColNamesArr();
		
		TaqManMultiplexModule aMultiplexModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
		aMultiplexModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "MULTIPLEXTAQMAN"));
		

		AlphaProbeModule aAlphaModule = DBModuleFactory.getAlphaProbeModuleInstance();
		aAlphaModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "ALPHA"));

		AlphaPrimerModule aAlphaPrimerModule = DBModuleFactory.getAlphaPrimerModule();
		aAlphaPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "ALPHAPRIMER"));
		aAlphaPrimerModule = DBModuleFactory.getAlphaPrimerModule();
		aAlphaPrimerModule.initializeColNamesArr();

		ProjectModule aProjectModule = DBModuleFactory.getProjectModule();
		aProjectModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "PROJECTINFO"));
		
		TemplateStructModule aTempStructModule = DBModuleFactory.getTemplateStructModule();
		aTempStructModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "TEMPLATESTRUCT"));
		
		FRETPrimerModule aFRETPrimerModule = DBModuleFactory.getFRETPrimerModule();
		aFRETPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "FRETPRIMER"));
		aFRETPrimerModule = DBModuleFactory.getFRETPrimerModule();
		aFRETPrimerModule.initializeColNamesArr();
		
		FRETProbeModule aFRETProbeModule = DBModuleFactory.getFRETProbeModuleInstance();
		aFRETProbeModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "FRET"));

		SYBRGreenPrimerModule aSybrModule = DBModuleFactory.getSYBRGreenPrimerModule();
		aSybrModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc, "SYBRGREENPRIMER"));
		aSybrModule = DBModuleFactory.getSYBRGreenPrimerModule();
		aSybrModule.initializeColNamesArr();
		
		MethylTaqManModule aMethylTaqManModule = DBModuleFactory.getMethylTaqManModuleInstance();
		aMethylTaqManModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"METHYLIGHTTAQMAN"));
		
		MethylTaqManPrimerModule aMethylPrimerModule = DBModuleFactory.getMethylTaqManPrimerModule();
		aMethylPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"METHYLTAQMANPRIMER"));
		aMethylPrimerModule = DBModuleFactory.getMethylTaqManPrimerModule();
		aMethylPrimerModule.initializeColNamesArr();
		
		
		ScorpionModule aScorpionModule = DBModuleFactory.getScorpBeaconModuleInstance();
		aScorpionModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"SCORPION"));
		
		ScorpionPrimerModule aScorpionPrimerModule = DBModuleFactory.getScorpionPrimerModuleInstance();
		aScorpionPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"SCORPIONPRIMER"));
		aScorpionPrimerModule = DBModuleFactory.getScorpionPrimerModuleInstance();
		aScorpionPrimerModule.initializeColNamesArr();
		
	
		HRMPrimerModule aHRMModule = DBModuleFactory.getHRMPrimerModule();
		aHRMModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"HRMPRIMER"));
		aHRMModule = DBModuleFactory.getHRMPrimerModule();
		aHRMModule.initializeColNamesArr();
		
		RSMutationModule aRSMutModule = DBModuleFactory.getRSMutationModule();
		aRSMutModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(aModDoc,"RSMUTATION"));
	}
	
	/**
	 * Compares the product version stored in the application-definitions XML with appVer in
	 * PROD_INFO_HASHMAP, after trimming both. Nothing happens when the document is null or the
	 * versions match. For example, "8.13" and " 8.13 " trim to the same string, so no update is
	 * tried. On a mismatch it updates only if a connection check succeeds. Otherwise it marks the
	 * project file as not verified.
	 */
	private void verifyAndUpdateAppDefs_init(){

		boolean isVerified = false;

		Document appDefXML = PAppDataBase.getQueryManager().getAppDefsDocument();
		if (appDefXML != null){
			String prodVer = getProductVersionFromXML(appDefXML);
			if (!(prodVer.trim().equals(Application.PROD_INFO_HASHMAP.get("appVer").toString().trim()))){
				InternetSettingMng isMgr = InternetSettingMng.getISettingMgr();
				// verifyConnection gates the update, so without a connection no update or
				// re-initialisation happens.
				if (isMgr.verifyConnection()){
					verifyAndUpdateAppDefs();	
					PAppDataBase.getQueryManager().reInitAppDefsDocument();
					isVerified = true;
				}
				// isVerified becomes true only on the connected path, so this runs exactly when
				// the versions differ and the connection check failed.
				if (!isVerified){
					setProjectFileVerified(false); 
				}
			}
		}
	}

	/**
	 * Fixes the order of start-up. Statics are set first, then the splash and base initialisation
	 * run. The database and module maps come before the top frame is built, and the frame is made
	 * visible before output housekeeping. Any exception is printed and skips every remaining step.
	 */
	public void launchProduct(){
		APP_INDEX = 1;
		try{
			APP_NAME= (String)Application.PROD_INFO_HASHMAP.get("appName");
			VERSION= (String)PApplication.PROD_INFO_HASHMAP.get("appVer");
			APP_TITLE=(String)PApplication.PROD_INFO_HASHMAP.get("appTitle");
			// Extension and default project folder come from BDFileBundle, while the OUT_FILES and
			// DATA_FILES keys used later come from FileBundle.
			APP_EXTN=BDFileBundle.getValue("PROJ_EXT");
			DEFAULT_PATH=BDFileBundle.getValue("DEFAULT_PROJ_DIR");
			PApplication.PREV_VERSION_FROM = 2.01f;
			PApplication.PREV_VERSION_TO = 8.13f;
			itsHistoryFileName =BDFileBundle.getValue("HISTORY_FILE");
			
			
			launchSplash();
		    initApplication();
			
		
		// Database and module maps are created before createApplication and BDTopFrame, so the
		// modules already hold their column maps when the frame is built.
		itsDatabase =  new BDDatabase();
		initDBModules();
		readAndSetBlastURL();
		
		
		createApplication();
		// The frame receives this application object; openApplication runs only after it exists
		// and the mode is set.
		itsTopFrame = new BDTopFrame(this);
		setAppMode(2);
		openApplication();
		itsTopFrame.setVisible(true);
		// Runs after the frame is shown, so a failure here still leaves the window open.
		checkAndCreateOutPutFolder();
	
			//delete any old xml files in the OUT_FILES folder
			File aOutFolder=new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER"));
			// Only plain files are removed, and the test is a substring match. For example,
			// "run.xml" and "run.xml.bak" are both deleted, but a folder named "old.xml" is not.
			if(aOutFolder.exists() && aOutFolder.isDirectory())		{
				File[] aFiles = aOutFolder.listFiles();
				for(int i=0;i<aFiles.length;i++)	{
					File aFl= aFiles[i];
					if(!aFl.isDirectory() && aFl.getName().indexOf(".xml")!=-1)			{
						aFl.delete();
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Entry point. The first argument either turns the log manager off ("0") or is taken as the
	 * project path. For example, args {"myproj.bdp"} sets PROJECT_PATH to "myproj.bdp" and leaves
	 * callLogManager true. With no arguments, callLogManager stays true and PROJECT_PATH is
	 * untouched.
	 */
	public static void main(String[] args) {
		
		// Set before construction so the preferences option is already enabled while PApplication
		// initialises.
		PApplication.IS_SHOW_PREFERENCES_OPTION = true;
		
		boolean callLogManager=true;
		if(args.length>0)	{
			String first_arg=args[0];
			if(first_arg.equals("0"))	{
				callLogManager=false;
			}
			else	{
				PROJECT_PATH=first_arg;
			}
		}
		System.out.println("UPDATER : "+callLogManager);
		// The activation file name is looked up from the bundle and passed to PApplication along
		// with the fixed seed and offset constants.
		String activationInfoFile = BDFileBundle.getValue("ACTIVATION_INFO_FILE");
		new BeaconDesignerApp(args, activationInfoFile, FIRST_SEED_NUM,
				SECOND_SEED_NUM,FIRST_OFFSET_NUM,SECOND_OFFSET_NUM,callLogManager);
			
	}
	
	/*
	 * Utility method for setting out extract the jars into required Location
	 */	
	public void extractFiles()
	{
		// Extraction order is product data into user.dir/data, then the license jar into user.dir
		// itself. After that comes the platform branch: codes 1 and 2 each extract a default
		// project and a BLAST bundle, and any other code stops after the first two jars.
		FileExtractor aFileExtractor = new FileExtractor();
		String fileSeparator = System.getProperty("file.separator");
		String extractLoc = System.getProperty("user.dir")+fileSeparator;
		String resourceLoc = "";
		//Settings for data folder JAR
		resourceLoc = "proddata.jar";
		// extractLoc already ends with a separator, so this yields user.dir/data.
		extractLoc = extractLoc+"data";
		aFileExtractor.extractFile(resourceLoc,extractLoc,"Prod");
		//Settings for the JDSLicense jar
		String jdsLicenseJar = "JDSLicense.jar";
		String jdsLicenseLoc = System.getProperty("user.dir") + fileSeparator;
		String aResourceType = "JDSLicense";
		aFileExtractor.extractFile(jdsLicenseJar, jdsLicenseLoc,aResourceType);
		//Settings for project file jar
		String preferredProjectFileJar = "";
		String projDir = System.getProperty("user.dir")+fileSeparator+BDFileBundle.getValue("DEFAULT_PROJ_DIR");
		String projectFileJar = "";
		//For Deafult Project File
		if (itsOS == 1) // if windows
		{
			// The default project jar is extracted only when DefaultProject.bdp is absent, so an
			// existing default project file is left in place.
			File aFile = new File(projDir + System.getProperty("file.separator") + "DefaultProject.bdp");
			if (!aFile.exists())
			{
				projectFileJar = "WinDefaultProject.jar";
				aResourceType = "DefaultProject";
				aFileExtractor.extractFile(projectFileJar,projDir,aResourceType);
			}			
			//For JWS resources
			preferredProjectFileJar = "JWSResources.jar";
			// JWS resources are extracted only on the code-1 branch, into
			// user.dir/JWS_FOLDER/JWS_RESOURCES_FOLDER from BDFileBundle.
			resourceLoc = System.getProperty("user.dir") + fileSeparator + BDFileBundle.getValue("JWS_FOLDER") + fileSeparator + BDFileBundle.getValue("JWS_RESOURCES_FOLDER");
			aResourceType = "JWSResources";
			aFileExtractor.extractFile(preferredProjectFileJar, resourceLoc, aResourceType);
			//For DesktopBlast folder
			resourceLoc = System.getProperty("user.dir") + fileSeparator;
			aResourceType = "DesktopBlast";
			projectFileJar = "WinBlast.jar";
			// BLAST tools go into user.dir/DesktopBlast, the same folder the code-2 branch uses.
			aFileExtractor.extractFile(projectFileJar, resourceLoc+"DesktopBlast", aResourceType);
		}
		else if (itsOS == 2)
		{
			File aFile = new File(projDir + System.getProperty("file.separator") + "DefaultProject.bdp");
			if (!aFile.exists())
			{
				projectFileJar = "MacDefaultProject.jar";
				aResourceType = "DefaultProject";
				aFileExtractor.extractFile(projectFileJar,projDir,aResourceType);
			}
			//For DesktopBlast folder
			resourceLoc = System.getProperty("user.dir") + fileSeparator;
			aResourceType = "DesktopBlast";
			projectFileJar = "MacBlast.jar";
			aFileExtractor.extractFile(projectFileJar, resourceLoc+"DesktopBlast", aResourceType);
			// After the jar is unpacked, mode 555 gives read and execute permission to all users
			// on formatdb and blastall. waitFor blocks until chmod finishes, and any failure is
			// only printed.
			String chmodReason = "chmod 555 "+resourceLoc+"DesktopBlast"+fileSeparator+"formatdb "+resourceLoc+"DesktopBlast"+fileSeparator+"blastall";
			try {
				Runtime aRun = Runtime.getRuntime();
				Process aProc = aRun.exec(chmodReason);
				aProc.waitFor();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}	
	
	
	/**
	 * Builds an uninstaller folder path. For code 1 it is user.dir/UninstallerData. For code 2 a
	 * path is built only when os.name is Mac OS X and os.version contains "10.5". Every other case
	 * returns an empty string.
	 */
	private String findUninstallerPath()
	{
		String projDir = "";
		ClassLoader aLoader = this.getClass().getClassLoader();
		String uninstallerPath = "";
		String fileSeparator = System.getProperty("file.separator");
		if (itsOS == 2){										
			if ((System.getProperty("os.name").equalsIgnoreCase("Mac OS X")) && (System.getProperty("os.version").indexOf("10.5") != -1)) // if MAC OSX 
			{
				// Starts at the Java Web Start cache under the user's home Library folder. The two
				// getFile calls below then descend two directory levels.
				projDir = System.getProperty("user.home") + fileSeparator + "Library" + fileSeparator + "Caches" + fileSeparator + "Java" + fileSeparator + "Cache" + fileSeparator + "Javaws" + fileSeparator;
				// Each step appends the first matching entry name plus a separator. When nothing
				// matches, getFile returns "" and only a separator is added, giving paths such as
				// ".../Javaws//".
				projDir = projDir + getFile(projDir) + fileSeparator;
				projDir = projDir + getFile(projDir) + fileSeparator;
				uninstallerPath = projDir + "Contents" + fileSeparator + "Resources" + fileSeparator + "Java";
			}
		}
		else if (itsOS == 1){
			uninstallerPath = System.getProperty("user.dir") + fileSeparator + "UninstallerData";
		}		
		return uninstallerPath;
	}

	/**
	 * Returns the name of the first entry in baseDir whose name starts with the fixed prefix; the
	 * entry may be a file or a folder. Order follows File.listFiles, which does not guarantee any
	 * sorting. It returns "" when the folder cannot be listed (listFiles gives null) or nothing
	 * matches.
	 */
	private String getFile(String baseDir)
	{
	 	File baseSubDir = new File(baseDir);
		File[] directories = baseSubDir.listFiles();
		if (directories == null)
			return "";
		for (int i = 0; i < directories.length; i++)
		{
			  String name = directories[i].getName();
		 	  if (name.startsWith("Uninstall Beacon Designer"))
			  return name;
		}
		return "";
	}

	/**
	 * Intentionally empty override; the method does nothing for this application.
	 */
	public void initializePortNumAndMsg(){
	}

	private void updateMemory() {
		// Creates a new GetMem object on each call and runs its UpdateMemAvailable method.
		GetMem aMem = new GetMem();
		aMem.UpdateMemAvailable();
	}


	/**
	 * Each call creates a fresh titled JFrame as the dialog owner; that frame is never made
	 * visible here. The preferences dialog is parented to the top frame and is disposed when
	 * closed, so it is not reused.
	 */
	public void showPrefsBox()
	{
		JDialog aDlg = new JDialog(new JFrame("Application Preferences"));
		PreferencesDlg prefsDlg = new PreferencesDlg(aDlg);
		prefsDlg.setParentFrame(itsTopFrame);
		prefsDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
		prefsDlg.showDlg();
	}

	/**
	 * Creates user.dir/Output when it is missing. isFolderCreated is true only when mkdirs
	 * succeeds in this call. So the message also prints when the folder already existed: an
	 * existing folder leaves the flag false and prints ">> Output folder NOT Exists...".
	 */
	public void checkAndCreateOutPutFolder()
	{
		boolean isFolderCreated = false;
		//Happens only if the folder does not exist
		File aFolder= new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "Output");
		if (!aFolder.exists())
		{

			isFolderCreated = aFolder.mkdirs();
		}
		if (!isFolderCreated)
		{
			System.out.println(">> Output folder NOT Exists...");
		}
	}
	
	/**
	 * Reads only the first line of user.dir/DATA_FILES_FOLDER/BLAST_URL_FILE into the static
	 * SequenceUtil.blastQueryAddress, untrimmed. A missing file, or an empty one where readLine
	 * returns null, leaves the current address unchanged. Read errors are printed, not rethrown.
	 */
	public void readAndSetBlastURL()	{
		File aBlastURLFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("BLAST_URL_FILE"));
		if(aBlastURLFile.exists())	{
			BufferedReader aBlastReader;
			try {
				aBlastReader = new BufferedReader(new FileReader(aBlastURLFile));
				String aStr = "";
				if ((aStr =aBlastReader.readLine()) != null)
				{
					SequenceUtil.blastQueryAddress = aStr;
				}
				aBlastReader.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
