/*
 * Lets the user type or paste bases to insert into a SequenceEditor at a chosen position, with a
 * toolbar for cut, copy, paste and find. The title shows the 1-based insert position and how many
 * bases still fit under MAX_SEQUENCE_LEN. On Insert the text is checked for being non-empty and
 * within the length limit, then stored in itsTypedText for the caller to fetch through
 * getValidatedText. After that the dialog clears its pane and hides. Closing the dialog instead
 * empties itsTypedText, so a caller can tell the two outcomes apart.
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
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;

public class InsertDialog extends AbstractDlg
{
	private SequenceEditor itsSequenceEditor;
    private SequenceDocument itsSeqDoc;
    private String itsTypedText     = "";
    PEditorPane itsPEditorPane;
    JLabel itsLabel;
    int itsInsertIndex = 0;
    JButton itsCutButton;
    JButton itsCopyButton;
    JButton itsPasteButton;
    JButton itsFindButton;
    
    private HelpDialog itsHelpDialog;
    private TopFrame itsTopFrame;
    
    
    /**
     * Constructor to create the dialog.
     */
    public InsertDialog( SequenceEditor a_SequenceEditor)
    {
    		
        super(a_SequenceEditor.getTopFrame());
        itsTopFrame = a_SequenceEditor.getTopFrame();
        initializeComponents();
        // itsSequenceEditor must be set before setInsertBase, which reads its maxSeqIndex to build
        // the title.
        itsSequenceEditor = a_SequenceEditor;
        setInsertBase(a_SequenceEditor.itsIMFirst.position);
        setLayout();
        addWindowListener(new InsertDialogWindowListener(this));
        pack();
        // setSize after pack overrides the packed size with a fixed 550 by 380.
        setSize(550, 380);
    }
    protected void setLayout()
    {
    	getContentPane().setLayout(new BorderLayout());
    	getContentPane().add(createToolBar(), BorderLayout.NORTH);
    	getContentPane().add(createEditorPanel(), BorderLayout.CENTER);
    	getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);
    }
    
 private JScrollPane createEditorPanel()
 {
  // The pane uses a SequenceDocument and a monospaced font so the bases line up in columns.
  itsPEditorPane = new SVEditorPane(this);
  itsPEditorPane.setSelectionColor(Color.lightGray);
  itsPEditorPane.setSelectedTextColor(Color.black);
  itsSeqDoc = new SequenceDocument();
  itsPEditorPane.setDocument(itsSeqDoc);
  itsPEditorPane.setFont(new Font("monospaced", Font.PLAIN, 12));
  itsPEditorPane.addKeyListener (new InsertDialogKeyListener(this));
  itsPEditorPane.addCaretListener (new InsertDialogCaretListener(this));
  JScrollPane scrollPane = new JScrollPane(itsPEditorPane);
  scrollPane.setBorder(BorderFactory.createEtchedBorder());
  // Wraps the etched border in a compound border that adds an empty margin of 5 on top and 2 at
  // each side.
  scrollPane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(5,2,0,2),scrollPane.getBorder()));
  return scrollPane;
 }
    
    private JPanel createBtnPanel()
    {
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
    	btnPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    	return btnPanel;
    }
    
    public PEditorPane getEditorPane()
    {
    	return itsPEditorPane;
    }
    
    public void setInsertBase(int a_InsertIndex)
    {
    	itsInsertIndex = a_InsertIndex;
     // The limit shown is MAX_SEQUENCE_LEN - maxSeqIndex - 1, which treats maxSeqIndex + 1 as the
     // current length. With a maximum of 10000 and maxSeqIndex 499, the title offers 9500, and
     // insert index 0 is displayed as position 1.
     setTitle(MSGBundle.getValue("INSERT_SEQUENCE_AT_TITLE") + " " +
     (a_InsertIndex + 1) + "                     " +
         MenuBundle.getValue("LIMIT_LABEL") +
         " " + (Integer.parseInt(MenuBundle.getValue("MAX_SEQUENCE_LEN"))
             - itsSequenceEditor.maxSeqIndex - 1) +
         " "+ MenuBundle.getValue("MAX_BASES"));
    }
    
    public void setValidatedText(String a_String)
    {
    	itsTypedText = a_String;
    }
    public String getValidatedText()
    {
    	return itsTypedText;
    }
    
    
    public String getInsertSequence()
 {
  try
  {
   try
   {
             itsSeqDoc.getText(0, itsSeqDoc.getLength());
   }
   catch(BadLocationException blexc)
   {
   }
  }
  catch(Throwable throwable)
  {
  }
  // Returns the pane's text, which is what the Insert button validates.
  return itsPEditorPane.getText();
 }
    
    private JToolBar createToolBar()
 {
  JToolBar toolBar = new JToolBar();
  toolBar.setFloatable(false);
  // creating a 24x24 icon files
  ClassLoader loader   = this.getClass().getClassLoader();
  // The DefaultEditorKit actions act on the focused text component, so the editor pane needs to
  // keep focus when these buttons are clicked.
  itsCutButton = toolBar.add(new DefaultEditorKit.CutAction());
  itsCutButton.setIcon(new ImageIcon(loader.getResource(
      "images/Cut.gif")));
  setAttrOfButton(itsCutButton, MenuBundle.getValue("CUT_LBL"));
  itsCopyButton= toolBar.add(new DefaultEditorKit.CopyAction());
  // Clicking Copy does not take focus away from the editor pane.
  itsCopyButton.setRequestFocusEnabled(false);
  itsCopyButton.setIcon(new ImageIcon(loader.getResource(
      "images/Copy.gif")));
  setAttrOfButton(itsCopyButton, MenuBundle.getValue("COPY_LBL"));
  itsPasteButton= toolBar.add(new DefaultEditorKit.PasteAction());
  itsPasteButton.setIcon(new ImageIcon(loader.getResource(
  "images/Paste.gif")));
  setAttrOfButton(itsPasteButton, MenuBundle.getValue("PASTE_LBL"));
  // Opens FindPaneAction's single FindPane over this dialog's editor pane.
  itsFindButton = toolBar.add (new FindPaneAction(this, this));
  itsFindButton.setIcon(new ImageIcon(loader.getResource(
  "Find.gif")));
  setAttrOfButton(itsFindButton, MenuBundle.getValue("FIND_LBL"));
  // Cut, Find and Copy start disabled, while Paste stays enabled.
  itsCutButton.setEnabled(false);
  itsFindButton.setEnabled(false);
  itsCopyButton.setEnabled(false);
  return toolBar;
 }

 private void setAttrOfButton(AbstractButton a_Button, String a_ToolTipText)
 {
  a_Button.setToolTipText(a_ToolTipText);
  // Clearing the text leaves an icon-only 24 by 24 button, with its label moved to the tooltip.
  a_Button.setText("");
  a_Button.setPreferredSize(new Dimension(24,24));
  a_Button.setMaximumSize(new Dimension(24,24));
  a_Button.setMinimumSize(new Dimension(16,16));
  a_Button.setBorderPainted(false);
  a_Button.setFocusPainted(false);
 }
 
 protected void actions(ActionEvent a_ActionEvent)
 {
     if (a_ActionEvent.getSource().equals(itsOkBtn))
     {
         itsTypedText = getInsertSequence();
         if(itsTypedText.equals(""))
         {
             JOptionPane.showMessageDialog(itsTopFrame,
                 MSGBundle.getValue("ENTER_VALID_BASES"),
                 (String)Application.PROD_INFO_HASHMAP.get("appTitle"),
                 JOptionPane.ERROR_MESSAGE);
             return;
         }
         // Rejects text that would push the total past the maximum. With a maximum of 10000 and
         // maxSeqIndex 9989, at most 10 new bases are accepted, since 11 + 9989 + 1 = 10001 >
         // 10000.
         if((itsTypedText.length() + itsSequenceEditor.maxSeqIndex + 1)
             > Integer.parseInt(MenuBundle.getValue("MAX_SEQUENCE_LEN")))
         {
    JOptionPane.showMessageDialog(itsTopFrame,
     MSGBundle.getValue("MAXIMUM_SEQ_LEN") + " " +
     MenuBundle.getValue("MAX_SEQUENCE_LEN_MSG") +"." ,
                 (String)Application.PROD_INFO_HASHMAP.get("appTitle"),  
                 JOptionPane.ERROR_MESSAGE);
             return;
         }
         // The pane is cleared, but itsTypedText keeps the accepted bases for getValidatedText.
         itsPEditorPane.setText("");
       setVisible(false);
       itsInsertIndex = 0;
       itsLabel.setText(MenuBundle.getValue("INSERT_BASES_LABEL"));
       
     }
     else if (a_ActionEvent.getSource().equals(itsHelpBtn))
     {
      // The help dialog is created once, with an empty file and link, and then reused.
      if(itsHelpDialog == null)
      itsHelpDialog = new HelpDialog(itsTopFrame, "" , "");
      itsHelpDialog.showHelp();
     }
     
 }
 
 @Override
 protected void closeDialog()
 {
  // Clearing itsTypedText marks a cancel, unlike Insert, which leaves the accepted text in place.
  itsTypedText = "";
  itsPEditorPane.setText("");
  setVisible(false);
  itsInsertIndex = 0;
  itsLabel.setText(MenuBundle.getValue("INSERT_BASES_LABEL"));
  itsPEditorPane.grabFocus();
 } 
}
