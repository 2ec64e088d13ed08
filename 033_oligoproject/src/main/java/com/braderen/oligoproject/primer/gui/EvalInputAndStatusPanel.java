package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.AssayTypes;
import com.braderen.common.general.data.HeaderLabel;
import com.braderen.common.snp.model.FeatureRecord;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.utility.ColumnHeaderRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * <p>The Class EvalInputAndStatusPanel.</p>
 */
public class EvalInputAndStatusPanel extends JPanel {

    /** The its table. */
    public JTable itsTable;

    /** The its popup menu. */
    protected JPopupMenu itsPopupMenu;

    /** The its scroll pane. */
    protected JScrollPane itsScrollPane;

    /** The its table model. */
    protected PDefaultTableModel itsTableModel;

    /** The its search type. */
    private String itsSearchType;

    /** The its anaysis col index. */
    int itsAnaysisColIndex;

    /** The its mux col index. */
    int itsMuxColIndex;    

    /** The its image loader. */
    ClassLoader itsImageLoader;

    /** The Constant MAX_INPUT_CHAR. */
    public final static int MAX_INPUT_CHAR = 99;

    /** The Constant MIN_INPUT_CHAR. */
    public final static int MIN_INPUT_CHAR = 10;

    /** The its min char. */
    public int itsMinChar = MIN_INPUT_CHAR;

    /** The its max char. */
    public int itsMaxChar = MAX_INPUT_CHAR;

    /** The characters allowed in the input fields. */
    final char[] ALLOWED_CHARS = {'A', 'T', 'G', 'C'};

    /** The its col editable. */
    private int[] itsColEditable = null;
    
    /**
     * Instantiates a new eval input and status panel.
     */
    public EvalInputAndStatusPanel() {
        itsTable = new JTable();

    }

