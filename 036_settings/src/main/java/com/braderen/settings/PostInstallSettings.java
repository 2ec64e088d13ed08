/*
 * Post-install action that extracts the dataFiles entries of Datafiles.jar into a Data folder,
 * locating the jar by joining the install directory with InstallSettings.SERVER_PATH. On Windows
 * and Linux it first writes a javaws.cfg that points the cache at the installation directory.
 * Linux also gets a copied splash image and a KDE link file. Other systems use
 * PreInstallSettings.itsInstallationPath; on Mac OS X with a version string containing 10.5 they
 * also get path.dat and an alias. The code expects InstallSettings and PreInstallSettings to have
 * filled their static fields beforehand.
 */
package com.braderen.settings;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Locale;
import java.util.StringTokenizer;

public class PostInstallSettings extends CustomCodeAction
{
	private String itsFileSep = System.getProperty( "file.separator" );
	/**
	 * Cache root holding path.dat and targeted by the alias that createShortcut makes.
	 */
	private String CACHE_LOCATION = System.getProperty( "user.home" ) + itsFileSep + "Library" + itsFileSep + "Caches"  + itsFileSep + "Java" + itsFileSep + "Cache" + itsFileSep + "Javaws";
	private String PATH_FILE = "path.dat";
	private String DEMOPROJ_KEY = "DemoProject";
	/**
	 * Set to the installation directory on Windows and Linux only.
	 */
	public static String USER_DIR = "";

