/*
 * Small modal-style prompt that asks for a server address, with a message label, a text field and
 * OK, Cancel and Help buttons. OK is accepted only when the trimmed text is non-blank; it then
 * sets itsOption to OK and disposes the dialog, after which the caller reads getServerAddress. A
 * blank entry opens a warning with OK and Help choices, and Help opens the help file named by
 * helpMapFile.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditServerDlg extends AbstractAdvDlg
{
        /**
         * Replaced by a fresh label in initializeComponents, so its text is set afterwards in
         * setValues.
         */
        private JLabel itsMsgLbl;
    JTextField itsServerTextField;
    private String itsHelpFileName;
	public EditServerDlg( TopFrame parent,	String msg, String title,String serverAddress ,String helpMapFile)
	{
		super(parent,title);
        itsMsgLbl=new JLabel(msg);
        itsHelpFileName=helpMapFile;
        itsParentFrame=parent;
        initializeComponents();
		// Must run after initializeComponents, which recreates the label and text field; setting
		// values earlier would lose them.
		setValues(msg,serverAddress);
		setLayout();
		pack();
		this.addWindowListener(new EditServerWindowListener(this));
	}
	
	protected void initializeComponents()
	{
		super.initializeComponents();
        itsMsgLbl=new JLabel();
        itsServerTextField= new JTextField () ;
		itsServerTextField.setColumns(25);
	}	
	
	private void setValues(String msgText,String serverAddress)
	{
		itsMsgLbl.setText(msgText);
		itsServerTextField.setText(serverAddress);
	}
	
	protected void setLayout()
	{
		Container tmpContPane = getContentPane();
		tmpContPane.add(inputPanel(), BorderLayout.CENTER);
		tmpContPane.add(createButtonPanel(), BorderLayout.SOUTH);
	}
	
	private JPanel inputPanel()
	{
		JPanel tmpServerPanel =new JPanel();
		tmpServerPanel.setLayout(new GridLayout(0,1));
		tmpServerPanel.add(itsMsgLbl);
		tmpServerPanel.add(itsServerTextField);
		tmpServerPanel.setBorder(BorderFactory.createEmptyBorder(10,20,10,10));
		return tmpServerPanel;
	}
	
	private JPanel createButtonPanel()
	{
		// Keeps Cancel from becoming the default button that Enter triggers.
		itsCancelBtn.setDefaultCapable(false);
		JPanel tmpBtnPanel = new JPanel();
		tmpBtnPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		tmpBtnPanel.add(itsOkBtn);
		tmpBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		tmpBtnPanel.add(itsCancelBtn);
		tmpBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
		tmpBtnPanel.add(itsHelpBtn);
        tmpBtnPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return tmpBtnPanel;
	}
	
	protected void actions(java.awt.event.ActionEvent e)
	{
		// Dispatch compares the action command with the localized button labels, so each button's
		// text must equal its bundle value.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			if(itsServerTextField.getText().trim().length()>0)	
			{
				itsOption=JOptionPane.OK_OPTION;
				dispose();
			}
			else
			{
				String msgText = MSGBundle.getValue("VALID_HOSTADD");
				String optionLbl[]={MenuBundle.getValue("DIALOG_BUTTON_OK"),MenuBundle.getValue("DIALOG_BUTTON_HELP")};
				int selectedOption= JOptionPane.OK_OPTION;
			
				// The return value is the index of the chosen label: 0 for OK, 1 for Help, and -1
				// if the warning is closed.
				selectedOption = JOptionPane.showOptionDialog(itsParentFrame,
					msgText,MSGBundle.getValue("INVALID_HOST_TITLE"),JOptionPane.OK_OPTION,JOptionPane.YES_OPTION, null, optionLbl,optionLbl[0]);
				// Only Help acts here; OK or closing the warning leaves this dialog open so the
				// address can be corrected.
				if(selectedOption==1)
				{
					try 
					{
						itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
						itsHelpDialog.showHelp();
					}
					catch( Exception ex){}
				}
			}
			
		}
		else if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try 
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch( Exception ex)
			{
				ex.printStackTrace();
			}
		}	
	}
	
	public String getServerAddress()
	{
		// Trimmed, so an entry of "  host  " is returned as "host".
		return (itsServerTextField.getText().trim());
	}
	
	protected Component getIntiatorComponent()
	{
		return(itsServerTextField);
	}
}
