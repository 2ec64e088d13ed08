/*
 * Bundles the settings for a beacon search: the beacon parameters, the primer parameters used with
 * them, and the MSA analysis settings, each replaceable through a setter.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;

import java.io.Serializable;

public class BeaconSearchParameters implements Serializable{

	static final long serialVersionUID =557797709848728636L;
	
	public static final int MAX_BEACON_FOR_TAXA_CROSS_SPECIES    = 51;
	public static final int MAX_BEACON_FOR_UNIQUE				     	       	 = 10;
	public static final int MAX_BEACON_FOR_MINIMAL					 = 20;
	
	public static final int MAX_TEMP_BEACON_FOR_PATHOGEN			     = 1000; 
	public static final int MAX_PRIMERS_FOR_PATHOGEN					 = 10000; 

	protected MSABeaconParameters itsBeaconParams;
	protected MSABeaconPrimerParameters itsBeaconOptPrimerParam;
	/**
	 * Created by its initializer whichever constructor runs, so it is null only if
	 * setMSAAnalysisParams is given null.
	 */
	private MSAAnalysisParameters itsMSAAnalysisParams = new MSAAnalysisParameters();
	
	
	public BeaconSearchParameters() 
	{
		itsBeaconParams     		= new MSABeaconParameters();
		itsBeaconOptPrimerParam     	= new MSABeaconPrimerParameters();
	}
	
	/**
	 * Stores both objects by reference without copying them, so changes made later through the
	 * caller's references show here. Null arguments are kept as null.
	 */
	public BeaconSearchParameters(MSABeaconParameters beacParam,
	                      	      MSABeaconPrimerParameters optPrimerParams) 
	{
		itsBeaconParams     = beacParam; 
		itsBeaconOptPrimerParam = optPrimerParams;
	} 
	
	public void setBeaconParams(MSABeaconParameters params) { itsBeaconParams = params; }
	public void setBeaconPrimerParams(MSABeaconPrimerParameters params) 
	{ 
		itsBeaconOptPrimerParam = params; 
	}
	public MSABeaconParameters getBeaconParams() { return itsBeaconParams; }
	public MSABeaconPrimerParameters getBeaconPrimerParams() { return itsBeaconOptPrimerParam; }
	
	/**
	 * There is no separator between the beacon part and the primer part, so they run together
	 * unless the beacon text ends in a newline. A null part prints as "null".
	 */
	public String toString()
	{
		return "BEACON SEARCH PARAMETERS\n"		                                            + 
			    "Beacon Params: " + itsBeaconParams + 
			    "BeaconOptPrimerParams: " + itsBeaconOptPrimerParam;
	}
	
	/**
	 * Sets the MSA analysis parameters
	 * @param params MSAAnalysisParameters
	 */
	public void setMSAAnalysisParams(MSAAnalysisParameters  params) { itsMSAAnalysisParams = params; }
	
	public MSAAnalysisParameters getMSAAnalysisParams() { return itsMSAAnalysisParams; }
}
