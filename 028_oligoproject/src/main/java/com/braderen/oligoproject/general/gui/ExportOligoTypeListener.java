/*
 * Maps the export panel's radio-button commands to an export oligo type code stored in the panel's
 * export output info: best-pair buttons give 1, all-primer buttons give 2, the all-beacon,
 * all-TaqMan and all-FRET buttons give 3, and the best-set and all-set buttons give 1 and 2.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportOligoTypeListener implements ActionListener
{

	final ExpOptionsPanel panel;

	ExportOligoTypeListener(ExpOptionsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Each check is a separate if, not else-if, so every group is tested, and a command
		// matching none leaves the stored type unchanged. For example, the label for
		// PPAIR_SYBRBEST_RBTN matches here and sets 1, and no later check changes it unless
		// another key has the same label.
		if ((event.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETBEST_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_SCORPIONBEST_RBTN"))))
		{
			panel.itsExportOutputInfo.setExportOligoType(1);
		}

		if ((event.getActionCommand().equals(MenuBundle.getValue("PPAIR_BEACONALLPRIMERS_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_TAQMANALLPRIMERS_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_FRETALLPRIMERS_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLSCORPION_RBTN"))))
		{
			panel.itsExportOutputInfo.setExportOligoType(2);
		}

		if ((event.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"))) ||
			(event.getActionCommand().equals(MenuBundle.getValue("PPAIR_ALLFRET_RBTN"))))
		{
			panel.itsExportOutputInfo.setExportOligoType(3);
		}

		if (event.getActionCommand().equals(MenuBundle.getValue("BEST_SET_RBTN")))
		{
			panel.itsExportOutputInfo.setExportOligoType(1);
		}

		if (event.getActionCommand().equals(MenuBundle.getValue("ALL_SET_RBTN")))
		{
			panel.itsExportOutputInfo.setExportOligoType(2);
		}
	}

}
