/*
 * Shows the view panel's popup for mouse events that are the platform's popup trigger. Press,
 * release and click are all checked because platforms differ in which of these carries the
 * trigger.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewPanelPopupMouseAdapter
  extends MouseAdapter
{

  final ViewPanel viewPanel;

  ViewPanelPopupMouseAdapter(ViewPanel viewPanel)
  {
    this.viewPanel = viewPanel;
  }

  public void mouseClicked(MouseEvent mouseevent)
  {
    if(mouseevent.isPopupTrigger())
      viewPanel.showPopup(mouseevent);
  }

  public void mouseReleased(MouseEvent mouseevent)
  {
    if(mouseevent.isPopupTrigger())
      viewPanel.showPopup(mouseevent);
  }

  public void mousePressed(MouseEvent mouseevent)
  {
    if(mouseevent.isPopupTrigger())
      viewPanel.showPopup(mouseevent);
  }

}
