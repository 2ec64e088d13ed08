package com.braderen.common.methylprimer.data;

import java.io.Serializable;

/**
 * A methylation primer pair set: the numbers of the methylated, unmethylated and untreated primer
 * pairs designed together on one methylation strand type, with the set rating and its checked
 * state (one METHYLPRIMERPAIRSET row).
 */
public class MethylPrimer implements Serializable
{
	private int itsSeqNo;
	private int itsPrimerPairSetNo;
	private int itsSetRating;
	private int itsMethylatedPairNo;
	private int itsUnmethylatedPairNo;
	private int itsUntreatedPairNo;
	private int itsMethylStrandOligoType;
	private int itsChecked;

	public int getSeqNo() {
		return itsSeqNo;
	}

	public void setSeqNo(int pSeqNo) {
		itsSeqNo = pSeqNo;
	}

	public int getPrimerPairSetNo() {
		return itsPrimerPairSetNo;
	}

	public void setPrimerPairSetNo(int pPrimerPairSetNo) {
		itsPrimerPairSetNo = pPrimerPairSetNo;
	}

	public int getSetRating() {
		return itsSetRating;
	}

	public void setSetRating(int pSetRating) {
		itsSetRating = pSetRating;
	}

	public int getMethylatedPairNo() {
		return itsMethylatedPairNo;
	}

	public void setMethylatedPairNo(int pPairNo) {
		itsMethylatedPairNo = pPairNo;
	}

	public int getUnmethylatedPairNo() {
		return itsUnmethylatedPairNo;
	}

	public void setUnmethylatedPairNo(int pPairNo) {
		itsUnmethylatedPairNo = pPairNo;
	}

	public int getUntreatedPairNo() {
		return itsUntreatedPairNo;
	}

	public void setUntreatedPairNo(int pPairNo) {
		itsUntreatedPairNo = pPairNo;
	}

	public int getMethylStrandOligoType() {
		return itsMethylStrandOligoType;
	}

	public void setMethylStrandOligoType(int pType) {
		itsMethylStrandOligoType = pType;
	}

	public int getChecked() {
		return itsChecked;
	}

	public void setChecked(int pChecked) {
		itsChecked = pChecked;
	}
}
