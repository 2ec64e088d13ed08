package com.braderen.common.probe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory class for holding all the Probe parameter holders
 * which are specific to respective probe type (probe length band),
 * indexed by the LongProbeParameter type codes.
 */
public class ProbeParameterFactory implements Serializable {

	protected List itsParameterList;

	private int itsParameterType = LongProbeParameter.MER_18;

	public ProbeParameterFactory() {
		itsParameterList = new ArrayList();
		for (int theType = LongProbeParameter.MER_18; theType <= LongProbeParameter.MER_55; theType++) {
			itsParameterList.add(new LongProbeParameter(theType));
		}
	}

	public ProbeParameters getCurrParameter() {
		return (ProbeParameters) itsParameterList.get(itsParameterType);
	}

	public ProbeParameters getProbeParametere(int theType) {
		return (ProbeParameters) itsParameterList.get(theType);
	}

	public void setProbeParametere(ProbeParameters theProbeParams, int theType) {
		itsParameterList.set(theType, theProbeParams);
	}

	public void setParameterType(int theType) {
		itsParameterType = theType;
	}

	public int getParameterType() {
		return itsParameterType;
	}
}
