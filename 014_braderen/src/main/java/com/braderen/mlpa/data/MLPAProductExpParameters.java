/*
 * Holds nine independent on/off flags, each defaulting to true, which callers read through the
 * is... getters and change through the setIs... setters; no method ties one flag to another or
 * checks them.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

/**
 * The <code>MLPAProductExpParameters</code> contains all user defined parameters  
 * required for the probe generation.
 */


public class MLPAProductExpParameters implements Serializable {
    /**
     * Fixed so that instances written by one build can still be read by another while the fields
     * stay compatible; change it only when the serialized form must break.
     */
    static final long serialVersionUID = 2328982819077318500L;
     
    /**
     * Product-level flags; they are protected, so subclasses and classes in this package can read
     * them without the getters.
     */
    protected boolean isProdQuality = true;
    protected boolean isProdRating = true;
    protected boolean isProdLength = true;
    protected boolean isProdTaOpt = true;
    protected boolean isProdTm = true;

    /**
     * Cross-dimer flags, split by 3' end versus internal and by bond count versus Dg, so each one
     * can be switched on its own.
     */
    protected boolean is3EndCrossDimerBonds = true;
    protected boolean is3EndCrossDimerDg = true;
    protected boolean isInternalCrossDimerBonds = true;   
    protected boolean isInternalCrossDimerDg = true;

    
    /**
     * Returns the isProdLength
     */
    public boolean isProdLength() {
        return isProdLength;
    }
    /**
     * Returns the isProdQuality
     */
    public boolean isProdQuality() {
        return isProdQuality;
    }
    /**
     * Returns the isProdRating
     */
    public boolean isProdRating() {
        return isProdRating;
    }
    /**
     * Returns the isProdTaOpt
     */
    public boolean isProdTaOpt() {
        return isProdTaOpt;
    }
    /**
     * Returns the isProdTm
     */
    public boolean isProdTm() {
        return isProdTm;
    }
    /**
     * Returns the is3EndCrossDimerBonds
     */
    public boolean is3EndCrossDimerBonds() {
        return is3EndCrossDimerBonds;
    }
    /**
     * Returns the is3EndCrossDimerDg
     */
    public boolean is3EndCrossDimerDg() {
        return is3EndCrossDimerDg;
    }
    /**
     * Returns the isInternalCrossDimerBonds
     */
    public boolean isInternalCrossDimerBonds() {
        return isInternalCrossDimerBonds;
    }
    /**
     * Returns the isInternalCrossDimerDg
     */
    public boolean isInternalCrossDimerDg() {
        return isInternalCrossDimerDg;
    }
    
    /**
     * @param isProdLength
     */
    public void setIsProdLength(boolean isProdLength) {
        // Setters are named setIs..., so any code that looks them up by name must use that form
        // rather than a plain set... name.
        this.isProdLength = isProdLength;
    }
    /**
     * @param isProdQuality
     */
    public void setIsProdQuality(boolean isProdQuality) {
        this.isProdQuality = isProdQuality;
    }
    /**
     * @param isProdRating
     */
    public void setIsProdRating(boolean isProdRating) {
        this.isProdRating = isProdRating;
    }
    /**
     * @param isProdTaOpt
     */
    public void setIsProdTaOpt(boolean isProdTaOpt) {
        this.isProdTaOpt = isProdTaOpt;
    }
    /**
     * @param isProdTm
     */
    public void setIsProdTm(boolean isProdTm) {
        this.isProdTm = isProdTm;
    }
    /**
     * @param is3EndCrossDimerBonds
     */
    public void setIs3EndCrossDimerBonds(boolean is3EndCrossDimerBonds) {
        this.is3EndCrossDimerBonds = is3EndCrossDimerBonds;
    }
    /**
     * @param is3EndCrossDimerDg
     */
    public void setIs3EndCrossDimerDg(boolean is3EndCrossDimerDg) {
        this.is3EndCrossDimerDg = is3EndCrossDimerDg;
    }
    /**
     * @param isInternalCrossDimerBonds
     */
    public void setIsInternalCrossDimerBonds(boolean isInternalCrossDimerBonds) {
        this.isInternalCrossDimerBonds = isInternalCrossDimerBonds;
    }
    /**
     * @param isInternalCrossDimerDg
     */
    public void setIsInternalCrossDimerDg(boolean isInternalCrossDimerDg) {
        this.isInternalCrossDimerDg = isInternalCrossDimerDg;
    }
    
    
}
