package com.braderen.common.methyltaqman.data;

import java.util.List;

/**
 * One methyl assay probe set of a sequence strand: the methylated, unmethylated and untreated
 * probes found together, with the primer pair sets that go with them (a METHYLPROBESET row).
 */
public class MethylAssayProbeSet
{
	private int 							itsSeqNo 								= 0;
	private int 							itsProbeSetNo 							= 0;
	private int 							itsStrandOligoType 						= 0;
	private int 							itsMethylatedProbeNo 					= 0;
	private int 							itsUnmethylatedProbeNo 					= 0;
	private int 							itsUntreatedProbeNo 					= 0;
	private List 							itsPrimerPairSetList 					= null;
	private int 							itsChecked 								= 0;

	public MethylAssayProbeSet() {
		super();
	}

	public void setSeqNo(int aSeqNo) {
		itsSeqNo = aSeqNo;
	}

	public int getSeqNo() {
		return itsSeqNo;
	}

	public void setProbeSetNo(int aProbeSetNo) {
		itsProbeSetNo = aProbeSetNo;
	}

	public int getProbeSetNo() {
		return itsProbeSetNo;
	}

	/**
	 * @param aStrandOligoType 0 for the sense strand, 1 for the anti sense strand
	 */
	public void setStrandOligoType(int aStrandOligoType) {
		itsStrandOligoType = aStrandOligoType;
	}

	public int getStrandOligoType() {
		return itsStrandOligoType;
	}

	public void setMethylatedProbeNo(int aProbeNo) {
		itsMethylatedProbeNo = aProbeNo;
	}

	public int getMethylatedProbeNo() {
		return itsMethylatedProbeNo;
	}

	public void setUnmethylatedProbeNo(int aProbeNo) {
		itsUnmethylatedProbeNo = aProbeNo;
	}

	public int getUnmethylatedProbeNo() {
		return itsUnmethylatedProbeNo;
	}

	public void setUntreatedProbeNo(int aProbeNo) {
		itsUntreatedProbeNo = aProbeNo;
	}

	public int getUntreatedProbeNo() {
		return itsUntreatedProbeNo;
	}

	/**
	 * @param aPrimerPairSetList the numbers of the primer pair sets that go with this probe set
	 */
	public void setPrimerPairSetList(List aPrimerPairSetList) {
		itsPrimerPairSetList = aPrimerPairSetList;
	}

	public List getPrimerPairSetList() {
		return itsPrimerPairSetList;
	}

	public void setChecked(int aChecked) {
		itsChecked = aChecked;
	}

	public int getChecked() {
		return itsChecked;
	}
}
