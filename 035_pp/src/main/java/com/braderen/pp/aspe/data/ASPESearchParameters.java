/*
 * Holds ASPE search settings on top of the shared oligo parameters: a multiplexing dG limit with
 * its default and bounds, whether sense and antisense probes are output, and a set name.
 * ASPEManager casts the search dialog's parameters to this type and passes them to
 * ASPESearchAnaMng.
 */
package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

public class ASPESearchParameters extends OligoParameters implements  Serializable {
        static final long serialVersionUID = 983736458067009906L;

        private String itsPPlexSetName;

    public static final float MULTIPLEX_DG_DEFAULT = 5;
    public static final float MULTIPLEX_DG_LR = 0.1F;
    public static final float MULTIPLEX_DG_UR = 99.9F;

    /**
     * The dG bounds are fixed at 0.1 and 99.9, and the limit starts at the default of 5.
     * setMultiplexDGlimit stores its argument without comparing it to these bounds.
     */
    private float itsMultiplexDgDefault = MULTIPLEX_DG_DEFAULT;
    private float itsMultiplexDgLR = MULTIPLEX_DG_LR;
    private float itsMultiplexDgUR = MULTIPLEX_DG_UR;
    private float itsMultiplexDGlimit = itsMultiplexDgDefault;

    public static final boolean OUTPUT_SENSE_PROBE = true;
    private boolean isOutputSenseProbe = true;
    public static final boolean OUTPUT_ANTISENSE_PROBE = false;
    private boolean isOutputAntiSenseProbe = false;


    /**
     * Only the OligoParameters part is copied. The set name, dG limit and output flags start from
     * their field initializers, so the copy has a limit of 5 even if the source held 20.
     */
    public ASPESearchParameters(ASPESearchParameters source) {
        super(source);
    }

    public ASPESearchParameters() {
        super();
    }


    public void setMultiplexDGlimit(float dg) {
        itsMultiplexDGlimit = dg;
    }

    public float getMultiplexDGlimit() {
        return itsMultiplexDGlimit;
    }

    public float getMultiplexDgDefault(){
        return itsMultiplexDgDefault;
    }

    public float getMultiplexDgLR() {
        return itsMultiplexDgLR;
    }
    public float getMultiplexDgUR() {
        return itsMultiplexDgUR;
    }

    public boolean isOutputSenseProbe(){
        return isOutputSenseProbe;
    }

    public void setOutputSenseProbe(boolean b){
        isOutputSenseProbe = b;
    }

    public boolean isOutputAntiSenseProbe(){
        return isOutputAntiSenseProbe;
    }

    public void setOutputAntiSenseProbe(boolean b){
        isOutputAntiSenseProbe = b;
    }

    public String getPPlexSetName() {
        return itsPPlexSetName;
    }

    public void setPPlexSetName(String strPPlexSetName) {
        itsPPlexSetName = strPPlexSetName;
    }


    /**
     * The dG limit is appended right after the superclass text, with no separator added.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append(super.toString());
        out.append("Multiplexing maximum dg : ");out.append(itsMultiplexDGlimit);
        return out.toString();
    }
}
