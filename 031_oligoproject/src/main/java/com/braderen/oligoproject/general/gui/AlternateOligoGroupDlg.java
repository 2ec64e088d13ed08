package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <p>
 * Title: AlternateOligoGroupDlg
 * </p>
 * <p>
 * Description: This abstract class extends {@code AlternateOligoDlg} that
 * displays the list of alternate primers or probes along with alternate probe
 * or primer. This provides functionality such as viewing secondary structure
 * for an display at runtime and tracking the highlighted alternate primer names
 * in probe. The general functionality is handled via event actions. This
 * abstract class extends {@code AlternateOligoDlg}.
 *
 */
public abstract class AlternateOligoGroupDlg extends AlternateOligoDlg {

    /*
     * The prevIndex variable is used to keep the previously selected row index
     * in the table.
     */
    protected int PREVIOUS_SEL_INDEX1 = 0;
    // alternate primer and probe column index in probe and primer
    public static int PPAIRSET_COL_INDEX = 11;
    // selected primer and probe index column
    public static int SEL_PPAIR_COL_INDEX = 12;
    // This is the TableModel for the table in the view.
    protected TableModel itsSecondOligoTblModel;
    // This is the table in which to view the alternate primerprobe
    protected JTable itsSecondOligoTbl;
    // secondary structure button for current gene in a pair
    protected JButton itsSecondOligoAllStructBtn;
    /*
     * itsPrevSecondOligoNum is used for checking with the new selected
     * secondoligo in the table.
     */
    protected int itsPrevSecondOligoNum;
    /*
     * The itsNewSecondOligoNum variable is used to keep the selected row index
     * from the table.
     */
    protected int itsNewSecondOligoNum;
    /*
     * The itsNewFirstOligoNum variable is used to keep the selected row index
     * from the table.
     */
    protected int itsNewFirstOligoNum;
/**
   * Constructor of this class.
   *
   * @param theParentFrame
   *          TopFrame-frame from which this view is created
   * @param theBtnTitle
   *          String-button title
   * @param theTableModel
   *          TableModel-the tableModel for the table in the dialog
   * @param theSecondOligoTblModel
   *          TableModel-the tableModel for secondOligo table in the dialog
   * @param theOligoManager
   *          OligoManager-oligoManager for fetching the data
   * @param theCloseBtnTitle
   *          String-closeBtnTitle if any
   * @param theReplaceWithbtnTitle
   *          String-replaceWithBtnTitle if any
   * @param replaceBtnEnb
   *          boolean-for enabling the replace button
   * @param theColNo
   *          int-column number whether PPAIRSET_COL_INDEX or
   *          ASSAYPAIR_COL_INDEX
   * @param theRowNo
   *          int-row number on which the pair alternate primerprobe displays
   */
    public AlternateOligoGroupDlg(TopFrame theParentFrame, String theBtnTitle, TableModel theTableModel,
                                  TableModel theSecondOligoTblModel,
                                  OligoManager theOligoManager, String theCloseBtnTitle,
                                  String theReplaceWithbtnTitle, boolean replaceBtnEnb,
                                  int theColNo,
                                  int theRowNo) {
  // The superclass constructor runs first, so itsSecondOligoTbl must already exist by then (built
  // in init or setLayout) for the setModel call below to work.
  super(theParentFrame, theBtnTitle, theTableModel, theOligoManager, theCloseBtnTitle,
          theReplaceWithbtnTitle, replaceBtnEnb, theColNo, theRowNo);
  itsSecondOligoTblModel = theSecondOligoTblModel;
  // set second oligo tabelModel
  itsSecondOligoTbl.setModel(itsSecondOligoTblModel);
  // use the structure renderer for every column of the second oligo table
  for (int col = 0; col < itsSecondOligoTbl.getColumnCount(); col++) {
   itsSecondOligoTbl.getColumnModel().getColumn(col).setCellRenderer(new StructureRenderer());
  }
  // use a fixed-width font for the main table
  itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
  // The superclass version is called on purpose; this class's own setColumnSize is abstract and is
  // meant for the main table.
  super.setColumnSize(itsSecondOligoTbl);
  // Add window listener for closing the dialog
  addWindowListener(new WindowAdapter() {

   public void windowClosing(WindowEvent we) {
    try {
     int selectedIndexes[] = itsSecondOligoTbl.getSelectedRows();
     for (int i = 0; i < selectedIndexes.length; i++) {
      // Row indexes are taken from the second oligo table but the values are read from
      // itsTableModel; both tables must line up row for row, or this cast and lookup will fail.
      StructurePanel secondoligo = (StructurePanel) itsTableModel.getValueAt(selectedIndexes[i],
      PARENT_SECONDOLIGO_COL_INDEX);
      if (secondoligo.getViewStructureStatus()) {
       secondoligo.setViewStructureStatus(false);
      }
     }
     // Any exception above is swallowed, and the dialog is only closed if no exception was thrown.
     closeDialog();
    } catch (Exception e) {}
   }
  });
  // fetch the data
  fetchData();
 }

