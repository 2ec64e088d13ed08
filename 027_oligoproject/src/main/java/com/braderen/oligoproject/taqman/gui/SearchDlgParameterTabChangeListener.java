package com.braderen.oligoproject.taqman.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//On selection of tabs change of the tabbed pane panel TaqManSearchDlg.ParameterTabChanged(ChangeEvent)
//is called which decides the action to be taken on selection of tab.

class SearchDlgParameterTabChangeListener implements ChangeListener {
    /**
     * Forwards tab changes to the dialog's ParameterTabChanged.
     */
    final TaqManSearchDlg dialog;

    SearchDlgParameterTabChangeListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        dialog.ParameterTabChanged(changeevent);
    }
}
