package com.braderen.mlpa.tags.gui;

import com.braderen.oligoproject.general.gui.GuiConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;

/**
 * Radio button handler: the best tag button starts automatic addition; any other button makes only
 * the tag column editable.
 */
class MLPAAddFlexTagDlg$RadioBtnAction extends AbstractAction
{
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$RadioBtnAction(final MLPAAddFlexTagDlg dlg) {
        super();
        this.owner = dlg;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        // Repetition above the tag limit is reset on every mode change.
        this.owner.isRepetitionAllowedAboveTagLimit = false;
        if (((JRadioButton)actionEvent.getSource()).equals(this.owner.itsBestTagBtn)) {
            this.owner.launchBestTagAddition(true);
        }
        else {
            this.owner.isBestRBSelected = true;
            ((PDefaultTableModel)this.owner.itsTagTable.getModel()).setEditingColumns(new int[] { GuiConstants.TAG_COLUMN });
            this.owner.itsTagTable.repaint();
            this.owner.itsShowSecStructChkbox.setEnabled(true);
        }
    }
}
