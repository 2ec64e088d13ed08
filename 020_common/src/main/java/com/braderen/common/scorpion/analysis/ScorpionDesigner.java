/*
 * Adds a user-given scorpion beacon to the sequence: it checks that the beacon's loop, the beacon
 * minus its stem at each end, occurs in the sequence on either strand. It then runs a ProbeSearch
 * on that loop over the whole sequence, folds the full beacon with BeaconFoldAnalyzer and builds a
 * Beacon from the probe and the fold results. scoreBeacon then adds structure and temperature
 * checks, and the beacon is kept only if it is not marked rejected. The shared progress model is
 * advanced before and after the work, and errors are counted in itsNumErrorMsgs, some shown at
 * once as message popups.
 */
package com.braderen.common.scorpion.analysis;

import com.braderen.common.beacon.analysis.BeaconFoldAnalyzer;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.RequestIdException;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.scorpion.ScorpionBundle;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.snp.data.Snp;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

/**
 * The Scorpion generator.
 *
 */
public class ScorpionDesigner extends OligoSearch {

    private ScorpionProbeParameters scorpionParams;
    private int stemLength;
    private String beaconSeq;
    private boolean noPrimerPair = false;
    protected PrimerPair primerPair;

    /**
     * Constructor
     * @param origSeq The original sequence String.
     * @param snp The Snp selected by the user for design.
     * @param searchPrgModel The ProgressModel for this design.
     * @param scorpionParams The parameters for the scorpion probe.
     * @param reactionConditions The user-specified reaction conditions.
     * @param selectedSeqInfo The SelectedSeqInfo object.
     * @param beaconSeq The beacon sequence string with stems.
     * @param stemLength The length of the stem.
     * @param primerPair The primer pair, or null if none.
     */
    public ScorpionDesigner(String origSeq, Snp snp, SearchProgressModel searchPrgModel,
            ScorpionProbeParameters scorpionParams, ReactionConditions reactionConditions,
            SelectedSeqInfo selectedSeqInfo, String beaconSeq, int stemLength,
            PrimerPair primerPair) {
        super(origSeq, snp, searchPrgModel, scorpionParams, reactionConditions,
                selectedSeqInfo, new HomologyAvoidRegions());
        this.scorpionParams = scorpionParams;
        this.beaconSeq = beaconSeq;
        this.stemLength = stemLength ;
        this.primerPair = primerPair;
        if (this.primerPair == null) {
            // noPrimerPair reflects only this constructor argument; setPrimerPair does not change
            // it. It selects the progress step and the not-found message.
            noPrimerPair = true;
        }
    }

