package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.data.FlexTagParameters;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens a new advanced parameter dialog over the owner's flex tag parameters each time
 * it fires.
 */
class MLPAAddFlexTagDlg$ParameterDlgAction extends AbstractAction
{
    TopFrame itsParentFrame;
    String itsHelpFile;
    String itsInternalHelpIndex;
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$ParameterDlgAction(final MLPAAddFlexTagDlg dlg, final FlexTagParameters itsFlexTagParam, final TopFrame itsParentFrame, final String itsHelpFile, final String itsInternalHelpIndex) {
        super();
        this.owner = dlg;
        // Sets the owner's parameters at construction, so the action and dialog share that object.
        dlg.itsFlexTagParam = itsFlexTagParam;
        this.itsParentFrame = itsParentFrame;
        this.itsHelpFile = itsHelpFile;
        this.itsInternalHelpIndex = itsInternalHelpIndex;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.itsParameterDlg = new MLPAAddFlexTagDlg$AdvancedFlexTagDlg(this.owner, this.owner.itsFlexTagParam, this.itsParentFrame, this.itsHelpFile, this.itsInternalHelpIndex);
        this.owner.itsParameterDlg.showAdvanceParamDlg();
    }
}
