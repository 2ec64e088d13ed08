/*
 * Subclass of ProbeSearch that works out where in the original sequence the probe search may run.
 * Its constructors forward their inputs to ProbeSearch and keep the parameters as ProbeParameters.
 * Only calculateSearchPositions uses them, for the max-bases-from-end limit and the minimum
 * length. That method fills the sense bounds, the substring offset and, for the around-the-SNP
 * case, the antisense bounds. It then replaces itsBaseSeq and itsSeqLen with the chosen window and
 * reports whether the window is big enough.
 */
package com.braderen.common.probe.analysis;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;

/**
 * Subclass of ProbeSearch that narrows the original sequence to a window chosen by
 * itsOligoSearchLocation; the window bounds are 1-based inclusive positions in the original
 * sequence.
 */
public class ProbeSearchVariant extends ProbeSearch {


    /**
     * Typed view of the probeParams passed to the constructor, needed for getMaxBasesFromEnd and
     * getMinLength.
     */
    ProbeParameters probeParameters;

    /**
     * Without an avoid-regions argument, a new HomologyAvoidRegions is supplied to the base class.
     */
    public ProbeSearchVariant(String baseSeq, Snp snp,
                              SearchProgressModel searchProgress,
                              OligoParameters probeParams,
                              ReactionConditions reactionConditions,
                              SelectedSeqInfo selectedSeqInfo)      {

        super(baseSeq, snp, searchProgress, probeParams,
                reactionConditions, selectedSeqInfo,
                new HomologyAvoidRegions());


        // A non-ProbeParameters argument fails here with ClassCastException, after the base
        // constructor has already run.
        probeParameters = (ProbeParameters) probeParams;

    } // end constructor





    public ProbeSearchVariant(String baseSeq, Snp snp,
                              SearchProgressModel searchProgress,
                              OligoParameters probeParams,
                              ReactionConditions reactionConditions,
                              SelectedSeqInfo selectedSeqInfo,

                              AvoidRegions avoidRegions)      {

        super(baseSeq, snp, searchProgress, probeParams,
                reactionConditions, selectedSeqInfo,
                avoidRegions);


        probeParameters = (ProbeParameters) probeParams;

    } // end constructor





    /**
     * subStringOffset is set after super returns. It survives calculateSearchPositions only for
     * location 2; every other location overwrites it with 0 or a window offset.
     */
    public ProbeSearchVariant(String baseSeq, Snp snp,
                              SearchProgressModel searchProgress,
                              OligoParameters probeParams,
                              ReactionConditions reactionConditions,
                              SelectedSeqInfo selectedSeqInfo,
                              AvoidRegions avoidRegions,
                              int heirarchy,

                              int subStringOffset)      {

        super(baseSeq, snp,
                searchProgress, probeParams,
                reactionConditions, selectedSeqInfo,
                avoidRegions, heirarchy);

        itsSubStringOffset = subStringOffset;

        probeParameters = (ProbeParameters) probeParams;

    } // end constructor





    public ProbeSearchVariant(String baseSeq, Snp snp,
                              SearchProgressModel searchProgress,
                              OligoParameters probeParams,
                              ReactionConditions reactionConditions,
                              SelectedSeqInfo selectedSeqInfo,
                              AvoidRegions avoidRegions,
                              IMSAOligoVerifier oligoVerifier)    {

        super(baseSeq, snp,
                searchProgress, probeParams, reactionConditions,
                selectedSeqInfo, avoidRegions);


        probeParameters = (ProbeParameters) probeParams;


        // Falls back to a NullOligoVerifier, so itsOligoVerifier is never null after this
        // constructor.
        if (oligoVerifier != null) {
            itsOligoVerifier = oligoVerifier;
        }

        else {
            itsOligoVerifier = new NullOligoVerifier();
        }



    } // end constructor





