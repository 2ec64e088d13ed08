/*
 * Holds one capture probe on top of the inherited Probe data. It adds a probe type, a sorted set
 * of primer indexes, one selected primer index, and master set, set and feature numbers that read
 * -1 until assigned. Two probes count as equal when their probe number and sequence number match,
 * whatever their other fields hold.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

/**
 * This class represents a capture probe 
 *
 */
public class CaptureProbe extends Probe implements Cloneable {
	
	private int itsProbeType;
	/**
	 * Raw TreeSet, so its entries must be mutually comparable; the setter stores the caller's set
	 * itself, so later changes to that set show up here.
	 */
	private TreeSet itsPrimerIndexSet = new TreeSet();
	private int itsSelectedPrimer = -1;
	
	private int itsMasterSetNo = -1;
	private int itsSetNo = -1;
	private int itsFeatureNo = -1;
	
	public CaptureProbe() {
		super();
		itsSelectedPrimer = -1;
	}
	
	/**
	 * Beyond what Probe's constructor takes, only the probe type and selected primer are copied;
	 * the primer index set starts empty and the master set, set and feature numbers stay -1.
	 */
	public CaptureProbe(CaptureProbe oneProbe) {
		super(oneProbe);
		itsProbeType = oneProbe.getProbeType();
		itsSelectedPrimer = oneProbe.getSelectedPrimer();
	}
	
	/**
	 * Only the Probe part is taken over; the probe type is 0 and the selected primer is -1 from
	 * the field initializers.
	 */
	public CaptureProbe(Probe oneProbe) {
		super(oneProbe);
	}

    public void setPrimerIndexSet(TreeSet primerIndexSet) {
        itsPrimerIndexSet = primerIndexSet;
    } 
    
    public TreeSet getPrimerIndexSet() {
		return itsPrimerIndexSet;
    }
    
    public void setProbeType(int probeType) {
        itsProbeType = probeType;
    }
    
    public int getProbeType() {
    	return itsProbeType;
    }
    
    
    public int getSelectedPrimer() {
		return itsSelectedPrimer;
	}

	public void setSelectedPrimer(int selectedPrimer) {
		itsSelectedPrimer = selectedPrimer;
	}
	/**
	 * Set index set no of this probe. 
	 * @param no - index set number
	 */
	public void setMasterSetNo(int no) {
		itsMasterSetNo = no;
	}
	
	/**
	 * Return index set no of this probe 
	 * @return index set no 
	 */
	public int getMasterSetNo() {
		return itsMasterSetNo;
	}
	
	/**
	 * Set unique set number for this probe.
	 * @param no
	 */
	public void setSetNo(int no) {
		itsSetNo = no;
	}
	
	/**
	 * Get unique set number for this probe.
	 * @return set number
	 */
	public int getSetNo() {
		return itsSetNo;
	}
	
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("  SeqNo "); 
        text.append(super.getSeqNo());
        text.append("  bases "); 
        text.append(super.getBases());
        text.append("  rating  "); 
        text.append(super.getRating());
        text.append("Index set  "); 
        // A TreeSet prints its entries in ascending order, for example [1, 4, 7].
        text.append(itsPrimerIndexSet);
		text.append("\n");
        return text.toString();
    }

	@Override
	public boolean equals(Object obj) {
		CaptureProbe oneProbe = (CaptureProbe) obj;
		if (this.getProbeNo() == oneProbe.getProbeNo() && this.getSeqNo() == oneProbe.getSeqNo())
			return true;
		else
			return false;
	}

	@Override
	public Object clone() {
		// If super.clone throws CloneNotSupportedException, the stack trace is printed and null is
		// returned, so callers get null rather than an exception.
		CaptureProbe oneProbe = null;
		try {
			oneProbe = (CaptureProbe) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return oneProbe;
	}
	
	

    public int getFeatureNo() {
        return itsFeatureNo;
    }
    
    public void setFeatureNo(int pFeatureNo) {
        itsFeatureNo = pFeatureNo;
    }
}
