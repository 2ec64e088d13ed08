/*
 * Shows a TaqMan result table inside a ViewPanel, with a 40 pixel header, single-row selection and
 * column widths taken from sample text. It adds a copy item bound to Ctrl+Alt+T to the inherited
 * popup menu. setForegroundColor overrides the base hook to colour rows by strand.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class TaqManPanel extends ViewPanel {
	
	private String itsFirstRowColor;
	private String itsSecondRowColor = "";
	
	public TaqManPanel(PDefaultTableModel akl_tableModel) {
		super(akl_tableModel);
		addProbePopupMenu();
		JTableHeader tableHeader = itsTable.getTableHeader();
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 40));
		init();
	}
	
	private void init() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JScrollPane(itsTable));
		JMenuItem menuItem = itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_TAQMAN_COPY")));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setColumnSize();
	}
	
	/**
	 * With a single row, or when rows 0 and 1 share the same strand name in column 0, every cell
	 * is coloured by that name: strand name 1 gives ANTISENSE_COLOR, anything else blue.
	 * Otherwise, row 0 is antisense-coloured for code 4 in column 12, row 1 for codes 5 or 1, and
	 * rows past 1 are left as they are. Row 0 is read unconditionally, so the model must not be
	 * empty.
	 */
	protected void setForegroundColor(Component component, int row, int column) {
		
		itsFirstRowColor = (String)itsTableModel.getValueAt(0, 0);
		
		if(itsTableModel.getRowCount() <= 1) {
			if(itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
				component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			}
			else {
				component.setForeground(Color.blue);
			}
			return;
		}
		
		itsSecondRowColor = (String)itsTableModel.getValueAt(1, 0);
		if(itsFirstRowColor.equals(itsSecondRowColor)) {
			if(itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
				component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			}
			else {
				component.setForeground(Color.blue);
			}
		}
		else {
			switch(row) {
				case 0 :
					int type = ((Integer)itsTable.getModel().getValueAt(0, 12)).intValue();
					if(type == 4) {
						component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
					}
					else{
						component.setForeground(Color.blue);
					}
					break;
					
				case 1 :
					type = ((Integer)itsTable.getModel().getValueAt(1, 12)).intValue();
					if((type == 5) || (type == 1)) {
						component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
					}
					else{
						component.setForeground(Color.blue);
					}
					break;
			}
		}
	}
	
	protected void setColumnSize() {
		String str = "";
		// Eleven samples size columns 0 to 10 in the table's own font, so the model needs at least
		// eleven columns; any later columns keep their default widths.
		String sampleString[] = {"123456","Rating ","sequences Bases        ","Position","Length","TM ","GC % ","Hairpin DG","Self Dimer DG","Run Length","Blast Status"};
		int strWidth = 0;
		
		FontMetrics fmetrics = itsTable.getFontMetrics(itsTable.getFont()); 
		for(int k = 0; k < sampleString.length; k++) {
			str = sampleString[k];
			strWidth = fmetrics.stringWidth(str);
			itsTable.getColumnModel().getColumn(k).setPreferredWidth(strWidth);
		}
	}
}
