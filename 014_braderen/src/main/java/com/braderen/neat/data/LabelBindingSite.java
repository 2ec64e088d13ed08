/*
 * A serializable holder for a named sequence and a flag that marks it selected for analysis,
 * filled through one of three constructors or through the setters.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class LabelBindingSite implements Serializable
{
    private String itsSeqId;
    private String itsSequence;
    private boolean itsSelectedForAnalysis;

    
    public LabelBindingSite() {
    }

    /**
     * Sets all three fields. The parameters shadow the fields, so the "this." prefix is needed on
     * each assignment.
     */
    public LabelBindingSite(String itsSeqId, String itsSequence, boolean selected) {
        this.itsSeqId = itsSeqId;
        this.itsSequence = itsSequence;
        this.itsSelectedForAnalysis = selected;
    }

    /**
     * Only the flag and the sequence are set here, so the sequence ID stays null until setSeqId is
     * called.
     */
    public LabelBindingSite(boolean selected, String sequence) {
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
     * This setter and getSelectedForAnalysis read and write the same flag under different names.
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
     * Prints the name, the flag and the sequence with two spaces between them. A missing name
     * shows as "null".
     */
    public String toString(){
    	return new StringBuilder("Seqence Name:").append(itsSeqId).append("  ")
												 .append("Selected:").append(itsSelectedForAnalysis).append("  ")
												 .append("Sequence :").append(itsSequence).toString();
    }

}
