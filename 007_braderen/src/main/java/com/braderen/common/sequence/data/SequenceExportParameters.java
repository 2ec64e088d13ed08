package com.braderen.common.sequence.data;

import java.io.Serializable;

/**
 * The sequence part of the export settings: which sequence columns go out (definition, length,
 * CDS information; each true until turned off), the strand whose results are exported (0 sense,
 * 1 antisense) and, for methylation results, whether the methylated (UM) and unmethylated (UT)
 * DNA results are exported.
 */
public class SequenceExportParameters implements Serializable {

	private boolean isSeqDefinition = true;
	private boolean isSeqLength = true;
	private boolean isCDSInfo = true;
	private int itsStrandType = 0;
	private boolean isToExportUMResults = true;
	private boolean isToExportUTResults = true;

	public boolean isSeqDefinition() {
		return isSeqDefinition;
	}

	public void setSeqDefinition(boolean seqDefinition) {
		isSeqDefinition = seqDefinition;
	}

	public boolean isSeqLength() {
		return isSeqLength;
	}

	public void setSeqLength(boolean seqLength) {
		isSeqLength = seqLength;
	}

	public boolean isCDSInfo() {
		return isCDSInfo;
	}

	public void setCDSInfo(boolean cdsInfo) {
		isCDSInfo = cdsInfo;
	}

	public int getStrandType() {
		return itsStrandType;
	}

	public void setStrandType(int strandType) {
		itsStrandType = strandType;
	}

	public boolean getIsToExportUMResults() {
		return isToExportUMResults;
	}

	public void setIsToExportUMResults(boolean export) {
		isToExportUMResults = export;
	}

	public boolean getIsToExportUTResults() {
		return isToExportUTResults;
	}

	public void setIsToExportUTResults(boolean export) {
		isToExportUTResults = export;
	}
}
