/*
 * Wraps a JTable whose cell renderers and editors are chosen per cell by overridable methods, so
 * subclasses can colour cells by row and column. The model constructor builds that table through
 * initTableProperties; the no-argument constructor makes a plain JTable without these hooks.
 * Header setup reads ColumnHeader entries from the model's column vector, and showPopup places a
 * popup menu so it stays within the root window's width and height.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;

public class ViewPanel extends JPanel{

	protected JPopupMenu itsPopupMenu;
	public JTable itsTable;
	public PDefaultTableModel itsTableModel;
	
	
	public ViewPanel() {
		itsTable = new JTable();
	}

	
	public ViewPanel(final PDefaultTableModel model) {
		itsTableModel=model;
		initTableProperties();
	}
	
	
	public TableCellRenderer drawCell(int row, int column) {
		// Fetches the table's shared default renderer for the column's class and colours its
		// component through setForegroundColor before returning the renderer; JTable then renders
		// the real value with that same renderer.
		TableCellRenderer cellRenderer =  itsTable.getDefaultRenderer(itsTable.getColumnClass(column));
		setForegroundColor(cellRenderer.getTableCellRendererComponent(itsTable, null, false, false, row, column), row, column);
		
		String pos=itsTable.getValueAt(row, 0).toString();
		return cellRenderer;
	}
	public TableCellEditor drawCellEdit(int row ,int column){
		// Null for every cell here; a subclass can override this to supply editors.
		return null;
	}
	
	/**
	 * Black for every cell by default; subclasses can override this to pick colours from row and
	 * column.
	 */
	protected void setForegroundColor(final Component comp, int row, int column){
		comp.setForeground(Color.black);
	}
	
	/**A method to set the color of a cell from outside the class
	 * 
	 * @param comp component
	 * @param row int row
	 * @param column int column
	 */
	public void setCustomForegroundColor(final Component comp, int row, int column){
		setForegroundColor(comp, row, column);
	}
	
	public void setModel(final PDefaultTableModel model) {
		itsTableModel=model;
		itsTable.setModel(itsTableModel);
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}
	
	public JTable getTable() {
		return itsTable;
	}
	
	
	
	// pop up menu functionality
	public void addProbePopupMenu() {
		itsPopupMenu = new JPopupMenu();
		
		itsTable.addMouseListener(new ViewPanelPopupMouseAdapter(this));
		
	}
	public JPopupMenu getPopupenu(){
		return itsPopupMenu;
	}
	public void setPopupenu(JPopupMenu popup){
		itsPopupMenu=popup;
	}


	
	/**
	 * Requires itsPopupMenu to be set first by addProbePopupMenu or setPopupenu.
	 */
	public void showPopup(final MouseEvent e) {
		itsPopupMenu.setInvoker(itsTable);
		// Only the root window's width and height serve as limits, not its position on screen.
		Rectangle screen = SwingUtilities.getRoot(itsTable).getBounds();
		Dimension popup = itsPopupMenu.getPreferredSize();
		int xPos = itsTable.getLocationOnScreen().x + e.getX();
		int yPos = itsTable.getLocationOnScreen().y + e.getY();
		if (yPos + popup.height <= screen.height) {
			if (xPos + popup.width <= screen.width) {
				itsPopupMenu.setLocation(xPos, yPos);
				itsPopupMenu.setVisible(true);
			} else {
				// Flips the menu to the left of the pointer when it would pass the right limit;
				// example: limit 800, xPos 750 and a 120-wide menu give 870 > 800, so xPos becomes
				// 630.
				xPos = xPos - popup.width;
				itsPopupMenu.setLocation(xPos, yPos);
				itsPopupMenu.setVisible(true);
			}
		} else { // yPos + popup.height > screen.height
			// The same rule vertically: the menu opens above the pointer when it would pass the
			// bottom limit.
			yPos = yPos - popup.height;
			if (xPos + popup.width <= screen.width) {
				itsPopupMenu.setLocation(xPos, yPos);
				itsPopupMenu.setVisible(true);
			} else {
				xPos = xPos - popup.width;
				itsPopupMenu.setLocation(xPos, yPos);
				itsPopupMenu.setVisible(true);
			}

		}
	}
	
	
	public void initTableHeaderRenderer() {
		HeaderUnitRenderer headerRenderer = null;
		ColumnHeader tableColumn = null;

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
				// Each column gets a new renderer with the header font size from GUIConstants.
				headerRenderer = new HeaderUnitRenderer();
				headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			// Assumes the model is a PDefaultTableModel whose column vector holds ColumnHeader
			// entries in column order. The identifier is the name's text, so columns can be looked
			// up by name.
			tableColumn = (ColumnHeader) ((PDefaultTableModel) itsTable.getModel()).
									getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(tableColumn);
			itsTable.getColumnModel().getColumn(i).setIdentifier(tableColumn.toString());
		}
	}
	
	
	public void initTableProperties() {
		// The anonymous subclass routes every renderer and editor lookup through drawCell and
		// drawCellEdit, so overriding those changes all cells.
		itsTable = new JTable(itsTableModel){
			public TableCellRenderer getCellRenderer(int row, int column){
				return drawCell(row, column);
			}
			public TableCellEditor getCellEditor(int row, int column){
				return drawCellEdit(row, column);
			}
		};
		// preventing the column reordering
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.repaint();
		itsTable.updateUI();
		
	}

    /**
     * Default renderer that lets the owning panel set the foreground after normal rendering, so
     * value-aware rendering still follows the panel's colour rule.
     */
    static class ForeGroundRenderer extends DefaultTableCellRenderer {
        final ViewPanel owner;

        public ForeGroundRenderer(ViewPanel viewpanel) {
            super();
            owner = viewpanel;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
          boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        owner.setForegroundColor(c, row, column);
        return c;
                }
    }
}
