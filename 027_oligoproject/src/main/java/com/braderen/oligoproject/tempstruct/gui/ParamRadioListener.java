/*
 * Switches the search dialog between its two TemplateStructParameter objects when a radio button
 * is selected. The values on screen are saved, itsTemplateStructParam is replaced from
 * itsParamObjList, and the fields are refilled.
 */
package com.braderen.oligoproject.tempstruct.gui;

import com.braderen.common.tempstruct.data.TemplateStructParameter;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class ParamRadioListener
    implements ItemListener
{
    final TemplateStructSearchDlg dialog;

    public ParamRadioListener(TemplateStructSearchDlg dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        ItemSelectable selectable = event.getItemSelectable();
        // The NASBA primers button picks list entry 1, and any other button picks entry 0.
        // Deselection events are ignored. saveValues runs while the old object is still current,
        // and fillValues runs after the new one is set.
        if(selectable == dialog.itsNASBAPrimersRBtn)
        {
            if(((JRadioButton)selectable).isSelected())
            {
                dialog.saveValues();
                dialog.itsTemplateStructParam = (TemplateStructParameter)dialog.itsParamObjList.get(1);
                dialog.fillValues();
            }
        } else
        if(((JRadioButton)selectable).isSelected())
        {
            dialog.saveValues();
            dialog.itsTemplateStructParam = (TemplateStructParameter)dialog.itsParamObjList.get(0);
            dialog.fillValues();
        }
    }
}
