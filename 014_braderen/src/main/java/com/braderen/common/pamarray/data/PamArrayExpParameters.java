package com.braderen.common.pamarray.data;

import java.io.Serializable;

/**
 * <p><font face=Arial size=-2><b>Class Description :</b></font></p>  
 * <ul>
 * <li><font face=Arial size=-2>This class provide facility to store information related to PamArrayAnalysis Experiment filters.</font></li>
 * </ul>
 */

public class PamArrayExpParameters implements  Serializable {

	/**
	 * A <CODE>boolean</CODE> value represents the probe quality flag.
	 */
	
	private boolean isQuality = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the probe rating flag.
	 */
	
	protected boolean isRating = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the probe position flag.
	 */
	
	private boolean isPosition = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the probe length flag.
	 */
	
	private boolean isLength = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the probe position TM flag.
	 */
	
	private boolean isTM = true;

	/**
	 * A <CODE>boolean</CODE> value represents the primer Quality GC percentage flag.
	 */
	
	private boolean isGCPer = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality Internal Hairpin delta G flag.
	 */
	
	private boolean isInternalHairpinDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality Internal Hairpin Bonds flag.
	 */
	
	private boolean isInternalHairpinBonds = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality 3 End Hairpin delta G flag.
	 */
	
	private boolean is3EndHairpinDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality 3 End Hairpin Bonds flag.
	 */
	
	private boolean is3EndHairpinBonds = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality Internal Self Dimer Bonds flag.
	 */
	
	private boolean isInternalSelfDimerBonds = true;	
	
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality Internal Self Dimer delta G flag.
	 */
	
	private boolean isInternalSelfDimerDg = true;
		
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality 3 End Self Dimer Bonds flag.
	 */
	
	private boolean is3EndSelfDimerBonds = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Quality 3 End Self Dimer delta G flag.
	 */
	
	private boolean is3EndSelfDimerDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Probe Run Length flag.
	 */
	
	private boolean isRunLength = true;

	/**
	 * This method returns isQuality.
	 * @return a <code>boolean</code> value returns isQuality.
	 */
	
	public boolean isQuality(){
		// Every flag in this class starts as true, so a freshly built object enables each filter
		// until a caller switches it off.
		return isQuality;
	}
	
	/**
	 * This method sets isQuality.
	 * @param aIsQuality is <code>boolean</code> value to set into isQuality.
	 */
	
	public void setIsQuality(boolean aIsQuality){
		// The setters use the "setIs" prefix while the getters use "is", so bean tools that look
		// for "setQuality" will not pair these two methods.
		isQuality = aIsQuality;
	}
	
	/**
	 * This method returns isRating.
	 * @return a <code>boolean</code> value returns isRating.
	 */
	
	public boolean isRating(){
		// The rating flag is protected, unlike the other private flags, so subclasses in this
		// package tree can read or change it directly without this getter.
		return isRating;
	}
	
	/**
	 * This method sets isRating.
	 * @param aIsRating is <code>boolean</code> value to set into isRating.
	 */
	
	public void setIsRating(boolean aIsRating){
		// Each setter only stores the value; nothing here ties one flag to another, so turning off
		// quality does not turn off the other filters.
		isRating = aIsRating;
	}
	
	/**
	 * This method returns isPosition.
	 * @return a <code>boolean</code> value returns isPosition.
	 */
	
	public boolean isPosition(){
		return isPosition;
	}
	
	/**
	 * This method sets isPosition.
	 * @param aIsPosition is <code>boolean</code> value to set into isPosition.
	 */
	
	public void setIsPosition(boolean aIsPosition){
		isPosition = aIsPosition;
	}
	
	/**
	 * This method returns isLength.
	 * @return a <code>boolean</code> value returns isLength.
	 */
	
	public boolean isLength(){
		return isLength;
	}
	
	/**
	 * This method sets isLength.
	 * @param aIsLength is <code>boolean</code> value to set into isLength.
	 */
	
	public void setIsLength(boolean aIsLength){
		isLength = aIsLength;
	}
	
	/**
	 * This method returns isTM.
	 * @return a <code>boolean</code> value returns isTM.
	 */
	
	public boolean isTM(){
		// This is true by default, like the rest; false tells callers to leave the melting
		// temperature filter out.
		return isTM;
	}
	
	/**
	 * This method sets isTM.
	 * @param aIsTM is <code>boolean</code> value to set into isTM.
	 */
	
	public void setIsTM(boolean aIsTM){
		isTM = aIsTM;
	}

	/**
	 * This method returns isGCPer.
	 * @return a <code>boolean</code> value returns isGCPer.
	 */
	
	public boolean isGCPer(){
		return isGCPer;
	}
	
	/**
	 * This method sets isGCPer.
	 * @param aIsGCPer is <code>boolean</code> value to set into isGCPer.
	 */
	
	public void setIsGCPer(boolean aIsGCPer){
		isGCPer = aIsGCPer;
	}


	/**
	 * This method returns isInternalHairpinDg.
	 * @return a <code>boolean</code> value returns isInternalHairpinDg.
	 */
	
	public boolean isInternalHairpinDg(){
		// The hairpin, self dimer and run length flags each come as a separate delta G and bonds
		// pair, and each can be switched on its own.
		return isInternalHairpinDg;
	}
	
