package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Key listener that refreshes the bases and exon text fields.
*/
public class BasesKeyListener extends KeyAdapter
{
    final MLPAMutationAddDlg dialog;

    public BasesKeyListener(MLPAMutationAddDlg mlpamutationadddlg_1)
    {
        dialog = mlpamutationadddlg_1;
    }

    /**
     * The bases field is refreshed before the exon field, so the exon value is computed from the
     * updated bases.
     */
    public void keyReleased(KeyEvent keyevent)
    {
        dialog.setBasesTxtFldVlaue();
        dialog.setExonTxtFldValue();
    }
}
