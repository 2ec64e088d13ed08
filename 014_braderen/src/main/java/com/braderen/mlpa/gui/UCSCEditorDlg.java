/*
 * Builds a dialog in which the user types a definition line and a DNA sequence; the sequence pane
 * uses a StringDocument that drops every character other than A, C, G, T (either case) and
 * whitespace as it is inserted. The constructor must build the components before laying them out,
 * and the action table must be filled before the toolbar looks up the cut, copy and paste actions
 * by name. Pressing Add stores the definition and sequence for getSeqDef and getSequence, and
 * isSeqInUpperCase reports the chosen case option; an empty sequence shows an error instead and
 * leaves the dialog open. The Help button opens a HelpDialog on the file and link given to the
 * constructor.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * UCSCEditorDlg is a sequence editor Dialog, sub class of PAbstractDlg.
 * It has a textpane for editing, and some tool buttons.
 */
public class UCSCEditorDlg extends PAbstractDlg{

    /**
     * Characters StringDocument accepts, compared without regard to case; if this trimmed to
     * empty, every character would be accepted.
     */
    private String ALLOWED_CHARS = "ACGTacgt \t\n\r\f";
    /**
     * Both values stay null until the Add branch of actions sets them.
     */
    private String itsSeqDef;
    private String itsSequence;
    private JTextField itsSeqDefTxFld;
    /**
     * Holds a StringDocument, so its text contains only allowed characters.
     */
    PEditorPane itsSeqTxPane;
    private StyledEditorKit itsEditorKit = new StyledEditorKit();
    /**
     * Maps each editor pane action's NAME to the action; createActionTable fills it and
     * getActionByName reads it.
     */
    private Hashtable itsActions = new Hashtable();
    UndoAction itsUndoAction;
    RedoAction itsRedoAction;
    /**
     * Shared by UndoAction and RedoAction, which undo or redo on it and take their enabled state
     * from canUndo and canRedo.
     */
    UndoManager itsUndo = new UndoManager();
    JButton itsCutBtn;
    private JButton itsPasteBtn;
    JButton itsCopyBtn;

    private String itsHelpFile = "";
    private String itsInternalHelpLink = "";

    /**
     * Both buttons join one ButtonGroup, so selecting one deselects the other.
     */
    private JRadioButton itsLowerCaseRB;
    private JRadioButton itsUpperCaseRB;

    public UCSCEditorDlg(TopFrame theParentFrame, String theHelpFile, String theInternalHelpLink) {
        super(theParentFrame, MenuBundle.getValue("ADD_UCSC_DLG_TITLE"));

        itsHelpFile = theHelpFile;
        itsInternalHelpLink = theInternalHelpLink;
        // Components must exist before setLayout places them, and createToolBar, called from
        // setLayout, needs the action table that initializeComponents builds.
        initializeComponents();
        setLayout();

        // Gives all three buttons the preferred size of the wider of OK and Cancel; e.g. OK at 80
        // pixels and Cancel at 75 makes Help and Cancel 80. Equal widths take the else branch,
        // which uses Cancel's size.
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } else {
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }

        // Dialog mnemonics are set only when PApplication.itsOS equals 2.
        if (PApplication.itsOS == 2) {
            SequenceUtil.setDialogMnemonics(this);
        }

        pack(600, 400, false);

