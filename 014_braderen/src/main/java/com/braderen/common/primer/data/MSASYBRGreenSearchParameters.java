package com.braderen.common.primer.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.probe.data.MSAProbeParamFactory;
import com.braderen.common.probe.data.ProbeParameterFactory;

import java.io.Serializable;

/**
 * This class is just a wrapper to hold the probe, primer and MSA parameters
 * of a SYBR Green search.
 */
public class MSASYBRGreenSearchParameters implements Serializable {

	/**
	 * Changing the class shape without changing this value can break reading of serialized
	 * searches.
	 */
	static final long serialVersionUID = 1057696730202929923L;

	/** This object hold information about the Probe Parameters */
	private ProbeParameterFactory itsProbeParamFactory;

	private MSASYBRGreenPrimerParams itsMSAPrimerParameters;
	
	private MSAAnalysisParameters itsMSAAnalysisParams;

	/**
	 * Each part starts as an MSA-specific default, so the getters return non-null until a setter
	 * is given null.
	 */
	public MSASYBRGreenSearchParameters() {
		itsProbeParamFactory = new MSAProbeParamFactory();
		itsMSAPrimerParameters = new MSASYBRGreenPrimerParams();
		itsMSAAnalysisParams = new MSAAnalysisParameters();
	}
	
	/**
	 * This method is used to set the Probe Parameter Factory.
	 * 
	 * @param inProbeParamFactory
	 *            The object containing the Probe Parameter information.
	 */
	public void setProbeParamFactory(
			ProbeParameterFactory inProbeParamFactory) {
		// Stored by reference; later changes to the caller's factory show through here.
		itsProbeParamFactory = inProbeParamFactory;
	}

	/**
	 * This is an accessor method that is used to get the Probe Parameter
	 * Factory.
	 * 
	 * @return Return the Probe Parameter Factory object.
	 */
	public ProbeParameterFactory getProbeParamFactory() {
		return itsProbeParamFactory;
	}

	/**
	 * This method is used to set the Primer Parameters.
	 * 
	 * @param inMSAPrimerParameters
	 *            The object containing the Primer Parameter information.
	 */
	public void setMSAPrimerParams(MSASYBRGreenPrimerParams inMSAPrimerParameters) {
		// Stored by reference, not copied.
		itsMSAPrimerParameters = inMSAPrimerParameters;
	}
	
	public MSASYBRGreenPrimerParams getMSAPrimerParams() {
		return itsMSAPrimerParameters;
	}
	
	/**
	 * Stored by reference; a null value makes toString print "null" for this section.
	 */
	public void setMSAAnalysisParams(MSAAnalysisParameters inMSAAnalysisParams) {
		itsMSAAnalysisParams = inMSAAnalysisParams;
	}
	
	public MSAAnalysisParameters getMSAAnalysisParams() {
		return itsMSAAnalysisParams;
	}

	  /**
	   * Three labelled sections, each relying on the toString of its part.
	   */
	  @Override
	  public String toString() {
	    return ("******* PROBE PARAMETERS " + itsProbeParamFactory + "\n")
	        + ("******* PRIMER PARAMETERS " + itsMSAPrimerParameters + "\n")
	        + ("******* MSA PARAMETERS " + itsMSAAnalysisParams);
	  }

}
