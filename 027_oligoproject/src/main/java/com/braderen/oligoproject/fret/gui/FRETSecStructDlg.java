/*
 * Shows the donor's and acceptor's secondary structures on two tabs of one dialog. The constructor
 * splits the incoming oligo type array into two-slot donor and acceptor arrays, with -1 marking an
 * unused slot. addComponents then builds one SecStructTabbedPane per side from those arrays. The
 * dialog is wider on Mac OS 10.6.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JTabbedPane;

/** Dialog to show secondary structures of Donor and Acceptor for FRET */ 
public class FRETSecStructDlg extends ViewSecStructDlg
{
	JTabbedPane itsTabbedPane;
	
	/**
	 * Two-slot type arrays for each side; a -1 entry leaves that slot empty when the pane is
	 * built.
	 */
	int itsAcceptorOligoTypeArr[] = { -1, -1};
	int itsDonorOligoTypeArr[] = { -1, -1};
	private OligoStructureSet itsAcceptorStructures;
	private String[] itsTabLbl = {"", ""};
	
	/**
	 * With three types, the first two fill the donor's slots and the third goes to the acceptor's
	 * slot 0 when it is 0, otherwise to slot 1; {0,1,1} gives donor {0,1} and acceptor {-1,1}.
	 * With fewer types, a leading 0 puts both values in slot 0, and any other leading value puts
	 * them in slot 1.
	 */
	public FRETSecStructDlg( TopFrame aTopFrame, OligoStructureSet aDonorStructures, OligoStructureSet aAcceptorStructures, int[] aOliogTypeArr, int aSecStructFor, String[] aTabLbl, String aAccNo, String aOligoName )
	{
		super( aTopFrame, aDonorStructures, aOliogTypeArr, aSecStructFor, aAccNo, aOligoName );
		if ( itsOligoTypeArr.length == 3 )
		{
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
			if ( itsOligoTypeArr[2] == 0 )
				itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
			else
				itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
		}
		else if ( itsOligoTypeArr[0] == 0 )
		{
			itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
			itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
		}
		else
		{
			itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
			itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
		}
		itsAcceptorStructures = aAcceptorStructures;
		itsTabLbl = aTabLbl;

		addComponents();
		
		// Wider dialog on Mac OS X 10.6
		String aPlat = System.getProperty("os.name");
		String aOS = System.getProperty("os.version");
		int itsWidth = 600;
		// The single & evaluates both tests; the width is 800 only when os.name contains MAC and
		// os.version contains 10.6, otherwise it stays 600, with the height fixed at 480.
		if ( aPlat.toUpperCase(Locale.ENGLISH).indexOf("MAC")>-1 & aOS.indexOf("10.6")>-1)
			itsWidth = 800;
		
		pack(itsWidth, 480, true);
	}
	
	
	@Override
	protected void initializeComponents()
	{
		super.initializeComponents();
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addChangeListener(new SecStructTabListener(this));
	
	}


	@Override
	protected void setLayout()
	{
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * itsOligoTypeArr is pointed first at the donor array and then at the acceptor array, so after
	 * this call the inherited field holds the acceptor types. The tab labels come from indexes 0
	 * and 1 of aTabLbl.
	 */
	private void addComponents()
	{
		itsOligoTypeArr = itsDonorOligoTypeArr;
		SecStructTabbedPane aDonorPane = new SecStructTabbedPane( itsSecStructures, itsSecStructFor, itsOligoTypeArr );
		itsTabbedPane.addTab( itsTabLbl[0], aDonorPane );
		
		itsOligoTypeArr = itsAcceptorOligoTypeArr;
		SecStructTabbedPane  aAcceptorPane = new SecStructTabbedPane( itsAcceptorStructures, itsSecStructFor, itsOligoTypeArr );
		itsTabbedPane.addTab( itsTabLbl[1], aAcceptorPane );
	}

	
}
