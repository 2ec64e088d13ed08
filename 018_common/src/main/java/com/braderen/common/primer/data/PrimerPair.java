/*
 * Holds one candidate primer pair: a sense and an antisense Primer, pair-level scores such as
 * rating, product length, Tm, annealing temperature and cross-dimer values, mutant-sequence
 * values, and numbering within sets and features. Nothing here computes these values; they arrive
 * only through the constructors and setters. Copying comes at three depths. The one-argument copy
 * constructor shares the source's Primer objects, the two-argument one builds new Primers through
 * getNewPrimer, and clone copies every field reference as it is. Both copy constructors copy the
 * same scalar fields plus status and remarks, and leave everything else at its default.
 */
package com.braderen.common.primer.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The PrimerPair class holds the data of a sense and an antisense
 * primer together with pair data such as Status.
 * 
 * @see Primer
 *
 */

public class PrimerPair implements Serializable, Cloneable {
       
    public static final long serialVersionUID = -5481949850092516748L;
    
    private int itsSeqNo;
    private String itsSeqAccNo;    
    private float itsPairRating;
    private int itsProdLength;
    private float itsProdTm;    
    private float itsProdTaOpt;    
    // Cross dimer Dg in internal hybridization
    private float itsCrossDimerDgIntr;
    // Cross dimer Dg in 3' end hybridization
    private float itsCrossDimerDg3End;
    private int itsCrossDimerBondsIntr;
    private int itsCrossDimerBonds3End;
    private float itsAmbiguousBases;
    private int itsChecked = 0;
    private float itsPairDemerit;
    
    private int itsPrimerPairNo = 0;
    /**
     * Status starts as null while remarks start as an empty string, so code reading the status of
     * a pair whose setter never ran must allow for null.
     */
    private String itsStatus;
    // remarks on the pair (REMARKS)
    private String itsRemarks = "";
    
    /**
     * Both primers are non-null after the no-argument constructor; the other constructors store
     * whatever references they are given, including null.
     */
    private Primer itsSensePrimer;
    private Primer itsAntiSensePrimer;
    
    //It is number assigned to the primer pair in the master set.
    private int itsMasterSetNo = -1;
    
    //It is number assigned to the primer pair in its set.
    private int itsSetNo = -1;
    
    //It is number assigned to the feature.
    private int itsFeatureNo = -1;
    
    /**
     * Pair-level status, separate from each Primer's own oligo status. It starts at 0 and neither
     * copy constructor carries it over, so copies reset it to 0.
     */
    protected int itsOligoStatus = 0;

    //Contains the list of PrimerPair corresponding to the Minimal Set Design process. 
    List itsMinimalSetList = new ArrayList();
    
    //HRM amplicons of the pair on the wild and on the mutant sequence (WILDAMPLICON, MUTANTAMPLICON).
    private String itsWildAmplicon;
    private String itsMutantAmplicon;
    
    //HRM values of the pair on the mutant sequence (MUTANTPAIRRATING, MUTANTPRODTM).
    private float itsMutantPairRating;
    private float itsMutantProdTm;
    /**
     * Neither copy constructor copies the three mutant values, so copies start at 0 for each.
     */
    private float itsMutantPairTaOpt;
    
    public float getMutantPairRating() {
        return itsMutantPairRating;
    }
    
    public void setMutantPairRating(float pMutantPairRating) {
        itsMutantPairRating = pMutantPairRating;
    }
    
    public float getMutantProdTm() {
        return itsMutantProdTm;
    }
    
    public void setMutantProdTm(float pMutantProdTm) {
        itsMutantProdTm = pMutantProdTm;
    }
    
    public void setMutantPairTaOpt(float pMutantPairTaOpt) {
        itsMutantPairTaOpt = pMutantPairTaOpt;
    }

    public float getMutantPairTaOpt() {
        return itsMutantPairTaOpt;
    }
    
    //Contains one HRMMutantAmpData per mutant base of the evaluated mutation.
    private List itsMutantDataList = new ArrayList();
    
    public String getWildAmplicon() {
        return itsWildAmplicon;
    }
    
