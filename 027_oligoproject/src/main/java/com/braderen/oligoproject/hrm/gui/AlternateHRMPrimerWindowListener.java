package com.braderen.oligoproject.hrm.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is the window adapter class for the
 * alternate HRM primer dialog.
 */
class AlternateHRMPrimerWindowListener extends WindowAdapter
{
    /**
     * Dialog closed by this listener.
     */
    final AlternateHRMPrimerDlg owner;

    /**
     * Constructor for this class.
     * this method generates the
     * instance for this class
     * and attaches it to the class
     * for which this is an adapter class.
     *
     * @param owner AlternateHRMPrimerDlg This the class which uses this adapter class.
     */
    AlternateHRMPrimerWindowListener(AlternateHRMPrimerDlg owner)
    {
        super();
        this.owner = owner;
    }//End of constructor.

    /**
     * This method is called when this dialog window
     * is closed from this dialog window.
     * This method closes this dialog window.
     */
    @Override
    public void windowClosing(WindowEvent e)
    {
        // Closing from the title bar goes through the dialog's own close method.
        owner.closeDialog();
    }//End of windowClosing(.) method

    /**
     * Nothing to do when the window is opened.
     */
    @Override
    public void windowOpened(WindowEvent e)
    {

    }//End of windowOpened(...) method
}//End of AlternateHRMPrimerWindowListener class.
