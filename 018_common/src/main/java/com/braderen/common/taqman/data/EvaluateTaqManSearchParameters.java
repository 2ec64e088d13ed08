/*
 * Holds the inputs for evaluating a TaqMan design: which items to evaluate, how the input is
 * given, the sequences entered, and the parameter sets. Normal and MGB probe parameters, and their
 * primer parameters, sit in two-slot lists, slot 0 for normal and slot 1 for MGB. These slots
 * match the values of TAQ_MAN_NORMAL and TAQ_MAN_MGB, so getParameterType can index them. The
 * constructor fills both lists and narrows the MGB probe defaults; the remaining methods are plain
 * getters and setters.
 */
package com.braderen.common.taqman.data;

import com.braderen.common.primer.data.TaqManPrimerParams;

import java.io.Serializable;

/**
 * Parameters for the TaqMan probe design
 */
public class EvaluateTaqManSearchParameters implements Serializable {
    
    /**
     * Size of every two-slot array below, so indexes 0 and 1 are the only valid ones.
     */
    private final static int PPAIR_SEQ_ARR_SIZE = 2;
    /**
     * Slot 0 holds the normal parameter sets and slot 1 the MGB sets.
     */
    private static final int SENSE_INDEX = 0;
    private static final int ANTISENSE_INDEX = 1;
    /**
     * Values accepted for itsInputType.
     */
    public final static int SEQUENCE_INPUT_TYPE = 0; 
    public final static int LEN_LOC_INPUT_TYPE = 1;
    
    public final static int TAQ_MAN_NORMAL = 0;
    public final static int TAQ_MAN_MGB = 1;
    
    /**
     * Either TAQ_MAN_NORMAL or TAQ_MAN_MGB; it defaults to normal.
     */
    private int itsParameterType = TAQ_MAN_NORMAL; 
    
    protected int itsInputType = SEQUENCE_INPUT_TYPE;
    
    /**
     * By default only the primer pair is marked for evaluation.
     */
    protected boolean isEvalTaqMan = false;
    protected boolean isEvalPPair = true;
    protected boolean isEvalSensePrimer = false;    
    protected boolean isEvalAntiSensePrimer = false; 
    
    private boolean isSnpSpecificEvaluate = false;

    /**
     * Primer parameters for slot 0; this object is also the one returned by
     * getTaqManPrimerParameters.
     */
    protected TaqManPrimerParams itsTaqManPrimerParams = 
        new TaqManPrimerParams();
    
    protected TaqManPrimerParams itsTaqManMGBPrimerParameters = 
        new TaqManPrimerParams();
    
    protected TaqManParameters itsTaqManParameters = new TaqManParameters();
    
    protected TaqManParameters itsTaqManMGBParameters = 
        new TaqManParameters();
    
    /**
     * Hold the same objects as the fields above; they are filled once in the constructor and read
     * through getTaqManParametere and getTaqManPrimerParametere.
     */
    Object[] itsParameterList = new Object[PPAIR_SEQ_ARR_SIZE];
    Object[] itsPrimerParameterList = new Object[PPAIR_SEQ_ARR_SIZE];
    
    protected String itsTaqManSeq = "";
    /**
     * Two entries by default; setPPairSeq replaces the whole array with whatever length the caller
     * passes.
     */
    protected String[] itsPPairSeq = new String[PPAIR_SEQ_ARR_SIZE];
    protected String itsSensePrimerSeq = "";
    protected String itsAntiSensePrimerSeq = "";
    
    /**
     * MGB probe parameters are narrowed to lengths 14 to 20 and at most 60% GC, with matching
     * defaults; normal parameters keep their own defaults.
     */
    public EvaluateTaqManSearchParameters(){
        itsParameterList[SENSE_INDEX] = itsTaqManParameters;
        
        itsTaqManMGBParameters.setMinLength(14);
        itsTaqManMGBParameters.setMinDefaultLen(14);
        itsTaqManMGBParameters.setMaxLength(20);
        itsTaqManMGBParameters.setMaxDefaultLen(20);
        itsTaqManMGBParameters.setGCpercentageMax(60.0F);
        itsTaqManMGBParameters.setGCpercentageMaxDefault(60.0F);
        
        itsParameterList[ANTISENSE_INDEX] = itsTaqManMGBParameters;
        
        itsPrimerParameterList[SENSE_INDEX] = itsTaqManPrimerParams;
        itsPrimerParameterList[ANTISENSE_INDEX] = itsTaqManMGBPrimerParameters;
    }
        
    public void TaqManSearchParameters(int inputType, boolean evalPPair, 
            boolean evalTaqMan){
        itsInputType = inputType;
        isEvalPPair = evalPPair;
        isEvalPPair = evalTaqMan;
    }
    
    /**
     * Index must be 0 or 1, and any other value throws ArrayIndexOutOfBoundsException; slot 0
     * gives normal and slot 1 MGB parameters.
     */
    public TaqManParameters getTaqManParametere(int index ){
        
        return (TaqManParameters)itsParameterList[index];
        
    }
    
