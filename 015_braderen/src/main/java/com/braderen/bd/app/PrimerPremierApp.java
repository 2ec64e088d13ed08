/*
 * Starts the desktop application and sets up its database modules. main sets one uniform Swing
 * font when OS_NAME is 0, handles the first argument, and builds the application through the
 * PApplication constructor. launchProduct fills the shared application globals from the product
 * map and BDFileBundle. It then runs, in order, splash, application init, database creation,
 * initDBModules, the BLAST URL read, application creation, top frame creation and opening, and
 * finally clears XML files from the output folder. initDBModules first compares the stored app
 * definitions with the running version, then gives each database module its column-name map from a
 * bundled table document.
 */
package com.braderen.bd.app;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.database.BDDatabase;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.database.BlastModule;
import com.braderen.oligoproject.blast.database.BlastParameterModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.ProjectModule;
import com.braderen.oligoproject.general.database.RConditionModule;
import com.braderen.oligoproject.primer.database.AlphaPrimerModule;
import com.braderen.oligoproject.primer.database.PrimerParameterModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.database.SequenceModule;
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.oligoproject.tempstruct.database.TemplateStructModule;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class PrimerPremierApp extends PApplication {
	
	/**
	 * launchProduct copies these bounds into the PApplication statics of the same names before the
	 * splash is shown.
	 */
	private final float PREV_VERSION_FROM = 6.0f;
	private final float PREV_VERSION_TO = 6.21f;
	
	
	/**
	 * main passes these four fixed numbers unchanged to the PApplication constructor, along with
	 * the activation info file path.
	 */
	private static final int FIRST_SEED_NUM = 28;
	private static final int SECOND_SEED_NUM = 29;
	private static final int FIRST_OFFSET_NUM = 11;
	private static final int SECOND_OFFSET_NUM = 212;
	
	/**
	 * Forwards every argument to PApplication and inserts a fixed true just before the update
	 * flag.
	 */
	public PrimerPremierApp(String[] args,String filePath,int fstNum,int secNum,int fstMNum,int secMNum,boolean flag) {
		super(args, filePath, fstNum, secNum, fstMNum, secMNum,true,flag);
	}
	
	/**
	 * launchProduct calls this after itsDatabase is set and before the BLAST URL read and
	 * createApplication. The table document is loaded from the classpath through this class's
	 * loader, so it must be packaged at XMLFiles/PRTables.xml. A load failure is only printed.
	 */
	protected void initDBModules(){

		// Runs the version check before any module is set up, so a reinitialised app definitions
		// document is in place before the maps below are assigned.
		verifyAndUpdateAppDefs_init();
		Document columnNamesDoc = null ;
		
		try{
			ClassLoader loader = this.getClass().getClassLoader();
			columnNamesDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(loader.getResourceAsStream("XMLFiles/PRTables.xml")); 
		}catch(Exception exp){
			exp.printStackTrace();
		}
		
		// The sequence module goes into the inherited itsSeqModule field, while the other modules
		// come from DBModuleFactory. Each one receives the map read from its own top-level tag in
		// the table document.
		itsSeqModule = new BDSequenceModule();
		((SequenceModule)itsSeqModule).setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"NSEQUENCE"));
		
		BlastModule blastModule = (BlastModule)DBModuleFactory.getBlastModuleInstance();
		blastModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"BLAST"));
		
		PrimerParameterModule parameterModule =(PrimerParameterModule) DBModuleFactory.getPrimerParameterModule();
		parameterModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"PRIMERSEARCHPARAMETERS"));
		
		SeqFeatureModule featureModule = (SeqFeatureModule)DBModuleFactory.getSeqFeatureModule();
		featureModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"FEATUREINFO"));

		BlastParameterModule blastParamModule = (BlastParameterModule)DBModuleFactory.getBlastParameterModule() ;
		blastParamModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"BLASTSEARCHPARAMETERS"));
		
		SnpModule snpModule = (SnpModule)DBModuleFactory.getSnpModuleInstance();
		snpModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"SNP"));
		
		RConditionModule rCondModule = (RConditionModule)DBModuleFactory.getRCondModuleInstance();
		rCondModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"RCONDITION"));
		
		AlphaProbeModule alphaProbeModule = (AlphaProbeModule)DBModuleFactory.getAlphaProbeModuleInstance();
		alphaProbeModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"ALPHA"));
		
		// For the alpha primer, SYBR green, tagged and in-vitro modules, initializeColNamesArr is
		// called right after setColNamesMap, on the instance fetched again from the factory, so it
		// works from the map just set. The sequencing primer module gets no such call.
		AlphaPrimerModule alphaPrimerModule = (AlphaPrimerModule)DBModuleFactory.getAlphaPrimerModule();
		alphaPrimerModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"ALPHAPRIMER"));
				
		((AlphaPrimerModule)(DBModuleFactory.getAlphaPrimerModule())).initializeColNamesArr();
		ProjectModule projModule = (ProjectModule)DBModuleFactory.getProjectModule();
		projModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"PROJECTINFO"));
		TemplateStructModule tempStructMod = (TemplateStructModule)DBModuleFactory.getTemplateStructModule();
		tempStructMod.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"TEMPLATESTRUCT"));
		SYBRGreenPrimerModule sybrModule = (SYBRGreenPrimerModule)DBModuleFactory.getSYBRGreenPrimerModule();
		sybrModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"SYBRGREENPRIMER"));
		((SYBRGreenPrimerModule)(DBModuleFactory.getSYBRGreenPrimerModule())).initializeColNamesArr();
		// the PR modes' own modules (tagged, sequencing and in-vitro primers) read their maps too
		DBModuleFactory.getTaggedPrimerModuleInstance().setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"TAGGEDPRIMER"));
		DBModuleFactory.getTaggedPrimerModuleInstance().initializeColNamesArr();
		DBModuleFactory.getSequencingPrimerModuleInstance().setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"SEQUENCINGPRIMER"));
		DBModuleFactory.getInvitroPrimerModuleInstance().setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(columnNamesDoc,"INVITROPRIMER"));
		DBModuleFactory.getInvitroPrimerModuleInstance().initializeColNamesArr();
	}
	
	/**
	 * Does nothing if there is no app definitions document or if its product version matches
	 * appVer. On a mismatch, an update is tried only when the internet connection check passes,
	 * and afterwards the document is reinitialised. If the check fails, the project file is marked
	 * unverified instead.
	 */
	private void verifyAndUpdateAppDefs_init(){
		boolean fixAtOnceFlg = false;
			
		Document doc = PAppDataBase.getQueryManager().getAppDefsDocument();
		if (doc != null){
			String prodVersion = getProductVersionFromXML(doc);
			
			
			// Both versions are trimmed, so whitespace around either string does not count as a
			// mismatch.
			if(!(prodVersion.trim().equals(Application.PROD_INFO_HASHMAP.get("appVer").toString().trim()))){
				if(InternetSettingMng.getISettingMgr().verifyConnection()){
					verifyAndUpdateAppDefs();
					fixAtOnceFlg = true;
					PAppDataBase.getQueryManager().reInitAppDefsDocument();
				}
				
				if(fixAtOnceFlg==false){
					setProjectFileVerified(false);
				}
			}
		}
	}
	
	/**
	 * APP_INDEX and the name, version, title, extension, default path, version bounds and history
	 * file name are all set before launchSplash. Any exception in the sequence is printed and
	 * stops the launch at that step, so no later step runs.
	 */
	public void launchProduct(){
		APP_INDEX = 1;
		try{	
			
			APP_NAME = (String)Application.PROD_INFO_HASHMAP.get("appName");
			VERSION = (String)PApplication.PROD_INFO_HASHMAP.get("appVer");
			APP_TITLE = (String)PApplication.PROD_INFO_HASHMAP.get("appTitle");
			APP_EXTN = BDFileBundle.getValue("PROJ_EXT");
			DEFAULT_PATH = BDFileBundle.getValue("DEFAULT_PROJ_DIR");
			PApplication.PREV_VERSION_FROM = this.PREV_VERSION_FROM;
			PApplication.PREV_VERSION_TO = this.PREV_VERSION_TO;
			itsHistoryFileName = BDFileBundle.getValue("HISTORY_FILE");
			
			launchSplash();
			
			initApplication();
			
			itsDatabase = new BDDatabase();
			
			initDBModules();
			
			//Read the Blast URL from the data folder & set it in SequenceUtil
			readAndSetBlastURL();
			
			createApplication();
			
			itsTopFrame = new PRTopFrame(this);
			
			// The mode is set only after the top frame exists and before openApplication.
			setAppMode(5);
			openApplication();
			
			itsTopFrame.setVisible(true);
			checkAndCreateOutPutFolder();
			
			//>> Delete all xml files available at Output folder during app launch
			File outFolder = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER"));
			
			if (outFolder.exists() && outFolder.isDirectory()){
				File[] files = outFolder.listFiles();
				for(int i=0;i<files.length;i++){
					File eachFile = (File)files[i];					
					// Deletes any regular file whose name contains .xml anywhere, not only as a
					// suffix. Subdirectories and their contents are left alone, and a failed
					// delete is ignored.
					if (!eachFile.isDirectory() && eachFile.getName().indexOf(".xml")!=-1){
						eachFile.delete();
					}
				}
			}
			
		} catch (Exception gexp){	
			gexp.printStackTrace();
		}
		
	}
	
	public static void main(String[] args) {
		
		// When OS_NAME is 0, the same plain 12-point font is written under many UIManager keys
		// before any component is created. A key written more than once simply keeps the last
		// value.
		if (Application.OS_NAME == 0) {
			
			UIManager.getDefaults().put("Font", new Font("MSSansSerif",Font.PLAIN, 12));
            UIManager.getDefaults().put("Dialog.font", new Font("MSSansSerif",Font.PLAIN, 12));
            UIManager.getDefaults().put("Panel.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Button.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Label.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TextField.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TextArea.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("RadioButton.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("CheckBox.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TabbedPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TitledBorder.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Spinner.font", new Font("MSSansSerif", Font.PLAIN,12)); 
            UIManager.getDefaults().put("FormattedTextField", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("JFormattedTextField", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("AbstractButton", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Menu.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("MenuItem.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("CheckBoxMenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("CheckBoxMenuItem.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ColorChooser.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ComboBox.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("EditorPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("FormattedTextField.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("InternalFrame.titleFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("List.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Menu.acceleratorFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("MenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("OptionPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("OptionPane.messageFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Panel.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("PasswordField.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("OptionPane.buttonFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("PopupMenu.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ProgressBar.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("PopupMenu.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("RadioButtonMenuItem.acceleratorFont", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("RadioButtonMenuItem.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ScrollPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Spinner.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TabbedPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Table.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TableHeader.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TextArea.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TextField.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TextPane.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("TitledBorder.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ToggleButton.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ToolBar.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ToolTip.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Tree.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("ViewPort.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Button.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Label.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("RadioButton.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("CheckBox.font", new Font("MSSansSerif", Font.PLAIN,12));
            UIManager.getDefaults().put("Component.font", new Font("MSSansSerif", Font.PLAIN,12));
		}
		
		Application.IS_SHOW_PREFERENCES_OPTION = true;
		boolean isUpdate = true;
		
		// With any argument, "0" clears the update flag and any other value is stored in
		// PROJECT_PATH, then the process exits at this point.
		if (args.length>0){
			String fileType = args[0];
			if (fileType.equals("0")){
				isUpdate = false;
			}else{
				PROJECT_PATH = fileType;
			}
			System.exit(0);			
		}
		
		System.out.println("UPDATER : "+isUpdate);
		String filePath = BDFileBundle.getValue("ACTIVATION_INFO_FILE");
		// The created instance is not kept in a variable.
		new PrimerPremierApp(args,filePath,FIRST_SEED_NUM,
				SECOND_SEED_NUM,FIRST_OFFSET_NUM,SECOND_OFFSET_NUM,isUpdate);
		
	}
	
	/**
	 * Unpacks bundled archives under the working directory. proddata.jar goes into data and
	 * JDSLicense.jar into the working directory itself. Then, by itsOS, WinBlast.jar (1) or
	 * MacBlast.jar (2) goes into DesktopBlast; any other itsOS value extracts no BLAST archive.
	 */
	public void extractFiles(){
		
		FileExtractor extractor = new FileExtractor();
		
		String separator = System.getProperty("file.separator");		
		StringBuilder path = new StringBuilder(System.getProperty("user.dir"));
		path.append(separator);
		
		//For Data directory
		extractor.extractFile("proddata.jar",path+"data", "Prod");
		//For JDSLicense
		extractor.extractFile("JDSLicense.jar",path.toString(),"JDSLicense");
		
		path.append(BDFileBundle.getValue("DEFAULT_PROJ_DIR"));
		
		//For Blast files(Conditionally)win&Mac
		if (itsOS == 1){
			String path1 = new StringBuilder(System.getProperty("user.dir"))+separator;
			extractor.extractFile("WinBlast.jar",path1+"DesktopBlast","DesktopBlast");
		}else if (itsOS == 2){
			String path1 = new StringBuilder(System.getProperty("user.dir"))+separator;
			extractor.extractFile("MacBlast.jar",path1+"DesktopBlast","DesktopBlast");
			String blastFolder = path1;
			
			// On itsOS 2, the extracted formatdb and blastall files get mode 555 (read and execute
			// for all) in a single chmod command. waitFor blocks until chmod ends, and a failure
			// is only printed.
			String command = "chmod 555 "+blastFolder+"DesktopBlast"+separator+
			"formatdb "+blastFolder+"DesktopBlast"+separator+"blastall";
			
			try{
				
				Process process = Runtime.getRuntime().exec(command);
				process.waitFor();
			}catch(Exception exp){
				exp.printStackTrace();
			}			
		}
	}
	
	//Returns path to copy uninstaller data
	private String findUninstallerPath(){
		// Returns an empty string unless a branch below matches. On itsOS 2 it needs a matching OS
		// name and a version string containing the given release. It then walks two folder levels
		// under the user's Library cache through getFile and appends Contents/Resources/Java. On
		// itsOS 1 it returns UninstallerData under the working directory.
		String path = "";
		ClassLoader  loader = this.getClass().getClassLoader();
		String separator = System.getProperty("file.separator");		
		
		String uninstallerPath = "";
		
		if(itsOS == 2){
			if(System.getProperty("os.name").equalsIgnoreCase("Mac OS X") && System.getProperty("os.version").indexOf("10.5")!=-1){
	
					String uninstallerPathMac = System.getProperty("user.home")+separator+
					"Library"+separator+"Caches"+separator+"Java"+separator+"Cache"+separator+"Javaws"+separator;
							
					// getFile runs once per level on the path built so far. If no entry matches at
					// a level, the empty name leaves two separators in a row.
					String folder1 = getFile(uninstallerPathMac);
					uninstallerPathMac = uninstallerPathMac+folder1+separator;
					String folder2 = getFile(uninstallerPathMac);
					uninstallerPathMac = uninstallerPathMac+folder2+separator+"Contents"+separator+"Resources"+separator+"Java";
				
				uninstallerPath = uninstallerPathMac;
			}
		}else if(itsOS == 1){
			uninstallerPath = System.getProperty("user.dir")+separator+"UninstallerData";
		}
		
		return uninstallerPath;
	}
	
	/**
	 * Returns the name of the first entry under filePath, in listFiles order, that starts with the
	 * fixed uninstall prefix, or an empty string when no entry does.
	 */
	private String getFile(String filePath){
		
		File f = new File(filePath);
		
		File[] files = f.listFiles();
		
		for(int i=0;i<files.length;i++){
			String fileName = files[i].getName();
			
			if(fileName.startsWith("Uninstall Beacon Designer")){
				return fileName;
			}
		}
		return "";
	}
	
	public void initializePortNumAndMsg(){
		//Do Nothing;
	}
		
	/**
	 * Each call creates a new JFrame, never shown, to own a new dialog. The PreferencesDlg gets
	 * itsTopFrame as its parent frame and is disposed when closed.
	 */
	public void showPrefsBox(){		
		
		JDialog dialog = new JDialog(new JFrame("Application Preferences"));
		PreferencesDlg pdlg = new PreferencesDlg(dialog);
		
		pdlg.setParentFrame(itsTopFrame);
		pdlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pdlg.showDlg();	
	}
	
	/**
	 * Creates the Output folder under the working directory, and any missing parents, only when it
	 * does not already exist.
	 */
	public void checkAndCreateOutPutFolder(){
		
		boolean isSuccess = false;
		
		File f = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+"Output");
		
		if (!(f.exists())){
			isSuccess = f.mkdirs();
		}
		
		if (!isSuccess){
			System.out.println(">> Output folder NOT Exists...");			
		}
	}
	
	public void readAndSetBlastURL(){
		
		// The file path is built from the DATA_FILES_FOLDER and BLAST_URL_FILE bundle values under
		// the working directory. If the file is absent, SequenceUtil keeps its current address.
		File file = new File(System.getProperty("user.dir")+System.getProperty("file.separator")+
				FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("BLAST_URL_FILE"));
		
		if(file.exists()){
			BufferedReader br;
			try {
				br = new BufferedReader(new FileReader(file));
				String url = "";
				// Only the first line of the file is used as the URL, and it is stored in the
				// static field SequenceUtil.blastQueryAddress. The reader is not closed if readLine throws.
				if ((url=br.readLine())!=null){
					SequenceUtil.blastQueryAddress = (url);
				}				
				br.close();
				
			} catch (IOException e) {					
				e.printStackTrace();
			}
		}
	}
	
}
