/*
 * Beacon primer parameters for MSA work. Both constructors switch multiplexing, template-structure
 * avoidance and cross-homology avoidance off after BeaconPrimerParams has set them.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.primer.data.BeaconPrimerParams;

public class MSABeaconPrimerParameters extends BeaconPrimerParams
{
	public MSABeaconPrimerParameters() 
	{
		super();
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}

	//copy constructor; the flags are reset rather than copied
	public MSABeaconPrimerParameters(MSABeaconPrimerParameters params) 
	{
		super(params);
		isMultiplex = false;
		isAvoidTemplateStruct = false;
		isAvoidCHomology = false;
		isAvoidCHomologyChBxSelected = false;
	}

}
