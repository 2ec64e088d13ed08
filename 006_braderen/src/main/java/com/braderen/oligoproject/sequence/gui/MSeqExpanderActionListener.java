/*
 * Forwards each action event, unchanged, to the panel's performClickAction, so all click handling
 * stays in MSeqExpanderPanel.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MSeqExpanderActionListener implements ActionListener {
  final MSeqExpanderPanel panel;

  MSeqExpanderActionListener(MSeqExpanderPanel mseqexpanderpanel) {
    
    this.panel = mseqexpanderpanel;

    
  }

  public void actionPerformed(ActionEvent actionevent) {
    this.panel.performClickAction(actionevent);
  }

}
