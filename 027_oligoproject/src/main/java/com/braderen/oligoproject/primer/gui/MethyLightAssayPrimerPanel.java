/*
 * Shows MethyLight assay primers in a PJTable whose cell spans come from a
 * MethyLightTableSpanProvider, and colours each cell by a strand code held in column 14 of the
 * model. initTableProperties must build itsTable before init and addProbePopupMenu use it.
 * addProbePopupMenu must create the popup menu before init adds its two copy items.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.table.PJTable;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class MethyLightAssayPrimerPanel extends AssayPrimerPanel {
	
	
	public MethyLightAssayPrimerPanel(PDefaultTableModel iObj) {
		super(iObj);
	}
	
	protected void setForegroundColor(Component c, int row, int col) {
		// The column-14 value must be an Integer, or the cast fails. Codes 1 and 3 give the sense
		// colour, codes 2 and 4 the antisense colour, and any other code orange; for example, a
		// row holding 4 is drawn like an antisense row.
		switch (((Integer) itsTable.getModel().getValueAt(row, 14))
				.intValue()) {
			case 1 : // sense strand
				c.setForeground(IToolkitConstants.SENSE_COLOR);
				break;
			case 2 : // antisense strand
				c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 3 : // for pairs for MSP sense mutant sequence
				c.setForeground(IToolkitConstants.SENSE_COLOR);
				break;
			case 4 : //// for pairs for MSP antisense
						// Converted sequence
				c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			default :
				c.setForeground(Color.orange);
				break;
		}
	}

	/*
	 * Builds the table using MethyLightTableSpanProvider
	 */

	public void initTableProperties() {
		MethyLightTableSpanProvider spanProvider = new MethyLightTableSpanProvider(this);
		// Renderer and editor lookups go to drawCell and drawCellEdit, so each cell gets the
		// component the panel picks for its row and column.
		itsTable = new PJTable(spanProvider, itsTableModel) {

			public javax.swing.table.TableCellRenderer getCellRenderer(int rows, int cols) {
				return drawCell(rows, cols);
			}

			public javax.swing.table.TableCellEditor getCellEditor(int rows, int cols) {
				return drawCellEdit(rows, cols);
			}

		};

		itsTable.getTableHeader().setReorderingAllowed(false);
	}
	
	protected void init() {
		itsTable.setRowSelectionAllowed(true);

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JScrollPane(itsTable));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")));

		setColumnSize();
	}
	
	/*
	 * Uses MethyLightPopupMouseListener for the popup menu
	 */
	public void addProbePopupMenu() {
		// Calling this after init replaces the menu and drops the two copy items that init added
		// to the old one.
		itsPopupMenu = new JPopupMenu();
		itsTable.addMouseListener(new MethyLightPopupMouseListener(this));
	}
}
