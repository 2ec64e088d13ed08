package com.braderen.oligoproject.blast.gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;

/**
 * Cell renderer that keeps the text black while the database combo box of the
 * search dialog is disabled.
 * 
 * @see BlastSearchDialog
 *  
 */
class DataBaseCellRenderer extends DefaultListCellRenderer
{
    final BlastSearchDialog itsSearchDialog;

    DataBaseCellRenderer(BlastSearchDialog blastsearchdialog)
    {
        super();
        itsSearchDialog = blastsearchdialog;
    }

    public void paint(Graphics g)
    {

        // A disabled combo normally greys its text; forcing black before the superclass paints
        // keeps the chosen database readable.
        if (!itsSearchDialog.itsDataBaseCmbBox.isEnabled())
            setForeground(Color.BLACK);
        super.paint(g);
    }
}
