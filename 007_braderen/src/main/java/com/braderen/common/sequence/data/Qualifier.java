package com.braderen.common.sequence.data;

/**
 * One qualifier of a sequence feature: its key and its value, e.g. the mutant
 * nucleotide of a SNP feature.
 */
public class Qualifier {

	private String itsQualkey;

	private String itsValue;

	public Qualifier() {
	}

	public String getQualkey() {
		return itsQualkey;
	}

	public void setQualkey(String qualkey) {
		itsQualkey = qualkey;
	}

	public String getValue() {
		return itsValue;
	}

	public void setValue(String value) {
		itsValue = value;
	}

	@Override
	public String toString() {
		return itsQualkey + "=" + itsValue;
	}
}
