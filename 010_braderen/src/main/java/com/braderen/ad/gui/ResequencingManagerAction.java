/*
 * Action that calls showManager on the frame's resequencing manager, using the frame reference
 * given at construction.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

@SuppressWarnings("serial")

class ResequencingManagerAction extends AbstractAction
{
  final ADTopFrame frame;
  ResequencingManagerAction(ADTopFrame frame, String text, Icon icon)
  {
    super(text, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    frame.itsResequencingManager.showManager();
  }

}
