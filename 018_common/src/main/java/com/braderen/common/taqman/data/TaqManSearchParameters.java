/*
 * Groups the parameter sets of a TaqMan search in two variants, normal and MGB, at indexes 0 and 1
 * given by NORMAL_TAQMAN and MGB_TAQMAN. Probe, primer and multiplex parameters each sit in a
 * two-slot Object array, and itsParameterType picks the slot that getCurrParameter and
 * getCurrPrimerParameter return. The no-argument constructor fills all three arrays and narrows
 * the MGB probe set to lengths 14 to 20 with a 60 percent GC maximum. The int constructor fills
 * only the probe and primer arrays and narrows only the lengths. Typed getters cast array slots,
 * so each slot must hold the matching type.
 */
package com.braderen.common.taqman.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;

import java.io.Serializable;

public class TaqManSearchParameters implements Serializable {
	

	public static final int PRIMER_MAX_PROD_LEN_DIFF = 500;

	public static final int MAX_PRIMER_TAQ_COUNT = 10; // For Output , MRP Display ,
	// No MAx LImitation for Ohter Searches

	public static final int TAQ_WILD_MUTANT_PAIR_COUNT = 51 ; // Wild Mutant Can not Exceed this pair count

	public static final int PRIMER_MUX_MAX_PROD_LEN_DIFF = 500;
	public static final int MAX_ASSOCIATED_PRIMER_TAQ = 51 ;

	// Macro For Pathogen Primer Search
    public static final int MAX_TAQMAN_FOR_PATHOGEN = 1000;

     public static final int NORMAL_TAQMAN = 0;
     public static final int MGB_TAQMAN = 1;
     /**
      * The index used on the arrays, starting at 0 for normal. setParameterType stores any int, so
      * a value other than 0 or 1 makes the current getters throw ArrayIndexOutOfBoundsException.
      */
     private int itsParameterType = NORMAL_TAQMAN;
	
    public static final int TAQ_ANALYSIS_SEARCH_EFFORT  = 100;
    public static final int TQPRI_MAX_COUNT = 10000;
	
	// Probe Parameters
	private TaqManMultiplexParameters itsTaqManMuxParameter = new TaqManMultiplexParameters();
	private TaqManMultiplexParameters itsTaqManMGBMuxParameter = new TaqManMultiplexParameters();
        
        protected TaqManPrimerParams itsTaqManPrimerParameters = new TaqManPrimerParams();
        protected TaqManPrimerParams itsTaqManMGBPrimerParameters = new TaqManPrimerParams();

        protected TaqManParameters itsTaqManParameters = new TaqManParameters();
        protected TaqManParameters itsTaqManMGBParameters = new TaqManParameters();
	
        /**
         * Two slots each, indexed by NORMAL_TAQMAN and MGB_TAQMAN.
         */
        protected Object [] itsParameterList = new Object [2];
        protected Object [] itsPrimerParameterList = new Object [2];
        protected Object [] itsMuxParameterList = new Object [2];
        
	private MSAAnalysisParameters itsMSAAnalysisParams = new MSAAnalysisParameters();
	
	public TaqManSearchParameters () {
           
            itsParameterList [0] = itsTaqManParameters;  
            // Both the current and default lengths are set, so resetting to defaults keeps the MGB
            // range of 14 to 20 rather than 20 to 27.
            itsTaqManMGBParameters.setMinLength(14); 
            itsTaqManMGBParameters.setMinDefaultLen(14);
            itsTaqManMGBParameters.setMaxLength(20);
            itsTaqManMGBParameters.setMaxDefaultLen(20);
            // Reset the GC to 60
            itsTaqManMGBParameters.setGCpercentageMax(60);
            // The default changes too, so a reset of the MGB maximum gives 60 rather than 80.
            itsTaqManMGBParameters.setGCpercentageMaxDefault(60); 
            itsParameterList [1] = itsTaqManMGBParameters;
 
            itsPrimerParameterList [0] = itsTaqManPrimerParameters;
            itsPrimerParameterList[1] = itsTaqManMGBPrimerParameters;
            
            itsMuxParameterList [0] = itsTaqManMuxParameter;
            itsMuxParameterList [1] = itsTaqManMGBMuxParameter;


            
	}
        
        /**
         * The int argument is not read. itsMuxParameterList keeps null slots, so
         * getTaqManMuxParameter(int) returns null after this constructor, and the MGB GC maximum
         * stays 80.
         */
        public TaqManSearchParameters (int theValue) {
           
            itsParameterList [0] = itsTaqManParameters;  
            itsTaqManMGBParameters.setMinLength(14); 
            itsTaqManMGBParameters.setMinDefaultLen(14);
            itsTaqManMGBParameters.setMaxLength(20);
            itsTaqManMGBParameters.setMaxDefaultLen(20);
            itsParameterList [1] = itsTaqManMGBParameters;
 
            itsPrimerParameterList [0] = itsTaqManPrimerParameters;
            itsPrimerParameterList[1] = itsTaqManMGBPrimerParameters;
            
            


            
	}
        
        

