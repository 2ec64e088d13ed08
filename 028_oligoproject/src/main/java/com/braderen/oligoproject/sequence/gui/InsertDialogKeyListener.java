/*
 * Turns an Enter key press in the insert dialog into a programmatic click of its OK button, so
 * Enter confirms the dialog.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InsertDialogKeyListener extends KeyAdapter{
    
    final InsertDialog dialog;
    
    InsertDialogKeyListener(InsertDialog dialog){
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void keyPressed(KeyEvent e) {
       if (e.getKeyCode() == KeyEvent.VK_ENTER) {
           dialog.itsOkBtn.doClick();
       }
   }
}
