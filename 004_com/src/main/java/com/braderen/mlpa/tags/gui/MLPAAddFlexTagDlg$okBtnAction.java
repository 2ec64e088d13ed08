package com.braderen.mlpa.tags.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MLPAAddFlexTagDlg$okBtnAction extends AbstractAction
{
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$okBtnAction(final MLPAAddFlexTagDlg dlg) {
        // Despite its name this action is labelled "Clear" and also clears the tag table.
        super("Clear");
        this.owner = dlg;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.resetTagTable();
    }
}
