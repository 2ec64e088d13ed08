/*
 * Collects one oligo sequence in a dialog whose editor pane filters typed or pasted text down to
 * the allowed sequence characters and upper-cases it. The constructors store the starting text and
 * the import flag, then build the components, lay them out and size the window; the flag must be
 * set before the components are built, because it decides whether the pane is editable and whether
 * the toolbar's editing buttons are disabled. Pressing Add copies the pane text into the stored
 * oligo string, sets the option to 0 and disposes the dialog, after which callers read the result
 * through getOligoString.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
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
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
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

public class EvaluateOligoInputDlg extends PAbstractDlg{


	/**
	 * Besides the bases A, C, G and T, this keeps comma, semicolon, colon and whitespace, so lists
	 * of several oligos survive the filter; the check ignores case.
	 */
	private static final String ALLOWED_CHARS = "ACGT,;: \t\n\r\f";
	private String itsSeqDef;
	private String itsSequence;
	private String itsOligoString;


	private JTextField itsSeqDefTxFld;
	PEditorPane itsSeqTxPane;

	private StyledEditorKit itsEditorKit = new StyledEditorKit();
	private Hashtable itsActions = new Hashtable();
	UndoAction itsUndoAction;
	RedoAction itsRedoAction;
	UndoManager itsUndo = new UndoManager();
	JButton itsCutBtn;
	private JButton itsPasteBtn;
	JButton itsCopyBtn;
	JButton itsAddButton = new JButton("Add");

	private String itsHelpFile = "";
	private String itsInternalHelpLink = "";


	/**
	 * Defaults to false, so the first constructor always yields an editable pane with the editing
	 * buttons left as built.
	 */
	boolean isImportPrimer ;



	public EvaluateOligoInputDlg(TopFrame pParentFrame, String oligoString) {
		super(pParentFrame, MenuBundle.getValue( "ADDSEQ_DLG_TITLE" ));
		itsOligoString = oligoString;
		initializeComponents();
		setLayout();
		if(PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
		// Sizes the dialog to 450 by 300 only after both the components and the layout exist.
		pack(450,300,false);
		addWindowListener(new EvaluateOligoInputActivationAdapter(this));
	}


	public EvaluateOligoInputDlg(TopFrame pParentFrame, String oligoString, boolean isImportPrimer) {
		super(pParentFrame, MenuBundle.getValue( "ADDSEQ_DLG_TITLE" ));
		itsOligoString = oligoString;
		this.isImportPrimer = isImportPrimer;
		initializeComponents();
		setLayout();
		if(PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
		pack(450,300,false);
		// Unlike the first constructor, this one registers a focus adapter rather than an
		// activation adapter.
		addWindowListener(new EvaluateOligoInputFocusAdapter(this));
	}
	public String getSeqDef(){
		return itsSeqDef;
	}

	public String getSequence(){
		return itsSequence;

	}

	protected void initializeComponents(){
		super.initializeComponents();

		itsSeqDefTxFld = new JTextField(MenuBundle.getValue("DEF_TEXT"),40);

		itsSeqTxPane = new PEditorPane();
		// The filtering document is installed before setText, so the starting oligo string is
		// itself filtered and upper-cased.
		itsSeqTxPane.setDocument(new StringDocument());
		itsSeqTxPane.setText(itsOligoString);
		if(isImportPrimer ){
			itsSeqTxPane.setEditable(false);
		}else{
			itsSeqTxPane.setEditable(true);
		}
		addWindowListener(new EvaluateOligoInputWindowAdapter(this));
		itsSeqTxPane.addCaretListener(new EvaluateOligoInputCaretListener(this));
		// The action table must be filled here, before setLayout builds the toolbar, because the
		// cut, copy and paste buttons are looked up by name in it.
		createActionTable();

		itsAddButton.addActionListener( itsBtnListener );
		itsAddButton.setMnemonic('A');
	}

	protected void setLayout(){

		getContentPane().add(getSeqTxPane(),BorderLayout.CENTER);
		getContentPane().add(createToolBar(), BorderLayout.NORTH);
		getContentPane().add(btnPanel(),BorderLayout.SOUTH);	
	}

	private JPanel getSeqTxPane(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2,BoxLayout.X_AXIS));

		JLabel seqDefLbl = new JLabel(MenuBundle.getValue("SEQ_DEF_LBL")) ;
		seqDefLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		seqDefLbl.setLabelFor(itsSeqDefTxFld);

		panel2.add(seqDefLbl);
		panel2.add(itsSeqDefTxFld );

		JScrollPane scrollPane = new JScrollPane(itsSeqTxPane);
		scrollPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "Sequence"));


		panel.add(scrollPane,BorderLayout.CENTER);

		return panel;
	}
	private JPanel btnPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel2.add(itsAddButton);

		panel.add(panel2);

		return panel;
	}

	public int showDlg() {
		setVisible(true);
		// Returns whatever itsOption holds once setVisible returns; only the Add button sets it
		// here, to 0.
		return itsOption ;
	}


	protected void actions(ActionEvent ae){
		if(ae.getActionCommand().equals("Add") ){
			// Keeps the raw pane text; the document has already removed disallowed characters, so
			// no further cleaning happens here.
			itsOligoString = itsSeqTxPane.getText();   
			itsOption = 0;   
			dispose();
		}
	}

	private JToolBar createToolBar(){

		EvaluateOligoInputButtonHighlightListener listener = new EvaluateOligoInputButtonHighlightListener(this);
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);

		// Adding an Action to the toolbar creates a button bound to it; the text is then blanked
		// so only the icon shows.
		itsCutBtn = toolBar.add(getActionByName("cut-to-clipboard"));
		itsCutBtn.setText("");
		itsCutBtn.setEnabled(false);
		// Icons come from the classpath through this class's loader, so the images folder must be
		// reachable from it.
		ClassLoader cm = getClass().getClassLoader();
		ImageIcon image = new ImageIcon(cm.getResource("images/Cut.gif"));

		itsCutBtn.setIcon(image);
		setToolbarBtnProp( itsCutBtn, listener, MenuBundle.getValue( "CUT_TOOLTIP" ));

		itsCopyBtn = toolBar.add(getActionByName("copy-to-clipboard"));
		itsCopyBtn.setText("");
		itsCopyBtn.setEnabled(false);
		ImageIcon image2 = new ImageIcon(cm.getResource("images/Copy.gif"));
		itsCopyBtn.setIcon(image2);
		setToolbarBtnProp( itsCopyBtn, listener, MenuBundle.getValue( "COPY_TOOLTIP" ));   

		itsPasteBtn = toolBar.add(getActionByName("paste-from-clipboard"));
		itsPasteBtn.setText("");
		ImageIcon image3 = new ImageIcon(cm.getResource("images/Paste.gif"));
		itsPasteBtn.setIcon(image3);
		setToolbarBtnProp( itsPasteBtn, listener, MenuBundle.getValue( "PASTE_TOOLTIP" ));

		itsUndoAction = new UndoAction();

		// The undo and redo buttons are bound to the pane's own actions, not to the UndoAction and
		// RedoAction instances created alongside them.
		JButton button =toolBar.add(itsSeqTxPane.getUndoAction());
		button.setIcon( new ImageIcon (cm.getResource("images/Undo.gif")));
		setToolbarBtnProp( button, listener, MenuBundle.getValue( "UNDO_TOOLTIP" ));


		itsRedoAction = new RedoAction();

		button =toolBar.add(itsSeqTxPane.getRedoAction());
		button.setIcon( new ImageIcon (cm.getResource("images/Redo.gif")));
		setToolbarBtnProp( button, listener, MenuBundle.getValue( "REDO_TOOLTIP" ));

		// In import mode the pane is read-only, so every editing control is switched off
		// regardless of the earlier settings.
		if(isImportPrimer ){   
			itsCopyBtn.setEnabled(false);
			itsCutBtn.setEnabled(false);
			itsPasteBtn.setEnabled(false);
			itsUndoAction.setEnabled(false);
			itsRedoAction.setEnabled(false);
		}   

		return toolBar;
	}

	private void setToolbarBtnProp(JButton button, EvaluateOligoInputButtonHighlightListener listener, String tip){
		// Caps toolbar buttons at 24 by 24 pixels and hides focus and border painting so they show
		// as flat icons.
		button.setMaximumSize(  new Dimension( 24, 24 ) );
		button.setFocusPainted(false);
		button.setBorderPainted( false );

		button.addMouseListener( listener );
		button.setToolTipText( tip );
	}


	class UndoAction extends AbstractAction {

		public UndoAction() {
			super("");
			setEnabled(false);
		}

		/**
		 * After an undo both actions are refreshed, since undoing can make redo available and
		 * exhaust further undos.
		 */
		public void actionPerformed(ActionEvent e){
			try {
				itsUndo.undo();
			} catch (CannotUndoException ex) {
				ex.printStackTrace();
			}
			updateUndoState();
			itsRedoAction.updateRedoState();
		}

		protected void updateUndoState() {
			// Enabled only when the manager has an edit to undo and the dialog is not in import
			// mode.
			if (itsUndo.canUndo()) {
				if(!isImportPrimer ){  
					setEnabled(true);
				}else{
					setEnabled(false);
				}
			} else {
				setEnabled(false);
			}
		}

	}

	class RedoAction extends AbstractAction {
		public RedoAction() {
			super("");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e){
			try {
				itsUndo.redo();
			} catch (CannotRedoException ex) {
				ex.printStackTrace();
			}
			// Mirrors the undo action: redoing changes what can be undone, so the undo action's
			// state is refreshed too.
			updateRedoState();
			itsUndoAction.updateUndoState();
		}

		protected void updateRedoState() {
			if (itsUndo.canRedo()) {
				if(!isImportPrimer ){  
					setEnabled(true);
				}else{
					setEnabled(false);
				}
			} else {
				setEnabled(false);

			}
		}


	}

	private void createActionTable(){
		Action[] actionsArray = itsSeqTxPane.getActions();
		for(int i=0;i<actionsArray.length;i++){
			Action a = actionsArray[i];
			// Keys each action by its NAME value; if two actions share a name, the later one
			// replaces the earlier.
			itsActions.put(a.getValue(Action.NAME),a);
		}


	}

	private Action getActionByName(String name){
		// Returns null when no action of that name exists in the pane's action set.
		return (Action)(itsActions.get(name));
	}







	// Document that keeps only the allowed sequence characters, in upper case
	private class StringDocument extends PlainDocument{

		public boolean isValidChar(char ch){   
			String allowedChars = ALLOWED_CHARS;
			if(allowedChars.trim().length()== 0)
				return true; 
			// Both sides are upper-cased, so lowercase input such as 'g' matches 'G'.
			if(allowedChars.toUpperCase(Locale.ENGLISH).indexOf(Character.toUpperCase(ch)) == -1)
				return false;
			return true;


		}
		/**
		 * Each inserted string is filtered one character at a time, then upper-cased; for example
		 * inserting "ac-gt" stores "ACGT", and an input with no allowed characters inserts an
		 * empty string.
		 */
		public void insertString(int offset, String input, AttributeSet attribute ){
			try{
				int n = input.length();
				StringBuffer buff = new StringBuffer();
				for(int i = 0 ; i <n ;i++){
					if(isValidChar(input.charAt(i))){
						buff.append(input.charAt(i));
					}
				}
				super.insertString(offset,
						buff.toString().toUpperCase(Locale.ENGLISH),
						attribute);
			}
			catch(BadLocationException ex){
				ex.printStackTrace();

			}

			catch(Exception e){
				e.printStackTrace();

			}
		}
	}


	/**
	 * Upper-cases the input and keeps only characters found in IAppParameters.AMBIGOUS_BASES, in
	 * their original order; separators and whitespace are dropped unless that array holds them.
	 */
	private String makeSequence(String str){						
		int n = str.length();
		String upperCaseStr = str.toUpperCase(Locale.ENGLISH);
		StringBuffer dnaSeq = new StringBuffer(n);
		char[] ambigousBases = IAppParameters.AMBIGOUS_BASES;
		for(int i = 0; i< n; i++){

			char ch = upperCaseStr.charAt(i);

			// Linear scan of the base array; the break stops after the first match so each input
			// character is appended at most once.
			for(int j = 0; j < ambigousBases.length; j++){
				if(ch == ambigousBases[j]){
					dnaSeq.append(ch);
					break;
				}
			}
		}
		return dnaSeq.toString();
	}

	protected Component getIntiatorComponent(){
		return itsSeqTxPane;
	}



	public String getOligoString(){
		// Never returns null: a null string becomes the empty string.
		if(itsOligoString != null)
			return itsOligoString;
		return "";
	}







}
