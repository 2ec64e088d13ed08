package com.braderen.common.probe.data;

/**
 * Factory class for holding all the Probe parameter holders
 * which are specific to respective probe type, with
 * cross-homology avoidance turned off for MSA.
 */
public class MSAProbeParamFactory extends ProbeParameterFactory {

	public MSAProbeParamFactory(){
		super();

		// Runs after the parent constructor has filled the list, so every holder it built gets
		// cross-homology avoidance turned off.
		for(int i=0;i<itsParameterList.size();i++){
			((ProbeParameters)itsParameterList.get(i)).
														setAvoidCHomology(false);
		}
	}
	
}