    public void setWildAmplicon(String pWildAmplicon) {
        itsWildAmplicon = pWildAmplicon;
    }
    
    public String getMutantAmplicon() {
        return itsMutantAmplicon;
    }
    
    public void setMutantAmplicon(String pMutantAmplicon) {
        itsMutantAmplicon = pMutantAmplicon;
    }
    
    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * pair's data; the default is an empty ArrayList.
     */
    public List getMutantDataList() {
        return itsMutantDataList;
    }
    
    /**
     * Replaces the list reference as given; passing null makes getMutantDataList return null.
     */
    public void setMutantDataList(List pMutantDataList) {
        itsMutantDataList = pMutantDataList;
    }
    
    
    public Primer getSensePrimer() {
        return itsSensePrimer;
    }
    
    /**
     * Stores the reference without copying, so later changes to that Primer show through this pair
     * and through any other pair sharing it.
     */
    public void setSensePrimer(Primer pPrimer) {
        itsSensePrimer = pPrimer;      
    }
    
    public Primer getAntiSensePrimer() {
        return itsAntiSensePrimer;
    }
    
    public void setAntiSensePrimer(Primer pPrimer) {
        itsAntiSensePrimer = pPrimer;      
    }
    
    /**
     * Starts with two fresh Primers, so both primer getters return non-null objects on a new pair.
     */
    public PrimerPair() {
        itsSensePrimer = new Primer();
        itsAntiSensePrimer = new Primer();
    }
    
    /**
     * Does no null check; a null primer later prints as null in toString and makes getNewPrimer
     * throw a NullPointerException if the pair is copied with the two-argument constructor.
     */
    public PrimerPair(Primer pSensePrimer,
            Primer pAntiSensePrimer) {
        
        itsSensePrimer = pSensePrimer;
        itsAntiSensePrimer = pAntiSensePrimer;
    }
   
    /**
     * Delegates to the two-primer constructor with the source's own Primer objects, so the copy
     * and the source share both primers. After that, only scalar pair values, status and remarks
     * are copied.
     */
    public PrimerPair(PrimerPair pPrimerPair) {
        this(pPrimerPair.itsSensePrimer,
                pPrimerPair.itsAntiSensePrimer);
      
        itsSeqNo = pPrimerPair.itsSeqNo;
        itsSeqAccNo = pPrimerPair.itsSeqAccNo;
        itsPrimerPairNo = pPrimerPair.itsPrimerPairNo;
        itsChecked = pPrimerPair.itsChecked;
        itsPairRating = pPrimerPair.itsPairRating;
        itsProdLength = pPrimerPair.itsProdLength;
        itsProdTm = pPrimerPair.itsProdTm;
        itsProdTaOpt = pPrimerPair.itsProdTaOpt;
        itsCrossDimerDgIntr = pPrimerPair.itsCrossDimerDgIntr;
        itsCrossDimerDg3End = pPrimerPair.itsCrossDimerDg3End;
        itsCrossDimerBondsIntr = pPrimerPair.itsCrossDimerBondsIntr;
        itsCrossDimerBonds3End = pPrimerPair.itsCrossDimerBonds3End;
        itsAmbiguousBases = pPrimerPair.itsAmbiguousBases;
        itsPairDemerit = pPrimerPair.itsPairDemerit;
        itsStatus = pPrimerPair.itsStatus;
        itsRemarks = pPrimerPair.itsRemarks;
      
    }
    
    
    /**
     * Builds a fresh Primer and copies the listed oligo values, plus GC clamp and 3' end dG, one
     * by one. The CG count is not copied and stays 0, and any source value not listed keeps the
     * new Primer's default. Uses no state of this pair; a null argument throws a
     * NullPointerException at the first getter call.
     */
    public Primer getNewPrimer(Primer pPrimer) {
        Primer primer = new Primer();
        primer.set3EndDg(pPrimer.get3EndDg());
        primer.setBases(pPrimer.getBases());
        primer.setDemerit(pPrimer.getDemerit());
        primer.setDimerBond3End(pPrimer.getDimerBond3End());
        primer.setDimerBondIntr(pPrimer.getDimerBondIntr());
        primer.setDimerDg3End(pPrimer.getDimerDg3End());
        primer.setDimerDgIntr(pPrimer.getDimerDgIntr());
        primer.setGCClamp(pPrimer.getGCClamp());
        primer.setGCPer(pPrimer.getGCPer());
        primer.setHPBond3End(pPrimer.getHPBond3End());
        primer.setHPBondIntr(pPrimer.getHPBondIntr());
        primer.setHPDg3End(pPrimer.getHPDg3End());
        primer.setHPDgIntr(pPrimer.getHPDgIntr());
        primer.setLength(pPrimer.getLength());
        primer.setOligoStatus(pPrimer.getOligoStatus());
        primer.setRating(pPrimer.getRating());
        primer.setRunLength(pPrimer.getRunLength());
        primer.setTm(pPrimer.getTm());
        primer.setStartPos(pPrimer.getstartPos());
        return primer;
    }
    
