package com.braderen.common.probe;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle holding the probe design messages.
 */
public class ProbeBundle extends ListResourceBundle {
    /**
     * The bundle loads itself by its own class name once, when the class initializes; a missing
     * bundle fails that initialization and leaves the class unusable.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.probe.ProbeBundle");
    /**
     * Getter for related Resource Bundle.
     * @return ResourceBundle
     */
    public static ResourceBundle getRBInstance(){
      return bundle;
    }
   /**
    * Get String value from standard resource bundle for the given key.
    * @param binding the message key
    * @return the message text
    */  
    public static String getValue(String binding){
      // A key absent from the contents table throws MissingResourceException, not null, so callers
      // must pass one of the keys listed below.
      return bundle.getString(binding);
    }   
    /**
     * Contents.
     */
    static final Object[][] itsGenralContents ={
    	{"SMALL_AMPLICON", " Minimum probe length exceeds amplicon length."},
        {"AMP_LEN_EXCEEDS_SEQ_LEN", " Sequence length is less than the required amplicon length for the selected option."},
        {"AMP_LEN_EXCEEDS_EXON_LEN", " Exon length is less than the required amplicon length for the selected option."},
        {"SMALL_SEQ", " Sequence length is shorter than minimum probe length."},
        {"SMALL_EXON", " Exon length is shorter than minimum probe length."},        
        {"MIN_SENSE_PROBE_EXCEEDS_SNP", "No sense probe found: minimum length probe overlaps SNP."},
        {"MIN_ANTISENSE_PROBE_EXCEEDS_SNP", "No anti-sense probe found: minimum length probe overlaps SNP."},
        {"SNP_AT_END_OF_SEQ", "SNP position not suitable for probe design with SNP at center."},
        {"PROBE_NOT_FOUND", "TaqMan\u00AE probe not homologous to the sequence."},
        {"PROBE_PRIMER_NOT_FOUND", "The primers and probes are not homologous to the template."},
		{"ASPE_MUTATION_POSITION_ERR_MSG", "SNP does not lie towards the 3' end of the ASPE primer."},
		{"CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG", "The SNP does not lie in the central region of the probe."},
		{"EMPTY_MUTANT_OLIGO", "--"},
		{"NO_SNP_FOUND", "No SNP found in the sequence."},
   };

    /**
     * Getter for Content table.
     * @return content table.
     */
    public Object[][] getContents() {
       return itsGenralContents;
    }
}
