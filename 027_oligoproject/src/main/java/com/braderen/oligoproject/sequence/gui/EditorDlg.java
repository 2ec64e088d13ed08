/*
 * Dialog for entering a sequence definition and the sequence itself, which callers read through
 * getSeqDef and getSequence after the user presses Add. The constructor first builds the
 * components: the definition field, the pane with its filtering document, the listeners and the
 * action table. It then lays out the toolbar, the sequence area and the button row, so the action
 * table must exist before the toolbar looks actions up by name. Pressing Add filters the pane's
 * text again with makeSequence. A non-empty result sets itsOption to 0 and hides the dialog, and
 * an empty one leaves it open behind an error message.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Locale;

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
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.UndoManager;

public class EditorDlg extends PAbstractDlg {
   
    private static final String ALLOWED_CHARS = "ACGTMRWSYKVHDBN1234567890 \t\n\r\f";
    /**
     * Both stay null until Add is pressed with a sequence that survives filtering; only then does
     * the Add branch of actions fill them.
     */
    private String itsSeqDef;
    private String itsSequence;
    
    private JTextField itsSeqDefTxFld;
    PEditorPane itsSeqTxPane;
   
    private StyledEditorKit itsEditorKit = new StyledEditorKit();
    private Hashtable itsActions = new Hashtable();
   
    EditorDlgUndoAction itsUndoAction;
    EditorDlgRedoAction itsRedoAction;
    
    /**
     * Shared by EditorDlgUndoAction and EditorDlgRedoAction, which undo and redo through it and
     * take their enabled state from canUndo and canRedo.
     */
    UndoManager itsUndo = new UndoManager();
    JButton itsCutBtn;
    private JButton itsPasteBtn;
    JButton itsCopyBtn;
    /**
     * Help file location
     */
    private String itsHelpFile = "";
    /**
     * Help File Link
     */
    private String itsInternalHelpLink = "";
       
    public EditorDlg(final TopFrame aTopFrame, String aHelpFile, String internalHelpLink) {
        super(aTopFrame,MenuBundle.getValue("ADDSEQ_DLG_TITLE"));
        this.itsHelpFile  = aHelpFile;
        this.itsInternalHelpLink = internalHelpLink;      
        // Order matters: setLayout builds the toolbar from the action table and places the text
        // field and pane, and initializeComponents creates all of these.
        initializeComponents();
        setLayout();
        // Runs after setLayout because btnPanel relabels OK to Add there. All three buttons then
        // take the preferred size of the wider of OK and Cancel, so the row lines up.
        if(itsOkBtn.getPreferredSize().width>itsCancelBtn.getPreferredSize().width){
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        }else{
        	itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        	itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        // Mnemonics from SequenceUtil are applied only when the application's itsOS value is 2.
        if (AbstractOligoApplication.itsOS == 2) {
            SequenceUtil.setDialogMnemonics(this);
        }
        pack(600,400,false);
        addWindowListener(new EditorDlgFocusListener(this));    
     }
   
   
   
    /**
     * @return String
     */
    public String getSeqDef() {
        return itsSeqDef;
    }
   
    /**@return String*/
    public String getSequence() {
        return itsSequence;
    }
   
    /**Initializes the Dialog Components*/
    @Override
	protected void initializeComponents() {
        super.initializeComponents();
        itsSeqDefTxFld = new JTextField(MenuBundle.getValue("DEF_TEXT"),40); 
        itsSeqTxPane   = new PEditorPane();
        // Swapping in EditorDlgStringDocument routes every typed or pasted string through its
        // insertString, which drops characters outside its allowed set and upper-cases the rest
        // before they reach the pane.
        itsSeqTxPane.setDocument(new EditorDlgStringDocument(this));       
        addWindowListener(new EditorDlgCloseListener(this));
        itsSeqTxPane.addCaretListener(new EditorDlgCaretListener(this));
        // Must run after the pane exists, since the table is built from the pane's actions, and
        // before createToolBar looks actions up by name.
        createActionTable();
    }
   
    /**Lays out the components   
     * 
     */
	protected void setLayout() {       
        getContentPane().add(getSeqTxPane(), BorderLayout.CENTER);
        getContentPane().add(createToolBar(), BorderLayout.NORTH);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }
   
    private JPanel getSeqTxPane() {
        final JPanel seqPane = new JPanel();
        seqPane.setLayout(new BorderLayout());
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        JLabel seqDefLbl = new JLabel(MenuBundle.getValue("SEQ_DEF_LBL"));
        seqDefLbl.setDisplayedMnemonic('S');
        seqDefLbl.setLabelFor(itsSeqDefTxFld);
        panel.add(seqDefLbl);
        panel.add(itsSeqDefTxFld);
        seqPane.add(panel, BorderLayout.NORTH);
       
        JScrollPane jsp =new JScrollPane(itsSeqTxPane);
        jsp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Sequence"));
        seqPane.add(jsp, BorderLayout.CENTER);
        return seqPane;
    }
   
    private JPanel btnPanel() {
        // The button is relabelled Add, but its action command is reset to the bundle's OK value
        // so that actions still recognises it whatever the label says.
        itsOkBtn.setText("Add");
        itsOkBtn.setMnemonic('A');
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        final JPanel btnPanel = new JPanel();       
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS)); 
        final JPanel jpl = new JPanel();          
        jpl.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jpl.add(itsOkBtn);
        jpl.add(itsCancelBtn);
        jpl.add(itsHelpBtn);
        btnPanel.add(jpl);       
        btnPanel.add(Box.createGlue());
        btnPanel.add(Box.createGlue());
        btnPanel.add(Box.createGlue());
        btnPanel.add(Box.createGlue());   
        return btnPanel;
    }

    /** Implements the actions that will be done on event
     * @param aAe
     */
	protected void actions(ActionEvent aAe) {
        if( aAe.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {                  
            itsSeqDef =  itsSeqDefTxFld.getText();
            // The stored definition gets a leading space, so a field reading My seq is stored as a
            // space followed by My seq.
            itsSeqDef = " "+itsSeqDef;
            // The pane's text is upper-cased and filtered again against
            // PrimerConstants.baseLetters, so characters the document accepted but baseLetters
            // lacks are dropped here.
            itsSequence =makeSequence(itsSeqTxPane.getText());
            // An empty result, whether the pane was blank or held nothing found in baseLetters,
            // keeps the dialog open and shows an error instead of accepting.
            if(itsSequence.length()!=0) {
                itsOption = 0;
                setVisible(false);
            }
            else{
                JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("INVALID_SEQ_MSG"),MSGBundle.getValue("EMPTY_SEQ"),JOptionPane.ERROR_MESSAGE);
            }
        }
        // A separate check, not an else. A new HelpDialog is built on each Help press, and any
        // failure is only printed.
        if( aAe.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpLink);
                itsHelpDialog.showHelp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private JToolBar createToolBar(){
        ClassLoader loader = getClass().getClassLoader();
        ImageIcon icon;
        EditorDlgButtonHoverListener buttonHoverListener = new EditorDlgButtonHoverListener(this);  
      
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
      
        // The name is the editor kit's standard action name, so the returned button runs the
        // pane's own clipboard action; its text is cleared so only the icon shows.
        itsCutBtn = toolBar.add(getActionByName("cut-to-clipboard"));
        itsCutBtn.setText("");
        // Cut and copy start disabled because the pane has no selection when the dialog opens.
        itsCutBtn.setEnabled(false);
        // Icons are read from the classpath through this class's loader, so the images folder must
        // be on it.
        icon = new ImageIcon(loader.getResource("images/Cut.gif"));
        itsCutBtn.setIcon(icon);
        setToolbarBtnProp(itsCutBtn, buttonHoverListener,MenuBundle.getValue("CUT_TOOLTIP"));
      
        itsCopyBtn = toolBar.add(getActionByName("copy-to-clipboard"));
        itsCopyBtn.setText("");
        itsCopyBtn.setEnabled(false);
        icon = new ImageIcon(loader.getResource("images/Copy.gif"));
        itsCopyBtn.setIcon(icon);
        setToolbarBtnProp(itsCopyBtn, buttonHoverListener,MenuBundle.getValue("COPY_TOOLTIP"));
      
        itsPasteBtn = toolBar.add(getActionByName("paste-from-clipboard"));
        itsPasteBtn.setText("");
        icon = new ImageIcon(loader.getResource("images/Paste.gif"));
        itsPasteBtn.setIcon(icon);
        setToolbarBtnProp(itsPasteBtn, buttonHoverListener,MenuBundle.getValue("PASTE_TOOLTIP"));
           	
    	
        // The toolbar buttons run the pane's own undo and redo actions. The dialog's itsUndoAction
        // and itsRedoAction are created here so that each can refresh the other's enabled state.
        itsUndoAction = new EditorDlgUndoAction(this);
        JButton b = toolBar.add(itsSeqTxPane.getUndoAction());           
        b.setIcon(new ImageIcon(loader.getResource("images/Undo.gif")));
        setToolbarBtnProp(b, buttonHoverListener,MenuBundle.getValue("UNDO_TOOLTIP"));
           
        itsRedoAction = new EditorDlgRedoAction(this);
        JButton b1 = toolBar.add(itsSeqTxPane.getRedoAction());           
        b1.setIcon(new ImageIcon(loader.getResource("images/Redo.gif")));
		setToolbarBtnProp(b1, buttonHoverListener,MenuBundle.getValue("REDO_TOOLTIP"));		
		   
        return toolBar;
    }

    private void setToolbarBtnProp(final JButton aButton, 
    							   final EditorDlgButtonHoverListener aButtonHoverListener,
    							   final String aToolTip) {
        // Caps each icon button at 24 by 24 pixels and turns off focus and border painting, giving
        // a flat toolbar; all buttons share one hover listener.
        aButton.setMaximumSize(new Dimension(24, 24));
        aButton.setFocusPainted(false);
        aButton.setBorderPainted(false);
        aButton.addMouseListener(aButtonHoverListener);
        aButton.setToolTipText(aToolTip);      
    }
   
    private void createActionTable() {
        Action[] actionsArray = itsSeqTxPane.getActions();
        // Keys each action by its NAME value; if two actions share a name, the later one replaces
        // the earlier in the table.
        for (int i = 0; i < actionsArray.length; i++) {
            Action a = actionsArray[i];
            itsActions.put(a.getValue(Action.NAME), a);
        }
    }
    
    private Action getActionByName(String aName) {
        return (Action)itsActions.get(aName);
    }
    
    /**
     * Keeps only the valid sequence characters of the upper-cased input.
     * @param aSequence raw text
     * @return the filtered sequence
     */
    private String makeSequence(final String aSequence) {
      	final int sequenceLength = aSequence.length();
        String Sequence=aSequence.toUpperCase(Locale.ENGLISH);
    	// the filtered result can never be longer than the input
    	final StringBuffer validSequence=new StringBuffer(sequenceLength);
    	char oneChar=' ';
    	final char[] validCharArray=PrimerConstants.baseLetters;
    	// Each character is compared with baseLetters in turn, and the break appends it at most
    	// once. For input acg, the result is ACG only if A, C and G are all in baseLetters.
    	for(int i = 0;i < sequenceLength;i++){
    		oneChar=Sequence.charAt(i);
    		for(int c = 0;c < validCharArray.length;c++){
    			if(oneChar == validCharArray[c]){
    				validSequence.append(oneChar);
    				break;
    			}
    		}
    	}
    	return validSequence.toString();
    }
   
    /**
     * @see com.braderen.oligoproject.general.gui.PAbstractDlg#getIntiatorComponent()
     */
    @Override
	protected Component getIntiatorComponent() {
      
        // The sequence pane is reported to PAbstractDlg as the initiator component.
        return itsSeqTxPane;
    }
}//End of Class
