/*
 * Starts the desktop application and prepares its runtime files. main reads an optional first
 * argument, sets two Application flags and passes the activation file name and four fixed integers
 * to the PApplication constructor. launchProduct fills the inherited product statics, shows the
 * splash and creates an ADDatabase. initDBModules then parses a bundled XML table definition and
 * gives each database module its column-name map before the top frame opens. extractFiles unpacks
 * platform-specific jars under the working directory; findUninstallerPath and getFile locate an
 * uninstaller folder from the OS and the Java Web Start cache.
 */
package com.braderen.ad.app;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.database.ADDatabase;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.database.BlastModule;
import com.braderen.oligoproject.blast.database.BlastParameterModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.ProjectModule;
import com.braderen.oligoproject.general.database.RConditionModule;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.snp.database.SnpModule;
import com.braderen.pp.database.PPlexMultiplexModule;
import com.braderen.pp.database.PPlexPrimerModule;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.bd.gui.PreferencesDlg;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class PrimerPlexApp extends PApplication
{

	private final float PREV_VERSION_FROM = 1.0f;
	private final float PREV_VERSION_TO = 1.0f;

	/**
	 * Passed unchanged by main, in this order, as the firstSeed, secondSeed, firstOffset and
	 * secondOffset constructor arguments.
	 */
	private static final int FIRST_SEED_NUM = 34;
	private static final int SECOND_SEED_NUM = 184;
	private static final int FIRST_OFFSET_NUM = 7;
	private  static final int SECOND_OFFSET_NUM = 6 ;

	public PrimerPlexApp(String[] args, String actFileName, 
			    int firstSeed, int secondSeed, int firstOffset, int secondOffset, boolean remoteCall)
	{
		super(args, actFileName, firstSeed, secondSeed, firstOffset, secondOffset, true, remoteCall);
		
	}

	protected void initDBModules()
	{
		// Stays null if loading or parsing fails; the exception is only printed, and every module
		// below still receives getTabColNamesMap with that null document.
		Document doc = null;
		
		try
		{
			// Table column definitions bundled with the application
			ClassLoader loader = this.getClass().getClassLoader();
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			// The path is resolved from the class loader's root, not this package. If the resource
			// is absent, parse receives a null stream and throws IllegalArgumentException, which
			// the catch below prints.
			doc = docBuilder.parse(loader.getResourceAsStream("XMLFiles/PPlexTables.xml"));
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// The sequence module is the application's own ADSequenceModule kept in an inherited
		// field, while the other modules come from DBModuleFactory. Each module gets the map for
		// the table named in the second argument.
		itsSeqModule = new ADSequenceModule();
		itsSeqModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc ,"NSEQUENCE"));
		
		BlastModule blastModule = DBModuleFactory.getBlastModuleInstance();
		blastModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "BLAST"));
		
		BlastParameterModule bpModule = DBModuleFactory.getBlastParameterModule();
		bpModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "BLASTSEARCHPARAMETERS"));
		
		SnpModule snpModule = DBModuleFactory.getSnpModuleInstance();
		snpModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "SNP"));
		
		SeqFeatureModule seqFeaModule = DBModuleFactory.getSeqFeatureModule();
		seqFeaModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "FEATUREINFO"));
		
		RConditionModule rModule = DBModuleFactory.getRCondModuleInstance();
		rModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "RCONDITION"));
		
		ExpPrimerModule epModule = DBModuleFactory.getExpPrimerModule();
		epModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "EXPPRIMER"));
		// Of the modules here, only the primer module gets this extra step, and it runs once its
		// EXPPRIMER map is set.
		DBModuleFactory.getExpPrimerModule().initializeColNamesArr();
		
		ExpProbeModule epbModule = DBModuleFactory.getExpProbeModuleInstance();
		epbModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "EXPPROBE"));
		
		PPlexPrimerModule ppModule = DBModuleFactory.getPPlexPrimerModule();
		ppModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "PPLEXPRIMERS"));
		
		PPlexProbeModule ppbModule = DBModuleFactory.getPPlexProbeModule();
		ppbModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "PPLEXPROBES"));
		
		PPlexMultiplexModule pmModule = DBModuleFactory.getPPlexMultiplexModule();
		pmModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "PPLEXMULTIPLEX"));
		
		ProjectModule pModule = DBModuleFactory.getProjectModule();
		pModule.setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, "PROJECTINFO"));
		
	}

	/**
	 * Startup runs in a fixed order: product statics, splash, initApplication, the ADDatabase, the
	 * column maps, createApplication, and finally the PPTopFrame. Any exception is printed and the
	 * remaining steps are skipped, so a failure in createApplication, for example, leaves no frame
	 * visible.
	 */
	public void launchProduct()
	{
		APP_INDEX = 0;
		setDefaultAppMode(2);

		try
		{
			// A missing key assigns null, and a non-String value throws ClassCastException into
			// the catch below.
			APP_NAME = (String) Application.PROD_INFO_HASHMAP.get("appName");
			VERSION = (String) Application.PROD_INFO_HASHMAP.get("appVer");
			APP_TITLE = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
			APP_EXTN = ADFileBundle.getValue("PROJ_EXT");
			DEFAULT_PATH = ADFileBundle.getValue("DEFAULT_PROJ_DIR");
			PApplication.PREV_VERSION_FROM = 1.0f;
			PApplication.PREV_VERSION_TO = 1.0f;
			itsHistoryFileName = ADFileBundle.getValue("HISTORY_FILE");

			launchSplash();
			initApplication();
			itsDatabase = new ADDatabase();
			initDBModules();
			createApplication();

			itsTopFrame = new PPTopFrame(this);
			setAppMode(2);
			openApplication();
			itsTopFrame.setVisible(true);
		}//end of try
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}//end of launchProduct

	public static void main(String[] args)
	{
		boolean remoteCall = true;
		// With no arguments remoteCall stays true. A first argument of "0" after trimming (" 0 "
		// counts) sets remoteCall false and leaves PROJECT_PATH alone. Any other value is stored
		// untrimmed in PROJECT_PATH.
		if(args.length > 0)
		{
			String projPath = args[0];
			if(projPath.trim().equals("0"))
				remoteCall = false;
			else
				PROJECT_PATH = projPath;
		}
		
		Application.IS_SHOW_TUTORIAL_BTN = true;
		Application.IS_SHOW_PREFERENCES_OPTION = true;
		
		String actFileName = ADFileBundle.getValue("ACTIVATION_INFO_FILE");
		new PrimerPlexApp(args, actFileName, FIRST_SEED_NUM, SECOND_SEED_NUM, FIRST_OFFSET_NUM, 
   			 		 		             SECOND_OFFSET_NUM, remoteCall);
	}

	/**
	 * Chooses jars by itsOS: 1 takes the Win-named jars, 2 the Mac-named ones and 3 the
	 * Linux-named ones. The Data, license, Viewer and UserMacBlast jars are extracted for every
	 * value.
	 */
	public void extractFiles()
	{
		FileExtractor fExtractor = new FileExtractor();
		String separator = System.getProperty("file.separator");
		String dirName = System.getProperty("user.dir")+separator;

		fExtractor.extractFile("Proddata.jar" ,dirName+"Data","Prod");
		fExtractor.extractFile("JDSLicense.jar" ,dirName,"JDSLicense");
		fExtractor.extractFile("Viewer.jar" ,dirName+"Viewer","Viewer");
		fExtractor.extractFile("UserMacBlast.jar" ,dirName+"UserMacBlast","UserMacBlast");
		
		// Linux: make the extracted BLAST binaries executable
		if(itsOS == 3)
		{
			// Runs right after UserMacBlast.jar is unpacked so both binaries exist; waitFor holds
			// the method until chmod finishes.
			String command = "chmod 555 "+dirName+"UserMacBlast"+separator+"formatdb "+dirName+"UserMacBlast"+separator+"blastall";
			try
			{
				Process process = Runtime.getRuntime().exec(command);
				process.waitFor();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		if(itsOS == 1)
			fExtractor.extractFile("WinProxySequence.jar" ,dirName+"ProxySequence","ProxySequence");
		else if(itsOS == 2)
			fExtractor.extractFile("MacProxySequence.jar" ,dirName+"ProxySequence","ProxySequence");

		if(itsOS == 3)
			fExtractor.extractFile("LinuxProxySequence.jar" ,dirName+"ProxySequence","ProxySequence");


		// dirName already ends in the separator, so the folder name is appended directly: with
		// user.dir /home/u and a DEFAULT_PROJ_DIR value of P, destDir is /home/u/P.
		String destDir = new StringBuffer()
				 .append(dirName)
				 .append(ADFileBundle.getValue("DEFAULT_PROJ_DIR"))
				 .toString();

		if(itsOS == 1)
		{
			// Extract the default project only if it does not exist yet.
			File file =
				new File(new StringBuffer()
						.append(destDir)
						.append(System.getProperty("file.separator"))
						.append("DefaultProject.ppp")
						.toString());
			// Only this branch checks for an existing DefaultProject.ppp; the itsOS 2 and 3
			// branches extract without checking.
			if(!file.exists())
				fExtractor.extractFile("WinDefaultProject.jar", destDir, "DefaultProject");

			String resourcesDir =
				new StringBuffer()
					.append(System.getProperty("user.dir"))
					.append(separator)
					.append(ADFileBundle.getValue("JWS_FOLDER"))
					.append(separator)
					.append(ADFileBundle.getValue("JWS_RESOURCES_FOLDER"))
					.toString();

			fExtractor.extractFile("JWSResources.jar", resourcesDir, "JWSResources");
			updateUninstallInfo();
		}
		else if(itsOS == 2)
			fExtractor.extractFile("MacDefaultProject.jar" ,destDir,"DefaultProject");
										
		if(itsOS == 3)
		{
			fExtractor.extractFile("LinuxDefaultProject.jar" ,destDir,"DefaultProject");
			String resourcesDir =
				new StringBuffer()
					.append(System.getProperty("user.dir"))
					.append(separator)
					.append(ADFileBundle.getValue("JWS_FOLDER"))
					.append(separator)
					.append(ADFileBundle.getValue("JWS_RESOURCES_FOLDER"))
					.toString();
			
			fExtractor.extractFile("JWSResources.jar", resourcesDir, "JWSResources");
		}
	}

	/**
	 * For itsOS 1 and 3, returns user.dir plus UninstallerData. For itsOS 2 on Mac OS X, it builds
	 * a path only when os.version contains 10.5. Any other case returns an empty string.
	 */
	private String findUninstallerPath()
	{
		String uninstallerDir = "";

		ClassLoader loader=this.getClass().getClassLoader();
		String separator = System.getProperty("file.separator")+"";

		if(itsOS == 2)
		{
			if(System.getProperty("os.name").equalsIgnoreCase("Mac OS X"))
			{
				if(System.getProperty("os.version").indexOf("10.5") != -1)
				{
					String jawsPath =
						new StringBuffer().append(System.getProperty("user.home"))
							.append(separator)
							.append("Library")
							.append(separator)
							.append("Caches")
							.append(separator)
							.append("Java")
							.append(separator)
							.append("Cache")
							.append(separator)
							.append("Javaws")
							.append(separator).toString();

					// Two levels under the Web Start cache are found by name, each being the entry
					// starting "Uninstall Array Designer" in the folder built so far. If a level
					// has no match, its segment is empty, leaving two adjacent separators.
					String folderPath = new StringBuffer().append(jawsPath).append(getFile(jawsPath)).append(separator).toString();
					String uninstallPath = new StringBuffer().append(folderPath).append(getFile(folderPath)).append(separator).toString();
					uninstallerDir = new StringBuffer().append(uninstallPath).append("Contents").append(separator).append("Resources").append(separator).append("Java").toString();
				}
			}
			//end of if(System.getProperty("os.name").equalsIgnoreCase("Mac OS X"))
		}
		else if(itsOS == 1)
			uninstallerDir = System.getProperty("user.dir")+separator+"UninstallerData";
		else if(itsOS == 3)
			uninstallerDir = System.getProperty("user.dir")+separator+"UninstallerData";

		return uninstallerDir;
	}//end of findUninstallerPath

	/**
	 * Returns the first matching name in the order listFiles reports, which is not guaranteed.
	 * When path is not a readable directory, listFiles gives null; that case and no match both
	 * yield an empty string.
	 */
	private String getFile(String path) 
	{
		File dir = new File(path);
		File[] files = dir.listFiles();
		if(files == null)
			return "";
		String fileName = "";
		for (int i = 0; i<files.length; i++)
		{
			fileName = files[i].getName();
			if(fileName.startsWith("Uninstall Array Designer"))
				return fileName;
		}
		return "";
	}//end of getFile

	/**
	 * Appends a line "Data" to Uninstall.dat only when the file exists and has no line beginning
	 * with Data. For example, lines Viewer and Data leave it unchanged, while Viewer alone gets
	 * Data appended. Errors are printed and ignored.
	 */
	private void updateUninstallInfo()
	{
		try
		{
			String dirName = System.getProperty("user.dir");
			String separator = System.getProperty("file.separator");
			File file =
				new File(new StringBuffer()
						.append(dirName)
						.append(separator)
						.append("Uninstall.dat")
						.toString());
			if(file.exists())
			{
				FileReader fReader =
					new FileReader(new StringBuffer()
											.append(dirName)
											.append(separator)
											.append("Uninstall.dat")
											.toString());

				BufferedReader bReader = new BufferedReader(fReader);

				boolean entryNotExists = true;

				String checkStr = "Data";
				String line = "";
				while((line = bReader.readLine()) != null)
				{
					// indexOf == 0 is a prefix test, so a line such as DataFiles also counts.
					if(line.indexOf(checkStr) == 0)
					{
						entryNotExists = false;
						break;
					}
				}
				bReader.close();
				fReader.close();

				if(entryNotExists)
				{
					// The true argument opens the file in append mode, keeping existing lines; the
					// reader was closed first so the file is not held open twice.
					FileWriter fWriter =
						new FileWriter(new StringBuffer()
							.append(dirName)
							.append(separator)
							.append("Uninstall.dat")
							.toString(), true);
					BufferedWriter bWriter = new BufferedWriter(fWriter);
					bWriter.write(checkStr+"\n");
					bWriter.flush();
					bWriter.close();
					fWriter.close();
				}//end of if(entryNotExists)
			}//end of if(file.exists())
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//end of updateUninstallInfo

	public void initializePortNumAndMsg()
	{
		APP_NAME_STR = "Array Designer";
	}

	public void showPrefsBox()
	{
		// Each call builds a new owner JFrame, never shown here, and a new JDialog for
		// PreferencesDlg; DISPOSE_ON_CLOSE releases the window on close instead of hiding it.
		JDialog prefsDlg = new JDialog(new JFrame("Application Preferences"));
		PreferencesDlg prefsBox = new PreferencesDlg(prefsDlg);

		prefsBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		prefsBox.showDlg();
	}//end showPrefsBox
}
