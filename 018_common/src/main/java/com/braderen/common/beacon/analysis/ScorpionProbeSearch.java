/*
 * Searches for Scorpion probes in a short window next to one primer of a given primer pair, then
 * wraps each probe in stem sequences to build query objects. search() runs the inherited pipeline
 * in a fixed order. calculateSearchPositions cuts the window out of the original sequence, and
 * initialize sizes the score arrays only when that step reports no errors. The avoid,
 * thermodynamic, run, ambiguity and hairpin steps then fill shared inherited state, and
 * findGoodSenseProbes or findGoodAntiSenseProbes collect scored candidates into oligo set 0 or 1,
 * chosen by senseProbe. buildStemProbes numbers the resulting SQObjects by block, and
 * sendBlockQuery submits one block through BeaconFolder.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.SQObject;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ScorpionProbeSearch extends ProbeSearch {

    /**
     * Same object the superclass receives as search parameters, kept with its beacon type for stem
     * sequences, the dimer limit and the Tm tolerance.
     */
    private BeaconParameters beaconParameters;

    protected PrimerPair primerPair;

    /**
     * Picks the side: true puts the window before the antisense primer and uses oligo set 0, false
     * puts it after the sense primer and uses set 1.
     */
    boolean senseProbe = true;

    int probeCount = 0;

    static final int MIN_STEM_LENGTH = 3;
    static final int MAX_STEM_LENGTH = 11;

    public ScorpionProbeSearch(String origSeq,
                               Snp snp,
                               SearchProgressModel sm,
                               BeaconParameters scPrmtrs,
                               ReactionConditions bondReactCnds,
                               SelectedSeqInfo ss,
                               PrimerPair primerPair) {

        super(origSeq, snp, sm, scPrmtrs, bondReactCnds, ss,
                new HomologyAvoidRegions());
        senseProbe = true;
        itsOligoName = "ScorpionProbe";
        itsCheckDimers = false;
        itsFlagFound = false;
        beaconParameters = scPrmtrs;
        // The Tm weight is the inverse of the tolerance, so a tolerance of 2 gives 0.4995.
        itsTmWt = 0.999f / beaconParameters.getTmTolerance();
        this.primerPair = primerPair;
        itsScanWidth = 8;
    }

    public ScorpionProbeSearch(String origSeq,
                               Snp snp,
                               SearchProgressModel sm,
                               BeaconParameters scPrmtrs,
                               ReactionConditions bondReactCnds,
                               SelectedSeqInfo ss, PrimerPair primerPair, AvoidRegions primerAvoid) {
        // Same setup as the first constructor, but the caller supplies the avoid regions instead
        // of a new HomologyAvoidRegions.
        super(origSeq, snp, sm, scPrmtrs, bondReactCnds, ss, primerAvoid);
        senseProbe = true;
        itsOligoName = "ScorpionProbe";
        itsCheckDimers = false;
        itsFlagFound = false;
        beaconParameters = scPrmtrs;
        itsTmWt = 0.999f / beaconParameters.getTmTolerance();
        this.primerPair = primerPair;
        itsScanWidth = 8;

    }


    @Override
    protected void initialize() {
        // Set 0 holds sense candidates and set 1 antisense ones. The arrays are indexed by window
        // start and length offset, so this must run after calculateSearchPositions has set
        // itsSeqLen.
        itsOligoSetArray[0] = new TreeSet();
        itsOligoSetArray[1] = new TreeSet();
        itsTm = new float[itsSeqLen][itsNumOligoLengths];
        itsEvalScores = new float[itsSeqLen][itsNumOligoLengths];
        itsFlagFound = false;
        itsTotalOligoCount +=
                beaconParameters.getMultipleOligoCount();
        zeroTheFailureCount();
        itsNumErrorMsgs = 0;
        // Position adds no weight, and the find methods keep only candidates scoring below 6.
        itsPosWt = 0.0f;
        itsMaxScore = 6.0f;
    }

    @Override
    public int search() {
        int midPoint =
                itsSelectedSeqInfo.getSeqLength() / 2;
        // Progress is set to half the sequence length both before and after the search.
        itsSearchPrgModel.updateCurrentValue(midPoint);

        prepareSequence();

        // The scoring pipeline runs only when the window was cut without errors; the stem probes
        // below are built whenever the search may continue.
        if (calculateSearchPositions() == 0) {
            initialize();
            itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
                    itsNumOligoLengths, itsMinLen);  // build avoid seq arrays
            TranslateBaseToNumeric();
            calcCumulativeDHandDS();
            findRuns();
            setAmbiguousBaseArray();
            // Location 3 accounts for all hairpins and dimers, and any other value for internal
            // ones only.
            if (itsOligoSearchLocation != 3) {
                findInternalHairpinsAndDimers();
            } else {
                findAllHairpinsAndDimers();
            }
            if (senseProbe) {
                findGoodSenseProbes();
            } else {
                findGoodAntiSenseProbes();
            }
            select();
        }

        itsSearchPrgModel.updateCurrentValue(midPoint);

        if (itsSearchPrgModel.getContinueSearch()) {
            if (senseProbe) {
                // Sense probes come from set 0 and antisense probes from set 1, matching the sets
                // filled above.
                buildStemProbes(getProbes(0));
            } else {
                buildStemProbes(getProbes(1));
            }

            itsSearchPrgModel.incrementNumSeqsProcessed(1);
            itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
        }
        return itsNumErrorMsgs;
    }

    @Override
    protected String formaSearchErrMsg(String oligoType) {
        // genSearchErrStr must run before itsRejectedOligos is read, because it adds the
        // avoid-region rejections to that count.
        String errStr = genSearchErrStr();
        StringBuffer sb = new StringBuffer(" No ");
        sb.append(oligoType).append(
                " found: ");
        if (itsRejectedOligos > 0) {
            sb.append(numberFormat.format(itsRejectedOligos));
            sb.append(" rejected (").append(errStr).append(" )");
        }
        return sb.toString();
    }

    @Override
    protected String genSearchErrStr() {
        StringBuffer sb = new StringBuffer(super.genSearchErrStr());

        int avoidErrs = itsAvoidRegions.getNumErrorMsg();

        if (avoidErrs > 0) {
            itsRejectedOligos += avoidErrs;
            sb.append(itsAvoidRegions.getErrMsg());
        }
        return sb.toString();
    }

    @Override
    protected int findGoodSenseProbes() {
        int retVal = 0;
        int searchNum = itsSeqLen - (itsMinLen - 1);
        int i, j, avoidPos;
        int goodProbes = 0;
        int badProbes = 0;

        for (i = 0; i < searchNum; ++i) {
            for (j = 0; j < itsNumOligoLengths; ++j) {
                // avoidPos is the window's 1-based end in the original sequence. With offset 139,
                // i = 10, minimum length 18 and j = 2, it is 169. The substring ends at
                // itsSenseEndPos, so this test also keeps each window inside it.
                avoidPos = i + j + itsMinLen + itsSubStringOffset;
                if (avoidPos >= itsSenseStartPos && avoidPos <= itsSenseEndPos) {
                    itsEvalScores[i][j] = evaluateSense(i, j);
                    if (itsEvalScores[i][j] < itsMaxScore) {
                        ++goodProbes;
                        itsOligoSetArray[0].add(
                                new TPrimer(i, j, itsEvalScores[i][j]));
                    }
                }
            }
        }

        return itsNumErrorMsgs;
    }

    @Override
    protected int findGoodAntiSenseProbes() {
        int retVal = 0;
        // The antisense substring is itsMaxLen + 8 bases long, so there are 9 starts, at 4 to 12
        // bases after the sense primer's last base.
        int searchNum = itsSeqLen - (itsMaxLen - 1);
        int goodProbes = 0;
        int badProbes = 0;
        int i, j;

        for (i = 0; i < searchNum; ++i) {
            for (j = 0; j < itsNumOligoLengths; ++j) {
                if (i < 0 || (i + itsMinLen + j) > itsSeqLen) {
                    continue;
                }
                itsEvalScores[i][j] = evaluateSense(i, j);
                if (itsEvalScores[i][j] < itsMaxScore) {
                    ++goodProbes;
                    itsOligoSetArray[1].add(
                            new TPrimer(i, j, itsEvalScores[i][j]));
                }
            }
        }

        return itsNumErrorMsgs;
    }

    @Override
    protected int calculateSearchPositions() {
        int retVal = 0;
        itsNumErrorMsgs = 0;
        // The original sequence must be longer than the shortest probe; otherwise one error is
        // recorded and no window is cut.
        if (itsOrigSeq.length() <= itsMinLen) {

            setErrorMsg(BeaconBundle.getValue("SMALL_AMPLICON"));
            ++itsNumErrorMsgs;
            retVal = itsNumErrorMsgs;
        } else {
            itsSubStringOffset = 0;
            itsSenseStartPos = 1;

            // y: primer end next to the probe, q: start of the searched substring, z: its end
            int y, z, q;
            if (senseProbe) {
                // y is the lowest 1-based position the antisense primer covers. Probe ends lie
                // from 12 to 4 bases below y, with room before them for a longest probe. For start
                // 200, length 20 and maximum length 30, y is 181, ends run from 169 to 177, and
                // the substring covers positions 140 to 177.
                y = primerPair.getAntiSensePrimer().getstartPos() - (primerPair.getAntiSensePrimer().getLength() - 1);
                z = y - 4;
                this.itsSenseEndPos = z;
                this.itsSenseStartPos = y - 12;
                q = this.itsSenseStartPos - (itsMaxLen - 1);
            } else {
                // Here y is the sense primer's last base. The substring runs itsMaxLen - 1 bases
                // past the last allowed start, so a longest probe fits there.
                y = primerPair.getSensePrimer().getstartPos() + primerPair.getSensePrimer().getLength() - 1;
                this.itsSenseStartPos = y + 4;
                q = this.itsSenseStartPos;
                this.itsSenseEndPos = y + 12;
                z = this.itsSenseEndPos + (itsMaxLen - 1);
            }
            // q is 1-based, so q - 1 serves both as the substring start and as the offset that
            // maps substring indices back to original positions.
            itsSubStringOffset = q - 1;
            itsBaseSeq = itsOrigSeq.substring(q - 1, z);

            itsSeqLen = itsBaseSeq.length();

            if (itsSeqLen < itsMinLen) {
                setErrorMsg(BeaconBundle.getValue("SMALL_SEQ"));
                ++itsNumErrorMsgs;
            }
            retVal = itsNumErrorMsgs;
        }
        return retVal;
    }

    @Override
    protected void zeroTheFailureCount() {
        super.zeroTheFailureCount();
    }

    // Wraps each probe in every stem sequence and its reverse complement and
    // groups the resulting query objects into blocks of under 600 bases.
    public List buildStemProbes(List probeList) {
        // Three stems are tried, so each probe can yield up to three query objects.
        String stemSeqs[] = {beaconParameters.getStemSeq5(),
                beaconParameters.getStemSeq6(),
                beaconParameters.getStemSeq7()};
        int totalSQLength = 0;
        int blockIndex = 1;
        // When senseProbe is false this holds the sense primer; either way it is the primer beside
        // the probe window.
        Primer antisensePrimer = null;
        if (senseProbe) {
            antisensePrimer = primerPair.getAntiSensePrimer();
        } else {
            antisensePrimer = primerPair.getSensePrimer();
        }
        List sqObjList = new ArrayList();
        for (int i = 0; i < stemSeqs.length; ++i) {
            for (int j = 0; j < probeList.size(); ++j) {
                Probe probe = (Probe) (probeList.get(j));
                String bases = probe.getBases();
                String seq = stemSeqs[i] + bases + SequenceUtil.reverseComplement(stemSeqs[i]);
                String b2 = antisensePrimer.getBases();
                int h = 0;
                // A stem-loop goes further only while the magnitude of its cross-dimer free energy
                // with that primer stays within the configured limit.
                float dG1 = Math.abs(crossDimerDG(b2, seq));
                float dG = 0;
                if (dG1 <= beaconParameters.getCrossDimerDGlimit()) {
                    h = 0;
                    String endSeq = SequenceUtil.reverseComplement(stemSeqs[i]);
                    String firstBase = null;
                    String revComp = null;
                    int startPos = 0;
                    int position;
                    if (senseProbe) {
                        // For start 150 and length 20 the index is 169, the base just after the
                        // probe's last 1-based position, 169. An object is built only when the
                        // first base of the reverse-complemented stem differs from this base.
                        position = probe.getstartPos() + probe.getLength() - 1;
                        if (endSeq.charAt(0) != itsOrigSeq.charAt(position)) {
                            h = 1;
                            int l = probe.getstartPos() - 1;
                            int u = antisensePrimer.getstartPos();
                            // This span covers 1-based positions from the probe start through the
                            // primer start, and it is then reverse-complemented.
                            revComp = itsOrigSeq.substring(l, u);
                            revComp = SequenceUtil.reverseComplement(revComp);
                        }
                    } else {
                        // For start 300 and length 25 the index is 274, which is 1-based position
                        // 275, just before position 276 = start - (length - 1). The stem base is
                        // compared with the complement of that base.
                        position = probe.getstartPos() - (probe.getLength() - 1) - 2;
                        if (endSeq.charAt(0) != SequenceUtil.complementBase(
                                (char) itsOrigSeq.charAt(position))) {
                            h = 1;
                            int leng = probe.getstartPos();
                            int u = antisensePrimer.getstartPos() - 1;
                            // This span runs from the primer's 1-based start to the probe start
                            // and stays in forward orientation.
                            revComp = itsOrigSeq.substring(u, leng);
                        }
                    }

                    if (h == 1) {
                        String seq2 = bases + endSeq + revComp;
                        // j records the probe's index in probeList, so the object can be matched
                        // back to its probe.
                        SQObject sObj = new SQObject(seq, seq2, j);

                        // Blocks fill greedily in list order: lengths 250, 250 and 150 give block
                        // 1 a total of 500, and the third object starts block 2 at 150. An object
                        // of 600 or more moves to a new block even when the current one is empty.
                        if (totalSQLength + sObj.getLength() < 600) {
                            sObj.setBlockNumber(blockIndex);
                            totalSQLength = totalSQLength + sObj.getLength();
                        } else {
                            ++blockIndex;
                            sObj.setBlockNumber(blockIndex);
                            totalSQLength = sObj.getLength();
                        }
                        sqObjList.add(sObj);
                    }
                }
            }
        }
        return sqObjList;
    }

    /**
     * Concatenates the queries of one block and saves them through BeaconFolder with the
     * configured e-mail address. The break relies on block numbers never decreasing along the
     * list, as buildStemProbes assigns them. An empty list sends nothing, and a block with no
     * matching objects sends an empty string.
     */
    public void sendBlockQuery(List seqList, int blockNumber) {
        if (seqList.size() > 0) {
            try {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < seqList.size(); ++i) {
                    SQObject sObj = (SQObject) (seqList.get(i));
                    if (sObj.getBlockNumber() == blockNumber) {
                        String sQuery = sObj.getSQuery();
                        buffer.append(sQuery);
                    } else if (sObj.getBlockNumber() > blockNumber) {
                        break;
                    }
                }
                BeaconFolder bfr = new BeaconFolder(itsSearchPrgModel,
                        itsSelectedSeqInfo);
                bfr.saveResultPage(buffer.toString(), beaconParameters.getEMailAdd());

            } catch (Exception e) {
                // Any failure while building or saving is only printed, and the caller gets no
                // signal of it.
                e.printStackTrace();
            }
        }
    }


}
