/*
 * On any item change of the search radio buttons, rewrites the selected search field's text with
 * itself so its document listeners fire and the results refresh for that field. If neither button
 * is selected, nothing happens.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchFieldItemListener implements ItemListener {
	final FindSequenceDlg itsFindSequenceDlg;
	SearchFieldItemListener(FindSequenceDlg findSequenceDlg){
		itsFindSequenceDlg = findSequenceDlg;
	}
    public void itemStateChanged(ItemEvent e) {
      	if ((itsFindSequenceDlg.itsAccessionRBtn.isSelected())){
      		itsFindSequenceDlg.itsAccessionTxtFld.setText(itsFindSequenceDlg.itsAccessionTxtFld.getText());
        }else if ((itsFindSequenceDlg.itsDefinitionRBtn.isSelected())){
    		itsFindSequenceDlg.itsDefinitionTxtFld.setText(itsFindSequenceDlg.itsDefinitionTxtFld.getText());
        }
        
    } //end of itemStateChanged

}
