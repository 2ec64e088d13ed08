/*
 * Installer custom action that, during install, derives a server path from the installer classpath
 * and, off Windows, writes paths to the installer log. During uninstall it recovers the install
 * directory and deletes every path listed in Data/Uninstall.dat under it. The directory comes from
 * the working directory on Windows and from the log elsewhere; on the non-Windows, non-Linux
 * branch it also prunes Install.log directory entries first. Log values are read back in the order
 * install wrote them. The static SERVER_PATH is shared with PostInstallSettings, so this install
 * must run first in the same JVM.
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
     * Filled by install through readServerPath and read by PostInstallSettings.install to build
     * the jar location; it stays empty until install runs.
     */
    public static String SERVER_PATH = "";
    /**
     * Separator that readServerPath uses to split the classpath. install sets it on every branch
     * before calling readServerPath: ';' on Windows, ':' on all others.
     */
    private String DELIMITER = ";";


    public void install(InstallerProxy ip) throws InstallException
    {
        //Setting server path
        String aOSName = System.getProperty("os.name");

        // The lowercase check matches any os.name containing "win", for example "Windows 10".
        if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("win") != -1)
        {
            DELIMITER = ";";
            
            SERVER_PATH = readServerPath(ip);
        }
        else if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("linux") != -1)
        {
            DELIMITER = ":";
            
            SERVER_PATH = readServerPath(ip);
            
            
            // The Linux branch logs only the installation path, and the Linux branch of uninstall
            // reads exactly one string back.
            DataOutput aLogWriter = ip.getLogOutput();

            try
            {
                aLogWriter.writeUTF(PreInstallSettings.itsInstallationPath);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            DELIMITER = ":";
        
            SERVER_PATH = readServerPath(ip);

            try
            {
                // Written in this order: installation path, server path, application name.
                // uninstall reads the first two back in the same order, so reordering these writes
                // shifts what it reads.
                DataOutput aLogWriter = ip.getLogOutput();
                aLogWriter.writeUTF(PreInstallSettings.itsInstallationPath);
                aLogWriter.writeUTF(SERVER_PATH);
                String aAppName = ip.substitute("$app.name$");
                aLogWriter.writeUTF(aAppName);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    private String readServerPath(InstallerProxy ip)
    {
        String aPath = ip.substitute("$IA_CLASSPATH$");
        StringTokenizer aTokenizer = new StringTokenizer(aPath, DELIMITER);
        
        // These calls discard the first three entries. With fewer than four entries, nextToken
        // throws NoSuchElementException out of install.
        aTokenizer.nextToken();
        aTokenizer.nextToken();
        aTokenizer.nextToken();
        
        String aServerPath = aTokenizer.nextToken();
        // If the fourth entry has no "http", or no "/" after it, substring gets -1 and throws
        // StringIndexOutOfBoundsException.
        aServerPath = aServerPath.substring(aServerPath.indexOf("http"));
        aServerPath = aServerPath.substring(0, aServerPath.lastIndexOf("/"));
        
        return aServerPath;
    }

    private void log(String theFileName, String thePath)
    {
        try
        {
            PrintWriter aWriter = new PrintWriter(new FileWriter(theFileName));
            aWriter.write(thePath);
            aWriter.flush();
            aWriter.close();
        }
        catch(Exception theExcep)
        {
            theExcep.printStackTrace();
        }                    

    }


    public void uninstall(UninstallerProxy up) throws InstallException
    {
        String aUserDir = "";
        String aOSName = System.getProperty("os.name");
        String aServerPath1 = "";
        
        // On Windows the install directory is the parent of the working directory, e.g.
        // C:\Apps\Tool\Uninstall gives C:\Apps\Tool. aServerPath1 stays empty here and on the
        // Linux branch.
        if( aOSName.indexOf("Win") != -1 )
        {
            aUserDir = System.getProperty("user.dir");
            aUserDir = aUserDir.substring(0, aUserDir.lastIndexOf("\\"));
        }
        else if( aOSName.toLowerCase(Locale.ENGLISH).indexOf("linux") != -1 )
        {
                           
            try
            {
                DataInput aLogReader = up.getLogInput();
                aUserDir = aLogReader.readUTF();
            }
            catch(Exception theExcep)
            {
                theExcep.printStackTrace();
            }            
            
        }
        else
        {
            String aServerPath = "";

            // A failed read leaves aUserDir or aServerPath empty and the exception is dropped.
            try
            {
                DataInput aLogReader = up.getLogInput();
                aUserDir = aLogReader.readUTF();
                aServerPath = aLogReader.readUTF();
                
                aServerPath1 = aServerPath;
            }
            catch(Exception e)
            {
            }
            
            // Trims one trailing "/" segment per pass until the directory has more than one
            // subdirectory. Example: "a/b/c" tries "a/b/c", "a/b", then "a". Then lastIndexOf
            // returns -1, substring throws, and null ends the loop.
            while(aServerPath != null)
            {
                if( hasDirs(aUserDir, aServerPath) )
                {
                    removeInstallLogEntries(aServerPath);
                    break;
                }
                else
                {
                    try
                    {
                        aServerPath = aServerPath.substring( 0, aServerPath.lastIndexOf("/"));
                    }
                    catch(Exception e)
                    {
                        aServerPath = null;
                    }
                }
            }
        }
        
        // Runs on every branch. With an empty aUserDir, the Uninstall.dat path begins with the
        // file separator.
        deleteFile(aUserDir, aServerPath1);
        
    }


    /**
     * True only when the path lists more than one subdirectory; plain files are not counted. A
     * missing path or non-directory makes listFiles return null, giving false.
     */
    private boolean hasDirs(String theUserDir, String thePath)
    {
        boolean hasDirs = false;
        File aFile = new File( theUserDir + itsFileSep + thePath );
        
        File[] aFileList = aFile.listFiles();
        int aDirCounter = 0;
        
        if( aFileList != null )
        {
            for(int i=0; i<aFileList.length; i++)
            {
                if( aFileList[i].isDirectory() )
                {
                    aDirCounter++;
                }
            }

            if( aDirCounter > 1 )
            {
                hasDirs = true;
            }
        }
        
        return hasDirs;
    }


    /**
     * Drops Install.log lines that mention InstallDirectory and whose text after the last "/"
     * equals any segment of thePath. For thePath "x/lib", a line ending "/lib" is removed.
     */
    private void removeInstallLogEntries(String thePath)
    {            
        String aInstallerLog = getInstallLogPath();
        File aInstallLogFile = new File(aInstallerLog);
        ArrayList aDirList = getDirs(thePath);
        ArrayList aLogList = readContents(aInstallLogFile);
        ArrayList aRemovedElementList = new ArrayList();
        
        for(int i=0; i<aLogList.size(); i++)
        {
            String aInstalledResource = aLogList.get(i).toString();
            // indexOf > 0 keeps a line whose text starts with the marker, since the marker must
            // sit after the first character.
            if( aInstalledResource.indexOf("InstallDirectory")>0 )
            {
                String aDirName = aInstalledResource.substring(aInstalledResource.lastIndexOf("/") + 1);
                
                if(aDirList.contains(aDirName))
                {
                    aRemovedElementList.add(aLogList.get(i).toString());
                }
            }
        }

        aLogList.removeAll(aRemovedElementList);
        
        // The log is rewritten only when something was removed, so an unchanged or missing log is
        // never created or touched.
        if(aRemovedElementList.size()>0)
        {
            writeContents(aInstallLogFile, aLogList);
        }
    }
    
    /**
     * Takes the first entry in the working directory whose name contains "uninstall" in any case,
     * and appends the fixed Install.log subpath. Returns an empty string when none matches.
     */
    private String getInstallLogPath()
    {
        String aUsrDirStr = System.getProperty("user.dir");
        File aUsrDir = new File(aUsrDirStr);
        File[] aFileList = aUsrDir.listFiles();
        String aInstallLogStr = "";
        
        if(aFileList !=null)
        {
            for(int i=0; i<aFileList.length; i++)
            {
                if(aFileList[i].getName().toLowerCase(Locale.ENGLISH).indexOf("uninstall")>-1)
                {
                    aInstallLogStr = aFileList[i].getAbsolutePath() + "/Contents/Resources/Java/Install.log";
                    break;
                }
            }
        }
        
        return aInstallLogStr;
    }
    
    
    /**
     * A missing file yields an empty list. A read error prints the trace and returns the lines
     * read so far.
     */
    private ArrayList readContents(File theFile)
    {
        ArrayList aContentList = new ArrayList();
        
        try
        {
            BufferedReader aReader = null;
            
            if(theFile.exists())
            {
                aReader = new BufferedReader(new FileReader(theFile));
             
                String aLine = "";
                while( (aLine = aReader.readLine()) != null )
                {
                    aContentList.add(aLine);
                }
                aReader.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return aContentList;
    }
    
    /**
     * FileWriter truncates theFile, so the list fully replaces its contents, one element per line.
     */
    private void writeContents(File theFile, ArrayList theContentsList)
    {
        try
        {
            BufferedWriter aBWriter = new BufferedWriter(new FileWriter(theFile));
            String aLine = "";
            
            for(int i=0; i<theContentsList.size(); i++)
            {
                aLine = (String)theContentsList.get(i);
                aBWriter.write(aLine);
                aBWriter.newLine();
            }
            
            aBWriter.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    private ArrayList getDirs(String thePath)
    {
        ArrayList aDirList = new ArrayList();
        StringTokenizer aTokenizer = new StringTokenizer(thePath, "/");
        
        while(aTokenizer.hasMoreTokens())
        {
            String aToken = aTokenizer.nextToken();
            aDirList.add(aToken);
        }
        
        return aDirList;
    }


    /**
     * Every entry of Data/Uninstall.dat, resolved against theUserDir, is deleted. An absent list
     * file means nothing is deleted.
     */
    private void deleteFile(String theUserDir, String theServerPath)
    {
        String aUninstallFile = theUserDir + itsFileSep + "Data" + itsFileSep + "Uninstall.dat";
        {
            Vector aUninstallEleVec = getUninstallElements(theUserDir, theServerPath, aUninstallFile);
            for(int i=0; i<aUninstallEleVec.size(); i++)
            {
                String aPath = aUninstallEleVec.get(i).toString();
                delete(aPath);
            }
        }
    }


    private void delete(String theFile)
    {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory. Failures are not reported.
        File aFile = new File(theFile);
        
        if(aFile.exists())
        {
            if(aFile.isDirectory())
            {
                File[] aFiles = aFile.listFiles();
                if(aFiles != null)
                {
                    for(int i=0; i<aFiles.length; i++)
                    {
                        delete(aFiles[i].toString());
                    }
                }
            }
            
            aFile.delete();
        }
    }


    //theFile is the file name which contains install information
    public Vector getUninstallElements(String theUserDir, String theServerPath, String theFile)
    {
        // Each non-blank line is split on tabs, and each piece becomes theUserDir plus separator
        // plus that piece. A missing or unreadable file prints the trace and returns what was
        // gathered.
        Vector aVect = new Vector();
        
        try
        {
            BufferedReader aReader = new BufferedReader(new FileReader(theFile));
            String aLine = "";

            while( (aLine = aReader.readLine()) != null )
            {
                if( aLine.trim().length()>0 )
                {
				// Horizontal tab and new line.
                    StringTokenizer aTokenizer = new StringTokenizer(aLine.trim(), "\t\n");

                    while(aTokenizer.hasMoreTokens())
                    {
                        
                        String aToken = aTokenizer.nextToken();
                        
                        String aPrefix = theUserDir+itsFileSep;
                        
                                        

                        String aOSName = System.getProperty("os.name");

                        if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("mac") != -1)
                        {
                                aPrefix += aToken;
                        }
                        else
                        {
                            aPrefix += aToken;
                        }

                        aVect.add(aPrefix);
                    }
                }
            }
            
            aReader.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return aVect;
    }

    /**
     *  Returns the install status; override this method
     */
    public String getInstallStatusMessage()
    {
        return "Installing...";
    }

    /**
     *  Returns the status: override this method
     */
    public String getUninstallStatusMessage()
    {
        return "I'm Uninstalling...";
    }
    
    
    /**
     * Runs uninstall with no proxy. The proxy is only used by getLogInput calls inside try blocks,
     * so those fail quietly and leave the directory empty.
     */
    public static void main(String[] args)
    {
        InstallSettings aIS = new InstallSettings();
        
        try
        {
            aIS.uninstall(null);
        }
        catch(Exception e)
        {}
    }
}
