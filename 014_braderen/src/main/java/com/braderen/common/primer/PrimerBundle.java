/*
 * Holds the primer tool's English messages and labels as a list resource bundle, and exposes one
 * static bundle for lookup by key. The static initializer loads that bundle through
 * ResourceBundle.getBundle using this class's own name. Lookups are answered from this class's
 * contents, or from a locale-specific variant of it for the default locale. Callers use getValue
 * for a single string, or getRBInstance for the whole bundle.
 */
package com.braderen.common.primer;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Storage for primer messages and labels
 * 
 */
public class PrimerBundle extends ListResourceBundle {
  /* attribute to store Current Locale ResourceBundle */
  private static ResourceBundle bundle;

  static {
    // Runs once, when the class is initialized. The base name matches this class, so getBundle's
    // candidate search for the default locale falls back to this class, whose getContents supplies
    // the entries.
    bundle = ResourceBundle
        .getBundle("com.braderen.common.primer.PrimerBundle");
  }

  /**
   * Returns the shared bundle loaded at class initialization, not a freshly created one.
   */
  public static ResourceBundle getRBInstance() {
    return bundle;
  }

  /**
   * Looks up key in the loaded bundle; an unknown key makes getString throw
   * MissingResourceException rather than return null.
   */
  public static String getValue(final String key) {
    return bundle.getString(key);
  }

  /**
   * Key and text pairs; keys ending in 1 and 2 are opening and closing fragments around a length.
   * For example, SEQ_LEN_SMALL1, then 30, then SEQ_LEN_SMALL2 reads "Sequence length is too short
   * (30bp). Minimum sequence length must exceed 2 times of minimum primer length." Texts
   * containing \n break onto a second line.
   */
  static final Object[][] itsGenralContents = { { "SENSE_PRIMERS", "sense primer" }, { "ANTISENSE_PRIMERS", "anti-sense primer" },
      { "MIN_SENSE_PRIMER_EXCEEDS_SNP", "No sense primer found: Minimum length primer overlaps SNP." },
      { "MIN_ANTISENSE_PRIMER_EXCEEDS_SNP", "No anti-sense primer found: Minimum length primer overlaps SNP." },
      { "SEQ_LEN_SMALL1", "Sequence length is too short (" },
      { "SEQ_LEN_SMALL2", "bp). Minimum sequence length must exceed 2 times of minimum primer length." },
      { "LAMP_SEQ_LEN_SMALL2", "bp). Minimum sequence length must exceed 8 times of minimum primer length." },
      { "MIN_PDT_LEN", "Minimum amplicon length exceeds sequence length." },
      { "MIN_PDT_LEN_RANGE", "Minimum amplicon length exceeds sequence length range." },
      { "FAILED_LEN_CRITERIA_SENSE", "Sense primer length exceeds the amplicon for the specified search location." },
      { "FAILED_LEN_CRITERIA_ANTI", "Anti-sense primer length exceeds the amplicon for the specified search location." },
      { "SEARCH_RANGE_SMALL1", "Search range is too short (" },
      { "SEARCH_RANGE_SMALL2", "bp). Minimum search range must exceed 2 times of minimum primer length." },
      { "LAMP_SEARCH_RANGE_SMALL2", "bp). Minimum search range must exceed 8 times of minimum primer length." },
      { "PAIR_NOT_FOUND", "Primers not homologous to the sequence." },
      { "MSG_SENSE_CODON_DETECTED", "Sense Tag contains a stop codon." },
      { "MSG_ANTISENSE_CODON_DETECTED", "Anti-sense Tag contains a stop codon." },
      { "MAX_FRAGEMENT_LEN", "Maximum amplicon length exceeds sequence length." },
      {  "MIN_SENSE_PRIMER_SNP_DIS_EXCEEDS", "No sense primer found: Minimum length primer overlaps minimum SNP-primer distance." },
      {  "MIN_ANTI_PRIMER_SNP_DIS_EXCEEDS", "No anti-sense primer found: Minimum length primer overlaps minimum SNP-primer distance." },
      {  "CDS_LEN_SMALL1", "CDS length is too short (" },
      {  "CDS_LEN_SMALL2", "bp). Minimum CDS length must exceed 2 times of minimum primer length." },      
      {  "CDS_LEN_SMALL3", "bp). Minimum CDS length must exceed 2 times of minimum primer length excluding start and stop codon." },   
      {  "NO_NESTED_PP_FOUND_MSG", "No inner primer pair found on the amplicon of outer primer pair" },   
      {  "ANTI_SENSE_PRIMER_HOMOLOGOUS", "Sense Primer not homologous to the sequence.\n Display Primer properties?" },   
      {  "SENSE_PRIMER_HOMOLOGOUS", "Anti-sense Primer not homologous to the sequence.\n Display Primer properties?" },   
      {  "PRIMER_PAIR_HOMOLOGOUS", "Primers are homologous but incompatible.\n Display their properties?" },   
      {  "INVALID_PRIMER_PAIR", "Not a valid primer pair." }, 
      {  "ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS", "Anti-sense Primer not homologous to the sequence." },   
      {  "SENSE_PRIMER_NOT_HOMOLOGOUS", "Sense Primer not homologous to the sequence." },
      {  "BOTH_PRIMER_NOT_HOMOLOGOUS", "Primers not homologous to the sequence." },    
      {  "PRIMER_PAIR_NOT_HOMOLOGOUS", "Primers not homologous to the sequence.\n Display their properties?" }, 
      {  "NO_LAMP_PRIMER_FOUND", "LAMP primers" }, 
      {  "NO_LAMP_PRIMERS_FOUND_MSG", "No LAMP primer set found:" }, 
      {  "NO_F1CB1C_PRIMER_FOUND", "F1c and B1c Primers" }, 
      {  "NO_F2B2F3B3_PRIMER_FOUND", "F3, F2, B3 and B2 Primers" }, 
      {  "NO_LOOP_PRIMER_FOUND", "Loop Primers" },
      };

  /** Returns the item-values for the current locale */
  @Override
  public Object[][] getContents() {
    // Returns the static array itself, not a copy, so every instance shares the same entries.
    return itsGenralContents;
  }

}
