package com.braderen.common.print.data;

import java.awt.Color;
import java.awt.Font;

/**
 * A line of text to print, with its font and colours.
 */
public class LabelData extends PrintData
{
	private String itsText;

	public LabelData(Font font, Color foregroundColor, Color backgroundColor, String text)
	{
		super(font, foregroundColor, backgroundColor);
		itsText = text;
	}

	public String getText()
	{
		return itsText;
	}

	public void setText(String text)
	{
		itsText = text;
	}
}
