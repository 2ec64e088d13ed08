/*
 * A serializable set of nine on/off switches, each starting true and each reached through one
 * plain getter and one plain setter. All getters are declared first, followed by all setters.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class MLPAProductExpParameters  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across field changes that Java
	 * treats as compatible. Serialization uses the field even though it is package-private.
	 */
	static final long serialVersionUID = 2328982819077318500L;
	
	
	/**
	 * All fields are protected, so subclasses and classes in the same package can read or set them
	 * without the accessors. Each starts true.
	 */
	protected boolean isProdQuality = true;
    protected boolean isProdRating = true;
	protected boolean isProdLength = true;
	protected boolean isProdTaOpt = true;
	protected boolean isProdTm = true;
	protected boolean is3EndCrossDimerBonds = true;
	protected boolean is3EndCrossDimerDg = true;
	protected boolean isInternalCrossDimerBonds = true;
	protected boolean isInternalCrossDimerDg = true;
	
	
	public boolean isProdLength() {
		return isProdLength;
	}
	public boolean isProdQuality() {
		return isProdQuality;
	}
	public boolean isProdRating() {
		return isProdRating;
	}
	public boolean isProdTaOpt() {
		return isProdTaOpt;
	}
	public boolean isProdTm() {
		return isProdTm;
	}
	public boolean is3EndCrossDimerBonds() {
		return is3EndCrossDimerBonds;
	}
	public boolean is3EndCrossDimerDg() {
		return is3EndCrossDimerDg;
	}
	public boolean isInternalCrossDimerBonds() {
		return isInternalCrossDimerBonds;
	}
	public boolean isInternalCrossDimerDg() {
		return isInternalCrossDimerDg;
	}
	
	
	
	
	/**
	 * The setters use the "setIs" prefix, so JavaBeans introspection does not pair them with the
	 * "is" getters.
	 */
	public void setIsProdLength(boolean isProdLength) {
		this.isProdLength = isProdLength;
	}
	public void setIsProdQuality(boolean isProdQuality) {
		this.isProdQuality = isProdQuality;
	}
	public void setIsProdRating(boolean isProdRating) {
		this.isProdRating = isProdRating;
	}
	public void setIsProdTaOpt(boolean isProdTaOpt) {
		this.isProdTaOpt = isProdTaOpt;
	}
	public void setIsProdTm(boolean isProdTm) {
		this.isProdTm = isProdTm;
	}
	public void setIs3EndCrossDimerBonds(boolean is3EndCrossDimerBonds) {
		this.is3EndCrossDimerBonds = is3EndCrossDimerBonds;
	}
	public void setIs3EndCrossDimerDg(boolean is3EndCrossDimerDg) {
		this.is3EndCrossDimerDg = is3EndCrossDimerDg;
	}
	public void setIsInternalCrossDimerBonds(boolean isInternalCrossDimerBonds) {
		this.isInternalCrossDimerBonds = isInternalCrossDimerBonds;
	}
	public void setIsInternalCrossDimerDg(boolean isInternalCrossDimerDg) {
		this.isInternalCrossDimerDg = isInternalCrossDimerDg;
	}
	
    
    

}
