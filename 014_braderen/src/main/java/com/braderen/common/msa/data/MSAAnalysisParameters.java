/*
 * Serializable settings object for a multiple sequence alignment run that carries an analysis-type
 * code, base-count thresholds with their defaults and range bounds, two sets of sequence lists,
 * and flags for primer and probe design and evaluation. Every setter stores its argument as given.
 * Nothing here checks a value against the MIN and MAX constants or against the other fields.
 * Current thresholds are copied from their default fields when the object is built, so later
 * changes to a default field leave the current value alone. Lists and arrays are held by
 * reference, so the caller and this object share them.
 */
package com.braderen.common.msa.data;

import java.io.Serializable;
import java.util.List;

/**
 * The purpose of the class is to provide analysis parameters required for MSA
 */
public class MSAAnalysisParameters implements Serializable
{

    /** The bases conserved will be used */
    public static final int TAXA_COMMON = 1;
    /** bases conserved based on allowed number of ambiguous alleles */
    public static final int TAXA_WITH_AMB_BASES = 2;
    /** The bases conserved will be used * */
    public static final int CROSSSPECIES_COMMON = 3;
    /** bases conserved based on allowed number of ambiguous alleles * */
    public static final int CROSSSPECIES_WITH_AMB_BASES = 4;
    /** Unique Species for the selected Gene */
    public static final int SPECIES_UNIQUE = 5;
    /** Minimal number of Species for the selected Gene */
    public static final int SPECIES_MINIMAL = 6;
    /** Minimal number of Taxa for the selected Species and with the gene names selected */
    public static final int TAXA_MINIMAL = 7;

    /**
     * Meant to hold one of the codes 1 to 7 above. It is 0 after the no-argument constructor,
     * because field initialization leaves an int at 0 and no constant uses that value.
     */
    private int itsSelectedAnalysisType;

    /**
     * These bounds seed itsAmbigousBasesAllowed_LR and _UR below, which start at 1 and 10.
     */
    public static final int MIN_AMBIGUOUS_BASES_ALLOWED = 1;
    public static final int MAX_AMBIGUOUS_BASES_ALLOWED = 10;

    /**
     * Conserved-base bounds run from 3 to 10 with a default of 5. They seed itsConservedBases_LR,
     * itsConservedBases_UR, itsDefaultConservedBases and itsConservedBases.
     */
    public static final int MIN_CONSERVED_BASES =3;
    public static final int MAX_CONSERVED_BASES =10;
    public static final int DEFAULT_CONSERVED_BASES =5;
    private int itsDefaultConservedBases=DEFAULT_CONSERVED_BASES;
    public static final int DEFAULT_AMBIGUOUS_BASES_ALLOWED = 2;
    /**
     * Despite its name, this constant (10) seeds itsDefaultMismatchBasesAllowed, and through it
     * the primer mismatch count.
     */
    public static final int DEFAULT_AMBIGUOUS_BASES_ALLOWED_PRIMER = 10;
    public static final int DEFAULT_CONSERVED_BASES_ALLOWED_PRIMER = 5;
    /**
     * Field initializers run in textual order, so each default here is set before the current
     * value below copies it. A new object therefore starts at 2 ambiguous bases, 10 primer
     * mismatches and 5 primer conserved bases.
     */
    private int itsDefaultAmbigousBasesAllowed =DEFAULT_AMBIGUOUS_BASES_ALLOWED ;
    private int itsDefaultMismatchBasesAllowed = DEFAULT_AMBIGUOUS_BASES_ALLOWED_PRIMER ;
    private int itsDefaultConservedBasesAllowed = DEFAULT_CONSERVED_BASES_ALLOWED_PRIMER;
    /**
     * Only a copy made at construction. setDefaultAmbigousBasesAllowed afterwards changes the
     * default and not this value.
     */
    private int itsAmbigousBasesAllowed =itsDefaultAmbigousBasesAllowed;
    private int itsMismatchBasesAllowedForPrimer = itsDefaultMismatchBasesAllowed;
    private int itsConservedBasesAllowedForPrimer = itsDefaultConservedBasesAllowed;

    /**
     * Starts at 5 from the constant itself and not from itsDefaultConservedBases, so changing that
     * default never moves it.
     */
    private int itsConservedBases=DEFAULT_CONSERVED_BASES;
    /**
     * These range fields are package-private, unlike most fields, so classes in this package can
     * read or write them directly, without the accessors.
     */
    int itsConservedBases_LR = MIN_CONSERVED_BASES ;
    int itsConservedBases_UR = MAX_CONSERVED_BASES ;

    int itsAmbigousBasesAllowed_LR = MIN_AMBIGUOUS_BASES_ALLOWED ;
    int itsAmbigousBasesAllowed_UR = MAX_AMBIGUOUS_BASES_ALLOWED ;

