package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Exports the blast results with code 101 through the frame's blast manager.
 */
class BDTopFrame$124 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$124(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(101);
    }
}
