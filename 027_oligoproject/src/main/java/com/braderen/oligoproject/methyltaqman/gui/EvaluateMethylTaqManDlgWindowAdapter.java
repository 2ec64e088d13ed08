/*
 * When the evaluate dialog first opens, it places keyboard focus on itsSenseTxtFld if isEvalPPair
 * reports true, and otherwise on itsMethylTaqManTxtFld. No other window event is handled.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvaluateMethylTaqManDlgWindowAdapter extends WindowAdapter
{

    final EvaluateMethylTaqManDlg dialog;

    EvaluateMethylTaqManDlgWindowAdapter(EvaluateMethylTaqManDlg evaluatemethyltaqmandlg)
    {
        dialog = evaluatemethyltaqmandlg;
    }

    @Override
    public void windowOpened(WindowEvent we)
    {
        if(dialog.itsMethylTaqManSearchParameters.isEvalPPair())
        {
            dialog.itsSenseTxtFld.requestFocus();
        } else
        {
            dialog.itsMethylTaqManTxtFld.requestFocus();
        }
    }
}
