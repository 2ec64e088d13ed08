/*
 * Shows probe results in a scrolling Courier table with row selection turned off. Each row's text
 * colour comes from an integer probe-type code stored in that row's data vector. Codes 0, 1 and 2
 * map to the sense, sense-wild and sense-mutant probe colours from preferences; any other code
 * gives black. A popup item added to ViewPanel's menu builds text from column 2 and passes it to
 * d.try_. The first row's label decides whether that text holds one sequence or a labelled
 * wild/mutant pair.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class CaptureProbePanel extends ViewPanel {


    public CaptureProbePanel(PDefaultTableModel tableModel) {
		super(tableModel);
		init();
		addProbePopupMenu();
	}
	
	private void init(){
		
		itsTable.setRowSelectionAllowed(false);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		JScrollPane scroller = new JScrollPane(itsTable);
		add(scroller);
		
		addProbePopupMenu();
		itsTable.setFont(new Font("Courier",Font.PLAIN,12));
	}
	protected void setForegroundColor(Component pComp, int pRow, int pCol)
	{
		
		// the probe type is stored at index 16 of the row data
		Vector rowDat = (Vector)itsTableModel.getDataVector().get(pRow);
		// The element at index 16 must be an Integer. A null there throws on intValue, and a row
		// with fewer than 17 elements throws from get.
		int probeType = ((Integer)rowDat.get(16)).intValue();
		
		
		switch(probeType)
			{
			case 0:
				{
					
					pComp.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
					break;
				}
			case 1:
				{
					pComp.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
					break;
				}
			case 2:
				{
					pComp.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
					break;
				}
				
			
			default:
				{
					pComp.setForeground(Color.black);
					break;
				}
			}
		
	}
	
	/**
	 * @overrides
	 * @see ViewPanel
	 */
	public void addProbePopupMenu()
	{
		super.addProbePopupMenu();
		JMenuItem copyProbeSeqItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("POPUP_MENU_COPY_PROBE_SEQ"))
			{
				public void actionPerformed(ActionEvent ae)
				{
					String selectedContent = "";
					
					// Only row 0, column 0 decides the format. indexOf is case-sensitive, so a
					// label containing "capture" in lower case takes the two-line branch.
					String probeType = (String)itsTableModel.getValueAt(0,0);
					
					 selectedContent = "";
					
					if(probeType.indexOf("Capture") != -1)
					{
						// Capture case: only row 0's sequence is used, and row 1 is never read.
						selectedContent = (String)itsTableModel.getValueAt(0,2);
					}
					
					else
					{
						String senseSeq = (String)itsTableModel.getValueAt(0,2);
						String mutSeq = (String)itsTableModel.getValueAt(1,2);
						
						 // Example: with ACGT in row 0 and ACTT in row 1, the text is "Wild Probe:
						 // ACGT", a newline, then "Mutant Probe: ACTT". A missing row 1 makes
						 // getValueAt throw before this point.
						 selectedContent = "Wild Probe: " + senseSeq + "\n" + 
											"Mutant Probe: " + mutSeq;
						
						
					}
					
					d.try_(selectedContent);
				}
			});
		
		itsPopupMenu.add(copyProbeSeqItem);
		
		
	}

}
