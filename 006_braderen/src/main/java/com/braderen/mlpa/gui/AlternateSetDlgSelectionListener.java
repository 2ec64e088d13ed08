/*
 * Passes each settled list selection of an MLPAAlternateSetDlg to the dialog's selectionChanged,
 * then refreshes the button state through setSecStructBtnEnabled.
 */
package com.braderen.mlpa.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateSetDlgSelectionListener
    implements ListSelectionListener
{
    final MLPAAlternateSetDlg dialog;

    public AlternateSetDlgSelectionListener( MLPAAlternateSetDlg alternatesetdlg )
    {
        dialog = alternatesetdlg;
    }

    public void valueChanged( ListSelectionEvent listselectionevent )
    {
        // Events fired while the selection is still being adjusted are skipped, so the dialog
        // handles one change per gesture.
        if ( listselectionevent.getValueIsAdjusting() )
        {
            return;
        }
        ListSelectionModel listselectionmodel = ( ListSelectionModel ) listselectionevent.getSource();
        dialog.selectionChanged( listselectionmodel );
        // Runs after selectionChanged has handled the new selection.
        dialog.setSecStructBtnEnabled();
    }
}
