package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that asks the FRET manager to show the secondary structure.
 */
class BDTopFrame$101 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$101(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsFRETManager.showSecStructure();
    }
}
