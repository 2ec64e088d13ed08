/*
 * Routes a close request on the main frame's window to the application object's closeApp method;
 * nothing else happens here.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TopFrameCloseListener extends WindowAdapter
{
    final TopFrame frame;

 TopFrameCloseListener(TopFrame topframe)
    {
        frame = topframe;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        frame.itsApp.closeApp();
    }
}
