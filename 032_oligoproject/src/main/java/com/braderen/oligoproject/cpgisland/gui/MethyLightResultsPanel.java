/*
 * Shows MethyLight results in a single-selection table under a heading label, with coloured status
 * cells, image-bearing sort headers and hover tooltips. The constructor passes the model to the
 * base view, then calls init to build the table and its header behaviour, and finally stacks the
 * label above a scroll pane. The table subclass changes how BLAST status values are shown, and it
 * recolours each renderer component through setForegroundColor before returning it. Mouse movement
 * over the header calls setHeaderToolTips. Every switch in the class depends on the column index
 * constants matching the model's column order.
 */
package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class MethyLightResultsPanel extends ViewPanel {

    /**
     * Foreground colours for status cells; setForegroundColor decides which status index gets
     * which colour.
     */
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.3f);
    /**
     * Fixed model column positions. The switches and the getValueAt override assume the model
     * presents columns in this order, which is why init turns off column dragging.
     */
    protected static final int STRAND_COL_INDEX = 0;
    protected static final int PRIMER_STATUS_COL_INDEX = 1;
    protected static final int PROBE_STATUS_COL_INDEX = 2;
    protected static final int BLAST_STATUS_COL_INDEX = 3;
    protected static final int TEMPLATE_STATUS_COL_INDEX = 4;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    JLabel itsMethyLightResultLabel;

    public MethyLightResultsPanel(PDefaultTableModel inputTableModel) {
        super(inputTableModel);
        JTableHeader tableHeader = itsTable.getTableHeader();
        itsTableModel.addHeaderListener(tableHeader);
        init();
        // A Y-axis BoxLayout stacks children in the order they are added, so the heading panel
        // ends up above the scroll pane; the BorderLayout constraints passed to add play no part
        // under this layout.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        itsScrollPane = new JScrollPane(itsTable);
        JPanel headingPanel = new JPanel();
        headingPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        headingPanel.add(itsMethyLightResultLabel);
        this.add(headingPanel, BorderLayout.NORTH);
        this.add(itsScrollPane, BorderLayout.CENTER);

    }

    protected void init() {
        // This anonymous JTable subclass adjusts display values and renderer colours per cell, so
        // the model's stored values stay unchanged.
        itsTable = new JTable(itsTableModel) {

            public Object getValueAt(int row, int column) {
                // A BLAST cell shows its raw status only when that status equals SEARCH_STATUS[0]
                // or SEARCH_STATUS[3]; any other status is shown as underlined HTML text reading
                // Complete.
                if (column == BLAST_STATUS_COL_INDEX) {
                    String status = (String) super.getValueAt(row, column);
                    if (status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0])) {
                        return status;
                    } else {
                        return "<HTML><U>Complete</U></HTML>";
                    }
                } else if (column == STRAND_COL_INDEX) {
                    // Recomputes the strand column's preferred width each time one of its cells is
                    // read.
                    setColumnSize();
                    return super.getValueAt(row, column);
                } else {
                    return super.getValueAt(row, column);
                }
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                // Asks the default renderer for this column's class for its component, passing a
                // null value, only so that component's foreground can be set for this cell; the
                // same renderer is then returned for the table to paint with.
                TableCellRenderer renderer =
                        getDefaultRenderer(getColumnClass(column));
                Component c = renderer.getTableCellRendererComponent(
                        this, null, false, false, row, column);
                setForegroundColor(c, row, column);
                return renderer;
            }
        };
        // Only one row can be selected at a time, and columns cannot be dragged, because all
        // per-column logic is keyed to fixed indices.
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTable.getTableHeader().setReorderingAllowed(false);
        JTableHeader tableHeader = itsTable.getTableHeader();
        Dimension d = tableHeader.getPreferredSize();
        // Keeps the header's preferred width but forces its height to 20 pixels.
        d.height = 20;
        tableHeader.setPreferredSize(d);

        setHeaderImages();
       tableHeader.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseMoved(MouseEvent e) {
                setHeaderToolTips(e);
            }
        });
        // The constructor adds this label to the heading panel, so init must run before the layout
        // is built.
        itsMethyLightResultLabel = new JLabel(MenuBundle.getValue("METHYLIGHT_RESULTS_LBL"));
    }


    /**
     * Gives every column the model's SortButtonRenderer and registers an up image, a down image
     * and a third image for each column index. The strand column, and any column past index 4,
     * falls to the default case: plain arrow images and an empty third name.
     */
    public void setHeaderImages() {
        PDefaultTableModel tableModel = (PDefaultTableModel) itsTable.getModel();
        SortButtonRenderer headerRenderer = tableModel.getHeaderRenderer();


        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            switch (i) {
                case PRIMER_STATUS_COL_INDEX:
                    headerRenderer.setImages(i, "MethylTaqmanUp.gif", "MethylTaqmanDown.gif", "MethylTaqman.gif");
                    break;
                case BLAST_STATUS_COL_INDEX:
                    headerRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                case PROBE_STATUS_COL_INDEX:
                    headerRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                case TEMPLATE_STATUS_COL_INDEX:
                    headerRenderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                default:
                    headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
            }

        }
        ((JTable) itsTable).getTableHeader().repaint();
    }


    protected void setHeaderToolTips(MouseEvent e) {
        try
        {
        PDefaultTableModel tableModel = (PDefaultTableModel) itsTable.getModel();
        SortButtonRenderer headerRenderer = tableModel.getHeaderRenderer();
        // columnAtPoint returns -1 when the pointer is over no column, and -1 matches no case
        // below.
        int column = itsTable.columnAtPoint(e.getPoint());
        // The cast assumes the sort renderer returns a JButton. Any exception in this block is
        // printed, and the tooltip is left as it was.
        JButton renderer =
                (JButton) headerRenderer.getTableCellRendererComponent(
                        itsTable, null, false, false, 0, column);
        // The template column has no case here, so hovering over it sets no tooltip text.
        switch (column) {
            case STRAND_COL_INDEX:
                renderer.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_TOOLTIP"));
                break;
            case PRIMER_STATUS_COL_INDEX:
                renderer.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
                break;
            case BLAST_STATUS_COL_INDEX:
                renderer.setToolTipText(MenuBundle.getValue("REFGENE_TOOLTIP"));
                break;
            case PROBE_STATUS_COL_INDEX:
                renderer.setToolTipText(MenuBundle.getValue("MUX_PRIMER_TOOLTIP"));
                break;

        }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        ((JTable) itsTable).getTableHeader().repaint();
    }

    protected void setForegroundColor(Component c, int row, int col) {

        switch (col) {
            case PRIMER_STATUS_COL_INDEX:
            case PROBE_STATUS_COL_INDEX:
                // binarySearch gives a reliable answer only if SEARCH_STATUS is sorted in natural
                // order. The found index picks the colour: a status equal to SEARCH_STATUS[4]
                // gives index 4 and turns orange. A value missing from the array gives a negative
                // result and falls to maroon.
                switch (Arrays.binarySearch(IAppParameters.SEARCH_STATUS, (String) itsTableModel.getValueAt(row, col))) {
                    case 0:
                        c.setForeground(Color.black);
                        break;
                    case 1:
                        c.setForeground(itsGreenColor);
                        break;
                    // Indexes 1 and 2 share the green colour.
                    case 2:
                        c.setForeground(itsGreenColor);
                        break;
                    case 3:
                        c.setForeground(itsMaroonColor);
                        break;
                    case 4:
                        c.setForeground(itsOrangeColor);
                        break;

                    default:
                        c.setForeground(itsMaroonColor);
                        break;
                }
                break;
            // BLAST cells are always blue, whatever text getValueAt shows for them.
            case BLAST_STATUS_COL_INDEX:
                c.setForeground(Color.blue);

                break;
            // Strand, template and any other column get black.
            default:
                c.setForeground(Color.black);
        }
    }

    /**
     * The width is the pixel width of the UM_ANTI_SENSE label in the table's current font. The
     * column is found by its header title, and JTable.getColumn throws IllegalArgumentException if
     * no column has that identifier.
     */
    public void setColumnSize() {
        int sWidth = itsTable.getFontMetrics(itsTable.getFont()).stringWidth(MenuBundle.getValue("UM_ANTI_SENSE"));
        itsTable.getColumn(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE")).setPreferredWidth(sWidth);
    }

    /**
     * Returns the heading label that init creates.
     */
    public JLabel getMethyLightResultLable() {
        return itsMethyLightResultLabel;        
    }
}
