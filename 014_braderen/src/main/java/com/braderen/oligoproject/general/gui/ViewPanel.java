/*
 * Wraps a JTable over a PDefaultTableModel and gives subclasses hooks for cell colouring and
 * editing. The model-based constructor overrides the table's getCellRenderer and getCellEditor so
 * every lookup goes through drawCell and drawCellEdit. drawCell and the inner ForeGroundRenderer
 * both call setForegroundColor, which subclasses override. The panel can also attach a popup menu
 * that opens where the user right-clicks, flipped left or up so it stays inside the window size,
 * and can install header renderers built from the model's column vector.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class ViewPanel extends JPanel {

	/**
	 * The PDefaultTableModel
	 */
	protected PDefaultTableModel itsTableModel;

	/**
	 * The JTable
	 */
	public JTable itsTable;

	/**
	 * The JPopupMenu
	 */
	protected JPopupMenu itsPopupMenu;

	/**
	 * Hook called for each rendered cell; this version paints every cell black.
	 */
	protected void setForegroundColor(Component paramComp, int paramRow, int paramCol) {
		paramComp.setForeground(Color.black);
	}

	/**
	 * Renderer that runs the default rendering and then applies the setForegroundColor hook to the
	 * returned component.
	 */
	class ForeGroundRenderer extends DefaultTableCellRenderer {

		public ForeGroundRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus,
				int row, int column) {
			Component compCell = super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
			setForegroundColor(compCell, row, column);
			return compCell;
		}
	}

	public void setCustomForegroundColor(Component paramComp, int paramRow, int paramCol) {
		setForegroundColor(paramComp, paramRow, paramCol);
	}

	/**
	 * This constructor builds a plain JTable without the renderer and editor overrides, so
	 * drawCell and drawCellEdit are not used unless setModel is combined with the other
	 * constructor.
	 */
	public ViewPanel() {
		itsTable = new JTable();
	}

	public ViewPanel(PDefaultTableModel paramTableModel) {
		itsTableModel = paramTableModel;
		itsTable = new JTable(itsTableModel) {

			// Implement table Cell render.
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				return drawCell(row, column);
			}

			// Implement table cell edit
			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				return drawCellEdit(row, column);
			}

		};

		// Column reordering is disabled so view column indexes stay equal to model indexes when
		// the hooks look up columns.
		itsTable.getTableHeader().setReorderingAllowed(false);

		itsTable.repaint();
		itsTable.updateUI();
	}

	protected TableCellRenderer drawCell(int row, int column) {
		// Uses the table's shared default renderer for the column class, pre-colours its component
		// for this row and column, and returns the renderer. The colour set here can be
		// overwritten when JTable renders the real value.
		TableCellRenderer tcr = itsTable.getDefaultRenderer(itsTable.getColumnClass(column));
		setForegroundColor(tcr.getTableCellRendererComponent(itsTable, null, false, false, row, column), row, column);
		return tcr;
	}

	/**
	 * Hook for subclasses that supply cell editors; this version returns null.
	 */
	protected TableCellEditor drawCellEdit(int row, int column) {

		return null;
	}

	public void setModel(PDefaultTableModel paramTableModel) {
		itsTableModel = paramTableModel;
		itsTable.setModel(itsTableModel);
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}

	public JTable getTable() {
		return itsTable;
	}

	// ***************************************************************************************
	// Description : this subroutine adds a JPopupMenu to the table.
	// ***************************************************************************************
	public void addProbePopupMenu() {
		itsPopupMenu = new JPopupMenu();

		// The popup check runs on press, release and click because different platforms report the
		// popup trigger on different mouse events.
		itsTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showPopup(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showPopup(e);
				}
			}

			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showPopup(e);
				}
			}
		});
	}

	public JPopupMenu getPopupenu() {
		return itsPopupMenu;
	}

	public void setPopupenu(JPopupMenu paramPopupMenu) {
		itsPopupMenu = paramPopupMenu;
	}

	// ***************************************************************************************
	// Description : this subroutine shows the JPopupMenu inside the visible bound of the
	// frame.
	// ***************************************************************************************
	public void showPopup(MouseEvent e) {

		// Mnemonics are assigned each time, so menu items added since the last show are covered.
		SequenceUtil.setComponentMnemonics(itsPopupMenu);
		itsPopupMenu.setInvoker(itsTable);
		Rectangle rootBound = SwingUtilities.getRoot(itsTable).getBounds();
		Dimension sizePopup = itsPopupMenu.getPreferredSize();

		// Converts the click point to screen coordinates by adding the table's screen origin.
		int popUpX = (int) itsTable.getLocationOnScreen().getX() + e.getX();
		int popUpY = (int) itsTable.getLocationOnScreen().getY() + e.getY();
		int popUpX1 = (int) (popUpX + sizePopup.width);
		int popUpY1 = (int) (popUpY + sizePopup.height);
		// The popup's far corner is compared with the root window's width and height. If it
		// overflows, the popup is shifted left or up by its own size. For example, a root of
		// 800x600, a table at (100,50), a click at (650,500) and a 150x200 popup give a corner of
		// (900,750), so the popup is placed at (600,350).
		if (popUpY1 <= rootBound.height) {
			if (popUpX1 <= rootBound.width) {
				itsPopupMenu.setLocation(popUpX, popUpY);
				itsPopupMenu.setVisible(true);
			}

			else {
				int tempWidth = popUpX - sizePopup.width;
				itsPopupMenu.setLocation(tempWidth, popUpY);
				itsPopupMenu.setVisible(true);
			}
		}

		else {
			int tempHeight = popUpY - sizePopup.height;
			if (popUpX1 <= rootBound.width) {

				itsPopupMenu.setLocation(popUpX, tempHeight);
				itsPopupMenu.setVisible(true);
			}

			else {
				int tempWidth = popUpX - sizePopup.width;

				itsPopupMenu.setLocation(tempWidth, tempHeight);
				itsPopupMenu.setVisible(true);
			}
		}
	}

	/**
	 * Requires a PDefaultTableModel whose column vector holds one HeaderUnitModel per column. Each
	 * column gets its own renderer, and the column identifier is set to the header's toString
	 * value so columns can be looked up by that text.
	 */
	public void initTableHeaderRenderer() {
		HeaderUnitRenderer headerRenderer = null;
		HeaderUnitModel headerUnit = null;

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			headerRenderer = new HeaderUnitRenderer();
			headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			headerUnit = (HeaderUnitModel) ((PDefaultTableModel) itsTable.getModel()).getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(headerUnit);
			itsTable.getColumnModel().getColumn(i).setIdentifier(headerUnit.toString());
		}

	}

	  protected void setBackgroundColor( Component aComponent,  int aRowIndex, int aColumnIndex )
	   {
	   		// The white background is overwritten right away: even rows get the first alternate
	   		// preference colour and odd rows get the second.
	   		aComponent.setBackground(Color.white);
                        if(aRowIndex % 2 == 0)
				aComponent.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color()  );
                        else
				aComponent.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color()  );
		
   	}

	
	public void removePopUp()
	{
		if(itsPopupMenu != null)
		{
			// Hides the popup; show(false) is the older equivalent of setVisible(false).
			itsPopupMenu.show(false);
		}
	}
}
