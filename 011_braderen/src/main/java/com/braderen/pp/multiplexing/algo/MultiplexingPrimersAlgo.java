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
 * The MultiplexingPrimersAlgo contructor needs paramaters to begin the search.
 * Call the method getFinalResults after a search to get the result.
 * 
 * alogirhtm outline: - take the primers stored in the Arr variables. - check
 * each candidate against the primers already chosen for the set. - run the
 * search and store result in itsFinalSet.
 * 
 */
public class MultiplexingPrimersAlgo {

    /**
     * number of sequences to be multiplex.
     */
    int NUM_SEQS_MULTIPLEX = 10;

    /**
     * number of final alternative result desired.
     */
    int NUM_ALTERNATE_RESULTS = 50;

    /**
     * number of different primer pairs amplifying the "n" sequence.
     */
    int NUM_PROBES = 20;

    int MINIMUM_AMPLICON_DIFF = 10;

    int MAXIMUM_AMPLICON_DIFF = 300;

    int MINIMUM_AMPLICON_LENGTH = 100;

    int MAXIMUM_AMPLICON_LENGTH = 500;

    int MAX_OLIGO_LENGTH = 30;

    float MAX_MUX_LIMIT = -6;

    // lists that hold the sequences to be multiplex.
    List[] itsSPrimerListArr;

    List[] itsAntiSPrimerListArr;

    List[] itsAmpliconLengthListArr;

    // Reaction conditions
    ReactionConditions itsRcond;

    // Analysis object that contains algo. to find the multiplexing value.
    ThermoCalculator itsAnalysis;

    // TreeSet to hold final MultiplexSetOligo.
    TreeSet itsFinalSet = new TreeSet();

    // Final result list containing the index arrays.
    List itsFinalResultsList = new ArrayList();

    /**
     * Search progress model. Encapsulates state of search.
     */
    SearchProgressModel itsSearchPrgModel;

    /*
     * Default constructor will generate oligo sequences and search for set.
     */
    public MultiplexingPrimersAlgo() {
        itsRcond = new ReactionConditions(3);

        itsAnalysis = new ThermoCalculator(itsRcond);

        itsSPrimerListArr = new ArrayList[NUM_SEQS_MULTIPLEX];

        itsAntiSPrimerListArr = new ArrayList[NUM_SEQS_MULTIPLEX];

        itsAmpliconLengthListArr = new ArrayList[NUM_SEQS_MULTIPLEX];

        generateOligos();

        multiplex();
    }

    /*
     * This constructor should be used when choosing oligos from a given list.
     */
    public MultiplexingPrimersAlgo(List[] sPrimerListArr, List[] antiSPrimerListArr,
            List[] ampliconLengthArr, int minimumAmpliconDiff, int maximumAmpliconDiff,
            ReactionConditions rcond, int numAlternateResults, float maxMuxLimit,
            SearchProgressModel progressModel) {

        MAX_MUX_LIMIT = maxMuxLimit;

        // The slot count follows the primer array length. The other arrays are indexed by the same
        // slot numbers.
        NUM_SEQS_MULTIPLEX = sPrimerListArr.length;

        NUM_ALTERNATE_RESULTS = numAlternateResults;

        itsRcond = rcond;

        itsAnalysis = new ThermoCalculator(itsRcond);

        itsSPrimerListArr = sPrimerListArr;

        itsAntiSPrimerListArr = antiSPrimerListArr;

        itsAmpliconLengthListArr = ampliconLengthArr;

        MINIMUM_AMPLICON_DIFF = minimumAmpliconDiff;

        MAXIMUM_AMPLICON_DIFF = maximumAmpliconDiff;

        // set search progress model
        itsSearchPrgModel = progressModel;

        multiplex();

    }

