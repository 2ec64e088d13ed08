/*
 * Adapts the shared SearchStatusPanel to overlap searches. It limits editing to column 1, colours
 * each row by the assay text in column 2, sizes four columns looked up by name, and supplies an
 * editor and renderer for each cell. Header tooltips, header images and initGuiChanges are
 * overridden with empty bodies. The TopFrame given to the constructor is passed to each
 * SeqTableCellEditor that drawCellEdit creates.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class OverlappingSearchStatusPanel extends SearchStatusPanel {

    private TopFrame itsTopFrame;

    public OverlappingSearchStatusPanel(PDefaultTableModel headerModel,
            TableModel tableModel, boolean leftClickSearchEnabled, TopFrame topFrame) {
        super(headerModel, tableModel, leftClickSearchEnabled);
        // Only column 1 is marked editable; drawCellEdit gives that column the table's Boolean
        // editor.
        itsTableModel.setEditingColumns(new int[]{1});
        // Takes the first registered TableModelListener off the model. At least one listener must
        // be registered, or indexing the empty array throws ArrayIndexOutOfBoundsException.
        TableModelListener[] listenerArray = itsTableModel.getListeners(TableModelListener.class);
        itsTableModel.removeTableModelListener(listenerArray[0]);
        getTable().setOpaque(true);
        itsTopFrame = topFrame;
    }

    public void initGuiChanges() {
    }

    protected void setHeaderToolTips(MouseEvent e) {
    }

    protected void setForegroundColor(Component comp, int rowIndex, int columnIndex) {
        comp.setForeground(Color.black);
    }

    protected void setBackgroundColor(Component comp, int rowIndex, int columnIndex) {
        // Column 2 must hold a non-null String. The checks run in order: primer texts, then
        // capture probe texts, then ASPE. Matching is by substring, so a text containing "Mutation
        // Specific Capture Probe" also contains "Capture Probe" and takes the same colour.
        String sLocation = (String) itsTable.getValueAt(rowIndex, 2);
        if (sLocation.indexOf("Standard Primers") > -1 || sLocation.indexOf("Mutation Flanking Standard Primers") > -1
                || sLocation.indexOf("xMAP Primers") > -1 || sLocation.indexOf("Mutation Flanking xMAP Primers") > -1) {
            itsTopFrame.getApp();
            //Adding primer pair row
            comp.setBackground(PApplication.getAppPreferences().getPrimerRowColor());
        } else if (sLocation.indexOf("Capture Probe") > -1 || sLocation.indexOf("Mutation Specific Capture Probe") > -1) {
            itsTopFrame.getApp();
            //Adding capture probe row
            comp.setBackground(PApplication.getAppPreferences().getCaptureProbeRowColor());
        } else if (sLocation.indexOf("ASPE") > -1) {
            itsTopFrame.getApp();
            comp.setBackground(PApplication.getAppPreferences().getASPERowColor());
        } else {
            //Adding Alternate Row Color
            if (rowIndex % 2 == 0) {
                itsTopFrame.getApp();
                comp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            } else {
                itsTopFrame.getApp();
                comp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            }
        }
    }

    protected void setHeaderImages() {
    }

    /**
     * Removes the column from the view only; the model keeps its data. An index at or beyond the
     * current column count is ignored.
     */
    public void removeColumn(int vColIndex) {
        if (itsTable.getColumnCount() > vColIndex) {
            TableColumn column = itsTable.getColumnModel().getColumn(vColIndex);
            itsTable.removeColumn(column);
        }
    }

    public void addColumn(int vColIndex) {
        if (itsTable.getColumnCount() < vColIndex) {
            TableColumn column = itsTable.getColumnModel().getColumn(vColIndex);
            itsTable.addColumn(column);
        }
    }

    protected void setColumnSize() {
    // Setting up Column Width
        FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
        int width = -1;
        // Each column gets a preferred width equal to its own header text in the table font.
        // getColumn finds columns by identifier and throws IllegalArgumentException if a name is
        // missing, for example after removeColumn has taken that column out.
        width = metrics.stringWidth("Multiplexed Assay Type");
        itsTable.getColumn("Multiplexed Assay Type").setPreferredWidth(width);
        width = metrics.stringWidth("Rating");
        itsTable.getColumn("Rating").setPreferredWidth(width);
        width = metrics.stringWidth("#");
        itsTable.getColumn("#").setPreferredWidth(width);
        width = metrics.stringWidth("\u2713");
        itsTable.getColumn("\u2713").setPreferredWidth(width);
    }

    /**
     * Returns a new ADDefaultTableCellRenderer bound to this panel for every cell.
     */
    protected TableCellRenderer drawCell(int rowIndex, int vColIndex) {
        return new ADDefaultTableCellRenderer(this);
    }

    /**
     * The accession number column gets a SeqTableCellEditor only when the app mode is not 2 and
     * the row's sequence status, read as an Integer, is not 1. Column 1 gets the Boolean editor,
     * and every other cell gets none.
     */
    protected TableCellEditor drawCellEdit(int row, int column) {
        int appMode = PApplication.itsSeqModule.getAppMode();
        SeqTableCellEditor cellEditor = new SeqTableCellEditor(itsTopFrame);
        if (column == GUIConstants.ACCNNO_COLUMN_INDEX && appMode != 2) {
            if (((Integer) itsTable.getModel().getValueAt(row, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue() != 1) {
                return cellEditor;
            }
            return null;
        }
        if (column == 1) {
            return itsTable.getDefaultEditor(Boolean.class);
        }
        return null;
    }

}
