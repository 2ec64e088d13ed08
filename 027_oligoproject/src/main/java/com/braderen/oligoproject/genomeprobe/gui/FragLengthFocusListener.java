/*
 * When focus is lost, the dialog's MER panel fields are reinitialized from the dialog's current
 * maximum fragment length value.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FragLengthFocusListener extends FocusAdapter {
    final GenomeProbeSearchDlg dlg;

    FragLengthFocusListener(GenomeProbeSearchDlg dialog) {
        dlg = dialog;
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        try {
            // An exception from reading the value or from the panel is printed and swallowed, so
            // no error is shown to the user.
            dlg.itsMERPanel.initFieldsOnFragLength(dlg.itsMaxFragLen.getValue());
        } catch (TKOutOfRangeException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
