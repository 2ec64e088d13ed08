/*
 * Finds nested PCR primer pairs by running one or two PrimerPairSearch passes over the same
 * sequence and settings. findNestedPairs picks the mode: search type 3 runs an inner-pair search,
 * then an outer-pair search with the shared params object temporarily switched to the outer
 * values, then links each outer pair to the inner pairs it encloses. Any other type runs a single
 * search. Callers construct, call findNestedPairs, then read getNestedPairs and getMessage;
 * message is overwritten by every search run.
 */
package com.braderen.common.taggedprimers.search;

import com.braderen.common.general.data.ProgramSettings;
import com.braderen.common.general.data.SequenceAligner;
import com.braderen.common.oligo.search.OligoSearch;
import com.braderen.common.oligo.search.OligoSearchBase;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.GenTaggedPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taggedprimers.data.NestedPrimerPair;
import com.braderen.common.taggedprimers.data.NestedPrimerParameters;
import com.braderen.common.taggedprimers.data.TaggedPrimerParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class is for searching Nested PCR Primer Pair
 */
public class NestedPrimerSearch {
    // Params
    private GenTaggedPrimerParams params;
    private SequenceAligner aligner;
    private ReactionConditions reactionConditions;
    private ProgramSettings sequenceData;
    private String sequenceName;
    private String sequence;
    private List candidates;
    private CDSInfo cdsInfo;

    private List seedPairs;
    private List nestedPairs = null;

    //results
    private String message = "";

    /**
     * Keeps references only; params is the caller's object and is changed, then restored, during a
     * type 3 search.
     */
    public NestedPrimerSearch(SequenceAligner aligner,
                              GenTaggedPrimerParams primerSearchParams,
                              ReactionConditions rc,
                              ProgramSettings sd,
                              String seqName, String sequence,
                              List candidates,
                              CDSInfo info,
                              List seedPairs) {
        this.params = primerSearchParams;
        this.aligner = aligner;
        this.reactionConditions = rc;
        this.sequenceData = sd;
        this.sequenceName = seqName;
        this.sequence = sequence;
        this.candidates = candidates;
        this.cdsInfo = info;
        this.seedPairs = seedPairs;
    }

    /**
     * One OligoSearch is created per call and reused by both passes of a type 3 search.
     */
    public void findNestedPairs() {
        OligoSearch oligoSearch = new OligoSearch();
        // search type 3: inner and outer pairs
        if (params.getTaggedSearchType() == 3) {
            searchInnerOuter(oligoSearch);
        } else {
            nestedPairs = runPrimerSearch(oligoSearch);
        }
    }

    private void searchInnerOuter(OligoSearch oligoSearch) {
        // The caller's alternate count is kept both for restoring and as the limit on how many
        // outer pairs associatePairs links.
        int saveCount = params.getAlternateOligoCount();
        params.setAlternateOligoCount(50);

        // If no inner pairs are found, it returns before nestedPairs is set, so getNestedPairs
        // yields an empty list and message keeps this run's text.
        List innerPairs = runPrimerSearch(oligoSearch);
        if (innerPairs.size() == 0)
            return;
        markPairType(innerPairs, NestedPrimerPair.INNER_PRIMERPAIR);

        //save current params
        boolean useSense = params.isUseSenseTag();
        boolean useAntiSense = params.isUseAntiSenseTag();
        float targetTm = params.getIdealTm();
        float tmTolerance = params.getTmTolerance();

        float targetTa = params.getIdealTa();
        float taTolerance = params.getTaTolrence();

        int minLength = params.getMinLength();
        int maxLength = params.getMaxLength();

        // Overwrites tag, Tm, Ta and length settings in place; the values saved just above are the
        // only copy of the inner settings.
        applyOuterParams();

        // Seed pairs go to the shared search object only here, after the inner pass has already
        // run.
        oligoSearch.setSeedPairs(0, seedPairs);

        // This pass overwrites message, so a failed outer search reports through the outer run's
        // text.
        List outerPairs = runPrimerSearch(oligoSearch);

        //restore saved params
        params.setUseSenseTag(useSense);
        params.setUseAntiSenseTag(useAntiSense);
        params.setIdealTm(targetTm);
        params.setTmTolerance(tmTolerance);

        params.setIdealTa(targetTa);
        params.setTaTolrence(taTolerance);

        params.setMinLength(minLength);
        params.setMaxLength(maxLength);

        // Restored last, after all other fields, so the caller sees its own count again whether or
        // not outer pairs were found.
        params.setAlternateOligoCount(saveCount);

        //If success, mark outer primer pairs and associate them
        if (outerPairs.size() == 0)
            return;
        markPairType(outerPairs, NestedPrimerPair.OUTER_PRIMERPAIR);

        //Associate
        associatePairs(outerPairs, innerPairs, saveCount);
    }

