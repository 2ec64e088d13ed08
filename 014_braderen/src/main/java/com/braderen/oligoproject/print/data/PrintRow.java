package com.braderen.oligoproject.print.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a printed report: its title and, per cell, a name with its unit (the header
 * cell) and a value with its second value (the value cell). Cells are added in order and may be
 * replaced by index.
 */
public class PrintRow
{
	private String itsTitle = "";
	private String itsType = "F1";
	private List itsNames = new ArrayList();
	private List itsUnits = new ArrayList();
	private List itsValues = new ArrayList();
	private List itsSecondValues = new ArrayList();
	public void setTitle(String title)
	{
		itsTitle = title;
	}

	public void addName(String name)
	{
		itsNames.add(name);
	}

	public void addUnit(String unit)
	{
		itsUnits.add(unit);
	}

	public void addValue(String value)
	{
		itsValues.add(value);
	}

	public void addSecondValue(String value)
	{
		itsSecondValues.add(value);
	}

	public void setName(String name, int index)
	{
		itsNames.set(index, name);
	}

	public void setUnit(String unit, int index)
	{
		itsUnits.set(index, unit);
	}

	public void setValue(String value, int index)
	{
		itsValues.set(index, value);
	}

	public void setSecondValue(String value, int index)
	{
		itsSecondValues.set(index, value);
	}

	/**
	 * Pads the units, values and second values with "na" up to the number of names, so every
	 * cell has all four parts.
	 */
	public void completeRows()
	{
		pad(itsUnits);
		pad(itsValues);
		pad(itsSecondValues);
	}

	private void pad(List parts)
	{
		while (parts.size() < itsNames.size())
			parts.add("na");
	}

	public String getCategoryName()
	{
		return itsTitle;
	}

	public String getCategoryType()
	{
		return itsType;
	}

	public String[] getHeaders()
	{
		return (String[]) itsNames.toArray(new String[itsNames.size()]);
	}

	public String[] getDeltaGs()
	{
		return (String[]) itsUnits.toArray(new String[itsUnits.size()]);
	}

	public String[] getSequences()
	{
		return (String[]) itsValues.toArray(new String[itsValues.size()]);
	}

	public String[] getDgLosses()
	{
		return (String[]) itsSecondValues.toArray(new String[itsSecondValues.size()]);
	}
}
