package com.braderen.oligoproject.beacon.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener class for the Manual beacon search interface.
 */
class ManualBeaconWindowListener extends WindowAdapter
{
    /**
     * Holds the reference to ManualBeaconDlg class.
     */
    final ManualBeaconDlg dialog;

    /**
     * Constructor takes the instance of ManualBeaconDlg.
     * @param dlg the dialog this listener acts on
     */
    ManualBeaconWindowListener(final ManualBeaconDlg dlg)
    {
        super();
        dialog = dlg;
    }

    /**
     * Closes the Dialog.
     * @param evt the event object by which we come to know which component has
     *          reported this event
     */
    public void windowClosing(final WindowEvent evt)
    {
        // Delegates to the dialog so closing by the title bar takes the same path as any other
        // close.
        dialog.closeDialog();
    }

    /**
     * Focuses to the input text field as soon as the window is ready.
     */
    public void windowOpened(final WindowEvent evt)
    {
        // The field is asked for focus only once the window is open, since before that the request
        // can be ignored.
        dialog.itsBeaconTxtFld.requestFocus();
    }
}
