/*
 * Starts the desktop application and carries its startup hooks for the PApplication base class.
 * main sets Swing fonts when Application.OS_NAME is 0, then builds the instance, passing the
 * activation file path and four constants up to the superclass constructor. launchProduct runs
 * startup in a fixed order: it fills the shared static application fields, shows the splash,
 * creates the database, gives every table module its column-name map (read from an XML resource by
 * initDBModules), then builds and opens the top frame. extractFiles unpacks bundled jars under the
 * working directory, with separate steps for itsOS 1 and 2.
 */
package com.braderen.bd.app;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.database.BDDatabase;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.gui.BDTopFrame;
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
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.oligoproject.taqman.database.TaqManParameterModule;
import com.braderen.oligoproject.tempstruct.database.TemplateStructModule;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.FileExtractor;

import java.awt.Font;
import java.io.File;

import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Fills in the PApplication hooks. Most state it writes (APP_NAME, DEFAULT_PATH, itsDatabase,
 * itsTopFrame and others) is inherited, and other code reads it after launchProduct.
 */
public class BeaconDesignerApp extends PApplication {

	/**
	 * Instance constants that launchProduct copies into the static fields of the same names on
	 * PApplication. Editing them here changes what the superclass sees, but only after that copy
	 * runs.
	 */
	private final float PREV_VERSION_FROM = 2.01f;
	private final float PREV_VERSION_TO = 7.2f;
	
// For application activation file reading		
	private static final int FIRST_SEED_NUM		= 3;
	private static final int SECOND_SEED_NUM	= 8;
	private static final int FIRST_OFFSET_NUM	= 5;
	private static final int SECOND_OFFSET_NUM	= 385;
	
	/**
	 * Forwards every argument unchanged to PApplication and adds a fixed true after the offsets.
	 * Whatever the superclass constructor starts runs while this object is being built.
	 */
	public BeaconDesignerApp(String[] mApp, String activationInfoFile, int firstSeedNum, int secondSeedNum, int firstOffsetNum, int secondOffsetNum, boolean mUpdater) {
		super(mApp, activationInfoFile, firstSeedNum, secondSeedNum, firstOffsetNum, secondOffsetNum, true, mUpdater);
	}
	
	/**
	 * Parses XMLFiles/BDTables.xml from the classpath once. It then asks the query manager for
	 * each table's column-name map from that one document and hands the map to the matching
	 * module.
	 */
	protected void initDBModules() {
		Document document = null;
		try {
			ClassLoader mLoader = this.getClass().getClassLoader();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		// getResourceAsStream yields null when the resource is absent, and parse then throws.
    		// That exception, like a parse error, is only printed, document stays null, and the
    		// null document is passed to every lookup below.
    		document = builder.parse(mLoader.getResourceAsStream("XMLFiles/BDTables.xml"));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// The sequence and CpG island modules are created fresh and stored in inherited fields.
		// Every other module is fetched from a DBModuleFactory getter and configured through a
		// local reference.
		itsSeqModule = new BDSequenceModule();
		// Each string passed to getTabColNamesMap must match a table entry in the XML; a module
		// handed a different name gets that table's columns.
		itsSeqModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "NSEQUENCE"));
		
