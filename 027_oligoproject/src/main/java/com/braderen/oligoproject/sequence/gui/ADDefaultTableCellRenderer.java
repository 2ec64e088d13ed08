/*
 * Renders table cells as text. The owning ViewPanel first sets a custom foreground, rows whose
 * open column holds 1 then take the open-row colours, and the default renderer draws the value's
 * string form.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ADDefaultTableCellRenderer extends DefaultTableCellRenderer {
   
	private TableModel itsTableModel = null;
	private ViewPanel itsViewPanel = null;
	private int itsAppMode = 0;

	
	public ADDefaultTableCellRenderer(ViewPanel itsTableView) {
		this.itsViewPanel = itsTableView;
		// The model is captured once, so the renderer keeps reading whatever model the panel held
		// at construction.
		itsTableModel = itsTableView.getModel(); 
		itsAppMode    = PApplication.itsSeqModule.getAppMode();
	}


	@Override
	public Component getTableCellRendererComponent(JTable table,
			                                       Object obj,
			                                       boolean isSelected,
			                                       boolean hasFocus,
			                                       int row, int column) {

		itsViewPanel.setCustomForegroundColor(this, row, column);
	    
		// IS_OPEN must hold an Integer. A null there throws NullPointerException on unboxing.
		// A table without the open column (OPEN_COLUMN_INDEX -1, as GUIConstants marks a column a
		// layout lacks) has no open rows.
		int lIsOpen = GUIConstants.OPEN_COLUMN_INDEX == -1 ? 0 : (Integer) itsTableModel.getValueAt(row, GUIConstants.OPEN_COLUMN_INDEX);
	    if(lIsOpen == 1){
	    	// DefaultTableCellRenderer records colours set this way as its unselected colours, and
	    	// the super call applies them to rows that are not selected.
	    	this.setBackground(GUIConstants.OPEN_ROW_BACKGROUND);
	    	this.setForeground(GUIConstants.OPEN_ROW_FOREGROUND);
	    }
	    // A null value skips the default step, so this cell gets no new text, selection colours or
	    // focus border.
	    if(obj==null) return this;
	    return super.getTableCellRendererComponent(table, obj.toString(), isSelected, hasFocus, row, column);
	    
    
	}
}