    /**
     * Kept apart from itsAmbigousBasesAllowed and starts at 0. Its getter is
     * getAmbBasesAllowedinPrimer, but its setter is setAmbigousBasesAllowedinPrimer.
     */
    private int itsAmbBasesAllowedinPrimer;
    
    /**
     * Alternate-oligo count runs from 0 to 50 with a default of 5. itsAlternateMSAOligos copies
     * the default at construction, and setMSAAlternateOligo does not check the range.
     */
    public static final int MIN_MSA_ALTERNATE_OLIGO = 0; 
    public static final int MAX_MSA_ALTERNATE_OLIGO = 50; 
    public static final int DEFAULT_MSA_ALTERNATE_OLIGO = 5; 
    private int itsDefaultMSAAlternates = DEFAULT_MSA_ALTERNATE_OLIGO;
    private int itsAlternateMSAOligos =itsDefaultMSAAlternates;

    /** The sequences in set A */
    private List itsSeqsInSetAList;

    /** The sequences in set B */
    private List itsSeqsInSetBList;

    /**
     * Starts at 3, and toString reports it as DesignPrimerOption.
     */
    private int itsDesignPrimerOption=3;

    private List itsAlignedSeqInfoListA;
    private List itsAlignedSeqInfoListB;
    public static final boolean IS_LAUNCH_RESULT = true;
    /**
     * Starts true through IS_LAUNCH_RESULT. The boolean flags declared after it start false,
     * except isAvoidSharedProbes.
     */
    private boolean isLaunchResult=IS_LAUNCH_RESULT;
    /**
     * Until its setter is called, this is 0, the project path is null, the design and evaluation
     * flags are false and the probe string is null.
     */
    private int itsDegenerateBases;
    private String itsProjectPath;
    private boolean isDesignPrimer=false;
    private boolean isDesignPrimerOnSeq=false;
    private int itsNoofMismatchAllowed;
    private boolean isEvalPrimerPair = false;
    private boolean isEvalProbe = false;
    private String itsProbeEvalStr;

    /**
     * Package-private, so code in this package can flip these flags without the setters.
     */
    boolean isDegenerateDesign = false;
    boolean isDegeneratePrimerDesign = false;
    boolean isPrimerMissTolerance = false;

    /**
     * A fresh two-slot array whose entries start null. setPPairEvalStr replaces the whole
     * reference, so the stored array may then have any length or be null.
     */
    protected String[] itsPPairEvalStr = new String[2];
    /**
     * Defaults to true, unlike the other design flags.
     */
    protected boolean isAvoidSharedProbes = true;
    private boolean isAmbigousBasesAllowed;

    static final long serialVersionUID = 7711970109198068126L;


    /**
     * Default The constructor of the class MSAAnalysisParameters.java
     */
    public MSAAnalysisParameters()
    {

    } // end of default constructor


    /**
     * Alternate constructor has one parameter
     *
     * @param argSelectedAnalysisType - analysis type selected by user
     */
    public MSAAnalysisParameters(int argSelectedAnalysisType)
    {
        // Stored without checking that it matches one of the analysis-type codes.
        itsSelectedAnalysisType = argSelectedAnalysisType;
    } // end of alternate constructor


    public void setSelectedAnalysisType(int argIn) {
        itsSelectedAnalysisType = argIn;
    }

    public int getSelectedAnalysisType() {
        return itsSelectedAnalysisType;
    }

    public int getDefaultAmbigousBasesAllowed() {
        return itsDefaultAmbigousBasesAllowed;
    }

    /**
     * The parameter shadows the field, so this. is needed. Without it the value would be written
     * back to the parameter and the field would stay the same. The same holds for the other
     * setters whose parameter is named after a field.
     */
    public void setDefaultAmbigousBasesAllowed(int itsDefaultAmbigousBasesAllowed) {
        this.itsDefaultAmbigousBasesAllowed = itsDefaultAmbigousBasesAllowed;
    }

    public int getAmbigousBasesAllowed() {
        return itsAmbigousBasesAllowed;
    }

    public void setAmbigousBasesAllowed(int itsAmbigousBasesAllowed) {
        this.itsAmbigousBasesAllowed = itsAmbigousBasesAllowed;
    }

    public int getMismatchBasesAllowedForPrimer() {
        return itsMismatchBasesAllowedForPrimer;
    }

    public void setMismatchBasesAllowedForPrimer(int itsMismatchBasesAllowedForPrimer) {
        this.itsMismatchBasesAllowedForPrimer = itsMismatchBasesAllowedForPrimer;
    }

