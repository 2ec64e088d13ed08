/*
 * Shows a table model's rows in a scrolling table with a taller header, single-row selection, an
 * extra copy item in the popup menu and column widths fitted to sample header text. The
 * constructor runs the superclass setup, adds the probe popup menu and sets the header height,
 * then calls init, which lays out the table and calls setColumnSize. setForegroundColor picks a
 * cell's text color from the first two rows: their column 0 values and, when those differ, the
 * Integer in column 12.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * The View Panel showing the TaqMan results
 */

public class TaqManPanel extends ViewPanel {
    /**
     * Column 0 value of row 0, read again on each setForegroundColor call.
     */
    private String itsFirstRowColor;
    /**
     * Column 0 value of row 1; it stays an empty string until the model has two or more rows.
     */
    private String itsSecondRowColor;

    public TaqManPanel(PDefaultTableModel aTableModel) {
        super(aTableModel);
        itsSecondRowColor = "";
        addProbePopupMenu();
        JTableHeader header = itsTable.getTableHeader();
 	    // Keeps the header's current width and fixes its preferred height at 40 pixels.
 	    header.setPreferredSize(new Dimension(header.getWidth(), 40));
        init();
    }

    /**
     * Initializes the Panel
     */
    private void init() {
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        add(new JScrollPane(itsTable));
        JMenuItem lCopy = itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_TAQMAN_COPY")));
        // Ctrl+Alt+T triggers the copy item.
        lCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       // Runs last, after the table is placed, and needs the column model to hold at least eleven
       // columns.
       setColumnSize();
    }

    /**
     * Overrides the method of the super class ViewPanel
     * Used to set Fore-ground color for each Sequence and Primer
     *
     * @param aComp Component
     * @param aCol  col number
     * @param aRow  row vlaue
     */
    protected void setForegroundColor(Component aComp, int aCol, int aRow) {
        // Needs at least one row with a String in column 0, otherwise the read or the cast fails.
        itsFirstRowColor = (String) itsTableModel.getValueAt(0, 0);
        // With a single row there is nothing to compare, so the row 0 value alone decides: equal
        // to strandName(1) gives the antisense color, anything else gives blue.
        if (itsTableModel.getRowCount() <= 1) {
            if (itsFirstRowColor.equals(SequenceUtil.strandName(1)))
                aComp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            else
                aComp.setForeground(Color.blue);
            return;
        }
        itsSecondRowColor = (String) itsTableModel.getValueAt(1, 0);
        // When both rows have the same column 0 value, every column gets one color, chosen as in
        // the single-row case.
        if (itsFirstRowColor.equals(itsSecondRowColor)) {
            if (itsFirstRowColor.equals(SequenceUtil.strandName(1)))
                aComp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            else
                aComp.setForeground(Color.blue);
        } else {
            // When the rows differ, the color depends on the column, and columns other than 0 and
            // 1 keep the foreground they already had.
            switch (aCol) {
                case 0:
                    // Column 12 must hold an Integer; a rating of 4 in row 0 gives the antisense
                    // color.
                    int rate = ((Integer) itsTable.getModel().getValueAt(0, 12)).intValue();
                    if (rate == 4)
                        aComp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                    else
                        aComp.setForeground(Color.blue);
                    break;
                case 1:
                    int tRate = ((Integer) itsTable.getModel().getValueAt(1, 12)).intValue();
                    // For row 1, ratings 5 and 1 give the antisense color, while a rating of 3,
                    // for example, gives blue.
                    if (tRate == 5 || tRate == 1)

                        aComp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                    else
                        aComp.setForeground(Color.blue);
            }
        }
    }

    /**
     * method Used to Set The Column Width of the Table
     */
    
    protected void setColumnSize() {
        // The rendered widths of these sample texts become the preferred widths of columns 0 to
        // 10, and trailing spaces widen a column.
        final String[] columnHeader = {"123456", "Rating ", "sequences Bases        ", "Position", "Length", "TM ", "GC % ", "Hairpin DG", "Self Dimer DG", "Run Length", "Blast Status"};

        Font f = itsTable.getFont();
        FontMetrics fm = itsTable.getFontMetrics(f);

        // Widths are measured in the table's own font, so a larger font gives wider columns;
        // columns after index 10 keep their widths.
        for (int k = 0; k < columnHeader.length; k++) {
            int lStringWidth = fm.stringWidth(columnHeader[k]);
            itsTable.getColumnModel().getColumn(k).setPreferredWidth(lStringWidth);
        }

    }

}
