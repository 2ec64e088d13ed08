/*
 * Holds one sequence feature, typically a mutation, with its positions, type, name, qualifiers and
 * base text, plus a derived list of mutant bases. The raw base text may hold several alternatives
 * separated by slashes. setFeatureBases and setWildBases both rebuild the mutant list from that
 * text, leaving out any token equal to the wild bases, and getFeatureBases joins the list back
 * with slashes. getFeatureBases, getMutationsCount and toString read the mutant list. That list
 * stays unset until one of those setters runs with non-blank base text or setMutantBasesList
 * supplies it.
 */
package com.braderen.common.sequence.data;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class basically represents the feature structure of a given sequence.
 * It holds is the information relating to the attributes/qualifiers of the
 * sequence.
 */
public class SeqFeature {
	/**
	 * Minus one marks a feature number that has not been assigned; compareTo orders features by
	 * this value.
	 */
	protected int itsFeatureNo = -1;
	protected int itsSeqNo;
	protected String itsLocationDescription = "";
	protected int itsStartPos;
	protected int itsEndPos;
	protected String itsFeatureBases = "";
	protected String itsFeatureType = "";
	protected String itsFeatureName = "";
	protected String itsFeatureString = "";
	protected int itsBlastQryNo = 0;
	protected boolean isChecked;
	protected List itsQualifierList = new ArrayList();
	protected String itsFormattedMutationsInfo = "";
	protected boolean itsStatus = false;
	protected int itsSenseType;
	protected String itsVariationStr = "";

	protected String itsWildBases = "";
	protected boolean isMultipleMutantBases = false;
	/**
	 * Derived from itsFeatureBases minus the wild bases; null until updateCorrelatedValues builds
	 * it or setMutantBasesList replaces it.
	 */
	protected List itsMutantBasesList;
	/**
	 * The base text currently in use; setFeatureBases resets it to the raw text, while
	 * setCurrentFeatureBases can change it on its own.
	 */
	protected String itsCurrentFeatureBase = "";

    public SeqFeature() {
  	super();
  }

	/**
	 * The raw bases are taken from getFeatureBases, so the copy holds the source's slash-joined
	 * mutant tokens without the wild token, not its raw text, and the source must already have a
	 * mutant list. The copy shares the source's qualifier list object, and wild bases and the
	 * mutant list are not copied.
	 */
	public SeqFeature(SeqFeature oMutation) {
		super();
		this.itsBlastQryNo = oMutation.getBlastQryNo();
		this.itsEndPos = oMutation.getEndPos();
		this.itsFeatureNo = oMutation.getFeatureNo();
		this.itsSeqNo = oMutation.getSeqNo();
		this.itsStartPos = oMutation.getStartPos();
		this.itsFeatureBases = oMutation.getFeatureBases();
		this.itsFeatureName = oMutation.getFeatureName();
		this.itsFeatureType = oMutation.getFeatureType();
		this.itsLocationDescription = oMutation.getLocationDescription();
		this.itsQualifierList = oMutation.getQualifierList();
		this.itsFeatureString = oMutation.getFeatureString();
		this.itsCurrentFeatureBase=itsFeatureBases;
		this.itsVariationStr = oMutation.getVariationStr();
	}

	public void setFeatureNo(int iFeatureNo)
	{
		itsFeatureNo = iFeatureNo;
	}

	public void setSeqNo(int iSeqNo)
	{
		itsSeqNo = iSeqNo;
	}

	public void setStatus(boolean iStatus)
	{
		itsStatus = iStatus;
	}

	public boolean getStatus()
	{
		return itsStatus;
	}

	public void setLocationDescription(String iLocationDesc)
	{
		itsLocationDescription = iLocationDesc;
	}

	public void setFeatureType(String iFeatureType)
	{
		itsFeatureType = iFeatureType;
	}