    /**
     * once itsSPrimerListArr, itsAntiSPrimerListArr and itsAmpliconLengthListArr are
     * filled with data - we should now have each list contain sequences we
     * would like to pick from and find sequences that will multiplex.
     */
    private void multiplex() {
        // Passed sets are collected here. The loop stops once this list holds more than
        // NUM_ALTERNATE_RESULTS sets, or after round m = 50, whichever comes first.
        List hasZeroMaxSeqList = new ArrayList();

        // get first list of cDNA, giving up after 51 rounds.
        for (int m = 0; hasZeroMaxSeqList.size() <= NUM_ALTERNATE_RESULTS && m <= 50; m++) {

            // kept across lists: a list with no usable entry leaves the
            // previous outcome in place.
            boolean isSuccess = false;
            // One slot per list in itsSPrimerListArr. itsAntiSPrimerListArr and
            // itsAmpliconLengthListArr must have at least this many lists, each parallel in size
            // to its primer list.
            int multiplexListSize = itsSPrimerListArr.length;

            // loop through all the primers in first sequence list and
            // fill up array.
            MultiplexSetOligo tempMultiplexSetOligo = null;
            // Round m seeds slot 0 with entry m of the first list. Past its end, a one-entry list
            // reuses entry 0 every round; any other list leaves slot 0 empty.
            if (m < itsSPrimerListArr[0].size()) {
                String primer = (String) itsSPrimerListArr[0].get(m);
                String antiPrimer = (String) itsAntiSPrimerListArr[0].get(m);

                int ampliconLength = ((Integer) itsAmpliconLengthListArr[0]
                        .get(m)).intValue();

                // if both primer and antiprimer are null, don't add it in.
                if (primer == null && antiPrimer == null) {
                    // A pair whose both ends were nulled by an earlier passed set is skipped, and
                    // its round is used up.
                    continue;
                }

                tempMultiplexSetOligo = new MultiplexSetOligo(NUM_SEQS_MULTIPLEX);

                tempMultiplexSetOligo.setOligoIndexInArr(0, m);
                tempMultiplexSetOligo.setBasesToArr(0, primer);
                tempMultiplexSetOligo.setAntiSBasesToArr(0, antiPrimer);
                // ampliconlength as well
                tempMultiplexSetOligo.setAmpLengthToArr(0, ampliconLength);
                // itsMaxSeqPassed counts filled slots. A set with one or fewer is dropped after
                // the inner loops.
                tempMultiplexSetOligo.itsMaxSeqPassed++;

            } else if (itsSPrimerListArr[0].size() == 1) {
                String primer = (String) itsSPrimerListArr[0].get(0);
                String antiPrimer = (String) itsAntiSPrimerListArr[0].get(0);

                int ampliconLength = ((Integer) itsAmpliconLengthListArr[0]
                        .get(0)).intValue();

                // if both primer and antiprimer are null, don't add it in.
                if (primer == null && antiPrimer == null) {
                    continue;
                }

                tempMultiplexSetOligo = new MultiplexSetOligo(NUM_SEQS_MULTIPLEX);

                tempMultiplexSetOligo.setOligoIndexInArr(0, 0);
                tempMultiplexSetOligo.setBasesToArr(0, primer);
                tempMultiplexSetOligo.setAntiSBasesToArr(0, antiPrimer);
                tempMultiplexSetOligo.setAmpLengthToArr(0, ampliconLength);
                tempMultiplexSetOligo.itsMaxSeqPassed++;

            } else {

                tempMultiplexSetOligo = new MultiplexSetOligo(NUM_SEQS_MULTIPLEX);
                // place value -1 indicating nothing filled.
                tempMultiplexSetOligo.setOligoIndexInArr(0, -1);
                tempMultiplexSetOligo.setBasesToArr(0, null);
                tempMultiplexSetOligo.setAntiSBasesToArr(0, null);
                tempMultiplexSetOligo.setAmpLengthToArr(0, 0);
            }

            // now loop through rest of the list.
            for (int i = 1; i < multiplexListSize; i++) {

                // loop through each of the lists.
                // check if this seq list has anything.
                if (itsSPrimerListArr[i].isEmpty()) {
                    // place value -1 indicating nothing filled.
                    tempMultiplexSetOligo.setOligoIndexInArr(i, -1);
                    tempMultiplexSetOligo.setBasesToArr(i, null);
                    tempMultiplexSetOligo.setAntiSBasesToArr(i, null);
                    tempMultiplexSetOligo.setAmpLengthToArr(i, 0);
                    continue;
                }

                // now loop through rest of the list.
                for (int j = 0; j < itsSPrimerListArr[i].size(); j++) {
                    String primer_1 = (String) itsSPrimerListArr[i].get(j);
                    String antiPrimer_1 = (String) itsAntiSPrimerListArr[i].get(j);
                    int ampliconLength_1 = ((Integer) itsAmpliconLengthListArr[i]
                            .get(j)).intValue();

                    // continue if this seq matched ends.
                    if (primer_1 == null && antiPrimer_1 == null) {
                        continue;
                    }

                    // seq 1 passed in, extract it.
                    String[] basesArr = tempMultiplexSetOligo.getBasesArr();
                    // These arrays are re-read for every candidate, so they show only slots 0 to
                    // i-1 filled so far.
                    String[] antiSBasesArr = tempMultiplexSetOligo
                            .getAntiSBasesArr();
                    int[] ampliconLengthToArr = tempMultiplexSetOligo
                            .getAmpLengthToArr();

                    // we found it.
                    isSuccess = true;

                    // search all oligos in multiplex set.
                    for (int k = 0; k < i; k++) {
                        String primer_2 = basesArr[k];
                        String antiPrimer_2 = antiSBasesArr[k];
                        int ampliconLength_2 = ampliconLengthToArr[k];

                        // compare amplicon lengths only when both ends are filled in.
                        if (primer_2 != null && antiPrimer_2 != null) {
                            // find the difference between the two amplicons.
                            int diffLength = Math
                                    .abs(ampliconLength_2 - ampliconLength_1);

                            // Amplicon lengths must differ by MINIMUM_AMPLICON_DIFF to
                            // MAXIMUM_AMPLICON_DIFF, inclusive. With 10 and 300, lengths 150 and
                            // 155 (diff 5) fail, 150 and 480 (diff 330) fail, and 150 and 200
                            // pass.
                            if (diffLength < MINIMUM_AMPLICON_DIFF
                                    || diffLength > MAXIMUM_AMPLICON_DIFF) {
                                // failed.
                                isSuccess = false;
                                break;
                            }
                        }

                        // A pairing with a missing end contributes 0, so c is never above 0. With
                        // a negative limit, a slot with no filled ends never rejects a candidate.
                        float d1 = 0;
                        float d2 = 0;
                        float d3 = 0;
                        float d4 = 0;

                        // now calculate all four possible values.
                        if (primer_2 != null) {
                            if (primer_1 != null)
                                d1 = mux(primer_2, primer_1);

                            if (antiPrimer_1 != null)
                                d2 = mux(primer_2, antiPrimer_1);
                        }
                        if (antiPrimer_2 != null) {
                            if (primer_1 != null)
                                d3 = mux(antiPrimer_2, primer_1);

                            if (antiPrimer_1 != null)
                                d4 = mux(antiPrimer_2, antiPrimer_1);
                        }

                        // find the lowest of the four.
                        float c = Math.min(Math.min(d1, d2), Math.min(d3, d4));

                        // check to see if min is above threshold.
                        if (c < MAX_MUX_LIMIT) {
                            isSuccess = false;
                            break;
                        }
                        // itsCDDgValue keeps the lowest value seen across every accepted
                        // comparison in this set.
                        tempMultiplexSetOligo.itsCDDgValue = Math.min(c,
                                tempMultiplexSetOligo.itsCDDgValue);
                    }

                    // add both ends.
                    if (isSuccess) {
                        tempMultiplexSetOligo.setBasesToArr(i, primer_1);
                        tempMultiplexSetOligo.setAntiSBasesToArr(i, antiPrimer_1);
                        tempMultiplexSetOligo.setAmpLengthToArr(i,
                                ampliconLength_1);
                        tempMultiplexSetOligo.setOligoIndexInArr(i, j);
                        tempMultiplexSetOligo.itsMaxSeqPassed++;
                        // The first passing candidate in list i is taken. Earlier choices are
                        // never revisited, so the result depends on list order.
                        break;
                    }
                }

                // if it is a failure, dont continue sequence be aborted.
                if (!isSuccess) {
                    // The set stops at the first list with no passing candidate. Later slots keep
                    // whatever the new MultiplexSetOligo held.
                    break;
                }
            }
            // check to see now many sequences were passed.
            if (tempMultiplexSetOligo.itsMaxSeqPassed <= 1) {
                // otherwise we pick a new set.
                continue;
            }

            // add temp to final set.
            itsFinalSet.add(tempMultiplexSetOligo);

            // The TreeSet keeps at most NUM_ALTERNATE_RESULTS sets by dropping the one that sorts
            // last. A set comparing equal to one already held is not added.
            if (itsFinalSet.size() > NUM_ALTERNATE_RESULTS) {
                // drop the last entry of the final set.
                Object obj = itsFinalSet.last();
                itsFinalSet.remove(obj);
            }

            // if all sequences passed, nullify these in global arr..
            if (isSuccess) {
                // add that the set is passed.
                hasZeroMaxSeqList.add(tempMultiplexSetOligo);

                // delete the set, so we don't hit same set again.
                initSelectedPrimersNull(tempMultiplexSetOligo);
            }

            // update current value for progress bar & thread safe for
            // multithread access.
            synchronized (itsSearchPrgModel) {
                // Each round advances progress by getMaxValue() / NUM_ALTERNATE_RESULTS, whether
                // or not a set was kept.
                itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel
                        .getMaxValue()
                        / NUM_ALTERNATE_RESULTS);
            }
        }

