package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Exports the blast results with code 102 through the frame's blast manager.
 */
class BDTopFrame$125 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$125(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.export(102);
    }
}
