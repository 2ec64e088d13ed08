/*
 * Beacon parameters for a beacon sequence and stem length supplied by the user, built from an
 * existing set of basic parameters plus those two values.
 */
package com.braderen.common.beacon.data;

public class ManualBeaconParameters 	extends  	BeaconParameters {
	
	public static final float MANUALPRIMER_TA_DEFAULT        = 9.f;
	public static final float MANUALPRIMER_TATOLERANCE_DEFAULT = 5.f;
	
	public static final float   MANUALPRIMER_TA_MIN		        = 7.0f;
	public static final float 	MANUALPRIMER_TA_MAX			    = 12.0f;
	
	public static final float MANUALPRIMER_TATOLERANCE_MIN   =  0.1f;
	public static final float MANUALPRIMER_TATOLERANCE_MAX   =  10.0f;
	private String itsBeaconSeq;
	private int itsStemLen;
	/**
	 * Starts from a copy of basicParams, so the primer array is shared with it. beaconSeq and the
	 * stem length are stored unchecked, and because the parameter has the same name as the field,
	 * the assignment needs this.
	 */
	public ManualBeaconParameters(BeaconParameters basicParams, 
			                       String beaconSeq, 
			                       int itsStemLen) 
	{
		super(basicParams);
		itsBeaconSeq = beaconSeq;
		this.itsStemLen = itsStemLen;	
	}
	public String getBeaconSeq() { return itsBeaconSeq; }
	public int    getStemLen() { return itsStemLen; }
	
	public String toString()
	{
		return (super.toString()         + 
                "\n" +
                "  BeaconSeq " + itsBeaconSeq   + 
                ", StemLen "  + itsStemLen); 
	}
}