    /**
     * Casts params to TaggedPrimerParameters, so a params object of another type fails with
     * ClassCastException; returns the worker's pair list and keeps its message.
     */
    private List runPrimerSearch(OligoSearchBase oligoSearch) {
        PrimerPairSearch worker = new PrimerPairSearch(aligner,
                (TaggedPrimerParameters) params,
                this.reactionConditions,
                sequenceData,
                sequenceName,
                sequence,
                candidates,
                cdsInfo, oligoSearch);
        worker.searchPrimerPairs();
        message = worker.getMessage();
        return worker.getPrimerPairs();
    }

    /**
     * Creates the empty list lazily so callers never get null, even when a type 3 search returned
     * early.
     */
    public List getNestedPairs() {
        if (nestedPairs == null)
            nestedPairs = new ArrayList();
        return nestedPairs;
    }

    /**
     * Replaces each entry in place, so the list must support set; number 0 is what associatePairs
     * treats as not yet numbered.
     */
    protected void markPairType(List pairs, int type) {
        for (int i = 0; i < pairs.size(); i++) {
            NestedPrimerPair pair = (NestedPrimerPair) new NestedPrimerPair((PrimerPair) pairs.get(i));
            pair.setPrimerPairNo(0);
            pair.setType(type);
            pairs.set(i, pair);
        }
    }

    /**
     * Reads every outer value through a NestedPrimerParameters cast, so type 3 needs params of
     * that type.
     */
    protected void applyOuterParams() {
        params.setUseSenseTag(false);
        params.setUseAntiSenseTag(false);
        params.setIdealTm(((NestedPrimerParameters) params).getOuterPrimerTm());
        params.setTmTolerance(((NestedPrimerParameters) params).getOuterPrimerTmTolerance());

        params.setIdealTa(((NestedPrimerParameters) params).getOuterPrimerTa());
        params.setTaTolrence(((NestedPrimerParameters) params).getOuterPrimerTaTolerance());

        params.setMinLength(((NestedPrimerParameters) params).getOuterPrimerMinLength());
        params.setMaxLength(((NestedPrimerParameters) params).getOuterPrimerMaxLength());
        //need to find a large set
        params.setAlternateOligoCount(1000);
    }

