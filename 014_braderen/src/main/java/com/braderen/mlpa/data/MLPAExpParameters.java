/*
 * Holds sixteen boolean switches, from isQuality to isRepeatAllowed, as a plain serializable
 * object that callers read and write one flag at a time. Every flag starts as true, so a new
 * instance has all options on until a setter turns one off. Each getter returns its field and each
 * setter overwrites it, with no checks, side effects or links between flags, so any mix of values
 * is allowed.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class layout. Adding,
 * removing or renaming a member changes it, and instances serialized before such a change then
 * fail to deserialize.
 */
public class MLPAExpParameters implements Serializable
{
    
    private boolean isQuality = true;
    /**
     * Unlike the other flags this one is protected, so subclasses and classes in the same package
     * can read or change it directly without going through setIsRating.
     */
    protected  boolean isRating = true;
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
    private boolean isRepeatAllowed = true;

    
    /**
     * Field and getter share the name isQuality, which Java allows because fields and methods live
     * in separate namespaces; the same pattern holds for every flag below.
     */
    public boolean isQuality() 
    {
        return isQuality;
    }
    public void setIsQuality(boolean isQuality)
    {
        this.isQuality = isQuality;
    }
    public boolean isRating() 
    {
        return isRating;
    }
    public void setIsRating(boolean isRating)
    {
        this.isRating = isRating;
    }
    public boolean isPosition() 
    {
        return isPosition;
    }
    public void setIsPosition(boolean isPosition)
    {
        this.isPosition = isPosition;
    }
    public boolean isLength() 
    {
        return isLength;
    }
    public void setIsLength(boolean isLength)
    {
        this.isLength = isLength;
    }
    public boolean isTM() 
    {
        return isTM;
    }
    public void setIsTM(boolean isTM)
    {
        this.isTM = isTM;
    }
    public boolean isGCPer() 
    {
        return isGCPer;
    }
    public void setIsGCPer(boolean isGCPer)
    {
        this.isGCPer = isGCPer;
    }
    public boolean isInternalHairpinDg() 
    {
        return isInternalHairpinDg;
    }
    public void setIsInternalHairpinDg(boolean isInternalHairpinDg) 
    {
        this.isInternalHairpinDg = isInternalHairpinDg;
    }
    public boolean isInternalHairpinBonds() 
    {
        return isInternalHairpinBonds;
    }
    public void setIsInternalHairpinBonds(boolean isInternalHairpinBonds) 
    {
        this.isInternalHairpinBonds = isInternalHairpinBonds;
    }
    public boolean is3EndHairpinDg() 
    {
        return is3EndHairpinDg;
    }
    public void setIs3EndHairpinDg(boolean is3EndHairpinDg) 
    {
        this.is3EndHairpinDg = is3EndHairpinDg;
    }
    public boolean is3EndHairpinBonds() 
    {
        return is3EndHairpinBonds;
    }
    public void setIs3EndHairpinBonds(boolean is3EndHairpinBonds) 
    {
        this.is3EndHairpinBonds = is3EndHairpinBonds;
    }
    public boolean isInternalSelfDimerBonds() 
    {
        return isInternalSelfDimerBonds;
    }
    /**
     * The two internal self-dimer getters come before their setters; the order has no effect, and
     * each method still touches only its own field.
     */
    public boolean isInternalSelfDimerDg() 
    {
        return isInternalSelfDimerDg;
    }
    public void setIsInternalSelfDimerBonds(boolean isInternalSelfDimerBonds) 
    {
        this.isInternalSelfDimerBonds = isInternalSelfDimerBonds;
    }
    public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) 
    {
        this.isInternalSelfDimerDg = isInternalSelfDimerDg;
    }
    public boolean is3EndSelfDimerBonds() 
    {
        return is3EndSelfDimerBonds;
    }
    public boolean is3EndSelfDimerDg()
    {
        return is3EndSelfDimerDg;
    }
    public void setIs3EndSelfDimerBonds(boolean is3EndSelfDimerBonds)
    {
        this.is3EndSelfDimerBonds = is3EndSelfDimerBonds;
    }
    public void setIs3EndSelfDimerDg(boolean is3EndSelfDimerDg)
    {
        this.is3EndSelfDimerDg = is3EndSelfDimerDg;
    }
    /**
     * @return Returns the isRunLength.
     */
    public boolean isRunLength() 
    {
        return isRunLength;
    }
    /**
     * @param isRunLength The isRunLength to set.
     */
    public void setIsRunLength( boolean isRunLength)
    {
        this.isRunLength = isRunLength;
    }

    /**
     * @return Returns the isRepeatAllowed.
     */
    public boolean isRepeatAllowed()
    {
        return isRepeatAllowed;
    }
    /**
     * @param isRepeatAllowed The isRepeatAllowed to set.
     */
    public void setRepeatAllowed( boolean isRepeatAllowed)
    {
        // The setter for this flag is named setRepeatAllowed, not setIsRepeatAllowed like the
        // others, so code that looks it up by name must use this form.
        this.isRepeatAllowed = isRepeatAllowed;
    }

}
