package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Blast search with primer code 103, always without the extra flag, whatever the mode or tab.
 */
class BDTopFrame$109 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$109(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
    }
}
