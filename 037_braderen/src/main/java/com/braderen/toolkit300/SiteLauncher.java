package com.braderen.toolkit300;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens pages and local files in the system's browser, and replaces text in query strings.
 */
public class SiteLauncher {

	/**
	 * Shows theSite (an http address, a "file:" address or a plain file path) in the default
	 * browser; where the platform has no desktop browsing, the usual opener command is started.
	 * A failure to start the browser is thrown to the caller.
	 */
	public static void displaySite(String theSite) throws IOException {
		URI aURI;
		try {
			if (theSite.indexOf("://") > 0 || theSite.startsWith("file:") || theSite.startsWith("mailto:")) {
				aURI = new URI(replace(replace(theSite.trim(), "\\", "/"), " ", "%20"));
			}
			else {
				aURI = new File(theSite.trim()).toURI();
			}
		}
		catch (URISyntaxException theExcp) {
			throw new IOException("Not a valid address: " + theSite);
		}
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(aURI);
			return;
		}
		String anOS = System.getProperty("os.name").toLowerCase();
		String[] aCommand;
		if (anOS.startsWith("windows")) {
			aCommand = new String[] {"rundll32", "url.dll,FileProtocolHandler", aURI.toString()};
		}
		else if (anOS.startsWith("mac")) {
			aCommand = new String[] {"open", aURI.toString()};
		}
		else {
			aCommand = new String[] {"xdg-open", aURI.toString()};
		}
		Runtime.getRuntime().exec(aCommand);
	}

	/**
	 * Returns theSource with every occurrence of theOld replaced by theNew.
	 */
	public static String replace(String theSource, String theOld, String theNew) {
		if (theSource == null || theOld == null || theOld.length() == 0) {
			return theSource;
		}
		StringBuffer aBuffer = new StringBuffer();
		int aStart = 0;
		int anIndex;
		while ((anIndex = theSource.indexOf(theOld, aStart)) >= 0) {
			aBuffer.append(theSource, aStart, anIndex).append(theNew);
			aStart = anIndex + theOld.length();
		}
		aBuffer.append(theSource.substring(aStart));
		return aBuffer.toString();
	}
}
