package com.braderen.toolkit300.activation.utility;

/**
 * Accepts a server response only when it holds data: an empty response, or an HTML page such as
 * a proxy's or web server's error page, is rejected.
 */
public class ResponseVerifier implements IResponseVerifier {

	public boolean verify(String theResponse) {
		if (theResponse == null) {
			return false;
		}
		String aResponse = theResponse.trim();
		if (aResponse.length() == 0) {
			return false;
		}
		String aLower = aResponse.toLowerCase();
		return !(aLower.startsWith("<html") || aLower.startsWith("<!doctype") || aLower.startsWith("<?xml"));
	}
}
