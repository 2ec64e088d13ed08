/*
 * Mutable record of one mutation. Each of the three constructors fills a different subset of
 * fields. One sets type, positions and bases, and another sets sequence, feature and mutation
 * numbers and the site. The remaining fields stay null, 0 or false until a setter runs, and the
 * feature name and selection flag are set only through setters.
 */
package com.braderen.mlpa.data;

/**
 * A data bean encapsulation mutation info.
 */
public class Mutation{
	private int itsSeqNo;
	private int itsFeatureNo;
	private int itsMutationNo;
	private String itsMutationSite;
	private String itsOldBases;
	private String itsNewBases;
	private String itsMutationType;
	private String itsFeatureName;
	private int itsStartPosition;
	private int itsEndPosition;
	/**
	 * Defaults to false; only setSelected changes it.
	 */
	private boolean isSelected;

	public Mutation()
	{

	}
	/**
	 * Leaves the site and the numbering fields unset, so toString on such an object starts with
	 * "null".
	 */
	public Mutation(String mutationType, int startPosition, int endPosition, String oldBases, String newBases)
	{
		itsMutationType = mutationType;
		itsStartPosition = startPosition;
		itsEndPosition = endPosition;
		itsOldBases = oldBases;
		itsNewBases = newBases;
	}
	/**
	 * Leaves the positions at 0 and the bases and type null until they are set.
	 */
	public Mutation(int seqNo, int featureNo, int mutationNo, String mutationSite)
	{
		itsSeqNo = seqNo;
		itsFeatureNo = featureNo;
		itsMutationNo = mutationNo;
		itsMutationSite = mutationSite;
	}

	public String getMutationSite() {
		return itsMutationSite;
	}
	public void setMutationSite(String mutationSite) {
		itsMutationSite = mutationSite;
	}

	public String getOldBases() {
		return itsOldBases;
	}
	public void setOldBases(String oldBases) {
		itsOldBases = oldBases;
	}

	public String getNewBases() {
		return itsNewBases;
	}
	public void setNewBases(String newBases) {
		itsNewBases = newBases;
	}

	public String getMutationType() {
		return itsMutationType;
	}
	public void setMutationType(String mutationType) {
		itsMutationType = mutationType;
	}

	public String getFeatureName() {
		return itsFeatureName;
	}
	public void setFeatureName(String featureName) {
		itsFeatureName = featureName;
	}

	public int getSeqNo() {
		return itsSeqNo;
	}
	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}

	public int getFeatureNo() {
		return itsFeatureNo;
	}
	public void setFeatureNo(int featureNo) {
		itsFeatureNo = featureNo;
	}

	public int getMutationNo() {
		return itsMutationNo;
	}
	public void setMutationNo(int mutationNo) {
		itsMutationNo = mutationNo;
	}

	public int getStartPosition() {
		return itsStartPosition;
	}
	public void setStartPosition(int startPosition) {
		itsStartPosition = startPosition;
	}

	public int getEndPosition() {
		return itsEndPosition;
	}
	public void setEndPosition(int endPosition) {
		itsEndPosition = endPosition;
	}

	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String toString(){
		StringBuilder strBuilder = new StringBuilder();
		// Shows only the site and range; for example, site "M1", start 10 and end 12 give "M1>>>
		// \tFrom: 10 To: 12".
		strBuilder.append(itsMutationSite).append(">>> \t").append("From: ").append(itsStartPosition);
		strBuilder.append(" To: ").append(itsEndPosition);
		return strBuilder.toString();
	}
}
