package com.braderen.common.pamarray.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><font face=Arial size=-2><b>Class Description :</b></font></p>  
 * <ul>
 * <li><font face=Arial size=-2>This class provide facility to store information related to a PamArrayProbePair.</font></li>
 * </ul>
 */
public class PamArrayProbePair implements Comparable, Serializable, Cloneable{
	
	/**
	 * A <CODE>int</CODE> value represents the sequence id corresponding to this ProbePair.
	 */
	
	private int itsSeqNo;
	
	/**
	 * A <CODE>int</CODE> value represents the id of ProbePair.
	 */
	
	private int itsPairNo;
	
	/**
	 * A <CODE>int</CODE> value represents the checked state of this probe pair.
	 */
	
	private int itsChecked = 0;
	
	/**
	 * A <CODE>float</CODE> objects represents the rating of this probe pair.
	 */
	
	private float itsRating;
	
	/**
	 * A <CODE>String</CODE> objects represents the status of this probe Pair.
	 */
	
	private String itsStatus;
	
	/**
	 * A <CODE>int</CODE> value represents the type of probe Pair.
	 */
	
	private int itsType = 0;

	/**
	 * A <CODE>float</CODE> value represents cross dimer delta G of internal probes in the pair.
	 */
	
	private float itsCrossDgIntr;

	/**
	 * A <CODE>float</CODE> value represents cross dimer delta G in the 3 ends of the probes in the pair. 
	 */
	
	private float itsCrossDg3End;

	/**
	 * A <CODE>int</CODE> value represents cross dimer bonds of internal probes in the pair.
	 */
	
	private int itsCrossBondsIntr;

	/**
	 * A <CODE>int</CODE> value represents cross dimer bonds in the 3 ends of the probes in the pair. 
	 */
	
	private int itsCrossBonds3End;

	/**
	 * A <CODE>float</CODE> objects represents demerit value of Probe Pair. 
	 */
	
	private float itsDemerit = 0;

	/**
	 * A <CODE>int</CODE> objects represents set number of Probe Pair. 
	 */
	
	private int itsSetNo;

	/**
	 * A <CODE>int</CODE> objects represents Mutation number of Probe Pair. 
	 */
	
	private int itsMutationNo;
	
	/**
	 * A <CODE>List</CODE> objects represents the list of probes associated to the Probe Pair.
	 */
	
	private List itsProbesList = new ArrayList(); 

	/**
	 * A <CODE>int</CODE> objects represents Amplicon Length to the Probe Pair.
	 */
	
	private int itsAmpliconLength;
	/**
	 *This is constructor of the class.
	 */
	
	public PamArrayProbePair(){
		
	}
	
	/**
	 * This is constructor of the class.
	 * @param aProbesList is <code>List</code> value to create PamArrayProbePair object.
	 * @param aDemerit is <code>float</code> value to create PamArrayProbePair object.
	 */
	
	public PamArrayProbePair(List aProbesList, float aDemerit){
		// The list is kept by reference rather than copied, so later changes made through the
		// caller's list show up in this pair.
		itsProbesList = aProbesList;
		itsDemerit = aDemerit;
	}
	
	/**
	 * This method set sequence id.
	 * @param aSeqid is <code>int</code> value to set into itsSeqNo.
	 */
	
	public void setSeqNo(int aSeqid){
		itsSeqNo = aSeqid;
	}
	
	/**
	 * This method returns sequence id.
	 * @return a <code>int</code> value returns Sequence id.
	 */
	
	public int getSeqNo(){
		return itsSeqNo;
	}
	
	/**
	 * This method set PairNo.
	 * @param aProbeNo is <code>int</code> value to set into itsPairNo.
	 */
	
	public void setPairNo(int aProbeNo){
		itsPairNo = aProbeNo;
	}
	
	/**
	 * This method returns PairNo.
	 * @return a <code>int</code> value returns PairNo.
	 */
	
	public int getPairNo(){
		return itsPairNo;
	}
	
	/**
	 * This method sets probelist value.
	 * @param aProbesList is <code>List</code> value to set into itsProbesList.
	 */
	
	public void setProbesList(List aProbesList){
		// The list is kept by reference rather than copied.
		itsProbesList = aProbesList;
	}
	
