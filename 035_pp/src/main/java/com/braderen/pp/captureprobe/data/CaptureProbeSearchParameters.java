/*
 * Bundles the settings for a capture probe search: one CaptureProbeParameters, one
 * PPPrimerParameters and a primer amplification flag. The no-argument constructor creates default
 * instances of both, and the setters replace them by reference, so the same objects may be shared
 * with the caller. toString joins the text of both parameter sets with the flag.
 */
package com.braderen.pp.captureprobe.data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CaptureProbeSearchParameters implements Serializable {
	/**
	 * Explicit serialization version id; changing it makes previously serialized instances
	 * unreadable.
	 */
	static final long serialVersionUID = -8667687514277653283L;

	private CaptureProbeParameters itsCaptureProbeParameters;

	private PPPrimerParameters itsPPPrimerParamters;
	/**
	 * Primer amplification checked
	 */
	private boolean isPrimerAmplificationChecked;

	
	/**
	 * Default for the flag; the instance field itself starts false through Java's default,
	 * matching this value.
	 */
	public final static boolean PRIMER_AMP_CHECKED_DEFAULT = false;

	/**
	 * Primer amplification checked default value
	 */
	private  boolean isPrimerAmplificationCheckedDefault = PRIMER_AMP_CHECKED_DEFAULT;

	/**
	 * Constructor.
	 */
	public CaptureProbeSearchParameters() {
		itsCaptureProbeParameters = new CaptureProbeParameters();
		itsPPPrimerParamters = new PPPrimerParameters();
	}

	/*@SetPropertySequence@*/
	public void setCaptureProbeParameters(CaptureProbeParameters captureProbeParameters) {
		itsCaptureProbeParameters = captureProbeParameters;
	}

	/*@CaptureProbeParameters@*/
	public CaptureProbeParameters getCaptureProbeParameters() {
		return itsCaptureProbeParameters;
	}

	/*@SetPropertySequence@*/
	public void setPPPrimerParamters(PPPrimerParameters ppPrimerParamters) {
		this.itsPPPrimerParamters = ppPrimerParamters;
	}

	
	public PPPrimerParameters getPPPrimerParamters() {
		return itsPPPrimerParamters;
	}

	
	/**
	 * @return Returns the isPrimerAmplificationChecked.
	 */
	public boolean isPrimerAmplificationChecked() {
		return isPrimerAmplificationChecked;
	}
	/**
	 * @param isPrimerAmplificationChecked The isPrimerAmplificationChecked to set.
	 */
	public void setPrimerAmplificationChecked(boolean isPrimerAmplificationChecked) {
		this.isPrimerAmplificationChecked = isPrimerAmplificationChecked;
	}
	/**
	 * @return Returns the isPrimerAmplificationCheckedDefault.
	 */
	public boolean isPrimerAmplificationCheckedDefault() {
		return isPrimerAmplificationCheckedDefault;
	}

	 //Debug
	public String toString(){
		// Throws NullPointerException if either parameter object was set to null.
		return itsCaptureProbeParameters.toString()+itsPPPrimerParamters.toString()+"Primer Amplification Checked "+isPrimerAmplificationChecked;
	}	
}
