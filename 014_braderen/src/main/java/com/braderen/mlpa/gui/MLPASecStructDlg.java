/*
 * Shows secondary structures in a dialog with two tabs, donor then acceptor. The constructor hands
 * the donor structures and the raw type array to ViewSecStructDlg, then splits the inherited
 * itsOligoTypeArr into two two-slot arrays, one for donor and one for acceptor. A tab listener
 * points the inherited itsOligoTypeArr at the array for the selected tab.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * @(#) MLPASecStructDlg.java
 * <br>	Modals Dialog  to show Acceptor and donor Secondary Structureobject
 */

public class MLPASecStructDlg  extends ViewSecStructDlg{


	/**
	 * Slot 0 is filled only when the type value is 0 and slot 1 otherwise; -1 marks an unused
	 * slot.
	 */
	int[] itsAcceptorOligoTypeArr = {-1, -1};
	int[] itsDonorOligoTypeArr    = {-1, -1};

	JTabbedPane itsTabbedPane;
	private String[] itsTabLbl = {"",""};
	private SecStructure itsAcceptorStructures;

	public MLPASecStructDlg(TopFrame topFrame, SecStructure itsDonorStructures, SecStructure itsAcceptorStructures,
	                         int[] oligoTypeArr, int secStructFor, String[] tabLbl,
	                         String accNo, String title) {

		super(topFrame, itsDonorStructures, oligoTypeArr, secStructFor, accNo , title);

		// With three entries, the first two go to donor and the third goes to an acceptor slot
		// chosen by its value. Otherwise at least two entries are needed: if the first is 0 both
		// land in slot 0, else both land in slot 1. For example, {1,5} gives donor {-1,1} and
		// acceptor {-1,5}.
		if (itsOligoTypeArr.length == 3) {
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
			if (itsOligoTypeArr[2] == 0)
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			else
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];

		} else {
		    if (itsOligoTypeArr[0] == 0) {
		        itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
		        itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
			} else {
				itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
			}
		}

		this.itsAcceptorStructures = itsAcceptorStructures;
		itsTabLbl = tabLbl;
		// itsTabbedPane is created only in initializeComponents, so that must have run before this
		// call.
		addComponents();
	}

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

	private void addComponents() {

		 // Each tab is built while itsOligoTypeArr points at its own array; the donor tab goes in
		 // first so that it is index 0, which the listener relies on.
		 itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane secStructTabbedPane = new SecStructTabbedPane(itsSecStructures,
		                                      itsSecStructFor, itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[0], secStructTabbedPane);

		 itsOligoTypeArr = itsAcceptorOligoTypeArr;
		secStructTabbedPane = new SecStructTabbedPane(itsAcceptorStructures,
		                                      itsSecStructFor, itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[1], secStructTabbedPane);


	}

	private class TabChangeListner implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			// Index 0 selects donor; any other index, including -1 when nothing is selected,
			// selects acceptor.
			if (itsTabbedPane.getSelectedIndex() == 0)
				itsOligoTypeArr = itsDonorOligoTypeArr;
			else
				itsOligoTypeArr = itsAcceptorOligoTypeArr;
		}

	}

}
