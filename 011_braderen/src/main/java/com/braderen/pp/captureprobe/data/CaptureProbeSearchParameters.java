/*
 * Bundles the three parameter sets of one capture probe search (capture probe, primer and
 * evaluation settings) with a primer amplification flag. The default constructor fills each with a
 * fresh default object. Overlap checking is not stored here but read and written on the current
 * capture probe parameters, so replacing that object also replaces the flag.
 */
package com.braderen.pp.captureprobe.data;

import java.io.Serializable;

public class CaptureProbeSearchParameters implements Serializable {
	static final long serialVersionUID = -8667687514277653283L;
	private CaptureProbeParameters itsCaptureProbeParameters;
	private PPPrimerParameters itsPPPrimerParamters;
	/**
	 * Serialized along with this object, except for its two transient sequence lists, which are
	 * dropped.
	 */
	private EvalCaptureProbeParameters itsEvalCaptureProbeParameters;
	/**
	 * Starts false by Java default, which matches PRIMER_AMP_CHECKED_DEFAULT; the constant itself
	 * is never assigned to this field.
	 */
	private boolean isPrimerAmplificationChecked;
	public static final boolean PRIMER_AMP_CHECKED_DEFAULT = false;
	private boolean isPrimerAmplificationCheckedDefault = PRIMER_AMP_CHECKED_DEFAULT;

	public CaptureProbeSearchParameters() {
		itsCaptureProbeParameters = new CaptureProbeParameters();
		itsPPPrimerParamters = new PPPrimerParameters();
		itsEvalCaptureProbeParameters = new EvalCaptureProbeParameters();
	}
    /**
     * Set EvalCaptureProbeParameters
     * @param EvalParms
     */
	public void setEvalCaptureProbeParameters(EvalCaptureProbeParameters EvalParms) {
		itsEvalCaptureProbeParameters = EvalParms;
	}
	
	/**
	 * get EvalCaptureProbeParameters
	 * @return EvalCaptureProbeParameters the evaluation Parameters for Capture Probe
	 */
	public EvalCaptureProbeParameters getEvalCaptureProbeParameters() {
		return itsEvalCaptureProbeParameters;
	}
	/**
	 * set CaptureProbeParameters
	 * @param parms CaptureProbeParameters the Parameters for Capture Probe
	 */
	public void setCaptureProbeParameters(CaptureProbeParameters parms) {
		itsCaptureProbeParameters = parms;
	}
	
	/**
	 * get CaptureProbeParameters
	 * @return CaptureProbeParameters the Parameters for Capture Probe
	 */
	public CaptureProbeParameters getCaptureProbeParameters() {
		return itsCaptureProbeParameters;
	}
	
	/**
	 * set PPPrimerParameters
	 * @param parms PPPrimerParameters the Parameters for primers
	 */
	public void setPPPrimerParamters(PPPrimerParameters parms) {
		itsPPPrimerParamters = parms;
	}
	
	
	/**
	 * get PPPrimerParameters
	 * @return PPPrimerParameters the Parameters for primers
	 */
	public PPPrimerParameters getPPPrimerParamters() {
		return itsPPPrimerParamters;
	}
	
	public boolean isPrimerAmplificationChecked() {
        return isPrimerAmplificationChecked;
    }

    public void setPrimerAmplificationChecked(boolean isPrimerCheckedForAmplification) {
        this.isPrimerAmplificationChecked = isPrimerCheckedForAmplification;
    }

	public boolean isPrimerAmplificationCheckedDefault() {
		return isPrimerAmplificationCheckedDefault ;
	}
	
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // Only the capture probe and primer settings are printed; the evaluation settings and the
        // default flag are left out.
        text.append(itsCaptureProbeParameters.toString());
        text.append(itsPPPrimerParamters.toString());
        text.append("Primer Amplification Checked ");
        text.append(isPrimerAmplificationChecked);
        return text.toString();
    }

	/**
	 * Delegates to the capture probe parameters held now, so after setCaptureProbeParameters the
	 * answer comes from the new object.
	 */
	public boolean isToCheckForOverlapping() {
		return itsCaptureProbeParameters.isToCheckForOverlapping();
	}

	public void setCheckForOverlapping(boolean isToCheckForOverlap) {
		itsCaptureProbeParameters.setCheckForOverlapping(isToCheckForOverlap);
	}
	
}