    /**
     * Instantiates a new eval input and status panel.
     * 
     * @param aTableModel the table model
     * @param aSearchType the search type
     * @param aCol1 the analysis status column index
     * @param aCol2 the mux status column index
     */
    public EvalInputAndStatusPanel(PDefaultTableModel aTableModel,
            String aSearchType, int aCol1, int aCol2) {

        itsSearchType = aSearchType;

        // These editable column sets must match the columns drawCellEdit gives editors and the
        // header tool tips in setHeaderToolTips. Any other search type leaves itsColEditable null,
        // and the renderer loop, initTableHeaderRenderer and isInColEditable then throw
        // NullPointerException.
        if (itsSearchType.equals("Primers"))
            itsColEditable = new int[] { 1, 2 };

        else if (itsSearchType.equals("Mutation Flanking Primers"))
            itsColEditable = new int[] { 2, 3 };

        else if (itsSearchType.equals("Capture Probe"))
            itsColEditable = new int[] { 1 };

        else if (itsSearchType.equals("Mutation Specific Capture Probe")
                || itsSearchType.equals("ASPE"))
            itsColEditable = new int[] { 2 };

        itsTableModel = aTableModel;

        itsImageLoader = getClass().getClassLoader();
        itsAnaysisColIndex = aCol1;
        itsMuxColIndex = aCol2;

        // The anonymous table reads this final copy. A later change to itsColEditable does not
        // reach the renderer.
        final int[] lCols = itsColEditable;

        itsTable = new JTable(aTableModel) {

            // The table asks for a renderer on every cell paint, so each call builds a new
            // renderer and installs it on the column. Renderer instances are not shared across
            // calls.
            public TableCellRenderer getCellRenderer(int aRow, int aColumn) {

                TableCellRenderer aRendrer = null;

                if ((aColumn == itsAnaysisColIndex)
                        || (aColumn == itsMuxColIndex)) {
                    aRendrer = new EvalAndMuxStatusImageRenderer();

                    getColumnModel().getColumn(aColumn)
                            .setCellRenderer(aRendrer);

                }
                /*
                 * Column 0 shows the select-for-analysis status image.
                 */
                else if (aColumn == 0) {

                    aRendrer = new SelectForAnalysisStatusImageRenderer();
                    getColumnModel().getColumn(aColumn).
                        setCellRenderer(aRendrer);
                }

                else {

                    // For ordinary columns the default renderer is given alternating row colours
                    // here, before the table prepares it. Its component is a shared instance, so
                    // the colours carry over to whichever cell it draws next.
                    aRendrer = getDefaultRenderer(getColumnClass(aColumn));

                    Component aComp = aRendrer.getTableCellRendererComponent(
                            this, null, false, false, aRow, aColumn);

                    setBackgroundColor(aComp, aRow, aColumn);

                    setForegroundColor(aComp, aRow, aColumn);

                    // Editable input columns swap in the help-text renderer, which shows a grey
                    // hint while the cell holds an empty string.
                    for (int i = 0; i < lCols.length; i++) {

                        if (aColumn == lCols[i]) {
                            aRendrer = new EditableColHelpTextRenderer();
                            getColumnModel().getColumn(aColumn)
                                    .setCellRenderer(aRendrer);
                        }
                    }

                }

                return aRendrer;
            }

            public TableCellEditor getCellEditor(int aRow, int aCol) {
                TableCellEditor aEditor = null;

                // The editor is chosen by search type and column. It is null for non-editable
                // columns, and JTable then does not start editing them.
                aEditor = drawCellEdit(aRow, aCol);

                return aEditor;

            }
        };

        JTableHeader aHeader = itsTable.getTableHeader();
        aHeader.setReorderingAllowed(false);

        itsTable.repaint();

        itsTable.updateUI();

        itsTable.setRowHeight(18);

        itsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // The model is given the same editable columns the renderer checks, so editability and the
        // help-text display follow one list.
        aTableModel.setEditingColumns(lCols);

        // The header listener sends mouse motion to setHeaderToolTips so each column header shows
        // its own tool tip.
        aHeader.addMouseMotionListener(new EvalInputHeaderMouseMotionListener(this));

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        itsScrollPane = new JScrollPane(itsTable);
        add(itsScrollPane);

    }

    /**
     * Draw cell.
     * 
     * @param aRow the row
     * @param aColumn the column
     * 
     * @return the table cell renderer
     */
    protected TableCellRenderer drawCell(int aRow, int aColumn) {

        /*
         * Method called for required cell renderer is determined.
         * For getting cell identifier '0' value if 0'th column of this row
         * calls toString on it.
         */

        TableCellRenderer aRendrer = itsTable.getDefaultRenderer(itsTable
                .getColumnClass(aColumn));

        Component aComp = aRendrer.getTableCellRendererComponent(itsTable, null,
                false, false, aRow, aColumn);

        setForegroundColor(aComp, aRow, aColumn);

        // The value in column 0 is read and converted to a string but the result is discarded. A
        // null value still throws NullPointerException at this point.
        itsTable.getValueAt(aRow, 0).toString();

        return aRendrer;
    }

    /**
     * Draw cell edit.
     * 
     * @param aRow the row
     * @param aCol the col
     * 
     * @return the table cell editor
     */
    protected TableCellEditor drawCellEdit(int aRow, int aCol) {
        TableCellEditor aEditor = null;

        if (itsSearchType.equals("Primers")) {
            if ((aCol == 1) || (aCol == 2)) {

                aEditor = new InputTableCellEditor();
                itsTable.getColumnModel().getColumn(aCol)
                        .setCellEditor(aEditor);

            }
        }

        else if (itsSearchType.equals("Mutation Flanking Primers")) {
            if ((aCol == 2) || (aCol == 3)) {

                aEditor = new InputTableCellEditor();
                itsTable.getColumnModel().getColumn(aCol)
                        .setCellEditor(aEditor);

            }
        }

        else if (itsSearchType.equals("Capture Probe")) {
            if (aCol == 1) {

                aEditor = new InputTableCellEditor();
                itsTable.getColumnModel().getColumn(aCol)
                        .setCellEditor(aEditor);

            }
        }

        else if (itsSearchType.equals("Mutation Specific Capture Probe")
                || itsSearchType.equals("ASPE")) {
            if (aCol == 2) {

                aEditor = new InputTableCellEditor();
                itsTable.getColumnModel().getColumn(aCol)
                        .setCellEditor(aEditor);

            }
        }

        return aEditor;

    }

