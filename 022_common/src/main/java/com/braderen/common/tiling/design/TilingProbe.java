/*
 * Designs a probe for one tile of a tiled sequence, where the whole tile string is the only
 * allowed oligo, by reusing the ProbeDesigner2 pipeline with lengths pinned to the tile length.
 * The constructor fixes the length bounds and keeps the tile text and index. process calls
 * checkSearchRange to pick the 1-based search window for the current searchMode, then runs the
 * inherited scoring steps and collectCandidates. The fill overrides stamp the tile index onto each
 * produced oligo, so results report tile positions rather than search positions.
 */
package com.braderen.common.tiling.design;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.Sequence;
import com.braderen.common.general.data.TableIndex;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.penalty.AbstractPenalty;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.design.ProbeDesigner2;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tiling.data.TilingProbeParameters;

/**
 * Probe designer for a single tile of a tiled sequence.
 */
public class TilingProbe extends ProbeDesigner2 {

  /* Holds the required parameters.*/
  private TilingProbeParameters tilingParameters;

  /**
   * Index passed in as indexCount; it is copied onto every filled oligo, with 0 reported as 1.
   */
  private int tileIndex;
  /**
   * The tile text; its length fixes both oligo length bounds and is written as the sense oligo's
   * sequence.
   */
  private String sequence;


  private int tileOffset;

  public TilingProbe(String seq,
                     Snp inputSNP,
                     Sequence seqInfo,
                     OligoParameters oligoParams,
                     ReactionConditions rxnConditions,
                     TableIndex ti,
                     AbstractPenalty pp,
                     int indexCount,
                     boolean isGC7Used,
                     int offset) {

    // The superclass runs first, so the length fields set below override whatever it derived from
    // oligoParams.
    super(seq, inputSNP, seqInfo, oligoParams, rxnConditions, ti, pp, indexCount,
          isGC7Used);
    this.sequence = seq;
    // oligoParams must be a TilingProbeParameters; any other OligoParameters throws
    // ClassCastException here.
    tilingParameters = (TilingProbeParameters) oligoParams;
    alternateOligoCount = tilingParameters.getAlternateOligoCount();
    tileIndex = indexCount;
    // The whole tile is the probe, so minimum and maximum length are equal.
    minOligoLength = sequence.length();
    maxOligoLength = minOligoLength;
    // Always 1, so scores hold one length column and collectCandidates only walks c = 0.
    lengthRangeCount = maxOligoLength - minOligoLength + 1;
    tileOffset = offset;

  }

