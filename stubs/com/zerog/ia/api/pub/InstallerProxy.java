// Stand-in for the InstallAnywhere installer API (com.zerog), which no registry serves: only the
// members the installer actions call. It is no part of the program.
// The installer's variables are held in a map; an action's log (getLogOutput) is written to a
// file that the uninstaller later hands back to the same action (UninstallerProxy.getLogInput).
package com.zerog.ia.api.pub;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class InstallerProxy {
	private Map itsVariables;
	private File itsLogFile;
	private DataOutputStream itsLogOutput;

	public InstallerProxy(Map theVariables, File theLogFile) {
		itsVariables = theVariables;
		itsLogFile = theLogFile;
	}

	/**
	 * Replaces each $NAME$ that the installer knows with its value; unknown names stay.
	 */
	public String substitute(String theText) {
		String aText = theText;
		for (Iterator anIt = itsVariables.keySet().iterator(); anIt.hasNext();) {
			String aName = (String) anIt.next();
			aText = aText.replace(aName, String.valueOf(itsVariables.get(aName)));
		}
		return aText;
	}

	public void setVariable(String theName, Object theValue) {
		itsVariables.put(theName, theValue);
	}

	public DataOutput getLogOutput() {
		try {
			if (itsLogOutput == null) {
				itsLogOutput = new DataOutputStream(new FileOutputStream(itsLogFile, true));
			}
			itsLogOutput.flush();
		}
		catch (IOException theExcp) {
			throw new IllegalStateException(theExcp);
		}
		return itsLogOutput;
	}

	/**
	 * Closes the action's log, as the installer does when the action has run.
	 */
	public void close() throws IOException {
		if (itsLogOutput != null) {
			itsLogOutput.close();
			itsLogOutput = null;
		}
	}
}
