/*
 * Holds a JTable whose cells can be colored by row and column. When a model is supplied, the
 * table's getCellRenderer passes each renderer component to setForegroundColor, which paints it
 * black unless a subclass overrides it. addProbePopupMenu attaches an initially empty popup that
 * opens at the mouse on a popup-trigger release, placed by showPopup. initTableHeaderRenderer
 * gives every column a header renderer and a HeaderUnitModel header value from the model's column
 * vector.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

public class ViewPanel extends JPanel {

	public JTable itsTable;

	public PDefaultTableModel itsTableModel;

	protected javax.swing.JPopupMenu itsPopupMenu;

	/**
	 * Leaves itsTableModel null and builds a plain table without the coloring hook.
	 */
	public ViewPanel() {
		itsTable = new JTable();
	}

	public ViewPanel(PDefaultTableModel tableModel) {
		itsTableModel = tableModel;
		itsTable = new JTable(itsTableModel) {
			// Renderers are shared per column class, so the component colored here is reused by
			// other cells; the hook runs on every lookup, so the color follows the current row and
			// column.
			public TableCellRenderer getCellRenderer(int row, int column) {
				Class colClass = getColumnClass(column);
				TableCellRenderer renderer = getDefaultRenderer(colClass);
				Component c = renderer.getTableCellRendererComponent(this, null,
						false, false, row, column);
				setForegroundColor(c, row, column);
				return renderer;
			}
		};
		// Keeps view and model column order the same, so the index used in initTableHeaderRenderer
		// addresses the same column in both.
		itsTable.getTableHeader().setReorderingAllowed(false);
	}

	protected void setForegroundColor(Component c, int row, int column) {
		c.setForeground(Color.black);
	}

	/**
	 * By default JTable rebuilds its columns for a new model, so header renderers installed
	 * earlier are lost until initTableHeaderRenderer runs again.
	 */
	public void setModel(PDefaultTableModel tableModel) {
		itsTableModel = tableModel;
		itsTable.setModel(itsTableModel);
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}

	public JTable getTable() {
		return itsTable;
	}

	public void addProbePopupMenu() {
		itsPopupMenu = new JPopupMenu();
		itsTable.addMouseListener(new MouseAdapter() {

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					showPopup(e);
			}

		});

	}

	public JPopupMenu getPopupenu() {
		return itsPopupMenu;
	}

	public void setPopupenu(JPopupMenu m) {
		itsPopupMenu = m;
	}

	/**
	 * Starts at the click's screen position and compares the popup's far edges with the root
	 * window's width and height. If it passes the bottom it moves up by its height, and if it
	 * passes the right it moves left by its width; a click at screen x 900 with a 150-wide popup
	 * and a 1000-wide root gives x 750.
	 */
	final void showPopup(MouseEvent e) {
		itsPopupMenu.setInvoker(itsTable);
		Rectangle root = SwingUtilities.getRoot(itsTable).getBounds();
		Dimension dialog = itsPopupMenu.getPreferredSize();
		int location_x = itsTable.getLocationOnScreen().x + e.getX();
		int location_y = itsTable.getLocationOnScreen().y + e.getY();
		int testExceed = location_x + dialog.width;
		if ((location_y + dialog.height) <= root.height) // fits lower?
		{
			if (testExceed <= root.width) // fits right?
			{
				itsPopupMenu.setLocation(location_x, location_y);
				itsPopupMenu.setVisible(true);
			} else {
				int newLoc = location_x - dialog.width;
				itsPopupMenu.setLocation(newLoc, location_y);
				itsPopupMenu.setVisible(true);
			}
		} // end of >top
		else // doesn't fit completely below ...try up
		{
			location_y = location_y - dialog.height;
			if (testExceed <= root.width) {
				itsPopupMenu.setLocation(location_x, location_y);
				itsPopupMenu.setVisible(true);
			} else { // doesn't fit right or bottom.
				int newLoc = location_x - dialog.width;
				itsPopupMenu.setLocation(newLoc, location_y);
				itsPopupMenu.setVisible(true);
			}
		}
	}

	public void initTableHeaderRenderer() {
		HeaderUnitModel hm = null;
		// The model must be a PDefaultTableModel whose column vector holds a HeaderUnitModel for
		// each column, or the casts or get fail; that model's text becomes the column identifier.
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			HeaderUnitRenderer renderer = new HeaderUnitRenderer();
			renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			hm = (HeaderUnitModel) ((PDefaultTableModel) itsTable.getModel())
					.getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(hm);

			itsTable.getColumnModel().getColumn(i).setIdentifier(
					hm.toString());
		}
	}

}
