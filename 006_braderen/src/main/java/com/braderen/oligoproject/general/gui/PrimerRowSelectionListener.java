/*
 * Forwards each selection change to the alternate oligo dialog together with the event's source.
 * The source must be a ListSelectionModel, so the listener has to be registered on the model
 * rather than on a JList.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PrimerRowSelectionListener implements ListSelectionListener{

	final AlternateOligoDlg itsAlternateOligoDlg;
	public PrimerRowSelectionListener(AlternateOligoDlg dlg){
		itsAlternateOligoDlg = dlg;
	}

	public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel lsm =
            (ListSelectionModel)e.getSource();
        
        itsAlternateOligoDlg.selectPrimerRows(lsm);
        
	}
	
}
