package com.braderen.common.general.utility;

import com.braderen.common.general.data.WellID;
import com.braderen.common.general.data.WellPlateInfo;

/**
 * The well-plate generator of an export: the exported oligos go one after another into 96-well
 * plates, rows A to H and columns 1 to 12 filled row by row, a new plate after every 96 oligos.
 */
public class q implements WPlateInfoGenerator {

	private static final String ROW_NAMES = "ABCDEFGH";

	private static final int COLUMN_COUNT = 12;

	/**
	 * WellPlateInfo holds no layout settings, so every export uses the standard plate above.
	 */
	public q(WellPlateInfo wellPlateInfo) {
	}

	public WellID a(int oligoCount) {
		int wellsPerPlate = ROW_NAMES.length() * COLUMN_COUNT;
		int well = oligoCount % wellsPerPlate;
		return new WellID(String.valueOf(oligoCount / wellsPerPlate + 1),
				String.valueOf(ROW_NAMES.charAt(well / COLUMN_COUNT)), well % COLUMN_COUNT + 1);
	}

	public String a() {
		return "";
	}
}