        // itsFinalResultsList follows the TreeSet order, but getFinalResults returns the sets
        // themselves, not these index arrays.
        Iterator iterator = itsFinalSet.iterator();
        while (iterator.hasNext()) {
            MultiplexSetOligo tempMultiplexSetOligo = (MultiplexSetOligo) iterator
                    .next();

            // add final results to a list.
            itsFinalResultsList.add(tempMultiplexSetOligo.getOligoIndexArr());
        }
    }

    private float mux(String seq1, String seq2)
    {
        return itsAnalysis.minScore(seq1, seq2);
    }

    /**
     * This is a most important function, once we find a valid set of oligo that
     * will match, it should be taken out of the arrays so that program will not
     * use the same sequence twice.
     */
    private void initSelectedPrimersNull(MultiplexSetOligo multiplexOligo) {
        // loop through int arr.
        int[] tempOligoIndexArr = multiplexOligo.getOligoIndexArr();

        for (int i = 0; i < tempOligoIndexArr.length; i++) {
            int tempOligoIndex = tempOligoIndexArr[i];
            if (tempOligoIndex == -1)
                continue;

            // The entry is set to null rather than removed, so indices stay aligned with the
            // amplicon list, which is left untouched. Later rounds skip it through the both-null
            // check.
            itsSPrimerListArr[i].set(tempOligoIndex, null);
            itsAntiSPrimerListArr[i].set(tempOligoIndex, null);
        }
    }

    /**
     * This method will generate random oligos and add it to the corresponding
     * list.
     * 
     */
    private void generateOligos() {
        for (int i = 0; i < NUM_SEQS_MULTIPLEX; i++) {
            itsSPrimerListArr[i] = new ArrayList();
            itsAntiSPrimerListArr[i] = new ArrayList();
            itsAmpliconLengthListArr[i] = new ArrayList();

            // This gives 400 lengths with 20 pairs each, 8000 entries per list. Primers are 50 + k
            // bases long and the amplicon length is 100 + k; for example, k = 0 gives a 50-base
            // primer and a 100-length amplicon.
            for (int k = 0; k < (MAXIMUM_AMPLICON_LENGTH - MINIMUM_AMPLICON_LENGTH); k++) {
                for (int j = 0; j < NUM_PROBES; j++) {
                    // each set consists of primer and antiprimer pairs.
                    String primer = generateSeq((MINIMUM_AMPLICON_LENGTH / 2)
                            + k);
                    itsSPrimerListArr[i].add(primer);

                    // Antisense primers are always 50 bases, MINIMUM_AMPLICON_LENGTH / 2.
                    String antiPrimer = generateSeq(MINIMUM_AMPLICON_LENGTH / 2);
                    itsAntiSPrimerListArr[i].add(antiPrimer);

                    itsAmpliconLengthListArr[i]
                            .add(new Integer(MINIMUM_AMPLICON_LENGTH + k));
                }
            }
        }
    }

    private String generateSeq(int seqSize) {
        StringBuffer seq = new StringBuffer();
        for (int f = 0; f < seqSize; f++) {
            // The random digit 0-9 weights the bases as A 30%, T 20%, G 20% and C 30%.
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

    public List getFinalResults() {
        // A new list is returned, so callers changing it leave itsFinalSet intact.
        return new ArrayList(itsFinalSet);
    }

    public static void main(String[] args) {
        new MultiplexingPrimersAlgo();
    }
}
