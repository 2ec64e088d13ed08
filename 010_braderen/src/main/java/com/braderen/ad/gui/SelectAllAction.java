/*
 * Swing action that selects every row of the current tab's table, but only when a table is visible
 * and that table has rows.
 */
package com.braderen.ad.gui;

import com.braderen.common.gui.GUIManagerImp;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllAction extends AbstractAction{
	ADTopFrame frame;
	public SelectAllAction(ADTopFrame callingframe, String text, Icon icon){
		super(text, icon);
		frame = callingframe;
	}

	public void actionPerformed(ActionEvent event){
		if(GUIManagerImp.isTableVisible){
			// isResequencingTab chooses the resequencing results table; otherwise the search
			// status table is used.
			if(!frame.isResequencingTab){
				if(frame.itsSearchStatusTbl.getRowCount()!=0){
					frame.itsSearchStatusTbl.selectAll();
                    // Runs after selectAll so getSelectedSeqInfo reads the new full selection; its
                    // return value is not kept.
                    frame.getSelectedSeqInfo();
                }
			}
			else{
				if(frame.itsReseqSearchResultsTbl.getRowCount()!=0){
					frame.itsReseqSearchResultsTbl.selectAll();
                    frame.getSelectedSeqInfo();
                }
			}
		}
    }
}
