package com.braderen.common.msa.verifier;

/**
 * The verifier of a search without an alignment: it knows no aligned sequence and accepts every
 * oligo.
 */
public class NullOligoVerifier implements IMSAOligoVerifier {

	public int getIndexInAlignedSeqInfoList(String sequenceName) {
		return -1;
	}

	public boolean isValidOligo(int seqCompareIndex, int oligoStart, int oligoEnd, int conserveBaseStart,
			boolean isReversePrimer) {
		return true;
	}
}
