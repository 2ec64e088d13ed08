package com.braderen.mlpa.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener for MLPASearchDlg; it does nothing when focus is lost.
 */
class SearchDlgFocusListener extends FocusAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASearchDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SearchDlgFocusListener object.
     */
    SearchDlgFocusListener(MLPASearchDlg mlpasearchdlg) {
        dialog = mlpasearchdlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void focusLost(FocusEvent focusevent) {
    }

}
