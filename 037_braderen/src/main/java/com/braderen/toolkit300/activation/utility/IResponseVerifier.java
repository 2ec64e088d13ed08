package com.braderen.toolkit300.activation.utility;

/**
 * Checks a response read from the activation server before it is used.
 */
public interface IResponseVerifier {

	public boolean verify(String theResponse);
}
