/*
 * Extends the sequence feature with an SNP location that follows the start position and with a
 * mutation-site string. It derives the end and centre positions from the lengths of the wild and
 * current bases.
 */
package com.braderen.common.snp.data;

import com.braderen.common.sequence.data.SeqFeature;

public class Mutation extends SeqFeature {
	/**
	 * Stays Integer.MAX_VALUE until a start position or location is set.
	 */
	protected int itsSnpLocation = Integer.MAX_VALUE;
	protected String itsMutationSite = "";

	public Mutation(){
	}

	/**
	 * Takes the source's slash-joined mutant bases as raw text, then rebuilds the mutant list,
	 * dropping any token equal to the copied wild bases.
	 */
	public Mutation(SeqFeature oSeqFeature){
		this.itsBlastQryNo = oSeqFeature.getBlastQryNo();
		this.itsFeatureNo = oSeqFeature.getFeatureNo();
		this.itsSeqNo = oSeqFeature.getSeqNo();
		this.itsStartPos = oSeqFeature.getStartPos();
		this.itsEndPos = oSeqFeature.getEndPos();
		itsSnpLocation = itsStartPos;
		this.itsFeatureBases = oSeqFeature.getFeatureBases();
		this.itsWildBases = oSeqFeature.getWildBases();
		this.itsFeatureName = oSeqFeature.getFeatureName();
		this.itsFeatureType = oSeqFeature.getFeatureType();
		this.itsLocationDescription = oSeqFeature.getLocationDescription();
		this.itsQualifierList = oSeqFeature.getQualifierList();
		this.itsFormattedMutationsInfo = oSeqFeature.getFormattedMutationsInfo();
		updateCorrelatedValues();
	}
	public void setSNPLocation(int iSNPLocation){
		itsSnpLocation = iSNPLocation;
	}
	public int getSNPLocation(){
		return itsSnpLocation;
	}
	public void setStartPos(int iStartPos){
		super.setStartPos(iStartPos);
		itsSnpLocation = itsStartPos;
	}
	/**
	 * @return Returns the itsMutationSite.
	 */
	public String getMutationSite() {
		return itsMutationSite;
	}
	/**
	 * @param itsMutationSite The itsMutationSite to set.
	 */
	public void setMutationSite(String itsMutationSite) {
		this.itsMutationSite = itsMutationSite;
	}

	public void setWildBases(String itsWildBases) {
		super.setWildBases(itsWildBases);
		if(itsStartPos!=-1) {
			// With start 100 and wild bases "ACG" the end becomes 102; a start of -1 leaves the
			// end unchanged.
			itsEndPos = itsStartPos+(itsWildBases.length()-1);
		}
	}

	public int getWildCenterLocation() {
		return ((itsStartPos+itsEndPos) / 2);
	}

	public int getMutantCenterLocation(){
		// Uses integer division, so current bases "GT" at start 100 give 101.
		return (itsStartPos+(itsCurrentFeatureBase.length() / 2));
	}
}
