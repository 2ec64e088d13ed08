/*
 * Resource bundle with the single format-error message of the SNP file parser, read by key through
 * getValue.
 */
package com.braderen.common.snp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the SNP file parser.
 */
public class SnpBundle extends ListResourceBundle {

	/**
	 * Loaded by this class's own name, so it resolves to contents below.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.snp.SnpBundle");

	public static String getValue(String key) {
		return bundle.getString(key);
	}

	static final Object[][] contents = {
		{ "SNPFILE_INV_FORMAT", "Selected sequence is not in SNP file format." }
	};

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