    /**
     * Fills the sense bounds for the chosen location, then takes itsOrigSeq from itsSenseStartPos
     * - 1 up to itsSenseEndPos as the working sequence. Early exits and later checks all set
     * itsNumErrorMsgs to exactly 1, never higher.
     */
    @Override
    protected int calculateSearchPositions() {

        int MAX_BASES_FROM_END = probeParameters.getMaxBasesFromEnd();


        // Parsed anew from the general bundle on each call; parseInt throws NumberFormatException
        // if the value is not a whole number.
        int MAX_LENGTH_RANGE = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));


        int scanStart;

        int scanEnd;


        int origSeqLen = itsOrigSeq.length();

        // Stops at once when the whole sequence is not longer than itsMinLen, leaving the window
        // fields untouched.
        if (origSeqLen <= itsMinLen)  {
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
            return itsNumErrorMsgs;
        }

        // only the supplemental region search keeps a caller-supplied offset
        if (itsOligoSearchLocation != 2)    {
            itsSubStringOffset = 0;
        }

        // Start of 1 is the default; only the SNP cases and the end-of-sequence case move it.
        itsSenseStartPos = 1;

        switch (itsOligoSearchLocation) {

            case 3 :    // around the SNP

                int SNPLoc = itsSnp.getSNPLocation();


                // Extends itsMaxLen bases on each side of the SNP: SNP 40, itsMaxLen 25 and length
                // 300 give 15..65 and an offset of 14.
                itsSenseStartPos = Math.max(1, SNPLoc - itsMaxLen);
                itsSenseEndPos = Math.min(SNPLoc + itsMaxLen, origSeqLen);

                itsSubStringOffset = itsSenseStartPos - 1;



                // Converted to window coordinates by subtracting the offset: in the example,
                // itsMinLen 18 gives a start of 26 and an end of 40 - 18 - 14 = 8.
                itsAntiSenseStartPos = SNPLoc - itsSubStringOffset;
                itsAntiSenseEndPos = SNPLoc - itsMinLen - itsSubStringOffset;


                break;



            case 4 :    // centered on the SNP

                int basePairLen = Math.min(probeParameters.getMinLength(), probeParameters.getMinLength());

                int snpLoc = itsSnp.getSNPLocation();

                // Both tests need half the minimum length to fit on each side of the SNP: a
                // minimum of 18 gives 9, so a 300-base sequence allows SNP positions 9..292.
                if (snpLoc < ((basePairLen / 2)))    {

                    setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                    itsNumErrorMsgs = 1;
                    return itsNumErrorMsgs;
                }

                if (snpLoc > (origSeqLen - ((basePairLen / 2) - 1))) {

                    setErrorMsg(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                    itsNumErrorMsgs = 1;
                    return itsNumErrorMsgs;
                }

                // Window of up to 2 * itsMaxLen - 1 bases with the SNP in the middle, clipped to
                // the sequence: SNP 40 and itsMaxLen 25 give 16..64.
                itsSenseStartPos = Math.max(1, snpLoc - (itsMaxLen - 1));
                itsSenseEndPos = Math.min(origSeqLen, snpLoc + (itsMaxLen - 1));


                itsSubStringOffset = itsSenseStartPos - 1;


                break;



            case 0 :    // near the end of the sequence

                // Counts back from the end by the smaller of the two limits plus itsMaxLen - 1.
                // With length 300, 40 bases from end, a range of 200 and itsMaxLen 25, the start
                // is 300 - 64 = 236; it never goes below 1.
                itsSenseStartPos = Math.max(origSeqLen -

                        (Math.min(MAX_BASES_FROM_END, MAX_LENGTH_RANGE) + itsMaxLen - 1), 1);


                itsSenseEndPos = origSeqLen;

                itsSubStringOffset = itsSenseStartPos - 1;


                break;

            case 1 :    // near the start of the sequence


                if (itsOrigSeq.length() > MAX_LENGTH_RANGE) {
                    itsBaseSeq = itsOrigSeq.substring(0, MAX_LENGTH_RANGE);
                } else {
                    itsBaseSeq = itsOrigSeq;
                }


                itsSeqLen = itsBaseSeq.length();

                // The last start is MAX_LENGTH_RANGE - itsMinLen, further capped by
                // MAX_BASES_FROM_END, and the end leaves room for a full probe. With a range of
                // 200, itsMinLen 18, 40 bases from end and itsMaxLen 25, the end is min(200, 64) =
                // 64.
                scanStart = MAX_LENGTH_RANGE - itsMinLen;

                scanEnd = Math.min(scanStart, MAX_BASES_FROM_END);

                itsSenseEndPos = Math.min(itsSeqLen, scanEnd + itsMaxLen - 1);

                break;


            case 2 :    // supplemental region starting at the substring offset


                // itsSenseEndPos takes the length of the region that begins at itsSubStringOffset,
                // while itsSenseStartPos remains 1.
                if (itsOrigSeq.substring(itsSubStringOffset).length() > MAX_LENGTH_RANGE) {
                    itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset, MAX_LENGTH_RANGE);
                } else {
                    itsBaseSeq = itsOrigSeq.substring(itsSubStringOffset);
                }

                itsSenseEndPos = itsBaseSeq.length();

                break;



            // Locations other than 0 to 4 leave itsSenseEndPos as it was before this call.
            default :

                break;

        } //  end switch





        // extract the substring from the original sequence for processing
        itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);

        // set the length
        itsSeqLen = itsBaseSeq.length();



        // is sequence large enough for the minimum primer length?
        if (itsSeqLen < itsMinLen)   {
            // These checks run after the window is cut and do not return, so one call can trigger
            // both messages in turn.
            setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
            itsNumErrorMsgs = 1;
        }


        if ((itsSenseEndPos - itsSenseStartPos + 1) < itsMinLen) {
            setErrorMsg(ProbeBundle.getValue("SMALL_AMPLICON"));
            itsNumErrorMsgs = 1;
        }


        // Uses the antisense start computed in the around-the-SNP case. There must be at least
        // itsMinLen bases before it for a sense probe and at least itsMinLen bases from it to the
        // window end for an antisense probe. In the example window of 51 bases, 18 ≤ 25 and 26 +
        // 18 ≤ 51, so both checks pass.
        if (itsOligoSearchLocation == 3)   {

            if (itsMinLen > (itsAntiSenseStartPos - 1))  {

                setErrorMsg(ProbeBundle.getValue("MIN_SENSE_PROBE_EXCEEDS_SNP"));
                itsNumErrorMsgs = 1;
            }

            if ((itsAntiSenseStartPos + itsMinLen) > itsSeqLen)  {

                setErrorMsg(ProbeBundle.getValue("MIN_ANTISENSE_PROBE_EXCEEDS_SNP"));
                itsNumErrorMsgs = 1;
            }

        }




        // Unchanged from its entry value when no check failed; otherwise 1.
        return itsNumErrorMsgs;

    } // end calculateSearchPositions



} // end class
