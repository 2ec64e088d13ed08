package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * Holds the export switches, one per primer or product column. Every switch starts true except
 * export-all-primers, so a new instance exports every column for the selected primers only.
 */
public class PrimerExpParameters implements Serializable {
    /**
     * Stored or transmitted instances depend on this value. Changing it makes old serialized
     * parameter objects fail to deserialize.
     */
    static final long serialVersionUID = 2328982819077318500L;
    //export all primers ? - Default: No
    private boolean isExportAllPrimer = false;
    // 3EndCrossDimerBonds - Default: Yes
    protected boolean is3EndCrossDimerBonds = true;
    // 3EndCrossDimerDg - Default: Yes
    protected boolean is3EndCrossDimerDg = true;
    // 3EndHairpinBonds - Default: Yes
    protected boolean is3EndHairpinBonds = true;
    // 3EndHairpinDg - Default: Yes
    protected boolean is3EndHairpinDg = true;
    
    // 3EndMaxDg - Default: Yes
    protected boolean is3EndMaxDg = true;
    
    // 3EndDimerBonds - Default: Yes
    protected boolean is3EndSelfDimerBonds = true;
    // 3EndDimerDg - Default: Yes
    protected boolean is3EndSelfDimerDg = true;
    // GC Clamp - Default: Yes
    protected boolean isGCClamp = true;
    // GC Percentage - Default: Yes
    protected boolean isGCPer = true;
    // Internal Hairpin Dg - Default: Yes
    protected boolean isInternalHairpinDg = true;
    // Internal Cross dimer Bonds - Default: Yes
    protected boolean isInternalCrossDimerBonds = true;
    // Internal Cross Dimer Dg - Default: Yes
    protected boolean isInternalCrossDimerDg = true;
    // Internal Hairpin Bonds - Default: Yes
    protected boolean isInternalHairpinBonds = true;
    // Internal Self Dimer bonds - Default: Yes
    protected boolean isInternalSelfDimerBonds = true;
    // Internal Self Dimer Dg - Default: Yes
    protected boolean isInternalSelfDimerDg = true;
    // Length - Default: Yes
    protected boolean isLength = true;
    // No of Ambiguous bases - Default: Yes
    protected boolean isNoOfAmbiguousBases = true;
    // Position - Default: Yes
    protected boolean isPosition = true;
    //Product Length - Default: Yes
    protected boolean isProdLength = true;
    //Product Quality - Default: Yes
    protected boolean isProdQuality = true;
    //Product Rating - Default: Yes
    protected boolean isProdRating = true;
    //Product Ta Opt - Default Yes
    protected boolean isProdTaOpt = true;
    // Product Tm - Default: Yes
    protected boolean isProdTm = true;
    //Rating - Default: Yes
    protected boolean isRating = true;
    //Run Length - Default: Yes
    protected boolean isRunLength = true;
    // TM - Default: Yes
    protected boolean isTM = true;
    
    // Amplicon - Default: Yes
    protected boolean isAmplicon = true;
    
    //Original Position - Default: Yes
    protected boolean isOriginalPos = true;
        
    /**
     * Leaves all defaults as the field initializers set them. Callers turn off the unwanted
     * columns one at a time through the setters.
     */
    public PrimerExpParameters() {

    }

    /**
     * Uses a get prefix, not the is prefix the other flags use. Code that finds boolean properties
     * by is-naming will not see this flag.
     */
    public boolean getExportAllPrimer() {
        return isExportAllPrimer;
    }
    
    /**
     * Chooses between exporting all primers and exporting only the selection. The per-column
     * switches below are kept whatever this is set to.
     */
    public void setExportAllPrimer(boolean pExportAllPrimer) {
        isExportAllPrimer = pExportAllPrimer;
    }
           
    
    /**
     * Reports only the export-all flag, with no separator after the label. Two instances that
     * differ only in column switches print the same text.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ExportAllPrimer"+isExportAllPrimer);
        return sb.toString();
    }
    
    /**
     * @return Returns the is3EndCrossDimerBonds.
     */
    public boolean is3EndCrossDimerBonds() {
        return is3EndCrossDimerBonds;
    }
    /**
     * @return Returns the is3EndCrossDimerDg.
     */
    public boolean is3EndCrossDimerDg() {
        return is3EndCrossDimerDg;
    }
    /**
     * @return Returns the is3EndHairpinBonds.
     */
    public boolean is3EndHairpinBonds() {
        return is3EndHairpinBonds;
    }
    /**
     * @return Returns the is3EndHairpinDg.
     */
    public boolean is3EndHairpinDg() {
        return is3EndHairpinDg;
    }
    
