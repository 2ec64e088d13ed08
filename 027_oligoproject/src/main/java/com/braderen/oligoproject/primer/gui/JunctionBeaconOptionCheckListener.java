/*
 * Reacts to the dialog's avoid-template and cross-homology checkboxes, which it recognises by
 * matching their label text against localized strings from MenuBundle. A box stays ticked only if
 * the dialog's matching check passes. A change to the template box also refreshes the table once a
 * table exists.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Keeps Beacon avoid template/cross-homology checkboxes valid after they are changed.
 */
class JunctionBeaconOptionCheckListener implements ItemListener
{

	final JunctionBeaconPrimerSearchDlg itsDialog;

	JunctionBeaconOptionCheckListener(JunctionBeaconPrimerSearchDlg dialog)
	{
		itsDialog = dialog;
	}

	public void itemStateChanged(ItemEvent evt)
	{
		if (evt.getSource() instanceof JCheckBox)
		{
			JCheckBox checkBox = (JCheckBox) evt.getSource();
			// Matching by label means the checkbox must be built from the same resource key, or no
			// branch runs for it.
			if (checkBox.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL")))
			{
				if (evt.getStateChange() == ItemEvent.SELECTED && checkBox.isEnabled())
				{
					if (!itsDialog.checkForTemplateStructure())
					{
						// Clearing the box fires a DESELECTED event back into this listener, which
						// then skips the check and only refreshes the table.
						checkBox.setSelected(false);
					}
				}
				if (itsDialog.itsTable != null)
				{
					itsDialog.updateTableModel();
				}
			}
			if (checkBox.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL")))
			{
				if (!itsDialog.checkForCrossHomology())
				{
					checkBox.setSelected(false);
				}
			}
		}

	}

}
