package com.braderen.common.print.data;

/**
 * An oligo for the XML report: its bases, type name and first and last sequence position.
 */
public class OligoModel
{
	private String itsString;

	private int itsOligoStartPos;

	private int itsOligoEndPos;

	private String itsOligoType;

	public String getString()
	{
		return itsString;
	}

	public void setString(String string)
	{
		itsString = string;
	}

	public int getOligoStartPos()
	{
		return itsOligoStartPos;
	}

	public void setOligoStartPos(int oligoStartPos)
	{
		itsOligoStartPos = oligoStartPos;
	}

	/**
	 * The value read from a result set column; it must not be null.
	 */
	public void setOligoStartPos(Integer oligoStartPos)
	{
		itsOligoStartPos = oligoStartPos.intValue();
	}

	public int getOligoEndPos()
	{
		return itsOligoEndPos;
	}

	public void setOligoEndPos(int oligoEndPos)
	{
		itsOligoEndPos = oligoEndPos;
	}

	public String getOligoType()
	{
		return itsOligoType;
	}

	public void setOligoType(String oligoType)
	{
		itsOligoType = oligoType;
	}
}
