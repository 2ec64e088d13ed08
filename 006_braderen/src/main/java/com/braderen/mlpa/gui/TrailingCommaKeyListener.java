package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Comma Removing Adapter for Objects with trailing comma handling
 */
public class TrailingCommaKeyListener extends KeyAdapter
	{
	final MLPAMutationAddDlg dialog;
	
    /*++++++++++++++++++++++++CONSTRUCTORS++++++++++++++++++++++++*/
    /*=======================ACTION>CLASS-KEY-EVENT=========================*/
    /**
     * Class for caller referencing
     *
     * @param mlpamutationadddlg owning dialog
     */
    public TrailingCommaKeyListener(MLPAMutationAddDlg mlpamutationadddlg)
    {
		dialog = mlpamutationadddlg;
    }

    /**
     * Action for comma to prevent trailing comma
     *
     * @param keyevent KeyEvent 
     */
    public void keyPressed(KeyEvent keyevent)
    {
		 // drop an existing trailing comma so the typed one does not double it
      	if (keyevent.getKeyCode() == KeyEvent.VK_COMMA)
      	{
     	   	// Assumes the listener is only attached to text fields.
     	   	String text = ((JTextField)keyevent.getSource()).getText();
			// Only a comma at the very end is removed; the key press then types the new one, so a
			// run of commas collapses to one.
			if(text.length()>0 && text.charAt(text.length()-1)==',')
			    (((JTextField)keyevent.getSource())).setText(text.substring(0,text.lastIndexOf(',')));
      	}
    }
}
