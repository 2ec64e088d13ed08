/*
 * Renders a cell, such as a header that holds a ColumnHeader, as a new vertical panel with two
 * centered labels. The title uses a font size that can be set, and the subtitle uses a fixed
 * 10-point size. A 3-pixel gap separates the two labels. The look and feel's header border is
 * added unless PApplication.itsOS is 2.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.app.PApplication;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TwoLineCellRenderer implements TableCellRenderer
{
	// size of the font on the first line.
	private int fontSize = 11;
	ColumnHeader data = null;
	
	/**
	 * The size is read on each render, so a change applies to cells drawn after the call.
	 */
	public void setFontSize(int theFontSize)
	{
		this.fontSize = theFontSize;
	}
	public int getFontSize()
	{
		return this.fontSize;
	}
	
	public TwoLineCellRenderer()
	{

	}
	
	public TwoLineCellRenderer(ColumnHeader theData)
	{
		this.data = theData;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Every call builds a new panel, so one renderer can serve any number of columns without
		// shared component state.
		JPanel header = new JPanel();

		header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
		JLabel line1 = null;
		JLabel line2 = null;

		String title = "";
		String subtitle = "";

		// A ColumnHeader supplies a separate title and subtitle. Any other value shows its
		// toString on both lines, so a plain "Tm" appears twice.
		if(value instanceof ColumnHeader) {
			title = ((ColumnHeader)value).getTitle();
			subtitle = ((ColumnHeader)value).getSubtitle();
		} else {
			title = value.toString();
			subtitle = value.toString();
		}
		
		line1 = null;
		line2 = null;

		line1 = new JLabel(title);
		line2 = new JLabel("");
		// This keeps the default label font name and style and replaces only the size, which is 11
		// unless it has been set.
		line1.setFont(new Font(line1.getFont().getFontName(), line1.getFont().getStyle(), fontSize));
		line2 = new JLabel(subtitle);
		
		// the second line always uses a fixed, smaller font.
		line2.setFont(new Font(line2.getFont().getFontName(), line2.getFont().getStyle(), 10));

		line1.setAlignmentX(Component.CENTER_ALIGNMENT);          
		line2.setAlignmentX(Component.CENTER_ALIGNMENT);
	
		header.add(line1);
		header.add(Box.createRigidArea(new Dimension(0,3)));
		header.add(line2);
		// When itsOS equals 2 the panel is drawn without the header cell border.
		if(PApplication.itsOS !=2)
		{
			header.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}
		header.setAlignmentX(Component.LEFT_ALIGNMENT);
		return header;
	}
}
