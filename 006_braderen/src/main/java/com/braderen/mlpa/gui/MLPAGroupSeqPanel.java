/*
 * Shows a sortable table of row vectors with a text key in column 0, a status string in column 1
 * and a third column, and can add a serial-number row header with a labelled corner. The
 * constructor stores the models and flags and then calls initialize(), which sets up the header
 * renderer, the header mouse listener, the scroll pane and the layout. sort() reads the
 * package-visible fields itsColumnToSort and isSorted, reorders the model's row vectors in place
 * with the comparator built on this panel, and then selects again the row it had selected.
 * setForegroundColor colours the cells of the status column by their text.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class MLPAGroupSeqPanel extends ViewPanel {

    /**
     * Index of the column whose header sort() marks as pressed and selected; it starts at 0.
     */
    int itsColumnToSort;
    boolean isUpAccNo = true;
    boolean isUpStatus = true;
    boolean isUpSeqCount = true;
    protected JTable itsRowHeaderTable;
    /**
     * When true, initialize() adds the row-header table and a corner label to the scroll pane, so
     * it has to be set before initialize() runs.
     */
    boolean isSerialNumTobeShown = false;
    /**
     * Column indices: key is 0, status is 1 and count is 2, so the order of these declarations is
     * not the order of the indices.
     */
    protected static final int MLPA_PROBE_GROUP_COL_INDEX = 0;
    protected static final int NO_OF_SEQ_COL_INDEX = 2;
    protected static final int MLPA_SEARCH_STATUS_COL_INDEX = 1;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    /**
     * sort() returns at once while this is false, so nothing is reordered and the header is not
     * marked.
     */
    boolean isSorted;
    /**
     * First-column text of the row that was selected before a sort; an empty string means no row
     * was selected and nothing is selected again afterwards.
     */
    private String itsSelectedSetName = "";
    protected Color itsMaroonColor = new Color(0.75f, 0f, 0.3f);
    /**
     * Built with this panel and passed to Collections.sort, where it orders the row vectors of the
     * model.
     */
    private GroupSeqPanelComparator itsRowComparator = new GroupSeqPanelComparator(this);

    /**
     * Every field that initialize() reads (the model, the column names, the row-header table and
     * the serial-number flag) is assigned first, so the call to initialize() has to stay last.
     */
    public MLPAGroupSeqPanel(PDefaultTableModel aTableModel, Vector aColNameVector, PDefaultTableModel aRowHeaderModel, boolean isShowSerialNum) {
        super(aTableModel);
        isUpAccNo = true;
        isUpStatus = true;
        isUpSeqCount = true;
        itsColumnToSort = 0;
        isSorted = false;
        itsColNameVector = aColNameVector;
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        isSerialNumTobeShown = isShowSerialNum;
        itsTableModel = aTableModel;
        initialize();
    }//end of constructor

    /**
     * Each column, whatever its index, gets the shared SortButtonRenderer with up and down arrow
     * images and an empty third image. The header is repainted once, after the loop.
     */
    protected void setHeaderImages() {
        SortButtonRenderer aHeaderRenderer = (SortButtonRenderer) ((PDefaultTableModel) (itsTable.getModel())).getHeaderRenderer();
        for (int aColumnIndex = 0; aColumnIndex < itsTable.getModel().getColumnCount(); aColumnIndex++) {
            itsTable.getColumnModel().getColumn(aColumnIndex).setHeaderRenderer(aHeaderRenderer);
            switch (aColumnIndex) {
                case MLPA_PROBE_GROUP_COL_INDEX:
                case MLPA_SEARCH_STATUS_COL_INDEX:
                case NO_OF_SEQ_COL_INDEX: {
                    aHeaderRenderer.setImages(aColumnIndex, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
                default: {
                    aHeaderRenderer.setImages(aColumnIndex, "ArrowUp.gif", "ArrowDown.gif", "");
                }
            }//end of switch
        }
        (itsTable.getTableHeader()).repaint();
    }//end of setHeaderImages

    /**
     * Sets the tooltip for the header column under the mouse. Any exception, such as a failed
     * cast, is printed, and the header is still repainted after the catch.
     */
    protected void setHeaderToolTips(MouseEvent aMouseEvent) {
        try {
            SortButtonRenderer aHeaderRenderer = (SortButtonRenderer) ((PDefaultTableModel) (itsTable.getModel())).getHeaderRenderer();
            int aColIndex = itsTable.columnAtPoint(aMouseEvent.getPoint());
            itsTable.getColumnModel().getColumn(aColIndex).setHeaderRenderer(aHeaderRenderer);
            // The renderer component for header row 0 of that column is cast to a JButton, and the
            // tooltip is set on that button.
            JButton aHeader = (JButton) aHeaderRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, aColIndex);
            switch (aColIndex) {
                case MLPA_PROBE_GROUP_COL_INDEX: {
                    aHeader.setToolTipText(MLPAMenuBundle.getValue("NAME_OF_MUX_SET"));
                    break;
                }
                case MLPA_SEARCH_STATUS_COL_INDEX: {
                    aHeader.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
                    break;
                }
                case NO_OF_SEQ_COL_INDEX: {
                    aHeader.setToolTipText(MenuBundle.getValue("NO_OF_SEQUENCES"));
                    break;
                }
                default: {
                    aHeader.setToolTipText(null);
                }
            }//end of swicth
        }//end of try block
        catch (Exception e) {
            e.printStackTrace();
        }
        (itsTable.getTableHeader()).repaint();
    }//end of setHeaderToolTips

    @Override
    protected void setForegroundColor(Component aComp, int aRow, int aColumn) {
        if (aColumn == MLPA_SEARCH_STATUS_COL_INDEX) {
            // Cells in the status column must hold non-null Strings. Trimming removes padding
            // before the case-insensitive comparisons.
            String aStatus = (((String) itsTableModel.getValueAt(aRow, aColumn)).trim());

            int index = -1;
            // "complete" is tested first, so it wins if labelNames[3] also matches it. Examples: "
            // Complete " trims to "Complete", giving index 0 and blue; a match with labelNames[3]
            // gives maroon; any other text falls to the default, which is also blue.
            if (aStatus.equalsIgnoreCase("complete")) {
                index = 0;
            } else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
                index = 1;
            }
            switch (index) {
                case 0: {
                    aComp.setForeground(Color.blue);
                    break;
                }
                case 1: {
                    aComp.setForeground(itsMaroonColor);
                    break;
                }
                default: {
                    aComp.setForeground(Color.blue);
                }
            }//end of switch
        } else {
            // Every column other than status is drawn in black.
            aComp.setForeground(Color.black);
        }

    }

    /**
     * The order matters: the header must be registered with the model before the renderer images
     * are set, and itsScrollPane must exist before setScrollPaneHeaderProperty() attaches a row
     * header and a corner to it. The header height is fixed at 20 pixels and keeps its current
     * width.
     */
    protected void initialize() {

        itsTable.setModel(itsTableModel);
        JTableHeader aTableHeader = itsTable.getTableHeader();
        ((PDefaultTableModel) (itsTable.getModel())).addHeader(aTableHeader);
        aTableHeader.setPreferredSize(new java.awt.Dimension(aTableHeader.getWidth(), 20));
        setHeaderImages();
        (itsTable.getTableHeader()).addMouseListener(new GroupSeqPanelMouseListener(this));
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        itsScrollPane = new JScrollPane(itsTable);
        setScrollPaneHeaderProperty();

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(itsScrollPane, BorderLayout.WEST);
    }

    /**
     * Returns the model index unchanged and ignores the increment.
     */
    protected int getColumnModelIndex(int aModelIndex, int aIncrement) {
        return aModelIndex;
    }

    /**
     * The vertical scroll position can be read with getScrollValue() and set again here, for
     * example to keep the view in place across a reload.
     */
    public void setScrollValue(int aScrollValue) {
        itsScrollPane.getVerticalScrollBar().setValue(aScrollValue);
    }

    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    /**
     * Only acts when serial numbers are shown. The row-header model must have a column named "",
     * or JTable.getColumn throws IllegalArgumentException. The table sits in a left-aligned
     * FlowLayout with no gaps, next to a raised label in the upper-left corner.
     */
    private void setScrollPaneHeaderProperty() {
        if (isSerialNumTobeShown) {
            setRowHeaderTableProperties();
            JPanel tp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            tp.add(itsRowHeaderTable);
            itsScrollPane.setRowHeaderView(tp);

            JLabel ph = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
            ph.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
            JPanel jp = new JPanel(new BorderLayout());
            jp.add(ph, BorderLayout.CENTER);
            jp.setBorder(BorderFactory.createRaisedBevelBorder());
            itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, jp);
        }
    }

    /**
     * The row header is disabled and rows cannot be selected in it, so it only displays numbers.
     * Its background is taken from a newly created AWT Button.
     */
    private void setRowHeaderTableProperties() {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }

    public void sort() {
        if (!isSorted) {
            return;
        }
        // The header is marked before the empty-table check, so the sort indicator updates even
        // when there are no rows.
        SortButtonRenderer aRenderer = (SortButtonRenderer) itsTableModel.getHeaderRenderer();
        aRenderer.setPressedColumn(itsColumnToSort);
        aRenderer.setSelectedColumn(itsColumnToSort);
        itsTableModel.getTableHeader().repaint();
        if (itsTableModel.getRowCount() == 0) {
            return;
        }
        // The selection is remembered by its first-column value rather than its index, because
        // sorting moves the rows.
        int aSelectedRowIndex = itsTable.getSelectedRow();
        if (aSelectedRowIndex >= 0) {
            Vector aSelectedRowVec = (Vector) (itsTableModel.getRowDataVector().get(aSelectedRowIndex));
            itsSelectedSetName = (String) aSelectedRowVec.get(0);
        } else {
            itsSelectedSetName = "";
        }

        //Sort the rows, then select the previously selected row again
        Collections.sort(itsTableModel.getRowDataVector(), itsRowComparator);
        // JTable clears its selection on a full data-changed event, which is why the selection is
        // restored below.
        itsTableModel.fireTableDataChanged();
        Vector aVec = itsTableModel.getRowDataVector();
        int aRowCount = 0;

        if (!itsSelectedSetName.equalsIgnoreCase("")) {
            // Scans for the first row whose column 0 equals the saved name, ignoring case.
            // Example: sorted keys [B, A, C] and saved "A": get(0) is B, count becomes 1; get(1)
            // matches, count becomes 2; so row 1 is selected.
            while (!((((String) ((Vector) (aVec.get(aRowCount++))).get(0))).equalsIgnoreCase(itsSelectedSetName))) {
                if (aRowCount - 1 >= aVec.size()) {
                    break;
                }
            }
            itsTable.setRowSelectionInterval(aRowCount - 1, aRowCount - 1);
            itsTable.updateUI();
        }
    }//end of sort()
}//end of class MLPAGroupSeqPanel
