/*
 * Shows a dialog for choosing an alternate methylation TaqMan probe set and primer pair for the
 * first selected sequence, with probe results in an upper table and primer pairs in a lower one.
 * The constructor loads a result row count for the strand type, and that count decides which rows
 * of both tables count as header rows: every row whose index is a multiple of count + 1. Selecting
 * a probe row loads alternate primer pairs for that probe's sequence into the lower table, and
 * selecting a primer row recolours its structure renderers. Replace records the chosen probe set
 * number and primer pair set number, then disposes the dialog so callers can read them through the
 * getters.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.methyltaqman.data.ProbeSetData;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.dao.DaoFactory;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgSelectionListener;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.table.PJTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateMethylTaqManDlg extends AlternateOligoDlg {

    private int PREVIOUS_SEL_INDEX1 = -1;
    /**
     * Model column that holds a probe row's list of primer pair numbers; init resets it to 12 on
     * every dialog, because it is a static shared by all instances.
     */
    public static int PPAIRSET_COL_INDEX = 12;
    /**
     * Model column that holds the primer pair number selected for a probe row; init resets it to
     * 13 for the same reason as the column above.
     */
    public static int SEL_PPAIR_COL_INDEX = 13;
    private TableModel itsPrimerTableModel;
    private JTable itsPrimerTbl;
    private JButton itsPrimerAllStructBtn;
    private int itsPrevPrimerNum;
    private int itsNewPrimerNum;
    private int itsNewTqNum;
    /**
     * Strand oligo type passed to every DAO query here (result count, probe set, alternate primer
     * pairs); -1 until the constructor sets it.
     */
    private int itsMethylStrandOligoType = -1;
    /**
     * Probe set number whose primer pairs are loaded now; selectionChanged reloads only when the
     * selected row's number differs, so clicking rows of the same probe set does not query again.
     */
    private int itsLastSelectedProbeSetNo = -1;
    /**
     * Filled by replace from column 14 of the selected probe row and read by the caller after the
     * dialog closes; stays -1 if the dialog is closed without replacing.
     */
    int itsProbeSetNo = -1;
    /**
     * Filled by replace from column 12 of the selected primer row; stays -1 unless replace
     * succeeds.
     */
    int itsPrimerPairSetNo = -1;
    /**
     * Number of result rows per group; rows at indexes that are multiples of this value + 1 are
     * header rows. With 0, every index is a multiple of 1, so every row is treated as a header.
     */
    int itsResultRowCountForOligoType = 0;

    public AlternateMethylTaqManDlg(TopFrame parentFrame, String title, TableModel itsTableModel,
            TableModel itsPrimerTableModel, OligoManager mgr, String okBtnText,
            String item1Text, boolean maximizeBtnEnb, int colCount,
            int tqHdrsCount, int strandOligoType) {
        super(parentFrame, title, itsTableModel, mgr, okBtnText, item1Text,
                maximizeBtnEnb, colCount, tqHdrsCount);
        this.itsMethylStrandOligoType = strandOligoType;
        // fetchData must run before updatePrimerTableProperties, because the row heights set there
        // depend on the result row count it loads.
        fetchData();
        this.itsPrimerTableModel = itsPrimerTableModel;
        itsPrimerTbl.setModel(itsPrimerTableModel);
        updatePrimerTableProperties(itsPrimerTbl);
        // Monospaced font so the sequence bases drawn in the probe table line up column by column.
        itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
        super.setColumnSize(itsPrimerTbl);
        this.addWindowListener(new AlternateMethylTaqManDlgWindowAdapter(this));
        // The primer table gets headers that do not sort, so clicking a header cannot reorder rows
        // and break the header-row spacing.
        initTableHeaderRendererWithoutSorting(itsPrimerTbl);
    }

    @Override
    public void setColumnSize(final JTable itsTable) {
        // Preferred widths come from the pixel width of fixed sample labels in the dialog font,
        // not from the table's real header names.
        TableColumnModel colModel = itsTable.getColumnModel();
        // "99.99 " stands in for the widest expected melting-temperature value and sets the width
        // of column 6.
        String[] colNames = {"Methylated Anti-sense", MenuBundle.getValue("RATING"), "Sequencebases",
            MenuBundle.getValue("POSITION"), MenuBundle.getValue("LENGTH"), MenuBundle.getValue("CPG"),
            "99.99 ", MenuBundle.getValue("GCPERCENTAGE"),
            MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("DIMERDG")
        };
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        int strSize = fm.stringWidth(colNames[0]);
        // The first column gets 30 extra pixels beyond its label; for example, a label 140 pixels
        // wide gives a width of 170.
        colModel.getColumn(0).setPreferredWidth(strSize + 30);
        for (int i = 1; i < colNames.length; i++) {
            strSize = fm.stringWidth(colNames[i]);
            if (i == 2) {
                // The sequence-bases column is set 20 pixels narrower than its label
                // "Sequencebases".
                colModel.getColumn(i).setPreferredWidth(strSize - 20);
            } else {
                colModel.getColumn(i).setPreferredWidth(strSize);
            }
        }
    }

    @Override
    protected void init() {
        // Builds both tables before layout. Each table's selection model comes from a throwaway
        // JList, so the dialog's own listeners receive its selection events.
        itsPrimerAllStructBtn = new JButton(
                MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
        itsPrimerAllStructBtn.addActionListener(itsBtnListener);
        // actions matches this command string to open the primer secondary structure view.
        itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
        itsPrimerAllStructBtn.setDefaultCapable(false);
        AlternateMethylTaqManDlgCellSpanModel
                cellModel=new AlternateMethylTaqManDlgCellSpanModel(this);
        // The primer table uses a cell span model tied to this dialog, so cells can span across
        // columns.
        itsPrimerTbl = new PJTable(cellModel,itsPrimerTableModel);
        JTableHeader header = itsPrimerTbl.getTableHeader();
        header.setReorderingAllowed(false);
        header.setPreferredSize(new Dimension(header.getWidth(), 38));
        JList primerList = new JList();
        ListSelectionModel lsm = primerList.getSelectionModel();
        lsm.addListSelectionListener(new AlternateOligoDlgPrimerSelectionListener(
                this));
        // Primer row changes go to AlternateOligoDlgPrimerSelectionListener, which takes them to
        // selectPrimerRows.
        itsPrimerTbl.setSelectionModel(lsm);
        itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        PPAIRSET_COL_INDEX = 12;
        SEL_PPAIR_COL_INDEX = 13;
        AlternateMethylTaqManDlgHeaderSpanModel
                headModel=new AlternateMethylTaqManDlgHeaderSpanModel(this);
        itsTable = new PJTable(headModel,itsTableModel);
        // Only the first ten columns get the structure renderer; any columns after them keep the
        // default renderer.
        for (int index = 0; index < 10; index++) {
             itsTable.getColumnModel().getColumn(index).setCellRenderer(new MethylStructureRenderer());
        }
        itsTable.setRowHeight(20);
        JList list = new JList();
        lsm = list.getSelectionModel();
        // Probe row changes go to AlternateOligoDlgSelectionListener, which takes them to
        // selectionChanged.
        lsm.addListSelectionListener(new AlternateOligoDlgSelectionListener(this));
        itsTable.setSelectionModel(lsm);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    protected void setLayout() {
        // The probe table and its structure button sit in the top half of a vertical split, and
        // the primer table and its button sit in the bottom half.
        JScrollPane scroll = new JScrollPane(itsTable);
        JPanel pnl1 = new JPanel();
        pnl1.setLayout(new BoxLayout(pnl1, BoxLayout.Y_AXIS));
        pnl1.add(scroll);
        JPanel btnPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPnl1.add(itsAllStructBtn);
        pnl1.add(btnPnl1);
        pnl1.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALTMETHYLTQ_BORDER_TITLE")));
        JScrollPane scroll1 = new JScrollPane(itsPrimerTbl);
        JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));
        pnl.add(scroll1);
        JPanel btnPnl2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPnl2.add(itsPrimerAllStructBtn);
        pnl.add(btnPnl2);
        pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLPRIMER_BORDER_TITLE")));
        JSplitPane splitPnl = new JSplitPane(JSplitPane.VERTICAL_SPLIT, pnl1, pnl);
        splitPnl.setOneTouchExpandable(true);
        // The divider starts 225 pixels from the top, which leaves the rest of the height to the
        // primer table; one-touch arrows let the user collapse either side.
        splitPnl.setDividerLocation(225);
        JPanel mainBtnPnl = new JPanel();
        mainBtnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
        mainBtnPnl.add(itsOkBtn);
        mainBtnPnl.add(itsCancelBtn);
        mainBtnPnl.add(itsHelpBtn);
        // The all-structure button is wired here and not in initializeComponents, which only
        // creates it and sets its mnemonic.
        itsAllStructBtn.addActionListener(itsBtnListener);
        // Not default-capable, so Enter in the dialog does not fire the structure button.
        itsAllStructBtn.setDefaultCapable(false);
        getContentPane().add(splitPnl, BorderLayout.CENTER);
        getContentPane().add(mainBtnPnl, BorderLayout.SOUTH);
    }

    private void showPrimers() {
        int seqId = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        int tqRow = itsTable.getSelectedRow();
        ArrayList list = (ArrayList) itsTableModel.getValueAt(tqRow, PPAIRSET_COL_INDEX);
        ResultSet rs = DaoFactory.getPrimerPairDao().getPrimerPairs(seqId, list);
        int pairIndex = 1;
        Vector finalData = new Vector();
        Vector dataVec = new Vector();
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        dataVec.add(new OligoEntry());
        finalData.add(dataVec);
        try {
            while (rs.next()) {
                OligoEntry c6 = new OligoEntry();
                c6.setNameAndStart(SequenceUtil.formatDouble(rs.getDouble("SENSERATING")), true);
                c6.setSequenceAndStart(SequenceUtil.formatDouble(rs.getDouble("ANTIRATING")), false);
                c6.setNote(SequenceUtil.formatDouble(rs.getDouble("PAIRRATING")));
                OligoEntry c7 = new OligoEntry();
                c7.setNameAndStart(rs.getString("SENSESEQBASE"), true);
                c7.setSequenceAndStart(rs.getString("ANTISEQBASE"), false);
                c7.setNote("  ");
                c7.setEmphasized(true);
                OligoEntry c8 = new OligoEntry();
                c8.setNameAndStart(Integer.toString(rs.getInt("SENSEPOS")), true);
                c8.setSequenceAndStart(Integer.toString(rs.getInt("ANTIPOS")), false);
                c8.setNote("  ");
                OligoEntry c10 = new OligoEntry();
                c10.setNameAndStart(Integer.toString(rs.getInt("SENSELENGTH")), true);
                c10.setSequenceAndStart(Integer.toString(rs.getInt("ANTILENGTH")), false);
                c10.setNote(Integer.toString(rs.getInt("PRODLENGTH")));
                OligoEntry c11 = new OligoEntry();
                c11.setNameAndStart(Integer.toString(rs.getInt("SENSECGCOUNT")), true);
                c11.setSequenceAndStart(Integer.toString(rs.getInt("ANTISENSECGCOUNT")), false);
                c11.setNote("  ");
                OligoEntry c17 = new OligoEntry();
                c17.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SENSETM")), true);
                c17.setSequenceAndStart(SequenceUtil.formatFloat(rs.getFloat("ANTITM")), false);
                c17.setNote(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));
                OligoEntry c13 = new OligoEntry();
                c13.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
                c13.setSequenceAndStart(SequenceUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
                c13.setNote("  ");
                // hairpin
                OligoEntry c15 = new OligoEntry();
                float sense5HpDG = rs.getFloat("SENSEHPDGINTR");
                float sense3HpDG = rs.getFloat("SENSEHPDG3END");
                c15.setNameAndStart(SequenceUtil.formatFloat(Math.min(sense5HpDG, sense3HpDG)), true);
                float anti5HpDG = rs.getFloat("ANTIHPDGINTR");
                float anti3HpDG = rs.getFloat("ANTIHPDG3END");
                c15.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(anti5HpDG, anti3HpDG)), false);
                c15.setNote(" ");

                // dimer
                OligoEntry c16 = new OligoEntry();
                float sense5DimerDG = rs.getFloat("SENSEDIMERDGINTR");
                float sense3DimerDG = rs.getFloat("SENSEDIMERDG3END".toUpperCase());
                c16.setNameAndStart(SequenceUtil.formatFloat(Math.min(sense5DimerDG, sense3DimerDG)), true);
                float anti5DimerDG = rs.getFloat("ANTIDIMERDGINTR");
                float anti3DimerDG = rs.getFloat("ANTIDIMERDG3END".toUpperCase());
                c16.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(anti5DimerDG, anti3DimerDG)), false);
                c16.setNote(" ");

                OligoEntry c4 = new OligoEntry();
                c4.setName(" ");
                c4.setSequence(" ");
                float crossDimerDGFivePrime = rs.getFloat("CROSSDIMERDGINTR");
                float crossDimerDGThreePrime = rs.getFloat("CROSSDIMERDG3END");
                c4.setNote(SequenceUtil.formatFloat(Math.min(crossDimerDGFivePrime,
                        crossDimerDGThreePrime)));

                OligoEntry c0 = new OligoEntry();
                c0.setName(" ");
                c0.setSequence(" " + pairIndex++ + ".");
                c0.setNote(" ");
                c0.setEmphasized(true);
                Integer primerNo = (Integer) rs.getObject("PRIMERPAIRNO");
                if (((OligoEntry) itsTableModel.getValueAt(tqRow, 0))
                        .getCheckState() == 1) {
                    c0.setRank(rs.getInt("CHECKED"));
                    c6.setRank(rs.getInt("CHECKED"));
                    c7.setRank(rs.getInt("CHECKED"));
                    c8.setRank(rs.getInt("CHECKED"));
                    c10.setRank(rs.getInt("CHECKED"));
                    c11.setRank(rs.getInt("CHECKED"));
                    c15.setRank(rs.getInt("CHECKED"));
                    c17.setRank(rs.getInt("CHECKED"));
                    c13.setRank(rs.getInt("CHECKED"));
                    c16.setRank(rs.getInt("CHECKED"));
                    c4.setRank(rs.getInt("CHECKED"));

                }
                Vector dataRow = new Vector();
                dataRow.add(c0);
                dataRow.add(c6); // rating
                dataRow.add(c7); // Seq bases
                dataRow.add(c8); // position
                dataRow.add(c10); // length
                dataRow.add(c11); // CpG
                dataRow.add(c17); // tm
                dataRow.add(c13); // gc%
                dataRow.add(c15); // hairpin
                dataRow.add(c16); // dimer
                dataRow.add(c4); // cross dimer
                dataRow.add(primerNo);
                finalData.add(dataRow);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ((PDefaultTableModel) itsPrimerTableModel).setModel(finalData);
        int index = list.indexOf((Integer) itsTableModel.getValueAt(
                itsTable.getSelectedRow(), SEL_PPAIR_COL_INDEX));
        if (itsPrimerTbl.getRowCount() >= index) {
            itsPrimerTbl.setRowSelectionInterval(0, 0);
        }
        scrollRectVisible();
    }

    /**
     * Scrolls the primer table so column 1 of the selected primer row is visible; any exception
     * from the lookup is printed and the view stays as it is.
     */
    public void scrollRectVisible() {
        try {
            Rectangle rec = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(),
                    1, false);
            itsPrimerTbl.scrollRectToVisible(rec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void selectionChanged(ListSelectionModel listSelectionModel) {
        if (!listSelectionModel.isSelectionEmpty()) {
            int selectedRowIndex = listSelectionModel.getMinSelectionIndex();
            if (itsTable.getRowCount() > 0) {
                // Header-row test: with a result row count of 3, rows 0, 4, 8 and so on are
                // headers, and the structure button stays disabled for them.
                if ((selectedRowIndex % (itsResultRowCountForOligoType + 1)) == 0) {
                    itsAllStructBtn.setEnabled(false);
                } else {
                    itsAllStructBtn.setEnabled(true);
                }
                // Replace is enabled only as far as the inherited isReplaceBtnEnb flag allows.
                itsOkBtn.setEnabled(isReplaceBtnEnb);
                Vector row = ((PDefaultTableModel) itsTableModel).getRowDataVector();
                Vector data = (Vector) row.get(selectedRowIndex);
                int cur_tqNum = (Integer) data.get(14);
                if (cur_tqNum != this.itsLastSelectedProbeSetNo) {
                    int seqId = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
                    // Looks up the probe set for the first selected sequence, this strand type and
                    // the selected probe number. If none is found the sequence stays empty, and
                    // the primer query runs with an empty sequence.
                    ProbeSetData prod = DaoFactory.getProbeSetDao().getProbeSet(seqId,
                            this.itsMethylStrandOligoType, cur_tqNum);
                    String alterTqSeq = "";
                    ArrayList<Integer> alterProbeSet = new ArrayList<Integer>();
                    if (prod != null) {
                        // The stored probe sequence is held as base indexes and is turned into
                        // base letters here, because the alternate primer pair query matches on
                        // bases.
                        alterTqSeq = SequenceUtil.indexesToBases(prod.getSequence());
                    }
                    Vector<Integer> primerPairNumberAL = new Vector<Integer>();
                    Vector primerPairAL = DaoFactory.getPrimerPairDao().getAlternatePrimerPairs(seqId,this.itsMethylStrandOligoType, alterTqSeq);
                    ((PDefaultTableModel) itsPrimerTableModel).setModel(primerPairAL);
                    itsPrimerTbl.setModel(itsPrimerTableModel);
                    this.itsLastSelectedProbeSetNo = cur_tqNum;
                }
                // Runs on every non-empty probe selection, even without a reload, so renderers,
                // row heights, the selection of row 0 and column widths are applied again.
                updatePrimerTableProperties(itsPrimerTbl);
            }
        } else {
            itsAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
        }
    }

    @Override
    protected void selectPrimerRows(ListSelectionModel listSelectionModel) {
        if (!listSelectionModel.isSelectionEmpty()) {
            int selectedRowIndex = listSelectionModel.getMinSelectionIndex();
            if ((itsTable.getSelectedRow()) >= 0) {
                itsOkBtn.setEnabled(isReplaceBtnEnb);
            }
            // Uses the same header-row spacing as the probe table; the primer structure button is
            // disabled on header rows.
            if ((selectedRowIndex % (itsResultRowCountForOligoType + 1)) == 0) {
                itsPrimerAllStructBtn.setEnabled(false);
            } else {
                itsPrimerAllStructBtn.setEnabled(true);
            }
            TableColumnModel colModel = itsPrimerTbl.getColumnModel();
            for (int col = 0; col < itsPrimerTbl.getColumnCount(); col++) {
                try {
                    TableCellRenderer tcr = colModel.getColumn(col).getCellRenderer();
                    // Asks each column's renderer for its component at the selected row and casts
                    // it to StructurePanel; a column whose renderer gives anything else throws,
                    // and the empty catch skips that column.
                    StructurePanel panel = (StructurePanel) tcr.getTableCellRendererComponent(
                            itsPrimerTbl, null, true, true, selectedRowIndex, col);
                    panel.setBackground(itsTable.getSelectionBackground());
                    panel.setLabelForeground(itsTable.getSelectionForeground());
                    if (itsPrimerTbl.getRowCount() > 1) {
                        // The old row is reset only when the table has more than one row and the
                        // selection actually moved, so a row that is selected again keeps its
                        // highlight.
                        if (selectedRowIndex != PREVIOUS_SEL_INDEX) {
                            tcr = colModel.getColumn(col).getCellRenderer();
                            panel = (StructurePanel) tcr.getTableCellRendererComponent(
                                    itsPrimerTbl, null, true, true, PREVIOUS_SEL_INDEX, col);
                            panel.setBackground(Color.white);
                            panel.resetColor();
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Remembers this row so the next selection change can reset its colours.
            PREVIOUS_SEL_INDEX = selectedRowIndex;
        } else {
            itsPrimerAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
            // With the selection cleared, the last highlighted row goes back to white in every
            // column, but only if the table still has rows.
            if (itsPrimerTbl.getRowCount() > 0) {
                TableColumnModel colModel = itsPrimerTbl.getColumnModel();
                for (int col = 0; col < itsPrimerTbl.getColumnCount(); col++) {
                    StructurePanel panel = (StructurePanel) colModel.getColumn(
                            col).getCellRenderer().getTableCellRendererComponent(
                                    itsPrimerTbl, null, true, true,
                                    PREVIOUS_SEL_INDEX, col);
                    panel.setBackground(Color.white);
                    panel.resetColor();
                }
            }
        }
    }

    private void updateSelIndexes() {
        ArrayList list = (ArrayList) itsTableModel.getValueAt(itsTable.getSelectedRow(), PPAIRSET_COL_INDEX);
        itsNewPrimerNum = (Integer) list.get(itsPrimerTbl.getSelectedRow());
        itsNewTqNum = (Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(), itsColumnNo - 1);
    }

    @Override
    protected void replace() {
        int tqRow = itsTable.getSelectedRow();
        if (tqRow == -1) {
            JOptionPane.showMessageDialog(this,
                    MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_REPLACE"),
                    AbstractOligoApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Sets the inherited option field to 0 before closing; the caller uses it to tell a
        // replace from other ways of closing.
        itsOption = 0;
        itsSelectedRow = itsTable.getSelectedRow();
        itsProbeSetNo = (Integer) itsTable.getModel().getValueAt(itsSelectedRow, 14);
        int primerPairRow = itsPrimerTbl.getSelectedRow();
        this.itsPrimerPairSetNo = (Integer) itsPrimerTbl.getModel().getValueAt(primerPairRow, 12);
        dispose();
    }

    public int getNewTqNum() {
        return this.itsNewTqNum;
    }

    public int getNewPrimerNum() {
        return itsNewPrimerNum;
    }

    @Override
    protected void actions(ActionEvent event) {
        super.actions(event);
        if (event.getActionCommand().equals("Primer Sec Struct")) {
            itsParentFrame.getPrimerManager().showSecondaryStructure(itsPrimerTbl.getSelectedRow(), this.itsPrimerTableModel);
        }
    }

    @Override
    protected void setSecStructBtnEnabled(boolean isEnabled) {
        super.setSecStructBtnEnabled(isEnabled);
        itsPrimerAllStructBtn.setEnabled(isEnabled);
    }

    /**
     * Reads the note text of column 1 in the selected primer row and parses it with
     * parseFloatOrZero; that column's note holds the pair rating.
     */
    public float getPrimerRating() {
        return SequenceUtil.parseFloatOrZero(((OligoEntry) itsPrimerTableModel.getValueAt(itsPrimerTbl.getSelectedRow(), 1)).getNote());
    }

    /**
     * Loads the per-group result row count for the first selected sequence and this strand type;
     * every header-row calculation in this dialog depends on it.
     */
    private void fetchData() {
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) this.itsParentFrame.getSelectedSeqInfo().get(0);
        itsResultRowCountForOligoType = DaoFactory.getResultDao().getResultRowCount(
                seqInfo.getSeqNo(), this.itsMethylStrandOligoType);
    }

    @Override
    public float getRatingLvl() {
        String ratingLabel = MenuBundle.getValue("RATING");
        ColumnHeader columnName = new ColumnHeader(
                ratingLabel);

        int colIndex = itsTable.getColumn(columnName.toString()).getModelIndex();
        OligoEntry ratingCell = (OligoEntry) itsTableModel.getValueAt(
                getSelectedRow(), colIndex);
        return SequenceUtil.parseFloatOrZero(ratingCell.getName());
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        itsAllStructBtn = new JButton(
                MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        init();
        JTableHeader header = itsTable.getTableHeader();
        header.setReorderingAllowed(false);
        // Header setup must follow init, since init is where the probe table is created.
        initTableHeaderRendererWithoutSorting(itsTable);
        header.setPreferredSize(new Dimension(header.getWidth(), 25));
        setColumnSize(itsTable);
    }

    /**
     * Sets the shared primer model on the given table and gives every column the structure
     * renderer. Header rows are 20 pixels high and all other rows 50 pixels, to fit structure
     * drawings; the method then selects row 0 and resizes columns.
     */
    public void updatePrimerTableProperties(JTable primerTbl) {
        this.itsPrimerTbl = primerTbl;
        itsPrimerTbl.setModel(itsPrimerTableModel);
        for (int index = 0; index < itsPrimerTbl.getColumnCount(); index++) {
            itsPrimerTbl.getColumnModel().getColumn(index).setCellRenderer(new MethylStructureRenderer());
        }
        Dimension hdrDim = new Dimension(30, 20);
        Dimension secStrDim = new Dimension(30, 50);
        for (int row = 0; row < itsPrimerTbl.getRowCount(); row++) {
            // With a result row count of 2, rows 0, 3, 6 and so on are header rows and get the
            // short height.
            if ((row % (itsResultRowCountForOligoType + 1)) == 0) {
                // header row
                itsPrimerTbl.setRowHeight(row, (int) hdrDim.getHeight());
            } else {
                itsPrimerTbl.setRowHeight(row, (int) secStrDim.getHeight());
            }
        }
        itsPrimerTbl.setRowSelectionAllowed(true);
        itsPrimerTbl.setRowSelectionInterval(0, 0);
        setColSizeForPrimerTable();
    }

    /**
     * Sizes the primer columns from header text in the dialog font. Column 0 gets its header width
     * plus 60. Columns 2 and 7 use their own header width minus 50 and minus 70. Column 1 and all
     * other columns use column 1's header width minus 70 and minus 55.
     */
    private void setColSizeForPrimerTable() {
        FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        int strWidth = fontMetrics.stringWidth(itsPrimerTbl.getColumnName(0));
        itsPrimerTbl.getColumnModel().getColumn(0).setPreferredWidth(
                strWidth + 60);
        for (int i = 1; i < itsPrimerTbl.getColumnCount(); i++) {
            strWidth = fontMetrics.stringWidth(itsPrimerTbl.getColumnName(1));
            if (i == 2) {
                strWidth = fontMetrics.stringWidth(itsPrimerTbl.getColumnName(i));
                itsPrimerTbl.getColumnModel().getColumn(i).setPreferredWidth(
                        strWidth - 50);
            } else if (i == 1) {
                itsPrimerTbl.getColumnModel().getColumn(i).setPreferredWidth(
                        strWidth - 70);
            } else if (i == 7) {
                strWidth = fontMetrics.stringWidth(itsPrimerTbl.getColumnName(i));
                itsPrimerTbl.getColumnModel().getColumn(i).setPreferredWidth(
                        strWidth - 70);
            } else {
                itsPrimerTbl.getColumnModel().getColumn(i).setPreferredWidth(
                        strWidth - 55);
            }
        }
    }

    public int getProbeSetNo() {
        return itsProbeSetNo;
    }

    public int getPrimerPairSetNo() {
        return itsPrimerPairSetNo;
    }

    @Override
    public void pack() {
        super.pack();
        setSize(getPreferredSize().width + 300, 500);
        setResizable(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frmSize = this.getSize();
        this.setLocation(screenSize.width / 2 - frmSize.width / 2,
                screenSize.height / 2 - frmSize.height / 2);
    }
}