	public void setFeatureBases(String iFeatureBases)
	{
		itsFeatureBases= iFeatureBases;

		//update related values
		updateCorrelatedValues();
		// Set after the list is rebuilt so the current base again matches the new raw text,
		// replacing any value given through setCurrentFeatureBases.
		itsCurrentFeatureBase = itsFeatureBases;
	}

	public void setCurrentFeatureBases(String iCurrentFeatureBases){
		itsCurrentFeatureBase = iCurrentFeatureBases;
	}

	public void setFeatureName(String iFeatureName)
	{
		itsFeatureName = iFeatureName;
	}

	public void setBlastQryNo(int iBlastQryNo)
	{
		itsBlastQryNo = iBlastQryNo;
	}

	public void setChecked(boolean iChecked)
	{
		isChecked = iChecked;
	}

	public int getFeatureNo()
	{
		return itsFeatureNo;
	}

	public int getSeqNo()
	{
		return itsSeqNo;
	}

	/**
	 * Joins the trimmed, non-empty mutant tokens with slashes and drops the trailing slash, so raw
	 * text "A/G/T" with wild bases "A" gives the list [G, T] and the result "G/T". An empty list
	 * gives an empty string.
	 */
	public String getFeatureBases() {
		String completeBaseStr = "";
		String base = "";

		for(int i=0;i<itsMutantBasesList.size();i++) {
			base  = ((String)itsMutantBasesList.get(i)).trim();
			if(base.length() > 0) {
				completeBaseStr = completeBaseStr+base;
				completeBaseStr = completeBaseStr+"/";
			}
		}
		if(completeBaseStr.length() > 0) {
			completeBaseStr = completeBaseStr.substring(0,
					(completeBaseStr.length()-1));
		}
		return completeBaseStr;
	}

	public String getCompleteFeatureBasesStr() {
		return itsFeatureBases;
	}

	/**
	 * Returns the raw base text, not itsFeatureString, which this class assigns only in the copy
	 * constructor and prints only in toString.
	 */
	public String getFeatureString() {
		return getCompleteFeatureBasesStr();
	}

	public String getCurrentFeatureBases() {
		return itsCurrentFeatureBase;
	}

	public String getLocationDescription()
	{
		return itsLocationDescription;
	}

	public String getFeatureType()
	{
		return itsFeatureType;
	}

	public int getStartPos()
 	{
		return itsStartPos;
	}

	public int getEndPos()
	{
		return itsEndPos;
	}

	public String getFeatureName()
	{
		return itsFeatureName;
	}

	public int getBlastQryNo()
	{
		return itsBlastQryNo;
	}

	public boolean getChecked()
	{
		return isChecked;
	}

	public void addQualifier(Qualifier iQualifier)
	{
		itsQualifierList.add(iQualifier);
	}

	public List getQualifierList()
	{
		return itsQualifierList;
	}

	public void setQualifierList(List iQualifierList)
	{
		itsQualifierList = iQualifierList;
	}

	public void setStartPos(int iStartPos)
	{
		itsStartPos = iStartPos;
	}

	public void setEndPos(int iEndPos)
	{
		itsEndPos = iEndPos;
	}

	public void setSenseType(int iSenseType)
	{
		itsSenseType = iSenseType;
	}

	public String getFormattedMutationsInfo()
	{
		// Rebuilt on every call from the raw bases and start position; bases "G" at 120 give
		// "[G:120]".
		itsFormattedMutationsInfo = "["+itsFeatureBases + ":" + itsStartPos+"]";
		return itsFormattedMutationsInfo;
	}

	/**
	 * @return Returns the variationStr.
	 */
	public String getVariationStr() {
		return itsVariationStr;
	}
	/**
	 * @param variationStr The variationStr to set.
	 */
	public void setVariationStr(String variationStr) {
		itsVariationStr = variationStr;
	}