    /**
     * Sets the foreground color.
     * 
     * @param aComp the comp
     * @param aRow the row
     * @param aCol the col
     */
    protected void setForegroundColor(Component aComp, int aRow, int aCol) {
        aComp.setForeground(Color.black);
    }

    /**
     * Sets the custom foreground color.
     * 
     * @param aComp the aComp
     * @param aRow the a row
     * @param aCol the a col
     */
    public void setCustomForegroundColor(Component aComp, int aRow, int aCol) {
        setForegroundColor(aComp, aRow, aCol);
    }

    /**
     * Sets the background color.
     * 
     * @param aComp the comp
     * @param aRow the row
     * @param aCol the col
     */
    protected void setBackgroundColor(Component aComp, int aRow, int aCol) {
        aComp.setBackground(Color.white);

        // Even rows use the first alternate colour and odd rows the second. For example, rows 0
        // and 2 share a colour and row 1 differs. The white set above is always overwritten.
        if ((aRow % 2) == 0) {
            aComp.setBackground(PApplication.getAppPreferences()
                    .getAlternateRow_1_Color());
        } else {
            aComp.setBackground(PApplication.getAppPreferences()
                    .getAlternateRow_2_Color());
        }
    }

    /**
     * Sets the model.
     * 
     * @param aModel the new model
     */
    public void setModel(PDefaultTableModel aModel) {
        itsTableModel = aModel;
        // The table gets the new model, but the editable columns passed to the first model are not
        // passed on, and itsColEditable is unchanged.
        itsTable.setModel(itsTableModel);
    }

    /**
     * Gets the model.
     * 
     * @return the model
     */
    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    /**
     * Gets the table.
     * 
     * @return the table
     */
    public JTable getTable() {
        return itsTable;
    }

