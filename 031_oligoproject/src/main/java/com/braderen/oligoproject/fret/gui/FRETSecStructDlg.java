/*
 * Shows secondary structures for a donor and an acceptor oligo in two tabs. The constructor splits
 * the incoming type array into two-slot donor and acceptor arrays. addComponents builds one
 * SecStructTabbedPane per structure set with its own array. On each tab change, the listener
 * points the inherited itsOligoTypeArr at the selected tab's array.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FRETSecStructDlg extends ViewSecStructDlg {
	JTabbedPane itsTabbedPane;
	/**
	 * Two slots per role, where -1 marks an empty slot. Each slot index is set only from a type
	 * value, as the constructor's rules show.
	 */
	int[] itsAcceptorOligoTypeArr = {-1, -1};
	int[] itsDonorOligoTypeArr = {-1, -1};
	private String[] itsTabLbl = {"", ""};
	private SecStructure itsAcceptorStructures;

	public FRETSecStructDlg(TopFrame theFrame, SecStructure theSecStructures,
							SecStructure theAcceptorStructures,
							int oligoTypeArr[], int secStructFor,
							String tabLbl[],
							String theTitle, String theHelpKey) {
		super(theFrame, theSecStructures, oligoTypeArr, secStructFor, theTitle,
			  theHelpKey);

		// With three entries, the donor takes the first two, and the third goes to acceptor slot 0
		// if it is 0, otherwise to slot 1. For example, {0,1,1} gives donor {0,1} and acceptor
		// {-1,1}. With two entries, both go to slot 0 when the first is 0: {0,5} gives donor
		// {0,-1} and acceptor {5,-1}.
		if (itsOligoTypeArr.length == 3) {
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
			if (itsOligoTypeArr[2] == 0)
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			else
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
		}
		else {
			if (itsOligoTypeArr[0] == 0) {
				itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
			} else {
				itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
			}
		}
		this.itsAcceptorStructures = theAcceptorStructures;
		// Index 0 labels the donor tab and index 1 the acceptor tab, so the array needs at least
		// two entries.
		this.itsTabLbl = tabLbl;
		addComponents();
	}

	/**
	 * itsTabbedPane is created here and must exist before addComponents runs at the end of the
	 * constructor.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addChangeListener(new TabChangeListner());
	}

	protected void setLayout() {
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * itsOligoTypeArr is switched before each pane is built, so each SecStructTabbedPane receives
	 * its role's array. After this method runs, the field holds the acceptor array.
	 */
	private void addComponents() {
		itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane itsSecStructTabPane = new SecStructTabbedPane(
				itsSecStructures, itsSecStructFor, itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[0], itsSecStructTabPane);

		itsOligoTypeArr = itsAcceptorOligoTypeArr;
		itsSecStructTabPane = new SecStructTabbedPane(
				itsAcceptorStructures, itsSecStructFor, itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[1], itsSecStructTabPane);
	}

	/**
	 * Tab index 0 is the donor and any other index is the acceptor, matching the order in which
	 * addComponents adds the tabs.
	 */
	private class TabChangeListner implements ChangeListener {
		public void stateChanged(ChangeEvent ce) {
			if (itsTabbedPane.getSelectedIndex() == 0)
				itsOligoTypeArr = itsDonorOligoTypeArr;
			else
				itsOligoTypeArr = itsAcceptorOligoTypeArr;
		}
	}
}
