/*
 * Table view for scorpion candidates. It places the table in a vertically stacked scroll pane,
 * adds two copy entries with Ctrl+Alt accelerators to the popup menu, limits selection to a single
 * row, and colours each row's text by the strand code held in column 12 of the model.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class ScorpionPanel extends ViewPanel {

    public ScorpionPanel(PDefaultTableModel tableModel) {
        super(tableModel);
        addProbePopupMenu();
        JTableHeader tableHeader = itsTable.getTableHeader();
        // Sets the header height to 40 pixels and keeps its current width.
        tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));
        init();
    }


    private void init() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new JScrollPane(itsTable));

        JMenuItem item = new JMenuItem(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
        itsPopupMenu.add(item).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        item = new JMenuItem(MenuBundle.getValue("POPUP_SCORPION_COPY"));
        itsPopupMenu.add(item).setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        // Only one row can be selected at a time.
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }


    /**
     * row is passed straight to the model, so it is treated as a model row index. The value in
     * column 12 must be an Integer: codes 0, 2 and 3 turn blue, codes 1, 4 and 5 take the
     * antisense colour, and any other code leaves the foreground unchanged.
     */
    protected void setForegroundColor(Component com, int row, int column) {
        // column 12 holds the candidate type code
        Integer bottom3Modifier = ((Integer) itsTable.getModel().getValueAt(row,
                12));
        switch (bottom3Modifier.intValue()) {
            // sense-strand candidates
            case 0:
            case 2:
            case 3:
                com.setForeground(Color.blue);
                break;

            // antisense-strand candidates
            case 1:
            case 4:
            case 5:
                com.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
        }
    }
}
