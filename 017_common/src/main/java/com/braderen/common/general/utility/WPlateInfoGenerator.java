package com.braderen.common.general.utility;

import com.braderen.common.general.data.WellID;

/**
 * Hands an exporter the well of each exported oligo.
 */
public interface WPlateInfoGenerator {

	/**
	 * @param oligoCount number of oligos already put in wells
	 * @return the well of the next oligo
	 */
	public WellID a(int oligoCount);

	/**
	 * @return the text of a well cell for a row that holds no oligo
	 */
	public String a();
}
