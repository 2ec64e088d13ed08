package com.braderen.oligoproject.pamarray.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** This class is for implementing mouse-listener actions for the header of Sub-Sequences table in
	* Group Details panel. It includes mouseClicked to perform actions that are necessary for 
	* sorting of columns. It also includes mouseEntered, mouseExited, mousePressed, mouseReleased
	* methods for MouseListener.
	*/
class SubSeqHeaderClickListener implements MouseListener
{
	final PamArrayGroupSubSeqPanel panel;

	SubSeqHeaderClickListener(PamArrayGroupSubSeqPanel parent)
	{
		panel = parent;
	}

	/**
	* Toggles the sort direction of the clicked column and sorts the table entries.
	*/
	public void mouseClicked(MouseEvent e)
	{
		// The clicked column is stored before the switch and before sort(), because
		// SubSeqRowComparator reads itsColumnToSort to pick both the cell and the direction flag.
		panel.itsColumnToSort = panel.getTable().columnAtPoint(e.getPoint());
		panel.COLUMN_TO_SORT = panel.itsColumnToSort;
		panel.isSorted = true;
		// Each click flips only that column's direction flag, so clicking the same header twice
		// reverses the order; columns beyond 3 sort without a toggle.
		switch(panel.itsColumnToSort)
		{
			case 0:
				panel.isUpAccNo = !panel.isUpAccNo;
				break;
			case 1:
				panel.isUpProbe = !panel.isUpProbe;
				break;
			case 2:
				panel.isUpBlast = !panel.isUpBlast;
				break;
			case 3:
				panel.isUpTemplate = !panel.isUpTemplate;
				break;
		}
		panel.sort();
	}

	public void mouseEntered(MouseEvent e)
	{
		// Tool tips are set on entry too, so they are correct before any mouse motion is reported.
		panel.setHeaderToolTips(e);
	}

	public void mouseExited(MouseEvent e) {/* Do Nothing */}

	public void mousePressed(MouseEvent e) {/* Do Nothing */}

	public void mouseReleased(MouseEvent e) {/* Do Nothing */}
}
