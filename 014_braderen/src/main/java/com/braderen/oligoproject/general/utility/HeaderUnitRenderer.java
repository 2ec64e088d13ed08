/*
 * Draws a table header cell as a new panel that stacks the column's header text above its unit
 * text. The two labels are centred and separated by a 3-pixel gap. The header label uses the
 * configurable size, and the unit label always uses size 10.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.HeaderUnitModel;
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
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class HeaderUnitRenderer implements TableCellRenderer 
{
	/**
	 * Point size for the header name label only. It is read on every render, so a change applies
	 * to cells painted afterwards.
	 */
	private int itsFontSize = 11;
	
	public HeaderUnitRenderer()
	{
		
	}

	public void setFontSize(int itsFontSize) {
		this.itsFontSize = itsFontSize;
	}
	
	public int getFontSize()
	{
		return itsFontSize;
	}
	
	HeaderUnitModel itsHeaderUnitModel = null;
	public HeaderUnitRenderer(HeaderUnitModel data)
	{
		itsHeaderUnitModel = data;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			          boolean isSelected, boolean hasFocus, int row, int column) 
	{
		JPanel retPanel = new JPanel();
		retPanel.setLayout(new BoxLayout(retPanel, BoxLayout.Y_AXIS));
		
		JLabel unitLbl = null, nameLbl = null;
		
		String sHeader = null, sUnit = null;
		// A HeaderUnitModel supplies separate header and unit strings. Any other value's
		// toString() fills both labels, so such a column shows the same text twice.
		if ( value instanceof HeaderUnitModel )
		{
			sHeader = ((HeaderUnitModel)value).getHeader();
			sUnit   = ((HeaderUnitModel)value).getUnit();
		}
		else
		{
			sHeader = value.toString();
			sUnit   = value.toString();
		}

		nameLbl  = new JLabel( sHeader );
		unitLbl  = new JLabel( "" );
		
		// Keeps the label's default font name and style and changes only the size.
		nameLbl.setFont(new Font(nameLbl.getFont().getFontName(), nameLbl.getFont().getStyle(), itsFontSize));
		
		unitLbl  = new JLabel( sUnit );
		unitLbl.setFont(new Font(unitLbl.getFont().getFontName(), unitLbl.getFont().getStyle(), 10));
		
		// An alignment of 0.5 centres each label horizontally within the Y-axis box layout.
		nameLbl.setAlignmentX( 0.5f );
		unitLbl.setAlignmentX( 0.5f );
		
		retPanel.add(nameLbl);
		retPanel.add(Box.createRigidArea(new Dimension(0, 3)));
		retPanel.add(unitLbl);
			
		// OS code 2 gets no header cell border
		if (PApplication.itsOS != 2) 
		{
			Border b = UIManager.getBorder("TableHeader.cellBorder");
			retPanel.setBorder(b);
		}
		
		retPanel.setAlignmentX( 0.0f );
		return retPanel;
	}
}