	/**
	 * This method returns probesList.
	 * @return a <code>List</code> value returns list of probes.
	 */
	
	public List getProbesList(){
		// The live list is returned, so caller edits change this pair's probes.
		return itsProbesList;
	}
	
	/**
	 * This method sets Type of the pair.
	 * @param aType is <code>int</code> value to set into itsType.
	 */
	
	public void setType(int aType){
		itsType = aType;
	}
	
	/**
	 * This method returns Type of the pair.
	 * @return a <code>int</code> value returns Type of the pair.
	 */
	
	public int getType(){
		return itsType;
	}
	/**
	 * This method returns probe pair rating.
	 * @return a <code>float</code> value  Rating of probe pair.
	 */
	
	public float getRating(){
		return itsRating;
	}
	
	/**
	 * This method sets probe pair rating.
	 * @param aRating is <code>float</code> value to set into itsRating.
	 */
	
	public void setRating(float aRating){
		itsRating = aRating;
	}
	
	/**
	 * This method sets probe pair checked.
	 * @param aChecked is <code>int</code> value to set into itsChecked.
	 */
	
	public void setChecked(int aChecked){
		// The checked state is an int here, while PamArraySet keeps its checked state as a
		// boolean.
		itsChecked = aChecked;
	}
	
	
	/**
	 * This method returns status of this pair in a <code>String</code> value.
	 * @return a <code>String</code> value returns status of this pair.
	 */
	
	public String getStatus(){
		return itsStatus;
	}
	
	/**
	 * This method sets status of the pair.
	 * @param aStatus is <code>String</code> value to set into itsStatus.
	 */
	
	public void setStatus(String aStatus){
		itsStatus = aStatus;
	}
	
	/**
	 * This method returns the checked state of the probe pair.
	 * @return a <code>int</code> value returns Checked of probe pair.
	 */
	
	public int getChecked(){
		return itsChecked;
	}

	/**
	 * This method sets cross dimer delta G of the pair internal probes (one is primer , and other is probe).
	 * @param aCrossDg is <code>float</code> value to set into itsCrossDgIntr.
	 */
	
	public void setCDDgInernal(float aCrossDg){
		itsCrossDgIntr = aCrossDg;
	}

	/**
	 * This method returns cross dimer delta G of the pair internal probes (one is primer , and other is probe).
	 * @return a <code>float</code> value returns cross dimer delta G of the pair internal probes (one is primer , and other is probe).
	 */
	
	public float getCDDgInernal(){
		return itsCrossDgIntr;
	}

	/**
	 * This method sets cross dimer delta G of the pair 3 ends probes (one is primer , and other is probe).
	 * @param aCrossDg is <code>float</code> value to set into itsCrossDg3End.
	 */
	
	public void setCDDg3End(float aCrossDg){
		itsCrossDg3End = aCrossDg;
	}

	/**
	 * This method returns cross dimer delta G of the pair 3 ends probes (one is primer , and other is probe).
	 * @return a <code>float</code> value returns  cross dimer delta G of the pair 3 ends probes (one is primer , and other is probe).
	 */
	
	public float getCDDg3End(){
		return itsCrossDg3End;
	}

	/**
	 * This method sets cross Bonds of the pair internal probes (one is primer , and other is probe).
	 * @param aCrossBonds is <code>int</code> value to set into itsCrossBondsIntr.
	 */
	
	public void setCDBondsInternal(int aCrossBonds){
		itsCrossBondsIntr = aCrossBonds;
	}

	/**
	 * This method returns cross Bonds of the pair internal probes (one is primer , and other is probe).
	 * @return a <code>int</code> value returns cross Bonds of the pair internal probes (one is primer , and other is probe).
	 */
	
	public int getCDBondsInternal(){
		return itsCrossBondsIntr;
	}


	/**
	 * This method sets cross dimer Bonds of the pair 3 ends probes (one is primer , and other is probe).
	 * @param aCrossBonds is <code>int</code> value to set into itsCrossBonds3End.
	 */
	
	public void setCDBonds3End(int aCrossBonds){
		itsCrossBonds3End = aCrossBonds;
	}

	/**
	 * This method returns cross dimer Bonds of the pair 3 ends probes (one is primer , and other is probe).
	 * @return a <code>int</code> value returns cross dimer Bonds of the pair 3 ends probes (one is primer , and other is probe).
	 */
	
