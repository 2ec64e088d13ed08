/*
 * Supplies English texts for FRET probe design messages, each keyed by a short constant name. A
 * shared ResourceBundle is looked up once by this class's fully qualified name when the class
 * loads. getRBInstance hands out that bundle, getValue reads one entry from it by key, and
 * getContents returns the key and text pairs as a two-column array.
 */
package com.braderen.common.fret;

import java.util.ResourceBundle;

/* 
 * 
 * Class Name	: FRETProbeBundle
 * Description	: It contains message of no probes found.
 * 
 */
public class FRETProbeBundle extends AbstractRBundle {
	/**
	 * If no bundle is found under this base name, getBundle throws and class initialisation fails.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.fret.FRETProbeBundle");

	static final Object[][] itsGenralContents = {
		{ "SMALL_SEQ_LEN", "Sequence length is too short to design FRET probes." },
		{ "SMALL_SEQ", "Sequence length is shorter than minimum probe length." },	
		{ "WILD_SENSOR", "Wild Sensor FRET Probe" },
		{ "MUTANT_SENSOR", "Mutant Sensor FRET Probe" },
		{ "ANCHOR_PROBE", "Anchor FRET Probe" },
		{ "NO_SENSOR_PROBE", "No Sensor FRET Probe could be searched: " },
		{ "NO_ANCHOR_PROBE", "No Anchor FRET Probe could be searched: " },
		{ "SMALL_AMP_LEN", "Sequence length is less than minimum amplicon length." },
		{ "SNP_OVERLAP_SPRIMER", "SNP overlaps sense primer." },
		{ "SNP_OVERLAP_APRIMER", "SNP overlaps anti-sense primer." },
		{ "NO_PROBE_GROUP_FOUND", "No FRET probe group found: " },
		{ "SENSOR_OVERLAP_SPRIMER", "Sensor probes overlaps sense primer." },
		{ "SENSOR_OVERLAP_APRIMER", "Sensor probes overlaps anti-sense primer." },
		{ "NO_FRET_OPT_PPAIR_FOUND", "No FRET probe optimized primer pair found: " },
		{ "AMP_LESS_REQ_LEN", "Minimum amplicon length is too short to design FRET probes." },
	};

	/**
	* @return returns bundle
	*/
	public static ResourceBundle getRBInstance() {
		return bundle;
	}

	public String getValue(String key) {
		// getString throws MissingResourceException for an unknown key rather than returning null.
		return bundle.getString(key);
	}

	public Object[][] getContents() {
		// The array itself is returned, so a caller's changes to it are seen by every later call.
		return itsGenralContents;
	}

}
