/*
 * Action that calls showManager on the frame's probe manager each time it fires.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

@SuppressWarnings("serial")

class ProbeManagerAction extends AbstractAction
{
  final ADTopFrame frame;
  ProbeManagerAction(ADTopFrame frame, String text, Icon icon)
  {
    super(text, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    frame.itsProbeManager.showManager();
  }

}