        // A second window listener; another one is added in initializeComponents.
        addWindowListener
                (
                        new UCSCEditorDlgFocusListener(this)
                );
    }

    public String getSeqDef() {
        return itsSeqDef;
    }

    public String getSequence() {
        return itsSequence;
    }


    /**
     * Init components and create action table for Undo, Redo, Cut Copy, Paste,
     */
    protected void initializeComponents() {
        // Runs the base-class setup first; the inherited OK, Cancel and Help buttons are used
        // later by the constructor and btnPanel.
        super.initializeComponents();

        itsUpperCaseRB = new JRadioButton(MLPAMenuBundle.getValue("UPPER_CASE_LBL"));
        itsUpperCaseRB.setMnemonic(KeyEvent.VK_U);
        // Upper case is the default, so isSeqInUpperCase returns true unless the user changes it.
        itsUpperCaseRB.setSelected(true);
        itsLowerCaseRB = new JRadioButton(MLPAMenuBundle.getValue("LOWER_CASE_LBL"));
        itsLowerCaseRB.setMnemonic(KeyEvent.VK_L);

        ButtonGroup format = new ButtonGroup();
        format.add(itsUpperCaseRB);
        format.add(itsLowerCaseRB);

        itsSeqDefTxFld = new JTextField(MenuBundle.getValue("DEF_TEXT"), 40);

        itsSeqTxPane = new PEditorPane();

        // Installing the filtering document before any text goes in means typed and pasted text
        // both pass through StringDocument.insertString.
        itsSeqTxPane.setDocument(new StringDocument());
        // Listen windows
        addWindowListener
                (
                        new UCSCEditorDlgWindowListener(this)
                );

        //Listen itsSeqTxPane to enable disable cut, copy toolbuttons.
        itsSeqTxPane.addCaretListener(
                new UCSCEditorDlgCaretListener(this)
        );
        // Create a Action Table for other Actions
        createActionTable();
    }

    /**
     * Place components into main panel with LayoutManagers.
     */
    protected void setLayout() {
        // createToolBar runs here, after createActionTable, so the named clipboard actions can be
        // found.
        getContentPane().add(getSeqTxPane(), BorderLayout.CENTER);
        getContentPane().add(createToolBar(), BorderLayout.NORTH);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }


    /**
     * Sequence Definition Textfield and Sequence Textpane with Title
     *
     * @return JPanel panel for Textfield and Textpane
     */
    private JPanel getSeqTxPane() {
        JPanel on = new JPanel();
        on.setLayout(new BorderLayout());

        JPanel txPanel = new JPanel();
        txPanel.setLayout(new BoxLayout(txPanel, BoxLayout.X_AXIS));
        //Label
        JLabel j = new JLabel(MenuBundle.getValue("SEQ_DEF_LBL"));
        // With setLabelFor, the S mnemonic moves focus to the definition field.
        j.setDisplayedMnemonic(KeyEvent.VK_S);
        j.setLabelFor(itsSeqDefTxFld);

        txPanel.add(j);
        txPanel.add(itsSeqDefTxFld);

        on.add(txPanel, BorderLayout.NORTH);

        //Scroller
        JScrollPane scroller = new JScrollPane(itsSeqTxPane);
        scroller.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Sequence"
        ));

        on.add(scroller, BorderLayout.CENTER);

        return on;
    }

    /**
     * Add Button Panel in a FlowLayout
     *
     * @return JPanel for Ok, Help, Cancel buttons ...
     */
    private JPanel btnPanel() {
        // The visible text becomes Add, but the action command stays the bundle's OK value, so
        // actions() still recognises the press.
        itsOkBtn.setText("Add");
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

        JPanel normBtnPanel = new JPanel();
        normBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        normBtnPanel.add(itsOkBtn);
        normBtnPanel.add(itsCancelBtn);
        normBtnPanel.add(itsHelpBtn);

        buttonPanel.add(normBtnPanel);

        JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        formatPanel.add(new JLabel(MLPAMenuBundle.getValue("SEQ_FORMAT_OPTION_LBL")));
        formatPanel.add(itsUpperCaseRB);
        formatPanel.add(itsLowerCaseRB);

        JPanel mainPanel = new JPanel(new BorderLayout());
        // Case options sit on the left and the Add, Cancel and Help buttons on the right.
        mainPanel.add(formatPanel, BorderLayout.WEST);
        mainPanel.add(buttonPanel, BorderLayout.EAST);

        return mainPanel;
    }

    /**
     * Action events of JDialog buttons
     *
     * @param e Action Event
     */
    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            itsSeqDef = itsSeqDefTxFld.getText();
            // A leading space is added; e.g. a typed "chr1 region" is stored as " chr1 region".
            itsSeqDef = " " + itsSeqDef;
            itsSequence = makeSequence(itsSeqTxPane.getText());
            // An empty sequence, for instance when every pasted character was filtered out, shows
            // an error and keeps the dialog open; otherwise itsOption records OK and the dialog is
            // hidden.
            if (itsSequence.length() != 0) {
                itsOption = JOptionPane.OK_OPTION;
                setVisible(false);
            } else {
                JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_SEQ_MSG"),
                        MSGBundle.getValue("EMPTY_SEQ"), JOptionPane.ERROR_MESSAGE);
            }
        }
        // Checked apart from the OK branch; any exception while building or showing the help
        // dialog is only printed.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpLink);
                itsHelpDialog.showHelp();
            } catch (Exception he) {
                he.printStackTrace();
            }
        }
    }

    /**
     * Create a standart toolbar with desired actions.
     * ("copy-to-clipboard");
     * ("cut-to-clipboard");
     * ("paste-from-clipboard");
     * Cut, Copy, Paste, Undo, Redo
     *
     * @return JToolBar
     */
    private JToolBar createToolBar() {
        // One listener instance is shared by all five toolbar buttons.
        UCSCEditorDlgButtonHoverListener toolBarListener = new UCSCEditorDlgButtonHoverListener(this);
        JToolBar tb = new JToolBar();
        tb.setFloatable(false);

        //Cut
        itsCutBtn = tb.add(getActionByName(DefaultEditorKit.cutAction));
        itsCutBtn.setText("");
        // Starts disabled because nothing is selected when the dialog opens.
        itsCutBtn.setEnabled(false);
        ClassLoader cl = this.getClass().getClassLoader();
        ImageIcon icon = new ImageIcon(cl.getResource("images/Cut.gif"));
        itsCutBtn.setIcon(icon);
        setToolbarBtnProp(itsCutBtn, toolBarListener, MenuBundle.getValue("CUT_TOOLTIP"));

        //Copy
        itsCopyBtn = tb.add(getActionByName(DefaultEditorKit.copyAction));
        itsCopyBtn.setText("");
        itsCopyBtn.setEnabled(false);
        ImageIcon icon2 = new ImageIcon(cl.getResource("images/Copy.gif"));
        itsCopyBtn.setIcon(icon2);
        setToolbarBtnProp(itsCopyBtn, toolBarListener, MenuBundle.getValue("COPY_TOOLTIP"));
        //Paste
        itsPasteBtn = tb.add(getActionByName(DefaultEditorKit.pasteAction));
        itsPasteBtn.setText("");
        ImageIcon icon3 = new ImageIcon(cl.getResource("images/Paste.gif"));
        itsPasteBtn.setIcon(icon3);
        setToolbarBtnProp(itsPasteBtn, toolBarListener, MenuBundle.getValue("PASTE_TOOLTIP"));

        //UNDO
        itsUndoAction = new UndoAction();
        // The toolbar buttons are bound to the undo and redo actions of PEditorPane. The
        // UndoAction and RedoAction created next only follow itsUndo, which gets edits only
        // through UCSCEditorDlgUndoableEditListener, so their enabled state is independent of
        // these buttons.
        JButton undoBtn = tb.add(itsSeqTxPane.getUndoAction());
        undoBtn.setIcon(new ImageIcon(cl.getResource("images/Undo.gif")));
        setToolbarBtnProp(undoBtn, toolBarListener, MenuBundle.getValue("UNDO_TOOLTIP"));

        itsRedoAction = new RedoAction();
        JButton redoBtn = tb.add(itsSeqTxPane.getRedoAction());
        redoBtn.setIcon(new ImageIcon(cl.getResource("images/Redo.gif")));
        setToolbarBtnProp(redoBtn, toolBarListener, MenuBundle.getValue("REDO_TOOLTIP"));

        return tb;
    }

    /**
     * Toolbar button properties
     *
     * @param button   JButton
     * @param listener Toolbar MouseListener
     * @param tooltip  Tooltip string
     */
    private void setToolbarBtnProp(JButton button, UCSCEditorDlgButtonHoverListener listener, String tooltip) {
        // The 24 by 24 maximum keeps the icon buttons from stretching in the toolbar.
        button.setMaximumSize(new Dimension(24, 24));
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.addMouseListener(listener);
        button.setToolTipText(tooltip);
    }

    /**
     * Create Action Table for other Actions used in menu or toolbar
     */
    private void createActionTable() {
        // An action whose name repeats an earlier one replaces it; Hashtable rejects a null NAME
        // with a NullPointerException.
        Action[] actionsArray = itsSeqTxPane.getActions();
        for (int i = 0; i < actionsArray.length; i++) {
            Action a = actionsArray[i];
            itsActions.put(a.getValue(Action.NAME), a);
        }
    }

    /**
     * Get standart Swing actions from the Action Table
     *
     * @return Action
     */
    private Action getActionByName(String name) {
        // Returns null when no action of that name was registered.
        return (Action) (itsActions.get(name));
    }

    /**
     * Returns the sequence text unchanged; invalid characters are already
     * filtered out by the document on insertion.
     *
     * @param seq String
     * @return sequence String
     */
    private String makeSequence(String seq) {
        // Copies seq through a buffer sized to its length, so the result equals the input; an
        // empty pane gives an empty string, which actions() rejects.
        int len = seq.length();
        StringBuffer modifiedSq = new StringBuffer(len);
        modifiedSq.append(seq);
        return modifiedSq.toString();
    }

    protected Component getIntiatorComponent() {
        return itsSeqTxPane;
    }

    /**
     * Because the radio buttons share a group, false means the lower case option is selected.
     */
    public boolean isSeqInUpperCase() {
        return itsUpperCaseRB.isSelected();
    }




    /**
     * Undo Action
     */
    class UndoAction extends AbstractAction {
        public UndoAction() {
            super("");
            // Starts disabled since itsUndo holds nothing to undo yet.
            setEnabled(false);
        }

        /**
         * A failed undo is only printed; both actions' enabled states are refreshed anyway so they
         * match itsUndo again.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                itsUndo.undo();
            } catch (CannotUndoException ex) {
                ex.printStackTrace();
            }
            updateUndoState();
            itsRedoAction.updateRedoState();
        }

        protected void updateUndoState() {
            // The enabled state simply mirrors itsUndo.canUndo().
            if (itsUndo.canUndo()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }

    /**
     * Redo Action
     */
    class RedoAction extends AbstractAction {
        public RedoAction() {
            super("");
            // Starts disabled since itsUndo holds nothing to redo yet.
            setEnabled(false);
        }

        /**
         * A failed redo is only printed; both actions are refreshed afterwards, so redoing can
         * re-enable undo.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                itsUndo.redo();
            } catch (CannotRedoException ex) {
                ex.printStackTrace();
            }
            updateRedoState();
            itsUndoAction.updateUndoState();
        }

        protected void updateRedoState() {
            if (itsUndo.canRedo()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }



    /**
     * Document class that filter insertion of
     * non valid DNA bases
     */
    private class StringDocument extends PlainDocument {
        public StringDocument() {
            super();
        }

        /**
         * Upper-cases both sides before searching, so 'a' matches 'A' and is accepted, while 'N'
         * gives -1 and is rejected.
         */
        public boolean isValidChar(char theCharacter) {
            if (ALLOWED_CHARS.trim().length() != 0) {
                if (ALLOWED_CHARS.toUpperCase().indexOf(Character.toUpperCase(theCharacter)) == -1)
                    return false;
                else
                    return true;
            } else {
                return true;
            }
        }

        /**
         * Keeps only the accepted characters in order; e.g. "ACNGT" inserts "ACGT", and "xyz"
         * inserts an empty string. Any exception is printed and nothing is inserted.
         */
        public void insertString(int offset, String string, AttributeSet attrSet) {
            try {
                int len = string.length();
                StringBuffer buff = new StringBuffer();
                for (int i = 0; i < len; i++) {
                    if (isValidChar(string.charAt(i))) {
                        buff.append(string.charAt(i));
                    }
                }
                super.insertString(offset, buff.toString(), attrSet);
            } catch (BadLocationException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
