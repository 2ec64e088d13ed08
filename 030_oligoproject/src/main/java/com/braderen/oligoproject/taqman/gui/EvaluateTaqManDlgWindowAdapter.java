/*
 * Sets the first keyboard focus when an EvaluateTaqManDlg opens, choosing the field from the
 * dialog's evaluation parameters. Closing the window is not overridden, so WindowAdapter's empty
 * default applies.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter for the EvaluateTaqManDlg; focuses the first input field on opening.
 */
class EvaluateTaqManDlgWindowAdapter extends WindowAdapter
{    
    private final EvaluateTaqManDlg EVALUATE_TAQ_MAN_DLG;
    
    EvaluateTaqManDlgWindowAdapter(final EvaluateTaqManDlg EVALUATE_TAQMAN_DLG)
    {
        EVALUATE_TAQ_MAN_DLG = EVALUATE_TAQMAN_DLG;
    }
    
    @Override
    public void windowOpened(final WindowEvent WINDOW_EVENT)
    {
        // If isEvalPPair is true, the sense primer field gets focus; otherwise the TaqMan field
        // does.
        if(EVALUATE_TAQ_MAN_DLG.itsEvalTaqManSearchParameters.isEvalPPair())
        {
            EVALUATE_TAQ_MAN_DLG.itsSenseTxtFld.requestFocus();
        }
        else
        {
            EVALUATE_TAQ_MAN_DLG.itsTaqManTxtFld.requestFocus();
        }
    }
}
