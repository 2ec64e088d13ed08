/*
 * Passes every mouse move over the header to the search status panel, which sets the header
 * tooltips from that event.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HeaderToolTipMouseListener extends MouseMotionAdapter
{
    final SearchStatusPanel panel;

 HeaderToolTipMouseListener(SearchStatusPanel searchstatuspanel)
    {
        panel = searchstatuspanel;
    }

    public void mouseMoved(MouseEvent mouseevent)
    {
        panel.setHeaderToolTips(mouseevent);
    }
}