    /**
     * The int argument is never read; it only selects this overload. This overload gives the copy
     * its own Primer objects via getNewPrimer, so changing a primer on the copy leaves the source
     * untouched. The pair fields copied afterwards match those of the one-argument copy
     * constructor.
     */
    public PrimerPair (PrimerPair pPrimerPair, int n) {
        itsSensePrimer = getNewPrimer(pPrimerPair.itsSensePrimer);
        itsAntiSensePrimer = getNewPrimer(pPrimerPair.itsAntiSensePrimer);      
        
        itsSeqNo = pPrimerPair.itsSeqNo;
        itsSeqAccNo = pPrimerPair.itsSeqAccNo;
        itsPrimerPairNo = pPrimerPair.itsPrimerPairNo;
        itsChecked = pPrimerPair.itsChecked;
        itsPairRating = pPrimerPair.itsPairRating;
        itsProdLength = pPrimerPair.itsProdLength;
        itsProdTm = pPrimerPair.itsProdTm;
        itsProdTaOpt = pPrimerPair.itsProdTaOpt;
        itsCrossDimerDgIntr = pPrimerPair.itsCrossDimerDgIntr;
        itsCrossDimerDg3End = pPrimerPair.itsCrossDimerDg3End;
        itsCrossDimerBondsIntr = pPrimerPair.itsCrossDimerBondsIntr;
        itsCrossDimerBonds3End = pPrimerPair.itsCrossDimerBonds3End;
        itsAmbiguousBases = pPrimerPair.itsAmbiguousBases;
        itsPairDemerit = pPrimerPair.itsPairDemerit;
        itsStatus = pPrimerPair.itsStatus;
        itsRemarks = pPrimerPair.itsRemarks;
      
    }
       
    public void setSeqNo(int pSeqNo) {
        itsSeqNo = pSeqNo;
    }    
    public void setSeqAccNo(String pSeqAccNo) {
        itsSeqAccNo = pSeqAccNo;
    }    
    public void setPairRating(float pPairRating) {
        itsPairRating = pPairRating;
    }    
    public void setCrossDimerDgIntr(float pCrossDimerDgIntr) {
        itsCrossDimerDgIntr = pCrossDimerDgIntr;
    }    
    public void setCrossDimerDg3End(float pCrossDimerDg3End) {
        itsCrossDimerDg3End = pCrossDimerDg3End;
    }    
    public void setCrossDimerBondsIntr(int pCrossDimerBondsIntr) {
        itsCrossDimerBondsIntr = pCrossDimerBondsIntr;
    }    
    public void setCrossDimerBonds3End(int pCrossDimerBonds3End) {
        itsCrossDimerBonds3End = pCrossDimerBonds3End;
    }    
    public void setAmbiguousBases(float pAmbiguousBases) {
        itsAmbiguousBases = pAmbiguousBases;
    }
    public void setProdLength(int pProdLength) {
        itsProdLength = pProdLength;
    }    
    public void setProdTm(float pProdTm) {
        itsProdTm = pProdTm;
    }    
    public void setProdTaOpt(float pProdTaOpt) {
        itsProdTaOpt = pProdTaOpt;
    }    
    public int getSeqNo() {
        return itsSeqNo;
    }   
    public String getSeqAccNo() {
        return itsSeqAccNo;
    }    
    public float getPairRating() {
        return itsPairRating;
    }   
    public int getProdLength() {
        return itsProdLength;
    }    
    public float getProdTm() {
        return itsProdTm;
    }    
    public float getProdTaOpt() {
        return itsProdTaOpt;
    }    
    public float getCrossDimerDgIntr() {
        return itsCrossDimerDgIntr;
    }    
    public float getCrossDimerDg3End() {
        return itsCrossDimerDg3End;
    }   
    public int getCrossDimerBondsIntr() {
        return itsCrossDimerBondsIntr;
    }    
    public int getCrossDimerBonds3End() {
        return itsCrossDimerBonds3End;
    }    
    public float getAmbiguousBases() {
        return itsAmbiguousBases;
    }
    public void setChecked(int pChecked) {
        itsChecked = pChecked;
    }
    public int getChecked() {
        return itsChecked;
    }
       
