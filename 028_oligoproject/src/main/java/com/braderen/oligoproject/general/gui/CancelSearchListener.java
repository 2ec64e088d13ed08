/*
 * Forwards each click of the cancel button to the progress dialog's cancelSearchProgress method,
 * which holds all of the stopping logic.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelSearchListener implements ActionListener
{
    final SearchProgressDialog dialog;

 CancelSearchListener(SearchProgressDialog searchprogressdialog)
    {
        dialog = searchprogressdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.cancelSearchProgress();
    }
}
