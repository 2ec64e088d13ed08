/*
 * Supplies the labels of the printed reports and report preferences as a list resource bundle. The
 * static bundle is loaded by this class's own base name during class initialization, and getValue
 * resolves every key through it. getContents hands the key table to the ResourceBundle machinery,
 * which reads it at the first lookup. Because of that, the table is already initialized when it is
 * read, even though it is declared after the bundle field.
 */
package com.braderen.common.print;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Labels of the printed reports and the report preferences.
 */
public class PrintBundle extends ListResourceBundle {

	/**
	 * The base name is this class's fully qualified name, so getBundle instantiates this class for
	 * the default locale unless a locale-specific variant such as PrintBundle_de is present. The
	 * bundle is resolved once, at class initialization, so a later change of the default locale
	 * does not change the labels returned.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.print.PrintBundle");

	/**
	 * Callers pass one of the keys of contents, for example "CLOSE", which yields "Close".
	 */
	public static String getValue(String key) {
		// An unknown key makes getString throw MissingResourceException rather than return null,
		// after the parent bundles of the locale chain have been tried. A null key throws
		// NullPointerException.
		return bundle.getString(key);
	}

	/**
	 * Each row is a {key, label} pair, listed in key order. Several tooltip keys repeat the label
	 * of their button. Labels carry non-ASCII characters such as Δ, ° and ®, so the source file
	 * must be compiled with the encoding it was saved in.
	 */
	static final Object[][] contents = {
		{ "3END_LBL", "3' End Maximum ΔG:" },
		{ "AMPLICON_LBL", "Amplicon Length:" },
		{ "AVOID_CROSS_HOMOLOGY", "Avoid Cross Homology" },
		{ "AVOID_TEMPLATE_SECONDARY_STRUCTURE", "Avoid Template Secondary Structure" },
		{ "BEACON_FREEENERGYTEMP_LBL", "Temperature for Beacon Free Energy Calculation:" },
		{ "CDIMER_3END_LBL", "Cross Dimer Maximum ΔG (3' End):" },
		{ "CDIMER_INTERNAL_LBL", "Cross Dimer Maximum ΔG (Internal):" },
		{ "CG_COUNT", "CG Count" },
		{ "CG_COUNT_ANTISENSE_PRIMER", "CG Count (Anti-sense Primer)" },
		{ "CG_COUNT_METHYLTAQMAN", "CG Count (Probe)" },
		{ "CG_COUNT_SENSE_PRIMER", "CG Count (Sense Primer)" },
		{ "CLOSE", "Close" },
		{ "CROSS_DIMER_LBL", "Cross Dimer Maximum ΔG:" },
		{ "C_DEGREE_LBL", "°C" },
		{ "DEFAULT_SIZE", "Default size" },
		{ "EXPORT_ANTI_SENSE_SEQ", "Anti-sense Primer" },
		{ "EXPORT_BEACON_SEQ", "Beacon Sequence" },
		{ "EXPORT_BEACON_TM", "Beacon Tm" },
		{ "EXPORT_CROSS_DIMER_3END_DG", "Cross-Dimer dG(3'End)" },
		{ "EXPORT_CROSS_DIMER_INTR_DG", "Cross-Dimer dG(Internal)" },
		{ "EXPORT_DIMER_DG_3END", "Self Dimer dG(3'End)" },
		{ "EXPORT_DIMER_DG_INT", "Self Dimer dG(Internal)" },
		{ "EXPORT_GC_CLAMP", "GC Clamp" },
		{ "EXPORT_GC_PER", "GC%" },
		{ "EXPORT_HP_DG_3END", "Hairpin dG(3'End)" },
		{ "EXPORT_HP_DG_INT", "Hairpin dG(Internal)" },
		{ "EXPORT_LENGTH", "Length" },
		{ "EXPORT_MAX_3END_DG", "3'End dG" },
		{ "EXPORT_PAIR_RATING", "Pair Rating" },
		{ "EXPORT_PAIR_STATUS", "Pair Quality" },
		{ "EXPORT_POS", "Position" },
		{ "EXPORT_PROBE_SEQ", "Probe Sequence" },
		{ "EXPORT_PROBE_TM", "Probe Tm" },
		{ "EXPORT_PROD_LENGTH", "Product Length" },
		{ "EXPORT_PROD_TA", "Product TaOpt" },
		{ "EXPORT_PROD_TM", "Product Tm" },
		{ "EXPORT_RATING", "Rating" },
		{ "EXPORT_RUN_LEN", "Run/Repeat Length" },
		{ "EXPORT_SENSE_SEQ", "Sense Primer" },
		{ "EXPORT_STATUS", "Quality" },
		{ "EXPORT_TM", "Tm" },
		{ "FIRST_PAGE", "First Page" },
		{ "FIRST_PAGE_TOOLTIP", "First Page" },
		{ "FREEENERGYTEMP_LBL", "Temperature for Free Energy Calculation:" },
		{ "FREEMG_LBL", "Free Mg++ Ion Concentration:" },
		{ "GENERATE_REPORT", "Generate Report" },
		{ "HELP", "Help" },
		{ "HELP_TOOLTIP", "Help" },
		{ "INCLUDE_BLAST_PARAM", "Include BLAST Parameters" },
		{ "INTERNAL_HAIRPIN_LBL", "Hairpin Maximum ΔG (Internal):" },
		{ "INTERNAL_SELF_DIMER_LBL", "Self Dimer Maximum ΔG:" },
		{ "INT_HAIRPIN_LBL", "Hairpin Maximum ΔG:" },
		{ "INT_SELF_DIMER_LBL", "Self Dimer Maximum ΔG (Internal):" },
		{ "LAST_PAGE", "Last Page" },
		{ "LAST_PAGE_TOOLTIP", "Last Page" },
		{ "LENGTH_RANGE_LBL", "Length:" },
		{ "MAX_AMBIGUOUSBASES_LBL", "Maximum Ambiguous Bases in Amplicon:" },
		{ "MAX_HAIRPIN_LBL", "Hairpin Maximum ΔG (3' End):" },
		{ "MIN_GCCLAMP_LBL", "G/C clamp - Consecutive G/C's at 3' End:" },
		{ "MMOLES_LBL", "mM" },
		{ "MONOVALENTION_LBL", "Monovalent Ion Concentration:" },
		{ "MULTIPLEXING", "Multiplexing" },
		{ "NANOMOLES_LBL", "nM" },
		{ "NEXT_PAGE", "Next Page" },
		{ "NEXT_PAGE_TOOLTIP", "Next Page" },
		{ "NONE", "None" },
		{ "NUCLEICACID_LBL", "Nucleic Acid Concentration:" },
		{ "PAGE_SETUP", "Page Setup" },
		{ "PAGE_SETUP_TOOLTIP", "Page Setup" },
		{ "PREVIOUS_PAGE", "Previous Page" },
		{ "PREVIOUS_PAGE_TOOLTIP", "Previous Page" },
		{ "PRINT", "Print" },
		{ "PRINT_PREVIEW", "Print Preview..." },
		{ "PRINT_TOOLTIP", "Print" },
		{ "PROBE_LEN_LABEL", "Probe Length:" },
		{ "REPORT_PREFERENCES", "Generate Report..." },
		{ "RUNREPEAT_LBL", "Run/Repeat (dinucleotide) Maximum Length:" },
		{ "SAVE", "Save" },
		{ "SAVE_TOOLTIP", "Save" },
		{ "SCORPION_TM", "Scorpions® Tm" },
		{ "SEARCH_LOCATION", "Search Location:" },
		{ "SELECT_ALL_PARAM", "Select All Parameters" },
		{ "SELECT_CORRESPONDING_PARAM", "Select Corresponding Parameters" },
		{ "SELF_DIMER_LBL", "Self Dimer Maximum ΔG (3' End):" },
		{ "TAQMAN_TARGET_TM_LBL", "Tm:" },
		{ "TARGET_BEACON_TM_LBL", "Beacon Tm:" },
		{ "TARGET_PRB_TM_LBL", "Probe Tm:" },
		{ "TARGET_TA_RADIOBTN", "Ta:" },
		{ "TARGET_TM_LBL", "Target Tm:" },
		{ "TM_WITH_TAG", "Tm with Tag" },
		{ "TYPE_OF_PROBE", "Type of Probe" },
		{ "ZOOMIN", "ZoomIn" },
		{ "ZOOMIN_TOOLTIP", "ZoomIn" },
		{ "ZOOMOUT", "ZoomOut" },
		{ "ZOOMOUT_TOOLTIP", "ZoomOut" }
	};

	/**
	 * ListResourceBundle calls this method to build its key map, and each key of the returned rows
	 * must be a non-null String.
	 */
	@Override
	public Object[][] getContents() {
		// The shared static array itself is returned, so any change made to it by a caller would
		// change the labels for every later bundle built from it.
		return contents;
	}
}
