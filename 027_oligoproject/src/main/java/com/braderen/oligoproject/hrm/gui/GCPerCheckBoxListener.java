package com.braderen.oligoproject.hrm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class acts as the
 * ItemListener for the
 * GC percentage check box.
 */
class GCPerCheckBoxListener implements ItemListener
{
    final AdvanceHRMPrimerSearchDlg owner;

    /**
     * This is the only constructor in this
     * class.
     * This is an adapter class serving the
     * AdvanceHRMPrimerSearchDlg class.
     *
     * @param owner AdvanceHRMPrimerSearchDlg This is the class for which this adapter class is.
     */
    GCPerCheckBoxListener(AdvanceHRMPrimerSearchDlg owner)
    {
        this.owner = owner;
    }//End of constructor.

    /**
     * This method enables the fields to which
     * the cb is associated with.
     *
     * @param ie ItemEvent
     */
    @Override
    public void itemStateChanged(ItemEvent ie)
    {
        // Reads the check box state rather than the event, so the fields always follow the box's
        // current state.
        owner.enableGCPerFields(owner.itsGCPerChkBox.isSelected());
    } //End of itemStateChanged(.) method.
}//End of GCPerCheckBoxListener
