package com.braderen.common.print.data;

import java.awt.Color;
import java.awt.Font;

/**
 * The look of one printed element: the font it is drawn in, its text colour and its fill colour.
 */
public class PrintData
{
	private Font itsFont;

	private Color itsForegroundColor;

	private Color itsBackgroundColor;

	public PrintData()
	{
	}

	public PrintData(Font font, Color foregroundColor, Color backgroundColor)
	{
		itsFont = font;
		itsForegroundColor = foregroundColor;
		itsBackgroundColor = backgroundColor;
	}

	public Font getFont()
	{
		return itsFont;
	}

	public Color getForegroundColor()
	{
		return itsForegroundColor;
	}

	public Color getBackgroundColor()
	{
		return itsBackgroundColor;
	}
}
