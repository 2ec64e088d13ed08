package com.braderen.oligoproject.sequence.control;

import com.braderen.common.sequence.data.NSequence;

/**
 * Base of the checks run on each loaded or downloaded sequence. A subclass sets the message and
 * key that tell why a sequence was rejected.
 */
public abstract class AbstractVerifier {

	protected String itsErrorMsg = "";

	protected String itsErrorKey = "";

	/**
	 * @param seq
	 * @return true if the sequence passes the check
	 */
	public abstract boolean verify(NSequence seq);

	public String getErrorMsg() {
		return itsErrorMsg;
	}

	public String getErrorKey() {
		return itsErrorKey;
	}
}
