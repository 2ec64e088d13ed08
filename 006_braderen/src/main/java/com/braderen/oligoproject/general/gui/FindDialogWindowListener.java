/*
 * Closing the find dialog's window runs the same closeDialog path as the close button. Opening the
 * window moves focus to the dialog's initiator component.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;

class FindDialogWindowListener extends WindowAdapter {
	final FindSequenceDlg itsFindDlg;
	FindDialogWindowListener(FindSequenceDlg findDlg){
		itsFindDlg = findDlg;
    }
   
    public void windowClosing(WindowEvent e){
       itsFindDlg.closeDialog();
    }
    
    /**
     * The initiator component must be a JTextField, or the cast throws ClassCastException.
     */
    public void windowOpened(WindowEvent e){
    	((JTextField)itsFindDlg.getIntiatorComponent()).grabFocus();
    }


}
