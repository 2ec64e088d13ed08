package com.braderen.oligoproject.hrm.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * An implementation of a list selection listener for the table in this class.
 * On row selection we need to display the information stored in this table.
 *
 * @see javax.swing.event.ListSelectionListener
 */
public class AlternateHRMPrimerSelectionForwarder implements ListSelectionListener
{
    final AlternateHRMPrimerDlg owner;

    public AlternateHRMPrimerSelectionForwarder(AlternateHRMPrimerDlg owner)
    {
        this.owner = owner;
    }//End of AlternateHRMPrimerSelectionForwarder constructor.

    /**
     * Once the selection has settled, passes the selection model
     * on to the owning dialog.
     *
     * @param listSelectionEvent ListSelectionEvent The event which triggers method call.
     */
    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        // Only the settled selection reaches the dialog, so it sees one call per change.
        if (listSelectionEvent.getValueIsAdjusting())
            return;

        ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
        owner.selectionChanged(lsm);
    }
}//End of AlternateHRMPrimerSelectionForwarder class.
