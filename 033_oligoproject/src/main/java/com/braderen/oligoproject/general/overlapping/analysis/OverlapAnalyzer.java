/*
 * Finds and describes positional overlaps between oligo features of a multiplex set, which are
 * primers, capture probes or ASPEs depending on the set's type. The constructor turns the first
 * multiplex entry's data into Region features held in items. classifyOverlaps then pairs features
 * on the same sequence and splits the pairs into overlapping and non-overlapping groups. For
 * overlapping groups it asks the type-specific result method for OverlapId details, and moves
 * groups that get none to filteredOverlaps. deduplicateAndSort and groupByMutation read the
 * overlaps list that classifyOverlaps fills, so that call has to come first. Feature labels,
 * accession numbers and sequence lengths come from the FeatureInfoDb supplied by DataManager.
 */
package com.braderen.oligoproject.general.overlapping.analysis;

import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.overlapping.data.AspeFeature;
import com.braderen.oligoproject.general.overlapping.data.CaptureFeature;
import com.braderen.oligoproject.general.overlapping.data.OverlapGroup;
import com.braderen.oligoproject.general.overlapping.data.OverlapId;
import com.braderen.oligoproject.general.overlapping.data.PrimerFeature;
import com.braderen.oligoproject.general.overlapping.data.Region;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.AspeData;
import com.braderen.pp.captureprobe.data.CaptureProbeData;
import com.braderen.pp.multiplexing.data.MultiplexSet;
import com.braderen.pp.multiplexing.data.MultiplexSetEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Holds state for one analysis run: items and type are set once by the constructor, while overlaps
 * and filteredOverlaps are recreated by every classifyOverlaps call, so the results of an earlier
 * run are dropped.
 */
public class OverlapAnalyzer {
    /**
     * Groups whose regions overlap and that got at least one detailed OverlapId.
     * deduplicateAndSort replaces it with a sorted list in which equal groups appear once; it is
     * null before classifyOverlaps.
     */
    private List overlaps;
    /**
     * Groups set aside: pairs whose regions do not overlap (marked unselected) and overlapping
     * pairs for which the detailed check added no OverlapId.
     */
    private List filteredOverlaps;
    private List items; //Contains primers, capture probes or ASPEs, depending on the
    //current multiplexing mode
    private int type; //Tells what type of items are stored in the items list.
    private TopFrame parentFrame;
    /**
     * Multiplex set the analysis runs on; the build methods read only its first entry.
     */
    private MultiplexSet multiplexing;
    /**
     * Values 1 to 4 are matched against MultiplexSet.getType() to choose ASPE or capture-probe
     * handling, and describeMutation reads them as its mode argument.
     */
    public static final int SENSE_ASPE = 1;
    public static final int ANTISENSE_ASPE = 2;
    public static final int SENSE_CAPTURE_PROBE = 3;
    public static final int ANTISENSE_CAPTURE_PROBE = 4;
    /**
     * Values 5, 6 and 8 are passed as the type of OverlapId results: 5 marks a mutation lying
     * inside another feature, while 6 and 8 mark probe and ASPE region overlaps.
     */
    public static final int OVERLAP_RESULT_TYPE = 5;
    public static final int PROBE_OVERLAP_TYPE = 6;
    /**
     * As a multiplex type, either 7 or 9 makes the constructor build primers and makes
     * classifyOverlaps use the primer analysis.
     */
    public static final int PRIMER_OVERLAP_TYPE = 7;
    public static final int ASPE_OVERLAP_TYPE = 8;
    public static final int PRIMER_TYPE = 9;
    /**
     * Indexed by describeMutation: mutation type 2 maps to entry 0, 4 to entry 1, 3 to entry 2 and
     * 5 to entry 3.
     */
    public static final String[] MUTATION_NAMES = {"Sense Wild",
        "Anti-sense Wild",
        "Sense Mutant",
        "Anti-sense Mutant"};
    /**
     * Entry 0 names the capture-probe modes (3 and 4) and entry 1 names the ASPE modes (1 and 2)
     * in describeMutation.
     */
    public static final String[] MODE_NAMES = {"Capture Probe",
        "ASPE"};

    /**
     * Default constructor.
     */
    public OverlapAnalyzer() {
    }

    /**
     * Constructor.
     *
     * @param tFrame the parent frame.
     * @param multiplexing the multiplex set whose type decides which items
     * (ASPEs, capture probes or primers) are built.
     */
    public OverlapAnalyzer(TopFrame tFrame, MultiplexSet multiplexing) {
        parentFrame = tFrame;
        this.multiplexing = multiplexing;

        // The type is read only here, so a later change to the multiplex set's type does not
        // rebuild items or change how classifyOverlaps dispatches.
        type = this.multiplexing.getType();

        //Sense and Anti-sense ASPEs
        if (type == SENSE_ASPE || type == ANTISENSE_ASPE) {
            // The three checks cover separate type values. For any other type, items stays null
            // and findCandidatePairs would throw a NullPointerException when classifyOverlaps
            // runs.
            items = buildAspes(this.multiplexing);
        }

        //Sense and Anti-sense Capture Probes
        if (type == SENSE_CAPTURE_PROBE || type == ANTISENSE_CAPTURE_PROBE) {
            items = buildCaptureProbes(this.multiplexing);
        }

        //Simple Primers
        if (type == PRIMER_OVERLAP_TYPE || type == PRIMER_TYPE) {
            items = buildPrimers(this.multiplexing);
        }
    }

