package com.braderen.common.pamarray.data;

import com.braderen.common.probe.data.Probe;

/**
 * <p><font face=Arial size=-2><b>Class Description :</b></font></p>  
 * <ul>
 * <li><font face=Arial size=-2>This class provide facility to store information related to a PamArrayAnalysis probe.</font></li>
 * </ul>
 */
public class PamArrayProbe extends Probe implements Cloneable{
	
	/**
	 * A <CODE>int</CODE> value represents the probe type flag.
	 */
	
	private int itsProbeType; 
	
	/**
	 * A <CODE>String</CODE> value represents the Universal Sequence.
	 */
	
	private String itsUniversalSeq;
	
	/**
	 * A <CODE>String</CODE> value represents the Nucleotide.
	 */
	
	private String itsNucleotide;
	
	/**
	 * A <CODE>String</CODE> value represents the Stuffer sequence.
	 */
	
	private String itsStufferSeq;
	
	/**
	 * A <CODE>float</CODE> value represents the Tm value without nucleotide.
	 */
	
	private float itsTMWithoutNuc;
	
	/**
	 * A <CODE>float</CODE> value represents the GC Percentage of ligation site in the oligo .
	 */
	
	private float itsLigationSiteGCPer;
	
	/**
	 * A <CODE>float</CODE> value represents the AT Percentage of ligation site in the oligo .
	 */
	
	private float itsLigationSiteATPer;
	
	/**
	 * A <CODE>float</CODE> value represents the GC Percentage of non ligation site in the oligo .
	 */
	
	private float itsNonLigationSiteGCPer;
	
	/**
	 * A <CODE>float</CODE> value represents the AT Percentage of non ligation site in the oligo .
	 */
	
	private float itsNonLigationSiteATPer;
	
	/**
	 * A <CODE>int</CODE> value represents the Set no from mutation pool.
	 */
	
	private int itsSetNo;
	
	/**
	 * A <CODE>int</CODE> value represents the probe search type.
	 */
	
	private int itsProbeSearchType = -1;
	
	/**
	 *This is constructor of the class.
	 */
	
	public PamArrayProbe(){
		
	}
	
	/**
	 * This is constructor of the class.
	 * @param aProbe is <code>Probe</code> value to create PamArrayProbe object.
	 */
	
	public PamArrayProbe(Probe aProbe){
	    // Only the fields of the base probe are initialised from aProbe; the fields declared in
	    // this class keep their defaults, with probe search type at -1.
	    super(aProbe);
	}
	
	/**
	 * This is constructor of the class.
	 * @param aProbe is <code>PamArrayProbe</code> value to create PamArrayProbe object object.
	 */
	
	public PamArrayProbe(PamArrayProbe aProbe){
	    // Even from another PamArrayProbe, only the base probe part is carried over; type,
	    // sequences, percentages and set number are not copied.
	    super(aProbe);
	}
	
	/**
	 * This method sets the probe type.
	 * @param aProbeType is <code>int</code> value to set into itsProbeType.
	 */
	
	public void setProbeType(int aProbeType){
		itsProbeType = aProbeType;
	}
	
	/**
	 * This method returns the probe type.
	 * @return a <code>int</code> value returns the probe type.
	 */
	
	public int getProbeType(){
		return itsProbeType;
	}
	
	/**
	 * This method sets the Universal sequence in probe.
	 * @param aUnivSeq is <code>String</code> value to set into itsUniversalSeq.
	 */
	public void setUniversalSeq(String aUnivSeq){
		itsUniversalSeq = aUnivSeq;
	}
	
	/**
	 * This method returns the Universal sequence in Probe.
	 * @return a <code>String</code> value returns the Universal Sequence.
	 */
	public String getUniversalSeq(){
		return itsUniversalSeq;
	}
	
	/**
	 * This method sets the Nucleotide.
	 * @param aNuc is <code>String</code> value to set into itsNucleotide.
	 */
	public void setNucleotide(String aNuc){
		itsNucleotide = aNuc;
	}
	
	/**
	 * This method returns the Nucleotide.
	 * @return a <code>String</code> value returns the Nucleotide.
	 */
	public String getNucleotide(){
		return itsNucleotide;
	}
	
	/**
	 * This method sets the Stuffer sequence.
	 * @param aStfrSeq is <code>String</code> value to set into itsStufferSeq.
	 */
	public void setStufferSeq(String aStfrSeq){
		itsStufferSeq = aStfrSeq;
	}
	
	/**
	 * This method returns the Stuffer sequence.
	 * @return a <code>String</code> value returns the Stuffer sequence.
	 */
	public String getStufferSeq(){
		return itsStufferSeq;
	}
	
	/**
	 * This method sets Tm value without nucleotide.
	 * @param aTmWithoutNuc is <code>float</code> value to set into itsTMWithoutNuc.
	 */
	
	public void setTMWithoutNuc(float aTmWithoutNuc){
		itsTMWithoutNuc = aTmWithoutNuc;
	}
	
	/**
	 * This method returns Tm value without nucleotide.
	 * @return a <code>float</code> value returns Tm without nucleotide.
	 */
	
