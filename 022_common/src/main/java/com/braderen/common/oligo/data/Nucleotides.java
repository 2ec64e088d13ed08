package com.braderen.common.oligo.data;

/**
 * Constants that are used in computation.
 */
public interface Nucleotides
{
  /**
   * Alphabet.
   */
  static final String ALPHABET = "ACGTN";

  /**
   * The codes are small char values, not the characters '1' to '5'.
   */
  static final char
      // Nucleic acids A, C, G, T and unknown nucleotide N.
      BASE_A = 'A',
      BASE_C = 'C',
      BASE_G = 'G',
      BASE_T = 'T',
      BASE_N = 'N',

      // Nucleotide symbols translated to integer
      // codes for numerical computations.
      CODE_1 = 1,
      CODE_2 = 2,
      CODE_3 = 3,
      CODE_4 = 4,
      CODE_5 = 5;

}
