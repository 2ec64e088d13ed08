/*
 * Accepts every ligation site and treats every sequence as AT-rich, ignoring its arguments, so
 * both checks always pass.
 */
package com.braderen.common.verifier;

public class NullLigationVerifier implements ILigationVerifier {

	@Override
	public boolean isValidLigationSite(String theSeq, int theLigCutPos, boolean theIsFWPrimer) {
		return true;
	}

	@Override
	public boolean isATRich(String theSeq, int theLigCutIndex, boolean theIsFWPrimer) {
		return true;
	}

}