    /**
     * Inits the table header renderer.
     */
    public void initTableHeaderRenderer() {
        ColumnHeaderRenderer aHeaderRenderer = null;

        for (int i = 0; i < (itsTable.getModel()).getColumnCount(); i++) {
            aHeaderRenderer = new ColumnHeaderRenderer();

            aHeaderRenderer.setHeaderType(ColumnIndexes.HEADER_TYPE);
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
                    aHeaderRenderer);
            // The column vector must hold one HeaderLabel for each model column, or the cast or
            // get fails. The column identifier comes from the label's text.
            HeaderLabel aLbl = (HeaderLabel) ((PDefaultTableModel) itsTable
                    .getModel()).getColVector().get(i);

            itsTable.getColumnModel().getColumn(i).setHeaderValue(aLbl);

            itsTable.getColumnModel().getColumn(i).setIdentifier(
                    aLbl.toString());

            for (int j = 0; j < itsColEditable.length; j++) {
                if (i == itsColEditable[j]) {
                    itsTable.getColumnModel().getColumn(i)
                            .setPreferredWidth(150);
                }
            }
        }
    }

    /**
     * Gets the analysis col index.
     * 
     * @return the analysis col index
     */
    public int getAnalysisColIndex() {
        return itsAnaysisColIndex;
    }

    /**
     * Gets the mux col index.
     * 
     * @return the mux col index
     */
    public int getMuxColIndex() {
        return itsMuxColIndex;
    }

    /**
     * Gets the seleted row.
     * 
     * @return the seleted row
     */
    public int getSeletedRow() {
        return getTable().getSelectedRow();
    }

    /**
     * Gets the selected row_ seq no.
     * 
     * @return the selected row_ seq no
     */
    public int getSelectedRow_SeqNo() {
        int aSeqNo = -1;
        if (getSeletedRow() != -1)
            aSeqNo = ((Integer) getModel().getValueAt(getSeletedRow(),
                    (1 + itsMuxColIndex))).intValue();

        return aSeqNo;
    }

    /**
     * Gets the selected row_ feature no.
     * 
     * @return the selected row_ feature no
     */
    public int getSelectedRow_FeatureNo() {
        int aFeatureNo = -1;

        // Only the mutation search types and ASPE keep a FeatureRecord, at itsMuxColIndex + 3. For
        // other types the result is always -1.
        if (itsSearchType.equals("Mutation Flanking Primers")
                || itsSearchType.equals("Mutation Specific Capture Probe")
            || itsSearchType.equals("ASPE")) {

            if (getSeletedRow() != -1) {
                FeatureRecord aFeatRec = (FeatureRecord) getModel()
                        .getValueAt(getSeletedRow(), (3 + itsMuxColIndex));
                aFeatureNo = aFeatRec.getFeatureNo();
            } else
                aFeatureNo = -1;
        }
        return aFeatureNo;
    }

    /**
     * Gets the sel seq analysis status.
     * 
     * @return the sel seq analysis status
     */
    public int getSelSeqAnalysisStatus() {
        int aSeqNo = -1;
        if (getSeletedRow() != -1)
            aSeqNo = ((Integer) getModel().getValueAt(getSeletedRow(), 0))
                    .intValue();

        return aSeqNo;
    }

    /**
     * Gets the sel seq mux status.
     * 
     * @return the sel seq mux status
     */
    public int getSelSeqMuxStatus() {
        int aSeqNo = -1;
        if (getSeletedRow() != -1)
            aSeqNo = ((Integer) getModel().getValueAt(getSeletedRow(),
                    itsMuxColIndex)).intValue();

        return aSeqNo;
    }

    /**
     * Gets the row for seq no.
     * 
     * @param aSeqNo the seq no
     * 
     * @return the row for seq no
     */
    public int getRowForSeqNo(int aSeqNo) {
        int aRowNo = -1;

        // This is a linear scan that returns the first row with a matching sequence number, or -1
        // if none matches. The same sequence number on several rows returns only the first.
        for (int i = 0; i < (itsTable.getModel()).getRowCount(); i++) {
            int aSeqv = ((Integer) (itsTable.getModel()).getValueAt(i,
                    (itsMuxColIndex + 1))).intValue();
            if (aSeqNo == aSeqv) {
                aRowNo = i;
                break;
            }
        }

        return aRowNo;
    }

    /**
     * Gets the row for seq no.
     * 
     * @param aSeqNo the seq no
     * @param aFeatureNo the feature no
     * 
     * @return the row for seq no
     */
    public int getRowForSeqNo(int aSeqNo, int aFeatureNo) {
        int aRowNo = -1;

        for (int i = 0; i < (itsTable.getModel()).getRowCount(); i++) {
            int aSeqv = ((Integer) (itsTable.getModel()).getValueAt(i,
                    (itsMuxColIndex + 1))).intValue();
            if (aSeqNo == aSeqv) {

                // A feature number of -1 means match on the sequence number alone. Any other value
                // also requires the FeatureRecord feature number to match.
                if (aFeatureNo == -1) {
                    aRowNo = i;
                    break;
                }

                else {
                    FeatureRecord aFRec = (FeatureRecord) (itsTable.getModel())
                            .getValueAt(i, (itsMuxColIndex + 3));

                    if (aFeatureNo == aFRec.getFeatureNo()) {
                        aRowNo = i;
                        break;
                    }
                }

            }
        }

        return aRowNo;
    }

    /**
     * Gets the min char.
     * 
     * @return the min char
     */
    public int getMinChar() {
        return itsMinChar;
    }

    /**
     * Gets the max char.
     * 
     * @return the max char
     */
    public int getMaxChar() {
        return itsMaxChar;
    }

    /**
     * Gets the analysis status for seq no.
     * 
     * @param aSeqNo the seq no
     * 
     * @return the analysis status for seq no
     */
    public int getAnalysisStatusForSeqNo(int aSeqNo) {
        // The row lookup returns -1 when no row matches, and getValueAt(-1, ...) then throws.
        // Callers must pass a sequence number that is present in the model.
        return ((Integer) (itsTable.getModel()).getValueAt(
                getRowForSeqNo(aSeqNo), itsAnaysisColIndex)).intValue();
    }

    /**
     * Gets the mux status for seq no.
     * 
     * @param aSeqNo the seq no
     * 
     * @return the mux status for seq no
     */
    public int getMuxStatusForSeqNo(int aSeqNo) {
        return ((Integer) (itsTable.getModel()).getValueAt(
                getRowForSeqNo(aSeqNo), itsMuxColIndex)).intValue();
    }

    /**
     * Gets the analysis status for seq no.
     * 
     * @param aSeqNo the seq no
     * @param aFeatureNo the feature no
     * 
     * @return the analysis status for seq no
     */
    public int getAnalysisStatusForSeqNo(int aSeqNo, int aFeatureNo) {
        return ((Integer) (itsTable.getModel()).getValueAt(
                getRowForSeqNo(aSeqNo, aFeatureNo), itsAnaysisColIndex))
                .intValue();
    }

    /**
     * Gets the selected for analysis status for seq no.
     * 
     * @param aSeqNo the seq no
     * @param aFeatureNo the feature no
     * 
     * @return the selected for analysis status for seq no
     */
    public int getSelectedForAnalysisStatusForSeqNo(int aSeqNo, int aFeatureNo) {
        return ((Integer) (itsTable.getModel()).getValueAt(
                getRowForSeqNo(aSeqNo, aFeatureNo), 0)).intValue();
    }

    /**
     * Gets the mux status for seq no.
     * 
     * @param aSeqNo the seq no
     * @param aFeatureNo the feature no
     * 
     * @return the mux status for seq no
     */
    public int getMuxStatusForSeqNo(int aSeqNo, int aFeatureNo) {
        return ((Integer) (itsTable.getModel()).getValueAt(
                getRowForSeqNo(aSeqNo, aFeatureNo), itsMuxColIndex)).intValue();
    }

    /**
     * Checks if is in col editable.
     * 
     * @param aMuxColNo the mux col no
     * 
     * @return true, if is in col editable
     */
    public boolean isInColEditable(int aMuxColNo) {
        boolean isInCol = false;
        for (int i = 0; i < itsColEditable.length; i++) {
            if (itsColEditable[i] == aMuxColNo) {
                isInCol = true;
                break;
            }

        }

        return isInCol;

    }

    /**
     * Reset all the status to default.
     */
    public void resetTable() {

        // Each row vector is written in place, so the model keeps its row objects and only the
        // analysis, mux and column 0 status cells go back to 0. A row shorter than the largest of
        // those indexes throws ArrayIndexOutOfBoundsException.
        for (Vector aRowVec : (Vector<Vector>) itsTableModel.getDataVector()) {
            aRowVec.set(itsAnaysisColIndex, new Integer(0));
            aRowVec.set(itsMuxColIndex, new Integer(0));
            aRowVec.set(0, new Integer(0));
        }

        itsTable.repaint();
        itsTable.updateUI();

    }

    /**
     * Sets the header tool tips.
     * This method sets the current tool tips for the each column header,
     * if source mouse pointer is above respective column header.
     * @param aEvent the event
     */
    protected void setHeaderToolTips(MouseEvent aEvent) {

        try {
            JTableHeader aTextHeader = (JTableHeader) aEvent.getSource();
            // columnAtPoint returns -1 over empty header space, and no tool tip branch matches -1.
            // The previous tool tip text is then left in place.
            int aCol = itsTable.columnAtPoint(aEvent.getPoint());
            if (aCol == itsAnaysisColIndex)
                aTextHeader.setToolTipText(MenuBundle
                        .getValue("ANALYSIS_STATUS"));
            else if (aCol == itsMuxColIndex)
                aTextHeader.setToolTipText(MenuBundle
                        .getValue("MUX_EVAL_STATUS"));
            else if (aCol == 0)
                aTextHeader.setToolTipText(MenuBundle
                        .getValue("ACCESSION_LBL"));
            else if (itsSearchType.equals("Primers")) {
                if (aCol == 1)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("SENSE_PRIMER"));
                else if (aCol == 2)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("ANTISENSE_PRIMER"));
            }
            else if (itsSearchType.equals("Mutation Flanking Primers")) {
                if (aCol == 2)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("SENSE_PRIMER"));
                else if (aCol == 3)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("ANTISENSE_PRIMER"));
                else if (aCol == 1)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("SNP_INFORMATION"));
            }
            else if (itsSearchType.equals("Capture Probe")) {
                if (aCol == 1)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("CAPTURE_PROBE"));
            } else if (itsSearchType.equals("Mutation Specific Capture Probe")) {
                if (aCol == 2)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("CAPTURE_PROBE_WILD"));
                else if (aCol == 1)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("SNP_INFORMATION"));
            }
            else if (itsSearchType.equals("ASPE")) {
                if (aCol == 2)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("ASPE_WILD"));
                else if (aCol == 1)
                    aTextHeader.setToolTipText(MenuBundle
                            .getValue("SNP_INFORMATION"));
            }

        }
        catch (Exception aExp) {
            aExp.printStackTrace();

        }
    }


    /**
     * The Class EditableColHelpTextRenderer.
     */
    class EditableColHelpTextRenderer extends JPanel implements
            TableCellRenderer {

        /**
         * Instantiates a new editable col help text renderer.
         */
        EditableColHelpTextRenderer() {
            super();
            setLayout(new BorderLayout());

        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable aTable,
                Object aObj, boolean isSel, boolean hasFocus, int aRow,
                int aCol) {

            if (isSel) {
                setBackground(itsTable.getSelectionBackground());
                setForeground(itsTable.getSelectionForeground());
            } else {
                setBackgroundColor(this, aRow, aCol);
                setForegroundColor(this, aRow, aCol);

            }

            JLabel aWidget = new JLabel();
            String aCellValue = "";
            // Only an empty-string value shows the help text. A null model value throws
            // NullPointerException from equals.
            if (itsTable.getModel().getValueAt(aRow, aCol)
                    .equals(aCellValue)) {

                /* Set help text */
                aWidget.setText(MenuBundle
                        .getValue("EVAL_HELP_STRING"));

                aWidget.setToolTipText(MenuBundle
                        .getValue("EVAL_HELP_STRING"));
                aWidget.setForeground(Color.GRAY);
                aWidget.setHorizontalAlignment(JLabel.CENTER);
            } else {
                aWidget.setText(aObj.toString());

                aWidget.setToolTipText(aObj.toString());

            }
            if (isSel)
                aWidget.setForeground(Color.WHITE);
            // The same panel instance serves every cell in its column, and a new label is added on
            // each call without removing the last one. With BorderLayout.CENTER the newest label
            // takes the region, so the panel shows the latest value.
            add(aWidget, BorderLayout.CENTER);
            return this;
        }
    }

    /**
     * The Class EvalAndMuxStatusImageRenderer.
     */
    class EvalAndMuxStatusImageRenderer extends JPanel implements
            TableCellRenderer {
        /**
         * Instantiates a new eval and mux status image renderer.
         */
        public EvalAndMuxStatusImageRenderer() {
            super();

            setLayout(new BorderLayout());

        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable aTable,
                Object aObj, boolean isSel, boolean hasFocus, int aRow,
                int aCol) {

            if (isSel) {
                setBackground(itsTable.getSelectionBackground());
                setForeground(itsTable.getSelectionForeground());
            } else {
                setBackgroundColor(this, aRow, aCol);
                setForegroundColor(this, aRow, aCol);

            }

            String aIconText = "";
            /*
             * Mux status column shows a marker if the status is non-zero.
             */

            if (aCol == itsMuxColIndex) {

                // Any value other than Integer 0 shows the marker, so a non-Integer value such as
                // Long 0 or the string "0" shows it as well, because equals compares type too.
                if (!itsTable.getModel().getValueAt(aRow, aCol).equals(
                        new Integer(0)))
                    aIconText = AssayTypes.SYMBOLS[6];

            }

            /*
             * Analysis status column shows a marker depending on the
             * status value, blank for 0.
             */
            else {

                String aAnalysisStatusText = "";
                // Status 3 gets one symbol and 1 or 2 share another. Any other value, including
                // negatives and values above 3, falls through with blank text just as 0 does.
                if (itsTable.getModel().getValueAt(aRow,
                        aCol).equals(new Integer(3)))
                    aAnalysisStatusText = AssayTypes.SYMBOLS[7];
                else if (itsTable.getModel().getValueAt(aRow,
                        aCol).equals(new Integer(2))
                        || itsTable.getModel().getValueAt(aRow,
                                aCol).equals(new Integer(1)))
                    aAnalysisStatusText = AssayTypes.SYMBOLS[8];

                else if (itsTable.getModel().getValueAt(aRow,
                        aCol).equals(new Integer(0))) {
                    aAnalysisStatusText = "";

                }

                aIconText = aAnalysisStatusText;

            }

            /*
             * Since test field is displayed in both cases for mux status and
             * analysis status we can create Jlabel here only once.
             */
            JLabel aWidget = new JLabel(aIconText, SwingConstants.CENTER);

            if (isSel) {
                aWidget.setBackground(itsTable.getSelectionBackground());
                aWidget.setForeground(itsTable.getSelectionForeground());
            } else {
                setBackgroundColor(this, aRow, aCol);
                setForegroundColor(this, aRow, aCol);
            }
            add(aWidget, BorderLayout.CENTER);

            return this;
        }
    }

    /**
     * The Class ForeGroundRenderer.
     * Applies the panel's foreground color to each rendered cell.
     */
    class ForeGroundRenderer extends DefaultTableCellRenderer {
        /**
         * Instantiates a new fore ground renderer.
         */
        public ForeGroundRenderer() {
            super();
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable aTable,
                Object aValue, boolean isSel, boolean hasFocus, int aRow, int aCol) {
            Component aComp = super.getTableCellRendererComponent(aTable, aValue,
                    isSel, hasFocus, aRow, aCol);
            setForegroundColor(aComp, aRow, aCol);
            return aComp;
        }
    }

    /**
     * <p>The Class InputTableCellEditor.</p>
     */
    public class InputTableCellEditor extends AbstractCellEditor implements
            TableCellEditor {

        /** The its input field. */
        JComponent itsInputField;
        
        /** The its editor row. */
        int itsEditorRow;
        
        /** The its editor col. */
        int itsEditorCol;

        /**
         * Instantiates a new input table cell editor.
         */
        public InputTableCellEditor() {
            super();

            itsInputField = new StringField(ALLOWED_CHARS, MIN_INPUT_CHAR,
                    MAX_INPUT_CHAR);
            itsEditorRow = -1;
            itsEditorCol = -1;

        }

        /**
         * Gets the table cell editor component.
         * 
         * @param aTable the table
         * @param aValue the value
         * @param aIsSel the is sel
         * @param aRow the row
         * @param aCol the col
         * 
         * @return the table cell editor component
         */
        public Component getTableCellEditorComponent(JTable aTable,
                Object aValue, boolean aIsSel, int aRow, int aCol) {

            /*
             * If the analysis status of the row is not 0, make the
             * editor field uneditable.
             */

            if (!itsTable.getModel().getValueAt(aRow, itsAnaysisColIndex)
                    .equals(new Integer(0))) {
                try {

                    ((StringField) itsInputField).setValue((String) aValue);
                    ((StringField) itsInputField).setEditable(false);
                }

                catch (Exception aExp) {

                }
            }
            try {
                itsEditorRow = aRow;
                itsEditorCol = aCol;

                ((StringField) itsInputField).setShowCaps(true);
                ((StringField) itsInputField).setValue((String) aValue);

            }

            catch (Exception aExp) {

            }

            return itsInputField;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.CellEditor#getCellEditorValue()
         */
        public Object getCellEditorValue() {

            return ((StringField) itsInputField).getText();

        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.AbstractCellEditor#stopCellEditing()
         */

        public boolean stopCellEditing() {
            // getTable() is the panel's method and returns the outer table, not the table the
            // editor was opened on.
            JTable aTable = getTable();
            String aStr = ((StringField) itsInputField).getText();
            // The text is written to the model before the superclass fires editingStopped. JTable
            // then writes getCellEditorValue() to the same cell a second time, so the value is
            // stored twice.
            aTable.setValueAt(aStr, itsEditorRow, itsEditorCol);

            return super.stopCellEditing();
        }
    }

    /**
     * The Class SelectForAnalysisStatusImageRenderer.
     */
    class SelectForAnalysisStatusImageRenderer extends JPanel implements
            TableCellRenderer {

        /**
         * Instantiates a new select for analysis status image renderer.
         */
        public SelectForAnalysisStatusImageRenderer() {
            super();
            setLayout(new BorderLayout());
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable aTable,
                Object aObj, boolean isSel, boolean hasFocus, int aRow,
                int aCol) {

            if (isSel) {
                setBackground(itsTable.getSelectionBackground());
                setForeground(itsTable.getSelectionForeground());
            } else {
                setBackgroundColor(this, aRow, aCol);
                setForegroundColor(this, aRow, aCol);
            }

            ImageIcon aIcon = null;

            /*
             * Column value 4 shows the "Right" icon.
             */
            if (itsTable.getModel().getValueAt(aRow, aCol).equals(
                    new Integer(4))) {

                aIcon = new ImageIcon(itsImageLoader
                        .getResource("images/Right.gif"));
            }

            /*
             * Column value 5 shows the "Close" icon.
             */
            else if (itsTable.getModel().getValueAt(aRow, aCol).equals(
                    new Integer(5))) {

                aIcon = new ImageIcon(itsImageLoader
                        .getResource("images/Close.gif"));

            }

            /* Text shown beside the icon */
            int aTempColForSeqId = 2;
            // The cell ident for column 0 is read from the column two past the mux column, so the
            // layout must keep that column at itsMuxColIndex + 2. A null there throws from
            // toString and the cell fails to render.
            String aCellIdent = itsTable.getModel().getValueAt(aRow,
                    itsMuxColIndex + aTempColForSeqId).toString();

            JLabel aWidget = new JLabel(aCellIdent, aIcon, SwingConstants.LEFT);
            aWidget.setHorizontalTextPosition(SwingConstants.LEFT);

            if (isSel) {
                aWidget.setBackground(itsTable.getSelectionBackground());
                aWidget.setForeground(itsTable.getSelectionForeground());
            } else {
                setBackgroundColor(this, aRow, aCol);
                setForegroundColor(this, aRow, aCol);
            }

            add(aWidget, BorderLayout.WEST);
            return this;
        }
    }

}
