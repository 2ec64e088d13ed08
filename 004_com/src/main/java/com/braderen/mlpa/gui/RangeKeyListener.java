package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Key listener that refreshes the range bases and exon text fields.*/
public class RangeKeyListener extends KeyAdapter
{
    final MLPAMutationAddDlg dialog;

    public RangeKeyListener(MLPAMutationAddDlg mlpamutationadddlg)
    {
        dialog = mlpamutationadddlg;
    }

    /**
     * Runs after the key is released, so the text field already holds the typed character when the
     * derived fields are recomputed.
     */
    public void keyReleased(KeyEvent keyevent)
    {
        dialog.setRangeBasesTxtFldVlaue(keyevent);
        dialog.setRangeExonTxtFldValue();
    }
}
