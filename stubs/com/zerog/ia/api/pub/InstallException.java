// Stand-in for the InstallAnywhere installer API (com.zerog), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {

	public InstallException() {
	}

	public InstallException(String theMessage) {
		super(theMessage);
	}
}
