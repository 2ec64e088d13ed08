package com.braderen.common.taqman.data;

import com.braderen.common.probe.data.Probe;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The object describes a TaqMan probe and extends the object
 * that describes a Probe. It inherits all of the information about
 * a probe, its type, where it is located in the sequence, its base
 * sequence, etc. Additionally, a TaqMan probe has a specific TaqMan
 * type (Normal or MGB). It also keeps track of where it belongs in the 
 * TaqMan searching process by keeping track of the list of primers it
 * pairs with, extreme left and right primer positions, a list of
 * other probes in its TaqMan probe Group, etc.
 * 
 */
public class TaqMan extends Probe{
	
    /**
     * Default search type is 11 until set.
     */
    private int itsProbeSearchType = 11;
    
    /**
     * contains a list of indexes into primerlist that suite it
     */
    private TreeSet itsPrimerIndexSet  = new TreeSet();
      
    
    /**
     * selected primer number for primer pair selection
     */
    private int itsSelectedPrimerNo;
    
    /**
     * contains a map of IDs of probes that are grouped together for the 
     * creation of a minimal probe set for one of the primer pairs
     */
    Map itsMinimalSetProbeIDMap = new HashMap();     
    
    /**
     * Extreme Sense primer Start position
     */
    int itsExtremeSPrimerStartPos; 

    /**Extreme Anti Sense primer Start position
     */
    int itsExtremeAPrimerStartPos;
    
    /**
     * 0 means normal and 1 means MGB, matching the EvaluateTaqManSearchParameters constants.
     */
    private int itsTaqManType = 0;
    
	public TaqMan(){
		super();
	}

	
    /**
     * @param probe
     */
    public TaqMan(Probe probe) {
        // Copies the probe's data so that a found Probe can become a TaqMan.
        super(probe);
        
    }
    
    /**
     * sets the indexes into the primerlist  suites with the probe
     */
    public void setPrimerIndexSet(TreeSet primerIndexSet){
        
        itsPrimerIndexSet = primerIndexSet;
    }
    
    public TreeSet getPrimerIndexSet(){
        
        return itsPrimerIndexSet;
    }

    
    /**
     * @param selectedPrimer The selectedPrimerNo to set.
     */
    public void setSelectedPrimerNo(int selectedPrimer) {
        this.itsSelectedPrimerNo = selectedPrimer;
    }
    /**
     * @return Returns the selectedPrimerNo.
     */
    public int getSelectedPrimerNo() {
        return itsSelectedPrimerNo;
    }
    
    public String toString(){
        
        return super.toString() + " SelectedPrimerNo " + itsSelectedPrimerNo + 
        " " + itsPrimerIndexSet + "\n";
        
    }

    /**
     * @param minimalSetProbeIDMap The minimalSetProbeIDMap to set.
     */
    public void setMinimalSetProbeIDMap(Map minimalSetProbeIDMap) {
        this.itsMinimalSetProbeIDMap = minimalSetProbeIDMap;
    }
    /**
     * @return Returns the minimalSetProbeIDMap.
     */
    public Map getMinimalSetProbeIDMap() {
        return itsMinimalSetProbeIDMap;
    }


    /**
     * @param itsExtremeSPrimerStartPos
     */
    public void setExtremeSPrimerStartPos(int itsExtremeSPrimerStartPos) {
        this.itsExtremeSPrimerStartPos = itsExtremeSPrimerStartPos;
    }

    public int getExtremeSPrimerStartPos() {
        
        return itsExtremeSPrimerStartPos;
    }

    /**
     * @param itsExtremeAPrimerStartPos
     */
    public void setExtremeAPrimerStartPos(int itsExtremeAPrimerStartPos) {
        this.itsExtremeAPrimerStartPos = itsExtremeAPrimerStartPos;        
    }

    public int getExtremeAPrimerStartPos() {
       
        return itsExtremeAPrimerStartPos;
    }

    /**
     * @return the itsTaqManType
     */
    public int getTaqManType() {
        return itsTaqManType;
    }


    /**
     * @param itsTaqManType the itsTaqManType to set
     */
    public void setTaqManType(int itsTaqManType) {
        this.itsTaqManType = itsTaqManType;
    }


    /**
     * @return the itsProbeSearchType
     */
    public int getProbeSearchType() {
        return itsProbeSearchType;
    }


    /**
     * @param itsProbeSearchType the itsProbeSearchType to set
     */
    public void setProbeSearchType(int itsProbeSearchType) {
        this.itsProbeSearchType = itsProbeSearchType;
    }

}