    public int getConservedBasesAllowedForPrimer() {
        return itsConservedBasesAllowedForPrimer;
    }

    public void setConservedBasesAllowedForPrimer(int itsConservedBasesAllowedForPrimer) {
        this.itsConservedBasesAllowedForPrimer = itsConservedBasesAllowedForPrimer;
    }

    public int getConservedBases_LR() {
        return itsConservedBases_LR;
    }

    public int getConservedBases_UR() {
        return itsConservedBases_UR;
    }

    /**
     * No check keeps the lower bound at or below the upper bound set at 262.
     */
    public void setConservedBases_LR(int argConservedBases_LR) {
        this.itsConservedBases_LR = argConservedBases_LR;
    }

    public void setConservedBases_UR(int argConservedBases_UR) {
        this.itsConservedBases_UR = argConservedBases_UR;
    }

    public int getConservedBases() {
        return itsConservedBases;
    }

    public void setConservedBases(int itsConservedBases) {
        this.itsConservedBases = itsConservedBases;
    }

    public int getDefaultConservedBases() {
        return itsDefaultConservedBases;
    }

    public void setDefaultConservedBases(int argDefaultConservedBases) {
        this.itsDefaultConservedBases = argDefaultConservedBases;
    }

    public int getDefaultConservedBasesAllowed() {
        return itsDefaultConservedBasesAllowed;
    }

    public void setDefaultConservedBasesAllowed(int argDefaultConservedBasesAllowed) {
        this.itsDefaultConservedBasesAllowed = argDefaultConservedBasesAllowed;
    }

    public int getAmbigousBasesAllowed_LR() {
        return itsAmbigousBasesAllowed_LR;
    }

    public int getAmbigousBasesAllowed_UR() {
        return itsAmbigousBasesAllowed_UR;
    }

    public void setAmbigousBasesAllowed_LR(int itsAmbigousBasesAllowed_LR) {
        this.itsAmbigousBasesAllowed_LR = itsAmbigousBasesAllowed_LR;
    }

    public void setAmbigousBasesAllowed_UR(int itsAmbigousBasesAllowed_UR) {
        this.itsAmbigousBasesAllowed_UR = itsAmbigousBasesAllowed_UR;
    }

    public int getAmbBasesAllowedinPrimer() {
        return itsAmbBasesAllowedinPrimer;
    }

    public void setAmbigousBasesAllowedinPrimer(int itsAmbBasesAllowedinPrimer) {
        this.itsAmbBasesAllowedinPrimer = itsAmbBasesAllowedinPrimer;
    }


    public void setMSAAlternateOligo(int argIn) {
        itsAlternateMSAOligos = argIn;
    }

    public int getMSAAlternateOligo() {
        return itsAlternateMSAOligos;
    }

    /**
     * Keeps the caller's list itself, so later changes made through either reference show up in
     * both. The other list setters and getters work the same way.
     */
    public void setSeqsInSetAList(List argIn) {
        itsSeqsInSetAList = argIn;
    }

    public List getSeqsInSetAList() {
        return itsSeqsInSetAList;
    }

    public void setSeqsInSetBList(List argIn) {
        itsSeqsInSetBList = argIn;
    }

    public List getSeqsInSetBList() {
        return itsSeqsInSetBList;
    }

    public void setDesignPrimerOption(int argIn) {
        itsDesignPrimerOption = argIn;
    }

    public int getDesignPrimerOption() {
        return itsDesignPrimerOption;
    }

    public String toString() {

        // Reports only some fields. The label AmbigousBasesAllowedPrimer prints
        // itsMismatchBasesAllowedForPrimer. A null list prints as "null", by string concatenation.
        return "AmbigousBasesAllowed " + itsAmbigousBasesAllowed + "\n" +
        "DefaultAmbigousBasesAllowed" + " "+  itsDefaultAmbigousBasesAllowed +"\n" +
            "AmbigousBasesAllowedPrimer" + " "+ itsMismatchBasesAllowedForPrimer +"\n" +
            "ConservedBasesAllowedForPrimer   "+ " "+   itsConservedBasesAllowedForPrimer  +"\n" +
            "DesignPrimerOption" + " "+      itsDesignPrimerOption+"\n" +
            "Selected Option"+ " " +  itsSelectedAnalysisType+"\n"+
            "SeqsInSetAList" +" " +itsSeqsInSetAList+ "\n"+
            "SeqsInSetBList"+ " " +itsSeqsInSetBList;
    }

    /**
    * @return Returns the itsAlignedSeqInfoListA.
    */
   public List getAlignedSeqInfoListA() {
       return itsAlignedSeqInfoListA;
   }
   /**
    * @param argAlignedSeqInfoListA The itsAlignedSeqInfoListA to set.
    */
   public void setAlignedSeqInfoListA(List argAlignedSeqInfoListA) {
       this.itsAlignedSeqInfoListA = argAlignedSeqInfoListA;
   }

