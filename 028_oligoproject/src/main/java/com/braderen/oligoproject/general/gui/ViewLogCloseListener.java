/*
 * Closing the log window only hides it, so the same ViewLog instance keeps its state and can be
 * shown again.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ViewLogCloseListener extends WindowAdapter
{
    final ViewLog log;

 ViewLogCloseListener(ViewLog viewlog)
    {
        log = viewlog;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        log.setVisible(false);
    }
}
