package com.braderen.common.oligo.data;

public class CrossDimerOligo {

	protected String itsAccessionNo;  // Contains Accession No for oligo.
	protected String itsOligoBases;    // Actual Bases of the Oligo.
	protected boolean itsOligoType;  // Complementary oligo or Original Oligo.
	protected String itsProbeType;

	// Construct a CrossDimerOligo ID.
	public String getCrossDimerID() {
		// The ID is the accession number followed by "true" or "false", so the same accession
		// yields two IDs, one per oligo type.
		return new String( itsAccessionNo + itsOligoType );
	}

	// ---------- Accessor Functions.----------------------
	public String getAccessionNo() { return itsAccessionNo; }
	public void setAccessionNo( String iAccNo ) {
		itsAccessionNo = iAccNo;
	}
	public String getOligoBases() { return itsOligoBases; }
	public void setOligoBases( String iBases ) {
		itsOligoBases = iBases;
	}
	public boolean getOligoType() { return itsOligoType; }
	public void setOligoType( boolean iType ) {
		itsOligoType = iType;
	}
	public String getProbeType() { return itsProbeType; }
	public void setProbeType( String iProbeType ) {
		itsProbeType = iProbeType;
	}
	// --------------------------------------------------


	// Convert All Fields Of object into a String and return.
	public String toString() {
		return new String( itsAccessionNo + "\t" +
			itsOligoBases + "\t" + itsOligoType );
	}

	// Compares two obects of type CrossDimerOligo
	public boolean equals( CrossDimerOligo iArg ) {
		// Probe type is not compared, so oligos differing only in probe type are equal here.
		if ( itsAccessionNo.equals( iArg.itsAccessionNo ) &&
			itsOligoType == iArg.itsOligoType &&
			itsOligoBases.equals( iArg.itsOligoBases ) )
			return true;
		else
			return false;
	}

}
