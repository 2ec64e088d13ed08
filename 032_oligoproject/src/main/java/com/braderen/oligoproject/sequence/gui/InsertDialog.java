/*
 * Provides a dialog where the user types or pastes bases to insert into a SequenceEditor, starting
 * at a given base index. The constructor builds three parts: a toolbar with cut, copy, paste and
 * find buttons; a monospaced editor backed by a SequenceDocument; and a status row that holds the
 * inherited OK and cancel buttons. A caret listener keeps the status label and the toolbar button
 * states in step with the caret and selection, with positions offset by the insert index. OK or
 * Enter checks the text against the maximum sequence length, stores it in itsTypedText for
 * getValidatedText, and hides the dialog. closeDialog empties that text instead.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;

public class InsertDialog extends AbstractDlg {

    private SequenceEditor itsSequenceEditor;
    private SequenceDocument itsSeqDoc;
    /**
     * Text accepted by the OK branch of actions or passed to setValidatedText. closeDialog resets
     * it to empty, but an accepted OK leaves it in place for the reader.
     */
    private String itsTypedText = "";
    PEditorPane itsPEditorPane;
    JLabel itsLabel;
    /**
     * Zero-based base index where the insert begins. It is added to caret positions so the label
     * shows positions in the whole sequence, and it is reset to 0 whenever the dialog hides.
     */
    int itsInsertIndex = 0;
    JButton itsCutButton;
    JButton itsCopyButton;
    JButton itsPasteButton;
    JButton itsFindButton;
    private HelpDialog itsHelpDialog;
    private TopFrame itsTopFrame;

    public InsertDialog(SequenceEditor seqEditor) {
        super(seqEditor.getTopFrame());
        this.itsTopFrame = seqEditor.getTopFrame();
        initializeComponents();
        // Must be assigned before setInsertBase, which reads maxSeqIndex from this editor to build
        // the title.
        this.itsSequenceEditor = seqEditor;
        // Starts the insert at the editor's current first base index.
        setInsertBase(itsSequenceEditor.itsIMFirst.baseIndex);
        setLayout();
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent we) {
                itsPEditorPane.requestFocus();
            }

            @Override
            public void windowActivated(WindowEvent we) {
                // Only when Application.OS_NAME is 1 is focus returned to the editor on every
                // activation, not just on the first opening.
                if (Application.OS_NAME == 1) {
                    itsPEditorPane.requestFocus();
                }
            }

            @Override
            public void windowDeactivated(WindowEvent we) {
            }
        });
        pack();
        // Replaces the packed size with a fixed 550 by 380.
        this.setSize(550, 380);
    }

    protected void setLayout() {

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createToolBar(), BorderLayout.NORTH);
        getContentPane().add(createEditorPanel(), BorderLayout.CENTER);
        getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);
    }

    private JScrollPane createEditorPanel() {
        itsPEditorPane = new ControlClickEditorPane();
        itsPEditorPane.setSelectionColor(Color.lightGray);
        itsPEditorPane.setSelectedTextColor(Color.black);
        itsSeqDoc = new SequenceDocument();
        itsPEditorPane.setDocument(itsSeqDoc);
        itsPEditorPane.setFont(new Font("monospaced", Font.PLAIN, 12));
        itsPEditorPane.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent ke) {
                // Enter goes through the OK button, so it gets the same empty and length checks as
                // a mouse click.
                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                    itsOkBtn.doClick();
                }
            }
        });
        itsPEditorPane.addCaretListener(new SeqCaretListener());
        JScrollPane sp = new JScrollPane(itsPEditorPane);
        sp.setBorder(BorderFactory.createEtchedBorder());
        // The etched border set just above is wrapped in padding of 5 on top and 2 on each side.
        // It is set first only so it can become the inner border.
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 2, 0, 2);
        sp.setBorder(BorderFactory.createCompoundBorder(emptyBorder, sp.getBorder()));
        return sp;
    }

    private JPanel createBtnPanel() {
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
        itsLabel = new JLabel(MenuBundle.getValue("STATUS_LABEL"));
        btnPanel.add(itsLabel);
        btnPanel.add(Box.createHorizontalGlue());
        itsOkBtn.setText(MenuBundle.getValue("INSERT_BUTTON"));
        btnPanel.add(itsOkBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        btnPanel.add(itsCancelBtn);
        btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return btnPanel;
    }

    public PEditorPane getEditorPane() {
        return itsPEditorPane;
    }

    public void setInsertBase(int index) {
        itsInsertIndex = index;
        // The title shows the one-based position, 21 spaces, then the remaining room, computed as
        // MAX_SEQUENCE_LEN minus maxSeqIndex minus 1. For example, index 9, a limit of 1000 and
        // maxSeqIndex 99 give "10" and 900 bases left. A non-numeric bundle value makes parseInt
        // throw.
        setTitle((MSGBundle.getValue("INSERT_SEQUENCE_AT_TITLE") + " " + (index + 1))
                + (new String(new char[21]).replace('\0', ' '))
                + (MenuBundle.getValue("LIMIT_LABEL") + " "
                + (Integer.parseInt(MenuBundle.getValue("MAX_SEQUENCE_LEN"))
                - itsSequenceEditor.maxSeqIndex - 1) + " "
                + (MenuBundle.getValue("MAX_BASES"))));
    }

    public void setValidatedText(String txt) {
        itsTypedText = txt;
    }

    public String getValidatedText() {
        return itsTypedText;
    }

    public String getInsertSequence() {

        try {
            try {
                itsSeqDoc.getText(0, itsSeqDoc.getLength());
            } catch (BadLocationException badLocationException) {
            }
        } catch (Throwable throwable) {
        }
        // The returned value is the pane text, which is the content of itsSeqDoc because
        // createEditorPanel installs that document.
        return itsPEditorPane.getText();
    }

    private JToolBar createToolBar() {

        JToolBar toolBar = new JToolBar();
        // make sure toolbar buttons are not movable to different position
        toolBar.setFloatable(false);
        ClassLoader cl = this.getClass().getClassLoader();
        // DefaultEditorKit actions work on the most recently focused text component, which in this
        // dialog is the editor pane.
        itsCutButton = toolBar.add(new DefaultEditorKit.CutAction());
        itsCutButton.setIcon(new ImageIcon(cl.getResource("images/Cut.gif")));
        setAttrOfButton(itsCutButton, MenuBundle.getValue("CUT_LBL"));

        itsCopyButton = toolBar.add(new DefaultEditorKit.CopyAction());
        // Clicking Copy does not take focus away from the editor, so the selection stays visible.
        itsCopyButton.setRequestFocusEnabled(false);
        itsCopyButton.setIcon(new ImageIcon(cl.getResource("images/Copy.gif")));
        setAttrOfButton(itsCopyButton, MenuBundle.getValue("COPY_LBL"));

        itsPasteButton = toolBar.add(new DefaultEditorKit.PasteAction());
        itsPasteButton.setIcon(new ImageIcon(cl.getResource("images/Paste.gif")));
        setAttrOfButton(itsPasteButton, MenuBundle.getValue("PASTE_LBL"));

        itsFindButton = toolBar.add(new FindPaneAction(this));
        itsFindButton.setIcon(new ImageIcon(cl.getResource("Find.gif")));
        setAttrOfButton(itsFindButton, MenuBundle.getValue("FIND_LBL"));

        // Cut, copy and find start disabled while the editor is empty, and the caret listener
        // enables them later. Paste starts enabled.
        itsCutButton.setEnabled(false);
        itsFindButton.setEnabled(false);
        itsCopyButton.setEnabled(false);
        return toolBar;
    }

    /**
     * Makes a toolbar button icon-only, shows its label as a tooltip, and sets a preferred and
     * maximum size of 24 by 24.
     */
    private void setAttrOfButton(AbstractButton ab, String tooltxt) {

        ab.setToolTipText(tooltxt);
        ab.setText("");
        ab.setPreferredSize(new Dimension(24, 24));
        ab.setMaximumSize(new Dimension(24, 24));
        ab.setMinimumSize(new Dimension(16, 16));
        ab.setBorderPainted(false);
        ab.setFocusPainted(false);
    }

    @Override
    protected void actions(ActionEvent ae) {

        // If the text is empty, or if its length plus maxSeqIndex plus 1 exceeds the limit, an
        // error is shown and the dialog stays open with the text intact. For example, 5 + 995 + 1
        // = 1001 is rejected for a limit of 1000.
        if (ae.getSource().equals(itsOkBtn)) {
            itsTypedText = getInsertSequence();
            if (itsTypedText.equals("")) {
                JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("ENTER_VALID_BASES"),
                        (String) Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.ERROR_MESSAGE);
                return;
            } else if (itsTypedText.length() + itsSequenceEditor.maxSeqIndex + 1
                    > Integer.parseInt(MenuBundle.getValue("MAX_SEQUENCE_LEN"))) {
                JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("MAXIMUM_SEQ_LEN")
                        + " " + MenuBundle.getValue("MAX_SEQUENCE_LEN_MSG") + ".",
                        (String) Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // On acceptance the editor, index and label are reset for the next use, but
            // itsTypedText keeps the accepted bases.
            itsPEditorPane.setText("");
            this.setVisible(false);
            itsInsertIndex = 0;
            itsLabel.setText(MenuBundle.getValue("INSERT_BASES_LABEL"));
        } else if (ae.getSource().equals(itsHelpBtn)) {
            // The help dialog is created on first use and then reused.
            if (itsHelpDialog == null) {
                itsHelpDialog = new HelpDialog(this.itsTopFrame, "", "");
            }
            itsHelpDialog.showHelp();
        }
    }

    @Override
    public void closeDialog() {
        // Cancelling differs from an accepted OK in that the typed text is also discarded.
        itsTypedText = "";
        itsPEditorPane.setText("");
        this.setVisible(false);
        itsInsertIndex = 0;
        itsLabel.setText(MenuBundle.getValue("INSERT_BASES_LABEL"));
        itsPEditorPane.grabFocus();
    }

    /**
     * Updates the status label and the toolbar enable states each time the caret or selection
     * moves.
     */
    private class SeqCaretListener implements CaretListener {

        @Override
        public void caretUpdate(CaretEvent evt) {
            itsPEditorPane.requestFocus();
            // Caret positions are relative to the typed text, so the insert index is added to
            // them. For example, with index 10 and the caret at 3, the label shows 13.
            int d = evt.getDot() + itsInsertIndex;
            int m = evt.getMark() + itsInsertIndex;
            // With no selection, cut and copy are disabled and paste is enabled. With a selection
            // in either direction, the reverse applies, and the smaller position is printed first.
            if (d == m) {
                itsLabel.setText((MenuBundle.getValue("BASE_INDEX_LABEL")) + "     "
                        + d + "      " + (MenuBundle.getValue("TOTAL_LBL")) + " " + itsPEditorPane.getText().length());
                itsCutButton.setEnabled(false);
                itsCopyButton.setEnabled(false);
                itsPasteButton.setEnabled(true);
            } else if (d < m) {
                itsLabel.setText((MenuBundle.getValue("BASE_INDEX_LABEL")) + " "
                        + d + " to " + m + "      " + (MenuBundle.getValue("TOTAL_LBL")) + " " + itsPEditorPane.getText().length());
                itsCutButton.setEnabled(true);
                itsCopyButton.setEnabled(true);
                itsPasteButton.setEnabled(false);

            } else {
                itsLabel.setText((MenuBundle.getValue("SELECTION_FROM_LABEL")) + " "
                        + m + " to " + d + "      " + (MenuBundle.getValue("TOTAL_LBL")) + " " + itsPEditorPane.getText().length());
                itsCutButton.setEnabled(true);
                itsCopyButton.setEnabled(true);
                itsPasteButton.setEnabled(false);
            }
            // Applied last, so an empty editor disables cut, copy and find whichever branch ran
            // above.
            if (itsPEditorPane.getText().length() == 0) {
                itsCutButton.setEnabled(false);
                itsFindButton.setEnabled(false);
                itsCopyButton.setEnabled(false);
            } else {
                itsFindButton.setEnabled(true);
            }
        }
    }

    /**
     * Opens a FindPane for the dialog. The pane is created on the first action and then reused.
     */
    class FindPaneAction extends AbstractAction {

        private InsertDialog itsDialog;
        private FindPane itsFindPane;

        public FindPaneAction(InsertDialog fillGui) {

            this.itsDialog = fillGui;
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            if (itsFindPane == null) {
                itsFindPane = new FindPane(itsDialog);
            }
            itsFindPane.showFindDialog();
        }
    }

    /**
     * Editor pane that, when Application.OS_NAME is 1 and Control is held, saves the selection
     * before a mouse event and restores it afterwards, so a control-click does not change what is
     * selected.
     */
    private class ControlClickEditorPane extends PEditorPane {

        public ControlClickEditorPane() {
            super();
        }

        @Override
        protected void processMouseEvent(MouseEvent me) {

            int start = getSelectionStart();
            int end = getSelectionEnd();
            if (me.isControlDown() == true && Application.OS_NAME == 1) {
                super.processMouseEvent(me);
                select(start, end);
            } else {
                super.processMouseEvent(me);
            }
        }
    }
}
