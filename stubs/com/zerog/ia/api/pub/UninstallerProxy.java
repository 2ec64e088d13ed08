// Stand-in for the InstallAnywhere installer API (com.zerog), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.zerog.ia.api.pub;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UninstallerProxy {
	private File itsLogFile;

	public UninstallerProxy(File theLogFile) {
		itsLogFile = theLogFile;
	}

	/**
	 * The log that the same action wrote at install time, read from its start.
	 */
	public DataInput getLogInput() throws IOException {
		return new DataInputStream(new FileInputStream(itsLogFile));
	}
}
