/*
 * Holds one ASPE primer as an Oligo plus its own numbers and flags. The master set, set, feature,
 * sequence and primer numbers start at -1, the sense type and checked flag at 0, the oligo type at
 * 1, and the status at null. There are two ways to copy a primer: the ASPEPrimer copy constructor
 * copies selected fields, while clone goes through the superclass clone and casts the result.
 */
package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.Oligo;

public class ASPEPrimer extends Oligo implements Cloneable {
    private int itsMSetNo = -1, itsSetNo = -1, itsSeqNo = -1, itsPrimerNo = -1;
    private int itsSenseType = 0;
    private int itsChecked = 0;
    private String itsStatus;
    private int itsOligoType = 1;
    private int itsFeatureNo = -1;

    public ASPEPrimer() {
    }

    /**
     * Takes the oligo properties only; every number stays at -1.
     */
    public ASPEPrimer(Oligo source) {
        super(source);
    }

    /**
     * Copies the sequence number, primer number, sense type, checked flag, status and oligo type.
     * The master set, set and feature numbers are not copied, so in the new primer they stay at
     * -1.
     */
    public ASPEPrimer(ASPEPrimer source) {
        super(source);
        itsSeqNo = source.getSeqNo();
        itsPrimerNo = source.getPrimerNo();
        itsSenseType = source.getSenseType();
        itsChecked = source.itsChecked;
        itsStatus = source.itsStatus;
        itsOligoType = source.itsOligoType;
    }

    public void setMSetNo(int msetNo) {itsMSetNo = msetNo;}
    public int getMSetNo() {return(itsMSetNo);}
    public void setSetNo(int setNo) {itsSetNo = setNo;}
    public int getSetNo() {return(itsSetNo);}
    public void setFeatureNo(int featureNo) {itsFeatureNo = featureNo;}
    public int getFeatureNo() {return(itsFeatureNo);}

    public void setSeqNo(int seqNo) {itsSeqNo = seqNo;}
    public int getSeqNo() {return(itsSeqNo);}
    public void setPrimerNo(int primerNo) {itsPrimerNo = primerNo;}
    public int getPrimerNo() {return(itsPrimerNo);}

    public void setSenseType(int senseType) {itsSenseType = senseType;}
    public int getSenseType() {return(itsSenseType);}
    public void setOligoType(int oligoType) {itsOligoType = oligoType;}
    public int getOligoType() {return(itsOligoType);}

    public void setChecked(int checked) {itsChecked = checked;}
    public int getChecked() {return(itsChecked);}

    public void setStatus(String Status) {itsStatus = Status;}
    public String getStatus() {return(itsStatus);}

    /**
     * If CloneNotSupportedException is thrown, the stack trace is printed and null is returned, so
     * callers get null instead of an exception.
     */
    public Object clone() {
        ASPEPrimer tmp = null;
        try {
            tmp = (ASPEPrimer) super.clone();
        }
        catch(CloneNotSupportedException ex) { ex.printStackTrace(); }
        return tmp;
    }

    /**
     * Prints only the master set and set numbers after a leading newline; every other value comes
     * from the Oligo text appended after them.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("\n itsMSetNo  ");
        out.append(itsMSetNo);
        out.append("  itsSetNo  ");
        out.append(itsSetNo);
        out.append(" ");
        out.append(super.toString());
        return out.toString();
    }
}
