package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that hands the SYBR Green results to the SYBR Green manager's export.
 */
class BDTopFrame$104 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$104(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsSYBRGreenManager.export();
    }
}
