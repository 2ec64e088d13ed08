package com.braderen.common.print.data;

import java.awt.Color;
import java.awt.Font;

/**
 * A print style with no content of its own, for elements such as page borders that are drawn in
 * it.
 */
public class TextStyle extends PrintData
{
	public TextStyle(Font font, Color foregroundColor, Color backgroundColor)
	{
		super(font, foregroundColor, backgroundColor);
	}
}
