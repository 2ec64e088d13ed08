package com.braderen.common.scorpion.data;

import java.io.Serializable;

/**
 * Flags that choose which scorpion fields are exported. Every field flag starts true, so a new
 * instance exports every field until a setter turns one off; the probe-target hybrid is left out
 * until it is asked for.
 */
public class ScorpionExpParameters implements Serializable {

	private boolean isQuality = true;
	private boolean isRating = true;
	private boolean isLength = true;
	private boolean isScorpionTM = true;
	private boolean isProbeTargetHybrid = false;

	public boolean isQuality() {
		return isQuality;
	}

	public void setIsQuality(boolean isQuality) {
		this.isQuality = isQuality;
	}

	public boolean isRating() {
		return isRating;
	}

	public void setIsRating(boolean isRating) {
		this.isRating = isRating;
	}

	public boolean isLength() {
		return isLength;
	}

	public void setIsLength(boolean isLength) {
		this.isLength = isLength;
	}

	public boolean isScorpionTM() {
		return isScorpionTM;
	}

	public void setIsScorpionTM(boolean isScorpionTM) {
		this.isScorpionTM = isScorpionTM;
	}

	public boolean isProbeTargetHybrid() {
		return isProbeTargetHybrid;
	}

	public void setIsProbeTargetHybrid(boolean isProbeTargetHybrid) {
		this.isProbeTargetHybrid = isProbeTargetHybrid;
	}
}
