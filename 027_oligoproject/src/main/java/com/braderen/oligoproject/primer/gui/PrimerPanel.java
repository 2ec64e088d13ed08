package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;

/**
 * Panel used for displaying primers.
 * 
 */

public class PrimerPanel extends OligoPanel {

	/**
	 * constructor. Receives as parameter the Table model that has to be placed
	 * on the panel.
	 */
	public PrimerPanel(PDefaultTableModel itsModel) {
		// Runs init after the superclass has set up the table, so itsTable and itsPopupMenu must
		// already exist; a subclass init override runs here too.
		super(itsModel);
		init();
	}

	/**
	 * Initializes the user interface.
	 */
	protected void init() {
		itsTable.setRowSelectionAllowed(false);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// createErrorPanel is overridable; SYBRGreenPrimerPanel replaces it with an accession and
		// status header.
		add(createErrorPanel());
		add(new JScrollPane(itsTable));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")));
		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")));

		setColumnSize();
	}

	/**
	 * Sets the foreground colour of a cell.
	 * 
	 * @param c
	 *            the cell component whose foreground is to be set.
	 * @param row
	 *            the row of the cell.
	 * @param col
	 *            the column of the cell.
	 */
	protected void setForegroundColor(Component c, int row, int col) {
		// Colour depends only on row position: row 0 is the sense primer and row 1 the antisense
		// primer, and every other row is black.
		switch (row) {
			case 0 :
				c.setForeground(Color.blue);
				break;
			case 1 :
				c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			default :
				c.setForeground(Color.black);
		}
	}

}
