package com.braderen.oligoproject.probe.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JRadioButton;

class  SpliceProbeSearchMerItemListener  implements ItemListener{
		HashMap map;
		final SpliceProbeSearchDlg dlg;

		SpliceProbeSearchMerItemListener( SpliceProbeSearchDlg dlg) {
			this.dlg = dlg;
			map = new HashMap();
		}

		/**
		 * Two parameter sets are picked, one from each row of mer buttons, and both are passed to
		 * the splice panel.
		 */
		/**
		 * This fires for both the deselect and the select event of a button change, and it reads
		 * the current selection of both rows each time. Types default to 0 when a row has no
		 * selection.
		 */
		public void itemStateChanged(ItemEvent evt) {
    	String strLabel="";
    	String strLabel2="";
    	int tag = 0;
    	int tag2=0;
    	strLabel =((JRadioButton) evt.getItem()).getText();
     	// The checks are not exclusive, so the last selected button wins; a row with nothing
     	// selected leaves its tag at 0.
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
        
        // The second row uses the same tag mapping as the first, read against the second factory.
        if(dlg.its18MerRbtn_1.isSelected()) {
            tag2 = 0;
          }
          if(dlg.its25MerRbtn_1.isSelected()) {
            tag2 = 3;
          }
          if(dlg.its35MerRbtn_1.isSelected()) {
            tag2 = 4;
          }
          if(dlg.its45MerRbtn_1.isSelected()) {
             tag2 = 6;
          }
          if(dlg.its55MerRbtn_1.isSelected()) {
              tag2 = 7;
            }
          if(dlg.its65MerRbtn_1.isSelected()) {
              tag2 = 5;
            }  
        
        // The current values are stored before the rebuild, so edits are kept.
        // The current field values are stored before the panel is refilled with the parameter
        // sets for the newly chosen types. The label passed on is the text of the button that
        // changed, which may be the one being deselected.
        dlg.itsSpliceMERPanel.setValues();
    	dlg.itsSpliceMERPanel.reInitializeComponents(dlg.itsProbeParameterFactory.getProbeParametere(tag),((JRadioButton)evt.getItem()).getText(),dlg.itsProbeParameterFactory_1.getProbeParametere(tag2));
    	}
    	
		};
