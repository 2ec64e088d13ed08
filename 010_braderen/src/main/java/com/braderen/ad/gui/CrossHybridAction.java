/*
 * Swing action that opens the cross-hybrid view through the frame's blast manager, which it casts
 * to BlastActions each time it fires.
 */
package com.braderen.ad.gui;

import com.braderen.ad.probe.BlastActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

@SuppressWarnings("serial")

class CrossHybridAction extends AbstractAction
{
  final ADTopFrame frame;
  CrossHybridAction(ADTopFrame frame, String text, Icon icon)
  {
    super(text, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    ((BlastActions)frame.itsBlastManager).openCrossHybridView();
  }

}
