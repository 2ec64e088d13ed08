/*
 * Builds secondary structure tab contents lazily when a tab is selected, keeping one flag per tab.
 * Hairpin, runs and repeats are built on their first selection only. Each branch compares the
 * selected index with the pane's tab constants, and a return on an already built tab ends the
 * method.
 */
package com.braderen.oligoproject.general.gui;

import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {

	final SecStructTabbedPane itsSecStructTabbedPane;
	boolean hairpinShown;
	boolean runsShown;
	boolean repeatsShown;
	boolean crossDimerShown;
	TabChangeListener(SecStructTabbedPane secStructTabbedPane){
		itsSecStructTabbedPane = secStructTabbedPane;
		hairpinShown = false;
		runsShown = false;
		repeatsShown = false;
		crossDimerShown = false;
	}
	
	public void stateChanged(ChangeEvent e) {
		if (itsSecStructTabbedPane.getSelectedIndex() == itsSecStructTabbedPane.HAIRPIN_TAB){
			if(hairpinShown)
	          	return;           	
	          	itsSecStructTabbedPane.showHairpin();
	          	hairpinShown = true;
		}
		
		if (itsSecStructTabbedPane.getSelectedIndex() == itsSecStructTabbedPane.CROSSDIMER_TAB){
			if(crossDimerShown)
	          	return;           	
	          	itsSecStructTabbedPane.secStructTable(3);
	          	// Builds a table for argument 3, fills it from the cross dimers using the first
	          	// oligo type, and wraps it in a scroll pane for the tab.
	          	Iterator dimersIter = itsSecStructTabbedPane.itsSecStructures.getCrossDimers().iterator();            
	          	itsSecStructTabbedPane.addDimer(dimersIter,itsSecStructTabbedPane.itsOligoTypeArr[0], true);
	          	JScrollPane corssDimerSP = new JScrollPane(itsSecStructTabbedPane.itsSecStructTbl);
	          	// JPanel.add returns the added component, so the tab receives the scroll pane
	          	// itself rather than the new panel.
	          	itsSecStructTabbedPane.setComponentAt(itsSecStructTabbedPane.CROSSDIMER_TAB, new JPanel().add(corssDimerSP));
	          	// Because the flag is set to false, the cross dimer table is rebuilt each time
	          	// this tab is selected.
	          	crossDimerShown = false;
	          	
		}
		if (itsSecStructTabbedPane.getSelectedIndex() == itsSecStructTabbedPane.RUNS_TAB){
			if(runsShown)
	          	return;           	
			// One method builds both tabs; the flag is false for the runs tab and true for the
			// repeats tab.
			itsSecStructTabbedPane.showRunsRepeats(false);
			runsShown = true;
		}
		if (itsSecStructTabbedPane.getSelectedIndex() == itsSecStructTabbedPane.REPEATS_TAB){
			if(repeatsShown)
	          	return;           	
			itsSecStructTabbedPane.showRunsRepeats(true);
			repeatsShown = true;
		}
	}
	
}
