/*
 * Shows grouped sequences in a sortable table: column 0 holds the accession number, and columns 1
 * to 3 hold the PAM array search, Blast and template status. The constructor stores the column
 * names and a row-header model. It then calls initialize(), which installs the shared
 * SortButtonRenderer with per-column images, a header click listener, the scroll pane with an
 * optional serial-number row header, and the column widths. sort() reorders the model rows with
 * SubSeqRowComparator, which is given this panel, and then reselects the row whose first cell
 * matches the previously selected accession number. setForegroundColor colours the status cells by
 * matching their text against PrimerConstants.labelNames.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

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

public class PamArrayGroupSubSeqPanel extends ViewPanel {
    public static int COLUMN_TO_SORT = 0;
    /**
     * Column index that sort() marks as pressed and selected in the header; it starts at 0, the
     * accession column.
     */
    int itsColumnToSort;
    /**
     * One flag per sortable column, all set true by the constructor; this file never reads them,
     * but the comparator and the header click listener are both handed this panel.
     */
    boolean isUpAccNo, isUpProbe, isUpBlast, isUpTemplate ;
    private Vector itsDataVector;
    /**
     * Held only for callers through getSelectedSetNo and setSelectedSetNo; nothing in this class
     * changes it by itself.
     */
    private int itsSelectedSetNo;
    protected int itsAppMode;

    public void setAppMode(int p_appMode) {
        itsAppMode = p_appMode;
    }


    public int getAppMode() {
        return itsAppMode;
    }

    /**
     * These three colours are used only by setForegroundColor, for status cells whose text matches
     * an entry of PrimerConstants.labelNames.
     */
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(0.75f, 0.00f, 0.30f);
    /**
     * updateImageToolTip overwrites this once per column, so after its loop it holds the text of
     * the last matched column: the template tooltip when the table has four or more columns.
     */
    protected java.lang.String itsToolTipText = "";
    /**
     * Built from the row-header model and placed beside the main table only when
     * isSerialNumTobeShown is true.
     */
    protected JTable itsRowHeaderTable;
    boolean isSerialNumTobeShown = false;

    /**
     * These indexes must match both the order of itsColNameVector and the case numbers in the
     * image switches below.
     */
    protected static final int GROUPED_SEQNO_COL_INDEX = 0;
    public static final int PAMARRAY_SEARCH_STATUS_COL_INDEX = 1;
    public static final int BLAST_COL_INDEX = 2;
    public static final int TEMPLATE_COL_INDEX = 3;

    protected javax.swing.JScrollPane itsScrollPane;
   
    /**
     * setColumnSize looks columns up by the names at positions 0, 1 and 2, so the vector needs at
     * least three entries equal to the table's column identifiers.
     */
    protected java.util.Vector itsColNameVector;
    /**
     * Starts empty; sort() stores the first cell of the selected row here, and an empty value
     * means sort() skips reselection.
     */
    private String itsSelectedAccNo;
    /**
     * sort() returns at once while this is false; it is package-private, so other classes in this
     * package can switch it on.
     */
    boolean isSorted = false;
    private TableColumn itsProbeColumn;
    /**
     * The comparator is given this panel when the panel is created and is reused on every sort.
     */
    private SubSeqRowComparator itsRowComparator = new SubSeqRowComparator(this);
    
    /**
     * Fields are assigned before initialize(), because setScrollPaneHeaderProperty reads
     * isSerialNumTobeShown and itsRowHeaderTable, and setColumnSize reads itsColNameVector.
     */
    public PamArrayGroupSubSeqPanel(PDefaultTableModel p_tm, Vector p_colNameVector, PDefaultTableModel p_rowHeaderTm, boolean isSerialNumTobeShown) {
        super(p_tm);
        isUpProbe = true;
        isUpAccNo = true;
        isUpBlast = true;
        isUpTemplate = true;
        itsColumnToSort = 0;
        itsSelectedAccNo = "";
        itsColNameVector = p_colNameVector;
        itsRowHeaderTable = new JTable(p_rowHeaderTm);
        this.isSerialNumTobeShown = isSerialNumTobeShown;
        initialize();
        // Taken only after initialize(), once the model has been set and the column model is
        // populated.
        itsProbeColumn = itsTable.getColumnModel().getColumn(PAMARRAY_SEARCH_STATUS_COL_INDEX);
    }

    /**
     * Only the model rows are removed; header images, the sort state and itsSelectedAccNo stay as
     * they were.
     */
    public void clearView() {
        itsTableModel.deleteAllRows();

    }

    protected void initialize() {
        itsTable.setModel(itsTableModel);
        JTableHeader th = itsTable.getTableHeader();
        ((PDefaultTableModel) itsTable.getModel()).addHeader(th);

        // Keeps the header's current width but fixes its height at 20 pixels.
        th.setPreferredSize(new Dimension(th.getWidth(), 20));
        // setHeaderImages already assigns the renderer and images for every column; the loop below
        // assigns them again using the table model's renderer.
        setHeaderImages();
        itsTable.getTableHeader().addMouseListener(new SubSeqHeaderClickListener(this));
        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();

        for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
            TableColumn column = itsTable.getColumnModel().getColumn(i);
            column.setHeaderRenderer(renderer);
            // Called once per column, before that column's images are set.
            PApplication.itsSeqModule.load();
            switch (i) {
                case 0: {
                    // Column 0 gets no neutral image (the third argument is empty); columns 1 to 3
                    // each have up, down and neutral images.
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
                case 1: {
                    renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
                    break;
                }
                case 2: {
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }
                case 3: {
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                }
            }
        }

        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        itsScrollPane = new JScrollPane(itsTable);
        setScrollPaneHeaderProperty();

        // BoxLayout lays children left to right and takes no constraints, so the BorderLayout.WEST
        // argument below does not affect placement.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(itsScrollPane, BorderLayout.WEST);

        setColumnSize();
    }


    /**
     * Re-applies the model's header renderer to each column, resets its image set by index, and
     * repaints the header after each column.
     */
    public void setHeaderImages() {

        SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            TableColumn column = itsTable.getColumnModel().getColumn(i);
            column.setHeaderRenderer(renderer);
            switch (i) {
                case GROUPED_SEQNO_COL_INDEX: {
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
                case 1: {
                    renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
                    break;
                }
                case 2: {
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }
                case 3: {
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                }
            }
            itsTable.getTableHeader().repaint();
        }
    }

    /**
     * Widths come from the pixel width of "NOT FOUND" in the table font: the status and Blast
     * columns get that width and the accession column gets twice it, so if the text measures 60
     * pixels the accession column asks for 120. The template column keeps its default width.
     */
    public void setColumnSize() {
        String probeColText = "NOT FOUND";
        FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
        String probeName = (String) itsColNameVector.get(PAMARRAY_SEARCH_STATUS_COL_INDEX);
        // JTable.getColumn throws IllegalArgumentException when no column has this identifier.
        itsTable.getColumn(probeName).setPreferredWidth(fontMetrics.stringWidth(probeColText));

        String blastColName = (String) itsColNameVector.get(2);
        itsTable.getColumn(blastColName).setPreferredWidth(fontMetrics.stringWidth(probeColText));

        String accNoColName = (String) itsColNameVector.get(0);
        itsTable.getColumn(accNoColName).setPreferredWidth(fontMetrics.stringWidth(probeColText + probeColText));
    }

    



    /**
     * Gets the renderer's button for the column under the mouse and sets its tooltip;
     * columnAtPoint returns -1 outside every column, which falls to the default branch and clears
     * the text.
     */
    protected void setHeaderToolTips(MouseEvent evt) {
        try {
            SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
            int col = itsTable.columnAtPoint(evt.getPoint());
            // Row 0 and a null value are passed only to obtain the renderer's shared button
            // component.
            JButton btn = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, col);
            switch (col) {
                case GROUPED_SEQNO_COL_INDEX: {
                    btn.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                    break;
                }
                case PAMARRAY_SEARCH_STATUS_COL_INDEX: {
                    btn.setToolTipText(MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP"));
                    break;
                }
                case BLAST_COL_INDEX: {
                    btn.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    break;
                }
                case TEMPLATE_COL_INDEX: {
                    btn.setToolTipText(PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                }
                default: {
                    btn.setToolTipText("");
                }
            }
        }
        catch (Exception e) {
            // Any failure is printed, and the header is still repainted below.
            e.printStackTrace();
        }
        itsTable.getTableHeader().repaint();
    }




    /**
     * Does the same work as setHeaderImages, but also records each column's tooltip text in
     * itsToolTipText.
     */
    public void updateImageToolTip() {
        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            TableColumn column = itsTable.getColumnModel().getColumn(i);
            column.setHeaderRenderer(renderer);
            switch (i) {
                case GROUPED_SEQNO_COL_INDEX: {
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
                    break;
                }

                case PAMARRAY_SEARCH_STATUS_COL_INDEX: {
                    renderer.setImages(i, "PamArrayDProbesUp.gif", "PamArrayDProbesDown.gif", "PamArrayDProbes.gif");
                    itsToolTipText = MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP");
                    break;
                }

                case BLAST_COL_INDEX: {
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
                    break;
                }
                case TEMPLATE_COL_INDEX: {
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    itsToolTipText = PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
                    break;
                }
            }

            itsTable.getTableHeader().repaint();
        }
    }


    /**
     * The constructor does not call this, so header tooltips appear only after a caller adds the
     * listener.
     */
    protected void addToolTipToHeader() {
        itsTable.getTableHeader().addMouseMotionListener(new SubSeqHeaderMotionListener(this));
    }

    /**
     * The cell listener is added only when this is called; it is given this panel.
     */
    protected void addTooltipToRows() {
        itsTable.addMouseMotionListener(new SubSeqCellToolTipListener(this));
    }

    /**
     * Returns null here; because the method is protected, subclasses can override it to supply row
     * text.
     */
    protected String getRowTooltip(int p_row, int p_col) {
        return null;
    }


    /**
     * JScrollBar keeps its value within the model's range, so an out-of-range position is clamped.
     */
    public void setScrollValue(int p_scrollPos) {
        itsScrollPane.getVerticalScrollBar().setValue(p_scrollPos);
    }

    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    /*--------------------------------------------------------------
       Purpose: Shows the Row Header table and its corner label
       when serial numbers are to be shown
     --------------------------------------------------------------*/
    private void setScrollPaneHeaderProperty() {
        if (isSerialNumTobeShown) {
            setRowHeaderTableProperties();
            JPanel rowHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            // The row-header model must have a column whose identifier is the empty string, or
            // getColumn throws IllegalArgumentException.
            TableColumn column = itsRowHeaderTable.getColumn("");
            column.setPreferredWidth(50);
            rowHeaderPanel.add(itsRowHeaderTable);
            // The FlowLayout with zero gaps keeps the row-header table at its preferred size
            // inside the scroll pane's row header.
            itsScrollPane.setRowHeaderView(rowHeaderPanel);

            JLabel labelTemp = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
            labelTemp.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
            JPanel panelTemp = new JPanel(new BorderLayout());
            panelTemp.add(labelTemp, "Center");
            panelTemp.setBorder(BorderFactory.createRaisedBevelBorder());
            itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, panelTemp);
        }
    }

    /*--------------------------------------------------------------
       Purpose: To set the property of the Row Header table.
       The property include:
       1.Disable Row Selection
       2.Disable the table
       3.Put Raised Bevel Border Style
     --------------------------------------------------------------*/
    private void setRowHeaderTableProperties() {
        itsRowHeaderTable.setRowSelectionAllowed(false);

        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        // The background is copied from a fresh AWT Button, so the row header uses the platform's
        // button face colour.
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }


    /**
     * Marks the sort column in the header, then, when a row is selected, sorts the model's row
     * vector in place and restores the selection by accession number.
     */
    public void sort() {
        if(!isSorted) {
            return;
        }
        SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
        // The header is marked before the empty-model check, so the pressed column shows even when
        // there are no rows.
        renderer.setPressedColumn(itsColumnToSort);
        renderer.setSelectedColumn(itsColumnToSort);
        itsTableModel.getTableHeader().repaint();

        if (itsTableModel.getRowCount() == 0) {
            return;
        }

        Vector vector = itsTableModel.getRowDataVector();
        // The selected index is used directly as an index into the model's row vector.
        int selectedRow = itsTable.getSelectedRow();
        if (selectedRow > -1) {
            Vector row = (Vector) itsTableModel.getRowDataVector().get(selectedRow);
            itsSelectedAccNo = (String) row.get(0);

            // Rows are reordered only inside this branch; with no selected row the order stays as
            // it is.
            Collections.sort(vector, itsRowComparator);
            itsTableModel.fireTableDataChanged();

        }

        // re-select the row of the previously selected accession number
        vector = itsTableModel.getRowDataVector();
        // cnt always runs one past the row just checked, so cnt - 1 is the match: a match at index
        // 2 leaves cnt at 3 and selects row 2.
        int cnt = 0;
        if (!itsSelectedAccNo.equalsIgnoreCase("")) {
            do {
                if (((String) ((Vector) vector.get(cnt++)).get(0)).equalsIgnoreCase(itsSelectedAccNo)) {
                    break;
                }
            } while ((vector.size() > (cnt - 1)));

            itsTable.setRowSelectionInterval(cnt - 1, cnt - 1);
            itsTable.updateUI();
        }

    }

    /**
     * JTable.setRowSelectionInterval throws IllegalArgumentException when the table has no rows.
     */
    public void setFirstRowSelected() {
        itsTable.setRowSelectionInterval(0, 0);
        itsTable.updateUI();
    }

    @Override
    protected void setForegroundColor(Component desCom, int row, int col) {
        // Only columns 1 to 3, the status columns, are coloured by content; every other column is
        // black.
        if (col > 0 && col < 4) {
            int idx = -1;
            // Each status cell must hold a String; it is trimmed and then compared ignoring case.
            String value = ((String) itsTableModel.getValueAt(row, col)).trim();
            if (value.equalsIgnoreCase(PrimerConstants.labelNames[1])) {
                idx = 1;
            } else if (value.equalsIgnoreCase(PrimerConstants.labelNames[2])) {
                idx = 2;
            } else if (value.equalsIgnoreCase(PrimerConstants.labelNames[4])) {
                idx = 4;
            } else if (value.equalsIgnoreCase(PrimerConstants.labelNames[3])) {
                idx = 3;
            }

            // Entries 1 and 2 of PrimerConstants.labelNames show green, 3 maroon and 4 orange.
            // Unmatched text leaves idx at -1 and shows blue.
            switch (idx) {
                case 0: {
                    desCom.setForeground(Color.black);
                    break;
                }
                case 1: {
                    desCom.setForeground(itsGreenColor);
                    break;
                }
                case 2: {
                    desCom.setForeground(itsGreenColor);
                    break;
                }
                case 3: {
                    desCom.setForeground(itsMaroonColor);
                    break;
                }
                case 4: {
                    desCom.setForeground(itsOrangeColor);
                    break;
                }
                default: {
                    desCom.setForeground(Color.blue);
                }
            }
        } else {
            desCom.setForeground(Color.black);
        }
    }

    /**
     * This pair exposes itsSelectedSetNo; it is not tied to the table selection.
     */
    public int getSelectedSetNo() {
        return itsSelectedSetNo;
    }

    public void setSelectedSetNo(int p_setNo) {
        itsSelectedSetNo = p_setNo;
    }
}
