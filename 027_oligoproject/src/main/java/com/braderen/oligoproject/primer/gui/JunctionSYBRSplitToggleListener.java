/*
 * Each click on the button either collapses the SYBR dialog's split pane to full view or restores
 * the earlier divider position. That position is kept in the dialog's shared field between clicks.
 * The icon and tooltip are swapped to show the other view.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Toggles the split-pane divider between the full view and the normal view.
 */
class JunctionSYBRSplitToggleListener implements ActionListener
{

	final JunctionSYBRPrimerSearchDlg itsDialog;

	JunctionSYBRSplitToggleListener(JunctionSYBRPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		ImageIcon shiftIcon;
		int currentDividerLocation = itsDialog.itsSplitPane.getDividerLocation();
		// A divider above 2 counts as open. At 300, for example, it is stored as 300 and set to 0,
		// and the next click finds 0 and returns it to 300.
		if (currentDividerLocation > 2)
		{
			// This must be stored before the divider moves, because after the collapse it reads 0.
			itsDialog.itsSplitPaneActualDividerLocation = currentDividerLocation;
			shiftIcon = new ImageIcon(getClass().getClassLoader().getResource(
				"images/ShiftDown.gif"));
			itsDialog.itsSplitPane.setDividerLocation(0);
			((JButton) evt.getSource()).setToolTipText(MenuBundle.getValue("NORMAL_VIEW"));
			((JButton) evt.getSource()).setIcon(shiftIcon);
		}
		else
		{
			shiftIcon = new ImageIcon(getClass().getClassLoader().getResource(
				"images/ShiftUp.gif"));
			itsDialog.itsSplitPane.setDividerLocation(itsDialog.itsSplitPaneActualDividerLocation);
			((JButton) evt.getSource()).setToolTipText(MenuBundle.getValue("FULL_VIEW"));
			((JButton) evt.getSource()).setIcon(shiftIcon);
		}
	}

}
