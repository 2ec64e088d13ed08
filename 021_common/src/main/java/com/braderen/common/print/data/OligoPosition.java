package com.braderen.common.print.data;

import java.awt.Color;
import java.awt.Font;

/**
 * One oligo to print along a sequence row: its name (the oligo type, such as SENSETYPE), its bases
 * and the first and last sequence position it covers, with the font and colours it is drawn in.
 */
public class OligoPosition extends PrintData
{
	private String itsName;

	private String itsSequence;

	private int itsStart;

	private int itsEnd;

	public OligoPosition()
	{
	}

	/**
	 * Copies the oligo of position into a new element drawn with the given font and colours.
	 */
	public OligoPosition(Font font, Color foregroundColor, Color backgroundColor, OligoPosition position)
	{
		super(font, foregroundColor, backgroundColor);
		itsName = position.getName();
		itsSequence = position.getSequence();
		itsStart = position.getStart();
		itsEnd = position.getEnd();
	}

	public String getName()
	{
		return itsName;
	}

	public void setName(String name)
	{
		itsName = name;
	}

	public String getSequence()
	{
		return itsSequence;
	}

	public void setSequence(String sequence)
	{
		itsSequence = sequence;
	}

	public int getStart()
	{
		return itsStart;
	}

	public void setStart(int start)
	{
		itsStart = start;
	}

	public int getEnd()
	{
		return itsEnd;
	}

	public void setEnd(int end)
	{
		itsEnd = end;
	}
}
