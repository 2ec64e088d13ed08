package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that prints the TaqMan results, using the localized PRINT_TITLE menu string as the
 * title.
 */
class BDTopFrame$5
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$5(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsTaqManManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
    }
}
