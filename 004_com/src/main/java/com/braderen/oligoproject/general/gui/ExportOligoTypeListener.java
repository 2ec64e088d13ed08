/*
 * Turns the export radio-button action commands, looked up through MenuBundle, into the export
 * oligo type 1, 2 or 3 on the panel's export output info. The checks are independent ifs with no
 * else, so a command matching none of them leaves the current type unchanged.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportOligoTypeListener implements ActionListener {
	final ExpOptionsPanel panel;

	ExportOligoTypeListener(ExpOptionsPanel optionsPanel) {
		panel = optionsPanel;
	}

	public void actionPerformed(ActionEvent event) {
		// The "best" buttons of the beacon, TaqMan, assay, FRET and SYBR modes all map to type 1.
		if (event.getActionCommand().equals(
				MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("ASSAY_BEST_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_FRETBEST_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_SYBRBEST_RBTN"))) {
			panel.itsExportOutputInfo
					.setExportOligoType(1);
		}

		// The all-primers buttons, together with the assay best-all and all-SYBR buttons, map to
		// type 2.
		if (event.getActionCommand().equals(
				MenuBundle.getValue("PPAIR_BEACONALLPRIMERS_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_TAQMANALLPRIMERS_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("ASSAY_BEST_ALL_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_FRETALLPRIMERS_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_ALLSYBR_RBTN"))) {
			panel.itsExportOutputInfo
					.setExportOligoType(2);
		}

		// The "all" buttons of the beacon, TaqMan, assay and FRET modes map to type 3. SYBR has no
		// button in this group.
		if (event.getActionCommand().equals(
				MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("ASSAY_ALL_RBTN"))
				|| event.getActionCommand().equals(
						MenuBundle.getValue("PPAIR_ALLFRET_RBTN"))) {
			panel.itsExportOutputInfo.setExportOligoType(3);
		}
		// The set-level buttons reuse the same values: best set gives 1 and all set gives 2.
		if (event.getActionCommand().equals(MenuBundle.getValue("BEST_SET_RBTN"))) 
			panel.itsExportOutputInfo.setExportOligoType(1);

		if (event.getActionCommand().equals(MenuBundle.getValue("ALL_SET_RBTN"))) 
			panel.itsExportOutputInfo.setExportOligoType(2);
		
	}
}
