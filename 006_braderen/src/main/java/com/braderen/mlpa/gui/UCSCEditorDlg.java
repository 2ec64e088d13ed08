/*
 * A dialog for typing or pasting a nucleotide sequence together with a definition line. The pane's
 * StringDocument drops any character outside the allowed letters and whitespace. A toolbar exposes
 * the pane's own cut, copy, paste, undo and redo actions. Pressing Add stores the definition and
 * the text for getSeqDef and getSequence and sets the inherited itsOption to OK_OPTION. An empty
 * sequence keeps the dialog open with an error message. The case radio buttons only record a
 * preference, which is read through isSeqInUpperCase.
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
import java.util.Hashtable;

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
import javax.swing.AbstractAction;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class UCSCEditorDlg extends PAbstractDlg {
	/**
	 * Matching ignores letter case, and a value that trims to blank makes StringDocument accept
	 * every character. The field is package-visible so the inner document can read it.
	 */
	String ALLOWED_CHARS = "ACGTacgt \t\n\r\f";
	private String itsSeqDef;
	private String itsSequence;
	private JTextField itsSeqDefTxFld;
	PEditorPane itsSeqTxPane;
	private StyledEditorKit itsEditorKit = new StyledEditorKit();

	/**
	 * Maps each pane action's NAME to the action. createActionTable fills it and createToolBar
	 * looks actions up in it, so the table must be built before the toolbar.
	 */
	private Hashtable itsActions = new Hashtable();

	/**
	 * Each action refreshes its own enabled state and the other's after it runs, so undo and redo
	 * stay consistent.
	 */
	UndoAction itsUndoAction;
	RedoAction itsRedoAction;
	UndoManager itsUndo = new UndoManager();

	/**
	 * Cut and copy start disabled in createToolBar because the empty pane has no selection.
	 */
	JButton itsCutBtn;

	private JButton itsPasteBtn;
	JButton itsCopyBtn;

	private String itsHelpFile = "";
	private String itsInternalHelpLink = "";
	private JRadioButton itsLowerCaseRB;
	private JRadioButton itsUpperCaseRB;

	public UCSCEditorDlg(TopFrame aParent, String aHelpFile, String anInternalHelpLink) {

		super(aParent, MenuBundle.getValue("ADD_UCSC_DLG_TITLE"));
		itsHelpFile = aHelpFile;
		itsInternalHelpLink = anInternalHelpLink;
		// initializeComponents must run first: it creates the pane and the action table that
		// setLayout's toolbar depends on.
		initializeComponents();
		setLayout();
		// Gives all three buttons the width of the wider of OK and Cancel; for example OK 80 px
		// and Cancel 90 px sizes all three to 90. Equal widths take the else branch.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}

		// The shared layout adjustment is applied only when PApplication reports OS code 2.
		if (PApplication.itsOS == 2) {
			SequenceUtil.fixDialogLayout(this);
		}
		pack(600, 400, false);
		// This second window listener is added in addition to the one registered in
		// initializeComponents.
		this.addWindowListener(new UCSCEditorDlgFocusListener(this));
	}

	/**
	 * Null until Add has been pressed at least once; it is set even when that Add is rejected for
	 * an empty sequence.
	 */
	public String getSeqDef() {
		return itsSeqDef;
	}

	/**
	 * Null until Add is pressed; after a rejected Add it holds the empty string.
	 */
	public String getSequence() {
		return itsSequence;
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsUpperCaseRB = new JRadioButton(MLPAMenuBundle.getValue("UPPER_CASE_LBL"));
		itsUpperCaseRB.setMnemonic(KeyEvent.VK_U);
		// Upper case is the default preference.
		itsUpperCaseRB.setSelected(true);
		itsLowerCaseRB = new JRadioButton(MLPAMenuBundle.getValue("LOWER_CASE_LBL"));
		itsLowerCaseRB.setMnemonic(KeyEvent.VK_L);
		ButtonGroup aButtonGrp = new ButtonGroup();
		aButtonGrp.add(itsUpperCaseRB);
		aButtonGrp.add(itsLowerCaseRB);
		itsSeqDefTxFld = new JTextField(MenuBundle.getValue("DEF_TEXT"), 40);
		itsSeqTxPane = new PEditorPane();
		// The filtering document is installed before any text arrives, so typed and pasted input
		// are both filtered.
		itsSeqTxPane.setDocument(new StringDocument(this));
		addWindowListener(new UCSCEditorDlgWindowListener(this));
		itsSeqTxPane.addCaretListener(new UCSCEditorDlgCaretListener(this));
		createActionTable();
	}

	protected void setLayout() {
		this.getContentPane().add(getSeqTxPane(), BorderLayout.CENTER);
		this.getContentPane().add(createToolBar(), BorderLayout.NORTH);
		this.getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	private JPanel getSeqTxPane() {
		JPanel aTxPane = new JPanel();
		aTxPane.setLayout(new BorderLayout());

		JPanel aTxFldPane = new JPanel();
		aTxFldPane.setLayout(new BoxLayout(aTxFldPane, BoxLayout.X_AXIS));

		JLabel aDefLbl = new JLabel(MenuBundle.getValue("SEQ_DEF_LBL"));
		aDefLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		aDefLbl.setLabelFor(itsSeqDefTxFld);
		aTxFldPane.add(aDefLbl);
		aTxFldPane.add(itsSeqDefTxFld);

		aTxPane.add(aTxFldPane, BorderLayout.NORTH);
		JScrollPane aScroll = new JScrollPane(itsSeqTxPane);
		aScroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Sequence"));
		aTxPane.add(aScroll, BorderLayout.CENTER);
		return aTxPane;
	}

	private JPanel btnPanel() {
		// The button is relabelled "Add", but its action command stays the OK bundle value so
		// actions() still recognises it.
		itsOkBtn.setText("Add");
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new BoxLayout(aBtnPanel, BoxLayout.Y_AXIS));
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		aPanel.add(itsOkBtn);
		aPanel.add(itsCancelBtn);
		aPanel.add(itsHelpBtn);
		aBtnPanel.add(aPanel);
		JPanel aBtnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aBtnPnl.add(new JLabel(MLPAMenuBundle.getValue("SEQ_FORMAT_OPTION_LBL")));
		aBtnPnl.add(itsUpperCaseRB);
		aBtnPnl.add(itsLowerCaseRB);

		JPanel aStatusPanel = new JPanel(new BorderLayout());
		aStatusPanel.add(aBtnPnl, BorderLayout.WEST);
		aStatusPanel.add(aBtnPanel, BorderLayout.EAST);
		return aStatusPanel;
	}

	protected void actions(ActionEvent aEvent) {
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsSeqDef = itsSeqDefTxFld.getText();
			// Prefixes a single space, so a definition "gene X" becomes " gene X".
			itsSeqDef = new StringBuilder(" ").append(itsSeqDef).toString();
			itsSequence = makeSequence(itsSeqTxPane.getText());
			// Only a zero-length text is rejected; text made only of spaces or line breaks passes
			// this check.
			if (itsSequence.length() != 0) {
				itsOption = JOptionPane.OK_OPTION;
				setVisible(false);
			} else {
				JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("INVALID_SEQ_MSG"),
						MSGBundle.getValue("EMPTY_SEQ"), JOptionPane.ERROR_MESSAGE);
			}
		}
		// Uses a separate if rather than else, and builds a new help dialog on each press.
		// Failures are only printed.
		if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpLink);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private JToolBar createToolBar() {
		JButton aBtn;
		Action aNextAction;
		UCSCEditorDlgButtonHoverListener aHoverListener = new UCSCEditorDlgButtonHoverListener(this);
		JToolBar aToolBar = new JToolBar();
		aToolBar.setFloatable(false);
		// Looks up the pane's built-in editor action by its standard name; getActionByName returns
		// null if the pane has no such action.
		aNextAction = getActionByName("cut-to-clipboard");
		itsCutBtn = aToolBar.add(aNextAction);
		// Clears the text taken from the action so the button shows only its icon.
		itsCutBtn.setText("");
		itsCutBtn.setEnabled(false);

		ClassLoader aLoader = getClass().getClassLoader();
		java.net.URL aCutImgURL = aLoader.getResource("images/Cut.gif");

		ImageIcon aCutIcon = new ImageIcon(aCutImgURL);
		itsCutBtn.setIcon(aCutIcon);
		setToolbarBtnProp(itsCutBtn, aHoverListener, MenuBundle.getValue("CUT_TOOLTIP"));

		aNextAction = getActionByName("copy-to-clipboard");
		itsCopyBtn = aToolBar.add(aNextAction);
		itsCopyBtn.setText("");
		itsCopyBtn.setEnabled(false);
		java.net.URL aCopyImgURL = aLoader.getResource("images/Copy.gif");
		ImageIcon aCopyIcon = new ImageIcon(aCopyImgURL);
		itsCopyBtn.setIcon(aCopyIcon);
		setToolbarBtnProp(itsCopyBtn, aHoverListener, MenuBundle.getValue("COPY_TOOLTIP"));

		aNextAction = getActionByName("paste-from-clipboard");
		itsPasteBtn = aToolBar.add(aNextAction);
		itsPasteBtn.setText("");
		java.net.URL aPasteImgURL = aLoader.getResource("images/Paste.gif");
		ImageIcon aPasteIcon = new ImageIcon(aPasteImgURL);
		itsPasteBtn.setIcon(aPasteIcon);
		setToolbarBtnProp(itsPasteBtn, aHoverListener, MenuBundle.getValue("PASTE_TOOLTIP"));

		itsUndoAction = new UndoAction(this);
		// The toolbar button uses the pane's own undo action from getUndoAction; redo below works
		// the same way.
		aNextAction = itsSeqTxPane.getUndoAction();
		aBtn = aToolBar.add(aNextAction);
		java.net.URL aUndoImgURL = aLoader.getResource("images/Undo.gif");
		ImageIcon aUndoIcon = new ImageIcon(aUndoImgURL);
		aBtn.setIcon(aUndoIcon);
		setToolbarBtnProp(aBtn, aHoverListener, MenuBundle.getValue("UNDO_TOOLTIP"));

		itsRedoAction = new RedoAction(this);
		aNextAction = itsSeqTxPane.getRedoAction();
		aBtn = aToolBar.add(aNextAction);
		java.net.URL aRedoImgURL = aLoader.getResource("images/Redo.gif");
		ImageIcon aRedoIcon = new ImageIcon(aRedoImgURL);
		aBtn.setIcon(aRedoIcon);
		setToolbarBtnProp(aBtn, aHoverListener, MenuBundle.getValue("REDO_TOOLTIP"));

		return aToolBar;
	}

	/**
	 * Caps toolbar buttons at 24x24 and hides focus and border painting, so the shared hover
	 * listener controls their look.
	 */
	private void setToolbarBtnProp(JButton aBtn, UCSCEditorDlgButtonHoverListener aBtnHoverListener, String aBtnToolTip) {
		aBtn.setMaximumSize(new Dimension(24, 24));
		aBtn.setFocusPainted(false);
		aBtn.setBorderPainted(false);
		aBtn.addMouseListener(aBtnHoverListener);
		aBtn.setToolTipText(aBtnToolTip);
	}

	/**
	 * A later action with a duplicate name replaces the earlier entry. Because Hashtable rejects
	 * null keys, an action without a name would throw here.
	 */
	private void createActionTable() {
		Action[] actions = itsSeqTxPane.getActions();
		for (int i = 0; i < actions.length; i++) {
			Action a = actions[i];
			itsActions.put(a.getValue(Action.NAME), a);
		}
	}

	private Action getActionByName(String name) {
		return (Action) itsActions.get(name);
	}

	/**
	 * Returns the pane text unchanged, so whitespace and line breaks let through by the document
	 * filter remain in the result.
	 */
	private String makeSequence(String aSequence) {
		int aSeqLength = aSequence.length();
		String aNewSequence = aSequence;
		new StringBuffer(aSeqLength);
		return aNewSequence.toString();
	}

	protected Component getIntiatorComponent() {
		return itsSeqTxPane;
	}

	/* inner class */

	class StringDocument extends PlainDocument {
		final UCSCEditorDlg itsParent;

		StringDocument(UCSCEditorDlg aParent) {
			itsParent = aParent;
		}

		/**
		 * Compares upper-cased forms, so 'a' matches 'A' and is kept, while 'N' or '-' is
		 * rejected.
		 */
		public boolean isValidChar(char aChar) {
			if (itsParent.ALLOWED_CHARS.trim().length() == 0)
				return true;

			if (itsParent.ALLOWED_CHARS.toUpperCase().indexOf(Character.toUpperCase(aChar)) != -1) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Inserts only the allowed characters of str; for example pasting "AC-GT1" inserts "ACGT".
		 * If nothing is valid, an empty string is inserted. Any exception is printed and that
		 * insert is dropped.
		 */
		public void insertString(int offs, String str, AttributeSet a) {
			try {
				int length = str.length();
				StringBuffer validString = new StringBuffer();
				for (int i = 0; i < length; i++) {
					if (isValidChar(str.charAt(i))) {
						validString.append(str.charAt(i));
					}
				}
				super.insertString(offs, validString.toString(), a);
			} catch (BadLocationException e) {
				e.printStackTrace();
			} catch (Exception expObj) {
				expObj.printStackTrace();
			}

		}
	}

	/**
	 * Starts disabled; after each undo it refreshes its own enabled state and the redo action's.
	 */
	class UndoAction extends AbstractAction {
		final UCSCEditorDlg itsParent;

		public UndoAction(UCSCEditorDlg aParent) {
			super("");
			itsParent = aParent;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// A failed undo is printed, and the enabled states are still refreshed afterwards.
				itsParent.itsUndo.undo();
			} catch (CannotUndoException ex) {
				ex.printStackTrace();
			}
			updateUndoState();
			itsParent.itsRedoAction.updateRedoState();
		}

		/**
		 * Enabled exactly when the shared UndoManager reports that an undo is possible.
		 */
		protected void updateUndoState() {
			if (itsParent.itsUndo.canUndo()) {
				setEnabled(true);
				return;
			}
			setEnabled(false);
		}

	}

	/**
	 * Mirrors UndoAction: starts disabled, and after each redo refreshes its own state and the
	 * undo action's.
	 */
	class RedoAction extends AbstractAction {
		final UCSCEditorDlg itsParent;

		public RedoAction(UCSCEditorDlg aParent) {
			super("");
			itsParent = aParent;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				itsParent.itsUndo.redo();
			} catch (CannotRedoException ex) {
				ex.printStackTrace();
			}
			updateRedoState();
			itsParent.itsUndoAction.updateUndoState();
		}

		/**
		 * Enabled exactly when the shared UndoManager can redo.
		 */
		protected void updateRedoState() {
			if (itsParent.itsUndo.canRedo()) {
				setEnabled(true);
				return;
			}

			setEnabled(false);
		}
	}

	/**
	 * True by default because the upper-case button starts selected; the dialog never changes the
	 * letter case of the sequence itself.
	 */
	public boolean isSeqInUpperCase() {
		return itsUpperCaseRB.isSelected();
	}

}
