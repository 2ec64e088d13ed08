package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows methyl C homology with code 2, the same call BDTopFrame$116 makes.
 */
class BDTopFrame$118 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$118(BDTopFrame frame, String name){
        super(name);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        ((BDBlastManager)(frame.itsBlastManager)).showMethylCHomology(2);
    }
}
