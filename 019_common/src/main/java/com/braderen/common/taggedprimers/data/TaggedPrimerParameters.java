package com.braderen.common.taggedprimers.data;

import com.braderen.common.primer.data.GenTaggedPrimerParams;

import java.io.Serializable;

/**
 * The parameters a tagged primer pair search takes (the pair searches cast the tagged search
 * parameters to this type).
 */
public class TaggedPrimerParameters extends GenTaggedPrimerParams implements Serializable {

	public TaggedPrimerParameters() {
		super();
	}
}
