/*
 * Shows secondary structures in two tabs, donor and acceptor, each holding its own structure tab
 * pane. The inherited oligo type array is split into separate donor and acceptor pairs. The shared
 * itsOligoTypeArr field is then pointed at whichever pair matches the selected tab.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AlphaSecStructDlg extends ViewSecStructDlg {
	private JTabbedPane aAlphaTabbedPane;

	private int[] itsAcceptorOligoTypeArr = { -1, -1 };

	private int[] itsDonorOligoTypeArr = { -1, -1 };

	private SecStructure itsAcceptorStructures;

	public AlphaSecStructDlg(TopFrame aTopFrame, SecStructure aStructures,
			SecStructure aAcceptorStructures, int[] aOligoType,
			int aSecStructFor, String aGene, String aAccno) {
		super(aTopFrame, aStructures, aOligoType, aSecStructFor, aGene, aAccno);

		// With three types {5,7,9}, donor becomes {5,7} and acceptor {9,9}. Otherwise {5,7} gives
		// donor {5,5} and acceptor {7,7}, so at least two entries are needed.
		if (itsOligoTypeArr.length == 3) {
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];

			itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];

		} else {
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];

			itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
			itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];

		}
		itsAcceptorStructures = aAcceptorStructures;

		// Runs last because it reads the split arrays and the acceptor structures assigned above.
		addComponents();
	}

	protected void initializeComponents() {
		super.initializeComponents();

		aAlphaTabbedPane = new JTabbedPane();
		aAlphaTabbedPane.addChangeListener(new TabChangeListner());
	}

	protected void setLayout() {

		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(aAlphaTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	private void addComponents() {
		// itsOligoTypeArr is re-pointed before each pane is built, so after this method it refers
		// to the acceptor array.
		itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane aStructTabbedPane = new SecStructTabbedPane(
				itsSecStructures, itsSecStructFor, itsOligoTypeArr);

		aAlphaTabbedPane.addTab(AlphaProbeBundle.getValue("DONOR_TAB"),
				aStructTabbedPane);

		itsOligoTypeArr = itsAcceptorOligoTypeArr;

		aStructTabbedPane = new SecStructTabbedPane(itsAcceptorStructures,
				itsSecStructFor, itsOligoTypeArr);
		aAlphaTabbedPane.addTab(AlphaProbeBundle.getValue("ACCEPTOR_TAB"),
				aStructTabbedPane);
	}

	/**
	 * Keeps itsOligoTypeArr in step with the outer tab: index 0 maps to donor and any other index
	 * to acceptor.
	 */
	private class TabChangeListner implements ChangeListener {
		public void stateChanged(ChangeEvent aEvent) {
			if (aAlphaTabbedPane.getSelectedIndex() == 0) {
				itsOligoTypeArr = itsDonorOligoTypeArr;
			} else {
				itsOligoTypeArr = itsAcceptorOligoTypeArr;
			}
		}
	}
}
