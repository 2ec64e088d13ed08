/*
 * Shows a table model in a scrolling Courier table with row selection turned off, and colours text
 * by row position from the application preferences. Row 0 gets the sense-primer colour, row 1 the
 * antisense-primer colour, and every other row the product colour. The popup menu inherited from
 * ViewPanel gains two items; each reads column 2 of row 0 or row 1 and passes that sequence to
 * d.try_.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class AmpPrimerPanel extends ViewPanel {
	
	public AmpPrimerPanel(PDefaultTableModel tablemodel) {
		super(tablemodel);
		init();
		addProbePopupMenu();
		
		
	}

	private void init(){
		
		itsTable.setRowSelectionAllowed(false);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		JScrollPane scroller = new JScrollPane(itsTable);
		add(scroller);
		
		// A fixed-width font keeps the letters of different rows lined up column by column.
		itsTable.setFont(new Font("Courier",Font.PLAIN,12));
	}
	
	/**
	 * Called with each cell's row; the colour depends only on pRow, so pCol has no effect.
	 */
	protected void setForegroundColor(Component pComp, int pRow, int pCol)
	{
		switch(pRow)
			{
			case 0:
				{
					pComp.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
					break;
				}
			case 1:
				{
					pComp.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());
					break;
				}
				
			default:
				{
					pComp.setForeground(PApplication.getAppPreferences().getProductRowColor());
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
		// Keeps the base class items and appends the two sense/antisense items after them.
		super.addProbePopupMenu();
		
		JMenuItem senseCopyItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER")) 
			{
				public void actionPerformed(ActionEvent ae) 
				{
					String selectedContent = "";
					
					// This assumes the sense primer sits at row 0 with its sequence in column 2. A
					// non-String cell makes this cast throw.
					String senseSeq = (String)itsTableModel.getValueAt(0,2);
					
					d.try_(senseSeq);
				}});
		
		itsPopupMenu.add(senseCopyItem);
		
		JMenuItem antiCopyItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER")) 
			{
				public void actionPerformed(ActionEvent ae) 
				{
					String selectedContent = "";
					
					// Row 1 is assumed to hold the antisense primer, with the same column-2 layout
					// as row 0.
					String antisenseSeq = (String)itsTableModel.getValueAt(1,2);
					
					d.try_(antisenseSeq);
				}});
		
		itsPopupMenu.add(antiCopyItem);
	}
}
