package com.braderen.settings;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

/**
 * Runs before InstallSettings: it takes the folder to install into. On Windows and Linux that is
 * the installer's $USER_INSTALL_DIR$; elsewhere (Mac) the user picks it in the IAFrame dialog,
 * which starts at $USER_INSTALL_DIR$. InstallSettings and PostInstallSettings read the result
 * from itsInstallationPath.
 */
public class PreInstallSettings extends CustomCodeAction
{
    public static String itsInstallationPath = "";

    public void install(InstallerProxy ip) throws InstallException
    {
        String aOSName = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
        itsInstallationPath = ip.substitute("$USER_INSTALL_DIR$");

        if (aOSName.indexOf("win") == -1 && aOSName.indexOf("linux") == -1
            && !GraphicsEnvironment.isHeadless())
        {
            IAFrame aIAFrame = new IAFrame(itsInstallationPath, ip);
            if (aIAFrame.showDlg() != IAFrame.OK)
            {
                throw new InstallException("No installation folder chosen.");
            }
            itsInstallationPath = aIAFrame.getInstallationDir();
        }
    }

    public void uninstall(UninstallerProxy up) throws InstallException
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
}
