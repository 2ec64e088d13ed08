/*
 * Sets a numeric oligo type on the export panel's output info from the radio button that fired.
 * Each action command is compared with labels from the menu bundle. The best buttons give 1, the
 * all-primers and ALLSYBR buttons give 2, and ALLBEACON, ALLTAQMAN and ALLFRET give 3. The generic
 * best-set and all-set buttons reuse 1 and 2.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Listener class for the export oligo type radio buttons
 */
class ExportOligoTypeListener implements ActionListener {

	final ExpOptionsPanel itsExpOptionsPanel;
	ExportOligoTypeListener(ExpOptionsPanel expOptionsPanel){
		itsExpOptionsPanel = expOptionsPanel;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Each button's action command must equal its bundle label text. A command that matches
		// none of the keys leaves the type unchanged.
		if (e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETBEST_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN")))
		    {    
		        itsExpOptionsPanel.itsExportOutputInfo.setExportOligoType(1);
		    }
		    
		    if (e.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONALLPRIMERS_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANALLPRIMERS_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETALLPRIMERS_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN")))
		    {    
		        itsExpOptionsPanel.itsExportOutputInfo.setExportOligoType(2);
		    }
		    
		    // This group has no SYBR entry, because PPAIR_ALLSYBR_RBTN is already mapped to 2
		    // above.
		    if (e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"))||
		        e.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLFRET_RBTN")))
		    {    
		        itsExpOptionsPanel.itsExportOutputInfo.setExportOligoType(3);
		    }
		    
		    if (e.getActionCommand().equals(MenuBundle.getValue("BEST_SET_RBTN")))
		    {    
		        itsExpOptionsPanel.itsExportOutputInfo.setExportOligoType(1);
		    }
		    
		    if (e.getActionCommand().equals(MenuBundle.getValue("ALL_SET_RBTN")))
		    {    
		        itsExpOptionsPanel.itsExportOutputInfo.setExportOligoType(2);
		    }
	}

}
