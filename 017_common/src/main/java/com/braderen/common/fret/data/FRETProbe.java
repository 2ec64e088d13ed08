package com.braderen.common.fret.data;

import com.braderen.common.probe.data.Probe;

/**
 * Probe with an extra integer type that the copy constructor does not carry over.
 */
public class FRETProbe extends Probe{

    //Probe type
	private int itsProbeType;
	
	//default constructor
    public FRETProbe(){
        super();
    }
    
    //copy constructor
    public FRETProbe(FRETProbe aProbe){
    	// itsProbeType is not copied, so a copy starts with type 0 until setProbeType is called.
    	super(aProbe);
    }
    
    /**
     * setProbeType
     * @param aProbeType
     */
    public void setProbeType(int aProbeType) {
    	itsProbeType = aProbeType;
    }

    /**
     * getProbeType
     * @return int
     */
    public int getProbeType() {
    	return itsProbeType;
    }
    
    /**
     * Debug purpose
     * @return probe number, probe data and probe type
     */
    public  String toString() {
    	// One tab-separated line per probe: number, base data, type, ending in a newline.
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("Probe No ");
    	strBuf.append(getProbeNo());
    	strBuf.append("\t");
    	strBuf.append(super.toString());
        strBuf.append("\t");        
        strBuf.append(itsProbeType);
        strBuf.append("\n");
    	return strBuf.toString();
    }
}
