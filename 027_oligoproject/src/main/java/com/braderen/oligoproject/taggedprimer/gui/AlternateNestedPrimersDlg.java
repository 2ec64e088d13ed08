/*
 * Shows nested primer pairs for the first selected sequence in two linked tables and returns the
 * outer and inner pair the user picks. fetchData reads the pair rows from the tagged primer
 * settings and sorts them by TYPE into an outer map and a nested map, keyed by primer pair number.
 * The top table lists one group. Selecting a row there runs selectPrimerRows, which fills the
 * lower table with that pair's associated pairs from the other map. The radio buttons decide which
 * map plays which role. updateSelIndexes and getRatingLvl read the chosen pair numbers and rating
 * back out of the rows that getStructPanelVector built.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.taggedprimers.data.NestedPrimerPair;
import com.braderen.common.taggedprimers.data.PrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoGroupDlg;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Dialog over AlternateOligoGroupDlg whose rows are built from StructurePanel cells. Each row ends
 * with an Integer primer pair number at column 12, and the selection code reads that number back.
 */
public class AlternateNestedPrimersDlg extends AlternateOligoGroupDlg {

    /**
     * Selected when the top table lists nested pairs and the lower table lists the outer pairs
     * linked to them.
     */
    protected JRadioButton itsGrByNestedPrimerRB;

    /**
     * Selected when the top table lists outer pairs and the lower table lists their nested pairs.
     * init selects it by default.
     */
    protected JRadioButton itsGrByOuterPrimerRB;

    /**
     * Vertical box holding the top table's scroll pane and its structure button. setLayout fills
     * it.
     */
    protected JPanel itsFirstOligoPanel;

    /**
     * Vertical box holding the lower table and its structure button, titled as associated inner
     * primers.
     */
    protected JPanel itsSecondOligoPanel;

    /**
     * Outer pairs (rows whose TYPE equals NestedPrimerPair.OUTER_TYPE), keyed by Integer primer
     * pair number. As a TreeMap it iterates in ascending pair number order.
     */
    protected Map itsFirstOligoMap;

    /**
     * Pairs of every other TYPE, keyed the same way as itsFirstOligoMap.
     */
    protected Map itsSecondOligoMap;

    /**
     * Split pane between the two table panels. setLayout replaces the instance made in init with
     * the one that is actually added.
     */
    protected JSplitPane itsSplitPane;

    /**
     * Grouping value that selects the outer radio button in setInitialvalues. Every other value
     * selects the nested one.
     */
    protected final static int GROUP_BY_OUTER = 1;

    protected final static int GROUP_BY_NESTED = 2;

    protected int itsOuterPPairNum;

    protected int itsInnerPPairNum;

    protected int itsAlternateGrpByIndex;

    protected static final int BASES_COL_INDEX = 2;

    protected static final int GSP_LEN_COL_INDEX = 5;

    /**
     * Row limit used by getStructPanelVector. Each call recomputes it as the outer map size minus
     * one.
     */
    protected int itsAlternatePrimerCount = -1;

    /**
     *
     * @param anOwnerFrame TopFrame
     * @param aTitle String
     * @param aPrimerTblModel TableModel
     * @param anAlternatePrimerTblModel TableModel
     * @param anOligoDataObj OligoManager
     * @param aHybPrbLabelName String
     * @param aPrimerLabelName String
     * @param isSwapped boolean
     * @param anOffset int
     * @param anAlternateTblOffSet int
     * @param anOuterPPairNum int
     * @param anInnerPPairNum int
     * @param aAlternateGrpByIndex int
     */

    public AlternateNestedPrimersDlg(TopFrame anOwnerFrame, String aTitle,
            TableModel aPrimerTblModel, TableModel anAlternatePrimerTblModel,
            OligoManager anOligoDataObj, String aHybPrbLabelName,
            String aPrimerLabelName, boolean isSwapped, int anOffset,
            int anAlternateTblOffSet, int anOuterPPairNum,
            int anInnerPPairNum, int aAlternateGrpByIndex) {
        // The base constructor gets the shared models and offsets before the pair numbers and
        // grouping index are stored below.
        super(anOwnerFrame, aTitle, aPrimerTblModel,
                anAlternatePrimerTblModel, anOligoDataObj, aHybPrbLabelName,
                aPrimerLabelName, isSwapped, anOffset, anAlternateTblOffSet);
        itsOuterPPairNum = anOuterPPairNum;
        itsInnerPPairNum = anInnerPPairNum;
        itsAlternateGrpByIndex = aAlternateGrpByIndex;
        // Reads itsFirstOligoMap, so fetchData must already have filled it. If the map is still
        // null, getStructPanelVector catches the exception and the top table gets no rows.
        fetchFirstOligoDataInModel();
        // Runs after the top model is loaded, so the header renderer and column widths apply to a
        // populated table.
        setInitialvalues();

        // pack sizes the dialog only after the table columns and divider have been set up.
        pack();
    }

