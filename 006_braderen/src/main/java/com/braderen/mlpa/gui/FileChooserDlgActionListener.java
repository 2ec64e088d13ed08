/*
 * Maps the file chooser's action commands for an MLPAFileChooserDlg: approving runs
 * validateDialog, and cancelling hides the dialog.
 */
package com.braderen.mlpa.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserDlgActionListener
    implements ActionListener
{
    final MLPAFileChooserDlg dialog;

    FileChooserDlgActionListener( MLPAFileChooserDlg fliccls )
    {
        dialog = fliccls;
    }

    public void actionPerformed( ActionEvent actionevent )
    {
        // These strings are the ones JFileChooser uses for its approve and cancel commands, and
        // they are compared ignoring case; any other command is ignored.
        if ( actionevent.getActionCommand().equalsIgnoreCase( "ApproveSelection" ) )
        {
            dialog.validateDialog();
        }
        else if ( actionevent.getActionCommand().equalsIgnoreCase( "CancelSelection" ) )
        {
            dialog.setVisible( false );
        }
    }
}
