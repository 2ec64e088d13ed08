/*
 * Supplies the probe-design error and status messages as a list resource bundle, with a static
 * lookup for them. The class loads a bundle under its own name through ResourceBundle.getBundle,
 * so getContents provides the key and message pairs that getValue and getRBInstance work from.
 */
package com.braderen.common.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ProbeBundle extends ListResourceBundle {

	/**
	 * Loaded once at class initialization; the lookup finds this class unless a locale-specific
	 * bundle with a matching name is found first.
	 */
	private static ResourceBundle resourceBundle =
         ResourceBundle.getBundle("com.braderen.common.probe.ProbeBundle");


	/**
	 * Several messages begin with a space, and EMPTY_MUTANT_OLIGO maps to a two-dash placeholder
	 * rather than a sentence.
	 */
	static final Object[][] itsGenralContents = {
            {"SMALL_AMPLICON", " Minimum probe length exceeds amplicon length."},
            {"AMP_LEN_EXCEEDS_SEQ_LEN", " Sequence length is less than the required amplicon length for the selected option."},
            {"AMP_LEN_EXCEEDS_EXON_LEN", " Exon length is less than the required amplicon length for the selected option."},
            {"SMALL_SEQ", " Sequence length is shorter than minimum probe length."},
            {"SMALL_EXON", " Exon length is shorter than minimum probe length."},
            {"MIN_SENSE_PROBE_EXCEEDS_SNP", "No sense probe found: minimum length probe overlaps SNP."},
            {"MIN_ANTISENSE_PROBE_EXCEEDS_SNP", "No anti-sense probe found: minimum length probe overlaps SNP."},
            {"SNP_AT_END_OF_SEQ", "SNP position not suitable for probe design with SNP at center."},
            {"PROBE_NOT_FOUND", "TaqMan\u00ae probe not homologous to the sequence."},
            {"PROBE_PRIMER_NOT_FOUND", "The primers and probes are not homologous to the template."},
            {"CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG", "The SNP does not lie in the central region of the probe."},
            {"ASPE_MUTATION_POSITION_ERR_MSG", "SNP does not lie towards the 3' end of the ASPE primer."},
            {"EMPTY_MUTANT_OLIGO", "--"}

	};

	public static ResourceBundle getRBInstance(){
		return resourceBundle;
	}

	/**
	 * Throws MissingResourceException for a key not in the table, and NullPointerException for a
	 * null key.
	 */
	public static String getValue(String key){
		return (resourceBundle.getString(key));
	}

	@Override
	public Object[][] getContents(){
		return itsGenralContents;
	}

}
