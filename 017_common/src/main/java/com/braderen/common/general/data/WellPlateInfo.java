package com.braderen.common.general.data;

/**
 * The well-plate layout an export writes its oligos into; the export's well-plate generator
 * reads it.
 */
public class WellPlateInfo {

	public WellPlateInfo() {
	}
}
