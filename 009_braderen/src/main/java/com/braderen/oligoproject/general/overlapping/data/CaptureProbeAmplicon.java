/*
 * Turns a capture probe, with or without its flanking primer pair, into an amplicon record that
 * holds the probe's first and last base positions. Both constructors branch twice. getProbeType
 * chooses whether the wild-type pair of position fields or the mutant pair is filled. getType
 * chooses whether the span runs forward from the start position or backward to it. Each filled
 * case also records a type code and an oligo type on the Amplicon base. The first constructor
 * keeps a PrimerPairAmplicon built from the same primer pair; the second keeps none and uses the
 * probe span as the amplicon span.
 */
package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.pp.captureprobe.data.CaptureProbe;

public class CaptureProbeAmplicon extends Amplicon {

    /**
     * Each position stays -1 unless a constructor branch fills it. A constructor fills at most one
     * of the wild-type pair and the mutant pair, so the other pair keeps -1.
     */
    private int itsProbeStartPos = -1;
    private int itsProbeEndPos = -1;
    private int itsMutantProbeStartPos = -1;
    private int itsMutantProbeEndPos = -1;
    /**
     * Set only by the primer-pair constructor or the setter; the probe-only constructor stores
     * null.
     */
    private PrimerPairAmplicon itsPrimerPairAmplicon;

    /**
     * The Amplicon base gets the probe's sequence, set and feature numbers, the sense primer's
     * start and the antisense primer's start. Probe types 0 and 1 fill the wild-type span and
     * probe type 2 fills the mutant span. Any other probe type, or a getType value outside that
     * block's two branches, leaves the positions at -1 and never calls setType or setOligoType.
     */
    public CaptureProbeAmplicon(CaptureProbe probe, PrimerPair pp, String ampliconDescription, int ampliconNo) {
        super(ampliconDescription, probe.getSeqNo(), probe.getSetNo(), probe.getFeatureNo(), pp.getSensePrimer().getstartPos(), pp.getAntiSensePrimer().getstartPos(), ampliconNo);
        // Built from the same primer pair and description, so both amplicons share the same
        // number.
        itsPrimerPairAmplicon = new PrimerPairAmplicon(pp, ampliconDescription, ampliconNo);
        if (probe.getProbeType() == 0 || probe.getProbeType() == 1) {
            if (probe.getType() == 0 || probe.getType() == 2) {
                // Forward case: the start position is the first base. For example, start 100 and
                // length 20 give 100..119.
                itsProbeStartPos = probe.getstartPos();
                itsProbeEndPos = probe.getstartPos() + probe.getLength() - 1;
                setType(2);
                setOligoType(1);
            }
            // The getType values of the two branches do not overlap, so at most one of them runs.
            if (probe.getType() == 1 || probe.getType() == 4) {
                // Backward case: the start position is the last base. For example, start 119 and
                // length 20 give 100..119.
                itsProbeStartPos = probe.getstartPos() - probe.getLength() + 1;
                itsProbeEndPos = probe.getstartPos();
                setType(4);
                setOligoType(1);
            }
        }
        if (probe.getProbeType() == 2) {
            // getType 0 takes the forward branch here too, but it records type 3 instead of 2
            // because the probe is mutation specific.
            if (probe.getType() == 0 || probe.getType() == 3) {
                itsMutantProbeStartPos = probe.getstartPos();
                itsMutantProbeEndPos = probe.getstartPos() + probe.getLength() - 1;
                setType(3);
                setOligoType(2);
            }
            if (probe.getType() == 1 || probe.getType() == 5) {
                // Same backward arithmetic as the wild-type case, with type 5 recorded instead of
                // 4.
                itsMutantProbeStartPos = probe.getstartPos() - probe.getLength() + 1;
                itsMutantProbeEndPos = probe.getstartPos();
                setType(5);
                setOligoType(2);
            }
        }
    }

    /**
     * Without primers the base gets no primer positions. Each branch therefore copies the probe
     * span into the amplicon start and end as well. A probe whose types match no branch leaves
     * those at whatever the base constructor set.
     */
    public CaptureProbeAmplicon(CaptureProbe probe, String ampliconDescription, int ampliconNo) {
        super(ampliconDescription, probe.getSeqNo(), probe.getSetNo(), probe.getFeatureNo(), ampliconNo);
        itsPrimerPairAmplicon = null;
        //Checking for wild type capture probe.
        if (probe.getProbeType() == 0 || probe.getProbeType() == 1) {
            if (probe.getType() == 0 || probe.getType() == 2) {
                itsProbeStartPos = probe.getstartPos();
                itsProbeEndPos = probe.getstartPos() + probe.getLength() - 1;
                setType(2);
                setOligoType(1);
                // The amplicon covers exactly the probe. For example, start 100 and length 20 give
                // an amplicon of 100..119.
                setAmpliconStartPos(itsProbeStartPos);
                setAmpliconEndPos(itsProbeEndPos);
            }
            if (probe.getType() == 1 || probe.getType() == 4) {
                itsProbeStartPos = probe.getstartPos() - probe.getLength() + 1;
                itsProbeEndPos = probe.getstartPos();
                setType(4);
                setOligoType(1);
                setAmpliconStartPos(itsProbeStartPos);
                setAmpliconEndPos(itsProbeEndPos);
            }
        }
        //Checking Mutation specific capture probe.
        if (probe.getProbeType() == 2) {
            if (probe.getType() == 0 || probe.getType() == 3) {
                itsMutantProbeStartPos = probe.getstartPos();
                itsMutantProbeEndPos = probe.getstartPos() + probe.getLength() - 1;
                setType(3);
                setOligoType(2);
                setAmpliconStartPos(itsMutantProbeStartPos);
                setAmpliconEndPos(itsMutantProbeEndPos);
            }
            if (probe.getType() == 1 || probe.getType() == 5) {
                itsMutantProbeStartPos = probe.getstartPos() - probe.getLength() + 1;
                itsMutantProbeEndPos = probe.getstartPos();
                setType(5);
                setOligoType(2);
                setAmpliconStartPos(itsMutantProbeStartPos);
                setAmpliconEndPos(itsMutantProbeEndPos);
            }
        }
    }

    public int getProbeStartPos() {
        return itsProbeStartPos;
    }

    public void setProbeStartPos(int itsProbeStartPos) {
        this.itsProbeStartPos = itsProbeStartPos;
    }

    public int getProbeEndPos() {
        return itsProbeEndPos;
    }

    public void setProbeEndPos(int itsProbeEndPos) {
        this.itsProbeEndPos = itsProbeEndPos;
    }

    public int getMutantProbeStartPos() {
        return itsMutantProbeStartPos;
    }

    public void setMutantProbeStartPos(int itsMutantProbeStartPos) {
        this.itsMutantProbeStartPos = itsMutantProbeStartPos;
    }

    public int getMutantProbeEndPos() {
        return itsMutantProbeEndPos;
    }

    public void setMutantProbeEndPos(int itsMutantProbeEndPos) {
        this.itsMutantProbeEndPos = itsMutantProbeEndPos;
    }

    /**
     * Returns null for objects made by the probe-only constructor.
     */
    public PrimerPairAmplicon getPrimerPairAmplicon() {
        return itsPrimerPairAmplicon;
    }

    public void setPrimerPairAmplicon(PrimerPairAmplicon itsPrimerPairAmplicon) {
        this.itsPrimerPairAmplicon = itsPrimerPairAmplicon;
    }
}
