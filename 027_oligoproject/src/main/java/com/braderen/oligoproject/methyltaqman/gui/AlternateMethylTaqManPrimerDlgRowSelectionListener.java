/*
 * Hands each finished row-selection change to the primer dialog's selectPrimerRows, passing the
 * ListSelectionModel that fired the event.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlternateMethylTaqManPrimerDlgRowSelectionListener
    implements ListSelectionListener
{

    final AlternateMethylTaqManPrimerDlg dialog;

    public AlternateMethylTaqManPrimerDlgRowSelectionListener(AlternateMethylTaqManPrimerDlg alternatemethyltaqmanprimerdlg)
    {
        dialog = alternatemethyltaqmanprimerdlg;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Events sent while the selection is still adjusting are dropped, so selectPrimerRows runs
        // once per completed change.
        if(e.getValueIsAdjusting())
            return;
        // The cast requires this listener to be registered on a ListSelectionModel; any other
        // source throws ClassCastException.
        ListSelectionModel model = (ListSelectionModel)e.getSource();
        dialog.selectPrimerRows(model);
    }
}
