package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the C homology view. The cast requires itsBlastManager to be a BDBlastManager.
 */
class BDTopFrame$115 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$115(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        ((BDBlastManager)(frame.itsBlastManager)).showCHomology();
    }
}
