/*
 * Window listener for the template-independent evaluation dialog. Opening the window does nothing,
 * and closing it from the window frame runs the dialog's own closeDialog routine.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TemplateIndependentEvalCloseListener extends WindowAdapter
{
    final TemplateIndependentEvalOligoDlg dialog;

 TemplateIndependentEvalCloseListener(TemplateIndependentEvalOligoDlg templateindependentevaloligodlg)
    {
        dialog = templateindependentevaloligodlg;
    }

    public void windowOpened(WindowEvent windowevent)
    {
    }

    public void windowClosing(WindowEvent windowevent)
    {
        dialog.closeDialog();
    }
}
