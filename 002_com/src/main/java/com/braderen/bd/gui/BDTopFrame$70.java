package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that runs export on the multiplex TaqMan manager, separate from the single TaqMan
 * export.
 */
class BDTopFrame$70
    extends AbstractAction
{
    private final BDTopFrame topFrame;

    BDTopFrame$70(BDTopFrame topFrame, String s, Icon icon)
    {
        super(s, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        topFrame.itsMuxTaqManManager.export();
    }
}