   /**
    * @return Returns the itsAlignedSeqInfoListB.
    */
   public List getAlignedSeqInfoListB() {
       return itsAlignedSeqInfoListB;
   }
   /**
    * @param argAlignedSeqInfoListB The itsAlignedSeqInfoListB to set.
    */
   public void setAlignedSeqInfoListB(List argAlignedSeqInfoListB) {
       this.itsAlignedSeqInfoListB = argAlignedSeqInfoListB;
   }

   /**
    * This overload, which takes a boolean, acts as the setter. The one at 389 with no argument is
    * the getter.
    */
   public void isLaunchResult(boolean argLaunchResult) {
       isLaunchResult = argLaunchResult;
   }

   public boolean isLaunchResult() {
       return isLaunchResult;
   }

   public void setDegenerateBases(int argDegenerateBases) {
       itsDegenerateBases = argDegenerateBases;
   }

   public int getDegenerateBases() {
       return itsDegenerateBases;
   }

   public String getProjectPath() {
       return itsProjectPath;
   }
  /**
    * @param argProjectPath The itsProjectPath to set.
    */
   public void setProjectPath(String argProjectPath) {
       this.itsProjectPath = argProjectPath;
   }

   public void setDesignPrimer(boolean argDesignPrimer) {
       isDesignPrimer =argDesignPrimer;
   }

   public boolean isDesignPrimer() {
       return isDesignPrimer;
   }

   public void setDesignPrimerOnSeq(boolean argDesignPrimerOnSeq) {
       isDesignPrimerOnSeq = argDesignPrimerOnSeq;
   }

   public void setNoofMismatchAllowed(int argNoofMismatchAllowed) {
       itsNoofMismatchAllowed =argNoofMismatchAllowed;
   }

   public int getNoofMismatchAllowed() {
       return itsNoofMismatchAllowed;
   }
   public boolean isDesignPrimerOnSeq() {
       return isDesignPrimerOnSeq;
   }

    /**
     * The parameter name differs from the field, so no this. is needed here.
     */
    public void setEvalPrimerPair(boolean isEvalPrimerWithContBases) {
        isEvalPrimerPair = isEvalPrimerWithContBases;
    }

    public boolean isEvalPrimerPair() {
        return isEvalPrimerPair;
    }

    public void setEvalProbe(boolean isEvalProbe) {
        this.isEvalProbe = isEvalProbe;
    }

    public boolean isEvalProbe() {
        return isEvalProbe;
    }

    public void setProbeEvalStr(String itsProbeEvalStr) {
        this.itsProbeEvalStr = itsProbeEvalStr;
    }

    public String getProbeEvalStr() {
        return itsProbeEvalStr;
    }

    public void setDegenerateDesign(boolean isDegenerateDesign) {
         this.isDegenerateDesign = isDegenerateDesign;
   }

    public boolean isDegenerateDesign() {
        return isDegenerateDesign;
    }

    public void setDegeneratePrimerDesign(boolean isDegeneratePrimerDesign) {
         this.isDegeneratePrimerDesign = isDegeneratePrimerDesign;
   }

    public boolean isDegeneratePrimerDesign() {
        return isDegeneratePrimerDesign;
    }

    public void setPrimerMissTolerance(boolean argPrimerMissTolerance) {
        this.isPrimerMissTolerance = argPrimerMissTolerance;

    }

    public boolean isPrimerMissTolerance() {
        return isPrimerMissTolerance;
    }

    public String[] getPPairEvalStr() {
        return itsPPairEvalStr;
    }

    public void setPPairEvalStr(String[] itsPPairEvalStr) {
        this.itsPPairEvalStr = itsPPairEvalStr;
    }

    /**
     * Acts as the setter for isAvoidSharedProbes. The overload at 495 with no argument reads it
     * back.
     */
    public void isAvoidSharedProbes(boolean isAvoidSharedProbes) {
           this.isAvoidSharedProbes = isAvoidSharedProbes;
    }

    public boolean isAvoidSharedProbes() {
           return isAvoidSharedProbes;
    }
     public boolean isAmbigousBasesAllowed() {
        return isAmbigousBasesAllowed;
    }

    /**
     * The setter carries an Is prefix, while the getter at 498 is named isAmbigousBasesAllowed.
     * The flag starts false.
     */
    public void setIsAmbigousBasesAllowed(boolean argAmbigousBasesAllowed) {
        this.isAmbigousBasesAllowed = argAmbigousBasesAllowed;
    }



} // end of entire class
