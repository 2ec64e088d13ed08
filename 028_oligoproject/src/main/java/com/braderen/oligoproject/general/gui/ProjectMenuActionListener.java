/*
 * Passes each selection from the project history menu, with its event unchanged, to the frame's
 * project manager method openFromHistory.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectMenuActionListener implements ActionListener
{
    final TopFrame frame;

 ProjectMenuActionListener(TopFrame topframe)
    {
        frame = topframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        frame.itsProjectManager.openFromHistory(actionevent);
    }
}
