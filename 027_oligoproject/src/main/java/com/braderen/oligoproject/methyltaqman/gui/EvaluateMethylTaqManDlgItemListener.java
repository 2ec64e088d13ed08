/*
 * On an item change, resynchronises the evaluate dialog's length fields with the parameter objects
 * held by itsMethylTaqManSearchParameters. First it writes the typed minimum and maximum lengths
 * into the current parameters. Then it swaps in fresh parameter and primer-parameter objects,
 * resets each field's allowed range, and loads their values. The order matters: a step that throws
 * stops the rest, and the exception is only printed.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EvaluateMethylTaqManDlgItemListener
    implements ItemListener
{

    final EvaluateMethylTaqManDlg dialog;

    private EvaluateMethylTaqManDlgItemListener(EvaluateMethylTaqManDlg evaluatemethyltaqmandlg)
    {
        dialog = evaluatemethyltaqmandlg;
    }

    @Override
    public void itemStateChanged(ItemEvent ie)
    {
        try
        {
            // These writes go to the parameters object that is replaced two lines below, so they
            // are stored before the swap.
            dialog.itsMethylTaqManParameters.setMinLength(dialog.itsMethylTaqManMinLenTxtFld.getValue());
            dialog.itsMethylTaqManParameters.setMaxLength(dialog.itsMethylTaqManMaxLenTxtFld.getValue());
            // From here on, the dialog refers to the objects returned by
            // itsMethylTaqManSearchParameters, not necessarily the one just written to.
            dialog.itsMethylTaqManParameters = dialog.itsMethylTaqManSearchParameters.getMethylTaqManParameters();
            dialog.itsMethylTaqManPrimerParameters = dialog.itsMethylTaqManSearchParameters.getMethylTaqManPrimerParameters();
            // Each field's bounds are updated before its value, so the new value is set under the
            // new object's range.
            dialog.itsMethylTaqManMinLenTxtFld.setMinimumValue(dialog.itsMethylTaqManParameters.getMinLengthLR());
            dialog.itsMethylTaqManMinLenTxtFld.setMaximumValue(dialog.itsMethylTaqManParameters.getMinLengthUR());
            dialog.itsMethylTaqManMaxLenTxtFld.setMinimumValue(dialog.itsMethylTaqManParameters.getMaxLengthLR());
            dialog.itsMethylTaqManMaxLenTxtFld.setMaximumValue(dialog.itsMethylTaqManParameters.getMaxLengthUR());
            dialog.itsMethylTaqManMinLenTxtFld.setValue(dialog.itsMethylTaqManParameters.getMinLength());
            dialog.itsMethylTaqManMaxLenTxtFld.setValue(dialog.itsMethylTaqManParameters.getMaxLength());
        }
        catch(TKOutOfRangeException tkoorexception)
        {
            // Errors are printed only; the fields keep whatever state the last completed step
            // left.
            tkoorexception.printStackTrace();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
