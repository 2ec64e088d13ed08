/*
 * Shows an alignment result table with one row per sequence: an accession column, then status
 * columns whose header images and tooltips depend on an application mode (0, 1, 2 or 5). The
 * constructor runs initialize, which builds the table model from the column names and loads it
 * from the search model's data vector. It then installs sortable header renderers and mouse
 * listeners, and wraps the table in a scroll pane with an optional serial-number row header. sort
 * reorders the model's row vectors in place using RowComparator, itsColumnToSort and the
 * per-column direction flags, then reselects the previously selected row by matching its accession
 * text. setForegroundColor colours status cells by comparing their trimmed text with entries of
 * PrimerConstants.labelNames, and the probe column can leave and rejoin the view because its
 * TableColumn is kept in a field.
 */
package com.braderen.oligoproject.msa.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The itsTable and itsTableModel used throughout are inherited from ViewPanel; column positions
 * are fixed by the index constants below, so the accession column must come first, then the
 * probe-type column, then the primer column and optionally a fourth.
 */
public class AlignedSubSeqPanel extends ViewPanel
{

    public static int COLUMN_TO_SORT = 0;  
    protected static final int ALN_BEACON_COL_INDEX = 1;
    /**
     * Model column whose values RowComparator compares; 0 is the accession column, and sort reads
     * this field each time instead of taking an argument.
     */
    int itsColumnToSort = 0;
    /**
     * One direction flag per sortable column: true sorts that column ascending by string
     * comparison, false descending. Columns without a flag sort ascending.
     */
    boolean isUpAccNo = true, isUpProbe = true, isUpPrimer = true, isUpBlast = true;
    /**
     * Holds the search model's data vector as it was at construction time.
     */
    Vector itsDataVector;
    /**
     * Stays 0 until setAppMode is called, so header work done during the constructor sees mode 0;
     * initialize's own loop reads the global mode from PApplication instead.
     */
    protected int itsAppMode;
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(0.75f, 0, 0.30f);
    /**
     * Overwritten by updateImageToolTip on every column pass, so after a full pass it holds the
     * text for the last column visited.
     */
    protected String itsToolTipText = "";
    /**
     * Built on the third constructor argument and shown beside the main table only when serial
     * numbers are requested.
     */
    protected JTable itsRowHeaderTable;
    boolean isSerialNumTobeShown = false;
    
    protected PDefaultTableModel itsSearchModel;
    /**
     * Index 1 holds whichever probe type the mode selects, so the beacon, TaqMan and probe
     * constants all equal 1, and both primer constants equal 2.
     */
    protected static final int ALIGNED_SEQNO_COL_INDEX = 0;
    public static final int ALIGNED_BEACON_COL_INDEX = 1;
    public static final int ALIGNED_TAQMAN_COL_INDEX = 1;
    protected static final int ALIGNED_BEACON_PRIMER_COL_INDEX = 2;
    protected static final int ALIGNED_BLAST_COL_INDEX = 3;
    protected static final int ALIGNED_TAQMAN_PRIMER_COL_INDEX = 2;
    public static final int ALIGNED_PROBE_COL_INDEX = 1;
    protected JScrollPane itsScrollPane;
    /**
     * setColumnSize looks columns up by the names at indices 0 to 3 of this vector.
     */
    protected Vector itsColNameVector;
    /**
     * Accession text of the row selected when sort last ran, or empty when none was selected.
     */
    private String itsSelectedAccNo = "";
    /**
     * sort does nothing until this is true; nothing in this class sets it.
     */
    boolean isSorted = false;

    /**
     * Captured after initialize so showProbeColumn can re-add the same TableColumn, with its
     * renderer and width, after hideProbeColumn removed it.
     */
    private TableColumn itsProbeColumn;
    /**
     * One comparator reused for every sort; it reads the outer panel's sort column and direction
     * flags.
     */
    private RowComparator itsRowComparator = new RowComparator();

