/*
 * Action that starts a design run, choosing the resequencing, tiling probe or probe manager from
 * the app mode, the selected tab and the first selected sequence's type.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

@SuppressWarnings("serial")

class ProbeDesignAction extends AbstractAction
{
  final ADTopFrame frame;
  ProbeDesignAction(ADTopFrame frame, String text, Icon icon)
  {
    super(text, icon);
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Read before the mode checks, so a sequence must be selected even in mode 10.
    SeqInfo info = (SeqInfo) frame.getSelectedSeqInfo().get(0);
    
    // app mode 10 uses the resequencing manager, mode 9 the tiling probe manager
    if(frame.itsApp.getAppMode() == 10)
    {
      frame.itsResequencingManager.startDesign();
    }
    else if((frame.itsApp.getAppMode() == 9) && 
            (frame.itsSeqInfoTabPane.getSelectedIndex() == GuiConstants.TILING_SEQ_TAB_INDEX))
    {
      frame.itsTilingProbeManager.startDesign();
    }
    else if((frame.itsApp.getAppMode() == 9) && 
            (info.getSeqType() ==
             info.getTilingSeqType()))
    {
      // Mode 9 with another tab showing, but the first selected sequence is of tiling type.
      frame.itsTilingProbeManager.startDesign();
    }
    else
    {
      frame.itsProbeManager.startDesign();
    }
  }

}
