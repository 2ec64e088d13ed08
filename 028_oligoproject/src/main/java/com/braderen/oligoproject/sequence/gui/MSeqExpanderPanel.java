/*
 * Renders a table cell as a +/- toggle button next to a label holding accession text, and expands
 * or collapses the fragment tree of the selected sequence. The button gets an
 * ExpanderActionListener and an ExpanderReleaseListener bound to this panel. performClickAction
 * reads the top frame's selected sequence, the search status table row and the sequence manager.
 * The button's own text holds the expanded or collapsed state. Mouse and key events on the panel
 * first cancel any open cell edit in the search status table and the sequence panel table, then
 * give focus to whichever of those tables is showing.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.gui.ColumnIndex;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class MSeqExpanderPanel extends JPanel {

    /**
     * Button text while the fragments are expanded. performClickAction compares the button text
     * with itsCollapsedSeqText to choose expand or collapse, so the two strings must differ.
     */
    public final String itsExpandedSeqText = "-";

    /**
     * Initial button text, set again in initGui; a click while the button shows it takes the
     * expand branch.
     */
    public final String itsCollapsedSeqText = "+";

    protected JLabel itsAccNoLbl = new JLabel();

    protected JButton itsShowFragBtn = new JButton("+");

    /**
     * Supplies the tables and sequence manager used by event handling; only the TopFrame
     * constructor sets it.
     */
    protected TopFrame itsTopFrame;

    protected boolean itsStatus;

    /**
     * Builds the components without a top frame and without the panel-level mouse listener.
     */
    public MSeqExpanderPanel() {
        super();
        initGui();
    }

    /**
     * @param topFrame
     */
    public MSeqExpanderPanel(TopFrame topFrame) {
        itsTopFrame = topFrame;
        initGui();
        // Unlike the no-argument constructor, this also listens for mouse events on the panel
        // itself.
        this.addMouseListener(new ExpanderEnterListener(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
     */
    @Override
    public void processMouseEvent(MouseEvent e) {
        // Open editors in both tables are cancelled, which discards their pending values, before
        // focus moves.
        if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
            itsTopFrame.getSearchStatusTable().getCellEditor()
                    .cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
            itsTopFrame.getSequencePanel().getTable().getCellEditor()
                    .cancelCellEditing();
        }

        // Focus goes to the sequence panel's table when it is on screen, otherwise to the search
        // status table.
        if (itsTopFrame.getSequencePanel().isShowing()) {
            itsTopFrame.getSequencePanel().getTable().requestFocus();
        } else {
            itsTopFrame.getSearchStatusTable().requestFocus();
        }
        // Default processing runs last, so listeners get the event after edits are cancelled and
        // focus has moved.
        super.processMouseEvent(e);

    }

    /**
     * process Key action
     */
    @Override
    public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
            boolean pressed) {
        // Enter is reported as not handled here, skipping the cancel and refocus steps and leaving
        // the key to other bindings.
        if (e.getKeyChar() == '\n') {
            return false;
        }
        if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
            itsTopFrame.getSearchStatusTable().getCellEditor()
                    .cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
            itsTopFrame.getSequencePanel().getTable().getCellEditor()
                    .cancelCellEditing();
        }

        if (itsTopFrame.getSequencePanel().isShowing()) {
            itsTopFrame.getSequencePanel().getTable().requestFocus();
        } else {
            itsTopFrame.getSearchStatusTable().requestFocus();
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    private void initGui() {
        this.setLayout(new BorderLayout());
        // Style 0 is Font.PLAIN. The small font, tight margins and 18 by 18 preferred size keep
        // the button a compact square inside the cell.
        itsShowFragBtn.setFont(new Font("Arial", 0, 10));
        itsShowFragBtn.setMargin(new Insets(5, 2, 8, 2));
        itsShowFragBtn.setPreferredSize(new Dimension(18, 18));

        itsShowFragBtn.setFocusPainted(false);
        itsShowFragBtn
                .addActionListener(new ExpanderActionListener(
                        this));

        itsShowFragBtn
                .addMouseListener(new ExpanderReleaseListener(
                        this));
        // Enter becomes the button's mnemonic, so the look and feel's mnemonic modifier together
        // with Enter activates it.
        itsShowFragBtn.setMnemonic(KeyEvent.VK_ENTER);
        itsShowFragBtn.setText(itsCollapsedSeqText);
        // With null colors the label shows its parent's background and foreground.
        itsAccNoLbl.setBackground(null);
        itsAccNoLbl.setForeground(null);

        add(itsShowFragBtn, BorderLayout.WEST);
        add(itsAccNoLbl, BorderLayout.CENTER);

    }

    /****************************************************************************************
     * Returns the +/- button of the panel.
     * 
     * @return JButton
     ***************************************************************************************/
    public JButton getButton() {
        return itsShowFragBtn;
    }

    /****************************************************************************************
     * Performs action on +/-, if mSeqPanel collapsed on the click of +/- button
     * it will expand it and if it is expanded on click it will collapse to single
     * mSeq sequence.
     * 
     * @param e
     *          the action event
     ***************************************************************************************/
    public void performClickAction(ActionEvent e) {
        // The event source must be a JButton or the cast throws ClassCastException.
        JButton mSeqExpBtn = (JButton) e.getSource();
        SeqInfo seqInfo = null;
        // Nothing happens when no sequence is selected. With several selected, the first SeqInfo
        // in the list is used.
        if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
            seqInfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            itsTopFrame.getApp();
            // The sequence module records this id as selected before the tree is expanded or
            // collapsed.
            OligoApp.itsSeqModule.setSelectedSeqId(seqInfo.getSeqId());
            // The fragment count for the zero check below is read from this selected row of the
            // search status table.
            int selRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
            int[] selectedRows = { selRow };

            // The current button text picks the action: the collapsed text expands, any other text
            // collapses.
            if (mSeqExpBtn.getText().equals(itsCollapsedSeqText)) {

                // to check whether fragment's(i.e, mSeq's) count is zero or not
                if (((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel())
                        .getValueAt(selRow, ColumnIndex.FRAGMENT_COUNT).toString().equals("0")) {
                    // no fragments: show a message instead of an empty tree
                    JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
                            .getValue("FRAGMENT_NOT_EXIST_MSG"));
                    // Returning here leaves the button text at the collapsed value, so nothing
                    // changes.
                    return;
                }
                // The new text is the state record, so the next click on this button takes the
                // collapse branch.
                mSeqExpBtn.setText(itsExpandedSeqText);
                // calls the mseq tree viewer on table
                itsTopFrame.getSeqManager().expandSeqTree(seqInfo.getSeqId());
                if (itsTopFrame.getSequencePanel().isShowing()) {
                    itsTopFrame.getSequencePanel().getTable().requestFocus();
                } else {
                    itsTopFrame.getSearchStatusTable().requestFocus();
                }
                // Shared static field, set to the expanded sequence id here and reset to 0 on
                // collapse.
                ADMSeqCellRenderer.itsLastOpenedSeq = seqInfo.getSeqId();

            } else {
                mSeqExpBtn.setText(itsCollapsedSeqText);
                // collapse button pressed
                // collapse the sequence tree view
                itsTopFrame.getSeqManager().collapseSeqTree();
                ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                if (itsTopFrame.getSequencePanel().isShowing()) {
                    itsTopFrame.getSequencePanel().getTable().requestFocus();
                } else {
                    itsTopFrame.getSearchStatusTable().requestFocus();
                }

            }
        }
    }

    /**
     * @param string
     */
    public void setValue(String string) {
        // Changes only the label; the button text and state are untouched.
        itsAccNoLbl.setText(string);

    }

}
