package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Blast search with primer code 101. The extra true flag is passed only in app mode 1 when tab
 * index 2 of the sequence info pane is selected.
 */
class BDTopFrame$108 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$108(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        if(frame.itsApp.getAppMode()==1){
            if(frame.itsSeqInfoTabPane.getSelectedIndex()==2){
                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101, true);
            }
            else{
                ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101);
            }
        }
        else{
            ((BDBlastManager)(frame.itsBlastManager)).blastSearchPrimer(101);
        }
    }
}
