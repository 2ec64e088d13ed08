/*
 * Extends Probe with extra values that are set and read through plain accessors with no checks:
 * type, universal sequence, nucleotide, itsTMWithoutNuc, GC and AT percentages for ligation and
 * non-ligation sites, a set number and itsRepeatAllowed. Constructors hand construction to Probe,
 * and clone relies on Probe's cloning.
 */
package com.braderen.mlpa.data;

import com.braderen.common.probe.data.Probe;

public class MLPAProbe extends Probe implements Cloneable
{
    
    private int itsProbeType;
    private String itsUniversalSeq;
    private String itsNucleotide;
    private float itsTMWithoutNuc;
    private float itsLigationSiteGCPer, itsLigationSiteATPer, itsNonLigationSiteGCPer, itsNonLigationSiteATPer;
    private int itsSetNo;

    /**
     * Held as an int, unlike the boolean flag of the same name in MLPAExpParameters.
     */
    private int itsRepeatAllowed;
    

    public MLPAProbe()
    {
        super();
    }

    public MLPAProbe( final Probe probe)
    {
        super( probe );
    }
    
    public MLPAProbe(final MLPAProbe probe)
    {
       // Passes the argument only to Probe's constructor, so its type, sequences, percentages, set
       // number and itsRepeatAllowed are not copied and start as 0 or null.
       super( (Probe) probe);
    }
    
    public void setProbeType( final int type)
    {
        itsProbeType = type;
    }

    public int getProbeType()
    {
        return itsProbeType;
    }

    public void setUniversalSeq( final String universalSeq)
    {
        itsUniversalSeq = universalSeq;
    }

    public String getUniversalSeq()
    {
        return itsUniversalSeq;
    }

    public void setNucleotide( final String nucleotide)
    {
        itsNucleotide = nucleotide;
    }

    public String getNucleotide()
    {
        return itsNucleotide;
    }
    
    public void setTMWithoutNuc( final float tmWithoutNuc)
    {
        itsTMWithoutNuc = tmWithoutNuc;
    }
    
    public float getTMWithoutNuc()
    {
        return itsTMWithoutNuc;
    }
    
    public void setLigationSiteGCPer( final float ligationSiteGCPer)
    {
        itsLigationSiteGCPer = ligationSiteGCPer;
    }
    
    public float getLigationSiteGCPer()
    {
        return itsLigationSiteGCPer;
    }
    
    public void setLigationSiteATPer( final float ligationSiteATPer)
    {
        itsLigationSiteATPer = ligationSiteATPer;
    }
    
    public float getLigationSiteATPer()
    {
        return itsLigationSiteATPer;
    }
    
    public void setNonLigationSiteGCPer( final float nonLigationSiteGCPer)
    {
        itsNonLigationSiteGCPer = nonLigationSiteGCPer;
    }
    
    public float getNonLigationSiteGCPer()
    {
        return itsNonLigationSiteGCPer;
    }
    
    public void setNonLigationSiteATPer( final float nonLigationSiteATPer)
    {
        itsNonLigationSiteATPer = nonLigationSiteATPer;
    }
    
    public float getNonLigationSiteATPer()
    {
        return itsNonLigationSiteATPer;
    }
    
    public void setSetNo ( final int setNo )
    {
        this.itsSetNo = setNo ;
    }
    
    public int getSetNo()
    {
        return itsSetNo ;
    }

    /**
     * @return Returns the itsRepeatAllowed.
     */
    public int getRepeatAllowed()
    {
        return itsRepeatAllowed;
    }
    /**
     * @param itsRepeatAllowed The itsRepeatAllowed to set.
     */
    public void setRepeatAllowed( final int itsRepeatAllowed )
    {
        this.itsRepeatAllowed = itsRepeatAllowed;
    }


    public String toString()
    {
        // Adds a tab after the Probe text, so probes printed one after another come out tab
        // separated.
        return super.toString()+"\t";
    }

    public Object clone()
    {
        MLPAProbe probe = null ;
        
        try
        {
            probe = ( MLPAProbe ) super.clone() ;
        }
        catch ( CloneNotSupportedException ex )
        {
            ex.printStackTrace();
        }
        
        // Returns null when Probe's clone throws CloneNotSupportedException, after printing the
        // stack trace, so callers must allow for a null result.
        return probe ;
    }

}