    /**
     * Performs the search for the scorpion probe.
     *
     * @return Number of errors in the search.
     */
    public int search() {
        // For a 300-base sequence the step is 20, or 15 without a primer pair; early returns skip
        // the second update at the end.
        int progressIncrement = itsSelectedSeqInfo.getSeqLength() / 15;
        if (noPrimerPair) {
            progressIncrement = itsSelectedSeqInfo.getSeqLength() / 20;
        }
        itsSearchPrgModel.updateCurrentValue(progressIncrement);
        // The sequence must be at least twice the minimum oligo length; with a minimum of 18 a
        // 30-base sequence is refused and the message ends in "(30).".
        if (itsOrigSeqLen < 2 * itsMinLen) {
            setErrorMsg(ScorpionBundle.getValue("BCN_ADD_ERR_SMLSEQ") +
                itsOrigSeqLen + ").");
            return itsNumErrorMsgs;
        } else {
            // The range is the whole sequence, 1 to its length, so this check only refuses a
            // one-base sequence.
            int offset = 1;
            int primerStart = offset;
            int primerEnd = itsOrigSeq.length();
            int seqLength = primerEnd - primerStart + 1;
            if (seqLength <= offset) {
                setErrorMsg(ScorpionBundle.getValue("SMALL_MANUAL_SCORPION_AMPLICON"));
            } else {
                itsBaseSeq = itsOrigSeq.substring(primerStart - 1, primerEnd);
                // Strips stemLength bases from each end: a 35-base beacon with 5-base stems leaves
                // the 25 loop bases. The beacon must be at least twice the stem length or
                // substring throws.
                String smallBeacon = beaconSeq.substring(stemLength,
                        beaconSeq.length() - stemLength);
                // Stops before any probe search or folding if the loop is absent from both
                // strands.
                if (checkTemplate(smallBeacon) != 0) {
                    return itsNumErrorMsgs;
                }
                ProbeSearch probeSearch = new ProbeSearch(
                        itsOrigSeq, itsSnp, itsSearchPrgModel, scorpionParams, reactionConditions,
                        			itsSelectedSeqInfo, smallBeacon);

                //use beacon temperature for probe-target Tm analysis as well.
                probeSearch.setTemperature(reactionConditions.getBeaconTemperature());
                // The probe search's error count replaces this designer's count.
                itsNumErrorMsgs = probeSearch.search(primerStart, primerEnd);
                maxDemerit = probeSearch.getMaxDemerit();

                if (itsNumErrorMsgs == 0) {
                    Probe probe = probeSearch.getProbe();
                    BeaconFoldAnalyzer foldAnalyzer =
                            new BeaconFoldAnalyzer(itsSearchPrgModel, itsSelectedSeqInfo,
                                    0, reactionConditions);
                    try {
                        // UnknownHostException is a subclass of IOException, so its handler must
                        // come before the IOException one to be reached. After an IOException or
                        // any other exception the beacon is still built from whatever the analyzer
                        // holds.
                        foldAnalyzer.foldSequence(beaconSeq + ";",
                                scorpionParams.getEMailAdd());
                    } catch (UnknownHostException e) {
                        // Ends the search as offline without raising the error count.
                        itsSearchPrgModel.setDone();
                        itsSearchPrgModel.setConnOff();
                        MessageUtility.showMessage(ScorpionBundle.getValue("USER_OFFLINE"));
                        return itsNumErrorMsgs;
                    } catch (RequestIdException e) {
                        itsNumErrorMsgs = 1;
                        itsSearchPrgModel.setDone();
                        itsSearchPrgModel.setConnOff();
                        MessageUtility.showMessage(GeneralBundle.getValue("INVALID_FILE_EXCEPTION"));
                        return itsNumErrorMsgs;
                    } catch (IOException e) {
                        setErrorMsg(ScorpionBundle.getValue("IO_EXCEPTION"));
                    } catch (Exception e) {
                    }

                    Beacon newBeacon = new Beacon(itsSelectedSeqInfo.getSeqNo(), probe);
                    newBeacon.setBeaconSeq(beaconSeq);
                    newBeacon.setStructure(foldAnalyzer.getStructures()[0]);
                    newBeacon.setBeaconTm(foldAnalyzer.getTmValues()[0]);
                    newBeacon.setAllStructure(foldAnalyzer.getAllStructures()[0]);
                    // The stem is stored as the first stemLength bases of the beacon.
                    newBeacon.setStem(beaconSeq.substring(0, stemLength));

                    newBeacon = scoreBeacon(newBeacon);
                    // scoreBeacon marks a failed structure or Tm with this status, and such
                    // beacons are dropped.
                    if (!newBeacon.getStatus().equals(IAppParameters.SEARCH_STATUS[3])) {
                        beacons.add(newBeacon);
                    }
                    sortBeacons(beacons);
                }
            }
        }
        itsSearchPrgModel.updateCurrentValue(progressIncrement);
        return itsNumErrorMsgs;
    }

    private int checkTemplate(String smallBeacon) {
        // Checks both strands because the loop may match either the given sequence or its reverse
        // complement.
        if (itsBaseSeq.indexOf(smallBeacon) == -1 &&
                itsBaseSeq.indexOf(SequenceUtil.reverseComplement(smallBeacon)) == -1) {
            itsNumErrorMsgs = 1;
            // The error is shown here as a popup, so the progress model's own end message is
            // turned off.
            itsSearchPrgModel.setShowEndMsg(false);
            itsSearchPrgModel.setDone();
            String errMsg = ScorpionBundle.getValue("SCORPION_NOT_FOUND_IN_AMPL");
            if (noPrimerPair) {
                errMsg = ScorpionBundle.getValue("SCORPION_NOT_FOUND");
            }
            MessageUtility.showMessage(errMsg);
        }
        return itsNumErrorMsgs;
    }

