/*
 * Gives the expander panel keyboard focus as soon as the mouse pointer enters it, without needing
 * a click.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MSeqExpanderMouseEnterListener extends MouseAdapter {
  final MSeqExpanderPanel panel;

  MSeqExpanderMouseEnterListener(MSeqExpanderPanel mseqexpanderpanel) {
    
    this.panel = mseqexpanderpanel;

  }

  public void mouseEntered(MouseEvent mouseevent) {
    this.panel.requestFocus();
  }

}
