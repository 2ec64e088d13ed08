/*
 * Holds one capture probe: inherited sequence data plus a sorted set of primer indexes, a type
 * code, the primer picked for reporting, and set numbers for the interrogation sequence report.
 * The selected primer and both set numbers hold -1 until a setter assigns them.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

/**
 * Class CaptureProbe
 *
 */
@SuppressWarnings("serial")
public class CaptureProbe extends Probe implements Cloneable {

	private /*@Probe@*/ TreeSet<Integer> itsPrimerIndexSet = new TreeSet<Integer>();
	/*@ProbeType@*/
	private int itsProbeType;
	//selected primer for reporting 	
	private int itsSelectedPrimer=-1;
	
	//for interrogation sequence report
	private int itsMasterSetNo=-1;
	private int itsSetNo=-1;
	
	public CaptureProbe() {
	}

	/**
	 * Copies the inherited state, the type and the selected primer only; the index set starts
	 * empty and both set numbers stay at -1.
	 */
	public CaptureProbe(CaptureProbe captureProbe) {
		super(captureProbe);
		this.itsProbeType=captureProbe.getProbeType();
		this.itsSelectedPrimer=captureProbe.getSelectedPrimer();
	}

	public void setPrimerIndexSet(/*@ProbeIndexset@*/ TreeSet<Integer> primerIndexSet) {
		// Stores the caller's set itself, so later changes to it show through this probe.
		itsPrimerIndexSet = primerIndexSet;
	}

	public /*@ProbeIndexset@*/ TreeSet<Integer> getPrimerIndexSet() {
		return itsPrimerIndexSet;
	}

	/*@SetPropertySequence@*/
	public void setProbeType(int probeType) {
		itsProbeType = probeType;
	}

	public int getProbeType() {
		return itsProbeType;
	}
	
	/**
	 * @return Returns the selectedPrimer.
	 */
	public int getSelectedPrimer() {
		return itsSelectedPrimer;
	}
	/**
	 * @param selectedPrimer The selectedPrimer to set.
	 */
	public void setSelectedPrimer(int selectedPrimer) {
		this.itsSelectedPrimer = selectedPrimer;
	}
	
	/**
	 * @param masterSetNo
	 */
	public void setMasterSetNo(int masterSetNo) {
		this.itsMasterSetNo = masterSetNo;
	}

	
	public int getMasterSetNo() {
		return itsMasterSetNo;
	}

	
	public void setSetNo(int setNo) {
		this.itsSetNo = setNo;	
	}

	
	public int getSetNo() {
		return itsSetNo;
	}

	//Debug
	 public String toString(){	 
	 	return "  SeqNo "+super.getSeqNo()+"  bases "+super.getBases()+"  rating  "+super.getRating()+"Index set  "+itsPrimerIndexSet+"\n";	 
	 }
	 
	 /**
	  * If the inherited clone throws CloneNotSupportedException, the trace is printed and null is
	  * returned, so callers get null rather than an exception.
	  */
	 public Object clone(){  
		CaptureProbe newCaptureProbe=null; 
	 	try{         
			newCaptureProbe= (CaptureProbe)super.clone();
	 	}     
	 	catch(CloneNotSupportedException e){ 
	 		e.printStackTrace();    
	 	} 
	 	return newCaptureProbe;
	 } 
}