	/**
	 * @return the normal TaqMan primer parameters
	 */
	public TaqManPrimerParams getTaqManPrimerParameters() {
		// Reads the array slot, not the field. The one-argument setter below updates both.
		return (TaqManPrimerParams) itsPrimerParameterList[NORMAL_TAQMAN];
	}

	/**
	 * @param theTaqManPrimerParameters the normal TaqMan primer parameters to set
	 */
	public void setTaqManPrimerParameters(
			TaqManPrimerParams theTaqManPrimerParameters) {
            itsPrimerParameterList[NORMAL_TAQMAN] = theTaqManPrimerParameters; //Normal
		itsTaqManPrimerParameters = theTaqManPrimerParameters;
	}
        
        public void setTaqManPrimerParameters(
			TaqManPrimerParams theTaqManPrimerParameters, int theType) {
               
                 // Writes the slot chosen by theType, which must be 0 or 1. It also stores the
                 // object in itsTaqManPrimerParameters, whichever slot was chosen.
                 itsPrimerParameterList [theType] = theTaqManPrimerParameters; 
		itsTaqManPrimerParameters = theTaqManPrimerParameters;
	}

	public TaqManParameters getTaqManParameters() {
		return (TaqManParameters) itsParameterList [NORMAL_TAQMAN];
	}
        
        public TaqManParameters getTaqManMGBParameters() {
		return (TaqManParameters) itsParameterList [MGB_TAQMAN];
	}
        
        public void setTaqManParametere(TaqManParameters theTaqManParams, int theType) {
		// Writes only the array slot. The named field for that type keeps its old object, while
		// the getters read the array.
		itsParameterList [theType]  =   theTaqManParams;
	}
        
        public TaqManParameters getCurrParameter() {
            
            // The cast succeeds because every setter for this array takes a TaqManParameters.
            return (TaqManParameters) itsParameterList [itsParameterType];
            
       }
        
       public TaqManPrimerParams getCurrPrimerParameter() {
           
           return (TaqManPrimerParams) itsPrimerParameterList [itsParameterType];
           
      }

        public TaqManParameters getTaqManParametere(int theType) {
            
            return (TaqManParameters) this.itsParameterList[theType];
            
       }
    
    	public TaqManPrimerParams getTaqManPrimerParametere(int theType) {
            return (TaqManPrimerParams) this.itsPrimerParameterList[theType];
           }

        
        
        public void setParameterType(int theType) {
            
            itsParameterType = theType;
            
        }

        public int getParameterType() {
            
            return this.itsParameterType;
            
        }


	/**
	 * @param theTaqManParams the normal TaqMan parameters to set
	 */
	public void setTaqManParameters(TaqManParameters theTaqManParams) {
		// Updates the slot and the field together, so later reads through either see the same
		// object.
		itsParameterList [NORMAL_TAQMAN]  =  theTaqManParams;
                this.itsTaqManParameters   = theTaqManParams;
	}
        
        public void setTaqManMGBParameters(TaqManParameters theTaqManParams) {
		itsParameterList [MGB_TAQMAN]  =  theTaqManParams;
                this.itsTaqManMGBParameters   = theTaqManParams;
	}


	public void setMSAAnalysisParams(MSAAnalysisParameters theMSAAnalysisParams) {
		itsMSAAnalysisParams = theMSAAnalysisParams;
	}


	public MSAAnalysisParameters getMSAAnalysisParams() {
		return itsMSAAnalysisParams;
	}


	public void setTaqManMuxParameter(
			TaqManMultiplexParameters theTaqManMuxParameter) {
		// Replaces only the field. getTaqManMuxParameter(int) reads the array and still returns
		// the object the constructor placed there.
		itsTaqManMuxParameter = theTaqManMuxParameter;
	}

	public TaqManMultiplexParameters getTaqManMuxParameter() {
		return itsTaqManMuxParameter;
	}

        public TaqManMultiplexParameters getTaqManMuxParameter(int theType) {
            
            return  (TaqManMultiplexParameters) itsMuxParameterList[theType];
                
        }
        

	public String toString() {

		// Shows the type and the probe and primer sets of both variants through their own
		// toString. Multiplex and MSA settings are not included.
		return "Parameter type " + this.itsParameterType + "\n\n TaqManParameters  " + (TaqManParameters) this.itsParameterList[TaqManSearchParameters.NORMAL_TAQMAN]  + 
			"\n MGB   TaqManParameters  " +(TaqManParameters) this.itsParameterList[TaqManSearchParameters.MGB_TAQMAN] +
			"\n\n TaqMan  Primer   Parameters  " + (TaqManPrimerParams) this.itsPrimerParameterList[TaqManSearchParameters.NORMAL_TAQMAN] + 
			"\n MGB   TaqMan  Primer  Parameters  "+ (TaqManPrimerParams)itsPrimerParameterList [TaqManSearchParameters.MGB_TAQMAN];

	}



}
