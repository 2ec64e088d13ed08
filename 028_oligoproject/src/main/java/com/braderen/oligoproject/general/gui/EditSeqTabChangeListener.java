/*
 * When the second tab of the sequence editing dialog is selected, this copies the sequence name
 * and accession number into the annotation tab's fields so that both tabs show the same values.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EditSeqTabChangeListener implements ChangeListener
{
    final EditSequenceAndManualSearchDlg dialog;

 EditSeqTabChangeListener(EditSequenceAndManualSearchDlg editsequenceandmanualsearchdlg)
    {
        dialog = editsequenceandmanualsearchdlg;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        JTabbedPane jtabbedpane = (JTabbedPane)changeevent.getSource();
        if(jtabbedpane.getSelectedIndex() == 1)
        {
            dialog.itsAnnotationSeqNameTxt.setText(dialog.itsSeqNameTxt.getText());
            // Setting the caret to 0 keeps the start of long text in view.
            dialog.itsAnnotationSeqNameTxt.setCaretPosition(0);
            dialog.itsAnnotationAccessionNoTxt.setText(dialog.itsAccessionNoTxt.getText());
            dialog.itsAnnotationAccessionNoTxt.setCaretPosition(0);
        }
    }
}
