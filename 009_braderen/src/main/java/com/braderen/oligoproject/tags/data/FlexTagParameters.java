/*
 * Holds the 3'-end self-dimer and hairpin thresholds, each as a current value with a lower bound,
 * an upper bound and a default, plus three export mode codes. The fields take their starting
 * values from the instance constants when an object is built. The getters and setters read and
 * write them without checks.
 */
package com.braderen.oligoproject.tags.data;

import java.io.Serializable;

public class FlexTagParameters implements Serializable {
	/**
	 * A fixed serial version keeps serialized objects readable as long as the fields stay
	 * compatible.
	 */
	static final long serialVersionUID = 478168225846457531L;

public static final int EXPORT_WITH_TAG = 1;
public static final int EXPORT_WITHOUT_TAG = 2;
public static final int EXPORT_MIXED_TAG = 3;

/**
 * These limits are per instance, not static. The maximums and defaults are copied into the fields
 * below at construction, so changing them later does not move the stored bounds.
 */
public final float SELF_DIMER_MIN = 0f;
public float SELF_DIMER_MAX = 99f;
public final float HAIR_PIN_MIN = 0f;
public float HAIR_PIN_MAX = 99f;

public float HAIR_PIN_DEFAULT = 2.0f;
public float SELF_DIMER_DEFAULT = 5.0f;

/**
 * Starting values are self-dimer 5.0 and hairpin 2.0, each with bounds 0 to 99.
 */
float itsSelfDimer3EndDG = SELF_DIMER_DEFAULT;
float itsDimerDG3EndLR = SELF_DIMER_MIN, itsDimerDG3EndUR = SELF_DIMER_MAX,itsDimerDG3EndDefault = SELF_DIMER_DEFAULT;
float itsHairpin3EndDG = HAIR_PIN_DEFAULT, itsHPDG3EndLR = HAIR_PIN_MIN, itsHPDG3EndUR = HAIR_PIN_MAX, itsHPDG3EndDefault = HAIR_PIN_DEFAULT;


public float getDimerDG3EndDefault() {
	return itsDimerDG3EndDefault;
}

public void setDimerDG3EndDefault(float itsDimerDG3EndDefault) {
	this.itsDimerDG3EndDefault = itsDimerDG3EndDefault;
}

public float getDimerDG3EndLR() {
	return itsDimerDG3EndLR;
}

public void setDimerDG3EndLR(float itsDimerDG3EndLR) {
	this.itsDimerDG3EndLR = itsDimerDG3EndLR;
}

public float getDimerDG3EndUR() {
	return itsDimerDG3EndUR;
}

public void setDimerDG3EndUR(float itsDimerDG3EndUR) {
	this.itsDimerDG3EndUR = itsDimerDG3EndUR;
}

public float getHairpin3EndDG() {
	return itsHairpin3EndDG;
}

public void setHairpin3EndDG(float itsHairpin3EndDG) {
	this.itsHairpin3EndDG = itsHairpin3EndDG;
}

public float getHPDG3EndDefault() {
	return itsHPDG3EndDefault;
}

public void setHPDG3EndDefault(float itsHPDG3EndDefault) {
	this.itsHPDG3EndDefault = itsHPDG3EndDefault;
}

public float getHPDG3EndLR() {
	return itsHPDG3EndLR;
}

public void setHPDG3EndLR(float itsHPDG3EndLR) {
	this.itsHPDG3EndLR = itsHPDG3EndLR;
}

public float getHPDG3EndUR() {
	return itsHPDG3EndUR;
}

public void setHPDG3EndUR(float itsHPDG3EndUR) {
	this.itsHPDG3EndUR = itsHPDG3EndUR;
}


public float getSelfDimer3EndDG() {
	return itsSelfDimer3EndDG;
}

/**
 * Pairs with getSelfDimer3EndDG despite the different name. Like the other setters, it stores any
 * value, even one outside the stored bounds.
 */
public void setSelfDimerDG3EndDG(float itsSelfDimer3EndDG ) {
	this.itsSelfDimer3EndDG = itsSelfDimer3EndDG;
}

}