    public void setPrimerPairNo(int pPrimerPairNo) {
        itsPrimerPairNo = pPrimerPairNo;
    }
    
    public int getPrimerPairNo() {
        return itsPrimerPairNo;
    }
    
    public String getStatus() {
        return itsStatus;
    }
    
    public void setStatus(String pStatus) {
        itsStatus = pStatus;
    }
    
    public String getRemarks() {
        return itsRemarks;
    }
    
    public void setRemarks(String pRemarks) {
        itsRemarks = pRemarks;
    }
    
    public void setPairDemerit(float pPairDemerit) {
        itsPairDemerit = pPairDemerit;
    }
    
    public float getPairDemerit() {
        return itsPairDemerit;
    }
    
    /**
     * Shows only the pair number, the sequence number and each primer's own text. For example,
     * pair 3 on sequence 7 begins "PPNo 3 SeqNo 7 SP : Super". The output ends with a newline and
     * a space, and a null primer prints as null.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();
        
        sb.append("PPNo ");
        sb.append(itsPrimerPairNo);
        sb.append(" ");
        sb.append("SeqNo ");
        sb.append(itsSeqNo);
        sb.append(" ");
        sb.append("SP : ");
        sb.append(itsSensePrimer);
        sb.append(" ");
        sb.append("AP : ");
        sb.append(itsAntiSensePrimer);
        sb.append("\n ");
        return sb.toString();

    }

    public static void main(String[] args) {

    }
    public void setOligoStatus(int pOligoStatus) {
        itsOligoStatus = pOligoStatus;
    }
    
    public int getOligoStatus() {
        return itsOligoStatus;
    }
    
    
    /**
     * Stores the reference as given, and getMinimalSetList returns that same list, so callers
     * share it with the pair.
     */
    public void setMinimalSetList(List pMinimalSetList) {
        itsMinimalSetList = pMinimalSetList;
    }
    
    public List getMinimalSetList() {
        return itsMinimalSetList;
    }
    
    /**
     * Master set, set and feature numbers stay -1 until set. Neither copy constructor copies them,
     * so copies start back at -1.
     */
    public void setMasterSetNo(int pMasterSetNo) {
        itsMasterSetNo = pMasterSetNo;
    }
    
    public int getMasterSetNo() {
        return itsMasterSetNo;
    }
    
    public void setSetNo(int pSetNo) {
        itsSetNo = pSetNo;
    }
    
    public int getSetNo() {
        return itsSetNo;
    }
    
    public int getFeatureNo() {
        return itsFeatureNo;
    }
    
    public void setFeatureNo(int pFeatureNo) {
        itsFeatureNo = pFeatureNo;
    }
    
    /**
     * Makes a shallow copy through Object.clone, so the clone shares both Primers, both lists and
     * the amplicon strings with the original. Object.clone does not throw for a Cloneable class;
     * if it did, this method would print the trace and return null.
     */
    public Object clone() {
        PrimerPair p = null;
        try {
            p = (PrimerPair) super.clone();
        } catch (CloneNotSupportedException e) {           
            e.printStackTrace();
        }       
        return p;
    }
}
