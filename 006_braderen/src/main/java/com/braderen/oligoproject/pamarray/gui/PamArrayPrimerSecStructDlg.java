/*
 * Shows secondary-structure results for a primer pair in a dialog with an accession panel, a
 * centre panel and buttons. The constructor splits the inherited two oligo types into donor and
 * acceptor arrays. addComponents then fills the centre panel, which initializeComponents creates,
 * with one SecStructTabbedPane built from the donor array.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PamArrayPrimerSecStructDlg extends ViewSecStructDlg {
	private JPanel itsPanel;
	/**
	 * Each array has two slots, and -1 marks an unused slot. Types {2,3} give donor {2,-1} and
	 * acceptor {3,-1}, while {0,3} give donor {-1,0} and acceptor {-1,3}.
	 */
	private int[] itsAcceptorOligoTypeArr = new int[] { -1, -1 };
	private int[] itsDonorOligoTypeArr = new int[] { -1, -1 };
	private SecStructInput itsAcceptorStructures;

	public PamArrayPrimerSecStructDlg(TopFrame p_parent,
			SecStructInput p_secStructures, int[] p_oligoTypeArr,
			int p_secStructFor, String p_accNoStr1, String p_accNoStr2) {
		super(p_parent, p_secStructures, p_oligoTypeArr, p_secStructFor,
				p_accNoStr1, p_accNoStr2);
		// This reads the inherited itsOligoTypeArr only after super(...) has run.
		if (itsOligoTypeArr[0] != 0){
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
		}
		else {
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
			itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];		
		}
		addComponents();
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		itsPanel = new JPanel(new BorderLayout());
	}

	@Override
	protected void setLayout() {
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	private void addComponents() {
		
		// The inherited field points at the donor array while the pane is built, and it is left
		// pointing at the acceptor array when the method returns.
		itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane donorPane = new SecStructTabbedPane(
				itsSecStructures, itsSecStructFor, 
				itsOligoTypeArr);
		itsPanel.add(donorPane, BorderLayout.CENTER);
		itsOligoTypeArr = itsAcceptorOligoTypeArr;
	}
}
