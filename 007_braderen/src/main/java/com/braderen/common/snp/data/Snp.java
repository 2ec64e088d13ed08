package com.braderen.common.snp.data;

/**
 * This class is a representation of the SNP.
 * Its attributes are:
 * snpLocation
 * the location of the snp within the sequence
 * base
 * the base of the snp
 * snpNo
 * the feature number of the snp
 */
public class Snp extends Mutation implements Comparable {
	public Snp() {
	}

	/**
	 * The SNP view of a mutation of any type (the pp searches place their oligos on a mutation):
	 * the same feature, location and mutation site.
	 */
	public Snp(Mutation mutation) {
		super(mutation);
		itsSnpLocation = mutation.getSNPLocation();
		itsMutationSite = mutation.getMutationSite();
	}

	public String toString() {
		return " snpLocation "+itsSnpLocation + " seqNo " +
		itsSeqNo + " base "+itsFeatureBases+ " snpNo "+ itsFeatureNo;
	}

	// the base of the snp
	public String getBase() {
		return itsFeatureBases;
	}

	public void setBase(String base) {
		itsFeatureBases = base;
	}

	// the feature number of the snp
	public int getSnpNo() {
		return itsFeatureNo;
	}

	public void setSnpNo(int snpNo) {
		itsFeatureNo = snpNo;
	}

	/**
	 * Orders SNPs by feature number only; casting fails for anything but a Snp.
	 */
	public int compareTo(Object o) {
		int result = 0;
		Snp that = (Snp)o;
		if(that.getFeatureNo() == this.itsFeatureNo){
			result = 0;
		} else if(this.itsFeatureNo < that.getFeatureNo()) {
			result = -1;
		} else {
			result = 1;
		}
		return result;
	}

	// set by the add mutation dialog on the last row of the rows it hands on
	private boolean isLastRecord;
	private boolean isLastInBatch;

	public void setLastRecord(boolean lastRecord) {
		isLastRecord = lastRecord;
	}

	public void setLastInBatch(boolean lastInBatch) {
		isLastInBatch = lastInBatch;
	}
}
