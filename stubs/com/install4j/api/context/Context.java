// Stand-in for the install4j installer API (com.install4j), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.install4j.api.context;

import java.io.File;

public interface Context {

	public Object getVariable(String theName);

	public boolean isUnattended();

	public File getInstallationDirectory();
}