	/**
	 * This method sets isInternalHairpinDg.
	 * @param aIsInternalHairpinDg is <code>boolean</code> value to set into isInternalHairpinDg.
	 */
	
	public void setIsInternalHairpinDg(boolean aIsInternalHairpinDg){
		isInternalHairpinDg = aIsInternalHairpinDg;
	}
	
	/**
	 * This method returns isInternalHairpinBonds.
	 * @return a <code>boolean</code> value returns isInternalHairpinBonds.
	 */
	
	public boolean isInternalHairpinBonds(){
		return isInternalHairpinBonds;
	}
	
	/**
	 * This method sets isInternalHairpinBonds.
	 * @param aIsInternalHairpinBonds is <code>boolean</code> value to set into isInternalHairpinBonds.
	 */
	
	public void setIsInternalHairpinBonds(boolean aIsInternalHairpinBonds){
		isInternalHairpinBonds = aIsInternalHairpinBonds;
	}
	
	/**
	 * This method returns is3EndHairpinDg.
	 * @return a <code>boolean</code> value returns is3EndHairpinDg.
	 */
	
	public boolean is3EndHairpinDg(){
		return is3EndHairpinDg;
	}
	
	/**
	 * This method sets is3EndHairpinDg.
	 * @param aIs3EndHairpinDg is <code>boolean</code> value to set into is3EndHairpinDg.
	 */
	
	public void setIs3EndHairpinDg(boolean aIs3EndHairpinDg){
		is3EndHairpinDg = aIs3EndHairpinDg;
	}
	
	/**
	 * This method returns is3EndHairpinBonds.
	 * @return a <code>boolean</code> value returns is3EndHairpinBonds.
	 */
	
	public boolean is3EndHairpinBonds(){
		return is3EndHairpinBonds;
	}
	
	/**
	 * This method sets is3EndHairpinBonds.
	 * @param aIs3EndHairpinBonds is <code>boolean</code> value to set into is3EndHairpinBonds.
	 */
	
	public void setIs3EndHairpinBonds(boolean aIs3EndHairpinBonds){
		is3EndHairpinBonds = aIs3EndHairpinBonds;
	}

	/**
	 * This method returns isInternalSelfDimerBonds.
	 * @return a <code>boolean</code> value returns isInternalSelfDimerBonds.
	 */
	
	public boolean isInternalSelfDimerBonds(){
		// The getters and setters for the self dimer flags are interleaved rather than paired, but
		// each still reads or writes only its own field.
		return isInternalSelfDimerBonds;
	}
	
	/**
	 * This method returns isInternalSelfDimerDg.
	 * @return a <code>boolean</code> value returns isInternalSelfDimerDg.
	 */
	
	public boolean isInternalSelfDimerDg(){
		return isInternalSelfDimerDg;
	}
	
	/**
	 * This method sets isInternalSelfDimerBonds.
	 * @param aIsInternalSelfDimerBonds is <code>boolean</code> value to set into isInternalSelfDimerBonds.
	 */
	
	public void setIsInternalSelfDimerBonds(boolean aIsInternalSelfDimerBonds){
		isInternalSelfDimerBonds = aIsInternalSelfDimerBonds;
	}
	
	/**
	 * This method sets isInternalSelfDimerDg.
	 * @param aIsInternalSelfDimerDg is <code>boolean</code> value to set into isInternalSelfDimerDg.
	 */
	
	public void setIsInternalSelfDimerDg(boolean aIsInternalSelfDimerDg){
		isInternalSelfDimerDg = aIsInternalSelfDimerDg;
	}
	
	/**
	 * This method returns is3EndSelfDimerBonds.
	 * @return a <code>boolean</code> value returns is3EndSelfDimerBonds.
	 */
	
	public boolean is3EndSelfDimerBonds(){
		return is3EndSelfDimerBonds;
	}

	/**
	 * This method returns is3EndSelfDimerDg.
	 * @return a <code>boolean</code> value returns is3EndSelfDimerDg.
	 */
	
	public boolean is3EndSelfDimerDg(){
		return is3EndSelfDimerDg;
	}
	
	/**
	 * This method sets is3EndSelfDimerBonds.
	 * @param aIs3EndSelfDimerBonds is <code>boolean</code> value to set into is3EndSelfDimerBonds.
	 */
	
	public void setIs3EndSelfDimerBonds(boolean aIs3EndSelfDimerBonds){
		is3EndSelfDimerBonds = aIs3EndSelfDimerBonds;
	}

	/**
	 * This method sets is3EndSelfDimerDg.
	 * @param aIs3EndSelfDimerDg is <code>boolean</code> value to set into is3EndSelfDimerDg.
	 */
	
	public void setIs3EndSelfDimerDg(boolean aIs3EndSelfDimerDg){
		is3EndSelfDimerDg = aIs3EndSelfDimerDg;
	}

	/**
	 * This method returns isRunLength.
	 * @return a <code>boolean</code> value returns isRunLength.
	 */
	
	public boolean isRunLength(){
		return isRunLength;
	}
	
	/**
	 * This method sets isRunLength.
	 * @param aIsRunLength is <code>boolean</code> value to set into isRunLength.
	 */
	
	public void setIsRunLength(boolean aIsRunLength){
		// The object is Serializable, so renaming or retyping any field changes the stored form
		// that older saved copies are read back from.
		isRunLength = aIsRunLength;
	}
}
