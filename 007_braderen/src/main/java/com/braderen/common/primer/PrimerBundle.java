/*
 * Holds the English texts of primer design messages, such as missing primers, sequences or search
 * ranges that are too short, and stop codons in tags. The class loads itself by name through
 * ResourceBundle once, when it is first used. Static helpers then look up a message by its key.
 */
package com.braderen.common.primer;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class PrimerBundle extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle finds this same class by its name and creates an instance of it, so
   * every lookup goes through the cached bundle.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.primer.PrimerBundle");

  public static ResourceBundle getRBInstance()
  {
    return bundle;
  }
  
  /**
   * getString throws MissingResourceException for a key that is not in the table. Every value here
   * is a String, so no cast error can occur.
   */
  public static String getValue(String key){
	  return bundle.getString(key);
  }

  /**
   * Pairs whose names end in 1 and 2 split one sentence around "(" and "bp)", so a length in base
   * pairs can be placed between the two parts.
   */
  static final Object[][] itsGenralContents =
	    {
	       {"SENSE_PRIMERS",         "sense primer"},
	       {"ANTISENSE_PRIMERS",     "anti-sense primer"},
	       {"MIN_SENSE_PRIMER_EXCEEDS_SNP", "No sense primer found: Minimum length primer overlaps SNP."},
	       {"MIN_ANTISENSE_PRIMER_EXCEEDS_SNP", "No anti-sense primer found: Minimum length primer overlaps SNP."},
	       {"SEQ_LEN_SMALL1", "Sequence length is too short ("},
	       {"SEQ_LEN_SMALL2", "bp). Minimum sequence length must exceed the twice of minimum primer length."},
	       {"MIN_PDT_LEN", "Minimum amplicon length exceeds sequence length."},
	       {"MIN_PDT_LEN_RANGE", "Minimum amplicon length exceeds sequence length range."},
	       {"FAILED_LEN_CRITERIA_SENSE", "Sense primer length exceeds the amplicon for the specified search location."},
	       {"FAILED_LEN_CRITERIA_ANTI", "Anti-sense primer length exceeds the amplicon for the specified search location."},
               {"SEARCH_RANGE_SMALL1", "Search range is too short ("},
	       {"SEARCH_RANGE_SMALL2", "bp). Minimum search range must exceed the twice of minimum primer length."},
	       {"PAIR_NOT_FOUND", "Primer pair sequence(s) could not be found  in the template."},
	       {"MSG_SENSE_CODON_DETECTED", "Sense Tag contains a stop codon."},
	       {"MSG_ANTISENSE_CODON_DETECTED", "Anti-sense Tag contains a stop codon."},
	       {"MAX_FRAGEMENT_LEN", "Maximum amplicon length exceeds sequence length."},
	       {"MIN_SENSE_PRIMER_SNP_DIS_EXCEEDS", "No sense primer found: Minimum length primer overlaps minimum SNP-primer distance."},
	       {"MIN_ANTI_PRIMER_SNP_DIS_EXCEEDS", "No anti-sense primer found: Minimum length primer overlaps minimum SNP-primer distance."},
	       {"CDS_LEN_SMALL1", "CDS length is too short ("},
	       {"CDS_LEN_SMALL2", "bp). Minimum CDS length must exceed the twice of minimum primer length."},
	       {"CDS_LEN_SMALL3", "bp). Minimum CDS length must exceed the twice of minimum primer length excluding start and stop codon."},
	       {"NO_NESTED_PP_FOUND_MSG", "No inner primer pair found on the amplicon of outer primer pair"},
	       {"PRIMER_PAIR_MUTATION_POSITION_ERR_MSG", "The primer pair does not meet the specified design criteria."}
          
	    };

  @Override
  public Object[][] getContents()
  {
    // The array itself is returned, not a copy.
    return itsGenralContents;
  }
}
