/*
 * A dialog that collects a definition line and a nucleotide sequence for a new entry. Typing and
 * pasting pass through StringDocument, which keeps only characters listed in ALLOWED_CHARS and
 * uppercases them. Pressing Add runs the text through makeSequence, which keeps only bases listed
 * in IAppParameters.AMBIGOUS_BASES. A non-empty result sets the OK option and hides the dialog,
 * and callers then read getSeqDef and getSequence. The toolbar reuses the editor pane's own cut,
 * copy, paste, undo and redo actions, looked up by name from a table built when the components are
 * created.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class EditorDlg extends PAbstractDlg {
  private String itsSeqDef;
  private String itsSequence;
  private JTextField itsSeqDefTxFld;

  PEditorPane itsSeqTxPane;
  private StyledEditorKit itsEditorKit = new StyledEditorKit();
  private Hashtable itsActions = new Hashtable();

  /**
   * Digits and whitespace are accepted here so numbered or formatted sequence text can be pasted;
   * makeSequence drops whatever AMBIGOUS_BASES does not list.
   */
  private final static String ALLOWED_CHARS = "ACGTMRWSYKVHDBN1234567890 \t\n\r\f";

  UndoAction itsUndoAction;
  RedoAction itsRedoAction;
  /**
   * UndoAction, RedoAction and MyUndoableEditListener all use this one history.
   */
  UndoManager itsUndo = new UndoManager();

  //Toolbar buttons
  JButton itsCutBtn;
  private JButton itsPasteBtn;
  JButton itsCopyBtn;

 private String itsHelpFile="";
 private String itsInternalHelpLink="";


  public EditorDlg(TopFrame parentFrame,String helpFile, String internalHelpLink) {

    super(parentFrame, MenuBundle.getValue("ADDSEQ_DLG_TITLE"));
    this.itsHelpFile=helpFile;
    this.itsInternalHelpLink=internalHelpLink;
    // The order matters. initializeComponents creates the pane and fills itsActions, and setLayout
    // then builds the toolbar, which looks those actions up by name.
    initializeComponents();
    setLayout();

    // Gives OK, Cancel and Help the preferred size of the wider of OK and Cancel. Help's own width
    // is not compared.
    if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
      itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
      itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
    }
    else {
      itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
      itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
    }

    // Mnemonics are set only when PApplication.itsOS equals 2.
    if(PApplication.itsOS==2)
    SequenceUtil.setDialogMnemonics(this);
    pack(600, 400, false);

    // Focus goes back to the sequence pane each time the window becomes active, not only when it
    // first opens.
    addWindowListener(new WindowAdapter() {
         public void windowActivated(WindowEvent we) {
           itsSeqTxPane.requestFocus();
         }

         public void windowOpened(WindowEvent e) {
           itsSeqTxPane.requestFocus();
         }
       });
  }

  public String getSeqDef() {
    return this.itsSeqDef;
  }

  public String getSequence() {
    return this.itsSequence;
  }

  protected void initializeComponents() {
    super.initializeComponents();
    itsSeqDefTxFld = new JTextField(MenuBundle.getValue("DEF_TEXT"), 40);

    itsSeqTxPane = new PEditorPane();
    itsSeqTxPane.setDocument(new StringDocument());


    addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent we) {
           // Closing the window calls the base class's closeDialog directly, bypassing any
           // override in this class.
           EditorDlg.super.closeDialog();
         }

         public void windowOpened(WindowEvent e) {
           itsSeqTxPane.requestFocus();
         }
       });

    itsSeqTxPane.addCaretListener(new CaretListener() {

      public void caretUpdate(CaretEvent ce) {
        // Equal dot and mark means nothing is selected, so Cut and Copy are turned off until the
        // user selects text.
        if (ce.getDot() == ce.getMark()) {
          itsCutBtn.setEnabled(false);
          itsCopyBtn.setEnabled(false);
        }
        else {
          itsCutBtn.setEnabled(true);
          itsCopyBtn.setEnabled(true);
        }
      }
    });

    // The table has to be filled here, before setLayout calls createToolBar, or getActionByName
    // would return null for the clipboard actions.
    createActionTable();
  }

  protected void setLayout() {
    getContentPane().add(getSeqTxPane(), BorderLayout.CENTER);
    getContentPane().add(createToolBar(), BorderLayout.NORTH);
    getContentPane().add(btnPanel(), BorderLayout.SOUTH);
  }

  private JPanel getSeqTxPane() {
    JPanel jp = new JPanel();
    jp.setLayout(new BorderLayout());
    JPanel jp1 = new JPanel();
    jp1.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel label = new JLabel(MenuBundle.getValue("SEQ_DEF_LBL"));
    label.setDisplayedMnemonic('S');
    label.setLabelFor(itsSeqDefTxFld);
    jp1.add(label);
    jp1.add(itsSeqDefTxFld);
    jp.add(jp1, BorderLayout.NORTH);

    JScrollPane jp2 = new JScrollPane(itsSeqTxPane);
    Border etched = BorderFactory.createEtchedBorder();
    Border titled = BorderFactory.createTitledBorder(etched, "Sequence");
    jp2.setBorder(titled);
    jp.add(jp2);

    return jp;

  }

  private JPanel btnPanel() {
    // The button reads "Add", but its action command stays the bundle's OK value, so the OK branch
    // in actions still matches it.
    itsOkBtn.setText("Add");
    itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

    JPanel jp = new JPanel();
    jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

    JPanel jp1 = new JPanel();
    jp1.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jp1.add(itsOkBtn);
    jp1.add(itsCancelBtn);
    jp1.add(itsHelpBtn);
    jp.add(jp1);
    jp.add(Box.createGlue());
    jp.add(Box.createGlue());
    jp.add(Box.createGlue());
    jp.add(Box.createGlue());
    return jp;
  }

  protected void actions(ActionEvent ae) {
    if ( ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
      itsSeqDef = itsSeqDefTxFld.getText();

      // A space is added before whatever was typed. For example, "Human gene" becomes " Human
      // gene", and an empty field becomes " ".
      itsSeqDef = " " + itsSeqDef;

      // An empty result after filtering keeps the dialog open with an error message instead of
      // returning OK.
      itsSequence = makeSequence(itsSeqTxPane.getText());

      if (itsSequence.length() != 0) {
        itsOption = JOptionPane.OK_OPTION;
        setVisible(false);
      }
      else {
        JOptionPane.showMessageDialog(itsParentFrame,
                                      MSGBundle.getValue("INVALID_SEQ_MSG"),
                                      MSGBundle.getValue("EMPTY_SEQ"),
                                      JOptionPane.ERROR_MESSAGE);
      }
    }

    if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
     try{
 	      // A new HelpDialog is built on every Help click. Any failure is printed rather than
 	      // shown to the user.
 	      itsHelpDialog=new HelpDialog(itsParentFrame,itsHelpFile,itsInternalHelpLink);
 	      itsHelpDialog.showHelp();
      }
      catch(Exception e){
       e.printStackTrace();
     }
    }
  }

   private JToolBar createToolBar() {

    ToolBarListener toolBarListener=new ToolBarListener();
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    // The names used here are the Swing editor-kit action names registered by createActionTable.
    // The button starts disabled until the caret listener sees a selection.
    itsCutBtn = toolBar.add( getActionByName("cut-to-clipboard"));
    itsCutBtn.setText("");
    itsCutBtn.setEnabled(false);
    ClassLoader cl=getClass().getClassLoader();
    ImageIcon cutIcon=new ImageIcon(cl.getResource("images/Cut.gif"));
    itsCutBtn.setIcon(cutIcon);
    setToolbarBtnProp(itsCutBtn, toolBarListener, MenuBundle.
                                                       getValue(
                                                           "CUT_TOOLTIP"));

    itsCopyBtn = toolBar.add(getActionByName("copy-to-clipboard"));
    itsCopyBtn.setText("");
    itsCopyBtn.setEnabled(false);
    ImageIcon copyIcon=new ImageIcon(cl.getResource("images/Copy.gif"));
    itsCopyBtn.setIcon(copyIcon);
    setToolbarBtnProp(itsCopyBtn, toolBarListener,
                      MenuBundle.getValue("COPY_TOOLTIP"));

    itsPasteBtn = toolBar.add( getActionByName("paste-from-clipboard"));
    itsPasteBtn.setText("");
    ImageIcon pasteIcon=new ImageIcon(cl.getResource("images/Paste.gif"));
    itsPasteBtn.setIcon(pasteIcon);
    setToolbarBtnProp(itsPasteBtn, toolBarListener,
                      MenuBundle.getValue("PASTE_TOOLTIP"));

    itsUndoAction=new UndoAction();
    // The undo and redo buttons use the actions supplied by PEditorPane itself.
    JButton undoBtn = toolBar.add(itsSeqTxPane.getUndoAction());
    ImageIcon undoIcon=new ImageIcon(cl.getResource("images/Undo.gif"));
    undoBtn.setIcon(undoIcon);
    setToolbarBtnProp(undoBtn, toolBarListener,
                      MenuBundle.getValue("UNDO_TOOLTIP"));

    itsRedoAction=new RedoAction();
    JButton redoBtn = toolBar.add(itsSeqTxPane.getRedoAction());
    ImageIcon redoIcon=new ImageIcon(cl.getResource("images/Redo.gif"));
    redoBtn.setIcon(redoIcon);
    setToolbarBtnProp(redoBtn, toolBarListener,
                      MenuBundle.getValue("REDO_TOOLTIP"));

    return toolBar;
  }

  private  void setToolbarBtnProp(JButton btn, ToolBarListener toolBarListener, String tipText){
    // The buttons are capped at 24 by 24 pixels, and their borders stay hidden until
    // ToolBarListener shows one on hover.
    btn.setMaximumSize(new Dimension(24,24));
    btn.setFocusPainted(false);
    btn.setBorderPainted(false);
    btn.addMouseListener(toolBarListener);
    btn.setToolTipText(tipText);
  }
  private void createActionTable() {

    Action[] actionsArray = itsSeqTxPane.getActions();
    for (int i = 0; i < actionsArray.length; i++) {
      Action a = actionsArray[i];
      // Keys are the actions' NAME values. If two actions share a name, the later one in the array
      // replaces the earlier.
      itsActions.put(a.getValue(Action.NAME), a);
    }

  }

  private Action getActionByName(String name) {
    return (Action) (itsActions.get(name));

  }


  private String makeSequence(String s) {

    int length=s.length();
    // The text is uppercased first, with a fixed English locale, so lowercase input matches the
    // uppercase base list and the result does not depend on the user's locale.
    String uStr=s.toUpperCase(Locale.ENGLISH);
    
    StringBuffer buf=new StringBuffer(length);
    char[] temp = IAppParameters.AMBIGOUS_BASES;
    for(int i=0;i<length;i++){
      char ch = uStr.charAt(i);
        // A linear scan of the base array; each character is kept at most once and in its original
        // order, and anything not found is dropped.
        for (int j = 0; j < temp.length; j++) {
          if(  ch == temp[j] ){
            buf.append(ch);
            break;
          }
        }

    }
    return buf.toString();
  }


  protected Component getIntiatorComponent(){
   return itsSeqTxPane;
  }
   /**
    * StringDocument inner class enforces the input to sequence text pane.
    * It strips all characters not listed in ALLOWED_CHARS and converts
    * the input data to uppercase.
    */

  private class StringDocument extends PlainDocument {
    public boolean isValidChar(char ch) {
      // The comparison ignores case, so a lowercase 'a' passes and is uppercased later in
      // insertString. The trimmed-empty test would let every character through if the list held
      // only whitespace.
      if (ALLOWED_CHARS.trim().length() == 0 ||
          ALLOWED_CHARS.toUpperCase(Locale.ENGLISH).indexOf(Character.toUpperCase(ch)) !=
          -1) {
        return true;
      }
      else {
        return false;
      }

    }

    public void insertString(int offSet, String text, AttributeSet a) {
      try {
        int textLength = text.length();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < textLength; i++) {
          if (isValidChar(text.charAt(i))) {
            buf.append(text.charAt(i));
          }
        }
        // Only the filtered text is inserted. For example, typing "acg-t" inserts "ACGT", and text
        // with no allowed characters inserts an empty string.
        super.insertString(offSet, buf.toString().toUpperCase(Locale.ENGLISH), a);
      }
      catch (BadLocationException ex) {
        // Location errors are printed and the insert is dropped without telling the user.
        ex.printStackTrace();

      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }

  }


  class UndoAction extends AbstractAction {
    public UndoAction() {
      super("");
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent ae) {
      try {
        itsUndo.undo();
      }
      catch (CannotUndoException ex) {
        ex.printStackTrace();
      }

      // After an undo, both actions' enabled states are refreshed so the redo button reflects the
      // step that can now be redone.
      updateUndoState();
      itsRedoAction.updateRedoState();
    }

    protected void updateUndoState() {

      if (itsUndo.canUndo()) {
        setEnabled(true);
      }
      else {
        setEnabled(false);
      }
    }
  }

  class RedoAction extends AbstractAction {

    public RedoAction() {
      super("");
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent ae) {
      try {
        itsUndo.redo();
      }
      catch (CannotRedoException ex) {
        ex.printStackTrace();
      }
      updateRedoState();
      // Mirrors UndoAction: after a redo, both enabled states are refreshed from the shared
      // history.
      itsUndoAction.updateUndoState();
    }

    protected void updateRedoState() {
      if (itsUndo.canRedo()) {
        setEnabled(true);
      }
      else {
        setEnabled(false);
      }
    }
  }

  private class MyUndoableEditListener implements UndoableEditListener {
    public void undoableEditHappened(UndoableEditEvent e) {
      // Each new edit is recorded in the shared history, and both actions are refreshed because a
      // fresh edit clears what could be redone.
      itsUndo.addEdit(e.getEdit());
      itsUndoAction.updateUndoState();
      itsRedoAction.updateRedoState();
    }
  }

  private class ToolBarListener extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      JButton b=(JButton)e.getSource();
      // A border is drawn on hover only for enabled buttons, so a disabled Cut or Copy shows no
      // rollover.
      if(b.isEnabled())
       b.setBorderPainted(true);
    }

    public void mouseExited(MouseEvent e){
      JButton b=(JButton)e.getSource();
      b.setBorderPainted(false);
    }
  }
}
