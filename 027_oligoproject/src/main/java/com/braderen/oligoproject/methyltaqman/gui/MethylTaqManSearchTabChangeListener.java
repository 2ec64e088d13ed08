package com.braderen.oligoproject.methyltaqman.gui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * A change listener class on <code>ChangeEvents</code> with methods : <code>stateChanged</code>
 * which sets the tab chooser to the selected tab 
 */

class MethylTaqManSearchTabChangeListener
    implements ChangeListener
{

    MethylTaqManSearchTabChangeListener(MethylTaqManSearchDlg methyltaqmansearchdlg)
    {
        super();
        dialog = methyltaqmansearchdlg;
    }

    /**
     * Stores the selected tab index, which is -1 when the tabbed pane has no selection.
     */
    public void stateChanged(ChangeEvent changeevent)
    {
        dialog.itsTabNum = ((JTabbedPane)changeevent.getSource()).getSelectedIndex();
    }

    final MethylTaqManSearchDlg dialog;
}
