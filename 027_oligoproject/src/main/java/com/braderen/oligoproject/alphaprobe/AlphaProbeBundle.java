package com.braderen.oligoproject.alphaprobe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class AlphaProbeBundle extends ListResourceBundle {
	/**
	 * The bundle is loaded once, at class initialisation, from this class, so getValue reads the
	 * contents below.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(
			"com.braderen.oligoproject.alphaprobe.AlphaProbeBundle"); //$NON-NLS-1$

	/**
	 * This method returns the resource bundle.
	 */
	public static ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * This method returns the value from the resource bundle associated with
	 * the given key.
	 */
	public static String getValue(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key and
		// NullPointerException for a null key.
		return bundle.getString(key);
	}

	/**
	 * Each key must be unique; these pairs are returned by getContents when this class itself
	 * serves as the bundle.
	 */
	static final Object[][] contents = {
			{ "DONOR_TAIL_LBL", "Donor Tail:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALLELE1_TAIL_LBL", "Allele1 Tail:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALLELE2_TAIL_LBL", "Allele2 Tail:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "COMMON_TAIL_LBL", "Common Tail:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "REPEAT_LBL", "Repeat:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "TIMES_LBL", "times" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ADV_PROBE_PARAM_BORDER", "Advanced probe parameters" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "EXP_ALPHASCREEN_TITLE", "Export AlphaScreen Probe Results" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "EXP_ALPHASCREEN_PROBE_BORDER_TITLE", "AlphaScreen Probe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALPHASCREEN_DLG_TITLE", "AlphaScreen Probe Search" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DESIGN_SENSE_PROBE", "Design Sense Probe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DESIGN_ANTISENSE_PROBE", "Design Anti-sense Probe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "MIN_DIS_BET_PROBES_EXCEEDS", //$NON-NLS-1$
					"Minimum distance between the AlphaScreen probes exceeds maximum product length." }, //$NON-NLS-1$
			{ "MIN_COMMON_AREA_EXCEEDS_PROD_LEN", //$NON-NLS-1$
					"Minimum common area for AlphaScreen probes exceeds maximum product length." }, //$NON-NLS-1$
			{ "ALPHASCREEN_AMPLICON_LBL", "Amplicon Length:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DONOR_PROBE_TM_LBL", "Donor Probe Tm:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ACCEP_PROBE_TM_LBL", "Acceptor Probe Tm:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DIST_BETW_PROBE_LBL", "Distance Between Probes:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALT_PROBE_LBL", "Alternate Probes:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "PROBE_PARAM_BORDER", "Probe parameters" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALPHASCREEN_PARAM_FILE", "alphaprobe.dat" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DONOR_TAB", "Donor Probe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ACCEPTOR_TAB", "Acceptor Probe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "DONOR_PROBE_TM_PLUS_LBL", "Donor Probe Tm  + " }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ALPHA_SEC_STRUCT_TITLE", "Alpha Probe Secondary Structures" } //$NON-NLS-1$ //$NON-NLS-2$
	};

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