    /**
     * Runs the full pairing pass. Both result lists are recreated first because findCandidatePairs
     * appends to them. Each overlapping group then gets detailed OverlapIds from the method for
     * the item type. A group that ends up with none is moved to filteredOverlaps through the
     * Iterator's remove, which lets the list shrink during the walk without a
     * ConcurrentModificationException.
     */
    public void classifyOverlaps() {
        filteredOverlaps = new ArrayList();
        overlaps = new ArrayList();

        findCandidatePairs();

        if (overlaps.size() > 0) {
            Iterator iter = overlaps.iterator();

            while (iter.hasNext()) {
                OverlapGroup group = (OverlapGroup) iter.next();

                // Passing regionsOverlap does not guarantee a detailed result, because the result
                // methods test their own ranges and mutation positions. Groups that gain nothing
                // join filteredOverlaps.
                if (type == PRIMER_OVERLAP_TYPE || type == PRIMER_TYPE) {
                    group = addPrimerOverlaps(group);
                    if (group.getOverlaps().isEmpty()) {
                        filteredOverlaps.add(group);
                        iter.remove();
                    }
                } else if (type == SENSE_CAPTURE_PROBE || type == ANTISENSE_CAPTURE_PROBE) {
                    group = addCaptureProbeOverlaps(group);
                    if (group.getOverlaps().isEmpty()) {
                        filteredOverlaps.add(group);
                        iter.remove();
                    }
                } else if (type == ANTISENSE_ASPE || type == SENSE_ASPE) {
                    group = addAspeOverlaps(group);
                    if (group.getOverlaps().isEmpty()) {
                        filteredOverlaps.add(group);
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * Collects the overlap lists keyed by group, where keys are compared with OverlapGroup's
     * equals and hashCode. For a first group the value is its own overlaps list, not a copy, so
     * merging a later equal group extends the first group's list directly. The later group's list
     * also receives the merged entries. HashMap.put on an existing key replaces only the value, so
     * the first group object stays the key. This needs overlaps to be filled by classifyOverlaps.
     */
    public Map buildOverlapMap() {
        Iterator iter = overlaps.iterator();
        Map map = new HashMap();
        OverlapGroup group;

        while (iter.hasNext()) {
            group = (OverlapGroup) iter.next();
            group.getGroupId();

            if (map.containsKey(group)) {
                List inner = (List) map.get(group);
                inner.addAll(group.getOverlaps());
                group.getOverlaps().addAll(inner);
                map.put(group, inner);
            } else {
                map.put(group, group.getOverlaps());
            }
        }

        return map;
    }

    /**
     * Rebuilds overlaps so that equal groups appear once and each group's OverlapIds are unique by
     * their equals. A HashSet keeps no insertion order, so the OverlapIds inside a group come back
     * unordered. The groups themselves are sorted by Collections.sort, which needs OverlapGroup to
     * be Comparable.
     */
    public void deduplicateAndSort() {
        Map map = buildOverlapMap();
        Map finalMap = new HashMap();

        Iterator iter = map.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            OverlapGroup group = (OverlapGroup) entry.getKey();
            List orderList = (List) entry.getValue();
            // The set is built before clear() because the map value can be the very list that is
            // cleared next; swapping the two steps would empty both.
            Set orderSet = new HashSet(orderList);
            group.getOverlaps().clear();
            group.getOverlaps().addAll(orderSet);
            finalMap.put(group, orderSet);
        }

        // A fresh list replaces overlaps, so a reference taken earlier through getOverlaps keeps
        // the old, unsorted list.
        overlaps = new ArrayList();
        overlaps.addAll(finalMap.keySet());
        Collections.sort(overlaps);
    }

    /**
     * Indexes the de-duplicated groups by region id. A group is listed under the id of its first
     * region and again under the id of its second, so a lookup by one id finds every group
     * touching that feature. Example: groups (A,B) and (A,C) give A to both groups, B to (A,B) and
     * C to (A,C). Calling deduplicateAndSort first also replaces overlaps as a side effect.
     */
    public Map groupByMutation() {
        deduplicateAndSort();

        Iterator iter = overlaps.iterator();
        String mutation1 = "";
        String mutation2 = "";
        Map map = new HashMap();

        while (iter.hasNext()) {
            OverlapGroup group = (OverlapGroup) iter.next();
            mutation1 = group.getFirst().getId();
            mutation2 = group.getSecond().getId();

            // A group whose two ids are equal is appended twice to the same list, once by each
            // block.
            if (map.containsKey(mutation1)) {
                List list = (List) map.get(mutation1);
                list.add(group);
                map.put(mutation1, list);
            } else {
                List list = new ArrayList();
                list.add(group);
                map.put(mutation1, list);
            }

            if (map.containsKey(mutation2)) {
                List list = (List) map.get(mutation2);
                list.add(group);
                map.put(mutation2, list);
            } else {
                List list = new ArrayList();
                list.add(group);
                map.put(mutation2, list);
            }
        }

        return map;
    }

    /**
     * Visits each unordered pair i<j of items once, so n items give at most n(n-1)/2 groups; for 4
     * items that is 6. It needs items to be set and both result lists to exist, which the
     * constructor and classifyOverlaps provide.
     */
    private void findCandidatePairs() {
        Region first = null; //Primer, capture probe or ASPE feature
        Region second = null; //Primer, capture probe or ASPE feature

        for (int i = 0; i < items.size(); i++) {
            first = (Region) items.get(i);

            for (int j = i + 1; j < items.size(); j++) {
                second = (Region) items.get(j);

                // It is not necessary to check those pairs of two regions whose
                // sequences are not the same.
                if (first.getSequenceIndex() != second.getSequenceIndex()) {
                    continue;
                } else {
                    //skip capture probe and ASPE to itself comparison
                    if ((type == SENSE_CAPTURE_PROBE || type == ANTISENSE_CAPTURE_PROBE || type == SENSE_ASPE || type == ANTISENSE_ASPE)
                            && (first.getId().equals(second.getId())
                            || (first.getStartPos() == 0) || (second.getStartPos() == 0))) {
                        // Besides pairs with the same id, probe and ASPE pairs are also dropped
                        // when either region starts at position 0. Primer pairs are not filtered
                        // this way.
                        continue;
                    }

                    // Pairs rejected by regionsOverlap are still kept, unselected, in
                    // filteredOverlaps, so every compared pair ends up in one of the two lists.
                    OverlapGroup group = new OverlapGroup(first, second);

                    if (!regionsOverlap(first, second)) {
                        group.setSelected(false);
                        filteredOverlaps.add(group);
                    } else {
                        group.setSelected(true);
                        overlaps.add(group);
                    }
                }
            }
        }
    }

    /*
     * This method executes the overlap analysis for primers
     */
    public OverlapGroup addPrimerOverlaps(OverlapGroup group) {
        // Works on the passed group itself, and the returned reference is the same object. Both
        // regions must be PrimerFeature instances or the casts throw ClassCastException; this
        // holds when the constructor built primers.
        OverlapGroup newGroup = group;
        List list = primerOverlapResults((PrimerFeature) newGroup.getFirst(),
                (PrimerFeature) newGroup.getSecond());
        newGroup.getOverlaps().addAll(list);

        return newGroup;
    }

    /*
     * This method executes the overlap analysis for capture probes
     */
    public OverlapGroup addCaptureProbeOverlaps(OverlapGroup group) {
        // Adds the results to the passed group in place. Both regions must be CaptureFeature
        // instances, which holds in the capture-probe modes.
        OverlapGroup newGroup = group;
        CaptureFeature feature1 = (CaptureFeature) newGroup.getFirst();
        CaptureFeature feature2 = (CaptureFeature) newGroup.getSecond();
        List list = captureProbeOverlapResults(feature1, feature2);
        newGroup.getOverlaps().addAll(list);

        // For sense capture probes, the features returned by getPrimer are also compared when both
        // exist, and their results join the same group.
        if (type == SENSE_CAPTURE_PROBE && feature1.getPrimer() != null
                && feature2.getPrimer() != null) {
            list = captureProbeOverlapResults(feature1.getPrimer(),
                    feature2.getPrimer());
            newGroup.getOverlaps().addAll(list);
        }

        return newGroup;
    }

    /*
     * This method executes the overlap analysis for ASPEs
     *
     * @param group The OverlapGroup needed for carrying out the overlap
     * computation.
     * 
     * @return The OverlapGroup with overlaps added to it.
     * 
     * @see OverlapGroup
     * @see AspeFeature
     * 
     */
    public OverlapGroup addAspeOverlaps(OverlapGroup group) {
        // Adds the results to the passed group in place; the casts need AspeFeature regions, which
        // the ASPE modes provide.
        OverlapGroup newGroup = group;
        List list = aspeOverlapResults((AspeFeature) newGroup.getFirst(),
                (AspeFeature) newGroup.getSecond());
        newGroup.getOverlaps().addAll(list);
        return newGroup;
    }

    /*
     * Computes the overlaps of two capture probe features: overlaps of their
     * regions (normal or alternative positions) and mutations of one feature
     * lying inside the region of the other.
     */
    public List captureProbeOverlapResults(CaptureFeature f1, CaptureFeature f2) {
        // Each feature is read in one of two position modes. Alt mode 2 takes the alternative
        // start and end and stores the feature label in alledge; any other mode takes the normal
        // start and end and stores the label in mutationName. Positions that are not read keep -1.
        // Region overlaps are reported as PROBE_OVERLAP_TYPE over the shared range. A mutation
        // position of one feature inside the active range of the other is reported as
        // OVERLAP_RESULT_TYPE over a one-base range.
        List results = new ArrayList();
        boolean f1Alt = false;
        boolean f2Alt = false;
        // describeMutation joins the feature's mutation type with the current mode; for example,
        // type 2 in SENSE_CAPTURE_PROBE mode gives Sense Wild Capture Probe.
        String mutation1 = describeMutation(f1.getMutationType(), this.type);
        String mutation2 = describeMutation(f2.getMutationType(), this.type);
        int start1 = -1;
        int end1 = -1;
        int altStart1 = -1;
        int altEnd1 = -1;
        // Mutation positions are read whatever the mode, since the mutation checks at the end need
        // them.
        int mtMut1 = f1.getMutationPos();

        int start2 = -1;
        int end2 = -1;
        int altStart2 = -1;
        int altEnd2 = -1;
        int mtMut2 = f2.getMutationPos();
        // Each feature lookup uses that feature's own sequence index and feature number, and the
        // SequenceData2 cast expects the stored feature to be of that class.
        FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
        String mutationName1 = "";
        String mutationName2 = "";
        int featureNo = -1;
        String alledge1 = "";
        String alledge2 = "";
        // alt mode 2: the alternative positions are used
        if (f1.getAltMode() == 2) {
            f1Alt = true;
            altStart1 = f1.getAltStart();
            altEnd1 = f1.getAltEnd();

            featureNo = f1.getFeatureNo();
            SequenceData2 sd
                    = (SequenceData2) fiDb.getFeature(
                            f1.getSequenceIndex(), featureNo);
            alledge1 = sd.getLabel();
        }
        if (f2.getAltMode() == 2) {
            f2Alt = true;
            altStart2 = f2.getAltStart();
            altEnd2 = f2.getAltEnd();

            featureNo = f2.getFeatureNo();
            SequenceData2 sd
                    = (SequenceData2) fiDb.getFeature(
                            f2.getSequenceIndex(), featureNo);
            alledge2 = sd.getLabel();
        }
        // The label lookup happens in the branch for the chosen mode, so a feature in alt mode
        // leaves mutationName empty, and its fixedMutLabel below is empty as well.
        if (!f1Alt) {
            start1 = f1.getStart();
            end1 = f1.getEnd();

            featureNo = f1.getFeatureNo();
            SequenceData2 sd
                    = (SequenceData2) fiDb.getFeature(
                            f1.getSequenceIndex(), featureNo);
            mutationName1 = sd.getLabel();
        }
        if (!f2Alt) {
            start2 = f2.getStart();
            end2 = f2.getEnd();

            featureNo = f2.getFeatureNo();
            SequenceData2 sd
                    = (SequenceData2) fiDb.getFeature(
                            f2.getSequenceIndex(), featureNo);
            mutationName2 = sd.getLabel();
        }

        /*---------------------------------------------------------------
         * For the sake of (debugging) readability, the results are 
         * computed only once and assigned to variables holding 
         * informative names established to their meaning
         *---------------------------------------------------------------*/
        String fixedAlleleLabel1 = new StringBuilder
                (" [position ").append(start1).append("-").append(end1).append("]")
                .append(" for mutation ").append(mutationName1).toString();
        String fixedAlleleLabel2 = new StringBuilder
                (" [position ").append(start2).append("-").append(end2).append("]")
                .append(" for mutation ").append(mutationName2).toString();
        String mutAlleleLabel1 = new StringBuilder
                (" [position ").append(altStart1).append("-").append(altEnd1).append("]")
                .append(" for mutation ").append(alledge1).toString();
        String mutAlleleLabel2 = new StringBuilder
                (" [position ").append(altStart2).append("-").append(altEnd2).append("]")
                .append(" for mutation ").append(alledge2).toString();
        // Labels for the mode a feature does not use carry the -1 placeholders. Each branch below
        // appends only the labels of the mode in use; for example, normal range 120-145 gives "
        // [position 120-145] for mutation " followed by the label.
        String fixedMutLabel1 = mutationName1;
        String fixedMutLabel2 = mutationName2;

        // With both normal ranges, the else-if tries both orders of the starts, and the reported
        // range is the intersection. Example: 10-30 and 20-40 take the first branch with end2 40 >
        // 30, giving 20-30; 10-30 and 15-25 give 15-25.
        if (!f1Alt && !f2Alt) {
            if (start1 <= start2 && start2 <= end1) {
                if (end2 <= end1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start2, end2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start2, end1));
                }
            } else if (start2 <= start1 && start1 <= end2) {
                if (end1 <= end2) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start1, end1));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start1, end2));
                }
            }
        }

        // With both alternative ranges, the same intersection logic runs on altStart and altEnd.
        if (f1Alt && f2Alt) {
            if (altStart1 <= altStart2 && altStart2 <= altEnd1) {
                if (altEnd2 <= altEnd1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart2, altEnd2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart2, altEnd1));
                }
            } else if (altStart2 <= altStart1 && altStart1 <= altEnd2) {
                if (altEnd1 <= altEnd2) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart1, altEnd1));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart1, altEnd2));
                }
            }
        }

        // The mixed cases use two independent ifs rather than else-if, so when the starts coincide
        // both fire. Example: normal 10-30 with alternative 10-20 adds 10-20 from the first block
        // and 10-20 again from the second.
        if (f2Alt && !f1Alt) {
            if (start1 <= altStart2 && altStart2 <= end1) {
                if (altEnd2 <= end1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart2, altEnd2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart2, end1));
                }
            }
            if (altStart2 <= start1 && start1 <= altEnd2) {
                if (end1 <= altEnd2) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start1, end1));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start1, altEnd2));
                }
            }
        }

        // Mirror of the previous case with feature 1 in alternative mode; the first OverlapId
        // argument still describes feature 1.
        if (f1Alt && !f2Alt) {
            if (altStart1 <= start2 && start2 <= altEnd1) {
                if (end2 <= altEnd1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start2, end2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, start2, altEnd1));
                }
            }
            if (start2 <= altStart1 && altStart1 <= end2) {
                if (altEnd1 <= end2) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart1, altEnd1));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            PROBE_OVERLAP_TYPE, altStart1, end2));
                }
            }
        }

        // Mutation checks are independent of the region checks. Only one of the two range checks
        // applies to each feature, so one pair can add up to two entries of this kind on top of a
        // region overlap. Example: probe 1 at 100-125 and probe 2's mutation at 110 add an entry
        // spanning 110-110.
        if (!f1Alt && start1 <= mtMut2 && mtMut2 <= end1) {
            results.add(new OverlapId(
                    new StringBuilder(mutation1)
                    .append(fixedAlleleLabel1).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }
        if (!f2Alt && start2 <= mtMut1 && mtMut1 <= end2) {
            results.add(new OverlapId(
                    new StringBuilder(mutation2)
                    .append(fixedAlleleLabel2).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }

        // Here the alternative range of feature 1 is tested, while the normal range was tested
        // above; exactly one of the two applies to a given feature.
        if (f1Alt && altStart1 <= mtMut2 && mtMut2 <= altEnd1) {
            results.add(new OverlapId(
                    new StringBuilder(mutation1)
                    .append(mutAlleleLabel1).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }
        if (f2Alt && altStart2 <= mtMut1 && mtMut1 <= altEnd2) {
            results.add(new OverlapId(
                    new StringBuilder(mutation2)
                    .append(mutAlleleLabel2).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }

        return results;
    }

    /*
     * Computes the overlaps of two ASPE features: overlaps of their regions
     * (normal or alternative positions) and mutations of one feature lying
     * inside the region of the other.
     */
    public List aspeOverlapResults(AspeFeature f1, AspeFeature f2) {
        // Follows the same scheme as captureProbeOverlapResults, but results are tagged
        // ASPE_OVERLAP_TYPE. Each feature's label is read once before the mode is decided, so both
        // the normal and the alternative labels name the feature.
        List results = new ArrayList();
        boolean f1Alt = false;
        boolean f2Alt = false;
        String mutation1 = describeMutation(f1.getMutationType(), this.type);
        String mutation2 = describeMutation(f2.getMutationType(), this.type);
        int start1 = -1;
        int end1 = -1;
        int altStart1 = -1;
        int altEnd1 = -1;
        int mtMut1 = f1.getMutationPos();

        int start2 = -1;
        int end2 = -1;
        int altStart2 = -1;
        int altEnd2 = -1;
        int mtMut2 = f2.getMutationPos();
        FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
        int featureNo = -1;
        String featureLabel1 = "";
        String featureLabel2 = "";
        featureNo = f1.getFeatureNo();
        SequenceData2 sd
                = (SequenceData2) fiDb.getFeature(
                        f1.getSequenceIndex(), featureNo);
        featureLabel1 = sd.getLabel();
        // both features lie on the same sequence
        featureLabel2 = fiDb.getFeature(
                f1.getSequenceIndex(), f2.getFeatureNo()).getLabel();

        // alt mode 2: the alternative positions are used
        if (f1.getAltMode() == 2) {
            f1Alt = true;
            altStart1 = f1.getAltStart();
            altEnd1 = f1.getAltEnd();
        }

        if (f2.getAltMode() == 2) {
            f2Alt = true;
            altStart2 = f2.getAltStart();
            altEnd2 = f2.getAltEnd();
        }

        // Normal positions are read only when the alternative ones are not, so for each feature
        // one start/end pair stays at -1.
        if (!f1Alt) {
            start1 = f1.getStart();
            end1 = f1.getEnd();
        }
        if (!f2Alt) {
            start2 = f2.getStart();
            end2 = f2.getEnd();
        }

        /*---------------------------------------------------------------
         * For the sake of (debugging) readability, the results are 
         * computed only once and assigned to variables holding 
         * informative names established to their meaning
         *---------------------------------------------------------------*/
        String fixedAlleleLabel1 = new StringBuilder
                (" [position ").append(start1).append("-").append(end1).append("]")
                .append(" for mutation ").append(featureLabel1).toString();
        String fixedAlleleLabel2 = new StringBuilder
                (" [position ").append(start2).append("-").append(end2).append("]")
                .append(" for mutation ").append(featureLabel2).toString();
        String mutAlleleLabel1 = new StringBuilder
                (" [position ").append(altStart1).append("-").append(altEnd1).append("]")
                .append(" for mutation ").append(featureLabel1).toString();
        String mutAlleleLabel2 = new StringBuilder
                (" [position ").append(altStart2).append("-").append(altEnd2).append("]")
                .append(" for mutation ").append(featureLabel2).toString();
        String fixedMutLabel1 = featureLabel1;
        String fixedMutLabel2 = featureLabel2;

        // Intersection of both normal ranges. Example: 50-70 and 60-90 take the first branch with
        // end2 90 > 70, giving 60-70.
        if (!f1Alt && !f2Alt) {
            if (start1 <= start2 && start2 <= end1) {
                if (end2 <= end1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start2, end2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start2, end1));
                }
            } else if (start2 <= start1 && start1 <= end2) {
                if (end1 <= end2) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start1, end1));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start1, end2));
                }
            }
        }

        // Same intersection, taken from both alternative ranges.
        if (f1Alt && f2Alt) {
            if (altStart1 <= altStart2 && altStart2 <= altEnd1) {
                if (altEnd2 <= altEnd1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart2, altEnd2));
                } else {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart2, altEnd1));
                }
            } else if (altStart2 <= altStart1 && altStart1 <= altEnd2) {
                if (altEnd1 <= altEnd2) {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart1, altEnd1));
                } else {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart1, altEnd2));
                }
            }
        }

        // As in the capture-probe method, the two checks of a mixed case are separate ifs, so
        // equal starts add the same range twice.
        if (f2Alt && !f1Alt) {
            if (start1 <= altStart2 && altStart2 <= end1) {
                if (altEnd2 <= end1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart2, altEnd2));
                } else {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart2, end1));
                }
            }
            if (altStart2 <= start1 && start1 <= altEnd2) {
                if (end1 <= altEnd2) {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start1, end1));
                } else {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(fixedAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(mutAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start1, altEnd2));
                }
            }
        }

        // Mirror case with feature 1 in alternative mode and feature 2 in normal mode.
        if (f1Alt && !f2Alt) {
            if (altStart1 <= start2 && start2 <= altEnd1) {
                if (end2 <= altEnd1) {
                    results.add(new OverlapId(
                            new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start2, end2));
                } else {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, start2, altEnd1));
                }
            }
            if (start2 <= altStart1 && altStart1 <= end2) {
                if (altEnd1 <= end2) {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart1, altEnd1));
                } else {
                    results.add(new OverlapId(new StringBuilder(mutation1)
                            .append(mutAlleleLabel1).toString(),
                            new StringBuilder(mutation2)
                            .append(fixedAlleleLabel2).toString(),
                            ASPE_OVERLAP_TYPE, altStart1, end2));
                }
            }
        }

        // Mutation positions inside the other ASPE's active range. Here fixedMutLabel holds the
        // feature label in either mode, since it was looked up before the mode check.
        if (!f1Alt && start1 <= mtMut2 && mtMut2 <= end1) {
            results.add(new OverlapId(new StringBuilder(mutation1)
                    .append(fixedAlleleLabel1).toString(),
                    new StringBuilder
                    (String.valueOf(MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }
        if (!f2Alt && start2 <= mtMut1 && mtMut1 <= end2) {
            results.add(new OverlapId(new StringBuilder(mutation2)
                    .append(fixedAlleleLabel2).toString(),
                    new StringBuilder
                    (String.valueOf(MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }

        if (f1Alt && altStart1 <= mtMut2 && mtMut2 <= altEnd1) {
            results.add(new OverlapId(
                    new StringBuilder(mutation1)
                    .append(mutAlleleLabel1).toString(),
                    new StringBuilder
                    (String.valueOf(MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }
        if (f2Alt && altStart2 <= mtMut1 && mtMut1 <= altEnd2) {
            results.add(new OverlapId(
                    new StringBuilder(mutation2)
                    .append(mutAlleleLabel2).toString(),
                    new StringBuilder
                    (String.valueOf(MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }

        return results;
    }

    /*
     * Computes the overlaps of two primer features: mutations inside the
     * other feature's primers, sense/sense, antisense/antisense and
     * sense/antisense primer overlaps.
     */
    public List primerOverlapResults(PrimerFeature f1, PrimerFeature f2) {
        // Each primer feature has a sense range (getPrimerStart to getPrimerEnd) and a target
        // range (getTargetStart to getTargetEnd), which the labels describe as the antisense
        // primer. The mutation checks come first and are all independent. After them come at most
        // one sense/sense, one antisense/antisense and one sense/antisense result, tagged with the
        // codes 2, 3 and 4. Unlike the probe and ASPE methods, there is no alternative position
        // mode.
        List results = new ArrayList();
        int start1 = f1.getPrimerStart();
        int end1 = f1.getPrimerEnd();
        int end1Target = f1.getTargetEnd();
        int mutStartTarget1 = f1.getTargetStart();
        int mtMut1 = f1.getMutationPos();
        FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
        String featureLabel1 = "";
        int featureNo = f1.getFeatureNo();
        int seqNo = f1.getSequenceIndex();
        featureLabel1 = fiDb.getFeature(
                seqNo, featureNo).getLabel();

        int start2 = f2.getPrimerStart();
        int end2 = f2.getPrimerEnd();
        int end2Target = f2.getTargetEnd();
        int mutStartTarget2 = f2.getTargetStart();
        int mtMut2 = f2.getMutationPos();
        String featureLabel2 = "";

        // f2's label is looked up with f1's sequence index seqNo; findCandidatePairs pairs only
        // regions whose sequence indexes match.
        featureLabel2
                = fiDb.getFeature(seqNo,
                        f2.getFeatureNo()).getLabel();

        /*---------------------------------------------------------------
         * For the sake of (debugging) readability, the results are 
         * computed only once and assigned to variables holding 
         * informative names established to their meaning
         *---------------------------------------------------------------*/
        String fixedAlleleLabel1 = new StringBuilder
                (" [position ").append(start1).append("-").append(end1).append("]")
                .append(" for mutation ").append(featureLabel1).toString();
        String fixedAlleleLabelTarget1
                = new StringBuilder(" [position ")
                .append(mutStartTarget1).append("-")
                .append(end1Target).append("]")
                .append(" for mutation ").append(featureLabel1)
                .toString();
        String fixedAlleleLabel2 = new StringBuilder
                (" [position ").append(start2).append("-").append(end2).append("]")
                .append(" for mutation ").append(featureLabel2).toString();
        String fixedAlleleLabelTarget2
                = new StringBuilder(" [position ")
                .append(mutStartTarget2).append("-")
                .append(end2Target).append("]")
                .append(" for mutation ").append(featureLabel2)
                .toString();
        String fixedMutLabel1 = featureLabel1;
        String fixedMutLabel2 = featureLabel2;

        // A mutation of one feature inside the other feature's target range is reported against
        // that antisense range. The four checks over both directions and both ranges are separate,
        // so up to four such entries can be added. Example: target 200-220 of feature 1 with
        // feature 2's mutation at 205 gives an entry at 205-205.
        if (mutStartTarget1 <= mtMut2 && mtMut2 <= end1Target) {
            results.add(new OverlapId(
                    new StringBuilder
                    (String.valueOf(MenuBundle.getValue("ANTISENSE_PRIMER")))
                    .append(fixedAlleleLabelTarget1).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }
        if (mutStartTarget2 <= mtMut1 && mtMut1 <= end2Target) {
            results.add(new OverlapId(
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("ANTISENSE_PRIMER")))
                    .append(fixedAlleleLabelTarget2).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }

        // Same test against the sense primer ranges; feature 2's primer is checked for feature 1's
        // mutation first.
        if (start2 <= mtMut1 && mtMut1 <= end2) {
            results.add(new OverlapId(
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("SENSE_PRIMER")))
                    .append(fixedAlleleLabel2).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel1).toString(),
                    OVERLAP_RESULT_TYPE, mtMut1, mtMut1));
        }
        if (start1 <= mtMut2 && mtMut2 <= end1) {
            results.add(new OverlapId(
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("SENSE_PRIMER")))
                    .append(fixedAlleleLabel1).toString(),
                    new StringBuilder(String.valueOf(
                            MenuBundle.getValue("OVERLAPPING_RESULT_MUTATION")))
                    .append(fixedMutLabel2).toString(),
                    OVERLAP_RESULT_TYPE, mtMut2, mtMut2));
        }

        // overlap of the two sense primers
        if (start1 <= start2 && start2 <= end1) {
            // The reported range is the intersection. Example: primers 10-30 and 25-45 pass the
            // outer test, fail end2 <= end1 and give 25-30 with code 2.
            if (end2 <= end1) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        2, start2, end2));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        2, start2, end1));
            }
        } else if (start2 <= start1 && start1 <= end2) {
            if (end1 <= end2) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        2, start1, end1));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        2, start1, end2));
            }
        }

        // overlap of the two antisense primers
        if (mutStartTarget1 <= mutStartTarget2 && mutStartTarget2 <= end1Target) {
            // Same intersection on the target ranges, tagged 3. Example: targets 100-140 and
            // 130-150 give 130-140.
            if (end2Target <= end1Target) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        3, mutStartTarget2, end2Target));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        3, mutStartTarget2, end1Target));
            }
        } else if (mutStartTarget2 <= mutStartTarget1 && mutStartTarget1 <= end2Target) {
            if (end1Target <= end2Target) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        3, mutStartTarget1, end1Target));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        3, mutStartTarget1, end2Target));
            }
        }

        // overlap of a sense primer with the antisense primer of the other feature
        if (mutStartTarget1 <= start2 && start2 <= end1Target) {
            // The four branches form one else-if chain, so at most one sense/antisense overlap is
            // reported. Feature 2's sense primer is tested against feature 1's target first, in
            // both orders, and only then is feature 1's sense primer tested against feature 2's
            // target. Example: target 1 at 100-120 and primer 2 at 110-125 give 110-120 with code
            // 4, and no later branch is tried.
            if (end2 <= end1Target) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        4, start2, end2));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        4, start2, end1Target));
            }
        } else if (start2 <= mutStartTarget1 && mutStartTarget1 <= end2) {
            // Here feature 1's target starts inside feature 2's sense primer; the first label
            // still names feature 2's sense range.
            if (end1Target <= end2) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        4, mutStartTarget1, end1Target));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel2).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget1).toString(),
                        4, mutStartTarget1, end2));
            }
        } else if (mutStartTarget2 <= start1 && start1 <= end2Target) {
            // Reached only when neither order matched for feature 2's sense primer. The labels
            // switch to feature 1's sense range and feature 2's target range.
            if (end1 <= end2Target) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        4, start1, end1));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        4, start1, end2Target));
            }
        } else if (start1 <= mutStartTarget2 && mutStartTarget2 <= end1) {
            if (end2Target <= end1) {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        4, mutStartTarget2, end2Target));
            } else {
                results.add(new OverlapId(
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("SENSE_PRIMER")))
                        .append(fixedAlleleLabel1).toString(),
                        new StringBuilder(String.valueOf(
                                MenuBundle.getValue("ANTISENSE_PRIMER")))
                        .append(fixedAlleleLabelTarget2).toString(),
                        4, mutStartTarget2, end1));
            }
        }

        return results;
    }

    //compare two regions for overlap
    public boolean regionsOverlap(Region first, Region second) {
        // Treats ranges as closed, so touching ends count: 10-20 and 20-25 overlap because start2
        // 20 lies within 10-20. The third test catches a second range that encloses the first.
        // Example: first 12-15 and second 10-30 fail the first two tests but pass on start1 12.
        boolean result = false;
        int start1 = first.getStartPos();
        int end1 = first.getEndPos();
        int start2 = second.getStartPos();
        int end2 = second.getEndPos();

        if ((start2 >= start1 && start2 <= end1)
                || (end2 >= start1 && end2 <= end1)
                || (start1 >= start2 && start1 <= end2)) {
            result = true;
        }

        return result;
    }

    //Returns a printable version of a mutation type constant
    public static String describeMutation(int type, int mode) {
        // Joins a mutation name and a mode name with a single space. Mutation types outside 2 to
        // 5, and modes other than the four ASPE and probe constants, leave their part empty.
        // Example: type 3 with SENSE_ASPE gives "Sense Mutant ASPE", and type 1 with PRIMER_TYPE
        // gives a lone space.
        String result = "";
        String mutationName = "";
        String modeName = "";

        //Get the name of the mutation
        switch (type) {
            case 2:
                mutationName = MUTATION_NAMES[0];
                break;
            case 3:
                mutationName = MUTATION_NAMES[2];
                break;
            case 4:
                mutationName = MUTATION_NAMES[1];
                break;
            case 5:
                mutationName = MUTATION_NAMES[3];
                break;
            default:
                break;
        }

        //Get the name of the multiplexing mode
        if (mode == SENSE_ASPE || mode == ANTISENSE_ASPE) {
            modeName = MODE_NAMES[1];
        }
        if (mode == SENSE_CAPTURE_PROBE || mode == ANTISENSE_CAPTURE_PROBE) {
            modeName = MODE_NAMES[0];
        }

        result = new StringBuilder(mutationName).append(" ")
                .append(modeName).toString();

        return result;
    }

    /**
     * Wraps each primer of the first multiplex entry in a PrimerFeature, together with the
     * formatted accession number and the length of its sequence feature. The set needs at least
     * one entry. The list follows the order of getPrimers, which sets the pair order in
     * findCandidatePairs.
     */
    public List buildPrimers(MultiplexSet multiplexing) {
        List result = new ArrayList();
        MultiplexSetEntry entry = (MultiplexSetEntry) multiplexing.getEntries().get(0);
        List primers = entry.getPrimers();
        Iterator iter = primers.iterator();
        PrimerData2 primer = null;
        SequenceData2 se = null;
        String accNo = "";
        int length = 0;

        while (iter.hasNext()) {
            primer = (PrimerData2) iter.next();
            FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
            // The cast expects the feature stored under the primer's sequence and feature numbers
            // to be a SequenceData2.
            se = (SequenceData2) fiDb.getFeature(primer.getSeqNo(),
                    primer.getFeatureNo());
            accNo = fiDb.getFormattedAccNo(primer.getSeqNo(),
                    primer.getFeatureNo());

            length = se.getLength();

            result.add(new PrimerFeature(primer, accNo, length));
        }

        return result;
    }

    /*
     * Builds a feature for each capture probe of every group. The first probe
     * of a group is paired with the primer of the same row if primers exist;
     * a group ends at the first probe that repeats the first probe's sequence
     * length and position.
     */
    public List buildCaptureProbes(MultiplexSet multiplexing) {
        List result = new ArrayList();
        String accNo = ""; //Accession No
        int length = 0; //sequence length
        CaptureProbeData probe = null;
        PrimerData2 primer = null;
        List captureProbeGroups
                = ((MultiplexSetEntry) multiplexing.getEntries().get(0)).
                getCaptureProbeGroups();
        List primers
                = ((MultiplexSetEntry) multiplexing.getEntries().get(0)).
                getPrimerList();
        Iterator iter = captureProbeGroups.iterator();
        ArrayList list = null;
        // row counts groups from 0 and indexes the primers list, so when primers exist the list
        // needs an item for every group. entry counts probes within the current group, with 0 for
        // the first.
        int row = -1;
        int entry = -1;
        boolean same = false;
        SequenceData2 se = null;

        while (iter.hasNext()) {
            same = false;
            entry = -1;
            row++;
            list = (ArrayList) iter.next();
            Iterator entries = list.iterator();
            CaptureProbeData firstProbe = null;

            while (entries.hasNext()) {
                probe = null;
                entry++;
                // The first probe is kept as the reference, and each later probe is compared with
                // it by sequence length and position.
                if (entry == 0) {
                    firstProbe = (CaptureProbeData) entries.next();
                } else {
                    probe = (CaptureProbeData) entries.next();
                }

                if (probe != null) {
                    if (firstProbe.getSequence().length()
                            == probe.getSequence().length() && firstProbe.getPosition() == probe.getPosition()) {
                        same = true;
                    }
                } else {
                    // For the first probe, probe was null and now points at firstProbe, so the
                    // code below handles it like any other probe.
                    probe = firstProbe;
                }

                // Stopping here drops the repeating probe and every probe after it in the group.
                // Example: probes with (length 20, position 5), (22, 5) and (20, 5) add the first
                // two and stop at the third.
                if (same) {
                    break;
                }
                FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
                se = (SequenceData2) fiDb.getFeature(probe.getSeqNo(),
                        probe.getFeatureNo());
                length = se.getLength();
                accNo = fiDb.getFormattedAccNo(probe.getSeqNo(),
                        probe.getFeatureNo());
                primer = null;
                CaptureFeature feature = null;
                // Only the first probe of a group (entry 0) is paired with the primer of its row.
                // Later probes, or all probes when the primer list is empty, get a feature without
                // a primer. If the row's primer is null, continue skips adding the first probe,
                // but later probes of the group are still added.
                if (!primers.isEmpty() && entry <= 0) {
                    primer = (PrimerData2) primers.get(row);
                    if (same) {
                        break;
                    }
                    if (primer != null) {
                        feature = new CaptureFeature(probe, primer, accNo, length);
                    } else {
                        continue;
                    }
                } else {
                    feature = new CaptureFeature(probe, accNo, length);
                }
                result.add(feature);
            }
        }

        return result;
    }

    /*
     * Creates a feature for each ASPE of every group; a group ends at the
     * first ASPE that repeats the first ASPE's sequence length and position.
     */
    public List buildAspes(MultiplexSet multiplexing) {
        // Works like buildCaptureProbes, but without primer pairing, and reads the ASPE groups of
        // the first multiplex entry.
        List result = new ArrayList();
        boolean same = false;

        Iterator iter = ((MultiplexSetEntry) multiplexing.getEntries().get(0)).
                getAspeGroups().iterator();
        List list = null;
        while (iter.hasNext()) {
            same = false;
            int entry = -1;
            list = (List) iter.next();
            AspeData aspe;

            Iterator entries = list.iterator();
            AspeData firstAspe = null;

            while (entries.hasNext()) {
                aspe = null;
                entry++;
                // The first ASPE is the reference. Later ones are compared with it, and the loop
                // stops at the first that matches its sequence length and position, dropping that
                // ASPE and the rest of the group.
                if (entry == 0) {
                    firstAspe = (AspeData) entries.next();
                } else {
                    aspe = (AspeData) entries.next();
                }

                if (aspe != null) {
                    if (firstAspe.getSequence().length()
                            == aspe.getSequence().length() && firstAspe.getPosition() == aspe.getPosition()) {
                        same = true;
                    }
                } else {
                    // For the first ASPE, aspe was null and now points at firstAspe, so it is
                    // added like the others.
                    aspe = firstAspe;
                }

                if (same) {
                    break;
                }

                // Each added ASPE gets the length and formatted accession number of its sequence
                // feature, looked up by its sequence and feature numbers.
                FeatureInfoDb fiDb = DataManager.getFeatureInfoDb();
                SequenceData2 se = (SequenceData2) fiDb.getFeature(aspe.getSeqNo(),
                        aspe.getFeatureNo());
                int length = se.getLength();
                String accNo = fiDb.getFormattedAccNo(aspe.getSeqNo(),
                        aspe.getFeatureNo());

                result.add(new AspeFeature(aspe, accNo, length));
            }
        }

        return result;
    }

    /*
     * Builds a results table row for a sense (mode 1) or antisense primer.
     */
    private Vector buildTableRow(PrimerData primer, int mode,
            int seqNo, int pos, int mut1, int mut2) {
        // Fills 18 values in a fixed order: a row label, ten formatted primer cells, two empty
        // strings, then seqNo, pos, mut1 and mut2 as Integers, and a closing code. Mode 1 selects
        // the sense label and code 5; any other mode selects the antisense label and code 6.
        Vector result = new Vector();

        if (mode == 1) {
            result.add(FontConfig.toCell((Object) PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        } else {
            result.add(FontConfig.toCell((Object) PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }
        result.add(FontConfig.toCell(primer.getName()));
        result.add(FontConfig.toCell((Object) primer.getSequence()));
        result.add(FontConfig.toCell(primer.getLength()));
        result.add(FontConfig.toCell(primer.getTm()));
        result.add(FontConfig.toCell(primer.getGcContent()));
        result.add(FontConfig.toCell(primer.getHairpin()));
        result.add(FontConfig.toCell(primer.getStart()));
        result.add(FontConfig.toCell(primer.getEnd()));
        result.add(FontConfig.toCell(primer.getFeatureNo()));
        result.add(FontConfig.toCell(primer.getNote()));
        result.add("");
        result.add("");
        result.add(new Integer(seqNo));
        result.add(new Integer(pos));
        result.add(new Integer(mut1));
        result.add(new Integer(mut2));

        if (mode == 1) {
            result.add(new Integer(5));
        } else {
            result.add(new Integer(6));
        }

        return result;
    }

    /**
     * Returns the live list, not a copy. It is null until classifyOverlaps runs and becomes a new
     * list after deduplicateAndSort, so a caller holding an older reference does not see the
     * replacement.
     */
    public List getOverlaps() {
        return overlaps;
    }
}
