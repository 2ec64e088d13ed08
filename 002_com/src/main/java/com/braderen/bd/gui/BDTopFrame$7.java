package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that prints the FRET results, using the localized PRINT_TITLE menu string as the
 * title, like the other print actions.
 */
class BDTopFrame$7
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$7(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsFRETManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
    }
}
