package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that asks the FRET manager to show its alternate results.
 */
class BDTopFrame$100 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$100(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsFRETManager.showAlternetResults();
    }
}
