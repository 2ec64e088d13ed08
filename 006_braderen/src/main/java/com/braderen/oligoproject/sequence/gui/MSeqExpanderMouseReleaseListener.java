/*
 * When the mouse is released over the expander panel, it cancels any edit in progress in the
 * search status table and the sequence table. It then gives focus to whichever table is on screen.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MSeqExpanderMouseReleaseListener extends MouseAdapter {
  final MSeqExpanderPanel panel;

  MSeqExpanderMouseReleaseListener(MSeqExpanderPanel mseqexpanderpanel) {
    
    this.panel = mseqexpanderpanel;

  }

  public void mouseReleased(MouseEvent mouseevent) {
    // Cancelling discards cell values that were typed but not committed. The null check skips a
    // table that is not being edited.
    if (this.panel.itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
      this.panel.itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
    }
    if (this.panel.itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
      this.panel.itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
    }
    // The sequence table gets focus if its panel is showing; otherwise the search status table
    // does.
    if (this.panel.itsTopFrame.getSequencePanel().isShowing()) {
      this.panel.itsTopFrame.getSequencePanel().getTable().requestFocus();
    } else {
      this.panel.itsTopFrame.getSearchStatusTable().requestFocus();
    }
  }

}
