/*
 * Builds a DNA probe tail by repeating a repeat region a fixed number of times. It also keeps the
 * region's length and the two strings SequenceUtils derives from it with reverseComplement and
 * complement. Every value is computed once in the constructor and is then only read through
 * getters, so an instance does not change after construction. toString lists every field, one per
 * line.
 */
package com.braderen.common.alphaprobe.data;

import com.braderen.common.general.utility.SequenceUtils;

import java.io.Serializable;

public class AlphaProbeTail implements Serializable {

    protected int itsTailProbeType = 0;
    protected String itsTailRepeatRegion = "";
    protected int itsTailRepeateCount = 0;
    protected int itsTailRepeatLength = 0; // length of the repeat region
    protected String itsCompTailRptRegion = "";
    protected String itsBeadOligoRptRegion = "";
    protected String itsTail = "";
    /**
     * Builds the tail by repeating the repeat region the given number of times.
     */
    public AlphaProbeTail(String tailRptRgn, int tailRepeateCount, int tailProbeType) {

        this.itsTailRepeatRegion = tailRptRgn;
        this.itsTailRepeateCount = tailRepeateCount;
        this.itsTailProbeType = tailProbeType;
        // A null region fails here with a NullPointerException, before any derived field is set.
        this.itsTailRepeatLength = itsTailRepeatRegion.length();
        itsCompTailRptRegion =SequenceUtils.reverseComplement(itsTailRepeatRegion);
        itsBeadOligoRptRegion =SequenceUtils.complement(itsTailRepeatRegion);
        StringBuffer nTail = new StringBuffer();
        // The tail is the region times the count: region "AC" with count 3 gives "ACACAC" (length
        // 6), while itsTailRepeatLength stays 2. A count of 0 or less leaves the tail empty.
        for (int i=0; i<itsTailRepeateCount; i++) {
            nTail.append(itsTailRepeatRegion);
        }
        itsTail = nTail.toString();
    }

    public String getTailRepeatRegion() {
        return itsTailRepeatRegion;
    }
    public int getTailRepeateCount() {
        return itsTailRepeateCount;
    }
    public int getTailRepeatLength() {
        return itsTailRepeatLength;
    }
    public String getCompTailRptRegion() {
        return itsCompTailRptRegion;
    }
    public String getBeadOligoRptRegion() {
        return itsBeadOligoRptRegion;
    }
    public String getTail() {
        return itsTail;
    }

    public int getTailProbeType() {
        return itsTailProbeType;
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("TailRepeatRegion ").append(itsTailRepeatRegion).append("\n");
        buff.append("TailRepeateCount ").append(itsTailRepeateCount).append("\n");
        buff.append("TailRepeatLength ").append(itsTailRepeatLength).append("\n");
        buff.append("CompTailRptRegion ").append(itsCompTailRptRegion).append("\n");
        buff.append("BeadOligoRptRegion ").append(itsBeadOligoRptRegion).append("\n");
        buff.append("TailProbeType ").append(itsTailProbeType).append("\n");
        // Tail is written last and has no trailing newline.
        buff.append("Tail ").append(itsTail);
        return buff.toString();
    }


}
