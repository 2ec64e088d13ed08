/*
 * Starts the application and sets up its database layer. main turns the first argument into either
 * a license-check flag or a project path and builds the application. launchProduct fills the
 * shared globals from product info and ALFileBundle, shows the splash, then creates the database,
 * configures the database modules and opens the top frame. initDBModules reads
 * XMLFiles/ALTables.xml from the classpath and hands each module from DBModuleFactory the table
 * and column map for its tag, calling initializeColNamesArr right after for six of them.
 * extractFiles unpacks bundled jars under user.dir, picking Win- or Mac-named archives by itsOS.
 */
package com.braderen.al.app;

import com.braderen.al.ALFileBundle;
import com.braderen.al.database.ALDatabase;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.glycomics.utility.GetMem;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.File;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class AlleleIDApp extends PApplication{
	/**
	 * Same values that launchProduct writes into PApplication.PREV_VERSION_FROM and
	 * PREV_VERSION_TO.
	 */
	private final float PREV_VERSION_FROM = (float)1.00;
	private final float PREV_VERSION_TO = (float)1.01;
	/**
	 * main passes 5, 9, 4 and 367 as literals that match these constants, so a change here has to
	 * be made there too.
	 */
	private static final int FIRST_SEED_NUM = 5;
	private static final int SECOND_SEED_NUM = 9;
	private static final int FIRST_OFFSET_NUM = 4;
	private static final int SECOND_OFFSET_NUM = 367;

	public AlleleIDApp(String[] args, String activationInfoFile, int firstSeedNum,
			int secondSeedNum, int firstOffsetNum, int secondOffsetNum, boolean checkLicenseFile) {
		// checkLicenseFile comes from main and is false only when the first argument is "0".
		super(args, activationInfoFile, firstSeedNum, secondSeedNum, firstOffsetNum, secondOffsetNum, true, checkLicenseFile);

	}

	protected void initDBModules(){
		ClassLoader classLoader = getClass().getClassLoader();

		Document xmlDoc =null;
		try {
			// Read from the classpath, so the file must be packaged under XMLFiles; a failure is
			// only printed and xmlDoc stays null for the calls below.
			xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(classLoader.getResourceAsStream("XMLFiles/ALTables.xml"));
		} catch (Exception e1) {
			e1.printStackTrace();
		} 

		itsSeqModule = new ALSequenceModule();
		// getTabColNamesMap is static, so each call reads xmlDoc and the manager from PAppDataBase
		// serves only to reach it. Each tag picks that module's block, and a tag absent from the
		// file yields an empty map.
		itsSeqModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(xmlDoc, "NSEQUENCE"));

		DBModuleFactory.getBlastModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "BLAST"));

		DBModuleFactory.getPrimerParameterModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "PRIMERSEARCHPARAMETERS"));
		DBModuleFactory.getBeaconParameterModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "BEACONSEARCHPARAMETERS"));
		DBModuleFactory.getTaqManParameterModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "TAQMANSEARCHPARAMETERS"));
		DBModuleFactory.getFRETParameterModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "FRETSEARCHPARAMETERS"));
		DBModuleFactory.getSeqFeatureModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "FEATUREINFO"));
		DBModuleFactory.getBlastParameterModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "BLASTSEARCHPARAMETERS"));
		DBModuleFactory.getSnpModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "SNP"));

		DBModuleFactory.getRCondModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "RCONDITION"));
		DBModuleFactory.getBeaconModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "BEACON"));
		// initializing beacon primer module
		DBModuleFactory.getBeaconPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "BEACONPRIMER"));

		// After setting the Map object of column Names, initialize the array containing these names
		// Note this method should only be called after setColNamesMap method.
		DBModuleFactory.getBeaconPrimerModule().initializeColNamesArr();	

		DBModuleFactory.getTaqManModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "TAQMAN"));

		// initializing taqman primer module
		DBModuleFactory.getTaqManPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "TAQMANPRIMER"));

		// After setting the Map object of column Names, initialize the array containing these names
		// Note this method should only be called after setColNamesMap method.
		DBModuleFactory.getTaqManPrimerModule().initializeColNamesArr();

		DBModuleFactory.getTaqManMultiplexModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "MULTIPLEXTAQMAN"));

		DBModuleFactory.getAlphaProbeModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "ALPHA"));

		DBModuleFactory.getAlphaPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "ALPHAPRIMER"));
		DBModuleFactory.getAlphaPrimerModule().initializeColNamesArr();

		DBModuleFactory.getProjectModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "PROJECTINFO"));

		DBModuleFactory.getTemplateStructModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "TEMPLATESTRUCT"));

		// initializing fret primer module
		DBModuleFactory.getFRETPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "FRETPRIMER"));

		// After setting the Map object of column Names, initialize the array containing these names
		// Note this method should only be called after setColNamesMap method.
		DBModuleFactory.getFRETPrimerModule().initializeColNamesArr();	

		DBModuleFactory.getFRETProbeModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "FRET"));

		// initializing SYBR Green primer module
		DBModuleFactory.getSYBRGreenPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "SYBRGREENPRIMER"));

		// After setting the Map object of column Names, initialize the array containing these names
		// Note this method should only be called after setColNamesMap method.
		DBModuleFactory.getSYBRGreenPrimerModule().initializeColNamesArr();

		//initializing expert probe module
		DBModuleFactory.getExpProbeModuleInstance().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "EXPPROBE"));

		// initializing expert primer module
		DBModuleFactory.getExpPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "EXPPRIMER"));

		// After setting the Map object of column Names, initialize the array containing these names
		// Note this method should only be called after setColNamesMap method.
		DBModuleFactory.getExpPrimerModule().initializeColNamesArr();

		DBModuleFactory.getMLPAMutationModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "MUTATION"));
		
		DBModuleFactory.getMLPAProbeModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "MLPA"));

		DBModuleFactory.getPamArrayModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "PAMARRAY"));
		
		// Neat Probes
		DBModuleFactory.getNEATProbeModule().setColNamesMap(PAppDataBase.getQueryManager()
				.getTabColNamesMap(xmlDoc, "NEAT"));
		
		// initializing LAMP primer module
		DBModuleFactory.getLAMPPrimerModule().setColNamesMap(
				PAppDataBase.getQueryManager().getTabColNamesMap( xmlDoc, "LAMPPRIMER"));
		
	}

	private void verifyAndUpdateAppDefs_init(){
		/*
		 * Compares the product version stored in the Application Defs with the version of the application.
		 * If they differ, the Application Defs are updated when a connection is available;
		 * otherwise the project file is marked as not verified.
		 */

		Document aAppDefsDoc = PAppDataBase.getQueryManager().getAppDefsDocument();

		// updated stays false unless the connection check passes, so a mismatch with no connection
		// ends in setProjectFileVerified(false); matching versions or a null document change
		// nothing.
		boolean updated = false;

		if( aAppDefsDoc != null)
		{				
			// get the product version from the XML file
			String strProdVerXML = getProductVersionFromXML( aAppDefsDoc);

			// Both sides are trimmed, so surrounding whitespace never counts as a version
			// mismatch.
			String strProdVerApp = (String)PApplication.PROD_INFO_HASHMAP.get("appVer").toString().trim();

			if( !strProdVerXML.trim().equals( strProdVerApp.trim())) 
			{
				if( InternetSettingMng.getISettingMgr().verifyConnection()){
					verifyAndUpdateAppDefs();
					PAppDataBase.getQueryManager().reInitAppDefsDocument();
					updated = true;
				}
				if(!updated){
					setProjectFileVerified(false);
				}
			} 
		}
	}

	public void launchProduct(){
		// These globals are assigned first so every step below, from the splash onward, runs with
		// them already set.
		APP_INDEX = 1;
		try {
			APP_NAME = (String)Application.PROD_INFO_HASHMAP.get("appName");
			VERSION = (String)PApplication.PROD_INFO_HASHMAP.get("appVer");
			APP_TITLE = (String)PApplication.PROD_INFO_HASHMAP.get("appTitle");
			APP_EXTN = ALFileBundle.getValue("PROJ_EXT");
			DEFAULT_PATH = ALFileBundle.getValue("DEFAULT_PROJ_DIR");
			PApplication.PREV_VERSION_FROM = 1.00f;
			PApplication.PREV_VERSION_TO = 1.01f;
			itsHistoryFileName = ALFileBundle.getValue("HISTORY_FILE");

			launchSplash();


			try{
				// Upper-casing with Locale.ENGLISH keeps the WIN match independent of the default
				// locale; any exception here is ignored and launch goes on without the memory
				// update.
				String os = System.getProperty("os.name");

				if(os.toUpperCase(Locale.ENGLISH).indexOf("WIN") > -1){
					updateMemory();
				}


			}catch (Exception e) {
			}

			// itsDatabase is set before initDBModules and createApplication run, and ALTopFrame,
			// which receives this, is built only after them.
			initApplication();

			itsDatabase = new ALDatabase();
			initDBModules();
			createApplication();
			itsTopFrame = new ALTopFrame(this);
			setAppMode(5);			
			openApplication();
			itsTopFrame.setVisible(true);
			waitApp(1000L);
		} catch (Exception e) {

			// An exception ends the sequence at the failing step; the steps after it do not run.
			e.printStackTrace();
		}
	}

	private void waitApp(long duration){
		try {
			synchronized(this)
			{
				// wait needs this object's monitor, hence the synchronized block; it returns after
				// the timeout, on a notify on this object, or on interrupt, which is only printed.
				wait(duration);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static void main(String[] args){
		System.out.println("User Dir = " + System.getProperty("user.dir"));
		System.out.println("os.name = " + System.getProperty("os.name"));
		System.out.println("os.version = " + System.getProperty("os.version"));
		boolean lf = true;
		
		// Only args[0] is read here: "0" clears lf, which becomes checkLicenseFile, and any other
		// value becomes PROJECT_PATH with lf left true; the whole array still goes to the
		// constructor.
		if(args.length > 0 ) {				
			String flag = args[0];
			
			if(flag.equals("0")) {
				lf = false;
			} else {
				PROJECT_PATH = flag;
			}		
		}
		
		System.out.println("UPDATER : " + lf);
		String activationInfo = ALFileBundle.getValue("ACTIVATION_INFO_FILE");
		Application.IS_SHOW_PREFERENCES_OPTION = true;
		new AlleleIDApp(args, activationInfo, 5, 9, 4, 367, lf);
		
	}

	public void extractFiles(){
		FileExtractor extractor = new FileExtractor();
		String strFS = System.getProperty("file.separator");

		// Every target is under user.dir: proddata.jar goes to its data folder, JDSLicense.jar to
		// user.dir itself.
		String dest = System.getProperty("user.dir") + strFS;
		String jarFileToExtract = "proddata.jar";
		extractor.extractFile(jarFileToExtract, dest + "data", "Prod");
		
		dest = System.getProperty("user.dir") + strFS;
		jarFileToExtract = "JDSLicense.jar";
		extractor.extractFile(jarFileToExtract, dest, "JDSLicense");
		
		dest += ALFileBundle.getValue("DEFAULT_PROJ_DIR") ;
		
		// Branch 1 extracts the Win-named ClustalW and Blast archives, branch 2 the Mac-named ones
		// plus a chmod; any other itsOS value extracts only the two archives above.
		if (itsOS == 1) {
			dest = System.getProperty("user.dir") + strFS;
			jarFileToExtract = "WinClustalW.jar";
			extractor.extractFile(jarFileToExtract, dest + MSABundle.LIMITS_FILES.getString("FOLDER_FOR_CLUSTALW"), "CLUSTALW_WIN");
			
			dest = System.getProperty("user.dir") + strFS;
			jarFileToExtract = "WinBlast.jar";
			extractor.extractFile(jarFileToExtract, dest + "DesktopBlast", "DesktopBlast");
		} else if (itsOS == 2) {
			findUninstallerPath();
			
			dest = System.getProperty("user.dir") + strFS;
			jarFileToExtract = "MacClustalW.jar";
			extractor.extractFile(jarFileToExtract, dest + MSABundle.LIMITS_FILES.getString("FOLDER_FOR_CLUSTALW"), "CLUSTALW_MAC");
			
			dest = System.getProperty("user.dir") + strFS;
			jarFileToExtract = "MacBlast.jar";
			extractor.extractFile(jarFileToExtract, dest + "DesktopBlast", "DesktopBlast");
			
			// chmod 555 leaves formatdb and blastall readable and executable by all with no write
			// bit; waitFor holds extractFiles until it ends, and a failure is printed, not thrown.
			String command = "chmod 555 " + System.getProperty("user.dir") + strFS + "DesktopBlast" + strFS + "formatdb " + System.getProperty("user.dir") + strFS + "DesktopBlast" + strFS + "blastall";
			try {
				Runtime.getRuntime().exec(command).waitFor();
			} catch (Exception ste) {
				ste.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Returns user.dir/UninstallerData when itsOS is 1; when itsOS is 2 on Mac OS X with 10.5 in
	 * os.version, it descends two folders below the Web Start cache via getFile and appends
	 * Contents/Resources/Java; otherwise it returns an empty string.
	 */
	private String findUninstallerPath() {
		String path = "";
		ClassLoader classLoader = getClass().getClassLoader();
		String strFS = System.getProperty("file.separator");
		path = "";
		
		if(itsOS == 2) {
			if(System.getProperty("os.name").equalsIgnoreCase("Mac OS X")) {
				if(System.getProperty("os.version").indexOf("10.5") != -1) {
					// find java webstart cache folder with version
					path =  System.getProperty("user.home") + strFS + "Library" + strFS + "Caches" + strFS + "Java" + strFS + 
							"Cache" + strFS + "Javaws" + strFS;
					String uFolder = getFile(path);
					path += uFolder + strFS;
					uFolder = getFile(path);
					path +=  uFolder + strFS + "Contents" + strFS + "Resources" + strFS + "Java";
				}
			}
			
		} else if(itsOS == 1) {
			path = System.getProperty("user.dir") + strFS + "UninstallerData";
		}
		
		return path;
		
	}
	
	/**
	 * Returns the first entry name starting with "Uninstall AlleleID"; listFiles gives null for a
	 * missing or non-directory path, and that or no match yields an empty string. listFiles order
	 * is unspecified, so with several matches the winner is not fixed.
	 */
	private String getFile(String path) {
		File f = new File(path);
		File[] folder = f.listFiles();
		if(folder == null) {
			return "";
		}
		for(int index = 0; index < folder.length; index++) {
			String name = folder[index].getName();
			if(name.startsWith("Uninstall AlleleID")) {
				return name;
			}
		}
		return "";
		
	}
	
	/**
	 * Overrides the superclass hook with no action.
	 */
	@Override
	public void initializePortNumAndMsg() {

	}

	/**
	 * Called only from launchProduct, and only when os.name contains WIN.
	 */
	private void updateMemory() {
		
		GetMem g = new GetMem();
		g.UpdateMemAvailable();

	}

	public void showPrefsBox() {
		// The dialog's owner is a new JFrame that is never shown; the top frame is passed
		// separately through setParentFrame.
		JDialog dialog = new JDialog(new javax.swing.JFrame("Application Preferences"));
		PreferencesDlg prefDlg = new PreferencesDlg(dialog);
		prefDlg.setParentFrame(itsTopFrame);
		prefDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		prefDlg.showDlg();
	}


}
