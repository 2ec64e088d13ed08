package com.braderen.common.tempstruct.data;

/**
 * Two bases of a folded sequence that bond: the position of the base on the 5' side and of its
 * partner on the 3' side.
 */
public class BondedBasePair
{
    private int its5PrimeBasePos;
    private int its3PrimeBasePos;

    public BondedBasePair()
    {
    }

    public BondedBasePair(int a5PrimeBasePos, int a3PrimeBasePos)
    {
        its5PrimeBasePos = a5PrimeBasePos;
        its3PrimeBasePos = a3PrimeBasePos;
    }

    public int get5PrimeBasePos()
    {
        return its5PrimeBasePos;
    }

    public void set5PrimeBasePos(int pos)
    {
        its5PrimeBasePos = pos;
    }

    public int get3PrimeBasePos()
    {
        return its3PrimeBasePos;
    }

    public void set3PrimeBasePos(int pos)
    {
        its3PrimeBasePos = pos;
    }

    /**
     * A pair belongs to the same stem as the pair before it when it lies inside it: its 5' base
     * after the previous 5' base and its 3' base before the previous 3' base (bulges and inner
     * loops included).
     */
    public static boolean isInProximity(BondedBasePair prev, BondedBasePair pair)
    {
        return pair.its5PrimeBasePos > prev.its5PrimeBasePos
            && pair.its3PrimeBasePos < prev.its3PrimeBasePos;
    }

    public String toString()
    {
        return its5PrimeBasePos + "-" + its3PrimeBasePos;
    }
}
