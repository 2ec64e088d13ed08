package com.braderen.common.fret;

import java.util.ResourceBundle;

public class FRETProbeBundle extends AbstractRBundle {

	/**
	 * The bundle is loaded once when the class is loaded; if it is missing, the class fails to
	 * initialise.
	 */
	static private ResourceBundle resourceBundle = ResourceBundle.getBundle("com.braderen.common.fret.FRETProbeBundle");

	/* English */
	final static Object[][] itsGenralContents = {
		/* Sequence Length is too short to design probes */
		{"SMALL_SEQ_LEN", "Sequence length is too short to design FRET probes."},
			
		/* Sequence length is shorter than minimum Probe length */
		{"SMALL_SEQ", "Sequence length is shorter than minimum probe length."},
			
		/* Wild Sensor FRET Probe */
		{"WILD_SENSOR", "Wild Sensor FRET Probe"},
			
		/* Mutant Sensor FRET Probe */
		{"MUTANT_SENSOR", "Mutant Sensor FRET Probe"},
			
		/* Anchor FRET Probe */
		{"ANCHOR_PROBE", "Anchor FRET Probe"}, 
		
		/* No Sensor FRET Probe found */
		{"NO_SENSOR_PROBE", "No Sensor FRET Probe could be searched: "},
		
		/* No Anchor FRET Probe found */
		{"NO_ANCHOR_PROBE", "No Anchor FRET Probe could be searched: "},
			
		/* Sequence length is less than minimum amplicon length */
		{"SMALL_AMP_LEN", "Sequence length is less than minimum amplicon length."},
		
		/* SNP overlaps sense primer**/
		{"SNP_OVERLAP_SPRIMER", "SNP overlaps sense primer."},
	
		/* SNP overlaps anti-sense primer**/
		{"SNP_OVERLAP_APRIMER", "SNP overlaps anti-sense primer."},
		
		/* No Probe Group found*/
		{"NO_PROBE_GROUP_FOUND", "Compatible FRET probe set could not be found: "},
		
		/* Sensor probe overlaps sense primer**/
		{"SENSOR_OVERLAP_SPRIMER", "Sensor probes overlaps sense primer."},
		
		/* Sensor probe overlaps anti-sense primer**/
		{"SENSOR_OVERLAP_APRIMER", "Sensor probes overlaps anti-sense primer."},
		
		/* No Optimized Primer pair for Probe group*/
		{"NO_FRET_OPT_PPAIR_FOUND", "No FRET probe optimized primer pair found: "},
		
		/* Amplicon Length is less than Minimum Required Length */
		{"AMP_LESS_REQ_LEN", "Minimum amplicon length is too short to design FRET probes."},
		
		/* FRET probe sequence could not be found in selected amplicon */
		{"FRET_NOT_FOUND_IN_AMPL", "The specified FRET Probe sequence could not be found in the selected amplicon."},
		
		/* FRET probe sequence could not be found in template */
		{"FRET_NOT_FOUND_1", "Specified FRET probe sequence could not be found in the template."},
		
		/* FRET  probe sequences could not be found in template */
		{"FRET_NOT_FOUND_2", "Specified FRET probe sequences could not be found in the template."},
		
		/* Primer pair sequences could not be found in template */
		{"PAIR_NOT_FOUND_2", "Primer pair sequences could not be found  in the template."},

	};

	public static ResourceBundle getRBInstance() {
		return resourceBundle; 
	}
	
	/**
	 * Gets the string for the given key from this resource bundle or one of its
	 * parents. If the given key is not found throws an unchecked exception.
	 * @param key the key for the desired string
	 */
	@Override
	public String getValue(String key) {
		// The lookup goes through the loaded ResourceBundle, not through itsGenralContents, so a
		// key that exists only in that table is not found here and throws
		// MissingResourceException.
		return resourceBundle.getString(key);
	}

	@Override
	public Object[][] getContents() { 
		// Several messages end in ": ", so callers are expected to append a detail after the text.
		return itsGenralContents; 
	}
}
