package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Blast search with primer code 103. The extra true flag is passed only in app mode 1 when tab
 * index 2 of the sequence info pane is selected.
 */
class BDTopFrame$111 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$111(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        if(frame.itsApp.getAppMode()==1){
            if(frame.itsSeqInfoTabPane.getSelectedIndex()==2){
                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103, true);
            }
            else{
                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
            }
        }
        else{
            ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(103);
        }
    }
}
