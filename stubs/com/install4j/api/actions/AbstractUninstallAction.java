// Stand-in for the install4j installer API (com.install4j), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.install4j.api.actions;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;

public abstract class AbstractUninstallAction {

	public abstract boolean uninstall(UninstallerContext theContext) throws UserCanceledException;
}