    /**
     * Scores the beacons.
     *
     * @param beacon The Beacon object.
     *
     * @return The Beacon object.
     */
    public Beacon scoreBeacon(Beacon beacon) {
        // The cross dimer value is reset to 0 for the single beacon being scored.
        beacon.setCrossDimerDg(0);

        try {
            // Local value that hides the inherited maxDemerit; the rating scale here is 5.0.
            float maxDemerit = 5.0f;
            float demeritLimit = 1.0f;

            float extraPenalty1 = 0.0f;
            float extraPenalty2 = 0.0f;
            float extraPenalty3 = 0.0f;
            float dimerPenalty1 = 0.0f;
            float dimerPenalty2 = 0.0f;

            float finalDemerit = 0.0f;
            boolean validBeacon = true;
            boolean validTemperature = true;

            float minBeaconTm = scorpionParams.getIdealProbeTm() +
            	scorpionParams.getIdealBeaconTmMin();
            float maxBeaconTm = scorpionParams.getIdealProbeTm() +
            	scorpionParams.getIdealBeaconTmMax();
            float nominalBeaconTm = scorpionParams.getIdealProbeTm() +
            	scorpionParams.getIdealBeaconTmMin();
            float maxDeltaBeaconTm = 3.0f;

            //check if a valid Beacon structure
            if (!BeaconFoldAnalyzer.isValidBeacon(beacon)) {
                setErrorMsg(ScorpionBundle.getValue("PROBE_FAIL_STRUCTURE"));
                itsNumErrorMsgs = 1;
                // Only this penalty can become non-zero; 0.999 is under the 1.0 limit, so the cap
                // below leaves it as is.
                extraPenalty1 = 0.999f;
                validBeacon = false;
            }

            float beaconTm = beacon.getBeaconTm();
            float reactionTemp = beacon.getProbeTm();
            float beaconTmMin = reactionTemp + scorpionParams.getIdealBeaconTmMin();
            float beaconTmMax = reactionTemp + scorpionParams.getIdealBeaconTmMax();

            // The window is relative to the probe's Tm: probe Tm 60 with min 7 and max 12 accepts
            // a beacon Tm from 67 to 72.
            if (beaconTm < beaconTmMin || beaconTm > beaconTmMax) {
                setErrorMsg(ScorpionBundle.getValue("PROBE_FAIL_IN_TM"));
                // The count is set to 1, not increased, so a structure failure and a Tm failure
                // together still give 1.
                itsNumErrorMsgs = 1;
                validTemperature = false;
            }

            if (extraPenalty1 >= demeritLimit) {
                extraPenalty1 = demeritLimit - 0.01f;
            }

            finalDemerit = extraPenalty1 +
                    extraPenalty2 +
                    dimerPenalty1 +
                    dimerPenalty2;
            float beaconRating = 0;
            // The penalty is added to the probe demerit, and the selection demerit and demerit get
            // the same sum.
            beacon.setBeaconSelDemerit(finalDemerit + beacon.getDemerit());
            beacon.setDemerit(finalDemerit + beacon.getDemerit());
            // A demerit of 1.25 gives 100 × (1 − √0.25) = 50; a demerit above 5 gives a negative
            // rating.
            beaconRating = (float) (100 * (1 -
                    Math.sqrt(beacon.getDemerit() / maxDemerit)));

            // A beacon that failed the structure check is rated at most 49.
            if (!validBeacon && (beaconRating >= 50)) {
                beaconRating = 49;
            }
            beaconRating = numberFormat.parse(numberFormat.format(beaconRating)).floatValue();
            beacon.setBeaconRating(beaconRating);
            beacon.setStatus(SequenceUtil.getStatusFor(beaconRating));
            // Overrides the rating-based status so search drops the beacon.
            if (!validBeacon || !validTemperature) {
                beacon.setStatus(IAppParameters.SEARCH_STATUS[3]);
            }
        } catch (ParseException pe) { pe.printStackTrace(); }
        return beacon;
    }

    public List getBeacons() {
        // Returns the designer's own list, not a copy.
        return beacons;
    }

    public void setPrimerPair(PrimerPair primerPair) {
        this.primerPair = primerPair;
    }
}
