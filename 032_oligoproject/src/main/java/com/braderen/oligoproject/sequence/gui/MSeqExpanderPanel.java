/*
 * Shows a small plus/minus button beside a label, used to expand or collapse the fragments of the
 * sequence selected in the TopFrame's search status table. Mouse events, key bindings other than
 * Enter, and button releases all first cancel any cell edit in the search status table and the
 * sequence panel table. They then move focus to the sequence table if it is showing, otherwise to
 * the search status table. A button click runs performClickAction, which decides from the button
 * text: "+" loads the selected sequence and records it in ADMSeqCellRenderer.itsLastOpenedSeq,
 * while "-" calls load() with no argument and sets that field to 0.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class MSeqExpanderPanel extends JPanel {

    /**
     * performClickAction compares the button text against these two strings to decide whether to
     * expand or collapse.
     */
    public final String itsExpandedSeqText = "-";
    public final String itsCollapsedSeqText = "+";
    protected JLabel itsAccNoLbl = new JLabel();
    protected JButton itsShowFragBtn = new JButton(itsCollapsedSeqText);
    protected TopFrame itsTopFrame;
    protected boolean itsStatus;

    public MSeqExpanderPanel() {
        initGui();
    }

    public MSeqExpanderPanel(TopFrame topFrame) {
        itsTopFrame = topFrame;
        initGui();
        // Hovering over the panel pulls keyboard focus to it.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent e) {
                requestFocus();
            }
        });
    }

    @Override
    public void processMouseEvent(MouseEvent e) {

        // Cancels any edit in progress before the event reaches the panel, so neither table keeps
        // an open cell editor.
        if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
            itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
            itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().isShowing()) {
            itsTopFrame.getSequencePanel().getTable().requestFocus();
        } else {
            itsTopFrame.getSearchStatusTable().requestFocus();
        }

        super.processMouseEvent(e);

    }

    @Override
    public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int i, boolean b) {

        // Returns false for the Enter key char before any other step, so Enter skips both the edit
        // cancelling and the focus change.
        if (e.getKeyChar() == '\n') {
            return false;
        }
        if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
            itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
            itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
        }
        if (itsTopFrame.getSequencePanel().isShowing()) {
            itsTopFrame.getSequencePanel().getTable().requestFocus();
        } else {
            itsTopFrame.getSearchStatusTable().requestFocus();
        }

        return super.processKeyBinding(ks, e, i, b);
    }

    private void initGui() {
        this.setLayout(new BorderLayout());
        itsShowFragBtn.setFont(new java.awt.Font("Arial", Font.PLAIN, 10));
        itsShowFragBtn.setMargin(new Insets(5, 2, 8, 2));
        itsShowFragBtn.setPreferredSize(new Dimension(18, 18));
        itsShowFragBtn.setFocusPainted(false);
        itsShowFragBtn.addActionListener(new BtnActionListener());
        itsShowFragBtn.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent me) {

                // The same cancel-and-refocus steps run on button release, so focus returns to a
                // table after the button is clicked.
                if (itsTopFrame.getSearchStatusTable().getCellEditor() != null) {
                    itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
                }
                if (itsTopFrame.getSequencePanel().getTable().getCellEditor() != null) {
                    itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
                }
                if (itsTopFrame.getSequencePanel().isShowing()) {
                    itsTopFrame.getSequencePanel().getTable().requestFocus();
                } else {
                    itsTopFrame.getSearchStatusTable().requestFocus();
                }
            }
        });
        itsShowFragBtn.setMnemonic(KeyEvent.VK_ENTER);
        itsShowFragBtn.setText(itsCollapsedSeqText);
        // With a null background and foreground, the label takes its colours from its parent.
        itsAccNoLbl.setBackground(null);
        itsAccNoLbl.setForeground(null);
        this.add(itsShowFragBtn, BorderLayout.WEST);
        this.add(itsAccNoLbl, BorderLayout.CENTER);
    }

    public JButton getButton() {
        return itsShowFragBtn;
    }

    public void performClickAction(ActionEvent evt) {

        JButton button = (JButton) evt.getSource();
        SelectedSeqInfo pSeqInfo = null;

        // Nothing happens when no sequence is selected. Otherwise only the first selected entry is
        // used.
        if (!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
            pSeqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
            itsTopFrame.getApp().itsSeqModule.getNSeqObjWithoutBases(pSeqInfo.getSeqNo());
            int selRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
            int selRows[] = new int[]{selRow};
            if (button.getText().equals(itsCollapsedSeqText)) {
                // If the status column in the selected row reads "0", a message is shown and the
                // button stays "+".
                if (((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel()).getValueAt(selRow, GUIConstants.GNSTATUS_COLUMN_INDEX).toString().equals("0")) {
                    JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("FRAGMENT_NOT_EXIST_MSG"));
                    return;
                }
                button.setText(itsExpandedSeqText);
                // Loads only the selected sequence number. The collapse branch below calls load()
                // with no argument instead.
                itsTopFrame.getSeqManager().load(pSeqInfo.getSeqNo());
                if (itsTopFrame.getSequencePanel().isShowing()) {
                    itsTopFrame.getSequencePanel().getTable().requestFocus();
                } else {
                    itsTopFrame.getSearchStatusTable().requestFocus();
                }
                // The opened sequence number is stored in a static field, and collapsing resets it
                // to 0.
                ADMSeqCellRenderer.itsLastOpenedSeq = pSeqInfo.getSeqNo();

            } else {
                button.setText(itsCollapsedSeqText);
                itsTopFrame.getSeqManager().load();
                ADMSeqCellRenderer.itsLastOpenedSeq = 0;
                if (itsTopFrame.getSequencePanel().isShowing()) {
                    itsTopFrame.getSequencePanel().getTable().requestFocus();
                } else {
                    itsTopFrame.getSearchStatusTable().requestFocus();
                }
            }
        }
    }

    public void setValue(String value) {
        itsAccNoLbl.setText(value);
    }

    class BtnActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent evt) {
            performClickAction(evt);
        }
    }
}
