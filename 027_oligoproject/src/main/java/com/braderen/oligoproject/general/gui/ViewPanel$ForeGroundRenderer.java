package com.braderen.oligoproject.general.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Lets the owning ViewPanel recolor each cell after the default renderer has prepared it.
 */
class ViewPanel$ForeGroundRenderer extends DefaultTableCellRenderer {
    final ViewPanel this$0;

    public ViewPanel$ForeGroundRenderer(ViewPanel viewpanel) {
        this$0 = viewpanel;
        super();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    Component c = super.getTableCellRendererComponent(table, value,
            isSelected, hasFocus, row, column);
    // Runs for selected cells too, so the panel's color overrides the default selection
    // foreground.
    this$0.setForegroundColor(c, row, column);
    return c;
            }
}
