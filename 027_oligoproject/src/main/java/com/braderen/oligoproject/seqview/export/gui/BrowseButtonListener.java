/*
 * Forwards each action event from the browse button it is attached to straight to the output
 * options panel's file selection; the event itself is ignored.
 */
package com.braderen.oligoproject.seqview.export.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {
  final SeqViewOutputOptPanel outputPanel;
  
  BrowseButtonListener(SeqViewOutputOptPanel pSeqViewOutputOptPanel) 
  {
    this.outputPanel = pSeqViewOutputOptPanel;  
  }
  
  @Override
  public void actionPerformed(ActionEvent e) 
  {
    outputPanel.selectFile();
  }
}
