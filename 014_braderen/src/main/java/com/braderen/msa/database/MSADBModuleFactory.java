/*
 * Hands out one shared instance of each of three database modules, kept in static fields and
 * created on the first call to its getter. Later calls to the same getter return that same object,
 * so all callers share it.
 */
package com.braderen.msa.database;

import com.braderen.oligoproject.general.database.DBModuleFactory;

public class MSADBModuleFactory extends DBModuleFactory{
	private static MinProbeMatrixModule itsMinProbeMatrixModule;
	private static ALNResultDetailsModule itsALNResultDetailsModule;
	private static PositiveSetSeqInfoModule itsPositiveSetSeqInfoModule;

	/**
	 * @return MinProbeMatrixModule
	 */
	public static MinProbeMatrixModule getMinProbeMatrixModuleInstance() {
		// Creates the instance only while the field is still null; every later call reuses it.
		if (itsMinProbeMatrixModule==null) {
			itsMinProbeMatrixModule=new MinProbeMatrixModule();
		}
		return itsMinProbeMatrixModule;
	}
	
	/**
	 * @return ALNResultDetailsModule
	 */
	public static ALNResultDetailsModule getALNResultDetailsModule() {
		if (itsALNResultDetailsModule==null) {
			itsALNResultDetailsModule=new ALNResultDetailsModule();
		}
		return itsALNResultDetailsModule;
	}
	
	public static PositiveSetSeqInfoModule getPositiveSetSeqInfoModule() {
		if (itsPositiveSetSeqInfoModule==null) {
			itsPositiveSetSeqInfoModule=new PositiveSetSeqInfoModule();
		}
		return itsPositiveSetSeqInfoModule;
	}

	
}
