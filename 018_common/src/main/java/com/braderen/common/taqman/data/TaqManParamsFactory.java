package com.braderen.common.taqman.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the TaqMan search parameter sets of one search, as ProbeParameterFactory holds the probe
 * parameters by probe type: one TaqManSearchParameters per mode type (0 normal, 1 MGB, 2 and 3
 * the normal and MGB sets of the multiplex search) and one EvaluateTaqManSearchParameters for
 * the evaluation of each probe type (0 normal, 1 MGB), with the mode types in use.
 */
public class TaqManParamsFactory implements Serializable {

	private static final int MODE_COUNT = 4;
	private static final int EVAL_MODE_COUNT = 2;

	protected List itsParameterList = new ArrayList();

	protected List itsEvalParameterList = new ArrayList();

	private int itsCurrentModeType = 0;

	private int itsMuxCurrentModeType = 2;

	public TaqManParamsFactory() {
		for (int theMode = 0; theMode < MODE_COUNT; theMode++) {
			TaqManSearchParameters theParams = new TaqManSearchParameters();
			theParams.setParameterType(theMode % 2 == 0 ? TaqManSearchParameters.NORMAL_TAQMAN
					: TaqManSearchParameters.MGB_TAQMAN);
			itsParameterList.add(theParams);
		}
		for (int theMode = 0; theMode < EVAL_MODE_COUNT; theMode++) {
			EvaluateTaqManSearchParameters theParams = new EvaluateTaqManSearchParameters();
			theParams.setParameterType(theMode);
			itsEvalParameterList.add(theParams);
		}
	}

	/**
	 * A new factory holding the same parameter sets and mode types as the given one.
	 */
	public TaqManParamsFactory(TaqManParamsFactory theFactory) {
		itsParameterList = new ArrayList(theFactory.itsParameterList);
		itsEvalParameterList = new ArrayList(theFactory.itsEvalParameterList);
		itsCurrentModeType = theFactory.itsCurrentModeType;
		itsMuxCurrentModeType = theFactory.itsMuxCurrentModeType;
	}

	public TaqManSearchParameters getCurrParameter() {
		return getProbeParametere(itsCurrentModeType);
	}

	public TaqManSearchParameters getProbeParametere(int theModeType) {
		return (TaqManSearchParameters) itsParameterList.get(theModeType);
	}

	public void setProbeParametere(TaqManSearchParameters theParams, int theModeType) {
		itsParameterList.set(theModeType, theParams);
	}

	public EvaluateTaqManSearchParameters getEvalProbeParameters(int theModeType) {
		return (EvaluateTaqManSearchParameters) itsEvalParameterList.get(theModeType);
	}

	public void setEvalProbeParameters(EvaluateTaqManSearchParameters theParams, int theModeType) {
		itsEvalParameterList.set(theModeType, theParams);
	}

	public int getCurrentModeType() {
		return itsCurrentModeType;
	}

	public void setCurrentModeType(int theModeType) {
		itsCurrentModeType = theModeType;
	}

	public int getMuxCurrentModeType() {
		return itsMuxCurrentModeType;
	}

	public void setMuxCurrentModeType(int theModeType) {
		itsMuxCurrentModeType = theModeType;
	}
}