	public float getTMWithoutNuc(){
		return itsTMWithoutNuc;
	}
	
	/**
	 * This method sets Ligation site GC percentage.
	 * @param aLigGC is <code>float</code> value to set into itsLigationSiteGCPer.
	 */
	public void setLigationSiteGCPer(float aLigGC){
		itsLigationSiteGCPer= aLigGC;
	}
	
	/**
	 * This method returns Ligation site GC percentage.
	 * @return a <code>float</code> value returns the ligation site GC Percentage.
	 */
	public float getLigationSiteGCPer(){
		return itsLigationSiteGCPer;
	}
	
	/**
	 * This method sets the ligation site AT percentage.
	 * @param aLigAT is <code>float</code> value to set into itsLigationSiteATPer.
	 */
	public void setLigationSiteATPer(float aLigAT){
		itsLigationSiteATPer = aLigAT;
	}
	
	/**
	 * This method returns the ligation site AT percentage.
	 * @return a <code>float</code> value returns the ligation site AT percentage.
	 */
	
	public float getLigationSiteATPer(){
		return itsLigationSiteATPer;
	}
	
	/**
	 * This method sets the non ligation site GC percentage.
	 * @param aGc is <code>float</code> value to set into itsNonLigationSiteGCPer.
	 */
	public void setNonLigationSiteGCPer(float aGc){
		itsNonLigationSiteGCPer = aGc;
	}
	
	/**
	 * This method returns the non ligation site GC percentage.
	 * @return a <code>float</code> value returns the non ligation site GC Percentage.
	 */
	public float getNonLigationSiteGCPer(){
		return itsNonLigationSiteGCPer;
	}
	
	/**
	 * This method sets the non ligation site AT percentage.
	 * @param aAt is <code>float</code> value to set into itsNonLigationSiteATPer.
	 */
	public void setNonLigationSiteATPer(float aAt){
		itsNonLigationSiteATPer = aAt;
	}
	
	/**
	 * This method returns the non ligation site AT percentage.
	 * @return a <code>float</code> value returns the non ligation site AT percentage.
	 */
	public float getNonLigationSiteATPer(){
		return itsNonLigationSiteATPer;
	}
	
	/**
	 * This method sets the Mutation pool set no for the probe.
	 * @param aSetno is <code>int</code> value to set into itsSetNo.
	 */
	public void setSetNo(int aSetno){
		itsSetNo = aSetno;
	}
	
	/**
	 * This method returns the Mutation pool set no for the probe.
	 * @return a <code>int</code> value returns the Mutation pool set no in int format.
	 */
	public int getSetNo(){
		return itsSetNo;
	}
	
	/**
	 * This method sets the probe searh type in the filtered probes.
	 * @param aProbeSearchType is <code>int</code> value to set into itsProbeSearchType.
	 */
	
	public void setProbeSearchType(int aProbeSearchType){
		// -1 is the starting value until a search type is set.
		itsProbeSearchType = aProbeSearchType;
	}
	
	/**
	 * This method returns the probe search type in the filtered probes.
	 * @return a <code>int</code> value returns the probe search type in int format.
	 */
	
	public int getProbeSearchType(){
		return itsProbeSearchType;
	}
	
	/**
	 * This method returns the Information(probe information and quality parameters) of probe 
	 * in a <code>String</code> value.
	 * @return a <code>Probe</code> object returns the Information(probe information and quality parameters) of 
	 * probe in a <code>String</code> in String format.
	 */
	public String toString(){
		// String.valueOf turns a null from the base toString into the text "null" instead of
		// throwing.
		StringBuffer buf = new StringBuffer(String.valueOf(super.toString()));
	 	buf.append("\t");
		buf.append("ProbeType ");
		buf.append(itsProbeType);
		   	
		buf.append("\t");
		buf.append("UniversalSeq ");
		buf.append(itsUniversalSeq);
		buf.append("\t");
		buf.append("Nucleotide ");
		buf.append(itsNucleotide);
		buf.append("\t");
		buf.append("TMWithoutNuc ");
		buf.append(itsTMWithoutNuc);
		buf.append("\t");
		buf.append("LigationSiteGCPer ");
		buf.append(itsLigationSiteGCPer);
		buf.append("\t");
		buf.append("LigationSiteATPer ");
		buf.append(itsLigationSiteATPer);
		buf.append("\t");
		buf.append("NonLigationSiteGCPer ");
		buf.append(itsNonLigationSiteGCPer);
		buf.append("\t");
		buf.append("NonLigationSiteATPer ");
		buf.append(itsNonLigationSiteATPer);
		// Stuffer sequence, set number and search type are left out of this text.
		buf.append("\t");
		
		return buf.toString();
	}
	
	public Object clone(){
		PamArrayProbe probe = null;
		try{
			// This is a field-by-field copy, so the String fields are shared with the original.
			probe = (PamArrayProbe)super.clone();
		}catch(CloneNotSupportedException ex){
			ex.printStackTrace();
		}
		// If cloning is refused, the trace is printed and null is returned, so callers must allow
		// for null.
		return probe;
	}
}
