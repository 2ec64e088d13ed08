package com.braderen.oligoproject.sequence.filter;

import com.braderen.common.sequence.data.NSequence;

/**
 * accepts every sequence
 * 
 * 
 */
public class AcceptAllFilter extends SequenceFilter {

	/**
	 * always return true
	 */
	@Override
	public boolean accept(	NSequence sequence) {
		// Accepts every sequence, including null, since the argument is never read.
		return true;
	}
}