    /**
    * @return Returns the is3EndMaxDg.
    */
   public boolean is3EndMaxDg() {
       // Governs the 3' end maximum dG column. This is a separate switch from the 3' end hairpin
       // and dimer dG switches.
       return is3EndMaxDg;
   }
    /**
     * @return Returns the is3EndSelfDimerBonds.
     */
    public boolean is3EndSelfDimerBonds() {
        return is3EndSelfDimerBonds;
    }
    /**
     * @return Returns the is3EndSelfDimerDg.
     */
    public boolean is3EndSelfDimerDg() {
        return is3EndSelfDimerDg;
    }
    /**
     * @return Returns the isGCClamp.
     */
    public boolean isGCClamp() {
        return isGCClamp;
    }
    /**
     * @return Returns the isGCPer.
     */
    public boolean isGCPer() {
        return isGCPer;
    }
    /**
     * @return Returns the isInternalHairpinDg.
     */
    public boolean isInternalHairpinDg() {
        return isInternalHairpinDg;
    }
    /**
     * @return Returns the isInternalCrossDimerBonds.
     */
    public boolean isInternalCrossDimerBonds() {
        return isInternalCrossDimerBonds;
    }
    /**
     * @return Returns the isInternalCrossDimerDg.
     */
    public boolean isInternalCrossDimerDg() {
        return isInternalCrossDimerDg;
    }
    /**
     * @return Returns the isInternalHairpinBonds.
     */
    public boolean isInternalHairpinBonds() {
        return isInternalHairpinBonds;
    }
    /**
     * @return Returns the isInternalSelfDimerBonds.
     */
    public boolean isInternalSelfDimerBonds() {
        return isInternalSelfDimerBonds;
    }
    /**
     * @return Returns the isInternalSelfDimerDg.
     */
    public boolean isInternalSelfDimerDg() {
        return isInternalSelfDimerDg;
    }
    /**
     * @return Returns the isLength.
     */
    public boolean isLength() {
        return isLength;
    }
    /**
     * @return Returns the isNoOfAmbiguousBases.
     */
    public boolean isNoOfAmbiguousBases() {
        return isNoOfAmbiguousBases;
    }
    /**
     * @return Returns the isPosition.
     */
    public boolean isPosition() {
        return isPosition;
    }
    /**
     * @return Returns the isProdLength.
     */
    public boolean isProdLength() {
        return isProdLength;
    }
    /**
     * @return Returns the isProdQuality.
     */
    public boolean isProdQuality() {
        return isProdQuality;
    }
    /**
     * @return Returns the isProdRating.
     */
    public boolean isProdRating() {
        return isProdRating;
    }
    /**
     * @return Returns the isProdTaOpt.
     */
    public boolean isProdTaOpt() {
        return isProdTaOpt;
    }
    /**
     * @return Returns the isProdTm.
     */
    public boolean isProdTm() {
        return isProdTm;
    }
    /**
     * @return Returns the isRating.
     */
    public boolean isRating() {
        return isRating;
    }
    /**
     * @return Returns the isRunLength.
     */
    public boolean isRunLength() {
        return isRunLength;
    }
    /**
     * @return Returns the isTM.
     */
    public boolean isTM() {
        return isTM;
    }
    /**
     * @param pIs3EndCrossDimerBonds The is3EndCrossDimerBonds to set.
     */
    public void setIs3EndCrossDimerBonds(boolean pIs3EndCrossDimerBonds) {
        // The setters take the field name with an Is prefix, so the pairs are isX and setIsX.
        // Tools that expect setX will not pair them with their getters.
        is3EndCrossDimerBonds = pIs3EndCrossDimerBonds;
    }
    /**
     * @param pIs3EndCrossDimerDg The is3EndCrossDimerDg to set.
     */
    public void setIs3EndCrossDimerDg(boolean pIs3EndCrossDimerDg) {
        is3EndCrossDimerDg = pIs3EndCrossDimerDg;
    }
    /**
     * @param pIs3EndHairpinBonds The is3EndHairpinBonds to set.
     */
    public void setIs3EndHairpinBonds(boolean pIs3EndHairpinBonds) {
        is3EndHairpinBonds = pIs3EndHairpinBonds;
    }
    /**
     * @param pIs3EndHairpinDg The is3EndHairpinDg to set.
     */
    public void setIs3EndHairpinDg(boolean pIs3EndHairpinDg) {
        is3EndHairpinDg = pIs3EndHairpinDg;
    }
    
