/*
 * Carries the result of a capture probe analysis: a general probe list, wild and mutant probe
 * lists, and an integer code for the analysis type. The constructor gives each list an empty
 * ArrayList, so getters return null only after a setter was passed null.
 */
package com.braderen.pp.captureprobe.data;

import java.util.ArrayList;
import java.util.List;

public class CaptureProbeInfo{
   
  
	/*@ProbeList@*/
	private List itsProbesList;
	/*@WildProbeList@*/
	private List itsWildProbesList;
	/*@MutantProbeList@*/
	private List itsMutantProbesList;

	/*@AnalysisType@*/
	private int itsAnalyisType=0;
	/**
	 * Analysis types
	 */
	public final static int SNP_SIMPLE = /*@SNP_SIMPLE_ANALYSIS@*/0;
	   
	public final static int NONSNP_SIMPLE = /*@NONSNP_SIMPLE_ANALYSIS@*/1;
	  
	public final static int SNP_MUX = /*@SNP_MUX_ANALYSIS@*/2;

	public final static int NONSNP_MUX = /*@NONSNP_MUX_ANALYSIS@*/3;
	   
	public CaptureProbeInfo(){
		
		itsProbesList=new ArrayList();
		itsWildProbesList=new ArrayList();
		itsMutantProbesList=new ArrayList();
   }
	
    /**
     * Accepts any int; nothing checks it against the four codes SNP_SIMPLE to NONSNP_MUX, and the
     * field starts at 0, which is SNP_SIMPLE.
     */
    public void setAnalysistype(/*+AnalysisType+*/ int itsAnalyisType) {
	  this.itsAnalyisType = itsAnalyisType;
    }

    public /*@AnalysisType@*/int getAnalysisType() {
	    return itsAnalyisType;
    }

    public void setProbesList(/*@ProbeList@*/List itsProbesList) {
	   // The lists are raw and stored by reference, so callers share them and may put in elements
	   // of any type.
	   this.itsProbesList = itsProbesList;
    }

    public /*@ProbeList@*/List getProbesList() {
	   return itsProbesList;
    }

    public void setWildProbesList(/*@WildProbeList@*/List itsWildProbesList) {
	   this.itsWildProbesList = itsWildProbesList;
    }

    public /*@WildProbesList@*/List getWildProbesList() {
	   return itsWildProbesList;
    }

    public void setMutantProbesList(/*@MutantProbeList@*/List itsMutantProbesList) {
	   this.itsMutantProbesList = itsMutantProbesList;
    }

    public /*@MutantProbesList@*/List getMutantProbesList() {
	   return itsMutantProbesList;
    }

    public String toString() {
	   return "itsProbesList---- " + itsProbesList
		   + "\nitsWildProbesList---- " + itsWildProbesList
		   + "\nitsMutantProbesList---- " + itsMutantProbesList;
    }	
   
    

}
