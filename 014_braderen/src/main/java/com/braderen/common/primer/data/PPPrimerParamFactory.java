package com.braderen.common.primer.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the primer parameter sets of the pp primer search and evaluation screens (saved together
 * in the PRIMER_PARAM file), one per mode type: 0 the XMAP search (search type 13), 1 the
 * standard PCR search (12), 2 the standard PCR evaluation (12) and 3 the XMAP evaluation (13);
 * the evaluation sets are EvalPrimerParameters. The current search and evaluation modes are kept
 * with them.
 */
public class PPPrimerParamFactory implements Serializable {
	static final long serialVersionUID = 3307921665581024718L;

	private static final int[] SEARCH_TYPES = {13, 12, 12, 13};

	protected List itsParameterList = new ArrayList();

	private int itsCurrentModeType = 1;

	private int itsEvalCurrentModeType = 2;

	public PPPrimerParamFactory() {
		for (int theMode = 0; theMode < SEARCH_TYPES.length; theMode++) {
			PrimerParameters theParams = (theMode < 2) ? new PrimerParameters() : new EvalPrimerParameters();
			theParams.setPrimerSearchType(SEARCH_TYPES[theMode]);
			itsParameterList.add(theParams);
		}
	}

	public PrimerParameters getPrimerParametere(int theModeType) {
		return (PrimerParameters) itsParameterList.get(theModeType);
	}

	public void setPrimerParameters(PrimerParameters theParams, int theModeType) {
		itsParameterList.set(theModeType, theParams);
	}

	public int getCurrentModeType() {
		return itsCurrentModeType;
	}

	public void setCurrentModeType(int theModeType) {
		itsCurrentModeType = theModeType;
	}

	public int getEvalCurrentModeType() {
		return itsEvalCurrentModeType;
	}

	public void setEvalCurrentModeType(int theModeType) {
		itsEvalCurrentModeType = theModeType;
	}
}
