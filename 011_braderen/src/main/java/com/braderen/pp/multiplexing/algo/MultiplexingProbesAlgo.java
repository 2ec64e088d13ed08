package com.braderen.pp.multiplexing.algo;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 
 * The MultiplexingProbesAlgo contructor needs paramaters to begin the search.
 * Call the method getFinalResults after a search to get the result.
 * 
 * alogirhtm outline: - take the probes stored in itsProbesListArr. - check
 * each candidate against the probes already chosen for the set. - run the
 * search and store result in itsFinalSet.
 * 
 */
public class MultiplexingProbesAlgo {

    /**
     * number of sequences to be multiplex.
     */
    int NUM_SEQS_MULTIPLEX = 40;

    /**
     * number of final alternative result desired.
     */
    int NUM_ALTERNATE_RESULTS = 50;

    /**
     * number of different probes for each sequence.
     */
    int NUM_PROBES = 100;

    int MAX_OLIGO_LENGTH = 30;

    float MAX_MUX_LIMIT = -6;

    // lists that hold the sequences to be multiplex.
    List[] itsProbesListArr;

    // Reaction conditions
    ReactionConditions itsRcond;

    // Analysis object that contains algo. to find the multiplexing value.
    ThermoCalculator itsAnalysis;

    // TreeSet to hold final MultiplexSetProbes.
    TreeSet itsFinalSet = new TreeSet();

    // Final result list containing the index arrays.
    List itsFinalResultsList = new ArrayList();

    /**
     * Length offset for each probe.
     */
    private int itsLengthOffset;

    /**
     * Search progress model. Encapsulates state of search.
     */
    SearchProgressModel itsSearchPrgModel;

    /*
     * Default constructor will generate oligo sequences and search for set.
     */
    public MultiplexingProbesAlgo() {
        itsRcond = new ReactionConditions(3);

        itsAnalysis = new ThermoCalculator(itsRcond);

        itsProbesListArr = new ArrayList[NUM_SEQS_MULTIPLEX];

        generateOligos();

        multiplex();
    }

    /*
     * This constructor should be used when choosing oligos from a given list.
     */
    public MultiplexingProbesAlgo(List[] probesListArr, 
            ReactionConditions rcond, int numAlternateResults, int lengthOffset,
            float maxMuxLimit, SearchProgressModel progressModel) {

        MAX_MUX_LIMIT = maxMuxLimit;
        
        NUM_SEQS_MULTIPLEX = probesListArr.length;
        
        NUM_ALTERNATE_RESULTS = numAlternateResults;

        itsLengthOffset = lengthOffset;
        
        itsRcond = rcond;

        itsAnalysis = new ThermoCalculator(itsRcond);

        itsProbesListArr = probesListArr;

        // set search progress model
        itsSearchPrgModel = progressModel;

        multiplex();

    }

