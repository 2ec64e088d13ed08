/*
 * Holds probe settings shared across designs: which strands to output (sense, anti-sense), how
 * many alternate oligos to report, and whether a result is launched. Each field starts from the
 * constant declared next to it. The accessors read and write the fields directly, without checks.
 */
package com.braderen.common.probe.data;

import java.io.Serializable;

/**
 * This class is used to hold probe parameters which are of primer design and specific to probe design.
 */
public class CommonProbeParams implements Serializable {

    public static final boolean OUTPUT_SENSE_PROBE = true;
    public static final boolean OUTPUT_ANTISENSE_PROBE = false;
    /**
     * By default only the sense probe is output; anti-sense output starts off.
     */
    private boolean isOutputSenseProbe = OUTPUT_SENSE_PROBE;
    private boolean isOutputAntiSenseProbe = OUTPUT_ANTISENSE_PROBE;

    //	The default No of Alternate Oligos.
    public final int ALTERNATE_OLIGO_DEFAULT = 2;
    public final int ALTERNATE_OLIGO_LOWRANGE = 0;
    public final int ALTERNATE_OLIGO_UPPRANGE = 50;
    /**
     * Field initializers run in declaration order, so itsAltOligoCount gets the default of 2 only
     * because itsAltOligoCountDefault is assigned above it.
     */
    protected int itsAltOligoCountDefault = ALTERNATE_OLIGO_DEFAULT;
    protected int itsAltOligoCountLR = ALTERNATE_OLIGO_LOWRANGE;
    protected int itsAltOligoCountUR = ALTERNATE_OLIGO_UPPRANGE;
    protected int itsAltOligoCount = itsAltOligoCountDefault;
    public static final boolean IS_LAUNCH_RESULT = true;
    private boolean isLaunchResult = IS_LAUNCH_RESULT;

    public boolean isOutputSenseProbe(){
    	return isOutputSenseProbe;
    }
    public void setOutputSenseProbe(boolean isOutputSenseProbe){
    	this.isOutputSenseProbe = isOutputSenseProbe;
    }

    public boolean isOutputAntiSenseProbe(){
    	return isOutputAntiSenseProbe;
    }
    public void setOutputAntiSenseProbe(boolean isOutputAntiSenseProbe){
    	this.isOutputAntiSenseProbe = isOutputAntiSenseProbe;
    }

    /**
     * Stores the count unchecked; callers must keep it within getAltOligoCountLR to
     * getAltOligoCountUR, which is 0 to 50 by default.
     */
    public void setAlternateOligoCount(int actualcount) {
        itsAltOligoCount = actualcount;
    }

    public int getAlternateOligoCount() {
        return itsAltOligoCount;
    }

    public  int getAltOligoCountDefault(){
    	return itsAltOligoCountDefault;
    }

    public  int getAltOligoCountLR(){
    	return itsAltOligoCountLR;
    }

    public  int getAltOligoCountUR(){
    	return itsAltOligoCountUR;
    }

    /**
     * This overload is the setter; the no-argument isLaunchResult below is the getter.
     */
    public void isLaunchResult(boolean isLaunchResult){
    	this.isLaunchResult = isLaunchResult;
    }

    public boolean isLaunchResult(){
    	return isLaunchResult;
    }
}
