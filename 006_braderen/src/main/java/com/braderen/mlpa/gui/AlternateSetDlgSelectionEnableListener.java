/*
 * Keeps the enabled state of the MLPAAlternateSetDlg button in step with a list selection by
 * calling setSecStructBtnEnabled once each selection change settles.
 */
package com.braderen.mlpa.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateSetDlgSelectionEnableListener
    implements ListSelectionListener
{
    final MLPAAlternateSetDlg dialog;

    public AlternateSetDlgSelectionEnableListener( MLPAAlternateSetDlg alternatesetdlg )
    {
        dialog = alternatesetdlg;
    }

    public void valueChanged( ListSelectionEvent listselectionevent )
    {
        // Events fired while the user is still dragging are skipped, so the button is refreshed
        // once, for the final selection.
        if ( listselectionevent.getValueIsAdjusting() )
        {
            return;
        }
        // The event source must be a ListSelectionModel, or this cast throws.
        ListSelectionModel listselectionmodel = ( ListSelectionModel ) listselectionevent.getSource();
        dialog.setSecStructBtnEnabled();
    }
}
