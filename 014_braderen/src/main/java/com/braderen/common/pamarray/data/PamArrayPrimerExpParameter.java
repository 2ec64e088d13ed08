package com.braderen.common.pamarray.data;

import java.io.Serializable;

/**
 * <p><font face=Arial size=-2><b>Class Description :</b></font></p>  
 * <ul>
 * <li><font face=Arial size=-2>This class provide facility to store information related to PamArrayAnalysis Experiment filters.</font></li>
 * </ul>
 */

public class PamArrayPrimerExpParameter implements  Serializable {

	/**
	 * A <CODE>boolean</CODE> value represents the Primer GC Clamp flag.
	 */
	
	private boolean isGCClamp = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer rating flag.
	 */
	
	protected boolean isRating = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer position flag.
	 */
	
	private boolean isPosition = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer length flag.
	 */
	
	private boolean isLength = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer position TM flag.
	 */
	
	private boolean isTM = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Primer GC percentage flag.
	 */
	
	private boolean isGCPer = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Primer Internal Hairpin delta G flag.
	 */
	
	private boolean isInternalHairpinDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer Internal Hairpin Bonds flag.
	 */
	
	private boolean isInternalHairpinBonds = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Primer 3 End Hairpin delta G flag.
	 */
	
	private boolean is3EndHairpinDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer 3 End Hairpin Bonds flag.
	 */
	
	private boolean is3EndHairpinBonds = true;

	/**
	 * A <CODE>boolean</CODE> value represents the Primer Internal Self Dimer Bonds flag.
	 */
	
	private boolean isInternalSelfDimerBonds = true;	
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer Internal Self Dimer delta G flag.
	 */
	
	private boolean isInternalSelfDimerDg = true;
		
	/**
	 * A <CODE>boolean</CODE> value represents the Primer 3 End Self Dimer Bonds flag.
	 */
	
	private boolean is3EndSelfDimerBonds = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer 3 End Self Dimer delta G flag.
	 */
	
	private boolean is3EndSelfDimerDg = true;
	
	/**
	 * A <CODE>boolean</CODE> value represents the Primer Run Length flag.
	 */
	
	private boolean isRunLength = true;

	/**
	 * This method returns isGCClamp.
	 * @return a <code>boolean</code> value returns isGCClamp.
	 */
	
	public boolean isGCClamp(){
		return isGCClamp;
	}
	
	/**
	 * This method sets isGCClamp.
	 * @param aIsGCClamp is <code>boolean</code> value to set into isGCClamp.
	 */
	
	public void setisGCClamp(boolean aIsGCClamp){
		isGCClamp = aIsGCClamp;
	}
	
	/**
	 * This method returns isRating.
	 * @return a <code>boolean</code> value returns isRating.
	 */
	
	public boolean isRating(){
		return isRating;
	}
	
	/**
	 * This method sets isRating.
	 * @param aIsRating is <code>boolean</code> value to set into isRating.
	 */
	
	public void setIsRating(boolean aIsRating){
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
		isRunLength = aIsRunLength;
	}
}
