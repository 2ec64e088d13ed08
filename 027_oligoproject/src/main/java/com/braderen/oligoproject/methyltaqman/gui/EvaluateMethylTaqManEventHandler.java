/*
 * Reacts to action and item events from the evaluation dialog's combo boxes by reading and
 * changing that dialog's fields directly. Both listener methods raise the dialog's shared
 * itsCounter and then pass the event to handleEvent, which acts on the event's source. The
 * input-type box swaps the one component in the input parameter panel. The oligo-type box clears
 * caps display, loads values for the chosen type, sets which groups and add buttons are enabled,
 * and rebuilds the search parameter panel.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 
 * MethylTaqMan Evaluation Dialog event handler. It handles the event on the <code>ItemChanged</code> 
 * event of <code>javax.swing.JComboBox</code> on the basis of the <code>Object</code> source
 * 
 */
class EvaluateMethylTaqManEventHandler
    implements ActionListener, ItemListener
{

    EvaluateMethylTaqManEventHandler(EvaluateMethylTaqManDlg evaluatemethyltaqmandlg)
    {
        super();
        dialog = evaluatemethyltaqmandlg;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // A Swing combo box selection change can deliver item events as well as an action event,
        // so the counter and handleEvent may run more than once for one change.
        dialog.itsCounter++;
        handleEvent(actionevent);
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        dialog.itsCounter++;
        handleEvent(itemevent);
    }

    private void handleEvent(AWTEvent awtevent)
    {
        // Index 0 asks updateInputParams for a component with true, and any other index asks with
        // false; the old child at position 0 is removed first so the panel keeps one child, and
        // updateUI repaints it.
        if(awtevent.getSource().equals(dialog.itsInputTypeCmbBox))
            if(dialog.itsInputTypeCmbBox.getSelectedIndex() == 0)
            {
                if(dialog.itsInputParamPanel.getComponentCount() > 0)
                    dialog.itsInputParamPanel.remove(0);
                dialog.itsInputParamPanel.add(dialog.updateInputParams(true));
                dialog.itsInputParamPanel.updateUI();
            } else
            {
                dialog.itsInputParamPanel.remove(0);
                dialog.itsInputParamPanel.add(dialog.updateInputParams(false));
                dialog.itsInputParamPanel.updateUI();
            }
        if(awtevent.getSource().equals(dialog.itsOligoTypeCmbBox))
        {
            dialog.itsMethylTaqManTxtFld.setShowCaps(false);
            dialog.itsSenseTxtFld.setShowCaps(false);
            dialog.itsAntiSenseTxtFld.setShowCaps(false);
            dialog.setValues(dialog.itsOligoTypeCmbBox.getSelectedIndex());
            // Case 0 enables primer parameters, probe input and the probe add button; case 1 is
            // the reverse, with the sense and antisense add buttons; case 2 enables both inputs
            // and all three add buttons but disables both parameter groups; any other index only
            // gets the values set above.
            switch(dialog.itsOligoTypeCmbBox.getSelectedIndex())
            {
            default:
                break;

            case 0:
                dialog.enablePrimerParams(true);
                dialog.enableMethylTaqManParams(false);
                dialog.enablePrimerInput(false);
                dialog.enableMethylTaqManInput(true);
                dialog.itsSPrimerAddButton.setEnabled(false);
                dialog.itsASPrimerAddButton.setEnabled(false);
                dialog.itsProbeAddButton.setEnabled(true);
                break;

            case 1:
                dialog.enablePrimerParams(false);
                dialog.enableMethylTaqManParams(true);
                dialog.enablePrimerInput(true);
                dialog.enableMethylTaqManInput(false);
                dialog.itsSPrimerAddButton.setEnabled(true);
                dialog.itsASPrimerAddButton.setEnabled(true);
                dialog.itsProbeAddButton.setEnabled(false);
                break;

            case 2:
                dialog.enableMethylTaqManParams(false);
                dialog.enablePrimerParams(false);
                dialog.enablePrimerInput(true);
                dialog.enableMethylTaqManInput(true);
                dialog.itsSPrimerAddButton.setEnabled(true);
                dialog.itsASPrimerAddButton.setEnabled(true);
                dialog.itsProbeAddButton.setEnabled(true);
                break;
            }
            if(dialog.itsCounter > 0)
            {
                if(dialog.itsSearchParamPanel.getComponentCount() > 0)
                    dialog.itsSearchParamPanel.remove(0);
                dialog.itsSearchParamPanel.add(dialog.updateSearchPanel());
                dialog.itsSearchParamPanel.updateUI();
                dialog.removeMnemonics();
            }
        }
    }

    final EvaluateMethylTaqManDlg dialog;
}
