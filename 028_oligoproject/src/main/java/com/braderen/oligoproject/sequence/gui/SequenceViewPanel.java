package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndex;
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
import javax.swing.table.JTableHeader;

/**
 * SequenceViewPanel extends from ViewPanel and shows the accession number,
 * definition and length of the sequences of the search model.
 * <p>
 * 
 */
public class SequenceViewPanel extends ViewPanel {

    /**
     * This table shows the row numbers of the sequences.
     */
    protected JTable itsRowHeaderTable;

    boolean isSerialNumTobeShown = false;

    // it holds the information about the accessions nos.
    protected PDefaultTableModel itsSearchModel;

    // The column index of the accession number
    protected static final int ACCNO_COL_INDEX = 0;

    // The column index of the definition
    protected static final int DEF_COL_INDEX = 1;

    // The column index of the length number
    protected static final int LENGTH_COL_INDEX = 2;

    /**
     * ScrollPanel that will be added to the View panel. Will contain a jtable
     */
    protected JScrollPane itsScrollPane;

    /**
     * Vector containing the column names
     */
    protected Vector itsColNameVector;

    boolean isSYBRGreen;

    /**
     * Constructor for SequenceViewPanel.
     * 
     * @param searchModel
     *          PDefaultTableModel
     * @param headerVector
     *          Vector
     * @param model
     *          PDefaultTableModel
     */
    public SequenceViewPanel(PDefaultTableModel searchModel,
            Vector headerVector, PDefaultTableModel model,
            boolean isSerialNumTobeShown) {
        // Constructor without the SYBR flag; isSYBRGreen stays false.
        super(searchModel);
        this.itsSearchModel = searchModel;
        itsColNameVector = headerVector;
        itsRowHeaderTable = new JTable(model);
        this.isSerialNumTobeShown = isSerialNumTobeShown;
        initialize();
    }

    /**
     * Constructor for SequenceViewPanel.
     * 
     * @param searchModel
     *          PDefaultTableModel
     * @param headerVector
     *          Vector
     * @param model
     *          PDefaultTableModel
     */
    public SequenceViewPanel(PDefaultTableModel searchModel,
            Vector headerVector, PDefaultTableModel model,
            boolean isSerialNumTobeShown, boolean isSYBRGreen) {
        super(searchModel);
        this.itsSearchModel = searchModel;
        itsColNameVector = headerVector;
        itsRowHeaderTable = new JTable(model);
        this.isSerialNumTobeShown = isSerialNumTobeShown;
        this.isSYBRGreen = isSYBRGreen;

        initialize();
    }

    /**
     * Initialize the panel
     * 
     * <p>
     * We will implement our own table model for the graphical panel
     */
    protected void initialize() {
        // Create our own table model and initalize it
        createTable();
        // The model has to exist and be set before the header, renderers and column widths below
        // are configured.
        itsTable.setModel(itsTableModel);
        itsTableModel.setModel(itsSearchModel.getDataVector());

        // Get the table header and add our own listeners from the tablemodel and
        // set the correct size of the header
        JTableHeader header = itsTable.getTableHeader();
        itsTableModel.addHeaderListener(header);
        // Only the header height is fixed at 20; the width is the header's current width.
        header.setPreferredSize(new Dimension(header.getWidth(), 20));

        // Set the properties of the table header
        SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();
        for (int i = 0; i < itsTableModel.getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i)
                    .setHeaderRenderer(headerRenderer);
            // Every column gets the shared sort renderer and its up/down arrow images.
            headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        }
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Set the custome tooltip of the table header(visible tip)
        addToolTipToHeader();
        // Add a tool tip to each item of the table
        addTooltipToRows();

        // Add a Popup menu too
        addProbePopupMenu();

        // placing the table in the scroll pane
        this.itsScrollPane = new JScrollPane(itsTable);
        // This needs itsScrollPane, so it must come after the pane is created.
        setScrollPaneHeaderProperty();
        // Adding the scrollpane to the panel
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // BorderLayout.WEST is ignored here because the panel uses BoxLayout.
        this.add(this.itsScrollPane, BorderLayout.WEST);

