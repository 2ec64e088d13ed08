package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that starts the FRET manager's multiplex step for FRET designs.
 */
class BDTopFrame$103 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$103(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsFRETManager.multiplexFRET();
    }
}
