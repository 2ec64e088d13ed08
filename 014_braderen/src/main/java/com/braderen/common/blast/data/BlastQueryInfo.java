package com.braderen.common.blast.data;

/**
 * One oligo sent to BLAST: the sequence and oligo (primer pair) number it belongs to
 * and its bases. An oligo that stands several times is queried once; only its first
 * entry is the one the query is sent for.
 */
public class BlastQueryInfo
{
	private int itsSeqNo;
	private int itsOligoNum;
	private String itsSeqBases;
	private boolean isQueried;

	public BlastQueryInfo(int aSeqNo, int aOligoNum, String aSeqBases, boolean aIsQueried)
	{
		itsSeqNo = aSeqNo;
		itsOligoNum = aOligoNum;
		itsSeqBases = aSeqBases;
		isQueried = aIsQueried;
	}

	public int getSeqNo() {
		return itsSeqNo;
	}

	public int getOligoNum() {
		return itsOligoNum;
	}

	public String getSeqBases() {
		return itsSeqBases;
	}
}
