package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Comma Removing Adapter for Objects with trailing comma handling
 *
 */
public class MutationAddKeyListener extends KeyAdapter
	{
	final MLPAMutationAddDlg dialog;
	
    /*++++++++++++++++++++++++CONSTRUCTORS++++++++++++++++++++++++*/
    /*=======================ACTION>CLASS-KEY-EVENT=========================*/
    /**
     * Class for caller referencing
     *
     * @param mlpamutationadddlg owning dialog
     */
    public MutationAddKeyListener(MLPAMutationAddDlg mlpamutationadddlg)
    {
		dialog = mlpamutationadddlg;
    }

    /**
     * Method to set text to bases text field
     *
     * @param keyevent KeyEvent
     */
    public void keyReleased(KeyEvent keyevent)
    {
      // Runs on release so the field text already includes the typed key.
      dialog.setBasesTxtFldVlaue(keyevent);
      dialog.setExonTxtFldValue();
    }//END of keyReleased()

    /**
     * Action for comma to prevent trailing comma
     *
     * @param keyevent KeyEvent
     */
    public void keyPressed(KeyEvent keyevent)
    {
      // Handles commas in the position field: a trailing comma is dropped before the new one is
      // typed.
      if (keyevent.getKeyCode() == KeyEvent.VK_COMMA)
      {//if
        String text = dialog.itsPositionTxtFld.getText();
        if(text.length()>0 && text.charAt(text.length()-1)==',')
        {
          (dialog.itsPositionTxtFld).setText(text.substring(0,text.lastIndexOf(',')));
        }//if        
        else if(!dialog.itsMutationType.equals(MLPAMenuBundle.getValue("INS_MUT")))
        {
          dialog.itsBasesTxtFld.setText(dialog.itsBasesTxtFld.getText()+",");
        }//else-if
      }//if
    }//END of keyPressed()
}
