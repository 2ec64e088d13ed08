/*
 * Searches for multiplex sets of TaqMan probes, taking one probe from each input list, whose
 * pairwise interference stays under a threshold fixed at construction. Each search method first
 * sets the shared weights (demeritWeight, squaredWeight, dimensionWeights) for its set size. It
 * then scores probe pairs with ThermoCalculator.minScore, through buildSimilarityMatrix or
 * directly, and compares the square of the scaled score with 1. Accepted candidates get a demerit
 * from computeDemerit, which depends on those weights, and addGroup puts them into a TreeSet
 * trimmed to maxResults entries. The triple and quadruple searches also collect complete and
 * partial groups in instance lists and fall back to filterGroups when few complete groups exist;
 * every search polls the progress model so it can stop early.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManGroup;
import com.braderen.common.taqman.data.TaqManMultiplexGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * TaqManSetSearch finds one or more sets in which there are little or no cross-hybridizations between members of the set. In
 * other words, it looks for subsets of probes that won't bind to one another. TaqManSetSearch keeps a sorted set of TQ groups
 * (at most maxResults of them).
 */
public class TaqManSetSearch {

    /**
     * Cap on the size of taqManSet; addGroup drops the last-ordered group whenever an insert
     * pushes the size to 201.
     */
    protected final int maxResults = 200;
    /**
     * Ordering, and whether two groups with equal demerit can both be kept, come from
     * TaqManGroup's comparison. Because addGroup removes last(), the groups kept are the first 200
     * under that ordering.
     */
    protected TreeSet taqManSet = new TreeSet(); //taqman sets sorted in ascending order of interference
    /**
     * Only the constructor that takes aSetSize changes this value.
     */
    protected int setSize=5;//defaults to 5-plex
    List candidates = new ArrayList();

    /**
     * Placeholder demerit given to bestGroup when a constructor or a search method resets it to an
     * all-zero index array.
     */
    public static final float defaultDemerit = 100f;
    //negated interference threshold, used to derive distanceScale
    protected float negativeScale = -6.0f;//NEGATIVESCALE for TQ sets
    /**
     * One weight per list position, 0.999 divided by that list's size. Each search method replaces
     * the array, so computeDemerit uses the weights of the most recent search. It scales a probe's
     * index within its list to a value just under 1.
     */
    protected float[] dimensionWeights;
    /**
     * Multiplier applied in computeDemerit to the summed squared index terms before that sum is
     * squared; it is reset by each search method.
     */
    protected float squaredWeight;
    protected float distanceScale;
    /**
     * Multiplier applied in computeDemerit to the summed pairwise interference before squaring; it
     * is reset by each search method.
     */
    protected float demeritWeight;
    /**
     * Built from the reaction conditions. Its minScore(bases, bases) result is the raw
     * interference score that every search scales by distanceScale.
     */
    protected ThermoCalculator sequenceAligner;

    /**
     * Polled through getContinueSearch before each outer row of every search and matrix build; a
     * false value ends that loop early.
     */
    protected SearchProgressModel progress;

    /**
     * Set to a placeholder group with demerit 100 at construction and at the start of each search.
     * Its length matches the set size of that search.
     */
    protected TaqManGroup bestGroup;
    //List of complete and partially filled taqman groupings
    protected List completeGroups=new ArrayList();
    /**
     * Both lists are filled by searchTriples and searchQuadruples and are never cleared. Groups
     * from earlier calls on the same instance therefore remain, and they count toward the >50 test
     * that decides between complete and partial results.
     */
    protected List partialGroups=new ArrayList();

    /**
     * @return Returns the sorted set of taqman groups.
     */
    public TreeSet getTaqManSet() {
        // Returns the live set, not a copy, so changes made by a caller affect later trimming in
        // addGroup.
        return taqManSet;
    }

    /**
     * @return Returns the current best group.
     */
    public TaqManGroup getBestGroup() {
        return bestGroup;
    }

