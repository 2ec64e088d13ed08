/*
 * Holds one probe tail built from a repeat unit. The constructor works out the unit's length, its
 * complement, its reverse complement and the full tail, which is the unit repeated tailRepeatCount
 * times. After that the getters and toString only read these values back.
 */
package com.braderen.common.alphaprobe.data;

import com.braderen.common.general.utility.SequenceUtil;

import java.io.Serializable;

public class AlphaProbeTail implements Serializable{

    protected int itsTailProbeType = 0;
    protected String itsTailRepeatRegion = "";
    protected int itsTailRepeateCount = 0;
    protected int itsTailRepeatLength = 0;
    protected String itsCompTailRptRegion = "";
    protected String itsBeadOligoRptRegion = "";
    /**
     * Full tail sequence, filled in by the constructor.
     */
    protected String itsTail = "";

	/**
	 * All derived fields are computed once here from the three arguments, and no method changes
	 * them afterwards. For example, region AC with count 3 gives length 2 and tail ACACAC. A count
	 * of zero or less leaves the tail empty.
	 */
	public AlphaProbeTail(String tailRepeatRegion,int tailRepeatCount,int tailProbeType ) {
        itsTailRepeatRegion = tailRepeatRegion;
        itsTailRepeateCount = tailRepeatCount;
        itsTailProbeType = tailProbeType;
        itsTailRepeatLength = itsTailRepeatRegion.length();
        // Both transforms come from SequenceUtil and are stored as returned.
        itsCompTailRptRegion = SequenceUtil.complementString(itsTailRepeatRegion);
        itsBeadOligoRptRegion = SequenceUtil.reverseComplement(itsTailRepeatRegion);
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < tailRepeatCount; i++) {

            temp.append(itsTailRepeatRegion);
        }
        itsTail = temp.toString();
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
        return this.itsTailProbeType;
    }
    
    /**
     * Lists each field on its own line, with the tail last and no trailing newline.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("TailRepeatRegion ").append(itsTailRepeatRegion).append("\n");
        result.append("TailRepeateCount ").append(itsTailRepeateCount).append("\n");
        result.append("TailRepeatLength ").append(itsTailRepeatLength).append("\n");
        result.append("CompTailRptRegion ").append(itsCompTailRptRegion).append("\n");
        result.append("BeadOligoRptRegion ").append(itsBeadOligoRptRegion).append("\n");
        result.append("TailProbeType ").append(itsTailProbeType).append("\n");
        result.append("Tail ").append(itsTail);

        return result.toString();
    }
}
