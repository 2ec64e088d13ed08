/*
 * Reacts to a change in the probe-length radio buttons of a probe search dialog by picking a
 * parameter set from the dialog's factory and rebuilding the dialog's parameter panel with it. The
 * listener reads the dialog's buttons, panel and factory directly, so those fields must be set
 * before any item event fires.
 */
package com.braderen.oligoproject.probe.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JRadioButton;

class  ProbeSearchMerItemListener implements ItemListener{
		HashMap map;
		final ProbeSearchDlg dlg;

		ProbeSearchMerItemListener(ProbeSearchDlg dlg) {
			this.dlg = dlg;
			map = new HashMap();
		}

		public void itemStateChanged(ItemEvent evt) {
    	String strLabel="";
    	String strLabel2="";
    	int tag = 0;
    	strLabel =((JRadioButton) evt.getItem()).getText();
     	// Each check overwrites tag, so if more than one button were selected the last matching
     	// check would win; with none selected tag stays 0.
     	if(dlg.its18MerRbtn.isSelected()) {
          tag = 0;
        }
        if(dlg.its25MerRbtn.isSelected()) {
          tag = 3;
        }
        if(dlg.its35MerRbtn.isSelected()) {
          tag = 4;
        }
        if(dlg.its45MerRbtn.isSelected()) {
           tag = 6;
        }
        if(dlg.its55MerRbtn.isSelected()) {
            tag = 7;
          }
        if(dlg.its65MerRbtn.isSelected()) {
            tag = 5;
          }
        
    	
    	
    	
    	// Current field values are stored before the panel is refilled from the chosen parameter
    	// set, so edits are kept. The label passed on is the text of the button whose state
    	// changed, which may be the one being deselected.
    	dlg.itsMERPanel.setValues();
    	dlg.itsMERPanel.reInitializeComponents(dlg.itsProbeParameterFactory.getProbeParametere(tag),((JRadioButton)evt.getItem()).getText());
    	}
    	
		};