    /**
     * TaqManSetSearch generates subsets of taqman probes in which there the interference (similarity score) is less than the
     * NEGATIVESCALE fraction of the interference of the worst pair.
     * 
     * @param aConditions reaction conditions
     * @param aScale selected interference threshold
     * @param aProgress hook for progress bar
     */
    public TaqManSetSearch(ReactionConditions aConditions, float aScale, SearchProgressModel aProgress) {
        // Each search scores probe pairs through this calculator, so the reaction conditions fixed
        // here apply to every search on this instance.
        this.sequenceAligner = new ThermoCalculator(aConditions);
        // Stored negated. Because every score is squared after scaling, the sign of distanceScale
        // does not change which pairs pass.
        this.negativeScale = -aScale;
        this.progress = aProgress;

        // Example: aScale 6 gives negativeScale -6 and distanceScale -0.1665. A score of -3 scales
        // to 0.4995 and squares to 0.2495, which passes. A score of -6.01 scales to 1.0007 and
        // squares to 1.0013, which fails. The cutoff is therefore a score magnitude of about
        // aScale / 0.999. With aScale 0 the division gives an infinite scale, so every nonzero
        // score fails.
        this.distanceScale = 0.999f / this.negativeScale; // DISTANCESCALE = an interference score of 1.0
        int[] aTqIndexArr = { 0 };
        // Placeholder single-index group; the search methods replace it with an index array of
        // their own size.
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);
    }

    /**
     * TaqManSetSearch generates subsets of taqman probes in which there the interference (similarity score) is less than the
     * NEGATIVESCALE fraction of the interference of the worst pair.
     * 
     * @param aConditions reaction conditions
     * @param aScale selected interference threshold
     * @param aProgress hook for progress bar
     * @param aSetSize desired multiplex set size
     */
    public TaqManSetSearch(ReactionConditions aConditions, float aScale, SearchProgressModel aProgress, float aSetSize) {
        this.sequenceAligner = new ThermoCalculator(aConditions);
        this.negativeScale = -aScale;
        this.progress = aProgress;

        this.distanceScale = 0.999f / this.negativeScale; // DISTANCESCALE = an interference score of 1.0
        int[] aTqIndexArr = { 0 };
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);
        // Narrowing cast truncates toward zero, so 4.9 becomes 4.
        setSize=(int)aSetSize;
    }

    /**
     * purpose: Add a set of (universal probe indices) into the list of taqman sets
     * 
     * @param aTqIA int[] TQ probes in the group
     * @param aSim float similarity score (interference)
     */
    public void addGroup(int[] aTqIA, float aSim) {
        
        // The new group is ranked by the TreeSet's ordering as soon as it is inserted.
        this.taqManSet.add(new TaqManGroup(aTqIA, aSim));//add multiplex group to tree set
        //drop the last group once the set is over its limit
        if (this.taqManSet.size() > this.maxResults) {
            // last() is the group ordered highest, so the lowest-ranked group is the one dropped.
            TaqManGroup tmpGrp = (TaqManGroup) this.taqManSet.last();
            this.taqManSet.remove(tmpGrp);
        }
    }

    /**
     * purpose: Replaces the best group with a one-index group of demerit 0
     * 
     * @param aTqIL List
     */
    public void resetBestGroup(List aTqIL) {
        TaqManGroup aTqGroup;
        int[] aTqIA = { 0 };
        // The replacement holds a single index 0 and demerit 0f, whatever list is passed in.
        aTqGroup = new TaqManGroup(aTqIA, 0f);
        this.bestGroup = aTqGroup;
    }

    /**
     * Purpose: Find pairs of probes with low mutual interference
     * 
     * @param aLibrary probes in one direction
     * @param aHybrid probes in other direction
     */
    public void searchPairs(List aLibrary, List aHybrid) {

        int aLibSize, aHybSize;

        aLibSize = aLibrary.size();
        aHybSize = aHybrid.size();

        // Weights for two positions, all derived from 0.999: squaredWeight is 0.999 / 2, and
        // searchMultiplex gives the same values for two lists.
        this.demeritWeight = 0.999f;
        this.squaredWeight = 0.5f * this.demeritWeight;

        this.dimensionWeights = new float[2];
        // Example: a library of 10 probes gives 0.0999 per index step, so index 9 maps to 0.8991.
        // An empty list makes the weight infinite, but no index from that list is ever used.
        this.dimensionWeights[0] = 0.999f / aLibSize;
        this.dimensionWeights[1] = 0.999f / aHybSize;

        float aBestSimilarity = 0f;
        float aSimilarity;

        int[] aTqIndexArr = { 0, 0 };

        // The same array is then rewritten for each pair, so bestGroup shares it with the loop
        // below.
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);

        // Rows follow aLibrary and columns follow aHybrid, so an entry is read as
        // [libraryIndex][hybridIndex].
        float[][] aSAMatrix = buildSimilarityMatrix(aLibrary, aHybrid);

        for (int i = 0; i < aLibSize; i++) {
            // Groups added before cancellation stay in taqManSet.
            if(!this.progress.getContinueSearch()) break;
            aTqIndexArr[0] = i;
            for (int j = 0; j < aHybSize; j++) {
                aTqIndexArr[1] = j;
                // Squared scaled score: 0 means no interference, and 1 is the threshold set by
                // aScale.
                aSimilarity = this.distanceScale * aSAMatrix[i][j];
                aSimilarity = aSimilarity * aSimilarity;

                // Strictly below 1, so a pair scoring exactly at the threshold is not added.
                if (aSimilarity < 1.0f) {
                    // The squared similarity becomes aXsquared, and the index pair adds a penalty
                    // that grows with each probe's position in its list.
                    float aDemeritFactor = computeDemerit(aSimilarity, aTqIndexArr);
                    addGroup(aTqIndexArr, aDemeritFactor);
                }
            }
        }
    }

    /**
     * Purpose: Find triples of probes with low mutual interference
     * 
     * @param aLibrary probes in one direction
     * @param aHybrid probes in other direction
     * @param aType Category probes
     */
    public void searchTriples(List aLibrary, List aHybrid, List aType) {
        int L = 0;

        int aLibrarySize, aHybridSize, aTypeSize;
        aLibrarySize = aLibrary.size();
        aHybridSize = aHybrid.size();
        aTypeSize = aType.size();

        // Weights for three positions, matching what searchMultiplex derives for three lists:
        // 0.999 / 3 pairs and 0.999 / 3 positions.
        this.demeritWeight = 0.333f;
        this.squaredWeight = 0.333f;

        this.dimensionWeights = new float[3];
        this.dimensionWeights[0] = 0.999f / aLibrarySize;
        this.dimensionWeights[1] = 0.999f / aHybridSize;
        this.dimensionWeights[2] = 0.999f / aTypeSize;

        float aBestSimilarity = 0f;
        float aSimilarity1 = 0f;
        float aSimilarity2 = 0f;
        float aSimilarity3 = 0f;

        int[] aTqIndexArr = { 0, 0, 0 };
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);
        int[] bTqIndexArr = { 0, 0, 0 };

        // The three matrices cover the pairs library-hybrid [i][j], hybrid-type [j][k] and
        // type-library [k][i]; note the index order used when reading each one.
        float[][] aSimilarityMatrix1 = buildSimilarityMatrix(aLibrary, aHybrid);
        float[][] aSimilarityMatrix2 = buildSimilarityMatrix(aHybrid, aType);
        float[][] aSimilarityMatrix3 = buildSimilarityMatrix(aType, aLibrary);

        for (int i = 0; i < aLibrarySize; i++) {
            if(!this.progress.getContinueSearch()) break;

            int aPartialTripleFlag = 0;
            aTqIndexArr[0] = i;
            // aTqIndexArr always holds the full triple. bTqIndexArr holds the same indices but
            // marks a rejected position with -1 for partial groups.
            bTqIndexArr[0] = i;

            for (int j = 0; j < aHybridSize; j++) {
                int aPartialPairFlag = 0;
                bTqIndexArr[1] = j;
                aTqIndexArr[1] = j;

                // Squared scaled library-hybrid score for the current i and j, shared by every k
                // below.
                aSimilarity1 = this.distanceScale * aSimilarityMatrix1[i][j];
                aSimilarity1 = aSimilarity1 * aSimilarity1;

                // A value above 1 marks hybrid probe j as conflicting with library probe i. The
                // mark stays for all k of this j because bTqIndexArr[1] is restored only at the
                // next j.
                if (aSimilarity1 > 1.0f) {
                    aPartialPairFlag = 1;
                    bTqIndexArr[1] = -1;
                }

                for (int k = 0; k < aTypeSize; k++) {
                    int aPartialTypeFlag = 0;
                    // Restores position 2 on each k, so a -1 from the previous k does not carry
                    // over.
                    bTqIndexArr[2] = k;
                    aTqIndexArr[2] = k;

                    // Hybrid-type interference for probe j against probe k.
                    aSimilarity2 = this.distanceScale * aSimilarityMatrix2[j][k];
                    aSimilarity2 = aSimilarity2 * aSimilarity2;

                    if (aSimilarity2 > 1.0f) {
                        aPartialTypeFlag = 1;
                        bTqIndexArr[2] = -1;
                    }

                    // Type-library interference, read as [k][i] because that matrix was built with
                    // the type list as rows.
                    aSimilarity3 = this.distanceScale * aSimilarityMatrix3[k][i];
                    aSimilarity3 = aSimilarity3 * aSimilarity3;

                    // Either conflict of type probe k, with hybrid j or with library i, drops
                    // position 2 from the partial group.
                    if (aSimilarity3 > 1.0f) {
                        aPartialTypeFlag = 1;
                        bTqIndexArr[2] = -1;
                    }

                    //if completed triple list
                    if (aPartialPairFlag == 0 && aPartialTypeFlag == 0 && aPartialTripleFlag == 0) {
                        float aSimilaritySum = 0;
                        // A complete triple's raw score is the sum of its three squared pair
                        // scores. computeDemerit is applied only later, when the group reaches
                        // taqManSet.
                        TaqManGroup aTqGrp = new TaqManGroup(aTqIndexArr, aSimilarity1 + aSimilarity3 + aSimilarity2);
                        this.completeGroups.add(aTqGrp);
                    } else {
                        // Example: if only the type flag is set, the group becomes {i, j, -1} with
                        // sum aSimilarity1. If only the pair flag is set, it becomes {i, -1, k}
                        // with sum aSimilarity2 + aSimilarity3.
                        float aSimilaritySum = 0;
                        if(aPartialPairFlag==0)
                            aSimilaritySum += aSimilarity1;
                        if(aPartialTypeFlag==0)
                            aSimilaritySum = aSimilaritySum + aSimilarity2 + aSimilarity3;
                        TaqManGroup aTqGrp = new TaqManGroup(bTqIndexArr, aSimilaritySum);
                        this.partialGroups.add(aTqGrp);
                    }
                }
            }
        }

        //take list of completed taqman sets
        if (this.completeGroups.size() > 50) {
            // More than 50 accumulated complete groups, counting those left from earlier calls,
            // means complete groups are used and partial groups are ignored this time.
            Iterator it = this.completeGroups.iterator();
            while (it.hasNext()) {
                TaqManGroup aTqGrp = (TaqManGroup) it.next();
                // Recomputes from the stored raw sum. computeDemerit skips -1 positions, so
                // partial groups coming from filterGroups are scored on their filled indices only.
                float aDemeritFactor = computeDemerit(aTqGrp.getDemerit(), aTqGrp.getTaqManIndexArr());
                addGroup(aTqGrp.getTaqManIndexArr(), aDemeritFactor);
            }
        }
        else
        {
            // With 50 or fewer complete groups, the partial groups are reduced by filterGroups,
            // which keeps one bin and one fill pattern.
            List aPartialList = filterGroups(this.partialGroups);
            Iterator it = aPartialList.iterator();
            while (it.hasNext()) {
                TaqManGroup aTqGrp = (TaqManGroup) it.next();
                float aDemeritFactor = computeDemerit(aTqGrp.getDemerit(), aTqGrp.getTaqManIndexArr());
                addGroup(aTqGrp.getTaqManIndexArr(), aDemeritFactor);
            }          
        }
    }

    /**
     * Find quadruples of probes with low mutual interference
     * 
     * @param aLibrary probes in one direction
     * @param aHybrid probes in other direction
     * @param aType Category probes
     * @param aSolubility Category probes
     */
    public void searchQuadruples(List aLibrary, List aHybrid, List aType, List aSolubility) {
        int aLibrarySize, aHybridSize, aTypeSize, aSolubilitySize;
        aLibrarySize = aLibrary.size();
        aHybridSize = aHybrid.size();
        aTypeSize = aType.size();
        aSolubilitySize = aSolubility.size();

        // Weights for four positions: 0.999 / 6 pairs and 0.999 / 4 positions, as searchMultiplex
        // would derive for four lists.
        this.demeritWeight = 0.1665f;
        this.squaredWeight = 0.24975f;

        this.dimensionWeights = new float[4];
        this.dimensionWeights[0] = 0.999f / aLibrarySize;
        this.dimensionWeights[1] = 0.999f / aHybridSize;
        this.dimensionWeights[2] = 0.999f / aTypeSize;
        this.dimensionWeights[3] = 0.999f / aSolubilitySize;

        float aSimilarity1 = 0f;
        float aSimilarity2 = 0f;
        float aSimilarity3 = 0f;
        float aSimilarity4 = 0f;
        float aSimilarity5 = 0f;
        float aSimilarity6 = 0f;

        int[] aTqIndexArr = { 0, 0, 0, 0 };
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);
        int[] bTqIndexArr = { 0, 0, 0, 0 };

        // Six matrices cover every pair of the four lists; each is read as
        // [rowListIndex][columnListIndex].
        float[][] aSimilarityMatrix1//library hybrid
        = buildSimilarityMatrix(aLibrary, aHybrid);
        float[][] aSimilarityMatrix2//library type
        = buildSimilarityMatrix(aLibrary, aType);
        float[][] aSimilarityMatrix3// library solubility
        = buildSimilarityMatrix(aLibrary, aSolubility);

        float[][] aSimilarityMatrix4// hybrid type
        = buildSimilarityMatrix(aHybrid, aType);
        float[][] aSimilarityMatrix5// hybrid solubility
        = buildSimilarityMatrix(aHybrid, aSolubility);
        float[][] aSimilarityMatrix6// type solubility
        = buildSimilarityMatrix(aType, aSolubility);

        for (int i = 0; i < aLibrarySize; i++) {
            if(!this.progress.getContinueSearch()) break;

            int aPartialQuadrupleFlag = 0;
            aTqIndexArr[0] = i;
            bTqIndexArr[0] = i;

            for (int j = 0; j < aHybridSize; j++) {
                int aPartialPairFlag1 = 0;
                bTqIndexArr[1] = j;
                aTqIndexArr[1] = j;

                // Library-hybrid score; a value above 1 removes position 1 for every k and L under
                // this j.
                aSimilarity1 = this.distanceScale * aSimilarityMatrix1[i][j];
                aSimilarity1 = aSimilarity1 * aSimilarity1;

                if (aSimilarity1 > 1f) {
                    aPartialPairFlag1 = 1;
                    bTqIndexArr[1] = -1;
                }

                //li = 3 select and calculate
                for (int k = 0; k < aTypeSize; k++) {
                    int aPartialTypeFlag1 = 0;
                    bTqIndexArr[2] = k;
                    aTqIndexArr[2] = k;

                    // aSimilarity3 comes from the library-type matrix and aSimilarity2 from the
                    // hybrid-type matrix; the names do not follow matrix order.
                    aSimilarity3 = this.distanceScale * aSimilarityMatrix2[i][k];
                    aSimilarity3 = aSimilarity3 * aSimilarity3;

                    if (aSimilarity3 > 1f) {
                        aPartialTypeFlag1 = 1;
                        bTqIndexArr[2] = -1;
                    }

                    aSimilarity2 = this.distanceScale * aSimilarityMatrix4[j][k];
                    aSimilarity2 = aSimilarity2 * aSimilarity2;

                    // Type probe k is dropped when it conflicts with either library probe i or
                    // hybrid probe j.
                    if (aSimilarity2 > 1.0f) {
                        aPartialTypeFlag1 = 1;
                        bTqIndexArr[2] = -1;
                    }

                    //li = 4
                    for (int L = 0; L < aSolubilitySize; L++) {
                        int aPartialQtupleFlag = 0;
                        // Restores position 3 for each L, so only conflicts of this L mark it -1.
                        bTqIndexArr[3] = L;
                        aTqIndexArr[3] = L;

                        // The three solubility checks compare probe L against the library, hybrid
                        // and type probes; any failure drops position 3.
                        aSimilarity4 = this.distanceScale * aSimilarityMatrix3[i][L];
                        aSimilarity4 = aSimilarity4 * aSimilarity4;

                        if (aSimilarity4 > 1.0f) {
                            aPartialQtupleFlag = 1;
                            bTqIndexArr[3] = -1;
                        }

                        aSimilarity5 = this.distanceScale * aSimilarityMatrix5[j][L];
                        aSimilarity5 = aSimilarity5 * aSimilarity5;

                        if (aSimilarity5 > 1.0f) {
                            aPartialQtupleFlag = 1;
                            bTqIndexArr[3] = -1;
                        }

                        aSimilarity6 = this.distanceScale * aSimilarityMatrix6[k][L];
                        aSimilarity6 = aSimilarity6 * aSimilarity6;

                        if (aSimilarity6 > 1.0f) {
                            aPartialQtupleFlag = 1;
                            bTqIndexArr[3] = -1;
                        }

                        if (aPartialPairFlag1 == 0 && aPartialTypeFlag1 == 0 && aPartialQtupleFlag == 0 && aPartialQuadrupleFlag == 0) {
                            float aSimilaritySum = 0;
                            // A complete quadruple's raw score sums all six squared pair scores.
                            TaqManGroup aTqGrp = new TaqManGroup(aTqIndexArr, aSimilarity1 + aSimilarity3 + aSimilarity2 + aSimilarity4
                            + aSimilarity5 + aSimilarity6);
                            this.completeGroups.add(aTqGrp);
                        } else {
                            float aSimilaritySum = 0;
                            // Each score group is added only when its flag is clear. Example: a
                            // clash between type and solubility alone gives {i, j, k, -1} with sum
                            // aSimilarity1 + aSimilarity2 + aSimilarity3.
                            if(aPartialPairFlag1==0) aSimilaritySum+=aSimilarity1;
                            if(aPartialTypeFlag1==0) aSimilaritySum=aSimilaritySum+aSimilarity2+aSimilarity3;
                            if(aPartialQtupleFlag==0) aSimilaritySum=aSimilaritySum+aSimilarity4+aSimilarity5 + aSimilarity6;
                            TaqManGroup aTqGrp = new TaqManGroup(bTqIndexArr, aSimilaritySum);
                            this.partialGroups.add(aTqGrp);
                        }
                    }
                }
            }
        }

        //take list of completed taqman sets
        if (this.completeGroups.size() > 50) {
            // Same selection as searchTriples: more than 50 accumulated complete groups are used
            // directly, otherwise the partial groups go through filterGroups.
            Iterator it = this.completeGroups.iterator();
            while (it.hasNext()) {
                TaqManGroup aTqGrp = (TaqManGroup) it.next();
                float aDemeritFactor = computeDemerit(aTqGrp.getDemerit(), aTqGrp.getTaqManIndexArr());
                addGroup(aTqGrp.getTaqManIndexArr(), aDemeritFactor);
            }
        }
        else
        {
            List aPartialList = filterGroups(this.partialGroups);
            Iterator it = aPartialList.iterator();
            while (it.hasNext()) {
                TaqManGroup aTqGrp = (TaqManGroup) it.next();
                float aDemeritFactor = computeDemerit(aTqGrp.getDemerit(), aTqGrp.getTaqManIndexArr());
                addGroup(aTqGrp.getTaqManIndexArr(), aDemeritFactor);
            }          
        }
    }

    /**
     * Find quintuples of probes with low mutual interference
     * 
     * @param listA probes in one direction
     * @param listB probes in other direction
     * @param listC Category probes
     * @param listD Category probes
     * @param listE Category probes
     */
    public void searchQuintuples(List listA, List listB, List listC, List listD, List listE) {
        int aCounter = 0;
        int sizeA, sizeB, sizeC, sizeD, sizeE;
        //number of oligo in each group
        sizeA = listA.size();
        sizeB = listB.size();
        sizeC = listC.size();
        sizeD = listD.size();
        sizeE = listE.size();

        // Weights for five positions: 0.999 / 10 pairs and 0.999 / 5 positions, matching
        // searchMultiplex for five lists.
        this.demeritWeight = 0.0999f;
        this.squaredWeight = 0.1998f;

        this.dimensionWeights = new float[5];
        this.dimensionWeights[0] = 0.999f / sizeA;
        this.dimensionWeights[1] = 0.999f / sizeB;
        this.dimensionWeights[2] = 0.999f / sizeC;
        this.dimensionWeights[3] = 0.999f / sizeD;
        this.dimensionWeights[4] = 0.999f / sizeE;

        float aSimilaritySum = 0f;
        float aSimilarity1 = 0f;
        float aSimilarity2 = 0f;
        float aSimilarity3 = 0f;
        float aSimilarity4 = 0f;
        float aSimilarity5 = 0f;
        float aSimilarity6 = 0f;
        float aSimilarity7 = 0f;
        float aSimilarity8 = 0f;
        float aSimilarity9 = 0f;
        float aSimilarity10 = 0f;

        int[] aTqIndexArr = { 0, 0, 0, 0, 0 };
        this.bestGroup = new TaqManGroup(aTqIndexArr, defaultDemerit);

        // Ten matrices, one per pair of the five lists; each is read as
        // [rowListIndex][columnListIndex].
        float[][] aSimilarityMatrix1// library hybrid
        = buildSimilarityMatrix(listA, listB);
        float[][] aSimilarityMatrix2// library type
        = buildSimilarityMatrix(listA, listC);
        float[][] aSimilarityMatrix3// library solubility
        = buildSimilarityMatrix(listA, listD);
        float[][] aSimilarityMatrix4// library length
        = buildSimilarityMatrix(listA, listE);
        float[][] aSimilarityMatrix5// hybrid type
        = buildSimilarityMatrix(listB, listC);
        float[][] aSimilarityMatrix6// hybrid solubility
        = buildSimilarityMatrix(listB, listD);
        float[][] aSimilarityMatrix7// hybrid length
        = buildSimilarityMatrix(listB, listE);
        float[][] aSimilarityMatrix8// type solubility
        = buildSimilarityMatrix(listC, listD);
        float[][] aSimilarityMatrix9// type length
        = buildSimilarityMatrix(listC, listE);
        float[][] aSimilarityMatrix10// solubility length
        = buildSimilarityMatrix(listD, listE);

        //add one at a time; each pair must score below 1
        // li= 1 select
        for (int i = 0; i < sizeA; i++) {
            if(!this.progress.getContinueSearch()) break;

            // Unlike the triple and quadruple searches, only complete quintuples are kept, and no
            // partial groups or instance lists are involved.
            aTqIndexArr[0] = i;

            //li = 2 select
            for (int j = 0; j < sizeB; j++) {
                aTqIndexArr[1] = j;
                // Each pair test must pass before the next loop runs. A failing i-j pair skips
                // every k, L and m under it, which prunes most of the
                // sizeA*sizeB*sizeC*sizeD*sizeE combinations.
                aSimilarity1 = this.distanceScale * aSimilarityMatrix1[i][j];
                aSimilarity1 = aSimilarity1 * aSimilarity1;
                if (aSimilarity1 < 1.0f) {
                    //li = 3
                    for (int k = 0; k < sizeC; k++) {
                        aTqIndexArr[2] = k;
                        // aSimilarity4 is hybrid-type and aSimilarity6 is library-type; both must
                        // pass before list D is entered.
                        aSimilarity4 = this.distanceScale * aSimilarityMatrix5[j][k];
                        aSimilarity4 = aSimilarity4 * aSimilarity4;
                        if (aSimilarity4 < 1.0f) {
                            aSimilarity6 = this.distanceScale * aSimilarityMatrix2[i][k];
                            aSimilarity6 = aSimilarity6 * aSimilarity6;
                            if (aSimilarity6 < 1.0f) {
                                //li = 4
                                for (int L = 0; L < sizeD; L++) {
                                    aTqIndexArr[3] = L;
                                    // Probe L is checked against library i, hybrid j and type k,
                                    // in that order, before list E is entered.
                                    aSimilarity7 = this.distanceScale * aSimilarityMatrix3[i][L];
                                    aSimilarity7 = aSimilarity7 * aSimilarity7;
                                    if (aSimilarity7 < 1.0f) {
                                        aSimilarity5 = this.distanceScale * aSimilarityMatrix6[j][L]; 
                                        aSimilarity5 = aSimilarity5 * aSimilarity5;
                                        if (aSimilarity5 < 1.0f) {
                                            aSimilarity3 = this.distanceScale * aSimilarityMatrix8[k][L]; 
                                            aSimilarity3 = aSimilarity3 * aSimilarity3;
                                            if (aSimilarity3 < 1.0f) {
                                                //li = 5
                                                for (int m = 0; m < sizeE; m++) {
                                                    aTqIndexArr[4] = m;
                                                    // Probe m is checked against all four earlier
                                                    // probes; only when all ten pair scores are below 1
                                                    // is the quintuple scored.
                                                    aSimilarity8 = this.distanceScale * aSimilarityMatrix4[i][m]; 
                                                    aSimilarity8 = aSimilarity8 * aSimilarity8;
                                                    if (aSimilarity8 < 1.0f) {
                                                        aSimilarity2 = this.distanceScale * aSimilarityMatrix7[j][m]; 
                                                        aSimilarity2 = aSimilarity2 * aSimilarity2;
                                                        if (aSimilarity2 < 1.0f) {
                                                            aSimilarity10 = this.distanceScale * aSimilarityMatrix9[k][m]; 
                                                            aSimilarity10 = aSimilarity10 * aSimilarity10;
                                                            if (aSimilarity10 < 1.0f) {
                                                                aSimilarity9 = this.distanceScale * aSimilarityMatrix10[L][m]; 
                                                                aSimilarity9 = aSimilarity9 * aSimilarity9;
                                                                if (aSimilarity9 < 1.0f) {
                                                                    // The raw score is the sum of all ten squared pair
                                                                    // scores, each below 1, so it stays under 10.
                                                                    aSimilaritySum = aSimilarity1 + aSimilarity6
                                                                    + aSimilarity7 + aSimilarity8 + aSimilarity4
                                                                    + aSimilarity5 + aSimilarity2 + aSimilarity3
                                                                    + aSimilarity10 + aSimilarity9;
                                                                    // Counts quintuples that passed every test; the
                                                                    // count is printed after the search.
                                                                    aCounter++;
                                                                    float aDemeritFactor = computeDemerit(aSimilaritySum, aTqIndexArr);
                                                                    addGroup(aTqIndexArr, aDemeritFactor);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Prints run totals to standard output, followed by the current contents of the result
        // set.
        System.out.println("  aCounter  " + aCounter);
        System.out.println("  itsTaqManSet  " + this.taqManSet);
    }

    /**
     * @param ObservedExpressionType Temporary holder for probes within categories
     */
    public void searchMultiplex(List[] ObservedExpressionType) {
        // aMatrixCount sums 0 through n-1, which is the number of list pairs n(n-1)/2; for
        // example, 5 lists give 10.
        int aDistanceCount = ObservedExpressionType.length;
        int aMatrixCount = 0;
        for (int i = 0; i < ObservedExpressionType.length; i++) {
            aMatrixCount = aMatrixCount + i;
        }
        // Example: 5 lists give demeritWeight 0.0999 and squaredWeight 0.1998, the values
        // searchQuintuples uses. With a single list the pair count is 0 and the float division is
        // infinite.
        this.demeritWeight = 0.999f / aMatrixCount;
        this.squaredWeight = 0.999f / aDistanceCount;

        this.dimensionWeights = new float[aDistanceCount];
        for (int i = 0; i < this.dimensionWeights.length; i++) {
            // Every list must be non-null. An empty list only makes its weight infinite; it does
            // not throw.
            this.dimensionWeights[i] = 0.999f / ObservedExpressionType[i].size();
        }

        //tq groups evaluated in this round
        List aCurrentTqGroupList = new ArrayList();
        //groups built in this round
        List aNewTqGroupList = new ArrayList();

        // Create first round of groups 
        for (int rowIndex = 0; rowIndex < ObservedExpressionType[0].size(); rowIndex++) {
            if(!this.progress.getContinueSearch()) break;
            int[] newIndexArr = new int[0];

            // Seeds one group per probe of the first list, built from an empty index array, row
            // index rowIndex and demerit 0.
            aCurrentTqGroupList.add(new TaqManMultiplexGroup(newIndexArr, rowIndex, 0f));
        }

        int aCounter = 0;
        // Each round k tests every probe of list k against the groups built from lists 0 through
        // k-1.
        for(int k=1;k<ObservedExpressionType.length;k++) 
        {
            if(!this.progress.getContinueSearch()) break;           
          List aThisTypeList=ObservedExpressionType[k];
          aNewTqGroupList=new ArrayList();

          if(k>3)//keep at most the first 500 groups
          {
              // From the fifth list on, only the first 500 current groups are extended. subList
              // returns a view, so the clear() at the end of the round also empties those entries
              // of the backing list.
              aCurrentTqGroupList=aCurrentTqGroupList.subList(0,Math.min(500,aCurrentTqGroupList.size()));
          }
          //take one probe at a time
          for(int i=0;i<aThisTypeList.size();i++)
          {
              if(!this.progress.getContinueSearch()) break;
              // The bases are read once per probe and reused against every current group.
              String theseBases=((TaqMan)aThisTypeList.get(i)).getBases();

              //attempt and check each group with this oligo
              for(Iterator it=aCurrentTqGroupList.iterator();it.hasNext();)
              {
                  
                  TaqManMultiplexGroup aTqGrp=(TaqManMultiplexGroup)it.next();

                  // Position j of the index array is an index into list j, which is how each
                  // member's bases are looked up below.
                  int[] aTqIndexArr=aTqGrp.getTaqManIndexArr();
                  if(aCurrentTqGroupList.size()==10)
                  {
                      System.out.println("aTqIndexArr.length == "+aTqIndexArr.length);
                  }
                  float aSimilarity;
                  // run through the tq's and check potential TQ's against the new TQ
                  float previousDemerit=aTqGrp.getDemerit();
                  // Starts true and turns false on the first member whose squared scaled score
                  // reaches 1.
                  boolean keepThis=true;

                  for (int j = 0; j < aTqIndexArr.length; j++) {
                      // Unlike the fixed-size searches, scores are computed here per comparison
                      // and not taken from a matrix.
                      String oligo1Bases = ((TaqMan) ObservedExpressionType[j].get(aTqIndexArr[j])).getBases();
                      float af_ssoligoEnergy = sequenceAligner.minScore(theseBases, oligo1Bases);
                      aSimilarity = this.distanceScale * af_ssoligoEnergy;
                      aSimilarity = aSimilarity * aSimilarity;
                      aCounter++;
                      //if false, one demerit score is greater than one, then
                      //this probe should not be added to the set
                      if (aSimilarity < 1f) //only in cases where the new demerit < 1.0f, can probe be added to this group
                      {
                          // The group's running demerit is the sum of squared scores for every
                          // pair accepted so far, including those from earlier rounds.
                          previousDemerit+=aSimilarity;
                      }
                      else
                      {
                          // break skips the remaining members, since one conflict is enough to
                          // reject the probe for this group.
                          keepThis=false; //set to false, as above
                          break;
                      }
                  }
                  if (keepThis) {
                      
                          // The index array is cloned so the new group does not share it with the
                          // group it extends.
                          TaqManMultiplexGroup aNewTqGrp = new TaqManMultiplexGroup((int[])aTqIndexArr.clone(), i, previousDemerit);
                          if (aCurrentTqGroupList.size() == 10) {
                              aNewTqGroupList.add(aNewTqGrp);
                          }

                  }
              }
             
          }
          //before moving to the next round, purge the list
          aCurrentTqGroupList.clear();
          // The new list becomes the input of the next round. After a cancellation, whatever was
          // built in the interrupted round is carried forward.
          aCurrentTqGroupList=new ArrayList(aNewTqGroupList);
          aNewTqGroupList.clear();  
      }
        //For the last round, just take the final list
        for(Iterator it=aCurrentTqGroupList.iterator();it.hasNext();)
        {
            TaqManMultiplexGroup aTqGrp=(TaqManMultiplexGroup)it.next();
            // Only the groups left after the final round reach computeDemerit and taqManSet.
            float aDemeritFactor = computeDemerit(aTqGrp.getDemerit(),aTqGrp.getTaqManIndexArr());
            addGroup(aTqGrp.getTaqManIndexArr(), aDemeritFactor);
        }
    }

    /**
     * purpose: Compute demerit based on the similarity score, geometric sample, and weighting factors
     * 
     * @param aXsquared
     * @param aTqIA universal probe indices
     */
    private float computeDemerit(float aXsquared, int aTqIA[]) {
        // aXsquared is the raw sum of squared pair scores for the group; aMSX collects the squared
        // scaled indices.
        float aMSX = 0f;
        float aGeometricSample = 0f;

        for (int iCubedIndex = 0; iCubedIndex < aTqIA.length; iCubedIndex++) {
            // Positions marked -1 by the partial searches add nothing, so a partial group is
            // judged only on its filled positions.
            if (aTqIA[iCubedIndex] != -1) {

                // Index times 0.999 / listSize maps a position into [0, 1), so later entries in a
                // list add a larger penalty.
                float aDFXj = aTqIA[iCubedIndex] * this.dimensionWeights[iCubedIndex];

                aMSX += (aDFXj * aDFXj);
            } else {
                continue;
            }
        }
        // The index penalty and the weighted score are each squared before being added, so neither
        // can go negative.
        aGeometricSample = this.squaredWeight * aMSX;

        aGeometricSample = aGeometricSample * aGeometricSample;
        float aDemeritScore = this.demeritWeight * aXsquared;

        // Example: lists of 10 and 20 with indices {3, 4} and score 0.25 under pair weights give
        // aMSX 0.1297 and index term 0.0042. The score term is 0.2498 squared, 0.0624, for a total
        // of about 0.0666.
        return aGeometricSample + aDemeritScore * aDemeritScore;
    }

    /**
     * purpose: Create a similarity score (interference) matrix
     * 
     * @param aMainIL
     * @param aXtraIL
     */
    private float[][] buildSimilarityMatrix(List aMainIL, List aXtraIL) {
        // Row i holds the minScore of probe i of aMainIL against every probe of aXtraIL. Elements
        // of both lists must be Probe instances, or the casts throw.
        String aHybridSeq = "";
        String aLibrarySeq = "";

        int mainIL_size = aMainIL.size();
        int xtraIL_size = aXtraIL.size();
        float[][] af2_Distances = new float[mainIL_size][xtraIL_size];

        for (int i = 0; i < mainIL_size; i++) {
            // Rows not reached before cancellation stay 0f, which would read as zero interference.
            // The callers also check the progress flag and stop at their first row.
            if(!this.progress.getContinueSearch()) break;
            aLibrarySeq = ((Probe)aMainIL.get(i)).getBases();

            for (int j = 0; j < xtraIL_size; j++) {
                aHybridSeq = ((Probe)aXtraIL.get(j)).getBases();

                // minScore takes the main sequence first; searchMultiplex calls it with its own
                // argument order.
                float af_ssoligoEnergy = this.sequenceAligner.minScore(aLibrarySeq, aHybridSeq);
                af2_Distances[i][j] = af_ssoligoEnergy;
            }
        }
        return af2_Distances;
    }

    /**
     * purpose: Builds a text description of a group's indices and score; the text is not used
     * 
     * @param aTqIA
     * @param aSim
     */
    private static void describeGroup(int[] aTqIA, float aSim) {
        String aTqTags = "";
        for (int i = 0; i < aTqIA.length; i++) {
            aTqTags = aTqTags + aTqIA[i] + " ";
        }
        aTqTags = aTqTags + aSim;
    }

    /**
     * purpose: Walks the matrix without checking anything
     * 
     * @param aDistanceMatrix
     */
    private static void validateMatrix(float[][] aDistanceMatrix) {
        for (int i = 0; i < aDistanceMatrix.length; i++) {
            int aRowSize = aDistanceMatrix[0].length;
            for (int j = 0; j < aRowSize; j++) {
            }
        }
    }

    /**
     * Fills sample sequence lists; no search is run.
     * 
     * @param st_args
     */
    public static void main(String[] st_args) {
        List aLibrary = new ArrayList();
        List aHybrid = new ArrayList();
        List aType = new ArrayList();
        List aSolubility = new ArrayList();

        String[] a_sLibrary = { "AGCTTGCAAATGATGTAGTCAC", "AGCTTGCAAATTATGTAGTCAC", "CAGCTTGCAAATGATGTAGTCA", "CAGCTTGCAAATTATGTAGTCA",
                "GCTTGCAAATGATGTAGTCACT", "GCTTGCAAATTATGTAGTCACT", "CAGCTTGCAAATGATGTAGTCACT", "CAGCTTGCAAATTATGTAGTCACT",
                "GCTTGCAAATGATGTAGTCACTG", "GCTTGCAAATTATGTAGTCACTG", "CAGCTTGCAAATGATGTAGTCAC", "CAGCTTGCAAATTATGTAGTCAC",
                "AGCTTGCAAATGATGTAGTCA", "AGCTTGCAAATTATGTAGTCA", "AGCTTGCAAATGATGTAGTCACTG", "AGCTTGCAAATTATGTAGTCACTG",
                "ACAGCTTGCAAATGATGTAGTCAC", "ACAGCTTGCAAATTATGTAGTCAC", "AGCTTGCAAATGATGTAGTCACTGA", "AGCTTGCAAATTATGTAGTCACTGA",
                "CTTGCAAATGATGTAGTCACTGA", "CTTGCAAATTATGTAGTCACTGA", "ACAGCTTGCAAATGATGTAGTC", "ACAGCTTGCAAATTATGTAGTC",
                "ACAGCTTGCAAATGATGTAGTCA", "ACAGCTTGCAAATTATGTAGTCA", "CAGCTTGCAAATGATGTAGTC", "CAGCTTGCAAATTATGTAGTC",
                "AACAGCTTGCAAATGATGTAGTCA", "AACAGCTTGCAAATTATGTAGTCA", "GCTTGCAAATGATGTAGTCACTGA", "GCTTGCAAATTATGTAGTCACTGA",
                "GCTTGCAAATGATGTAGTCACTGAA", "GCTTGCAAATTATGTAGTCACTGAA", "AACAGCTTGCAAATGATGTAGTCAC", "AACAGCTTGCAAATTATGTAGTCAC",
                "AGCTTGCAAATGATGTAGTCACTGAA", "AGCTTGCAAATTATGTAGTCACTGAA" };

        String[] a_sHybrid = { "GCATTAGCTAGTTGGTGAGGTAATGG", "GCATTAGCTAGTTGGTGAGGTAATGG", "GCGCATTAGCTAGTTGGTGAGGTAAT", "GCGCATTAGCTAGTTGGTGAGGTAAT",
                "GCGCATTAGCTAGTTGGTGAGGTAATGG", "GCGCATTAGCTAGTTGGTGAGGTAATGG", "GCGCATTAGCTAGTTGGTGAGGTAATG", "GCGCATTAGCTAGTTGGTGAGGTAATG",
                "CGCATTAGCTAGTTGGTGAGGTAATGGC", "CGCATTAGCTAGTTGGTGAGGTAATGGC", "CGCATTAGCTAGTTGGTGAGGTAAT", "CGCATTAGCTAGTTGGTGAGGTAAT",
                "GCATTAGCTAGTTGGTGAGGTAATG", "GCATTAGCTAGTTGGTGAGGTAATG", "CGCATTAGCTAGTTGGTGAGGTAA", "CGCATTAGCTAGTTGGTGAGGTAA",
                "GGCGCATTAGCTAGTTGGTGAGGTAATG", "GGCGCATTAGCTAGTTGGTGAGGTAATG", "CGCATTAGCTAGTTGGTGAGGTAATGGCT", "CGCATTAGCTAGTTGGTGAGGTAATGGCT",
                "CATTAGCTAGTTGGTGAGGTAATGGCT", "CATTAGCTAGTTGGTGAGGTAATGGCT", "GGCGCATTAGCTAGTTGGTGAGGTAATGG", "GGCGCATTAGCTAGTTGGTGAGGTAATGG",
                "GCATTAGCTAGTTGGTGAGGTAATGGCT", "GCATTAGCTAGTTGGTGAGGTAATGGCT", "CATTAGCTAGTTGGTGAGGTAATGGC", "CATTAGCTAGTTGGTGAGGTAATGGC",
                "GCGCATTAGCTAGTTGGTGAGGTAA", "GCGCATTAGCTAGTTGGTGAGGTAA", "GCGCATTAGCTAGTTGGTGAGGTA", "GCGCATTAGCTAGTTGGTGAGGTA",
                "GGCGCATTAGCTAGTTGGTGAGGTAA", "GGCGCATTAGCTAGTTGGTGAGGTAA", "GGCGCATTAGCTAGTTGGTGAGGTAAT", "GGCGCATTAGCTAGTTGGTGAGGTAAT",
                "ATTAGCTAGTTGGTGAGGTAATGGC", "ATTAGCTAGTTGGTGAGGTAATGGC", "CGCATTAGCTAGTTGGTGAGGT", "CGCATTAGCTAGTTGGTGAGGT",
                "CGCATTAGCTAGTTGGTGAGGTA", "CGCATTAGCTAGTTGGTGAGGTA", "CGGCGCATTAGCTAGTTGGTGAGGTAAT", "CGGCGCATTAGCTAGTTGGTGAGGTAAT",
                "CGCATTAGCTAGTTGGTGAGGTAATGGCTC", "CGCATTAGCTAGTTGGTGAGGTAATGGCTC", };

        String[] a_sType = { "CCGCCCGCCGCTTCTGTCCGAG", "AGCATCTCTCGGGAGCCGCAAGGC", "AATGCACCCTCCTTCCACCTGGCC", "AGCGTCGGGTCCCAGAGCCGGG",
                "AGCGTGCATCCCTGTGCCCCAGTG", "TGAGTGGAGAAGCACACACGAGGC", "CCCGCGAGGCGCATCCTGACCG", "AGTCGTCCTGCCTAAGCTTCCCCA ",
                "ACGCACAGGAGAAGCCGCACAGCC", "GAGCCTGGACAGCGGTGGACACGG", "TCGCAGGTGAGGCAGCCAGCAGTG", "CTCCTCCTTCCAGCTCCGCCGCAG",
                "AAGAGGGAGTGGGCAGGCGGAGGG", "GGGAAGAGGGCAGCACGCAGCAGG", "CTAAGCGGCGGGAGGGCAAGCAGC", "GGGTGACGAGGGAGGCAGGGAGGC",
                "GCTCGCCCGCCTCGTCTCCCAC", "GGTCCAGCCATCCCAGGTCGGTGC", "AGTGGGCAAAGGGAGGCAGCGGG", "TGCTCACCGCCTCGCTCACCATCT",
                "TGATTGCCGCCGTGGACACAGACT", "CGGGAGCGGCTGTTGGGCTGGAT", "AGGGTGGTTGGGACGGCCTCCTCT", "AAACTGGTGCTCAAGGCCCTGTGC",
                "TGGACGGGTCCGGGGAGCAGCC", "TCTGACGGCAACTTCAACTGGGGC", "GGCCCACCAGCTCTGAGCAGATCA", "GACCGTGACCATCTTTGTGGCGGG",
                "GCACTTTGGGAGGCTGAGGCGGGT", "TGAGGAGGTCTGGTGAGGCAGCGG", "TGGTGGAGGGTCGCAGGAGCAGC", "AGCCCGTCTAGCCGCACCCTCCAG",
                "CTCTGCCCACGCCCTCCGCCCG", "CCCGCCCACCTGGATGTCCTGCTT", "CCCGCCAAGTAGCCCGAGAGAGCA", "GCTGTGTGAGGCGGGTGAGGAGGA",
                "GAGGCGGAGGTTGCAGTGACAGCG", "CCCAACAGCCCTCCCAGCCGTG", "GCTCACCATCAACGAGGCTGCTGC", "GGGCAGAGGCACAGACAGAGGCG",
                "GAGGAGAAGAGGAGGCTGGCTCGC", "CAGAAGTGCGGACAGAGAGGCGGG", "CGGTGGTGGGTTGCAGAGGCGGG", "CCCAAGCCCGCCCTGCACAGCC",
                "GACTCTCCTGGCTGCCCTCCCTCC", "CCTGAGTATGGGCAACGGGCGTCC", "CCCGTCTCGCCTCTCCCAGTCTCT", "CGGCTCGACAGGAACCTCTGGGGC",
                "GGCGGGCTTGAATTCCTGTCCTGT", "TGTCCCTTCCTGGCTCTTGGCAGT", "TGGGAGAGCAGCAACCGACGACTT", "TGGGTTTGCGGCTGCTGAGCGAAA" };

        String[] a_sSolubility = { "TGGTGGTAGCAGCGGCGGCAGC", "GTTAGGAGCGAGCGGCGGCGGTG", "GGTGGCGGTGGCGGTGGCAGAT", "CCGAACGCTGGAGCCGCTGAGGT",
                "ACCACGGATCGCCTCTCGGATGCC", "CCCACGACCCAGCCTCATACCGCA", "CCCAGGGAGCACAGCAGCCGCC", "CCCATGCTCCCGCCCTCTCCTCCC",
                "CCGCCTCCCTGGGTGACGCTACA", "GCTCACACCGCCGCCCACGCCC", "GTGGGTTCGGCGTCCTCCTTCTGG", "CCTCCACCACAACGTGCAGCTCGG",
                "AGGCTGGTGGAGTTCCCTGGCTGG", "CCGAAGCTCGCTGGTTGCCGCC", "CCCAGGCAGGAACCCGTGGAGACC", "CGCAGCAGGAAGCACTCTGGAGGG",
                "GGGGAGGGGAGGGGAGCGAGGTTG", "ACCCCACCGCCCACCTCTCCCC", "AGGGGCAGGGGCGGCGAATCAGA", "CGGCGGCGGCAGCTCGGGAGTG",
                "TGCTCCGAATCTCCTCGCCACTGC", "CGGCAGGCAGCAATGGGGACAGC", "GGAAGCAACAAGTCCAGCGTGCCG", "CCTTCGCAGGCAGCAGTAGACAGC",
                "GCAACGCACGCCTTCCGGGTTCCC", "GGAGTGGGGAGCCTGGCGGGAGAG", "CCTGCCACACACGAGAGGGAAGGG", "AGGAGGGGACGAGGGATTCACCGC",
                "GCTTCCACTGCCTCTGCCTTTCCC", "CCTTCGGCTGGGCTTTGTCTGTCC", "TGCCTTCACAGCCAGCTCCACGAA", "AGCGGTGTAGAAGCGGCACTGAGT",
                "TCGGCCATGACTGCGGAGCTGC", "GGTTCCTGGCTGCCTGCCTCTTGC", "GGTGATGCTGAGCCCTGCCATGC", "ACCGAGATGGGTCTGAAGCAGGGC",
                "GCGGCAGACGGCCACGGCTCGA", "GCGATCCTCTCCTTCGTCAGGTGC", "AGAGGGGAGTGCTGCCAACAAGGA", "TCAGTCCCTTGGGCAGCCAGAGAA",
                "TGCCTACCAGAGCAATGCTGCCCT", "GCCTCTTCTCATGGGGTTCGCTGC", "CCGATCAGACCCCAACCATGCTGC", "AACCCCGACAGAGCTGGCTCAAGT",
                "GCAGAGGCAGCCCCAACTGAATCA", "GCTCCTGGATTGGCTAGAGGACGC", "TGCAAACACAGCCCGTGCCTATGA", "CCCGCTCCCGGACATGCTGAAAT",
                "AAATATGGCTCAGGCCCAGCTCGG", "CCGGCAACTTTGTCCACGGACACA", "GCTTACGAAGGCGGCTTTGGCAAG", "CGGTGGTCGGTTCATCTCGAAGCG", };

        // Sets how many times each sequence array is copied into its list; at 1 each list receives
        // its array exactly once.
        int aQtubleSize = 1;
        for (int i = 0; i < aQtubleSize; i++) {
            for (int j = 0; j < a_sLibrary.length; j++)
                aLibrary.add(a_sLibrary[j]);
        }
        for (int i = 0; i < aQtubleSize; i++) {
            for (int j = 0; j < a_sHybrid.length; j++)
                aHybrid.add(a_sHybrid[j]);
        }
        for (int i = 0; i < aQtubleSize; i++) {
            for (int j = 0; j < a_sType.length; j++)
                aType.add(a_sType[j]);
        }
        for (int i = 0; i < aQtubleSize; i++) {
            for (int j = 0; j < a_sSolubility.length; j++)
                aSolubility.add(a_sSolubility[j]);
        }
    }

    /**
     * @return Returns the indexBuffer.
     */
    public int[] getIndexBuffer() {
        // Returns the field's own array, so writes through the returned reference change it.
        return this.indexBuffer;
    }

    //holder variables
    private int [] indexBuffer=new int[2];

    /**
     * Purpose: Bins partial TaqManGroups by filled positions and filters them for later analysis
     * @param partialGroup
     * @return Returns resultGroups
     */
    public List filterGroups(List partialGroup)
    {
        
        // Groups are binned by how many positions are filled, meaning not -1. Groups with any
        // other count (0, 1, 5 or more) are dropped.
        List fourGroups=new ArrayList();
        List threeGroups=new ArrayList();
        List twoGroups=new ArrayList();
        List resultGroups=new ArrayList();
        
        int kount=0;
        int l,k;k=5;
        int countme;
        //1.sort partialGroup into 2,3,4
        for(int i=0;i<partialGroup.size();i++)
        {
            countme=0;
            TaqManGroup aGroup=(TaqManGroup)partialGroup.get(i);
            int[] aRefArray=aGroup.getTaqManIndexArr();
            for(int j=0;j<aRefArray.length;j++)
            {//count the valid entry
                // The -1 marker is the one the triple and quadruple searches write into
                // bTqIndexArr.
                if(aRefArray[j]!=-1) countme++;
            };
            // Only fill counts 2, 3 and 4 are kept; the default branch discards the rest.
            switch(countme)
            {
                //bins
                case 2:
                    twoGroups.add(aGroup);
                    break;
                case 3:
                    threeGroups.add(aGroup);
                    break;
                case 4:
                    fourGroups.add(aGroup);
                    break;
                default:
                    break;
            }
        }
        
        boolean keepThis;
        
        //Look for longer sets to evaluate, and return four set.
        if(fourGroups.size()>50)
        {
            TaqManGroup theProbe;
            //keep only groups whose filled positions match those of the first group
            kount=0;
            l=0;
            // Priority is more than 50 four-filled groups, then more than 50 three-filled, then
            // any two-filled. Only the first bin that qualifies is filtered and returned.
            resultGroups.addAll(fourGroups);
            // The first group of the bin fixes the fill pattern. It is never compared with itself,
            // so it is always kept.
            TaqManGroup thisGroup=(TaqManGroup)fourGroups.get(0);
            int[] aRefArray=thisGroup.getTaqManIndexArr();
            for(int m=1;m<fourGroups.size();m++)
            {
                l++;
                keepThis=true;
                theProbe=(TaqManGroup)fourGroups.get(m);
                int[]nowArray=theProbe.getTaqManIndexArr();
                // A group is kept only if it is filled and empty in exactly the same positions as
                // the reference. Example: with reference {3, -1, 7}, {5, -1, 2} is kept and {4, 6,
                // -1} is removed. Arrays must be at least as long as the reference array.
                for(int n=0;n<aRefArray.length;n++)
                {//if a group from input list has component that does not match any component specified,
                    //i.e. the nth compoent, has not matched any of the possibile n compoents
                    if(aRefArray[n]!=-1)
                    {
                        if(nowArray[n]==-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                        keepThis=true;
                    }
                    else if(aRefArray[n]==-1)
                    {
                        if (nowArray[n]!=-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                        keepThis=true;
                    }
                }
                if(!keepThis)
                {
                    // List.remove drops the first element equal to this group under TaqManGroup's
                    // equals.
                    resultGroups.remove(theProbe);
                    kount++;
                }
                else 
                    kount--;
            }
        }
        //Look for shorter sets, if there wasn't a set of proper length.
        else if(threeGroups.size()>50)
        {
            TaqManGroup theProbe;
            //keep only groups whose filled positions match those of the first group
            kount=0;
            l=0;
            // Same pattern filter as for the four-filled bin; the printed label refers to the
            // three-filled bin.
            resultGroups.addAll(threeGroups);
            TaqManGroup thisGroup=(TaqManGroup)threeGroups.get(0);
            int[] aRefArray=thisGroup.getTaqManIndexArr();
            System.out.println("aFourTaqIndexList == "+threeGroups.size());
            for(int m=1;m<threeGroups.size();m++)
            {
                l++;
                keepThis=true;
                theProbe=(TaqManGroup)threeGroups.get(m);
                int[]nowArray=theProbe.getTaqManIndexArr();
                for(int n=0;n<aRefArray.length;n++)
                {//if a group from input list has component that does not match any component specified,
                //i.e. the nth compoent, has not matched any of the possibile n compoents
                    if(aRefArray[n]!=-1)
                    {
                        if(nowArray[n]==-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                            keepThis=true;
                    }
                    else if(aRefArray[n]==-1)
                    {
                        if (nowArray[n]!=-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                            keepThis=true;
                    }
                }
                if(!keepThis)
                {
                    resultGroups.remove(theProbe);
                    kount++;
                }
                else 
                    kount--;
            }
        }
        else if (twoGroups.size()!=0)
        {
            TaqManGroup theProbe;
            //keep only groups whose filled positions match those of the first group
            kount=0;
            
            l=0;
            // Any non-empty two-filled bin qualifies here; no size above 50 is required.
            resultGroups.addAll(twoGroups);
            TaqManGroup thisGroup=(TaqManGroup)twoGroups.get(0);
            int[] aRefArray=thisGroup.getTaqManIndexArr();
            
            System.out.println("aTwoTaqIndexList == "+twoGroups.size());
            for(int m=1;m<twoGroups.size();m++)
            {
                l++;
                keepThis=true;
                theProbe=(TaqManGroup)twoGroups.get(m);
                int[]nowArray=theProbe.getTaqManIndexArr();           
                for(int n=0;n<aRefArray.length;n++)
                {//if a group from input list has component that does not match any component specified,
                //i.e. the nth compoent, has not matched any of the possibile n compoents
                    if(aRefArray[n]!=-1)
                    {
                        if(nowArray[n]==-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                            keepThis=true;
                    }
                    else if(aRefArray[n]==-1)
                    {
                        if (nowArray[n]!=-1)
                        {
                            keepThis=false;
                            break;
                        }
                        else
                            keepThis=true;
                    }
                }
                if(!keepThis)
                {
                    resultGroups.remove(theProbe);
                    kount++;
                }
                else 
                    kount--;
            }
        }
        // Empty when no bin qualified, for example with 50 or fewer four- and three-filled groups
        // and no two-filled ones.
        return resultGroups;
    }
}
