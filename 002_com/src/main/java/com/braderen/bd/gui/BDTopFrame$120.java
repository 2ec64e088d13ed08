package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows methyl C homology with code 22. The cast requires itsBlastManager to be a BDBlastManager.
 */
class BDTopFrame$120 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$120(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(22);
    }
}
