package com.braderen.common.fret.data;

import java.io.Serializable;

/**
 * The settings of a FRET evaluation, as EvaluateTaqManSearchParameters holds them for TaqMan:
 * the probe and optimal primer parameters, what is evaluated (primer pair, FRET probe pair or
 * single FRET probe) and the given sequences. A new object holds the defaults of both parameter
 * sets and evaluates the primer pair.
 */
public class EvaluateFRETSearchParameters implements Serializable {

	private static final int PPAIR_SEQ_ARR_SIZE = 2;

	protected boolean isEvalPPair = true;
	protected boolean isEvalProbePair = false;
	protected boolean isEvalProbe = false;

	protected FRETProbeParameters itsFRETParameters = new FRETProbeParameters();

	protected FRETOptPrimerParameters itsFRETOptPrimerParameters = new FRETOptPrimerParameters();

	protected String[] itsPPairSeq = new String[PPAIR_SEQ_ARR_SIZE];

	// One sequence for a single FRET probe, two for a FRET probe pair.
	protected String[] itsFRETProbeSeq = new String[PPAIR_SEQ_ARR_SIZE];

	public FRETProbeParameters getFRETParameters() {
		return itsFRETParameters;
	}

	public void setFRETParameters(FRETProbeParameters fretParameters) {
		itsFRETParameters = fretParameters;
	}

	public FRETOptPrimerParameters getFRETOptPrimerParameters() {
		return itsFRETOptPrimerParameters;
	}

	public void setFRETOptPrimerParameters(FRETOptPrimerParameters fretOptPrimerParameters) {
		itsFRETOptPrimerParameters = fretOptPrimerParameters;
	}

	public boolean isEvalPPair() {
		return isEvalPPair;
	}

	public boolean isEvalProbePair() {
		return isEvalProbePair;
	}

	public boolean isEvalProbe() {
		return isEvalProbe;
	}

	public String[] getPPairSeq() {
		return itsPPairSeq;
	}

	public String[] getFRETProbeSeq() {
		return itsFRETProbeSeq;
	}
}
