/*
 * Action listener for the select and unselect buttons of a SnpPanel that compares each action
 * command with the bundle labels of those buttons.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnpButtonActionListener
       implements ActionListener {
 final SnpPanel panel;

 private SnpButtonActionListener(SnpPanel panel) {
	    this.panel = panel;
 }

 @Override
 public void actionPerformed(ActionEvent inEvent) {

    // no action for select
    if (!inEvent.getActionCommand().equals(MenuBundle.getValue("SELECT_SNP_BTN"))) {
      inEvent.getActionCommand().equals(MenuBundle.getValue("UNSELECT_SNP_BTN"));
    }

 }
}