	public void install( InstallerProxy ip ) throws InstallException
	{
		String aOSName = System.getProperty( "os.name" );
		
		String aInstallationPath = ip.substitute( "$USER_INSTALL_DIR$" );
		String aJarLocation = aInstallationPath + itsFileSep + InstallSettings.SERVER_PATH + itsFileSep;

		if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "win" ) != -1 )
		{
			USER_DIR = aInstallationPath;
			// javaws.cfg gets this escaped form on Windows, but the raw path on Linux.
			String aCachePath = toJWSPathFormat( aInstallationPath );
			String aConfFilePath = aInstallationPath + itsFileSep + "Java Web Start" + itsFileSep + "javaws.cfg";
			// Invoke the routine for saving the path info.
			saveCachePathInfo( aConfFilePath, aCachePath );	
			
			String aJarName = "Datafiles.jar";
			String aDestination = aInstallationPath + itsFileSep + "Data";
			extract( aJarLocation, aJarName, aDestination, "dataFiles" );			

		}
		else if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "linux" ) != -1 )
		{
			USER_DIR = aInstallationPath;
			String aCachePath =  aInstallationPath ;
			String aConfFilePath = aInstallationPath + itsFileSep + "javaws" + itsFileSep + "javaws.cfg";
			// Invoke the routine for saving the path info.
			saveCachePathInfo( aConfFilePath, aCachePath );	
			
			String aJarName = "Datafiles.jar";
			String aDestination = aInstallationPath + itsFileSep + "Data";
			extract( aJarLocation, aJarName, aDestination, "dataFiles" );
			
			copySplashOnLinux();
			
			createLink( ip );
		}
		else
		{
			if ( System.getProperty("os.name").equalsIgnoreCase("Mac OS X") && System.getProperty("os.version").indexOf("10.5") != -1
			  )
			{
				//This method will save the path of installation directory
				saveUsrDirInfo( ip );
			}
			String aJarName = "Datafiles.jar";
			// Extracts into PreInstallSettings.itsInstallationPath; the install directory variable
			// is set to that same path below.
			String aDestination = PreInstallSettings.itsInstallationPath + itsFileSep + "Data";
			extract( aJarLocation, aJarName, aDestination, "dataFiles" );
			
			if ( System.getProperty("os.name").equalsIgnoreCase("Mac OS X") && System.getProperty("os.version").indexOf("10.5") != -1
				  )
			{
				// This method will create a shortcut ( alias ) of the application in the installation directory.
				createShortcut( ip );
			}
			ip.setVariable( "$USER_INSTALL_DIR$", PreInstallSettings.itsInstallationPath );
		}	
	}
	
	/**
	 * Rebuilds a path with doubled backslashes and an escaped drive colon, as a properties file
	 * expects. C:\Program Files\App becomes \\C:\\Program Files\\App; removing the first two
	 * characters and inserting a backslash at index 1 gives C\:\\Program Files\\App.
	 */
	private String toJWSPathFormat( String thePath )
	{
		StringTokenizer aTokenizer = new StringTokenizer( thePath, "\\/" );
		StringBuffer aFormattedPath = new StringBuffer();
		while ( aTokenizer.hasMoreTokens() )
		{
			aFormattedPath.append( "\\\\" + aTokenizer.nextToken() );
		}
		
		aFormattedPath.deleteCharAt( 0 );
		aFormattedPath.deleteCharAt( 0 );
		aFormattedPath.insert( 1, "\\" );
		return aFormattedPath.toString();
	}
	
	/**
	 * Writes a two-line shell script that changes to the installation path and symlinks the cached
	 * .app bundle under the application name, runs the script, then removes it.
	 */
	private void createShortcut( InstallerProxy ip )
	{
		try
		{
			String aAppName = ip.substitute("$app.name$");
			
			File aFile = new File( System.getProperty( "user.dir" )+ "/Command.sh" );
			FileWriter aFWriter = new FileWriter( aFile );
			BufferedWriter aBWriter = new BufferedWriter( aFWriter );
			String aChangeDirCmd = "cd  \"" + PreInstallSettings.itsInstallationPath + "\"";
			String aCreateAliasCmd = "ln -s \"" + CACHE_LOCATION + "/" + aAppName + ".app\"  \"" + aAppName + "\""; 
			aBWriter.write( aChangeDirCmd );
			aBWriter.newLine();
			aBWriter.write( aCreateAliasCmd );
			aBWriter.close();
			aFWriter.close();
			
			// The commands name Command.sh relatively, so they resolve against the working
			// directory where it was written. Each waitFor stops the next step starting early, so
			// the script is deleted only after it has finished.
			Process aProcess = Runtime.getRuntime().exec( "chmod 775 Command.sh" );
			int aWatingTime = aProcess.waitFor();
			aProcess = Runtime.getRuntime().exec( "./Command.sh" );
			aWatingTime = aProcess.waitFor();
			
			if ( aFile.exists() )
			{
				aFile.delete();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Creates the parent directories if needed, then replaces the config with a cache directory
	 * line and fixed JRE entries; errors are printed, not thrown.
	 */
	private void saveCachePathInfo( String theConfFilePath , String theCacheLocation )
	{
		File aConfFilePath = new File( theConfFilePath );
		if ( !aConfFilePath.getParentFile().exists() )
		{
			aConfFilePath.getParentFile().mkdirs();
		}

		try
		{
			PrintStream aWriter = new PrintStream( new FileOutputStream( aConfFilePath ) );

			String aStr = "javaws.cfg.cache.dir = " + theCacheLocation;
			aWriter.println( aStr );

			aStr = "javaws.whenInstall=0";
			aWriter.println( aStr );

			aStr = "javaws.cfg.jre.0.platform=1.3";
			aWriter.println( aStr );

			aStr = "javaws.cfg.jre.0.product=1.3.0";
			aWriter.println( aStr );

			aStr = "javaws.cfg.jre.0.location=http\\://java.sun.com/products/autodl/j2se";
			aWriter.println( aStr );

			String aFileSep = System.getProperty( "file.separator" );

			if ( System.getProperty( "os.name" ).toLowerCase( Locale.ENGLISH ).indexOf( "linux" ) != -1 )
			{
				aStr = "javaws.cfg.jre.0.path=" + theCacheLocation + aFileSep + "jre" + aFileSep + "bin" + aFileSep + "java";
			}
			else
			{
				// Backslashes are doubled for properties-file escaping, matching the form
				// toJWSPathFormat produces.
				aStr = "javaws.cfg.jre.0.path=" + theCacheLocation + "\\\\jre\\\\bin\\\\javaw.exe";
			}
			aWriter.println( aStr );
			aWriter.close();
		}
		catch ( Exception e )
		{
			e.printStackTrace();				
		}
	}
	
	/**
	 * Delegates to FileExtractor; any exception is discarded, so installation continues.
	 */
	private void extract( String theJarLoacation, String theJarName, String theDestination , String theKey )
	{
		FileExtractor aExtractor = new FileExtractor( theJarLoacation );
		try
		{
			aExtractor.extractFile( theJarName, theDestination , theKey );
		}
		catch ( Exception e )
		{
			
		}
	}
	
	/**
	 * Writes a single user.dir line with the installation path into path.dat under the cache
	 * directory and SERVER_PATH, creating the directories first; write errors are ignored.
	 */
	private  void saveUsrDirInfo( InstallerProxy ip )
	{
			String aServerPath = InstallSettings.SERVER_PATH;
			String aPathFileStr = CACHE_LOCATION + itsFileSep + aServerPath + itsFileSep + PATH_FILE  ;
			File aPathFile = new File( aPathFileStr );
			if ( !aPathFile.getParentFile().exists() )
			{
				aPathFile.getParentFile().mkdirs();
			}
			try
			{
				PrintStream aWriter = new PrintStream( new FileOutputStream( aPathFile ) );
				String aStr = "user.dir = " + PreInstallSettings.itsInstallationPath;
				aWriter.println( aStr );
				aWriter.close();
			}
			catch( Exception e )
			{
			}
	}
	
	public void uninstall( UninstallerProxy up ) throws InstallException
	{
	}

	public String getInstallStatusMessage()
	{
		return "Installing...";
	}

	public String getUninstallStatusMessage()
	{
		return "Uninstalling...";
	}

	/**
	 * Copies miniSplash.jpg from javaws/resources to Java Web Start/resources under the
	 * installation path, creating the target directory first. Each write passes only the count
	 * just read into the 4096-byte buffer.
	 */
	private void copySplashOnLinux()
	{
		try
		{
			String aFileSep = System.getProperty( "file.separator" );
			byte[] bf = new byte[4096];
			String aPath = PreInstallSettings.itsInstallationPath + aFileSep + "Java Web Start" + aFileSep + "resources";
			File aSplashFile = new File( aPath );
			if ( !aSplashFile.exists() )
			{
				aSplashFile.mkdirs();
			}
			String aOrgPath = PreInstallSettings.itsInstallationPath + aFileSep + "javaws" +aFileSep+"resources"+ aFileSep + "miniSplash.jpg";
			FileInputStream aInputStream = new FileInputStream( aOrgPath );
			FileOutputStream aOutputStream = new FileOutputStream( aPath + aFileSep + "miniSplash.jpg" );

			int aByte = -1;
			while( ( aByte = aInputStream.read( bf ) ) != -1 )
			{
				aOutputStream.write( bf, 0, aByte );
			}
			aOutputStream.close();
			aInputStream.close();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a KDE desktop link file, named by $link.name$, in the installation directory,
	 * pointing at the application and Icon.gif there; an existing file of that name is
	 * overwritten.
	 */
	private void createLink( InstallerProxy ip )
	{
		try
		{
			String aAppName = ip.substitute( "$app.name$" );
			String aLinkName = ip.substitute( "$link.name$" );
			String aUserDir = ip.substitute( "$USER_INSTALL_DIR$" );
			
			String aLink = aUserDir + itsFileSep + aLinkName;
			
			File aFile = new File( aLink );
			FileWriter aLinkFile = new FileWriter( aFile );
			String aLinkFileContent = "# KDE Config File\n[KDE Desktop Entry]\n" +
									  "URL=file:" + aUserDir + itsFileSep + aAppName + "\n" +
									  "Icon=" + aUserDir + itsFileSep + "Icon.gif" + "\n" +
									  "Type=Link" + "\n" + "Name=" + aLinkName;
			aLinkFile.write( aLinkFileContent );
			aLinkFile.flush();
			aLinkFile.close();
		}
		catch ( Exception theExcp )
		{
			theExcp.printStackTrace();
		}
	}
}
