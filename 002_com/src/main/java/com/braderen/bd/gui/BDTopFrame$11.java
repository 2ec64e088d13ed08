package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens a print preview of the TaqMan results, titled from the menu bundle's PRINT_PREVIEW_TITLE
 * entry.
 */
class BDTopFrame$11 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$11(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsTaqManManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
    }
}