		itsCpGIslandModule = new CpGIslandModule();
		itsCpGIslandModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "METHYLIGHT"));
		
		BlastModule blastModule = DBModuleFactory.getBlastModuleInstance();
		blastModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "BLAST"));
		
		PrimerParameterModule pPModule = DBModuleFactory.getPrimerParameterModule();
		pPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "PRIMERSEARCHPARAMETERS"));
		
		BeaconParameterModule bPModule = DBModuleFactory.getBeaconParameterModule();
		bPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "BEACONSEARCHPARAMETERS"));
		
		TaqManParameterModule tPModule = DBModuleFactory.getTaqManParameterModule();
		tPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "TAQMANSEARCHPARAMETERS"));
		
		FRETParameterModule fPModule = DBModuleFactory.getFRETParameterModule();
		fPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "FRETSEARCHPARAMETERS"));
		
		MethylTaqManParameterModule mPModule = DBModuleFactory.getMethylTaqManParameterModule();
		mPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "METHYLTAQMANSEARCHPARAMS"));
		
		ScorpionParameterModule sPModule = DBModuleFactory.getScorpionParameterModule();
		sPModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "SCORPIONSEARCHPARAMETERS"));
		
		SeqFeatureModule sFModule = DBModuleFactory.getSeqFeatureModule();
		sFModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "FEATUREINFO"));
		
		BlastParameterModule bPdModule = DBModuleFactory.getBlastParameterModule();
		bPdModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "BLASTSEARCHPARAMETERS"));
		
		SnpModule snpModule = DBModuleFactory.getSnpModuleInstance();
		snpModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "SNP"));
		
		RConditionModule rModule = DBModuleFactory.getRCondModuleInstance();
		rModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "RCONDITION"));
				
		BeaconModule bModuleInstance = DBModuleFactory.getBeaconModuleInstance();
		bModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "BEACON"));
								
		BeaconPrimerModule bPModuleInstance = DBModuleFactory.getBeaconPrimerModule();
		bPModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "BEACONPRIMER"));
		// For each primer module (beacon, TaqMan, alpha, FRET, SYBR Green, methyl TaqMan,
		// scorpion), initializeColNamesArr is called on the factory instance right after its map
		// is set. Keep that order when adding a primer module.
		DBModuleFactory.getBeaconPrimerModule().initializeColNamesArr();
		
		TaqManModule tModuleInstance = DBModuleFactory.getTaqManModuleInstance();
		tModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "TAQMAN"));
		
		TaqManPrimerModule tPModuleInstance = DBModuleFactory.getTaqManPrimerModule();
		tPModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "TAQMANPRIMER"));
		DBModuleFactory.getTaqManPrimerModule().initializeColNamesArr();
		
		TaqManMultiplexModule tMModuleInstance = DBModuleFactory.getTaqManMultiplexModuleInstance();
		tMModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "MULTIPLEXTAQMAN"));
		
		AlphaProbeModule aPModuleInstance = DBModuleFactory.getAlphaProbeModuleInstance();
		aPModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "ALPHA"));
		
		AlphaPrimerModule aPrModuleInstance = DBModuleFactory.getAlphaPrimerModule();		
		aPrModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "ALPHAPRIMER"));
		DBModuleFactory.getAlphaPrimerModule().initializeColNamesArr();
		
		ProjectModule projectModule = DBModuleFactory.getProjectModule();
		projectModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "PROJECTINFO"));
		
		TemplateStructModule tsModule = DBModuleFactory.getTemplateStructModule();
		tsModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "TEMPLATESTRUCT"));
		
		FRETPrimerModule fPrModuleInstance = DBModuleFactory.getFRETPrimerModule();		
		fPrModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "FRETPRIMER"));
		DBModuleFactory.getFRETPrimerModule().initializeColNamesArr();		
		
		FRETProbeModule fModuleInstance = DBModuleFactory.getFRETProbeModuleInstance();
		fModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "FRET"));
		
		SYBRGreenPrimerModule sFPrModuleInstance = DBModuleFactory.getSYBRGreenPrimerModule();		
		sFPrModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "SYBRGREENPRIMER"));
		DBModuleFactory.getSYBRGreenPrimerModule().initializeColNamesArr();
	
		MethylTaqManModule mModuleInstance = DBModuleFactory.getMethylTaqManModuleInstance();		
		mModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "METHYLIGHTTAQMAN"));
		
		MethylTaqManPrimerModule mPrModuleInstance = DBModuleFactory.getMethylTaqManPrimerModule();		
		mPrModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "METHYLTAQMANPRIMER"));
		DBModuleFactory.getMethylTaqManPrimerModule().initializeColNamesArr();
		
		// getScorpBeaconModuleInstance returns the ScorpionModule, which is keyed to the SCORPION
		// table.
		ScorpionModule scorpModuleInstance = DBModuleFactory.getScorpBeaconModuleInstance();
		scorpModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "SCORPION"));
		
		ScorpionPrimerModule scorpPrModuleInstance = DBModuleFactory.getScorpionPrimerModuleInstance();
		scorpPrModuleInstance.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(document, "SCORPIONPRIMER"));
		// This is the last module configured; launchProduct calls createApplication only after
		// this method returns.
		DBModuleFactory.getScorpionPrimerModuleInstance().initializeColNamesArr();
	  }
	
	
 	/**
 	 * Runs the whole startup in one try block. Each step relies on the ones before it: the static
 	 * names and paths are set first, then the splash, initApplication, the database and modules,
 	 * then the application, the frame and opening.
 	 */
 	public void launchProduct() {
		// Index 1 is fixed for this product.
		APP_INDEX				= 1;

		try {
			// The three product strings are cast from the product-info map. A key with a
			// non-String value would throw ClassCastException, caught below, and skip the rest of
			// startup.
			APP_NAME				= (String) Application.PROD_INFO_HASHMAP.get( "appName" );
			VERSION					= (String) PROD_INFO_HASHMAP.get( "appVer" );
			APP_TITLE				= (String) PROD_INFO_HASHMAP.get( "appTitle" );
		
		
			// The extension and directory come from BDFileBundle alone. extractFiles builds its
			// own local default path that adds user.dir in front.
			APP_EXTN				= BDFileBundle.getValue( "PROJ_EXT" );			// Project file extension
			DEFAULT_PATH			= BDFileBundle.getValue( "DEFAULT_PROJ_DIR" );		// Default Project Directory
		
			// This writes the instance constants into PApplication's statics, which the
			// unqualified names here would otherwise shadow.
			PApplication.PREV_VERSION_FROM		= this.PREV_VERSION_FROM;
			PApplication.PREV_VERSION_TO			= this.PREV_VERSION_TO;
		
			// The history file name comes from the same bundle as the project settings.
			itsHistoryFileName		= BDFileBundle.getValue( "HISTORY_FILE" );
	 		
	 		// The splash is shown before initApplication, so it stays up while the database and
	 		// modules load.
	 		launchSplash();									// Splash screen
	 		
	 		// Operations during startup ...
	 		initApplication();
	 		
	 		// itsDatabase is assigned before initDBModules and createApplication, so both run with
	 		// the database object already in place.
	 		itsDatabase		= new BDDatabase();			// Database and module initiating
	 		initDBModules();

	 		// createApplication runs after every module has its column map.
	 		createApplication();							// Create application

	 		// The top frame is built after createApplication and receives this application, so it
	 		// can reach the fields set above.
	 		itsTopFrame		= new BDTopFrame(this);	
	 		
	 		// Mode 2 is set before openApplication, and the frame is made visible only after
	 		// opening has finished.
	 		setAppMode(2);
	 		openApplication();								// Open application
	 		itsTopFrame.setVisible(true);
	 		
	 	}
	 	
	 	catch( Exception e) {
	 		// Any exception ends the sequence where it occurs and is only printed, so the later
	 		// steps, including showing the frame, do not run.
	 		e.printStackTrace();
	 	}

	}
	
 	
 	public static void main(String[] args) {
 		// The fonts are set only when OS_NAME is 0, and before any component is created, so every
 		// Swing component built later picks up these defaults. Each key gets plain MSSansSerif at
 		// size 12, and a key put twice simply ends with the same value.
 		if(Application.OS_NAME == 0) {
 			UIManager.put("Font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Dialog.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Panel.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Button.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Label.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("TextField.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("TextArea.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("RadioButton.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("CheckBox.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("TabbedPane.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("TitledBorder.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Spinner.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("FormattedTextField", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("JFormattedTextField", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("AbstractButton", new Font("MSSansSerif", Font.PLAIN, 12));
 			
 			UIManager.getDefaults().put("Menu.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("MenuItem.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("CheckBoxMenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("CheckBoxMenuItem.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			
 			UIManager.getDefaults().put("ColorChooser.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("ComboBox.font", new Font("MSSansSerif", Font.PLAIN, 12));   
 			UIManager.getDefaults().put("EditorPane.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("FormattedTextField.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("InternalFrame.titleFont", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("List.font", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("Menu.acceleratorFont", new Font("MSSansSerif", Font.PLAIN, 12));
 			UIManager.getDefaults().put("MenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("OptionPane.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN, 12));   
		    UIManager.getDefaults().put("OptionPane.messageFont", new Font("MSSansSerif", Font.PLAIN, 12));  
		    UIManager.getDefaults().put("Panel.font", new Font("MSSansSerif", Font.PLAIN, 12));      
			UIManager.getDefaults().put("PasswordField.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("PopupMenu.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("ProgressBar.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("PopupMenu.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("RadioButtonMenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("RadioButtonMenuItem.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("ScrollPane.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("Spinner.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("TabbedPane.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("Table.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("TableHeader.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("TextArea.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("TextField.font", new Font("MSSansSerif", Font.PLAIN, 12));   
			UIManager.getDefaults().put("TextPane.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("TitledBorder.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("ToggleButton.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("ToolBar.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("ToolTip.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("Tree.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("ViewPort.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("Button.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("Label.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("RadioButton.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("CheckBox.font", new Font("MSSansSerif", Font.PLAIN, 12));
			UIManager.getDefaults().put("Component.font", new Font("MSSansSerif", Font.PLAIN, 12));            
 		}
 		
 		// mUpdater is fixed to true, so the printed line always reads "UPDATER : true".
 		boolean mUpdater = true;
 		
 		// The first argument, when present, becomes PROJECT_PATH. The full args array still goes
 		// to the constructor.
 		if(args.length > 0) {
 			PROJECT_PATH = args[0];
 		}
 		System.out.println("UPDATER : " + mUpdater);
 		// The activation info file path comes from BDFileBundle and is handed to the superclass
 		// with the four constants above.
 		String licenseFile = BDFileBundle.getValue( "ACTIVATION_INFO_FILE" );
 		// main does nothing after construction, and the new instance is held only in this local
 		// variable.
 		BeaconDesignerApp bDApplication = new BeaconDesignerApp(args, licenseFile, FIRST_SEED_NUM, SECOND_SEED_NUM, FIRST_OFFSET_NUM, SECOND_OFFSET_NUM, mUpdater); 
 		
 	}
 	
 	/**
 	 * Unpacks bundled jars into folders under user.dir, the current working directory. The common
 	 * data and license jars are unpacked for every itsOS value; the default project, resources and
 	 * desktop tools only for itsOS 1 or 2.
 	 */
 	public void extractFiles() {
		FileExtractor itsFileExtractor = new FileExtractor();
		String sep = System.getProperty("file.separator");
		// Every destination below is built from user.dir plus the platform separator, so results
		// depend on the directory the JVM was started in.
		final String EXTRACT_TO_THIS_PATH = (System.getProperty( "user.dir" ) + sep);
		
		// The product data goes into a data subfolder of the working directory, and the license
		// jar goes into the working directory itself.
		itsFileExtractor.extractFile("proddata.jar", EXTRACT_TO_THIS_PATH + "data", "Prod");
		itsFileExtractor.extractFile("JDSLicense.jar", EXTRACT_TO_THIS_PATH, "JDSLicense");
		
		// This local shadows the inherited DEFAULT_PATH and adds the working directory in front.
		// For example, user.dir C:\App with a bundle value of Projects gives C:\App\Projects.
		final String DEFAULT_PATH	= EXTRACT_TO_THIS_PATH + BDFileBundle.getValue( "DEFAULT_PROJ_DIR" );
		if(itsOS == 1) {
			// The default project jar is unpacked only when DefaultProject.bdp is missing, so an
			// existing file there is left as is.
			File defaultProjectFile = new File(DEFAULT_PATH + System.getProperty("file.separator") + "DefaultProject" + ".bdp");
			if(!defaultProjectFile.exists()) {
				itsFileExtractor.extractFile("WinDefaultProject.jar", DEFAULT_PATH, "DefaultProject");
			}	

			final String JWS_FOLDER = BDFileBundle.getValue( "JWS_FOLDER" );
			final String JWS_RESOURCES_FOLDER = BDFileBundle.getValue( "JWS_RESOURCES_FOLDER" );
			// The resources go two folders deep under the working directory, with both folder
			// names read from BDFileBundle.
			itsFileExtractor.extractFile("JWSResources.jar", System.getProperty( "user.dir" ) + sep + JWS_FOLDER + sep + JWS_RESOURCES_FOLDER, "JWSResources");
			
			String applicationLocation = System.getProperty( "user.dir" ) + sep;
			// The itsOS 1 branch unpacks WinBlast.jar into DesktopBlast; the itsOS 2 branch uses
			// MacBlast.jar and the same folder.
			itsFileExtractor.extractFile("WinBlast.jar", applicationLocation + "DesktopBlast", "DesktopBlast");
		}
		else if(itsOS == 2) {
			// Same rule as the itsOS 1 branch: the Mac default project is unpacked only when
			// DefaultProject.bdp is absent.
			File defaultProjectFile = new File(DEFAULT_PATH + System.getProperty("file.separator") + "DefaultProject" + ".bdp");
			if(!defaultProjectFile.exists()) {
				itsFileExtractor.extractFile("MacDefaultProject.jar", DEFAULT_PATH, "DefaultProject");
			}	
			
			String applicationLocation = System.getProperty( "user.dir" ) + sep;
			itsFileExtractor.extractFile("MacBlast.jar", applicationLocation + "DesktopBlast", "DesktopBlast");
			
//			 Set permission to blast files
			String chmodString = "chmod 555 " + applicationLocation + "DesktopBlast" + sep + "formatdb " + applicationLocation + "DesktopBlast" + sep + "blastall";
			// chmod 555 sets read and execute for all and removes write on formatdb and blastall
			// in DesktopBlast. waitFor blocks until chmod exits, so both files have their new mode
			// before the method returns. Any exception is printed and the method returns normally.
			Runtime mRuntime = Runtime.getRuntime();
			try {
				Process itsProc = mRuntime.exec(chmodString);
				itsProc.waitFor();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Builds a folder path as a string and returns an empty string when no branch applies. For
	 * itsOS 2 it builds a path only when os.name is Mac OS X and os.version contains "10.5", so
	 * 10.5.8 matches and 10.6 does not.
	 */
	private String findUninstallerPath() {
		String UNINSTALLER_PROCESS = "";
		ClassLoader thisLoad = this.getClass().getClassLoader();
		String sep = System.getProperty( "file.separator" );
		String uninstallerPath = "";
		if( itsOS == 2 ) {
			if(System.getProperty( "os.name" ).equalsIgnoreCase("Mac OS X") && System.getProperty( "os.version" ).indexOf( "10.5" ) != -1) {
				// The path is built in this order: user.home/Library/Caches/Java/Cache/Javaws,
				// then two folder levels found by getFile, then Contents/Resources/Java.
				String EXTRACT_TO_THIS_PATH = System.getProperty( "user.home" ) + sep;
				EXTRACT_TO_THIS_PATH += "Library";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Caches";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Java";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Cache";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Javaws";
				EXTRACT_TO_THIS_PATH += sep;
				
				// getFile picks the first entry whose name starts with the uninstaller prefix. If
				// it finds none it returns "", which leaves an empty segment and a doubled
				// separator.
				String fileName = getFile(EXTRACT_TO_THIS_PATH);
				EXTRACT_TO_THIS_PATH += fileName;
				EXTRACT_TO_THIS_PATH += sep;
				
				// The second level is searched inside the folder found at the first level, so both
				// levels must carry the same name prefix.
				String fileName2 = getFile(EXTRACT_TO_THIS_PATH);
				EXTRACT_TO_THIS_PATH += fileName2;
				EXTRACT_TO_THIS_PATH += sep;
				
				EXTRACT_TO_THIS_PATH += "Contents";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Resources";
				EXTRACT_TO_THIS_PATH += sep;
				EXTRACT_TO_THIS_PATH += "Java";
				uninstallerPath += EXTRACT_TO_THIS_PATH;
			}
		}
		else if( itsOS == 1 ) {
			// For itsOS 1 the path is simply UninstallerData under the working directory, and
			// nothing is checked on disk.
			uninstallerPath += System.getProperty( "user.dir" ) + sep;
			uninstallerPath += "UninstallerData";
		}
		return uninstallerPath;
	}
	
	/**
	 * Returns the name of the first entry in path whose name starts with the fixed uninstaller
	 * prefix, or "" when none matches. listFiles gives no set order, so when several entries
	 * match, which one comes back depends on the file system.
	 */
	private String getFile(String path) {
		File sourceFolder = new File(path);
		File[] filesList = sourceFolder.listFiles();
		// Missing or unreadable folder
		if(filesList == null) return "";
		for(int j = 0; j < filesList.length; j++) {
			String fileName = filesList[j].getName();
			if(fileName.startsWith("Uninstall Beacon Designer"))return fileName;
		}
		return "";
	}

	/**
	 * These three are no-op hooks: there is no port or message setup, the preferences option is
	 * reported as hidden, and asking for the preferences box does nothing.
	 */
	public void initializePortNumAndMsg() {}
	public boolean isShowPreferencesOption() {return false;}	
	public void showPrefsBox() {}


}
