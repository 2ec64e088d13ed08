/*
 * Groups three probe lists, one general list and separate wild and mutant lists, together with an
 * analysis type code. Each list is empty after construction, and toString prints all three on
 * separate lines.
 */
package com.braderen.pp.captureprobe.data;

import java.util.ArrayList;
import java.util.List;

public class CaptureProbeInfo {
    
    /**
     * Codes for the analysis type; nothing here checks a set value against them, and the initial
     * value 0 equals SNP_SIMPLE.
     */
    public static final int SNP_SIMPLE = 0;
    public static final int NONSNP_SIMPLE = 1;
    public static final int SNP_MUX = 2;
    public static final int NONSNP_MUX = 3;
    
    private List itsProbesList;
    private List itsWildProbesList;
    private List itsMutantProbesList;
    private int itsAnalyisType = 0;
    
    public CaptureProbeInfo() {
	itsProbesList = new ArrayList();
	itsWildProbesList = new ArrayList();
	itsMutantProbesList = new ArrayList();
    }
    
    public void setAnalysistype(int type) {
	itsAnalyisType = type;
    }
    
    public int getAnalysisType() {
	return itsAnalyisType;
    }
    
    /**
     * The given list is stored as is, not copied; null is accepted and then prints as "null" in
     * toString.
     */
    public void setProbesList(List probesList) {
	itsProbesList = probesList;
    }
    
    public List getProbesList() {
	return itsProbesList;
    }
    
    public void setWildProbesList(List wildProbesList) {
	itsWildProbesList = wildProbesList;
    }
    
    public List getWildProbesList() {
	return itsWildProbesList;
    }
    
    public void setMutantProbesList(List mutantProbesList) {
	itsMutantProbesList = mutantProbesList;
    }

    public List getMutantProbesList() {
	return itsMutantProbesList;
    }
    
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("itsProbesList---- ");
	sb.append(itsProbesList);
	sb.append("\n");
	sb.append("itsWildProbesList---- ");
	sb.append(itsWildProbesList);
	sb.append("\n");
	sb.append("itsMutantProbesList---- ");
	sb.append(itsMutantProbesList);
	return sb.toString();
    }
}
