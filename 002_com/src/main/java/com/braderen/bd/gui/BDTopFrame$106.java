package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Has the same effect as BDTopFrame$105; both call the blast manager's search().
 */
class BDTopFrame$106 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$106(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsBlastManager.search();
    }
}
