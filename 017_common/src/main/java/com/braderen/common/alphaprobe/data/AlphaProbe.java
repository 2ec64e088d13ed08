package com.braderen.common.alphaprobe.data;

import com.braderen.common.probe.data.Probe;

/**
 * An alpha probe: a probe with its probe type (1 the physical probe, 3 a single stage and 4 a two
 * stage probe) and the phase of its tail.
 */
public class AlphaProbe extends Probe {

    private int itsProbeType;

    private int itsTailPhase;

    public AlphaProbe() {
        super();
    }

    public AlphaProbe(AlphaProbe probe) {
        super(probe);
        itsProbeType = probe.itsProbeType;
        itsTailPhase = probe.itsTailPhase;
    }

    public int getProbeType() {
        return itsProbeType;
    }

    public void setProbeType(int probeType) {
        itsProbeType = probeType;
    }

    public int getTailPhase() {
        return itsTailPhase;
    }

    public void setTailPhase(int tailPhase) {
        itsTailPhase = tailPhase;
    }
}
