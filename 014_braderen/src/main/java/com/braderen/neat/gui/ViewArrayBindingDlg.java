/*
 * Shows the stored array binding sites in a single-selection table, lets the user change one row's
 * ID and sequence through a separate edit dialog, and writes the list back on OK. The constructor
 * deserializes a Vector of ArrayBindingSite objects from a file under the working directory and
 * turns each into a row vector. It then builds the table, sizes its columns and lays out the
 * dialog, in that order, since each later step uses the table. Button events, including those from
 * the edit dialog, arrive at actions(), which tells them apart by their action command strings.
 * The row vector is shared between the dialog and its inner table model, so edits are made on it
 * directly and then announced to the table.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class ViewArrayBindingDlg extends PAbstractDlg {

    private TopFrame itsTopFrame;
    private ViewArrayBindingTableModel itsViewArrayBindingTableModel;
    /**
     * Rows of the table, one Vector per site holding ID, sequence and a Boolean flag; the inner
     * table model reassigns this field to the same vector it was given.
     */
    private Vector itsRowData;
    private Vector itsColumnNames;
    private JTable itsViewArrayBindingTable;
    /**
     * Created once in initializeComponents and reused for every edit; its button presses go to
     * this dialog's listener.
     */
    private EditDialog itsEditDialog;

    /**
     * Base name of the help page; actions() appends ".htm" before opening it.
     */
    public String itsHelpFileName = "";
    public String itsHelpFileIndex = "";

    public ViewArrayBindingDlg(TopFrame aTopFrame, String aTitle,
            String aHelpFileName, String aHelpFileIndex) {
        super(aTopFrame, aTitle);
        itsTopFrame = aTopFrame;
        itsHelpFileName = aHelpFileName;
        itsHelpFileIndex = aHelpFileIndex;
        Vector aArrayBindings = null;

        // Any failure here, such as a missing file or an unreadable stream, is swallowed and
        // leaves aArrayBindings null, so the dialog opens with an empty table.
        try {
            FileInputStream aFile = new FileInputStream(System.getProperty("user.dir")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("DATA_FILES_FOLDER")
                    + System.getProperty("file.separator")
                    + FileBundle.getValue("ARRAY_BINDING_FILE"));
            ObjectInputStream aObjInputStream = new ObjectInputStream(aFile);
            aArrayBindings = (Vector) aObjInputStream.readObject();
        } catch (Exception ex) {
        }

        if (aArrayBindings != null) {
            itsRowData = new Vector();
            // Each element is cast to ArrayBindingSite; rows keep the stored order, and the loaded
            // selection flag becomes the row's third value.
            for (int i = 0; i < aArrayBindings.size(); i++) {
                Vector tempVector = new Vector();
                ArrayBindingSite aArrayBinding = (ArrayBindingSite) aArrayBindings.get(i);
                tempVector.add(aArrayBinding.getSeqId());
                tempVector.add(aArrayBinding.getSequence());
                tempVector.add(new Boolean(aArrayBinding.getSelectedForAnalysis()));
                itsRowData.add(tempVector);
            }
        } else {
            itsRowData = new Vector();
        }

        // Row data must exist before initializeComponents builds the model from it, and the table
        // must exist before column sizing and layout use it.
        initializeComponents();
        setColumnSize(itsViewArrayBindingTable);
        setLayout();
        pack();
        setResizable(false);
    }

    @Override
    public void initializeComponents() {
        // OK && CANCEL Buttons
        super.initializeComponents();
        // Passing itsBtnListener routes the edit dialog's OK button to actions(), where its
        // command string is matched.
        itsEditDialog=new EditDialog(itsTopFrame,itsBtnListener);
        itsColumnNames = new Vector();
        itsColumnNames.add(MenuBundle.getValue("ARRAY_BINDING_ID"));
        itsColumnNames.add(MenuBundle.getValue("ARRAY_BINDING_SEQUENCE"));

        itsViewArrayBindingTableModel = new ViewArrayBindingTableModel(itsRowData, itsColumnNames);

        itsViewArrayBindingTable = new JTable(itsViewArrayBindingTableModel);
        itsViewArrayBindingTable.setPreferredScrollableViewportSize(new Dimension(350, 180));
        // Single selection makes getSelectedRow the one row that both the edit path and the
        // edit-OK path work on.
        itsViewArrayBindingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsViewArrayBindingTable.setRowSelectionAllowed(true);
        // Blocking column reordering keeps view column indexes equal to model indexes, which
        // actions() relies on when it reads columns 0 and 1 through the table.
        itsViewArrayBindingTable.getTableHeader().setReorderingAllowed(false);

    }

    /**
     * Each if tests the command on its own; a block either completes its work or returns early on
     * invalid input.
     */
    protected void actions(ActionEvent aEv) {
        if (aEv.getActionCommand().equals(MenuBundle.getValue("ARRAY_EDIT_BTN"))) {
            int selectedRow = itsViewArrayBindingTable.getSelectedRow();
            // getSelectedRow gives -1 when nothing is selected, which leads to the error message
            // instead of the edit dialog.
            if (selectedRow > -1) {
                String tempSeqId = (String) itsViewArrayBindingTable.getValueAt(selectedRow, 0);
                String tempSeq = (String) itsViewArrayBindingTable.getValueAt(selectedRow, 1);
                itsEditDialog.getEditSeqIdTxt().setText(tempSeqId);
                itsEditDialog.getEditSeqTxt().setText(tempSeq);
                //to center EditDialog in screen
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension editDlgSize = itsEditDialog.getSize();
                // Centers the dialog from its current size. Example: a 1920x1080 screen and a
                // 400x200 dialog give left 960-200=760 and top 540-100=440.
                int left = screenSize.width / 2 - editDlgSize.width / 2;
                int top = screenSize.height / 2 - editDlgSize.height / 2;
                itsEditDialog.setLocation(left, top);
                itsEditDialog.setVisible(true);
                
            } else {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("ROW_SELECTION_NOT_FOUND"), MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Checks run in this order: empty ID, empty sequence (the else branch), duplicate ID, then
        // duplicate sequence. The first failure shows a message, focuses the offending field and
        // leaves the edit dialog open.
        if (aEv.getActionCommand().equals(MenuBundle.getValue("ARRAY_EDIT_OK_BTN_ACTION_COMMAND"))) {
            boolean isDuplicateSeqId=false;
            String currentSeqId = itsEditDialog.getEditSeqIdTxt().getText();
            String currentSeq = itsEditDialog.getEditSeqTxt().getText();
            String tempSeqId = "";
            String tempSeq = "";
            // Read before the table is changed, since fireTableDataChanged below clears the JTable
            // selection.
            int selectedRow = itsViewArrayBindingTable.getSelectedRow();
            if (currentSeqId.trim().length()==0) {
                    JOptionPane.showMessageDialog(itsEditDialog, MSGBundle.getValue("ARRAY_BINDING_ID_NOT_FOUND_MESSAGE"), MSGBundle.getValue("SPEC_SEQ_ID"), JOptionPane.ERROR_MESSAGE);
                    itsEditDialog.getEditSeqIdTxt().grabFocus();
                    return;
            }
            if (currentSeq.trim().length() != 0) {
                // The edited row itself is skipped, so saving it unchanged is not reported as a
                // duplicate. Only the new value is trimmed and case is ignored, so " abc" matches
                // a stored "ABC" but not a stored " ABC".
                for (int i = 0; i < itsViewArrayBindingTable.getRowCount(); i++) {
                    if (i != selectedRow) {
                        tempSeqId = (String) itsViewArrayBindingTable.getValueAt(i, 0);
                        if (currentSeqId.trim().equalsIgnoreCase(tempSeqId)) {
                            JOptionPane.showMessageDialog(itsEditDialog, MSGBundle.getValue("SAME_ARRAY_BINDING_ID_FOUND_MESSAGE"), MSGBundle.getValue("DUP_SEQ_ID"), JOptionPane.ERROR_MESSAGE);
                            isDuplicateSeqId = true;
                            itsEditDialog.getEditSeqIdTxt().grabFocus();
                            return;
                        }
                    }
                }
                    if (isDuplicateSeqId == false) {
                        for (int i = 0; i < itsViewArrayBindingTable.getRowCount(); i++) {
                            if (i != selectedRow) {
                                // Same rule as the ID check, applied to the sequence column.
                                tempSeq = (String) itsViewArrayBindingTable.getValueAt(i, 1);
                                if (currentSeq.trim().equalsIgnoreCase(tempSeq)) {
                                    JOptionPane.showMessageDialog(itsEditDialog, MSGBundle.getValue("SAME_ARRAY_BINDING_SEQUENCE_FOUND_MESSAGE"), MSGBundle.getValue("DUP_SEQ"), JOptionPane.ERROR_MESSAGE);
                                    isDuplicateSeqId = true;
                                    itsEditDialog.setVisible(true);
                                    itsEditDialog.getEditSeqTxt().grabFocus();
                                    return;
                                }
                            }
                        }
                    }
                        if (isDuplicateSeqId == false) {
                            Vector tempVector = new Vector();
                            tempVector.add(currentSeqId.trim());
                            tempVector.add(currentSeq.trim());
                            // new BooleanObject for JCheckBox
                            tempVector.add(new Boolean(true));
                            // Replacing the whole row vector at the same index keeps row order;
                            // the new row's flag is always true.
                            itsRowData.remove(selectedRow);
                            itsRowData.add(selectedRow, tempVector);
                            itsViewArrayBindingTableModel.fireTableDataChanged();
                            itsEditDialog.dispose();
                            // In SINGLE_SELECTION mode the selection model keeps only the second
                            // index of the interval, so this reselects the edited row. Example:
                            // editing row 3 selects 2..3, which becomes row 3 alone; after editing
                            // row 0 nothing is reselected.
                            if (selectedRow>0){
                                itsViewArrayBindingTable.setRowSelectionInterval(selectedRow-1,selectedRow);
                            }
                        }
                    
            } else {
                JOptionPane.showMessageDialog(itsEditDialog, MSGBundle.getValue("ARRAY_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"), MSGBundle.getValue("SPEC_SEQ"), JOptionPane.ERROR_MESSAGE);
                itsEditDialog.getEditSeqTxt().grabFocus();
                return;
            }
        }
        // Saves the table as it now stands, in row order, over the file the constructor read;
        // every site is marked selected, whatever flag it was loaded with.
        if (aEv.getActionCommand().equals(MenuBundle.getValue("ARRAY_OK_BTN"))) {
            Vector tempVector = new Vector();
            ArrayBindingSite aSite = null;
            for (int i = 0; i < itsViewArrayBindingTable.getRowCount(); i++) {
                aSite = new ArrayBindingSite();
                aSite.setSeqId(itsViewArrayBindingTable.getValueAt(i, 0).toString());
                aSite.setSequence(itsViewArrayBindingTable.getValueAt(i, 1).toString());
                aSite.setSelected(true);
                tempVector.add(aSite);
            }
            try {
                FileOutputStream mFile = new FileOutputStream(System.getProperty("user.dir")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("DATA_FILES_FOLDER")
                        + System.getProperty("file.separator")
                        + FileBundle.getValue("ARRAY_BINDING_FILE"));
                ObjectOutputStream mObjOutputStream = new ObjectOutputStream(mFile);
                mObjOutputStream.writeObject(tempVector);
                mObjOutputStream.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The dialog closes even when writing failed; the exception is only printed.
            this.dispose();
        }
        if (aEv.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help file name gets ".htm" appended here, and the index selects the entry
                // within it.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileIndex);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the content: the table in a titled scroll pane on top, and below it Edit at the left
     * with OK, Cancel and Help at the right.
     */
    protected void setLayout() {
        // The label is also the button's default action command, which is what actions() compares
        // against ARRAY_EDIT_BTN.
        JButton editBtn = new JButton(MenuBundle.getValue("ARRAY_EDIT_BTN"));
        editBtn.setMnemonic(KeyEvent.VK_E);
        editBtn.addActionListener(itsBtnListener);
        // Copies the Cancel button's sizes so Edit matches it; itsCancelBtn is read here, so
        // initializeComponents must already have run.
        editBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
        editBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        JPanel butPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        butPan.add(itsOkBtn);
        butPan.add(itsCancelBtn);
        butPan.add(itsHelpBtn);

        JPanel firstColomnPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
        firstColomnPan.add(editBtn);

        JPanel bottomPan = new JPanel(new BorderLayout());
        bottomPan.add(firstColomnPan, BorderLayout.WEST);
        bottomPan.add(butPan, BorderLayout.EAST);

        JScrollPane scrollP = new JScrollPane(itsViewArrayBindingTable);
        JPanel tablePan = new JPanel(new BorderLayout());
        tablePan.add(scrollP);
        tablePan.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("VIEW_ARRAY_BINDING_TITLE_BORDER")));

        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));

        pan.add(tablePan);
        pan.add(bottomPan);
        this.getContentPane().add(pan);
    }

    /**
     * set column size in JTable
     *
     * @param aTable to resize
     */
    public void setColumnSize(JTable aTable) {
        TableColumnModel itsColumnModel = aTable.getColumnModel();
        int defaultWidth;
        int chars;
        // One sample per column, indexed like the columns: the first sets the ID column's width
        // and the second the sequence column's. A third sample would need a third column in the
        // model.
        String[] sampleData = {"NAMEEEEEEE", "ACGTACGTACGTACGTACGTACGTACGTACGTACGT"};
        // Widths come from the dialog's current font, so they are pixel widths for that font.
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

        chars = 0;
        for (int i = 0; i < sampleData.length; i++) {
            defaultWidth = fm.stringWidth(sampleData[i]);
            // Preferred width is the sample's pixel width plus 5; a sample 80 pixels wide gives
            // 85.
            itsColumnModel.getColumn(i).setPreferredWidth(defaultWidth + 5);
        }
    }

    /**
     * Table model over the outer dialog's row and column vectors; it assigns them back to the
     * outer fields so both sides refer to the vectors handed to DefaultTableModel.
     */
    class ViewArrayBindingTableModel extends DefaultTableModel {

        public ViewArrayBindingTableModel(Vector vData, Vector vNames) {
            super(vData, vNames);
            itsRowData = vData;
            itsColumnNames = vNames;
        }

        @Override
        public Vector getDataVector() {
            // Returns the outer row vector rather than the superclass field.
            return itsRowData;
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for
         * each cell.
         */
        @Override
        public Class getColumnClass(int c) {
            // The class comes from the first row's value, so every cell in a column is treated as
            // that type when JTable picks a renderer and editor.
            return getValueAt(0, c).getClass();
        }

        public void addRow(Vector aData, int index) {
            // Inserts straight into the shared row vector and fires no table event, so the JTable
            // sees the new row only after a later change notification.
            itsRowData.add(index, aData);
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            //Only the third column (the selection flag) may be edited.
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 2) {
                return true;
            } else {
                return false;
            }
        }
    }
}
