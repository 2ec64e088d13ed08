/*
 * Shows a sortable table with a key column followed by three status columns (search, BLAST and
 * template), each headed by its own icon set and tooltip, and an optional serial-number row
 * header. The constructor stores the models and flags, calls initialize() to set up the renderers,
 * the header mouse listener, the scroll pane and the column widths, and then keeps the status
 * TableColumn. sort() depends on isSorted and itsColumnToSort, which are package-visible, and
 * reorders the model's row vectors in place with a RowSortComparator built on this panel, after
 * which it selects again the row whose column 0 matches the saved value. setForegroundColor
 * colours the three status columns by comparing their text with entries of
 * PrimerConstants.labelNames.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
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
import javax.swing.table.TableColumn;

public class MLPAGroupSubSeqPanel extends ViewPanel {

    public static int COLUMN_TO_SORT;
    /**
     * Index of the column whose header sort() marks as pressed and selected; the constructor sets
     * it to 0.
     */
    int itsColumnToSort;
    boolean isUpAccNo, isUpProbe, isUpBlast, isUpTemplate;
    private Vector itsDataVector;
    /**
     * A number held only through getSelectedSetNo and setSelectedSetNo; this class does not check
     * or change it.
     */
    private int itsSelectedSetNo;
    protected int itsAppMode;
    /**
     * Text colours: green for labelNames[1] and [2], orange for [4] and maroon for [3], as chosen
     * in setForegroundColor.
     */
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(0.75f, 0f, 0.3f);
    /**
     * Holds the tooltip text for the last column that updateImageToolTip() handled.
     */
    protected String itsToolTipText = "";
    protected JTable itsRowHeaderTable;
    /**
     * Must be set before initialize() runs, because setScrollPaneHeaderProperty() reads it to
     * decide whether to build the row header.
     */
    boolean isSerialNumTobeShown = false;
    
    /**
     * Column indices of the key column (0) and the three status columns (1, 2 and 3).
     * setForegroundColor relies on the status columns being exactly 1 through 3.
     */
    protected static final int GROUPED_SEQNO_COL_INDEX = 0;
    public static final int MLPA_SEARCH_STATUS_COL_INDEX = 1;
    public static final int BLAST_COL_INDEX = 2;
    public static final int TEMPLATE_COL_INDEX = 3;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    /**
     * First-column value of the row selected before a sort; an empty string means nothing is
     * selected again afterwards.
     */
    private String itsSelectedAccNo = "";
    /**
     * sort() returns at once while this is false.
     */
    boolean isSorted;
    private TableColumn itsProbeColumn;
    private RowSortComparator itsRowComparator = new RowSortComparator(this);

    public void setAppMode(int aAppMode) {
        itsAppMode = aAppMode;
    }

    public int getAppMode() {
        return itsAppMode;
    }

    /**
     * initialize() needs the column names, the row-header table and the serial-number flag, so
     * those are assigned before it. itsProbeColumn is fetched afterwards, because the table's
     * columns exist only once the model has been set.
     */
    public MLPAGroupSubSeqPanel(PDefaultTableModel aTableModel, Vector aColNameVector, PDefaultTableModel aRowHeaderModel, boolean isShowSerialNum) {
        super(aTableModel);
        isUpProbe = true;
        isUpAccNo = true;
        isUpBlast = true;
        isUpTemplate = true;
        itsColumnToSort = 0;
        itsSelectedAccNo = "";
        isSorted = false;
        itsColNameVector = aColNameVector;
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        isSerialNumTobeShown = isShowSerialNum;
        initialize();
        itsProbeColumn = (itsTable.getColumnModel()).getColumn(MLPA_SEARCH_STATUS_COL_INDEX);
    }

    /**
     * Removes every row from the model; the column setup stays as it is.
     */
    public void clearView() {
        itsTableModel.deleteAllRows();
    }

    /**
     * The header is registered with the model before the images are set. Column 0 gets plain
     * arrows, and columns 1 to 3 get their own three images each. Columns past index 3 get the
     * renderer but no images. The scroll pane must exist before the row header is attached, and
     * setColumnSize() comes last because it looks up columns that are already in the table.
     */
    protected void initialize() {
        itsTable.setModel((PDefaultTableModel) itsTableModel);
        JTableHeader aTableHeader = itsTable.getTableHeader();
        ((PDefaultTableModel) (itsTable.getModel())).addHeader(aTableHeader);
        aTableHeader.setPreferredSize(new java.awt.Dimension(aTableHeader.getWidth(), 20));
        setHeaderImages();
        (itsTable.getTableHeader()).addMouseListener(new GroupSubSeqPanelMouseListener(this));

        SortButtonRenderer aRenderer = (SortButtonRenderer) (itsTableModel.getHeaderRenderer());
        for (int aColumnCnt = 0; aColumnCnt < itsTableModel.getColumnCount(); aColumnCnt++) {
            itsTable.getColumnModel().getColumn(aColumnCnt).setHeaderRenderer(aRenderer);
            PApplication.itsSeqModule.isBlastRequired();
            switch (aColumnCnt) {
                case GROUPED_SEQNO_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
                case MLPA_SEARCH_STATUS_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif", "MLPAProbeSearch.gif");
                    break;
                }
                case BLAST_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }
                case TEMPLATE_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                }
            }
        }
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        itsScrollPane = new JScrollPane(itsTable);
        setScrollPaneHeaderProperty();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(itsScrollPane, BorderLayout.WEST);
        setColumnSize();
    }//end of initialize()

    /**
     * Gives each column the shared renderer and the images for its index, the same ones
     * initialize() sets, and repaints the header after each column.
     */
    public void setHeaderImages() {
        SortButtonRenderer aRenderer = (SortButtonRenderer) ((PDefaultTableModel) (itsTable.getModel())).getHeaderRenderer();
        for (int aColumnCnt = 0; aColumnCnt < itsTable.getColumnCount(); aColumnCnt++) {
            itsTable.getColumnModel().getColumn(aColumnCnt).setHeaderRenderer(aRenderer);
            switch (aColumnCnt) {
                case GROUPED_SEQNO_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
                case MLPA_SEARCH_STATUS_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif", "MLPAProbeSearch.gif");
                    break;
                }
                case BLAST_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }
                case TEMPLATE_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                }
            }//end of switch
            (itsTable.getTableHeader()).repaint();
        }
    } //end of setHeaderImages()

    //This will set the preferred column sizes at the start
    //of this Panel 

    public void setColumnSize() {
        // Widths are measured in the table's current font: the status and BLAST columns fit the
        // text "NOT FOUND", and the key column fits that text twice. The template column keeps its
        // default width.
        String aText = "NOT FOUND";
        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        // Columns are found by the name at the matching index of itsColNameVector;
        // JTable.getColumn throws IllegalArgumentException if no table column has that identifier.
        String aColumnName = (String) itsColNameVector.get(MLPA_SEARCH_STATUS_COL_INDEX);
        itsTable.getColumn(aColumnName).setPreferredWidth(fm.stringWidth(aText));
        aColumnName = (String) itsColNameVector.get(BLAST_COL_INDEX);
        itsTable.getColumn(aColumnName).setPreferredWidth(fm.stringWidth(aText));
        aColumnName = (String) itsColNameVector.get(GROUPED_SEQNO_COL_INDEX);
        itsTable.getColumn(aColumnName).setPreferredWidth(fm.stringWidth(aText + aText));

    }
    
    /**
     * Finds the column under the mouse and sets a tooltip from the bundles on the renderer's
     * JButton for that column. Unlike the tooltip setup in its sibling panel, this does not give
     * the column its renderer again. Exceptions are printed, and the header is repainted in every
     * case.
     */
    protected void setHeaderToolTips(MouseEvent aMouseEvent) {
        try {
            SortButtonRenderer aHeaderRenderer = (SortButtonRenderer) ((PDefaultTableModel) (itsTable.getModel())).getHeaderRenderer();
            int aModelIndex = itsTable.columnAtPoint(aMouseEvent.getPoint());
            JButton aHeader = (JButton) aHeaderRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, aModelIndex);
            switch (aModelIndex) {
                case GROUPED_SEQNO_COL_INDEX: {

                    aHeader.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                    break;
                }
                case MLPA_SEARCH_STATUS_COL_INDEX: {

                    aHeader.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
                    break;
                }
                case BLAST_COL_INDEX: {
                    aHeader.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    break;
                }
                case TEMPLATE_COL_INDEX: {

                    aHeader.setToolTipText(MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                }
                default: {
                    // Columns outside 0 to 3 get an empty tooltip string, not null.
                    aHeader.setToolTipText("");
                }
            }//end of swicth
        }//end of try block
        catch (Exception e) {
            e.printStackTrace();
        }
        (itsTable.getTableHeader()).repaint();
    }

    /**
     * Gives every column its renderer and images again and fills itsToolTipText along the way.
     * Each pass overwrites that text, so with four or more columns it ends up holding the template
     * tooltip from column 3.
     */
    public void updateImageToolTip() {
        SortButtonRenderer aRenderer = (SortButtonRenderer) (itsTableModel.getHeaderRenderer());
        for (int aColumnCnt = 0; aColumnCnt < itsTable.getColumnCount(); aColumnCnt++) {
            itsTable.getColumnModel().getColumn(aColumnCnt).setHeaderRenderer(aRenderer);
            switch (aColumnCnt) {
                case GROUPED_SEQNO_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "ArrowUp.gif", "ArrowDown.gif", "");
                    itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
                    break;
                }
                case MLPA_SEARCH_STATUS_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "MLPAProbeSearch.gif", "MLPAProbeSearch.gif", "MLPAProbeSearch.gif");
                    itsToolTipText = MenuBundle.getValue("MLPA_SEARCH_TOOLTIP");
                    break;
                }
                case BLAST_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
                    break;
                }
                case TEMPLATE_COL_INDEX: {
                    aRenderer.setImages(aColumnCnt, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    itsToolTipText = MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
                    break;
                }
            }
            (itsTable.getTableHeader()).repaint();
        }
    }//end of updateImageToolTip()

    /**
     * Hands header mouse-motion events to a listener created with this panel.
     */
    protected void addToolTipToHeader() {
        itsTable.getTableHeader().addMouseMotionListener(new GroupSubSeqPanelMouseMotionListener(this));
    }

    /**
     * Hands mouse-motion events over the table body to a listener created with this panel, which
     * can ask getRowTooltip for a cell's text.
     */
    protected void addTooltipToRows() {
        itsTable.addMouseMotionListener(new TableTooltipMotionListener(this));
    }

    /**
     * Returns null for every cell in this class.
     */
    protected String getRowTooltip(int aRow, int aCol) {
        return null;
    }

    /**
     * The vertical scroll position can be read with getScrollValue() and set again here, so a
     * caller can save and restore the view.
     */
    public void setScrollValue(int aScrollValue) {
        itsScrollPane.getVerticalScrollBar().setValue(aScrollValue);
    }

    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    /**
     * Only acts when serial numbers are shown. It requires a column named "" in the row-header
     * model, puts that table in a gapless left-aligned panel as the row header, and puts a raised
     * label in the upper-left corner.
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
    } //end of setScrollPaneHeaderProperty()

    /**
     * The row header is disabled and cannot be selected, and its background is taken from a newly
     * created AWT Button.
     */
    private void setRowHeaderTableProperties() {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }//end of setRowHeaderTableProperties()

    public void sort() {
        if (!isSorted) {
            return;
        }

        // The header is marked and repainted before the empty-table check, so the sort indicator
        // changes even when there are no rows.
        SortButtonRenderer aRenderer = (SortButtonRenderer) itsTableModel.getHeaderRenderer();
        aRenderer.setPressedColumn(itsColumnToSort);
        aRenderer.setSelectedColumn(itsColumnToSort);
        itsTableModel.getTableHeader().repaint();
        if (itsTableModel.getRowCount() == 0) {
            return;
        }
        Vector aVec = itsTableModel.getRowDataVector();
        // The selection is kept by its accession value in column 0, because sorting changes the
        // row indices.
        int aSelectedRowIndex = itsTable.getSelectedRow();
        if (aSelectedRowIndex >= 0) {
            Vector aSelectedRowVec = (Vector) (itsTableModel.getRowDataVector().get(aSelectedRowIndex));
            itsSelectedAccNo = (String) aSelectedRowVec.get(0);
        } else {
            itsSelectedAccNo = "";
        }

        //Sort the rows, then select the previously selected row again
        Collections.sort(aVec, itsRowComparator);
        // A full data-changed event makes JTable clear its selection, which is why the row is
        // selected again below.
        itsTableModel.fireTableDataChanged();
        aVec = itsTableModel.getRowDataVector();
        int aRowCount = 0;

        if (!itsSelectedAccNo.equalsIgnoreCase("")) {

            // Finds the first row whose column 0 equals the saved value, ignoring case. Example:
            // keys [X2, X1] after sorting and saved "x1": get(0) does not match, count becomes 1;
            // get(1) matches, count becomes 2; so row 1 is selected.
            while (!((((String) ((Vector) (aVec.get(aRowCount++))).get(0))).equalsIgnoreCase(itsSelectedAccNo))) {
                if (aRowCount - 1 >= aVec.size()) {
                    break;
                }
            }
            itsTable.setRowSelectionInterval(aRowCount - 1, aRowCount - 1);
            itsTable.updateUI();
        }
    }//end of sort()

    /**
     * The model must hold at least one row; on an empty table JTable.setRowSelectionInterval(0, 0)
     * throws IllegalArgumentException.
     */
    public void setFirstRowSelected() {
        itsTable.setRowSelectionInterval(0, 0);
        itsTable.updateUI();
    }

    @Override
    protected void setForegroundColor(Component aComp, int aRow, int aCol) {
        int aIndex = -1;
        // Only the status columns 1 to 3 are coloured by their text, and every other column is
        // drawn in black. Their cells must be non-null Strings so that trim() can run.
        if (aCol > 0 && aCol < 4) {
            String aStatus = (((String) itsTableModel.getValueAt(aRow, aCol)).trim());
            // The tests run in the order [1], [2], [4], [3], so the first match decides. Example:
            // text matching labelNames[4] gives index 4 and orange; text that matches nothing
            // keeps index -1 and falls to the default, blue.
            if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[1])) {
                aIndex = 1;
            } else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[2])) {
                aIndex = 2;
            } else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[4])) {
                aIndex = 4;
            } else if (aStatus.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
                aIndex = 3;
            }
            switch (aIndex) {
                case 0: {
                    aComp.setForeground(java.awt.Color.black);
                    break;
                }
                case 1: {
                    aComp.setForeground(itsGreenColor);
                    break;
                }
                case 2: {
                    aComp.setForeground(itsGreenColor);
                    break;
                }
                case 3: {
                    aComp.setForeground(itsMaroonColor);
                    break;
                }
                case 4: {
                    aComp.setForeground(itsOrangeColor);
                    break;
                }
                default: {
                    aComp.setForeground(Color.blue);
                }
            }//end of switch
        } else {
            aComp.setForeground(Color.black);
        }
    }//end of setForegroundColor()

    public int getSelectedSetNo() {
        return itsSelectedSetNo;
    }

    /**
     * Stores the given row index as it is, without checking it against the row count.
     */
    public void setSelectedSetNo(int aRowIndex) {
        itsSelectedSetNo = aRowIndex;
    }
}//end of class MLPAGroupSubSeqPanel
