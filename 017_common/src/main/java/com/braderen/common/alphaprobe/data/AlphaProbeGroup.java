package com.braderen.common.alphaprobe.data;

import java.io.Serializable;
import java.util.List;

/**
 * A group of alpha probes with the primer pairs that go with them: the numbers of its probes,
 * the numbers of its primer pairs and the primer pair selected for it.
 */
public class AlphaProbeGroup implements Serializable {

    private List itsProbeIndexSet;

    private List itsPrimerIndexSet;

    private int itsSelPrimerIndex;

    private int itsChecked;

    public List getProbeIndexSet() {
        return itsProbeIndexSet;
    }

    public void setProbeIndexSet(List probeIndexSet) {
        itsProbeIndexSet = probeIndexSet;
    }

    public List getPrimerIndexSet() {
        return itsPrimerIndexSet;
    }

    public void setPrimerIndexSet(List primerIndexSet) {
        itsPrimerIndexSet = primerIndexSet;
    }

    public int getSelPrimerIndex() {
        return itsSelPrimerIndex;
    }

    public void setSelPrimerIndex(int selPrimerIndex) {
        itsSelPrimerIndex = selPrimerIndex;
    }

    public int getChecked() {
        return itsChecked;
    }

    public void setChecked(int checked) {
        itsChecked = checked;
    }
}
