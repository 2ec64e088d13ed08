// Stand-in for Apple's MRJ toolkit (com.apple.mrj), which no registry serves: only the members
// this program calls. It is no part of the program. It keeps the registered handlers; without
// the Mac runtime nothing sends them the Apple menu's quit and about events.
package com.apple.mrj;

public class MRJApplicationUtils {
	private static MRJQuitHandler itsQuitHandler;
	private static MRJAboutHandler itsAboutHandler;

	public static void registerQuitHandler(MRJQuitHandler theHandler) {
		itsQuitHandler = theHandler;
	}

	public static void registerAboutHandler(MRJAboutHandler theHandler) {
		itsAboutHandler = theHandler;
	}
}
