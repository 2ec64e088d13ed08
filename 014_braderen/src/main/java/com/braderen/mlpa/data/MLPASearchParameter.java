/*
 * Collects the inputs for one probe search: a search type, forward and reverse primer sequences,
 * two probe-parameter objects, a repeat-avoidance flag, and paired arrays of search ranges. Every
 * field gets a default when the object is built, except the range arrays, which stay null until
 * they are set.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

/**
 * The <code>MLPASearchParameter</code> class contains all the user entered parameters 
 * for the probe search including Primer sequence and probe parameters (<code>MLPAProbeParameters</code>).
 * @see com.braderen.mlpa.data.MLPAProbeParameters
 * 
 */
public class MLPASearchParameter implements Serializable
{
	/**
	 * Values meant for setMLPASearchType; the setter does not check that its argument is one of
	 * them.
	 */
	public static final int STANDARD_SEARCH = 0;
	public static final int SNP_SPECIFIC_SEARCH = 1;

	private int itsMLPASearchType = MLPASearchParameter.STANDARD_SEARCH;
	public static final String FORWARD_PRIMER_SEQ = "GGGTTCCCTAAGGGTTGGA";
	public static final String REVERSE_PRIMER_SEQ = "TCTAGATTGGATCTTGCTGGCAC";

	/**
	 * Start as the class constants and are replaced by the setters; no check is made on the new
	 * text.
	 */
	private String itsForwardPrimerSeq = FORWARD_PRIMER_SEQ;
	private String itsReversePrimerSeq = REVERSE_PRIMER_SEQ;

	/**
	 * Each instance gets its own two default parameter objects; the setters and getters hand out
	 * the same references, so changes made through a getter alter this search.
	 */
	private MLPAProbeParameters itsMLPAProbeParameters1 = new MLPAProbeParameters();
	private MLPAProbeParameters itsMLPAProbeParameters2 = new MLPAProbeParameters();


	private boolean isAvoidRepeats = true;

	/**
	 * Package-visible; entry i of the from-array pairs with entry i of the to-array to form one
	 * range.
	 */
	int itsSearchFromValueArr[];
	int itsSearchToValueArr[];
    
    /**
     * Sets the MLPA Probe Parameter for a single individual probe.
     * @param mlpaProbeParameter
     */
	public void setMLPAProbeParameter1(MLPAProbeParameters mlpaProbeParameter)
	{
		itsMLPAProbeParameters1 = mlpaProbeParameter;
	}
    /**
     * Sets the second MLPA Probe Parameter.
     * @param mlpaProbeParameter2
     */
	public void setMLPAProbeParameter2(MLPAProbeParameters mlpaProbeParameter2)
	{
		itsMLPAProbeParameters2 = mlpaProbeParameter2;
	}
	public void setForwardPrimerSeq(String forwardPrimerSeq)
	{
		itsForwardPrimerSeq  = forwardPrimerSeq;
	}
	
	public String getForwardPrimerSeq()
	{
		return itsForwardPrimerSeq;
	}
	
	public void setReversePrimerSeq(String reversePrimerSeq)
	{
		itsReversePrimerSeq  = reversePrimerSeq;
	}
	
	public String getReversePrimerSeq()
	{
		return itsReversePrimerSeq;
	}

	
	public void setMLPASearchType(int searchType)
	{
		itsMLPASearchType = searchType;
	}

	public int getMLPASearchType()
	{
		return itsMLPASearchType;
	}

	public MLPAProbeParameters getMLPAProbeParameter1()
	{
		return itsMLPAProbeParameters1;
	}
	public MLPAProbeParameters getMLPAProbeParameter2()
	{
		return itsMLPAProbeParameters2;
	}

	
	public void setSearchFromValueArr(int[] searchFromValue)
	{
		itsSearchFromValueArr = searchFromValue;
	}

	public int[] getSearchFromValueArr() {
		return itsSearchFromValueArr;
	}
	public void setSearchToValueArr(int[] searchToValue)
	{
		itsSearchToValueArr = searchToValue;
	}

	public int[] getSearchToValueArr() {
		return itsSearchToValueArr;
	}

	public boolean isAvoidRepeats() {
		return isAvoidRepeats;
	}

	public void setAvoidRepeats(boolean isAvoidRepeats) {
		this.isAvoidRepeats = isAvoidRepeats;
	}

	public String toString()
	{
		String itsFromToString = "";
		// Needs both arrays set, with the to-array at least as long as the from-array, or this
		// throws; for example, from {100} and to {250} give "From 100\tTo 250" followed by a
		// newline.
		for(int i=0;i<itsSearchFromValueArr.length;i++){
			itsFromToString = itsFromToString + "From "+itsSearchFromValueArr[i]+
								  "\tTo "+itsSearchToValueArr[i]+"\n";
		}
		return itsFromToString;
	}
}
