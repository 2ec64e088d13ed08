/*
 * Holds a beacon candidate on top of the Probe data it extends: the beacon sequence, its stem,
 * folding results such as structure and Tm, cross-dimer dG and rating values. BeaconMapper fills
 * in structure and Tm. compareTo orders beacons by cross-dimer dG and then by demerit.
 * getRevCompBeaconSeq derives a sequence from the part of the beacon between its stems.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

public class Beacon extends Probe implements java.lang.Comparable {

	private int itsSeqNo;
	private String itsBeaconSeq;
	private String itsStem;
	private String itsStructure;
	private float itsBeaconTm;
	private float itsCrossDimerDg;
	private float itsBeaconRating = 0;
	private float itsBeaconSelDemerit =0;
	private String itsAllStructure;
	/**
	 * Starts as an empty set, so getPrimerIndexSet returns a set unless a setter passes null.
	 */
	private TreeSet itsPrimerIndexSet = new TreeSet();
	private int itsSelectedPrimerNo;
	private String itsStatus;
	

	@Override
	public void setPrimerIndexSet(TreeSet primerindexset){
		itsPrimerIndexSet = primerindexset;
	}
	
	@Override
	public TreeSet getPrimerIndexSet(){
		return itsPrimerIndexSet;
	}
	
	@Override
	public void setSelectedPrimerNo(int no){
		itsSelectedPrimerNo = no;
	}
	
	@Override
	public int getSelectedPrimerNo(){
		return itsSelectedPrimerNo;
	}
	
	@Override
	public String getStatus(){
		return itsStatus;
	}
	@Override
	public void setStatus(String status){
		itsStatus = status;
	}

	/**
	 * Beacon Constructor from a probe
	 */
	public Beacon(int seqno, Probe aProbe) {
		super(aProbe);
		itsSeqNo = seqno;
	}
	
	public Beacon(){
		super();
	}

	

	@Override
	public int compareTo(Object o) {
		Beacon aBeacon = (Beacon) o;
		float aBeaconDg = aBeacon.getCrossDimerDg();
		/*If both Beacons have the same dg value, the demerits decide*/
		if(itsCrossDimerDg==aBeaconDg){
			if(aBeacon.getDemerit() < getDemerit())//the beacon with more demerit is in greater position in the list
				return 1;
			else
				return 0;
		}
		else if(itsCrossDimerDg>aBeaconDg)
			return 0;
		else
			return 1;	
			
		
	}

	

	public void setBeaconSeq(String beaconSeq) {
		itsBeaconSeq = beaconSeq;
	}

	public void setStructure(String structure) {
		itsStructure = structure;
	}
	
	public void setStem(String stem){
		itsStem = stem;
	}

	public void setBeaconTm(float beaconTm) {
		itsBeaconTm = beaconTm;
	}

	public void setCrossDimerDg(float crossDimerDg) {
		itsCrossDimerDg = crossDimerDg;
	}

	public void setBeaconRating(float beaconRating) {
		itsBeaconRating = beaconRating;
	}

	@Override
	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}

	public void setAllStructure(String allStructure) {
		itsAllStructure = allStructure;
	}


	@Override
	public int getSeqNo() {
		return itsSeqNo;
	}

	public String getBeaconSeq() {
		return itsBeaconSeq;
	}

	public String getStructure() {
		return itsStructure;
	}
	public String getStem(){
		return itsStem;
	}

	public float getBeaconTm() {
		return itsBeaconTm;
	}

	public float getCrossDimerDg() {
		return itsCrossDimerDg;
	}

	public float getBeaconRating() {
		return itsBeaconRating;
	}

	public String getAllStructure() {
		return itsAllStructure;
	}

	public float getBeaconSelDemerit() {
		return itsBeaconSelDemerit;
	}

	public void setBeaconSelDemerit(float f) {
		itsBeaconSelDemerit = f;
	}

	
	/**
	 * Cuts the stem length off both ends and passes the middle to SequenceUtils.reverseComplement:
	 * stem "GC" and beacon "GCAACCGC" pass "AACC". Needs both fields set and a beacon at least
	 * twice the stem length, or it throws.
	 */
	public String getRevCompBeaconSeq(){
		int length = itsStem.length();
		String substr = itsBeaconSeq.substring(length,itsBeaconSeq.length()-length);
		return  SequenceUtils.reverseComplement(substr);
	}


	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		
		
		// Calls getRevCompBeaconSeq, so it fails the same way when the stem or beacon sequence is
		// unset.
		String s = "PROBE:\n" + super.toString() + "\n";

		s += "BEACON:\n" + "BeaconSeq " + itsBeaconSeq + " Stem "+itsStem + " Revese Complementry Beacon Sequence:"+getRevCompBeaconSeq()+ " CrossDimerDg " + itsCrossDimerDg + " BeaconTm "
				+ itsBeaconTm + " BeaconDG " + itsCrossDimerDg + " BeaconSelRating "
				+ itsBeaconSelDemerit + " BeaconRating " + itsBeaconRating + " itsStructure "
				+ itsStructure + "\n";

		return s;
	}

}
