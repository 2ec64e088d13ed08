package com.braderen.common.oligo.data;

public class CrossDimers {

	protected CrossDimerOligo itsFirstDimerOligo; // First Oligo of the pair.
	protected CrossDimerOligo itsSecondDimerOligo;// Second Oligo of the pair.
	protected float itsDGValue;  // DG Value for the pair
	/**
	 * Bond string characters line up with the bases of the duplex, one per position.
	 */
	String itsBondString; /* Link between two oligos.Like in duplex
	ACGT			ACGT
	|*||				  ||
	ACG			ACG

		Correspondingly Bond String looks as following -
		 |*||
		 and
		 	   || 			*/

	protected String itsCrossDimerID;

	public void setCrossDimerID(String iID ) {
		itsCrossDimerID = iID;
	}
	public String getCrossDimerID() {
		return itsCrossDimerID;
	}

	//----------------Accessor Functions. ---------------
	public String getBondString() {
		return itsBondString;
	}
	public void setBondString( String iStr ) {
		itsBondString = iStr;
	}
	public CrossDimerOligo getFirstDimerOligo() {
		return itsFirstDimerOligo;
	}
	public void setFirstDimerOligo( CrossDimerOligo iOlig ) {
		itsFirstDimerOligo = iOlig;
	}
	public CrossDimerOligo getSecondDimerOligo() {
		return itsSecondDimerOligo;
	}
	public void setSecondDimerOligo( CrossDimerOligo iOlig ) {
		itsSecondDimerOligo = iOlig;
	}
	public float getDGValue() {
		return itsDGValue;
	}
	public void setDGValue( float iValue ) {
		itsDGValue = iValue;
	}
	// ---------------------------------------------------

	// Method returns all the values in CrossDimers as a String.
	public String toString() {
		return  new String( "First Oligo: " + itsFirstDimerOligo +
			"\tSecond Oligo: " + itsSecondDimerOligo + "\tDG: "
			+ itsDGValue + "\tBond String: " + itsBondString );
	}

	// Test for equality of two value Objects.
	public boolean equals( CrossDimers iOligo )  {

		if ( itsFirstDimerOligo.equals( iOligo.itsFirstDimerOligo ) &&
			itsSecondDimerOligo.equals( iOligo.itsSecondDimerOligo ) &&
			( Math.abs( itsDGValue - iOligo.itsDGValue ) < 0.0005 ) &&
			itsBondString.equals( iOligo.itsBondString ) ) {
			return true;
		}
		else
			return false;
	}
}
