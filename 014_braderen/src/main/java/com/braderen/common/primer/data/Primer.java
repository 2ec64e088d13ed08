package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.Oligo;

/**
 * Primer holds all the information of a primer. It inherits from the
 * <b>Oligo</b> class.
 * 
 */
public class Primer extends Oligo {

	/** It is the GC Clamp associated with the primer */
	private int itsGCClamp;

	/** It is the 3' end Gibbs Free Energy associated with the Primer */
	private float its3EndDg;

        /**
         * Not included in toString.
         */
        private float itsPrimerConcentration;

	public void setGCClamp(int inGCClamp) {
		itsGCClamp = inGCClamp;
	}

	public void set3EndDg(float in3EndDg) {
		its3EndDg = in3EndDg;
	}

	public int getGCClamp() {
		return itsGCClamp;
	}

	public float get3EndDg() {
		return its3EndDg;
	}

	/**
	 * Output starts with the text "Super" followed by the Oligo text.
	 */
	@Override
	public String toString() {
		return ("Super" + super.toString()) + " " + "GCClamp" + itsGCClamp + " "
				+ "3EndDg" + its3EndDg;
	}

    public void setPrimerConcentration(float inPrimerConcentration)
    {
        itsPrimerConcentration = inPrimerConcentration;
    }

    public float getPrimerConcentration()
    {
        return itsPrimerConcentration;
    }

    /** Number of CG sites in a methylation primer (CGCOUNT columns). */
    private int itsCgCount;

    /** Orientation of the primer as entered: "-" or a MenuBundle *_ORIENTATION value. */
    private String itsOrientation;

    public void setCgCount(int inCgCount)
    {
        itsCgCount = inCgCount;
    }

    public int getCgCount()
    {
        return itsCgCount;
    }

    public void setOrientation(String inOrientation)
    {
        itsOrientation = inOrientation;
    }

    public String getOrientation()
    {
        return itsOrientation;
    }

    /** Tm of the primer with its tag (TMWITHTAG columns of the beacon primer results). */
    private float itsTmWithTag;

    /** Search type the primer was found by (SEARCHTYPE column; 14 for NASBA primers). */
    private int itsSearchType;

    /** Purine sequence in front of a NASBA antisense primer (PURINESEQ column). */
    private String itsPurineSeq;

    public void setTmWithTag(float inTmWithTag)
    {
        itsTmWithTag = inTmWithTag;
    }

    public float getTmWithTag()
    {
        return itsTmWithTag;
    }

    public void setSearchType(int inSearchType)
    {
        itsSearchType = inSearchType;
    }

    public int getSearchType()
    {
        return itsSearchType;
    }

    public void setPurineSeq(String inPurineSeq)
    {
        itsPurineSeq = inPurineSeq;
    }

    public String getPurineSeq()
    {
        return itsPurineSeq;
    }
}
