/*
 * Installer custom action that, on install, takes a server path out of the installer classpath and
 * stores it in the static SERVER_PATH, which PostInstallSettings reads. On Linux and other
 * non-Windows systems it also writes values to the installer log. On uninstall it reads those
 * values back in the order they were written. It then clears selected cache files and the
 * shortcut, trims install-log lines, and deletes the paths listed in Data/Uninstall.dat. The
 * writeUTF calls in install and the readUTF calls in uninstall must stay in step for each OS
 * branch.
 */
package com.braderen.settings;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class InstallSettings extends CustomCodeAction
{
	private String itsFileSep = System.getProperty("file.separator");
	/**
	 * Cache root under the user's home; uninstall resolves server paths and #1 entries of
	 * Uninstall.dat against it.
	 */
	private String CACHE_LOCATION = System.getProperty( "user.home" ) + itsFileSep + "Library" + itsFileSep + "Caches"  + itsFileSep + "Java Web Start" + itsFileSep + "Cache" ; 
	/**
	 * Shared with PostInstallSettings, which builds the jar location from it; it stays empty until
	 * install has run.
	 */
	public static String SERVER_PATH = "" ;
	/**
	 * Separator used by readServerPath; install resets it for each OS before reading, a semicolon
	 * on Windows and a colon elsewhere.
	 */
	private String DELIMITER = ";";
	public void install(InstallerProxy ip) throws InstallException
	{
		String aOSName = System.getProperty( "os.name" );
		if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "win" ) != -1 )
		{
			DELIMITER = ";";
			 SERVER_PATH = readServerPath( ip );
		}
		else if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "linux" ) != -1 )
		{
			DELIMITER = ":";
			SERVER_PATH = readServerPath( ip );
			// Uninstall's Linux branch reads back exactly this one string, so any new value must
			// be written after it.
			DataOutput aLogWriter = ip.getLogOutput();
			try
			{
				aLogWriter.writeUTF( PreInstallSettings.itsInstallationPath );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		else
		{
			DELIMITER = ":";
			SERVER_PATH = readServerPath( ip );
			try
			{
				DataOutput aLogWriter = ip.getLogOutput();

				// Written in the order uninstall reads them back: installation directory, server
				// path, then application name, which uninstall resolves as a shortcut file inside
				// the installation directory.
				aLogWriter.writeUTF( PreInstallSettings.itsInstallationPath );
				aLogWriter.writeUTF( SERVER_PATH );

				String aAppName = ip.substitute( "$app.name$" );
				aLogWriter.writeUTF( aAppName );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	private String readServerPath( InstallerProxy ip )
	{
		String aPath = ip.substitute( "$IA_CLASSPATH$" );
		StringTokenizer aTokenizer = new StringTokenizer( aPath, DELIMITER );

		aTokenizer.nextToken();
		aTokenizer.nextToken();
		aTokenizer.nextToken();

		String aServerPath = aTokenizer.nextToken();

		aServerPath = aServerPath.substring( aServerPath.indexOf( "http" ) );
		aServerPath = aServerPath.substring( 0, aServerPath.lastIndexOf( "/" ) );
		return aServerPath;
	}

	/**
	 * Overwrites the named file with the given text; failures are printed, not thrown.
	 */
	private void log( String theFileName, String thePath )
	{
		try
		{
			PrintWriter aWriter = new PrintWriter( new FileWriter( theFileName ) );
			aWriter.write( thePath );
			aWriter.flush();
			aWriter.close();
		}
		catch ( Exception theExcep )
		{
			theExcep.printStackTrace();
		}
	}

	public void uninstall(UninstallerProxy up) throws InstallException
	{
		String aUserDir = "";
		String aOSName = System.getProperty( "os.name" );
		String aServerPath1 ="";

		// On Windows the install directory is the working directory's parent, cut at its last
		// backslash, and nothing is read from the log.
		if ( aOSName.indexOf( "Win" ) != -1 )
		{
			aUserDir = System.getProperty( "user.dir" );
			aUserDir = aUserDir.substring( 0, aUserDir.lastIndexOf( "\\" ) );
		}
		else if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "linux" ) != -1 )
		{
			try
			{
				// Reads the single string that the Linux branch of install wrote.
				DataInput aLogReader = up.getLogInput();
				aUserDir = aLogReader.readUTF();
			}
			catch ( Exception theExcep )
			{
				theExcep.printStackTrace();
			}
		}
		else
		{
			String aServerPath = "";

			// Clears splash and last-accessed cache entries before the log is read.
			deleteJWSFiles();
			try
			{
				DataInput aLogReader = up.getLogInput();
				aUserDir = aLogReader.readUTF();
				aServerPath = aLogReader.readUTF();
				
				String aShortcut = null;
				try
				{
					// This is for uninstalling desktop shortcut.
					aShortcut = aLogReader.readUTF();
					// If the log holds no third string, the read throws and only a message is
					// printed.
					aShortcut = aUserDir + System.getProperty( "file.separator" ) + aShortcut;
					File aFile = new File( aShortcut );
					if ( aFile != null && aFile.exists() )
					{
						aFile.delete();
					}
				}
				catch ( Exception theExp )
				{
					System.out.println( "File not found: " + aShortcut );
				}
				
				// Kept aside because the loop below shortens aServerPath, while deleteFile needs
				// the full value.
				aServerPath1 = aServerPath;
				// This is for uninstalling JAR entry from JWS cache.
				File aFile = new File( CACHE_LOCATION + itsFileSep + aServerPath + itsFileSep + "Path.dat" );
				if ( aFile != null && aFile.exists() )
				{
					aFile.delete();
				}
			}
			catch ( Exception theExcep )
			{
				// Do nothing.
			}
			while ( true )
			{
				if ( aServerPath != null )
				{
					if ( hasDirs( aServerPath ) )
					{
						// Remove entries from install.log.
						removeInstallLogEntries( aServerPath );
						break;
					}
					try
					{
						aServerPath = aServerPath.substring( 0, aServerPath.lastIndexOf( "/" ) );
					}
					catch( Exception theExcep )
					{
						// to break the infinite loop.
						aServerPath = null;
					}
				}
				else
				{
					break;
				}
			}
		}
		// This is for uninstalling JAR entry from JWS cache.
		deleteFile( aUserDir ,aServerPath1 );
	}
	
	/**
	 * Recursively deletes every cache entry whose lower-cased name contains splashes or
	 * lastaccessed. A missing cache directory gives a null list, and the resulting exception is
	 * swallowed.
	 */
	private void deleteJWSFiles()
	{
		try
		{
			File aCacheDir = new File( CACHE_LOCATION );
			File[] aCacheFileList = aCacheDir.listFiles();
			if ( aCacheFileList.length > 0 )
			{
				for ( int i = 0; i < aCacheFileList.length; i++ )
				{
					if ( aCacheFileList[i].getName().toLowerCase( Locale.ENGLISH ).indexOf( "splashes" ) != -1 || aCacheFileList[i].getName().toLowerCase( Locale.ENGLISH ).indexOf( "lastaccessed" ) != -1 )
					{
						delete( aCacheFileList[i].getAbsolutePath() );
					}
				}				
			}
		}
		catch ( Exception e )
		{
			// Do nothing.
		}
	}
	
	/**
	 * True only when the cache subdirectory for thePath contains at least two directories; a
	 * missing path or a plain file gives false.
	 */
	private boolean hasDirs( String thePath )
	{
		boolean hasDirs = false;
		File aFile = new File( CACHE_LOCATION + itsFileSep + thePath );
		File[] aFileList = aFile.listFiles();

		int aDirCounter = 0;
		
		if ( aFileList != null )
		{
			for ( int i = 0; i < aFileList.length; i++ )
			{
				if ( aFileList[i].isDirectory() )
				{
					aDirCounter++;
				}
			}
			if ( aDirCounter > 1 )
			{
				hasDirs = true;
			}
		}
		return hasDirs;
	}
	
	/**
	 * Drops install-log lines that contain InstallDirectory after their first character and whose
	 * text after the last slash equals one of the slash-separated segments of thePath. The file is
	 * rewritten only when at least one line was dropped.
	 */
	private void removeInstallLogEntries( String thePath )
	{
		String aInstallerLog = getInstallLogPath();
		File aInstallLogFile = new File( aInstallerLog );
		ArrayList aDirList = getDirs( thePath );
		ArrayList aLogList = readContents( aInstallLogFile );
		ArrayList aRemovedElementList = new ArrayList();
		for ( int i = 0; i < aLogList.size(); i++ )
		{
			String aInstalledResource = aLogList.get( i ).toString();
			if ( aInstalledResource.indexOf( "InstallDirectory" ) > 0 )
			{
				String aDirName = aInstalledResource.substring( aInstalledResource.lastIndexOf( "/" ) + 1 );
				if ( aDirList.contains( aDirName ) )
				{
					aRemovedElementList.add( aLogList.get( i ).toString() );
				}
			}
		}
		aLogList.removeAll( aRemovedElementList );
		
		if ( aRemovedElementList.size() > 0 )
		{
			writeContents( aInstallLogFile, aLogList );
		}
	}


	/**
	 * Returns the Install.log path inside the first working-directory entry whose name contains
	 * uninstall, ignoring case, or an empty string when there is none.
	 */
	private String getInstallLogPath()
	{
		String aUsrDirStr = System.getProperty( "user.dir" );
		File aUsrDir = new File( aUsrDirStr );
		File[] aFileList = aUsrDir.listFiles();
		String aInstallLogStr = "";
		if ( aFileList != null )
		{
			for ( int i = 0; i<aFileList.length; i++ )
			{
				if ( aFileList[i].getName().toLowerCase( Locale.ENGLISH ).indexOf( "uninstall" ) > -1 )
				{
					aInstallLogStr = aFileList[i].getAbsolutePath() + "/Contents/Resources/Java/Install.log";
					return aInstallLogStr;
				}
			}
		}
		return aInstallLogStr;
	}
	
	/**
	 * Returns the file's lines in order; a missing file gives an empty list, and a read error
	 * gives the lines read so far.
	 */
	private ArrayList readContents( File theFile )
	{
		ArrayList aContentList = new ArrayList();

		try
		{
			BufferedReader aReader = null;
			if ( theFile.exists() )
			{
				aReader  = new BufferedReader( new FileReader( theFile ) );
				String aLine = "";
				while (( aLine = aReader.readLine() ) != null )
				{
					aContentList.add( aLine );
				}	
				aReader.close();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return aContentList;
	}
	
	/**
	 * Replaces the file with one line per element, each ended by the platform line separator;
	 * every element must be a String.
	 */
	private void writeContents( File theFile, ArrayList theContentsList )
	{
		try
		{
			BufferedWriter aBWriter = new BufferedWriter( new FileWriter( theFile ) );
			String aLine = "";
			for ( int i = 0; i<theContentsList.size(); i++ )
			{
				aLine = ( String )theContentsList.get( i );	
				aBWriter.write( aLine );
				aBWriter.newLine();
			}
			aBWriter.close();
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	private ArrayList getDirs( String thePath )
	{
		ArrayList aDirList = new ArrayList();
		StringTokenizer aTokenizer = new StringTokenizer( thePath, "/" );
		while ( aTokenizer.hasMoreTokens() )
		{
			String aToken = aTokenizer.nextToken();
			aDirList.add( aToken );
		}
		return aDirList;
	}
	
	/**
	 * Deletes each path listed in Data/Uninstall.dat under the installation directory, as resolved
	 * by getUninstallElements.
	 */
	private void deleteFile( String theUserDir ,String theServerPath )
	{
		String aUninstallFile = theUserDir + itsFileSep + "Data" + itsFileSep + "Uninstall.dat";
		Vector aUninstallEleVec = getUninstallElements( theUserDir ,theServerPath, aUninstallFile );
		for ( int i = 0; i < aUninstallEleVec.size(); i++ )
		{
			String aPath = aUninstallEleVec.get( i ).toString();

			delete( aPath );
		}
	}
	
	/**
	 * Deletes children before their directory, because File.delete removes only empty directories;
	 * a path that does not exist is skipped.
	 */
	private void delete( String theFile )
	{
		File aFile = new File( theFile );

		if ( aFile.exists() )
		{
			if ( aFile.isDirectory() )
			{
				File[] aFiles = aFile.listFiles();
				if ( aFiles != null )
				{
					for ( int i = 0; i < aFiles.length; i++ )
					{
						delete( aFiles[i].toString() );
					}
				}
			}
			aFile.delete();
		}
	}

	/**
	 * Each tab-separated token on a non-blank line becomes one path, normally the token appended
	 * to theUserDir and a separator. When the OS name contains mac, a #1 token is placed under the
	 * cache directory and theServerPath instead, and a #2 token loses its two-character marker. A
	 * read error returns the paths gathered so far.
	 */
	public Vector getUninstallElements( String theUserDir, String theServerPath ,String theFile )
	{
		Vector aVect = new Vector();

		try
		{
			BufferedReader aReader = new BufferedReader( new FileReader( theFile ) );

			String aLine = "";
			while ( ( aLine = aReader.readLine() ) != null )
			{
				if ( aLine.trim().length() > 0 )
				{
					StringTokenizer aTokenizer = new StringTokenizer( aLine.trim(), "\t\n" );				
					while ( aTokenizer.hasMoreTokens() )
					{
						String aToken = aTokenizer.nextToken();
						
						String aPrefix = theUserDir + itsFileSep;
						String aOSName = System.getProperty( "os.name" );

						if ( aOSName.toLowerCase( Locale.ENGLISH ).indexOf( "mac" ) != -1 )
						{
							if ( aToken.startsWith("#1") )
							{
								aPrefix = CACHE_LOCATION + itsFileSep + theServerPath + itsFileSep + aToken.substring( 2 );
							}
							else if ( aToken.startsWith("#2") )
							{
								aPrefix += aToken.substring(2);
							}
							else
							{
								aPrefix += aToken;
							}
						}
						else
						{
							aPrefix += aToken;
						}

						aVect.add( aPrefix );
					}
				}
			}
			aReader.close();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return aVect;
	}


	public String getInstallStatusMessage()
	{
		return "Installing...";
	}

	public String getUninstallStatusMessage()
	{
		return "I'm Uninstalling...";
	}
	
	/**
	 * Runs uninstall with no proxy; the branches that use the proxy fail on null and catch the
	 * exception themselves.
	 */
	public static void main( String[] args )
	{
		InstallSettings aIS = new InstallSettings();
		try
		{
			aIS.uninstall( null );
		}
		catch ( Exception e )
		{
		}
	}

}
