/*
 * After every key release in its field, asks the parent mutation dialog to set its bases field
 * value and then its exon field value.
 */
package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class RangeFieldKeyListener extends KeyAdapter{
	
	final MLPAMutationAddDlg itsParent;
	 
	public RangeFieldKeyListener(MLPAMutationAddDlg aParent){
		itsParent = aParent;
	}

	public void keyReleased(KeyEvent e) {
		itsParent.setBasesTxtFldVlaue();
		itsParent.setExonTxtFldValue();
	}
}
