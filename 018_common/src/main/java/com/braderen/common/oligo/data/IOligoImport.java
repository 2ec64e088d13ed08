package com.braderen.common.oligo.data;

import java.util.List;

/**
 * Oligos imported into a search from the results of another search of the same sequence (the
 * SYBR Green primer pair imported into a TaqMan search or evaluation).
 */
public interface IOligoImport {

	/**
	 * @return true when the sequence has oligos to import
	 */
	public boolean isImported();

	/**
	 * @return the sense and antisense bases of the imported pair
	 */
	public String[] getOligoSeq();

	/**
	 * @return all imported oligos of the sequence
	 */
	public List getAllOligoList();

	/**
	 * @return the imported oligos chosen for the search
	 */
	public List getSelectedOlgo();
}
