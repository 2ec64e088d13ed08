/*
 * Receives focus-lost events for the search dialog it is built with; the handler body is empty, so
 * no action is taken.
 */
package com.braderen.mlpa.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SearchDlgFocusListener
    extends FocusAdapter
{
    final MLPASearchDlg dialog;

    SearchDlgFocusListener( MLPASearchDlg searchdlg )
    {
        dialog = searchdlg;
    }

    public void focusLost( FocusEvent focusevent )
    {
    }
}
