package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.MenuBundle;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * An implementation of a list selection listener for the table in this class.
 * On row selection we need enable and disable buttons.
 *
 * @see javax.swing.event.ListSelectionListener
 */
public class AlternateHRMPrimerTableSelectionListener implements ListSelectionListener
{
    final AlternateHRMPrimerDlg owner;

    public AlternateHRMPrimerTableSelectionListener(AlternateHRMPrimerDlg owner)
    {
        this.owner = owner;
    }//End of AlternateHRMPrimerTableSelectionListener constructor.

    /**
     * On row selection, enables the secondary structure and OK buttons
     * depending on the selected row's content.
     *
     * @param listSelectionEvent ListSelectionEvent The event which triggers method call.
     */
    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        // With no row selected, both the secondary structure and OK buttons are turned off.
        if (owner.itsTable.getSelectedRow() > -1)
        {
            // Column 1 must hold a String; an empty cell marks a row that cannot be confirmed.
            String temStr = (String) owner.itsTable.getValueAt(owner.itsTable.getSelectedRow(), 1);
            // Product rows and empty rows have no secondary structure to show.
            if (temStr.indexOf(MenuBundle.getValue("PRODUCT_HRM")) != -1 || temStr.length() == 0)
                owner.setSecStructBtnEnabled(false);
            else
                owner.setSecStructBtnEnabled(true);
            if (temStr.length() == 0)
                owner.itsOkBtn.setEnabled(false);
            else
                owner.itsOkBtn.setEnabled(true);

        }
        else {
            owner.setSecStructBtnEnabled(false);
            owner.itsOkBtn.setEnabled(false);
        }

        // Buttons are updated on every event, including while the selection is still adjusting.
        if (listSelectionEvent.getValueIsAdjusting())
            return;

        ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
    }
}//End of AlternateHRMPrimerTableSelectionListener class.
