/*
 * Installer custom action that, after install, extracts Datafiles.jar into a Data folder under the
 * installation directory. It finds the jar through InstallSettings.SERVER_PATH, which must already
 * be set. On Linux it also copies a splash image and writes a KDE link file. On other non-Windows
 * systems it uses the path held by PreInstallSettings and writes it back into $USER_INSTALL_DIR$.
 */
package com.braderen.settings;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Locale;

public class PostInstallSettings extends CustomCodeAction
{
    private String itsFileSep = System.getProperty("file.separator");
    
    private String DEMOPROJ_KEY = "DemoProject";
    /**
     * Set to $USER_INSTALL_DIR$ on the Windows and Linux branches only; it keeps its previous
     * value otherwise.
     */
    public static String USER_DIR="";
    
    public void install(InstallerProxy ip) throws InstallException
    {
        String aOSName = System.getProperty("os.name");
        
        String aInstallationPath = ip.substitute("$USER_INSTALL_DIR$");
        
        // If InstallSettings has not run, SERVER_PATH is empty and this becomes the install
        // directory followed by two separators.
        String aJarLocation = aInstallationPath + itsFileSep + InstallSettings.SERVER_PATH + itsFileSep;

			
        if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("win") != -1)
        {
            USER_DIR = aInstallationPath;
            
            String aJarName = "Datafiles.jar";
            String aDestination = aInstallationPath + itsFileSep + "Data";
            
            extract(aJarLocation, aJarName, aDestination, "dataFiles");
        }
        else if(aOSName.toLowerCase(Locale.ENGLISH).indexOf("linux") != -1)
        {
                
                USER_DIR = aInstallationPath;
                
                String aJarName = "Datafiles.jar";
                String aDestination = aInstallationPath + itsFileSep + "Data";
                
                extract(aJarLocation, aJarName, aDestination, "dataFiles");
                
                copySplashOnLinux();
                
                
                createLink(ip);
        }    
        else
        {
            String aJarName = "Datafiles.jar";
            // This branch takes the install directory from PreInstallSettings rather than
            // $USER_INSTALL_DIR$. It then overwrites that variable so later actions see the same
            // path.
            String aDestination = PreInstallSettings.itsInstallationPath + itsFileSep + "Data";
            
            extract(aJarLocation, aJarName, aDestination, "dataFiles");
            ip.setVariable("$USER_INSTALL_DIR$",  PreInstallSettings.itsInstallationPath);
        }
            

    }


    private void extract(String theJarLoacation, String theJarName, String theDestination, String theKey)
    {
        // Any exception from extraction is swallowed, so a missing jar leaves the Data folder
        // unfilled without stopping the install.
        FileExtractor aExtractor = new FileExtractor(theJarLoacation);
        
        try
        {
            aExtractor.extractFile(theJarName, theDestination, theKey);
        }
        catch(Exception e)
        {}
    }
        
    public void uninstall(UninstallerProxy up) throws InstallException
    {
        
        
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
        return "Uninstalling...";
    } 
    
    
    private void copySplashOnLinux()
    {
        try
        {
            
            String aFileSep = System.getProperty("file.separator");
            
            byte[] bf = new byte[4096];
            // Copies miniSplash.jpg from javaws/resources to "Java Web Start"/resources, creating
            // the target folders first. Any failure is printed and install continues.
            String aPath = PreInstallSettings.itsInstallationPath + aFileSep + "Java Web Start" + aFileSep + "resources";
            File aSplashFile = new File(aPath);

                
            if(!aSplashFile.exists())
            {
               aSplashFile.mkdirs();
            }
		       
            String aOrgPath = PreInstallSettings.itsInstallationPath + aFileSep + "javaws" + aFileSep + "resources" + aFileSep + "miniSplash.jpg";
            
            FileInputStream aInputStream = new FileInputStream(aOrgPath);
            FileOutputStream aOutputStream = new FileOutputStream(aPath + aFileSep + "miniSplash.jpg");
            int aByte = -1;
            
            while( (aByte = aInputStream.read(bf)) != -1)
            {
                // Only the count returned by read is written, so a final partial 4096-byte buffer
                // is not padded.
                aOutputStream.write(bf, 0, aByte);
            }
            
            aOutputStream.close();
            aInputStream.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    private void createLink(InstallerProxy ip)
    {
        try
        {
            String aAppName = ip.substitute("$app.name$");
            String aLinkName = ip.substitute("$link.name$");
            String aUserDir = ip.substitute("$USER_INSTALL_DIR$");
            
            // Writes a KDE desktop entry text file named $link.name$ in the install directory,
            // replacing any existing file. It links to the app file and uses Icon.gif there as the
            // icon. For install dir /opt/t and app name t.sh, the URL line is
            // "URL=file:/opt/t/t.sh".
            String aLink = aUserDir + itsFileSep + aLinkName;
            File aFile = new File(aLink);
            
            FileWriter aLinkFile = new FileWriter(aFile);
            
            String aLinkFileContent = "# KDE Config File\n"+
            "[KDE Desktop Entry]\n" +
            "URL=file:"
            + aUserDir + itsFileSep 
            + aAppName + "\n"
            + "Icon=" 
            + aUserDir + itsFileSep 
            + "Icon.gif" + "\n" 
	    + "Type=Link" + "\n"
	    + "Name=" + aLinkName;
            
            aLinkFile.write(aLinkFileContent);
            aLinkFile.flush();
            aLinkFile.close();
        }
        catch(Exception theExcp)
        {
            theExcp.printStackTrace();
        }
    }
    
    
}