	public int getCDBonds3End(){
		return itsCrossBonds3End;
	}


	/**
	 * This method sets set number of Probe Pair.
	 * @param aSetNo is <code>int</code> value to set into itsSetNo.
	 */
	
	public void setSetNo(int aSetNo){
		itsSetNo = aSetNo;
	}

	/**
	 * This method returns set number of Probe Pair.
	 * @return a <code>int</code> value returns set number of Probe Pair.
	 */
	
	public int getSetNo(){
		return itsSetNo;
	}
	
	/**
	 * This method returns mutation number of Probe Pair.
	 * @return a <code>int</code> value returns Mutation number of Probe Pair.
	 */
	
	public int getMutationNo(){
		return itsMutationNo;
	}

	/**
	 * This method sets Mutation number of Probe Pair.
	 * @param aMutationNo is <code>int</code> value to set into MutationNo.
	 */
	
	public void setMutationNo(int aMutationNo){
		itsMutationNo = aMutationNo;
	}
	
	/**
	 * This method returns Information of probe pair in a <code>String</code> value.
	 * @return a <code>String</code> value returns Information of probe pair.
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("Checked ");
		sb.append(itsChecked);
		   
		sb.append("\t");
		sb.append("Probes ");
		sb.append(itsProbesList);

		sb.append("\t");
		sb.append("SeqNo ");
		sb.append(itsSeqNo);

		   
		sb.append("\t");
		sb.append("PairNo ");
		sb.append(itsPairNo);
		
		sb.append("\t");
		sb.append("Status ");
		sb.append(itsStatus);
		
		sb.append("\t");
		sb.append("Type ");
		sb.append(itsType);
		
		sb.append("\t");
		sb.append("CrossDimerDgIntr ");
		sb.append(itsCrossDgIntr);

		sb.append("\t");
		sb.append("CrossDimerDg3End ");
		sb.append(itsCrossDg3End);

		sb.append("\t");
		sb.append("CrossDimerBondsIntr ");
		sb.append(itsCrossBondsIntr);

		sb.append("\t");
		sb.append("CrossDimerBonds3End ");
		sb.append(itsCrossBonds3End);

		
		sb.append("\t");
		sb.append("PairRating ");
		sb.append(itsRating );
		
		sb.append("\t");
		
		return sb.toString();
	}
	//orders probe pairs by rating, highest first
	
	public int compareTo(Object aProbePairObj)
	{
		// Ratings are compared in descending order: a higher rating returns -1, so sorting puts
		// the best pair first. Any other case returns 1, including equal ratings.
		PamArrayProbePair probePair=(PamArrayProbePair) aProbePairObj;
		if(itsRating>probePair.itsRating)
			return -1;
		else
			return 1;
	}

	/**
	 * This method returns the Amplicon Length.
	 * @return a <code>int</code> value returns the Amplicon Length.
	 */
	
	public int getAmpliconLength(){
		return itsAmpliconLength;
	}
	
	/**
	 * This method sets Amplicon length in the masterset.
	 * @param aAmpliconLength is <code>int</code> value to set into itsAmpliconLength.
	 */
	
	public void setAmpliconLength(int aAmpliconLength){
		itsAmpliconLength = aAmpliconLength;
	}

	public Object clone(){
		PamArrayProbePair probePair = null;
		try{
			// The shallow copy shares the probe list with the original, so the list is replaced
			// below.
			probePair = (PamArrayProbePair)super.clone();
			// The list is copied so that adding or removing probes in the clone does not touch the
			// original pair's list.
			probePair.itsProbesList = (ArrayList)((ArrayList)probePair.itsProbesList).clone();
			for(int progCount = 0; progCount < probePair.itsProbesList.size(); progCount++){
				PamArrayProbe probe = (PamArrayProbe)probePair.itsProbesList.get(progCount);
				// Each probe is cloned too, so field changes on a cloned probe stay out of the
				// original. The list must hold only PamArrayProbe objects.
				probePair.itsProbesList.set(progCount,probe.clone());
			}
		}catch(CloneNotSupportedException ex){
			ex.printStackTrace();
		}
		// If cloning is refused, the trace is printed and null is returned, so callers must allow
		// for null.
		return probePair;
	}
}
