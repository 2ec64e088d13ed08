/*
 * A serializable holder for a named sequence and a flag that marks it selected for analysis. It is
 * filled through one of its three constructors or through the setters.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class ArrayBindingSite implements Serializable
{
    private String itsSeqId;
    private String itsSequence;
    private boolean itsSelectedForAnalysis;

    
    public ArrayBindingSite() {
    }

    /**
     * Sets all three fields at once. The parameter names match the field names, so the "this."
     * prefix is what makes each assignment write to the field.
     */
    public ArrayBindingSite(String itsSeqId, String itsSequence, boolean selected) {
        this.itsSeqId = itsSeqId;
        this.itsSequence = itsSequence;
        this.itsSelectedForAnalysis = selected;
    }

    /**
     * This constructor leaves the sequence ID null, so getSeqId returns null and toString prints
     * "null" until setSeqId is called.
     */
    public ArrayBindingSite(boolean selected, String sequence) {
        this.itsSequence = sequence;
        this.itsSelectedForAnalysis = selected;
    }

    public void setSeqId(String prmSeqId) {
        this.itsSeqId = prmSeqId;
    }

    public void setSequence(String prmSequence) {
        this.itsSequence = prmSequence;
    }

    /**
     * The setter and getSelectedForAnalysis use different names, but both work on the same flag.
     */
    public void setSelected(boolean itsSelectedForAnalysis) {
        this.itsSelectedForAnalysis = itsSelectedForAnalysis;
    }

    public String getSeqId() {
        return itsSeqId;
    }

    public String getSequence() {
        return itsSequence;
    }

    public boolean getSelectedForAnalysis() {
        return itsSelectedForAnalysis;
    }
    
    /**
     * Prints the name, the flag and the sequence in that order, with two spaces between them.
     */
    public String toString(){
    	return new StringBuilder("Seqence Name:").append(itsSeqId).append("  ")
												 .append("Selected:").append(itsSelectedForAnalysis).append("  ")
												 .append("Sequence :").append(itsSequence).toString();
    }

}
