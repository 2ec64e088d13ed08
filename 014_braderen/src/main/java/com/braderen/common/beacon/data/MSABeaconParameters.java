/*
 * Beacon parameters for MSA work. Both constructors switch multiplexing, template-structure
 * avoidance and cross-homology avoidance off after the parent constructor has run.
 */
package com.braderen.common.beacon.data;

public class MSABeaconParameters extends BeaconParameters {
	
	public MSABeaconParameters() 
	{
		 super();
		 isMultiplex = false;
		 isAvoidTemplateStruct = false;
		 isAvoidCHomology = false;
		 isAvoidCHomologyChBxSelected = false;
	}
	
	// copy constructor; the flags are reset rather than copied
	public MSABeaconParameters(MSABeaconParameters beacParam)
	{
		super(beacParam);
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}

}
