package com.braderen.mlpa.data;

/**
 * One measured fragment with its size, area, intensity, label and index; none of the values are
 * checked.
 */
public class MLPAFragment
{
    /**
     * Attribute itsSize
     */
    private int itsSize;
    
    /**
     * Attribute itsArea
     */
    private int itsArea;

    /**
     * Attribute itsLabel
     */
    private String itsLabel;

    /**
     * Attribute itsIntensity
     */
    private float itsIntensity;

    /**
     * Attribute itsIndex
     */
    int itsIndex;
    
    /**
     * The no-argument constructor leaves the numbers at 0 and the label null.
     */
    public MLPAFragment()
    {
        super();
    }
    
    /**
     * @param theSize
     * @param theLabel
     * @param theArea
     * @param theIntensity
     * @param theIndex
     */
    public MLPAFragment(int theSize, String theLabel, int theArea, float theIntensity, int theIndex)
    {
        itsSize = theSize;
        itsLabel = theLabel;
        itsArea = theArea;
        itsIntensity = theIntensity;
        itsIndex = theIndex;
    }

    /**
     * @param theSize the size to set
     */
    public void setSize(int theSize)
    {
        itsSize = theSize;
    }

    /**
     * @return the size
     */
    public int getSize()
    {
        return itsSize;
    }

    /**
     * @param theArea the area to set
     */
    public void setArea(int theArea)
    {
        itsArea = theArea;
    }

    /**
     * @return the area
     */
    public int getArea()
    {
        return itsArea;
    }

    /**
     * @param theLabel the label to set
     */
    public void setLabel(String theLabel)
    {
        itsLabel = theLabel;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return itsLabel;
    }

    /**
     * @param theIntensity the intensity to set
     */
    public void setIntensity(float theIntensity)
    {
        itsIntensity = theIntensity;
    }

    /**
     * @return the intensity
     */
    public float getIntensity()
    {
        return itsIntensity;
    }

    /**
     * @param theIndex the index to set
     */
    public void setIndex(int theIndex)
    {
        itsIndex = theIndex;
    }

    /**
     * @return the index
     */
    public int getIndex()
    {
        return itsIndex;
    }
    
    
}