	public String toString()
	{
		return "\n\n"+"\t\t"+"FeatureNo          : " + itsFeatureNo + "\n"+
		"\t\t"+"SeqNo              : " + itsSeqNo + "\n" +
		"\t\t"+"LocationDescription: " + itsLocationDescription + "\n"
		+"\t\t"+"StarPos : " +itsStartPos+"\n"
		+"\t\t"+"EndPos : " +itsEndPos+"\n"
		+"\t\t"+"Base : " +itsFeatureBases+"\n"
		+"\t\t"+"WildBase : " +itsWildBases+"\n"
		+"\t\t"+"FeatureString : " +itsFeatureString+"\n"
		+"\t\t"+"FeatureName        : " + itsFeatureName + "\n"+
		"\t\t"+"FeatureType         : " + itsFeatureType + "\n"+
		"\t\t"+"BlastQryNo         : " + itsBlastQryNo + "\n"+
		"\t\t"+"Checked            : " + isChecked+"\n"+
		"\t\t"+"VariationStr            : " + itsVariationStr+"\n"+
		"\t\t"+"MutantBasesList      : " + itsMutantBasesList.toString()+"\n"+
		"\t\t"+"QualifierList      : " + itsQualifierList.toString();
	}


	/**
	 * Orders by feature number alone and returns -1, 0 or 1; an argument that is not a SeqFeature
	 * makes the cast throw ClassCastException.
	 */
	public int compareTo(Object o) {
		SeqFeature oSeqFeature = (SeqFeature)o;
		int result = 0;
		if(this.itsFeatureNo == oSeqFeature.itsFeatureNo) {
			result = 0;
		}else if(this.itsFeatureNo<oSeqFeature.itsFeatureNo) {
			result = -1;
		}else {
			result = 1;
		}
		return result;
	}

	/**
	 * @return Returns the itsWildBases.
	 */
	public String getWildBases() {
		return itsWildBases;
	}
	/**
	 * @param wildBases The wild bases to set.
	 * Appropriately updates itsMutantBasesList also.
	 */
	public void setWildBases(String wildBases) {
		this.itsWildBases = wildBases;
		updateCorrelatedValues();
	}

	/**
	 * @return Returns the itsMutantBasesList.
	 */
	public List getMutantBasesList() {
		return itsMutantBasesList;
	}

	/**
	 * @return Returns the number of mutant bases.
	 */
	public int getMutationsCount() {
		int mutationCount = 0;
			mutationCount = itsMutantBasesList.size();
		return mutationCount;
	}

	public void setMutantBasesList(List mutants) {
		this.itsMutantBasesList = mutants;
	}

	/**
	 * When a list exists, recounts and needs more than two entries, whereas updateCorrelatedValues
	 * raises the flag at more than one; with no list, returns whatever flag was last set.
	 */
	public boolean isMultipleMutantBases() {
		if(itsMutantBasesList!=null) {
			if(itsMutantBasesList.size()>2 ) {
				isMultipleMutantBases = true;
			}else{
				isMultipleMutantBases=false;
			}
		}
		return isMultipleMutantBases;
	}

	public void setIsMultipleMutantBases(boolean isMulti){
		this.isMultipleMutantBases = isMulti;
	}

	/**
	 * Does nothing when the raw text is blank, leaving any earlier list in place.
	 */
	public void updateCorrelatedValues() {
		if(itsFeatureBases.trim().length() > 0) {
			String baseString = new String(itsFeatureBases);
			StringTokenizer tokenizer;
			itsMutantBasesList = new ArrayList();
			// Without a slash, the whole untrimmed text becomes the only entry, even if it equals
			// the wild bases. With slashes, each trimmed token is kept unless it equals them, so
			// "A / G" with wild "A" gives [G].
			if(baseString.indexOf("/") != -1) {
				tokenizer = new StringTokenizer(baseString.trim(),"/");
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken().trim();
						if(!token.equals(itsWildBases))
							itsMutantBasesList.add(token);
					}
			}else {
				itsMutantBasesList.add(baseString);
			}
			// The flag is only raised here and never cleared, so a later rebuild down to one entry
			// keeps an earlier true.
			if (itsMutantBasesList.size()>1){
				isMultipleMutantBases = true;
			}
		}
	}
}
