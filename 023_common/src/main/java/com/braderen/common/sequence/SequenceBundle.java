/*
 * Resource bundle holding the user messages of the sequence parsers, looked up by key through the
 * static getValue.
 */
package com.braderen.common.sequence;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the sequence file parsers.
 */
public class SequenceBundle extends ListResourceBundle {

	/**
	 * Loaded by this class's own name, so lookups resolve to the contents table below.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.sequence.SequenceBundle");

	/**
	 * An unknown key makes getString throw MissingResourceException.
	 */
	public static String getValue(String key) {
		return bundle.getString(key);
	}

	static final Object[][] contents = {
		{ "MASKED_FILE_INV_FORMAT", "Selected sequence is not in masked FASTA format." },
		{ "UCSC_FILE_INV_FORMAT", "Selected sequence is not in UCSC sequence format." },
		{ "NOT_NUCLEOTIDE", "Selected sequence is not a nucleotide sequence." },
		{ "SEQ_FILE_INV_FORMAT", "Selected sequence is not in GenBank or FASTA format." }
	};

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
