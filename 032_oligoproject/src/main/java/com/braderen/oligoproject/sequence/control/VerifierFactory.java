package com.braderen.oligoproject.sequence.control;

/**
 * Hands out the shared verifier for a verification index.
 */
public class VerifierFactory {

	public static final int VERIFY_NONE = 1900;

	public static final int VERIFY_ORF = 1901;

	public static final int VERIFY_ORGANISM = 1902;

	private static AbstractVerifier itsORFVerifier;

	private static AbstractVerifier itsDefaultVerifier;

	/**
	 * The ORF and organism indexes share one verifier: whichever is asked for first is returned
	 * for both. Any other index gets the verifier that accepts every sequence.
	 */
	public static AbstractVerifier getVerifier(int verifierIndex) {
		switch (verifierIndex) {
		case VERIFY_ORF:
			if (itsORFVerifier == null)
				itsORFVerifier = new ORFVerifier();
			return itsORFVerifier;
		case VERIFY_ORGANISM:
			if (itsORFVerifier == null)
				itsORFVerifier = new OrganismVerifier();
			return itsORFVerifier;
		default:
			if (itsDefaultVerifier == null)
				itsDefaultVerifier = new DefaultVerifier();
			return itsDefaultVerifier;
		}
	}
}
