package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that prints the MethyLight results, using the localized PRINT_TITLE menu string as
 * the title, as the TaqMan print does.
 */
class BDTopFrame$6
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$6(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMethyLightManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
    }
}
