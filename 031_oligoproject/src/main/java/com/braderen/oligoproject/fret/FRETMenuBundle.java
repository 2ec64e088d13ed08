/*
 * Supplies the English display text for the FRET search dialog and the oligo property labels as a
 * list-based resource bundle. The static field loads a bundle by this class's own fully qualified
 * name, so ResourceBundle finds this class (or a locale-specific variant, if one is present) and
 * caches it. getRBInstance and getValue both read from that one instance. getContents hands the
 * key/value table to ListResourceBundle, which builds its lookup map from it.
 */
package com.braderen.oligoproject.fret;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class FRETMenuBundle extends ListResourceBundle
{

	/**
	 * Set when the class is initialised; if no bundle can be found under this name, getBundle
	 * throws MissingResourceException at that point and the class fails to load.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle
			.getBundle("com.braderen.oligoproject.fret.FRETMenuBundle");

	public static ResourceBundle getRBInstance()
	{
		return itsResourceBundle;
	}

	/**
	 * getString throws MissingResourceException for a key absent from the table rather than
	 * returning null; for example, "FRET_PROBE_DLG_TITLE" yields "FRET Search".
	 */
	public static String getValue(String key)
	{
		return itsResourceBundle.getString(key);
	}

	static final Object[][] itsGenralContents =
	{
			// Oligo Properties Labels - Start
			{ "CROSS_DIMER_LBL_3End", "Cross Dimer Maximum \u0394G (3' End):" },
			{ "CROSS_DIMER_LBL_Internal", "Cross Dimer Maximum \u0394G (Internal):" },
			{ "HAIRPIN_INT__LBL", "Hairpin Maximum  \u0394G (Internal):" },
			{ "HAIRPIN_3End__LBL", "Hairpin Maximum  \u0394G (3' End):" },
			{ "SELF_DIMER_LBL_3End", "Self Dimer Maximum  \u0394G (3' End):" },
			{ "SELF_DIMER_LBL_INTERNAL", "Self Dimer Maximum  \u0394G (Internal):" },
			{ "MULTIPLEX_MAX_DG_INTERNAL", "Multiplex Maximum  \u0394G:" },
			{ "AVOID_GBASE", "Avoid G base at fluorophore end" },
			//Oligo Properties Labels - End

			//FRET Search - Start
			{ "FRET_PROBE_DLG_TITLE", "FRET Search" }, { "PRIMER_LEN_RANGE_LBL", "Length Range:" },
			{ "AMP_LEN_LBL", "Amplicon Length:" }, { "PRIMER_TARGET_TM_LBL", "Target Tm:" },
			{ "SEARCH_RANGE_LBL", "Search Range:" }, { "SEARCH_LOCATION", "Search Location:" },
			{ "PROBE_PARMETER_TITLE", "Probe parameters" }, { "PRIMER_PARAMETER_TITLE", "Primer parameters" },
			{ "ALT_FRET_PROBE_LBL", "Alternate FRET Probes:" }, { "FRET_SEARCH_PARAM", "fretp.dat" },
			{ "FILLER", "           " }, { "OUTPUT_SENSE_FRET", "Design Sense FRET Probes" },
			{ "OUTPUT_ANTISENSE_FRET", "Design Anti-sense FRET Probes" }, { "PRIMER_TM_PLUS", "Primer Tm +" },
			{ "SEARCH_LOC", "Search Location" }, { "SEARCH_RANGE", "Search Range" },
			{ "VIEW_ALT_PRIMERS", "Alternate Primers" }, { "VIEW_ALT_FRET", "Alternate FRET" },
			{ "EXP_FRET_TITLE", "Export FRET Results" }, { "EXP_FRET_PROBE_BORDER_TITLE", "FRET Probe" },
			{ "MUX_DG_CHKBOX", "Multiplex DG" }, { "MUX_BONDS_CHKBOX", "Multiplex Bonds" },
			{ "MUX_DG", "Multiplex DG" }, { "MUX_BONDS", "Multiplex Bonds" },
			{ "ADV_PRIMER_PARAM_BORDER", "Advanced primer parameters" },
			{ "ADV_PRIMERPAIR_PARAM_BORDER", "Advanced primer pair parameters" },
			{ "FRET_PROBE_TITLE", "Alternate FRET probes" }, { "SENSOR_PROBE", "Sensor Probe" },
			{ "ANCHOR_PROBE", "Anchor Probe" }, { "PROBE1", "Probe 1" }, { "PROBE2", "Probe 2" },
			{ "MUTANT_SENSOR", "Mutant Sensor" }, { "WILD_SENSOR", "Wild Sensor" }, { "ANCHOR", "Anchor" },
			{ "ADV_PROBE_PARAM_BORDER", "Advanced probe parameters" },
			{ "FRET_SEC_STRUCT_TITLE", "FRET Probes Secondary Structures" },
			{"NO_FRET_OPT_PRIMER_MSG", "No Suitable Primer-pair found."}
	//FRET Search - End
	};

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents()
	{
		return itsGenralContents;
	}
}
