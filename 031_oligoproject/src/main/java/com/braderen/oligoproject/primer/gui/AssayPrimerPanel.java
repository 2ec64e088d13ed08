/*
 * Shows primer data in a scrolling table with a taller header, no row selection and a popup menu
 * offering to copy the sense or antisense primer. Row 0 is drawn blue, row 1 in the toolkit's
 * antisense colour and other rows black. Column widths are fitted to header text, and the column
 * titled with the bases label takes whatever width the other columns leave.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Assay Primer panel
 */

public class AssayPrimerPanel extends ViewPanel
{

    /**
     * Creates new AssayPrimerPanel object.
     * @param model instance of PDefaultTableModel
     */
    public AssayPrimerPanel(PDefaultTableModel model)
    {
        super(model);
        JComponent column = itsTable.getTableHeader();
        // Header height is fixed at 40 pixels, while the width passed is the header's current
        // width.
        column.setPreferredSize(new Dimension(column.getWidth(), 40));
        addProbePopupMenu();
        init();
    }

    private void init()
    {
        itsTable.setRowSelectionAllowed(false);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JScrollPane scrollPane = new JScrollPane(itsTable);
        this.add(scrollPane);

        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")));
        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")));
        // Called from the constructor through init, so a subclass override runs before that
        // subclass's own field initialisers.
        setColumnSize();
    }

    /**
     * Sets foreground color for each cell in a table.
     * @param component Component
     * @param rowNo int
     * @param columnNo int
     */
    protected void setForegroundColor(Component component, int rowNo, int columnNo)
    {
        switch (rowNo)
        {
            case 0:
                component.setForeground(Color.blue);
                break;

            case 1:
                component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;

            default:
                component.setForeground(Color.black);
                break;
        }
    }

    /**
     * Sets size for each column in the table.
     */
    protected void setColumnSize()
    {
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        String header = MenuBundle.getValue("ANTISENSE");
        int width = fm.stringWidth(header);
        // The first column is sized to the antisense label text plus one pixel, not to its own
        // header.
        itsTable.getColumnModel().getColumn(0).setPreferredWidth(width + 1); // for first column.

        int width1 = 0;
        // Defaults to column 2, so if no header equals the bases label, column 2 gets the leftover
        // width and its width from the loop is overwritten.
        int basesCol = 2;
        for (int i = 1; i < itsTableModel.getColumnCount(); i++)
        {
            // Headers come from the model's column vector, which is cast to one HeaderUnitModel
            // per column. width1 sums the widths given to columns 1 onward, except the bases
            // column.
            HeaderUnitModel hum = (HeaderUnitModel) ((PDefaultTableModel) itsTable.getModel()).getColVector().get(i);
            // Bases column should get extra space
            header = hum.getHeader();
            if (header.equals(MenuBundle.getValue("BASES")))
            {
                basesCol = i;
                continue;
            }

            width = fm.stringWidth(header);
            width1 = width1 + width;
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
        }

        width = itsTable.getPreferredSize().width;
        // The bases width is the table's preferred width minus the other columns' header widths
        // (column 0 excluded) minus 50. For example, 600 minus 250 minus 50 gives 300.
        width = width - width1 - 50;
        itsTable.getColumnModel().getColumn(basesCol).setPreferredWidth(width);
    }
} // end of class
