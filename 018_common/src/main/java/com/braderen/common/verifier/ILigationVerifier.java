package com.braderen.common.verifier;

/**
 * Checks the ligation site of a probe pair on its sequence.
 */
public interface ILigationVerifier {

	public boolean isValidLigationSite(String theSeq, int theLigCutPos, boolean theIsFWPrimer);

	public boolean isATRich(String theSeq, int theLigCutIndex, boolean theIsFWPrimer);
}