  @Override
  protected void fillOligo(int i, int j, Oligo oligo) {
    try {
      // After the inherited fill, index, sequence and length are replaced with tile values; any
      // exception is printed and swallowed, leaving the oligo as far as it got.
      super.fillOligo(i, j, oligo);
      if (tileIndex == 0) {
        oligo.setIndex(tileIndex + 1);
      }
      else {
        oligo.setIndex(tileIndex);
      }
      oligo.setSequence(sequence.toUpperCase());
      oligo.setLength(sequence.length());
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  @Override
  protected void fillComplementOligo(int i, int j, Oligo oligo) {
    try {
      // Only the index is replaced here; the complement's sequence and length stay as the
      // superclass set them.
      super.fillComplementOligo(i, j, oligo);
      if (tileIndex == 0) {
        oligo.setIndex(tileIndex + 1);
      }
      else {
        oligo.setIndex(tileIndex);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Checks the input sequence and sets up the search range for the current
   * search mode.
   *
   * @return int
   */
  @Override
  protected int checkSearchRange() {

    int maxRangeFromEnd = tilingParameters.getMaxBasesFromEnd();

    // The bundle value must parse as an int or NumberFormatException escapes this method.
    int maximumOligoLength = Integer.parseInt(GeneralBundle.getValue(
        "MAX_LENGTH_RANGE"));

    int seqLength = inputSequence.length();

    // Rejects an input shorter than the tile, since the tile is the minimum oligo length.
    if (seqLength <= minOligoLength - 1) {
      addMessage(ProbeBundle.getValue("SMALL_SEQ"));
      status = 1;
      return status;
    }
    searchOffset = 0;
    rangeStart = 1;

    switch (searchMode) {
      case 0:
        // Window ends at the sequence end; e.g. length 100, maxRangeFromEnd 10, bundle cap 50,
        // tile 25 gives rangeStart max(100 - 34, 1) = 66 and searchOffset 65.
        rangeStart = Math.max(seqLength - (Math.min(maxRangeFromEnd, maximumOligoLength) +
                                   maxOligoLength - 1), 1);
        rangeEnd = seqLength;
        searchOffset = rangeStart - 1;
        break;

      case 1:
        /* Choose the beginning of the sequence for the search sequence.
                      * If it's larger than MAX_LENGTH_RANGE, truncate it. */

        if (inputSequence.length() > maximumOligoLength) {
          searchSequence = inputSequence.substring(0, maximumOligoLength);
        }
        else {
          searchSequence = inputSequence;
        }
        searchLength = searchSequence.length();

        /* Choose the end of the sequence for the highlight bounds. */
        int maxRightRange = Math.min(maximumOligoLength - minOligoLength,
                                     maxRangeFromEnd);
        rangeEnd = Math.min(searchLength, maxRightRange + maxOligoLength - 1);

        break;
      case 2:
        /* Choose the beginning of the sequence for the search sequence.
                                  If it's larger than MAX_LENGTH_RANGE, truncate it. */

        if (inputSequence.length() > maximumOligoLength) {
          searchSequence = inputSequence.substring(0, maximumOligoLength);
        }
        else {
          searchSequence = inputSequence;
          rangeEnd = searchSequence.length();
        }
        break;
      case 3:

        int snpPos = snp.getSNPLocation();
        // E.g. SNP at 50 with a 20-base tile gives rangeStart 30, searchOffset 29, snpOffset 21
        // and senseStartOffset 1.
        rangeStart = Math.max(1, snpPos - maxOligoLength);
        rangeEnd = Math.min(snpPos + maxOligoLength, seqLength);
        searchOffset = rangeStart - 1;
        snpOffset = snpPos - searchOffset;
        senseStartOffset = snpPos - minOligoLength - searchOffset;

        break;
      case 4:

        int minValue = Math.min(tilingParameters.getMinLength(),
                                tilingParameters.getMinLength());

        snpPos = snp.getSNPLocation();

        // With minValue 20, an SNP before position 10 or after seqLength - 9 fails, leaving no
        // room for half a probe on either side.
        if ( (snpPos < (minValue / 2))) {
          addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
          status = 1;
          return status;
        }
        else if ( (snpPos > (seqLength - (minValue / 2 - 1)))) {
          addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
          status = 1;
          return status;
        }

        rangeStart = Math.max(1, snpPos - (maxOligoLength - 1));
        rangeEnd = Math.min(seqLength, snpPos + maxOligoLength - 1);
        searchOffset = rangeStart - 1;

        break;
    }


    // rangeStart and rangeEnd are 1-based and inclusive, so the substring starts at rangeStart -
    // 1; this replaces any searchSequence set in the switch.
    String tmpS = inputSequence.substring(rangeStart - 1, rangeEnd);
    searchSequence = tmpS;
    searchLength = searchSequence.length();

    //Is the target sequence too small?
    if (searchLength < minOligoLength) {
      addMessage(ProbeBundle.getValue("SMALL_SEQ"));
      status = 1;
    }

    // Flags a window narrower than the tile even when the substring itself was long enough.
    if ( (rangeEnd - rangeStart + 1) < minOligoLength) {
      addMessage(ProbeBundle.getValue("SMALL_AMPLICON"));
      status = 1;

    }


    //Does the SNP lie in a probe?
    if (searchMode == 3) {
      // In mode 3 the bases before the SNP, snpOffset - 1, must hold a full tile, and so must the
      // bases after it.
      if ( (minOligoLength > ( (snpOffset - 1))) ) {
         addMessage(ProbeBundle.getValue("MIN_SENSE_PROBE_EXCEEDS_SNP"));
        status = 1;
      }

      if (snpOffset + minOligoLength > searchLength) {
        addMessage(ProbeBundle.getValue("MIN_ANTISENSE_PROBE_EXCEEDS_SNP"));
        status = 1;
      }

    }


    return status;

  }

  /**
   * Performs the probe design algorithm and holds the results for the
   * highest ranked probes.
   *
   * @return int
   */
  @Override
  public int process() {
    resetResults();
    // Nonzero status from the range check skips every scoring step, so process returns the error
    // with reset results.
    if (checkSearchRange() == 0) {
      prepare();
      scoreCalculator.initialize(searchLength, searchOffset, lengthRangeCount, minOligoLength);
      computeMeltingTemperatures();
      computeHairpins();

      computeSelfDimers();
      computeGcContent();

      if (searchMode != 3) {
        applyRangePenalties();
      }
      else {
        applySnpPenalties();
      }

      collectCandidates();

      sortCandidates();

      if (searchMode == 4) {
        // In mode 4 the quality level is forced to 0 before results are stored.
        qualityLevel = 0;
      }
      storeResults();

    }

    return status;

  }

  /**
   * Scores the candidate positions and adds them to the first candidate set.
   *
   * @return int
   */
  @Override
  protected int collectCandidates() {
    int c;
    int r;
    switch (searchMode) {
      case 3:
        int snpPos = snp.getSNPLocation() - searchOffset;
        for (c = 0; c < lengthRangeCount; c++) {
          // Places the probe so it ends two bases before the SNP; e.g. snpPos 30, tile 20, c 0
          // gives r = 30 - 2 - 19 = 9; negative r is skipped.
          r = snpPos - 2 - (minOligoLength + c - 1);
          if (r >= 0) {
            scores[r][c] = computeScore(r, c);
            if (scores[r][c] < scoreThreshold) {
              candidateSets[0].
                  add(new com.braderen.common.oligo.data.OligoCandidate(r, c,
                  scores[r][c]));
            }
          }
        }
        break;
      default:
        r = 0;
        c = 0;
        // Only the single position (0,0) exists outside mode 3; a negative score is clamped to 0
        // and it is added regardless of scoreThreshold.
        scores[r][c] = computeScore(r, c);

        if (scores[r][c] < 0) {
          scores[r][c] = 0;
        }

        candidateSets[0].
            add(new com.braderen.common.oligo.data.OligoCandidate(r, c,
            scores[r][c]));
        // The size check runs after the add, so the set is trimmed back to alternateOligoCount by
        // dropping its last entry.
        if (limitCandidates && (candidateSets[0].size() > alternateOligoCount)) {
          candidateSets[0].remove(candidateSets[0].last());
        }

        break;
    }

    return status;
  }


}
