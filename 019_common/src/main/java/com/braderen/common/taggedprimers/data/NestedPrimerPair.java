package com.braderen.common.taggedprimers.data;

import com.braderen.common.primer.data.PrimerPair;

import java.util.ArrayList;
import java.util.List;

/**
 * A primer pair of a nested PCR: an outer or an inner pair, with the numbers of the pairs of the
 * other kind it can be nested with and the one of them that is selected.
 */
public class NestedPrimerPair extends PrimerPair {

    /** type of the pair that amplifies first */
    public static final int OUTER_PRIMERPAIR = 1;

    /** type of the pair that lies within the outer product */
    public static final int INNER_PRIMERPAIR = 2;

    private int itsType;

    /** primer pair numbers (Integer) of the associated pairs, best first */
    private List itsAssociatedPrimerPairList = new ArrayList();

    /** number of the selected associated pair, 0 while none is selected */
    private int itsSelAssociatedPrimerPair;

    public NestedPrimerPair(PrimerPair primerPair) {
        super(primerPair);
    }

    public int getType() {
        return itsType;
    }

    public void setType(int type) {
        itsType = type;
    }

    public List getAssociatedPrimerPairList() {
        return itsAssociatedPrimerPairList;
    }

    public void setAssociatedPrimerPairList(List associatedPrimerPairList) {
        itsAssociatedPrimerPairList = associatedPrimerPairList;
    }

    public void addAssociatedPrimerPair(int primerPairNo) {
        itsAssociatedPrimerPairList.add(new Integer(primerPairNo));
    }

    /**
     * Keeps only the first maxCount associated pairs.
     */
    public void optimizeAssoPrimersList(int maxCount) {
        while (itsAssociatedPrimerPairList.size() > maxCount)
            itsAssociatedPrimerPairList.remove(itsAssociatedPrimerPairList.size() - 1);
    }

    public int getSelAssociatedPrimerPair() {
        return itsSelAssociatedPrimerPair;
    }

    public void setSelAssociatedPrimerPair(int primerPairNo) {
        itsSelAssociatedPrimerPair = primerPairNo;
    }
}
