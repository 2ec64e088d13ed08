/*
 * Component listener holding the main frame. Its resize handler has an empty body, so resize
 * events run no code here.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TopFrameResizeListener extends ComponentAdapter
{
    final TopFrame frame;

 TopFrameResizeListener(TopFrame topframe)
    {
        frame = topframe;
    }

    public void componentResized(ComponentEvent componentevent)
    {
    }
}
