package com.braderen.mlpa.tags.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Handles a tag picked in a row's combo box, using setRepeativeErrorDlg's result to keep or undo
 * the choice.
 */
class MLPAAddFlexTagDlg$TAGComboBoxAction extends AbstractAction
{
    final MLPAAddFlexTagDlg owner;
    
    MLPAAddFlexTagDlg$TAGComboBoxAction(final MLPAAddFlexTagDlg dlg) {
        super();
        this.owner = dlg;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        final MLPAAddFlexTagDlg$WideComboBox wideComboBox = (MLPAAddFlexTagDlg$WideComboBox)actionEvent.getSource();
        String selectedItem = (String)wideComboBox.getSelectedItem();
        final int selectedRow = this.owner.itsTagTable.getSelectedRow();
        final int repeativeErrorDlg = this.owner.setRepeativeErrorDlg(wideComboBox.getSelectedIndex());
        switch (repeativeErrorDlg) {
            // -1 rejects the choice: the row's previous index is restored and its item used
            // instead.
            case -1: {
                selectedItem = (String)wideComboBox.getItemAt((Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString()));
                ((JComboBox)actionEvent.getSource()).setSelectedIndex((Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString()));
                break;
            }
            // 1 accepts the choice and records the new index for this row; other values leave the
            // stored index as it was.
            case 1: {
                this.owner.itsComboBoxIndex.put(new StringBuilder(String.valueOf(selectedRow)).toString(), new Integer(wideComboBox.getSelectedIndex()));
                break;
            }
        }
        final String setSecStructStatusImage = this.owner.setSecStructStatusImage(selectedRow, true);
        this.owner.manualTagTableRowAdd(selectedRow, selectedItem, setSecStructStatusImage);
        // The secondary structure dialog opens only for an accepted choice.
        if (this.owner.itsShowSecStructChkbox.isSelected() && repeativeErrorDlg == 1) {
            this.owner.launchSecStructDlg();
        }
    }
}
