package com.braderen.common.sequence.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Start and stop codons that an open reading frame is checked against. Stored in the data folder
 * (FileBundle CODON_PARAM); a new object holds the standard genetic code's codons.
 */
public class CodonInfoParameters implements Serializable {

    private List<String> itsStartCodonList = new ArrayList<String>();

    private List<String> itsStopCodonList = new ArrayList<String>();

    public CodonInfoParameters() {
        itsStartCodonList.add("ATG");
        itsStopCodonList.add("TAA");
        itsStopCodonList.add("TAG");
        itsStopCodonList.add("TGA");
    }

    public List<String> getStartCodonList() {
        return itsStartCodonList;
    }

    public List<String> getStopCodonList() {
        return itsStopCodonList;
    }
}
