package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.table.PJTable;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The <code>MethylTaqManPanel</code> class extends <code>ViewPanel</code>
 * to set the popupmenu and also to create the table that's responsible for
 * displaying the methyl taqman results in it.
 *
 ****************************************************************
 */
public class MethylTaqManPanel extends ViewPanel {

    /**
     * to set the color of alternative rows.
     ****************************************************************
     */
    private String itsFirstRowColor;
    /**
     * to set the color of alternative rows.
     ****************************************************************
     */
    private String itsSecondRowColor = "";

    /**
     * Creates a new instance of MethylTaqManPanel which is the parent for the
     * panel which displays the results of the user's operation.
     *
     * @param tableModel: the Table model which has the results to be displayed
     * in tabular format.
     *
     */
    public MethylTaqManPanel(PDefaultTableModel tableModel) {
        super(tableModel);
        // The base panel builds a plain table; this panel's own table replaces it first.
        initTableProperties();
        // The popup menu listener is attached to itsTable, so the table must already exist when
        // this runs; init then adds the copy item to the menu created here.
        addProbePopupMenu();
        init();
    }

    /**
     * Initializing the panel which actually displays the results in a JTable.
     *
     ****************************************************************
     */
    private void init() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JScrollPane scrollPane = new JScrollPane(itsTable);
        add(scrollPane);
        // Ctrl+Alt+T is only shown as the accelerator here; no action listener is attached in this
        // class.
        itsPopupMenu.add(new JMenuItem(
                MenuBundle.getValue("POPUP_TAQMAN_COPY")))
                .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        // 0 is ListSelectionModel.SINGLE_SELECTION.
        itsTable.setSelectionMode(0);
        setColumnSize();
    }

    /**
     * Method to set the column length for the columns in the table which
     * displays the results of the user's operation
     *
     *****************************************************************
     */
    protected void setColumnSize() {
        // The widths are taken from sample strings rather than real cell contents. The table must
        // have at least 12 columns, or getColumn throws.
        String colsArray[] = {"123456", "Rating ", "sequences Bases        ", "Position", "Length", "TM ", "CpGs ", "GC % ", "Hairpin DG", "Self Dimer DG", "Run Length", "Blast Status"};
        FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
        TableColumn bcol;

        for (int i = 0; i < colsArray.length; i++) {
            int width = metrics.stringWidth(colsArray[i]);
            bcol = itsTable.getColumnModel().getColumn(i);
            bcol.setPreferredWidth(width);
        }

    }

    /**
     * Initialize the Jtable properties.
     *
     **************************************************************
     */
    public void initTableProperties() {
        MethylTaqManPanelTableAdapter tcm = new MethylTaqManPanelTableAdapter(this);
        // Every cell's renderer and editor are chosen per cell through drawCell and drawCellEdit,
        // replacing the usual per class lookup.
        itsTable = new PJTable(tcm,
                itsTableModel) {
                    @Override
                    public TableCellRenderer getCellRenderer(int row, int column) {
                        return MethylTaqManPanel.this.drawCell(row, column);
                    }

                    @Override
                    public TableCellEditor getCellEditor(int row, int column) {
                        return MethylTaqManPanel.this.drawCellEdit(row, column);
                    }
                };
        // Column reordering is turned off because the rest of the panel refers to columns by fixed
        // index, such as setColumnSize and model column 13.
        itsTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Sets the foreground color for the row based on the value in column 13
     * of the table model.
     *
     * @param component The Component to set the foreground color onto.
     * @param row The row to highlight.
     * @param column The column to highlight.
     ****************************************************************
     */
    @Override
    protected void setForegroundColor(Component component, int row, int column) {
        // Model column 13 must hold a non null Integer; null throws on unboxing. Values 1 to 4
        // pick the row type colour, and any other value shows orange.
        switch ((Integer) (itsTable.getModel().getValueAt(row, 13))) {
            case 1:

                component.setForeground(IToolkitConstants.SENSE_COLOR);
                break;
            case 2:

                component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
            case 3:

                component.setForeground(IToolkitConstants.SENSE_COLOR);
                break;
            case 4:

                component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;
            default:
                component.setForeground(Color.orange);
                break;
        }
    }

    /**
     * Overrides <code>ViewPanel</code>. Used since we need our own popupmenu.
     */
    @Override
    public void addProbePopupMenu() {
        // This replaces the base panel's popup menu with an empty one that init fills.
        itsPopupMenu = new JPopupMenu();
        itsTable.addMouseListener(new MethylTaqManPanelPopupListener(this));
    }
}
