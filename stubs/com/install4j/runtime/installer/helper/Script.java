// Stand-in for the install4j installer API (com.install4j), which no registry serves: only the
// members the installer actions call. It is no part of the program.
package com.install4j.runtime.installer.helper;

public abstract class Script {

	protected abstract Object evaluate(Object[] theArgs) throws Exception;

	/**
	 * How the installer runs a compiled script: with its context and the action it belongs to.
	 */
	public Object execute(Object[] theArgs) throws Exception {
		return evaluate(theArgs);
	}
}
