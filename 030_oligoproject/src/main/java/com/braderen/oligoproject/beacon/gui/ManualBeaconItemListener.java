package com.braderen.oligoproject.beacon.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener class for checkbox on the Manual Beacon Search interface.
 */
class ManualBeaconItemListener implements ItemListener
{
    /**
     * Holds reference to the ManualBeaconDlg to which this listener belongs.
     */
    final ManualBeaconDlg dialog;

    /**
     * Constructor. Builds an ItemListener for the given dialog.
     * @param dlg the dialog this listener acts on
     */
    ManualBeaconItemListener(final ManualBeaconDlg dlg)
    {
        dialog = dlg;
    }

    /**
     * invoked when state of a checkbox is changed.
     * @param e ItemEvent of the checkbox
     */
    public void itemStateChanged(final ItemEvent e)
    {
        // Any check or uncheck of the box re-evaluates the primer field's enabled state, so the
        // dialog decides from its current state.
        dialog.setPrimerFldEnable();
    }
}
