/*
 * Extends a Probe with a sorted set of primers and the number of the chosen one, both plain
 * settable fields that toString appends to the probe's own text.
 */
package com.braderen.common.taqman.data;

import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

public class PrimerSelection extends Probe {


    /**
     * Starts empty; setPrimers keeps the caller's own set, so later changes to that set show here.
     */
    private TreeSet primers = new TreeSet();

    /**
     * Stays 0 until set, and is not checked against the size of the primer set.
     */
    private int selectedPrimerNo;


    public PrimerSelection() {
        super();
    }


    public PrimerSelection(Probe aProbe) {
        super(aProbe);
    }


    public void setPrimers(TreeSet aTreeSet) {
        primers = aTreeSet;
    }


    public TreeSet getPrimers() {
        return primers;
    }


    public void setSelectedPrimerNo(int aPrimerNo) {
        selectedPrimerNo = aPrimerNo;
    }


    public int getSelectedPrimerNo() {
        return selectedPrimerNo;
    }


    public String toString() {
        return super.toString() + " SelectedPrimerNo " + selectedPrimerNo + " " + primers + "\n";
    }

}
