package com.braderen.oligoproject.msa.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Header listener for AlignedSeqPanel; it sorts on the clicked column and then flips that column's
 * direction.
 */
class AlignedSeqHeaderClickListener implements MouseListener {

	final AlignedSeqPanel panel;

	AlignedSeqHeaderClickListener(final AlignedSeqPanel panel) {
		this.panel=panel;
	}

	/***************************************************************************
	 * Method Name : mouseClicked
	 * 
	 * Description : Sorts by the clicked column and toggles its sort direction
	 * @param arg0 the mouse event
	 * 
	 ***************************************************************************/
	@Override
	public void mouseClicked(final MouseEvent arg0) {
		panel.itsColumnToSort = panel.getTable().columnAtPoint(arg0.getPoint());

		// Sorting happens before the toggle, so each click uses the direction left by the previous
		// click.
		panel.sort();

		switch (panel.itsColumnToSort) {
		case 0: {
			panel.isUpAccNo = !panel.isUpAccNo;
			break;
		}
		case 1: {
			panel.isUpStatus = !panel.isUpStatus;
			break;
		}
		case 2: {
			panel.isUpSeqCount = !panel.isUpSeqCount;
			break;
		}
		default:
			break;
		}
		// The first row is selected after every sort, as long as the table is not empty.
		if (panel.getModel().getRowCount() > 0) {
			panel.getTable().setRowSelectionInterval(0, 0);
			panel.getTable().updateUI();
		}

	}
   /***************************************************************************
	 * Method Name : mouseEntered
	 * 
	 * Description : This method calls setHeaderToolTips of 
	 * the panel
	 * @param arg0 the mouse event
	 * 
	 ***************************************************************************/
	@Override
	public void mouseEntered(final MouseEvent arg0) {
		panel.setHeaderToolTips(arg0);
	}

	@Override
	public void mouseExited(final MouseEvent arg0) {
	}

	@Override
	public void mousePressed(final MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(final MouseEvent arg0) {
	}
}// End of Class AlignedSeqHeaderClickListener
