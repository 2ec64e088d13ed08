/*
 * Shows the probe view panel's popup for any mouse event that is a popup trigger.
 */
package com.braderen.mlpa.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Popup Listener used for MLPAProbeViewPanel; shows the panel's popup
    whenever a mouse event is a popup trigger.
*/
class ProbeViewPopupListener extends MouseAdapter 
{

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPAProbeViewPanel panel;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    ProbeViewPopupListener(MLPAProbeViewPanel mlpaprobeviewpanel) {
        panel = mlpaprobeviewpanel;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void mouseClicked(MouseEvent mouseevent) {
        // The trigger is checked on press, release and click because platforms differ in which
        // event reports it. Some report it on press and others on release.
        if (mouseevent.isPopupTrigger()) {
            panel.showPopup(mouseevent);
        }
    }

    public void mouseReleased(MouseEvent mouseevent) {
        if (mouseevent.isPopupTrigger()) {
            panel.showPopup(mouseevent);
        }
    }
    
    public void mousePressed(MouseEvent mouseevent) {
      if (mouseevent.isPopupTrigger()) {
	panel.showPopup(mouseevent);
    }
}

}
