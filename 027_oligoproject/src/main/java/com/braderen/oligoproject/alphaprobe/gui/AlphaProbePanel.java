package com.braderen.oligoproject.alphaprobe.gui;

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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * Table view for AlphaScreen probes, with single-row selection, a copy popup item and header-based
 * column widths.
 */
public class AlphaProbePanel extends ViewPanel
{
    /**
     * Value of the first cell of the table
     */
    private String itsFirstRowColor;

    private String itsSecondRowColor = "";


    /**
     * Constructor
     *
     * @param aAlphaTableModel the probe table model
     */
    public AlphaProbePanel(PDefaultTableModel aAlphaTableModel)
    {
        super(aAlphaTableModel);

        final JTableHeader probeHeader; //Header for the table
        //add popup menu
        this.addProbePopupMenu();
        probeHeader = itsTable.getTableHeader();
        // The header is 40 pixels tall, tall enough for two-line column headings.
        probeHeader.setPreferredSize(new Dimension(probeHeader.getWidth(), 40));
        init();
    }


    /**
     * Lays out the table and adds the copy menu item
     */
    private void init()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        //add table to scroll pane
        add(new JScrollPane(itsTable));
        // Ctrl+Alt+R is the shortcut for the probe copy item.
        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_PROBE_COPY")))
                .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnSize();
    }


    /**
     * Override parent method
     *
     * @param aCellRenderer the cell renderer component
     * @param aRow the row of the cell
     * @param aColumn the column of the cell
     */
    @Override
    protected void setForegroundColor(Component aCellRenderer, int aRow, int aColumn)
    {
        //The color depends on the antisense flag of the first row

        itsFirstRowColor = (String) itsTableModel.getValueAt(0, 0);

        // Column 12 holds the antisense flag as an Integer; a value of 1 uses the antisense
        // colour.
        final int isAntisense = ((Integer) itsTable.getModel().getValueAt(0, 12)).intValue();

        if (isAntisense == 1)
            aCellRenderer.setForeground(IToolkitConstants.ANTISENSE_COLOR);
        else
            aCellRenderer.setForeground(Color.blue);
    }


    /**
     * Sizes the columns to their headers; the bases column takes the remaining width
     */
    protected void setColumnSize()
    {
        final FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());

        final int length3 = fontMetrics.stringWidth(MenuBundle.getValue("ANTISENSE"));

        // Column 0 is sized to the width of the "ANTISENSE" label.
        itsTable.getColumnModel().getColumn(0).setPreferredWidth(length3);

        PDefaultTableModel aTableModel = (PDefaultTableModel) itsTable.getModel();
        int nColumn = itsTableModel.getColumnCount();
        // If no column is named BASES, column 2 gets the leftover width.
        int rem_width = 0, sum_rem_column = 2;
        int corr_width;
        for (int i = 1; i < nColumn; i++)
        {
            HeaderUnitModel column_name = (HeaderUnitModel) aTableModel.getColVector().get(i);

            String name = column_name.getHeader();

            if (name.equals(MenuBundle.getValue("BASES")))
                sum_rem_column = i;
            else
            {
                corr_width = fontMetrics.stringWidth(name);
                rem_width = rem_width + corr_width;
                itsTable.getColumnModel().getColumn(i).setPreferredWidth(corr_width);
            }
        }

        final int tbl_width = itsTable.getPreferredSize().width;
        itsTable.getColumnModel()
                .getColumn(sum_rem_column)
                .setPreferredWidth(tbl_width - rem_width);
    }
}
