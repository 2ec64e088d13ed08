/*
 * Hands each finished selection change to the primer dialog's selectionChanged, together with the
 * ListSelectionModel that raised it.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateMethylTaqManPrimerDlgSelectionListener
    implements ListSelectionListener
{

    final AlternateMethylTaqManPrimerDlg dialog;

    public AlternateMethylTaqManPrimerDlgSelectionListener(AlternateMethylTaqManPrimerDlg alternatemethyltaqmanprimerdlg)
    {
        dialog = alternatemethyltaqmanprimerdlg;
    }

    @Override
    public void valueChanged(ListSelectionEvent event)
    {
        // Intermediate events from a drag in progress are ignored, so selectionChanged sees only
        // the settled selection.
        if(event.getValueIsAdjusting())
            return;
        // The cast requires the event source to be a ListSelectionModel; any other source throws
        // ClassCastException.
        ListSelectionModel itsSelectionModel = (ListSelectionModel)event.getSource();
        dialog.selectionChanged(itsSelectionModel);
    }
}