    /**
     * once itsProbesListArr is filled with data - we should now have each list
     * contain sequences we would like to pick from and find sequences that will
     * multiplex.
     */
    private void multiplex() {
        // Passed sets are collected here. The loop ends once this list holds more than
        // NUM_ALTERNATE_RESULTS sets, or after round m = 50.
        List hasZeroMaxSeqList = new ArrayList();

        // get first list of cDNA, giving up after 51 rounds.
        for (int m = 0; hasZeroMaxSeqList.size() <= NUM_ALTERNATE_RESULTS && m <= 50; m++) {

            int multiplexListSize = itsProbesListArr.length;

            MultiplexSetProbes tempMuxSetProbes = null;
            // Round m seeds slot 0 with probe m of the first list. Once m passes its size, slot 0
            // is left empty and the set starts from list 1.
            if (m < itsProbesListArr[0].size()) {

                String probe = (String) itsProbesListArr[0].get(m);

                // if it is not filled in, don't add.
                if (probe == null) {
                    // A probe nulled by an earlier passed set is skipped, and its round is used
                    // up.
                    continue;
                }

                tempMuxSetProbes = new MultiplexSetProbes(
                        NUM_SEQS_MULTIPLEX, itsLengthOffset);

                tempMuxSetProbes.setOligoIndexInArr(0, m);
                tempMuxSetProbes.setBasesToArr(0, probe);

                tempMuxSetProbes.itsMaxSeqPassed++;

            } else {

                tempMuxSetProbes = null;
                tempMuxSetProbes = new MultiplexSetProbes(
                        NUM_SEQS_MULTIPLEX, itsLengthOffset);
                // place value -1 indicating nothing filled.
                tempMuxSetProbes.setOligoIndexInArr(0, -1);
                tempMuxSetProbes.setBasesToArr(0, null);
            }

            // kept across lists: a list with no usable entry leaves the
            // previous outcome in place.
            boolean isSuccess = false;

            // now loop through rest of the list.
            for (int i = 1; i < multiplexListSize; i++) {

                // loop through each of the lists.
                // check if this seq list has anything.
                if (itsProbesListArr[i].isEmpty()) {
                    // place value -1 indicating nothing filled.
                    tempMuxSetProbes.setOligoIndexInArr(i, -1);
                    tempMuxSetProbes.setBasesToArr(i, null);
                    continue;
                }

                // now loop through rest of the list.
                for (int j = 0; j < itsProbesListArr[i].size(); j++) {

                    String probe_1 = (String) itsProbesListArr[i].get(j);

                    // continue if this seq matched ends.
                    if (probe_1 == null) {
                        continue;
                    }

                    // seq 1 passed in, extract it.
                    String[] basesArr = tempMuxSetProbes.getBasesArr();
                    
                    // we found it.
                    isSuccess = true;

                    // hasAnotherSeq records whether any earlier slot was filled. If none was, the
                    // candidate has nothing to be tested against.
                    boolean hasAnotherSeq = false;
                    
                    // search all oligos in multiplex set.
                    for (int k = 0; k < i; k++) {

                        String probe_2 = basesArr[k];
                        
                        // skip positions that are not filled in.
                        if (probe_2 == null) {
                            continue;
                        }
                        hasAnotherSeq = true;
                        
                        // Probes are single strands, so one comparison per earlier slot replaces
                        // the four end pairings used for primers.
                        float c = mux(probe_2,
                                probe_1);

                        // check to see if min is above threshold.
                        if (c < MAX_MUX_LIMIT) {
                            // A probe below the limit against any earlier probe is rejected. With
                            // -6, -6.5 fails and -6 passes.
                            isSuccess = false;
                            break;
                        }
                        // itsCDDgValue keeps the lowest value from all accepted comparisons in the
                        // set.
                        tempMuxSetProbes.itsCDDgValue = Math.min(c,
                                tempMuxSetProbes.itsCDDgValue);
                    }
                    
                    // The first probe passing against every filled earlier slot is taken, with no
                    // backtracking.
                    if (hasAnotherSeq && isSuccess) {
                        tempMuxSetProbes.setBasesToArr(i, probe_1);
                        tempMuxSetProbes.setOligoIndexInArr(i, j);
                        tempMuxSetProbes.itsMaxSeqPassed++;
                        break;
                    } else if (!isSuccess) {
                        // failed, pick a new base.
                        continue;
                    } else if (!hasAnotherSeq) {
                        // With no filled earlier slot, the first non-null probe is accepted
                        // untested.
                        tempMuxSetProbes.setBasesToArr(i, probe_1);
                        tempMuxSetProbes.setOligoIndexInArr(i, j);
                        tempMuxSetProbes.itsMaxSeqPassed++;
                        isSuccess = true;
                        break;
                    }
                }
                // if it is a failure, dont continue sequence be aborted.
                if (!isSuccess) {
                    break;
                }
            }
            // check to see now many sequences were passed.
            if (tempMuxSetProbes.itsMaxSeqPassed <= 1) {
                // otherwise we pick a new set.
                continue;
            }

            // add temp to final set.
            itsFinalSet.add(tempMuxSetProbes);

            // The TreeSet keeps at most NUM_ALTERNATE_RESULTS sets, dropping the one that sorts
            // last. Sets comparing equal to one already held are not added.
            if (itsFinalSet.size() > NUM_ALTERNATE_RESULTS) {
                // drop the last entry of the final set.
                Object obj = itsFinalSet.last();
                itsFinalSet.remove(obj);
            }

            // if all sequences passed, nullify these in global arr..
            if (isSuccess) {
                // add that the set is passed.
                hasZeroMaxSeqList.add(tempMuxSetProbes);

                // delete the set, so we don't hit same set again.
                initSelectedProbeNull(tempMuxSetProbes);
            }

            // update current value for progress bar & thread safe for
            // multithread access.
            synchronized (itsSearchPrgModel) {
                // Progress advances by getMaxValue() / NUM_ALTERNATE_RESULTS per counted round.
                itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue()
                        / NUM_ALTERNATE_RESULTS);
            }
        }

        Iterator iterator = itsFinalSet.iterator();
        while (iterator.hasNext()) {
            MultiplexSetProbes tempMuxSetProbes = (MultiplexSetProbes) iterator
                    .next();

            // add final results to a list.
            itsFinalResultsList.add(tempMuxSetProbes.getOligoIndexArr());
        }
    }

    public List getFinalResults() {
        // A copy is returned, so caller changes leave itsFinalSet intact.
        return new ArrayList(itsFinalSet);
    }

    /**
     * This is a most important function, once we find a valid set of oligo that
     * will match, it should be taken out of the arrays so that program will not
     * use the same sequence twice.
     */
    private void initSelectedProbeNull(MultiplexSetProbes multiplexProbes) {
        // loop through int arr.
        int[] tempOligoIndexArr = multiplexProbes.getOligoIndexArr();

        for (int i = 0; i < tempOligoIndexArr.length; i++) {
            int tempOligoIndex = tempOligoIndexArr[i];
            if (tempOligoIndex == -1)
                continue;

            // Setting null instead of removing keeps later indices in the list unchanged.
            itsProbesListArr[i].set(tempOligoIndex, null);
        }
    }

    private float mux(String seq1, String seq2)
    {
        return itsAnalysis.minScore(seq1, seq2);
    }

    /**
     * This method will generate random oligos and add it to the corresponding
     * list.
     * 
     */
    private void generateOligos() {
        for (int i = 0; i < NUM_SEQS_MULTIPLEX; i++) {
            itsProbesListArr[i] = new ArrayList();
            // Each of the 40 lists gets 100 random probes of 30 bases, weighted A 30%, T 20%, G
            // 20% and C 30%.
            for (int j = 0; j < NUM_PROBES; j++) {
                String probe = generateSeq(MAX_OLIGO_LENGTH);
                itsProbesListArr[i].add(probe);
            }
        }
    }

    private String generateSeq(int seqSize) {
        StringBuffer seq = new StringBuffer();
        for (int f = 0; f < seqSize; f++) {
            int rand = (int) (Math.random() * 10);
            switch (rand) {
                case 0:
                case 1:
                case 2:
                    seq.append("A");
                    break;
                case 3:
                case 4:
                    seq.append("T");
                    break;
                case 5:
                case 6:
                    seq.append("G");
                    break;
                case 7:
                case 8:
                case 9:
                    seq.append("C");
                    break;
            }
        }
        return seq.toString();
    }

}
