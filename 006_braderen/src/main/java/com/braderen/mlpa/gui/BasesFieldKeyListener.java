/*
 * After every key release in the field it listens to, asks the parent mutation dialog to set its
 * bases field value and then its exon field value.
 */
package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class BasesFieldKeyListener extends KeyAdapter{
	
	final MLPAMutationAddDlg itsParent;
	 
	public BasesFieldKeyListener(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}

	public void keyReleased(KeyEvent e) {
		itsParent.setBasesTxtFldVlaue();
		itsParent.setExonTxtFldValue();
	}
}
