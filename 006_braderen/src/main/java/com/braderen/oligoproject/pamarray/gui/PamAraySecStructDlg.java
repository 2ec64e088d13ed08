/*
 * Shows secondary structures for a donor set and an acceptor set as two tabs of one dialog. The
 * donor structures go to the parent dialog, and the acceptor structures are kept here. The
 * constructor splits the parent's oligo-type array into two-slot donor and acceptor arrays.
 * addComponents then builds one SecStructTabbedPane per set and labels the tabs from tabLbl, so it
 * needs itsTabbedPane, which only initializeComponents creates.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class PamAraySecStructDlg extends ViewSecStructDlg {
	
	/**
	 * Has no initializer, so a value assigned from an overridden method during the super
	 * constructor is not reset afterwards.
	 */
	JTabbedPane itsTabbedPane;
	private String[] itsTabLbl = {"",""};
	private SecStructInput itsAcceptorStructures;
	/**
	 * Slot 0 or 1 is filled depending on the type value, and the other slot stays -1.
	 */
	int[] itsAcceptorOligoTypeArr = {-1,-1};
	int[] itsDonorOligoTypeArr = {-1,-1};

	public PamAraySecStructDlg(TopFrame topFrame,
			SecStructInput donorStructures, SecStructInput acceptorStructures,	int[] oligoTypeArr, int secStructFor,	String[] tabLbl,
			String title, String subTitle) {
		super(topFrame,donorStructures,oligoTypeArr,secStructFor,title,subTitle);
		
		// With three types, the first two fill the donor slots and the third goes to acceptor slot
		// 0 when it is 0, else slot 1; {0,1,1} gives donor {0,1} and acceptor {-1,1}.
		if(itsOligoTypeArr.length == 3) {
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0]; 
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
			if(itsOligoTypeArr[2] == 0)
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			else
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
			}
		else {
					// With two types, the first type picks the slot for both arrays; {1,0} gives
					// donor {-1,1} and acceptor {-1,0}.
					if(itsOligoTypeArr[0] == 0) {
						itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
						itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
					}
					else {
						itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
						itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
					}
		}
		

		itsAcceptorStructures = acceptorStructures;
		itsTabLbl = tabLbl;
		addComponents();
	}


	protected void initializeComponents() {
		super.initializeComponents();
		itsTabbedPane = new JTabbedPane();
	    itsTabbedPane.addChangeListener(new OligoTypeTabListener(this));
	}

	/**
	 * This method sets the layout of Secondary Structure dialog.
	 * 
	 */
	protected void setLayout() {
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	
	private void addComponents() {	
		// itsOligoTypeArr is repointed before each panel is built and is left on the acceptor
		// array afterwards.
		itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane upPanel = new SecStructTabbedPane(itsSecStructures,
					itsSecStructFor,itsOligoTypeArr);
				itsTabbedPane.addTab(itsTabLbl[0],upPanel);
				itsOligoTypeArr = itsAcceptorOligoTypeArr;
		SecStructTabbedPane downPanel = new SecStructTabbedPane(itsAcceptorStructures,
					itsSecStructFor,itsOligoTypeArr);
				itsTabbedPane.addTab(itsTabLbl[1],downPanel);
	}
}
