/*
 * Builds a scrollable, sortable table of accession, definition and length drawn from a shared
 * search model. The panel's own table model reuses the search model's row data and maps its view
 * columns to the search model's column positions. Sorting is delegated to the search model, and
 * the data is mirrored back afterwards. Mouse-motion listeners on the header and the rows ask this
 * panel for tooltips. An optional row-header table shows serial numbers beside the rows, and
 * protected hooks let subclasses add columns, tooltips and index mapping.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

public class SequenceViewPanel extends ViewPanel {

    protected JTable itsRowHeaderTable;
    /**
     * When true, setScrollPaneHeaderProperty attaches the row-header table and its corner label.
     */
    boolean isSerialNumTobeShown = false;
    protected PDefaultTableModel itsSearchModel;
    /**
     * Column positions in this panel's table; ColumnIndexes gives the positions of the same data
     * within the search model rows.
     */
    protected static final int ACCNO_COL_INDEX = 0;
    protected static final int DEF_COL_INDEX = 1;
    protected static final int LENGTH_COL_INDEX = 2;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    private boolean isSYBRGreen;

    public SequenceViewPanel(PDefaultTableModel aSearchModel, Vector aColNames, PDefaultTableModel aRowHeaderModel,
                             boolean _isSerialNumTobeShown) {

        super(aSearchModel);
        itsSearchModel = aSearchModel;
        itsColNameVector = aColNames;
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        isSerialNumTobeShown = _isSerialNumTobeShown;
        initialize();
    }

    public SequenceViewPanel(PDefaultTableModel aSearchModel, Vector aColNames, PDefaultTableModel aRowHeaderModel,
                             boolean _isSerialNumTobeShown, boolean isSYBRGreen) {

        super(aSearchModel);
        itsSearchModel = aSearchModel;
        itsColNameVector = aColNames;
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        isSerialNumTobeShown = _isSerialNumTobeShown;
        this.isSYBRGreen = isSYBRGreen;
        initialize();
    }

    /**
     * Order matters: createTable must assign itsTableModel before it is installed, and the scroll
     * pane must exist before the row header is set on it. setColumnSize looks up columns by header
     * name, so it runs after the model and its columns are in place.
     */
    protected void initialize() {
        createTable();
        itsTable.setModel(itsTableModel);
        // The view model shares the search model's data vector, so its rows are the search model's
        // rows.
        itsTableModel.setModel(itsSearchModel.getDataVector());
        JTableHeader header = itsTable.getTableHeader();
        itsTableModel.addHeaderListener(header);

        header.setPreferredSize(new Dimension(header.getWidth(), 20));

        // One shared sort-button renderer draws every header cell, with up and down arrow images
        // registered per column.
        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
        for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        }
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        addToolTipToHeader();
        addTooltipToRows();

        addProbePopupMenu();
        itsScrollPane = new JScrollPane(itsTable);
        setScrollPaneHeaderProperty();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(itsScrollPane, BorderLayout.WEST);
        setColumnSize();
    }

    protected void createTable() {

        final Vector columnNames = itsColNameVector;
        final Vector rowData = new Vector();

        // Anonymous model that reads from the search model's full rows. For example, view column 1
        // returns the row's ColumnIndexes.DEFINITION entry and view column 2 its
        // ColumnIndexes.LENGTH entry, while any other column goes through getColumnModelIndex.
        itsTableModel = new PDefaultTableModel(rowData, columnNames) {

            int aColCount = itsSearchModel.getColumnCount();

            public Object getValueAt(int rowIndex, int aColumnIndex) {

                if (aColumnIndex == DEF_COL_INDEX)
                    return super.getValueAt(rowIndex, ColumnIndexes.DEFINITION);
                else if (aColumnIndex == LENGTH_COL_INDEX)
                    return super.getValueAt(rowIndex, ColumnIndexes.LENGTH);

                return super.getValueAt(rowIndex, getColumnModelIndex(aColumnIndex, aColCount));
            }

            // Sorting happens in the search model. Afterwards this model re-reads the search
            // model's data vector so both show the same order, and the search model restores its
            // last selected row.
            public int sortColumn(int aColumnIndex) {
                int aNewColIndex = aColumnIndex;
                if (aNewColIndex == ColumnIndexes.ACCESSION) {

                    itsSearchModel.sort(aNewColIndex);
                    setHeaderProperties(aNewColIndex);
                    itsSearchModel.setHeaderProperties(ColumnIndexes.ACCESSION);
                }
                // sort through the search model, then mirror its data here
                else if(aNewColIndex == DEF_COL_INDEX) {
                    itsSearchModel.sort(ColumnIndexes.DEFINITION);
                    itsSearchModel.setHeaderProperties(ColumnIndexes.DEFINITION);
                    itsTableModel.setHeaderProperties(aNewColIndex);
                }
                else if(aNewColIndex == LENGTH_COL_INDEX) {
                	itsSearchModel.sort(ColumnIndexes.LENGTH);
                    itsSearchModel.setHeaderProperties(ColumnIndexes.LENGTH);
                    itsTableModel.setHeaderProperties(aNewColIndex);
                }

                setSortColumnProperties(aNewColIndex);
                itsSearchModel.mouseRelease();

                itsTableModel.setModel(itsSearchModel.getDataVector());
                itsSearchModel.selectLastSelRow();
                return aNewColIndex;
            }
        };

    }

    /**
     * Identity mapping; subclasses with extra columns can translate a view column to its position
     * in the search model rows.
     */
    protected int getColumnModelIndex(int aNewColIndex, int aColCount) {
        return aNewColIndex;
    }

    public void setSortColumnProperties(int columnIndex) {
        // hook for subclasses
    }

    /**
     * Preferred widths come from the pixel width of each header name in the table font. The
     * definition column gets three times its name's width, so a name 60 pixels wide yields 180.
     */
    public void setColumnSize() {
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());

        String s = (String) itsColNameVector.get(ACCNO_COL_INDEX);
        itsTable.getColumn(s).setPreferredWidth(fm.stringWidth(s));

        s = (String) itsColNameVector.get(LENGTH_COL_INDEX);
        itsTable.getColumn(s).setPreferredWidth(fm.stringWidth(s));

        s = (String) itsColNameVector.get(DEF_COL_INDEX);
        itsTable.getColumn(s).setPreferredWidth(3 * fm.stringWidth(s));
    }



    /**
     * Sets the tooltip on the single header renderer button for the hovered column. A pointer
     * outside any column gives -1 and clears the tooltip, and any exception is printed rather than
     * passed on.
     */
    protected void setHeaderToolTips(MouseEvent e) {
        try {
            SortButtonRenderer sortRnd =
                    ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
            int col = itsTable.columnAtPoint(e.getPoint());
            JButton b = (JButton) sortRnd.getTableCellRendererComponent(
                    itsTable, null, false, false, 0, col);
            switch (col) {
                case ACCNO_COL_INDEX:
                    b.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                    break;
                case DEF_COL_INDEX:
                    b.setToolTipText(MenuBundle.getValue("DEFINITION_LBL"));
                    break;
                case LENGTH_COL_INDEX:
                    b.setToolTipText(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
                    break;
                default:
                    b.setToolTipText(null);
                    break;
            }
            // Called after the switch so subclasses can supply tooltips for columns beyond the
            // first three.
            setToolTipOnNewColumns(col, b);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void addToolTipToHeader() {
        itsTable.getTableHeader().addMouseMotionListener(new HeaderTooltipListener(this));
    }

    protected void setToolTipOnNewColumns(int aCol, JButton aBtn) {
        // hook for subclasses
    }

    protected void addTooltipToRows() {
        itsTable.addMouseMotionListener(new RowTooltipListener(this));
    }

    /**
     * No row tooltip by default; RowTooltipListener sets whatever this returns on the cell
     * renderer.
     */
    protected String getRowTooltip(int aRow, int aCol) {
        return null;
    }

    /**
     * Sets the vertical scroll value
     */
    public void setScrollValue(int aValue) {
        itsScrollPane.getVerticalScrollBar().setValue(aValue);
    }

    /**
     * Returns the current vertical scroll value
     */
    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    /**
     * method to set properties of scrollpane header
     */
    private void setScrollPaneHeaderProperty() {

        if (this.isSerialNumTobeShown) {
            setRowHeaderTableProperties();
            // Left-aligned flow layout with no gaps keeps the row-header table flush with the
            // scroll pane edge.
            JPanel aPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            aPanel.add(itsRowHeaderTable);
            itsScrollPane.setRowHeaderView(aPanel);
            JLabel defaultLbl = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
            defaultLbl.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
            JPanel upperCornerPanel = new JPanel(new BorderLayout());

            upperCornerPanel.add(defaultLbl, BorderLayout.CENTER);
            upperCornerPanel.setBorder(BorderFactory.createRaisedBevelBorder());

            // The upper-left corner above the serial numbers shows a raised label with its own
            // tooltip.
            itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, upperCornerPanel);
        }
    }

    /**
     * method to set properties of row header table
     */
    private void setRowHeaderTableProperties() {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        // Background taken from a new AWT button so the row header matches the button colour.
        itsRowHeaderTable.setBackground(new java.awt.Button("").getBackground());
    }

}