    /**
     * Applies the constructor's grouping index to the radio buttons, sets up the lower table's
     * header and widths, and places the split divider.
     */
    private void setInitialvalues() {
        // Calling setSelected on a button whose state changes fires the PrimerGroupItemListener
        // instances added in init.
        if (itsAlternateGrpByIndex == GROUP_BY_OUTER) {
            itsGrByOuterPrimerRB.setSelected(true);
        }
        else {
            itsGrByNestedPrimerRB.setSelected(true);
        }
        initTableHeaderRenderer(itsSecondOligoTbl);
        setColumnSize(itsSecondOligoTbl);
        int dispSize = (int) (Toolkit.getDefaultToolkit().getScreenSize().
                getWidth());
        // Screens wider than 800 pixels get a divider at fraction 0.245. Narrower screens get
        // 0.31, which leaves the top table a larger share.
        if (dispSize > 800) {
            itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.245, true));
        }
        else {
            itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.31, true));
        }
    }

    /**
     * sets the column size on the basis of the col name
     * @param aTbl JTable
     */
    @Override
    public void setColumnSize(JTable aTbl) {
        // Widths are measured in pixels with the table's own font. Each column's preferred width
        // comes from its header title, not from its cell contents.
        FontMetrics fontMets = aTbl.getFontMetrics(aTbl.getFont());
        int defaultWidth = fontMets.stringWidth("   #   ");
        String name = null;
        int totalColumnWidth = 0;
        int validTwoDigitColIndex = 3;
        int validThreeDigitColIndex = 7;
        int columnWid = 0;
        for (int col = 0; col < aTbl.getModel().getColumnCount(); col++) {
            columnWid = 0;
            // This assumes the table model is a PDefaultTableModel whose column vector holds
            // ColumnHeader objects.
            name = ( (ColumnHeader) ( (PDefaultTableModel) aTbl.getModel()).
                    getColVector().get(col)).getTitle();
            columnWid = fontMets.stringWidth(name);
            // The order of checks matters. A title containing "#" gets the width of "###" even if
            // it would also match a later case.
            if (name.indexOf("#") > -1) {
                columnWid = fontMets.stringWidth("###");
            }
            else if (name.equals(MenuBundle.getValue("TM"))) {
                // The TM column gets 10 pixels beyond its title width.
                columnWid += 10;
            }
            else if ( (name.indexOf("GSP Len")) > -1) {
                // Any title containing "GSP Len" is sized to the width of "GSP Lengt", whatever
                // its full text is.
                columnWid = fontMets.stringWidth("GSP Lengt");
            }

            totalColumnWidth += columnWid;
            aTbl.getColumnModel().getColumn(col).setPreferredWidth(columnWid);

        }
    }

    @Override
    protected void init() {
        itsGrByNestedPrimerRB = new JRadioButton(MenuBundle.getValue(
                "INNER_PRIMERS"));
        itsGrByOuterPrimerRB = new JRadioButton(MenuBundle.getValue(
                "OUTER_PRIMERS"));
        // The ButtonGroup keeps the two radio buttons exclusive, so exactly one grouping is
        // active.
        ButtonGroup grp = new ButtonGroup();
        grp.add(itsGrByNestedPrimerRB);
        grp.add(itsGrByOuterPrimerRB);
        itsGrByOuterPrimerRB.setSelected(true);
        itsGrByNestedPrimerRB.addItemListener(new PrimerGroupItemListener(this));
        itsGrByOuterPrimerRB.addItemListener(new PrimerGroupItemListener(this));
        itsGrByNestedPrimerRB.setMnemonic(KeyEvent.VK_I);
        itsGrByOuterPrimerRB.setMnemonic(KeyEvent.VK_O);
        itsFirstOligoPanel = new JPanel();
        itsFirstOligoPanel.setLayout(new BoxLayout(itsFirstOligoPanel,
                BoxLayout.Y_AXIS));
        itsSecondOligoPanel = new JPanel();
        itsSecondOligoPanel.setLayout(new BoxLayout(itsSecondOligoPanel,
                BoxLayout.Y_AXIS));
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        itsSplitPane.setOneTouchExpandable(true);

        // The lower table's structure button sends the "Primer Sec Struct" command, which the
        // actions method below handles.
        itsSecondOligoAllStructBtn = new JButton(MenuBundle.getValue(
                "VIEW_SEC_STRUCT_BTN"));
        itsSecondOligoAllStructBtn.setMnemonic(KeyEvent.VK_A);
        itsSecondOligoAllStructBtn.addActionListener(itsBtnListener);
        itsSecondOligoAllStructBtn.setActionCommand("Primer Sec Struct");
        // Not default-capable, so pressing Enter in the dialog does not trigger it.
        itsSecondOligoAllStructBtn.setDefaultCapable(false);
        itsSecondOligoTbl = new JTable();
        // A row height of 54 pixels fits the three stacked labels of each StructurePanel cell.
        itsSecondOligoTbl.setRowHeight(54);
        JTableHeader tblHdr = itsSecondOligoTbl.getTableHeader();
        tblHdr.setReorderingAllowed(false);
        tblHdr.setPreferredSize(new Dimension(tblHdr.getWidth(), 38));
        JList nodeDataList1 = new JList();
        // The selection model is borrowed from a JList that is otherwise unused. Row changes in
        // the lower table then reach PrimerSelectionListener.
        ListSelectionModel secondListSelectionModel = nodeDataList1.
                getSelectionModel();
        secondListSelectionModel.addListSelectionListener(new
                PrimerSelectionListener(this));
        itsSecondOligoTbl.setSelectionModel(secondListSelectionModel);
        itsSecondOligoTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // These indexes match the rows from getStructPanelVector. Column 11 holds the cross-dimer
        // panel and column 12 the Integer primer pair number that updateSelIndexes and
        // selectPrimerRows read.
        PPAIRSET_COL_INDEX = 11;
        SEL_PPAIR_COL_INDEX = 12;

        itsTable = new JTable(itsTableModel);
        itsTable.setRowSelectionAllowed(true);

        JTableHeader tblHdr1 = itsTable.getTableHeader();
        tblHdr1.setReorderingAllowed(false);
        tblHdr1.setPreferredSize(new Dimension(tblHdr1.getWidth(), 38));

        itsTable.setRowHeight(54);
        // Every cell of the top table is a StructurePanel, so each column gets a
        // StructureRenderer. setTableSelctionProperty later casts the rendered components back to
        // StructurePanel.
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setCellRenderer(new
                    StructureRenderer());
        }
        JList nodeDataList = new JList();
        initTableHeaderRenderer(itsTable);
        ListSelectionModel listSelectionModel = nodeDataList.getSelectionModel();

        // Top table selection changes go to AlternateOligoDlgPrimerSelectionListener. The
        // selectPrimerRows override is the method here that rebuilds the lower table from them.
        listSelectionModel.addListSelectionListener(new
                AlternateOligoDlgPrimerSelectionListener(this));
        itsTable.setSelectionModel(listSelectionModel);
    }

    @Override
    protected void setLayout() {
        // Radio buttons sit in the north region, the split pane with both tables in the centre,
        // and the OK, Cancel and Help buttons in the south.
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(itsGrByOuterPrimerRB);
        labelPanel.add(itsGrByNestedPrimerRB);
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPanel.add(itsAllStructBtn);
        JScrollPane jsp = new JScrollPane(itsTable);
        itsFirstOligoPanel.add(jsp);
        itsFirstOligoPanel.add(btnPanel);
        JPanel btnPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPanel2.add(itsSecondOligoAllStructBtn);
        JScrollPane secondJsp = new JScrollPane(itsSecondOligoTbl);
        itsSecondOligoPanel.add(secondJsp);
        itsSecondOligoPanel.add(btnPanel2);
        itsSecondOligoPanel.setBorder(BorderFactory.createTitledBorder(
                "Associated " + MenuBundle.getValue("INNER_PRIMERS")));
        // This new split pane replaces the one from init. setInitialvalues must run after this
        // method, or its divider setting lands on the discarded pane.
        itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                itsFirstOligoPanel, itsSecondOligoPanel);
        JPanel btngrp = new JPanel();
        btngrp.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btngrp.add(itsOkBtn);
        btngrp.add(itsCancelBtn);
        btngrp.add(itsHelpBtn);
        itsOkBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setDefaultCapable(false);
        this.getContentPane().add(labelPanel, BorderLayout.NORTH);
        this.getContentPane().add(itsSplitPane, BorderLayout.CENTER);
        this.getContentPane().add(btngrp, BorderLayout.SOUTH);

    }

    @Override
    protected void fetchSecondOligoDataInModel() {

        // Only the first entry of the parent frame's selected sequence list is used.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.
                getSelectedSeqInfo().get(0);
        int seqNum = seqInfo.getSeqNo();
        int selIndex = itsTable.getSelectedRow();
        // Loads every pair in itsSecondOligoMap, not just the associated subset. The row count is
        // still capped by getStructPanelVector's limit.
        Vector structPanelVector = getStructPanelVector(itsSecondOligoMap);

        ( (PDefaultTableModel) itsSecondOligoTblModel).setModel(
                structPanelVector);

        scrollRectVisible(itsSecondOligoTbl);
    }

    /**
     * Scrolls the table so that column 1 of the selected row is visible. Any exception is printed
     * and otherwise ignored.
     */
    public void scrollRectVisible(JTable table) {
        try {
            Rectangle cellRect = table.getCellRect(table.getSelectedRow(), 1,
                    false);
            table.scrollRectToVisible(cellRect);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the selected pair numbers from both tables, swapping them when
     * grouped by nested primers.
     */
    @Override
    protected void updateSelIndexes() {
        // Column 12 holds the Integer primer pair number in rows built by getStructPanelVector.
        // Both tables need a selected row, which the OK button's enabling in selectPrimerRows also
        // requires.
        int metaData = SEL_PPAIR_COL_INDEX;
        int itsNewOligoSelectIndex = -1;
        int itsAlternateOligoSelectIndex = -1;

        Object objval = itsTable.getModel().getValueAt(itsTable.
                getSelectedRow(), metaData);
        itsNewOligoSelectIndex = ( (Integer) objval).intValue();
        objval = itsSecondOligoTbl.getModel().getValueAt(itsSecondOligoTbl.
                getSelectedRow(), metaData);
        itsAlternateOligoSelectIndex = ( (Integer) objval).intValue();
        // In nested grouping the top table shows nested pairs and the lower one outer pairs, so
        // the values are swapped. This keeps the first number the outer pair. Example: top row
        // pair 9 and lower row pair 4 become first 4 and second 9.
        if (itsGrByNestedPrimerRB.isSelected()) {
            int temp = itsNewOligoSelectIndex;
            itsNewOligoSelectIndex = itsAlternateOligoSelectIndex;
            itsAlternateOligoSelectIndex = temp;
        }
        itsNewSecondOligoNum = itsAlternateOligoSelectIndex;
        itsNewFirstOligoNum = itsNewOligoSelectIndex;
    }

    @Override
    public int getNewFirstOligoNum() {
        // Set only by updateSelIndexes, so it holds a useful value only after that has run.
        return itsNewFirstOligoNum;
    }

    @Override
    public int getNewSecondOligoNum() {
        return itsNewSecondOligoNum;
    }

    @Override
    protected void setSecStructBtnEnabled(boolean flag) {
        super.setSecStructBtnEnabled(flag);
        // Keeps the lower table's structure button in step with the button handled by the base
        // class.
        itsSecondOligoAllStructBtn.setEnabled(flag);
    }

    @Override
    protected void fetchData() {
        // Queries nested primer pairs only for the first selected sequence. The result set is then
        // split into the two maps.
        int seqNum = ( (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).
                getSeqNo();
        ResultSet rs = ManagerRegistry.getTaggedPrimerSettings().getNestedPrimerPairs(seqNum);
        makeAlernatePrimerResultList(rs);
    }

    protected void fetchFirstOligoDataInModel() {

        // The top table is always filled from the outer map here, whatever grouping index was
        // passed to the constructor.
        Vector structPanelVector = getStructPanelVector(itsFirstOligoMap);

        ( (PDefaultTableModel) itsTableModel).setModel(structPanelVector);
    }

    /**
     * Splits the result rows into the outer and the nested primer pair maps,
     * keyed by primer pair number.
     */
    private void makeAlernatePrimerResultList(ResultSet rs) {
        // Fresh maps on each call, so pairs from an earlier fetch are dropped. A repeated primer
        // pair number within one type overwrites the earlier entry.
        itsFirstOligoMap = new TreeMap();
        itsSecondOligoMap = new TreeMap();
        try {
            while (rs.next()) {
                TaggedPrimer senseTaggedPrimerObj = getSenseTaggedPrimer(rs);
                TaggedPrimer antiTaggedPrimerObj = getAntiTaggedPrimer(rs);
                NestedPrimerPair ppObj = getNestedPrimerPair(
                        senseTaggedPrimerObj,
                        antiTaggedPrimerObj, rs);
                // Only OUTER_TYPE rows go to the first map. Every other TYPE value lands in the
                // nested map.
                if (rs.getInt("TYPE") ==
                        (NestedPrimerPair.OUTER_TYPE)) {
                    itsFirstOligoMap.put(new Integer(ppObj.getPrimerPairNo()), ppObj);
                }
                else {
                    itsSecondOligoMap.put(new Integer(ppObj.getPrimerPairNo()), ppObj);
                }
            }

        }
        catch (Exception e) {
            // On a read failure the maps keep the rows read so far, and no exception reaches the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Turns each map value into one table row of 13 cells: a serial-number panel, ten three-label
     * data panels, a cross-dimer panel, and the Integer pair number. Keys are visited in the map's
     * iteration order.
     */
    final Vector getStructPanelVector(Map aMap) {
        int maxCount = 1;
        Vector structPanelVector = new Vector();
        try {
            Object[] key = aMap.keySet().toArray();
            // The limit comes from the outer map whatever map is passed. Example: an outer map of
            // 5 entries gives 4, so a 6-key map yields 4 rows and a 3-key map 3 rows. An outer map
            // with one entry yields none.
            itsAlternatePrimerCount = itsFirstOligoMap.size() - 1;
            for (int i = 0;
                 i < Math.min(key.length, itsAlternatePrimerCount); i++) {
                // A null value, as intersectionOf can produce, throws at the next line. The catch
                // below then returns only the rows built so far.
                NestedPrimerPair ppObj = (NestedPrimerPair) aMap.get(key[i]);
                TaggedPrimer senseTaggedPrimerObj = (TaggedPrimer) ppObj.getSensePrimer();
                TaggedPrimer antiTaggedPrimerObj = (TaggedPrimer) ppObj.getAntiSensePrimer();
                Vector structPanelVec = new Vector();
                StructurePanel structPanel = new StructurePanel();
                structPanel.setUpperLabelText(" ");
                // The serial label counts from 1 in row order and is not the primer pair number.
                structPanel.setMidLabelText( (i + 1) + ".");
                structPanel.setLowerLabelText(" ");

                structPanelVec.add(structPanel);

                String name = SequenceUtil.formatValue(senseTaggedPrimerObj.
                        getDisplayName());
                String antiName = SequenceUtil.formatValue(antiTaggedPrimerObj.
                        getDisplayName());
                String rating = SequenceUtil.formatFloat(ppObj.getPairRating());
                // The pair rating goes in the lower label of column 1. getRatingLvl parses it back
                // from there.
                structPanelVec.add(getStructurePanel(name, antiName, rating));

                // Column 2, BASES_COL_INDEX, shows each primer's bases as coloured HTML, with a
                // different colour for the sense and antisense primer.
                String seqBase = SequenceUtil.buildColoredHtml(senseTaggedPrimerObj.
                        getSeqBase(), senseTaggedPrimerObj.getLength(), "#0000ff");
                String antiBase = SequenceUtil.buildColoredHtml(antiTaggedPrimerObj.
                        getSeqBase(), antiTaggedPrimerObj.getLength(), "#960033");
                structPanelVec.add(getStructurePanel(seqBase, antiBase, " "));

                String pos = SequenceUtil.formatValue(new Integer(senseTaggedPrimerObj.
                        getPos()));
                String antiPos = SequenceUtil.formatValue(new Integer(
                        antiTaggedPrimerObj.
                        getPos()));
                structPanelVec.add(getStructurePanel(pos, antiPos, "  "));

                // These are the lengths of the stored base strings, with the product length shown
                // below them.
                int posEnd = senseTaggedPrimerObj.getSeqBase().length();
                String posEndStr = SequenceUtil.formatValue(new Integer(posEnd));
                int antiPosEnd = antiTaggedPrimerObj.getSeqBase().length();
                String antiPosEndStr = SequenceUtil.formatValue(new Integer(antiPosEnd));
                String ppPosEndStr = SequenceUtil.formatValue(new Integer(ppObj.getProdLength()));
                structPanelVec.add(getStructurePanel(posEndStr, antiPosEndStr,
                        ppPosEndStr));

                String lengthStr = SequenceUtil.formatValue(new Integer(
                        senseTaggedPrimerObj.getLength()));
                String antiLengthStr = SequenceUtil.formatValue(new Integer(
                        antiTaggedPrimerObj.
                        getLength()));
                structPanelVec.add(getStructurePanel(lengthStr, antiLengthStr,
                        " "));

                String senseTM = SequenceUtil.formatFloat(senseTaggedPrimerObj.getTm());
                String antiTM = SequenceUtil.formatFloat(antiTaggedPrimerObj.getTm());
                String pairTM = SequenceUtil.formatFloat(ppObj.getProdTm());
                structPanelVec.add(getStructurePanel(senseTM, antiTM, pairTM));

                String senseGCPer = SequenceUtil.formatFloat(senseTaggedPrimerObj.
                        getGcPer());
                String antiGCPer = SequenceUtil.formatFloat(antiTaggedPrimerObj.getGcPer());
                structPanelVec.add(getStructurePanel(senseGCPer, antiGCPer, " "));

                String senseGspTm = SequenceUtil.formatFloat(senseTaggedPrimerObj.
                        getGspTm());
                String antiGspTm = SequenceUtil.formatFloat(antiTaggedPrimerObj.getGspTm());
                structPanelVec.add(getStructurePanel(senseGspTm, antiGspTm, "  "));

                // Of the internal and 3' end hairpin values, the smaller one is shown.
                float HPFreeEngy = Math.min(senseTaggedPrimerObj.getHpDgIntr(),
                                            senseTaggedPrimerObj.getHpDg3End());
                String HPFreeEngyStr = SequenceUtil.formatFloat(HPFreeEngy);
                float antiHPFreeEngy = Math.min(antiTaggedPrimerObj.getHpDgIntr(),
                        antiTaggedPrimerObj.getHpDg3End());
                String antiHPFreeEngyStr = SequenceUtil.formatFloat(antiHPFreeEngy);
                structPanelVec.add(getStructurePanel(HPFreeEngyStr,
                        antiHPFreeEngyStr, " "));

                // The dimer column likewise shows the smaller of the internal and 3' end values
                // for each primer.
                float dimerFreeEngy = Math.min(senseTaggedPrimerObj.
                                               getDimerDgIntr(),
                        senseTaggedPrimerObj.
                        getDimerDg3End());
                String dimerFreeEngyStr = SequenceUtil.formatFloat(dimerFreeEngy);
                float antidimerFreeEngy = Math.min(antiTaggedPrimerObj.
                        getDimerDgIntr(),
                        antiTaggedPrimerObj.
                        getDimerDg3End());
                String antidimerFreeEngyStr = SequenceUtil.formatFloat(antidimerFreeEngy);
                structPanelVec.add(getStructurePanel(dimerFreeEngyStr,
                        antidimerFreeEngyStr, " "));

                String prodSizeStr = "";
                // The cross-dimer value belongs to the pair, so only the lower label is filled.
                // This is column 11.
                prodSizeStr = SequenceUtil.formatFloat(Math.min(ppObj.getCrossDimerDgIntr(),
                        ppObj.
                        getCrossDimerDg3End()));
                structPanelVec.add(getStructurePanel(" ", " ",
                        prodSizeStr));
                // The final element is not a panel. It is the key that later selection code reads
                // through SEL_PPAIR_COL_INDEX.
                structPanelVec.add(new Integer(ppObj.getPrimerPairNo()));
                structPanelVector.add(structPanelVec);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return structPanelVector;
    }

    /**
     * The first argument goes to the upper label and the second to the middle label, despite its
     * parameter name. The third goes to the lower label.
     */
    private StructurePanel getStructurePanel(String labeltop,
                                             String labelBottom,
                                             String labelMid) {
        StructurePanel structPanel = new StructurePanel();
        structPanel.setUpperLabelText(labeltop, true);
        structPanel.setMidLabelText(labelBottom, false);
        structPanel.setLowerLabelText(labelMid);
        return structPanel;
    }

    /**
     * Reads the rating from the lower label of column 1 of the selected row. In both groupings the
     * chosen table is the one listing outer pairs, because the tables swap roles in nested mode.
     */
    @Override
    public float getRatingLvl() {
        JTable primerPairTbl = null;
        if (itsGrByNestedPrimerRB.isSelected()) {
            primerPairTbl = itsSecondOligoTbl;
        }
        else {
            primerPairTbl = itsTable;
        }
        // The table must have a selected row, and its column 1 must hold a StructurePanel.
        StructurePanel ratingLvlStr = (StructurePanel) primerPairTbl.getModel().
                                      getValueAt(primerPairTbl.getSelectedRow(),
                1);
        return SequenceUtil.parseRating(ratingLvlStr.getLowerLabelText());
    }

    /**
     * Copies the SENSE-prefixed columns of the current result set row into a new TaggedPrimer. It
     * does not advance the cursor.
     */
    private TaggedPrimer getSenseTaggedPrimer(ResultSet rs) throws SQLException {
        TaggedPrimer senseTaggedPrimerObj = new TaggedPrimer();
        senseTaggedPrimerObj.setRating(rs.getFloat("SENSERATING"));
        senseTaggedPrimerObj.setSeqBase(rs.getString("SENSESEQBASE"));
        senseTaggedPrimerObj.setPos(rs.getInt("SENSEPOS"));
        senseTaggedPrimerObj.setLength(rs.getInt("SENSELENGTH"));
        senseTaggedPrimerObj.setTm(rs.getFloat("SENSETM"));
        senseTaggedPrimerObj.setGspTm(rs.getFloat("SENSEGSPTM"));
        senseTaggedPrimerObj.setGcPer(rs.getFloat("SENSEGCPER"));
        senseTaggedPrimerObj.setHpDgIntr(rs.getFloat("SENSEHPDGINTR"));
        senseTaggedPrimerObj.setHpDg3End(rs.getFloat("SENSEHPDG3END"));
        senseTaggedPrimerObj.setDimerDgIntr(rs.getFloat("SENSEDIMERDGINTR"));
        senseTaggedPrimerObj.setDimerDg3End(rs.getFloat("SENSEDIMERDG3END"));
        senseTaggedPrimerObj.setRunLength(rs.getInt("SENSERUNLENGTH"));
        senseTaggedPrimerObj.setGcClamp(rs.getInt("SENSEGCCLAMP"));
        senseTaggedPrimerObj.set3EndDg(rs.getFloat("SENSE3ENDDG"));
        senseTaggedPrimerObj.setHpBondsIntr(rs.getInt("SENSEHPBONDINTR"));
        senseTaggedPrimerObj.setHpBonds3End(rs.getInt("SENSEHPBOND3END"));
        senseTaggedPrimerObj.setDimerBondsIntr(rs.getInt("SENSEDIMERBONDINTR"));
        senseTaggedPrimerObj.setDimerBonds3End(rs.getInt("SENSEDIMERBOND3END"));
        return senseTaggedPrimerObj;
    }

    /**
     * Same as getSenseTaggedPrimer for the antisense primer. Its GC percentage column is named
     * ANTISENSEGCPER rather than following the ANTI prefix used by the other columns.
     */
    private TaggedPrimer getAntiTaggedPrimer(ResultSet rs) throws SQLException {
        TaggedPrimer antiTaggedPrimerObj = new TaggedPrimer();
        antiTaggedPrimerObj.setRating(rs.getFloat("ANTIRATING"));
        antiTaggedPrimerObj.setSeqBase(rs.getString("ANTISEQBASE"));
        antiTaggedPrimerObj.setPos(rs.getInt("ANTIPOS"));
        antiTaggedPrimerObj.setLength(rs.getInt("ANTILENGTH"));
        antiTaggedPrimerObj.setTm(rs.getFloat("ANTITM"));
        antiTaggedPrimerObj.setGspTm(rs.getFloat("ANTIGSPTM"));
        antiTaggedPrimerObj.setGcPer(rs.getFloat("ANTISENSEGCPER"));
        antiTaggedPrimerObj.setHpDgIntr(rs.getFloat("ANTIHPDGINTR"));
        antiTaggedPrimerObj.setHpDg3End(rs.getFloat("ANTIHPDG3END"));
        antiTaggedPrimerObj.setDimerDgIntr(rs.getFloat("ANTIDIMERDGINTR"));
        antiTaggedPrimerObj.setDimerDg3End(rs.getFloat("ANTIDIMERDG3END"));
        antiTaggedPrimerObj.setRunLength(rs.getInt("ANTIRUNLENGTH"));
        antiTaggedPrimerObj.setGcClamp(rs.getInt("ANTIGCCLAMP"));
        antiTaggedPrimerObj.set3EndDg(rs.getFloat("ANTI3ENDDG"));
        antiTaggedPrimerObj.setHpBondsIntr(rs.getInt("ANTIHPBONDINTR"));
        antiTaggedPrimerObj.setHpBonds3End(rs.getInt("ANTIHPBOND3END"));
        antiTaggedPrimerObj.setDimerBondsIntr(rs.getInt("ANTIDIMERBONDINTR"));
        antiTaggedPrimerObj.setDimerBonds3End(rs.getInt("ANTIDIMERBOND3END"));
        return antiTaggedPrimerObj;
    }

    /**
     * Builds a PrimerPair from both primers and the pair-level columns, then wraps it in a
     * NestedPrimerPair. The associated pair list, selected pair number and TYPE are added to the
     * wrapper.
     */
    private NestedPrimerPair getNestedPrimerPair(TaggedPrimer senseTaggedPrimerObj,
                                                 TaggedPrimer antiTaggedPrimerObj,
                                                 ResultSet rs) throws SQLException {
        PrimerPair primerPairObj = new PrimerPair(senseTaggedPrimerObj,
                antiTaggedPrimerObj);
        primerPairObj.setSeqNo(rs.getInt("SEQNO"));
        primerPairObj.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
        primerPairObj.setPairRating(rs.getFloat("PAIRRATING"));
        primerPairObj.setProdLength(rs.getInt("PRODLENGTH"));
        primerPairObj.setProdTm(rs.getFloat("PRODTM"));
        primerPairObj.setProdTaOpt(rs.getFloat("PRODTAOPT"));
        primerPairObj.setAmbiguousBases(rs.getFloat("AMBIGUOUSBASES"));
        primerPairObj.setCrossDimerDgIntr(rs.getFloat("CROSSDIMERDGINTR"));
        primerPairObj.setCrossDimerBondsIntr(rs.getInt("CROSSDIMERBONDSINTR"));
        primerPairObj.setCrossDimerDg3End(rs.getFloat("CROSSDIMERDG3END"));
        primerPairObj.setCrossDimerBonds3End(rs.getInt("CROSSDIMERBONDS3END"));
        primerPairObj.setChecked(rs.getInt("CHECKED"));
        primerPairObj.setStatus(rs.getString("STATUS"));
        NestedPrimerPair ppObj = new NestedPrimerPair(primerPairObj);
        // The ASSOPPAIRSLIST column must come back as a java.util.List. Its elements later serve
        // as keys into the other map in intersectionOf.
        ppObj.setAssocPairsList( (List) rs.getObject("ASSOPPAIRSLIST"));
        ppObj.setSelPairNo(rs.getInt("SELPPAIRNO"));
        ppObj.setType(rs.getInt("TYPE"));
        return ppObj;
    }

    @Override
    protected void selectPrimerRows(ListSelectionModel lsm) {
        JTable primePairTable = itsTable;
        // The returned index is stored so the next call can clear this row's highlight.
        PREVIOUS_SEL_INDEX = setTableSelctionProperty(lsm, primePairTable,
                PREVIOUS_SEL_INDEX);
        Map parent_ind_Map = null;
        Map my_ind_Map = null;
        // In outer grouping the top row is looked up in the outer map and its associated pairs
        // come from the nested map. Nested grouping reverses both roles.
        if (itsGrByOuterPrimerRB.isSelected()) {
            parent_ind_Map = itsFirstOligoMap;
            my_ind_Map = itsSecondOligoMap;
        }
        else {
            parent_ind_Map = itsSecondOligoMap;
            my_ind_Map = itsFirstOligoMap;
        }
        itsAllStructBtn.setEnabled(!lsm.isSelectionEmpty());
        // OK is enabled only when both tables have a selection. This is checked before the lower
        // table is rebuilt below.
        boolean flag = !lsm.isSelectionEmpty() &&
                       itsSecondOligoTbl.isRowSelected(itsSecondOligoTbl.
                getSelectedRow());
        itsOkBtn.setEnabled(flag);

        if (!lsm.isSelectionEmpty()) {
            String retValStr = itsTable.getModel().getValueAt(itsTable.
                    getSelectedRow(), SEL_PPAIR_COL_INDEX).toString();
            int seqNum = -1;
            try {
                // If the pair number cell is not an integer, seqNum stays -1.
                seqNum = Integer.parseInt(retValStr);
            }
            catch (NumberFormatException nue) {
            }

            // Resets the lower table's stored previous index, because the lower table is about to
            // get new rows.
            PREVIOUS_SEL_INDEX1 = 0;
            Map rsmap = intersectionOf(my_ind_Map,
                                       ( (NestedPrimerPair) parent_ind_Map.get(
                                               new Integer(seqNum))).
                                       getAssocPairsList());
            // With no associated pairs, the lower table keeps whatever rows it showed before.
            if (rsmap.size() > 0) {
                Vector structPanelVector = getStructPanelVector(rsmap);
                ( (PDefaultTableModel) itsSecondOligoTblModel).setModel(
                        (Vector) structPanelVector);
                // Selecting the first row of the rebuilt lower table gives updateSelIndexes a row
                // to read.
                itsSecondOligoTbl.setRowSelectionInterval(0, 0);
            }

        }
        else {
            ( (PDefaultTableModel) itsSecondOligoTblModel).setModel(new Vector());
        }
    }

    /**
     * Maps each listed key to its value in sourceMap. A key missing from sourceMap maps to null.
     * The TreeMap sorts the keys and merges duplicates, so [7, 3, 7] becomes {3, 7}.
     */
    private Map intersectionOf(Map sourceMap, List keylist) {
        Map m2 = new TreeMap();
        for (int i = 0; i < keylist.size(); i++) {
            m2.put(keylist.get(i), sourceMap.get(keylist.get(i)));
        }
        return (m2);
    }

    @Override
    protected void actions(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // The lower table's structure button shows the structure of that table's selected row. All
        // other commands go to the base class.
        if (actionCommand.equals("Primer Sec Struct")) {
            itsOligoManager.showStructure(itsSecondOligoTbl.getSelectedRow(),
                                          itsSecondOligoTblModel);
        }
        else {
            super.actions(e);
        }

    }

    /**
     * Highlights the renderer components for the selected row and clears the previously
     * highlighted row. It returns the row index the caller should store as the previous selection.
     */
    final int setTableSelctionProperty(ListSelectionModel anotherSelectionModel,
                                       JTable table,
                                       int PREVIOUS_SEL_INDEX) {
        int selectedRowIndex = PREVIOUS_SEL_INDEX;
        if (!anotherSelectionModel.isSelectionEmpty()) {
            int minIndex = anotherSelectionModel.getMinSelectionIndex();
            TableColumnModel columnModel = table.getColumnModel();
            for (int col = 0; col < table.getColumnModel().getColumnCount(); col++) {
                try
                {
                    // Each renderer component is fetched with a null value and marked selected,
                    // and is cast to StructurePanel. Any failure is ignored for that column.
                    StructurePanel senseStructPanelTemp = (StructurePanel)
                            columnModel.
                            getColumn(col).getCellRenderer().
                            getTableCellRendererComponent(table, null,
                            true, true, minIndex, col);
                    senseStructPanelTemp.setBackground(table.
                            getSelectionBackground());
                    senseStructPanelTemp.setLabelForeground(table.
                            getSelectionForeground());
                    // The old row is cleared only if it differs from the new one, is not -1, and
                    // the table has more than one row.
                    if (table.getRowCount() > 1 && minIndex != PREVIOUS_SEL_INDEX &&
                        PREVIOUS_SEL_INDEX != -1) {
                        StructurePanel senseStructPanelTemp1 = (StructurePanel)
                                columnModel.
                                getColumn(col).getCellRenderer().
                                getTableCellRendererComponent(table, null,
                                true, true, PREVIOUS_SEL_INDEX, col);
                        senseStructPanelTemp1.setBackground(Color.white);
                        senseStructPanelTemp1.resetColor();
                    }
                }
                catch (Exception e1)
                {
                }
            }
            // On a selection, the new previous index is the lowest selected row.
            selectedRowIndex = minIndex;
        }
        else {
            // On an empty selection, the passed previous row is painted white and its index is
            // returned unchanged.
            if (table.getRowCount() > 0) {
                for (int col = 0; col < table.getColumnModel().getColumnCount(); col++) {
                    StructurePanel senseStructPanelTemp1 = (StructurePanel) table.
                            getColumnModel().getColumn(col).
                            getCellRenderer().
                            getTableCellRendererComponent(table, null,
                            true, true,
                            selectedRowIndex, col);
                    senseStructPanelTemp1.setBackground(Color.white);
                    senseStructPanelTemp1.resetColor();
                }
            }
        }
        scrollRectVisible(table);
        return selectedRowIndex;
    }

    /**
     * Returns the grouping index given to the constructor, either GROUP_BY_OUTER or
     * GROUP_BY_NESTED.
     */
    public int getGroupByIndex() {
        return itsAlternateGrpByIndex;
    }

}