    /**
     * Find inner-outer relationship
     *
     * @param outerPairs
     * @param innerPairs
     */
    protected void associatePairs(List outerPairs, List innerPairs, int saveCnt) {
        // ppNo numbers outer and inner pairs from one counter, so every number is unique across
        // both lists; matchingPairCount counts only outer pairs that found an inner one.
        int ppNo = 0;
        int matchingPairCount = 0;
        for (int i = 0; i < outerPairs.size(); i++) {
            // With saveCnt 5, numbering stops once 6 outer pairs have matches; later outer pairs
            // keep empty lists and are removed by collectAssociated.
            if (matchingPairCount >= (saveCnt + 1))
                break;
            NestedPrimerPair outerPair = (NestedPrimerPair) outerPairs.get(i);

            for (int j = 0; j < innerPairs.size(); j++) {
                NestedPrimerPair innerPair = (NestedPrimerPair) innerPairs.get(j);

                //! Inner start >= outer start and inner end <= outer end
                int outerStart = outerPair.getSensePrimer().getstartPos();
                int innerStart = innerPair.getSensePrimer().getstartPos();

                // Example with outer starts 100 and 400: inner 100/380 is kept, inner 101/399 is
                // skipped as too close at both ends, and inner 90/380 is skipped as outside.
                int outerEnd = outerPair.getAntiSensePrimer().getstartPos();
                int innerEnd = innerPair.getAntiSensePrimer().getstartPos();

                // skip inner pairs whose sense and anti-sense primers both lie within one base of the outer ones
                if (innerStart < outerStart || innerEnd > outerEnd ||
                        (innerStart <= outerStart + 1 && outerEnd <= innerEnd + 1))
                    continue;

                // An outer pair is numbered and counted only on its first match.
                if (outerPair.getPrimerPairNo() == 0) {
                    outerPair.setPrimerPairNo(++ppNo);
                    matchingPairCount++;
                }

                if (innerPair.getPrimerPairNo() == 0) {
                    innerPair.setPrimerPairNo(++ppNo);
                }

                // The selected association is the first partner found; later matches only extend
                // the lists.
                if (outerPair.getSelAssociatedPrimerPair() == 0) {
                    outerPair.setSelAssociatedPrimerPair(innerPair.getPrimerPairNo());
                }

                if (innerPair.getSelAssociatedPrimerPair() == 0) {
                    innerPair.setSelAssociatedPrimerPair(outerPair.getPrimerPairNo());
                }

                outerPair.addAssociatedPrimerPair(innerPair.getPrimerPairNo());
                innerPair.addAssociatedPrimerPair(outerPair.getPrimerPairNo());

                // The inner list is limited as each link is added, and the outer list once after
                // all inner pairs are scanned.
                innerPair.optimizeAssoPrimersList(saveCnt + 1);
            }

            outerPair.optimizeAssoPrimersList(saveCnt + 1);
        }

        //! Search for matching inner pairs
        Set pairNos = new TreeSet();
        // Removes unlinked outer pairs and gathers the numbers they link to, which are inner pair
        // numbers.
        collectAssociated(outerPairs, pairNos);

        // The first remaining outer pair is the default choice, and its selected inner pair is
        // checked below.
        int selInnerAssoNO = -1;
        if (outerPairs.size() > 0) {
            NestedPrimerPair outer = (NestedPrimerPair) outerPairs.get(0);
            outer.setChecked(1);
            selInnerAssoNO = outer.getSelAssociatedPrimerPair();
        }

        //! Pruning unused inner pairs
        for (Iterator iter = innerPairs.iterator(); iter.hasNext(); ) {
            NestedPrimerPair inner = (NestedPrimerPair) iter.next();

            boolean found = false;

            // An inner pair still numbered 0 never matches, since every collected number is at
            // least 1.
            for (int i = 0; i < pairNos.size(); i++) {
                int number = ((Integer) pairNos.toArray()[i]).intValue();
                if (inner.getPrimerPairNo() == number) {
                    found = true;
                }
            }

            if (!found) {
                iter.remove();
                continue;
            }

            //! Nested PCR by default should have outer relationship
            if (inner.getAssociatedPrimerPairList().size() == 0) {
                // An inner pair whose own list is empty is removed even if an outer pair names it.
                iter.remove();
            } else if (inner.getPrimerPairNo() == selInnerAssoNO)  {
                inner.setChecked(1);
            }
        }

        //! finally add all pairs
        nestedPairs = outerPairs;
        // The outer list itself becomes the result, with outer pairs first and kept inner pairs
        // after them.
        nestedPairs.addAll(innerPairs);

        if (nestedPairs.size() == 0)
            message = PrimerBundle.getValue("NO_NESTED_PP_FOUND_MSG");
    }

    //! Collects the associated pair numbers and removes outer pairs without associations.
    private void collectAssociated(List outerPairs, Collection pairNos) {
        // Adds numbers before removing, so an outer pair with an empty list adds nothing and is
        // then dropped.
        Iterator iter = outerPairs.iterator();

        while (iter.hasNext()) {
            NestedPrimerPair outer = (NestedPrimerPair) iter.next();
            Collection c = outer.getAssociatedPrimerPairList();
            int assoSize = c.size();
            pairNos.addAll(c);

            if (assoSize == 0) {
                iter.remove();
            }
        }
    }

    public String getMessage() {
        return message;
    }
}
