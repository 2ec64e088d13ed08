package com.braderen.toolkit300.activation;

import java.util.List;

/**
 * Encrypts and decrypts the activation data and the server's responses.
 */
public interface ICrypt {

	/**
	 * Returns the decrypted text of one encrypted string, or null when it cannot be decrypted.
	 */
	public String decrypt(String theStringForDecryption);

	/**
	 * Returns the encrypted parts of the text, one string for each block the key can take.
	 */
	public List encrypt(String theStringForEncyption);
}
