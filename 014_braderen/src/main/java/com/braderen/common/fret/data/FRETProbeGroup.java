package com.braderen.common.fret.data;

import java.util.ArrayList;
import java.util.List;

public class FRETProbeGroup {

	private int itsSeqNo;
	
	/* Probe Group Number */
	private int itsNumber;
	
	/* Cross Dimer Dg Internal */
	private float itsCrossDgIntr;
	
	/* Cross Dimer Dg 3' End */
	private float itsCrossDg3End;
	
	/* Cross Dimer Bonds Internal */
	private int itsCrossBondsIntr;
	
	/* Cross Dimer Bonds 3'End */
	private int itsCrossBonds3End;
	
	/* Primer Pair Nums List */
	private List itsPPairNumsList;
	
	/* Selected Primer No */
	private int itsSelectedPrimerNo;
	
	private int itsType = 0;
	private int itsChecked = 0;
	/**
	 * This flag has package-private access and no accessor, so only classes in this package can
	 * read or set it.
	 */
	boolean isSNPFRET = false;
	private float itsRating;
	
	/* Demerit score of probe group */
	private float itsDemerit;
	
	/* Probe group status */
	private String itsStatus;
	
	/* Probe Numbers List */
	private List itsProbeNumsList = new ArrayList();
	
	/**
	 * Probe group constructor
	 */
	public FRETProbeGroup()  {
		super();
	}
	
	/**
	 * Sets the List Of Probe Numbers belonging to Group
	 */
	public void setProbeNumsList(List  probeNumsLis) {
		// The list is stored by reference, not copied, so later changes by the caller show up in
		// this group.
		itsProbeNumsList = probeNumsLis; 
	}
	
	/**
	 * Gets the List of Probe Numbers belonging to Group.
	 */
	public List getProbeNumsLis() {
		return itsProbeNumsList; 
	}
	
	/**
	 * Sets the demerit score for probe group
	 */
	public void setDemerit (float demerit) {
		itsDemerit = demerit; 
	}

	/**
	 * Gets the demerit score of probe group.
	 */
	public float getDemerit() {
		return itsDemerit; 
	}
	
	/**
	 * Sets Cross Dimer Dg Internal
	 */
	public void setCDDgInernal (float crossDgIntr) {
		itsCrossDgIntr = crossDgIntr; 
	}

	/**
	 * Gets Cross Dimer Dg Internal
	 */
	public float getCDDgInernal() {
		return itsCrossDgIntr; 
	}
	
	
	/**
	 * Sets Cross Dimer Dg 3' End
	 */
	public void setCDDg3End (float crossDg3End) {
		itsCrossDg3End = crossDg3End; 
	}

	/**
	 * Gets Cross Dimer Dg 3' End
	 */
	public float getCDDg3End() {
		return itsCrossDg3End; 
	}

	/**
	 * Sets Cross Dimer Bonds Internal
	 */
	public void setCDBondsInternal (int crossBondsIntr) {
		itsCrossBondsIntr = crossBondsIntr; 
	}

	/**
	 * Gets Cross Dimer Bonds Internal
	 */
	public int getCDBondsInternal() {
		return itsCrossBondsIntr; 
	}
	
	/**
	 * Sets Cross Dimer Bonds 3' End
	 */
	public void setCDBonds3End (int crossBonds3End) {
		itsCrossBonds3End = crossBonds3End; 
	}

	/**
	 * Gets Cross Dimer Bonds 3' End
	 */
	public int getCDBonds3End() {
		return itsCrossBonds3End; 
	}

	/** Set Sequence Number. */
	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}
	
	/**
	 * Gets the sequence no to which probe group belongs to.
	 */
	public int getSeqNo() {
		return itsSeqNo;
	}
	
	/** Set Probe Group Number. */
	public void setNumber(int groupNo) {
		itsNumber = groupNo;
	}
	
	/**
	 * Gets the probe group no.
	 */
	public int getNumber() {
		return itsNumber;
	}
	
	/** Set PrimerPair Numbers. */
	public void setPPairNumsList(List pPairNumsList)  {
		itsPPairNumsList = pPairNumsList;
	}
	
	/**
	 * Returns the Primer Pair Nums List
	 */
	public List getPPairNumsList() {
		// This returns null until setPPairNumsList has been called.
		return itsPPairNumsList;
	}
	
	/** Set PrimerNo. */
	public void setSelectedPrimerNo(int selPrimerNo)  {
		itsSelectedPrimerNo = selPrimerNo;
	}
	
	/**
	 * Returns the selected primer number
	 */
	public int getSelectedPrimerNo() {
		return itsSelectedPrimerNo;
	}
	
	/**
	 * Sets the probe group type.
	 */
	public void setType(int type) {
		itsType = type;
	}
	
	/**
	 * Gets the probe group type.
	 */
	public int getType() {
		return itsType; 
	}
	
	/**
	 * Returns the Rating of Probe Group
	 */
	public float getRating() {
		return itsRating;
	}
	
	/**
	 * Sets the Rating of Probe group
	 */
	public void setRating(float rating)  {
		itsRating = rating;
	}

	/** Sets the flag, whether checked or not. */
	public void setChecked(int value) {
		itsChecked = value;
	}

	public String getStatus() {
		return itsStatus; 
	}
	
	public void setStatus(String probeStatus) {
		itsStatus = probeStatus; 
	}
	
	/** Gets flag
	 *
	 * @return itsChecked
	 */
	public int getChecked() {
		return itsChecked;
	}

	/**
	 * Probe group to string
	 */
	@Override
	public String toString()   {
		// This builds one tab-separated record per group, ending with a newline; the lists are
		// printed through their own toString.
		String fStr = "Checked " + itsChecked + "\t" + 
							"ProbeGroupNo " + itsNumber + "\t" + 
							"Probes " + itsProbeNumsList + "\t" + 
							"SeqNo " + itsSeqNo + "\t" + 
							"Status " + itsStatus + "\t" + 
							"Type " + itsType + "\t" + 
							"CrossDimerDgIntr " + itsCrossDgIntr + "\t" +
							"CrossDimerDg3End " + itsCrossDg3End + "\t" +
							"CrossDimerBondsIntr " + itsCrossBondsIntr + "\t" +
							"CrossDimerBonds3End " + itsCrossBonds3End + "\t" +
							"Selected PrimerPair" + itsSelectedPrimerNo + "\t" +
							"PrimerPair List " +  itsPPairNumsList + "\t" +
							"PairRating " + itsRating + "\t" +
							"itsPairDemerit" + itsDemerit +
							"\n";
		return fStr;
	}
}
