package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that drops a doubled comma from the position text field and refreshes the bases text field.
 */
public class SnpBasesKeyListener extends KeyAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASnpAddDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SnpBasesKeyListener object.
     */
    public SnpBasesKeyListener(MLPASnpAddDlg mlpasnpadddlg) {
        dialog = mlpasnpadddlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void keyPressed(KeyEvent keyevent) {
        String s;
        int    i;

        // Same as the generic comma listener but always edits the position field, whatever the
        // source component.
        if (keyevent.getKeyCode() == 44) {
            s = dialog.itsPositionTxtFld.getText();
            i = s.length();

            if ((i > 0) && (s.charAt(i - 1) == ',')) {
                dialog.itsPositionTxtFld.setText(s.substring(0, s.lastIndexOf(',')));
            }
        }
    }

    /**
     * Refreshed on release so the recomputed bases see the final text.
     */
    public void keyReleased(KeyEvent keyevent) {
        dialog.setBasesTxtFldVlaue(keyevent);
    }

}