    /**
    * @param pIs3EndMaxDg The is3EndMaxDg to set.
    */
   public void setIs3EndMaxDg(boolean pIs3EndMaxDg) {
       is3EndMaxDg = pIs3EndMaxDg;
   }
    /**
     * @param pIs3EndSelfDimerBonds The is3EndSelfDimerBonds to set.
     */
    public void setIs3EndSelfDimerBonds(boolean pIs3EndSelfDimerBonds) {
        is3EndSelfDimerBonds = pIs3EndSelfDimerBonds;
    }
    /**
     * @param pIs3EndSelfDimerDg The is3EndSelfDimerDg to set.
     */
    public void setIs3EndSelfDimerDg(boolean pIs3EndSelfDimerDg) {
        is3EndSelfDimerDg = pIs3EndSelfDimerDg;
    }
    /**
     * @param pIsGCClamp The isGCClamp to set.
     */
    public void setIsGCClamp(boolean pIsGCClamp) {
        isGCClamp = pIsGCClamp;
    }
    /**
     * @param pIsGCPer The isGCPer to set.
     */
    public void setIsGCPer(boolean pIsGCPer) {
        isGCPer = pIsGCPer;
    }
    /**
     * @param pIsInternalHairpinDg The isInternalHairpinDg to set.
     */
    public void setIsInternalHairpinDg(boolean pIsInternalHairpinDg) {
        isInternalHairpinDg = pIsInternalHairpinDg;
    }
    /**
     * @param pIsInternalCrossDimerBonds The isInternalCrossDimerBonds to set.
     */
    public void setIsInternalCrossDimerBonds(
            boolean pIsInternalCrossDimerBonds) {
        isInternalCrossDimerBonds = pIsInternalCrossDimerBonds;
    }
    /**
     * @param pIsInternalCrossDimerDg The isInternalCrossDimerDg to set.
     */
    public void setIsInternalCrossDimerDg(boolean pIsInternalCrossDimerDg) {
        isInternalCrossDimerDg = pIsInternalCrossDimerDg;
    }
    /**
     * @param pIsInternalHairpinBonds The isInternalHairpinBonds to set.
     */
    public void setIsInternalHairpinBonds(boolean pIsInternalHairpinBonds) {
        isInternalHairpinBonds = pIsInternalHairpinBonds;
    }
    /**
     * @param pIsInternalSelfDimerBonds The isInternalSelfDimerBonds to set.
     */
    public void setIsInternalSelfDimerBonds(boolean pIsInternalSelfDimerBonds) {
        isInternalSelfDimerBonds = pIsInternalSelfDimerBonds;
    }
    /**
     * @param pIsInternalSelfDimerDg The isInternalSelfDimerDg to set.
     */
    public void setIsInternalSelfDimerDg(boolean pIsInternalSelfDimerDg) {
        isInternalSelfDimerDg = pIsInternalSelfDimerDg;
    }
    /**
     * @param pIsLength The isLength to set.
     */
    public void setIsLength(boolean pIsLength) {
        // Switches the primer length column. Product length has its own switch, setIsProdLength.
        isLength = pIsLength;
    }
    /**
     * @param pIsNoOfAmbiguousBases The isNoOfAmbiguousBases to set.
     */
    public void setIsNoOfAmbiguousBases(boolean pIsNoOfAmbiguousBases) {
        isNoOfAmbiguousBases = pIsNoOfAmbiguousBases;
    }
    /**
     * @param pIsPosition The isPosition to set.
     */
    public void setIsPosition(boolean pIsPosition) {
        // Switches the position column. The original position column is switched on its own by
        // setIsOriginalPos.
        isPosition = pIsPosition;
    }
    /**
     * @param pIsProdLength The isProdLength to set.
     */
    public void setIsProdLength(boolean pIsProdLength) {
        isProdLength = pIsProdLength;
    }
    /**
     * @param pIsProdQuality The isProdQuality to set.
     */
    public void setIsProdQuality(boolean pIsProdQuality) {
        isProdQuality = pIsProdQuality;
    }
    /**
     * @param pIsProdRating The isProdRating to set.
     */
    public void setIsProdRating(boolean pIsProdRating) {
        isProdRating = pIsProdRating;
    }
    /**
     * @param pIsProdTaOpt The isProdTaOpt to set.
     */
    public void setIsProdTaOpt(boolean pIsProdTaOpt) {
        isProdTaOpt = pIsProdTaOpt;
    }
    /**
     * @param pIsProdTm The isProdTm to set.
     */
    public void setIsProdTm(boolean pIsProdTm) {
        isProdTm = pIsProdTm;
    }
    /**
     * @param pIsRating The isRating to set.
     */
    public void setIsRating(boolean pIsRating) {
        isRating = pIsRating;
    }
    /**
     * @param pIsRunLength The isRunLength to set.
     */
    public void setIsRunLength(boolean pIsRunLength) {
        isRunLength = pIsRunLength;
    }
    /**
     * @param pIsTM The isTM to set.
     */
    public void setIsTM(boolean pIsTM) {
        isTM = pIsTM;
    }
    
    /**
     * Switches the amplicon column. Like the other column switches, it defaults to true.
     */
    public boolean isAmplicon() {
        return isAmplicon;
    }
    
    public void setIsAmplicon(boolean pIsAmplicon) {
        isAmplicon = pIsAmplicon;
    }
    
    public boolean isOriginalPos() {
        return isOriginalPos;
    }
    
    public void setIsOriginalPos(boolean pIsOriginalPos) {
        isOriginalPos = pIsOriginalPos;
    }
}
