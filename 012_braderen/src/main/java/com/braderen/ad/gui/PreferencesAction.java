package com.braderen.ad.gui;

import com.braderen.bd.gui.PreferencesDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesAction
    extends AbstractAction
{
    private final PPTopFrame frame;

    PreferencesAction(PPTopFrame frame, String text)
    {
        super(text);

        this.frame = frame;
    }

    /**
     * Builds a new dialog on every call, and DISPOSE_ON_CLOSE frees it when it is closed.
     */
    public void actionPerformed(ActionEvent event)
    {

        PreferencesDlg pc = new PreferencesDlg(frame);
        pc.setDefaultCloseOperation(PreferencesDlg.DISPOSE_ON_CLOSE);
        pc.showDlg();
    }
}
