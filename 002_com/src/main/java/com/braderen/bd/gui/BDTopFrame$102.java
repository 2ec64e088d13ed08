package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that hands the FRET results to the FRET manager's export.
 */
class BDTopFrame$102 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$102(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsFRETManager.export();
    }
}
