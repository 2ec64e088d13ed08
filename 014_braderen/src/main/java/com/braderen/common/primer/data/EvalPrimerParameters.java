package com.braderen.common.primer.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Primer parameters of a primer evaluation: the search parameters plus the sense and antisense
 * primers the user entered, pair i being the i-th entry of both lists (as
 * EvalCaptureProbeParameters holds the probes to evaluate).
 */
public class EvalPrimerParameters extends PrimerParameters implements Serializable {
	static final long serialVersionUID = -2417839350127761522L;

	/**
	 * The entered primers belong to one evaluation and are not saved with the parameters.
	 */
	private transient List itsSensePrimerSeqList = new ArrayList();
	private transient List itsAntisensePrimerSeqList = new ArrayList();

	public EvalPrimerParameters() {
		super();
	}

	/**
	 * Evaluation parameters starting from the given search parameters.
	 */
	public EvalPrimerParameters(PrimerParameters parameters) {
		super(parameters);
		setPrimerSearchType(parameters.getPrimerSearchType());
		setSequenceType(parameters.getSequenceType());
	}

	public void setSensePrimerSeqList(List sensePrimerSeqList) {
		itsSensePrimerSeqList = sensePrimerSeqList;
	}

	public List getSensePrimerSeqList() {
		return itsSensePrimerSeqList;
	}

	public void setAntisensePrimerSeqList(List antisensePrimerSeqList) {
		itsAntisensePrimerSeqList = antisensePrimerSeqList;
	}

	public List getAntisensePrimerSeqList() {
		return itsAntisensePrimerSeqList;
	}
}