    /**
     * Order matters: the fields initialize reads (search model, column names, row header table,
     * serial flag) are set first, and the probe column can only be fetched once initialize has
     * given the table its columns.
     */
    public AlignedSubSeqPanel(PDefaultTableModel aModel, Vector theColumnVec, PDefaultTableModel theModel, boolean theFlag)
    {
        super(aModel);

        this.itsSearchModel = aModel;
        this.itsColNameVector = theColumnVec;
        itsDataVector = itsSearchModel.getDataVector();
        itsRowHeaderTable = new JTable(theModel);
        isSerialNumTobeShown = theFlag;
        initialize();
        itsProbeColumn = itsTable.getColumnModel().getColumn(ALN_BEACON_COL_INDEX);

    }

    public void clearView()
    {
        // Only the display model is cleared; itsSearchModel is not touched by this call.
        itsTableModel.deleteAllRows();
    }

    protected void initialize()
    {
        // createTable must run first because it replaces itsTableModel with a fresh model whose
        // columns come from itsColNameVector.
        createTable();
        itsTable.setModel(itsTableModel);
        // Loads the rows from the search model's data vector into the new, initially empty model.
        itsTableModel.setModel(itsSearchModel.getDataVector());


        JTableHeader header = itsTable.getTableHeader();
        PDefaultTableModel aModel = (PDefaultTableModel) itsTable.getModel();
        // Registering the header lets the model reach it later; sort repaints it through
        // itsTableModel.getTableHeader.
        aModel.addHeader(header);
        // Fixes the header height at 20 pixels while keeping its current width.
        header.setPreferredSize(new Dimension(header.getWidth(), 20));
        // itsAppMode is still 0 here, so column 1 first gets the beacon images; the loop below
        // then sets the images again.
        setHeaderImages();
        itsTable.addMouseMotionListener(new CompleteCellCursorListener(this));

        itsTable.getTableHeader().addMouseListener(new SubSeqHeaderClickListener(this));




        SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();

        // This pass covers every model column after setHeaderImages, so it decides the final
        // images: column 1 follows the global app mode, and every other column, including the
        // primer and blast columns, gets the plain arrow images with no icon.
        for (int column = 0; column < itsTableModel.getColumnCount(); column++)
        {
            itsTable.getColumnModel().getColumn(column).
                    setHeaderRenderer(headerRenderer);
            int appMode = PApplication.itsSeqModule.getAppMode();

            switch (column)
            {

                case ALIGNED_PROBE_COL_INDEX:
                {
                    // Modes other than 0, 1, 2 and 5 leave column 1 with whatever images it
                    // already had.
                    if (appMode == 0)
                    {
                        headerRenderer.setImages(column, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
                    } else if (appMode == 1)
                    {
                        headerRenderer.setImages(column, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
                    } else if (appMode == 2)
                    {
                        headerRenderer.setImages(column, "ProbeUp.gif", "ProbeDown.gif", "Probe.gif");
                    } else if (appMode == 5)
                    {
                        headerRenderer.setImages(column, "SYBRGreenPrimerUp.gif", "SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
                    }
                    break;
                }
                default:
                {
                    headerRenderer.setImages(column, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }
            }
        }

        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The table gets its scroll pane before setScrollPaneHeaderProperty, which attaches the
        // row header and corner to that pane.
        itsScrollPane = new JScrollPane(itsTable);

        setScrollPaneHeaderProperty();

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(itsScrollPane, BorderLayout.WEST);
        // Widths are set last, once the table has its columns.
        setColumnSize();
    }

    /**
     * Assigns header images per view column from itsAppMode, except the primer column, which reads
     * the global app mode; the header is repainted after each column.
     */
    public void setHeaderImages()
    {
        PDefaultTableModel aModel = (PDefaultTableModel) itsTable.getModel();
        SortButtonRenderer headerRenderer = aModel.getHeaderRenderer();

        for (int column = 0; column < itsTable.getColumnCount(); column++)
        {
            itsTable.getColumnModel().getColumn(column).
                    setHeaderRenderer(headerRenderer);

            switch (column)
            {

                case ALIGNED_PROBE_COL_INDEX:
                {
                    if (itsAppMode == 0)
                    {
                        headerRenderer.setImages(column, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
                    } else if (itsAppMode == 1)
                    {
                        headerRenderer.setImages(column, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
                    } else if (itsAppMode == 2)
                    {
                        headerRenderer.setImages(column, "ProbeUp.gif", "ProbeDown.gif", "Probe.gif");
                    } else if (itsAppMode == 5)
                    {
                        headerRenderer.setImages(column, "SYBRGreenPrimerUp.gif", "SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
                    }
                    break;
                }
                case ALIGNED_BEACON_PRIMER_COL_INDEX:
                {
                    int appMode = PApplication.itsSeqModule.getAppMode();
                    // In mode 5 column 2 shows the Blast images; every other mode shows the Primer
                    // images.
                    if (appMode != 5)
                    {
                        headerRenderer.setImages(column, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    } else
                    {
                        headerRenderer.setImages(column, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    }
                    break;
                }
                case ALIGNED_BLAST_COL_INDEX:
                {
                    headerRenderer.setImages(column, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }
                default:
                {
                    headerRenderer.setImages(column, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                }

            }
            itsTable.getTableHeader().repaint();
        }
    }

    /**
     * Removes the column from the view only; model data and model column indices are unchanged,
     * and the TableColumn stays in itsProbeColumn.
     */
    public void hideProbeColumn()
    {
        itsTable.removeColumn(itsProbeColumn);
    }

    public void showProbeColumn()
    {
        // Restores only when exactly two view columns remain, which holds for a three-column table
        // after hideProbeColumn; while the column is shown this does nothing, and for a
        // four-column table the count after hiding is three, so nothing is restored.
        if (itsTable.getColumnCount() == 2)
        {
            itsTable.addColumn(itsProbeColumn);
            // addColumn appends at the end, so the column is moved back to position 1: view
            // [Accession, Primer] becomes [Accession, Primer, Probe] and then [Accession, Probe,
            // Primer].
            itsTable.moveColumn(ALIGNED_BEACON_PRIMER_COL_INDEX, ALN_BEACON_COL_INDEX);
        }

    }

    /**
     * Replaces itsTableModel with an empty model whose column identifiers are the header names;
     * rows are loaded afterwards in initialize.
     */
    protected void createTable()
    {
        Vector<String> aTempColVec = itsColNameVector;
        Vector aData = new Vector();
        itsTableModel = new PDefaultTableModel(aData, aTempColVec)
        {
        };
    }

    /**
     * Returns the view column unchanged; columnCount plays no part, so view and model indices are
     * treated as equal.
     */
    protected int getColumnModelIndex(int column, int columnCount)
    {
        int columnModelIndex = column;
        return columnModelIndex;
    }

    /**
     * Empty here; a subclass can override it to react to a new sort column.
     */
    public void setSortColumnProperties(int itsColumnToSort) {

    }

    /**
     * Sizes columns by the pixel width of "NOT FOUND" in the table font, giving the accession
     * column twice that width. JTable.getColumn throws IllegalArgumentException for an unknown
     * name, so at least three names must match the model's headers.
     */
    public void setColumnSize()
    {
        String smallText = "NOT FOUND";
        FontMetrics fontMet = itsTable.getFontMetrics(itsTable.getFont());

        String probeCol = (String) itsColNameVector.get(ALIGNED_BEACON_COL_INDEX);
        itsTable.getColumn(probeCol).setPreferredWidth(fontMet.stringWidth(smallText));

        String primerCol = (String) itsColNameVector.get(ALIGNED_BEACON_PRIMER_COL_INDEX);
        itsTable.getColumn(primerCol).setPreferredWidth(fontMet.stringWidth(smallText));

        // The blast column is sized only when a fourth name exists.
        if (itsColNameVector.size() > 3)
        {
            String blastCol = (String) itsColNameVector.get(ALIGNED_BLAST_COL_INDEX);
            itsTable.getColumn(blastCol).setPreferredWidth(fontMet.stringWidth(smallText));
        }

        String aCol = (String) itsColNameVector.get(ALIGNED_SEQNO_COL_INDEX);
        itsTable.getColumn(aCol).setPreferredWidth(fontMet.stringWidth(smallText + smallText));
    }

    /**
     * Sets the tooltip on the header renderer's button for the column under the mouse.
     * columnAtPoint returns a view position, or -1 outside any column, which falls to the empty
     * tooltip. Any exception is printed and the header is still repainted.
     */
    protected void setHeaderToolTips(MouseEvent e)
    {
        try
        {

            PDefaultTableModel aModel = (PDefaultTableModel) itsTable.getModel();
            SortButtonRenderer rend = aModel.getHeaderRenderer();
            int column = itsTable.columnAtPoint(e.getPoint());
            // The renderer's component must be a JButton for this cast to succeed.
            JButton comp = (JButton) rend.getTableCellRendererComponent(itsTable, null, false, false, 0, column);

            switch (column)
            {
                case ALIGNED_SEQNO_COL_INDEX:
                {
                    comp.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                    break;
                }
                case ALIGNED_BEACON_COL_INDEX:
                {
                    if (itsAppMode == 0)
                    {
                        comp.setToolTipText(MenuBundle.getValue("BEACON_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 1)
                    {
                        comp.setToolTipText(MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 2)
                    {
                        comp.setToolTipText(MenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
                    } else if (itsAppMode == 5)
                    {
                        comp.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
                    }
                    break;
                }
                case ALIGNED_BEACON_PRIMER_COL_INDEX:
                {
                    // Mode 5 labels column 2 as blast and every other mode as primer, matching
                    // setHeaderImages.
                    if (itsAppMode != 5)
                    {
                        comp.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
                    } else
                    {
                        comp.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    }
                    break;
                }
                case ALIGNED_BLAST_COL_INDEX:
                {
                    comp.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    break;
                }
                default:
                {
                    comp.setToolTipText("");
                    break;
                }
            }

            // Runs after the built-in cases so a subclass can set tooltips for further columns;
            // empty in this class.
            setToolTipOnNewColumns(column, comp);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        itsTable.getTableHeader().repaint();
    }

    /**
     * Resets images and tooltip text for every view column from itsAppMode. Unlike
     * setHeaderImages, column 2 gets the Primer images in all modes and column 3 falls to the
     * plain arrows.
     */
    public void updateImageToolTip()
    {

        SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer();

        for (int column = 0; column < itsTable.getColumnCount(); column++)
        {
            itsTable.getColumnModel().getColumn(column).
                    setHeaderRenderer(headerRenderer);

            switch (column)
            {

                case ALIGNED_SEQNO_COL_INDEX:
                {
                    headerRenderer.setImages(column, "ArrowUp.gif", "ArrowDown.gif", "");
                    itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
                    break;
                }
                case ALIGNED_BEACON_COL_INDEX:
                {
                    if (itsAppMode == 0)
                    {
                        headerRenderer.setImages(column, "BeaconUp.gif", "BeaconDown.gif", "Beacon.gif");
                        itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
                    } else if (itsAppMode == 1)
                    {
                        headerRenderer.setImages(column, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
                        itsToolTipText = MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP");
                    } else if (itsAppMode == 2)
                    {
                        headerRenderer.setImages(column, "ProbeUp.gif", "ProbeDown.gif", "Probe.gif");
                        itsToolTipText = MenuBundle.getValue("PROBE_SEARCH_TOOLTIP");
                    } else if (itsAppMode == 5)
                    {
                        headerRenderer.setImages(column, "SYBRGreenPrimerUp.gif", "SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
                        itsToolTipText = MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP");
                    }
                    break;
                }
                case ALIGNED_BEACON_PRIMER_COL_INDEX:
                {
                    headerRenderer.setImages(column, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    itsToolTipText = MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP");
                    break;
                }

                default:
                {
                    headerRenderer.setImages(column, "ArrowUp.gif", "ArrowDown.gif", "");
                    itsToolTipText = "";
                    break;
                }
            }
            itsTable.getTableHeader().repaint();
        }

    }

    protected void addToolTipToHeader()
    {
        itsTable.getTableHeader().addMouseMotionListener(new HeaderToolTipListener(this));
    }

    
    protected void setToolTipOnNewColumns(int column, JButton comp) {

    }

    /**
     * On each mouse move, sets the tooltip of the renderer component for the cell under the
     * pointer to getRowTooltip's result; the renderer must return a JLabel for the cast.
     */
    protected void addTooltipToRows()
    {
        itsTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                int col = itsTable.columnAtPoint(e.getPoint());
                int row = itsTable.rowAtPoint(e.getPoint());
                TableCellRenderer cr = itsTable.getCellRenderer(row, col);
                JLabel comp = (JLabel) cr.getTableCellRendererComponent(itsTable, null, false, false, row, col);
                comp.setToolTipText(getRowTooltip(row, col));
            }
        });
    }

    /**
     * Returns null here, so rows show no tooltip unless a subclass overrides this.
     */
    protected String getRowTooltip(int row, int column)
    {
        return null;
    }

    /**
     * Setting the mode does not refresh the header; setHeaderImages or updateImageToolTip must be
     * called for images to follow it.
     */
    public void setAppMode(int aAppMode)
    {
        itsAppMode = aAppMode;
    }

    public int getAppMode()
    {
        return itsAppMode;
    }

    /**
     * With getScrollValue, lets a caller save the vertical scroll position and restore it later.
     */
    public void setScrollValue(int i)
    {
        itsScrollPane.getVerticalScrollBar().setValue(i);
    }

    public int getScrollValue()
    {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    private void setScrollPaneHeaderProperty()
    {
        // Does nothing unless serial numbers were requested in the constructor.
        if (isSerialNumTobeShown)
        {
            setRowHeaderTableProperties();
            // A left-aligned FlowLayout panel with zero gaps keeps the row header table at its
            // preferred size instead of stretching it.
            JPanel panelContainingHeaderTable = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            // The row header model must have a column whose identifier is the empty string, or
            // getColumn throws IllegalArgumentException.
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            panelContainingHeaderTable.add(itsRowHeaderTable);
            itsScrollPane.setRowHeaderView(panelContainingHeaderTable);
            JLabel rowHeaderCorner = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
            rowHeaderCorner.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
            JPanel cornrPanel = new JPanel(new BorderLayout());
            cornrPanel.add(rowHeaderCorner, BorderLayout.CENTER);
            cornrPanel.setBorder(BorderFactory.createRaisedBevelBorder());
            itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, cornrPanel);
        }
    }

    /**
     * Disables the row header table and gives it an AWT Button's background so it reads as a
     * header rather than data.
     */
    private void setRowHeaderTableProperties()
    {
        itsRowHeaderTable.setRowSelectionAllowed(false);
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }

    /**
     * Sorts rows in place by itsColumnToSort and restores the selection; returns at once while
     * isSorted is false.
     */
    public void sort()
    {
        if (!isSorted)
        {
            return;
        }

        SortButtonRenderer aSortButtonRenderer = itsTableModel.getHeaderRenderer();
        // Marks the sorted column on the header renderer so it draws as pressed and selected.
        aSortButtonRenderer.setPressedColumn(itsColumnToSort);
        aSortButtonRenderer.setSelectedColumn(itsColumnToSort);
        itsTableModel.getTableHeader().repaint();

        Vector rowData = itsTableModel.getRowDataVector();
        // The selected view row indexes the row data vector directly, which matches only while no
        // row sorter reorders the view.
        int selectedIndex = itsTable.getSelectedRow();
        // no row selected: sort without restoring a selection
        itsSelectedAccNo = selectedIndex < 0 ? "" : (String) ((Vector) itsTableModel.getRowDataVector().get(selectedIndex)).get(ALIGNED_SEQNO_COL_INDEX);
        // Sorting the model's own row vector reorders rows in place; fireTableDataChanged then
        // makes JTable redraw and clear its selection, hence the search below.
        Collections.sort(rowData, this.itsRowComparator);
        itsTableModel.fireTableDataChanged();

        Vector rowDataNew = itsTableModel.getRowDataVector();
        int cnt = 0;

        if (itsSelectedAccNo.equalsIgnoreCase("")) {
            return;
        }

        // find the previously selected accession number in the sorted rows
        while (!((String) ((Vector) rowDataNew.get(cnt++)).get(
                ALIGNED_SEQNO_COL_INDEX)).equalsIgnoreCase(itsSelectedAccNo))
        {
            if (cnt - 1 >= rowDataNew.size()) {
                break;
            }
        }
        // cnt ends one past the matching row because of the post-increment: with rows [A, B, C]
        // and B selected, row 0 is read (cnt 1), then row 1 matches (cnt 2), so row 1 is
        // reselected. Matching ignores case and stops at the first hit.
        itsTable.setRowSelectionInterval(cnt-1, cnt-1);
        itsTable.updateUI();
    }

    //  This comparator is used to sort vectors of data
    public class RowComparator implements Comparator
    {

        /**
         * Orders two row vectors by the text of their itsColumnToSort cells; both cells must be
         * non-null because toString is called on each. Comparison is lexicographic, so "10" sorts
         * before "9" in ascending order.
         */
        public int compare(Object o1, Object o2)
        {
            Vector v1 = (Vector) o1;
            Vector v2 = (Vector) o2;
            Object myObj1 = (Object) v1.get(itsColumnToSort);
            Object myObj2 = (Object) v2.get(itsColumnToSort);
            boolean type = true;
            switch (itsColumnToSort)
            {
                case ALIGNED_SEQNO_COL_INDEX:
                {
                    type = isUpAccNo;
                    break;
                }
                // Also covers the beacon and TaqMan columns, as those constants share the value 1.
                case ALIGNED_PROBE_COL_INDEX:
                {
                    type = isUpProbe;
                    break;
                }
                case ALIGNED_BEACON_PRIMER_COL_INDEX:
                {
                    type = isUpPrimer;
                    break;
                }
                case ALIGNED_BLAST_COL_INDEX:
                {
                    type = isUpBlast;
                    break;
                }
            }

            if (type)
            {
                return myObj1.toString().compareTo(myObj2.toString());
            } else
            {
                // Swapping the operands reverses the order without negating the result.
                return myObj2.toString().compareTo(myObj1.toString());
            }
        }
    }

    /**
     * Requires at least one row; on an empty table setRowSelectionInterval throws
     * IllegalArgumentException.
     */
    public void setFirstRowSelected()
    {
        itsTable.setRowSelectionInterval(0, 0);
        itsTable.updateUI();
    }

    @Override
    protected void setForegroundColor(Component comp, int row, int column)
    {
       if (column > 0 && column <= 3) {
            String status = (String) itsTableModel.getValueAt(row, column);
            status = status.trim();
            int colorFlag = -1;

            // Matching ignores case and surrounding spaces: labelNames 1, 9 and 6 give flag 1; 2,
            // 10 and 7 give flag 2; 4, 11 and 8 give flag 4; 3 gives flag 3. Text matching none
            // keeps -1.
            if (status.equalsIgnoreCase(PrimerConstants.labelNames[1])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[9])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[6]))
            {
                colorFlag = 1;
            } else if (status.equalsIgnoreCase(PrimerConstants.labelNames[2])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[10])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[7]))
            {
                colorFlag = 2;
            } else if (status.equalsIgnoreCase(PrimerConstants.labelNames[4])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[11])
                    || status.equalsIgnoreCase(PrimerConstants.labelNames[8]))
            {
                colorFlag = 4;
            } else if (status.equalsIgnoreCase(PrimerConstants.labelNames[3]))
            {
                colorFlag = 3;
            }



            switch (colorFlag)
            {
                
                case 0:
                {

                    comp.setForeground(Color.black);
                    break;
                }
                // Flags 1 and 2 share the green colour.
                case 1:
                {
                    comp.setForeground(itsGreenColor);
                    break;

                }
                case 2:
                {
                    comp.setForeground(itsGreenColor);
                    break;

                }
                case 3:
                {
                    comp.setForeground(itsMaroonColor);
                    break;
                }
                case 4:
                {

                    comp.setForeground(itsOrangeColor);
                    break;
                }
                // Unmatched status text, flag -1, is drawn blue.
                default:
                {
                    comp.setForeground(Color.blue);
                    break;
                }
            }
        } else
        {
            comp.setForeground(Color.black);
        }

    }
}
