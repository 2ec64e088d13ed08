package com.braderen.common.methyltaqman.data;

import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;

/**
 * TaqMan probe that also records how many CG dinucleotides it contains.
 */
public class MethylTaqMan extends TaqMan
{
	private int 							itsCGDiNucleotideCount 					= 0;

	public MethylTaqMan() {
		super();
	}

	/**
	 * Constructs a MethylTaqMan from a Probe, copying the CG count when the probe is a MethylTaqMan.
	 * @param aProbe Probe object
	 */
	public MethylTaqMan(Probe aProbe) {
		super(aProbe);
		// Any other Probe leaves the CG count at zero.
		if (aProbe instanceof MethylTaqMan)
		{
			MethylTaqMan lProbe = (MethylTaqMan) aProbe;
			itsCGDiNucleotideCount = lProbe.getCGDiNucleotideCount();
		}
	}

	/**
	 * @param aCGDiNucleotideCount The itsCGDiNucleotideCount to set.
	 */
	public void setCGDiNucleotideCount(int aCGDiNucleotideCount) {
		this.itsCGDiNucleotideCount = aCGDiNucleotideCount;
	}

	/**
	 * @return Returns the itsCGDiNucleotideCount.
	 */
	public int getCGDiNucleotideCount() {
		return itsCGDiNucleotideCount;
	}

	public String toString() {
		StringBuffer lResultStr = new StringBuffer(super.toString());
		lResultStr.append(" CG count ");
		lResultStr.append(itsCGDiNucleotideCount);
		lResultStr.append("\n");
		return lResultStr.toString();
	}

	/**
	 * Equality is by base sequence only; CG count and other fields are ignored. A non-MethylTaqMan
	 * argument throws ClassCastException, and null throws NullPointerException.
	 */
	public boolean equals(Object aMethylTaqMan)
	{
		MethylTaqMan lMethylTaqMan = (MethylTaqMan)aMethylTaqMan;
		String lLocalSeq = getBases();
		String lCompSeq = lMethylTaqMan.getBases();
		return lLocalSeq.equals(lCompSeq);
	}

	/**
	 * Hashes the bases to stay consistent with equals.
	 */
	public int hashCode()
	{
		String	lSeq = getBases();
		return lSeq.hashCode();
	}


}