        // Columns are looked up by header name, so the names in itsColNameVector must be unique.
        setColumnSize();
    }

    /**
     * Initializes and fills our own custome table
     */
    protected void createTable() {
        // The columnnames
        Vector colNameVector = this.itsColNameVector;
        // Our empty vector
        Vector rowData = new Vector();
        // Starts empty; initialize fills it from the search model's data vector.
        itsTableModel = new PDefaultTableModel(rowData, colNameVector) {

            // Taken once, when the model is built; later column changes in the search model are
            // not seen.
            int aColCount = itsSearchModel.getColumnCount();

            /*
             * (non-Javadoc)
             * 
             * @see javax.swing.table.TableModel#getValueAt(int, int)
             */
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Maps the visible columns of this table onto the columns of
                // the search table model
                int columnIndex2 = columnIndex;
                // View columns 1 and 2 map past the search model's own columns. With aColCount 5:
                // SYBR gives 1 to 6 and 2 to 8, otherwise 1 to 5 and 2 to 7. Any other column goes
                // through getColumnModelIndex.
                if (isSYBRGreen) {
                    if (columnIndex2 == DEF_COL_INDEX) {
                        columnIndex2 += aColCount;
                    } else if (columnIndex2 == LENGTH_COL_INDEX) {
                        columnIndex2 += aColCount + 1;
                    } else {
                        columnIndex2 = getColumnModelIndex(columnIndex2,
                                aColCount);
                    }
                } else {
                    if (columnIndex2 == DEF_COL_INDEX) {
                        columnIndex2 += (aColCount - 1);
                    } else if (columnIndex2 == LENGTH_COL_INDEX) {
                        columnIndex2 += aColCount;
                    } else {
                        columnIndex2 = getColumnModelIndex(columnIndex2,
                                aColCount);
                    }
                }
                // Give back the value of the corresponding columnindex of the
                // search table model
                return super.getValueAt(rowIndex, columnIndex2);
            }

            /*
             * (non-Javadoc)
             * 
             * @see com.braderen.oligoproject.general.utility.PDefaultTableModel#sortColumn(int)
             */
            @Override
            public int sortColumn(int index) {
                int colId = index;
                // If the accession numbers are clicked, the accnos are the base
                // of the sorting of the searchTableModel
                if (colId == ColumnIndex.ACCESSION) {
                    itsSearchModel.sort(colId);
                    this.setHeaderProperties(colId);
                    itsSearchModel.setHeaderProperties(ColumnIndex.ACCESSION);
                } else {
                    if (colId == DEF_COL_INDEX) {
                        // sorting the definition column
                        itsSearchModel.sort(ColumnIndex.DEFINITION);
                        itsSearchModel.setHeaderProperties(ColumnIndex.DEFINITION);
                        itsTableModel.setHeaderProperties(DEF_COL_INDEX);
                    }
                    if (colId == LENGTH_COL_INDEX) {
                        // sorting the length column
                        itsSearchModel.sort(ColumnIndex.LENGTH);
                        itsSearchModel.setHeaderProperties(ColumnIndex.LENGTH);
                        itsTableModel.setHeaderProperties(LENGTH_COL_INDEX);

                    }
                }
                // Change properties
                setSortColumnProperties(colId);
                // Restore values for these features
                itsSearchModel.mouseRelease();
                // Set the model also for the local tableModel
                itsTableModel.setModel(itsSearchModel.getDataVector());
                // Preserve the selected row if it is present in the after sort
                // table
                itsSearchModel.selectLastSelRow();

                return colId;
            }
        };
    }

    /**
     * This function can be overriden by SubClasses to change the column mapping
     * 
     * @param columnIndex
     *          int
     * @param aColCount
     *          int
     * @return int
     */
    protected int getColumnModelIndex(int columnIndex, int aColCount) {
        return columnIndex;
    }

    /**
     * This function can be overriden by subclasses if they want to change the
     * sort buttons properties
     * 
     * @param column
     *          int
     */
    public void setSortColumnProperties(int column) {

    }

    /**
     * Set the size of the columns Sets the size of the columns according to the
     * string widths of the descriptions
     */
    public void setColumnSize() {
        // The font metrics used to calculate the sizes of the columns
        FontMetrics fontMetrics = itsTable
                .getFontMetrics(itsTable.getFont());
        // Acession no column, give the width you want
        String AccColumnName = (String) itsColNameVector
                .get(ACCNO_COL_INDEX);
        // Accession and length columns get the width of their header text; the definition column
        // gets three times that.
        itsTable.getColumn(AccColumnName).setPreferredWidth(
                fontMetrics.stringWidth(AccColumnName));
        // Length column
        AccColumnName = (String) itsColNameVector.get(LENGTH_COL_INDEX);
        itsTable.getColumn(AccColumnName).setPreferredWidth(
                fontMetrics.stringWidth(AccColumnName));
        // Definition column, give the width you want
        AccColumnName = (String) itsColNameVector.get(DEF_COL_INDEX);
        itsTable.getColumn(AccColumnName).setPreferredWidth(
                3 * fontMetrics.stringWidth(AccColumnName));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.braderen.oligoproject.general.gui.ViewPanel#setHeaderToolTips(java.awt.event.MouseEvent)
     */
    @Override
    protected void setHeaderToolTips(MouseEvent e) {
        try {

            SortButtonRenderer headerRenderer = (SortButtonRenderer) ((PDefaultTableModel) itsTable
                    .getModel()).getHeaderRenderer();

            // Get the index of the column being over and its associated object
            int index = itsTable.columnAtPoint(e.getPoint());
            // The tooltip is set on the shared renderer button for the column under the mouse; an
            // index outside the three known columns clears it.
            JButton button = (JButton) headerRenderer
                    .getTableCellRendererComponent(itsTable, null, false,
                            false, 0, index);
            switch (index) {
            case ACCNO_COL_INDEX:
                button.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                break;
            case DEF_COL_INDEX:
                button
                        .setToolTipText(MenuBundle
                                .getValue("DEFINITION_LBL"));
                break;

            case LENGTH_COL_INDEX:
                button
                        .setToolTipText(MenuBundle
                                .getValue("SEQ_LEN_TBL_COL"));
                break;

            default:
                button.setToolTipText(null);
            }
            setToolTipOnNewColumns(index, button);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * By default, we are showing tootips to the header of table seqName,
     * definition and length. This function can be overriden to set the tooltip
     * ti the new added columns
     * 
     * @param index
     *          int
     * @param button
     *          JButton
     */
    protected void setToolTipOnNewColumns(int index, JButton button) {

    }

    /**
     * Add a tooltip to the table header
     * 
     * <p>
     * If the mouse is over a button the tooltip is shown
     */
    protected void addToolTipToHeader() {
        itsTable.getTableHeader().addMouseMotionListener(
                new SequenceViewPanelHeaderMotionListener(
                        this));
    }

    /**
     * This function adds a tooltip to the rows of the table, in this case the
     * seqNo and the length are already visble in the table and presented in
     * other columns.
     */
    protected void addTooltipToRows() {
        itsTable.addMouseMotionListener(new SequenceViewPanelTableMotionListener(
                this));
    }

    /**
     * Returns the rowtooltip. Overriding may be neccesary in subclasses
     * 
     * @param index
     *          Index of the table row
     * @param probeID
     *          the probeID of the corresponding row
     */
    protected String getRowTooltip(int index, int probeID) {
        return null;
    }

    /**
     * sets the scrollBAr position in scroll pane at specified value
     * 
     * @param value
     *          int
     */
    public void setScrollValue(int value) {
        itsScrollPane.getVerticalScrollBar().setValue(value);
    }

    /**
     * This method returns the scroll pane verticalscrollbar value
     * 
     * @return int
     */
    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    /**
     * Sets the scrollpane header properties
     */
    private void setScrollPaneHeaderProperty() {
        // A row-number column and a labelled corner cell are shown only when requested.
        if (isSerialNumTobeShown) {
            setRowHeaderTableProperties();
            JPanel rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            // The row-header table must have a column named "", or getColumn throws.
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            rowPanel.add(itsRowHeaderTable);

            // Set the Row Header tables
            itsScrollPane.setRowHeaderView(rowPanel);

            JLabel label = new JLabel(MenuBundle
                    .getValue("SEQUENCE_INDEX_HEADER"), JLabel.CENTER);
            label.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(label, BorderLayout.CENTER);
            panel.setBorder(BorderFactory.createRaisedBevelBorder());
            itsScrollPane
                    .setCorner(JScrollPane.UPPER_LEFT_CORNER, panel);
        }
    }

    /**
     * Makes the row header table a raised, non-selectable header.
     */
    private void setRowHeaderTableProperties() {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        // The colour of an AWT button makes the numbers look like a header.
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }

}
