/*
 * Shows a primer assay table whose first two rows are coloured as sense and antisense primers,
 * with a popup that offers to copy either primer. The constructor raises the header to 40 pixels,
 * attaches the probe popup and then runs init, which lays out the scrolled table, adds the copy
 * items and sizes the columns. Sizing gives each column its title width, except column 0, which is
 * sized to the antisense label, and the bases column, which takes the width that remains.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

public class AssayPrimerPanel extends ViewPanel {

	public AssayPrimerPanel(PDefaultTableModel tableModel) {
		super(tableModel);
		JTableHeader thd = itsTable.getTableHeader();
		thd.setPreferredSize(new Dimension(thd.getWidth(), 40));
		addProbePopupMenu();		
		init();
	}
	
	/**
	 * Initialize the components
	 */
	private void init() {
		itsTable.setRowSelectionAllowed(false);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JScrollPane(itsTable));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")));		
		setColumnSize();
	}	

	
	/**
	 * Highlight the sense primer row in blue and the antisense primer row in the antisense colour
	 */
	protected void setForegroundColor(Component comp, int row, int col) {	
				
		switch (row) {
		case 0:
			// Row 0's colour comes from model cell (0,0): text containing the sense label, or
			// neither label, gives blue, and only antisense text gives the antisense colour. Sense
			// is tested first, so text containing both labels is blue.
			String dir = ((PDefaultTableModel) itsTable.getModel()).getValueAt(0, 0).toString();
			if (dir.indexOf(PamArrayBundle.getValue("SENSE_RTPRIMER")) != -1) {					
				comp.setForeground(Color.blue);
			} else if (dir.indexOf(PamArrayBundle.getValue("ANTISENSE_RTPRIMER")) != -1) {				
				comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			} else {
				comp.setForeground(Color.blue);
			}
			break;
		case 1:
			comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);			
			break;
		default:
			comp.setForeground(Color.black);
		}
	}
	
	/**
	 * Updates column sizes; the bases column takes the remaining width.
	 */
	protected void setColumnSize() {
		FontMetrics f = itsTable.getFontMetrics(itsTable.getFont());
		int w = 0;
		int ww = 0;
		int bases = f.stringWidth(MenuBundle.getValue("ANTISENSE"));
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(bases + 1);
		int indx = 2;
		for (int i = 1; i < itsTableModel.getColumnCount(); i++) {
			String title = ((ColumnHeader) ((PDefaultTableModel) itsTable.getModel()).getColVector().get(i)).getTitle();
			if (!title.equals(MenuBundle.getValue("BASES"))) {
				int width = f.stringWidth(title);
				w += width;
				itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
			} else {				
				// If no title matches the bases label, indx stays 2 and column 2 is the one
				// stretched.
				indx = i;
			}
		}
		int tabWidth = itsTable.getPreferredSize().width;
		// Example: a preferred table width of 800 with other titles totalling 300 gives the bases
		// column 800 - 300 - 50 = 450.
		ww = (tabWidth - w) - 50;		
		itsTable.getColumnModel().getColumn(indx).setPreferredWidth(ww);
	}
}
