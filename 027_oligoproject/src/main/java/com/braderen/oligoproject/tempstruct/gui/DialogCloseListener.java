/*
 * Forwards the window-closing event of a TemplateStructSearchDlg to its closeDialog method;
 * opening the window does nothing.
 */
package com.braderen.oligoproject.tempstruct.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter
{

    final TemplateStructSearchDlg dialog;

    DialogCloseListener(TemplateStructSearchDlg dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        dialog.closeDialog();
    }

    @Override
    public void windowOpened(WindowEvent windowevent)
    {
    }
}
