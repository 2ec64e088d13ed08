// Stand-in for the InstallAnywhere installer API (com.zerog), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

	public abstract void install(InstallerProxy theProxy) throws InstallException;

	public abstract void uninstall(UninstallerProxy theProxy) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
