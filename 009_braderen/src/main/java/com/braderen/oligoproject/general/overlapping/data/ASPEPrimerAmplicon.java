package com.braderen.oligoproject.general.overlapping.data;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.pp.aspe.data.ASPEPrimer;

/**
 * An amplicon spanning one ASPE primer, with or without the enclosing primer pair; oligo type 2
 * fills the mutant positions, types 0 and 1 the normal ones.
 */
public class ASPEPrimerAmplicon extends Amplicon
{
    /**
     * -1 means the position was never set by a matching type.
     */
    private int itsASPEStartPos = -1;
    private int itsASPEEndPos = -1;
    private int itsMutantASPEStartPos = -1;
    private int itsMutantASPEEndPos = -1;
    private PrimerPairAmplicon itsPrimerPairAmplicon;

    
    /**
     * Instantiates a new ASPE primer amplicon.
     * 
     * @param primer the primer
     * @param pair the pair
     * @param aId the id
     * @param aFeaturePos the feature position
     */
    public ASPEPrimerAmplicon(ASPEPrimer primer, PrimerPair pair, String aId, 
                              int aFeaturePos)
    {
        // Span runs from the sense to the anti-sense start positions of the pair.
        super(aId, primer.getSeqNo(), primer.getSetNo(), primer.getFeatureNo(), 
              pair.getSensePrimer().getstartPos(),
              pair.getAntiSensePrimer().getstartPos(), aFeaturePos);
                                     
        itsPrimerPairAmplicon = new PrimerPairAmplicon(pair, aId, aFeaturePos);
        
        if (primer.getOligoType() == 0 || primer.getOligoType() == 1) {
	        // Forward types: a primer at 100 of length 20 covers 100 to 119.
	        if (primer.getSenseType() == 0 || primer.getSenseType() == 2) {
	    	    itsASPEStartPos = primer.getstartPos();
	    	    itsASPEEndPos = primer.getstartPos() + primer.getLength() - 1;
	    	    setType(2);
	    	    setOligoType(1);	    	    
	    	}
	    	
	        // Reverse types count back from the start: at 119 with length 20 it covers 100 to 119.
	        if (primer.getSenseType() == 1 || primer.getSenseType() == 4) {
	    	    itsASPEStartPos = primer.getstartPos() - primer.getLength() + 1;
	    	    itsASPEEndPos = primer.getstartPos();
	    	    setType(4);
	    	    setOligoType(1);	    	    	    	    
	    	}	    
        }
        
        if (primer.getOligoType() == 2) {
	        if (primer.getSenseType() == 0 || primer.getSenseType() == 3) {
	    	    itsMutantASPEStartPos = primer.getstartPos();
	    	    itsMutantASPEEndPos = primer.getstartPos() + primer.getLength() - 1;
	    	    setType(3);
	    	    setOligoType(2);	    	    	    	    
	    	}
	    	
	        if (primer.getSenseType() == 1 || primer.getSenseType() == 5) {
	    	    itsMutantASPEStartPos = primer.getstartPos() - primer.getLength() + 1;
	    	    itsMutantASPEEndPos = primer.getstartPos();
	    	    setType(5);
	    	    setOligoType(2);	    	    	    	    
	    	}	            
        }
    }
    
    
    /**
     * Instantiates a new ASPE primer amplicon.
     * 
     * @param primer the primer
     * @param aId the id
     * @param aFeaturePos the feature position
     */
    public ASPEPrimerAmplicon(ASPEPrimer primer, String aId, int aFeaturePos)
    {
        // No pair here, so the amplicon span is set from the primer's own span.
        super(aId, primer.getSeqNo(), primer.getSetNo(), primer.getFeatureNo(), aFeaturePos);
                 
        // Callers must allow for a null pair amplicon from this constructor.
        itsPrimerPairAmplicon = null;
        
        if (primer.getOligoType() == 0 || primer.getOligoType() == 1) {
	        if (primer.getSenseType() == 0 || primer.getSenseType() == 2) {
	    	    itsASPEStartPos = primer.getstartPos();
	    	    itsASPEEndPos = primer.getstartPos() + primer.getLength() - 1;
	    	    setType(2);
	    	    setOligoType(1);	    	    
	    	    setAmpliconStartPos(itsASPEStartPos);
	    	    setAmpliconEndPos(itsASPEEndPos);
	    	}
	    	
	        if (primer.getSenseType() == 1 || primer.getSenseType() == 4) {
	    	    itsASPEStartPos = primer.getstartPos() - primer.getLength() + 1;
	    	    itsASPEEndPos = primer.getstartPos();
	    	    setType(4);
	    	    setOligoType(1);	    	    
	    	    setAmpliconStartPos(itsASPEStartPos);
	    	    setAmpliconEndPos(itsASPEEndPos);
	    	}	    
        }
        
        if (primer.getOligoType() == 2) {
	        if (primer.getSenseType() == 0 || primer.getSenseType() == 3) {
	    	    itsMutantASPEStartPos = primer.getstartPos();
	    	    itsMutantASPEEndPos = primer.getstartPos() + primer.getLength() - 1;
	    	    setType(3);
	    	    setOligoType(2);	    	    
	    	    setAmpliconStartPos(itsMutantASPEStartPos);
	    	    setAmpliconEndPos(itsMutantASPEEndPos);
	    	}
	    	
	        if (primer.getSenseType() == 1 || primer.getSenseType() == 5) {
	    	    itsMutantASPEStartPos = primer.getstartPos() - primer.getLength() + 1;
	    	    itsMutantASPEEndPos = primer.getstartPos();
	    	    setType(5);
	    	    setOligoType(2);	    	    
	    	    setAmpliconStartPos(itsMutantASPEStartPos);
	    	    setAmpliconEndPos(itsMutantASPEEndPos);
	    	}	            
        }        
        
    }
    
    
    /**
     * Gets the ASPE start pos.
     * 
     * @return the ASPE start pos
     */
    public int getASPEStartPos()
    {
        return itsASPEStartPos;
    }
    
    
    /**
     * Sets the ASPE start pos.
     * 
     * @param anASPEStartPos the new ASPE start pos
     */
    public void setASPEStartPos(int anASPEStartPos)
    {
        itsASPEStartPos = anASPEStartPos;
    }
    
    
    /**
     * Gets the ASPE end pos.
     * 
     * @return the ASPE end pos
     */
    public int getASPEEndPos()
    {
        return itsASPEEndPos;
    }
    
    
    /**
     * Sets the ASPE end pos.
     * 
     * @param anASPEEndPos the new ASPE end pos
     */
    public void setASPEEndPos(int anASPEEndPos)
    {
        itsASPEEndPos = anASPEEndPos;
    }
    
    
    /**
     * Gets the Mutant ASPE start pos.
     * 
     * @return the Mutant ASPE start pos
     */
    public int getMutantASPEStartPos()
    {
        return itsMutantASPEStartPos;
    }
    
    
    /**
     * Sets the Mutant ASPE start pos.
     * 
     * @param aMutantASPEStartPos the new Mutant ASPE start pos
     */
    public void setMutantASPEStartPos(int aMutantASPEStartPos)
    {
        itsMutantASPEStartPos = aMutantASPEStartPos;
    }
    
    
    /**
     * Gets the Mutant ASPE end pos.
     * 
     * @return the Mutant ASPE end pos
     */
    public int getMutantASPEEndPos()
    {
        return itsMutantASPEEndPos;
    }
    
    
    /**
     * Sets the Mutant ASPE end pos.
     * 
     * @param aMutantASPEEndPos the new Mutant ASPE end pos
     */
    public void setMutantASPEEndPos(int aMutantASPEEndPos)
    {
        itsMutantASPEEndPos = aMutantASPEEndPos;
    }    
    
    /**
     * Gets the primer pair amplicon.
     * 
     * @return the primer pair amplicon
     */
    public PrimerPairAmplicon getPrimerPairAmplicon()
    {
        return itsPrimerPairAmplicon;
    }

    /**
     * Sets the primer pair amplicon.
     * 
     * @param aPrimerPairAmplicon the new primer pair amplicon
     */
    public void setPrimerPairAmplicon(PrimerPairAmplicon aPrimerPairAmplicon)
    {
        itsPrimerPairAmplicon = aPrimerPairAmplicon;
    }
                
}
