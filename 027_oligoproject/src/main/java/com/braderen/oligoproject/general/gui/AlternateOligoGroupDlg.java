/*
 * Defines an abstract dialog that pairs the inherited table of candidate oligos (itsTable) with a
 * second table that lists matching partner oligos. The constructor lets the superclass build the
 * dialog and then installs the second table's model and renderers. It finishes by calling the
 * subclass's fetchData. When a row is picked in the first table, selectionChanged asks the
 * subclass to load partner data into the second model and enables the buttons. selectPrimerRows
 * repaints the selected second-table row and tracks it in PREVIOUS_SEL_INDEX. replace() always
 * runs the subclass's updateSelIndexes before the inherited replacement.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public abstract class AlternateOligoGroupDlg extends AlternateOligoDlg {
    public int PREVIOUS_SEL_INDEX1 = 0;

    /**
     * Public, static and not final, so any class can reassign these shared column positions.
     */
    public static int PPAIRSET_COL_INDEX = 11;
    public static int SEL_PPAIR_COL_INDEX = 12;
    protected TableModel itsSecondOligoTblModel;

    public JTable itsSecondOligoTbl;
    public JButton itsSecondOligoAllStructBtn;

    protected int itsPrevSecondOligoNum = 0;
    protected int itsNewSecondOligoNum;
    /**
     * Called from replace() before the inherited replacement runs, so implementations must have
     * the chosen row numbers stored by then.
     */
    protected abstract void updateSelIndexes();

    /**
     * field to contain row number of the selected row
     */
    protected int itsNewFirstOligoNum;

    public AlternateOligoGroupDlg(TopFrame parent, String title,
            TableModel replacedRecordModel, TableModel replacementRecordsModel,
            OligoManager itsOriginalRec, String leftOligoString,
            String rightOligoString,
            boolean isReplaceBtnEnb, int oligoTypeNum,
            int oligoNumInMasterTbl) {
        super(parent, title, replacedRecordModel, itsOriginalRec,leftOligoString,rightOligoString,isReplaceBtnEnb, oligoTypeNum,oligoNumInMasterTbl);
        this.itsSecondOligoTblModel = replacementRecordsModel;
        // itsSecondOligoTbl must already exist when the superclass constructor returns, or this
        // call throws a NullPointerException.
        itsSecondOligoTbl.setModel(this.itsSecondOligoTblModel);
        // Every column gets its own StructureRenderer, and the selection code below casts what
        // each renderer returns to StructurePanel.
        for (int col = 0; col < itsSecondOligoTbl.getColumnCount(); col++) 
            itsSecondOligoTbl.getColumnModel().getColumn(col).setCellRenderer(new StructureRenderer());
        
        // Sets the font on the inherited first table, not on the second one.
        itsTable.setFont(new Font("Courier New", 0, 14));
        // Calls the base class's version explicitly, so any subclass override of setColumnSize is
        // bypassed for the second table.
        super.setColumnSize(itsSecondOligoTbl);

        addWindowListener(new AlternateOligoGroupDlgWindowAdapter(this));
        // This runs before any subclass constructor body or field initializer, so fetchData can
        // rely only on state set up by the superclasses and by the lines above.
        fetchData();
    }


    public void scrollRectVisible() {
        // Column 1 of the selected row is the cell brought into view; any failure, such as having
        // no selection, is printed and ignored.
        try {
            Rectangle rect = itsSecondOligoTbl.getCellRect(
                    itsSecondOligoTbl.getSelectedRow(), 1, false);
            itsSecondOligoTbl.scrollRectToVisible(rect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void replace() {
        updateSelIndexes();
        super.replace();
    }

    protected abstract void fetchData();
    /**
     *  fetches selected row in second formOligo table and obtain the
     *  correspondinf values and stores them in the model
     */
    protected abstract void fetchSecondOligoDataInModel();

    protected abstract void init();
    public abstract void setColumnSize(JTable table);
    protected abstract void setLayout();
    public int getNewFirstOligoNum() {
        return itsNewFirstOligoNum;
    }

    public int getNewSecondOligoNum() {
        return itsNewSecondOligoNum;
    }

    protected void actions(ActionEvent evt) {
        super.actions(evt);
        // The inherited handler has already run, and this branch also shows the secondary
        // structure for the row selected in the second table.
        if (evt.getActionCommand().equals("Primer Sec Struct"))// Primer Secondary Structure
        {
            itsOligoManager.showSecStructure(itsSecondOligoTbl.getSelectedRow(),
                    itsSecondOligoTblModel);
        }
    }

    protected void setSecStructBtnEnabled(boolean enb) {
        super.setSecStructBtnEnabled(enb);
        itsSecondOligoAllStructBtn.setEnabled(enb);
    }
    /**
     * Reads the StructurePanel in column 1 of the selected second-table row and parses the text of
     * its lower label.
     */
    public float getSecondOligoRating() {
        return SequenceUtil.parseFloatOrZero (
        ( (StructurePanel) itsSecondOligoTblModel.getValueAt(itsSecondOligoTbl.
                getSelectedRow(), 1)).getLowerLabelText());
    }

    public float getRatingLvl() {
                // The column is found by its full HTML header string, so the string must match the
                // header text exactly or getColumn throws.
                String headerId = "<HTML>" + TopFrame.TABLE_HEADER_FONT +  MenuBundle.getValue("RATING") + "<BR></HTML>";
                String val = "";
                int col = itsTable.getColumn(headerId).getModelIndex();
                // When itsColumnNo is 11 the rating cell holds a StructurePanel and its upper
                // label is read; otherwise the cell is expected to be a plain String.
                if(itsColumnNo == 11)
                    val  = ((StructurePanel)itsTableModel.getValueAt(getSelectedRow(), col)).getUpperLabelText();
                else
                    val  = (String)itsTableModel.getValueAt(getSelectedRow(), col);
                return SequenceUtil.parseFloatOrZero(
                val);
    }

    //used in other two subclasses also
    protected  void selectionChanged(ListSelectionModel lsm){
                // Partner data is loaded only for a non-empty selection in a table that has rows,
                // and OK is enabled only when isReplaceBtnEnb allows replacing.
                if (!lsm.isSelectionEmpty()) {
                    if (itsTable.getRowCount() > 0) {
                        fetchSecondOligoDataInModel();
                        itsAllStructBtn.setEnabled(true);
                        itsOkBtn.setEnabled(isReplaceBtnEnb);
                    }
                } else {
                    itsAllStructBtn.setEnabled(false);
                    itsOkBtn.setEnabled(false);
                }
    }


    //used in other two subclasses also
    protected  void selectPrimerRows(ListSelectionModel lsm) {
        // Selection is shown by recolouring the components the column renderers return for a row.
        // For example, moving from row 1 to row 3 gives row 3 the first table's selection colours
        // and resets row 1 to white.
        if (!lsm.isSelectionEmpty()) {
            if (itsTable.getSelectedRow() >= 0) {
                itsOkBtn.setEnabled(isReplaceBtnEnb);
            }
            itsSecondOligoAllStructBtn.setEnabled(true);

            // Find out which indexes are selected.
            int minIndex = lsm.getMinSelectionIndex();
            TableColumnModel colModel = itsSecondOligoTbl.getColumnModel();
            for (int col = 0; col < itsSecondOligoTbl.getColumnCount(); col++) {
                // Each column is handled in its own try block, so a column whose renderer fails is
                // skipped and the rest are still recoloured.
                try {
                    StructurePanel pan = (StructurePanel) colModel.getColumn(
                            col).getCellRenderer()
                            .getTableCellRendererComponent(
                                    itsSecondOligoTbl, null, true, true,
                                    minIndex, col);
                    pan.setBackground(itsTable.getSelectionBackground());
                    pan.setLabelForeground(itsTable.getSelectionForeground());
                    // The previous row is reset only when the table has more than one row and the
                    // selected index has actually changed.
                    if (itsSecondOligoTbl.getRowCount() > 1) {
                        if (minIndex != PREVIOUS_SEL_INDEX) {
                            pan = (StructurePanel) colModel.getColumn(col)
                                    .getCellRenderer().
                                    getTableCellRendererComponent(
                                            itsSecondOligoTbl, null, true, true,
                                            PREVIOUS_SEL_INDEX, col);
                            pan.setBackground(Color.white);
                            pan.resetColor();
                        }
                    }
                } catch (Exception e) {}
            }
            // Remembers the highlighted row so the next selection or a cleared selection knows
            // which row to reset.
            PREVIOUS_SEL_INDEX = minIndex;
        }
        else
        {
            // With no selection, both buttons are disabled and the last highlighted row is reset.
            // No exceptions are caught in this branch, and PREVIOUS_SEL_INDEX keeps its value.
            itsSecondOligoAllStructBtn.setEnabled(false);
            itsOkBtn.setEnabled(false);
            if(itsSecondOligoTbl.getRowCount() > 0){
                for(int col = 0; col < itsSecondOligoTbl.getColumnCount(); col++ ){
                    StructurePanel pan = (StructurePanel) itsSecondOligoTbl.getColumnModel().getColumn(col).getCellRenderer().getTableCellRendererComponent(itsSecondOligoTbl, null, true, true, PREVIOUS_SEL_INDEX, col);
                    pan.setBackground(Color.white);
                    pan.resetColor();
                }
            }
        }
    }
}
