package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Blast search with primer code 103. The cast requires itsBlastManager to be a BDBlastManager.
 */
class BDTopFrame$113 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$113(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
    }
}
