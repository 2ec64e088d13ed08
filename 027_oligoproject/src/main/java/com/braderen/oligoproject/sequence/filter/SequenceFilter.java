package com.braderen.oligoproject.sequence.filter;

import com.braderen.common.sequence.data.NSequence;

/**
 * Sequence filter represents a task interface that validates sequence
 * content
 * 
 * 
 */
public abstract class SequenceFilter {

	/**
	 * Both default to empty strings, so the getters never return null unless a subclass assigns
	 * null.
	 */
	protected String	name			= "";

	protected String	description	= "";

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * @param sequence
	 * @return true if the sequence passes the validation else false
	 */
	public abstract boolean accept(	NSequence sequence);
}
