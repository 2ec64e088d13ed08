/*
 * Evaluation settings for capture probes, with everything from CaptureProbeParameters. Both
 * hairpin limits, 3' end and internal, are set to 6.0 after the parent constructor runs. It also
 * holds two sequence lists, one for probes and one for mutant probes, that are not serialized.
 */
package com.braderen.pp.captureprobe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvalCaptureProbeParameters extends CaptureProbeParameters implements
		Serializable {
	static final long serialVersionUID = 7580640231912186587L;
	/**
	 * Transient, so after deserialization both lists are null because field initializers do not
	 * run then; callers must set them again before adding to them.
	 */
	private transient List itsProbeSeqList = new ArrayList();
	private transient List itsMutantProbeSeqList = new ArrayList();
	/**
	 * Constants for hairpin parameters
	 */
	public final float HAIRPIN_INT_DEFAULT = 6.0f;
	public final float HAIRPIN_3END_DEFAULT = 6.0f;
	public static final boolean MULTIPLEX = false;

	/**
	 * Construct a EvalCaptureProbeParameters object
	 * 
	 */
	public EvalCaptureProbeParameters(EvalCaptureProbeParameters oneParameters) {
		super(oneParameters);
		itsHPDG3End = HAIRPIN_3END_DEFAULT;
		itsHPDGIntr = HAIRPIN_INT_DEFAULT;
	}

	/**
	 * Construct a EvalCaptureProbeParameters object
	 *  
	 */
	public EvalCaptureProbeParameters() {
		itsHPDG3End = HAIRPIN_3END_DEFAULT;
		itsHPDGIntr = HAIRPIN_INT_DEFAULT;
	}

	public void setProbeSeqList(List probeSeqList) {
		itsProbeSeqList = probeSeqList;
	}

	public void setMutantProbeSeqList(List mutantProbeSeqList) {
		itsMutantProbeSeqList = mutantProbeSeqList;
	}

	public List getProbeSeqList() {
		return itsProbeSeqList;
	}

	public List getMutantProbeSeqList() {
		return itsMutantProbeSeqList;
	}

	/**
	 * Appends to the list held now; after setMutantProbeSeqList this is the caller's own list.
	 */
	public void addToMutantProbeList(String string) {
		itsMutantProbeSeqList.add(string);
	}
}
