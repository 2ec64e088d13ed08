package com.braderen.oligoproject.hrm.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is the window adapter class for the
 * advanced HRM primer search dialog.
 */
class AdvanceHRMPrimerSearchWindowListener extends WindowAdapter
{
    /**
     * Dialog whose fields this listener reads and whose close method it calls.
     */
    final AdvanceHRMPrimerSearchDlg owner;

    /**
     * Constructor for this class.
     * this method generates the
     * instance for this class
     * and attaches it to the class
     * for which this is an adapter class.
     *
     * @param owner AdvanceHRMPrimerSearchDlg This the class which uses this adapter class.
     */
    AdvanceHRMPrimerSearchWindowListener(AdvanceHRMPrimerSearchDlg owner)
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
     * This method requests focus at the hairpin field
     * or at the maximum amplicon field, depending on the parameter option.
     */
    @Override
    public void windowOpened(WindowEvent e)
    {
        // Parameter option 0 focuses the hairpin 3' end field; any other value focuses the maximum
        // amplicon field.
        if (owner.itsParamOption == 0)
            owner.itsHairpin3EndDGlimTextFld.requestFocus();
        else
            owner.itsMaxAmpliconNTextFld.requestFocus();
    }//End of windowOpened(...) method
}//End of AdvanceHRMPrimerSearchWindowListener class.
