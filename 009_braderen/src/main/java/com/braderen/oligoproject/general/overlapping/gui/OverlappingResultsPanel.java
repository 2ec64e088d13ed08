/*
 * Shows overlap search results in a scrolling table with four columns: a group number, oligo
 * details, a from-to range and an overlapping base count. setDataVector flattens a list of
 * AmpliconGroup into rows: a heading row whenever the group id changes, then one row per
 * OverlappingInfo. addNotFoundRow replaces all rows with a single message row. Every row also
 * carries the group number as a fifth value, and the background colouring reads it so that all
 * rows of a group share one shade. A set-name field and a check box are built with the table, but
 * only getAccNoAndChkBoxPanel places them in a panel.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.overlapping.data.AmpliconGroup;
import com.braderen.oligoproject.general.overlapping.data.OverlappingInfo;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OverlappingResultsPanel extends ViewPanel {

    private JTable itsTable;
    private PDefaultTableModel itsTableModel;
    private JTextField itsSetNameTxtFld;
    private JCheckBox itsRemoveFromSetCheckBox;

    public OverlappingResultsPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        initializeComponents();
    }

    public void initializeComponents() {

        // The table looks up the default renderer for each cell and applies this panel's
        // background and foreground to that renderer's component. It also sets the table tooltip
        // to the cell's text. Cell editing is handed to drawCellEdit.
        itsTable = new JTable(getModel()) {

            public TableCellRenderer getCellRenderer(int rowIndex, int vColIndex) {
                TableCellRenderer renderer = getDefaultRenderer(getColumnClass(vColIndex));
                Component comp = renderer.getTableCellRendererComponent(this, null, false, false, rowIndex, vColIndex);
                setBackgroundColor(comp, rowIndex, vColIndex);
                setForegroundColor(comp, rowIndex, vColIndex);
                // toString is called on the cell value, so a cell must never hold null. Every row
                // built in this class uses empty strings or Integers instead.
                itsTable.setToolTipText((getValueAt(rowIndex, vColIndex)).toString());
                return renderer;
            }

            public TableCellEditor getCellEditor(int row, int column) {
                return drawCellEdit(row, column);
            }
        };

        itsTable.getTableHeader().setReorderingAllowed(false);
        initTableHeaderRenderer(itsTable);
        JScrollPane scrollResultPane = new JScrollPane(itsTable);
        // The listener attached here has an empty body, so ticking the box changes nothing in this
        // panel.
        itsRemoveFromSetCheckBox = new JCheckBox(MenuBundle.getValue("REMOVE_FROM_FINAL_SET"));
        itsRemoveFromSetCheckBox.addItemListener(new ChkBoxListener());
        itsSetNameTxtFld = new JTextField(20);
        // The field is read-only, and its selection colours match the panel background, so
        // selecting its text shows no highlight.
        itsSetNameTxtFld.setEditable(false);
        itsSetNameTxtFld.setSelectionColor(getBackground());
        itsSetNameTxtFld.setBackground(getBackground());
        itsSetNameTxtFld.setSelectedTextColor(Color.black);
        // Must run after the table and its header values exist, because it reads the columns by
        // index.
        setColumnSize();
        add(scrollResultPane);
    }

    //Setting up column size.
    private void setColumnSize() {
        // Widths are measured in the table's font. Column 0 is fixed at the width of two '#'
        // characters. Column 3 cannot shrink below the width of "Count". Column 1 asks for the
        // width of a long run of '#', so it takes most of the space.
        FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
        TableColumn col = null;
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            col = itsTable.getColumnModel().getColumn(i);
            if (i == 0) {
                int width = metrics.stringWidth("##");
                col.setPreferredWidth(width);
                col.setMaxWidth(width);
            }
            if (i == 3) {
                int width = metrics.stringWidth("Count");
                col.setPreferredWidth(width);
                col.setMinWidth(width);
            }
            if (i == 1) {
                col.setPreferredWidth(metrics.stringWidth("################################################################################################################"));
            }
        }
    }

    public JPanel getAccNoAndChkBoxPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL")));
        panel.add(itsSetNameTxtFld);
        panel.add(itsRemoveFromSetCheckBox);
        return panel;
    }

    /**
     * Each call builds a new empty model and stores it in itsTableModel, which setDataVector and
     * addNotFoundRow update. A second call would leave that field pointing at a model the table
     * does not show. The third header unit is given two text values.
     */
    public PDefaultTableModel getModel() {
        Vector headerVec = new Vector();
        headerVec.add(new HeaderUnitModel("#"));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("OVERLAPPING_OLIGO_DETAILS")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("FROM_TO_COLUMN_OVERLAPPING"), MenuBundle.getValue("FROM_TO_COLUMN_OVERLAPPING_1")));
        headerVec.add(new HeaderUnitModel(MenuBundle.getValue("OVERLAPPING_BASES_COUNT")));
        Vector dataVector = new Vector();
        itsTableModel = new PDefaultTableModel(dataVector, headerVec);
        return itsTableModel;
    }

    /**
     * Gives each column its own HeaderUnitRenderer. The model's header unit serves as the header
     * value and, through its toString, as the column identifier.
     */
    public void initTableHeaderRenderer(JTable itsTable) {
        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
            HeaderUnitRenderer headerUnitRenderer = new HeaderUnitRenderer();
            headerUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerUnitRenderer);
            HeaderUnitModel headerUnitModel = (HeaderUnitModel) ((PDefaultTableModel) itsTable.getModel()).getColVector().get(i);
            itsTable.getColumnModel().getColumn(i).setHeaderValue(headerUnitModel);
            itsTable.getColumnModel().getColumn(i).setIdentifier(headerUnitModel.toString());
        }
    }

    /**
     * Worked example: groups with ids X, X and Y give a heading row numbered 1, then the first X's
     * overlaps numbered 1, then the second X's overlaps numbered 2 with no heading, then a heading
     * numbered 3 for Y followed by its overlaps. A heading row holds the number, the id, two empty
     * cells and the number again.
     */
    public Vector getDataVector(List ampliconGrp) {
        Vector dataVector = new Vector();
        String ampliconGrpId = "";
        int amplicon_No = 1;
        for (AmpliconGroup grp : (List<AmpliconGroup>) ampliconGrp) {
            // A heading is added only when the id differs from the previous group's. The counter
            // still rises once for every group, headed or not.
            if (!grp.getAmpliconGrpId().equals(ampliconGrpId)) {
                ampliconGrpId = grp.getAmpliconGrpId();
                Vector rowVector = new Vector();
                rowVector.add(new Integer(amplicon_No));
                rowVector.add(grp.getAmpliconGrpId());
                rowVector.add("");
                rowVector.add("");
                rowVector.add(new Integer(amplicon_No));
                dataVector.add(rowVector);
            }
            for (OverlappingInfo olInfo : (List<OverlappingInfo>) grp.getOverlappingInfoList()) {
                Vector rowVector = new Vector();
                rowVector.add("");
                rowVector.add(olInfo.getOverlappingOligoDescription());
                rowVector.add(olInfo.getFromPos() + "-" + olInfo.getToPos());
                int fromPos = olInfo.getFromPos();
                // Both ends of the range are inclusive. For example, 10-17 gives a count of 8.
                int count = olInfo.getToPos() - fromPos + 1;
                rowVector.add(new Integer(count));
                // The fifth value carries the group number, which setBackgroundColor reads.
                rowVector.add(new Integer(amplicon_No));
                dataVector.add(rowVector);
            }
            amplicon_No = amplicon_No + 1;
        }
        return dataVector;
    }

    @Override
    protected void setForegroundColor(Component comp, int rowIndex, int vColIndex) {
        comp.setForeground(Color.black);
    }

    @Override
    protected void setBackgroundColor(Component comp, int rowIndex, int vColIndex) {
        comp.setBackground(Color.pink);
        // The shade depends on the group number in model column 4, not on the view row. Even group
        // numbers use the second alternate colour and odd ones the first. The cast needs an
        // Integer in that column, which every row built here supplies.
        int rowNum = ((Integer) itsTable.getModel().getValueAt(rowIndex, 4)).intValue();
        if (rowNum % 2 == 0) {
            comp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
        } else {
            comp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
        }
    }

    /**
     * Replaces all rows of the model created when the table was built.
     */
    public void setDataVector(List ampliconGrp) {
        itsTableModel.setModel(getDataVector(ampliconGrp));
    }

    private class ChkBoxListener implements ItemListener {

        public void itemStateChanged(ItemEvent ae) {
        }
    }

    public void addNotFoundRow() {
        Vector dataVector = new Vector();
        Vector rowVector = new Vector();
        rowVector.add("");
        rowVector.add(MenuBundle.getValue("NOT_FOUND_LBL"));
        rowVector.add("");
        rowVector.add("");
        // Group number 1 fills the fifth value, so the colouring code finds the Integer it casts.
        rowVector.add(new Integer(1));
        dataVector.add(rowVector);
        itsTableModel.setModel(dataVector);
    }
}
