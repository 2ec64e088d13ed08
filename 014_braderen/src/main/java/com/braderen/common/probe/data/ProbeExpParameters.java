package com.braderen.common.probe.data;

import java.io.Serializable;

/**
 * Flags that choose which probe fields are exported. Every flag starts true, so a new instance
 * exports every field until a setter turns one off.
 */
public class ProbeExpParameters implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored or transmitted instances still load after compatible
	 * edits to the class. Changing it makes existing serialized forms fail to deserialize.
	 */
	static final long serialVersionUID = -6823678803678122177L;

	private boolean isProdQuality = true;
	/**
	 * isRating and isOriginalPos are protected while the other flags are private. Subclasses can
	 * therefore change these two without going through the setters.
	 */
	protected boolean isRating = true;
	private boolean isPosition = true;

	private boolean isLength = true;
	private boolean isTM = true;
	private boolean isGCPer = true;
	private boolean isInternalHairpinDg = true;
	private boolean isInternalHairpinBonds = true;
	private boolean is3EndHairpinDg = true;
	private boolean is3EndHairpinBonds = true;
	private boolean isInternalSelfDimerBonds = true;
	private boolean isInternalSelfDimerDg = true;
	private boolean is3EndSelfDimerBonds = true;
	private boolean is3EndSelfDimerDg = true;
	private boolean isRunLength = true;
	/** Whether the CpG count column of the MethyLight probes is exported. */
	private boolean isCpGCount = true;

	protected boolean isOriginalPos = true;

	/**
	 * Indicates if probe quality parameters are to be exported as probe
	 * fields.
	 * @return isProdQuality
	 */
	public boolean isProdQuality() {
		return isProdQuality;
	}

	/**
	 * Indicates if probe quality parameters are to be exported as probe
	 * fields.
	 * @param isProdQuality True if probe quality parameters are to be
	 * exported.
	 */
	public void setIsProdQuality(boolean isProdQuality) {
		this.isProdQuality = isProdQuality;
	}

	/** Indicates if probe is to be exported with a rating field. */
	public boolean isRating() {
		return isRating;
	}

	public void setIsRating(boolean isRating) {
		this.isRating = isRating;
	}

	/** Indicates if probe start position is to be exported as a data field. */
	public boolean isPosition() {
		return isPosition;
	}

	public void setIsPosition(boolean isPosition) {
		this.isPosition = isPosition;
	}

	/** Indicates if length is to be exported as a data field for probe table. */
	public boolean isLength() {
		return isLength;
	}

	public void setIsLength(boolean isLength) {
		this.isLength = isLength;
	}

	/** Indicates if melting temperature is to be exported as a data field for probe table. */
	public boolean isTM() {
		return isTM;
	}

	public void setIsTM(boolean isTM) {
		this.isTM = isTM;
	}

	/** Indicates if GC percentage is to be exported as a data field for probe table. */
	public boolean isGCPer() {
		return isGCPer;
	}

	public void setIsGCPer(boolean isGCPer) {
		this.isGCPer = isGCPer;
	}

	/** Indicates if internal hairpin Dg is to be exported as a data field for probe table. */
	public boolean isInternalHairpinDg() {
		return isInternalHairpinDg;
	}

	public void setIsInternalHairpinDg(boolean isInternalHairpinDg) {
		this.isInternalHairpinDg = isInternalHairpinDg;
	}

	/** Indicates if internal hairpin bonds are to be exported as a data field for probe table. */
	public boolean isInternalHairpinBonds() {
		return isInternalHairpinBonds;
	}

	public void setIsInternalHairpinBonds(boolean isInternalHairpinBonds) {
		this.isInternalHairpinBonds = isInternalHairpinBonds;
	}

	/** Indicates if 3' end hairpin Dg is to be exported as a data field for probe table. */
	public boolean is3EndHairpinDg() {
		return is3EndHairpinDg;
	}

	public void setIs3EndHairpinDg(boolean is3EndHairpinDg) {
		this.is3EndHairpinDg = is3EndHairpinDg;
	}

	/** Indicates if 3' end hairpin bonds are to be exported as a data field for probe table. */
	public boolean is3EndHairpinBonds() {
		return is3EndHairpinBonds;
	}

	public void setIs3EndHairpinBonds(boolean is3EndHairpinBonds) {
		this.is3EndHairpinBonds = is3EndHairpinBonds;
	}

	/** Indicates if internal self-dimer bonds are to be exported as a data field for probe table. */
	public boolean isInternalSelfDimerBonds() {
		return isInternalSelfDimerBonds;
	}

	/** Indicates if internal self-dimer Dg is to be exported as a data field for probe table. */
	public boolean isInternalSelfDimerDg() {
		return isInternalSelfDimerDg;
	}

	public void setIsInternalSelfDimerBonds(boolean isInternalSelfDimerBonds) {
		this.isInternalSelfDimerBonds = isInternalSelfDimerBonds;
	}

	public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) {
		this.isInternalSelfDimerDg = isInternalSelfDimerDg;
	}

	/** Indicates if 3' end self-dimer bonds are to be exported as a data field for probe table. */
	public boolean is3EndSelfDimerBonds() {
		return is3EndSelfDimerBonds;
	}

	/** Indicates if 3' end self-dimer Dg is to be exported as a data field for probe table. */
	public boolean is3EndSelfDimerDg() {
		return is3EndSelfDimerDg;
	}

	public void setIs3EndSelfDimerBonds(boolean is3EndSelfDimerBonds) {
		this.is3EndSelfDimerBonds = is3EndSelfDimerBonds;
	}

	public void setIs3EndSelfDimerDg(boolean is3EndSelfDimerDg) {
		this.is3EndSelfDimerDg = is3EndSelfDimerDg;
	}

	/** Indicates if run length is to be exported as a data field for probe table. */
	public boolean isRunLength() {
		return isRunLength;
	}

	public void setIsRunLength(boolean isRunLength) {
		this.isRunLength = isRunLength;
	}

	public boolean isCpGCount() {
		return isCpGCount;
	}

	public void setIsCpGCount(boolean isCpGCount) {
		this.isCpGCount = isCpGCount;
	}

	/**
	 * String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		// The text does not depend on any flag. It is always "ExportablePropertyArr " with a
		// trailing space, so two instances cannot be told apart from their toString.
		StringBuffer stringBuffer;

        stringBuffer = new StringBuffer("ExportablePropertyArr");
        stringBuffer.append(" ");

        return stringBuffer.toString();
	}

	/** Indicates if original position is to be exported as a field for probe table. */
	public boolean isOriginalPos() {
		return isOriginalPos;
	}

	public void setIsOriginalPos(boolean isOriginalPos) {
		this.isOriginalPos = isOriginalPos;
	}

}
