package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The <code>MethylStructureRenderer</code> class renders the table cells of
 * the result panel. The getTableCellRendererComponent of this class returns a
 * StructurePanel (a JPanel) with four labels filled from the cell value and
 * sets the tool tip of the name and sequence columns.
 *
 ***************************************************************
 */
public class MethylStructureRenderer extends JPanel
        implements TableCellRenderer {

    /**
     * Creates a new instance of <code>MethylStructureRenderer</code>.
     **************************************************************
     */
    public MethylStructureRenderer() {
        super();
    }

    /**
     * Sets the contents for which table cell to display and if it should be
     * selected, has the focus, or what row and column it is.
     *
     * @param table The JTable that is asking the renderer to draw.
     * @param value The value of the cell to be rendered. It is up to the
     * specific renderer to interpret and draw the value.
     * @param isSelected True if cell is selected.
     * @param hasFocus True if cell has focus.
     * @param row The row of the cell to render.
     * @param column The column of the cell to render.
     * @return The TableCellRenderer.
     **************************************************************
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // A new panel is built for every cell paint, so no state carries over between cells.
        StructurePanel label = new StructurePanel();

        // Get the data from the table
        OligoEntry entry = (OligoEntry) table.getValueAt(row, column);

        /**
         *  StructurePanel class contains 4 labels(which are JLabels)
         *  this code fills all four of them from the entry.
         */
        label.setUpperLabelText(entry.getName(), entry.getStartPos());
        label.setMidLabelText(entry.getSequence(), entry.getEndPos());
        label.setMidLabel2Text(entry.getTag(), entry.getScore());
        label.setLowerLabelText(entry.getNote(),
                entry.getMelt());

        int colIndex = -1;

        // Get the name of the current column, it helps to know whether it is
        // Name column or Sequence column.
        String colName = table.getColumnName(column);

        // For the sequence column set tool tip text.

        if (column == 2) {
            String sName = entry.getSequence();
            String tag = entry.getTag();
            String note = entry.getNote();
            // The order decides which tooltip wins. A non blank tag shows only when the note is
            // blank; a non blank note replaces the tag.
            if (sName != null && tag != null && !(tag.trim().equals("")) && (note == null || note.trim().equals(""))) {
                label.setToolTipText("<HTML>" + entry.getName()
                        + "<BR>" + entry.getSequence()
                        + "<BR>" + entry.getTag() + "</HTML>");
            } else if (sName != null && note != null && !(note.trim().equals(""))) {
                label.setToolTipText("<HTML>" + entry.getName()
                        + "<BR>" + entry.getSequence()
                        + "<BR>" + entry.getNote() + "</HTML>");
            } else if ((note != null && !(note.trim().equals(""))) || sName == null) {
                label.setToolTipText(entry.getName());
            } else {
                // This assumes the sequence also contains "<HTML>...</HTML>" whenever the name
                // does; otherwise indexOf returns -1 and substring throws.
                if (entry.getName().indexOf("<HTML>") != -1) {
                    //remove HTML characters
                    int stIndex = entry.getName().indexOf('>');
                    String name = entry.getName().substring(stIndex + 1, entry.getName().indexOf("</HTML>"));
                    stIndex = entry.getSequence().indexOf('>');
                    String seq = entry.getSequence().substring(stIndex + 1, entry.getSequence().indexOf("</HTML>"));

                    label.setToolTipText("<HTML>" + name
                            + "<BR>" + seq + "</HTML>");
                } else {

                    label.setToolTipText("<HTML>" + entry.getName()
                            + "<BR>" + entry.getSequence() + "</HTML>");
                }
            }

        } // For the name column set the tool tip text.
        else if (column == 0) {
            // if Name is not given get the sequence name to display as tool tip
            if (entry.getName() == null || entry.getName().trim().length() == 0) {
                // Display the sequence as tool tip.
                label.setToolTipText("<HTML>" + entry.getSequence() + "</HTML>");
            } else {
                // Display the name.
                label.setToolTipText("<HTML>" + entry.getName() + "</HTML>");
            }
        }

        // Set the label background and foreground to be like viewtable.

        if (entry.getRank() == 1) {
            label.setBackground(Color.lightGray);
            label.setLabelForeground(table.getSelectionForeground());
        }

        // Row Selection.
        if (table.getSelectedRow() == row && table.getRowSelectionAllowed()) {
            label.setBackground(table.getSelectionBackground());
            label.setLabelForeground(table.getSelectionForeground());
        }

        return label;
    }
}
