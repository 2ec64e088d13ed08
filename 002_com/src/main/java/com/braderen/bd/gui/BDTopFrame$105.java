package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that starts a search through the frame's blast manager.
 */
class BDTopFrame$105 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$105(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.search();
    }
}
