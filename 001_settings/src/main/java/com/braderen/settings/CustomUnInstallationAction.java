/*
 * Uninstall action that removes the paths listed one per line in Data/Uninstall.dat under the
 * installation directory. uninstall hands that directory to deleteFile, which reads the list
 * through getUninstallElements and passes each resolved path to delete, which recurses depth-first
 * through directories. If the list cannot be read, the exception is printed and the list stays
 * empty, so nothing is deleted; uninstall returns true in every case.
 */
package com.braderen.settings;

import com.install4j.api.actions.AbstractUninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public class CustomUnInstallationAction extends AbstractUninstallAction {
	
	private String itsFileSep = System.getProperty("file.separator");

	public CustomUnInstallationAction() {
	}

	public boolean uninstall(UninstallerContext theContext) throws UserCanceledException {
		String aUserDir = theContext.getInstallationDirectory().getAbsolutePath();
		deleteFile(aUserDir);
		return true;
	}

	// Deletes every entry listed in Data/Uninstall.dat, relative to the installation directory
	private void deleteFile(String theUserDir) {
		String aUninstallFile = theUserDir + itsFileSep + "Data" + itsFileSep + "Uninstall.dat";
		Vector aUninstallEleVec = getUninstallElements(theUserDir, aUninstallFile);
		for (int i = 0; i < aUninstallEleVec.size(); i++) {
			String aPath = theUserDir + itsFileSep + aUninstallEleVec.get(i).toString();
			delete(aPath);
		}
	}

	private void delete(String theFile) {
		File aFile = new File(theFile);
		if (aFile.exists()) {
			if (aFile.isDirectory()) {
				File[] aFiles = aFile.listFiles();
				if (aFiles != null) {
					for (int i = 0; i < aFiles.length; i++) {
						delete(aFiles[i].toString());
					}
				}
			}
			// Children go first because File.delete fails on a non-empty directory; its boolean
			// result is ignored.
			aFile.delete();
		}
	}
	

	public Vector getUninstallElements(String theUserDir, String theFile) {
		Vector aVect = new Vector();
		try {
			BufferedReader aReader = new BufferedReader(new FileReader(theFile));
			String aLine = "";
			while ((aLine = aReader.readLine()) != null) {
				// Blank or whitespace-only lines are skipped, and entries are trimmed before use.
				if (aLine.trim().length() > 0)
					aVect.add(aLine.trim());
			}
			aReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aVect;
	}
	
	static public void main(String[] args) throws Exception {
		CustomUnInstallationAction c = new CustomUnInstallationAction();
		c.deleteFile("C:\\Program Files\\AlleleID 7.7");
	}
}
