package com.braderen.common.msa.verifier;

/**
 * Checks an oligo found on one sequence of an alignment against the other aligned sequences.
 */
public interface IMSAOligoVerifier {

	/**
	 * @param sequenceName accession number of the sequence
	 * @return its index among the aligned sequences
	 */
	public int getIndexInAlignedSeqInfoList(String sequenceName);

	/**
	 * @return true when the oligo from oligoStart to oligoEnd on the sequence at seqCompareIndex
	 *         passes the verifier's rule
	 */
	public boolean isValidOligo(int seqCompareIndex, int oligoStart, int oligoEnd, int conserveBaseStart,
			boolean isReversePrimer);
}
