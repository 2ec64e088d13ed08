package com.braderen.common.print.data;

import java.awt.Color;
import java.awt.Font;

/**
 * A text element of a printed page (header and footer lines): a LabelData.
 */
public class TextElement extends LabelData
{
	public TextElement(Font font, Color foregroundColor, Color backgroundColor, String text)
	{
		super(font, foregroundColor, backgroundColor, text);
	}
}
