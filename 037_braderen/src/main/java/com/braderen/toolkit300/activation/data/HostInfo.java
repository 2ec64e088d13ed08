package com.braderen.toolkit300.activation.data;

/**
 * The base address of the server that the activation, registration, update and web queries go
 * to. Application sets HOST_NAME from HostInfo.txt in the working folder; without that file it
 * takes getFinalHost(), which reads the system property "toolkit.host" and otherwise points at
 * this machine.
 */
public class HostInfo {
	public static final String DEFAULT_HOST = "http://localhost:8089/";

	public static String HOST_NAME = getFinalHost();

	public static String getFinalHost() {
		String aHost = System.getProperty("toolkit.host", DEFAULT_HOST).trim();
		// The query paths are appended directly, so the host ends with a slash.
		if (!aHost.endsWith("/")) {
			aHost = aHost + "/";
		}
		return aHost;
	}
}