 /**
   * This method scrolls the alternate primers name in second oligo table.
   */
 public void scrollRectVisible() {
  try {
   int row = itsSecondOligoTbl.getSelectedRow();
   // Column 1 is the column that is scrolled into view. With no selection the row is -1, and the
   // resulting exception is printed.
   Rectangle r = itsSecondOligoTbl.getCellRect(row, 1, false);
   itsSecondOligoTbl.scrollRectToVisible(r);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 protected abstract void init();

 protected abstract void setLayout();

 public abstract void setColumnSize(JTable theTable);

 /**
   * This method updates the selected indexes.
   */
 protected abstract void updateSelIndexes();

 /**
  * The selected indexes must be updated before super.replace() runs, so that the replacement uses
  * the current rows.
  */
 protected void replace() {
  updateSelIndexes();
  super.replace();
 }

 public int getNewFirstOligoNum() {
  return (itsNewFirstOligoNum);
 }

 public int getNewSecondOligoNum() {
  return (itsNewSecondOligoNum);
 }

 /**
   * This method handles secondary oligo secondary structure.
   */
 protected void actions(ActionEvent ae) {
  super.actions(ae);
  // The command string must match the action command set on itsSecondOligoAllStructBtn exactly.
  if (ae.getActionCommand().equals("Primer Sec Struct")) {
   super.itsOligoManager.showSecStructure(itsSecondOligoTbl.getSelectedRow(), itsSecondOligoTblModel);
  }
 }

 protected void setSecStructBtnEnabled(boolean st) {
  super.setSecStructBtnEnabled(st);
  itsSecondOligoAllStructBtn.setEnabled(st);
 }

 public float getSecondOligoRating() {
  // Column 1 holds a StructurePanel whose lower label is the rating text. A missing selection (row
  // -1) makes this call fail.
  StructurePanel sp = (StructurePanel) itsSecondOligoTblModel.getValueAt(itsSecondOligoTbl.getSelectedRow(), 1);
  return SequenceUtil.parseFloatOrZero(sp.getLowerLabelText());
 }

 public float getRatingLvl() {
  StringBuffer sbuf = new StringBuffer("<HTML>");
  sbuf.append(TopFrame.TABLE_HEADER_FONT);
  sbuf.append(MenuBundle.getValue("RATING"));
  sbuf.append("<BR></HTML>");
  // The column is found by its full HTML header text, so the header must be built exactly as it
  // was when the column was created.
  int ratingColNo = itsTable.getColumn(sbuf.toString()).getModelIndex();
  String ratingValue = "";
  // Column 11 is PPAIRSET_COL_INDEX. For that column the rating cell is a StructurePanel; for
  // other columns it holds a plain String.
  if (super.itsColumnNo == 11) {
   ratingValue = ((StructurePanel) super.itsTableModel.getValueAt(getSelectedRow(), ratingColNo)).getUpperLabelText();
  } else {
   ratingValue = (String) super.itsTableModel.getValueAt(getSelectedRow(), ratingColNo);
  }
  return (SequenceUtil.parseFloatOrZero(ratingValue));
 }

 //Implement table selection changed values.
 protected void selectionChanged(ListSelectionModel lsm) {
  if (!lsm.isSelectionEmpty()) {
   // Second oligo data is loaded only when the main table has rows, so a selection left over after
   // the rows are emptied is ignored.
   if (super.itsTable.getRowCount() > 0) {
    fetchSecondOligoDataInModel();
    super.itsAllStructBtn.setEnabled(true);
    //Enable OK button if replacing is allowed.
    itsOkBtn.setEnabled(isReplaceBtnEnb);
   }
  } else {
   super.itsAllStructBtn.setEnabled(false);
   itsOkBtn.setEnabled(false);
  }
 }

 /**
   * This method tracks primer secondary structure corresponding to highly
   * highlighted alternate primername in probe secondary structure.
   */
 protected void selectPrimerRows(ListSelectionModel lsm) {
  if (!lsm.isSelectionEmpty()) {
   //Enable OK button if a row in the primers table
   //is selected.
   if (super.itsTable.getSelectedRow() >= 0) {
    itsOkBtn.setEnabled(isReplaceBtnEnb);
   }
   itsSecondOligoAllStructBtn.setEnabled(true);
   // Only the lowest selected index is highlighted, so a multi-row selection shows only one row.
   int index = lsm.getMinSelectionIndex();
   StructurePanel sp = null;
   // first set bacground for present selected row
   TableColumnModel tcm = itsSecondOligoTbl.getColumnModel();
   // updating table row at selection time.
   for (int numCol = 0; numCol < itsSecondOligoTbl.getColumnCount(); numCol++) {
    try {
     // The renderer is asked for its component directly so its colours can be changed. This only
     // lasts if each column's renderer keeps a StructurePanel for each row, so the later call for
     // the previous row gets that row's panel.
     sp = (StructurePanel)tcm.getColumn(numCol).getCellRenderer().
     getTableCellRendererComponent(itsSecondOligoTbl, null, true, true,
             index, numCol);
     //Highlights the selected row.
     sp.setBackground(super.itsTable.getSelectionBackground());
     sp.setLabelForeground(super.itsTable.getSelectionForeground());
     // remove background for prev table row
     if (itsSecondOligoTbl.getRowCount() > 1) {
      // Clearing the previous row is skipped when the table has one row, or when the same row is
      // selected again, so its highlight is not lost.
      if (index != super.PREVIOUS_SEL_INDEX) {
       sp = (StructurePanel)tcm.getColumn(numCol).getCellRenderer().
       getTableCellRendererComponent(itsSecondOligoTbl, null, true, true,
               super.PREVIOUS_SEL_INDEX, numCol);
       sp.setBackground(Color.white);
       sp.resetColor();
      }
     }
    } catch (Exception e) {
    }
   }
   // This must be stored after the loop so the next call can clear this row's colours.
   super.PREVIOUS_SEL_INDEX = index;
  } else {
   itsSecondOligoAllStructBtn.setEnabled(false);
   itsOkBtn.setEnabled(false);
   // remove prev background
   if (itsSecondOligoTbl.getRowCount() > 0) {
    // removing selection backcolor
    for (int numCol = 0; numCol < itsSecondOligoTbl.getColumnCount(); numCol++) {
     // When the selection is cleared, only the last highlighted row is reset.
     StructurePanel sp = (StructurePanel)itsSecondOligoTbl.getColumnModel().getColumn(numCol).
     getCellRenderer().getTableCellRendererComponent(itsSecondOligoTbl, null, true, true,
     super.PREVIOUS_SEL_INDEX, numCol);
     sp.setBackground(Color.white);
     sp.resetColor();
    }
   }
  }
 }

 protected abstract void fetchData();

 protected abstract void fetchSecondOligoDataInModel();
}
