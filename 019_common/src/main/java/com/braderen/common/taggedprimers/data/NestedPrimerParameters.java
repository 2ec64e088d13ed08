package com.braderen.common.taggedprimers.data;

import java.io.Serializable;

/**
 * Tagged primer parameters for a nested search (search type 3): the inherited settings are those
 * of the inner pair, and the outer pair has its own Tm, Ta and length settings, which
 * NestedPrimerSearch puts in place for the outer search. They start at the primer defaults.
 */
public class NestedPrimerParameters extends TaggedPrimerParameters implements Serializable {

	private float itsOuterPrimerTm;
	private float itsOuterPrimerTmTolerance;
	private float itsOuterPrimerTa;
	private float itsOuterPrimerTaTolerance;
	private int itsOuterPrimerMinLength;
	private int itsOuterPrimerMaxLength;

	public NestedPrimerParameters() {
		super();
		itsOuterPrimerTm = getIdealTm();
		itsOuterPrimerTmTolerance = getTmTolerance();
		itsOuterPrimerTa = getIdealTa();
		itsOuterPrimerTaTolerance = getTaTolrence();
		itsOuterPrimerMinLength = getMinLength();
		itsOuterPrimerMaxLength = getMaxLength();
	}

	public float getOuterPrimerTm() {
		return itsOuterPrimerTm;
	}

	public float getOuterPrimerTmTolerance() {
		return itsOuterPrimerTmTolerance;
	}

	public float getOuterPrimerTa() {
		return itsOuterPrimerTa;
	}

	public float getOuterPrimerTaTolerance() {
		return itsOuterPrimerTaTolerance;
	}

	public int getOuterPrimerMinLength() {
		return itsOuterPrimerMinLength;
	}

	public int getOuterPrimerMaxLength() {
		return itsOuterPrimerMaxLength;
	}
}
