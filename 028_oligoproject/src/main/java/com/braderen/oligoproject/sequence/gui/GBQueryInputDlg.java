/*
 * Collects accession identifiers typed or pasted into a scrolling editor pane. On OK the text is
 * split on spaces, commas, tabs and line breaks into a deduplicated list. If anything was found,
 * the dialog hides and sets itsOption to 0; otherwise it shows an error chosen by the dialog
 * title. The title also decides normalisation: with the dbSNP title entries get an "ss" prefix,
 * and with any other title they are uppercased. Callers read the result with getAccNoList after
 * the dialog closes, and Help opens a HelpDialog on the configured file and link.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.utility.DialogLocator;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.OligoApp;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GBQueryInputDlg extends PAbstractDlg
{

	/**
	 * Replaced wholesale by createAccNoSet on each OK press; it stays empty until the first OK.
	 */
	private List         itsAccNoList       = new ArrayList( );
	PEditorPane     itsAccnTextArea;
	private JScrollPane  itsScrollPane;
	private String       itsText         = "";
	private String       itsBorderTitle;
	private String       itsHelpFile     = "";
	private String       itsInternalHelpLink = "";
	
	private String  itsDialogTitle  = "";
	
	public GBQueryInputDlg (TopFrame a_TopFrame, String a_DialogTitle,
	    String a_BorderTitle, String a_HelpFile, String a_InternalHelpLink)
	{
	 super(a_TopFrame, a_DialogTitle);
	 itsDialogTitle  = a_DialogTitle;
	 itsHelpFile     = a_HelpFile;
	 itsInternalHelpLink = a_InternalHelpLink;
	 itsBorderTitle  = a_BorderTitle;
	 // The components must exist before setLayout places the scroll pane and buttons, and pack
	 // must come after both.
	 initializeComponents();
	 setLayout();

	 if (OligoApp.itsOS == 2)
	 {
	  DialogLocator.adjustDialog(this);
	 }
	 pack ();
	 addWindowListener(new GBQueryInputDlgWindowListener(this));
	}
	
	protected void setLayout()
	{
	 JPanel panel = new JPanel();
	 panel.setBorder(BorderFactory.createTitledBorder(
	     BorderFactory.createEtchedBorder (), itsBorderTitle));
	 panel.add(itsScrollPane);

	 // formatting the input panel
	 getContentPane ().setLayout (new BoxLayout (getContentPane (),
	     BoxLayout.Y_AXIS));
	 getContentPane ().add (panel);

	 // formatting the button panel
	 getContentPane ().add (btnPanel ());
	}
	
	protected void initializeComponents()
	{
	 super.initializeComponents();
	 itsOkBtn.setMnemonic ('O');
	 itsAccnTextArea = new PEditorPane ();
	 itsScrollPane = new JScrollPane (itsAccnTextArea);
	 itsScrollPane.setPreferredSize (new Dimension (350, 204));
	}
	
	private JPanel btnPanel()
	{
	 JPanel btnPanel = new JPanel ();
	 btnPanel.setLayout (new FlowLayout (FlowLayout.RIGHT));
	 btnPanel.add (itsOkBtn);
	 btnPanel.add (itsCancelBtn);
	 btnPanel.add (itsHelpBtn);
	 // Makes OK the root pane's default button.
	 getRootPane().setDefaultButton(itsOkBtn);
	 return btnPanel;
	}
	
	public List getAccNoList()
	{
	 return itsAccNoList;
	}
	
	protected void actions(ActionEvent a_ActionEvent)
	{
	 if (a_ActionEvent.getActionCommand().
	 equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
	 {
	     try
	     {
	         itsText = itsAccnTextArea.getText();
	         createAccNoSet (itsText);
	         // An empty list leaves the dialog open. If the title matches neither known title, no
	         // message is shown.
	         if (!itsAccNoList.isEmpty())
	         {
	             setVisible (false);
	             itsOption = 0;
	         }
	         else
	         {
	          if( itsDialogTitle.equals ( MenuBundle.getValue ("DBSNP_DLG_TITLE")))
	          {
	           JOptionPane.showMessageDialog(this,
	               MSGBundle.getValue("CONFIRM_DBSNP_DLG_MSG"),
	               MSGBundle.getValue("CONFIRM_DBSNP_DLG_TITLE"),
	               JOptionPane.ERROR_MESSAGE);
	          }
	          if(itsDialogTitle.equals ( MSGBundle.getValue ("ENTREZ_DIALOG_TITLE"))) 
	          {
	           JOptionPane.showMessageDialog(this,
	               MSGBundle.getValue("CONFIRM_GB_DLG_MSG"),
	               MSGBundle.getValue("CONFIRM_GB_DLG_TITLE"),
	               JOptionPane.ERROR_MESSAGE);
	          }
	         }
	     }
	     catch (Exception excep)
	     {
	      excep.printStackTrace ();
	     }
	 }

	 if (a_ActionEvent.getActionCommand().
	     equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
	 {
	  try{
	   // A new HelpDialog is built on every Help press, and failures are only printed.
	   itsHelpDialog = new HelpDialog(
	       itsParentFrame, itsHelpFile, itsInternalHelpLink);
	   itsHelpDialog.showHelp();
	  }catch(Exception exc)
	  {
	  exc.printStackTrace();
	  }
	 }
	}
	
	private void createAccNoSet (String a_Text)
	{
	    // The HashSet removes duplicates, so the list does not keep the typed order. For example,
	    // "abc, ABC" with a non-dbSNP title yields just [ABC].
	    Set dummySet = new HashSet ();
	    String candidateStr = "";
	    StringBuffer buffer = new StringBuffer();
	    StringTokenizer toks =
	    new StringTokenizer(a_Text," ,\n\t\r\f");
	    while (toks.hasMoreTokens ())
	    {
	        candidateStr    = toks.nextToken();
	     // The "ss" check ignores case, so "SS12" is kept as typed while "12" becomes "ss12".
	     boolean containsSS = candidateStr.
	     toLowerCase (Locale.ENGLISH).startsWith("ss");
	     // Normalisation depends on the current window title, not on itsDialogTitle.
	     if(this.getTitle().equals(MenuBundle.getValue ("DBSNP_DLG_TITLE")))
	     {
	      if(containsSS)
	       dummySet.add (candidateStr);
	      else
	       dummySet.add ("ss" + candidateStr);
	     }
	     else
	     {
	      
	      dummySet.add (candidateStr.toUpperCase (Locale.ENGLISH));
	     }
	    }
	    itsAccNoList = new ArrayList(dummySet);
	}
	
	 protected Component getIntiatorComponent ()
	 {
	     return itsAccnTextArea;
	 }
}
