/*
 * Holds the settings for one probe search: a search type code, forward and reverse primer
 * sequences, two complementary-primer flags, two MLPAProbeParameters objects, an avoid-repeats
 * flag and a pair of from/to arrays of search bounds. All of it is plain state set and read
 * through accessors, with no checking in the class itself. Setters store the passed reference, so
 * a caller that keeps an array or parameter object shares later changes to it.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

public class MLPASearchParameter implements Serializable
{
    /**
     * Named codes for itsMLPASearchType; setMLPASearchType accepts any int, and a new instance
     * starts as STANDARD_SEARCH.
     */
    public static final int  STANDARD_SEARCH = 0;

    public static final int  SNP_SPECIFIC_SEARCH = 1;

    private int itsMLPASearchType = STANDARD_SEARCH;

    /**
     * Default primer sequences that each new instance starts with until setForwardPrimerSeq or
     * setReversePrimerSeq replaces them.
     */
    public static final String  FORWARD_PRIMER_SEQ = "GGGTTCCCTAAGGGTTGGA";

    public static final String  REVERSE_PRIMER_SEQ = "TCTAGATTGGATCTTGCTGGCAC";

    /**
     * Attribute reverse primer seq
     */
    private String itsReversePrimerSeq = REVERSE_PRIMER_SEQ;

    /**
     * Attribute forward primer seq
     */
    private String itsForwardPrimerSeq = FORWARD_PRIMER_SEQ;

    /**
     * Attribute search from value arr
     */
    int[] itsSearchFromValueArr;

    /**
     * Attribute search to value arr
     */
    int[] itsSearchToValueArr;

    /**
     * Attribute itsMLPAProbeParameters1
     */
    private MLPAProbeParameters itsMLPAProbeParameters1 = new MLPAProbeParameters();

    /**
     * Attribute itsMLPAProbeParameters2
     */
    private MLPAProbeParameters itsMLPAProbeParameters2 = new MLPAProbeParameters();

    /**
     * if true, repeat sequences are avoided
     */
    private boolean isAvoidRepeats = true;
    
    /**
     * Both flags start false and are only stored here; nothing in this class changes the primer
     * sequences because of them.
     */
    private boolean isComplementaryForwardPrimerSeq = false;
    
    private boolean isComplementaryReversePrimerSeq = false;

    /**
     * Replaces the instance created at field initialisation; passing null makes
     * getMLPAProbeParameter1 return null.
     */
    public void setMLPAProbeParameter1(MLPAProbeParameters thePrimerParameters)
    {
        itsMLPAProbeParameters1 = thePrimerParameters;
    }

    public void setMLPAProbeParameter2(MLPAProbeParameters thePrimerParameters)
    {
        itsMLPAProbeParameters2 = thePrimerParameters;
    }

    public void setForwardPrimerSeq(String theForwardPrimerSeq)
    {
        itsForwardPrimerSeq = theForwardPrimerSeq;
    }

    public String getForwardPrimerSeq()
    {
        return itsForwardPrimerSeq;
    }

    public void setReversePrimerSeq(String theReversePrimerSeq)
    {
        itsReversePrimerSeq = theReversePrimerSeq;
    }

    public String getReversePrimerSeq()
    {
        return itsReversePrimerSeq;
    }

    public void setMLPASearchType(int theMLPASearchType)
    {
        itsMLPASearchType = theMLPASearchType;
    }

    public int getMLPASearchType()
    {
        return itsMLPASearchType;
    }

    public MLPAProbeParameters getMLPAProbeParameter1()
    {
        return itsMLPAProbeParameters1;
    }

    public MLPAProbeParameters getMLPAProbeParameter2()
    {
        return itsMLPAProbeParameters2;
    }

    /**
     * toString reads the from and to arrays as a pair, index by index, so they are meant to be
     * kept the same length.
     */
    public void setSearchFromValueArr(int[] theSearchValueArr)
    {
        itsSearchFromValueArr = theSearchValueArr;
    }

    public int[] getSearchFromValueArr()
    {
        return itsSearchFromValueArr;
    }

    public void setSearchToValueArr(int[] theSearchValueArr)
    {
        itsSearchToValueArr = theSearchValueArr;
    }

    public int[] getSearchToValueArr()
    {
        return itsSearchToValueArr;
    }

    /**
     * @return the isAvoidRepeats
     */
    public boolean isAvoidRepeats()
    {
        return isAvoidRepeats;
    }

    /**
     * @param isAvoidRepeats the isAvoidRepeats to set
     */
    public void setAvoidRepeats(boolean isAvoidRepeats)
    {
        this.isAvoidRepeats = isAvoidRepeats;
    }
    
    
    public boolean isComplementaryForwardPrimerSeq()
    {
        return isComplementaryForwardPrimerSeq;
    }

    public boolean isComplementaryReversePrimerSeq()
    {
        return isComplementaryReversePrimerSeq;
    }

    public void setComplementaryForwardPrimerSeq(boolean isComplementaryForwardPrimerSeq)
    {
        this.isComplementaryForwardPrimerSeq = isComplementaryForwardPrimerSeq;
    }

    public void setComplementaryReversePrimerSeq(boolean isComplementaryReversePrimerSeq)
    {
        this.isComplementaryReversePrimerSeq = isComplementaryReversePrimerSeq;
    }

    @Override
    public String toString()
    {
        String aStr = "";
        // Loops over the from array's length and reads the to array at the same index; from {100,
        // 250} and to {200, 400} give two lines, "From 100\tTo 200" and "From 250\tTo 400", each
        // ending in a newline.
        for (int i = 0; i < itsSearchFromValueArr.length; i++)
        {
            aStr = aStr + "From " + itsSearchFromValueArr[i] + "\t" + "To " + itsSearchToValueArr[i] + "\n";
        }

        return aStr;
    }
}
