package com.braderen.msa.data;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;

/**
 * One entry of the combined oligo table: the sequence id it is shown under, its probe (or beacon,
 * TaqMan, capture probe) and its primer pair.
 */
public class OligoTableObject {

	private String itsSeqID;

	private Oligo itsOligo;

	private PrimerPair itsPrimerPair;

	public OligoTableObject() {

	}

	public String getSeqID() {
		return itsSeqID;
	}

	public void setSeqID(String seqID) {
		itsSeqID = seqID;
	}

	public Oligo getOligo() {
		return itsOligo;
	}

	public void setOligo(Oligo oligo) {
		itsOligo = oligo;
	}

	public PrimerPair getPrimerPair() {
		return itsPrimerPair;
	}

	public void setPrimerPair(PrimerPair primerPair) {
		itsPrimerPair = primerPair;
	}
}