    /**
     * Same indexing as getTaqManParametere, for the primer parameter sets.
     */
    public TaqManPrimerParams getTaqManPrimerParametere(int index ){
        
        return (TaqManPrimerParams)itsPrimerParameterList[index];
        
    }
    
    
    public TaqManPrimerParams getTaqManPrimerParameters() {
        return itsTaqManPrimerParams;
    }
    /**
     * @param itsTaqManPrimerParams The itsTaqManPrimerParams to set.
     */
    public void setTaqManPrimerParameters(
            TaqManPrimerParams itsTaqManPrimerParams) {
        this.itsTaqManPrimerParams = itsTaqManPrimerParams;
    }
    /**
     * @return Returns the TaqManParams.
     */
    public TaqManParameters getTaqManParameters() {
        return itsTaqManParameters;
    }
    /**
     * @param qmParams The TaqManParams to set.
     */
    public void setTaqManParameters(TaqManParameters qmParams) {
        this.itsTaqManParameters = qmParams;
    }
    
    /**
     * @return Returns the inputType.
     */
    public int getInputType() {
        return itsInputType;
    }
   
    /**
     * @param inputType The inputType to set.
     */
    public void setInputType(int inputType) {
        this.itsInputType = inputType;
    }
    
    /**
     * @return Returns the evalTaqMan.
     */
    public boolean isEvalTaqMan() {
        return isEvalTaqMan;
    }
    /**
     * @param evalTaqMan The evalTaqMan to set.
     */
    public void setEvalTaqMan(boolean evalTaqMan) {
        this.isEvalTaqMan = evalTaqMan;
    }
    /**
     * @return Returns the evalPPair.
     */
    public boolean isEvalPPair() {
        return isEvalPPair;
    }
    /**
     * @param evalPPair The evalPPair to set.
     */
    public void setEvalPPair(boolean evalPPair) {
        this.isEvalPPair = evalPPair;
    }
    
    /**
     * @param taqManSeq The taqManSeq to set.
     */
    public void setTaqManSeq(String taqManSeq) {
        this.itsTaqManSeq = taqManSeq;
    }
    
    /**
     * @return Returns the taqManSeq.
     */
    public String getTaqManSeq() {
        return itsTaqManSeq;
    }    
    
    /**
     * @param pPairSeq The PPairSeq to set.
     */
    public void setPPairSeq(String[] pPairSeq) {
        this.itsPPairSeq = pPairSeq;
    }
    
    /**
     * @return Returns the PPairSeq.
     */
    public String[] getPPairSeq() {
        return itsPPairSeq;
    }    
	/**
     * @return the itsParameterType
     */
    public int getParameterType() {
        return itsParameterType;
    }

    /**
     * @param itsParameterType the itsParameterType to set
     */
    public void setParameterType(int itsParameterType) {
        this.itsParameterType = itsParameterType;
    }
    /**
     * @return the isEvalSensePrimer
     */
    public boolean isEvalSensePrimer() {
        return isEvalSensePrimer;
    }

    /**
     * @param isEvalSensePrimer the isEvalSensePrimer to set
     */
    public void setEvalSensePrimer(boolean isEvalSensePrimer) {
        this.isEvalSensePrimer = isEvalSensePrimer;
    }


    /**
     * @return the isEvalAntiSensePrimer
     */
    public boolean isEvalAntiSensePrimer() {
        return isEvalAntiSensePrimer;
    }

    /**
     * @param isEvalAntiSensePrimer the isEvalAntiSensePrimer to set
     */
    public void setEvalAntiSensePrimer(boolean isEvalAntiSensePrimer) {
        this.isEvalAntiSensePrimer = isEvalAntiSensePrimer;
    }

    /**
     * @param sensePrimerSeq the sensePrimerSeq to set
     */
    public void setSensePrimerSeq(String sensePrimerSeq) {
        this.itsSensePrimerSeq = sensePrimerSeq;
    }
    

    /**
     * @return the sensePrimerSeq
     */
    public String getSensePrimerSeq() {
        return itsSensePrimerSeq;
    }
    /**
     * @param antiSensePrimerSeq the antiSensePrimerSeq to set
     */
    public void setAntiSensePrimerSeq(String antiSensePrimerSeq) {
        this.itsAntiSensePrimerSeq = antiSensePrimerSeq;
    }
    
    /**
     * @return the antiSensePrimerSeq
     */
    public String getAntiSensePrimerSeq() {
        return itsAntiSensePrimerSeq;
    }

    /**
     * @return the isSnpSpecificEvaluate
     */
    public boolean isSnpSpecificEvaluate() {
        return isSnpSpecificEvaluate;
    }

    /**
     * @param isSnpSpecificEvaluate the isSnpSpecificEvaluate to set
     */
    public void setSnpSpecificEvaluate(boolean isSnpSpecificEvaluate) {
        this.isSnpSpecificEvaluate = isSnpSpecificEvaluate;
    }
    
    /**
     * Only the normal probe and primer parameters are printed; the MGB sets and flags are left
     * out.
     */
    public String toString(){
        return "TaqMan Parameters  " + itsTaqManParameters + "\n  " + 
        	"Primer Parameters  " + itsTaqManPrimerParams;
       
        
    }
    

}
