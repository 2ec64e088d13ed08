package com.braderen.mlpa.tags.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MLPAAddFlexTagDlg$TAGResetAction extends AbstractAction
{
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$TAGResetAction(final MLPAAddFlexTagDlg dlg) {
        // Labelled "Clear"; clears the owner's tag table.
        super("Clear");
        this.owner = dlg;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.resetTagTable();
    }
}
