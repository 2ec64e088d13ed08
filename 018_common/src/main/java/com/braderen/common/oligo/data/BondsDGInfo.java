package com.braderen.common.oligo.data;

/**
 * The strongest free energy (dG) and the number of bonds of an oligo's structures (hairpins or
 * dimers), for the whole oligo (internal) and for its 3' end.
 */
public class BondsDGInfo
{
    public float itsDgValueInternal;
    public float itsDgValue3End;
    public int itsBondValueInternal;
    public int itsBondValue3End;

    public BondsDGInfo()
    {
    }

    public BondsDGInfo(float dgInternal, float dg3End, int bondsInternal, int bonds3End)
    {
        itsDgValueInternal = dgInternal;
        itsDgValue3End = dg3End;
        itsBondValueInternal = bondsInternal;
        itsBondValue3End = bonds3End;
    }
}
