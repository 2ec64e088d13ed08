/*
 * Shows secondary structures for a donor and an acceptor oligo as two tabs in one dialog. The
 * constructor passes the donor input to ViewSecStructDlg, splits the incoming type array into
 * two-slot donor and acceptor arrays, keeps the acceptor input and tab labels, then builds both
 * tabs. initializeComponents and setLayout create the tabbed pane and place it between the
 * accession and button panels.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class MLPASecStructDlg extends ViewSecStructDlg{
	JTabbedPane itsTabbedPane;
	/**
	 * A slot left at -1 received no type from the constructor.
	 */
	int[] itsAcceptorOligoTypeArr = {-1,-1};
	int[] itsDonorOligoTypeArr = {-1,-1};
	private String[] itsTabLbl = {"",""};
	private SecStructInput itsAcceptorStructures;
	
	/**
	 * Constructor of the class.
	 * @param itsTopFrame
	 * @param itsDonorSecStructInput
	 * @param itsAcceptorSecStructInput
	 */
	public MLPASecStructDlg(TopFrame itsTopFrame, SecStructInput itsDonorSecStructInput, SecStructInput itsAcceptorSecStructInput, int[] oligoTypeArr, int secStructFor, String tabLabel[], String accnNo, String title){
		super(itsTopFrame, itsDonorSecStructInput, oligoTypeArr, secStructFor, accnNo, title);
		//Setting the oligo type
		if(itsOligoTypeArr.length == 3){
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
			if(itsOligoTypeArr[2] == 0)
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			else
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
		}else{
			if(itsOligoTypeArr[0] == 0){
				itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
			}else{
				itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
			}
		}
		itsAcceptorStructures = itsAcceptorSecStructInput;
		itsTabLbl = tabLabel;
		//Add the tabs
		addComponents();
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		// Create tabbed pane
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addChangeListener(new SecStructDlgTabChangeListener(this));
	}
	
	@Override
	protected void setLayout() {
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	
	/**
	 * Adds the component in tabbed pane. Called from constructor.
	 */
	private void addComponents(){
		// The inherited itsOligoTypeArr points at each array while its tab is built, so afterwards
		// it refers to the acceptor array; tabLabel needs two entries.
		itsOligoTypeArr=itsDonorOligoTypeArr;
		SecStructTabbedPane secStructTabPanel = new SecStructTabbedPane(itsSecStructures, itsSecStructFor,itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[0],secStructTabPanel );
		
		itsOligoTypeArr=itsAcceptorOligoTypeArr;
		secStructTabPanel = new SecStructTabbedPane(itsAcceptorStructures, itsSecStructFor,itsOligoTypeArr);
		itsTabbedPane.addTab(itsTabLbl[1],secStructTabPanel );
	}
	
	
	
}
