/*
 * Shows the view panel's popup menu whenever a mouse event is a popup trigger. The trigger comes
 * on press on some platforms and on release on others, so pressed, released and clicked events are
 * all checked.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewPanelPopupMouseListener extends MouseAdapter
{
    final ViewPanel panel;

 ViewPanelPopupMouseListener(ViewPanel viewpanel)
    {
        panel = viewpanel;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            panel.showPopup(mouseevent);
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            panel.showPopup(mouseevent);
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        if(mouseevent.isPopupTrigger())
            panel.showPopup(mouseevent);
    }
}
