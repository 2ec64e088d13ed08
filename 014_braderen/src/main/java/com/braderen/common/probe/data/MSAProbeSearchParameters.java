/*
 * Bundles three parameter sets for an MSA probe search: per-type probe settings from a factory,
 * MSA primer settings and MSA analysis settings. The constructor fills all three with defaults.
 * The setters swap in caller objects by reference, and toString prints each set after a banner
 * line.
 */
package com.braderen.common.probe.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.primer.data.MSAPrimerParameters;

import java.io.Serializable;

/**
 * This is the container class for all Probe Parameter related
 * data.
 */
public class MSAProbeSearchParameters implements Serializable{

    static final long serialVersionUID = 1057696730202929923L;
    
	public MSAProbeSearchParameters(){
		super();
		// MSAProbeParamFactory builds the ProbeParameterFactory list and then switches off
		// cross-homology avoidance on every entry.
		itsProbeParamFactory = new MSAProbeParamFactory();
		itsMSAPrimerParameters = new MSAPrimerParameters();
		itsMSAAnalysisParams = new MSAAnalysisParameters();
	}

	/**
	 * Stores the reference as given; null is accepted and prints as "null" in toString.
	 */
	public void setProbeParamFactory(ProbeParameterFactory factory){
		itsProbeParamFactory = factory;
	}

	public ProbeParameterFactory getProbeParamFactory(){
		return itsProbeParamFactory;
	}

	public void setMSAPrimerParams(MSAPrimerParameters params){
		itsMSAPrimerParameters = params;
	}

	public MSAPrimerParameters getMSAPrimerParams(){
		return itsMSAPrimerParameters;
	}

	public void setMSAAnalysisParams(MSAAnalysisParameters MSAAnalysisParams){
		itsMSAAnalysisParams = MSAAnalysisParams;
	}

	public MSAAnalysisParameters getMSAAnalysisParams(){
		return itsMSAAnalysisParams;
	}

	public String toString(){
		StringBuilder strBuilder = new StringBuilder(512);
		strBuilder.append("******* PROBE PARAMETERS ");
		strBuilder.append(itsProbeParamFactory);
		strBuilder.append("\n");
		strBuilder.append("******* PRIMER PARAMETERS ");
		strBuilder.append(itsMSAPrimerParameters);
		strBuilder.append("\n");
		strBuilder.append("******* MSA PARAMETERS ");
		strBuilder.append(itsMSAAnalysisParams);
		return strBuilder.toString();
	}

	/**
	 * These fields are declared after the methods but are set in the constructor before any getter
	 * can run, and all three are serialized along with this object.
	 */
	private MSAPrimerParameters itsMSAPrimerParameters;
	private MSAAnalysisParameters itsMSAAnalysisParams;
	private ProbeParameterFactory itsProbeParamFactory;

}
