package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens a print preview of the SYBR Green results, titled from the menu bundle's
 * PRINT_PREVIEW_TITLE entry.
 */
class BDTopFrame$13 extends AbstractAction
{
    private final BDTopFrame frame;
    BDTopFrame$13(BDTopFrame frame, String name, Icon icon){
        super(name, icon);
        this.frame=frame;
    }


    public void actionPerformed(ActionEvent event)
    {
        frame.itsSYBRGreenManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
    }
}
